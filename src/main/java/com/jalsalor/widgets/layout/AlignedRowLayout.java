/*
 * Arranges a container's children in one horizontal row made of three named groups: one packed
 * from the left edge, one packed from the right edge, and one centred in the parent. Components go
 * into a group through their add constraint, or through a default chosen in addLayoutComponent.
 * layoutContainer and preferredLayoutSize walk each group in the same order. Before measuring a
 * group, each calls computeCellSize, because fitToEqualSize reads the cell size that call leaves
 * in shared fields. A spacer component, picked by a boolean client property, is laid out first in
 * the left group and is left out of height and equal-size measurements.
 */
package com.jalsalor.widgets.layout;

import com.jalsalor.widgets.util.ComponentProperties;
import com.jalsalor.widgets.util.PlatformUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

public class AlignedRowLayout implements LayoutManager2 {

  /**
   * Horizontal margin applied inside the insets on both the left and right sides.
   */
  private static final int DEFAULT_MARGIN_X = 17;

  // Group and property keys, stored encoded
  private static final String[] KEYS = {
    decode("\017\002\024mL"), decode("\021\016\025q"), decode("\016\033\022f]\017"), decode("\017\002\024mL"), decode("\036\016\035q]\017"),
    decode("\021\016\025q"), decode("\016\033\022f]\017"), decode("\036\016\035q]\017"), decode("\017\002\024mL"), decode("\021\016\025q")
  };

  /**
   * The vertical margin depends on the platform check: 11 when PlatformUtil.isMac() is true,
   * otherwise 18.
   */
  private static final int DEFAULT_MARGIN_Y = PlatformUtil.isMac()
  ? 11
  : 18;

  private static final int DEFAULT_GAP = 5;

  private static final Dimension MAX_SIZE = new Dimension(Integer.MAX_VALUE,
  Integer.MAX_VALUE);

  public static final String LEFT_GROUP = decode("\021\016\025q");

  public static final String CENTER_GROUP = decode("\036\016\035q]\017");

  public static final String RIGHT_GROUP = decode("\017\002\024mL");

  private int gap;

  private int marginX;

  private int marginY;

  /**
   * Maps each group name to the list of its components, kept in the order they were added. The
   * group constants and any string constraint serve as keys.
   */
  private Map groups = new HashMap();

  private Dimension minSize;

  private Dimension maxSize;

  private boolean equalSize;

  /**
   * cellWidth and cellHeight hold the largest clamped preferred size in the group most recently
   * passed to computeCellSize. They only matter while equalSize is on.
   */
  private int cellWidth = 0;

  private int cellHeight = 0;

  /**
   * A value of 0 centres each component vertically within the tallest preferred height. Any other
   * value places every component at the top margin.
   */
  private int alignment = 0;

  /**
   * The last JComponent that was added with the spacer property set; null when there is none.
   */
  private Component spacerComponent = null;

  private boolean compensateBorder = true;

