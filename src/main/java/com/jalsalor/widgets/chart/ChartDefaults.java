package com.jalsalor.widgets.chart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Stroke;

/**
 * Default values of the chart properties, and the sentinel values the renderers recognise in the data.
 */
public class ChartDefaults {
	/**
	 * Color and BasicStroke are immutable, so these shared instances can go to any renderer.
	 */
	public static final Color BACKGROUND_COLOR = Color.WHITE;
	public static final Color WALL_BG = Color.WHITE;
	public static final Color PLOT_BG = new Color(0xFAFAFA);
	public static final Color GRID_COLOR = new Color(0xE0E0E0);
	public static final Color AXIS_COLOR = new Color(0x8E8E8E);
	public static final Color LABEL_TEXT_COLOR = new Color(0, 0, 102);
	public static final Color SELECTION_COLOR = new Color(0x6A8FD8);
	/**
	 * Alpha 96 of 255 keeps the data under a selection visible.
	 */
	public static final Color SELECTION_BG = new Color(190, 217, 253, 96);
	/** Fill of the highlighted x ranges, also shown in the swatch of their caption. */
	public static final Color LABEL_SWATCH_COLOR = new Color(244, 117, 0, 48);
	public static final Color LABEL_SWATCH_BG_COLOR = Color.WHITE;
	public static final Color COLOR_SWATCH_BORDER = Color.LIGHT_GRAY;
	public static final Color LEGEND_BORDER_COLOR = new Color(0xD6D6D6);
	public static final Color LEGEND_OUTLINE = new Color(0xA0A0A0);
	public static final Color LEGEND_BG = Color.WHITE;
	public static final Color LEGEND_TEXT_COLOR = new Color(0x333333);
	/** Text colour of the legend entries of hidden series. */
	public static final Color LEGEND_ITEM_TEXT_COLOR = new Color(0x999999);
	public static final Color DEFAULT_COLOR = new Color(0x666666);
	/**
	 * The same instance as DEFAULT_COLOR. SELECTION_PAINT and LABEL_PAINT likewise alias colours
	 * above.
	 */
	public static final Color LINE_PAINT = DEFAULT_COLOR;
	public static final Color FILL_PAINT = new Color(190, 217, 253);
	/**
	 * The same RGB as PALETTE_COLOR_8, and as LABEL_SWATCH_COLOR without its alpha.
	 */
	public static final Color MEDIAN_PAINT = new Color(244, 117, 0);
	public static final Color BAR_FACE_PAINT = new Color(0x4A90E2);
	public static final Color BAR_BORDER_PAINT = new Color(0x8E8E8E);
	public static final Color BAR_HILITE_PAINT = new Color(139, 172, 245);
	public static final Color SELECTION_PAINT = SELECTION_COLOR;
	public static final Color LABEL_PAINT = LABEL_TEXT_COLOR;
	public static final Color LABEL_BORDER_PAINT = new Color(0xC8C8C8);
	public static final Color PALETTE_COLOR_6 = new Color(255, 230, 0);
	public static final Color PALETTE_COLOR_7 = new Color(255, 170, 0);
	public static final Color PALETTE_COLOR_8 = new Color(244, 117, 0);
	public static final Color PALETTE_COLOR_11 = new Color(170, 10, 20);

	public static final Stroke GRID_STROKE = new BasicStroke(1f);
	public static final Stroke AXIS_STROKE = new BasicStroke(1f);
	/**
	 * Dashed: 3 pixels drawn, 3 skipped, starting with a dash.
	 */
	public static final Stroke SELECTION_STROKE = new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1f,
			new float[] { 3f }, 0f);
	public static final Stroke LEGEND_BORDER_STROKE = new BasicStroke(1f);
	public static final Stroke LINE_STROKE = new BasicStroke(1.5f);
	/**
	 * Matches the width of LINE_STROKE; change both together.
	 */
	public static final Float LINE_WIDTH = Float.valueOf(1.5f);
	public static final Double DOT_RADIUS = Double.valueOf(6);
	public static final PointPainter DOT_PAINT = new PointPainter(2);
	/**
	 * Font.DIALOG is a logical font name, so it resolves on every platform.
	 */
	public static final Font TITLE_FONT = new Font(Font.DIALOG, Font.BOLD, 14);
	public static final Font LABEL_FONT = new Font(Font.DIALOG, Font.PLAIN, 11);

	public static final Boolean LABEL_SWATCH_VISIBLE = Boolean.TRUE;
	public static final Boolean FILL_UNDERNEATH = Boolean.FALSE;
	/** Most legend columns laid out when the chart does not fix their number. */
	public static final int LEGEND_COLUMNS = 4;

	/** A y value that stands for a missing measurement: lines break there, stacks count it as 0. */
	public static final Double MISSING_VALUE = Double.valueOf(Double.MAX_VALUE);
	/** A y value that is not displayed at all. */
	public static final Double SENTINEL_VALUE = Double.valueOf(-Double.MAX_VALUE);

	/** How a highlighted range of an axis is drawn. */
	public enum Style {
		SHADED, OUTLINED
	}
}
