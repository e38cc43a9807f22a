package com.jalsalor.widgets.viewselection;

import com.jalsalor.widgets.WidgetConfig;
import com.jalsalor.widgets.labels.HighlightLabel;
import com.jalsalor.widgets.layout.AlignedFlowLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * <code>SelectionView</code> specifies the interface and provides
 * implementation of an abstract <code>JPanel</code> container class which
 * defines a view that contains a list component as well as some kind of a
 * container component used to present views related to items from that list.
 * Its subclasses bind some list component which contains selectable items.
 * Whenever the selection in the list changes, the subclass component
 * changes its predisplay component to the appropiate view related to
 * the selected item.  Derivatives implement the abstract methods 
 * <code>createListComponent</code> and
 * <code>onSelectionChanged</code>. <code>createListComponent</code> is
 * called by the constructor to bind the derivatives list with the selection
 * view.  <code>onSelectionChanged</code> is called whenever the selection in
 * the list changes in order to update the preview panel accordingly.
 * Implementations for <code>createListComponent</code> and
 * <code>onSelectionChanged</code> can be found in
 * <code>ListSelectionView</code>.
 * <p>
 * There are two title components designed for display with this view:
 * One to present the title of the list component, the other is to present
 * the title associated with the view.  The first title component is available
 * via the properties text, mnemonic, and mnemonic index.  Its visibility can
 * be turned off in order to reduce this view to list and preview only.  The
 * second title component is available via its visible property only.
 * </p>
 */
public abstract class SelectionView extends JPanel
{
  /** name of the observable view property */
  public static final String VIEW_PROPERTY;

  /** The underlying contents component. */
  protected JComponent contentComponent;

  /** The scrollPane. */
  protected JScrollPane scrollPane;

  /** The selected item. */
  protected Object selectedItem = null;

  /** The preview panel container. */
  private JPanel viewContainer;

  /** The button panel. */
  private JComponent buttonPanel;

  /** The list title label. */
  private JLabel listTitleLabel;

  /** The view title component. */
  private JComponent viewTitleComponent;
  // Default false
  public static boolean trackingEnabled;
  
  static
  {
    char[] constraintChars = "\0369H\034".toCharArray();

    for (int i = 0; i <= constraintChars.length - 1; i++)
    {
      switch (i % 5)
      {
        case 0:
          constraintChars[i] = (char)(constraintChars[i] ^ 73);
          break;
        case 1:
          constraintChars[i] = (char)(constraintChars[i] ^ 92);
          break;
        case 2:
          constraintChars[i] = (char)(constraintChars[i] ^ 59);
          break;
        case 3:
          constraintChars[i] = (char)(constraintChars[i] ^ 104);
          break;
        default:
          constraintChars[i] = (char)(constraintChars[i] ^ 80);
      }
    }

    PANEL_CONSTRAINT = new String(constraintChars).intern();

    char[] chars = "?5^\037".toCharArray();

    for (int i = 0; i <= chars.length - 1; i++)
    {
      switch (i % 5)
      {
        case 0:
          chars[i] = (char)(chars[i] ^ 73);
          break;
        case 1:
          chars[i] = (char)(chars[i] ^ 92);
          break;
        case 2:
          chars[i] = (char)(chars[i] ^ 59);
          break;
        case 3:
          chars[i] = (char)(chars[i] ^ 104);
          break;
        default:
          chars[i] = (char)(chars[i] ^ 80);
      }
    }

    VIEW_PROPERTY = new String(chars).intern();
  }
  
  /**
   * This constructor initializes a newly created
   * <code>SelectionView</code> instance with empty string titles.
   */
  public SelectionView()
  {
    this("", "");
  }

  /**
   * This constructor initializes a newly created
   * <code>SelectionView</code> instance with given list and view titles.
   * Subclasses should pass the derivative view components as parameter.
   * This class will embed it into the view layout based on the containers
   * layout manager.
   *
   * @param listTitle - the list title string.
   * @param viewTitle - the view title string.
   */
  public SelectionView(String listTitle, String viewTitle)
  {
    super();
    boolean _old = trackingEnabled;

    this.viewContainer = new JPanel(new BorderLayout());

    this.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
    this.setLayout(new GridBagLayout());

    this.listTitleLabel = HighlightLabel.createQuaternary(listTitle);
    this.viewTitleComponent =  this.createViewTitleComponent();
    this.setViewTitle(viewTitle);

    this.contentComponent = this.createListComponent();

    this.scrollPane = new JScrollPane(this.contentComponent);
    this.updateLayout();

    if (WidgetConfig.updateCount != 0)
    {
      trackingEnabled = !_old;
    }
  }

  /**
   * Sets the visible property of the associated view title component to
   * indicate whether the view title component should be enabled or not.
   *
   * @param visible {@code true} to make the view title component accessible to
   *                user interaction or {@code false} if it should be blocked.
   */
  public void setViewTitleVisible(boolean visible)
  {
    boolean oldVisible = this.getViewTitleComponent().isVisible();
    this.getViewTitleComponent().setVisible(visible);
    if (oldVisible != visible)
    {
      this.revalidate();
      this.repaint();
    }
  }

