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
		int i = insets.left;
		int j = insets.top;
		int k = parent.getWidth() - insets.right;
		List list = computeRowHeights(parent, parent.getWidth());
		int l = 0;
		for(Iterator iterator = collectSegments(parent).iterator(); iterator.hasNext();)
		{
			Segment segment = (Segment)iterator.next();
			int i1 = ((Integer)list.get(l)).intValue();
			if(i + segment.width > k && segment.firstIndex > 0 && l < list.size() - 1)
			{
				i = insets.left;
				j += i1;
				i1 = ((Integer)list.get(++l)).intValue();
			}
			layoutSegment(parent, i, j, segment, i1);
			i += segment.width;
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
		int i = ComponentProperties.getIntProperty((JComponent)parent, propertyKey);
		if(i < 0)
			i = 100;
		if(computeRowHeights(parent, i).size() == 1)
			i = LayoutSizes.preferredWidth(parent);
		return new Dimension(i, computeHeight(parent, i));
	}

	@Override
	public void removeLayoutComponent(Component comp)
	{
	}

	protected List<Integer> computeRowHeights(Container parent, int limit)
	{
		boolean flag = LayoutFlags.singlePass;
		int i = 0;
		Insets insets = parent.getInsets();
		int k = insets.left;
		int l = limit - insets.right;
		List<Integer> list = new ArrayList<Integer>();
		for(Iterator<Segment> iterator = collectSegments(parent).iterator(); iterator.hasNext();)
		{
			Segment segment = (Segment)iterator.next();
			boolean fits = k + segment.width <= l;
			if(fits)
			{
				i = Math.max(segment.height, i);
				k += segment.width;
			}
			if(!fits || flag)
			{
				if(i > 0)
					list.add(Integer.valueOf(i));
				k = insets.left + segment.width;
				i = segment.height;
			}
			if(!iterator.hasNext())
				list.add(Integer.valueOf(i));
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
		int i = insets.top + insets.bottom;
		for(Iterator iterator = list.iterator(); iterator.hasNext();)
		{
			Integer integer = (Integer)iterator.next();
			i += integer.intValue();
			if(flag)
				break;
		}

		return i;
	}

	protected abstract boolean isRowBreak(Component component);

	private List<Segment> collectSegments(Container parent)
	{
		boolean flag = LayoutFlags.singlePass;
		List<Segment> list = new ArrayList<Segment>();
		int i = 0;
		int j = 0;
		int k = 0;
		int l = 0;
		Component acomponent[] = parent.getComponents();
		label0:
		for(int i1 = 0; i1 < acomponent.length; i1++)
		{
			Component component = acomponent[i1];
			do
			{
				if(!component.isVisible() && !flag)
					continue label0;
				Dimension dimension = component.getPreferredSize();
				if(isRowBreak(component))
				{
					list.add(new Segment(i, j, l, k));
					i = 0;
					j = 0;
					k = 0;
					l = i1;
				}
				i += dimension.width;
				j = Math.max(j, dimension.height);
				k++;
				if(flag)
					break label0;
				continue label0;
			} while(true);
		}
		if(k > 0)
			list.add(new Segment(i, j, l, k));

		return list;
	}

	private void layoutSegment(Container parent, int x, int y, Segment seg, int rowHeight)
	{
		boolean flag = LayoutFlags.singlePass;
		Component acomponent[] = parent.getComponents();
		int i = x;
		int placed = 0;
		for(int j = seg.firstIndex; j < acomponent.length && placed < seg.count; j++)
		{
			Component component = acomponent[j];
			if(component.isVisible() || flag)
			{
				Dimension dimension = component.getPreferredSize();
				component.setSize(dimension);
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

	static final String propertyKey;

	static 
	{
		int key[] = { 86, 56, 104, 12, 51 };
		propertyKey = decode("7N\011e_7Z\004id?\\\034d", key);
		labelText = decode("\"W\007`Q7JFa\\$]", key);
	}

	public static final String labelText;


}
