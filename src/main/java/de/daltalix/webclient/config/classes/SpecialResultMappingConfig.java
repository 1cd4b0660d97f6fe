/*
 * Concrete subclass binding the generic mapping config's element type to SpecialResultMapping.
 */
package de.daltalix.webclient.config.classes;

import de.daltalix.webclient.rest.services.data.results.SpecialResultMapping;

public class SpecialResultMappingConfig extends SpecialAggMappingConfig<SpecialResultMapping> {}
