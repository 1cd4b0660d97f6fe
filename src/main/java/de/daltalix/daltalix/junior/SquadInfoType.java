package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for SquadInfoType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="SquadInfoType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.w3.org/2001/XMLSchema-instance}squadInfoDataType">
 *       &lt;sequence>
 *         &lt;element name="ageClass" type="{http://www.w3.org/2001/XMLSchema-instance}ageClassType"/>
 *         &lt;element name="assignedTeams" type="{http://www.w3.org/2001/XMLSchema-instance}teamType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SquadInfoType", propOrder = {"ageClass", "assignedTeams"})
@XmlSeeAlso({SquadType.class})
public class SquadInfoType
        extends SquadInfoDataType {

    // The orderIndex and customName elements from SquadInfoDataType come first, then ageClass and
    // assignedTeams, because propOrder here orders only this class's own fields. ageClass is
    // required by the schema, but the setter accepts null.
    @XmlElement(required = true)
    protected AgeClassType ageClass;
    // assignedTeams is created lazily in getAssignedTeams and has no setter. Null and empty both
    // produce no assignedTeams elements.
    protected List<TeamType> assignedTeams;

    /**
     * Gets the value of the ageClass property.
     *
     * @return possible object is
     * {@link AgeClassType }
     */
    public AgeClassType getAgeClass() {
        return ageClass;
    }

    /**
     * Sets the value of the ageClass property.
     *
     * @param value allowed object is
     *              {@link AgeClassType }
     */
    public void setAgeClass(AgeClassType value) {
        this.ageClass = value;
    }

    /**
     * Gets the value of the assignedTeams property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB
     * object. This is why there is not a <CODE>set</CODE> method for the assignedTeams property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAssignedTeams().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link TeamType }
     */
    public List<TeamType> getAssignedTeams() {
        if (assignedTeams == null) {
            assignedTeams = new ArrayList<TeamType>();
        }
        return this.assignedTeams;
    }

}
