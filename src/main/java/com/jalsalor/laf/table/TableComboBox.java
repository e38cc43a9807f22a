/*
 * Provides an editable combo box that filters one column of a JTable whose model is a
 * SortableTableModel. Each edit in the field restarts a 400 ms one-shot timer; when it fires, the
 * text goes to a TableFilter, the model re-sorts and the column's header cell repaints. Opening
 * the popup starts a SuggestionTask that refills the list, unless listReady says the list is
 * current; typing, table data changes and model swaps clear listReady. The loading, settingItem
 * and focused flags keep text set by code from feeding back into the filter.
 */
package com.jalsalor.laf.table;

import com.jalsalor.laf.ColorPalette;
import com.jalsalor.laf.StyledComboBoxUI;
import com.jalsalor.widgets.Settings;
import com.jalsalor.widgets.WidgetConfig;
import com.jalsalor.widgets.WidgetKeys;
import com.jalsalor.widgets.labels.HighlightLabel;
import com.jalsalor.widgets.table.RowFilter;
import com.jalsalor.widgets.table.SortableTableModel;
import com.jalsalor.widgets.table.TableComboBoxRenderer;
import com.jalsalor.widgets.table.TableFilter;
import com.jalsalor.widgets.text.PTextField;
import com.jalsalor.widgets.util.BackgroundTask;
import com.jalsalor.widgets.util.ComponentProperties;
import com.jalsalor.widgets.util.Messages;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicComboBoxEditor;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

