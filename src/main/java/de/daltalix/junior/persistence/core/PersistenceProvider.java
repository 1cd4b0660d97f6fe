/*
 * Declares the contract a storage backend must fulfil for the competition model, covering
 * thread-bound transactions, creation and lookup of competitions, age classes, teams, athletes,
 * clubs, squads, disciplines, bibs, results, result aggregators, cups, schedules and licences. Its
 * Javadoc ties each transaction to the calling thread: beginTransaction opens one, and
 * commitTransaction or rollbackTransaction ends it. Most data methods declare the checked
 * PersistenceException, so every caller must catch or declare it. Many lookups are scoped by an
 * owning object such as a Competition, Cup, Disciplin or Team, and several take an Optional
 * series, where empty selects no single series.
 */
package de.daltalix.junior.persistence.core;

import de.daltalix.daltalix.junior.ParticipantsSortingType;
import de.daltalix.daltalix.junior.ResultAssignmentType;
import de.daltalix.daltalix.junior.SquadAssignmentType;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.InvalidResultTypeException;
import de.daltalix.junior.businessobjects.AbstractAthlete;
import de.daltalix.junior.businessobjects.AbstractAthleteAssignment;
import de.daltalix.junior.businessobjects.IDObject;
import de.daltalix.junior.businessobjects.ResultProvider;
import de.daltalix.junior.persistence.AgeClass;
import de.daltalix.junior.persistence.ApjPersistentLicence;
import de.daltalix.junior.persistence.Athlete;
import de.daltalix.junior.persistence.Bib;
import de.daltalix.junior.persistence.Club;
import de.daltalix.junior.persistence.Competition;
import de.daltalix.junior.persistence.DiscListMapper;
import de.daltalix.junior.persistence.DiscListTeamMapper;
import de.daltalix.junior.persistence.Disciplin;
import de.daltalix.junior.persistence.DisciplinList;
import de.daltalix.junior.persistence.DisciplinListItem;
import de.daltalix.junior.persistence.DisciplineGroup;
import de.daltalix.junior.persistence.DisciplineParticipantsDistribution;
import de.daltalix.junior.persistence.DisciplinePlace;
import de.daltalix.junior.persistence.DisciplinePlaceDisciplineMapper;
import de.daltalix.junior.persistence.Gender;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.ResAggInputMapperDisc;
import de.daltalix.junior.persistence.ResAggInputMapperResAgg;
import de.daltalix.junior.persistence.ResAggParameter;
import de.daltalix.junior.persistence.Result;
import de.daltalix.junior.persistence.ResultAggregator;
import de.daltalix.junior.persistence.ResultAthleteMapper;
import de.daltalix.junior.persistence.ResultBibMapper;
import de.daltalix.junior.persistence.ResultLaneMapper;
import de.daltalix.junior.persistence.ResultMapper;
import de.daltalix.junior.persistence.ResultTeamMapper;
import de.daltalix.junior.persistence.Squad;
import de.daltalix.junior.persistence.SquadDiscMapper;
import de.daltalix.junior.persistence.SquadScheduleItem;
import de.daltalix.junior.persistence.StarterRegistration;
import de.daltalix.junior.persistence.Team;
import de.daltalix.junior.persistence.UiInfo;
import de.daltalix.junior.persistence.cup.Cup;
import de.daltalix.junior.persistence.cup.CupAssociationHandler;
import de.daltalix.junior.persistence.cup.CupAthlete;
import de.daltalix.junior.persistence.cup.CustomCupAthColumn;
import de.daltalix.junior.persistence.cup.CustomCupAthColumnValue;
import de.daltalix.junior.persistence.cup.CustomCupColumn;
import de.daltalix.junior.uistorage.AbstractIdCollection;
import de.daltalix.junior.uistorage.CompetitionIdCollection;
import de.daltalix.junior.uistorage.CupIdCollection;
import de.daltalix.licence.SignedLicence;

import jakarta.xml.ws.Holder;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * A persistence provider defines an interface to get access to a data-holding implementation of database-like persistence.
 */
public interface PersistenceProvider {

	/**
	 * Start a transaction to access the database in the present thread.
	 */
	void beginTransaction(boolean readonly) throws ApjRuntimeException;
	/**
	 * Overload of the transaction start that also takes a lock wait in seconds and a flag for
	 * logging traffic, next to the read-only flag.
	 */
	void beginTransaction(boolean readonly, int lockingTimeoutSeconds, boolean logTraffic) throws ApjRuntimeException;
	
