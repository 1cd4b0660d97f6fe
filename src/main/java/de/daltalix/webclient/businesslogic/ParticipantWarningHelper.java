/*
 * Narrows team assignment warning lists in place. Both filter methods walk each team's warnings,
 * drop entries by type, then drop any team entry left without warnings, so the lists passed in
 * must support Iterator.remove. validateBeforeCreatingResults asks the data retrieval port for
 * warnings of the given teams, keeps only multi-registered-starter warnings and throws when any
 * remain.
 */
package de.daltalix.webclient.businesslogic;

import de.daltalix.daltalix.junior.ApException;
import de.daltalix.daltalix.junior.AssignmentWarningType;
import de.daltalix.daltalix.junior.AssignmentWarningTypeType;
import de.daltalix.daltalix.junior.DataRetrievalPortType;
import de.daltalix.daltalix.junior.TeamAssignmentWarningsType;
import de.daltalix.webclient.businesslogic.exceptions.TeamAssignmentWarningsValidationException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ParticipantWarningHelper {

	/**
	 * The team ids are copied into a new list for the port call. An empty list after filtering
	 * means validation passed and the method returns normally.
	 */
	public static void validateBeforeCreatingResults(DataRetrievalPortType dr, Collection<Integer> affectedTeamIds) throws ApException, TeamAssignmentWarningsValidationException {
		List<TeamAssignmentWarningsType> validationResults = dr.validateTeamDisciplineParticipations(new ArrayList<>(affectedTeamIds));
		filterWarningsOfType(validationResults, AssignmentWarningTypeType.DISCIPLINEGROUP_MULTI_REGISTERED_STARTER);
		if (!validationResults.isEmpty()) {
			throw new TeamAssignmentWarningsValidationException(validationResults);
		}
	}

	/**
	 * Removes warnings whose type equals the given one. Here type is the receiver of equals, so it
	 * must not be null, while a warning's type may be.
	 */
	public static void removeWarningsOfType(List<TeamAssignmentWarningsType> validationResults, AssignmentWarningTypeType type) {
		Iterator<TeamAssignmentWarningsType> iterator = validationResults.iterator();
		while (iterator.hasNext()) {
			TeamAssignmentWarningsType w = iterator.next();
			Iterator<AssignmentWarningType> it = w.getWarnings().iterator();
			while(it.hasNext()) {
				AssignmentWarningType warning = it.next();
				if (type.equals(warning.getWarningType())) {
					it.remove();
				}
			}
			if (w.getWarnings().isEmpty()) {
				iterator.remove();
			}
		}
	}

	/**
	 * Opposite of removeWarningsOfType: keeps only warnings of the given type.
	 */
	public static void filterWarningsOfType(List<TeamAssignmentWarningsType> validationResults, AssignmentWarningTypeType type) {
		Iterator<TeamAssignmentWarningsType> iterator = validationResults.iterator();
		while (iterator.hasNext()) {
			TeamAssignmentWarningsType w = iterator.next();
			Iterator<AssignmentWarningType> it = w.getWarnings().iterator();
			while(it.hasNext()) {
				AssignmentWarningType warning = it.next();
				if (!type.equals(warning.getWarningType())) {
					it.remove();
				}
			}
			if (w.getWarnings().isEmpty()) {
				iterator.remove();
			}
		}
	}


}
