/*
 * Describes a kind of discipline place: its id and name, an optional colour, a lane flag, place
 * name prefixes, a maximum group size and the discipline places of that kind.
 */
package de.daltalix.webclient.rest.services.classes;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;

public class DisciplinePlaceTyp {
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private String id;

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private String name;

    private String color;

    /**
     * Primitive, so false unless setLaneType is called.
     */
    private boolean laneType;

    private List<String> placePrefix;

    /**
     * Nullable Integer, so an unset maximum stays null rather than 0.
     */
    private Integer maxGroupSize;

    /**
     * Has no setter; getDisciplinePlaces creates an empty list on first call when it is null, so
     * entries are added through the returned list.
     */
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private List<DisciplinePlace> disciplinePlaces;

    public List<String> getPlacePrefix() {
        return placePrefix;
    }

    public void setPlacePrefix(List<String> placePrefix) {
        this.placePrefix = placePrefix;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getMaxGroupSize() {
        return maxGroupSize;
    }

    public void setMaxGroupSize(Integer maxGroupSize) {
        this.maxGroupSize = maxGroupSize;
    }

    public List<DisciplinePlace> getDisciplinePlaces() {
        if (disciplinePlaces == null) {
            disciplinePlaces = new ArrayList<>();
        }
        return disciplinePlaces;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isLaneType() {
        return laneType;
    }

    public void setLaneType(boolean laneType) {
        this.laneType = laneType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