	/**
	 * Unlike rollbackTransaction, commit also declares the checked PersistenceException. A caller
	 * that catches it can still call rollbackTransaction in the handler, because that method
	 * declares only ApjRuntimeException.
	 */
	void commitTransaction() throws PersistenceException, ApjRuntimeException;
	/**
	 * Rollback the current transaction in the present thread.
	 * If a write transaction was done, the data written in the current transaction must be rolled back.<br>
	 * If no transaction was started within the current thread, nothing should happen.
	 */
	void rollbackTransaction() throws ApjRuntimeException;

	
	/**
	 * Takes the VersionableTag to check and answers with a boolean; it declares
	 * PersistenceException like the data methods.
	 */
	boolean checkVersionIncInTransaction(VersionableTag vt) throws PersistenceException;
	
	/**
	 * Creation starts from a competition; the age classes, clubs, squads and disciplines created
	 * below all take the Competition they belong to.
	 */
	Competition createCompetition(String name, Date date) throws PersistenceException;

	/**
	 * An age class is created inside a competition, and teams are then created inside an age
	 * class.
	 */
	AgeClass createAgeClass(String name, Competition comp) throws PersistenceException;
	/**
	 * The team's owner is its AgeClass, not the competition directly.
	 */
	Team createTeam(String name, AgeClass ageClass) throws PersistenceException;
	/**
	 * Needs the competition, team and club together. Alone among the creators here, it also
	 * declares ApjRuntimeException.
	 */
	Athlete createAthlete(String firstName, String lastName, Competition comp, Team team, Club club) throws PersistenceException, ApjRuntimeException;
	/**
	 * Takes a name, a short name and a visual code in addition to the owning competition.
	 */
	Club createClub(String name, String shortName, String visualCode, Competition comp) throws PersistenceException;
	/**
	 * The Integer order is the same index that getHighestOrderIndexForSquad reads and
	 * shiftOrderIndexForSquad moves within a competition.
	 */
	Squad createSquad(Integer order, AgeClass ageClass, String name, Competition competition) throws PersistenceException;
	/**
	 * Returns an ordered List of the teams assigned to the given squad.
	 */
	List<Team> getAssignedTeamsForSquad(Squad squad) throws PersistenceException;	
	/**
	 * Returns a boxed Integer for the highest squad order index in the competition; combine it
	 * with createSquad to append a squad after the existing ones.
	 */
	Integer getHighestOrderIndexForSquad(Competition comp) throws PersistenceException;
	
	/**
	 * Besides name and owner, fixes the series count, the small-bib flag, the result and squad
	 * assignment types and the team size when the discipline is created.
	 */
	Disciplin createDisciplin(String name,Integer seriesCount,Boolean smallBib, Competition comp, ResultAssignmentType type, AgeClass ageClass, SquadAssignmentType squadAssignmentType, Integer teamSize) throws PersistenceException;

	/**
	 * A disciplin list defines the drawed starting order in a discipline.
	 * @param performer Performer of this discipline for which the list was drawed. Note that this can be an athlete or a team
	 * @param disciplin Drawed discipline for the given performer
	 * @param listNo List no in which the performer participates
	 * @param itemNo Items (starters) per list
	 * @param startposition Starting position in the list item
	 */
	DisciplinListItem createDisciplinList(AbstractAthlete performer, Disciplin disciplin, Integer listNo, Integer itemNo, Integer startposition) throws PersistenceException;
	
	/**
	 * Team results carry an Optional series, whereas the athlete and bib overloads take none. All
	 * four overloads declare InvalidResultTypeException and return a ResultMapper.
	 */
	ResultMapper setResult(Team team, Optional<Integer> series, Result res) throws PersistenceException, InvalidResultTypeException;
	/**
	 * Stores a result for a single athlete.
	 */
	ResultMapper setResult(Athlete athlete, Result res) throws PersistenceException, InvalidResultTypeException;
	/**
	 * Stores a result against a bib.
	 */
	ResultMapper setResult(Bib bib, Result res) throws PersistenceException, InvalidResultTypeException;
	/**
	 * Identifies the performer only by a version number and a participant number instead of by an
	 * object.
	 */
	ResultMapper setResult(int versionNumber, int participantNo, Result res) throws PersistenceException, InvalidResultTypeException;
	
