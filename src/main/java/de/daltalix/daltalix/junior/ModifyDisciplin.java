/*
 * Defines the JAXB root element modifyDisciplin, a request that carries a discipline ID, its new
 * DisciplineInfoType and five force flags, marshalled in propOrder sequence. The ID and info use
 * capitalised element names, while the flags are named after their fields.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "disciplinId", "disciplinInfo", "forceModify", "forceAgeClass", "forceReassignResults", "forceRemoveAssignedResults", "forceChangeResultType" })
@XmlRootElement(name = "modifyDisciplin")
public class ModifyDisciplin {

	@XmlElement(name = "DisciplinId")
	protected int disciplinId;
	@XmlElement(name = "DisciplinInfo", required = true)
	protected DisciplineInfoType disciplinInfo;
	// No @XmlElement annotation, so the element name is the field name, forceModify. As
	// primitives, this flag and forceAgeClass are always marshalled and default to false.
	protected boolean forceModify;
	protected boolean forceAgeClass;
	// Boxed Boolean, unlike the two flags above: null means the element was absent and is left out
	// on marshalling, which gives three states rather than two.
	protected Boolean forceReassignResults;
	protected Boolean forceRemoveAssignedResults;
	protected Boolean forceChangeResultType;

	public int getDisciplinId() {
		return disciplinId;
	}

	public void setDisciplinId(int value) {
		this.disciplinId = value;
	}

	public DisciplineInfoType getDisciplinInfo() {
		return disciplinInfo;
	}

	public void setDisciplinInfo(DisciplineInfoType value) {
		this.disciplinInfo = value;
	}

	public boolean isForceModify() {
		return forceModify;
	}

	public void setForceModify(boolean value) {
		this.forceModify = value;
	}

	public boolean isForceAgeClass() {
		return forceAgeClass;
	}

	public void setForceAgeClass(boolean value) {
		this.forceAgeClass = value;
	}

	// Returns the Boolean as stored and may return null, so unboxing it directly can throw a
	// NullPointerException.
	public Boolean isForceReassignResults() {
		return forceReassignResults;
	}

	public void setForceReassignResults(Boolean value) {
		this.forceReassignResults = value;
	}

	public Boolean isForceRemoveAssignedResults() {
		return forceRemoveAssignedResults;
	}

	public void setForceRemoveAssignedResults(Boolean value) {
		this.forceRemoveAssignedResults = value;
	}

	public Boolean isForceChangeResultType() {
		return forceChangeResultType;
	}

	public void setForceChangeResultType(Boolean value) {
		this.forceChangeResultType = value;
	}

}
