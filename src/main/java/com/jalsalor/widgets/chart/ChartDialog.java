package com.jalsalor.widgets.chart;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import com.jalsalor.widgets.util.Messages;

/**
 * Dialog that shows a chart with Refresh and Close buttons; also holds the chart classes' static guard flag.
 */
public class ChartDialog extends JDialog {
	/**
	 * Static, so one value is shared by every dialog and chart class that reads it.
	 */
	public static boolean toggle;

	private final ChartComponent chart;

	public ChartDialog(Window owner, String title, ChartComponent chart) {
		super(owner, title);
		this.chart = chart;
		JButton refresh = new JButton(Messages.getString("button.refresh"));
		refresh.addActionListener(new RefreshListener(this));
		JButton close = new JButton(Messages.getString("button.close"));
		close.addActionListener(new CloseListener(this));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(refresh);
		buttons.add(close);
		// The chart sits in the centre so it takes the space gained on resize; the buttons keep
		// their preferred height at the bottom.
		getContentPane().add(chart.getPanel(), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Called after both parts are added, since pack sizes the dialog to their preferred sizes.
		pack();
	}

	/** Lays out and paints the chart anew. */
	public void refresh() {
		// The layout is redone before the repaint, so the repaint uses the new sizes.
		chart.revalidate();
		chart.getPanel().repaint();
	}
}