	UiInfo setUiInfo(String key, String value, ID id, boolean global) throws PersistenceException;
	/**
	 * Reads a single entry by key and ID.
	 */
	UiInfo getUiInfo(String key, ID id) throws PersistenceException;
	/**
	 * The ID overload returns a Collection, while the IDObject overload returns a List.
	 */
	Collection<UiInfo> getUiInfos(ID id) throws PersistenceException;
	List<UiInfo> getUiInfos(IDObject object) throws PersistenceException;
	/**
	 * Removes the entry for the key and ID pair.
	 */
	void removeUiInfo(String key, ID id) throws PersistenceException;

	/**
	 * Bibs are versioned per athlete; the same int version is passed to getBibsOfAthlete as a
	 * boxed Integer.
	 */
	Bib createBib(int version, Athlete ath) throws PersistenceException;
	/**
	 * Returns every bib of the athlete for the given version as a List.
	 */
	List<Bib> getBibsOfAthlete(Athlete ath, Integer version) throws PersistenceException;	
	
	<T extends ApjDataBaseObject> List<T> getDatabaseObjects(Class<T> targetClass, boolean filterDeleted) throws PersistenceException;
	<T extends ApjDataBaseObject> List<T> getDatabaseObjects(Class<T> targetClass, long minimalPersistenceID) throws PersistenceException;
	<T extends ApjDataBaseObject> List<T> getDatabaseObjects(Class<T> targetClass, Competition comp) throws PersistenceException;
	<T extends IDObject> T getDataBaseObjectById(ID objId, Class<T> targetClass) throws PersistenceException;
	<T extends IDObject> List<T> getDataBaseObjectsByIds(List<ID> objIds, Class<T> targetClass) throws PersistenceException;

	<T extends AbstractAthleteAssignment> T getPerformer(Result result, Class<T> performerType) throws PersistenceException;
	<T extends ApjDataBaseObject> List<T> getDatabaseObjects(Class<T> targetClass, Cup cup, boolean filterDeleted) throws PersistenceException;	

	/**
	 * Looks up a bib by its number within one competition.
	 */
	Bib getBib(Integer bibno, Competition comp) throws PersistenceException;
	
	/**
	 * Looks up a single list for the performer and discipline, narrowed by the Optional series.
	 */
	DisciplinList getDisciplinList(AbstractAthlete performer, Disciplin discipline, Optional<Integer> series) throws PersistenceException;
	
	/**
	 * Returns the team-discipline mappers of one athlete for one discipline.
	 */
	List<DiscListTeamMapper> getTeamDisciplineMapperOfAthlete(Athlete athlete, Disciplin discipline) throws PersistenceException;

	/**
	 * Unlike the method above, this is not restricted to a discipline and returns a Set rather
	 * than a List.
	 */
	Set<DiscListTeamMapper> getDisciplinTeamMemberList(Athlete athlete) throws PersistenceException;

	/**
	 * Addresses one item by discipline, list number and item number, matching the listNo and
	 * itemNo given to createDisciplinList.
	 */
	DisciplinListItem getDisciplineListItem(Disciplin disc, Integer listno, Integer itemno) throws PersistenceException;
	
	/**
	 * Both item queries take a minimal list number as a lower bound on the lists returned. The
	 * second one goes through schedule items.
	 */
	Set<DisciplinListItem> getDisciplinListItems(Disciplin disc, Integer minlistno) throws PersistenceException;
	/**
	 * Same inputs as getDisciplinListItems, but the items are reached through the discipline's
	 * schedule items.
	 */
	Set<DisciplinListItem> getScheduleItemDisciplinListItems(Disciplin disc, Integer minlistno) throws PersistenceException;

	
	/**
	 * Removal is possible through the list itself or through a DiscListMapper, which is the type
	 * returned by getDisciplinList(performer, series).
	 */
	void removeDisciplinList(DisciplinList list) throws PersistenceException;

	/**
	 * Removal overload that takes the mapper instead of the list.
	 */
	void removeDisciplinList(DiscListMapper mapper) throws PersistenceException;
		
	/**
	 * Wires a ResultProvider as an input of an aggregator; disconnectResultAggregator takes the
	 * same pair to undo the wiring.
	 */
	void connectResultAggregator(ResultProvider aggPart, ResultAggregator agg) throws PersistenceException;
	
	/**
	 * Takes the same provider and aggregator pair as connectResultAggregator.
	 */
	void disconnectResultAggregator(ResultProvider aggPart, ResultAggregator agg) throws PersistenceException;

