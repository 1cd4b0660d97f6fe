/*
 * Converts between Integer and BigInteger and passes null through; intValue keeps only the low 32
 * bits of larger values.
 */
package de.daltalix.junior.tools;

import java.math.BigInteger;

public class BigIntegerTool {

	public static BigInteger toNullOrBigInteger(Integer value) {
		if (value == null) {
			return null;
		}
		return BigInteger.valueOf(value.longValue());
	}

	public static Integer toNullOrInteger(BigInteger value) {
		if (value == null) {
			return null;
		}
		return value.intValue();
	}
}
