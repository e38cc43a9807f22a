package com.jalsalor.widgets.labels;

import com.jalsalor.widgets.util.ComponentUtils;

import java.awt.Color;

import javax.swing.JTextArea;

/**
 * JTextArea that is configured for word breaking.
 */
public class ReadOnlyTextArea extends JTextArea {

	/**
	 * Constructs empty ReadOnlyTextArea.
	 */
	public ReadOnlyTextArea() {
		this(null);
	}
	
	/**
	 * Constructs ReadOnlyTextArea with text.
	 * @param text
	 */
	public ReadOnlyTextArea(String text) {
		super(text);
		configure();
	}
	
	/**
	 * Adjusts basic config of JTextArea.
	 * 
	 * <p>
	 * For multi-line content in a JLabel, consider using the JTextArea with the following
	 * attributes.
	 * <ul>
	 * <li>{@code setEditable(false)}</li>
	 * <li>{@code setBorder(null)}</li>
	 * <li>{@code setLineWrap(true)}</li>
	 * <li>{@code setWrapStyleWord(true)}</li>
	 * <li>{@code setFocusable(true)}</li>
	 * <li>{@code setOpaque(false)}</li>
	 * </ul>
	 * 
	 * </p>
	 */
	private void configure() {
		this.setEditable(false);
		this.setBorder(null);
		this.setLineWrap(true);
		this.setWrapStyleWord(true);
		this.setFocusable(true);
		this.setOpaque(false);
	}

	/**
	 * Sets basic text styles based on label type.
	 */
	public void setLabelType(Integer lt) {
		ComponentUtils.applyLabelType(lt, this);
	}
	
	public Integer getLabelType() {
		return ComponentUtils.getLabelType(this);
	}
	
	
	/**
	 * Makes the background of this component fully transparent,
	 * keeping its current red, green and blue values.
	 */
	public void setBackgroundColorTransparent(){
		int r = this.getBackground().getRed();
		int b = this.getBackground().getBlue(); 
		int g = this.getBackground().getGreen();
		int a = 0;
		this.setBackground(new Color(r, g, b, a)); 
	}
}
