/*
 * Draws each data series as point markers on an axis, optionally joined by line segments, and
 * highlights the marker nearest the mouse pointer. paint walks the series list from last to first
 * and calls drawSeries for each one. drawSeries maps items to screen coordinates, draws lines,
 * markers and rings, and stores hover points in pointsByData and screen points in pointsBySeries.
 * mouseMoved recomputes each hover point's distance to the pointer, and the next paint draws the
 * closest one through drawHover. Chart options are read with chart.getProperty using keys that
 * decode builds when the class loads.
 */
package com.jalsalor.widgets.chart.renderers;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.chart.Axis;
import com.jalsalor.widgets.chart.ChartDefaults;
import com.jalsalor.widgets.chart.data.DataItem;
import com.jalsalor.widgets.chart.data.DataSeries;
import com.jalsalor.widgets.util.PlatformUtil;

/**
 * Of the mouse callbacks, only mouseMoved and mouseExited do any work; both refresh hover
 * distances.
 */
public class ScatterRenderer extends BaseChartRenderer implements MouseMotionListener, MouseListener {

   /**
    * Tolerance used when comparing a value against MISSING_VALUE and SENTINEL_VALUE.
    */
   private static final double TOLERANCE = 0.00001;
   /**
    * Marks prevX and prevY before the first usable point of a series has been seen.
    */
   private static final double UNSET_VALUE = -1;
   /**
    * Fallback diameter of the hover region in createMarker, and the base for createHoverArea's
    * diameter (6 + 7 = 13).
    */
   private static final double MARKER_SIZE = 6f;
   /**
    * Points up to this many pixels outside the axis start or end are still drawn.
    */
   private static final int MARGIN = 10;

   /**
    * Rebuilt at the start of each paint from the line-width property; when null, drawLine keeps
    * whatever stroke the graphics already has.
    */
   private Stroke stroke;

   /**
    * Reused by every drawLine call; markerShape is reused the same way by drawRing.
    */
   private Line2D.Double lineShape = new Line2D.Double();
   private Ellipse2D.Double markerShape = new Ellipse2D.Double();

   /**
    * Data area seen by the previous drawSeries call; when it changes, pointsBySeries is cleared so
    * hover points are rebuilt for the new layout.
    */
   private Rectangle lastBounds;

   /**
    * Hover points per series, written by drawSeries and read by paint (to pick the highlight) and
    * mouseMoved (to update distances).
    */
   private Map<DataSeries, List<HoverPoint>> pointsByData;

   public ScatterRenderer() {
      topMargin = 0;
      pointsByData = new HashMap<DataSeries, List<HoverPoint>>();
      
   }
   
