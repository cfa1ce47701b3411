/*
 * Holds a label and a value string as a serializable pair; both start as null and setters store
 * values unchanged.
 */
package de.fenlelor.hwn.model;

import java.io.Serializable;

public final class LabelValue implements Serializable {

	private String label;

	private String value;

	public final String getLabel() {
		return this.label;
	}

	public final void setLabel(final String newLabel) {
		this.label = newLabel;
	}

	public final String getValue() {
		return this.value;
	}

	public final void setValue(final String newValue) {
		this.value = newValue;
	}

}
