/*
 * Arranges toggle buttons in a gapless row and keeps them in an ordered list that mirrors the
 * panel's children, plus a ButtonGroup when grouping is on, so at most one grouped button is
 * selected. As buttons are added or removed, the first and last buttons get client properties from
 * the static strings table, which marks their ends of the chain. The public static loopBreak flag
 * is read at the start of most methods: while it is true, each loop over the buttons stops after
 * the first button, and the edge-marking methods go on past their single-button early return.
 */
package com.jalsalor.widgets.tabbutton;

import com.jalsalor.widgets.layout.GapLayout;
import com.jalsalor.widgets.WidgetConfig;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * This class creates a panel with a chain of {@link JToggleButton}s. The purpose of this class is to
 * group toggle buttons together in a button chain.
 */
public class ToggleButtonGroupPanel extends JPanel {

	/**
	 * Buttons in the order they were added; edge marking uses index 0 and size()-1.
	 */
	private List<JToggleButton> buttons;

	/**
	 * Holds the buttons only when grouped is true.
	 */
	private ButtonGroup buttonGroup;

	/**
	 * Defaults to true and can only be changed by the two-argument constructor, before any button
	 * is added.
	 */
	private boolean grouped = true;

	/** Creates ToggleButtonGroupPanel. */
	public ToggleButtonGroupPanel() {
		// Read once, so a change to the shared flag during construction does not affect this call.
		boolean guard = ToggleButtonGroupPanel.loopBreak;
		// All three gaps are zero so neighbouring buttons touch and read as one chain.
		GapLayout layout = new GapLayout();
		layout.setHorizontalGap(0);
		layout.setVerticalGap(0);
		layout.setOuterGap(0);

		setLayout(layout);

		// Both collections must exist before addAll, which is why the other constructors call
		// this() first.
		buttons = new ArrayList<>();
		buttonGroup = new ButtonGroup();
		// Bumps the shared WidgetConfig counter only when loopBreak is set; add2 checks that
		// counter before it flips loopBreak.
		if (guard) {
			WidgetConfig.counter++;
		}
	}

	/**
	 * <p>Constructor for ToggleButtonGroupPanel.</p>
	 *
	 * @param buttons a {@link java.util.List} object.
	 */
	public ToggleButtonGroupPanel(List<JToggleButton> buttons) {
		this();
		// The list is iterated with for-each, so a null list throws NullPointerException.
		addAll(buttons);
	}

	/**
	 * <p>Constructor for ToggleButtonGroupPanel.</p>
	 *
	 * @param buttons a {@link java.util.List} object.
	 * @param grouped a boolean.
	 */
	public ToggleButtonGroupPanel(List<JToggleButton> buttons, boolean grouped) {
		this();
		// Must be set before addAll, because add2 decides group membership at insert time and the
		// flag is never read again for existing buttons.
		this.grouped = grouped;
		addAll(buttons);
	}

	/**
	 * Add button dynamically to the panel.
	 * 
	 * @param button
	 *            the button to add
	 */
	public void add2(JToggleButton button) {
		boolean guard = ToggleButtonGroupPanel.loopBreak;
		// The first button is tagged with the strings[2] property; any later button makes the
		// current last button re-tagged and then gets the strings[1] property itself.
		if (buttons.isEmpty()) {
			button.putClientProperty(ToggleButtonGroupPanel.strings[2], ToggleButtonGroupPanel.strings[3]);
			if (guard) {
				this.updateEdgeButtons();
				button.putClientProperty(ToggleButtonGroupPanel.strings[1], ToggleButtonGroupPanel.strings[4]);
			}
		} else {
			// Runs before the new button is appended, so size()-1 still points at the previous
			// last button. For example, adding a third button re-tags the button at index 1.
			this.updateEdgeButtons();
			button.putClientProperty(ToggleButtonGroupPanel.strings[1], ToggleButtonGroupPanel.strings[4]);
		}
		// List, group and panel stay in the same order; remove2 undoes them in reverse.
		buttons.add(button);
		if (grouped) {
			buttonGroup.add(button);
		}
		add(button);
		// When the shared counter is non-zero, loopBreak is set to the opposite of the value read
		// on entry, and this affects every instance.
		if (WidgetConfig.counter != 0) {
			ToggleButtonGroupPanel.loopBreak = !guard;
		}
	}

	/**
	 * Add all buttons to the panel.
	 * 
	 * @param buttons a {@link java.util.List} object.
	 */
	public void addAll(List<JToggleButton> buttons) {
		boolean guard = ToggleButtonGroupPanel.loopBreak;
		// With guard true only the first button of the list is added.
		for (JToggleButton b : buttons) {
			this.add2(b);
			if (guard) {
				break;
			}
		}
	}

