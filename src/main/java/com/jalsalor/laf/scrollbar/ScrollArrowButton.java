/*
 * Paints a Metal scroll bar arrow button: a gradient-filled background whose outline depends on
 * the direction and on the surrounding scroll pane, then an arrow icon, then a border for that
 * direction. paint runs these three steps in that order between saving and restoring rendering
 * hints, so the border is drawn over the fill. Shape and border choices find the enclosing
 * JScrollPane as the button's grandparent and read its corner, its client properties and its
 * viewport border. The inner border class reuses those helpers through the outer instance.
 * Colours, arc size and property keys live in static fields shared by all buttons, and the static
 * ArrowScrollPaneLayout.layoutFlag decides at many branches whether later steps also run.
 */
package com.jalsalor.laf.scrollbar;

import com.jalsalor.laf.ColorPalette;
import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.laf.util.GradientPaintUtils;
import com.jalsalor.widgets.WidgetConfig;
import com.jalsalor.widgets.icons.ArrowIcon;
import com.jalsalor.widgets.util.ComponentProperties;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.metal.MetalScrollButton;

/**
 * The constructor always passes true as MetalScrollButton's third argument and installs
 * ArrowBorder. Opacity is off because paint fills only the computed shape, so pixels outside a
 * rounded outline keep the parent's background.
 */
public final class ScrollArrowButton extends MetalScrollButton {
   /**
    * Target that the one-argument getBorderInsets passes to the two-argument form, which
    * overwrites all four sides.
    */
   private static final Insets zeroInsets;
   /**
    * Arrow colours for enabled and disabled buttons, read from UIManager once when the class
    * loads, so later changes to the defaults are not picked up.
    */
   private static Color normalColor;
   private static Color disabledColor;
   /**
    * Corner radius from ColorPalette used by every rounded shape here; createBorderShape uses one
    * less for a north button.
    */
   private static int arcSize;
   /**
    * Keys by position: 0 is passed to getCorner, 1 and 3 are boolean properties of the parent
    * scroll bar, 2 is a pane property holding a JComponent, 4 and 5 are gradient keys, and 6 is a
    * boolean pane property.
    */
   private static final String[] STRINGS;

   static {
      // Entries 4 and 5 are built from identical text, so both gradient calls in
      // paintArrowBackground use the same key.
      STRINGS = new String[]{decode("h}\013_\035b\177\022]\007ir\030U\035sh\011"), decode("SB\035h.PH\021u&S"), decode("_B/n Pn4w?RC>t;"), decode("[A.i'xI<\177"), decode("nN)u#Qo:ha_X/n Sj){+TH5n"), decode("nN)u#Qo:ha_X/n Sj){+TH5n"), decode("MB+o?qL\"\177=")};
      zeroInsets = new Insets(0, 0, 0, 0);
      arcSize = ColorPalette.getArcSize();
      normalColor = UIManager.getColor(decode("nN)u#Qo:ha\\_)u8~B7u="));
      disabledColor = UIManager.getColor(decode("nN)u#Qo:haYD({-QH?[=OB,Y QB)"));
   }

