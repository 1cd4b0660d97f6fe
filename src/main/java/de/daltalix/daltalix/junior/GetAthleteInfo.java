/*
 * Request payload for the getAthleteInfo root element. It carries four optional integer keys,
 * which JAXB writes as child elements in the fixed order set by propOrder, not in the order the
 * setters were called. The getters and setters are the only access, and nothing here checks that
 * any key is set.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "athletID",
    "competitionId",
    "customAthleteBarcode",
    "athleteBarcodeId"
})
@XmlRootElement(name = "getAthleteInfo")
public class GetAthleteInfo {

    // Boxed Integer, like the other three fields, so it can be null. JAXB leaves a null element
    // out of the XML entirely instead of writing an empty or zero value.
    @XmlElement(name = "AthletID")
    protected Integer athletID;
    @XmlElement(name = "CompetitionId")
    protected Integer competitionId;
    @XmlElement(name = "CustomAthleteBarcode")
    protected Integer customAthleteBarcode;
    @XmlElement(name = "AthleteBarcodeId")
    protected Integer athleteBarcodeId;

    public Integer getAthletID() {
        return athletID;
    }

    public void setAthletID(Integer value) {
        this.athletID = value;
    }

    public Integer getCompetitionId() {
        return competitionId;
    }

    public void setCompetitionId(Integer value) {
        this.competitionId = value;
    }

    public Integer getCustomAthleteBarcode() {
        return customAthleteBarcode;
    }

    public void setCustomAthleteBarcode(Integer value) {
        this.customAthleteBarcode = value;
    }

    public Integer getAthleteBarcodeId() {
        return athleteBarcodeId;
    }

    public void setAthleteBarcodeId(Integer value) {
        this.athleteBarcodeId = value;
    }

}
