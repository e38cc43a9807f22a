package com.jalsalor.widgets.navigation;

import com.jalsalor.laf.ColorPalette;
import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.WidgetConfig;
import com.jalsalor.widgets.buttons.ToolButton;
import com.jalsalor.widgets.labels.HighlightLabel;
import com.jalsalor.widgets.util.Messages;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.RoundRectangle2D;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 * Panel that navigates (scrolls with animation) through components that can change size.
 * The panel will only show components within a maximum height limit and place an up and down button
 * at top and bottom. Components are navigated as they fill up the navigation area (note that items can
 * have different heights). The navigation panel does not listen to size changes of any view items
 * thus an external explicit call must be made to ensure up and down
 * buttons are enabled / disabled correctly.
 */
public class ScrollNavigationPanel extends JPanel {

   private static final Insets buttonMargin;

   /** animated scroll delay in ms */
   private static final int    ANIMATION_DELAY = 30;

   /**
    * minimum scrolling speed in pixel
    */
   private static final float MIN_SCROLL_SPEED = 2;

   /**
    * maximum scrolling speed in pixel
    */
   private static final float MAX_SCROLL_SPEED = 24;

   /**
    * the scroll speed difference that is added/reduced on each ANIMATION_DELAY period.
    */
   private static final float SPEED_STEP = 0.8f;

   private static final int FIRST_INDEX_STEP = 1;

   private static final float SCROLL_THRESHOLD = 8;

   private static final int NO_OFFSET = 0;

   private static final int ONE_STEP = 1;

   /**
    * content panel with background styling
    */
   protected WidgetConfig contentPanel;

   /**
    * scroll speed in pixels per animation step.
    */
   protected float scrollSpeed = MIN_SCROLL_SPEED;

   /** animation timer listener for upward scrolling */
   private transient ActionListener upTimerListener = new ActionListener() {
      public void actionPerformed(ActionEvent event) {
         ScrollNavigationPanel.this.stepScrollUp();
      }
   };

   /** animation timer listener for downward scrolling */
   private transient ActionListener downTimerListener = new ActionListener() {
      public void actionPerformed(ActionEvent event) {
         ScrollNavigationPanel.this.stepScrollDown();
      }
   };

   /**
    * Up arrow icon
    */
   private Icon           upIcon;

   /**
    * Up button.
    */
   private AbstractButton upButton;

   /**
    * Down arrow icon
    */
   private Icon           downIcon;
   /**
    * Down button.
    */
   private AbstractButton downButton;

   /**
    * viewport that attaches scrolling to content panel
    */
   private JViewport viewport = new JViewport();

   /**
    * list of Components. The caller of {@link #setComponentList} creates the list and the
    * scroll navigation will maintain paging over it when scrolled and manipulated sizes
    * (list is only bound to the navigation, the components are not copied!).
    */
   private List      components;

   /** hover listener that scrolls to the entered component */
   private transient MouseListener hoverListener = new MouseAdapter() {
      public void mouseEntered(MouseEvent event) {
         ScrollNavigationPanel.this.scrollToComponent(event.getComponent());
      }
   };


   /**
    * controls the animation, repaint is triggered by this timer
    */
   private Timer scrollTimer = null;

   private boolean animationEnabled = true;
   private int     topSpace         = 6;
   private int     bottomSpace      = 6;

   /**
    * the space between panels.
    */
   private int interComponentSpace    = 6;

   private int currentIndex;

   private int scrollDirection;

   private int targetPosition         = NO_OFFSET;
   public static int controlFlag=0;
   
   static {
       String[] encryptedData = { "32c&\025\")`'9", "\004>f';;\023u>>0<`!89sp' 9\024w'9", "\004>f';;\023u>>0<`!89sp' 9\024w'9", "\004>f';;\023u>>0<`!89sp' 9\024w'9", "\004>f';;\023u>>0<`!89sa8\03642z", "\004>f';;\023u>>0<`!89sp' 9\024w'9", "\004>f';;\023u>>0<`!89sa8\03642z", "\004>f';;\023u>>0<`!89sa8\03642z", "\004>f';;\023u>>0<`!89sa8\03642z", "\"-V=##2z" };
       String[] decryptedData = new String[encryptedData.length];
       for (int count = 0; count < encryptedData.length; count++) {
           char[] ac = encryptedData[count].toCharArray();
           for (int j = 0; j < ac.length; j++) {
               int k;
               switch (j % 5) {
               case 0:
                   k = 87;
                   break;
               case 1:
                   k = 93;
                   break;
               case 2:
                   k = 20;
                   break;
               case 3:
                   k = 72;
                   break;
               default:
                   k = 87;
               }
               ac[j] = (char)(ac[j] ^ k);
           }
           decryptedData[count] = (new String(ac)).intern();
       }
       resourceNames = decryptedData; 
       buttonMargin = new Insets(0, 3, 0, 3);
   }

