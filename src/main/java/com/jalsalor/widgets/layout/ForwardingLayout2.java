/*
 * Wraps a LayoutManager2 so that the plain layout calls (through the superclass) and the
 * constraint calls reach the same delegate unchanged; subclasses override only the calls whose
 * behaviour they alter.
 */
package com.jalsalor.widgets.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;

/** A {@link ForwardingLayout} for a delegate with constraints: hands the LayoutManager2 calls on too. */
public class ForwardingLayout2 extends ForwardingLayout implements LayoutManager2 {

  /**
   * Taking a LayoutManager2 here is what lets the methods below cast the final delegate field
   * without a check.
   */
  public ForwardingLayout2(LayoutManager2 delegate) {
    super(delegate);
  }

  @Override
  public void addLayoutComponent(Component comp, Object constraints) {
    ((LayoutManager2) delegate).addLayoutComponent(comp, constraints);
  }

  @Override
  public Dimension maximumLayoutSize(Container target) {
    return ((LayoutManager2) delegate).maximumLayoutSize(target);
  }

  @Override
  public float getLayoutAlignmentX(Container target) {
    return ((LayoutManager2) delegate).getLayoutAlignmentX(target);
  }

  @Override
  public float getLayoutAlignmentY(Container target) {
    return ((LayoutManager2) delegate).getLayoutAlignmentY(target);
  }

  @Override
  public void invalidateLayout(Container target) {
    ((LayoutManager2) delegate).invalidateLayout(target);
  }
}
