/*
 * Holds a list of competition class name strings, read from the wettkampfklassen property and
 * replaced through a plain setter.
 */
package de.daltalix.webclient.config.classes;

import java.util.List;

public class CompetitionClassConfig {

    private List<String> wettkampfklassen;

    public List<String> getWettkampfklassen() {
        return wettkampfklassen;
    }

    public void setWettkampfklassen(List<String> wettkampfklassen) {
        this.wettkampfklassen = wettkampfklassen;
    }
}
