package de.daltalix.junior.dataretrieval;
import de.daltalix.daltalix.junior.ApException;
import de.daltalix.daltalix.junior.DataRetrievalPortType;
import de.daltalix.daltalix.junior.DisciplinePlaceType;
import de.daltalix.daltalix.junior.MissingRankType;
import de.daltalix.daltalix.junior.MissingResultType;
import de.daltalix.daltalix.junior.ParticipantGroupType;
import de.daltalix.daltalix.junior.ParticipantRankType;
import de.daltalix.daltalix.junior.RankingIssueType;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.businessobjects.AbstractAthlete;
import de.daltalix.junior.businessobjects.ResultTable;
import de.daltalix.junior.dataretrieval.DataRetrievalIntermediateLayer.ParticipantGroup;
import de.daltalix.junior.dataretrieval.DataRetrievalIntermediateLayer.SquadHeatType;
import de.daltalix.junior.persistence.Athlete;
import de.daltalix.junior.persistence.Competition;
import de.daltalix.junior.persistence.Disciplin;
import de.daltalix.junior.persistence.DisciplinListItem;
import de.daltalix.junior.persistence.DisciplinePlace;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.Result.ResultType;
import de.daltalix.junior.persistence.ResultAthleteMapper;
import de.daltalix.junior.persistence.ResultBibMapper;
import de.daltalix.junior.persistence.ResultLaneMapper;
import de.daltalix.junior.persistence.ResultMapper;
import de.daltalix.junior.persistence.ResultTeamMapper;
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
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.stream.Collectors;

@HandlerChain(file = "../HandlerChain.xml")
@WebService(serviceName = "DataRetrievalService")
public class DataRetrievalServiceSkeleton implements DataRetrievalPortType
{
	public class MissingResultTypeHeatComparator implements Comparator<MissingResultType>
	{

