/*
 * Request for getAthletesWithoutValidSingleResults, listing result provider ids as repeated
 * ResultProviderIDs elements.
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
    "resultProviderIDs"
})
@XmlRootElement(name = "getAthletesWithoutValidSingleResults")
public class GetAthletesWithoutValidSingleResults {

    // type = Integer.class tells JAXB that each list entry is an Integer, written as one element
    // per id. An empty list writes no elements.
    @XmlElement(name = "ResultProviderIDs", type = Integer.class)
    protected List<Integer> resultProviderIDs;

    // Callers fill the request by adding to the returned live list, which is created here on first
    // use.
    public List<Integer> getResultProviderIDs() {
        if (resultProviderIDs == null) {
            resultProviderIDs = new ArrayList<Integer>();
        }
        return this.resultProviderIDs;
    }

}
