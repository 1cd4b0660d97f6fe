package de.daltalix.junior.dataretrieval;

import de.daltalix.daltalix.junior.AssignmentWarningType;
import de.daltalix.daltalix.junior.AssignmentWarningTypeType;
import de.daltalix.daltalix.junior.AthleteRegistrationType;
import de.daltalix.daltalix.junior.DataRetrievalPortType;
import de.daltalix.daltalix.junior.GenderType;
import de.daltalix.daltalix.junior.ParticipantsType;
import de.daltalix.daltalix.junior.TeamAssignmentType;
import de.daltalix.daltalix.junior.TeamAssignmentWarningsType;
import de.daltalix.daltalix.junior.TeamRegistration;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.persistence.AgeClass;
import de.daltalix.junior.persistence.Athlete;
import de.daltalix.junior.persistence.Competition;
import de.daltalix.junior.persistence.DiscListAthleteMapper;
import de.daltalix.junior.persistence.DiscListMapper;
import de.daltalix.junior.persistence.DiscListTeamMapper;
import de.daltalix.junior.persistence.Disciplin;
import de.daltalix.junior.persistence.DisciplinList;
import de.daltalix.junior.persistence.DisciplineGroup;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.Team;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;
import de.daltalix.tools.StarterRegistrationHelper;

import jakarta.jws.HandlerChain;
import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.ws.Holder;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

import java.math.BigInteger;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 *  SOAP endpoint of the data retrieval service.
 */
