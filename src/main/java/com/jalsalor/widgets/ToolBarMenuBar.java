/*
 * Builds a Swing menu bar that stacks wrapped rows of menus above a toolbar row, keeps a logo at
 * the trailing edge with an optional banner beside it, and paints layered gradient regions under
 * them. The constructor installs MenuBarLayout and adds the logo and toolbar. The layout then
 * places children by type, wraps menus against the root pane's width, and stores the width the
 * toolbar may use as a client property on the toolbar before reading its height. paintComponent
 * hands the same logo and toolbar to the static paintBackground, whose region widths come from the
 * toolbar's current width and the application name's width. Turning overflow on puts the toolbar
 * inside a ToolBarWrapper, which both the layout and the painting width calculation recognize;
 * keys for UI defaults and client properties are kept XOR-scrambled and restored when the class
 * loads.
 */
package com.jalsalor.widgets;

import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.laf.util.GradientPaintUtils;
import com.jalsalor.laf.util.GraphicsUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Shape;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JRootPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * A menubar for applications that integrates menu functions, toolbar functions and also serves as the optional
 * application banner.
 * <p>
 * It is responsible for positioning the menus, the toolbar, the logo and the optional banner component within its
 * range.
 * <p>
 * It can optionally wrap its toolbar-component in a {@link ToolBarWrapper} to handle overflowing contents.
 *
 * @see MenuBarLayout
 */
public class ToolBarMenuBar extends JMenuBar {
    /**
     * unscramble restores these keys when the class loads. Index 0 keys the toolbar wrapping flag,
     * index 1 a menu-bar property checked by computeAvailableWidth, and index 2 the UI-defaults
     * entry for the default logo icon.
     */
    private static final String[] stringTable = {unscramble("eS:\026\002pN\002\010!aL<\024'"),
        unscramble("eS:\026\002pN\005\010%wY'\010%uk<\0364y"), unscramble("CS:\016\020pR0T,~[:3#~R")};
    /**
     * Two-stop gradient, light grey to the look-and-feel white, that paintBackground spreads
     * across the band above the toolbar row.
     */
    public static final Color[] backgroundColors =
        {new Color(242, 242, 242), CustomMetalLookAndFeel.getWhite()};
    /**
     * This color and the ones below come from UI defaults in the static block, so they reflect the
     * defaults present when the class first loads.
     */
    private static final Color shadowColor;
    private static final Color outlineColor, firstRegionColors[], secondRegionColors[], shadowLayerColors[];
    /**
     * Shared with MenuBarLayout through getLogoLabel; it is transparent so the painted background
     * shows behind the icon.
     */
    private JLabel logoLabel = new JLabel();
    /**
     * When overflow is enabled this toolbar is added inside a ToolBarWrapper instead of directly
     * to the bar.
     */
    private JToolBar toolBar;
    /**
     * Starts false, so the no-argument constructor's call to setToolBarOverflowEnabled(true)
     * counts as a change and installs the wrapper.
     */
    private boolean toolBarOverflowEnabled = false;
    private Component optionalBannerComponent;
    /**
     * Held in a field so the overflow flag and banner component can be pushed to it later.
     */
    private MenuBarLayout layout = new MenuBarLayout();

    static {// read colors from the UI defaults
        // The region entries are cast to Color[], so those defaults must hold color arrays; a
        // value of another type makes the cast throw during class initialization.
        shadowColor = UIManager.getColor(unscramble("ES:\026\002pN{\011(pX:\015"));
        outlineColor = UIManager.getColor(unscramble("ES:\026\002pN{\030/cX0\010\003~P:\010"));
        firstRegionColors = (Color[]) UIManager.get(unscramble("ES:\026\002pN{\030!rW2\010/dR1=2pX<\037.e"));
        secondRegionColors = (Color[]) UIManager.get(unscramble("ES:\026\002pN{\011%rS;\036!cE\022\010!uU0\0244"));
        // Four greys with alpha falling from 48 to 5, which paintShadow uses for successive
        // outline copies that fade outward.
        shadowLayerColors = new Color[]{
            new Color(100, 100, 100, 48),
            new Color(100, 100, 100, 24),
            new Color(100, 100, 100, 12),
            new Color(100, 100, 100, 5)};
    }

