/*
 * Persists the link between a cup and one competition that belongs to it as a JPA and JAXB entity.
 * The cup and the competition are set once in the public constructor and are only read afterwards;
 * getName shows the pair as the cup name and the competition name joined by a colon.
 */
package de.daltalix.junior.persistence.cup;

import de.daltalix.junior.persistence.Competition;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.core.ApjDataBaseObject;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.XmlType;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.config.CacheIsolationType;

@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
@Entity(name="CUPCOMPMAP")
@Cache(isolation=CacheIsolationType.ISOLATED)
public class CupCompetitionMapper implements ApjDataBaseObject {

	/**
	 * The database id stays internal: it is excluded from XML, where the cup and competition are
	 * written as ID references.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE)
	@XmlTransient
	private Long id=null;
	
	
	@XmlIDREF
	@JoinColumn(name = "Cup")
	private Cup cup;
	
	@XmlIDREF
	@ManyToOne
	@JoinColumn(name = "Competition")
	private Competition competition;

	
	
	
	/**
	 * No-argument constructor required by JPA to load rows.
	 */
	protected CupCompetitionMapper() {
		//for JPA
	}

	public CupCompetitionMapper(Cup cup, Competition competition) {
		this.cup=cup;
		this.competition = competition;
	}


	
	public Cup getCup() {
		return cup;
	}


	@Override
	public Competition getCompetition() {
		return competition;
	}


	@Override
	public ID getId() {		
		throw new RuntimeException("getId() not implemented in CupCompetitionMapper");
	}


	@Override
	public String getName() {
		return cup.getName() + ":" + competition.getName() ;
	}

	
}
