/*
 * Hosts a component, normally a toolbar, beside an overflow button and keeps the button's
 * visibility in step with whether the component's children fit. The constructor swaps the wrapped
 * component's layout for a wrapper that forwards to the original manager and then runs
 * updateOverflow, which hides children cut off at the right edge. OverflowLayout puts the two
 * children in one row, giving the wrapped component the width left of the button. The shared
 * lastWidth field lets the inner layouts tell a width change from a repeat layout at the same
 * width.
 */
package com.jalsalor.widgets;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.LayoutManager2;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.JComponent;
import javax.swing.JToolBar;

import com.jalsalor.laf.toolbar.LayoutFlags;
import com.jalsalor.widgets.layout.BaseLayout;
import com.jalsalor.widgets.layout.ForwardingLayout;
import com.jalsalor.widgets.layout.ForwardingLayout2;

/**
 * Wraps a component (usually a toolbar) and adds an overflow button beside it.
 */
public class ToolBarWrapper extends JComponent implements Accessible {
   /**
    * The wrapped component.
    */
   private JComponent wrapped;

   /**
    * Button shown when the wrapped components do not fit.
    */
   protected LayoutFlags overflowButton;

   /**
    * Width at the last layout; -1 before the first one.
    */
   private int lastWidth = -1;

   /**
    * Wraps the given component.
    * @param wrapped
    */
   public ToolBarWrapper(JComponent wrapped) {
      super();
      this.wrapped = wrapped;
      // Flags the wrapped component under the key built in the static initializer, which class
      // initialization runs before any instance is created.
      wrapped.putClientProperty(clientPropertyKey,
            Boolean.TRUE);
      // The current layout is read before being replaced so the wrapper forwards to the original
      // manager; this.wrapped must already be set because createLayoutManager reads the field.
      wrapped.setLayout(createLayoutManager(wrapped));
      overflowButton = new LayoutFlags(this.wrapped);
      setLayout(new OverflowLayout());
      add(wrapped);
      add(overflowButton);
   }

    /**
     * Method createLayoutManager.
     * @param wrapped
     * @return LayoutManager */
   protected LayoutManager createLayoutManager(JComponent wrapped) {
      // A LayoutManager2 gets LayoutWrapper2 so its constraint-based methods stay reachable; any
      // other manager, including null, gets the plain LayoutWrapper.
      LayoutManager ret = this.wrapped.getLayout();
      if (ret instanceof LayoutManager2) {
         return new LayoutWrapper2((LayoutManager2)ret);
      } else {
         return new LayoutWrapper(ret);
      }
   }

    /**
     * Method getToolBar.
     * @return JToolBar */
   public JToolBar getToolBar() {
      return (wrapped instanceof JToolBar) ? (JToolBar)wrapped : null;
   }

   /**
    * Hides components that only partly fit and shows the overflow button
    * if anything overflows.
    * @param parent
    * @param topLevel
    */
   private void updateOverflow(Container parent, boolean topLevel) {
      /**
       * Calculate if an overflow exists anywhere.
       */
      Insets insets = parent.getInsets();
      // Only the right inset is subtracted: a child overflows when its right edge passes the
      // parent's inner right boundary.
      int maxWidth = parent.getWidth() - insets.right;
      /**
       * Check if the comps overflow
       */
      boolean overflow = false;
      Component comps[] = parent.getComponents();
      // Any visible child whose right edge exceeds maxWidth marks an overflow; with maxWidth 200,
      // a child at x 180 and width 40 ends at 220 and is flagged.
      for (int i = comps.length - 1; i >= 0; --i) {
         if (comps[i].isVisible()
               && (comps[i].getX() + comps[i].getWidth() > maxWidth)) {
            overflow = true;
            // Children starting inside but ending outside are moved off-screen with zero size so
            // no clipped fragment shows; children starting at or beyond maxWidth keep their
            // bounds.
            if (comps[i].getX() < maxWidth) {
               comps[i].setBounds(-100, -100, 0, 0);
            }
         }
      }
      // The button's visibility changes only when the caller passes topLevel.
      if (topLevel) {
         overflowButton.setVisible(overflow);
      }
   }

   /**
    * LayoutWrapper.
    * Forwards to the original layout and then hides the components that
    * do not fit, updating the overflow button.
    */
   protected class LayoutWrapper extends ForwardingLayout {

      public LayoutWrapper(LayoutManager mgr) {
         super(mgr);
      }
      
      /*
       * (non-Javadoc)
       * @see java.awt.LayoutManager#removeLayoutComponent(java.awt.Component)
       */
      @Override
      public void removeLayoutComponent(Component comp) {
         super.removeLayoutComponent(comp);
         overflowButton.reset();
      }

