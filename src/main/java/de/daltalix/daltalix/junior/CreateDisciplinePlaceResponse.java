/*
 * JAXB response body under the createDisciplinePlaceResponse root, holding the single required
 * DisciplinePlace element through its field.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "disciplinePlace" })
@XmlRootElement(name = "createDisciplinePlaceResponse")
public class CreateDisciplinePlaceResponse {

	@XmlElement(name = "DisciplinePlace", required = true)
	protected DisciplinePlaceType disciplinePlace;

	// Returns whatever was unmarshalled or set, and null if neither happened.
	public DisciplinePlaceType getDisciplinePlace() {
		return disciplinePlace;
	}

	public void setDisciplinePlace(DisciplinePlaceType value) {
		this.disciplinePlace = value;
	}

}
