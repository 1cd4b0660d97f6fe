/*
 * Turns an event read from the portal into a configured competition by calling the competition
 * management, data retrieval and discipline setup services. The constructor indexes the place-type
 * configuration by sport and discipline type. addMetaData, createCompetitions,
 * createDefaultDisciplinePlaces and createDefaultSchedule build on one another: createCompetitions
 * returns the ImportedDiscipline list that the place step fills with place ids and the schedule
 * step uses. For each portal competition an age class is created, then one discipline per portal
 * discipline from a classpath discipline template. Aggregator trees from result templates are
 * wired together through reference labels that pass from discipline outputs to group, intermediate
 * and overall evaluations.
 */
package de.daltalix.webclient.businesslogic;

import de.daltalix.daltalix.junior.AgeClassInfoType;
import de.daltalix.daltalix.junior.AgeClassType;
import de.daltalix.daltalix.junior.ApException;
import de.daltalix.daltalix.junior.AssignResultAggregatorWarningType;
import de.daltalix.daltalix.junior.CompetitionInfoType;
import de.daltalix.daltalix.junior.CompetitionManagementPortType;
import de.daltalix.daltalix.junior.CompetitionType;
import de.daltalix.daltalix.junior.DataRetrievalPortType;
import de.daltalix.daltalix.junior.DisciplinSetupPortType;
import de.daltalix.daltalix.junior.DisciplineDistributionSettingsType;
import de.daltalix.daltalix.junior.DisciplineGroupInfoDataType;
import de.daltalix.daltalix.junior.DisciplineInfoType;
import de.daltalix.daltalix.junior.DisciplinePlaceInfoDataType;
import de.daltalix.daltalix.junior.DisciplinePlaceType;
import de.daltalix.daltalix.junior.DisciplineType;
import de.daltalix.daltalix.junior.GlobalParametersInfoType;
import de.daltalix.daltalix.junior.GlobalParametersType;
import de.daltalix.daltalix.junior.IntegerConstraints;
import de.daltalix.daltalix.junior.PlaceOfDisciplineType;
import de.daltalix.daltalix.junior.ResultAggregatorInstanceInfoType;
import de.daltalix.daltalix.junior.ResultAggregatorInstanceType;
import de.daltalix.daltalix.junior.ResultAssignmentType;
import de.daltalix.daltalix.junior.ResultTableType;
import de.daltalix.daltalix.junior.ScheduleItemInfoDataType;
import de.daltalix.daltalix.junior.SquadAssignmentType;
import de.daltalix.daltalix.junior.SquadDisciplinePlaceType;
import de.daltalix.daltalix.junior.UiInfoKey;
import de.daltalix.daltalix.junior.UiInfoKeyValueIdPair;
import de.daltalix.daltalix.junior.UiInfoKeyValuePair;
import de.daltalix.interfaces.jtfo.ParticipantImportJTFO1_0;
import de.daltalix.junior.businessobjects.ResultUnit;
import de.daltalix.junior.tools.StringTools;
import de.daltalix.webclient.businesslogic.classes.AggTreeImportResult;
import de.daltalix.webclient.businesslogic.classes.DisciplinePlaceInfo;
import de.daltalix.webclient.businesslogic.classes.RefLabelMapping;
import de.daltalix.webclient.businesslogic.classes.SpecialParameterEnum;
import de.daltalix.webclient.config.ConfigProvider;
import de.daltalix.webclient.config.classes.DefaultParticipantsDistributionSettings;
import de.daltalix.webclient.config.classes.ParticipantsDistributionSettings;
import de.daltalix.webclient.config.classes.SpecialAggMappingConfig;
import de.daltalix.webclient.config.classes.WKATypesConfig;
import de.daltalix.webclient.mappings.GeoEbene;
import de.daltalix.webclient.rest.exceptions.APJRestException;
import de.daltalix.webclient.rest.exceptions.KnownWebClientExceptions;
import de.daltalix.webclient.rest.portal.generated.model.Disziplin;
import de.daltalix.webclient.rest.portal.generated.model.DisziplinGruppe;
import de.daltalix.webclient.rest.portal.generated.model.FieldFormat;
import de.daltalix.webclient.rest.portal.generated.model.Mannschaftsart;
import de.daltalix.webclient.rest.portal.generated.model.Ort;
import de.daltalix.webclient.rest.portal.generated.model.Person;
import de.daltalix.webclient.rest.portal.generated.model.Veranstaltung;
import de.daltalix.webclient.rest.portal.generated.model.Wettkampf;
import de.daltalix.webclient.rest.portal.generated.model.Wettkampf.WettkampfModusEnum;
import de.daltalix.webclient.rest.services.classes.SpecialParameter;
import de.daltalix.webclient.rest.services.common.CommonMethods;
import de.daltalix.webclient.rest.services.data.MetaData;
import de.daltalix.webclient.rest.services.data.MetaDataType;
import de.daltalix.webclient.rest.services.data.results.SpecialAggMapping;
import de.daltalix.webclient.rest.services.data.results.SpecialParameterMapping;
import de.daltalix.webclient.templates.ConnectionsType;
import de.daltalix.webclient.templates.DisciplinTemplateType;
import de.daltalix.webclient.templates.ExternalConnectionsType;
import de.daltalix.webclient.templates.IntegerConstraint;
import de.daltalix.webclient.templates.ParametersType;
import de.daltalix.webclient.templates.ResultFormatType;
import de.daltalix.webclient.templates.ResultTemplateType;
import de.daltalix.webclient.templates.ResultTypeType;
import de.daltalix.webclient.tools.HeightList;
import de.daltalix.webclient.tools.HeightListHelper;
import de.daltalix.webclient.tools.WKANamingTool;
import de.daltalix.webclient.tools.Wettkampfklasse;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.ws.Holder;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.Duration;
import javax.xml.datatype.XMLGregorianCalendar;

import tools.jackson.core.exc.StreamReadException;
import tools.jackson.databind.DatabindException;

/**
 * Helper class for the import of configuration values for the ap junior
 * competition from data received from the rest portal server.
 */
public class CompetitionImportLogic {

	// The empty annotation option in the portal is "-" (en dash). Represents an empty annotation in the ap junior UI.
	private static final String EMPTY_ANNOTATION_OPTION_PORTAL = "–";

	// The portal splits multiple annotation choices using this character. In ap junior these choices will be displayed as a list.
	public static final String ANNOTATION_OPTION_SEPARATOR = "|";
	
	// Use an empty String instead of null for the empty annotation option
	public static final String EMPTY_ANNOTATION_OPTION = "";
	
	/**
	 * Classpath folder that holds both the discipline templates (.adt) read by loadDiscTemplate
	 * and the result templates (.art) read by getResultTemplateStream.
	 */
	private static final String TEMPLATE_PATH = "disciplinetemplates/";
	/**
	 * Prefix of every name built by getTemplateName, which is used both for template file names
	 * and for special mapping keys, so template files and mapping configs must share it.
	 */
	private static final String TEMPLATE_VERSION_PREFIX = "JTFO2023_";

	/**
	 * Base names of the three result templates: the overall evaluation per age class, the
	 * evaluation of a discipline group with several disciplines, and the intermediate evaluation
	 * that is tried for groups without a group evaluation.
	 */
	private static final String RESULT_TEMPLATE_NAME = "Gesamtwertung";
	private static final String DISCIPLINE_GROUP_TEMPLATE_NAME = "Disziplingruppenwertung";
	private static final String INTERMEDIATE_TEMPLATE_NAME = "Zwischenwertung";
	
	/**
	 * UI info keys written on each created discipline id by createDisciplines; code that reads
	 * these settings back has to use the same strings.
	 */
	public final static String UI_INFO_DISCIPLINE_RESULT_TYPE = "Disciplin_ResultType";
	public final static String UI_INFO_DISCIPLINE_RESULT_FORMAT = "Disciplin_ResultFormat";
	public final static String UI_INFO_DISCIPLINE_TYPE = "Disciplin_Type";
	public final static String UI_INFO_DISCIPLINE_EXT_ID = "Disciplin_External_Id";
	public final static String UI_INFO_DISCIPLINE_ANNOTATION = "Disciplin_Annotation";
	public final static String UI_INFO_DISCIPLINE_ANNOTATION_OPTIONS = "Disciplin_Annotation_Options"; // separate annotation options with "|"
	public final static String UI_INFO_DISCIPLIN_HEIGHT_LIST = "Disciplin_HeightList";
	public final static String UI_INFO_DISCIPLINE_PRINT_ATTEMPTS = "Disciplin_PrintAttempts";
	
	/**
	 * UI info keys written on each created age class: the id of the Wettkampfklasse built from the
	 * portal short name, and the portal competition mode as text.
	 */
	public final static String UI_INFO_AGECLASS_WETTKAMPFKLASSE = "AgeClass_Wettkampfklasse";
	public final static String UI_INFO_AGECLASS_WETTKAMPFMODUS = "AgeClass_Mode";

	/**
	 * getAdditionalClubUiInfoKey appends an underscore and an index to this prefix, so the keys
	 * for index 0 and 1 differ only in the trailing number.
	 */
	private final static String UI_INFO_ADDITIONAL_CLUB_PREFIX = "AdditionalClubInfo";
	
	/**
	 * Metadata ids used by addMetaData; MetaData turns each id together with its display name and
	 * flags into a UI info key on the competition, and uiInfosToMetadata recovers the id from such
	 * keys.
	 */
	public final static String SPORTART_ID = "sportartId";
	public final static String SQUAD_MODE = "squadMode";
	public final static String LEITUNG = "leitung";
	public final static String EBENEN_REGION = "ebenenRegion";
	public final static String GEO_EBENE_ID = "geoEbeneId";
	public final static String RUNDE = "runde";
	public final static String SAISON_ID = "saisonId";
	public final static String SAISON_NAME = "saisonName";
	public final static String JTFO_EVENT_ID = "JTFOEventId";
	public final static String COMPETITION_LOCATION = "CompetitionLocation";
	public final static String BEAUFTRAGTER = "beauftragter";
	public final static String BEAUFTRAGTER_CONTACT_DATA= "beauftragterKontakt";
	public final static String RESULT_REGION_FILTER = "regionFilterActive";
	
	/**
	 * Global parameter names set by createGlobalParams, each with the value 1.0.
	 */
	public final static String GLOBALPARAM_PENALTY_SECS = "Strafsekunden";
	public final static String GLOBALPARAM_ELECTRONIC_TIMING = "Elektronische Zeitmessung";
	
	/**
	 * Set once in the constructor; every service call in this class that targets the competition
	 * passes comp.getId().
	 */
	private Veranstaltung portalEvent;
	private CompetitionType comp;

	// sportArt -> (discType -> config)
	private Map<String,Map<String,WKATypesConfig.WKATypeConfig>> wkaTypesConfigMap;

	/**
	 * Record of one created discipline, returned by createCompetitions: its service id, the portal
	 * ids of the discipline and of its competition, the portal discipline type, its sort index in
	 * the age class and whether its squad assignment is a schedule matrix. The place id starts as
	 * null and is filled in by createDefaultDisciplinePlaces.
	 */
	public static class ImportedDiscipline {
		/**
		 * Discipline id returned by createDisciplin; createDefaultDisciplinePlaces and
		 * createDefaultSchedule match places and place entries against it.
		 */
		private int id;
		/**
		 * Portal ids of the discipline and of its competition, stored as long.
		 */
		private long extCSId;
		private long wkextCSid;
		private String disciplineType;
		/**
		 * Position of the discipline inside its age class, counted from 0 across all groups of the
		 * competition.
		 */
		private Integer sortWkIndex;
		/**
		 * Stays null until createDefaultDisciplinePlaces assigns a place, and stays null for every
		 * discipline if the sport has no place-type config.
		 */
		private Integer discPlaceId;
		/**
		 * True when the template assigns squads by schedule matrix; createDefaultSchedule leaves
		 * such disciplines out of the timed slots it builds.
		 */
		private boolean squadMode;

