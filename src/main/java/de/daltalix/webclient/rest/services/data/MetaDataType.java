/*
 * Lists the value types of metadata, each with the prefix written before values in UI info
 * strings. getByPrefix maps a prefix back to its type through a map built on first use.
 */
package de.daltalix.webclient.rest.services.data;

import java.util.HashMap;
import java.util.Map;

public enum MetaDataType {
	STRING("STRING"), NN_INTEGER("NNINT"), FLOAT("FLOAT"), BOOLEAN("BOOL"), DATE("DATE");

	private String valuePrefix;

	private MetaDataType(String value_prefix) {
		this.valuePrefix = value_prefix;
	}

	public String getValuePrefix() {
		return this.valuePrefix;
	}

	private static Map<String, MetaDataType> prefixMap = null;

	/**
	 * Exact, case-sensitive match, so "NNINT" gives NN_INTEGER, while "nnint" or any unknown
	 * prefix gives null.
	 */
	public static MetaDataType getByPrefix(String prefix) {
		MetaDataType metaDataType = getPrefixMap().get(prefix);
		return metaDataType;
	}

	private static Map<String, MetaDataType> getPrefixMap() {
		if (prefixMap == null) {
			prefixMap = new HashMap<>();
			for (MetaDataType type : values()) {
				String valuePrefix = type.getValuePrefix();
				prefixMap.put(valuePrefix, type);
			}
		}
		return prefixMap;
	}
}
