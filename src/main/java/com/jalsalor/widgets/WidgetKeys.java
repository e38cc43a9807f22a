package com.jalsalor.widgets;

/**
 * Shared constants for the client properties the widgets read.
 */
public class WidgetKeys {

    /** Value of an Integer client property that is not set. */
    public static final Integer DEFAULT_INTEGER = Integer.valueOf(-1);

    /** Values of a field's Integer client property "placeholderState": its text is a (secondary) placeholder, drawn greyed. */
    public static final Integer PLACEHOLDER_STATE = Integer.valueOf(1);
    /**
     * Compare these values with equals, not ==. A property set from a newly created Integer is a
     * different object, even though valueOf caches small values.
     */
    public static final Integer SECONDARY_PLACEHOLDER_STATE = Integer.valueOf(2);


    /** Client property: a button with this set to TRUE gets no highlight lines from its border. */
    public static final String noBorderKey = "noBorder";

    /** Client property: the Comparator that tells whether a component's value differs from its unmodified one. */
    public static final String COMPARATOR = "valueComparator";

    /** Values of the client property "textStyle": the emphasis of a label's or field's text, strongest first. */
    public static final String PRIMARY = "primary";
    public static final String SECONDARY = "secondary";
    public static final String TERTIARY = "tertiary";
    public static final String QUATERNARY = "quaternary";
    /** Text style of a label that highlights a part of its text (its "highlightRange", else its mnemonic pattern). */
    public static final String ACCENT = "accent";

    /** Label types of ComponentUtils.applyLabelType: each sets a font and a text colour of the look-and-feel. */
    public static final Integer TITLED = Integer.valueOf(1);
    /**
     * Numbered 1 to 7 with no repeats. DEFAULT_INTEGER (-1) matches none of them.
     */
    public static final Integer HEADING = Integer.valueOf(2);
    public static final Integer NOTE = Integer.valueOf(3);
    public static final Integer WARNING = Integer.valueOf(4);
    public static final Integer ERROR = Integer.valueOf(5);
    public static final Integer CAPTION = Integer.valueOf(6);
    public static final Integer UPPER = Integer.valueOf(7);

    /** Client property: a tool button with this set to TRUE is shown with minimal margins. */
    public static final String MINIMALISTIC_PROPERTY = "minimalistic";

    /** Panel types of WidgetConfig.setPanelType, each the defaults key of its fill: content (window colour), buttons. */
    public static final String CONTENT_PANEL = "window";
    /**
     * WidgetConfig looks both values up as UIManager keys. A key with no colour in the current
     * defaults gives no fill.
     */
    public static final String BUTTON_PANEL = "Panel.background";

}
