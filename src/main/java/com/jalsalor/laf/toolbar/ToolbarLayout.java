/*
 * Arranges a container's visible children left to right in segments, and wraps whole segments onto
 * new rows once they pass the right edge. collectSegments cuts the children into segments at each
 * component that isRowBreak accepts. computeRowHeights packs those segments greedily into rows,
 * and layoutContainer repeats that packing to place each segment through layoutSegment. The
 * preferred size takes its width from a client property.
 */
package com.jalsalor.laf.toolbar;

import com.jalsalor.widgets.layout.LayoutSizes;
import com.jalsalor.widgets.util.ComponentProperties;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

abstract class ToolbarLayout implements java.awt.LayoutManager
{ 
	public static LayoutManager everyComponentLayout()
	{
		return new EveryComponentLayout();
    }

	public static LayoutManager separatorLayout()
	{
		return new SeparatorLayout();
	}

	/**
	 * A run of consecutive visible children: width sums their preferred widths, height is the
	 * tallest, and firstIndex is the child index where the run starts.
	 */
	protected static class Segment
	{
		protected Segment(int width, int height, int firstIndex, int count)
		{
			this.width = width;
			this.height = height;
			this.firstIndex = firstIndex;
			this.count = count;
		}

		@Override
		public String toString()
		{
			return labels[1] + width + labels[2] + height + labels[0] + count + labels[3] + firstIndex;
		}

		int width;
		int height;
		int firstIndex;
		int count;
		private static final String labels[];

		static
		{
			int key[] = { 59, 104, 7, 50, 106 };
			labels = new String[4];
			labels[0] = decode("\033\013hG\004OU", key);
			labels[1] = decode("h\015`_\017U\034'E\003_\034o\017", key);
			labels[2] = decode("\033\000b[\015S\034:", key);
			labels[3] = decode("\033\016n@\031OU", key);
		}
	}


	public ToolbarLayout()
	{
	}

	@Override
	public void addLayoutComponent(String name, Component component)
	{
	}

	@Override
	public void layoutContainer(Container parent)
	{
		boolean flag = LayoutFlags.singlePass;
		Insets insets = parent.getInsets();
		int x = insets.left;
		int y = insets.top;
		int right = parent.getWidth() - insets.right;
		// Rows come from the same packing at the parent's actual width, so each row index here
		// lines up with the height measured for it.
		List rowHeights = computeRowHeights(parent, parent.getWidth());
		int row = 0;
		for(Iterator iterator = collectSegments(parent).iterator(); iterator.hasNext();)
		{
			Segment segment = (Segment)iterator.next();
			int rowHeight = ((Integer)rowHeights.get(row)).intValue();
			// Wraps an overflowing segment only if it isn't the first and another row exists; e.g.
			// right edge 100, x 80 and width 30 give 110 > 100, so it moves down.
			if(x + segment.width > right && segment.firstIndex > 0 && row < rowHeights.size() - 1)
			{
				x = insets.left;
				y += rowHeight;
				rowHeight = ((Integer)rowHeights.get(++row)).intValue();
			}
			layoutSegment(parent, x, y, segment, rowHeight);
			x += segment.width;
			if(flag)
				break;
		}

	}

	@Override
	public Dimension minimumLayoutSize(Container parent)
	{
		return preferredLayoutSize(parent);
	}

	@Override
	public Dimension preferredLayoutSize(Container parent)
	{
		// A negative property value falls back to a width of 100.
		int width = ComponentProperties.getIntProperty((JComponent)parent, propertyKey);
		if(width < 0)
			width = 100;
		// When everything fits on one row, the width becomes the container's preferred width from
		// LayoutSizes instead.
		if(computeRowHeights(parent, width).size() == 1)
			width = LayoutSizes.preferredWidth(parent);
		return new Dimension(width, computeHeight(parent, width));
	}

	@Override
	public void removeLayoutComponent(Component comp)
	{
	}

