/*
 * Renders a combo-box popup with a six-row month grid, an optional hour/minute/AM-PM spinner row
 * and two action buttons, and writes the picked date back to the owning DatePicker. setCalendar
 * builds every child component once, and refresh then redraws the month label, rebuilds the
 * CalendarModel grid and re-selects the chosen cell in CalendarTable. Three Calendar copies are
 * shared across the inner classes: displayed (the month on screen), chosen (the picked date) and
 * today (the cell drawn with a border). Clicks, the Today path and commitSelection all funnel into
 * selectDay or selectToday, which push chosen to DatePicker.setCalendar. The static flag is read
 * by many branches: the paths described for flag zero run to completion, and other values take
 * shortcuts.
 */
package com.jalsalor.widgets.datepicker;

import com.jalsalor.laf.ColorPalette;
import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.WidgetConfig;
import com.jalsalor.widgets.buttons.ActionButton;
import com.jalsalor.widgets.buttons.RoundedBorder;
import com.jalsalor.widgets.buttons.ToolButton;
import com.jalsalor.widgets.icons.ArrowIcon;
import com.jalsalor.widgets.labels.HighlightLabel;
import com.jalsalor.widgets.layout.AlignedFlowLayout;
import com.jalsalor.widgets.layout.AlignedRowLayout;
import com.jalsalor.widgets.layout.GapLayout;
import com.jalsalor.widgets.spinner.ExtendedSpinner;
import com.jalsalor.widgets.table.ExtendedTable;
import com.jalsalor.widgets.table.HeaderCellRenderer;
import com.jalsalor.widgets.util.ComponentUtils;
import com.jalsalor.widgets.util.Messages;
import com.jalsalor.widgets.util.ScaleUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class DatePopup extends BasicComboPopup implements PopupMenuListener {
	
	/**
	 * Formats the displayed month for monthLabel; the pattern comes from the static table, which
	 * is filled at class load before any instance field is initialised.
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat(strings[2]);
	private static final Color emptyColor;
	private static final Color headerColor;
	private static final Color selectedColor;
	/**
	 * Cloned from the calendar given to setCalendar, not from the system clock, so the bordered
	 * cell marks that calendar's date.
	 */
	private Calendar today;
	private static final int DAYS_IN_WEEK = 7;
	/**
	 * Six rows of seven cells hold any month: 31 days starting on the last weekday column need 6 +
	 * 31 = 37 cells, which fits in 42.
	 */
	private static int weekRows = 6;
	private HighlightLabel monthLabel;
	private DatePopup.CalendarModel model;
	private DatePopup.DayCellRenderer renderer;
	private DatePopup.CalendarTable table;
	/**
	 * Month currently shown in the grid; arrow buttons, show and setDate move it independently of
	 * chosen.
	 */
	Calendar displayed;
	private Calendar chosen;
	/**
	 * Source calendar for the weekday header names and for the initial value of each time spinner.
	 */
	private Calendar calendar;
	private ActionButton todayButton;
	private ActionButton okButton;
	/**
	 * Gates hide(); closePopup turns it back on before hiding.
	 */
	private boolean hideEnabled;
	private ExtendedSpinner ampmSpinner;
	private ExtendedSpinner hourSpinner;
	private ExtendedSpinner minuteSpinner;
	private DatePicker combo;
	/**
	 * Shared by every instance and inner class; DayCellRenderer raises it while
	 * WidgetConfig.traceEnabled is nonzero, which switches the flag-dependent branches.
	 */
	public static int flag;
	private static final String[] strings;

	static {
		strings = new String[] {
				decode("\014:A-|\000aZ2"), decode("\014:A-|\000aZ2"), decode("#\002x\0243\0276L "), decode("\005*P)U\001,@*"), decode("\012=Z)@\006.Q6d"),
				decode("\034 @7w\013+"), decode("= @-{"), decode("\003 @*v> F0g\007 ["), decode("\003\""), decode("= @-{"),
				decode("\006'"), decode("&\007"), decode("\012.A<C\007,^<a@;Z=r\027"), decode("\012.A<C\007,^<a@!Z."), decode("\".W<\177@<X8\177\002\015Z5w( [-"),
				decode("+.F-"), decode("9*F-"), decode("\012.A<C\007,^<a@?G<e\007 @*^\001!A1"), decode("\012.A<C\007,^<a@!P!g# [-{")
		};
		emptyColor = UIManager.getColor(decode("*.A<C\007,^<a@*X)g\027\013T Q\017,^>a\001:[="));
		headerColor = UIManager.getColor(decode(":.W5v&*T=v\034aS6a\013(G6f\000+"));
		selectedColor = UIManager.getColor(decode("*.A<C\007,^<a@-T:x\011=Z,}\012"));
	}

	// Constant strings are stored XOR-encoded and decoded once at class load.
	private static String decode(String encoded) {
		// Each character is XORed with one of five fixed keys picked by its position modulo 5, so
		// the same routine both encodes and decodes.
		char[] chars = encoded.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int key;
			switch (pos % 5) {
				case 0:
					key = 110;
					break;
				case 1:
					key = 79;
					break;
				case 2:
					key = 53;
					break;
				case 3:
					key = 89;
					break;
				default:
					key = 19;
					break;
			}

			chars[pos] = (char) (chars[pos] ^ key);
		}

		// Interning lets the decoded keys compare by identity with other interned constants.
		return (new String(chars)).intern();
	}

	/**
	 * Until a non-null calendar reaches setCalendar no children exist, so show, refresh and
	 * setDateFormat depend on that call having built the content.
	 */
	public DatePopup(DatePicker comboBox) {
		super(comboBox);
		this.hideEnabled = true;
		// Client properties are set before the content is built; their keys come from the decoded
		// table.
		this.putClientProperty(strings[5], true);
		this.setBorder(new RoundedBorder(4));
		this.putClientProperty(strings[4], true);
		this.putClientProperty(strings[3], true);
		this.comboBox = comboBox;
		this.combo = comboBox;
		this.setFocusable(true);
		this.setCalendar(comboBox.getCalendar());
		// Escape closes the popup through closePopup, which re-enables hiding first.
		this.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
					DatePopup.this.closePopup(true);
				}

			}
		});
	}

	/**
	 * A null calendar is ignored and leaves any earlier content untouched; otherwise the model,
	 * table and renderer are created in that order because build and refresh use all three.
	 */
	public void setCalendar(Calendar calendar) {
		if (calendar != null) {
			this.calendar = calendar;
			// Separate clones keep today, chosen and displayed from sharing state with the
			// caller's calendar or with each other.
			this.today = (Calendar) calendar.clone();
			this.chosen = (Calendar) calendar.clone();
			this.displayed = (Calendar) calendar.clone();
			this.model = new DatePopup.CalendarModel();
			this.table = new DatePopup.CalendarTable(this.model);
			this.renderer = new DatePopup.DayCellRenderer();
			this.build();
			this.refresh();
		}

	}

	/**
	 * Runs from the BasicComboPopup constructor before this class's field initialisers, so it may
	 * only set the layout and replaces the superclass's list-and-scroller arrangement.
	 */
	protected void configurePopup() {
		this.setLayout(new BorderLayout(8, 8));
	}

	/**
	 * When chosen and displayed differ in their month field, the grid first jumps back to the
	 * chosen month.
	 */
	public void show() {
		Point loc = new Point(this.comboBox.getWidth(), this.comboBox.getHeight());
		if (this.chosen.get(Calendar.MONTH) != this.displayed.get(Calendar.MONTH)) {
			this.displayed = (Calendar) this.chosen.clone();
			this.refresh();
		}

		this.pack();
		// Right-aligns the popup with the combo box, shifted 2 pixels right, and starts it 3
		// pixels above the combo's bottom edge; pack runs first so the preferred width is current.
		int x = loc.x - this.getPreferredSize().width + 2;
		int y = loc.y - 3;
		this.show(this.comboBox, x, y);
	}

	/**
	 * Re-centres the grid on the new date so its cell can be selected by refresh.
	 */
	public void setDate(Date date) {
		this.chosen.setTime(date);
		this.displayed = (Calendar) this.chosen.clone();
		this.refresh();
	}

	/**
	 * Stays open while the permanent focus owner is null or any of the three spinners, so editing
	 * the time does not close the popup.
	 */
	public void hide() {
		Component focusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
		if (focusOwner == null || focusOwner == this.ampmSpinner || focusOwner == this.hourSpinner || focusOwner == this.minuteSpinner) {
			return;
		}

		if (this.isHideEnabled()) {
			super.hide();
		}

	}

	/**
	 * Re-enables hiding, but hide can still refuse while a spinner holds focus.
	 */
	public void closePopup(boolean commit) {
		this.setHideEnabled(true);
		this.hide();
	}

	/**
	 * buildDays must run before setSelection, which reads the new Day cells; resizing and pack
	 * follow so the popup fits the new grid.
	 */
	void refresh() {
		this.monthLabel.setText(this.dateFormat.format(this.displayed.getTime()));
		this.model.buildDays();
		this.table.setSelection();
		this.table.autoSizeColumnsAndRows();
		this.pack();
		this.repaint();
	}

	/**
	 * chosen takes the system time while displayed is reset from the today field, so the two come
	 * from different sources.
	 */
	final void selectToday() {
		this.chosen = Calendar.getInstance();
		if (this.chosen.get(Calendar.MONTH) != this.displayed.get(Calendar.MONTH)) {
			this.displayed = (Calendar) this.today.clone();
			this.refresh();
		}

		// Marks the chosen cell even when no refresh ran, because displayed already holds that
		// month.
		this.table.setSelection();
		((DatePicker) this.comboBox).setCalendar(this.chosen);
		// With editable text the spinners take the new time; the AM/PM spinner exists only for
		// non-nullable pickers, matching addTimeSpinners. When flag is zero the popup stays open.
		if (this.combo.isTextEditable()) {
			Date date = this.chosen.getTime();
			if (!this.combo.isNullable()) {
				this.ampmSpinner.setValue(date);
			}

			this.hourSpinner.setValue(date);
			this.minuteSpinner.setValue(date);
			if (flag == 0) {
				return;
			}
		}

		this.closeWithCommit();
	}

	final void closeWithCommit() {
		this.closePopup(true);
	}

	/**
	 * Builds the date from the displayed month plus the cell's month offset; e.g. offset 1 with
	 * day 3 gives the 3rd of the month after the displayed one.
	 */
	void selectDay(DatePopup.Day day) {
		this.chosen = (Calendar) this.displayed.clone();
		// The month is added before the day is set, so the final day of month comes only from the
		// cell.
		this.chosen.add(Calendar.MONTH, day.getMonthOffset());
		this.chosen.set(Calendar.DAY_OF_MONTH, day.getDay());
		// Only editable pickers have spinners; their time fields are copied into chosen so picking
		// a day keeps the entered time.
		if (this.combo.isTextEditable()) {
			Date hourDate = (Date) this.hourSpinner.getModel().getValue();
			Calendar tempHour = Calendar.getInstance();
			tempHour.setTime(hourDate);
			timeFields:
			{
				// Nullable pickers use a 24-hour spinner and have no AM/PM spinner; when flag is
				// zero the 12-hour branch is skipped.
				if (this.combo.isNullable()) {
					this.chosen.set(Calendar.HOUR_OF_DAY, tempHour.get(Calendar.HOUR_OF_DAY));
					if (flag == 0) {
						break timeFields;
					}
				}

				// Hour-of-half-day plus the AM/PM spinner's marker rebuild the full hour for
				// non-nullable pickers.
				this.chosen.set(Calendar.HOUR, tempHour.get(Calendar.HOUR));
				Date ampmDate = (Date) this.ampmSpinner.getModel().getValue();
				Calendar tempAmpM = Calendar.getInstance();
				tempAmpM.setTime(ampmDate);
				this.chosen.set(Calendar.AM_PM, tempAmpM.get(Calendar.AM_PM));
			}

			Date minuteDate = (Date) this.minuteSpinner.getModel().getValue();
			Calendar tempMinute = Calendar.getInstance();
			tempMinute.setTime(minuteDate);
			this.chosen.set(Calendar.MINUTE, tempMinute.get(Calendar.MINUTE));
		}

		((DatePicker) this.comboBox).setCalendar(this.chosen);
	}

	/**
	 * Registers the popup as its own listener so opening and closing reach the popupMenu
	 * callbacks.
	 */
	private void build() {
		this.addPopupMenuListener(this);
		this.add(this.createContent());
		this.pack();
	}

	/**
	 * Calendar grid in the centre, with a south panel holding spinners above the buttons; the
	 * layout constraint strings come from the decoded table.
	 */
	private WidgetConfig createContent() {
		WidgetConfig panel = new WidgetConfig(new BorderLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 8));
		this.addCalendarPanel(panel);
		WidgetConfig southPanel = new WidgetConfig(new BorderLayout());
		this.addTimeSpinners(southPanel);
		this.addButtons(southPanel);
		panel.add(southPanel, strings[9]);
		return panel;
	}

	/**
	 * Header, weekday row and grid are stacked vertically; the table header is added directly
	 * because the table is not inside a scroll pane.
	 */
	private void addCalendarPanel(WidgetConfig container) {
		WidgetConfig header = this.createHeader();
		WidgetConfig north = new WidgetConfig(new AlignedFlowLayout(3, 3, 0, 0));
		north.add(header);
		this.table.getTableHeader().setBorder(BorderFactory.createEmptyBorder());
		north.add(this.table.getTableHeader());
		north.add(this.table);
		container.add(north);
	}

	/**
	 * The OK button is created only for editable pickers, so okButton stays null otherwise.
	 */
	private void addButtons(WidgetConfig container) {
		AlignedRowLayout layout = new AlignedRowLayout(5, 0, 6);
		layout.setEqualSize(false);
		WidgetConfig panel = new WidgetConfig(layout);
		this.createTodayButton();
		panel.add(this.todayButton);
		if (this.combo.isTextEditable()) {
			this.createOkButton();
			panel.add(this.okButton);
		}

		container.add(panel, strings[6]);
	}

	/**
	 * Non-editable pickers get no spinners, leaving hourSpinner, minuteSpinner and ampmSpinner
	 * null.
	 */
	private void addTimeSpinners(WidgetConfig container) {
		if (this.combo.isTextEditable()) {
			WidgetConfig panel = new WidgetConfig();
			panel.setLayout(new GapLayout(2, 6, 0, 0));
			panel.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 0));
			panel.add(this.createHourSpinner());
			panel.add(new JLabel(":"));
			panel.add(this.createMinuteSpinner());
			if (!this.combo.isNullable()) {
				panel.add(this.createDateSpinner());
			}

			JPanel northPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
			northPanel.add(panel);
			container.add(northPanel);
		}

	}

	/**
	 * Both message keys come from the decoded table; the button becomes the default button for
	 * editable pickers, the only case in which it is built.
	 */
	private void createOkButton() {
		this.okButton = new ActionButton(Messages.getString(strings[0]));
		TodayAction action = new TodayAction(this, Messages.getString(strings[1]));
		this.okButton.setAction(action);
		if (this.combo.isTextEditable()) {
			this.okButton.setDefaultButton(true);
		}

	}

	/**
	 * The action's label depends on whether the picker's text is editable; HoverListener receives
	 * this popup.
	 */
	private void createTodayButton() {
		this.todayButton = new ActionButton();
		CloseAction action = new CloseAction(this, this.combo.isTextEditable() ? Messages.getString(strings[13]) : Messages.getString(strings[12]));
		this.todayButton.setAction(action);
		this.todayButton.addMouseListener(new HoverListener(this));
	}

	/**
	 * Height is scaled from 25; the arrow buttons step the month by -1 and +1.
	 */
	private WidgetConfig createHeader() {
		WidgetConfig panel = new WidgetConfig();
		panel.setPreferredSize(new Dimension(this.table.getWidth(), ScaleUtils.scale(25)));
		panel.setLayout(new BorderLayout());
		panel.add(this.createArrowButton(true, -1), strings[16]);
		this.monthLabel = new HighlightLabel("", SwingConstants.CENTER);
		this.monthLabel.setFont(UIManager.getFont(strings[14]));
		this.monthLabel.setForeground(headerColor);
		panel.add(this.monthLabel);
		panel.add(this.createArrowButton(false, 1), strings[15]);
		return panel;
	}

	/**
	 * Commits only when a cell is selected and belongs to the displayed month, so spill-over cells
	 * never reach selectDay.
	 */
	protected void commitSelection() {
		if (this.table.getSelectedRow() != -1 && this.table.getSelectedColumn() != -1) {
			DatePopup.Day day = this.getSelectedDay();
			if (day.isCurrentMonth()) {
				this.selectDay(day);
			}
		}

	}

	private DatePopup.Day getSelectedDay() {
		return (DatePopup.Day) this.model.getValueAt(this.table.getSelectedRow(), this.table.getSelectedColumn());
	}

	/**
	 * Model field 9 is Calendar.AM_PM and the pattern "a" shows only the AM/PM marker, two columns
	 * wide.
	 */
	private ExtendedSpinner createDateSpinner() {
		this.ampmSpinner = new ExtendedSpinner();
		Date date = this.calendar.getTime();
		SpinnerDateModel model = new SpinnerDateModel(date, null, null, 9);
		model.setValue(date);
		model.setCalendarField(9);
		this.ampmSpinner.setModel(model);
		JSpinner.DateEditor editor = new JSpinner.DateEditor(this.ampmSpinner, "a");
		editor.getTextField().setColumns(2);
		this.ampmSpinner.setEditor(editor);
		return this.ampmSpinner;
	}

	/**
	 * Model field 12 is Calendar.MINUTE, so spinning steps minutes only.
	 */
	private ExtendedSpinner createMinuteSpinner() {
		this.minuteSpinner = new ExtendedSpinner();
		Date date = this.calendar.getTime();
		SpinnerDateModel model = new SpinnerDateModel(date, null, null, 12);
		model.setCalendarField(12);
		String format = strings[8];
		this.minuteSpinner.setModel(model);
		this.minuteSpinner.setEditor(new JSpinner.DateEditor(this.minuteSpinner, format));
		return this.minuteSpinner;
	}

	/**
	 * Nullable pickers get a Calendar.HOUR_OF_DAY (11) model and the 24-hour pattern; the rest get
	 * Calendar.HOUR (10). A nonzero flag always falls through to HOUR.
	 */
	private ExtendedSpinner createHourSpinner() {
		this.hourSpinner = new ExtendedSpinner();
		Date date = this.calendar.getTime();
		String format = strings[10];
		SpinnerDateModel model;
		chooseModel:
		{
			if (this.combo.isNullable()) {
				model = new SpinnerDateModel(date, null, null, 11);
				format = strings[11];
				if (flag == 0) {
					break chooseModel;
				}
			}

			model = new SpinnerDateModel(date, null, null, 10);
		}

		this.hourSpinner.setModel(model);
		this.hourSpinner.setEditor(new JSpinner.DateEditor(this.hourSpinner, format));
		return this.hourSpinner;
	}

	/**
	 * Only sets the Today button's tooltip to the today date in the given format; needs build to
	 * have created todayButton.
	 */
	public void setDateFormat(DateFormat dateFormat) {
		this.todayButton.setToolTipText(dateFormat.format(this.today.getTime()));
	}

	/**
	 * With flag zero a previous button gets the west arrow and its tooltip; every other case gets
	 * the east arrow.
	 */
	private ToolButton createArrowButton(boolean isPrevious, int monthCount) {
		ToolButton button = new ToolButton();
		chooseArrow:
		{
			if (isPrevious) {
				button.setToolTipText(Messages.getString(strings[17]));
				button.setIcon(new ArrowIcon(7, 4, CustomMetalLookAndFeel.getFocusColor(), SwingConstants.WEST));
				if (flag == 0) {
					break chooseArrow;
				}
			}

			button.setToolTipText(Messages.getString(strings[18]));
			button.setIcon(new ArrowIcon(7, 4, CustomMetalLookAndFeel.getFocusColor(), SwingConstants.EAST));
		}

		button.setPreferredSize(new Dimension(24, 18));
		// monthCount is the step applied per click: -1 for previous, 1 for next.
		button.addActionListener(new MonthAdjustListener(this, monthCount));
		return button;
	}

	public void popupMenuCanceled(PopupMenuEvent e) {
	}

	/**
	 * Hands focus back to the combo box as the popup closes.
	 */
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		this.comboBox.requestFocusInWindow();
	}

	/**
	 * Resets a table client property to (-1, -1), a position outside every cell, each time the
	 * popup opens.
	 */
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		this.table.putClientProperty(strings[7], new Point(-1, -1));
	}

