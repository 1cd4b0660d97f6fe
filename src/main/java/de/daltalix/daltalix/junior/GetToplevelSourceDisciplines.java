/*
 * Holds the request body of the getToplevelSourceDisciplines XML element. Its one child,
 * ResultAggregatorId, is bound by JAXB straight to the field through field access.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für anonymous complex type</p>
 */


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"resultAggregatorId"})
@XmlRootElement(name = "getToplevelSourceDisciplines")
public class GetToplevelSourceDisciplines {

    // A primitive int, so if the element is absent the field stays 0 rather than null.
    @XmlElement(name = "ResultAggregatorId")
    protected int resultAggregatorId;

    /**
     * Ruft den Wert der resultAggregatorId-Eigenschaft ab.
     *
     */
    public int getResultAggregatorId() {
        return resultAggregatorId;
    }

    /**
     * Legt den Wert der resultAggregatorId-Eigenschaft fest.
     *
     */
    public void setResultAggregatorId(int value) {
        this.resultAggregatorId = value;
    }

}
