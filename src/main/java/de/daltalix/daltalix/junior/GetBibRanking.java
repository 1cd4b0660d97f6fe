/*
 * Request for getBibRanking with a discipline id and an attempt number, written as DisciplineID
 * and then Attempt.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "disciplineID",
    "attempt"
})
@XmlRootElement(name = "getBibRanking")
public class GetBibRanking {

    // Both fields are primitive ints, so they are always sent. An unset attempt goes out as 0
    // instead of being omitted like the nullable ids in GetAthletes.
    @XmlElement(name = "DisciplineID")
    protected int disciplineID;
    @XmlElement(name = "Attempt")
    protected int attempt;

    public int getDisciplineID() {
        return disciplineID;
    }

    public void setDisciplineID(int value) {
        this.disciplineID = value;
    }

    public int getAttempt() {
        return attempt;
    }

    public void setAttempt(int value) {
        this.attempt = value;
    }

}
