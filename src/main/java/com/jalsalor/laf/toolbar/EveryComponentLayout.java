/*
 * Treats every component as a row break, so each one wraps separately.
 */
package com.jalsalor.laf.toolbar;

import java.awt.Component;

final class EveryComponentLayout extends ToolbarLayout
{

	@Override
	protected boolean isRowBreak(Component comp)
	{
		return true;
	}

}
