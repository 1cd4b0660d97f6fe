/*
 * JAXB bean mapped field by field to a WebLicence element holding a LicenceId followed by the
 * signed Licence. LicenceStore builds these when listing licences.
 */
package de.daltalix.licence.webservice;

import de.daltalix.licence.SignedLicence;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WebLicence", namespace = "http://www.daltalix.de/DaltaLix/Junior/", propOrder = {
    "licenceId",
    "licence"
})
public class WebLicence {

	@XmlElement(name = "LicenceId", required = true)
	private int licenceId;

	@XmlElement(name = "Licence", required = true)
	private SignedLicence licence;
	
	// JAXB needs this no-argument constructor to create instances when unmarshalling.
	WebLicence() {}
	
	public WebLicence(
		int licenceId,
		SignedLicence licence
	) {
		this.licenceId = licenceId;
		this.licence = licence;
	}
}
