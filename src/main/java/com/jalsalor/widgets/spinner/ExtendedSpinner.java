/*
 * JSpinner subclass that keeps size variant, read-only, mandatory, reference value and editor-lock
 * settings as client properties, keyed by strings built in the static initializer. createEditor
 * builds a DecimalSpinnerField or an IntegerSpinnerField for the matching models.
 * setTextFieldToEditor swaps the text field inside a DefaultEditor and moves the editor's listener
 * and the field's properties to the new field. The ValidationTarget methods forward to the
 * delegate picked by getFieldDelegate. getNextValue and getPreviousValue revalidate the entry when
 * the model has no further value.
 */
package com.jalsalor.widgets.spinner;

import com.jalsalor.widgets.WidgetKeys;
import com.jalsalor.widgets.text.TextValidator;
import com.jalsalor.widgets.text.ValidationTarget;
import com.jalsalor.widgets.util.ComponentProperties;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.util.Comparator;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;

/**
 * <code>ExtendedSpinner</code> can be used as a replacement for <code>JSpinner</code>
 * simply by replacing the class name when creating the instances. The following
 * methods are implemented,
 * 
 * <code>
 * setSizeVariant(String)
 * setReadOnly(boolean)
 * setEditor(JComponent)
 * isMandatory()
 * setUnmodifiedValue(Object)
 * getUnmodifiedValue()
 * setValueComparator(Comparator)
 * isEditorLocked()
 * </code> 
 */
public class ExtendedSpinner extends JSpinner implements ValidationTarget
{

  /**
   * Shared by every instance; isEnabled returns false and actionPerformed does nothing, so the two
   * action names replaced in setTextFieldToEditor do nothing on the new field.
   */
  private static final Action noOpAction = new NullAction();

  /**
   * Set once setTextFieldToEditor has installed a field; from then on setEditor carries the
   * current field over into a replacement DefaultEditor.
   */
  private boolean editorReplaced = false;

  /**
   * When <code>true</code>, <code>setColumns</code> and <code>getFieldDelegate</code>
   * also check the editor component itself after a <code>JSpinner.DefaultEditor</code>.
   */
  public static boolean fallbackEnabled = false;

  public ExtendedSpinner()
  {
    super();
  }

  public ExtendedSpinner(SpinnerModel model)
  {
    super(model);
  }

  /**
   * JSpinner's no-argument constructor runs first with its default model, so the given field
   * replaces the text field of that model's editor.
   */
  public ExtendedSpinner(JFormattedTextField textField)
  {
    setTextFieldToEditor(textField);
  }

  public ExtendedSpinner(SpinnerModel model, JFormattedTextField textField)
  {
    super(model);
    setTextFieldToEditor(textField);
  }

  public void setSizeVariant(String sizeVariant)
  {
    // Client property keys come from stringTable, filled once by the static initializer.
    putClientProperty(stringTable[2], sizeVariant);
  }

  public void setReadOnly(boolean readOnly)
  {
    putClientProperty(stringTable[4], readOnly);
  }

  public boolean isMandatory()
  {
    return ComponentProperties.getBooleanProperty(this, stringTable[0]);
  }

  /**
   * Replaces the spinners editor component, no matter what happens.
   */
  @Override
  public void setEditor(JComponent editor)
  {
    // Captured before super.setEditor, so the old editor can be detached and its field moved to
    // the new editor.
    JComponent oldEditor = getEditor();

    // detach the old SpinnerTextField from this spinner
    if (oldEditor instanceof SpinnerTextField)
      ((SpinnerTextField) oldEditor).detach(this);

    // replace the editor in the spinner
    super.setEditor(editor);

    if (!editorReplaced)
      return;

    if (oldEditor instanceof DefaultEditor)
    {

      if (editor instanceof DefaultEditor)
      {
        // Moves the installed text field from the old DefaultEditor into the new one; since the
        // new editor is already a DefaultEditor, setTextFieldToEditor does not call setEditor
        // again.
        JFormattedTextField formerTextField = ((DefaultEditor) oldEditor)
        .getTextField();

        setTextFieldToEditor(formerTextField);

        revalidate();
        repaint();
      }
    }

  }

