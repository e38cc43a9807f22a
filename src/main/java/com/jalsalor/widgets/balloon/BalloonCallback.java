package com.jalsalor.widgets.balloon;

/**
 * Balloon callback.
 */

public interface BalloonCallback
{
  /**
   *
   * Callback method.
   */
  public void invoke();
}
