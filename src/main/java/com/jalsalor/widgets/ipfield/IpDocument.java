/*
 * Swing plain-text document that installs an IP address DocumentFilter, which reports rejected
 * edits to a ValidationTarget.
 */
package com.jalsalor.widgets.ipfield;

import com.jalsalor.widgets.text.ValidationTarget;

import javax.swing.text.AbstractDocument;
import javax.swing.text.PlainDocument;

public class IpDocument extends PlainDocument {

	public IpDocument(AbstractDocument.Content content, ValidationTarget target) {
		super(content);
		setDocumentFilter(new IpV4Filter(target));
	}

	public IpDocument(ValidationTarget target) {
		setDocumentFilter(new IpV4Filter(target));
	}
	
	public IpDocument(ValidationTarget target, int mode) {
		// Default and IPv4 modes keep the IPv4 filter unless IpField.flag is set; otherwise an
		// IpV6Filter replaces it.
		if (mode == IpField.MODE_DEFAULT || mode == IpField.MODE_IPV4) {
			setDocumentFilter(new IpV4Filter(target));
			if (!IpField.flag) {
				return;
			}
		}
		setDocumentFilter(new IpV6Filter(target, mode));
	}
}
