package de.daltalix.junior.dataretrieval;
import de.daltalix.daltalix.junior.AssignmentWarningType;
import de.daltalix.daltalix.junior.AssignmentWarningTypeType;
import de.daltalix.daltalix.junior.AthleteType;
import de.daltalix.daltalix.junior.CompetitionType;
import de.daltalix.daltalix.junior.DataRetrievalPortType;
import de.daltalix.daltalix.junior.DisciplineDistributionSettingsType;
import de.daltalix.daltalix.junior.DisciplineGroupType;
import de.daltalix.daltalix.junior.GenderType;
import de.daltalix.daltalix.junior.SquadType;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.persistence.Athlete;
import de.daltalix.junior.persistence.Competition;
import de.daltalix.junior.persistence.DiscListAthleteMapper;
import de.daltalix.junior.persistence.DiscListMapper;
import de.daltalix.junior.persistence.DiscListTeamMapper;
import de.daltalix.junior.persistence.Disciplin;
import de.daltalix.junior.persistence.DisciplineGroup;
import de.daltalix.junior.persistence.DisciplineParticipantsDistribution;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.IntegerConstraints;
import de.daltalix.junior.persistence.Squad;
import de.daltalix.junior.persistence.Team;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;
import de.daltalix.webclient.rest.services.helper.AthleteSorter;

import jakarta.jws.HandlerChain;
import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

@HandlerChain(file = "../HandlerChain.xml")
@WebService(serviceName = "DataRetrievalService")
public class DataRetrievalServiceSkeleton implements DataRetrievalPortType {

	private void incDiscGroup(Map<DisciplineGroup, Map<Athlete, Integer>> groupStartsMap,
			Athlete athlete, DisciplineGroup disciplineGroup) {
		if (disciplineGroup != null) {
			Map<Athlete, Integer> groupStarts = groupStartsMap.get(disciplineGroup);
			if (groupStarts == null) {
				groupStarts = new HashMap<>();
				groupStartsMap.put(disciplineGroup, groupStarts);
			}
			incMap(groupStarts, athlete, 1);
		}
	}

	private List<AssignmentWarningType> getStarterPerDisciplineGroupWarnings(
			Map<ID, DisciplineGroup> disciplinGroupsForAgeClass, Set<DiscListMapper> teamDisciplinList,
			Map<Athlete, Set<DiscListMapper>> athleteDisciplinListMap, boolean countPerDiscipline)
			throws PersistenceException {
		List<AssignmentWarningType> result = new ArrayList<>();
		if (countPerDiscipline) {
			return result;
		}
		Map<DisciplineGroup, Integer> startsMap = new HashMap<>();
		Map<DisciplineGroup, Integer> maleStartsMap = new HashMap<>();
		Map<DisciplineGroup, Integer> femaleStartsMap = new HashMap<>();
		for (DisciplineGroup discgrp : disciplinGroupsForAgeClass.values()) {
			incMap(startsMap, discgrp, 0);
			incMap(maleStartsMap, discgrp, 0);
			incMap(femaleStartsMap, discgrp, 0);
		}
		for (DiscListMapper teamListItem : teamDisciplinList) {
			incMap(startsMap, disciplinGroupsForAgeClass.get(teamListItem.getDisciplineList().getDisciplin().getId()),
					1);
		}
		for (Set<DiscListMapper> athList : athleteDisciplinListMap.values()) {
			for (DiscListMapper athListItem : athList) {
				DisciplineGroup discgroup = disciplinGroupsForAgeClass
						.get(athListItem.getDisciplineList().getDisciplin().getId());
				incMap(startsMap, discgroup, 1);
				if (athListItem instanceof DiscListAthleteMapper) {
					DiscListAthleteMapper discListAthleteMapper = (DiscListAthleteMapper) athListItem;
					Athlete athlete = discListAthleteMapper.getAthlete();
					if (GenderType.MALE.equals(athlete.getGender())) {
						incMap(maleStartsMap, discgroup, 1);
					} else if (GenderType.FEMALE.equals(athlete.getGender())) {
						incMap(femaleStartsMap, discgroup, 1);
					}
				}
			}
		}
		boolean hasStarts = false;
		for (Integer startsCount : startsMap.values()) {
			if (startsCount != null && startsCount > 0) {
				hasStarts = true;
				break;
			}
		}
		if (hasStarts) {
			addLimitWarnings(result, startsMap, AssignmentWarningTypeType.STARTER_PER_DISCIPLINEGROUP_LIMIT_EXCEED,
					AssignmentWarningTypeType.STARTER_PER_DISCIPLINEGROUP_UNDERSHOOT, disc -> disc.getTeamPartConstraints());
			addLimitWarnings(result, maleStartsMap, AssignmentWarningTypeType.MALE_STARTER_PER_DISCIPLINEGROUP_LIMIT_EXCEED,
					AssignmentWarningTypeType.MALE_STARTER_PER_DISCIPLINEGROUP_UNDERSHOOT,
					disc -> disc.isTeamResult() ? new IntegerConstraints() : disc.getMaleParticipantsPerStarterConstraints());
			addLimitWarnings(result, femaleStartsMap, AssignmentWarningTypeType.FEMALE_STARTER_PER_DISCIPLINEGROUP_LIMIT_EXCEED,
					AssignmentWarningTypeType.FEMALE_STARTER_PER_DISCIPLINEGROUP_UNDERSHOOT,
					disc -> disc.isTeamResult() ? new IntegerConstraints() : disc.getFemaleParticipantsPerStarterConstraints());
		} else {
			AssignmentWarningType assignmentWarningType = new AssignmentWarningType();
			assignmentWarningType.setWarningType(AssignmentWarningTypeType.NO_STARTERS);
			result.add(assignmentWarningType);
		}
		return result;
	}

