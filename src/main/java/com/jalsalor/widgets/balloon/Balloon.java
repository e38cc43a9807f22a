package com.jalsalor.widgets.balloon;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Composite;
import java.awt.Container;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import com.jalsalor.widgets.icons.CrossIcon;
import com.jalsalor.widgets.labels.HighlightLabel;

/**
 * A balloon in the layered pane of a component's window that points at the component with an arrow and shows a
 * message (or any content) with a close button; dragging it moves it within the pane and drops the arrow.
 */
public class Balloon extends JPanel
{
  /** Guard flag read by the border and the drag handler; stays false. */
  public static boolean toggled;

  /** The composite the border leaves behind after painting the arrow at its alpha. */
  static final Composite defaultComposite = AlphaComposite.SrcOver;

  /** Arrow positions: below the balloon near its left or right end, above it near its left or right end. */
  public static final int ARROW_BOTTOM_LEFT = 0, ARROW_BOTTOM_RIGHT = 1, ARROW_TOP_LEFT = 2, ARROW_TOP_RIGHT = 3;

  private final JComponent anchor;
  private final int arrowPosition;
  private BalloonCallback closeCallback;

  /** Insets of the balloon's border: room for the arrow below or above. */
  Insets borderInsets;
  /** Whether the height was cut down to the border without arrow (done on the first drag). */
  boolean sizeAdjusted;
  /**
   * Set to true on each open.
   */
  boolean arrowVisible;

  public Balloon(JComponent anchor, String message, int arrowPosition)
  {
    this(anchor, HighlightLabel.createTertiary(message), arrowPosition);
  }

  public Balloon(JComponent anchor, JComponent content, int arrowPosition)
  {
    super(new BorderLayout());
    // Only 0 to 3 pass this check, so the parity and less-than tests below only ever see valid
    // positions.
    if (arrowPosition < ARROW_BOTTOM_LEFT || arrowPosition > ARROW_TOP_RIGHT)
      throw new IllegalArgumentException("arrowPosition: " + arrowPosition);
    this.anchor = anchor;
    this.arrowPosition = arrowPosition;
    // Positions with the arrow below the balloon (0, 1) reserve 11 pixels at the bottom; those
    // with it above reserve 11 at the top.
    borderInsets = (arrowPosition < ARROW_TOP_LEFT) ? new Insets(4, 7, 11, 7) : new Insets(11, 7, 7, 7);
    setOpaque(false);

    JButton closeButton = new JButton(new CloseAction(this));
    closeButton.setIcon(new CrossIcon());
    closeButton.setContentAreaFilled(false);
    closeButton.setBorderPainted(false);
    // Not focusable, so clicking it leaves keyboard focus where it was.
    closeButton.setFocusable(false);
    closeButton.setMargin(new Insets(0, 0, 0, 0));
    closeButton.putClientProperty("hideRollover", Boolean.TRUE);
    JPanel body = new JPanel(new BorderLayout(6, 0));
    body.setOpaque(false);
    body.setBorder(BorderFactory.createEmptyBorder(4, 6, 4, 2));
    body.add(content, BorderLayout.CENTER);
    body.add(closeButton, BorderLayout.EAST);
    add(body);

    BalloonDragHandler dragHandler = new BalloonDragHandler(this);
    addMouseListener(dragHandler);
    addMouseMotionListener(dragHandler);
    // Escape closes the balloon whenever any component of its window has focus, not only the
    // balloon.
    getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "closeBalloon");
    getActionMap().put("closeBalloon", new CloseAction(this));
    // Each action of a button anchor opens or closes the balloon.
    if (anchor instanceof AbstractButton)
      ((AbstractButton) anchor).addActionListener(new ToggleAction(this));
    // a balloon shown again after a look-and-feel change takes the new UI
    addPropertyChangeListener("ancestor", new UiRefreshListener(this));
  }

  public int getArrowPosition()
  {
    return arrowPosition;
  }

  /** Sets the callback invoked when the balloon is closed. */
  public void setCloseCallback(BalloonCallback callback)
  {
    closeCallback = callback;
  }

  public boolean isOpen()
  {
    return getParent() != null;
  }

  /** Shows the balloon in the layered pane of the anchor's window, the tip of its arrow on the anchor's middle. */
  public void open()
  {
    JRootPane root = SwingUtilities.getRootPane(anchor);
    // An anchor not shown in a window cannot host a balloon.
    if (root == null)
      throw new IllegalStateException("The anchor is not in a window");
    JLayeredPane pane = root.getLayeredPane();
    sizeAdjusted = false;
    arrowVisible = true;
    // Sets a plain border with the same insets first, so the preferred size includes the arrow's
    // room before the balloon border exists.
    setBorder(BorderFactory.createEmptyBorder(borderInsets.top, borderInsets.left, borderInsets.bottom, borderInsets.right));
    setSize(getPreferredSize());
    // Even positions (0, 2) put the arrow near the left end.
    boolean leftArrow = (arrowPosition % 2) == 0;
    // Relies on the width set just above.
    BalloonBorder border = new BalloonBorder(this, borderInsets, true, arrowPosition, leftArrow ? 1 : getWidth() + 1);
    border.setAlpha(1f);
    setBorder(border);
    boolean below = arrowPosition < ARROW_TOP_LEFT;
    // The tip is at the anchor's horizontal middle: on its top edge when the arrow is below the
    // balloon, on its bottom edge otherwise.
    Point tip = SwingUtilities.convertPoint(anchor, anchor.getWidth() / 2, below ? 0 : anchor.getHeight(), pane);
    // With a left arrow and tip x 200, the balloon goes to x 161. With a right arrow on a 150-wide
    // balloon, it goes to 200 - 112 = 88. An arrow below puts the balloon's bottom on the tip.
    setLocation(tip.x - (leftArrow ? 39 : getWidth() - 38), below ? tip.y - getHeight() : tip.y);
    // The popup layer lies above the window's ordinary content.
    pane.add(this, JLayeredPane.POPUP_LAYER);
    toFront();
    revalidate();
    repaint();
  }

  /** Removes the balloon from its pane and invokes the close callback. */
  public void close()
  {
    Container parent = getParent();
    // Closing a balloon that is not open does nothing and skips the callback.
    if (parent == null)
      return;
    parent.remove(this);
    // The balloon's bounds still hold after removal, so they mark the area left behind.
    parent.repaint(getX(), getY(), getWidth(), getHeight());
    if (closeCallback != null)
      closeCallback.invoke();
  }

  /** Closes an open balloon, opens a closed one. */
  public void toggle()
  {
    if (isOpen())
      close();
    else
      open();
  }

  /** Moves the balloon in front of the other components of its layer. */
  public void toFront()
  {
    if (getParent() instanceof JLayeredPane)
      ((JLayeredPane) getParent()).moveToFront(this);
  }
}
