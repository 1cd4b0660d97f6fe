/*
 * Web service operations that edit a discipline's participant list: putting athletes or teams into
 * heats and heat positions, assigning squads, locking the list, storing registration data and the
 * athletes behind a team starter, flagging or running automatic distribution, and moving a whole
 * heat. Each public operation opens a transaction on the shared PersistenceProviderImpl singleton,
 * resolves the database objects it needs by ID, and hands the real work to
 * ParticipantAssignmentHelper, DisciplinSetupIntermediateLayer or ParticipantAssigner. Any
 * exception inside that block rolls the transaction back and is rethrown as ApjRuntimeException,
 * so a request either applies all its changes or none. The private helpers open no transaction of
 * their own and must be called while the caller's transaction is open.
 */
package de.daltalix.junior.disciplinsetup;

import de.daltalix.daltalix.junior.AssignmentType;
import de.daltalix.daltalix.junior.DisciplinSetupPortType;
import de.daltalix.daltalix.junior.LockType;
import de.daltalix.daltalix.junior.PosAssignmentsType;
import de.daltalix.daltalix.junior.SquadAssignmentType;
import de.daltalix.daltalix.junior.StarterInformationType;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.businessobjects.AbstractAthlete;
import de.daltalix.junior.disciplinsetup.participantassignment.ParticipantAssigner;
import de.daltalix.junior.persistence.AgeClass;
import de.daltalix.junior.persistence.Athlete;
import de.daltalix.junior.persistence.DiscListMapper;
import de.daltalix.junior.persistence.DiscListTeamMapper;
import de.daltalix.junior.persistence.Disciplin;
import de.daltalix.junior.persistence.DisciplinListItem;
import de.daltalix.junior.persistence.DisciplinePlaceDisciplineMapper;
import de.daltalix.junior.persistence.ID;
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * DisciplinSetupServiceSkeleton Java Skeleton for implementing the DisciplinSetupService 
 * interface.
 */
@HandlerChain(file = "../HandlerChain.xml")
@WebService(serviceName = "DisciplinSetupService")
public class DisciplinSetupServiceSkeleton implements DisciplinSetupPortType {