private boolean isHideEnabled() {
		return this.hideEnabled;
	}

	void setHideEnabled(boolean hideEnabled) {
		this.hideEnabled = hideEnabled;
	}

/**
 * Single-cell selection grid that cannot take focus and uses one shared renderer for every cell.
 */
private final class CalendarTable extends ExtendedTable {
		public CalendarTable(TableModel model) {
			super(model);
			this.setTableHeader(DatePopup.this.new CalendarHeader(this.getColumnModel()));
			this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			this.setCellSelectionEnabled(true);
			this.setAlternate(false);
			this.setFocusable(false);
			this.setBorder(BorderFactory.createEmptyBorder());
			this.setGridColor(ColorPalette.getGridColor());
			this.setShowGrid(true);
			this.addMouseListener(new DatePopup.CalendarTable.DayMouseListener());
		}

		/**
		 * Cells outside the displayed month are not selectable; when flag is zero those clicks
		 * return without changing the selection.
		 */
		public void changeSelection(int row, int col, boolean toggle, boolean extend) {
			if (row >= 0 && col >= 0) {
				DatePopup.Day day = (DatePopup.Day) this.getValueAt(row, col);
				if (day.isCurrentMonth()) {
					super.changeSelection(row, col, toggle, extend);
				}

				if (DatePopup.flag == 0) {
					return;
				}
			}

			super.changeSelection(row, col, toggle, extend);
		}

