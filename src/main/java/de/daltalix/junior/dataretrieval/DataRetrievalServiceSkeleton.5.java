package de.daltalix.junior.dataretrieval;

import de.daltalix.daltalix.junior.AmbiguousBibResultType;
import de.daltalix.daltalix.junior.AmbiguousResultType;
import de.daltalix.daltalix.junior.DataRetrievalPortType;
import de.daltalix.daltalix.junior.DisciplinePlaceScheduleType;
import de.daltalix.daltalix.junior.DisciplinePlaceType;
import de.daltalix.daltalix.junior.FailedObjectType;
import de.daltalix.daltalix.junior.FailedParticipantConstraintType;
import de.daltalix.daltalix.junior.InvalidParticipantType;
import de.daltalix.daltalix.junior.PriceType;
import de.daltalix.daltalix.junior.ResultAssignmentType;
import de.daltalix.daltalix.junior.ScheduleItemType;
import de.daltalix.daltalix.junior.SquadScheduleItemType;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.businessobjects.AbstractAthlete;
import de.daltalix.junior.persistence.Athlete;
import de.daltalix.junior.persistence.Competition;
import de.daltalix.junior.persistence.DiscListTeamMapper;
import de.daltalix.junior.persistence.Disciplin;
import de.daltalix.junior.persistence.DisciplinListItem;
import de.daltalix.junior.persistence.DisciplinePlace;
import de.daltalix.junior.persistence.DisciplinePlaceDisciplineMapper;
import de.daltalix.junior.persistence.Gender;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.ResultBibMapper;
import de.daltalix.junior.persistence.ResultMapper;
import de.daltalix.junior.persistence.Squad;
import de.daltalix.junior.persistence.SquadScheduleItem;
import de.daltalix.junior.persistence.Team;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;

import jakarta.jws.HandlerChain;
import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Web service endpoint for data retrieval.
 */
@HandlerChain(file = "../HandlerChain.xml")
@WebService(serviceName = "DataRetrievalService")
public class DataRetrievalServiceSkeleton implements DataRetrievalPortType {

	private Set<AmbiguousResultType> getAmbiguousResultsForDiscipline(Disciplin disc) throws PersistenceException {
		PersistenceProviderImpl.getInstance().checkTransaction(false);
		Set<AmbiguousResultType> result = new HashSet<>();
		if (ResultAssignmentType.BY_BIB.equals(disc.getAssignmentType())) {
			Set<ResultMapper> resultMappers = PersistenceProviderImpl.getInstance().getResultMappers(disc);
			Map<AbstractAthleteAttempt, ResultBibMapper> bibAthMapping = new HashMap<>();
			Map<AbstractAthleteAttempt, AmbiguousResultType> ambiguousResults = new HashMap<>();
			for (ResultMapper rm : resultMappers) {
				ResultBibMapper resMapper = (ResultBibMapper) rm;
				ResultBibMapper lastBib = null;
				Athlete athlete = resMapper.getBib().getAthlete();
				AbstractAthlete abstractAthlete = null;
				Integer subTeamIndex = null;
				if (athlete != null) {
					if (disc.isTeamResult()) {
						abstractAthlete = athlete.getTeam();
						List<DiscListTeamMapper> teamDisciplineMapperOfAthlete = PersistenceProviderImpl.getInstance()
								.getTeamDisciplineMapperOfAthlete(athlete, disc);
						if (!teamDisciplineMapperOfAthlete.isEmpty()) {
							if (teamDisciplineMapperOfAthlete.size() != 1) {
								throw new PersistenceException(KnownExceptions.STARTER_AMBIGUOUS_P2, athlete.getName(),
										resMapper.getBib().getName());
							}
							subTeamIndex = teamDisciplineMapperOfAthlete.get(0).getStarterIndex();
						}
					} else {
						abstractAthlete = athlete;
					}
				}

				AbstractAthleteAttempt abstractAthleteAttempt = new AbstractAthleteAttempt(abstractAthlete,
						resMapper.getResult().getAttempt(), subTeamIndex);
				if (abstractAthlete != null) {
					lastBib = bibAthMapping.put(abstractAthleteAttempt, resMapper);
				}
				if (lastBib != null && !(lastBib.getResult().equalValue(resMapper.getResult()))) {
					AmbiguousResultType ambiguousResult = ambiguousResults.get(abstractAthleteAttempt);
					if (ambiguousResult == null) {
						ambiguousResult = new AmbiguousResultType();
						ambiguousResults.put(abstractAthleteAttempt, ambiguousResult);
						if (abstractAthlete instanceof Team) {
							ambiguousResult.setTeam(((Team) abstractAthlete).getSoapType());
							ambiguousResult
									.setSubTeamIndex(subTeamIndex == null ? null : BigInteger.valueOf(subTeamIndex.intValue()));
						} else if (abstractAthlete instanceof Athlete) {
							ambiguousResult.setAthlete(((Athlete) abstractAthlete).getSoapType());
						} else {
							throw new PersistenceException(KnownExceptions.UNKNOWN_ABSTRACTATHLETE_P1,
									abstractAthlete == null ? "null" : abstractAthlete.getClass().getCanonicalName());
						}
						ambiguousResult.setCompetition(disc.getCompetition().getSoapType());
						ambiguousResult.setDiscipline(disc.getSoapType());
						ambiguousResult.setAttempt(lastBib.getResult().getAttempt());
						// first add old bib for ambiguous result:
						addAmbiguousBibResult$(lastBib, ambiguousResult);
					}
					addAmbiguousBibResult$(resMapper, ambiguousResult);
				}
			}
			// now add all ambiguous results found for this discipline
			result.addAll(ambiguousResults.values());
		}
		return result;
	}