		/**
		 * The place id is not a constructor argument; it can only be set afterwards through
		 * setDisciplinePlace.
		 */
		public ImportedDiscipline(int id, long extCSId, long wkextCSid, String disciplineType, Integer sortWkIndex, boolean squadMode) {
			this.id = id;
			this.extCSId = extCSId;
			this.wkextCSid = wkextCSid;
			this.disciplineType = disciplineType;
			this.sortWkIndex = sortWkIndex;
			this.discPlaceId = null;
			this.squadMode = squadMode;
		}
		
		public int getId() {
			return id;
		}
		
		public long getWkExtCSid() {
			return wkextCSid;
		}
		
		public long getExtCSId() {
			return extCSId;
		}

		public String getDisciplineType() {
			return disciplineType;
		}
		
		public Integer getSortWkIndex() {
			return sortWkIndex;
		}
		
		/**
		 * Boxes the int into the Integer field; called for each discipline whose id is among the
		 * disciplines of a place just created.
		 */
		public void setDisciplinePlace(final int disciplinePlaceId) {
			this.discPlaceId = disciplinePlaceId;
		}
		
		public Integer getDiscPlaceId() {
			return discPlaceId;
		}

		public boolean isSquadMode() {
			return squadMode;
		}
	}

	/**
	 * Creates a new CompetitionImportLogic instance
	 * 
	 * @param portalEvent The portal event to import
	 * @param comp The ap junior competition to import into
	 * 
	 * @throws StreamReadException
	 * @throws DatabindException
	 * @throws IOException
	 */
	public CompetitionImportLogic(Veranstaltung portalEvent, CompetitionType comp)
			throws StreamReadException, DatabindException, IOException {
		this.portalEvent = portalEvent;
		this.comp = comp;
		// Builds a two-level index, sport id to discipline type to place type config, from the
		// global config. A config listing several sports and several discipline types is entered
		// under every pair; if two configs claim the same pair, the one read later replaces the
		// earlier because put overwrites.
		this.wkaTypesConfigMap = new HashMap<String,Map<String,WKATypesConfig.WKATypeConfig>>();
		WKATypesConfig wkaTypesConfig = ConfigProvider.getWKATypesConfig();
		for (WKATypesConfig.WKATypeConfig wkaType : wkaTypesConfig.getWkaTypes()) {
			for (String sportart : wkaType.getSportArtIds()) {
				Map<String,WKATypesConfig.WKATypeConfig> config = wkaTypesConfigMap.get(sportart);
				if (config == null) {
					config = new HashMap<String,WKATypesConfig.WKATypeConfig>();
					wkaTypesConfigMap.put(sportart, config);
				}
				// All discipline types of one config point to the same config object, so
				// createDefaultDisciplinePlaces derives the same place name for them and puts them
				// into one place.
				for (String discType : wkaType.getDisziplinTypen()) {
					config.put(discType, wkaType);
				}
			}
		}
	}

	/**
	 * Reads the competition information from a portal event
	 * 
	 * @param event The portal event to read
	 * @return The competition information
	 * 
	 * @throws DatatypeConfigurationException
	 */
	public static CompetitionInfoType getCompetitionInfo(Veranstaltung event) throws DatatypeConfigurationException {
		// Only name and date are taken from the event; convertDate keeps the calendar day and
		// leaves the time zone undefined.
		CompetitionInfoType competitionInfo = new CompetitionInfoType();
		competitionInfo.setName(event.getName());
		competitionInfo.setDate(convertDate(event));
		return competitionInfo;
	}
	
	/**
	 * Adds the meta data to the competition
	 * 
	 * @param cm The Competition Management Service
	 * @throws ApException
	 */
	public void addMetaData(CompetitionManagementPortType cm) throws ApException {
		// Each call stores one metadata entry as a UI info on the competition; the two booleans
		// are mandatory and readonly. Event id, season, sport, geo level, round and squad mode are
		// read-only, while location, region, leader, commissioner, contact data and the region
		// filter stay editable.
		addUiInfo(cm, COMPETITION_LOCATION, "Veranstaltungsort", mapLocation(portalEvent), true, false, MetaDataType.STRING);
		addUiInfo(cm, JTFO_EVENT_ID, "Veranstaltungsnummer", mapEventId(portalEvent), true, true, MetaDataType.NN_INTEGER);
		addUiInfo(cm, SAISON_NAME, "Saison", mapSeasonName(portalEvent), true, true, MetaDataType.STRING);
		addUiInfo(cm, SAISON_ID, "Saison-ID", mapSeasonId(portalEvent), true, true, MetaDataType.NN_INTEGER);
		addUiInfo(cm, SPORTART_ID, "Sportart-ID", mapSportArtId(portalEvent), true, true, MetaDataType.STRING);
		addUiInfo(cm, GEO_EBENE_ID, "GeoEbenen-ID", mapGeoEbeneId(portalEvent), true, true, MetaDataType.STRING);
		addUiInfo(cm, RUNDE, "Rundenebene", mapRunde(portalEvent), true, true, MetaDataType.NN_INTEGER);
		addUiInfo(cm, EBENEN_REGION, "Ebenenregion", mapEbenenRegion(portalEvent), true, false, MetaDataType.STRING);
		addUiInfo(cm, LEITUNG, "Leitung", mapLeitung(portalEvent), true, false, MetaDataType.STRING);
		addUiInfo(cm, BEAUFTRAGTER, "Beauftragter", mapBeauftragter(portalEvent), true, false, MetaDataType.STRING);
		addUiInfo(cm, BEAUFTRAGTER_CONTACT_DATA, "Beauftragtenkontaktdaten", mapBeauftragterContactData(portalEvent), true, false, MetaDataType.STRING);
		// The region filter starts as true, and its display name is derived from the event's geo
		// level by GeoEbene rather than being a fixed text.
		addUiInfo(cm, RESULT_REGION_FILTER, GeoEbene.getWertungString(portalEvent.getGeoElement().getGeoEbene()), true, true, false, MetaDataType.BOOLEAN);
		// Squad mode starts as false and is read-only.
		addUiInfo(cm, SQUAD_MODE, "Riegenmodus", false, true, true, MetaDataType.BOOLEAN);
	}

	/**
	 * Sets sport-specific global parameters before any discipline exists. Because
	 * createDisciplines reads the existing global parameters afterwards, importAggTree keeps these
	 * names as parameters instead of replacing them with template defaults.
	 */
	private void createGlobalParams(CompetitionManagementPortType cm) throws ApException {
		if ("SWI".equals(portalEvent.getSportartId())) {
			GlobalParametersInfoType penaltyInfo = new GlobalParametersInfoType();
			penaltyInfo.setKey(GLOBALPARAM_PENALTY_SECS);
			penaltyInfo.setValue(1.0);
			cm.setGlobalParameter(comp.getId(), Collections.singletonList(penaltyInfo));
		}
		// For sport LEA the timing parameter is set only if at least one competition has a mode
		// other than VARIABEL, so an event made only of VARIABEL competitions gets no timing
		// parameter.
		if ("LEA".equals(portalEvent.getSportartId())
			&& portalEvent.getWettkaempfe().stream().filter(wk -> !Wettkampf.WettkampfModusEnum.VARIABEL.equals(wk.getWettkampfModus()) ).findAny().isPresent()) {
			GlobalParametersInfoType timingInfo = new GlobalParametersInfoType();
			timingInfo.setKey(GLOBALPARAM_ELECTRONIC_TIMING);
			timingInfo.setValue(1.0);
			cm.setGlobalParameter(comp.getId(), Collections.singletonList(timingInfo));
		}
	}

	/**
	 * Wraps the value in MetaData, which derives the key and value strings, and stores them on the
	 * competition id; the final false is passed to setUiInfo unchanged, as in every setUiInfo call
	 * of this class.
	 */
	private <T> void addUiInfo(CompetitionManagementPortType cm, String id, String name, T value, boolean mandatory, boolean readonly, MetaDataType type) throws ApException {
		MetaData<T> data = new MetaData<T>(id, name, value, mandatory, readonly, type);
		cm.setUiInfo(data.getUIInfoKey(), data.getUIInfoValue(), comp.getId(), false);
	}

	/**
	 * Creates all disciplines, disciplinegroups, age classes and result aggregator instances for the event. 
	 * 
	 * @param cm The Competition Management Service
	 * @param dr The Data Retrieval Service
	 * @param ds The Disciplines Setup Service
	 * 
	 * @throws APJRestException
	 * @throws ApException
	 * @throws JAXBException
	 */
	public List<ImportedDiscipline> createCompetitions(CompetitionManagementPortType cm, DataRetrievalPortType dr, DisciplinSetupPortType ds) throws APJRestException, ApException, JAXBException {
		// Returns the created disciplines of all competitions in portal order; an event without
		// competitions fails before any global parameter or age class is written.
		List<ImportedDiscipline> discs = new ArrayList<ImportedDiscipline>();
		List<Wettkampf> wettkaempfe = portalEvent.getWettkaempfe();
		if (wettkaempfe.isEmpty()) {
			throw new APJRestException(KnownWebClientExceptions.ADAPT_XML_NOCOMP);
		}
		// Must run before the first createDisciplines call, which reads the global parameters once
		// per competition.
		createGlobalParams(cm);
		// Total number of progress steps: per competition its discipline count plus one from
		// getOverallWorkSteps, plus one overall. Example: two competitions with 3 and 2
		// disciplines give 1 + 4 + 3 = 8; each discipline and each overall evaluation later
		// reports a step of 1.0.
		int overallWork = 1;
		for (Wettkampf wk : wettkaempfe) {
			overallWork += getOverallWorkSteps(wk.getDisziplinGruppen());
		}
		// The total is passed once as the third argument with no step and no text change in
		// progress.
		cm.updateProgressInformation(null, portalEvent.getName(), (double)overallWork);
		for (Wettkampf wk : wettkaempfe) {
			// Only the four listed modes are accepted; any other mode aborts the import with the
			// mode and competition name.
			if (!( Wettkampf.WettkampfModusEnum.MANNSCHAFTSMEHRKAMPF.equals(wk.getWettkampfModus()) ||
				Wettkampf.WettkampfModusEnum.DREIKAMPF_LEA.equals(wk.getWettkampfModus()) ||
				Wettkampf.WettkampfModusEnum.SONDERPROGRAMM.equals(wk.getWettkampfModus()) ||
				Wettkampf.WettkampfModusEnum.VARIABEL.equals(wk.getWettkampfModus()) ) ) {
				throw new APJRestException(KnownWebClientExceptions.NOT_SUPPORTED_MODE_P2, wk.getWettkampfModus().toString(), wk.getName());
			}
			// The age class mirrors the portal competition: its name, an external id derived from
			// the portal id, the maximum number of disciplines per participant and the team size
			// limits.
			AgeClassInfoType ageClassInfo = new AgeClassInfoType();
			ageClassInfo.setName(wk.getName());
			// Set the external competition system id to the JTFO id of the portal competition
			ageClassInfo.setExternalCompetitionSystemId(ParticipantImportJTFO1_0.mapExternalId(wk.getId()).toString());
			ageClassInfo.setMaxDisciplinesPerParticipant(wk.getDisziplinenProTeilnehmer());
			// In SONDERPROGRAMM and VARIABEL every participant is registered automatically;
			// SONDERPROGRAMM alone also gets a read-only schedule.
			boolean allRegMode = Wettkampf.WettkampfModusEnum.SONDERPROGRAMM.equals(wk.getWettkampfModus()) ||
				Wettkampf.WettkampfModusEnum.VARIABEL.equals(wk.getWettkampfModus());
			ageClassInfo.setAllParticipantsAreRegisteredAutomatically(allRegMode);
			ageClassInfo.setMinTeamMembers(wk.getTeilnehmerMin());
			ageClassInfo.setMaxTeamMembers(wk.getTeilnehmerMax());
			ageClassInfo.setReadOnlySchedule(Wettkampf.WettkampfModusEnum.SONDERPROGRAMM.equals(wk.getWettkampfModus()));

			// The team kind limits genders: female teams allow fewer than 1 male and male teams
			// fewer than 1 female, except for sport GET, which gets no gender limit. Mixed teams
			// must require the same minimum of boys and girls, which becomes the minimum per
			// gender; a null team kind sets no limit.
			Mannschaftsart mannschaftsart = wk.getMannschaftsart();
			if (mannschaftsart != null) {
				switch(mannschaftsart) {
				case WEIBLICH:
					if (!"GET".equals(portalEvent.getSportartId())) {
						ageClassInfo.setMaleMembersLessThan(1);
					}
					break;
				case MAENNLICH:
					if (!"GET".equals(portalEvent.getSportartId())) {
						ageClassInfo.setFemaleMembersLessThan(1);
					}
					break;
				case GEM:
					if (wk.getTeilnehmerMixMinJungen() !=  wk.getTeilnehmerMixMinMaedchen()) {
						throw new APJRestException(KnownWebClientExceptions.DIFF_MF_NOT_SUPPORTED_P1, wk.getName());
					}
					ageClassInfo.setMinMembersPerGender(wk.getTeilnehmerMixMinJungen());
					break;
				default:
					break;
				}
			}

			// The new age class id is the target of its two UI infos, of all its disciplines and
			// of the overall evaluation's special mappings.
			AgeClassType newAgeClass = cm.createAgeClass(ageClassInfo, comp.getId());
			// Save the Wettkampfklasse id to the UI info of the age class
			cm.setUiInfo(UI_INFO_AGECLASS_WETTKAMPFKLASSE,
				     new Wettkampfklasse(wk.getKuerzel()).getId(), newAgeClass.getAgeClassId(), false);
			cm.setUiInfo(UI_INFO_AGECLASS_WETTKAMPFMODUS,
				     wk.getWettkampfModus().toString(), newAgeClass.getAgeClassId(), false);
			
			// Create disciplines
			discs.addAll(createDisciplines(cm, dr, ds, wk, newAgeClass, portalEvent.getSportartId()));
		}
		return discs;
	}
	