    /**
     * Puts one participant into a heat of a discipline. Whether the ID names a team or an athlete
     * is decided by the discipline's team-result flag, not by the caller. A missing discipline,
     * team or athlete aborts the request with a specific known exception.
     */
    @Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/assignAthleteToHeat")
	@RequestWrapper(localName = "assignAthleteToHeat", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AssignAthleteToHeat")
	@ResponseWrapper(localName = "assignAthleteToHeatResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AssignAthleteToHeatResponse")
	public void assignAthleteToHeat(@WebParam(name = "AthleteOrTeamID", targetNamespace = "") int athleteOrTeamID,
			@WebParam(name = "SubTeamIndex", targetNamespace = "") BigInteger subTeamIndex,
			@WebParam(name = "DisciplinID", targetNamespace = "") int disciplinID,
			@WebParam(name = "HeatNo", targetNamespace = "") Integer heatNo,
			@WebParam(name = "forceRemoveAssignedResults", targetNamespace = "") Boolean forceRemoveAssignedResults)
			throws ApjRuntimeException {

		// A missing flag means results already assigned to the participant are not forcibly
		// removed.
		if (forceRemoveAssignedResults == null) {
			forceRemoveAssignedResults = false;
		}

		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			Disciplin discipline = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(disciplinID),
					Disciplin.class);
			if (discipline == null) {
				throw new PersistenceException(KnownExceptions.DISC_NOT_FOUND);
			}
			// A null heat number reaches the helper as 0.
			int heatNumber = 0;
			if (heatNo != null) {
				heatNumber = heatNo;
			}

			if (discipline.isTeamResult()) {
				final Team team = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(athleteOrTeamID),
						Team.class);
				if (team == null) {
					throw new PersistenceException(KnownExceptions.TEAM_ID_NOT_FOUND);
				}
				// Team disciplines can field several starters per team, so the sub-team index is
				// turned into a starter index. The athlete branch below passes null because an
				// individual has no such index.
				ParticipantAssignmentHelper.setHeatNo(team,
						DisciplinSetupIntermediateLayer.subTeamIndexToStarterIndex(subTeamIndex), discipline, heatNumber,
						true, forceRemoveAssignedResults, false);
			} else {
				final Athlete athlete = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(athleteOrTeamID),
						Athlete.class);
				if (athlete == null) {
					throw new PersistenceException(KnownExceptions.ATHLETE_ID_NOT_FOUND);
				}
				ParticipantAssignmentHelper.setHeatNo(athlete, null, discipline, heatNumber, true,
						forceRemoveAssignedResults, false);
			}

			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			// This is the only operation here that also prints the stack trace before rolling
			// back.
			e.printStackTrace();
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}


    /**
     * Moves participants within the heats of one discipline and reports whether any participant
     * other than the requested ones was moved as a side effect. All assignments share one
     * transaction, so one failing entry undoes the earlier ones.
     */
    @Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/setPosition")
	@WebResult(name = "MovedOtherAthletes", targetNamespace = "")
	@RequestWrapper(localName = "setPosition", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetPosition")
	@ResponseWrapper(localName = "setPositionResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetPositionResponse")
	public boolean setPosition(@WebParam(name = "DisciplinID", targetNamespace = "") int disciplinID,
			@WebParam(name = "Assignments", targetNamespace = "") List<PosAssignmentsType> assignments,
			@WebParam(name = "forceRemoveAssignedResults", targetNamespace = "") Boolean forceRemoveAssignedResults)
			throws ApjRuntimeException {
		// A null list returns false before any transaction is opened.
		if (assignments == null) {
			return false;
		}
		if (forceRemoveAssignedResults == null) {
			forceRemoveAssignedResults = false;
		}
		boolean movedAthletes = false;

		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			Disciplin disciplin = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(disciplinID),
				    Disciplin.class);
			if (disciplin == null) {
				throw new PersistenceException(KnownExceptions.DISC_NOT_FOUND);
			}
			if (disciplin.isTeamResult()) {
				for (PosAssignmentsType assignment : assignments) {
					Team team = PersistenceProviderImpl.getInstance().getDataBaseObjectById(
							new ID(assignment.getAthleteOrTeamID()), Team.class);
					// The flag is threaded through every call, and the helper ORs it with its own
					// result, so once true it stays true. For example, results false, true, false
					// give true.
					movedAthletes = setAbstractAthletePosition(disciplin, assignment, team, movedAthletes,
							forceRemoveAssignedResults);
				}
			} else {
				for (PosAssignmentsType assignment : assignments) {
					Athlete athlete = PersistenceProviderImpl.getInstance().getDataBaseObjectById(
							new ID(assignment.getAthleteOrTeamID()), Athlete.class);
					movedAthletes = setAbstractAthletePosition(disciplin, assignment, athlete, movedAthletes,
							forceRemoveAssignedResults);
				}
			}
			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
		return movedAthletes;
	}


    /**
     * Assigns a set of squads to a discipline in one transaction. The optional flags default to
     * false and a null squad list is treated as empty, so the intermediate layer never receives
     * nulls.
     */
    @Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/assignSquadsToDisc")
	@RequestWrapper(localName = "assignSquadsToDisc", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AssignSquadsToDisc")
	@ResponseWrapper(localName = "assignSquadsToDiscResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AssignSquadsToDiscResponse")
	public void assignSquadsToDisc(@WebParam(name = "Assignment", targetNamespace = "") AssignmentType assignment,
			@WebParam(name = "DisciplinID", targetNamespace = "") int disciplinID,
			@WebParam(name = "SquadIDs", targetNamespace = "") List<Integer> squadIDs,
			@WebParam(name = "forceAgeClass", targetNamespace = "") Boolean forceAgeClass,
			@WebParam(name = "forceRemoveAssignedResults", targetNamespace = "") Boolean forceRemoveAssignedResults)
			throws ApjRuntimeException {

		if (forceAgeClass == null) {
			forceAgeClass = false;
		}
		if (forceRemoveAssignedResults == null) {
			forceRemoveAssignedResults = false;
		}
		if (squadIDs == null) {
			squadIDs = new ArrayList<>();
		}

		// Unlike the other operations, this transaction is opened with extra arguments.
		PersistenceProviderImpl.getInstance().beginTransaction(false, 60, true);
		try {
			Disciplin discipline = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(disciplinID),
					Disciplin.class);
			if (discipline == null) {
				throw new PersistenceException(KnownExceptions.DISC_NOT_FOUND);
			}
			List<Squad> squadsToAssign = new ArrayList<>();
			// Every squad is resolved before anything is assigned, so one unknown squad ID aborts
			// the request before the discipline is touched. A repeated ID is looked up and added
			// again.
			for (Integer squadId : squadIDs) {
				Squad squad = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(squadId), Squad.class);
				if (squad == null) {
					throw new PersistenceException(KnownExceptions.SQUAD_NOT_FOUND);
				}
				squadsToAssign.add(squad);
			}
			// How the squads' participants are placed, and whether age class and existing results
			// may be overridden, is decided entirely in the intermediate layer.
			DisciplinSetupIntermediateLayer.assignSquadsToDiscipline(assignment, discipline, squadsToAssign,
					forceAgeClass, forceRemoveAssignedResults);
			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Applies one position assignment in one of two modes and returns the running moved-others
	 * flag. When a target participant is named, the helper that changes places with that
	 * participant is used and the move always counts as moving others. Otherwise, when only a
	 * position index is given, the shifting helper is used and its own result counts. When neither
	 * is set nothing changes and the incoming flag is returned as is.
	 */
	@SuppressWarnings("deprecation")
	private boolean setAbstractAthletePosition(Disciplin disciplin, PosAssignmentsType assignment,
			AbstractAthlete abstractAthlete, boolean alreadyMovedAthletes, boolean forceRemoveAssignedResult)
			throws PersistenceException {
		boolean movedAthletes = false;
		// The sub-team index of the entry being moved is converted the same way as in
		// assignAthleteToHeat. The target participant's sub-team index is converted separately
		// below.
		final Integer starterIndex = DisciplinSetupIntermediateLayer.subTeamIndexToStarterIndex(assignment.getSubTeamIndex());
		if (assignment.getNewPosAthleteOrTeamID() != null) {
			ParticipantAssignmentHelper.setHeatPosChanging(disciplin, abstractAthlete, starterIndex, assignment.getNewPosAthleteOrTeamID(),
					DisciplinSetupIntermediateLayer.subTeamIndexToStarterIndex(assignment.getNewPosSubTeamIndex()), forceRemoveAssignedResult);
			movedAthletes = true;
		} else if (assignment.getPositionIndex() != null) {
			// The position index arrives as a BigInteger and is narrowed with intValue, so values
			// beyond the int range wrap instead of failing.
			int posInHeat = assignment.getPositionIndex().intValue();
			movedAthletes = ParticipantAssignmentHelper.setHeatPosShifting(disciplin, abstractAthlete, starterIndex, posInHeat, forceRemoveAssignedResult);
		}
		return movedAthletes || alreadyMovedAthletes;
	}

    /**
     * Sets or clears the participant-list lock of one discipline.
     */
    @Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/setParticipantListLock")
	@RequestWrapper(localName = "setParticipantListLock", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetParticipantListLock")
	@ResponseWrapper(localName = "setParticipantListLockResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetParticipantListLockResponse")
	public void setParticipantListLock(@WebParam(name = "disciplinID", targetNamespace = "") int disciplinID,
			@WebParam(name = "lock", targetNamespace = "") LockType lock) throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			Disciplin disciplin = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(disciplinID),
					Disciplin.class);
			if (disciplin == null) {
				throw new PersistenceException(KnownExceptions.DISC_NOT_FOUND);
			}
			// Only LOCKED locks the list. Any other value, including null, unlocks it.
			disciplin.setParticipantsLocked(LockType.LOCKED.equals(lock));
			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}


    /**
     * Stores registration results for a list of starters and, for team starters, which athletes
     * make up that starter. All starters of the request are processed in one transaction.
     */
    @Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/setParticipantInformation")
	@RequestWrapper(localName = "setParticipantInformation", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetParticipantInformation")
	@ResponseWrapper(localName = "setParticipantInformationResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetParticipantInformationResponse")
	public void setParticipantInformation(@WebParam(name = "DisciplineId", targetNamespace = "") int disciplineId,
			@WebParam(name = "StarterInformation", targetNamespace = "") List<StarterInformationType> starterInformation)
			throws ApjRuntimeException {
		// A null list returns before a transaction is opened. An empty list opens and commits an
		// empty transaction.
		if (starterInformation == null) {
			return;
		}

		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			Disciplin discipline = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(disciplineId),
					Disciplin.class);
			if (discipline == null) {
				throw new PersistenceException(KnownExceptions.DISC_NOT_FOUND);
			}
			for (StarterInformationType starterInfo : starterInformation) {
				AbstractAthlete abstractAthlete;
				if (discipline.isTeamResult()) {
					abstractAthlete = PersistenceProviderImpl.getInstance()
							.getDataBaseObjectById(new ID(starterInfo.getAthleteOrTeamId()), Team.class);
				} else {
					abstractAthlete = PersistenceProviderImpl.getInstance()
							.getDataBaseObjectById(new ID(starterInfo.getAthleteOrTeamId()), Athlete.class);
				}
				if (abstractAthlete == null) {
					throw new PersistenceException(KnownExceptions.ID_NOT_FOUND);
				}
				// For a team, the starter index selects which of the team's starters the
				// information belongs to. It is needed both for loading the discipline list
				// entries and for the team registration.
				final Integer starterIndex = DisciplinSetupIntermediateLayer.subTeamIndexToStarterIndex(starterInfo.getSubTeamIndex());

				// The participant's discipline list entries are read before the registration is
				// written, and the entry for this discipline is picked out of them further down.
				Set<DiscListMapper> disciplinLists = PersistenceProviderImpl.getInstance()
						.getDisciplinList(abstractAthlete, Optional.ofNullable(starterIndex));

				if (abstractAthlete instanceof Athlete) {
					PersistenceProviderImpl.getInstance().setAthleteRegistration(discipline, (Athlete) abstractAthlete,
							starterInfo.getRegistrationResult());
				} else if (abstractAthlete instanceof Team) {
					// A team registration cannot be stored without knowing which starter of the
					// team it is for.
					if (starterIndex == null) {
						throw new PersistenceException(KnownExceptions.STARTER_INDEX_NULL);
					}
					PersistenceProviderImpl.getInstance().setTeamRegistration(discipline, (Team) abstractAthlete,
							starterIndex, starterInfo.getRegistrationResult());
				} else {
					throw new PersistenceException(KnownExceptions.UNKNOWN_ABSTRACTATHLETE_P1,
							abstractAthlete == null ? "null" : abstractAthlete.getClass().getCanonicalName());
				}
				// A linear search picks the entry whose discipline list belongs to the requested
				// discipline. It stays null when the participant is not listed in this discipline.
				DiscListMapper disciplinListItem = null;
				for (DiscListMapper dm : disciplinLists) {
					if (dm.getDisciplineList().getDisciplin().equals(discipline)) {
						disciplinListItem = dm;
						break;
					}
				}
				List<Integer> athleteIdsOfStarter = starterInfo.getAthleteIdsOfStarter();

				// For a team entry the assigned athletes are always replaced, so an absent or
				// empty ID list clears them. Null or 0 IDs keep their slot as null, so slot order
				// is preserved. For example, IDs [5, 0, 7] become [athlete 5, null, athlete 7].
				if (disciplinListItem instanceof DiscListTeamMapper) {
					List<Athlete> assignedAthletes = new ArrayList<>();
					if (athleteIdsOfStarter != null && !athleteIdsOfStarter.isEmpty()) {
						// Athletes of the team are taken from a one-time map to avoid a query per
						// ID. IDs not in the team fall back to a direct lookup, which yields null
						// for an unknown ID.
						Map<Long, Athlete> athleteCacheMap = getAthleteCacheMap(abstractAthlete);

						for (Integer athId : athleteIdsOfStarter) {
							if (athId == null || athId.intValue() == 0) {
								assignedAthletes.add(null);
							} else {
								Athlete athlete = athleteCacheMap.get((long) athId.intValue());
								if (athlete == null) {
									athlete = PersistenceProviderImpl.getInstance()
											.getDataBaseObjectById(new ID(athId), Athlete.class);
								}
								assignedAthletes.add(athlete);
							}
						}
					}
					((DiscListTeamMapper) disciplinListItem).setAssignedAthletes(assignedAthletes);
				} else if (athleteIdsOfStarter != null && !athleteIdsOfStarter.isEmpty()) {
					if (disciplinListItem == null) {
						throw new PersistenceException(KnownExceptions.STARTER_NOT_IN_DISC_P1,
								abstractAthlete.getId().toString());
					} else {
						throw new PersistenceException(KnownExceptions.ATHLETES_OF_STARTER_FOR_TEAM_ONLY);
					}
				}
			}
			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Builds a lookup of a team's athletes keyed by their numeric ID, so repeated IDs in a starter
	 * list cost no extra queries. For anything that is not a Team the map is empty, which sends
	 * every lookup to the database instead.
	 */
	private Map<Long, Athlete> getAthleteCacheMap(AbstractAthlete team) throws PersistenceException {
		Map<Long, Athlete> result = new HashMap<>();
		if (team instanceof Team) {
			// The athletes of the team are read through the caller's transaction, so the
			// transaction is checked before querying.
			PersistenceProviderImpl.getInstance().checkTransaction(false);
			Set<Athlete> athletesOfTeam = PersistenceProviderImpl.getInstance().getAthletesOfTeam((Team) team);
			for (Athlete ath : athletesOfTeam) {
				result.put(ath.getId().getId(), ath);
			}
		}
		return result;
	}

    /**
     * Sets or clears the changed-since-autodistribution flag on several disciplines at once. One
     * unknown ID aborts the whole batch, so no flag is changed.
     */
    @Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/setChangedSinceAutodistribution")
	@RequestWrapper(localName = "setChangedSinceAutodistribution", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetChangedSinceAutodistribution")
	@ResponseWrapper(localName = "setChangedSinceAutodistributionResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetChangedSinceAutodistributionResponse")
	public void setChangedSinceAutodistribution(
			@WebParam(name = "disciplineIds", targetNamespace = "") List<Integer> disciplineIds,
			@WebParam(name = "changed", targetNamespace = "") boolean changed) throws ApjRuntimeException {
		if (disciplineIds == null) {
			return;
		}
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			for (Integer discId : disciplineIds) {
				Disciplin disciplin = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(discId),
						Disciplin.class);
				if (disciplin == null) {
					throw new PersistenceException(KnownExceptions.DISC_NOT_FOUND);
				}
				if (changed) {
					disciplin.setChangedSinceAutoDistribution();
				} else {
					disciplin.resetChangedSinceAutoDistribution();
				}
			}
			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

    /**
     * Recomputes heat assignments for the disciplines behind the given schedule items. Every
     * discipline at the items' places is reset first: its changed flag is cleared, its list is
     * unlocked, and it is checked that teams of its age class all have a squad. Assignment then
     * runs once per discipline over all of that discipline's schedule items.
     */
    @Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/autoDistributeDisciplineList")
	@RequestWrapper(localName = "autoDistributeDisciplineList", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AutoDistributeDisciplineList")
	@ResponseWrapper(localName = "autoDistributeDisciplineListResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AutoDistributeDisciplineListResponse")
	public void autoDistributeDisciplineList(
			@WebParam(name = "scheduleItemIds", targetNamespace = "") List<Integer> scheduleItemIds,
			@WebParam(name = "selectAllSquadsOfDiscipline", targetNamespace = "") boolean selectAllSquadsOfDiscipline)
			throws ApjRuntimeException {
		if (scheduleItemIds == null) {
			return;
		}
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			// The map key is the discipline ID, so a discipline reached through several requested
			// items is loaded and distributed only once. itemsFound collects every schedule item
			// of those disciplines, and itemsRequested collects only those the caller named.
			Map<ID, Set<SquadScheduleItem>> scheduleItemsOfDisciplineMap = new HashMap<>();
			Set<SquadScheduleItem> itemsRequested = new HashSet<>();
			Set<SquadScheduleItem> itemsFound = new HashSet<>();
			for (Integer scheduleItemId : scheduleItemIds) {
				SquadScheduleItem scheduleItem = PersistenceProviderImpl.getInstance().getDataBaseObjectById(
						new ID(scheduleItemId), SquadScheduleItem.class);
				if (scheduleItem == null) {
					throw new PersistenceException(KnownExceptions.SCHEDULE_ITEM_NOT_FOUND);
				}
				itemsRequested.add(scheduleItem);
				for (DisciplinePlaceDisciplineMapper place : scheduleItem.getDisciplinePlace()) {
					Disciplin discipline = place.getDiscipline();
					discipline.resetChangedSinceAutoDistribution();
					discipline.setParticipantsLocked(false);
					// Disciplines that assign by squad are refused while any team of their age
					// class still lacks a squad.
					if (!SquadAssignmentType.NO_SQUAD.equals(discipline.getSquadAssignment())
							&& !checkTeamsWithoutSquad(discipline.getAgeClass())) {
						throw new PersistenceException(KnownExceptions.TEAMS_UNASSIGNED_TO_SQUAD,
								discipline.getAgeClass().getName());
					}
				}

				// Note: only the first discipline is used.
				for (DisciplinePlaceDisciplineMapper place : scheduleItem.getDisciplinePlace()) {
					Disciplin discipline = place.getDiscipline();
					Set<SquadScheduleItem> scheduleItemsForDiscipline = scheduleItemsOfDisciplineMap
							.get(discipline.getId());
					// On the first visit to a discipline, all of its schedule items are loaded and
					// marked as not printed, since their heat lists are about to change.
					if (scheduleItemsForDiscipline == null) {
						scheduleItemsForDiscipline = PersistenceProviderImpl.getInstance()
								.getScheduleItemsForDiscipline(discipline);
						for (SquadScheduleItem si : scheduleItemsForDiscipline) {
							si.setPrinted(false);
						}
						scheduleItemsOfDisciplineMap.put(discipline.getId(), scheduleItemsForDiscipline);
						itemsFound.addAll(scheduleItemsForDiscipline);
					}
					// This break ends the loop after the first place, so only one discipline per
					// schedule item takes part in the distribution.
					break;
				}

			}
			// What remains are schedule items of the affected disciplines that the caller did not
			// name. For example, if a discipline has items A and B and only A is requested, B
			// remains.
			itemsFound.removeAll(itemsRequested);
			// Unless the caller allowed it, distributing only part of a discipline's items is
			// refused. When allowed, the unnamed items are redistributed too, because the map
			// holds each discipline's full set.
			if (!selectAllSquadsOfDiscipline && !itemsFound.isEmpty()) {
				throw new PersistenceException(KnownExceptions.NOT_ALL_SCHEDULE_ITEMS_OF_DISC_SELECTED);
			}
			for (Set<SquadScheduleItem> scheduleItemsOfDisc : scheduleItemsOfDisciplineMap.values()) {
				ParticipantAssigner.createAssignmentsForScheduleItemsOfDisc(scheduleItemsOfDisc);
			}
			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Returns true when there is no age class or when every team of that age class has a squad,
	 * and false at the first team without one.
	 */
	private boolean checkTeamsWithoutSquad(AgeClass ageClass) throws PersistenceException {
		if (ageClass == null) {
			return true;
		}
		for (Team team : PersistenceProviderImpl.getInstance().getTeamsOfAgeClass(ageClass)) {
			if (team.getSquad() == null) {
				return false;
			}
		}
		return true;
	}

    /**
     * Moves every entry of one heat to another heat of the same discipline while keeping each
     * entry's position within the heat.
     */
    @Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/shiftHeat")
	@RequestWrapper(localName = "shiftHeat", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ShiftHeat")
	@ResponseWrapper(localName = "shiftHeatResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ShiftHeatResponse")
	public void shiftHeat(@WebParam(name = "disciplineId", targetNamespace = "") int disciplineId,
			@WebParam(name = "oldHeatNo", targetNamespace = "") BigInteger oldHeatNo,
			@WebParam(name = "newHeatNo", targetNamespace = "") BigInteger newHeatNo) throws ApjRuntimeException {

		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			Disciplin disc = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(disciplineId),
					Disciplin.class);
			if (disc == null) {
				throw new PersistenceException(KnownExceptions.DISC_NOT_FOUND);
			}
			// The entries are read for the old heat number, and the BigInteger heat numbers are
			// narrowed with intValue.
			for (DisciplinListItem dli : PersistenceProviderImpl.getInstance().getDisciplinListItems(disc,
					oldHeatNo.intValue())) {
				int heatNo = newHeatNo.intValue();
				DisciplinListItem occupied = PersistenceProviderImpl.getInstance().getDisciplineListItem(disc, heatNo,
						dli.getPosInHeat());
				// If any target position is already taken, the whole shift is rejected. Because
				// everything runs in one transaction, entries already moved in this loop are
				// restored by the rollback.
				if (occupied != null) {
					throw new PersistenceException(KnownExceptions.POSITION_ALREADY_OCCUPIED);
				}
				dli.setHeatNo(heatNo);
			}
			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

}
