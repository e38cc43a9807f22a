/*
 * Shows a ProgressModel taken from the controller as a Swing progress bar, either as a bar row
 * with button pairs beneath it or, for a status-styled model, as a flow panel holding a message
 * label, a small bar or icon, and buttons. build replaces the whole content, sets accessible text
 * and then queues an UpdateTask, which copies model values into the widgets and calls back into
 * refresh and setEnabled. The inherited static flowMode changes which parts are built and how far
 * refresh and setEnabled go.
 */
package com.jalsalor.widgets.progress.views;

import com.jalsalor.widgets.labels.HighlightLabel;
import com.jalsalor.widgets.layout.AlignedFlowLayout;
import com.jalsalor.widgets.layout.GapLayout2;
import com.jalsalor.widgets.progress.ProgressController;
import com.jalsalor.widgets.progress.models.ProgressBase;
import com.jalsalor.widgets.progress.models.ProgressModel;
import com.jalsalor.widgets.util.Messages;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionListener;

import javax.accessibility.AccessibleContext;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Progress view that shows a progress bar, either as a full bar row or as a
 * compact status panel in which the bar can be replaced with the busy icon.
 */
public class ProgressBarPanel extends AbstractProgressView implements ActionListener {

	protected JProgressBar bar;
	protected JLabel statusLabel;
	protected ProgressModel model;

	/**
	 * Indexed directly by the methods below; entries 1 and 2 decode to the same client property
	 * key, and entries 4 and 7 are both used as BorderLayout constraints.
	 */
	private static final String[] strings = new String[] {
			decode("\006K \003x\023J<&k\004i.\012o\032"),
			decode("\020P#\010Z\027P!\020o\022"),
			decode("\020P#\010Z\027P!\020o\022"),
			decode("\005M=\015d\021p!\027c\022\\"),
			decode("5\\!\020o\004"),
			decode("\006K \003x\023J<Jh\027Ka\012k\033\\"),
			decode("\006K \003x\023J<Jh\027Ka\000o\005Z=\015z\002P \012"),
			decode("5\\!\020o\004")
	};