	/**
	 * Creates everything for one portal competition in three tiers: per discipline a discipline
	 * with the aggregators of its template, per group an optional discipline group with a group or
	 * intermediate evaluation, and at the end the overall evaluation of the age class. Reference
	 * labels collected at each tier decide which outputs feed the input nodes of the next tier's
	 * template.
	 */
	private List<ImportedDiscipline> createDisciplines(CompetitionManagementPortType cm, DataRetrievalPortType dr, DisciplinSetupPortType ds, Wettkampf wk, AgeClassType newAgeClass, String sportArtId) throws APJRestException, JAXBException, ApException {
		List<ImportedDiscipline> discs = new ArrayList<ImportedDiscipline>();
		List<RefLabelMapping> refLabelIds = new ArrayList<RefLabelMapping>();
		// Names of global parameters already set on the competition, read once per competition;
		// importAggTree keeps such names as they are instead of substituting the template's
		// default value.
		Set<String> currentGlobalParameters = new HashSet<String>();
		for (GlobalParametersType gp : dr.getGlobalParameters(comp.getId())) {
			currentGlobalParameters.add(gp.getKey());
		}
		// Running sort index across all groups of this competition, so the first discipline of the
		// first group gets 0 and the index continues in the next group.
		Integer sortWkIndex = 0;
		
		List<DisziplinGruppe> disziplinGruppen = wk.getDisziplinGruppen();
		// A competition without groups, or a group without disciplines, aborts the import with the
		// competition name.
		if (disziplinGruppen.isEmpty()) {
			throw new APJRestException(KnownWebClientExceptions.INVALID_COMP_CONFIG_NO_DISC_P1, wk.getName());
		}
		// Holds the last created discipline; after a group's loop it is the group's last
		// discipline, which the intermediate evaluation mappings and the VARIABEL secondary
		// ranking step refer to.
		DisciplineType currentDisc = null;
		// Turns true once a secondary ranking parameter has been set, so later groups of the same
		// competition skip that step.
		boolean firstSecondaryDiscFound = false;
		for (DisziplinGruppe disziplinGruppe : disziplinGruppen) {
			List<Disziplin> disziplinen = disziplinGruppe.getDisziplinen();
			if (disziplinen.isEmpty()) {
				throw new APJRestException(KnownWebClientExceptions.INVALID_COMP_CONFIG_EMPTY_DISCGROUP_P1, wk.getName());
			}
			// Reference labels and discipline ids of this group only; the labels feed the group or
			// intermediate evaluation, or pass straight to the overall evaluation when no such
			// evaluation is created.
			List<RefLabelMapping> groupRefLabelIds = new ArrayList<>();
			List<Integer> groupDisciplineIds = new ArrayList<Integer>();
			for (Disziplin disc : disziplinen) {
				// One progress step of 1.0 per discipline, labelled with competition and
				// discipline name.
				cm.updateProgressInformation(1.0, wk.getName() + " - " + disc.getName(), null);
				// Template names are built from cleaned values; the short name also loses leading
				// and trailing underscores, so '_4x50m_' becomes '4x50m'.
				String replacedDiscTypeString = replacePathChars(disc.getDisziplinTyp());
				String replacedDiscString = replacePathChars(disc.getKuerzel()).replaceAll("^_+", "").replaceAll("_+$", "");
				String replacedSportArtId = replacePathChars(portalEvent.getSportartId());
				// Throws if none of the three candidate discipline template names exists on the
				// classpath.
				DisciplinTemplateType template = loadDiscTemplate(replacedSportArtId, replacedDiscTypeString, replacedDiscString, wk.getMannschaftsart(), wk.getWettkampfModus());
				DisciplineInfoType disciplinInfo = new DisciplineInfoType();
				disciplinInfo.setAgeClassId(newAgeClass.getAgeClassId());
				disciplinInfo.setName(disc.getName());

				// Heat size, result assignment, squad assignment, results per row and the team
				// flag come from the template; the external id combines the mapped competition and
				// discipline ids.
				disciplinInfo.setMaxParticipantsPerHeat(template.getDisciplinInfo().getMaxParticipantsPerHeat());
				disciplinInfo.setResultAssignment(convertResultAssignment(template.getDisciplinInfo().getResultAssignment()));
				disciplinInfo.setSquadAssignment(convertSquadAssignment(template.getDisciplinInfo().getSquadAssignment()));
				disciplinInfo.setExternalCompetitionSystemId( ParticipantImportJTFO1_0.getExtDiscId( ParticipantImportJTFO1_0.mapExternalId(wk.getId()), ParticipantImportJTFO1_0.mapExternalId(disc.getId())));
				disciplinInfo.setAgeClassSortIndex(sortWkIndex);
				disciplinInfo.setParticipantsPerStarter(disc.getGruppenGroesse());

				// The template's results per row, used both for the result table and for the
				// default row constraint below.
				Integer attempts = template.getDisciplinInfo().getResultTableType().getResultsPerRow();

				ResultTableType resultTable = new ResultTableType();
				resultTable.setResultsPerRow(attempts);
				resultTable.setTeam(template.getDisciplinInfo().getResultTableType().isTeam());
				// TIME and RANK rank lower values higher, DISTANCE ranks higher values higher.
				resultTable.setLowerValuesAreHigherRanked(convertResultTypeToRanking(template.getResultType()));
				// A format given by the portal takes precedence over the template's result type
				// and format when choosing the unit pattern.
				resultTable.setResultUnitPattern( convertFieldFormat(disc.getErgebnisFormat(), template.getResultType(), template.getResultFormat(), portalEvent.getSportartId()) );
				disciplinInfo.setResultTableType(resultTable);
				
				// Without a constraint in the template, the row count is fixed to exactly the
				// results per row, so 3 results give min 3 and max 3.
				IntegerConstraint resultPerRowConstraint = template.getDisciplinInfo().getResultPerRowConstraint();
				if (resultPerRowConstraint == null) {
					resultPerRowConstraint = new IntegerConstraint();
					resultPerRowConstraint.setMaxValue(attempts);
					resultPerRowConstraint.setMinValue(attempts);
				}
				disciplinInfo.setResultPerRowConstraint( createContraints(resultPerRowConstraint.getMinValue(), resultPerRowConstraint.getMaxValue()) );
				// Team participants range from the group's counted members as minimum to its
				// starters as maximum; if both are null no constraint is set.
				disciplinInfo.setTeamParticipantsConstraints( createContraints(disziplinGruppe.getInWertung(), disziplinGruppe.getStarter()) );
				// Only mixed teams get a per-starter gender constraint, and the female side reuses
				// the same object computed for the male side.
				if (Mannschaftsart.GEM.equals(wk.getMannschaftsart())) {
					disciplinInfo.setMaleParticipantsPerStarter( getGenderConstraint(disc.getGruppenGroesse(), disziplinGruppe.getInWertung(), template.getDisciplinInfo().getResultTableType().isTeam(), disc, wk) );
					disciplinInfo.setFemaleParticipantsPerStarter( disciplinInfo.getMaleParticipantsPerStarter() );
				}

				// The discipline must exist first, because its id is needed for the distribution
				// settings, UI infos, annotation, aggregators and special mappings that follow.
				currentDisc = cm.createDisciplin(disciplinInfo, comp.getId());
				Integer currentDiscID = currentDisc.getDisciplineId();
				// Matched against the raw portal discipline type rather than the cleaned one; the
				// first configured setting matching sport, type, mode and team kind wins.
				cm.modifyDisciplineParticipantsDistributionSettings(currentDiscID, getDisciplineDistibutionSettings(sportArtId, disc.getDisziplinTyp(), wk.getWettkampfModus(), wk.getMannschaftsart()));
				groupDisciplineIds.add(currentDiscID);
				
				cm.setUiInfo(UI_INFO_DISCIPLINE_RESULT_TYPE, convertResultType(template.getResultType()), currentDiscID, false);
				
				ResultFormatType resultFormat = template.getResultFormat();
				cm.setUiInfo(UI_INFO_DISCIPLINE_RESULT_FORMAT, convertResultFormat(resultFormat), currentDiscID, false);
				cm.setUiInfo(UI_INFO_DISCIPLINE_TYPE, disc.getDisziplinTyp(), currentDiscID, false);
				// Stores the raw portal short name, not the cleaned name used for the template
				// lookup.
				cm.setUiInfo(UI_INFO_DISCIPLINE_EXT_ID, disc.getKuerzel(), currentDiscID, false);

				// The annotation comes from the group, so every discipline of a group gets the
				// same annotation and options.
				processDisciplineAnnotation(disziplinGruppe.getAnmerkung(), wk, currentDiscID, cm);
				
				// Flag the new discipline as changed since autodistribution
				ds.setChangedSinceAutodistribution(Collections.singletonList(currentDiscID), true);

				// Squad mode is derived from the converted template assignment, not from the
				// portal data.
				boolean squadMode = false;
				if (SquadAssignmentType.SCHEDULE_MATRIX.equals(disciplinInfo.getSquadAssignment())) {
					squadMode = true;
				}
				// Records the discipline with its sort index before the index is incremented at
				// the end of the loop.
				discs.add(new ImportedDiscipline(currentDiscID.intValue(), disc.getId().longValue(), wk.getId().longValue(), disc.getDisziplinTyp(), sortWkIndex, squadMode));

				// Only height disciplines get a height list: a special list for this competition
				// class and team kind replaces the template's list, and nothing is written when
				// both are null.
				if (ResultFormatType.RF_HEIGHT.equals(resultFormat)) {
					String heightList = template.getHeightList();
					HeightList specialHeightList = HeightListHelper.specialHeightList(new Wettkampfklasse(wk.getKuerzel()), wk.getMannschaftsart());
					if (specialHeightList != null) {
						heightList = HeightListHelper.getHeightList(specialHeightList);
					}
					if (heightList != null) {
						cm.setUiInfo(UI_INFO_DISCIPLIN_HEIGHT_LIST, heightList, currentDiscID, false);
					}
				}
				// The print attempts UI info is written only when the template defines a value.
				Integer printAttempts = template.getPrintAttempts();
				if (printAttempts != null) {
					cm.setUiInfo(UI_INFO_DISCIPLINE_PRINT_ATTEMPTS, String.valueOf(printAttempts), currentDiscID, false);
				}
				// Resolves template parameter names for this group; the result depends on the
				// group and competition only, the discipline name is used only in error messages.
				Map<String,String> globalParameterMapping = getGlobalParameterMapping(cm, disziplinGruppe, disc, wk);
				// Maps template node ids to created ids; the template's own output node maps to
				// the discipline, so aggregator nodes that point back to it are connected to the
				// discipline instead of being created again.
				Map<Integer,Integer> idMap = new HashMap<Integer,Integer>();
				idMap.put(template.getOutputConnections().getID(), currentDiscID);
				// Create aggregators connected to the disziplinTemplate
				for (ConnectionsType conn : template.getOutputConnections().getOutputConnections()) {
					// Each output connection of the template becomes an aggregator tree fed by
					// this discipline, and the labels its nodes expose are collected for the
					// group.
					AggTreeImportResult importAggTree = importAggTree(cm, Collections.singletonList(currentDiscID), conn, globalParameterMapping, idMap, template.getGlobalParameters().getParameters(), currentGlobalParameters);
					groupRefLabelIds.addAll(importAggTree.getRefLabelIds());
				}
				
				// Add external connections
				for (ExternalConnectionsType conn : template.getOutputConnections().getExternalConnections()) {
					// External connections of the template itself expose the discipline id
					// directly under their label.
					groupRefLabelIds.add(new RefLabelMapping(currentDiscID, conn.getRefLabel()));
				}
				
				// Apply special parameters and visibilities
				importSpecialMappings(cm, replacedSportArtId, wk.getWettkampfModus(), null, replacedDiscTypeString, replacedDiscString, wk.getMannschaftsart(), currentDiscID, idMap);
				sortWkIndex++;
			}
			
			// create group
			Integer disciplineGroupID = null;
			// A discipline group is created for several disciplines or when a start is
			// recommended; Boolean.TRUE.equals treats a null flag as false, and disciplineGroupID
			// stays null otherwise.
			if (groupDisciplineIds.size() > 1 || Boolean.TRUE.equals(disziplinGruppe.getStartErwuenscht()) ) {
				DisciplineGroupInfoDataType disciplineGroupInfo = new DisciplineGroupInfoDataType();
				disciplineGroupInfo.setStartRecommended(disziplinGruppe.getStartErwuenscht());
				disciplineGroupID = cm.createDisciplineGroup(groupDisciplineIds, disciplineGroupInfo).getDisciplineGroupId();
			}
			
			// create disciplinegroup aggregators
			if (disziplinen.size() > 1 && disciplineGroupID != null) {
				// Groups with several disciplines use the group evaluation template fed by the
				// collected labels; its output labels replace the group's own labels for the
				// overall evaluation, and its special mappings attach to the group id.
				Entry<Map<Integer, Integer>,List<RefLabelMapping>> createResultEvaluationResult = createResultEvaluation(cm, groupRefLabelIds, currentGlobalParameters, disziplinGruppe, wk, sportArtId, DISCIPLINE_GROUP_TEMPLATE_NAME, false);
				refLabelIds.addAll(createResultEvaluationResult.getValue());
				importSpecialMappings(cm, sportArtId, wk.getWettkampfModus(), DISCIPLINE_GROUP_TEMPLATE_NAME, null, null, wk.getMannschaftsart(), disciplineGroupID, createResultEvaluationResult.getKey());
			} else {
				// Otherwise the intermediate template is tried, first the one for the team kind
				// and then the generic one. An empty id map means no aggregator was created, for
				// example because no template input node matched a collected label.
				Entry<Map<Integer, Integer>,List<RefLabelMapping>> createResultEvaluationResult = null;
				boolean mannschaftsartSpecific = false;

				if (checkIfResultTemplateExists(sportArtId, wk.getMannschaftsart(), wk.getWettkampfModus(), INTERMEDIATE_TEMPLATE_NAME)) {
					mannschaftsartSpecific = true;
					createResultEvaluationResult = createResultEvaluation(cm, groupRefLabelIds, currentGlobalParameters, disziplinGruppe, wk, sportArtId, INTERMEDIATE_TEMPLATE_NAME, true);
				} else {
					createResultEvaluationResult = Map.entry(new HashMap<>(), new ArrayList<>());
				}

				// If there is no mannschaftsart specific import, try the generic template
				if (createResultEvaluationResult.getKey().isEmpty()
				    && checkIfResultTemplateExists(sportArtId, null, wk.getWettkampfModus(), INTERMEDIATE_TEMPLATE_NAME)) {
					// Reached only when the team-kind template created nothing or did not exist,
					// so a generic result replaces an empty specific one.
					mannschaftsartSpecific = false;
					createResultEvaluationResult = createResultEvaluation(cm, groupRefLabelIds, currentGlobalParameters, disziplinGruppe, wk, sportArtId, INTERMEDIATE_TEMPLATE_NAME, false);
				}
				
				// No import, simply add connections to the ap junior outputs
				if (createResultEvaluationResult.getKey().isEmpty()) {
					// Without an intermediate evaluation the discipline labels go straight to the
					// overall evaluation.
					refLabelIds.addAll(groupRefLabelIds);
				} else {
					refLabelIds.addAll(createResultEvaluationResult.getValue());
					// Intermediate mappings attach to the group's last discipline and use the team
					// kind only when the team-kind template was the one applied.
					importSpecialMappings(cm, sportArtId, wk.getWettkampfModus(), INTERMEDIATE_TEMPLATE_NAME, null, null, mannschaftsartSpecific ? wk.getMannschaftsart() : null, currentDisc.getDisciplineId(), createResultEvaluationResult.getKey());
				}
			
				// Nebenwertung setzen bei Variabel
				if (Wettkampf.WettkampfModusEnum.VARIABEL.equals(wk.getWettkampfModus()) && ! firstSecondaryDiscFound && currentDisc.getResultTableType().isTeam()) {
					// In VARIABEL competitions, for the first group whose last discipline is a
					// team discipline, the discipline's UI infos are read, its special parameters
					// resolved, and the SECONDARY_RANKING parameter of its first associated
					// aggregator set to 1.
					UiInfoKey key = new UiInfoKey();
					key.setAssotiatedId(currentDisc.getDisciplineId());
					List<UiInfoKeyValuePair> discUiInfos = dr.getUiInfos(Collections.singletonList(key));
					List<SpecialParameter> specialParameterMappings = DisciplineSettingsLogic.getValuesForSpecialParameters(SpecialParameterMapping.createFromUIInfo(discUiInfos), dr);
					for (SpecialParameter spm : specialParameterMappings) {
						if (SpecialParameterEnum.SECONDARY_RANKING.getId().equals(spm.getId())) {
							cm.modifyAssignedResultAggregatorParameter(spm.getAssociatedAggregatorIds().getFirst(), BigInteger.valueOf(spm.getParameterIndex()), "1");
							firstSecondaryDiscFound = true;
						}
					}
				}
			}
		}
		// create competition aggregators
		cm.updateProgressInformation(1.0, wk.getName() + " - " + wk.getName() + " - " + RESULT_TEMPLATE_NAME, null);
		// The overall template is loaded without team kind and must exist, or loadResultTemplate
		// throws; it is fed by all labels of all groups, and its special mappings attach to the
		// age class id.
		Map<Integer, Integer> idMap = createResultEvaluation(cm, refLabelIds, currentGlobalParameters, null, wk, sportArtId, RESULT_TEMPLATE_NAME, false).getKey();
		importSpecialMappings(cm, sportArtId, wk.getWettkampfModus(), RESULT_TEMPLATE_NAME, null, null, null, newAgeClass.getAgeClassId(), idMap);

		return discs;
	}
	
