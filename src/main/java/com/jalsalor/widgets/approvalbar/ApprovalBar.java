package com.jalsalor.widgets.approvalbar;

import com.jalsalor.widgets.WidgetKeys;
import com.jalsalor.widgets.buttons.ActionButton;
import com.jalsalor.widgets.layout.AlignedRowLayout;
import com.jalsalor.widgets.slidingpanel.SlidingPanel;
import com.jalsalor.widgets.util.Messages;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JRootPane;
import javax.swing.KeyStroke;

/**
 * Title:        ApprovalBar<br>
 * Description:<br>
 * <br>
 * Widget to display the Approval and Cancel button on the bottom of a page
 * when it is partially or fully filled out
 */

public class ApprovalBar extends SlidingPanel
{

  // ******************************************************************************
  // * Static members
  // ******************************************************************************

  /** Shared flag read by the constructors and setupButtons. */
  public static boolean toggled;

  /** Encoded resource keys and component names, decoded when the class is loaded. */
  private static final String[] strings;

  static
  {
    String[] encoded = { "!q\002m\003-*\031rB.j\023t\003-m\025", "!q\002m\003-*\025x\002 a\0327\001-a\033v\002*g", "!q\002m\003-*\025x\002 a\032", "!q\002m\003-*\031r", "1m\021q\030", " h\037z\007\020a\025v\002'e\004`", " h\037z\007\020a\025v\002'e\004`", "1m\021q\030" };
    String[] decoded = new String[encoded.length];
    for (int index = 0; index < encoded.length; index++)
    {
      decoded[index] = decode(encoded[index]);
    }
    strings = decoded;
  }

  // ******************************************************************************
  // * Protected instance members
  // ******************************************************************************

  protected ActionButton primaryButton;
  protected ActionButton secondaryButton;
  protected ActionListener listener;
  /** The default button when panel is open in the rootpane */
  protected ActionButton defaultButton;


  // ******************************************************************************
  // * Constructors
  // ******************************************************************************


  /**
   * Creates a new ApprovalBar
   */
  public ApprovalBar(ActionListener listener)
  {
    super();
    boolean toggled = ApprovalBar.toggled;
    setLayout(new BorderLayout());
    this.listener = listener;
    String primaryText = Messages.getString(strings[3]);
    int primaryMnemonic = Messages.getMnemonic(strings[0]);
    String secondaryText = Messages.getString(strings[2]);
    int secondaryMnemonic = Messages.getMnemonic(strings[1]);
    setupButtons(primaryText, primaryMnemonic, secondaryText, secondaryMnemonic);
    if(com.jalsalor.widgets.WidgetConfig.toggle != 0)
       ApprovalBar.toggled = !toggled;
  }

  /**
   * Creates a new ApprovalBar with the primary & secondary text and mnemonics.
   */
  public ApprovalBar(ActionListener listener, String primary, int primaryMnemonic, String secondary)
  {
    setLayout(new BorderLayout());
    this.listener = listener;
    setupButtons(primary, primaryMnemonic, secondary, KeyEvent.VK_ESCAPE);
  } // end constructor

  /**
   * Creates a new ApprovalBar with the primary text, mnemonic, and secondary text with mnemonic.
   */
  public ApprovalBar(ActionListener listener, String primary, int primaryMnemonic,
      String secondary, int secondaryMnemonic)
  {
    setLayout(new BorderLayout());
    this.listener = listener;
    setupButtons(primary, primaryMnemonic, secondary, secondaryMnemonic);
  } // end constructor


  // ******************************************************************************
  // * Public methods
  // ******************************************************************************

