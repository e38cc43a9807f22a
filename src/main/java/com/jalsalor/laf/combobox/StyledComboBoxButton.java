package com.jalsalor.laf.combobox;

import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.laf.ColorPalette;
import com.jalsalor.laf.util.GradientPaintUtils;
import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.icons.IconFactory;
import com.jalsalor.widgets.util.ComponentProperties;
import com.jalsalor.widgets.util.ComponentUtils;
import com.jalsalor.widgets.util.ImageUtil;
import com.jalsalor.widgets.util.PlatformUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.RectangularShape;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.CellRendererPane;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalComboBoxButton;
import javax.swing.table.JTableHeader;

/**
 * The <code>StyledComboBoxButton</code> renders either a button composed of an arrow icon or a button
 * consisting of a label with an arrow icon depending on whether the combo box is editable or not. If complex
 * renderers are provided by the associated {@link JComboBox}, such a renderer is used instead of a label and
 * displayed within the button.
 */
public class StyledComboBoxButton extends MetalComboBoxButton implements PropertyChangeListener {

	/**
	 * The width of the area at the right side of the button that holds the arrow.
	 */
	private static final int ARROW_AREA_WIDTH = 52;
	private static Icon arrowIcon;
	private boolean updatingTooltip = false;
	private static final String[] STRINGS;

