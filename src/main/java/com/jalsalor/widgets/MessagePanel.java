/*
 * Shows a sliding message with an icon, a title and a message component, plus an optional close
 * button that collapses it. Every constructor and setter stores its value in a field and calls
 * rebuild, which discards all children and builds them again from the current fields. Changes made
 * to the protected fields directly therefore appear only after the next rebuild. Both the close
 * button and dismiss end in collapse from the sliding base class.
 */
package com.jalsalor.widgets;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import com.jalsalor.widgets.icons.CrossIcon;
import com.jalsalor.widgets.infotip.InfoTip;
import com.jalsalor.widgets.labels.HighlightLabel;
import com.jalsalor.widgets.layout.GapLayout2;
import com.jalsalor.widgets.slidingpanel.SlidingPanel;
import com.jalsalor.widgets.util.Messages;

public class MessagePanel extends SlidingPanel {

	public static final int TYPE_INFO = 0;
	public static final int TYPE_WARNING = 1;
	public static final int TYPE_ERROR = 2;

	protected String title;
	protected JComponent messageComponent;
	protected Icon icon;
	protected InfoTip infotip;
	private boolean closeVisible;
	private ActionListener closeListener;

	private static final String[] strings;

	/**
	 * The type selects a stock icon through getIconForType, and the message text becomes a label.
	 * No close button exists until setCloseVisible is called, since closeVisible starts false.
	 */
	public MessagePanel(String title, String message, int type) {
		setContent(title, HighlightLabel.createTertiary(message), getIconForType(type));
	}

	public MessagePanel(String title, String message, Icon icon) {
		setContent(title, HighlightLabel.createTertiary(message), icon);
	}

	public MessagePanel(String title, JComponent message, int type) {
		setContent(title, message, getIconForType(type));
	}

	public MessagePanel(String title, JComponent message, Icon icon) {
		setContent(title, message, icon);
	}

	/**
	 * The tip is created lazily with empty text and then given the content; later calls reuse the
	 * same tip.
	 */
	public void setInfotipText(String infotip) {
		if (this.infotip == null)
			this.infotip = new InfoTip(this, "");

		this.infotip.setTipContent(infotip);
	}

	/**
	 * The previous tip is disposed before being replaced, and passing null removes it without
	 * creating another.
	 */
	public void setInfotip(InfoTip infotip) {
		if (this.infotip != null)
			this.infotip.dispose();

		this.infotip = infotip;
	}

	public void setCloseVisible(boolean closeButtonVisible, ActionListener closeListener) {
		this.closeVisible = closeButtonVisible;
		this.closeListener = closeListener;
		rebuild();
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
		rebuild();
	}

	/**
	 * Returns null when the message was supplied as some other kind of component.
	 */
	public String getMessageText() {
		if (messageComponent instanceof HighlightLabel) {
			return ((HighlightLabel) messageComponent).getText();
		}

		return null;
	}

	public JComponent getMessageComponent() {
		return messageComponent;
	}

	public void setMessageText(String message) {
		messageComponent = HighlightLabel.createTertiary(message);
		rebuild();
	}

	public void setMessageComponent(JComponent component) {
		messageComponent = component;
		rebuild();
	}

	public Icon getIcon() {
		return icon;
	}

	public void setIcon(Icon icon) {
		this.icon = icon;
		rebuild();
	}

	public void dismiss() {
		collapse();
	}

	public void onCloseClicked() {
		collapse();
	}

	public boolean isExpanded() {
		return isOpen();
	}

	protected void setContent(String title, JComponent component, Icon icon) {
		this.title = title;
		this.messageComponent = component;
		this.icon = icon;
		rebuild();
	}

	/**
	 * Any type other than TYPE_INFO and TYPE_ERROR gets the third icon, including TYPE_WARNING and
	 * unknown values such as 7.
	 */
	protected Icon getIconForType(int type) {
		if (type == TYPE_INFO)
			return Messages.loadIcon(strings[1]);
		if (type == TYPE_ERROR)
			return Messages.loadIcon(strings[0]);
		return Messages.loadIcon(strings[2]);
	}

	/**
	 * Each call creates a new close button and CloseClickListener, and the old button leaves with
	 * removeAll. revalidate and repaint are needed because the whole child tree was replaced.
	 */
	protected void rebuild() {
		removeAll();
		setLayout(new BorderLayout());
		JPanel p = new JPanel(new GapLayout2(2, 6, 6, 6, 6));
		p.setBackground(new Color(0xFF, 0xF5, 0xC9));
		p.add(new HighlightLabel(icon));
		p.add(HighlightLabel.createQuaternary(title));
		// Children are added in this order, and the empty label takes a slot between the title and
		// the message.
		p.add(new HighlightLabel());
		p.add(messageComponent);
		add(p, strings[4]);
		if (closeVisible) {
			JButton close = new JButton(new CrossIcon());
			close.putClientProperty(strings[3], Boolean.TRUE);
			close.setDefaultCapable(false);
			close.setFocusable(false);
			close.setMargin(new Insets(0, 0, 0, 0));
			close.setBorder(BorderFactory.createEmptyBorder(1, 0, 0, 1));
			close.setAlignmentY(Component.TOP_ALIGNMENT);
			close.setFocusPainted(false);
			close.setContentAreaFilled(false);
			// A click runs the collapse and also, when one was given, the caller's listener.
			close.addActionListener(new CloseClickListener(this));
			if (closeListener != null) {
				close.addActionListener(closeListener);
			}
			p = new JPanel();
			p.add(close);
			p.setBackground(new Color(0xFF, 0xF5, 0xC9));
			add(p, strings[5]);
		}
		revalidate();
		repaint();
	}

	static {
		// Decodes the string table: each character is XORed with a key that repeats every five positions
		String[] encoded = { "h=\037:iI\035\012=c\011(\031!iU\004\010<h", "h=\037:iI\035\012=c\011$\0055iU \012'oH#\"0iI", "h=\037:iI\035\012=c\011:\012!hN#\014\032eH#", "O$\0176TH!\007<pB?", "d(\005'cU", "b,\030'" };
		String[] decoded = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				int key;
				switch (pos % 5) {
				case 0:
					key = '\'';
					break;
				case 1:
					key = 'M';
					break;
				case 2:
					key = 'k';
					break;
				case 3:
					key = 'S';
					break;
				default:
					key = 6;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
			}
			decoded[index] = new String(chars).intern();
		}
		strings = decoded;
	}
}
