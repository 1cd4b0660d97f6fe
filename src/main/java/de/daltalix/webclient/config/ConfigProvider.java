/*
 * Loads a set of JSON configuration files from the classpath once, when the class is first
 * initialized, and exposes each parsed object through a static getter. The static block fills
 * every final field in turn; any exception there is wrapped in a RuntimeException, so class
 * initialization fails and no getter can run with partly loaded configuration. Each getter returns
 * the one shared instance to all callers, so changes made to it are seen everywhere.
 */
package de.daltalix.webclient.config;

import de.daltalix.webclient.config.classes.CompetitionClassConfig;
import de.daltalix.webclient.config.classes.DefaultParticipantsDistributionSettings;
import de.daltalix.webclient.config.classes.HeightListConfig;
import de.daltalix.webclient.config.classes.SpecialAggMappingConfig;
import de.daltalix.webclient.config.classes.SpecialDocMappingConfig;
import de.daltalix.webclient.config.classes.SpecialParameterMappingConfig;
import de.daltalix.webclient.config.classes.SpecialResultMappingConfig;
import de.daltalix.webclient.config.classes.WKATypesConfig;
import de.daltalix.webclient.config.classes.WKModeConfig;
import de.daltalix.webclient.config.classes.WindDisciplinesConfig;
import de.daltalix.webclient.config.classes.WizardConfig;
import de.daltalix.webclient.rest.services.data.results.SpecialParameterMapping;
import de.daltalix.webclient.rest.services.data.results.SpecialResultMapping;

import java.io.IOException;
import java.io.InputStream;

import tools.jackson.databind.DeserializationFeature;
import tools.jackson.databind.ObjectMapper;
import tools.jackson.databind.json.JsonMapper;

public class ConfigProvider {

    public static final String MM_DOWNLOAD_PAGE = "https://www.portal.example/service/download-pas";

    private static final SpecialResultMappingConfig specialResultMappingConfig;
    private static final SpecialParameterMappingConfig specialParameterMappingConfig;
    private static final SpecialDocMappingConfig specialDocMappingConfig;
    private static final WKATypesConfig wkaTypesConfig;
    private static final WindDisciplinesConfig windDisciplinesConfig;
    private static final HeightListConfig heightListConfig;
    private static final CompetitionClassConfig validCompetitionTypes;
    private static final WKModeConfig wkModeConfig;
    private static final WizardConfig wizardConfig;
    private static final DefaultParticipantsDistributionSettings defaultParticipantsDistributionSettings;

    static {
        // Every assignment sits inside this try because static finals must be definitely assigned;
        // the catch always rethrows, which lets the compiler accept that. The files do not depend
        // on each other, so their order here is free.
        try {
            validCompetitionTypes = loadConfig("wettkampfklassen.json", CompetitionClassConfig.class);
            specialResultMappingConfig = loadConfig("disciplinetemplates/Special_Result_Mappings.json", SpecialResultMappingConfig.class);
            specialParameterMappingConfig = loadConfig("disciplinetemplates/Special_Parameter_Mappings.json", SpecialParameterMappingConfig.class);
            specialDocMappingConfig = loadConfig("disciplinetemplates/Special_Documentation_Mappings.json", SpecialDocMappingConfig.class);
            wkaTypesConfig = loadConfig("wkaTypes.json", WKATypesConfig.class);
            windDisciplinesConfig = loadConfig("windDisciplines.json", WindDisciplinesConfig.class);
            heightListConfig = loadConfig("heightLists.json", HeightListConfig.class);
            wizardConfig = loadConfig("wizardSettings.json", WizardConfig.class);
            defaultParticipantsDistributionSettings = loadConfig("defaultParticipantsDistributionSettings.json", DefaultParticipantsDistributionSettings.class);
            // wkModes.json gets its own mapper that ignores properties not declared in
            // WKModeConfig, while the files read through loadConfig use a plain ObjectMapper.
            try (InputStream configStream = ConfigProvider.class.getClassLoader().getResourceAsStream("wkModes.json")) {
                wkModeConfig = JsonMapper.builder()
                        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                        .build()
                        .readValue(configStream, WKModeConfig.class);
            }
        } catch (Exception e) {
            // Throwing from a static initializer surfaces as ExceptionInInitializerError on first
            // use; later uses of the class then fail with NoClassDefFoundError.
            throw new RuntimeException(e);
        }
    }

    /**
     * Opens the named classpath resource, deserializes it into the given type with a new
     * ObjectMapper, and closes the stream through try-with-resources whether parsing succeeds or
     * fails.
     */
    private static <T> T loadConfig(String path, Class<T> clazz) throws IOException {
        try (InputStream configStream = ConfigProvider.class.getClassLoader().getResourceAsStream(path)) {
            return new ObjectMapper().readValue(configStream, clazz);
        }
    }

    public static WKATypesConfig getWKATypesConfig() {
        return wkaTypesConfig;
    }

    /**
     * The return type is the generic base, which the stored SpecialResultMappingConfig satisfies
     * because it extends SpecialAggMappingConfig with SpecialResultMapping.
     */
    public static SpecialAggMappingConfig<SpecialResultMapping> getSpecialResultMappingConfig() {
        return specialResultMappingConfig;
    }

    public static SpecialAggMappingConfig<SpecialParameterMapping> getSpecialParameterMappingConfig() {
        return specialParameterMappingConfig;
    }


    public static WindDisciplinesConfig getWindDisciplinesConfig() {
        return windDisciplinesConfig;
    }

    public static HeightListConfig getHeightListConfig() {
        return heightListConfig;
    }

    /**
     * Returns the competition classes loaded from wettkampfklassen.json.
     */
    public static CompetitionClassConfig getValidCompetitionTypes() {
        return validCompetitionTypes;
    }

    public static WKModeConfig getWkModeConfig() {
        return wkModeConfig;
    }

    public static WizardConfig getWizardConfig() {
        return wizardConfig;
    }

    public static SpecialDocMappingConfig getSpecialDocMappingConfig() {
        return specialDocMappingConfig;
    }

    public static DefaultParticipantsDistributionSettings getDefaultParticipantsDistributionSettings() {
        return defaultParticipantsDistributionSettings;
    }
}