	/**
	 * Called only from add2, before the new button is in the list. With exactly one button, that
	 * button gets the strings[13] property and the method returns while loopBreak is false;
	 * otherwise the current last button gets the strings[11] property.
	 */
	private void updateEdgeButtons() {
		if (buttons.size() == 1) {
			JToggleButton btn = buttons.get(0);

			btn.putClientProperty(ToggleButtonGroupPanel.strings[13], ToggleButtonGroupPanel.strings[14]);
			if (!ToggleButtonGroupPanel.loopBreak) {
				return;
			}
		}
		JToggleButton btn = buttons.get(buttons.size() - 1);

		btn.putClientProperty(ToggleButtonGroupPanel.strings[11], ToggleButtonGroupPanel.strings[12]);
	}

	/**
	 * Remove button dynamically from the panel.
	 * 
	 * @param button
	 *            the button to remove
	 */
	public void remove2(JToggleButton button) {
		// Removes from the container, then the group, then the list; the list must change before
		// the edge update so it sees only the remaining buttons.
		this.remove(button);
		if (grouped) {
			buttonGroup.remove(button);
		}
		buttons.remove(button);

		this.updateEdgeButtonsAfterRemove();
	}

	/**
	 * Removes all buttons from the panel.
	 * 
	 * @param buttons a {@link java.util.List} object.
	 */
	public void removeAll(List<JToggleButton> buttons) {
		boolean guard = ToggleButtonGroupPanel.loopBreak;
		// Overloads Container.removeAll() with a list argument; with guard true only the first
		// listed button is removed.
		for (JToggleButton b : buttons) {
			this.remove2(b);
			if (guard) {
				break;
			}
		}
	}

	/**
	 * Re-tags the ends of what is left: a sole remaining button gets the strings[9] property and,
	 * while loopBreak is false, nothing else. Otherwise the first button gets the strings[10]
	 * property and the last gets the strings[7] property. For example, removing the middle of
	 * three buttons tags index 0 and index 1.
	 */
	private void updateEdgeButtonsAfterRemove() {
		JToggleButton btn;

		// no buttons left, so there are no edge buttons to update
		if (buttons.isEmpty()) {
			return;
		}
		if (buttons.size() == 1) {
			btn = buttons.get(0);
			btn.putClientProperty(ToggleButtonGroupPanel.strings[9], ToggleButtonGroupPanel.strings[6]);
			if (!ToggleButtonGroupPanel.loopBreak) {
				return;
			}
		}
		btn = buttons.get(0);
		btn.putClientProperty(ToggleButtonGroupPanel.strings[10], ToggleButtonGroupPanel.strings[8]);

		btn = buttons.get(buttons.size() - 1);
		btn.putClientProperty(ToggleButtonGroupPanel.strings[7], ToggleButtonGroupPanel.strings[5]);
	}

	/**
	 * <p>setSizeVariant.</p>
	 *
	 * @param sizeVariant a {@link java.lang.String} object.
	 */
	public void setSizeVariant(String sizeVariant) {
		boolean guard = ToggleButtonGroupPanel.loopBreak;
		for (JToggleButton b : buttons) {
			// A null sizeVariant removes the property, as JComponent.putClientProperty does for
			// null values.
			b.putClientProperty(ToggleButtonGroupPanel.strings[0], sizeVariant);
			if (guard) {
				break;
			}
		}
	}

	/** {@inheritDoc} */
	@Override
	public void setEnabled(boolean enabled) {
		// The panel's own state is set first, then each button's, so the panel and its buttons
		// agree.
		super.setEnabled(enabled);
		boolean guard = ToggleButtonGroupPanel.loopBreak;
		for (JToggleButton b : buttons) {
			b.setEnabled(enabled);
			if (guard) {
				break;
			}
		}
	}

	/**
	 * Tells whether the button following the given one is rolled over.
	 * 
	 * @param button
	 *            a {@link javax.swing.JToggleButton} object.
	 * @return a boolean.
	 */
	public boolean isFollowedByRollover(JToggleButton button) {
		boolean guard = ToggleButtonGroupPanel.loopBreak;
		// indexOf compares with equals and returns the first match, while the test against button
		// uses identity.
		int index = 0;
		for (JToggleButton b : buttons) {
			index = buttons.indexOf(b);
			// True only for a button that is not last and whose right-hand neighbour's model
			// reports rollover. For example, with buttons a, b, c and b under the mouse, asking
			// about a returns true and asking about c returns false.
			if (button == b && index != buttons.size() - 1 && buttons.get(index + 1).getModel().isRollover()) {
				return true;
			}
			if (guard) {
				break;
			}
		}
		return false;
	}

