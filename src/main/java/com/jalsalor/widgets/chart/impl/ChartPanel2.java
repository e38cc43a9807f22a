/*
 * Builds and runs an interactive chart as a Swing panel: a title, an optional header with a colour
 * swatch, a legend, left, right and bottom axis labels, optional zoom buttons and a ChartPanel
 * plot, all placed in one GridBagLayout. A string-keyed property map, filled with defaults and
 * then caller values, drives that layout, and refresh() discards and rebuilds all of it. Series
 * arrive as ChartSeries built from a DataSet, and data set events, axis changes and theme changes
 * come back through the listener methods. A left-button drag on the plot can zoom into a key
 * range: the previous data set and axis annotations go onto a history stack, and undoZoom restores
 * them. The data can also be exported as a tab-separated table on the system clipboard, as a CSV
 * file chosen in a save dialog, or as an image file.
 */
package com.jalsalor.widgets.chart.impl;

import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.widgets.chart.AxisModel;
import com.jalsalor.widgets.chart.AxisScaler;
import com.jalsalor.widgets.chart.AxisListener;
import com.jalsalor.widgets.chart.ChartComponent;
import com.jalsalor.widgets.chart.ChartDefaults;
import com.jalsalor.widgets.chart.ChartLayout;
import com.jalsalor.widgets.chart.data.DataItem;
import com.jalsalor.widgets.chart.data.DataListener;
import com.jalsalor.widgets.chart.data.DataSeries;
import com.jalsalor.widgets.chart.data.DataSet;
import com.jalsalor.widgets.chart.data.XYSeries;
import com.jalsalor.widgets.labels.ReadOnlyTextArea;
import com.jalsalor.widgets.util.ImageUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Registers itself as listener on its axis models, on the theme and on its own and the plot's
 * mouse events, so all interaction is routed through the overridden methods below.
 */
public class ChartPanel2 extends JPanel implements ChartComponent, AxisListener, PropertyChangeListener, DataListener, ClipboardOwner, MouseListener,MouseMotionListener {
	
	/**
	 * Either a String, which addTitle replaces with a JLabel on the first layout, or a Component
	 * added as is; any other type gets no title.
	 */
	private Object title;
	/**
	 * The three axis models are stored by orientation: 2 for x, 0 for the left y axis, 1 for the
	 * right y axis, as setAxis and getAxis map them.
	 */
	private DefaultAxisModel xAxisModel;
	private DefaultAxisModel yLeftAxisModel;
	private DefaultAxisModel yRightAxisModel;
	/**
	 * The series currently drawn, in legend order. replaceGraphModels, addGraphModel,
	 * removeGraphModel and seriesChanged edit it, and the legend is rebuilt after each of them.
	 */
	private List<ChartSeries> graphModels = new ArrayList<ChartSeries>();
	
	private JPanel legendContainer;
	private JPanel legendPanel;
	private Border emptyBorder = BorderFactory.createEmptyBorder();
	/**
	 * Replaced by a new ChartPanel on every buildLayout, so a reference to it kept across a
	 * refresh() points to a plot that is no longer shown.
	 */
	private ChartPanel plot;
	private JLabel xAxisLabel;
	private AxisLabel yLeftAxisLabel;
	private AxisLabel yRightAxisLabel;
	/**
	 * Raw map; values are cast to Color, Boolean, Insets, Font or Integer where they are read, so
	 * a value of another type fails with ClassCastException and a missing Boolean fails on
	 * unboxing.
	 */
	private Map properties = new HashMap();
	/**
	 * When false, refresh() does nothing, so property, axis and title changes pile up until
	 * setAutomaticRepaintEnabled(true).
	 */
	private boolean automaticRepaint = true;
	private ChartLayout customRenderer;
	/**
	 * The LegendItem instances of the current legend, kept so a theme change can restyle them
	 * without rebuilding the legend.
	 */
	private List legendItems = new ArrayList();
	/**
	 * After setDataSet this is the caller's set; replaceGraphModels on its own leaves a new
	 * DataSet built from the models' data here.
	 */
	private DataSet dataSet;
	/**
	 * Layout given to series made from data set events and to non-XY series in zooms and undos;
	 * setDataSet without a renderer leaves the previous value here.
	 */
	private ChartLayout dataSetRenderer;
	/**
	 * Distinct layouts of the current series; mouse motion and exit events are forwarded to the
	 * ones that are MouseMotionListeners.
	 */
	private Set<ChartLayout> renderers;
	/**
	 * The entitySeries flag of the last setDataSet, reused whenever series are rebuilt from
	 * events, zooms or undos.
	 */
	private boolean dataSetSeriesFlag = true;
	private ColorSwatch colorSwatch;
	private JPopupMenu popupMenu;
	/**
	 * Set with dragStart on the first drag event and cleared by zoomToSelection; dragStart is in
	 * plot coordinates because only the plot carries the motion listener.
	 */
	private boolean dragging;
	private Point dragStart;
	/**
	 * One entry per applied zoom. While it is non-empty buildLayout shows the zoom buttons and
	 * changes the anchor of one legend position.
	 */
	private Stack<HistoryEntry> history = new Stack<HistoryEntry>();
	private JPanel zoomPanel;
	/**
	 * Shared by all instances. When true, many loops below stop after their first pass and several
	 * early returns and breaks are skipped, so behaviour changes throughout the class.
	 */
	public static boolean DEBUG;
	/**
	 * Property keys and UI texts are looked up only by index. Some indices come from identical
	 * entries and so are one key: for example 4, 27, 28 and 75; 19, 21 and 44; 11, 14, 61 and 88;
	 * 22, 24 and 53; 64, 84 and 86. Reordering the entries changes every lookup.
	 */
	private static final String[] STRINGS;
	
