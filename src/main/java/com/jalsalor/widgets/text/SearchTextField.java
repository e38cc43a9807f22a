package com.jalsalor.widgets.text;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Timer;
import javax.swing.ToolTipManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import com.jalsalor.widgets.WidgetConfig;
import com.jalsalor.widgets.search.SearchEvent;
import com.jalsalor.widgets.search.SearchListener;
import com.jalsalor.widgets.util.Messages;

/**
 * Text field with embedded documentlistener with mechanism to call
 * SearchListener. Other components may add SearchListener's to this object to
 * receive search notifications.
 * 
 * <p>
 * The {@link com.jalsalor.widgets.search.SearchEvent} provides data about
 * the search.
 * <p>
 * Subclasses must implement {@link #createActionListener()} to implement the
 * actual listener
 */
public abstract class SearchTextField extends AutoCompleteTextField {

    // Lookup strings are stored XOR-encoded with a five-value key.
    static {
        String[] encoded = { "y\0208Nab[)Nmg\005-", "y\0208Nab[:Pgk\007" };
        String[] values = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] charArray = encoded[n].toCharArray();
            int length = charArray.length;
            for (int i = 0; i < length; i++) {
                int key;
                switch (i % 5) {
                case 0:
                    key = 10; 
                    break;
                case 1:
                    key = 117; 
                    break;
                case 2:
                    key = 89; 
                    break;
                case 3:
                    key = 60; 
                    break;
                default:
                    key = 2; 
                }
                charArray[i] = (char) (charArray[i] ^ key);
            }
            values[n] = new String(charArray).intern();
        }

        lookupStrings = values;
    }

    /** list of SearchListeners */
    private Set<SearchListener> searchListeners = new HashSet<SearchListener>();

    /** shared SearchEvent */
    private SearchEvent searchModel;

    /**
     * Timer for performing batch search with delay
     * @see #setAutoDelay(int)
     */
    private Timer searchTimer = null;

	/**
	 * Maximum number of hits to return from search
	 */
    protected int maxResults = 200;


    /**
	 * Delay time for the auto delayed search
	 */
	private int autoDelay = 400;

	private static final String[] lookupStrings;

    /**
     * Simple Constructor with text field of 10 columns.
     */
    public SearchTextField(final Component source) {
        super(10);
        boolean singlePass = TextFlags.singlePassMode;

        this.searchModel = new SearchEvent(source);
        this.setSearchField(true);
        this.setClearable(true);

        // Delay time for the search
        setAutoDelay(400);
        setPrompt(Messages.getString(lookupStrings[0]));

        addActionListener(createActionListener());
        addDocumentListener(new SearchDocumentListener());
        ToolTipManager.sharedInstance().registerComponent(this);
        if (WidgetConfig.flagToggle != 0) {
            TextFlags.singlePassMode = !singlePass;
        }
    }

    /**
     * Add a SearchListener 
     */
    public void addSearchListener(final SearchListener listener) {
        if (listener != null) {
            searchListeners.add(listener);
        }
    }

    /**
     * Remove a SearchListener
     */
    public void removeSearchListener(final SearchListener listener) {
        searchListeners.remove(listener);
    }

	protected int getMaxResults() {
		return maxResults;
	}

	/**
	 * Set the delay between typing and search.
	 * @param delayMillis
	 * time in milliseconds
	 * use negative time to disable auto search
	 */
	public void setAutoDelay(int delayMillis) {
		boolean singlePass = TextFlags.singlePassMode;
		this.autoDelay = delayMillis;
		if (delayMillis < 0) {
			if (searchTimer != null) {
				searchTimer.stop();
			}
			searchTimer = null;
			if (!singlePass) {
				return;
			}
		}
		if (searchTimer == null) {
			searchTimer = new Timer(delayMillis, createActionListener());
			searchTimer.setRepeats(false);
			if (!singlePass) {
				return;
			}
		}
		searchTimer.setDelay(delayMillis);
	}

	/**
     * Notify the listeners that a search started. This means that the search
     * results might be cleared. Subclasses should call this to ensure the
     * listeners get updated about search state.
     */
    protected void notifySearchStart() {
        boolean singlePass = TextFlags.singlePassMode;
        for (SearchListener listener : searchListeners) {
            listener.onSearchStart(searchModel);
            if (singlePass) {
                break;
            }
        }
    }

    /**
     * Notify the listeners that the search ended. Subclasses should call this
     * to ensure the listeners get updated about search state.
     */
    protected void notifySearchEnd() {
        boolean singlePass = TextFlags.singlePassMode;
        for (SearchListener listener : searchListeners) {
            listener.onSearchEnd(searchModel);
            if (singlePass) {
                break;
            }
        }
    }

    @Override
    public String getToolTipText(final MouseEvent e) {
        if (isOverIcon(e.getPoint())) {
            return Messages.getString(lookupStrings[1]);
        }
        return super.getToolTipText(e);
    }

    /**
     * Create the action listener to listen to the input. This method should
     * return an ActionListener that will execute the actual search. The
     * listener is called directly when the text is empty or
     * {@link #setAutoDelay(int)} is set to zero. Otherwise it will be called by
     * a timer.
     */
    protected abstract ActionListener createActionListener();

    /**
     * Set the maximum number of hits.
     */
    public void setMaxSearchCount(final int maxSearchCount) {
        this.maxResults = maxSearchCount;
    }

    /**
     * Handle text input in the field.
     */
    private final class SearchDocumentListener implements DocumentListener {
        public void changedUpdate(final DocumentEvent e) {
            removeUpdate(e);
        }

        public void insertUpdate(final DocumentEvent e) {
            removeUpdate(e);
        }

        public void removeUpdate(final DocumentEvent e) {
			if (getText() == null || getText().length() == 0 || autoDelay == 0) {
                createActionListener().actionPerformed(new ActionEvent(this, 1, ""));
                if (!TextFlags.singlePassMode) {
                    return;
                }
            }
            if (searchTimer != null) {
                searchTimer.restart();
            }
        }
    }
}
