/*
 * Entry of a height list configuration pairing a list of heights with the competition classes and
 * team types it applies to. isFor treats a missing class or type list as matching everything.
 */
package de.daltalix.webclient.tools;

import de.daltalix.webclient.rest.portal.generated.model.Mannschaftsart;

import java.util.List;

/**
 * Eintrag aus heightLists.json: Höhenliste für bestimmte Wettkampfklassen und Mannschaftsarten. Eine fehlende Liste
 * schränkt nicht ein.
 */
public class HeightList {

    private List<Wettkampfklasse> wkKlassen;
    private List<Mannschaftsart> mannschaftsarten;
    private List<Integer> heights;

    public List<Wettkampfklasse> getWkKlassen() {
        return wkKlassen;
    }

    public List<Mannschaftsart> getMannschaftsarten() {
        return mannschaftsarten;
    }

    public List<Integer> getHeights() {
        return heights;
    }

    /**
     * A null list counts as a wildcard. For example, with wkKlassen null and mannschaftsarten [X],
     * the call isFor(anyClass, X) is true and isFor(anyClass, Y) is false; an empty, non-null list
     * matches nothing.
     */
    public boolean isFor(Wettkampfklasse wkKlasse, Mannschaftsart mannschaftsart) {
        return (wkKlassen == null || wkKlassen.contains(wkKlasse))
                && (mannschaftsarten == null || mannschaftsarten.contains(mannschaftsart));
    }
}
