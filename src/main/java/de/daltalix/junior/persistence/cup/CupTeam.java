/*
 * Persists a cup-level team that groups competition teams from different competitions of one cup
 * into a single entry, and decides which competition teams belong to it. Matching starts in
 * assignIfFits. It scores a team by name distance through getDistance and gives 1 when the team's
 * age class is not in the cup team's majority age class. On a perfect match it hands the team to
 * addCompItem. addCompItem lets a competition team belong to just one cup team of the cup and a
 * cup team hold just one team per competition; it can also reassign the team's athletes in the
 * cup. The assignmentCompleted flag records whether the grouping counts as finished; adding a less
 * than perfect match clears it.
 */
package de.daltalix.junior.persistence.cup;

import de.daltalix.daltalix.junior.CompetitionTeamType;
import de.daltalix.daltalix.junior.CupTeamType;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.businessobjects.AgeClassInterface;
import de.daltalix.junior.businessobjects.AgeClassSetable;
import de.daltalix.junior.businessobjects.TeamInterface;
import de.daltalix.junior.cup.tools.Similarity;
import de.daltalix.junior.cup.tools.SimilarityHelper;
import de.daltalix.junior.cup.tools.SortByCompetitionIdComperator;
import de.daltalix.junior.persistence.AgeClass;
import de.daltalix.junior.persistence.Athlete;
import de.daltalix.junior.persistence.Competition;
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.config.CacheIsolationType;