   // Strings of this class are stored XOR-encoded.
   private static String decode(String s) {
      // Each char is XORed with one of five fixed keys, chosen by its position modulo 5. Running
      // the routine twice returns the input. The result is interned, so equal decoded texts share
      // one instance.
      char[] chars = s.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 61;
               break;
            case 1:
               key = 45;
               break;
            case 2:
               key = 91;
               break;
            case 3:
               key = 26;
               break;
            default:
               key = 79;
               break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   // Strings of the border class are stored XOR-encoded with their own key.
   private static String decodeBorderString(String s) {
      // Same cycling scheme as decode but with its own five keys. Text prepared for one routine
      // does not come out right through the other. It is called for the ArrowBorder key table.
      char[] chars = s.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 26;
               break;
            case 1:
               key = 99;
               break;
            case 2:
               key = 38;
               break;
            case 3:
               key = 105;
               break;
            default:
               key = 58;
               break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   /**
    * direction is a SwingConstants compass value and width goes to MetalScrollButton, but
    * getPreferredSize ignores width.
    */
   public ScrollArrowButton(int direction, int width) {
      super(direction, width, true);
      this.setBorder(new ScrollArrowButton.ArrowBorder());
      this.setOpaque(false);
   }

   @Override
   public void paint(Graphics g) {
      // Hints are saved first and restored last, so whatever the gradient and border helpers set
      // does not carry over to later painting with the same Graphics.
      Object renderingHints = GraphicsUtil.saveRenderingHints(g);
      this.paintArrowBackground(g);
      this.paintArrowIcon(g);
      // The border comes last so that its outline lies on top of the gradient and the arrow.
      this.paintBorder(g);
      GraphicsUtil.restoreRenderingHints(g, renderingHints);
   }

   private void paintArrowBackground(Graphics g) {
      int sh = this.getHeight();
      int sw = this.getWidth();
      // The enabled test uses the parent scroll bar, not the button itself.
      g.setColor(this.getParent().isEnabled() ? CustomMetalLookAndFeel.getWhite() : CustomMetalLookAndFeel.getControl());
      JScrollPane pane = this.getScrollPane(this);
      Shape buttonShape = this.createArrowShape(sh, sw, pane, ComponentProperties.getBooleanProperty((JComponent)this.getParent(), STRINGS[3]), ComponentProperties.getBooleanProperty(pane, STRINGS[6]));
      // A null shape skips the fill; createArrowShape returns null for a flush east or west
      // button.
      if (buttonShape != null) {
         // Vertical buttons get a horizontal gradient. With the layout flag clear they stop there;
         // with it set, the vertical gradient is painted over the same shape. Horizontal buttons
         // get only the vertical gradient.
         if (this.isVertical()) {
            GradientPaintUtils.paintHorizontalGradientShape(this, g, STRINGS[4], buttonShape);
            if (!ArrowScrollPaneLayout.layoutFlag) {
               return;
            }
         }

         GradientPaintUtils.paintVerticalGradientShape(this, g, STRINGS[5], buttonShape);
      }

   }

   /**
    * A null pane, a missing property, zero height or a hidden component all give false. The cast
    * throws ClassCastException if the property holds something that is not a JComponent.
    */
   private boolean isPaneComponentVisible(JScrollPane jscroll) {
      JComponent clientComponent = null;
      if (jscroll != null) {
         clientComponent = (JComponent)jscroll.getClientProperty(STRINGS[2]);
      }

      return clientComponent != null && clientComponent.getHeight() > 0 && clientComponent.isVisible();
   }

   private Shape createArrowShape(int sh, int sw, JScrollPane pane, boolean isFlush, boolean useFlatButtonPainting) {
      boolean bottomComponentVisible = this.isPaneComponentVisible(pane);
      // A plain full-size rectangle is used when a north button sits under a visible corner
      // component, or when a south, east or west button sits beside the visible pane component.
      // For example, SOUTH with that component visible gives Rectangle2D(0, 0, sw, sh).
      if ((this.getDirection() != NORTH || !this.hasCornerComponent(pane)) && ((this.getDirection() != SOUTH && this.getDirection() != WEST && this.getDirection() != EAST) || !bottomComponentVisible)) {
         // In the flush case, north and south use the flat-painting flag in opposite ways. A flat
         // north button is corner-rounded, while a non-flat one is a rectangle one pixel short (16
         // high for sh 17). A flat south button is a full rectangle, while a non-flat one is
         // rounded and starts at y -1, so its top edge lies above the button.
         if (isFlush) {
            if (this.getDirection() == NORTH) {
               return useFlatButtonPainting ? GraphicsUtil.createCornerRoundedShape(this, 0, 0, sw, sh, arcSize, EAST, SOUTH) : new Rectangle2D.Double(0.0D, 0.0D, sw, sh - 1);
            }

            if (this.getDirection() == SOUTH) {
               return useFlatButtonPainting ? new Rectangle2D.Double(0.0D, 0.0D, sw, sh) : GraphicsUtil.createCornerRoundedShape(this, 0, -1, sw + 1, sh + 1, arcSize, EAST, NORTH);
            }
         } else {
            // A non-flush button of any direction takes its shape from createBorderShape.
            return this.createBorderShape(sw, sh);
         }

         return null;
      } else {
         return new Rectangle2D.Double(0.0D, 0.0D, sw, sh);
      }
   }

   private void paintArrowIcon(Graphics g) {
      int width = this.getWidth();
      // Integer division: a 17-pixel-wide button draws an arrow of size 4.
      int size = width / 4;
      Color color = normalColor;
      // A disabled button takes disabledColor. With the layout flag clear the labelled block is
      // left at once, so rollover cannot override it; with the flag set, rollover replaces the
      // colour even when the button is disabled.
      rollover: {
         if (!this.isEnabled()) {
            color = disabledColor;
            if (!ArrowScrollPaneLayout.layoutFlag) {
               break rollover;
            }
         }

         if (this.getModel().isRollover()) {
            color = ColorPalette.getRolloverColor();
         }
      }

      // A new icon is built on every paint and drawn at the origin across the full button width.
      ArrowIcon icon = new ArrowIcon(width, size, color, this.getDirection());
      icon.paintIcon(this, g, 0, 0);
   }

   @Override
   public Dimension getPreferredSize() {
	   // Always 17 by 17, whatever width was passed to the constructor.
	   return new Dimension(17, 17);
   }

   /**
    * Each direction pulls the shape one pixel away from one or two edges. For north with sw = sh =
    * 17 and arcSize 6, the shape starts at (1, 1), is 16 by 16 and has radius 5. A flush viewport
    * border rounds only the side named in createRoundedShape; otherwise two corners are rounded,
    * by the two given directions.
    */
   private Shape createBorderShape(int sw, int sh) {
      boolean couldFlush = this.hasFlushViewportBorder(this.getScrollPane(this));
      int direction = this.getDirection();
      if (direction == NORTH) {
         if (couldFlush) {
            return GraphicsUtil.createRoundedShape(this, 1, 1, sw - 1, sh - 1, arcSize - 1, SOUTH, true);
         } else {
            return GraphicsUtil.createCornerRoundedShape(this, 1, 1, sw - 1, sh - 1, arcSize - 1, EAST, SOUTH);
         }
      } else if (direction == SOUTH) {
         if (couldFlush) {
            return GraphicsUtil.createRoundedShape(this, 1, 0, sw - 1, sh, arcSize, NORTH, true);
         } else {
            return GraphicsUtil.createCornerRoundedShape(this, 1, 0, sw - 1, sh, arcSize, EAST, NORTH);
         }
      } else if (direction == EAST) {
         if (couldFlush) {
            return GraphicsUtil.createRoundedShape(this, 0, 1, sw, sh - 1, arcSize, WEST, true);
         } else {
            return GraphicsUtil.createCornerRoundedShape(this, 0, 1, sw, sh - 1, arcSize, EAST, NORTH);
         }
      } else {
         // This branch covers every direction other than north, south and east, and uses the same
         // bounds as east with the rounded sides mirrored.
         return couldFlush ? GraphicsUtil.createRoundedShape(this, 0, 1, sw, sh - 1, arcSize, EAST, true) : GraphicsUtil.createCornerRoundedShape(this, 0, 1, sw, sh - 1, arcSize, WEST, NORTH);
      }
   }

   private boolean isVertical() {
      return this.getDirection() == NORTH || this.getDirection() == SOUTH;
   }

   /**
    * Looks up the corner component under STRINGS[0]; a null pane counts as having no corner.
    */
   private boolean hasCornerComponent(JScrollPane pane) {
      return pane != null && GraphicsUtil.isVisible(pane.getCorner(STRINGS[0]));
   }

   private JScrollPane getScrollPane(Component jscrollArrowButton) {
      // Throws NullPointerException if the button has no parent. The result is null when the
      // scroll bar's parent is not a JScrollPane.
      Container grandParent = jscrollArrowButton.getParent().getParent();
      return grandParent instanceof JScrollPane ? (JScrollPane)grandParent : null;
   }

   private boolean hasFlushViewportBorder(JScrollPane jscroll) {
      // False when the parent scroll bar sets STRINGS[1] or when there is no pane. A missing or
      // EmptyBorder viewport border counts as flush.
      if (!ComponentProperties.getBooleanProperty((JComponent)this.getParent(), STRINGS[1]) && jscroll != null) {
         Border border = jscroll.getViewportBorder();
         if (border == null) {
            return true;
         } else {
            Insets insets = border.getBorderInsets(jscroll);
            if (border instanceof EmptyBorder) {
               return true;
            } else if (this.getDirection() == SOUTH) {
               if (jscroll.getViewport().getView() instanceof JTable) {
                  return false;
               } else if (GraphicsUtil.isVisible(jscroll.getVerticalScrollBar()) && jscroll.getViewportBorder() != null && jscroll.getViewportBorder().getBorderInsets(jscroll).left > 0) {
                  return false;
               } else {
                  return insets.bottom == 0;
               }
            } else {
               // Other directions need all four insets to be zero; a one-pixel line border on
               // every side gives false.
               return insets.equals(new Insets(0, 0, 0, 0));
            }
         }
      } else {
         return false;
      }
   }

   /**
    * Several outlines are framed 1000 pixels past the button's edges, so only the chosen rounded
    * corners and sides fall inside the button and the rest lies outside it.
    */
   private class ArrowBorder extends AbstractBorder {
      /**
       * Same value as the literal 1000 used by the drawing methods below.
       */
      private static final int OUTSIDE_OFFSET = 1000;
      /**
       * Inside this class the bare name STRINGS means this table, which hides the outer one. Index
       * 0 is a colour key, 1 a gradient key, 2 a scroll bar boolean, 3 the border colour key, 4
       * and 7 pane booleans, 5 a colour key and 6 a key for a Color array. Pairs 3 and 5, 1 and 6,
       * and 4 and 7 are built from identical text.
       */
      private static final String[] STRINGS = new String[]{decodeBorderString("I\000T\006Vv3G\007_4\006B\016_Y\014J\006H"), decodeBorderString("I\000T\006Vv!G\033\024x\026R\035Ut!I\033^\177\021a\033[~\012C\007N"), decodeBorderString("|\017S\032R_\007A\014"), decodeBorderString("I\000T\006Vv!G\033\024n\021G\012QX\014T\015_h I\005Uh"), decodeBorderString("j\014V\034JV\002_\014H"), decodeBorderString("I\000T\006Vv!G\033\024n\021G\012QX\014T\015_h I\005Uh"), decodeBorderString("I\000T\006Vv!G\033\024x\026R\035Ut!I\033^\177\021a\033[~\012C\007N"), decodeBorderString("j\014V\034JV\002_\014H")};

      @Override
      public Insets getBorderInsets(Component c, Insets insets) {
         boolean layoutFlag = ArrowScrollPaneLayout.layoutFlag;
         insets.top = 1;
         insets.left = 1;
         insets.bottom = 1;
         insets.right = 1;
         if (ScrollArrowButton.this.getDirection() == NORTH) {
            insets.top = 2;
            if (!layoutFlag) {
               return insets;
            }
         }

         if (ScrollArrowButton.this.getDirection() == SOUTH) {
            insets.bottom = 2;
            if (!layoutFlag) {
               return insets;
            }
         }

         if (ScrollArrowButton.this.getDirection() == 2) {
            insets.left = 2;
            if (!layoutFlag) {
               return insets;
            }
         }

         insets.right = 2;
         return insets;
      }

      @Override
      public Insets getBorderInsets(Component c) {
         return this.getBorderInsets(c, ScrollArrowButton.zeroInsets);
      }

      @Override
      public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
         boolean layoutFlag = ArrowScrollPaneLayout.layoutFlag;
         // Translating lets the helpers draw from (0, 0). Every exit path undoes the translation,
         // the colour and the hints.
         g.translate(x, y);
         Object renderingHintsObj = GraphicsUtil.saveRenderingHints(g);
         Color oldColor = g.getColor();
         Color borderColor = UIManager.getColor(ArrowBorder.STRINGS[3]);
         JScrollPane pane = ScrollArrowButton.this.getScrollPane(c);
         boolean hasTableAsViewport = pane != null && pane.getViewport().getView() instanceof JTable;
         boolean isFlushViewportComponent = ComponentProperties.getBooleanProperty((JComponent)ScrollArrowButton.this.getParent(), ArrowBorder.STRINGS[2]);
         // The helpers receive this colour as their shadow. It is the pane colour for a table view
         // and the border colour otherwise, and the scroll bar's flush property replaces it with
         // the focus colour.
         Color focusColor = hasTableAsViewport ? GraphicsUtil.getPaneColor(pane) : borderColor;
         g.setColor(borderColor);
         if (isFlushViewportComponent) {
            focusColor = CustomMetalLookAndFeel.getFocusColor();
         }

         boolean couldFlushViewportBorder = ScrollArrowButton.this.hasFlushViewportBorder(pane);
         Graphics2D g2 = (Graphics2D)g;
         // Each helper that draws this shape first calls setFrame to place it in the translated
         // space.
         RoundRectangle2D.Double outlineShape = new RoundRectangle2D.Double(x, y, width, height, ScrollArrowButton.arcSize, ScrollArrowButton.arcSize);
         // Directions are tested in turn. With the layout flag clear, the method restores state
         // and returns after the first match; with it set, the remaining tests run, but a button
         // has a single direction, so no further helper matches.
         if (ScrollArrowButton.this.getDirection() == NORTH) {
            this.paintUpBorder(c, g2, width, height, outlineShape, borderColor, pane, focusColor, isFlushViewportComponent, couldFlushViewportBorder);
            if (!layoutFlag) {
               g.translate(-x, -y);
               g.setColor(oldColor);
               GraphicsUtil.restoreRenderingHints(g, renderingHintsObj);
               return;
            }

            ++WidgetConfig.counter;
         }

         if (ScrollArrowButton.this.getDirection() == SOUTH) {
            this.paintDownBorder(c, g2, width, height, outlineShape, borderColor, pane, hasTableAsViewport, focusColor, isFlushViewportComponent, couldFlushViewportBorder);
            if (!layoutFlag) {
               g.translate(-x, -y);
               g.setColor(oldColor);
               GraphicsUtil.restoreRenderingHints(g, renderingHintsObj);
               return;
            }
         }

         if (ScrollArrowButton.this.getDirection() == EAST) {
            this.paintRightBorder(g2, pane, width, height, outlineShape, borderColor, focusColor, couldFlushViewportBorder);
            if (!layoutFlag) {
               g.translate(-x, -y);
               g.setColor(oldColor);
               GraphicsUtil.restoreRenderingHints(g, renderingHintsObj);
               return;
            }
         }

         if (ScrollArrowButton.this.getDirection() == WEST) {
            this.paintLeftBorder(g2, pane, width, height, outlineShape, borderColor, focusColor, couldFlushViewportBorder);
         }

         g.translate(-x, -y);
         g.setColor(oldColor);
         GraphicsUtil.restoreRenderingHints(g, renderingHintsObj);
      }

      private void paintUpBorder(Component c, Graphics2D g2, int width, int height, RectangularShape outlineShape, Color borderColor, JScrollPane pane, Color shadow, boolean isFlushViewportComponent, boolean couldFlushViewportBorder) {
         // With the flush scroll bar property, the top edge is drawn and the method returns if the
         // flag is clear. A visible corner component gets a highlight, plus the side edge when the
         // flag is set; without one, only the side edge is drawn.
         boolean layoutFlag = ArrowScrollPaneLayout.layoutFlag;
         g2.setColor(borderColor);
         if (isFlushViewportComponent) {
            this.paintTopEdge(g2, pane, width, height, shadow);
            if (!layoutFlag) {
               return;
            }
         }

         if (ScrollArrowButton.this.hasCornerComponent(pane)) {
            this.paintTopHighlight(g2, width, height, outlineShape, pane);
            if (layoutFlag) {
               this.paintSideEdge(c, g2, width, height, outlineShape, couldFlushViewportBorder);
            }
         } else {
            this.paintSideEdge(c, g2, width, height, outlineShape, couldFlushViewportBorder);
         }

         g2.setColor(shadow);
      }

      private void paintDownBorder(Component c, Graphics2D g2, int width, int height, RectangularShape outlineShape, Color borderColor, JScrollPane pane, boolean hasTableAsViewport, Color shadow, boolean isFlushViewportComponent, boolean couldFlushViewportBorder) {
         boolean layoutFlag = ArrowScrollPaneLayout.layoutFlag;
         Color[] arrowColorArray = (Color[])UIManager.get(ArrowBorder.STRINGS[6]);
         // The default shape starts at y -1 and is one pixel taller, so its top edge lies above
         // the button. A visible pane component switches it to a plain rectangle one pixel
         // narrower.
         Shape gradientShape = GraphicsUtil.createCornerRoundedShape((JComponent)c, 0, -1, ScrollArrowButton.this.getWidth(), ScrollArrowButton.this.getHeight() + 1, ScrollArrowButton.arcSize, EAST, NORTH);
         if (ScrollArrowButton.this.isPaneComponentVisible(pane)) {
            gradientShape = new Rectangle2D.Double(0.0D, -1.0D, ScrollArrowButton.this.getWidth() - 1, ScrollArrowButton.this.getHeight());
         }

         // The do-while(false) runs once so that break can skip later cases. With the flag clear,
         // the first matching case ends it: a flush viewport border draws only the outline, a
         // table view only the pane-coloured shape, and a flush component draws the focus-coloured
         // shape. If none matches, the shape is filled with a two-stop gradient.
         do {
            if (couldFlushViewportBorder) {
               // Starts 1000 pixels above the button, so only the bottom corners fall inside. For
               // height 17 the frame ends at y 16, the last row.
               outlineShape.setFrame(0.0D, -1000.0D, width - 1, height + 1000 - 1);
               g2.setColor(shadow);
               g2.draw(outlineShape);
               if (!layoutFlag) {
                  break;
               }
            }

            if (hasTableAsViewport) {
               g2.setColor(GraphicsUtil.getPaneColor(pane));
               g2.draw(gradientShape);
               if (!layoutFlag) {
                  break;
               }
            }

            if (isFlushViewportComponent) {
               g2.setColor(CustomMetalLookAndFeel.getFocusColor());
               if (ComponentProperties.getBooleanProperty(pane, ArrowBorder.STRINGS[7])) {
                  gradientShape = new Rectangle2D.Double(-1.0D, -1.0D, width, height);
               }

               g2.draw(gradientShape);
               if (layoutFlag) {
                  // The gradient takes its first stop from STRINGS[5] and its second from element
                  // 1 of the array read under STRINGS[6].
                  GradientPaintUtils.paintShape((JComponent)c, g2, new Color[]{UIManager.getColor(ArrowBorder.STRINGS[5]), arrowColorArray[1]}, gradientShape);
               }
               break;
            }

            GradientPaintUtils.paintShape((JComponent)c, g2, new Color[]{UIManager.getColor(ArrowBorder.STRINGS[5]), arrowColorArray[1]}, gradientShape);
         } while(false);

         g2.setColor(borderColor);
         // Without a flush viewport border, a line closes the left side from y 0 to height - 2.
         if (!couldFlushViewportBorder) {
            g2.drawLine(0, 0, 0, height - 2);
         }

      }

      private void paintTopEdge(Graphics2D g2, JScrollPane pane, int width, int height, Color shadow) {
         // The left edge is drawn in the border colour set by the caller before switching to the
         // shadow colour.
         g2.drawLine(0, 0, 0, height - 1);
         g2.setColor(shadow);
         // With the pane's STRINGS[4] property, a rounded outline starting one pixel left and one
         // pixel longer is drawn. With the flag clear it replaces the right and top lines.
         if (ComponentProperties.getBooleanProperty(pane, STRINGS[4])) {
            g2.draw(GraphicsUtil.createCornerRoundedShape(ScrollArrowButton.this, -1, 0, width + 1, height + 1, ScrollArrowButton.arcSize, EAST, SOUTH));
            if (!ArrowScrollPaneLayout.layoutFlag) {
               return;
            }
         }

         g2.drawLine(width - 1, 0, width - 1, height - 1);
         g2.drawLine(0, 0, width - 1, 0);
      }

      private void paintTopHighlight(Graphics2D g2, int width, int height, RectangularShape outlineShape, JScrollPane pane) {
         // x runs from -1000 to width - 1 and y from -1000 to height + 1000, so inside the button
         // only the right side shows, at x 16 for width 17. The left line is then drawn
         // separately, and the caller's colour is restored.
         outlineShape.setFrame(-1000.0D, -1000.0D, 1000 + width - 1, height + 2000);
         Color oldColor = g2.getColor();
         g2.setColor(UIManager.getColor(STRINGS[0]));
         g2.draw(outlineShape);
         g2.drawLine(0, 0, 0, height - 1);
         g2.setColor(oldColor);
      }

      private void paintSideEdge(Component c, Graphics2D g2, int width, int height, RectangularShape outlineShape, boolean couldFlushViewportBorder) {
         if (couldFlushViewportBorder) {
            // When flush, the outline extends 1000 pixels below, leaving the top corners and both
            // sides visible; the method returns there if the flag is clear.
            outlineShape.setFrame(0.0D, 0.0D, width - 1, height + 1000);
            g2.draw(outlineShape);
            if (!ArrowScrollPaneLayout.layoutFlag) {
               return;
            }
         }

         // One pixel taller than the button, so the rounding at the bottom edge lies below it.
         Shape gradientShape = GraphicsUtil.createCornerRoundedShape((JComponent)c, 0, 0, ScrollArrowButton.this.getWidth(), ScrollArrowButton.this.getHeight() + 1, ScrollArrowButton.arcSize, EAST, SOUTH);
         GradientPaintUtils.paintShape((JComponent)c, g2, ArrowBorder.STRINGS[1], gradientShape);
         g2.drawLine(0, 1, 0, height - 1);
      }

      private void paintRightBorder(Graphics2D g2, JScrollPane jscroll, int width, int height, RectangularShape outlineShape, Color borderColor, Color shadow, boolean couldFlushViewportBorder) {
         g2.setColor(shadow);
         // With the pane component visible, a rectangle starting at x -1 pushes its left side out
         // of view.
         if (ScrollArrowButton.this.isPaneComponentVisible(jscroll)) {
            g2.drawRect(-1, 0, ScrollArrowButton.this.getWidth(), ScrollArrowButton.this.getHeight() - 1);
         } else {
            // The outline extends 1000 pixels left. Flush gives offset 0, so the top corners show.
            // Otherwise it also extends 1000 above, hiding the top, and a border-coloured line
            // from x 0 to width - 2 replaces it; the bottom ends at height - 1 in both cases.
            int offset = couldFlushViewportBorder ? 0 : 1000;
            outlineShape.setFrame(-1000.0D, -offset, 1000 + width - 1, height + offset - 1);
            g2.draw(outlineShape);
            if (!couldFlushViewportBorder) {
               g2.setColor(borderColor);
               g2.drawLine(0, 0, width - 2, 0);
            }
         }

      }

      private void paintLeftBorder(Graphics2D g2, JScrollPane jscroll, int width, int height, RectangularShape outlineShape, Color borderColor, Color shadow, boolean couldFlushViewportBorder) {
         g2.setColor(shadow);
         if (ScrollArrowButton.this.isPaneComponentVisible(jscroll)) {
            // The rectangle's right side falls at x = width, one pixel beyond the button, so it
            // does not show.
            g2.drawRect(0, 0, ScrollArrowButton.this.getWidth(), ScrollArrowButton.this.getHeight() - 1);
         } else {
            // Mirror of paintRightBorder: the outline extends 1000 pixels right, and when not
            // flush the drawn top line runs from x 1 to width - 1.
            int offset = couldFlushViewportBorder ? 0 : 1000;
            outlineShape.setFrame(0.0D, -offset, width + 1000, height + offset - 1);
            g2.draw(outlineShape);
            if (!couldFlushViewportBorder) {
               g2.setColor(borderColor);
               g2.drawLine(1, 0, width - 1, 0);
            }
         }

      }
   }
}
