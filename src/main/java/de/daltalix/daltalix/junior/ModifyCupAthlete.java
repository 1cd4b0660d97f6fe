/*
 * Defines the JAXB root element modifyCupAthlete, a request with an athlete ID, the athlete's new
 * AthleteInfoDataType and a list of CustomInformations, marshalled in that order.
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
@XmlType(name = "", propOrder = { "cupAthleteID", "cupAthleteInfo", "customInformations" })
@XmlRootElement(name = "modifyCupAthlete")
public class ModifyCupAthlete {

	@XmlElement(name = "CupAthleteID")
	protected int cupAthleteID;
	@XmlElement(name = "CupAthleteInfo", required = true)
	protected AthleteInfoDataType cupAthleteInfo;
	// Each entry marshals as its own CustomInformations element. An empty or never-created list
	// produces none.
	@XmlElement(name = "CustomInformations")
	protected List<CustomInformationsDataType> customInformations;

	public int getCupAthleteID() {
		return cupAthleteID;
	}

	public void setCupAthleteID(int value) {
		this.cupAthleteID = value;
	}

	public AthleteInfoDataType getCupAthleteInfo() {
		return cupAthleteInfo;
	}

	public void setCupAthleteInfo(AthleteInfoDataType value) {
		this.cupAthleteInfo = value;
	}

	public List<CustomInformationsDataType> getCustomInformations() {
		// Lazy creation means callers get a non-null list and edit it in place, because no setter
		// exists for this field.
		if (customInformations == null) {
			customInformations = new ArrayList<CustomInformationsDataType>();
		}
		return this.customInformations;
	}

}
