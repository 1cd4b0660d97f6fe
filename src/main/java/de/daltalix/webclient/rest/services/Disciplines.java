/*
 * Serves the REST endpoints below /competitions/{competitionId}/disciplines: discipline and
 * participant-distribution settings, height lists, heat and lane assignments, printed and lock
 * flags, and PDF or ZIP print output, all through three web-service ports taken from WSClients.
 * Every endpoint opens a per-thread transaction before calling a port. Endpoints that only read
 * start it with true and roll it back in a finally block; writing endpoints start it with false,
 * commit at the end, and roll back and rethrow on any exception.
 * ExceptionMapper.handleRestException turns each escaping exception into the response. Print
 * endpoints return a StreamingOutput, so everything it needs is gathered before the method returns
 * and its finally block runs.
 */
package de.daltalix.webclient.rest.services;

import de.daltalix.daltalix.junior.AgeClassType;
import de.daltalix.daltalix.junior.ApException;
import de.daltalix.daltalix.junior.AssignmentWarningTypeType;
import de.daltalix.daltalix.junior.AthleteType;
import de.daltalix.daltalix.junior.CompetitionManagementPortType;
import de.daltalix.daltalix.junior.CompetitionType;
import de.daltalix.daltalix.junior.DataRetrievalPortType;
import de.daltalix.daltalix.junior.DisciplinSetupPortType;
import de.daltalix.daltalix.junior.DisciplinePlaceLightType;
import de.daltalix.daltalix.junior.DisciplinePlaceScheduleType;
import de.daltalix.daltalix.junior.DisciplineScheduleItemType;
import de.daltalix.daltalix.junior.DisciplineType;
import de.daltalix.daltalix.junior.DuplicateSquadCustomNamesType;
import de.daltalix.daltalix.junior.HeatParticipantsType;
import de.daltalix.daltalix.junior.LockType;
import de.daltalix.daltalix.junior.MissingResultType;
import de.daltalix.daltalix.junior.PlaceOfDisciplineType;
import de.daltalix.daltalix.junior.PosAssignmentsType;
import de.daltalix.daltalix.junior.ResultTableType;
import de.daltalix.daltalix.junior.ScheduleItemType;
import de.daltalix.daltalix.junior.SquadInfoDataType;
import de.daltalix.daltalix.junior.SquadType;
import de.daltalix.daltalix.junior.TeamAssignmentWarningsType;
import de.daltalix.daltalix.junior.TeamType;
import de.daltalix.daltalix.junior.TeamWithAthletesType;
import de.daltalix.daltalix.junior.UiInfoKey;
import de.daltalix.daltalix.junior.UiInfoKeyValuePair;
import de.daltalix.daltalix.junior.VersionedParticipantsType;
import de.daltalix.webclient.businesslogic.CompetitionImportLogic;
import de.daltalix.webclient.businesslogic.DisciplineSettingsLogic;
import de.daltalix.webclient.businesslogic.ParticipantWarningHelper;
import de.daltalix.webclient.businesslogic.classes.SpecialParameterEnum;
import de.daltalix.webclient.businesslogic.exceptions.TeamAssignmentWarningsValidationException;
import de.daltalix.webclient.config.ConfigProvider;
import de.daltalix.webclient.config.classes.DocMapping;
import de.daltalix.webclient.documents.DocumentGenerator;
import de.daltalix.webclient.documents.ParticipantsListsContext;
import de.daltalix.webclient.documents.PrintContext;
import de.daltalix.webclient.documents.PrintPage;
import de.daltalix.webclient.documents.helper.NonClosingStream;
import de.daltalix.webclient.rest.classes.DisciplineParticipantsSettingsInfo;
import de.daltalix.webclient.rest.classes.DisciplineSettingsInfo;
import de.daltalix.webclient.rest.exceptions.APJRestException;
import de.daltalix.webclient.rest.exceptions.ExceptionMapper;
import de.daltalix.webclient.rest.exceptions.KnownWebClientExceptions;
import de.daltalix.webclient.rest.portal.generated.model.Wettkampf;
import de.daltalix.webclient.rest.services.classes.AgeClassDisciplineParticipantsSettings;
import de.daltalix.webclient.rest.services.classes.AgeClassDisciplineSettings;
import de.daltalix.webclient.rest.services.classes.AgeClassDisciplines;
import de.daltalix.webclient.rest.services.classes.DisciplineHeats;
import de.daltalix.webclient.rest.services.classes.DisciplineHeightList;
import de.daltalix.webclient.rest.services.classes.DisciplineParticipant;
import de.daltalix.webclient.rest.services.classes.DisciplineParticipantsSettings;
import de.daltalix.webclient.rest.services.classes.DisciplineSettings;
import de.daltalix.webclient.rest.services.classes.EnhancedPlaceOfDisciplineType;
import de.daltalix.webclient.rest.services.classes.HeatListSortType;
import de.daltalix.webclient.rest.services.classes.HeatSquads;
import de.daltalix.webclient.rest.services.classes.LightDiscipline;
import de.daltalix.webclient.rest.services.classes.PrintHashes;
import de.daltalix.webclient.rest.services.classes.PrintState;
import de.daltalix.webclient.rest.services.classes.RegistrationReplacementData;
import de.daltalix.webclient.rest.services.classes.ScheduleHeatList;
import de.daltalix.webclient.rest.services.classes.SpecialParameter;
import de.daltalix.webclient.rest.services.classes.SpecialParameterBase;
import de.daltalix.webclient.rest.services.classes.Starter;
import de.daltalix.webclient.rest.services.common.CommonMethods;
import de.daltalix.webclient.rest.services.data.CompetitionInfo;
import de.daltalix.webclient.rest.services.data.MetaData;
import de.daltalix.webclient.rest.services.data.results.SpecialParameterMapping;
import de.daltalix.webclient.rest.services.helper.DisciplinePlaceSorter;
import de.daltalix.webclient.templates.ResultFormatType;
import de.daltalix.webclient.templates.ResultTypeType;
import de.daltalix.webclient.tools.HeightListHelper;
import de.daltalix.webclient.ws.client.WSClients;

import io.swagger.v3.oas.annotations.media.ArraySchema;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.StreamingOutput;
import jakarta.xml.ws.Holder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.pdfbox.io.RandomAccessReadBuffer;
import org.apache.pdfbox.multipdf.PDFMergerUtility;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentCatalog;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.common.PDMetadata;
import org.apache.xmpbox.XMPMetadata;
import org.apache.xmpbox.schema.DublinCoreSchema;
import org.apache.xmpbox.xml.DomXmpParser;
import org.apache.xmpbox.xml.XmpSerializer;
import org.glassfish.jersey.internal.Errors;

import tools.jackson.databind.ObjectMapper;

/**
 * Holds nothing but the three port references set in the constructor; all per-request data lives
 * in local variables and in the transaction bound to the current thread.
 */
@Path("/competitions/{competitionId}/disciplines")
public class Disciplines {
	
	/**
	 * Passed to ParticipantsListsContext.prepareContextForListPrint: heat lists, heat result
	 * protocols and the participant overview use HEAT, while the lane list endpoint uses LANE.
	 */
	public enum PartStructureType {
		HEAT, LANE
	}

	/**
	 * Read port: every get call, getUiInfos and validateTeamDisciplineParticipations in this class
	 * go through it.
	 */
	private DataRetrievalPortType dr;
	/**
	 * Distribution port: heat and position assignment, participant-list locks, the
	 * changed-since-autodistribution flag and automatic distribution.
	 */
	private DisciplinSetupPortType ds;
	/**
	 * Management port: discipline modification, UI info writes, printed flags on schedule items,
	 * heat-to-place assignment, aggregator parameters and progress reporting.
	 */
	private CompetitionManagementPortType cm;

	/**
	 * Ports are fetched once per instance, so each request method uses the clients WSClients hands
	 * out at construction time.
	 */
	public Disciplines() {
		this.dr = WSClients.getDataRetrievalService();
		this.ds = WSClients.getDisciplinSetupService();
		this.cm = WSClients.getCompetitionManagementService();
	}