  /**
   * Gets the label that represents the title of the list component.
   *
   * @return The label instance.
   */
  public JLabel getListTitleLabel()
  {
    return this.listTitleLabel;
  }

  /**
   * Returns the view title component.
   * 
   * @return the view title component
   */
  public JComponent getViewTitleComponent()
  {
    return this.viewTitleComponent;
  }

  /**
   * Returns the scroll pane to allow customizing the viewports of the scroll
   * pane.
   * 
   * @return the scroll pane
   */
  public JScrollPane getScrollPane()
  {
    return this.scrollPane;
  }

  /**
   * Set an additional button panel. Used to present actions related
   * to the preview component.
   *
   * @param buttonPanel The button panel for this preview.
   */
  public void setButtonPanel(JComponent buttonPanel)
  {
    this.buttonPanel = buttonPanel;
    this.updateLayout();
  }

  /**
   * Sets the text of the list title label
   *
   * @param text the new text string.
   */
  public void setListTitle(String text)
  {
    this.listTitleLabel.setText(text);
  }

  /**
   * Sets the mnemonic for the list title label
   *
   * @param mnemonic the new mnemonic key.
   */
  public void setListTitleDisplayedMnemonic(int mnemonic)
  {
    this.listTitleLabel.setDisplayedMnemonic(mnemonic);
    this.listTitleLabel.setLabelFor(this.contentComponent);
  }

  /**
   * Sets the index of the mnemonic decoration for the list title label.
   *
   * @param index the new mnemonic decoration index
   */
  public void setListTitleDisplayedMnemonicIndex(int index)
  {
    this.listTitleLabel.setDisplayedMnemonicIndex(index);
    this.listTitleLabel.setLabelFor(this.contentComponent);
  }

  /**
   * Sets the visible property of the associated list title label to indicate
   * whether the label should be enabled or not.
   *
   * @param visible {@code true} to make the label accessible to user
   *                interaction or {@code false} if it should be blocked.
   */
  public void setListTitleVisible(boolean visible)
  {
    if (this.listTitleLabel.isVisible() == visible) return;
    this.listTitleLabel.setVisible(visible);
    this.updateLayout();
  }

  /**
   * Sets the current view component.
   *
   * @param viewComponent the new view component.
   */
  public void setViewComponent(Component viewComponent)
  {
    if (this.viewContainer.getComponentCount() > 0
     && this.viewContainer.getComponent(0) == viewComponent)
      return;

    Component oldView = this.viewContainer.getComponentCount() > 0 ? this.viewContainer.getComponent(0) : null;
    this.viewContainer.removeAll();
    this.viewContainer.add(viewComponent);
    this.firePropertyChange(VIEW_PROPERTY, oldView, viewComponent);
    this.revalidate();
    this.repaint();
  }

  /**
   * Sets the text of the view title label
   *
   * @param text the new text string.
   */
  public void setViewTitle(String text)
  {
    if (this.viewTitleComponent instanceof JLabel)
    {
      ((JLabel)this.viewTitleComponent).setText(text);
    }
  }

  /**
   * Called to update the view layout. Override this to get notified about
   * layout changes.
   */
  protected void updateLayout()
  {
    boolean _old = trackingEnabled;
    this.removeAll();
    boolean hasListTitle = this.listTitleLabel.isVisible();
    
    // if list title is visible, remove empty border
    // to get the title component aligned with the list
    this.viewTitleComponent.setBorder(hasListTitle ?
        BorderFactory.createEmptyBorder() :
        // else add a slightly adjusted margin
        BorderFactory.createEmptyBorder(3, 0, 0, 0));
    
    this.setLayout(new BorderLayout());

    JPanel leftPanel = new JPanel(new AlignedFlowLayout(0));
    if (hasListTitle)
    {
      leftPanel.add(this.listTitleLabel);
    }
    leftPanel.add(this.scrollPane);
    if (this.buttonPanel != null)
    {
      leftPanel.add(this.buttonPanel);
    }
    this.add(leftPanel, PANEL_CONSTRAINT);

    JPanel rightPanel = new JPanel(new AlignedFlowLayout(0));
    rightPanel.add(this.viewTitleComponent);
    rightPanel.add(this.viewContainer);
    this.add(rightPanel);

    this.revalidate();
    this.repaint();
    if (_old)
    {
      WidgetConfig.updateCount++;
    }
  }

  /**
   * Creates a default view title component. Override this method to change
   * the type or appearence of the view title component.
   *
   * @return a new view title component.
   */
  protected JComponent createViewTitleComponent()
  {
    return HighlightLabel.createEmptyQuaternary();
  }

  /**
   * This method is called by the constructor to create a selection list
   * view that must be overwritten by the derivative classes.
   * It should return a component that will be embedded into the component
   * hierarchy.
   * In most cases the component will be the embedded JList component.
   *
   * @return a list behaviour component, e.g. a JList component.
   */
  protected abstract JComponent createListComponent();

  /**
   * This method is called when the selected object in the list changed
   * and the view of the preview component needs re-layouting.
   */
  protected abstract void onSelectionChanged(Object oldSelection, Object newSelection);

  private static final String PANEL_CONSTRAINT;
}
