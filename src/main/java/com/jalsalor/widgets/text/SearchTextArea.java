/*
 * Keeps a mandatory-and-empty flag in a client property current as the text changes. A document
 * listener recomputes the flag on every edit, and the component listens to its own property
 * changes. Replacing the document moves that listener to the new document, and setting the
 * mandatory property recomputes the flag at once. Property names come from lookupStrings, where
 * several entries share an encoded literal, so different indices address the same key. Search
 * support is delegated to a lazily created SearchHandler.
 */
package com.jalsalor.widgets.text;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import com.jalsalor.widgets.search.SearchHandler;

public class SearchTextArea extends JTextArea implements PropertyChangeListener{

	private SearchHandler searchSupport;

	protected DocumentListener documentListener = new DocumentChangeHandler();
    
    /**
     * Identical literals give equal keys: entries 2, 4, 8 and 10 match, as do 1 and 5, and 6 and
     * 7.
     */
    private static final String[] lookupStrings;

    private class DocumentChangeHandler implements DocumentListener {
        /**
         * All three kinds of document change recompute the flag; insert and remove route through
         * here.
         */
        public void changedUpdate(DocumentEvent documentevent) {
            updateMandatoryState();
        }

        public void insertUpdate(DocumentEvent documentevent) {
            changedUpdate(documentevent);
        }

        public void removeUpdate(DocumentEvent documentevent) {
            changedUpdate(documentevent);
        }
    }

    public SearchTextArea()    {
        super();
        initListeners();
    }

    public SearchTextArea(String s) {
        super(s);
        initListeners();
    }

    public SearchTextArea(int rows, int columns) {
        super(rows, columns);
        initListeners();
    }

    public SearchTextArea(String s, int rows, int columns) {
        super(s, rows, columns);
        initListeners();
    }

    public SearchTextArea(Document document) {
        super(document);
        initListeners();
    }

    public SearchTextArea(Document document, String s, int rows,int columns)  {
        super(document, s, rows, columns);
        initListeners();
    }

    protected void initListeners()
    {
        // Called from every constructor after super, so a document already exists; the listener is
        // also published as a client property under entry 9.
        getDocument().addDocumentListener(documentListener);
        putClientProperty(lookupStrings[9], documentListener);
        // Entry 7 equals entry 6, the name propertyChange treats as a document swap; entry 8
        // equals the mandatory key written by setMandatoryEntry.
        addPropertyChangeListener(lookupStrings[7], this);
        addPropertyChangeListener(lookupStrings[8], this);
    }

    public void addTextListener(DocumentListener listener) {
        // Removing and re-adding keeps documentListener registered once and added after the
        // caller's listener.
        getDocument().removeDocumentListener(documentListener);
        getDocument().addDocumentListener(listener);
        getDocument().addDocumentListener(documentListener);
    }

    public void removeTextListener(DocumentListener listener) {
        getDocument().removeDocumentListener(listener);
    }

    protected boolean isEmpty() {
        return getDocument().getLength() == 0;
    }

    public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
        String propName = propertyChangeEvent.getPropertyName();
        if (lookupStrings[6].equals(propName)) {
            Document newDocument = (Document) propertyChangeEvent.getNewValue();
            Document oldDocument = (Document) propertyChangeEvent.getOldValue();
            // The old document is detached and the new one attached so edits keep updating the
            // flag after a swap.
            oldDocument.removeDocumentListener(documentListener);
            newDocument.addDocumentListener(documentListener);
            updateMandatoryState();
            if (!TextFlags.singlePassMode) {
                return;
            }
        }
        if (lookupStrings[4].equals(propName)) {
            Object obj = propertyChangeEvent.getNewValue();
            // Mandatory only when the new value is Boolean.TRUE; null or any other object counts
            // as not mandatory.
            boolean mandatoryAndEmpty = (Boolean.TRUE.equals(obj)) && isEmpty();
            // Entry 5 is the same key that updateMandatoryState writes.
            putClientProperty(lookupStrings[5], mandatoryAndEmpty ? Boolean.TRUE : Boolean.FALSE);
        }
    }

    public void setSearchEnabled(boolean enabled){
    	// The handler is created on the first call and reused by later ones.
    	if(searchSupport == null){
    		searchSupport = new SearchHandler(this);
    	}
    	searchSupport.setEnabled(enabled);
    }

    public void setPrompt(Object s){
        putClientProperty(lookupStrings[3], s);
    }

    public void setMandatoryEntry(boolean v) {
        // putClientProperty fires a property change under this key, which equals entry 8, so
        // propertyChange recomputes the flag immediately.
        putClientProperty(lookupStrings[2], v);
    }

    public boolean isMandatory() {
        // Reads the key setMandatoryEntry writes; only Boolean.TRUE counts, so an unset property
        // gives false.
        return Boolean.TRUE.equals(getClientProperty(lookupStrings[10]));
    }

    public boolean isSearchActive() {
        return Boolean.TRUE.equals(getClientProperty(lookupStrings[0]));
    }

    public void updateMandatoryState() {
        // With mandatory set and length 0 this stores true; typing one character makes isEmpty
        // false and stores false.
        boolean mandatoryAndEmpty = isMandatory() && isEmpty();
        putClientProperty(lookupStrings[1], mandatoryAndEmpty);
    }

    // Lookup strings are stored XOR-encoded with a five-value key.
    static {
        String[] encoded = { "\037<\016I^\004\030\014OT\032<", "\0018\001_\\\0306\035Bx\001)\033B",
                "\0018\001_\\\0306\035B", "\034+\000VM\030", "\0018\001_\\\0306\035B",
                "\0018\001_\\\0306\035Bx\001)\033B", "\0106\014NP\0117\033", "\0106\014NP\0117\033",
                "\0018\001_\\\0306\035B", "\0106\014NP\0117\033wT\037-\012UX\036", "\0018\001_\\\0306\035B" };
        String[] values = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                case 0:
                    key = 108;
                    break;
                case 1:
                    key = 89;
                    break;
                case 2:
                    key = 111;
                    break;
                case 3:
                    key = 59;
                    break;
                default:
                    key = 61;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            values[n] = new String(chars).intern();
        }
        lookupStrings = values;
    }
}
