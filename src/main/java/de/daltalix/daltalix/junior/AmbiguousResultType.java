package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 					Is returned if the caller tries to store a result per Bib. 
 * 					The AmbiguousResultType may be adressed either per AthleteId or a pair of TeamId + (optional) SubTeamIndex or a bib.
 * 					
 * 
 * <p>Java class for AmbiguousResultType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AmbiguousResultType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="Discipline" type="{http://www.daltalix.de/DaltaLix/Junior/}DisciplineType"/&gt;
 *         &lt;element name="Attempt" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="Competition" type="{http://www.daltalix.de/DaltaLix/Junior/}CompetitionType"/&gt;
 *         &lt;element name="Athlete" type="{http://www.daltalix.de/DaltaLix/Junior/}AthleteType" minOccurs="0"/&gt;
 *         &lt;element name="Team" type="{http://www.daltalix.de/DaltaLix/Junior/}TeamType" minOccurs="0"/&gt;
 *         &lt;element name="SubTeamIndex" type="{http://www.w3.org/2001/XMLSchema}positiveInteger" minOccurs="0"/&gt;
 *         &lt;element name="AmbiguousBibResults" type="{http://www.daltalix.de/DaltaLix/Junior/}AmbiguousBibResultType" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AmbiguousResultType", propOrder = {
                                                    "discipline",
                                                    "attempt",
                                                    "competition",
                                                    "athlete",
                                                    "team",
                                                    "subTeamIndex",
                                                    "ambiguousBibResults"
                                                   })
public class AmbiguousResultType {
	
	// JAXB reads and writes these fields directly (XmlAccessType.FIELD), so the getters and
	// setters are skipped on marshal and unmarshal. Each field name must match its propOrder
	// entry, or the JAXBContext cannot be built, and elements go out in propOrder order.
	@XmlElement(name = "Discipline", required = true)
	protected DisciplineType discipline;
	// Primitive int, so Attempt is always written and reads back as 0 when absent. An unset
	// attempt and an explicit 0 look the same.
	@XmlElement(name = "Attempt")
	protected int attempt;
	@XmlElement(name = "Competition", required = true)
	protected CompetitionType competition;
	// Athlete and Team are both optional, and nothing here requires exactly one of them. The class
	// description allows addressing by athlete, by team with an optional SubTeamIndex, or by bib.
	@XmlElement(name = "Athlete")
	protected AthleteType athlete;
	@XmlElement(name = "Team")
	protected TeamType team;
	// BigInteger does not enforce positiveInteger, so zero or negative values pass unless a schema
	// is set on the marshaller or unmarshaller. Null leaves the element out.
	@XmlElement(name = "SubTeamIndex")
	@XmlSchemaType(name = "positiveInteger")
	protected BigInteger subTeamIndex;
	// The schema needs at least one AmbiguousBibResults element (maxOccurs unbounded, default
	// minOccurs 1). An empty list therefore marshals to a document that fails schema validation.
	@XmlElement(name = "AmbiguousBibResults", required = true)
	protected List<AmbiguousBibResultType> ambiguousBibResults;
	
	/**
	 * Gets the value of the discipline property.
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
	 * Sets the value of the discipline property.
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
	 * Gets the value of the attempt property.
	 * 
	 */
	public int getAttempt() {
		return attempt;
	}
	
	/**
	 * Sets the value of the attempt property.
	 * 
	 */
	public void setAttempt(int value) {
		this.attempt = value;
	}
	
	/**
	 * Gets the value of the competition property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link CompetitionType }
	 *     
	 */
	public CompetitionType getCompetition() {
		return competition;
	}
	
	/**
	 * Sets the value of the competition property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link CompetitionType }
	 *     
	 */
	public void setCompetition(CompetitionType value) {
		this.competition = value;
	}
	
	/**
	 * Gets the value of the athlete property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link AthleteType }
	 *     
	 */
	public AthleteType getAthlete() {
		return athlete;
	}
	
	/**
	 * Sets the value of the athlete property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link AthleteType }
	 *     
	 */
	public void setAthlete(AthleteType value) {
		this.athlete = value;
	}
	
	/**
	 * Gets the value of the team property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link TeamType }
	 *     
	 */
	public TeamType getTeam() {
		return team;
	}
	
	/**
	 * Sets the value of the team property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link TeamType }
	 *     
	 */
	public void setTeam(TeamType value) {
		this.team = value;
	}
	
	/**
	 * Gets the value of the subTeamIndex property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link BigInteger }
	 *     
	 */
	public BigInteger getSubTeamIndex() {
		return subTeamIndex;
	}
	
	/**
	 * Sets the value of the subTeamIndex property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link BigInteger }
	 *     
	 */
	public void setSubTeamIndex(BigInteger value) {
		this.subTeamIndex = value;
	}
	
	/**
	 * Gets the value of the ambiguousBibResults property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the ambiguousBibResults property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getAmbiguousBibResults().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link AmbiguousBibResultType }
	 * 
	 * 
	 */
	public List<AmbiguousBibResultType> getAmbiguousBibResults() {
		// Never returns null. The list is created on first access and stored, so every caller
		// shares it with this object. There is no setter; to replace the contents, use clear() and
		// addAll().
		if (ambiguousBibResults == null) {
			ambiguousBibResults = new ArrayList<AmbiguousBibResultType>();
		}
		return this.ambiguousBibResults;
	}
	
}
