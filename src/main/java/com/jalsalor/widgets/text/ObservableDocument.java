package com.jalsalor.widgets.text;

import java.beans.PropertyChangeListener;

import javax.swing.event.SwingPropertyChangeSupport;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class ObservableDocument
    extends PlainDocument
{
    /**
     * This Object manages all PropertyChangeListeners that are connected to
     * this <code>ObservableDocument</code>.
     */
    SwingPropertyChangeSupport changeSupport = new SwingPropertyChangeSupport(this);

    /**
     * Returns <code>true</code> if the text is empty or contains only whitespace.
     */
    public boolean isEmpty()
    {
        try
        {
            String text = getText(0, getLength());
            return (
                text == null
                || text.trim().length() == 0
            );
        }
        catch (BadLocationException ex)
        {
            return true;
        }
    }

    /**
     * Removes all text in the <code>ObservableDocument</code>.
     */
    public void clearText()
    {
        try
        {
            remove(0, getLength());
        }
        catch (BadLocationException ex)
        {
        }
    }

    public PropertyChangeListener[] getChangeListeners()
    {
        return changeSupport.getPropertyChangeListeners();
    }

    public void addChangeListener(PropertyChangeListener listener)
    {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removeChangeListener(PropertyChangeListener listener)
    {
        changeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Replaces the contents of this document with String <code>text</code>.
     * This is a convenience method to avoid calling both clear() and insert()
     * with a try / catch block each time.
     */
    public final void replaceText(String text)
    {
        try
        {
            super.remove(0, getLength());
            super.insertString(0, text, null);
        }
        catch (BadLocationException ex)
        {
            // ignored
        }
    }



    /**
     * Called whenever the document rejects input.
     * Notifies the registered <code>DocumentChangeObserver</code> listeners.
     */
    protected void notifyRejected()
    {
        Object[] listeners = listenerList.getListenerList();

        for (int i = listeners.length - 2; i >= 0; i -= 2)
        {
            if (listeners[i + 1] instanceof DocumentChangeObserver)
                ((DocumentChangeObserver) listeners[i + 1]).onChange();

            if (abortFlag)
                return;
        }
    }

    // class constants
    public static boolean abortFlag = false;
    protected static final String loadedText;
    protected static final String plusSign = "+";
    protected static final String minusSign = "-";

    static
    {
        // the constant is stored XOR-masked
        final int[] mask = {56, 96, 74, 109, 1};
        char[] chars = "L\0052\031".toCharArray();

        for (int i = 0; i < chars.length; i++)
            chars[i] = (char) (chars[i] ^ mask[i % mask.length]);

        loadedText = new String(chars).intern();
    }
}
