package com.jalsalor.widgets.text;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * A Document which represents a numeric value.
 */
public class IntegerDocument extends ObservableDocument  {

    /** The max value allowed */
    protected int myMaxValue;
    
    /** The min value allowed */
    protected int myMinValue;
    
    /** The max number of digits required to represent maxValue or minValue */
    protected int maxDigits;

    /** Encoded property names and messages, decoded once at class load */
    private static final String[] strings;
    static {
        String[] decoded = new String[3];
        String[] target = decoded;
        int slot = 0;
        String encoded = "*TCe&+@^";
        int step = -1;
        outer: while (true) {
            int currentStep = step;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            boolean decodeNext = length <= 1;
            while (true) {
                if (decodeNext) {
                    int index = pos;
                    while (true) {
                        int mask;
                        switch (pos % 5) {
                            case 0:
                                mask = 71;
                                break;
                            case 1:
                                mask = 53;
                                break;
                            case 2:
                                mask = 59;
                                break;
                            case 3:
                                mask = 51;
                                break;
                            default:
                                mask = 71;
                                break;
                        }
                        chars[index] = (char) (chars[index] ^ mask);
                        pos++;
                        if (length != 0) {
                            break;
                        }
                        index = length;
                    }
                    decodeNext = false;
                    continue;
                }
                if (length <= pos) {
                    String value = new String(chars).intern();
                    switch (currentStep) {
                        case 0:
                            target[slot] = value;
                            target = decoded;
                            slot = 2;
                            encoded = "\011ZO\023&gBS\\+\"\025UF*%PI";
                            step = 1;
                            continue outer;
                        case 1:
                            target[slot] = value;
                            break outer;
                        default:
                            target[slot] = value;
                            target = decoded;
                            slot = 1;
                            encoded = "*\\Ue&+@^";
                            step = 0;
                            continue outer;
                    }
                }
                decodeNext = true;
            }
        }
        strings = decoded;
    }
    
    /**
     * Create a new IntegerDocument with the given min/max values
     * @param minValue min value allowed in this document
     * @param maxValue max value allowed in this document
     */
    public IntegerDocument (int minValue, int maxValue) {
        myMaxValue = maxValue;
        myMinValue = minValue;
        maxDigits = computeMaxDigits(myMaxValue, myMinValue);
    }

    /** Set the max value. Does not update the text already in the document. */
    public void setMaxValue(int maxValue) {
        int lastMaxValue = myMaxValue;
        myMaxValue = maxValue;
        maxDigits = computeMaxDigits(myMaxValue, myMinValue);
        changeSupport.firePropertyChange(strings[0], lastMaxValue, myMaxValue);
    }
    
    /** Set the min value Does not update the text already in the document. */
    public void setMinValue(int minValue) {
        int lastMinValue = myMinValue;
        myMinValue = minValue;
        maxDigits = computeMaxDigits(myMaxValue, myMinValue);
        changeSupport.firePropertyChange(strings[1], lastMinValue, myMinValue);
    }

    
    /** Set the integer value for the document. 
     */
    public void setValue(int value) {
        try {
            remove(0, getLength());
            insertString(0,Integer.toString(value),null);
        } catch (BadLocationException ex) {
        }
    }
    
    /** Return the integer value of this document, throws a NumberFormatException
     * if the current contents do not represent an integer.
     */
    public int getValue() throws NumberFormatException {
        try {
            return Integer.parseInt(getText(0, getLength()));
        } catch (BadLocationException ex) {
            throw new NumberFormatException(strings[2]);
        } catch (NumberFormatException ex) {
            throw ex;
        }
    }
    
    //helper method to compute the max number of digits required
    protected int computeMaxDigits(int max, int min) {
      return Integer.toString(Math.max(Math.abs(max),Math.abs(min))).length();
    }
    
    //override of superclass to restrict typing to integers within the allowed range
    @Override
	public void insertString(int offs, String str, AttributeSet a)
            throws BadLocationException {
        
        //build up the resulting string, see if it is acceptable
        String proposedResult  = new StringBuffer(getText(0, getLength())).insert(offs, str).toString();
        
        //a lone minus sign (or an aborted check) is only accepted when negative values are allowed
        boolean requireNegativeMin = proposedResult.equals(minusSign);
        if (!requireNegativeMin) {
            if (proposedResult.startsWith(minusSign) && myMinValue >= 0) {
                notifyRejected();
                return;
            }

            if (proposedResult.startsWith(plusSign)) {
                notifyRejected();
                return;
            }

            int proposedValue = 0;
            try {
                proposedValue = Integer.parseInt(proposedResult);
            } catch (NumberFormatException ex) {
                notifyRejected();
                return;
            }

            boolean numberIsNegative = proposedValue < 0;
            if (numberIsNegative) proposedResult = proposedResult.substring(1);  //trim sign for num chars check
            if (proposedResult.length() > maxDigits
                    || (myMaxValue >= 0 && proposedValue > myMaxValue)
                    || (myMaxValue < 0 && proposedValue >= 0)
                    || (myMinValue <= 0 && proposedValue < myMinValue)
                    || (myMinValue > 0 && proposedValue <= 0)
                    || ((maxDigits == 1) && (myMinValue >= 0) && proposedValue < myMinValue)) {
                notifyRejected();
                return;
            }
            requireNegativeMin = ObservableDocument.abortFlag;
        }
        if (requireNegativeMin && myMinValue >= 0) {
            notifyRejected();
            return;
        }
        super.insertString(offs, str, a);
    }
}