   /**
    * Draws one series in a single pass, remembering the previous point so a segment can join it to
    * the current one. Missing values break the line, while sentinel values are skipped over so the
    * line bridges them.
    */
   private void drawSeries(Graphics2D g2, DataSeries data, Axis axis, Double size){
      double prevX = UNSET_VALUE;
      double prevY = UNSET_VALUE;
      
      // This flag chooses valueToY or toHorizontal for mapping values; it is also passed to
      // createMarker for the hotspot data.
      boolean vertical = data.getVisible();
      int type = data.getKind();
      Color color = data.getColor();
      // The property must hold a Boolean, because unboxing a null value throws a
      // NullPointerException.
      if ((Boolean)chart.getProperty(PROPERTY_KEYS[12])) color = color.darker();
      
      List<HoverPoint> hoverPoints = new ArrayList<HoverPoint>();
      List<?> items = data.getPoints();
      Icon prevIcon = null;
      
      // Either an Object[] read in parallel with items by index, or a single object used as the
      // reference value for every item.
      Object values = data.getValues();
      
      List<Point> points = new ArrayList<Point>();

      // Both properties must be set, for the same unboxing reason as the darker-color flag.
      boolean drawLineBetweenPoints = (Boolean) chart.getProperty(PROPERTY_KEYS[8]);
      boolean markersEnabled        = (Boolean) chart.getProperty(PROPERTY_KEYS[9]);

      // icons for individual data items
      Map<Object, Icon> icons = data.getIcons();

      Rectangle r = axis.getDataArea();

      drawLabels(axis);
      for (int i=0; i<items.size(); i++) {
         if (items.get(i) != null) {
            DataItem di = (DataItem) items.get(i);
            Icon icon = getIcon(icons, di, data);
            Number val = getNumber(di);

            // determine where the marker needs to be drawn
            double x = axis.valueToX(di.getKey());
            // Example with start 50 and end 450: x = 35 is skipped (below 40), x = 455 is drawn,
            // and x = 465 is skipped. When stopFlag is set, an item falling left of the range ends
            // the loop.
            if (x < axis.getStart() - MARGIN || (x > axis.getEnd() + MARGIN && !stopFlag)) {
               if (stopFlag) break;
               continue;
            }

            double y;
            if (vertical) y = axis.valueToY(di.getValue());
            else          y = axis.toHorizontal(di.getValue());
               
            // createMarker also registers the marker's area as an axis hotspot, so hotspots exist
            // only when markers are enabled.
            if (markersEnabled) {
               Shape s = createMarker(x,y,di,data.getVisible(),size, axis);
               hoverPoints.add(new HoverPoint(x,y,s,color, type, size != null ? size : 0, icon));
            }
            
            // valueExists is false for MISSING_VALUE and doDisplayValue is false for
            // SENTINEL_VALUE. previousPointExists needs both stored coordinates to be set.
            boolean valueExists = !PlatformUtil.isEqual(val.doubleValue(), ChartDefaults.MISSING_VALUE.doubleValue(), TOLERANCE);
            boolean doDisplayValue = !PlatformUtil.isEqual(val.doubleValue(), ChartDefaults.SENTINEL_VALUE.doubleValue(), TOLERANCE);
            boolean previousPointExists = !PlatformUtil.isEqual(prevX, UNSET_VALUE) && !PlatformUtil.isEqual(prevY, UNSET_VALUE);

            // draw line to previous point if we are not jumping over the current value
            if (previousPointExists && valueExists &&
                !PlatformUtil.isEqual(prevY, ChartDefaults.MISSING_VALUE.doubleValue(), TOLERANCE) &&
                doDisplayValue &&
                !PlatformUtil.isEqual(prevY, ChartDefaults.SENTINEL_VALUE.doubleValue(), TOLERANCE)) {
               drawLine(g2, prevX, prevY, x, y);
            }

            // The previous marker is painted again so it sits above the segment that has just been
            // drawn to it.
            if (drawLineBetweenPoints && valueExists && doDisplayValue) {
               if (previousPointExists) {
                  drawMarker(g2, prevX, prevY, size, type, prevIcon);
               }
               // draw the marker
               drawMarker(g2, x, y, size, type, icon);
            }

            // Every in-range non-null item is added, including missing and sentinel ones.
            points.add(new Point((int)x, (int)y));


            // now that the marker has been drawn, see if a
            // ring needs to be imposed over top
            if (values != null && valueExists && doDisplayValue) {
              // An array must have at least items.size() entries. A ring is drawn when the mapped
              // reference coordinate is greater than the point's coordinate.
              Object current = (values instanceof Object[]) ? ((Object[])values)[i] : values;
              double currentY = vertical ? axis.valueToY(current) : axis.toHorizontal(current);
              if(currentY > y) {
                 drawRing(g2, data.getHighlightColor() != null ? data.getHighlightColor() : color, x, y);
              }
            }

            // Trace 3, SENTINEL, 5: the sentinel leaves prevX and prevY unchanged, so a line joins
            // 3 to 5. Trace 3, MISSING, 5: prevY becomes MISSING_VALUE, so no line reaches 5.
            if (doDisplayValue) prevX = x;
            if (valueExists) { 
               if (doDisplayValue) {
                 prevY = y;
                 if (stopFlag) prevY = ChartDefaults.MISSING_VALUE;
               }
            } else {
               prevY = ChartDefaults.MISSING_VALUE;
            }
            prevIcon = icon;
         }
         if (stopFlag) break;
      }
      
      // Comparing against lastBounds before it is updated detects a resize or relayout between
      // draws.
      if (lastBounds != null && !lastBounds.equals(r)) {
         pointsBySeries.clear();
      }

      // isScatter is true only when property 11 is non-null and property 10 is true.
      boolean isScatter = (chart.getProperty(PROPERTY_KEYS[11]) != null && 
         ((Boolean)chart.getProperty(PROPERTY_KEYS[10])).booleanValue() == true);
      
      
      // Hover points are stored only for a series not yet in pointsBySeries, meaning one that is
      // new or drawn for the first time since the bounds changed.
      if (markersEnabled && !pointsBySeries.keySet().contains(data)) {
         // not a scatter chart: add the hover points directly
         if(!isScatter){
           pointsByData.put(data,hoverPoints);
         }
         // In scatter mode, an entry with an equal name but a different series object is replaced,
         // so a series with that name keeps only one list of hover points.
         if (isScatter || stopFlag) {
            //check if series name exists in points map and, if so, remove.
            DataSeries oldSeries = null;
            for(DataSeries series: pointsByData.keySet()){
               if(series.getName().equals(data.getName())){
                 oldSeries = series;
                 break;
               }
            }
            
            if(oldSeries != null) pointsByData.remove(oldSeries);         
            pointsByData.put(data,hoverPoints);         
         }
      }

      // remember the points of this series
      pointsBySeries.put(data, points);

      // A copy is stored so that later changes to the axis rectangle cannot alter the comparison.
      lastBounds = new Rectangle(r);
   }