	/**
	 * Settings are checked in config order and the first match wins; with no match the default
	 * settings are returned.
	 */
	private DisciplineDistributionSettingsType getDisciplineDistibutionSettings(String sportArtId, String disziplinTyp, WettkampfModusEnum wettkampfModus, Mannschaftsart mannschaftsart) {
		DefaultParticipantsDistributionSettings defaultParticipantsDistributionSettings = ConfigProvider.getDefaultParticipantsDistributionSettings();
		for (ParticipantsDistributionSettings setting : defaultParticipantsDistributionSettings.getSettings()) {
			if (setting.isForDiscipline(sportArtId, disziplinTyp, wettkampfModus, mannschaftsart)) {
				return setting.getSettings();
			}
		}
		return defaultParticipantsDistributionSettings.getDefaultSettings();
	}

	private void processDisciplineAnnotation(String anmerkung, Wettkampf wk, Integer currentDiscID, CompetitionManagementPortType cm) throws ApException {
		String annotation;
		// Only VARIABEL competitions split the annotation at '|'. Each option is trimmed,
		// including horizontal whitespace that trim does not remove, and the portal dash becomes
		// the empty string. Example: 'A | – | B' stores options 'A||B' with default 'A'; if the
		// first option is the dash, the default is null.
		if (anmerkung != null && Wettkampf.WettkampfModusEnum.VARIABEL.equals(wk.getWettkampfModus())) {
			// cleanup and prepare list of options
			final List<String> options = Arrays.asList(anmerkung.split(Pattern.quote(ANNOTATION_OPTION_SEPARATOR))).stream()
				.map((option) -> option.trim().replaceAll("(^\\h*)|(\\h*$)",""))
				.map((option) -> EMPTY_ANNOTATION_OPTION_PORTAL.equals(option) ? EMPTY_ANNOTATION_OPTION : option)
				.collect(Collectors.toList());
			// default annotation: first option or null if no annotation
			if (options.size() > 0) {
				// String.split drops trailing empty strings, so an annotation of only '|' yields
				// no options; then no options UI info is written and the annotation is null.
				annotation = options.get(0);
				if (EMPTY_ANNOTATION_OPTION.equals(annotation)) {
					annotation = null;
				}
				cm.setUiInfo(UI_INFO_DISCIPLINE_ANNOTATION_OPTIONS, String.join(ANNOTATION_OPTION_SEPARATOR, options), currentDiscID, false);
			} else {
				annotation = null;
			}
		} else {
			// single annotation
			annotation = anmerkung;
		}
		// For other modes the annotation is stored unchanged, including null.
		cm.setUiInfo(UI_INFO_DISCIPLINE_ANNOTATION, annotation, currentDiscID, false);
	}

