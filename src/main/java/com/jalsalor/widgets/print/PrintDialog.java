/*
 * Builds a modal-capable Swing print dialog with a printer tab, a page setup tab and a
 * Print/Cancel/Help button bar, and hands the user's choices to a PrintManager built around the
 * caller's Printable. Construction creates the controller first, then the components, then
 * defaults, then listeners, and only then packs. refreshLists starts three loaders that later fill
 * the tray and size lists and the info labels through the package-private setters. On Print,
 * doPrint copies every control into the controller, settles the destination and page ranges,
 * prints, and disposes only on success. All user-visible text comes through Messages using entries
 * of the decoded STRINGS table, and the static openCount is read as a flag by several methods.
 */
package com.jalsalor.widgets.print;

import com.jalsalor.widgets.ButtonPanel;
import com.jalsalor.widgets.Settings;
import com.jalsalor.widgets.WidgetConfig;
import com.jalsalor.widgets.buttons.ActionButton;
import com.jalsalor.widgets.buttons.HelpButton;
import com.jalsalor.widgets.icons.IconFactory;
import com.jalsalor.widgets.labels.HighlightLabel;
import com.jalsalor.widgets.layout.AlignedFlowLayout;
import com.jalsalor.widgets.layout.GapLayout2;
import com.jalsalor.widgets.spinner.ExtendedSpinner;
import com.jalsalor.widgets.text.PTextField;
import com.jalsalor.widgets.util.Messages;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.print.Printable;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.PageRanges;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;

/**
 * Print Dialog.
 * <p/>
 * PrintDialog configures the PrintManager to print the Printable
 * supplied by the calling application.
 */
public class PrintDialog extends JDialog
{
    /**
     * Both the lowest and the initial value of the copies spinner model, which runs up to 100 in
     * steps of 1; setDefaults sets it again.
     */
    private static final int MIN_COPIES = 1;
    /**
     * Initial value of all four margin spinners, whose models allow 0.0 to 5000.0 in steps of 0.1;
     * setDefaults sets it again.
     */
    private static final double DEFAULT_MARGIN = 25.0;
    /**
     * Divisor or multiplier that convertMargins applies to every margin, so a margin of 25.0
     * becomes about 0.984 when divided and 635.0 when multiplied.
     */
    private static final double SCALE_FACTOR = 25.4;

    // Dialog Components
    private JTabbedPane tabs;
    /**
     * Package-private and created in each constructor before initLayout, because building the
     * printer panel already asks it for printer names.
     */
    PrintManager controller;
    private HighlightLabel topLabel;
    private HighlightLabel bottomLabel;
    private HighlightLabel leftLabel;
    private HighlightLabel rightLabel;
    /**
     * Its item order must match the controller's service order, since getSelectedPrinter passes
     * the combo index straight to the controller.
     */
    private Settings printerCombo;
    /**
     * Holds Media items from setPaperSizes, and doPrint casts the selection to MediaSizeName, so
     * only MediaSizeName entries can be printed without a ClassCastException.
     */
    private Settings mediaCombo;
    private Settings trayCombo;
    /**
     * When checked, doPrint opens a save chooser before printing and cancels the print if no file
     * is approved.
     */
    private JCheckBox saveToFileBox;
    /**
     * Package-private, unlike most controls; it starts checked but disabled in setDefaults.
     */
    JCheckBox collateBox;
    private JRadioButton allPagesRadio;
    private JRadioButton rangeRadio;
    /**
     * The third of the three page-range radios; only when it is selected does doPrint read
     * pageRangeField.
     */
    JRadioButton customRangeRadio;
    private JRadioButton portraitRadio;
    private JRadioButton landscapeRadio;
    private JRadioButton inchesRadio;
    private JRadioButton centimetersRadio;
    /**
     * Its text is checked by isPageRangeValid and then parsed by parsePageRanges; it starts
     * disabled, which on its own makes the check fail.
     */
    PTextField pageRangeField;
    private ActionButton printButton;
    private JButton cancelButton;
    private HelpButton helpButton;
    /**
     * Backed by an integer model, so doPrint can cast its value to Integer.
     */
    ExtendedSpinner copiesSpinner;
    private ExtendedSpinner topMarginSpinner;
    private ExtendedSpinner leftMarginSpinner;
    private ExtendedSpinner rightMarginSpinner;
    private ExtendedSpinner bottomMarginSpinner;

    // User input
    private int selectedPage;

    /**
     * Shared by every dialog instance and never reset here; the four-argument constructor adds one
     * when WidgetConfig.mode is non-zero, and several methods copy it into a local flag before
     * they work.
     */
    public static int openCount = 0;

    /**
     * Filled once in the static initializer, before any constructor runs; every title, label,
     * mnemonic argument and layout constraint in this class is picked from it by index.
     */
    private static final String[] STRINGS;

