/*
 * A modal Swing dialog for choosing a font family, size, bold and italic style, and color, with a
 * live preview. The constructors build every component at once from the starting font, but the
 * family list holds only a placeholder until setVisible starts a FontLoader thread. That thread
 * reads the family names by reflection and hands them to the event thread, which fills the list
 * and enables okButton. The fields, lists and checkboxes all feed updatePreview, and the
 * selectingFromList flag stops the family field and the family list from echoing each other.
 * accept or cancel records the outcome and disposes the dialog; getSelectedFont and
 * getSelectedFontColor return null unless the user accepted.
 */
package com.jalsalor.widgets;

import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.widgets.labels.HighlightLabel;
import com.jalsalor.widgets.layout.AlignedFlowLayout;
import com.jalsalor.widgets.layout.ToolbarLayoutManager;
import com.jalsalor.widgets.text.IntegerDocument;
import com.jalsalor.widgets.text.PTextField;
import com.jalsalor.widgets.text.RangeValidator;
import com.jalsalor.widgets.text.TextFieldFactory;
import com.jalsalor.widgets.util.Messages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.BadLocationException;

public class FontChooserDialog extends JDialog {
    /**
     * The width in pixels of the font color box icon.
     */
    private static final int ICON_WIDTH = 60;
    /**
     * Used as the size of the fallback font when neither the caller nor the owner supplies a font.
     * It is also the size used when the size field text does not parse, for example when the field
     * is empty.
     */
    private static final int DEFAULT_FONT_SIZE = 12;

    //-----------------------------------------------------
    // properties
    //-----------------------------------------------------

    /**
     * the font family list
     */
    private JList familyList;
    /**
     * Typed text selects the first family that starts with it, through FamilyFilter. On a
     * permanent focus loss, FamilyFocusListener replaces the text with the selected family name.
     */
    private PTextField familyField;
    /**
     * the font size list
     */
    private JList sizeList;
    /**
     * Its text, not the sizeList selection, is the size that getSelectedFont and updatePreview
     * parse.
     */
    private PTextField sizeField;
    /**
     * Its bounds are kept in step with minFontSize and maxFontSize by setMinFontSize and
     * setMaxFontSize.
     */
    private IntegerDocument sizeDocument;
    /**
     * Installed as the size field's validator, which runs on focus loss. Its bounds are updated
     * together with sizeDocument.
     */
    private RangeValidator sizeRangeFilter;
    /**
     * the Accept button
     */
    private JButton okButton;
    /**
     * the Cancel button
     */
    private JButton cancelButton;
    /**
     * True if the user has accepted changes
     */
    private boolean accepted;
    /**
     * Label describing the font color box.
     */
    private HighlightLabel fontColorLabel;
    /**
     * ColorCheckBox for font color picker.
     */
    ColorCheckBox colorButton;
    /**
     * The font color user selected.
     */
    private Color fontColor;
    /**
     * The text area used to preview the font.
     */
    JTextArea previewArea;
    /**
     * The text used in the preview area.
     */
    private String previewText;
    /**
     * Checkbox for bold style.
     */
    private JCheckBox boldBox = null;
    /**
     * Checkbox for italic style.
     */
    private JCheckBox italicBox = null;
    /**
     * the maximum size a font is allowed; defaults to 100
     */
    private int maxFontSize = 100;
    /**
     * the minimum size a font is allowed; defaults to 8
     */
    private int minFontSize = 8;
    /**
     * True while the font families are loading.
     */
    private boolean loading = true;
    /**
     * The family loader...runs in background thread.
     */
    private Thread loaderThread;
    /**
     * the currently selected font
     */
    private Font selectedFont;
    /**
     * Internal flag used to prevent circular updates.
     */
    private boolean selectingFromList = false;
    /**
     * Constant strings used by index as message keys, system property names, layout constraints
     * and a font family name. The static block below fills the table once, so reordering entries
     * would change every STRINGS[n] use.
     */
    private static final String[] STRINGS;

