/*
 * Holds one typed metadata entry and turns it into the key and value strings of a UI info pair.
 * getUIInfoValue puts the type's prefix in front of the value, and getUIInfoKey encodes the id,
 * both flags and the name. Both methods are hidden from JSON, and compareTo orders entries by id
 * for sorting.
 */
package de.daltalix.webclient.rest.services.data;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.v3.oas.annotations.media.Schema;

public class MetaData<T> implements Comparable<MetaData<T>> {

	@Schema(requiredMode = Schema.RequiredMode.REQUIRED)
	private String id;

	@Schema(requiredMode = Schema.RequiredMode.REQUIRED)
	private String name;

	@Schema(requiredMode = Schema.RequiredMode.REQUIRED)
	private T value;

	@Schema(requiredMode = Schema.RequiredMode.REQUIRED)
	private boolean mandatory;

	@Schema(requiredMode = Schema.RequiredMode.REQUIRED)
	private boolean readonly;

	@Schema(requiredMode = Schema.RequiredMode.REQUIRED)
	private MetaDataType type;

	MetaData() {
	}

	public MetaData(String id, String name, T value, boolean mandatory, boolean readonly, MetaDataType type) {
		this.id = id;
		this.name = name;
		this.value = value;
		this.mandatory = mandatory;
		this.readonly = readonly;
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public T getValue() {
		return value;
	}

	public MetaDataType getType() {
		return type;
	}

	public boolean isMandatory() {
		return mandatory;
	}

	public boolean isReadonly() {
		return readonly;
	}

	/**
	 * Builds "<prefix>_<value>", so NN_INTEGER with value 5 gives "NNINT_5"; BOOLEAN writes
	 * "_false" for anything but Boolean.TRUE, including null, and a null type throws at the
	 * switch.
	 */
	@JsonIgnore
	public String getUIInfoValue() {
		switch (getType()) {
		case NN_INTEGER:
			return MetaDataType.NN_INTEGER.getValuePrefix() + "_" + getValue();
		case FLOAT:
			return MetaDataType.FLOAT.getValuePrefix() + "_" + getValue();
		case BOOLEAN:
			if (Boolean.TRUE.equals(getValue())) {
				return MetaDataType.BOOLEAN.getValuePrefix() + "_true";
			} else {
				return MetaDataType.BOOLEAN.getValuePrefix() + "_false";
			}
		case DATE:
			// The value must be a Number and its long value is written, so 12.9 becomes "DATE_12";
			// a value that is not a Number throws a ClassCastException.
			return MetaDataType.DATE.getValuePrefix() + "_" + String.valueOf(((Number) getValue()).longValue());

		case STRING:
			return MetaDataType.STRING.getValuePrefix() + "_" + getValue();
		default:
			throw new IllegalArgumentException("MetaDataType not supported: " + getType());
		}
	}

	@JsonIgnore
	public String getUIInfoKey() {
		String m;
		if (isMandatory()) {
			m = "*";
		} else {
			m = " ";
		}
		
		String ro = "";
		if(isReadonly() ) {
			ro = "!";
		}

		// For id "A" and name "Size", mandatory and readonly give "MetaData_A*!_Size*:", while
		// neither flag gives "MetaData_A _Size :".
		String result = "MetaData_"+getId()+m+ro+"_"+getName();
		result += m + ":";
		return result;
	}

	/**
	 * Plain string order of ids; a null id on either side throws a NullPointerException.
	 */
	@Override
	public int compareTo(MetaData<T> arg0) {
		return this.id.compareTo(arg0.id);
	}
}
