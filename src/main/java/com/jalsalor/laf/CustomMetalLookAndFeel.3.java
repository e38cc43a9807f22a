package com.jalsalor.laf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.image.FilteredImageSource;
import java.awt.image.RGBImageFilter;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.event.SwingPropertyChangeSupport;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.IconUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;
import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.icons.ArrowIcon;
import com.jalsalor.widgets.icons.IconFactory;
import com.jalsalor.widgets.text.ValidationTarget;
import com.jalsalor.widgets.util.ComponentUtils;
import com.jalsalor.widgets.util.ImageUtil;
import com.jalsalor.widgets.util.Messages;
import com.jalsalor.widgets.util.PaletteColors;
import com.jalsalor.widgets.util.PlatformUtil;

/**
 * This is a class for overriding the default Metal look and feel's default skin.
 */
public class CustomMetalLookAndFeel extends MetalLookAndFeel implements KeyEventPostProcessor, PropertyChangeListener {
    
    public static final String label;
    
    private static boolean enabled;
    private static int currentSize;
    private static RenderingHints renderingHints;
    private static PropertyChangeListener defaultsListener;
    private static SwingPropertyChangeSupport changeSupport;
    private static JFrame mainFrame;
    /** When non-zero, several methods skip their early returns and loop only once. */
    public static int controlFlag;
    private static final String[] strings;
    
    private void addColorDefaults(UIDefaults ui) {
        Object[] defaults = new Object[] {
                strings[3], new Color(255, 164, 39),
                strings[7], new Color(242, 145, 48),
                strings[5],  new Color[] { GraphicsUtil.decodeColor(strings[14]), GraphicsUtil.decodeColor(strings[30]) },
                strings[29], new Color[] { new Color(110, 110, 110), PaletteColors.getDarkGray() },
                strings[23], Integer.valueOf(17),
                strings[9], Integer.valueOf(8),
                strings[27], strings[2],
                strings[31], new Color[] { new Color(244, 117, 0, 15), new Color(244, 117, 0, 40), new Color(244, 117, 0, 80) },
                strings[36], GraphicsUtil.decodeColor(strings[1]),
                strings[16], GraphicsUtil.decodeColor(strings[17]),
                strings[13], ColorPalette.ACCENT,
                strings[32], getBlack(),
                strings[15], new Color[] { GraphicsUtil.decodeColor(strings[34]), GraphicsUtil.decodeColor(strings[39]) },
                strings[24], new ColorUIResource(GraphicsUtil.decodeColor(strings[21])),
                strings[41], GraphicsUtil.withAlpha(GraphicsUtil.decodeColor(strings[33]), 41),
                strings[37], new Color[] { Color.decode(strings[35]), Color.decode(strings[10]) },
                strings[8], new ColorUIResource(255, 130, 0),
                strings[12], new ColorUIResource(GraphicsUtil.decodeColor(strings[19])),
                strings[26], new ColorUIResource(GraphicsUtil.decodeColor(strings[40])),
                strings[28], new Color[] {PaletteColors.getGold(), PaletteColors.getOrange(), PaletteColors.getPurple()},
                strings[22], new Color[] { GraphicsUtil.decodeColor(strings[6]), GraphicsUtil.decodeColor(strings[20]) },
                strings[38], new Color[] { GraphicsUtil.decodeColor(strings[25]), GraphicsUtil.decodeColor(strings[4]) },
                strings[18], GraphicsUtil.withAlpha(ColorPalette.getShadow(), 170),
                strings[11], new Color[] { GraphicsUtil.withAlpha(ColorPalette.getHighlight(), 16),
                   GraphicsUtil.withAlpha(ColorPalette.getHighlight(), 30),
                   GraphicsUtil.withAlpha(ColorPalette.getHighlight(), 68) },
                strings[0],  getWhite()
        };
        ui.putDefaults(defaults);
    }
    
    protected void initSystemColorDefaults(UIDefaults table) {
        super.initSystemColorDefaults(table);
        table.put(strings[1388], new ColorUIResource(GraphicsUtil.decodeColor(strings[1369])));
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
        table.put(strings[1371], ColorPalette.getBorder());
        table.put(strings[1368], ColorPalette.INFO);
        table.put(strings[1383], ColorPalette.MENU);
        table.put(strings[1385], ColorPalette.getShadow());
        table.put(strings[1377], PlatformUtil.useBlackText() ? getBlack() : getWhite());
        table.put(strings[1367], getCurrentTheme().getControlInfo());
        table.put(strings[1386], new ColorUIResource(GraphicsUtil.decodeColor(strings[1379])));
    }
    
