/*
 * Extends LightDiscipline with distribution settings, lists of discipline ids and age classes, and
 * two derived flags saying whether gender sorting and team grouping matter. The first two
 * constructors start each list with one entry and compute the flags from the age class and
 * discipline through setRelevantFields. The copy constructor instead copies the lists into new
 * ArrayLists and takes the settings and flags over without recomputing them. The lists are
 * returned directly, so callers can add ids or age classes after construction.
 */
package de.daltalix.webclient.rest.services.classes;

import de.daltalix.daltalix.junior.AgeClassType;
import de.daltalix.daltalix.junior.DisciplineDistributionSettingsType;
import de.daltalix.daltalix.junior.DisciplineType;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;

public class DisciplineParticipantsSettings extends LightDiscipline {
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private List<Integer> disciplineIds;

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private List<AgeClassType> ageClasses;

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private DisciplineDistributionSettingsType settings;

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private boolean genderSortRelevant;

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private boolean teamGroupRelevant;

    public DisciplineParticipantsSettings(DisciplineType discipline, AgeClassType ageClass, int noOfTeams, int noOfStarters, DisciplineDistributionSettingsType settings,
                                          Boolean allParticipantsAreRegisteredAutomatically) {
        super(discipline, noOfTeams, noOfStarters, allParticipantsAreRegisteredAutomatically);
        disciplineIds = new ArrayList<>();
        ageClasses = new ArrayList<>();
        this.settings = settings;
        initIdFromDisc(discipline);
        ageClasses.add(ageClass);
        setRelevantFields(ageClass, discipline);
    }

    /**
     * Leaves settings null, unlike the first constructor; the discipline is read from copyFrom.
     */
    public DisciplineParticipantsSettings(LightDiscipline copyFrom, AgeClassType ageClass){
        super(copyFrom);
        disciplineIds = new ArrayList<>();
        ageClasses = new ArrayList<>();
        initIdFromDisc(copyFrom.getDiscipline());
        ageClasses.add(ageClass);
        setRelevantFields(ageClass, copyFrom.getDiscipline());

    }

    public DisciplineParticipantsSettings(DisciplineParticipantsSettings copyFrom) {
        super(copyFrom);
        disciplineIds = new ArrayList<>();
        ageClasses = new ArrayList<>();
        // Reads copyFrom's field directly; the new lists share the element objects but not the
        // list, so adding to one object's list leaves the other's untouched.
        disciplineIds.addAll(copyFrom.disciplineIds);
        ageClasses.addAll(copyFrom.getAgeClasses());
        this.setSettings(copyFrom.getSettings());
        this.setGenderSortRelevant(copyFrom.isGenderSortRelevant());
        this.setTeamGroupRelevant(copyFrom.isTeamGroupRelevant());
    }

    /**
     * Gender sorting counts only for a non-team discipline with an age class whose female and male
     * member limits are each absent or above 1; for example, a female limit of 1 gives false. Team
     * grouping is false without a discipline and true when there are no team constraints.
     * Otherwise it is true only if the constraints' max exceeds 1, so a max of 1 gives false.
     */
    private void setRelevantFields(AgeClassType ageClass, DisciplineType discipline1) {
        if (discipline1 == null || discipline1.getResultTableType().isTeam() || ageClass == null) {
            this.genderSortRelevant = false;
        } else {
             this.genderSortRelevant = (ageClass.getFemaleMembersLessThan() == null || ageClass.getFemaleMembersLessThan() > 1) &&
                    (ageClass.getMaleMembersLessThan() == null || ageClass.getMaleMembersLessThan() > 1);

        }

        if (discipline1 == null) {
            this.teamGroupRelevant = false;
        } else {
            if (discipline1.getTeamParticipantsConstraints() == null) {
                this.teamGroupRelevant = true;
            } else{
                this.teamGroupRelevant = discipline1.getTeamParticipantsConstraints().getMaxValue().intValue() > 1;
            }
        }

    }

    /**
     * A null discipline adds no id, leaving the list empty while the age class list still gets its
     * entry.
     */
    private void initIdFromDisc(DisciplineType discipline) {
        if (discipline != null) {
            disciplineIds.add(discipline.getDisciplineId());
        }
    }

    public DisciplineDistributionSettingsType getSettings() {
        return settings;
    }

    public void setSettings(DisciplineDistributionSettingsType settings) {
        this.settings = settings;
    }

    public List<Integer> getDisciplineIds() {
        return disciplineIds;
    }

    public List<AgeClassType> getAgeClasses() {
        return ageClasses;
    }

    public boolean isGenderSortRelevant() {
        return genderSortRelevant;
    }

    public void setGenderSortRelevant(boolean genderSortRelevant) {
        this.genderSortRelevant = genderSortRelevant;
    }

    public boolean isTeamGroupRelevant() {
        return teamGroupRelevant;
    }

    public void setTeamGroupRelevant(boolean teamGroupRelevant) {
        this.teamGroupRelevant = teamGroupRelevant;
    }
}
