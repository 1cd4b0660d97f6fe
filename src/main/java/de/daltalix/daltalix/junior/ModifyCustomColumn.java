/*
 * Defines the JAXB root element modifyCustomColumn, a request that pairs a column's int ID with
 * its new CustomColumnInfoDataType, marshalled as ColumnID then ColumnInfo.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "columnID", "columnInfo" })
@XmlRootElement(name = "modifyCustomColumn")
public class ModifyCustomColumn {

	// Primitive int: if the element is missing during unmarshalling, this stays 0.
	@XmlElement(name = "ColumnID")
	protected int columnID;
	@XmlElement(name = "ColumnInfo", required = true)
	protected CustomColumnInfoDataType columnInfo;

	public int getColumnID() {
		return columnID;
	}

	public void setColumnID(int value) {
		this.columnID = value;
	}

	public CustomColumnInfoDataType getColumnInfo() {
		return columnInfo;
	}

	public void setColumnInfo(CustomColumnInfoDataType value) {
		this.columnInfo = value;
	}

}
