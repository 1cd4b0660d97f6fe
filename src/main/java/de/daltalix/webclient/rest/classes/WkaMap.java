/*
 * Collects, per discipline type, the WKA type configuration entry, for output as a JSON map.
 * putItem replaces any earlier entry for the same discipline type. The getter returns the live
 * map, not a copy.
 */
package de.daltalix.webclient.rest.classes;

import de.daltalix.webclient.config.classes.WKATypesConfig;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.HashMap;
import java.util.Map;

public class WkaMap {

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private Map<String, WKATypesConfig.WKATypeConfig> disziplineTypeWkaTypeMap = new HashMap<>();

    public Map<String, WKATypesConfig.WKATypeConfig> getDisziplineTypeWkaTypeMap() {
        return disziplineTypeWkaTypeMap;
    }

    public void putItem(String disciplineType, WKATypesConfig.WKATypeConfig wkatype) {
        disziplineTypeWkaTypeMap.put(disciplineType, wkatype);
    }
}