		/**
		 * Draws a one-pixel outline just inside the table bounds over the painted cells.
		 */
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			g.setColor(ColorPalette.getGridColor());
			g.drawRect(0, 0, this.getWidth() - 1, this.getHeight() - 1);
		}

		/**
		 * Every cell shares one renderer instance, so its per-cell fields are reset on each render
		 * call.
		 */
		public TableCellRenderer getCellRenderer(int row, int column) {
			return DatePopup.this.renderer;
		}

		/**
		 * Clears the old cell by toggling it, then finds the cell that shows chosen.
		 */
		public void setSelection() {
			int state = DatePopup.flag;
			this.changeSelection(this.getSelectedRow(), this.getSelectedColumn(), true, false);
			// Months are counted as 12 × year + month so a year boundary still gives an offset of
			// 1; e.g. chosen January and displayed December of the year before differ by 1.
			int fromMonth = 12 * DatePopup.this.chosen.get(Calendar.YEAR) + DatePopup.this.chosen.get(Calendar.MONTH);
			int toMonth = 12 * DatePopup.this.displayed.get(Calendar.YEAR) + DatePopup.this.displayed.get(Calendar.MONTH);
			int monthOffset = fromMonth - toMonth;
			int day = DatePopup.this.chosen.get(Calendar.DAY_OF_MONTH);
			// Only offsets -1, 0 and 1 can appear in the grid, so other months leave nothing
			// selected.
			if (monthOffset >= -1 && monthOffset <= 1) {
				int weekIndex = 0;

				while (weekIndex < DatePopup.weekRows) {
					int col = 0;

					while (col < DAYS_IN_WEEK) {
						DatePopup.Day curDay = (DatePopup.Day) this.getValueAt(weekIndex, col);
						if (curDay.getMonthOffset() == monthOffset && curDay.getDay() == day) {
							this.changeSelection(weekIndex, col, false, false);
							// When state is zero the scan covers all 42 cells and stops at the
							// first match.
							if (state == 0) {
								return;
							}
						}

						++col;
						if (state != 0) {
							break;
						}
					}

					++weekIndex;
					if (state != 0) {
						return;
					}
				}
			}

		}

		/**
		 * Non-editable pickers commit on mouse release; editable ones do nothing here.
		 */
		private final class DayMouseListener extends MouseAdapter {
			private DayMouseListener() {
			}

			public void mouseReleased(MouseEvent e) {
				if (!DatePopup.this.combo.isTextEditable()) {
					int row = CalendarTable.this.rowAtPoint(e.getPoint());
					int col = CalendarTable.this.columnAtPoint(e.getPoint());
					if (row == -1 || col == -1) {
						return;
					}

					DatePopup.Day curDay = (DatePopup.Day) CalendarTable.this.getValueAt(row, col);
					if (curDay.isCurrentMonth()) {
						// Reads the table selection rather than the clicked cell, relying on the
						// press having selected it through changeSelection.
						DatePopup.Day selectedDay = (DatePopup.Day) CalendarTable.this.getValueAt(CalendarTable.this.getSelectedRow(), CalendarTable.this.getSelectedColumn());
						DatePopup.this.selectDay(selectedDay);
						DatePopup.this.closePopup(true);
					}
				}

			}
		}
	}

