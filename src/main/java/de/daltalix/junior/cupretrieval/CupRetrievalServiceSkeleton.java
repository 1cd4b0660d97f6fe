/*
 * Answers SOAP queries about cups: the cups themselves, their teams, athletes and age classes,
 * finishers, result aggregator trees, custom columns and parameters. Each web method takes a
 * transaction from the shared PersistenceProviderImpl singleton, turns persistent objects into
 * SOAP types through their getSoapType methods, and ends with rollbackTransaction, so none of them
 * commits. Every method except getCups first loads the cup by id and throws CUP_NOT_FOUND when it
 * is absent. Any exception is followed by a rollback and rethrown wrapped in ApjRuntimeException.
 * The athlete methods share getCustomInfoMap and enrichCustomInfos to attach custom column values.
 */
package de.daltalix.junior.cupretrieval;

import de.daltalix.daltalix.junior.AggregatorTreeNodeType;
import de.daltalix.daltalix.junior.CupAgeClassType;
import de.daltalix.daltalix.junior.CupAthleteType;
import de.daltalix.daltalix.junior.CupItemType;
import de.daltalix.daltalix.junior.CupRetrievalPortType;
import de.daltalix.daltalix.junior.CupTeamType;
import de.daltalix.daltalix.junior.CupType;
import de.daltalix.daltalix.junior.CustomColumnType;
import de.daltalix.daltalix.junior.CustomInformationType;
import de.daltalix.daltalix.junior.FinisherType;
import de.daltalix.daltalix.junior.GlobalParametersType;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.businessobjects.IGlobalParameter;
import de.daltalix.junior.businessobjects.ResultProvider;
import de.daltalix.junior.persistence.Competition;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.ResultAggregator;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;
import de.daltalix.junior.persistence.cup.Cup;
import de.daltalix.junior.persistence.cup.CupAgeClass;
import de.daltalix.junior.persistence.cup.CupAthlete;
import de.daltalix.junior.persistence.cup.CupParameter;
import de.daltalix.junior.persistence.cup.CupTeam;
import de.daltalix.junior.persistence.cup.CustomCupAthColumnValue;
import de.daltalix.junior.persistence.cup.CustomCupColumn;
import de.daltalix.junior.tools.DefaultCupParam;

