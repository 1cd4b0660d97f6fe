/*
 * Request for getBillingPrice naming a competition and a price type.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "competitionId",
    "priceType"
})
@XmlRootElement(name = "getBillingPrice")
public class GetBillingPrice {

    // Unannotated primitive int, written as competitionId and 0 if never set.
    protected int competitionId;
    // Required in the schema and declared as xs:string there via @XmlSchemaType, so the price type
    // travels as its string form. The setter still accepts null.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected PriceType priceType;

    public int getCompetitionId() {
        return competitionId;
    }

    public void setCompetitionId(int value) {
        this.competitionId = value;
    }

    public PriceType getPriceType() {
        return priceType;
    }

    public void setPriceType(PriceType value) {
        this.priceType = value;
    }

}
