package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * 
 *                 Garbage collecting issue to report any error occurred in the rankings.
 *             
 * 
 * <p>Java-Klasse für RankingIssueType complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="RankingIssueType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Discipline" type="{http://www.daltalix.de/DaltaLix/Junior/}disciplineType"/>
 *         &lt;element name="MissingRank" type="{http://www.daltalix.de/DaltaLix/Junior/}missingRankType"/>
 *         &lt;element name="Attempt" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RankingIssueType", propOrder = {
    "discipline",
    "missingRank",
    "attempt"
})
public class RankingIssueType {

    // Discipline and MissingRank are required by the schema. Their setters accept null, and the
    // element is then left out.
    @XmlElement(name = "Discipline", required = true)
    protected DisciplineType discipline;
    @XmlElement(name = "MissingRank", required = true)
    protected MissingRankType missingRank;
    // Attempt is a primitive int, so it is always written and reads 0 when missing.
    @XmlElement(name = "Attempt")
    protected int attempt;

    /**
     * Ruft den Wert der discipline-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link DisciplineType }
     *     
     */
    public DisciplineType getDiscipline() {
        return discipline;
    }

    /**
     * Legt den Wert der discipline-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link DisciplineType }
     *     
     */
    public void setDiscipline(DisciplineType value) {
        this.discipline = value;
    }

    /**
     * Ruft den Wert der missingRank-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link MissingRankType }
     *     
     */
    public MissingRankType getMissingRank() {
        return missingRank;
    }

    /**
     * Legt den Wert der missingRank-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link MissingRankType }
     *     
     */
    public void setMissingRank(MissingRankType value) {
        this.missingRank = value;
    }

    /**
     * Ruft den Wert der attempt-Eigenschaft ab.
     * 
     */
    public int getAttempt() {
        return attempt;
    }

    /**
     * Legt den Wert der attempt-Eigenschaft fest.
     * 
     */
    public void setAttempt(int value) {
        this.attempt = value;
    }

}
