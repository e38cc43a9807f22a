/*
 * Builds a panel that lays out buttons in one row with AlignedRowLayout and then finds them again
 * among its children. The constructor adds three button groups, each under its own layout
 * constraint string from the decoded table, then sets the panel type and which edges show. Lookup
 * either counts buttons by position or calls a named getter on each button by reflection and
 * compares the result with equals.
 */
package com.jalsalor.widgets;

import java.awt.Component;
import java.lang.reflect.Method;

import javax.swing.AbstractButton;
import javax.swing.Icon;

import com.jalsalor.widgets.layout.AlignedRowLayout;
import com.jalsalor.widgets.util.ComponentUtils;

public class ButtonPanel extends WidgetConfig {

	private static final String[] strings;

	public ButtonPanel() {
		// Null groups are skipped by addButtons, so this yields an empty panel with the same
		// layout and edge settings.
		this((AbstractButton[]) null, (AbstractButton[]) null, (AbstractButton[]) null);
	}

	public ButtonPanel(AbstractButton[] leftButtons, AbstractButton[] centerButtons, AbstractButton[] rightButtons) {
		AlignedRowLayout layout = new AlignedRowLayout();
		setLayout(layout);
		// The vertical margin changes only when the helper reports wide margins for this panel;
		// otherwise the layout's default stays.
		if (ComponentUtils.usesWideMargins(this)) {
			layout.setMarginY(11);
		}
		addButtons(leftButtons, strings[2]);
		addButtons(centerButtons, strings[4]);
		addButtons(rightButtons, strings[3]);
		setPanelType(WidgetKeys.BUTTON_PANEL);
		setVisibleUpperEdge(true);
		setVisibleLeadingEdge(false);
		setVisibleTrailingEdge(false);
		setVisibleLowerEdge(false);
	}

	private void addButtons(AbstractButton[] buttons, String constraints) {
		if (buttons != null && buttons.length >= 1) {
			for (int i = 0; i < buttons.length; i++) {
				add(buttons[i], constraints);
			}
		}
	}

	/**
	 * The index counts only AbstractButton children, in child order and from zero, skipping all
	 * other children. With children [label, A, B], index 1 gives B; a negative or too large index
	 * gives null.
	 */
	public AbstractButton getButton(int index) {
		int counter = 0;
		for (int i = 0; i < getComponents().length; i++) {
			Component c = getComponent(i);
			if (c instanceof AbstractButton) {
				if (counter == index) {
					return (AbstractButton) c;
				}
				counter++;
			}
		}
		return null;
	}

	public AbstractButton findButtonByText(String text) {
		return findButtonByProperty(strings[0], text);
	}

	public AbstractButton findButtonByTooltip(String tooltip) {
		return findButtonByProperty(strings[1], tooltip);
	}

	public AbstractButton findButtonByIcon(Icon icon) {
		return findButtonByProperty(strings[5], icon);
	}

	/**
	 * methodName must name a public no-argument getter. Any exception, such as a missing method or
	 * a null search value, ends the search at once with null, even if a later button would match.
	 */
	private AbstractButton findButtonByProperty(String methodName, Object object) {
		for (int x = 0; x < getComponents().length; x++) {
			try {
				if (getComponents()[x] instanceof AbstractButton) {
					AbstractButton button = (AbstractButton) getComponents()[x];
					Method getter = button.getClass().getMethod(methodName, (Class[]) null);
					Object result = getter.invoke(button, (Object[]) null);
					if (object.equals(result))
						return button;
				}
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}

	static {
		// Decodes the string table: each character is XORed with a key that repeats every five positions
		String[] encoded = { "->\" \0152/", "->\" \007%7\002\035\030\036>.\000", "&>0\000", "821\034\034", ")>8\000\0158", "->\"=\013%5" };
		String[] decoded = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				int key;
				switch (pos % 5) {
				case 0:
					key = 'J';
					break;
				case 1:
					key = '[';
					break;
				case 2:
					key = 'V';
					break;
				case 3:
					key = 't';
					break;
				default:
					key = 'h';
					break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
			}
			decoded[index] = new String(chars).intern();
		}
		strings = decoded;
	}
}
