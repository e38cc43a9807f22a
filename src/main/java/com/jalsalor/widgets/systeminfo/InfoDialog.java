/*
 * Builds a modal, non-resizable dialog with six rows of system facts above a button row. Each row
 * is a highlighted label beside a value field filled from the SystemInfo singleton. The
 * constructor registers the dialog with its SystemInfoController before building the layout, so
 * the OK button, the Copy button and the Escape key all work through that controller.
 * CloseListener and HideAction hide the dialog, and CopyListener has the controller copy the text
 * from getInfoText. Titles, labels and keys are looked up through the strings table, which the
 * static initializer fills once when the class loads.
 */
package com.jalsalor.widgets.systeminfo;

import com.jalsalor.widgets.WidgetConfig;
import com.jalsalor.widgets.WidgetKeys;
import com.jalsalor.widgets.labels.HighlightLabel;
import com.jalsalor.widgets.labels.IconTextField;
import com.jalsalor.widgets.layout.AlignedFlowLayout;
import com.jalsalor.widgets.layout.AlignedRowLayout;
import com.jalsalor.widgets.util.Messages;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

/**
 * Dialog class with analyzed system informations.
 *
 */
public class InfoDialog
    extends JDialog {
    /**
     * Width and height in pixels (index 0 and index 1), passed to setSize while the layout is
     * built.
     */
    private static final int[] dimensions = new int[] {
        400, 300};
    private HighlightLabel runtimeLabel;
    private IconTextField runtimeValue;
    private HighlightLabel localeLabel;
    private IconTextField localeValue;
    private HighlightLabel userLabel;
    private IconTextField userValue;
    private HighlightLabel osLabel;
    private IconTextField osValue;
    private HighlightLabel vmLabel;
    private IconTextField vmValue;
    private HighlightLabel fileLabel;
    private IconTextField fileValue;
    /**
     * Package-visible so that CloseListener and CopyListener can reach the controller through the
     * dialog they hold.
     */
    SystemInfoController controller;
    private JButton defaultButton;
    private JFrame owner;

    /**
     * The steps run in a fixed order. buildLayout creates defaultButton, so it must run before
     * requestFocus. pack must run before centerOnOwner, because centering reads the packed size.
     */
    public InfoDialog(SystemInfoController controller, JFrame owner) {
        super(owner);
        this.controller = controller;
        this.owner = owner;
        controller.setDialog(this);
        buildLayout();
        defaultButton.requestFocus();
        pack();
        centerOnOwner();
    }

    /**
     * Builds on an emptied content pane. The pane gets two stacked cells: a filling panel that
     * holds the info grid, and a button row below it.
     */
    private void buildLayout() {
        Container content = getContentPane();
        content.removeAll();
        content.setLayout(new GridBagLayout());

        // The first cell spans the whole row and takes all extra width and height (weights 1 and
        // 1, fill BOTH).
        GridBagConstraints layouter = new GridBagConstraints();
        layouter.gridx = 0;
        layouter.gridy = 0;
        layouter.gridwidth = GridBagConstraints.REMAINDER;
        layouter.gridheight = 1;
        layouter.weightx = 1;
        layouter.weighty = 1;
        layouter.fill = GridBagConstraints.BOTH;

        WidgetConfig fill = new WidgetConfig(new AlignedFlowLayout(
            4, 0, 0, 0));
        fill.setPanelType(WidgetKeys.CONTENT_PANEL);
        fill.setVisibleLowerEdge(true);        
        content.add(fill, layouter);

        setSize(new Dimension(dimensions[0], dimensions[1]));
        setResizable(false);
        setTitle(Messages.getString(strings[7]));        

        WidgetConfig systemInfoPanel = new WidgetConfig(new GridBagLayout());
        fill.add(systemInfoPanel);

        WidgetConfig buttonPanel = new WidgetConfig(new AlignedRowLayout());
        buttonPanel.setPanelType(WidgetKeys.BUTTON_PANEL);

        // The same constraints are reused for the button row. RELATIVE places it below the
        // previous cell, and weighty 0 gives it no extra height while it still stretches across.
        layouter.weightx = 1;
        layouter.weighty = 0;
        layouter.gridy = GridBagConstraints.RELATIVE;
        layouter.fill = GridBagConstraints.HORIZONTAL;
        content.add(buttonPanel, layouter);

        // The OK button is created first because createOkButton also sets defaultButton, which the
        // constructor later focuses.
        buttonPanel.add(createOkButton());
        buttonPanel.add(createCopyButton(), strings[10]);
        SystemInfo systemInfo = SystemInfo.getInstance();

        runtimeLabel = HighlightLabel.createTertiary(Messages.getString(strings[9]));
        runtimeValue = new IconTextField(systemInfo.getRuntimeInfo());

        localeLabel = HighlightLabel.createTertiary(Messages.getString(strings[5]));
        localeValue = new IconTextField(systemInfo.getLocaleName());

        userLabel = HighlightLabel.createTertiary(Messages.getString(strings[6]));
        userValue = new IconTextField(systemInfo.getUserInfo());

        osLabel = HighlightLabel.createTertiary(Messages.getString(strings[14]));
        osValue = new IconTextField(systemInfo.getOsInfo());

        vmLabel = HighlightLabel.createTertiary(Messages.getString(strings[12]));
        vmValue = new IconTextField(systemInfo.getVmInfo());

        fileLabel = HighlightLabel.createTertiary(Messages.getString(strings[4]));
        fileValue = new IconTextField(systemInfo.getFileInfo());

        getRootPane().putClientProperty(strings[8], Boolean.TRUE);
        // Labels go in column 0 and values in column 1, on rows 0 to 5. Row 0 gets 12 px of top
        // inset and row 5 gets 12 px of bottom inset. The rows between have no top inset and 5 px
        // below. Labels keep 26 px on the left and values keep 26 px on the right, so the grid has
        // even outer margins.
        GridBagConstraints infoPanelLayouter = new GridBagConstraints();
        infoPanelLayouter.anchor = GridBagConstraints.NORTHWEST;
        infoPanelLayouter.gridheight = 1;
        infoPanelLayouter.gridwidth = 1;
        infoPanelLayouter.insets = new Insets(12, 26, 5, 12);

        infoPanelLayouter.gridx = 0;
        infoPanelLayouter.gridy = 0;
        systemInfoPanel.add(runtimeLabel, infoPanelLayouter);
        infoPanelLayouter.gridy = 1;
        infoPanelLayouter.insets = new Insets(0, 26, 5, 12);
        systemInfoPanel.add(localeLabel, infoPanelLayouter);
        infoPanelLayouter.gridy = 2;
        systemInfoPanel.add(userLabel, infoPanelLayouter);
        infoPanelLayouter.gridy = 3;
        systemInfoPanel.add(osLabel, infoPanelLayouter);
        infoPanelLayouter.gridy = 4;
        systemInfoPanel.add(vmLabel, infoPanelLayouter);
        infoPanelLayouter.gridy = 5;
        infoPanelLayouter.insets = new Insets(0, 26, 12, 12);
        systemInfoPanel.add(fileLabel, infoPanelLayouter);
        //value
        infoPanelLayouter.gridx = 1;
        infoPanelLayouter.gridy = 0;
        infoPanelLayouter.insets = new Insets(12, 0, 5, 26);
        systemInfoPanel.add(runtimeValue, infoPanelLayouter);
        infoPanelLayouter.gridy = 1;
        infoPanelLayouter.insets = new Insets(0, 0, 5, 26);
        systemInfoPanel.add(localeValue, infoPanelLayouter);
        infoPanelLayouter.gridy = 2;
        systemInfoPanel.add(userValue, infoPanelLayouter);
        infoPanelLayouter.gridy = 3;
        systemInfoPanel.add(osValue, infoPanelLayouter);
        infoPanelLayouter.gridy = 4;
        systemInfoPanel.add(vmValue, infoPanelLayouter);
        infoPanelLayouter.gridy = 5;
        infoPanelLayouter.insets = new Insets(0, 0, 12, 26);
        systemInfoPanel.add(fileValue, infoPanelLayouter);

        // WHEN_IN_FOCUSED_WINDOW makes Escape work whichever component has focus. The input-map
        // key and the action-map key come from entries 13 and 11, whose encoded texts are
        // identical, so Escape resolves to HideAction.
        fill.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
            .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), strings[13]);
        fill.getActionMap()
            .put(strings[11], new HideAction());
        pack();
        // Because the dialog is modal, showing it through the controller blocks the caller until
        // one of the hide paths makes it invisible.
        setModal(true);
    }

    /**
     * Button whose text, mnemonic and tooltip come from Messages under three table keys. Pressing
     * it copies the dialog text through the controller.
     */
    private JButton createCopyButton() {
        JButton result = new JButton();
        result.addActionListener(new CopyListener(this));
        result.setText(Messages.getString(strings[3]));
        result.setMnemonic(Messages.getMnemonic(strings[2]));
        result.setToolTipText(Messages.getString(strings[1]));
        return result;
    }

    /**
     * Stores the button in defaultButton and registers it as the root pane's default button.
     * Pressing it closes the dialog through CloseListener.
     */
    private JButton createOkButton() {
        defaultButton = new JButton();
        defaultButton.addActionListener(new CloseListener(this));
        defaultButton.setText(Messages.getString(strings[0]));
        getRootPane().setDefaultButton(defaultButton);
        return defaultButton;
    }

    
    /**
     * Center this dialog relative to its owner.
     */
    private void centerOnOwner() {
        // Centers the dialog over the owner's bounds. For example, an owner at (100, 50) sized 800
        // by 600 with a 400 by 300 dialog gives x = (800 - 400) / 2 + 100 = 300 and y = (600 -
        // 300) / 2 + 50 = 200.
        if (owner != null) {
            Rectangle bounds = owner.getBounds();
            Dimension dimension = getSize();
            setLocation((bounds.width - dimension.width) / 2 + bounds.x,
                (bounds.height - dimension.height) / 2 + bounds.y);
        } else {
            // Without an owner, the dialog is centered on the screen instead.
            setLocationRelativeTo(null);
        }
    }

    /**
     * Bound to Escape. It hides the dialog through the controller, whose hide calls
     * setVisible(false) on this dialog.
     */
    private class HideAction
        extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent ac) {
            controller.hide();
        }
    }

    /**
     * fetches the info text
     * @return the label and value texts of all rows
     */
    public String getInfoText() {
    	boolean check = InfoDialog.checkFlag;
        // Joins the six rows in the same order as the grid. Each row is the label text, a space
        // and the value's display text. A separator is placed between rows but not after the last
        // one. The separator is always the value of one system property, because entries 15 to 19
        // share the same encoded text.
        StringBuffer infoText = new StringBuffer();
        infoText.append(runtimeLabel.getText())
            .append(" ")
            .append(runtimeValue.getDisplayText())
            .append(System.getProperty(strings[17]))
            .append(localeLabel.getText())
            .append(" ")
            .append(localeValue.getDisplayText())
            .append(System.getProperty(strings[16]))
            .append(userLabel.getText())
            .append(" ")
            .append(userValue.getDisplayText())
            .append(System.getProperty(strings[19]))
            .append(osLabel.getText())
            .append(" ")
            .append(osValue.getDisplayText())
            .append(System.getProperty(strings[18]))
            .append(vmLabel.getText())
            .append(" ")
            .append(vmValue.getDisplayText())
            .append(System.getProperty(strings[15]))
            .append(fileLabel.getText())
            .append(" ")
            .append(fileValue.getDisplayText());
        String info = infoText.toString();
        if( check ){
		WidgetConfig.counter = WidgetConfig.counter + 1 ;
		}
        return info;
    }
        public static boolean checkFlag = false;
    /**
     * Texts used as message keys, client-property and action keys, and system property names. Each
     * is reached by a fixed index and assigned once by the static initializer.
     */
    private static final String strings[];

    static {
            String[] encoded = new String[] {
                "s;/<S\177`4#", "b7(<Y|\0075.S?-48E?:4'Pe'+", "b7(<Y|\0075.S?-48E?#5-Q~ 2+", "b7(<Y|\0075.S?-48E", "b7(<Y|\0075.S?(2$YT 8'Xx <",
                "b7(<Y|\0075.S?\"4+]}+", "b7(<Y|\0075.S?;(-N", "b7(<Y|\0075.S?:2<Pt", "[\0344'HA/5-\022x ='xx/7'[", "b7(<Y|\0075.S?<.&Hx#>",
                "}+=<", "y'?-", "b7(<Y|\0075.S?86", "y'?-", "b7(<Y|\0075.S?!(",
                "}'5-\022b++)Np:4:", "}'5-\022b++)Np:4:", "}'5-\022b++)Np:4:", "}'5-\022b++)Np:4:", "}'5-\022b++)Np:4:"};
            // Each entry is restored character by character by XOR with one of five keys chosen by
            // index modulo 5: positions 0 to 4 use 17, 78, 91, 72 and 60. For example, character 7
            // has 7 % 5 = 2 and so uses 91.
            String[] tmpArray = new String[encoded.length];
            for (int pos = 0; pos < encoded.length; pos++) {
                char[] obfChars = encoded[pos].toCharArray();
                int c = 0;
                // the first character is decoded before the length is checked
                do {
                    switch (c % 5) {
                        case 3: {
                            obfChars[c] = (char) (obfChars[c] ^ 72);
                            break;
                        }
                        case 2: {
                            obfChars[c] = (char) (obfChars[c] ^ 91);
                            break;
                        }
                        case 0: {
                            obfChars[c] = (char) (obfChars[c] ^ 17);
                            break;
                        }
                        case 1: {
                            obfChars[c] = (char) (obfChars[c] ^ 78);
                            break;
                        }
                        default: {
                            obfChars[c] = (char) (obfChars[c] ^ 60);
                        }
                    }
                    c++;
                } while (c < obfChars.length);
                // Interning makes every equal restored text share a single String instance.
                tmpArray[pos] = new String(obfChars).intern();
            }
            // The final field is assigned only after every entry has been restored, so the table
            // is never seen partly filled.
            strings = tmpArray;
    }
}
