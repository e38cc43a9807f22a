/*
 * A length-limited text document that filters each insertion before passing it on to
 * MaxLengthDocument. insertString first deletes matches of a text taken from a system property,
 * which is read once when the class loads, and then deletes newlines. It then checks the
 * characters with isAllowedChar and rejects the insertion through notifyRejected on a failure.
 * Whether '<', '>' and '&' are accepted depends on the markup flag given to the constructor.
 */
package com.jalsalor.widgets.text;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

public class SanitizingDocument extends MaxLengthDocument {
    private static final long serialVersionUID = 1L;
    
    /** Text removed from inserted strings, read from a system property */
    private static String strippedText;
    static {
        // The property name is rebuilt by XORing each character with a mask chosen by its position
        // mod 5; if the property is unset, strippedText stays null and nothing is stripped.
        char[] chars = "wWIm\177qYW0jxNQ0miDLnN|BQ{ls".toCharArray();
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
                            mask = 29;
                            break;
                        case 1:
                            mask = 54;
                            break;
                        case 2:
                            mask = 37;
                            break;
                        case 3:
                            mask = 30;
                            break;
                        default:
                            mask = 30;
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
                String propertyName = new String(chars).intern();
                strippedText = System.getProperty(propertyName);
                break;
            }
            decodeNext = true;
        }
    }

    /**
     * When false, isAllowedChar also refuses '&', '<' and '>'; the one-argument constructor leaves
     * it false.
     */
    private boolean markupAllowed = false;

    public SanitizingDocument(int maxChars, boolean markupFlag) {
    	super(maxChars);
    	markupAllowed = markupFlag;
    }
    
    public SanitizingDocument(int maxChars) {
    	super(maxChars);
    }

    @Override
	public void insertString(int offs, String str, AttributeSet a)
            throws BadLocationException {
    	
        boolean abort = ObservableDocument.abortFlag;
        String inStr;
    	inStr = str;

    	// The indexOf test matches the property value literally, while replaceAll reads it as a
    	// regular expression.
    	if (strippedText != null && inStr.indexOf(strippedText) >= 0) {
    		inStr = inStr.replaceAll(strippedText, "");
    	}
    	
    	// Newlines are dropped rather than rejected, so pasted multi-line text becomes one line; a
    	// carriage return (0x0d) is not removed and then fails isAllowedChar.
    	if (inStr.indexOf('\n') >= 0) {
    		inStr = inStr.replaceAll("\n", "");
    	}
    	
    	// One refused character rejects the whole insertion, so nothing is partly inserted.
    	for (int i = 0; i < inStr.length(); i++) {
    		if (!isAllowedChar(inStr.charAt(i))) {
    			notifyRejected();
    			return;
    		}
    		if (abort) {
    			break;
    		}
    	}
    	// The cleaned string, not the caller's, is what the superclass receives and counts.
    	super.insertString(offs, inStr, a);
    }
    
    /** Returns true if the character is allowed in the document */
    public boolean isAllowedChar(char c) {
        // Accepts 0x20 through 0x7e: 'A' (0x41) passes, while tab (0x09) and 'é' (0xe9) fail.
        if (markupAllowed) {
            //allowing printable ASCII (letters, digits, punctuation and spaces), including <>&
            if (c >= 0x20 && c <= 0x7e)
                return true;
            else 
                return false;
            
        } else {
            //allowing printable ASCII (letters, digits, punctuation and spaces), excluding <>&
            if (c >= 0x20 && c <= 0x7e
                    && c != 0x26
                    && c != 0x3c
                    && c != 0x3e)
        
                return true;
            else 
                return false;
            
        }
    }
}
