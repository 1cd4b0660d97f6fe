/*
 * Maps the markCompletionStateResponse root element; with no fields, it marshals to an empty
 * element.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The empty type name makes the type anonymous, defined only by this root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "markCompletionStateResponse")
public class MarkCompletionStateResponse {

}