	/**
	 * Outputs are queried from the provider side and inputs from the aggregator side, so both
	 * directions of the wiring can be walked.
	 */
	Set<ResultAggregator> getConnectedResAggOutputs(ResultProvider source) throws PersistenceException;
	
	/**
	 * Returns the inputs of an aggregator as ResultProvider objects.
	 */
	Set<ResultProvider> getConnectedResAggInputs(ResultAggregator agg) throws PersistenceException;
	
	/**
	 * Returns the aggregator's discipline input mappers; the next method returns its aggregator
	 * input mappers.
	 */
	Set<ResAggInputMapperDisc> getConnectedResAggInputMappersDisc(final ResultAggregator agg) throws PersistenceException;

	/**
	 * Returns the input mappers of type ResAggInputMapperResAgg for the given aggregator.
	 */
	Set<ResAggInputMapperResAgg> getConnectedResAggInputMappersResAgg(final ResultAggregator agg) throws PersistenceException;

	/**
	 * Parameters are strings addressed by position. Setting takes an int index, reading takes an
	 * Integer, and setting also declares ApjRuntimeException.
	 */
	void setResAggParam(ResultAggregator agg, int index, String value) throws PersistenceException, ApjRuntimeException;
	
	/**
	 * Reads one parameter by its index.
	 */
	ResAggParameter getResAggParam(ResultAggregator agg, Integer index) throws PersistenceException; 
	
	/**
	 * Returns all parameters of the aggregator as a Collection.
	 */
	Collection<ResAggParameter> getResAggParams(ResultAggregator agg) throws PersistenceException; 
	
	/**
	 * Creates the aggregator under a given ID together with its input set and its initial list of
	 * string parameters.
	 */
	ResultAggregator createResultAggregator(ID id, Set<ResultProvider> inputs, List<String> params) throws PersistenceException, ApjRuntimeException;
	
	/**
	 * Removes the given aggregator.
	 */
	void removeResultAggregator(ResultAggregator ra) throws PersistenceException;

	/**
	 * The attempt number selects one result among several for the same discipline, performer and
	 * series.
	 */
	ResultMapper getResult(Disciplin discipline, AbstractAthleteAssignment performer, Optional<Integer> series, Integer attempt) throws PersistenceException;
	/**
	 * Same lookup as above, but the performer is named by version and contestant numbers, as in
	 * setResult(int, int, Result).
	 */
	ResultMapper getResult(Disciplin discipline, int version, int contestant,  Integer attempt) throws PersistenceException;
	/**
	 * Covers all disciplines of the performer, whereas the next overload restricts to one
	 * discipline.
	 */
	Set<ResultMapper> getResults(AbstractAthleteAssignment performer, Optional<Integer> series) throws PersistenceException;

	/**
	 * Restricts the results to one discipline for the performer and series.
	 */
	Set<ResultMapper> getResults(Disciplin discipline, AbstractAthleteAssignment performer, Optional<Integer> series) throws PersistenceException;
	/**
	 * Returns the plain Result objects of a discipline rather than their mappers.
	 */
	Set<Result> getResults(Disciplin discipline) throws PersistenceException;

	/**
	 * Resolves any result-producing object from its ID.
	 */
	ResultProvider getResultProvider(ID objId) throws PersistenceException;
	/**
	 * Returns the athletes of a team as a Set.
	 */
	Set<Athlete> getAthletesOfTeam(Team team) throws PersistenceException;
	/**
	 * Returns the bibs of a team as a Set.
	 */
	Set<Bib> getBibsOfTeam(Team team) throws PersistenceException;
	
	/**
	 * Returns an int count instead of the athlete set.
	 */
	int getNoOfAthletesOfTeam(Team team) throws PersistenceException; 
	
	/**
	 * Club lookups return the club's teams and athletes as Sets.
	 */
	Set<Team> getTeamsForClub(Club club) throws PersistenceException;
	/**
	 * Returns the athletes of a club as a Set.
	 */
	Set<Athlete> getAthletesForClub(Club club) throws PersistenceException;

	/**
	 * Returns a ClientTransactionImpl instead of binding to the thread; the lock timeout is passed
	 * as a Boolean flag.
	 */
	ClientTransactionImpl beginClientTransaction(Boolean lockingTimeout) throws ApjRuntimeException;

