package com.jalsalor.widgets.text;

import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Formatted document element, used to display a number with a given
 * maximum number of decimal digits. The maximum number of integer digits is
 * derived from the minimum and maximum value.
 */
public class DecimalDocument extends ObservableDocument {

    protected int integerDigits;
    protected int fractionDigits;
    protected double myMaxValue;
    protected double myMinValue;

    /**
     * @param digits configured number of digits to show after comma
     * @param minValue configures minimum value of number, hereby configures maximum
     *        number of integer digits
     * @param maxValue configures maximum value of number, hereby configures maximum
     *        number of integer digits
     */
    public DecimalDocument(int digits, double minValue, double maxValue) {
        super();
        this.myMaxValue = maxValue;
        this.myMinValue = minValue;
        integerDigits = countIntegerDigits(myMinValue, myMaxValue);
        fractionDigits = digits;
    }
    
    public DecimalDocument(int digits, float minValue, float maxValue) {
        this(digits, Double.parseDouble(String.valueOf(minValue)), Double.parseDouble(String.valueOf(maxValue)));
    }

    protected int countIntegerDigits(double minValue, double maxValue) {
        return String.valueOf(
                Math.max(Math.abs((int) minValue), Math.abs((int) maxValue)))
                .length();
    }

    public final void setFractionDigits(int fractionDigits) {
        this.fractionDigits = fractionDigits;
    }

    /**
     * To modify maximum value of number, min. value stays unchanged
     *
     * @param maxValue maximum value of number, hereby configures maximum number of
     *        integer digits
     */
    public void setMaxValue(double maxValue) {
        double oldMaxValue = this.myMaxValue;
        this.myMaxValue = maxValue;
        integerDigits = countIntegerDigits(myMinValue, myMaxValue);
        changeSupport.firePropertyChange(strings[4], new Double(oldMaxValue),
                new Double(this.myMaxValue));
    }

    /**
     * To modify minimum value of number, max. value stays unchanged
     *
     * @param minValue minimum value of number, hereby configures maximum number of
     *        integer digits
     */
    public void setMinValue(double minValue) {
        double oldMinValue = this.myMinValue;
        this.myMinValue = minValue;
        integerDigits = countIntegerDigits(myMinValue, myMaxValue);
        changeSupport.firePropertyChange(strings[1], new Double(oldMinValue),
                new Double(this.myMinValue));
    }

    public void setMaxValue(float maxValue) {
        setMaxValue(Double.parseDouble(String.valueOf(maxValue)));
    }

    /**
     * To modify minimum value of number, max. value stays unchanged
     *
     * @param minValue minimum value of number, hereby configures maximum number of
     *        integer digits
     */
    public void setMinValue(float minValue) {
        setMinValue(Double.parseDouble(String.valueOf(minValue)));
    }

    /**
     * Replaces the shown text with the given value, scaled to the configured
     * number of fraction digits
     *
     * @param value in BigDecimal format
     */
    public void setValue(BigDecimal value) {
        try {
            remove(0, getLength());
            insertString(
                    0,
                    value.setScale(fractionDigits, RoundingMode.HALF_UP).toPlainString(),
                    null);
        } catch (BadLocationException ex) {
        }
    }

    /**
     * Replaces the shown text with the given value, rounded where it has more
     * than the configured number of fraction digits
     *
     * @param value in double format
     */
    public void setValue(double value) {
        try {
            remove(0, getLength());
            insertString(0,
                                   BigDecimal.valueOf(value).setScale(Math.min(fractionDigits, BigDecimal.valueOf(value).scale()), RoundingMode.HALF_UP).toPlainString(),
                                   null);
        } catch (BadLocationException ex) {
        }
    }

    public void setValue(float value) {
        setValue(Double.parseDouble(String.valueOf(value)));
    }

    /**
     * Getter for current double value
     *
     * @return double value currently shown on display
     */
    public double getValue() {
        try {
            return Double.parseDouble(getText(0, getLength()));
        } catch (BadLocationException ex) {
            throw new NumberFormatException(strings[0]);
        } catch (NumberFormatException ne) {
            throw ne;
        }
    }