@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
@Entity(name = "CupTeam")
@Cache(isolation = CacheIsolationType.ISOLATED)
public class CupTeam
		implements TeamInterface, ApjDataBaseObject, ParticipationChecker, AgeClassSetable, CupAssociationHandler<Team>, Comparable<CupTeam> {
	/**
	 * Generated from a table sequence when persisted; in XML it becomes an ID attribute through
	 * IDAdapter, so other elements can refer to this cup team.
	 */
	@XmlAttribute
	@XmlID
	@XmlJavaTypeAdapter(IDAdapter.class)
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE)
	private Long id = 0L;

	@Column(name = "NAME")
	private String name;

	/**
	 * Owning cup; written to XML as a reference to the cup's ID rather than as a nested copy.
	 */
	@XmlIDREF
	@ManyToOne
	@JoinColumn(name = "CUP_ID")
	private Cup cup;

	/**
	 * Competition teams grouped by this cup team, stored in the CUPTEAMMAP join table that links
	 * CupTeam ids to Team ids.
	 */
	@SuppressWarnings("JpaDataSourceORMInspection")
	@ManyToMany
	@JoinTable(name = "CUPTEAMMAP", joinColumns = {@JoinColumn(name = "CupTeam", referencedColumnName = "id")
	}, inverseJoinColumns = {@JoinColumn(name = "Team", referencedColumnName = "id")
	})
	private List<Team> compItems;

	/**
	 * Set by assignIfFits and setAssignmentCompleted; cleared by imperfect additions and by
	 * modifiedItem when a team becomes only SIMILAR.
	 */
	@Column(name = "assComplete")
	private boolean assignmentCompleted;

	@Override
	public void initFromBaseObject(Cup cup, Team item) throws PersistenceException {
		this.cup = cup;
		this.setName(item.getName());
		this.compItems = new ArrayList<>();
		this.assignmentCompleted = false;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) throws PersistenceException {
		// Illegal characters are stripped first, so a name made only of such characters is
		// rejected like an empty one.
		String cleanName = CharTool.removeIllegalChars(name);
		if (cleanName == null || "".equals(cleanName)) {
			throw new PersistenceException(KnownExceptions.EMPTY_TEAM_NAME);
		}
		this.name = cleanName;
	}

	public boolean isAssigmentCompleted() {
		return assignmentCompleted;
	}

	@Override
	public void setAssignmentCompleted(boolean assignmentCompleted) {
		this.assignmentCompleted = assignmentCompleted;
	}

	@Override
	public void addCompItem(Team team, Similarity similarity, boolean transitiveReassignment)
			throws PersistenceException, ApjRuntimeException {
		// Checks run from most specific to most general: already in this cup team, then already in
		// another cup team of the cup, then a team of the same competition already here.
		if (compItems.contains(team)) {
			throw new PersistenceException(KnownExceptions.COMPTEAM_ALREADY_ASSIGNED_CUPTEAM_P2, team.getName(),
					this.getName());
		}
		// is the team already assigned?
		CupTeam cupItem = PersistenceProviderImpl.getInstance().getCupItem(getCup(),
				CupTeam.class, team);
		// A non-null result means a cup team of this cup already holds the team, so it is refused.
		if (cupItem != null) {
			throw new PersistenceException(KnownExceptions.TEAM_ALREADY_ASSIGNED_TO_CUPTEAM_P2, team.getName(),
					cupItem.getName());
		}

		Competition newCompetition = team.getCompetition();
		// The thrown exception names the new team, this cup team and the team of the same
		// competition already grouped here.
		for (Team t : compItems) {
			if (newCompetition.equals(t.getCompetition())) {
				throw new CompetitionAlreadyReferencedException(KnownExceptions.CUPTEAM_HAS_ALREADY_TEAM_OF_COMP_P3,
						team.getName(), this.getName(), t.getName());
			}
		}
		compItems.add(team);
		// Example: adding with SIMILAR clears a flag set earlier, while PERFECT_MATCH leaves it
		// unchanged.
		if (!Similarity.PERFECT_MATCH.equals(similarity)) {
			// wenn nicht super geschlampt wurde, dann sind alle Gespanne drin
			assignmentCompleted = false;
		}
		// The team's athletes are removed from their cup athlete entries and then passed to the
		// cup's addItems with true, so they are assigned again.
		if (transitiveReassignment) {
			Set<Athlete> athletesOfTeam = PersistenceProviderImpl.getInstance().getAthletesOfTeam(team);
			getCup().genericRemoveItems(CupAthlete.class, athletesOfTeam);
			getCup().addItems(athletesOfTeam, CupAthlete.class, true);
		}
	}

	@Override
	public void removeCompItem(Team team) throws PersistenceException {
		// Removing a team that is not grouped here is an error rather than a no-op;
		// removeIfContains is the lenient variant.
		if (!compItems.contains(team)) {
			throw new PersistenceException(KnownExceptions.COMPTEAM_NOT_ASSIGNED_CUPTEAM_P2, team.getName(),
					this.getName());
		}
		compItems.remove(team);
	}

	@Override
	public Collection<Team> getCompetitionItems() throws PersistenceException {
		// A HashSet copy, so callers cannot change compItems through it and get no particular
		// order.
		Collection<Team> result = new HashSet<>();
		result.addAll(compItems);
		return result;
	}

	/**
	 * With false only id and name are filled; with true each grouped team is added with its
	 * competition, sorted by competition id.
	 */
	public CupTeamType getSoapType(boolean setAssignedTeams) throws PersistenceException {
		CupTeamType result = new CupTeamType();
		result.setTeamID(this.getId()
				.getSoapId());
		result.setName(this.getName());
		// nur sinnvoll wenn diese Team auch assigned wurden
		if (setAssignedTeams) {
			List<CompetitionTeamType> assignedTeams = result.getAssignedTeams();
			List<Team> competitionItems = new ArrayList<>(this.getCompetitionItems());
			Collections.sort(competitionItems, SortByCompetitionIdComperator.getInstance());
			for (Team cteam : competitionItems) {
				CompetitionTeamType cac = new CompetitionTeamType();
				cac.setCompetition(cteam.getCompetition()
						.getSoapType());
				cac.setTeam(cteam.getSoapType(true));
				assignedTeams.add(cac);
			}
		}
		return result;
	}

	@Override
	public Competition getCompetition() {
		// Always throws; a cup team holds teams of several competitions.
		throw new RuntimeException("getCompetition() not implemented in CupTeam");
	}

	/**
	 * @return the cup
	 */
	@Override
	public Cup getCup() {
		return cup;
	}

	@Override
	public boolean hasAtLeastCupParticipations(Integer minumumNumber) {
		// Example: with 2 grouped teams a minimum of 3 gives false and a minimum of 2 gives true.
		return getNumberOfParticipations() >= minumumNumber;
	}

	@Override
	public Integer getNumberOfParticipations() {
		return compItems.size();
	}

	@Override
	public void modifiedItem(Team compMode, boolean transitiveReassignment) throws ApjRuntimeException, PersistenceException {
		// The changed team must already be grouped here, otherwise an exception is thrown.
		if (!compItems.contains(compMode)) {
			throw new PersistenceException(KnownExceptions.COMPTEAM_ALREADY_ASSIGNED_CUPTEAM_P2, compMode.getName(),
					this.getName());
		}
		// The distance is recomputed through getDistance, which also applies the majority
		// age-class check.
		Similarity similarity = SimilarityHelper.getSimilarityFromDistance(this.getDistance(compMode));
		switch (similarity) {
		case SIMILAR:
			// muss mal genauer angeschaut werden, aber nicht zugeordnet
			if (assignmentCompleted) {
				assignmentCompleted = false;
			}
			break;
		case DIFFERENT:
			// Name hat sich geaendert, Team ist nicht mehr zugeortnet
			List<Team> items = new ArrayList<>(1);
			items.add(compMode);
			// The team is taken out of its cup-team assignment through the cup and handed back to
			// addItems with true, so it is assigned afresh.
			getCup().genericRemoveItems(CupTeam.class, items);
			getCup().addItems(items, CupTeam.class, true);
			break;
		case PERFECT_MATCH:
			// Nichts zu tun, Neuzuordnung nicht noetig
			break;
		}

	}

	/**
	 * Versucht das uebergebene Team zuzuordnen, wenn die zuordnung ausreichend scheint
	 */
	@Override
	public double assignIfFits(Team compTeam, boolean transitiveReassignment) throws ApjRuntimeException, PersistenceException {
		// Returns 0 when the team was added here, the distance for a similar but unassigned
		// candidate, and 1 for no fit.
		double distance = this.getDistance(compTeam);
		Similarity similarity = SimilarityHelper.getSimilarityFromDistance(distance);
		switch (similarity) {
		case SIMILAR:
			return distance;
		case DIFFERENT:
			return 1;
		// The size check runs before addCompItem, so it sees the number of teams grouped before
		// this one.
		case PERFECT_MATCH:
			// Unit Found!! Also Acceptance Wert 0 returnen
			if (compItems.size() == 1) {
				// nur dann setzen, wenn dieses Team das erste ist welches
				// zugeordnet wird
				// 2ter Teamz zum gleichen CupTeam sollte das false Complete
				// nicht hoch deklarieren
				assignmentCompleted = true;
			}
			addCompItem(compTeam, similarity, transitiveReassignment);
			return 0;
		default:
			return 1;
		}
	}

	private double getDistance(Team team) throws PersistenceException, ApjRuntimeException {
		PersistenceProviderImpl.getInstance().checkTransaction(true);
		// Name distance comes first; the age-class test applies only when the names are not
		// already DIFFERENT and turns the distance into 1 when it fails.
		double distance = getSimilarityTo(team);
		if (Similarity.DIFFERENT.equals(SimilarityHelper.getSimilarityFromDistance(distance))) {
			// egal, da schon anderer Meinung
		} else {
			CupAgeClass majorAgeClass = getMajorAgeClass();
			// With no grouped teams there is no majority age class, so an empty cup team scores 1
			// for every name that is not DIFFERENT.
			if (majorAgeClass == null) {
				// darf dann nicht zugeordnet werden, keine Mehrheitage Klasse
				// vorhanden
				return 1;
			}

			if (!majorAgeClass.getCompetitionItems().contains(team.getAgeClass())) {
				// darf dann nicht zugeordnet werden, der ageclass des neu zu ordnen
				// Teams ist nicht in der Mehrheit
				return 1;
			}
		}
		return distance;
	}

	/**
	 * @return the majorAgeClass
	 */
	public CupAgeClass getMajorAgeClass() throws ApjRuntimeException, PersistenceException {
		// Counts grouped teams per cup age class, mapping each team's age class to the cup's
		// through getCupItem; a class wins only by passing the best count so far, so ties go to
		// the class reached first. Example: A, B, B gives B with 2, while A, B gives A.
		Map<CupAgeClass, Integer> ageClassCounter = new HashMap<>();
		PersistenceProviderImpl.getInstance().checkTransaction(false);
		Integer maxCount = 0;
		CupAgeClass majorAgeClass = null;

		for (Team team : compItems) {
			CupAgeClass cupAgeClass = PersistenceProviderImpl.getInstance()
					.getCupItem(getCup(), CupAgeClass.class, team.getAgeClass());
			Integer count = ageClassCounter.get(cupAgeClass);
			if (count == null) {
				count = 0;
			}
			@SuppressWarnings("UnusedAssignment") Integer integer = count;
			count += 1;
			ageClassCounter.put(cupAgeClass, count);
			if (count > maxCount) {
				maxCount = count;
				majorAgeClass = cupAgeClass;
			}
		}
		return majorAgeClass;
	}

	// TODO: Wie ist das mit gleichnamigen aber unterschiedlichen Altersklassen?
	/**
	 * Vergleicht dieses CupTeam mit einem Team auf Eignung
	 */
	public double getSimilarityTo(Team otherTeam) {
		// Equal names return 0 without calling SimilarityHelper; the comparison is case-sensitive,
		// as String.equals is.
		if (this.name.equals(otherTeam.getName())) {
			// gleiche Namen gibt's normal ;)
			return 0;
		}
		return SimilarityHelper.getDistance(this.name, otherTeam.getName());
	}

	@Override
	public boolean removeIfContains(Team team) throws PersistenceException {
		// Unlike removeCompItem, a team that is not grouped here gives false instead of an
		// exception.
		PersistenceProviderImpl.getInstance().checkTransaction(true);
		if (this.compItems.contains(team)) {
			try {
				this.removeCompItem(team);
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
		// Equality and hash code rest only on the id wrapped in ID, not on the name or the grouped
		// teams.
		if (obj instanceof CupTeam) {
			return this.getId()
					.equals(((CupTeam) obj).getId());
		}
		return false;
	}

	@Override
	public int hashCode() {
		return this.getId()
				.hashCode();
	}

	@Override
	public ID getId() {
		// Wraps the raw id in a new ID object on each call.
		return new ID(id);
	}

	@Override
	public int getNoOfItems() {
		return this.compItems.size();
	}

	@Override
	public void addCustomInfo(CustomCupColumn column, String value) throws PersistenceException, ApjRuntimeException {
		// Custom column values are not supported for cup teams; every call raises
		// CUSTOMINFORMATION_NOT_IMPLEMENTED.
		throw new PersistenceException(KnownExceptions.CUSTOMINFORMATION_NOT_IMPLEMENTED);
	}

	@Override
	public int compareTo(CupTeam o) {
		// Orders cup teams by their cleaned names, case-sensitive through String.compareTo.
		return this.getName()
				.compareTo(o.getName());
	}

	public Set<CupAgeClass> getCupAgeClasses() throws PersistenceException {
		Set<CupAgeClass> result = new HashSet<>();
		// Reads grouped teams through the cup's getAssignedTeams rather than compItems, skips
		// teams without an age class and maps each age class id to the cup age class; the set
		// removes duplicates.
		for (Team compTeam : cup.getAssignedTeams(this)) {
			AgeClass acOfTeam = compTeam.getAgeClass();
			if (acOfTeam != null) {
				CupAgeClass cupAc = cup.mapCupCompAgeClass(acOfTeam.getId());
				result.add(cupAc);
			}
		}
		return result;
	}

	@Override
	public Set<AgeClassInterface> getAgeClasses() throws PersistenceException {
		// Widens the cup age classes to the AgeClassInterface element type this method returns.
		HashSet<AgeClassInterface> result = new HashSet<>();
		result.addAll(getCupAgeClasses());
		return result;
	}

}
