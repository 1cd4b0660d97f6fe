package de.daltalix.junior.persistence.jaxb;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Adapter for the Long database keys used as XmlID (XmlID must be a String).
 */
public class IDAdapter extends XmlAdapter<String, Long> {

    @Override
    public Long unmarshal(String s) throws Exception {
        return s == null ? null : Long.valueOf(s);
    }

    @Override
    public String marshal(Long id) throws Exception {
        return id == null ? null : String.valueOf(id);
    }
}
