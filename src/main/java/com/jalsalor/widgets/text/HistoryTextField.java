/*
 * A text field that keeps a list of history strings and shows a popup under it with the entries
 * that start with what the user typed. Each edit reaches the document listener, which stores the
 * typed text in userText and rebuilds the popup list from history by prefix match. The completer
 * handles keys and selection. A chosen entry is written back through setTextSilently, whose
 * updatingText flag stops the listener from refiltering.
 */
package com.jalsalor.widgets.text;

import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import com.jalsalor.laf.util.SuggestionPopupController;
import com.jalsalor.laf.util.SuggestionPopupController.KeyHandler;
import com.jalsalor.widgets.WidgetConfig;

/**
 * HistoryTextField是一个具有历史记录选择功能的文本框组件，支持自动补全和下拉列表显示。
 *
 */
public class HistoryTextField extends PTextField {
	/**
	 * 保存用户输入
	 */
	protected String userText;
	/**
	 * 控制弹出菜单最多显示多少行的列表
	 */
	protected int maxVisibleRows = 8;

	/**
	 * 保存所有历史数据
	 */
	protected final List history = new ArrayList();

	/**
	 * 弹出菜单
	 */
	protected final JPopupMenu popupMenu = new JPopupMenu() {
		/**
		 * 弹出菜单宽度大小修复为当前TextField的宽度
		 */
		public Dimension getPreferredSize() {
			// Only the width is forced to the field's width, so the popup lines up with the field
			// whatever the item lengths; the height still comes from the content.
			Dimension d = super.getPreferredSize();
			d.width = HistoryTextField.this.getWidth();
			return d;
		}

	};

	/**
	 * 记录弹出菜单需要的列表组件
	 */
	protected final JList suggestionList = new JList(new DefaultListModel());

	/**
	 * 监听文本内容变化，刷新历史记录列表
	 */
	protected transient DocumentListener documentListener;

	/**
	 * 标识是否为HistoryTextField正在修改当前文本框，此时不处理{@link #documentListener}
	 */
	protected boolean updatingText;

	/**
	 * 当前历史记录是否按照自然顺序排序
	 */
	protected boolean historySorted = true;

	private HistoryCompleter completer;
	
	/**
	 * 构造一个{@link HistoryTextField}组件
	 * @param _history
	 */
	public HistoryTextField(List _history) {
		// this() first builds the popup and listener; setHistory then copies the items and sorts
		// them while historySorted is true, its default.
		this();
		/**
		 * 设置历史记录信息
		 */
		setHistory(_history);
	}

	/**
	 * 构造一个{@link HistoryTextField}组件
	 */
	public HistoryTextField() {
		super();
		boolean abort = ObservableDocument.abortFlag;

		// With no horizontal scrollbar, long items are clipped to the field width that the popup
		// forces.
		JScrollPane scrollpane = new JScrollPane(suggestionList,
				ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		
		scrollpane.setBorder(null);
		// The list and popup take no focus, so keyboard focus stays in the field and typing goes
		// on while the popup is open.
		suggestionList.setFocusable(false);
		popupMenu.add(scrollpane);
		popupMenu.setFocusable(false);
		popupMenu.setBorder(BorderFactory.createEmptyBorder());

		documentListener = new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				onDocumentChanged();
			}

			public void removeUpdate(DocumentEvent e) {
				onDocumentChanged();
			}

			public void changedUpdate(DocumentEvent e) {
				onDocumentChanged();
			}
		};
		// Attached here because setDocument skips it while documentListener is still null during
		// the super constructor.
		getDocument().addDocumentListener(documentListener);

		completer = new HistoryCompleter(this, suggestionList, popupMenu);

