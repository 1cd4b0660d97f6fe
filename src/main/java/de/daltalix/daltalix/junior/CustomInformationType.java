/*
 * JAXB binding for one CustomInformationType element: a Column child holding a CustomColumnType
 * and a Value child holding text. The two are written in the order propOrder fixes. The accessors
 * only read and replace the two fields.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomInformationType", propOrder = { "column", "value" })
public class CustomInformationType {

	@XmlElement(name = "Column", required = true)
	protected CustomColumnType column;
	@XmlElement(name = "Value", required = true)
	protected String value;

	public CustomColumnType getColumn() {
		return column;
	}

	public void setColumn(CustomColumnType value) {
		this.column = value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
