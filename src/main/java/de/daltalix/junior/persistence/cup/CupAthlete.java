/*
 * Persists a cup-level athlete that groups Athlete entries from several competitions of one Cup
 * under one identity, and maps it to and from XML and SOAP types. Entries join either through
 * assignIfFits, which scores an athlete by name, birth year, gender and team, or directly through
 * addCompItem. After an assignment, missing personal data is filled from the added athlete. When
 * an athlete changes, modifiedItem re-scores it and either clears the completion flag or hands it
 * back to the Cup for reassignment. Several methods need an open transaction and delegate storage
 * work to PersistenceProviderImpl.
 */
package de.daltalix.junior.persistence.cup;

import de.daltalix.daltalix.junior.AthleteNameType;
import de.daltalix.daltalix.junior.CompetitionAthleteType;
import de.daltalix.daltalix.junior.CupAthleteType;
import de.daltalix.daltalix.junior.GenderType;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.businessobjects.AgeClassInterface;
import de.daltalix.junior.businessobjects.AgeClassSetable;
import de.daltalix.junior.businessobjects.AthleteInterface;
import de.daltalix.junior.cup.tools.Similarity;
import de.daltalix.junior.cup.tools.SimilarityHelper;
import de.daltalix.junior.cup.tools.SortByCompetitionIdComperator;
import de.daltalix.junior.persistence.Athlete;
import de.daltalix.junior.persistence.Competition;
import de.daltalix.junior.persistence.Gender;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.Team;
import de.daltalix.junior.persistence.core.ApjDataBaseObject;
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
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.ManyToOne;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlID;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.config.CacheIsolationType;