	/**
	 * Counts the disciplines of all groups plus one step for the competition's overall evaluation.
	 */
	private int getOverallWorkSteps(List<DisziplinGruppe> disziplinGruppen) {
		int worksteps = 0;
		for (DisziplinGruppe disziplinGruppe : disziplinGruppen) {
			worksteps += disziplinGruppe.getDisziplinen().size();
		}
		worksteps++;
		return worksteps;
	}

	/**
	 * Derives the members per gender and starter for mixed teams. A null group size gives no
	 * constraint. Size 0 or 1 gives none for team results and otherwise half the counted members
	 * as minimum without maximum, so 6 counted give min 3. Larger even sizes give exactly half, so
	 * 4 gives min 2 and max 2. Odd sizes above 1, or odd or missing counts for sizes up to 1,
	 * throw.
	 */
	private IntegerConstraints getGenderConstraint(Integer gruppenGroesse, Integer inWertung, boolean isTeam, Disziplin disc, Wettkampf wk) throws APJRestException {
		if (gruppenGroesse == null) {
			return null;
		} else if (gruppenGroesse <= 1) {
			if (isTeam) {
				return null;
			} else if (inWertung != null && inWertung % 2 == 0) {
				return createEqualConstraint(inWertung / 2, true);
			} else {
				throw new APJRestException(KnownWebClientExceptions.READ_DISC_INVWERT_P2, disc.getName(), wk.getName());
			}
		} else if (gruppenGroesse % 2 != 0) {
			throw new APJRestException(KnownWebClientExceptions.READ_DISC_INVGROUPSIZE_P2, disc.getName(), wk.getName());
		} else {
			return createEqualConstraint(gruppenGroesse / 2, false);
		}
	}

	/**
	 * With unbounded set only the minimum is filled, otherwise minimum and maximum are equal.
	 */
	private IntegerConstraints createEqualConstraint(int value, boolean unbounded) {
		IntegerConstraints result = new IntegerConstraints();
		result.setMinValue(BigInteger.valueOf(value));
		if (!unbounded) {
			result.setMaxValue(BigInteger.valueOf(value));
		}
		return result;
	}

	/**
	 * Result mappings are applied first, then parameter mappings, both with the same lookup rules.
	 */
	private void importSpecialMappings(CompetitionManagementPortType cm, String sportArtId, WettkampfModusEnum wettkampfModus, String templateName, String disziplinTyp, String disziplinShortName, Mannschaftsart mannschaftsart, Integer id, Map<Integer, Integer> idMap) throws ApException {
		importSpecialMapping(cm, sportArtId, wettkampfModus, templateName, disziplinTyp, disziplinShortName, mannschaftsart, id, idMap, ConfigProvider.getSpecialResultMappingConfig());
		importSpecialMapping(cm, sportArtId, wettkampfModus, templateName, disziplinTyp, disziplinShortName, mannschaftsart, id, idMap, ConfigProvider.getSpecialParameterMappingConfig());
	}

	/**
	 * Finds a list of special mappings by template-style name. For result templates the team-kind
	 * name is tried first, then the generic one; for disciplines the order is discipline type,
	 * short name, then short name with team kind. The first list found is applied to the given id,
	 * with idMap translating template node ids to created ids.
	 */
	private void importSpecialMapping(CompetitionManagementPortType cm, String sportArtId, WettkampfModusEnum wettkampfModus, String templateName, String disziplinTyp, String disziplinShortName, Mannschaftsart mannschaftsart, Integer id, Map<Integer, Integer> idMap, SpecialAggMappingConfig<?> specialResultMappingConfig) throws ApException {
		List< ? extends SpecialAggMapping> specialResultMappings = null;
		if (templateName != null) {
			if (mannschaftsart != null) {
				specialResultMappings = specialResultMappingConfig.getSpecialMappings().get( getResultWkTemplateName(sportArtId, wettkampfModus, mannschaftsart, templateName) );
			}
			if (specialResultMappings == null) {
				specialResultMappings = specialResultMappingConfig.getSpecialMappings().get( getResultTemplateName(sportArtId, wettkampfModus, templateName) );
			}
		} else {
			specialResultMappings = specialResultMappingConfig.getSpecialMappings().get( getDisciplineTypeTemplateName(sportArtId, wettkampfModus, disziplinTyp) );
			if (specialResultMappings == null) {
				specialResultMappings = specialResultMappingConfig.getSpecialMappings().get( getDisciplineTemplateName(sportArtId, wettkampfModus, disziplinShortName) );
				if (specialResultMappings == null && mannschaftsart != null) {
					specialResultMappings = specialResultMappingConfig.getSpecialMappings().get( getDisciplineWkTemplateName(sportArtId, wettkampfModus, disziplinShortName, mannschaftsart) );
				}
			}
		}
		if (specialResultMappings != null) {
			for (SpecialAggMapping srm : specialResultMappings) {
				cm.setUiInfos(srm.getUIInfoRepresentation(id, idMap));
			}
		}
	}

	/**
	 * Joins prefix, sport, mode part and suffix; for sport LEA, mode MANNSCHAFTSMEHRKAMPF and
	 * suffix Gesamtwertung this gives JTFO2023_LEAGesamtwertung.
	 */
	private static String getTemplateName(String sportArtId, WettkampfModusEnum wettkampfModus, String templateName) {
		return TEMPLATE_VERSION_PREFIX + sportArtId + getWkModeString(wettkampfModus) + templateName;
	}

	/**
	 * MANNSCHAFTSMEHRKAMPF contributes no mode part; every other mode adds '#' and the mode's
	 * text, and a null mode adds '#null'.
	 */
	private static String getWkModeString(WettkampfModusEnum wettkampfModus) {
		if (Wettkampf.WettkampfModusEnum.MANNSCHAFTSMEHRKAMPF.equals(wettkampfModus)) {
			return "";
		} else {
			return "#" + wettkampfModus;
		}
	}

	/**
	 * Either bound may be null and is then left unset; only when both are null is no constraint
	 * object returned.
	 */
	private IntegerConstraints createContraints(Integer min, Integer max) {
		if (min == null && max == null) {
			return null;
		}
		IntegerConstraints integerConstraint = new IntegerConstraints();
		if (min != null) {
			integerConstraint.setMinValue(BigInteger.valueOf(min));
		}
		if (max != null) {
			integerConstraint.setMaxValue(BigInteger.valueOf(max));
		}
		return integerConstraint;
	}

	/**
	 * Maps the template parameter names for counted athletes, total, male and female, and the
	 * discipline count. For mixed teams whose group's first discipline has group size 1 the count
	 * is split, so 6 gives 3 and 3, and an odd count throws; otherwise all three get the full
	 * count. Without a group only the discipline count is mapped.
	 */
	private Map<String, String> getGlobalParameterMapping(CompetitionManagementPortType cm,
		DisziplinGruppe discGrp,
		Disziplin disc,
		Wettkampf wk) throws APJRestException {
		Map<String, String> globalParameterMapping = new HashMap<String, String>();
		if (discGrp != null) {
			// Fallback name for error messages when no discipline is passed, as in
			// createResultEvaluation.
			String discname = "???";
			if (disc != null) {
				try {
					discname = disc.getName();
				} catch(Exception e) {
					e.printStackTrace();
				}
			}

			Integer inWertung = discGrp.getInWertung();
			// "inWertung" is mandatory
			if (inWertung == null) {
				throw new APJRestException(KnownWebClientExceptions.READ_DISC_NOWERT_P2, discname, wk.getName());
			}
			Integer inWertungM = inWertung;
			Integer inWertungW = inWertung;
			if (Mannschaftsart.GEM.equals(wk.getMannschaftsart())
 			    && Integer.valueOf(1).equals(discGrp.getDisziplinen().get(0).getGruppenGroesse())) {
				if (inWertung % 2 != 0) {
					throw new APJRestException(KnownWebClientExceptions.READ_DISC_INVWERT_P2, discname, wk.getName());
				}
				inWertungM = inWertung / 2;
				inWertungW = inWertungM;
			}
			
			globalParameterMapping.put("Gewertete Athleten", inWertung.toString());
			globalParameterMapping.put("Gewertete Athleten M", inWertungM.toString());
			globalParameterMapping.put("Gewertete Athleten W", inWertungW.toString());
		}
		// global parameter name, unique per competition
		globalParameterMapping.put("Anzahl Disziplinen", wk.getName() + " Anzahl Disziplinen");
		return globalParameterMapping;
	}

	private Entry<Map<Integer, Integer>,List<RefLabelMapping>> createResultEvaluation(CompetitionManagementPortType cm,
						       List<RefLabelMapping> refLabelIds, Set<String> currentGlobalParameters,
						       DisziplinGruppe discGrp,
						       Wettkampf wk, String sportartId, String templateName, boolean useMannschaftsArt) throws JAXBException, ApException, APJRestException {
		// Loads the template and, for each exported input node, collects every id whose reference
		// label equals the node name and imports the node's tree fed by them. Nodes without
		// matches are skipped, so the returned id map stays empty when nothing matched; the entry
		// also carries the labels exposed by the created trees.
		ResultTemplateType template = loadResultTemplate(sportartId, useMannschaftsArt ? wk.getMannschaftsart() : null, wk.getWettkampfModus(), templateName);
		Map<Integer,Integer> idMap = new HashMap<Integer,Integer>();
		List<RefLabelMapping> outputRefLabelIds = new ArrayList<RefLabelMapping>();
		for (ConnectionsType conn : template.getInputs().getAggregators().getExportAggregatorTreeNodeType()) {
			List<Integer> idsToConnect = new ArrayList<Integer>();
			for (RefLabelMapping refLabelEntry : refLabelIds) {
				if (refLabelEntry.getRefLabel().equals(conn.getName())) {
					idsToConnect.add(refLabelEntry.getId());
				}
			}
			if (!idsToConnect.isEmpty()) {
				AggTreeImportResult resultTree = CompetitionImportLogic.this.importAggTree(cm, idsToConnect, conn, getGlobalParameterMapping(cm, discGrp, null, wk), idMap, template.getGlobalParameters().getParameters(), currentGlobalParameters);
				outputRefLabelIds.addAll(resultTree.getRefLabelIds());
			}
		}
		return Map.entry(idMap, outputRefLabelIds);
	}
	