	/**
	 * Licences go in as a SignedLicence, come back as ApjPersistentLicence objects, and are
	 * deleted by ID.
	 */
	void storeLicence(SignedLicence signedLicence) throws PersistenceException;
	/**
	 * Deletes the licence with the given ID.
	 */
	void deleteLicence(ID licenceId) throws PersistenceException;
	/**
	 * Returns the stored licences as a Set.
	 */
	Set<ApjPersistentLicence> getLicenses() throws PersistenceException;
	/**
	 * Removes a single database object.
	 */
	void removeObject(ApjDataBaseObject object) throws PersistenceException;
	/**
	 * A result can be removed directly, with a flag about overwriting the result counter, or
	 * through its mapper.
	 */
	void removeResult(Result result, boolean resultCounterOverwrite) throws PersistenceException;
	/**
	 * Removal overload that takes the result's mapper.
	 */
	void removeResult(ResultMapper mapper) throws PersistenceException;
	/**
	 * Returns all lists of a discipline, for every performer.
	 */
	Collection<DisciplinList> getDisciplinList(Disciplin discipline) throws PersistenceException;

	/**
	 * A name and an ordered list of IDs can be stored for either a competition or a cup. The
	 * concrete collection type returned depends on the owner.
	 */
	CompetitionIdCollection createIdCollection(Competition comp, String name, List<ID> ids) throws PersistenceException;

	/**
	 * The cup variant returns a CupIdCollection.
	 */
	CupIdCollection createIdCollection(Cup cup, String name, List<ID> ids) throws PersistenceException;

	/**
	 * Replaces the name and IDs of an existing collection of either kind.
	 */
	void modifyIdCollection(AbstractIdCollection collection, String name, List<ID> ids) throws PersistenceException;

	/**
	 * Returns all Results in a discipline that have attempts greater than given limit
	 */
	public Set<Result> getHighAttemptResults(Disciplin discipline, Integer attemptlimit) throws PersistenceException;

	/**
	 * The flag states whether the caller requires a transaction to exist at this point.
	 */
	void checkTransaction(boolean mustBePresent) throws PersistenceException;

	/**
	 * Returns the teams of an age class as a Set.
	 */
	Set<Team> getTeamsOfAgeClass(AgeClass ageClass) throws PersistenceException;

	/**
	 * Returns all discipline list mappers that are associated to one of the given series assigned to a person
	 * @param performer the Performer (athlete or team) for which the discipline list should be retrieved
	 * @param series The series for which the disciplinelist is searched for. Note that all lists are served, if empty is given as series
	 */
	Set<DiscListMapper> getDisciplinList(AbstractAthlete performer, Optional<Integer> series) throws PersistenceException;

	/**
	 * An athlete registers with a mark; a team registers with a sequence number as well. Both can
	 * be removed per discipline or per performer.
	 */
	Set<StarterRegistration> getRegistrations(Disciplin disc) throws PersistenceException;

	/**
	 * Registers an athlete for a discipline with a mark.
	 */
	void setAthleteRegistration(Disciplin disc, Athlete ath, Double mark) throws PersistenceException;
	
	/**
	 * Registers a team for a discipline with a sequence number and a mark.
	 */
	void setTeamRegistration(Disciplin disc, Team team, int seq, Double mark) throws PersistenceException;

	/**
	 * Removes every registration of the discipline.
	 */
	void removeRegistrations(Disciplin disc) throws PersistenceException;
	/**
	 * Removes every registration of the given athlete or team.
	 */
	void removeRegistrations(AbstractAthlete athlete) throws PersistenceException;
	
	/**
	 * Creates a result for a discipline and series with a typed mark; it declares
	 * InvalidResultTypeException like setResult.
	 */
	Result createResult(Disciplin disciplin, Integer series, Result.ResultType type, Double mark) throws InvalidResultTypeException, PersistenceException;
	
	/**
	 * One accessor per mapper kind: athlete, team, bib and lane.
	 */
	Collection<ResultAthleteMapper> getAthleteMappers(Disciplin disc) throws PersistenceException;
	/**
	 * Returns the team result mappers of the discipline.
	 */
	Collection<ResultTeamMapper> getTeamMappers(Disciplin disc) throws PersistenceException;
	/**
	 * Returns the bib result mappers of the discipline.
	 */
	Collection<ResultBibMapper> getBibMappers(Disciplin disc) throws PersistenceException;
	/**
	 * Returns the lane result mappers of the discipline.
	 */
	Collection<ResultLaneMapper> getLaneMappers(Disciplin disc) throws PersistenceException;
	
