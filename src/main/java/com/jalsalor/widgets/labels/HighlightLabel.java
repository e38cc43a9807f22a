/*
 * Extends JLabel with text highlighting and a set of styling presets, most of them stored as
 * client properties on the label. The factory methods build a label and then tag it in one of two
 * ways: with a WidgetKeys role stored under one shared property key, or with a label type applied
 * through ComponentUtils. highlightMatches turns a search string into a lowercased regular
 * expression, runs it over the lowercased label text, and passes each match range through
 * highlightRangeDefault to GraphicsUtil.addHighlight. clearHighlights empties the HighlightPainter
 * stored under the painter property.
 */
package com.jalsalor.widgets.labels;

import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.WidgetKeys;
import com.jalsalor.widgets.labels.highlight.HighlightPainter;
import com.jalsalor.widgets.util.ComponentUtils;
import com.jalsalor.widgets.util.PaletteColors;

import java.awt.Color;
import java.awt.Font;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * JLabel with added functionality for highlighting portions of text.
 */
public class HighlightLabel extends JLabel {
	
	private Color highlightColor;
	
	public static int updateCount;
	
	/**
	 * Holds the property keys and the two replaceAll arguments used by highlightMatches, all built
	 * by decode when the class loads. Several entries come from the same encoded literal and are
	 * therefore the same key: indices 2, 6, 9, 10, 11 and 16 share one key, 3 and 12 share
	 * another, and 5, 13 and 15 share a third.
	 */
	private static final String[] strings = {
		decode("z@\025\031"), decode("\016GmtE}@lSd\0165\033\003&\010B\025TD\017"), decode("RyI\\JRe]M"), decode("IzW[|RZ^Z|An^]wB"), decode("NuV@uO{Y\\UG~TD"),
		decode("NuV@uO{Y\\|T"), decode("RyI\\JRe]M"), decode("RnDFzGhTLMCdE|vIpEAi"), decode("NuV@uO{Y\\KGrVM"), decode("RyI\\JRe]M"),
		decode("RyI\\JRe]M"), decode("RyI\\JRe]M"), decode("IzW[|RZ^Z|An^]wB"), decode("NuV@uO{Y\\|T"), decode("RyI\\ZJuAgkOy_\\xRu^F"),
		decode("NuV@uO{Y\\|T"), decode("RyI\\JRe]M")
	};

	public static HighlightLabel createPrimary(String text) {
		HighlightLabel tpl = new HighlightLabel(text);
		// Every role factory writes its WidgetKeys value under the same shared key. A later put on
		// that key replaces the role rather than adding a second one.
		tpl.putClientProperty(strings[6], WidgetKeys.PRIMARY);
		return tpl;
	}

	public static HighlightLabel createSecondary(String text) {
		HighlightLabel tpl = new HighlightLabel(text);
		tpl.putClientProperty(strings[10], WidgetKeys.SECONDARY);
		return tpl;
	}

	public static HighlightLabel createTertiary(String text) {
		HighlightLabel tpl = new HighlightLabel(text);
		tpl.putClientProperty(strings[11], WidgetKeys.TERTIARY);
		return tpl;
	}

	public static HighlightLabel createQuaternary(String text) {
		HighlightLabel tpl = new HighlightLabel(text);
		tpl.putClientProperty(strings[16], WidgetKeys.QUATERNARY);
		return tpl;
	}
	
	public static HighlightLabel createAccent(String text) {
		HighlightLabel tpl = new HighlightLabel(text);
		tpl.putClientProperty(strings[2], WidgetKeys.ACCENT);
		return tpl;
	}

	/** A label for a spinner: secondary text, aligned to the trailing edge next to the spinner it names. */
	public static HighlightLabel createSpinnerLabel(String text) {
		HighlightLabel tpl = new HighlightLabel(text, SwingConstants.TRAILING);
		tpl.putClientProperty(strings[10], WidgetKeys.SECONDARY);
		return tpl;
	}

	public static HighlightLabel createEmptyQuaternary() {
		return HighlightLabel.createQuaternary("");
	}
	
	public static HighlightLabel createEmptyTertiary() {
		return HighlightLabel.createTertiary("");
	}
	
	public static HighlightLabel createEmptyAccent() {
		return HighlightLabel.createAccent("");
	}
	
	public static HighlightLabel createEmptyPlain() {
		return HighlightLabel.createPlain("");
	}
	
