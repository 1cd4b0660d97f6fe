/*
 * Search request for the getAthletes root element, combining up to seven optional criteria. Every
 * field is nullable and is left out of the XML when null, so a caller sets only the criteria it
 * wants. JAXB writes the set ones in propOrder sequence whatever order the setters ran in.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "competitionID",
    "ageClassID",
    "teamID",
    "bib",
    "givenName",
    "surName",
    "disciplinID"
})
@XmlRootElement(name = "getAthletes")
public class GetAthletes {

    @XmlElement(name = "CompetitionID")
    protected Integer competitionID;
    @XmlElement(name = "AgeClassID")
    protected Integer ageClassID;
    @XmlElement(name = "TeamID")
    protected Integer teamID;
    @XmlElement(name = "Bib")
    protected Integer bib;
    // Both name criteria use StringSearchType instead of a plain String, so the name value travels
    // wrapped in that type's own structure rather than as bare text.
    @XmlElement(name = "GivenName")
    protected StringSearchType givenName;
    @XmlElement(name = "SurName")
    protected StringSearchType surName;
    // The element is spelled DisciplinID here, unlike DisciplineID in GetBibRanking. Changing the
    // annotation value changes the element name written to the XML.
    @XmlElement(name = "DisciplinID")
    protected Integer disciplinID;

    public Integer getCompetitionID() {
        return competitionID;
    }

    public void setCompetitionID(Integer value) {
        this.competitionID = value;
    }

    public Integer getAgeClassID() {
        return ageClassID;
    }

    public void setAgeClassID(Integer value) {
        this.ageClassID = value;
    }

    public Integer getTeamID() {
        return teamID;
    }

    public void setTeamID(Integer value) {
        this.teamID = value;
    }

    public Integer getBib() {
        return bib;
    }

    public void setBib(Integer value) {
        this.bib = value;
    }

    public StringSearchType getGivenName() {
        return givenName;
    }

    public void setGivenName(StringSearchType value) {
        this.givenName = value;
    }

    public StringSearchType getSurName() {
        return surName;
    }

    public void setSurName(StringSearchType value) {
        this.surName = value;
    }

    public Integer getDisciplinID() {
        return disciplinID;
    }

    public void setDisciplinID(Integer value) {
        this.disciplinID = value;
    }

}
