/*
 * Draws each data series as bars, stacking all bars that share an x key in one column and carving
 * their shapes so that each one stays visible where they overlap. paint finds the screen y of zero
 * and calls computePositions. That method rebuilds the shared maps itemsByKey, minValues and
 * maxValues, then calls buildBarShapes, which reads those maps to turn each bar into an Area.
 * paint then fills every bar whose shape is not null, draws its outline through the drawBarOutline
 * hook and registers it as a hotspot. Every loop checks BaseChartRenderer.stopFlag and leaves
 * early, keeping whatever was built so far.
 */
package com.jalsalor.widgets.chart.renderers;

import com.jalsalor.laf.util.GradientPaintUtils;
import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.chart.Axis;
import com.jalsalor.widgets.chart.ChartComponent;
import com.jalsalor.widgets.chart.data.DataItem;
import com.jalsalor.widgets.chart.data.DataSeries;
import com.jalsalor.widgets.chart.impl.BarElement;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Point;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Render data as bars.
 */
public class BarRenderer extends AbstractBarRenderer {
    protected List<DataSeries> series = new ArrayList<DataSeries>();
    protected Map<Object, List<BarElement>> itemsByKey = new HashMap<Object, List<BarElement>>();
    protected Map<Object, Double> minValues = new HashMap<Object, Double>();
    protected Map<Object, Double> maxValues = new HashMap<Object, Double>();
    /**
     * Chart property that turns on gradient fills; paint compares its value with == against
     * Boolean.TRUE, so only that exact Boolean instance enables the gradient.
     */
    private static final String gradientFlagKey = "gradientFill".intern();

    @Override
    public void initialize(ChartComponent chartComponent) {
        super.initialize(chartComponent);
        // Replaces the inherited barWidth after the superclass has initialized; OutlineBarRenderer
        // sets it to 2 instead.
        barWidth = 4;
    }

    protected void computePositions(List<DataSeries> seriesCollection, Graphics2D g, Axis axis, double y0) {
        // All per-key state is cleared first, so results from an earlier paint never mix with this
        // one.
        itemsByKey.clear();
        minValues.clear();
        maxValues.clear();
        pointsBySeries.clear();

        for (DataSeries series : seriesCollection) {
            for (Object key : series.getXValues()) {
                if (null == itemsByKey.get(key)) {
                    itemsByKey.put(key, new ArrayList<BarElement>());
                    // Each key's min and max start at the zero line, so the range buildBarShapes
                    // reads always includes y0, even when every bar lies on one side of it.
                    minValues.put(key, y0);
                    maxValues.put(key, y0);
                }
                if (BaseChartRenderer.stopFlag) break;
            }
            if (BaseChartRenderer.stopFlag) break;
        }

        for (int idx = 0, size1 = seriesCollection.size(); idx < size1; idx++) {
            DataSeries series = seriesCollection.get(idx);
            List<Point> points = new ArrayList<Point>();
            // This local slot width, computed over every registered key, is what each BarElement
            // gets; it shadows the inherited barWidth field.
            double barWidth = computeBarSlotWidth(itemsByKey.keySet().toArray(), axis);
            List<DataItem> items = series.getPoints();
            for (int itemIdx = 0, size = items.size(); itemIdx < size; itemIdx++) {
                DataItem item = items.get(itemIdx);
                BarElement bar = new BarElement(chart, item, series, barWidth, axis, y0);
                Object key = item.getKey();
                // The lookups here depend on the item's key having been registered from getXValues
                // in the first pass. Smaller y is higher on screen, so minValues holds the top of
                // the tallest bar above zero and maxValues holds the bottom of the deepest bar
                // below it.
                if (bar.getY() < minValues.get(key)) minValues.put(key, bar.getY());
                if (bar.getY() > maxValues.get(key)) maxValues.put(key, bar.getY());
                itemsByKey.get(key).add(bar);
                // The cast truncates the bar's double position to whole pixels for the per-series
                // point list.
                points.add(new Point((int) bar.getX(), (int) bar.getY()));
                if (BaseChartRenderer.stopFlag) break;
            }
            pointsBySeries.put(series, points);
            if (BaseChartRenderer.stopFlag) break;
        }
        // Keeps a reference to the caller's list instead of the field's own list.
        series = seriesCollection;
        buildBarShapes(y0);
    }

