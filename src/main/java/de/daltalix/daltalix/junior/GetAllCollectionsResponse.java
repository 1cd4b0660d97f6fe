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
        "idCollectionItem"
})
@XmlRootElement(name = "getAllCollectionsResponse")
public class GetAllCollectionsResponse {

    // Each item is written as a repeated IDCollectionItem element.
    @XmlElement(name = "IDCollectionItem")
    protected List<IDCollectionItemType> idCollectionItem;

    /**
     * Gets the value of the idCollectionItem property.
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the idCollectionItem property.
     *
     */
    public List<IDCollectionItemType> getIDCollectionItem() {
        // Created on first access, so callers get an empty list rather than null when no items
        // arrived.
        if (idCollectionItem == null) {
            idCollectionItem = new ArrayList<IDCollectionItemType>();
        }
        return this.idCollectionItem;
    }

}
