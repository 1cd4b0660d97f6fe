/*
 * Concrete subclass binding the generic mapping config's element type to SpecialParameterMapping.
 */
package de.daltalix.webclient.config.classes;

import de.daltalix.webclient.rest.services.data.results.SpecialParameterMapping;

public class SpecialParameterMappingConfig extends SpecialAggMappingConfig<SpecialParameterMapping> {}
