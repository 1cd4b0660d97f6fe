/*
 * Request payload for removeCupParameter: a cup ID, Key strings and an optional flag, written in
 * that order. Keys are added through the list returned by getKey, since there is no setter.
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
    "cupId",
    "key",
    "forceUsedParameter"
})
@XmlRootElement(name = "removeCupParameter")
public class RemoveCupParameter {

    @XmlElement(name = "CupId")
    protected int cupId;
    // Each string in the list is written as its own Key element; an empty list writes no Key
    // elements at all.
    @XmlElement(name = "Key", required = true)
    protected List<String> key;
    // Boxed with no @XmlElement: named forceUsedParameter by default and omitted from the XML
    // while null.
    protected Boolean forceUsedParameter;

    public int getCupId() {
        return cupId;
    }

    public void setCupId(int value) {
        this.cupId = value;
    }

    // Creates the list on first call so callers never see null; the returned list is the stored
    // one, not a copy.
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
