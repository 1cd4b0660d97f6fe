package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for anonymous complex type.</p>
 *
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 *
 * <pre>{@code
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="ResultProviderIDs" type="{http://www.w3.org/2001/XMLSchema}int" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="CompetitionId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "resultProviderIDs",
        "competitionId"
})
@XmlRootElement(name = "getMissingResults")
public class GetMissingResults {

    // type = Integer.class names the item type for the list. Each Integer becomes its own
    // ResultProviderIDs element, so [3, 7] is written as two elements.
    @XmlElement(name = "ResultProviderIDs", type = Integer.class)
    protected List<Integer> resultProviderIDs;
    // This is optional and boxed, so null leaves CompetitionId out. Per propOrder it comes after
    // all ResultProviderIDs elements.
    @XmlElement(name = "CompetitionId")
    protected Integer competitionId;

    /**
     * Gets the value of the resultProviderIDs property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the resultProviderIDs property.</p>
     *
     * <p>
     * For example, to add a new item, do as follows:
     * </p>
     * <pre>
     *    getResultProviderIDs().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Integer }
     *
     *
     */
    public List<Integer> getResultProviderIDs() {
        // This never returns null. An empty list writes no ResultProviderIDs elements.
        if (resultProviderIDs == null) {
            resultProviderIDs = new ArrayList<>();
        }
        return this.resultProviderIDs;
    }

    /**
     * Gets the value of the competitionId property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    public Integer getCompetitionId() {
        return competitionId;
    }

    /**
     * Sets the value of the competitionId property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setCompetitionId(Integer value) {
        // Null removes the element from the request.
        this.competitionId = value;
    }

}
