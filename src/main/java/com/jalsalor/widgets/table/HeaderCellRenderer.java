/*
 * Renders every column header of a JTable as a toggle button, with one instance reused across
 * columns, so getTableCellRendererComponent resets text, margin, font, colors, alignment, enabled
 * state and icon on each call. The inner HeaderButtonUI paints a highlight shape and two vertical
 * gradients behind the button content. It also sets or clears a tooltip depending on whether the
 * painted text differs from the full label. BadgeIcon is the installed icon and draws, left to
 * right, a count badge, an optional sort arrow and an optional filter icon at the right edge. It
 * reads the outer badgeCount and filtered fields, which the render call and HeaderButtonUI.update
 * set before painting.
 */
package com.jalsalor.widgets.table;

import com.jalsalor.laf.BaseToggleButtonUI;
import com.jalsalor.laf.ColorPalette;
import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.widgets.icons.ArrowIcon;
import com.jalsalor.widgets.icons.IconFactory;
import com.jalsalor.widgets.util.ComponentProperties;
import com.jalsalor.widgets.util.ComponentUtils;
import com.jalsalor.widgets.util.ScaleUtils;
import com.jalsalor.laf.util.GradientPaintUtils;
import com.jalsalor.laf.util.GraphicsUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

@SuppressWarnings("serial")
public class HeaderCellRenderer extends JToggleButton implements TableCellRenderer {
	/**
	 * Client-property and UIManager keys, built once at class initialization by decrypt; the code
	 * refers to them only by index.
	 */
	private static final String[] strings = {
		decrypt("t\014\004o\015[\033\012~\030a8\004t\011"),
		decrypt("`\026\004m8w\027\037{\037\177\033(u\010}\012"),
		decrypt("G\037\011v\030[\033\012~\030aP\017s\016r\034\007\177\031U\021\031\177\032a\021\036t\031"),
		decrypt("`\021\031n\024}\031.t\034q\022\016~"),
		decrypt("p\021\007o\020}-\004h\011v\032"),
		decrypt("G\037\011v\030[\033\012~\030aP\010\177\021\177<\004h\031v\014"),
		decrypt("G\037\011v\030[\033\012~\030aP\015u\017v\031\031u\010}\032"),
		decrypt("g\014\036t\036r\012\016~)v\006\037N\022|\022\037s\015")
	};

