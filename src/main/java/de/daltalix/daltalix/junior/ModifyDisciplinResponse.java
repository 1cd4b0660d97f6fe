/*
 * Defines the JAXB root element modifyDisciplinResponse, which wraps one required Warnings element
 * of type ModifyDisciplinWarningType.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "warnings" })
@XmlRootElement(name = "modifyDisciplinResponse")
public class ModifyDisciplinResponse {

	// Marked required in the schema, but this object starts with null here until setWarnings is
	// called.
	@XmlElement(name = "Warnings", required = true)
	protected ModifyDisciplinWarningType warnings;

	public ModifyDisciplinWarningType getWarnings() {
		return warnings;
	}

	public void setWarnings(ModifyDisciplinWarningType value) {
		this.warnings = value;
	}

}
