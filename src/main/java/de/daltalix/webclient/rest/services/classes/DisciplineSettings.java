/*
 * Extends LightDiscipline with lists of discipline ids and age classes, annotation options with a
 * chosen annotation, and a map of special parameters keyed by string. The two building
 * constructors create empty collections. They seed the id list from the discipline when one is
 * given and the age class list with the given entry. The copy constructor copies the lists and map
 * into new containers.
 */
package de.daltalix.webclient.rest.services.classes;

import de.daltalix.daltalix.junior.AgeClassType;
import de.daltalix.daltalix.junior.DisciplineType;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DisciplineSettings extends LightDiscipline{
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private List<Integer> disciplineIds;

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private List<AgeClassType> ageClasses;

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private List<String> annotationOptions;

    private String annotation;

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private Map<String,SpecialParameter> specialParametersIdMap;


    public DisciplineSettings(DisciplineType discipline, AgeClassType ageClass, int noOfTeams, int noOfStarters, Boolean allParticipantsAreRegisteredAutomatically) {
        super(discipline, noOfTeams, noOfStarters, allParticipantsAreRegisteredAutomatically);
        disciplineIds = new ArrayList<>();
        ageClasses = new ArrayList<>();
        annotationOptions = new ArrayList<>();
        specialParametersIdMap = new HashMap<>();
        initIdFromDisc(discipline);
        ageClasses.add(ageClass);
    }

    public DisciplineSettings(LightDiscipline copyFrom, AgeClassType ageClass){
        super(copyFrom);
        disciplineIds = new ArrayList<>();
        ageClasses = new ArrayList<>();
        annotationOptions = new ArrayList<>();
        specialParametersIdMap = new HashMap<>();
        initIdFromDisc(copyFrom.getDiscipline());
        ageClasses.add(ageClass);

    }

    /**
     * annotationOptions and specialParametersIdMap are copied only when copyFrom's are non-null;
     * otherwise they stay null here, since this constructor gives them no default, unlike the
     * other two.
     */
    public DisciplineSettings(DisciplineSettings copyFrom) {
        super(copyFrom);
        disciplineIds = new ArrayList<>();
        ageClasses = new ArrayList<>();
        // Reads the field directly and copies it into a fresh list, so later additions to either
        // object's id list do not affect the other.
        disciplineIds.addAll(copyFrom.disciplineIds);
        List<String> annotationOpts = copyFrom.getAnnotationOptions();
        ageClasses.addAll(copyFrom.getAgeClasses());
        if (annotationOpts != null) {
            annotationOptions = new ArrayList<>(annotationOpts);
        }

        Map<String, SpecialParameter> specialParamIdMap = copyFrom.getSpecialParametersIdMap();
        if (specialParamIdMap != null) {
            specialParametersIdMap = new HashMap<>(specialParamIdMap);
        }
    }

    /**
     * A null discipline adds nothing, so disciplineIds can be empty while ageClasses holds one
     * entry.
     */
    private void initIdFromDisc(DisciplineType discipline) {
        if (discipline != null) {
            disciplineIds.add(discipline.getDisciplineId());
        }
    }

    public List<String> getAnnotationOptions() {
        return annotationOptions;
    }

    public void setAnnotationOptions(List<String> annotationOptions) {
        this.annotationOptions = annotationOptions;
    }

    public String getAnnotation() {
        return annotation;
    }

    public void setAnnotation(String annotation) {
        this.annotation = annotation;
    }

    public Map<String,SpecialParameter> getSpecialParametersIdMap() {
        return specialParametersIdMap;
    }

    public void setSpecialParametersIdMap(Map<String,SpecialParameter> specialParametersIdMap) {
        this.specialParametersIdMap = specialParametersIdMap;
    }

    public List<Integer> getDisciplineIds() {
        return disciplineIds;
    }

    public List<AgeClassType> getAgeClasses() {
        return ageClasses;
    }
}