/**
 * Column reordering and resizing are off, keeping column 0 on the first day of the week as
 * CalendarModel assumes.
 */
private final class CalendarHeader extends JTableHeader {
		public CalendarHeader(TableColumnModel model) {
			super(model);
			HeaderCellRenderer renderer = new HeaderCellRenderer() {
				public Component getTableCellRendererComponent(JTable table, Object value, boolean sel, boolean focus, int row, int col) {
					super.getTableCellRendererComponent(table, value, sel, focus, row, col);
					this.setHorizontalAlignment(CENTER);
					this.setForeground(DatePopup.headerColor);
					this.setBorder(BorderFactory.createEmptyBorder(0, 1, 0, 1));
					return this;
				}
			};
			renderer.setContentAreaFilled(false);
			this.setDefaultRenderer(renderer);
			this.setReorderingAllowed(false);
			this.setResizingAllowed(false);
		}
	}

/**
 * Draws day cells: today with a focus-colour line border, other-month days blank, and a rounded
 * hover border painted afterwards.
 */
private final class DayCellRenderer extends DefaultTableCellRenderer {
		/**
		 * The first-column border has 2 pixels of left inset instead of 1.
		 */
		private Border normalBorder = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1),
				BorderFactory.createLineBorder(CustomMetalLookAndFeel.getFocusColor()));
		private Border selectedBorder = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(1, 2, 1, 1),
				BorderFactory.createLineBorder(CustomMetalLookAndFeel.getFocusColor()));
		/**
		 * These three fields carry per-cell state from getTableCellRendererComponent to the
		 * paintComponent call that follows it.
		 */
		private boolean highlighted;
		private boolean firstRow;
		private boolean firstColumn;
		private static final String[] strings;

		static {
			strings = new String[] { decode("O\030\023Al5\012\024Alx\015\030Bg]\026\003Hni\026\004Cm"), decode("O\030\023Al5\037\036C}") };
		}

		private static String decode(String encoded) {
			char[] chars = encoded.toCharArray();
			// Same position-modulo-5 XOR scheme as the outer class, with its own five keys.
			for (int pos = 0; pos < chars.length; pos++) {
				int key;
				switch (pos % 5) {
					case 0:
						key = 27;
						break;
					case 1:
						key = 121;
						break;
					case 2:
						key = 113;
						break;
					case 3:
						key = 45;
						break;
					default:
						key = 9;
						break;
				}

				chars[pos] = (char) (chars[pos] ^ key);
			}

			return (new String(chars)).intern();
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
			int state = DatePopup.flag;
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
			this.setBorder(BorderFactory.createEmptyBorder(3, 6, 3, 6));
			this.setHorizontalAlignment(CENTER);
			this.setFont(UIManager.getFont(strings[1]));
			DatePopup.Day day = (DatePopup.Day) value;
			// Hover highlighting applies only to displayed-month cells that are not today's cell.
			this.highlighted = ComponentUtils.isRolloverCell(table, row, col) && day.isCurrentMonth() && !day.isSelected();
			this.firstRow = row == 0;
			this.firstColumn = col == 0;
			applyColors:
			{
				if (day.isCurrentMonth()) {
					if (day.isSelected()) {
						// Day.isSelected marks today's date, unrelated to the table selection
						// passed in as isSelected.
						this.setBorder(this.firstColumn ? this.selectedBorder : this.normalBorder);
					}

					// Cells not in the table selection take selectedColor; with flag zero they
					// skip the foreground change, which only the selected cell receives.
					if (!isSelected) {
						this.setBackground(DatePopup.selectedColor);
						if (state == 0) {
							break applyColors;
						}
					}

					this.setForeground(UIManager.getColor(strings[0]));
					if (state != 0) {
						this.setText("");
						this.setBackground(DatePopup.emptyColor);
					}
				} else {
					// Spill-over days from neighbouring months render as empty cells.
					this.setText("");
					this.setBackground(DatePopup.emptyColor);
				}
			}

			// While tracing is on, each render raises the shared flag by one.
			if (WidgetConfig.traceEnabled != 0) {
				++state;
				DatePopup.flag = state;
			}

			return this;
		}

		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			if (this.highlighted) {
				g.setColor(ColorPalette.focusBorderColor);
				Object hints = GraphicsUtil.saveRenderingHints(g);
				// First-row and first-column cells inset one extra pixel so the border clears the
				// table outline.
				int rOffset = this.firstRow ? 1 : 0;
				int cOffset = this.firstColumn ? 1 : 0;
				GraphicsUtil.paintRoundedBorder(g, g.getColor(), 2 + cOffset, 2 + rOffset, this.getWidth() - 5 - cOffset, this.getHeight() - 4 - rOffset, ColorPalette.getArcSize(this));
				GraphicsUtil.restoreRenderingHints(g, hints);
			}

		}
	}