	private void addLimitWarnings(List<AssignmentWarningType> result, Map<DisciplineGroup, Integer> startsMap,
			AssignmentWarningTypeType exceedWarning, AssignmentWarningTypeType undershootWarning,
			Function<Disciplin, IntegerConstraints> constraintMapper) throws PersistenceException {
		for (Map.Entry<DisciplineGroup, Integer> startsCount : startsMap.entrySet()) {
			Integer starts = startsCount.getValue();
			if (starts == null) {
				starts = 0;
			}
			DisciplineGroup disciplineGroup = startsCount.getKey();
			Disciplin disc = disciplineGroup.getDisciplines().iterator().next();
			addStarterLimitWarning(
					result, 
					starts, 
					disciplineGroup, 
					constraintMapper.apply(disc), 
					exceedWarning, 
					undershootWarning);
		}
	}

	private void addStarterLimitWarning(List<AssignmentWarningType> warnings, Integer starts, DisciplineGroup disciplineGroup,
			IntegerConstraints constraints, AssignmentWarningTypeType exceedWarning,
			AssignmentWarningTypeType undershootWarning) throws PersistenceException {
		if ((constraints.getMaxValue() != null) && (starts > constraints.getMaxValue())) {
			warnings.add(
					createStarterPerDisciplineWarnings(
							exceedWarning, 
							disciplineGroup));
		}
		if ((constraints.getMinValue() != null) && (starts < constraints.getMinValue())) {
			warnings.add(
					createStarterPerDisciplineWarnings(
							undershootWarning, 
							disciplineGroup));
		}
	}

	public AssignmentWarningType createStarterPerDisciplineWarnings(AssignmentWarningTypeType type,
			DisciplineGroup disciplineGroup) throws PersistenceException {
		AssignmentWarningType warning = new AssignmentWarningType();
		warning.setWarningType(type);
		warning.setDisciplineGroup(disciplineGroup.getSoapType());
		return warning;
	}

	private <T> void incMap(Map<T, Integer> map, T obj, int amout) {
		Integer count = map.get(obj);
		if (count == null) {
			count = 0;
		}
		map.put(obj, count + amout);
	}

