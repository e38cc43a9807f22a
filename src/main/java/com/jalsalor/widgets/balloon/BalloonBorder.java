package com.jalsalor.widgets.balloon;

import com.jalsalor.laf.util.GraphicsUtil;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.geom.GeneralPath;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/**
 * The styled border class for the Balloon class. It paints the
 * pointing arrow of the Balloon.
 */
class BalloonBorder extends AbstractBorder
{

  // ******************************************************************************
  // * Private static members
  // ******************************************************************************

  /** Size of top border arrow. */
  private static final int arrowSize = 11;

  /** The arrow offset. */
  private static final int arrowOffset = 27;

  /** Encoded UI resource keys, decoded when the class is loaded. */
  private static final String[] strings;

  static
  {
    String[] encoded = { "$stP\007\011|6[\032\007vqY\006\022", "$stP\007\011|6[\032\007vqY\006\022" };
    String[] decoded = new String[encoded.length];
    for (int index = 0; index < encoded.length; index++)
    {
      decoded[index] = decode(encoded[index]);
    }
    strings = decoded;
  }

  // ******************************************************************************
  // * Instance members
  // ******************************************************************************
  protected Insets insets = new Insets(4, 7, 11, 7);

  /** Drawing arrow */
  private boolean showArrow = true;

  /** Current alpha value. */
  private float alpha = 0f;

  /** The height of the containing balloon */
  private int height;

  /** arrow position index */
  private int position = 0;

  /** anchor index */
  private int anchorIndex = 0;

  /**
   * Creates a new BalloonBorder object
   *
   * @param dialogWidth  The width of the containing dialog (not used)
   * @param dialogHeight The height of the containing dialog
   */
  protected BalloonBorder(
      boolean showArrow,
      int dialogWidth,
      int dialogHeight,
      int position)
  {
    this.showArrow = showArrow;
    if (!showArrow)
      insets = new Insets(4, 7, 7, 7);
    this.height = dialogHeight;
    this.position = position;
  }

  protected BalloonBorder(
      Balloon balloon,
    Insets inset,
      boolean showArrow,
      int position,
      int anchorIndex)
  {
    this(inset);
    this.showArrow = showArrow;
    this.insets = inset;
    this.height = balloon.getSize().height;
    this.position = position;
    this.anchorIndex = anchorIndex-1;
  }

  protected BalloonBorder(Insets insets)
  {
    this.insets = insets;
  }

  // ******************************************************************************
  // * Public methods
  // ******************************************************************************

  /**
   * Sets the alpha to be used for all elements drawn in the border.
   * @param alpha float The new alpha value
   */
  public void setAlpha(float alpha)
  {
    this.alpha = alpha;
  }

  /**
   * Returns the border insets.
   * @param c Component
   * @return Insets
   */
  @Override
  public Insets getBorderInsets(Component c)
  {
    return insets;
  }

  /**
   * Returns the border insets.
   * @param c The component
   * @param insets The insets
   * @return Insets
   */
  @Override
  public Insets getBorderInsets(Component c, Insets insets)
  {
    insets.top = this.insets.top;
    insets.left = this.insets.left;
    insets.bottom = this.insets.bottom;
    insets.right = this.insets.right;
    return insets;
  }

  /**
   * Indicates border to be non-opaque.
   * @return boolean
   */
  @Override
  public boolean isBorderOpaque()
  {
    return false;
  }

  /**
   * Paints the border for the specified component.
   * @param c Component
   * @param g Graphics the graphics object use to paint this border
   * @param x int the x position of the border
   * @param y int the y position of the border
   * @param w int the width of the border
   * @param h int the height of the border
   */
  @Override
  public void paintBorder(Component c, Graphics g, int x, int y, int w, int h)
  {
    Graphics2D g2 = (Graphics2D) g;
    paintBackground(c, g2, x, y, w, h);
    if (showArrow){
      paintArrow(c, g2, insets);
    }
    g2.setComposite(Balloon.defaultComposite);
 }

  /**
   * Paints the balloon background, leaving room for the arrow.
   */
  public void paintBackground(Component c, Graphics2D g2, int x, int y, int w, int h)
  {
    Color[] colors = (Color[]) UIManager.get(strings[0]);
    Insets insets = new Insets(4, 7, 7, 7);
    if (showArrow){
      // positions 2 and 3 draw the arrow along the top edge
      if (position == Balloon.ARROW_TOP_LEFT || position == Balloon.ARROW_TOP_RIGHT){
        y = y + arrowSize - insets.top;
        h = h - arrowSize +  insets.top;
 	     if(Balloon.toggled)
             h = h - arrowSize +  insets.bottom;
      } else {

    	  h = h - arrowSize + insets.bottom;
        }
    }
    GraphicsUtil.paintRoundedBackground(g2, colors, insets,
             x, y, w, h, 14);
  }

