/*
 * Animates a component's height between 0 and its measured preferred height, using a Swing Timer
 * that resizes it one step per tick. addNotify measures the full size and pins the panel collapsed
 * and hidden. expand() and collapse() set the target state and start the timer, and
 * actionPerformed then runs expandStep or collapseStep until the end height is reached. The step
 * size grows near the height the motion starts from and shrinks near the height it ends at. Each
 * state change goes to registered SlidingPanelListener objects. With optimized painting on, a
 * snapshot image is drawn in place of the children while the panel moves.
 */
package com.jalsalor.widgets.slidingpanel;

import com.jalsalor.widgets.WidgetConfig;
import com.jalsalor.widgets.util.ImageUtil;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Timer;

/**
 * <code>SlidingPanel</code> adds a rudimentary vertical animation.<br/>
 * The animation is implemented with a simple <code>Timer</code> which decreases the
 * height of the component until it is collapsed (height = 0). When the
 * <code>SlidingPanel</code> is expanded, the same timer increases its height
 * until its full size is reached.
 */
public class SlidingPanel extends WidgetConfig implements ActionListener
{
	/**
	 * At 33 ms per tick the timer runs about 30 steps a second; setTimerDelay changes this and so
	 * the speed of the whole animation, since the height moves by step pixels per tick.
	 */
	protected final static int ANIMATION_DELAY = 33; // ms
	/**
	 * Step is in pixels per tick and stays within MIN_STEP..MAX_STEP, changing by STEP per tick;
	 * it is truncated to int when applied, so a step of 1.5 still moves 1 pixel.
	 */
	protected final static float MIN_STEP = 1f;
	protected final static float MAX_STEP = 6;
	protected final static float STEP = 0.5f;
	/**
	 * Width of the ramp zone in pixels at each end of the height range; outside both zones the
	 * step stays constant.
	 */
	protected final static float SNAP_THRESHOLD = 36;

	protected Timer timer;

	/**
	 * 0 = collapsed, 1 = open, 2 = collapsing, 3 = expanding
	 */
	protected int state = 0;

	/**
	 * currentSize is reused for every frame and refilled from getSize; fullSize is the target
	 * height measured in addNotify.
	 */
	protected Dimension currentSize = new Dimension();
	protected Dimension fullSize = new Dimension();

	/**
	 * Size Step
	 */
	protected float step = 1;

	/**
	 * Kept in insertion order, without nulls or duplicates, by addPanelListener.
	 */
	protected final List<SlidingPanelListener> listeners = new ArrayList<SlidingPanelListener>();
	/**
	 * The soft reference lets the snapshot be reclaimed under memory pressure, so every get() is
	 * checked for null.
	 */
	private SoftReference<BufferedImage> imageCache;
	private boolean optimizedPainting = false;
	/**
	 * Records whether a caller had set a preferred size before addNotify pinned one, so later code
	 * knows whether to restore fullSize or null, which lets the layout compute it.
	 */
	private boolean preferredSizeWasSet = false;

	public SlidingPanel()
	{
		// Enable animation
		timer = new Timer(ANIMATION_DELAY, this);
		// With coalescing off, ticks that queue while the event thread is busy are each delivered,
		// and each runs one step instead of being merged.
		timer.setCoalesce(false);
	}

	/**
	 * Animation delay in milliseconds
	 */
	public void setTimerDelay(int millisecond)
	{
		timer.setDelay(millisecond);
	}

	public void setOptimizedPainting(boolean b)
	{
		optimizedPainting = b;
	}

	public void expand()
	{
		// Made visible before the first step so growth from height 0 is shown; hiding happens only
		// when a collapse finishes.
		setVisible(true);

		// not open
		if (optimizedPainting && state != 1 && getHeight() > 0 && getWidth() > 0)
		{
			// Reached only when the panel already has a non-zero size and is not open, as when
			// expand interrupts a collapse; a panel starting from height 0 paints its children
			// normally.
			ensureImageCache();
			BufferedImage bi = imageCache.get();
			if (bi != null)
			{
				Graphics2D g2d = bi.createGraphics();

				Dimension old = getSize();

				// The children are laid out at full size so the snapshot shows them at their final
				// positions; the old size is then restored so growth continues from the current
				// height.
				setSize(fullSize);
				doLayout();

				// super.paint renders the children into the image, bypassing this class's paint,
				// which would otherwise draw the cached image into itself.
				super.paint(g2d);

				setSize(old);

				g2d.dispose();
			}
		}

		// Each tick dispatches on state, so the state must be set before the timer starts;
		// expanding mid-collapse reverses direction from the current height and keeps the current
		// step.
		setState(3); // expanding
		timer.start();
	}

