/*
 * Assigns squads to a discipline or removes them from it, and updates the discipline's heats to
 * match. Assigned squads add their teams to an AbstractAthleteList, which is inserted in one batch
 * after the loop. Removed squads have each of their teams taken out. Every heat group touched by
 * removal or insertion is collected and passed to a final reorganisation.
 */
package de.daltalix.junior.disciplinsetup;

import de.daltalix.daltalix.junior.AssignmentType;
import de.daltalix.daltalix.junior.SquadAssignmentType;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.persistence.AgeClass;
import de.daltalix.junior.persistence.Disciplin;
import de.daltalix.junior.persistence.Squad;
import de.daltalix.junior.persistence.Team;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;

import java.math.BigInteger;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DisciplinSetupIntermediateLayer {
	
	public static void assignSquadsToDiscipline (AssignmentType assignment, Disciplin disciplin, List<Squad> squadsToAssignOrRemove, boolean forceAgeClass, boolean forceRemoveAssignedResult) throws PersistenceException, ApjRuntimeException
	{
		PersistenceProviderImpl.getInstance().checkTransaction(true);
		boolean reorgParticipants = false;
		AbstractAthleteList athleteList = new AbstractAthleteList(disciplin.isTeamResult());
		Set<SquadHeatGroup> affectedHeats = new HashSet<>();
		
		AgeClass discAgeClass = disciplin.getAgeClass();
		for (Squad squad : squadsToAssignOrRemove)
		{
			
			// The age class check applies only to ASSIGN without force, and only when both squad
			// and discipline have an age class. A mismatch throws after the earlier squads in the
			// list have already been processed.
			if (!forceAgeClass) {
				if ( AssignmentType.ASSIGN.equals(assignment) )
				{
					if ( squad.getAgeClass() != null)
					{
						if (discAgeClass!=null)
						{
							if (!squad.getAgeClass().equals(discAgeClass))
							{
								throw new PersistenceException(KnownExceptions.SQUAD_DISCIPLIN_ASSIGN_AGECLASS_MISSMATCH);
							}
						}
					}					
				}
			}
			
			switch (assignment)
			{
				case ASSIGN:
				{
					PersistenceProviderImpl.getInstance().assignSquadToDisc(squad, disciplin);
					List<Team> assignedTeams = squad.getAssignedTeams();
					// Reorganisation becomes necessary as soon as any assigned or removed squad
					// has at least one team.
					if (reorgParticipants==false)
					{
						if ( !assignedTeams.isEmpty() )
						{
							reorgParticipants = true;
						}
					}
					for (Team squadTeam : assignedTeams) {
						athleteList.addAthlete(squadTeam);
					}
					break;
				}
				case REMOVE:
				{
					
					PersistenceProviderImpl.getInstance().removeSquadFromDisc(squad, disciplin);
					List<Team> assignedTeams = squad.getAssignedTeams();
					if (reorgParticipants==false)
					{
						if ( !assignedTeams.isEmpty() )
						{
							reorgParticipants = true;
						}
					}
					
					Squad effectiveSquad = null;
					// For ALL_SQUADS_IN_ONE_HEAT, SCHEDULE_MATRIX and NO_SQUAD the removal is not
					// tied to the squad, so effectiveSquad stays null.
					if (!SquadAssignmentType.ALL_SQUADS_IN_ONE_HEAT.equals(disciplin.getSquadAssignment()) &&
							!SquadAssignmentType.SCHEDULE_MATRIX.equals(disciplin.getSquadAssignment()) &&
							!SquadAssignmentType.NO_SQUAD.equals(disciplin.getSquadAssignment()) ) {
						effectiveSquad = squad;
					}
					
					for (Team squadTeam : assignedTeams) {
						affectedHeats.add(ParticipantAssignmentHelper.removeAbstractAthleteFromDisc(squadTeam, Squad.SQUAD_TEAM_STARTER_INDEX, effectiveSquad, false, disciplin, forceRemoveAssignedResult));
					}
					break;
				}
			}
			
		}
		
		// Runs even when nothing was assigned, with an empty list. Its heat groups join the
		// removal results in one set, where equal groups collapse into one.
		affectedHeats.addAll( ParticipantAssignmentHelper.insertAbstractAthletesToDisc(athleteList, disciplin, true));
		
		if (reorgParticipants==true)
		{
			ParticipantAssignmentHelper.reorgDisc(disciplin, affectedHeats, false);
		}
	}

	/**
	 * Passes null through; values outside the int range keep only their low 32 bits, as
	 * BigInteger.intValue does.
	 */
	public static Integer subTeamIndexToStarterIndex(BigInteger subTeamIndex) {
		BigInteger sti = subTeamIndex;
		if (sti!=null) {
			return sti.intValue();
		}
		return null;
	}
}