   /** resource keys for icon loading */
   private final static String[] resourceNames;

   public ScrollNavigationPanel() {
      this(null);
   }

   /**
    * Create the scroll navigation panel with the given component list (may be null).
    */
   public ScrollNavigationPanel(List components) {

      int flag = controlFlag;
      setLayout(new GridBagLayout());

      // create the buttons
      upIcon = Messages.loadIcon(resourceNames[4]);
      upButton = createUpButton();
      downIcon = Messages.loadIcon(resourceNames[5]);
      downButton = createDownButton();

      // create the view (context) panel
      contentPanel = new WidgetConfig() {
    	  
    	  private static final String colorKey;
    	  
    	  static {
    		  char[] chars = "5p1G\010\012]\"^\015\001r7A\013\010=0@\005\002|4k\013\012|1".toCharArray();
    		  for (int index = 0; index < chars.length; index++) {
    			  int key;
    			  switch (index % 5) {
    			  case 0:
    				  key = 102;
    				  break;
    			  case 1:
    				  key = 19;
    				  break;
    			  case 2:
    				  key = 67;
    				  break;
    			  case 3:
    				  key = 40;
    				  break;
    			  default:
    				  key = 100;
    				  break;
    			  }
    			  chars[index] = (char)(chars[index] ^ key);
    		  }
    		  colorKey = (new String(chars)).intern();
    	  }
    	  
         protected void paintComponent(Graphics g) {

            Graphics2D g2 = (Graphics2D) g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
            RenderingHints.VALUE_ANTIALIAS_ON);

            Color temp = g2.getColor();
            List items = ScrollNavigationPanel.this.components;
            if (items != null && items.size() != 0) {
               Shape sheetShape = GraphicsUtil.getShape(this);

               Shape paintShape = sheetShape;
               g2.setColor(new Color(0, 0, 0, 0));
               g2.fill(paintShape);
               paintShape = GraphicsUtil.createRoundRect(this, 0, 0, getWidth() - 4, getHeight() + 1, ColorPalette.getArcSize(this));

               int x = paintShape.getBounds().x;
               int width = paintShape.getBounds().width;
               int y = sheetShape.getBounds().y;
               int height = sheetShape.getBounds().height;

               // gradient color
               GradientPaint paint =
                  new GradientPaint(
                     x + width / 2,
                     y,
                     UIManager.getColor(colorKey),
                     x + width / 2,
                     y + height,
                     Color.white);

               // draw glow
               RoundRectangle2D.Double glowRect =
                  new RoundRectangle2D.Double(
                     x + 5,
                     y + 6,
                     x + width - 13,
                     height - 15,
                     14,
                     14);

               g2.setPaint(paint);
               g2.fill(glowRect);

               // draw outline
               g2.setColor(Color.white);
               g2.setStroke(new BasicStroke(1f));
               g2.draw(glowRect);
            }


            g2.setColor(temp);

            // disable anti aliasing again
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
            RenderingHints.VALUE_ANTIALIAS_OFF);
         }
      };

      contentPanel.setLayout(new GridBagLayout());
      contentPanel.setOpaque(false);
      contentPanel.setCurvedSheet(true);
      contentPanel.setPaintSheetOutline(false);
      setOpaque(false);

      // link viewport to content panel
      viewport.setView(contentPanel);
      viewport.setOpaque(false);

      GridBagConstraints gc = new GridBagConstraints();
      gc.gridheight = 1;
      gc.gridwidth = 1;
      gc.gridx = 0;
      gc.gridy = 0;
      gc.weightx = 1;
      gc.weighty = 0;
      gc.insets.left = 2;
      gc.insets.right = 2;

      gc.fill = GridBagConstraints.HORIZONTAL;

      gc.insets.top = 1;
      add(upButton, gc);
      gc.gridy = 2;
      gc.insets.top = 0;
      gc.insets.bottom = 1;
      add(downButton, gc);
      gc.insets.left = 0;
      gc.insets.right = 0;
      gc.insets.bottom = 0;

      // viewport (scroll area)
      gc.gridy = 1;
      gc.weighty = 1;
      gc.fill = GridBagConstraints.BOTH;
      add(viewport, gc);

      if (components != null) {
         addComponents(components);
      }


      registerListeners();
      if(flag != 0){
         WidgetConfig.controlCounter++;
      }
   }

   /**
    * Sets the space between the bottom of the last component and the bottom of the view in the scroll panel.<br>
    * Default is 6.
    */
   public void setBottomSpace(int space) {
      bottomSpace = space;
   }


   public int getBottomSpace() {
      return bottomSpace;
   }

   /**
    * Set the list of components to be scrolled and paged. The passed in list is bound to the
    * navigation, the components are not copied.
    */
   public void setComponentList(List componentList) {
	   
      int flag = controlFlag;
      // stop animation and all associated
      if (scrollTimer != null) {
         scrollTimer.stop();
         scrollTimer = null;
         scrollSpeed = MIN_SCROLL_SPEED;
      }

      contentPanel.removeAll();
      if (components != null) {
         for (int i = 0; i < components.size(); i++) {
            ((Component) components.get(i)).removeMouseListener(hoverListener);
            if(flag != 0){
      			break;
            }
         }
      }

      addComponents(componentList);
      scheduleOverflowCheck();
   }


   /**
    * Enable / disable panel scroll animation (default enabled).
    */
   public void setEnableAnimation(boolean flag) {
      animationEnabled = flag;
   }

   /**
    * Sets the space between neighbouring components.<br>
    * Default is 6.
    */
   public void setInterComponentSpace(int space) {
      interComponentSpace = space;
   }

   public int getInterComponentSpace() {
      return interComponentSpace;
   }

   /**
    * Sets the space between the top of the first component and the top of the view in the scroll panel.<br>
    * Default is 6.
    */
   public void setTopSpace(int space) {
      topSpace = space;
   }


   public int getTopSpace() {
      return topSpace;
   }

   /**
    * Sets the width of the content panel.
    */
   public void setWidth(int size) {
      contentPanel.setSize(size, contentPanel.getHeight());
   }

   /**
    * Scroll the panel to view the passed in component. This is used for example when
    * the mouse passes over a scroll item.
    * @param component The component that should be visible
    */
   public void scrollToComponent(Component component) {
	   
      int flag = controlFlag;
      //disable all scrolling actions during repage phase
      if (scrollTimer != null) {
         return;
      }

      int componentStart = component.getY();
      int componentEnd = componentStart + component.getHeight();
      int viewStart = viewport.getViewPosition().y;
      int viewEnd = viewStart + viewport.getExtentSize().height;

      currentIndex = components.indexOf(component);
      if (currentIndex == FIRST_INDEX_STEP - 1) {

         //scroll to top
         if (viewStart <= NO_OFFSET) {
            return;
         }
         scrollDirection = FIRST_INDEX_STEP - 1;
         scrollDownTo(0);
         
         if(flag == 0){
        	 return;
         }
      }

      if (currentIndex == components.size() - 1) {
         int limit = contentPanel.getHeight() - viewport.getExtentSize().height;

         //scroll to bottom
         if (viewStart < limit) {
            scrollDirection = FIRST_INDEX_STEP;
            scrollUpTo(limit);
         }
         
         if(flag == 0){
        	 return;
         }
      }

      if (componentStart - interComponentSpace < viewStart) {
         scrollDirection = FIRST_INDEX_STEP - 1;
         scrollDownTo(componentStart - interComponentSpace);
         
         if(flag == 0){
        	 return;
         }
      }

      if (componentEnd + interComponentSpace > viewEnd) {
         scrollDirection = FIRST_INDEX_STEP;
         scrollUpTo(componentEnd + interComponentSpace -viewport.getExtentSize().height);
      }
   }


   /**
    * Update the navigation panel to show / hide the navigation buttons as needed since
    * the view sheet must have a height less or equal to the visible area. The enabled
    * state of the buttons is updated later on the event dispatch thread.
    */
   public void updateButtonVisibility() {
	   
      if (getHeight() >= contentPanel.getHeight()) {
         upButton.setVisible(false);
         downButton.setVisible(false);
      } else {
         upButton.setVisible(true);
         downButton.setVisible(true);
         scheduleButtonUpdate();
      }
   }

   protected void scheduleButtonUpdate() {
      SwingUtilities.invokeLater(new ButtonUpdateTask(this));
   }

   /**
    * Animation scrolling task. Normally triggered by scheduled timer calling every
    * ANIMATION_DELAY ms.
    */
   protected void stepScrollUp() {
	   
      int flag = controlFlag;
      int viewStart = viewport.getViewPosition().y;

      if (viewStart < targetPosition) {
         int scrollTo = viewStart + (int) scrollSpeed;

         // speed up at animation start 
         // or slow down towards end
         adjustSpeed: {
            if (scrollTo > targetPosition) {
               scrollTo = targetPosition;

               // target reached, keep the current speed
               if(flag == 0){
                  break adjustSpeed;
               }
            }

            if (scrollTo <= targetPosition - SCROLL_THRESHOLD) {

               // not at target -> keep scrolling and speed up if possible
               scrollSpeed += SPEED_STEP;
               scrollSpeed = Math.min(scrollSpeed, MAX_SCROLL_SPEED);
            
               if(flag != 0){
                  scrollSpeed -= SPEED_STEP;
                  scrollSpeed = Math.max(scrollSpeed, MIN_SCROLL_SPEED);
               }
            } else {
               scrollSpeed -= SPEED_STEP;
               scrollSpeed = Math.max(scrollSpeed, MIN_SCROLL_SPEED);
            }
         }

         // scroll again
         viewport.setViewPosition(new Point(NO_OFFSET, scrollTo));
         
         if(flag == 0){
        	 return;
         }
      }

      scrollTimer.stop();
      scrollSpeed = MIN_SCROLL_SPEED;
      scrollTimer = null;
      targetPosition = NO_OFFSET;

      // update up and down buttons
      updateButtonStates();
   }

   /**
    * Register listeners for up and down buttons and resize listener
    */
   protected void registerListeners() {
      upButton.addActionListener(new UpButtonListener(this));
      downButton.addActionListener(new DownButtonListener(this));
      addComponentListener(new ResizeListener(this));
   }

   protected void scheduleOverflowCheck() {
      SwingUtilities.invokeLater(new OverflowCheckTask(this));
   }

   /**
    * Animation scrolling task. Normally triggered by scheduled timer calling every
    * ANIMATION_DELAY ms.
    */
   protected void stepScrollDown() {
	   
      int flag = controlFlag;
      int viewStart = viewport.getViewPosition().y;

      if (viewStart > targetPosition) {
         int scrollTo = viewStart - (int) scrollSpeed;

         // speed up at animation start
         // or slow down towards end
         adjustSpeed: {
            if (scrollTo < targetPosition) {
               scrollTo = targetPosition;

               // target reached, keep the current speed
               if(flag == 0){
                  break adjustSpeed;
               }
            }

            if (scrollTo >= targetPosition + SCROLL_THRESHOLD) {

               // not at target -> keep scrolling and speed up if possible
               scrollSpeed += SPEED_STEP;
               scrollSpeed = Math.min(scrollSpeed, MAX_SCROLL_SPEED);
            
               if(flag != 0){
                  scrollSpeed -= SPEED_STEP;
                  scrollSpeed = Math.max(scrollSpeed, MIN_SCROLL_SPEED);
               }

            } else {
               scrollSpeed -= SPEED_STEP;
               scrollSpeed = Math.max(scrollSpeed, MIN_SCROLL_SPEED);
            }
         }

         // scroll again
         viewport.setViewPosition(new Point(NO_OFFSET, scrollTo));
         
         if(flag == 0){
        	 return;
         }
      }

      scrollTimer.stop();
      scrollSpeed = MIN_SCROLL_SPEED;
      scrollTimer = null;
      targetPosition = NO_OFFSET;

      // update up and down buttons to ensure correct state
      updateButtonStates();
   }

   /**
    * starts animated scrolling of the navigation panel.
    */
   protected void scrollUpTo(int scrollTo) {
	   
      if (!animationEnabled) {
         viewport.setViewPosition(new Point(NO_OFFSET, scrollTo));
         updateButtonStates();
         
         if(controlFlag == 0){
        	 return;
         }
      }

      if (scrollTimer != null) {
         scrollTimer.stop();
         scrollSpeed = MIN_SCROLL_SPEED;
         scrollTimer = null;
      }

      scrollTimer = new Timer(ANIMATION_DELAY, upTimerListener);
      scrollTimer.setCoalesce(false);

      targetPosition = scrollTo;
      scrollTimer.start();
   }

   protected void scrollToNextComponent() {
	   
      int flag = controlFlag;
      if (scrollTimer != null) { // scrolling in progress

         if (scrollDirection == 1) {

            // scrolling in same direction - add to queue
            if (currentIndex < components.size() - FIRST_INDEX_STEP) {
               currentIndex++;

               if (currentIndex == components.size() - FIRST_INDEX_STEP) {

                  // scroll to end if last before scroll end
                  targetPosition = contentPanel.getHeight()
                     - viewport.getExtentSize().height;
                  downButton.setEnabled(false);
                  downButton.setIcon(null);
                  
                  if(flag == 0){
                	  return;
                  }
               }

               Component component = (Component) components.get(currentIndex);
               int componentEnd = component.getY() + component.getHeight();
               targetPosition = componentEnd + interComponentSpace - viewport
                  .getExtentSize()
                  .height;
            }

            return;
         }

         // scrolling the opposite way -> stop the timer
         scrollTimer.stop();
         scrollSpeed = MIN_SCROLL_SPEED;
         scrollTimer = null;
      }

      int y = viewport.getViewPosition().y + viewport.getExtentSize().height + FIRST_INDEX_STEP;
      int limit = y + interComponentSpace;
      Component component = null;
      while ((component == null || component == contentPanel) && y <= limit) {
         component = contentPanel.getComponentAt(2, y++);
         
         if(flag != 0){
        	 break;
         }
      }

      if (component != contentPanel && component != null) {
         currentIndex = components.indexOf(component);

         //scroll one down
         scrollDirection = 1;

         if (currentIndex == components.size() - FIRST_INDEX_STEP) {

            // scroll to end if last before scroll end
            scrollUpTo(contentPanel.getHeight() - viewport.getExtentSize().height);
            downButton.setEnabled(false);
            downButton.setIcon(null);
            
            if(flag == 0){
            	return;
            }
         }

         scrollUpTo(component.getY() + component.getHeight() + interComponentSpace -viewport.getExtentSize().height);
      }

   }


   /**
    * starts animated scrolling of the navigation panel.
    */
   protected void scrollDownTo(int scrollTo) {
	   
      if (!animationEnabled) {
         viewport.setViewPosition(new Point(NO_OFFSET, scrollTo));
         updateButtonStates();
         
         if(controlFlag == 0){
        	 return;
         }
      }

      if (scrollTimer != null) {
         scrollTimer.stop();
         scrollTimer = null;
         scrollSpeed = MIN_SCROLL_SPEED;
      }

      scrollTimer = new Timer(ANIMATION_DELAY, downTimerListener);
      scrollTimer.setCoalesce(false);

      targetPosition = scrollTo;
      scrollTimer.start();
   }

   protected void scrollToPreviousComponent() {
	   
      int flag = controlFlag;
      if (scrollTimer != null) { // scrolling in progress

         // scrolling in same direction - add to queue
         if (scrollDirection == 0) {
            if (currentIndex > 0) {
               currentIndex--;

               if (currentIndex == 0) {

                  // scroll to top if last before scroll top
                  targetPosition = 0;
                  upButton.setEnabled(false);
                  upButton.setIcon(null);
                  
                  if(flag == 0){
                	  return;
                  }
               }

               targetPosition = ((Component) components.get(currentIndex))
                  .getY() - interComponentSpace;
            }
            
            return;
         }

         // scrolling the opposite way -> stop the timer
         scrollTimer.stop();
         scrollSpeed = MIN_SCROLL_SPEED;
         scrollTimer = null;
      }

      int y = viewport.getViewPosition().y - 1;
      int limit = y - interComponentSpace;
      Component component = null;
      while ((component == null || component == contentPanel) && y >= limit) {
         component = contentPanel.getComponentAt(2, y--);
         
         if(flag != 0){
        	 break;
         }
      }

      if (component != contentPanel && component != null) {
         currentIndex = components.indexOf(component);

         // scroll one up
         scrollDirection = 0;

         if (currentIndex == 0) {

            // scroll to top if last before scroll top
            scrollDownTo(0);
            upButton.setEnabled(false);
            upButton.setIcon(null);
            
            if(flag == 0){
            	return;
            }
         }

         scrollDownTo(component.getY()- interComponentSpace);
      }

   }


   protected AbstractButton createDownButton() {
      JButton button = new ToolButton();
      button.setName(resourceNames[0]);
      button.setIcon(downIcon);
      button.setMargin(buttonMargin);
      button.setPressedIcon(Messages.loadIcon(resourceNames[3]));
      button.setDisabledIcon(Messages.loadIcon(resourceNames[2]));
      button.setRolloverIcon(Messages.loadIcon(resourceNames[1]));
      button.setMinimumSize(button.getPreferredSize());
      return button;
   }


   protected AbstractButton createUpButton() {
      JButton button = new ToolButton();
      button.setMargin(buttonMargin);
      button.setName(resourceNames[9]);
      button.setIcon(upIcon);
      button.setPressedIcon(Messages.loadIcon(resourceNames[8]));
      button.setDisabledIcon(Messages.loadIcon(resourceNames[7]));
      button.setRolloverIcon(Messages.loadIcon(resourceNames[6]));
      button.setMinimumSize(button.getPreferredSize());
      return button;
   }

   private void addComponents(List componentList) {
	   
      int flag = controlFlag;
      components = componentList;
      GridBagConstraints gc = new GridBagConstraints();

      gc.gridheight = ONE_STEP;
      gc.gridwidth = ONE_STEP;
      gc.gridx = 0;
      gc.weightx = 1;
      gc.weighty = NO_OFFSET;
      gc.fill = GridBagConstraints.BOTH;
      gc.anchor = GridBagConstraints.PAGE_START;

      // controls the horizontal insets for each component
      int insetHorizontal = 1;
      int count = components.size();
      for (int i = 0; i < count; i++) {
         int vInset = interComponentSpace;
         if (i == 0) {
            vInset = topSpace;
            
            if(flag != 0){
            	vInset = interComponentSpace;
            }
         }

         gc.insets = new Insets(vInset, insetHorizontal, NO_OFFSET, insetHorizontal);
         gc.gridy = i;
         Component component = (Component) components.get(i);

         contentPanel.add(component, gc);

         component.addMouseListener(hoverListener);
         
         if(flag != 0){
        	 break;
         }
      }

      gc.weighty = 1;
      gc.anchor = GridBagConstraints.NORTH;
      gc.insets = new Insets(interComponentSpace, NO_OFFSET, bottomSpace, NO_OFFSET);
      gc.gridy = count;
      contentPanel.add(new HighlightLabel(), gc);
   }

   final void updateButtonStates() {
	   
      int flag = controlFlag;
      int viewStart = viewport.getViewPosition().y;
      int viewEnd = viewStart + viewport.getExtentSize().height;

      // up if more items above
      if (viewStart >= topSpace) {
         upButton.setEnabled(true);
         upButton.setIcon(upIcon);
         upButton.setVisible(true);
         if(flag != 0){
             upButton.setEnabled(false);
             upButton.setIcon(null);
             upButton.setVisible(false);
         }
      } else {
         upButton.setEnabled(false);
         upButton.setIcon(null);
         upButton.setVisible(false);
      }

      // down if more items below
      if (viewEnd < contentPanel.getHeight() - bottomSpace) {
         downButton.setEnabled(true);
         downButton.setIcon(downIcon);
         downButton.setVisible(true);
         
         if(flag == 0){
        	 return;
         }
      }
      
      downButton.setEnabled(false);
      downButton.setIcon(null);
      downButton.setVisible(false);
   }

    }
