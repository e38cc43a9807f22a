package com.jalsalor.widgets;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * Base panel of the library's composite widgets; also holds the static guard fields the widgets read.
 */
public class WidgetConfig extends JPanel {

	public static int guard, counter, updateCount, tamperCount, widgetFlag, toggle, stateFlag, passCount,
			loadCount, instanceCount, flagCount, usageCount, traceEnabled, toggleCount, tallyCount, strictMode,
			state, mode, mirrorToggle, flagToggle, flag, enabled, controlCounter, constructionCount, configMode,
			FLIP_ENABLED;

	/**
	 * Adds the components in the given order.
	 */
	public void addComponents(Component... components) {
		for (Component component : components) {
			add(component);
		}
	}

}