	private void addAmbiguousBibResult$(ResultBibMapper resMapper, AmbiguousResultType ambiguousResult) {
		AmbiguousBibResultType bibResult = new AmbiguousBibResultType();
		bibResult.setBib(resMapper.getBib().getSoapType());
		bibResult.setResult(resMapper.getResult().getSoapType());
		ambiguousResult.getAmbiguousBibResults().add(bibResult);
	}

	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/checkParticipantConstraints")
	@WebResult(name = "InvalidParticipants", targetNamespace = "")
	@RequestWrapper(localName = "checkParticipantConstraints", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CheckParticipantConstraints")
	@ResponseWrapper(localName = "checkParticipantConstraintsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CheckParticipantConstraintsResponse")
	public List<InvalidParticipantType> checkParticipantConstraints(
			@WebParam(name = "ResultProviderIDs", targetNamespace = "") List<Integer> resultProviderIDs,
			@WebParam(name = "CompetitionId", targetNamespace = "") Integer competitionId) throws ApjRuntimeException {
		List<InvalidParticipantType> result = new ArrayList<>();
		if (resultProviderIDs == null) {
			return result;
		}
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
			Set<Disciplin> disciplinesToCheck = new HashSet<>();
			Set<Team> teamsToCheck = new HashSet<>();
			if (resultProviderIDs == null || resultProviderIDs.isEmpty()) {
				if (competitionId == null) {
					throw new PersistenceException(KnownExceptions.COMP_XOR_RESULTIDS_PARAM_ERROR_P1,
							"checkParticipantConstraints");
				}
			} else {
				if (competitionId != null) {
					throw new PersistenceException(KnownExceptions.COMP_XOR_RESULTIDS_PARAM_ERROR_P1,
							"checkParticipantConstraints");
				}
				for (Integer resProvId : resultProviderIDs) {
					disciplinesToCheck.addAll(DataRetrievalIntermediateLayer.getToplevelDiscs(resProvId.intValue()));
				}
				for (Disciplin disc : disciplinesToCheck) {
					for (DisciplinListItem dl : PersistenceProviderImpl.getInstance().getDisciplinListItems(disc,
							null)) {
						teamsToCheck.add(dl.getAbstractAthlete().getTeam());
					}
				}
				teamsToCheck.remove(null);
			}
			if (competitionId != null) { // now mutually exclusive with
											// resultProvIds

				Competition competition = PersistenceProviderImpl.getInstance()
						.getDataBaseObjectById(new ID(competitionId.intValue()), Competition.class);
				if (competition == null) {
					throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
				}
				List<Team> found = PersistenceProviderImpl.getInstance().getDatabaseObjects(Team.class, false);
				for (Iterator<Team> it = found.iterator(); it.hasNext();) {
					if (!competition.getId().equals(it.next().getCompetition().getId())) {
						it.remove();
					}
				}
				teamsToCheck.addAll(found);
			}
			for (Team team : teamsToCheck) {
				if (!team.checkNoOfTeamMembers()) {
					InvalidParticipantType ipt = new InvalidParticipantType();
					FailedParticipantConstraintType fpc = new FailedParticipantConstraintType();
					fpc.setInvalidNoOfMembers(true);
					FailedObjectType fot = new FailedObjectType();
					fot.setTeam(team.getSoapType());
					ipt.setFailedConstraints(fpc);
					ipt.setFailedObject(fot);
					result.add(ipt);
				}
				if (!team.checkGenderMix()) {
					InvalidParticipantType ipt = new InvalidParticipantType();
					FailedParticipantConstraintType fpc = new FailedParticipantConstraintType();
					fpc.setMixedGendersViolation(true);
					FailedObjectType fot = new FailedObjectType();
					fot.setTeam(team.getSoapType());
					ipt.setFailedConstraints(fpc);
					ipt.setFailedObject(fot);
					result.add(ipt);
				}
				if (!team.checkMaxGender(Gender.FEMALE)) {
					InvalidParticipantType ipt = new InvalidParticipantType();
					FailedParticipantConstraintType fpc = new FailedParticipantConstraintType();
					fpc.setMaxFemaleViolation(true);
					FailedObjectType fot = new FailedObjectType();
					fot.setTeam(team.getSoapType());
					ipt.setFailedConstraints(fpc);
					ipt.setFailedObject(fot);
					result.add(ipt);
				}
				if (!team.checkMaxGender(Gender.MALE)) {
					InvalidParticipantType ipt = new InvalidParticipantType();
					FailedParticipantConstraintType fpc = new FailedParticipantConstraintType();
					fpc.setMaxMaleViolation(true);
					FailedObjectType fot = new FailedObjectType();
					fot.setTeam(team.getSoapType());
					ipt.setFailedConstraints(fpc);
					ipt.setFailedObject(fot);
					result.add(ipt);
				}
			}
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
		PersistenceProviderImpl.getInstance().rollbackTransaction();
		return result;
	}

	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getBillingPrice")
	@WebResult(name = "billingPrice", targetNamespace = "")
	@RequestWrapper(localName = "getBillingPrice", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetBillingPrice")
	@ResponseWrapper(localName = "getBillingPriceResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetBillingPriceResponse")
	public float getBillingPrice(@WebParam(name = "competitionId", targetNamespace = "") int competitionId,
			@WebParam(name = "priceType", targetNamespace = "") PriceType priceType) throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		float result;
		try {
			Competition competition = PersistenceProviderImpl.getInstance()
					.getDataBaseObjectById(new ID(competitionId), Competition.class);
			if (competition == null) {
				throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
			}
			result = competition.getPricePerAthlete();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
		PersistenceProviderImpl.getInstance().rollbackTransaction();
		return result;
	}

	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getDisciplinePlaces")
	@WebResult(name = "DisciplinePlaces", targetNamespace = "")
	@RequestWrapper(localName = "getDisciplinePlaces", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplinePlaces")
	@ResponseWrapper(localName = "getDisciplinePlacesResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplinePlacesResponse")
	public List<DisciplinePlaceType> getDisciplinePlaces(
			@WebParam(name = "CompetitionId", targetNamespace = "") Integer competitionId,
			@WebParam(name = "DisciplineId", targetNamespace = "") Integer disciplineId,
			@WebParam(name = "SquadId", targetNamespace = "") Integer squadId) throws ApjRuntimeException {
		List<DisciplinePlaceType> result = new ArrayList<>();
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
			List<DisciplinePlace> found = new ArrayList<>();
			if (competitionId != null) {
				if (disciplineId != null || squadId != null) {
					throw new PersistenceException(KnownExceptions.DISC_PLACE_PARAM_ERROR);
				}
				Competition competition = PersistenceProviderImpl.getInstance()
						.getDataBaseObjectById(new ID(competitionId.intValue()), Competition.class);
				if (competition == null) {
					throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
				}
				found.addAll(PersistenceProviderImpl.getInstance().getDatabaseObjects(DisciplinePlace.class,
						competition, true));
			} else if (disciplineId != null) {
				if (competitionId != null || squadId != null) {
					throw new PersistenceException(KnownExceptions.DISC_PLACE_PARAM_ERROR);
				}
				Disciplin disc = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(disciplineId.intValue()),
						Disciplin.class);
				if (disc == null) {
					throw new PersistenceException(KnownExceptions.DISC_NOT_FOUND);
				}
				Collection<DisciplinePlaceDisciplineMapper> placesForDiscipline = PersistenceProviderImpl.getInstance()
						.getPlacesForDiscipline(disc);
				for (DisciplinePlaceDisciplineMapper dpd : placesForDiscipline) {
					found.add(dpd.getDisciplinePlace());
				}
				Collections.sort(found);
			} else if (squadId != null) {
				if (competitionId != null || disciplineId != null) {
					throw new PersistenceException(KnownExceptions.DISC_PLACE_PARAM_ERROR);
				}
				Squad squad = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(squadId.intValue()),
						Squad.class);
				if (squad == null) {
					throw new PersistenceException(KnownExceptions.SQUAD_NOT_FOUND);
				}
				found.addAll(PersistenceProviderImpl.getInstance().getPlacesForSquad(squad));
				Collections.sort(found);
				Collections.sort(found);
			} else {
				throw new PersistenceException(KnownExceptions.DISC_PLACE_PARAM_ERROR);
			}
			for (DisciplinePlace place : found) {
				result.add(place.getSoapType());
			}
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
		PersistenceProviderImpl.getInstance().rollbackTransaction();
		return result;
	}

	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getSquadSchedule")
	@WebResult(name = "SquadScheduleItem", targetNamespace = "")
	@RequestWrapper(localName = "getSquadSchedule", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetSquadSchedule")
	@ResponseWrapper(localName = "getSquadScheduleResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetSquadScheduleResponse")
	public List<SquadScheduleItemType> getSquadSchedule(
			@WebParam(name = "CompetitionId", targetNamespace = "") Integer competitionId,
			@WebParam(name = "SquadId", targetNamespace = "") Integer squadId) throws ApjRuntimeException {
		List<SquadScheduleItemType> result = new ArrayList<>();
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
			List<Squad> squads = new ArrayList<>();
			if (squadId != null && competitionId != null) {
				throw new PersistenceException(KnownExceptions.SQUAD_SCHEDULE_PARAM_ERROR);
			}
			if (squadId != null) {
				Squad squad = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(squadId.intValue()),
						Squad.class);
				if (squad == null) {
					throw new PersistenceException(KnownExceptions.SQUAD_NOT_FOUND);
				}
				squads.add(squad);
			} else if (competitionId != null) {
				Competition comp = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionId.intValue()),
						Competition.class);
				if (comp == null) {
					throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
				}
				squads.addAll(PersistenceProviderImpl.getInstance().getDatabaseObjects(Squad.class, comp, false));
			} else {
				throw new PersistenceException(KnownExceptions.SQUAD_SCHEDULE_PARAM_ERROR);
			}
			Collections.sort(squads);
			for (Squad squad : squads) {
				result.add(getScheduleItemsForSquad(squad));
			}
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
		PersistenceProviderImpl.getInstance().rollbackTransaction();
		return result;
	}

	private SquadScheduleItemType getScheduleItemsForSquad(Squad squad) throws PersistenceException {
		SquadScheduleItemType item = new SquadScheduleItemType();
		item.setSquad(squad.getSoapType());
		List<ScheduleItemType> scheduleItems = item.getScheduleItems();
		List<SquadScheduleItem> sortedItems = new ArrayList<SquadScheduleItem>(
				PersistenceProviderImpl.getInstance().getScheduleItemsForSquad(squad));
		generatedSortedScheduleItems(scheduleItems, sortedItems);
		return item;
	};

	private void generatedSortedScheduleItems(List<ScheduleItemType> scheduleItems, List<SquadScheduleItem> sortedItems)
			throws PersistenceException {
		Collections.sort(sortedItems);
		for (SquadScheduleItem sitem : sortedItems) {
			scheduleItems.add(sitem.getSoapType(sortedItems));
		}
	}

	private DisciplinePlaceScheduleType getScheduleItemsForDiscPlace(DisciplinePlace place)
			throws PersistenceException {
		DisciplinePlaceScheduleType item = new DisciplinePlaceScheduleType();
		item.setDisciplinePlace(place.getLightSoapType());
		List<ScheduleItemType> scheduleItems = item.getScheduleItems();
		List<SquadScheduleItem> sortedItems = new ArrayList<SquadScheduleItem>(
				PersistenceProviderImpl.getInstance().getScheduleItemsForDisciplinePlace(place));
		generatedSortedScheduleItems(scheduleItems, sortedItems);
		return item;
	};

}
