package com.jalsalor.widgets.text.search;

import com.jalsalor.widgets.WidgetConfig;
import com.jalsalor.widgets.text.PTextField;
import com.jalsalor.widgets.util.Messages;
import com.jalsalor.widgets.util.PaletteColors;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTextPane;
import javax.swing.ToolTipManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Document;
import javax.swing.text.Highlighter;
import javax.swing.text.Position;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.html.HTMLDocument;

/**
 * Highlights multiple occurrences of a string in a JTextPane. The
 * search is not case sensitive.
 * 
 */
@SuppressWarnings({"serial" })
public class SearchHighlighter extends SearchBase implements DocumentListener {

	private static final long serialVersionUID = -6226248209564142864L;

	private StyledDocument styledDoc; // Styled Document

	private final boolean bold; // font's style
	
	private final Color foregroundColor; // font's color

	private final JTextPane pane;// JTextPane

	private final Highlighter highlighter = new DefaultHighlighter();

	private ListIterator<Object[]> matchIterator = null;
	
	private List<Object[]> matches = new ArrayList<Object[]>();// matches format :
												// { match start, match length,
												// highlight id }

	private Style matchStyle; // Match font's style

	private Style activeStyle; // Active match font's style

	private Style plainStyle; // Plain font's style

	// Current match format{ match start, match length, highlight id }
	private Object[] currentMatch = null;

	//painter for active match
	private final Highlighter.HighlightPainter activePainter = new DefaultHighlighter.DefaultHighlightPainter(
			PaletteColors.getPurple());

	//painter for matches
	private final Highlighter.HighlightPainter matchPainter = new DefaultHighlighter.DefaultHighlightPainter(
			PaletteColors.getGreen());

	/**
	 * Class representing the search field
	 *
	 */
	private class SearchField extends PTextField {
		
		private static final String tooltipKey;

		static {
			final char[] chars = "&aV(\034=*T6\0324v".toCharArray();
			int index = 0;
			do {
				int key;
				switch (index % 5) {
				case 0:
					key = 85;
					break;
				case 1:
					key = 4;
					break;
				case 2:
					key = 55;
					break;
				case 3:
					key = 90;
					break;
				default:
					key = 127;
					break;
				}
				chars[index] = (char) (chars[index] ^ key);
				index++;
			} while (index < chars.length);
			tooltipKey = new String(chars).intern();
		}
		
		@Override
		public String getToolTipText(final MouseEvent event) {
			if (isInTooltipArea(event.getPoint())) {
				return Messages
						.getString(tooltipKey);
			} else {
				return super.getToolTipText(event);
			}
		}
	}
	
	private void normalizeHtml(final Document document) {
		if (document != null) {
			if (document instanceof HTMLDocument) {
				try {
					String content = document.getText(0, document.getLength());
					content = content.replaceAll("&", labels[5]).replaceAll(
							"<", labels[7]).replaceAll(">", labels[4])
							.replaceAll("\"", labels[3]).replaceAll("'",
							labels[6]).replaceAll("\n", labels[8]);
					// the document shows its text again as plain HTML
					pane.setText(content);
				} catch (final BadLocationException ex) {
					//ignore
				}
			}
		}
	}

	/**
	 * Creates a new instance of Highlight with black font color, non-bold
	 * font
	 * 
	 * @param pane
	 *            the JTextPane containing the text to be hightlighted
	 */
	public SearchHighlighter(JTextPane pane) {
		this(pane, Color.BLACK, false);
	} // Constructor ends

	
	/**
	 * Creates a new instance of Highlight with a defined font color and style
	 * 
	 * @param pane
	 *            the JTextPane containing the text to be hightlighted
	 * @param foregroundColor
	 *            the font's color
	 * @param bold
	 *            the font's style
	 */
	public SearchHighlighter(final JTextPane pane, final Color foregroundColor,
			final boolean bold) {
		final boolean flag = sharedFlag;
		this.pane = pane;
		this.foregroundColor = foregroundColor;
		this.bold = bold;
		
		searchField = new SearchField();
		ToolTipManager.sharedInstance().registerComponent(searchField);
		
		initComponents();
		initStyles();
		
		searchField.getDocument().addDocumentListener(this);
		
		// Flip the shared flag when the global state is set
		if (WidgetConfig.state != 0) {
			sharedFlag = !flag;
		}
	} // Constructor ends


