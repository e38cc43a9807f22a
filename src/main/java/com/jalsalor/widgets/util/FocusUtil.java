package com.jalsalor.widgets.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.LayoutFocusTraversalPolicy;

/**
 * Contains methods for dealing with focus.
 */
public class FocusUtil {

    /**
     * Focus-Policy that accepts only components that are focusable and visible.
     */
    protected static final FocusAcceptPolicy focusPolicy = new FocusAcceptPolicy();

    private static final String focusableKey;

    static {
        char[] chars = "sTNs#tYAc".toCharArray();
        int length = chars.length;
        int i = 0;
        do {
            int k;
            switch (i % 5) {
                case 0:
                    k = 21;
                    break;
                case 1:
                    k = 59;
                    break;
                case 2:
                    k = 45;
                    break;
                case 3:
                    k = 6;
                    break;
                default:
                    k = 80;
                    break;
            }
            chars[i] = (char) (chars[i] ^ k);
            i++;
        } while (i < length);
        focusableKey = (new String(chars)).intern();
    }

    /**
     * Traverses through the hierarchy to find a good focusable component:
     * <ul>
     * <li>if component is no {@link Container} it uses the component itself.</li>
     * <li>else uses the component returned by it focus-traversal-policy.</li>
     * </ul>
     * If a focus-traversal-policy exists the following check is performed:
     * <pre>
     * Component defaultComp = aTraversalPolicy.getDefaultComponent(theContainer);
     * Component comp = defaultComp;
     * while (comp != null &amp;&amp; !hasVisibleArea(comp) &amp;&amp; comp.isFocusCycleRoot(theContainer))
     * {
     *     comp = aTraversalPolicy.getComponentAfter(theContainer, comp);
     *     if (defaultComp.equals(comp))
     *         return false;
     * }
     * </pre>
     * Currently widgets-specific focus-policy is not taken into account.
     * Noop if there is no such component.
     *
     * @param component the component to traverse.
     * @return {@code true} if a component was found.
     */
    public static boolean requestFocusInside(Component component) {
        boolean firstChildOnly = ComponentProperties.enabled;

        if (component instanceof Container) {
            Container container = (Container) component;
            FocusTraversalPolicy traversalPolicy = container.getFocusTraversalPolicy();
            if (traversalPolicy != null) {
                Component defaultComponent = traversalPolicy.getDefaultComponent(container);
                Component candidate = defaultComponent;
                while (true) {
                    if (candidate == null)
                        break;

                    if (hasVisibleArea(candidate) || !candidate.isFocusCycleRoot(container))
                        break;

                    try {
                        candidate = traversalPolicy.getComponentAfter(container, candidate);
                    } catch (IllegalArgumentException ex) {
                        return false;
                    }

                    // wrapped around to the start without finding a component
                    if (defaultComponent.equals(candidate))
                        return false;
                }

                if (candidate != null) {
                    candidate.requestFocusInWindow();
                    return true;
                }

                return false;
            }

            Component[] componentArray = container.getComponents();
            if (componentArray.length > 0) {
                int i = 0;
                do {
                    if (i >= componentArray.length)
                        break;
                    if (requestFocusInside(componentArray[i]))
                        return true;
                    i++;
                } while (!firstChildOnly);
            }
        }

        if (focusPolicy.accept(component)) {
            component.requestFocusInWindow();
            return true;
        }

        return false;
    }

    /**
     * Checks if the given object has a visible area or not.
     * For all non {@link JComponent}-objects the method will always return {@code true}.
     * For all {@link JComponent}-objects it uses {@link JComponent#getVisibleRect()}
     * to determine the apparent size of the component.
     * If the width or height is not equal to {@code 0.0} {@code true} is returned otherwise {@code false}.
     *
     * @param object the object to check.
     * @return {@code true} if the object is either no component or its size is &gt; 0.
     */
    public static boolean hasVisibleArea(Object object) {
        if (object instanceof JComponent) {
            Rectangle visibleRect = ((JComponent) object).getVisibleRect();

            try {
                if (!PlatformUtil.isEqual(visibleRect.getWidth(), 0.0))
                    return true;

                try {
                    return !PlatformUtil.isEqual(visibleRect.getHeight(), 0.0);
                } finally {
                }
            } finally {
            }
        }
        return true;
    }

    /**
     * @param component the component to look for the client-property
     * @return {@code true} as soon as:
     *         <ul>
     *         <li>component is no {@link JComponent}-instance</li>
     *         <li>widgets-client-property for focusable is not {@link Boolean#FALSE}.</li>
     *         </ul>
     */
    public static boolean isFocusable(Component component) {
        try {
            if (!(component instanceof JComponent))
                return true;

            try {
                return !Boolean.FALSE.equals(((JComponent) component).getClientProperty(FocusUtil.focusableKey));
            } finally {
            }
        } finally {
        }
    }

    /**
     * Focus-Policy that accepts only components that are focusable and visible.
     *
     * @see #isFocusable(Component)
     */
    protected static class FocusAcceptPolicy
            extends LayoutFocusTraversalPolicy {
        @Override
        protected boolean accept(Component component) {
            return super.accept(component) && FocusUtil.hasVisibleArea(component) && FocusUtil.isFocusable(component);
        }
    }
}