	public void collapse()
	{
		// not collapsed
		if (optimizedPainting && state != 0 && getHeight() > 0 && getWidth() > 0)
		{
			ensureImageCache();
			BufferedImage bi = imageCache.get();
			if (bi != null)
			{
				// The snapshot is taken at the current size and drawn at 0,0 on each frame, so it
				// is clipped from the bottom as the panel shrinks.
				Graphics2D g2d = bi.createGraphics();
				super.paint(g2d);
				g2d.dispose();
			}
		}

		setState(2); // collapsing
		timer.start();
	}

	/**
	 * Only state 1 counts as open; a panel that is expanding or collapsing returns false.
	 */
	public boolean isOpen()
	{
		return state == 1;
	}

	public synchronized void addPanelListener(SlidingPanelListener li)
	{
		// Nulls are dropped and duplicates are detected with contains, which uses equals.
		if (li == null)
		{
			return;
		}
		if (!listeners.contains(li))
		{
			listeners.add(li);
		}
	}

	public synchronized void removePanelListener(SlidingPanelListener l)
	{
		// Removing a listener that was never added has no effect.
		listeners.remove(l);
	}

	public void firePanelEvent(PanelEvent event)
	{
		try
		{
			if (null == event || listeners.isEmpty())
			{
				return;
			}

			// Loops by index over the live list; an exception from one listener is swallowed, so
			// the listeners after it still get the event.
			for (int i = 0; i < listeners.size() ; i++)
			{
				try
				{
					listeners.get(i).stateChanged(event);
				}
				catch (Exception e)
				{
					// ignore this
					continue;
				}
			}
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	/**
	 * Animation Timer action
	 * 
	 * @param e ActionEvent
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Ticks in states 2 and 3 move the height. The tick after the final height only changes
		// the state, and the tick after that stops the timer and resets step for the next run. So
		// a run stops two ticks after its last resize.
		switch (state)
		{
		case 1: // open
			timer.stop();
			step = MIN_STEP;
			break;
		case 0: // collapsed
			timer.stop();
			// Hiding only at the end of a collapse keeps the panel visible while it shrinks.
			setVisible(false);
			step = MIN_STEP;
			break;
		case 2: // collapsing
			collapseStep();
			break;
		case 3: // expanding
			expandStep();
			break;
		}
	}

	@Override
	public void addNotify()
	{
		super.addNotify();

		// An open panel keeps its size when re-added; any other panel is re-measured and reset to
		// collapsed.
		if (isOpen())
		{
			return;
		}

		// Read before this method pins a preferred size below, so the flag reflects only what
		// callers set.
		preferredSizeWasSet = isPreferredSizeSet();
		if (!preferredSizeWasSet)
		{
			setPreferredSize(null);
		}

		// get preferred size
		fullSize = getPreferredSize();

		setState(0); // collapsed

		// Width stays full while height starts at 0. Minimum, preferred and maximum sizes are all
		// pinned to that size, so a layout manager cannot give the panel more height; the steps
		// then move these pins.
		currentSize.width = fullSize.width;
		currentSize.height = 0;

		setSize(currentSize);
		setPreferredSize(currentSize);
		setMinimumSize(currentSize);
		setMaximumSize(currentSize);

		// A newly added panel that is not open stays hidden until expand is called.
		setVisible(false);
		revalidate();
	}

	@Override
	public void removeNotify()
	{
		// A panel that is not open is hidden, set to collapsed and given back its full sizes, so a
		// later addNotify measures it afresh; its preferred size returns to null unless a caller
		// had set one.
		if (isOpen())
		{
			super.removeNotify();
			return;
		}

		setVisible(false);

		setState(0); // collapsed

		super.removeNotify();

		setSize(fullSize);
		setMinimumSize(fullSize);
		setPreferredSize(preferredSizeWasSet ? fullSize : null);
		setMaximumSize(fullSize);
	}

	private void collapseStep()
	{
		// get real height
		currentSize = getSize(currentSize);

		// The real height is read on each tick, so a resize from elsewhere is followed. Height 0
		// is marked collapsed only on the tick after it was reached.
		if (currentSize.height == 0)
		{
			// set collapsed

			setState(0);
		}
		else
		{
			// calculate next step

			int newHeight = currentSize.height - (int) step;

			// With fullSize.height 100, heights go 100, 99, 98, 96, 94, 91, 88 while step rises
			// 1.5, 2.0, 2.5, 3.0, 3.5, 4.0. Step then holds between 36 and 64, and drops by 0.5
			// per tick below 36, down to 1.
			if (newHeight <= 0)
			{
				newHeight = 0;
			}
			else if (newHeight >= fullSize.height - SNAP_THRESHOLD)
			{
				// speed up

				step = step + STEP;
				step = Math.min(step, MAX_STEP);
			}
			else if (newHeight <= SNAP_THRESHOLD)
			{
				// slow down

				step = step - STEP;
				step = Math.max(step, MIN_STEP);
			}

			currentSize.height = newHeight;

			// Size, preferred and maximum size change together so revalidate lays out the new
			// height; the minimum stays at the zero height pinned in addNotify.
			setSize(currentSize);
			setPreferredSize(currentSize);
			setMaximumSize(currentSize);

			revalidate();
		}
	}

	public void paint(Graphics g)
	{
		// collapsing or expanding
		if (optimizedPainting && imageCache != null && (state == 2 || state == 3))
		{
			// While moving with optimized painting, the snapshot replaces painting of the children
			// at the intermediate sizes.
			g.drawImage(imageCache.get(), 0, 0, null);
		}
		else
		{
			super.paint(g);
		}
	}

	private void expandStep()
	{
		// get real height
		currentSize = getSize(currentSize);

		// Reaching full height marks the panel open on that tick; the clamp below makes the height
		// land exactly on fullSize.height.
		if (currentSize.height >= fullSize.height)
		{
			// set open

			setState(1);

			// A preferred size that only the animation had set is cleared, so the layout computes
			// it again for the open panel.
			if (!preferredSizeWasSet)
			{
				setPreferredSize(null);
			}
		}
		else
		{
			// calculate next step
			int newHeight = currentSize.height + (int) step;

			if (newHeight > fullSize.height)
			{
				newHeight = fullSize.height;
			}
			else if (newHeight <= SNAP_THRESHOLD)
			{
				// speed up
				step = step + STEP;
				// Speed-up is tested before slow-down here, as it is in collapseStep, so on panels
				// under 72 pixels, where the two zones overlap, heights near the start still
				// accelerate.
				step = Math.min(step, MAX_STEP);
			}
			else if (newHeight >= fullSize.height - SNAP_THRESHOLD)
			{
				// slow down
				step = step - STEP;
				step = Math.max(step, MIN_STEP);
			}

			currentSize.height = newHeight;

			setSize(currentSize);
			setPreferredSize(currentSize);
			setMaximumSize(currentSize);

			revalidate();
		}
	}

	private void setState(int newState)
	{
		// Events fire only on an actual change, so repeated expand calls while expanding notify
		// once.
		if (state != newState)
		{
			state = newState;
			firePanelEvent(new PanelEvent(this, state));
		}
	}

	private void ensureImageCache()
	{
		// Rebuilt when never created, reclaimed by the collector or sized differently from the
		// component; the new image matches the current width and height.
		if (isImageCacheStale())
		{
			imageCache = new SoftReference<BufferedImage>(ImageUtil.createOpaqueCompatibleImage(getWidth(), getHeight()));
		}
	}

	private boolean isImageCacheStale()
	{
		if (imageCache == null)
		{
			return true;
		}
		BufferedImage bi = imageCache.get();
		if (bi == null)
		{
			return true;
		}
		return bi.getWidth() != getWidth() || bi.getHeight() != getHeight();
	}
}
