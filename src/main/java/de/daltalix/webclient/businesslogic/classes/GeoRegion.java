/*
 * Stores a region's id and display name, and converts it to and from an id|name string used as a
 * UI info value. Equality and hashing use the id alone, so regions with the same id but different
 * names count as equal.
 */
package de.daltalix.webclient.businesslogic.classes;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.daltalix.webclient.rest.portal.generated.model.GeoEbene;
import de.daltalix.webclient.rest.portal.generated.model.GeoElement;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.regex.Pattern;

public class GeoRegion {

    public static final String GEO_REGION_KEY = "geoRegion";
    private static final String SEPARATOR = "|";
    
    private String id;
    private String name;

    public GeoRegion(GeoElement geoElement) {
        this.id = geoElement.getKuerzel();
        this.name = geoElement.getName();
    }

    public GeoRegion(String regionId, String regionName) {
        this.id = regionId;
        this.name = regionName;
    }

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    public String getId() {
        return id;
    }

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    public String getDisplayName() {
        return name;
    }

    /**
     * Kept out of JSON by JsonIgnore; id "AB" with name "North" gives "AB|North".
     */
    @JsonIgnore
    public String getUIInfoValue() {
        StringBuilder sb = new StringBuilder();
        sb.append(id).append(SEPARATOR).append(name);
        return sb.toString();
    }

    public static GeoRegion parseFromUIInfo(String uiInfoValue) {
        // Null and empty input return null quietly; input without a separator is logged to
        // standard error, then null is returned.
        if (uiInfoValue == null) {
            return null;
        }
        if ("".equals(uiInfoValue)) {
            return null;
        }
        // Limit 2 splits at the first separator only, so "AB|North|East" yields id "AB" and name
        // "North|East"; quoting keeps | from acting as regex alternation.
        String[] split = uiInfoValue.split(Pattern.quote(SEPARATOR), 2);
        if (split.length < 2) {
            System.err.println("Error parsing GeoRegion: Not a valid GeoRegion string: " + uiInfoValue);
            return null;
        }
        return new GeoRegion(split[0], split[1]);
    }

    /**
     * Builds one key per geo level: geoRegion, an underscore, then the level's string form.
     */
    public static String getUIInfoKeyWithLevel(GeoEbene geoLevel) {
        return GEO_REGION_KEY + "_" + geoLevel;
    }

    @Override
    public boolean equals(Object oth) {
        if (oth instanceof GeoRegion) {
            return this.getId().equals(((GeoRegion)oth).getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.getId().hashCode();
    }
}