    protected void addIconDefaults() {
        Object[] defaults = new Object[] { strings[1399], new ArrowIcon(16, 6, getFocusColor(), 7),
                strings[1403], new ArrowIcon(16, 6, getFocusColor(), 3),
                strings[1400], IconFactory.createStateIcon(),
                strings[1397], UiLookup.resolve(strings[1404], strings[1401], strings[1405]),
                strings[1402], GraphicsUtil.loadIcon(strings[1392]),
                strings[1393], makeIcon(this.getClass(), strings[1394]),
                strings[1396], makeIcon(this.getClass(), strings[1395]),
                strings[1398], IconFactory.createBlankIcon() };
        UIDefaults table = UIManager.getDefaults();
        if (table != null) {
            table.putDefaults(defaults);
        }
    }
    
    protected PropertyChangeListener getUiDefaultsListener() {
        if (defaultsListener == null) {
            defaultsListener = new UiDefaultsRefresher();
        }
        return defaultsListener;
    }
    
    public static void addThemeListener(PropertyChangeListener listener) {
        if (changeSupport != null) {
            changeSupport.addPropertyChangeListener(listener);
        }
    }
    
    public static void removeThemeListener(PropertyChangeListener listener) {
        if (changeSupport != null) {
            changeSupport.removePropertyChangeListener(listener);
        }
    }
    
    public static Color[] createAlphaColors(int start, int step, int count) {
        int flag = controlFlag;
        Color[] result = new Color[count];
        for (int i = 0; i < result.length; i++) {
            result[i] = new Color(0, 0, 0, start + i * step);
            if (flag != 0) {
                break;
            }
        }
        return result;
    }
    
    public Icon getDisabledSelectedIcon(JComponent component, Icon icon) {
        return getDisabledIcon(component, icon);
    }
    
    public Icon getDisabledIcon(JComponent component, Icon icon) {
        if (icon == null) {
            return null;
        } else {
            int width = icon.getIconWidth();
            int height = icon.getIconHeight();
            if (height <= 0 || width <= 0) {
                return icon;
            }
            
            Image img = null;
            if (icon instanceof ImageIcon) {    
                img = ((ImageIcon)icon).getImage();
            } else {
                img = ImageUtil.iconToImage(component, icon);
            }
            final Image sourceImage = img;
            final FilteredImageSource target = new FilteredImageSource(sourceImage.getSource(), new BrightnessFilter(180, 245));
            return new IconUIResource(new ImageIcon(Toolkit.getDefaultToolkit().createImage(target)));
        }
    }
    
