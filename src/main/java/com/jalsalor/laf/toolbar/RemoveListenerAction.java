/*
 * Wraps removal of a dismiss listener from the default toolkit's event listeners in a privileged
 * action, undoing its registration.
 */
package com.jalsalor.laf.toolbar;

import java.awt.Toolkit;
import java.security.PrivilegedAction;

class RemoveListenerAction implements PrivilegedAction
{
	final PopupDismissListener listener;

	RemoveListenerAction(final PopupDismissListener aListener)
	{
		listener = aListener;
	}

	public Object run()
	{
		Toolkit.getDefaultToolkit().removeAWTEventListener(listener);
		return null;
	}
}
