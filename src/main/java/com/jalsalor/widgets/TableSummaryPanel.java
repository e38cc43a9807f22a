/*
 * Shows a strip under a table with its total row count. When the model is a SortableTableModel
 * with a row filter, the strip also shows the filtered count and a filter icon. The table
 * constructor fills the labels once, then keeps them current through a model listener. It also
 * watches the table's properties, so that when one named property changes, the listener moves from
 * the old model to the new one. updateCounts is the single place that sets label text and
 * visibility.
 */
package com.jalsalor.widgets;

import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import com.jalsalor.laf.util.GradientPaintUtils;
import com.jalsalor.widgets.icons.IconFactory;
import com.jalsalor.widgets.labels.HighlightLabel;
import com.jalsalor.widgets.layout.GapLayout;
import com.jalsalor.widgets.table.RowFilter;
import com.jalsalor.widgets.table.SortableTableModel;
import com.jalsalor.widgets.util.Messages;

public class TableSummaryPanel extends WidgetConfig implements PropertyChangeListener {

	private static final String[] strings;
	private JLabel iconLabel = new JLabel(IconFactory.getFilterIcon());
	private HighlightLabel filteredCountLabel = HighlightLabel.createEmptyTitled();
	private HighlightLabel rowCountLabel = HighlightLabel.createEmptyTitled();

	JLabel rowsLabel = new JLabel(Messages.getString(strings[1]));
	JLabel titleLabel = new JLabel(Messages.getString(strings[2]));
	JTable table = null;
	private TableModelListener tableListener;

	/**
	 * table must not be null. this() sets the layout and border first, and the counts are filled
	 * in before the listeners are attached.
	 */
	public TableSummaryPanel(JTable table) {
		this();
		this.table = table;
		iconLabel.setBorder(BorderFactory.createEmptyBorder(1, 0, 0, 2));
		filteredCountLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 6));
		addComponents(iconLabel, rowsLabel, filteredCountLabel, titleLabel, rowCountLabel);

		updateCounts(table.getModel());

		tableListener = new TableModelListener() {
			@Override
			public void tableChanged(TableModelEvent event) {
				updateCounts((TableModel) event.getSource());
			}
		};

		table.addPropertyChangeListener(this);
		table.getModel().addTableModelListener(tableListener);
	}

	/**
	 * On its own this gives an empty strip with no labels and no listeners.
	 */
	public TableSummaryPanel() {
		setLayout(new GapLayout(2, 2, 0, 0));
		setBorder(BorderFactory.createEmptyBorder(4, 8, 1, 4));
	}

	@Override
	protected void paintComponent(Graphics g) {
		// The gradient covers everything from y = 1 down, and the top pixel row is then drawn as a
		// line in a look-and-feel colour.
		GradientPaintUtils.paintBevelGradient(this, g, strings[4], 0, 1, getWidth(), getHeight() - 1);
		g.setColor(UIManager.getColor(strings[3]));
		g.drawLine(0, 0, getWidth(), 0);
	}

	private void updateCounts(TableModel model) {
		// Plain models have no filter, so only the total is shown and the filter labels are
		// hidden.
		if (!(model instanceof SortableTableModel)) {
			rowCountLabel.setText(String.valueOf(model.getRowCount()));
			rowsLabel.setVisible(false);
			filteredCountLabel.setVisible(false);
			iconLabel.setVisible(false);
			return;
		}

		// The total comes from the wrapped model and the filtered count from the sorting model.
		// With 120 wrapped rows and an active filter keeping 30, the strip shows 30 and 120 with
		// the icon enabled. With an inactive filter it shows only 120 and a disabled icon.
		SortableTableModel stm = (SortableTableModel) model;
		rowCountLabel.setText(String.valueOf(stm.getModel().getRowCount()));
		RowFilter f = stm.getRowFilter();
		if (f != null) {
			filteredCountLabel.setText(String.valueOf(stm.getRowCount()));
		}
		iconLabel.setVisible(f != null);
		boolean rowsVisible = f != null && f.isActive();
		rowsLabel.setVisible(rowsVisible);
		filteredCountLabel.setVisible(rowsVisible);
		iconLabel.setEnabled(rowsVisible);
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// A null new model leaves the labels showing the old counts.
		if (strings[0].equals(event.getPropertyName())) {
			TableModel newModel = (TableModel) event.getNewValue();
			TableModel oldModel = (TableModel) event.getOldValue();
			if (oldModel != null) {
				oldModel.removeTableModelListener(tableListener);
			}
			if (newModel != null) {
				newModel.addTableModelListener(tableListener);
				updateCounts(newModel);
			}
		}
	}

	static {
		// Decodes the string table: each character is XORed with a key that repeats every five positions
		String[] encoded = { "+|BHD", "2rDAMh`S@E'a_\003[.|QC", "2rDAMh`S@E'a_\003\\)gGA", "\022rDAMhtTDL\005|JBZ", "\022rDAM\016vGIM4=A_I\"zCC\\" };
		String[] decoded = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				int key;
				switch (pos % 5) {
				case 0:
					key = 70;
					break;
				case 1:
					key = 19;
					break;
				case 2:
					key = 38;
					break;
				case 3:
					key = 45;
					break;
				default:
					key = 40;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
			}
			decoded[index] = new String(chars).intern();
		}
		strings = decoded;
	}
}