@HandlerChain(file="../HandlerChain.xml")
@WebService(serviceName = "DataRetrievalService")
 public class DataRetrievalServiceSkeleton implements DataRetrievalPortType {


     /**
      * Returns the athletes of a team with their discipline registrations and the team registrations.
      * @param teamID
      * @param participants
      * @param teamRegistrations
      */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getTeamDisciplineParticipations")
    @RequestWrapper(localName="getTeamDisciplineParticipations", targetNamespace="http://www.daltalix.de/DaltaLix/Junior/", className="de.daltalix.daltalix.junior.GetTeamDisciplineParticipations")
    @ResponseWrapper(localName="getTeamDisciplineParticipationsResponse", targetNamespace="http://www.daltalix.de/DaltaLix/Junior/", className="de.daltalix.daltalix.junior.GetTeamDisciplineParticipationsResponse")
     public  void getTeamDisciplineParticipations(
        		@WebParam(name = "teamID", targetNamespace = "")
        		int teamID,
        		@WebParam(name = "Participants", targetNamespace = "", mode = WebParam.Mode.OUT)
        		Holder<List<ParticipantsType>> participants,
        		@WebParam(name = "TeamRegistrations", targetNamespace = "", mode = WebParam.Mode.OUT)
        		Holder<List<TeamRegistration>> teamRegistrations)
    	throws ApjRuntimeException{
        participants.value = new java.util.ArrayList<ParticipantsType>();
        teamRegistrations.value = new java.util.ArrayList<TeamRegistration>();
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            
            Team team = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(teamID),Team.class);
            if (team == null){
                throw new PersistenceException(KnownExceptions.TEAM_NOT_FOUND);
            }
            Set<DiscListMapper> teamDisciplinList = PersistenceProviderImpl.getInstance().getDisciplinList(team, Optional.empty());
            Map<ID,Map.Entry<Disciplin, Map<Map.Entry<ID, Integer>, Double>>> disciplineIdStarterIdRegistrationMap = new HashMap<>();
            for (Disciplin disc : PersistenceProviderImpl.getInstance().getDisciplinsForAgeClass(team.getAgeClass())){
                HashMap<Map.Entry<ID, Integer>, Double> registrations = StarterRegistrationHelper.getRegistrations(disc);
                disciplineIdStarterIdRegistrationMap.put(disc.getId(), new java.util.AbstractMap.SimpleEntry<>(disc, registrations));
                if (disc.isTeamResult()){
                    for (Map.Entry<Map.Entry<ID, Integer>, Double> reg : registrations.entrySet()){
                        if (reg.getKey().getKey().equals(team.getId())){
                            TeamRegistration newReg = new TeamRegistration();
                            newReg.setDiscipline(disc.getSoapType());
                            newReg.setRegistrationResult(reg.getValue());
                            newReg.setSubTeamIndex(BigInteger.valueOf(reg.getKey().getValue()));
                            teamRegistrations.value.add(newReg);
                        }
                    }
                }
            }
            for (Athlete athlete : PersistenceProviderImpl.getInstance().getAthletesOfTeam(team)) {
                ParticipantsType participant = new ParticipantsType();
                participant.setAthlete(athlete.getSoapType());
                List<AthleteRegistrationType> athleteRegistration = participant.getAthleteRegistration();
                for (DiscListMapper tdl : teamDisciplinList) {
                    if (tdl instanceof DiscListTeamMapper) {
                        int indexOfAthlete = ((DiscListTeamMapper) tdl).getAssignedAthletes().indexOf(athlete);
                        if (indexOfAthlete >= 0){
                            AthleteRegistrationType newReg = new AthleteRegistrationType();
                            DisciplinList disciplineList = tdl.getDisciplineList();
                            newReg.setDiscipline(disciplineList.getDisciplin().getSoapType());
                            newReg.setActive(true);
                            newReg.setHeatNo(BigInteger.valueOf(disciplineList.getHeatNo()));
                            newReg.setHeatPosition(BigInteger.valueOf(disciplineList.getPosInHeat()));
                            ID discId = disciplineList.getDisciplin().getId();
                            Map.Entry<Disciplin, Map<Map.Entry<ID, Integer>, Double>> starterIdRegistrationMap = disciplineIdStarterIdRegistrationMap.get(discId);
                            if (starterIdRegistrationMap == null){
                                starterIdRegistrationMap = new java.util.AbstractMap.SimpleEntry<>(disciplineList.getDisciplin(), StarterRegistrationHelper.getRegistrations(disciplineList.getDisciplin()));
                                disciplineIdStarterIdRegistrationMap.put(discId,starterIdRegistrationMap);
                            }
                            Integer starterIndex = ((DiscListTeamMapper)tdl).getStarterIndex();
                            Map.Entry<ID,Integer> testStarter = new java.util.AbstractMap.SimpleEntry<ID,Integer>(((DiscListTeamMapper)tdl).getTeam().getId(), starterIndex);
                            newReg.setRegistrationResult(starterIdRegistrationMap.getValue().get(testStarter));
                            TeamAssignmentType tat = new TeamAssignmentType();
                            tat.setSubTeamIndex(starterIndex == null ? BigInteger.ZERO : BigInteger.valueOf(starterIndex));
                            tat.setSubAthletePosition(BigInteger.valueOf(indexOfAthlete + 1));
                            newReg.setTeamAssignment(tat);
                            athleteRegistration.add(newReg);
                        } 
                    } 
                }
                Set<DiscListMapper> athleteDisciplinList = PersistenceProviderImpl.getInstance().getDisciplinList(athlete, Optional.empty());
                for (DiscListMapper adl : athleteDisciplinList) {
                    if (adl instanceof DiscListAthleteMapper) {
                        AthleteRegistrationType newReg = new AthleteRegistrationType();
                        DisciplinList disciplineList = adl.getDisciplineList();
                        newReg.setDiscipline(disciplineList.getDisciplin().getSoapType());
                        newReg.setActive(true);
                        newReg.setHeatNo(BigInteger.valueOf(disciplineList.getHeatNo()));
                        newReg.setHeatPosition(BigInteger.valueOf(disciplineList.getPosInHeat()));
                        ID discId = disciplineList.getDisciplin().getId();
                        Map.Entry<Disciplin, Map<Map.Entry<ID, Integer>, Double>> starterIdRegistrationMap = disciplineIdStarterIdRegistrationMap.get(discId);
                        if (starterIdRegistrationMap == null){
                            starterIdRegistrationMap = new java.util.AbstractMap.SimpleEntry<>(disciplineList.getDisciplin(), StarterRegistrationHelper.getRegistrations(disciplineList.getDisciplin()));
                            disciplineIdStarterIdRegistrationMap.put(discId,starterIdRegistrationMap);
                        }
                        // individual registrations are keyed with a null index; removing them keeps them out of the inactive list below
                        newReg.setRegistrationResult(starterIdRegistrationMap.getValue().remove(new java.util.AbstractMap.SimpleEntry(((DiscListAthleteMapper)adl).getAthlete().getId(), null)));
                        athleteRegistration.add(newReg);
                    }
                }                
                for (Map.Entry<Disciplin, Map<Map.Entry<ID, Integer>, Double>> starterIdRegistrationMap : disciplineIdStarterIdRegistrationMap.values()){
                    Double registrationResult;
                    if ((registrationResult = starterIdRegistrationMap.getValue().get(new java.util.AbstractMap.SimpleEntry(athlete.getId(), null))) != null){
                        AthleteRegistrationType newReg = new AthleteRegistrationType();
                        newReg.setDiscipline(starterIdRegistrationMap.getKey().getSoapType());
                        newReg.setActive(false);
                        newReg.setRegistrationResult(registrationResult);
                        athleteRegistration.add(newReg);
                    }
                }
                participants.value.add(participant);
            }
            PersistenceProviderImpl.getInstance().rollbackTransaction();
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
    }
     


     /**
      * Validates the discipline assignments of the given teams.
      * @param teamIds
      */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/validateTeamDisciplineParticipations")
    @WebResult(name = "TeamAssignmentWarnings", targetNamespace = "")
    @RequestWrapper(localName="validateTeamDisciplineParticipations", targetNamespace="http://www.daltalix.de/DaltaLix/Junior/", className="de.daltalix.daltalix.junior.ValidateTeamDisciplineParticipations")
    @ResponseWrapper(localName="validateTeamDisciplineParticipationsResponse", targetNamespace="http://www.daltalix.de/DaltaLix/Junior/", className="de.daltalix.daltalix.junior.ValidateTeamDisciplineParticipationsResponse")
     public  List<TeamAssignmentWarningsType> validateTeamDisciplineParticipations(
        		@WebParam(name = "teamIds", targetNamespace = "")
        		List<Integer> teamIds)
    	throws ApjRuntimeException{
        List<TeamAssignmentWarningsType> result = new java.util.ArrayList<TeamAssignmentWarningsType>();
        if (teamIds==null){
            return result;
        }
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            Map<ID, DisciplineGroup> disciplineIdDisciplineGroupMap = null;
            Competition competition = null;
            for (Integer teamId : teamIds) {
                List<AssignmentWarningType> warnings = new java.util.ArrayList<>();
                Team team = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(teamId),Team.class);
                if (team == null){
                    throw new PersistenceException(KnownExceptions.TEAM_NOT_FOUND);
                }

                AgeClass ageClass = team.getAgeClass();
                Set<Disciplin> disciplinsForAgeClass;
                if (ageClass == null){
                    disciplinsForAgeClass = new HashSet<>();
                } else {
                    disciplinsForAgeClass = PersistenceProviderImpl.getInstance().getDisciplinsForAgeClass(ageClass);
                    if (disciplineIdDisciplineGroupMap == null || !((ageClass.getCompetition()).equals(competition))){
                        competition = ageClass.getCompetition();
                        disciplineIdDisciplineGroupMap = new HashMap<>();
                        for (DisciplineGroup discGroup : PersistenceProviderImpl.getInstance().getDisciplineGroups(competition)){
                            for (Disciplin disc : discGroup.getDisciplines()){
                                disciplineIdDisciplineGroupMap.put(disc.getId(), discGroup);
                            }
                        }
                    }
                }
                Map<ID, DisciplineGroup> disciplineIdDisciplineGroupsForAgeClass = new HashMap<>();
                for (Disciplin disc : disciplinsForAgeClass){
                    DisciplineGroup disciplineGroup = disciplineIdDisciplineGroupMap.get(disc.getId());
                    if (disciplineGroup == null){
                        disciplineGroup = new DisciplineGroup(Collections.singleton(disc),false);
                    }
                    disciplineIdDisciplineGroupsForAgeClass.put(disc.getId(),disciplineGroup);
                }

                Set<DiscListMapper> teamDisciplinList = PersistenceProviderImpl.getInstance().getDisciplinList(team, Optional.empty());
                Set<Athlete> athletesOfTeam = PersistenceProviderImpl.getInstance().getAthletesOfTeam(team);
                Map<Athlete, Set<DiscListMapper>> athleteDisciplinListMap = new HashMap<>();
                for (Athlete athlete : athletesOfTeam) {
                    athleteDisciplinListMap.put(athlete, PersistenceProviderImpl.getInstance().getDisciplinList(athlete, Optional.empty()));
                }
                
                if (!ageClass.isAllRegisteredMode()){
                    warnings.addAll(getRelayWarnings(teamDisciplinList));
                    warnings.addAll(getDisciplinePerStarterWarnings(ageClass, teamDisciplinList, athleteDisciplinListMap, disciplineIdDisciplineGroupsForAgeClass));
                }

                boolean countPerDisc = Boolean.TRUE.equals(ageClass.getReadonlySchedule()) && ageClass.isAllRegisteredMode();
                warnings.addAll(getStarterPerDisciplineGroupWarnings(disciplineIdDisciplineGroupsForAgeClass, teamDisciplinList, athleteDisciplinListMap, countPerDisc));

                warnings.addAll(getParticipantsPerTeamWarnings(ageClass, athleteDisciplinListMap));
                
                if (!warnings.isEmpty()){
                    TeamAssignmentWarningsType taw = new TeamAssignmentWarningsType();
                    taw.setTeam(team.getSoapType());
                    taw.getWarnings().addAll(warnings);
                    result.add(taw);
                }
            }
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            return result;
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
    }     


    private List<AssignmentWarningType> getParticipantsPerTeamWarnings(AgeClass ageClass, Map<Athlete, Set<DiscListMapper>> athleteDisciplinListMap){
        List<AssignmentWarningType> result = new java.util.ArrayList<>();
        int participationCount = 0;
        int maleParticipationCount = 0;
        int femaleParticipationCount = 0;

        for (Map.Entry<Athlete, Set<DiscListMapper>> item : athleteDisciplinListMap.entrySet()){
            if (!item.getValue().isEmpty()){
                participationCount++;
                Athlete athlete = item.getKey();
                if (GenderType.MALE.equals(athlete.getGender())){
                    maleParticipationCount++;
                    continue;
                }
                if (GenderType.FEMALE.equals(athlete.getGender())){
                    femaleParticipationCount++;
                }
            }
        }
        if (participationCount > 0){
            if (ageClass.getMinTeamMembers() > participationCount){
                AssignmentWarningType warning = new AssignmentWarningType();
                warning.setWarningType(AssignmentWarningTypeType.NO_OF_PARTICIPANTS_UNDERSHOOT);
                result.add(warning);
            }
            if (ageClass.getMaxTeamMembers() > 0 && ageClass.getMaxTeamMembers() < participationCount){
                AssignmentWarningType warning = new AssignmentWarningType();
                warning.setWarningType(AssignmentWarningTypeType.TOO_MANY_REGISTERED_STARTERS_IN_TEAM);
                result.add(warning);
            }
            if (ageClass.getMinMembersPerGender() > femaleParticipationCount){
                AssignmentWarningType warning = new AssignmentWarningType();
                warning.setWarningType(AssignmentWarningTypeType.FEMALE_PARTICIPANTS_UNDERSHOOT);
                result.add(warning);
            }

            if (ageClass.getMaxFemaleMembers() >= 0 && ageClass.getMaxFemaleMembers() < femaleParticipationCount){
                AssignmentWarningType warning = new AssignmentWarningType();
                warning.setWarningType(AssignmentWarningTypeType.FEMALE_PARTICIPANTS_LIMIT_EXCEED);
                result.add(warning);
            }
            if (ageClass.getMinMembersPerGender() > maleParticipationCount){
                AssignmentWarningType warning = new AssignmentWarningType();
                warning.setWarningType(AssignmentWarningTypeType.MALE_PARTICIPANTS_UNDERSHOOT);
                result.add(warning);
            }
            if (ageClass.getMaxMaleMembers() >= 0 && ageClass.getMaxMaleMembers() < maleParticipationCount){
                AssignmentWarningType warning = new AssignmentWarningType();
                warning.setWarningType(AssignmentWarningTypeType.MALE_PARTICIPANTS_LIMIT_EXCEED);
                result.add(warning);
            }
        } else {
            AssignmentWarningType warning = new AssignmentWarningType();
            warning.setWarningType(AssignmentWarningTypeType.NO_STARTERS);
            result.add(warning);
        }

        return result;
    }
    
    private List<AssignmentWarningType> getDisciplinePerStarterWarnings(AgeClass ageClass, Set<DiscListMapper> teamDisciplinList, Map<Athlete, Set<DiscListMapper>> athleteDisciplinListMap, Map<ID, DisciplineGroup> disciplineIdDisciplineGroupsForAgeClass) throws PersistenceException{
        List<AssignmentWarningType> result = new java.util.ArrayList<>();
        if (ageClass == null){
            return result;
        }
        Integer maxDisciplinesPerParticipant = ageClass.getMaxDisciplinesPerParticipant();
        if (maxDisciplinesPerParticipant == null){
            return result;
        }
        Set<Athlete> allAthletesWithARegistration = new HashSet<>();
        Map<Athlete, Integer> startsMap = new HashMap<>();
        Map<DisciplineGroup,Map<Athlete, Integer>> groupStartsMap = new HashMap<>();
        for (DisciplineGroup discs : disciplineIdDisciplineGroupsForAgeClass.values()){
            groupStartsMap.put(discs, new HashMap<>());
        }
        for (DiscListMapper teamListItem : teamDisciplinList){
            if (teamListItem instanceof DiscListTeamMapper){
                for(Athlete athlete : ((DiscListTeamMapper)teamListItem).getAssignedAthletes()){
                    if (athlete != null){
                        allAthletesWithARegistration.add(athlete);
                        incMap(startsMap, athlete, 1);
                        incDiscGroup(groupStartsMap, athlete, disciplineIdDisciplineGroupsForAgeClass.get(teamListItem.getDisciplineList().getDisciplin().getId()));
                    }
                }
            }

        }
        for (Map.Entry<Athlete, Set<DiscListMapper>> item : athleteDisciplinListMap.entrySet()){
            Athlete athlete = item.getKey();
            allAthletesWithARegistration.add(athlete);
            incMap(startsMap, athlete, item.getValue().size());
            for (DiscListMapper dlm : item.getValue()){
                incDiscGroup(groupStartsMap, athlete,disciplineIdDisciplineGroupsForAgeClass.get(dlm.getDisciplineList().getDisciplin().getId()));                
            }
        }
        for (Map.Entry<Athlete, Integer> startsCount : startsMap.entrySet()){
            Integer starts = startsCount.getValue();
            if (starts==null){
                starts = 0;
            }
            if (starts > maxDisciplinesPerParticipant){
                Athlete athlete = startsCount.getKey();
                AssignmentWarningType warning = new de.daltalix.daltalix.junior.AssignmentWarningType();
                warning.setWarningType(de.daltalix.daltalix.junior.AssignmentWarningTypeType.DISCIPLINE_PER_STARTER_LIMIT_EXCEED);
                warning.setAthlete(athlete.getSoapType(true));
                result.add(warning);
            }
        }

        for (Map.Entry<DisciplineGroup, Map<Athlete, Integer>> groupStarts : groupStartsMap.entrySet()){
            DisciplineGroup disciplineGroup = groupStarts.getKey();
            for (Athlete athlete : allAthletesWithARegistration){
                Integer starts = groupStarts.getValue().get(athlete);
                if (starts==null){
                    starts = 0;
                }
                if (disciplineGroup.isStartRecommended() && starts <= 0 &&  startsMap.get(athlete) > 0){
                    AssignmentWarningType warning = new de.daltalix.daltalix.junior.AssignmentWarningType();
                    warning.setWarningType(de.daltalix.daltalix.junior.AssignmentWarningTypeType.DISCIPLINEGROUP_NOT_REGISTERED_STARTER);
                    warning.setDisciplineGroup(disciplineGroup.getSoapType());
                    warning.setAthlete(athlete.getSoapType(true));
                    result.add(warning);
                }
                if (starts > 1){
                    AssignmentWarningType warning = new de.daltalix.daltalix.junior.AssignmentWarningType();
                    warning.setWarningType(de.daltalix.daltalix.junior.AssignmentWarningTypeType.DISCIPLINEGROUP_MULTI_REGISTERED_STARTER);
                    warning.setDisciplineGroup(disciplineGroup.getSoapType());
                    warning.setAthlete(athlete.getSoapType(true));
                    result.add(warning);
                }
            }

        }
        return result;
    }
}
