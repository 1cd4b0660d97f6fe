/*
 * Hands the JAX-RS runtime one JsonMapper, built once in the constructor and returned for every
 * requested type.
 */
package de.daltalix.webclient.rest.config;

import com.fasterxml.jackson.annotation.JsonInclude;

import jakarta.ws.rs.ext.ContextResolver;
import jakarta.ws.rs.ext.Provider;

import tools.jackson.databind.MapperFeature;
import tools.jackson.databind.cfg.DateTimeFeature;
import tools.jackson.databind.json.JsonMapper;

@Provider
public class ObjectMapperContextResolver implements ContextResolver<JsonMapper> {

    private final JsonMapper mapper;

    public ObjectMapperContextResolver() {

        // Properties keep their declared order instead of being sorted. Dates are written as
        // numeric timestamps. Null-valued properties are left out of the JSON entirely.
        mapper =
          JsonMapper.builder()
            .disable(MapperFeature.SORT_PROPERTIES_ALPHABETICALLY)
            .enable(DateTimeFeature.WRITE_DATES_AS_TIMESTAMPS)
            .changeDefaultPropertyInclusion(incl -> incl.withValueInclusion(JsonInclude.Include.NON_NULL))
            .build();
    }

    @Override
    public JsonMapper getContext(Class<?> type) {
        return mapper;
    }
}
