/*
 * Reads result data for the discipline screens. It finds which disciplines ultimately feed a
 * result provider, and it finds starters whose results are still empty, grouped by heat and squad.
 * The top-level lookup walks result aggregators recursively through their connected inputs and
 * collects each Disciplin once in a set. Missing-result detection first indexes the discipline
 * list items by starter. It then scans every result row, matches each empty result to its heat and
 * position, and merges it into a SquadHeatType key that owns a ParticipantGroup.
 */
package de.daltalix.junior.dataretrieval;

import de.daltalix.daltalix.junior.AthleteType;
import de.daltalix.daltalix.junior.SquadType;
import de.daltalix.daltalix.junior.TeamType;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.businessobjects.ResultProvider;
import de.daltalix.junior.businessobjects.ResultTable;
import de.daltalix.junior.businessobjects.ResultTableRow;
import de.daltalix.junior.persistence.Athlete;
import de.daltalix.junior.persistence.Disciplin;
import de.daltalix.junior.persistence.DisciplinListItem;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.Result;
import de.daltalix.junior.persistence.ResultAggregator;
import de.daltalix.junior.persistence.Squad;
import de.daltalix.junior.persistence.Team;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class DataRetrievalIntermediateLayer {
	
	/**
	 * Hash key pairing an athlete or team ID with its sub-team index, so several sub-teams of one
	 * team stay apart; a null index only equals another null index.
	 */
	private static class Starter {
		private ID id;
		private Integer subTeamIndex;
		public Starter(ID id, Integer subTeamIndex) {
			super();
			this.id = id;
			this.subTeamIndex = subTeamIndex;
		}
		@Override
		public int hashCode() {
			if (subTeamIndex==null) {
				return id.hashCode();
			}
			// XOR mixes the index into the ID hash, and both parts are exactly the fields compared
			// in equals, so equal starters get equal hashes.
			return id.hashCode() ^ subTeamIndex.intValue();
		}
		public boolean equals(Object obj) {
			if (obj instanceof Starter) {
				if (id.equals( ((Starter) obj).id) &&
						Objects.equals( subTeamIndex, ((Starter) obj).subTeamIndex)) {
					return true;
				}

			}
			return false;
		}
	}
	
	/**
	 * Grouping key for empty results. Equality and hash use only the heat number and squad, so the
	 * list of (heat position, attempt) pairs is carried on the key and grows as further results of
	 * the same heat and squad are merged into it.
	 */
	public static class SquadHeatType
	{
		private int heatNo;
		private List<Map.Entry<Integer, Integer>> heatPosAttemptInfo;
		private Squad squad;
		
		public SquadHeatType(Integer heatNo, Integer heatPos, Integer firstAttempt, Squad squad) {
			super();
			// A missing heat number is stored as heat 0, so all starters without a heat share one
			// group per squad.
			if (heatNo==null) {
				this.heatNo = 0;
			} else
			{
				this.heatNo = heatNo;
			}
			heatPosAttemptInfo = new ArrayList<>();
			// The first pair records the creating result: its position in the heat and its 1-based
			// attempt number.
			heatPosAttemptInfo.add(Map.entry(heatPos, firstAttempt));
			
			this.squad = squad;
		}
		
		public int getHeatNo() {
			return heatNo;
		}
		
		public List<Map.Entry<Integer, Integer>> getHeatPositionAttempts() {
			return heatPosAttemptInfo;
		}
		
		public Squad getSquad() {
			return squad;
		}
		
		public boolean equals(Object oth) {
			if (oth instanceof SquadHeatType) {
				if ( ((SquadHeatType) oth).getHeatNo() != this.getHeatNo())
				{
					return false;
				}
				
				Squad squad2 = ((SquadHeatType) oth).getSquad();
				if (squad2==null) {
					return this.getSquad()==null;					
				} else {
					return squad2.equals(this.getSquad());
				}
			}
			return false;
		}
		
		public int hashCode() {
			if (squad==null) {
				return heatNo;				
			} else
			{
				return heatNo ^ squad.hashCode();
			}
		}
	}
	
	/**
	 * Teams and athletes found for one heat/squad key; both lists keep insertion order, ignore
	 * null and skip entries already present by equals.
	 */
	public static class ParticipantGroup
	{
		private Squad squad;
		private List<Team> teams;
		private List<Athlete> athletes;
		
		public ParticipantGroup(Squad squad) {
			super();
			this.squad = squad;
			this.teams = new ArrayList<>();
			this.athletes = new ArrayList<>();
		}
		
		public void addTeam(Team team) {
			if (team==null) {
				return;
			}
			if (!teams.contains(team)) {
				teams.add(team);
			}
		}
		
		public void addAthlete(Athlete athlete) {
			if (athlete==null) {
				return;
			}
			if (!athletes.contains(athlete)) {
				athletes.add(athlete);
			}
		}
		
		/**
		 * Converts to the SOAP type only when a squad is set; a group built without a squad yields
		 * null.
		 */
		public SquadType getSoapSquad() throws PersistenceException {
			if (squad==null) {
				return null;
			} else {
				return squad.getSoapType();
			}
		}
		
		public List<TeamType> getSoapTeams() throws PersistenceException {
			List<TeamType> result = new ArrayList<>();
			for (Team team : teams) {
				result.add(team.getSoapType());
			}
			return result;
		}
		
		public List<AthleteType> getSoapAthletes() throws PersistenceException {
			List<AthleteType> result = new ArrayList<>();
			for (Athlete athlete : athletes) {
				result.add(athlete.getSoapType());
			}
			return result;
		}
	}
	
	/**
	 * Resolves the aggregator by ID before delegating; an unknown ID raises PROVIDER_ID_NOT_FOUND
	 * instead of returning an empty set.
	 */
	public static Set<Disciplin> getToplevelDiscs (long resultAggregatorId) throws PersistenceException
	{
		PersistenceProviderImpl.getInstance().checkTransaction(false);
		ResultProvider resultProvider = PersistenceProviderImpl.getInstance().getResultProvider(new ID(resultAggregatorId));
		if (resultProvider==null)
		{
			throw new PersistenceException (KnownExceptions.PROVIDER_ID_NOT_FOUND);
		}
		return getToplevelDiscs(resultProvider);
	}
	
	public static Set<Disciplin> getToplevelDiscs (ResultProvider resultProvider) throws PersistenceException
	{
		PersistenceProviderImpl.getInstance().checkTransaction(false);
		Set<Disciplin> tlDisciplines = new HashSet<>();
		// Disciplines reached along several aggregator paths appear only once, because the result
		// is a HashSet.
		getToplevelDisc$(tlDisciplines, resultProvider);
		return tlDisciplines;
	}
	
	/**
	 * Depth-first walk. A Disciplin is a leaf and is added, and a ResultAggregator is expanded
	 * into its connected inputs. Anything else, including null, stops the walk with
	 * UNKNOWN_RESULT_PROVIDER_P1 naming the class.
	 */
	private static void getToplevelDisc$ (Set<Disciplin> result, ResultProvider resultProvider) throws PersistenceException
	{
		if (resultProvider instanceof Disciplin)
		{
			result.add( (Disciplin) resultProvider);			
		} else if (resultProvider instanceof ResultAggregator)
		{
			Set<ResultProvider> connectedResAggInputs = PersistenceProviderImpl.getInstance().getConnectedResAggInputs( (ResultAggregator) resultProvider);
			for (ResultProvider rp: connectedResAggInputs) {
				getToplevelDisc$(result, rp);
			}
		} else {
			throw new PersistenceException (KnownExceptions.UNKNOWN_RESULT_PROVIDER_P1, resultProvider==null ? "null" : resultProvider.getClass().getCanonicalName() );
		}
	}
	
	/**
	 * Collects the empty results of all registered starters, grouped by heat and squad.
	 * Results of rows without a corresponding DisciplinListItem are skipped.
	 */
	public static Map<SquadHeatType, ParticipantGroup> checkDiscForMissingsResults(Set<DisciplinListItem> disciplinAthletes, ResultTable resultTable, boolean idsOnly) throws PersistenceException, ApjRuntimeException
	{
		// Index from starter to (heat number, position in heat). List items without an abstract
		// athlete are skipped, and if two items share the same ID and starter index, the later one
		// wins.
		Map<Starter, Map.Entry<Integer, Integer>> heatPosMap = new HashMap<>();
		for(DisciplinListItem dli : disciplinAthletes)
		{
			if (dli.getAbstractAthlete()!=null)
			{
				heatPosMap.put(new Starter(dli.getAbstractAthlete().getId(), dli.getStarterIndex()), Map.entry( dli.getHeatNo(), dli.getPosInHeat()));
			}
		}
		
		Map<SquadHeatType, ParticipantGroup> resultMap = new HashMap<>();
		for (ResultTableRow row : resultTable.getResultRows())
		{
			for (Result res : row.getResults())
			{
				if (Result.ResultType.EMPTY.equals(res.getResultType())) {
					Set<ID> teamIds = row.getTeamIds();
					
					Team team=null;
					Athlete athlete=null;
					ID abstractAthleteID=null;
					// The lookup ID is chosen in this order: the row's athlete ID, otherwise the
					// first team ID the set's iterator returns, otherwise ID 0, which only matches
					// a list item whose abstract athlete has ID 0.
					if (row.getAthleteID()!=null) {
						// With idsOnly no database objects are loaded, so team, athlete and squad
						// stay null and the groups are keyed by heat alone.
						if (!idsOnly) {
							athlete = PersistenceProviderImpl.getInstance().getDataBaseObjectById(row.getAthleteID(), Athlete.class);
						}
						abstractAthleteID = row.getAthleteID();
					}
					
					// For a row without team IDs, the team comes from the loaded athlete, if there
					// is one.
					if (teamIds.isEmpty()) {
						if (athlete!=null) {
							team = athlete.getTeam();
						}
						if (abstractAthleteID==null) {
							abstractAthleteID = new ID(0l);
						}
					} else
					{
						if (!idsOnly) {
							team = PersistenceProviderImpl.getInstance().getDataBaseObjectById(teamIds.iterator().next(), Team.class);
						}
						if (abstractAthleteID == null) {
							abstractAthleteID = teamIds.iterator().next();
						}
					}
					Map.Entry<Integer, Integer> heatPos = heatPosMap.get(new Starter(abstractAthleteID, row.getSubTeamIndex()));
					if (heatPos!=null) {
						Squad squad = null;
						if (team!=null) {
							squad = team.getSquad();
						}
						// 1-based index of the first result in the row equal to res; for example,
						// an empty result in the third slot gives attempt 3.
						int firstAttempt = row.getResults().indexOf(res)+1;
						SquadHeatType squadHeatType = new SquadHeatType(heatPos.getKey(), heatPos.getValue(), firstAttempt, squad);
						// A lookup hit means an equal key is already stored. That stored instance,
						// not the new one, must receive the extra (position, attempt) pair,
						// because the map keeps the first key and drops the new one. Example: heat
						// 2, squad S, positions 4 and then 7, both at attempt 1, give one key
						// holding [(4,1),(7,1)].
						ParticipantGroup participantGroup = resultMap.get(squadHeatType);
						boolean found = false;
						if (participantGroup!=null) {
							for (SquadHeatType sq: resultMap.keySet()) {
								if (sq.equals(squadHeatType)) {
									sq.getHeatPositionAttempts().add(Map.entry(heatPos.getValue(), firstAttempt));
									found=true;
									break;
								}
							}
						}
						if (!found) {
							participantGroup = new ParticipantGroup(squad);
							resultMap.put(squadHeatType, participantGroup);
						}
						// Teams and athletes are added only when objects were loaded; in idsOnly
						// mode the groups stay empty and only the keys carry data.
						if (!idsOnly) {
							participantGroup.addTeam(team);
							participantGroup.addAthlete(athlete);
						}
					}
				}
			}
		}
		
		return resultMap;
	}
	
}
