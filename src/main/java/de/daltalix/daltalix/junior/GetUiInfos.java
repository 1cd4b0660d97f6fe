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
@XmlType(name = "", propOrder = {"keys"})
@XmlRootElement(name = "getUiInfos")
public class GetUiInfos {

    // Required in the schema, but an empty list still writes no Keys element; nothing here ensures
    // at least one entry.
    @XmlElement(name = "Keys", required = true)
    protected List<UiInfoKey> keys;

    /**
     * Gets the value of the keys property, creating the list on first access.
     *
     * @return List<UiInfoKey>
     */
    public List<UiInfoKey> getKeys() {
        // Lazy creation keeps the getter non-null; adding to this list is the only way to set
        // keys.
        if (keys == null) {
            keys = new ArrayList<UiInfoKey>();
        }
        return this.keys;
    }

}
