package com.jalsalor.widgets.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

/** A layout manager that hands every call to another one, for subclasses that change a part of its work. */
public class ForwardingLayout implements LayoutManager {

  /**
   * Every call goes to this layout with the same container; a subclass overrides only the calls it
   * changes.
   */
  protected final LayoutManager delegate;

  public ForwardingLayout(LayoutManager delegate) {
    this.delegate = delegate;
  }

  @Override
  public void addLayoutComponent(String name, Component comp) {
    delegate.addLayoutComponent(name, comp);
  }

  @Override
  public void removeLayoutComponent(Component comp) {
    delegate.removeLayoutComponent(comp);
  }

  @Override
  public Dimension preferredLayoutSize(Container parent) {
    // A subclass that overrides layoutContainer alone still reports the delegate's sizes.
    return delegate.preferredLayoutSize(parent);
  }

  @Override
  public Dimension minimumLayoutSize(Container parent) {
    return delegate.minimumLayoutSize(parent);
  }

  @Override
  public void layoutContainer(Container parent) {
    delegate.layoutContainer(parent);
  }
}
