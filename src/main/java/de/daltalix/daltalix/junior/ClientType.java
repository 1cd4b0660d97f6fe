package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für ClientType.</p>
 * Art des verbundenen Clients: nativer Desktop-Client oder Web-Oberfläche.
 */

@XmlType(name = "ClientType")
@XmlEnum
public enum ClientType {

    NATIVE,
    WEB_UI;

    public String value() {
        return name();
    }

    public static ClientType fromValue(String v) {
        return valueOf(v);
    }

}
