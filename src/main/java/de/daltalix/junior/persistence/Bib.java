/*
 * Persistent bib number assigned to an athlete; the number is stored as a non-negative value.
 * Equality combines the number with the athlete's competition, while hashCode is the number alone.
 * getCompetition is read through the athlete.
 */
package de.daltalix.junior.persistence;

import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.junior.businessobjects.AbstractAthleteAssignment;
import de.daltalix.junior.persistence.core.ApjDataBaseObject;
import de.daltalix.junior.persistence.jaxb.IDAdapter;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlID;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.config.CacheIsolationType;

@Entity(name = "Bib")
@Cache(isolation = CacheIsolationType.ISOLATED)
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public class Bib implements ApjDataBaseObject, AbstractAthleteAssignment {

	/**
	 * A negative number is stored by its absolute value, so -12 becomes 12. Integer.MIN_VALUE
	 * overflows on negation and stays negative. This constructor does not check athlete for null.
	 */
	public Bib(int bib, Athlete athlete) {
		if(bib < 0)
			this.bib = -bib;
		else 
			this.bib = bib;
		this.athlete = athlete;
	}

	@XmlAttribute
	@XmlID
	@XmlJavaTypeAdapter(IDAdapter.class)
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE)
	private Long id = 0L;

	@Column(name = "Bib")
	private int bib;


	@XmlIDREF
	@ManyToOne
	@JoinColumn(name="Ath_ID")
	private Athlete athlete;

	Bib() {
	}

	public Athlete getAthlete() {
		return athlete;
	}

	/**
	 * Null is refused with an ApjRuntimeException that wraps a NullPointerException.
	 */
	public void setAthlete(Athlete athlete) throws ApjRuntimeException {
		if(athlete==null)
			throw new ApjRuntimeException(new NullPointerException("Internal Error: Bib.setAthlete: Athlete must not be null"));
		this.athlete = athlete;
	}
	
	@Override
	public ID getId() {
		return new ID(id);
	}

	/**
	 * The SOAP form is just the number, boxed.
	 */
	public Integer getSoapType() {
		return bib;
	}

	public int getBib() {
		return bib;
	}

	@Override
	public int hashCode() {
		return bib;
	}

	/**
	 * Two bibs are equal when they have the same number and their athletes belong to equal
	 * competitions. Both bibs need an athlete, or the competition lookup throws.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Bib) {
			if (((Bib) obj).bib!=bib)
				return false;
			if(!this.getAthlete().getCompetition().equals(((Bib) obj).getAthlete().getCompetition()))
				return false;
			return true;
		}
		return false;
	}

	@Override
	public Competition getCompetition() {
		return this.getAthlete().getCompetition();
	}

	@Override
	public String getName() {
		return String.valueOf(this.getBib());
	}

}
