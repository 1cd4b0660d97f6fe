/*
 * Holds the list of height lists read from configuration, read and replaced through a plain getter
 * and setter pair.
 */
package de.daltalix.webclient.config.classes;

import de.daltalix.webclient.tools.HeightList;

import java.util.List;

public class HeightListConfig {

    private List<HeightList> heightLists;

    public List<HeightList> getHeightLists() {
        return heightLists;
    }

    public void setHeightLists(List<HeightList> heightLists) {
        this.heightLists = heightLists;
    }
}
