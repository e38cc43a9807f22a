/*
 * Wraps toolkit-wide registration of a dismiss listener for key, mouse, motion and wheel events in
 * a privileged action.
 */
package com.jalsalor.laf.toolbar;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.security.PrivilegedAction;

class AddListenerAction implements PrivilegedAction
{
	final PopupDismissListener listener;

	AddListenerAction(final PopupDismissListener aListener)
	{
		listener = aListener;
	}

	public Object run()
	{
		Toolkit.getDefaultToolkit().addAWTEventListener(listener,
			AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK |
				AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.MOUSE_WHEEL_EVENT_MASK);
		// Null is returned since registration yields no result.
		return null;
	}
}
