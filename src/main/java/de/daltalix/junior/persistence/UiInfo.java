/*
 * Key–value entry attached by raw id to another persisted object, with the pair of associated id
 * and key kept unique by a table index. Its value can itself hold an object id, marked by
 * valueIsId, in which case mapIds rewrites both the value and the associated id when objects are
 * renumbered. Equality follows the same id-and-key pair as the index, and getSoapType exposes the
 * entry as a key–value pair keyed by that id.
 */
package de.daltalix.junior.persistence;

import de.daltalix.daltalix.junior.UiInfoKey;
import de.daltalix.daltalix.junior.UiInfoKeyValuePair;
import de.daltalix.junior.persistence.core.ApjDataBaseObject;
import de.daltalix.junior.persistence.core.NoAPJUiInfo;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.jaxb.IdReferenceObject;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Index;
import jakarta.persistence.Table;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.XmlType;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.config.CacheIsolationType;

/**
 * stores arbitrary key value pairs associated with an object id.
 */
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
@Entity(name = "UiInfo")
@Cache(isolation = CacheIsolationType.ISOLATED)
@Table(indexes = {
		@Index(columnList = "ASSOCID"),
		@Index(columnList = "ASSOCID, UIKEY", unique = true) })
@NoAPJUiInfo
public class UiInfo implements ApjDataBaseObject, IdReferenceObject {

	@XmlTransient
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE)
	private Long id = 0L;

	@Column(name = "UIKEY")
	private String key;

	@Column(name = "VALUE")
	private String value;

	@Column(name="ASSOCID")
	private Long assotiatedId;

	// Nullable column; getValueIsId reads null as false.
	@Column
	private Boolean valueIsId;

	public boolean getValueIsId() {
		if (valueIsId == null) {
			return false;
		}
		return valueIsId;
	}

	UiInfo() {
	}

	public UiInfo(String key, String value, ID assotiatedId, boolean valueIsId) {
		this.key = key;
		this.value = value;
		this.assotiatedId = assotiatedId.getId().longValue();
		this.valueIsId = valueIsId;
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * @return the key
	 */
	public String getKey() {
		return key;
	}

	/**
	 * @return the assotiatedId
	 */
	public ID getAssotiatedId() {
		return new ID(assotiatedId);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof UiInfo) {
			UiInfo other = (UiInfo) obj;
			// Compares the same columns as the unique index, so at most one stored entry can equal
			// a given one.
			return other.getAssotiatedId().equals(getAssotiatedId()) && other.getKey().equals(getKey());
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return assotiatedId.hashCode() ^ key.hashCode();
	}

	@Override
	public ID getId() {
		return new ID(id);
	}

	@Override
	public Competition getCompetition() {
		// Always throws, because an entry holds only a raw id and no competition.
		throw new RuntimeException("getCompetition not Implemented on UiInfo");
	}

	@Override
	public boolean mapIds(Map<ID, ID> oldToNewIdMap) throws PersistenceException {

		// The value is parsed as a long and looked up. A non-numeric value is printed and treated
		// as unmapped, returning false with nothing changed. For example, value "17" and
		// associated id 5 with the map {17→42, 5→9} become "42" and 9, and the result is true.
		if (getValueIsId()) {
			ID newValue = null;
			try {
				newValue = oldToNewIdMap.get(new ID(Long.parseLong(value)));
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (newValue == null) {
				// referenced id of the value could not be mapped
				System.err.println(String.format("Warning: uiInfo - ID reference for %s could not be found.", value));
				return false;
			}
			value = newValue.getId().toString();
		}

		// map assotiated ID
		ID newId = oldToNewIdMap.get(new ID(assotiatedId));
		
		// A missing associated id returns false, but an id value already rewritten above stays
		// rewritten.
		if (newId != null) {
			assotiatedId = newId.getId().longValue();
			return true;
		}  		
		
		System.err.println(String.format("Warning: uiInfo - ID reference for %d could not be found.", assotiatedId));
		return false;
	}

	@Override
	public Set<ID> getReferencedIDs() {
		// Contains only the associated id, even when the value also holds an id.
		Set<ID> result = new HashSet<ID>();
		result.add(new ID(assotiatedId));
		return result;
	}

	public UiInfoKeyValuePair getSoapType() {
		UiInfoKeyValuePair keyValuePair = new UiInfoKeyValuePair();
		UiInfoKey rkey = new UiInfoKey();
		rkey.setAssotiatedId(getAssotiatedId().getSoapId());
		rkey.setKey(getKey());
		keyValuePair.setKey(rkey);
		keyValuePair.setValue(getValue());
		return keyValuePair;
	}

    @Override
    public String getName(){
        return getKey();
    }

}
