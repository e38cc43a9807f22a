/*
 * Supplies a Metal-based look for JComboBox by building its own arrow button, text editor, list
 * popup, renderer and layout, and keeping them consistent as the box changes. The delegate
 * registers itself on its combo box for property, popup and focus events. It copies selected
 * client properties from the box onto the arrow button, the editor component and the popup list.
 * installUI must run before the listener and uninstall methods, because they rely on the comboBox
 * field and on textHelper. All property and UIManager keys come from string tables built once at
 * class load by unscramble.
 */
package com.jalsalor.laf;

import com.jalsalor.laf.combobox.ListPopup;
import com.jalsalor.laf.combobox.StyledComboBoxButton;
import com.jalsalor.laf.combobox.ComboBoxRenderer;
import com.jalsalor.laf.table.TableComboBox;
import com.jalsalor.laf.util.GradientPaintUtils;
import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.laf.util.UiRefreshListener;
import com.jalsalor.widgets.WidgetKeys;
import com.jalsalor.widgets.text.ComponentValueBinding;
import com.jalsalor.widgets.text.PTextField;
import com.jalsalor.widgets.util.ComponentProperties;
import com.jalsalor.widgets.util.ComponentUtils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.CellRendererPane;
import javax.swing.ComboBoxEditor;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.plaf.basic.BasicComboBoxEditor;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxButton;
import javax.swing.plaf.metal.MetalComboBoxUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

/**
 * Rendering delegate for JComboBox
 */
