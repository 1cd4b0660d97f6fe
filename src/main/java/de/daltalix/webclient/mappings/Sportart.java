/*
 * Looks up the German sport name for a three-letter code in a static map that is filled once when
 * the class loads. Unknown or null codes give an empty string instead of null.
 */
package de.daltalix.webclient.mappings;

import java.util.HashMap;
import java.util.Map;

public class Sportart {

    private static Map<String, String> sportarten = new HashMap<>();

    public static final String LEA = "LEA";
    public static final String SWI = "SWI";
    public static final String GET = "GET";

    static {
        sportarten.put(LEA, "Leichtathletik");
        sportarten.put(SWI, "Schwimmen");
        sportarten.put(GET, "Gerätturnen");
    }

    public static String map(String kuezel){

        String result = sportarten.get(kuezel);

        if (result == null) {
            return "";
        } else {
            return result;
        }
    }
}
