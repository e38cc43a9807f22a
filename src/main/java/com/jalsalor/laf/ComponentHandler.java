package com.jalsalor.laf;

import java.awt.Container;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;

/**
 * Lays out and repaints the components it is installed on when their parent is resized, so that wrapped text
 * follows the width it is given.
 */
public class ComponentHandler extends ComponentAdapter
{
    /**
     * Maps each component to the parent it is watched under. Several components can share one
     * parent, which carries this listener only once.
     */
    private final Map<JComponent, Container> parents = new HashMap<JComponent, Container>();

    /** Watches the component's current parent; call again when the component moves to another parent. */
    public void install(JComponent component)
    {
        // Drops any earlier parent first, so a component that moved stops tying this listener to
        // its former parent.
        remove(component);
        Container parent = component.getParent();
        if (parent != null)
        {
            // A parent already watched for another component already has this listener. Adding it
            // again would deliver every resize twice.
            if (!parents.containsValue(parent))
            {
                parent.addComponentListener(this);
            }
            parents.put(component, parent);
        }
    }

    /** Stops watching the parents of all components it was installed on. */
    public void uninstall()
    {
        // Iterates over a copy of the keys, because remove changes the map during the loop.
        for (JComponent component : new ArrayList<JComponent>(parents.keySet()))
        {
            remove(component);
        }
    }

    private void remove(JComponent component)
    {
        Container parent = parents.remove(component);
        // The listener stays on the parent while another component is still watched under it.
        if (parent != null && !parents.containsValue(parent))
        {
            parent.removeComponentListener(this);
        }
    }

    @Override
    public void componentResized(ComponentEvent e)
    {
        // Only the components whose recorded parent is the resized one are laid out again.
        for (Map.Entry<JComponent, Container> entry : parents.entrySet())
        {
            if (entry.getValue() == e.getComponent())
            {
                entry.getKey().revalidate();
                entry.getKey().repaint();
            }
        }
    }
}
