package de.daltalix.webclient.tools;

import de.daltalix.webclient.config.ConfigProvider;
import de.daltalix.webclient.config.classes.WindDisciplinesConfig;

public class WindHelper {

    /**
     * Windmessung laut windDisciplines.json: der Disziplintyp ist gelistet und die Wettkampfklasse ebenfalls (eine
     * fehlende Liste der Wettkampfklassen schränkt nicht ein).
     *
     * @param wkKlasseId Id der Wettkampfklasse, darf null sein
     */
    public static boolean discHasWind(String wkKlasseId, String disciplineType) {
        WindDisciplinesConfig config = ConfigProvider.getWindDisciplinesConfig();
        if (!config.getDisziplinTypen().contains(disciplineType)) {
            return false;
        }
        return config.getWkKlassen() == null
                || config.getWkKlassen().stream().anyMatch(wkKlasse -> wkKlasse.getId().equals(wkKlasseId));
    }
}
