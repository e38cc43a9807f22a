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

    final ColorSlider outer;

    StateListener(ColorSlider slider) {
        super();
        this.outer = slider;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        boolean TF = ColorSlider.toggled;
        /*
         * Calculate the percentage where the slider is moved.
         */
        float range = outer.getMaximum() - outer.getMinimum();
        float value = outer.getValue();
        float percent = value / range;
        /*
         * Based on this update the current color and repaint.
         */
        outer.currentColor = outer.colorAt(percent);
        outer.repaint();

        if (WidgetConfig.counter != 0) {
            if (TF) {
                ColorSlider.toggled = false;
            } else {
                ColorSlider.toggled = true;
            }
        }

    }

}
