package com.jalsalor.laf;

import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicButtonListener;

import com.jalsalor.widgets.util.ComponentUtils;

/**
 * Button listener of RolloverButtonUI: shows the rollover state only on buttons that are not read-only and only
 * while the defaults do not switch it off under the delegate's prefix ("Button.rollover").
 */
public class RolloverListener extends BasicButtonListener
{
	private final String rolloverKey;

	public RolloverListener(AbstractButton b, String prefix)
	{
		super(b);
		// For example, the prefix "Button." gives the key "Button.rollover".
		rolloverKey = prefix + "rollover";
	}

	@Override
	public void mouseEntered(MouseEvent e)
	{
		AbstractButton b = (AbstractButton) e.getSource();
		// Only an explicit FALSE turns rollover off; a missing key leaves it on. Skipping
		// super.mouseEntered leaves the model's rollover state unset.
		if (!ComponentUtils.isReadOnly(b) && !Boolean.FALSE.equals(UIManager.get(rolloverKey)))
		{
			super.mouseEntered(e);
		}
	}
}
