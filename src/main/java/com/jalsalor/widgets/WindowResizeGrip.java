package com.jalsalor.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

import javax.swing.Icon;
import javax.swing.JLabel;

/*
 * WindowResizeGrip is a component that appears in the bottom right corner of a
 * Window, facilitating resizing of the window by dragging it. It keeps track of
 * the state of the window it belongs to and disables itself when appropriate.
 */
public class WindowResizeGrip extends JLabel {
   /**
    * Window this is a grip of.
    */
   private Window parentWindow;

   /**
    * Whether or not the parent window is currently resizable.
    */
   private boolean resizable = true;

   /*
    * Point marking where the dragging started and where it went to
    */
   private Point dragOrigin;
   private Point dragCurrent;

   /**
    * Listener for changes of the window's state.
    */
   private WindowStateListener stateListener;

   /**
    * Construct a resize grip which isn't placed in any particular window.
    */
   public WindowResizeGrip() {
      initialize();
   }

   /**
    * Construct a resize grip for a parent window.
    */
   public WindowResizeGrip(Window parent) {
      initialize();
      setParent(parent);
   }

   /**
    * Initialize the object by setting parameters and creating listeners.
    */
   private void initialize() {
      /* Look and appearance */
      setIcon(new GripIcon());
      setCursor(Cursor
            .getPredefinedCursor(Cursor.NW_RESIZE_CURSOR));

      /* Event listeners */
      addMouseListener(new DragStartListener());
      addMouseMotionListener(new DragResizeListener());
   }

   /**
    * Set the parent to another window.
    */
   public void setParent(Window parent) {
      if (stateListener != null && parentWindow != null)
         /* Remove listeners on old parent */
         parentWindow.removeWindowStateListener(stateListener);

      /* Change related member variables */
      parentWindow = parent;

      if (parentWindow != null) {
         /* Set new listeners and check if relevant */
         stateListener = new WindowStateHandler();
         parentWindow.addWindowStateListener(stateListener);
         updateResizable();
      } else {
         /* No parent? Nothing to resize */
         disableResizing();
      }
   }

   /**
    * Check if the parent window is resizable and act upon the result. Should be
    * called occasionally.
    */
   private void updateResizable() {
      if (parentWindow instanceof Frame
            && ((Frame)parentWindow).isResizable()) {
         /*
          * Only frames in the normal state can be resized
          */
         if (((Frame)parentWindow).getExtendedState() == Frame.NORMAL)
            enableResizing();
         else
            disableResizing();
      } else if (parentWindow instanceof Dialog
            && ((Dialog)parentWindow).isResizable()) {
         /* Resizable dialogs can always be resized */
         enableResizing();
      } else {
         /*
          * Any other class is either not a window or is not resizable, so do
          * not resize
          */
         disableResizing();
      }
   }

   /**
    * Disable the resize grip.
    */
   private void disableResizing() {
      resizable = false;
      setCursor(null);
   }

   /**
    * Enable the resize grip.
    */
   private void enableResizing() {
      resizable = true;
      setCursor(Cursor.getPredefinedCursor(Cursor.NW_RESIZE_CURSOR));
   }

   /**
    * Listener for changes of the window's state. The grip is disabled unless
    * the window is in its normal state.
    */
   public class WindowStateHandler implements WindowStateListener {
      @Override
      public void windowStateChanged(WindowEvent event) {
         /*
          * Enable resizing only in the normal state. Otherwise disable
          * resizing.
          */
         if (event.getNewState() == Frame.NORMAL)
            updateResizable();
         else
            disableResizing();
      }
   }

   /**
    * Listener entered when dragging starts.
    */
   protected class DragStartListener extends MouseAdapter {
      @Override
      public void mousePressed(MouseEvent event) {
         /* Set start of dragging */
         int x = ((Component)event.getSource()).getLocationOnScreen().x
               + event.getX();
         int y = ((Component)event.getSource()).getLocationOnScreen().y
               + event.getY();
         dragOrigin = new Point(x, y);
      }
   }

   /**
    * Listener entered as long as the mouse is being dragged. This is the real
    * resize motor.
    */
   private class DragResizeListener extends MouseMotionAdapter {
      @Override
      public void mouseDragged(MouseEvent event) {
         if (parentWindow != null && resizable) {
            /*
             * Keep dragging and change size. Translate pressing point to where
             * dragging is occurring.
             */
            dragCurrent = new Point(event.getXOnScreen(), event.getYOnScreen());

            /* Resize */
            Dimension size = parentWindow.getSize();
            size.height -= dragOrigin.y - dragCurrent.y;
            size.width -= dragOrigin.x - dragCurrent.x;
            parentWindow.setSize(size);

            /* Set new drag origin */
            dragOrigin = dragCurrent;
         }
      }
   }

   /**
    * GripIcon is the icon on the WindowResizeGrip. When the resize grip is
    * enabled, the grip appears. Otherwise the grip is a transparent plane but
    * still specifies the icon dimensions.
    */
   private class GripIcon implements Icon {
      /**
       * Color used to create the icon
       */
      private final Color gripColor = new Color(0xAD, 0xAD, 0xAD);

      /**
       * Get icon height.
       */
      @Override
      public int getIconHeight() {
         return 14;
      }

      /**
       * Get icon width.
       */
      @Override
      public int getIconWidth() {
         return 14;
      }

      /**
       * Paint the icon.
       */
      @Override
      public void paintIcon(Component c, Graphics g, int x, int y) {
         if (!resizable) {
            /* Disabled grip should be transparent and empty */
            return;
         }

         /* Save icon width and height */
         int w = getIconWidth(), h = getIconHeight();

         /* Save current color */
         Color temp = g.getColor();

         /* Draw 3 * 3 dotted texture */
         g.setColor(Color.WHITE);

         g.drawRect(w - 2, h - 2, 1, 1);
         g.drawRect(w - 6, h - 2, 1, 1);
         g.drawRect(w - 10, h - 2, 1, 1);

         g.drawRect(w - 2, h - 6, 1, 1);
         g.drawRect(w - 6, h - 6, 1, 1);

         g.drawRect(w - 2, h - 10, 1, 1);

         /*
          * Draw 3 * 3 dotted overlay which is displaced one step up and to the
          * left
          */
         g.setColor(gripColor);

         g.drawRect(w - 3, h - 3, 1, 1);
         g.drawRect(w - 7, h - 3, 1, 1);
         g.drawRect(w - 11, h - 3, 1, 1);

         g.drawRect(w - 3, h - 7, 1, 1);
         g.drawRect(w - 7, h - 7, 1, 1);

         g.drawRect(w - 3, h - 11, 1, 1);

         /* Restore color */
         g.setColor(temp);
      }
   }
}
