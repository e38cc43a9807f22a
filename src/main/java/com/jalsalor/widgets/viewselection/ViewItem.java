package com.jalsalor.widgets.viewselection;

import javax.swing.JComponent;

/**
 * Implementation of a container class used to bind a list item with a
 * visual representation of the attached object.  This class is used in
 * conjunction with the <code>ListSelectionView</code>.
 *
 */
public class ViewItem
{
  private Object     value;
  private JComponent view;
  private String     title;

  /**
   * Constructs a ViewItem instance with a given object and an associated
   * view component.
   *
   * @param value the object to store
   * @param view  the component to associate with the object
   */
  public ViewItem (Object value, JComponent view)
  {
    super ();
    this.value = value;
    this.title = value.toString ();
    this.view = view;
  }

  /**
   * Constructs a ViewItem instance with a given object, a title string,
   * and an associated view component.
   *
   * @param value the object to store
   * @param title the title string
   * @param view  the component to associate with the object
   */
  public ViewItem (Object value, String title, JComponent view)
  {
    super ();
    this.value = value;
    this.title = title;
    this.view = view;
  }

  /**
   * Returns the stored value.
   *
   * @return the stored value
   */
  public Object getValue ()
  {
    return this.value;
  }

  /**
   * Returns the associated component.
   *
   * @return the associated component
   */
  public JComponent getView ()
  {
    return this.view;
  }

  /**
   * Returns the item title.
   *
   * @return the item title
   */
  public String getTitle ()
  {
    return this.title;
  }

  /**
   * Returns the result of {@code toString()} called on the stored object.
   *
   * @return {@code this.value.toString()}
   */
  public String toString ()
  {
    return this.value.toString ();
  }
}
