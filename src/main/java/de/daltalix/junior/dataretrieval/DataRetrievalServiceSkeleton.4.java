package de.daltalix.junior.dataretrieval;

import de.daltalix.daltalix.junior.AmbiguousResultType;
import de.daltalix.daltalix.junior.BibRankType;
import de.daltalix.daltalix.junior.BillingTeam;
import de.daltalix.daltalix.junior.ClubBillingInfoType;
import de.daltalix.daltalix.junior.ClubType;
import de.daltalix.daltalix.junior.DataRetrievalPortType;
import de.daltalix.daltalix.junior.DuplicateSquadCustomNamesType;
import de.daltalix.daltalix.junior.GlobalParametersType;
import de.daltalix.daltalix.junior.ResultAssignmentType;
import de.daltalix.daltalix.junior.SquadType;
import de.daltalix.daltalix.junior.TeamlessAthleteBilling;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.businessobjects.IGlobalParameter;
import de.daltalix.junior.persistence.AgeClass;
import de.daltalix.junior.persistence.Athlete;
import de.daltalix.junior.persistence.Club;
import de.daltalix.junior.persistence.Competition;
import de.daltalix.junior.persistence.Disciplin;
import de.daltalix.junior.persistence.GlobalParameter;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.Result;
import de.daltalix.junior.persistence.ResultBibMapper;
import de.daltalix.junior.persistence.ResultMapper;
import de.daltalix.junior.persistence.Squad;
import de.daltalix.junior.persistence.Team;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;
import de.daltalix.junior.persistence.cup.Cup;
import de.daltalix.junior.persistence.cup.CupParameter;
import de.daltalix.junior.tools.ClubBillingComparator;
import de.daltalix.junior.tools.DefaultCupParam;
import de.daltalix.junior.tools.DefaultGlobalParam;

import jakarta.jws.HandlerChain;
import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.ws.Holder;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;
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
 * this class opens and closes the Database transaction. all errors are catched
 * here and thrown as an ApjRuntimeException
 */
@HandlerChain(file = "../HandlerChain.xml")
@WebService(serviceName = "DataRetrievalService")
public class DataRetrievalServiceSkeleton implements DataRetrievalPortType {


    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getGlobalParameters")
    @WebResult(name = "GlobalParameters", targetNamespace = "")
    @RequestWrapper(localName = "getGlobalParameters", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetGlobalParameters")
    @ResponseWrapper(localName = "getGlobalParametersResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetGlobalParametersResponse")
    @Override
    public List<GlobalParametersType> getGlobalParameters(@WebParam(name = "CompetitionId") int competitionId) throws ApjRuntimeException {
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            Competition competition = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionId), Competition.class);
            if (null == competition) {
                throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
            }
            List<IGlobalParameter> params = new ArrayList<>();
            params.addAll(PersistenceProviderImpl.getInstance().getDatabaseObjects(GlobalParameter.class, competition));

            Collection<DefaultGlobalParam> defaultGlobalParams = competition.getDefaultGlobalParams();
            params.removeAll(defaultGlobalParams);
            params.addAll(defaultGlobalParams);


            Collection<Cup> cupsOfCompetition = PersistenceProviderImpl.getInstance().getCupsOfCompetition(competition);

