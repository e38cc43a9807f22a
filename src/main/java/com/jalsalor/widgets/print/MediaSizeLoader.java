/*
 * Fetches the paper sizes the selected printer supports as a background task, then hands them to
 * the dialog as a list.
 */
package com.jalsalor.widgets.print;

import com.jalsalor.widgets.util.BackgroundTask;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.print.attribute.standard.Media;

class MediaSizeLoader extends BackgroundTask<List<Media>> {
	private final PrintDialog dialog;

	MediaSizeLoader(PrintDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	protected List<Media> compute() {
		return Arrays.asList(dialog.controller.getMediaSizes(dialog.getSelectedPrinter()));
	}

	@Override
	protected void onDone() {
		try {
			dialog.setPaperSizes(get());
		} catch (Exception e) {
			dialog.setPaperSizes(Collections.<Media> emptyList());
		}
	}
}
