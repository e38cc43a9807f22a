/*
 * Starts a new segment at each toolbar separator, so the groups between separators wrap as units.
 */
package com.jalsalor.laf.toolbar;

import java.awt.Component;

import javax.swing.JToolBar;

final class SeparatorLayout extends ToolbarLayout
{
	@Override
	protected boolean isRowBreak(Component c)
	{
		return c instanceof JToolBar.Separator;
	}

}
