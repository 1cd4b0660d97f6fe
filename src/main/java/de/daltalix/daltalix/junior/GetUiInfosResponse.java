package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java-Klasse für anonymous complex type</p>
 */


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"values"})
@XmlRootElement(name = "getUiInfosResponse")
public class GetUiInfosResponse {

    // Each pair becomes one Values element; a null list and an empty list both write nothing.
    @XmlElement(name = "Values")
    protected List<UiInfoKeyValuePair> values;

    /**
     * Gets the value of the values property, creating the list on first access.
     *
     * @return List<UiInfoKeyValuePair>
     */
    public List<UiInfoKeyValuePair> getValues() {
        // Never returns null; changes to the returned list change this response.
        if (values == null) {
            values = new ArrayList<UiInfoKeyValuePair>();
        }
        return this.values;
    }

}
