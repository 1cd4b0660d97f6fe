/*
 * Persistent registration of one athlete for one discipline. It extends StarterRegistration and
 * shares its key through the STARTERREG column. A unique constraint allows each athlete only once
 * per registration. The constructor refuses an athlete and a discipline from different
 * competitions.
 */
package de.daltalix.junior.persistence;

import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.persistence.core.NoAPJUiInfo;
import de.daltalix.junior.persistence.core.PersistenceException;

import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.PrimaryKeyJoinColumn;
import jakarta.persistence.Table;
import jakarta.persistence.UniqueConstraint;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlType;

@Entity(name = "ATHREG")
@PrimaryKeyJoinColumn(name = "STARTERREG")
@Table(uniqueConstraints = @UniqueConstraint(name = "uniqueRegDiscAth", columnNames = { "STARTERREG", "ATHLETE" }))
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
@NoAPJUiInfo
public class AthleteRegistration extends StarterRegistration {
	@XmlIDREF
	@ManyToOne
	@JoinColumn(name = "ATHLETE")
	private Athlete athlete;

	// Constructor
	AthleteRegistration() {
	}

	// Both athlete and discipline are dereferenced, so neither may be null. A competition mismatch
	// throws after the superclass constructor has run.
	public AthleteRegistration(Disciplin discipline, Athlete athlete, Double registrationResult)
			throws PersistenceException {
		super(discipline, registrationResult);
		if (!athlete.getCompetition().equals(discipline.getCompetition())) {
			throw new PersistenceException(KnownExceptions.ATHLETE_DISCIPLINE_COMPETITION_MISMATCH_P2,
					athlete.getName(), this.getDisciplin().getName());
		}
		this.athlete = athlete;
	}

	public Athlete getAthlete() {
		return athlete;
	}

	@Override
	public String getName() {
		// Athlete name and discipline name joined by a colon, for example "Anna Berg:Long jump".
		return athlete.getName() + ":" + getDisciplin().getName();
	}

}
