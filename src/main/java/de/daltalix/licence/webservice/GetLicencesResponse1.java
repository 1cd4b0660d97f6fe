package de.daltalix.licence.webservice;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Field access lets JAXB bind the licences field directly, which is why the getter alone is enough
 * for both marshalling and unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetLicencesResponse1", namespace = "http://www.daltalix.de/DaltaLix/Junior/", propOrder = { "licences" })
@XmlRootElement(name = "GetLicencesResponse1", namespace = "http://www.daltalix.de/DaltaLix/Junior/")
public class GetLicencesResponse1 {

	@XmlElement(name = "Licences")
	protected List<WebLicence> licences;

	/**
	 * Gets the value of the licences property.
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will be
	 * present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the licences property.
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getLicences().add(newItem);
	 * </pre>
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link WebLicence }
	 */
	public List<WebLicence> getLicences() {
		// Created on first access, so a response unmarshalled without any Licences element still
		// yields an empty list rather than null.
		if (licences == null) {
			licences = new ArrayList<WebLicence>();
		}
		return this.licences;
	}

}
