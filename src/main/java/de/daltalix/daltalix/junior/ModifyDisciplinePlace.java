/*
 * Defines the JAXB root element modifyDisciplinePlace, a request that carries a place ID, its new
 * DisciplinePlaceInfoDataType, the IDs of the disciplines tied to it, and a force flag, marshalled
 * in that order.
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
@XmlType(name = "", propOrder = { "disciplinePlaceId", "disciplinePlaceInfo", "associatedDisciplines", "forceRemoveScheduleItems" })
@XmlRootElement(name = "modifyDisciplinePlace")
public class ModifyDisciplinePlace {

	@XmlElement(name = "DisciplinePlaceId")
	protected int disciplinePlaceId;
	@XmlElement(name = "DisciplinePlaceInfo", required = true)
	protected DisciplinePlaceInfoDataType disciplinePlaceInfo;
	// Each Integer marshals as a separate AssociatedDisciplines element. For example, the list [3,
	// 7] yields two elements.
	@XmlElement(name = "AssociatedDisciplines", type = Integer.class)
	protected List<Integer> associatedDisciplines;
	// Named after the field because it has no @XmlElement annotation. As a primitive, it is always
	// marshalled, false by default.
	protected boolean forceRemoveScheduleItems;

	public int getDisciplinePlaceId() {
		return disciplinePlaceId;
	}

	public void setDisciplinePlaceId(int value) {
		this.disciplinePlaceId = value;
	}

	public DisciplinePlaceInfoDataType getDisciplinePlaceInfo() {
		return disciplinePlaceInfo;
	}

	public void setDisciplinePlaceInfo(DisciplinePlaceInfoDataType value) {
		this.disciplinePlaceInfo = value;
	}

	public List<Integer> getAssociatedDisciplines() {
		// Created on first access, so callers never get null and fill the list in place, because
		// no setter exists.
		if (associatedDisciplines == null) {
			associatedDisciplines = new ArrayList<Integer>();
		}
		return this.associatedDisciplines;
	}

	public boolean isForceRemoveScheduleItems() {
		return forceRemoveScheduleItems;
	}

	public void setForceRemoveScheduleItems(boolean value) {
		this.forceRemoveScheduleItems = value;
	}

}
