package com.jalsalor.widgets.approvalbar;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * <p/>
 * Title:ApprovalBar<br>
 * <p/>
 * Description:<br>
 * Action for the secondary button so that it can be triggered
 * when the escape key is pressed.<br>
 */
class SecondaryClickAction extends AbstractAction
{
  /**
   *ApprovalBar the button is bound to
   */
  final ApprovalBar owner;

  /**
   * Creates the action for the Secondary button.
   * @param owner the ApprovalBar
   */
  SecondaryClickAction(ApprovalBar owner)
  {
    super();
    this.owner = owner;
  } // end constructor SecondaryClickAction(ApprovalBar)

  /**
   * Clicks the secondary button.
   * @param e ActionEvent triggering the secondary button
   */
  @Override
  public void actionPerformed(ActionEvent e)
  {
    owner.secondaryButton.doClick();
  }

} // end class SecondaryClickAction