		@Override
		public int compare(MissingResultType o1, MissingResultType o2)
		{
			return Integer.compare(o1.getHeatNo(), o2.getHeatNo());
		}

	};

	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getMissingResults")
	@WebResult(name = "MissingResult", targetNamespace = "")
	@RequestWrapper(localName = "getMissingResults", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetMissingResults")
	@ResponseWrapper(localName = "getMissingResultsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetMissingResultsResponse")
	public java.util.List<MissingResultType> getMissingResults(@WebParam(name = "ResultProviderIDs", targetNamespace = "") java.util.List<java.lang.Integer> resultProviderIDs, @WebParam(name = "CompetitionId", targetNamespace = "") java.lang.Integer competitionId) throws ApException
	{
		final String operationName = "getMissingResults";
		List<MissingResultType> result = new ArrayList<>();
		if (resultProviderIDs == null)
		{
			return result;
		}
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try
		{
			List<Disciplin> disciplinesToCheck = new ArrayList<Disciplin>(getTopLevelDisciplinesForResultSetOrComp$(resultProviderIDs, competitionId, operationName));

			Collections.sort(disciplinesToCheck);
			for (Disciplin disc : disciplinesToCheck)
			{

				Set<DisciplinListItem> disciplinAthletes = PersistenceProviderImpl.getInstance().getDisciplinListItems(disc, null);

				ResultTable resultTable = disc.getResult();
				Map<SquadHeatType, ParticipantGroup> resultMap = DataRetrievalIntermediateLayer.checkDiscForMissingsResults(disciplinAthletes, resultTable, false);

				List<MissingResultType> discResults = new ArrayList<>();
				for (Entry<SquadHeatType, ParticipantGroup> entry : resultMap.entrySet())
				{
					MissingResultType mrt = new MissingResultType();
					mrt.setDiscipline(disc.getSoapType());
					mrt.setHeatNo(entry.getKey().getHeatNo());
					List<Entry<Integer, Integer>> heatPositions = new ArrayList<>(entry.getKey().getHeatPositionAttempts());

					heatPositions.sort((a, b) -> a.getKey().compareTo(b.getKey()));

					mrt.getHeatPositions().addAll(heatPositions.stream().map(h -> h.getKey()).collect(Collectors.toList()));

					ParticipantGroup pg = entry.getValue();
					ParticipantGroupType pgs = new ParticipantGroupType();
					
					if (heatPositions.size() > 0)
					{
						// the missing attempt of the lowest heat position
						pgs.setFirstMissingAttempt(heatPositions.get(0).getValue());
					}
					pgs.setSquad(pg.getSoapSquad());
					pgs.getTeams().addAll(pg.getSoapTeams());
					pgs.getAthletes().addAll(pg.getSoapAthletes());
					mrt.setParticipantGroup(pgs);
					discResults.add(mrt);
				}

				MissingResultTypeHeatComparator missingResultTypeHeatComparator = new MissingResultTypeHeatComparator();
				discResults.sort(missingResultTypeHeatComparator);

				result.addAll(discResults);
			}
			PersistenceProviderImpl.getInstance().rollbackTransaction();
		}
		catch (Exception e)
		{
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
		return result;
	}

	/**
	 * checks for issues in the results (superior set of checkResultRankingPlausibility); not implemented yet.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/checkResultPlausibility")
	@WebResult(name = "out", targetNamespace = "")
	@RequestWrapper(localName = "checkResultPlausibility", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CheckResultPlausibility")
	@ResponseWrapper(localName = "checkResultPlausibilityResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CheckResultPlausibilityResponse")
	public java.lang.String checkResultPlausibility(@WebParam(name = "ResultProviderIDs", targetNamespace = "") java.util.List<java.lang.Integer> resultProviderIDs, @WebParam(name = "CompetitionId", targetNamespace = "") java.lang.Integer competitionId) throws ApException
	{
		if (resultProviderIDs == null)
		{
			resultProviderIDs = new ArrayList<>();
		}
		final String operationName = "checkResultPlausibility";
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try
		{
			Set<Disciplin> disciplinesToCheck = getTopLevelDisciplinesForResultSetOrComp$(resultProviderIDs, competitionId, operationName);
			disciplinesToCheck.isEmpty();
			throw new PersistenceException(KnownExceptions.NOT_YET_IMPLEMENTED_P1, operationName);
		}
		catch (Exception e)
		{
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * checks if the rankings are plausible (1, 2, 3, 4 ... n)
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/checkResultRankingPlausibility")
	@WebResult(name = "RankingIssue", targetNamespace = "")
	@RequestWrapper(localName = "checkResultRankingPlausibility", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CheckResultRankingPlausibility")
	@ResponseWrapper(localName = "checkResultRankingPlausibilityResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CheckResultRankingPlausibilityResponse")
	public List<RankingIssueType> checkResultRankingPlausibility(@WebParam(name = "ResultProviderIDs", targetNamespace = "") java.util.List<java.lang.Integer> resultProviderIDs, @WebParam(name = "CompetitionId", targetNamespace = "") java.lang.Integer competitionId) throws ApException
	{
		final String operationName = "checkResultRankingPlausibility";
		List<RankingIssueType> result = new ArrayList<RankingIssueType>();
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try
		{
			List<Disciplin> disciplinesToCheck = new ArrayList<Disciplin>(getTopLevelDisciplinesForResultSetOrComp$(resultProviderIDs, competitionId, operationName));

			Collections.sort(disciplinesToCheck);
			for (Disciplin disc : disciplinesToCheck)
			{
				Set<ResultMapper> resultMappers = PersistenceProviderImpl.getInstance().getResultMappers(disc);
				for (int attempt = 1; attempt <= disc.getMaxAttempts(); attempt++)
				{
					List<ResultMapper> rankList = new ArrayList<>();
					for (ResultMapper res : resultMappers)
					{
						if (attempt != res.getResult().getAttempt())
						{
							continue;
						}
						ResultType resultType = res.getResult().getResultType();
						if (ResultType.RANK.equals(resultType))
						{
							rankList.add(res);
						}
						if (ResultType.TIME.equals(resultType))
						{
							rankList.clear();
							break;
						}
						if (ResultType.DISTANCE.equals(resultType))
						{
							rankList.clear();
							break;
						}
					}
					Collections.sort(rankList);
					Long lowerRank = Long.valueOf(0);
					ResultMapper lowerRes = null;
					Long currentOffset = Long.valueOf(0);
					for (int rankIndex = 1; rankIndex <= rankList.size(); rankIndex++)
					{
						ResultMapper res = rankList.get(rankIndex - 1);

						Long rank = Math.round(res.getResult().getResultValue().doubleValue());
						if (rank > (rankIndex + currentOffset))
						{
							currentOffset = rank - rankIndex;
							RankingIssueType rit = new RankingIssueType();
							rit.setDiscipline(disc.getSoapType());

							MissingRankType mr = new MissingRankType();
							if (lowerRes != null)
							{
								mr.setBefore(getParticipantRankType$(lowerRank.intValue(), disc, lowerRes));
							}

							mr.setAfter(getParticipantRankType$(rank.intValue(), disc, res));
							rit.setMissingRank(mr);
							rit.setAttempt(attempt);
							result.add(rit);
						}

						lowerRank = rank;
						lowerRes = res;
					}
				}
			}
			PersistenceProviderImpl.getInstance().rollbackTransaction();
		}
		catch (Exception e)
		{
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
		return result;
	}

	private ParticipantRankType getParticipantRankType$(int rank, Disciplin disc, ResultMapper mapper) throws PersistenceException
	{
		ParticipantRankType result = new ParticipantRankType();
		result.setRank(rank);
		if (mapper instanceof ResultTeamMapper)
		{
			result.setTeam(((ResultTeamMapper) mapper).getTeam().getSoapType());
		}
		else if (mapper instanceof ResultAthleteMapper)
		{
			result.setAthlete(((ResultAthleteMapper) mapper).getAthlete().getSoapType());
		}
		else if (mapper instanceof ResultBibMapper)
		{
			Athlete ath = ((ResultBibMapper) mapper).getBib().getAthlete();
			if (disc.isTeamResult())
			{
				Team team = ath.getTeam();
				if (team == null)
				{
					result.setAthlete(ath.getSoapType());
				}
				else
				{
					result.setTeam(team.getSoapType());
				}
			}
			else
			{
				result.setAthlete(ath.getSoapType());
			}

		}
		else if (mapper instanceof ResultLaneMapper)
		{
			Collection<DisciplinListItem> disciplinList = PersistenceProviderImpl.getInstance().getDisciplinListItems(disc, null);
			for (DisciplinListItem dl : disciplinList)
			{
				if (dl.getHeatNo() == ((ResultLaneMapper) mapper).getHeatNo())
				{
					if (dl.getPosInHeat() == ((ResultLaneMapper) mapper).getLane())
					{
						AbstractAthlete abstrAthlete = dl.getAbstractAthlete();
						if (abstrAthlete instanceof Athlete)
						{
							result.setAthlete(((Athlete) abstrAthlete).getSoapType());
						}
						else if (abstrAthlete instanceof Team)
						{
							result.setTeam(((Team) abstrAthlete).getSoapType());
						}
						// only the first item on this heat and lane counts
						break;
					}
				}
			}
		}

		return result;
	}

	private Set<Disciplin> getTopLevelDisciplinesForResultSetOrComp$(List<Integer> resultProviderIDs, Integer competitionId, String operationName) throws PersistenceException
	{
		Set<Disciplin> disciplinesToCheck = new HashSet<Disciplin>();
		if (resultProviderIDs == null || resultProviderIDs.isEmpty())
		{
			if (competitionId == null)
			{
				throw new PersistenceException(KnownExceptions.COMP_XOR_RESULTIDS_PARAM_ERROR_P1, operationName);
			}
			Competition competition = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionId), Competition.class);
			if (competition == null)
			{
				throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
			}
			disciplinesToCheck.addAll(PersistenceProviderImpl.getInstance().getDatabaseObjects(Disciplin.class, competition));
		}
		else
		{
			if (competitionId != null)
			{
				throw new PersistenceException(KnownExceptions.COMP_XOR_RESULTIDS_PARAM_ERROR_P1, operationName);
			}
			for (Integer resProvId : resultProviderIDs)
			{
				disciplinesToCheck.addAll(DataRetrievalIntermediateLayer.getToplevelDiscs(resProvId.intValue()));
			}

		}
		return disciplinesToCheck;
	}

	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getDisciplinePlaceInfo")
	@WebResult(name = "disciplinePlace", targetNamespace = "")
	@RequestWrapper(localName = "getDisciplinePlaceInfo", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplinePlaceInfo")
	@ResponseWrapper(localName = "getDisciplinePlaceInfoResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplinePlaceInfoResponse")
	public DisciplinePlaceType getDisciplinePlaceInfo(@WebParam(name = "disciplinePlaceId", targetNamespace = "") int disciplinePlaceId) throws ApjRuntimeException
	{
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try
		{
			DisciplinePlace dp = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(disciplinePlaceId), DisciplinePlace.class);
			if (dp == null)
			{
				throw new PersistenceException(KnownExceptions.DISC_PLACE_NOT_FOUND);
			}
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			return dp.getSoapType();
		}
		catch (Exception e)
		{
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

}
