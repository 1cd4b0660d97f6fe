package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;

/**
 * <p>
 * Java class for anonymous complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="disciplineId" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="oldHeatNo" type="{http://www.w3.org/2001/XMLSchema}positiveInteger"/>
 *         &lt;element name="newHeatNo" type="{http://www.w3.org/2001/XMLSchema}positiveInteger"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"disciplineId", "oldHeatNo", "newHeatNo"})
@XmlRootElement(name = "shiftHeat")
public class ShiftHeat {

    // Element names come from the field names because no name is given, and propOrder fixes the
    // order disciplineId, oldHeatNo, newHeatNo, so renaming a field means updating propOrder too.
    // disciplineId is a primitive int, so it is always written and reads as 0 when the element is
    // absent.
    protected int disciplineId;
    // The positiveInteger type (1 or more) is declared only for the schema; the setter accepts
    // zero, negative values or null without checking.
    @XmlElement(required = true)
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger oldHeatNo;
    // Required like oldHeatNo, yet the field may still be null in Java.
    @XmlElement(required = true)
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger newHeatNo;

    /**
     * Gets the value of the disciplineId property.
     */
    public int getDisciplineId() {
        return disciplineId;
    }

    /**
     * Sets the value of the disciplineId property.
     */
    public void setDisciplineId(int value) {
        this.disciplineId = value;
    }

    /**
     * Gets the value of the oldHeatNo property.
     *
     * @return possible object is
     * {@link BigInteger }
     */
    public BigInteger getOldHeatNo() {
        return oldHeatNo;
    }

    /**
     * Sets the value of the oldHeatNo property.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setOldHeatNo(BigInteger value) {
        this.oldHeatNo = value;
    }

    /**
     * Gets the value of the newHeatNo property.
     *
     * @return possible object is
     * {@link BigInteger }
     */
    public BigInteger getNewHeatNo() {
        return newHeatNo;
    }

    /**
     * Sets the value of the newHeatNo property.
     *
     * @param value allowed object is
     *              {@link BigInteger }
     */
    public void setNewHeatNo(BigInteger value) {
        this.newHeatNo = value;
    }

}
