/*
 * Converts high-jump height lists between Integer lists and a separator-joined string, and picks
 * the configured list that fits a competition class and team type. getHeightMap collects the
 * stored list of each discipline whose result format is heights, by reading one UI info per
 * discipline through the DataRetrievalPortType.
 */
package de.daltalix.webclient.tools;

import de.daltalix.daltalix.junior.ApException;
import de.daltalix.daltalix.junior.DataRetrievalPortType;
import de.daltalix.daltalix.junior.UiInfoKeyValuePair;
import de.daltalix.webclient.businesslogic.CompetitionImportLogic;
import de.daltalix.webclient.config.ConfigProvider;
import de.daltalix.webclient.rest.portal.generated.model.Mannschaftsart;
import de.daltalix.webclient.templates.ResultFormatType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Höhenlisten (Hochsprung) werden als UI-Info "Disciplin_HeightList" im Format "h1;h2;..." (cm) gespeichert.
 */
public class HeightListHelper {

    /**
     * Also used as the regular expression in split; ";" has no special meaning there, so it splits
     * literally.
     */
    private static final String SEPARATOR = ";";
    // Anzahl der Höhen, die standardmäßig (z.B. im Protokoll) vorgesehen werden
    private static final int DEFAULT_NUMBER_OF_HEIGHTS = 12;

    /**
     * @return die erste passende Höhenliste aus heightLists.json oder null
     */
    public static HeightList specialHeightList(Wettkampfklasse wkKlasse, Mannschaftsart mannschaftsart) {
        // Entries are checked in configuration order and the first match wins, so a specific entry
        // has to come before a wildcard entry that would also match.
        for (HeightList heightList : ConfigProvider.getHeightListConfig().getHeightLists()) {
            if (heightList.isFor(wkKlasse, mannschaftsart)) {
                return heightList;
            }
        }
        return null;
    }

    public static String getHeightList(HeightList heightList) {
        // Example: heights [80, 85, 90] become "80;85;90". getHeights reverses this conversion.
        return heightList.getHeights().stream().map(String::valueOf).collect(Collectors.joining(SEPARATOR));
    }

    public static List<Integer> getHeights(String heightList) {
        List<Integer> heights = new ArrayList<>();
        // Example: "80; 85;;90" gives [80, 85, 90], because blank parts are skipped and the rest
        // are trimmed. A part that is not an integer makes Integer.valueOf throw
        // NumberFormatException.
        for (String height : heightList.split(SEPARATOR)) {
            if (!height.isBlank()) {
                heights.add(Integer.valueOf(height.trim()));
            }
        }
        return heights;
    }

    public static int getNumberOfHeights() {
        // Returns the fixed count of 12 no matter which height list is stored.
        return DEFAULT_NUMBER_OF_HEIGHTS;
    }

    /**
     * @param formatInfos UI-Infos "Disciplin_ResultFormat" der Disziplinen
     * @return Disziplin-Id -> gespeicherte Höhenliste, für alle Disziplinen mit Ergebnisformat Höhen
     */
    public static Map<Integer, String> getHeightMap(List<UiInfoKeyValuePair> formatInfos, DataRetrievalPortType dr) throws ApException {
        // The RF_HEIGHT format is converted into the same representation the format UI infos
        // store, so the string comparison below can match it.
        String heightFormat = CompetitionImportLogic.convertResultFormat(ResultFormatType.RF_HEIGHT);
        Map<Integer, String> result = new HashMap<>();
        for (UiInfoKeyValuePair formatInfo : formatInfos) {
            // Calling equals on the constant keeps a null info value from throwing.
            if (heightFormat.equals(formatInfo.getValue())) {
                Integer discId = formatInfo.getKey().getAssotiatedId();
                // One remote call per height discipline, and an ApException from it aborts the
                // whole map. If an id appears twice, the later lookup overwrites the earlier one.
                result.put(discId, dr.getUiInfo(CompetitionImportLogic.UI_INFO_DISCIPLIN_HEIGHT_LIST, discId));
            }
        }
        return result;
    }
}
