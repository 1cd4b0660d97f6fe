/*
 * Defines the JAXB root element modifyDisciplineParticipantsDistributionSettings, a request that
 * pairs a discipline ID with its new DisciplineDistributionSettingsType.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "disciplineId", "settings" })
@XmlRootElement(name = "modifyDisciplineParticipantsDistributionSettings")
public class ModifyDisciplineParticipantsDistributionSettings {

	// No @XmlElement annotation, so the element name is the field name, disciplineId, in lower
	// camel case, unlike the capitalised IDs in other requests.
	protected int disciplineId;
	// The name defaults to settings; only the required flag is declared.
	@XmlElement(required = true)
	protected DisciplineDistributionSettingsType settings;

	public int getDisciplineId() {
		return disciplineId;
	}

	public void setDisciplineId(int value) {
		this.disciplineId = value;
	}

	public DisciplineDistributionSettingsType getSettings() {
		return settings;
	}

	public void setSettings(DisciplineDistributionSettingsType value) {
		this.settings = value;
	}

}