   /**
    * Returns a Long for integral values and a Double otherwise; callers compare values through
    * doubleValue().
    */
   protected Number getNumber(DataItem di){
      Number val = null;
      if(di.hasIntegralValue()) val = di.valueAsLong();
      else                      val = di.valueAsDouble();
      return val;
   }

   /**
    * Saves and restores the caller's stroke so the line width affects only the series lines.
    */
   protected void drawLine(Graphics2D g2, double x1, double y1, double x2, double y2){
      Stroke s = g2.getStroke();
      if (stroke != null) g2.setStroke(stroke);
      lineShape.setLine(x1,y1,x2,y2);
      g2.draw(lineShape);
      g2.setStroke(s);
   }

   /**
    * Draws a single point marker.
    */
   private void drawMarker(Graphics2D g2, double x, double y, Double sizeValue, int type, Icon icon){
      // Draws nothing when the size is null, zero, negative or NaN, since !(NaN > 0) is true.
      if (sizeValue == null || !(sizeValue > 0)) return;
      double size = sizeValue;

      double xTop = x - size/2;
      double yTop = y - size/2;
      Color c = g2.getColor();

      // Uses property 6 as the border color when property 7 is set, and the default color
      // otherwise.
      Color borderColor = (chart.getProperty(PROPERTY_KEYS[7]) != null) ?
            (Color)chart.getProperty(PROPERTY_KEYS[6]) : ChartDefaults.DEFAULT_COLOR;

      // square
      if (type == 1){
         // create the information to as the outline
         g2.setColor(borderColor);
         Rectangle2D.Double border = new Rectangle2D.Double();
         border.setFrame(xTop-1,yTop-1,size+2,size+2);
         g2.fill(border);

         // set the color and draw the filled square
         g2.setColor(c);
         Rectangle2D.Double r = new Rectangle2D.Double();
         r.setFrame(xTop,yTop,size,size);
         g2.fill(r);
         if (!stopFlag) return;
      }

      // circled
      if (type == 0){
         // draw the border
         g2.setColor(borderColor);
         g2.fillOval((int)xTop-1,(int)yTop-1, (int)size+2, (int)size+2);
         // draw the inside marker
         g2.setColor(c);
         g2.fillOval((int)xTop, (int)yTop, (int)size, (int)size);
         if (!stopFlag) return;
      }

      // Type 2 is a three-point polygon (bottom-left, top, bottom-right); its border polygon
      // extends about 2 pixels beyond the inner one.
      if (type == 2){
         // draw the outside border
         g2.setColor(borderColor);
         Polygon border = new Polygon();
         // move to left
         border.addPoint((int)xTop - 2, (int)(yTop+size+1));
         // up top
         border.addPoint((int) x,      (int)yTop-2);
         // to right
         border.addPoint((int)(xTop+size+2), (int)(yTop+size+1));
         g2.fillPolygon(border);

         // draw the inside marker
         g2.setColor(c);
         Polygon diamond = new Polygon();
         diamond.addPoint((int)xTop,      (int)(yTop+size));
         diamond.addPoint((int)x,         (int)yTop);
         diamond.addPoint((int)(xTop+size), (int)(yTop+size));
         g2.fillPolygon(diamond);
         if (!stopFlag) return;
      }
      
      // An ImageIcon is drawn at a fixed 8x8 size from the top-left corner, whatever the size is.
      // Any other icon, or no icon, falls back to the circle.
      if (type == 3){
         if(icon != null){
            if(icon instanceof ImageIcon){
               g2.drawImage(((ImageIcon)icon).getImage(),(int)xTop, (int)yTop, 8, 8, null);
               if (!stopFlag) return;
            }
            // draw the border
            g2.setColor(borderColor);
            g2.fillOval((int)xTop-1,(int)yTop-1, (int)size+2, (int)size+2);
            // draw the inside marker
            g2.setColor(c);
            g2.fillOval((int)xTop, (int)yTop, (int)size, (int)size);
            if (!stopFlag) return;           
         }
         // draw the border
         g2.setColor(borderColor);
         g2.fillOval((int)xTop-1,(int)yTop-1, (int)size+2, (int)size+2);
         // draw the inside marker
         g2.setColor(c);
         g2.fillOval((int)xTop, (int)yTop, (int)size, (int)size);
      }
    }