		completer.install();
		if (abort) {
			WidgetConfig.constructionCount++;
		}
	}

	/**
	 * 设定当前文本框内容,寄存此时此刻HistoryTextField处于更新文本框状态，
	 * setTextSilently()内部不触发{@link #documentListener}。
	 * @param text
	 */
	protected void setTextSilently(String text) {
		updatingText = true;
		try {
			setText(text);
		} finally {
			// Reset in finally so the flag cannot stay true if setText throws, which would make
			// every later edit be ignored.
			updatingText = false;
		}
	}
	
	/**
	 * 重写父类方法，从旧文档上移除{@link #documentListener}，并注册到新文档上。
	 * @param doc
	 */
	public void setDocument(Document doc) {
		if (getDocument() != null) {
			// Removing it from the old document keeps it from firing for a document the field no
			// longer shows.
			getDocument().removeDocumentListener(documentListener);
		}
		super.setDocument(doc);
		// null while the super constructor sets the first document; the constructor attaches it then
		if (documentListener != null) {
			doc.addDocumentListener(documentListener);
		}
	}

	/**
	 * 内容变化后，刷新列表
	 */
	protected void onDocumentChanged() {
		// refreshSuggestions filters by userText, so userText must be updated before it runs.
		if (!updatingText) {// 前后两个调用的顺序不能颠倒
			userText = getText();
			refreshSuggestions();
		}
	}

	protected void refreshSuggestions() {
		if (isPopupBlocked()) {
			return;
		}
		boolean abort = ObservableDocument.abortFlag;
		suggestionList.getSelectionModel().clearSelection();
		DefaultListModel listModel = (DefaultListModel) suggestionList
				.getModel();
		listModel.clear();
		for (int i = 0; i < history.size(); i++) {
			String item = (String) history.get(i);
			// Case-sensitive prefix test: with userText "ab", "abc" and "ab" match but "Abc" does
			// not; an empty userText matches every item.
			if (item.startsWith(userText)) {
				listModel.addElement(item);
			}
			if (abort) {
				break;
			}
		}

		int rowCount = listModel.size();
		/**
		 * 如果没有可选项，就不再显示弹出菜单了。
		 */
		if (rowCount == 0) {
			popupMenu.setVisible(false);
			if (!abort) {
				return;
			}
		}

		// Shows min(matches, maxVisibleRows) rows: 3 matches give 3 rows, while 20 give 8 rows
		// plus a scrollbar.
		suggestionList
				.setVisibleRowCount(rowCount < maxVisibleRows ? rowCount
						: maxVisibleRows);

		// Packing even when the popup is already showing resizes it to the new row count.
		popupMenu.pack();

		// Offset (0, field height) places it just below the field.
		if (!popupMenu.isShowing()) {
			/*
			 * 弹出位置固定于TextField下方,宽度与TextField一致
			 */
			popupMenu.show(this, 0, HistoryTextField.this.getHeight());
		}

	}

	/**
	 * 获取当前用户输入
	 * @return user intendment text
	 */
	public String getHistoryUserText() {
		return this.userText;
	}

	/**
	 * 设置当前用户输入文本
	 * @param text 当前用户输入
	 */
	public void setHistoryUserText(String text) {
		this.userText = text;
	}

	/**
	 * 设置弹出菜单呈现列表图示最大行数
	 * @param rowNumber >0
	 */
	public void setVisibleRowCount(int rowNumber) {
		this.maxVisibleRows = rowNumber;
	}

	/**
	 * 设置历史记录是否要自动居于自然顺序排序
	 * @param tag
	 */
	public void setHistorySorted(boolean tag) {
		// Only later setHistory and addHistory calls sort; entries already stored keep their
		// order.
		this.historySorted = tag;
	}

	/**
	 * 查看当前历史记录是否设置了自然顺序排序
	 * @return 是否要自动居于自然顺序排序
	 */
	public boolean isHistorySorted() {
		return historySorted;
	}

	/**
	 * 获取历史记录信息
	 * @return
	 */
	public List getHistory() {
		// A read-only view over the live list, so it reflects later changes.
		return Collections.unmodifiableList(history);
	}

	/**
	 * 设置目前历史记录信息
	 * @param _history
	 */
	public void setHistory(List _history) {
		// Sorting uses natural order, and refreshSuggestions casts each item to String, so the
		// list should hold only strings.
		history.clear();
		this.history.addAll(_history);
		if (historySorted) {
			Collections.sort(history);

		}
	}

	/**
	 * 向目前历史记录中添加信息
	 * @param str
	 */
	public void addHistory(String str) {
		// Duplicates are kept, and each add re-sorts the whole list.
		history.add(str);
		if (historySorted) {
			Collections.sort(history);
		}

	}
	
	private class HistoryCompleter extends SuggestionPopupController {
		private HistoryTextField historyField;
		public HistoryCompleter(PTextField component,JList list,JPopupMenu popupMenu2){
	       super(component,list,popupMenu2);
	       this.historyField=(HistoryTextField)component;
		}
		protected KeyAdapter createKeyHandler() {
			keyHandler = new CompletionBridge();
			return keyHandler;
		}
		protected void onSelect(String selected) {
			// Setting the text silently leaves userText as the typed prefix and keeps the list
			// from being refiltered.
			historyField.setTextSilently(selected);
		}
		protected class CompletionBridge extends KeyHandler{

			/**
			 * Key handling works from the typed text in userText, not from the field's current
			 * content.
			 */
			protected String getCurrentText() {
				return historyField.getHistoryUserText();
			}
			protected void onSelect(String text) {
				historyField.setHistoryUserText(text);
			} 
			protected void onDismiss() {
				// Rebuilds the list from the current userText.
				historyField.refreshSuggestions();
			}
		}
	}

}
