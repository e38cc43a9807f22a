package com.jalsalor.widgets.text;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.text.BadLocationException;

/**
 * <p>Instances of <code>DoubleListValidator</code> validate text against a list of {@link Double} values.</p>
 * <p>
 * Text will be accepted if it is empty or if the <code>Double</code> instance, parsed from
 * the text, equals() an element in the list of allowed values.
 * </p>
 *
 */
public class DoubleListValidator implements TextValidator {

    private List values;
    private static final String[] strings;

    // Decodes the obfuscated string constants
    static {
        String[] encoded = { "7>W$:\034&\022", "R;Ai1\035&\022(\1776=G+3\027" };
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 5) {
                    case 0:
                        mask = 114;
                        break;
                    case 1:
                        mask = 82;
                        break;
                    case 2:
                        mask = 50;
                        break;
                    case 3:
                        mask = 73;
                        break;
                    default:
                        mask = 95;
                        break;
                }
                chars[i] = (char) (chars[i] ^ mask);
            }
            decoded[n] = new String(chars).intern();
        }
        strings = decoded;
    }

    /** Constructs a <code>DoubleListValidator</code> from the provided list of {@link Double} instances. */
    public DoubleListValidator(List values) {
        checkElementTypes(values);
        this.values = values;
    }

    /** Constructs a <code>DoubleListValidator</code> from the provided array of doubles. */
    public DoubleListValidator(double[] values) {
        this.values = toList(values);
    }

    /** Sets the allowed values collection to the provided values. */
    public void setValues(List values) {
        checkElementTypes(values);
        this.values = values;
    }

    /** Returns the current allowed values collection */
    public List getValues() {
        return values;
    }

    protected void checkElementTypes(List<?> values) {
        if (values != null) {
            Iterator it = values.iterator();
            while (it.hasNext()) {
                Object e = it.next();
                if (!(e instanceof Double)) {
                    throw new IllegalArgumentException(strings[0] + e + strings[1]);
                }
                if(ObservableDocument.abortFlag) {
                    break;
                }
            }
        }
    }

    @Override
    public void validate(DocumentChangeEvent event) throws ValueNotAllowedException {
        String text = "";
        try {
            text = event.getDocument().getText(0, event.getDocument().getLength());
        } catch(BadLocationException exception) {
            throw new ValueNotAllowedException();
        }
        if(text.trim().length() == 0) return; //Empty strings are allowed
        Double number = null;
        try {
            number = Double.valueOf(text);
        } catch(NumberFormatException nfe) {
            throw new ValueNotAllowedException();
        }
        if(!values.contains(number)) {
            throw new ValueNotAllowedException();
        }
    }

    private static List toList(double[] values) {
        List list = new ArrayList();
        for(int i = 0; i < values.length; i++) {
            list.add(new Double(values[i]));
            if(ObservableDocument.abortFlag) {
                break;
            }
        }
        return list;
    }

}
