/*
 * Supplies the border of scroll panes: it reports insets and paints a background and frame whose
 * shapes depend on the view type (list, tree, text component, table, panel with a titled border),
 * on the parent (split pane, tabbed pane, popup) and on client properties and UI defaults named by
 * entries of STRINGS. Both getBorderInsets and paintBorder treat titled-panel views and split-pane
 * parents as special: they get only side insets and no painting. paintBorder widens the frame for
 * marked scrollbars, translates the graphics, paints the background and then the frame, and undoes
 * the translation. The static ArrowScrollPaneLayout.layoutFlag is read throughout and changes
 * which branches run.
 */
package com.jalsalor.laf.scrollbar;

import com.jalsalor.laf.ColorPalette;
import com.jalsalor.laf.util.GradientPaintUtils;
import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.IWidgetLAFConstants;
import com.jalsalor.widgets.TableSummaryPanel;
import com.jalsalor.widgets.util.ComponentProperties;
import com.jalsalor.widgets.util.ComponentUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Area;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.UIResource;
import javax.swing.text.JTextComponent;

/**
 * Border for {@link JScrollPane scroll panes}.
 * 
 * The scroll pane border is not transparent. It can handle special scroll pane
 * variants.
 */
public class ScrollPaneBorder
	extends AbstractBorder
	implements UIResource {

	/** Keys for client properties and UI defaults, stored XOR-encoded. */
	private static final String[] STRINGS;

	static {
		// Code elsewhere in this class refers to these entries by array index, so their order must
		// not change. Entries 0, 3 and 6 hold the same encoded text, and so do 10 and 13, so each
		// pair decodes to the same key.
		String[] encoded = { "aP\002_P`\\?S_wI", "bD\006\\ETW\016_T", "uW\016VXwK\033\177^v@", "aP\002_P`\\?S_wI", "AF\035]]~u\016\\T<Q\016P]w`\013UTQJ\003]Ca", "AF\035]]~u\016\\T<C\000]EwW,]]}W\034", "aP\002_P`\\?S_wI", "bJ\037GA^D\026WC", "AF\035]]~u\016\\T<@\013UTQJ\003]C", "sQ\033SRz@\013", "AF\035]]~u\016\\T<G\000@UwW(@PvL\012\\E", "BJ\037GA_@\001G\037pD\014YV`J\032\\U", "{K\031]ZwW-]D|A\034", "AF\035]]~u\016\\T<G\000@UwW(@PvL\012\\E" };
		STRINGS = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			// Decoding runs once, when the class loads, so lookups during painting never repeat
			// it.
			STRINGS[n] = decode(encoded[n]);
		}
	}

	/**
	 * XORs each character with one of five fixed keys, chosen by the character's position modulo
	 * 5. Positions 0, 5 and 10 therefore share a key. The length is kept, and XOR is its own
	 * inverse, so running the same routine again gives back the input.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int n = 0; n < chars.length; n++) {
			int key;
			switch (n % 5) {
			case 0:
				key = 18;
				break;
			case 1:
				key = 37;
				break;
			case 2:
				key = 111;
				break;
			case 3:
				key = 50;
				break;
			default:
				key = 49;
				break;
			}
			chars[n] = (char) (chars[n] ^ key);
		}
		// The result is interned, so entries that decode to equal text share one String instance.
		return new String(chars).intern();
	}
	
	/**
	 * True only if GraphicsUtil judges the component visible and its client property STRINGS[9] is
	 * exactly Boolean.TRUE. A missing value or any other value gives false.
	 */
	private static boolean isMarked(JComponent c) {
		return GraphicsUtil.isVisible(c)
			&& Boolean.TRUE.equals(c.getClientProperty(STRINGS[9]));
	}
	

	@Override
	public Insets getBorderInsets(Component c, Insets i) {
		// The cast comes before the null check; a null component passes the cast, and the caller's
		// Insets are returned unchanged.
		JScrollPane scrollPane = (JScrollPane) c;
		if (null == scrollPane) {
			return i;
		}
		Component view = scrollPane.getViewport().getView();

		// For these panes only the sides get an inset, 1 for a table view and 0 otherwise, and top
		// and bottom are 0. A panel with a titled border inside a split pane gives 0,0,0,0.
		if (view instanceof JPanel && ((JPanel) view).getBorder() instanceof TitledBorder // effected group panel
			|| scrollPane.getParent() instanceof JSplitPane) {
			i.left = view instanceof JTable
				? 1
				: 0;
			i.right = i.left;
			i.top = 0;
			i.bottom = 0;

			return i;
		}

		// tables only get insets where a border is needed

		if (view instanceof JTable) {
			JTable table = (JTable) view;
			// A table with a full border gets a top inset of 1 when its header is visible, because
			// the header sits there, and 5 otherwise. Bottom is 5 and the sides are 1.
			boolean bordered = ComponentUtils.hasFullBorder(table);

			if (bordered) {
				i.top = GraphicsUtil.isVisible(table.getTableHeader())
					? 1
					: 5;
				i.bottom = 5;
				i.left = 1;
				i.right = 1;
			}
			// Without layoutFlag, a table with no full border gets 0 on every side and skips the
			// next block. With the flag set, the next block overwrites these values with 5/1/5/1.
			if (!bordered || ArrowScrollPaneLayout.layoutFlag) {
				i.top = 0;
				i.bottom = 0;
				i.left = 0;
				i.right = 0;
			}
		}
		// Non-table views always get top 5, left 1, bottom 5, right 1 here, before the two
		// adjustments below.
		if (!(view instanceof JTable) || ArrowScrollPaneLayout.layoutFlag) {
			// complex or single view
			i.top = 5;
			i.bottom = 5;
			i.left = 1;
			i.right = 1;
		}

		// special sequences don't have a top border
		boolean hasMarkedHeader = scrollPane.getColumnHeader() != null
			&& isMarked((JComponent) scrollPane.getColumnHeader().getView());
		// If the column-header view carries the STRINGS[9] marker, the top inset is dropped to 0.
		if (hasMarkedHeader) 
			i.top = 0;
		

		if (GraphicsUtil.isVisible(scrollPane.getHorizontalScrollBar())) {
			// The client property must be a TableSummaryPanel or null; anything else throws here.
			// The bottom inset is removed while a horizontal scrollbar is shown, unless a visible
			// summary panel is attached.
			TableSummaryPanel panel = (TableSummaryPanel) scrollPane.getClientProperty(STRINGS[6]);
			if(panel==null || !panel.isVisible()){
				i.bottom=0;
			}		
		}
		return i;
	}
	

	@Override
	public Insets getBorderInsets(Component c) {
		// Passes a new zeroed Insets object on each call, so callers never share one instance.
		return getBorderInsets(c, new Insets(0, 0, 0, 0));
	}
	

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		JScrollPane scrollPane = (JScrollPane) c;
		Component view = scrollPane.getViewport().getView();

		// we don't want to render this border for group like views or split panes
	
		if (null == view) 
			return;
		
		// Uses the same exclusions as getBorderInsets, so these panes show neither background nor
		// frame.
		if ((view instanceof JPanel && (((JPanel) view).getBorder() instanceof TitledBorder)
			|| scrollPane.getParent() instanceof JSplitPane)) 
			return;

	
		int frameWidth = width;
		int frameHeight = height;

		// The shader, line will be shorter than the background for distance of scrollbars.
		// To cover cases like maximized table where one scrollbar isn't visible
		int arc = ColorPalette.getArcSize();
		// add distance for vertical scrollbar
		JComponent propertyComponent = (JComponent)scrollPane.getClientProperty(STRINGS[0]);
		// The frame is stretched past the border's width so its right edge reaches under a marked
		// vertical scrollbar. Example: width 200 with a visible STRINGS[0] component gives 217, or
		// 227 with layoutFlag set; without that component it gives 210.
		if (isMarked(scrollPane.getVerticalScrollBar())) { 

			if (GraphicsUtil.isVisible(propertyComponent)) {
				frameWidth += 17;
				if( ArrowScrollPaneLayout.layoutFlag ) {
					frameWidth += 10;
				}
			}
			else
				frameWidth += 10;
		}
		// add distance for horizontal Scrollbar
		if (isMarked(scrollPane.getHorizontalScrollBar())) {

			if (GraphicsUtil.isVisible(propertyComponent)) {
				// The height grows by the property component's height minus 4. Example: height 100
				// and a component 20 high give 116.
				frameHeight += propertyComponent.getHeight() - 4;
				if( ArrowScrollPaneLayout.layoutFlag ) {
					frameHeight += 10;
				}
			}
			else 
				frameHeight += 10;
		}

		// The hints are saved before painting and restored at the end, after the translation has
		// been undone.
		Object oldAntialiasing=GraphicsUtil.saveRenderingHints(g);


		g.translate(x, y);

		paintBackground(g, scrollPane, view, width, height);

		// paint the edges unless disabled
		if (ComponentProperties.getBooleanPropertyOr(scrollPane, STRINGS[1], true))
			paintFrame(g, scrollPane, view, x, y, width, height, frameWidth, frameHeight, arc);
		
		g.translate(-x, -y);

		GraphicsUtil.restoreRenderingHints(g,oldAntialiasing);
		
	}
	

	private void paintBackground(Graphics g,JScrollPane sp,Component view,int width, int height) {
		final Graphics2D g2d = (Graphics2D) g;
		
		// paint background depending on type of view, for some types of view the border is more complicated 
		// the background, to ensure that the background is exactly the same behind the scroll pane and 
		// the view component.
		if (view instanceof JList || view instanceof JTree || view instanceof JTextComponent) {
			// List, tree and text views fill the top and bottom strips with the view's own
			// background so the two meet without a visible seam. The top strip is then outlined in
			// the UI color named by STRINGS[8].
			g2d.setColor(view.getBackground());
			Shape lower = createLowerShape(sp,width,height);
			g2d.fill(lower);
			Shape upper = createUpperShape(sp, width);
			g2d.fill(upper);

			g2d.setColor(UIManager.getColor(STRINGS[8]));
			g2d.draw(upper);
			if (!ArrowScrollPaneLayout.layoutFlag) {
				return;
			}
		}
		if (view instanceof JTable) { 
			// Draw table border
			paintTableEdge(g2d, sp, view, width, height);
			if (!ArrowScrollPaneLayout.layoutFlag) {
				return;
			}
		}
		Shape upper = createUpperShape(sp, width);
		paintViewBackground(g2d,sp,view,upper);
		
		Shape lower = createLowerShape(sp,width,height);
		paintViewBackground(g2d,sp,view,lower);
	}
	
	private void paintTableEdge(Graphics2D g2d,JScrollPane sp,Component view,int width, int height) {
		int controlRadius = ColorPalette.getArcSize(sp);
		g2d.setColor(((Color[]) UIManager.get(STRINGS[4]))[1]);		
		// Draws the default bottom line two pixels in from each side, using the second color of
		// the STRINGS[4] array; that UI default must hold a Color array.
		g2d.drawLine(2, height - 2, width - 3, height - 2); //default paint for bottom border line
		
		

		JTable table =        (JTable)view;
		Shape lower =         createLowerShape(sp,width, height);
		Shape horizontalLine =   GraphicsUtil.createRoundedShape(sp,1,1,width-1,controlRadius/2, controlRadius, 5);
		// When the table header is hidden, the top strip is painted as table area in place of the
		// header.
		if (!GraphicsUtil.isVisible(table.getTableHeader())) GraphicsUtil.paintTableArea(g2d,table,horizontalLine);

		// A table background that is not a UIResource counts as user-set and is filled flat into
		// the bottom strip, and into the top strip when the header is hidden.
		if (!(table.getBackground() instanceof UIResource)) {                                     
			// custom background
			Color c = g2d.getColor();
			g2d.setColor(sp.getViewport().getView().getBackground());		
			g2d.fill(lower);
			if (!GraphicsUtil.isVisible(table.getTableHeader())) g2d.fill(horizontalLine);
			g2d.setColor(c);		
			if (!ArrowScrollPaneLayout.layoutFlag) {
				return;
			}
		}
		// A table with one editable column gets a flat bottom strip in the table's background. The
		// row-count check runs before isCellEditable(0, 0), which needs row 0 to exist.
		if (   table.getColumnCount()==1
			&& table.getRowCount()>0
			&& table.getColumnCount()>0
			&& table.isCellEditable(0, 0)
		) { // single editable column
			g2d.setColor(table.getBackground());
			g2d.fill(lower);
			if (!ArrowScrollPaneLayout.layoutFlag) {
				return;
			}
		}
			
		Object mark = sp.getClientProperty(STRINGS[3]);
		if (GraphicsUtil.isVisible((JComponent)mark)) {
			g2d.setColor(((Color[]) UIManager.get(STRINGS[5]))[1]);
			
			// The strip runs under a visible vertical scrollbar. Example: width 300 and a
			// scrollbar 15 wide give 315.
			int rightBottomX=0;
			JComponent sb = sp.getVerticalScrollBar(); 
			if (sb!=null && sb.isVisible()) 
				rightBottomX=sb.getWidth();
			
			rightBottomX+=width;
			g2d.fill(GraphicsUtil.createRoundedShape(sp,1,height-5,rightBottomX, 5, 10,1));
			if (!ArrowScrollPaneLayout.layoutFlag) {
				return;
			}
		}
		GradientPaintUtils.paintContainerShape(sp.getViewport(), g2d, lower, 1);
		GraphicsUtil.paintTableArea(g2d,table,lower);
	}
	
	private void paintViewBackground(Graphics2D g2d,JScrollPane sp,Component view,Shape lower) {
			g2d.setColor(view.getBackground());	
			// A flat fill is used for user-set backgrounds or when the view's STRINGS[2] property
			// equals NO_GRADIENT; otherwise the shape is filled with a container gradient.
			if (!(view.getBackground() instanceof UIResource) ||
				ComponentProperties.getIntProperty((JComponent)view, STRINGS[2])
				== IWidgetLAFConstants.NO_GRADIENT
			) {
				g2d.fill(lower);
				if (!ArrowScrollPaneLayout.layoutFlag) {
					return;
				}
			}
			GradientPaintUtils.paintContainerShape(sp, g2d, lower);
		}
	
	
	
	private void paintFrame(Graphics g, JScrollPane scrollPane,Component view,int x, int y, int width, int height,int frameWidth, int frameHeight, int arc) {
		// The shader is always (independent of layout) included in the background (Scrollpanes can be transparent) render
		// background rect-rounded reaching to the right bottom screen
		boolean alonePanel = hasNoMarkedHeader(scrollPane);
		// A pane without a marked column header gets a plain rectangle one pixel smaller than the
		// frame, so the drawn outline stays inside it. Otherwise it gets a rounded shape using the
		// palette's arc size.
		Shape frame = (alonePanel)
			? new Rectangle(0,0,frameWidth-1,frameHeight-1)
			: GraphicsUtil.createRoundedShape(scrollPane, 0,0,frameWidth,frameHeight, arc,1, true);

		// special render for popups, shorten the edge
		boolean isPopupLayer = ComponentProperties.getBooleanProperty(scrollPane, STRINGS[7]);

		if (isPopupLayer) {
			// Inside a popup the frame is made two pixels taller than the plain rectangle, so its
			// bottom edge falls outside the painted area.
			frame = new Rectangle(0,0,frameWidth-1,frameHeight+1);

			paintPopupEdge(g, x, y, scrollPane, frame); // edge for popups
		}
		if (!isPopupLayer || ArrowScrollPaneLayout.layoutFlag) {
			if( view instanceof JTable ) {
				// Table views get their own rounded shape with a fixed arc of 10, outlined in the
				// palette's border color.
				frame = (alonePanel)
					? new Rectangle(0,0,frameWidth-1,frameHeight-1)
					: GraphicsUtil.createRoundedShape(scrollPane, 0,0,frameWidth,frameHeight, 10,1, true);
				g.setColor(ColorPalette.getBorderColor());
				
				Graphics2D g2d = (Graphics2D)g;
				g2d.draw(frame);
				if( ArrowScrollPaneLayout.layoutFlag ) {
					paintClipped(g, scrollPane, frame, width, height);
				}
			}
			else {
				paintClipped(g, scrollPane, frame, width, height);
			}
		}

		if (scrollPane.getParent() instanceof JTabbedPane) {
			paintTabEdge(g, height, scrollPane);
		}
	}
	
	private void paintClipped(Graphics g, JScrollPane scrollPane,Shape f, int width, int height) {
		// If both scrollbars are shown, clip to the border bounds.

		Shape oldClip=g.getClip();
		// The clip is narrowed only while both scrollbars are visible, and the earlier clip is
		// always put back afterwards.
		if (GraphicsUtil.isVisible(scrollPane.getVerticalScrollBar()) && GraphicsUtil.isVisible(scrollPane.getHorizontalScrollBar())) {

			g.clipRect(0,0,width,height);
		}
		GradientPaintUtils.paintShape(scrollPane, g, STRINGS[10], f);
		g.setClip(oldClip);
	}

	private void paintPopupEdge(Graphics g,int x, int y, JScrollPane scrollPane,Shape f) {
		// This needs a JPopupMenu ancestor and a Rectangle in client property STRINGS[12]; either
		// being missing makes the calls below fail.
		JPopupMenu popup = (JPopupMenu)SwingUtilities.getAncestorOfClass(JPopupMenu.class, scrollPane);

		Rectangle r = (Rectangle)scrollPane.getClientProperty(STRINGS[12]);

		Component invoker = popup.getInvoker();
		Point rp = r.getLocation();
		SwingUtilities.convertPointToScreen(rp, invoker);
		Point pp = popup.getLocationOnScreen();
		// The offset from the popup's left edge to the invoker rectangle is computed in screen
		// coordinates, less 4.
		int xPos = rp.x - pp.x - 4;
		// When the rectangle's bottom touches the popup's top and the offset is 0, a 10x10 square
		// is added at the top-left corner, which squares off that corner of the edge.
		if (rp.y + r.height == pp.y && xPos == 0) {
			
			f = new Area(f);
			((Area)f).add(new Area(new Rectangle(x,y,10,10)));
		}

		GradientPaintUtils.paintShape(scrollPane, g, STRINGS[13], f);

		// A line in the STRINGS[11] color is drawn along the shared edge, one pixel shorter at
		// each end than the rectangle.
		if (rp.y + r.height == pp.y) {//paint line behind popup
			g.setColor(UIManager.getColor(STRINGS[11]));
			g.drawLine(xPos + 1, y, (int)(xPos+r.getWidth())-2, y);
		}
	}
	

	private void paintTabEdge(Graphics g, int height, JScrollPane scrollPane) {
		JTabbedPane pane = (JTabbedPane)scrollPane.getParent();
		// The selected tab's bounds are turned into this pane's coordinates. Lines are then drawn
		// in the tab pane's background over the frame where the selected tab meets it.
		Rectangle r = pane.getUI().getTabBounds(pane,pane.getSelectedIndex());
		r = SwingUtilities.convertRectangle(pane,r,scrollPane); 

		g.setColor( pane.getBackground() );

		switch(pane.getTabPlacement()) {
		case SwingConstants.TOP:
			{
				// The draw for scrollpane range from 0 to height inclusive
				if(r.y + r.height > 0) {
					g.drawLine(r.x+1,0,r.x+r.width-2,0);
				}
				g.drawLine(0,height,0,height); // draw a missing pixel
				if (!ArrowScrollPaneLayout.layoutFlag) {
					return;
				}
			}
			// fall through
		case SwingConstants.BOTTOM:
			{
				// This stops when the tab starts at or below the pane's height.
				if(height - r.y <= 0) {
					return;
				}
				g.drawLine(r.x+1,height-1,r.x+r.width-2,height-1);
				if (!ArrowScrollPaneLayout.layoutFlag) {
					return;
				}
			}
			// fall through
		case SwingConstants.LEFT:
			{
				if(r.x + r.width > 0) {
					g.drawLine(0,r.y+1,0,r.y+r.height-2);
				}
			}
			break;
		default:
			break;
		}
	}

	private static boolean hasNoMarkedHeader(JScrollPane sp) {
		// True if the pane has no column header or its view lacks the STRINGS[9] marker.
		return (sp.getColumnHeader() == null || !isMarked((JComponent)sp.getColumnHeader().getView()));
	}

	private Shape createLowerShape(JScrollPane scrollPane, int width, int height) {
		// We integrate an additional pixel for the shader
		return (GraphicsUtil.isVisible(scrollPane.getVerticalScrollBar()))
		? GraphicsUtil.createCornerRoundedShape(scrollPane, 1,height-5, width, 5, 10, SwingConstants.WEST, SwingConstants.NORTH)
			: GraphicsUtil.createRoundedShape(scrollPane, 1,height-5, width-1, 5, 10,SwingConstants.NORTH);
	}
	
	private Shape createUpperShape(JScrollPane scrollPane, int width) {
		// The top strip is built the same way at y 1, rounded toward the south instead of the
		// north.
		return (GraphicsUtil.isVisible(scrollPane.getVerticalScrollBar()))
		? GraphicsUtil.createCornerRoundedShape(scrollPane, 1,1, width, 5, 10, SwingConstants.WEST, SwingConstants.SOUTH)
			: GraphicsUtil.createRoundedShape(scrollPane, 1,1, width-1, 5, 10,SwingConstants.SOUTH);
	}
}
