/*
 * Supplies a JOptionPane delegate built on BasicOptionPaneUI that lays out the message, the
 * buttons and the side icon with its own panels, colours and borders. installDefaults reads two
 * colours from UIManager, and createMessageArea and createButtonArea later paint them onto their
 * panels, so those areas only get their colours after installDefaults has run. getButtons returns
 * the pane's options, or stock descriptors chosen by option type. addButtonComponents turns each
 * entry into a component and places it through addButtonToContainer, which chooses a layout
 * constraint from the button's client properties. Every UIManager key, client-property key and
 * layout constraint here is looked up in a string table that the static initializer fills when the
 * class loads.
 */
package com.jalsalor.laf;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicOptionPaneUI;

import com.jalsalor.widgets.layout.AlignedRowLayout;

public class CustomOptionPaneUI extends BasicOptionPaneUI
{
	// attributes
	private Color messageBackground;
	/**
	 * Both colours are read in installDefaults and cleared in uninstallDefaults, and stay null
	 * until the first install. The message area is painted with buttonBackground and the button
	 * area with messageBackground.
	 */
	private Color buttonBackground;
	
    /**
     * Empty dimension.
     */
    protected static final Dimension zeroDimension = new Dimension(0, 0);
    
    /**
     * Creates an instance of CustomOptionPaneUI.
     */
    public static ComponentUI createUI(JComponent x) {
        
        // Each call makes a new delegate, because every delegate keeps its own colour fields.
        return new CustomOptionPaneUI();
    }
    
    /**
     * Installs the defaults into the JOptionPane.
     */
    @Override
    public void installDefaults() {
    	// Both colours are read once at install time, so a later change to the UIManager values
    	// only shows after the defaults are installed again.
    	super.installDefaults();
    	buttonBackground = UIManager.getColor(strings[25]);
    	messageBackground = UIManager.getColor(strings[26]);
    }
    
    /**
     * Uninstalls the defaults from the JOptionPane.
     */
    @Override
    public void uninstallDefaults() {
    	super.uninstallDefaults();
    	// Clearing the fields means the next install reads fresh values. Panels created before
    	// that would get a null background.
    	this.buttonBackground = null;
    	this.messageBackground = null;
    }
    
    /** Creates the container housing the message portion of the
     * JOptionPane. When the message is an array whose first entry
     * is a String, that first entry is left out.
     */
    @Override
    protected Container createMessageArea() {
        // The outer panel holds the message column under a table-keyed BorderLayout region. The
        // border set just below is replaced near the end of this method.
        JPanel cpane = new JPanel();
        {
        	cpane.setBorder(UIManager.getBorder(strings[35]));
        }
        cpane.setLayout(new BorderLayout());
        
        JPanel messageAreaPanel = new JPanel();
        JPanel messagePanel = new JPanel();
        messagePanel.setLayout(new BorderLayout());
        // The GridBag panel holding the message rows is nested inside a BorderLayout panel, at a
        // region whose name comes from the string table.
        messagePanel.add(messageAreaPanel, strings[36]);
        
        messageAreaPanel.setLayout(new GridBagLayout());
        GridBagConstraints cons = new GridBagConstraints();
        // The first message piece starts at row 0, column 0, spans the remaining columns, is
        // anchored at the leading edge and has a 4 pixel left inset.
        cons.gridy = 0;
        cons.gridx = 0;
        cons.gridwidth = GridBagConstraints.REMAINDER;
        cons.gridheight = 1;
        cons.anchor = GridBagConstraints.LINE_START;
        cons.insets = new Insets(0, 4, 0, 0);
        
        Object msg = getMessage();
        // A leading String is stripped from an array message: {"Title", field, check} becomes
        // {field, check}. An array of one entry, or one whose first entry is not a String, is
        // passed on unchanged, and so is any message that is not an array.
        if ( msg != null && msg instanceof Object[]) {
        	Object[] msgs = (Object[]) msg;
        	if ( msgs.length > 1 && msgs[0] instanceof String) {
        		Object[] tmp = new Object[ msgs.length - 1];
        		System.arraycopy(msgs, 1, tmp, 0, tmp.length);
        		msg = tmp;
        	}
        }
        
        // The false flag tells the superclass the message came from the caller rather than being
        // built internally. getMaxCharactersPerLineCount sets where long strings are broken into
        // lines.
        addMessageComponents(messageAreaPanel, cons, msg,
			     getMaxCharactersPerLineCount(), false);
        
        cpane.add(messagePanel, strings[37]);
        {
        	// The empty border set here replaces the UIManager border set at the top of the
        	// method. It gives 18, 14, 24 and 20 pixels of padding on the top, left, bottom and
        	// right.
        	cpane.setBackground(buttonBackground);
        	cpane.setBorder(BorderFactory.createEmptyBorder(18, 14, 24, 20));
        }
        return cpane;
    } // end method createMessageArea
    
