/*
 * Installs a Metal-based Swing look and feel. Its initialize method swaps in the ColorPalette
 * theme and hooks the instance into keyboard, UIManager and toolkit events, and its init*Defaults
 * overrides fill the defaults tables with borders, colors, fonts, icons and input maps keyed by
 * entries of a string table decoded when the class loads. Shared static state links the pieces:
 * renderingHints is built in initialize and merged into each Graphics2D by applyRenderingHints,
 * currentSize tracks the font-size delta that scaleFontDefaults adds to every font resource before
 * all window trees are refreshed, and changeSupport reports those size changes to theme listeners.
 * Most static helpers expect initialize to have run first, and uninitialize detaches the listeners
 * and restores the default Metal theme. Disabled icons are drawn as gray images through a
 * luminance filter, and key events that an editing table leaves unconsumed are forwarded to its
 * combo box or spinner editor.
 */
package com.jalsalor.laf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.image.FilteredImageSource;
import java.awt.image.RGBImageFilter;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.SwingPropertyChangeSupport;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.DimensionUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.IconUIResource;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;
import com.jalsalor.laf.borders.TableCellEditorBorder;
import com.jalsalor.laf.borders.ClearFilterBorder;
import com.jalsalor.laf.borders.ColorModelBorder;
import com.jalsalor.laf.borders.ButtonBorder;
import com.jalsalor.laf.borders.PanelBorder;
import com.jalsalor.laf.borders.EditorBorder;
import com.jalsalor.laf.borders.RootPaneBorder2;
import com.jalsalor.laf.borders.RoundRectBorder;
import com.jalsalor.laf.borders.SelectionBorder;
import com.jalsalor.laf.borders.ToolbarBorder;
import com.jalsalor.laf.painters.FillPainter;
import com.jalsalor.laf.painters.BorderPainter;
import com.jalsalor.laf.scrollbar.ScrollPaneBorder;
import com.jalsalor.laf.table.ClearFilterPanel;
import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.Borders;
import com.jalsalor.widgets.WidgetConfig;
import com.jalsalor.widgets.icons.ArrowIcon;
import com.jalsalor.widgets.icons.CenteredIcon;
import com.jalsalor.widgets.icons.DefaultIcons;
import com.jalsalor.widgets.icons.IconFactory;
import com.jalsalor.widgets.icons.SampleIcon;
import com.jalsalor.widgets.text.ValidationTarget;
import com.jalsalor.widgets.util.ComponentUtils;
import com.jalsalor.widgets.util.ImageUtil;
import com.jalsalor.widgets.util.Messages;
import com.jalsalor.widgets.util.PaletteColors;
import com.jalsalor.widgets.util.PlatformUtil;
import com.jalsalor.widgets.util.ThemeUtil;

/**
 * This is a class for overriding the default Metal look and feel's default skin.
 */
public class CustomMetalLookAndFeel extends MetalLookAndFeel implements KeyEventPostProcessor, PropertyChangeListener {

   /**
    * Both are assigned at the very end of the static initializer, after the string table is
    * decoded. label holds the same decoded entry that getName returns, and defaultFontFamily is
    * the logical Dialog family, which every Java runtime provides.
    */
   public static final String label, defaultFontFamily;

   /**
    * Records the last value passed to setTextAntialiasing. isTextAntialiasing returns it even when
    * the platform antialiases text itself and no hint was stored.
    */
   private static boolean enabled;
   /**
    * Running font-size delta in points, relative to the fonts the defaults held when they were
    * built. It changes only through increaseFontSizeDelta, setFontSizeDelta and uninitialize.
    * uninitialize zeroes it without shrinking any fonts back.
    */
   private static int currentSize;
   /**
    * Hints merged into every Graphics2D passed to applyRenderingHints. The map is created empty in
    * initialize, gets the text-antialias hint from setTextAntialiasing, and is wholly replaced by
    * desktop hints in updateRenderingHints. It stays null until initialize runs.
    */
   private static RenderingHints renderingHints;
   /**
    * Cached by getUiDefaultsListener so that uninitialize can remove exactly the instance that
    * initialize added. Because the field is static, one refresher is shared by every instance of
    * this look and feel.
    */
   private static PropertyChangeListener defaultsListener;
   /**
    * Registry for theme listeners. It exists only between initialize and uninitialize. While it is
    * null, addThemeListener, removeThemeListener and fireSizeChange do nothing. Each initialize
    * makes a new one, so listeners added before a reinstall are not carried over.
    */
   private static SwingPropertyChangeSupport changeSupport;
   /**
    * Application-wide frame reference, kept only through setMainFrame and getMainFrame. Nothing in
    * this class clears it, not even uninitialize.
    */
   private static JFrame mainFrame;
   /** When non-zero, several methods skip their early returns and loop only once. */
   public static int guard;
   /**
    * Decoded once in the static block at the end of the class. Every defaults key and many color,
    * resource and property names below are fixed indices into this array, so inserting or
    * reordering encoded entries shifts which key receives which value.
    */
   private static final String[] strings;

   // Maps pixel luminance onto the range [min, max] to produce a gray image.
   private static class BrightnessFilter extends RGBImageFilter {
      /**
       * Lowest gray level the filter can produce. It is added after the luminance has been scaled.
       */
      private float offset;
      /**
       * Output span per input level, (max - min) / 255, so luminance 0 maps near min and luminance
       * 255 maps near max.
       */
      private float scale;

      /**
       * With the arguments getDisabledIcon uses, min 180 and max 245, offset becomes 180 and scale
       * becomes 65 / 255, about 0.2549. Every output pixel therefore lands in the light-gray band
       * from 180 to 245.
       */
      BrightnessFilter(int min, int max) {
         // filterRGB ignores x and y, so the result depends only on the color. That lets
         // RGBImageFilter transform an indexed image's palette once instead of filtering every
         // pixel.
         canFilterIndexColorModel = true;
         offset = min;
         final int range = max - min;
         // The int range is divided by a float, so the division keeps its fraction. An integer
         // division 65 / 255 would give 0 and flatten every pixel to min.
         scale = range / 255f;
      }

      @Override
      public int filterRGB(int x, int y, int in) {
         // The weights 0.2125, 0.7154 and 0.0721 are the Rec. 709 luminance coefficients. They sum
         // to 1, so gray stays within 0.5 to 255.5 including the rounding term. Pure white gives
         // 255.5, which times 0.2549 plus 180 truncates to 245. Pure black gives 0.5, which
         // truncates to 180.
         final float gray = 0.2125f * ((in >> 16) & 0xff) + // r
               0.7154f * ((in >> 8) & 0xff) + // g
               0.0721f * ((in >> 0) & 0xff) + // b
               0.5f; // rounding
         // The Math.min cap matters when max is 255, where the rounding term could push the value
         // to 256. The int cast truncates, which together with the 0.5 added above rounds to the
         // nearest level.
         final int out = Math.min(255, (int) (gray * scale + offset));
         // Alpha is copied unchanged, so transparent parts of an icon stay transparent. Writing
         // the same level into red, green and blue yields a neutral gray.
         return (in & 0xff000000) | (out << 16) | (out << 8) | (out << 0);
      }
   }

   /**
    * UIManager is given only the class name, so it creates a fresh instance by reflection and
    * calls initialize before reading its defaults. Any failure is printed and swallowed, and the
    * previous look and feel stays installed.
    */
   public static void installLookAndFeel() {
      try {
         final String className = CustomMetalLookAndFeel.class.getName();
         // The name comes from the class object rather than a literal, so it stays correct if the
         // class is moved or renamed.
         UIManager.setLookAndFeel(className);
      } catch (Exception e) {
         // Callers get no signal of failure; they can only compare UIManager.getLookAndFeel
         // afterwards.
         e.printStackTrace();
      }
   }

   /**
    * Stores the frame in a static field. The reference outlives uninitialize and any later
    * look-and-feel switch.
    */
   public static void setMainFrame(JFrame frame) {
      mainFrame = frame;
   }

   public static JFrame getMainFrame() {
      return mainFrame;
   }

   @Override
   public void initialize() {
      // Metal's own initialization runs first so that the overrides below replace its settings
      // rather than being replaced by them.
      super.initialize();

      // The properties are loaded before the defaults are built because initComponentDefaults
      // reads a message string from Messages.
      if (PlatformUtil.hasResourceProperties()) {
         // load any properties from resources
         loadResourceProperties();
      }

      // force dialogs to use their own window decorations
      JDialog.setDefaultLookAndFeelDecorated(true);

      // A new support object per initialize. Listeners registered with an earlier instance are
      // dropped, and fireSizeChange can report again from here on.
      changeSupport = new SwingPropertyChangeSupport(this);
      // Metal builds many colors and fonts from the current theme when its defaults are created,
      // so the palette has to be set before that happens. uninitialize puts DefaultMetalTheme
      // back.
      setCurrentTheme(new ColorPalette());

      // Registering as a post-processor makes postProcessKeyEvent see each key event after the
      // focused component has handled it. That is where unconsumed keys from an editing table get
      // forwarded.
      KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventPostProcessor(this);

      // The UIManager defaults can be null here, so both the listener and the icon entries are
      // only added when a table exists.
      final UIDefaults defaults = UIManager.getDefaults();
      if (defaults != null) {
         // The cached refresher is attached so that later changes to this table can restore the
         // icon entries. See UiDefaultsRefresher.
         defaults.addPropertyChangeListener(getUiDefaultsListener());
         // The icon entries go into the table UIManager.getDefaults returns, not into the
         // look-and-feel table built by initComponentDefaults.
         addIconDefaults();
      }

      // Gives propertyChange the UIManager change whose new value is this instance. At that point
      // the font-size system property is applied, once this look and feel's defaults are in place.
      UIManager.addPropertyChangeListener(this);

      // A RenderingHints built from a null map starts empty. It must exist before
      // setTextAntialiasing writes the text hint into it on the next line.
      renderingHints = new RenderingHints(null);
      // Text antialiasing is on by default. On platforms without system text antialiasing this
      // stores the hint; otherwise only the flag is set.
      setTextAntialiasing(true);
      // When desktop hints are present and allowed, they clear and replace the map, including the
      // antialias hint stored just before.
      updateRenderingHints();

      // Toolkit desktop-property changes also reach propertyChange, which refreshes the rendering
      // hints when the property name matches.
      Toolkit.getDefaultToolkit().addPropertyChangeListener(strings[46], this);

      // Set the number of milliseconds to elapse before all tooltips are hidden
      ToolTipManager.sharedInstance().setDismissDelay(5000);

      // Set the number of milliseconds to elapse before a tooltip is popped up
      ToolTipManager.sharedInstance().setInitialDelay(500);

      // The custom policy decides focus traversal for every container that has no policy of its
      // own.
      KeyboardFocusManager.getCurrentKeyboardFocusManager().setDefaultFocusTraversalPolicy(new ComponentFocusPolicy());
      // put our own policy back whenever a plain layout policy is installed
      KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener(strings[45], new PropertyChangeListener() {
         @Override
         public void propertyChange(PropertyChangeEvent evt) {
            // Only a plain LayoutFocusTraversalPolicy is replaced. If the change is our own
            // ComponentFocusPolicy, nothing happens, so installing it never triggers a further
            // install.
            if (((evt.getNewValue() instanceof LayoutFocusTraversalPolicy) && !(evt.getNewValue() instanceof ComponentFocusPolicy))) {
               // A new instance is used because each ComponentFocusPolicy keeps its own
               // default-lookup flag.
               KeyboardFocusManager.getCurrentKeyboardFocusManager().setDefaultFocusTraversalPolicy(new ComponentFocusPolicy());
            }
         }
      });

   }

   @Override
   public void uninitialize() {
      super.uninitialize();
      changeSupport = null;
      // The delta is zeroed without calling scaleFontDefaults or fireSizeChange, so no fonts are
      // resized and no listener is told.
      currentSize = 0;
      // The stock theme is restored so that a Metal look and feel installed next does not inherit
      // ColorPalette.
      setCurrentTheme(new DefaultMetalTheme());

      // Stops this instance from forwarding table-editor key events once another look and feel is
      // active.
      KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventPostProcessor(this);

      final UIDefaults defaults = UIManager.getDefaults();
      if (defaults != null) {
         // Because getUiDefaultsListener caches its listener, this is the same instance initialize
         // added, and the removal takes effect.
         defaults.removePropertyChangeListener(defaultsListener);
      }
      UIManager.removePropertyChangeListener(this);

      Toolkit.getDefaultToolkit().removePropertyChangeListener(strings[1407], this);
   }

   // --------------------------------------------------------------------------
   // Returns the name of this look and feel. This is used primarily when
   // messages must be presented to the user in a platform dependent manner.
   // @return the local name of this look and feel.
   // --------------------------------------------------------------------------
   @Override
   public String getName() {
      // Returns the same decoded entry that is stored in the static label field.
      return strings[1362];
   }

   // --------------------------------------------------------------------------
   // Returns a unique identifier for this look and feel.
   // This is primarily intended to be used when serializing UI objects such as
   // defaults tables, or components to ensure they are being un-serialized
   // with the correct LookAndFeel class.
   // @return short identifier string for this look and feel.
   // --------------------------------------------------------------------------
   @Override
   public String getID() {
      // The identifier is another entry of the decoded table, separate from the display name.
      return strings[1365];
   }

   @Override
   public boolean isNativeLookAndFeel() {
      // Returning false tells Swing this is a cross-platform look and feel rather than the host
      // system's native one.
      return false;
   }

   @Override
   public boolean getSupportsWindowDecorations() {
      return (true); // windows may use the look and feel's own decorations
   }

   // --------------------------------------------------------------------------
   // Returns a one line description of this look and feel.
   // @return short description string for this look and feel.
   // --------------------------------------------------------------------------
   @Override
   public String getDescription() {
      // A fixed entry of the decoded string table.
      return strings[1406];
   }

   // --------------------------------------------------------------------------
   // returns true when system can support this L&F, else false.
   // @return boolean true if system can run this L&F, false otherwise.
   // --------------------------------------------------------------------------
   @Override
   public boolean isSupportedLookAndFeel() {
      // No platform check is made, so UIManager accepts this look and feel on any system.
      return (true);
   }

   /**
    * Reports the stored flag, which can differ from the hint actually in renderingHints when the
    * platform handles text antialiasing.
    */
   public static boolean isTextAntialiasing() {
      return enabled;
   }

   /**
    * The flag is always updated. The hint is written only when the platform has no text
    * antialiasing of its own, and that write needs the map that initialize creates.
    */
   public static void setTextAntialiasing(boolean enableAntialiasing) {
      enabled = enableAntialiasing;

      // Where the platform antialiases text itself, any hint already present, for example one
      // copied from desktop hints, is left alone.
      if (!PlatformUtil.hasSystemTextAntialiasing()) {
         renderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, enableAntialiasing ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
      }
   }

   /**
    * Applies a relative change. With currentSize 2 and an increment of 1, every font resource
    * grows by 1 point, currentSize becomes 3, and listeners receive old value 2 and new value 3. A
    * negative increment shrinks fonts the same way.
    */
   public static void increaseFontSizeDelta(int fontSizeDeltaIncrement) {
      int oldSize = currentSize;
      currentSize += fontSizeDeltaIncrement;
      scaleFontDefaults(fontSizeDeltaIncrement);
      // The event carries the previous total and the new total, not the increment.
      fireSizeChange(oldSize);
   }

   /**
    * Converts an absolute target into the step scaleFontDefaults needs. With currentSize 3 and a
    * target of 0, fonts are scaled by -3.
    */
   public static void setFontSizeDelta(int fontSizeDelta) {
      int oldSize = currentSize;
      currentSize = fontSizeDelta;
      // The difference is taken before any fonts change. A target equal to the current delta gives
      // 0, and scaleFontDefaults then returns without refreshing windows.
      scaleFontDefaults(fontSizeDelta - oldSize);
      fireSizeChange(oldSize);
   }

   public static int getFontSizeDelta() {
      return (currentSize);
   }

   /**
    * Setting the delta to 0 shrinks or grows fonts back by whatever delta is currently applied.
    */
   public static void resetFontSizeDelta() {
      setFontSizeDelta(0);
   }

   /**
    * Reads the size from one font key in the active defaults, so it reflects any delta applied so
    * far.
    */
   public static int getFontSize() {
      final Font font = UIManager.getFont(strings[1408]);
      // UIManager.getFont returns null when the key has no font, in which case this line throws a
      // NullPointerException.
      return font.getSize();
   }

   // Adds the given delta to every font resource in the look and feel defaults, then refreshes all windows.
   private static void scaleFontDefaults(int size) {
      int i = guard;

      // A zero delta leaves the defaults untouched and skips the costly refresh of every window.
      if (size == 0) {
         return;
      }

      // Only the look-and-feel table is scanned. Fonts an application put into UIManager's own
      // defaults are never rescaled.
      final UIDefaults defaults = UIManager.getLookAndFeelDefaults();
      // The keys are copied to an array before the loop because the loop writes into the same
      // table. Iterating the live key set while putting would risk a
      // ConcurrentModificationException.
      for (Object key : defaults.keySet().toArray()) {
         // The key name is matched case-insensitively by lowercasing it before comparing the
         // suffix.
         if (key.toString().toLowerCase().endsWith(strings[1363])) {
            Object value = defaults.get(key);
            // Only FontUIResource values change. Fonts that are not resources, or lazy and active
            // values not yet resolved, keep their size.
            if (value instanceof FontUIResource) {
               Font font = (Font) value;
               // Each font moves by the same number of points. A 12-point font with a delta of 2
               // becomes 14. No lower bound is checked.
               int newSize = font.getSize() + size;
               // The new font is wrapped as a FontUIResource again. Otherwise the next scaling
               // step would fail the instanceof check and skip it, and components would treat it
               // as an application-set font that a look-and-feel update must not replace.
               defaults.put(key, new FontUIResource(font.deriveFont((float) newSize)));
            }
         }
         if (i != 0) {
            break;
         }
      }
      // Every window tree is refreshed so that components reinstall their UI and pick up the
      // resized fonts.
      updateAllFrames();
   }

   /**
    * Frame.getFrames lists every frame the application has created, not only visible ones. Dialogs
    * and other owned windows are reached through updateWindowTree.
    */
   public static void updateAllFrames() {
      int i = guard;

      // Each top-level frame starts a depth-first walk over its owned windows.
      for (Frame frame : Frame.getFrames()) {
         updateWindowTree(frame);
         if (i != 0) {
            break;
         }
      }
   }

   /**
    * Recursively refreshes a window and every window it owns, so dialogs and popups owned by
    * frames also pick up new defaults.
    */
   private static void updateWindowTree(Window window) {
      int i = guard;

      // The parent is updated before its children, so an owned window is never refreshed ahead of
      // its owner.
      SwingUtilities.updateComponentTreeUI(window);
      // getOwnedWindows returns a snapshot array, so windows opened during the walk are not
      // visited.
      for (Window child : window.getOwnedWindows()) {
         updateWindowTree(child);
         if (i != 0) {
            break;
         }
      }
   }

   /**
    * Called from painting code, such as the empty border in the component defaults, to apply the
    * shared hints just before drawing.
    */
   public static void applyRenderingHints(Graphics g) {
      // Plain Graphics objects cannot take hints, so they are ignored. addRenderingHints merges
      // into the Graphics2D, replacing only keys present in the map and keeping the rest.
      if (g instanceof Graphics2D) {
         ((Graphics2D) g).addRenderingHints(renderingHints);
      }
   }

   /**
    * Metal registers its UI delegate classes first. The array then maps component UI ids to
    * delegate class names, and each pair it lists overrides Metal's entry for the same key.
    */
   @Override
   protected void initClassDefaults(UIDefaults table) {
      int i = guard;

      // The super call must come before the put below, or Metal's entries would overwrite the
      // overrides.
      super.initClassDefaults(table);

      final String text = strings[1349];

      // The array alternates key and value, 86 entries forming 43 pairs. Adding or removing one
      // entry shifts every later pairing.
      final Object[] defaults = {
            strings[1356], strings[1288], strings[1307], strings[1350], strings[1327], strings[1279], strings[1355], strings[1324],
            strings[1329], strings[1321], strings[1337], strings[1305], strings[1319], strings[1336], strings[1311], strings[1303],
            strings[1323], strings[1297], strings[1275], strings[1313], strings[1357], strings[1304], strings[1331], strings[1301],
            strings[1325], strings[1347], strings[1277], strings[1335], strings[1361], strings[1358], strings[1353], strings[1276],
            strings[1283], strings[1300], strings[1342], strings[1278], strings[1289], strings[1351], strings[1359], strings[1286],
            strings[1354], strings[1317], strings[1290], strings[1308], strings[1314], strings[1291], strings[1280], strings[1296],
            strings[1282], strings[1298], strings[1339], strings[1292], strings[1340], strings[1322], strings[1346], strings[1345],
            strings[1306], strings[1344], strings[1338], strings[1302], strings[1312], strings[1285], strings[1326], strings[1360],
            strings[1348], strings[1284], strings[1330], strings[1341], strings[1294], strings[1316], strings[1310], strings[1343],
            strings[1315], strings[1299], strings[1293], strings[1309], strings[1287], strings[1328], strings[1295], strings[1332],
            strings[1318], strings[1320], strings[1352], strings[1334], strings[1281], strings[1333]
      };

      // putDefaults stores every pair in one call and fires a single change event on the table.
      table.putDefaults(defaults);

      if (WidgetConfig.guard != 0) {
         i++;
         guard = i;
      }
   } // initClassDefaults