    public void provideErrorFeedback(Component component) {
        int flag = controlFlag;
        if (component instanceof ValidationTarget) {
            ((ValidationTarget) component).markInvalid();
            Toolkit.getDefaultToolkit().beep();
            if (flag == 0) {
                return;
            }
        }
        if (component instanceof JSpinner) {
            JSpinner spinner = (JSpinner) component;
            if (spinner.getEditor() instanceof JSpinner.DefaultEditor) {
                JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor) spinner.getEditor();
                if (editor.getTextField() instanceof ValidationTarget) {
                    ((ValidationTarget) editor.getTextField()).markInvalid();
                    Toolkit.getDefaultToolkit().beep();
                }
            }
            if (flag == 0) {
                return;
            }
        }
        super.provideErrorFeedback(component);
    }
    
    public boolean postProcessKeyEvent(KeyEvent event) {
        int flag = controlFlag;
        if (event.isConsumed()) {
            return false;
        } else if (event.getSource() instanceof JTable) {
            JTable table = (JTable) event.getSource();
            if (table.isVisible() && table.isEditing() && table.isFocusOwner() && !Boolean.FALSE.equals(table.getClientProperty(strings[1364]))) {
                JComponent editorComponent = (JComponent) table.getEditorComponent();
                if (editorComponent instanceof JComboBox) {
                    JComboBox combo = (JComboBox) editorComponent;
                    if (combo.isEditable()) {
                        Component combox = combo.getEditor().getEditorComponent();
                        if (combox != null) {
                            KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(combox, event);
                        }
                    }
                    if (flag == 0) {
                        return false;
                    }
                }
                if (editorComponent instanceof JSpinner) {
                    JComponent editor = ((JSpinner) editorComponent).getEditor();
                    if (editor instanceof JSpinner.DefaultEditor) {
                        JSpinner.DefaultEditor defaultEditor = (JSpinner.DefaultEditor) editor;
                        KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(defaultEditor.getTextField(), event);
                        if (flag == 0) {
                            return false;
                        }
                    } if (editor instanceof JTextField) {
                        JTextField text = (JTextField) editor;
                        KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(text, event);
                    }
                }
            }
            return false;
        }
        return false;
    }
    
    public void propertyChange(PropertyChangeEvent evt) {
        if (strings[43].equals(evt.getPropertyName()) && evt.getNewValue() == this) {
            try {
                String size = System.getProperty(strings[44]);
                if (size != null) {
                    setFontSizeDelta(Integer.valueOf(size).intValue());
                }
                return;
            } catch (Exception e) {
                if (controlFlag == 0) {
                    return;
                }
            }
        }
        if (strings[42].equals(evt.getPropertyName())) {
            updateRenderingHints();
        }
    }
    
    private static void updateRenderingHints() {
        Object value = Toolkit.getDefaultToolkit().getDesktopProperty(strings[1391]);
        if (value instanceof Map && PlatformUtil.useDesktopHints()) {
            renderingHints.clear();
            renderingHints.putAll((Map) value);
        }
    }
    
    private static void fireSizeChange(int oldValue) {
        if (changeSupport != null) {
            changeSupport.firePropertyChange(strings[1390], oldValue, currentSize);
        }
    }
    
    private static class ComponentFocusPolicy extends LayoutFocusTraversalPolicy {
        
        private boolean inDefaultLookup = false;
        
        public Component getDefaultComponent(Container root) {
            inDefaultLookup = true;
            Component result = super.getDefaultComponent(root);
            inDefaultLookup = false;
            return result;
        }
        
        protected boolean accept(Component component) {
            if (component instanceof JComponent) {
                JComponent jComponent = (JComponent) component;
                if (Boolean.FALSE.equals(jComponent.getClientProperty(strings[0])) || ComponentUtils.isFocusExcluded(jComponent)) {
                    return false;
                } else if (inDefaultLookup && Boolean.TRUE.equals(jComponent.getClientProperty(strings[1]))) {
                    return false;
                }
            }
            return super.accept(component);
        }
        
        private static final String[] strings;

        static {
            String[] encoded = { "", "" };
            String[] decoded = new String[2];
            for (int n = 0; n < encoded.length; n++) {
                char[] chars = encoded[n].toCharArray();
                int index = 0;
                // Each character is XOR-ed with a repeating five-value key.
                do {
                    int key;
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
                    chars[index] = (char) (chars[index] ^ key);
                    index++;
                } while (index < chars.length);
                decoded[n] = new String(chars).intern();
            }
            strings = decoded;
        }
    }
    
    private static class BrightnessFilter extends RGBImageFilter {
        private float offset; 
        private float scale;  
        BrightnessFilter(int offset, int max) {
            this.canFilterIndexColorModel = true;
            this.offset = offset;
            this.scale = (max - offset) / 255f;
        }
        public int filterRGB(int x, int y, int rgb) {
            int alpha = rgb & 0xff000000;
            float luminance = 0.2125f * ((rgb >> 16) & 0xff) + 0.7154f * ((rgb >> 8) & 0xff) + 0.0721f * (rgb & 0xff) + 0.5f;
            int gray = (int) (luminance * scale + offset);
            gray = Math.min(255, gray);
            return alpha | gray << 16 | gray << 8 | gray << 0;
        }
    }
    
    /**
     * Re-installs the icon defaults unless the looked-up default is a UIResource.
     */
    protected class UiDefaultsRefresher implements PropertyChangeListener {   
        
        /** The UIDefaults key to lookup */
        private static final String lookupKey;

        static {
            char[] chars = "".toCharArray();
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
            lookupKey = new String(chars).intern();
        }
        
        public void propertyChange(PropertyChangeEvent evt) {
            if (!(UIManager.get(lookupKey) instanceof UIResource)) {
                addIconDefaults();
            }
        }
        
    }
    
    private void loadResourceProperties() {
        try {
          InputStream input = Messages.class.getResourceAsStream(strings[1366]);
          Properties props = new Properties();
          props.load(input);
          input.close();
          Messages.setProperties(props);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

}
