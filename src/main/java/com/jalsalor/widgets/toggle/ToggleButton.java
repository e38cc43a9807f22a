package com.jalsalor.widgets.toggle;

import java.awt.Dimension;

import javax.swing.JToggleButton;
import javax.swing.plaf.ButtonUI;

/**
 * An on/off switch whose knob slides to the right when it is switched on; painted by {@link ToggleButtonUI}.
 */
public class ToggleButton extends JToggleButton {

	public ToggleButton() {
		this(false);
	}

	public ToggleButton(boolean on) {
		super(null, null, on);
		setSelected(on);
	}

	/** @return true while the switch is on */
	public boolean isOn() {
		return isSelected();
	}

	/** Switches on or off; the knob goes to its place without sliding. */
	@Override
	public void setSelected(boolean on) {
		super.setSelected(on);
		if (getUI() != null && !getUI().getAnimationTimer().isRunning()) {
			// the delegate rests with the knob at the right end in STATE_OFF, at the left end in STATE_SLIDING_OFF
			getUI().setState(on ? ToggleButtonUI.STATE_OFF : ToggleButtonUI.STATE_SLIDING_OFF);
			repaint();
		}
	}

	@Override
	public ToggleButtonUI getUI() {
		return (ToggleButtonUI) ui;
	}

	@Override
	public void updateUI() {
		setUI((ButtonUI) ToggleButtonUI.createUI(this));
	}

	@Override
	public String getUIClassID() {
		return "ToggleSwitchUI";
	}

	/** At least 56 x 26 pixels, room for the knob to slide. */
	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		if (!isPreferredSizeSet()) {
			size.width = Math.max(size.width, 56);
			size.height = Math.max(size.height, 26);
		}
		return size;
	}
}
