/*
 * Persists a licence as a signature plus an ordered list of LicenceItem entries. Persisting a
 * licence cascades the persist to its items. Equality and hashing look only at the item list,
 * never at the signature or id.
 */
package de.daltalix.junior.persistence;

import de.daltalix.licence.LicenceItem;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderColumn;

import java.util.List;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.config.CacheIsolationType;

/**
 * 
 * This Object represents the persistence version of an Licence.
 * 
 */
@Entity(name = "Licences")
@Cache(isolation = CacheIsolationType.ISOLATED)
public class ApjPersistentLicence {
	
	/**
	 * Table-generated primary key; it stays 0 until the licence is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE)
	private long id = (long) 0;
	
	@Column(name = "Signature")
	private String signature;

	/**
	 * CascadeType.PERSIST saves new items together with the licence, and the order column named
	 * "Properties" keeps their list order across loads.
	 */
	@OneToMany(cascade = CascadeType.PERSIST)
	@OrderColumn(name = "Properties")
	private List<LicenceItem> properties;

	public ApjPersistentLicence(String signature, List<LicenceItem> properties) {
		this.signature = signature;
		this.properties = properties;
	}
	
	public long getId() {
		return id;
	}

	/**
	 * Package-private no-argument constructor, leaving signature and properties null.
	 */
	ApjPersistentLicence() {
	}

	public String getSignature() {
		return this.signature;
	}

	public List<LicenceItem> getProperties() {
		return this.properties;
	}

	/**
	 * Licences with equal item lists are equal even when their signatures differ. A null list on
	 * this object throws a NullPointerException.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof ApjPersistentLicence) {
			return this.properties.equals(((ApjPersistentLicence) obj).getProperties());
		}
		else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return this.properties.hashCode();
	}

}