	/**
	 * Loads a given user-param for a given competition from database.
	 * @param competition
	 * @param paramname
	 */
	Double getGlobalParam(Competition competition, String paramname) throws PersistenceException;
	
	/**
	 * Loads a given user-param for a given cup from database.
	 * @param cup
	 * @param paramname
	 */
	Double getCupParam(Cup cup, String paramname) throws PersistenceException;
	
	/**
	 * Writes the Double value read back by getGlobalParam.
	 */
	void setGlobalParam(Competition competition, String paramname, Double value) throws PersistenceException;
	/**
	 * Writes the Double value read back by getCupParam.
	 */
	void setCupParam(Cup cup, String paramname, Double value) throws PersistenceException;
	
	/**
	 * Takes a single object to refresh; updateDBItem takes a single object to update.
	 */
	void refreshDBItem(ApjDataBaseObject obj) throws PersistenceException;
	/**
	 * Takes the object whose stored state is updated.
	 */
	void updateDBItem(ApjDataBaseObject obj) throws PersistenceException;

	/**
	 * Result mappers can be listed per discipline or per bib.
	 */
	Set<ResultMapper> getResultMappers(Disciplin disc) throws PersistenceException;
	/**
	 * Returns the result mappers attached to one bib.
	 */
	Set<ResultMapper> getResultMappers(Bib bib) throws PersistenceException;
	/**
	 * Import works on two levels: merging a whole competition and persisting single objects. The
	 * single-object variant declares only ApjRuntimeException.
	 */
	void mergeImportCompetition(Competition comp) throws PersistenceException;
	/**
	 * Declares ApjRuntimeException instead of PersistenceException.
	 */
	void persistImportDBObject(ApjDataBaseObject obj) throws ApjRuntimeException;
	/**
	 * Moves squad order indexes starting at the given index within one competition.
	 */
	void shiftOrderIndexForSquad(Integer index, Competition comp) throws PersistenceException;
	/**
	 * The squad-to-discipline link is added and removed here, and can be read from either side.
	 */
	void assignSquadToDisc(Squad squad, Disciplin disc) throws PersistenceException;
	/**
	 * Removes the link between the squad and the discipline.
	 */
	void removeSquadFromDisc(Squad squad,Disciplin disc) throws PersistenceException;
	/**
	 * Returns the squads of a discipline as an ordered List.
	 */
	List<Squad> getSquadsForDisciplin(Disciplin disc) throws PersistenceException;
	/**
	 * Returns the disciplines of a squad as a Set.
	 */
	Set<Disciplin> getDisciplinsForSquad(Squad squad) throws PersistenceException;
	<T extends ApjDataBaseObject> List<T> getDatabaseObjects(Class<T> targetClass, long minimalPersistenceID, boolean filterDeleted) throws PersistenceException; 
	<T extends ApjDataBaseObject> List<T> getDatabaseObjects(Class<T> targetClass, Competition comp, boolean filterDeleted) throws PersistenceException;
	/**
	 * Age-class queries return the disciplines and squads of an age class as Sets.
	 */
	Set<Disciplin> getDisciplinsForAgeClass(AgeClass ageclass) throws PersistenceException;
	/**
	 * Returns the squads of an age class as a Set.
	 */
	Set<Squad> getSquadsForAgeClass(AgeClass ageclass) throws PersistenceException;	
	/**
	 * Returns the squad-discipline mappers of one discipline.
	 */
	Collection<SquadDiscMapper> getSquadList(Disciplin disc) throws PersistenceException;
	/**
	 * Returns the number of athletes in the team as an int.
	 */
	int getAthleteCountOfTeam(Team team) throws PersistenceException;
	/**
	 * Names the owning thread explicitly instead of using the calling thread.
	 */
	void rollbackTransaction(Thread owner) throws ApjRuntimeException;
	/**
	 * A cup is created with two counts: the number of best results and the number of cup results.
	 */
	Cup createCup(String name, int bestXResultCount, int cupResultCount) throws PersistenceException;
	/**
	 * Links a competition to a cup; the link is removed and listed by the next two methods.
	 */
	void assignCompetitionToCup(Cup cup, Competition comp) throws PersistenceException;
	/**
	 * Removes the link between the competition and the cup.
	 */
	void removeCompetitionFromCup(Cup cup, Competition comp) throws PersistenceException;
	/**
	 * Returns the competitions linked to the cup as a Set.
	 */
	Set<Competition> getAssignedCompetitionsForCup(Cup cup) throws PersistenceException;
	/**
	 * Custom columns attach string values to cup athletes.
	 */
	CustomCupAthColumnValue getCustomCupAthColValue(CupAthlete cupAth, CustomCupColumn col) throws PersistenceException, ApjRuntimeException;
	/**
	 * Returns the custom column values of the given cup athletes.
	 */
	Collection<CustomCupAthColumnValue> getCustomCupAthColValues(Collection<CupAthlete> cupAthletes) throws PersistenceException;
	/**
	 * Returns every value stored for one custom column.
	 */
	Collection<CustomCupAthColumnValue> getCustomCupAthColValues(CustomCupColumn col) throws PersistenceException;
	
