/*
 * Maps each sportArt key to its list of wizard rules; Schema marks the map as required in the
 * generated OpenAPI schema.
 */
package de.daltalix.webclient.config.classes;

import de.daltalix.webclient.rest.services.classes.WizardRule;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;
import java.util.Map;

public class WizardConfig {

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private Map<String, List<WizardRule>> sportArtRuleSet;

    public Map<String, List<WizardRule>> getSportArtRuleSet() {
        return sportArtRuleSet;
    }
}
