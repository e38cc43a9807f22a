package com.jalsalor.widgets.progress.views;

import com.jalsalor.widgets.progress.WindowProgressController;
import com.jalsalor.widgets.progress.models.ProgressDialogModel;
import com.jalsalor.widgets.util.Messages;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;

/**
 * The window of a WindowProgressController: shows its progress view under the title of its model and passes a
 * request to close it on as a label to the attached listeners.
 */
public class ProgressDialogView extends JDialog {

	static final String CLOSE = "close";

	private final List<OnLabelSelectedListener> listeners = new ArrayList<>();

	public ProgressDialogView(Window parent, WindowProgressController controller) {
		super(parent);
		// The window does not close itself; windowClosing passes the request on, and the listeners
		// decide.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		((JComponent) getContentPane()).setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		// The controller's progress view is the only content; closeWindow removes it again.
		getContentPane().add(controller.getProgressView(), BorderLayout.CENTER);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// Iterates over a copy, so a listener may detach while it is being told; each
				// listener gets its own label.
				for (OnLabelSelectedListener listener : new ArrayList<>(listeners)) {
					listener.onLabelSelected(new ProgressLabel(CLOSE));
				}
			}
		});
	}

	public void attach(OnLabelSelectedListener listener) {
		listeners.add(listener);
	}

	public void detach(OnLabelSelectedListener listener) {
		listeners.remove(listener);
	}

	/** Takes the title from the model and fits the window to its content. */
	public void setModel(ProgressDialogModel model) {
		setTitle(Messages.getString(model.getLabel()));
		// Sizes the window to the preferred size of the view as it is now.
		pack();
	}

	/** Hides the window and gives its progress view free. */
	public void closeWindow() {
		setVisible(false);
		// The dialog is only hidden, not disposed; removing the view lets it be added to another
		// container.
		getContentPane().removeAll();
	}

	/** Centres the window on its owner. */
	public void setDefaultLocation() {
		setLocationRelativeTo(getOwner());
	}
}
