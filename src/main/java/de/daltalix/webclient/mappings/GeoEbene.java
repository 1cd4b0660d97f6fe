/*
 * Turns a competition's geographic-level and round metadata into German display phrases, and turns
 * the generated geographic-level enum into a German label for separate scoring. getRoundString
 * reads the "geoEbeneId" and "runde" metadata entries and picks either a preliminary-round or a
 * final phrase. getWertungString is a plain switch with no shared state.
 */
package de.daltalix.webclient.mappings;

import de.daltalix.webclient.rest.services.data.CompetitionInfo;
import de.daltalix.webclient.rest.services.data.MetaData;

public class GeoEbene {

    public static String getRoundString(CompetitionInfo competitionInfo, boolean withArticle) {

        String result = null;
        // Without a "geoEbeneId" metadata entry, the method returns null.
        MetaData<String> meta = competitionInfo.getMeta("geoEbeneId", String.class);
        if (meta != null) {

            String ebene = meta.getValue();

            MetaData<Long> metaRunde = competitionInfo.getMeta("runde", Long.class);
            // A positive round number selects the preliminary-round wording. A missing round
            // entry, or a value of 0 or below, selects the final wording.
            if (metaRunde != null && metaRunde.getValue() > 0) {
                // Levels other than KR, RB and LA leave result null, so no article is added and
                // null is returned.
                switch (ebene) {
                    case "KR":
                        result = "Kreisvorrunde";
                        break;
                    case "RB":
                        result = "RB-Vorrunde";
                        break;
                    case "LA":
                        result = "Landesvorrunde";
                        break;
                }

                // For example, KR with round 2 and withArticle gives "in der Kreisvorrunde". The
                // final branch for KR gives "im Kreisfinale".
                if (result != null && withArticle) {
                    result = "in der " + result;
                }

            } else {
                switch (ebene) {
                    case "KR":
                        result = "Kreisfinale";
                        break;
                    case "RB":
                        result = "RB-Finale";
                        break;
                    case "LA":
                        result = "Landesfinale";
                        break;
                }

                if (result != null && withArticle) {
                    result = "im " + result;
                }
            }
        }
        return result;
    }

    public static String getWertungString(de.daltalix.webclient.rest.portal.generated.model.GeoEbene geoEbene) {
        // BU is the only level that has a label here but no round phrase. Any other enum constant
        // falls through to the generic label.
        switch (geoEbene) {
            case KR:
                return "Nach Kreisen getrennt werten";
            case RB:
                return "Nach Regierungsbezirken getrennt werten";
            case LA:
                return "Nach Ländern getrennt werten";
            case BU:
                return "Nach Staaten getrennt werten";
            default:
                return "Getrennt werten";
        }
    }
}