	public static HighlightLabel createPlain(String text) {
		return new HighlightLabel(text);
	}
	
	public static HighlightLabel createEmptyTitled() {
		return HighlightLabel.createTitled("");
	}
	
	public static HighlightLabel createTitled(String text) {
		HighlightLabel tpl = new HighlightLabel(text);
		tpl.setLabelType(WidgetKeys.TITLED);
		return tpl;
	}
	
	public static HighlightLabel createEmptyHeading() {
		return HighlightLabel.createHeading("");
	}
	
	public static HighlightLabel createHeading(String text) {
		HighlightLabel tpl = new HighlightLabel(text);
		tpl.setLabelType(WidgetKeys.HEADING);
		return tpl;
	}
	
	public static HighlightLabel createEmptyNote() {
		return HighlightLabel.createNote("");
	}
	
	public static HighlightLabel createNote(String text) {
		HighlightLabel tpl = new HighlightLabel(text);
		tpl.setLabelType(WidgetKeys.NOTE);
		return tpl;
	}
	
	public static HighlightLabel createEmptyWarning() {
		return HighlightLabel.createWarning("");
	}
	
	public static HighlightLabel createWarning(String text) {
		HighlightLabel tpl = new HighlightLabel(text);
		tpl.setLabelType(WidgetKeys.WARNING);
		return tpl;
	}
	
	public static HighlightLabel createEmptyError() {
		return HighlightLabel.createError("");
	}
	
	public static HighlightLabel createError(String text) {
		HighlightLabel tpl = new HighlightLabel(text);
		tpl.setLabelType(WidgetKeys.ERROR);
		return tpl;
	}
	
	public static HighlightLabel createEmptyCaption() {
		return HighlightLabel.createCaption("");
	}
	
	public static HighlightLabel createCaption(String text) {
		HighlightLabel tpl = new HighlightLabel(text);
		tpl.setLabelType(WidgetKeys.CAPTION);
		return tpl;
	}
	
	public static HighlightLabel createEmptyUpper() {
		return HighlightLabel.createUpper("");
	}
	
	public static HighlightLabel createUpper(String text) {
		// The text is uppercased once, here, using toUpperCase directly. Passing null therefore
		// throws a NullPointerException.
		HighlightLabel tpl = new HighlightLabel(text.toUpperCase());
		tpl.setLabelType(WidgetKeys.UPPER);
		return tpl;
	}
	
	/**
	 * Constructor. Calls constructor of JLabel and flags the label.
	 * @param text
	 * @param icon
	 * @param horizontalAlignment
	 */
	public HighlightLabel(String text, Icon icon, int horizontalAlignment) {
		super(text, icon, horizontalAlignment);
		// Every other constructor chains to this one, so each instance carries this property set
		// to true.
		this.putClientProperty(strings[4], true);
	}
	
	/**
	 * Constructor. Otherwise identical to primary constructor.
	 * @param text
	 * @param horizontalAlignment
	 */
	public HighlightLabel(String text, int horizontalAlignment) {
		this(text, null, horizontalAlignment);
	}
	
	/**
	 * Sets color for shadow text of shadow label.
	 * @param color
	 */
	public void setOffsetForeground(Color color) {
		// The setter uses entry 12 and the getter uses entry 3, and both come from the same
		// literal. A color stored here is therefore the one getOffsetForeground returns.
		this.putClientProperty(strings[12], color);
	}

	/**
	 * Gets color for shadow text of shadow label.
	 */
	public Color getOffsetForeground() {
		return (Color)this.getClientProperty(strings[3]);
	}
	
	/**
	 * Highlights all matches for specific string.
	 */
	public boolean highlightMatches(String match) {
		int count = updateCount;
		if (match != null && match.length() > 0) {
			// The first entry, used as a regular expression, is replaced everywhere by the second
			// before the pattern is compiled. A null or empty argument skips this step; it clears
			// existing highlights and returns false instead.
			match = match.replaceAll(strings[1], strings[0]);
		} else match = null;
		
		if (match == null) {
			clearHighlights();
			repaint();
			return(false);
		}
		
		// Both the pattern and the text are lowercased, so matching ignores letter case. The
		// argument is still treated as a regular expression, so a malformed one makes
		// Pattern.compile throw PatternSyntaxException.
		Pattern pattern = Pattern.compile(match.toLowerCase());
        Matcher matcher = pattern.matcher(getText().toLowerCase());

        boolean found = false;
        while (matcher.find()) {
            // The matcher's start and end offsets are passed on as character indices into the
            // label text. This method does not clear earlier highlights before adding new ones.
            highlightRangeDefault(matcher.start(), matcher.end());
            found = true;
            if(count != 0)break;
        }
        
        repaint();
        
        return(found);
	}
	
