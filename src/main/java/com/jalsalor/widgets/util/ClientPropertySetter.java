package com.jalsalor.widgets.util;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;

public class ClientPropertySetter
{
	private Container container;
	private static final String clientPropertyKey = decode(".\\\033DD.G");
	
	// Decodes an obfuscated string constant.
	private static String decode(String s)
	{
		char[] chars = s.toCharArray();
		
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			
			switch (i % 5)
			{
				case 0:
					key = 77;
					break;
				case 1:
					key = 51;
					break;
				case 2:
					key = 118;
					break;
				case 3:
					key = 52;
					break;
				default:
					key = 37;
					break;
			}
			
			chars[i] = (char) (chars[i] ^ key);
		}
		
		return new String(chars).intern();
	}
	
	/**
	 * Creates a component property setter with an optional recursive flag.
	 * The flag is applied to the container and all its descendants if and
	 * only if they are instances of JComponent.
	 * 
	 * @param container	the container to set or clear the flag
	 * 
	 * @see JComponent#putClientProperty(Object, Object)
	 */
	
	public ClientPropertySetter(Container container)
	{
		this.container = container;
	}
	
	
	public void setRecursiveFlag(boolean flag)
	{
		applyRecursiveFlag(container, flag);
	}
	
	
	private void applyRecursiveFlag(Container container, boolean flag)
	{
		boolean enabled = ComponentProperties.enabled;
		
		if (container instanceof JComponent)
			((JComponent)container).putClientProperty(clientPropertyKey, flag);
		
		Component[] comps = container.getComponents();
		
		for (int i = 0; i < comps.length; i++)
		{
			Component comp = comps[i];
			
			if (comp instanceof Container)
				applyRecursiveFlag((Container)comp, flag);

			if (enabled)
				return;
		}
	}
}
