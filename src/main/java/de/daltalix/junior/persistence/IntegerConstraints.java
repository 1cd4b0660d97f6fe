/*
 * Stores an optional upper and lower integer bound as an embedded JPA value, and converts them to
 * the generated SOAP constraint type, with each bound sent as a BigInteger.
 */
package de.daltalix.junior.persistence;

import jakarta.annotation.Nullable;
import jakarta.persistence.Embeddable;
import jakarta.xml.ws.Holder;

import java.math.BigInteger;

@Embeddable
public class IntegerConstraints {
    @Nullable
    private Integer maxValue = null;

    @Nullable
    private Integer minValue = null;

    public Integer getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(Integer maxValue) {
        this.maxValue = maxValue;
    }

    public Integer getMinValue() {
        return minValue;
    }

    public void setMinValue(Integer minValue) {
        this.minValue = minValue;
    }

    public de.daltalix.daltalix.junior.IntegerConstraints getSoapType() {
        // Both conversions share this holder, so either bound being non-null sets it to true; with
        // both bounds null the method returns null rather than an empty constraint object.
        Holder<Boolean> hasValue = new Holder<>();
        hasValue.value = false;
        de.daltalix.daltalix.junior.IntegerConstraints constraint = new de.daltalix.daltalix.junior.IntegerConstraints();
        constraint.setMaxValue(convertValue(getMaxValue(), hasValue));
        constraint.setMinValue(convertValue(getMinValue(), hasValue));
        if (hasValue.value) {
            return constraint;
        }
        return null;
    }

    private BigInteger convertValue(Integer value, Holder<Boolean> hasValue) {
        if (value == null) {
            return null;
        }
        hasValue.value = true;
        return BigInteger.valueOf(value);
    }
}
