/*
 * JAXB root element demoteCupAggregator carrying one AggregatorID element. Because the field is a
 * primitive int, it is always marshalled, and an unset value is written as 0.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "aggregatorID" })
@XmlRootElement(name = "demoteCupAggregator")
public class DemoteCupAggregator {

	@XmlElement(name = "AggregatorID")
	protected int aggregatorID;

	public int getAggregatorID() {
		return aggregatorID;
	}

	public void setAggregatorID(int value) {
		this.aggregatorID = value;
	}

}
