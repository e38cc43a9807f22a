package com.jalsalor.laf;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicViewportUI;
import javax.swing.table.JTableHeader;
import javax.swing.text.JTextComponent;

import com.jalsalor.laf.util.GradientPaintUtils;
import com.jalsalor.laf.util.GraphicsUtil;

/**
 * LookAndFeel ViewportUI for Viewports.
 *
 * 
 */
public class ViewportUI extends BasicViewportUI implements ContainerListener {
    private JViewport viewport;
    private Border savedViewportBorder = null;

    /** 
     * Repaints the top and bottom edges of the enclosing scroll pane when a text view changes.
     */
    private PropertyChangeListener viewportListener = new ViewportPropertyListener();

    public ViewportUI(JViewport viewport) {
        this.viewport = viewport;
    }

    /**
     * Creates a {@link ViewportUI}.
     *
     * @param component the viewport for which to create a viewport UI.
     *
     * @return a new viewport UI.
     */
    public static ComponentUI createUI(JComponent component) {
        return new ViewportUI((JViewport) component);
    }

    /**
     * Installs defaults and listeners.
     *
     * @see javax.swing.plaf.ComponentUI#installUI(javax.swing.JComponent)
     */
    @Override
	public void installUI(JComponent component) {
        super.installUI(component);

        Component view = viewport.getView();
        
        if ((view instanceof JPanel) && (viewport.getParent() instanceof JScrollPane)) {
            JScrollPane scrollPane = (JScrollPane) viewport.getParent();
            
            if ((UIManager.getBoolean(strings[3])) && GraphicsUtil.isReplaceableBorder(scrollPane.getViewportBorder())) {
                savedViewportBorder = scrollPane.getViewportBorder();

                scrollPane.setViewportBorder(UIManager.getBorder(strings[4]));
            }
        }
    }

    /**
     * Sets the scroll mode and opacity of the viewport and installs the listeners.
     *
     * @see javax.swing.plaf.ComponentUI#installDefaults(javax.swing.JComponent)
     */
    @Override
	protected void installDefaults(JComponent viewport) {
        super.installDefaults(viewport);

        this.viewport.setScrollMode(JViewport.SIMPLE_SCROLL_MODE);
        viewport.addContainerListener(this);
        
        viewport.setOpaque(!(this.viewport.getView() instanceof JTableHeader));
        
        if (this.viewport.getView() instanceof JTextComponent) {
        	this.viewport.getView().addPropertyChangeListener(viewportListener);
        }
    }

    /**
     * @see javax.swing.plaf.ComponentUI#uninstallDefaults(javax.swing.JComponent)
     */
    @Override
	protected void uninstallDefaults(JComponent viewport) {
        super.uninstallDefaults(viewport);

        viewport.removeContainerListener(this);

        if (this.viewport.getView() instanceof JTextComponent) {
        	this.viewport.getView().removePropertyChangeListener(viewportListener);
        }
    }

    /**
     * Paints the background of an opaque viewport itself. This is needed for
     * cases where view doesn't cover viewport (i.e. for JTable).
     *
     * @see javax.swing.JComponent#update(java.awt.Graphics)
     */
    @Override
	public void update(Graphics graphics, JComponent viewport) {
        if (viewport.isOpaque() && (viewport.getBackground() instanceof UIResource)) {
            GradientPaintUtils.paintContainerBounds(viewport, graphics, (this.viewport
                    .getView() instanceof JPanel) ? 0 : 1);

            if (this.viewport.getView() instanceof JTable) {
                Rectangle paintBounds = SwingUtilities.getLocalBounds(this.viewport);
                paintBounds.height += 1;

                GraphicsUtil.paintTableArea((Graphics2D) graphics, (JTable) this.viewport.getView(), paintBounds);
            }

            paint(graphics, viewport);
        } else {
            super.update(graphics, viewport);
        }
    }