    // reverses the XOR scrambling of the string constants
    private static String unscramble(String text) {
        // Each character is XORed with one of five fixed keys, picked by its position modulo 5.
        // The result is interned so that equal keys share one instance.
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 17;
                    break;
                case 1:
                    key = 60;
                    break;
                case 2:
                    key = 85;
                    break;
                case 3:
                    key = 122;
                    break;
                default:
                    key = 64;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    // ------------------------------------------------ CONSTRUCTORS ------------------------------------------------

    public ToolBarMenuBar(Icon icon, JToolBar toolBar) {

        // The layout is installed before any add; menu placement follows child order, while the
        // logo and toolbar are found through the getters.
        setLayout(layout);
        setBackground(Color.WHITE);
        add(logoLabel);
        setLogoIcon(icon);
        logoLabel.setOpaque(false);
        this.toolBar = toolBar;
        add(toolBar);

        // A resize changes the width that menus wrap against and the width published to the
        // toolbar, so the bar is revalidated to recompute both.
        this.addComponentListener(
            new ComponentAdapter() {
                public void componentResized(ComponentEvent e) {
                    revalidate();
                }
            });
    }

    public ToolBarMenuBar(JToolBar toolBar) {
        // Uses the icon stored in the UI defaults under stringTable[2]; overflow stays disabled,
        // so the toolbar is added directly.
        this(createDefaultIcon(), toolBar);
    }

    public ToolBarMenuBar() {
        // Starts with an empty toolbar and then switches overflow on, so this form begins with the
        // toolbar wrapped and 24 pixels reserved by the layout.
        this(createDefaultIcon(), new JToolBar());
        setToolBarOverflowEnabled(true);
    }

    /**
     * Painted by paintApplicationName; null paints no name. The setter does not repaint, so a new
     * name appears at the next paint.
     */
    private String applicationName = null;

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    /**
     * JComponent paints children after paintComponent, so the menus, logo and toolbar draw on top
     * of this background.
     */
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        paintBackground(g, this, toolBar, logoLabel, applicationName);
    }

    private static final int menuBarHeight = 24;

    /**
     * Layers are drawn in this order: bevel band, first region with outline, second region, name,
     * toolbar fill, shadow; the fill must follow the regions so it covers them. Example: width
     * 800, logo 60, toolbar 300 wide, name 100 wide gives greyWidth1 = max(300, 296) = 300,
     * greyWidth2 = max(468, 530) = 530 and greyWidth3 = 681, so nothing is clamped.
     */
    public static void paintBackground(Graphics g,
                                       JComponent menuBar,
                                       JToolBar toolBar,
                                       JComponent logoLabel,
                                       String applicationName) {
        // Without a toolbar, or with an empty one, nothing is drawn here.
        if (toolBar == null || toolBar.getComponentCount() == 0) {
            return;
        }

        // Hints are restored at the end so that changes made while painting do not carry over to
        // later use of this Graphics.
        Object oldHints = GraphicsUtil.saveRenderingHints(g);
        int menuBarWidth = menuBar.getWidth();
        int menuBarHeight = menuBar.getHeight();
        // The band spans the full width and stops the toolbar height plus 9 pixels short of the
        // bottom.
        GradientPaintUtils.paintBevelGradient(
            menuBar,
            g,
            backgroundColors,
            0,
            0,
            menuBarWidth,
            menuBarHeight - toolBar.getHeight() - 9);
        // Regions start 3 pixels below the toolbar height; the first one ends 90 pixels plus the
        // logo width short of the right edge.
        int top = 3 + toolBar.getHeight();
        int logoWidth = logoLabel.getWidth();
        Shape background1 = GraphicsUtil.createRegionShape(menuBar, menuBarWidth - 90 - logoWidth, top);
        GradientPaintUtils.paintVerticalGradientShape(menuBar,
            g, firstRegionColors, background1);
        drawOutline((Graphics2D) g, background1);
        // greyWidth1 never drops below a third of the width plus 30.
        int greyWidth1 = Math.max(computeAvailableWidth(menuBar, toolBar), menuBarWidth / 3 + 30);
        int greyWidth2 = Math.max(greyWidth1 + 56 + stringWidth(g, applicationName) + 12,
            menuBarWidth - 210 - logoWidth);
        int greyWidth3 = menuBarWidth - logoWidth - 59;
        boolean alignRight = false;
        // When the second region would come within 59 pixels plus the logo width of the right
        // edge, it is clamped there and the name is drawn 3 pixels lower.
        if (greyWidth2 > greyWidth3) {
            greyWidth2 = greyWidth3;
            alignRight = true;
        }
        Shape background2 = GraphicsUtil.createRegionShape(menuBar, greyWidth2, top);
        GradientPaintUtils.paintVerticalGradientShape(menuBar,
            g, secondRegionColors, background2);
        // The name is painted before the toolbar shape is computed, because an overlapping name
        // narrows that shape.
        boolean appNameOverlaps =
            paintApplicationName(g, menuBar, toolBar, alignRight, logoWidth, greyWidth1, background2, applicationName);
        Shape toolBarOutlineShape = computeToolBarShape(g, menuBar, toolBar, top, greyWidth1, greyWidth2, appNameOverlaps);
        fillBarArea(g, toolBar, toolBarOutlineShape);
        paintShadow(g, menuBarHeight, toolBarOutlineShape);
        GraphicsUtil.restoreRenderingHints(g, oldHints);
    }

