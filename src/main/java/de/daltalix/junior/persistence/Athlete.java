/*
 * Persistent athlete record, mapped for both the database and XML, that belongs to one competition
 * and may link to a team and a club. The club and team setters reject objects from another
 * competition with a PersistenceException. setCustomBarcode asks the persistence provider whether
 * another athlete in the competition already holds the barcode. setTeam assigns the next order
 * index, tells the old team first and then the new one. getSoapType builds an AthleteType from
 * these fields and, unless short info is asked for, from the bibs the provider reports for this
 * athlete. Equality and hashing use the database id; ordering uses surname, forename, then id.
 */
package de.daltalix.junior.persistence;

import de.daltalix.daltalix.junior.AthleteNameType;
import de.daltalix.daltalix.junior.AthleteType;
import de.daltalix.daltalix.junior.GenderType;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.businessobjects.AbstractAthlete;
import de.daltalix.junior.businessobjects.AgeClassInterface;
import de.daltalix.junior.businessobjects.AgeClassSetable;
import de.daltalix.junior.businessobjects.AthleteInterface;
import de.daltalix.junior.persistence.core.ApjDataBaseObjectWithCustomId;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;
import de.daltalix.junior.persistence.jaxb.IDAdapter;
import de.daltalix.junior.tools.CharTool;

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

import java.util.Comparator;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.config.CacheIsolationType;