    /**
     * Build the appropriate shape for each bar, so that we can handle overlapping bars.
     *
     * @param zeroY the screen y of the zero value, where the base of the bars will be placed.
     */
    protected void buildBarShapes(double zeroY) {
        Rectangle2D.Double rect = new Rectangle2D.Double();
        RoundRectangle2D.Double roundRect = new RoundRectangle2D.Double();
        for (Object key : itemsByKey.keySet()) {
            List<BarElement> barElements = itemsByKey.get(key);
            int barCount = barElements.size();
            // Only keys that were registered but received no item reach this branch; they get no
            // shapes.
            if (barCount <= 0) {
                if (BaseChartRenderer.stopFlag) return;
                continue;
            }

            double minY = minValues.get(key);
            double maxY = maxValues.get(key);
            // Every bar of a key uses the first element's x and width, which places them all in
            // one column on top of each other.
            BarElement barElement = itemsByKey.get(key).get(0);
            double startX = barElement.getX();
            double width = barElement.getWidth();
            double unrounded = BarElement.computeBarWidth(width);
            // Twice the corner size is the arc diameter; each rounded rect is made one corner size
            // longer past the zero line, and the strips then cut that extra part off so the bar
            // keeps square corners at its base.
            double dblWidth = unrounded * 2;

            // Strip just below the zero line.
            rect.setRect(startX, zeroY, width, unrounded);
            Area areaCompleteSeries = new Area(rect);
            // Strip just above the zero line.
            rect.setRect(startX, zeroY - unrounded, width, unrounded);
            Area areaFatBars = new Area(rect);

            for (int idx = 0; idx < barCount; idx++) {
                BarElement element = barElements.get(idx);

                // if y = zeroY, then we do nothing; just leave the shape empty.
                double y = element.getY();
                if (y != zeroY) {
                    Area outlineShape = null;
                    if (y < zeroY) { // the bar extends above the zero line
                        // The rect always starts at minY, so only the tallest bar keeps its
                        // rounded top. Example with zeroY 100, minY 50 and y 80: rect 50..100 plus
                        // the extra corner length, the strip removes everything below 100, the cut
                        // removes 50..80, and 80..100 remains with a flat top.
                        roundRect.setRoundRect(startX, minY, width, (zeroY - minY) + unrounded, dblWidth, dblWidth);
                        outlineShape = new Area(roundRect);
                        // Cut off the rounded end below the zero line.
                        outlineShape.subtract(areaCompleteSeries);
                        // Subtract the part above this bar's top.
                        if (y > minY) {
                            rect.setRect(startX, minY, width, y - minY);
                            outlineShape.subtract(new Area(rect));
                        }
                    } else if (y > zeroY) {
                        // The bar extends below the zero line (y grows downwards in the canvas coordinates.)
                        roundRect.setRoundRect(startX, zeroY - unrounded, width, (maxY - zeroY) + unrounded, dblWidth, dblWidth);
                        outlineShape = new Area(roundRect);
                        outlineShape.subtract(areaFatBars);
                        // Subtract the part below this bar's end.
                        if (y < maxY) {
                            rect.setRect(startX, y, width, maxY - y);
                            outlineShape.subtract(new Area(rect));
                        }
                    }

                    // Now subtract this new shape from all previously visited bars.
                    for (int ii = 0; ii < idx; ii++) {
                        BarElement elt = barElements.get(ii);
                        Area elsh = elt.getShape();
                        if (elsh != null) {
                            elsh.subtract(outlineShape);
                            if (elsh.isEmpty())
                                barElements.get(ii).setShape(null);
                        }
                        if (BaseChartRenderer.stopFlag) break;
                    }

                    // Save the shape
                    element.setShape(outlineShape);
                }
                if (BaseChartRenderer.stopFlag) return;
            }
            if (BaseChartRenderer.stopFlag) return;
        }
    }


    @Override
    public void paint(List<DataSeries> seriesCollection, Graphics2D g, Axis axis) {
        // Screen y of the value zero, where every bar has its base.
        double y0 = axis.valueToY(new Double(0));
        computePositions(seriesCollection, g, axis, y0);
        drawLabels(axis);

        Object saved = GraphicsUtil.saveRenderingHints(g);
        for (Object key : itemsByKey.keySet()) {
            for (int idx = 0, size = itemsByKey.get(key).size(); idx < size; idx++) {
                BarElement bar = itemsByKey.get(key).get(idx);
                if (bar.getShape() != null) {
                    Paint savedPaint = g.getPaint();
                    // The gradient runs horizontally from the bar's fill color to its border
                    // color.
                    if (chart.getProperty(gradientFlagKey) == Boolean.TRUE) {
                        Color colors[] = {
                            bar.getFillColor(),
                            bar.getBorderColor()
                        };
                        GradientPaintUtils.paintHorizontalGradientShape(chart.getPanel(), g, colors, bar.getShape());
                        // When a stop has been requested during the gradient paint, the shape is
                        // also filled with the flat fill color.
                        if (BaseChartRenderer.stopFlag) {
                            g.setColor(bar.getFillColor());
                            g.fill(bar.getShape());
                        }
                    } else {
                        g.setColor(bar.getFillColor());
                        g.fill(bar.getShape());
                    }
                    // Drawn after the fill so the outline is on top; paint restores the previous
                    // paint right after this hook returns.
                    drawBarOutline(g, bar.getShape());
                    g.setPaint(savedPaint);

                    if (isEnabled()) {
                        // The hotspot uses the carved shape, so the hover area matches the part of
                        // the bar that is visible.
                        axis.addHotspot(bar.getShape(), AreaRenderer.createHotspotData(bar.getEntry(), bar.isVertical()));
                    }
                }

                if (BaseChartRenderer.stopFlag) break;
            }

            if (BaseChartRenderer.stopFlag) break;
        }
        GraphicsUtil.restoreRenderingHints(g, saved);

        drawSeries(seriesCollection, g);
    }

    /**
     * Hook for subclasses to stroke a bar's outline; it does nothing here.
     */
    protected void drawBarOutline(Graphics2D g, Area shape) {
    }

    @Override
    public Image createLegendIcon(DataSeries series, Dimension size) {
        Image image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_ARGB);
        Graphics g = image.getGraphics();

        g.setColor(series.getColor());
        int width = size.width;
        // A band half the icon's height, centered vertically. Example: height 10 gives a band 5
        // high at y = 5 - 2 = 3.
        int height = size.height / 2;
        int x = 0;
        int y = (size.height / 2) - (height / 2);
        g.fillRect(x, y, width, height);

        g.dispose();
        return image;
    }

}
