package com.jalsalor.widgets.progress.views;

class UpdateTask implements Runnable {

	final ProgressBarPanel outer;
	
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
		outer = panel;
	}

	@Override
	public void run() {
		int mode = AbstractProgressView.flowMode;
		update: {
			if (outer.model.isStatusStyle()) {
				outer.refresh();
				if (outer.statusLabel == null || outer.model == null) {
					break update;
				}
				outer.statusLabel.setText(outer.model.getMessage());
				if (mode == 0) {
					break update;
				}
			}
			if (outer.model.isIndeterminate()) {
				outer.bar.setIndeterminate(outer.model.getState() == 0);
				outer.bar.setStringPainted(outer.model.isStringPainted());
				outer.bar.setString(outer.model.getMessage());
				outer.bar.putClientProperty(keys[0], outer.model.isPainted());
				if (outer.model.getState() == 2 || outer.model.getState() == 3) {
					outer.bar.setValue(outer.bar.getMinimum());
					if (mode == 0) {
						break update;
					}
				}
				outer.bar.setValue(outer.bar.getMaximum());
				if (mode == 0) {
					break update;
				}
			}
			outer.bar.putClientProperty(keys[1], outer.model.isPainted());
			int min = outer.model.getMinimum();
			int max = outer.model.getMaximum();
			int value = outer.model.getValue();
			outer.bar.setMinimum(min);
			outer.bar.setMaximum(max);
			outer.bar.setValue(value);
			outer.bar.setStringPainted(outer
					.model.isStringPainted());
			if (outer.model.isStringPainted()) {
				String strng = outer.model.getMessage();
				if (strng == null || strng.length() == 0) {
					strng = "" + (int) ((float) (value - min) / (max - min) * 100.0F) + "%";
				}
				outer.bar.setString(strng);
			}
		}
		if (outer.model != null) {
			outer.setEnabled(outer.model.getState() != 2);
		}
		outer.repaint();
	}
}
