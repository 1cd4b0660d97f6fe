/*
 * Orders discipline places by type id, then by index within that type. A null type id is treated
 * as an empty string and a null index as 0.
 */
package de.daltalix.webclient.rest.services.helper;

import de.daltalix.daltalix.junior.DisciplinePlaceInfoDataType;

import java.math.BigInteger;
import java.util.Comparator;

public class DisciplinePlaceSorter implements Comparator<DisciplinePlaceInfoDataType> {
	@Override
	public int compare(DisciplinePlaceInfoDataType c1,
			DisciplinePlaceInfoDataType c2) {
		int comp = safeString(c1.getTypeId()).compareTo(safeString(c2.getTypeId()));
		if (comp==0) {
			// A null index therefore ties with an explicit index of 0.
			comp = safeInt(c1.getIndexInType()).compareTo(safeInt(c2.getIndexInType()));
		}
		return comp;
	}

	private String safeString(String str) {
		if (str==null) 
			return "";
		return str;
	}

	private Integer safeInt(BigInteger i) {
		if (i==null) 
			return 0;
		return i.intValue();
	}

}
