package com.jalsalor.widgets.labels;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalTextFieldUI;
import javax.swing.text.JTextComponent;

import com.jalsalor.laf.util.GraphicsUtil;

/**
 * Base of widgets that show an icon at the leading side of a text component made by the subclass.
 */
public abstract class IconTextPanel extends JPanel {

	/** Columns of the text component, set by the subclass before {@link #init(String, Icon)}. */
	protected int columns;

	/**
	 * Null until init runs, so getDisplayText before init throws a NullPointerException.
	 */
	private JTextComponent textComponent;

	private final JLabel iconLabel = new JLabel();

	protected IconTextPanel() {
		// A 4-pixel horizontal gap between the icon and the text component.
		super(new BorderLayout(4, 0));
		setOpaque(false);
	}

	/** Makes the text component with the text and lays it out after the icon (none for null). */
	protected void init(String text, Icon icon) {
		textComponent = createTextComponent(text);
		iconLabel.setIcon(icon);
		// BorderLayout skips an invisible label, so with no icon neither the label nor the gap
		// takes space.
		iconLabel.setVisible(icon != null);
		add(iconLabel, BorderLayout.LINE_START);
		add(textComponent, BorderLayout.CENTER);
	}

	/** @return a new text component showing the text */
	protected abstract JTextComponent createTextComponent(String text);

	public JTextComponent getTextComponent() {
		return textComponent;
	}

	/** @return the text the text component shows */
	public String getDisplayText() {
		return textComponent.getText();
	}

	/** Text field delegate that shows the text in the colour of the field's text style (client property "textStyle"). */
	public static class StyledTextFieldUI extends MetalTextFieldUI {

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			super.propertyChange(evt);
			JTextComponent field = getComponent();
			// Only a foreground that is a UIResource is replaced, so a colour the application set
			// stays.
			if ("textStyle".equals(evt.getPropertyName()) && (field.getForeground() instanceof UIResource)) {
				// The plain text colour is set first, so getStyledForeground runs on the field in
				// that state and not in the previous style's colour.
				field.setForeground(UIManager.getColor("TextField.foreground"));
				// Wrapped as a ColorUIResource so that the check above lets a later style change,
				// or a look-and-feel update, replace it again.
				field.setForeground(new ColorUIResource(GraphicsUtil.getStyledForeground(field)));
			}
		}
	}
}
