/*
 * Holds one participant's results for a discipline, together with the lane and heat numbers. The
 * raw result entries are wrapped into ResultStructure objects when the instance is built.
 */
package de.daltalix.webclient.rest.services.classes;

import de.daltalix.daltalix.junior.ResultType;
import de.daltalix.daltalix.junior.VersionedParticipantsType;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;
import java.util.stream.Collectors;

public class ParticipantResult {

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private int discId;
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private int laneNo;
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private int heatNo;
    private VersionedParticipantsType participant;
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private List<ResultStructure> result;

    public ParticipantResult(int discId, int laneNo, int heatNo, VersionedParticipantsType participant, List<ResultType> result) {
        this.discId = discId;
        this.laneNo = laneNo;
        this.heatNo = heatNo;
        this.participant = participant;
        // Converts each ResultType into a ResultStructure in the same order; a null result list
        // makes the stream call throw NullPointerException.
        this.result = result.stream().map(res -> new ResultStructure(res)).collect(Collectors.toList());
    }

    public VersionedParticipantsType getParticipant() {
        return participant;
    }

    public List<ResultStructure> getResult() {
        return result;
    }

    public int getLaneNo() {
        return laneNo;
    }

    public int getHeatNo() {
        return heatNo;
    }

    public int getDiscId() {
        return discId;
    }
}
