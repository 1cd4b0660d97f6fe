/*
 * Collects the registration results of one discipline from the persistence provider into a map
 * keyed by the registered starter, with athletes and team starters kept apart by the key's value
 * part.
 */
package de.daltalix.tools;

import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.persistence.AthleteRegistration;
import de.daltalix.junior.persistence.Disciplin;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.StarterRegistration;
import de.daltalix.junior.persistence.TeamRegistration;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;

import java.util.AbstractMap.SimpleEntry;
import java.util.HashMap;
import java.util.Map;

public class StarterRegistrationHelper {

	/**
	 * Liefert die Meldeleistungen einer Disziplin.
	 * 
	 * @return key: (ID des Athleten bzw. Teams, Starterindex des Teams oder null für Athleten), value: Meldeleistung
	 */
	public static HashMap<Map.Entry<ID, Integer>, Double> getRegistrations(Disciplin disciplin) throws PersistenceException {
		HashMap<Map.Entry<ID, Integer>, Double> result = new HashMap<>();
		// Each registration adds one entry, and a later registration with an equal key overwrites
		// the earlier one.
		for (StarterRegistration registration : PersistenceProviderImpl.getInstance().getRegistrations(disciplin)) {
			if (registration instanceof AthleteRegistration athleteRegistration) {
				result.put(new SimpleEntry<>(athleteRegistration.getAthlete().getId(), null), registration.getRegistrationResult());
			} else if (registration instanceof TeamRegistration teamRegistration) {
				// Team keys carry the starter index, so team 7 with indices 1 and 2 gives two
				// entries. Athlete keys carry null as the value part, so they never equal a team
				// key with a non-null index.
				result.put(new SimpleEntry<>(teamRegistration.getTeam().getId(), teamRegistration.getStarterIndex()), registration.getRegistrationResult());
			} else {
				// Any other subtype stops the whole call, so no partial map is returned.
				throw new PersistenceException(KnownExceptions.UNKNOWN_STARTERREGISTRATION_P1, registration.getClass().getCanonicalName());
			}
		}
		return result;
	}
}
