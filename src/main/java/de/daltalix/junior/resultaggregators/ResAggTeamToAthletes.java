/*
 * Expands a team result table into athlete rows: for each input row, each team id on that row and
 * each member found for that team, a new row is built from the input row with its own list of the
 * row's results and that member as the associated athlete. Member lookup depends on the
 * aggregator. Outside a cup, the team's athletes come straight from the persistence layer. In a
 * cup, they come through the cup team's assigned teams, mapped to cup athletes and limited to
 * finishers. The output keeps the input's row width, attempts, unit and result types, but is
 * flagged as individual rather than team input.
 */
package de.daltalix.junior.resultaggregators;

import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.junior.businessobjects.AggregatorInterface;
import de.daltalix.junior.businessobjects.ResultTable;
import de.daltalix.junior.businessobjects.ResultTableRow;
import de.daltalix.junior.exceptions.InvalidInputTableException;
import de.daltalix.junior.exceptions.InvalidParamsException;
import de.daltalix.junior.persistence.Athlete;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.ResultAggregator;
import de.daltalix.junior.persistence.Team;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;
import de.daltalix.junior.persistence.cup.Cup;
import de.daltalix.junior.persistence.cup.CupAthlete;
import de.daltalix.junior.persistence.cup.CupTeam;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Uebertraegt das Ergebnis jeder Mannschaft auf ihre Mitglieder: eine Athletenzeile je Mitglied mit den Ergebnissen
 * der Mannschaft (bei Cup-Auswertungen die Cup-Athleten, die den Cup beendet haben).
 */
public class ResAggTeamToAthletes extends AbstractResultAggregator {

	public ResAggTeamToAthletes(ID id) {
		super(id, "Mannschaftsergebnis für Athleten", new String[] {},
				new AggregatorInterface(true, ANY_ATTEMPTS, null));
	}

	@Override
	public ResultTable getResult(ResultAggregator instance) throws InvalidParamsException,
			InvalidInputTableException, ApjRuntimeException, PersistenceException {
		ResultTable inputTable = instance.getInputTable();
		List<ResultTableRow> resultRows = new ArrayList<ResultTableRow>();
		for (ResultTableRow row : inputTable.getResultRows()) {
			for (ID teamId : row.getTeamIds()) {
				// The set only removes duplicates within one team lookup, so an athlete reached
				// through several teams or rows gets one row per occurrence.
				for (ID athleteId : getMemberIds(instance, teamId)) {
					// Each athlete row gets its own new list, so adding to or removing from one
					// row's results leaves the other rows and the input row unchanged.
					ResultTableRow athleteRow = newRow(row, new ArrayList<>(row.getResults()));
					athleteRow.setAssociatedAthleteId(athleteId);
					resultRows.add(athleteRow);
				}
			}
		}
		return newTable(instance, inputTable, inputTable.getNumberOfResultsInRows(), resultRows);
	}

	/**
	 * Returns member ids without duplicates, in the order they were found; an empty set means the
	 * team produces no rows.
	 */
	private Set<ID> getMemberIds(ResultAggregator instance, ID teamId) throws PersistenceException {
		PersistenceProviderImpl ppi = PersistenceProviderImpl.getInstance();
		Set<ID> result = new LinkedHashSet<ID>();
		// Outside a cup, the id names a plain Team, and the ids of its athletes are returned
		// directly.
		if (!instance.isCupAggregator()) {
			for (Athlete athlete : ppi.getAthletesOfTeam(ppi.getDataBaseObjectById(teamId, Team.class))) {
				result.add(athlete.getId());
			}
			return result;
		}
		Cup cup = instance.getCup();
		// In a cup, the id names a CupTeam that can stand for several assigned competition teams;
		// athletes of all of them are gathered.
		for (Team team : cup.getAssignedTeams(ppi.getDataBaseObjectById(teamId, CupTeam.class))) {
			for (Athlete athlete : ppi.getAthletesOfTeam(team)) {
				CupAthlete cupAthlete = cup.mapCupCompAthlete(athlete.getId());
				// Athletes with no cup counterpart or who have not finished the cup are skipped,
				// and the cup athlete's id is collected rather than the competition athlete's.
				if (cupAthlete != null && cup.isFinisher(cupAthlete)) {
					result.add(cupAthlete.getId());
				}
			}
		}
		return result;
	}

	@Override
	public AggregatorInterface getOutputInterface(ResultAggregator instance) throws InvalidParamsException,
			ApjRuntimeException, PersistenceException {
		AggregatorInterface inputTableFormat = instance.getInputTableFormat();
		// false marks the output as athlete rows, since each team row has been split into one row
		// per member.
		return new AggregatorInterface(false, inputTableFormat.getAttempts(), inputTableFormat.getResultUnit(),
				inputTableFormat.getSupportedResultTypes());
	}
}
