package de.daltalix.junior.persistence;

import de.daltalix.daltalix.junior.SquadInfoDataType;
import de.daltalix.daltalix.junior.SquadType;
import de.daltalix.daltalix.junior.TeamType;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.businessobjects.AbstractAthlete;
import de.daltalix.junior.disciplinsetup.AbstractAthleteList;
import de.daltalix.junior.disciplinsetup.ParticipantAssignmentHelper;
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
import jakarta.persistence.ManyToOne;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlID;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.config.CacheIsolationType;

/**
 * Persist a squad.<br>
 * The orderIndex is also used for the default naming.
 * The orderIndex has to be unique (if not <code>null</code>).
 */
@SuppressWarnings("serial")

@Entity(name = "Squad")
@Cache(isolation = CacheIsolationType.ISOLATED)
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public class Squad implements ApjDataBaseObject, Comparable<Squad> {

  /**
   * The constant value representing the dummy index parameter, that is necessary in many methods running on squads.<br>
   */
  public static final Integer SQUAD_TEAM_STARTER_INDEX = null;
  
  /**
   * ID for jpa.
   */
  @XmlAttribute
  @XmlID
  @XmlJavaTypeAdapter(IDAdapter.class)
  @Id
  @GeneratedValue(strategy=GenerationType.TABLE)
  private Long id = 0L;
 
  @XmlIDREF
  @ManyToOne
  @JoinColumn(name="COMP_ID")
  private Competition competition;
  
  @Column(name="OrderIndex")
  private Integer orderIndex;
  
  @Column(name="CNAME")
  private String customName;

  @XmlIDREF
  @ManyToOne
  @JoinColumn(name="AC_ID")
  private AgeClass ageClass;

  /**
   * Constructor.
   * @param competition Competition of this squad.
   * @param orderIndex Order index of this squad in competition.
   * @param customName Custom name of this squad.
   * @param ageClass Optional age class. Given class and squad competition have to be equal.
   * @throws PersistenceException Throws if age class and squad competition are not equal.
   */
  public Squad(Competition competition, Integer orderIndex, String customName, AgeClass ageClass) throws PersistenceException {
    // Competition must be assigned first. setAgeClass compares against it, and setOrderIndex uses
    // it to find or shift neighbouring indices.
    this.competition = competition;
    // The custom name is set before the age class, so a mismatch exception can already report this
    // squad's name.
    setCustomName(customName);
    setAgeClass(ageClass);
    // Without a competition there are no sibling squads to shift. The index is then taken as
    // given, or 0 if null. Both branches still check for an open transaction, so construction
    // needs one too.
    if (competition == null) {
      setOrderIndex(orderIndex, false);
    } else {
      setOrderIndex(orderIndex);
    }
  }

  Squad() { 
    // Reflection
  }

  /**
   * Get order index in a competition.
   * @return Order index of squad.
   */
  public Integer getOrderIndex() {
    return this.orderIndex;
  }

  /**
   * Set order index of squad. The order index has to be unique in the competition (if not <code>null</code>).
   * Other squads are shifted to make room for the new order index. You need an open transaction for that!
   * @param orderIndex New order index or null for appending at the end.
   * @throws PersistenceException Throws if default transaction is not open.
   */
  public void setOrderIndex(Integer orderIndex) throws PersistenceException {
    setOrderIndex(orderIndex, true);
  }
  
  /**
   * Set order index of squad. You need an open transaction for that!
   * The order index has to be unique in the competition (if not <code>null</code>).
   * @param orderIndex New order index or null for appending at the end.
   * @param autoshift <code>true</code> if other squads should be shifted to free the new index, <code>false</code> if the new index is already clear.
   * @throws PersistenceException Throws if default transaction is not open.
   */
  public void setOrderIndex(Integer orderIndex, boolean autoshift) throws PersistenceException {
    // The flag is true here, as in every method that modifies data. Read-only getAssignedTeams
    // passes false instead.
    PersistenceProviderImpl.getInstance().checkTransaction(true);
    if (orderIndex == null) {
      if (this.competition == null) {
        this.orderIndex = 0;
      } else {
        // Appends after the last squad. For example, a highest index of 3 gives 4.
        this.orderIndex = PersistenceProviderImpl.getInstance().getHighestOrderIndexForSquad(this.competition) + 1;
      }
    } else {
      if (autoshift) {
        // The squad holds 0 while the others are shifted, and gets the requested index only
        // afterwards. If the shift throws, the squad is left at 0.
        this.orderIndex = 0;
        PersistenceProviderImpl.getInstance().shiftOrderIndexForSquad(orderIndex, getCompetition());
      }
      // With autoshift false, uniqueness is not checked. The caller must ensure the index is free.
      this.orderIndex = orderIndex;
    }
  }

  /**
   * Custom name of this squad.
   * @return Name of squad.
   */
  public String getCustomName() {
    return this.customName;
  }

  /**
   * Set custom name of this squad. Illegal characters are removed.
   * @param customName New custom name of this squad.
   */
  public void setCustomName(String customName) {
    this.customName = CharTool.removeIllegalChars(customName);
  }

  /**
   * Get the age class for this squad.
   * @return The age class for this squad. Might be <code>null</code> if age class is the open one.
   */
  public AgeClass getAgeClass() {
    return this.ageClass;
  }

  /**
   * Set the age class for this squad.
   * @param ageClass Given age class. If this value is <code>null</code> the open class is used.
   * @throws PersistenceException Throws if age class and squad competition are not equal.
   */
  public void setAgeClass(AgeClass ageClass) throws PersistenceException {
    // A null age class means the open class and is always accepted. Otherwise it must belong to
    // this squad's competition, so competition has to be set before this call.
    if (ageClass != null && !ageClass.getCompetition().equals(getCompetition())) {
      throw new PersistenceException(KnownExceptions.AGECLASS_SQUAD_COMPETITION_MISMATCH_P2, ageClass.getName(), getName());
    }
    this.ageClass = ageClass;
  }

  /**
   * Get all assigned teams.
   * @return List of teams that are assigned.
   * @throws PersistenceException Throws if default transaction is not open.
   */
  public List<Team> getAssignedTeams() throws PersistenceException {
    // The transaction check is for reading, hence false.
    PersistenceProviderImpl.getInstance().checkTransaction(false);
    return PersistenceProviderImpl.getInstance().getAssignedTeamsForSquad(this);
  }
  
  @Override
  public ID getId() {
    return new ID(this.id);
  }

  @Override
  public Competition getCompetition() {
    return this.competition;
  }
  
  /**
   * Get an instance of Dto (data transfer object) containing data of this instance.
   * @return Data transfer object.
   */
  public SquadInfoDataType getInfoDataSoapType() {
    var result = new SquadInfoDataType();
    setInfoDataSoapValues(result);
    return result;
  }

  /**
   * Shared by both DTO builders; getSoapType passes a SquadType here, so it has to be a subtype of
   * SquadInfoDataType.
   */
  private void setInfoDataSoapValues(SquadInfoDataType soapInfo) {
    soapInfo.setOrderIndex(getOrderIndex());
    soapInfo.setCustomName(getCustomName());
  }

  /**
   * Get an instance of Dto (data transfer object) containing data of this instance.
   * @return Data transfer object.
   * @throws PersistenceException Throws if default transaction is not open.
   */
  public SquadType getSoapType() throws PersistenceException {
    var result = new SquadType();
    setInfoDataSoapValues(result);
    result.setSquadId(getId().getSoapId());

    AgeClass squadAgeClass = getAgeClass();
    // The age class element is omitted for the open class.
    if (squadAgeClass != null) {
      result.setAgeClass(squadAgeClass.getSoapType());
    }

    List<TeamType> assignedTeams = result.getAssignedTeams();
    // getSoapType needs the default transaction open, because getAssignedTeams checks for it.
    for (Team team : getAssignedTeams()) {
      assignedTeams.add(team.getSoapType());
    }
    return result;
  }

  /**
   * Call this method when a team was removed from this squad.
   * @param team Removed team.
   * @param newSquad Target squad that should be used to assign the disciplins of this squad.<br>
   * This parameter is only used if the team participated in a disc result that requires team starters. In that case you have to switch the team to
   * the new squad.<br>
   * It might be legal to use this method when no result participated (destination squad <code>null</code>).<br>
   * This parameter will delete any assigned team results and causes no changes in other cases.
   * @param forceRemoveAssignedResults <code>true</code> if any persistent result should be deleted and <code>false</code> if any results will be kept.
   * @throws PersistenceException Throws if default transaction is not open.
   */
  public void teamRemovedEvent(Team team, Squad newSquad, boolean forceRemoveAssignedResults) throws PersistenceException {
    removeAbstractAthleteFromDisc(team, newSquad, forceRemoveAssignedResults);
  }

  /**
   * Remove an athlete or team from a discipline.
   * @param ath Abstract athlete representing athlete or team.
   * @param newSquad Target squad that should be used to assign the disciplins of this squad.<br>
   * This parameter is only used if the team participated in a disc result that requires a team starter. In that case you have to switch the team to
   * the new squad.<br>
   * It might be legal to use this method when no result participated (destination squad <code>null</code>).<br>
   * This parameter will delete any assigned team results and causes no changes in other cases.
   * @param forceRemoveAssignedResults <code>true</code> if any persistent result should be deleted and <code>false</code> if any results will be kept.
   * @throws PersistenceException Throws if default transaction is not open.
   */
  private void removeAbstractAthleteFromDisc(AbstractAthlete ath, Squad newSquad, boolean forceRemoveAssignedResults) throws PersistenceException {
    PersistenceProviderImpl.getInstance().checkTransaction(true);

    // With no target squad, the set stays empty, so every discipline counts as not shared with a
    // target squad.
    Set<Disciplin> disciplinsForNewSquad;
    if (newSquad == null) {
      disciplinsForNewSquad = new HashSet<>();
    } else {
      disciplinsForNewSquad = PersistenceProviderImpl.getInstance().getDisciplinsForSquad(newSquad);
    }

    for (var disc: PersistenceProviderImpl.getInstance().getDisciplinsForSquad(this)) {
      // The null starter index is passed on purpose. The flag tells the helper whether the
      // discipline also belongs to the target squad.
      ParticipantAssignmentHelper.removeAbstractAthleteFromDisc(ath, Squad.SQUAD_TEAM_STARTER_INDEX, this, disciplinsForNewSquad.contains(disc), disc, forceRemoveAssignedResults);
    }
  }

  /**
   * Call this method when a team was added to this squad.
   * @param team The added team.
   * @throws PersistenceException Throws if default transaction is not open.
   * @throws ApjRuntimeException Throws if the team cannot be inserted into a disc.
   */
  public void teamAddedEvent(Team team) throws PersistenceException, ApjRuntimeException {
    insertAbstractAthleteToDisc(team);
  }

  /**
   * Ensure all disc<->team relations have a result.
   * @param ath An abstractAthlete.
   * @throws PersistenceException If default transaction is not open.
   * @throws ApjRuntimeException Throws if the athlete cannot be inserted into a disc.
   */
  private void insertAbstractAthleteToDisc(AbstractAthlete ath) throws PersistenceException, ApjRuntimeException {
    PersistenceProviderImpl.getInstance().checkTransaction(true);

    // Each discipline of this squad gets its own single-entry list, built with that discipline's
    // team-result flag.
    for (Disciplin disc: PersistenceProviderImpl.getInstance().getDisciplinsForSquad(this)) {
      // team results only take teams
      if (disc.isTeamResult() && !(ath instanceof Team)) {
        continue;
      }
      AbstractAthleteList athlist = new AbstractAthleteList(disc.isTeamResult());
      athlist.addAthlete(ath);
      ParticipantAssignmentHelper.insertAbstractAthletesToDisc(athlist, disc);
    }
  }

  /**
   * Ensure all disc<->athlete relations have a result.
   * @param team The given team as context.
   * @param athlete An athlete belonging to given team.<br>
   * @throws PersistenceException Throws if default transaction is not open.
   * @throws ApjRuntimeException Throws if the athlete cannot be inserted into a disc.
   */
  public void teamAthleteAddedEvent(Team team, Athlete athlete) throws PersistenceException, ApjRuntimeException {
    insertAbstractAthleteToDisc(athlete);
  }

  /**
   * Remove athlete from disc if still assigned.
   * @param team The given team as context.
   * @param athlete An athlete belonging to given team.<br>
   * @param newSquad Squad where this team will be assigned to if the athlete is not assigned anymore.
   * @param forceRemoveAssignedResults <code>true</code> if any persistent result should be deleted and <code>false</code> if any results will be kept.
   * @throws PersistenceException Throws if default transaction is not open.
   */
  public void teamAthleteRemovedEvent(Team team, Athlete athlete, Squad newSquad, boolean forceRemoveAssignedResults) throws PersistenceException {
    removeAbstractAthleteFromDisc(athlete, newSquad, forceRemoveAssignedResults);
  }

  @Override
  public int compareTo(Squad o) {
    // Orders by order index only, and fails if an index is null. Two squads with the same index
    // compare as 0 even when equals is false.
    return getOrderIndex().compareTo(o.getOrderIndex());
  }


  @Override
  public boolean equals(Object obj) {
    if (obj instanceof Squad) {
      // Equality and hash rest on the ID, which changes when the generated id is assigned on
      // persist. An unsaved squad put into a hash set can therefore be lost after persisting.
      return this.getId().equals(((Squad)obj).getId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return this.getId().hashCode();
  }

  @Override
  public String getName() {
    // Falls back to the order index. For example, index 3 without a custom name gives "3".
    return this.customName == null ? String.valueOf(this.orderIndex) : this.customName;
  }

}
