/*
 * Holds text that must parse as a whole number between a lower and an upper bound, checking every
 * insertion against the text it would produce. The bounds and a cached digit count are set by the
 * constructors and setters, and each setter tells listeners of the change through the shared
 * change support. insertString runs the checks cheapest first: the sign, full-width characters,
 * parsing, then digit width, then the bounds.
 */
package com.jalsalor.widgets.text;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * A document that accepts only whole numbers within a range.
 */

public class LongRangeDocument
    extends ObservableDocument
{

    public LongRangeDocument(long low, long high)
    {
        // Full-width characters are accepted unless the three-argument constructor turns them off.
        this(low, high, true);
    }

    public LongRangeDocument(long low, long high, boolean allowFullWidth)
    {
        this.allowFullWidth = allowFullWidth;
        maxValue = high;
        minValue = low;
        // For example low -50 and high 999 give a width of 3.
        digitWidth = countDigits(maxValue, minValue);
    }

    public void setMaxValue(long newMax)
    {
        long oldMax = maxValue;
        maxValue = newMax;
        // The cached width must be recomputed whenever a bound changes, or insertString would
        // compare against the old range.
        digitWidth = countDigits(maxValue, minValue);
        changeSupport.firePropertyChange(
            messageTable[0],
            Long.valueOf(oldMax),
            Long.valueOf(maxValue));
    }

    public void setMinValue(long newMin)
    {
        long oldMin = minValue;
        minValue = newMin;
        digitWidth = countDigits(maxValue, minValue);
        changeSupport.firePropertyChange(
            messageTable[2],
            Long.valueOf(oldMin),
            Long.valueOf(minValue));
    }

    public void setNumber(long n)
    {
        try
        {
            remove(0, getLength());
            // The value goes through insertString, so a number outside the range is rejected and
            // leaves the document empty.
            insertString(0, String.valueOf(n), null);
        }
        catch (BadLocationException ex)
        {
            // something went wrong...
        }
    }

    public long getNumber()
        throws	NumberFormatException
    {
        try
        {
            // Empty text or a lone minus sign does not parse, so this throws
            // NumberFormatException.
            return Long.parseLong(getText(0, getLength()));
        }
        catch (BadLocationException ex)
        {
            throw new NumberFormatException(messageTable[1]);
        }
    }



    /**
     * Digits counts are used to compare the length of the input string
     * to the length of the intended range.  This is a fast fail mechanism.
     */

    protected int countDigits(long max, long min)
    {
        // The wider of the two bounds decides: max 999 and min -50 give "999", so 3.
        return String.valueOf(
            Math.max(
                Math.abs(max),
                Math.abs(min)
            )
        ).length();
    }


    public void insertString(
        int offset,
        String insertString,
        AttributeSet a
    )
        throws BadLocationException
    {
        // Builds the text the insertion would produce, so the checks judge the whole result and
        // not just the typed piece.
        String testString
            = new StringBuffer(
                getText(0, getLength())
            ).insert(
                offset, insertString
            ).toString();

        // A lone minus sign is the first step of typing a negative number and cannot parse yet, so
        // it skips to the check below.
        if (!testString.equals(minusSign))
        {
            if (testString.startsWith(minusSign) &&
                minValue >= 0L)
            {
                notifyRejected();
                return;
            }

            // Long.parseLong reads other Unicode digits through Character.digit, so without this
            // test full-width digits would be accepted.
            if (!allowFullWidth &&
                containsFullWidth(testString))
            {
                notifyRejected();
                return;
            }

            long check;

            try
            {
                check = Long.parseLong(testString);
            }

            catch (NumberFormatException ex)
            {
                notifyRejected();
                return;
            }

            if (check < 0)
            {
                // Drops the leading sign so only digits count toward the width: "-60" is measured
                // as "60".
                testString = testString.substring(1);
            }


            // Initial test on digit width, if the
            // length of input string is too long
            if (testString.length() > digitWidth)
            {
                // With the range -50 to 999, "1000" or "-1234" fails here before any bound is
                // compared.
                notifyRejected();
                return;
            }

            else if (maxValue >= 0 &&
                     check > maxValue)
            {
                notifyRejected();
                return;
            }

            else if (maxValue < 0 &&
                     check >= 0)
            {
                notifyRejected();
                return;
            }

            else if (minValue > 0 &&
                     check <= 0)
            {
                notifyRejected();
                return;
            }

            else if (minValue <= 0 &&
                     check < minValue)
            {
                // With the range -50 to 999, "-60" passes the width test but is rejected here
                // because -60 is below -50.
                notifyRejected();
                return;
            }

            if (!abortFlag)
            {
                super.insertString(offset, insertString, a);
                return;
            }
        }

        // A lone minus sign is only accepted when negative numbers are allowed
        if (minValue >= 0)
        {
            notifyRejected();
            return;
        }

        super.insertString(offset, insertString, a);
    }


    /*
     * Returns true if any character lies in the 0xff00 block
     * (full-width forms).
     */

    private boolean containsFullWidth(String s)
    {
        char[] charArray = s.toCharArray();

        for (char realChar: charArray)
        {
            // Masking with 0xff00 matches every character from U+FF00 to U+FFFF, for example the
            // full-width digit U+FF11.
            if ((realChar & 0xff00) == 0xff00)
                return true;

            if (abortFlag)
                break;
        }

        return false;
    }

    // When false, input containing full-width characters is rejected
    protected boolean
        allowFullWidth;

    /**
     * Number of digits in the wider bound, kept in step with minValue and maxValue.
     */
    protected int
        digitWidth;

    protected long
        minValue;

    protected long
        maxValue;

    /**
     * Index 0 and index 2 name the maximum and minimum property changes, and index 1 is the
     * message of the exception thrown by getNumber.
     */
    private static final String[] messageTable;

    static
    {
        String[] outputTable = new String[3];

        outputTable[0] = decode("B_k3WCKv");
        outputTable[2] = decode("BW}3WCKv");
        outputTable[1] = decode("aQgEW\017I{\012ZJ\036}\020[M[a");

        messageTable = outputTable;
    }

    // the constants are stored XOR-masked
    private static String decode(String table)
    {
        final int[] mask = {47, 62, 19, 101, 54};
        char[] chars = table.toCharArray();

        for (int i = 0; i < chars.length; i++)
            chars[i] = (char) (chars[i] ^ mask[i % mask.length]);

        return new String(chars).intern();
    }
}
