/*
 * Persisted and XML-serialised team that belongs to an age class, from which its competition is
 * always derived, and that can be linked to a squad and a billing club. Setters for the age class,
 * billing club and squad reject objects from another competition. Athlete membership is held by
 * the persistence provider rather than in this class, so the member checks, the athlete count and
 * the gender checks query the provider. The athlete added and removed events keep squads,
 * discipline list mappings and the billing club in step with membership changes, and getSoapType
 * turns the team into its web-service form.
 */
package de.daltalix.junior.persistence;

import de.daltalix.daltalix.junior.TeamType;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.businessobjects.AbstractAthlete;
import de.daltalix.junior.businessobjects.AgeClassInterface;
import de.daltalix.junior.businessobjects.AgeClassSetable;
import de.daltalix.junior.businessobjects.TeamInterface;
import de.daltalix.junior.disciplinsetup.ParticipantAssignmentHelper;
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
import jakarta.persistence.Transient;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlID;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.config.CacheIsolationType;

/**
 * PO that represents a team.
 */
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
@Entity(name = "Team")
@Cache(isolation = CacheIsolationType.ISOLATED)
public class Team implements TeamInterface, ApjDataBaseObjectWithCustomId, AbstractAthlete, ExternalCompetitionSystemMapable, AgeClassSetable {

	/**
	 * The database generates the key with a table-based sequence; 0 is the value before
	 * persisting. It is exposed only wrapped in ID, and IDAdapter converts it for the XML id that
	 * other objects reference.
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
	 * This reference and the two below are written to XML as the id of the referenced object, not
	 * as a nested copy.
	 */
	@XmlIDREF
	@ManyToOne
	@JoinColumn(name = "AC_ID")
	private AgeClass ageClass;

	@XmlIDREF
	@ManyToOne
	@JoinColumn(name = "SQUAD_ID")
	private Squad squad;

	/**
	 * Nullable in the database; getSquadOrderIndex reports null as 0.
	 */
	@Column(name = "SquadOrderIndex")
	private Integer squadOrderIndex;

	@XmlIDREF
	@ManyToOne
	@JoinColumn(name = "BILLINGCLUB_ID")
	private Club billingClub;

	/**
	 * Drawn from the competition's per-class counter in the constructor and sent as the barcode in
	 * getSoapType.
	 */
	@Column(name = "CUSTOM_ID")
	private Integer customId = null;
	
	@Column(name = "EXT_CS_ID")
	private String extCSId;

	@Override
	public ID getId() {
		return new ID(id);
	}

	public Team() {
	}

	/**
	 * The age class is assigned first because getCompetition and the custom id lookup go through
	 * it. setName throws if the name is empty after cleaning, and a custom id is drawn only when
	 * the competition is non-null.
	 */
	public Team(String name, AgeClass ac) throws PersistenceException {
		this.ageClass = ac;
		setName(name);
		this.squad = null;
		this.squadOrderIndex = null;
		this.billingClub = null;
		if (getCompetition() != null) {
			customId = getCompetition().generateNextCustomId(getClass());
		}
	}

	/**
	 * @return the customId
	 */
	@Override
	public Integer getCustomId() {
		return customId;
	}

	public TeamType getSoapType() throws PersistenceException {
		return getSoapType(false);
	}
	
	/**
	 * With shortinfo set, the squad data and the athlete count are left out, which skips the count
	 * query against the provider.
	 */
	public TeamType getSoapType(boolean shortinfo) throws PersistenceException {
		
		PersistenceProviderImpl.getInstance().checkTransaction(false);

		TeamType tt = new TeamType();
		tt.setTeamId(getId().getSoapId());
		tt.setAgeClass(ageClass.getSoapType());
		tt.setName(name);
		tt.setExternalCompetitionSystemId(getExternalCompetitionSystemId());

		Club club = getBillingClub();
		if (club != null) {
			tt.setBillingClub(club.getSoapShortType());
		}

		if (!shortinfo) {
			if (getSquad() != null) {
				tt.setSquadId(getSquad().getId().getSoapId());
				tt.setSquadInfo(getSquad().getInfoDataSoapType());
			}
			tt.setNoOfAthletes(PersistenceProviderImpl.getInstance().getAthleteCountOfTeam(this));
		}

		tt.setBarcode(getCustomId());
		return tt;
	}

