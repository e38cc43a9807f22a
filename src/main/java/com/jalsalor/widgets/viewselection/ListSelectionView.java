package com.jalsalor.widgets.viewselection;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * <code>ListSelectionView</code> is implementation of the
 * abstract <code>SelectionView</code>. It is designed for the
 * purpose to define a selection containter with a visual representation of
 * items selected from a <code>JList</code> instance.
 * Use method <code>setViewComponent</code> to set the view
 *
 */
public class ListSelectionView extends SelectionView
                               implements ListSelectionListener
{
  /** the underlying list component */
  private JList list;  
  private static final String SELECTION_PROPERTY;
  
  static
  {
    char[] chars1 = "!7r6\011&;q=".toCharArray();

    for (int i = 0; i <= chars1.length - 1; i++)
    {
      switch (i % 5)
      {
        case 0:
          chars1[i] = (char)(chars1[i] ^ 82);
          break;
        case 1:
          chars1[i] = (char)(chars1[i] ^ 82);
          break;
        case 2:
          chars1[i] = (char)(chars1[i] ^ 30);
          break;
        case 3:
          chars1[i] = (char)(chars1[i] ^ 83);
          break;
        default:
          chars1[i] = (char)(chars1[i] ^ 106);
      }
    }

    SELECTION_PROPERTY = new String(chars1).intern();  
  }

  /**
   * Constructs a ListSelectionView instance.
   */
  public ListSelectionView()
  {
    super();
  }

  /**
   * Constructs a ListSelectionView instance.
   *
   * @param listTitle the list title.
   * @param model the model for the underlying list component.
  */
  public ListSelectionView(String listTitle, ListModel model)
  {
    this(listTitle, "", model, null);
  }

  /**
   * Constructs a ListSelectionView instance.
   *
   * @param listTitle the list title.
   * @param viewTitle the view title.
   * @param model the model for the underlying list component.
   * @param previewComponent the initial preview component.
  */
  public ListSelectionView(String listTitle, String viewTitle,
                                   ListModel model,
                                   JComponent previewComponent)
  {

    super(listTitle, viewTitle);
    this.setListModel (model);
    if (model.getSize () > 0)
    {
      this.list.setSelectedIndex(0);
    }
    if (previewComponent != null)
    {
      this.setViewComponent (previewComponent);
    }
  }

  /**
   * Gets the underlying list component.
   *
   * @return The list object.
   */
  public JList getList()
  {
    return this.list;
  }

  /**
   * @param model ListModel to
   *        set
   */
  public void setListModel(ListModel model)
  {
    this.list.setModel(model);
  }

  /**
   * @param index value to set
   */
  public void setSelectedIndex(int index)
  {
    this.list.setSelectedIndex(index);
  }

  /**
   * @see javax.swing.event.ListSelectionListener#valueChanged
   *(javax.swing.event.ListSelectionEvent)
   */
  public void valueChanged(ListSelectionEvent evt)
  {
    if (evt.getValueIsAdjusting()) return;

    Object oldObject = this.selectedItem;
    this.selectedItem = this.list.getSelectedValue();
    this.firePropertyChange(SELECTION_PROPERTY, oldObject, this.selectedItem);
    this.onSelectionChanged (oldObject, this.selectedItem);
  }

  /**
   * Create a JList component instance and bind to it this view.
   */
  protected JComponent createListComponent ()
  {
    if (this.list != null)
    {
      this.list.removeListSelectionListener(this);
    }
    this.list = new JList(new DefaultListModel());
    this.list.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
    this.list.addListSelectionListener(this);
    return this.list;
  }

  /**
   * Overwritten to change the preview panel to the view that is associated
   * with the current selected item.
   * Override this method to do additional tasks in case the selection in the
   * list changes.
   *
   * @param oldObject The object selected before the change was done.
   * @param newObject The object selected after the change was done.
   */
  protected void onSelectionChanged(Object oldObject, Object newObject)
  {
    if (newObject instanceof ViewItem)
    {
      ViewItem viewItem = (ViewItem)newObject;
      this.setViewComponent(viewItem.getView());
      this.setViewTitle (viewItem.getTitle());
    }
  }
  
}