   /**
    * Builds an ellipse centered on (x,y) with the given diameter, or with MARKER_SIZE when size is
    * null or stopFlag is set. It registers the ellipse with the axis unless di is null.
    */
   private Ellipse2D.Double createMarker(double x, double y, DataItem di, boolean vertical, Double size, Axis axis){
      // create the region that will be hoverable
      Ellipse2D.Double s = null;
      if (size != null){
         s = new Ellipse2D.Double(x - (size/2), y - (size/2), size,size);
      }
      // fall back to the default marker size
      if (s == null || stopFlag) {
         s = new Ellipse2D.Double(x - MARKER_SIZE/2, y - MARKER_SIZE/2, MARKER_SIZE, MARKER_SIZE);
      }
      if (di == null) return s;

      // register the marker area with the axis
      axis.addHotspot(s, AreaRenderer.createHotspotData(di, vertical));

      return s;
   }

   /**
    * Outlines a circle of the diameter from property 4 and restores the previous color; it does
    * nothing for a null or non-positive size.
    */
   private void drawRing(Graphics2D g2, Color color, double x, double y){
      Double size = (Double) chart.getProperty(PROPERTY_KEYS[4]);
      if (size == null || !(size > 0)) return;
      
      Color c = g2.getColor();
      g2.setColor(color);
      markerShape.setFrame(x - (size/2), y - (size/2), size,size);
      g2.draw(markerShape);
      g2.setColor(c);
    }

   /**
    * Example with x = 100: the frame starts at 100 - 6.5 - 0.5 = 93 with width 13, so the circle
    * is centered at 99.5.
    */
   private Ellipse2D.Double createHoverArea(double x, double y){
      Ellipse2D.Double hover = new Ellipse2D.Double();
      Double size = Double.valueOf(MARKER_SIZE+7);
      hover.setFrame(x - (size/2) - 0.5, y - (size/2) - 0.5, size, size);
      return hover;
    }

    @Override
    public void paint(List<DataSeries> seriesCollection, Graphics2D g2,
           Axis axis){
       // need to figure out if a stroke is needed for the lines
       Float width = (Float)chart.getProperty(PROPERTY_KEYS[2]);
       // A new BasicStroke is built for each paint from the width property.
       if (width != null) {
          stroke = new BasicStroke(width.floatValue());
          if (stopFlag) stroke = null;
       } else {
          stroke = null;
       }

       // set the anti-aliasing
       g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);

