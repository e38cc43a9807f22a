package com.jalsalor.widgets.balloon;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
* This listener makes sure the Balloon is painted with the latest UI.
*/
class UiRefreshListener implements PropertyChangeListener
{
  final Balloon owner;

  UiRefreshListener(Balloon owner)
  {
    this.owner = owner;
  } // end constructor UiRefreshListener(Balloon)

  /**
   * Update the UI.
   * @param e PropertyChangeEvent
   */
  @Override
  public void propertyChange(PropertyChangeEvent e)
  {
    if (e.getSource() == owner)
    {
      owner.updateUI();
      owner.revalidate();
      owner.repaint();
    }
  } // end method propertyChange(PropertyChangeEvent)

} // end class UiRefreshListener
