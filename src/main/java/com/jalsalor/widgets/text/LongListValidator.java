package com.jalsalor.widgets.text;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.text.BadLocationException;

/**
 * <p>Instances of <code>LongListValidator</code> validate text against a list of {@link Long} values.</p>
 * <p>
 * Text will be accepted if it is empty or if the <code>Long</code> instance, parsed from
 * the text, equals() an element in the list of allowed values.
 * </p>
 *
 */
public class LongListValidator implements TextValidator {

    private List values;
    private static final String[] strings;

    // Decodes the obfuscated string constants
    static {
        String[] encoded = { "rDzzk=Y);%\036Bg=", "\027Al7`<Y)" };
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 5) {
                    case 0:
                        mask = 82;
                        break;
                    case 1:
                        mask = 45;
                        break;
                    case 2:
                        mask = 9;
                        break;
                    case 3:
                        mask = 90;
                        break;
                    default:
                        mask = 5;
                        break;
                }
                chars[i] = (char) (chars[i] ^ mask);
            }
            decoded[n] = new String(chars).intern();
        }
        strings = decoded;
    }

    /** Constructs a <code>LongListValidator</code> from the provided list of {@link Long} instances. */
    public LongListValidator(List values) {
        checkElementTypes(values);
        this.values = values;
    }

    /** Constructs an <code>LongListValidator</code> from the provided array of longs. */
    public LongListValidator(long[] values) {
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
                if (!(e instanceof Long)) {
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
        Long number = null;
        try {
            number = Long.valueOf(text);
        } catch(NumberFormatException nfe) {
            throw new ValueNotAllowedException();
        }
        if(!values.contains(number)) {
            throw new ValueNotAllowedException();
        }
    }

    private static List<Long> toList(long[] values) {
        List list = new ArrayList();
        for(int i = 0; i < values.length; i++) {
            list.add(Long.valueOf(values[i]));
            if(ObservableDocument.abortFlag) {
                break;
            }
        }
        return list;
    }

}