	static {
		// the entries are stored encoded and decoded once when the class is loaded
		String[] encoded = {
			";\005!(\020+\0137-\023", "7\01307\037", "5\001%&\031=4-0\036-\015--", "5\001%&\031=&-1\023<\026\024*\0040\006.&", "5\001%&\031=2+0\036;\010'", "+\005,$\022\032\013.,\005", "7\01307\037\034\00517", "0\0121&\003*", "+\005,$\022\032\00527\0366\012", "+\005,$\022\032\013.,\005",
			"+\005,$\022\032\00527\0366\012\024*\0040\006.&", "#\013-.27\005 /\022=", ".\00117", "<\00517", "#\013-.27\005 /\022=", "\003\013-.W\026\0216", "\013\0011&\003y>-,\032", " %:*\004\025\005 &\033\021\015&'\0227", ")\012%", "5\001%&\031='-/\0024\0121",
			"5\001%&\031=-,\020\022+\015'08+\000'1", "5\001%&\031='-/\0024\0121", ")\01326\007\024\001,627\005 /\022=", "\012\0054&W8\027b\012\0328\003'mYw", ")\01326\007\024\001,627\005 /\022=", "\032\0132:W-\013b\000\0330\024 ,\026+\000", "\034\0342,\005-D6,W\0327\024mYw", "5\001%&\031=2+0\036;\010'", "5\001%&\031=2+0\036;\010'", "w\00715",
			"5\015,&Y*\0012\"\0058\020-1", "\032\014#1\003w\006# \034>\026-6\031=", "5\015,&Y*\0012\"\0058\020-1", "4\001&*\0267'-/\030+", ">\026+'46\010-1", "+\005,$\022\025\005 &\033*2+0\036;\010'", "8\034+046\010-1", "5\005 &\033\033\0130'\022+'-/\030+", "!%:*\004\025\005 &\033\021\015&'\0227", ";\005!(\020+\0137-\023",
			".\005./58\007)$\0056\021,'", "8\034+0$-\026-(\022", ">\026+'$-\026-(\022", ")\013+-\003\011\005+-\003<\026", "5\001%&\031='-/\0024\0121", "\021\015%+\0330\003*7\022=D0\"\031>\0011", "+\005,$\022\025\005 &\033\037\0130.\026-", "*\001.&\024-\015--16\026'$\0056\021,'", "*\001.&\024-\015--58\007)$\0056\021,'", "5\001%&\031=+77\0330\012'\000\0305\0130",
			"5\001%&\031=&-1\023<\026\001,\0336\026", "5\015,&46\010-1", "5\001%&\031=4-0\036-\015--", ")\01326\007\024\001,627\005 /\022=", ";\0050\000\0305\0130", "1\0134&\005\032\013.,\005", "+\005,$\022\032\00527\0366\012\000\"\0242\0030,\0027\000", "/\005.6\022\025\005 &\033\032\013.,\005", ";\0050\013\036>\014.*\0201\020\001,\0336\026", "*\01377\037",
			"5\015,&$-\026-(\022", "#\013-.27\005 /\022=", "*\001.&\024-\015--46\010-1", "+\005,$\022\032\013.,\005", "5\005 &\033\037\0130&\020+\0137-\023", "*\001.&\024-\015--$-\026-(\022", "*\023#7\0241&-1\023<\026\001,\0336\026", "+\005,$\022\032\00527\0366\012\024*\0040\006.&", " %:*\004\025\005 &\033\021\015&'\0227", "+\005,$\022\032\00527\0366\012",
			";\0050\001\030+\000'146\010-1", "4\0050(\022+7+9\022", "?\015./\"7\000'1\031<\0056+", "5\001%&\031=&-1\023<\026\0217\0056\017'", ")\010-758\007)$\0056\021,'", "5\001%&\031=2+0\036;\010'", "5\001%&\031=\"-1\022>\026-6\031=", "5\015,& 0\0006+", "5\001%&\031= +0\026;\010''16\026'$\0056\021,'", "5\001%&\031=&# \034>\026-6\031=",
			"?\015./46\010-1", "0\0121&\003*", "-\013-/\0030\0241\006\0318\006.&\023", "\013\005,$\022", "5\005 &\033\037\0130&\020+\0137-\023", "-\0156/\022\037\013,7", "5\005 &\033\037\0130&\020+\0137-\023", "5\005 &\033\037\013,7", "#\013-.27\005 /\022=", "?\013,7$0\036'\007\0225\020#",
			"!%:*\004\025\005 &\033\021\015&'\0227", ")\013+-\003*2+0\036;\010'"
		};
		// Each entry is decoded once at class load, so lookups at run time are plain array reads.
		String[] decoded = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			decoded[index] = decode(encoded[index]);
		}
		STRINGS = decoded;
	}
	
	/**
	 * Each char is XORed with one of five fixed masks chosen by its position modulo 5, so
	 * positions 0, 5, 10 and so on share a mask. The length is kept, and two entries decode equal
	 * exactly when they are equal as stored.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 5) {
				case 0:
					mask = 89;
					break;
				case 1:
					mask = 100;
					break;
				case 2:
					mask = 66;
					break;
				case 3:
					mask = 67;
					break;
				default:
					mask = 119;
					break;
			}
			chars[index] = (char) (chars[index] ^ mask);
		}
		// Interning lets equal decoded keys share one String instance.
		return new String(chars).intern();
	}
	
	/**
	 * The order matters: the defaults go in first so caller properties can override them,
	 * buildLayout reads those properties, and the axis listeners are added only after the labels
	 * and plot exist.
	 */
	public ChartPanel2(Object title,DefaultAxisModel xAxisModel, DefaultAxisModel yLeftAxisModel, DefaultAxisModel yRightAxisModel,Map chartProperties) {
		super(new GridBagLayout(),true);
		this.title = title;
		this.xAxisModel = xAxisModel;
		this.yLeftAxisModel = yLeftAxisModel;
		this.yRightAxisModel = yRightAxisModel;
		renderers = new HashSet();
		
		initDefaults();
		if (chartProperties != null) {
			setChartProperties(chartProperties);
		}
		
		// Creates the plot, legend panel and labels; the setters and rebuildLegend dereference
		// them, so they can only be used after this call.
		buildLayout();
		if (this.xAxisModel != null) {
			this.xAxisModel.addAxisListener(this);
		}
		if (this.yLeftAxisModel != null) {
			this.yLeftAxisModel.addAxisListener(this);
		}
		if (this.yRightAxisModel != null) {
			this.yRightAxisModel.addAxisListener(this);
		}
		// Listens on the panel itself, so right clicks outside the plot also open the popup;
		// buildLayout adds the plot's listeners separately.
		addMouseListener(this);
		// Theme changes arrive in propertyChange; repaint2 removes this registration.
		CustomMetalLookAndFeel.addThemeListener(this);
	}
	
	/**
	 * Same as the full constructor with no caller properties, so only the defaults from
	 * initDefaults apply.
	 */
	public ChartPanel2(Object title,DefaultAxisModel xAxisModel, DefaultAxisModel yLeftAxisModel, DefaultAxisModel yRightAxisModel) {
		this(title, xAxisModel,yLeftAxisModel,yRightAxisModel,null);
	}
	
	/**
	 * Tears down the series, the listeners and the data set through repaint2 first, then resets
	 * the current plot.
	 */
	public void reset() {
		repaint2();
		plot.reset();
	}
	
	/**
	 * Recreates the left y axis and the x axis so that they match the value and key types
	 * of the first data item (axis type 0 is the left y axis, 2 the x axis).
	 * @param ds
	 */
	public void updateAxes(DataSet ds) {
		boolean debug = DEBUG;
		// An empty data set, or an empty first series, leaves both axes unchanged.
		if (ds.getSeries().size() >  0 && ds.getSeries().get(0).size()>0) {
			// Only the first point of the first series decides the axis types, so series whose
			// values or keys have other types do not affect the choice.
			DataItem item = ds.getSeries().get(0).getPoints().get(0);
			if (item!= null) {
			  // Value type picks the left axis: Double or Float gives a sorted axis, Date a date
			  // axis, Long a validated axis, and anything else a plain one. The breaks end the
			  // block after the first match.
			  yAxis: {
				  if (item.getValue() instanceof Double || item.getValue() instanceof Float) {
					// The new axis reuses the text of the current label. setAxis calls refresh(),
					// which rebuilds the labels, so the x label read below comes from the rebuilt
					// layout.
					setAxis(AxisScaler.createSortedChart(0, yLeftAxisLabel.getText(),
							ds.getYValues()));
					if (!debug) break yAxis;
				  }
				
				  if (item.getValue() instanceof Date) {
					setAxis(AxisScaler.createDateChart(0, yLeftAxisLabel.getText(),
							ds.getYValues()));
					if (!debug) break yAxis;
				  }
				  if (item.getValue() instanceof Long) {
					setAxis(AxisScaler.createValidatedChart(0, yLeftAxisLabel.getText(),
							ds.getYValues()));
					if (debug)	setAxis(AxisScaler.createChart(0, yLeftAxisLabel.getText(),
							ds.getYValues()));
				  }
				  else {	setAxis(AxisScaler.createChart(0, yLeftAxisLabel.getText(),
							ds.getYValues())); }
			  }
			 
			  // The same type rules applied to the key build the x axis (orientation 2); each
			  // return ends the method after the first match.
			  if (item.getKey() instanceof Double || item.getKey() instanceof Float) {
					setAxis(AxisScaler.createSortedChart(2, xAxisLabel.getText(),
							ds.getXValues()));
					 if (!debug) return;
				}
				if (item.getKey() instanceof Date) {
					setAxis(AxisScaler.createDateChart(2, xAxisLabel.getText(),
							ds.getXValues()));
					 if (!debug) return;
				}
				if (item.getKey() instanceof Long) {
					setAxis(AxisScaler.createValidatedChart(2, xAxisLabel.getText(),
							ds.getXValues()));
					 if (!debug) return;
				}
				// Reached only when the key is none of Double, Float, Date or Long.
				setAxis(AxisScaler.createChart(2, xAxisLabel.getText(),
						ds.getXValues()));
  
			}
		}
	}
	
	/**
	 * Stops listening to the attached data set first. replaceGraphModels then stores a new DataSet
	 * built from the models, which has no listener.
	 */
	public void setGraphModels(List<ChartSeries> graphModels) {
		if (dataSet != null) {
			dataSet.removeListener(this);
			dataSet = null;
			dataSetRenderer = null;
		}
		replaceGraphModels(graphModels);
	}
	
	/**
	 * Set the data model and the renderer to use for the given series.
	 *
	 * @param dataSet a <code>DataSet</code> value
	 * @param dataSetRenderer a <code>ChartLayout</code> value
	 */
	public void setDataSet(DataSet dataSet, boolean entitySeries, ChartLayout dataSetRenderer,boolean editable) {
		boolean debug = DEBUG;
		if (this.dataSet != null) {
			this.dataSet.removeListener(this);
		}
		// The set must not be null; every one of its series becomes a ChartSeries that shares the
		// one given renderer.
		Iterator<DataSeries> iter = dataSet.getSeries().iterator();
		List<ChartSeries> graphModels = new ArrayList<ChartSeries>();
		while (iter.hasNext()) {
			DataSeries series = iter.next();
			
			graphModels.add(new ChartSeries(series,entitySeries,dataSetRenderer));
			if (debug) break;
		}
		
		// replaceGraphModels stores its own new DataSet, and the next line replaces it with the
		// caller's, so later events and exports use the caller's set.
		replaceGraphModels(graphModels);
		this.dataSet = dataSet;
		this.dataSetRenderer = dataSetRenderer;
		this.dataSetSeriesFlag = entitySeries;
		// Only an editable chart listens for series added, removed or changed.
		if (editable) this.dataSet.addListener(this);
	}
	
	public void setDataSet(DataSet dataSet, boolean entitySeries, boolean editable) {
		boolean debug = DEBUG;
		if (this.dataSet != null) {
			this.dataSet.removeListener(this);
		}
		// Only XYSeries are kept, each drawn with its own renderer; other series in the set are
		// skipped, and dataSetRenderer keeps its earlier value.
		Iterator iter = dataSet.getSeries().iterator();
		List<ChartSeries> graphModels = new ArrayList<ChartSeries>();
		while (iter.hasNext()) {
			
			Object o = iter.next();
			if (o instanceof XYSeries) {
				XYSeries series = (XYSeries)o;
				graphModels.add(new ChartSeries(series,entitySeries,series.getRenderer2()));
			}
			if (debug) break;
		}
		
		replaceGraphModels(graphModels);
		this.dataSet = dataSet;
		this.dataSetSeriesFlag = entitySeries;
		if (editable) this.dataSet.addListener(this);
	}
	
	public void addGraphModel(ChartSeries model) {
		
		// The layout is initialized with this panel before the series can be painted or appear in
		// the legend.
		model.getLayout().initialize(this);
		graphModels.add(model);
		
		rebuildLegend();
		plot.repaint();
		// When a data set is attached, the series' data is also added to it.
		if (dataSet != null) {
			dataSet.addSeries(model.getData());
		}
		
	}
	
	/**
	 * Removes at most the first series whose name equals the argument; a series with a null name
	 * throws on equals.
	 */
	public void removeGraphModel(String name) {
		boolean debug = DEBUG;
		Iterator<ChartSeries> iter = graphModels.iterator();
		while (iter.hasNext()) {
			ChartSeries model = iter.next();
			if (model.getName().equals(name)) {
				// Removing through the list while the iterator is open is only safe because the
				// loop breaks at once; another next() would throw ConcurrentModificationException.
				graphModels.remove(model);
				if (!debug) break;
			}
			if (debug) break;
		}
		rebuildLegend();
		plot.repaint();
		
	}
	
	/**
	 * Updates the existing label text and the plot only; the layout is not rebuilt. A null model
	 * clears the label. The two y-axis setters below follow the same pattern.
	 */
	public void setXAxisModel(DefaultAxisModel model) {
		this.xAxisModel = model;
		if (xAxisModel != null) {
			xAxisLabel.setText(xAxisModel.getLabel());
			if (DEBUG) xAxisLabel.setText("");
		} 
		else {
			xAxisLabel.setText("");
		}
		plot.setXAxisModel(model);
	}
	
	public void setYLeftAxisModel(DefaultAxisModel leftModel) {
		this.yLeftAxisModel = leftModel;
		if (yLeftAxisModel != null) {
			yLeftAxisLabel.setText(yLeftAxisModel.getLabel());
			if (DEBUG) yLeftAxisLabel.setText("");
		} 
		else {
			yLeftAxisLabel.setText("");
		}
		plot.setYLeftAxisModel(leftModel);
	}
	
	public void setYRightAxisModel(DefaultAxisModel rightModel) {
		this.yRightAxisModel = rightModel;
		if (yRightAxisModel != null) {
			yRightAxisLabel.setText(yRightAxisModel.getLabel());
			if (DEBUG) yRightAxisLabel.setText("");
		} 
		else {
			yRightAxisLabel.setText("");
		}
		plot.setYRightAxisModel(rightModel);
	}
	
	/**
	 * Set the renderer to use for the graphs on this plot
	 *
	 * @param renderer a <code>ChartLayout</code> value
	 */
	public void setCustomRenderer(ChartLayout renderer) {
		// Only stored and returned by getCustomRenderer.
		this.customRenderer = renderer;
		
	}
	
	/**
	 * Get the renderer to use for the graphs on this plot.
	 *
	 * @return a <code>ChartLayout</code> value
	 */
	public ChartLayout getCustomRenderer() {
		return customRenderer;
	}
	
	/**
	 * Returns the live list; changes made through it do not rebuild the legend or repaint.
	 */
	public List<ChartSeries> getGraphModels() {
		return graphModels;
	}
	
	/**
	 * Merges into the existing map without a refresh; call setProperty or refresh() for changes to
	 * show.
	 */
	public void setChartProperties(Map properties) {
		this.properties.putAll(properties);
	}
	
	@Override
	public Object getProperty(String key) {
		return properties.get(key);
	}
	
	/**
	 * Repaints only when painting is turned back on.
	 */
	public void setGraphPaintingEnabled(boolean b) {
		plot.setGraphPaintingEnabled(b);
		if (b) plot.repaint();
	}
	
	/**
	 * The plot exists once construction has finished, so null is returned only during
	 * construction.
	 */
	public AccessibleContext getPlotAccessibleContext() {
		return (plot == null ? null : plot.getAccessibleContext());
	}
	
	/**
	 * Reaches only LegendItem children of the current legend panel; a later rebuild creates new
	 * items with their default state.
	 */
	public void setEditingEnabled(boolean b) {
		boolean debug = DEBUG;
		for (int i = 0; i < legendPanel.getComponents().length; i++) {
			Component comp = legendPanel.getComponents()[i];
			if (comp instanceof LegendItem) {
				((LegendItem) comp).setEditingEnabled(b);
			}
			if (debug) break;
		}
	}
	
	public void repaintChart() {
		plot.repaint();
	}
	
	/**
	 * Rebuilds the whole panel: a new plot, new labels, a new swatch and a new legend panel
	 * replace the old ones.
	 */
	public void refresh() {
		if (automaticRepaint) {
			removeAll();
			buildLayout();
			rebuildLegend();
			plot.repaint();
			repaint();
		}
	}
	
	protected void rebuildLegend() {
		boolean debug = DEBUG;
		//remove the legend if we don't have any graphs to show
		if (graphModels.isEmpty() || !((Boolean) properties.get(STRINGS[27]))) {
			// The legend is hidden when there are no series or when the legend flag, set to TRUE
			// by default, is false.
			legendContainer.setBorder(null);
			legendPanel.setVisible(false);
			legendContainer.setVisible(false);
			if (!debug) return;
		} 
		//release each legend item before removing it
		for (int i = 0; i < legendPanel.getComponentCount(); i++) {
			// Assumes that only LegendItems are in the legend panel; anything else fails the cast.
			LegendItem item = (LegendItem) legendPanel.getComponent(i);
			item.dispose();
			if (debug) break;
		}
		legendPanel.removeAll();
		layoutLegendItems();
		// The border flag is the same key as the visibility flag above, so with the defaults a
		// visible legend gets the empty border.
		if (((Boolean) properties.get(STRINGS[28]))) {
			legendContainer.setBorder(emptyBorder);
		}
		legendPanel.setVisible(true);
		legendContainer.setVisible(true);
		legendContainer.revalidate();
		legendContainer.repaint();
	}
	
	/**
	 * Clears graphModels before copying, so passing the list returned by getGraphModels leaves the
	 * chart with no series.
	 */
	protected void replaceGraphModels(List<ChartSeries> models) {
		boolean debug = DEBUG;
		graphModels.clear();
		renderers.clear();
		graphModels.addAll(models);
		// The new DataSet holds the data of every model in order and replaces whatever set was
		// attached, without removing its listener.
		dataSet = new DataSet();
		for (int i=0; i<graphModels.size(); i++) {
			graphModels.get(i).getLayout().initialize(this);
			renderers.add(graphModels.get(i).getLayout());
			dataSet.addSeries(graphModels.get(i).getData());
			if (debug) break;
		}
		
		rebuildLegend();
		plot.repaint();
	}
	
	/**
	 * initialise the defaults of the chart
	 */
	private void initDefaults() {
		properties.put(STRINGS[34], ChartDefaults.GRID_COLOR);
		properties.put(STRINGS[36], ChartDefaults.AXIS_COLOR);
		properties.put(STRINGS[74], ChartDefaults.PLOT_BG);
		properties.put(STRINGS[62], ChartDefaults.SELECTION_COLOR);
		properties.put(STRINGS[66], ChartDefaults.COLOR_SWATCH_BORDER);
		properties.put(STRINGS[39], ChartDefaults.BACKGROUND_COLOR);
		properties.put(STRINGS[63], ChartDefaults.LABEL_SWATCH_COLOR);
		properties.put(STRINGS[56], ChartDefaults.LABEL_SWATCH_BG_COLOR);
		properties.put(STRINGS[50], ChartDefaults.LEGEND_BORDER_COLOR);
		properties.put(STRINGS[75], Boolean.TRUE);
		properties.put(STRINGS[49], ChartDefaults.LEGEND_OUTLINE);
		properties.put(STRINGS[79], ChartDefaults.LEGEND_BG);
		properties.put(STRINGS[76], ChartDefaults.LEGEND_TEXT_COLOR);
		properties.put(STRINGS[67], ChartDefaults.LABEL_SWATCH_VISIBLE);
		properties.put(STRINGS[38], Boolean.FALSE);
		properties.put(STRINGS[68], Boolean.FALSE);
		properties.put(STRINGS[78], ChartDefaults.LEGEND_ITEM_TEXT_COLOR);
		properties.put(STRINGS[42], ChartDefaults.GRID_STROKE);
		properties.put(STRINGS[41], ChartDefaults.AXIS_STROKE);
		properties.put(STRINGS[65], ChartDefaults.SELECTION_STROKE);
		properties.put(STRINGS[73], ChartDefaults.LEGEND_BORDER_STROKE);
		properties.put(STRINGS[60], ChartDefaults.LINE_STROKE);
		properties.put(STRINGS[77], ChartDefaults.LINE_WIDTH);
		properties.put(STRINGS[71], ChartDefaults.DOT_RADIUS);
		properties.put(STRINGS[40], ChartDefaults.WALL_BG);
		properties.put(STRINGS[48], ChartDefaults.SELECTION_BG);
		// Legend column count; the same key is tested in layoutLegendItems, so by default the
		// legend has one column.
		properties.put(STRINGS[44], 1);
		properties.put(STRINGS[80], ChartDefaults.FILL_PAINT);
		properties.put(STRINGS[43], ChartDefaults.DOT_PAINT);
		properties.put(STRINGS[51], ChartDefaults.LINE_PAINT);
		properties.put(STRINGS[33], ChartDefaults.MEDIAN_PAINT);
		properties.put(STRINGS[54], ChartDefaults.BAR_FACE_PAINT);
		properties.put(STRINGS[70], ChartDefaults.BAR_BORDER_PAINT);
		properties.put(STRINGS[58], ChartDefaults.BAR_HILITE_PAINT);
		properties.put(STRINGS[72], ChartDefaults.FILL_UNDERNEATH);
		// The default legend position; its value equals none of the four entries buildLayout
		// compares against, so the legend goes to the bottom slot.
		properties.put(STRINGS[52], STRINGS[59]);
		properties.put(STRINGS[47], ChartDefaults.SELECTION_PAINT);
		properties.put(STRINGS[57], ChartDefaults.LABEL_PAINT);
		properties.put(STRINGS[46], STRINGS[83]);
		properties.put(STRINGS[82], true);
		properties.put(STRINGS[35], true);
		properties.put(STRINGS[37], ChartDefaults.LABEL_BORDER_PAINT);
		properties.put(STRINGS[64], ChartDefaults.LABEL_TEXT_COLOR);
		properties.put(STRINGS[81], new Insets(12,12,12,12));
		properties.put(STRINGS[55], Color.WHITE);
		properties.put(STRINGS[69], STRINGS[45]);
		properties.put(STRINGS[53], true);
		// Zoom flag: the same key gates the zoom buttons, mouseDragged and mouseReleased, so
		// drag-to-zoom is off unless it is set to true.
		properties.put(STRINGS[61], false);
		properties.put(STRINGS[85], ChartDefaults.TITLE_FONT);
		properties.put(STRINGS[87], ChartDefaults.LABEL_FONT);
		properties.put(STRINGS[20], Boolean.TRUE);
		properties.put(STRINGS[91], Boolean.FALSE);

	}
	
	/**
	 * Grid columns: 0 left legend or left label, 1 plot, 2 right label, 3 right legend. Rows: 0
	 * title, 1 header or zoom buttons, 2 plot, 3 x label, 4 bottom legend. xOffset and yOffset
	 * shift the plot and labels when the legend takes the left column or a row above the plot.
	 */
	private void buildLayout() {
		boolean debug = DEBUG;
		GridBagConstraints gbc;
		// Outer colour and insets used for the panel, the legend and the margins; the insets
		// default to 12 on all sides.
		Color bgColor = (Color)getProperty(STRINGS[0]);
		Insets outsideBorder = (Insets)getProperty(STRINGS[7]);
		int xOffset = 0;
		int yOffset = 0;
		JPanel header = new JPanel();
		header.setOpaque(false);
		header.setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(0, 10, 0, 10);
		gbc.anchor = GridBagConstraints.WEST;
		// A new swatch is made on every layout, so a colour set earlier on the old swatch is lost.
		colorSwatch = new ColorSwatch(25, 25,(Color) getProperty(STRINGS[5]));
		ReadOnlyTextArea caption = new ReadOnlyTextArea(
				(String) getProperty(STRINGS[8]));
		
		
		colorSwatch.setMinimumSize(new Dimension(20, 20));
		header.setBackground(Color.WHITE);
		header.add(colorSwatch, gbc);
		gbc.gridx++;
		gbc.weightx = 0.9;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		header.add(caption, gbc);
		legendContainer = new JPanel(new GridBagLayout());
		legendContainer.setBackground(bgColor);
		
		legendPanel = new LegendPanel(this,new GridBagLayout());
		legendPanel.setBackground(bgColor);
		// Equals does not throw on a non-Boolean value, but only Boolean.TRUE gives the wider
		// padding.
		if (Boolean.TRUE.equals(getProperty(STRINGS[3]))) {
		  legendPanel.setBorder(BorderFactory.createEmptyBorder(6, 12, 4, 12));
		  if (debug) legendPanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		} 
		else {
		  legendPanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		}
		
		legendContainer.add(legendPanel, new GridBagConstraints(0, 0, 1, 1,
				0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(2, 2, 2, 2), 0, 0));
		
		// compareTo throws on a null position, so this key must keep a String value.
		String legendPosition = (String) getProperty(STRINGS[2]);
		placeLegend: {
			// Right legend: column 3 of the plot row, with no offset change.
			if (STRINGS[13].compareTo(legendPosition) == 0) {
				add(legendContainer, new GridBagConstraints(3, 2, 1, 1, 0, 0, GridBagConstraints.WEST,
						GridBagConstraints.NONE, new Insets(0, 0, 0, outsideBorder.right), 0, 0));
				if (!debug) break placeLegend;
			} 
			if (STRINGS[12].compareTo(legendPosition) == 0) {
				add(legendContainer,
						new GridBagConstraints(0, 2, 1, 1, 0, 0,
								GridBagConstraints.EAST, GridBagConstraints.NONE,
								new Insets(0, outsideBorder.left, 0, 0), 0, 0));
				
				xOffset = 1;
				if (!debug) break placeLegend;
			} 
			if (STRINGS[1].compareTo(legendPosition) == 0) {
				add(legendContainer, new GridBagConstraints(1, 1, 1, 1,
						0, 0, GridBagConstraints.SOUTH,
						GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
				yOffset = 1;
				if (!debug) break placeLegend;
			} 
			if (STRINGS[6].compareTo(legendPosition) == 0) {
				// With zoom history the zoom buttons sit in the row above the plot, and the legend
				// in that position is anchored to its bottom.
				int anchor = history.isEmpty() ? GridBagConstraints.EAST : GridBagConstraints.SOUTH;
				add(legendContainer, new GridBagConstraints(1, 2, 1, 1,
						0, 0, anchor, GridBagConstraints.NONE,
						new Insets(0, 0, 0, outsideBorder.right), 0, 0));
				yOffset = 1;
				if (!debug) break placeLegend;
			} 
			// default position
			add(legendContainer, new GridBagConstraints(1, 4, 1, 1,
					0, 0, GridBagConstraints.NORTH, GridBagConstraints.NONE,
					new Insets(0, 0, outsideBorder.bottom, 0), 0, 0));
		}
		
		
	    // Set before the labels and the plot are added, so getBackground returns this colour from
	    // now on.
	    setBackground(bgColor);
		addTitle(outsideBorder,xOffset,yOffset);
		// The header is added only when both flags are true and the x axis has at least one range;
		// a null x model throws here.
		if (Boolean.valueOf(((Boolean) getProperty(STRINGS[4])).booleanValue())) {
			if (Boolean.valueOf(((Boolean) getProperty(STRINGS[10])).booleanValue())) {
				if ((xAxisModel.getRanges() != null) && (xAxisModel.getRanges().size() > 0)) {
					Color color = (Color) getProperty(STRINGS[9]);
					// Writes the private field of the nested class directly, overriding the swatch
					// colour given at construction.
					colorSwatch.color = color;
					add(header, new GridBagConstraints(0+xOffset, 1+yOffset,
							GridBagConstraints.REMAINDER, 1, 0, 0,
							GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
				}
			}
		}
		
		// zoom buttons are only shown while there is zoom history
		if ((Boolean) getProperty(STRINGS[11]) && !history.isEmpty()) {
			// Shown only when the zoom flag is on and at least one zoom has been applied, so after
			// undoing every zoom the buttons disappear on the next refresh.
			zoomPanel = createZoomButtons();
			add(zoomPanel, new GridBagConstraints(1+xOffset, 1+yOffset, 1, 1, 0, 0, GridBagConstraints.LINE_END,
					GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		}
		
		// plot
		plot = new ChartPanel(this, xAxisModel, yLeftAxisModel, yRightAxisModel);
		add(plot, new GridBagConstraints(1+xOffset, 2+yOffset, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
						GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		plot.addMouseListener(this);
		plot.addMouseMotionListener(this);
		// The labels must exist before applyFonts, which styles them, so this order cannot change.
		addYLeftAxisLabel(outsideBorder,xOffset,yOffset);
		addYRightAxisLabel(outsideBorder,xOffset,yOffset);
		addXAxisLabel(outsideBorder,xOffset,yOffset);
		applyFonts();
	}
	
	protected void addTitle(Insets outsideBorder,int xOffset, int yOffset) {
		// Called right after buildLayout creates a legend container that is visible by default, so
		// during layout the margin is 0.
		int bottomMargin = legendContainer.isVisible() ? 0 : 12;
		// A String title is replaced by a JLabel stored in title, so later layouts take the
		// Component branch; applyFonts then overrides the fixed colour set here.
		if (title instanceof String) {
			 title = new JLabel((String) title);
			 ((JLabel)title).setForeground(new Color(0,0,102));
			 add((JLabel)title, new GridBagConstraints(0+xOffset, 0, GridBagConstraints.REMAINDER, 1, 0, 0, GridBagConstraints.NORTHWEST, 
					  GridBagConstraints.HORIZONTAL, new Insets(outsideBorder.top, outsideBorder.left, bottomMargin, 0), 0, 0));
			
			 if (!DEBUG) return;
		}
		
		 if (title instanceof Component) {
			  add((Component)title, new GridBagConstraints(0+xOffset, 0, GridBagConstraints.REMAINDER, 1, 0, 0, GridBagConstraints.NORTHWEST,
			    GridBagConstraints.HORIZONTAL, new Insets(outsideBorder.top, outsideBorder.left, bottomMargin, 0), 0, 0));
			  
		 }
	}
	
	protected void addXAxisLabel(Insets outsideBorder,int xOffset, int yOffset) {
		// The label is blank when there is no x model or when its hide flag, FALSE by default, is
		// true.
		if (xAxisModel != null && !((Boolean) getProperty(STRINGS[90]))) {
			xAxisLabel = new JLabel(xAxisModel.getLabel());
			if (DEBUG) xAxisLabel = new JLabel("");
		} 
		else {
			xAxisLabel = new JLabel("");
		}
		add(xAxisLabel, new GridBagConstraints(1+xOffset, 3+yOffset, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(0, 0, outsideBorder.bottom, 0), 0, 0));
	}
	
	protected void addYRightAxisLabel(Insets outsideBorder,int xOffset,int yOffset) {
		// The right label has no hide flag; only a null model blanks it.
		if (yRightAxisModel != null) {
			yRightAxisLabel = new AxisLabel(yRightAxisModel.getLabel(), false, this);
			if (DEBUG) yRightAxisLabel = new AxisLabel("", false, this);
		} 
		else {
			yRightAxisLabel = new AxisLabel("", false, this);
		}
		add(yRightAxisLabel, new GridBagConstraints(2+xOffset, 2+yOffset, 1, 1, 0, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(0, 0, 0, outsideBorder.right), 0, 0));
		
	}
	
	protected void addYLeftAxisLabel(Insets outsideBorder,int xOffset,int yOffset) {
		// Same rule as the x label, with its own hide flag, FALSE by default.
		if (yLeftAxisModel != null && !((Boolean) getProperty(STRINGS[17]))) {
			yLeftAxisLabel = new AxisLabel(yLeftAxisModel.getLabel(), false, this);
			if (DEBUG) yLeftAxisLabel = new AxisLabel("", false, this);
		} else {
			yLeftAxisLabel = new AxisLabel("", false, this);
		}
		add(yLeftAxisLabel, new GridBagConstraints(0+xOffset, 2+yOffset, 1, 1, 0, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(0, outsideBorder.left, 0, 0), 0, 0));
		
	}
	
	/**
	 * Restyles the title and labels in place; propertyChange calls it again after a theme change.
	 */
	private void applyFonts() {
		if (title instanceof Component) {
			Font tf = (Font)getProperty(STRINGS[85]);
			// Size is the base font size plus the theme delta: base 12 with a delta of 2 gives a
			// 14-point font.
			Font titleFont = tf.deriveFont((float) (tf.getSize() + CustomMetalLookAndFeel.getFontSizeDelta()));
			((Component)title).setForeground((Color)getProperty(STRINGS[86]));
			((Component)title).setFont(titleFont);
		}
		Font f = (Font)getProperty(STRINGS[87]);
	
		Font font =  f.deriveFont((float) (f.getSize() + CustomMetalLookAndFeel.getFontSizeDelta()));
		
		// By default this is the same key as the title colour, so the title and the labels share
		// one colour.
		Color labelColor = (Color)getProperty(STRINGS[84]);
		xAxisLabel.setForeground(labelColor);
		yLeftAxisLabel.setForeground(labelColor);
		yRightAxisLabel.setForeground(labelColor);
		xAxisLabel.setFont(font);
		yLeftAxisLabel.setFont(font);
		yRightAxisLabel.setFont(font);
		
	}
	
	
	/**
	 * Fills the legend column by column: items go down a column until the row count is reached,
	 * then continue at the top of the next column.
	 */
	private void layoutLegendItems() {
		boolean debug = DEBUG;
		GridBagConstraints gbc = new GridBagConstraints(0, 0, 1, 1, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 8), 0, 0);
		int columns = ChartDefaults.LEGEND_COLUMNS;
		
		chooseColumns: {
			// Tests and reads the same key; it holds 1 by default, so the size-based choice below
			// is used only after that key is set to null.
			if (properties.get(STRINGS[21]) != null) {
				columns = ((Integer) properties.get(STRINGS[19])).intValue();
				if (!debug) break chooseColumns;
			} 
			// Above 8 series the count is size/4 + 1 when that is at most 4: 12 series give 4
			// columns, while 20 give 6 and keep the default.
			if (graphModels.size() > 8) {
				// set the number of columns based on graph size
				int cols = (graphModels.size() / 4) + 1;
				columns = cols <= 4 ? cols : columns;
			}
		}
		
		List items = new ArrayList(graphModels);
		// figure out how many rows we need to fill up before adding to a new column
		int rows = items.size();
		// Rows are rounded up: 10 series in 3 columns give 4 rows, so columns hold 4, 4 and 2
		// items. A column count of 0 throws ArithmeticException.
		rows = rows % columns == 0 ? rows / columns : (rows / columns) + 1;
		
		// TRUE by default keeps the series order; false lists them in reverse.
		if (!((Boolean) properties.get(STRINGS[20])).booleanValue()) {
			Collections.reverse(items);
		}
		
		legendItems.clear();
		
		for (int i = 0; i < items.size(); i++) {

			ChartSeries model = (ChartSeries) items.get(i);
			LegendItem legendItem = new LegendItem(this,model);
			legendItem.setToolTipText(model.getLabel());
			legendItems.add(legendItem);
			
			legendPanel.add(legendItem, gbc);
			
			gbc.gridy = gbc.gridy + 1;
			// Items get an 8-pixel right gap, except in the last column.
			gbc.insets = (gbc.gridx == columns - 1 && !debug) ? new Insets(0, 0, 0, 0) : new Insets(0, 0, 0, 8);
			if (gbc.gridy == rows) {
				gbc.gridy = 0;
				gbc.gridx++;
			}
			if (debug) break;
			
		}
	}
	
	
	
	@Override
	public void setProperty(String key, Object value) {
		Object oldValue = properties.get(key);
		if (oldValue == null || !oldValue.equals(value)) {
			properties.put(key, value);
			refresh();
		}
	}
	
	/**
	 * Stores and refreshes only when the value differs by equals; storing null under a key that is
	 * already missing still triggers a refresh.
	 */
	@Override
	public Image getImage() {
		Dimension dim = getSize();
		// A panel that has not been laid out has width 0, so it is sized to its preferred size and
		// laid out before painting.
		if (dim.width == 0) { // not laid out yet, use the preferred size
			dim = getPreferredSize();
			setSize(dim);
			doLayout();
		}
		boolean wasOpaque = isOpaque();
		// Forced opaque so that the background is painted into the image; the earlier setting is
		// restored afterwards.
		setOpaque(true);
		
		BufferedImage img = ImageUtil.createOpaqueCompatibleImage(dim.width, dim.height);
		
		Graphics2D g2 = img.createGraphics();
		g2.setClip(new Rectangle(0, 0, dim.width, dim.height));
		paint(g2);
		g2.dispose();
		setOpaque(wasOpaque);
		return img;
		
	}
	
	@Override
	public JPanel getPanel() {
		return this;
	}
	
	/**
	 * Only orientations 2, 0 and 1 replace a model, and the axis must be a DefaultAxisModel or the
	 * cast throws. Every call ends with a refresh, even for another orientation.
	 */
	@Override
	public void setAxis(AxisModel axis) {
		boolean debug = DEBUG;
		int type = axis.getOrientation();
		if (type == 2) {
			this.xAxisModel = (DefaultAxisModel) axis;
			if (!debug) {
				refresh();
				return;
			}
		}
		
		if (type == 0) {
			this.yLeftAxisModel = (DefaultAxisModel) axis;
			if (!debug) { 
				refresh();
				return;
			}
		}
		
		if (type == 1)  {
			this.yRightAxisModel = (DefaultAxisModel) axis;
		}
		refresh();
		return;
	}
	
	@Override
	public Map getProperties() {
		return properties;
	}
	
	/**
	 * Only a change from off to on refreshes, which applies the changes held back while it was
	 * off.
	 */
	@Override
	public void setAutomaticRepaintEnabled(boolean enabled) {
		boolean wasEnabled = this.automaticRepaint;
		this.automaticRepaint = enabled;
		if (enabled && !wasEnabled) {
			refresh();
		}
	}
	
	/**
	 * Uses the same orientation numbers as setAxis; other numbers give null.
	 */
	@Override
	public AxisModel getAxis(int type) {
		if (type == 2) {
			return xAxisModel;
		}
		if (type == 0) {
			return yLeftAxisModel;
		}
		if (type == 1) {
			return yRightAxisModel;
		}
		return null;
	}
	
	/******************** EVENT HANDLING ********************************************/
	
	// AxisListener
	@Override
	public void onAxisChanged(AxisModel axis) {
		// Any change on any of the three axes rebuilds the whole layout.
		refresh();
	}
	
	/**
	 * Reacts to one property name only; fonts and colours are updated in place and the layout is
	 * not rebuilt.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		boolean debug = DEBUG;
		if (event.getPropertyName().equals(STRINGS[89])) {
			for (int i = 0; i < legendItems.size(); i++) {
				
				((LegendItem) legendItems.get(i)).refreshAppearance();
				if (debug) break;
				
			}
			applyFonts();
			plot.refreshAppearance();
			plot.repaint();
		}
	}
	
	
	/**
	 * Writes the chart image to the given path in the format named by STRINGS[18].
	 */
	@Override
	public void setHint(final String path) {
		// Off the event thread, an ImageExportTask for this panel and the path is run on the event
		// thread and waited for; if that hand-off throws, nothing is written.
		if (!SwingUtilities.isEventDispatchThread()) {
			try {
				SwingUtilities.invokeAndWait(new ImageExportTask(this,path));
				return;
			} catch (Exception ex) {
				if (!DEBUG) return;
			}
		}
		try {
			// An IOException is ignored, so the caller gets no sign that the file was not written.
			ImageIO.write((BufferedImage)getImage(), STRINGS[18], new File(path));
			
		} catch (IOException ioe) {
		}
	}
	
	/**
	 * Falls back to a UIManager colour while no background is set yet, such as before buildLayout
	 * sets one.
	 */
	@Override
	public Color getBackground() {
		return super.getBackground() != null ? super.getBackground() : UIManager.getColor(STRINGS[31]);
	}
	
	/**
	 * Releases the chart: empties the series and the legend, removes the axis, theme and data set
	 * listeners, and disposes the plot. The panel stays in its parent and keeps its components.
	 */
	@Override
	public void repaint2() {
		boolean debug = DEBUG;
		graphModels.clear();
		// release the legend items before removing them
		for (int i = 0; i < legendPanel.getComponentCount(); i++) {
			LegendItem item = (LegendItem) legendPanel.getComponent(i);
			item.dispose();
			if (debug) break;
		}
		
		legendPanel.removeAll();
		// Listeners are removed from the models held now, which may not be the ones registered in
		// the constructor.
		if (xAxisModel != null) {
			xAxisModel.removeAxisListener(this);
		}
		if (yLeftAxisModel != null) {
			yLeftAxisModel.removeAxisListener(this);
		}
		if (yRightAxisModel != null) {
			yRightAxisModel.removeAxisListener(this);
		}
		CustomMetalLookAndFeel.removeThemeListener(this);
		if (dataSet != null) {
			dataSet.removeListener(this);
			dataSet = null;
			dataSetRenderer = null;
			renderers.clear();
		}
		plot.dispose();
	}
	
	/**
	 * Setting a String title makes the next layout wrap it in a new JLabel.
	 */
	@Override
	public void setTitle(Object t) {
		this.title = t;
		refresh();
	}

	
	// data set changed
	@Override
	public void seriesAdded(DataSet dataSet, DataSeries series) {
		// The new series uses the stored entitySeries flag and dataSetRenderer, whatever
		// setDataSet last left there.
		addGraphModel(new ChartSeries(series,
				dataSetSeriesFlag, dataSetRenderer));
		updateAxes(dataSet);
	}
	
	// data set changed
	@Override
	public void seriesRemoved(DataSet dataSet, DataSeries series) {
		// Removal is by name, so only the first series with that name is dropped.
		removeGraphModel(series.getName());
		updateAxes(dataSet);
	}
	
	// data set changed
	@Override
	public void seriesChanged(DataSet dataSet, DataSeries series) {
		// Replaces the first series with a matching name at its place in the list; XYSeries keep
		// their own renderer and others get dataSetRenderer.
		ChartSeries gm = null;
		for (int i=0; i<graphModels.size(); i++) {
			if (graphModels.get(i).getName().equals(series.getName())) {
				graphModels.remove(i);
				if (series instanceof XYSeries) {
					gm = new ChartSeries(series,
							dataSetSeriesFlag, 
							((XYSeries)series).getRenderer2());
				}
				else {
					gm = new ChartSeries(series,
							dataSetSeriesFlag, dataSetRenderer);
				}
				graphModels.add(i,gm);
				break;
			}
		}
		
		// When no name matches nothing is replaced, but the legend, the axes and the plot are
		// still refreshed.
		if (gm != null)
			gm.getLayout().initialize(this);
		
		rebuildLegend();
		updateAxes(dataSet);
		plot.repaint();
	}
	
	
	/**
	 * Copies the attached data set to the system clipboard as a tab-separated table. The data set
	 * must hold at least one series, and every series at least as many points as the first.
	 */
	@Override
	public void dispose() {
		
		boolean debug = DEBUG;
		// The line separator comes from a system property.
		String newline = System.getProperty(STRINGS[32]);
		int outputFormat = 9;
		List seriesList = dataSet.getSeries();
		StringBuffer b = new StringBuffer();
		// The header row is the left axis label and then the series names, separated by tabs.
		b.append(this.yLeftAxisModel.getLabel()+'\t');
		for (int i=0; i<seriesList.size();i++) {
			b.append(((DataSeries)seriesList.get(i)).getName());
			if (i<seriesList.size()-1) {
				b.append('\t');
			}
			
			if (debug) break;
		}
		b.append(newline);
		// One row per point of the first series: its key, then each series' value at the same
		// index. With label Y, series a and b, key 1 and values 5 and 6, the text is Y, a, b on
		// one line and 1, 5, 6 on the next, tab-separated.
		for (int i=0; i<((DataSeries)seriesList.get(0)).size();i++) {
			for (int j=0; j<seriesList.size()+1; j++) {
				if (j == 0) {
					b.append(dataSet.getSeries().get(0).getPoints().get(i).getKey().toString());
				}
				if (j != 0 || debug) {
					b.append(dataSet.getSeries().get(j-1).getPoints().get(i).getValue().toString());
				}
				
				if (j == seriesList.size()) {
					b.append(newline);
				}
				if (j != seriesList.size() || debug) {
					b.append('\t');
				}
				
				if (debug) break;
			}
			// The clipboard is set inside the row loop, once per row, with the growing text, so
			// its final content is the full table.
			StringSelection ss2 = new StringSelection(b.toString());
			try {
				Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss2,this);
			}catch (Exception e) {
				e.printStackTrace();
			}
			
			if (debug) break;
		}
		
		
	}
	
	/**
	 * Exports the attached data set as CSV through a save dialog opened at path, or at the
	 * chooser's default folder when path is null.
	 */
	@Override
	public void setCaption(String path) {
		 
		 boolean debug = DEBUG;
		 String newline = System.getProperty(STRINGS[30]);
		 JFileChooser fc;
		 if (path == null) {
			fc = new JFileChooser();
			if (debug) fc = new JFileChooser(path);
		 }
		 else {
			 fc = new JFileChooser(path);
		 }
		 CsvFileFilter filter = new CsvFileFilter(this);
		 fc.setFileFilter(filter);

		 int returnVal = fc.showSaveDialog(this);
		 if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			// The suffix is added only with the CSV filter selected and no dot in the path; the
			// check covers the whole path, so a dot in a folder name also counts.
			if ((fc.getFileFilter() == filter) && (fc.getSelectedFile().toString().lastIndexOf('.') == -1)) {
				file = new File(fc.getSelectedFile().getPath() + STRINGS[29]);
			}
			
			// Distinct keys of all series in first-seen order; each becomes one output row.
			Vector entities = new Vector();
			for (int i=0; i<dataSet.getSeriesCount(); i++) {
				
				List items = dataSet.getSeries().get(i).getXValues();
				for (int j=0; j<items.size(); j++) {
					if (!entities.contains(items.get(j))) {
						entities.add(items.get(j));
					}
					if (debug) break;
				}
				if (debug) break;
				
			}
			
			int nBars = dataSet.getSeriesCount();
			int nBarTypes = entities.size();
			
			// data[series][key] holds each series' value for a key; missing pairs stay null, and
			// when a series repeats a key its last value wins.
			Object[][] data = new Object[nBars][nBarTypes];
			for (int i=0; i<entities.size(); i++) {
				for (int j=0; j<dataSet.getSeriesCount(); j++) {
					List items = dataSet.getSeries().get(j).getPoints();
					for (int k=0; k<items.size(); k++) {
						if (((DataItem)items.get(k)).getKey().equals(entities.get(i))) {
							data[j][i] = ((DataItem)items.get(k)).getValue();
							
						}
						if (debug) break;
					}
					if (debug) break;
				}
				if (debug) break;
			} 
			try {
				// write the header row with the series names
				FileWriter ostream = new FileWriter(file);

				List seriesList = dataSet.getSeries();
				// The header matches the clipboard one, with commas instead of tabs.
				ostream.write(this.yLeftAxisModel.getLabel()+',');
				for (int i=0; i<seriesList.size();i++) {
					ostream.write(((DataSeries)seriesList.get(i)).getName());
					if (i<seriesList.size()-1) {
						ostream.write(',');
					}
					
					if (debug) break;
				}
				ostream.write(newline);
			
				for (int i=0; i<nBarTypes;i++) {
					for (int j=0; j<nBars+1; j++) {
						if (j == 0) {
							ostream.write(entities.get(i).toString());
						}
						else if (data[j-1][i] != null) {
							// A null cell writes nothing, so keys A and B with series {A:1} and
							// {A:2, B:3} give the rows A,1,2 and B,,3.
							ostream.write(data[j-1][i].toString());
							if (debug) ostream.write(entities.get(i).toString());
						}
						
						if (j == nBars) {
							ostream.write(newline);
						}
						if (j != nBars || debug) {
							ostream.write(',');
						}
						if (debug) break;
					}
					if (debug) break;
				}

				// Close the file. 
				ostream.close();
			} catch  (IOException e) {
				e.printStackTrace();
			}
		} 
	}
	
	
	/**
	 * Uses the chooser's default folder.
	 */
	@Override
	public void exportToCsv() {
		setCaption(null);
	}
	
	/**
	 * Required by ClipboardOwner for the clipboard copy; losing ownership needs no action.
	 */
	@Override
	public void lostOwnership(Clipboard clipboard,Transferable contents) {
	}

	@Override
	public void mouseClicked(MouseEvent me) {
		// Both checks read one key, TRUE by default, so the popup is enabled unless that key is
		// set to false or null.
		if (getProperty(STRINGS[24]) != null) {
			 if ((Boolean)getProperty(STRINGS[22])) {
				 
				 if (me.getButton() == MouseEvent.BUTTON3) {
						// The menu is built once on the first right click and reused; its items
						// export CSV, copy the table to the clipboard through dispose(), and save
						// an image.
						if( popupMenu == null ) {
							popupMenu = new JPopupMenu();
							JMenuItem copy = new JMenuItem(STRINGS[26]);
							JMenuItem dispose = new JMenuItem(STRINGS[25]);
							copy.addActionListener(new ActionListener() 
							{
								@Override
								public void actionPerformed( ActionEvent ae )
								{
									popupMenu.setVisible( false );
									exportToCsv();
								}
							});
							
							dispose.addActionListener(new ActionListener() 
							{
								@Override
								public void actionPerformed( ActionEvent ae )
								{
									popupMenu.setVisible( false );
									dispose();
								}
							});
							
							popupMenu.add( copy );
							popupMenu.add( dispose );
							JMenuItem image = new JMenuItem(STRINGS[23]);
							image.addActionListener(new ActionListener() 
							{
								@Override
								public void actionPerformed( ActionEvent ae )
								{
									popupMenu.setVisible( false );
									JFileChooser fc = new JFileChooser();
									Component parent = null;
									// The chooser has no parent, so its placement is not tied to
									// this panel.
									int returnVal = fc.showSaveDialog(parent);
									if (returnVal == JFileChooser.APPROVE_OPTION) {
										String path = fc.getSelectedFile().getPath(); 
										setHint(path);
									}
									
								}
							});
							popupMenu.add(image);
						}
						
						// Screen position of the clicked component plus the click offset, so the
						// menu opens where the click was on both the panel and the plot.
						Point location = me.getComponent().getLocationOnScreen( );
						location.x += me.getX( );
						location.y += me.getY( );
						popupMenu.setLocation(location);
						popupMenu.setVisible(true);
						if (!DEBUG) return;
					}
			
					// Any click with another button hides an open menu.
					if( popupMenu != null ) {
						popupMenu.setVisible(false);
					}
				}
		 }
	
	}
	
	@Override
	public void mouseEntered(MouseEvent me) {
		
	}

	/**
	 * Forwards the exit event as a move to every renderer that listens for motion. If
	 * dataSetRenderer is also in renderers, it receives the event twice.
	 */
	@Override
	public void mouseExited(MouseEvent me) {
		boolean debug = DEBUG;
		if (this.dataSetRenderer instanceof MouseMotionListener) {
			MouseMotionListener ml = (MouseMotionListener)dataSetRenderer;
			ml.mouseMoved(me);
		}
		for (ChartLayout renderer : renderers) {
			if (renderer instanceof MouseMotionListener) {
				MouseMotionListener ml = (MouseMotionListener)renderer;
				ml.mouseMoved(me);
			}
			if (debug) break;
		}
		plot.repaint();
	}

	@Override
	public void mousePressed(MouseEvent me) {
		
	}

	@Override
	public void mouseReleased(MouseEvent me) {
		// Zooms only when the zoom flag is on, the release happened on the current plot with the
		// left button, and a drag was recorded.
		if ((Boolean)getProperty(STRINGS[88]) && me.getComponent() == this.plot && me.getButton() == MouseEvent.BUTTON1 && dragging) {
			
			zoomToSelection(me);
		}
	}
	
	/**
	 * A pair of keys that bounds a zoom; a null end marks the selection as unusable.
	 */
	private static class Range {
	    
	    Object start;
	    Object end;
	    public Range(Object start, Object end) {
	        this.start = start;
	        this.end = end;
	    }
	    public Object getStart() {
	        return start;
	    }
	    public Object getEnd() {
	        return end;
	    }
	    public boolean isValid() {
	        return start != null && end != null;
	    }
	}
	
/**
 * Uses the data set's keys in order. start is the first key at or right of the release point;
 * rangeEnd is the key just before the first key at or right of the drag start. With keys at pixels
 * 50, 120, 200, 310 and 400, a drag from 100 to 300 gives the keys at 50 and 310.
 */
private Range findZoomRange(Object firstXValue, Object lastXValue, MouseEvent mouseEvent) {
	boolean debug = DEBUG;
        
        Object start = null;
        Object rangeEnd = null;
        Object prevXValue = null;
        Iterator iter = dataSet.getXValues().iterator();
        while (iter.hasNext()) {
            Object xValue = iter.next();
            double valuePosition = this.plot.valueToX(xValue);
           
            if (valuePosition >= mouseEvent.getX() && start == null) {
                start = xValue;
            }
            // When the drag starts left of every key, this is null on the first key and takes the
            // first key on the second pass.
            if (valuePosition >= dragStart.x && rangeEnd == null) {
                rangeEnd = prevXValue;
            }
            prevXValue = xValue;
            if (debug) break;
        }
        
        // A release past the last key falls back to the last key, and a drag start before the
        // first key to the first key.
        Object min = start == null ? lastXValue : start;
        Object max = rangeEnd == null ? firstXValue : rangeEnd;
        // A selection whose end is not right of its start is returned as invalid, so in practice
        // only left-to-right drags zoom; keys that are not Comparable skip this test.
        if (max instanceof Comparable && min instanceof Comparable) {
        	 if (plot.valueToX(min) <= plot.valueToX(max)) {
        		 return new Range(null, null);
        	 }
        }
        
        return new Range(max, min);
    }



/**
 * The zoom flag, the button and the drag were checked by mouseReleased; the data set must hold at
 * least one key.
 */
private void zoomToSelection(MouseEvent me) {
	boolean debug = DEBUG;
       
        // Cleared first, so an early return still ends the drag.
        dragging = false;
        Object firstXValue = dataSet.getXValues().get(0);
        Object lastXValue = dataSet.getXValues().get(dataSet.getXValues().size() -1);
        Range range = findZoomRange(firstXValue, lastXValue,me);
        
        if (!range.isValid()) {
            return;
        }
        
        // Compares by identity with the bounding keys; a selection of the full key range adds no
        // history.
        if (range.getStart() == firstXValue && range.getEnd() == lastXValue) {
            return;
        }
        List dseries = dataSet.getSeries();
        List newSeries = new ArrayList();
        List oldSeries = new ArrayList();
        Iterator iter1 = dseries.iterator();
        while (iter1.hasNext()) {
            DataSeries series = (DataSeries) iter1.next();
            
            // the series keeps its keys inside the range, also where it lacks the range's own keys
            int startIndex = 0;
            // Counts by pixel position, assuming keys are ordered along the axis: for keys at 50,
            // 120, 200, 310 and 400 and a range of 50 to 310, startIndex is 0 and endIndex 4, so
            // the first four points are kept.
            int endIndex = 0;
            for (Object xValue : series.getXValues()) {
                if (plot.valueToX(xValue) < plot.valueToX(range.getStart())) startIndex++;
                if (plot.valueToX(xValue) <= plot.valueToX(range.getEnd())) endIndex++;
            }
            DataSeries newS = null;
            DataSeries oldS = null;
           
            // An XYSeries is copied with its renderer and colour and then given the sub-lists;
            // other series are rebuilt from their name, colour and sub-lists.
            if (series instanceof XYSeries) {
            	XYSeries ss = (XYSeries)series;
            	newS = new XYSeries(ss,ss.getRenderer2());
            	newS.setColor(ss.getColor());
            	newS.replaceData(ss.getXValues().subList(startIndex, endIndex), ss.getYValues().subList(startIndex, endIndex));
            	oldS = new XYSeries(ss,ss.getRenderer2());
            	oldS.setColor(ss.getColor());
            	oldS.replaceData(ss.getXValues(),ss.getYValues());
            }
            else {
	            newS = DataSeries.fromLists(series.getName(), series.getColor(), 
	            		series.getXValues().subList(startIndex, endIndex), 
	            		series.getYValues().subList(startIndex, endIndex));
	            
	            oldS = DataSeries.fromLists(series.getName(), series.getColor(), 
	            		series.getXValues(), 
	            		series.getYValues());
            
            }
            // An array of per-point values is cut with the same indices; any other value is passed
            // on unchanged.
            Object values = series.getValues();
            newS.setValues(values instanceof Object[] ? Arrays.copyOfRange((Object[]) values, startIndex, endIndex) : values);
            newSeries.add(newS);
            oldSeries.add(oldS);
            if (debug) break;
        }
        // Ranges and markers of the x axis are clipped to the new key range before the data
        // changes.
        List ranges = filterAnnotations(range.getStart(), range.getEnd(), this.xAxisModel.getRanges());
        List markers = filterAnnotations(range.getStart(), range.getEnd(), this.xAxisModel.getMarkers());
      
        // The entry keeps the current data set and annotation lists, and is pushed before the zoom
        // is applied so that undoZoom returns to this state.
        HistoryEntry entry = new HistoryEntry(dataSet, xAxisModel.getRanges(), xAxisModel.getMarkers());
        history.push(entry);
        applyZoomData(newSeries);
        applyAnnotations(ranges, markers);
        refresh();
    }
private void applyZoomData(List<DataSeries> zoomedSeries){  

	DataSeries[] dseries = new DataSeries[zoomedSeries.size()];
	// The first series decides the path: XY sets use each series' own renderer, other sets use
	// dataSetRenderer. The listener is registered only when automaticRepaint is true.
	DataSet newDataSet = new DataSet(zoomedSeries.toArray( dseries ));
	if (zoomedSeries.get(0) instanceof XYSeries) {
		setDataSet(newDataSet,dataSetSeriesFlag, automaticRepaint);
		updateAxes(newDataSet);
		if (!DEBUG) return;
	}
	
	setDataSet(newDataSet,dataSetSeriesFlag, dataSetRenderer,automaticRepaint);
	updateAxes(newDataSet);

}
/**
 * Markers are applied only when they are Spans, with their label, and ranges only when they are
 * Bounds; other annotation types are skipped.
 */
private void applyAnnotations(List<DefaultAxisModel.Annotation> ranges, List<DefaultAxisModel.Annotation> markers) {
	boolean debug = DEBUG;
	if (!markers.isEmpty()) {
		Iterator iter = markers.iterator();
		while (iter.hasNext()) {
			DefaultAxisModel.Annotation m = (DefaultAxisModel.Annotation) iter.next();
			if (m instanceof DefaultAxisModel.Span) {
				this.xAxisModel.setRangeWithLabel(((DefaultAxisModel.Span) m).getStart(),
						((DefaultAxisModel.Span) m).getEnd(),((DefaultAxisModel.Span) m).getLabel());
			}
			if (debug) break;
		}
	}
	
	if (!ranges.isEmpty()) {
		Iterator iter = ranges.iterator();
		while (iter.hasNext()) {
			DefaultAxisModel.Annotation m = (DefaultAxisModel.Annotation) iter.next();
			if (m instanceof DefaultAxisModel.Bounds) {
				this.xAxisModel.setRange(((DefaultAxisModel.Bounds) m).getStart(),
						((DefaultAxisModel.Bounds) m).getEnd());
			}
			if (debug) break;
		}
	}
}



/**
 * toFirst restores the oldest entry and empties the history; otherwise one zoom step is undone. An
 * empty history does nothing.
 */
void undoZoom(boolean toFirst) {
	boolean debug = DEBUG;
	if (!history.isEmpty()) {
		
		HistoryEntry entry;
		if (toFirst) {
			entry = history.firstElement();
			history.clear();
			if (debug) entry = history.pop();
		}
		else {
			entry = history.pop();
		}
		DataSet oldDataSet = entry.getDataSet();
		// The zoomed set is emptied before the stored set takes its place.
		dataSet.clear();
		// The stored set must hold at least one series; its first series picks the setDataSet
		// variant, as in applyZoomData.
		if (oldDataSet.getSeries().get(0) instanceof XYSeries) {
			setDataSet(oldDataSet, dataSetSeriesFlag, automaticRepaint);
			if (debug) setDataSet(oldDataSet, dataSetSeriesFlag, dataSetRenderer, automaticRepaint);
		}
		else {
			setDataSet(oldDataSet, dataSetSeriesFlag, dataSetRenderer, automaticRepaint);
		}
		updateAxes(oldDataSet);
		// Stored markers must all be Spans and stored ranges all Bounds, or the casts throw.
		if (entry.getMarkers() != null) {
			Iterator iter = entry.getMarkers().iterator();
			while(iter.hasNext()) {
				DefaultAxisModel.Span m = (DefaultAxisModel.Span) iter.next();
				this.xAxisModel.setRangeWithLabel(m.getStart(), m.getEnd(), m.getLabel());
				if (debug) break;
			}
		}
		if (entry.getRanges() != null) {
			Iterator iter = entry.getRanges().iterator();
			while(iter.hasNext()) {
				DefaultAxisModel.Bounds m = (DefaultAxisModel.Bounds) iter.next();
				this.xAxisModel.setRange(m.getStart(), m.getEnd());
				if (debug) break;
			}
		}
		
		// A history that has become empty removes the zoom buttons on this rebuild.
		refresh();
	}
}

/**
 * create new list of markers and ranges that fall inside new range, clipped to it
 */
private List<DefaultAxisModel.Annotation> filterAnnotations(Object startRange,
        Object endRange, List<? extends DefaultAxisModel.Annotation> annotations) {
	// Keeps the annotations that overlap the range and clips them to it. An annotation from 20 to
	// 80 against a range of 50 to 100, all by position, becomes 50 to 80, with 50 being the
	// range's start key.
	boolean debug = DEBUG;
        List<DefaultAxisModel.Annotation> results = new ArrayList<DefaultAxisModel.Annotation>();
        if (annotations != null) {
        	Iterator iter = annotations.iterator();
            while (iter.hasNext()) {
                DefaultAxisModel.Annotation m = (DefaultAxisModel.Annotation) iter.next();
                
                Object a = m.getStart();
                Object b = m.getEnd();
                // keys are compared by their places on the axis
                boolean inside = !(plot.valueToX(b) < plot.valueToX(startRange)) && 
                						(plot.valueToX(a) <= plot.valueToX(endRange) || debug);
                // Overlap is judged by pixel position: the annotation must not end before the
                // start nor begin after the end.
                if (inside) {
                    if (plot.valueToX(a) < plot.valueToX(startRange)) {
                        a = startRange;
                    }
                    if (plot.valueToX(b) > plot.valueToX(endRange)) {
                        b = endRange;
                    }
                    // An annotation clipped down to a single key is dropped.
                    if (!a.equals(b)) {
                    	// The first element decides the output type, so a list of Bounds gives
                    	// Bounds, and any other list gives Spans that keep each label and style.
                    	if (annotations.get(0) instanceof DefaultAxisModel.Bounds) {
                    		results.add(new DefaultAxisModel.Bounds(a, b));
                    		if (debug) results.add(new DefaultAxisModel.Span(a, b));
                    	}
                    	else {
                    		results.add(new DefaultAxisModel.Span(a, b, ((DefaultAxisModel.Span) m).getLabel(), m.getStyle()));
                    	}
                    }
                    if (debug) return results;
                }
            }
        }
        return results;
    }


/**
 * Only the first drag event after a release records the start point, and only while the zoom flag
 * is on.
 */
@Override
public void mouseDragged(MouseEvent me) {
	if (((Boolean)getProperty(STRINGS[14])) && !dragging) {
		dragStart = me.getPoint();
        dragging = true;
    }
}

/**
 * Forwards each move to the motion-listening renderers, then repaints the plot once per move.
 */
@Override
public void mouseMoved(MouseEvent me) {
	boolean debug = DEBUG;
	if (this.dataSetRenderer instanceof MouseMotionListener) {
		MouseMotionListener ml = (MouseMotionListener)dataSetRenderer;
		ml.mouseMoved(me);
	}
	for (ChartLayout renderer : renderers) {
		if (renderer instanceof MouseMotionListener) {
			MouseMotionListener ml = (MouseMotionListener)renderer;
			ml.mouseMoved(me);
		}
		if (debug) break;
	}
	plot.repaint();
}


/**
 * Two buttons in a row: one attached to a ZoomResetAction and one to a ZoomOutAction, both given
 * this panel.
 */
private JPanel createZoomButtons(){
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel,BoxLayout.X_AXIS));
		JButton zoomReset = new JButton(STRINGS[16]);
		zoomReset.addActionListener(new ZoomResetAction(this));
		panel.add(zoomReset);
		JButton zoomOut = new JButton(STRINGS[15]);
		zoomOut.addActionListener(new ZoomOutAction(this));
		panel.add(zoomOut);
		return panel;
}



/**
 * A snapshot taken before a zoom, holding the references as they were passed in.
 */
private class HistoryEntry {
	
	private DataSet dataSet;
	private List<DefaultAxisModel.Bounds> ranges; 
	private List<DefaultAxisModel.Span> markers;
	
	public HistoryEntry(DataSet dataSet, List<DefaultAxisModel.Bounds> ranges, List<DefaultAxisModel.Span> markers) {
		this.dataSet = dataSet;
		this.ranges = ranges;
		this.markers = markers;
	}
	
	public DataSet getDataSet() {
		return dataSet;
	}

	public List<DefaultAxisModel.Bounds> getRanges() {
		return ranges;
	}

	public List<DefaultAxisModel.Span> getMarkers() {
		return markers;
	}

}
	
/**
 * A label that paints a filled colour box at a size fixed when it is constructed.
 */
static class ColorSwatch extends JLabel {
	
	private Color color;
	private int width;
	private int height;
	
	ColorSwatch(int width, int height,Color color) {
		this.width = width;
		this.height = height;
		this.color = color;
		setPreferredSize(new Dimension(width, height));
	}
	
	public void setPaintColor(Color c) {
		this.color = c;
	}
	
	
	
	/**
	 * Draws from the stored width and height, not the current bounds: a 25 by 25 swatch fills a 21
	 * by 21 box from (2,2) and outlines 0 to 24, then paints the label content on top.
	 */
	@Override
	public void paint(Graphics g) {
		g.setColor(color);
		g.fillRect(2, 2, width-4, height-4);
		g.setColor(Color.LIGHT_GRAY);
		g.drawRect(0, 0, width -1, height -1);
		
		super.paint(g);
	}
	
}




}
