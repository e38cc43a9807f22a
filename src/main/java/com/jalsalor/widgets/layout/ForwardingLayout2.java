package com.jalsalor.widgets.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;

/** A layout manager that hands every call to another one, for subclasses that change a part of its work. */
public class ForwardingLayout2 implements LayoutManager2 {

  protected final LayoutManager2 delegate;

  public ForwardingLayout2(LayoutManager2 delegate) {
    this.delegate = delegate;
  }

  @Override
  public void addLayoutComponent(String name, Component comp) {
    delegate.addLayoutComponent(name, comp);
  }

  @Override
  public void addLayoutComponent(Component comp, Object constraints) {
    delegate.addLayoutComponent(comp, constraints);
  }

  @Override
  public void removeLayoutComponent(Component comp) {
    delegate.removeLayoutComponent(comp);
  }

  @Override
  public Dimension preferredLayoutSize(Container parent) {
    return delegate.preferredLayoutSize(parent);
  }

  @Override
  public Dimension minimumLayoutSize(Container parent) {
    return delegate.minimumLayoutSize(parent);
  }

  @Override
  public Dimension maximumLayoutSize(Container target) {
    return delegate.maximumLayoutSize(target);
  }

  @Override
  public float getLayoutAlignmentX(Container target) {
    return delegate.getLayoutAlignmentX(target);
  }

  @Override
  public float getLayoutAlignmentY(Container target) {
    return delegate.getLayoutAlignmentY(target);
  }

  @Override
  public void invalidateLayout(Container target) {
    delegate.invalidateLayout(target);
  }

  @Override
  public void layoutContainer(Container parent) {
    delegate.layoutContainer(parent);
  }
}