import jakarta.jws.HandlerChain;
import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebParam.Mode;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.ws.Holder;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@HandlerChain(file = "../HandlerChain.xml")
@WebService(serviceName = "CupRetrievalService")
public class CupRetrievalServiceSkeleton implements CupRetrievalPortType {

	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getCups")
	@WebResult(name = "Cups", targetNamespace = "")
	@RequestWrapper(localName = "getCups", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCups")
	@ResponseWrapper(localName = "getCupsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCupsResponse")
	public List<CupType> getCups(
			@WebParam(name = "CompetitionID", targetNamespace = "") Integer competitionID)
			throws ApjRuntimeException {
		// The result list is created before the transaction, so a competition that matches no cup
		// yields an empty list rather than null.
		List<CupType> result = new ArrayList<CupType>();
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
			for (Cup cup : PersistenceProviderImpl.getInstance()
					.getDatabaseObjects(Cup.class, true)) {
				// A null competition id means no filter, and every cup returned by the provider is
				// included.
				if (competitionID == null) {
					result.add(cup.getSoapType());
				} else {
					// The id wrapper is built from the request value so it can be compared with
					// equals against each competition's ID.
					ID filterId = new ID(competitionID);
					for (Competition comp : cup.getAssignedCompetitions()) {
						// A cup is included when any of its assigned competitions has the
						// requested id.
						if (comp.getId().equals(filterId)) {
							result.add(cup.getSoapType());
							// Stopping at the first match keeps a cup from being added twice when
							// it lists the same competition more than once.
							break;
						}
					}
				}

			}
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
		// The success path also ends the transaction through rollback, so this lookup never
		// commits.
		PersistenceProviderImpl.getInstance().rollbackTransaction();
		return result;
	}

	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getCupTeams")
	@RequestWrapper(localName = "getCupTeams", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCupTeams")
	@ResponseWrapper(localName = "getCupTeamsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCupTeamsResponse")
	public void getCupTeams(
			@WebParam(name = "CupID", targetNamespace = "") int cupID,
			@WebParam(name = "AgeClassID", targetNamespace = "") Integer ageClassID,
			@WebParam(name = "CompletedCupTeams", targetNamespace = "", mode = Mode.OUT) Holder<List<CupTeamType>> completedCupTeams,
			@WebParam(name = "PendingCupTeams", targetNamespace = "", mode = Mode.OUT) Holder<List<CupTeamType>> pendingCupTeams)
			throws ApjRuntimeException {
		// Both output holders get fresh lists before any lookup, so a cup with no teams, or none
		// matching the filter, returns two empty lists.
		completedCupTeams.value = new ArrayList<CupTeamType>();
		pendingCupTeams.value = new ArrayList<CupTeamType>();
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
			Cup cup = PersistenceProviderImpl.getInstance()
					.getDataBaseObjectById(new ID(cupID), Cup.class);
			// A missing cup becomes a PersistenceException, which the catch below rolls back and
			// wraps like any other failure.
			if (cup == null) {
				throw new PersistenceException(KnownExceptions.CUP_NOT_FOUND);
			}
			// The age class filter stays null when no id is sent. An id that resolves to nothing
			// fails the whole call with CUPAGE_NOT_FOUND instead of returning an empty result.
			CupAgeClass filterAgeClass = null;
			if (ageClassID != null) {
				filterAgeClass = PersistenceProviderImpl.getInstance()
						.getDataBaseObjectById(new ID(ageClassID),
								CupAgeClass.class);
				if (filterAgeClass == null) {
					throw new PersistenceException(
							KnownExceptions.CUPAGE_NOT_FOUND);
				}
			}

			// Only teams that belong to this cup are loaded. The list is sorted in place by
			// CupTeam's natural ordering, so both output lists keep that order.
			List<CupTeam> teams = PersistenceProviderImpl.getInstance()
					.getDatabaseObjects(CupTeam.class, cup, false);
			Collections.sort(teams);
			for (CupTeam cupTeam : teams) {
				// With a filter, a team is skipped unless its age classes contain the filter
				// class. Without a filter, every team is kept.
				if (filterAgeClass != null
						&& !cupTeam.getCupAgeClasses().contains(filterAgeClass)) {
					continue;
				}
				// Each kept team goes to exactly one of the two lists, depending on whether its
				// assignment is completed.
				if (cupTeam.isAssigmentCompleted()) {
					completedCupTeams.value.add(cupTeam.getSoapType(true));
				} else {
					pendingCupTeams.value.add(cupTeam.getSoapType(true));
				}
			}
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
		PersistenceProviderImpl.getInstance().rollbackTransaction();
	}

	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getCupAthletes")
	@RequestWrapper(localName = "getCupAthletes", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCupAthletes")
	@ResponseWrapper(localName = "getCupAthletesResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCupAthletesResponse")
	public void getCupAthletes(@WebParam(name = "CupID", targetNamespace = "") int cupID,
			@WebParam(name = "AgeClassID", targetNamespace = "") Integer ageClassID,
			@WebParam(name = "TeamID", targetNamespace = "") Integer teamID,
			@WebParam(name = "CompletedCupAthletes", targetNamespace = "", mode = Mode.OUT) Holder<List<CupAthleteType>> completedCupAthletes,
			@WebParam(name = "PendingCupAthletes", targetNamespace = "", mode = Mode.OUT) Holder<List<CupAthleteType>> pendingCupAthletes)
			throws ApjRuntimeException {
		// Same holder set-up as getCupTeams. The age class and team filters below are validated
		// independently, and either one can fail the call with its own not-found error.
		completedCupAthletes.value = new ArrayList<CupAthleteType>();
		pendingCupAthletes.value = new ArrayList<CupAthleteType>();
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
			Cup cup = PersistenceProviderImpl.getInstance()
					.getDataBaseObjectById(new ID(cupID), Cup.class);
			if (cup == null) {
				throw new PersistenceException(KnownExceptions.CUP_NOT_FOUND);
			}
			CupAgeClass filterAgeClass = null;
			if (ageClassID != null) {
				filterAgeClass = PersistenceProviderImpl.getInstance()
						.getDataBaseObjectById(new ID(ageClassID),
								CupAgeClass.class);
				if (filterAgeClass == null) {
					throw new PersistenceException(
							KnownExceptions.CUPAGE_NOT_FOUND);
				}
			}
			CupTeam filterTeam = null;
			if (teamID != null) {
				filterTeam = PersistenceProviderImpl.getInstance()
						.getDataBaseObjectById(new ID(teamID), CupTeam.class);
				if (filterTeam == null) {
					throw new PersistenceException(
							KnownExceptions.CUPTEAM_NOT_FOUND);
				}
			}
			// Copying the cached athletes into a new list lets them be sorted without reordering
			// the cup's cached collection, which is also not required to be a List.
			List<CupAthlete> cupAthletes = new ArrayList<CupAthlete>(
					cup.getCachedAthletes());
			Collections.sort(cupAthletes);
			// Custom values are fetched once for all athletes of the cup, before filtering, rather
			// than once per athlete inside the loop.
			Map<ID, List<CustomInformationType>> customValueMap = getCustomInfoMap(cupAthletes);
			for (CupAthlete cupAthlete : cupAthletes) {
				// An athlete is kept only if it passes every filter that was given. For example,
				// with an age class but no team, only the age class membership is checked.
				if ((filterAgeClass != null && !cupAthlete.getCupAgeClasses()
						.contains(filterAgeClass))
						|| (filterTeam != null && !cupAthlete.getCupTeams(false)
								.contains(filterTeam))) {
					continue;
				}
				// The SOAP type is built first and then extended with the athlete's custom values
				// before it is sorted into completed or pending.
				CupAthleteType athleteSoapType = cupAthlete.getSoapType(
						true, true);
				enrichCustomInfos(customValueMap, cupAthlete, athleteSoapType);

				if (cupAthlete.isAssigmentCompleted()) {
					completedCupAthletes.value.add(athleteSoapType);
				} else {
					pendingCupAthletes.value.add(athleteSoapType);
				}

			}
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
		PersistenceProviderImpl.getInstance().rollbackTransaction();
	}

	/**
	 * Appends to the athlete's SOAP type any custom values that getCustomInfoMap collected under
	 * the athlete's id.
	 */
	private void enrichCustomInfos(
			Map<ID, List<CustomInformationType>> customValueMap,
			CupAthlete cupAthlete, CupAthleteType athleteSoapType) {
		List<CustomInformationType> customInfos = customValueMap
				.get(cupAthlete.getId());
		// Athletes with no custom column values have no map entry, and their SOAP type is left as
		// getSoapType produced it.
		if (customInfos != null) {
			athleteSoapType.getCustomInformations().addAll(customInfos);
		}
	}

	// Groups the custom column values of the given athletes by athlete id.
	private Map<ID, List<CustomInformationType>> getCustomInfoMap(
			Collection<CupAthlete> cupAthletes) throws PersistenceException {
		// Called inside the callers' try blocks after beginTransaction, so the persistence
		// provider's transaction check runs while their transaction is open.
		PersistenceProviderImpl.getInstance().checkTransaction(false);
		Collection<CustomCupAthColumnValue> customCupAthColValues = PersistenceProviderImpl
				.getInstance().getCustomCupAthColValues(cupAthletes);
		Map<ID, List<CustomInformationType>> customValueMap = new HashMap<ID, List<CustomInformationType>>();
		// Values are grouped in the order the provider returns them. For example, v1 for a1, v2
		// for a2 and v3 for a1 give a1 → [v1, v3] and a2 → [v2].
		for (CustomCupAthColumnValue customValue : customCupAthColValues) {
			List<CustomInformationType> valueList = customValueMap
					.get(customValue.getCupAthlete().getId());
			// The first value seen for an athlete starts a new list. Putting the list back on
			// every pass is what stores that new list in the map.
			if (valueList == null) {
				valueList = new ArrayList<CustomInformationType>();
			}
			valueList.add(customValue.getSoapType());
			customValueMap.put(customValue.getCupAthlete().getId(), valueList);
		}
		return customValueMap;
	}

	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getCupAgeClasses")
	@RequestWrapper(localName = "getCupAgeClasses", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCupAgeClasses")
	@ResponseWrapper(localName = "getCupAgeClassesResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCupAgeClassesResponse")
	public void getCupAgeClasses(
			@WebParam(name = "CupID", targetNamespace = "") int cupID,
			@WebParam(name = "CompletedCupAgeClasses", targetNamespace = "", mode = Mode.OUT) Holder<List<CupAgeClassType>> completedCupAgeClasses,
			@WebParam(name = "PendingCupAgeClasses", targetNamespace = "", mode = Mode.OUT) Holder<List<CupAgeClassType>> pendingCupAgeClasses)
			throws ApjRuntimeException {
		// Both holders are filled before the transaction, so a cup without age classes returns two
		// empty lists.
		completedCupAgeClasses.value = new ArrayList<CupAgeClassType>();
		pendingCupAgeClasses.value = new ArrayList<CupAgeClassType>();
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
			Cup cup = PersistenceProviderImpl.getInstance()
					.getDataBaseObjectById(new ID(cupID), Cup.class);
			if (cup == null) {
				throw new PersistenceException(KnownExceptions.CUP_NOT_FOUND);
			}
			// The cup's age classes are sorted by CupAgeClass's natural ordering, and each one
			// goes to the completed or the pending list by its assignment state.
			List<CupAgeClass> ageClasses = PersistenceProviderImpl
					.getInstance().getDatabaseObjects(CupAgeClass.class, cup,
							false);
			Collections.sort(ageClasses);
			for (CupAgeClass cupAgeClass : ageClasses) {
				if (cupAgeClass.isAssigmentCompleted()) {
					completedCupAgeClasses.value.add(cupAgeClass
							.getSoapType(true));
				} else {
					pendingCupAgeClasses.value
							.add(cupAgeClass.getSoapType(true));
				}
			}
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
		PersistenceProviderImpl.getInstance().rollbackTransaction();
	}

	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getFinisherTeams")
	@RequestWrapper(localName = "getFinisherTeams", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetFinisherTeams")
	@ResponseWrapper(localName = "getFinisherTeamsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetFinisherTeamsResponse")
	public void getFinisherTeams(
			@WebParam(name = "CupID", targetNamespace = "") int cupID,
			@WebParam(name = "Teams", targetNamespace = "", mode = Mode.OUT) Holder<List<CupTeamType>> teams,
			@WebParam(name = "PendingAgeClasses", targetNamespace = "", mode = Mode.OUT) Holder<Boolean> pendingAgeClasses,
			@WebParam(name = "PendingTeams", targetNamespace = "", mode = Mode.OUT) Holder<Boolean> pendingTeams)
			throws ApjRuntimeException {
		// Unlike the other list methods, the holders here are set only after the cup lookup
		// succeeds.
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
			Cup cup = PersistenceProviderImpl.getInstance()
					.getDataBaseObjectById(new ID(cupID), Cup.class);
			if (cup == null) {
				throw new PersistenceException(KnownExceptions.CUP_NOT_FOUND);

			}
			teams.value = new ArrayList<CupTeamType>();
			// The flag starts false and turns true at the first age class whose assignment is not
			// completed. Further classes need not be checked after that.
			pendingAgeClasses.value = false;
			for (CupAgeClass cupAgeClass : PersistenceProviderImpl
					.getInstance().getDatabaseObjects(CupAgeClass.class, cup,
							false)) {
				if (!cupAgeClass.isAssigmentCompleted()) {
					pendingAgeClasses.value = true;
					break;
				}
			}
			pendingTeams.value = false;
			// This loop does not stop at the first pending team, because it must also visit every
			// team to collect finishers.
			for (CupTeam cupTeam : PersistenceProviderImpl.getInstance()
					.getDatabaseObjects(CupTeam.class, cup, false)) {
				if (!cupTeam.isAssigmentCompleted()) {
					pendingTeams.value = true;
				}
				// Finisher status is decided by the cup for each team, independently of whether
				// the team's assignment is completed. The SOAP type is built with false here,
				// unlike the true used by getCupTeams.
				if (cup.isFinisher(cupTeam)) {
					teams.value.add(cupTeam.getSoapType(false));
				}
			}
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
		PersistenceProviderImpl.getInstance().rollbackTransaction();
	}

	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getFinisherAthletes")
	@RequestWrapper(localName = "getFinisherAthletes", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetFinisherAthletes")
	@ResponseWrapper(localName = "getFinisherAthletesResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetFinisherAthletesResponse")
	public void getFinisherAthletes(
			@WebParam(name = "CupID", targetNamespace = "") int cupID,
			@WebParam(name = "Finisher", targetNamespace = "", mode = Mode.OUT) Holder<List<FinisherType>> finisher,
			@WebParam(name = "PendingAgeClasses", targetNamespace = "", mode = Mode.OUT) Holder<Boolean> pendingAgeClasses,
			@WebParam(name = "PendingTeams", targetNamespace = "", mode = Mode.OUT) Holder<Boolean> pendingTeams,
			@WebParam(name = "PendingAthletes", targetNamespace = "", mode = Mode.OUT) Holder<Boolean> pendingAthletes)
			throws ApjRuntimeException {
		// Unlike getFinisherTeams, this method reads the cup's cached age classes, teams and
		// athletes instead of querying the provider for each type.
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
			Cup cup = PersistenceProviderImpl.getInstance()
					.getDataBaseObjectById(new ID(cupID), Cup.class);
			if (cup == null) {
				throw new PersistenceException(KnownExceptions.CUP_NOT_FOUND);
			}
			finisher.value = new ArrayList<FinisherType>();
			pendingAgeClasses.value = false;
			// Age classes and teams are only checked for pending state, so each loop stops at the
			// first pending entry.
			for (CupAgeClass cupAgeClass : cup.getCachedAgeClasses()) {
				if (!cupAgeClass.isAssigmentCompleted()) {
					pendingAgeClasses.value = true;
					break;
				}
			}
			pendingTeams.value = false;
			for (CupTeam cupTeam : cup.getCachedTeams()) {
				if (!cupTeam.isAssigmentCompleted()) {
					pendingTeams.value = true;
					break;
				}
			}
			pendingAthletes.value = false;
			// The cached athletes are read once and reused both for the custom value lookup and
			// for the loop, so both see the same collection.
			Collection<CupAthlete> cachedAthletes = cup.getCachedAthletes();
			Map<ID, List<CustomInformationType>> customInfoMap = getCustomInfoMap(cachedAthletes);
			// This loop runs through all athletes, because finishers must be collected even after
			// a pending athlete has set the flag.
			for (CupAthlete cupAthlete : cachedAthletes) {
				if (!cupAthlete.isAssigmentCompleted()) {
					pendingAthletes.value = true;
				}
				// Each finisher is returned as its athlete SOAP type, enriched with custom values,
				// together with its teams.
				if (cup.isFinisher(cupAthlete)) {
					FinisherType finisherAthlete = new FinisherType();
					CupAthleteType soapAthlete = cupAthlete.getSoapType(true,
							true);
					enrichCustomInfos(customInfoMap, cupAthlete, soapAthlete);
					finisherAthlete.setAthlete(soapAthlete);
					// The teams come from getCupTeams(true), whereas the team filter in
					// getCupAthletes uses getCupTeams(false).
					Set<CupTeam> finisherTeams = cupAthlete
							.getCupTeams(true);
					for (CupTeam cupTeam : finisherTeams) {
						finisherAthlete.getTeams().add(
								cupTeam.getSoapType(false));
					}
					finisher.value.add(finisherAthlete);
				}
			}
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
		PersistenceProviderImpl.getInstance().rollbackTransaction();
	}

	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getCupAggregators")
	@WebResult(name = "CupAggregators", targetNamespace = "")
	@RequestWrapper(localName = "getCupAggregators", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCupAggregators")
	@ResponseWrapper(localName = "getCupAggregatorsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCupAggregatorsResponse")
	public List<AggregatorTreeNodeType> getCupAggregators(
			@WebParam(name = "CupID", targetNamespace = "") int cupID) throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
			Cup cup = PersistenceProviderImpl.getInstance()
					.getDataBaseObjectById(new ID(cupID), Cup.class);
			if (cup == null) {
				throw new PersistenceException(KnownExceptions.CUP_NOT_FOUND);
			}
			// The result is a forest: one node per aggregator of this cup that no other aggregator
			// of the same cup feeds.
			List<AggregatorTreeNodeType> result = new ArrayList<AggregatorTreeNodeType>();
			List<ResultAggregator> cupResAggs = PersistenceProviderImpl
					.getInstance().getDatabaseObjects(ResultAggregator.class,
							cup, false);
			Collections.sort(cupResAggs);
			// Aggregators are sorted first, so root nodes come out in ResultAggregator's natural
			// order.
			for (ResultAggregator resAgg : cupResAggs) {
				Set<ResultProvider> connectedResAggInputs = PersistenceProviderImpl
						.getInstance().getConnectedResAggInputs(resAgg);
				boolean hasCupParent = false;
				// For example, if aggregator A of this cup feeds B of this cup, B has a cup parent
				// and is not a root. An aggregator fed only by providers that are not aggregators,
				// or only by aggregators of another cup, is a root.
				for (ResultProvider input : connectedResAggInputs) {
					if (isForCup(input, cup)) {
						hasCupParent = true;
						break;
					}
				}
				// aggregators not fed by another aggregator of this cup are tree roots
				if (!hasCupParent) {
					AggregatorTreeNodeType rootNode = new AggregatorTreeNodeType();
					rootNode.setID(resAgg.getId().getSoapId());
					rootNode.setAggregatorInfo(resAgg.getInfoSoapType());
					// Below the root, each node carries whatever structure
					// getConnectedAggregatorTree returns for the aggregator's outputs.
					rootNode.getOutputConnections().addAll(
							resAgg.getConnectedAggregatorTree());
					result.add(rootNode);
				}

			}
			// The result is built completely before the transaction ends, and only then returned.
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			return result;
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * True only for a ResultAggregator whose cup equals the given cup. Any other kind of
	 * ResultProvider, or an aggregator of a different cup, gives false.
	 */
	private boolean isForCup(ResultProvider resProv, Cup cup) {
		if (resProv instanceof ResultAggregator) {
			// Calling equals on the given cup, not on the aggregator's cup, keeps an aggregator
			// without a cup from causing a NullPointerException here. It simply yields false.
			if (cup.equals(((ResultAggregator) resProv).getCup())) {
				return true;
			}
		}
		return false;
	}

	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getCustomCupColumns")
	@WebResult(name = "CustomCupColumns", targetNamespace = "")
	@RequestWrapper(localName = "getCustomCupColumns", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCustomCupColumns")
	@ResponseWrapper(localName = "getCustomCupColumnsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCustomCupColumnsResponse")
	public List<CustomColumnType> getCustomCupColumns(
			@WebParam(name = "CupID", targetNamespace = "") int cupID,
			@WebParam(name = "CupItemTyp", targetNamespace = "") CupItemType cupItemTyp)
			throws ApjRuntimeException {
		List<CustomColumnType> result = new ArrayList<CustomColumnType>();
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
			Cup cup = PersistenceProviderImpl.getInstance()
					.getDataBaseObjectById(new ID(cupID), Cup.class);
			if (cup == null) {
				throw new PersistenceException(KnownExceptions.CUP_NOT_FOUND);
			}
			// The single requested item type is wrapped in a one-element set for the intermediate
			// layer, which takes a collection of item types.
			List<CustomCupColumn> cols = CupRetrievalIntermediateLayer
					.getCustomCupColumns(
							Collections.singleton(cupItemTyp), cup);
			// The columns are sorted by CustomCupColumn's natural ordering before conversion, so
			// the SOAP list keeps that order.
			Collections.sort(cols);
			for (CustomCupColumn col : cols) {
				result.add(col.getSoapType());
			}
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			return result;
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getCup")
	@WebResult(name = "cup", targetNamespace = "")
	@RequestWrapper(localName = "getCup", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCup")
	@ResponseWrapper(localName = "getCupResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCupResponse")
	public CupType getCup(@WebParam(name = "CupID", targetNamespace = "") int cupID)
			throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
			Cup cup = PersistenceProviderImpl.getInstance()
					.getDataBaseObjectById(new ID(cupID), Cup.class);
			if (cup == null) {
				throw new PersistenceException(KnownExceptions.CUP_NOT_FOUND);
			}
			// The SOAP type is built while the transaction is still open, before the rollback ends
			// it.
			CupType result = cup.getSoapType();
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			return result;
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getCupParameters")
	@WebResult(name = "GlobalParameters", targetNamespace = "")
	@RequestWrapper(localName = "getCupParameters", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCupParameters")
	@ResponseWrapper(localName = "getCupParametersResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCupParametersResponse")
	public List<GlobalParametersType> getCupParameters(
			@WebParam(name = "CupId", targetNamespace = "") int cupId) throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
			// Stored cup parameters and default parameters are merged into one list through their
			// shared IGlobalParameter interface.
			List<IGlobalParameter> params = new ArrayList<IGlobalParameter>();
			Cup cup = PersistenceProviderImpl.getInstance()
					.getDataBaseObjectById(new ID(cupId), Cup.class);
			if (cup == null) {
				throw new PersistenceException(KnownExceptions.CUP_NOT_FOUND);
			}
			params.addAll(PersistenceProviderImpl.getInstance()
					.getDatabaseObjects(CupParameter.class, cup, false));
			// default parameters replace stored parameters that are equal to them
			Collection<DefaultCupParam> defaultCupParams = cup
					.getDefaultGlobalParams();
			// For example, stored {X, Y} with defaults {Y'}, where Y' equals Y, first becomes {X},
			// then {X, Y'}. Defaults with no stored counterpart are simply added.
			params.removeAll(defaultCupParams);
			params.addAll(defaultCupParams);
			// The merged list is sorted by IGlobalParameter's natural ordering, so stored and
			// default entries end up mixed in a single order.
			Collections.sort(params);
			List<GlobalParametersType> result = new ArrayList<GlobalParametersType>();
			for (IGlobalParameter param : params) {
				result.add(param.getSoapType());
			}
			// The conversion loop above runs inside the transaction, and only then is the
			// transaction ended through rollback.
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			return result;
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

}
