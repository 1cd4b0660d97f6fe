/*
 * ID collection owned by a Cup, stored as its own entity with a Cup_ID foreign key and kept out of
 * the shared cache. It inherits the ID list handling, but asking it for a competition throws, so
 * callers must branch on the concrete type, as UiRetrievalService does.
 */
package de.daltalix.junior.uistorage;

import de.daltalix.junior.persistence.Competition;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.cup.Cup;
import de.daltalix.junior.persistence.jaxb.IdReferenceObject;

import jakarta.persistence.Cacheable;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
@Cacheable(false)
@Entity(name = "CupIdCollection")
public class CupIdCollection extends AbstractIdCollection implements IdReferenceObject {

	@XmlIDREF
	@ManyToOne
	@JoinColumn(name = "Cup_ID")
	private Cup cup;
	
	/**
	 * No-argument constructor; leaves cup null.
	 */
	@SuppressWarnings("unused")
	CupIdCollection() {
		
	}
	
	public CupIdCollection(Cup cup, String name, List<ID> ids) {
		super(name, ids);
		this.cup = cup;
	}

	public Cup getCup() {
		return cup;
	}

	/**
	 * Always throws an unchecked exception instead of returning a competition.
	 */
	@Override
	public Competition getCompetition() {
		throw new RuntimeException("getCompetition() not implemented in CupIdCollection");
	}
	
}