  @Override
  protected JComponent createEditor(SpinnerModel model)
  {
    JComponent tf = null;
    // The two custom models get fields built from the model's bounds, step and wrap setting; any
    // other model gets JSpinner's default editor.
    if (model instanceof DecimalSpinnerModel)
    {
      DecimalSpinnerModel dmodel = (DecimalSpinnerModel) model;
      // Unlike the integer branch, minimum, step and maximum are cast and unboxed directly, so a
      // decimal model must supply all three as non-null Double values.
      double min = ((Double) dmodel.getMinimum()).doubleValue();
      double step = ((Double) dmodel.getStepSize()).doubleValue();
      double max = ((Double) dmodel.getMaximum()).doubleValue();
      tf = new DecimalSpinnerField(this, dmodel.getScale(), min, max, step,
        dmodel.isWrapAround());
    }
    else if (model instanceof IntegerSpinnerModel)
    {
      IntegerSpinnerModel imodel = (IntegerSpinnerModel) model;
      // an unbounded model leaves the field the whole int range
      int min = imodel.getMinimum() == null ? Integer.MIN_VALUE : ((Integer) imodel.getMinimum()).intValue();
      int max = imodel.getMaximum() == null ? Integer.MAX_VALUE : ((Integer) imodel.getMaximum()).intValue();
      // Only the bounds have fallbacks; an integer model must supply a non-null Integer step.
      int step = ((Integer) imodel.getStepSize()).intValue();

      tf = new IntegerSpinnerField(this, min, max, step, imodel.isWrapAround());
    }
    else
    {
      return super.createEditor(model);
    }
    return tf;
  }

  /**
   * Stores the reference value as a client property of this spinner.
   */
  public void setUnmodifiedValue(Object referenceValue)
  {
    putClientProperty(stringTable[3], referenceValue);
  }

  public Object getUnmodifiedValue()
  {
    // Entries 1 and 3 are built from identical literals, so this getter reads the key that
    // setUnmodifiedValue writes.
    return getClientProperty(stringTable[1]);
  }

  public boolean isEditorLocked()
  {
    final Object editorLocked;
    // Only Boolean.TRUE locks the editor; an absent value or any other value gives false.
    if (null != (editorLocked = getClientProperty(stringTable[5])))
    {
      if (Boolean.TRUE.equals(editorLocked))
      {
        return true;
      }
      return false;
    }
    return false;
  }

  /**
   * Replaces the existing value comparator for this <code>JSpinner</code>.
   */
  public void setValueComparator(Comparator<?> valueComparator)
  {
    // Stored under WidgetKeys.COMPARATOR rather than under a string table key.
    this.putClientProperty(WidgetKeys.COMPARATOR, valueComparator);
  }

  @Override
  public Object getNextValue()
  {
    final Object nextValue = super.getNextValue();

    // JSpinner returns null when the model has no next value, as at a bound without wrapping; the
    // entry is then revalidated through the field delegate, if there is one.
    if (null == nextValue)
    {
      revalidateEntry();
    }

    return nextValue;
  }

  @Override
  public Object getPreviousValue()
  {
    final Object previousValue = super.getPreviousValue();

    if (null == previousValue)
    {
      // Same as getNextValue, for the lower end.
      revalidateEntry();
    }

    return previousValue;
  }

  public void setTextFieldToEditor(JFormattedTextField newTextField)
  {
    // Null is refused with an IllegalArgumentException whose message comes from stringTable.
    if (newTextField == null)
    {
      throw new IllegalArgumentException(stringTable[9]);
    }
    // a field of the spinner's own models is its whole editor: the new field goes into a default editor
    if (!(getEditor() instanceof DefaultEditor))
      setEditor(new DefaultEditor(this));

    // Relies on the text field being the editor's first child, which is where DefaultEditor places
    // it.
    JFormattedTextField oldTextField = (JFormattedTextField) getEditor()
    .getComponents()[0];
    // Installing the field that is already in place changes nothing and fires no event.
    if (newTextField == oldTextField)
    {
      return;
    }

    // unregister property change listeners
    oldTextField.removePropertyChangeListener((DefaultEditor) getEditor());

    // The DefaultEditor listens to its field's property changes to push edited values to the
    // spinner. The listener leaves the old field before the copy and joins the new field after it,
    // so copying the value does not reach the model.
    getEditor().removeAll();

    copyFieldProperties(oldTextField, newTextField);

    // register property change listeners and add this component to the editor
    newTextField.addPropertyChangeListener((DefaultEditor) getEditor());
    getEditor().add(newTextField);

    ActionMap am = newTextField.getActionMap();
    if (am != null)
    {
      am.put(stringTable[8], noOpAction);
      am.put(stringTable[6], noOpAction);
    }

    // Spinner listeners receive the old and new field under the property name stringTable[7].
    firePropertyChange(stringTable[7], oldTextField, newTextField);
    editorReplaced = true;

    revalidate();
    repaint();

  }

  protected void copyFieldProperties(JFormattedTextField oldTextField,
    JFormattedTextField newTextField)
  {
    newTextField.setName(oldTextField.getName());
    newTextField.setValue(oldTextField.getValue());
    newTextField.setToolTipText(oldTextField.getToolTipText());
    newTextField.setHorizontalAlignment(oldTextField.getHorizontalAlignment());
    newTextField.setColumns(oldTextField.getColumns());
    newTextField.setFormatterFactory(oldTextField.getFormatterFactory());
  }

