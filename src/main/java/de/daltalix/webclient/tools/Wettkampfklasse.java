/*
 * Holds a competition class code that Jackson builds from a plain JSON string through the
 * constructor and writes back as that same string. The constructor checks the code against the
 * configured list at creation, so an unlisted code never yields an instance.
 */
package de.daltalix.webclient.tools;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import de.daltalix.webclient.config.ConfigProvider;
import de.daltalix.webclient.rest.exceptions.APJRestException;
import de.daltalix.webclient.rest.exceptions.KnownWebClientExceptions;

import java.util.Objects;

/**
 * Wettkampfklasse des Portals (Kürzel, z.B. 02-01-u23). Nur die in wettkampfklassen.json konfigurierten Klassen sind
 * gültig.
 */
public class Wettkampfklasse {

    private final String id;

    @JsonCreator
    public Wettkampfklasse(String kuerzel) throws APJRestException {
        if (!ConfigProvider.getValidCompetitionTypes().getWettkampfklassen().contains(kuerzel)) {
            // The rejected code is passed as the exception's parameter.
            throw new APJRestException(KnownWebClientExceptions.INVALID_COMP_CONFIG_COMP_TYPE_NOT_FOUND_P1, kuerzel);
        }
        this.id = kuerzel;
    }

    @JsonValue
    public String getId() {
        return id;
    }

    @Override
    public int hashCode() {
        // Matches equals, which also compares only the code, so equal instances hash alike.
        return Objects.hashCode(id);
    }

    @Override
    public boolean equals(Object oth) {
        return oth instanceof Wettkampfklasse && Objects.equals(id, ((Wettkampfklasse) oth).id);
    }

    @Override
    public String toString() {
        return id;
    }
}