    private static void drawOutline(Graphics2D g2, Shape shape) {
        // The shape is redrawn in the shadow color one pixel left and down; the final translate
        // undoes the offset so later drawing is not shifted.
        g2.setColor(outlineColor);
        g2.draw(shape);
        g2.translate(-1, 1);
        g2.setColor(shadowColor);
        g2.draw(shape);
        g2.translate(1, -1);
    }

    private static Shape fillBarArea(Graphics g, JToolBar toolBar, Shape outlineShape) {
        // Uses the toolbar's own background so the toolbar row blends into this shape; the shape
        // is returned unchanged.
        g.setColor(toolBar.getBackground());
        ((Graphics2D) g).fill(outlineShape);
        return outlineShape;
    }

    private static Shape computeToolBarShape(Graphics g, JComponent menuBar, JToolBar toolBar, int top, int greyWidth1, int greyWidth2, boolean appNameOverlaps) {
        // Width is a third of the bar capped by greyWidth2, raised to at least greyWidth1, minus
        // 20; with 800, 530 and 300 this gives max(266, 300) - 20 = 280. An overlapping name
        // instead sets it to the toolbar width minus 33.
        final int tabPaneWidth = Math.min(menuBar.getWidth() / 3, greyWidth2);
        int preferredTabPaneWidth = Math.max(tabPaneWidth, greyWidth1) - 20;
        if (appNameOverlaps) {
            preferredTabPaneWidth = computeAvailableWidth(menuBar, toolBar) - 33;
        }
        return GraphicsUtil.createRegionShape(menuBar, preferredTabPaneWidth, top);
    }

    private static void paintShadow(Graphics g, int height, Shape shape) {
        Shape prevClip = g.getClip();
        // The clip is set in untranslated coordinates to the shape's width, so the shifted copies
        // cannot bleed past its right side.
        g.clipRect(0, 0, (int) shape.getBounds().getWidth(), height);
        g.setColor(shadowLayerColors[0]);
        // Four copies land at cumulative offsets (-1,0), (-2,1), (-3,2) and (-4,3) with fading
        // alpha.
        g.translate(-1, 0);
        ((Graphics2D) g).draw(shape);
        g.setColor(shadowLayerColors[1]);
        g.translate(-1, 1);
        ((Graphics2D) g).draw(shape);
        g.setColor(shadowLayerColors[2]);
        g.translate(-1, 1);
        ((Graphics2D) g).draw(shape);
        g.setColor(shadowLayerColors[3]);
        g.translate(-1, 1);
        ((Graphics2D) g).draw(shape);
        // Sums the four shifts back to the origin before the old clip is restored.
        g.translate(4, -3);
        g.setClip(prevClip);
    }

