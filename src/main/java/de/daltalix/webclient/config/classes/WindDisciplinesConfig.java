/*
 * Holds the competition classes and discipline type strings listed in windDisciplines.json, each
 * as a list with a plain getter and setter pair. Either list stays null if its property is absent
 * from the input.
 */
package de.daltalix.webclient.config.classes;

import de.daltalix.webclient.tools.Wettkampfklasse;

import java.util.List;

public class WindDisciplinesConfig {

    private List<Wettkampfklasse> wkKlassen;
    private List<String> disziplinTypen;

    public List<Wettkampfklasse> getWkKlassen() {
        return wkKlassen;
    }

    public void setWkKlassen(List<Wettkampfklasse> wkKlassen) {
        this.wkKlassen = wkKlassen;
    }

    public List<String> getDisziplinTypen() {
        return disziplinTypen;
    }

    public void setDisziplinTypen(List<String> disziplinTypen) {
        this.disziplinTypen = disziplinTypen;
    }
}
