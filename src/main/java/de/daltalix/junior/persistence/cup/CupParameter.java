/*
 * Stores one named numeric parameter of a cup as a JPA and JAXB entity; the table's unique
 * constraint on CUP and PKEY allows only one value per key in each cup. Equality, hashing and
 * ordering use the key alone, so parameters from different cups with the same key count as equal.
 * getSoapType starts from the default global-parameter conversion, marks the result writable and
 * attaches the owning cup.
 */
package de.daltalix.junior.persistence.cup;

import de.daltalix.daltalix.junior.GlobalParametersType;
import de.daltalix.junior.businessobjects.IGlobalParameter;
import de.daltalix.junior.persistence.Competition;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.core.ApjDataBaseObject;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.jaxb.IDAdapter;
import de.daltalix.junior.tools.DefaultGlobalParam;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.persistence.UniqueConstraint;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlID;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.config.CacheIsolationType;

@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
@Table(uniqueConstraints = {
    @UniqueConstraint(columnNames= {"CUP","PKEY"})
})
@Entity(name = "CUPPARAM")
@Cache(isolation = CacheIsolationType.ISOLATED)
public class CupParameter implements ApjDataBaseObject, IGlobalParameter {


	@Id
	@GeneratedValue(strategy = GenerationType.TABLE)
	@XmlID
	@XmlJavaTypeAdapter(IDAdapter.class)
	@XmlAttribute
	private Long id = 0L;
	
	
	@XmlIDREF
	@ManyToOne
	@JoinColumn(name = "CUP")
	private Cup cup;
	
	// The parameter key, stored in the PKEY column, which is part of the unique constraint.
	@Column(name = "PKEY")
	private String name;
	
	@Column(name = "VALUE")
	private double value;


	/**
	 * Used for JPA only.
	 */
	CupParameter() {}

	public CupParameter(Cup cup, String key, double value) throws PersistenceException {
		this.cup = cup;
		name = key;
		this.value = value;
	}

	@Override
	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}
	
	
	
	
	public Cup getCup() {
		return cup;
	}

	
	@Override
	public String getKey() {
		return name;
	}

	@Override
	public ID getId() {
		return new ID(id);
	}

	@Override
	public GlobalParametersType getSoapType() throws PersistenceException {
		final GlobalParametersType soap = DefaultGlobalParam.getSoap(this);
		// Cup parameters can be edited, so the read-only flag from the default conversion is
		// cleared.
		soap.setIsReadOnly(false);
		soap.setCup(cup.getSoapType());
		return soap;
	}


	// Compares against any IGlobalParameter by key only, not by cup or value.
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof IGlobalParameter) {
			return getKey().equals(((IGlobalParameter) obj).getKey());
		}
		return false;
	}

	@Override
	public int hashCode() {
		return getKey().hashCode();
	}

	// Sorts CupParameters by key and places each one after any other kind of IGlobalParameter.
	@Override
	public int compareTo(IGlobalParameter o) {
		if(!(o instanceof CupParameter)) {
			//this element is larger
			return 1;
		}
		return getKey().compareTo(o.getKey());
	}

	
	@Override
	public String getName() {		
		return getKey();
	}

	@Override
	public Competition getCompetition() throws PersistenceException {
		throw new RuntimeException("getCompetition() not implemented in CupParameter");
	}
}
