/*
 * Request for getCompetitionInfo with one competition id.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "competitionId"
})
@XmlRootElement(name = "getCompetitionInfo")
public class GetCompetitionInfo {

    // There is no @XmlElement, so the element takes the field name competitionId. As a primitive
    // it is always written and is 0 if never set.
    protected int competitionId;

    public int getCompetitionId() {
        return competitionId;
    }

    public void setCompetitionId(int value) {
        this.competitionId = value;
    }

}
