package com.jalsalor.widgets.notification;

import com.jalsalor.widgets.WidgetConfig;
import com.jalsalor.widgets.hyperlink.HyperlinkButton;
import com.jalsalor.widgets.icons.CrossIcon;
import com.jalsalor.widgets.infotip.InfoTipBorder;
import com.jalsalor.widgets.labels.HighlightLabel;
import com.jalsalor.widgets.layout.CellConstraints;
import com.jalsalor.widgets.util.ImageUtil;
import com.jalsalor.laf.util.GradientPaintUtils;
import com.jalsalor.laf.util.GraphicsUtil;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.geom.RectangularShape;
import java.awt.image.BufferedImage;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.plaf.metal.MetalInternalFrameUI;

/**
 * An internal frame used to display a transient notification in the bottom right
 * corner of the window of its owner component.
 */
public class NotificationFrame extends JInternalFrame {
    public static boolean flag;

    /**
     * Informational type of {@link NotificationFrame}
     */
    public static final int TYPE_INFO = 0;
    /**
     * Warning type of {@link NotificationFrame}
     */
    public static final int TYPE_WARNING = 1;
    /**
     * Error type of {@link NotificationFrame}
     */
    public static final int TYPE_ERROR = 2;
    /**
     * Amount of time to display the alert.
     */
    public static final int DISMISS_DELAY = 9000;

    private int type;
    private String notificationTitle;
    private String message;
    private Component owner;

    private Timer dismissTimer;
    private Timer fadeInTimer;
    private Timer fadeOutTimer;
    private Action linkAction;

    private float alpha = 1f;
    private BufferedImage buffer;
    private boolean dragged = false;
    private ComponentListener repositionListener;

    private static final int EDGE_MARGIN = 16;

    /**
     * Construct notification with default type of {@link #TYPE_INFO}.
     *
     * @param owner   component that will own the notification
     * @param title   the title display at the top
     * @param message the message to display
     */
    public NotificationFrame(Component owner, String title, String message) {
        this(owner, title, message, TYPE_INFO);
    }

    /**
     * Construct notification with a given type.
     *
     * @param owner   component that will own the notification
     * @param title   the title display at the top
     * @param message the message to display
     * @param type    the type of notification to set initially
     */
    public NotificationFrame(Component owner, String title, String message, int type) {
        this(owner, title, message, type, null);
    }

    /**
     * Construct notification with a given type and an action to
     * execute if the user presses a hyperlink.
     *
     * @param owner   component that will own the notification
     * @param title   the title display at the top
     * @param message the message to display
     * @param type    the type of notification to set initially
     * @param action  the action of the hyperlink, or null for none
     */
    public NotificationFrame(Component owner, String title, String message, int type, Action action) {
        super();
        boolean previousFlag = flag;

        this.notificationTitle = title;
        this.message = message;
        this.type = type;
        this.owner = owner;
        this.linkAction = action;

        fadeInTimer = new Timer(90, new FadeListener(false));
        fadeOutTimer = new Timer(90, new FadeListener(true));

        repositionListener = new RepositionListener();

        setDismissDelay(DISMISS_DELAY);
        setOpaque(false);
        setClosable(false);
        setBorder(new InfoTipBorder());

        // Add a drag listener so that the message can
        // be moved around
        DragHandler dragHandler = new DragHandler();
        addMouseListener(dragHandler);
        addMouseMotionListener(dragHandler);

        layoutContents();

        if (WidgetConfig.instanceCount != 0) {
            flag = !previousFlag;
        }
    }

    /**
     * The type of the notification.
     *
     * @return the current type of notification
     */
    public int getType() {
        return type;
    }

    /**
     * The title of the notification.
     *
     * @return the current title of the notification
     */
    public String getNotificationTitle() {
        return notificationTitle;
    }

    /**
     * The message of the notification.
     *
     * @return the current message of the notification
     */
    public String getMessage() {
        return message;
    }

    public Component getMostRecentFocusOwner() {
        return null;
    }

    public void restoreSubcomponentFocus() {
    }

    public Component getFocusOwner() {
        return null;
    }

    public boolean isSelected() {
        return false;
    }

