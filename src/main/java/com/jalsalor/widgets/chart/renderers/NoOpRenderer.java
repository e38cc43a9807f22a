/*
 * Renderer that paints nothing, returns null for its legend icon and has empty mouse motion
 * handlers, so it can be used wherever a renderer is needed without drawing or reacting to drag
 * and move events.
 */
package com.jalsalor.widgets.chart.renderers;

import com.jalsalor.widgets.chart.Axis;
import com.jalsalor.widgets.chart.data.DataSeries;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.List;

public class NoOpRenderer extends BaseChartRenderer implements MouseMotionListener {

    @Override
    public void paint(List<DataSeries> seriesCollection, Graphics2D g, Axis axis) {
        // do nothing
    }

    @Override
    public Image createLegendIcon(DataSeries series, Dimension size) {
        return null;
    }


    @Override
    public void mouseDragged(MouseEvent e) {

    }

    @Override
    public void mouseMoved(MouseEvent e) {

    }

}