	// strings are stored XOR-obfuscated with a five-character rolling key
	private static String decrypt(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 19;
					break;
				case 1:
					key = 126;
					break;
				case 2:
					key = 107;
					break;
				case 3:
					key = 26;
					break;
				default:
					key = 125;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	/**
	 * Header from the most recent render call that had a table with a header; HeaderButtonUI reads
	 * it for colors and tooltips and it stays null until then.
	 */
	protected JTableHeader header;

	//icons on the header
	protected static final Icon ascendingIcon = new ArrowIcon(4, 4, CustomMetalLookAndFeel.getControlTextColor(), SwingConstants.NORTH);
	/**
	 * Shared north and south arrows that applySortIcon wraps inside a BadgeIcon to mark ascending
	 * and descending sorts.
	 */
	protected static final Icon descendingIcon = new ArrowIcon(4, 4, CustomMetalLookAndFeel.getControlTextColor(), SwingConstants.SOUTH);

	/**
	 * Set once by setGroupHeaderRenderer and never cleared; it selects the group font and border,
	 * leading alignment and a disabled button, and skips badge and sort icons.
	 */
	private boolean groupHeader = false;

	/**
	 * Starts at -1, is reset to 0 on each render call with a table and header, and BadgeIcon draws
	 * a badge only when it is above 0.
	 */
	private int badgeCount = -1;
	
	/**
	 * Written by HeaderButtonUI.update from a client property just before painting, then read by
	 * BadgeIcon while the same paint runs.
	 */
	private boolean filtered = false;

	/**
	 * Non-opaque, so update skips filling the container bounds behind the header.
	 */
	public HeaderCellRenderer() {
		setUI(new HeaderButtonUI());
		putClientProperty(strings[7], Boolean.TRUE);
		setOpaque(false);
		setIconTextGap(5);
	}
	
	public HeaderCellRenderer(int alignment) {
		this();
		setHorizontalAlignment(alignment);
	}
	
	public void setGroupHeaderRenderer(){
		groupHeader = true;
	}
	
	/**
	 * Reinstalls HeaderButtonUI on a look-and-feel change; otherwise the default toggle button UI
	 * would replace the header painting.
	 */
	public void updateUI() {
		setUI(new HeaderButtonUI());
	}

	/**
	 * True once alignment was chosen from outside; the automatic choices in the render method set
	 * it back to false straight away, so they are recomputed for each column.
	 */
	protected boolean alignmentSet = false;
	/**
	 * Margins chosen per table through ComponentUtils.isCompact.
	 */
	protected final static Insets defaultMargin = new Insets(4, 8, 3, 8);

	protected final static Insets compactMargin = new Insets(3, 4, 2, 4);

    public void setHorizontalAlignment(int alignment) {
    	super.setHorizontalAlignment(alignment);
    	alignmentSet = true;
    }
	
	/**
	 * Text and margin are set before the table check, so a null table or header still yields a
	 * usable component. Everything after depends on the header, and each property is written on
	 * every call because state from the previous column would otherwise carry over.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		if(value instanceof Icon){
			setIcon((Icon) value);
			// Icon values are centered unless alignment is explicit; the flag is reset so this
			// centering counts as automatic.
			if(!alignmentSet){
				setHorizontalAlignment(CENTER);
				alignmentSet = false;
				if(ExtendedTable.singlePassMode)
					setText(value.toString());
			}
		}else if(value != null){
	        setText(value.toString());
		}
		setMargin(ComponentUtils.isCompact(table) ? compactMargin : defaultMargin);
		setBorder(UIManager.getBorder(strings[5]));
		if (table == null || table.getTableHeader()==null) return this;
		// A badge appears only when the table's boolean property strings[1] is true and there are
		// rows; any other case leaves 0, which hides it.
		badgeCount = 0;
		if (ComponentProperties.getBooleanPropertyOr(table, strings[1], false) && table.getRowCount() > 0){
			badgeCount = countEditableCells(table, column);
		}
		JTableHeader header = table.getTableHeader();
		final Object sortEnabled = table.getClientProperty(strings[3]);
		boolean columnSorted = isColumnSorted(column, header);
		// A missing sort property counts as enabled; any value other than null or TRUE leaves the
		// previous strings[4] value on this component.
		if ((sortEnabled == null) || Boolean.TRUE.equals(sortEnabled)){
			putClientProperty(strings[4], columnSorted);
		}
		setHorizontalTextPosition(SwingConstants.LEADING);
		setRolloverEnabled(true);
		this.header = header;
		Color fgColor = header.getForeground();
		// A renderer is painted as a stamp and gets no real hover, so the rollover state is driven
		// by whether the column is sorted.
		getModel().setRollover(columnSorted);
		setForeground(table.isEnabled() ? fgColor : UIManager.getColor(strings[2]));
		setBackground(header.getBackground());
		// Group headers take a Font stored on the table under strings[0], with an empty border and
		// white background; without one they use a bold copy of the header font.
		if(groupHeader){
			Object font =
				table.getClientProperty(strings[0]);
			if(null != font && font instanceof java.awt.Font){
				setFont((Font)font);
				setBorder(BorderFactory.createEmptyBorder());
			    setForeground(UIManager.getColor(strings[6]));
			    setBackground(Color.WHITE);
			    if(ExtendedTable.singlePassMode)
			    	setFont(header.getFont().deriveFont(Font.BOLD));
			}else
				setFont(header.getFont().deriveFont(Font.BOLD));
			if(ExtendedTable.singlePassMode)
				setFont(header.getFont());
		}else
			setFont(header.getFont());

        // Type-based default: Number columns align right, Boolean columns center, others leading;
        // for example an Integer column gets RIGHT. The flag is reset afterwards so the next
        // column is judged by its own class.
        if (!alignmentSet && table != null 
        		&& column>=0
        		&& column < table.getColumnCount()){
            Class<?> columnClass =	table.getColumnClass(column);
            if(columnClass !=null){
                if (Number.class.isAssignableFrom(columnClass)){
                    setHorizontalAlignment(RIGHT);
                    if(ExtendedTable.singlePassMode)
                    	setHorizontalAlignment(LEADING);
                }else if (Boolean.class.isAssignableFrom(columnClass)){
                    setHorizontalAlignment(CENTER);
                    if(ExtendedTable.singlePassMode)
                    	setHorizontalAlignment(LEADING);
                }else
                   setHorizontalAlignment(LEADING);
                alignmentSet = false;
            }
        }
        if(groupHeader)
        	setHorizontalAlignment(LEADING);
        
		// Group headers always render disabled; other headers need both the header and the table
		// enabled.
		setEnabled(header.isEnabled() && table.isEnabled() && !groupHeader);
		TableColumnModel columnModel = header.getColumnModel();

		// A column index outside the column model skips the icon and sort handling and returns the
		// component as set so far.
		if (column < columnModel.getColumnCount() && column >= 0) {

			// convert the view column index to the model index, since the
			// order of the columns can differ from the model
			int convColumn = columnModel.getColumn(column).getModelIndex();
			// An icon GraphicsUtil reports as replaceable is swapped for a fresh BadgeIcon, also
			// as rollover and disabled icon, so the badge and filter mark can be drawn.
			if(GraphicsUtil.isReplaceableIcon(getIcon()) && !groupHeader){
				BadgeIcon badge = new BadgeIcon();
				setIcon(badge);
				setRolloverIcon(badge);
				setDisabledIcon(badge);
			}
			boolean isSortable = (table.getModel() != null
					&& table.getModel() instanceof SortableTableModel);
			// Sort decoration needs a SortableTableModel; columns are looked up by model index
			// because users can reorder view columns.
			if (isSortable && !groupHeader) {
				SortableTableModel stm = (SortableTableModel) table.getModel();
				// This replaces the enabled state set above, so an unsorted column renders
				// disabled; getDisabledTextColor keeps its text in the header color while the
				// table is enabled.
				setEnabled(stm.isSorted(convColumn));
				applySortIcon(stm, convColumn);
				setMnemonic(stm.getSortedRow(convColumn));
				// show the sort order as displayed mnemonic index
				int idx = stm.getSortOrder(convColumn);
				// The sort order is shown as an underlined character only when it lies strictly
				// inside the text: order 2 on "Name" marks "m", while 0 or a value at or past the
				// length changes nothing.
				if (idx > 0 && idx < getText().length()) {
					setDisplayedMnemonicIndex(idx);
				}
				if(ExtendedTable.singlePassMode)
					setBackground(header.getBackground());
			} else {
				setBackground(header.getBackground());
			}
			// Without an icon of positive width the gap is 0, so the text does not shift.
			setIconTextGap(getIcon()!=null&&getIcon().getIconWidth()>0?5:0);
			return this;
		}
		return this;
	}
	
	/**
	 * Counts rows whose model cell is editable and either unlocked or both visible and selectable;
	 * a disabled table or a model that is not a CellStateTableModel gives 0. With singlePassMode
	 * set, only the first row is examined and the editability test is skipped.
	 */
	private int countEditableCells(final JTable table, final int column){
		if(!table.isEnabled())
			return 0;
		TableModel model = table.getModel();
		if(!(model instanceof CellStateTableModel))
			return 0;
		CellStateTableModel cstm = (CellStateTableModel) model;
		int totalEditable = 0;
		int convColumn = table.convertColumnIndexToModel(column);
		for (int i = 0; i < table.getRowCount(); i++) {
			if ((cstm.isCellEditable(i, convColumn) || ExtendedTable.singlePassMode)
					&& (!cstm.isLocked(i, convColumn)
							|| cstm.isVisible(i, convColumn) && cstm
									.isSelectable(i, convColumn)))
				totalEditable++;
			if(ExtendedTable.singlePassMode)
				break;
		}
		return totalEditable;
	}
	
	/**
	 * Overridable test for whether a view column is a sort column; by default it delegates to
	 * ComponentUtils.isSortColumn.
	 */
	protected boolean isColumnSorted(int column, JTableHeader header){
		return ComponentUtils.isSortColumn(header, column);
	}
	
	/**
	 * An icon that is not a UIResource came from the caller and is kept as it is; BadgeIcon is a
	 * UIResource, so a previous badge gets replaced. The arrow is wrapped when col equals the sort
	 * column count, the sort key count or the model row count; otherwise the badge has no arrow.
	 * Any direction other than ASCENDING draws the south arrow.
	 */
	private void applySortIcon(SortableTableModel stm, int col) {
		Icon oldIcon = getIcon();
		if (oldIcon != null && !(oldIcon instanceof UIResource))
			return;
		boolean ascending = (stm.getSortDirection(col) == SortableTableModel.ASCENDING);
		BadgeIcon badge = new BadgeIcon();
		if (stm.getSortColumnCount() == col) {
			badge.setWrappedIcon(ascending ? ascendingIcon : descendingIcon);
			if(!ExtendedTable.singlePassMode){
				setIcon(badge);
				setRolloverIcon(badge);
				return;
			}
		}
		if(stm.getSortKeyCount() == col){
			badge.setWrappedIcon(ascending ? ascendingIcon : descendingIcon);
			if(!ExtendedTable.singlePassMode){
				setIcon(badge);
				setRolloverIcon(badge);
				return;
			}				
		}
		if(stm.getModelRowCount() == col){
			badge.setWrappedIcon(ascending ? ascendingIcon : descendingIcon);
			if(ExtendedTable.singlePassMode)
				badge.setWrappedIcon(null);
		}else{
			badge.setWrappedIcon(null);
		}
		setIcon(badge);
		setRolloverIcon(badge);
	}

	/**
	 * Paints the header background and manages the truncation tooltip, reading the outer header
	 * field and client properties.
	 */
	class HeaderButtonUI extends BaseToggleButtonUI {
		private static final String[] strings = {
			decrypt("m\\\010"),
			decrypt("7\000St3\"\006C~\004&\012RN?,\036Rs "),
			decrypt("m\\\010"),
			decrypt("%\033Ti$\000\035Jo=-"),
			decrypt(" \035Jo=-!Ih$&\026"),
			decrypt("\027\023Dv5\013\027G~51\\Tu</\035P\177\"\001\023Eq71\035St4"),
			decrypt("\"\036JY?/\007Kt\003,\000R"),
			decrypt("\"\036JY?/\007Kt\003,\000R"),
			decrypt("%\033Jn513En95\027"),
			decrypt("\027\023Dv5\013\027G~51\\Vh50\001C~\022\"\021M}\",\007H~"),
			decrypt(" \035Hn\",\036"),
			decrypt("1\035QR5\"\026Ch")
		};

		// strings are stored XOR-obfuscated with a five-character rolling key
		private static String decrypt(String s) {
			char[] chars = s.toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
					case 0:
						key = 67;
						break;
					case 1:
						key = 114;
						break;
					case 2:
						key = 38;
						break;
					case 3:
						key = 26;
						break;
					default:
						key = 80;
						break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			return new String(chars).intern();
		}

	    /**
	     * With the table enabled, columns disabled only for being unsorted keep the normal header
	     * text color.
	     */
	    protected Color getDisabledTextColor() {
	    	if(header!=null
	    			&& header.getTable()!=null
	    			&& header.getTable().isEnabled()){
	    	    return header.getForeground();
	    	}else
	          return super.getDisabledTextColor();
	    }
		
		protected void installKeyboardActions(AbstractButton b) {
			// no keyboard actions are registered
		}

		/**
		 * filtered is read first so BadgeIcon sees the current value during paint. Before any
		 * render call header is null, and the renderer is then painted inside a CellRendererPane
		 * whose parent is the header, which two getParent steps reach.
		 */
		public void update(Graphics g, JComponent c) {
			filtered = ComponentProperties.getBooleanPropertyOr(c, strings[8], false);
			AbstractButton b = (AbstractButton) c;
			if (!b.isContentAreaFilled()) {
				paint(g, c);
				return;
			}
			JTableHeader jth = header;
			if(jth == null){
				Container parentComp = HeaderCellRenderer.this.getParent().getParent();
				if(parentComp instanceof JTableHeader)
					jth = (JTableHeader) parentComp;
			}
			boolean disabled = (jth!=null && !jth.isEnabled())||(jth!=null&&jth.getTable()!=null&&!jth.getTable().isEnabled());
			if(c.isOpaque())
				GradientPaintUtils.paintContainerBounds(jth, g);
			
			// Hints are saved before shape painting and restored before each paint call, so text
			// and icons are drawn with the caller's hints.
			Object oldHintVal = GraphicsUtil.saveRenderingHints(g);
			boolean isAllColumnSort = jth!=null&&jth.getTable()!=null
					&&Boolean.TRUE.equals(
					jth.getTable().getClientProperty(strings[7]));
			c.putClientProperty(strings[6], isAllColumnSort);
			Shape s = createHighlightShape(c, isAllColumnSort);
			/**
			 * When the background color of the component is set, the
			 * component UI should not overwrite it.
			 */
			Color bg = getBackground() instanceof UIResource?
					CustomMetalLookAndFeel.getWhite():getBackground();
			// A disabled header gets one flat fill and returns without gradients unless
			// singlePassMode is set.
			if(disabled){
				g.setColor(GraphicsUtil.usesThemeColors(jth)?UIManager.getColor(strings[10])
						:ColorPalette.getDisabledColor());
				((Graphics2D) g).fill(s);
				if(!ExtendedTable.singlePassMode){
					GraphicsUtil.restoreRenderingHints(g, oldHintVal);
					paint(g, c);
					return;
				}
			}
			// A gradient with equal ends fills the highlight shape with solid bg.
			Color[] colors = new Color[] {bg, bg};
			GradientPaintUtils.paintVerticalGradientShape(c, g, colors, s);
			boolean isRowHeader = Boolean.TRUE.equals(c.getClientProperty(strings[11]));
			Color c2 = getBackground() instanceof UIResource
					?UIManager.getColor(strings[9]):getBackground();
			Color bc = UIManager.getColor(strings[5]);
			colors = new Color[] {bg, isRowHeader?bc:c2};
			// Lower band for the second gradient: at height 24 it starts at y 11 and is 13 high,
			// reaching the bottom edge, inset 1 pixel at each side.
			s = new Rectangle2D.Double(1, c.getHeight() / 3 + 3, c.getWidth() - 2,
					2 * c.getHeight() / 3 - 3);
			GradientPaintUtils.paintVerticalGradientShape(c, g, colors, s);
			GraphicsUtil.restoreRenderingHints(g, oldHintVal);
			paint(g, c);
		}

		/**
		 * Four cases: the strings[4] effect on, unless all columns sort, and the strings[3]
		 * main-header flag choose between the rounded, corner-rounded and plain rectangle shapes.
		 */
		private Shape createHighlightShape(JComponent c, boolean isAllColumnSort) {
			boolean shouldEffect = Boolean.TRUE.equals(c.getClientProperty(strings[4])) && !isAllColumnSort;
			boolean mainHeader = Boolean.TRUE.equals(c.getClientProperty(strings[3]));
			int r = ColorPalette.getArcSize();
			if(shouldEffect){
				if(mainHeader)
					return GraphicsUtil.createRoundedShape(c, 1,
							1, c.getWidth()-1, c.getHeight()-1, r, 5);
				else
					return GraphicsUtil.createCornerRoundedShape(c, 1,
							1, c.getWidth()-1, c.getHeight()-1, r, 3
							, 5);
			}else{
				if(mainHeader)
					return GraphicsUtil.createCornerRoundedShape(c, 1,
							1, c.getWidth()-1, c.getHeight()-1, r, 7
							, 5);
				else{
					// Plain rectangle offset by 1 but full size, so it runs one pixel past the
					// right and bottom edges.
					return new Rectangle2D.Double(1, 1, c.getWidth(), c.getHeight());
				}
			}
		}

		/**
		 * After normal painting, a painted text that differs from the full label and begins or
		 * ends with the marker strings gets the full label as tooltip; any other text clears it.
		 * This is skipped when the header has its own tooltip or strings[1] is not TRUE on the
		 * button.
		 */
		protected void paintText(Graphics g, AbstractButton b, Rectangle textRect, String text) {
			super.paintText(g, b, textRect, text);	
			if(header!=null
					&&header.getToolTipText() == null
					&& Boolean.TRUE.equals(b.getClientProperty(strings[1]))
					&& HeaderCellRenderer.this.getText()!=null){
				if (text !=null && !HeaderCellRenderer.this.getText().equals(text) 
						&& (text.endsWith(strings[0]) || text.startsWith(strings[2]))){
					HeaderCellRenderer.this.setToolTipText(
							HeaderCellRenderer.this.getText());
					if(!ExtendedTable.singlePassMode)
						return;
				}
				HeaderCellRenderer.this.setToolTipText(null);
			}

		}
	}
	
	/**
	 * Composite icon whose reported width must match the layout paintIcon draws; the UIResource
	 * marker lets applySortIcon replace it.
	 */
	private class BadgeIcon implements Icon, UIResource{
		private static final String[] strings = {
			decrypt("\031y&\020Ru~-\005R<j-\002Y?"),
			decrypt("\031y&\020Ruz#\024\\<j-\002Y?")
		};

		// strings are stored XOR-obfuscated with a five-character rolling key
		private static String decrypt(String s) {
			char[] chars = s.toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
					case 0:
						key = 91;
						break;
					case 1:
						key = 24;
						break;
					case 2:
						key = 66;
						break;
					case 3:
						key = 119;
						break;
					default:
						key = 55;
						break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			return new String(chars).intern();
		}
		
		/**
		 * Spacing between the badge and the wrapped icon, and the right margin of the filter icon.
		 */
		private final int gap = 4;
		private Icon wrappedIcon;
		
		public void setWrappedIcon(Icon icon){
			wrappedIcon = icon;
		}
		
		/**
		 * Each part shifts the next: a badge of width 14 moves the arrow to x plus 18. With y 0
		 * and height 24 the arrow is drawn at 0 + 12 - 8 + 3 = 7.
		 */
		public void paintIcon(Component c, Graphics g, int x, int y) {
			// The badge is painted first; the wrapped icon follows it.
			int wrappedIconXLoc = x;
			if(badgeCount > 0)
			{
				wrappedIconXLoc += paintBadge(c, g, x, y);
				wrappedIconXLoc += gap;
			}
			if(wrappedIcon != null)
			{
				wrappedIcon.paintIcon(c, g, wrappedIconXLoc
						,y + c.getHeight() / 2 - getIconHeight() / 2 + 3);
			}
			// The filter icon ignores x and sits at the component's right edge, centered on the
			// renderer's own height.
			if(filtered){
				Icon filterIcon = IconFactory.getFilterIcon();
				filterIcon.paintIcon(c, g, c.getWidth()-filterIcon.getIconWidth()-gap, getHeight() / 2 - filterIcon.getIconHeight() / 2);
			}
		}
		
		/**
		 * Draws a rounded pill badgeWidth wide and scaled 10 plus 6 high, centers the count in
		 * bold, restores font and hints, and returns the width so paintIcon can offset the next
		 * part.
		 */
		private int paintBadge(Component c, Graphics g, int x, int y) {
			Object oldHintVal = GraphicsUtil.saveRenderingHints(g);
			int width = badgeWidth();
			float pt = ScaleUtils.scale(10);
			RectangularShape rect = GraphicsUtil.createRoundRect((JComponent) c, x, y, width, (int)(pt+6), 14);
			g.setColor(UIManager.getColor(strings[1]));	
			((Graphics2D) g).fill(rect);
			g.setColor(UIManager.
					getColor(strings[0]));
			Font oldFont = g.getFont();
			g.setFont(g.getFont().deriveFont(pt).deriveFont(Font.BOLD));
			FontMetrics metrics = g.getFontMetrics();
			int labelWidth = metrics.stringWidth(
					String.valueOf(badgeCount));
			g.drawString(String.valueOf(badgeCount), x + width / 2
					- labelWidth / 2, y + metrics.getAscent());
			g.setFont(oldFont);
			GraphicsUtil.restoreRenderingHints(g, oldHintVal);
			return width;
		}
		
		/**
		 * One digit gives 14 and each further digit adds 5 before scaling: 7 gives 14, 123 gives
		 * 24.
		 */
		private int badgeWidth()
		{
			String badgeString = String.valueOf(badgeCount);
			// 14 is the width for one digit, each further digit adds 5
			return ScaleUtils.scale(14 + (badgeString.length() - 1) * 5);
		}

		/**
		 * Badge 14, gap 4 and an 8-wide arrow give 26; a filter adds its width plus 1, minus the
		 * gap when there is no wrapped icon.
		 */
		@Override
		public int getIconWidth() {
			int width = 0;
			if(badgeCount > 0)
			{
				width += badgeWidth();
				if(wrappedIcon != null)
					width += gap;
			}
			if(wrappedIcon != null)
				width += wrappedIcon.getIconWidth();
			if(filtered){
				width += IconFactory.getFilterIcon().getIconWidth()+1;
				if(wrappedIcon == null){
					width-=gap;
				}
			}
			return width;
		}

		/**
		 * Fixed height that paintIcon also uses to center the wrapped icon vertically.
		 */
		@Override
		public int getIconHeight(){
			return 16;
		}
	}
}