    // paints the application name; returns whether it runs into the logo area and was therefore moved to the left
    private static boolean paintApplicationName(Graphics g, JComponent menuBar, JToolBar toolBar,
                                                boolean alignRight, int logoWidth, int greyWidth1, Shape secondRegion, String applicationName) {
        if (applicationName != null) {
            final Font originalFont = g.getFont();
            // The name is measured and drawn in a 16-point form of the current font.
            g.setFont(originalFont.deriveFont(16.0f));
            // Starts 48 pixels right of greyWidth1; it overlaps when its end passes the logo's
            // left edge less 22 pixels.
            int appNameXPosition = greyWidth1 + 48;
            int appNameWidth = stringWidth(g, applicationName);
            int logoSpace = 22;
            int appNameMaxX = appNameXPosition + appNameWidth;
            boolean appNameOverlapsRight = appNameMaxX > menuBar.getWidth() - logoWidth - logoSpace;

            // On overlap the start moves left to at most the toolbar width plus 21.
            if (appNameOverlapsRight) {
                appNameXPosition = Math.min(appNameXPosition,
                    computeAvailableWidth(menuBar, toolBar) + 33 - 12);
            }
            int alignUpAmount = alignRight ? 3 : 0;
            g.setColor(CustomMetalLookAndFeel.getBlack());
            // Trimmed to the space between the text's start and the bar's right edge.
            final String fittedString =
                GraphicsUtil.clipText(applicationName, g.getFontMetrics(), menuBar.getWidth() - appNameXPosition,
                    SwingConstants.TRAILING);
            // The black copy sits at the height minus 10 and the white copy one pixel higher,
            // clipped to the second region. Inside that region the name reads white over a black
            // edge; outside it only the black copy shows.
            g.drawString(fittedString, appNameXPosition, menuBar.getHeight() - 9
                - 1 + alignUpAmount);
            g.setColor(CustomMetalLookAndFeel.getWhite());
            Shape beforeClip = g.getClip();
            g.setClip(secondRegion);
            g.drawString(fittedString, appNameXPosition, menuBar.getHeight() - 9
                - 2 + alignUpAmount);
            g.setClip(beforeClip);
            return appNameOverlapsRight;
        } else {
            return false;
        }
    }

    private static int computeAvailableWidth(JComponent menuBar, JToolBar toolBar) {
        // Uses the toolbar's preferred width when the menu bar carries the client property at
        // stringTable[1]; otherwise it uses the wrapper's width when wrapped, or else the
        // toolbar's own width.
        return menuBar.getClientProperty(stringTable[1]) != null ? toolBar
            .getPreferredSize().width : toolBar.getParent() instanceof ToolBarWrapper ? toolBar.getParent().getWidth() : toolBar.getWidth();
    }

    private static int stringWidth(Graphics g, String text) {
        return SwingUtilities.computeStringWidth(
            g.getFontMetrics(g.getFont()), text);
    }

    public void setToolBarOverflowEnabled(boolean toolBarOverflowEnabled) {
        // Only a real change does anything, so repeated calls do not stack wrappers.
        if (toolBarOverflowEnabled != this.toolBarOverflowEnabled) {
            this.toolBarOverflowEnabled = toolBarOverflowEnabled;
            if (this.toolBarOverflowEnabled) {
                remove(toolBar);
                add(new ToolBarWrapper(toolBar));
            }
            // Whenever the toolbar's parent is not this bar, that parent is removed and the
            // toolbar is added back directly.
            if ((!this.toolBarOverflowEnabled || Settings.mode != 0) && toolBar.getParent() != this) {
                remove(toolBar.getParent());
                add(toolBar);
            }
            // While overflow is on, the layout takes 24 pixels off the width it publishes to the
            // toolbar.
            layout.setOverflowReserved(toolBarOverflowEnabled);
            revalidate();
            repaint();
        }
    }

    public void setToolBarWrappingEnabled(boolean toolBarWrappingEnabled) {
        // Only stores the flag as a Boolean client property on the current toolbar; nothing is
        // revalidated, and a toolbar set later does not carry the flag.
        toolBar.putClientProperty(stringTable[0],
            toolBarWrappingEnabled);
    }