    /**
     * Builds the component defaults in three layers: Metal's entries, then the large override
     * array, then the dark-theme colors when a dark theme is active. Many local objects are shared
     * by several keys, so mutating one shared array or border changes every key that refers to it.
     */
    @Override
    protected void initComponentDefaults(UIDefaults defaults) {
        int flag = guard;
        // Metal's component defaults go in first. Every key in the array below replaces Metal's
        // value for that key.
        super.initComponentDefaults(defaults);
        // The icons, insets, borders and icon set created here are single instances that several
        // keys below reuse.
        Icon closeIcon = UiLookup.getCloseIcon();
        InsetsUIResource tabInset = new InsetsUIResource(3, 0, 4, 2);
        InsetsUIResource toolbarInset = new InsetsUIResource(0, 0, 0, 2);
        Border buttonBorder = DefaultsFactory.createButtonBorder();
        Border menuBorder = DefaultsFactory.createMenuBorder();
        Icon minimizeIcon = UiLookup.getMinimizeIcon();
        ToolbarBorder toolbarBorder = new ToolbarBorder();
        Border tableHeaderBorder = DefaultsFactory.createTableBorder();
        DefaultIcons defaultIcons = new DefaultIcons(16, 16);

        // An ActiveValue is evaluated on every lookup, so each UIManager.get returns a new
        // renderer instead of one renderer shared by all components.
        UIDefaults.ActiveValue noFocusCellRenderer = new UIDefaults.ActiveValue() {

            @Override
            public Object createValue(UIDefaults table) {
                // A fresh renderer resource is created on every lookup of the key.
                return new CellRenderers.NoFocusCellRendererResource();
            }

        };

        // Outer ClearFilterBorder, inner empty padding of 3 top, 5 left, 2 bottom and 5 right. The
        // one instance serves two keys.
        BorderUIResource clearFiltersBorder = new BorderUIResource(BorderFactory.createCompoundBorder(
                new ClearFilterBorder(), BorderFactory.createEmptyBorder(3, 5, 2, 5)));
        // The gradient pairs are ordered top color, then bottom color, parsed from decoded color
        // strings.
        Color[] triseBottomGradient = new Color[] {
                GraphicsUtil.colorOf(strings[874]), GraphicsUtil.colorOf(strings[375]) };
        Color[] triseCenterGradient = new Color[] {
                GraphicsUtil.colorOf(strings[436]), GraphicsUtil.colorOf(strings[776]) };
        Color[] triseTopGradient = new Color[] {
                GraphicsUtil.colorOf(strings[571]), GraphicsUtil.colorOf(strings[220]) };
        Color[] triseBottomPressedGradient = new Color[] {
                GraphicsUtil.colorOf(strings[438]), GraphicsUtil.colorOf(strings[343]) };
        // Light gray at the top (238) fading slightly (232) toward the bottom.
        Color[] panelGradient = new Color[] {
                new ColorUIResource(238, 238, 238), new ColorUIResource(232, 232, 232) };
        // This is the same array object, not a copy, so the pressed panel paints exactly like the
        // resting panel and changes to either affect both.
        Color[] panelPressedGradient = panelGradient;
        // A single white resource shared by the toggle gradients and a track border.
        Color whiteColor = new ColorUIResource(255, 255, 255);
        Color[] warmGradient = new Color[] {
                GraphicsUtil.colorOf(strings[402]), GraphicsUtil.colorOf(strings[1094]) };
        Color defaultButtonTopColor = new ColorUIResource(244, 244, 244);
        Color defaultButtonBottomColor = new ColorUIResource(234, 234, 234);
        Color defaultButtonPressedTopColor = new ColorUIResource(218, 218, 218);
        Color defaultButtonPressedBottomColor = new ColorUIResource(213, 213, 213);
        // Each four-color button set follows the same order: resting top, resting bottom, pressed
        // top, pressed bottom. Painters reading these arrays depend on that order.
        Color[] defaultButtonGradient = new Color[] {
                defaultButtonTopColor, defaultButtonBottomColor,
                defaultButtonPressedTopColor, defaultButtonPressedBottomColor };
        // Top and bottom are both white, so an unpressed toggle paints flat and only the pressed
        // state shows a gradient.
        Color defaultButtonTogleTopColor = whiteColor;
        Color defaultButtonTogleBottomColor = whiteColor;
        Color defaultButtonTogglePressedTopColor = new ColorUIResource(242, 242, 242);
        Color defaultButtonTogglePressedBottomColor = new ColorUIResource(237, 237, 237);
        // Pressed toggles go from 242 to 237, a much softer step than the plain button's pressed
        // 218 to 213.
        Color[] defaultButtonToggleGradient = new Color[] {
                defaultButtonTogleTopColor, defaultButtonTogleBottomColor,
                defaultButtonTogglePressedTopColor, defaultButtonTogglePressedBottomColor };
        Color defaultButtonDisabledTopColor = new ColorUIResource(204, 204, 204);
        Color defaultButtonDisabledBottomColor = new ColorUIResource(200, 200, 200);
        Color defaultButtonDisabledPressedTopColor = new ColorUIResource(180, 180, 180);
        Color defaultButtonDisabledPressedBottomColor = new ColorUIResource(176, 176, 176);
        Color[] defaultButtonDisabledGradient = new Color[] {
                defaultButtonDisabledTopColor, defaultButtonDisabledBottomColor,
                defaultButtonDisabledPressedTopColor, defaultButtonDisabledPressedBottomColor };
        Color triseButtonTopColor = new ColorUIResource(249, 249, 249);
        Color triseButtonBottomColor = new ColorUIResource(235, 235, 235);
        Color triseButtonPressedTopColor = new ColorUIResource(218, 218, 218);
        Color triseButtonPressedBottomColor = new ColorUIResource(208, 208, 208);
        Color[] triseButtonGradient = new Color[] {
                triseButtonTopColor, triseButtonBottomColor,
                triseButtonPressedTopColor, triseButtonPressedBottomColor };
        Color triseButtonToggleTopColor = whiteColor;
        Color triseButtonToggleBottomColor = whiteColor;
        Color triseButtonTogglePressedTopColor = new ColorUIResource(242, 242, 242);
        Color triseButtonTogglePressedBottomColor = new ColorUIResource(234, 234, 234);
        Color[] triseButtonToggleGradient = new Color[] {
                triseButtonToggleTopColor, triseButtonToggleBottomColor,
                triseButtonTogglePressedTopColor, triseButtonTogglePressedBottomColor };
        Color triseButtonDisabledTopColor = new ColorUIResource(214, 214, 214);
        Color triseButtonDisabledBottomColor = new ColorUIResource(200, 200, 200);
        Color triseButtonDisabledPressedTopColor = new ColorUIResource(180, 180, 180);
        Color triseButtonDisabledPressedBottomColor = new ColorUIResource(174, 174, 174);
        Color[] triseButtonDisabledGradient = new Color[] {
                triseButtonDisabledTopColor, triseButtonDisabledBottomColor,
                triseButtonDisabledPressedTopColor, triseButtonDisabledPressedBottomColor };
        Color flatButtonTopColor = new ColorUIResource(248, 248, 248);
        Color flatButtonBottomColor = new ColorUIResource(235, 235, 235);
        Color flatButtonPressedTopColor = new ColorUIResource(218, 218, 218);
        Color flatButtonPressedBottomColor = new ColorUIResource(211, 211, 211);
        Color[] flatButtonGradient = new Color[] {
                flatButtonTopColor, flatButtonBottomColor,
                flatButtonPressedTopColor, flatButtonPressedBottomColor };
        Color flatButtonToggleTopColor = whiteColor;
        Color flatButtonToggleBottomColor = whiteColor;
        Color flatButtonTogglePressedTopColor = new ColorUIResource(242, 242, 242);
        Color flatButtonTogglePressedBottomColor = new ColorUIResource(235, 235, 235);
        Color[] flatButtonToggleGradient = new Color[] {
                flatButtonToggleTopColor, flatButtonToggleBottomColor,
                flatButtonTogglePressedTopColor, flatButtonTogglePressedBottomColor };
        // Light blue at the top down to a deeper blue. The lighter variant on the next line
        // narrows the same span.
        Color[] selectionGradient = new Color[] {
                new ColorUIResource(190, 217, 253), new ColorUIResource(139, 172, 245) };
        Color[] selectionLightGradient = new Color[] {
                new ColorUIResource(210, 226, 248), new ColorUIResource(183, 202, 244) };
        // Yellow top to a warm peach bottom.
        Color[] highlightGradient = new Color[] {
                new ColorUIResource(255, 240, 0), new ColorUIResource(253, 213, 146) };
        // Grayish blue at the top fading to almost white. trackBorderGradient below uses a related
        // pale gray to white.
        Color[] trackGradient = new Color[] {
                new ColorUIResource(167, 166, 191), new ColorUIResource(254, 254, 254) };
        // Four references to the palette base color, read once when the defaults are built. A
        // later change to the base color does not reach painters already holding this array.
        Color[] paintColors = new Color[] {
                ColorPalette.getBaseColor(), ColorPalette.getBaseColor(),
                ColorPalette.getBaseColor(), ColorPalette.getBaseColor() };
        // Alpha 222 is about 87% opaque. The first slot is near-white and the other three are one
        // pale blue.
        Color[] translucentSelectionColors = new Color[] {
                new Color(248, 248, 248, 222), new Color(205, 225, 250, 222),
                new Color(205, 225, 250, 222), new Color(205, 225, 250, 222) };
        // Pale gray-blue top to white bottom for the track outline.
        Color[] trackBorderGradient = new Color[] {
                new ColorUIResource(211, 211, 223), whiteColor };
        // The logo is loaded eagerly while the defaults are built, unlike the lazy icon values
        // further down the array.
        ImageIcon logoIcon = new ImageIcon(
                CustomMetalLookAndFeel.class.getResource(strings[432]));
        // Shared by the menu-related keys: 4 top, 5 left, 3 bottom, 5 right.
        InsetsUIResource menuInsets = new InsetsUIResource(4, 5, 3, 5);

        // Stays null unless a color system property is set and parses; the array then falls back
        // to getSystemTextColor.
        Color shadowColor = null;
        try {
            // Any exception from reading or parsing the property is swallowed in the empty catch,
            // leaving the value null.
            shadowColor = GraphicsUtil.colorOf(System.getProperty(strings[1040]));
            if (shadowColor != null) {
                shadowColor = new ColorUIResource(shadowColor);
            }
        } catch (Exception ex) {
        }

        // Alphas 6, 15, 24, 33, 42, 51 and 60: seven black layers, each 9 steps darker than the
        // one before.
        Color[] shadowColors = createAlphaColors(6, 9, 7);
        // Three fixed black layers with alpha 4, 6 and 12.
        Color[] dropShadowColors = new Color[] {
                new Color(0, 0, 0, 4), new Color(0, 0, 0, 6), new Color(0, 0, 0, 12) };
        // Wrapped as a ColorUIResource so components treat it as look-and-feel supplied and
        // replace it on the next look-and-feel switch.
        Color controlDarkerColor = new ColorUIResource(GraphicsUtil.colorOf(strings[697]));
        // Kept as a plain Color; it feeds the two matte borders in the array below.
        Color mainColor = GraphicsUtil.colorOf(strings[600]);
        Color primaryControlColor = new ColorUIResource(GraphicsUtil.colorOf(strings[555]));
        // Eight gray shades built by GraphicsUtil.grayShade from increasing arguments, 5 up to 92.
        Color[] greyShadesAlpha = new Color[] {
                GraphicsUtil.grayShade(5),
                GraphicsUtil.grayShade(15),
                GraphicsUtil.grayShade(26),
                GraphicsUtil.grayShade(37),
                GraphicsUtil.grayShade(48),
                GraphicsUtil.grayShade(60),
                GraphicsUtil.grayShade(75),
                GraphicsUtil.grayShade(92) };
        // createAlphaColors(7, 9, 8) gives alphas 7, 16, 25, 34, 43, 52, 61 and 70. Arrays.asList
        // is a view of that array, so the reverse below reorders the array itself.
        List<Color> shadowList = Arrays.<Color>asList(createAlphaColors(7, 9, 8));
        // After reversing, the order is 70, 61, 52, 43, 34, 25, 16, 7: darkest first.
        Collections.reverse(shadowList);
        // The target array is sized from greyShadesAlpha, which also has eight entries, so toArray
        // fills it instead of allocating a new one.
        Color[] shadowsVerticalFlipped = shadowList.toArray(
                new Color[greyShadesAlpha.length]);
        // subList(4, 8) takes the last four reversed entries, alphas 34, 25, 16 and 7, into a new
        // four-element array.
        Color[] shadowsVerticalFlippedSubList = shadowList
              .subList(4, shadowList.size()).toArray(new Color[4]);
        // White at alpha 170, about two thirds opaque.
        Color primaryVeryLightTransparentAlpha = new Color(255, 255, 255, 170);
        // One alpha, about 73% opaque, is shared by the five control paint colors, so they blend
        // evenly over whatever is behind them.
        int primaryControlTransperancyAlpha = 185;
        Color primaryControlPaintColor0 = new Color(235, 236, 239,
                primaryControlTransperancyAlpha);
        Color primaryControlPaintColor1 = new Color(229, 230, 232,
                primaryControlTransperancyAlpha);
        Color primaryControlPaintColor2 = new Color(216, 217, 219,
                primaryControlTransperancyAlpha);
        Color primaryControlPaintColor3 = new Color(196, 196, 199,
                primaryControlTransperancyAlpha);
        Color primaryControlPaintColor4 = new Color(183, 183, 186,
                primaryControlTransperancyAlpha);
        // This single resource is reused by several menu and popup keys below.
        ColorUIResource primaryControlDarkShadowColor = new ColorUIResource(
                GraphicsUtil.colorOf(strings[217]));
        // A negative step fades the layers out: alphas 42, 38, 34, 30, 26, 22, 18, 14, 10 and 6.
        // Ten steps of -4 stay above zero, which Color requires.
        Color[] subtleBlackEnhanclyVeryLightAlpha = createAlphaColors(42, -4, 10);
        // Evaluated on every lookup, so no two components ever share one ClearFilterPanel.
        UIDefaults.ActiveValue clearActiveValue = new UIDefaults.ActiveValue() {

            @Override
            public Object createValue(UIDefaults table) {
                return new ClearFilterPanel();
            }

        };

        // The first color of this pair also becomes the plain resource stored under another key in
        // the array.
        Color[] selectedButtonGradient = new Color[] {
                GraphicsUtil.colorOf(strings[880]), GraphicsUtil.colorOf(strings[479]) };
        // One resource instance is reused by several selected-button keys below.
        ColorUIResource selectedButtonBorderColor = new ColorUIResource(GraphicsUtil.colorOf(strings[477]));
        // A single PanelBorder instance is shared by seven panel keys in the array.
        Border defaultPanelBorder = new BorderUIResource(new PanelBorder());
        // The dark-theme check happens once, while the defaults are built. Switching themes later
        // needs the defaults rebuilt before the text color changes.
        ColorUIResource searchTextColor = ThemeUtil.isDarkTheme() ? getBlack() : getWhite();

        // Keys and values alternate. putDefaults stores each pair, and a null value removes its
        // key from the table, so the entries paired with null delete Metal's values for those keys
        // instead of storing null.
        Object[] defaultsArray = new Object[] {
                strings[1029], DefaultsFactory.createPanelBorder(),
                strings[1270], 9,
                strings[295], 0,
                strings[783], DefaultsFactory.createSliderIcon(),
                strings[1091], ColorPalette.foreground,
                strings[323], ColorPalette.borderColor,
                strings[1107], ColorPalette.background,
                strings[877], ColorPalette.disabledColor,
                strings[673], ColorPalette.getSelectionColor(),
                strings[913], Boolean.TRUE,
                strings[647], getFocusColor(),
                strings[584], getFocusColor(),
                strings[260], 7,
                strings[663], ColorPalette.getAccentColor(),
                strings[1099], ColorPalette.accentTextColor,
                strings[715], new ColorUIResource(GraphicsUtil.colorOf(strings[972])),
                strings[428], new ColorUIResource(GraphicsUtil.colorOf(strings[1105])),
                strings[589], new ColorUIResource(GraphicsUtil.colorOf(strings[154])),
                strings[568], new ColorUIResource(GraphicsUtil.colorOf(strings[433])),
                strings[987], new Color[] { Color.decode(strings[1266]), Color.decode(strings[1168]) },
                strings[529], new ColorUIResource(GraphicsUtil.withAlpha(Color.decode(strings[649]), 116)),
                strings[652], new ColorUIResource(GraphicsUtil.withAlpha(Color.decode(strings[374]), 74)),
                strings[1409], DefaultsFactory.createProgressBarBorder(),
                strings[1052], new ColorUIResource(GraphicsUtil.colorOf(strings[462])),
                strings[902], triseBottomGradient,
                strings[121], triseBottomGradient,
                strings[266], triseCenterGradient,
                strings[1128], triseBottomPressedGradient,
                strings[100], new Color[] { GraphicsUtil.colorOf(strings[543]), GraphicsUtil.colorOf(strings[596]) },
                strings[128], triseTopGradient,
                strings[126], panelGradient,
                strings[132], panelPressedGradient,
                strings[91], new Color[] { GraphicsUtil.colorOf(strings[1232]), GraphicsUtil.colorOf(strings[944]) },
                strings[373], new ColorUIResource(GraphicsUtil.colorOf(strings[271])),
                strings[301], new InsetsUIResource(6, 18, 6, 18),
                strings[736], new InsetsUIResource(9, 22, 9, 22),
                strings[685], new InsetsUIResource(4, 13, 4, 13),
                strings[553], new InsetsUIResource(6, 8, 6, 18),
                strings[423], new InsetsUIResource(9, 12, 9, 22),
                strings[1260], new InsetsUIResource(4, 3, 4, 12),
                strings[1135], new InsetsUIResource(7, 7, 7, 7),
                strings[646], new InsetsUIResource(3, 3, 3, 3),
                strings[1219], ColorPalette.getMenuHighlightColor(),
                strings[55], new Color[] {
                    GraphicsUtil.withAlpha(ColorPalette.getAccentColor(), 16),
                    GraphicsUtil.withAlpha(ColorPalette.getAccentColor(), 30),
                    GraphicsUtil.withAlpha(ColorPalette.getAccentColor(), 68)},
                strings[459], new Color[] {
                    new Color(0, 0, 0, 8),
                    new Color(0, 0, 0, 14),
                    new Color(0, 0, 0, 37) },
                strings[1044], new Color[] {
                    new Color(0, 0, 0, 8),
                    new Color(0, 0, 0, 28) },
                strings[934], new Color[] {
                    new Color(0, 0, 0, 0),
                    new Color(0, 0, 0, 20) },
                strings[565], new Color[] {
                    GraphicsUtil.withAlpha(ColorPalette.getAccentColor(), 16),
                    GraphicsUtil.withAlpha(ColorPalette.getAccentColor(), 55)},
                strings[312], new Color[] {
                    new Color(0, 0, 0, 7),
                    new Color(0, 0, 0, 14),
                    new Color(0, 0, 0, 28) },
                strings[1058], new Color[] {
                    new Color(0, 0, 0, 6),
                    new Color(0, 0, 0, 16),
                    new Color(0, 0, 0, 32) },
                strings[1193], new Color[] {
                    new Color(255, 255, 255, 255),
                    GraphicsUtil.colorOf(strings[760])},
                strings[768], new Color[] {
                      GraphicsUtil.colorOf(strings[919]),
                      GraphicsUtil.colorOf(strings[801])},
                strings[486], new ColorUIResource(GraphicsUtil.colorOf(strings[688])),
                strings[993], Color.decode(strings[464]),
                strings[224], Color.decode(strings[812]),
                strings[740], Color.decode(strings[1115]),
                strings[969], new Color[] { getWhite(), Color.decode(strings[548])},
                strings[841], new Color[] {
                    new Color(244, 117, 0, 60),
                    new Color(244, 117, 0, 80),
                    new Color(244, 117, 0, 100) },
                strings[833], new ColorUIResource(244, 244, 244),
                strings[601], new ColorUIResource(GraphicsUtil.colorOf(strings[114])),
                strings[1059], new ColorUIResource(GraphicsUtil.colorOf(strings[798])),
                strings[970], GraphicsUtil.colorOf(strings[650]),
                strings[140], ColorPalette.getAccentColor(),
                strings[309], GraphicsUtil.withAlpha(ColorPalette.getAccentColor(), 100),
                strings[1222], GraphicsUtil.colorOf(strings[178]),
                strings[730], primaryControlPaintColor0,
                strings[896], primaryControlPaintColor1,
                strings[403], primaryControlPaintColor2,
                strings[524], primaryControlPaintColor3,
                strings[484], primaryControlPaintColor4,
                strings[408], GraphicsUtil.colorOf(strings[197]),
                strings[473], new Color[] {
                    GraphicsUtil.colorOf(strings[591]), GraphicsUtil.colorOf(strings[1102]),
                    GraphicsUtil.colorOf(strings[771]), GraphicsUtil.colorOf(strings[597]),
                    GraphicsUtil.colorOf(strings[54]), GraphicsUtil.colorOf(strings[800]) },
                strings[77], GraphicsUtil.colorOf(strings[669]),
                strings[829], GraphicsUtil.colorOf(strings[66]),
                strings[326], GraphicsUtil.colorOf(strings[925]),
                strings[455], GraphicsUtil.colorOf(strings[728]),
                strings[291], GraphicsUtil.colorOf(strings[209]),
                strings[228], GraphicsUtil.colorOf(strings[1267]),
                strings[485], GraphicsUtil.colorOf(strings[804]),
                strings[222], GraphicsUtil.colorOf(strings[110]),
                strings[809], GraphicsUtil.colorOf(strings[1184]),
                strings[330], primaryVeryLightTransparentAlpha,
                strings[370], selectionGradient,
                strings[854], selectionLightGradient,
                strings[1022], DefaultsFactory.createFocusBorder(),
                strings[1127], 0,
                strings[160], DefaultsFactory.createTextBorder(),
                strings[738], getFocusColor(),
                strings[547], getFocusColor(),
                strings[75], new Color[] {
                    Color.decode(strings[424]), Color.decode(strings[967])},
                strings[661], new InsetsUIResource(6, 19, 6, 19),
                strings[255], new InsetsUIResource(4, 13, 4, 13),
                strings[1014], new InsetsUIResource(6, 10, 6, 5),
                strings[882], new InsetsUIResource(3, 5, 3, 5),
                strings[360], new InsetsUIResource(7, 7, 7, 7),
                strings[545], new InsetsUIResource(3, 3, 3, 3),
                strings[549], new InsetsUIResource(6, 19, 6, 19),
                strings[264], new InsetsUIResource(3, 13, 3, 13),
                strings[211], new InsetsUIResource(8, 8, 8, 8),
                strings[1003], new InsetsUIResource(3, 3, 3, 3),
                strings[429], new Color[] {
                    GraphicsUtil.colorOf(strings[181]),
                    GraphicsUtil.colorOf(strings[582])},
                strings[1265], triseCenterGradient,
                strings[1170], triseTopGradient,
                strings[250], new Color[] {
                      GraphicsUtil.colorOf(strings[609]),
                      GraphicsUtil.colorOf(strings[786])},
                strings[354], triseBottomPressedGradient,
                strings[445], panelGradient,
                strings[914], new Color[] {
                      GraphicsUtil.colorOf(strings[1112]),
                      GraphicsUtil.colorOf(strings[242])},
                strings[319], new Color[] {
                      GraphicsUtil.colorOf(strings[1154]),
                      GraphicsUtil.colorOf(strings[641])},
                strings[1101], new ColorUIResource(GraphicsUtil.colorOf(strings[778])),
                strings[248], triseTopGradient,
                strings[303], new ColorUIResource(GraphicsUtil.colorOf(strings[305])),
                strings[392], new ColorUIResource(GraphicsUtil.colorOf(strings[411])),
                strings[261], 7,
                strings[851], DefaultsFactory.createIconBorder(),
                strings[221], new InsetsUIResource(6, 9, 6, 10),
                strings[615], new InsetsUIResource(2, 5, 1, 6),
                strings[782], new ColorUIResource(GraphicsUtil.colorOf(strings[929])),
                strings[982], new ColorUIResource(GraphicsUtil.colorOf(strings[299])),
                strings[756], ColorPalette.getButtonShadowColor(),
                strings[282], new ColorUIResource(GraphicsUtil.colorOf(strings[1009])),
                strings[727], new ColorUIResource(GraphicsUtil.colorOf(strings[1215])),
                strings[674], triseTopGradient,
                strings[836], new Color[] {
                    GraphicsUtil.colorOf(strings[151]), GraphicsUtil.colorOf(strings[875])},
                strings[1096], new ColorUIResource(GraphicsUtil.colorOf(strings[380])),
                strings[976], new ColorUIResource(GraphicsUtil.colorOf(strings[918])),
                strings[483], new ColorUIResource(GraphicsUtil.colorOf(strings[150])),
                strings[122], new ColorUIResource(GraphicsUtil.colorOf(strings[907])),
                strings[480], new Color[] {
                    GraphicsUtil.colorOf(strings[533]),
                    GraphicsUtil.colorOf(strings[662])},
                strings[230], new Color[] {
                    GraphicsUtil.colorOf(strings[458]), GraphicsUtil.colorOf(strings[365])},
                strings[289], new Color[] {
                    GraphicsUtil.colorOf(strings[503]), GraphicsUtil.colorOf(strings[995])},
                strings[1272], new Color[] {
                    GraphicsUtil.colorOf(strings[716]), GraphicsUtil.colorOf(strings[1078])},
                strings[952], ColorPalette.lightBorderColor,
                strings[333], ColorPalette.darkBorderColor,
                strings[927], new ColorUIResource(GraphicsUtil.colorOf(strings[593])),
                strings[406], new Color[] {
                    GraphicsUtil.colorOf(strings[580]),
                    GraphicsUtil.colorOf(strings[1208])},
                strings[147], triseCenterGradient,
                strings[959], new Dimension(24, 24),
                strings[890], UiLookup.getToolIcon(),
                strings[832], ColorPalette.separatorColor,
                strings[463], new ColorUIResource(Color.decode(strings[1057])),
                strings[818], Color.decode(strings[1143]),
                strings[852], Color.WHITE,
                strings[670], BorderFactory.createEmptyBorder(1, 2, 1, 2),
                strings[617], getBlack(),
                strings[107], 8,
                strings[723], UiLookup.getExpandIcon(),
                strings[1273], UiLookup.getCollapseIcon(),
                strings[1185], new BorderUIResource.CompoundBorderUIResource(
                        new ButtonBorder(),
                        new BasicBorders.MarginBorder()),
                strings[425], tabInset,
                strings[888], toolbarInset,
                strings[853], null,
                strings[1002], 10,
                strings[1173], closeIcon,
                strings[814], UiLookup.getCloseHoverIcon(),
                strings[1056], new BorderUIResource.CompoundBorderUIResource(
                        new ButtonBorder(),
                        new BasicBorders.MarginBorder()),
                strings[813], tabInset,
                strings[797], toolbarInset,
                strings[917], new EmptyBorder(4, 4, 2, 0) {
                    // An anonymous EmptyBorder that draws nothing. It adds insets of 4 top, 4
                    // left, 2 bottom and 0 right, and uses its paint call only as a hook.
                    @Override
                    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
                        // The shared hints are added to the Graphics given to the border, so
                        // painting that continues on that same Graphics uses them too.
                        CustomMetalLookAndFeel.applyRenderingHints(g);
                    }
                },
                strings[183], new FontUIResource(ColorPalette.defaultFont.deriveFont(16F)),
                strings[975], ColorPalette.background,
                strings[737], new FontUIResource(ColorPalette.defaultFont.deriveFont(20F)),
                strings[1043], ColorPalette.headerColor,
                strings[104], new Color[] { getWhite(), new Color(255, 255, 255, 89) },
                strings[979], new Color[] { 
                      GraphicsUtil.colorOf(strings[640]),
                      new Color(255, 255, 255) },
                strings[1166], new Color[] { getWhite(), Color.decode(strings[162]) },
                strings[563], null,
                strings[117], null,
                strings[1216], false,
                strings[443], 4,
                strings[376], ColorPalette.disabledColor,
                strings[195], ColorPalette.shadowColor,
                strings[1121], ColorPalette.shadowColor,
                strings[700], ColorPalette.borderColor,
                strings[895], ColorPalette.highlightColor,
                strings[229], ColorPalette.foreground,
                strings[632], new BorderUIResource.EmptyBorderUIResource(20, 20, 20, 20),
                strings[966], 17,
                strings[799], new ColorUIResource(GraphicsUtil.colorOf(strings[892])),
                strings[165], new ColorUIResource(GraphicsUtil.colorOf(strings[1233])),
                strings[1217], new Color[] {
                    GraphicsUtil.colorOf(strings[750]), GraphicsUtil.colorOf(strings[1175]) },
                strings[1084], new Color[] {
                    GraphicsUtil.colorOf(strings[1148]), GraphicsUtil.colorOf(strings[1221]) },
                strings[146], new Color[] {
                    GraphicsUtil.colorOf(strings[1237]), GraphicsUtil.colorOf(strings[624]) },
                strings[118], ColorPalette.getSelectionColor(),
                strings[1030], ColorPalette.controlColor,
                strings[1210], getWhite(),
                strings[320], getControlShadow(),
                strings[1020], ColorPalette.getSelectionColor(),
                strings[133], ColorPalette.borderColor,
                strings[848], ColorPalette.foreground,
                strings[308], GraphicsUtil.colorOf(strings[1116]),
                strings[453], GraphicsUtil.colorOf(strings[1145]),
                strings[1090], new ColorUIResource(GraphicsUtil.colorOf(strings[602])),
                strings[653], new ColorUIResource(GraphicsUtil.colorOf(strings[1247])),
                strings[385], new DimensionUIResource(12, 12),
                strings[259], controlDarkerColor,
                strings[586], getControl(),
                strings[1204], ColorPalette.panelColor,
                strings[879], ColorPalette.borderColor,
                strings[1179], ColorPalette.foreground,
                strings[1118], getFocusColor(),
                strings[317], ColorPalette.getSelectionColor(),
                strings[951], new ColorUIResource(GraphicsUtil.colorOf(strings[789])),
                strings[72], ColorPalette.getLightColor(),
                strings[612], ColorPalette.darkColor,
                strings[345], ColorPalette.getLightColor(),
                strings[492], controlDarkerColor,
                strings[294], new Color[] {
                    GraphicsUtil.colorOf(strings[997]), GraphicsUtil.colorOf(strings[1149]) },
                strings[1206], ColorPalette.shadowColor,
                strings[1264], ColorPalette.borderColor,
                strings[460], ColorPalette.getLightColor(),
                strings[643], ColorPalette.foreground,
                strings[631], defaultButtonGradient,
                strings[163], defaultButtonToggleGradient,
                strings[313], defaultButtonDisabledGradient,
                strings[710], triseButtonGradient,
                strings[331], triseButtonToggleGradient,
                strings[830], triseButtonDisabledGradient,
                strings[189], new Color[] {
                    GraphicsUtil.colorOf(strings[923]), GraphicsUtil.colorOf(strings[290]) },
                strings[223], 4,
                strings[523], 4,
                strings[103], Boolean.FALSE,
                strings[371], GraphicsUtil.colorOf(strings[1001]),
                strings[598], new Color[] {
                    new Color(255, 255, 255, 255), GraphicsUtil.colorOf(strings[396])},
                strings[175], Boolean.TRUE,
                strings[588], new com.jalsalor.laf.borders.ScrollPaneBorder(),
                strings[451], new ScrollPaneBorder(),
                strings[623], new BorderUIResource(BorderFactory.createEmptyBorder()),
                strings[288], new Color[] {
                    GraphicsUtil.colorOf(strings[472]),
                    GraphicsUtil.colorOf(strings[1097])},
                strings[1242], GraphicsUtil.colorOf(strings[1213]),
                strings[910], GraphicsUtil.colorOf(strings[1241]),
                strings[397], createAlphaColors(10, 16, 4),
                strings[95], new Color[] {
                    GraphicsUtil.colorOf(strings[1130]),
                    GraphicsUtil.colorOf(strings[431]) },
                strings[210], clearActiveValue,
                strings[506], DefaultsFactory.createTabBorder(),
                strings[416], greyShadesAlpha,
                strings[152], shadowsVerticalFlipped,
                strings[407], shadowsVerticalFlippedSubList,
                strings[536], primaryControlDarkShadowColor,
                strings[658], GraphicsUtil.colorOf(strings[202]),
                strings[742], getWhite(),
                strings[157], primaryControlDarkShadowColor,
                strings[1227], 8,
                strings[510], menuBorder,
                strings[491], getControlTextFont(),
                strings[1013], menuInsets,
                strings[772], ColorPalette.defaultFont,
                strings[656], new ColorUIResource(Color.decode(strings[1055])),
                strings[1230], new ColorUIResource(Color.decode(strings[578])),
                strings[1161], "+",
                strings[450], getWhite(),
                strings[850], new ColorUIResource(141, 174, 245),
                strings[931], new ColorUIResource(GraphicsUtil.colorOf(strings[755])),
                strings[297], new ColorUIResource(123, 165, 225),
                strings[315], new ColorUIResource(19, 43, 78),
                strings[196], new ColorUIResource(123, 165, 225),
                strings[213], new ColorUIResource(GraphicsUtil.colorOf(strings[714])),
                strings[1114], defaultIcons,
                strings[942], primaryControlDarkShadowColor,
                strings[603], 8,
                strings[1034], getWhite(),
                strings[1089], minimizeIcon,
                strings[871], menuBorder,
                strings[58], getControlTextFont(),
                strings[988], menuInsets,
                strings[1131], ColorPalette.background,
                strings[904], ColorPalette.background,
                strings[575], primaryControlDarkShadowColor,
                strings[1136], 8,
                strings[340], getWhite(),
                strings[955], UiLookup.getMenuCheckIcon(),
                strings[1007], menuBorder,
                strings[1220], getControlTextFont(),
                strings[300], menuInsets,
                strings[610], ColorPalette.background,
                strings[50], ColorPalette.background,
                strings[1039], primaryControlDarkShadowColor,
                strings[467], DefaultsFactory.createSpinnerIcon(),
                strings[96], new InsetsUIResource(4, 3, 3, 3),
                strings[1211], -1,
                strings[1261], 0,
                strings[745], -5,
                strings[233], Boolean.TRUE,
                strings[279], getControlTextFont(),
                strings[1155], defaultIcons,
                strings[469], UiLookup.getMenuArrowIcon(),
                strings[805], ColorPalette.getAccentColor(),
                strings[203], getWhite(),
                strings[496], getWhite(),
                strings[92], DefaultsFactory.createScrollIcon(),
                strings[393], ColorPalette.getSelectionColor(),
                strings[1197], ColorPalette.activeColor,
                strings[619], GraphicsUtil.colorOf(strings[504]),
                strings[1209], getWhite(),
                strings[1141], new ColorUIResource(selectedButtonGradient[0]),
                strings[946], DefaultsFactory.createFrameIcon(),
                strings[843], new DimensionUIResource(19, 6),
                strings[625], Boolean.TRUE,
                strings[638], new ColorUIResource(245, 240, 171),
                strings[502], primaryControlColor,
                strings[1190], new ColorUIResource(GraphicsUtil.colorOf(strings[166])),
                strings[1035], buttonBorder,
                strings[909], new InsetsUIResource(4, 6, 4, 8),
                strings[834], new InsetsUIResource(1, 3, 1, 3),
                strings[334], new InsetsUIResource(0, 3, 1, 6),
                strings[350], new ColorUIResource(GraphicsUtil.colorOf(strings[457])),
                strings[980], new ColorUIResource(GraphicsUtil.colorOf(strings[60])),
                strings[1235], ColorPalette.foreground,
                strings[1212], new ColorUIResource(GraphicsUtil.colorOf(strings[691])),
                strings[427], ColorPalette.separatorColor,
                strings[73], new ColorUIResource(GraphicsUtil.colorOf(strings[1079])),
                strings[1236], new ColorUIResource(GraphicsUtil.colorOf(strings[447])),
                strings[989], new Color[] {
                      GraphicsUtil.colorOf(strings[369]),
                      GraphicsUtil.colorOf(strings[454])},
                strings[729], new ColorUIResource(GraphicsUtil.colorOf(strings[161])),
                strings[627], Boolean.FALSE,
                strings[733], new IconUIResource(logoIcon),
                strings[263], highlightGradient,
                strings[1180], getFocusColor(),
                strings[113], new ColorUIResource(GraphicsUtil.colorOf(strings[541])),
                strings[89], new ColorUIResource(GraphicsUtil.colorOf(strings[1008])),
                strings[1163], new UIDefaults.LazyInputMap(new Object[] {
                    strings[868], strings[1159], strings[862], strings[1081], strings[926], strings[1067], strings[562],
                    strings[984], strings[521], strings[943], strings[936], strings[1110], strings[1031],
                    strings[174], strings[78], strings[421], strings[388], strings[973], strings[1122],
                    strings[310], strings[538], strings[1060], strings[52], strings[744], strings[741],
                    strings[1200], strings[377], strings[318], strings[724], strings[810], strings[621],
                    strings[347], strings[487], strings[1063], strings[702], strings[1254], strings[136],
                    strings[1228], strings[56], strings[357], strings[961], strings[384], strings[865],
                    strings[838], strings[1012], strings[1004], strings[359], strings[356], strings[1041],
                    strings[353], strings[732], strings[1026], strings[1187], strings[1048], strings[1080],
                    strings[867] }),
                strings[560], new Color[] { GraphicsUtil.colorOf(strings[1183]) },
                strings[418], new Color[] { GraphicsUtil.colorOf(strings[1117]) },
                strings[241], new ColorUIResource(GraphicsUtil.colorOf(strings[785])),
                strings[559], new ColorUIResource(GraphicsUtil.colorOf(strings[172])),
                strings[881], new InsetsUIResource(3, 6, 4, 6),
                strings[419], new ColorUIResource(GraphicsUtil.colorOf(strings[314])),
                strings[950], new InsetsUIResource(3, 6, 4, 6),
                strings[277], new InsetsUIResource(0, 3, 1, 6),
                strings[1252], buttonBorder,
                strings[355], ColorPalette.focusBorderColor,
                strings[897], ColorPalette.foreground,
                strings[626], getFocusColor(),
                strings[886], primaryControlColor,
                strings[1108], new TableCellEditorBorder(),
                strings[348], Boolean.TRUE,
                strings[709], getFocusColor(),
                strings[286], new ColorUIResource(GraphicsUtil.colorOf(strings[1053])),
                strings[872], new InsetsUIResource(1, 0, 3, 2),
                strings[1046], ColorPalette.borderColor,
                strings[1134], true,
                strings[920], new ColorUIResource(Color.decode(strings[134])),
                strings[236], new ColorUIResource(Color.decode(strings[80])),
                strings[777], new ColorUIResource(Color.decode(strings[410])),
                strings[1198], ColorPalette.successColor,
                strings[306], ColorPalette.errorColor,
                strings[1129], GraphicsUtil.colorOf(strings[256]),
                strings[1021], GraphicsUtil.colorOf(strings[878]),
                strings[657], GraphicsUtil.colorOf(strings[869]),
                strings[978], searchTextColor,
                strings[1147], new CompoundBorder(new EditorBorder(), new BasicBorders.MarginBorder()),
                strings[296], new CompoundBorder(new BorderUIResource.EmptyBorderUIResource(8, 8, 8, 8), null),
                strings[327], DefaultsFactory.createToolbarBorder(),
                strings[344], new Insets(0, 1, 0, 4),
                strings[156], triseBottomGradient,
                strings[901], triseCenterGradient,
                strings[148], warmGradient,
                strings[722], new Color[] {
                    new Color(0, 0, 0, 8), new Color(0, 0, 0, 23), new Color(0, 0, 0, 40) },
                strings[247], BorderFactory.createEmptyBorder(5, 3, 5, 11),
                strings[981], BorderFactory.createEmptyBorder(5, 3, 5, 26),
                strings[791], BorderFactory.createEmptyBorder(1, 4, 2, 19),
                strings[329], BorderFactory.createEmptyBorder(5, 3, 5, 0),
                strings[604], BorderFactory.createEmptyBorder(1, 5, 2, 4),
                strings[1113], BorderFactory.createEmptyBorder(0, 2, 0, 0),
                strings[125], BorderFactory.createEmptyBorder(1, 5, 1, 24),
                strings[173], BorderFactory.createEmptyBorder(5, 10, 5, 4),
                strings[576], BorderFactory.createEmptyBorder(3, 5, 3, 4),
                strings[1100], BorderFactory.createEmptyBorder(3, 2, 3, 3),
                strings[954], BorderFactory.createEmptyBorder(3, 1, 3, 16),
                strings[1223], BorderFactory.createEmptyBorder(3, 5, 3, 5),
                strings[448], BorderFactory.createEmptyBorder(5, 3, 5, 16),
                strings[894], BorderFactory.createEmptyBorder(0, 3, 0, 16),
                strings[417], new ColorUIResource(GraphicsUtil.colorOf(strings[1246])),
                strings[1229], ColorPalette.mediumColor,
                strings[866], ColorPalette.borderColor,
                strings[456], ColorPalette.foreground,
                strings[863], ColorPalette.borderColor,
                strings[507], ColorPalette.disabledColor,
                strings[215], new BorderPainter.UiBorderPainter(paintColors),
                strings[1120], new CompoundBorder(new EditorBorder(), new BasicBorders.MarginBorder()),
                strings[1411], Boolean.TRUE,
                strings[839], UiLookup.getLeafIcon(),
                strings[346], UiLookup.getOpenIcon(),
                strings[535], UiLookup.getClosedIcon(),
                strings[1205], 3,
                strings[884], 0,
                strings[1181], new ColorUIResource(GraphicsUtil.colorOf(strings[1162])),
                strings[245], new Insets(0, 0, 0, 12),
                strings[960], new Insets(1, 0, 0, 1),
                strings[404], DefaultsFactory.createBadgeIcon(),
                strings[336], BorderFactory.createEmptyBorder(),
                strings[307], new BorderUIResource.EmptyBorderUIResource(2, 2, 2, 2),
                strings[908], new ColorUIResource(172, 172, 172),
                strings[939], new ColorUIResource(GraphicsUtil.colorOf(strings[246])),
                strings[119], new ColorUIResource(GraphicsUtil.colorOf(strings[996])),
                strings[694], searchTextColor,
                strings[572], ColorPalette.disabledColor,
                strings[262], ColorPalette.foreground,
                strings[680], ColorPalette.darkColor,
                strings[108], tableHeaderBorder,
                strings[826], ColorPalette.getSelectionColor(),
                strings[449], new ColorUIResource(new Color(255, 255, 255)),
                strings[1103], new ColorUIResource(new Color(245, 245, 245)),
                strings[501], new ColorUIResource(GraphicsUtil.colorOf(strings[1225])),
                strings[394], new ColorUIResource(128, 128, 128),
                strings[82], getCurrentTheme().getControlTextFont(),
                strings[696], new Color[] {
                    GraphicsUtil.colorOf(strings[1199]),
                    GraphicsUtil.colorOf(strings[437]) },
                strings[1076], Color.decode(strings[1218]),
                strings[948], new ColorUIResource(GraphicsUtil.colorOf(strings[1070])),
                strings[957], subtleBlackEnhanclyVeryLightAlpha,
                strings[465], createAlphaColors(32, -3, 10),
                strings[137], ColorPalette.labelFont,
                strings[1082], ColorPalette.boldFont,
                strings[1074], new FontUIResource(ColorPalette.defaultFont.deriveFont(Font.BOLD)),
                strings[827], Color.decode(strings[254]),
                strings[225], ColorPalette.background,
                strings[269], (shadowColor != null) ? shadowColor : getSystemTextColor(),
                strings[764], ColorPalette.transparentColor,
                strings[482], new ColorUIResource(GraphicsUtil.colorOf(strings[556])),
                strings[513], new FontUIResource(ColorPalette.defaultFont.deriveFont(40F)),
                strings[283], new FontUIResource(ColorPalette.titleFont.deriveFont(21F)),
                strings[947], new FontUIResource(ColorPalette.defaultFont.deriveFont(18F)),
                strings[883], new FontUIResource(ColorPalette.defaultFont.deriveFont(14F)),
                strings[655], new FontUIResource(ColorPalette.defaultFont),
                strings[693], new FontUIResource(ColorPalette.titleFont.deriveFont(12F)),
                strings[958], new FontUIResource(ColorPalette.defaultFont.deriveFont(12F).deriveFont(Font.BOLD)),
                strings[900], ColorPalette.background,
                strings[509], Pattern.compile(strings[105]),
                strings[846], ColorPalette.getSelectionColor(),
                strings[219], new ColorUIResource(GraphicsUtil.colorOf(strings[280])),
                strings[613], getBlack(),
                strings[390], getWhite(),
                strings[831], getBlack(),
                strings[276], DefaultsFactory.createIconSet(),
                strings[1172], UiLookup.getUpIcon(),
                strings[824], UiLookup.getDownIcon(),
                strings[1410], UiLookup.getDownIcon(),
                strings[816], new ColorUIResource(121, 121, 121),
                strings[753], new Color[] {
                    GraphicsUtil.colorOf(strings[337]), GraphicsUtil.colorOf(strings[1177])},
                strings[933], new ColorUIResource(GraphicsUtil.colorOf(strings[153])),
                strings[773], new ColorUIResource(GraphicsUtil.colorOf(strings[718])),
                strings[81], new ColorUIResource(GraphicsUtil.colorOf(strings[1142])),
                strings[759], new Color[] { Color.WHITE, Color.decode(strings[204]) },
                strings[1064], Color.decode(strings[1075]),
                strings[115], Boolean.TRUE,
                strings[637], Boolean.FALSE,
                strings[611], getCurrentTheme().getControlTextFont(),
                strings[1054], ColorPalette.defaultFont,
                strings[184], DefaultsFactory.createIconBorderSet(),
                strings[1243], ColorPalette.boldFont,
                strings[765], new Color[] {
                    GraphicsUtil.colorOf(strings[569]), GraphicsUtil.colorOf(strings[1061])},
                strings[708], new ColorUIResource(new Color(0, 0, 0, 90)),
                strings[192], new ColorUIResource(new Color(0, 0, 0, 30)),
                strings[840], new ColorUIResource(46, 186, 24),
                strings[1144], new Color(255, 255, 255, 190),
                strings[341], 30,
                strings[130], 8010,
                strings[143], DefaultsFactory.createBorderSet(),
                strings[412], BorderFactory.createEmptyBorder(),
                strings[1250], new Color[] { ColorPalette.getBaseColor().darker(), ThemeUtil.isDarkTheme() ? ColorPalette.getBaseColor().brighter() : Color.decode(strings[200])},
                strings[751], new ColorUIResource(GraphicsUtil.colorOf(strings[1086])),
                strings[435], new Color[] {
                    new Color(0, 0, 0, 6), new Color(0, 0, 0, 13), new Color(0, 0, 0, 27),
                    new Color(0, 0, 0, 52) },
                strings[605], ColorPalette.transparentColor,
                strings[239], new ColorUIResource(GraphicsUtil.colorOf(strings[599])),
                strings[497], ColorPalette.transparentColor,
                strings[468], ColorPalette.background,
                strings[620], ColorPalette.boldFont,
                strings[574], clearFiltersBorder,
                strings[405], new ColorUIResource(GraphicsUtil.colorOf(strings[1011])),
                strings[83], clearFiltersBorder,
                strings[208], ColorPalette.darkColor,
                strings[141], new BorderUIResource(Borders.getHeader()),
                strings[238], tableHeaderBorder,
                strings[1017], new FontUIResource(ColorPalette.defaultFont.deriveFont(14F)),
                strings[1015], getSystemTextColor(),
                strings[158], new IconUIResource(IconFactory.getWarningIcon()),
                strings[274], new IconUIResource(IconFactory.getInformationIcon()),
                strings[170], new IconUIResource(IconFactory.getErrorIcon()),
                strings[668], getControlInfo(),
                strings[1092], getControlInfo(),
                strings[1201], getControlInfo(),
                strings[793], null,
                strings[761], getBlack(),
                strings[905], new BorderUIResource(BorderFactory.createEmptyBorder(3, 3, 2, 3)),
                strings[413], 6,
                strings[1164], 7,
                strings[258], getCurrentTheme().getControlInfo(),
                strings[1274], getWhite(),
                strings[86], new ColorUIResource(146, 145, 140),
                strings[583], ColorPalette.getLightColor(),
                strings[825], ColorPalette.getSelectionColor(),
                strings[911], UiLookup.getHorizontalThumbIcon(),
                strings[187], UiLookup.getVerticalThumbIcon(),
                strings[1132], new Dimension(200, 21),
                strings[1018], new Dimension(21, 200),
                strings[822], new ColorUIResource(166, 202, 240),
                strings[634], new ColorUIResource(68, 144, 223),
                strings[747], new ColorUIResource(56, 128, 224),
                strings[218], ColorPalette.getBaseColor(),
                strings[335], new ImageIcon(UiLookup.class.getResource(strings[514])),
                strings[859], new ImageIcon(UiLookup.class.getResource(strings[823])),
                strings[1160], new ImageIcon(UiLookup.class.getResource(strings[321])),
                strings[667], new ImageIcon(UiLookup.class.getResource(strings[127])),
                strings[1072], new ImageIcon(UiLookup.class.getResource(strings[977])),
                strings[328], new ImageIcon(UiLookup.class.getResource(strings[531])),
                strings[1071], new ImageIcon(UiLookup.class.getResource(strings[324])),
                strings[616], new ImageIcon(UiLookup.class.getResource(strings[915])),
                strings[1138], new ImageIcon(UiLookup.class.getResource(strings[1025])),
                strings[1188], new ImageIcon(UiLookup.class.getResource(strings[564])),
                strings[1251], new ImageIcon(UiLookup.class.getResource(strings[665])),
                strings[1005], new ImageIcon(UiLookup.class.getResource(strings[1125])),
                strings[1065], Color.decode(strings[757]),
                strings[721], Color.decode(strings[474]),
                strings[550], ColorPalette.getTextColor(),
                strings[395], GraphicsUtil.withAlpha(ColorPalette.getTextColor(), 160),
                strings[1202], Color.decode(strings[1245]),
                strings[1189], ColorPalette.disabledColor,
                strings[338], new Color[] {
                    Color.decode(strings[111]), Color.decode(strings[983]) },
                strings[434], new Color[] {
                    Color.decode(strings[990]),
                    Color.decode(strings[573])},
                strings[681], new Color[] {
                    GraphicsUtil.colorOf(strings[201]),
                    GraphicsUtil.colorOf(strings[567]) },
                strings[1249], new Color[] {
                    GraphicsUtil.colorOf(strings[120]),
                    GraphicsUtil.colorOf(strings[893])},
                strings[281], ColorPalette.shadowColor,
                strings[540], ColorPalette.foreground,
                strings[1140], ColorPalette.panelColor,
                strings[265], new Color[] {
                    new Color(0, 0, 0, 6),
                    new Color(0, 0, 0, 17),
                    new Color(0, 0, 0, 28) },
                strings[1268], Color.decode(strings[1257]),
                strings[1137], GraphicsUtil.colorOf(strings[534]),
                strings[622], ColorPalette.defaultFont,
                strings[1109], Boolean.TRUE,
                strings[1000], new InsetsUIResource(0, 0, 0, 0),
                strings[566], getFocusColor(),
                strings[381], new InsetsUIResource(4, 10, 0, 10),
                strings[206], new ColorUIResource(GraphicsUtil.colorOf(strings[847])),
                strings[268], new InsetsUIResource(1, 10, 1, 9),
                strings[367], new InsetsUIResource(1, 1, 0, 1),
                strings[845], new InsetsUIResource(3, 0, 3, 0),
                strings[770], new InsetsUIResource(3, 0, 0, 4),
                strings[518], ColorPalette.disabledColor,
                strings[287], new InsetsUIResource(3, 3, 5, 4),
                strings[237], new ColorUIResource(233, 233, 233),
                strings[803], flatButtonGradient,
                strings[787], flatButtonToggleGradient,
                strings[1037], DefaultsFactory.createCheckIcon(),
                strings[176], new UIDefaults.LazyInputMap(new Object[] {
                    strings[1085], strings[660], strings[1150], strings[68], strings[717],
                    strings[752], strings[116], strings[690], strings[292], strings[965],
                    strings[595], strings[1019], strings[587], strings[471], strings[1157],
                    strings[332], strings[1240], strings[167], strings[517], strings[1174],
                    strings[1195], strings[532], strings[198], strings[227], strings[493],
                    strings[522] }),
                strings[808], new Color[] {
                    GraphicsUtil.colorOf(strings[358]), GraphicsUtil.colorOf(strings[994]) },
                strings[65], new Color[] {
                    GraphicsUtil.colorOf(strings[1010]), GraphicsUtil.colorOf(strings[1066]) },
                strings[1196], new Color(0, 0, 0, 5),
                strings[495], new ColorUIResource(GraphicsUtil.colorOf(strings[186])),
                strings[713], new ColorUIResource(GraphicsUtil.colorOf(strings[705])),
                strings[953], getControlInfo(),
                strings[387], selectedButtonBorderColor,
                strings[928], Color.decode(strings[725]),
                strings[1234], selectedButtonBorderColor,
                strings[234], ColorPalette.mediumColor,
                strings[695], ColorPalette.foreground,
                strings[79], new ColorUIResource(GraphicsUtil.colorOf(strings[775])),
                strings[887], new ColorUIResource(GraphicsUtil.colorOf(strings[856])),
                strings[577], selectedButtonBorderColor,
                strings[481], selectedButtonBorderColor,
                strings[821], GraphicsUtil.colorOf(strings[864]),
                strings[61], new ColorUIResource(GraphicsUtil.withAlpha(Color.decode(strings[781]), 180)),
                strings[1119], Color.decode(strings[699]),
                strings[1171], new ColorUIResource(230, 230, 230),
                strings[383], new ColorUIResource(Color.decode(strings[273])),
                strings[964], selectedButtonBorderColor,
                strings[251], getCurrentTheme().getControlInfo(),
                strings[194], new Color(0, 0, 0, 13),
                strings[592], toolbarBorder,
                strings[561], toolbarBorder,
                strings[956], getCurrentTheme().getControlInfo(),
                strings[193], ColorPalette.borderColor,
                strings[389], ColorPalette.disabledColor,
                strings[185], searchTextColor,
                strings[835], ColorPalette.getBaseColor(),
                strings[145], ColorPalette.getBaseColor(),
                strings[188], new ColorUIResource(238, 238, 238),
                strings[790], new ColorUIResource(230, 230, 230),
                strings[628], new ColorUIResource(GraphicsUtil.colorOf(strings[515])),
                strings[579], new ColorUIResource(GraphicsUtil.colorOf(strings[426])),
                strings[190], Color.decode(strings[1271]),
                strings[1124], new ColorUIResource(GraphicsUtil.colorOf(strings[1248])),
                strings[739], new ColorUIResource(GraphicsUtil.colorOf(strings[648])),
                strings[135], ColorPalette.tabColor,
                strings[179], new BorderUIResource(new EmptyBorder(0, 0, 0, 13)),
                strings[842], new ColorUIResource(GraphicsUtil.colorOf(strings[516])),
                strings[807], ColorPalette.controlColor,
                strings[704], ColorPalette.borderColor,
                strings[552], new FillPainter.UiFillPainter(paintColors),
                strings[885], new BorderUIResource.CompoundBorderUIResource(
                      new RootPaneBorder2(),
                      new BasicBorders.MarginBorder()),
                strings[1156], Color.decode(strings[520]),
                strings[325], new ColorUIResource(GraphicsUtil.colorOf(strings[932])),
                strings[59], new ColorUIResource(Color.decode(strings[731])),
                strings[527], Color.decode(strings[651]),
                strings[124], new ColorUIResource(Color.decode(strings[945])),
                strings[99], new ColorUIResource(Color.decode(strings[664])),
                strings[985], DefaultsFactory.createLineBorder(),
                strings[937], ColorPalette.background,
                strings[1182], ColorPalette.disabledColor,
                strings[820], new Color[] {
                    GraphicsUtil.colorOf(strings[891]),
                    GraphicsUtil.colorOf(strings[677])},
                strings[101], ColorPalette.mediumColor,
                strings[1226], ColorPalette.borderColor,
                strings[780], getBlack(),
                strings[991], ColorPalette.controlColor,
                strings[69], new RoundRectBorder(),
                strings[500], toolbarBorder,
                strings[144], ColorPalette.borderColor,
                strings[938], ColorPalette.boldFont,
                strings[409], ColorPalette.borderColor,
                strings[401], new SelectionBorder(),
                strings[391], DefaultsFactory.createTooltipBorder(),
                strings[1146], new FillPainter.UiFillPainter(paintColors),
                strings[683], getFocusColor(),
                strings[941], ColorPalette.disabledColor,
                strings[1258], Messages.getString(strings[968]),
                strings[659], new FillPainter.UiFillPainter(paintColors),
                strings[1016], new FillPainter.UiFillPainter(paintColors),
                strings[94], translucentSelectionColors,
                strings[109], dropShadowColors,
                strings[352], new Color[] {
                      new Color(0, 0, 0, 5),
                      new Color(0, 0, 0, 10),
                      new Color(0, 0, 0, 18) },
                strings[766], new ColorUIResource(GraphicsUtil.colorOf(strings[645])),
                strings[1262], Color.decode(strings[642]),
                strings[505], Color.decode(strings[796]),
                strings[837], new ColorUIResource(GraphicsUtil.colorOf(strings[698])),
                strings[849], 7,
                strings[1153], false,
                strings[1194], selectedButtonBorderColor,
                strings[1068], 4,
                strings[590], 25,
                strings[608], 19,
                strings[322], new BorderUIResource.LineBorderUIResource(new Color(141, 174, 245)),
                strings[971], new UIDefaults.LazyValue() {
                    // A LazyValue is resolved on first lookup, and UIDefaults then stores the
                    // result, so every later lookup returns that one icon.
                    @Override
                    public Object createValue(UIDefaults table) {
                        // The boolean picks one of the two toggle icon variants; the next key gets
                        // the other.
                        return UiLookup.createToggleIcon(true);
                    }
                },
                strings[98], new UIDefaults.LazyValue() {
                    // Same lazy pattern, built with the opposite flag from the previous entry.
                    @Override
                    public Object createValue(UIDefaults table) {
                        return UiLookup.createToggleIcon(false);
                    }
                },
                strings[806], new UIDefaults.LazyValue() {
                    // Created on first lookup and then cached by the table like the two entries
                    // above.
                    @Override
                    public Object createValue(UIDefaults table) {
                        return UiLookup.createDefaultIcon();
                    }
                },
                strings[361], new IconUIResource(new DefaultIcons(0, 0)),
                strings[1176], new IconUIResource(new DefaultIcons(0, 0)),
                strings[1106], getBlack(),
                strings[47], false,
                strings[139], new ColorUIResource(198, 216, 252),
                strings[1253], new ColorUIResource(198, 216, 252),
                strings[743], new InsetsUIResource(0, 2, 0, 0),
                strings[351], new Color(ColorPalette.getBaseColor().getRGB()),
                strings[304], new Color(ColorPalette.getBaseColor().getRGB()),
                strings[784], searchTextColor,
                strings[585], ColorPalette.getBaseColor(),
                strings[912], new BorderUIResource(BorderFactory.createEmptyBorder(1, 6, 0, 4)),
                strings[226], GraphicsUtil.colorOf(strings[570]),
                strings[1051], GraphicsUtil.colorOf(strings[168]),
                strings[379], DefaultsFactory.createIconFactoryBorder(),
                strings[676], new ColorModelBorder(),
                strings[488], new ColorModelBorder(),
                strings[1045], noFocusCellRenderer,
                strings[1098], new FillPainter.UiFillPainter(paintColors),
                strings[298], searchTextColor,
                strings[466], new BorderUIResource(BorderFactory.createEmptyBorder()),
                strings[630], new ColorUIResource(GraphicsUtil.colorOf(strings[422])),
                strings[802], new ColorUIResource(GraphicsUtil.colorOf(strings[415])),
                strings[446], GraphicsUtil.colorOf(strings[963]),
                strings[207], 83,
                strings[475], new UIDefaults.LazyInputMap(new Object[] {
                    strings[243], strings[712], strings[558], strings[235], strings[684],
                    strings[1069], strings[898], strings[857] }),
                strings[1238], 79,
                strings[636], new CenteredIcon(18, 18, GraphicsUtil.namedColor(strings[811]), 0),
                strings[861], new CenteredIcon(18, 18, GraphicsUtil.namedColor(strings[828]), 0),
                strings[1038], new CenteredIcon(18, 18, IconFactory.getSettingsIcon(), 0),
                strings[1192], new CenteredIcon(18, 18, GraphicsUtil.namedColor(strings[87]), 0),
                strings[470], new CenteredIcon(18, 18, GraphicsUtil.namedColor(strings[1191]), 0),
                strings[949], new IconUIResource(IconFactory.getSearchIcon()),
                strings[746], makeIcon(getClass(), strings[1231]),
                strings[257], makeIcon(getClass(), strings[76]),
                strings[1269], new CenteredIcon(16, 16, GraphicsUtil.namedColor(strings[1224]), 0),
                strings[815], makeIcon(getClass(), strings[97]),
                strings[399], new Color(0, 0, 0, 3),
                strings[149], buttonBorder,
                strings[844], new InsetsUIResource(6, 6, 5, 6),
                strings[1255], new InsetsUIResource(1, 6, 2, 6),
                strings[64], ColorPalette.focusBorderColor,
                strings[272], ColorPalette.foreground,
                strings[526], primaryControlColor,
                strings[1033], UiLookup.createStateIcon(
                     strings[795], strings[400], strings[1203], strings[1178]),
                strings[992], UiLookup.createStateIcon(
                     strings[639], strings[889], strings[267], strings[498]),
                strings[1093], UiLookup.createStateIcon(
                     strings[1049], strings[285], strings[88], strings[164]),
                strings[85], UiLookup.createStateIcon(
                     strings[544], strings[860], strings[528], strings[414]),
                strings[855], new ColorUIResource(213, 213, 218),
                strings[253], ColorPalette.getLightColor(),
                strings[1139], Boolean.FALSE,
                strings[1152], 160,
                strings[240], trackGradient,
                strings[231], trackBorderGradient,
                strings[692], DefaultsFactory.createDividerBorder(),
                strings[629], ColorPalette.separatorColor,
                strings[214], Boolean.FALSE,
                strings[155], Boolean.FALSE,
                strings[1207], Boolean.FALSE,
                strings[672], Boolean.FALSE,
                strings[1167], new SampleIcon(),
                strings[270], makeIcon(getClass(), strings[1062]),
                strings[368], makeIcon(getClass(), strings[607]),
                strings[1036], makeIcon(getClass(), strings[63]),
                strings[1259], ColorPalette.separatorColor,
                strings[302], ColorPalette.separatorColor,
                strings[819], new Color[] {
                    GraphicsUtil.colorOf(strings[74]), GraphicsUtil.colorOf(strings[1133]) },
                strings[940], shadowColors,
                strings[452], ColorPalette.disabledColor,
                strings[554], new Color[] {
                      GraphicsUtil.colorOf(strings[922]),
                      GraphicsUtil.colorOf(strings[1244])},
                strings[439], new Color[] {
                      GraphicsUtil.colorOf(strings[57]),
                      GraphicsUtil.colorOf(strings[249])},
                strings[284], new Color[] {
                      GraphicsUtil.colorOf(strings[398]),
                      GraphicsUtil.colorOf(strings[1263])},
                strings[112], Color.decode(strings[546]),
                strings[720], new Color[] {
                    ColorPalette.getBaseColor(),
                    ColorPalette.getBaseColor().brighter(),
                    Color.decode(strings[1165]) },
                strings[635], getCurrentTheme().getControlTextFont().deriveFont(14f),
                strings[364], new BorderUIResource.MatteBorderUIResource(16, 16, 0, 16, mainColor),
                strings[182], defaultPanelBorder,
                strings[606], defaultPanelBorder,
                strings[711], defaultPanelBorder,
                strings[726], defaultPanelBorder,
                strings[420], defaultPanelBorder,
                strings[876], defaultPanelBorder,
                strings[499], defaultPanelBorder,
                strings[748], new BorderUIResource.MatteBorderUIResource(16, 16, 0, 16, mainColor),
                strings[870], new Color[] {
                        new Color(0, 0, 0, 3),
                        new Color(0, 0, 0, 8),
                        new Color(0, 0, 0, 15),
                        new Color(0, 0, 0, 24),
                        new Color(0, 0, 0, 34),
                        new Color(0, 0, 0, 42),
                        new Color(0, 0, 0, 52),
                        new Color(0, 0, 0, 62),
                        new Color(0, 0, 0, 74),
                        new Color(0, 0, 0, 86) },
                strings[769], new Color[] {
                        GraphicsUtil.colorOf(strings[1186]),
                        GraphicsUtil.colorOf(strings[106]) },
                strings[199], new Color[] {
                        GraphicsUtil.colorOf(strings[703]),
                        GraphicsUtil.colorOf(strings[794]) },
                strings[930], new Color[] {
                        GraphicsUtil.colorOf(strings[275]),
                        GraphicsUtil.colorOf(strings[1169]) },
                strings[1126], new Color[] {
                        new Color(216, 140, 125),
                        new Color(216, 140, 125) },
                strings[1050], new Color[] {
                        GraphicsUtil.colorOf(strings[654]),
                        GraphicsUtil.colorOf(strings[84]) },
                strings[858], new Color[] {
                        GraphicsUtil.colorOf(strings[644]),
                        GraphicsUtil.colorOf(strings[1006]) },
                strings[903], new ColorUIResource(GraphicsUtil.colorOf(strings[679])),
                strings[551], selectedButtonGradient,
                strings[461], Boolean.TRUE,
                strings[1083], Boolean.TRUE,
                strings[682], Color.decode(strings[678]),
                strings[1256], Color.decode(strings[788]),
                strings[1111], new Color[] {
                        Color.decode(strings[442]),
                        Color.decode(strings[539])},
                strings[490], new Color[] {
                        Color.decode(strings[762]),
                        Color.decode(strings[71])},
                strings[49], 22,
                strings[293], 5,
                strings[508], null,
                strings[311], Color.decode(strings[817]),
                strings[123], Color.decode(strings[48]),
                strings[633], new Color[] {
                        GraphicsUtil.colorOf(strings[735]),
                        GraphicsUtil.colorOf(strings[779]),
                        Color.decode(strings[278])},
                strings[212], new Color[] {
                        GraphicsUtil.colorOf(strings[1028]),
                        GraphicsUtil.colorOf(strings[542]),
                        Color.decode(strings[525])},
                strings[129], new UIDefaults.LazyInputMap(new Object[] {
                        strings[675], strings[159], strings[478], strings[974],
                        strings[476], strings[916], strings[1073], strings[378],
                        strings[999], strings[180], strings[1077], strings[998],
                        strings[142], strings[512], strings[1024], strings[1123],
                        strings[719], strings[349], strings[1239], strings[244],
                        strings[1027], strings[899], strings[339], strings[921],
                        strings[618], strings[754], strings[758], strings[191],
                        strings[906], strings[701], strings[366], strings[51],
                        strings[372], strings[530], strings[1095], strings[1087],
                        strings[519], strings[363], strings[671], strings[594],
                        strings[924], strings[689], strings[774], strings[216],
                        strings[93], strings[441], strings[749], strings[444],
                        strings[687], strings[70], strings[169], strings[1088],
                        strings[62], strings[1214], strings[382], strings[138],
                        strings[1151], strings[707], strings[177], strings[53],
                        strings[232], strings[614], strings[1042], strings[873],
                        strings[494], strings[935], strings[666], strings[362],
                        strings[1104], strings[1023], strings[1047], strings[386],
                        strings[986], strings[686], strings[1032], strings[537],
                        strings[440], strings[430], strings[511], strings[1158],
                        strings[734], strings[316], strings[90], strings[131],
                        strings[489], strings[763], strings[342], strings[557],
                        strings[581], strings[252], strings[706], strings[767],
                        strings[67], strings[102], strings[962], strings[792],
                        strings[205], strings[171] }),
            };
        // These pairs are written after Metal's component defaults, so they win for every key they
        // share.
        defaults.putDefaults(defaultsArray);
        // The dark-theme colors are written last, so they override any light values stored just
        // before under the same keys.
        if (ThemeUtil.isDarkTheme()) {
            addColorDefaults(defaults);
        }

