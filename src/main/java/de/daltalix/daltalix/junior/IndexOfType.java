package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für indexOfType complex type</p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "indexOfType")
public class IndexOfType {


}
