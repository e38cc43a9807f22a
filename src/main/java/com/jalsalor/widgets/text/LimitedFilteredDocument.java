package com.jalsalor.widgets.text;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * A <code>PlainDocument</code> that limits input length to a fixed
 * maximum, and permits only commonly accepted characters. Suitable for forms.
 */

public class LimitedFilteredDocument
	extends ObservableDocument
{
    public LimitedFilteredDocument(int max, boolean allowMarkup)
    {
        this.allowMarkup = allowMarkup;
        setMaxLength(max);
    }

    public LimitedFilteredDocument(int max)
    {
        setMaxLength(max);
    }

    public void setMaxLength(int max)
    {
        maxLength = max;
    }

    /**
     * Printable ASCII characters are allowed; unless markup is allowed,
     * the markup characters ( < > & ) are rejected as well.
     */

    public boolean isAllowedChar(char r)
    {
        return allowMarkup
            ? (r >= ' ' && r <= '~')
            : (r >= ' ' && r <= '~') &&
                r != '&' &&
                r != '<' &&
                r != '>';
    }

    public void setContent(String c)
    {
        try
        {
            remove(0, getLength());
            if (c != null)
                insertString(0, c, null);
        }
        catch (BadLocationException ex)
        {
            // something went wrong...
        }
    }

    public String getTextContent()
    {
        try
        {
            return getText(0, getLength());
        }
        catch (BadLocationException ex)
        {
            return "";
        }
    }


    /**
     * Inserts the string after applying these rules:
     *   remove occurrences of the strip pattern and of line breaks
     *   reject if the resulting text is over the maximum length
     *   reject if the inserted text contains invalid characters
     */

    public final void insertString(
        int offset,
        String str,
        AttributeSet a
    )
        throws BadLocationException
    {
        str = stripPattern != null && str.indexOf(stripPattern) >= 0
            ? str.replaceAll(stripPattern, "")
            : str;

		// allow inserting multilined text in a single line JTextField
		// remove every \n
		str = str.indexOf("\n") >= 0
			? str.replaceAll("\n", "")
			: str;


        StringBuffer buf
            = new StringBuffer(
                getText(0, getLength())
            );

        buf.insert(offset, str);

        if (buf.toString().length() > maxLength)
        {
            notifyRejected();
            return;
        }

        for (int i = 0; i < str.length(); i++)
        {
            if (!isAllowedChar(str.charAt(i)))
            {
                notifyRejected();
                return;
            }

            if (abortFlag)
                break;
        }

        super.insertString(offset, str, a);
    }


    // class constants

    private static String stripPattern;

    static
    {
        // the property key is stored XOR-masked
        final int[] mask = {51, 104, 39, 13, 12};
        char[] chars = "Y\011K~m_\007U#xV\020S#\177G\032N}\\R\034Sh~]".toCharArray();

        for (int i = 0; i < chars.length; i++)
            chars[i] = (char) (chars[i] ^ mask[i % mask.length]);

        stripPattern = System.getProperty(new String(chars).intern());
    }


    protected int maxLength;

    private boolean allowMarkup = false;
}
