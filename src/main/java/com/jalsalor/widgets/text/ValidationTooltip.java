package com.jalsalor.widgets.text;

import javax.swing.ToolTipManager;
import javax.swing.text.JTextComponent;

/**
 * This class provides an easy way of binding tooltip behaviour to a text
 * component and providing its content backed by validators.
 *
 * Current implementation requires explicit update by calling the {@link #updateTooltip()}
 * method.
 *
 */
public class ValidationTooltip {

	// Key for decoding the string constants below
	private static final char[] KEY = { 89, 57, 107, 35, 8 };

	// Client property keys, stored encoded
	private static final String[] strings = { decode("*Q\004T[-X\037V{\020Z\004M"), decode("*Q\004T[-X\037V{\020Z\004M"), decode("4X\005Gi-V\031Z^8U\002G") };

	private JTextComponent component;
	private TextInfoTipListener tooltipListener;
	
	/**
	 * Creates ValidationTooltip instance for the JTextComponent specified
	 * 
	 * @param component JTextComponent to bind tooltip to
	 */
	public ValidationTooltip(JTextComponent component) {
		super();
		this.component = component;
	}
	
	/**
	 * This function will run the validation for the JTextComponent
	 * TextValidator listeners has been added to. The Validation failed message
	 * will then be added to the tooltip.
	 * 
	 * The function will also update client properties of the JTextComponent:
	 * one tells whether a validator threw ValueNotAllowedException, another
	 * whether the component is valid and a mandatory entry.
	 *  
	 */
	public void updateTooltip() {
		// Check listeners
		TextValidator[] validators = component
				.getListeners(TextValidator.class);
		try {
			DocumentChangeEvent event = new DocumentChangeEvent(this, component
					.getDocument());
			for (int i = validators.length - 1; i >= 0; i--)
				validators[i].validate(event);

			component.putClientProperty(strings[1], Boolean.FALSE);
		} catch (ValueNotAllowedException e) {
			component.putClientProperty(strings[0], Boolean.TRUE);

			if (e.getMessage() != null) {
				if (tooltipListener == null) {
					ToolTipManager.sharedInstance()
							.registerComponent(component);
					tooltipListener = new TextInfoTipListener(component, e
							.getMessage());
					component.addMouseListener(tooltipListener);
					component.addMouseMotionListener(tooltipListener);
				} else {
					tooltipListener.setInfoTipText(e.getMessage());
				}
			}
		}
		
		ValidationTarget target = (ValidationTarget) this.component;
		component.putClientProperty(strings[2], 
				target.isEntryValid() && target.isMandatoryEntry());
	}

	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
			chars[i] ^= KEY[i % KEY.length];
		return new String(chars).intern();
	}
};