	private List<AssignmentWarningType> getRelayWarnings(Set<DiscListMapper> teamDisciplinList)
			throws PersistenceException {
		List<AssignmentWarningType> result = new ArrayList<>();
		Map<ID, Map.Entry<Disciplin, List<Integer>>> disciplineIdsubTeamIndicesMap = new HashMap<>();
		for (DiscListMapper teamStart : teamDisciplinList) {
			if (teamStart instanceof DiscListTeamMapper) {
				Disciplin discipline = teamStart.getDisciplineList().getDisciplin();
				DiscListTeamMapper discListTeamMapper = (DiscListTeamMapper) teamStart;
				Integer starterIndex = discListTeamMapper.getStarterIndex();
				if (starterIndex != null) {
					disciplineIdsubTeamIndicesMap
							.computeIfAbsent(discipline.getId(), id -> Map.entry(discipline, new ArrayList<>())).getValue()
							.add(discListTeamMapper.getStarterIndex());
				}
				List<Athlete> assignedAthletes = discListTeamMapper.getAssignedAthletes();
				DisciplineGroup disciplineGroup = new DisciplineGroup(Collections.singleton(discipline), false);

				Integer participantsPerStarter = discipline.getParticipantsPerStarter();
				if (participantsPerStarter != null) {
					if ((assignedAthletes.size() != participantsPerStarter) || assignedAthletes.contains(null)) {
						AssignmentWarningType warning = new AssignmentWarningType();
						warning.setWarningType(AssignmentWarningTypeType.INCOMPLETE_RELAY);
						warning.setDisciplineGroup(disciplineGroup.getSoapType());
						if (starterIndex != null) {
							warning.setSubTeamIndex(BigInteger.valueOf(starterIndex));
						}
						result.add(warning);
					}
				}
				addGenderLimitWarnings$(
						result, 
						discListTeamMapper, 
						disciplineGroup, 
						GenderType.FEMALE, 
						discipline.getFemaleParticipantsPerStarterConstraints(), 
						AssignmentWarningTypeType.FEMALE_RELAY_LIMIT_EXCEED, 
						AssignmentWarningTypeType.FEMALE_RELAY_UNDERSHOOT);
				addGenderLimitWarnings$(
						result, 
						discListTeamMapper, 
						disciplineGroup, 
						GenderType.MALE, 
						discipline.getMaleParticipantsPerStarterConstraints(), 
						AssignmentWarningTypeType.MALE_RELAY_LIMIT_EXCEED, 
						AssignmentWarningTypeType.MALE_RELAY_UNDERSHOOT);
			}
		}

		// Report every relay index missing before the highest assigned one
		for (Map.Entry<Disciplin, List<Integer>> item : disciplineIdsubTeamIndicesMap.values()) {
			List<Integer> subIndexList = item.getValue();
			Collections.sort(subIndexList);
			int subIndexCounter = 1;
			for (Integer subIndex : subIndexList) {
				for (; subIndexCounter < subIndex; subIndexCounter++) {
					AssignmentWarningType warning = new AssignmentWarningType();
					warning.setWarningType(AssignmentWarningTypeType.SKIPPED_RELAY);
					DisciplineGroup disciplineGroup = new DisciplineGroup(Collections.singleton(item.getKey()), false);
					warning.setDisciplineGroup(disciplineGroup.getSoapType());
					warning.setSubTeamIndex(BigInteger.valueOf(subIndexCounter));
					result.add(warning);
				}
				subIndexCounter++;
			}

		}
		return result;
	}