public class TableComboBox extends Settings implements DocumentListener,
		PopupMenuListener, TableModelListener {
	// Strings are stored XOR-encoded and decoded once when the class loads.
	private static final String[] STRINGS = {
		decode("z\006\017G=nA\017\\9x\006\015T"), decode("q\000\007V4"), decode("t\006\007V\031n\035\014D\032i\033\027\\6"), decode("z\006\017G=nA\023A7q\037\027"), decode("l\003\002Z6^\000\021W=n"),
		decode("o\002\002_4"), decode("}\035\021\\/_\000\017\\*"), decode("V,\014^:s-\014Kvu\0347R:p\012 V4p*\007Z,s\035"), decode("q\000\007V4"), decode("o\002\002_4")
	};

	/**
	 * Shared sentinel for no selection; it is always the first list entry and renders as an empty
	 * string, and its equals is plain identity.
	 */
	public static final Object emptyItem = new EmptyValue();

	final JTable table;
	TableFilter filter = null;
	/**
	 * A model column index, converted with convertColumnIndexToView wherever the view is involved.
	 */
	int column = -1;
	
	private Timer debounceTimer;
	
	/**
	 * Each char is XORed with a key picked by its index modulo 5; the result is interned.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 28;
					break;
				case 1:
					key = 111;
					break;
				case 2:
					key = 99;
					break;
				case 3:
					key = 51;
					break;
				default:
					key = 88;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}
	
	public TableComboBox(JTable table, int column) {
		int mode = strictMode;
		this.table = table;
		setSizeVariant(STRINGS[9]);
		setUI(new CellBackgroundUI());

		filter = new TableFilter(null, column);
		this.column = column;
		setEditable(true);
		
		// Initialize timer
		debounceTimer = new Timer(400, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				String text = ((JTextComponent) getEditorField()).getText();
				if (text != null && "".equals(text)) {
					filter.setFilterText(null);
					if (strictMode != 0) {
						filter.setFilterText(text);
					}
				} else {
					filter.setFilterText(text);
				}
				refreshHeader();
			}
		});
		// Without this the timer would keep firing every 400 ms and reapply the filter over and
		// over.
		debounceTimer.setRepeats(false);

		ToolTipManager.sharedInstance().registerComponent(this);

		putClientProperty(STRINGS[7], Boolean.TRUE);

		// The sentinel is added before the model is installed, so the list is never empty.
		DefaultComboBoxModel model = new ColumnComboBoxModel();
		model.addElement(emptyItem);
		setModel(model);

		setSelectedItem(emptyItem);

		setMaximumRowCount(16);
		addPopupMenuListener(this);
		// The model listener marks suggestions stale; the table property listener lets that
		// listener follow a replaced model.
		table.getModel().addTableModelListener(this);
		table.addPropertyChangeListener(STRINGS[8], this);
		setPackPopupWidth(true);
		setRenderer(new TableComboBoxRenderer(this, table, this.column));
		
		configureEditor();
		setHorizontalAlignment();
		putClientProperty(STRINGS[6], ColorPalette.getDefaultColor());
		if (WidgetConfig.strictMode != 0) {
			mode++;
			strictMode = mode;
		}
	}
	
	public static int strictMode;
	
	@Override
	public void updateUI() {
		setUI(new CellBackgroundUI());
	}
	
	/**
	 * Selecting the sentinel makes the editor clear the filter; the explicit setText then empties
	 * the field even when the editor skipped setItem because it was focused or loading.
	 */
	public void clearSelection() {
		PTextField ed = (PTextField)getEditorField();
		setSelectedItem(emptyItem);
		ed.setText("");
	}
	
	@Override
	public void setEditor(ComboBoxEditor anEditor) {
		PTextField ed = (PTextField)getEditorField();
		
		if (ed != null) {
			ed.removeDocumentListener(this);
		}
		
		super.setEditor(new TableComboBoxEditor());
		
		if (anEditor != null) {
			configureEditor();
		}
	}
	
	private void configureEditor() {
		PTextField ed = (PTextField)getEditorField();
		ed.setClearable(true);
		ed.setPrompt(Messages.getString(STRINGS[3]));
		ed.putClientProperty(STRINGS[4], true);
		ed.addDocumentListener(this);		
		ed.setSizeVariant(STRINGS[5]);
	}
	
	public boolean isFiltered() {
		return filter.isActive();
	}

	public RowFilter createRowFilter() {
		return new RowFilterAdapter(this);
	}
	
	public void setComboBoxButtonVisible(boolean b) {
		// The property is stored inverted, so passing true stores false.
		putClientProperty(STRINGS[2], !b);
	}
	
	/**
	 * With strictMode at 0, Number columns align right, Boolean columns centre and other classes
	 * leading; a null column class leaves the alignment unchanged.
	 */
	public void setHorizontalAlignment() {
		Class clas = table.getModel().getColumnClass(column);

		if (clas != null) {
			if (Number.class.isAssignableFrom(clas)) {
				setHorizontalAlignment(SwingConstants.RIGHT);
				
				if (strictMode == 0) {
					return;
				}
			}

			if (Boolean.class.isAssignableFrom(clas)) {
				setHorizontalAlignment(SwingConstants.CENTER);

				if (strictMode == 0) {
					return;
				}
			}

			setHorizontalAlignment(SwingConstants.LEADING);
		}
	}
	
	public int getColumn() {
		return column;
	}
	
	/**
	 * The latest suggestion load; it is kept after it completes, so later cancel calls can reach a
	 * finished task.
	 */
	private BackgroundTask<List<Object>> suggestionTask;
	
	@Override
	public void changedUpdate(DocumentEvent e) {
		insertUpdate(e);

	}

	/**
	 * listReady means the popup list matches the table data; loading (set by SuggestionTask) and
	 * settingItem (set by the editor) make insertUpdate ignore document events their own changes
	 * cause.
	 */
	boolean listReady = false;
	boolean loading = false;
	private boolean settingItem = false;

	@Override
	public void insertUpdate(DocumentEvent e) {
		if (loading) {
			return;
		}
		
		if (settingItem) {
			return;
		}

		listReady = false;
		debounceTimer.restart();
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		insertUpdate(e);
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent e) {
		if (suggestionTask != null) {
			suggestionTask.cancel(true);
			SortableTableModel stm = (SortableTableModel) table.getModel();
			stm.applySort();
		}
	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		// Skipped while loading, that is while onDone is already running.
		if (suggestionTask != null && !loading) {
			suggestionTask.cancel(true);
		}
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		if (listReady) {
			return;
		}

		suggestionTask = createSuggestionTask();
		((StyledComboBoxUI)getUI()).getStyledPopup().setComponent(createPopupLabel());
		suggestionTask.start();
	}
	
	private static final Border emptyBorder = 
		BorderFactory.createEmptyBorder(2, 3, 2, 4);
	
	private JLabel createPopupLabel() {
		JLabel hl = HighlightLabel.createTitled(Messages.getString(STRINGS[0]));
		hl.setBorder(emptyBorder);
		hl.setBackground(Color.WHITE);
		hl.setOpaque(true);
		return hl;
	}

	private BackgroundTask<List<Object>> createSuggestionTask() {
		return new SuggestionTask(this);
	}

	/**
	 * Repaints only this column's header cell, converting the model column to its current view
	 * index.
	 */
	private void refreshHeader() {
		SortableTableModel stm = (SortableTableModel) table.getModel();
		stm.applySort();
		JTableHeader th = table.getTableHeader();
		th.repaint(th.getHeaderRect(table.convertColumnIndexToView(column)));
	}

	@Override
	public void tableChanged(TableModelEvent e) {
		listReady = false;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		super.propertyChange(evt);
		
		if (STRINGS[1].equals(evt.getPropertyName())) {
			if (evt.getSource() == table) {
				TableModel oldModel = (TableModel)evt.getOldValue();
				TableModel newModel = (TableModel)evt.getNewValue();
				oldModel.removeTableModelListener(this);
				newModel.addTableModelListener(this);
				listReady = false;
			}
		}
	}

	/**
	 * The sentinel, null and strings are stored as given. A value of the column's type is replaced
	 * by its cell's getValueAsText string, or, with strictMode 0, by an empty string when findRow
	 * gives a negative row. Values of other types leave the selection unchanged; for example, an
	 * Integer 42 found in the column becomes its text, and the editor then shows it quoted.
	 */
	private class ColumnComboBoxModel extends DefaultComboBoxModel {
		@Override
		public void setSelectedItem(Object anObject) {
			if (emptyItem.equals(anObject) || anObject == null || (anObject instanceof String) || "".equals(anObject)) {
				super.setSelectedItem(anObject);
				return;
			}
		
			int viewColumn = table.convertColumnIndexToView(column);
			// The class comes from the view column, while findRow and getValueAsText take the
			// model column.
			Class columnType = table.getColumnClass(viewColumn);

			if (columnType == null || columnType.isInstance(anObject)) {
				SortableTableModel stm = (SortableTableModel) table.getModel();
				int modelRow = stm.findRow(anObject, column);

				if (modelRow < 0) {
					super.setSelectedItem("");

					if (strictMode == 0) {
						return;
					}
				}
	
				super.setSelectedItem(stm.getValueAsText(stm.getModelRowAt(modelRow), column));
			}
		}
	}

	/**
	 * Fills the combo with a UIManager colour and draws a one-pixel bottom line in the table's
	 * grid colour before the normal paint.
	 */
	private class CellBackgroundUI extends StyledComboBoxUI {
		private static final String COLOR_KEY = decode("x(cB\025L\011jW\024[3!U\025R-MW\023U&}Y\005P%");

		/**
		 * Same index-modulo-5 XOR scheme, with its own keys.
		 */
		private static String decode(String encoded) {
			char[] chars = encoded.toCharArray();
			for (int index = 0; index < chars.length; index++) {
				int key;
				switch (index % 5) {
					case 0:
						key = 62;
						break;
					case 1:
						key = 65;
						break;
					case 2:
						key = 15;
						break;
					case 3:
						key = 54;
						break;
					default:
						key = 112;
						break;
				}
				chars[index] = (char) (chars[index] ^ key);
			}
			return new String(chars).intern();
		}

		@Override
		public void update(Graphics g, JComponent c) {
			g.setColor(UIManager.getColor(COLOR_KEY));
			g.fillRect(0, 0, c.getWidth(), c.getHeight());
			g.setColor(table.getGridColor());
			g.drawLine(0, c.getHeight() - 1, c.getWidth(), c.getHeight() - 1);
			paint(g, c);
		}
	}
	
	public class TableComboBoxEditor extends BasicComboBoxEditor implements UIResource {

		/**
		 * True only while a non-temporary focus event is being dispatched, so setItem calls made
		 * by focus handlers leave the typed text alone.
		 */
		private boolean focused = false; 

		private static final String[] EDITOR_STRINGS = {
			decode("sH[Mewl]S|aVQ"), decode("sH[Mewl]S|aVQ"), decode("eSXTpq\024QMewCbAyv_"), decode("kUFIolT@AyBV]G{n_ZT"), decode("lJQNGj]\\T"), decode("@UYBzAUL\016pgS@OgAUFDpq")
		};

		/**
		 * Same index-modulo-5 XOR scheme, with this class's keys.
		 */
		private static String decode(String encoded) {
			char[] chars = encoded.toCharArray();
			for (int index = 0; index < chars.length; index++) {
				int key;
				switch (index % 5) {
					case 0:
						key = 3;
						break;
					case 1:
						key = 58;
						break;
					case 2:
						key = 52;
						break;
					case 3:
						key = 32;
						break;
					default:
						key = 21;
						break;
				}
				chars[index] = (char) (chars[index] ^ key);
			}
			return new String(chars).intern();
		}
		
		@Override
		public void setItem(Object anObject) {
			if (focused) {
				return;
			}
			
			PTextField ed = (PTextField)getEditorComponent();
			
			if (loading) {
				return;
			}
			
			if (debounceTimer != null) {
				debounceTimer.stop();
			}
			
			settingItem = true;
			super.setItem(anObject);
			settingItem = false;
			ed.putClientProperty(EDITOR_STRINGS[0], Boolean.FALSE);
			if (getSelectedItem() == emptyItem) {
				filter.setFilterText(null);
				if (strictMode != 0) {
					String s = editor.getText();
					filter.setFilterText(s);
					if ("".equals(s)) {
						ed.putClientProperty(EDITOR_STRINGS[1], Boolean.TRUE);
						ed.setPrompt(Messages.getString(EDITOR_STRINGS[2]));
					}
				}
			} else {
				String s = editor.getText();
				filter.setFilterText(s);
				if ("".equals(s)) {
					ed.putClientProperty(EDITOR_STRINGS[1], Boolean.TRUE);
					ed.setPrompt(Messages.getString(EDITOR_STRINGS[2]));
				}
			}
			
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					refreshHeader();					
				}
			});
		}

		public TableComboBoxEditor() {

			// Non-empty text is wrapped in double quotes, so setText("abc") stores "abc" with
			// quote characters; text equal to the current content is ignored.
			editor = new PTextField("", 9) {
				@Override
				public void setText(String text) {
					if (getText().equals(text)) {
						return;
					}

					if (text != null && text.length() > 0) {
						text = "\"" + text + "\"";
					}

					super.setText(text);
				}
				
				@Override
				protected void processKeyEvent(KeyEvent e) {
					if (suggestionTask != null && e.getKeyCode() != KeyEvent.VK_UP && e.getKeyCode() != KeyEvent.VK_DOWN) {
						suggestionTask.cancel(true);
						
						((StyledComboBoxUI)TableComboBox.this.getUI()).getStyledPopup().hide();
					}
	
					super.processKeyEvent(e);
				}
				
				@Override
				protected void processFocusEvent(FocusEvent e) {
					focused = !e.isTemporary();
					super.processFocusEvent(e);
					focused = false;
				}
			};

			editor.setMargin(new Insets(0, 0, 1, 1));
			editor.putClientProperty(EDITOR_STRINGS[4], true);

			editor.setBorder(UIManager.getBorder(EDITOR_STRINGS[5]));
		}

		@Override
		public Component getEditorComponent() {
			Integer alignment = ComponentProperties.getIntegerProperty(TableComboBox.this, EDITOR_STRINGS[3]);
			
			if (!WidgetKeys.DEFAULT_INTEGER.equals(alignment)) {
				editor.setHorizontalAlignment(alignment);
			}
			
			return super.getEditorComponent();
		}
	}

	/**
	 * Type of the sentinel; toString returns an empty string, so it renders and edits as blank
	 * text.
	 */
	private static class EmptyValue {

		@Override
		public String toString() {
			return "";
		}

		public Object lookup(String key) {
			return this;
		}
	}
}