    /**
     * Creates and returns a Container containing the buttons. The buttons
     * are created by calling <code>getButtons</code>.
     */
    @Override
    protected Container createButtonArea() {
	// getButtons gives null when there is no option pane, and otherwise the pane's options or
	// stock descriptors.
	Object[] buttons = getButtons();
	JPanel buttonsPanel = new JPanel();
        {
        	buttonsPanel.setBorder(UIManager.getBorder(strings[34]));
        }
        // With no options the panel takes no space. Under a zero guard it is returned empty, with
        // neither the row layout nor a background colour.
        if ( buttons == null || buttons.length == 0 ) {
            buttonsPanel.setPreferredSize(new Dimension(0, 0));
            if ( CustomMetalLookAndFeel.guard == 0 ) {
            	return buttonsPanel;
            }
        }

        // The row layout takes a 24 by 24 size, a null second argument and a true flag, and is
        // then given alignment 0.
        AlignedRowLayout layout = new AlignedRowLayout(new Dimension(24, 24), null, true);
        layout.setAlignment(0);
        buttonsPanel.setLayout(layout);
        // The initial value index picks which button gets initial focus and later becomes the root
        // pane's default button.
        addButtonComponents(buttonsPanel, buttons, getInitialValueIndex());
        // The button panel takes messageBackground, while createMessageArea uses buttonBackground.
        buttonsPanel.setBackground(messageBackground);
        return buttonsPanel;
    }
    
    /** Adds the buttons represented by the children of <code>buttons</code>
     * to <code>buttonsContainer</code>. This will create an ActionListener
     * for each of the buttons by calling <code>createButtonActionListener</code>.
     * The button at initialFocusIndex becomes the initial focus component
     * and, once shown, the default button of its root pane.
     */
    @Override
    protected void addButtonComponents(Container buttonsContainer,
				       Object[] buttons, int initialFocusIndex) {
	// The guard is read once, so every option handled in this call sees the same value.
	int guard = CustomMetalLookAndFeel.guard;
	for ( int j = 0; j < buttons.length ; j++ ) {
	    Object button = buttons[j];
	    JComponent newButton = null;

	    // A component option is added exactly as given, and hasCustomComponents records that the
	    // pane now holds a caller's component.
	    if ( button instanceof JComponent ) {
		newButton = ( (JComponent)button );
		hasCustomComponents = true;
	    }
	    // Under a zero guard the first matching kind wins, checked in this order: descriptor,
	    // icon, action, then the option's toString text. For example, an Action yields a button
	    // bound to that action, and a String such as "Retry" yields a button labelled "Retry".
	    if ( newButton == null || guard != 0 ) {
		JButton createdButton = null;
		if ( button instanceof ButtonDescriptor ) {
		    createdButton = ( (ButtonDescriptor)button ).createButton();
		}
		if ( (createdButton == null || guard != 0) && button instanceof Icon ) {
		    createdButton = new JButton((Icon)button);
		}
		if ( (createdButton == null || guard != 0) && button instanceof Action ) {
	            Action action = (Action)button;
		    createdButton = new JButton(action);
	            // A value of the action is copied into a client property of the new button, with
	            // both keys taken from the string table.
	            createdButton.putClientProperty(strings[29], action.getValue(strings[27]));
		}
		if ( createdButton == null || guard != 0 ) {
	            createdButton = new JButton(button.toString());
		}

		// Name the button after its text
		createdButton.setName( createdButton.getText() );
	            
	        // UIManager.getInt gives 0 for a missing or non-Integer value, and a threshold of 0
	        // lets every click through.
	        createdButton.setMultiClickThreshhold(UIManager.getInt(strings[28]));
	            
		// The listener is tied to position j, so pressing the button reports the choice at that
		// position to the pane. A null listener is skipped, and the button then reports nothing.
		ActionListener actionListener = createButtonActionListener(j);
		if (actionListener != null) {
		    createdButton.addActionListener(actionListener);
		}
		newButton = createdButton;
	    }

            addButtonToContainer(buttonsContainer, newButton);
	    
	    // Only the option at initialFocusIndex becomes initialFocusComponent. An index outside 0
	    // to buttons.length minus 1 leaves it unchanged here.
	    if ( j == initialFocusIndex ) {
		initialFocusComponent = newButton;
		if (initialFocusComponent instanceof JButton)
		    ((JButton)initialFocusComponent).addAncestorListener(new AncestorListener() {
		        // A default button needs a root pane, so the work waits until the button joins a
		        // hierarchy. If getRootPane still finds none, the default button is left as it
		        // was.
		        public void ancestorAdded(AncestorEvent evt) {
		            JButton button = (JButton)evt.getComponent();
		            JRootPane root = SwingUtilities.getRootPane(button);
		            if (root != null)
		                root.setDefaultButton(button);
		        }
		        public void ancestorRemoved(AncestorEvent evt) {}
		        public void ancestorMoved(AncestorEvent evt) {}
		    });
	    }
	    // A non-zero guard ends the loop after the first option has been added.
	    if ( guard != 0 ) {
		break;
	    }
	} // end for loop
    } // end method addButtonComponents
    
