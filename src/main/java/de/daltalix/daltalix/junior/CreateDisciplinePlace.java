/*
 * JAXB request body for creating a discipline place, under the createDisciplinePlace root. It
 * carries the required place info, a list of associated discipline ids and a competition id,
 * written in that order.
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
@XmlType(name = "", propOrder = { "disciplinePlaceInfo", "associatedDisciplines", "competitionId" })
@XmlRootElement(name = "createDisciplinePlace")
public class CreateDisciplinePlace {

	@XmlElement(name = "DisciplinePlaceInfo", required = true)
	protected DisciplinePlaceInfoDataType disciplinePlaceInfo;
	@XmlElement(name = "AssociatedDisciplines", type = Integer.class)
	protected List<Integer> associatedDisciplines;
	// As a primitive int, a missing CompetitionId element unmarshals as 0, and the value is always
	// written when marshalling.
	@XmlElement(name = "CompetitionId")
	protected int competitionId;

	public DisciplinePlaceInfoDataType getDisciplinePlaceInfo() {
		return disciplinePlaceInfo;
	}

	public void setDisciplinePlaceInfo(DisciplinePlaceInfoDataType value) {
		this.disciplinePlaceInfo = value;
	}

	// Creates the list on first access and returns that same list, so ids are added to it rather
	// than set. The field has no setter.
	public List<Integer> getAssociatedDisciplines() {
		if (associatedDisciplines == null) {
			associatedDisciplines = new ArrayList<Integer>();
		}
		return this.associatedDisciplines;
	}

	public int getCompetitionId() {
		return competitionId;
	}

	public void setCompetitionId(int value) {
		this.competitionId = value;
	}

}