	/**
	 * Writes the string value of a custom column for one cup athlete.
	 */
	void setCustomCupAthColValue(CupAthlete cupAth, CustomCupAthColumn col, String value) throws PersistenceException, ApjRuntimeException;
	/**
	 * New columns take an order index. getHighestOrderIndexForCupAthCol gives the current maximum,
	 * and shiftOrderIndexForCupAthCol moves indexes by an explicit amount.
	 */
	CustomCupAthColumn createCustomCupAthColumn(Cup cup, String name, Integer orderIndex) throws PersistenceException;
	/**
	 * Removes a custom column; it also declares ApjRuntimeException.
	 */
	void removeCustomCupAthColumn(CustomCupColumn col) throws PersistenceException, ApjRuntimeException;
	/**
	 * Returns the highest column order index of the cup as an int.
	 */
	int getHighestOrderIndexForCupAthCol(Cup cup) throws PersistenceException;
	/**
	 * Unlike the squad shift, this one takes the shift amount as its own argument.
	 */
	void shiftOrderIndexForCupAthCol(Integer index, Cup comp, Integer shift) throws PersistenceException;

	/**
	 * Removes a single cup athlete.
	 */
	void removeCupAthlete(CupAthlete cupAth) throws PersistenceException;
	<T extends ApjDataBaseObject, C extends CupAssociationHandler<T>> C createCupItem(Cup cup, Class<C> cupItemType, T dataBaseObject) throws PersistenceException, ApjRuntimeException;
	<T extends ApjDataBaseObject, C extends CupAssociationHandler<T>> C getCupItem(Cup cup, Class<C> cupItemType, T dataBaseObject) throws PersistenceException, ApjRuntimeException;
	/**
	 * Lists the cups that contain the given competition.
	 */
	Collection<Cup> getCupsOfCompetition(Competition comp) throws PersistenceException;
	/**
	 * Returns the result aggregators of a cup.
	 */
	Collection<ResultAggregator> getCupAggregators(Cup cup) throws PersistenceException;
	/**
	 * Answers whether the given object has been persisted.
	 */
	boolean objectPersisted(ApjDataBaseObject obj) throws PersistenceException;
	
