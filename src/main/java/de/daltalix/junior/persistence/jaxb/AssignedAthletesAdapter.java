/*
 * Lets JAXB read and write a map from order index to athlete, which it cannot bind directly as a
 * Map. marshal copies each map entry into a MapEntry inside a ReferenceList. unmarshal walks that
 * list back into a new HashMap. Athletes are written as XML ID references rather than nested
 * copies, so resolving them on read depends on the referenced athletes carrying an ID within the
 * same document.
 */
package de.daltalix.junior.persistence.jaxb;

import de.daltalix.junior.persistence.Athlete;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.adapters.XmlAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssignedAthletesAdapter extends XmlAdapter<AssignedAthletesAdapter.ReferenceList, Map<Integer, Athlete>> {

    public static class ReferenceList {
        @XmlElement(name = "item")
        List<MapEntry> items = new ArrayList<>(); 
    }

    public static class MapEntry {
        /**
         * Written as an attribute of each item element.
         */
        @XmlAttribute
        public Integer orderIndex;
        @XmlIDREF
        @XmlElement
        public Athlete athlete;

        MapEntry() {  } // Required by JAXB

        public MapEntry(Integer orderIndex, Athlete athlete) {
            this.orderIndex = orderIndex;
            this.athlete = athlete;
        }

        public Integer getOrderIndex() {
            return orderIndex;
        }

        public Athlete getAthlete() {
            return athlete;
        }
    } 

    /**
     * {@inheritDoc}
     *
     * Converts the value type read from XML into the bound map type.
     */
    @Override
    public Map<Integer, Athlete> unmarshal(ReferenceList value) throws Exception {
        Map<Integer, Athlete> result = new HashMap<>();
        // Duplicate order indexes collapse into one entry, with the later item winning; for
        // example, items (1,A) then (1,B) give {1=B}.
        for (MapEntry item : value.items) {
            result.put(item.getOrderIndex(), item.getAthlete());
        }
        return result;
    }

    /**
     * {@inheritDoc}
     *
     * Converts the bound map type into a value type so it can be marshalled to XML.
     */
    @Override
    public ReferenceList marshal(Map<Integer, Athlete> value) throws Exception {
        ReferenceList result = new ReferenceList();
        // Items follow the given map's iteration order; nothing here sorts them by orderIndex.
        for (Map.Entry<Integer, Athlete> item : value.entrySet()) {
            result.items.add(new MapEntry(item.getKey(), item.getValue()));
        }        
        return result;
    }
}