  // Decodes a stored string with a rotating XOR key
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int index = 0; index < chars.length; index++) {
      int key;
      switch (index % 5) {
        case 0:
          key = 125;
          break;
        case 1:
          key = 107;
          break;
        case 2:
          key = 115;
          break;
        case 3:
          key = 5;
          break;
        default:
          key = 56;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    return new String(chars).intern();
  }

  public AlignedRowLayout(int gap, int marginX, int marginY,
                          Dimension minSize, Dimension maxSize) {
    this(gap, marginX, marginY, minSize, maxSize, false);
  }

  public AlignedRowLayout(int gap, int marginX, int marginY,
                          Dimension minSize, Dimension maxSize, boolean equalSize) {
    this.gap = gap;
    this.marginX = marginX;
    this.marginY = marginY;
    this.minSize = minSize;
    this.maxSize = maxSize;
    // Routed through the setter so that this constructor and setEqualSize assign the flag in the
    // same way.
    setEqualSize(equalSize);
  }

  public AlignedRowLayout(int gap, int marginX, int marginY) {
    // Constructors that take no equalSize argument turn equal sizing on. The five-argument
    // constructor is the exception and turns it off.
    this(gap, marginX, marginY, null, null, true);
  }

  public AlignedRowLayout() {
    this(DEFAULT_GAP, DEFAULT_MARGIN_X, DEFAULT_MARGIN_Y);
  }

  public AlignedRowLayout(Dimension minSize, Dimension maxSize) {
    this(DEFAULT_GAP, DEFAULT_MARGIN_X, DEFAULT_MARGIN_Y, minSize, maxSize, true);
  }

  public AlignedRowLayout(Dimension minSize, Dimension maxSize, boolean equalSize) {
    this(DEFAULT_GAP, DEFAULT_MARGIN_X, DEFAULT_MARGIN_Y, minSize, maxSize, equalSize);
  }

  public void setCompensateBorder(boolean compensateBorder) {
    this.compensateBorder = compensateBorder;
  }

  public void setAlignment(int alignment) {
    this.alignment = alignment;
  }

  @Override
  public void addLayoutComponent(String name, Component comp) {
    addLayoutComponent(comp, name);
  }

  @Override
  public void addLayoutComponent(Component comp, Object constraint) {
    // Without a constraint, a plain component joins the group whose literal matches RIGHT_GROUP. A
    // JComponent flagged with the spacer property instead joins the LEFT_GROUP literal and becomes
    // the spacer.
    String group = KEYS[0];
    if (comp instanceof JComponent) {
      if (ComponentProperties.getBooleanProperty((JComponent) comp, KEYS[2])) {
        group = KEYS[1];
        spacerComponent = comp;
      }
    }

    // A non-null constraint always wins, and its toString() becomes the map key. To be laid out,
    // it must equal one of the three group constants; any other name creates a list that no layout
    // pass reads.
    if (constraint != null) { group = constraint.toString(); }

    groupFor(group).add(comp);
  }

  @Override
  public void removeLayoutComponent(final Component comp) {
    for (Iterator i = groups.values().iterator(); i.hasNext();) {
      // Stops after the first list that held the component. This assumes a component sits in at
      // most one group.
      if (((List) i.next()).remove(comp)) break;
    }
    if (comp instanceof JComponent) {
      if (ComponentProperties.getBooleanProperty((JComponent) comp, KEYS[6])) {
        spacerComponent = null;
      }
    }
  }

  private List/*Component*/ groupFor(Object group) {
    List result = null;
    if (!groups.containsKey(group)) {
      result = new ArrayList();
      groups.put(group, result);
    } else {
      result = (List) groups.get(group);
    }
    return result;
  }

  /**
   * Returns the tallest preferred height among all of the parent's children, not only the grouped
   * ones, with the spacer excluded. Vertical centring is measured against this value.
   */
  private int maxPreferredHeight(final Container parent) {
    int result=0;
    Component[] comps = parent.getComponents();
    for(int i=0;i<comps.length;i++) {
      if (comps[i] != spacerComponent)
        result = Math.max(result, comps[i].getPreferredSize().height);
    }
    return result;
  }

  @Override
  public void layoutContainer(final Container parent) {
    Insets insets = parent.getInsets();
    int y0 = insets.top + marginY;
    int x0 = insets.left + marginX;

    // Right-hand limit that the right group packs leftward from. For example, with a width of 400,
    // no insets and marginX 17, this is 383.
    int x1 = parent.getWidth() - insets.right - marginX;

    int maxHeight = maxPreferredHeight(parent);

    int offsetLeft = 0;
    List/*Component*/ lefts = (List) groups.get(KEYS[5]);
    if (lefts != null) {
      int x = x0;
      // This call must come before fitToEqualSize, which reads the cell size computed for this
      // group.
      computeCellSize(lefts);

      if (spacerComponent != null) {
        // The spacer is given its raw preferred size, so equal sizing and clamping do not apply to
        // it.
        spacerComponent.setSize(spacerComponent.getPreferredSize());
        int centerY = y0;
        if (alignment == 0) {
          // Splits the spare height evenly. For example, with maxHeight 30 and a component height
          // of 20, the component is moved down by 5.
          int center = maxHeight - spacerComponent.getHeight();
          centerY += center / 2;
        }
        spacerComponent.setLocation(x, centerY);
        x += spacerComponent.getWidth() + gap;
      }
      for (Iterator i = lefts.iterator(); i.hasNext();) {
        Component left = (Component) i.next();
        // Skipped because the spacer was already placed ahead of every other left component.
        if (left != spacerComponent) {
          Dimension size = fitToEqualSize(left.getPreferredSize());
          int centerY = y0;
          if (alignment == 0) {
            int center = maxHeight - size.height;
            centerY += center / 2;
          }
          left.setBounds(x, centerY, size.width, size.height);
          x += size.width + gap;
        }
      }
      // Records the first free x after the left group, including its trailing gap, so the centre
      // group can avoid overlapping it.
      offsetLeft = x;
    }

    List/*Component*/ rights = (List) groups.get(KEYS[3]);
    if (rights != null) {
      int x = x1;
      computeCellSize(rights);

      // Goes in reverse so that the last-added component sits nearest the right edge. With x at
      // 383 and an 80-wide component, it lands at 303 and the next one ends at 298 when the gap is
      // 5.
      for (int i = rights.size() - 1; i >= 0; i--) {
        Component right = (Component) rights.get(i);
        Dimension size = fitToEqualSize(right.getPreferredSize());
        int centerY = y0;
        if (alignment == 0) {
          int center = maxHeight - size.height;
          centerY += center / 2;
        }
        x -= size.width;
        right.setBounds(x, centerY, size.width, size.height);
        // An invisible component still gets bounds, but it adds no gap after itself.
        if (right.isVisible()) {
          x -= gap;
        }
      }
    }

    List/*Component*/ centers = (List) groups.get(KEYS[4]);
    if (centers != null) {
      int centersWidth = 0;
      computeCellSize(centers);
      for (Iterator i = centers.iterator(); i.hasNext();)
      {
        Component widget = (Component) i.next();
        Dimension size = fitToEqualSize(widget.getPreferredSize());
        centersWidth += size.getWidth();
        if (i.hasNext()) centersWidth += gap;

      }

      // Centres on the full parent width, without insets. For example, with a width of 400 and a
      // group width of 150, x is 125. If the left group ends at 160, x is moved to 160.
      int x = (parent.getWidth() / 2) - (centersWidth / 2);
      if (x < offsetLeft && lefts != null) {
        x = offsetLeft;
      }

      for (Iterator i = centers.iterator(); i.hasNext();) {
        Component widget = (Component) i.next();
        Dimension size = fitToEqualSize(widget.getPreferredSize());
        int centerY = y0;
        if (alignment == 0) {
          int center = maxHeight - size.height;
          centerY += center / 2;
        }
        widget.setBounds(x, centerY, size.width, size.height);
        x += size.width + gap;
      }
    }
  }

  @Override
  public Dimension preferredLayoutSize(final Container parent) {
    Insets insets = parent.getInsets();
    // Horizontal space counts the insets plus the margin on both sides. The group widths below are
    // then added, each including the gaps between its own members.
    int x = insets.left + insets.right + marginX * 2;
    int y = insets.top + insets.bottom + marginY * 2;

    if (compensateBorder) {
      // Takes 3 pixels off the vertical padding. For example, with no insets and marginY 18, y
      // becomes 33, so a row 25 tall reports a height of 58.
      y = y - 3;
    }
    int maxHeight = 0;

    int wLeft = 0;
    List/*Component*/ lefts = (List) groups.get(KEYS[9]);
    if (lefts != null) {
      computeCellSize(lefts);
      for (Iterator i = lefts.iterator(); i.hasNext();) {
        Component left = (Component) i.next();
        Dimension size = left.getPreferredSize();
        // The spacer counts with its raw preferred size, matching how layoutContainer sizes it.
        if (left != spacerComponent) size = fitToEqualSize(size);
        maxHeight = Math.max(maxHeight, size.height);
        wLeft += size.width;
        if (i.hasNext()) wLeft += gap;
      }
    }
    x += wLeft;

    int wRight = 0;
    List/*Component*/ rights = (List) groups.get(KEYS[8]);
    if (rights != null) {
      computeCellSize(rights);
      for (Iterator i = rights.iterator(); i.hasNext();) {
        Component right = (Component) i.next();
        Dimension size = fitToEqualSize(right.getPreferredSize());
        maxHeight = Math.max(maxHeight, size.height);
        wRight += size.width;
        if (i.hasNext()) wRight += gap;
      }
    }
    x += wRight;

    int wCenter = 0;
    List/*Component*/ centers = (List) groups.get(KEYS[7]);
    if (centers != null) {
      computeCellSize(centers);
      for (Iterator i = centers.iterator(); i.hasNext();) {
        Component center = (Component) i.next();
        Dimension size = fitToEqualSize(center.getPreferredSize());
        maxHeight = Math.max(maxHeight, size.height);
        wCenter += size.width;
        if (i.hasNext()) wCenter += gap;
      }
    }
    x += wCenter;

    // Adds one separating gap for each non-empty side group, on top of the gaps inside each group.
    if (wLeft > 0) {
      x += gap;
    }
    if (wRight > 0) {
      x += gap;
    }

    // Without any visible height the preferred height stays zero
    if (maxHeight > 0) {
      maxHeight += y;
    }

    return new Dimension(x, maxHeight);
  }

  /**
   * Does nothing when equal sizing is off, which leaves the old cell values in place but unread.
   * Otherwise it resets both values and takes the largest clamped preferred width and height among
   * the non-spacer members.
   */
  private void computeCellSize(final List/*Component*/ widgets) {
    if (!equalSize) {
      return;
    }
    cellWidth = 0;
    cellHeight = 0;
    for (Iterator iterator = widgets.iterator(); iterator.hasNext();) {
      Component component = (Component) iterator.next();
      if (component != spacerComponent) {
        Dimension size = clampSize(component.getPreferredSize());
        cellWidth = Math.max(size.width, cellWidth);
        cellHeight = Math.max(size.height, cellHeight);
      }
    }
  }

  /**
   * Writes into the Dimension it is given and returns that same object. With equal sizing on, it
   * replaces both sides with the current cell size before clamping.
   */
  private Dimension fitToEqualSize(Dimension size) {
    if (equalSize) {
      size.width = cellWidth;
      size.height = cellHeight;
    }
    return clampSize(size);
  }

  /**
   * The maximum is applied first and the minimum second, so the minimum wins when a minimum side
   * is larger than the matching maximum side. Either bound may be null, which skips it.
   */
  private Dimension clampSize(Dimension size) {
    if (maxSize != null) {
      size.width = Math.min(size.width, maxSize.width);
      size.height = Math.min(size.height, maxSize.height);
    }

    if (minSize != null) {
      size.width = Math.max(size.width, minSize.width);
      size.height = Math.max(size.height, minSize.height);
    }
    return size;
  }

  @Override
  public Dimension minimumLayoutSize(final Container parent) {
    // The layout never shrinks below its preferred size.
    return preferredLayoutSize(parent);
  }

  @Override
  public Dimension maximumLayoutSize(final Container parent) {
    return MAX_SIZE;
  }

  @Override
  public float getLayoutAlignmentX(final Container parent) {
    return 0.5f;
  }

  @Override
  public float getLayoutAlignmentY(final Container parent) {
    return 0.5f;
  }

  @Override
  public void invalidateLayout(final Container parent) {}

  public void setGap(int gap) {
    this.gap = gap;
  }

  public int getGap() {
    return gap;
  }

  public void setMarginX(int margin) {
    this.marginX = margin;
  }

  public int getMarginX() {
    return marginX;
  }

  public void setMarginY(int marginY) {
    this.marginY = marginY;
  }

  public int getMarginY() {
    return marginY;
  }

  public void setEqualSize(boolean b) {
    this.equalSize = b;
  }

  public boolean getEqualSize() {
    return equalSize;
  }
}