	private void addGenderLimitWarnings$(List<AssignmentWarningType> result, DiscListTeamMapper discListTeamMapper,
			DisciplineGroup disciplinGroup, GenderType gender, IntegerConstraints relayGenderContraint,
			AssignmentWarningTypeType exceedWarning, AssignmentWarningTypeType undershootWarning)
			throws PersistenceException {
		Integer min = relayGenderContraint.getMinValue();
		Integer max = relayGenderContraint.getMaxValue();
		if (min == null && max == null) {
			return;
		}
		Integer genPart = 0;
		List<Athlete> assignedAthletes = discListTeamMapper.getAssignedAthletes();
		for (Athlete ath : assignedAthletes) {
			if (ath != null) {
				if (gender.equals(ath.getGender())) {
					genPart++;
				}
			}
		}
		if (min != null) {
			if (genPart < min) {
				AssignmentWarningType warning = new AssignmentWarningType();
				warning.setWarningType(undershootWarning);
				warning.setDisciplineGroup(disciplinGroup.getSoapType());
				Integer starterIndex = discListTeamMapper.getStarterIndex();
				if (starterIndex != null) {
					warning.setSubTeamIndex(BigInteger.valueOf(starterIndex));
				}
				result.add(warning);
			}
		}
		if (max != null) {
			if (genPart > max) {
				AssignmentWarningType warning = new AssignmentWarningType();
				warning.setWarningType(exceedWarning);
				warning.setDisciplineGroup(disciplinGroup.getSoapType());
				Integer starterIndex = discListTeamMapper.getStarterIndex();
				if (starterIndex != null) {
					warning.setSubTeamIndex(BigInteger.valueOf(starterIndex));
				}
				result.add(warning);
			}
		}
	}

	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getDisciplineGroups")
	@WebResult(name = "DisciplineGroups", targetNamespace = "")
	@RequestWrapper(localName = "getDisciplineGroups", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplineGroups")
	@ResponseWrapper(localName = "getDisciplineGroupsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplineGroupsResponse")
	public List<DisciplineGroupType> getDisciplineGroups(@WebParam(name = "CompetitionId", targetNamespace = "") int competitionId)
			throws ApjRuntimeException {
		List<DisciplineGroupType> result = new ArrayList<>();
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
			Competition competition = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionId),
					Competition.class);
			if (competition == null) {
				throw new PersistenceException(
						KnownExceptions.COMPETITION_NOT_FOUND);
			}
			for (DisciplineGroup group : PersistenceProviderImpl.getInstance().getDisciplineGroups(competition)) {
				result.add(group.getSoapType());
			}
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
		PersistenceProviderImpl.getInstance().rollbackTransaction();
		return result;
	}

	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getSquadInfo")
	@WebResult(name = "squad", targetNamespace = "")
	@RequestWrapper(localName = "getSquadInfo", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetSquadInfo")
	@ResponseWrapper(localName = "getSquadInfoResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetSquadInfoResponse")
	public SquadType getSquadInfo(@WebParam(name = "squadID", targetNamespace = "") int squadID)
			throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
			Squad squad = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(squadID), Squad.class);
			if (squad == null) {
				throw new PersistenceException(KnownExceptions.SQUAD_NOT_FOUND);
			}
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			return squad.getSoapType();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getAthletesWithRegistrations")
	@WebResult(name = "registeredAthletes", targetNamespace = "")
	@RequestWrapper(localName = "getAthletesWithRegistrations", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetAthletesWithRegistrations")
	@ResponseWrapper(localName = "getAthletesWithRegistrationsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetAthletesWithRegistrationsResponse")
	public List<AthleteType> getAthletesWithRegistrations(@WebParam(name = "teamId", targetNamespace = "") int teamId)
			throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
			Team team = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(teamId), Team.class);
			if (team == null) {
				throw new PersistenceException(KnownExceptions.TEAM_NOT_FOUND);
			}
			Set<Athlete> athletesOfTeam = PersistenceProviderImpl.getInstance().getAthletesOfTeam(team);
			Set<ID> athletesInRelays = new HashSet<>();
			for (DiscListMapper teamMapper : PersistenceProviderImpl.getInstance().getDisciplinList(team,
					Optional.empty())) {
				if (teamMapper instanceof DiscListTeamMapper) {
					DiscListTeamMapper discListTeamMapper = (DiscListTeamMapper) teamMapper;
					// relay slots without an assigned athlete are null
					athletesInRelays.addAll(discListTeamMapper.getAssignedAthletes().stream().filter(ath -> ath != null).map(ath -> ath.getId()).collect(Collectors.toSet()));
				}
			}
			List<AthleteType> result = new ArrayList<>();
			for (Athlete athlete : athletesOfTeam) {
				if (athletesInRelays.contains(athlete.getId())) {
					result.add(athlete.getSoapType());
				} else {
					if (!PersistenceProviderImpl.getInstance().getDisciplinList(athlete, Optional.empty()).isEmpty()) {
						result.add(athlete.getSoapType());
					}
				}
			}
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			result.sort(new AthleteSorter());
			return result;
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getCompetitionInfo")
	@WebResult(name = "competition", targetNamespace = "")
	@RequestWrapper(localName = "getCompetitionInfo", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCompetitionInfo")
	@ResponseWrapper(localName = "getCompetitionInfoResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCompetitionInfoResponse")
	public CompetitionType getCompetitionInfo(int competitionId) throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
			Competition comp = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionId),
					Competition.class);
			if (comp == null) {
				throw new PersistenceException(
						KnownExceptions.COMPETITION_NOT_FOUND);
			}
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			return comp.getSoapType();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getDisciplineParticipantsDistributionSettings")
	@WebResult(name = "distributionSettings", targetNamespace = "")
	@RequestWrapper(localName = "getDisciplineParticipantsDistributionSettings", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplineParticipantsDistributionSettings")
	@ResponseWrapper(localName = "getDisciplineParticipantsDistributionSettingsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplineParticipantsDistributionSettingsResponse")
	public DisciplineDistributionSettingsType getDisciplineParticipantsDistributionSettings(
			@WebParam(name = "disciplineId", targetNamespace = "") int disciplineId) throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
			Disciplin disc = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(disciplineId),
					Disciplin.class);
			if (disc == null) {
				throw new PersistenceException(
						KnownExceptions.DISC_ID_NOT_FOUND);
			}
			DisciplineParticipantsDistribution settings = PersistenceProviderImpl.getInstance()
					.getParticipantsSettings(disc);
			if (settings == null) {
				settings = new DisciplineParticipantsDistribution(disc);
			}
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			return settings.getSoapType();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}
}
