package com.jalsalor.widgets.navigation;

import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.widgets.buttons.IconTextButton;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * A navigation button which can show an animation icon.
 */
public class NavigationButton extends IconTextButton {
    private static String uiClassId;

    protected boolean animationEnabled = true;
    private JLabel animationLabel = new JLabel();
    private boolean animationShown = false;
    private boolean showText = true;

    /**
     * Create a new button.
     *
     * @param action the action to use the button properties from
     */
    public NavigationButton(Action action) {
        super((String) action.getValue(actionKeys[2]),
                (Icon) action.getValue(actionKeys[6]),
                false);

        setLayout(null);
        setIconTextGap(5);
        setName((String) action.getValue(actionKeys[3]));

        // Wrap the action so that its name and icon are taken from this button.
        Action delegateAction = new DelegatingAction(action);

        setAction(delegateAction);

        if (action.getValue(actionKeys[5]) != null) {
            setMnemonic((Integer) action.getValue(actionKeys[0]));
        }

        if (action.getValue(actionKeys[1]) != null) {
            setDisplayedMnemonicIndex((Integer) action.getValue(actionKeys[4]));
        }

        configure();
    }

    /**
     * Sets whether the animation will be displayed for this
     * button (if have one to display).
     *
     * @param enabled should display the animation
     */
    public void setAnimationEnabled(boolean enabled) {
        this.animationEnabled = enabled;

        if (animationShown && !animationEnabled) {
            remove(animationLabel);
            animationShown = false;
            repaint();
        }

        if (!animationShown && animationEnabled) {
            add(animationLabel);
            animationShown = true;
        }
    }

    /**
     * Whether the animation is enabled.
     *
     * @return true if the animation is enable, otherwise false
     */
    public boolean isAnimationEnabled() {
        return animationEnabled;
    }

    /**
     * Sets the animation icon to display.
     *
     * @param animationIcon the icon to display
     */
    public void setAnimationIcon(Icon animationIcon) {
        animationLabel.setIcon(animationIcon);

        if (animationIcon == null || animationShown) {
            remove(animationLabel);
            animationShown = false;
        }

        if (animationIcon != null) {
            animationLabel.setSize(animationIcon.getIconWidth(), animationIcon.getIconHeight());
            add(animationLabel);
            animationShown = true;
        }
    }

    /**
     * Gets the icon used as the animation.
     *
     * @return the current animation icon
     */
    public Icon getAnimationIcon() {
        return animationLabel.getIcon();
    }

    /**
     * Sets whether the text should be displayed.
     *
     * @param showText should text be displayed
     */
    public void setShowText(boolean showText) {
        this.showText = showText;
        repaint();
    }

    /**
     * Whether the text is displayed.
     *
     * @return true if the text should be displayed, otherwise false
     */
    public boolean isShowText() {
        return showText;
    }

    /**
     * Text of the button.
     * <br>
     * Returns an empty string if the text is not shown.
     *
     * @return the text used in the button
     */
    public String getText() {
        return showText ?
                super.getText() :
                "";
    }

    public String getUIClassID() {
        return uiClassId;
    }

    public void updateUI() {
        setUI(NavigationButtonUI.createUI(this));
        setBackground(CustomMetalLookAndFeel.getWhite());
    }

    protected void setAnimationLocation(int x, int y) {
        animationLabel.setLocation(x, y);
    }

    protected void configure() {
        setOpaque(false);
        setRolloverEnabled(true);
        setVerticalTextPosition(SwingConstants.BOTTOM);
        setHorizontalTextPosition(SwingConstants.CENTER);
        setFocusable(false);

        setBackground(CustomMetalLookAndFeel.getWhite());

        setBorderPainted(false);
    }

    // Strings are stored XOR-encoded with a repeating five-value key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 111;
                    break;
                case 1:
                    key = 98;
                    break;
                case 2:
                    key = 108;
                    break;
                case 3:
                    key = 5;
                    break;
                default:
                    key = 36;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * A delegating action which forwards the event to the real action,
     * carrying the text and icon of this button.
     */
    class DelegatingAction extends AbstractAction {
        private Action delegate;

        DelegatingAction(Action delegate) {
            this.delegate = delegate;

            putValue(actionKeys[1], NavigationButton.this.getText());
            putValue(actionKeys[0], NavigationButton.this.getIcon());
            setEnabled(delegate.isEnabled());
            delegate.addPropertyChangeListener(e -> setEnabled(delegate.isEnabled()));
        }

        public void actionPerformed(ActionEvent e) {
            delegate.actionPerformed(e);
        }

        // Strings are stored XOR-encoded with a repeating five-value key.
        private static String decode(String encoded) {
            char[] chars = encoded.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 20;
                        break;
                    case 1:
                        key = 106;
                        break;
                    case 2:
                        key = 84;
                        break;
                    case 3:
                        key = 73;
                        break;
                    default:
                        key = 24;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            return new String(chars).intern();
        }

        private static final String[] actionKeys = {
                decode("G\0075%t]\011;'"),
                decode("Z\0139,"),
        };

    }

    private static final String[] actionKeys;

    static {
        actionKeys = new String[] {
                decode("\"\014\011hK\001\013\017NA\026"),
                decode("<\025\005kC+\013\037uH\016\033\011ai\001\007\001jJ\006\001%k@\012\032'`]"),
                decode("!\003\001`"),
                decode(".\001\030lK\001!\003hI\016\014\010NA\026"),
                decode("<\025\005kC+\013\037uH\016\033\011ai\001\007\001jJ\006\001%k@\012\032'`]"),
                decode("\"\014\011hK\001\013\017NA\026"),
                decode("<\017\015iH&\001\003k"),
        };
        uiClassId = decode("!\003\032lC\016\026\005jJ-\027\030qK\0017%");
    }
}