	/**
	 * Creates one aggregator from a template node with the given providers, then records its id,
	 * sets its UI infos, collects its external labels and recurses into its output nodes. A node
	 * whose id is already in idMap is connected to the new aggregator instead of created, so a
	 * node reached twice exists once.
	 */
	private AggTreeImportResult importAggTree(CompetitionManagementPortType cm, List<Integer> resultProvider, ConnectionsType topAgg, Map<String,String> globalParameterMapping, Map<Integer,Integer> idMap, List<ParametersType> templateParams, Set<String> currentGlobalParameters) throws ApException {
		List<RefLabelMapping> refMap = new ArrayList<RefLabelMapping>();
		Holder<ResultAggregatorInstanceType> createdResultAggregator = new Holder<ResultAggregatorInstanceType>();
		Holder<AssignResultAggregatorWarningType> warnings = new Holder<AssignResultAggregatorWarningType>();
		ResultAggregatorInstanceInfoType resultAggregator = new ResultAggregatorInstanceInfoType();
		resultAggregator.setTemplateID(topAgg.getAggregatorInfo().getTemplateID());
		resultAggregator.getConnectedAggregators().addAll(resultProvider);
		for (String param : topAgg.getAggregatorInfo().getParameters()) {
			// Numbers stay as they are, names in the mapping are replaced, names already set as
			// global parameters stay names, and other names take the template default if one
			// exists. Example: 'Gewertete Athleten' with 4 counted becomes '4', while '2.5' is
			// kept.
			String mappedParam = param;
			try {
				// don't change the parameter if it's a number
				Double.valueOf(param);
			} catch (NumberFormatException e) {
				// otherwise check if it's a mapped global paramter
				mappedParam = globalParameterMapping.get(param);
				// use the parameter unchanged if there was no mapping
				if (mappedParam == null) {
					if (currentGlobalParameters.contains(param)) {
						// As the parameter has already been set to a value, we do not use the default value.
						mappedParam = param;
					} else {
						mappedParam = param;
						for (ParametersType p : templateParams) {
							if (p.getName().equals(param) ) {
								mappedParam = String.valueOf(p.getDefaultValue());
								break;
							}
						}
					}
				}
			}
			resultAggregator.getParameters().add(mappedParam);
		}
		cm.assignResultAggregator(resultAggregator, true, createdResultAggregator, warnings);
		Integer aggId = createdResultAggregator.value.getID();
		// Recorded before the recursion, so deeper nodes that point back to this node are
		// connected to it rather than duplicated.
		idMap.put(topAgg.getID(), aggId);
		setUiInfos(cm, aggId, topAgg.getName(), topAgg.isVisAnalysis(), topAgg.isVisCertificate());
		for (ExternalConnectionsType conn : topAgg.getExternalConnections()) {
			refMap.add(new RefLabelMapping(aggId, conn.getRefLabel()));
		}
		for (ConnectionsType agg : topAgg.getOutputConnections()) {
			Integer resAggId = idMap.get(agg.getID());
			if (resAggId == null) {
				AggTreeImportResult importAggTree = CompetitionImportLogic.this.importAggTree(cm, Collections.singletonList(aggId), agg, globalParameterMapping, idMap, templateParams, currentGlobalParameters);
				refMap.addAll(importAggTree.getRefLabelIds());
			} else {
				// Connect the existing aggregators to the current aggregator
				cm.connectProviderToResultAggregator(resAggId, aggId);
			}
		}
		return new AggTreeImportResult(refMap);
	}
	
	/**
	 * Writes label and visibility flags in one call; the flags are written only when true, and the
	 * list may be empty.
	 */
	private void setUiInfos(CompetitionManagementPortType cm, Integer aggId, String name, boolean visAnalysis, boolean visCertificate) throws ApException {
		List<UiInfoKeyValueIdPair> uiInfos = new ArrayList<UiInfoKeyValueIdPair>();
		if (name != null) {
			uiInfos.add(createInfo("Label", name, aggId));
		}
		if (visAnalysis) {
			uiInfos.add(createInfo("ResAgg_VisAnalysis", "true", aggId));
		}
		if (visCertificate) {
			uiInfos.add(createInfo("ResAgg_VisCertificate", "true", aggId));
		}
		cm.setUiInfos(uiInfos);
	}
	
	/**
	 * Builds a plain-text UI info entry, with the value never marked as an id.
	 */
	private UiInfoKeyValueIdPair createInfo(String key, String value, Integer associatedId) {
		UiInfoKeyValueIdPair result = new UiInfoKeyValueIdPair();
		UiInfoKey infoKey = new UiInfoKey();
		infoKey.setKey(key);
		infoKey.setAssotiatedId(associatedId);
		result.setKey(infoKey);
		result.setValue(value);
		result.setValueAsId(false);
		return result;
	}

	/**
	 * Converts a discipline template result format to the corresponding ap junior result format
	 * 
	 * @param resultFormat The discipline template result format
	 * @return The ap junior result format
	 */
	public static String convertResultFormat(ResultFormatType resultFormat) {
		// RF_UNKNOWN yields null, as does any constant not listed.
		switch (resultFormat) {
		case RF_POINTS:
			return "Points";
		case RF_HEIGHT:
			return "Heights";
		case RF_TARGET_POINTS:
			return "TargetPoints";
		case RF_TARGET_POINT_COLLECTION:
			return "TargetPointCollection";
		case RF_DEFAULT:
			return "Default";
		case RF_DECIMAL_POINTS:
			return "DecimalPoints";
		case RF_HALF_DECIMAL_POINTS:
			return "HalfDecimalPoints";
		case RF_UNKNOWN:
			// Do nothing
			break;
		}
		return null;
	}

	/**
	 * Ranking flag for the result table: true means lower values rank higher, as for TIME and
	 * RANK.
	 */
	private static Boolean convertResultTypeToRanking(ResultTypeType resultType) {
		switch (resultType) {
		case DISTANCE:
			return false;
		case TIME:
			return true;
		case RANK:
			return true;
		}
		return false;
	}

	// Converts a discipline template result type to the corresponding ap junior result type
	private static String convertResultType(ResultTypeType resultType) {
		// Produces the texts that the public String overload maps back.
		switch (resultType) {
		case DISTANCE:
			return "Distance";
		case TIME:
			return "Time";
		case RANK:
			return "Rank";
		}
		return null;
	}

	/**
	 * Inverse of the private overload; unknown text yields null, and a null string makes the
	 * string switch throw NullPointerException.
	 */
	public static ResultTypeType convertResultType(String resultType) {
		switch (resultType) {
		case "Distance":
			return ResultTypeType.DISTANCE;
		case "Time":
			return ResultTypeType.TIME;
		case "Rank":
			return ResultTypeType.RANK;
		}
		return null;
	}

	// Converts a discipline template squad assignment type to the corresponding ap junior squad assignment type
	private static SquadAssignmentType convertSquadAssignment(de.daltalix.webclient.templates.SquadAssignmentType squadAssignment) throws APJRestException {
		// Maps by matching constant names; a constant without a case throws with its name.
		switch (squadAssignment) {
		case NO_SQUAD:
			return SquadAssignmentType.NO_SQUAD;
		case SCHEDULE_MATRIX:
			return SquadAssignmentType.SCHEDULE_MATRIX;
		case ALL_SQUADS_IN_ONE_HEAT:
			return SquadAssignmentType.ALL_SQUADS_IN_ONE_HEAT;
		case RANDOM_DISTRIBUTION:
			return SquadAssignmentType.RANDOM_DISTRIBUTION;
		case TEAM_DISTRIBUTED:
			return SquadAssignmentType.TEAM_DISTRIBUTED;
		case TEAM_GROUPED:
			return SquadAssignmentType.TEAM_GROUPED;
		}
		throw new APJRestException(KnownWebClientExceptions.INT_UNKNOWN_SQUAD_ASSIGNMENT_TYPE_P1, squadAssignment.toString());
	}

	// Converts a discipline template result assignment type to the corresponding ap junior result assignment type
	private static ResultAssignmentType convertResultAssignment(de.daltalix.webclient.templates.ResultAssignmentType resultAssignment) throws APJRestException {
		switch (resultAssignment) {
		case BY_ATHLETE_OR_TEAM:
			return ResultAssignmentType.BY_ATHLETE_OR_TEAM;
		case BY_BIB:
			return ResultAssignmentType.BY_BIB;
		case BY_LANE:
			return ResultAssignmentType.BY_LANE;
		}
		throw new APJRestException(KnownWebClientExceptions.INT_RESULT_ASSIGNMENT_TYPE_P1, resultAssignment.toString());
	}
	
	// Converts a portal field format and result type to corresponding ap junior result table unit pattern 
	private static String convertFieldFormat(FieldFormat fieldFormat, ResultTypeType resultTypeType, ResultFormatType resultFormatType, String sportArtId) throws APJRestException {
		// Without a portal format the pattern follows the template: distance uses points, decimal
		// points or half-decimal points by format and two decimals otherwise; time uses the long
		// time pattern for LEA and one decimal otherwise; rank yields null. With a portal format,
		// both metre formats use two decimals, the seconds format the short time pattern and the
		// minutes format the long one, and TYPE_DEFAULT yields null.
		if (fieldFormat == null) {
			switch (resultTypeType) {
			case DISTANCE:
				switch (resultFormatType) {
				case RF_POINTS:
					return ResultUnit.UNIT_PATTERN_POINTS;
				case RF_DECIMAL_POINTS:
				     return ResultUnit.UNIT_PATTERN_DECIMAL_POINTS;
				case RF_HALF_DECIMAL_POINTS:
				     return ResultUnit.UNIT_PATTERN_HALF_DECIMAL_POINTS;
				default:
					return "$(.2)";
				}
			case TIME:
				if ("LEA".equals(sportArtId)) {
				    return ResultUnit.UNIT_PATTERN_TIME_LONG;
				} else {
				    return "$(.1)";
				}
			default:
				return null;
			}
		} else {
			switch (fieldFormat) {
			case D_DD__METRES_CENTIMETRES:
				return "$(.2)";
			case DD_DD__METRES_CENTIMETRES:
				return "$(.2)";
			case DD_DD__SECONDS_HUNDRETH:
				return ResultUnit.UNIT_PATTERN_TIME_SHORT;
			case DD_DD_DD__MINUTES_SECONDS_HUNDRETH:
				return ResultUnit.UNIT_PATTERN_TIME_LONG;
			case TYPE_DEFAULT:
				return null;
			}
			throw new APJRestException(KnownWebClientExceptions.INT_UNKNOWN_FIELD_FORMAT_P1, fieldFormat.toString());
		}
	}

	/**
	 * First tries to load an adt file specific to the discipline type of the discipline to import (_* in the file name), afterwards a discipline specific (-* in the filename) discipline template is tried
	 */
	private DisciplinTemplateType loadDiscTemplate(String sportArtId, String disziplinTyp, String discShortName, Mannschaftsart mannschaftsart, WettkampfModusEnum wettkampfModus) throws APJRestException, JAXBException {
		// Each stream is opened in try-with-resources, so it is closed after unmarshalling. The
		// third name needs a team kind; getDisciplineWkTemplateName calls toString on it.
		try {
			// Try to load the template specific to the discipline type
			try (InputStream templateStream1 = getClass().getClassLoader().getResourceAsStream(TEMPLATE_PATH + getDisciplineTypeTemplateName(sportArtId, wettkampfModus, disziplinTyp) + ".adt")) {
				InputStream templateStream;
				if (templateStream1 == null) {
					// Try to load the template specific to the discipline
					try (InputStream templateStream2 = getClass().getClassLoader().getResourceAsStream(TEMPLATE_PATH + getDisciplineTemplateName(sportArtId, wettkampfModus, discShortName) + ".adt")) {
						if (templateStream2 == null) {
							// Try to load the template specific to the discipline and wettkampf type
							try (InputStream templateStream3 = getClass().getClassLoader().getResourceAsStream(TEMPLATE_PATH + getDisciplineWkTemplateName(sportArtId, wettkampfModus, discShortName, mannschaftsart) + ".adt")) {
								if (templateStream3 == null) {
									throw new APJRestException(KnownWebClientExceptions.DISCTEMPL_LOAD_ERROR_P2, disziplinTyp, sportArtId);
								}
								// A new JAXB context is created for every template load.
								return (DisciplinTemplateType) JAXBContext.newInstance(DisciplinTemplateType.class).createUnmarshaller().unmarshal(templateStream3);
							}
						} else {
							return (DisciplinTemplateType) JAXBContext.newInstance(DisciplinTemplateType.class).createUnmarshaller().unmarshal(templateStream2);
						}
					}
				} else {
					templateStream = templateStream1;
				}
				JAXBContext context = JAXBContext.newInstance(DisciplinTemplateType.class);
				return ((DisciplinTemplateType) context.createUnmarshaller().unmarshal(templateStream));
			}
		} catch (IOException e) {
			// Only closing a stream throws IOException here; unmarshalling errors leave the method
			// as JAXBException.
			throw new APJRestException(KnownWebClientExceptions.STREAM_CLOSING_ERROR);
		}
	}

