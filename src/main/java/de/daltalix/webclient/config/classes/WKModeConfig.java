/*
 * Holds a two-level name mapping: an outer string key selects a map from each
 * Wettkampf.WettkampfModusEnum value to a name string.
 */
package de.daltalix.webclient.config.classes;

import de.daltalix.webclient.rest.portal.generated.model.Wettkampf;

import java.util.Map;

public class WKModeConfig {

    private Map<String, Map<Wettkampf.WettkampfModusEnum, String>> nameMapping;

    public Map<String, Map<Wettkampf.WettkampfModusEnum, String>> getNameMapping() {
        return nameMapping;
    }
}
