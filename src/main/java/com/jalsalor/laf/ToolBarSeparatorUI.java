package com.jalsalor.laf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.DimensionUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicToolBarSeparatorUI;

/**
 * Toolbar separator UI that paints the separator as a line and takes its size from the UI defaults.
 */
public class ToolBarSeparatorUI extends BasicToolBarSeparatorUI
    implements PropertyChangeListener {
  /**
   * @param component JComponent
   * @return ComponentUI
   */
  public static ComponentUI createUI(JComponent component) {
    return new ToolBarSeparatorUI();
  }

  /*****************************************************************************************************
   * SUPERCLASS METHODS ********************************************************************************************************* **
   * 
   ****************************************************************************************************/
  @Override
  protected void installListeners(JSeparator separator) {
    super.installListeners(separator);

    separator.addPropertyChangeListener(this);
  }

  @Override
  protected void uninstallListeners(JSeparator separator) {
    super.uninstallListeners(separator);

    separator.removePropertyChangeListener(this);
  }

  @Override
  protected void installDefaults(JSeparator separator) {
    applyDefaultSeparatorSize(separator);
  }

  private void applyDefaultSeparatorSize(JSeparator separator) {
    Dimension size = ((JToolBar.Separator) separator).getSeparatorSize();

    if (size == null || size instanceof UIResource) {
      JToolBar.Separator toolbarSeparator = (JToolBar.Separator) separator;
      size = (Dimension) UIManager.get(strings[0]);

      if (size != null) {
        if (toolbarSeparator.getOrientation() == JSeparator.VERTICAL) {
          size = new DimensionUIResource(size.height, size.width);
        }

        toolbarSeparator.setSeparatorSize(size);
      }
    }
  }

  @Override
  public void paint(Graphics g, JComponent c) {
    super.paint(g, c);

    if (!(c instanceof JSeparator)) {

      return;
    }

    JSeparator separator = (JSeparator) c;
    Color temp = g.getColor();

    g.setColor(ColorPalette.getSeparatorColor());

    Insets insets = c.getInsets();

    if (separator.getOrientation() == JSeparator.VERTICAL) {
      // Vertical separation
      int x = c.getWidth() / 2;

      g.drawLine(x, insets.top, x, c.getHeight() - insets.bottom);
      g.setColor(CustomMetalLookAndFeel.getWhite());
      g.drawLine(x + 1, insets.top, x + 1, c.getHeight() - insets.bottom);
      if (CustomMetalLookAndFeel.guard == 0) {
        g.setColor(temp);
        return;
      }
    }

    if (separator.getOrientation() == JSeparator.HORIZONTAL) {
      // horizontal
      int y = c.getHeight() / 2;

      g.drawLine(insets.left, y, c.getWidth() - insets.right, y);
      g.setColor(CustomMetalLookAndFeel.getWhite());
      g.drawLine(insets.left, y + 1, c.getWidth() - insets.right, y + 1);
    }

    g.setColor(temp);
  }

  /*****************************************************************************************************
   * PROPERTY CHANGE HANDLER ********************************************************************************************************* **
   * 
   ****************************************************************************************************/

  /**
   * This method gets called when a property changes its value.
   * 
   * @param ev a <code>PropertyChangeEvent</code> object describing the event source and the property that has
   *        changed.
   */
  @Override
  public void propertyChange(PropertyChangeEvent ev) {
    String changeName = ev.getPropertyName();

    if (strings[1].equals(changeName)) {
      applyDefaultSeparatorSize((JSeparator)ev.getSource()); 
    }
  
  }

  private static final String[] strings;

  static {
    String[] encoded = { "k\020tUV^\0155JqO\036iX`P\015HPnZ", "P\015r\\zK\036oP{Q" };
    strings = new String[encoded.length];
    for (int index = 0; index < encoded.length; index++) {
      char[] chars = encoded[index].toCharArray();
      // each character is XORed with a repeating five-value key
      for (int j = 0; j < chars.length; j++) {
        int key;
        switch (j % 5) {
          case 0:
            key = 63;
            break;
          case 1:
            key = 127;
            break;
          case 2:
            key = 27;
            break;
          case 3:
            key = 57;
            break;
          default:
            key = 20;
            break;
        }
        chars[j] = (char) (chars[j] ^ key);
      }
      strings[index] = new String(chars).intern();
    }
  }
}
