package com.jalsalor.widgets;

import java.util.Map;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

/**
 * Combo box base of the library's widgets: takes a configuration (a map of client properties) and lets subclasses
 * finish their set-up in {@link #initComboBox()} once the model is in place.
 */
public class BaseComboBox extends Settings {

	private final Object configMap;

	public BaseComboBox() {
		// The cast selects the configuration constructor. A bare null would match four
		// constructors and would not compile.
		this((Object) null);
	}

	public BaseComboBox(ComboBoxModel aModel) {
		this(aModel, null);
	}

	public BaseComboBox(Object[] items) {
		this(items, null);
	}

	public BaseComboBox(Vector<?> items) {
		this(items, null);
	}

	public BaseComboBox(Object configMap) {
		this(new DefaultComboBoxModel(), configMap);
	}

	public BaseComboBox(Object[] items, Object configMap) {
		this(new DefaultComboBoxModel(items), configMap);
	}

	public BaseComboBox(Vector<?> items, Object configMap) {
		this(new DefaultComboBoxModel(items), configMap);
	}

	/**
	 * @param aModel the model
	 * @param configMap a Map whose entries become client properties of the combo box, or null
	 */
	public BaseComboBox(ComboBoxModel aModel, Object configMap) {
		// Assigned before initComboBox runs, because it reads this field. Overrides of
		// initComboBox run before any subclass fields are initialised.
		this.configMap = configMap;
		setModel(aModel);
		initComboBox();
	}

	/** Applies the configuration; subclasses install their editor, renderer etc. after calling this. */
	protected void initComboBox() {
		// A null or non-Map configuration is ignored.
		if (configMap instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) configMap).entrySet()) {
				putClientProperty(entry.getKey(), entry.getValue());
			}
		}
	}
}
