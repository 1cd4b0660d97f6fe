/*
 * Holds team result tables, athlete result tables and the result choices together as one value,
 * read back through getters.
 */
package de.daltalix.webclient.documents;

import de.daltalix.webclient.rest.services.classes.AbstractResults;
import de.daltalix.webclient.rest.services.data.results.ResultTable;

import java.util.List;

public class ResultTables {
  List<ResultTable> teamResultTables;
  List<ResultTable> athleteResultTables;
  List<AbstractResults.ResultChoice> resultChoices;

  /**
   * Package-private, so only code in this package can create instances; the three lists are stored
   * as given and are not copied.
   */
  ResultTables(List<ResultTable> teamResultTables, List<ResultTable> athleteResultTables,
               List<AbstractResults.ResultChoice> resultChoices) {
    this.teamResultTables = teamResultTables;
    this.athleteResultTables = athleteResultTables;
    this.resultChoices = resultChoices;
  }

  public List<ResultTable> getTeamResultTables() {
    return teamResultTables;
  }

  public List<ResultTable> getAthleteResultTables() {
    return athleteResultTables;
  }

  public List<AbstractResults.ResultChoice> getResultChoices() {
    return resultChoices;
  }
}