  /**
   * Lays out the primary and secondary buttons and wires them to the listener.
   *
   * @param primary           text of the primary button
   * @param primaryMnemonic   mnemonic of the primary button
   * @param secondary         text of the secondary button
   * @param secondaryMnemonic mnemonic of the secondary button; escape binds the key instead
   */
  protected void setupButtons(String primary, int primaryMnemonic, String secondary,
      int secondaryMnemonic)
  {
    boolean toggled = ApprovalBar.toggled;

    AlignedRowLayout layout = new AlignedRowLayout();
    layout.setMarginX(12);
    layout.setMarginY(12);
    setLayout(layout);
    setPanelType(WidgetKeys.BUTTON_PANEL);
    setVisibleUpperEdge(true);
    setOpaque(true);

    primaryButton = new ActionButton();
    this.defaultButton = primaryButton;
    primaryButton.setText(primary);
    primaryButton.setMnemonic(primaryMnemonic);
    primaryButton.addActionListener(listener);
    add(primaryButton, strings[7]);

    secondaryButton = new ActionButton();
    secondaryButton.setText(secondary);
    if(secondaryMnemonic != KeyEvent.VK_ESCAPE)
    {
      secondaryButton.setMnemonic(secondaryMnemonic);
      if (!toggled)
      {
        secondaryButton.addActionListener(listener);
        add(secondaryButton, strings[4]);
        return;
      }
      com.jalsalor.widgets.WidgetConfig.toggle++;
    }

    secondaryButton.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(
      KeyStroke.getKeyStroke(secondaryMnemonic, 0), strings[6]);

    SecondaryClickAction secondaryAction = new SecondaryClickAction(this);
    secondaryButton.getActionMap().put(strings[5], secondaryAction);

    secondaryButton.addActionListener(listener);
    add(secondaryButton, strings[4]);
  } // end setupButtons

  /**
   * Returns the primary button of the approval bar.
   *
   * @return the primary button of the approval bar.
   */
  public ActionButton getPrimaryButton()
  {
    return primaryButton;
  }

  /**
   * Returns the secondary button of the approval bar.
   *
   * @return the secondary button of the approval bar.
   */
  public ActionButton getSecondaryButton()
  {
    return secondaryButton;
  }

  /**
   * Sets the default button of the approval bar. It is made the root pane's default
   * button when the buttons are enabled.
   *
   * @param defaultButton the button to make default.
   */
  public void setDefaultButton(ActionButton defaultButton)
  {
    this.defaultButton = defaultButton;
  }

  /**
   * Enable the ApprovalBar and sets this ApprovalBar as the default ApprovalBar
   */
  public void enableButtons()
  {
    this.primaryButton.setEnabled(true);
    this.secondaryButton.setEnabled(true);
    super.expand();

    // sets the default button of the root pane
    JRootPane rootPane = this.getRootPane();
    if (rootPane != null)
    {
      rootPane.setDefaultButton(this.defaultButton);
    }
  } // end method enableButtons()

  /**
   * Disable the ApprovalBar
   */
  public void disableButtons()
  {
    this.primaryButton.setEnabled(false);
    this.secondaryButton.setEnabled(false);

    super.collapse();
  }

  /**
   * Handles an action on the bar, disabling both buttons first while the bar is open.
   */
  @Override
  public void actionPerformed(ActionEvent e)
  {
    // state 2: the bar is open
    if (this.state == 2 && primaryButton.isEnabled())
    {
      primaryButton.setEnabled(false);
      secondaryButton.setEnabled(false);
    }

    super.actionPerformed(e);
  }

  /**
   * Method isReady.
   * @return boolean If true, ApprovalBar is ready for input.
   */
  public boolean isReady()
  {
    return super.isOpen();
  } // end method isReady()

  /**
   * Decodes one of the encoded literals.
   */
  private static String decode(String value)
  {
    char[] chars = value.toCharArray();
    int index = 0;
    do
    {
      int mask;
      switch (index % 5)
      {
        case 0:
          mask = 67;
          break;
        case 1:
          mask = 4;
          break;
        case 2:
          mask = 118;
          break;
        case 3:
          mask = 25;
          break;
        default:
          mask = 108;
          break;
      }
      chars[index] = (char) (chars[index] ^ mask);
      index++;
    }
    while (index < chars.length);
    return new String(chars).intern();
  }

} // end class ApprovalBar
