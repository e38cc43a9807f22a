package com.jalsalor.widgets.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

/** Base of layouts that place a container's components from its state alone; the minimum size is the preferred one. */
public abstract class BaseLayout implements LayoutManager {

  @Override
  public void addLayoutComponent(String name, Component comp) {
    // the layout keeps no per-component state
  }

  @Override
  public void removeLayoutComponent(Component comp) {
    // the layout keeps no per-component state
  }

  @Override
  public Dimension minimumLayoutSize(Container parent) {
    // A container never asks for less than the preferred size, so subclasses implement only
    // preferredLayoutSize and layoutContainer.
    return preferredLayoutSize(parent);
  }
}
