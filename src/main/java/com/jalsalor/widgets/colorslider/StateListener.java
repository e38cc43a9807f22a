package com.jalsalor.widgets.colorslider;

import com.jalsalor.widgets.WidgetConfig;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The goal of this class is to change the current color of the ColorSlider
 * each time a StateChange occurs( i.e. a slider movement ). We will make sure
 * this ChangeListener is always the last added to the ColorSlider's
 * ChangeListener list. <br>
 */
class StateListener implements ChangeListener {

    final ColorSlider slider;

    StateListener(ColorSlider slider) {
        super();
        this.slider = slider;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        boolean guard = ColorSlider.toggled;
        /*
         * Calculate the percentage where the slider is moved.
         */
        float range = slider.getMaximum() - slider.getMinimum();
        float value = slider.getValue();
        float percent = value / range;
        /*
         * Based on this update the current color and repaint.
         */
        slider.currentColor = slider.colorAt(percent);
        slider.repaint();

        if (WidgetConfig.counter != 0) {
            if (guard) {
                ColorSlider.toggled = false;
            } else {
                ColorSlider.toggled = true;
            }
        }

    }

}
