package com.jalsalor.widgets.search;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

/**
 * Search in a text component: while enabled, every other occurrence of the selected text (case-insensitive) is
 * marked in SearchField.matchHighlightColor, F3 / shift F3 select the next / previous one, and the component's
 * client property "searchActive" tells whether matches are marked.
 */
public class SearchHandler implements CaretListener {

	private static final KeyStroke NEXT = KeyStroke.getKeyStroke("F3");
	private static final KeyStroke PREVIOUS = KeyStroke.getKeyStroke("shift F3");

	private final JTextComponent text;
	/**
	 * Handles of the added highlights, kept so they can be removed; the selection itself is never
	 * among them.
	 */
	private final List<Object> marks = new ArrayList<Object>();
	/**
	 * Start of every occurrence in document order, including the selection's own; StepAction moves
	 * within this list.
	 */
	private final List<Integer> starts = new ArrayList<Integer>();
	private boolean enabled;

	public SearchHandler(JTextComponent text) {
		this.text = text;
	}

	public void setEnabled(boolean enabled) {
		// Repeated calls do nothing, so the caret listener and key bindings are added only once.
		if (enabled == this.enabled) {
			return;
		}
		this.enabled = enabled;
		if (enabled) {
			text.addCaretListener(this);
			text.getInputMap().put(NEXT, "searchNext");
			text.getInputMap().put(PREVIOUS, "searchPrevious");
			text.getActionMap().put("searchNext", new StepAction(true));
			text.getActionMap().put("searchPrevious", new StepAction(false));
			// Marks the current selection at once instead of waiting for the next caret move.
			caretUpdate(null);
		} else {
			text.removeCaretListener(this);
			text.getInputMap().remove(NEXT);
			text.getInputMap().remove(PREVIOUS);
			clearMarks();
		}
	}

	/** Marks the occurrences of the selected text, the selection itself left out. */
	public void caretUpdate(CaretEvent e) {
		clearMarks();
		String selected = text.getSelectedText();
		// No selection, or a blank one, marks nothing, so moving the caret off a selection clears
		// all marks.
		if (selected != null && !selected.trim().isEmpty()) {
			DefaultHighlighter.DefaultHighlightPainter painter = new DefaultHighlighter.DefaultHighlightPainter(
					UIManager.getColor("SearchField.matchHighlightColor"));
			try {
				Document doc = text.getDocument();
				// quote makes the selection match literally, so characters such as '.' or '(' are
				// not read as regex syntax.
				Matcher m = Pattern.compile(Pattern.quote(selected), Pattern.CASE_INSENSITIVE)
						.matcher(doc.getText(0, doc.getLength()));
				while (m.find()) {
					starts.add(m.start());
					// The occurrence at the selection is recorded in starts but not highlighted.
					if (m.start() != text.getSelectionStart()) {
						marks.add(text.getHighlighter().addHighlight(m.start(), m.end(), painter));
					}
				}
			} catch (BadLocationException ex) {
				// the whole document is always in range
			}
		}
		// True only if some other occurrence was marked; a text that occurs once leaves it false.
		text.putClientProperty("searchActive", !marks.isEmpty());
	}

	private void clearMarks() {
		for (Object mark : marks) {
			text.getHighlighter().removeHighlight(mark);
		}
		marks.clear();
		starts.clear();
		text.putClientProperty("searchActive", Boolean.FALSE);
	}

	/** Selects the next or previous occurrence of the selected text, wrapping around at the ends. */
	private class StepAction extends AbstractAction {
		private final boolean forward;

		StepAction(boolean forward) {
			this.forward = forward;
		}

		public void actionPerformed(ActionEvent e) {
			// The step keeps the selection's length, which equals the match length only while case
			// differences do not change it.
			int length = text.getSelectionEnd() - text.getSelectionStart();
			int index = starts.indexOf(text.getSelectionStart());
			// Does nothing when the selection is not at a recorded start or when it is the only
			// occurrence.
			if (index >= 0 && starts.size() > 1) {
				// Adding size - 1 steps back without a negative index. With starts [4, 20, 37] at
				// index 0, backward gives (0 + 2) % 3 = 2, which is 37; forward from 37 wraps to
				// 4.
				int start = starts.get((index + (forward ? 1 : starts.size() - 1)) % starts.size());
				text.select(start, start + length);
			}
		}
	}
}
