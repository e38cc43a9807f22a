/*
 * Forwards RowFilter calls to the owner's TableFilter, reading owner.filter on each call so a
 * replaced filter takes effect at once.
 */
package com.jalsalor.laf.table;

import com.jalsalor.widgets.table.RowFilter;
import com.jalsalor.widgets.table.SortableTableModel;

class RowFilterAdapter implements RowFilter {
	final TableComboBox owner;

	RowFilterAdapter(TableComboBox owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean include(int row, SortableTableModel model) {
		return owner.filter.include(row, model);
	}

	@Override
	public boolean isActive() {
		return owner.filter.isActive();
	}
}