    public JLabel getLogoLabel() {
        return logoLabel;
    }

    public JToolBar getToolBar() {
        return toolBar;
    }

    public void setToolBar(JToolBar toolBar) {
        // Passing the same instance does nothing. With overflow on, the old toolbar's parent is
        // removed and the new toolbar is wrapped; otherwise the two toolbars swap directly.
        if (this.toolBar != toolBar) {
            JToolBar oldToolBar = this.toolBar;
            this.toolBar = toolBar;
            if (toolBarOverflowEnabled) {
                remove(oldToolBar.getParent());
                add(new ToolBarWrapper(toolBar));
                if (Settings.mode != 0) {
                    remove(oldToolBar);
                    add(toolBar);
                }
            } else {
                remove(oldToolBar);
                add(toolBar);
            }
            revalidate();
            repaint();
        }
    }

    public void setOptionalBannerComponent(Component optionalBannerComponent) {
        // Passing the same component does nothing; otherwise the previous one is removed and a
        // non-null new one is added.
        if (this.optionalBannerComponent != optionalBannerComponent) {
            if (this.optionalBannerComponent != null) {
                remove(this.optionalBannerComponent);
            }
            if (optionalBannerComponent == null) {
                remove(this.optionalBannerComponent);
                if (Settings.mode != 0) {
                    add(optionalBannerComponent);
                }
            } else {
                add(optionalBannerComponent);
            }
            this.optionalBannerComponent = optionalBannerComponent;
            // The banner becomes the layout's overflowButton, which is placed at the top just left
            // of the logo; null clears that slot.
            layout.setOverflowButton(this.optionalBannerComponent);
            revalidate();
            repaint();
        }
    }

    public Component getOptionalBannerComponent() {
        return optionalBannerComponent;
    }

    public int getMenuCount() {
        // Counts only JMenu children, skipping the logo, toolbar and wrapper; preferredLayoutSize
        // uses this count to cap the number of rows.
        int count = 0;
        for (Component c : getComponents()) {
            if (c instanceof JMenu) {
                count++;
            }
        }
        return count;
    }

    // the menus are the JMenu children, wherever the logo, the toolbar and the banner stand among them
    public JMenu getMenu(int i) {
        // The short-circuit decrements i only for JMenu children. With children logo, toolbar,
        // menuA, menuB, getMenu(1) takes i from 1 to 0 at menuA and returns menuB; a negative or
        // too-large index returns null.
        for (Component c : getComponents()) {
            if ((c instanceof JMenu) && (i-- == 0)) {
                return (JMenu) c;
            }
        }
        return null;
    }

    public void setApplicationIcon(Icon icon) {
    }

    protected static Icon createDefaultIcon() {
        // Null when the UI defaults hold no icon under that key.
        return UIManager.getIcon(stringTable[2]);
    }

    public void setLogoIcon(Icon icon) {
        // The same icon also serves as the disabled icon, so the logo looks the same when the bar
        // is disabled.
        logoLabel.setIcon(icon);
        logoLabel.setDisabledIcon(icon);
    }

    public Icon getLogoIcon() {
        return logoLabel.getIcon();
    }

    /**
     * A specialized Layoutmanager for ToolBarMenuBars.
     * <p>
     * Distributes the menu items such that they don't overlap the toolbar or the optional banner-component.
     * <p>
     * If the menu items don't fit into the available horizontal space, they are wrapped into further lines.
     *
     * @see ToolBarMenuBar
     */
    public static class MenuBarLayout implements LayoutManager {
        /**
         * Read once per layout instance; UIManager.getInt gives 0 when the key holds no Integer.
         * These indices refer to the nested class's own stringTable, which hides the outer one.
         */
        private final int backgroundGap = UIManager.getInt(stringTable[4]);
        private final int labelGap = UIManager.getInt(stringTable[3]);
        /**
         * Extra right margin for the banner, used only by layoutContainer.
         */
        private static final int rightInset = 18;
        public static final int WRAP_MODE = 1, OVERFLOW_MODE = 4;
        /**
         * When set, 24 pixels are taken off the width published to the toolbar.
         */
        private boolean overflowReserved = false;
        /**
         * Matched by identity in layoutContainer.
         */
        private Component overflowButton = null;
        /**
         * unscrambleKey restores these keys. Entries 0 and 2 are the same literal, so findToolBar
         * and findLogoLabel read the same client property; entry 1 names the width property set on
         * the toolbar.
         */
        private static final String[] stringTable =
            {unscrambleKey("=len\035(qOl+;z"), unscrambleKey("(ukk3(afg\010 g~j"), unscrambleKey("=len\035(qOl+;z"),
                unscrambleKey("\004fdw\035(q$n0.lMc/"), unscrambleKey("\004fdw\035(q$n0.l^m/\000myg+")};

