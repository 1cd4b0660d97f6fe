/*
 * Models one licence key/value pair that is both a JPA entity with a table-generated id and a JAXB
 * type. It also serves as a Map.Entry ordered by key.
 */
package de.daltalix.licence;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Map;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.config.CacheIsolationType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LicenceItem", namespace = "http://www.daltalix.de/DaltaLix/Junior/", propOrder = {"key", "value"})
@Entity(name = "LicenceItem")
@Cache(isolation = CacheIsolationType.ISOLATED)
public class LicenceItem implements Map.Entry<String, String>, Comparable<LicenceItem> {

	// The generated database id is excluded from XML, so only Key and Value are serialized.
	@XmlTransient
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE)
	private  long id;
	
	@XmlElement(name = "Key", required = true)
	@Column(name = "Name")
	private String key;

	@XmlElement(name = "Value", required = true)
	@Column(name = "Value")
	private String value;

	public LicenceItem(String key, String value) {
		this.key = key;
		this.value = value;
	}

	// The protected no-argument constructor leaves both fields null for JPA and JAXB to fill in.
	protected LicenceItem() {
		this.key = null;
		this.value = null;
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public String setValue(String value) {
		String tmp = this.value;
		this.value = value;
		return tmp;
	}

	@Override
	public int compareTo(LicenceItem o) {
		// Orders by key only, so two items with equal keys compare as 0 even when their values
		// differ; a null key throws.
		return getKey().compareTo(o.getKey());
	}
	
	@Override
	public boolean equals(Object o) {
		// Equality needs both key and value to match, which is stricter than compareTo; a null key
		// or value on this item throws.
		if (o instanceof LicenceItem) {
			return key.equals(((LicenceItem) o).getKey()) && value.equals(((LicenceItem) o).value);
		}
		return false;
	}
	@Override
	public int hashCode() {
		// XOR of both hashes keeps equal items hashing alike; an item whose key and value are the
		// same string hashes to 0.
		return key.hashCode()^value.hashCode();
	}

}
