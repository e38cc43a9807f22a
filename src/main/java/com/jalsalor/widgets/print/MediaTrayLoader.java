/*
 * Looks up the selected printer's paper trays as a background task and passes them to the dialog
 * when done.
 */
package com.jalsalor.widgets.print;

import com.jalsalor.widgets.util.BackgroundTask;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.print.attribute.standard.Media;

class MediaTrayLoader extends BackgroundTask<List<Media>> {
	private final PrintDialog dialog;

	MediaTrayLoader(PrintDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	protected List<Media> compute() {
		return Arrays.asList(dialog.controller.getMediaTrays(dialog.getSelectedPrinter()));
	}

	@Override
	protected void onDone() {
		try {
			dialog.setTrays(get());
		} catch (Exception e) {
			dialog.setTrays(Collections.<Media> emptyList());
		}
	}
}