	/**
	 * Decodes an XOR-encoded string constant.
	 */
	private static String decode(String encoded) {
		// Each char is XORed with one of five keys chosen by its position modulo 5, so a given
		// input always yields the same interned text.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 118;
					break;
				case 1:
					key = 57;
					break;
				case 2:
					key = 79;
					break;
				case 3:
					key = 100;
					break;
				default:
					key = 10;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Constructs an instance of the panel.
	 */
	public ProgressBarPanel(ProgressController controller) {
		super(controller);
		// Adds the first table entry to the inherited names list.
		names.add(strings[0]);
	}
	
	@Override
	protected void build() {
		// The client property has to be read from the old bar before the rebuild replaces it; with
		// no previous bar the value carried over is TRUE.
		Object barPaint = Boolean.TRUE;
		if (bar != null) {
			barPaint = bar.getClientProperty(strings[1]);
		}
		super.build();
		model = (ProgressModel) controller.getModel();
		setLayout(new BorderLayout());
		boolean statusStyle = model.isStatusStyle();
		if ( statusStyle ) {
			prepareStatusView();
			buildStatusPanel();
		}
		// A status-style model with flowMode 0 gets only the status panel; every other case also
		// gets the bar row, whose bar receives the carried setting.
		if (!statusStyle || flowMode != 0) {
			buildBarRow();
			// carry the paint setting of the previous bar over to the new one
			if (bar != null) {
				bar.putClientProperty(strings[2], barPaint);
			}
		}
		if (bar != null) {
			setAccessibleText();
		}
		completeBuild();
		scheduleUpdate();
		revalidate();
	}
	/**
	 * Optional call to set the progressbar's track painted state.
	 */
	public void setStringPaintedOnTrack(boolean state) {
		// Needs a bar, so it must follow a build that created one.
		bar.putClientProperty(strings[3], Boolean.valueOf(state));
	}
	@Override
	public void setEnabled(boolean state) {
		// Nothing is passed on to children or icons when the panel already has the requested
		// state.
		if (super.isEnabled() == state) {
			return;
		}
		super.setEnabled(state);
		if (bar != null) {
			bar.setEnabled(state);
		}
		if (secondPairLeft != null) {
			secondPairLeft.setEnabled(state);
		}
		if (secondPairRight != null) {
			secondPairRight.setEnabled(state);
		}
		if (firstPairLeft != null) {
			firstPairLeft.setEnabled(state);
		}
		if (firstPairRight != null) {
			firstPairRight.setEnabled(state);
		}
		if ( model.isStatusStyle() ) { 
			if (!state) {
				iconLabel.setIcon(disabledIcon);
			}
			// Disabled with a nonzero flowMode, both branches run and the enabled icon, set
			// second, is the one that stays.
			if (state || flowMode != 0) {
				iconLabel.setIcon(enabledIcon);
			}
		}
	}
	/**
	  * Creates / configures the bar row.
	  */
	protected void buildBarRow() {
		Box right = Box.createHorizontalBox();
		bar = new JProgressBar();
		right.add(bar);
		// The aux component sits 12 pixels right of the bar; the pairs form two columns below,
		// spaced 6 pixels apart only when both pairs are shown.
		if ( model.showsAuxComponent() ) {
			right.add(Box.createHorizontalStrut(12));
			right.add(auxComponent);
			initAuxComponent();
		}
		Box rightV = Box.createVerticalBox();
		Box rightV2 = Box.createVerticalBox();
		Box rightH = Box.createHorizontalBox();
		if ( model.showsFirstButtonPair() ) {
			rightV.add(firstPairLeft);
			rightV2.add(firstPairRight);
		}
		if ( model.showsSecondButtonPair() ) {
			if ( model.showsFirstButtonPair() ) {
				rightV.add(Box.createRigidArea(new Dimension(0,6)));
				rightV2.add(Box.createRigidArea(new Dimension(0,6)));
			}
			rightV.add(secondPairLeft);
			rightV2.add(secondPairRight);
		}
		rightV.add(Box.createVerticalGlue());
		rightV2.add(Box.createVerticalGlue());
		rightH.add(rightV);
		rightH.add(Box.createHorizontalStrut(6));
		rightH.add(rightV2);
		rightH.add(Box.createHorizontalGlue());
		Box v = Box.createVerticalBox();
		v.add(right);
		v.add(Box.createVerticalStrut(6));
		v.add(rightH);
		add(v, strings[7]);
		// The panel is enabled for every state except IDLE.
		setEnabled(model.getState() != ProgressBase.IDLE);
	}
	protected void buildStatusPanel() {
		AlignedFlowLayout fl = new AlignedFlowLayout(4, 3, 6, 6);
		fl.setOrientation(0);
		JPanel p = new JPanel(fl);
		Box smallPanel = Box.createHorizontalBox();
		// refresh runs before this build assigns statusLabel or a new bar, so it acts on their
		// earlier values or stops at its null check.
		refresh();
		statusLabel = HighlightLabel.createTitled(model.getMessage());
		statusLabel.setBorder(BorderFactory.createEmptyBorder(3,0,0,0));
		p.add(statusLabel);
		// A small bar appears only when some button pair is shown; otherwise the icon label takes
		// its place, and with a nonzero flowMode both appear.
		if ( model.showsSecondButtonPair() || model.showsFirstButtonPair() ){
			bar = new JProgressBar();
			bar.setPreferredSize(new Dimension(170,15));
			bar.setIndeterminate(model.isIndeterminate());
			bar.setEnabled(false);
			smallPanel.add(bar);
			if (flowMode != 0) {
				smallPanel.add(iconLabel); 
			}
		}
		else {
			smallPanel.add(iconLabel);
		}
		if ( model.showsAuxComponent() ) {
			smallPanel.add(Box.createHorizontalStrut(12));
			smallPanel.add(auxComponent);
			initAuxComponent();
		}
		smallPanel.add(Box.createHorizontalGlue());
		p.add(smallPanel);
		GapLayout2 bgl = new GapLayout2(2, 12, 0, 0, 0);
		bgl.setAlignment(4);
		JPanel buttonPanel = new JPanel(bgl);
		// The first pair joins the status buttons only if the model also asks for it there, and
		// the button panel is added only when some pair is shown.
		if ( model.showsFirstButtonPair() && model.showsFirstPairInStatus() ) {
			buttonPanel.add(firstPairLeft);
			buttonPanel.add(firstPairRight);
		}
		if ( model.showsSecondButtonPair() ) {
			buttonPanel.add(secondPairLeft);
			buttonPanel.add(secondPairRight);
		}
		if ( model.showsFirstButtonPair() || model.showsSecondButtonPair() ) {
			p.add(buttonPanel);
		}
		add(p, strings[4]);
	}
	@Override
	protected void refresh() {
		// flowMode is captured before super.refresh, so every branch below uses the value seen on
		// entry.
		int mode = flowMode;
		super.refresh();
		if (bar == null || model == null) return;
		if ( !model.isStatusStyle() ) {
			return;
		}
		if (statusLabel != null) {
			statusLabel.setVisible(!"".equals(statusLabel.getText()));
		}
		// With flowMode 0 each matched state returns at once; otherwise control falls through, so
		// a RUNNING bar is made indeterminate and then ends determinate at value 0.
		if (model.getState() == ProgressBase.RUNNING) {
			bar.setIndeterminate(true);
			bar.setEnabled(true);
			if (mode == 0) return;
		}
		if (model.getState() == ProgressBase.FINISHED) {
			bar.setIndeterminate(false);
			bar.setValue(bar.getMaximum());
			if (mode == 0) return;
		}
		if (model.getState() == ProgressBase.ABORTED) {
			bar.setIndeterminate(false);
			bar.setValue(0);
			if (mode == 0) return;
		}
		bar.setIndeterminate(false);
		bar.setValue(0);
	}
	@Override
	protected void scheduleUpdate() {
		super.scheduleUpdate();
		// invokeLater runs the task on the event dispatch thread after pending events, so the
		// model is read once this build has finished.
		EventQueue.invokeLater(new UpdateTask(this));
	}
	private void setAccessibleText() {
		bar.getAccessibleContext().setAccessibleName(Messages.getString(strings[5]));
		bar.getAccessibleContext().setAccessibleDescription(Messages.getString(strings[6]));
	}
	public AccessibleContext getBarAccessibleContext() {
		// Null until a build has created a bar.
		return (bar == null) ? null : bar.getAccessibleContext();
	}
}
