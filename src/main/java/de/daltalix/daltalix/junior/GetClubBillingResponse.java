/*
 * Response for getClubBilling collecting repeated ClubBillingInfo elements into a list.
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
    "clubBillingInfo"
})
@XmlRootElement(name = "getClubBillingResponse")
public class GetClubBillingResponse {

    @XmlElement(name = "ClubBillingInfo")
    protected List<ClubBillingInfoType> clubBillingInfo;

    // Creates the backing list on first access and returns the same live instance after that.
    // Callers never see null, and since there is no setter they edit the payload through this
    // list.
    public List<ClubBillingInfoType> getClubBillingInfo() {
        if (clubBillingInfo == null) {
            clubBillingInfo = new ArrayList<ClubBillingInfoType>();
        }
        return this.clubBillingInfo;
    }

}
