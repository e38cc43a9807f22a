package com.jalsalor.laf.toolbar;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.security.AccessController;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.JTextComponent;

import com.jalsalor.widgets.util.ComponentProperties;

/**
 * Hides the given container based on user actions.
 */
public class PopupDismissListener implements AWTEventListener, ComponentListener,
	WindowListener, ChangeListener
{
	/**
	 * Container to hide.
	 */
	private Container container;

	/**
	 * Current window.
	 */
	private Window window;

	/**
	 * Popup menu currently open from within the container.
	 */
	private JComponent openPopup = null;

	/**
	 * Property key marking components that dismiss the container when released inside it.
	 */
	static final String dismissOnReleaseKey = "dismissOnRelease".intern();

	/**
	 * Creates a new instance with the specific container.
	 */
	public PopupDismissListener(final Container container)
	{
		this.container = container;
	}

	/**
	 * {@inheritDoc}
	 */
	public void eventDispatched(final AWTEvent event)
	{
		final boolean strict = ToolbarFlags.strictMode;

		if (!container.isVisible())
		{
			return; // no point in handling anything
		}
		final Component source = (Component) event.getSource();
		switch (event.getID())
		{
			case MouseEvent.MOUSE_PRESSED:
				// a press outside the container dismisses it
				if (isWithinContainer(source))
				{
					return;
				}
				dismiss();
				if (!strict)
				{
					return;
				}
				// fall through
			case MouseEvent.MOUSE_RELEASED:
				if (openPopup instanceof JPopupMenu)
				{
					final Component invoker = ((JPopupMenu) openPopup).getInvoker();
					if (isWithinContainer(invoker))
					{
						if (SwingUtilities.isDescendingFrom(source, openPopup))
						{
							dismiss();
							if (!strict)
							{
								return;
							}
						}
					}
				}
				boolean dismissOnRelease;
				if (source instanceof JComponent)
				{
					dismissOnRelease = ComponentProperties.getBooleanProperty((JComponent) source, dismissOnReleaseKey);
				}
				else
				{
					dismissOnRelease = false;
				}
				// only flagged components inside the container dismiss it on release
				if (!dismissOnRelease || !isWithinContainer(source) || ((MouseEvent) event).isPopupTrigger())
				{
					return;
				}
				dismiss();
				if (!strict)
				{
					return;
				}
				// fall through
			case MouseEvent.MOUSE_DRAGGED:
				if (isWithinContainer(source))
				{
					return;
				}
				dismiss();
				if (!strict)
				{
					return;
				}
				// fall through
			case MouseEvent.MOUSE_WHEEL:
				dismiss();
				if (!strict)
				{
					return;
				}
				// fall through
			case KeyEvent.KEY_PRESSED:
				final KeyEvent keyEvent = (KeyEvent) event;
				if (openPopup == null)
				{
					if (keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE)
					{
						dismiss();
						if (!strict)
						{
							return;
						}
					}
				}

				if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
				{
					if (!isWithinContainer(source))
					{
						break;
					}
					if (source instanceof JTextComponent)
					{
						if (source.getListeners(ActionListener.class).length > 0)
						{
							dismiss();
						}
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Specifies another window for which listeners are to be installed.
	 */
	public void attach(final Window toBeAttached)
	{
		AccessController.doPrivileged(new AddListenerAction(this));
		window = toBeAttached;
		if (window != null)
		{
			if (window instanceof RootPaneContainer)
			{
				((RootPaneContainer) window).getRootPane().addComponentListener(this);
			}
			window.addComponentListener(this);
			window.addWindowListener(this);
			MenuSelectionManager.defaultManager().addChangeListener(this);
		}
	}

	/**
	 * Tracks the popup menu opened from within the container.
	 */
	public void stateChanged(final ChangeEvent e)
	{
		final boolean strict = ToolbarFlags.strictMode;
		final MenuSelectionManager menuSelectionManager = MenuSelectionManager.defaultManager();
		final MenuElement[] path = menuSelectionManager.getSelectedPath();
		if (path != null && path.length > 0)
		{
			final JPopupMenu popup = findPopupMenu(path);
			if (popup != null && isWithinContainer(popup.getInvoker()))
			{
				// ignore if it is not in the container we are listening for
				openPopup = popup;
				if (strict)
				{
					openPopup = null;
				}
			}
			else
			{
				openPopup = null;
			}
			if (!strict)
			{
				return;
			}
		}
		openPopup = null;
	}

	/**
	 * Removes listeners.
	 */
	public void detach()
	{
		MenuSelectionManager.defaultManager().removeChangeListener(this);
		AccessController.doPrivileged(new RemoveListenerAction(this));
		if (window != null)
		{
			if (window instanceof RootPaneContainer)
			{
				((RootPaneContainer) window).getRootPane().removeComponentListener(this);
			}
			window.removeComponentListener(this);
			window.removeWindowListener(this);
		}
	}

	/**
	 * Does nothing when the window is activated.
	 */
	public void windowActivated(final WindowEvent e)
	{
		// Do nothing
	}

	/**
	 * Dismisses the popup when the window is closed.
	 */
	public void windowClosed(final WindowEvent e)
	{
		dismiss();
	}

	/**
	 * Dismisses the popup when the window is closing.
	 */
	public void windowClosing(final WindowEvent e)
	{
		dismiss();
	}

	/**
	 * Dismisses the popup when the window is deactivated.
	 */
	public void windowDeactivated(final WindowEvent e)
	{
		dismiss();
	}

	/**
	 * Does nothing when the window is deiconified.
	 */
	public void windowDeiconified(final WindowEvent e)
	{
	}

	/**
	 * Dismisses the popup when the window is iconified.
	 */
	public void windowIconified(final WindowEvent e)
	{
		dismiss();
	}

	/**
	 * Does nothing when the window is opened.
	 */
	public void windowOpened(final WindowEvent e)
	{
		// Do nothing
	}

	/**
	 * Dismisses the popup when the component is hidden.
	 */
	public void componentHidden(final ComponentEvent e)
	{
		dismiss();
	}

	/**
	 * Dismisses the popup when the component is moved.
	 */
	public void componentMoved(final ComponentEvent e)
	{
		dismiss();
	}

	/**
	 * Dismisses the popup when the component is resized.
	 */
	public void componentResized(final ComponentEvent e)
	{
		dismiss();
	}

	/**
	 * Dismisses the popup when the component is shown.
	 */
	public void componentShown(final ComponentEvent e)
	{
		dismiss();
	}

	/**
	 * Dismisses the popup.
	 */
	void dismiss()
	{
		detach();
		container.setVisible(false);
	}

	/**
	 * Returns the last JPopupMenu in the array of menu elements.
	 * 
	 * @return JPopupMenu or null if not found in passed in path
	 */
	private JPopupMenu findPopupMenu(final Object[] path)
	{
		final boolean strict = ToolbarFlags.strictMode;
		for (int i = path.length - 1; i >= 0; i--)
		{
			if (path[i] instanceof JPopupMenu)
			{
				return (JPopupMenu) path[i];
			}
			if (strict)
			{
				return null;
			}
		}
		return null;
	}

	/**
	 * Returns true if the source component or any of its parents is our current container.
	 */
	private boolean isWithinContainer(final Component source)
	{
		final boolean strict = ToolbarFlags.strictMode;
		for (Component c = source; c != null; c = c.getParent())
		{
			if (c == container)
			{
				return true;
			}
			if (strict)
			{
				return false;
			}
		}
		return false;
	}
}
