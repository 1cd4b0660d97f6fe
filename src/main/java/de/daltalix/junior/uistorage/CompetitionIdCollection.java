/*
 * ID collection owned by one Competition, stored as its own entity with a COMP_ID foreign key and
 * excluded from the shared cache. In XML the competition is written as an ID reference rather than
 * nested, so it must be present elsewhere in the same document.
 */
package de.daltalix.junior.uistorage;

import de.daltalix.junior.persistence.Competition;
import de.daltalix.junior.persistence.ID;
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
@Entity(name = "IdCollection")
public class CompetitionIdCollection extends AbstractIdCollection implements IdReferenceObject {
	
	@XmlIDREF
	@ManyToOne
	@JoinColumn(name = "COMP_ID")
	private Competition competition;
	
	/**
	 * No-argument constructor for reflective creation; leaves competition null.
	 */
	@SuppressWarnings("unused")
	CompetitionIdCollection() {
		
	}
	
	public CompetitionIdCollection(Competition competition, String name, List<ID> ids) {
		super(name, ids);
		this.competition = competition;
	}

	/**
	 * UiRetrievalService reads this to fill the competition of each listed item.
	 */
	public Competition getCompetition() {
		return competition;
	}
	
	
}
