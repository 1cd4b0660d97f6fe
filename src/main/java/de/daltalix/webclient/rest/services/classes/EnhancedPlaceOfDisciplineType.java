/*
 * Describes a discipline as placed in a schedule: its own int id, an age class name, an external
 * discipline id, participant information and an optional colour index. The id, names and
 * discipline are fixed by the constructor. Participant info and colour index are set later and
 * stay null until then.
 */
package de.daltalix.webclient.rest.services.classes;

import de.daltalix.daltalix.junior.DisciplineType;

import io.swagger.v3.oas.annotations.media.Schema;

public class EnhancedPlaceOfDisciplineType {
    /**
     * No Schema mark, unlike discipline and participantInfo, so the generated schema leaves it
     * optional.
     */
    private int id;

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private DisciplineType discipline;

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private DiscParticipantInfo participantInfo;

    private String ageClassName;

    private String discipline_ext_id;

    private Integer colorIndex;

    public EnhancedPlaceOfDisciplineType(int id, String ageClassName, String discipline_ext_id, DisciplineType discipline) {
        this.id = id;
        this.ageClassName = ageClassName;
        this.discipline_ext_id = discipline_ext_id;
        this.discipline = discipline;
    }

    public String getAgeClassName() {
        return ageClassName;
    }

    public String getDiscipline_ext_id() {
        return discipline_ext_id;
    }

    public DisciplineType getDiscipline() {
        return discipline;
    }

    public DiscParticipantInfo getParticipantInfo() {
        return participantInfo;
    }

    public void setParticipantInfo(DiscParticipantInfo participantInfo) {
        this.participantInfo = participantInfo;
    }

    public int getId() {
        return id;
    }

    public Integer getColorIndex() {
        return colorIndex;
    }

    public void setColorIndex(Integer colorIndex) {
        this.colorIndex = colorIndex;
    }
}
