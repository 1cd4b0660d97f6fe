package de.daltalix.junior.dataretrieval;
import de.daltalix.daltalix.junior.AthleteWithoutValidResultType;
import de.daltalix.daltalix.junior.DataRetrievalPortType;
import de.daltalix.daltalix.junior.DisciplinePlaceScheduleType;
import de.daltalix.daltalix.junior.DisciplineScheduleItemType;
import de.daltalix.daltalix.junior.InvalidResultsType;
import de.daltalix.daltalix.junior.MissingResultType;
import de.daltalix.daltalix.junior.PlaceOfDisciplineType;
import de.daltalix.daltalix.junior.ScheduleItemType;
import de.daltalix.daltalix.junior.SquadDisciplinePlaceType;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.businessobjects.AbstractAthlete;
import de.daltalix.junior.persistence.Athlete;
import de.daltalix.junior.persistence.Competition;
import de.daltalix.junior.persistence.Disciplin;
import de.daltalix.junior.persistence.DisciplinListItem;
import de.daltalix.junior.persistence.DisciplinePlace;
import de.daltalix.junior.persistence.DisciplinePlaceDisciplineMapper;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.Result;
import de.daltalix.junior.persistence.ResultAthleteMapper;
import de.daltalix.junior.persistence.ResultBibMapper;
import de.daltalix.junior.persistence.ResultLaneMapper;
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
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@HandlerChain(file = "../HandlerChain.xml")
@WebService(serviceName = "DataRetrievalService")
public class DataRetrievalServiceSkeleton implements DataRetrievalPortType {

    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getDiscplinePlaceSchedules")
    @WebResult(name = "disciplinePlaceSchedule", targetNamespace = "")
    @RequestWrapper(localName = "getDisciplinePlaceSchedules", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplinePlaceSchedules")
    @ResponseWrapper(localName = "getDisciplinePlaceSchedulesResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplinePlaceSchedulesResponse")
    public List<de.daltalix.daltalix.junior.DisciplinePlaceScheduleType> getDisciplinePlaceSchedules(
            @WebParam(name = "competitionId", targetNamespace = "") java.lang.Integer competitionId,
            @WebParam(name = "disciplinePlaceIds", targetNamespace = "") java.util.List<java.lang.Integer> disciplinePlaceIds) throws ApjRuntimeException {
        List<DisciplinePlaceScheduleType> result = new ArrayList<>();
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            List<DisciplinePlace> discPlaces = new ArrayList<>();
            if (disciplinePlaceIds != null && !disciplinePlaceIds.isEmpty()) {
                if (competitionId != null) {
                    throw new PersistenceException(KnownExceptions.DISCPLACE_SCHEDULE_PARAM_ERROR);
                }
                for (Integer dpId : disciplinePlaceIds) {
                    discPlaces.add(PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(dpId), DisciplinePlace.class));
                }
                if (discPlaces.contains(null)) {
                    throw new PersistenceException(KnownExceptions.DISC_PLACE_NOT_FOUND);
                }
            } else {
                if (competitionId == null) {
                    throw new PersistenceException(KnownExceptions.DISCPLACE_SCHEDULE_PARAM_ERROR);
                }

                Competition comp = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionId), Competition.class);
                if (comp == null) {
                    throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
                }
                discPlaces.addAll(PersistenceProviderImpl.getInstance().getDatabaseObjects(DisciplinePlace.class, comp, false));
            }

            Collections.sort(discPlaces);
            for (DisciplinePlace discPlace : discPlaces) {
                result.add(getScheduleItemsForDiscPlace(discPlace));
            }
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
        PersistenceProviderImpl.getInstance().rollbackTransaction();
        return result;
    }

    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getDisciplineSchedule")
    @WebResult(name = "DisciplineScheduleItem", targetNamespace = "")
    @RequestWrapper(localName = "getDisciplineSchedule", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplineSchedule")
    @ResponseWrapper(localName = "getDisciplineScheduleResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplineScheduleResponse")
    public List<DisciplineScheduleItemType> getDisciplineSchedule(
            @WebParam(name = "CompetitionId", targetNamespace = "") java.lang.Integer competitionId,
            @WebParam(name = "DisciplineId", targetNamespace = "") java.lang.Integer disciplineId,
            @WebParam(name = "DisciplinePlaceMapId", targetNamespace = "") java.lang.Integer disciplinePlaceMapId) throws ApjRuntimeException {
        List<DisciplineScheduleItemType> result = new ArrayList<>();
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            //get the places for the discplines
            Set<DisciplinePlaceDisciplineMapper> places = new HashSet<>();
            if (disciplinePlaceMapId != null) {
                if ((competitionId != null) || (disciplineId != null)) {
                    throw new PersistenceException(KnownExceptions.DISC_SCHEDULE_PARAM_ERROR);
                }
                DisciplinePlaceDisciplineMapper place = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(disciplinePlaceMapId), DisciplinePlaceDisciplineMapper.class);
                if (place == null) {
                    throw new PersistenceException(KnownExceptions.DISC_PLACE_MAPPER_NOT_FOUND);
                }
                places.add(place);
            } else {
                List<Disciplin> disciplines = new ArrayList<>();
                if (competitionId != null) {
                    if ((disciplinePlaceMapId != null) || (disciplineId != null)) {
                        throw new PersistenceException(KnownExceptions.DISC_SCHEDULE_PARAM_ERROR);
                    }

                    Competition comp = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionId), Competition.class);
                    if (comp == null) {
                        throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
                    }

                    disciplines.addAll(PersistenceProviderImpl.getInstance().getDatabaseObjects(Disciplin.class, comp));
                } else if (disciplineId != null) {
                    if ((disciplinePlaceMapId != null) || (competitionId != null)) {
                        throw new PersistenceException(KnownExceptions.DISC_SCHEDULE_PARAM_ERROR);
                    }

                    Disciplin disc = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(disciplineId), Disciplin.class);
                    if (disc == null) {
                        throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
                    }

                    disciplines.add(disc);
                } else {
                    throw new PersistenceException(KnownExceptions.DISC_SCHEDULE_PARAM_ERROR);
                }

                //get the places for the discplines
                for (Disciplin disc : disciplines) {
                    places.addAll(PersistenceProviderImpl.getInstance().getPlacesForDiscipline(disc));
                }
            }

            //group the mappers by place
            Map<DisciplinePlace, List<DisciplinePlaceDisciplineMapper>> placesMap = new HashMap<>();
            for (DisciplinePlaceDisciplineMapper place : places) {
                List<DisciplinePlaceDisciplineMapper> list = placesMap.get(place.getDisciplinePlace());
                if (list == null) {
                    list = new ArrayList<>();
                    placesMap.put(place.getDisciplinePlace(), list);
                }
                list.add(place);
            }

            //sort the places and get the items for the places
            List<DisciplinePlace> sortedPlaces = new ArrayList<>(placesMap.keySet());
            Collections.sort(sortedPlaces);
            for (DisciplinePlace place : sortedPlaces) {
                DisciplineScheduleItemType item = new DisciplineScheduleItemType();
                item.setDisciplinePlace(place.getLightSoapType());

                List<ScheduleItemType> scheduleItems = item.getScheduleItems();
                List<SquadScheduleItem> sortedItems = new ArrayList<>();
                for (DisciplinePlaceDisciplineMapper dpd : placesMap.get(place)) {
                    sortedItems.addAll(PersistenceProviderImpl.getInstance().getScheduleItemsForPlace(dpd));
                }

                generatedSortedScheduleItems(scheduleItems, sortedItems);

                result.add(item);
            }

        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }

        PersistenceProviderImpl.getInstance().rollbackTransaction();
        return result;
    }

    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getPossibleDisciplinePlaces")
    @WebResult(name = "SquadDisciplinePlaces", targetNamespace = "")
    @RequestWrapper(localName = "getPossibleDisciplinePlaces", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetPossibleDisciplinePlaces")
    @ResponseWrapper(localName = "getPossibleDisciplinePlacesResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetPossibleDisciplinePlacesResponse")
    public List<SquadDisciplinePlaceType> getPossibleDisciplinePlaces(
            @WebParam(name = "CompetitionId", targetNamespace = "") java.lang.Integer competitionId,
            @WebParam(name = "SquadId", targetNamespace = "") List<java.lang.Integer> squadId) throws ApjRuntimeException {
        List<SquadDisciplinePlaceType> result = new ArrayList<>();
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            if ((squadId != null) && !squadId.isEmpty()) {
                if (competitionId != null) {
                    throw new PersistenceException(KnownExceptions.POSS_DISC_PARAM_ERROR);
                }

                List<ID> squadIDs = new ArrayList<>();
                for (Integer id : squadId) {
                    squadIDs.add(new ID(id));
                }

                List<Squad> squads = PersistenceProviderImpl.getInstance().getSquadsByIds(squadIDs);

                Collections.sort(squads);
                for (Squad squad : squads) {
                    //get the disciplines
                    List<Disciplin> disciplines = new ArrayList<Disciplin>(PersistenceProviderImpl.getInstance().getDisciplinsForSquad(squad));
                    Collections.sort(disciplines);

                    SquadDisciplinePlaceType sdp = getSoapTypeForDisciplinePlaces$(disciplines);
                    sdp.setSquad(squad.getSoapType());
                    result.add(sdp);
                }
            } else {
                if (competitionId == null) {
                    throw new PersistenceException(KnownExceptions.POSS_DISC_PARAM_ERROR);
                }

                Competition comp = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionId), Competition.class);
                if (comp == null) {
                    throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
                }

                List<Disciplin> disciplines = PersistenceProviderImpl.getInstance().getDatabaseObjects(Disciplin.class, comp, true);

                result.add(getSoapTypeForDisciplinePlaces$(disciplines));
            }
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }

        PersistenceProviderImpl.getInstance().rollbackTransaction();
        return result;
    }

    private SquadDisciplinePlaceType getSoapTypeForDisciplinePlaces$(Collection<Disciplin> disciplines) throws PersistenceException {
        PersistenceProviderImpl.getInstance().checkTransaction(false);

        SquadDisciplinePlaceType sdp = new SquadDisciplinePlaceType();
        List<PlaceOfDisciplineType> soapDisciplinePlaces = sdp.getDisciplinePlaces();
        for (Disciplin discipline : disciplines) {
            List<DisciplinePlaceDisciplineMapper> placesForDiscipline = new ArrayList<>(PersistenceProviderImpl.getInstance().getPlacesForDiscipline(discipline));
            Collections.sort(placesForDiscipline);
            for (DisciplinePlaceDisciplineMapper dp : placesForDiscipline) {
                soapDisciplinePlaces.add(dp.getSoapType());
            }

            if (placesForDiscipline.isEmpty()) {
                sdp.getDisciplinesWithoutPlaces().add(discipline.getSoapType());
            }
        }
        return sdp;
    }

    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getAthletesWithoutValidSingleResults")
    @WebResult(name = "AthleteWithoutValidResult", targetNamespace = "")
    @RequestWrapper(localName = "getAthletesWithoutValidSingleResults", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetAthletesWithoutValidSingleResults")
    @ResponseWrapper(localName = "getAthletesWithoutValidSingleResultsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetAthletesWithoutValidSingleResultsResponse")
    public List<AthleteWithoutValidResultType> getAthletesWithoutValidSingleResults(
            @WebParam(name = "ResultProviderIDs", targetNamespace = "") java.util.List<java.lang.Integer> resultProviderIDs) throws ApjRuntimeException {
        List<AthleteWithoutValidResultType> result = new ArrayList<AthleteWithoutValidResultType>();
        if (resultProviderIDs == null) {
            return result;
        }

        Set<Disciplin> disciplinesToCheck = new HashSet<>();
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {

            Set<Competition> competitionsToCheck = new HashSet<>();
            for (Integer resProvId : resultProviderIDs) {
                disciplinesToCheck.addAll(DataRetrievalIntermediateLayer.getToplevelDiscs(resProvId.intValue()));

            }

            for (Disciplin disc : disciplinesToCheck) {
                competitionsToCheck.add(disc.getCompetition());
            }

            //holt alle athleten bzw. für staffeln aller staffelmitglieder
            Map<Team, Set<Athlete>> teamMap = new HashMap<>();
            for (Competition comp : competitionsToCheck) {
                List<Athlete> athleteList = PersistenceProviderImpl.getInstance().getDatabaseObjects(Athlete.class, comp);
                for (Athlete ath : athleteList) {
                    Set<Athlete> teamSet = teamMap.get(ath.getTeam());
                    if (teamSet == null) {
                        teamSet = new HashSet<>();
                        teamMap.put(ath.getTeam(), teamSet);
                    }
                    teamSet.add(ath);
                }
            }

            Set<Athlete> athletesToCheck = new HashSet<>();
            Map<Athlete, Set<ResultMapper>> resultMapperMap = new HashMap<>();
            for (Disciplin disc : disciplinesToCheck) {
                //hole alle athleten
                Collection<DisciplinListItem> disciplinList = PersistenceProviderImpl.getInstance().getDisciplinListItems(disc, null);
                for (DisciplinListItem dl : disciplinList) {
                    AbstractAthlete abstractAthlete = dl.getAbstractAthlete();
                    if (abstractAthlete instanceof Team) {
                        //zu prüfende liste um alle teammitglieder erweitern
                        Set<Athlete> teamAthletes = teamMap.get((Team) abstractAthlete);
                        if (teamAthletes != null) {
                            athletesToCheck.addAll(teamAthletes);
                        }
                    } else if (abstractAthlete instanceof Athlete) {
                        //zu prüfende liste um athlet erweitern
                        athletesToCheck.add((Athlete) abstractAthlete);
                    } else {
                        //should not happen
                        throw new PersistenceException(KnownExceptions.UNKNOWN_ABSTRACTATHLETE_P1, abstractAthlete == null ? "null" : abstractAthlete.getClass().getCanonicalName());
                    }

                }
                if (disc.isTeamResult()) {
                    continue;
                }

                //hole alle resultate
                Set<ResultMapper> resultMappersToCheck = PersistenceProviderImpl.getInstance().getResultMappers(disc);
                for (ResultMapper mapper : resultMappersToCheck) {
                    //suche dazu den athleten
                    Athlete ath = null;
                    if (mapper instanceof ResultAthleteMapper) {
                        ath = ((ResultAthleteMapper) mapper).getAthlete();
                    } else if (mapper instanceof ResultBibMapper) {
                        ath = ((ResultBibMapper) mapper).getBib().getAthlete();
                    } else if (mapper instanceof ResultLaneMapper) {
                        //find athlete with same heat and lane
                        for (DisciplinListItem dl : disciplinList) {
                            if ((dl.getHeatNo() == ((ResultLaneMapper) mapper).getHeatNo()) && (dl.getPosInHeat() == ((ResultLaneMapper) mapper).getLane())) {
                                //found
                                AbstractAthlete abstrAthlete = dl.getAbstractAthlete();
                                if (abstrAthlete instanceof Athlete) {
                                    ath = (Athlete) abstrAthlete;
                                }
                                break;
                            }
                        }
                    }

                    if (ath == null) {
                        continue;
                    }

                    Set<ResultMapper> mappersOfAth = resultMapperMap.get(ath);
                    if (mappersOfAth == null) {
                        mappersOfAth = new HashSet<>();
                        resultMapperMap.put(ath, mappersOfAth);
                    }
                    mappersOfAth.add(mapper);
                }
            }
            athletesToCheck.remove(null);
            //für jeden athleten prüfe, ob ein gültiges resultat existiert
            for (Athlete ath : athletesToCheck) {
                //prüfe ob resultate existieren
                //prüfe ob gültig
                Set<ResultMapper> invalidResultsOfAthlete = checkInvalidResultsOnly$(resultMapperMap.get(ath));
                if (invalidResultsOfAthlete == null) {
                    continue;
                }

                AthleteWithoutValidResultType ires = new AthleteWithoutValidResultType();
                ires.setAthlete(ath.getSoapType());

                //gruppiere nach ResultType
                Map<Result.ResultType, Set<Disciplin>> resMap = new HashMap<>();
                for (ResultMapper m : invalidResultsOfAthlete) {
                    Result.ResultType resType = m.getResult().getResultType();
                    Set<Disciplin> discSet = resMap.get(resType);
                    if (discSet == null) {
                        discSet = new HashSet<>();
                        resMap.put(resType, discSet);
                    }
                    discSet.add(m.getResult().getDisciplin());
                }

                for (Map.Entry<Result.ResultType, Set<Disciplin>> invalidRes : resMap.entrySet()) {
                    InvalidResultsType irt = new InvalidResultsType();
                    irt.setResultType(Result.getNameForResType(invalidRes.getKey()));
                    for (Disciplin disc : invalidRes.getValue()) {
                        irt.getDisciplines().add(disc.getSoapType());
                    }
                    ires.getInvalidResults().add(irt);
                }
                Comparator<InvalidResultsType> invalidResultsTypeComparator = new InvalidResultsTypeComparator();
                Collections.sort(ires.getInvalidResults(), invalidResultsTypeComparator);
                result.add(ires);
            }
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
        PersistenceProviderImpl.getInstance().rollbackTransaction();
        return result;
    }

    private class InvalidResultsTypeComparator implements Comparator<InvalidResultsType> {

        @Override
        public int compare(InvalidResultsType arg0, InvalidResultsType arg1) {
            return arg0.getResultType().compareTo(arg1.getResultType());
        }

    }

    private Set<ResultMapper> checkInvalidResultsOnly$(Set<ResultMapper> resultsOfAthlete) {
        if (resultsOfAthlete == null) {
            return new HashSet<>();
        }
        for (ResultMapper res : resultsOfAthlete) {
            if (Result.ResultType.isValueAssociated(res.getResult().getResultType())) {
                return null;  //es reicht, wenn ein gültiges Resultat existiert
            }
        }
        return resultsOfAthlete;
    }

    public class MissingResultTypeHeatComparator implements Comparator<MissingResultType> {
        @Override
        public int compare(MissingResultType arg0, MissingResultType arg1) {
            return Integer.compare(arg0.getHeatNo(), arg1.getHeatNo());
        }
    }
}
