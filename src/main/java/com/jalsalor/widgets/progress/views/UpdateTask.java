/*
 * Runnable queued by ProgressBarPanel that copies the model's state into the panel's bar and
 * status label, then sets the panel's enabled state and repaints it.
 */
package com.jalsalor.widgets.progress.views;

import com.jalsalor.widgets.progress.models.ProgressBase;

class UpdateTask implements Runnable {

	final ProgressBarPanel panel;
	
	/**
	 * Both entries decode to the same client property key, which is set from isPainted on either
	 * path.
	 */
	private static final String[] keys = new String[] {
			decode("\031pO\177&\036pMg\023\033"),
			decode("\031pO\177&\036pMg\023\033")
	};

	/**
	 * Decodes an XOR-encoded string constant.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 127;
					break;
				case 1:
					key = 25;
					break;
				case 2:
					key = 35;
					break;
				case 3:
					key = 19;
					break;
				default:
					key = 118;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	UpdateTask(ProgressBarPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		int mode = AbstractProgressView.flowMode;
		// The labeled block lets a branch stop early with break while the enable and repaint steps
		// below still run; with a nonzero flowMode no mode break is taken, so later sections
		// overwrite earlier ones.
		update: {
			if (panel.model.isStatusStyle()) {
				panel.refresh();
				if (panel.statusLabel == null || panel.model == null) {
					break update;
				}
				panel.statusLabel.setText(panel.model.getMessage());
				if (mode == 0) {
					break update;
				}
			}
			if (panel.model.isIndeterminate()) {
				panel.bar.setIndeterminate(panel.model.getState() == ProgressBase.RUNNING);
				panel.bar.setStringPainted(panel.model.isStringPainted());
				panel.bar.setString(panel.model.getMessage());
				panel.bar.putClientProperty(keys[0], panel.model.isPainted());
				// IDLE and ABORTED show an empty bar, any other state a full one.
				if (panel.model.getState() == ProgressBase.IDLE || panel.model.getState() == ProgressBase.ABORTED) {
					panel.bar.setValue(panel.bar.getMinimum());
					if (mode == 0) {
						break update;
					}
				}
				panel.bar.setValue(panel.bar.getMaximum());
				if (mode == 0) {
					break update;
				}
			}
			panel.bar.putClientProperty(keys[1], panel.model.isPainted());
			int min = panel.model.getMinimum();
			int max = panel.model.getMaximum();
			int value = panel.model.getValue();
			panel.bar.setMinimum(min);
			panel.bar.setMaximum(max);
			panel.bar.setValue(value);
			panel.bar.setStringPainted(panel
					.model.isStringPainted());
			if (panel.model.isStringPainted()) {
				String strng = panel.model.getMessage();
				if (strng == null || strng.length() == 0) {
					// Fallback percentage of the span: min 0, max 200, value 50 gives 50/200*100 =
					// 25%; the float division means equal min and max yield NaN or infinity rather
					// than an exception.
					strng = "" + (int) ((float) (value - min) / (max - min) * 100.0F) + "%";
				}
				panel.bar.setString(strng);
			}
		}
		if (panel.model != null) {
			panel.setEnabled(panel.model.getState() != ProgressBase.IDLE);
		}
		panel.repaint();
	}
}
