package com.jalsalor.widgets.colorslider;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JSlider;
import javax.swing.UIManager;
import javax.swing.event.ChangeListener;

/**
 * The ColorSlider is a JSlider whose track is painted in a color derived
 * from its value. In the default mode the value selects a hue. In the
 * start/end mode the color is blended from the start color (at the minimum
 * value) to the end color (at the maximum value).
 */
public class ColorSlider extends JSlider {

    private final static String uiClassId;

    private final static String lafKey;

    transient Color currentColor = null;

    private StateListener stateListener;

    /**
     * Static initialization of the user interface.
     */
    static {
        uiClassId = decode("/z\012CF?y\017HQ\036@/");
        lafKey = decode("/z\012CF?y\017HQ\036@/");
        UIManager.put(decode("/z\012CF?y\017HQ\036@/"), ColorSliderUI.class.getName());
    }

    private int startRed;

    private int startGreen;

    private int startBlue;

    private int endRed;

    private int endGreen;

    private int endBlue;

    private int defaultValue;

    private int mode;

    private static final int MODE_RGB = 1;

    private static final int MODE_HSB = 0;

    public ColorSlider() {
        super(0, 255, 0);
        initialize(null, null, MODE_HSB);
    }

    public ColorSlider(Color startColor, Color endColor) {
        super(0, 255, 0);
        initialize(startColor, endColor, MODE_RGB);
    }

    /**
     * Restores a string that is stored XOR-masked with a five-value key.
     */
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 5) {
            case 0:
                key = 108;
                break;
            case 1:
                key = 21;
                break;
            case 2:
                key = 102;
                break;
            case 3:
                key = 44;
                break;
            default:
                key = 52;
                break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    private void initialize(Color startColor, Color endColor, int colorMode) {
        mode = colorMode;
        if (startColor != null) {
            startRed = startColor.getRed();
            startGreen = startColor.getGreen();
            startBlue = startColor.getBlue();
        }
        if (endColor != null) {
            endRed = endColor.getRed();
            endGreen = endColor.getGreen();
            endBlue = endColor.getBlue();
        }
        setMinorTickSpacing(getMaximum() / 5);
        setMajorTickSpacing(getMaximum());
        setMaximum(255);
        setMinimum(0);
        setValue(0);
        setPaintTicks(false);
        setBorder(BorderFactory.createEmptyBorder());

        /*
         * Add a listener to listen for slider movements and change the
         * current Color accordingly. We keep a pointer to it so we always
         * make sure it is the last added ChangeListener in the list.
         */
        stateListener = new StateListener(this);
        addChangeListener(stateListener);
        setDefaultValue();
        /*
         * Compute the initial color right away.
         */
        fireStateChanged();
    }

    public void setUI(ColorSliderUI ui) {
        super.setUI(ui);
    }

    @Override
    public String getUIClassID() {
        return uiClassId;
    }

    @Override
    public void updateUI() {
        setUI((ColorSliderUI) UIManager.getUI(this));
        updateLabelUIs();
    }

    /**
     * We remove the stateListener, add the new one, and then add the
     * stateListener back so it is still the last added ChangeListener.<br>
     */
    @Override
    public void addChangeListener(ChangeListener cl) {
        removeChangeListener(stateListener);
        super.addChangeListener(cl);
        super.addChangeListener(stateListener);
    }

    public void setDefaultValue() {
        defaultValue = getValue();
    }

    public void resetToDefault() {
        setValue(defaultValue);
    }

    public Color getCurrentColor() {
        return currentColor;
    }

    final Color colorAt(float position) {
        Color c = null;

        if (mode == MODE_HSB) {
            c = Color.getHSBColor(position, 1.0f, 1.0f);
        } else {
            int value = getValue();

            float range = getMaximum();

            float r = startRed - endRed;
            float g = startGreen - endGreen;
            float b = startBlue - endBlue;

            c = new Color(startRed - (int) ((r / range) * value), startGreen
                    - (int) ((g / range) * value), startBlue
                    - (int) ((b / range) * value));
        }
        return c;
    }

    public static boolean toggled = false;
}