    /**
     * Returns every age class of the competition with a reduced view of its disciplines, converted
     * with AgeClassDisciplines.toLightDisciplines; nothing is written, so the transaction is
     * rolled back in the finally block.
     */
    @GET
    @Produces("application/json")
	@ApiResponses(value = { 
			@ApiResponse(responseCode = "200", description = "Payload", content = @Content(mediaType = "application/json", array = @ArraySchema(schema = @Schema(implementation = AgeClassDisciplines.class)))), 
			@ApiResponse(description = "Errors", content = @Content(mediaType = "application/json", schema = @Schema(implementation = Errors.ErrorMessage.class)))
		})
    public Response getDisciplines(@PathParam(value = "competitionId") int compId) throws ApException {
    	// The outer try also catches failures from starting the transaction, so those become an
    	// error response too.
    	try {
    		WSClients.startTransactionForCurrentThread(true);
    		try {
        		List<AgeClassDisciplines<LightDiscipline>> ageClassDisciplines = CommonMethods.getAgeClassDisciplines(compId, dr).stream()
        				.map(acd -> AgeClassDisciplines.toLightDisciplines(acd))
        				.collect(Collectors.toList());
            return Response.status(Response.Status.OK).entity(ageClassDisciplines).build();
    		} finally {
        		WSClients.rollbackTransactionForCurrentThread();
    		}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
    }
	 
    /**
     * Builds the settings view for age classes whose AgeClass_Mode UI info is VARIABEL: each
     * discipline gets its special parameters, annotation, annotation options and print-attempt
     * count from its UI infos. Disciplines are also merged across age classes by their
     * Disciplin_External_Id into one aggregated list. The response carries both the filtered
     * per-age-class list and that aggregated list.
     */
    @GET
    @Produces("application/json")
    @Path("/settings")
    @ApiResponses(value = { 
			@ApiResponse(responseCode = "200", description = "Payload", content = @Content(mediaType = "application/json", schema = @Schema(implementation =   AgeClassDisciplineSettings.class))),
			@ApiResponse(description = "Errors", content = @Content(mediaType = "application/json", schema = @Schema(implementation = Errors.ErrorMessage.class)))
    	})
    public Response getDisciplineSettings(@PathParam(value = "competitionId") int compId) throws ApException {
		try {
    		WSClients.startTransactionForCurrentThread(true);
    		try {
    			List<AgeClassDisciplines<DisciplineSettings>> ageClassDisciplines = CommonMethods.getAgeClassDisciplines(compId, dr).stream()
    					.map(acd -> AgeClassDisciplines.toDisciplineSettings(acd))
    					.collect(Collectors.toList());
    			// Disciplines and age classes share one map keyed by associated id, so a single
    			// getUiInfos call below fetches the entries of both kinds.
    			Map<Integer, List<UiInfoKeyValuePair>> idUiInfoMap = new HashMap<Integer, List<UiInfoKeyValuePair>>();
    			for (AgeClassDisciplines<DisciplineSettings> ageClass: ageClassDisciplines) {
    				for (DisciplineSettings discWithSettings: ageClass.getDisciplines()) {
    					idUiInfoMap.put(discWithSettings.getDiscipline().getDisciplineId(), new ArrayList<>());					
    				}					
    				idUiInfoMap.put(ageClass.getAgeClass().getAgeClassId(), new ArrayList<>());
    			}
    			// Each key sets only the associated id; the loop after the call sorts the returned
    			// pairs back into the lists by that id, and the later loops pick out the key names
    			// they need.
    			List<UiInfoKeyValuePair> uiInfos = dr.getUiInfos(idUiInfoMap.keySet().stream().map(id -> {
    				UiInfoKey key = new UiInfoKey();
    				key.setAssotiatedId(id);
    				return key;
    			}).toList());
    			for (UiInfoKeyValuePair uiInfo: uiInfos) {
    				idUiInfoMap.get(uiInfo.getKey().getAssotiatedId()).add(uiInfo);
    			}
    			
    		    // Filled by DisciplineSettingsLogic.mergeDiscIfPossible with the discipline's
    		    // external id value, the age class and the discipline's position in it, then
    		    // turned into the aggregated list.
    		    Map<String, Map.Entry<DisciplineSettings, Integer>> discKuerzelSettingsMap = new HashMap<>();
    		    
    			// An explicit Iterator is used because age classes that are not VARIABEL are
    			// removed from the list while it is being walked.
    			for (Iterator<AgeClassDisciplines<DisciplineSettings>> iterator = ageClassDisciplines.iterator(); iterator.hasNext();) {
    				AgeClassDisciplines<DisciplineSettings> ageClass = iterator.next();
    				for (UiInfoKeyValuePair uiInfo: idUiInfoMap.get(ageClass.getAgeClass().getAgeClassId())) {
    					String key = uiInfo.getKey().getKey();
    					// If the key appears several times the last value wins; if it is missing
    					// the mode stays as AgeClassDisciplines left it.
    					if ("AgeClass_Mode".equals(key)) {
    						ageClass.setMode(Wettkampf.WettkampfModusEnum.fromString(uiInfo.getValue()));
    					}
    				}					
    				// VARIABEL.equals returns false for a null mode, so an age class without a
    				// usable AgeClass_Mode is dropped as well as one with another mode.
    				if (!Wettkampf.WettkampfModusEnum.VARIABEL.equals(ageClass.getMode())) {
    					iterator.remove();
    				} else {
    					// Position of the discipline within its age class, handed to the merge:
    					// the first discipline gets 0, the second 1, and so on.
    					int index = 0;
    					for (DisciplineSettings discWithSettings: ageClass.getDisciplines()) {
    						List<UiInfoKeyValuePair> discUiInfos = idUiInfoMap.get(discWithSettings.getDiscipline().getDisciplineId());
    						
    						// The raw parameter mappings come from the discipline's UI infos; the
    						// logic class resolves their values through the read port.
    						List<SpecialParameter> specialParameterMappings = DisciplineSettingsLogic.getValuesForSpecialParameters(
    								SpecialParameterMapping.createFromUIInfo(discUiInfos), dr);
    						
    						// Collectors.toMap throws IllegalStateException if two parameters
    						// share an id, which ends the request through the outer catch.
    						discWithSettings.setSpecialParametersIdMap(specialParameterMappings.stream().collect(Collectors.toMap(SpecialParameterBase::getId, Function.identity())));
    						String kuerzel = null;
    						for (UiInfoKeyValuePair uiInfo: discUiInfos) {
    							String key = uiInfo.getKey().getKey();
    							if ("Disciplin_Annotation_Options".equals(key)) {
    								// Pattern.quote is needed because split takes a regular
    								// expression and a bare | would match the empty string,
    								// splitting between characters; "a|b|c" becomes [a, b, c].
    								discWithSettings.setAnnotationOptions(Arrays.asList(uiInfo.getValue().split(Pattern.quote("|"))));
    							} else if ("Disciplin_Annotation".equals(key)) {
    								discWithSettings.setAnnotation(uiInfo.getValue());
    							} else if ("Disciplin_PrintAttempts".contentEquals(key)) {
    								// The stored print-attempt count replaces results per row in
    								// the returned table type, undoing the one-result-per-row
    								// layout that setDisciplineSettings writes; a non-numeric
    								// value throws NumberFormatException.
    								discWithSettings.getDiscipline().getResultTableType().setResultsPerRow(Integer.valueOf(uiInfo.getValue()));
    							} else if ("Disciplin_External_Id".contentEquals(key)) {
    								// Stays null when the discipline has no external id, and null
    								// is then passed to the merge as the key.
    								kuerzel = uiInfo.getValue();
    							}
    						}
    						DisciplineSettingsLogic.mergeDiscIfPossible(discKuerzelSettingsMap, kuerzel, discWithSettings,
    								ageClass.getAgeClass(), index);
    						index++;
    					}
    				}
    			}
    			// The aggregated entries are built from everything merged above and tagged with
    			// mode VARIABEL.
    			AgeClassDisciplines<DisciplineSettings> aggregatedDisciplines = DisciplineSettingsLogic.createdAggretatedDisciplines(discKuerzelSettingsMap, Wettkampf.WettkampfModusEnum.VARIABEL);
    			return Response.status(Response.Status.OK).entity(new AgeClassDisciplineSettings(ageClassDisciplines, aggregatedDisciplines)).build();
    		} finally {
        		WSClients.rollbackTransactionForCurrentThread();
    		}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
    }  
    
    /**
     * Returns the participant-distribution settings of all disciplines. Disciplines that share a
     * schedule item are collapsed into one entry placed in an extra group at the front, listing
     * all grouped discipline ids and their age classes. As in getDisciplineSettings, disciplines
     * are also merged by external id, here combined with the age class mode.
     */
    @GET
    @Produces("application/json")
    @Path("/participantssettings")
    @ApiResponses(value = { 
    		@ApiResponse(	responseCode = "200", description = "Payload", content = @Content(mediaType = "application/json", schema = @Schema(implementation = AgeClassDisciplineParticipantsSettings.class))),
    		@ApiResponse(	description = "Errors", content = @Content(mediaType = "application/json", schema = @Schema(implementation = Errors.ErrorMessage.class)))
    	})
    public Response getDisciplineParticipantsSettings(@PathParam(value = "competitionId") int compId) throws ApException {
		try {
    		WSClients.startTransactionForCurrentThread(true);
    		try {
    			// The schedules are loaded once and handed to both the grouping and
    			// CommonMethods.getAgeClassDisciplines, so both work from the same data.
    			List<DisciplinePlaceScheduleType> disciplinePlaceSchedules = dr.getDisciplinePlaceSchedules(compId, null);
    			
    			// Contains only disciplines that share a schedule item with another discipline;
    			// see getGroupedDisciplines for which one carries the group and which ones map to
    			// an empty map.
    			Map<Integer, Map<Integer, Integer>> disciplineIdDisciplineAgeClassMap = getGroupedDisciplines(disciplinePlaceSchedules);
    			
    			List<AgeClassDisciplines<DisciplineParticipantsSettings>> ageClassDisciplines = CommonMethods.getAgeClassDisciplines(compId, disciplinePlaceSchedules, dr).stream()
    					.map(acd -> AgeClassDisciplines.toDisciplineParticipantsSettings(acd))
    					.collect(Collectors.toList());    			
    			Map<Integer, List<UiInfoKeyValuePair>> idUiInfoMap = new HashMap<Integer, List<UiInfoKeyValuePair>>();
    			// Collectors.toMap throws IllegalStateException if two entries report the same age
    			// class id.
    			Map<Integer, AgeClassType> ageClassIdMap = ageClassDisciplines.stream().collect(Collectors.toMap(ac-> ac.getAgeClass().getAgeClassId(), ac -> ac.getAgeClass()));
    			// Collects the collapsed group entries; no age class is set on it here.
    			AgeClassDisciplines<DisciplineParticipantsSettings> ageClassGroupedDisciplines = new AgeClassDisciplines<>();
    			for (AgeClassDisciplines<DisciplineParticipantsSettings> ageClass: ageClassDisciplines) {
    				for (Iterator<DisciplineParticipantsSettings> iterator = ageClass.getDisciplines().iterator(); iterator.hasNext();) {
    					DisciplineParticipantsSettings discWithSettings = iterator.next();
    					// Worked example: disciplines 12 (age class 3) and 15 (age class 4) on one
    					// schedule item give 12 -> {12:3, 15:4} and 15 -> {}. Discipline 12 is
    					// removed from its age class, its ids become [12, 15] and its age classes
    					// those of 3 and 4 sorted by name, and it joins the group; 15 is only
    					// removed.
    					Map<Integer, Integer> groupedDiscs = disciplineIdDisciplineAgeClassMap.get(discWithSettings.getDiscipline().getDisciplineId());
    					if (groupedDiscs != null) {
    						iterator.remove();
    						if (!groupedDiscs.isEmpty()) {
    							List<Integer> disciplineIds = discWithSettings.getDisciplineIds();
    							disciplineIds.clear();
    							// The order of the ids follows the HashMap key set, which is not
    							// defined.
    							disciplineIds.addAll(groupedDiscs.keySet());
    							List<AgeClassType> ageClasses = discWithSettings.getAgeClasses();
    							ageClasses.clear();
								ageClasses.addAll(groupedDiscs.values().stream().map(id -> ageClassIdMap.get(id)).toList());
    							// Age class ids with no entry in the competition's age classes map
    							// to null; they are dropped and reported on standard error instead
    							// of failing the request.
    							if (ageClasses.removeIf(a->a == null)) {
    								System.err.println("Internal Error in getDisciplineParticipantsSettings(): AgeClassId could not be mapped");
    							}
    							Collections.sort(ageClasses, (ac1,ac2)->{ 
    								return ac1.getName().compareTo(ac2.getName());
    							});
    							ageClassGroupedDisciplines.getDisciplines().add(discWithSettings);
    						}
    					}
    				    // Runs for removed disciplines too; a discipline already added to the
    				    // group gets its settings through the same object, so the group entry sees
    				    // them.
    				    discWithSettings.setSettings(dr.getDisciplineParticipantsDistributionSettings(discWithSettings.getDiscipline().getDisciplineId()));
    				    idUiInfoMap.put(discWithSettings.getDiscipline().getDisciplineId(), new ArrayList<>());
    				}
    				
    				idUiInfoMap.put(ageClass.getAgeClass().getAgeClassId(), new ArrayList<>());
    			}
    			
    			// The group is placed first in the list only when at least one discipline was
    			// grouped.
    			if (!ageClassGroupedDisciplines.getDisciplines().isEmpty()) {
    				ageClassDisciplines.add(0, ageClassGroupedDisciplines);
    			}
    			
    			List<UiInfoKeyValuePair> uiInfos = dr.getUiInfos(idUiInfoMap.keySet().stream().map(id -> {
    				UiInfoKey key = new UiInfoKey();
    				key.setAssotiatedId(id);
    				return key;
    			}).toList());
    			for (UiInfoKeyValuePair uiInfo: uiInfos) {
    				idUiInfoMap.get(uiInfo.getKey().getAssotiatedId()).add(uiInfo);
    			}
    			
    		    // Keys are the external id joined with the age class mode, so equal external ids
    		    // under different modes get different keys.
    		    Map<String, Map.Entry<DisciplineParticipantsSettings, Integer>> discKuerzelSettingsMap = new HashMap<>();
    		    
    			for (AgeClassDisciplines<DisciplineParticipantsSettings> ageClass: ageClassDisciplines) {
    				AgeClassType ageClassInfo = ageClass.getAgeClass();
    				// The group entry has no age class set above, so this guard skips the mode
    				// lookup for it.
    				if (ageClassInfo != null) {
    					for (UiInfoKeyValuePair uiInfo: idUiInfoMap.get(ageClassInfo.getAgeClassId())) {
    						String key = uiInfo.getKey().getKey();
    						if ("AgeClass_Mode".equals(key)) {
    							ageClass.setMode(Wettkampf.WettkampfModusEnum.fromString(uiInfo.getValue()));
    						}
    					}					    					
    				}

			    	int index = 0;
					for (DisciplineParticipantsSettings discWithSettings: ageClass.getDisciplines()) {
						List<UiInfoKeyValuePair> discUiInfos = idUiInfoMap.get(discWithSettings.getDiscipline().getDisciplineId());
						String kuerzel = null;
						for (UiInfoKeyValuePair uiInfo: discUiInfos) {
							String key = uiInfo.getKey().getKey();
							if ("Disciplin_External_Id".contentEquals(key)) {
								kuerzel = uiInfo.getValue();
							}
						}
						// The key is built by string concatenation: a missing external id or mode
						// appears as the text null in it. This overload gets no age class, unlike
						// the one used for the discipline settings.
						DisciplineSettingsLogic.mergeDiscIfPossible(discKuerzelSettingsMap, kuerzel + "_" + ageClass.getMode(), discWithSettings, index);
						index++;
					}
    			}
    			
    			// Built with a null mode, since the key already carries the mode of each merged
    			// age class.
    			AgeClassDisciplines<DisciplineParticipantsSettings> aggregatedDisciplines = DisciplineSettingsLogic.createdAggretatedDisciplines(discKuerzelSettingsMap, null);
    			return Response.status(Response.Status.OK).entity(new AgeClassDisciplineParticipantsSettings(ageClassDisciplines, aggregatedDisciplines)).build();
    		} finally {
        		WSClients.rollbackTransactionForCurrentThread();
    		}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
    }

	/**
	 * Finds disciplines that share a schedule item. For every item whose places name at least two
	 * distinct discipline ids, the smallest id maps to a map of all those discipline ids to their
	 * age class ids, and every other id maps to an empty map. A discipline used twice in one item
	 * counts once, because the per-item map is keyed by discipline id. When a discipline sits on
	 * several such items, the entry from the item visited last wins.
	 */
	private Map<Integer, Map<Integer, Integer>> getGroupedDisciplines(List<DisciplinePlaceScheduleType> disciplinePlaceSchedules) {
		Map<Integer, Map<Integer, Integer>> result = new HashMap<>();
		for (DisciplinePlaceScheduleType dps: disciplinePlaceSchedules) {
			for (ScheduleItemType si: dps.getScheduleItems()) {
				Map<Integer, Integer> disciplineIdAgeClassIdMap = new HashMap<Integer, Integer>(); 
				for (PlaceOfDisciplineType place: si.getDisciplinePlace()) {
					DisciplineType disc = place.getDiscipline();
					disciplineIdAgeClassIdMap.put(disc.getDisciplineId(), disc.getAgeClassId());
				}
				if (disciplineIdAgeClassIdMap.size() > 1) {
					// The smallest discipline id is chosen as the carrier, so the same discipline
					// represents a group no matter in which order the places are listed.
					Integer minId = Collections.min(disciplineIdAgeClassIdMap.keySet());
					
					for (Map.Entry<Integer, Integer> entry: disciplineIdAgeClassIdMap.entrySet()) {
						if (entry.getKey().equals(minId)) {
							result.put(entry.getKey(), disciplineIdAgeClassIdMap);
						} else {
							result.put(entry.getKey(), new HashMap<>());
						}
					}
				}
			}
		}
		return result;
	}

    
    /**
     * Writes the given distribution settings to every discipline id of every entry, so one grouped
     * entry from the GET endpoint fans out to all its disciplines. All writes share one
     * transaction: if any call fails, none are committed.
     */
    @PUT
    @Path("/participantssettings")
    @Consumes("application/json")
    @Produces("application/json")
	@ApiResponses(value = { 
			@ApiResponse(	responseCode = "204", description = "No payload"),
			@ApiResponse(	description = "Errors", content = @Content(mediaType = "application/json", schema = @Schema(implementation = Errors.ErrorMessage.class)))
		})
    public Response setDisciplineParticipantsSettings(@PathParam(value = "competitionId") int compId, List<DisciplineParticipantsSettingsInfo> disciplineSettings) throws ApException {
    	try {
        	WSClients.startTransactionForCurrentThread(false);
    		try {
    			for (DisciplineParticipantsSettingsInfo discSetting : disciplineSettings) {
    				for (Integer discId : discSetting.getDisciplineIds()) {
    					cm.modifyDisciplineParticipantsDistributionSettings(discId, discSetting.getSettings());
    				}
    			}
        		WSClients.commitTransactionForCurrentThread();
        		return Response.noContent().build();
    		} catch (Exception e) {
        		WSClients.rollbackTransactionForCurrentThread();
        		throw e;
    		}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
    }
    
    
    /**
     * Applies attempts, annotation and special parameters from each entry to all its discipline
     * ids. forceAttemptChange defaults to false and is passed to modifyDisciplin. The status
     * callback headers are handed to the transaction start, and progress is reported through
     * updateProgressInformation: once up front with the number of entries as its third argument,
     * then once per finished entry with a discipline name.
     */
    @PUT
    @Path("/settings")
    @Consumes("application/json")
    @Produces("application/json")
    @ApiResponses(value = { 
			@ApiResponse(responseCode = "204", description = "No payload"),
			@ApiResponse(	description = "Errors", content = @Content(mediaType = "application/json", schema = @Schema(implementation = Errors.ErrorMessage.class)))
		})
    public Response setDisciplineSettings(@PathParam(value = "competitionId") int compId, @QueryParam("forceAttemptChange") Boolean forceAttemptChange,  List<DisciplineSettingsInfo> disciplineSettings,
			@HeaderParam("statusCallbackClientId") String statusCallbackClientId, @HeaderParam("statusCallbackReference") String statusCallbackReference) throws ApException {
    	try {
    		if (forceAttemptChange == null) {
    			forceAttemptChange = false;
    		}
    		
        	WSClients.startTransactionForCurrentThread(false, statusCallbackClientId, statusCallbackReference);
    		try {
    			cm.updateProgressInformation(0d, "Disziplinen aktualisieren", (double) disciplineSettings.size());
    			for (DisciplineSettingsInfo discSetting : disciplineSettings) {
    				Double inWertung = null;
    				// Captures the value of the scored-attempts parameter for the layout rule
    				// below, and writes each parameter's value as text to every aggregator
    				// associated with it, at that parameter's index.
    				for (SpecialParameterBase spm: discSetting.getSpecialParameters()) {
    					if (SpecialParameterEnum.SCORED_ATTEMPTS.getId().equals(spm.getId())) {
    						inWertung = spm.getValue();
    					}
    					for (int aggregatorId: spm.getAssociatedAggregatorIds()) {
    						cm.modifyAssignedResultAggregatorParameter(aggregatorId, BigInteger.valueOf(spm.getParameterIndex()), String.valueOf(spm.getValue()));
    					}
    				}
    				
    				// With several discipline ids the short name is used, with one the full name;
    				// the name of the last id handled is the one reported as progress.
    				String discname = "";
    				for (Integer discId : discSetting.getDisciplineIds()) {
    					Holder<DisciplineType> discHolder = new Holder<DisciplineType>();
    					Holder<CompetitionType> compHolder = new Holder<>();
    					dr.getDisciplineInfo(discId, null, null, discHolder, compHolder);
    					if (discSetting.getDisciplineIds().size() > 1) {
    						discname = discHolder.value.getName();
    					} else {
    						discname = discHolder.value.getFullName();
    					}
    					String printAttempts = null;
    					// With more than one attempt and exactly one scored attempt, the table
    					// keeps one result per row and the real count goes into
    					// Disciplin_PrintAttempts. Example: attempts 3, scored 1 gives results per
    					// row 1 and "3"; attempts 3, scored 2 gives results per row 3 and a null
    					// print-attempt value, which clears it.
    					if (discSetting.getAttempts() > 1 && inWertung != null && inWertung.doubleValue() == 1d) {
    						discHolder.value.getResultTableType().setResultsPerRow(1);
    						printAttempts = String.valueOf(discSetting.getAttempts());
    					} else {
    						discHolder.value.getResultTableType().setResultsPerRow(discSetting.getAttempts());
    					}
    					// The discipline read above is written back with the new results per row;
    					// forceAttemptChange is handed on and the remaining flags are fixed.
    					cm.modifyDisciplin(discId, discHolder.value, forceAttemptChange, false, false, false, true);
    					cm.setUiInfo("Disciplin_PrintAttempts", printAttempts, discId, false);
    					cm.setUiInfo("Disciplin_Annotation", discSetting.getAnnotation(), discId, false);
    				}
    				cm.updateProgressInformation(1d, discname, null);
    			}
        		WSClients.commitTransactionForCurrentThread();
        		return Response.noContent().build();
    		} catch (Exception e) {
        		WSClients.rollbackTransactionForCurrentThread();
        		throw e;
    		}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
    }
   
    /**
     * Merges one PDF from three parts: a page-less header document carrying the title, the PDF
     * uploaded in the request body if it is not empty, and the documentation PDFs configured for
     * the competition's discipline external ids, ordered by age class sort index. If neither an
     * upload nor any configured document is present, NOTHING_TO_PRINT_DISC_DOCU is raised. The
     * merge itself runs when the response body is streamed.
     */
    @POST
    @Path("/documentation")
    @Consumes("application/pdf")
    @Produces("application/pdf")
    @ApiResponses(value = { 
			@ApiResponse(responseCode = "200", description = "Payload", content = @Content(mediaType = "application/pdf")),
			@ApiResponse(responseCode = "404", description = "Nothing to print"),
			@ApiResponse(description = "Errors", content = @Content(mediaType = "application/json", schema = @Schema(implementation = Errors.ErrorMessage.class)))
		})
 	 public Response createDisciplineDocumentation(@PathParam("competitionId") int compId, @QueryParam("prefixName") String prefixName, InputStream pdfStream) throws ApException {
		try {
			// The prefix is both the header document's title and the start of the download file
			// name.
			if (prefixName == null)
				prefixName = "";
	    	WSClients.startTransactionForCurrentThread(true);
    		try {
    			// The header document has no pages and only carries the title and author metadata
    			// set by setTitle; it is the first source given to the merger.
    			PDDocument headerDoc = new PDDocument(); 
    			setTitle(headerDoc, prefixName);
    			ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
    			headerDoc.save(byteStream);            
    			PDFMergerUtility pdfDoc = new PDFMergerUtility(); 
    			pdfDoc.addSource(new RandomAccessReadBuffer(byteStream.toByteArray()));
    			
    			// An empty body is allowed; the upload is then left out of the merge.
    			byte[] userHeadPdf = pdfStream.readAllBytes();
    			
    			boolean emptyDoc = true;
    			if (userHeadPdf.length>0) {
        			// A trial merge into a discarding stream checks the upload. The real merge
        			// only runs inside the streaming output, after the response has started, so a
        			// broken upload is caught here and reported as INVALID_PDF_DOCUMENT_UPLOADED.
        			try {
    					PDFMergerUtility testDoc = new PDFMergerUtility(); 
    					testDoc.addSource(new RandomAccessReadBuffer(userHeadPdf));
    					testDoc.setDestinationStream(OutputStream.nullOutputStream());
    					testDoc.mergeDocuments(null);
    				} catch (Exception e) {
    					throw new APJRestException(KnownWebClientExceptions.INVALID_PDF_DOCUMENT_UPLOADED);
    				}
    				// A fresh buffer over the same bytes is added, separate from the one consumed
    				// by the trial merge.
    				pdfDoc.addSource(new RandomAccessReadBuffer(userHeadPdf));
    				emptyDoc = false;
    			}
    			
    			// One key per discipline asks for its Disciplin_External_Id, and the discipline's
    			// age class sort index is remembered for ordering.
    			List<de.daltalix.daltalix.junior.DisciplineType> disciplines = dr.getDisciplines(compId, null, null);
    			List<UiInfoKey> keys = new ArrayList<>();
    			Map<Integer, Integer> discSortMap = new HashMap<>();
    			for (de.daltalix.daltalix.junior.DisciplineType disc: disciplines) {
    				UiInfoKey key = new UiInfoKey();
					int disciplineId = disc.getDisciplineId();
					key.setAssotiatedId(disciplineId);
					key.setKey("Disciplin_External_Id");
					keys.add(key);
					discSortMap.put(disciplineId, disc.getAgeClassSortIndex());
    			}
    			Map<String, Integer> disciplinKuerzelSortMap = new HashMap<>();
    			for (UiInfoKeyValuePair uiInfo: dr.getUiInfos(keys)) {
    			  // computeIfAbsent keeps the first sort index seen per external id, so each
    			  // documentation appears once. Example: A with index 2, B with 1, then A again
    			  // with 5 give {A:2, B:1} and the order B, A. A null index adds no entry.
    			  disciplinKuerzelSortMap.computeIfAbsent(uiInfo.getValue(), s->discSortMap.get(uiInfo.getKey().getAssotiatedId()));
    			}
    			
    			List<Map.Entry<String,Integer>> disciplineKuerzelList = disciplinKuerzelSortMap.entrySet().stream().collect(Collectors.toCollection(ArrayList::new));
    			disciplineKuerzelList.sort((a,b)->Integer.compare(a.getValue(), b.getValue()));
    			
    			for (Map.Entry<String,Integer> entry: disciplineKuerzelList) {
    				// External ids without a configured mapping are skipped; a match loads
    				// docRoot/docName plus the type's file extension from the classpath.
    				DocMapping docMapping = ConfigProvider.getSpecialDocMappingConfig().getDocumentationMappings().get(entry.getKey());
    				if (docMapping!=null) {
    					pdfDoc.addSource(new RandomAccessReadBuffer(ConfigProvider.class.getClassLoader().getResourceAsStream(ConfigProvider.getSpecialDocMappingConfig().getDocRoot() 
    							+ "/" + docMapping.getDocName() + docMapping.getDocType().getFileExtension())));
    					emptyDoc = false;
    				}
    			}
    			
    			// Only the uploaded PDF or a configured document clears this flag; the header
    			// document alone does not.
    			if (emptyDoc) {
					throw new APJRestException(KnownWebClientExceptions.NOTHING_TO_PRINT_DISC_DOCU);
    			} else {
        			CompetitionType competition = dr.getCompetitionInfo(compId);
        			XMLGregorianCalendar date = competition.getDate();
        			// The merger writes straight into the response stream; errors there are
        			// converted with ExceptionMapper.toWebApplicationException because the
        			// response is already under way.
        			StreamingOutput stream = new StreamingOutput() {
        				@Override
        				public void write(OutputStream os) throws IOException, WebApplicationException {
        					try {
        						pdfDoc.setDestinationStream(os);
        						pdfDoc.mergeDocuments(null);
        					} catch (Exception e) {
        						throw ExceptionMapper.toWebApplicationException(e);
        					}
        				}
        			};
        			
        			// The file name combines the prefix, the competition's date and its name.
        			String name = CommonMethods.getFileDateEventString(prefixName, date.toGregorianCalendar().getTime(), competition.getName());
        			
        			return Response.ok(stream).header("Content-Type", "application/pdf")
        					.header("Content-Disposition", "attachment; filename=\"" + name + ".pdf\"").build();
    			}
    		} finally {
    			WSClients.rollbackTransactionForCurrentThread();
    		}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
 	 }

	/**
	 * Sets the title and a fixed author in both the document information dictionary and the XMP
	 * Dublin Core schema. Existing XMP is parsed and updated; otherwise a new metadata stream is
	 * attached to the catalog and filled. Any failure is only logged, so the caller goes on with a
	 * document that may lack the title.
	 */
	private void setTitle(PDDocument document, String title) {
		try {
			PDDocumentCatalog catalog = document.getDocumentCatalog();
			PDDocumentInformation documentInformation = document.getDocumentInformation();
			documentInformation.setTitle(title);
			final String author = "Example Org";
			documentInformation.setAuthor(author);
			PDMetadata meta = catalog.getMetadata();
			XMPMetadata metadata;
			if (meta != null) {
				DomXmpParser xmpParser = new DomXmpParser();                
				metadata = xmpParser.parse(meta.toByteArray());
			} else {
				meta = new PDMetadata(document);
				catalog.setMetadata(meta);
				metadata = XMPMetadata.createXMPMetadata();
			}
			DublinCoreSchema dcSchema = metadata.getDublinCoreSchema();
			if (dcSchema == null) {
				dcSchema = metadata.createAndAddDublinCoreSchema();
			}
			// The Dublin Core title and creator mirror the information dictionary, so readers that
			// use either source show the same values.
			dcSchema.setTitle(title);
			dcSchema.addCreator(author);
			XmpSerializer serializer = new XmpSerializer();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			serializer.serialize(metadata, baos, false);
			// The serialized XMP replaces the content of the metadata stream attached to the
			// catalog.
			meta.importXMPMetadata(baos.toByteArray());
		} catch (Exception e) {
			System.err.println("Warning: PDF title could not be changed.");
			e.printStackTrace();
		}
	}

    /**
     * Lists the disciplines that have a height list, with the parsed heights and the helper's
     * default number of heights. One Disciplin_ResultFormat key per discipline is sent, and
     * HeightListHelper.getHeightMap builds the discipline-to-list map from the answers;
     * disciplines missing from that map are left out.
     */
    @GET
    @Produces("application/json")
    @Path("/heightlists")
    @ApiResponses(value = { 
			@ApiResponse(responseCode = "200", description = "Payload", content = @Content(mediaType = "application/json", array = @ArraySchema(schema = @Schema(implementation = DisciplineHeightList.class)))), 
			@ApiResponse(description = "Errors", content = @Content(mediaType = "application/json", schema = @Schema(implementation = Errors.ErrorMessage.class)))
		})
    public Response getDisciplineHeightlists(@PathParam(value = "competitionId") int compId) throws ApException {
    	try {
        	WSClients.startTransactionForCurrentThread(true);
    		try {
    			List<DisciplineType> disciplines = dr.getDisciplines(compId, null, null );
    			
    			List<UiInfoKey> formatKeys = new ArrayList<>();
    			for (DisciplineType disc: disciplines) {
    				UiInfoKey newResultFormatKey = new UiInfoKey();
    				newResultFormatKey.setAssotiatedId(disc.getDisciplineId());
    				newResultFormatKey.setKey("Disciplin_ResultFormat");
    				formatKeys.add(newResultFormatKey);
    			}
    			
    			Map<Integer, String> discHeightMap = HeightListHelper.getHeightMap(dr.getUiInfos(formatKeys), dr);
    			
    			List<DisciplineHeightList> result = new ArrayList<>();
    			for (DisciplineType disc: disciplines) {
    				String heightList = discHeightMap.get(disc.getDisciplineId());
    				if (heightList != null) {
    					DisciplineHeightList discH = new DisciplineHeightList();
    					discH.setDiscipline(disc);
    					List<Integer> heights = HeightListHelper.getHeights(heightList);
						discH.setHeights(heights);
    					discH.setDefaultNoOfHeights(HeightListHelper.getNumberOfHeights());
    					result.add(discH);
    				}
    			}
    				
                return Response.status(Response.Status.OK).entity(result).build();
    		} finally {
        		WSClients.rollbackTransactionForCurrentThread();
    		}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
    }

    /**
     * Stores a height list for one discipline after checking it belongs to the competition in the
     * path. It sets the result format to height and writes the heights joined by semicolons under
     * Disciplin_HeightList.
     */
    @PUT
    @Path("/{disciplineId}/heightlist")
    @Consumes("application/json")
    @Produces("application/json")
    @ApiResponses(value = { 
			@ApiResponse(responseCode = "204", description = "No payload"),
			@ApiResponse(	description = "Errors", content = @Content(mediaType = "application/json", schema = @Schema(implementation = Errors.ErrorMessage.class)))
		})
    public Response setHeightlist(@PathParam(value = "competitionId") int compId, @PathParam(value = "disciplineId") int disciplineId, List<Integer> heightList) {
    	try {
        	WSClients.startTransactionForCurrentThread(false);
    		try {
    			Holder<DisciplineType> disciplin = new Holder<DisciplineType>();
    			Holder<CompetitionType> competition = new Holder<>();
    			dr.getDisciplineInfo(disciplineId, null, null, disciplin, competition );
    			// A discipline id from another competition is rejected with
    			// DISC_NOT_FOUND_IN_COMPETITION before anything is written.
    			if (competition.value.getId() != compId) {
					throw new APJRestException(KnownWebClientExceptions.DISC_NOT_FOUND_IN_COMPETITION);
    			}
    			String heights = "";
    			// Example: [120, 125, 130] becomes "120;125;130;" and the trailing separator is
    			// cut off below; an empty list leaves an empty string.
    			for (Integer height: heightList) {
    				heights += height + ";";
    			}
    			if (heights.length()>0) {
    				heights = heights.substring(0, heights.length() - 1);
    			}
    			// The result format is written too, so the discipline is treated as a height
    			// discipline wherever Disciplin_ResultFormat is read.
    			cm.setUiInfo("Disciplin_ResultFormat",
    					CompetitionImportLogic.convertResultFormat(ResultFormatType.RF_HEIGHT),
    					disciplineId, false);
    			cm.setUiInfo("Disciplin_HeightList",
    					heights,
    					disciplineId, false);
        		WSClients.commitTransactionForCurrentThread();
        		return Response.noContent().build();
    		} catch (Exception e) {
        		WSClients.rollbackTransactionForCurrentThread();
        		throw e;
    		}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
    }
    
    /**
     * Lists, per heat, the squads of the teams whose athletes or team entries start in that heat,
     * limited to squads that appear on this discipline's schedule items. The response is sorted by
     * HeatSquads' natural order.
     */
    @GET
    @Path("/{disciplineId}/heats/squads")
    @Produces("application/json")
    @ApiResponses(value = {
			@ApiResponse(responseCode = "200", description = "Payload", content = @Content(mediaType = "application/json", array = @ArraySchema(schema = @Schema(implementation = HeatSquads.class)))),
			@ApiResponse(description = "Errors", content = @Content(mediaType = "application/json", schema = @Schema(implementation = Errors.ErrorMessage.class)))
	})
    public Response getHeatSquads(@PathParam(value = "competitionId") int compId, @PathParam("disciplineId") int disciplineId) throws ApException {
		try {
			WSClients.startTransactionForCurrentThread(true);
			try {
				Map<Integer, HeatSquads> heatSquads = new HashMap<>();

				Holder<List<HeatParticipantsType>> heatList = new Holder<>();
				Holder<LockType> participantsListLocked = new Holder<>();
				Holder<Integer> maxParticipantsPerHeat = new Holder<>();
			    Holder<Integer> listVersion = new Holder<>();
				dr.getDisciplinParticipants(disciplineId, null, heatList, participantsListLocked, maxParticipantsPerHeat, listVersion);

				// The highest heat number is found first so that every heat from 1 up to it gets
				// an entry; with heats 1 and 3 present, entries 1, 2 and 3 exist and heat 2 stays
				// empty.
				int maxHeat = 0;
				for (HeatParticipantsType hpt : heatList.value) {
					int heatNo = hpt.getHeatNo();
					if (maxHeat < heatNo) {
                        maxHeat = heatNo;
                    }
				}

				for (int i = 1; i <= maxHeat; i++) {
					heatSquads.put(i, new HeatSquads(i));
				}

				for (HeatParticipantsType hpt : heatList.value) {
					for (VersionedParticipantsType vpt : hpt.getVersionedParticipants()) {
						// A participant is either an athlete, whose team is used, or a team entry,
						// whose wrapped team is used; participants without a team or without squad
						// info add nothing.
						TeamType team = null;
						AthleteType athlete = vpt.getAthlete();
						if (athlete != null) {
                            team = athlete.getTeam();
                        } else {
							TeamWithAthletesType team2 = vpt.getTeam();
							if (team2 != null) {
                                team = team2.getTeam();
                            }
						}

						if (team != null) {
							SquadInfoDataType squadInfo = team.getSquadInfo();
							if (squadInfo != null) {
								HeatSquads heat = heatSquads.get(hpt.getHeatNo());
								heat.addSquad(team.getSquadId(), squadInfo);
							}
						}
					}
				}

				// Squads that teams belong to but that are not on a schedule item of this
				// discipline are filtered out of every heat below.
				Set<Integer> squadIdsForDiscipline = new HashSet<>();
				for (DisciplineScheduleItemType ds: dr.getDisciplineSchedule(null, disciplineId, null)) {
					for (ScheduleItemType si: ds.getScheduleItems()) {
						SquadType squad = si.getSquad();
						if (squad != null) {
                            squadIdsForDiscipline.add(squad.getSquadId());
                        }
					}
				}

				List<HeatSquads> result = new ArrayList<>(heatSquads.values());
				result.forEach(h->{
                    h.filterSquads(squadIdsForDiscipline);
                });

				Collections.sort(result);

				return Response.status(Response.Status.OK).entity(result).build();
			} finally {
				WSClients.rollbackTransactionForCurrentThread();
			}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
    }
    
    /**
     * Runs automatic distribution for the given schedule items after checking the Password header
     * against the competition; selectAllSquadsOfDiscipline defaults to false.
     */
    @PUT
    @Path("/autoDistribute")
    @Consumes("application/json")
	@ApiResponses(value = { 
			@ApiResponse(responseCode = "204", description = "No payload"),
			@ApiResponse(	description = "Errors", content = @Content(mediaType = "application/json", schema = @Schema(implementation = Errors.ErrorMessage.class)))
		})
	public Response autoDistribute(
			@PathParam("competitionId") int compId, 
			@QueryParam("selectAllSquadsOfDiscipline") Boolean selectAllSquadsOfDiscipline, 
			List<Integer> scheduleItemIds, 
			@HeaderParam("Password") String password) {
		try {
			if (selectAllSquadsOfDiscipline==null) {
				selectAllSquadsOfDiscipline = false;
			}
        	WSClients.startTransactionForCurrentThread(false);
    		try {
    			// The password check runs inside the write transaction, and a failure goes through
    			// the same rollback path as any other error.
    			if (!Competitions.isPasswordValid(dr, compId, password)) {
					throw new APJRestException(KnownWebClientExceptions.INVALID_PASSWORD);
    			}
    			ds.autoDistributeDisciplineList(scheduleItemIds, selectAllSquadsOfDiscipline);
        		WSClients.commitTransactionForCurrentThread();
        		
        		return Response.status(Response.Status.NO_CONTENT).build();
    		} catch (Exception e) {
        		WSClients.rollbackTransactionForCurrentThread();
        		throw e;
    		}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	} 
    
    /**
     * Sets the printed flag for whole disciplines: the participant list is locked when printed is
     * true and unlocked otherwise, and every schedule item of the discipline gets the same printed
     * flag. The request body is the raw boolean.
     */
    @PUT
    @Path("/markPrinted")
    @Consumes("application/json")
	@ApiResponses(value = { 
			@ApiResponse(responseCode = "204", description = "No payload"),
			@ApiResponse(	description = "Errors", content = @Content(mediaType = "application/json", schema = @Schema(implementation = Errors.ErrorMessage.class)))
		})

	public Response markPrinted( 
			@PathParam("competitionId") int compId, 
			@QueryParam("disciplineIds") List<Integer> disciplineIds, 
			boolean printed) {
		try {
			// Duplicate discipline ids in the query are collapsed so each discipline is handled
			// once.
			Set<Integer> discIds = new HashSet<>(disciplineIds);
        	WSClients.startTransactionForCurrentThread(false);
    		try {
    			for (Integer discId: discIds) {
        			ds.setParticipantListLock(discId, printed ? LockType.LOCKED : LockType.UNLOCKED);
        			for (DisciplineScheduleItemType discScheduleItem: dr.getDisciplineSchedule(null, discId, null)) {
        				for (ScheduleItemType scheduleItem: discScheduleItem.getScheduleItems()) {
        					cm.setScheduleItemPrinted(scheduleItem.getScheduleItemId(), printed);
        				}
        			}
    			}
    			
        		WSClients.commitTransactionForCurrentThread();
        		
        		return Response.status(Response.Status.NO_CONTENT).build();
    		} catch (Exception e) {
        		WSClients.rollbackTransactionForCurrentThread();
        		throw e;
    		}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}
	
    /**
     * Sets the printed flag on individual schedule items and adjusts the participant-list lock of
     * the disciplines on them. Printing locks every affected discipline. Clearing the flag unlocks
     * a discipline only when none of its schedule items is still printed. Example: a discipline on
     * items 5 and 6, both printed; clearing 5 keeps the lock because 6 is printed, clearing both
     * unlocks it.
     */
    @PUT
    @Path("/markSchedulePrinted")
    @Consumes("application/json")
	@ApiResponses(value = { 
			@ApiResponse(responseCode = "204", description = "No payload"),
			@ApiResponse(	description = "Errors", content = @Content(mediaType = "application/json", schema = @Schema(implementation = Errors.ErrorMessage.class)))
		})
	public Response markSchedulePrinted( 
			@PathParam("competitionId") int compId, 
			@QueryParam("scheduleIds") List<Integer> scheduleIds, 
			boolean printed) {
		try {
			Set<Integer> schIds = new HashSet<>(scheduleIds);
        	WSClients.startTransactionForCurrentThread(false);
    		try {
    			// Collected from the places of each schedule item, so a discipline on several of
    			// the given items is handled once.
    			Set<Integer> affectedDisciplinIds = new HashSet<Integer>();
    			for (Integer scheduleId: schIds) {
    				cm.setScheduleItemPrinted(scheduleId, printed);
   					Holder<ScheduleItemType> scheduleItem = new Holder<>();
   					Holder<CompetitionType> competition = new Holder<>();
   					dr.getScheduleItemInfo(scheduleId, false, scheduleItem, competition);
    				for (PlaceOfDisciplineType discPlace: scheduleItem.value.getDisciplinePlace()) {
    					affectedDisciplinIds.add(discPlace.getDiscipline().getDisciplineId());
    				}
    			}

     			if (printed) {
    				for (Integer discId: affectedDisciplinIds) {
    					ds.setParticipantListLock(discId, LockType.LOCKED);
    				}
    			} else {
    				for (Integer discId: affectedDisciplinIds) {
    					boolean hasPrintedScheduleItems = false;
    					// This check runs after all flags of this request were changed above.
    					for (DisciplineScheduleItemType discScheduleItem: dr.getDisciplineSchedule(null, discId, null)) {
    						for (ScheduleItemType scheduleItem: discScheduleItem.getScheduleItems()) {
    							if (scheduleItem.isPrinted()) {
    								hasPrintedScheduleItems = true;
    							}
    						}
    					}
    					if (!hasPrintedScheduleItems) {
    	    				ds.setParticipantListLock(discId, LockType.UNLOCKED);    						
    					}
    				}
    			}
    			
        		WSClients.commitTransactionForCurrentThread();
        		
        		return Response.status(Response.Status.NO_CONTENT).build();
    		} catch (Exception e) {
        		WSClients.rollbackTransactionForCurrentThread();
        		throw e;
    		}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}  
    
    /**
     * Checks that every heat of the given disciplines fits the place assigned to it, then clears
     * the changed-since-autodistribution flag of each discipline. All disciplines share one
     * transaction, so a failed check rolls back flags already cleared for earlier disciplines.
     */
    @PUT
    @Path("/markDistributed")
    @Consumes("application/json")
	@ApiResponses(value = { 
			@ApiResponse(responseCode = "204", description = "No payload"),
			@ApiResponse(	description = "Errors", content = @Content(mediaType = "application/json", schema = @Schema(implementation = Errors.ErrorMessage.class)))
		})
	public Response markDisciplineAsDistributed( 
			@PathParam("competitionId") int compId,
			List<Integer> disciplineIds) {
		try {
        	WSClients.startTransactionForCurrentThread(false);
    		try {
    			// Shared across all disciplines of the request and keyed by heat number, so one
    			// lane used in the same heat number by two disciplines counts as a duplicate,
    			// raising MARK_DUPLICATE_LANE_OCCUPATION.
    			Map<Integer, Set<Integer>> heatOccupiedLanes = new HashMap<>();
    			for (Integer disciplineId: disciplineIds) {
    				Holder<List<HeatParticipantsType>> heatList = new Holder<>();
    				Holder<LockType> participantsListLocked = new Holder<>();
    				Holder<Integer> maxParticipantsPerHeat = new Holder<>();
    				Holder<Integer> listVersion = new Holder<>();
    				dr.getDisciplinParticipants(disciplineId, null, heatList, participantsListLocked, maxParticipantsPerHeat, listVersion);
    				Map<Integer, PlaceOfDisciplineType> availablePlaces = new HashMap<>();
    				Map<Integer, DisciplinePlaceLightType> heatPlaceMap = new HashMap<>();
    				List<DisciplineScheduleItemType> disciplineSchedule = dr.getDisciplineSchedule(null, disciplineId, null);
    				// Only heatPlaceMap is read afterwards: it maps each heat number to the place
    				// whose assigned heats contain it.
    				getMaxPlaceLane(availablePlaces, heatPlaceMap, disciplineSchedule);
    				for (HeatParticipantsType heat: heatList.value) {
    					int heatNo = heat.getHeatNo();
    					Set<Integer> occupiedLanes = heatOccupiedLanes.get(heatNo);
    					if (occupiedLanes == null) {
    						occupiedLanes = new HashSet<>();
    						heatOccupiedLanes.put(heatNo, occupiedLanes);
    					}
    					DisciplinePlaceLightType disciplinePlaceType = heatPlaceMap.get(heatNo);
    					// Heats without an assigned place are not checked.
    					if (disciplinePlaceType !=null) {
    						if (disciplinePlaceType.getMaxGroupSize() == null) {
    							if (disciplinePlaceType.getAvailableLanes()!=null && !disciplinePlaceType.getAvailableLanes().isEmpty()) {
    								// check lanes
    								int laneNo = 1;
    								for (VersionedParticipantsType part: heat.getVersionedParticipants()) {
		    							// An athlete or team id of 0 marks an empty slot, which is
		    							// neither checked nor counted.
		    							if ((part.getAthlete()!=null && part.getAthlete().getAthleteId()!=0) || 
		    								(part.getTeam()!=null && part.getTeam().getTeam().getTeamId()!=0)) {
	    									if (!disciplinePlaceType.getAvailableLanes().contains(BigInteger.valueOf(laneNo))) {
												throw new APJRestException(KnownWebClientExceptions.LANES_NOT_MATCHING);
	    									}
	    									if (!occupiedLanes.add(laneNo)) {
												throw new APJRestException(KnownWebClientExceptions.MARK_DUPLICATE_LANE_OCCUPATION);
	    									}
		    							}
		    							laneNo++;
    								}
    							}
    						} else {
    							// check group size
    							int occupiedPositions = 0;
								for (VersionedParticipantsType part: heat.getVersionedParticipants()) {
	    							if ((part.getAthlete()!=null && part.getAthlete().getAthleteId()!=0) || 
	    								(part.getTeam()!=null && part.getTeam().getTeam().getTeamId()!=0)) {
	    								occupiedPositions++;
	    							}
	    						}
    							// Example: a place with maximum group size 4 and five real
    							// participants in the heat raises GROUP_SIZE_EXCEEDED.
    							if (occupiedPositions > disciplinePlaceType.getMaxGroupSize().intValue()) {
									throw new APJRestException(KnownWebClientExceptions.GROUP_SIZE_EXCEEDED);
    							}
    						}
    					}
    				}
    				ds.setChangedSinceAutodistribution(Collections.singletonList(disciplineId), false);
    			}
    			
        		WSClients.commitTransactionForCurrentThread();
        		
        		return Response.status(Response.Status.NO_CONTENT).build();
    		} catch (Exception e) {
        		WSClients.rollbackTransactionForCurrentThread();
        		throw e;
    		}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}
	

	/**
	 * Moves a starter to a heat and position, then returns the rebuilt participant list for the
	 * requested disciplines, which always include disciplineId. The heat assignment is only
	 * changed if the starter is not already in that heat; the position is always set and the
	 * discipline marked as changed since autodistribution. With checkHeatPlaceAssigment, a heat
	 * not yet on any place is given to a place.
	 */
	@PUT
	@Path("/{disciplineId}/heat/{heatNo}/position/{pos}")
	@Consumes("application/json")
	@ApiResponses(value = { 
			@ApiResponse(responseCode = "200", description = "Payload", content = @Content(mediaType = "application/json", schema = @Schema(implementation = DisciplineHeats.class))),
			@ApiResponse(description = "Errors", content = @Content(mediaType = "application/json", schema = @Schema(implementation = Errors.ErrorMessage.class)))
		})
	public Response setParticipant( @PathParam("competitionId") int compId, @PathParam("disciplineId") int disciplineId,
									@PathParam("heatNo") int heatNo, @PathParam("pos") int pos,
									@QueryParam("forceRemoveResults") Boolean forceRemoveResults,
									@QueryParam("checkHeatPlaceAssigment") Boolean checkHeatPlaceAssigment,
									@QueryParam("discId") List<Integer> disciplineIdsForReturn,
									Starter starter) {
		try {
			if (checkHeatPlaceAssigment==null) {
                checkHeatPlaceAssigment = false;
            }
			if (disciplineIdsForReturn==null) {
                disciplineIdsForReturn = new ArrayList<>();
            }
			// The edited discipline is added to the return list so the response always shows it.
			if (!disciplineIdsForReturn.contains(disciplineId)) {
				disciplineIdsForReturn.add(disciplineId);
			}

			WSClients.startTransactionForCurrentThread(false);
			try {
				Holder<List<HeatParticipantsType>> heatList = new Holder<List<HeatParticipantsType>>();
				Holder<LockType> participantsListLocked = new Holder<>();
				Holder<Integer> maxParticipantsPerHeat = new Holder<>();
			    Holder<Integer> listVersion = new Holder<>();
			    boolean sameHeat = false;
				dr.getDisciplinParticipants(disciplineId, null, heatList, participantsListLocked, maxParticipantsPerHeat, listVersion);
				// The starter's id is compared with athlete ids and team ids alike; for teams the
				// sub-team index must also match, both null or both equal.
				Integer subTeamIdx = starter.getSubTeamIndex();
				for (HeatParticipantsType heat: heatList.value) {
					for (VersionedParticipantsType part: heat.getVersionedParticipants()) {
						AthleteType athlete = part.getAthlete();
						if (athlete!=null && athlete.getAthleteId() == starter.getAthleteOrTeamId()) {
							// Records whether the starter's current heat is the target heat; the
							// break only leaves the participant loop of this heat.
							sameHeat = (heat.getHeatNo() == heatNo);
							break;
						} else {
							TeamWithAthletesType team = part.getTeam();
							if (team!=null && team.getTeam().getTeamId() == starter.getAthleteOrTeamId()) {
							    BigInteger subTeamIndex = team.getSubTeamIndex();
							    if (subTeamIndex == null && subTeamIdx == null) {
                                    sameHeat = (heat.getHeatNo() == heatNo);
                                    break;
                                }
							    if(subTeamIndex != null && Integer.valueOf(subTeamIndex.intValue()).equals(subTeamIdx)) {
									sameHeat = (heat.getHeatNo() == heatNo);
									break;
								}
							}
						}
					}
				}
				BigInteger sti = null;
				if (subTeamIdx != null) {
                    sti = BigInteger.valueOf(subTeamIdx.intValue());
                }
				// Skipping the heat assignment when the starter already sits in the target heat
				// leaves only the position change.
				if (!sameHeat) {
					ds.assignAthleteToHeat(starter.getAthleteOrTeamId(), sti, disciplineId, heatNo, forceRemoveResults);
				}
				PosAssignmentsType assignment = new PosAssignmentsType();
				assignment.setAthleteOrTeamID(starter.getAthleteOrTeamId());
				assignment.setSubTeamIndex(sti);
				assignment.setPositionIndex(pos);
				ds.setPosition(disciplineId, Collections.singletonList(assignment), forceRemoveResults);
				ds.setChangedSinceAutodistribution(Collections.singletonList(disciplineId), true);

				if (checkHeatPlaceAssigment) {
					List<DisciplineScheduleItemType> disciplineSchedule = dr.getDisciplineSchedule(null, disciplineId, null);
					// check if the heat is already assigned to place
					if (!heatAlreadyAssignedToPlace(heatNo, disciplineSchedule)) {
						// Picks the place with the fewest assigned heats; ties go to the lower
						// index in type, and a place without an index loses a tie to one with an
						// index. Example: A with 2 heats and index 1, B with 1 heat and index 3, C
						// with 1 heat and index 2 picks C.
						Integer placeOfDisciplineId = null;
						Integer minHeats = Integer.MAX_VALUE;
						Integer minIndex = Integer.MAX_VALUE;
						for (DisciplineScheduleItemType discScheduleItem : disciplineSchedule) {
							for (ScheduleItemType scheduleItem : discScheduleItem.getScheduleItems()) {
								for (PlaceOfDisciplineType place : scheduleItem.getDisciplinePlace()) {
									if (place.getAssignedHeats().size() < minHeats) {
										minHeats = place.getAssignedHeats().size();
										if (place.getPlace().getIndexInType() == null) {
                                            minIndex = Integer.MAX_VALUE;
                                        } else {
                                            minIndex = place.getPlace().getIndexInType().intValue();
                                        }
										placeOfDisciplineId = place.getId();
									} else if (place.getAssignedHeats().size() == minHeats
											&& place.getPlace().getIndexInType() != null
											&& place.getPlace().getIndexInType().intValue() < minIndex) {
										minIndex = place.getPlace().getIndexInType().intValue();
										placeOfDisciplineId = place.getId();
									}
								}
							}
						}
						// With no place on the schedule nothing is assigned.
						if (placeOfDisciplineId != null) {
							cm.assignHeatsToPlace(placeOfDisciplineId, Collections.singletonList(BigInteger.valueOf(heatNo)));
						}
					}
				}

				// The list is built inside the write transaction before the commit, so it shows
				// the changes made above.
				DisciplineHeats participantList = buildParticipantList(compId, disciplineIdsForReturn);
				WSClients.commitTransactionForCurrentThread();
				return Response.ok().entity(participantList).build();
			} catch (Exception e) {
				WSClients.rollbackTransactionForCurrentThread();
				throw e;
			}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}

	/**
	 * True when any place on the given schedule assigns heatNo; false for an empty schedule.
	 */
	private boolean heatAlreadyAssignedToPlace(int heatNo, List<DisciplineScheduleItemType> disciplineSchedule) {
		for (DisciplineScheduleItemType discScheduleItem : disciplineSchedule) {
            for (ScheduleItemType scheduleItem : discScheduleItem.getScheduleItems()) {
                for (PlaceOfDisciplineType place : scheduleItem.getDisciplinePlace()) {
                    if (place.getAssignedHeats().contains(BigInteger.valueOf(heatNo))) {
                        return true;
                    }
                }
            }
        }
		return false;
	}

	/**
	 * Read-only wrapper around buildParticipantList for the disciplines given as discId query
	 * parameters.
	 */
	@GET
	@Path("/participantlist")
	@ApiResponses(value = { 
			@ApiResponse(responseCode = "200", description = "Payload", content = @Content(mediaType = "application/json", schema = @Schema(implementation = DisciplineHeats.class))),
			@ApiResponse(description = "Errors", content = @Content(mediaType = "application/json", schema = @Schema(implementation = Errors.ErrorMessage.class)))
		})
	public Response getParticipantList( @PathParam("competitionId") int compId, @QueryParam("discId") List<Integer> disciplineIds) throws ApException {
		try {
			WSClients.startTransactionForCurrentThread(true);
			try {
				return Response.ok().entity(buildParticipantList(compId, disciplineIds)).build();
			} finally {
				WSClients.rollbackTransactionForCurrentThread();
			}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}

	/**
	 * Builds one combined heat and lane grid for several disciplines of the competition. They must
	 * share an equal result table type and result type, or the first differing discipline is named
	 * in the error. Locked and changed flags are set if any discipline has them, and
	 * allInputsComplete turns false if any discipline is incomplete. Participants go into lanes by
	 * their position in the heat, so participants of several disciplines at the same position
	 * share one cell. Place, lane-count and color data for the view come from the competition's
	 * place schedules.
	 */
	private DisciplineHeats buildParticipantList(int compId, List<Integer> disciplineIds) throws ApException, APJRestException {
		DisciplineHeats discHeats = new DisciplineHeats();
		discHeats.setLocked(LockType.UNLOCKED);
		discHeats.setChangedSinceAutoDistribution(false);
		Map<Integer, HeatLanesParticipantsType> heatMap = new HashMap<>();
		int maxHeatNo = 0;
		int maxlaneNo = 0;
		Map<Integer, PlaceOfDisciplineType> availablePlaces = new HashMap<>();
		Map<Map.Entry<Integer, Integer>, Map.Entry<Integer, PlaceOfDisciplineType>> places = new HashMap<>();
		Map<Integer, DisciplinePlaceLightType> heatPlaceMap = new HashMap<>();

		List<AgeClassType> ageClasses = dr.getAgeClasses(compId, null);
		List<DisciplinePlaceScheduleType> disciplinePlaceSchedules = dr.getDisciplinePlaceSchedules(compId, null);
		Holder<List<SquadType>> squads = new Holder<List<SquadType>>();
        Holder<List<DuplicateSquadCustomNamesType>> duplicateSquadCustomNames = new Holder<>();
		dr.getSquads(compId, null, null, squads, duplicateSquadCustomNames);

		Map<Integer, Integer> ageClassColors = CommonMethods.generateAgeClassColors(disciplinePlaceSchedules, CommonMethods.generateAgeClassNameForAgeClasses(ageClasses));

		Set<Integer> discIdsWithStarters = new HashSet<>();
		for (Integer disciplineId : disciplineIds) {
			Holder<List<HeatParticipantsType>> heatList = new Holder<List<HeatParticipantsType>>();
			Holder<LockType> participantsListLocked = new Holder<>();
			Holder<Integer> maxParticipantsPerHeat = new Holder<>();
		    Holder<Integer> listVersion = new Holder<>();
		    Holder<DisciplineType> discipline = new Holder<>();
		    Holder<CompetitionType> competition = new Holder<>();
			dr.getDisciplineInfo(disciplineId, null, null, discipline, competition );
			ResultTypeType resultType = CompetitionImportLogic.convertResultType(dr.getUiInfo("Disciplin_ResultType",
					disciplineId));

			// The discipline is loaded before this check, but nothing is added to the result for a
			// discipline from another competition.
			if (competition.value.getId() != compId) {
				throw new APJRestException(KnownWebClientExceptions.DISC_NOT_FOUND_IN_COMPETITION);
			}
			ResultTableType newResultTableType = discipline.value.getResultTableType();

			ResultTableType currentResultTableType = discHeats.getResultTableType();
			if (currentResultTableType == null)
			{
				// The first discipline's table type becomes the reference; it is the same object
				// the service returned, so clearing allInputsComplete below changes that reference
				// object.
				discHeats.setResultTableType(newResultTableType);
			}
			else
			{
				if (!CommonMethods.compareResultTableType(currentResultTableType, newResultTableType))
				{
		    		throw new APJRestException(KnownWebClientExceptions.DISC_PARTRES_MISMATCH_P1, discipline.value.getFullName());
				}
				else
				{
					if (!newResultTableType.isAllInputsComplete()) {
						currentResultTableType.setAllInputsComplete(false);
					}
				}
			}
			if (discHeats.getResultType() == null)
			{
				discHeats.setResultType(resultType);
			}
			else
			{
				if (!discHeats.getResultType().equals(resultType))
				{
		    		throw new APJRestException(KnownWebClientExceptions.DISC_PARTRESTYPE_MISMATCH_P1, discipline.value.getFullName());
				}
			}

			dr.getDisciplinParticipants(disciplineId, null, heatList, participantsListLocked, maxParticipantsPerHeat, listVersion);
			if (LockType.LOCKED.equals(participantsListLocked.value)) {
				discHeats.setLocked(LockType.LOCKED);
			}

			if (discipline.value.isChangedSinceAutoDistribution()) {
				discHeats.setChangedSinceAutoDistribution(true);
			}

			// The competition-wide place schedules are reshaped into one entry per schedule item
			// that holds this discipline, the shape getMaxPlaceLane expects.
			List<DisciplineScheduleItemType> disciplineSchedule = new ArrayList<DisciplineScheduleItemType>();
			for (DisciplinePlaceScheduleType topPlace: disciplinePlaceSchedules) {
				for (ScheduleItemType scheduleItem: topPlace.getScheduleItems()) {
					for (int i = 0; i<scheduleItem.getDisciplinePlace().size(); i++) {
						PlaceOfDisciplineType place = scheduleItem.getDisciplinePlace().get(i);
						if (disciplineId.equals(place.getDiscipline().getDisciplineId())) {
							DisciplineScheduleItemType placeItem = new DisciplineScheduleItemType();
							placeItem.setDisciplinePlace(topPlace.getDisciplinePlace());
							placeItem.getScheduleItems().add(scheduleItem);
							disciplineSchedule.add(placeItem);
							// Keyed by age class and discipline, keeping the place's position
							// within its schedule item; a later match for the same pair replaces
							// the earlier one.
							places.put(Map.entry(place.getDiscipline().getAgeClassId(), place.getDiscipline().getDisciplineId()), Map.entry(i,place));
						}
					}
				}
			}

			// Fills availablePlaces and heatPlaceMap across all disciplines of the call; a heat
			// number assigned in a later discipline replaces an earlier entry.
			Integer maxPlaceLane = getMaxPlaceLane(availablePlaces, heatPlaceMap, disciplineSchedule);

			for (HeatParticipantsType heat: heatList.value) {
				int heatNo = heat.getHeatNo();
				HeatLanesParticipantsType heatLanesParticipants = heatMap.get(heatNo);
				if (heatLanesParticipants == null) {
					heatLanesParticipants = new HeatLanesParticipantsType(new HashMap<>());
					heatMap.put(heatNo, heatLanesParticipants);
				}
				Map<Integer, List<DisciplineParticipant>> laneMap = heatLanesParticipants.getLanes();

				List<VersionedParticipantsType> participants = heat.getVersionedParticipants();

				// The lane count includes empty slots, because they still take a position.
				int highestLaneNo = participants.size();
				if (maxlaneNo < highestLaneNo) {
                    maxlaneNo = highestLaneNo;
                }
				int laneNo = 0;
				for (VersionedParticipantsType part: participants) {
					laneNo++;
					AthleteType athlete = part.getAthlete();
					// Empty slots, with athlete or team id 0, are skipped after the lane number
					// has advanced, so they leave a gap instead of shifting later participants.
					if (athlete!=null && athlete.getAthleteId()==0) {
                        continue;
                    }
					TeamWithAthletesType team = part.getTeam();
					if (team!=null && team.getTeam().getTeamId()==0) {
                        continue;
                    }

			    	List<DisciplineParticipant> partList = laneMap.get(laneNo);
					if (partList == null) {
						partList = new ArrayList<DisciplineParticipant>();
						laneMap.put(laneNo, partList);
					}
					partList.add(new DisciplineParticipant(part, disciplineId, ageClassColors.get(discipline.value.getAgeClassId())));
					discIdsWithStarters.add(disciplineId);
				}

				if (maxHeatNo < heatNo) {
					maxHeatNo = heatNo;
				}
			}
			// With lanes on the places, the grid is at least as wide as the highest lane;
			// otherwise one extra lane is added per such discipline. Example: heats of 4 and 6
			// participants and no lanes give 7; places with lanes up to 8 give 8.
			if (maxPlaceLane>0) {
				if (maxlaneNo < maxPlaceLane) {
					maxlaneNo = maxPlaceLane;
				}
			} else {
				maxlaneNo += 1;
			}
		}

		ArrayList<EnhancedPlaceOfDisciplineType> sortedPlacesList = new ArrayList<EnhancedPlaceOfDisciplineType>();
		ArrayList<Map.Entry<Integer, PlaceOfDisciplineType>> placesList = new ArrayList<>(places.values());
		// Ordered by position within the schedule item; places with equal positions have no
		// defined order, since they come from a HashMap.
		placesList.sort((a,b)->a.getKey().compareTo(b.getKey()));

		boolean inLanes = false;
		for (Map.Entry<Integer, PlaceOfDisciplineType> place: placesList) {
			// Places of disciplines without a single real starter are left out of the list and of
			// the inLanes decision.
			if (!discIdsWithStarters.contains(place.getValue().getDiscipline().getDisciplineId())) {
				continue;
			}
			if (!place.getValue().getPlace().getAvailableLanes().isEmpty()) {
				inLanes = true;
			}
			EnhancedPlaceOfDisciplineType eplace = new EnhancedPlaceOfDisciplineType(place.getValue().getId(), place.getValue().getAgeClassName(), "", place.getValue().getDiscipline());
			eplace.setColorIndex(ageClassColors.get(place.getValue().getDiscipline().getAgeClassId()));
			sortedPlacesList.add(eplace);
		}

		discHeats.setPlaces(sortedPlacesList);
		discHeats.setInLanes(inLanes);

		List<List<List<DisciplineParticipant>>> exportLanes = new ArrayList<>();
		// Laid out lane first, then heat, with one extra empty heat column after the highest heat
		// number; missing cells become empty lists so every row has the same length.
		for (int laneNo = 1; laneNo <= maxlaneNo; laneNo++) {
			List<List<DisciplineParticipant>> heats = new ArrayList<>();
			for (int heatNo = 1; heatNo <= maxHeatNo + 1; heatNo++) {
				HeatLanesParticipantsType heat = heatMap.get(heatNo);
				if (heat == null) {
					heat = new HeatLanesParticipantsType(new HashMap<>());
				}

				List<DisciplineParticipant> part = heat.getLanes().get(laneNo);
				if (part == null) {
                    part = new ArrayList<>();
                }
				heats.add(part);
			}
			exportLanes.add(heats);
		}
		discHeats.setLanes(exportLanes);

        List<DisciplinePlaceLightType> placesOfHeats = new ArrayList<>();
        // Index 0 holds heat 1, and heats with no place hold null; the list has the same extra
        // slot as the grid.
        for (int heatNo = 1; heatNo <= maxHeatNo + 1; heatNo++) {
			placesOfHeats.add(heatPlaceMap.get(heatNo));
		}
		discHeats.setPlacesOfHeats(placesOfHeats);

        List<PlaceOfDisciplineType> availablePlacesSorted = new ArrayList<>(availablePlaces.values());
		DisciplinePlaceSorter disciplinePlaceSorter = new DisciplinePlaceSorter();
		availablePlacesSorted.sort((c1, c2) -> disciplinePlaceSorter.compare(c1.getPlace(), c2.getPlace()));

		discHeats.setAvailablePlaces(availablePlacesSorted);

		discHeats.setSquadIdColorIndexMap(CommonMethods.generateSquadColors(squads.value));

		return discHeats;
	}

	/**
	 * Walks every place on the given schedule. Each place goes into availablePlacesOut keyed by
	 * its place id, and each assigned heat number maps to the place in heatPlaceMapOut, a later
	 * place replacing an earlier one for the same heat. Returns the highest available lane among
	 * places with at least one assigned heat, or 0. Example: lanes 1–6 with heats [1, 2] and lanes
	 * 1–8 with no heats give 6.
	 */
	private Integer getMaxPlaceLane(Map<Integer, PlaceOfDisciplineType> availablePlacesOut,
			Map<Integer, DisciplinePlaceLightType> heatPlaceMapOut, List<DisciplineScheduleItemType> disciplineSchedule) throws ApException {
		Integer maxPlaceLane = 0;
		for (DisciplineScheduleItemType disciplineScheduleItem: disciplineSchedule) {
			for (ScheduleItemType scheduleItem: disciplineScheduleItem.getScheduleItems()) {
				for (PlaceOfDisciplineType place: scheduleItem.getDisciplinePlace()) {
					DisciplinePlaceLightType discPlace = place.getPlace();
					availablePlacesOut.put(discPlace.getDisciplinePlaceId(), place);
					for (BigInteger heatNo: place.getAssignedHeats()) {
						heatPlaceMapOut.put(heatNo.intValue(), discPlace);
						for (BigInteger lane: discPlace.getAvailableLanes()) {
							if (lane.intValue()>maxPlaceLane) {
								maxPlaceLane = lane.intValue();
							}
						}
					}
				}
			}
		}
		return maxPlaceLane;
	}

    /**
     * Prints heat lists for the given schedule items and heats as one PDF using the
     * participantheatlist template; sortType defaults to PLACE. Team assignment warnings that are
     * not ignored return status 412 with the warnings as body instead of a PDF.
     */
    @POST
    @Path("/participantheatlists")
    @Consumes("application/json")
	@ApiResponses(value = { 
			@ApiResponse(responseCode = "200", description = "Payload", content = @Content(mediaType = "application/pdf")),
			@ApiResponse(description = "Errors", content = @Content(mediaType = "application/json", schema = @Schema(implementation = Errors.ErrorMessage.class)))
		})
 	 public Response createHeatLists(@PathParam("competitionId") int compId, 
    								@QueryParam("ignoreWarnings") Boolean ignoreWarnings, 
    								@QueryParam("ignoreParticipantDraftState") Boolean ignoreParticipantDraftState, 
    								@QueryParam("ignoreSquadsWithDifferentStarts") Boolean ignoreSquadsWithDifferentStarts,
    								@QueryParam("sortType") HeatListSortType sortType,
    								List<ScheduleHeatList> scheduleItems) throws ApException {
		if (sortType==null) {
            sortType = HeatListSortType.PLACE;
        }
    	try {
        	WSClients.startTransactionForCurrentThread(true);
    		try {
    			Map.Entry<PrintContext, PrintHashes> printContext;
    			try {
    				printContext = new ParticipantsListsContext(dr).prepareContextForListPrint(compId, ignoreWarnings, ignoreParticipantDraftState, ignoreSquadsWithDifferentStarts, scheduleItems, PartStructureType.HEAT, true, sortType, false);
    			} catch (TeamAssignmentWarningsValidationException e) {
    				return Response.status(412).entity(e.getWarnings()).build();
    			}
					
    			StreamingOutput stream = new StreamingOutput() {
    				@Override
    				public void write(OutputStream os) throws IOException, WebApplicationException {
    					try {
    						DocumentGenerator.printPDFPageStream(printContext.getKey(), os, "participantheatlist");
    					} catch (Exception e) {
    						throw ExceptionMapper.toWebApplicationException(e);
    					}
    				}
    			};
    			return Response.ok(stream).header("Content-Type", "application/pdf").build();
    		} finally {
    			WSClients.rollbackTransactionForCurrentThread();
    		}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
 	 }
    

	/**
	 * Prints the result protocol of one heat. Unless ignoreMissingResults is true, a missing
	 * result for this heat raises MISSING_RESULTS_WARNING. The print hashes are sent as JSON in
	 * the print-id-hashes header; getHeatResultPrintHash prepares the context with identical
	 * arguments, so the two hashes can be compared.
	 */
	@GET
	@Path("/{disciplineId}/heats/{heatNo}/results")
    @Consumes("application/json")
	@ApiResponses(value = { 
			@ApiResponse(responseCode = "200", description = "Payload", content = @Content(mediaType = "application/pdf")),
			@ApiResponse(description = "Errors", content = @Content(mediaType = "application/json", schema = @Schema(implementation = Errors.ErrorMessage.class)))
		})
 	 public Response getHeatResults(@PathParam("competitionId") int compId, @PathParam("disciplineId") int disciplineId, @PathParam("heatNo") int heatNo, @QueryParam("ignoreMissingResults") Boolean ignoreMissingResults) throws ApException {
		try {
			WSClients.startTransactionForCurrentThread(true);
    		try {
    			if (!Boolean.TRUE.equals(ignoreMissingResults)) {
    				List<Integer> disciplineIds = Collections.singletonList(disciplineId);
    				List<MissingResultType> missingResults = dr.getMissingResults(disciplineIds, null);
    				// Missing results are requested for the whole discipline and filtered to this
    				// heat here, so gaps in other heats do not block this print.
    				if (missingResults.stream().anyMatch(w-> w.getHeatNo() == heatNo)) {
    					throw new APJRestException(KnownWebClientExceptions.MISSING_RESULTS_WARNING);
    				}
    			}
    			ScheduleHeatList scheduleHeatList = getScheduleItemForHeat(disciplineId, heatNo);
    			Map.Entry<PrintContext, PrintHashes> printContext = new ParticipantsListsContext(dr) .prepareContextForListPrint(compId, true, true, true, Collections.singletonList(scheduleHeatList), PartStructureType.HEAT, true, HeatListSortType.PLACE, true);
					
    			StreamingOutput stream = new StreamingOutput() {
    				@Override
    				public void write(OutputStream os) throws IOException, WebApplicationException {
    					try {
    						DocumentGenerator.printPDFPageStream(printContext.getKey(), os, "heatlistprotocol");
    					} catch (Exception e) {
    						throw ExceptionMapper.toWebApplicationException(e);
    					}
    				}
    			};
    			return Response.ok(stream).header("Content-Type", "application/pdf").header("print-id-hashes", new ObjectMapper().writeValueAsString(printContext.getValue())).build();
    		} finally {
    			WSClients.rollbackTransactionForCurrentThread();
    		}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
 	 }

	/**
	 * Finds the schedule item whose place assigns this heat of this discipline; if several match,
	 * the last one visited wins. Raises SCHEDULE_ITEM_NOT_FOUND_FOR_DISC when none does, and
	 * returns a filter limited to this single heat.
	 */
	private ScheduleHeatList getScheduleItemForHeat(int disciplineId, int heatNo) throws ApException, APJRestException {
		Integer scheduleItemId = null;
		List<DisciplineScheduleItemType> disciplineSchedule = dr.getDisciplineSchedule(null, disciplineId, null);
		for (DisciplineScheduleItemType dsi: disciplineSchedule) {
			for (ScheduleItemType si: dsi.getScheduleItems()) {
				for (PlaceOfDisciplineType place: si.getDisciplinePlace()) {
					if (place.getDiscipline().getDisciplineId() == disciplineId && place.getAssignedHeats().contains(BigInteger.valueOf(heatNo)))  {
						scheduleItemId = si.getScheduleItemId();
					}
				}
			}
		}
		
		if (scheduleItemId == null) {
				throw new APJRestException(KnownWebClientExceptions.SCHEDULE_ITEM_NOT_FOUND_FOR_DISC);
		}
		
		ScheduleHeatList scheduleHeatList = new ScheduleHeatList(scheduleItemId);
		scheduleHeatList.setHeats(Collections.singletonList(heatNo));
		return scheduleHeatList;
	}

	/**
	 * Returns only the print hashes for a heat's result protocol, built with the same arguments as
	 * getHeatResults so the values match the header of that print.
	 */
	@GET
	@Path("/{disciplineId}/heats/{heatNo}/results/printhash")
	@ApiResponses(value = { 
			@ApiResponse(responseCode = "200", description = "Payload", content = @Content(mediaType = "application/json", schema = @Schema(implementation = PrintHashes.class))),
			@ApiResponse(description = "Errors", content = @Content(mediaType = "application/json", schema = @Schema(implementation = Errors.ErrorMessage.class)))
		})
 	 public Response getHeatResultPrintHash(@PathParam("competitionId") int compId, @PathParam("disciplineId") int disciplineId, @PathParam("heatNo") int heatNo) throws ApException {
		try {
			WSClients.startTransactionForCurrentThread(true);
			try {
				ScheduleHeatList scheduleHeatList = getScheduleItemForHeat(disciplineId, heatNo);
				Map.Entry<PrintContext, PrintHashes> printContext = new ParticipantsListsContext(dr) .prepareContextForListPrint(compId, true, true, true, Collections.singletonList(scheduleHeatList), PartStructureType.HEAT, true, HeatListSortType.PLACE, true);
		        return Response.ok(printContext.getValue()).build();
			} finally {
				WSClients.rollbackTransactionForCurrentThread();
			}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}

	/**
	 * Stores the serialized print state under the heat-specific UI info key of the discipline; a
	 * missing body stores null.
	 */
	@PUT
	@Path("/{disciplineId}/heats/{heatNo}/results/printed")
    @Consumes("application/json")
	@ApiResponses(value = { 
			@ApiResponse(responseCode = "204", description = "No payload"),
			@ApiResponse(description = "Errors", content = @Content(mediaType = "application/json", schema = @Schema(implementation = Errors.ErrorMessage.class)))
		})
 	public Response markHeatResultsPrinted(@PathParam("competitionId") int compId, @PathParam("disciplineId") int disciplineId, @PathParam("heatNo") int heatNo, PrintState printState) {
		try {
	    	WSClients.startTransactionForCurrentThread(false);
			try {
				String value = null;
				if (printState != null) {
					value = printState.serialize();
				}
				cm.setUiInfo(CommonMethods.getUIInfoKeyForHeatResultPrinted(heatNo), value, disciplineId, false);
	    		WSClients.commitTransactionForCurrentThread();
	    		return Response.status(Response.Status.NO_CONTENT).build();
			} catch (Exception e) {
				WSClients.rollbackTransactionForCurrentThread();
				throw e;
			}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
 	 }
    

    /**
     * Prints lane lists with the LANE structure and the participantlanelist template. Without a
     * body the filter is passed on as null; otherwise each id becomes a ScheduleHeatList with no
     * heats set.
     */
    @POST
    @Path("/participantlanelists")
    @Consumes("application/json")
	@ApiResponses(value = { 
			@ApiResponse(responseCode = "200", description = "Payload", content = @Content(mediaType = "application/pdf")),
			@ApiResponse(description = "Errors", content = @Content(mediaType = "application/json", schema = @Schema(implementation = Errors.ErrorMessage.class)))
		})
 	 public Response createLaneLists(@PathParam("competitionId") int compId, 
									@QueryParam("ignoreWarnings") Boolean ignoreWarnings, 
									@QueryParam("ignoreParticipantDraftState") Boolean ignoreParticipantDraftState, 
									List<Integer> scheduleItemIds) throws ApException {
    	try {
        	WSClients.startTransactionForCurrentThread(true);
    		try {
    			Map.Entry<PrintContext, PrintHashes> printContext; 
    			try {
    				List<ScheduleHeatList> scheduleItemFilter = null; 
    				if (scheduleItemIds != null) {
						scheduleItemFilter = scheduleItemIds.stream().map(id-> new ScheduleHeatList(id)).collect(Collectors.toList());
					}
    				printContext = new ParticipantsListsContext(dr) .prepareContextForListPrint(compId, ignoreWarnings, ignoreParticipantDraftState, true, scheduleItemFilter, PartStructureType.LANE, false, HeatListSortType.PLACE, false);
    			} catch (TeamAssignmentWarningsValidationException e) {
    				return Response.status(412).entity(e.getWarnings()).build();
    			}
					
				DocumentGenerator docGenerator = new DocumentGenerator();
    			StreamingOutput stream = new StreamingOutput() {
    				@Override
    				public void write(OutputStream os) throws IOException, WebApplicationException {
    					try {
    						docGenerator.generatePDF(os, "participantlanelist", printContext.getKey());
    					} catch (Exception e) {
    						throw ExceptionMapper.toWebApplicationException(e);
    					}
    				}
    			};
    			return Response.ok(stream).header("Content-Type", "application/pdf").build();
    		} finally {
    			WSClients.rollbackTransactionForCurrentThread();
    		}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
 	 }

	/**
	 * Shares its path with createParticipantTeamOverviewUploadPackage; JAX-RS picks this method
	 * when the client accepts application/pdf. An empty result returns 404, and team warnings
	 * return 412 with a JSON body.
	 */
	@GET
	@Path("/teamoverview")
	@Produces("application/pdf")
	@ApiResponses(value = {
			@ApiResponse(responseCode = "200", description = "Payload", content = @Content(mediaType = "application/pdf")),
			@ApiResponse(description = "Errors", content = @Content(mediaType = "application/json", schema = @Schema(implementation = Errors.ErrorMessage.class)))
	})
	public Response createParticipantTeamOverview( @PathParam("competitionId") int compId,
												   @QueryParam("ignoreWarnings") Boolean ignoreWarnings,
												   @QueryParam("ignoreParticipantDraftState") Boolean ignoreParticipantDraftState,
												   @QueryParam("ignoreSquadsWithDifferentStarts") Boolean ignoreSquadsWithDifferentStarts,
												   @QueryParam("teamId") List<Integer> teamIds) throws ApException {
		try {

			WSClients.startTransactionForCurrentThread(true);
			try {
				PrintContext printContext;
				try {
					printContext = new ParticipantsListsContext(dr).prepareContextForTeamListPrint(compId, ignoreWarnings, ignoreParticipantDraftState, ignoreSquadsWithDifferentStarts, teamIds);
					if (printContext.getPages().isEmpty()) {
						return Response.status(404).build();
					}
				} catch (TeamAssignmentWarningsValidationException e) {
					return Response.status(412).header("Content-Type", "application/json").entity(e.getWarnings()).build();
				}
				StreamingOutput stream = new StreamingOutput() {
					@Override
					public void write(OutputStream os) throws IOException, WebApplicationException {
						try {
							DocumentGenerator.printPDFPageStream(printContext, os, "participantsteamoverview");
						} catch (Exception e) {
							throw ExceptionMapper.toWebApplicationException(e);
						}
					}
				};
				return Response.ok(stream).header("Content-Type", "application/pdf").build();
			} finally {
				WSClients.rollbackTransactionForCurrentThread();
			}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}

	/**
	 * Same data as the PDF team overview, but written as a ZIP with one PDF per team page. Each
	 * entry is named event id / team external id / competition name - team name .pdf, with the
	 * names passed through replaceSpecialCharsForFileName. The event id comes from the JTFOEventId
	 * UI info of the competition.
	 */
	@GET
	@Path("/teamoverview")
	@Produces("application/octet-stream")
	@ApiResponses(value = {
			@ApiResponse(responseCode = "200", description = "Payload", content = @Content(mediaType = "application/pdf")),
			@ApiResponse(description = "Errors", content = @Content(mediaType = "application/json", schema = @Schema(implementation = Errors.ErrorMessage.class)))
	})
	public Response createParticipantTeamOverviewUploadPackage( @PathParam("competitionId") int compId,
												   @QueryParam("ignoreWarnings") Boolean ignoreWarnings,
												   @QueryParam("ignoreParticipantDraftState") Boolean ignoreParticipantDraftState,
												   @QueryParam("teamId") List<Integer> teamIds,
												   @QueryParam("ignoreSquadsWithDifferentStarts") Boolean ignoreSquadsWithDifferentStarts) throws ApException {
		try {

			WSClients.startTransactionForCurrentThread(true);
			try {
				PrintContext printContext;
				try {
					printContext = new ParticipantsListsContext(dr).prepareContextForTeamListPrint(compId, ignoreWarnings, ignoreParticipantDraftState, ignoreSquadsWithDifferentStarts, teamIds);
					if (printContext.getPages().isEmpty()) {
						return Response.status(404).build();
					}
				} catch (TeamAssignmentWarningsValidationException e) {
					return Response.status(412).header("Content-Type", "application/json").entity(e.getWarnings()).build();
				}
				UiInfoKey key = new UiInfoKey();
				key.setAssotiatedId(compId);
				// A key with only the competition id fetches the competition's UI infos, from
				// which the event id is read.
				CompetitionInfo competitionInfo = new CompetitionInfo(null, dr.getUiInfos(Collections.singletonList(key)));
				MetaData<Long> meta = competitionInfo.getMeta("JTFOEventId", Long.class);
				StreamingOutput stream = new StreamingOutput() {
					@Override
					public void write(OutputStream os) throws IOException, WebApplicationException {
						try  {
							try (ZipOutputStream zipStream = new ZipOutputStream(os)) {
								// putNextEntry closes the previous entry, and closing the
								// ZipOutputStream at the end of the try-with-resources writes the
								// archive's directory.
								zipStream.setLevel(Deflater.BEST_COMPRESSION);
								NonClosingStream nonClosingStream = new NonClosingStream(zipStream);
								int pageIndex = 0;
								DocumentGenerator documentGenerator = new DocumentGenerator();
								for (PrintPage team : printContext.getPages()) {
									Properties teams = team.getReplacements();
									Properties teamsProperties = (Properties) teams.get("mannschaft");
									int pIndex = pageIndex;
									String veranstaltungsId = String.valueOf(meta.getValue());
									String mannschaftsId = String.valueOf((Long) teamsProperties.get("teamExtId"));
									String teamName = (String)teamsProperties.get("name");
									String wkName = (String) teams.get("wettkampfname");
									ZipEntry zipFile = new ZipEntry(veranstaltungsId + "/" +  mannschaftsId + "/" + CommonMethods.replaceSpecialCharsForFileName(wkName) + " - " + CommonMethods.replaceSpecialCharsForFileName(teamName) + ".pdf");
									zipStream.putNextEntry(zipFile);
									// generatePDF writes through the NonClosingStream wrapper into
									// the current entry, with the running page index matching the
									// team's position in getPages().
									documentGenerator.generatePDF( nonClosingStream, "participantsteamoverview", printContext, pIndex, 0);
									pageIndex++;
								}
							}
						} catch (Exception e) {
							throw ExceptionMapper.toWebApplicationException(e);
						}
					}
				};
				return Response.ok(stream).header("Content-Type", "application/octet-stream").build();
			} finally {
				WSClients.rollbackTransactionForCurrentThread();
			}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}

	/**
	 * Prints the participant overview of the whole competition, with a null schedule filter and
	 * the HEAT structure. The download name combines the prefix with the date and event name taken
	 * from the print context header.
	 */
	@GET
	@Path("/participantoverview")
    @ApiResponses(value = { 
			@ApiResponse(responseCode = "200", description = "Payload", content = @Content(mediaType = "application/pdf")),
			@ApiResponse(description = "Errors", content = @Content(mediaType = "application/json", schema = @Schema(implementation = Errors.ErrorMessage.class)))
		})
	 public Response createParticipantOverview( @PathParam("competitionId") int compId, 
			@QueryParam("prefixName") String prefixName,
					@QueryParam("ignoreWarnings") Boolean ignoreWarnings, 
					@QueryParam("ignoreParticipantDraftState") Boolean ignoreParticipantDraftState) throws ApException {
		try {
			if (prefixName == null)
				prefixName = "";
        	WSClients.startTransactionForCurrentThread(true);
			try {
				Map.Entry<PrintContext, PrintHashes> printContext;
	    		try {
					printContext = new ParticipantsListsContext(dr).prepareContextForListPrint(compId, ignoreWarnings, ignoreParticipantDraftState, true, null, PartStructureType.HEAT, false, HeatListSortType.PLACE, false);
	    		} catch (TeamAssignmentWarningsValidationException e) {
	    			return Response.status(412).entity(e.getWarnings()).build();
	    		}

				DocumentGenerator docGenerator = new DocumentGenerator();
				StreamingOutput stream = new StreamingOutput() {
					@Override
					public void write(OutputStream os) throws IOException, WebApplicationException {
						try {
							docGenerator.generatePDF(os, "participantsoverview", printContext.getKey());
						} catch (Exception e) {
							throw ExceptionMapper.toWebApplicationException(e);
						}
					}
				};

				Properties printHeader = printContext.getKey().getHeader();

				String name = CommonMethods.getFileDateEventString(prefixName, printHeader.get("date"), (String) printHeader.get("veranstaltungsname"));

				return Response.ok(stream).header("Content-Type", "application/pdf")
						.header("Content-Disposition", "attachment; filename=\"" + name + ".pdf\"").build();
			} finally {
				WSClients.rollbackTransactionForCurrentThread();
			}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	 }
    
    
    /**
     * Per-heat holder used by buildParticipantList: lanes maps a 1-based lane number to the
     * participants of all requested disciplines at that position.
     */
    public class HeatLanesParticipantsType {
		private Map<Integer, List<DisciplineParticipant>> lanes;

		public HeatLanesParticipantsType(Map<Integer, List<DisciplineParticipant>> lanes) {
			this.lanes = lanes;
		}
		
		/** 
		 * Start with lane number 1. The map keys represent the lane number. So take care to get the correct values. 
		 */
		public Map<Integer, List<DisciplineParticipant>> getLanes() {
			return lanes;
		}
    }


	/**
	 * Replaces the athlete at one lane of a heat. The old discipline's participant in that slot is
	 * moved to heat 0 with force, and the new athlete is put into the new discipline at the same
	 * heat and lane without force. The teams of both athletes are then validated, and the
	 * warnings, minus NO_STARTERS, are returned with status 200 after the commit.
	 */
	@PUT
	@Path("/heats/{heatNo}/lanes/{laneNo}")
    @Consumes("application/json")
	@Produces("application/json")
	@ApiResponses(value = { 
			@ApiResponse(responseCode = "200", description = "Warning", content = @Content(mediaType = "application/json", array = @ArraySchema(schema = @Schema(implementation = TeamAssignmentWarningsType.class)))),
			@ApiResponse(description = "Errors", content = @Content(mediaType = "application/json", schema = @Schema(implementation = Errors.ErrorMessage.class)))
		})
 	public Response replaceAthleteRegistration(	@PathParam("competitionId") int compId, 
												@PathParam("heatNo") int heatNo,
												@PathParam("laneNo") int laneNo,
												RegistrationReplacementData registrationReplacementData) throws ApException {
		try {
			WSClients.startTransactionForCurrentThread(false);
			try {
				Integer oldDisciplineId = registrationReplacementData.getOldDisciplineId();
				Integer newDisciplineId = registrationReplacementData.getNewDisciplineId();
				Integer newParticipantId = registrationReplacementData.getNewParticipantId();
				Holder<AthleteType> newParticipant = new Holder<>();
				
				if (newParticipantId!=null) {
					Holder<CompetitionType> comp = new Holder<>();
					// The new athlete must belong to the competition in the path, or
					// ATHLETE_NOT_FOUND_IN_COMPETITION is raised before any change.
					dr.getAthleteInfo(newParticipantId, null, null, null, newParticipant, comp);
					if (comp.value.getId() != compId) {
						throw new APJRestException(KnownWebClientExceptions.ATHLETE_NOT_FOUND_IN_COMPETITION);
					}
				} else {
					newParticipant.value = null;
				}
				AthleteType oldParticipant = null;
				
				Holder<List<HeatParticipantsType>> oldheatList = new Holder<>();
				Holder<LockType> oldParticipantsListLocked = new Holder<>();
				Holder<Integer> oldMaxParticipantsPerHeat = new Holder<>();
				Holder<Integer> oldListVersion = new Holder<>();
				if (oldDisciplineId!=null) {
					// Only the requested heat is loaded, so its single entry is read below;
					// without an old discipline nothing is removed.
					dr.getDisciplinParticipants(oldDisciplineId, heatNo, oldheatList, oldParticipantsListLocked, oldMaxParticipantsPerHeat, oldListVersion);
				}else {
					oldheatList.value = null;
				}
				if (oldheatList.value!=null && !oldheatList.value.isEmpty()) {
					HeatParticipantsType oldHeatParticipants = oldheatList.value.get(0);
					// laneNo is 1-based, so lane 3 is list index 2; a lane beyond the list leaves
					// nothing to remove.
					if (oldHeatParticipants.getVersionedParticipants().size()>=laneNo) {
						VersionedParticipantsType versionedParticipantsType = oldHeatParticipants.getVersionedParticipants().get(laneNo-1);
						oldParticipant = versionedParticipantsType.getAthlete();
						// A team in the slot raises NO_ATHLETE_DISCIPLINE; an empty slot, id 0, is
						// left as it is.
						if (oldParticipant==null) {
							throw new APJRestException(KnownWebClientExceptions.NO_ATHLETE_DISCIPLINE);
						}
						if (oldParticipant.getAthleteId()!=0)
						{
							ds.assignAthleteToHeat(oldParticipant.getAthleteId(),null, oldDisciplineId, 0, true);
						}
					}
				}
				Set<Integer> teamsToCheck = new HashSet<>();
				if (newParticipant.value!=null && newDisciplineId!=null) {
					ds.assignAthleteToHeat(newParticipant.value.getAthleteId(), null, newDisciplineId, heatNo, false);
					PosAssignmentsType assignment = new PosAssignmentsType();
					assignment.setAthleteOrTeamID(newParticipant.value.getAthleteId());
					assignment.setPositionIndex(laneNo);
					ds.setPosition(newDisciplineId, Collections.singletonList(assignment), false);

					TeamType newTeam = newParticipant.value.getTeam();
					if (newTeam!=null) {
						teamsToCheck.add(newTeam.getTeamId());
					}
				}
				if (oldParticipant!=null) {
					TeamType oldTeam = oldParticipant.getTeam();
					if (oldTeam!=null) {
						teamsToCheck.add(oldTeam.getTeamId());
					}
				}
				// Both the new and the old team are checked, since the swap can change the
				// starters of either; NO_STARTERS warnings are dropped from the result.
				List<TeamAssignmentWarningsType> warnings = dr.validateTeamDisciplineParticipations(new ArrayList<>(teamsToCheck));
				ParticipantWarningHelper.removeWarningsOfType(warnings, AssignmentWarningTypeType.NO_STARTERS);
				WSClients.commitTransactionForCurrentThread();
				return Response.ok(warnings).build();
			} catch (Exception e) {
				WSClients.rollbackTransactionForCurrentThread();
				throw e;
			}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}
	
}
