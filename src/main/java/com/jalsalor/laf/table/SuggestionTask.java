/*
 * Fetches the row values of the owner's column from its SortableTableModel in the background. In
 * onDone it rebuilds the combo's list with the empty sentinel first and the fetched values after
 * it. During the rebuild it sets owner.loading, so the combo ignores the editor and popup events
 * that the rebuild causes, and afterwards it marks the list ready. If anything fails, it instead
 * marks the list stale, reapplies the model's sort and hides the popup.
 */
package com.jalsalor.laf.table;

import com.jalsalor.laf.StyledComboBoxUI;
import com.jalsalor.widgets.table.SortableTableModel;
import com.jalsalor.widgets.text.PTextField;
import com.jalsalor.widgets.util.BackgroundTask;
import com.jalsalor.widgets.util.Messages;

import java.util.List;

import javax.swing.DefaultComboBoxModel;

class SuggestionTask extends BackgroundTask<List<Object>> {
	final TableComboBox owner;

	// Strings are stored XOR-encoded and decoded once when the class loads.
	private static final String[] STRINGS = { decode("$#\031@-0d\005F'/:\001"), decode("$#\031@-0d\020Y863#U$7/") };

	/**
	 * Each char is XORed with a key picked by its index modulo 5, so the same routine turns its
	 * output back into its input; the result is interned.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 66;
					break;
				case 1:
					key = 74;
					break;
				case 2:
					key = 117;
					break;
				case 3:
					key = 52;
					break;
				default:
					key = 72;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

	SuggestionTask(TableComboBox owner) {
		this.owner = owner;
	}

	@Override
	protected List<Object> compute() throws Exception {
		SortableTableModel stm = (SortableTableModel) owner.table.getModel();

		return stm.getRowValues(owner.column);
	}

	@Override
	protected void onDone() {
		int mode = TableComboBox.strictMode;
		try {
			owner.loading = true;
			List<Object> data = get();
			DefaultComboBoxModel model = (DefaultComboBoxModel) owner.getModel();
			PTextField editor = (PTextField)owner.getEditorField();
			String text = editor.getText();

			// Typed text becomes the selected item before the list is cleared, unless the sentinel
			// is selected.
			if (text != null && text.length() > 0 && !TableComboBox.emptyItem.equals(owner.getSelectedItem())) {
				model.setSelectedItem(text);
			}

			model.removeAllElements();
			model.addElement(TableComboBox.emptyItem);

			for (Object r : data) {
				model.addElement(r);

				if (mode != 0) {
					break;
				}
			}

			PTextField promptField = (PTextField)owner.getEditorField();
			
			// With an empty field, the prompt depends on whether the sentinel is still the
			// selected item.
			if (promptField.getText() == null || promptField.getText().equals("")) {
				promptField.setPrompt(TableComboBox.emptyItem.equals(owner.getSelectedItem()) ? Messages.getString(STRINGS[0]) : Messages.getString(STRINGS[1]));
			}
			((StyledComboBoxUI)owner.getUI()).getStyledPopup().refresh();
			owner.loading = false;
			owner.listReady = true;
		} catch (Exception ex) {
			owner.loading = false;
			owner.listReady = false;
			SortableTableModel stm = (SortableTableModel) owner.table.getModel();
			stm.applySort();
			((StyledComboBoxUI)owner.getUI()).getStyledPopup().hide();
		}
	}

}
