/*
 * Response for getBillingPrice holding one float price.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "billingPrice"
})
@XmlRootElement(name = "getBillingPriceResponse")
public class GetBillingPriceResponse {

    // Primitive float element named billingPrice. If the element is missing from the response, the
    // field keeps its default 0.0, which looks the same as a real zero price.
    protected float billingPrice;

    public float getBillingPrice() {
        return billingPrice;
    }

    public void setBillingPrice(float value) {
        this.billingPrice = value;
    }

}