    /**
     * Inserts the text only if the resulting content is still a valid number
     * within the configured limits; otherwise the rejection is notified.
     */
    @Override
    public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
        boolean abort = abortFlag;
        StringBuffer s = new StringBuffer(getText(0, getLength()));
        String compilingStr = trimFractionDigits(str);
        compilingStr = compilingStr.replaceAll(strings[3], "");
        s.insert(offset, compilingStr);
        String next = s.toString();
        if (fractionDigits <= 0 && next.contains(".")) {
            notifyRejected();
        } else if (next.equals(minusSign)) {
            if (myMinValue >= 0.0) {
                notifyRejected();
            } else {
                super.insertString(offset, compilingStr, a);
            }
        } else if (next.startsWith(minusSign) && myMinValue >= 0.0) {
            notifyRejected();
        } else if (compilingStr.endsWith("d")
                || compilingStr.endsWith("D")
                || compilingStr.endsWith("f")
                || compilingStr.endsWith("F")) {
            notifyRejected();
        } else {
            double value;
            try {
                value = Double.parseDouble(next);
            } catch (Exception e) {
                notifyRejected();
                return;
            }
            String[] digits = next.split(strings[2]);

            if (!(digits.length > 0 && digits[0] != null && digits[0].length() != 0)) {
                notifyRejected();
            } else {
                try {
                    Long.parseLong(digits[0]);
                } catch (Exception e) {
                    notifyRejected();
                    return;
                }

                // drop the leading character of the integer part before counting digits
                boolean stripLeading = value > 0.0;
                if (value <= 0.0) {
                    if (digits.length > 0 && digits[0] != null
                            && (digits[0].startsWith(minusSign) || digits[0].startsWith(plusSign))) {
                        digits[0] = digits[0].substring(1);
                        if (digits[0] != null && digits[0].length() == 0) {
                            digits[0] = "0";
                            stripLeading = abort;
                        }
                    }
                }
                if (stripLeading) {
                    if (digits.length > 0 && digits[0] != null && digits[0].startsWith(plusSign)) {
                        digits[0] = digits[0].substring(1);
                        if (digits[0] != null && digits[0].length() == 0) {
                            digits[0] = "0";
                        }
                    }
                }

                // check digit counts and value range
                if (digits[0].length() > integerDigits
                        || (digits.length > 1 && digits[1].length() > fractionDigits)
                        || (myMaxValue >= 0.0 && value > myMaxValue)
                        || (myMaxValue < 0.0 && value > 0.0)
                        || (myMinValue <= 0.0 && value < myMinValue)
                        || (myMinValue > 0.0 && value < 0.0)
                        || (Long.valueOf(digits[0]) < (long) myMinValue && str.contains("."))) {
                    notifyRejected();
                } else if (abort && myMinValue >= 0.0) {
                    notifyRejected();
                } else {
                    super.insertString(offset, compilingStr, a);
                }
            }
        }
    }

    protected String trimFractionDigits(String trimmed){
        if(trimmed!=null){
            String[] parts = trimmed.split(strings[5]);
            if((parts.length <=1)
                || (parts[1].length()<=fractionDigits))
                return trimmed;
            if(trimmed.endsWith("0"))
                return trimFractionDigits(trimmed.substring(0, trimmed.length() - 1));
            else
                return trimmed;
        }else
            return trimmed;
    }

    private static final String[] strings;
    static{
        String[] tempString = new String[6];
        int buffer = -1; String pomString =":(D{}T#U8u\031&\\{r\001*R>n"; int counter = 0;
        while(true) {
           char[] chars = pomString.toCharArray();
            int index = 0;
            do {
                chars[index] = (char) (chars[index] ^ (index % 5 == 0 ? 116
                            : index % 5 == 1 ? 71
                            : index % 5 == 2 ? 48
                            : index % 5 == 3 ? 91
                            : 28));
                index++;
            } while (index < chars.length);
            pomString =new String(chars).intern();
            switch (buffer)
            { case 0: tempString[1]=pomString; pomString="(i";break; case 1: tempString[2]=pomString; pomString="(4"; break; case 2: tempString[3]=pomString; pomString="\031&H\015}\0302U"; break; case 3: tempString[4]=pomString; pomString="(i"; break; case 4: tempString[5]=pomString;
                counter = 1;break; default: tempString[0]=pomString; pomString="\031.^\015}\0302U"; } if(counter==1) break; else buffer++;
       }
        strings = tempString;
    }

}