        // reverses the XOR scrambling of the string constants
        private static String unscrambleKey(String text) {
            // Uses the same position-cycled XOR as unscramble but a different five-key cycle, so
            // the two tables are not interchangeable.
            char[] chars = text.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 73;
                        break;
                    case 1:
                        key = 3;
                        break;
                    case 2:
                        key = 10;
                        break;
                    case 3:
                        key = 2;
                        break;
                    default:
                        key = 95;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            return new String(chars).intern();
        }

        public void setOverflowReserved(boolean overflowReserved) {
            this.overflowReserved = overflowReserved;
        }

        public void setOverflowButton(Component overflowButton) {
            this.overflowButton = overflowButton;
        }

        /**
         * Children are found by type, by identity or through the getters at layout time, so add
         * constraints are ignored.
         */
        public void addLayoutComponent(String name, Component comp) {
        }

        public void removeLayoutComponent(Component comp) {
        }

        /**
         * Height is the insets plus 5 (or 2 without a populated toolbar), plus the menu rows and
         * the toolbar's preferred height.
         */
        public Dimension preferredLayoutSize(Container container) {
            JMenuBar menuBar = (JMenuBar) container;
            int nChildren = container.getComponentCount();
            Insets insets = container.getInsets();
            int tW = 0;
            int lHeight = labelGap, toolBarHeight = 0, menuLinesHeight = 0;
            JToolBar toolBar = findToolBar(menuBar);
            int numAllMenuItemsWidth = 0;
            int maxMenuItemHeight = 0;
            int rootWidth = 0;
            JRootPane root;
            // Menu wrapping here uses the root pane's inner width, which is 0 until the bar sits
            // in a root pane.
            if ((root = SwingUtilities.getRootPane(container)) != null) {
                Insets rootInsets = root.getInsets();
                rootWidth = (root.getWidth() - rootInsets.left
                    - rootInsets.right);
            }
            JLabel logo = findLogoLabel(menuBar);
            int menuStartX = 0 + insets.left + 1;
            // The width left after the logo, labelGap and 6 pixels. Before a root pane exists this
            // is negative, so each menu counts as a new line.
            final int adjustedMenuBarAvailableWidth =
                rootWidth - insets.right - lHeight
                    - logo.getPreferredSize().width - 6 - menuStartX;
            int lineCount = 1;
            int totalMenuWidth = 0;
            int totalMenuBarPrefWidth = tW + insets.left + insets.right;

            for (int i = 0; i < nChildren; i++) {
                Component c;
                Dimension d = (c = container.getComponent(i))
                    .getPreferredSize();
                if (c instanceof JMenu && c.isVisible()) {
                    numAllMenuItemsWidth += d.width;
                    if (totalMenuWidth + d.width > adjustedMenuBarAvailableWidth) {
                        totalMenuWidth = d.width;
                        ++lineCount;
                        if (Settings.mode != 0) {
                            totalMenuWidth += d.width;
                        }
                    } else {
                        totalMenuWidth += d.width;
                    }
                    maxMenuItemHeight = Math.max(maxMenuItemHeight, d.height);
                }
                if (Settings.mode != 0) {
                    break;
                }
            }
            // Capped at the menu count, because a first menu wider than the limit still raises
            // lineCount; a single menu never yields two rows.
            menuLinesHeight = Math.min(menuBar.getMenuCount(), lineCount)
                * maxMenuItemHeight;
            int labelPrefWidth = logo.getPreferredSize().width;
            int availableWidthForLabel = computeLabelAvailableWidth(container, labelPrefWidth);

            // Takes the width left beside the logo when it exceeds the menus plus labelGap,
            // otherwise the menus plus labelGap, so the preferred width tracks the current width.
            if (availableWidthForLabel > numAllMenuItemsWidth + lHeight) {
                totalMenuBarPrefWidth += availableWidthForLabel;
                if (Settings.mode != 0) {
                    totalMenuBarPrefWidth += numAllMenuItemsWidth + lHeight;
                }
            } else {
                totalMenuBarPrefWidth += numAllMenuItemsWidth + lHeight;
            }

            int yAdd = (toolBar != null && toolBar.getComponentCount() > 0) ? 5 : 2;
            int baseHeight = insets.top + insets.bottom + yAdd;

            // The width the toolbar may use is stored and the toolbar invalidated before its
            // preferred height is read, so that height is computed after the value is set; 714
            // becomes 690 when overflow is reserved.
            if (toolBar != null) {
                int deduction = overflowReserved ? 24 : 0;
                toolBar.putClientProperty(stringTable[1],
                    availableWidthForLabel - deduction);
                toolBar.invalidate();
                toolBarHeight = toolBar.getPreferredSize().height;
            }
            return new Dimension(totalMenuBarPrefWidth, baseHeight + menuLinesHeight
                + toolBarHeight);
        }

