package de.daltalix.webclient.tools;

import de.daltalix.webclient.config.classes.WKATypesConfig;

import java.util.List;

public class WKANamingTool {

    /**
     * Name einer Wettkampfanlage: Präfix + " " + Index. Die Präfixe in placePrefix gehören der Reihe nach zu den
     * sportArtIds; ohne passenden Eintrag gilt das erste Präfix, ohne Präfixe der Name des Anlagentyps.
     */
    public static String getWKAName(WKATypesConfig.WKATypeConfig wkaTypeConfig, String sportartId, int index) {
        List<String> prefixes = wkaTypeConfig.getPlacePrefix();
        String prefix = wkaTypeConfig.getName();
        if (prefixes != null && !prefixes.isEmpty()) {
            prefix = prefixes.get(0);
            List<String> sportArtIds = wkaTypeConfig.getSportArtIds();
            int sportIndex = (sportArtIds == null) ? -1 : sportArtIds.indexOf(sportartId);
            if (sportIndex >= 0 && sportIndex < prefixes.size()) {
                prefix = prefixes.get(sportIndex);
            }
        }
        return prefix + " " + index;
    }
}