	/**
	 * Adds a match that has been found to the matches list
	 * @param matchStart start of match in document
	 * @param matchLength length of match in document
	 * @param highlightId unique highlight identifier
	 */
	private void addMatch(final int matchStart, final int matchLength,
			final Object highlightId) {
		matches
				.add(new Object[] { matchStart, matchLength, highlightId });
		matchIterator = matches.listIterator();
	}


	/**
	 * Initialises highlighter and styles
	 */
	private void initStyles() {
		pane.setHighlighter(highlighter); // Use our own highlighter
		
		styledDoc = pane.getStyledDocument();

		activeStyle = styledDoc.addStyle(labels[0], null);
		StyleConstants.setForeground(activeStyle, Color.WHITE);
		StyleConstants.setBold(activeStyle, true);

		matchStyle = styledDoc.addStyle(labels[2], null);
		StyleConstants.setForeground(matchStyle, Color.BLACK);
		StyleConstants.setBold(matchStyle, true);

		plainStyle = styledDoc.addStyle(labels[1], null);
		StyleConstants.setForeground(plainStyle, foregroundColor);
		StyleConstants.setBold(plainStyle, bold);
	}


	/**
	 * Makes the match the currently selected search result
	 * @param match 
	 */
	private void selectMatch(final Object[] match) {

		int matchStart = (Integer) match[0];
		final int matchLength = (Integer) match[1];
		final Object matchTag = match[2];

		// Remove active style and previous highlight from current match
		if (currentMatch != null) {
			final int start = (Integer) currentMatch[0];
			final int length = (Integer) currentMatch[1];

			// Apply match style for current match
			applyMatchStyle(start, length);

			highlighter.removeHighlight(currentMatch[2]);
			try {
				if (matches.size() > 1) {
					currentMatch[2] = highlighter.addHighlight(start, start
							+ length, matchPainter);
				}

			} catch (final BadLocationException e) {
				// Shouldn't happen
			}

		}

		// Remove match style and highlight for new match
		highlighter.removeHighlight(matchTag);

		try {
			currentMatch = match;
			// Add active highlight and style for new match
			currentMatch[2] = highlighter.addHighlight(matchStart, matchStart
					+ matchLength, activePainter);
			pane.setCaretPosition(matchStart);
			styledDoc.setCharacterAttributes(matchStart, matchLength, activeStyle,
					false);

		} catch (final BadLocationException e) {
			// Shouldn't happen
		}

	}

	/**
	 * Applies the match style to the given range of the document
	 * @param matchStart start of match in document
	 * @param matchLength length of match in document
	 */
	private void applyMatchStyle(final int matchStart, final int matchLength) {
		// Apply match style for current match
		styledDoc.setCharacterAttributes(matchStart, matchLength, matchStyle,
				false);
	}


	/* (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
	 */
	@Override
	public void changedUpdate(final DocumentEvent e) {
	}

	
	/**
	 * Clears all matches
	 */
	private void clearMatches() {
		matches.clear();
		matchIterator = matches.listIterator();
		lastBias = null;
	}

	
	private void updateDirection(final Position.Bias newBias) {
		if (lastBias==null) {
			lastBias = newBias;
            if (!sharedFlag) {
            	return;	
            }
		} 
		if (!lastBias.equals(newBias)) { //swapped direction
			if (lastBias == Position.Bias.Backward) {
				nextMatch();
                if (sharedFlag) {
                	previousMatch();
                }
			} else {
				previousMatch();
			}
			lastBias = newBias;
		}
	}


	/**
	 * Returns the total match count. Returns null 
	 * if no text was entered in the search field.
	 * @return total match count, null if no text entered
	 */
	public Integer getMatchCount() {
		if (searchField.getText().isEmpty())
			return null;
		else
			return matchCount;
	}

	private Object[] findNext() {
		if (matches.isEmpty())
			return null;

		updateDirection(Position.Bias.Forward);
		return nextMatch();
	}


	/**
	 * Returns the next match object
	 * @return match object
	 */
	private Object[] nextMatch() {
		if (matchIterator.hasNext()) {
			return matchIterator.next();
		}
		matchIterator = matches.listIterator();
		if (matchIterator.hasNext()) {
			return matchIterator.next();
		}
		return null;
	}


