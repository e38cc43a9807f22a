/*
 * Wraps another keymap and hides every binding whose action is named in a fixed list of
 * text-changing actions. getAction, getBoundKeyStrokes, getBoundActions and getKeyStrokesForAction
 * all drop those bindings, and getDefaultAction returns null, so a typed key with no binding runs
 * nothing. Name, local definition, binding changes and the resolve parent are passed straight to
 * the wrapped keymap, so changes made here also change it.
 */
package com.jalsalor.laf.text;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Keymap;

/**
 * Keymap of a read-only text component: hands out the bindings of the keymap it wraps except the ones that change
 * the text, and no default action, so that typed characters are not inserted.
 */
public class FilteredKeymap implements Keymap
{
    /**
     * Matching is by the action's Action.NAME value, exactly as listed, so an action that edits
     * text under another name stays bound.
     */
    private static final List<String> EDITING_ACTIONS = Arrays.asList(DefaultEditorKit.insertContentAction,
        DefaultEditorKit.insertBreakAction, DefaultEditorKit.insertTabAction, DefaultEditorKit.deletePrevCharAction,
        DefaultEditorKit.deleteNextCharAction, DefaultEditorKit.deletePrevWordAction,
        DefaultEditorKit.deleteNextWordAction, DefaultEditorKit.cutAction, DefaultEditorKit.pasteAction,
        DefaultEditorKit.defaultKeyTypedAction, "cut", "paste");

    private final Keymap keymap;

    public FilteredKeymap(Keymap keymap)
    {
        this.keymap = keymap;
    }

    private static boolean isEditing(Action action)
    {
        // A null action (an unbound key) counts as not editing, so getAction hands null back
        // unchanged.
        return action != null && EDITING_ACTIONS.contains(action.getValue(Action.NAME));
    }

    public String getName()
    {
        return keymap.getName();
    }

    public Action getDefaultAction()
    {
        return null;
    }

    public void setDefaultAction(Action a)
    {
        keymap.setDefaultAction(a);
    }

    public Action getAction(KeyStroke key)
    {
        Action action = keymap.getAction(key);
        return isEditing(action) ? null : action;
    }

    public KeyStroke[] getBoundKeyStrokes()
    {
        List<KeyStroke> keys = new ArrayList<KeyStroke>();
        for (KeyStroke key : keymap.getBoundKeyStrokes())
        {
            // Going through getAction drops every key whose bound action is an editing one.
            if (getAction(key) != null)
            {
                keys.add(key);
            }
        }
        return keys.toArray(new KeyStroke[keys.size()]);
    }

    public Action[] getBoundActions()
    {
        List<Action> actions = new ArrayList<Action>();
        for (Action action : keymap.getBoundActions())
        {
            if (!isEditing(action))
            {
                actions.add(action);
            }
        }
        return actions.toArray(new Action[actions.size()]);
    }

    public KeyStroke[] getKeyStrokesForAction(Action a)
    {
        // Returns null, not an empty array, for an editing action.
        return isEditing(a) ? null : keymap.getKeyStrokesForAction(a);
    }

    public boolean isLocallyDefined(KeyStroke key)
    {
        // Reports the wrapped binding even where getAction hides it.
        return keymap.isLocallyDefined(key);
    }

    public void addActionForKeyStroke(KeyStroke key, Action a)
    {
        keymap.addActionForKeyStroke(key, a);
    }

    public void removeKeyStrokeBinding(KeyStroke keys)
    {
        keymap.removeKeyStrokeBinding(keys);
    }

    public void removeBindings()
    {
        keymap.removeBindings();
    }

    public Keymap getResolveParent()
    {
        return keymap.getResolveParent();
    }

    public void setResolveParent(Keymap parent)
    {
        keymap.setResolveParent(parent);
    }
}
