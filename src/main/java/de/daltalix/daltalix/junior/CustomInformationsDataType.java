/*
 * JAXB binding that pairs a ColumnID number with a Value text, written in that element order.
 * Unlike CustomInformationType, it refers to the column by id instead of embedding it.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomInformationsDataType", propOrder = { "columnID", "value" })
public class CustomInformationsDataType {

	// The field is a primitive int, so a missing ColumnID element leaves it at 0 rather than null.
	@XmlElement(name = "ColumnID")
	protected int columnID;
	@XmlElement(name = "Value", required = true)
	protected String value;

	public int getColumnID() {
		return columnID;
	}

	public void setColumnID(int value) {
		this.columnID = value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