	/**
	 * @return the billingClub
	 */
	public Club getBillingClub() {
		return billingClub;
	}

	/**
	 * @param billingClub
	 *            the billingClub to set
	 */
	public void setBillingClub(Club billingClub) throws PersistenceException {
		// Null clears the billing club. Any other club must belong to this team's competition,
		// otherwise the exception names the team and the club and the field keeps its old value.
		if (billingClub == null || billingClub.getCompetition().equals(this.getCompetition())) {
			this.billingClub = billingClub;
		} else {
			throw new PersistenceException(KnownExceptions.TEAM_CLUB_COMPETITION_MISMATCH_P2, this.getName(),
					billingClub.getName());
		}
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) throws PersistenceException {
		// Illegal characters are stripped first, so a name made only of such characters counts as
		// empty and is rejected, and the old name stays.
		String cleanName = CharTool.removeIllegalChars(name);
		if (cleanName != null && !"".equals(cleanName)) {
			this.name = cleanName;
		} else {
			throw new PersistenceException(KnownExceptions.EMPTY_TEAM_NAME);
		}
	}

	public void setAgeClass(AgeClass ac) throws PersistenceException {
		// The first age class is accepted from any competition. After that, only an age class of
		// the current competition is accepted, which moves the team between classes but never
		// between competitions.
		if (this.ageClass == null || ac.getCompetition().equals(this.getCompetition())) {
			this.ageClass = ac;
		} else {
			throw new PersistenceException(KnownExceptions.AGECLASS_TEAM_COMPETITION_MISMATCH_P2, ac.getName(),
					this.getName());
		}
	}

	@Override
	public Squad getSquad() {
		return squad;
	}

	/**
	 * @return the squadOrderIndex
	 */
	public Integer getSquadOrderIndex() {
		if (squadOrderIndex == null){
			return 0;
		}
		return squadOrderIndex;
	}

	/**
	 * checks if this teams meets the min and max athletes requirements
	 * 
	 * @return true if so, false otherwise
	 */
	public boolean checkNoOfTeamMembers() throws PersistenceException {

		// Without an age class there is nothing to check. A negative maximum means no upper limit:
		// with a minimum of 3 and a maximum of 5, two or six members fail; with a maximum of -1,
		// ten members pass.
		AgeClass teamAgeClass = getAgeClass();
		if (teamAgeClass == null) {
			return true; // there is no criteria
		}

		PersistenceProviderImpl.getInstance().checkTransaction(false);

		// check if number of team members is valid
		final Integer teamMembers = PersistenceProviderImpl.getInstance().getNoOfAthletesOfTeam(this);
		if (teamMembers < teamAgeClass.getMinTeamMembers()) {
			return false;
		}

		if (teamAgeClass.getMaxTeamMembers() >= 0) {
			if (teamMembers > teamAgeClass.getMaxTeamMembers()) {
				return false;
			}
		}

		return true;// everything looks fine
	}

	/**
	 * Assigns this team to the given squad (or none) and returns the previously assigned squad.
	 * 
	 * @throws PersistenceException
	 * @throws ApjRuntimeException
	 */
	public Squad assignSquad(Squad newSquad, Integer orderIndex, boolean forceRemoveAssignedResults) throws PersistenceException, ApjRuntimeException {

		// The old squad is told about the removal, with the target squad passed along, before the
		// field changes. Clearing the squad resets the order index to 0. A new squad must share
		// the team's competition, and it is told about the addition only after the order index has
		// been stored. The previous squad, possibly null, is returned.
		Squad oldSquad = this.squad;
		if (oldSquad != null) {
			oldSquad.teamRemovedEvent(this, newSquad, forceRemoveAssignedResults);
		}

		this.squad = newSquad;

		if (newSquad == null) {
			this.squadOrderIndex = 0;
		} else {
			if (!newSquad.getCompetition().equals(this.getCompetition())) {
				throw new PersistenceException(KnownExceptions.TEAM_SQUAD_COMPETITION_MISMATCH_P2, this.getName(),
						this.squad.getName());
			}
			setSquadOrderIndex(orderIndex);
			newSquad.teamAddedEvent(this);
		}		
		return oldSquad;

	}

