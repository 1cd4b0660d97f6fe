/*
 * Defines the JAXB root element modifyCup, a request carrying a cup's int ID and its new
 * CupInfoDataType, marshalled as CupID then CupInfo.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "cupID", "cupInfo" })
@XmlRootElement(name = "modifyCup")
public class ModifyCup {

	@XmlElement(name = "CupID")
	protected int cupID;
	// Required in the generated schema, but the setter accepts null without any check.
	@XmlElement(name = "CupInfo", required = true)
	protected CupInfoDataType cupInfo;

	public int getCupID() {
		return cupID;
	}

	public void setCupID(int value) {
		this.cupID = value;
	}

	public CupInfoDataType getCupInfo() {
		return cupInfo;
	}

	public void setCupInfo(CupInfoDataType value) {
		this.cupInfo = value;
	}

}
