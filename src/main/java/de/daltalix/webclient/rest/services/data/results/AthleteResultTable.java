/*
 * Specialises the result table for single athletes. It takes only non-team tables and keys rows by
 * the athlete id on each result, so all results of one athlete share a row. Ties are broken by
 * surname, then given name, and the team for region grouping comes from the athlete's team. No
 * relay participants are used, so an empty map is passed up.
 */
package de.daltalix.webclient.rest.services.data.results;

import de.daltalix.daltalix.junior.AssignedResultType;
import de.daltalix.daltalix.junior.AthleteType;
import de.daltalix.webclient.rest.exceptions.APJRestException;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AthleteResultTable extends AbstractResultTable<AthleteResultTableRow, AthleteType> {

    /**
     * Null name parts sort before any non-null ones.
     */
    private static final Comparator<String> nullSafeStringComparator = Comparator.nullsFirst(String::compareTo);

    @Override
    protected Comparator<AthleteType> getComperator() {
        return new Comparator<AthleteType>() {

            @Override
            public int compare(AthleteType first, AthleteType second) {
                // Equal surnames, two nulls included, fall through to the given name. Equal full
                // names return 0, leaving their order to the stable list sort.
                int comp = nullSafeStringComparator.compare(first.getName().getSurName(), second.getName().getSurName());
                if (comp == 0) {
                    comp = nullSafeStringComparator.compare(first.getName().getGivenName(), second.getName().getGivenName());
                }
                return comp;
            }
        };
    }

    public AthleteResultTable(List<AthleteType> athletes, List<ResultTable> resultTables) throws APJRestException {
        super(athletes, resultTables, new HashMap<>(), AthleteType::getTeam);
    }

    protected Object getId(AthleteType abstractAthlete) {
        return abstractAthlete.getAthleteId();
    }

    protected void addToResultRows(Map<Object, AthleteResultTableRow> resultRows, ResultTable resultTable,
            AssignedResultType result,
            Map<SubTeamIdType, List<AthleteType>> relayParticipantMap) throws APJRestException {
        Integer athleteId = result.getAthleteId();
        // An athlete's first result creates the row; later ones, from the same or another table,
        // are appended under their table's mapping id.
        AthleteResultTableRow row = resultRows.get(athleteId);
        if (row == null) {
            resultRows.put(athleteId,
                    new AthleteResultTableRow(resultTable.getId(), result, resultTable.getDisplayName(),
                            resultTable.getResProvId(), resultTable.getOrderIndex()));
        } else {
            row.addResult(resultTable.getId(), result, resultTable.getDisplayName(),
                    resultTable.getResProvId(), resultTable.getOrderIndex());
        }

    }

    @Override
    protected boolean isTeam() {
        return false;
    }

}