      /*
       * (non-Javadoc)
       * @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
       */
      @Override
      public void layoutContainer(Container parent) {
         // A pass is top-level only when the wrapper's width differs from the last layout;
         // lastWidth starts at -1, so the first layout always qualifies, while same-width passes
         // skip prepareLayout and keep the button's visibility.
         boolean topLevel = (lastWidth != ToolBarWrapper.this.getWidth());
         if (topLevel) {
            overflowButton.prepareLayout(parent);
         }
         super.layoutContainer(parent);
         updateOverflow(parent, topLevel);
         // Recorded after the pass so the next call compares against this width.
         lastWidth = ToolBarWrapper.this.getWidth();
      }

   }

   /**
    * LayoutWrapper2.
    */
   protected class LayoutWrapper2 extends ForwardingLayout2 {

      public LayoutWrapper2(LayoutManager2 mgr) {
         super(mgr);
      }

      /*
       * (non-Javadoc)
       * @see java.awt.LayoutManager#removeLayoutComponent(java.awt.Component)
       */
      @Override
      public void removeLayoutComponent(Component comp) {
         super.removeLayoutComponent(comp);
         overflowButton.reset();
      }

      /*
       * (non-Javadoc)
       * @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
       */
      @Override
      public void layoutContainer(Container parent) {
         // A pass is also not top-level while the overflow popup is showing, so the button is
         // neither re-prepared nor hidden then.
         boolean topLevel = (lastWidth != ToolBarWrapper.this.getWidth()) && !overflowButton.getPopup().isVisible();
         if (topLevel) {
            overflowButton.prepareLayout(parent);
         }
         super.layoutContainer(parent);
         updateOverflow(parent, topLevel);
         lastWidth = ToolBarWrapper.this.getWidth();
      }

   }

    /**
     * OverflowLayout.
     */
   private class OverflowLayout extends BaseLayout {

      public OverflowLayout() {
         super();
      }

      /*
       * (non-Javadoc)
       * @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
       */
      @Override
      public void layoutContainer(Container parent) {
         /**
          * Do a manual layout.
          */
         Insets insets = parent.getInsets();
         // Example: parent width 300, left and right insets 5, button preferred width 20 gives
         // maxWidth 290, the button at x 275 with the full parent height, and the wrapped
         // component at x 5 with width 270 and its preferred height.
         Dimension dim = overflowButton.getPreferredSize();
         int maxWidth = parent.getWidth() - insets.left - insets.right;
         int maxHeight = parent.getHeight();
         overflowButton.setSize((int)dim.getWidth(), maxHeight);
         overflowButton.setLocation(parent.getWidth() - insets.right
               - overflowButton.getWidth(), parent.getHeight()
               - insets.bottom - overflowButton.getHeight());
         wrapped.setLocation(insets.left, insets.top);
         wrapped.setSize(maxWidth - overflowButton.getWidth(), wrapped
               .getPreferredSize().height);
      }

      /*
       * (non-Javadoc)
       * @see java.awt.LayoutManager#preferredLayoutSize(java.awt.Container)
       */
      @Override
      public Dimension preferredLayoutSize(Container parent) {
         Dimension ret = new Dimension();
         Insets insets = parent.getInsets();
         // Height is the taller of the two preferred heights plus the top and bottom insets.
         ret.height = Math.max(wrapped.getPreferredSize().height,
               overflowButton.getPreferredSize().height);
         ret.height += insets.top + insets.bottom;
         /**
          * The wrapped component and the overflow button sit side by side.
          */
         ret.width = wrapped.getPreferredSize().width
               + overflowButton.getPreferredSize().width;
         ret.width += insets.left + insets.right;
         return ret;
      }

   }

   /*
    * (non-Javadoc)
    * @see javax.accessibility.Accessible#getAccessibleContext()
    */
   @Override
   public AccessibleContext getAccessibleContext() {
      // Created on first request and reused afterwards; it reports the tool bar role.
      if (accessibleContext == null) {
         accessibleContext = new AccessibleToolBarWrapper();
      }
      return accessibleContext;
   }

   protected class AccessibleToolBarWrapper extends AccessibleJComponent {

      protected AccessibleToolBarWrapper() {
         super();
      }

      @Override
      public AccessibleRole getAccessibleRole() {
         return AccessibleRole.TOOL_BAR;
      }

   }

   // Client property key set on the wrapped component.
   private static final String clientPropertyKey;

   static {
      // Builds the key at class load: each character of the literal is XORed with one of five
      // fixed values picked by its index modulo 5, and the result is interned.
      String result = "\030\027VPT\015\012nNw\034\010\\X";
		char[] reverse = result.toCharArray();
		char[] input = reverse;
		int len = input.length;
		for (int i = 0; i < len; i++) {
			char c = input[i];
			int shift = 0;
			int s = i % 5;
			switch(s) {
			case 0: shift = 108;
				break;
			case 3: shift = 60;
				break;
			case 2: shift = 57;
				break;
			case 1: shift = 120;
				break;
			case 4: shift = 22;
				break;
			}
			c = (char) (c ^ shift);
			reverse[i] = c;
		}
		result = new String(reverse).intern();
      clientPropertyKey = result;
   }   

}