	/**
	 * A segment that fits joins the current row and raises its height; one that doesn't fit opens
	 * the next row. E.g. right edge 100, no insets, segments 60×20, 50×24, 30×18 give [20, 24].
	 */
	protected List<Integer> computeRowHeights(Container parent, int limit)
	{
		boolean flag = LayoutFlags.singlePass;
		int rowHeight = 0;
		Insets insets = parent.getInsets();
		int x = insets.left;
		int right = limit - insets.right;
		List<Integer> list = new ArrayList<Integer>();
		for(Iterator<Segment> iterator = collectSegments(parent).iterator(); iterator.hasNext();)
		{
			Segment segment = iterator.next();
			boolean fits = x + segment.width <= right;
			if(fits)
			{
				rowHeight = Math.max(segment.height, rowHeight);
				x += segment.width;
			}
			if(!fits || flag)
			{
				// A segment too wide for an empty row closes a row of height zero, which isn't
				// recorded.
				if(rowHeight > 0)
					list.add(Integer.valueOf(rowHeight));
				x = insets.left + segment.width;
				rowHeight = segment.height;
			}
			if(!iterator.hasNext())
				list.add(Integer.valueOf(rowHeight));
			if(flag)
				break;
		}

		return list;
	}

	protected int computeHeight(Container parent, int limit)
	{
		boolean flag = LayoutFlags.singlePass;
		List list = computeRowHeights(parent, limit);
		Insets insets = parent.getInsets();
		int height = insets.top + insets.bottom;
		for(Iterator iterator = list.iterator(); iterator.hasNext();)
		{
			Integer rowHeight = (Integer)iterator.next();
			height += rowHeight.intValue();
			if(flag)
				break;
		}

		return height;
	}

	/**
	 * Returning true makes the component begin a new segment.
	 */
	protected abstract boolean isRowBreak(Component component);

	/**
	 * firstIndex is a raw child index, so invisible children inside a segment are skipped again
	 * when it is laid out.
	 */
	private List<Segment> collectSegments(Container parent)
	{
		boolean flag = LayoutFlags.singlePass;
		List<Segment> list = new ArrayList<Segment>();
		int width = 0;
		int height = 0;
		int count = 0;
		int firstIndex = 0;
		Component components[] = parent.getComponents();
		label0:
		for(int index = 0; index < components.length; index++)
		{
			Component component = components[index];
			do
			{
				if(!component.isVisible() && !flag)
					continue label0;
				Dimension size = component.getPreferredSize();
				if(isRowBreak(component))
				{
					// The running segment is closed even when empty, so a break at the first
					// visible child yields a zero-width segment with count 0.
					list.add(new Segment(width, height, firstIndex, count));
					width = 0;
					height = 0;
					count = 0;
					firstIndex = index;
				}
				width += size.width;
				height = Math.max(height, size.height);
				count++;
				if(flag)
					break label0;
				continue label0;
			} while(true);
		}
		if(count > 0)
			list.add(new Segment(width, height, firstIndex, count));

		return list;
	}

	private void layoutSegment(Container parent, int x, int y, Segment seg, int rowHeight)
	{
		boolean flag = LayoutFlags.singlePass;
		Component components[] = parent.getComponents();
		int i = x;
		int placed = 0;
		for(int index = seg.firstIndex; index < components.length && placed < seg.count; index++)
		{
			Component component = components[index];
			if(component.isVisible() || flag)
			{
				Dimension dimension = component.getPreferredSize();
				component.setSize(dimension);
				// Centres the child vertically: with rowHeight 24 and a child 16 high, it sits 12
				// - 8 = 4 below the row's top.
				component.setLocation(i, y + rowHeight / 2 - dimension.height / 2);
				i += dimension.width;
				placed++;
			}
			if(flag)
				break;
		}

	}

	// Strings are stored XOR-encoded; the key repeats every five characters.
	private static String decode(String s, int key[])
	{
		char ac[] = s.toCharArray();
		for(int j = 0; j < ac.length; j++)
			ac[j] = (char)(ac[j] ^ key[j % 5]);
		return (new String(ac)).intern();
	}

	/**
	 * Name of the client property that preferredLayoutSize reads its width from.
	 */
	static final String propertyKey;

	static 
	{
		int key[] = { 86, 56, 104, 12, 51 };
		propertyKey = decode("7N\011e_7Z\004id?\\\034d", key);
		labelText = decode("\"W\007`Q7JFa\\$]", key);
	}

	public static final String labelText;


}