	private String getDisciplineTypeTemplateName(String sportArtId, WettkampfModusEnum wettkampfModus, String disziplinTyp) {
		// Type-specific names use '_' before the type, discipline-specific names '-' before the
		// short name, and the last variant adds '-' and the team kind.
		return getTemplateName(sportArtId, wettkampfModus, "_" + disziplinTyp);
	}
	
	private String getDisciplineTemplateName(String sportArtId, WettkampfModusEnum wettkampfModus, String disziplinShortName) {
		return getTemplateName(sportArtId, wettkampfModus, "-" + disziplinShortName);
	}

	private String getDisciplineWkTemplateName(String sportArtId, WettkampfModusEnum wettkampfModus, String disziplinShortName, Mannschaftsart mannschaftsart) {
		return getTemplateName(sportArtId, wettkampfModus, "-" + disziplinShortName + "-" + mannschaftsart.toString());
	}
	
	/**
	 * Remove reserved path characters.
	 */
	public String replacePathChars(String disziplinTyp) {
		// Removes plus, slash, dot, caret, colon, comma and backslash, so '4x50m.Fr' becomes
		// '4x50mFr'; a null argument throws NullPointerException.
		return disziplinTyp.replaceAll("[\\+\\/\\.\\^:,\\\\]", "");
	}

	private boolean checkIfResultTemplateExists(String sportartId, Mannschaftsart mannschaftsart, WettkampfModusEnum wettkampfModus, String resultTemplateName) throws APJRestException {
		// Opens and closes the stream only to test existence; loadResultTemplate opens the
		// resource again.
		try (final InputStream templateStream = getResultTemplateStream(sportartId, mannschaftsart, wettkampfModus, resultTemplateName);) {
			return templateStream != null;
		} catch (IOException e) {
			throw new APJRestException(KnownWebClientExceptions.STREAM_CLOSING_ERROR);
		}
	}

	private InputStream getResultTemplateStream(String sportartId, Mannschaftsart mannschaftsart, WettkampfModusEnum wettkampfModus, String resultTemplateName) {
		// With a team kind only the team-kind name is tried, with no fallback; createDisciplines
		// does the fallback by calling again with null.
		if (mannschaftsart != null) {
			return getClass().getClassLoader().getResourceAsStream(TEMPLATE_PATH + getResultWkTemplateName(sportartId, wettkampfModus, mannschaftsart, resultTemplateName) + ".art");
		} else {
			return getClass().getClassLoader().getResourceAsStream(TEMPLATE_PATH + getResultTemplateName(sportartId, wettkampfModus, resultTemplateName) + ".art");
		}
	}
	
	private ResultTemplateType loadResultTemplate(String sportartId, Mannschaftsart mannschaftsart, WettkampfModusEnum wettkampfModus, String resultTemplateName) throws JAXBException, APJRestException {
		try (final InputStream templateStream = getResultTemplateStream(sportartId, mannschaftsart, wettkampfModus, resultTemplateName);) {
			// A missing template is reported with its base name only.
			if (templateStream == null) {
				throw new APJRestException(KnownWebClientExceptions.INVALID_COMP_CONFIG_TEMPLATE_NOT_FOUND_P1, resultTemplateName);
			}
			
			JAXBContext context = JAXBContext.newInstance(ResultTemplateType.class);
			return ((ResultTemplateType) context.createUnmarshaller().unmarshal(templateStream));
		} catch (IOException e) {
			throw new APJRestException(KnownWebClientExceptions.STREAM_CLOSING_ERROR);
		}
	}
	
	private String getResultTemplateName(String sportArtId, WettkampfModusEnum wettkampfModus, String templateBaseName) {
		return getTemplateName(sportArtId, wettkampfModus, templateBaseName);
	}
	
	private String getResultWkTemplateName(String sportArtId, WettkampfModusEnum wettkampfModus, Mannschaftsart mannschaftsart, String templateBaseName) {
		return getTemplateName(sportArtId, wettkampfModus, templateBaseName + "-" + mannschaftsart.toString());
	}

	/**
	 * Groups the imported disciplines by a place name derived from their place type config,
	 * creates one place per name holding all its disciplines, then stores the place id on each
	 * discipline. If the sport has no config the list returns without places, and a discipline
	 * type missing from an existing sport config throws before any place is created.
	 */
	public List<ImportedDiscipline> createDefaultDisciplinePlaces(CompetitionManagementPortType cm, List<ImportedDiscipline> disciplines) throws ApException, APJRestException {
		// The copy shares the ImportedDiscipline objects, so setDisciplinePlace also updates the
		// entries in the caller's list.
		final List<ImportedDiscipline> disciplinesToAssign = new ArrayList<>(disciplines);
		final Map<String, DisciplinePlaceInfo> disciplinePlacesToCreate = new HashMap<String, DisciplinePlaceInfo>();
		for (final ImportedDiscipline discEntry : disciplinesToAssign) {
			// The lookup depends only on the sport, so the early return happens at the first
			// discipline; an empty list returns an empty copy.
			final Map<String,WKATypesConfig.WKATypeConfig> wkaTypes = wkaTypesConfigMap.get(portalEvent.getSportartId());
			if (wkaTypes == null) {
				// do not save disc places if config could not be found
				return disciplinesToAssign;
			}
			String disciplineType = discEntry.getDisciplineType();
			WKATypesConfig.WKATypeConfig wkaTypeConfig = wkaTypes.get(disciplineType);
			if (wkaTypeConfig == null) {
				throw new APJRestException(KnownWebClientExceptions.WKATYPE_ERR_P1, disciplineType);
			}
			// Every place is named and indexed as instance 1 of its type, so disciplines with the
			// same type config end up in the same place.
			String wkaName = WKANamingTool.getWKAName(wkaTypeConfig, portalEvent.getSportartId(), 1);
			DisciplinePlaceInfo disciplinePlaceInfo = disciplinePlacesToCreate.get(wkaName);
			if (disciplinePlaceInfo == null) {
				final DisciplinePlaceInfoDataType disciplinePlaceInfoData = new DisciplinePlaceInfoDataType();
				disciplinePlaceInfoData.setName(wkaName);
				disciplinePlaceInfoData.setTypeId(wkaTypeConfig.getId());
				disciplinePlaceInfoData.setIndexInType(BigInteger.ONE);
				Integer defaultSize = wkaTypeConfig.getDefaultSize();
				// A default size gives lanes 1 to size for lane types, so 8 gives lanes 1 to 8,
				// and a maximum group size otherwise; without a default both stay unset.
				if (defaultSize != null) {
					if (wkaTypeConfig.isIsLaneType()) {
						final List<BigInteger> availableLanes = disciplinePlaceInfoData.getAvailableLanes();
						for(int i = 1; i <= defaultSize; ++i) {
							availableLanes.add(BigInteger.valueOf(i));
						}
					} else {
						disciplinePlaceInfoData.setMaxGroupSize(BigInteger.valueOf(defaultSize));
					}
				}
				disciplinePlaceInfo = new DisciplinePlaceInfo(disciplinePlaceInfoData);
				disciplinePlacesToCreate.put(wkaName, disciplinePlaceInfo);
			}

			disciplinePlaceInfo.addDiscipline(discEntry.getId());
		}
		for (final DisciplinePlaceInfo dpi : disciplinePlacesToCreate.values()) {
			// create the disc place and set associations
			final List<Integer> associatedDisciplines = dpi.getAssociatedDisciplines();
			DisciplinePlaceType discplinePlace = cm.createDisciplinePlace(dpi.getDisciplinePlaceInfoDataType(), associatedDisciplines, comp.getId());
			// store the disc place at the imported disciplines
			for (final ImportedDiscipline discEntry : disciplinesToAssign) {
				// contains boxes the int and compares by equals, so matching is by id value.
				if (associatedDisciplines.contains(discEntry.getId())) {
					discEntry.setDisciplinePlace(discplinePlace.getDisciplinePlaceId());
				}
			}
		}
		return disciplinesToAssign;
	}

	/**
	 * Values of the competition's schedule mode UI info as set by createDefaultSchedule.
	 */
	public static final String UIINFO_SCHEDULE_MODE = "ScheduleMode";
	public static final String UIINFO_SCHEDULE_MODE_ORDER_ONLY = "OrderOnly";
	public static final String UIINFO_SCHEDULE_MODE_PLACES_AND_TIME = "PlacesAndTime";
	public static final String UIINFO_SCHEDULE_MODE_SQUAD_ORDER_ONLY = "SquadOrderOnly";

