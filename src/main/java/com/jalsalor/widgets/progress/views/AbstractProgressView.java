package com.jalsalor.widgets.progress.views;

import com.jalsalor.widgets.icons.IconFactory;
import com.jalsalor.widgets.labels.HighlightLabel;
import com.jalsalor.widgets.progress.ProgressController;
import com.jalsalor.widgets.progress.models.ProgressBase;
import com.jalsalor.widgets.util.Messages;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Base of the progress views: built from its controller's model and rebuilt on its changes, with the detail rows,
 * the cancel button and the busy icon the model asks for; the labels it shows go to the attached listeners.
 */
public abstract class AbstractProgressView extends JPanel implements ActionListener {

	public static int guard;

	public static int flowMode;

	/** Labels a view shows: the cancel button was pressed; the view was rebuilt and its window should fit it. */
	static final String CANCEL = "cancel", RELAYOUT = "relayout";

	/**
	 * Source of the model that refresh and initAuxComponent read; setModel only chooses which
	 * model is observed.
	 */
	protected final ProgressController controller;

	/** Names of the view; the first becomes its component name when it is built. */
	protected final List<String> names = new ArrayList<>();

	protected JLabel firstPairLeft, firstPairRight, secondPairLeft, secondPairRight;

	protected JButton auxComponent;

	protected JLabel iconLabel;

	protected ImageIcon enabledIcon, disabledIcon;

	private final List<OnLabelSelectedListener> listeners = new ArrayList<>();

	/**
	 * One observer instance, so the same object can be removed from the old model in setModel and
	 * deactivate.
	 */
	private final Observer observer = (model, arg) -> scheduleUpdate();

	private ProgressBase observed;

	/**
	 * Overrides of initPanels and initComponents run from here, before the subclass's own field
	 * initializers have run.
	 */
	protected AbstractProgressView(ProgressController controller) {
		this.controller = controller;
		setOpaque(false);
		initPanels();
		initComponents();
	}

	/** Creates the detail rows: a caption and a text each. */
	protected void initPanels() {
		firstPairLeft = HighlightLabel.createTertiary("");
		firstPairRight = HighlightLabel.createTitled("");
		secondPairLeft = HighlightLabel.createTertiary("");
		secondPairRight = HighlightLabel.createTitled("");
	}

	/** Creates the cancel button and the busy icon. */
	protected void initComponents() {
		auxComponent = new JButton(Messages.getString("progress.cancel"));
		auxComponent.setActionCommand(CANCEL);
		auxComponent.addActionListener(this);
		enabledIcon = IconFactory.getLevelIcon1();
		// The greyed icon is made once from the busy icon, so prepareStatusView only switches
		// between the two.
		disabledIcon = new ImageIcon(GrayFilter.createDisabledImage(enabledIcon.getImage()));
		iconLabel = new JLabel(enabledIcon);
	}

	/** Fits the view to the model (the controller's one) and follows its changes. */
	public void setModel(ProgressBase model) {
		if (observed != null) {
			observed.deleteObserver(observer);
		}
		observed = model;
		// The model must not be null: the old model is already dropped when this call fails.
		model.addObserver(observer);
		build();
	}

	/** Stops following the model. */
	public void deactivate() {
		if (observed != null) {
			observed.deleteObserver(observer);
		}
	}

	/** Empties the view before a subclass lays it out anew, and fills the rows. */
	protected void build() {
		// Subclasses add their components after this, so calling build again never leaves the old
		// ones behind.
		removeAll();
		if (!names.isEmpty()) {
			setName(names.get(0));
		}
		refresh();
	}

	/** Tells the listeners that the view was rebuilt, so that a window fits it. */
	protected void completeBuild() {
		showLabel(new ProgressLabel(RELAYOUT));
	}

	/** Shows the busy icon, greyed while the view is disabled. */
	protected void prepareStatusView() {
		iconLabel.setIcon(isEnabled() ? enabledIcon : disabledIcon);
	}

	/** Sets the detail rows' texts and the cancel button from the model. */
	protected void refresh() {
		ProgressBase model = controller.getModel();
		// Without a model the rows keep their texts and the button keeps its state.
		if (model == null) {
			return;
		}
		JLabel[][] rows = {{firstPairLeft, firstPairRight}, {secondPairLeft, secondPairRight}};
		for (int i = 0; i < rows.length; i++) {
			String[] details = model.getDetails(i);
			// A null detail pair empties both labels of the row; a non-null pair needs at least
			// two entries.
			rows[i][0].setText(details == null ? "" : details[0]);
			rows[i][1].setText(details == null ? "" : details[1]);
		}
		initAuxComponent();
	}

	/** The cancel button is enabled while the run goes on. */
	protected void initAuxComponent() {
		// No null check here; refresh only reaches this once a model is there.
		auxComponent.setEnabled(controller.getModel().getState() == ProgressBase.RUNNING);
	}

	/** Refreshes the view from the model on the event thread. */
	protected void scheduleUpdate() {
		// Model changes may come from any thread, and the labels are touched only on the event
		// thread. Each change queues its own refresh.
		EventQueue.invokeLater(this::refresh);
	}

	public void attach(OnLabelSelectedListener listener) {
		listeners.add(listener);
	}

	public void detach(OnLabelSelectedListener listener) {
		listeners.remove(listener);
	}

	/** Passes the command of a pressed button of the view (its cancel button) on as a label. */
	@Override
	public void actionPerformed(ActionEvent e) {
		showLabel(new ProgressLabel(e.getActionCommand()));
	}

	/** Passes the label on to the attached listeners. */
	public void showLabel(ProgressLabel label) {
		// Iterates over a copy, so a listener may attach or detach while it is being told.
		for (OnLabelSelectedListener listener : new ArrayList<>(listeners)) {
			listener.onLabelSelected(label);
		}
	}
}
