/*
 * Holds the participants of one discipline, either teams or individual athletes depending on
 * whether the discipline is scored per team, and returns them in a starting order. A team added to
 * an athlete list is expanded into its athletes. The getters return sorted copies. For
 * TEAM_DISTRIBUTED the sorted athletes are also cut into squad runs, and each run into team runs.
 * The athletes are then reinserted one by one at the gap that a packed score rates best, which
 * spreads teammates apart.
 */
package de.daltalix.junior.disciplinsetup;

import de.daltalix.daltalix.junior.SquadAssignmentType;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.businessobjects.AbstractAthlete;
import de.daltalix.junior.disciplinsetup.comparators.ListCardinalityComp;
import de.daltalix.junior.disciplinsetup.comparators.TeamGroupedAthleteComp;
import de.daltalix.junior.disciplinsetup.comparators.TeamGroupedTeamComp;
import de.daltalix.junior.persistence.Athlete;
import de.daltalix.junior.persistence.Squad;
import de.daltalix.junior.persistence.Team;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AbstractAthleteList {

	/**
	 * Decides which list exists; the other stays null, and the getters throw when called for the
	 * wrong kind.
	 */
	private boolean teamDisc;
	private List<Athlete> athletes;
	private List<Team> teams;
	
	public AbstractAthleteList (boolean isForTeamDisc)
	{
		this.teamDisc = isForTeamDisc;
		if (isForTeamDisc)
		{
			teams = new ArrayList<>();
		} else
		{
			athletes = new ArrayList<>();
		}
	}
	
	public boolean isTeamDisc() {
		return teamDisc;
	}
	
	public List<Team> getTeams(SquadAssignmentType preSort) throws ApjRuntimeException {
		if (isTeamDisc()==false) {
			throw new ApjRuntimeException(new IllegalAccessException("getTeams() only available for team disciplin list."));
		}
		// A copy is sorted and returned, so the stored list keeps its insertion order.
		List<Team> result = new ArrayList<>();
		result.addAll(teams);
		
		switch (preSort) {
		case ALL_SQUADS_IN_ONE_HEAT:
		case TEAM_DISTRIBUTED:
		case TEAM_GROUPED: {
			Comparator<Team> comperator = new TeamGroupedTeamComp();
			Collections.sort(result, comperator);
			break;
			}
		default:
			break;
		}
		
		return result;
	}
	
	public List<Athlete> getAthletes(SquadAssignmentType preSort) throws ApjRuntimeException
	{
		if (isTeamDisc()==true) {
			throw new ApjRuntimeException(new IllegalAccessException("getAthletes() only available for athlete disciplin list."));
		}
		List<Athlete> result = new ArrayList<>();
		
		result.addAll(athletes);
		
		switch (preSort) {
		case ALL_SQUADS_IN_ONE_HEAT:
		case TEAM_DISTRIBUTED:
		case TEAM_GROUPED: {
			Comparator<Athlete> comperator = new TeamGroupedAthleteComp();
			Collections.sort(result, comperator);
			break;
			}
		default:
			break;
		}
		
		// Only consecutive athletes with an equal squad, and then an equal team, are grouped, so
		// the grouping follows the order left by the sort above.
		if (SquadAssignmentType.TEAM_DISTRIBUTED.equals(preSort)) {
			result = distributeSquads$(result);
		}
		
		return result;
	}
	
	private List<Athlete> distributeSquads$ (List<Athlete> athleteList)
	{
		List<Athlete> result = new ArrayList<>();
		
		Squad curSquad = null;
		List<Athlete> curList = new ArrayList<>();
		
		for (Athlete ath : athleteList)
		{
			// For the first athlete curSquad is null, so an athlete without a squad joins the
			// initial run directly. Otherwise the empty initial run is flushed and adds nothing.
			if ( areEqual(curSquad, ath.getSquad()) )
			{
				curList.add(ath);
			} else
			{
				result.addAll( distributeTeamList$(curList) );
				curSquad = ath.getSquad();
				curList = new ArrayList<>();
				curList.add(ath);
			}
		}
		
		// Flushes the last run, which the loop itself never emits.
		result.addAll( distributeTeamList$(curList) );
		
		return result;
	}
	
	private List<Athlete> distributeTeamList$ (List<Athlete> athleteList)
	{
		List<Athlete> result = new ArrayList<>();
		if (athleteList.isEmpty())
		{
			return result;
		}
		
		Team curTeam = null;
		List<List<Athlete>> teamLists = new ArrayList<>();
		List<Athlete> curList = new ArrayList<>();
		
		for (Athlete ath : athleteList)
		{
			if ( areEqual(curTeam, ath.getTeam()) )
			{
				curList.add(ath);
			} else
			{
				if (!curList.isEmpty()) {
					teamLists.add(curList);
				}
				curTeam = ath.getTeam();
				curList = new ArrayList<>();
				curList.add(ath);				
			}
		}
		
		if (!curList.isEmpty()) {
			teamLists.add(curList);
		}
		
		// Team runs are processed in reverse ListCardinalityComp order, so the run that this order
		// ranks highest is inserted first.
		Comparator<List<?>> comp = Collections.reverseOrder(new ListCardinalityComp());
		Collections.sort(teamLists, comp);
		
		for (List<Athlete> athList : teamLists)
		{
			for (Athlete ath : athList)
			{
				insertAthleteToListDistributed (result, ath);
			}
		}
		
		return result;
	}
	
	/**
	 * Tries every gap from 0 to size inclusive. Because ties use >=, the last gap with the top
	 * rating wins, and an index equal to size appends.
	 */
	private static void insertAthleteToListDistributed (List<Athlete> result, Athlete ath)
	{
		Long maxRating = Long.MIN_VALUE;
		Integer insertIndex = 0;
		
		for (int i=0; i<=result.size(); i++)
		{
			Long rating = rateIndex(i, result, ath);
			if (rating>=maxRating)
			{
				maxRating=rating;
				insertIndex = i;
			}
		}
		
		if (insertIndex < result.size())
		{
			result.add(insertIndex, ath);
		} else {
		    result.add(ath);
		}		
	}
	
	/**
	 * Packs three criteria into one long, so a single comparison ranks the gaps. Bit 2^56 is set
	 * when the gap splits two neighbours of one team other than ath's. The distance to the nearest
	 * teammate, capped at 0xffff and multiplied by 2^40, fits below that bit. The middle term,
	 * multiplied by 2^16, stays below the distance term.
	 */
	private static Long rateIndex (int insertIndex, List<Athlete> curAthletes, Athlete ath )
	{
		Long result = (long) 0;
		Integer distToNextOfSameTeam = getDistToTeamMember(insertIndex, curAthletes, ath.getTeam());
		if (distToNextOfSameTeam > 0xffff) {
			distToNextOfSameTeam = 0xffff;
		}
		
		result += distToNextOfSameTeam * 0x1_0000_0000_00l;
		
		if (insertIndex >= 1)
		{
			if (insertIndex < curAthletes.size()) {
				Athlete leftN = curAthletes.get(insertIndex-1);
				Athlete rightN = curAthletes.get(insertIndex);
				if (!areEqual(ath.getTeam(), leftN.getTeam()))
				{
					if (areEqual(leftN.getTeam(), rightN.getTeam()))
					{
						result = result | 0x100_00_00_00_00_00_00l;
					}
				}
			}
		}
		
		// The target is size/2+1, since integer division already floors. Gaps farther from the
		// target score higher, capped at 0xff, and both ends get -1 so they lose ties. Example
		// with size 4: the target is 3, gaps 1, 2 and 3 score 2, 1 and 0, and gaps 0 and 4 score
		// -1.
		Integer distToMiddle = (int) Math.abs(Math.floor( curAthletes.size()/2)+1-insertIndex);
		if ( distToMiddle > 0xff) {
			distToMiddle = 0xff;
		}
		if (insertIndex == 0 || insertIndex == curAthletes.size())
		{
			distToMiddle = -1;
		}
		result += distToMiddle * 0x10000;
		
		
		
		return result;
	}
	
	/**
	 * Counts how many athletes lie between the gap and the nearest athlete of the team. Each round
	 * checks the right side (insertIndex+dist) and the left side (insertIndex-dist-1), and the
	 * loop goes on while either side is in range. A null team or no teammate gives
	 * Integer.MAX_VALUE. Example: [A, B, B] with gap 3 for team A returns 2.
	 */
	private static Integer getDistToTeamMember(int insertIndex, List<Athlete> curAthletes, Team team)
	{
		if (team == null)
		{
			return Integer.MAX_VALUE;
		}
		Integer dist = -1;
		
		boolean run = true;
		while (run)
		{
			dist++;	
			try {
				if ( team.equals( curAthletes.get(insertIndex + dist).getTeam()) )
				{
					return dist;
				}
			} catch (IndexOutOfBoundsException e)
			{
				run=false;
			}
			
			try {
				if ( team.equals( curAthletes.get(insertIndex - dist - 1).getTeam()) )
				{
					return dist;
				}
			} catch (IndexOutOfBoundsException e)
			{
				continue;
			}
			// the left side still has athletes to check
			run=true;
		}
		
		return Integer.MAX_VALUE;
	}
	
	/**
	 * Null-safe equality: two nulls are equal, and a null never equals a non-null.
	 */
	private static boolean areEqual(Object s1, Object s2)
	{
		if (s1==null)
		{
			if (s2==null)
			{
				return true;
			}
			return false;
		}
		
		return s1.equals(s2);
		
	}
	
	/**
	 * Null is ignored and there is no duplicate check, so adding the same athlete or team twice
	 * lists it twice. A team discipline accepts only teams; otherwise a team is expanded into the
	 * athletes the persistence layer reports for it.
	 */
	public void addAthlete(AbstractAthlete athlete) throws PersistenceException, ApjRuntimeException {
		if (athlete == null) {
			return;
		}
		if (this.isTeamDisc()==true) {
			if (athlete instanceof Team) {
				teams.add((Team) athlete);
			} else
			{
				throw new ApjRuntimeException(new IllegalAccessException("Can only assign a team to team disciplin list."));
			}
		} else
		{
			if (athlete instanceof Team) {
				Team team = (Team) athlete;
				List<Athlete> athletes = new ArrayList<>(PersistenceProviderImpl.getInstance().getAthletesOfTeam(team));
				for (Athlete ath : athletes) {
					this.athletes.add(ath);
				}				
			} else
			if (athlete instanceof Athlete)
			{
				this.athletes.add( (Athlete) athlete);
			} else
			{
				throw new PersistenceException(KnownExceptions.UNKNOWN_ABSTRACTATHLETE_P1, (athlete==null ? "null" : athlete.getClass().getCanonicalName() ) );
			}
		}
	}
}
