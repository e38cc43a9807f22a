package com.jalsalor.widgets.ipfield;

import com.jalsalor.widgets.WidgetConfig;
import com.jalsalor.widgets.WidgetKeys;
import com.jalsalor.widgets.text.PTextField;
import com.jalsalor.widgets.text.TextValidator;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.Comparator;

import javax.swing.text.Document;

/**
 * The <code>IpField</code> is a component to manage IP addresses.
 */
public class IpField extends PTextField {

	/**
	 * Constant value for mode.
	 */
	public static final int MODE_DEFAULT = 0;

	/**
	 * Constant value for mode.
	 */
	public static final int MODE_IPV4 = 1;

	/**
	 * Constant value for mode.
	 */
	public static final int MODE_IPV6 = 2;

	/**
	 * Constant value for mode.
	 */
	public static final int MODE_MIXED = 3;

	private static final String fieldKey = decode("&q}EC#e");

	private static final String addressKey = decode(".e_^C<r");

	private static final String sizeKey = decode("\005BTAV o^BRarRVC\031`IEG!u");

	/**
	 * Address supported mode.
	 */
	private int mode = MODE_DEFAULT;

	/**
	 * Validator used to control the changes made to text widget.
	 */
	private TextValidator validator;

	/**
	 * An ip address comparator.
	 */
	private static Comparator<Object> comparator = new IpAddressComparator();

	/**
	 * Creates a new IpField object with mode MODE_DEFAULT.
	 */
	public IpField() {
		this(MODE_DEFAULT);
	}

	/**
	 * Constructor with mode parameter.
	 * 
	 * @param mode int
	 */
	public IpField(int mode) {
		this.mode = mode;
		setDocument(createDefaultModel());
		validator = createValidator();
		addValidator(validator);
	}

	/**
	 * Constructs a widget with a provided text field value. The default mode
	 * used is MODE_DEFAULT.
	 *
	 * @param value the value
	 */
	public IpField(String value) {
		this(value, MODE_DEFAULT);
	}

	/**
	 * @param value String
	 * @param mode int
	 */
	public IpField(String value, int mode) {
		super();
		boolean theFlag = flag;
		this.mode = mode;
		setDocument(createDefaultModel());
		setText(value);
		validator = createValidator();
		addValidator(validator);
		if (WidgetConfig.counter != 0) {
			flag = !theFlag;
		}
	}

	/**
	 * Returns the IP address as String
	 * @return String
	 */
	public String getAddress() {
		return getText();
	}

	/**
	 * Returns the mode.
	 * 
	 * @return int
	 */
	public int getSupportedVersion() {
		return mode;
	}

	/**
	 * Sets the IP address.
	 *
	 * @param address the ip address
	 */
	public void setAddress(String address) {
		setText(address);
	}

	/**
	 * Method to change the mode.
	 * 
	 * @param mode int
	 */
	public void setSupportedVersion(int mode) {
		this.mode = mode;
		removeValidator(validator);
		this.validator = createValidator();
		addValidator(validator);
		setDocument(createDefaultModel());
	}

	/**
	 * Returns the preferred size as maximum size.
	 * 
	 * @return Dimension
	 */
	public Dimension getMaximumSize() {
		return getPreferredSize();
	}

	/**
	 * Returns the preferred size as minimum size.
	 * 
	 * @return Dimension
	 */
	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	/**
	 * Returns the preferred size.
	 * 
	 * @return Dimension
	 */
	public Dimension getPreferredSize() {
		boolean theFlag = flag;
		Dimension dim = super.getPreferredSize();

		switch (mode) {
		case MODE_DEFAULT:
			dim.width = getFontMetrics(getFont()).stringWidth(labels[3]);
			if (!theFlag) {
				break;
			}
			// falls through
		case MODE_IPV4:
			dim.width = getFontMetrics(getFont()).stringWidth(labels[1]);
			if (!theFlag) {
				break;
			}
			// falls through
		case MODE_MIXED:
			dim.width = getFontMetrics(getFont()).stringWidth(labels[0]);
			if (!theFlag) {
				break;
			}
			// falls through
		case MODE_IPV6:
			dim.width = getFontMetrics(getFont()).stringWidth(labels[2]);
			break;
		default:
			break;
		}

		Insets insets = getInsets();
		if (insets != null) {
			dim.width += insets.left + insets.right + 5;
		}

		return dim;
	}

	protected TextValidator createValidator() {
		return new IpFieldValidator(mode);
	}

	protected Document createDefaultModel() {
		return new IpDocument(this, mode);
	}

	@Override
	protected void initField() {
		super.initField();
		setValidateOnFocusLost(true);
		putClientProperty(WidgetKeys.COMPARATOR, comparator);
	}

	// XOR-decodes a stored literal
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 79;
				break;
			case 1:
				key = 1;
				break;
			case 2:
				key = 59;
				break;
			case 3:
				key = 44;
				break;
			default:
				key = 38;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	// Constants ---------------------------------------------------------------

	/**
	 * Texts measured for the preferred width of each mode.
	 */
	private static final String[] labels = {
		decode("\011G}j\034\011G}j\034\011G}j\034\011G}j\034\011G}j\034\011G}j\034\011G}j\034\011G}j"),
		decode("}4\016\002\024z4\025\036\023z/\011\031\023"),
		decode("\011G}j\034\011G}j\034\011G}j\034\011G}j\034\011G}j\034\011G}j\034\011G}j\034\011G}j"),
		decode("}4\016\002\024z4\025\036\023z/\011\031\023")
	};
	

	public static boolean flag;
}
