/*
 * Hands out a one-based running counter per ID: the first call for an ID gives 1, the next gives
 * 2, and so on. A null ID gives 0 and leaves every count untouched.
 */
package de.daltalix.junior.disciplinsetup.participantassignment;

import de.daltalix.junior.persistence.ID;

import java.util.HashMap;
import java.util.Map;

public class IndexMap {
    private Map<ID, Integer> currentIndexMap = new HashMap<ID, Integer>();

    public Integer getNextIndex(ID id) {
        if (id == null) {
            return 0;
        }

        Integer curIndex = currentIndexMap.get(id);
        if (curIndex == null) {
            curIndex = 0;
        }

        curIndex++;
        currentIndexMap.put(id, curIndex);
        return curIndex;
    }

}
