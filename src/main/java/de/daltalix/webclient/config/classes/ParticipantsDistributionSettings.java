/*
 * One distribution settings rule: a settings value plus four optional filter lists that decide
 * which disciplines the rule applies to.
 */
package de.daltalix.webclient.config.classes;

import com.fasterxml.jackson.annotation.JsonProperty;

import de.daltalix.daltalix.junior.DisciplineDistributionSettingsType;
import de.daltalix.webclient.rest.portal.generated.model.Mannschaftsart;
import de.daltalix.webclient.rest.portal.generated.model.Wettkampf;

import java.util.List;

public class ParticipantsDistributionSettings {

    @JsonProperty
    private List<String> sportArtIds;
    @JsonProperty
    private List<String> disziplinTypen;
    @JsonProperty
    private List<Wettkampf.WettkampfModusEnum> wkModes;
    @JsonProperty
    private List<Mannschaftsart> teamTypes;
    @JsonProperty
    private DisciplineDistributionSettingsType settings;

    public DisciplineDistributionSettingsType getSettings() {
        return settings;
    }

    /**
     * A null list puts no restriction on that attribute, while a non-null list must contain the
     * given value; with sportArtIds ["A"] and the other lists null, sport "A" matches any type,
     * mode or team type and "B" returns false. A non-null empty list rejects every value.
     */
    public boolean isForDiscipline(String sportArtId, String disziplinTyp, Wettkampf.WettkampfModusEnum wkMode, Mannschaftsart teamType) {
        if (sportArtIds != null && !sportArtIds.contains(sportArtId)) {
            return false;
        }
        if (disziplinTypen != null && !disziplinTypen.contains(disziplinTyp)) {
            return false;
        }
        if (wkModes != null && !wkModes.contains(wkMode)) {
            return false;
        }
        if (teamTypes != null && !teamTypes.contains(teamType)) {
            return false;
        }
        return true;
    }
}