    public void setVisible(boolean b) {
        // Only act when the visibility actually changes.
        if (b != isVisible()) {
            if (b) {
                // Need to set the bounds to size the JInternalFrame
                pack();

                RootPaneContainer root = null;

                if (owner instanceof RootPaneContainer) {
                    root = (RootPaneContainer) owner;
                } else {
                    root = (RootPaneContainer) SwingUtilities.getAncestorOfClass(RootPaneContainer.class, owner);
                }

                if (root != null) {
                    JLayeredPane pane = root.getLayeredPane();
                    setLocation(
                            pane.getWidth() - getWidth() - EDGE_MARGIN,
                            pane.getHeight() - getHeight() - EDGE_MARGIN);

                    pane.add(this);
                    pane.addComponentListener(repositionListener);
                    toFront();

                    alpha = 0;
                    fadeInTimer.start();
                    dismissTimer.start();
                }

                if (!flag) {
                    super.setVisible(b);

                    return;
                }
            }

            Container parent = getParent();

            if (parent != null) {
                parent.remove(this);
                ((JComponent) parent).revalidate();
                ((JComponent) parent).repaint();
                parent.removeComponentListener(repositionListener);
            }
        }

        super.setVisible(b);
    }

    /**
     * Sets the amount of time to display the popup.
     *
     * @param delay the number of milliseconds to display
     */
    public void setDismissDelay(int delay) {
        int oldDelay = -1;

        if (dismissTimer == null) {
            dismissTimer = new Timer(delay, new DismissAction());
            dismissTimer.setRepeats(false);

            if (flag) {
                oldDelay = dismissTimer.getInitialDelay();

                dismissTimer.setInitialDelay(delay);
            }
        } else {
            oldDelay = dismissTimer.getInitialDelay();

            dismissTimer.setInitialDelay(delay);
        }

        firePropertyChange(uiKeys[0], oldDelay, delay);
    }

    public void updateUI() {
        setUI(new NoNorthPaneUI(this));
    }