@Entity(name = "Athlete")
@Cache(isolation = CacheIsolationType.ISOLATED)
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public class Athlete implements
		AthleteInterface,
		ApjDataBaseObjectWithCustomId,
		AbstractAthlete,
		AgeClassSetable,
		ExternalCompetitionSystemMapable,
		Comparable<Athlete> {
	/**
	 * Stays 0 until the table generator assigns an id on persist; getId wraps it in a new ID on
	 * every call.
	 */
	@XmlAttribute
	@XmlID
	@XmlJavaTypeAdapter(IDAdapter.class)
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE)
	private Long id = 0L;

	@Column(name = "FNAME")
	private String forename;

	@Column(name = "NAME")
	private String name;

	/**
	 * Null means no gender was set; getGender reports that as NOT_SPECIFIED.
	 */
	@Column(name = "GENDER")
	private Gender gender = null;

	@Column(name = "YEAROB")
	private Integer yearOfBirth = null;

	@XmlIDREF
	@ManyToOne
	@JoinColumn(name = "TEAM_ID")
	private Team team;

	@XmlIDREF
	@ManyToOne
	@JoinColumn(name = "COMP_ID")
	private Competition competition;

	@XmlIDREF
	@ManyToOne
	@JoinColumn(name = "CLUB_ID")
	private Club club;

	@Column(name = "CUST_BAR")
	private Integer customBarcode = null;

	@Column(name = "CUSTOM_ID")
	private Integer customId = null;

	@Column(name = "EXT_CS_ID")
	private String extCSId;

	/**
	 * setTeam sets this to one above the team's highest index and clears it when the athlete
	 * leaves a team; getTeamOrderIndex reports null as 0.
	 */
	@Column(name = "TEAM_ORDER_INDEX")
	private Integer teamOrderIndex = null;

	/**
	 * JPA and JAXB need a no-argument constructor; it leaves every field at its default.
	 */
	protected Athlete() {
	}

	/**
	 * Names go through the setters, so illegal characters are stripped. A custom id is drawn from
	 * the competition only when one is given; otherwise customId stays null.
	 */
	public Athlete(String forename, String surename, Competition competition) throws PersistenceException {
		setForeName(forename);
		setSurName(surename);
		this.competition = competition;
		team = null;
		club = null;
		if (this.getCompetition() != null) {
			customId = this.getCompetition().generateNextCustomId(this.getClass());
		}
	}

	@Override
	public Integer getCustomId() {
		return customId;
	}

	@Override
	public ID getId() {
		return new ID(id);
	}

	public AthleteType getSoapType() throws PersistenceException {
		return getSoapType(false);
	}

	/**
	 * Optional parts (club, year of birth, team, custom barcode) are set only when present.
	 * shortinfo is also passed on to the team's SOAP form. The barcode field carries customId, not
	 * customBarcode.
	 */
	public AthleteType getSoapType(boolean shortinfo) throws PersistenceException {
		AthleteType at = new AthleteType();
		at.setAthleteId(this.getId().getSoapId());
		at.setTeamOrderIndex(this.getTeamOrderIndex());
		AthleteNameType athleteName = new AthleteNameType();
		athleteName.setSurName(this.getSurName());
		athleteName.setGivenName(this.getForeName());
		at.setName(athleteName);
		at.setGender(this.getGender());
		Club athclub = this.getClub();
		if (athclub != null)
			at.setClub(athclub.getSoapShortType());
		if (this.getYearOfBirth() != null)
			at.setYearOfBirth(this.getYearOfBirth());
		if (team != null)
			at.setTeam(team.getSoapType(shortinfo));
		if (customBarcode != null)
			at.setCustomBarcode(customBarcode);
		if (shortinfo == false) {
			// Each call runs a provider query for all of the athlete's bibs.
			for (Bib bib : this.getAssignedBibs()) {
				at.getBib().add(bib.getSoapType());
			}
		}
		at.setBarcode(this.getCustomId());
		at.setExternalCompetitionSystemId(getExternalCompetitionSystemId());
		return at;
	}

	public Club getClub() {
		return club;
	}

	/**
	 * Null clears the club without any check. A non-null club must have a competition equal to
	 * this athlete's.
	 */
	public void setClub(Club club) throws PersistenceException {
		if (club != null && !club.getCompetition().equals(this.getCompetition())) {
			throw new PersistenceException(KnownExceptions.CLUB_ATHLETE_COMPETITION_MISMATCH_P2,
					club.getName(), getName());
		}
		this.club = club;
	}

	public Integer getCustomBarcode() {
		return customBarcode;
	}

	public void setCustomBarcode(Integer customBarcode) throws PersistenceException {
		// An unchanged value returns early, so the provider lookup never finds this athlete
		// itself. Example: if the athlete holds 17, setting 17 does nothing; setting 18 while
		// another athlete holds 18 throws.
		if (!Objects.equals(this.customBarcode, customBarcode)) {
			Athlete athlete = PersistenceProviderImpl.getInstance().getAthleteByCustomBarcode(
					this.getCompetition(), customBarcode);
			if (athlete != null) {
				throw new PersistenceException(KnownExceptions.CUSTOM_ATHLETE_BARCODE_ALREADY_OCCUPIED_P2,
						this.getName(), athlete.getName());
			}
			this.customBarcode = customBarcode;
		}
	}

	@Override
	public void setForeName(String forename) {
		this.forename = CharTool.removeIllegalChars(forename);
	}

	@Override
	public void setSurName(String name) {
		this.name = CharTool.removeIllegalChars(name);
	}

	@Override
	public GenderType getGender() {
		if (gender == null)
			return GenderType.NOT_SPECIFIED;
		return gender.getSoapType();
	}

	@Override
	public void setGender(GenderType gender) {
		this.gender = Gender.fromSoapType(gender);
	}

	@Override
	public Integer getYearOfBirth() {
		return yearOfBirth;
	}

	@Override
	public void setYearOfBirth(Integer yearOfBirth) {
		this.yearOfBirth = yearOfBirth;
	}

	/**
	 * Steps run in this order: check the competition, compute the index, notify the old team with
	 * the new squad (or null), store the new team, then notify the new team. Passing the current
	 * team again triggers both a removed and an added event. The method returns its argument.
	 */
	public Team setTeam(Team team, boolean forceRemoveAssignedResults) throws PersistenceException, ApjRuntimeException {
		if (team != null) {
			Competition comp = this.getCompetition();
			if (!comp.equals(team.getCompetition())) {
				throw new PersistenceException(KnownExceptions.TEAM_ATHLETE_COMPETITION_MISMATCH_P2,
						team.getName(), getName());
			}
			// The index is computed before the athlete joins. Example: if the highest index in the
			// team is 3, this athlete gets 4.
			teamOrderIndex = PersistenceProviderImpl.getInstance().getHeighestTeamOrderIndex(team) + 1;
		} else
			teamOrderIndex = null;
		Team oldTeam = this.team;
		if (oldTeam != null)
			oldTeam.athleteRemovedEvent(this, team == null ? null : team.getSquad(), forceRemoveAssignedResults);
		this.team = team;
		if (team != null) {
			team.athleteAddedEvent(this);
		}
		return team;
	}

	/**
	 * An athlete has an age class only through its team, so without a team this is null.
	 */
	public AgeClass getAgeClass() {
		if (team != null)
			return team.getAgeClass();
		return null;
	}

	@Override
	public Team getTeam() {
		return team;
	}

	public boolean isBibAssigned(int bib) throws PersistenceException {
		// The provider filters the athlete's bibs by number; the result is true when at least one
		// matches.
		return !PersistenceProviderImpl.getInstance().getBibsOfAthlete(this, bib).isEmpty();
	}

	public Set<Bib> getAssignedBibs() throws PersistenceException {
		Set<Bib> result = new HashSet<Bib>();
		// A null filter returns every bib. They are copied into a HashSet, so entries that are
		// equal by number and competition collapse into one.
		result.addAll(PersistenceProviderImpl.getInstance().getBibsOfAthlete(this, null));
		return result;
	}

	@Override
	public String getForeName() {
		return forename;
	}

	@Override
	public String getSurName() {
		return name;
	}

	@Override
	public Competition getCompetition() {
		return competition;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Athlete) {
			return this.getId().equals(((Athlete) obj).getId());
		}
		return false;
	}

	@Override
	public int hashCode() {
		return this.getId().hashCode();
	}

	/**
	 * Nulls sort first, and letter case is ignored.
	 */
	private final static Comparator<String> nullSafeStringComparator = Comparator.nullsFirst(String::compareToIgnoreCase);

	@Override
	public int compareTo(Athlete o) {
		// Example: "meier" and "Meier" compare 0, so the forenames decide. If those also tie, ids
		// 5 and 9 give a negative result.
		int cmp = nullSafeStringComparator.compare(getSurName(), o.getSurName());
		if (cmp == 0) {
			cmp = nullSafeStringComparator.compare(getForeName(), o.getForeName());
		}
		if (cmp == 0) {
			// Athletes with the same name are ordered by id
			cmp = Long.compare(this.getId().getId(), o.getId().getId());
		}
		return cmp;
	}

	@Override
	public Squad getSquad() {
		Team athTeam = this.getTeam();
		if (athTeam == null)
			return null;
		return athTeam.getSquad();
	}

	@Override
	public Set<AgeClassInterface> getAgeClasses() throws PersistenceException {
		// The set holds at most one element; the null from a team-less athlete is removed, which
		// leaves it empty.
		HashSet<AgeClassInterface> result = new HashSet<>();
		result.add(getAgeClass());
		result.remove(null);
		return result;
	}

	@Override
	public String getExternalCompetitionSystemId() {
		return extCSId;
	}

	@Override
	public void setExternalCompetitionSystemId(String id) {
		extCSId = id;
	}

	@Override
	public void flipName() {
		// Both names go through the setters again, so illegal characters are stripped a second
		// time.
		String newSurName = this.getForeName();
		this.setForeName(this.getSurName());
		this.setSurName(newSurName);
	}

	@Override
	public String getName() {
		// A null part prints as the text "null", for example "null Berg".
		return getForeName() + " " + getSurName();
	}

	public int getTeamOrderIndex() {
		if (teamOrderIndex == null)
			return 0;
		return teamOrderIndex;
	}

	public void setTeamOrderIndex(int teamOrderIndex) {
		this.teamOrderIndex = teamOrderIndex;
	}
}
