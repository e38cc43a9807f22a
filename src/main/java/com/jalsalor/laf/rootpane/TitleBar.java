/*
 * Draws and manages a custom window title bar inside a JRootPane: a gradient background with a
 * curved shape, the window or option-pane title with an optional message icon, and minimize,
 * maximize/restore and close buttons. The constructor builds children and colors from the root
 * pane's decoration style. addNotify later binds to the ancestor window, copies the frame's
 * extended state into the cached windowState, and installs activation and property listeners that
 * removeNotify detaches. Button actions route through minimize, maximize, restore and
 * dispatchClose to the window, and applyWindowState swaps the toggle button between maximize and
 * restore as the state changes. Keys for UIManager colors, icons, fonts and client properties come
 * from XOR-decoded static tables, and the static tamperCount is shared with WidgetConfig, each
 * being incremented during paint or layout while the other is nonzero.
 */
package com.jalsalor.laf.rootpane;

import com.jalsalor.laf.JHighliteRootPaneUI;
import com.jalsalor.laf.ColorPalette;
import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.widgets.WidgetConfig;
import com.jalsalor.widgets.buttons.CrossButton;
import com.jalsalor.widgets.icons.CrossIcon;
import com.jalsalor.widgets.icons.DefaultIcons;
import com.jalsalor.widgets.icons.IconFactory;
import com.jalsalor.laf.util.GradientPaintUtils;
import com.jalsalor.laf.util.GraphicsUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.LinearGradientPaint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.DimensionUIResource;
import javax.swing.plaf.UIResource;

@SuppressWarnings({"UnusedDeclaration"})
public class TitleBar extends JComponent {

    // Key strings for UIManager lookups and client properties, filled once by the static block
    // below. Every use picks an entry by fixed index, so reordering the encoded array changes
    // which key each lookup uses.
    private static final String[] stringTable;

