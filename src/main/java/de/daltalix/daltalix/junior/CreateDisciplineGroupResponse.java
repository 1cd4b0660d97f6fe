/*
 * JAXB response body under the createDisciplineGroupResponse root, holding the single required
 * DisciplineGroup element, which is read and written through the field.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "disciplineGroup" })
@XmlRootElement(name = "createDisciplineGroupResponse")
public class CreateDisciplineGroupResponse {

	@XmlElement(name = "DisciplineGroup", required = true)
	protected DisciplineGroupType disciplineGroup;

	// Returns whatever was unmarshalled or set, and null if neither happened.
	public DisciplineGroupType getDisciplineGroup() {
		return disciplineGroup;
	}

	public void setDisciplineGroup(DisciplineGroupType value) {
		this.disciplineGroup = value;
	}

}
