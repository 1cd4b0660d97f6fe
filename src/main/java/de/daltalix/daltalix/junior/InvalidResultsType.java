package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java-Klasse für InvalidResultsType complex type</p>
 */


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InvalidResultsType", propOrder = {"resultType", "disciplines"})
public class InvalidResultsType {

    // Mapped as an xs:string enum value; required in the schema only, so a null value is accepted
    // here.
    @XmlElement(name = "ResultType", required = true)
    @XmlSchemaType(name = "string")
    protected ResultInfo resultType;
    // Required, yet an empty list writes no Disciplines element; nothing here ensures at least one
    // entry.
    @XmlElement(name = "Disciplines", required = true)
    protected List<DisciplineType> disciplines;

    /**
     * Ruft den Wert der resultType-Eigenschaft ab.
     *
     */
    public ResultInfo getResultType() {
        return resultType;
    }

    /**
     * Legt den Wert der resultType-Eigenschaft fest.
     *
     */
    public void setResultType(ResultInfo value) {
        this.resultType = value;
    }

    /**
     * Gets the value of the disciplines property, creating the list on first access.
     * Returns the live list, not a copy.
     *
     * @return List<DisciplineType>
     */
    public List<DisciplineType> getDisciplines() {
        if (disciplines == null) {
            disciplines = new ArrayList<DisciplineType>();
        }
        return this.disciplines;
    }

}
