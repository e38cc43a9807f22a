package com.jalsalor.widgets.buttons;

import java.awt.Insets;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

import com.jalsalor.widgets.WidgetKeys;

public class ToolButton extends JButton {

	private final static String[] decodedStrings = new String[3];
	static {
		// XOR-decodes the string table, one entry per pass
		String[] result = decodedStrings;
		
		int i = 0;
		String x = "D\012U~hE\021N}D";
		
		int key = -1;
		while (true) {
			
			char[] cs = x.toCharArray();
			int max = cs.length;
			
			for (int j = 0; j < max; ++j) {
				
				int l;
				switch (j % 5) {
				
				case 0:
					l = 48;
					break;
				case 1:
					l = 101;
					break;
				case 2:
					l = 58;
					break;
				case 3:
					l = 18;
					break;
				default:
					l = 42;
					break;
				}
				
				cs[j] = (char) (cs[j] ^ l);
			}
			String d = new String(cs).intern();
			switch (key) {
			case 0:
				result[i] = d;
				result = decodedStrings;
				i = 2;
				x = "D\012U~hE\021N}D";
				key = 1;
				continue;
				
			case 1:
				result[i] = d;
				break;

			default:
				result[i] = d;
				result = decodedStrings;
				i = 1;
				x = "z&U\177Z_\013_|^\036\026ShOf\004H{K^\021";
				key = 0;
				continue;
			}
			break;
		}
	}

	public ToolButton() {
		super();
	}

	public ToolButton(String text) {
		super(text);
	}

	public ToolButton(Action action) {
		super(action);
	}

	public ToolButton(Icon icon) {
		super(icon);
	}

	public ToolButton(String text, Icon icon) {
		super(text, icon);
	}

	public void setToolButton(boolean flag) {
		putClientProperty(decodedStrings[2], flag);
	}

	public boolean isToolButton() {
		return Boolean.TRUE.equals(getClientProperty(decodedStrings[0]));
	}

	public void setSizeVariant(String variant) {
		putClientProperty(decodedStrings[1], variant);
	}

	@Override
	protected void init(String text, Icon icon) {
		super.init(text, icon);
		setToolButton(true);
	}

	public void setMinimalistic(boolean b) {
		putClientProperty(WidgetKeys.MINIMALISTIC_PROPERTY, b);
		setMargin(new Insets(2, 2, 2, 2));
	}

	public static boolean showDisabledArrow = false;
}
