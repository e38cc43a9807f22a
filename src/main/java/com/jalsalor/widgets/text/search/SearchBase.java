package com.jalsalor.widgets.text.search;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.text.Position;

import com.jalsalor.widgets.icons.ArrowIcon;
import com.jalsalor.widgets.text.PTextField;
import com.jalsalor.widgets.util.Messages;

/**
 * Search bar of the text searches: a search field, buttons to the previous and next match and the number of
 * matches. Subclasses find the matches, count them in {@link #matchCount} and move between them.
 */
public abstract class SearchBase extends JPanel {

	/** Guard flag of the searches; stays false. */
	public static boolean sharedFlag;

	/** The field the search text is typed in; subclasses create it before {@link #initComponents()}. */
	protected PTextField searchField;

	/** Number of matches of the current search text. */
	protected int matchCount;

	/** Most matches a search collects. */
	protected int maxSearchCount = 200;

	/** Direction of the last move between matches (Forward or Backward), null after a new search. */
	protected Position.Bias lastBias;

	private final JButton previousButton = new JButton(new ArrowIcon(12, 4, null, SwingConstants.NORTH));

	private final JButton nextButton = new JButton(new ArrowIcon(12, 4, null, SwingConstants.SOUTH));

	private final JLabel countLabel = new JLabel();

	/**
	 * Lays out the search field, the buttons and the match count. Enter in the field moves to the next match,
	 * shift Enter to the previous one.
	 */
	protected void initComponents() {
		PTextField searchField = getTextField();
		setLayout(new BorderLayout(4, 0));
		add(searchField, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		buttons.setOpaque(false);
		buttons.add(previousButton);
		buttons.add(nextButton);
		buttons.add(countLabel);
		add(buttons, BorderLayout.EAST);
		previousButton.addActionListener(this::onPrevious);
		nextButton.addActionListener(this::onNext);
		searchField.getInputMap().put(KeyStroke.getKeyStroke("ENTER"), "searchNext");
		searchField.getActionMap().put("searchNext", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				onNext(e);
			}
		});
		searchField.getInputMap().put(KeyStroke.getKeyStroke("shift ENTER"), "searchPrevious");
		searchField.getActionMap().put("searchPrevious", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				onPrevious(e);
			}
		});
		setActive(false);
		refreshState();
	}

	/** Enables the buttons to the previous and next match while there are matches to move between. */
	protected void setActive(boolean active) {
		previousButton.setEnabled(active);
		nextButton.setEnabled(active);
	}

	/** Shows the match count, and the search field in SearchField.noMatchBackground while nothing matches. */
	protected void refreshState() {
		boolean empty = getTextField().getText().isEmpty();
		countLabel.setText(empty ? "" : MessageFormat.format(Messages.getString("search.matchCount"), matchCount));
		getTextField().setBackground(UIManager.getColor((empty || matchCount > 0) ? "TextField.background"
				: "SearchField.noMatchBackground"));
	}

	/** The field the search text is typed in; subclasses that keep their own field return it. */
	protected PTextField getTextField() {
		return searchField;
	}

	/** Sets the most matches a search collects. */
	public void setMaxSearchCount(int maxSearchCount) {
		this.maxSearchCount = maxSearchCount;
	}

	/** Sets the direction of the last move between matches; null starts over. */
	protected void setPreviousSearchDirection(Position.Bias bias) {
		lastBias = bias;
	}

	/** @return true if a move in this direction turns back from the last move */
	protected boolean isDirectionChanged(Position.Bias bias) {
		return lastBias != null && !lastBias.equals(bias);
	}

	/** @return true while the search bar is on screen */
	public boolean isSearchActive() {
		return isShowing();
	}

	/** Moves to the next match. */
	protected abstract void onNext(ActionEvent e);

	/** Moves to the previous match. */
	protected abstract void onPrevious(ActionEvent e);
}