        /**
         * The bar never reports a minimum smaller than its preferred size.
         */
        public Dimension minimumLayoutSize(Container container) {
            return preferredLayoutSize(container);
        }

        public void layoutContainer(Container container) {
            JMenuBar menuBar = (JMenuBar) container;
            int nChildren = container.getComponentCount();
            Insets insets = container.getInsets();
            Dimension size = container.getSize();
            boolean leftToRight = container.getComponentOrientation()
                .isLeftToRight();

            JLabel logo = findLogoLabel(menuBar);
            int lHeight = labelGap;
            // Left-to-right menus flow from insets.left + 1 up to boundaryX, which stops labelGap,
            // the logo width and 6 pixels short of the right inset; right-to-left menus flow
            // leftward down to insets.left + labelGap.
            int currentX = leftToRight ? insets.left + 1
                : size.width - insets.right;
            int endX = currentX;
            // Example: width 400, no insets, labelGap 10 and a 60-pixel logo give a boundaryX of
            // 324. Menus of 150, 150 and 150 land at x 1 and 151, and the third starts a new row
            // at x 1.
            int boundaryX = leftToRight ? size.width
                - insets.right - lHeight
                - logo.getPreferredSize().width - 6 : insets.left
                + lHeight;
            Dimension labelPref;
            labelPref = logo.getPreferredSize();

            // Placed first so the banner placement below can use the logo's actual width.
            positionLabel(container, leftToRight, logo);
            int currentY = insets.top;
            int lineHeight = 0;
            for (int i = 0; i < nChildren; i++) {
                Component c = container.getComponent(i);
                Dimension d = c.getPreferredSize();
                // A child that has been placed leaves this labeled block with break placed,
                // skipping the remaining type checks.
                placed:
                {
                    if (c instanceof JMenu && c.isVisible()) {
                        if (leftToRight) {
                            // The currentX == endX test places the first menu of a row even when
                            // that menu alone exceeds boundaryX.
                            if (currentX + d.width <= boundaryX || currentX == endX) {
                                lineHeight = Math.max(d.height, lineHeight);
                                c.setLocation(currentX, currentY);
                                currentX += d.width;
                                c.setSize(d);
                                if (Settings.mode == 0) {
                                    break placed;
                                }
                            }
                            // A menu that does not fit drops by the current row height and starts
                            // the next row at the start edge.
                            currentY += lineHeight;
                            lineHeight = d.height;
                            c.setLocation(endX, currentY);
                            currentX = endX + d.width;
                            c.setSize(d);
                            if (Settings.mode == 0) {
                                break placed;
                            }
                        }
                        // Right-to-left mirrors this, placing each menu left of the previous one.
                        if (currentX - d.width >= boundaryX) {
                            lineHeight = Math.max(d.height, lineHeight);
                            currentX = currentX - d.width;
                            c.setLocation(currentX, currentY);
                            c.setSize(d);
                            if (Settings.mode == 0) {
                                break placed;
                            }
                        }
                        currentY += lineHeight;
                        lineHeight = d.height;
                        currentX = endX - d.width;
                        c.setLocation(currentX, currentY);
                        c.setSize(d);
                        if (Settings.mode == 0) {
                            break placed;
                        }
                    }
                    // Sits on the bottom edge, 4 pixels in for left-to-right; its width is its
                    // preferred width capped at the width left beside the logo.
                    if (c instanceof JToolBar || c instanceof ToolBarWrapper) {
                        if (leftToRight) {
                            c.setLocation(insets.left + 4, size.height
                                - insets.bottom - d.height);
                            if (Settings.mode != 0) {
                                c.setLocation(insets.left, size.height - insets.bottom
                                    - d.height);
                            }
                        } else {
                            c.setLocation(insets.left, size.height - insets.bottom
                                - d.height);
                        }
                        int availableWidth = computeLabelAvailableWidth(container, labelPref.width);
                        c
                            .setSize(
                                d.width <= availableWidth ? d.width
                                    : availableWidth, d.height);
                        if (Settings.mode == 0) {
                            break placed;
                        }
                    }
                    // The right edge stops two right insets, rightInset, labelGap and the logo
                    // width short of the bar's edge; the top is backgroundGap below the top inset.
                    if (c == overflowButton) {
                        c
                            .setLocation(size.width
                                - insets.right
                                - d.width
                                - insets.right
                                - rightInset
                                - labelGap
                                - logo
                                .getWidth(), insets.top
                                + backgroundGap);
                        c.setSize(d);
                    }
                }

                if (Settings.mode != 0) {
                    break;
                }
            }
        }