@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
@Entity(name = "CupAthlete")
@Cache(isolation = CacheIsolationType.ISOLATED)
public class CupAthlete implements AthleteInterface, ApjDataBaseObject, ParticipationChecker, AgeClassSetable,
		CupAssociationHandler<Athlete>, Comparable<CupAthlete> {
	
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE)
	@XmlID
	@XmlJavaTypeAdapter(IDAdapter.class)
	@XmlAttribute
	private Long id = 0L;

	@Column(name = "FNAME")
	private String forename;

	@Column(name = "NAME")
	private String name;

	@Column(name = "GENDER")
	private Gender gender = null;

	@Column(name = "YEAROB")
	private Integer yearOfBirth = null;
	
	@XmlIDREF
	@ManyToOne
	@JoinColumn(name = "CUP_ID")
	private Cup cup;

	/**
	 * Competition athletes grouped under this cup athlete, stored in the CUPATHMAP join table;
	 * addCompItem keeps at most one athlete per competition here.
	 */
	@ManyToMany
	@JoinTable(name = "CUPATHMAP", joinColumns = { @JoinColumn(name = "CupAthlete", referencedColumnName = "id") } ,
			   inverseJoinColumns = { @JoinColumn(name = "Athlete", referencedColumnName = "id") } )
	private List<Athlete> compItems;
	
	/**
	 * Persisted flag saying whether the grouping needs no further manual check; any non-perfect
	 * assignment or a similar-but-changed athlete clears it.
	 */
	@Column(name = "assComplete")
	private boolean assignmentCompleted;

	

	/**
	 * Copies identity data from the first athlete and resets the group and the flag; on a new
	 * instance compItems stays null until this runs, so it must come before any add or remove.
	 */
	@Override
	public void initFromBaseObject(Cup cup, Athlete item) {
		setForeName(item.getForeName());
		setSurName(item.getSurName());
		yearOfBirth = item.getYearOfBirth();
		setGender(item.getGender());
		this.cup = cup;
		compItems = new ArrayList<Athlete>();
		assignmentCompleted = false; 
	}


	@Override
	public String getForeName() {
		return forename;
	}

	@Override
	public void setForeName(String forename) {
		// Illegal characters are stripped on every write, including enrichment and flipName, so
		// stored names never hold them.
		this.forename =  CharTool.removeIllegalChars(forename);
	}

	@Override
	public String getSurName() {
		return name;
	}

	@Override
	public void setSurName(String name) {
		this.name = CharTool.removeIllegalChars(name);
	}

	@Override
	public GenderType getGender() {
		// A missing gender reads as NOT_SPECIFIED, never null, which enrichGender and
		// genderMismatch rely on.
		if (gender == null) {
			return GenderType.NOT_SPECIFIED;
		}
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

	public boolean isAssigmentCompleted() {
		return assignmentCompleted;
	}

	@Override
	public void setAssignmentCompleted(boolean assignmentCompleted) {
		this.assignmentCompleted = assignmentCompleted;
	}

	
	
	
	/**
	 * Rejects the athlete in a fixed order: already in this group, already grouped under another
	 * cup athlete of the same cup, or its competition already represented here. Only then does it
	 * add it; a similarity other than PERFECT_MATCH clears the completion flag.
	 */
	@Override
	public void addCompItem(Athlete athlete, Similarity similarity, boolean transitiveReassignment) throws PersistenceException, ApjRuntimeException {
		if (compItems.contains(athlete)) {
			throw new PersistenceException(KnownExceptions.COMPATH_ALREADY_ASSIGNED_CUPATH_P2, athlete.getName(), getName());
		}
		// Looks up whether any cup athlete of this cup already holds the athlete, so one athlete
		// never belongs to two groups.
		CupAthlete cupItem = PersistenceProviderImpl.getInstance().getCupItem(cup,CupAthlete.class,athlete);
		if(cupItem != null) {
			throw new PersistenceException(KnownExceptions.ATHLETE_ALREADY_ASSIGNED_TO_CUPATHLETE_P2, athlete.getName(), cupItem.getName());
		}

		Competition newCompetition = athlete.getCompetition();
		for (Athlete athOfComp : compItems) {
			if (newCompetition.equals(athOfComp.getCompetition())) {
				throw new CompetitionAlreadyReferencedException(
						KnownExceptions.CUPATHLETE_HAS_ALREADY_ATH_OF_COMP_P3, athlete.getName(), getName(), athOfComp.getName());
			}
		}

		compItems.add(athlete);
		if(!Similarity.PERFECT_MATCH.equals(similarity)) {
			assignmentCompleted = false;
		}
		enrichData(athlete);
	}


	/**
	 * Fills only fields that are still empty, so data from earlier assignments is never
	 * overwritten.
	 */
	private void enrichData(Athlete athlete) {
		enrichYearOfBirth(athlete.getYearOfBirth());
		enrichGender(athlete.getGender());
		enrichForeName(athlete.getForeName());
		enrichSurName(athlete.getSurName());


	}
	private void enrichYearOfBirth(Integer yearOfBirth) {
		if(this.getYearOfBirth()==null) {
			setYearOfBirth(yearOfBirth);
		}
	}
	private void enrichGender(GenderType gender) {
		GenderType curGender = getGender();
		// NOT_SPECIFIED counts as empty here, so a known gender from the new athlete replaces it.
		if(curGender==null || GenderType.NOT_SPECIFIED.equals(curGender)) {
			setGender(gender);
		}
		
	}
	private void enrichForeName(String foreName) {
		if(getForeName()==null) {
			setForeName(foreName);
		}
	}
	private void enrichSurName(String surName) {
		if(getSurName()==null) {
			setSurName(surName);
		}
	}
	
	@Override
	public void removeCompItem(Athlete athlete) throws PersistenceException {
		if (!compItems.contains(athlete)) {
			throw new PersistenceException(KnownExceptions.COMPATH_ALREADY_ASSIGNED_CUPATH_P2, athlete.getName(), getName());
		}
		compItems.remove(athlete);
	}

	@Override
	public Collection<Athlete> getCompetitionItems() throws PersistenceException {
		// Returns a copy in a HashSet, so callers can't change the persisted list and get no
		// order.
		Collection<Athlete> result = new HashSet<>();
		result.addAll(compItems);
		return result;
	}

	@Override
	public Cup getCup() {
		return cup;
	}

	/**
	 * Writes go through the persistence provider, not a field of this entity.
	 */
	public void setCustomColValue(CustomCupAthColumn col, String value) throws ApjRuntimeException, PersistenceException {
		PersistenceProviderImpl.getInstance().setCustomCupAthColValue(this,col,value);		
	}


	public String getCustomColValue(CustomCupColumn col) throws ApjRuntimeException, PersistenceException {
		CustomCupAthColumnValue value = PersistenceProviderImpl.getInstance().getCustomCupAthColValue(this, col);
		if(value == null) {
			// A column with no stored value reads as an empty string rather than null.
			return "";
		}
		return value.getValue();
	}


	/**
	 * Builds the SOAP view; with setAssignedAthletes it also lists each grouped athlete with its
	 * competition. useCache takes the list from the Cup instead of this entity's own join list.
	 */
	public CupAthleteType getSoapType(boolean setAssignedAthletes, boolean useCache) throws PersistenceException {
		final CupAthleteType result = new CupAthleteType();
		result.setAthleteId(getId().getSoapId());
		result.setGender(getGender());
		final AthleteNameType athleteName = new AthleteNameType();
		athleteName.setSurName(getSurName());
		athleteName.setGivenName(getForeName());
		result.setName(athleteName);
		result.setYearOfBirth(getYearOfBirth());

		if (setAssignedAthletes) {
			List<CompetitionAthleteType> assignedAgeClasses = result.getAssignedAthletes();
						
			List<Athlete> competitionItems = new ArrayList<>(); 
			if(useCache) {
				competitionItems.addAll(getCup().getAssignedAthletes(this));
			}else {
				competitionItems.addAll(getCompetitionItems());
			}

			// Sorting by competition id keeps the listed order stable whichever source was used.
			Collections.sort(competitionItems,SortByCompetitionIdComperator.getInstance());
			
			for (Athlete cathlete : competitionItems) {
				CompetitionAthleteType cac = new CompetitionAthleteType();
				cac.setCompetition(cathlete.getCompetition().getSoapType());
				cac.setAthlete(cathlete.getSoapType(true));
				assignedAgeClasses.add(cac);
			}

		}
		return result;
	}

	@Override
	public Competition getCompetition() {
		throw new RuntimeException("getCompetition() not implemented in CupAthlete");
	}



	@Override
	public boolean hasAtLeastCupParticipations(Integer minumumNumber) {
		// Example: three grouped athletes and a minimum of 2 gives true; a minimum of 4 gives
		// false.
		return getNumberOfParticipations().intValue() >= minumumNumber.intValue();
	}


	@Override
	public Integer getNumberOfParticipations() {
		return compItems.size();
	}


	/**
	 * Re-scores a changed athlete already in the group. SIMILAR only clears the completion flag;
	 * DIFFERENT removes it from the cup and lets the cup assign it again; every other result
	 * leaves things as they are.
	 */
	@Override
	public void modifiedItem(Athlete athlete, boolean transitiveReassignment)
			throws ApjRuntimeException, PersistenceException {
		if (!compItems.contains(athlete)) {
			throw new PersistenceException(KnownExceptions.COMPATH_ALREADY_ASSIGNED_CUPATH_P2, athlete.getName(), getName());
		}
		Similarity similarity = SimilarityHelper.getSimilarityFromDistance(getDistance(athlete));
		switch (similarity) {
		case SIMILAR:
			if(assignmentCompleted) {
				assignmentCompleted = false;
			}
			break;
		case DIFFERENT:
			List<Athlete> items = new ArrayList<>(1);
			items.add(athlete);
			// Removal must come first, since addCompItem rejects an athlete that is still grouped
			// somewhere in the cup.
			getCup().genericRemoveItems(CupAthlete.class,items);
			getCup().addItems(items,CupAthlete.class,true);
			break;
		default:
			break;
		}
	}


	/**
	 * Returns 0 after adding a perfect match, the distance for a similar athlete without adding
	 * it, and 1 for any other result so callers can rank candidates.
	 */
	@Override
	public double assignIfFits(Athlete athlete, boolean transitiveReassignment) throws PersistenceException, ApjRuntimeException {
		Double distance = getDistance(athlete);
		Similarity similarity = SimilarityHelper.getSimilarityFromDistance(distance);

		switch (similarity) {
		case SIMILAR:
			return distance.doubleValue();
		case PERFECT_MATCH:
			// The flag is set before adding, so a perfect match that becomes the second member
			// marks the group complete; addCompItem keeps it because the similarity is
			// PERFECT_MATCH.
			if(compItems.size()==1) {
				assignmentCompleted = true;
			}
			addCompItem(athlete, similarity, transitiveReassignment);
			return 0;
		default:			
			return 1;
		}

	}

	/**
	 * Adds a small team penalty to the name distance unless the result is already DIFFERENT; the
	 * penalty applies when no major team exists or the athlete's team is not among that team's
	 * competition teams.
	 */
	private Double getDistance(Athlete athlete) throws PersistenceException, ApjRuntimeException {
		PersistenceProviderImpl.getInstance().checkTransaction(true);
		Double distance = getSimilarityTo(athlete);		
		if(!Similarity.DIFFERENT.equals(SimilarityHelper.getSimilarityFromDistance(distance))) {
			CupTeam team = getMajorTeam();			
			if(team==null) {
				distance =  SimilarityHelper.addMetric(distance,0.001);
			}else {
				if(!team.getCompetitionItems().contains(athlete.getTeam())) {
					distance =  SimilarityHelper.addMetric(distance,0.001);
				}
			}
		}
		return distance;
	}


	/**
	 * Picks the cup team held by most grouped athletes; athletes without a team are skipped.
	 * Because only a strictly larger count replaces the leader, the team that first reaches the
	 * top count wins a tie. Example: teams A, B, B, A gives B at count 2, and A's later second
	 * count does not replace it.
	 */
	private CupTeam getMajorTeam() throws PersistenceException, ApjRuntimeException {
		Map<CupTeam, Integer> teamCounter = new HashMap<>();
		PersistenceProviderImpl.getInstance().checkTransaction(false);
		Integer maxCount = 0;
		CupTeam majorTeam = null;
		for(Athlete ath : getCup().getAssignedAthletes(this)) {
			Team team= ath.getTeam();
			if(team==null) {
				//no major team possible
				continue; 
			}
			CupTeam cupTeam = getCup().mapCupCompTeam(team.getId());
			Integer count = teamCounter.get(cupTeam);
			if(count==null) {
				count=0;
			}
			count++;
			teamCounter.put(cupTeam, count);
			if(count>maxCount) {
				maxCount=count;
				majorTeam = cupTeam;
			}
		}
		return majorTeam;
	}
	
	public Set<CupAgeClass> getCupAgeClasses() throws PersistenceException {
		final Set<CupAgeClass> result = new HashSet<>();

		// Age classes come only from teams reached through grouped athletes, so an athlete without
		// a team adds none.
		for (CupTeam compteam : getCupTeams(false)) {
			result.addAll(compteam.getCupAgeClasses());
		}

		return result;
	}

	
	
	/**
	 * Maps each grouped athlete's team to its cup team, skipping athletes without a team; with
	 * mustBeFinisher it also drops cup teams the cup does not count as finishers.
	 */
	public Set<CupTeam> getCupTeams(boolean mustBeFinisher) throws PersistenceException {
		final Set<CupTeam> result = new HashSet<>();
		for(Athlete compAth : cup.getAssignedAthletes(this)) {
			Team teamOfAthlete = compAth.getTeam();
			if(teamOfAthlete!=null) {
				CupTeam cupTeam = cup.mapCupCompTeam(teamOfAthlete.getId());
				if(mustBeFinisher && !cup.isFinisher(cupTeam)){
					continue;
				}
				result.add(cupTeam);
			}
		}
		return result;
	}

	/**
	 * Returns 0 when surname, forename, birth year and gender all agree, where unknown year or
	 * gender never counts against a match. Otherwise it takes the better of the direct name
	 * comparison and the comparison with forename and surname swapped, then adds 0.001 for each
	 * year or gender conflict.
	 */
	public double getSimilarityTo(Athlete otherAthlete) {
		if (Objects.equals(name, otherAthlete.getSurName()) && Objects.equals(forename, otherAthlete.getForeName())
				&& !yearMismatch(otherAthlete.getYearOfBirth()) && !genderMismatch(otherAthlete.getGender())) {
			return 0;
		}

		double distance = SimilarityHelper.addMetric(SimilarityHelper.getDistance(name, otherAthlete.getSurName()),
				SimilarityHelper.getDistance(forename, otherAthlete.getForeName()));
		// The extra 0.01 makes the swapped reading win only when it beats the direct one by more
		// than that margin.
		double exchangeDistance = 0.01 + SimilarityHelper.addMetric(
				SimilarityHelper.getDistance(forename, otherAthlete.getSurName()),
				SimilarityHelper.getDistance(name , otherAthlete.getForeName()));
		if (exchangeDistance < distance) {
			distance = exchangeDistance;
		}

		if (yearMismatch(otherAthlete.getYearOfBirth())) {
			distance = SimilarityHelper.addMetric(distance, 0.001);
		}

		if (genderMismatch(otherAthlete.getGender()))
			distance = SimilarityHelper.addMetric(distance, 0.001);

		return distance;
	}

	/**
	 * NOT_SPECIFIED on either side is never a mismatch, so missing data is not penalised.
	 */
	private boolean genderMismatch(GenderType otherGender) {
		GenderType localgender = getGender();
		if (localgender == GenderType.NOT_SPECIFIED)
			return false;
		if (otherGender == GenderType.NOT_SPECIFIED)
			return false;
		return !localgender.equals(otherGender);
	}

	/**
	 * A null year on either side is never a mismatch.
	 */
	private boolean yearMismatch(Integer otherYearOfBirth) {
		if (yearOfBirth == null)
			return false;
		if (otherYearOfBirth == null)
			return false;
		return !yearOfBirth.equals(otherYearOfBirth);
	}


	/**
	 * Unlike removeCompItem, this reports absence with false and turns a failed removal into false
	 * as well.
	 */
	@Override
	public boolean removeIfContains(Athlete athlete) throws PersistenceException {
		PersistenceProviderImpl.getInstance().checkTransaction(true);
		if(compItems.contains(athlete)) {
			try {
				removeCompItem(athlete);
				return true;
			} catch (PersistenceException e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}


	@Override
	public boolean equals(Object obj) {
		if (obj instanceof CupAthlete) {
			return getId().equals(((CupAthlete) obj).getId());
		}
		return false;
	}


	@Override
	public int hashCode() {
		return getId().hashCode();
	}

	@Override
	public ID getId() {
		return new ID(id);
	}
	

	@Override
	public int getNoOfItems() {
		return compItems.size();
	}


	@Override
	public void addCustomInfo(CustomCupColumn column, String value) throws PersistenceException, ApjRuntimeException {
		if(!getCup().equals(column.getCup())) {
			throw new PersistenceException(KnownExceptions.COL_CUP_MISMATCH_P2,column.getName(),getName());
		}
		if(!(column instanceof CustomCupAthColumn)) {
			throw new PersistenceException(KnownExceptions.INVALID_COSTUM_COLUMN_TYPE_P2,column.getClass().getCanonicalName(),getName());
		}
		
		PersistenceProviderImpl.getInstance().setCustomCupAthColValue(this,(CustomCupAthColumn)column,value);		
	}


	private final static Comparator<String> nullSafeStringComparator = Comparator.nullsFirst(String::compareTo);

	@Override
	public int compareTo(CupAthlete o) {
		// Sorts by surname, then forename, with nulls placed first, so entries without names don't
		// throw.
		int comp = nullSafeStringComparator.compare(getSurName(), o.getSurName());
		if(comp == 0) {
			comp = nullSafeStringComparator.compare(getForeName(), o.getForeName());
		}
		return comp;
	}

	@Override
	public Set<AgeClassInterface> getAgeClasses() throws PersistenceException {
		HashSet<AgeClassInterface> result = new HashSet<>();
		result.addAll(getCupAgeClasses());
		return result;
	}
	
	/**
	 * Swaps forename and surname through the setters, so both values pass the character filter
	 * again.
	 */
	@Override
	public void flipName() {
		String newSurName = getForeName();
		setForeName(getSurName());
		setSurName(newSurName);
	}


	@Override
	public String getName() {
		// A null part is printed as the text null, e.g. a missing forename gives null_Berg.
		return getForeName() + "_" + getSurName();
	}
}