            for (Cup cup : cupsOfCompetition) {
                // add global cup params if they where not overwritten by a default value
                params.addAll(PersistenceProviderImpl.getInstance().getDatabaseObjects(CupParameter.class, cup, false));
            }
            for (Cup cup : cupsOfCompetition) {
                Collection<DefaultCupParam> defaultCupParams = cup.getDefaultGlobalParams();
                params.removeAll(defaultCupParams);
                params.addAll(defaultCupParams);
            }
            Collections.sort(params);
            List<GlobalParametersType> result = new ArrayList<>();
            for (IGlobalParameter param : params) {
                result.add(param.getSoapType());
            }
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            return result;
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
    }

    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getSquads")
    @RequestWrapper(localName = "getSquads", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetSquads")
    @ResponseWrapper(localName = "getSquadsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetSquadsResponse")
    @Override
    public void getSquads(
            @WebParam(name = "CompetitionID", targetNamespace = "")
            Integer competitionID,
            @WebParam(name = "AgeClassID", targetNamespace = "")
            Integer ageClassID,
            @WebParam(name = "DisciplinID", targetNamespace = "")
            Integer disciplinID,
            @WebParam(name = "Squads", targetNamespace = "", mode = WebParam.Mode.OUT)
            Holder<List<SquadType>> squads,
            @WebParam(name = "DuplicateSquadCustomNames", targetNamespace = "", mode = WebParam.Mode.OUT)
            Holder<List<DuplicateSquadCustomNamesType>> duplicateSquadCustomNames)
            throws ApjRuntimeException {
        squads.value = new ArrayList<>();
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            List<Squad> found;
            if (competitionID != null) {
                found = PersistenceProviderImpl.getInstance().getDatabaseObjects(Squad.class, competitionID.intValue(), false);
            } else {
                found = PersistenceProviderImpl.getInstance().getDatabaseObjects(Squad.class, false);
            }
            duplicateSquadCustomNames.value = checkDuplicateCustomNames(found);
            if (disciplinID != null) {
                Disciplin disciplin = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(disciplinID.intValue()), Disciplin.class);
                if (null == disciplin) {
                    throw new PersistenceException(KnownExceptions.DISC_NOT_FOUND);
                }
                List<Squad> squadsInDisc = PersistenceProviderImpl.getInstance().getSquadsForDisciplin(disciplin);
                for (Squad squadInDisc : squadsInDisc) {
                    found.remove(squadInDisc);
                }
            }

            if (ageClassID != null) {
                ID searchAcId = new ID(ageClassID.intValue());
                for (Iterator<Squad> it = found.iterator(); it.hasNext(); ) {
                    AgeClass ageClass = it.next().getAgeClass();
                    if (ageClass == null) {
                        // squads without age class only match the search id 0
                        if (!Long.valueOf(0L).equals(searchAcId.getId().longValue())) {
                            it.remove();
                        }
                        continue;
                    }
                    if (!(searchAcId).equals(ageClass.getId())) {
                        it.remove();
                    }
                }
            }
            Collections.sort(found);
            for (Squad sq : found) {
                squads.value.add(sq.getSoapType());
            }
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
        PersistenceProviderImpl.getInstance().rollbackTransaction();
    }

    /**
     * checks if in the list exists more than one squad with the same custom name
     * within the same competition
     */
    private List<DuplicateSquadCustomNamesType> checkDuplicateCustomNames(List<Squad> squads) throws PersistenceException {
        List<DuplicateSquadCustomNamesType> result = new ArrayList<>();
        for (int i = 0; i < squads.size(); i++) {
            Squad squad1 = squads.get(i);
            if (squad1.getCustomName() != null) {
                for (int j = i + 1; j < squads.size(); j++) {
                    Squad squad2 = squads.get(j);
                    if (squad1.getCustomName().equals(squad2.getCustomName()) && squad1.getCompetition().equals(squad2.getCompetition())) {
                        DuplicateSquadCustomNamesType duplicate = new DuplicateSquadCustomNamesType();
                        duplicate.setSquad1(squad1.getSoapType());
                        duplicate.setSquad2(squad2.getSoapType());
                        duplicate.setCompetition(squad1.getCompetition().getSoapType());
                        result.add(duplicate);
                    }
                }
            }
        }
        return result;
    }

    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getSquadDiscAssignments")
    @WebResult(name = "Squads", targetNamespace = "")
    @RequestWrapper(localName = "getSquadDiscAssignments", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetSquadDiscAssignments")
    @ResponseWrapper(localName = "getSquadDiscAssignmentsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetSquadDiscAssignmentsResponse")
    @Override
    public List<SquadType> getSquadDiscAssignments(@WebParam(name = "DisciplinID", targetNamespace = "") int disciplinID) throws ApjRuntimeException {
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            Disciplin disc = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(disciplinID), Disciplin.class);
            if (null == disc) {
                throw new PersistenceException(KnownExceptions.DISC_NOT_FOUND);
            }
            List<Squad> squads = PersistenceProviderImpl.getInstance().getSquadsForDisciplin(disc);
            List<SquadType> result = new ArrayList<>();
            for (Squad squad : squads) {
                result.add(squad.getSoapType());
            }
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            return result;
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
    }

    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getClubs")
    @WebResult(name = "Club", targetNamespace = "")
    @RequestWrapper(localName = "getClubs", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetClubs")
    @ResponseWrapper(localName = "getClubsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetClubsResponse")
    @Override
    public List<ClubType> getClubs(@WebParam(name = "CompetitionID", targetNamespace = "") int competitionID) throws ApjRuntimeException {
        List<ClubType> result = new ArrayList<>();
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            List<Club> foundClubs = PersistenceProviderImpl.getInstance().getDatabaseObjects(Club.class, competitionID);
            for (Club club : foundClubs) {
                result.add(club.getSoapType());
            }
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
        PersistenceProviderImpl.getInstance().rollbackTransaction();
        return result;
    }

    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getClubBilling")
    @WebResult(name = "ClubBillingInfo", targetNamespace = "")
    @RequestWrapper(localName = "getClubBilling", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetClubBilling")
    @ResponseWrapper(localName = "getClubBillingResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetClubBillingResponse")
    @Override
    public List<ClubBillingInfoType> getClubBilling(@WebParam(name = "CompetitionID", targetNamespace = "") int competitionID) throws ApjRuntimeException {
        List<ClubBillingInfoType> result = new ArrayList<>();
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            List<Club> foundClubs = PersistenceProviderImpl.getInstance().getDatabaseObjects(Club.class, competitionID);
            Collections.sort(foundClubs);
            for (Club club : foundClubs) {
                result.add(getClubBillingInfo(club));
            }
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
        PersistenceProviderImpl.getInstance().rollbackTransaction();
        return result;
    }

    /**
     * returns the billing info for a single club only
     */
    private ClubBillingInfoType getClubBillingInfo(Club club) throws PersistenceException {
        PersistenceProviderImpl.getInstance().checkTransaction(false);
        ClubBillingInfoType result = new ClubBillingInfoType();
        Competition competition = club.getCompetition();
        float pricePerAthlete = competition.getPricePerAthlete();

        Set<Team> teamsForClub = PersistenceProviderImpl.getInstance().getTeamsForClub(club);
        /*
         * bill all teams of a club and count the associated athletes
         */
        Map<Team, BillingTeam> billingTeams = new HashMap<>();
        for (Team team : teamsForClub) {
            float priceForTeam = team.getAgeClass().getPricePerTeam();
            if (!(priceForTeam > 0.0)) {
                continue;
            }
            BillingTeam billingTeam = new BillingTeam();
            billingTeam.setTeam(team.getSoapType());
            billingTeam.setTeamPrincing(priceForTeam);
            billingTeam.setNoOfBilledParticipants(0);
            billingTeams.put(team, billingTeam);
        }


        float athleteWithoutTeamsTotalAmount = calcPerAthleteBilling$(club, result, pricePerAthlete, billingTeams);
        result.setClub(club.getSoapType());
        List<BillingTeam> billedTeamsForClub = result.getTeams();
        billedTeamsForClub.addAll(billingTeams.values());

        /*
         * calculate the total amount
         */
        float totalAmount = calcTotalAmountToBill$(athleteWithoutTeamsTotalAmount, billedTeamsForClub);
        result.setTotalAmount(totalAmount);

        /*
         * order the billing Teams
         */
        Collections.sort(billedTeamsForClub, new ClubBillingComparator());
        return result;
    }

    /**
     * calculates the amount of money to pay for all athletes of a club without a Team;
     * athletes of teams without a team price are billed per athlete on their team
     */
    private float calcPerAthleteBilling$(Club club, ClubBillingInfoType result, float pricePerAthlete, Map<Team, BillingTeam> billingTeams) throws PersistenceException {
        PersistenceProviderImpl.getInstance().checkTransaction(false);

        Set<Athlete> athletesForClub = PersistenceProviderImpl.getInstance().getAthletesForClub(club);
        int athletesWithoutTeam = 0;
        for (Athlete ath : athletesForClub) {
            Team athTeam = ath.getTeam();
            if (athTeam == null) {
                athletesWithoutTeam++;
            } else {
                BillingTeam billingTeam = billingTeams.get(athTeam);
                if (billingTeam == null) {
                    billingTeam = new BillingTeam();
                    billingTeam.setTeam(athTeam.getSoapType());
                    billingTeam.setTeamPrincing(pricePerAthlete);
                    billingTeam.setNoOfBilledParticipants(1);
                    billingTeams.put(athTeam, billingTeam);
                    continue;
                }
                billingTeam.setNoOfBilledParticipants(billingTeam.getNoOfBilledParticipants() + 1);
                billingTeam.setTeamPrincing(billingTeam.getTeamPrincing() + pricePerAthlete);
            }
        }
        float athleteWithoutTeamsTotalAmount = athletesWithoutTeam * pricePerAthlete;

        TeamlessAthleteBilling teamlessAthleteBilling = new TeamlessAthleteBilling();
        teamlessAthleteBilling.setNoOfAthletes(athletesWithoutTeam);
        teamlessAthleteBilling.setPricing(athleteWithoutTeamsTotalAmount);
        result.setAthletesWithoutTeam(teamlessAthleteBilling);
        return athleteWithoutTeamsTotalAmount;
    }

    /**
     * gathers all the Billing infos and returns the total amount to bill
     */
    private float calcTotalAmountToBill$(float athleteWithoutTeamsTotalAmount, List<BillingTeam> billedTeamsForClub) {
        float totalAmount = 0;
        totalAmount += athleteWithoutTeamsTotalAmount;
        for (BillingTeam bt : billedTeamsForClub) {
            totalAmount += bt.getTeamPrincing();
        }
        return totalAmount;
    }

    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getBibRanking")
    @WebResult(name = "BibRank", targetNamespace = "")
    @RequestWrapper(localName = "getBibRanking", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetBibRanking")
    @ResponseWrapper(localName = "getBibRankingResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetBibRankingResponse")
    @Override
    public List<BibRankType> getBibRanking(@WebParam(name = "DisciplineID", targetNamespace = "") int disciplineID, @WebParam(name = "Attempt", targetNamespace = "") int attempt) throws ApjRuntimeException {
        List<BibRankType> result = new ArrayList<>();
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            Disciplin discipline = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(disciplineID), Disciplin.class);
            if (null == discipline) {
                throw new PersistenceException(KnownExceptions.DISC_ID_NOT_FOUND);
            }
            if (!ResultAssignmentType.BY_BIB.equals(discipline.getAssignmentType())) {
                throw new PersistenceException(KnownExceptions.ASSIGNMENT_TYPE_BY_BIB_REQUIRED_P1, discipline.getName());
            }
            Set<ResultMapper> resultMappers = PersistenceProviderImpl.getInstance().getResultMappers(discipline);
            for (ResultMapper resMap : resultMappers) {
                if (resMap.getResult().getAttempt() != attempt) {
                    continue;
                }
                ResultBibMapper resultMapper = (ResultBibMapper) resMap;
                if (Result.ResultType.isValueAssociated(resultMapper.getResult().getResultType())) {
                    BibRankType br = new BibRankType();
                    br.setAssignedBib(resultMapper.getBib().getSoapType());
                    if (resultMapper.getResult().getResultType() != Result.ResultType.RANK) {
                        throw new PersistenceException(KnownExceptions.RANK_TYPE_REQUIRED_P1, discipline.getName());
                    }
                    br.setRank(resultMapper.getResult().getResultValue().intValue());
                    result.add(br);
                }
            }
            Collections.sort(result, new BibRankComparator());
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
        PersistenceProviderImpl.getInstance().rollbackTransaction();
        return result;
    }

    @WebMethod(operationName = "checkAmbiguousBibResults", action = "http://www.daltalix.de/DaltaLix/Junior/checkAmbiguousBibResults")
    @WebResult(name = "AmbiguousResult", targetNamespace = "")
    @RequestWrapper(localName = "checkAmbiguousBibResults", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CheckAmbiguousBibResults")
    @ResponseWrapper(localName = "checkAmbiguousBibResultsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CheckAmbiguousBibResultsResponse")
    @Override
    public List<AmbiguousResultType> checkAmbiguousBibResults(@WebParam(name = "ResultProviderIDs", targetNamespace = "") List<Integer> resultProviderIDs) throws ApjRuntimeException {
        List<AmbiguousResultType> result = new ArrayList<>();
        if (resultProviderIDs == null) {
            return result;
        }

        Set<Disciplin> disciplinesToCheck = new HashSet<>();
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            for (Integer resProvId : resultProviderIDs) {
                disciplinesToCheck.addAll(DataRetrievalIntermediateLayer.getToplevelDiscs(resProvId.intValue()));
            }
            for (Disciplin disc : disciplinesToCheck) {
                result.addAll(getAmbiguousResultsForDiscipline(disc));
            }

        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
        PersistenceProviderImpl.getInstance().rollbackTransaction();
        return result;
    }

}
