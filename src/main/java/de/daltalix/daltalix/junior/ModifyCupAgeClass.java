/*
 * Defines the JAXB root element modifyCupAgeClass, a request holding an age class ID, its new
 * AgeClassInfoType and any number of CustomInformations entries, marshalled in that order.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "cupAgeClassID", "cupAgeClassInfo", "customInformations" })
@XmlRootElement(name = "modifyCupAgeClass")
public class ModifyCupAgeClass {

	@XmlElement(name = "CupAgeClassID")
	protected int cupAgeClassID;
	@XmlElement(name = "CupAgeClassInfo", required = true)
	protected AgeClassInfoType cupAgeClassInfo;
	// Repeated element: each list item becomes a separate CustomInformations element. There is no
	// setter, so callers fill the list through the getter.
	@XmlElement(name = "CustomInformations")
	protected List<CustomInformationsDataType> customInformations;

	public int getCupAgeClassID() {
		return cupAgeClassID;
	}

	public void setCupAgeClassID(int value) {
		this.cupAgeClassID = value;
	}

	public AgeClassInfoType getCupAgeClassInfo() {
		return cupAgeClassInfo;
	}

	public void setCupAgeClassInfo(AgeClassInfoType value) {
		this.cupAgeClassInfo = value;
	}

	public List<CustomInformationsDataType> getCustomInformations() {
		// Created on first access, so the getter never returns null. The returned list is the live
		// field, so additions are marshalled.
		if (customInformations == null) {
			customInformations = new ArrayList<CustomInformationsDataType>();
		}
		return this.customInformations;
	}

}