    // Decodes the XOR-obfuscated string table.
    static {
        String[] encoded = {
                "\016O\037cS?", "+E\037cu%E\036dS?\004\001eS;C\024`z$D\024&", "\036E\004c^", "+E\037cu%E\036dS?\004\005~B!O", "+E\037cu%E\036dS?\004\001eS;C\024`z$D\024%",
                "\016O\037cS?", "\011C\020{Y*", "!C\037r\030>O\001vD,^\036e", "\036E\004c^", "!C\037r\030>O\001vD,^\036e",
                "+E\037cu%E\036dS?\004\001eS;C\024`z$D\024$", "=K\037rZ\031S\001r", "/_\005cY#\004\036|", "/_\005cY#\004\022vX.O\035", "/_\005cY#\004\022vX.O\0359[#O\034xX$I",
                "\036E\004c^", "\016O\037cS?", "!C\037r\030>O\001vD,^\036e", "+E\037cu%E\036dS?\004\005~B!O", "\016O\037cS?",
                "!C\037r\030>O\001vD,^\036e", "\011C\020{Y*", "+E\037cu%E\036dS?\004\001eS;C\024`z$D\024&", "\036E\004c^", "+E\037cu%E\036dS?\004\001eS;C\024`z$D\024$",
                "+E\037cu%E\036dS?\004\001eS;C\024`z$D\024%", "+E\037cu%E\036dS?\004\002cO!O", "+E\037cu%E\036dS?\004\023xZ)", "+E\037cu%E\036dS?\004\022xZ\"X", "+E\037cu%E\036dS?\004\030cW!C\0229[#O\034xX$I",
                "+E\037cu%E\036dS?\004\030cW!C\022", "+E\037cu%E\036dS?\004\023xZ)\004\034yS E\037~U", "+E\037cu%E\036dS?\004\027v[$F\010", "}\032A", "+E\037cu%E\036dS?\004\035xW)C\037p",
                "+E\037cu%E\036dS?\004\002~L(", "\016O\037cS?", "+E\037cu%E\036dS?\004\001eS;C\024`", "\003E\003c^"
        };
        String[] decoded = new String[encoded.length];
        // Each character is XORed with one of five fixed keys chosen by its position mod 5.
        // Positions 0, 5 and 10 use the first key, positions 1, 6 and 11 the second, and so on.
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 77;
                        break;
                    case 1:
                        key = 42;
                        break;
                    case 2:
                        key = 113;
                        break;
                    case 3:
                        key = 23;
                        break;
                    default:
                        key = 54;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
            }
            // Interning makes equal constants share one String instance.
            decoded[index] = new String(chars).intern();
        }
        STRINGS = decoded;
    }

    //-----------------------------------------------------
    // Constructor
    //-----------------------------------------------------
    public FontChooserDialog() {
        // The cast selects the Window overload over the Frame one, since a bare null would match
        // both.
        this((Window) null, null, null);
    }

    public FontChooserDialog(Window owner) {
        this(owner, null, null);
    }

    public FontChooserDialog(Window owner, java.awt.Font initialSelection) {
        this(owner, initialSelection, null);
    }

    public FontChooserDialog(Window owner, java.awt.Font initialSelection, Color initialSelectionColor) {
        // JDialog(Window) creates a modeless dialog, so modality is switched on explicitly a few
        // lines below.
        super(owner);
        int mode = Settings.mode;
        // The preview text is three message strings joined by two system property values. It must
        // be set before createPreviewPanel, which puts it in the preview area.
        previewText = Messages.getString(STRINGS[22]) + System.getProperty(STRINGS[17]) +
                Messages.getString(STRINGS[25]) + System.getProperty(STRINGS[20]) +
                Messages.getString(STRINGS[24]);
        setModal(true);
        setTitle(Messages.getString(STRINGS[18]));
        getContentPane().setLayout(new BorderLayout());
        //initialize everything
        if (initialSelection == null && owner != null) {
            initialSelection = owner.getFont();
        }
        if (initialSelection == null) {
            initialSelection = new Font(STRINGS[21], Font.PLAIN, DEFAULT_FONT_SIZE);
        }
        // createFamilyPanel and createPreviewPanel both read selectedFont, so it must be set
        // before they run.
        selectedFont = initialSelection;
        if (initialSelectionColor == null) {
            // With no color argument, the look and feel's control-info color becomes the starting
            // color.
            fontColor = CustomMetalLookAndFeel.getControlInfo();
            if (mode != 0) {
                WidgetConfig.loadCount++;
                fontColor = initialSelectionColor;
            }
        } else {
            fontColor = initialSelectionColor;
        }
        //create font family list
        JPanel main = new JPanel(new BorderLayout());
        main.setBorder(new EmptyBorder(22, 22, 20, 22));
        // createFamilyPanel must run before createPreviewPanel. The updatePreview call inside the
        // preview panel reads familyList, sizeField, boldBox and italicBox, and reversing the
        // order would leave them null.
        main.add(createFamilyPanel(), STRINGS[16]);
        JPanel preview = createPreviewPanel();
        main.add(preview, STRINGS[23]);
        getContentPane().add(main, STRINGS[19]);
        //add accept/cancel buttons
        JPanel buttons = createButtonPanel();
        // This uses Container's name-first add overload, and BorderLayout treats the name as the
        // region constraint.
        getContentPane().add(STRINGS[15], buttons);
        // Because the binding uses WHEN_IN_FOCUSED_WINDOW, Escape calls cancel wherever the focus
        // is inside the dialog.
        preview.registerKeyboardAction(
                new EscapeListener(),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        pack();
        Dimension d = getSize();
        // Each dimension is capped at 600 on its own. A packed size of 700 x 450 becomes 600 x
        // 450, and nothing changes when both are already 600 or less.
        if (d.width > 600 || d.height > 600) {
            if (d.width > 600) {
                d.width = 600;
            }
            if (d.height > 600) {
                d.height = 600;
            }
            setSize(d);
        }
        // JOptionPane.getFrameForComponent returns the shared root frame when owner is null, so
        // the dialog is still placed relative to a frame.
        FontChooserDialog.this.setLocationRelativeTo(JOptionPane.getFrameForComponent(owner));
    }

    public FontChooserDialog(Frame owner, java.awt.Font initialSelection, Color initialSelectionColor) {
        // This variant differs from the Window one in three ways: modality comes from the super
        // call, the fallback color is black, and the side insets are wider. Passing a Frame
        // resolves to this overload because it is more specific.
        super(owner, true);
        int mode = Settings.mode;
        previewText = Messages.getString(STRINGS[1]) + System.getProperty(STRINGS[9]) +
                Messages.getString(STRINGS[4]) + System.getProperty(STRINGS[7]) +
                Messages.getString(STRINGS[10]);
        setTitle(Messages.getString(STRINGS[3]));
        getContentPane().setLayout(new BorderLayout());
        //initialize everything
        if (initialSelection == null && owner != null) {
            initialSelection = owner.getFont();
        }
        if (initialSelection == null) {
            initialSelection = new Font(STRINGS[6], Font.PLAIN, DEFAULT_FONT_SIZE);
        }
        selectedFont = initialSelection;
        if (initialSelectionColor == null) {
            fontColor = Color.black;
            if (mode != 0) {
                fontColor = initialSelectionColor;
            }
        } else {
            fontColor = initialSelectionColor;
        }
        //create font family list
        JPanel main = new JPanel(new BorderLayout());
        main.setBorder(new EmptyBorder(20, 26, 20, 26));
        main.add(createFamilyPanel(), STRINGS[0]);
        JPanel preview = createPreviewPanel();
        main.add(preview, STRINGS[2]);
        getContentPane().add(main, STRINGS[5]);
        //add accept/cancel buttons
        JPanel buttons = createButtonPanel();
        getContentPane().add(STRINGS[8], buttons);
        preview.registerKeyboardAction(
                new EscapeListener(),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        pack();
        Dimension d = getSize();
        if (d.width > 600 || d.height > 600) {
            if (d.width > 600) {
                d.width = 600;
            }
            if (d.height > 600) {
                d.height = 600;
            }
            setSize(d);
        }
        FontChooserDialog.this.setLocationRelativeTo(JOptionPane.getFrameForComponent(owner));
        if (WidgetConfig.loadCount != 0) {
            Settings.mode = mode + 1;
        }
    }

    //-----------------------------------------------------
    // private methods
    //-----------------------------------------------------
    private JPanel createFamilyPanel() {
        // Lays the panel out as three GridBag columns. Column 0 holds the family label, field and
        // list; column 1 holds the size label, field and list; column 2 holds the style label and
        // the style panel.
        JPanel result = new JPanel(new GridBagLayout());
        familyField = new PTextField();
        familyField.addFocusListener(new FamilyFocusListener());
        familyField.setValidateOnFocusLost(true);
        familyField.addDocumentListener(new FamilyFilter());
        //create family field/list
        familyList = new JList(new Object[]{Messages.getString(STRINGS[34])});
        familyList.setVisibleRowCount(8);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0, 0, 6, 12);
        result.add(HighlightLabel.createQuaternary(Messages.getString(STRINGS[32])), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0, 0, 6, 12);
        result.add(familyField, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.insets = new Insets(0, 0, 12, 12);
        // An always-present vertical scrollbar keeps the column width from changing when the list
        // contents change.
        result.add(new JScrollPane(familyList, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER), gbc);
        //set the initial selection
        if (!loading) {
            familyList.setSelectedValue(selectedFont.getFamily(), true);
            familyField.setText(selectedFont.getFamily());
        }
        //create size field/list
        sizeField = TextFieldFactory.create(minFontSize, maxFontSize);
        sizeDocument = new IntegerDocument(minFontSize, maxFontSize);
        sizeField.setDocument(sizeDocument);
        sizeRangeFilter = new RangeValidator(minFontSize, maxFontSize);
        sizeField.setValidator(sizeRangeFilter);
        sizeField.setValidateOnFocusLost(true);
        sizeField.addDocumentListener(new SizeFieldListener());
        sizeList = new JList();
        // A prototype cell value fixes the width of the size cells, so the list does not measure
        // every entry.
        sizeList.setPrototypeCellValue(STRINGS[33]);
        sizeList.setVisibleRowCount(8);
        // The model must exist before the initial size is selected two steps below.
        populateSizeList();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0, 0, 6, 12);
        result.add(HighlightLabel.createQuaternary(Messages.getString(STRINGS[35])), gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.insets = new Insets(0, 0, 6, 12);
        result.add(sizeField, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.insets = new Insets(0, 0, 12, 12);
        JScrollPane sizeListScrollPane = new JScrollPane(sizeList);
        sizeListScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        sizeListScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        result.add(sizeListScrollPane, gbc);
        // Selection matches on the string form of the size. A starting size that is not in the
        // list, such as 13, leaves the list unselected while the field still shows 13.
        sizeList.setSelectedValue(String.valueOf(selectedFont.getSize()), true);
        sizeField.setText(String.valueOf(selectedFont.getSize()));
        // SelectionSync is attached only after the initial selections. If it fired now,
        // updatePreview would run before boldBox and previewArea exist.
        SelectionSync selectionSync = new SelectionSync();
        familyList.addListSelectionListener(selectionSync);
        sizeList.addListSelectionListener(selectionSync);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0, 0, 6, 0);
        result.add(HighlightLabel.createQuaternary(Messages.getString(STRINGS[26])), gbc);
        JPanel stylePanel = new JPanel(new AlignedFlowLayout(0, 0, 0, 0));
        boldBox = new JCheckBox(Messages.getString(STRINGS[27]));
        boldBox.setMnemonic(Messages.getMnemonic(STRINGS[31]));
        boldBox.addActionListener(new StyleChangeListener());
        // The checkboxes start out matching the starting font's style.
        if (selectedFont.isBold()) {
            boldBox.setSelected(true);
        }
        stylePanel.add(boldBox);
        italicBox = new JCheckBox(Messages.getString(STRINGS[30]));
        italicBox.setMnemonic(Messages.getMnemonic(STRINGS[29]));
        italicBox.addActionListener(new StyleChangeListener());
        if (selectedFont.isItalic()) {
            italicBox.setSelected(true);
        }
        stylePanel.add(italicBox);
        fontColorLabel = HighlightLabel.createTertiary(Messages.getString(STRINGS[28]));
        colorButton = new ColorCheckBox(fontColor);
        colorButton.setIconWidth(ICON_WIDTH);
        colorButton.addActionListener(new ColorChangeListener(this));
        stylePanel.add(Box.createVerticalStrut(6));
        stylePanel.add(fontColorLabel);
        stylePanel.add(colorButton);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        // A gridheight of 0 is GridBagConstraints.REMAINDER, so the style panel spans the
        // remaining rows of column 2.
        gbc.gridheight = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 2;
        gbc.insets = new Insets(0, 0, 12, 0);
        result.add(stylePanel, gbc);
        return result;
    }

    /**
     * Creates buttons for dialog.
     */
    private JPanel createButtonPanel() {
        // The buttons are laid out by ToolbarLayoutManager, with okButton added before
        // cancelButton.
        JPanel result = new JPanel();
        result.setLayout(new ToolbarLayoutManager());
        result.putClientProperty(STRINGS[11], WidgetKeys.BUTTON_PANEL);
        result.setBorder(Borders.getHeader());
        okButton = new JButton(Messages.getString(STRINGS[12]));
        okButton.addActionListener(new ButtonHandler());
        // okButton stays disabled until populateFamilies runs. As the default button it answers
        // Enter, but only once it is enabled.
        okButton.setEnabled(false);
        getRootPane().setDefaultButton(okButton);
        result.add(okButton);
        cancelButton = new JButton(Messages.getString(STRINGS[13]));
        cancelButton.setMnemonic(Messages.getMnemonic(STRINGS[14]));
        cancelButton.addActionListener(new ButtonHandler());
        result.add(cancelButton);
        return result;
    }

    private JPanel createPreviewPanel() {
        JPanel result = new JPanel();
        result.setLayout(new BorderLayout(6, 6));
        // Reads previewText, which the constructor sets before calling this method.
        previewArea = new JTextArea(previewText);
        previewArea.setForeground(fontColor);
        previewArea.setOpaque(true);
        // Fonts smaller than 30 get four rows. Larger fonts keep the default row count, so the
        // height follows the text.
        if (selectedFont.getSize() < 30) {
            previewArea.setRows(4);
        }
        previewArea.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
        previewArea.setBackground(Color.white);
        JScrollPane sp = new JScrollPane(previewArea);
        sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        JPanel previewHolder = new JPanel(new BorderLayout());
        previewHolder.add(sp);
        result.add(HighlightLabel.createQuaternary(Messages.getString(STRINGS[37])), STRINGS[38]);
        // The family list has no selection yet, so the first preview font is built with a null
        // family name.
        updatePreview();
        result.add(STRINGS[36], previewHolder);
        return result;
    }

    //-----------------------------------------------------
    // overridden methods
    //-----------------------------------------------------
    @Override
    public void setVisible(boolean show) {
        // A new FontLoader starts on every call, including setVisible(false). For a modal dialog,
        // super.setVisible(true) blocks until the dialog is hidden, so the loader runs while the
        // dialog is on screen.
        loaderThread = new FontLoader();
        loaderThread.start();
        super.setVisible(show);
    }

    //-----------------------------------------------------
    // public methods
    //-----------------------------------------------------
    /**
     * Sets the text that will appear in the preview pane.
     */
    public void setPreviewText(String text) {
        // Only the area text changes; the previewText field keeps its original value.
        previewArea.setText(text);
    }

    /**
     * Hides/shows the font color selection control.
     */
    public void setFontColorSelectionVisible(boolean visible) {
        // Hiding the controls does not affect getSelectedFontColor, which still reports the
        // button's color.
        fontColorLabel.setVisible(visible);
        colorButton.setVisible(visible);
    }

    /**
     * Populates the font size list with values starting at {@link #minFontSize} and ending at {@link #maxFontSize}.
     * Spaces out the values such that all sizes appear up to 10, and then at greater intervals (increasing
     * as the values increase) up to {@link #maxFontSize}.
     */
    protected void populateSizeList() {
        // The step grows each time i lands exactly on 10, 20, 48, 72 or 96. With the default
        // bounds the list is 8, 9, 10, 12 to 20 by 2, 24 to 48 by 4, 54 to 72 by 6, then 80, 88
        // and 96; the next value, 108, ends the loop. A breakpoint that is never hit keeps the old
        // step, so with minFontSize 11 every size from 11 to 20 is listed.
        int mode = Settings.mode;
        Vector sizes = new Vector();
        int increment = 1;
        for (int i = minFontSize; i <= maxFontSize; i += increment) {
            // Entries are stored as strings, so sizes are later selected by comparing string
            // values.
            sizes.add(Integer.toString(i));
            if (i == 10) {
                increment = 2;
                if (mode == 0) {
                    continue;
                }
            }
            if (i == 20) {
                increment = 4;
                if (mode == 0) {
                    continue;
                }
            }
            if (i == 48) {
                increment = 6;
                if (mode == 0) {
                    continue;
                }
            }
            if (i == 72) {
                increment = 8;
                if (mode == 0) {
                    continue;
                }
            }
            if (i == 96) {
                increment = 12;
            }
            if (mode != 0) {
                break;
            }
        }
        FontSizeListModel m = new FontSizeListModel(this, sizes);
        // Replacing the model clears the list selection but leaves the size field text unchanged.
        sizeList.setModel(m);
    }

    /**
     * Sets the maximum size that can be entered for the font. This will be reflected in the available sizes for
     * the font.
     * @param size The maximum size that a selectable font size can be.
     */
    public void setMaxFontSize(int size) {
        // The new maximum is accepted only when it is positive and strictly above minFontSize; any
        // other value is ignored. The validator, the document and the list are all updated to
        // match.
        if ((size > minFontSize) && (size > 0)) {
            maxFontSize = size;
            sizeRangeFilter.setMaximum(maxFontSize);
            sizeDocument.setMaxValue(maxFontSize);
            populateSizeList();
        }
    }

    /**
     * Sets the minimum size that can be entered for the font. This will be reflected in the available sizes for
     * the font.
     * @param size The minimum size that a selectable font size can be.
     */
    public void setMinFontSize(int size) {
        // The new minimum is accepted only when it is positive and strictly below maxFontSize; any
        // other value is ignored.
        if ((size < maxFontSize) && (size > 0)) {
            minFontSize = size;
            sizeRangeFilter.setMinimum(minFontSize);
            sizeDocument.setMinValue(minFontSize);
            populateSizeList();
        }
    }

    /**
     * Flags that the user accepted.
     */
    public void accept() {
        // The flag is set before dispose so that getSelectedFont and getSelectedFontColor can read
        // it afterwards. A loader that is still running is interrupted.
        accepted = true;
        if (loaderThread != null && loaderThread.isAlive()){
            loaderThread.interrupt();
        }
        dispose();
    }

    /**
     * Flags that the user canceled.
     */
    public void cancel() {
        // Also reached through the Escape binding, through EscapeListener.
        accepted = false;
        if (loaderThread != null && loaderThread.isAlive()){
            loaderThread.interrupt();
        }
        dispose();
    }

    /**
     * Sets the selected font.
     */
    public void setSelectedFont(Font font) {
        // The new font is not applied to the style checkboxes or the preview. Only
        // populateFamilies reads it later, to fill the family and size fields once the families
        // have loaded.
        selectedFont = font;
    }

    /**
     * Returns the selected font.
     */
    public Font getSelectedFont() {
        // The result is null until the user accepts.
        if (!accepted) {
            return null;
        }
        int size;
        try {
            // The size comes from the field text, not the list selection. Unparsable text falls
            // back to 12.
            size = Integer.parseInt(sizeField.getText());
        } catch (Exception e) {
            size = DEFAULT_FONT_SIZE;
        }
        // Bold adds 1 and italic adds 2, which match Font.BOLD and Font.ITALIC. Both boxes checked
        // give 3, which is BOLD plus ITALIC.
        int style = 0;
        if (boldBox.isSelected()) {
            style++;
        }
        if (italicBox.isSelected()) {
            style += 2;
        }
        // The family is the list selection, which can be null when nothing is selected.
        return new Font((String) familyList.getSelectedValue(), style, size);
    }

    /**
     * Returns the font color selected, or null if the user did not accept.
     */
    public Color getSelectedFontColor() {
        if (!accepted) {
            return null;
        }
        // The color is read from colorButton, not from the fontColor field.
        return colorButton.getColor();
    }

    /**
     * Sets the font color that is displayed when the dialog box appears.
     */
    public void setSelectedFontColor(Color newColor) {
        // The fontColor field is left unchanged.
        colorButton.setColor(newColor);
        previewArea.setForeground(newColor);
    }

    /**
     * Updates the text shown in the preview based on the current selection.
     */
    protected void updatePreview() {
        // The font is built the same way as in getSelectedFont, but whether or not the user
        // accepted, and it is applied to the preview area.
        String family = (String) familyList.getSelectedValue();
        int size;
        try {
            size = Integer.parseInt(sizeField.getText());
        } catch (Exception e) {
            size = DEFAULT_FONT_SIZE;
        }
        int style = 0;
        if (boldBox.isSelected()) {
            style++;
        }
        if (italicBox.isSelected()) {
            style += 2;
        }
        Font f = new Font(family, style, size);
        previewArea.setFont(f);
    }

    //-----------------------------------------------------
    // inner class
    //-----------------------------------------------------
    /**
     * This class performs the font loading in a seperate thread.
     */
    private class FontLoader extends Thread {
        /**
         * Stays unset if the reflective calls throw before it is assigned.
         */
        private Vector<String> families;
        /**
         * Inside FontLoader this three-entry table hides the outer STRINGS, so the indexes in run
         * refer to this table.
         */
        private static final String[] STRINGS;

        // Decodes the XOR-obfuscated string table.
        static {
            // Uses the same five-key XOR scheme as the outer table, with different keys.
            String[] encoded = {"d#S~\002`'Ku\037b6O[\016p\003ID\004q)I_\010m2", "d#Ss\033b/KS\017o#a]\003w\000F_\004o?iS\000f5", "i'QSCb1S\034*q'WZ\004`5b\\\033j4H\\\000f(S"};
            String[] decoded = new String[encoded.length];
            for (int index = 0; index < encoded.length; index++) {
                char[] chars = encoded[index].toCharArray();
                for (int pos = 0; pos < chars.length; pos++) {
                    int key;
                    switch (pos % 5) {
                        case 0:
                            key = 3;
                            break;
                        case 1:
                            key = 70;
                            break;
                        case 2:
                            key = 39;
                            break;
                        case 3:
                            key = 50;
                            break;
                        default:
                            key = 109;
                            break;
                    }
                    chars[pos] = (char) (chars[pos] ^ key);
                }
                decoded[index] = new String(chars).intern();
            }
            STRINGS = decoded;
        }

        private FontLoader() {
            // This sets the outer loading flag on the calling thread, before start.
            loading = true;
        }

        @Override
        public void run() {
            int mode = Settings.mode;
            try {
                // The class is loaded by name. A no-argument static method is invoked with a null
                // target to get an instance, and a no-argument method on that instance returns the
                // String array of names.
                Class loadedClass = Class.forName(STRINGS[2]);
                Object instance = loadedClass.getMethod(STRINGS[0], (Class[]) null).invoke(null, (Object[]) null);
                String[] names = (String[]) loadedClass.getMethod(STRINGS[1], (Class[]) null).invoke(instance, (Object[]) null);
                families = new Vector<>(names.length);
                for (int i = 0; i < names.length; i++) {
                    families.addElement(names[i]);
                    // Yields after each name is copied, so other threads get time during a long
                    // copy.
                    Thread.yield();
                    if (mode != 0) {
                        break;
                    }
                }
            } catch (Exception e) {
                // On any failure the stack trace is printed and the hand-off below still runs.
                e.printStackTrace();
            }
            // Swing components are updated on the event dispatch thread, so the list, button and
            // field changes are posted there.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    populateFamilies();
                }
            });
        }

        /**
         * Replaces the placeholder and enables okButton. Setting the family field text makes
         * FamilyFilter select the matching family, and loading is cleared last.
         */
        protected void populateFamilies() {
            familyList.setListData(families);
            okButton.setEnabled(true);
            familyField.setText(selectedFont.getFamily());
            sizeField.setText(String.valueOf(selectedFont.getSize()));
            // lay out again at the loaded size, kept within 600 x 600 as in the constructor
            setSize(Math.min(getPreferredSize().width, 600), Math.min(getPreferredSize().height, 600));
            validate();
            loading = false;
        }
    }

    //-----------------------------------------------------
    // inner class
    //-----------------------------------------------------
    private class FamilyFilter implements DocumentListener {

        /**
         * The work is deferred to the event queue, so it runs after this document notification has
         * finished.
         */
        public void changedUpdate(DocumentEvent e) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    int mode = Settings.mode;
                    try {
                        // Both the filter and each cell are lowercased, so the prefix match
                        // ignores case. With entries Abc and Abd, typing ab selects Abc, the first
                        // match in list order. An empty filter matches the first entry, since
                        // every string starts with the empty string.
                        String filterText = e.getDocument().getText(0, e.getDocument().getLength()).toLowerCase();
                        ListModel model = familyList.getModel();
                        for (int i = 0, size = model.getSize(); size > i; i++) {
                            String cell = ((String) model.getElementAt(i)).toLowerCase();
                            if (cell.startsWith(filterText)) {
                                // Setting the flag before selecting stops SelectionSync from
                                // writing the full name back into the field, which would overwrite
                                // partial typing. When no entry matches, the selection and the
                                // flag are left unchanged.
                                selectingFromList = true;
                                familyList.setSelectedIndex(i);
                                familyList.ensureIndexIsVisible(i);
                                updatePreview();
                                if (mode == 0) {
                                    break;
                                }
                            }
                            if (mode != 0) {
                                break;
                            }
                        }
                    } catch (BadLocationException bl) {
                        bl.printStackTrace();
                    }
                }
            });
        }

        public void insertUpdate(DocumentEvent e) {
            changedUpdate(e);
        }

        public void removeUpdate(DocumentEvent event) {
            changedUpdate(event);
        }
    }

    //-----------------------------------------------------
    // inner class
    //-----------------------------------------------------
    private class SizeFieldListener implements DocumentListener {

        public void changedUpdate(DocumentEvent e) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    try {
                        // The list entry equal to the field text is selected when one exists. The
                        // resulting SelectionSync call writes the same text back, and
                        // JList.setSelectedValue leaves an already selected equal value alone, so
                        // the echo stops there.
                        String s = e.getDocument().getText(0, e.getDocument().getLength());
                        sizeList.setSelectedValue(s, true);
                        updatePreview();
                    } catch (BadLocationException ble) {
                        ble.printStackTrace();
                    }
                }
            });
        }

        public void insertUpdate(DocumentEvent e) {
            changedUpdate(e);
        }

        public void removeUpdate(DocumentEvent event) {
            changedUpdate(event);
        }
    }

    //-----------------------------------------------------
    // inner class
    //-----------------------------------------------------
    private class ButtonHandler implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            // okButton accepts and cancelButton cancels. Both paths dispose the dialog.
            if (e.getSource() == okButton) {
                accept();
                if (Settings.mode == 0) {
                    return;
                }
            }
            if (e.getSource() == cancelButton) {
                cancel();
            }
        }
    }

    //-----------------------------------------------------
    // inner class
    //-----------------------------------------------------
    private class SelectionSync implements ListSelectionListener {

        public void valueChanged(ListSelectionEvent e) {
            int mode = Settings.mode;
            Object source = e.getSource();
            if (source == familyList) {
                String s = (String) familyList.getSelectedValue();
                // The flag is one-shot: the next family-list event clears it without touching the
                // field. A real user selection copies the name into the field, and FamilyFilter
                // then reselects it.
                if (s == null || selectingFromList) {
                    selectingFromList = false;
                } else {
                    familyField.setText(s);
                    if (mode != 0) {
                        selectingFromList = false;
                    }
                }
                if (mode == 0) {
                    updatePreview();
                    return;
                }
            }
            if (source == sizeList) {
                String s = (String) sizeList.getSelectedValue();
                // A null value, as when the selection is cleared, leaves the field unchanged.
                if (s != null) {
                    sizeField.setText(s);
                }
            }
            updatePreview();
        }
    }

    //-----------------------------------------------------
    // inner class
    //-----------------------------------------------------
    private class EscapeListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            // Gives Escape the same effect as cancelButton.
            cancel();
        }
    }

    //-----------------------------------------------------
    // inner class
    //-----------------------------------------------------
    private class StyleChangeListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            // The style is read from the checkboxes inside updatePreview, so no state is passed
            // here.
            updatePreview();
        }
    }

    //-----------------------------------------------------
    // inner class
    //-----------------------------------------------------
    private class FamilyFocusListener implements FocusListener {

        public void focusGained(FocusEvent event) {
        }

        public void focusLost(FocusEvent event) {
            // A temporary loss, such as switching to another window, keeps any partial typing.
            if (event.isTemporary()) {
                return;
            }
            // Replaces partial text with the full selected name, so typing ab with Abc selected
            // leaves Abc in the field.
            if (familyList != null && familyField != null && familyList.getSelectedValue() != null) {
                familyField.setText(familyList.getSelectedValue().toString());
            }
        }
    }
}
