/*
 * Changes BarRenderer so that the bars sharing a key sit side by side instead of overlapping. It
 * splits the key's slot evenly among them and strokes each shape in the chart's barBorderColor
 * property when one is set. computePositions and paint are inherited unchanged, so per-key
 * grouping, min/max tracking and painting work as in the parent. Only bar shape building, the
 * outline hook, height capping, the legend icon and the initial bar width differ.
 */
package com.jalsalor.widgets.chart.renderers;

import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.chart.Axis;
import com.jalsalor.widgets.chart.ChartComponent;
import com.jalsalor.widgets.chart.data.DataSeries;
import com.jalsalor.widgets.chart.impl.BarElement;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.util.List;

public class OutlineBarRenderer extends BarRenderer {
    /**
     * Read on every outline draw; the value is cast to Color, so any other non-null type would
     * throw ClassCastException.
     */
    private static final String outlineColorKey = "barBorderColor".intern();

    @Override
    public void initialize(ChartComponent chartComponent) {
        super.initialize(chartComponent);
        // Runs after BarRenderer.initialize, so this value replaces the 4 set there.
        barWidth = 2;
    }

    @Override
    protected void buildBarShapes(double zeroY) {
        // places the bars of one key side by side
        Rectangle2D.Double rect = new Rectangle2D.Double();
        RoundRectangle2D.Double roundRect = new RoundRectangle2D.Double();
        for (Object key : itemsByKey.keySet()) {
            List<BarElement> barElements = itemsByKey.get(key);
            int barCount = barElements.size();
            if (barCount <= 0) {
                if (BaseChartRenderer.stopFlag) return;
                continue;
            }

            BarElement barElement = itemsByKey.get(key).get(0);
            double startX = barElement.getX();
            double width = barElement.getWidth();
            // Corner size for the full slot width, used only to size the strips that square off
            // the bar bases.
            double unrounded = BarElement.computeBarWidth(width);
            // subarea width
            final double subwidth = width / barCount;

            // Strip just below the zero line.
            rect.setRect(startX, zeroY, width, unrounded);
            Area areaCompleteSeries = new Area(rect);
            // Strip just above the zero line.
            rect.setRect(startX, zeroY - unrounded, width, unrounded);
            Area areaFatBars = new Area(rect);

            // Each bar's share of the slot is width / barCount, and its corner size is computed
            // from that share. Example: a 30-wide slot with 3 bars gives 10 per bar; bars start at
            // startX, +10 and +20, and each is drawn 9 wide, leaving a one-pixel gap.
            final double unroundedSubwidth = BarElement.computeBarWidth(subwidth);
            final double roundedSubwidth = unroundedSubwidth * 2;
            for (int idx = 0; idx < barCount; idx++) {
                BarElement element = barElements.get(idx);

                // if y = zeroY, then we do nothing; just leave the shape empty.
                double y = element.getY();
                if (y != zeroY) {
                    Area outlineShape = null;
                    if (y < zeroY) { // the bar extends above the zero line
                        // Each rect starts at the bar's own y rather than the key's minY, so every
                        // bar keeps its rounded top. No bar is cut against its neighbours because
                        // the bars do not overlap.
                        roundRect.setRoundRect(startX, y, subwidth - 1, (zeroY - y) + unroundedSubwidth, roundedSubwidth,
                                roundedSubwidth);
                        outlineShape = new Area(roundRect);
                        // Cut off the rounded end below the zero line.
                        outlineShape.subtract(areaCompleteSeries);
                    } else if (y > zeroY) {
                        // The bar extends below the zero line (y grows downwards in the canvas coordinates.)
                        roundRect.setRoundRect(startX, zeroY - unroundedSubwidth, subwidth - 1, (y - zeroY) + unroundedSubwidth,
                                roundedSubwidth, roundedSubwidth);
                        outlineShape = new Area(roundRect);
                        outlineShape.subtract(areaFatBars);
                    }
                    element.setShape(outlineShape);
                }
                /* move startX to the next sub-bar */
                startX += subwidth;

                if (BaseChartRenderer.stopFlag) return;
            }
            if (BaseChartRenderer.stopFlag) return;
        }
    }

    @Override
    protected double clampHeight(double height) {
        // Caps a height at 120; for example 150 becomes 120 and 80 is returned unchanged.
        return height > 120 ? 120 : height;
    }

    @Override
    protected void drawBarOutline(Graphics2D g, Area shape) {
        Color outlineColor = (Color) chart.getProperty(outlineColorKey);
        // Without a barBorderColor property no outline is drawn, so bars are only filled.
        if (outlineColor != null) {
            g.setColor(outlineColor);
            Object savedHints = GraphicsUtil.saveRenderingHints(g);
            g.draw(shape);
            GraphicsUtil.restoreRenderingHints(g, savedHints);
        }
    }

    @Override
    public void paint(List<DataSeries> seriesCollection, Graphics2D g, Axis axis) {
        // Delegates unchanged to BarRenderer, which calls the overridden buildBarShapes and
        // drawBarOutline.
        super.paint(seriesCollection, g, axis);
    }

    @Override
    public Image createLegendIcon(DataSeries series, Dimension size) {
        Image image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_ARGB);
        Graphics g = image.getGraphics();

        g.setColor(series.getColor());
        int width = size.width;
        // A band one third of the icon's height, centered vertically. Example: height 12 gives a
        // band 4 high at y = 6 - 2 = 4.
        int height = size.height / 3;
        int x = 0;
        int y = (size.height / 2) - (height / 2);
        g.fillRect(x, y, width, height);

        g.dispose();
        return image;
    }

}
