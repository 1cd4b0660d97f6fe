/*
 * Checks that getWkaTypes answers status 200 for the sport "LEA" with a map from discipline type
 * to area type read from the settings. It also checks that WKANamingTool names one and the same
 * area type according to the sport it is given.
 */
package de.daltalix.webclient.rest.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.daltalix.webclient.config.classes.WKATypesConfig.WKATypeConfig;
import de.daltalix.webclient.rest.classes.WkaMap;
import de.daltalix.webclient.tools.WKANamingTool;

import jakarta.ws.rs.core.Response;

import java.util.Map;

import org.junit.jupiter.api.Test;

class ConfigServiceTest {

	@Test
	void wkaTypesOfAthleticsComeFromTheSettings() {
		Response response = new ConfigService().getWkaTypes("LEA");
		assertEquals(200, response.getStatus());
		Map<String, WKATypeConfig> types = ((WkaMap) response.getEntity()).getDisziplineTypeWkaTypeMap();
		WKATypeConfig track = types.get("SPR");
		assertEquals("BAHN", track.getId());
		assertTrue(track.isIsLaneType());
		assertEquals("WURF", types.get("WUR").getId());
		// a type of another sport is not listed; a shared type takes the place prefix of the sport asked for
		assertNull(types.get("GER"));
		// The same track object yields different names: the sport argument picks the prefix and
		// the number argument is appended, so "LEA" with 1 gives "Laufbahn 1" and "SWI" with 2
		// gives "Becken 2".
		assertEquals("Laufbahn 1", WKANamingTool.getWKAName(track, "LEA", 1));
		assertEquals("Becken 2", WKANamingTool.getWKAName(track, "SWI", 2));
	}
}
