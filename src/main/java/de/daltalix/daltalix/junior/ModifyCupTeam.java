/*
 * Defines the JAXB root element modifyCupTeam, a request carrying a team ID, the team's new
 * TeamInfoDataType and repeated CustomInformations, marshalled in that order.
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
@XmlType(name = "", propOrder = { "cupTeamID", "cupTeamInfo", "customInformations" })
@XmlRootElement(name = "modifyCupTeam")
public class ModifyCupTeam {

	@XmlElement(name = "CupTeamID")
	protected int cupTeamID;
	@XmlElement(name = "CupTeamInfo", required = true)
	protected TeamInfoDataType cupTeamInfo;
	// A list, so each item marshals as its own CustomInformations element. It is filled only
	// through the getter.
	@XmlElement(name = "CustomInformations")
	protected List<CustomInformationsDataType> customInformations;

	public int getCupTeamID() {
		return cupTeamID;
	}

	public void setCupTeamID(int value) {
		this.cupTeamID = value;
	}

	public TeamInfoDataType getCupTeamInfo() {
		return cupTeamInfo;
	}

	public void setCupTeamInfo(TeamInfoDataType value) {
		this.cupTeamInfo = value;
	}

	public List<CustomInformationsDataType> getCustomInformations() {
		// Created on first call, so the getter never returns null, and changes to the returned
		// list go straight into this object.
		if (customInformations == null) {
			customInformations = new ArrayList<CustomInformationsDataType>();
		}
		return this.customInformations;
	}

}