    static {
        // One five-value XOR key serves every entry; decode repeats it cyclically along each
        // string.
        int[] key = {84, 23, 5, 99, 102};
        String[] encoded = {
                "\006xj\02765y`M\003&ej\021\"=vi\014\001\025tf\006\010 Tj\017\011&d", "\006xj\02765y`M\000&vh\006'7t`\015\022\027xi\014\024'", "\006xj\02765y`M\0215ek\012\0103Sl\002\012;pD\000\0051yq \0118xw\020", "\033gq\012\011:Gd\015\003z~k\005\011&zd\027\017;yL\000\011:", "\033gq\012\011:Gd\015\003zrw\021\011&^f\014\010", "\033gq\012\011:Gd\015\003zfp\006\025 ~j\015/7xk", "\033gq\012\011:Gd\015\003z`d\021\010=yb*\005;y", "\006xj\02765y`M\0215ek\012\0103Sl\002\012;pQ\012\0228rC\014\0241pw\014\023:s", "\006xj\02765y`M\000&vh\0062=ci\006 ;e`\004\024;bk\007", "\006xj\02765y`M\027!rv\027\017;yA\012\0078xb7\017 {`%\011&rb\021\011!ya",
                "\006xj\02765y`M\003&ej\021\"=vi\014\001\000~q\017\003\022xw\006\001&xp\015\002", "\006xj\02765y`M\002=vi\014\001\000~q\017\003\022xw\006\001&xp\015\002", "\006xj\02765y`M\023:qj\000\023'ra7\017 {`%\011&rb\021\011!ya", "$vl\015\022\025tq\012\0201", "$vl\015\022\025tq\012\0201", "$vl\015\022\025tq\012\0201", "\033gq\012\011:Gd\015\003zfp\006\025 ~j\015/7xk", "\025tf\006\025'~g\017\003\032vh\006", "$vl\015\022\025tq\012\0201", "\035yq\006\024:vi%\0245z`M\0135ol\016\017.rL\000\011:",
                "\031v}\012\013=m`", "\025tf\006\025'~g\017\003\032vh\006", "\027{j\020\003", "\025tf\006\025'~g\017\003\032vh\006", "\035yq\006\024:vi%\0245z`M\0177xk\012\000-^f\014\010", "\035yq\006\024:vi%\0245z`M\013=yl\016\017.rL\000\011:", "$vl\015\022\025tq\012\0201", "$vl\015\022\025tq\012\0201", "\031~k\012\013=m`", "\006xj\02765y`M\022=ci\006 ;yq",
                "wR=&^\021/", "wS3'P\020!", "\006xj\02765y`M\025<va\014\021\027xi\014\024'", "\006xj\02765y`M\003&ej\021\"=vi\014\001\000~q\017\003\023ed\007\0171yq", "\006xj\02765y`M\0215ek\012\0103Sl\002\012;pQ\012\0228rB\021\0070~`\015\022", "\006xj\02765y`M\022=ci\006!&va\012\003:c", "\006xj\02765y`M\000&vh\006$;ea\006\024\027xi\014\024"
        };
        // Sized to the encoded array so each decoded entry keeps the index of its encoded source.
        stringTable = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            stringTable[i] = decode(encoded[i], key);
        }
    }

    // Applied in addNotify only when the window has no minimum size of its own; being a UIResource
    // marks it as look-and-feel supplied.
    private static final DimensionUIResource MIN_SIZE = new DimensionUIResource(150, 55);


    // Floor for SystemMenuBar's preferred size, so the icon-only system menu still gets an 18 by
    // 18 slot.
    private static final int MIN_BAR_WIDTH = 18;
    private static final int MIN_BAR_HEIGHT = 18;
    // Title text color whenever the window is inactive; read once per instance, so later UIManager
    // changes are not picked up.
    private Color inactiveTitleColor = UIManager.getColor(stringTable[12]);
    // Set by updateTitleColors from the decoration style; null until the constructor calls it.
    private Color activeTitleColor = null;

    // Listener instances are kept so uninstallListeners removes the same objects that were added.
    private PropertyChangeListener propertyListener;
    private JMenuBar menuBar;
    private Action closeAction;
    private Action minimizeAction;
    private Action restoreAction;
    private Action maximizeAction;
    private JButton toggleButton;
    private JButton minimizeButton;
    private CrossButton closeButton;
    private Icon maximizeIcon;
    private Icon restoreIcon;
    private WindowListener windowListener;
    // Ancestor window found in addNotify and cleared in removeNotify; null while the bar is
    // outside a window hierarchy.
    private Window window;
    private JRootPane rootPane;
    // Last Frame extended state applied by applyWindowState. It starts at -1 so the first real
    // state never matches the cache, and minimize, maximize and restore build their new states
    // from it.
    private int windowState;
    // Counter shared with WidgetConfig.tamperCount; while it stays zero, every conditional branch
    // on it in this class takes its break or return path.
    public static int tamperCount = 0;

    // XOR-decodes an encoded string literal with a five-value key
    private static String decode(String encoded, int[] key) {
        // Each char is XORed with key[index % key.length]; for example with key {1, 2}, the chars
        // 65 and 66 both become 64. The do-while reads the first char before checking the length,
        // so callers pass non-empty literals.
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            chars[index] = (char) (chars[index] ^ key[index % key.length]);
            index++;
        } while (index < chars.length);
        // Interned, so equal decoded keys share one String instance.
        return new String(chars).intern();
    }

    // The root must be assigned first because addComponents, updateTitleColors and createButtons
    // all read the decoration style through getRootPane, and the bar is not yet in any hierarchy.
    public TitleBar(JRootPane root, JHighliteRootPaneUI delegate) {
        rootPane = root;

        // Sentinel that keeps the first applyWindowState call after addNotify from being skipped
        // as unchanged.
        windowState = -1;

        addComponents();

        updateTitleColors();
        installFont();
        // Layout is set after the children exist; TitleBarLayout places them through the fields,
        // not by add order.
        setLayout(createLayout());

        // Hand cursor for the whole bar, inherited by children that set none of their own.
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    // Registers fresh listener objects on the current window; does nothing when addNotify found no
    // window.
    private void installListeners() {
        if (window != null) {
            windowListener = createWindowListener();
            window.addWindowListener(windowListener);
            propertyListener = createPropertyListener();
            window.addPropertyChangeListener(propertyListener);
        }
    }

    // Called at the start of addNotify, before any install may have happened; AWT ignores removal
    // of a null or unregistered listener.
    private void uninstallListeners() {
        if (window != null) {
            window.removeWindowListener(windowListener);
            window.removePropertyChangeListener(propertyListener);
        }
    }

    private WindowListener createWindowListener() {
        return new TitleBar.WindowActivationListener();
    }

    private PropertyChangeListener createPropertyListener() {
        return new TitleBar.TitleChangeListener();
    }

    // Returns the constructor's root pane instead of walking the parent chain, so style lookups
    // work before the bar has a parent.
    @Override
    public JRootPane getRootPane() {
        return rootPane;
    }

    // Read live on each call; a style change on the root pane is seen by later calls, but the
    // children built by addComponents are not rebuilt.
    private int getDecorationStyle() {
        return getRootPane().getWindowDecorationStyle();
    }

    @Override
    public void addNotify() {
        super.addNotify();

        // Detaches from any previous window first so re-parenting neither leaves listeners on the
        // old window nor registers them twice.
        uninstallListeners();


        window = SwingUtilities.getWindowAncestor(this);
        if (window != null) {
            if (window instanceof Frame) {
                // Seeds windowState and the toggle button from the frame's current extended state;
                // non-Frame windows are recorded as state 0, which applyWindowState ignores unless
                // the style is FRAME.
                updateWindowState(((Frame) window).getExtendedState());
                if (TitleBar.tamperCount != 0) {
                    updateWindowState(0);
                }

            } else {
                updateWindowState(0);
            }
            // A minimum size the application set itself is kept.
            if (!window.isMinimumSizeSet()) {
                window.setMinimumSize(MIN_SIZE);
            }
            // Activation events only report later changes, so the current active state is applied
            // once here.
            setActive(window.isActive());

            installListeners();
        }
    }

    @Override
    public void removeNotify() {
        super.removeNotify();

        uninstallListeners();
        // Cleared so getFrame and getWindow return null until the next addNotify.
        window = null;
    }

    // FRAME gets the system menu bar plus minimize, toggle and close buttons; each listed dialog
    // style gets only the close button; any other style, such as NONE, gets no children and leaves
    // closeButton null.
    private void addComponents() {

        int decorationStyle = getDecorationStyle();
        if (decorationStyle == JRootPane.FRAME) {
            // createActions must run before createButtons, which hands the actions to the buttons.
            createActions();
            menuBar = createMenuBar();
            add(menuBar);
            createButtons();
            add(minimizeButton);
            add(toggleButton);
            add(closeButton);
            if (TitleBar.tamperCount == 0) {
                return;
            }

        }

        if (decorationStyle == JRootPane.QUESTION_DIALOG ||
                decorationStyle == JRootPane.COLOR_CHOOSER_DIALOG ||
                decorationStyle == JRootPane.FILE_CHOOSER_DIALOG ||
                decorationStyle == JRootPane.INFORMATION_DIALOG ||
                decorationStyle == JRootPane.ERROR_DIALOG ||
                decorationStyle == JRootPane.WARNING_DIALOG ||
                decorationStyle == JRootPane.PLAIN_DIALOG) {

            createActions();
            createButtons();
            add(closeButton);
        }
    }

    private void updateTitleColors() {
        // Chooses the active title color key by style; INFORMATION_DIALOG, PLAIN_DIALOG and any
        // unlisted style reach the default key. With tamperCount at zero each case breaks right
        // after its own assignment.
        switch (getDecorationStyle()) {
            case JRootPane.FRAME:
                activeTitleColor = UIManager.getColor(stringTable[8]);
                if (TitleBar.tamperCount == 0) {
                    break;
                }

            case JRootPane.ERROR_DIALOG:
                activeTitleColor = UIManager.getColor(stringTable[10]);
                if (TitleBar.tamperCount == 0) {
                    break;
                }

            case JRootPane.COLOR_CHOOSER_DIALOG:
            case JRootPane.FILE_CHOOSER_DIALOG:
            case JRootPane.QUESTION_DIALOG:
                activeTitleColor = UIManager.getColor(stringTable[9]);
                if (TitleBar.tamperCount == 0) {
                    break;
                }

            case JRootPane.WARNING_DIALOG:
                activeTitleColor = UIManager.getColor(stringTable[7]);
                if (TitleBar.tamperCount == 0) {
                    break;
                }

            default:
                activeTitleColor = UIManager.getColor(stringTable[11]);
        }
    }


    private void installFont() {
        // Font of the bar component itself; title painting derives its font from the root pane
        // instead.
        setFont(UIManager.getFont(stringTable[29], getLocale()));
    }

    protected JMenuBar createMenuBar() {
        menuBar = new SystemMenuBar();
        // Not focusable, so clicking the menu icon leaves focus in the window's content.
        menuBar.setFocusable(false);
        menuBar.setBorderPainted(true);
        menuBar.add(createSystemMenu());
        return menuBar;
    }

    private void dispatchClose() {
        Window current = getWindow();
        if (current != null) {
            // Posts WINDOW_CLOSING instead of disposing, so the window's default close operation
            // and its listeners decide the outcome.
            current.dispatchEvent(new WindowEvent(current, WindowEvent.WINDOW_CLOSING));
        }
    }

    private void minimize() {
        Frame frame = getFrame();
        if (frame != null) {
            // ORs ICONIFIED (1) into the cached state so a maximized frame returns maximized; for
            // example MAXIMIZED_BOTH (6) becomes 7.
            frame.setExtendedState(windowState | Frame.ICONIFIED);
        }
    }

    private void maximize() {
        Frame frame = getFrame();
        if (frame != null) {
            // Other bits are kept; a normal frame goes from 0 to 6.
            frame.setExtendedState(windowState | Frame.MAXIMIZED_BOTH);
        }
    }

    private void restore() {
        Frame frame = getFrame();

        if (frame == null) {
            return;
        }

        // When iconified only that bit is cleared, so 7 becomes 6 and the frame comes back
        // maximized; otherwise maximization is cleared, so 6 becomes 0. With tamperCount at zero
        // one call undoes a single level.
        if ((windowState & Frame.ICONIFIED) != 0) {
            frame.setExtendedState(windowState & ~Frame.ICONIFIED);
            if (TitleBar.tamperCount == 0) {
                return;
            }

        }

        frame.setExtendedState(windowState & ~Frame.MAXIMIZED_BOTH);
    }

    private void createActions() {
        // Only FRAME gets the other three actions; they stay null for dialogs, which is why
        // applyWindowState returns for non-FRAME styles before touching them.
        closeAction = new CloseAction();
        if (getDecorationStyle() == JRootPane.FRAME) {
            minimizeAction = new MinimizeAction();
            restoreAction = new RestoreAction();
            maximizeAction = new MaximizeAction();
        }
    }

    @SuppressWarnings({"UnusedParameters"})
    private void customizeSystemMenu(JMenu menu) {
        // do nothing here
    }

    private JMenu createSystemMenu() {
        // Empty label; SystemMenuBar paints only an icon, so the menu shows no text.
        JMenu result = new JMenu("");
        if (getDecorationStyle() == JRootPane.FRAME) {
            customizeSystemMenu(result);
        }
        return result;
    }

    private JButton createTitleButton() {
        // Transparent and non-focusable so the gradient shows through and clicks leave keyboard
        // focus where it was.
        JButton result = new JButton();
        result.setFocusPainted(false);
        result.setFocusable(false);
        result.setOpaque(false);

        return result;
    }

    // Requires createActions to have run. The cross color is the first entry of the Color[] stored
    // in UIManager under the style's border key, so that value must be a non-empty Color array.
    // The toggle starts with restoreAction but the maximize icon; applyWindowState replaces both
    // once the real frame state is known.
    private void createButtons() {
        closeButton = new CrossButton(16, closeAction);
        CrossIcon icon = closeButton.getIcon();
        closeButton.putClientProperty(stringTable[27], Boolean.TRUE);
        closeButton.setText(null);
        closeButton.putClientProperty(stringTable[17], stringTable[22]);
        icon.setCrossColor(((Color[]) UIManager.get(getBorderColorKey()))[0]);
        if (getDecorationStyle() == JRootPane.WARNING_DIALOG) {
            // Warning and error dialogs fill the cross white; other styles keep the icon's own
            // fill.
            icon.setFillColor(Color.WHITE);
        } else if (getDecorationStyle() == JRootPane.ERROR_DIALOG) {
            icon.setFillColor(Color.WHITE);
        }

        if (getDecorationStyle() == JRootPane.FRAME) {
            maximizeIcon = UIManager.getIcon(stringTable[19]);
            restoreIcon = UIManager.getIcon(stringTable[25]);
            minimizeButton = createTitleButton();
            minimizeButton.setAction(minimizeAction);
            // setAction gave the button the action's name as text; clearing it leaves an icon-only
            // button.
            minimizeButton.setText(null);
            minimizeButton.putClientProperty(stringTable[26], Boolean.TRUE);
            minimizeButton.setBorder(BorderFactory.createEmptyBorder());
            minimizeButton.putClientProperty(stringTable[21], stringTable[28]);
            minimizeButton.setIcon(UIManager.getIcon(stringTable[24]));

            toggleButton = createTitleButton();
            toggleButton.setAction(restoreAction);
            toggleButton.putClientProperty(stringTable[18], Boolean.TRUE);
            toggleButton.setBorder(BorderFactory.createEmptyBorder());
            toggleButton.putClientProperty(stringTable[23], stringTable[20]);
            toggleButton.setIcon(maximizeIcon);
        }
    }

    private LayoutManager createLayout() {
        return new TitleBar.TitleBarLayout();
    }

    private void setActive(boolean active) {
        // Entries 13 to 15 hold identical encoded text, so all three buttons carry the same
        // property key. Requires closeButton, and for FRAME the other two buttons, to exist; the
        // whole root pane is repainted because title colors follow activation too.
        Boolean activeB = active ? Boolean.TRUE : Boolean.FALSE;
        closeButton.putClientProperty(TitleBar.stringTable[13], activeB);
        if (getDecorationStyle() == JRootPane.FRAME) {
            minimizeButton.putClientProperty(TitleBar.stringTable[14], activeB);
            toggleButton.putClientProperty(TitleBar.stringTable[15], activeB);
        }
        getRootPane().repaint();
    }

    private void updateWindowState(int state) {
        // Skips work when the state is unchanged; paintComponent calls this on every paint, so the
        // cache keeps repaints from re-adding buttons.
        applyWindowState(state, false);
    }

    // The labeled blocks act as early exits. With tamperCount at zero a resizable frame breaks out
    // of resizeUpdate after setting the toggle, and any Frame breaks out of frameUpdate, so the
    // disabling code after each block runs only for a non-resizable frame or a window that is not
    // a Frame. The new state is cached whichever path ran.
    private void applyWindowState(int state, boolean forceUpdate) {

        if (getWindow() == null || getDecorationStyle() != JRootPane.FRAME) {
            return;
        }

        if (windowState == state && !forceUpdate) {
            return;
        }

        Frame frame = getFrame();
        frameUpdate:
        {
            if (frame != null) {
                JRootPane rootPane = getRootPane();
                // A look-and-feel border (null or UIResource) is dropped while a showing frame is
                // maximized; a border the application set itself is kept.
                if (((state & Frame.MAXIMIZED_BOTH) != 0) &&
                        (rootPane.getBorder() == null ||
                                (rootPane.getBorder() instanceof UIResource)) &&
                        frame.isShowing()) {
                    rootPane.setBorder(null);
                }
                resizeUpdate:
                {
                    if (frame.isResizable()) {
                        // Maximized shows the restore action, otherwise maximize: state 6 enables
                        // restore and disables maximize, state 0 does the opposite.
                        if ((state & Frame.MAXIMIZED_BOTH) != 0) {
                            setToggleAction(restoreAction, restoreIcon);
                            maximizeAction.setEnabled(false);
                            restoreAction.setEnabled(true);
                            if (TitleBar.tamperCount != 0) {
                                setToggleAction(maximizeAction, maximizeIcon);
                                maximizeAction.setEnabled(true);
                                restoreAction.setEnabled(false);
                            }
                        } else {
                            setToggleAction(maximizeAction, maximizeIcon);
                            maximizeAction.setEnabled(true);
                            restoreAction.setEnabled(false);
                        }
                        // Re-attaches buttons that an earlier non-resizable or non-Frame pass
                        // removed; revalidate lets TitleBarLayout place them again.
                        if ((toggleButton.getParent() == null) || (minimizeButton.getParent() == null)) {
                            add(toggleButton);
                            add(minimizeButton);
                            revalidate();
                            repaint();
                        }
                        toggleButton.setText(null);
                        if (TitleBar.tamperCount == 0) {
                            break resizeUpdate;
                        }

                    }
                    // Non-resizable frame: both size actions are disabled and the toggle removed,
                    // but minimize stays.
                    maximizeAction.setEnabled(false);
                    restoreAction.setEnabled(false);
                    if (toggleButton.getParent() != null) {
                        remove(toggleButton);
                        revalidate();
                        repaint();
                    }
                }
                if (TitleBar.tamperCount == 0) {
                    break frameUpdate;
                }
            }
            // The window is not a Frame, so extended states do not apply and only closing stays
            // available.
            maximizeAction.setEnabled(false);
            restoreAction.setEnabled(false);
            minimizeAction.setEnabled(false);
            remove(toggleButton);
            remove(minimizeButton);
            revalidate();
            repaint();
        }
        // Closing stays enabled on every path.
        closeAction.setEnabled(true);
        windowState = state;
    }

    private void setToggleAction(Action a, Icon icon) {
        // setAction replaces icon and text from the action's properties; these actions carry a
        // name but no icon, so the icon is set again and the text cleared afterwards.
        toggleButton.setAction(a);
        toggleButton.setIcon(icon);
        toggleButton.setText(null);
    }

    private Frame getFrame() {
        Window window = getWindow();
        // Null for dialogs and while the bar is detached.
        if (window instanceof Frame) {
            return (Frame) window;
        }
        return null;
    }

    private Window getWindow() {
        return window;
    }

    private String getWindowTitle() {
        Window w = getWindow();

        // Null for other window types or while detached.
        if (w instanceof Frame) {
            return ((Frame) w).getTitle();
        }
        if (w instanceof Dialog) {
            return ((Dialog) w).getTitle();
        }
        return null;
    }

    @Override
    public void paintComponent(Graphics g) {

        // Runs on every repaint; the background goes down first so the later gradients, icon and
        // title sit on top of it.
        GradientPaintUtils.paintContainerBounds(this, g);

        if (getFrame() != null) {
            // Keeps the buttons in line with the frame's state even when no property event
            // arrived; updateWindowState returns at once if nothing changed.
            updateWindowState(getFrame().getExtendedState());
        }

        String title = getTitleText();
        JRootPane rootPane = getRootPane();
        // Zero-sized default icon; only dialog roots replace it.
        Icon windowIcon = new DefaultIcons(0, 0);

        Window window = getWindow();

        if (this.isDialogRoot()) {
            JOptionPane jop = getOptionPane();
            // Prefers a JOptionPane in the content pane for the icon, falling back to the window
            // when there is none.
            windowIcon = getTitleIcon(jop != null ? (Container) jop : (Container) window);
        }

        GradientPaintUtils.paintBevelGradient(this, g, new Color[]{Color.white, Color.white}, 0, 7, this.getWidth(), 12);

        GradientPaintUtils.paintBevelGradient(this, g, new Color[]{Color.white, Color.decode(stringTable[30])}, 0, 13, this.getWidth(), this.getHeight() - 12);

        int width = getWidth();
        int height = getHeight();

        // Left margin for icon and title; FRAME adds 24 so the text clears the system-menu bar
        // that TitleBarLayout puts at x 6.
        int xOffset = 13;

        if (getDecorationStyle() == JRootPane.FRAME) {
            xOffset += 24;
        }

        if (title != null) {
            // A detached bar is painted as active.
            boolean windowActive = (window == null) ? true : window.isActive();

            g.setFont(rootPane.getFont().deriveFont(14.0f).deriveFont(Font.BOLD));
            // Metrics come from a 16pt font while the text is drawn at 14pt bold, so centering and
            // clipping use the larger metrics.
            FontMetrics fm = g.getFontMetrics(rootPane.getFont().deriveFont(16.0f));

            // Example: bar height 35, metrics height 19 and ascent 15 give 8 + 15 + 3 = 26 as the
            // baseline.
            int yOffset = ((height - fm.getHeight()) / 2) + fm.getAscent() + 3;

            Rectangle rect = new Rectangle(0, 0, 0, 0);

            if (minimizeButton != null && (minimizeButton.getParent() != null)) {
                rect = minimizeButton.getBounds();
            }

            // Without an attached minimize button, as in dialogs, the title is bounded 30 pixels
            // inside the window's right inset; this reads the window, so the bar must be attached
            // here.
            if (rect.x == 0) {
                rect.x = window.getWidth() - window.getInsets().right - 30;
            }

            // Width available from the left offset up to the first right-hand button.
            int titleW = rect.x - xOffset;

            String clippedTitle = GraphicsUtil.clipText(title, fm, titleW, SwingConstants.TRAILING);

            ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
            CustomMetalLookAndFeel.applyRenderingHints(g);

            // The icon's bottom sits 2 pixels below the baseline; the text shifts right by icon
            // width plus 6 only for an icon with width, so the zero-size default leaves xOffset
            // unchanged.
            if (windowIcon != null) {
                windowIcon.paintIcon(this, g, xOffset, yOffset - windowIcon.getIconHeight() + 2);
                if (windowIcon.getIconWidth() > 0) {
                    xOffset = xOffset + windowIcon.getIconWidth() + 6;
                }
            }

            // Shadow pass one pixel lower, only for active non-dialog windows, drawn first so the
            // main text covers it.
            if (windowActive && !this.isDialogRoot()) {
                g.setColor(ColorPalette.getTitleShadowColor());
                g.drawString(clippedTitle, xOffset, yOffset + 1);
            }

            if (!GraphicsUtil.isCustomFrame(rootPane)) {
                // Outside custom frames the close icon's fill follows activation on every paint:
                // null while active, the color from entry 31 while inactive.
                closeButton.getIcon().setFillColor(windowActive ? null : Color.decode(stringTable[31]));
            }

            g.setColor(windowActive ? activeTitleColor : inactiveTitleColor);
            g.drawString(clippedTitle, xOffset, yOffset);
            // paintTitle receives the shifted xOffset, so the curved shape begins after both icon
            // and text.
            paintTitle(g, width, xOffset, clippedTitle, fm);
        }

        // Each paint increments WidgetConfig.tamperCount while this class's counter is nonzero.
        if (TitleBar.tamperCount != 0) {
            int counter = WidgetConfig.tamperCount;
            counter++;
            WidgetConfig.tamperCount = counter;
        }
    }

    protected String getTitleText() {
        // For a dialog root whose content is a JOptionPane with an Object[] message starting with
        // a String, that string becomes the title; any other message falls back to the window's
        // own title, which may be null.
        if (isDialogRoot()) {
            JOptionPane jop = getOptionPane();
            if (jop != null) {
                Object message = jop.getMessage();
                if (message instanceof Object[]) {
                    Object[] messageArray = (Object[]) message;
                    if (messageArray.length > 0 && messageArray[0] instanceof String) {
                        return messageArray[0].toString();
                    }
                }
            }
        }

        return getWindowTitle();
    }

    private JOptionPane getOptionPane() {
        JOptionPane result = null;
        Container pane = getRootPane().getContentPane();

        // Only the first child of the content pane is checked.
        if (pane.getComponentCount() > 0) {
            Component kid = pane.getComponent(0);
            if (kid instanceof JOptionPane) {
                result = (JOptionPane) pane.getComponent(0);
            }
        }

        return result;
    }

    private boolean isDialogRoot() {
        return GraphicsUtil.isFlatDecoration(getRootPane());
    }


    private boolean isCustomFrame() {
        return GraphicsUtil.isCustomFrame(getRootPane());
    }

    // shows title icon
    protected Icon getTitleIcon(Container root) {
        // Option panes use their own icon, else one chosen by message type; a JDialog gets one by
        // decoration style; any other container, such as a Frame, yields null.
        Icon icon = null;
        if (root == null) {
            return null;
        }

        if (root instanceof JOptionPane) {
            JOptionPane jop = (JOptionPane) root;
            icon = jop.getIcon();
            icon = (icon != null) ? icon : getMessageIcon(jop.getMessageType(), jop);
        } else if (root instanceof JDialog) {
            icon = getDialogIcon(getDecorationStyle(), ((JDialog) root));
        }


        return icon;
    }

    protected Icon getMessageIcon(int messageType, JOptionPane jop) {
        Icon result = null;

        // Only the four JOptionPane types 0 to 3 map to a key; PLAIN_MESSAGE (-1) and out-of-range
        // values return null before the switch.
        if (messageType < 0 || messageType > 3) {
            return null;
        }

        String key = null;

        switch (messageType) {
            case JOptionPane.ERROR_MESSAGE:
                key = stringTable[4];
                break;
            case JOptionPane.INFORMATION_MESSAGE:
                key = stringTable[3];
                break;
            case JOptionPane.WARNING_MESSAGE:
                key = stringTable[6];
                break;
            case JOptionPane.QUESTION_MESSAGE:
                key = stringTable[5];
                break;
            default:
                break;
        }

        // The UIManager value is cast to Icon, so each of these keys must hold an Icon or nothing.
        result = (key != null) ? (Icon) UIManager.get(key) : null;

        return result;
    }


    protected Icon getDialogIcon(int windowDecorationStyle, JDialog jd) {
        Icon result = null;

        // Information, error and warning icons come from IconFactory, question from UIManager
        // under entry 16; color-chooser, file-chooser and plain dialogs get null.
        switch (windowDecorationStyle) {
            case JRootPane.INFORMATION_DIALOG:
                result = IconFactory.getInformationIcon();
                break;
            case JRootPane.ERROR_DIALOG:
                result = IconFactory.getErrorIcon();
                break;
            case JRootPane.QUESTION_DIALOG:
                result = (Icon) UIManager.get(stringTable[16]);
                break;
            case JRootPane.WARNING_DIALOG:
                result = IconFactory.getWarningIcon();
                break;
            default:
                break;
        }
        return result;
    }


    @Override
    public Dimension getPreferredSize() {
        String title = getTitleText();
        Font font = getRootPane().getFont().deriveFont(14.0f).deriveFont(Font.BOLD);
        FontMetrics fm = getFontMetrics(font);
        int fw = SwingUtilities.computeStringWidth(fm, title);

        Dimension d = super.getPreferredSize();
        // Width is the 14pt bold title width plus a fixed 88 pixels (55 + 9 + 24), so a 120-pixel
        // title asks for 208; the height comes from TitleBarLayout through super.
        return new Dimension(fw + 55 + 9 + 24, d.height);
    }

    private void paintTitle(Graphics g, int width, int titleXOffset, String clippedTitle, FontMetrics fm) {

        // The shape's left edge follows the title: text end plus 16, kept at least 50 and at most
        // window width minus 66. Example: xOffset 37 and text 120 wide give 173; in a 400-wide
        // window the cap is 334, so 173 stands.
        int titleWidth = titleXOffset + fm.stringWidth(clippedTitle);
        titleWidth = titleWidth + 16;

        titleWidth = Math.min(Math.max(titleWidth, 50), window.getWidth() - 66);

        Shape titleShape = createTitleShape(g, width, titleWidth);

        g.setColor(UIManager.getColor(stringTable[36]));
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // First pass paints the shape in the style's border colors.
        GradientPaintUtils.paintShape(this, g, getBorderColorKey(), titleShape);

        // white copy of the shape one pixel lower
        Shape oldClip = g.getClip();
        // Bounds of the clip on entry, reused after restoring it to limit the background pass.
        Rectangle r = oldClip.getBounds();
        // The white copy is clipped below y 8, so only the lower curved edge shows as a one-pixel
        // highlight.
        g.clipRect(0, 8, getWidth(), getHeight());
        g.translate(0, 1);
        GradientPaintUtils.paintShape(this, g, new Color[]{CustomMetalLookAndFeel.getWhite(), CustomMetalLookAndFeel.getWhite()}, titleShape);
        // The translation must be undone before the clip is restored, or later passes would be
        // offset.
        g.translate(0, -1);
        g.setClip(oldClip);

        // Starting at y 1 leaves the top row from the border pass visible.
        g.clipRect(0, 1, r.width + 1, r.height + 1);
        Color[] colors = (Color[]) UIManager.get(getBackgroundKey());
        // Third pass fills the shape with the style's background colors read from UIManager as a
        // Color[].
        GradientPaintUtils.paintShape(this, g, colors, titleShape);
        g.setClip(oldClip);

        Window w = getWindow();
        boolean isActive = (w == null) ? true : w.isActive();

        // do not draw top gradient for custom frames
        if (isActive && !isCustomFrame()) {
            int gLength = -100;
            int borderHeight = 5;

            // The two values arrive as the start coordinates of paintBorderGradient.
            paintBorderGradient(g, gLength, borderHeight, titleWidth, titleShape);
        }

        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
    }

    // Strokes the top edge of the title shape five times to build a highlight: a gradient line,
    // white one pixel up-left, a translucent copy, white another pixel up, then a faint copy. Each
    // LinearGradientPaint has three fractions, so the UIManager Color[] under entry 32 must hold
    // exactly three colors.
    private void paintBorderGradient(Graphics g, int startX, int startY, int titleWidth, Shape titleShape) {

        Graphics2D g2 = (Graphics2D) g;
        Shape oldClip = g.getClip();
        // Limits drawing to just past the path's end so no stray pixels land right of the curve.
        g.clipRect(0, 0, titleWidth + 14, 100);

        GeneralPath wideClip = new GeneralPath();

        wideClip.moveTo(0, 6);
        wideClip.lineTo(titleWidth + 2, 6);
        // 38 / 2 is integer 19 and 14 / 2 is 7; for titleWidth 200 the stroke runs from (202, 6)
        // via control (213, 6) to (219, 20), along the first curve of createTitleShape.
        wideClip.quadTo((titleWidth + 38 / 2) - 6, 6, (titleWidth + 38 / 2), 13 + 14 / 2);

        Color[] selectionBackground = (Color[]) UIManager.get(stringTable[32]);

        LinearGradientPaint paint2 = new LinearGradientPaint(new Point2D.Float(0, 0), new Point2D.Float(titleWidth + 24, 0),
                new float[]{0, 0.34f, 1},
                selectionBackground);
        g2.setPaint(paint2);
        g2.draw(wideClip);

        g2.translate(-1, -1);
        g2.setColor(CustomMetalLookAndFeel.getWhite());
        g2.draw(wideClip);

        int alpha1;
        Color[] shadowColor1;
        Color[] shadowColor2;

        // Dialogs get a weaker shadow: alpha 90 instead of 130 out of 255.
        alpha1 = isDialogRoot() ? 90 : 130;

        shadowColor1 = new Color[]{GraphicsUtil.withAlpha(selectionBackground[0], alpha1),
                GraphicsUtil.withAlpha(selectionBackground[1], alpha1),
                GraphicsUtil.withAlpha(selectionBackground[2], alpha1)};

        LinearGradientPaint shadowGradient = new LinearGradientPaint(new Point2D.Float(0, 0), new Point2D.Float(titleWidth + 24, 0),
                new float[]{0, 0.34f, 1},
                new Color[]{shadowColor1[0], shadowColor1[1], shadowColor1[2]}
        );
        g2.setPaint(shadowGradient);
        g2.draw(wideClip);
        g2.translate(0, -1);
        g2.setColor(CustomMetalLookAndFeel.getWhite());
        g2.draw(wideClip);


        // Last stroke is very faint: alpha 9 for dialogs and 14 otherwise, applied to the first
        // shadow colors.
        alpha1 = isDialogRoot() ? 9 : 14;
        shadowColor2 = new Color[]{GraphicsUtil.withAlpha(shadowColor1[0], alpha1),
                GraphicsUtil.withAlpha(shadowColor1[1], alpha1),
                GraphicsUtil.withAlpha(shadowColor1[2], alpha1)};
        LinearGradientPaint shadowGradient2 = new LinearGradientPaint(new Point2D.Float(0, 0), new Point2D.Float(titleWidth + 24, 0),
                new float[]{0, 0.34f, 1},
                new Color[]{shadowColor2[0], shadowColor2[1], shadowColor2[2]}
        );
        g2.setPaint(shadowGradient2);
        g2.draw(wideClip);
        // Translations so far total (-1, -2); this returns the graphics to its starting origin
        // before the clip is restored.
        g2.translate(1, 2);
        g2.setClip(oldClip);
    }

    private String getBorderColorKey() {
        // Warning and error dialogs have their own key; frames and all other dialogs share entry
        // 1. Used both for the shape's border pass and the close cross color.
        int decorationStyle = getDecorationStyle();
        if (decorationStyle == JRootPane.WARNING_DIALOG) {
            return stringTable[2];
        }
        if (decorationStyle == JRootPane.ERROR_DIALOG) {
            return stringTable[0];
        }

        return stringTable[1];
    }

    private String getBackgroundKey() {
        // Same split as getBorderColorKey, for the shape's background fill.
        int decorationStyle = getDecorationStyle();
        if (decorationStyle == JRootPane.WARNING_DIALOG) {
            return stringTable[34];
        }
        if (decorationStyle == JRootPane.ERROR_DIALOG) {
            return stringTable[33];
        }

        return stringTable[35];
    }

    private Shape createTitleShape(Graphics g, int width, int titleWidth) {
        // Example with titleWidth 200 and width 500: outline (-2,0), (-2,6), (200,6), curve to
        // (219,20), curve via (226,29) to (238,27), line to (500,27), up to (500,0), closed. It
        // covers a 6-pixel band above the title and the full 27-pixel height right of titleWidth +
        // 38.
        GeneralPath wideClip = new GeneralPath();
        wideClip.moveTo(-2, 0);
        wideClip.lineTo(-2, 6);
        wideClip.lineTo(titleWidth, 6);
        wideClip.quadTo((titleWidth + 38 / 2) - 6, 6, (titleWidth + 38 / 2), 13 + 14 / 2);
        wideClip.quadTo((titleWidth + 38 / 2) + 7, 13 + 14 + 2, (titleWidth + 38), 13 + 14);
        wideClip.lineTo(width, 13 + 14);
        wideClip.lineTo(width, 0);
        wideClip.closePath();
        return wideClip;
    }

    private class MaximizeAction extends AbstractAction {
        /**
         * Decoded once per class; the constructor resolves it through TitleBar's getLocale, since
         * AbstractAction has no locale of its own.
         */
        private static final String labelKey = decode("\026X<Ff\017T<Ko\013\\&B$6\\0Ng2G-sc/Q-", new int[]{91, 61, 72, 39, 10});

        public MaximizeAction() {
            // The UIManager string becomes the action's name; buttons then clear their text so
            // only icons show.
            super(UIManager.getString(labelKey, getLocale()));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            maximize();
        }
    }

    private class MinimizeAction extends AbstractAction {
        /**
         * Resource key for the action name, decoded once per class with its own five-value key.
         */
        private static final String labelKey = decode("hi\003'kqe\003*bum\031#)Lo\030(nCu#/sIi", new int[]{37, 12, 119, 70, 7});

        public MinimizeAction() {
            super(UIManager.getString(labelKey, getLocale()));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            minimize();
        }
    }


    private class CloseAction extends AbstractAction {
        /**
         * Resource key for the action name, decoded once per class with its own five-value key.
         */
        private static final String labelKey = decode("\025$(\021`\014((\034i\010 2\025\";-3\003i\014((\034i", new int[]{88, 65, 92, 112, 12});

        public CloseAction() {
            super(UIManager.getString(labelKey, getLocale()));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            dispatchClose();
        }
    }

    private class RestoreAction extends AbstractAction {
        /**
         * Resource key for the action name, decoded once per class with its own five-value key.
         */
        private static final String labelKey = decode("g\000R W~\014R-^z\004H$\025X\000U5TX\000r(OF\000", new int[]{42, 101, 38, 65, 59});

        public RestoreAction() {
            super(UIManager.getString(labelKey, getLocale()));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            restore();
        }
    }

    private class SystemMenuBar extends JMenuBar {
        /**
         * Icon key read on every paint, so a UIManager change shows on the next repaint.
         */
        private static final String iconKey = decode("\020PwVF#Q}\014w2OtKu#KqMx\013\\wL", new int[]{66, 63, 24, 34, 22});

        @Override
        public void paint(Graphics g) {
            // Replaces all normal menu bar painting without calling super: an optional background
            // fill and the icon at the origin, with no menu text or border.
            if (isOpaque()) {
                g.setColor(getBackground());
                g.fillRect(0, 0, getWidth(), getHeight());
            }

            Icon icon = UIManager.getIcon(iconKey);
            if (icon != null) {
                icon.paintIcon(this, g, 0, 0);
            }
        }

        @Override
        public Dimension getMinimumSize() {
            // Minimum equals preferred so layouts cannot shrink the bar below 18 by 18.
            return getPreferredSize();
        }

        @Override
        public Dimension getPreferredSize() {
            // Enlarges either dimension to the 18-pixel floor while keeping anything bigger.
            Dimension size = super.getPreferredSize();
            return new Dimension(Math.max(MIN_BAR_WIDTH, size.width),
                    Math.max(size.height, MIN_BAR_HEIGHT));
        }
    }

    private class TitleBarLayout implements LayoutManager {
        @Override
        public void addLayoutComponent(String name, Component c) {
        }

        @Override
        public void removeLayoutComponent(Component c) {
        }

        /**
         * Returns a square; only the height matters, since TitleBar.getPreferredSize replaces the
         * width.
         */
        @Override
        public Dimension preferredLayoutSize(Container c) {
            int height = getPreferredBarHeight();
            return new Dimension(height, height);
        }

        @Override
        public Dimension minimumLayoutSize(Container c) {
            return preferredLayoutSize(c);
        }

        private int getPreferredBarHeight() {
            // Example: a root font 16 pixels high gives 30; the 18-pixel FRAME floor only matters
            // for very small fonts.
            int height = rootPane.getFontMetrics(rootPane.getFont()).getHeight();

            height += 14;

            int mini = 0;
            if (TitleBar.this.getDecorationStyle() == JRootPane.FRAME) {
                mini = 18;
            }
            return Math.max(height, mini);

        }

        /**
         * Places the menu bar at the leading edge and the buttons from the trailing edge inward,
         * all at y 5 and sized to the close icon, or 18 by 18 without one. Example in a
         * left-to-right bar 400 wide with a 16-pixel icon: close at x 379, toggle at 353 when
         * attached and maximizing is supported, minimize at 335.
         */
        @Override
        public void layoutContainer(Container c) {

            boolean leftToRight = (window == null) ?
                    getRootPane().getComponentOrientation().isLeftToRight() : window.
                    getComponentOrientation().isLeftToRight();

            int w = getWidth();
            int buttonY = 5;
            int buttonX;
            int buttonHeight;
            int buttonWidth;

            if (closeButton != null && closeButton.getIcon() != null) {
                buttonHeight = closeButton.getIcon().getIconHeight();
                buttonWidth = closeButton.getIcon().getIconWidth();

                if (TitleBar.tamperCount != 0) {
                    buttonHeight = 18;
                    buttonWidth = 18;
                }
            } else {
                buttonHeight = 18;
                buttonWidth = 18;
            }

            int xOffset = 6;
            int iconXOffset = leftToRight ? xOffset : w - buttonWidth - xOffset;

            if (menuBar != null) {
                menuBar.setBounds(iconXOffset, buttonY, buttonWidth, buttonHeight);
            }

            if (leftToRight) {
                buttonX = w;
            } else {
                buttonX = 0;
            }

            buttonX += -5 - buttonWidth;
            if (closeButton != null) {
                closeButton.setBounds(buttonX, buttonY, buttonWidth, buttonHeight);
            }

            if (getDecorationStyle() == JRootPane.FRAME) {
                if (Toolkit.getDefaultToolkit().isFrameStateSupported(Frame.MAXIMIZED_BOTH)) {
                    if (toggleButton.getParent() != null) {
                        // 10-pixel gap between close and toggle.
                        buttonX += -10 - buttonWidth;
                        toggleButton.setBounds(buttonX, buttonY, buttonWidth, buttonHeight);
                    }
                }

                if (minimizeButton != null && (minimizeButton.getParent() != null)) {
                    // 2-pixel gap between toggle and minimize.
                    buttonX += -2 - buttonWidth;
                    minimizeButton.setBounds(buttonX, buttonY, buttonWidth, buttonHeight);
                    if (!leftToRight) {
                        buttonX += buttonWidth;
                    }
                }
            }

            // Each layout pass increments this class's counter while WidgetConfig's counter is
            // nonzero.
            if (WidgetConfig.tamperCount != 0) {
                int bb = TitleBar.tamperCount;
                ++bb;
                TitleBar.tamperCount = bb;
            }
        }
    }

    private class TitleChangeListener implements PropertyChangeListener {
        /**
         * Property names compared against each event, decoded with their own key; entry 2 is
         * encoded identically to entry 0, so the root-pane repaint below runs whenever the first
         * check matched entry 0.
         */
        private static final String[] stringTable;

        static {
            int[] key = {120, 65, 70, 82, 87};
            String[] encoded = {"\012$5;-\031#*7", "\033.+\"8\026$(&\030\012(#<#\0315/=9", "\012$5;-\031#*7", "\014(2>2", "\0135'&2"};
            stringTable = new String[encoded.length];
            for (int i = 0; i < encoded.length; i++) {
                stringTable[i] = decode(encoded[i], key);
            }
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {

            String property = evt.getPropertyName();

            if (stringTable[0].equals(property)
                    || stringTable[4].equals(property)) {

                Frame frame = TitleBar.this.getFrame();
                if (frame != null) {
                    // Forced so buttons and actions are reapplied even when the frame's extended
                    // state equals the cached one.
                    applyWindowState(frame.getExtendedState(), true);
                }

                if (stringTable[2].equals(property)) {
                    getRootPane().repaint();
                }
                if (TitleBar.tamperCount == 0) {
                    return;
                }
            }
            if (stringTable[3].equals(property)) {
                // Only this component is repainted for this property.
                repaint();
                if (TitleBar.tamperCount == 0) {
                    return;
                }

            }

            if (stringTable[1].equals(property)) {
                // Revalidated as well as repainted because this property can change the bar's
                // size.
                revalidate();
                repaint();
            }
        }
    }

    // Activation drives setActive, which updates the buttons' client properties and repaints the
    // root pane.
    private class WindowActivationListener extends WindowAdapter {


        @Override
        public void windowActivated(WindowEvent ev) {
            setActive(true);
        }

        @Override
        public void windowDeactivated(WindowEvent ev) {
            setActive(false);
        }
    }
}