	static {
		String[] encoded = { "LV\012f\030`v7", "~O\037{\031LL\014v\022|",
			"ML\023p\030LL\006<\025{W\012}\031LB\035y\020|L\013|\023", "ML\023p\030LL\006<\004kS\037`\026zL\014Q\030bL\014",
			"ML\023p\030LL\006<\021a@\013a4aO\021`", "aE\030a\022ze\021`\022iQ\021g\031j", "fL\010w\005",
			"{P\033`#aL\022F\036~", "ZL\021~#gS*w\017z", "aE\030a\022ze\021`\022iQ\021g\031j", "fL\010w\005",
			"ML\023p\030LL\006<\023gP\037p\033kG8}\005kD\014}\002`G", "ML\023p\030LL\006<\023gP\037p\033kG<s\024eD\014}\002`G",
			"ML\023p\030LL\006<\004kO\033q\003gL\020P\026mH\031`\030{M\032", "zF\006f$zZ\022w", "kM\037p\033kG",
			"{P\033`#aL\022F\036~", "kG\027f\026lO\033", "ZL\021~#gS*w\017z", "kN\034w\023jF\032",
			"ML\023p\030LL\006<\023gP\037p\033kG<s\024eD\014}\002`G", "}K\021e6|Q\021e", "jQ\021b3aT\020[\024aM",
			"ML\023p\030LL\006<\025{W\012}\031IQ\037v\036kM\012", "-eJ%B>\023" };
		STRINGS = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++) {
			STRINGS[i] = decode(encoded[i]);
		}
		arrowIcon = GraphicsUtil.loadIcon(decode("!@\021\177XdB\022a\026bL\014=\033oEQ{\024aM\015=\024aN\034}(oQ\014}\000 S\020u"));
	}

	/**
	 * Decodes an entry of the obfuscated string table.
	 * 
	 * @param text The encoded text.
	 * @return The decoded, interned text.
	 */
	private static String decode(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 14;
					break;
				case 1:
					key = 35;
					break;
				case 2:
					key = 126;
					break;
				case 3:
					key = 18;
					break;
				default:
					key = 119;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Constructor.
	 * 
	 * @param parent The combo box.
	 * @param comboBoxIcon The icon of the button.
	 * @param iconOnly <code>true</code> if only the icon shall be displayed, <code>false</code> if the
	 * selected items shall be displayed.
	 * @param rendererPane The renderer pane that is used for displaying the label.
	 * @param listBox The associated list box.
	 * @param isCompact Not used.
	 */
	public StyledComboBoxButton(final JComboBox parent, Icon comboBoxIcon, boolean iconOnly,
		CellRendererPane rendererPane, JList listBox, boolean isCompact) {
		super(parent, comboBoxIcon, iconOnly, rendererPane, listBox);

		addMouseListener(new MouseAdapter() {

			@Override
			public void mouseEntered(MouseEvent e) {
				parent.repaint();
			}

			@Override
			public void mouseExited(MouseEvent e) {
				parent.repaint();
			}
			
		});
		updateIconOnly();
	}

	@Override
	public void setEnabled(boolean b) {
		super.setEnabled(b);
		if (b) {
			setBackground(UIManager.getColor(STRINGS[2]));
		}
	}

	/**
	 * Paints the button: the arrow icon, the highlight, the separator and the renderer of the selected item.
	 * 
	 * @param g The graphics used for painting.
	 */
	public void paintButton(Graphics g) {
		boolean leftToRight = ComponentUtils.isLeftToRight(comboBox);

		if (ui != null) {
			Graphics scratchGraphics = (g == null) ? null : g.create();
			try {
				ui.update(scratchGraphics, this);
			} finally {
				if (scratchGraphics != null) {
					scratchGraphics.dispose();
				}
			}
		}

		Insets insets = getInsets();

		int w = getWidth() - (insets.left + insets.right);
		int h = getHeight() - (insets.top + insets.bottom);

		if (h <= 0 || w <= 0) {
			if (w < 0) {
				comboIcon.paintIcon(this, g, 0, (getHeight() / 2) - (comboIcon.getIconHeight() / 2));
			}
			return;
		}

		int x = insets.left;
		int y = insets.top;
		int x2 = x + (w - 1);
		int y2 = y + (h - 1);

		Icon icon = comboIcon;
		int iconWidth = 0;

		boolean isCompact = ComponentUtils.isCompact(comboBox);

		if (icon != null) {
			iconWidth = icon.getIconWidth();

			final int iconHeight = icon.getIconHeight();
			int iconLeft = (leftToRight) ? x2 : x;
			int iconTop = y + (y2 - y) / 2 - iconHeight / 2;

			if (iconOnly) {
				iconLeft = (getWidth() / 2) - (iconWidth / 2) - 2;
				iconTop = (getHeight() / 2) - (iconHeight / 2) + 1;
			} else if (leftToRight) {
				iconLeft = x2 - getHeight() / 4 + 1;
				if (isCompact) {
					iconLeft += 2;
					iconLeft = Math.max(2, iconLeft);
				}
			}

			icon.paintIcon(this, g, iconLeft, iconTop);
		}

		if (!GraphicsUtil.isHovered(comboBox) && comboBox.isEnabled() && !ComponentUtils.isEmbedded(comboBox)
			&& !comboBox.isPopupVisible()) {
			paintHighlight(g);
		}

		paintSeparator(g, isCompact, w, h);

		/* Paint Components */
		if (!comboBox.isEditable()) {
			paintOverlay((Graphics2D)g, this, comboBox.getSelectedItem());
		}

		if (!iconOnly && comboBox != null) {
			ListCellRenderer renderer = comboBox.getRenderer();
			boolean pressed = getModel().isPressed() || GraphicsUtil.isHovered(comboBox);
			boolean comboFocusOwner = false;

			Component c = renderer.getListCellRendererComponent(listBox, comboBox.getSelectedItem(), -1,
				pressed, comboFocusOwner);

			if (c instanceof JComponent) {
				((JComponent)c).setOpaque(false);
			}

			c.setFont(rendererPane.getFont());

			if (model.isArmed() && model.isPressed()) {
				if (isOpaque()) {
					c.setBackground(UIManager.getColor(STRINGS[13]));
				}
			} else if (!comboBox.isEnabled()) {
				if (isOpaque()) {
					c.setBackground(UIManager.getColor(STRINGS[12]));
				}
				c.setForeground(UIManager.getColor(STRINGS[11]));
			} else {
				c.setBackground(comboBox.getBackground());
			}

			/* START HIGHLIGHT CELL COLORS */
			if (getModel().isRollover()) {
				c.setForeground(GraphicsUtil.isHovered(comboBox) ? ColorPalette.getLabelText()
					: ColorPalette.getRolloverForeground());
			}
			if (getModel().isPressed()) {
				c.setForeground(CustomMetalLookAndFeel.getWhite());
			}
			/* END OF HIGHLIGHT CELL COLORS */

			boolean shouldValidate = false;
			if (c instanceof JPanel) {
				shouldValidate = true;
			}

			w = w - iconWidth;

			boolean wasEnabled = c.isEnabled();

			if (c instanceof JLabel) {
				((JLabel)c).putClientProperty(STRINGS[6], GraphicsUtil.isHovered(comboBox));
				c.setEnabled(comboBox.isEnabled());
				if (comboBox.isEnabled()) {
					((JLabel)c).putClientProperty(STRINGS[5], GraphicsUtil.isHovered(comboBox) ? Color.BLACK
						: ColorPalette.getLabelText());
				}
			}
			if (leftToRight) {
				rendererPane.paintComponent(g, c, this, x, y, w, h, shouldValidate);
			} else {
				rendererPane.paintComponent(g, c, this, x + iconWidth, y, w, h, shouldValidate);
			}
			c.setEnabled(wasEnabled);
			if (c instanceof JComponent) {
				final JComponent component = ((JComponent)c);
				component.setOpaque(true);

				component.putClientProperty(STRINGS[10], false);
				((JComponent)c).putClientProperty(STRINGS[9], null);
				final Object oriToolTip = comboBox.getClientProperty(STRINGS[7]);
				if (oriToolTip == null) {
					// Guards propertyChange against reacting to this tooltip update
					updatingTooltip = true;
					comboBox.setToolTipText(component.getToolTipText());
					updatingTooltip = false;
				}

				component.putClientProperty(STRINGS[8], null);
				component.putClientProperty(STRINGS[14], null);
			}
		}
	}

	private void paintHighlight(Graphics g) {
		int arrowWidth = ColorPalette.getArrowWidth(comboBox);

		g.setColor(CustomMetalLookAndFeel.getWhite());
		if (comboBox.isEditable()) {
			g.drawLine(0, 1, getWidth() - arrowWidth / 2 - 3, 1);
		} else {
			g.drawLine(arrowWidth / 2 + 1, 1, getWidth() - arrowWidth / 2 - 1, 1);
		}
	}

	@Override
	protected void paintBorder(Graphics g) {
		super.paintBorder(g);

		if (comboBox.isEditable() && comboBox.isEnabled() && (getModel().isRollover() || isEditorBorderActive())) {
			if (!comboBox.getUI().isPopupVisible(comboBox)) {
				Color org = g.getColor();
				g.setColor(ColorPalette.getRolloverColor());
				// Top left corner pixel
				g.drawLine(0, 0, 0, 0);

				// Bottom left corner pixel
				g.drawLine(0, getHeight() - 1, 0, getHeight() - 1);
				g.setColor(org);
			}
		}
	}

	/**
	 * Paints the overlay of the button depending on where the combo box is used: a separator line inside a
	 * table, a styled arrow area for table cells, or a drop-down arrow icon when requested by a client property.
	 * 
	 * @param g2d Graphics
	 * @param parent JComponent The component painted on
	 * @param value Object The value to be painted
	 */
	public void paintOverlay(Graphics2D g2d, JComponent parent, Object value) {
		Object visibleArrowObject = comboBox.getClientProperty(STRINGS[22]);
		boolean showIcon = ComponentProperties.getBooleanPropertyOr(parent, STRINGS[21], true);

		final int arrowOffsetX = -(Math.min(23, getHeight()) - 7);
		if (ComponentUtils.isInTable(comboBox)) {
			// Not styled when placed directly in a table
			if (comboBox.getParent() instanceof JTable) {
				return;
			}
			GraphicsUtil.paintSeparatorLine(g2d, parent, arrowOffsetX, 1);
		} else if (ComponentUtils.isTableCell(comboBox) && showIcon) {
			RectangularShape roundedRectangle = GraphicsUtil.createRoundedShape(parent, 1, 0);
			Shape clipShape = g2d.getClip();
			final int clipWidth = ARROW_AREA_WIDTH + 100;
			g2d.clipRect(parent.getWidth() - ARROW_AREA_WIDTH, 0, clipWidth, parent.getHeight());
			if (parent.isEnabled()) {
				GradientPaintUtils.paintVerticalGradientShape(parent, g2d, STRINGS[23], roundedRectangle);
			} else {
				g2d.setColor(UIManager.getColor(STRINGS[20]));
				g2d.fill(roundedRectangle);
			}
			g2d.setClip(clipShape);
			paintArrowIcon(g2d, parent, arrowIcon, arrowOffsetX, 0);
		} else if (Boolean.TRUE.equals(visibleArrowObject) && !comboBox.isEditable()) {
			ImageIcon arrowIconImg = IconFactory.createIcon(parent, IconFactory.getDropdownIconKey());
			if (comboBox.isFocusOwner() && !PlatformUtil.isMac()) {
				arrowIconImg = ImageUtil.tintIcon(parent, arrowIconImg, Color.decode(STRINGS[24]));
			}
			paintArrowIcon(g2d, parent, arrowIconImg, arrowOffsetX, 0);
		}
	}

	/**
	 * Paints the combo box button arrow at an offset from the right side, vertically centered.
	 * 
	 * @param g2d graphics
	 * @param stdbtn component painted on
	 * @param icon arrow icon to be painted
	 * @param x horizontal offset
	 * @param y vertical offset
	 */
	private static void paintArrowIcon(Graphics2D g2d, JComponent stdbtn, Icon icon, final int x, final int y) {
		final int nExtraOffset = 2;
		icon.paintIcon(stdbtn, g2d, stdbtn.getWidth() - 21 + x + nExtraOffset,
			stdbtn.getHeight() / 2 - icon.getIconHeight() / 2 + y);
	}

	private void paintSeparator(Graphics g, boolean isCompact, int w, int h) {
		Color sepColor = UIManager.getColor(STRINGS[3]);

		if (!comboBox.isEnabled() || ComponentUtils.isEmbedded(comboBox)) {
			sepColor = ColorPalette.getDisabledColor();
		} else if ((getModel().isRollover() || isEditorBorderActive())
				&& !comboBox.getUI().isPopupVisible(comboBox)
				&& (!GraphicsUtil.isTableRenderer(comboBox)
					|| comboBox.getParent() instanceof JTableHeader)) {
			// Also applies to a combo box used as table column header
			sepColor = ColorPalette.getRolloverColor();
		} else if (comboBox.isFocusOwner()) {
			sepColor = UIManager.getColor(STRINGS[4]);
		}

		g.setColor(sepColor);

		int dx = getSeparatorX();
		g.drawLine(dx, 0, dx, h);

		if (comboBox.isFocusOwner()) {
			g.setColor(CustomMetalLookAndFeel.getCurrentTheme().getFocusColor());
		} else if (comboBox.isEnabled()) {
			g.setColor(CustomMetalLookAndFeel.getWhite());
		}
		if (comboBox.isEnabled() && !ComponentUtils.isEmbedded(comboBox)) {
			g.drawLine(dx - 1, 0, dx - 1, h);
		}
	}

	private int getSeparatorX() {
		if (GraphicsUtil.isTableRenderer(comboBox) && !comboBox.isEditable()) {
			return getWidth() - 14;
		} else if (comboBox.isEditable() && comboBox.isEnabled() && !ComponentUtils.isEmbedded(comboBox)) {
			return 0;
		}
		return getWidth() - Math.min(getHeight(), 23) + 1;
	}

	private boolean isEditorBorderActive() {
		Component editorComponent = comboBox.getEditor().getEditorComponent();
		return comboBox.isEditable() && (editorComponent instanceof JComponent)
			&& ComponentUtils.isEditorVisible(((JComponent)editorComponent))
			&& !ComponentProperties.getBooleanProperty(((JComponent)editorComponent), STRINGS[1]);
	}

	@Override
	public void paintComponent(Graphics g) {
		paintButton(g);
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals(STRINGS[15]) || STRINGS[17].equals(evt.getPropertyName())
			|| STRINGS[19].equals(evt.getPropertyName())) {
			updateIconOnly();
		} else if (evt.getPropertyName().equals(STRINGS[18]) && !updatingTooltip) {
			comboBox.putClientProperty(STRINGS[16], evt.getNewValue());
		}
	}

	@Override
	public String getUIClassID() {
		return STRINGS[0];
	}

	private void updateIconOnly() {
		if ((!comboBox.isEnabled() || ComponentUtils.isEmbedded(comboBox)) && comboBox.isEditable()) {
			setIconOnly(false);
		} else if (comboBox.isEditable()) {
			setIconOnly(!ComponentUtils.isEmbedded(comboBox));
		}
		comboBox.revalidate();
	}

}
