/*
 * Generic holder that maps string keys to lists of special aggregation mappings of type T; the
 * result and parameter mapping configs reuse it by fixing T.
 */
package de.daltalix.webclient.config.classes;

import de.daltalix.webclient.rest.services.data.results.SpecialAggMapping;

import java.util.HashMap;
import java.util.List;

public class SpecialAggMappingConfig<T extends SpecialAggMapping> {

    private HashMap<String, List<T>> specialMappings;

    public HashMap<String, List<T>> getSpecialMappings() {
        return specialMappings;
    }

    public void setSpecialMappings(HashMap<String, List<T>> specialMappings) {
        this.specialMappings = specialMappings;
    }
}
