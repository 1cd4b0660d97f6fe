package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for ScheduleItemInfoType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ScheduleItemInfoType">
 *   &lt;complexContent>
 *     &lt;extension base="{}ScheduleItemInfoDataType">
 *       &lt;sequence>
 *         &lt;element name="squad" type="{}SquadType"/>
 *         &lt;element name="disciplinePlace" type="{}PlaceOfDisciplineType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="linkedWith" type="{}ScheduleItemType" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="printed" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ScheduleItemInfoType", propOrder = { "squad", "disciplinePlace", "linkedWith", "printed" })
@XmlSeeAlso({ ScheduleItemType.class })
public class ScheduleItemInfoType extends ScheduleItemInfoDataType {

	// propOrder covers only these four fields. The inherited time and plannedEnd are written
	// first, as the schema's extension requires.
	protected SquadType squad;
	protected List<PlaceOfDisciplineType> disciplinePlace;
	// Items of the subclass ScheduleItemType are nested inside this type. An item linked to
	// itself, directly or through others, forms a cycle that cannot be written as nested XML.
	protected List<ScheduleItemType> linkedWith;
	// Primitive, so an absent printed element reads false.
	protected boolean printed;

	/**
	 * Gets the value of the squad property.
	 * 
	 * @return possible object is {@link SquadType }
	 * 
	 */
	public SquadType getSquad() {
		return squad;
	}

	/**
	 * Sets the value of the squad property.
	 * 
	 * @param value
	 *            allowed object is {@link SquadType }
	 * 
	 */
	public void setSquad(SquadType value) {
		this.squad = value;
	}

	/**
	 * Gets the value of the disciplinePlace property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the disciplinePlace property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getDisciplinePlace().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link PlaceOfDisciplineType }
	 * 
	 * 
	 */
	public List<PlaceOfDisciplineType> getDisciplinePlace() {
		// Created lazily, so this never returns null. Changes to the returned list alter this
		// object, and an empty list writes no disciplinePlace elements.
		if (disciplinePlace == null) {
			disciplinePlace = new ArrayList<PlaceOfDisciplineType>();
		}
		return this.disciplinePlace;
	}

	/**
	 * Gets the value of the linkedWith property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the linkedWith property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getLinkedWith().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link ScheduleItemType }
	 * 
	 * 
	 */
	public List<ScheduleItemType> getLinkedWith() {
		// The same lazy list. Its elements are full ScheduleItemType objects, each carrying its
		// own squad, places and links.
		if (linkedWith == null) {
			linkedWith = new ArrayList<ScheduleItemType>();
		}
		return this.linkedWith;
	}

	/**
	 * Gets the value of the printed property.
	 * 
	 */
	public boolean isPrinted() {
		return printed;
	}

	/**
	 * Sets the value of the printed property.
	 * 
	 */
	public void setPrinted(boolean value) {
		this.printed = value;
	}

}
