/*
 * Holds an athlete's personal data for XML binding: a mandatory name, plus an optional gender,
 * year of birth, custom barcode and external competition system id, and any number of bib numbers.
 * Field access means JAXB reads and writes the fields directly, in the propOrder sequence, while
 * application code uses the getters and setters. XmlSeeAlso registers AthleteType so JAXB knows
 * the subtype when it binds this type.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for AthleteInfoDataType complex type.
 * <p>
 * <pre>
 * &lt;complexType name="AthleteInfoDataType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="name" type="{http://www.daltalix.de/DaltaLix/Junior/}AthleteNameType"/>
 *         &lt;element name="gender" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="yearOfBirth" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="bib" type="{http://www.w3.org/2001/XMLSchema}int" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="customBarcode" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="externalCompetitionSystemId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AthleteInfoDataType", propOrder = {"name", "gender", "yearOfBirth", "bib", "customBarcode", "externalCompetitionSystemId"})
@XmlSeeAlso({AthleteType.class})
public class AthleteInfoDataType {

    // required = true only marks the element as mandatory in the schema; the setter still accepts
    // null.
    @XmlElement(required = true)
    protected AthleteNameType name;
    // Written as the constant's name, because GenderType maps each XML value to its constant name.
    @XmlSchemaType(name = "string")
    protected GenderType gender;
    // A wrapper type, so an absent optional element stays null instead of becoming 0.
    protected Integer yearOfBirth;
    // Each Integer becomes its own repeated bib element; there is no setter, so getBib is the only
    // way to fill the list.
    @XmlElement(type = Integer.class)
    protected List<Integer> bib;
    protected Integer customBarcode;
    protected String externalCompetitionSystemId;

    public AthleteNameType getName() {
        return name;
    }

    public void setName(AthleteNameType value) {
        this.name = value;
    }

    public GenderType getGender() {
        return gender;
    }

    public void setGender(GenderType value) {
        this.gender = value;
    }

    public Integer getYearOfBirth() {
        return yearOfBirth;
    }

    public void setYearOfBirth(Integer value) {
        this.yearOfBirth = value;
    }

    /**
     * Gets the value of the bib property (live list).
     */
    public List<Integer> getBib() {
        // Lazy creation returns a live list, so callers add bibs straight into the field. If
        // getBib is never called, the field stays null and no bib element is written.
        if (bib == null) {
            bib = new ArrayList<Integer>();
        }
        return this.bib;
    }

    public Integer getCustomBarcode() {
        return customBarcode;
    }

    public void setCustomBarcode(Integer value) {
        this.customBarcode = value;
    }

    public String getExternalCompetitionSystemId() {
        return externalCompetitionSystemId;
    }

    public void setExternalCompetitionSystemId(String value) {
        this.externalCompetitionSystemId = value;
    }

}
