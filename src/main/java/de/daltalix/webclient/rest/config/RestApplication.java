package de.daltalix.webclient.rest.config;

import jakarta.ws.rs.ApplicationPath;

import org.glassfish.jersey.server.ResourceConfig;

import tools.jackson.jakarta.rs.json.JacksonJsonProvider;

/**
 * The REST application of the web client: the resources, the JSON mapper and its provider (Jackson 3).
 */
@ApplicationPath("/rest")
public class RestApplication extends ResourceConfig {

	public RestApplication() {
		packages("de.daltalix.webclient.rest.services");
		register(de.daltalix.webclient.rest.exceptions.DummyAPI.class);
		register(de.daltalix.eventnotification.DummyAPI.class);
		register(ObjectMapperContextResolver.class);
		register(JacksonJsonProvider.class);
	}
}
