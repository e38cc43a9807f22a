package com.jalsalor.widgets.balloon;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseAction extends AbstractAction
{
  final Balloon owner;

  CloseAction(Balloon owner)
  {
    super();
    this.owner = owner;
  } // end constructor CloseAction(Balloon)

  @Override
  public void actionPerformed(ActionEvent e)
  {
    owner.close();
  } // end method actionPerformed(ActionEvent)

} // end class CloseAction
