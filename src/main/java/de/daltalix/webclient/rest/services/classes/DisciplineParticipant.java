/*
 * Pairs a versioned participant with a discipline id and an optional age-class colour index; all
 * three are set once in the constructor and only read afterwards.
 */
package de.daltalix.webclient.rest.services.classes;

import de.daltalix.daltalix.junior.VersionedParticipantsType;

import io.swagger.v3.oas.annotations.media.Schema;

public class DisciplineParticipant {
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private VersionedParticipantsType participant;

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private int discId;

    private Integer ageClassColorIndex;

    /**
     * discId is unboxed into the int field, so passing null throws NullPointerException;
     * ageClassColorIndex stays a nullable Integer.
     */
    public DisciplineParticipant(VersionedParticipantsType participant, Integer discId, Integer ageClassColorIndex){
        this.participant = participant;
        this.discId = discId;
        this.ageClassColorIndex = ageClassColorIndex;
    }

    public VersionedParticipantsType getParticipant() {
        return participant;
    }

    public Integer getDiscId() {
        return discId;
    }

    public Integer getAgeClassColorIndex() {
        return ageClassColorIndex;
    }
}