        // count this initialisation while tracing is switched on
        if (flag != 0) {
            WidgetConfig.counter++;
        }
    }

    /**
     * A second batch of overrides used only with a dark theme. It mixes fixed orange accents,
     * palette colors and an integer and string setting, keyed from the first 42 decoded strings.
     */
    private void addColorDefaults(UIDefaults ui) {
        // Pairs of key and value again. Integer.valueOf stores boxed numbers that look-ups can
        // read back with UIManager.getInt.
        Object[] defaults = new Object[] {
                strings[3], new Color(255, 164, 39),
                strings[7], new Color(242, 145, 48),
                strings[5],  new Color[] { GraphicsUtil.colorOf(strings[14]), GraphicsUtil.colorOf(strings[30]) },
                strings[29], new Color[] { new Color(110, 110, 110), PaletteColors.getDarkGray() },
                strings[23], Integer.valueOf(17),
                strings[9], Integer.valueOf(8),
                strings[27], strings[2],
                strings[31], new Color[] { new Color(244, 117, 0, 15), new Color(244, 117, 0, 40), new Color(244, 117, 0, 80) },
                strings[36], GraphicsUtil.colorOf(strings[1]),
                strings[16], GraphicsUtil.colorOf(strings[17]),
                strings[13], ColorPalette.ACCENT,
                strings[32], getBlack(),
                strings[15], new Color[] { GraphicsUtil.colorOf(strings[34]), GraphicsUtil.colorOf(strings[39]) },
                strings[24], new ColorUIResource(GraphicsUtil.colorOf(strings[21])),
                strings[41], GraphicsUtil.withAlpha(GraphicsUtil.colorOf(strings[33]), 41),
                strings[37], new Color[] { Color.decode(strings[35]), Color.decode(strings[10]) },
                strings[8], new ColorUIResource(255, 130, 0),
                strings[12], new ColorUIResource(GraphicsUtil.colorOf(strings[19])),
                strings[26], new ColorUIResource(GraphicsUtil.colorOf(strings[40])),
                strings[28], new Color[] {PaletteColors.getGold(), PaletteColors.getOrange(), PaletteColors.getPurple()},
                strings[22], new Color[] { GraphicsUtil.colorOf(strings[6]), GraphicsUtil.colorOf(strings[20]) },
                strings[38], new Color[] { GraphicsUtil.colorOf(strings[25]), GraphicsUtil.colorOf(strings[4]) },
                strings[18], GraphicsUtil.withAlpha(ColorPalette.getShadow(), 170),
                strings[11], new Color[] { GraphicsUtil.withAlpha(ColorPalette.getHighlight(), 16),
                   GraphicsUtil.withAlpha(ColorPalette.getHighlight(), 30),
                   GraphicsUtil.withAlpha(ColorPalette.getHighlight(), 68) },
                strings[0],  getWhite()
        };
        // The put overwrites any value the main component array stored under the same key.
        ui.putDefaults(defaults);
    }
    
    /**
     * Metal fills the system color entries from its theme first. The twenty puts below replace
     * individual entries with palette and decoded colors.
     */
    protected void initSystemColorDefaults(UIDefaults table) {
        // This must run first, or Metal's theme colors would overwrite the entries written below.
        super.initSystemColorDefaults(table);
        // Wrapped as a ColorUIResource so the entry is treated as look-and-feel supplied.
        table.put(strings[1388], new ColorUIResource(GraphicsUtil.colorOf(strings[1369])));
        table.put(strings[1375], getCurrentTheme().getControlInfo());
        table.put(strings[1380], ColorPalette.PANEL_BACKGROUND);
        table.put(strings[1381], getWhite());
        table.put(strings[1378], getControlInfo());
        table.put(strings[1376], new ColorUIResource(Color.decode(strings[1382])));
        table.put(strings[1373], ColorPalette.CONTROL);
        table.put(strings[1384], ColorPalette.getHighlight());
        table.put(strings[1372], ColorPalette.CONTROL_TEXT);
        table.put(strings[1389], ColorPalette.WINDOW);
        table.put(strings[1370], ColorPalette.getSelection());
        table.put(strings[1387], getWhite());
        table.put(strings[1374], ColorPalette.DISABLED_TEXT);
        table.put(strings[1371], ColorPalette.getBorderColor());
        table.put(strings[1368], ColorPalette.INFO);
        table.put(strings[1383], ColorPalette.MENU);
        table.put(strings[1385], ColorPalette.getShadow());
        // The platform decides between black and white text here, independent of the theme's own
        // text colors.
        table.put(strings[1377], PlatformUtil.useBlackText() ? getBlack() : getWhite());
        table.put(strings[1367], getCurrentTheme().getControlInfo());
        // Another decoded color string, wrapped as a resource like the first entry.
        table.put(strings[1386], new ColorUIResource(GraphicsUtil.colorOf(strings[1379])));
    }
    
    /**
     * Called from initialize and again from UiDefaultsRefresher. Each call builds new icon
     * instances and writes them into the UIManager defaults, replacing whatever those keys held.
     */
    protected void addIconDefaults() {
        // Two 16 by 6 arrows in the focus color, one pointing west and one east. The remaining
        // entries come from icon factories and image resources relative to this class.
        Object[] defaults = new Object[] { strings[1399], new ArrowIcon(16, 6, getFocusColor(), SwingConstants.WEST),
                strings[1403], new ArrowIcon(16, 6, getFocusColor(), SwingConstants.EAST),
                strings[1400], IconFactory.createStateIcon(),
                strings[1397], UiLookup.resolve(strings[1404], strings[1401], strings[1405]),
                strings[1402], GraphicsUtil.loadIcon(strings[1392]),
                strings[1393], makeIcon(this.getClass(), strings[1394]),
                strings[1396], makeIcon(this.getClass(), strings[1395]),
                strings[1398], IconFactory.createBlankIcon() };
        // The target is UIManager's table, not the look-and-feel table passed to the init methods.
        // A null table skips the write without error.
        UIDefaults table = UIManager.getDefaults();
        if (table != null) {
            table.putDefaults(defaults);
        }
    }
    
    /**
     * Creates the refresher on first use and then returns the same instance, so initialize and
     * uninitialize always add and remove one object.
     */
    protected PropertyChangeListener getUiDefaultsListener() {
        if (defaultsListener == null) {
            defaultsListener = new UiDefaultsRefresher();
        }
        return defaultsListener;
    }
    
    /**
     * Listeners receive the font-size events fired by fireSizeChange. Outside the span from
     * initialize to uninitialize, the call does nothing and the listener is not kept.
     */
    public static void addThemeListener(PropertyChangeListener listener) {
        if (changeSupport != null) {
            changeSupport.addPropertyChangeListener(listener);
        }
    }
    
    /**
     * Ignored when no support object exists, which is also the state after uninitialize has
     * discarded all listeners.
     */
    public static void removeThemeListener(PropertyChangeListener listener) {
        if (changeSupport != null) {
            changeSupport.removePropertyChangeListener(listener);
        }
    }
    
    /**
     * Builds count black colors whose alpha starts at start and changes by step.
     * createAlphaColors(10, 16, 4) gives alphas 10, 26, 42 and 58. A count of zero returns an
     * empty array, and an alpha outside 0 to 255 makes Color throw an IllegalArgumentException.
     */
    public static Color[] createAlphaColors(int start, int step, int count) {
        int flag = guard;
        // A negative count throws a NegativeArraySizeException here.
        Color[] result = new Color[count];
        for (int i = 0; i < result.length; i++) {
            // Red, green and blue are always 0, so only the alpha differs between entries.
            result[i] = new Color(0, 0, 0, start + i * step);
            if (flag != 0) {
                break;
            }
        }
        return result;
    }
    
    /**
     * A disabled selected icon is grayed exactly like a disabled one, so the selected state is not
     * visible while disabled.
     */
    public Icon getDisabledSelectedIcon(JComponent component, Icon icon) {
        return getDisabledIcon(component, icon);
    }
    
    /**
     * Returns a grayed copy of the icon, mapped into the 180 to 245 gray band by BrightnessFilter.
     * A new image is built on every call, since results are not cached.
     */
    public Icon getDisabledIcon(JComponent component, Icon icon) {
        if (icon == null) {
            return null;
        } else {
            int width = icon.getIconWidth();
            int height = icon.getIconHeight();
            // An icon with no area cannot be turned into an image, so it is returned unchanged
            // instead of grayed.
            if (height <= 0 || width <= 0) {
                return icon;
            }
            
            Image img = null;
            // An ImageIcon's image is used directly. Any other icon is painted into an image
            // first.
            if (icon instanceof ImageIcon) {    
                img = ((ImageIcon)icon).getImage();
            } else {
                // The component is passed along so the icon can paint with that component's state.
                img = ImageUtil.iconToImage(component, icon);
            }
            // Filtering is lazy: FilteredImageSource runs BrightnessFilter only when the new image
            // is produced.
            final FilteredImageSource target = new FilteredImageSource(img.getSource(), new BrightnessFilter(180, 245));
            // The IconUIResource wrapper marks the result as look-and-feel supplied, so it is
            // replaced when the look and feel changes.
            return new IconUIResource(new ImageIcon(Toolkit.getDefaultToolkit().createImage(target)));
        }
    }
    
    /**
     * A component that can mark itself invalid gets that mark plus a beep instead of the default
     * feedback. A spinner is checked through its default editor's text field.
     */
    public void provideErrorFeedback(Component component) {
        int flag = guard;
        // The component marks itself and beeps, then returns without the default feedback, so only
        // one beep is heard.
        if (component instanceof ValidationTarget) {
            ((ValidationTarget) component).markInvalid();
            Toolkit.getDefaultToolkit().beep();
            if (flag == 0) {
                return;
            }
        }
        // A spinner returns here whether or not its field was marked, so the superclass feedback
        // is reserved for components other than validation targets and spinners.
        if (component instanceof JSpinner) {
            JSpinner spinner = (JSpinner) component;
            if (spinner.getEditor() instanceof JSpinner.DefaultEditor) {
                JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor) spinner.getEditor();
                // Only the editor's text field can show the invalid state, so the mark goes there.
                if (editor.getTextField() instanceof ValidationTarget) {
                    ((ValidationTarget) editor.getTextField()).markInvalid();
                    Toolkit.getDefaultToolkit().beep();
                }
            }
            if (flag == 0) {
                return;
            }
        }
        // The standard look-and-feel feedback, a toolkit beep, for all other components.
        super.provideErrorFeedback(component);
    }
    
    /**
     * Runs after the focused component has handled each key event. When a visible, focused JTable
     * is editing, the key is redispatched to the real text field inside an editable combo box or a
     * spinner editor. It always returns false, so the focus manager goes on with any other
     * post-processors.
     */
    public boolean postProcessKeyEvent(KeyEvent event) {
        int flag = guard;
        // A consumed event was handled already, so it is never forwarded.
        if (event.isConsumed()) {
            return false;
        } else if (event.getSource() instanceof JTable) {
            JTable table = (JTable) event.getSource();
            // All four conditions must hold. Setting the checked client property to Boolean.FALSE
            // on the table turns forwarding off; an unset property or TRUE leaves it on.
            if (table.isVisible() && table.isEditing() && table.isFocusOwner() && !Boolean.FALSE.equals(table.getClientProperty(strings[1364]))) {
                JComponent editorComponent = (JComponent) table.getEditorComponent();
                if (editorComponent instanceof JComboBox) {
                    JComboBox combo = (JComboBox) editorComponent;
                    if (combo.isEditable()) {
                        Component combox = combo.getEditor().getEditorComponent();
                        if (combox != null) {
                            // redispatchEvent delivers the key straight to the editor's own field,
                            // so the focus manager does not put it through focus handling a second
                            // time.
                            KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(combox, event);
                        }
                    }
                    if (flag == 0) {
                        return false;
                    }
                }
                // A spinner editor is reached only when the combo check above did not return.
                if (editorComponent instanceof JSpinner) {
                    JComponent editor = ((JSpinner) editorComponent).getEditor();
                    if (editor instanceof JSpinner.DefaultEditor) {
                        JSpinner.DefaultEditor defaultEditor = (JSpinner.DefaultEditor) editor;
                        // A DefaultEditor is a panel around the formatted text field, so the key
                        // goes to that field rather than the panel.
                        KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(defaultEditor.getTextField(), event);
                        if (flag == 0) {
                            return false;
                        }
                    } if (editor instanceof JTextField) {
                        // Covers spinners whose editor is itself a text field rather than a
                        // DefaultEditor panel.
                        JTextField text = (JTextField) editor;
                        KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(text, event);
                    }
                }
            }
            // Returning false here too leaves the event for other post-processors even after
            // forwarding.
            return false;
        }
        // Events from sources other than a table pass through untouched.
        return false;
    }
    
    /**
     * Receives two kinds of events. One is the UIManager change that makes this instance current,
     * which applies a font delta from a system property. The other is a desktop-property change
     * from the toolkit, which refreshes the rendering hints.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        // The identity check ensures only the install of this very instance applies the property.
        if (strings[43].equals(evt.getPropertyName()) && evt.getNewValue() == this) {
            try {
                // With the property set to "2", fonts grow by 2 points through setFontSizeDelta.
                // When it is absent, nothing changes.
                String size = System.getProperty(strings[44]);
                if (size != null) {
                    // A value that is not an integer throws NumberFormatException, which the catch
                    // below absorbs, leaving the fonts unchanged.
                    setFontSizeDelta(Integer.valueOf(size).intValue());
                }
                return;
            } catch (Exception e) {
                if (guard == 0) {
                    return;
                }
            }
        }
        // Any change of the named desktop property re-copies the desktop hints.
        if (strings[42].equals(evt.getPropertyName())) {
            updateRenderingHints();
        }
    }
    
    /**
     * Reads the toolkit's desktop text hints. When they are a map and the platform allows using
     * them, they wholly replace renderingHints; otherwise the current hints are kept.
     */
    private static void updateRenderingHints() {
        Object value = Toolkit.getDefaultToolkit().getDesktopProperty(strings[1391]);
        // A desktop property that is absent or is not a map leaves the hints set by
        // setTextAntialiasing in place.
        if (value instanceof Map && PlatformUtil.useDesktopHints()) {
            // The map is cleared first, so hints missing from the new desktop map, including an
            // earlier antialias hint, do not linger.
            renderingHints.clear();
            renderingHints.putAll((Map) value);
        }
    }
    
    /**
     * Reports the old and new total font delta to theme listeners, and only while a support object
     * exists.
     */
    private static void fireSizeChange(int oldValue) {
        if (changeSupport != null) {
            // Both values are boxed Integers. When they are equal, PropertyChangeSupport fires
            // nothing, so listeners hear only real changes.
            changeSupport.firePropertyChange(strings[1390], oldValue, currentSize);
        }
    }
    
    /**
     * Layout-ordered focus traversal that skips some components. A JComponent is refused when one
     * client property is Boolean.FALSE or ComponentUtils excludes it, and during a
     * default-component lookup it is also refused when a second client property is Boolean.TRUE.
     */
    private static class ComponentFocusPolicy extends LayoutFocusTraversalPolicy {
        
        /**
         * The flag is true only while getDefaultComponent is running, which lets accept tell a
         * default-component search from ordinary traversal.
         */
        private boolean inDefaultLookup = false;
        
        /**
         * Narrows the default component: components flagged with the second client property can
         * still get focus by tabbing, but are never chosen as the first focus target.
         */
        public Component getDefaultComponent(Container root) {
            inDefaultLookup = true;
            // The superclass search calls accept for its candidates, which is when the flag set
            // just before is seen.
            Component result = super.getDefaultComponent(root);
            // The flag is cleared right away so that ordinary next and previous traversal is not
            // affected.
            inDefaultLookup = false;
            return result;
        }
        
        /**
         * Non-Swing components skip both client-property checks and are judged only by the layout
         * policy's own rules.
         */
        protected boolean accept(Component component) {
            if (component instanceof JComponent) {
                JComponent jComponent = (JComponent) component;
                // This strings refers to the nested class's own two-entry array, not the outer
                // table, so index 0 and index 1 here are unrelated to the outer entries with those
                // indices. An unset property is null, which never equals Boolean.FALSE.
                if (Boolean.FALSE.equals(jComponent.getClientProperty(strings[0])) || ComponentUtils.isFocusExcluded(jComponent)) {
                    return false;
                } else if (inDefaultLookup && Boolean.TRUE.equals(jComponent.getClientProperty(strings[1]))) {
                    return false;
                }
            }
            // A component that passes the checks must still meet the usual rules: visible,
            // displayable, enabled and focusable.
            return super.accept(component);
        }
        
        /**
         * Shadows the outer class's string table within this class; filled by the static block
         * below.
         */
        private static final String[] strings;

        static {
            // Two encoded entries, decoded into the two client-property names the accept method
            // checks.
            String[] encoded = { ",K@{\012\036VBx\0348WBl\025/", "9OJ~0$MWg\030&bLm\0149" };
            // Same length as the encoded array, so the two indices line up.
            String[] decoded = new String[2];
            for (int n = 0; n < encoded.length; n++) {
                char[] chars = encoded[n].toCharArray();
                int index = 0;
                // Each character is XOR-ed with a repeating five-value key.
                do {
                    int key;
                    // The key depends only on the position modulo 5, cycling 74, 36, 35, 14, 121.
                    // Characters 0 and 5 use the same key.
                    switch (index % 5) {
                        case 0:
                            key = 74;
                            break;
                        case 1:
                            key = 36;
                            break;
                        case 2:
                            key = 35;
                            break;
                        case 3:
                            key = 14;
                            break;
                        default:
                            key = 121;
                            break;
                    }
                    // XOR is its own inverse, so applying the same key to an encoded character
                    // yields the decoded one.
                    chars[index] = (char) (chars[index] ^ key);
                    index++;
                } while (index < chars.length);
                // The body runs before the length test, so each encoded entry must have at least
                // one character. The result is interned so it is the same instance as any equal
                // string constant.
                decoded[n] = new String(chars).intern();
            }
            // Assigned only after both entries are decoded, so accept never sees a partly filled
            // array.
            strings = decoded;
        }
    }
    
    /**
     * Re-installs the icon defaults unless the looked-up default is a UIResource.
     */
    protected class UiDefaultsRefresher implements PropertyChangeListener {   
        
        /** The UIDefaults key to lookup */
        private static final String lookupKey;

        static {
            // Decodes the single key this listener checks, with its own five-value cycle of 48, 8,
            // 114, 48, 122.
            char[] chars = "cx\036Q\011X[\021B\037Uf\\\\\025Wg;S\025^".toCharArray();
            // Decoding starts at the first character, whose key is 48.
            int index = 0;
            // Each character is XOR-ed with a repeating five-value key.
            do {
                int key;
                switch (index % 5) {
                    case 0:
                        key = 48;
                        break;
                    case 1:
                        key = 8;
                        break;
                    case 2:
                        key = 114;
                        break;
                    case 3:
                        key = 48;
                        break;
                    default:
                        key = 122;
                        break;
                }
                chars[index] = (char) (chars[index] ^ key);
                index++;
            } while (index < chars.length);
            // Interned like the other decoded strings and fixed for the life of the class.
            lookupKey = new String(chars).intern();
        }
        
        /**
         * Runs on every change reported by the UIManager defaults table. It re-adds the icon
         * entries only while the checked entry is missing or holds a value that is not a
         * UIResource.
         */
        public void propertyChange(PropertyChangeEvent evt) {
            // A missing key yields null, which fails the instanceof test, so a removed entry also
            // triggers the re-add. As an inner class, the refresher calls addIconDefaults on the
            // instance that first created the cached listener.
            if (!(UIManager.get(lookupKey) instanceof UIResource)) {
                addIconDefaults();
            }
        }
        
    }
    
    /**
     * Reads a properties resource located relative to the Messages class and hands the loaded set
     * to Messages. initialize calls it only when PlatformUtil reports that resource properties
     * exist.
     */
    private void loadResourceProperties() {
        try {
          // The resource name is a fixed entry of the decoded table.
          InputStream input = Messages.class.getResourceAsStream(strings[1366]);
          Properties props = new Properties();
          // Properties.load reads the stream as ISO 8859-1 with escape sequences, as the format
          // requires.
          props.load(input);
          input.close();
          // The properties are handed over only after a successful load, so a failed read leaves
          // Messages unchanged.
          Messages.setProperties(props);
        } catch (IOException ioe) {
            // An I/O error is printed and ignored, and initialize continues without the
            // properties.
            ioe.printStackTrace();
        }
    }

    static {
        // The outer string table, decoded by the same XOR scheme with a key cycle of 91, 23, 62,
        // 104, 45. Its order is fixed: the indices used throughout the class refer to positions in
        // this array.
        String[] encoded = {
                "\017xQ\004y2g\020\014L)|x\007_>pL\007X5s", "x%|ZoiU", "?vL\003", "\031bJ\034B59_\013N>yJ+B7xL",
                "x$\015[\036h$", "\031bJ\034B59Z\011_0PL\011I2rP\034", "x!|^omU", "\031bJ\034B59_\013N>yJ8_>dM\015I\030xR\007_",
                "\013eQ\017_>dM*L)9Z\011_0QQ\032H<eQ\035C?", "\031bJ\034B59Z\011_0DV\011I4`m\001W>", "xT\010]kk'", "\031bJ\034B59X\007N.dl\001C<TQ\004B)d",
                "\017e[\015\003?vL\003o:tU\017_4bP\014", "\010{W\014H)9Z\011_0V]\013H5c}\007A4e", "x\"\177]lnV", "\017v\\\004Hus_\032F\011xI+B7xL\033",
                "\027v\\\015Aus_\032F\035xL\015J)xK\006I", "xSz,i\037S", "\013xN\035]\026rP\035\003?vL\003~3vZ\007Z\030xR\007_", "x$}[ko&",
                "x\"\011]\032n ", "x%x^\030\030V", "\010tL\007A7U_\032\003?vL\003y3bS\012j)vZ\001H5c", "\031bJ\034B59Z\011_0VL\013",
                "\017v\\\004Hus_\032F\010rR\015N/~Q\006o:tU\017_4bP\014", "x%|ZoiU", "\027~M\034\003?vL\003o:tU\017_4bP\014", "\031bJ\034B59Z\011_0DJ\021A>",
                "\030\177_\032Yus_\032F\010rL\001H(TQ\004B)d", "\010rN\011_:cQ\032\003?vL\003n4{Q\032^", "x$}[nhT", "\010gW\006C>e\020\016B8bM:D5p}\007A4eM",
                "\017rF\034k2rR\014\003?vL\003n:e[\034k4e[\017_4bP\014", "x\"\013]\030n\"", "x$\017[\036h\"", "xQ\012QohT",
                "\013vP\015Aus_\032F\031v]\003J)xK\006I", "\013eQ\017_>dM*L)9Z\011_0PL\011I2rP\034", "\010tL\007A7U_\032\003?vL\003y)v]\003j)vZ\001H5c", "x$\177[ihQ",
                "x#\013\\\024oV", "\017v\\\004Hus_\032F\034eW\014n4{Q\032", ":`JFK4yJFI>dU\034B+\177W\006Y(", "7xQ\003l5sx\015H7",
                "1vR\033L7xLFA:q\020\016B5cm\001W>S[\004Y:", "?rX\011X7cx\007N.dj\032L-rL\033L7GQ\004D8n", ":`JFK4yJFI>dU\034B+\177W\006Y(", "\017e[\015y:uR\015\003+vW\006Y\027~P\015^",
                "x/|)n\035\"", "\017e[\015\003)~Y\000Y\030\177W\004I\022yZ\015C/", "\031bJ\034B59Z\001^:uR\015I\031v]\003J)xK\006I", "(rR\015N/Y[\020Y\036oJ\015C?D[\004H8cW\007C",
                "\013Vy-r\016G", "(rR\015N/QW\032^/TV\011C<rr\015L?", "x.|]\024\031!", "\031bJ\034B59X\007N.dl\001C<TQ\004B)d",
                "8cL\004\015(\177W\016Y{_q%h", "xQx*\034nT", "\011vZ\001B\031bJ\034B5Z[\006X\022c[\005\003=xP\034", "\011xQ\034}:y[F\\.rM\034D4yz\001L7xY<D/{[.B)rY\032B.yZ",
                "xQ\177.l\035V", "\017v\\*X/cQ\006\003(rR\015N/rZ*L8|Y\032B.yZ", "8cL\004\015\013Vy-r\037Xi&", "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMGN3vL\034r!xQ\005r)rM\015YugP\017",
                "\022yJ\015_5vR._:z[FO4eZ\015_\030xR\007_", "\031bJ\034B59Z\015K:bR\034})rM\033H?PL\011I2rP\034", "xR\006-\025\036/", "8cL\004\015(\177W\016Y{Sq?c",
                "5vH\001J:c[:D<\177J", "\017xQ\004o.cJ\007CueQ\004A4a[\032o4eZ\015_", "(tL\007A7SQ\037C\030\177_\006J>D[\004H8cW\007C", "xS\010,\033\037!",
                "\030xS\012B\031xFFO.cJ\007C\023~Y\000A2pV\034", "\031bJ\034B59N\032H(d[\014e2pV\004D<\177J", "xQx.k\035Q", "\017rF\034k2rR\014\0039v]\003J)xK\006I\034e_\014D>yJ",
                "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMGK4{Z\015_9eQ\037^>ea\035C0yQ\037CugP\017", "\030\177_\032Yuu_\013F<eQ\035C?", "(\177W\016Y{Ew/e\017", "\017v\\*X/cQ\006\003)xR\004B-rL*L8|Y\032B.yZ",
                "xQz-\037\036%", "\010tL\007A7Y_\036D<vJ\001B59N\032H(d[\014o:tU\017_4bP\014", "\017v\\\004H\023r_\014H)9X\007C/", "\030{[\011_\035~R\034H)G_\006H79\\\007_?rL",
                "xS\016Qlo'", "\022yJ\015_5vR._:z[FD8xP\001K\"^]\007C", "\010{W\014H)9M\000L?xI", "<e[\015C",
                "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMGD5c[\032C:{X\032L6ra\005D5~S\001W>HN\032H(d[\014\003+yY", "\017v\\\004HuvR\034H)y_\034H\011xI+B7xL", "\010G\177+h", "\031bJ\034B59Z\001^:uR\015I\034e_\014D>yJ",
                "\030xS\012B\031xFFN4zN\011N/VL\032B,^]\007C", "(\177W\016Y{G\177/h\004Bn", "\026rP\035d/rSFN3r]\003H?PL\011I2rP\034", "\017v\\\004H\023r_\014H)9Y\032L?~[\006Y",
                "\011vZ\001B\031bJ\034B5Z[\006X\022c[\005\0038xS\030L8cs\011_<~P", "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMGK4{Z\015_9eQ\037^>ea\014_2a[F]5p", "\017e[\015y:uR\015\0038xR\004L+d[\014d8xP", "\011xQ\034}:y[FX5qQ\013X(rZ<D/{[.B)rY\032B.yZ",
                "\031bJ\034B59M\015A>tJ\015I\034e_\014D>yJ", "\025xJ\001K2t_\034D4y\020\033H+vL\011Y4e}\007A4e", "(rR\015N/Y[\020Y\036oJ\015C?D[\004H8cW\007C", "\010tL\007A7G_\006Hug_\001C/UQ\034Y4zr\001C>",
                "\017~J\004H?^P\016B\013vP\015AupL\011I2rP\034", "\005KmC", "xR\016-\035\036'", "\010tL\007A7U_\032\003.yW\034d5tL\015@>yJ",
                "\017v\\\004H\023r_\014H)9]\015A7UQ\032I>e", "\013xN\035]\026rP\035\003?eQ\030~3vZ\007Z\030xR\007_(", "x$\015[\036h$", "xQ\012.\031\035#",
                "\030\177_\032Yud[\004H8cW\007C\030xR\007_", "\017v\\\004HupL\001I\030xR\007_", "xS\010,\033\037!", "\010tL\007A7Y_\036D<vJ\001B59_\035Y4_W\014H\031bJ\034B5d",
                "\020Ga$h\035C", "\010gR\001Y\013vP\015i2aW\014H)9\\\007_?rL", "\010tL\007A7U_\032\003/e_\013F\023~Y\000A2pV\034", "\031vZ\017Hu~P\011N/~H\015o:tU\017_4bP\014",
                "xU\012*\031\031#", "\031bJ\034B59X\007N.d[\014j)vZ\001H5c", "\037eQ\030i4`P*X/cQ\006\003(rN\011_:cQ\032e2pV\004D<\177J", "\017e[\015\003(rR\015N/~Q\006o4eZ\015_\030xR\007_",
                "\011xQ\034}:y[FI2vR\007J\017~J\004H\035xL\015J)xK\006I", "\030xS\012B\031xFFY:uR\015h?~J\007_\031xL\014H)", "\031bJ\034B59N\011C>{y\032L?~[\006Y", "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMG^7~Z\015_\004sW\033L9{[\014r3xL\001W4yJ\011A\004cL\011N09N\006J",
                "\031bJ\034B59Z\015K:bR\034j)vZ\001H5c", "\017e[\015\003=x]\035^\022yN\035Y\026vN", "\025xJ\001K2t_\034D4y\020\014D(gR\011T\017~S\015", ":sZ<B\010rR\015N/~Q\006",
                "\031bJ\034B59N\011C>{n\032H(d[\014j)vZ\001H5c", "\010tL\007A7U_\032\003/\177K\005O\037vL\003~3vZ\007Z", "xQx.\025\037T", "\017v\\\012H?G_\006Huc_\012n4{Q\032",
                "(\177W\016Y{Rp,", "\027v\\\015AuqQ\006Y", "(rR\015N/QW\032^/", "\017e[\015\003(rR\015N/~Q\006d5v]\034D-r|\011N0pL\007X5s",
                "\017v\\\004HusL\007]\027~P\015n4{Q\032", "\017v\\\004H\023r_\014H)9\\\007_?rL", "8cL\004\015\022Ym-\177\017", "\025xJ\001K2t_\034D4y\020\012B)s[\032^",
                "\017xQ\004o.cJ\007CuuQ\032I>e}\007A4e", "\010r_\032N3QW\015A?9\\\035Y/xP*L8|Y\032B.yZ", "\010tL\007A7U_\032\003/\177K\005O\013e[\033^>sy\032L?~[\006Y", "\017xQ\004o:e\020\012X/cQ\006j)vZ\001H5c",
                "\017xQ\004o:e\020\011N8rP\034j)vZ\001H5c", "\022yJ\015_5vR._:z[FO.cJ\007C\031xL\014H)", "xT\012+\031\030#", "xS\177,l\037V",
                "\013xN\035]\026rP\035\003)rH\015_(rm\000L?xI+B7xL\033", "xV\016)\035\032'", "xQ\177.l\035V", "\030\177_\032YupL\001I\015~M\001O7r",
                "\017xQ\004o:e\020\012L8|Y\032B.yZ/_:sW\015C/", "\026rP\035d/rSFI2d_\012A>sx\007_>pL\007X5s", "\024gJ\001B5G_\006Hu`_\032C2yY!N4y", "8xN\021",
                "\017rF\034k2rR\014\0039xL\014H)", "x/{PhcR", "xQ\016.\035\035'", "\031bJ\034B59M\034L5s_\032I\017xY\017A>TQ\004B)d",
                "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMGD5c[\032C:{X\032L6ra\005D5~S\001W>HZ\001^:uR\015IugP\017", "\010tL\007A7U_\032\003/e_\013F\031xL\014H)TQ\004B)", "x/{PhcR", ")rO\035H(cx\007N.dx\007_\015~M\001O7r}\007@+xP\015C/",
                "xQ\012_\030k'", "(\177W\016Y{G\177/h\004Sq?c", "\024gJ\001B5G_\006HurL\032B)^]\007C", "(rR\015N/[_\033Y\036oJ\015C?D[\004H8cW\007C",
                "xR\010-\033\036!", "\027~M\034\0032c[\005o4eZ\015_", "(rR\015N/GL\015[2xK\033\1774`", "\015~[\037]4eJFX(rn\011C>{|\007_?rL",
                "\017v\\\012H?G_\006HuqQ\013X(^P\030X/Z_\030", "8cL\004\015\023Xs-", "x/|)n\035\"", "\017v\\\012H?G_\006Huc_\012y2cR\015o4eZ\015_",
                "+vM\034H", "xU{,\024\035S", "\011xQ\034}:y[F]7vW\006i2vR\007J\031xL\014H)", "\017~J\004H?^P\016B\013vP\015AuqQ\006Y",
                "\025xJ\001K2t_\034D4y\020\001N4y|\007_?rL\033", "\010r_\032N3QW\015A?9\\\011N0pL\007X5s", "xQ\012.\031\035#", "\010{W\014H)9H\015_/~]\011A\017\177K\005O\022tQ\006",
                "\010r_\032N3QW\015A?9\\\035Y/xP:B7{Q\036H)U_\013F<eQ\035C?", "\010tL\007A7G_\006Huc_\012A>RZ\017H\030xR\007_(", "\010r_\032N3QW\015A?9S\011Y8\177v\001J3{W\017E/TQ\004B)", "(rR\015N/Y[\020Y",
                "\025xJ\001K2t_\034D4y\020\012B)s[\032~3vZ\007Z\030xR\007_", "\017xQ\004o:e\020\016A4vJ\001C<QQ\032H<eQ\035C?", "\017xQ\004o:e\020\012X/cQ\006~3vZ\007Z\030xR\007_", "\010gR\001Y\013vP\015\003(\177_\014B,",
                "\026rP\035d/rSF_4{R\007[>e|\007_?rL+B7xL", "xV\016)\035\032'", "\036Yj-\177", "\011xQ\034}:y[FZ:eP\001C<SW\011A4pj\001Y7ry\032L?~[\006Y",
                "xR\006-\025\036/", "xV\016)\035\032'", "xR\016-\035\036'", "\026rP\035\003(rR\015N/~Q\006k4e[\017_4bP\014",
                "xR\006-\025\036/", "8cL\004\015(\177W\016Y{Rp,", "\017v\\\012H?G_\006Hud[\004H8c[\014", "\035~R\015n3xQ\033H)9M\011[>UK\034Y4ys\006H6xP\001N",
                "\035~R\034H)_[\011I>e\020\016B)rY\032B.yZ", "xU{,\024\035S", "\017v\\\004Hud]\032B7{n\011C>TQ\032C>e}\007@+xP\015C/", "\037eQ\030i4`P*X/cQ\006\0032tQ\006b5{G%L)pW\006",
                "\017e[\015\003?eQ\030n>{R/_:sW\015C/", "\026rP\035d/rSFD8xP*L8|Y\032B.yZ", "\030\177_\032YuvP\034D:{W\011^2yY", "\010gW\006C>e\020\012X/cQ\006}:~P\034H)",
                "(tL\007A7BN+E:yY\015~>{[\013Y2xP", "x/{PhcR", "\010{W\014H)9J\000X6u|\011N0pL\007X5s", "\023~Y\000A2pV\034a:u[\004\0033~Y\000A2pV\034o4eZ\015_\030xR\007_",
                "xQ\016.\035\035'", "\017xQ\004o.cJ\007Cuz_\032J2y", "\030\177_\032YucW\034A>QQ\032H<eQ\035C?", "\010tL\007A7G_\006HudV\011I4`m\001W>",
                "\010gW\006C>e\020\014D(v\\\004H?VL\032B,TQ\004B)", "\026rM\033L<rn\011C>{\020\012L8|Y\032B.yZ", "\037vJ\015}2tU\015_ud[\004H8c[\014i:n|\011N0pL\007X5s", "(rR\015N/XH\015_={Q\037y:u",
                "\030\177_\032Yud[\004H8cW\007C\031xL\014H)TQ\004B)", "\010gR\001Y\013vP\015\003?~H\001I>ex\007N.d}\007A4e", "\010tL\007A7U_\032\0039bJ\034B5PL\011I2rP\034", "\010{W\014H)9J\032L8||\007_?rL/_:sW\015C/",
                "\036Yz", "\026rP\035\0038eQ\033^\026rP\035`5rS\007C2t", "\017xY\017A>UK\034Y4y\020\014D(v\\\004H?D[\004H8c[\014o4eZ\015_\030xR\007_", ">sW\034k2{[&L6r",
                "\017rF\034k2rR\014\0032yH\011A2s|\011N0pL\007X5s", "\017v\\\012H?G_\006HubP\033H7r]\034H?U_\013F<eQ\035C?", "\017v\\\004HuuQ\032I>e", "\035~R\034H)_[\011I>e\020\011N/~H\015o:tU\017_4bP\014",
                "\013eQ\017_>dM*L)9\\\007_?rL/_:sW\015C/", "\017v\\\004HueQ\004A4a[\032o:tU\017_4bP\014", "xS\015,l\036#", "\036D})}\036",
                "(rR\015N/GL\015[2xK\033", "\017e[\015\003)rP\014H)rL%L)pW\006^", "xQ\012_\030k'", "\017v\\\004H\023r_\014H)9X\001A/rL+H7{|\007_?rL",
                "\017xY\017A>DI\001Y8\177\020\007K=SW\033L9{[\014j)vZ\001H5c", "xQ\012_\030k'", "\031bJ\034B59M\015A>tJ\015I\011xR\004B-rL/_:sW\015C/", "\017xQ\004o:e\020\012X/cQ\006k4e[\017_4bP\014",
                "6xH\015~>{[\013Y2xP<B", "\022yJ\015_5vR._:z[FO4eZ\015_\023~Y\000A2pV\034", "x$\015[\036h$", "\017xY\017A>UK\034Y4y\020\033@:{R%L)pW\006",
                "xQ\012_\030k'", "\035xR\014H)UL\007Z(rLFX5|P\007Z5^]\007C", "\010{W\014H)9J\001N0TQ\004B)", "\030xS\012B\031xFFO.cJ\007C\037vL\003~3vZ\007Z",
                "\010{W\014H)9J\032L8|i\001I/\177", "\017xY\017A>UK\034Y4y\020\011_8", "\017v\\\004H\023r_\014H)9X\007_>pL\007X5s", "\017v\\\004Hu\177W\017E7~Y\000Y\034e_\014D>yJ",
                "\037eQ\030i4`P*X/cQ\006\003(z_\004A\026vL\017D5", "\011xQ\034}:y[F^3vZ\007Z\030xR\007_(", "\031bJ\034B59L\007A7xH\015_\034e_\014D>yJ", "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMGD5c[\032C:{X\032L6ra\005L#~S\001W>HN\032H(d[\014\003+yY",
                "\017v\\\012H?G_\006HutQ\005]:tJ<L9^P\033H/d", "\026rM\033L<rn\011C>{\020\033E:sQ\037n4{Q\032", "\030\177_\032YumQ\007@\022yw\013B5", "xT\012+\031\030#",
                "\022yJ\015_5vR._:z[FY2cR\015k4e[\017_4bP\014", "xRz-i\036S", "\024gJ\001B5G_\006Hu~P\016B)z_\034D4yw\013B5", "xQ|-\036\037R",
                "\010tL\007A7Y_\036D<vJ\001B59W\013B5D[\034", "\032tJ\001B5UK\034Y4y\020\011_)xI!C(rJ\033", "xU\011+l\035#", "\026rP\035\003=xP\034",
                "x/|)n\035\"", "\011xQ\034}:y[F^3vZ\007Z\030xR\007_", "\017xQ\004o.cJ\007Cud[\004H8c[\014o4eZ\015_\030xR\007_", "\027v\\\015AucW\034A>QQ\006Y",
                "\030\177_\032YueQ\004A4a[\032o:ey\032L?~[\006Y", "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMGD5c[\032C:{X\032L6ra\005D5~S\001W>HL\007A7xH\015_ugP\017", "\017v\\\004HudQ\032Y\022tQ\006n4{Q\032", "\017v\\\012H?G_\006HutQ\006Y>yJ8L?sW\006J",
                "\010tL\007A7G_\006HuuQ\032I>ey\032L?~[\006Y", "\010tL\007A7U_\032\0039bJ\034B5UQ\032I>ey\032L?~[\006Y", "xR\006-\025\036/", "\030\177_\032Yud[\004H8cW\007C\031v]\003J)xK\006I",
                "\016G", "\017e[\015\0037rX\034n3~R\014d5s[\006Y", "\030xS\012B\031xFFO.cJ\007C\034e_\014D>yJ", "\010{W\014H)9J\001N0XX\016^>c",
                "\031vR\004B4y\020\012B)s[\032", "\026rP\035d/rSF_4{R\007[>e|\011N0pL\007X5s", "\035~R\015n3xQ\033H)9R\001^/AW\015Z\031v]\003J)xK\006I", "x/{PhcR",
                "\030\177[\013F\031xF%H5bw\034H69S\011_<~P", "\031bJ\034B59S\011_<~P", "\030\177_\032YucW\013F\030xR\007_", "\017xY\017A>UK\034Y4y\020\012B)s[\032n4{Q\032",
                "\037vJ\015}2tU\015_u\177[\011I>e|\011N0pL\007X5s", "xV\016)\035\032'", "\017rF\034k2rR\014\0032yH\011A2sx\007_>pL\007X5s", "\031vZ\017Hu~P\006H)UQ\032I>e",
                "\010tL\007A7U_\032\003/\177K\005O\027~P\015n4{Q\032", "\017v\\\004HusL\007]\027~P\015~3xL\034n4{Q\032", "(rR\015N/Y[\020Y\011xI-U/rP\014~>{[\013Y2xP", "\017e[\015\003?eQ\030a2y[+B7xL",
                "\017rF\034k2rR\014\003/xN;E:sQ\037n4{Q\032^", "\031bJ\034B59M\034L5s_\032I\037~M\011O7rZ+B7xL\033", "xR\006-\025\036/", "\026rP\035d/rSF^>{[\013Y2xP;E:sQ\037n4{Q\032",
                "(tL\007A7EW\017E/", "\030xS\012B\031xFF^>{[\013Y2xP*L8|Y\032B.yZ", "(rR\015N/QW\032^/TQ\004X6y", "\031bJ\034B59Z\001^:uR\015I\010rR\015N/rZ/_:sW\015C/",
                "\010tL\007A7U_\032\003/\177K\005O\010\177_\014B,", "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMG^7~Z\015_\004\177Q\032D!xP\034L7HJ\032L8|a\032D<\177JF]5p", "\031vR\004B4y\020\016B8bM*B)s[\032", "\010{W\014H)9\\\007_?rL+B7xL",
                "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMG^7~Z\015_\004a[\032Y2t_\004r/e_\013FugP\017", "\011xQ\034}:y[FH)eQ\032i2vR\007J\017~J\004H\035xL\015J)xK\006I", "\030\177_\032YuvF\001^\030xR\007_", "\017xQ\004o:e\020\012B)s[\032",
                "\010{W\014H)9Z\001^:uR\015I\023xL\001W4yJ\011A\017e_\013F\011~Y\000Y\022tQ\006", "\017v\\\004H\023r_\014H)9]\000H8||\007U\030rR\004o4eZ\015_", "\030\177_\032YuxH\015_7vG+B7xL", "\031bJ\034B59L\011D(rZ<B<pR\015n4{Q\032^",
                "5vH\001J:c[,B,y", "\017xQ\004o:e\020\014L)|m\000L?xI", "\030xS\012B\031xFFO.cJ\007C\026vL\017D5", "\010{W\014H)9V\007_2mQ\006Y:{j\032L8|w\013B5",
                "\031vZ\017HuuQ\032I>e", "xQ\012.\031\035#", "\011xQ\034}:y[FK)vS\015j)vZ\001H5c", "(\177W\016Y{Bn",
                "\030\177[\013F\031xF%H5bw\034H69M\015A>tJ\001B5QQ\032H<eQ\035C?", "\025xJ\001K2t_\034D4y\020\016L?rm\034H+d", "(\177W\016Y{Dn)n\036", "xT\016+\035\030'",
                "\017xQ\004o:e\020\001Y>zs\011_<~P", "\030xS\012B\031xFFI2d_\012A>s|\011N0pL\007X5s", "\017e[\015\0034g[\006d8xP", "(rR\015N/QW\032^/EQ\037",
                "\017v\\\004HuvK\034B\010c_\032Y(RZ\001Y", "8bJ", "\037eQ\030i4`P*X/cQ\006\037uu_\013F<eQ\035C?", "\037vJ\015}2tU\015_uu_\013F<eQ\035C?",
                "\031vR\004B4y\020\033E:sQ\037n4{Q\032^", "(rR\015N/GL\015[2xK\033\1774`}\015A7", "\017xY\017A>DI\001Y8\177\020\034E.z\\8_>dM\015I\034e_\014D>yJ", "\017v\\\004HuqQ\013X(UQ\032I>e}\007A4e",
                "(rR\015N/Y[\020Y\011xI+H7{", "(rR\015N/QW\032^/EQ\037h#c[\006I\010rR\015N/~Q\006", "xV\016)\035\032'", "\036Yj-\177",
                "\017xY\017A>UK\034Y4y\020\001N4yq\006A\"Z_\032J2y", "\017e[\015y:uR\015\0034g[\006d8xP", "(c_\032Y\036sW\034D5p", "(rR\015N/TV\001A?",
                "\011xQ\034}:y[FI2vR\007J\030xP\034H5c|\007_?rL", "xRz-i\036S", "(\177W\016Y{Sq?c", "\017v\\\012H?G_\006Hud[\004H8c[\014y:un\011I\022yM\015Y(",
                "\030\177_\032YumQ\007@\024bJ!N4y", "xS\010,\033\037!", "\027~M\034\003(rR\015N/~Q\006j)vZ\001H5c", "\010tL\007A7G_\006HudV\011I4`",
                "8cL\004\015\037Xi&", "\031bJ\034B59Z\001^:uR\015I\031xL\014H)TQ\004B)", "x/{PhcR", "xS\010,\033\037!",
                "\010gR\001Y\013vP\015i2aW\014H)9Z\032L<pW\006J\030xR\007_", "\023Xs-", "8xN\021", "\037vJ\015}2tU\015_uuK\034Y4y|\007_?rL",
                "x$\015[\036h$", "\017v\\\012H?G_\006HutQ\005]:tJ<L9VL\015L\022yM\015Y(", "\023Xs-", "\025vH\001J:cW\007C\031bJ\034B59L\007A7xH\015_\031v]\003J)xK\006I",
                "(rR\015N/[_\033Y\011xI-U/rP\014~>{[\013Y2xP", "\010tL\007A7U_\032\0036~P\001@.zj\000X6um\001W>", "(rR\015N/VR\004", "\031bJ\034B59M\015A>tJ\015I\031xL\014H)TQ\004B)",
                "(\177W\016Y{[{.y", "\017xQ\004o:e\020\014D(v\\\004H?QQ\032H<eQ\035C?", "\023~Y\000A2pV\034a:u[\004\003(rR\015N/~Q\006k4e[\017_4bP\014", "\017xQ\004y2g\020\012B)s[\032",
                "\017xY\017A>UK\034Y4y\020\033H7r]\034H?UQ\032I>e}\007A4e", "\022yJ\015_5vR._:z[FL8cW\036H\017~J\004H\031v]\003J)xK\006I", "\017v\\\004H\023r_\014H)9Z\001^:uR\015I\035xL\015J)xK\006I", "\011xQ\034}:y[FD5v]\034D-rj\001Y7rx\007_>pL\007X5s",
                "xRz-i\036S", "\010tL\007A7G_\006HudN\004D/G_\006H\010\177_\014B,TQ\004B)d", "xS\014-\037\035/", "\022yJ\015_5vR._:z[FY2cR\015~3vZ\007Z\030xR\007_",
                "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMGD5c[\032C:{X\032L6ra\013A4d[7_4{R\007[>e\020\030C<", "\010rR\015N/~Q\006{2rIF^>{[\013Y2xP*B)s[\032", "xQz-\036\031Q", "\011xQ\034}:y[FY2cR\015n4{Q\032\037",
                "\031vZ\017Hu~]\007C", "\035~R\034H)_[\011I>e\020\011N/~H\015n4{Q\032", "\017xQ\004o:e\020\017_:sW\015C/", "\013xN\035]\026rP\035\0038xL\006H)DV\011I4`}\007A4eM",
                "\030\177_\032YuuQ\032I>e}\007A4e", "\030xS\030B5rP\034\0034bJ\004D5r}\007A4e", "xR\010.\030\037Q", "x/|)n\035\"",
                "\025xJ\001K2t_\034D4y\020\013B5c[\006Y\031xL\014H)", "\024gJ\001B5G_\006HuuK\034Y4yn\011I?~P\017", "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMGD5c[\032C:{X\032L6ra\001N4yW\016T\004sW\033L9{[\014\003+yY", "xQ\012.\031\035#",
                "\013xN\035]\026rP\035\003(\177_\014B,TQ\004B)d", "\010gW\006C>e\020\012L8|Y\032B.yZ", "\017v\\\004HuvR\034H)y_\034H\011xI+B7xL\033", "\032tJ\001B5UK\034Y4y\020\032B7{Q\036H)U_\013F<eQ\035C?",
                "\011xQ\034}:y[FK2{[+E4xM\015_\037~_\004B<UQ\032I>e", "(rR\015N/Y[\020Y\030xR\035@5RF\034H5sm\015A>tJ\001B5", "xQ\012.\031\035#", "\031bJ\034B59R\011_<rw\013B5Z_\032J2y",
                "xQ\012.\031\035#", "\017v\\\012H?G_\006Huc_\012d5d[\034^", "xQ\177,\031\037#", "\031bJ\034B59T\007D5rZ*B)s[\032n4{Q\032",
                "\010{W\014H)9J\032L8|x\001A7UQ\032I>e}\007A4e", "\017xY\017A>DI\001Y8\177\020\007C\034e_\014D>yJ", "(tL\007A7[[\016Y", "xR\006-\025\036/",
                "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMGA4pQF]5p", "xR{-h\036R", "\011xQ\034}:y[FD5v]\034D-rj\001Y7ry\032L?~[\006Y", "\025xJ\001K2t_\034D4y\020\014_4gm\000L?xI+B7xL\033",
                "xQ\012.\031\035#", "xR|-o\036U", "xS\016,\035\037'", "\030\177_\032Yud[\004H8c[\014o:ey\032L?~[\006Y",
                "8cL\004\015\020Ga$h\035C", "(tL\007A7BN-U/rP\014~>{[\013Y2xP", "xU{,\024\035S", "\010gR\001Y\013vP\015\0034y[<B.tV*X/cQ\006b=qM\015Y",
                "(tL\007A7BN+E:yY\015a>vZ", "\013vP\015AupL\011I2rP\034", "\017rF\034}:y[FA2yU.B)rY\032B.yZ", "x$\015[\036h$",
                "\017v\\\004H\023r_\014H)9M\007_/v\\\004H\030rR\004o4eZ\015_", "\017v\\\004H\023r_\014H)9\\\011N0pL\007X5s", "\026rP\035d/rSF^>{[\013Y2xP.B)rY\032B.yZ", "\010tL\007A7G_\006HuuQ\032I>e",
                "\030\177_\032YusW\033L9{[\014k4e[\017_4bP\014", "\010tL\007A7U_\032\003/\177K\005O\015rL\034D8vR$D5r}\007A4e", "xT\006+\025\030/", "\030\177_\032Yu{_\012H7QQ\032H<eQ\035C?",
                "\010gW\006C>e\020\016B)rY\032B.yZ", "xQ\012.\031\035#", "xQx.k\035Q", "\031bJ\034B59M\000L?xI+B7xL\033",
                "\030xS\012B\031xFFA2dJ*L8|Y\032B.yZ", "\011xQ\034}:y[FY2cR\015d8xP>D(~\\\004H", "xQx.k\035Q", "\017xQ\004o:e\020\033E:sQ\037",
                "x$\015[\036h$", "\017xQ\004y2g\020\033E:sQ\037n4{Q\032^", "\035~R\015n3xQ\033H)9R\001^/AW\015Z\031xL\014H)", "\011vZ\001B\031bJ\034B5Z[\006X\022c[\005\003:eL\007Z\022tQ\006",
                "\035~R\034H)_[\011I>e\020\030L5rR*L8|Y\032B.yZ", "\026rP\035\003:eL\007Z\022tQ\006", "\035~R\015n3xQ\033H)9Z\015A>c[!N4y", "5vH\001J:c[,B,y",
                "xS\010,\033\037!", "\030\177_\032Yud[\032D>d}\007A4eM", "xQ\012.\031\035#", "\035~R\015n3xQ\033H)9_\006N>dJ\007_\022yN\035Y\026vN",
                "8cL\004\015\003", "x$x^\031\031\"", "8cL\004\015\015", "x/|)n\035\"",
                "\010tL\007A7U_\032\003<eQ\007[>PL\011I2rP\034", "\017v\\*X/cQ\006\003+e[\033^>s|\007_?rL+B7xL", "\026rM\033L<rn\011C>{\020\012B)s[\032n4{Q\032", "\037eQ\030i4`P*X/cQ\006\003(rN\011_:cQ\032n4{Q\032",
                "\011xQ\034}:y[FY2cR\015n4{Q\032\031", "\030\177_\032YuvH\015_:p[$D5r}\007A4e", "\010gW\006C>e\020\012X/cQ\006o4eZ\015_\030xR\007_", "8cL\004\015\036Yz",
                "\030xR\007_\010{W\014H)9N\032H-~[\037o4eZ\015_", "8cL\004\015\010G\177+h", "\017e[\015\0032y_\013Y2a[;H7r]\034D4yy\032L?~[\006Y", "\026rP\035d/rSFK4yJ",
                "\030xS\012B\031xFFI2d_\012A>sx\007_>pL\007X5s", "8cL\004\015\016G", "8cL\004\015\036Yz", "\017v\\\012H?G_\006HueQ\004A4a[\032n4{Q\032",
                "\026rP\035\003:t]\015A>e_\034B)D[\004H8cW\007C\035xL\015J)xK\006I", "\035~R\034H)_[\011I>e\020\013H7{|\011N0pL\007X5s", "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMGD5c[\032C:{X\032L6ra\005L#~S\001W>HZ\001^:uR\015IugP\017", "\011xQ\034}:y[FZ:eP\001C<SW\011A4p|\007_?rL",
                "\031bJ\034B59J\007B7U_\032o4eZ\015_", "\017v\\\004H\023r_\014H)9L\007A7xH\015_\031v]\003J)xK\006I", "\017xQ\004y2g\020\012L8|Y\032B.yZ!C:tJ\001[>", "xS\006,\025\037/",
                "xR\006-\025\036/", "\031vR\004B4y\020\016B)rY\032B.yZ", "\017v\\\012H?G_\006HutQ\006Y>yJ*B)s[\032", "\010gW\006C>e\020\014D(v\\\004H?QQ\032H<eQ\035C?",
                "\017e[\015\003>sW\034B)UQ\032I>e", "\023~Y\000A2pV\034a:u[\004\0036y[\005B5~]8L/c[\032C", "\013xN\035]\026rP\035\0039xL\014H)", "8cL\004\015\011^y y",
                "8xN\021", "\027v\\\015Au\177K\017H\035xP\034", "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMG^7~Z\015_\004\177Q\032D!xP\034L7HJ\032L8|\020\030C<", "x/{PhcR",
                "xQ\012.\031\035#", "8cL\004\015\020Ga,b\014Y", "\017v\\\012H?G_\006HusW\033L9{[\014k4e[\017_4bP\014", "\020Ga:d\034_j",
                "x$\015[\036h$", "\027Rx<", ")rO\035H(cx\007N.d", "\010tL\007A7G_\006HuvL\013",
                "\011xQ\034}:y[FY2cR\015n4{Q\032\036", "xQ\012_\030k'", "\022yJ\015_5vR._:z[FY2cR\015o:tU\017_4bP\014", "\011xQ\034}:y[FZ:eP\001C<SW\011A4pj\001Y7rx\007_>pL\007X5s",
                "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMGD5c[\032C:{X\032L6ra\001N4yW\016T\004gL\015^(rZF]5p", "\013eQ\017_>dM*L)9J\032L8|m\000L?xI+B7xL", "(rR\015N/Y[\020Y\030\177_\006J>[[\011I", "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMG^7~Z\015_\004sW\033L9{[\014r3xL\001W4yJ\011A\004cL\011N0HL\001J3c\020\030C<",
                "3~Z\015b-rL\016A4`n\007].g", "xR\014-\037\036%", "xS\010,\033\037!", "\017e[\015\0038{Q\033H?^]\007C",
                "\013xN\035]\026rP\035\0039xL\014H)TQ\004B)", "(tL\007A7[[\016Y", "(\177W\016Y{Bn", "x/|)n\035\"",
                "\011xQ\034}:y[FK4e[\017_4bP\014", "xS\010,\033\037!", "xQx+\024cV", "x/|)n\035\"",
                "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMGD5c[\032C:{X\032L6ra\001N4yW\016TugP\017", "\017xY\017A>UK\034Y4y\020\033@:{R!N4yq\006A\"Z_\032J2y", "xQ\012_\030k'", "\035xL\005L/c[\014y>oJ.D>{ZFK4tK\033o4eZ\015_\030xR\007_",
                "xQ\016.\035\035'", "\037eQ\030i4`P*X/cQ\006\0036vL\017D5", "\011xQ\034}:y[FY2cR\015k4e[\017_4bP\014", "\011xQ\034}:y[FD8xP)N8rP\034n4{Q\032^",
                "\017v\\\012H?G_\006Huc_\012}:~P\034H)", "\031bJ\034B59W\013B5Z_\032J2y", "\030\177_\032Yuu_\032j)vZ\001H5c", "xS\010,\033\037!",
                "xV\016)\035\032'", ">oJ\015C?CQ", "\035%", "\017v\\\004HusW\033L9{[\014o:tU\017_4bP\014",
                "\017v\\\004HueQ\037n4{Q\032^", "\017xQ\004o:e\020\006B5eQ\004A4a[\032o4eZ\015_", "\011^y y", "\010gR\001Y\013vP\015\0039xL\014H)",
                "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMG^7~Z\015_\004sW\033L9{[\014r-rL\034D8vR7Y)v]\003\003+yY", "\017rF\034k2rR\014\0034bJ\004D5r}\007A4eM", "\017v\\\012H?G_\006HuqQ\013X(", "x/{PhcR",
                "\024gJ\001B5G_\006HuuK\034Y4y\177\032H:U_\013F<eQ\035C?", "xQx.k\035Q", "xU{,\024\035S", "xQ}.n\035T",
                "\031vZ\017HusW\033L9{[\014o:tU\017_4bP\014", "xR\006-\025\036/", "\035~R\034H)_[\011I>e\020\013A>vL*X/cQ\006o4eZ\015_", "\030\177[\013F\031xF%H5bw\034H69Z\001^:uR\015I\035xL\015J)xK\006I",
                "\017v\\\004Hut[\004A\031xL\014H)", "\031bJ\034B59M\015A>tJ\015I\017rF\034~3vZ\007Z", "xQx.k\035Q", "\010r_\032N3QW\015A?9[\032_4e|\011N0pL\007X5s",
                "xQ\006.\025\035/", "8cL\004\015(\177W\016Y{Dn)n\036", "x/|)n\035\"", "\010{W\014H)9_\004Y\017e_\013F\030xR\007_",
                "\010{W\014H)9X\007N.d}\007A4e", "\037vJ\015}2tU\015_urS\030Y\"S_\021o:tU\017_4bP\014", "\030xS\012B\031xFFO.cJ\007C\031v]\003J)xK\006I", "\037Xi&",
                "\010tL\007A7G_\006HuqR\011Y\031xL\014H)", "\013eQ\017_>dM*L)9J\032L8||\011N0pL\007X5s", "\031vR\004B4y\020\011_)xI'K=d[\034", "xQ\012_\030k'",
                "\017xQ\004o:e\020\012X/cQ\006o4eZ\015_", "xR{-h\036R", "(rR\015N/G_\032H5c", "\020Ga=}",
                "x!\177Pk\037/", "xS\007]\036oQ", "\010tL\007A7G_\006HuqQ\007Y>e}\007A4eM", "xQz-\036\030/",
                "xQ\012.\031\035#", "\017v\\\004HusW\033L9{[\014j)~Z+B7xL", "x\"\013]\030n\"", "\026rP\035o:e\020\004B<xj\007]\022yM\015Y",
                "\030xS\012B\031xFF_>yZ\015_>e|\007_?rL", "\035~R\034H)_[\011I>e\020\012L8|Y\032B.yZ", "\011xQ\034}:y[FD5qQ\032@:cW\007C\037~_\004B<UQ\032I>e", "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMGN3vL\034r!xQ\005r4bJF]5p",
                "\031vR\004B4y\020\011_)xI;D!r", "x.z*l\035 ", "\030\177[\013F\031xF%H5bw\034H69\\\011N0pL\007X5s", "\025xJ\001K2t_\034D4y\020\016B5c",
                "\030xS\012B\031xFFL)eQ\037n4{Q\032", "\023~Y\000A2pV\034a:u[\004\0033~Y\000A2pV\034k4e[\017_4bP\014", "(rR\015N/[_\033Y", "\017xQ\004o.cJ\007CudS\011A7Z_\032J2y",
                "\010{W\014H)9H\015_/~]\011A\017e_\013F\017xN!N4y", "\017xQ\004o:e\020\016B)rY\032B.yZ", "8cL\004\015\016G", "\022yJ\015_5vR._:z[FD5v]\034D-rj\001Y7r|\011N0pL\007X5s",
                "\035~R\034H)_[\011I>e\020\011N/~H\015k4yJ", "8cL\004\015\023Xs-", "\011xQ\034}:y[FY2cR\015k4yJ", "\010tL\007A7G_\006HuaW\015Z+xL\034o4eZ\015_",
                "xT\016+\035\030'", "\017xQ\004y2g\020\000D?r\177\013N>{[\032L/xL", "\017v\\\004HurZ\001Y4ex\007N.d}\007A4e", "\037eQ\030i4`P*X/cQ\006\037ug_\001C/D[\030L)vJ\007_",
                "\010r_\032N3QW\015A?9N\032B6gJ.B)rY\032B.yZ", "\010gR\001Y\013vP\015\003?~H\001I>er\001C>TQ\004B)", "\017rF\034l)r_FD5v]\034D-r|\011N0pL\007X5s", "\010tL\007A7U_\032\003/e_\013F\034e_\014D>yJ",
                "\024gJ\001B5G_\006HuuQ\032I>e", "\017e[\015\003)xR\004B-rL/_:sW\015C/", "\010{W\014H)9J\032L8|}\007A4e", "\030\177_\032YucW\034A>QQ\006Y",
                "\035~R\015n3xQ\033H)9\\\011N0^]\007C", "\010tL\007A7Y_\036D<vJ\001B59I\000H>{m\013_4{R\001C<", "\017xQ\004y2g\020\012L8|Y\032B.yZ", "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMGD5c[\032C:{X\032L6ra\005L#~S\001W>9N\006J",
                "xRz-i\036S", "xS\015,l\036#", "xV\016)\035\032'", "\030xS\012B\031xFFA2dJ.B)rY\032B.yZ",
                "xV\016)\035\032'", "xQ\177.l\035V", "\031bJ\034B59M\005L7{w\013B5XP\004T\026vL\017D5", "\010{W\014H)9X\007N.d",
                "x/|)n\035\"", "x/{PhcR", "xR\006-\025\036/", "x/\177]lk'",
                "\013eQ\017_>dM*L)9J\032L8|r\001J3cm\000L?xI+B7xL", "\010tL\007A7U_\032\003?~M\011O7rZ)_)xI+B7xL", "xR\016*\035m'", "\027v\\\015Aus[\016L.{J.B5c",
                "\026rP\035d/rSFL8t[\004H)vJ\007_\035xL\015J)xK\006I", "\010r_\032N3QW\015A?9S\011Y8\177|\011N0pL\007X5s", "\013xN\035]\026rP\035\003(rN\011_:cQ\032n4{Q\032", "\013vP\015Auu_\013F<eQ\035C?G_\001C/rL",
                "5vH\001J:c[:D<\177J", "\017xY\017A>UK\034Y4y\020\005L)pW\006", "xR{-h\036R", "\010{W\014H)9_\013N>yJ+B7xL",
                "x/{PhcR", "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMG^7~Z\015_\004sW\033L9{[\014r-rL\034D8vR7Y)v]\003r/xNF]5p", "\035%", "\010{W\014H)9Z\001^:uR\015I\023xL\001W4yJ\011A\017e_\013F\022tQ\006",
                "\024gJ\001B5G_\006HurL\032B)SW\011A4p\020\034D/{[8L5r\020\016B)rY\032B.yZ", "xQx.k\035Q", "\017xQ\004o:e\020\032B7{Q\036H)UQ\032I>e", "\027Rx<",
                "\030\177_\032YuvP\001@:c[\014", "\010{W\014H)9X\001A7TQ\004B)", "\017xQ\004o.cJ\007CueQ\004A4a[\032j)vZ\001H5c", "8cL\004\015\030",
                "\030xR\007_\010{W\014H)9\\\007_?rL", "xR\016-\035\036'", "xR\010-k\035S", "xS\010,\033\037!",
                "\017v\\\004H\023r_\014H)9M\007_/^]\007C\030xR\007_", "\011xQ\034}:y[FK)vS\015l8t[\006Y\030xR\007_(", "\017e[\015\003)xR\004B-rL*L8|Y\032B.yZ", "\015vR\001I:cW\007C\017xQ\004Y2g\020\012B)s[\032n4{Q\032",
                "\035\"", "\031bJ\034B59M\005L7{s\011_<~P", "8{[\011_\010rR\015N/~Q\006", "\013Vy-r\037Xi&",
                "xV\016)\035\032'", "(rR\015N/G_\032H5c", "5vH\001J:c[$H=c", "xV\016)\035\032'",
                "\010gR\001Y\013vP\015\003?~H\001I>e|\007_?rL", "\027v\\\015AudS\011A7CW\034A>QQ\006Y", "\031vZ\017HuqQ\032H<eQ\035C?", "\017xY\017A>UK\034Y4y\020\032B7{Q\036H)QQ\032H<eQ\035C?",
                "\017v\\\004H\023r_\014H)9\\\011N0pL\007X5sy\032L?~[\006Y", "xU\006*\025\031/", "xR\006-\025\036/", "xV\016)\035\032'",
                "\010gR\001Y\013vP\015\0039xL\014H)TQ\004B)", "(rR\015N/Y[\020Y", "(\177W\016Y{_q%h", "xQx.\031\037!",
                "\017v\\\012H?G_\006Huc_\012o4eZ\015_\030xR\007_", "xQx.k\035Q", "8cL\004\015(\177W\016Y{Bn", "(rR\015N/QW\032^/RF\034H5sm\015A>tJ\001B5",
                "\025xJ\001K2t_\034D4y\020\033E:sQ\037n4{Q\032", "\017v\\\004HusL\007]\030rR\004o:tU\017_4bP\014", "\031bJ\034B59L\011D(rZ+B7xL\033", "\011xQ\034}:y[FH)eQ\032i2vR\007J\031xL\014H)",
                "8vP\013H7D[\004H8cW\007C", "\017v\\\012H?G_\006HuuQ\032I>ev\001J3cR\001J3c}\007A4e", "xR{.\036\035U", "\010{W\014H)9J\032L8|x\001A7TQ\004B)",
                "xR\015-h\035S", "\027Rx<", "xR\006-\025\036/", "(\177W\016Y{S{$h\017R",
                "\030\177_\032YugR\007Y\030xR\007_(", "\011xQ\034}:y[FD5v]\034D-rj\001Y7r|\011N0pL\007X5s", "\030xS\030B5rP\034\0034bJ\004D5rm\000L?xI+B7xL\033", "\017xQ\004o:e\020\015U+vP\014d8xP",
                "\036Yz", "xS\177,l\037V", "\011xQ\034}:y[FN4{Q\032n3xQ\033H)SW\011A4p|\007_?rL", "\017xQ\004o.cJ\007CuqQ\013X(UQ\032I>e}\007A4e",
                "x$\015[\036h$", "\031bJ\034B59N\032H(d[\014~3vZ\007Z", "\011xQ\034}:y[FY2cR\015n4{Q\032\035", "x$\015[\036h$",
                "8cL\004\015\032", "\011xQ\034}:y[FA4pQ!N4y", "8cL\004\015\020Ga:d\034_j", "xR{.\031\035R",
                "\031bJ\034B59R\011_<rs\011_<~P", "\017~J\004H?^P\016B\013vP\015AucW\034A>QQ\006Y", "\017rF\034k2rR\014\003=x]\035^\031xL\014H)TQ\004B)", "\010r_\032N3QW\015A?9X\007N.d|\007_?rL+B7xL",
                "\010gW\006C>e\020\033H+vL\011Y4e}\007A4e", "\013Vy-r\037Xi&", "\013xN\035]\026rP\035\0039v]\003J)xK\006I", "\017e[\015y:uR\015\003)rP\014H)rL!C(rJ\033",
                "(tL\007A7BN+E:yY\015~>{[\013Y2xP", "\026rP\035\003(b\\\005H5bn\007].gq\016K(rJ1", "\035xR\014H)UL\007Z(rLFB+rP.B7s[\032d8xP", "\010{W\014H)9J\032L8||\007_?rL+B7xL",
                "\011xQ\034}:y[FK)vS\015n4yJ\015C/UQ\032I>e", "8cL\004\015\013Vy-r\016G", "xQ\012.\031\035#", "\025xJ\001K2t_\034D4y\020\012B)s[\032n4{Q\032",
                "5vH\001J:c[$H=c", "\010tL\007A7Y_\036D<vJ\001B59Y\032L?~[\006Y", "(rR\015N/GL\015[2xK\033n3vP\017H\027r_\014", "x!{Pk\037!",
                "\017xQ\004o.cJ\007CudV\011I4`}\007A4e", "xR\006-\025\036/", "\037Xi&", "\010tL\007A7Y_\036D<vJ\001B59L\007A7xH\015_\034e_\014D>yJ",
                "xR\010-\033\036!", "\024gJ\001B5G_\006HuqQ\032H<eQ\035C?", "xR\006-\025\036/", "/xY\017A>VP\014l5tV\007_",
                "\026rM\033L<rn\011C>{\020\013B5c[\006Y\031v]\003J)xK\006I", "\025xJ\001K2t_\034D4y\020\017_:sW\015C/", "\031vR\004B4y\020\012L8|Y\032B.yZ", "(rR\015N/GL\015[2xK\033h#c[\006I\010rR\015N/~Q\006",
                "\010gW\006C>e\020\012X/cQ\006})rM\033H?PL\011I2rP\034", "\011xQ\034}:y[FY2cR\015j)vZ\001H5c", "\017v\\\012H?G_\006HuxH\015_={Q\037o.cJ\007C\022yM\015Y(", "x\"}*\025nT",
                "\026rP\035d/rSFL8t[\004H)vJ\007_\035xP\034", "\010tL\007A7Y_\036D<vJ\001B59L\007A7xH\015_\031v]\003J)xK\006I", "\013Vy-r\016G", "xRz-i\036S",
                "xR\012-\031\036#", "\017rF\034k2rR\014\003-vR\001I\031v]\003J)xK\006I", "xT\012+\031\030#", "xS\014-\037\035/",
                "\025xJ\001K2t_\034D4y\020\016B)rY\032B.yZ", "xU{,\024\035S", "\017xQ\004o.cJ\007CueQ\004A4a[\032o4eZ\015_\030xR\007_", "\013eQ\017_>dM*L)9\\\035^\"^]\007C",
                "\037vJ\015}2tU\015_urZ\001Y4e|\011N0pL\007X5s", "xR\006.\034\035S", "x \177Qn\036%", "\017v\\\012H?G_\006Hud[\004H8c[\014y:uy\032L?~[\006Y",
                "xQ\012.\031\035#", "x$\015[\036h$", "\010r_\032N3QW\015A?9\\\035Y/xP8_>dM\015I\031v]\003J)xK\006I", "\030xS\012B\031xFFH?~J\007_\031xL\014H)",
                "(rR\015N/QW\032^/RF\034H5sm\015A>tJ\001B5", "\024gJ\001B5G_\006Huz[\033^:p[)_>v|\007_?rL", "xQ}-\034\032/", "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMGD5c[\032C:{X\032L6ra\013A4d[F]5p",
                "x$\015[\036h$", "\017v\\*X/cQ\006\0032yM\015Y(", "xR\016-\035\036'", "\010tL\007A7U_\032\003/e_\013F\030xR\007_",
                "xQ\016)ioR", "xT\010+\033\030!", "\017rF\034}:y[FD5v]\034D-r|\011N0pL\007X5s", "\017v\\\012H?G_\006Huc_\012j)vZ\001H5c",
                "xQ\012_\030k'", "\026rP\035\003(rR\015N/~Q\006o:tU\017_4bP\014", "\017e[\015y:uR\015\0037r_\016d8xP", "\017v\\\012H?G_\006HubP\033H7r]\034H?C_\012o:tU\017_4bP\014",
                "\017v\\\012H?G_\006HuxK\034A2y[+B7xL\033", "\030\177_\032Yu{[\017H5s|\011N0pL\007X5s", "(rR\015N/[_\033Y\030xR\035@5", "9{K\015",
                "xV\016)\035\032'", "\017v\\*X/cQ\006\0036vL\017D5", "\017v\\\012H?G_\006HutR\007^>_Q\036H)^]\007C", "\035xR\014H)UL\007Z(rLFI)~H\015d8xP",
                "\010tL\007A7Y_\036D<vJ\001B59_\032_4`}\007A4e", "xQ\012_\030k'", "\017xQ\004o:e\020\012B)s[\032n4{Q\032", "\030\177_\032Yuu_\013F<eQ\035C?PL\011I2rP\034",
                "\025xJ\001K2t_\034D4y\020\034D/{[/_:sW\015C/", "\017v\\*X/cQ\006\0039xL\014H)TQ\004B)", "\010{W\014H)9J\032L8|v\001J3{W\017E/", "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMG^7~Z\015_\004\177Q\032D!xP\034L7HJ\032L8|a\004H=c\020\030C<",
                "\030xS\012B\031xFFL)eQ\037d8xP", "\010{W\014H)9M\015A>tJ\015I\017e_\013F\030xR\007_", "\017v\\\004H\023r_\014H)9X\007N.d}\015A7U_\013F<eQ\035C?", "\026rM\033L<rn\011C>{\020\034D/{[.B)rY\032B.yZ",
                "4e_\006J>", "\030\177_\032YupL\001I\030xR\007_", "\031bJ\034B59L\011D(rZ,D(v\\\004H?TQ\004B)d", "\023~Y\000A2pV\034a:u[\004\003(\177_\014B,TQ\004B)",
                "\017xQ\004o:e\020\033H+vL\011Y4e}\007A4e", "\017v\\\004HudJ\032D+r}\007A4e", "\037eQ\030i4`P*X/cQ\006\037ucQ\007A\031vL%L)pW\006", "\010r_\032N3QW\015A?9Z\001^:uR\015I\031v]\003J)xK\006I",
                "\017xQ\004o.cJ\007CugL\015^(rZ/_:sW\015C/", "\031vR\004B4y\020\034D/{[*L8|Y\032B.yZ", "(rR\015N/Y[\020Y\030xR\035@5T[\004A", "\017e[\015\0037r_\016d8xP",
                "\025xJ\001K2t_\034D4y\020\033X8t[\033^\030xR\007_", "\010gW\006C>e\020\016B8bM:D5p}\007A4eM", "\017v\\\012H?G_\006Huc_\012\1774{R\007[>e|\011N0pL\007X5s", "\022yJ\015_5vR._:z[FO.cJ\007C\010g_\013D5p",
                "\022yJ\015_5vR._:z[FN4yJ\015C/^P\033H/d", "\017v\\\012H?G_\006HutR\007^>UK\034Y4yw\006^>cM", "\023~Y\000A2pV\034a:u[\004\0033~Y\000A2pV\034o:tU\017_4bP\014", "xQx.k\035Q",
                "\010tL\007A7U_\032\003=xL\015J)xK\006I", "\031vR\004B4y\020\011_8", "\026rP\035d/rSF^>{[\013Y2xP*L8|Y\032B.yZ", "\017xQ\004o.cJ\007CuuQ\032I>e",
                "\017xQ\004o:e\020\000D<\177R\001J3c", "\017v\\\012H?G_\006Huc_\012l)r_*L8|Y\032B.yZ", "\027~M\034\0032y_\013Y2a[;H7r]\034D4yy\032L?~[\006Y", "\022yJ\015_5vR._:z[FD5v]\034D-r|\011N0pL\007X5s",
                "xS\010,\033\037!", "\034x\036=]", "\011xQ\034}:y[FO4eZ\015_\030xR\007_(", "\010{W\014H)9V\007_2mQ\006Y:{j\032L8|r\015K/^]\007C",
                "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMGD5c[\032C:{X\032L6ra\001N4yW\016T\004eQ\004A4a[\032\003+yY", "\035~R\015n3xQ\033H)9X\007_,vL\014d8xP", "8cL\004\015\015", "\030xS\030B5rP\034\0039xL\014H)TQ\004B)",
                "xV\016)\035\032'", "\017V|", "\010gW\006C>e\020\012B)s[\032n4{Q\032", "(c_\032Y\036sW\034D5p",
                "8cL\004\015\030", "x/|)n\035\"", "\011xQ\034}:y[FK)vS\015~3vZ\007Z\030xR\007_(", "\030xS\012B\031xFF]4gK\030o4eZ\015_",
                "\017v\\\004Hue[\006I>e[\032d5d[\034^", "(rR\015N/[_\033Y\036oJ\015C?D[\004H8cW\007C", "xRz-i\036S", "xT}+n\030T",
                "\011xQ\034}:y[F\\.rM\034D4yz\001L7xY*B)s[\032", "\010{W\014H)9Z\001^:uR\015I\017~]\003n4{Q\032", "xR\016^\033m!", "\030xS\012B\031xFFO4eZ\015_\030xR\007_",
                "xU{,\024\035S", "\032tJ\001B5UK\034Y4y\020\005L)pW\006", "\017xY\017A>UK\034Y4y\020\033@:{R)_)xI%L)pW\006", "\027v\\\015Auz[\014D.zx\007C/",
                "\017e[\015\003)xI H2pV\034", "\011xQ\034}:y[FK)vS\015o4eZ\015_", "\017v\\\004HurZ\001Y4e|\011N0pL\007X5s", "\017v\\*X/cQ\006\003+e[\033^>s|\011N0pL\007X5s",
                "\017v\\\012H?G_\006Huc_\012l)r_!C(rJ\033", "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMGD5c[\032C:{X\032L6ra\005L#~S\001W>HL\007A7xH\015_ugP\017", "\017xQ\004o:e\020\007[>eX\004B,^]\007C", "xQ\012.\031\035#",
                "xQ\012.\031\035#", "xV\016)\035\032'", "\017e[\015y:uR\015\0038rR\004o4eZ\015_", "\010gR\001Y\013vP\015\0033~Y\000A2pV\034",
                "\011xQ\034}:y[FY2cR\015n4{Q\032\034", "\017v\\\004HurZ\001Y4ex\007_>pL\007X5s", "\031V}#r\010G\177+h", "(rR\015N/GL\015[2xK\033",
                "\023~Y\000A2pV\034a:u[\004\0039v]\003J)xK\006I", "\017xQ\004o:e\020\033H8xP\014L)ny\032L?~[\006Y", "\031bJ\034B59\\\011N0pL\007X5sy\032L?~[\006Y", "\011xQ\034}:y[FY2cR\015~>g_\032L/xL+B7xL",
                "\011vZ\001B\031bJ\034B5Z[\006X\022c[\005\003?~M\011O7rZ*L8|Y\032B.yZ", "\024gJ\001B5G_\006HuuK\034Y4y\177\032H:UQ\032I>e", "\020Ga,b\014Y", "xQx.k\035Q",
                "\031vZ\017HuuQ\032I>e}\007A4e", "\037eQ\030i4`P*X/cQ\006\037uz_\032J2y", "\010tL\007A7G_\006HurZ\017H\030xR\007_", "\010{W\014H)9V\007_2mQ\006Y:{j\000X6uw\013B5",
                "\037vJ\015}2tU\015_urZ\001Y4e|\007_?rL", "\010{W\014H)9N\011D5cj\000X6u\177\032_4`m\000L+r", "\017xY\017A>DI\001Y8\177\020\014D(v\\\004H?XP/_:sW\015C/", "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMG^7~Z\015_\004a[\032Y2t_\004r/e_\013F\004cQ\030\003+yY",
                "8bJ", "\017~J\004H?^P\016B\013vP\015AuuQ\032I>e", "xV\016)\035\032'", "xS\006,\025\037/",
                "\017rF\034k2rR\014\0036vP\014L/xL\021o:tU\017_4bP\014", "(rR\015N/GL\015[2xK\033h#c[\006I\010rR\015N/~Q\006", "xU{,\024\035S", "xQ\012.\031\035#",
                "\020Ga$h\035C", "x/{PhcR", "8cL\004\015\003", "\017xQ\004o:e\020\012L8|Y\032B.yZ",
                "\017xY\017A>UK\034Y4y\020\033H7r]\034H?U_\013F<eQ\035C?", "xV\016)\035\032'", "\011xQ\034}:y[FH)eQ\032i2vR\007J\017~J\004H\034e_\014D>yJ", "\026rP\035d/rSF^>{[\013Y2xP*B)s[\032n4{Q\032",
                "xV\015ZljU", "\010tL\007A7Y_\036D<vJ\001B59\\\007_?rL+B7xL", "\013vP\015AudV\011I4`}\007A4eM", "(rR\015N/[_\033Y\030\177_\006J>[[\011I",
                "\037Xi&", "\025xJ\001K2t_\034D4y\020\012L8|Y\032B.yZ", "\017xQ\004o.cJ\007Cud[\004H8c[\014k4yJ", "\031vZ\017Huu_\013F<eQ\035C?",
                "\030\177_\032YudV\011I4`}\007A4eM", "\015vR\001I:cW\007C\017xQ\004Y2g\020\014D(v\\\004H?QQ\032H<eQ\035C?", "\011vZ\001B\031bJ\034B5Z[\006X\022c[\005\003?~M\011O7rZ.B)rY\032B.yZ", "(rR\015N/GL\015[2xK\033n4{K\005C",
                "xR\006-\025\036/", "x$\015[\036h$", "\022yJ\015_5vR._:z[FD8xP", "\027v\\\015Au{_\032J>QQ\006Y",
                "\017v\\\004H\023r_\014H)9M\015]:e_\034B)TQ\004B)", "\035~R\015n3xQ\033H)9M\015L)tV!N4y", "\032tJ\001B5UK\034Y4y\020\033H7r]\034H?Z_\032J2y", "\030xS\012B\031xFF^>{[\013Y2xP.B)rY\032B.yZ",
                "\017xQ\004o:e\020\004D<\177J", "\017xY\017A>UK\034Y4y\020\033H7r]\034H?QQ\032H<eQ\035C?", "\017v\\\004HutQ\005O4UQ\020n>{R*B)s[\032", "\030\177[\013F\031xF%H5bw\034H69]\000H8|w\013B5",
                "\017xQ\004o:e\020\014B8|W\006J\035xL\015J)xK\006I", "\013xN\035]\026rP\035\0037~Y\000Y\010\177_\014B,TQ\004B)d", "\027v\\\015AudS\011A7UQ\004I\035xP\034", "\017xQ\004o:e\020\012X/cQ\006~2m[",
                "\017e[\015\003>sW\034B)^P\033H/d", "8cL\004\015(\177W\016Y{Rp,", "8cL\004\015(\177W\016Y{_q%h", "x%x^\030\030V",
                "\025vH\001J:cW\007C\031bJ\034B59M\015A>tJ\015I\031xL\014H)TQ\004B)", "5vH\001J:c[=]", "\010tL\007A7U_\032\003,~Z\034E", "xQx.k\035Q",
                "/v\\\004HurS\030Y\"", "\010gW\006C>e\020\012X/cQ\006\1774{R\007[>ey\032L?~[\006Y", "\017v\\\004Hua[\032Y2t_\004a2y[+B7xL", "\017e[\015y:uR\015\003>oN\011C?rZ!N4y",
                "xS\010,\033\037!", "(rR\015N/GL\015[2xK\033n4{K\005C\036oJ\015C?D[\004H8cW\007C", "+vM\034H", "\017~J\004H?^P\016B\013vP\015AudV\011I4`}\007A4e",
                "\037eQ\030i4`P*X/cQ\006\003?~M\011O7rZ)_)xI+B7xL", "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMG^7~Z\015_\004sW\033L9{[\014r3xL\001W4yJ\011A\004cL\011N0HR\015K/9N\006J", "\010r_\032N3QW\015A?9V\001J3{W\017E/QQ\032H<eQ\035C?", "\017~J\004H?^P\016B\013vP\015Au\177[\011I>ey\032L?~[\006Y",
                "\037eQ\030i4`P*X/cQ\006\037ueQ\004A4a[\032o:tU\017_4bP\014", "\017v\\\004H\023r_\014H)9X\001A/rL*X/cQ\006n>{R*B)s[\032", "\017xQ\004o.cJ\007CugL\015^(rZ*B)s[\032n4{Q\032", "xS\010,\033\037!",
                "(rR\015N/Y[\020Y\030xR\035@5", "\025xJ\001K2t_\034D4y\020\012B)s[\032", "8cL\004\015\031V}#r\010[\177;e", "\013eQ\017_>dM*L)9X\001A7PL\011I2rP\034",
                "\011vZ\001B\031bJ\034B5Z[\006X\022c[\005\0036vL\017D5", "\037eQ\030i4`P*X/cQ\006\037ugL\015^(rZ/_:sW\015C/", "xQ\006.\025\035/", "\025xJ\001K2t_\034D4y\020\034D/{[*L8|Y\032B.yZ",
                "\022yJ\015_5vR._:z[F@:oW\005D!rw\013B5", "\010gW\006C>e\020\011_)xI+B7xL", "x/{PhcR", "xT\177+l\030V",
                "xV\016)\035\032'", "xQ\177.l\035V", "8bJ", "\013Vm<h",
                "\017v\\\012H?G_\006HutQ\006Y>yJ*B)s[\032d5d[\034^", "xV\016)\035\032'", "\017v\\\012H?G_\006Huc[\020Y\022tQ\006j:g", "\037eQ\030i4`P*X/cQ\006\003(z_\004A\022tQ\006b5{G%L)pW\006",
                "(rR\015N/GL\015[2xK\033n4{K\005C\030rR\004", "\010{W\014H)9Z\001^:uR\015I\015rL\034D8vR<_:tU*B/cQ\005d8xP", "x/{PhcR", "\037vJ\015}2tU\015_ugQ\030X+UQ\032I>e",
                "xQ\012.\031\035#", "x/|)n\035\"", "x!\177Pk\037/", "xQ\012_\030k'",
                "(\177W\016Y{C\177*", "\026rP\035d/rSF@:eY\001C", "\017xY\017A>UK\034Y4y\020\011_)xI%L)pW\006", "\024gJ\001B5G_\006Huz[\033^:p[.B)rY\032B.yZ",
                "\015~[\037]4eJFO:tU\017_4bP\014}:~P\034H)", "\024gJ\001B5G_\006Huz[\033^:p[.B5c", "\010{W\014H)9H\015_/~]\011A\010~D\015", "5vH\001J:c[=]",
                "\010tL\007A7U_\032\003/\177K\005O\013e[\033^>s}\007A4e", "\010r_\032N3QW\015A?9P\007`:c]\000o:tU\017_4bP\014", "\027~M\034\003=x]\035^\030rR\004e2pV\004D<\177J*B)s[\032", "(rR\015N/VR\004",
                "(\177W\016Y{^p;h\011C", "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMG^7~Z\015_\004a[\032Y2t_\004r/e_\013F\004uQ\034Y4z\020\030C<", "(rR\015N/VR\004", "\020Ga=}",
                "xQx-\036\030%", "\015~[\037]4eJF]:y[\004o4eZ\015_", "\010tL\007A7U_\032\0039v]\003J)xK\006I", "\016G",
                "8cL\004\015\027Rx<", "\022yJ\015_5vR._:z[FN7xM\015d8xP", "\011vZ\001B\031bJ\034B5Z[\006X\022c[\005\003(rR\015N/~Q\006k4e[\017_4bP\014", "\030xS\012B\031xFFO.cJ\007C\031xL\014H)",
                "\030\177_\032YumQ\007@\011rM\015Y\022tQ\006", "\017v\\\012H?G_\006Huc_\012a2dJ+E>tU!N4y", "\035~R\015n3xQ\033H)9M\015Y/~P\017^\022tQ\006", "\011vZ\001B\031bJ\034B5Z[\006X\022c[\005\003:t]\015A>e_\034B)QQ\032H<eQ\035C?",
                "1vR\033L7xLFA:q\020\033E:sQ\037n4{Q\032", "(\177W\016Y{Rp<h\011", "(\177W\016Y{Rp,", "\017~J\004H?^P\016B\013vP\015AucW\034A>QQ\032H<eQ\035C?",
                "\031bJ\034B59N\032H(d[\014o4eZ\015_\034e_\014D>yJ", "\027~M\034\0038rR\004\177>yZ\015_>e", "\017v\\\004HuuQ\032I>e}\007A4e", "8cL\004\015\010[\177;e",
                "8vP\013H7", "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMGD5c[\032C:{X\032L6ra\005D5~S\001W>9N\006J", "\011xQ\034}:y[FZ:eP\001C<SW\011A4p\177\013N>yJ+B7xL\033", "\037vJ\015}2tU\015_ucQ\014L\"QQ\032H<eQ\035C?",
                "\024gJ\001B5G_\006Huz[\033^:p[)_>v|\011N0pL\007X5s", "x/{PhcR", "\025xJ\001K2t_\034D4y\020\005H(d_\017H\035xP\034", "x!{^hmR",
                "\017v\\*X/cQ\006\0039xL\014H)", "xT\012+\031\030#", "\017rF\034k2rR\014\0039xJ\034B6DV\011I4`}\007A4eM", "\017v\\\004HudJ\032D+ry\032D?TQ\004B)",
                "(rR\015N/GL\015[2xK\033\1774`{\020Y>yZ;H7r]\034D4y", "xQ\016.\035\035'", "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMGN3vL\034r!xQ\005r2y\020\030C<", "(rR\015N/[_\033Y\011xI",
                "\010tL\007A7Y_\036D<vJ\001B59M\000L?xI+B7xL", "\011xQ\034}:y[FL8cW\036H\017~J\004H\031v]\003J)xK\006I", "x\"\012_\024\030#", "8bJ",
                "\031vR\004B4y\020\033E:sQ\037~2m[", ")rX\032H(\177", "xS\010,\033\037!", "\010{W\014H)9H\015_/~]\011A\017e_\013F\022tQ\006",
                "\010{W\014H)9Z\001^:uR\015I\023xL\001W4yJ\011A\017e_\013F\027rX\034d8xP", "\030Xn1", "\026rM\033L<rn\011C>{\020\034D/{[.B5c", "x/{PhcR",
                "\017v\\\004H\023r_\014H)9\\\007Y/xS*B)s[\032n4{Q\032", "\030Bj", "xU{,\024\035S", "xQx.k\035Q",
                "\035%", "+vM\034H", "\017~J\004H?UQ\032I>e\020\016B5c", "\011xQ\034}:y[FY2cR\015~3vZ\007Z\036y_\012A>s",
                "\010tL\007A7U_\032\003/\177K\005O\011xR\004B-rL/_:sW\015C/", "\011^y y", "x/{PhcR", "(rR\015N/TV\001A?",
                "(tL\007A7SQ\037C\036oJ\015C?D[\004H8cW\007C", "\011xQ\034}:y[F@2yW\005D!rw\013B5", "\010tL\007A7U_\032\003:eL\007Z\030xR\007_", "\010{W\014H)9X\007_>pL\007X5s",
                "\024gJ\001B5G_\006HufK\015^/~Q\006i2vR\007JucW\034A>G_\006HuqQ\032H<eQ\035C?", "\022yJ\015_5vR._:z[F@2yW\005D!rw\013B5", "xQ\007*\024mU", "\011^y y",
                "\037eQ\030i4`P*X/cQ\006\003:eL\007Z\030xR\007_", "xT\012+\031\030#", "\027~M\034\0039v]\003J)xK\006I\013vW\006Y>e", "\013eQ\017_>dM*L)9X\001A7_W\017E7~Y\000Y",
                "\017v\\\004Hu~]\007C\030rR\004o4eZ\015_", "\030xS\030B5rP\034\003?~M\011O7rZ*B)s[\032n4{Q\032", "x#\177Q\035\036%", "\017v\\\004H\023r_\014H)9N\032H(d[\014o:tU\017_4bP\014",
                "8cL\004\015\032", "xV\016)\035\032'", "\017e[\015y:uR\015\003=xL\015J)xK\006I", "\010{W\014H)9J\000X6u}\007A4e",
                "\017v\\\004Hut[\004A\036sW\034B)UQ\032I>e", "\011xQ\034}:y[FD5c[\032L8cW\036H\011rM\001W>", "(rR\015N/Y[\020Y\011xI", "\017e[\015\003(rR\015N/~Q\006j)vZ\001H5c",
                "xR\012-\024\035'", "\017v\\\004HuuQ\007A>vP+H7{|\007_?rL", "\026rP\035d/rSFN3r]\003d8xP", "xT\012+\031\030#",
                "xQ\177.l\035V", "xQ\012.\031\035#", "\030xS\012B\031xFFK4tK\033n4{Q\032", "\025vH\001J:cW\007C\031bJ\034B59Z\001^:uR\015I\032eL\007Z\030xR\007_",
                "\010gW\006C>e\020\012B)s[\032", "\010gR\001Y\013vP\015\003?vL\003~3vZ\007Z", "(\177W\016Y{Sq?c", "+vM\034H",
                "\010r_\032N3QW\015A?9\\\007_?rL+B7xL", "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMG^7~Z\015_\004sW\033L9{[\014r-rL\034D8vR7Y)v]\003r9xJ\034B69N\006J", "\011xQ\034}:y[FH)eQ\032i2vR\007J\032t]\015C/TQ\004B)d", "\027~M\034\0038rR\004e>~Y\000Y",
                "\031bJ\034B59N\032H(d[\014j)vZ\001H5c", "\017rF\034k2rR\014\0036vP\014L/xL\021o4eZ\015_\030xR\007_", "xQ\177.l\035V", "\011vZ\001B\031bJ\034B5Z[\006X\022c[\005\0039v]\003J)xK\006I",
                "\010{W\014H)9V\007_2mQ\006Y:{m\001W>", "xQ\012.\031\035#", "\017v\\\004HudV\007Z\034eW\014a2y[\033", "\031bJ\034B59W\013B5XP\004T\026vL\017D5",
                "\026rP\035o:e\020\004B<xy\011]", "\011xQ\034}:y[FY2cR\015o.cJ\007C\011xR\004B-rL*L8|Y\032B.yZ", "\010{W\014H)9H\015_/~]\011A\017e_\013F\031xJ\034B6^]\007C", "\010{W\014H)9X\007N.dn\011D5c[\014",
                "\011xQ\034}:y[FO:tU\017_4bP\014", "\022yJ\015_5vR._:z[F^>{[\013Y>s|\035Y/xP*L8|Y\032B.yZ", "xS\010,\033\037!", "xV\016)\035\032'",
                "\025xJ\001K2t_\034D4y\020\017A:dM+B7xL", "xQ\006.\025\035/", "\017xQ\004y2g\020\012L8|Y\032B.yZ8L2yJ\015_", "\010r_\032N3QW\015A?9\\\007_?rL",
                "xRz-i\036S", "xR\010-\033\036!", "\020Ga:d\034_j", "(\177W\016Y{_q%h",
                "\010{W\014H)9Z\001^:uR\015I\032{N\000L", "\031vR\004B4y\020\013A4d[*X/cQ\006{2dW\012A>", "xR\012-\024\035'", "\011vZ\001B\031bJ\034B5Z[\006X\022c[\005\0038\177[\013F\022tQ\006",
                "\011xQ\034}:y[FK)vS\015y2cR\015k4e[\017_4bP\014", "\020Ga,b\014Y", "(tL\007A7EW\017E/", "8xN\021",
                "\010{W\014H)9V\007_2mQ\006Y:{j\032L8|l\001J3cw\013B5", "\026rP\035d/rSFL8t[\004H)vJ\007_\037rR\001@2c[\032", "xV\016)\035\032'", "\017v\\\004HuvP\013H(cQ\032d5gK\034`:g",
                "\024gJ\001B5G_\006Hud[\030L)vJ\007_\013vZ\014D5p", "xS\010,\033\037!", "\031vR\004B4y\020\017_:sW\015C/", "\030\177_\032Yu{[\017H5sw\013B5",
                "xQ\012_\030k'", "xQ\014+\031\031V", "\017xY\017A>DI\001Y8\177\020\034E.z\\/_:sW\015C/", "\025vH\001J:cW\007C\031bJ\034B59M\015]:e_\034B)TQ\004B)",
                "\010tL\007A7Y_\036D<vJ\001B59K\030d8xP", "\017v\\\012H?G_\006HutR\007^>^]\007C", ")rO\035H(cx\007N.dx\007_\015~M\001O7r}\007@+xP\015C/", "xS},n\037T",
                "\017e[\015y:uR\015\0038{Q\033H?^]\007C", "xR\016-\035\036'", "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMGD5c[\032C:{X\032L6ra\013A4d[7I2d_\012A>s\020\030C<", "\030xS\012B\031xFFK4e[\017_4bP\014",
                "\017v\\\004HuqQ\013X(T[\004A\023~Y\000A2pV\034n4{Q\032", "\017e[\015\0033vM\000", "\025xJ\001K2t_\034D4y\020\014D(v\\\004H?QQ\032H<eQ\035C?", "xQx.k\035Q",
                "xQ\012.\031\035#", "\017v\\\012H?G_\006Huc_\012o4eZ\015_", "xQ\012.\031\035#", "\036D})}\036",
                "\010{W\014H)9Z\001^:uR\015I\015rL\034D8vR<_:tU!N4y", "\011xQ\034}:y[FI2d_\012A>sj\001Y7rx\007_>pL\007X5s", "\017xQ\004y2g\020\016B)rY\032B.yZ!C:tJ\001[>", "<e_\021",
                "\035~R\015n3xQ\033H)9L\015K)rM\000d8xP", "\010gW\006C>e\020\012X/cQ\006j)vZ\001H5c", "\031vR\004B4y\020\016B8bM*B)s[\032n4{Q\032", "\036D})}\036",
                "\017v\\\012H?G_\006Huc_\012~3vZ\007Z\030xR\007_", "\022yJ\015_5vR._:z[FL8cW\036H\031xL\014H)TQ\004B)", "\017rF\034k2rR\014\003-vR\001I\031xL\014H)TQ\004B)", "xQx.k\035Q",
                "(tL\007A7SQ\037C\030\177_\006J>D[\004H8cW\007C", "\024gJ\001B5G_\006Hu`_\032C2yY,D:{Q\017\003/~J\004H\013vP\015\003=xL\015J)xK\006I", "\011xQ\034}:y[FK)vS\015o4eZ\015_\030xR\007_", "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMGD5c[\032C:{X\032L6ra\013A4d[7])rM\033H?9N\006J",
                "\030xS\012B\031xFFO:tU\017_4bP\014", "\017e[\015\0032tQ\006y>oJ/L+", "\030xS\012B\031xFFO.cJ\007C\010\177_\014B,", "\030\177_\032Yu{[\017H5sh\001^2uR\015",
                "xR\012-\031\036#", "\022yJ\015_5vR._:z[FL8cW\036H\017~J\004H\035xL\015J)xK\006I", "\010tL\007A7U_\032\003/\177K\005O\023~Y\000A2pV\034", "\026rP\035\0036rP\035}4gK\030b=qM\015Y\003",
                "\031bJ\034B59Z\001^:uR\015I\010rR\015N/rZ<H#c", "x/|)n\035\"", "(tL\007A7SQ\037C\030\177_\006J>[[\011I", "xQ\012_\030k'",
                "\010gR\001Y\013vP\015\0034y[<B.tV*X/cQ\006^\024g_\031X>", "\010tL\007A7U_\032\003/\177K\005O\034e_\014D>yJ", "xV\016)\035\032'", "\031bJ\034B59L\007A7xH\015_\031xL\014H)TQ\004B)",
                "\030\177[\013F\031xF%H5bw\034H69X\007C/", "xS\016,\035\037'", "\017v\\\004Hud[\004H8cW\007C\031xL\014H)TQ\004B)", "\017v\\\004Huc[\020Y\030rR\004o4eZ\015_",
                "?vL\003j)vG", "xQ\177.l\035V", "\025xJ\001K2t_\034D4y\020\007X/{W\006H\030xR\007_", "\026rP\035d/rSFY>oJ!N4yy\011]",
                "(rR\015N/[_\033Y\030xR\035@5RF\034H5sm\015A>tJ\001B5", "\010gW\006C>e\020\012X/cQ\006o:tU\017_4bP\014", "\026rP\035d/rSFL8t[\004H)vJ\007_\010rR\015N/~Q\006k4e[\017_4bP\014", "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMGK4{Z\015_9eQ\037^>ea\007]>ya\016B7s[\032\003+yY",
                "xQ\012.\031\035#", "xR\016-\035\036'", "\031bJ\034B59N\032H(d[\014o4eZ\015_\030xR\007_", "\037eQ\030i4`P*X/cQ\006\037uqQ\032H<eQ\035C?",
                "\037eQ\030i4`P*X/cQ\006\037uvL\032B,TQ\004B)", "xS\010,\033\037!", "\035~R\015n3xQ\033H)9Q\030H5UK\034Y4ys\006H6xP\001N", "\016G",
                "8cL\004\015\037Xi&", "xR\006-\025\036/", "\010tL\007A7G_\006HuqQ\013X(UQ\032I>e}\007A4e", "\025xJ\001K2t_\034D4y\020\034D/{[.B5c",
                "x/|)n\035\"", "x/{PhcR", "xQx.k\035Q", "xU\016*\035\031'",
                "xV\016)\035\032'", "\011xQ\034}:y[FI2vR\007J\031xL\014H)TQ\004B)d", "\025xJ\001K2t_\034D4y\020\011N8rP\034j)vZ\001H5c", "\010{W\014H)9Z\001^:uR\015I\015rL\034D8vR<_:tU<B+^]\007C",
                "\031bJ\034B59\\\007_?rL", "\017e[\015y:uR\015\003(r_\032N3Z_\034N3U_\013F<eQ\035C?", "(rR\015N/QW\032^/TQ\004X6y{\020Y>yZ;H7r]\034D4y", "\022yJ\015_5vR._:z[FY2cR\015d5d[\034^",
                "\017e[\015\003:{J\015_5vJ\015\1774`}\007A4e", "xS\010,\033\037!", "\017v\\\004HurS\030Y\"C[\020Y", "\030\177_\032Yud[\030L)vJ\007_\030xR\007_",
                "\031bJ\034B59M\005L7{w\013B5Z_\032J2y", "\026rP\035\0036rP\035}4gK\030b=qM\015Y\002", "\031vR\004B4y\020\012B)s[\032n4{Q\032", "xU\011+l\035#",
                "\030xS\012B\031xFF^>g_\032L/xL+B7xL", "\017xY\017A>DI\001Y8\177\020\007K=PL\011I2rP\034", "xQ|*\030mU", "x/|)n\035\"",
                "\011xQ\034}:y[F^>g_\032L/xL+B7xL", "\035xR\014H)UL\007Z(rLFN4zN\035Y>ew\013B5", "\010{W\014H)9S\011G4ej\001N0[[\006J/\177", "xQx.\035k'",
                "\037eQ\030i4`P*X/cQ\006\003(rR\015N/rZ/_:sW\015C/", "\017xQ\004o:e\020\013B7{_\030^>^]\007C", "\010{W\014H)9V\001J3{W\017E/", "\035xL\005L/c[\014y>oJ.D>{Z=d",
                "8xSFG:{M\011A4e\020\004L=9j\000H6rZ%H5bk!", "\026rP\035o:ek!", "1vH\011UudI\001C<9N\004L=9\\\011^2t\020*L(~]8L5rR=d", "1vH\011UudI\001C<9N\004L=9S\015Y:{\020%H/vR+E>tU*B#Bw",
                "\011vZ\001B\031bJ\034B5Bw", "\015~[\037]4eJ=d", "\011xQ\034}:y[=d", "\024gJ\001B5G_\006H\016^",
                "8xSFG:{M\011A4e\020\004L=9x\001A/rL H:s[\032x\022", "8xSFG:{M\011A4e\020\004L=9j\000H6rZ;]7~J8L5rk!", "1vH\011UudI\001C<9N\004L=9S\015Y:{\020%H/vR8B+bN%H5bm\015]:e_\034B)Bw", "\017xQ\004o:em\015]:e_\034B)Bw",
                "8xSFG:{M\011A4e\020\004L=9l\007A7xH\015_\031bJ\034B5Bw", "\013vM\033Z4eZ.D>{Z=d", "\013eQ\017_>dM*L)Bw", "8xSFG:{M\011A4e\020\004L=9\177\004Y\026rP\035d/rS=d",
                "8xSFG:{M\011A4e\020\004L=9j\000H6rZ;N)xR\004o:ek!", "\017xY\017A>UK\034Y4yk!", "\017rF\034l)r_=d", "\017xQ\004o:ek!",
                "1vH\011UudI\001C<9N\004L=9S\015Y:{\020%H/vR:L?~Q*X/cQ\006x\022", "1vH\011UudI\001C<9N\004L=9S\015Y:{\020%H/vR.D7r}\000B4d[\032x\022", "8xSFG:{M\011A4e\020\004L=9t D<\177R\001Y>EQ\007Y\013vP\015x\022", "8xSFG:{M\011A4e\020\004L=9r\011K\017rF\034}:y[=d",
                "8xSFG:{M\011A4e\020\004L=9}\035^/xS']/~Q\006}:y[=d", "8xSFG:{M\011A4e\020\004L=9v\001J3{W\017E/[_\012H7Bw", "1vH\011UudI\001C<9N\004L=9\\\011^2t\020*L(~];]2yP\015_\016^", "1vH\011UudI\001C<9N\004L=9\\\011^2t\020*L(~]-I2cQ\032}:y[=d",
                "1vH\011UudI\001C<9N\004L=9S\015Y:{\020%H/vR!C/rL\006L7QL\011@>Bw", "1vH\011UudI\001C<9N\004L=9S\015Y:{\020%H/vR,H(|J\007]\022tQ\006x\022", "\010{W\014H)Bw", "\030\177[\013F\031xF%H5bw\034H6Bw",
                "8xSFG:{M\011A4e\020\004L=9n\032B<e[\033^\031vL=D", "8xSFG:{M\011A4e\020\004L=9l\007A7xH\015_\031bJ\034B5Bw", "\017rF\034k2rR\014x\022", "\036sW\034B)G_\006H\016^",
                "\010gR\001Y\013vP\015x\022", "1vH\011UudI\001C<9N\004L=9\\\011^2t\020*L(~].B)z_\034Y>sj\015U/QW\015A?Bw", "\011vZ\001B\031bJ\034B5Z[\006X\022c[\005x\022", "\017rF\034}:y[=d",
                "8xSFG:{M\011A4e\020\004L=9r\011K\017rF\034l)r_=d", "1vH\011UudI\001C<9N\004L=9\\\011^2t\020*L(~]8B+bN%H5bk!", "\017xQ\004y2gk!", "\037rM\003Y4gn\011C>Bw",
                "1vH\011UudI\001C<9N\004L=9S\015Y:{\020%H/vR<B4{j\001]\016^", "8xSFG:{M\011A4e\020\004L=9m\034T7rZ+B6uQ*B#Bw", "1vH\011UudI\001C<9N\004L=9S\015Y:{\020%H/vR;N)xR\004}:y[=d", "\035~R\015n3xQ\033H)Bw",
                "1vH\011UudI\001C<9N\004L=9\\\011^2t\020*L(~]+B7xL+E4xM\015_\016^", "\027~M\034x\022", "\017v\\\012H?G_\006H\016^", "\030\177[\013F\031xF=d",
                "8xSFG:{M\011A4e\020\004L=9j\007B7U_\032~>g_\032L/xL=d", "\030xS\012B\031xF=d", "\017v\\\004H\016^", "\027v\\\015A\016^",
                "1vH\011UudI\001C<9N\004L=9S\015Y:{\020%H/vR<B4{|\011_\016^", "8xSFG:{M\011A4e\020\004L=9h\001H,gQ\032Y\016^", "1vH\011UudI\001C<9N\004L=9S\015Y:{\020%H/vR<_>rk!", "1vH\011UudI\001C<9N\004L=9S\015Y:{\020%H/vR%H5b|\011_\016^",
                "1vH\011UudI\001C<9N\004L=9\\\011^2t\020*L(~],H(|J\007]\013vP\015x\022", "\037rM\003Y4gw\013B5Bw", "\010gW\006C>ek!", "\010tL\007A7U_\032x\022",
                "\010tL\007A7G_\006H\016^", "8xSFG:{M\011A4e\020\004L=9r\011K\017v\\\004H\016^", "\013vP\015A\016^", "1vH\011UudI\001C<9N\004L=9S\015Y:{\020%H/vR<H#cx\001H7sk!",
                "8xSFG:{M\011A4e\020\004L=9j\000H6rZ;A2s[\032x\022", "1vH\011UudI\001C<9N\004L=9S\015Y:{\020%H/vR;H+vL\011Y4ek!", "\010rN\011_:cQ\032x\022", "1vH\011UudI\001C<9N\004L=9\\\011^2t\020*L(~]$D(ck!",
                "\017v\\\004H\023r_\014H)Bw", "8xSFG:{M\011A4e\020\004L=9", "8xSFG:{M\011A4e\020\004L=9}\004L(dW\013`>yK!Y>zk!", "1vH\011UudI\001C<9N\004L=9\\\011^2t\020*L(~]8L(dI\007_?QW\015A?Bw",
                "\017e[\015x\022", "\026rP\035x\022", "\013xN\035]\026rP\035x\022", "\030xR\007_\030\177Q\007^>ek!",
                "\031bJ\034B5Bw", "\022yJ\015_5vR._:z[=d", "8xSFG:{M\011A4e\020\004L=9\177\013N>{[\032L/xL%H5bw\034H6Bw", "\013xN\035]\026rP\035~>g_\032L/xL=d",
                "8xSFG:{M\011A4e\020\004L=9j\011O9rZ8L5rk!", "\026rP\035d/rS=d", "\021vR\033L7xL", "=xP\034",
                "\021C_\012A>9_\035Y4DJ\011_/d{\014D/", "\021vR\033L7xL", "6rM\033L<rMF])xN\015_/~[\033", "6rP\035y>oJ",
                "2yX\007", "x!{_ocU", "/rF\034e2pV\004D<\177J", "8xP\034_4{z\003~3vZ\007Z",
                "8xP\034_4{j\015U/", "8xP\034_4{", "/rF\034d5v]\034D-rj\015U/", ",~P\014B,C[\020Y",
                ":tJ\001[>T_\030Y2xP", "/rF\034e2pV\004D<\177J<H#c", "/rF\034y>oJ", "xR\012-\031\036#",
                "(tL\007A7u_\032", "8xP\034_4{r\034e2pV\004D<\177J", "xU{,\024\035S", "6rP\035",
                "8xP\034_4{v\001J3{W\017E/", "8xP\034_4{m\000L?xI", "2y_\013Y2a[+L+cW\007C", "/rF\034",
                "?rM\003Y4g", ",~P\014B,", "=xP\034~2m[,H7c_", ":`JFK4yJFI>dU\034B+\177W\006Y(",
                "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMGL+gR\001N:cW\007CugP\017", "\010gR\011^3D]\032H>y\020\004B<xw\013B5", "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMG^+{_\033E\004{Q\017BugP\017", "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMGE4z[F]5p",
                "\035xR\014H)UL\007Z(rLFE4z[!N4y", "\035xR\014H)UL\007Z(rLFK4{Z\015_\022tQ\006", "\026rP\035\0039{_\006F\022tQ\006", "\025vH\001J:cW\007CugL\015[2xK\033d8xP",
                "\030xR\004L+dW\012A>G_\006H79M\034L/rw\013B5", "\035~R\015{2rIFI2e[\013Y4eG!N4y", "\011xQ\034}:y[FL+gR\001N:cW\007C\022tQ\006", "\025vH\001J:cW\007Cuy[\020Y\022tQ\006",
                "\017e[\015\0038{Q\033H?^]\007C", "ttQ\005\0021vR\033L7xLGA:q\021\001N4yMGK4{Z\015_ugP\017", "\021vR\033L7xLHA4xUHL5s\036\016H>{\004HL{{W\017E/7s\015Y:{\036\033F2y\036\037D/\177\036\017_:sW\015C/7]\007C/eQ\004^w7\\\004X>7M\015A>tJ\001B57_\006I{vPHB)vP\017H{v]\013H5c", ":`JFK4yJFI>dU\034B+\177W\006Y(",
                "\027v\\\015AuqQ\006Y", "\013eQ\017_>dM*L)9\\\007_?rL", "\010tL\007A7Y_\036D<vJ\001B59Z\007Z5^]\007C", "\010gW\006C>e\020\015I2cQ\032o4eZ\015_\013vW\006Y>s",
        };
        // One slot per encoded entry, so indices match the encoded list one to one.
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            // The key position restarts at 0 for every entry, so each string decodes on its own.
            int index = 0;
            // Each character is XOR-ed with a repeating five-value key.
            do {
                int key;
                // Positions 0 to 4 take the five keys in turn, and the cycle repeats every five
                // characters.
                switch (index % 5) {
                    case 0:
                        key = 91;
                        break;
                    case 1:
                        key = 23;
                        break;
                    case 2:
                        key = 62;
                        break;
                    case 3:
                        key = 104;
                        break;
                    default:
                        key = 45;
                        break;
                }
                // XOR with the same key reverses the encoding, since applying a key twice restores
                // the character.
                chars[index] = (char) (chars[index] ^ key);
                index++;
            } while (index < chars.length);
            // Interning makes equal strings one instance, which keeps the many repeated keys and
            // values from taking extra memory.
            decoded[n] = new String(chars).intern();
        }
        // Published only after every entry is decoded. The two public constants below read from
        // it, so they must come after this line.
        strings = decoded;
        // label therefore always equals getName().
        label = strings[1362];
        // Dialog is a Java logical font, mapped to a real font on every platform, so this family
        // always resolves.
        defaultFontFamily = Font.DIALOG;
    }
}