	/**
	 * Returns transient information about the current transaction
	 */
	ApTransactionInfo getTransactionInfo() throws PersistenceException;
	/**
	 * Finds an athlete by the Integer barcode within one competition.
	 */
	Athlete getAthleteByCustomBarcode(Competition comp, Integer barcode) throws PersistenceException;
	<T extends ApjDataBaseObjectWithCustomId> T getCustomIDObject(Competition comp, int typeid, Class<T> targetClass) throws PersistenceException;
	/**
	 * Returns the genders found in the team.
	 */
	Collection<Gender> getGendersOfTeam(Team team) throws PersistenceException;
	/**
	 * Invalidates the cached copy of the given object.
	 */
	void invalidateInCache(ApjDataBaseObject obj) throws PersistenceException;
	/**
	 * Both batch operations work on one whole discipline, for its results and its discipline
	 * lists.
	 */
	void removeResultsBatch(Disciplin disc) throws PersistenceException;
	/**
	 * Removes all discipline lists of the discipline in one batch.
	 */
	void removeDiscListBatch(Disciplin disc) throws PersistenceException;
	/**
	 * Schedule items can be queried by competition, squad, place mapper, place or discipline.
	 */
	Set<SquadScheduleItem> getScheduleItemsForComp(Competition comp) throws PersistenceException;
	/**
	 * Returns the schedule items of one squad.
	 */
	Set<SquadScheduleItem> getScheduleItemsForSquad(Squad squad) throws PersistenceException;
	/**
	 * Returns the schedule items of one place-discipline mapper.
	 */
	Set<SquadScheduleItem> getScheduleItemsForPlace(DisciplinePlaceDisciplineMapper mapper) throws PersistenceException;
	/**
	 * Returns the schedule items of one discipline place.
	 */
	Set<SquadScheduleItem> getScheduleItemsForDisciplinePlace(DisciplinePlace place) throws PersistenceException;
	/**
	 * Returns the schedule items of one discipline.
	 */
	Set<SquadScheduleItem> getScheduleItemsForDiscipline(Disciplin disc) throws PersistenceException;
	/**
	 * Removes a single schedule item.
	 */
	void removeScheduleItem(SquadScheduleItem item) throws PersistenceException;
	/**
	 * Place and discipline are joined through DisciplinePlaceDisciplineMapper, which both of these
	 * lookups return.
	 */
	Collection<DisciplinePlaceDisciplineMapper> getPlacesForDiscipline(Disciplin disc) throws PersistenceException;
	/**
	 * Returns the mappers of one place.
	 */
	Collection<DisciplinePlaceDisciplineMapper> getDisciplineMappersForPlace(DisciplinePlace place) throws PersistenceException;
	/**
	 * Returns the disciplines held at a place.
	 */
	Set<Disciplin> getDisciplinesForPlace(DisciplinePlace place) throws PersistenceException;
	/**
	 * Returns the places used by a squad.
	 */
	Collection<DisciplinePlace> getPlacesForSquad(Squad squad) throws PersistenceException;
	/**
	 * Creates a place in a competition together with the disciplines held there.
	 */
	DisciplinePlace createDisciplinePlace(String name, Competition comp , Collection<Disciplin> disciplines) throws PersistenceException;
	/**
	 * Links an existing place to a discipline.
	 */
	DisciplinePlaceDisciplineMapper createDisciplinePlaceMapper(DisciplinePlace place, Disciplin disc) throws PersistenceException;
	/**
	 * One schedule item stores a squad, a list of place mappers, a date and a time.
	 */
	SquadScheduleItem setScheduleItem(Squad squad, List<DisciplinePlaceDisciplineMapper> places, Date date, Date time) throws PersistenceException;
	/**
	 * Returns the squads for the given IDs as a List.
	 */
	List<Squad> getSquadsByIds(List<ID> squadIds) throws PersistenceException;
	/**
	 * Each overload checks whether a named parameter is used in a cup or a competition.
	 */
	boolean isParameterInUse(Cup obj, String paramname) throws PersistenceException;
	/**
	 * Competition variant of the parameter-use check.
	 */
	boolean isParameterInUse(Competition obj, String paramname)throws PersistenceException;
	/**
	 * Declares PersistenceException like the data methods.
	 */
	void flush() throws PersistenceException;

	/**
	 * Builds a group from disciplines and marks whether it is a root group.
	 */
	DisciplineGroup createDisciplineGroup(Collection<Disciplin> disciplines, boolean isRoot) throws PersistenceException;

	/**
	 * Returns the groups of a discipline as a List.
	 */
	List<DisciplineGroup> getGroupsForDisciplin(Disciplin disc) throws PersistenceException;

	/**
	 * Returns every discipline group of a competition.
	 */
	Set<DisciplineGroup> getDisciplineGroups(Competition comp) throws PersistenceException;

	/**
	 * Declares PersistenceException.
	 */
	void shutdown() throws PersistenceException;

	/**
	 * Returns the highest order index within the team as an int.
	 */
	int getHeighestTeamOrderIndex(Team team) throws PersistenceException;

	/**
	 * Reads the participant distribution settings of a discipline;
	 * setDisciplineParticipantDistribution writes them and removeParticipantsSettings deletes
	 * them.
	 */
	DisciplineParticipantsDistribution getParticipantsSettings(Disciplin disc) throws PersistenceException;

	/**
	 * Sets the participants distribution settings for the given discipline.
	 * @param retLocked a holder object giving information if the settings are locked for the given discipline
	 */
	DisciplineParticipantsDistribution setDisciplineParticipantDistribution(Disciplin disc, boolean lock, boolean lockIfDiscListExists, boolean clearIfResultListExists, boolean clearIfBarcodeListExists, ParticipantsSortingType sortingType, Holder<Boolean> retLocked) throws PersistenceException;

	/**
	 * Deletes the participant distribution settings of the discipline.
	 */
	void removeParticipantsSettings(Disciplin disc) throws PersistenceException;

}