	public void setHighlightColor(Color bg) {
		this.highlightColor = bg;
		repaint();
	}
	
	/**
	 * Highlights range of text.
	 */
	public void highlightRange(int st, int end, Color bg) {
		GraphicsUtil.addHighlight(this, st, end, bg);
		repaint();
	}
	
	/**
	 * Highlights range of text in default color.
	 */
	public void highlightRangeDefault(int st, int end) {
		// If no color has been set through setHighlightColor, the palette green is used.
		highlightRange(st, end, highlightColor != null ? highlightColor : PaletteColors.getGreen());
	}
	
	/**
	 * Clears highlights.
	 */
	public void clearHighlights() {
		// The painter is read from entry 5, which is the same key that getHighlighter and
		// setHighlighter use, so a painter installed with setHighlighter is the one cleared here.
		// If no painter is installed, nothing happens and no repaint is requested.
		HighlightPainter hp = (HighlightPainter) this.getClientProperty(strings[5]);
		if (hp != null) {
			hp.clear();
			repaint();
		}
	}
	
	/**
	 * Gets HighlightPainter for label.
	 */
	public HighlightPainter getHighlighter() {
		return((HighlightPainter) this.getClientProperty(strings[15]));
	}
	
	/**
	 * Sets HighlightPainter for label.
	 */
	public void setHighlighter(HighlightPainter hp) {
		this.putClientProperty(strings[13], hp);
	}

	public HighlightLabel(String text) {
		this(text, null, SwingConstants.LEADING);
	}

	public HighlightLabel(Icon image, int horizontalAlignment) {
		this(null, image, horizontalAlignment);
	}

	public HighlightLabel(Icon image) {
		this(null, image, SwingConstants.CENTER);
	}

	public HighlightLabel() {
		this("", null, SwingConstants.LEADING);
	}

	/**
	 * Sets basic text styles based on label type.
	 */
	public void setLabelType(Integer lt) {
		ComponentUtils.applyLabelType(lt, this);
	}
	
	/**
	 * Sets font size based on scaled-size.
	 * @param size
	 */
	public void setLabelTextSize(float size) {
		// deriveFont with a float argument changes only the point size and keeps the family and
		// style.
		setFont(getFont().deriveFont(size));
	}
	
	/**
	 * Sets text style to bold.
	 */
	public void setLabelTextBold() {
		Font font = getFont();
		// The current style is OR-ed with BOLD, so other style bits are kept. For example, ITALIC
		// (2) | BOLD (1) = 3, which is bold italic.
		setFont(font.deriveFont(font.getStyle()|Font.BOLD));
	}
	
	/**
	 * Gets LabelType value associated with this label, 
	 * or null if label has no type.
	 * @return label type, or null if label has no type.
	 */
	public Integer getLabelType() {
		return ComponentUtils.getLabelType(this);
	}
	
	public void setAutoTooltipEnabled(boolean b) {
		this.putClientProperty(strings[7], b);
	}

	public void setTextClipOrientation(int textClipOrientation) {
		this.putClientProperty(strings[14], textClipOrientation);
	}

	/**
	 * Interprets starting index of text.
	 * 
	 * @param rangeTextIndex
	 */
	public void setRangeTextIndex(int[] rangeTextIndex) {
		// Setting range indices also stores ACCENT under the shared role key, which replaces any
		// role a factory set earlier.
		this.putClientProperty(strings[9], WidgetKeys.ACCENT);
		this.putClientProperty(strings[8], rangeTextIndex);
	}
	
	public void setRangeTextIndex(int rangeTextIndex) {
		setRangeTextIndex(new int[] {rangeTextIndex});
	}

	/**
	 * Decodes an XOR-encoded string constant.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 38;
				break;
			case 1:
				key = 28;
				break;
			case 2:
				key = 49;
				break;
			case 3:
				key = 40;
				break;
			default:
				key = 25;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
