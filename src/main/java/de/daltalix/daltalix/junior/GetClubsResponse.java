/*
 * Response for getClubs holding the repeated Club elements as a list.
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
    "club"
})
@XmlRootElement(name = "getClubsResponse")
public class GetClubsResponse {

    @XmlElement(name = "Club")
    protected List<ClubType> club;

    // Lazily creates and returns the live list. With no setter, this is the only way to add or
    // read clubs, and an empty response yields an empty list.
    public List<ClubType> getClub() {
        if (club == null) {
            club = new ArrayList<ClubType>();
        }
        return this.club;
    }

}