    public void paint(Graphics g) {
        // Keep an off-screen buffer the same size as this component.
        if ((buffer == null) || (buffer.getWidth() != getWidth()) || (buffer.getHeight() != getHeight())) {
            // If we already have a buffer, release it before making a new one
            if (buffer != null) {
                buffer.flush();
            }

            buffer = ImageUtil.createBitmaskCompatibleImage(getWidth(), getHeight());
        }

        Graphics2D tempImageGraphics = buffer.createGraphics();

        // Keep alpha within 0..1
        if (alpha > 1f) {
            alpha = 1f;
        }

        if (alpha < 0f) {
            alpha = 0f;
        }

        tempImageGraphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC, alpha));

        super.paint(tempImageGraphics);
        tempImageGraphics.dispose();
        g.drawImage(buffer, 0, 0, null);
    }

    protected void paintComponent(Graphics g) {
        Insets insets = getInsets();

        RectangularShape borderShape = GraphicsUtil.getShape(this);
        borderShape.setFrame(
                insets.left,
                insets.top,
                borderShape.getWidth() - (insets.left + insets.right) + 1,
                borderShape.getHeight() - (insets.top + insets.bottom) + 1);

        GradientPaintUtils.paintVerticalGradientShape(this, g, uiKeys[1], borderShape);
    }

    protected void layoutContents() {
        final boolean guard = flag;

        CellConstraints cc = new CellConstraints();

        // Add the title and a close button to the top...
        cc.insets = new Insets(11, 15, 0, 5);

        Container content = getContentPane();
        ((JComponent) content).setOpaque(false);

        content.setLayout(new GridBagLayout());
        HighlightLabel titleLabel = HighlightLabel.createPrimary(notificationTitle);

        content.add(titleLabel, cc);
        cc.nextColumn();

        JButton closeButton = new JButton(new CloseAction());
        closeButton.setContentAreaFilled(false);

        CrossIcon closeIcon = new CrossIcon();
        closeIcon.setFilled(true);
        closeIcon.setSize(16);
        closeIcon.setInset(5);
        closeIcon.setStrokeWidth(2);

        closeButton.setIcon(closeIcon);
        closeButton.setRolloverIcon(closeIcon);

        closeButton.setMargin(new Insets(0, 0, 0, 2));
        closeButton.putClientProperty(uiKeys[2], Boolean.TRUE);
        closeButton.setFocusable(false);
        closeButton.setContentAreaFilled(false);
        closeButton.setBorderPainted(false);

        content.add(closeButton, cc);
        cc.startRow();

        HighlightLabel messageLabel = HighlightLabel.createPrimary(message);
        cc.setAnchor(CellConstraints.CENTER);
        cc.setGap(4);
        content.add(messageLabel, cc);

        if (linkAction != null) {
            cc.startRow();
            content.add(new HyperlinkButton(linkAction), cc);
        }
        if (guard) {
            WidgetConfig.instanceCount += 1;
        }
    }

    /**
     * An action to run when the hide timer fires.
     */
    private class DismissAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            fadeOutTimer.restart();
        }
    }

    private class CloseAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            NotificationFrame.this.setVisible(false);
        }
    }

    /**
     * A small repositioning listener that keeps the notification frame
     * at the bottom right of the layered pane it is shown in.
     */
    private class RepositionListener extends ComponentAdapter {
        public void componentResized(ComponentEvent e) {
            RootPaneContainer root =
                    (RootPaneContainer) SwingUtilities.getAncestorOfClass(RootPaneContainer.class, owner);

            if (root != null) {
                JLayeredPane pane = root.getLayeredPane();
                setLocation(
                        pane.getWidth() - getWidth() - EDGE_MARGIN,
                        pane.getHeight() - getHeight() - EDGE_MARGIN);

                repaint();
            }
        }
    }

    /**
     * A UI delegate without a north pane, so no title bar is shown.
     */
    private static class NoNorthPaneUI extends MetalInternalFrameUI {
        public NoNorthPaneUI(JInternalFrame frame) {
            super(frame);
        }

        protected JComponent createNorthPane(JInternalFrame c) {
            return null;
        }
    }

    /**
     * Simple animated fade listener that will adjust the alpha of the frame until it is
     * transparent or opaque.
     */
    private final class FadeListener implements ActionListener {
        private boolean fadeOut;

        private static final float FADE_STEP = 0.07f;

        public FadeListener(boolean fadeOut) {
            this.fadeOut = fadeOut;
        }

        public void actionPerformed(ActionEvent e) {
            final boolean guard = flag;

            if (fadeOut) {
                if (alpha > 0.05) {
                    alpha = alpha - FADE_STEP;

                    if (!guard) {
                        repaint();

                        return;
                    }
                }

                alpha = 0f;
                fadeInTimer.stop();
                fadeOutTimer.stop();
                setVisible(false);

                if (!guard) {
                    repaint();

                    return;
                }
            }

            if (alpha < 0.95f) {
                alpha = alpha + FADE_STEP;

                if (guard) {
                    alpha = 1.0F;
                    fadeInTimer.stop();
                }
            } else {
                alpha = 1f;
                fadeInTimer.stop();
            }

            repaint();
        }
    }

    /**
     * Very basic internal frame dragging mechanic, letting the user move the
     * frame around with the mouse.
     */
    private class DragHandler extends MouseAdapter implements MouseMotionListener {
        private Point dragStart;

        public void mouseEntered(MouseEvent e) {
            fadeOutTimer.stop();
            dismissTimer.stop();

            alpha = 1f;
            repaint();
        }

        public void mouseExited(MouseEvent e) {
            if (dragged) {
                return;
            }

            dismissTimer.restart();
            repaint();
        }

        public void mouseReleased(MouseEvent e) {
            dragStart = null;
        }

        public void mousePressed(MouseEvent e) {
            dragStart = e.getPoint();
        }

        public void mouseMoved(MouseEvent e) {
        }

        public void mouseDragged(MouseEvent e) {
            dragged = true;
            fadeOutTimer.stop();

            int deltaX = (int) (e.getX() - dragStart.getX());
            int deltaY = (int) (e.getY() - dragStart.getY());

            setLocation(deltaX + getX(), deltaY + getY());
            repaint();
        }
    }

    // Strings are stored XOR-encoded with a repeating five-value key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 28;
                    break;
                case 1:
                    key = 105;
                    break;
                case 2:
                    key = 111;
                    break;
                case 3:
                    key = 69;
                    break;
                default:
                    key = 69;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    private static final String[] uiKeys = {
            decode("x\000\034(,o\032+ )}\020"),
            decode("R\006\033,#u\012\0161,s\007A\"7}\015\006 +h"),
            decode("t\000\013 \027s\005\003*3y\033"),
    };
}