	public void setSquadOrderIndex(Integer index) {
		this.squadOrderIndex = index;
	}

	@Override
	public boolean equals(Object obj) {
		// Teams are equal when their names match and their age classes are both null or equal; the
		// competition and id are not compared.
		if (obj instanceof Team) {

			if (!((Team) obj).getName().equals(name)) {
				return false;
			}

			if (ageClass != null) {
				if (!ageClass.equals(((Team) obj).getAgeClass())) {
					return false;
				}
			} else {
				if (((Team) obj).getAgeClass() != null) {
					return false;
				}
			}

			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Only the name is hashed, which stays consistent with equals because equal teams always
		// share a name.
		return getName().hashCode();
	}

	public AgeClass getAgeClass() {
		return ageClass;
	}

	@Override
	public Competition getCompetition() {
		return getAgeClass().getCompetition();
	}

	/**
	 * Removes the athlete from every team discipline list mapping that includes them. A mapping
	 * left with no athletes has its assigned results removed for its starter index, and its
	 * discipline list is deleted and flagged as changed since auto distribution. Otherwise the
	 * reduced list is stored. The squad is notified last.
	 */
	public void athleteRemovedEvent(Athlete a, Squad newSquad, boolean forceRemoveAssignedResults) throws PersistenceException {

		// check if DisciplinLists are still valid after removal of athlete
		Set<DiscListMapper> disciplinList = PersistenceProviderImpl.getInstance().getDisciplinList(this, Optional.empty());

		for (DiscListMapper dlm : disciplinList) {
			if (dlm instanceof DiscListTeamMapper) {

				// A copy is edited, so the mapper changes only through setAssignedAthletes or the
				// deletion.
				List<Athlete> assignedAthletes = new ArrayList<Athlete>(((DiscListTeamMapper) dlm).getAssignedAthletes());
				if (assignedAthletes.remove(a)) {

					if (assignedAthletes.isEmpty()) {
						Disciplin discipline = dlm.getDisciplineList().getDisciplin();
						ParticipantAssignmentHelper.removeAssignedResults$(this, dlm.getStarterIndex(), discipline, forceRemoveAssignedResults);

						PersistenceProviderImpl.getInstance().removeDisciplinList(dlm.getDisciplineList());
						discipline.setChangedSinceAutoDistribution();
					} else {
						((DiscListTeamMapper) dlm).setAssignedAthletes(assignedAthletes);
					}
				}
			}
		}

		// inform on assignement change
		if (getSquad() != null) {
			getSquad().teamAthleteRemovedEvent(this, a, newSquad, forceRemoveAssignedResults);
		}
	}

	/**
	 * The squad is informed before the billing club is recalculated from the new athlete.
	 */
	public void athleteAddedEvent(Athlete a) throws PersistenceException, ApjRuntimeException {

		if (getSquad() != null) {
			getSquad().teamAthleteAddedEvent(this, a);
		}

		determineBillingClub(a);
	}

	/**
	 * Marks a billing club that was chosen automatically. It is neither persisted nor serialised,
	 * so a team loaded from the database starts with false and only a manually set club, or none,
	 * is assumed.
	 */
	@Transient
	private transient boolean billingClubAutoSetup = false;

	/**
	 * Determines the most represented club while athletes are added to the team.
	 * 
	 * @throws PersistenceException
	 */
	private void determineBillingClub(Athlete a) throws PersistenceException {
		PersistenceProviderImpl.getInstance().checkTransaction(true);

		if (a.getClub() == null) {
			// we can't set a null club as billing club
			return;
		}

		// In automatic mode, a new athlete from a club other than the current billing club
		// triggers a recount over all team athletes, and the club with the strictly highest count
		// wins. For example, clubs A, A and B give A. Ties go to whichever club HashMap iteration
		// meets first.
		if (billingClubAutoSetup) {
			final Club curBillingClub = getBillingClub();
			if (curBillingClub != null) {

				if (!curBillingClub.equals(a.getClub())) {
					// check if billingclub has still the highest count
					final Set<Athlete> athletesOfTeam = PersistenceProviderImpl.getInstance().getAthletesOfTeam(this);

					Map<Club, Integer> clubCounter = new HashMap<Club, Integer>();
					Integer oldValue;
					for (Athlete ath : athletesOfTeam) {
						Club c = ath.getClub();
						// put returns the previous count, so the 1 it just wrote is replaced by
						// the previous count plus one.
						if ((oldValue = clubCounter.put(c, 1)) != null) {
							clubCounter.put(c, oldValue + 1);
						}
					}

					// remove all values with null key
					clubCounter.remove(null);

					Club maxClub = null;
					Integer maxCount = 0;

					for (Map.Entry<Club, Integer> entry : clubCounter.entrySet()) {
						if (entry.getValue() > maxCount) {
							maxCount = entry.getValue();
							maxClub = entry.getKey();
						}
					}
					// If no athlete has a club, maxClub stays null and the billing club is
					// cleared.
					setBillingClub(maxClub);
				}
			} else {
				setBillingClub(a.getClub());
			}
		} else if (getBillingClub() == null) {
			// check if there are other athletes in the team
			final Set<Athlete> athletesOfTeam = PersistenceProviderImpl.getInstance().getAthletesOfTeam(this);
			// The new athlete is removed from the set, so automatic mode starts only when this
			// athlete is the team's first; a club set by hand is never replaced here.
			athletesOfTeam.remove(a);
			if (athletesOfTeam.isEmpty()) {
				billingClubAutoSetup = true;
				setBillingClub(a.getClub());
			}
		}
	}

	@Override
	public Team getTeam() {
		return this;
	}

	@Override
	public Set<AgeClassInterface> getAgeClasses() throws PersistenceException {
		// Holds the single age class, or nothing when the team has none.
		HashSet<AgeClassInterface> result = new HashSet<AgeClassInterface>();
		result.add(getAgeClass());
		result.remove(null);
		return result;
	}

	/**
	 * checks the requirement of the age class for min athletes per gender.
	 * 
	 * @return true if the requirement is fulfilled, else false
	 * @throws PersistenceException
	 */
	public boolean checkGenderMix() throws PersistenceException {
		// Both counters start at the required minimum and each MALE or FEMALE entry lowers its own
		// counter. With a minimum of 2, the entries M, F, M, F pass at the fourth entry, and M, M,
		// F fail. Null entries and other genders are skipped.
		final int minMembersPerGender = getAgeClass().getMinMembersPerGender();
		if (minMembersPerGender == 0) {
			return true;
		}

		Collection<Gender> genColl = PersistenceProviderImpl.getInstance().getGendersOfTeam(this);

		int wToReach = minMembersPerGender;
		int mToReach = minMembersPerGender;

		for (Gender g : genColl) {
			if (g == null) {
				continue;
			}
			switch (g) {
			case MALE:
				--mToReach;
				break;
			case FEMALE:
				--wToReach;
				break;
			default:
				break;
			}
			if (mToReach <= 0 && wToReach <= 0) {
				// requirements are fulfilled
				return true;
			}
		}

		return false; // not enough athletes per gender
	}

	/**
	 * checks the requirement of the age class for max athletes of the given gender.
	 * 
	 * @return true if the requirement is fulfilled, else false
	 * @throws PersistenceException
	 */
	public boolean checkMaxGender(Gender genderToCheck) throws PersistenceException {

		// Only MALE and FEMALE have limits; any other gender, or a negative limit, passes. With a
		// limit of 2, the third matching entry makes the counter negative and the result false.
		int maxMembersPerGender = -1; //negative value - no restriction

		switch (genderToCheck) {
		case MALE:
			maxMembersPerGender = getAgeClass().getMaxMaleMembers();
			break;
		case FEMALE:
			maxMembersPerGender = getAgeClass().getMaxFemaleMembers();
			break;
		default:
			break;
		}

		if (maxMembersPerGender < 0) {
			return true; // there is no restriction
		}

		Collection<Gender> genColl = PersistenceProviderImpl.getInstance().getGendersOfTeam(this);

		for (Gender g : genColl) {
			if (g == null) {
				continue;
			}

			if (genderToCheck.equals(g)) {
				if (--maxMembersPerGender < 0) {
					// a requirements isn't fulfilled any more
					return false;
				}
			}
		}

		return true;
	}

	@Override
	public String getExternalCompetitionSystemId() {
		return extCSId;
	}

	@Override
	public void setExternalCompetitionSystemId(String id) {
		this.extCSId = id;
	}

}
