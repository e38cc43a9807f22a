package com.jalsalor.widgets.balloon;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Balloon toggle action.
 */
class ToggleAction extends AbstractAction
{
  final Balloon owner;

  ToggleAction(Balloon owner)
  {
    super();
    this.owner = owner;
  } // end constructor ToggleAction(Balloon)

  @Override
  public void actionPerformed(ActionEvent e)
  {
    owner.toggle();
  } // end method actionPerformed(ActionEvent)
} // end class ToggleAction
