package com.jalsalor.widgets.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.LayoutFocusTraversalPolicy;

/**
 * A {@link LayoutFocusTraversalPolicy} implementation using a List of
 * {@link Component} to maintain the focus traversal cycle.
 * 
 */
public class ListFocusTraversalPolicy extends LayoutFocusTraversalPolicy
{
  /** the default component index in the traversal list */
  protected int defaultIndex;
  /** the focus traversal list */
  protected List components;
  
  
  /**
   * Creates an empty focus cycle list
   */
  public ListFocusTraversalPolicy()
  {
    this.components = new ArrayList();
    this.defaultIndex = 0;
  }
  
  
  /**
   * Returns the traversal list.
   * 
   * @return the list of components contained in the traversal cycle
   */
  public List getComponents()
  {
    return new ArrayList(this.components);
  }
  
  /**
   * @see java.awt.FocusTraversalPolicy#getComponentAfter(Container, Component)
   */
  public Component getComponentAfter(Container root, Component component)
  {
    Component comp = null;
    int index = this.components.indexOf(component) + 1;
    for (int i = 0; i < this.components.size() - 1; ++i)
    {
      index %= this.components.size();
      comp = (Component)this.components.get(index);
      if (comp.isShowing() && comp.isEnabled() && comp.isFocusable()) break;
      comp = null;
      ++index;
    }
    return comp;
  }
  
  /**
   * @see java.awt.FocusTraversalPolicy#getComponentBefore(Container, Component)
   */
  public Component getComponentBefore(Container root, Component component)
  {
    Component comp = null;
    int index = this.components.indexOf(component) - 1;
    for (int i = 0; i < this.components.size() - 1; ++i)
    {
      if (index < 0) index = this.components.size() - 1;
      comp = (Component)this.components.get(index);
      if (comp.isShowing() && comp.isEnabled() && comp.isFocusable()) break;
      comp = null;
      --index;
    }
    return comp;
  }
  
  /**
   * Sets the default component index in the traversal cycle
   * 
   * @param defComponent the default component or null if the default component
   *                     is the first component in the focus traversal cycle,
   *                     as it is for a component not in the cycle
   */
  public void setDefaultComponent(Component defComponent)
  {
    this.defaultIndex = Math.max(0, this.components.indexOf(
        defComponent));
  }
  
  /**
   * @see java.awt.FocusTraversalPolicy#getDefaultComponent(Container)
   */
  public Component getDefaultComponent(Container root)
  {
    if (0 != this.components.size())
    {
      return (Component)this.components.get(this.defaultIndex);
    }
    return null;
  }
  
  /**
   * @see java.awt.FocusTraversalPolicy#getFirstComponent(Container)
   */
  public Component getFirstComponent(Container root)
  {
    if (0 != this.components.size())
    {
      return (Component)this.components.get(0);
    }
    return null;
  }

  /**
   * @see javax.swing.LayoutFocusTraversalPolicy#getInitialComponent(java.awt
   * .Window)
   */
  public Component getInitialComponent(Window window)
  {
    Component initialComp = this.getDefaultComponent(window);

    if (initialComp == null && window.isFocusableWindow())
      initialComp = window;

    return initialComp;
  }
  
  /**
   * @see java.awt.FocusTraversalPolicy#getLastComponent(Container)
   */
  public Component getLastComponent(Container root)
  {
    if (0 != this.components.size())
    {
      return (Component)this.components.get(this.components.size() - 1);
    }
    return null;
  }
  
  /**
   * Appends a component to the focus traversal cycle
   * 
   * @param component the component to append
   */
  public void addComponent(Component component)
  {
    if (null != component && !this.components.contains(component))
    {
      this.components.add(component);
    }
  }
  
  /**
   * Inserts a component at a given position in the focus traversal cycle
   * 
   * @param index     the index to insert the component at
   * @param component the component to append
   */
  public void insertComponent(int index, Component component)
  {
    if (null != component && !this.components.contains(component))
    {
      this.components.add(index, component);
    }
  }
  
  /**
   * Removes a component from the focus traversal cycle
   * 
   * @param component the component to remove
   */
  public void removeComponent(Component component)
  {
    if (this.components.contains(component))
    {
      int index = this.components.indexOf(component);
      this.components.remove(component);
      // the default stays on its component, or goes back to the first one when it is removed
      if (index < this.defaultIndex) --this.defaultIndex;
      else if (index == this.defaultIndex) this.defaultIndex = 0;
    }
  }
  
  /**
   * Clears the focus traversal cycle
   */
  public void clear()
  {
    this.components.clear();
    this.defaultIndex = 0;
  }
}
