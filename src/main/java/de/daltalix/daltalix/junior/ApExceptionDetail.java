package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 
 * <p>Java class for ApExceptionDetail complex
 *          type. 
 * 
 * <p>The following schema fragment specifies
 *          the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ApExceptionDetail"&gt;
 *      &lt;complexContent&gt;
 *          &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *              &lt;sequence&gt;
 *                  &lt;element name="ExceptionID" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *                  &lt;element name="ExceptionParameters" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/&gt;
 *              &lt;/sequence&gt;
 *          &lt;/restriction&gt;
 *      &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApExceptionDetail", propOrder = {
                                                  "exceptionID",
                                                  "exceptionParameters"
                                                 })
public class ApExceptionDetail {
	
	// Primitive int, so it is always marshalled, and a missing ExceptionID unmarshals as 0.
	@XmlElement(name = "ExceptionID")
	protected int exceptionID;
	// Optional and repeatable (minOccurs 0). A null field and an empty list both marshal to no
	// ExceptionParameters elements, and the entries keep their list order in the XML.
	@XmlElement(name = "ExceptionParameters")
	protected List<String> exceptionParameters;
	
	/**
	 * Gets the value of the exceptionID property.
	 * 
	 */
	public int getExceptionID() {
		return exceptionID;
	}
	
	/**
	 * Sets the value of the exceptionID property.
	 * 
	 */
	public void setExceptionID(int value) {
		this.exceptionID = value;
	}
	
	/**
	 * Gets the value of the exceptionParameters property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the exceptionParameters property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getExceptionParameters().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link String }
	 * 
	 * 
	 */
	public List<String> getExceptionParameters() {
		// Created lazily so callers can add parameters without a null check. The result is the
		// stored list, not a copy.
		if (exceptionParameters == null) {
			exceptionParameters = new ArrayList<String>();
		}
		return this.exceptionParameters;
	}
	
}
