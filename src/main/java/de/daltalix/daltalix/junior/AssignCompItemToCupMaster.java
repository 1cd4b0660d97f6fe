package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Assigns competition items to a cup item. This operation only works with cup items of type CupMaster.
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="ItemType" type="{http://www.daltalix.de/DaltaLix/Junior/}CupItemType"/&gt;
 *         &lt;element name="CompItemID" type="{http://www.w3.org/2001/XMLSchema}int" maxOccurs="unbounded"/&gt;
 *         &lt;element name="CupItemID" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
                                 "itemType",
                                 "compItemID",
                                 "cupItemID"
                                })
@XmlRootElement(name = "assignCompItemToCupMaster")
public class AssignCompItemToCupMaster {
	
	// Required by the schema, so set it before sending. The enum is marshalled as its constant
	// name (schema type string).
	@XmlElement(name = "ItemType", required = true)
	@XmlSchemaType(name = "string")
	protected CupItemType itemType;
	// Each Integer becomes its own CompItemID element, in list order. The schema demands at least
	// one, so an empty list produces an invalid request.
	@XmlElement(name = "CompItemID", type = Integer.class)
	protected List<Integer> compItemID;
	// Primitive int, so it is always sent and is 0 when never set.
	@XmlElement(name = "CupItemID")
	protected int cupItemID;
	
	/**
	 * Gets the value of the itemType property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link CupItemType }
	 *     
	 */
	public CupItemType getItemType() {
		return itemType;
	}
	
	/**
	 * Sets the value of the itemType property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link CupItemType }
	 *     
	 */
	public void setItemType(CupItemType value) {
		this.itemType = value;
	}
	
	/**
	 * Gets the value of the compItemID property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the compItemID property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getCompItemID().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Integer }
	 * 
	 * 
	 */
	public List<Integer> getCompItemID() {
		// Lazy creation means this never returns null. With no setter, this live list is the only
		// way to fill in the ids.
		if (compItemID == null) {
			compItemID = new ArrayList<Integer>();
		}
		return this.compItemID;
	}
	
	/**
	 * Gets the value of the cupItemID property.
	 * 
	 */
	public int getCupItemID() {
		return cupItemID;
	}
	
	/**
	 * Sets the value of the cupItemID property.
	 * 
	 */
	public void setCupItemID(int value) {
		this.cupItemID = value;
	}
	
}
