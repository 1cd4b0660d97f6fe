/*
 * JAXB request body for creating a discipline group, mapped by field access under the
 * createDisciplineGroup root. Its integer Disciplines list is written before the required
 * DisciplineGroupInfo element, as propOrder fixes.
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
@XmlType(name = "", propOrder = { "disciplines", "disciplineGroupInfo" })
@XmlRootElement(name = "createDisciplineGroup")
public class CreateDisciplineGroup {

	@XmlElement(name = "Disciplines", type = Integer.class)
	protected List<Integer> disciplines;
	@XmlElement(name = "DisciplineGroupInfo", required = true)
	protected DisciplineGroupInfoDataType disciplineGroupInfo;

	// Creates an empty list on first call and returns that same list, so callers add discipline
	// ids to it directly. The field has no setter.
	public List<Integer> getDisciplines() {
		if (disciplines == null) {
			disciplines = new ArrayList<Integer>();
		}
		return this.disciplines;
	}

	public DisciplineGroupInfoDataType getDisciplineGroupInfo() {
		return disciplineGroupInfo;
	}

	public void setDisciplineGroupInfo(DisciplineGroupInfoDataType value) {
		this.disciplineGroupInfo = value;
	}

}
