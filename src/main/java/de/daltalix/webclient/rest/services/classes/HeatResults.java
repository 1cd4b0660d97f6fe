/*
 * Carries per-participant results of a heat together with an optional print state, on top of the
 * result table type and choices held by AbstractResults.
 */
package de.daltalix.webclient.rest.services.classes;

import de.daltalix.daltalix.junior.ResultTableType;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

public class HeatResults extends AbstractResults {

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private List<ParticipantResult> results;
    /**
     * Not marked required in the schema, so it may be null when no print state is supplied.
     */
    private PrintState printState;

    public HeatResults(ResultTableType resultTableType, List<ResultChoice> resultChoices, List<ParticipantResult> results, PrintState printState) {
        super(resultTableType, resultChoices);
        this.results = results;
        this.printState = printState;
    }

    public List<ParticipantResult> getResults() {
        return results;
    }
    
    public PrintState getPrintState() {
        return printState;
    }

}