    static {
        String[] encoded = {
                ".\024f\\Kp\005n\\\\;\012", ".\024f\\Kp\026}[Q*", ".\024f\\Kp\024fUW*+n@X7\010!_Q;\013`\\V=", ".\024f\\Kp\012n\\[-\005nBZp\013aWR1\010fQ", ".\024f\\Kp\026nBZ,",
                ".\024f\\Kp\022`Br?\024h[Q", "\037\023{]R?\022fQ^2\012v\022L;\012jQK", "0\007\"\\J3\004j@\022oV\"WQ(\003c]O;", ".\024f\\Kp\004`FK1\013BSM9\017a", ".\024f\\Kp\013f^S7\013jFZ,\025",
                ".\024f\\Kp\026`@K,\007fF\0213\010j_P0\017l", ".\024f\\Kp\013f^S7\013jFZ,\025!_Q;\013`\\V=", ".\024f\\Kp\012n\\[-\005nBZ", ".\024f\\Kp\017aQW;\025", ".\024f\\Kp\025`GM=\003!_Q;\013`\\V=",
                ".\024f\\Kp\012jTK\023\007}UV0", ".\024f\\Kp\026`@K,\007fF", ".\024f\\Kp\025fHZp\013aWR1\010fQ", ".\024f\\Kp\025fHZ", ".\024f\\Kp\025`GM=\003",
                ".\024f\\Kp\012jTK\023\007}UV0Hb\\Z3\011a[\\", ".\024f\\Kp\013n@X7\010|", ".\024f\\Kp\024fUW*+n@X7\010", ".\024f\\Kp\004`FK1\013BSM9\017a\034R0\003b]Q7\005", ".\024f\\Kp\022`Br?\024h[Qp\013aWR1\010fQ",
                ".\024f\\Kp\011}[Z0\022nFV1\010", ".\024f\\Kp\017aQW;\025!_Q;\013`\\V=", ".\024f\\Kp\005z@M;\010{b^9\003!_Q;\013`\\V=", ".\024f\\Kp\022`tV2\003", ".\024f\\Kp\010`\177^5\003N\\[\023\011kWS",
                ".\024f\\Kp\005`_R;\010{", ".\024f\\Kp\010`~P=\007{[P0", ".\024f\\Kp\005`BV;\025!QP+\010{", ".\024f\\Kp\010`}O;\024nFP,+jAL?\001j", ".\024f\\Kp\005`BV;\025",
                ".\024f\\Kp\007c^\0213\010j_P0\017l", ".\024f\\Kp\026}[Q*\003}|^3\003", ".\024f\\Kp\024n\\X;.f\\K", ".\024f\\Kp\026nUZ-", ".\024f\\Kp\026}[Q*\003}|^3\003!_Q;\013`\\V=",
                ".\024f\\Kp\024n\\X;", ".\024f\\Kp\025{SK+\025", ".\024f\\Kp\022vBZ", ".\024f\\Kp\022`tV2\003!_Q;\013`\\V=", ".\024f\\Kp\007c^",
                ".\024f\\Kp\005`^S?\022j", ".\024f\\Kp\021gWM;", ".\024f\\Kp\025{SK+\025Z\\T0\011x\\", ".\024f\\Kp\005z@M;\010{b^9\003", ".\024f\\Kp\026nUZ-Hb\\Z3\011a[\\",
                ".\024f\\Kp\005`BV;\025!QP+\010{\034R0\003b]Q7\005", ".\024f\\Kp\005`^S?\022j\034R0\003b]Q7\005", "\037F\177@V0\022j@\037)\017{Z\037?Fc]Q9FaSR;", ".\024f\\Kp\003}@P,", "p\026}\\",
                "p\026|", ".\024f\\Kp\017aD^2\017k`^0\001j", ".\024f\\Kp\017aD^2\017k`^0\001j\034R;\025|SX;", "p\026|", ".\024f\\Kp\000n[S;\002",
                ".\024f\\Kp\024n\\X;.f\\K", ".\024f\\Kp\022fFS;", "\015\011zFW", "\035\003aFZ,", ".\024f\\Kp\010`\177^5\003N\\[\023\011kWS",
                ".\024f\\Kp\025{SK+\025Z\\T0\011x\\", ".\024f\\Kp\010`~P=\007{[P0", ".\024f\\Kp\010`}O;\024nFP,+jAL?\001j", ".\024f\\Kp\022nP\021.\007hWl;\022zB", ".\024f\\Kp\022nP\021.\024f\\K;\024"
        };
        // Decodes each entry into a new array of the same length, so each index keeps its meaning,
        // and publishes it through the final field only after the loop.
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            decoded[index] = decode(encoded[index]);
        }
        STRINGS = decoded;
    }

    /**
     * XORs every character with a repeating five-value mask.
     */
    private static String decode(String encoded) {
        // toCharArray gives a fresh array, so the input string is left as it was while the
        // characters are changed in place.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask depends only on the position modulo 5, so positions 0, 5, 10 use 94 and
            // position 7 uses 15; applying the same XOR twice gives back the input.
            switch (i % 5) {
                case 0:
                    mask = 94;
                    break;
                case 1:
                    mask = 102;
                    break;
                case 2:
                    mask = 15;
                    break;
                case 3:
                    mask = 50;
                    break;
                default:
                    mask = 63;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        // Interning makes equal decoded strings share a single instance.
        return new String(chars).intern();
    }

    /**
     * This constructor and the next leave selectedPage at 0, so the current-page radio falls back
     * to printing all pages, and neither touches openCount.
     */
    public PrintDialog(Frame owner, Printable content) {
        super(owner);
        controller = new PrintManager(content);
        initLayout();
    }

    /**
     * Same as the two-argument form, except that modality is passed to JDialog.
     */
    public PrintDialog(Frame owner, boolean modal, Printable content) {
        super(owner, modal);
        controller = new PrintManager(content);
        initLayout();
    }

    /**
     * @param owner   The owner frame
     * @param modal   Whether form is modal
     * @param content Printable to be spooled by the system printer
     */
    public PrintDialog(Frame owner, boolean modal, Printable content, int selectedPage) {
        super(owner, modal);
        controller = new PrintManager(content);
        // Stored before initLayout, though it is only read later in doPrint; 0 means no current
        // page.
        this.selectedPage = selectedPage;
        initLayout();
        // Counted after initLayout, so the dialog that raises the counter was already built with
        // the old value.
        if (WidgetConfig.mode != 0) { openCount++; }
    }

    /**
     * Initializes the form components.
     */
    private void initLayout() {
        // The dialog title is resolved through Messages, like all other visible text.
        setTitle(Messages.getString(STRINGS[61]));
        JPanel content = (JPanel) this.getContentPane();
        // The tabs and the button bar go into the content pane with two different constraint
        // strings from the table.
        content.add(createTabs(), STRINGS[63]);
        content.add(createButtonBar(), STRINGS[62]);

        // Defaults are applied before listeners are attached, so selecting the inches radio and
        // setting the spinners here does not trigger unit conversion or copies handling.
        setDefaults();
        addListeners();
        // pack runs after every component exists so the size fits them, and the size is then fixed
        // by turning off resizing.
        pack();
        setResizable(false);
    }

    private JTabbedPane createTabs() {
        // The printer tab comes first and the page setup tab second.
        tabs = new JTabbedPane();
        tabs.add(Messages.getString(STRINGS[69]), createPrinterPanel());
        tabs.add(Messages.getString(STRINGS[68]), createPageSetupPanel());
        // An empty border of 8 pixels on top and 3 on the other sides.
        tabs.setBorder(BorderFactory.createEmptyBorder(8, 3, 3, 3));
        return tabs;
    }

    private JPanel createPrinterPanel() {
        //Main Panel
        JPanel printerPanel = new JPanel();
        AlignedFlowLayout printerPanelLayout = new AlignedFlowLayout(0);
        printerPanelLayout.setGap(7);
        printerPanel.setLayout(printerPanelLayout);
        // Panel for printer details
        JPanel printerDetailsPanel = new JPanel();
        printerDetailsPanel.setLayout(new GapLayout2(3, 12, 2, 0, 0));
        Dimension spacer = new Dimension(1, 0);
        HighlightLabel nameLabel = HighlightLabel.createTertiary(Messages.getString(STRINGS[36]));
        printerDetailsPanel.add(nameLabel);
        printerCombo = new Settings();
        // A prototype value fixes the combo's preferred width no matter which names are loaded
        // later.
        printerCombo.setPrototypeDisplayValue(STRINGS[52]);
        nameLabel.setDisplayedMnemonic(Messages.getMnemonic(STRINGS[39]));
        // Linking the label to the combo lets the label's mnemonic move focus to the combo.
        nameLabel.setLabelFor(printerCombo);
        printerDetailsPanel.add(printerCombo);
        printerDetailsPanel.add(Box.createRigidArea(spacer));
        // Called once the combo exists, since it adds straight into printerCombo; calling it again
        // would add the names a second time.
        loadPrinterNames();

        printerDetailsPanel.add(HighlightLabel.createTertiary(Messages.getString(STRINGS[41])));
        // These four titled labels only hold starting texts; setLabelTexts and resetLabelTexts
        // overwrite them in top, bottom, left, right order.
        topLabel = HighlightLabel.createTitled(Messages.getString(STRINGS[47]));
        printerDetailsPanel.add(topLabel);
        printerDetailsPanel.add(Box.createRigidArea(spacer));
        printerDetailsPanel.add(HighlightLabel.createTertiary(Messages.getString(STRINGS[42])));
        bottomLabel = HighlightLabel.createTitled(Messages.getString(STRINGS[29]));
        printerDetailsPanel.add(bottomLabel);
        printerDetailsPanel.add(Box.createRigidArea(spacer));
        printerDetailsPanel.add(HighlightLabel.createTertiary(Messages.getString(STRINGS[46])));
        leftLabel = HighlightLabel.createTitled(Messages.getString(STRINGS[31]));
        printerDetailsPanel.add(leftLabel);
        printerDetailsPanel.add(Box.createRigidArea(spacer));
        printerDetailsPanel.add(HighlightLabel.createTertiary(Messages.getString(STRINGS[30])));
        rightLabel = HighlightLabel.createTitled(Messages.getString(STRINGS[33]));
        printerDetailsPanel.add(rightLabel);
        // Save to file
        saveToFileBox = new JCheckBox();
        // The checkbox label and its mnemonic are looked up with different table entries.
        saveToFileBox.setText(Messages.getString(STRINGS[28]));
        saveToFileBox.setMnemonic(Messages.getMnemonic(STRINGS[43]));
        printerDetailsPanel.add(saveToFileBox);
        // Panel for group box Print Range
        JPanel printRangePanel = new JPanel();
        GapLayout2 layoutPrintRangePanel = new GapLayout2(2);
        layoutPrintRangePanel.setVerticalGap(0);
        layoutPrintRangePanel.setLeftInset(0);
        layoutPrintRangePanel.setHorizontalGap(10);
        printRangePanel.setLayout(layoutPrintRangePanel);

        allPagesRadio = new JRadioButton();
        allPagesRadio.setText(Messages.getString(STRINGS[44]));
        allPagesRadio.setMnemonic(Messages.getMnemonic(STRINGS[35]));
        printRangePanel.add(allPagesRadio);
        printRangePanel.add(Box.createRigidArea(new Dimension(10, 0)));

        rangeRadio = new JRadioButton();
        rangeRadio.setText(Messages.getString(STRINGS[48]));
        rangeRadio.setMnemonic(Messages.getMnemonic(STRINGS[27]));
        printRangePanel.add(rangeRadio);
        printRangePanel.add(Box.createRigidArea(new Dimension(10, 0)));

        customRangeRadio = new JRadioButton();
        customRangeRadio.setText(Messages.getString(STRINGS[38]));
        customRangeRadio.setMnemonic(Messages.getMnemonic(STRINGS[49]));
        printRangePanel.add(customRangeRadio);

        pageRangeField = new PTextField();
        pageRangeField.setColumns(10);
        printRangePanel.add(pageRangeField);
        // The group makes the three range radios mutually exclusive; setDefaults selects the
        // all-pages one.
        ButtonGroup pageRangeGbox = new ButtonGroup();
        pageRangeGbox.add(allPagesRadio);
        pageRangeGbox.add(rangeRadio);
        pageRangeGbox.add(customRangeRadio);

        // Panel for group box Copies
        JPanel copiesPanel = new JPanel();
        GridBagLayout layoutCopiesPanel = new GridBagLayout();
        copiesPanel.setLayout(layoutCopiesPanel);
        // One constraints object is reused for all three cells; GridBagLayout.setConstraints
        // stores a copy, so changing insets and gridwidth afterward does not affect cells already
        // set.
        GridBagConstraints c2 = new GridBagConstraints();
        // Insets are top, left, bottom, right in pixels; the left inset is changed before each
        // later cell.
        c2.insets.set(1, 12, 1, 3);
        c2.fill = GridBagConstraints.BOTH;

        HighlightLabel numberCopiesLabel = HighlightLabel.createTertiary(Messages.getString(STRINGS[32]));
        // The label takes two columns, and the spinner then ends the row with REMAINDER.
        c2.gridwidth = 2;
        layoutCopiesPanel.setConstraints(numberCopiesLabel, c2);
        copiesPanel.add(numberCopiesLabel);

        // Arguments are value, minimum, maximum and step, so copies range from 1 to 100.
        SpinnerNumberModel spiModel = new SpinnerNumberModel(MIN_COPIES, MIN_COPIES, 100, 1);
        copiesSpinner = new ExtendedSpinner(spiModel);
        numberCopiesLabel.setDisplayedMnemonic(Messages.getMnemonic(STRINGS[50]));
        numberCopiesLabel.setLabelFor(copiesSpinner);
        c2.insets.set(1, 9, 1, 3);
        c2.gridwidth = GridBagConstraints.REMAINDER;
        layoutCopiesPanel.setConstraints(copiesSpinner, c2);
        copiesPanel.add(copiesSpinner);

        collateBox = new JCheckBox();
        collateBox.setText(Messages.getString(STRINGS[45]));
        collateBox.setMnemonic(Messages.getMnemonic(STRINGS[51]));
        c2.gridwidth = GridBagConstraints.REMAINDER;
        // The collate box sits on its own row because the spinner used REMAINDER, and its left
        // inset of 92 pushes it to the right.
        c2.insets.set(1, 92, 1, 3);
        layoutCopiesPanel.setConstraints(collateBox, c2);
        copiesPanel.add(collateBox);

        JPanel pageRangeFootnotePanel = new JPanel();
        AlignedFlowLayout footnoteLayout = new AlignedFlowLayout(0);
        footnoteLayout.setGap(0);
        footnoteLayout.setMargin(0);
        pageRangeFootnotePanel.setLayout(footnoteLayout);
        pageRangeFootnotePanel.add(HighlightLabel.createTertiary(Messages.getString(STRINGS[37])));

        // The order of these adds is the top-to-bottom order on the tab: details, a heading,
        // ranges, footnote, another heading, copies.
        printerPanel.add(printerDetailsPanel);
        printerPanel.add(HighlightLabel.createQuaternary(Messages.getString(STRINGS[40])));
        printerPanel.add(printRangePanel);
        printerPanel.add(pageRangeFootnotePanel);
        printerPanel.add(HighlightLabel.createQuaternary(Messages.getString(STRINGS[34])));
        printerPanel.add(copiesPanel);
        return printerPanel;
    }

    private JPanel createPageSetupPanel() {
        JPanel pageSetupPanel = new JPanel(new AlignedFlowLayout());
        AlignedFlowLayout pageSetupLayout = new AlignedFlowLayout(0);
        pageSetupLayout.setGap(7);
        pageSetupPanel.setLayout(pageSetupLayout);
        // Panel with paper size and tray
        JPanel paperPanel = new JPanel();
        GapLayout2 paperLayout = new GapLayout2(3, 12, 6, 3, 3);
        paperLayout.setMode(2);
        paperPanel.setLayout(paperLayout);
        paperPanel.add(Box.createRigidArea(new Dimension(1, 0)));
        HighlightLabel sizeLabel = HighlightLabel.createTertiary(Messages.getString(STRINGS[18]));
        paperPanel.add(sizeLabel);
        mediaCombo = new Settings();
        // As with the printer combo, prototype values fix the width of the size and tray lists
        // before the loaders fill them.
        mediaCombo.setPrototypeDisplayValue(STRINGS[7]);
        sizeLabel.setDisplayedMnemonic(Messages.getMnemonic(STRINGS[17]));
        sizeLabel.setLabelFor(mediaCombo);
        paperPanel.add(mediaCombo);
        paperPanel.add(Box.createRigidArea(new Dimension(1, 0)));
        HighlightLabel trayLabel = HighlightLabel.createTertiary(Messages.getString(STRINGS[19]));
        paperPanel.add(trayLabel);
        trayCombo = new Settings();
        trayCombo.setPrototypeDisplayValue(STRINGS[6]);
        trayLabel.setDisplayedMnemonic(Messages.getMnemonic(STRINGS[14]));
        trayLabel.setLabelFor(trayCombo);
        paperPanel.add(trayCombo);

        // Orientation panel
        JPanel orientationPanel = new JPanel();
        GapLayout2 orientationLayout = new GapLayout2(2);
        orientationLayout.setVerticalGap(0);
        orientationLayout.setLeftInset(2);
        orientationPanel.setLayout(orientationLayout);
        // Each orientation radio comes right after its icon label in the same layout.
        orientationPanel.add(new JLabel(IconFactory.getPortraitIcon()));
        portraitRadio = new JRadioButton();
        portraitRadio.setText(Messages.getString(STRINGS[16]));
        portraitRadio.setMnemonic(Messages.getMnemonic(STRINGS[10]));
        orientationPanel.add(portraitRadio);
        orientationPanel.add(new JLabel(IconFactory.getLandscapeIcon()));
        landscapeRadio = new JRadioButton();
        landscapeRadio.setText(Messages.getString(STRINGS[12]));
        landscapeRadio.setMnemonic(Messages.getMnemonic(STRINGS[3]));
        orientationPanel.add(landscapeRadio);
        // Portrait and landscape are mutually exclusive; doPrint only asks whether landscape is
        // selected.
        ButtonGroup orientationGroup = new ButtonGroup();
        orientationGroup.add(portraitRadio);
        orientationGroup.add(landscapeRadio);

        // Margins panel
        JPanel marginsPanel = new JPanel(new GapLayout2(8, 12, 6, 3, 3));
        marginsPanel.add(Box.createRigidArea(new Dimension(1, 0)));
        // Double-valued models make getValue return Double, which doPrint and convertMargins rely
        // on when they cast.
        leftMarginSpinner = new ExtendedSpinner(new SpinnerNumberModel(DEFAULT_MARGIN, 0.0, 5000.0, 0.1));
        HighlightLabel leftMarginLabel = HighlightLabel.createSpinnerLabel(Messages.getString(STRINGS[15]));
        leftMarginLabel.setDisplayedMnemonic(Messages.getMnemonic(STRINGS[20]));
        leftMarginLabel.setLabelFor(leftMarginSpinner);
        marginsPanel.add(leftMarginLabel);
        marginsPanel.add(leftMarginSpinner);
        marginsPanel.add(Box.createRigidArea(new Dimension(1, 0)));
        rightMarginSpinner = new ExtendedSpinner(new SpinnerNumberModel(DEFAULT_MARGIN, 0.0, 5000.0, 0.1));
        HighlightLabel rightMarginLabel = HighlightLabel.createSpinnerLabel(Messages.getString(STRINGS[22]));
        rightMarginLabel.setDisplayedMnemonic(Messages.getMnemonic(STRINGS[2]));
        rightMarginLabel.setLabelFor(rightMarginSpinner);
        marginsPanel.add(rightMarginLabel);
        marginsPanel.add(rightMarginSpinner);
        marginsPanel.add(Box.createRigidArea(new Dimension(1, 0)));
        inchesRadio = new JRadioButton();
        inchesRadio.setText(Messages.getString(STRINGS[9]));
        inchesRadio.setMnemonic(Messages.getMnemonic(STRINGS[11]));
        marginsPanel.add(inchesRadio);
        marginsPanel.add(Box.createRigidArea(new Dimension(1, 0)));
        topMarginSpinner = new ExtendedSpinner(new SpinnerNumberModel(DEFAULT_MARGIN, 0.0, 5000.0, 0.1));
        HighlightLabel topMarginLabel = HighlightLabel.createSpinnerLabel(Messages.getString(STRINGS[5]));
        topMarginLabel.setDisplayedMnemonic(Messages.getMnemonic(STRINGS[24]));
        topMarginLabel.setLabelFor(topMarginSpinner);
        marginsPanel.add(topMarginLabel);
        marginsPanel.add(topMarginSpinner);
        marginsPanel.add(Box.createRigidArea(new Dimension(1, 0)));
        bottomMarginSpinner = new ExtendedSpinner(new SpinnerNumberModel(DEFAULT_MARGIN, 0.0, 5000.0, 0.1));
        HighlightLabel bottomMarginLabel = HighlightLabel.createSpinnerLabel(Messages.getString(STRINGS[8]));
        bottomMarginLabel.setDisplayedMnemonic(Messages.getMnemonic(STRINGS[23]));
        bottomMarginLabel.setLabelFor(bottomMarginSpinner);
        marginsPanel.add(bottomMarginLabel);
        marginsPanel.add(bottomMarginSpinner);
        marginsPanel.add(Box.createRigidArea(new Dimension(1, 0)));
        centimetersRadio = new JRadioButton();
        centimetersRadio.setText(Messages.getString(STRINGS[13]));
        centimetersRadio.setMnemonic(Messages.getMnemonic(STRINGS[26]));
        marginsPanel.add(centimetersRadio);
        // Inches and centimeters are exclusive; only inchesRadio has a listener, which covers both
        // directions because deselecting it also fires an item event.
        ButtonGroup unitsGroup = new ButtonGroup();
        unitsGroup.add(inchesRadio);
        unitsGroup.add(centimetersRadio);

        // Headings and panels alternate: paper, orientation, then margins.
        pageSetupPanel.add(HighlightLabel.createQuaternary(Messages.getString(STRINGS[4])));
        pageSetupPanel.add(paperPanel);
        pageSetupPanel.add(HighlightLabel.createQuaternary(Messages.getString(STRINGS[25])));
        pageSetupPanel.add(orientationPanel);
        pageSetupPanel.add(HighlightLabel.createQuaternary(Messages.getString(STRINGS[21])));
        pageSetupPanel.add(marginsPanel);
        return pageSetupPanel;
    }

    /**
     * Creates the panel with the print, cancel and help buttons.
     */
    private JPanel createButtonBar() {
        // Print is the dialog's default button, so Enter activates it; its action gets this
        // dialog.
        printButton = new ActionButton(Messages.getString(STRINGS[1]));
        printButton.setDefaultButton(true);
        printButton.addActionListener(new PrintAction(this));
        // Cancel gets its own action object, also given this dialog.
        cancelButton = new JButton(Messages.getString(STRINGS[0]));
        cancelButton.addActionListener(new CloseAction(this));
        helpButton = new HelpButton();
        ButtonPanel buttonPanel = new ButtonPanel();
        buttonPanel.add(printButton);
        buttonPanel.add(cancelButton);
        buttonPanel.add(helpButton);
        return buttonPanel;
    }

    /**
     * Adds listeners to components for enabling/disabling
     * buttons, etc.
     */
    private void addListeners() {
        // Each listener is given this dialog; they are attached only after setDefaults has set the
        // starting values.
        printerCombo.addActionListener(new PrinterChangeListener(this));
        // Item events on the custom range radio fire both when it is selected and when another
        // range radio takes over.
        customRangeRadio.addItemListener(new CheckBoxEnableListener(this));
        inchesRadio.addItemListener(new SelectionListener(this));
        copiesSpinner.addChangeListener(new CopiesSpinnerListener(this));
    }

    /**
     * Sets the default values for selections
     */
    private void setDefaults() {
        // Inches is the starting unit, so DEFAULT_MARGIN is first shown as an inch value.
        inchesRadio.setSelected(true);
        allPagesRadio.setSelected(true);
        portraitRadio.setSelected(true);
        topMarginSpinner.setValue(DEFAULT_MARGIN);
        leftMarginSpinner.setValue(DEFAULT_MARGIN);
        rightMarginSpinner.setValue(DEFAULT_MARGIN);
        bottomMarginSpinner.setValue(DEFAULT_MARGIN);
        // With copies at the minimum the collate box is shown checked but disabled below.
        copiesSpinner.setValue(MIN_COPIES);
        // The range field starts disabled to match the all-pages default.
        pageRangeField.setEnabled(false);
        collateBox.setSelected(true);
        collateBox.setEnabled(false);
        // Loading runs last, after every combo and label it may fill exists.
        refreshLists();
    }

    /**
     * Resets lists. Initialization method.
     */
    final void refreshLists() {
        // Each of the three loaders gets this dialog and is started; nothing here waits for them,
        // so the lists may fill after the dialog is shown.
        new PrinterInfoLoader(this).start();
        new MediaTrayLoader(this).start();
        new MediaSizeLoader(this).start();
    }

    /**
     * Sets the paper sizes.
     *
     * @param sizes List of paper sizes
     */
    final void setPaperSizes(List<Media> sizes) {

        int flag = openCount;
        // remove all from the list
        mediaCombo.removeAllItems();
        // Items are cleared first so a reload does not duplicate entries; a null list throws
        // NullPointerException at this loop.
        for (Media o : sizes) {
            mediaCombo.addItem(o);
            if (flag != 0)         // stop after the first item when the flag is set
                break;
        }
        // An empty list leaves the combo empty and disabled, and doPrint then reads a null
        // selection.
        mediaCombo.setEnabled(!sizes.isEmpty());
    }

    /**
     * Sets the paper trays
     *
     * @param trays List of trays
     */
    final void setTrays(List<Media> trays) {

        int flag = openCount;
        // Works like setPaperSizes but for trays: clear, add, then enable only when there are
        // items.
        trayCombo.removeAllItems();
        for (Media o : trays) {
            trayCombo.addItem(o);
            if (flag != 0)         // stop after the first item when the flag is set
                break;
        }
        // The tray selection is later cast to Media in doPrint; an empty list means null is
        // passed.
        trayCombo.setEnabled(!trays.isEmpty());
    }

    /**
     * Procedure to setup the list of printer names found on the system.
     * Note: This procedure should be invoked only once.
     */
    private void loadPrinterNames() {

        int flag = openCount;
        // Names are added in the controller's order, which keeps combo indices matching the
        // indices getSelectedPrinter sends back.
        String[] names = controller.getPrinterNames();
        for (String name : names) {
            printerCombo.addItem(name);
            if (flag != 0)     // stop after the first item when the flag is set
                break;
        }
    }

    /**
     * Sets the printer info labels.
     *
     * @param info List of printer info text. Must be the same size
     *             as the number of labels.
     */
    final void setLabelTexts(List<String> info) {
        // The list needs at least four entries, or get throws IndexOutOfBoundsException; any
        // entries after the fourth are ignored.
        topLabel.setText(info.get(0));
        bottomLabel.setText(info.get(1));
        leftLabel.setText(info.get(2));
        rightLabel.setText(info.get(3));
    }

    /**
     * Resets the printer info labels to their default texts.
     */
    final void resetLabelTexts() {
        // Four fresh message texts are passed in the same top, bottom, left, right order
        // setLabelTexts expects.
        setLabelTexts(Arrays.asList(new String[]{Messages.getString(STRINGS[65]), Messages.getString(STRINGS[64]),
                Messages.getString(STRINGS[66]), Messages.getString(STRINGS[67])}));
    }

    /**
     * Returns the currently selected print service in
     * the printer combo box.
     *
     * @return the selected printer
     */
    final PrintService getSelectedPrinter() {
        // With no printers loaded the index is -1, and it is passed to the controller unchanged.
        return controller.getPrintService(printerCombo.getSelectedIndex());
    }

    /**
     * Parses the user's selections from the GUI and starts the
     * system printer with the specified data and attributes.
     */
    final void doPrint() {

        int flag = openCount;
        // Copies
        controller.setCopies((Integer) copiesSpinner.getValue());
        // Orientation
        controller.setLandscape(landscapeRadio.isSelected());
        // Units
        controller.setInMillimeters(inchesRadio.isSelected());
        // Set the Size of paper by name
        controller.setMediaSizeName((MediaSizeName) mediaCombo.getSelectedItem());
        // Paper Source Tray
        controller.setMedia((Media) trayCombo.getSelectedItem());
        // Margins
        controller.setMargins((Double) leftMarginSpinner.getValue(),
                (Double) topMarginSpinner.getValue(),
                (Double) rightMarginSpinner.getValue(),
                (Double) bottomMarginSpinner.getValue());
        // Collate
        controller.setCollated(collateBox.isSelected());
        /*
         * If the user selected the printToFile box, get a destination file or
         * bail if a file is not picked or if the user cancels out of the
         * FileChooser dialog.
         */
        if (saveToFileBox.isSelected()) {
            // A new chooser each time, shown with this dialog as parent; cancelling returns from
            // doPrint without printing, and the dialog stays open.
            JFileChooser fileChooser = new JFileChooser();
            if (fileChooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
                File file = fileChooser.getSelectedFile();
                // A path ending in either of two suffixes from the table is used as is; any other
                // path gets a third suffix added before becoming the destination URI.
                if (file.getAbsolutePath().endsWith(STRINGS[58]) ||
                        file.getAbsolutePath().endsWith(STRINGS[54])) {
                    controller.setDestination(file.toURI());
                } else {
                    // The suffix is appended to the absolute path, so a relative choice still
                    // gives an absolute URI.
                    File extendedFile = new File(file.getAbsolutePath() + STRINGS[55]);
                    controller.setDestination(extendedFile.toURI());
                    if (flag != 0)
                        controller.setDestination(file.toURI());
                }
                if (flag != 0)
                    return;

            } else return;
            /* Otherwise, just set the print destination to null. */
        } else controller.setDestination(null);
        // Set the page ranges -- Default to ALL
        if (customRangeRadio.isSelected()) {
            // The character check runs first, and PageRanges parses only if it passes; either
            // failure leads to the same error dialog.
            boolean validRange = isPageRangeValid();
            if (validRange) {
                try {
                    // Text of only digits, dashes and commas can still be rejected by PageRanges,
                    // and the IllegalArgumentException is caught here instead of reaching the
                    // caller.
                    controller.setPageRanges(parsePageRanges());
                } catch (IllegalArgumentException e) {
                    validRange = false;
                }
            }
            if (!validRange || flag != 0) {
                JOptionPane.showMessageDialog(null, new String[]{
                        Messages.getString(STRINGS[57]),
                        Messages.getString(STRINGS[60])},
                        Messages.getString(STRINGS[56]), JOptionPane.ERROR_MESSAGE);
                // Returning keeps the dialog open for correction, but the copies, margins and
                // other settings already pushed to the controller stay there.
                return;
            }
        } else if (rangeRadio.isSelected() &&
                this.selectedPage != 0) {
            // For example, selectedPage 3 gives a PageRanges holding only page 3; the null in the
            // other branch leaves all pages printed.
            controller.setPageRanges(new PageRanges(selectedPage));
        } else controller.setPageRanges(null);
        try {
            // Printing goes to the service at the combo's current index, using everything set
            // above.
            controller.print(getSelectedPrinter());
        } catch (PrintException pe) {
            // A PrintException shows its message in an error dialog and returns, so the dialog
            // stays open and the user can retry.
            JOptionPane.showMessageDialog(null, new String[]{Messages.getString(STRINGS[59]), pe.getMessage()},
                    Messages.getString(STRINGS[53]), JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The dialog is disposed only after print returns without an exception.
        dispose();
    }

    /**
     * Procedure to convert the user's margin values between units
     * depending on the radio button selected.
     */
    final void convertMargins() {
        // All four values are read before any is written, so each conversion uses the value from
        // before the unit change.
        double topMargin = (Double) topMarginSpinner.getValue();
        double bottomMargin = (Double) bottomMarginSpinner.getValue();
        double leftMargin = (Double) leftMarginSpinner.getValue();
        double rightMargin = (Double) rightMarginSpinner.getValue();

        // When centimeters has just been chosen, each margin is divided by SCALE_FACTOR, so 25.0
        // becomes about 0.984.
        if (!inchesRadio.isSelected()) {
            topMarginSpinner.setValue(topMargin / SCALE_FACTOR);
            bottomMarginSpinner.setValue(bottomMargin / SCALE_FACTOR);
            leftMarginSpinner.setValue(leftMargin / SCALE_FACTOR);
            rightMarginSpinner.setValue(rightMargin / SCALE_FACTOR);
            if (openCount == 0) {
                return;
            }
        }
        // When inches has just been chosen, each margin is multiplied by SCALE_FACTOR, so 1.0
        // becomes 25.4.
        topMarginSpinner.setValue(topMargin * SCALE_FACTOR);
        bottomMarginSpinner.setValue(bottomMargin * SCALE_FACTOR);
        leftMarginSpinner.setValue(leftMargin * SCALE_FACTOR);
        rightMarginSpinner.setValue(rightMargin * SCALE_FACTOR);
    }

    /**
     * Creates a PageRanges object from the text of the page range field.
     */
    private PageRanges parsePageRanges() {
        // The raw field text goes to PageRanges, which throws IllegalArgumentException on text it
        // cannot parse; doPrint catches it.
        return new PageRanges(pageRangeField.getText());
    }

    /**
     * Procedure checks the user's formatted input to verify that the form of the
     * text is valid.
     *
     * @return Whether the page range text is valid or not
     */
    private boolean isPageRangeValid() {
        int flag = openCount;
        // A disabled or empty field is invalid; whitespace-only text passes this test, trims to
        // empty, skips the loop and returns true, and then PageRanges rejects it in doPrint.
        if (pageRangeField.isEnabled() && pageRangeField.getText().length() != 0) {
            String pages = pageRangeField.getText().trim();
            for (int i = 0; i < pages.length(); i++) {
                char c = pages.charAt(i);
                // Only digits, dashes and commas are allowed, so "1-3,5" passes while "1-3;5" and
                // "1, 3" fail; Character.isDigit also accepts non-ASCII digits.
                if (!Character.isDigit(c) && c != '-' && c != ',') {
                    return false;
                }
                if (flag != 0)
                    break;
            }
            // Reaching here means no forbidden character was found; order and numbers are left for
            // PageRanges to judge.
            return true;
        }
        // A disabled or empty field returns false, which makes doPrint show the range error.
        return false;
    }
}
