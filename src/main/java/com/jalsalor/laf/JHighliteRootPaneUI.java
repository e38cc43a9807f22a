package com.jalsalor.laf;

import java.awt.Component;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicRootPaneUI;

import com.jalsalor.laf.rootpane.RootPaneLayout;
import com.jalsalor.laf.rootpane.TitleBar;
import com.jalsalor.widgets.WindowResizeGrip;

/**
 * Root pane delegate: a root pane with a window decoration style gets the look-and-feel's window border, a
 * {@link TitleBar} and a {@link WindowResizeGrip}, laid out by {@link RootPaneLayout}.
 */
public class JHighliteRootPaneUI extends BasicRootPaneUI {

	/** Border keys by window decoration style, JRootPane.NONE to JRootPane.WARNING_DIALOG. */
	private static final String[] BORDER_KEYS = { null, "RootPane.frameBorder", "RootPane.plainDialogBorder",
			"RootPane.informationDialogBorder", "RootPane.errorDialogBorder", "RootPane.colorChooserDialogBorder",
			"RootPane.fileChooserDialogBorder", "RootPane.questionDialogBorder", "RootPane.warningDialogBorder" };

	private JRootPane root;
	private JComponent titlePane;
	private WindowResizeGrip resizeFrame;
	private LayoutManager savedLayout;

	/** Moves the window by the distance its title bar is dragged, unless the frame is maximized. */
	private final MouseAdapter titleDragger = new MouseAdapter() {
		private Point offset;

		@Override
		public void mousePressed(MouseEvent e) {
			// Keeps the pointer's distance from the window corner, so the window does not jump to
			// the pointer while dragged.
			Window w = SwingUtilities.getWindowAncestor(root);
			offset = new Point(e.getXOnScreen() - w.getX(), e.getYOnScreen() - w.getY());
		}

		@Override
		public void mouseDragged(MouseEvent e) {
			Window w = SwingUtilities.getWindowAncestor(root);
			// A frame maximized in either direction stays put. Windows that are not frames always
			// move.
			if (!(w instanceof Frame) || (((Frame) w).getExtendedState() & Frame.MAXIMIZED_BOTH) == 0) {
				w.setLocation(e.getXOnScreen() - offset.x, e.getYOnScreen() - offset.y);
			}
		}
	};

	public static ComponentUI createUI(JComponent c) {
		// A new delegate per root pane, since it holds that root pane and its decoration.
		return new JHighliteRootPaneUI();
	}

	@Override
	public void installUI(JComponent c) {
		super.installUI(c);
		root = (JRootPane) c;
		if (root.getWindowDecorationStyle() != JRootPane.NONE) {
			installDecoration();
		}
	}

	@Override
	public void uninstallUI(JComponent c) {
		// The decoration is removed before super.uninstallUI and while root is still set.
		uninstallDecoration();
		super.uninstallUI(c);
		root = null;
	}

	@Override
	protected void installDefaults(JRootPane c) {
		super.installDefaults(c);
		LookAndFeel.installColorsAndFont(c, "RootPane.background", "RootPane.foreground", "RootPane.titleFont");
	}

	/** @return the title bar of the decorated window, or null while the root pane is not decorated */
	public JComponent getTitlePane() {
		return titlePane;
	}

	/** @return the grip that resizes the decorated window, or null while the root pane is not decorated */
	public Component getResizeFrame() {
		return resizeFrame;
	}

	@Override
	public void propertyChange(PropertyChangeEvent e) {
		super.propertyChange(e);
		String name = e.getPropertyName();
		if ("windowDecorationStyle".equals(name)) {
			// The old decoration is always removed first. A new one is added only for a style
			// other than NONE.
			uninstallDecoration();
			if (root.getWindowDecorationStyle() != JRootPane.NONE) {
				installDecoration();
			}
		} else if ("ancestor".equals(name) && resizeFrame != null) {
			// The grip follows whichever window the root pane is now in.
			resizeFrame.setParent(SwingUtilities.getWindowAncestor(root));
		}
	}

	private void installDecoration() {
		// The decoration style indexes BORDER_KEYS directly. NONE (index 0, a null key) never
		// reaches here.
		LookAndFeel.installBorder(root, BORDER_KEYS[root.getWindowDecorationStyle()]);
		titlePane = new TitleBar(root, this);
		root.getLayeredPane().add(titlePane, JLayeredPane.FRAME_CONTENT_LAYER);
		titlePane.addMouseListener(titleDragger);
		titlePane.addMouseMotionListener(titleDragger);
		resizeFrame = new WindowResizeGrip(SwingUtilities.getWindowAncestor(root));
		// above the layered pane, below the glass pane
		root.add(resizeFrame, 0);
		// The layout that was in place before decoration; uninstallDecoration restores it.
		savedLayout = root.getLayout();
		root.setLayout(new RootPaneLayout());
		root.revalidate();
		root.repaint();
	}

	private void uninstallDecoration() {
		// Nothing is installed, so a repeated or early call does nothing.
		if (titlePane == null) {
			return;
		}
		LookAndFeel.uninstallBorder(root);
		root.getLayeredPane().remove(titlePane);
		titlePane.removeMouseListener(titleDragger);
		titlePane.removeMouseMotionListener(titleDragger);
		root.remove(resizeFrame);
		// Detaches the grip from the window it resized.
		resizeFrame.setParent(null);
		root.setLayout(savedLayout);
		titlePane = null;
		resizeFrame = null;
		savedLayout = null;
		root.revalidate();
		root.repaint();
	}
}