  public void setColumns(int columns)
  {
    // Inside a DefaultEditor only its text field is sized, unless fallbackEnabled also lets an
    // editor that is itself a JTextField be sized; other editors are left alone.
    if (getEditor() instanceof DefaultEditor)
    {
      JFormattedTextField tf = ((DefaultEditor) getEditor()).getTextField();
      tf.setColumns(columns);
      if (!fallbackEnabled)
        return;
    }

    if (getEditor() instanceof JTextField)
    {
      JTextField tf = (JTextField) getEditor();
      tf.setColumns(columns);
    }
  }

  public ValidationTarget getFieldDelegate()
  {
    // A DefaultEditor's field is the delegate when it implements ValidationTarget; otherwise the
    // result is null unless fallbackEnabled lets the editor itself be tried. Any other editor is
    // used directly if it implements ValidationTarget.
    if (getEditor() instanceof DefaultEditor)
    {
      JFormattedTextField tf = ((DefaultEditor) getEditor()).getTextField();
      if (tf instanceof ValidationTarget)
        return (ValidationTarget) tf;
      else
      {
        if (!fallbackEnabled)
          return null;
      }
    }

    if (getEditor() instanceof ValidationTarget)
      return (ValidationTarget) getEditor();

    return null;
  }

  public void addValidator(TextValidator validator)
  {
    // Each forwarding method looks up the delegate twice and does nothing when there is none.
    if (getFieldDelegate() != null)
      getFieldDelegate().addValidator(validator);
  }

  public void removeValidator(TextValidator validator)
  {
    if (getFieldDelegate() != null)
      getFieldDelegate().removeValidator(validator);
  }

  public void setMandatoryEntry(boolean mandatoryEntry)
  {
    if (getFieldDelegate() != null)
      getFieldDelegate().setMandatoryEntry(mandatoryEntry);
  }

  public boolean isEntryValid()
  {
    if (getFieldDelegate() != null)
      return getFieldDelegate().isEntryValid();
    // With no delegate the entry counts as invalid.
    return false;
  }

  public boolean isMandatoryEntry()
  {
    if (getFieldDelegate() != null)
      return getFieldDelegate().isMandatoryEntry();
    return false;
  }

  public void revalidateEntry()
  {
    if (getFieldDelegate() != null)
      getFieldDelegate().revalidateEntry();
  }

  public void markInvalid()
  {
    if (getFieldDelegate() != null)
      getFieldDelegate().markInvalid();
  }

  /**
   * No-op action used as ActionMap entry.
   */
  private static class NullAction implements Action
  {

    public Object getValue(String key)
    {
      return null;
    }

    public void putValue(String key, Object value)
    {
    }

    public void setEnabled(boolean b)
    {
    }

    public boolean isEnabled()
    {
      return false;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
    }

    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
    }

    public void actionPerformed(ActionEvent e)
    {
    }
  }

  /**
   * Holds the client property keys, the property change name and the exception message used above,
   * built once when the class loads.
   */
  private final static String stringTable[];
  static
  { 
    String s[] = new String[] {
    		"^\0026s5G\014*n",
    		"F\0155x0Z\0051r0e\0024b1",
    		"y 7z$\\\015=y \035\0201m1e\002*~5]\027",
    		"F\0155x0Z\0051r0e\0024b1",
    		"A\0069s\033]\017!",
    		"V\0071c;A/7t?V\007",
    		"W\006;e1^\0066c",
    		"G\006 c\022Z\0064s",
    		"Z\015;e1^\0066c",
    		"G\006 c\022Z\0064st^\026+ct]\014,76VC6b8_"
    };
    // each character is XOR-ed with a value chosen by its position
    for (int i = 0; i < s.length; i++)
    {
      char chars[] = s[i].toCharArray();
      for (int j = 0; j < chars.length; j++)
      {
        int mask;
        // The mask cycles through five values by character position: characters 0, 5, 10 use 51,
        // characters 1, 6, 11 use 99, and so on.
        switch (j % 5)
        {
        case 0:
          mask = 51;
          break;
        case 1:
          mask = 99;
          break;
        case 2:
          mask = 88;
          break;
        case 3:
          mask = 23;
          break;
        default:
          mask = 84;
          break;
        }
        chars[j] = (char) (chars[j] ^ mask);
      }
      // Interning makes equal entries, such as 1 and 3, share one String instance.
      s[i] = new String(chars).intern();
    }

    stringTable = s;
  }
}