       // Series are drawn last to first, so earlier series are painted on top.
       for (int i=seriesCollection.size()-1; i>=0; i--) {

          DataSeries data = seriesCollection.get(i);
          Double size = (Double) chart.getProperty(PROPERTY_KEYS[3]);
          g2.setColor(data.getColor());
          if(data.size() > 0) drawSeries(g2, data, axis, size);
          if (stopFlag) break;
       }

       drawSeries(seriesCollection, g2);

       // draw hover update
       int closestDistance = Integer.MAX_VALUE;
       HoverPoint best = null;
       for(DataSeries data: pointsByData.keySet()){
          if(seriesCollection.contains(data)) {
             for (HoverPoint hp: pointsByData.get(data)) {
                if (hp.getDistance() > -1 && hp.getDistance() < closestDistance){
                   // exists and is the closest point
                   best = hp;
                   closestDistance = hp.getDistance();
                }
                if (stopFlag) break;
             }
          }
          if (stopFlag) break;
       }

       if (best != null) {
          drawHover(g2, best);
       }
   }

    /**
     * Generates an icon which has an example rendering of this series.
     *
     * @param series  data series to render sample of
     * @param d       dimensions of the draw area
     */
    @Override
    public Image createLegendIcon(DataSeries series, Dimension d) {
      // An ARGB image starts fully transparent, so only the line and the marker show in the
      // legend.
      Image image = new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_ARGB);
      Graphics g = image.getGraphics();

      // save the original rendering hints
      Object hints = GraphicsUtil.saveRenderingHints(g);

      g.setColor(series.getColor());
      int yStart = d.height/2;

      int xStart = 0;

      // draw the line through the middle
      g.drawLine(xStart,yStart,xStart+d.width,yStart);

      // reduce the size of the marker a little bit so it does not end up too big
      int w = (int)(d.width*.48);
      int h = (int)(d.height*.48);
      int x = d.width/2 - w/2;
      int y = d.height/2 - h/2;

      // get marker size
      Number size = (Number) chart.getProperty(PROPERTY_KEYS[5]);

      int type = series.getKind();

      // The marker is drawn only when property 5 is a positive number; other types, or no size,
      // produce just the line.
      if (size != null && size.doubleValue() > 0){

         // is a square
         if (type == 1) {
            g.fillRect(x,y,w,h);
            if (!stopFlag) {
               GraphicsUtil.restoreRenderingHints(g, hints);
               g.dispose();
               return image;
            }
         }

         if (type == 0) {
            g.fillOval(x,y,w,h);
            if (!stopFlag) {
               GraphicsUtil.restoreRenderingHints(g, hints);
               g.dispose();
               return image;
            }
         }

         if (type == 2){
            // Moves the polygon up by one pixel before building it.
            y--;
            Polygon diamond = new Polygon();
            diamond.addPoint(x,       (y+h));
            diamond.addPoint(x+(w/2), y);
            diamond.addPoint(x+w,     y+h);
            g.fillPolygon(diamond);
         }
      }

      // The hints are restored and the graphics disposed on every return path.
      GraphicsUtil.restoreRenderingHints(g, hints);
      g.dispose();
      return image;

   }

   /**
    * Respond to mouse events.
    */
   @Override
   public void mouseDragged(MouseEvent e){
   }

   @Override
   public void mouseMoved(MouseEvent e){
      // Only the stored distances change here; the highlight moves on the next paint.
      boolean abort = false;


      for(DataSeries data: pointsByData.keySet()){
         for (HoverPoint hp: pointsByData.get(data)){
            hp.updateDistance(e.getPoint());
            if (stopFlag) {
               abort = true;
               break;
            }
         }
         if (abort || stopFlag) return;
      }
   }

   @Override
   public void mouseClicked(MouseEvent e){ }
   @Override
   public void mousePressed(MouseEvent e){ }
   @Override
   public void mouseReleased(MouseEvent e){ }
   @Override
   public void mouseEntered(MouseEvent e){ }
   /**
    * Recomputes distances at the exit point, so every marker that does not contain it drops to -1.
    */
   @Override
   public void mouseExited(MouseEvent e){ mouseMoved(e); }


   /**
    * Fills the hover circle, redraws the marker in the series color, then outlines the circle in
    * that color with a 2-pixel stroke. A stored size of 0 (no size property) leaves out the
    * marker.
    */
   private void drawHover(Graphics2D g2, HoverPoint hp){
      Color oc = g2.getColor();

      // color of the hover area
      Color hoverColor =  (chart.getProperty(PROPERTY_KEYS[1]) != null) ?
            (Color)chart.getProperty(PROPERTY_KEYS[0]) : ChartDefaults.DEFAULT_COLOR;

      // draw hover area
      g2.setColor(hoverColor);
      g2.setStroke(new BasicStroke(2f));
      g2.fill(createHoverArea(hp.getX(), hp.getY()));
      g2.setColor(hp.getColor());
      drawMarker(g2, hp.getX(), hp.getY(), Double.valueOf(hp.getSize()), hp.getMarkerType(), hp.getIcon());
      g2.draw(createHoverArea(hp.getX(), hp.getY()));

      g2.setColor(oc);
   }

   /**
    * A per-item icon keyed by the DataItem takes priority over the series icon.
    */
   private Icon getIcon(Map<Object, Icon> icons, DataItem item, DataSeries series){
      Icon i = null;
      if (icons != null) i = icons.get(item);
      return (i != null) ? i : series.getIcon();
   }

   /**
    * A hover point for a drawn data item.
    */
   private class HoverPoint {
      private Shape shape;
      private Color color;
      /**
       * Stays -1 until updateDistance finds the pointer inside the shape.
       */
      private int distance = -1;
      private double centerX;
      private double centerY;
      protected int markerType;
      protected Icon icon;
      protected double size;

      public HoverPoint(double x, double y, Shape shape, Color color, int markerType, double size, Icon icon){
         this.centerX = x;
         this.centerY = y;
         this.shape = shape;
         this.color = color;
         this.markerType = markerType;
         this.size = size;
         this.icon = icon;
      }

      /**
       * Uses the Manhattan distance from the center of the shape's bounds. Example with bounds
       * 97,47 sized 6x6 (center 100,50) and pointer (102,49): the distance is 2 + 1 = 3.
       */
      public int updateDistance(Point p) {
         Rectangle r = shape.getBounds();
         if (shape.contains(p)) {
    	    // shape contains the mouse, calculate how "close" we are
            int x = r.x + (r.width/2);
            int y = r.y + (r.height/2);
            // let's find the manhattan distance
            distance = Math.abs(x - p.x) + Math.abs(y - p.y);
            if (stopFlag) distance = -1;
         } else {
            distance = -1;
         }
         return distance;
      }
      public Color getColor(){ return color; }
      public int getDistance() { return distance; }
      public double getX(){ return centerX; }
      public double getY(){ return centerY; }
      public int getMarkerType(){ return markerType; }
      public Icon getIcon(){ return icon; }
      public double getSize(){ return size;}
   }

   // property keys, decoded at class load
   private static final String[] PROPERTY_KEYS = {
      decode("'!\010\034y\014!\022\026y"), decode("'!\010\034y\014!\022\026y"), decode("#'\020\034\\&*\012\021"), decode("\"/\014\022n=\035\027\003n"), decode("='\020\036X&4\033"),
      decode("\"/\014\022n=\035\027\003n"), decode("\"/\014\022n=\014\021\013o*<=\026g <"), decode("\"/\014\022n=\014\021\013o*<=\026g <"), decode("?!\027\027\177<\030\027\012b-\"\033"), decode(";!\021\025\177&>\015<e.,\022\034o"),
      decode("<-\037\015\177*<3\026o*"), decode("<-\037\015\177*<3\026o*"), decode(")'\022\025^!*\033\013e*/\012\021")
   };

   /**
    * XORs each character with one of five keys chosen by index mod 5; for example, index 7 uses
    * key 126. The result is interned.
    */
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0:
               key = 79;
               break;
            case 1:
               key = 78;
               break;
            case 2:
               key = 126;
               break;
            case 3:
               key = 121;
               break;
            default:
               key = 11;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }
}