        private void positionLabel(Container container, boolean leftToRight,
                                   JLabel logo) {
            Insets insets = container.getInsets();
            Dimension containerSize;
            containerSize = container.getSize();
            Dimension logoSize = logo.getPreferredSize();
            if (leftToRight) {
                int logoY;
                // Falls back to vertical centering when the logo would run past the bar's bottom;
                // in left-to-right the logo is right-aligned, labelGap in from the right inset.
                logoY = insets.top + backgroundGap;
                if (logoY + logo.getPreferredSize().height > container
                    .getHeight()) {
                    logoY = container.getHeight() / 2
                        - logo.getPreferredSize().height / 2;
                }
                logo.setLocation(containerSize.width - insets.right
                    - logoSize.width - labelGap, logoY);
                if (Settings.mode != 0) {
                    logo.setLocation(insets.left + labelGap, insets.top
                        + backgroundGap);
                }
            } else {
                // Right-to-left puts the logo at the left, with no centering fallback.
                logo.setLocation(insets.left + labelGap, insets.top
                    + backgroundGap);
            }

            logo.setSize(logoSize);
        }

        protected JToolBar findToolBar(JMenuBar menuBar) {
            // Any other JMenuBar must carry a ToolBarEntry under stringTable[0]; without one, the
            // lookup dereferences null and throws.
            if (menuBar instanceof ToolBarMenuBar) {
                return ((ToolBarMenuBar) menuBar).getToolBar();
            } else {
                return ((ToolBarEntry) menuBar
                    .getClientProperty(stringTable[0]))
                    .getToolBar();
            }
        }

        protected JLabel findLogoLabel(JMenuBar menuBar) {
            // The same client-property requirement applies as in findToolBar.
            if (menuBar instanceof ToolBarMenuBar) {
                return ((ToolBarMenuBar) menuBar).getLogoLabel();
            } else {
                return ((ToolBarEntry) menuBar
                    .getClientProperty(stringTable[2]))
                    .getLabel();
            }
        }

        private int computeLabelAvailableWidth(Container menuBar, int labelWidth) {
            Insets shim = menuBar.getInsets();
            // Example: width 800, no insets, a 60-pixel logo and labelGap 10 give 800 - 60 - 4 -
            // 10 - 12 = 714.
            return menuBar.getWidth() - shim.left - shim.right
                - labelWidth - 4 - labelGap - 12;
        }
    }
}