  // ******************************************************************************
  // * Private methods
  // ******************************************************************************

    /**
     * Paints the position arrow.
     * @param g2 Graphics2D
     * @param insets Insets
     */
    private void paintArrow(Component c, Graphics2D g2, Insets insets)
    {
      boolean toggled = Balloon.toggled;
      setupPaint(g2);
      Object saveState = GraphicsUtil.saveRenderingHints(g2);
      if (position == Balloon.ARROW_BOTTOM_LEFT)
      {
    	 paintBottomLeftArrow(c, g2, insets);
    	 if(!toggled)
           {
    		   GraphicsUtil.restoreRenderingHints(g2, saveState);
    		   return;
           }
         }
    	if (position == Balloon.ARROW_BOTTOM_RIGHT){
         paintBottomRightArrow(c, g2, insets);
     	 if(!toggled)
            {
       		 GraphicsUtil.restoreRenderingHints(g2, saveState);
       		 return;
            }
         }
        if (position == Balloon.ARROW_TOP_LEFT){
         paintTopLeftArrow(g2, insets);
     	 if(!toggled)
            {
       		 GraphicsUtil.restoreRenderingHints(g2, saveState);
       		 return;
            }
        }
        if (position == Balloon.ARROW_TOP_RIGHT)
          paintTopRightArrow(g2);
        GraphicsUtil.restoreRenderingHints(g2, saveState);
    }


    private void paintBottomLeftArrow(Component c, Graphics2D g2, Insets insets){
      GeneralPath path = new GeneralPath();
      path.moveTo(arrowOffset + anchorIndex + 1 + arrowSize, height - insets.bottom + arrowSize);
      path.lineTo(arrowOffset + anchorIndex + 1, height - insets.bottom);
      path.lineTo(arrowOffset + anchorIndex + arrowSize * 2 + 1, height - insets.bottom);
      g2.fill(path);
    }

    private void paintTopLeftArrow(Graphics2D g2, Insets insets){
      GeneralPath path = new GeneralPath();
      path.moveTo(arrowOffset + anchorIndex + 1 + arrowSize, insets.top - arrowSize);
      path.lineTo(arrowOffset + anchorIndex + 1 , insets.top);
      path.lineTo(arrowOffset + anchorIndex + arrowSize * 2 + 1, insets.top);
      g2.fill(path);
    }

    private void paintTopRightArrow(Graphics2D g2){
      GeneralPath path = new GeneralPath();
      path.moveTo(anchorIndex - arrowOffset - arrowSize, insets.top - arrowSize);
      path.lineTo(anchorIndex - arrowOffset - arrowSize * 2, insets.top);
      path.lineTo(anchorIndex - arrowOffset, insets.top);
      g2.fill(path);
    }

    private void paintBottomRightArrow(Component c, Graphics2D g2, Insets insets){
      GeneralPath path = new GeneralPath();
      path.moveTo(anchorIndex - arrowOffset + 1, height - insets.bottom);
      path.lineTo(anchorIndex - arrowOffset + 1 - arrowSize, height - insets.bottom + arrowSize);
      path.lineTo(anchorIndex - arrowOffset - arrowSize * 2 +  2, height - insets.bottom);
      g2.fill(path);
    }

    /**
     * Sets up all attributes for drawing the arrow on the dialog.
     * @param g2 Graphics2D
     */
    private void setupPaint(Graphics2D g2)
    {
      Color [] colors = (Color[])UIManager.get(strings[1]);
      g2.setColor((position != Balloon.ARROW_TOP_LEFT && position != Balloon.ARROW_TOP_RIGHT)?colors[1]:colors[0]);
      g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
    }

    /**
     * Decodes one of the encoded literals.
     */
    private static String decode(String value)
    {
      char[] chars = value.toCharArray();
      int index = 0;
      do
      {
        int mask;
        switch (index % 5)
        {
          case 0:
            mask = 102;
            break;
          case 1:
            mask = 18;
            break;
          case 2:
            mask = 24;
            break;
          case 3:
            mask = 60;
            break;
          default:
            mask = 104;
            break;
        }
        chars[index] = (char) (chars[index] ^ mask);
        index++;
      }
      while (index < chars.length);
      return new String(chars).intern();
    }


} // end class BalloonBorder