/**
 * Holds the weekday header names and a six-by-seven grid of Day objects for the displayed month.
 */
private final class CalendarModel extends AbstractTableModel {
		final String[] weekdayNames = new String[DAYS_IN_WEEK];
		Object[][] days;
		private static final String strings;

		static {
			strings = decode("09\026");
		}

		private static String decode(String encoded) {
			char[] chars = encoded.toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				int key;
				switch (pos % 5) {
					case 0:
						key = 117;
						break;
					case 1:
						key = 124;
						break;
					case 2:
						key = 83;
						break;
					case 3:
						key = 12;
						break;
					default:
						key = 8;
						break;
				}

				chars[pos] = (char) (chars[pos] ^ key);
			}

			return (new String(chars)).intern();
		}

		/**
		 * Starts from the first day of the week containing the source calendar and formats seven
		 * consecutive days; each name is cut to at most three characters and upper-cased.
		 */
		public CalendarModel() {
			int state = DatePopup.flag;
			SimpleDateFormat weekdayFormat = new SimpleDateFormat(strings);
			Calendar cal = (Calendar) DatePopup.this.calendar.clone();
			cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
			int col = 0;

			while (col < DAYS_IN_WEEK) {
				String day = weekdayFormat.format(cal.getTime());
				int length = day.length() >= 3 ? 3 : day.length();
				this.weekdayNames[col++] = day.substring(0, length).toUpperCase();
				cal.add(Calendar.DAY_OF_MONTH, 1);
				if (state != 0) {
					break;
				}
			}

		}

		/**
		 * Fills 42 cells starting on the first day of the week that holds the 1st of the displayed
		 * month.
		 */
		DatePopup.CalendarModel buildDays() {
			int state = DatePopup.flag;
			Calendar cal = (Calendar) DatePopup.this.displayed.clone();
			cal.set(Calendar.DAY_OF_MONTH, 1);
			// The get call forces the calendar to recompute its fields so the following
			// DAY_OF_WEEK set resolves within the week of the 1st.
			cal.get(Calendar.DAY_OF_MONTH);
			cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
			this.days = new Object[DatePopup.weekRows][DAYS_IN_WEEK];
			// Offset starts at -1 and rises each time a 1st is passed; if the grid begins on the
			// 1st itself, the first cell already gets 0, and days after the month end get 1.
			int monthOffset = -1;
			// weekIndex is -1 while cells fall in a December that precedes the displayed month,
			// and becomes 1 once a January follows it.
			int weekIndex = cal.get(Calendar.MONTH) == Calendar.DECEMBER ? -1 : 0;
			int row = 0;

			while (row < DatePopup.weekRows) {
				int col = 0;

				while (col < DAYS_IN_WEEK) {
					int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
					dayRollover:
					{
						if (dayOfMonth == 1) {
							++monthOffset;
							if (weekIndex == -1) {
								weekIndex = 0;
								if (state == 0) {
									break dayRollover;
								}
							}

							if (cal.get(Calendar.MONTH) == Calendar.JANUARY && monthOffset == 1) {
								weekIndex = 1;
							}
						}
					}

					DatePopup.Day day = new DatePopup.Day(dayOfMonth, monthOffset, weekIndex);
					// Marks the cell whose day, month and year equal today.
					day.setSelected(DatePopup.this.today.get(Calendar.DAY_OF_MONTH) == cal.get(Calendar.DAY_OF_MONTH) && DatePopup.this.today.get(Calendar.MONTH) == cal.get(Calendar.MONTH) && DatePopup.this.today.get(Calendar.YEAR) == cal.get(Calendar.YEAR));
					DatePopup.CalendarModel.this.days[row][col++] = day;
					cal.add(Calendar.DAY_OF_MONTH, 1);
					if (state != 0) {
					    break;
					}
				}

				++row;
				if (state != 0) {
				    return this;
				}
			}

			return this;
		}

		public int getColumnCount() {
			return DAYS_IN_WEEK;
		}

		public int getRowCount() {
			return DatePopup.weekRows;
		}

		public Object getValueAt(int row, int col) {
			return this.days[row][col];
		}

		public String getColumnName(int col) {
			return this.weekdayNames[col];
		}
	}

	/**
	 * One grid cell: day number, month offset relative to displayed (-1, 0 or 1) and weekIndex;
	 * toString supplies the number the renderer shows.
	 */
	private static final class Day {
		private int day;
		private int monthOffset;
		private int weekIndex;
		private boolean selected = false;

		Day(int day, int monthOffset, int weekIndex) {
			this.day = day;
			this.monthOffset = monthOffset;
			this.weekIndex = weekIndex;
		}

		private boolean isCurrentMonth() {
			return this.getMonthOffset() == 0;
		}

		void setSelected(boolean selected) {
			this.selected = selected;
		}

		int getDay() {
			return this.day;
		}

		int getMonthOffset() {
			return this.monthOffset;
		}

		int getWeekIndex() {
			return this.weekIndex;
		}

		boolean isSelected() {
			return this.selected;
		}

		public String toString() {
			return Integer.toString(this.day);
		}
	}
}