    /** Adds <code>buttonComponent</code> to <code>container</code>.
     *
     * @param container Container to add button to.
     * @param buttonComponent Component added to the container.
     */
    protected void addButtonToContainer(Container container, JComponent buttonComponent) {
    	// A component flagged Boolean.TRUE under either client-property key is added under one
    	// table-keyed constraint. Any other value, including null or FALSE, sends it to the other
    	// constraint.
    	if ( Boolean.TRUE.equals(buttonComponent.getClientProperty(strings[31])) ||
	        Boolean.TRUE.equals(buttonComponent.getClientProperty(strings[33])) ) {
	        container.add(buttonComponent, strings[30]);
	        if ( CustomMetalLookAndFeel.guard == 0 ) {
	            return;
	        }
	    }
	    container.add(buttonComponent, strings[32]);
    }
    
    /**
     * Adds the icon to the <code>top</code> <code>Container</code>.
     */
    @Override
    protected void addIcon(Container top) {

        // A null icon adds nothing to top.
        Icon sideIcon = getIcon();
        if (sideIcon != null) {
            JLabel iconLabel = new JLabel(sideIcon);
            // The border leaves 4 pixels above the icon and 14 to its right, which separates it
            // from the message. Top alignment keeps the icon at the upper edge when the message is
            // taller.
            iconLabel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 14));
            iconLabel.setVerticalAlignment(SwingConstants.TOP);
            top.add(iconLabel, strings[0]);
        }
    }
    
    /**
     * Returns the buttons that are to be placed into the button area.
     * These are the options set on the JOptionPane or, if none are set,
     * ButtonDescriptors based on <code>getOptionType</code>.
     * Returns null when there is no option pane.
     */
    @Override
    protected Object[] getButtons() {
	// The guard is read once. Under a zero guard each option-type branch returns its own array
	// straight away.
	int guard = CustomMetalLookAndFeel.guard;
    	if ( optionPane != null ) {
	        Object[] optionPaneButtons = (optionPane.getOptions());
	        // Stock descriptors are built only when the pane has no options. Each one takes a text
	        // and a mnemonic for the pane's locale, and an icon from UIManager.
	        if ( optionPaneButtons == null ) {
	            int type = optionPane.getOptionType();
	            Locale locale = optionPane.getLocale();
	            if ( type == JOptionPane.YES_NO_OPTION ) {
	                optionPaneButtons = new ButtonDescriptor[2];
	                optionPaneButtons[0] = new ButtonDescriptor(
	                      UIManager.getString(strings[7], locale),
			      getIntUIDefault(strings[16], locale),
			      UIManager.getIcon(strings[9]));
	                optionPaneButtons[1] = new ButtonDescriptor(
	                      UIManager.getString(strings[18], locale),
			      getIntUIDefault(strings[13], locale),
			      UIManager.getIcon(strings[1]));
	                if ( guard == 0 ) {
	                    return optionPaneButtons;
	                }
	            }
	            if ( type == JOptionPane.YES_NO_CANCEL_OPTION ) {
	                optionPaneButtons = new ButtonDescriptor[3];
	                optionPaneButtons[0] = new ButtonDescriptor(
	                      UIManager.getString(strings[5], locale),
			      getIntUIDefault(strings[11], locale),
			      UIManager.getIcon(strings[12]));
	                optionPaneButtons[1] = new ButtonDescriptor(
	                      UIManager.getString(strings[10], locale),
			      getIntUIDefault(strings[15], locale),
			      UIManager.getIcon(strings[8]));
	                optionPaneButtons[2] = new ButtonDescriptor(
	                      UIManager.getString(strings[21], locale),
			      getIntUIDefault(strings[17], locale),
			      UIManager.getIcon(strings[24]));
	                if ( guard == 0 ) {
	                    return optionPaneButtons;
	                }
	            }
	            if ( type == JOptionPane.OK_CANCEL_OPTION ) {
	                optionPaneButtons = new ButtonDescriptor[2];
	                optionPaneButtons[0] = new ButtonDescriptor(
	                      UIManager.getString(strings[3], locale),
			      getIntUIDefault(strings[20], locale),
			      UIManager.getIcon(strings[19]));
	                optionPaneButtons[1] = new ButtonDescriptor(
	                      UIManager.getString(strings[2], locale),
			      getIntUIDefault(strings[22], locale),
			      UIManager.getIcon(strings[4]));
	                if ( guard == 0 ) {
	                    return optionPaneButtons;
	                }
	            }
	            // Any other option type, such as DEFAULT_OPTION, gets a single descriptor.
	            optionPaneButtons = new ButtonDescriptor[1];
	            optionPaneButtons[0] = new ButtonDescriptor(
	                  UIManager.getString(strings[14], locale),
			  getIntUIDefault(strings[6], locale),
			  UIManager.getIcon(strings[23]));
	        }
	        // Options set on the pane are returned exactly as getOptions gave them.
	        return optionPaneButtons;
            }
            return null;
    } // end method getButtons
    
    /** Returns the UI default for <code>key</code> in the given
     * <code>Locale</code> as an int, or 0 if it is missing or not a number.
     */
    private int getIntUIDefault(String key, Locale locale) {
        // The locale picks the locale-specific default. The stored value must be a String or null
        // for this cast to succeed.
        String value = (String)UIManager.get(key, locale);
        if (value == null)
            return 0;
        // Only decimal int text is accepted. For example, "78" gives 78, while "N" raises
        // NumberFormatException and falls through to return 0.
        try {
            return Integer.parseInt(value);
        }
        catch (NumberFormatException nfe) {}
        return 0;
    } // end method getIntUIDefault
    
    /**
     * Describes a button with text, mnemonic and icon that is created
     * on demand.
     */
    private static class ButtonDescriptor {
        /**
         * The fields are fixed at construction. A mnemonic of 0 means no mnemonic, and a null icon
         * means a text-only button.
         */
        private String text;
        private int mnemonic;
        private Icon icon;
        
        ButtonDescriptor(String text, int mnemonic, Icon icon) {
            this.text = text;
            this.mnemonic = mnemonic;
            this.icon = icon;
        }
        
        /**
         * Each call builds a new JButton, so one descriptor can be used again without sharing a
         * component. A zero mnemonic or null icon is skipped, which leaves the JButton defaults in
         * place.
         */
        JButton createButton() {
            JButton button = new JButton(text);
            if (icon != null) {
		button.setIcon(icon);
            }
            if (mnemonic != 0) {
		button.setMnemonic(mnemonic);
            }
            return button;
        }
    }// end static class ButtonDescriptor
    
    /** Decoded string table. */
    private static final String[] strings;
    
    static { 
        // The table has 0x26 slots, that is 38, indexed 0 to 37. The loop below writes every slot
        // once.
        String[] t = new String[0x26];
        String d = "m\015t[\006J";
        // j is the slot for the text being decoded and k is the state. k starts at -1 so the first
        // pass takes the default branch, which stores slot 0 and moves on to slot 1.
        int j = 0, k = -1;
        String _strings;
        L: while (true) {
            _strings = d;
        	char[] _charArray = _strings.toCharArray();
        	// Each character is XORed with one of five key values chosen by its position modulo 5.
        	// For example, the character at index 7 uses the key for position 2, and index 10
        	// wraps back to position 0. Applying the same XOR again restores the input.
        	for (int _idx = 0, _len = _charArray.length; _idx < _len; _idx++) {
        		int _key = _idx % 5;
        		switch (_key) {
        		case 0: _key = 0x2F;
        			break;
        		case 1: _key = 0x68;
        			break;
        		case 2: _key = 0x12;
        			break;
        		case 3: _key = 0x34;
        			break;
        		case 4: _key = 0x74;
        			break;
        		}
        		_charArray[_idx] = (char) (_charArray[_idx] ^ _key);
        	}
        	// Interning makes equal texts in different slots share one String instance.
        	_strings = new String(_charArray).intern();
        	// Each state stores the decoded text in t[j], then sets the next slot, the next
        	// encoded text and the state k plus 1, and loops again. State 36 stores slot 37 and
        	// leaves the loop, so states -1 through 36 fill slots 0 through 37 in order.
        	switch (k) {
        	case 0: t[j] = _strings;
        		j = 2;
        		d = "`\030f]\033A8sZ\021\001\013sZ\027J\004PA\000[\007|`\021W\034";
        		k = 1;
                continue L;	
        	case 1: t[j] = _strings;
        		j = 3;
        		d = "`\030f]\033A8sZ\021\001\007yv\001[\034}Z J\020f";
        		k = 2;
                continue L;	
        	case 2: t[j] = _strings;
        		j = 4;
        		d = "`\030f]\033A8sZ\021\001\013sZ\027J\004[W\033A";
        		k = 3;
                continue L;	
        	case 3: t[j] = _strings;
        		j = 5;
        		d = "`\030f]\033A8sZ\021\001\021wG6Z\034f[\032{\015j@";
        		k = 4;
                continue L;	
        	case 4: t[j] = _strings;
        		j = 6;
        		d = "`\030f]\033A8sZ\021\001\007yv\001[\034}Z9A\015\177[\032F\013";
        		k = 5;
                continue L;	
        	case 5: t[j] = _strings;
        		j = 7;
        		d = "`\030f]\033A8sZ\021\001\021wG6Z\034f[\032{\015j@";
        		k = 6;
                continue L;	
        	case 6: t[j] = _strings;
        		j = 8;
        		d = "`\030f]\033A8sZ\021\001\006}}\027@\006";
        		k = 7;
                continue L;	
        	case 7: t[j] = _strings;
        		j = 9;
        		d = "`\030f]\033A8sZ\021\001\021wG=L\007|";
        		k = 8;
                continue L;	
        	case 8: t[j] = _strings;
        		j = 10;
        		d = "`\030f]\033A8sZ\021\001\006}v\001[\034}Z J\020f";
        		k = 9;
                continue L;	
        	case 9: t[j] = _strings;
        		j = 11;
        		d = "`\030f]\033A8sZ\021\001\021wG6Z\034f[\032b\006wY\033A\001q";
        		k = 10;
                continue L;	
        	case 10: t[j] = _strings;
        		j = 12;
        		d = "`\030f]\033A8sZ\021\001\021wG=L\007|";
        		k = 11;
                continue L;	
        	case 11: t[j] = _strings;
        		j = 13;
        		d = "`\030f]\033A8sZ\021\001\006}v\001[\034}Z9A\015\177[\032F\013";
        		k = 12;
                continue L;	
        	case 12: t[j] = _strings;
        		j = 14;
        		d = "`\030f]\033A8sZ\021\001\007yv\001[\034}Z J\020f";
        		k = 13;
                continue L;	
        	case 13: t[j] = _strings;
        		j = 15;
        		d = "`\030f]\033A8sZ\021\001\006}v\001[\034}Z9A\015\177[\032F\013";
        		k = 14;
                continue L;	
        	case 14: t[j] = _strings;
        		j = 16;
        		d = "`\030f]\033A8sZ\021\001\021wG6Z\034f[\032b\006wY\033A\001q";
        		k = 15;
                continue L;	
        	case 15: t[j] = _strings;
        		j = 17;
        		d = "`\030f]\033A8sZ\021\001\013sZ\027J\004PA\000[\007|y\032J\005}Z\035L";
        		k = 16;
                continue L;	
        	case 16: t[j] = _strings;
        		j = 18;
        		d = "`\030f]\033A8sZ\021\001\006}v\001[\034}Z J\020f";
        		k = 17;
                continue L;	
        	case 17: t[j] = _strings;
        		j = 19;
        		d = "`\030f]\033A8sZ\021\001\007y}\027@\006";
        		k = 18;
                continue L;	
        	case 18: t[j] = _strings;
        		j = 20;
        		d = "`\030f]\033A8sZ\021\001\007yv\001[\034}Z9A\015\177[\032F\013";
        		k = 19;
                continue L;	
        	case 19: t[j] = _strings;
        		j = 21;
        		d = "`\030f]\033A8sZ\021\001\013sZ\027J\004PA\000[\007|`\021W\034";
        		k = 20;
                continue L;	
        	case 20: t[j] = _strings;
        		j = 22;
        		d = "`\030f]\033A8sZ\021\001\013sZ\027J\004PA\000[\007|y\032J\005}Z\035L";
        		k = 21;
                continue L;	
        	case 21: t[j] = _strings;
        		j = 23;
        		d = "`\030f]\033A8sZ\021\001\007y}\027@\006";
        		k = 22;
                continue L;	
        	case 22: t[j] = _strings;
        		j = 24;
        		d = "`\030f]\033A8sZ\021\001\013sZ\027J\004[W\033A";
        		k = 23;
                continue L;	
        	case 23: t[j] = _strings;
        		j = 25;
        		d = "`\030f]\033A8sZ\021\001\005wG\007N\017wu\006J\011PU\027D\017`[\001A\014";
        		k = 24;
                continue L;	
        	case 24: t[j] = _strings;
        		j = 26;
        		d = "`\030f]\033A8sZ\021\001\012g@\000@\006SF\021N*sW\037H\032}A\032K";
        		k = 25;
                continue L;	
        	case 25: t[j] = _strings;
        		j = 27;
        		d = "C\015t@5C\001uZ\021K";
        		k = 26;
                continue L;	
        	case 26: t[j] = _strings;
        		j = 28;
        		d = "`\030f]\033A8sZ\021\001\012g@\000@\006QX\035L\003F\\\006J\033z\\\033C\014";
        		k = 27;
                continue L;	
        	case 27: t[j] = _strings;
        		j = 29;
        		d = "C\015t@5C\001uZ\021K";
        		k = 28;
                continue L;	
        	case 28: t[j] = _strings;
        		j = 30;
        		d = "C\015t@";
        		k = 29;
                continue L;	
        	case 29: t[j] = _strings;
        		j = 31;
        		d = "C\015t@5C\001uZ\021K";
        		k = 30;
                continue L;	
        	case 30: t[j] = _strings;
        		j = 32;
        		d = "]\001u\\\000";
        		k = 31;
                continue L;	
        	case 31: t[j] = _strings;
        		j = 33;
        		d = "\\\030sW\021]";
        		k = 32;
                continue L;	
        	case 32: t[j] = _strings;
        		j = 34;
        		d = "`\030f]\033A8sZ\021\001\012g@\000@\006SF\021N*}F\020J\032";
        		k = 33;
                continue L;	
        	case 33: t[j] = _strings;
        		j = 35;
        		d = "`\030f]\033A8sZ\021\001\005wG\007N\017wu\006J\011P[\006K\015`";
        		k = 34;
                continue L;	
        	case 34: t[j] = _strings;
        		j = 36;
        		d = "l\015|@\021]";
        		k = 35;
                continue L;	
        	case 35: t[j] = _strings;
        		j = 37;
        		d = "l\015|@\021]";
        		k = 36;
                continue L;	
        	case 36: t[j] = _strings;
        		break L;
        	default: t[j] = _strings;
        		j = 1;
        		d = "`\030f]\033A8sZ\021\001\006}}\027@\006";
        		k = 0;
                continue L;
        	}
        }
    	// The final field is assigned only after all 38 slots are filled, so every lookup
    	// elsewhere in the class sees a complete table.
    	strings = t;

    } // end static
    
}
