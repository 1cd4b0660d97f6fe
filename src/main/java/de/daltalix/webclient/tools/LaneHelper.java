package de.daltalix.webclient.tools;

import de.daltalix.daltalix.junior.PlaceOfDisciplineType;

import java.math.BigInteger;
import java.util.List;

public class LaneHelper {

    /**
     * @return die größere Zahl aus currentMaxLane und der höchsten verfügbaren Bahn der Wettkampfanlagen
     */
    public static int getMaxLane(int currentMaxLane, List<PlaceOfDisciplineType> places) {
        int maxLane = currentMaxLane;
        for (PlaceOfDisciplineType place : places) {
            for (BigInteger lane : place.getPlace().getAvailableLanes()) {
                maxLane = Math.max(maxLane, lane.intValue());
            }
        }
        return maxLane;
    }
}
