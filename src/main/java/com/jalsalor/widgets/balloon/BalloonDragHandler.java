package com.jalsalor.widgets.balloon;

import java.awt.Container;
import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

/** Dragging class. */
class BalloonDragHandler extends MouseInputAdapter
{
  protected Balloon balloon;
  protected int pressX;
  protected int pressY;
  protected boolean dragging = false;
  private Container parent;


  protected final static int arrowSize = 11;

  protected BalloonDragHandler(Balloon balloon)
  {
    this.balloon = balloon;
  }

  /**
   * Moves the balloon with the mouse, keeping it inside its parent. On the first
   * drag the balloon is resized and the arrow is removed.
   * @param e MouseEvent - The mouse moving this component.
   */
  @Override
  public void mouseDragged(MouseEvent e)
  {
    int x = 0, y = 0, arrowPosition = 0;
    arrowPosition = balloon.getArrowPosition();
    // positions 2 and 3 draw the arrow along the top edge
    if((arrowPosition == Balloon.ARROW_TOP_LEFT || arrowPosition == Balloon.ARROW_TOP_RIGHT) && !balloon.sizeAdjusted)
    {
      x = e.getX() - this.pressX + balloon.getX() + 7;
      y = e.getY() - this.pressY + balloon.getY() + arrowSize;
      dragging = true;
      if(Balloon.toggled)
      {
        x = e.getX() - this.pressX + balloon.getX();
        y = e.getY() - this.pressY + balloon.getY();
      }
    }
    else
    {
      x = e.getX() - this.pressX + balloon.getX();
      y = e.getY() - this.pressY + balloon.getY();
    }
    this.parent = balloon.getParent();
    balloon.setLocation(clampX(x), clampY(y));

    int w = balloon.getWidth();
    int h = balloon.getHeight();
    if (!balloon.sizeAdjusted)
    {
      h = h - balloon.borderInsets.top	 - balloon.borderInsets.bottom + 4 + 7;
      balloon.setSize(w, h);
      balloon.sizeAdjusted = true;
    }
    if(balloon.arrowVisible)
    {
      balloon.arrowVisible = false;
      BalloonBorder border =
            new BalloonBorder(balloon.arrowVisible, w, h,arrowPosition);
        border.setAlpha(1f);
        balloon.setBorder(border);
      }
    }

  /**
   * Brings the balloon to the front and records where it was pressed.
   * @param e MouseEvent The mouse click.
   */
  @Override
  public void mousePressed(MouseEvent e)
  {
    balloon.toFront();
    this.pressX = e.getX();
    this.pressY = e.getY();
  }

  @Override
  public void mouseReleased(MouseEvent e)
  {
    dragging = false;
    }

  /**
   * Sees that the balloon does not go beyond the x range of the
   * parent container.
   * @param position The incoming x position.
   * @return int The clamped x value.
   */
  private int clampX(int position)
  {
    int clampedPosition = position;

    if (position + balloon.getWidth() > this.parent.getWidth())
    {
      clampedPosition = this.parent.getWidth() - balloon.getWidth();
    }

    if (clampedPosition < 0)
    {
      clampedPosition = 0;
    }

    return clampedPosition;
  }

  /**
    * Sees that the balloon does not go beyond the y range of the
    * parent container.
    * @param position The incoming y position.
    * @return int The clamped y value.
    */
  private int clampY(int position)
  {
    int clampedPosition = position;

    if (position + balloon.getHeight() > this.parent.getHeight())
    {
      clampedPosition = this.parent.getHeight() - balloon.getHeight();
    }

    if (clampedPosition < 0)
    {
      clampedPosition = 0;
    }

    return clampedPosition;
  }
}