	/**
	 * One-minute step between items of order-only schedules, and the 30-minute length of each
	 * default timed slot.
	 */
	public static final Duration ORDER_SCHEDULE_STEP;
	public static final Duration DEFAULT_SCHEDULE_DURATION;
	static {
		// A DatatypeFactory failure becomes a RuntimeException and fails initialization of the
		// class.
		try {
			ORDER_SCHEDULE_STEP = DatatypeFactory.newInstance().newDuration(true, 0, 0, 0, 0, 1, 0);
			DEFAULT_SCHEDULE_DURATION = DatatypeFactory.newInstance().newDuration(true, 0, 0, 0, 0, 30, 0);
		} catch (DatatypeConfigurationException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 08:00 with no time zone and no date fields.
	 */
	public static XMLGregorianCalendar getScheduleDefaultStartTime() throws DatatypeConfigurationException {
		XMLGregorianCalendar dummyCalendar = DatatypeFactory.newInstance().newXMLGregorianCalendarTime(8, 0, 0, DatatypeConstants.FIELD_UNDEFINED);
		return dummyCalendar;
	}

	/**
	 * 18:00 with no time zone and no date fields.
	 */
	public static XMLGregorianCalendar getScheduleDefaultEndTime() throws DatatypeConfigurationException {
		XMLGregorianCalendar dummyCalendar = DatatypeFactory.newInstance().newXMLGregorianCalendarTime(18, 0, 0, DatatypeConstants.FIELD_UNDEFINED);
		return dummyCalendar;
	}

	/**
	 * Sets the schedule mode per sport and creates default items. SWI gets order-only mode, with
	 * place entries one minute apart from midnight in the order from SchedulePresort. GET only
	 * gets squad-order mode. LEA gets places-and-time mode with consecutive 30-minute slots per
	 * place, leaving out squad-mode disciplines. Other sports get nothing.
	 */
	public void createDefaultSchedule(CompetitionManagementPortType cm, DataRetrievalPortType dr, List<ImportedDiscipline> disciplines, CompetitionType competition) throws ApException, DatatypeConfigurationException {
		if ("SWI".equals(portalEvent.getSportartId())) {
			cm.setUiInfo(UIINFO_SCHEDULE_MODE, UIINFO_SCHEDULE_MODE_ORDER_ONLY, comp.getId(), false);
			final List<Integer> sortedDiscIds = SchedulePresort.sortDiscForSWISchedule(disciplines);
			final Map<Integer,Integer> discToDiscPlaceMap = getDiscPlaceMap(dr);
			
			// Advanced before each item, so the first discipline gets 00:01, the second 00:02 and
			// so on.
			XMLGregorianCalendar dummyCalendar = getScheduleOrderBaseTime();
			for (Integer discId : sortedDiscIds) {
				dummyCalendar.add(ORDER_SCHEDULE_STEP);
				final ScheduleItemInfoDataType scheduleItemInfo = new ScheduleItemInfoDataType();
				scheduleItemInfo.setTime(dummyCalendar);
				cm.setScheduleItem(scheduleItemInfo, null, Collections.singletonList(discToDiscPlaceMap.get(discId)));
			}
		}
		if ("GET".equals(portalEvent.getSportartId())) {
			cm.setUiInfo(UIINFO_SCHEDULE_MODE, UIINFO_SCHEDULE_MODE_SQUAD_ORDER_ONLY, comp.getId(), false);
		}
		if ("LEA".equals(portalEvent.getSportartId())) {
			cm.setUiInfo(UIINFO_SCHEDULE_MODE, UIINFO_SCHEDULE_MODE_PLACES_AND_TIME, comp.getId(), false);
			// Covers all place entries of the competition; entries whose discipline is not among
			// the imported ones are kept, since only known squad-mode disciplines are skipped.
			List<SquadDisciplinePlaceType> possibleDisciplinePlaces = dr.getPossibleDisciplinePlaces(comp.getId(), null);
			// place id -> list of discipline place entry ids
			Map<Integer,List<Integer>> placeToDisciplinesMap = new HashMap<>();
			Map<Integer, ImportedDiscipline> importedDiscMap = new HashMap<>();
			for (ImportedDiscipline impDisc : disciplines) {
				importedDiscMap.put(impDisc.getId(), impDisc);
			}
			// go through all disc places to create schedule items for every place
			for (SquadDisciplinePlaceType discPlaceType : possibleDisciplinePlaces) {
				for (PlaceOfDisciplineType place : discPlaceType.getDisciplinePlaces()) {
					// exclude squad mode disciplines
					ImportedDiscipline importedDiscipline = importedDiscMap.get(place.getDiscipline().getDisciplineId());
					if (importedDiscipline != null && importedDiscipline.isSquadMode()) {
						continue;
					}
					// add discipline place entry to the place => list of disc entries
					int disciplinePlaceId = place.getPlace().getDisciplinePlaceId();
					List<Integer> discList = placeToDisciplinesMap.get(disciplinePlaceId);
					if (discList == null) {
						discList = new ArrayList<>();
						placeToDisciplinesMap.put(disciplinePlaceId, discList);
					}
					discList.add(place.getId());
				}
			}
			// create schedule items for every place with rising time
			for (List<Integer> placeEntryIds : placeToDisciplinesMap.values()) {
				// Each place restarts at the buffered start time, so places run side by side, each
				// with its own sequence of slots.
				XMLGregorianCalendar startCalendar = CommonMethods.getScheduleStartTimeWithBuffer(competition);
				XMLGregorianCalendar endCalendar = CommonMethods.getScheduleStartTimeWithBuffer(competition);
				endCalendar.add(DEFAULT_SCHEDULE_DURATION);
				for (Integer placeId : placeEntryIds) {
					ScheduleItemInfoDataType scheduleItemInfo = new ScheduleItemInfoDataType();
					scheduleItemInfo.setTime(startCalendar);
					scheduleItemInfo.setPlannedEnd(endCalendar);
					cm.setScheduleItem(scheduleItemInfo, null, Collections.singletonList(placeId));
					startCalendar.add(DEFAULT_SCHEDULE_DURATION);
					endCalendar.add(DEFAULT_SCHEDULE_DURATION);

					// check if the current slot time would exceed the end time
					if (endCalendar.toGregorianCalendar().toInstant().isAfter(CommonMethods.getScheduleEndTimeWithBuffer(competition).toGregorianCalendar().toInstant())) {
						// reset time to the buffered start time if it would
						startCalendar = CommonMethods.getScheduleStartTimeWithBuffer(competition);
						// When the next slot would end after the buffered end time the sequence
						// wraps. With a window of 08:00 to 09:00, slots 08:00 and 08:30 fit and
						// the third entry starts again at 08:00.
						endCalendar = (XMLGregorianCalendar) startCalendar.clone();
						endCalendar.add(DEFAULT_SCHEDULE_DURATION);
					}
				}
			}
		}
	}

	// XMLGregorianCalendar used for default schedule orders
	public static XMLGregorianCalendar getScheduleOrderBaseTime() throws DatatypeConfigurationException {
		// Midnight without date or time zone; createDefaultSchedule adds the order step before the
		// first use.
		XMLGregorianCalendar dummyCalendar = DatatypeFactory.newInstance().newXMLGregorianCalendarTime(0, 0, 0, DatatypeConstants.FIELD_UNDEFINED);
		return dummyCalendar;
	}

	/**
	 * Maps discipline id to place entry id over all places; if a discipline has several entries,
	 * the last one read wins.
	 */
	private Map<Integer, Integer> getDiscPlaceMap(DataRetrievalPortType dr) throws ApException {
		final Map<Integer,Integer> discToDiscPlaceMap = new HashMap<>();
		for (SquadDisciplinePlaceType discPlaceType : dr.getPossibleDisciplinePlaces(comp.getId(), null)) {
			for (PlaceOfDisciplineType place : discPlaceType.getDisciplinePlaces()) {
				discToDiscPlaceMap.put(place.getDiscipline().getDisciplineId(), place.getId());
			}
		}
		return discToDiscPlaceMap;
	}

	/**
	 * Rebuilds metadata from UI infos whose key starts with 'MetaData_'. The value's text before
	 * the first underscore selects the type and the rest is the value. The key part after
	 * 'MetaData_' splits at its next underscore into id and name. A trailing '!' on the id marks
	 * readonly and a '*' before it or at the end marks mandatory; the name loses its last two
	 * characters. Entries with another key, no value underscore, an unknown type or an id part
	 * under 2 characters are skipped.
	 */
	public static Map<String,MetaData<?>> uiInfosToMetadata(List<UiInfoKeyValuePair> uiinfos) {
		Map<String,MetaData<?>> result = new HashMap<String,MetaData<?>>();
		for (UiInfoKeyValuePair uiInfo : uiinfos) {
			String key = uiInfo.getKey().getKey();
			// skip no metadata entries
			if (! key.startsWith("MetaData_")) {
				continue;
			}
			String rawvalue = uiInfo.getValue();
			Integer splitpos = rawvalue.indexOf("_");
			if (splitpos < 0) {
				continue;
			}
			String value = rawvalue.substring(splitpos+1);
			MetaDataType metaDataType = MetaDataType.getByPrefix(rawvalue.substring(0,splitpos));
			if (metaDataType == null) {
				continue;
			}
			String rawKey = uiInfo.getKey().getKey();
			splitpos = rawKey.indexOf("_");
			String rawId = rawKey.substring(splitpos+1);
			splitpos = rawId.indexOf("_");
			String rawName = rawId.substring(splitpos+1);
			rawId = rawId.substring(0,splitpos);
			
			if (splitpos < 2) {
				continue;
			}
			boolean mandatory = '*' == rawId.charAt(splitpos-1);
			boolean readonly = false;
			if ('!' == rawId.charAt(splitpos-1)) {
			    readonly = true;
			    mandatory = '*' == rawId.charAt(splitpos-2);
			}
			// The name always loses two characters, while the id loses one, or two when readonly,
			// so 'runde*!' gives 'runde' and 'runde*' also gives 'runde'.
			int cutoff = 2; // once for the key split, once for the mandatory marker
			String name = rawName.substring(0,rawName.length()-cutoff);
			cutoff = 1;
			if (readonly) {
			    cutoff++;
			}
			
			String id = rawId.substring(0,rawId.length()-cutoff);
			// Dates are epoch milliseconds parsed as double and truncated; a later entry with the
			// same id replaces an earlier one in the map.
			switch (metaDataType) {
			case STRING:
				result.put(id, new MetaData<String>(id,name,value,mandatory,readonly,metaDataType));
				break;
			case BOOLEAN:
				result.put(id, new MetaData<Boolean>(id,name,Boolean.valueOf(value),mandatory,readonly,metaDataType));
				break;
			case DATE:
				result.put(id, new MetaData<Date>(id,name,Date.from(Instant.ofEpochMilli(Double.valueOf(value).longValue())),mandatory,readonly,metaDataType));
				break;
			case FLOAT:
				result.put(id, new MetaData<Double>(id,name,Double.valueOf(value),mandatory,readonly,metaDataType));
				break;
			case NN_INTEGER:
				result.put(id, new MetaData<Long>(id,name,Long.valueOf(value),mandatory,readonly,metaDataType));
				break;
			default:
				break;
			}
		}
		
		return result;
	}

	private static XMLGregorianCalendar convertDate(Veranstaltung event) throws DatatypeConfigurationException {
		// Keeps year, month and day of the event date, leaving the time zone undefined.
		return DatatypeFactory.newInstance().newXMLGregorianCalendarDate(event.getDatum().getYear(), event.getDatum().getMonthValue(), event.getDatum().getDayOfMonth(), DatatypeConstants.FIELD_UNDEFINED);
	}
	
	private static String mapLocation(Veranstaltung event) {
		Ort ort = event.getOrt();
		// Postal code and place name joined by a single space.
		return ort.getPlz() + " " + ort.getName();
	}
	
	private static Long mapEventId(Veranstaltung event) {
		return event.getId();
	}

	private static String mapSeasonName(Veranstaltung event) {
		return event.getSaisonName();
	}

	private static Long mapSeasonId(Veranstaltung event) {
		return event.getSaisonId();
	}

	private static String mapSportArtId(Veranstaltung event) {
		return event.getSportartId();
	}

	private static String mapGeoEbeneId(Veranstaltung event) {
		return event.getGeoElement().getGeoEbene().name();
	}

	private Long mapRunde(Veranstaltung event) {
		// Returned as Long to match the NN_INTEGER type it is stored with.
		return Long.valueOf(event.getRunde());
	}

	private static String mapEbenenRegion(Veranstaltung event) {
		return event.getGeoElement().getName();
	}

	private static String mapLeitung(Veranstaltung event) {
		return personToString(event.getLeitung());
	}
	
	private static String mapBeauftragter(Veranstaltung event) {
		return ParticipantImportJTFO1_0.getPersonName(event.getBeauftragter());
	}
	private static String mapBeauftragterContactData(Veranstaltung event) {
		// Builds 'Tel.: mobile, Mail: email', leaving out parts whose trimmed value is null; with
		// neither part the result is the empty string.
		Person person = event.getBeauftragter();
		String email = StringTools.trim(person.getEmail());
		String mobile = StringTools.trim(person.getMobiltelefon());
		String result = "";
		if (mobile != null) {
			result += "Tel.: " + mobile;
			if (email != null) {
				result += ", ";
			}
		}
		if (email != null) {
			result += "Mail: " + email;
		}
		return result;
	}
	private static String personToString(Person person) {
		// First and last name, followed by mobile and email in parentheses when at least one
		// exists, such as 'A B (mobile, email)' or 'A B (email)'.
		String result = StringTools.trim(person.getVorname()) + " " + StringTools.trim(person.getNachname());
		String email = StringTools.trim(person.getEmail());
		String mobile = StringTools.trim(person.getMobiltelefon());
		if (email != null || mobile != null) {
			result += " (";
			if (mobile != null) {
				result += mobile;
				if (email != null) {
					result += ", ";
				}
			}
			if (email != null) {
				result += email;
			}
			result += ")";
		}
		return result;
	}
	
	public static Long parseJTFOId(final String externalCompetitionSystemId) throws APJRestException {
		// Accepts a plain number or one prefixed with 'JTFO_', so 'JTFO_42' gives 42 and '17'
		// gives 17; any other input, including null, ends in INVALID_EXT_ID_FORMAT.
		try {
			String id = externalCompetitionSystemId;
			if (externalCompetitionSystemId.startsWith("JTFO_")) {
				id = externalCompetitionSystemId.split("JTFO_")[1];
			}
			final Long result = Long.parseLong(id);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			throw new APJRestException(KnownWebClientExceptions.INVALID_EXT_ID_FORMAT);
		}
	}

	public static String getAdditionalClubUiInfoKey(int index) {
		return UI_INFO_ADDITIONAL_CLUB_PREFIX + "_" + index;
	}

}