public class StyledComboBoxUI extends MetalComboBoxUI implements PropertyChangeListener,
        PopupMenuListener, FocusListener
{
    /**
     * Assigned exactly once, in the static initializer below, from the icon that
     * GraphicsUtil.loadIcon returns.
     */
    protected static final Icon arrowIcon;
    /**
     * The editable layout uses ARROW_SIZE - 1, which is 12, as the smallest arrow button width.
     */
    public static final int ARROW_SIZE = 13;
    public static final float SHADE_RATIO = 0.7123288F;

    /**
     * Built lazily by getDefaultSize and set back to null in uninstallUI, so the next installation
     * starts with a fresh renderer.
     */
    public ListCellRenderer renderer;

    /**
     * A single instance is added to every editor component, so the same object can later be passed
     * to removeMouseListener.
     */
    private MouseListener hoverListener = new ComboMouseHandler();
    /**
     * Stays null until installUI runs, so calling uninstallUI on a delegate that was never
     * installed fails at textHelper.reset.
     */
    protected ComponentValueBinding textHelper = null;

    /**
     * Adds 3 pixels of text margin on the left of the editor and 6 on the right, with no vertical
     * margin.
     */
    private static final Insets EDITOR_MARGIN = new Insets(0, 3, 0, 6);

    /**
     * Indexed by fixed positions throughout the class. Several entries come from identical
     * scrambled text and so hold equal keys, which means a property is often read and written
     * under the same key.
     */
    private static final String[] LOOKUP_STRINGS;

    static
    {
        String[] encoded = {
            "\022sH#s\022h", "\022sH#s\022h", "\022sH#s\022h", "\022sH#s\022h", "\036l@=@\030{M'",
            "\001sU&b&uA'z5yI's", "\027pD'", "\037sg<`\025yW", "2sH1}3s]}p\004hQ<|3sW7w\003", "\027pD'",
            "\037sg<`\025yW", "2sH1}3s]}p\004hQ<|<}W4{\037", "2sH1}3s]}s\003nJ$[\022sK",
            "2sH1}3s]}s\003nJ$[\022sK", "2sH1}3s]}q\036qU2q\005]W!}\006UF<|", "\036l@=P\036hQ<\177",
            "2sH1}3s]}w\025uQ<`3sW7w\003", "\036l@=@\030{M'", "\027sF&a4dF?g\025yA", "\036iQ?{\037yA",
            "\022sH#s\022h", "\022sH#s\022h", "\022sH#s\022h", "\027sF&a4dF?g\025yA", "\024xL'}\003",
            "\036iQ?{\037yA", "\022sH#s\022h", "\037sg<`\025yW", "\024qG6v\025yA",
            "\022sH#}\037yK']\003u@=f\020hL<|", "\027pD'", "\020rF6a\005sW", "\036l@=B\036lP#",
            "\036l@=B\036lP#", "\036l@=P\036hQ<\177", "\036l@=P\036hQ<\177"
        };
        // Every entry is restored with the same five-value key, and the result keeps the order of
        // the encoded array.
        String[] strings = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++)
        {
            strings[i] = unscramble(encoded[i], 113, 28, 37, 83, 18);
        }
        LOOKUP_STRINGS = strings;

        // The icon resource path is restored with the same five key values as the table above.
        arrowIcon = GraphicsUtil.loadIcon(unscramble("^\177J>=\033}I s\035sW|~\020z\012:q\036rV|q\036qG<M\020nW<e_lK4", 113, 28, 37, 83, 18));
    }

    /**
     * Restores a lookup string by XOR-ing each character with the five key values, used in turn.
     */
    private static String unscramble(String scrambled, int key0, int key1, int key2, int key3, int key4)
    {
        // toCharArray returns a copy, so the scrambled argument is left unchanged.
        char[] chars = scrambled.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            // The key values cycle by position. For example, the character at index 7 uses key2
            // because 7 % 5 = 2, and the one at index 10 uses key0 again.
            switch (i % 5)
            {
                case 0:
                    key = key0;
                    break;
                case 1:
                    key = key1;
                    break;
                case 2:
                    key = key2;
                    break;
                case 3:
                    key = key3;
                    break;
                default:
                    key = key4;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // The string is interned, so equal keys restored in different places share one String
        // instance.
        return new String(chars).intern();
    }

    /**
     * Instances are created only through createUI, or through subclasses.
     */
    protected StyledComboBoxUI()
    {
    }

    /**
     * Each call returns a new delegate, because the delegate holds per-box state such as
     * textHelper, renderer and the listeners.
     */
    public static ComponentUI createUI(JComponent component)
    {
        return new StyledComboBoxUI();
    }

    @Override
    public void installUI(final JComponent component)
    {
        // Set before super.installUI, so the value is already on the box while the Metal code
        // creates the arrow button, editor and popup.
        component.putClientProperty(LOOKUP_STRINGS[5], -7);

        super.installUI(component);

        // super.installUI has assigned comboBox at this point, so this binding must come after
        // that call.
        textHelper = ComponentValueBinding.forComboBox(comboBox);

        // Only an editable box gets this flag on its editor. It is the same key that
        // updateEditorProperties puts on a replacement text editor.
        if (comboBox.isEditable())
        {
            if (comboBox.getEditor().getEditorComponent() instanceof JComponent)
            {
                ((JComponent) comboBox.getEditor().getEditorComponent())
                    .putClientProperty(LOOKUP_STRINGS[4], true);
            }
        }

        // Repaint the whole combo box whenever the arrow button fires
        arrowButton.addActionListener(new ActionListener(){
         public void actionPerformed(ActionEvent event)
         {
             component.repaint();
         }
     });

        // Entries 0 to 3 are equal keys, so the box's value is copied under the same key onto the
        // arrow button, the editor component and the popup list.
        Object column = component.getClientProperty(LOOKUP_STRINGS[3]);

        getArrowButton().putClientProperty(LOOKUP_STRINGS[0], column);
        putEditorProperty(LOOKUP_STRINGS[1], column);

        // getStyledPopup returns null when createPopup produced something other than a ListPopup.
        // In that case the popup list does not get the property.
        if (getStyledPopup() != null)
        {
            getStyledPopup().getList().putClientProperty(LOOKUP_STRINGS[2], column);
        }

        // With the box non-opaque, update skips all of its background painting and goes straight
        // to paint.
        comboBox.setOpaque(false);
    }

    @Override
    public void uninstallUI(JComponent component)
    {
        // Undoes the binding created in installUI before the Metal code tears the rest down.
        textHelper.reset(comboBox);
        super.uninstallUI(component);
        renderer = null;
    }

    @Override
    protected void installListeners()
    {
        super.installListeners();

        // The delegate listens for three kinds of events as itself, and uninstallListeners removes
        // exactly these registrations.
        comboBox.addPropertyChangeListener(this);
        comboBox.addPopupMenuListener(this);
        comboBox.addFocusListener(this);

        // Covers only the editor present at install time. A later editor swap is wired up in
        // updateEditorProperties.
        if (comboBox.getEditor() != null)
        {
            comboBox.getEditor().getEditorComponent().addMouseListener(hoverListener);
            comboBox.getEditor().getEditorComponent().addFocusListener(this);
        }

        // Matched by the uninstall call in uninstallListeners.
        UiRefreshListener.getInstance().install(comboBox);
    }

    @Override
    protected void uninstallListeners()
    {
        super.uninstallListeners();
        comboBox.removePropertyChangeListener(this);
        comboBox.removePopupMenuListener(this);
        comboBox.removeFocusListener(this);
        if (comboBox.getEditor() != null)
        {
            comboBox.getEditor().getEditorComponent().removeMouseListener(hoverListener);
            comboBox.getEditor().getEditorComponent().removeFocusListener(this);
        }

        UiRefreshListener.getInstance().uninstall(comboBox);
    }

    @Override
    protected void installKeyboardActions()
    {
        // Compact boxes get no keyboard bindings at all, not even the Metal defaults.
        if (ComponentUtils.isCompact(comboBox))
        {
            return;
        }

        super.installKeyboardActions();

        // Entries 32 and 33 are equal keys, so the Space binding in the focused input map resolves
        // to the OpenPopupAction stored in the action map.
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0);

        comboBox.getInputMap(JComponent.WHEN_FOCUSED).put(stroke, LOOKUP_STRINGS[33]);
        comboBox.getActionMap().put(LOOKUP_STRINGS[32], new OpenPopupAction());
    }

    @Override
    protected void selectNextPossibleValue()
    {
        // When the styled popup allows navigation, the step is done by moveSelection. If the guard
        // is zero the method returns; otherwise the Metal step also runs.
        ListPopup popup = getStyledPopup();
        if (popup != null && popup.isNavigable())
        {
            moveSelection(true);
            if (CustomMetalLookAndFeel.guard == 0)
            {
                return;
            }
        }
        super.selectNextPossibleValue();
    }

    @Override
    protected void selectPreviousPossibleValue()
    {
        // This mirrors selectNextPossibleValue for the backward direction.
        ListPopup popup = getStyledPopup();
        if (popup != null && popup.isNavigable())
        {
            moveSelection(false);
            if (CustomMetalLookAndFeel.guard == 0)
            {
                return;
            }
        }
        super.selectPreviousPossibleValue();
    }

    /**
     * Moves only the popup list's highlighted row and never commits a new selection to the combo
     * box model.
     */
    private void moveSelection(boolean forward)
    {
        int index;
        // While the popup is open, the step starts from the list's highlight. Otherwise it starts
        // from the box's committed selection.
        if (comboBox.isPopupVisible())
        {
            index = listBox.getSelectedIndex();
            if (CustomMetalLookAndFeel.guard != 0)
            {
                index = comboBox.getSelectedIndex();
            }
        }
        else
        {
            index = comboBox.getSelectedIndex();
        }

        // Stops at the ends. With 5 items, index 3 moves to 4, while index 4 stays put. An index
        // of -1 (nothing selected) moves forward to 0.
        if (forward && index < comboBox.getModel().getSize() - 1)
        {
            listBox.setSelectedIndex(index + 1);
            // Scrolls the popup list so the newly highlighted row can be seen.
            listBox.ensureIndexIsVisible(index + 1);

            comboBox.repaint();

            if (CustomMetalLookAndFeel.guard == 0)
            {
                return;
            }
        }

        // Backward steps are taken only from index 1 or higher, so 0 and -1 leave the highlight
        // unchanged.
        if (!forward && index > 0)
        {
            listBox.setSelectedIndex(index - 1);
            listBox.ensureIndexIsVisible(index - 1);

            comboBox.repaint();
        }
    }

    @Override
    protected JButton createArrowButton()
    {
        // In a right-to-left box the icon is built for the left side.
        Icon icon = createArrowIcon(!ComponentUtils.isLeftToRight(comboBox));

        StyledComboBoxButton button = new StyledComboBoxButton(comboBox, icon,
            comboBox.isEditable(), currentValuePane, listBox, false);
        // The button follows the box's property changes. unconfigureArrowButton removes it again,
        // because the button is a PropertyChangeListener.
        comboBox.addPropertyChangeListener(button);

        configureArrowButton(button, !ComponentUtils.isLeftToRight(comboBox));

        return button;
    }

    @Override
    public void unconfigureArrowButton()
    {
        super.unconfigureArrowButton();
        // The instanceof check allows for an arrowButton that a subclass created without listener
        // support.
        if (arrowButton instanceof PropertyChangeListener)
        {
            comboBox.removePropertyChangeListener((PropertyChangeListener) arrowButton);
        }
    }

    protected void configureArrowButton(JButton button, boolean left)
    {
        // Border and margin come from the UIManager defaults each time, so reconfiguring resets
        // them.
        button.setBorder(UIManager.getBorder(LOOKUP_STRINGS[8]));
        button.setMargin(UIManager.getInsets(LOOKUP_STRINGS[11]));
        button.setFocusPainted(true);

        // The flag is set only when the box's property is true. A false value does not clear a
        // flag set earlier. Entries 7 and 10 are equal keys.
        if (ComponentProperties
            .getBooleanProperty(comboBox, LOOKUP_STRINGS[10]))
        {
            button.putClientProperty(LOOKUP_STRINGS[7], Boolean.TRUE);
        }

        // Entries 6 and 9 are equal keys, so the box's value is mirrored onto the button under the
        // same key, and null is copied as well.
        button.putClientProperty(LOOKUP_STRINGS[6], comboBox.getClientProperty(LOOKUP_STRINGS[9]));
    }

    protected Icon createArrowIcon(boolean left)
    {
        // Picks one of the UIManager icons: the default, the one for a left-side arrow, or the
        // compact one. The compact icon wins when the arrow is on the right side.
        Icon icon = UIManager.getIcon(LOOKUP_STRINGS[13]);
        if (left)
        {
            icon = UIManager.getIcon(LOOKUP_STRINGS[12]);
        }
        if ((!left || CustomMetalLookAndFeel.guard != 0) && ComponentUtils.isCompact(comboBox))
        {
            icon = UIManager.getIcon(LOOKUP_STRINGS[14]);
        }

        // Wrapped in ArrowIcon, which adjusts the paint position for direction, editability and
        // enabled state.
        return new ArrowIcon(icon);
    }

    public JButton getArrowButton()
    {
        return arrowButton;
    }

    @Override
    protected ComboBoxEditor createEditor()
    {
        return new ComboEditor();
    }

    @Override
    protected LayoutManager createLayoutManager()
    {
        return new ComboLayoutManager();
    }

    @Override
    protected ComboPopup createPopup()
    {
        // The popup listens to the box's property changes, and its accessible parent is set to the
        // box so accessibility tools place it under the combo box.
        ListPopup popup = new ListPopup(comboBox);
        comboBox.addPropertyChangeListener(popup);
        popup.getAccessibleContext().setAccessibleParent(comboBox);
        return popup;
    }

    @Override
    protected ListCellRenderer createRenderer()
    {
        return new ComboBoxRenderer(comboBox);
    }

    @Override
    public void update(Graphics g, JComponent c)
    {
        // Only an opaque box gets a background here. In a CellRendererPane or a table header,
        // Metal's own update is used.
        if (c.isOpaque())
        {
            if (c.getParent() instanceof CellRendererPane
                || c.getParent() instanceof JTableHeader)
            {
                super.update(g, c);
                return;
            }

            // When the box sits directly in a JTable, its area is filled with the table's
            // selection background.
            if (c.getParent() instanceof JTable)
            {
                JTable table = (JTable) c.getParent();
                g.setColor(table.getSelectionBackground());
                g.fillRect(0, 0, c.getWidth(), c.getHeight());
                if (CustomMetalLookAndFeel.guard != 0)
                {
                    GradientPaintUtils.paintContainerBounds(c, g);
                    CustomMetalLookAndFeel.applyRenderingHints(g);
                }
            }
            else
            {
                GradientPaintUtils.paintContainerBounds(c, g);
                CustomMetalLookAndFeel.applyRenderingHints(g);
            }
        }

        // Runs in every case except the renderer-pane and header case, which returned after
        // Metal's update.
        paint(g, c);
    }

    @Override
    protected Dimension getDefaultSize()
    {
        // The renderer is built on first use, so the default size works even before
        // createRenderer's renderer has been assigned to this field.
        if (renderer == null)
        {
            renderer = new ComboBoxRenderer(comboBox);
        }
        // Measures a single-space value with index -1, meaning the current-value area rather than
        // a list row. The height is therefore one line of text in the box's font.
        Dimension d = getSizeForComponent(
            renderer.getListCellRendererComponent(listBox, " ", -1, false, false));

        return new Dimension(d.width, d.height);
    }

    @Override
    protected Dimension getSizeForComponent(Component c)
    {
        // The component is briefly parented in currentValuePane and given the box's font, so its
        // preferred size reflects that font. It is removed afterwards so the pane stays empty.
        currentValuePane.add(c);
        c.setFont(comboBox.getFont());
        Dimension d = c.getPreferredSize();
        currentValuePane.remove(c);
        return d;
    }

    public ListPopup getStyledPopup()
    {
        if (popup instanceof ListPopup)
        {
            return (ListPopup) popup;
        }
        return null;
    }

    public void propertyChange(PropertyChangeEvent event)
    {
        String change = event.getPropertyName();

        // Three property names trigger a rebuild of the arrow icon. Entry 27 equals the key
        // configureArrowButton reads for its flag, and entry 30 equals the key it mirrors.
        if (LOOKUP_STRINGS[29].equals(event.getPropertyName())
            || LOOKUP_STRINGS[30].equals(change)
            || LOOKUP_STRINGS[27].equals(change))
        {
            // The cast throws ClassCastException if arrowButton is not a MetalComboBoxButton.
            MetalComboBoxButton b = (MetalComboBoxButton) this.arrowButton;
            Icon icon = createArrowIcon(!ComponentUtils.isLeftToRight(comboBox));
            b.setComboIcon(icon);
            configureArrowButton(b, !ComponentUtils.isLeftToRight(comboBox));

            // Makes the next minimum-size request recompute, since the new icon may change the
            // size.
            isMinimumSizeDirty = true;
            if (CustomMetalLookAndFeel.guard == 0)
            {
                return;
            }
        }

        if (LOOKUP_STRINGS[28].equals(change))
        {
            comboBox.revalidate();
            comboBox.repaint();
            if (CustomMetalLookAndFeel.guard == 0)
            {
                return;
            }
        }

        // Reacts only when the box's parent is a JTable. It replaces the border with a 1-pixel
        // empty border around a margin border.
        if (LOOKUP_STRINGS[31].equals(change))
        {
            if (!(comboBox.getParent() instanceof JTable))
            {
                return;
            }

            comboBox.setBorder(new CompoundBorder(
                BorderFactory.createEmptyBorder(1, 1, 1, 1), new BasicBorders.MarginBorder()));

            if (!comboBox.isEditable())
            {
                return;
            }
            // The margin of (1, 1, 2, 0) is applied only to editable boxes whose editor component
            // is a JTextComponent.
            if (!(comboBox.getEditor().getEditorComponent()
                instanceof JTextComponent))
            {
                return;
            }
            ((JTextComponent) comboBox.getEditor().getEditorComponent())
                .setMargin(new Insets(1, 1, 2, 0));
            if (CustomMetalLookAndFeel.guard == 0)
            {
                return;
            }
        }

        // Also reached after each handled case when the guard is non-zero.
        updateEditorProperties(event);
    }

    private void updateEditorProperties(PropertyChangeEvent event)
    {
        String change = event.getPropertyName();
        Object newValue = event.getNewValue();

        // Handles an editor swap. newValue must be a non-null ComboBoxEditor.
        if (LOOKUP_STRINGS[24].equals(change))
        {

            ComboBoxEditor newEditor = (ComboBoxEditor) newValue;
            // Removing before adding keeps a repeated event for the same editor from registering
            // the listeners twice.
            newEditor.getEditorComponent().removeFocusListener(this);
            newEditor.getEditorComponent().removeMouseListener(hoverListener);

            Component c = ((ComboBoxEditor) newValue).getEditorComponent();
            c.addFocusListener(this);
            c.addMouseListener(hoverListener);
            if (c instanceof JTextComponent)
            {
                JTextComponent comp = (JTextComponent) c;
                comp.putClientProperty(LOOKUP_STRINGS[17], true);

                // Only a border that came from the look and feel is replaced, so a border set by
                // the application is kept.
                if (comp.getBorder() instanceof UIResource)
                {
                    comp.setBorder(UIManager.getBorder(LOOKUP_STRINGS[16]));
                }
            }
            if (CustomMetalLookAndFeel.guard == 0)
            {
                return;
            }
        }

        if (LOOKUP_STRINGS[18].equals(change))
        {
            // Entries 18 and 23 are equal keys, so the box becomes non-focusable exactly when the
            // property that just changed reads true.
            comboBox.setFocusable(!ComponentProperties
                .getBooleanProperty(comboBox, LOOKUP_STRINGS[23]));

            if (CustomMetalLookAndFeel.guard == 0)
            {
                return;
            }
        }

        if (LOOKUP_STRINGS[26].equals(change))
        {
            // Entries 20 to 22 equal entry 26, so the changed value is forwarded under the same
            // key, as installUI does at startup.
            getArrowButton().putClientProperty(LOOKUP_STRINGS[20], newValue);
            putEditorProperty(LOOKUP_STRINGS[22], newValue);
            if (getStyledPopup() == null)
            {
                return;
            }

            getStyledPopup().getList().putClientProperty(LOOKUP_STRINGS[21], newValue);

            if (CustomMetalLookAndFeel.guard == 0)
            {
                return;
            }
        }

        // Entries 19 and 25 are equal keys, so the value passes to the editor unchanged, followed
        // by a repaint.
        if (LOOKUP_STRINGS[19].equals(change))
        {
            putEditorProperty(LOOKUP_STRINGS[25], newValue);
            comboBox.repaint();
        }
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e)
    {
        // Entries 34, 35 and 15 are one key. The editor's flag is true while the popup shows and
        // false after it hides or is cancelled.
        putEditorProperty(LOOKUP_STRINGS[34], Boolean.valueOf(true));
        comboBox.repaint();
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
    {
        putEditorProperty(LOOKUP_STRINGS[35], Boolean.valueOf(false));
        comboBox.repaint();
    }

    public void popupMenuCanceled(PopupMenuEvent e)
    {
        putEditorProperty(LOOKUP_STRINGS[15], Boolean.valueOf(false));
        comboBox.repaint();

        // Cancelling the popup of a box that edits a table cell also cancels that cell's edit,
        // when an edit is active.
        if (comboBox.getParent() instanceof JTable)
        {
            JTable table = (JTable) comboBox.getParent();
            TableCellEditor cellEditor = table.getCellEditor();

            if (cellEditor != null)
            {
                cellEditor.cancelCellEditing();
            }
        }
    }

    /**
     * Editors whose component is not a JComponent are skipped without error. comboBox.getEditor()
     * must not return null here.
     */
    private void putEditorProperty(Object key, Object value)
    {
        ComboBoxEditor editor = comboBox.getEditor();
        if (editor.getEditorComponent() instanceof JComponent)
        {
            JComponent c = (JComponent) editor.getEditorComponent();
            c.putClientProperty(key, value);
        }
    }

    @Override
    public boolean isFocusTraversable(JComboBox o)
    {
        // Compact boxes are never traversable, and editable boxes are not traversable either. Only
        // a non-editable, non-compact box returns true.
        if (ComponentUtils.isCompact(o))
        {
            return false;
        }

        return !comboBox.isEditable();
    }

    public void focusGained(FocusEvent e)
    {
        // Focus reaching the editor only repaints the box, which lets it redraw its focused look.
        if (e.getComponent() == comboBox.getEditor().getEditorComponent())
        {
            comboBox.repaint();
            return;
        }
        // A non-editable box in a JTable opens its popup as soon as the box itself receives focus.
        if (comboBox.getParent() instanceof JTable && e.getSource() == comboBox
            && !comboBox.isEditable())
        {
            setPopupVisible(comboBox, true);
        }
    }

    public void focusLost(FocusEvent e)
    {
        // Only focus leaving the editor matters. The null checks allow events that arrive after
        // comboBox or its editor is gone.
        Component c = e.getComponent();
        if (comboBox != null
            && comboBox.getEditor() != null
            && c == comboBox.getEditor().getEditorComponent())
        {
            comboBox.repaint();
            return;
        }
    }

    /**
     * Lays out the arrow button and the editor of enabled, editable combo boxes. In every other
     * case the arrow button covers the whole combo box.
     */
    private class ComboLayoutManager extends BasicComboBoxUI.ComboBoxLayoutManager
    {
        private static final String LOOKUP_STRING;

		static
	    {
	     // This key uses its own five-value key, different from the outer table's.
	     LOOKUP_STRING = unscramble("@|VJtZg]Xw]aF@[", 40, 21, 50, 47, 53);
	    }

        private ComboLayoutManager()
        {
            super();
        }

        @Override
        public void layoutContainer(Container parent)
        {
            JComboBox box = (JComboBox) parent;
            // The detailed layout is only for enabled, editable, non-compact boxes. All other
            // boxes fall through to the final block.
            if (box.isEditable() && box.isEnabled() && !ComponentUtils.isCompact(box))
            {
                int width = box.getWidth();
                int height = box.getHeight();

                Insets insets = getInsets();
                // The button is square and at least 12 pixels wide. For a height of 22 with insets
                // of 2 at top and bottom, the button is 18 by 18. For a height of 12 with the same
                // insets, it is 12 wide and 8 high.
                int buttonHeight = height - (insets.top + insets.bottom);
                int buttonWidth = buttonHeight;
                if (buttonWidth < ARROW_SIZE - 1)
                {
                    buttonWidth = ARROW_SIZE - 1;
                }

                if (arrowButton != null)
                {
                    placement:
                    {
                        if (ComponentUtils.isLeftToRight(box))
                        {
                            // Arrow is on right side
                            if (comboBox.getParent() instanceof JTable
                                || comboBox instanceof TableComboBox)
                            {
                                // In a table context the width is fixed at 15, or 17 for a
                                // TableComboBox, instead of the square size.
                                int arrowWidth = 15;
                                if (comboBox instanceof TableComboBox)
                                {
                                    arrowWidth += 2;
                                }
                                arrowButton.setBounds(width - arrowWidth - insets.right, insets.top,
                                    arrowWidth, buttonHeight);
                                if (CustomMetalLookAndFeel.guard == 0)
                                {
                                    // Leaves the labelled block, skipping the general placement
                                    // below.
                                    break placement;
                                }
                            }
                            arrowButton.setBounds(width - (insets.right + buttonWidth), insets.top,
                                buttonWidth, buttonHeight);

                            if (CustomMetalLookAndFeel.guard != 0)
                            {
                                arrowButton.setBounds(insets.left, insets.top, buttonWidth, buttonHeight);
                            }
                        }
                        else
                        {
                            // For right-to-left boxes the button sits at the left inset.
                            arrowButton.setBounds(insets.left, insets.top, buttonWidth, buttonHeight);
                        }
                    }

                    // When this property is true the button is moved to (-100, -100) with zero
                    // size, which hides it without removing it.
                    if (ComponentProperties.getBooleanProperty(comboBox, LOOKUP_STRING))
                    {
                        arrowButton.setBounds(-100, -100, 0, 0);
                    }
                }

                if (editor != null)
                {
                    // rectangleForCurrentValue reserves room for the button. Inside a JTable, the
                    // editor gets one extra pixel of width.
                    Rectangle cvb = rectangleForCurrentValue();
                    if (comboBox.getParent() instanceof JTable)
                    {
                        cvb.width++;
                    }
                    editor.setBounds(cvb);
                }

                if (CustomMetalLookAndFeel.guard == 0)
                {
                    return;
                }
            }

            // This is the non-editable, disabled or compact case. The button covers the whole
            // inner area of the box.
            if (arrowButton != null)
            {
                Insets insets = comboBox.getInsets();

                arrowButton.setBounds(insets.left, insets.top, comboBox.getWidth()
                    - (insets.left + insets.right), comboBox.getHeight()
                    - (insets.top + insets.bottom));
            }
        }
    }

    /**
     * Added to editor components so the arrow button is redrawn whenever the pointer enters or
     * leaves the editor.
     */
    private class ComboMouseHandler extends MouseAdapter
    {
        @Override
        public void mouseEntered(MouseEvent e)
        {
            getArrowButton().repaint();
        }

        @Override
        public void mouseExited(MouseEvent e)
        {
            getArrowButton().repaint();
        }
    }

    /**
     * Delegates size to the wrapped icon and only shifts where it is painted.
     */
    public static class ArrowIcon implements Icon
    {
        private Icon icon;

        public ArrowIcon(Icon icon)
        {
            this.icon = icon;
        }

        public void paintIcon(Component c, Graphics g, int x, int y)
        {
            // The component must be a StyledComboBoxButton, or the cast throws ClassCastException.
            StyledComboBoxButton b = (StyledComboBoxButton) c;
            JComboBox box = b.getComboBox();

            boolean left = !ComponentUtils.isLeftToRight(box);
            // The offsets add up. A right-to-left, non-editable box moves x by 5 and y by 2 then
            // back by 1, a net (+5, +1). A left-to-right, editable, disabled box moves x by -1 and
            // then +1, and y by +1.
            if (left)
            {
                x += (box.isEditable() ? 3 : 5);
            }
            if (!box.isEditable())
            {
                y += left ? 2 : 1;
                if (CustomMetalLookAndFeel.guard != 0)
                {
                    x--;
                }
            }
            else
            {
                x -= 1;
            }

            if (box.isEditable() && !c.isEnabled())
            {
                y += 1;
                x += 1;
            }

            if (left)
            {
                y--;
            }

            // This checks the button component itself, not the combo box. It adds 3 pixels only
            // for a left-to-right arrow.
            if (ComponentUtils.isCompact(c) && !left)
            {
                x += 3;
            }

            icon.paintIcon(c, g, x, y);
        }

        public int getIconHeight()
        {
            return icon.getIconHeight();
        }

        public int getIconWidth()
        {
            return icon.getIconWidth();
        }
    }

    /**
     * Bound to Space by installKeyboardActions. It is enabled only for a non-editable box whose
     * popup is closed.
     */
    private class OpenPopupAction extends AbstractAction
    {
        @Override
        public boolean isEnabled()
        {
            return !comboBox.isEditable() && !comboBox.isPopupVisible();
        }

        public void actionPerformed(ActionEvent e)
        {
            if (!comboBox.isEditable())
            {
                // In a right-to-left table, the selected cell is scrolled into view before the
                // popup opens.
                if (!ComponentUtils.isLeftToRight(comboBox)
                    && comboBox.getParent() instanceof JTable)
                {
                    JTable table = (JTable) comboBox.getParent();
                    table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(),
                        table.getSelectedColumn(), true));
                }

                comboBox.setPopupVisible(true);
            }
        }
    }

    /**
     * Class for ComboBox's editor component.
     */
    public class ComboEditor extends BasicComboBoxEditor implements UIResource
    {
        /**
         * The table has its own key values. Pairs 0 and 1, 3 and 6, and 4 and 5 are equal keys, so
         * the constructor copies those box values under the same keys.
         */
        private static final String[] LOOKUP_STRINGS;

		static
	    {
	     String[] encoded = { "^v\032Y", "^v\032Y", "\177l\004B6~l\021\016<Xj\035O+~l\033D<N", "_l\004P8_w",
	         "Sv\035L0Rf\015", "Sv\035L0Rf\015", "_l\004P8_w", "Ss\014N\013Ud\001T", "Tl\033I#Sm\035A5}o\000G7Qf\007T" };
	     String[] data = new String[encoded.length];
	     for (int i = 0; i < encoded.length; i++)
	     {
	      data[i] = unscramble(encoded[i], 60, 3, 105, 32, 89);
	     }
	     LOOKUP_STRINGS = data;
		}

        public ComboEditor()
        {
            // The text field has 9 columns. Setting the text it already shows does nothing, which
            // avoids replacing the document text and firing its events for an unchanged value.
            editor = new PTextField("", 9)
            {
                @Override
                public void setText(String text)
                {
                    if (getText().equals(text))
                    {
                        return;
                    }
                    super.setText(text);
                }
            };

            // Runs while the outer delegate is being installed, so comboBox is already set when
            // the client properties are copied.
            editor.addMouseListener(hoverListener);
            editor.setMargin(EDITOR_MARGIN);
            // The border comes from a UIManager default. updateEditorProperties later replaces
            // only borders that are UIResource instances.
            editor.setBorder(UIManager.getBorder(LOOKUP_STRINGS[2]));
            editor.putClientProperty(LOOKUP_STRINGS[7], true);
            editor.putClientProperty(LOOKUP_STRINGS[6], comboBox.getClientProperty(LOOKUP_STRINGS[3]));
            editor.putClientProperty(LOOKUP_STRINGS[4], comboBox.getClientProperty(LOOKUP_STRINGS[5]));
            editor.addFocusListener(StyledComboBoxUI.this);
            editor.putClientProperty(LOOKUP_STRINGS[1], comboBox.getClientProperty(LOOKUP_STRINGS[0]));
        }

        @Override
        public Component getEditorComponent()
        {
            // The alignment is applied on every fetch, unless the property equals
            // WidgetKeys.DEFAULT_INTEGER. A changed property therefore takes effect on the next
            // call.
            Integer alignment = ComponentProperties
                .getIntegerProperty(comboBox, LOOKUP_STRINGS[8]);
            if (!WidgetKeys.DEFAULT_INTEGER.equals(alignment))
            {
                editor.setHorizontalAlignment(alignment.intValue());
            }
            return super.getEditorComponent();
        }
    }
}
