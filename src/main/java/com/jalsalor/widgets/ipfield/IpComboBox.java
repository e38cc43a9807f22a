package com.jalsalor.widgets.ipfield;

import com.jalsalor.widgets.BaseComboBox;

import java.util.Vector;

import javax.swing.ComboBoxModel;

/**
 * A combo box which uses an <code>IpField</code> as its editor.
 */
public class IpComboBox extends BaseComboBox {

	/**
	 * Constructs a combo box that uses the specified ComboBoxModel.
	 * 
	 * @param aModel ComboBoxModel
	 */
	public IpComboBox(ComboBoxModel aModel) {
		super(aModel);
	}

	/**
	 * Constructs a combo box that contains the elements in the specified array.
	 * 
	 * @param items Object[]
	 */
	public IpComboBox(Object[] items) {
		super(items);
	}

	/**
	 * Constructs a combo box that contains the elements in the specified
	 * Vector.
	 * 
	 * @param items Vector
	 */
	public IpComboBox(Vector<?> items) {
		super(items);
	}

	/**
	 * Constructs a combo box with a default data model.
	 */
	public IpComboBox() {
	}

	/**
	 * Constructs a combo box that uses the specified ComboBoxModel.
	 * 
	 * @param aModel ComboBoxModel
	 * @param configMap the configuration
	 */
	public IpComboBox(ComboBoxModel aModel, Object configMap) {
		super(aModel, configMap);
	}

	/**
	 * Constructs a combo box that contains the elements in the specified array.
	 * 
	 * @param items Object[]
	 * @param configMap the configuration
	 */
	public IpComboBox(Object[] items, Object configMap) {
		super(items, configMap);
	}

	/**
	 * Constructs a combo box that contains the elements in the specified
	 * Vector.
	 * 
	 * @param items Vector
	 * @param configMap the configuration
	 */
	public IpComboBox(Vector<?> items, Object configMap) {
		super(items, configMap);
	}

	/**
	 * Constructs a combo box with a default data model.
	 * 
	 * @param configMap the configuration
	 */
	public IpComboBox(Object configMap) {
		super(configMap);
	}

	@Override
	protected void initComboBox() {
		super.initComboBox();
		setEditor(new IpComboBoxEditor());
	}

}
