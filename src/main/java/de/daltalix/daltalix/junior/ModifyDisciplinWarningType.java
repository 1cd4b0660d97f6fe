/*
 * Defines a named JAXB complex type rather than a root element; it serves as the Warnings content
 * of modifyDisciplinResponse.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "modifyDisciplinWarningType", propOrder = { "mixedAgeClassesWarning" })
public class ModifyDisciplinWarningType {

	// Optional element: when no mixed age class warning applies, the field stays null and is
	// omitted from the output.
	@XmlElement(name = "MixedAgeClassesWarning")
	protected MixedAgeClassesWarningType mixedAgeClassesWarning;

	public MixedAgeClassesWarningType getMixedAgeClassesWarning() {
		return mixedAgeClassesWarning;
	}

	public void setMixedAgeClassesWarning(MixedAgeClassesWarningType value) {
		this.mixedAgeClassesWarning = value;
	}

}
