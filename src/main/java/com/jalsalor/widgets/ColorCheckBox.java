package com.jalsalor.widgets;

import com.jalsalor.laf.ColorPalette;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.UIManager;

public class ColorCheckBox extends JCheckBox implements ActionListener {

	static JColorChooser chooser ;
	
	private ColorIcon swatch = new ColorIcon() ;

	private static final String titleKey ;

	private static final String rolloverKey ;

	static {
		titleKey = decodeTitleKey("\024C@:.4DI675CT{?\037CC&9\005xE!0\022") ;
		rolloverKey = decodeIconKey("#|QV5\017'WM6\015fSG(#fWF?\023JJN5\023") ;
	}

	// XOR-decodes an embedded string with a repeating five-value key
	private static String decodeTitleKey(String s) {
		char[] chars = s.toCharArray() ;
		for (int i = 0; i < chars.length; i++) {
			int key ;
			switch (i % 5) {
			case 0:
				key = 119 ;
				break ;
			case 1:
				key = 44 ;
				break ;
			case 2:
				key = 44 ;
				break ;
			case 3:
				key = 85 ;
				break ;
			default:
				key = 92 ;
				break ;
			}
			chars[i] = (char) (chars[i] ^ key) ;
		}
		return new String(chars).intern() ;
	}

	// XOR-decodes an embedded string with a repeating five-value key
	private static String decodeIconKey(String s) {
		char[] chars = s.toCharArray() ;
		for (int i = 0; i < chars.length; i++) {
			int key ;
			switch (i % 5) {
			case 0:
				key = 97 ;
				break ;
			case 1:
				key = 9 ;
				break ;
			case 2:
				key = 37 ;
				break ;
			case 3:
				key = 34 ;
				break ;
			default:
				key = 90 ;
				break ;
			}
			chars[i] = (char) (chars[i] ^ key) ;
		}
		return new String(chars).intern() ;
	}

	/**
	 * Instantiates a check box with underneath swatch icon.
	 * Will call back when checkbox is pressed, and clicking on the
	 * swatch will bring a color chooser.
	 * The initial color is set to white.
	 * No text label is displayed next to the swatch icon.
	 */
	public ColorCheckBox() {
		this(Color.white,null) ;
	}
	
	/**
	 * Instantiates a check box with underneath swatch icon.
	 * Will call back when checkbox is pressed, and clicking on the
	 * swatch will bring a color chooser.
	 * No text label is displayed next to the swatch icon.
	 *
	 *@param initialColor the initial color
	 */
	public ColorCheckBox(Color initialColor) {
		this(initialColor,null) ;	
	}
	
	/**
	 * Instantiates a check box with underneath swatch icon.
	 * Will call back when checkbox is pressed, and clicking on the
	 * swatch will bring a color chooser.
	 * The label displayed next to the swatch is specified.
	 *
	 *@param initialColor the initial color
	 *@param label	the label to display
	 */
	public ColorCheckBox(Color initialColor, String label) {
		super(label) ;
		swatch.setColor2(initialColor) ;
		setIcon(swatch) ;
		super.addActionListener(this) ;
	}
	
	public void addActionListener(ActionListener listener) {
		removeActionListener(this) ;
		super.addActionListener(listener) ;
		super.addActionListener(this) ;
	}

	public void setColor(Color color) {
		swatch.setColor2(color) ;		
		repaint() ;
	}
	
	public Color getColor() {
		return swatch.getColor() ;
	}
	
	public void setIconHeight(int iconHeight) {
		swatch.setHeight(iconHeight) ;
		repaint() ;
	}
	
	public void setIconWidth(int iconWidth) {
		swatch.setWidth(iconWidth) ;
		repaint() ;
	}
	
	public int getSwatchHeight() {
		return swatch.getIconHeight() ;
	}
	
	public int getSwatchWidth() {
		return swatch.getIconWidth() ;
	}
	
	public JColorChooser getChooser() {
		if(chooser==null)
			chooser = new JColorChooser(getColor()) ;

		return chooser ;
	}
	
	public static void setChooserPane(JColorChooser chooser) {
		if(chooser!=null)
			ColorCheckBox.chooser = chooser ;
	}
	
	private void showChooser() {
		String title = com.jalsalor.widgets.util.Messages.getString(titleKey) ;
		ActionListener ok = new ChooserListener(this) ;
		getChooser().setColor(getColor()) ;
		JColorChooser.createDialog(this, title, true,getChooser(),ok,null).setVisible(true) ;
	}
	
	public void actionPerformed(ActionEvent e) {
		if(isEnabled())
			showChooser() ;
	}
	
	protected class ColorIcon implements Icon {
		
		private int width = 12 ;
		private int height = 12 ;
		private Color color ;
		
		public Color getColor() {
			return this.color ;
		}
		
		public void setColor2(Color color) {
			this.color = color ;
		}
		
		public void setHeight(int height) {
			this.height = height ;
		}
		
		public void setWidth(int width) {
			this.width = width ;
		}
		
		public int getIconHeight() {
			return height ;
		}

		public int getIconWidth() {
			return width ;
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			Color old = g.getColor() ;
			g.setColor(color) ;
			g.fillRect(x+1,y+1,width-1,height-1) ;
			
			if(model.isEnabled()) {
				g.setColor(ColorPalette.getBorderColor()) ;
				if(WidgetConfig.mode != 0)
					g.setColor(ColorPalette.getDisabledBorderColor()) ;
			}
			else
				g.setColor(ColorPalette.getDisabledBorderColor()) ;
			
			g.drawRoundRect(x,y,width,height,2,2) ;
			
			if(model.isRollover()) {

				g.setColor(UIManager.getColor(rolloverKey)) ;
				g.drawRect(x+1,y+1,width-2,height-2) ;	
			}
			
			g.setColor(old) ;
		}

	}
}
