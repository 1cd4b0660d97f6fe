/*
 * Holds a default distribution settings value and a list of more specific settings entries, each
 * able to test through isForDiscipline whether it applies to a discipline.
 */
package de.daltalix.webclient.config.classes;

import de.daltalix.daltalix.junior.DisciplineDistributionSettingsType;

import java.util.List;

public class DefaultParticipantsDistributionSettings {

    private DisciplineDistributionSettingsType defaultSettings;
    private List<ParticipantsDistributionSettings> settings;

    public List<ParticipantsDistributionSettings> getSettings() {
        return settings;
    }

    public DisciplineDistributionSettingsType getDefaultSettings() {
        return defaultSettings;
    }
}
