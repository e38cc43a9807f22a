package com.jalsalor.laf;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.image.RGBImageFilter;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.event.SwingPropertyChangeSupport;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;
import com.jalsalor.widgets.WidgetConfig;
import com.jalsalor.widgets.util.PlatformUtil;

public class CustomMetalLookAndFeel extends MetalLookAndFeel implements KeyEventPostProcessor, PropertyChangeListener {

   public static final String label;

   private static boolean enabled;
   private static int currentSize;
   private static RenderingHints renderingHints;
   private static PropertyChangeListener defaultsListener;
   private static SwingPropertyChangeSupport changeSupport;
   private static JFrame mainFrame;
   public static int guard;
   private static final String[] strings;

   // Maps pixel luminance onto the range [min, max] to produce a gray image.
   private static class BrightnessFilter extends RGBImageFilter {
      private float offset;
      private float scale;

      BrightnessFilter(int min, int max) {
         canFilterIndexColorModel = true;
         offset = min;
         final int range = max - min;
         scale = range / 255f;
      }

      @Override
      public int filterRGB(int x, int y, int in) {
         final float gray = 0.2125f * ((in >> 16) & 0xff) + // r
               0.7154f * ((in >> 8) & 0xff) + // g
               0.0721f * ((in >> 0) & 0xff) + // b
               0.5f; // rounding
         final int out = Math.min(255, (int) (gray * scale + offset));
         return (in & 0xff000000) | (out << 16) | (out << 8) | (out << 0);
      }
   }

   public static void installLookAndFeel() {
      try {
         final String className = CustomMetalLookAndFeel.class.getName();
         UIManager.setLookAndFeel(className);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public static void setMainFrame(JFrame frame) {
      mainFrame = frame;
   }

   public static JFrame getMainFrame() {
      return mainFrame;
   }

   @Override
   public void initialize() {
      super.initialize();

      if (PlatformUtil.hasResourceProperties()) {
         // load any properties from resources
         loadResourceProperties();
      }

      // force dialogs to use their own window decorations
      JDialog.setDefaultLookAndFeelDecorated(true);

      changeSupport = new SwingPropertyChangeSupport(this);
      setCurrentTheme(new ColorPalette());

      KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventPostProcessor(this);

      final UIDefaults defaults = UIManager.getDefaults();
      if (defaults != null) {
         defaults.addPropertyChangeListener(getUiDefaultsListener());
      }

      UIManager.addPropertyChangeListener(this);

      updateRenderingHints();

      Toolkit.getDefaultToolkit().addPropertyChangeListener(strings[46], this);

      // Set the number of milliseconds to elapse before all tooltips are hidden
      ToolTipManager.sharedInstance().setDismissDelay(5000);

      // Set the number of milliseconds to elapse before a tooltip is popped up
      ToolTipManager.sharedInstance().setInitialDelay(500);

      KeyboardFocusManager.getCurrentKeyboardFocusManager().setDefaultFocusTraversalPolicy(new ComponentFocusPolicy());
      // put our own policy back whenever a plain layout policy is installed
      KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener(strings[45], new PropertyChangeListener() {
         @Override
         public void propertyChange(PropertyChangeEvent evt) {
            if (((evt.getNewValue() instanceof LayoutFocusTraversalPolicy) && !(evt.getNewValue() instanceof ComponentFocusPolicy))) {
               KeyboardFocusManager.getCurrentKeyboardFocusManager().setDefaultFocusTraversalPolicy(new ComponentFocusPolicy());
            }
         }
      });

   }

   @Override
   public void uninitialize() {
      super.uninitialize();
      changeSupport = null;
      currentSize = 0;
      setCurrentTheme(new DefaultMetalTheme());

      KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventPostProcessor(this);

      final UIDefaults defaults = UIManager.getDefaults();
      if (defaults != null) {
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
      return strings[1365];
   }

   @Override
   public boolean isNativeLookAndFeel() {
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
      return strings[1406];
   }

   // --------------------------------------------------------------------------
   // returns true when system can support this L&F, else false.
   // @return boolean true if system can run this L&F, false otherwise.
   // --------------------------------------------------------------------------
   @Override
   public boolean isSupportedLookAndFeel() {
      return (true);
   }

   public static boolean isTextAntialiasing() {
      return enabled;
   }

   public static void setTextAntialiasing(boolean enableAntialiasing) {
      enabled = enableAntialiasing;

      if (!PlatformUtil.hasSystemTextAntialiasing()) {
         renderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, enableAntialiasing ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
      }
   }

   public static void increaseFontSizeDelta(int fontSizeDeltaIncrement) {
      int oldSize = currentSize;
      currentSize += fontSizeDeltaIncrement;
      scaleFontDefaults(fontSizeDeltaIncrement);
      fireSizeChange(oldSize);
   }

   public static void setFontSizeDelta(int fontSizeDelta) {
      int oldSize = currentSize;
      currentSize = fontSizeDelta;
      scaleFontDefaults(fontSizeDelta - oldSize);
      fireSizeChange(oldSize);
   }

   public static int getFontSizeDelta() {
      return (currentSize);
   }

   public static void resetFontSizeDelta() {
      setFontSizeDelta(0);
   }

   public static int getFontSize() {
      final Font font = UIManager.getFont(strings[1408]);
      return font.getSize();
   }

   // Adds the given delta to every font resource in the look and feel defaults, then refreshes all windows.
   private static void scaleFontDefaults(int size) {
      int i = guard;

      if (size == 0) {
         return;
      }

      final UIDefaults defaults = UIManager.getLookAndFeelDefaults();
      for (Object key : defaults.keySet()) {
         if (key.toString().toLowerCase().endsWith(strings[1363])) {
            Object value = defaults.get(key);
            if (value instanceof FontUIResource) {
               Font font = (Font) value;
               int newSize = font.getSize() + size;
               defaults.put(key, new FontUIResource(font.deriveFont((float) newSize)));
            }
         }
         if (i != 0) {
            break;
         }
      }
      updateAllFrames();
   }

   public static void updateAllFrames() {
      int i = guard;

      for (Frame frame : Frame.getFrames()) {
         updateWindowTree(frame);
         if (i != 0) {
            break;
         }
      }
   }

   private static void updateWindowTree(Window window) {
      int i = guard;

      SwingUtilities.updateComponentTreeUI(window);
      for (Window child : window.getOwnedWindows()) {
         updateWindowTree(child);
         if (i != 0) {
            break;
         }
      }
   }

   public static void applyRenderingHints(Graphics g) {
      if (g instanceof Graphics2D) {
         ((Graphics2D) g).addRenderingHints(renderingHints);
      }
   }

   @Override
   protected void initClassDefaults(UIDefaults table) {
      int i = guard;

      super.initClassDefaults(table);

      final String text = strings[1349];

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

      table.putDefaults(defaults);

      if (WidgetConfig.guard != 0) {
         i++;
         guard = i;
      }
   } // initClassDefaults

}