	/** Shared flag that alters the control flow of several methods. */
	public static boolean loopBreak = false;

	/**
	 * Fifteen property keys and values, filled by the static block below and read by index
	 * throughout the class.
	 */
	private static final String[] strings = new String[15];
	static {
		// Each pass XORs an encoded literal character by character with a key chosen by position
		// modulo 5, interns the result, stores it at index i, then loads the next literal; the
		// first pass fills index 0 and the pass for index 14 ends the loop.
		String[] strs = ToggleButtonGroupPanel.strings;
		int i = 0;
		String tmp = "\017@Z7q*mP4ukp\\ d\023bG3`+w";
		int step = -1;
		decode: while (true) {
			int lastStep = step;
			char[] ch = tmp.toCharArray();
			int len = ch.length;
			int k = 0;
			int end = len;
			char[] chars = ch;
			int done;
			if (len <= 1) {
				done = 0;
			} else {
				done = 1;
			}
			while (true) {
				if (done == 0) {
					char[] target = chars;
					int pos = k;
					while (true) {
						char current = target[pos];
						int key;
						switch (k % 5) {
							case 0:
								key = 69;
								break;
							case 1:
								key = 3;
								break;
							case 2:
								key = 53;
								break;
							case 3:
								key = 90;
								break;
							default:
								key = 1;
								break;
						}
						target[pos] = (char) (current ^ key);
						k++;
						if (end != 0) {
							break;
						}
						target = chars;
						pos = end;
					}
					done = 1;
					continue;
				}
				if (end <= k) {
					String value = new String(chars).intern();
					switch (lastStep) {
						case 0:
							strs[i] = value;
							strs = ToggleButtonGroupPanel.strings;
							i = 2;
							tmp = "\017A@.u*m\033)d\"nP4u\025lF3u,l[";
							step = 1;
							continue decode;
						case 1:
							strs[i] = value;
							strs = ToggleButtonGroupPanel.strings;
							i = 3;
							tmp = "*mY#";
							step = 2;
							continue decode;
						case 2:
							strs[i] = value;
							strs = ToggleButtonGroupPanel.strings;
							i = 4;
							tmp = ")bF.";
							step = 3;
							continue decode;
						case 3:
							strs[i] = value;
							strs = ToggleButtonGroupPanel.strings;
							i = 5;
							tmp = ")bF.";
							step = 4;
							continue decode;
						case 4:
							strs[i] = value;
							strs = ToggleButtonGroupPanel.strings;
							i = 6;
							tmp = "*mY#";
							step = 5;
							continue decode;
						case 5:
							strs[i] = value;
							strs = ToggleButtonGroupPanel.strings;
							i = 7;
							tmp = "\017A@.u*m\033)d\"nP4u\025lF3u,l[";
							step = 6;
							continue decode;
						case 6:
							strs[i] = value;
							strs = ToggleButtonGroupPanel.strings;
							i = 8;
							tmp = "#jG)u";
							step = 7;
							continue decode;
						case 7:
							strs[i] = value;
							strs = ToggleButtonGroupPanel.strings;
							i = 9;
							tmp = "\017A@.u*m\033)d\"nP4u\025lF3u,l[";
							step = 8;
							continue decode;
						case 8:
							strs[i] = value;
							strs = ToggleButtonGroupPanel.strings;
							i = 10;
							tmp = "\017A@.u*m\033)d\"nP4u\025lF3u,l[";
							step = 9;
							continue decode;
						case 9:
							strs[i] = value;
							strs = ToggleButtonGroupPanel.strings;
							i = 11;
							tmp = "\017A@.u*m\033)d\"nP4u\025lF3u,l[";
							step = 10;
							continue decode;
						case 10:
							strs[i] = value;
							strs = ToggleButtonGroupPanel.strings;
							i = 12;
							tmp = "(jQ>m ";
							step = 11;
							continue decode;
						case 11:
							strs[i] = value;
							strs = ToggleButtonGroupPanel.strings;
							i = 13;
							tmp = "\017A@.u*m\033)d\"nP4u\025lF3u,l[";
							step = 12;
							continue decode;
						case 12:
							strs[i] = value;
							strs = ToggleButtonGroupPanel.strings;
							i = 14;
							tmp = "#jG)u";
							step = 13;
							continue decode;
						case 13:
							strs[i] = value;
							break decode;
						default:
							strs[i] = value;
							strs = ToggleButtonGroupPanel.strings;
							i = 1;
							tmp = "\017A@.u*m\033)d\"nP4u\025lF3u,l[";
							step = 0;
							continue decode;
					}
				}
				done = 0;
			}
		}
	}
}
