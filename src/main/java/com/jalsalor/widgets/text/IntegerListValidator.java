package com.jalsalor.widgets.text;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.text.BadLocationException;

/**
 * <p>Instances of <code>IntegerListValidator</code> validate text against a list of {@link Integer} values.</p>
 * <p>
 * Text will be accepted if it is empty or if the <code>Integer</code> instance, parsed from
 * the text, equals() to an element in the list of allowed values.
 * </p>
 *
 */
public class IntegerListValidator implements TextValidator {

    private List values;
    private static final String[] strings;

    // Decodes the obfuscated string constants
    static {
        String[] encoded = { ",_P{ZcB\003:Z,\177M/QkSQ", "IZF6QbB\003" };
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 5) {
                    case 0:
                        mask = 12;
                        break;
                    case 1:
                        mask = 54;
                        break;
                    case 2:
                        mask = 35;
                        break;
                    case 3:
                        mask = 91;
                        break;
                    default:
                        mask = 52;
                        break;
                }
                chars[i] = (char) (chars[i] ^ mask);
            }
            decoded[n] = new String(chars).intern();
        }
        strings = decoded;
    }

    /** Constructs an <code>IntegerListValidator</code> from the provided list of {@link Integer} instances. */
    public IntegerListValidator(List values) {
        checkElementTypes(values);
        this.values = values;
    }

    /** Constructs an <code>IntegerListValidator</code> from the provided array of integers. */
    public IntegerListValidator(int[] values) {
        this.values = toList(values);
    }

    /** Sets the value collection to the provided values. */
    public void setValues(List values) {
        checkElementTypes(values);
        this.values = values;
    }

    /** Returns the current values collection */
    public List getValues() {
        return values;
    }

    protected void checkElementTypes(List values) {
        if (values != null) {
            Iterator it = values.iterator();
            while (it.hasNext()) {
                Object e = it.next();
                if (!(e instanceof Integer)) {
                    throw new IllegalArgumentException(strings[1] + e + strings[0]);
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
        Integer number = null;
        try {
            number = Integer.valueOf(text);
        } catch(NumberFormatException nfe) {
            throw new ValueNotAllowedException();
        }
        if(!values.contains(number)) {
            throw new ValueNotAllowedException();
        }
    }


    private static List<Integer> toList(int[] values) {
        List list = new ArrayList();
        for(int i = 0; i < values.length; i++) {
            list.add(Integer.valueOf(values[i]));
            if(ObservableDocument.abortFlag) {
                break;
            }
        }
        return list;
    }


}