    /* (non-Javadoc)
     * @see java.awt.event.ContainerListener#componentAdded(java.awt.event.ContainerEvent)
     */
    @Override
    public void componentAdded(ContainerEvent event) {
        viewport.setOpaque(!(event.getChild() instanceof JTableHeader));
        
        if (isPanelOrLabelInScrollPane(event)) {
                JScrollPane scrollPane = (JScrollPane) event.getComponent().getParent();

                if (scrollPane.getUI() == null) {
                    // the scroll pane is still being built and its UI would replace the border: set it once the UI is in
                    scrollPane.addPropertyChangeListener(new PropertyChangeListener() {
                        @Override
                        public void propertyChange(PropertyChangeEvent uiEvent) {
                            if (uiEvent.getNewValue() == scrollPane.getUI()) {
                                scrollPane.removePropertyChangeListener(this);
                                componentAdded(event);
                            }
                        }
                    });
                } else if (GraphicsUtil.isReplaceableBorder(scrollPane.getViewportBorder())) {
                    savedViewportBorder = scrollPane.getViewportBorder();

                    scrollPane.setViewportBorder(UIManager.getBorder(strings[0]));
                }
        }
        
        if (event.getChild() instanceof JTextComponent) {
        	event.getChild().addPropertyChangeListener(viewportListener);
        }
        
    }

    /* (non-Javadoc)
     * @see java.awt.event.ContainerListener#componentRemoved(java.awt.event.ContainerEvent)
     */
    @Override
    public void componentRemoved(ContainerEvent event) {
        if (isPanelOrLabelInScrollPane(event)) {
                JScrollPane scrollPane = (JScrollPane) event.getComponent().getParent();

                if (scrollPane.getViewportBorder() == UIManager.getBorder(strings[1])) {
				scrollPane.setViewportBorder(savedViewportBorder);

				savedViewportBorder = null;
                }
        }
        
        if (event.getChild() instanceof JTextComponent) {
        	event.getChild().removePropertyChangeListener(viewportListener);
        }
    }

    private boolean isPanelOrLabelInScrollPane(ContainerEvent event) {
    	Component child = event.getChild();
    	Component source = event.getComponent();
    	
    	return ((child instanceof JPanel || child instanceof JLabel) && source != null && source.getParent() instanceof JScrollPane && 
    			UIManager.getBoolean(strings[2]));
    	
    }
      
    private class ViewportPropertyListener implements PropertyChangeListener {
    	private static final String propertyName;

        static {
            char[] chars = " *=r\0320$+w\031".toCharArray();
            // each character is XORed with a repeating five-value key
            for (int j = 0; j < chars.length; j++) {
                int key;
                switch (j % 5) {
                    case 0:
                        key = 66;
                        break;
                    case 1:
                        key = 75;
                        break;
                    case 2:
                        key = 94;
                        break;
                    case 3:
                        key = 25;
                        break;
                    default:
                        key = 125;
                        break;
                }
                chars[j] = (char) (chars[j] ^ key);
            }
            propertyName = new String(chars).intern();
        }

        /* (non-Javadoc)
         * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
         */
        @Override
        public void propertyChange(PropertyChangeEvent event) {
        	if (propertyName.equals(event.getPropertyName())) {
            	if (viewport != null && (viewport.getParent() instanceof JScrollPane)) {
            		JScrollPane scroll = (JScrollPane)viewport.getParent();
            		
            		scroll.repaint(0,0,scroll.getWidth(), 5);
            		scroll.repaint(0,scroll.getHeight()-6,scroll.getWidth(), 5);
            		
            	}
            }
            
        }
    	
    }

    private static final String[] strings;

    static {
        String[] encoded = { "\024:2r3-!#+3#=2i\001-!3`1", "\024:2r3-!#+3#=2i\001-!3`1", "\024:2r3-!#+616\007d-'?\025j1&6%", "\024:2r3-!#+616\007d-'?\025j1&6%", "\024:2r3-!#+3#=2i\001-!3`1" };
        strings = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            // each character is XORed with a repeating five-value key
            for (int j = 0; j < chars.length; j++) {
                int key;
                switch (j % 5) {
                    case 0:
                        key = 66;
                        break;
                    case 1:
                        key = 83;
                        break;
                    case 2:
                        key = 87;
                        break;
                    case 3:
                        key = 5;
                        break;
                    default:
                        key = 67;
                        break;
                }
                chars[j] = (char) (chars[j] ^ key);
            }
            strings[index] = new String(chars).intern();
        }
    }
}
