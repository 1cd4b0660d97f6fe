/*
 * Request payload for removeGlobalParameter: a competition ID, Key strings and an optional flag,
 * written in that order. Keys go in through the list returned by getKey, since no setter exists.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "competitionId",
    "key",
    "forceUsedParameter"
})
@XmlRootElement(name = "removeGlobalParameter")
public class RemoveGlobalParameter {

    @XmlElement(name = "CompetitionId")
    protected int competitionId;
    // Each string becomes a separate Key element; an empty list writes none.
    @XmlElement(name = "Key", required = true)
    protected List<String> key;
    // Boxed with the default element name forceUsedParameter, and omitted from the XML while null.
    protected Boolean forceUsedParameter;

    public int getCompetitionId() {
        return competitionId;
    }

    public void setCompetitionId(int value) {
        this.competitionId = value;
    }

    // Creates the list on first use so it never returns null; the returned list is the stored one
    // itself.
    public List<String> getKey() {
        if (key == null) {
            key = new ArrayList<String>();
        }
        return this.key;
    }

    public Boolean isForceUsedParameter() {
        return forceUsedParameter;
    }

    public void setForceUsedParameter(Boolean value) {
        this.forceUsedParameter = value;
    }

}
