/*
 * Gathers four strings about the selected printer in a background task, then passes them to the
 * dialog's labels, or resets them if getting the result throws.
 */
package com.jalsalor.widgets.print;

import com.jalsalor.widgets.util.BackgroundTask;

import java.util.ArrayList;
import java.util.List;

class PrinterInfoLoader extends BackgroundTask<List<String>> {
	private final PrintDialog dialog;

	PrinterInfoLoader(PrintDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	protected List<String> compute() {
		// Items go in a fixed order: accepting-jobs status, make and model, location, operator
		// message. This gives four entries.
		List<String> printerInfo = new ArrayList<String>();
		printerInfo.add(dialog.controller.getAcceptingJobs(dialog.getSelectedPrinter()));
		printerInfo.add(dialog.controller.getMakeAndModel(dialog.getSelectedPrinter()));
		printerInfo.add(dialog.controller.getLocation(dialog.getSelectedPrinter()));
		printerInfo.add(dialog.controller.getOperatorMessage(dialog.getSelectedPrinter()));

		return printerInfo;
	}

	@Override
	protected void onDone() {
		try {
			dialog.setLabelTexts(get());
		} catch (Exception e) {
			dialog.resetLabelTexts();
		}
	}
}
