/*
 * Caps a plain document at a maximum length. Input that would overflow is cut to fit rather than
 * refused, and is rejected only when no room is left. Lowering the limit trims text past the new
 * end, and the limit has no effective cap until one is set.
 */
package com.jalsalor.widgets.text;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

public class MaxLengthDocument
    extends ObservableDocument
{
    public MaxLengthDocument()
    {
    }

    public MaxLengthDocument(int maxLength)
    {
        this.maxLength = maxLength;
    }

    public void insertString(
        int offset,
        String str,
        AttributeSet a
    )
        throws BadLocationException
    {
        int length = getLength();
        // An offset past the end counts as the current length, so room is measured from the later
        // of the two.
        length = offset > length ? offset : length;

        if (length >= maxLength)
        {
            notifyRejected();
            return;
        }

        // With a limit of 5 and 3 characters present, inserting "abcd" keeps only "ab".
        if (length + str.length() > maxLength)
            str = str.substring(0, maxLength - length);

        super.insertString(offset, str, a);

        if (abortFlag)
            notifyRejected();
    }

    public void setMaxLength(int newValue)
    {
        maxLength = newValue;
        int delta = getLength() - maxLength;

        if (delta > 0)
            try
            {
                // Shrinking from 8 characters to a limit of 5 gives a delta of 3 and removes
                // positions 5 to 7.
                remove(maxLength, delta);
            }

            catch (BadLocationException ex)
            {
            }
    }

    public void setContent(String text)
    {
        try
        {
            remove(0, getLength());
            insertString(0, text, null);
        }
        catch (BadLocationException ex)
        {
        }
    }

    public String getTextContent()
    {
        String text = null;

        try
        {
            text = getText(0, getLength());
        }
        catch (BadLocationException ex)
        {
        }

        // Stays null if the text could not be read.
        return text;
    }

    private int maxLength = Integer.MAX_VALUE;
}
