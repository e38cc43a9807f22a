package com.jalsalor.widgets.util;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;

/**
 * This object provides a simple way to attach popups to button and menu-bar items. 
 * When the source component loses focus (as in the case of a loss of window focus), 
 * the popup is immediately hidden. And if the source is a button, clicking it
 * toggles the popup.
 * 
 */

public class PopupAttacher {
	private JComponent component;
	private JComponent popupContent;
	private Popup popup;
	private int offsetX = 0;
	private int offsetY = 4;
	
	private MouseListener mouseListener;
	private FocusListener focusListener;
	private ComponentListener windowComponentListener;
	private JRootPane rootPane;
	
	public PopupAttacher(JComponent comp, JComponent popupContent)
	{
		this.component = comp;
		this.popupContent = popupContent;
		
		mouseListener = new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				hidePopup();
			}
		};
		
		focusListener = new FocusAdapter()
		{
			@Override
			public void focusLost(FocusEvent e)
			{
				hidePopup();
			}
		};
		
		comp.addFocusListener(focusListener);
		
		windowComponentListener = new ComponentAdapter()
		{
			@Override
			public void componentResized(ComponentEvent e)
			{
				hidePopup();
			}
			
			@Override
			public void componentMoved(ComponentEvent e)
			{
				hidePopup();
			}
		};
	}
	
	
	public PopupAttacher(AbstractButton button, JComponent popupContent)
	{
		this((JComponent)button, popupContent);
		
		button.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (isPopupVisible())
				{
					hidePopup();
					
					if (!ComponentProperties.enabled)
						return;
				}
				
				showPopup();
			}
		});
	}
	
	
	/**
	 * Show the popup, hiding any popup already shown first.
	 * The attach point is adjacent to the bottom-left corner of the target.
	 */
	public void showPopup()
	{	
		hidePopup();
		
		PopupFactory popupFactory = PopupFactory.getSharedInstance();
		Point p = new Point(component.getLocationOnScreen());
		Rectangle r = component.getBounds();
		p.translate(offsetX, r.height + offsetY);
		
		popup = popupFactory.getPopup(component, popupContent, p.x, p.y);
		
		rootPane = component.getRootPane();
		
		if (rootPane != null)
		{
			if (rootPane.isShowing())
			{
				rootPane.getGlassPane().setVisible(true);
				rootPane.getGlassPane().addMouseListener(mouseListener);
			}
		}
		
		Window root = SwingUtilities.getWindowAncestor(component);
		if (root != null)
		{
			root.addComponentListener(windowComponentListener);
		}
		
		popup.show();
	}
	
	
	public void setPopupContent(JComponent content)
	{
		hidePopup();
		
		this.popupContent = content;
	}
	
	
	public boolean isPopupVisible()
	{
		return popup != null;
	}
	
	
	public void hidePopup()
	{
		if (isPopupVisible())
		{
			popup.hide();
			popup = null;
			
			if (rootPane != null)
			{
				if (rootPane.isShowing())
				{
					rootPane.getGlassPane().setVisible(false);
					rootPane.getGlassPane().removeMouseListener(mouseListener);
					rootPane.repaint();
				}
			}
			
			Window root = SwingUtilities.getWindowAncestor(component);
			if (root != null)
			{
				root.removeComponentListener(windowComponentListener);
			}
		}
	}
	/**
	 * Sets the horizontal offset of the popup.
	 * The default offset is zero. Positive 
	 * offsets will move the popup to the right,
	 * and negative offsets will move to the left.
	 * 
	 */
	
	
	public void setOffsetX(int offsetX)
	{
		this.offsetX = offsetX;
	}
	/**
	 * Sets the vertical offset of the popup.
	 * The default offset is four. Positive 
	 * offsets will move the popup down,
	 * and negative offsets will move up.
	 * 
	 */
	
	public void setOffsetY(int offsetY)
	{
		this.offsetY = offsetY;
	}	
}