	private Object[] findPrevious() {
		if (matches.isEmpty())
			return null;

		updateDirection(Position.Bias.Backward);
		return previousMatch();
	}

	private Object[] previousMatch() {
		if (matchIterator.hasPrevious()) {
			return matchIterator.previous();
		}

		matchIterator = matches.listIterator(matches.size());
		if (matchIterator.hasPrevious()) {
			return matchIterator.previous();
		}

		return null;
	}

	@Override
	public void insertUpdate(final DocumentEvent e) 
	{
		performSearch();
	}

	@Override
	protected void onNext(final ActionEvent e) {
		final Object[] match = findNext();
		if (match != null)
			selectMatch(match);
	}

	@Override
	protected void onPrevious(final ActionEvent e) {
		final Object[] match = findPrevious();
		if (match != null) 
			selectMatch(match);
	}

	
	/* (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
	 */
	@Override
	public void removeUpdate(final DocumentEvent e) {
		performSearch();
	}

	/**
	 * Resets the highlighter
	 */
	public void clearSearch()
	{
		if (currentMatch != null) {
			applyMatchStyle((Integer) currentMatch[0], (Integer) currentMatch[1]);
			currentMatch = null;
		}
		
		final Document doc = pane.getDocument();

		if (matchCount > 0) {
			styledDoc.setCharacterAttributes(0, doc.getLength(), plainStyle,
					false);
		}
		matchCount = 0;
		clearMatches();
		highlighter.removeAllHighlights();
		setActive(false);
		refreshState();
		clearMatches();
	}
	
	/**
	 * Performs a search for the current search string
	 */
	private void performSearch()
	{
		clearSearch();
		
		final Document doc = pane.getDocument();
		final String pattern = searchField.getText();
		final int len = pattern.length();
		refreshState();
		
		if (len==0) {
			return;//nothing more to do.		
		}
		normalizeHtml(doc);

		final Pattern pat = Pattern
				.compile(Pattern.quote(pattern), Pattern.CASE_INSENSITIVE);
		
		try {
			final Matcher m = pat.matcher(doc.getText(
					0, doc.getLength()));
			while (m.find()) {
				final int start = m.start();
				final int end = m.end();

				// Add match highlight and save it
				final Object highlight = highlighter.addHighlight(start,
						end, matchPainter);

				// Apply match style
				styledDoc.setCharacterAttributes(start, len, matchStyle, false);

				addMatch(start, len, highlight);
				matchCount++;
				if (sharedFlag) {
					break;
				}	
			}
		} catch (final BadLocationException e) {
			// Shouldn't happen
		}

		if (matchCount > 0) {
			setActive(true);
			// Select first match
			onNext(new ActionEvent(this,0,""));
		}
		refreshState();
	}


	/**
	 * Sets the search text to the matching value
	 * @param text text to be displayed
	 */
	public void setSearchText(final String text) {
		searchField.setText(text);
	}

	
	private static final String labelOne;

	private static final String labelTwo;

	private static final String labelThree;

	private static final String[] labels;

	/**
	 * Decodes an encoded label
	 * @param encoded encoded text
	 * @return decoded text
	 */
	private static String decode(final String encoded) {
		final char[] chars = encoded.toCharArray();
		int index = 0;
		do {
			int key;
			switch (index % 5) {
			case 0:
				key = 100;
				break;
			case 1:
				key = 91;
				break;
			case 2:
				key = 29;
				break;
			case 3:
				key = 91;
				break;
			default:
				key = 8;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		} while (index < chars.length);
		return new String(chars).intern();
	}

	static {
		labelOne = decode("\027>|)k\014\025x#|");
		labelTwo = decode("\027>|)k\014\013o>~\0154h(");
		labelThree = decode("\0077x:z7>|)k\014");
		final String[] buffer = new String[9];
		buffer[0] = decode("\027>|)k\014\032~/a\022>P:|\0073");
		buffer[1] = decode("\027>|)k\014\013q:a\012");
		buffer[2] = decode("\027>|)k\014\026|/k\014");
		buffer[3] = decode("B*h4|_");
		buffer[4] = decode("B<i`");
		buffer[5] = decode("B:p+3");
		buffer[6] = decode("Bx.b3");
		buffer[7] = decode("B7i`");
		buffer[8] = decode("X9oe");
		labels = buffer;
	}
}
