/*
 * Exposes a REST resource for reading and editing one competition's schedule through two
 * web-service ports: dr for queries and cm for changes. Every endpoint opens a transaction bound
 * to the current thread. Read endpoints always roll it back in a finally block. Write endpoints
 * commit only after every service call has succeeded, and roll back and rethrow on any exception.
 * In all endpoints the outer catch turns any exception into an error Response through
 * ExceptionMapper. Several write endpoints first compare the competition's "ScheduleMode" UI info
 * with the editing style they implement, and two of them refuse to change printed disciplines
 * unless ignorePrinted is set and the Password header validates.
 */
package de.daltalix.webclient.rest.services;

import de.daltalix.daltalix.junior.AgeClassType;
import de.daltalix.daltalix.junior.ApException;
import de.daltalix.daltalix.junior.CompetitionManagementPortType;
import de.daltalix.daltalix.junior.CompetitionType;
import de.daltalix.daltalix.junior.DataRetrievalPortType;
import de.daltalix.daltalix.junior.DisciplinePlaceLightType;
import de.daltalix.daltalix.junior.DisciplinePlaceScheduleType;
import de.daltalix.daltalix.junior.DisciplineType;
import de.daltalix.daltalix.junior.DuplicateSquadCustomNamesType;
import de.daltalix.daltalix.junior.PlaceOfDisciplineType;
import de.daltalix.daltalix.junior.ScheduleItemInfoDataType;
import de.daltalix.daltalix.junior.ScheduleItemType;
import de.daltalix.daltalix.junior.SquadDisciplinePlaceType;
import de.daltalix.daltalix.junior.SquadScheduleItemType;
import de.daltalix.daltalix.junior.SquadType;
import de.daltalix.daltalix.junior.UiInfoKey;
import de.daltalix.daltalix.junior.UiInfoKeyValuePair;
import de.daltalix.webclient.businesslogic.CompetitionImportLogic;
import de.daltalix.webclient.config.ConfigProvider;
import de.daltalix.webclient.config.classes.WKATypesConfig;
import de.daltalix.webclient.rest.exceptions.APJRestException;
import de.daltalix.webclient.rest.exceptions.ExceptionMapper;
import de.daltalix.webclient.rest.exceptions.KnownWebClientExceptions;
import de.daltalix.webclient.rest.portal.generated.model.Wettkampf;
import de.daltalix.webclient.rest.services.classes.AgeClassDisciplines;
import de.daltalix.webclient.rest.services.classes.Discipline;
import de.daltalix.webclient.rest.services.classes.EnhancedDisciplinePlaceScheduleType;
import de.daltalix.webclient.rest.services.classes.EnhancedPlaceOfDisciplineType;
import de.daltalix.webclient.rest.services.classes.EnhancedScheduleItemType;
import de.daltalix.webclient.rest.services.classes.EnhancedSquadScheduleItemType;
import de.daltalix.webclient.rest.services.classes.HasUnprintedItemsResponse;
import de.daltalix.webclient.rest.services.classes.OrderedScheduleItem;
import de.daltalix.webclient.rest.services.classes.OrderedScheduleItems;
import de.daltalix.webclient.rest.services.classes.RawScheduleEvent;
import de.daltalix.webclient.rest.services.classes.ScheduleEvent;
import de.daltalix.webclient.rest.services.classes.ScheduleForWKAs;
import de.daltalix.webclient.rest.services.classes.ScheduleIdItem;
import de.daltalix.webclient.rest.services.classes.ScheduleSettings;
import de.daltalix.webclient.rest.services.classes.ScheduleSquadInfo;
import de.daltalix.webclient.rest.services.classes.SimpleScheduleEvent;
import de.daltalix.webclient.rest.services.classes.WKA;
import de.daltalix.webclient.rest.services.classes.WKAType;
import de.daltalix.webclient.rest.services.common.CommonMethods;
import de.daltalix.webclient.ws.client.WSClients;

import io.swagger.v3.oas.annotations.media.ArraySchema;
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
import jakarta.ws.rs.core.Response;
import jakarta.xml.ws.Holder;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.glassfish.jersey.internal.Errors;

/**
 * Root of the resource; every path below is relative to it, and the competition id arrives through
 * the competitionId path parameter.
 */
@Path("/competitions/{competitionId}/schedule")
public class Schedule {
	
	/**
	 * Retrieval port used for all queries, including the ScheduleMode lookups and the password
	 * checks; each resource instance gets it when the instance is created.
	 */
	private DataRetrievalPortType dr = WSClients.getDataRetrievalService();
	/**
	 * Management port; only the write endpoints call it.
	 */
	private CompetitionManagementPortType cm = WSClients.getCompetitionManagementService();
	
	/**
	 * Assigns the heat numbers in the JSON body to one place of discipline. A missing body leaves
	 * heatNumbers null, so the stream call throws; that exception is rolled back and mapped like
	 * any service failure.
	 */
	@PUT
	@Path("/placeOfDiscipline/{placeOfDisciplineId}")
	@Consumes({"application/json"})
	@Produces({"application/json"})
	@ApiResponses({@ApiResponse(responseCode="204", description="No payload"), @ApiResponse(description="Errors", content=@io.swagger.v3.oas.annotations.media.Content(mediaType="application/json", schema=@Schema(implementation= Errors.ErrorMessage.class)))})
	public Response assignHeatsForPlace(@PathParam("competitionId") final int compId, @PathParam("placeOfDisciplineId") final int placeOfDisciplineId, List<Integer> heatNumbers) throws ApException {
		try {
			// Opens the thread-bound transaction; every path below must end in either the commit
			// or the rollback so the thread is not left with an open transaction.
			WSClients.startTransactionForCurrentThread(false);
			try {
				// The service takes BigInteger heat numbers, so a body of [1, 3] is sent as
				// BigInteger 1 and BigInteger 3 in the same order.
				cm.assignHeatsToPlace(placeOfDisciplineId, heatNumbers.stream().map(heatNo -> BigInteger.valueOf(heatNo)).collect(Collectors.toList()));
				// Reached only when assignHeatsToPlace returned without throwing.
				WSClients.commitTransactionForCurrentThread();
				return Response.noContent().build();
			} catch(Exception e) {
				// Undo any partial change, then rethrow so the outer catch builds the error
				// response.
				WSClients.rollbackTransactionForCurrentThread();
				throw e;
			}
		} catch (Exception e) {
			// Converts any exception, whether from the service or from argument handling, into the
			// HTTP response.
			return ExceptionMapper.handleRestException(e);
		}
	}
	
	/**
	 * Returns the schedule grouped by discipline place, with each discipline in an item carrying
	 * its external id, colour index and participant info. Works in three passes over the same
	 * schedule list: collect discipline ids, resolve their external ids in one batched call, then
	 * build the view objects.
	 */
	@GET
	@Produces({"application/json"})
	@Path("/places")
	@ApiResponses({@ApiResponse(responseCode="200", description="Payload", content=@io.swagger.v3.oas.annotations.media.Content(mediaType="application/json", array=@ArraySchema(schema=@Schema(implementation= EnhancedDisciplinePlaceScheduleType.class)))), @ApiResponse(description="Errors", content=@io.swagger.v3.oas.annotations.media.Content(mediaType="application/json", schema=@Schema(implementation=Errors.ErrorMessage.class)))})
	public Response getSchedulePlaceGrouped(@PathParam("competitionId") final int compId) throws ApException {
		try {
			// Nothing here writes, so the finally block always rolls back instead of committing.
			WSClients.startTransactionForCurrentThread(true);
			try {
				// The schedule list that all three passes below walk.
				List<DisciplinePlaceScheduleType> disciplinePlaceSchedules = dr.getDisciplinePlaceSchedules(compId, null);			
				final List<AgeClassDisciplines<Discipline>> ageClassDisciplineHolder = new ArrayList<AgeClassDisciplines<Discipline>>();
				// The returned map is looked up by discipline id below; the holder list is passed
				// in empty and read afterwards to build the age-class names used for colouring.
				final Map<Integer, Discipline> ageClassDisciplines = CommonMethods.getAgeClassDisciplines(dr, compId, ageClassDisciplineHolder, new ArrayList<Integer>());
				// The returned map is keyed by age class id and gives each age class its colour
				// index.
				final Map<Integer, Integer> colorIndexMap = CommonMethods.generateAgeClassColors(disciplinePlaceSchedules, CommonMethods.generateAgeClassName(ageClassDisciplineHolder));
				
				// A set, so a discipline that appears in many schedule items is asked for only
				// once.
				Set<Integer> discIds = new HashSet<>();
				//collect the ids of all disciplines in the schedule
				for(DisciplinePlaceScheduleType disciplinePlaceSchedule : disciplinePlaceSchedules) {
					for(ScheduleItemType scheduleItem : disciplinePlaceSchedule.getScheduleItems()) {
						for(PlaceOfDisciplineType disc : scheduleItem.getDisciplinePlace()) {
							discIds.add(disc.getDiscipline().getDisciplineId());
						}
					}
				}
				
				//creating UiInfoKeys for discipline on the basis of the discipline ids. Used to look up the external id of the discipline
				List<UiInfoKey> keys = new ArrayList<>();
				// One key per distinct discipline; the key string must match, spelling included,
				// the name under which the external id is stored.
				for(Integer discId : discIds) {
					UiInfoKey key = new UiInfoKey();
					key.setAssotiatedId(discId);
					key.setKey("Disciplin_External_Id");
					keys.add(key);
				}
				// A single batched lookup instead of one call per discipline.
				List<UiInfoKeyValuePair> uiInfos = dr.getUiInfos(keys);
				Map<Integer, String> discExtIdMap = new HashMap<>();
				//creating a map to get the external Discipline Id for every discipline id
				for(UiInfoKeyValuePair uiInfo : uiInfos) {
					// A discipline that has no pair in the result gets no entry here, so
					// discExtIdMap.get returns null for it in the pass below.
					discExtIdMap.put(uiInfo.getKey().getAssotiatedId(), uiInfo.getValue());
				}
				
				List<EnhancedDisciplinePlaceScheduleType> schedule = new ArrayList<EnhancedDisciplinePlaceScheduleType>();			
				for(DisciplinePlaceScheduleType disciplinePlaceSchedule : disciplinePlaceSchedules) {	
					EnhancedDisciplinePlaceScheduleType place = new EnhancedDisciplinePlaceScheduleType(disciplinePlaceSchedule.getDisciplinePlace());
					for(ScheduleItemType scheduleItem : disciplinePlaceSchedule.getScheduleItems()) {				
						// Keeps the schedule item id so the client can refer back to the item.
						EnhancedScheduleItemType enhancedScheduleItem = new EnhancedScheduleItemType(scheduleItem.getScheduleItemId());
						for(PlaceOfDisciplineType discPlace : scheduleItem.getDisciplinePlace()) {
							DisciplineType discipline = discPlace.getDiscipline();
							int disciplinID = discipline.getDisciplineId();							
							// The view object combines the place id and age class name from the
							// place with the external id and the full discipline.
							EnhancedPlaceOfDisciplineType placeOfDisc = new EnhancedPlaceOfDisciplineType(discPlace.getId(), discPlace.getAgeClassName(), discExtIdMap.get(disciplinID), discipline);							
							placeOfDisc.setColorIndex(colorIndexMap.get(discipline.getAgeClassId()));
							// Each scheduled discipline must be present in ageClassDisciplines; if
							// it is not, get returns null, the call throws, and the request ends
							// in an error response.
							placeOfDisc.setParticipantInfo(ageClassDisciplines.get(disciplinID).getParticipantInfo());
							enhancedScheduleItem.getDisciplinePlaces().add(placeOfDisc);
						}
						place.getScheduleItems().add(enhancedScheduleItem);
						
					}
					schedule.add(place);
				}
				// The response is built inside the try, so the finally rollback still runs before
				// the method returns.
				return Response.status(Response.Status.OK).entity(schedule).build();
			} finally {
				WSClients.rollbackTransactionForCurrentThread();
			}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}
	
	/**
	 * Lists every squad schedule item together with the first discipline of its age class's
	 * default order, so the client can see where a squad starts by default.
	 */
	@GET
	@Path("/squads")
	@Produces({"application/json"})
	@ApiResponses({@ApiResponse(responseCode="200", description="Payload", content=@io.swagger.v3.oas.annotations.media.Content(mediaType="application/json", array=@ArraySchema(schema=@Schema(implementation=EnhancedSquadScheduleItemType.class)))), @ApiResponse(description="Errors", content=@io.swagger.v3.oas.annotations.media.Content(mediaType="application/json", schema=@Schema(implementation=Errors.ErrorMessage.class)))})
	public Response getScheduleForSquads(@PathParam("competitionId") final int compId) throws ApException {
		try {
			WSClients.startTransactionForCurrentThread(true);
			try {
				List<SquadScheduleItemType> squadSchedule = dr.getSquadSchedule(compId, null);
				// Disciplines of each age class, keyed by age class id; the squad's age class id
				// must be a key, or get returns null and the stream call throws.
				Map<Integer, List<DisciplineType>> ageClassIdsWithSquadDisciplines = CommonMethods.getAgeClassIdsWithSquadDisciplines(dr, compId);
				List<EnhancedSquadScheduleItemType> result = new ArrayList<>();
				for(SquadScheduleItemType ssi : squadSchedule) {
					AgeClassType ac = ssi.getSquad().getAgeClass();
					if(ac != null) {
						// Only the discipline ids are passed on. getDefaultFirstDisc yields null
						// when the default order is empty.
						result.add(new EnhancedSquadScheduleItemType(ssi, getDefaultFirstDisc(ac, ageClassIdsWithSquadDisciplines.get(ac.getAgeClassId()).stream().map(d -> d.getDisciplineId()).collect(Collectors.toList()))));
					} else {
						// A squad without an age class has no default order, so its default first
						// discipline is null.
						result.add(new EnhancedSquadScheduleItemType(ssi, null));
					}
				}
				return Response.status(Response.Status.OK).entity(result).build();
			} finally {
				WSClients.rollbackTransactionForCurrentThread();
			}
		} catch(Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}
	
	/**
	 * Sets the discipline a squad starts with (discId, the plain int body) by rewriting the
	 * squad's schedule order. It returns the re-read squad schedule item together with the age
	 * class's default first discipline.
	 */
	@PUT
	@Path("squads/{squadId}/disciplines/first")
	@Consumes({"application/json"})
	@Produces({"application/json"})
	@ApiResponses({@ApiResponse(responseCode="200", description="Payload", content=@io.swagger.v3.oas.annotations.media.Content(mediaType="application/json", schema=@Schema(implementation= EnhancedSquadScheduleItemType.class))),
		@ApiResponse(description="Errors", content=@io.swagger.v3.oas.annotations.media.Content(mediaType="application/json", schema=@Schema(implementation=Errors.ErrorMessage.class)))})
	public Response putSquadScheduleFirstDisc(@PathParam("competitionId") final int compId, @PathParam("squadId") final int squadId, int discId,
		@QueryParam("ignorePrinted") final Boolean ignorePrinted, @HeaderParam("Password") final String password) throws ApException {
		try {
			WSClients.startTransactionForCurrentThread(false);
		try {
			// Only allowed when ScheduleMode is "SquadOrderOnly". Calling equals on the constant
			// also treats a missing (null) UI value as a mismatch instead of throwing.
			if(!"SquadOrderOnly".equals(dr.getUiInfo("ScheduleMode", compId))) {
				throw new APJRestException(KnownWebClientExceptions.INT_SQUAD_REQ_ON_ORDERED_SCHEDULE);
			}			
			// The guards below run in a fixed order: missing age class, read-only schedule,
			// missing schedule. Each stops the request before anything is written.
			SquadType squadInfo = dr.getSquadInfo(squadId);
			final AgeClassType ageClass = squadInfo.getAgeClass();
			if(ageClass == null) {
				throw new APJRestException(KnownWebClientExceptions.SQUAD_WITHOUT_AGECLASS);
			}
			if(ageClass.isReadOnlySchedule()) {
				throw new APJRestException(KnownWebClientExceptions.SQUAD_SCHEDULE_READ_ONLY);
			}
			// Looked up by squad id alone; at least one item is required, and only the first one
			// is used.
			List<SquadScheduleItemType> scheduleItems = dr.getSquadSchedule(null, squadId);
			if(scheduleItems.isEmpty()) {
				throw new APJRestException(KnownWebClientExceptions.SQUAD_SCHEDULE_NOT_FOUND);
			}
			// The printed check below walks every discipline of every item of this squad.
			SquadScheduleItemType ssi = scheduleItems.get(0);
			boolean alreadyPrinted = false;
			List<ScheduleItemType> squadScheduleItems = ssi.getScheduleItems();
			for(ScheduleItemType si : squadScheduleItems) {
				for(PlaceOfDisciplineType place : si.getDisciplinePlace()) {
					// A locked participant list marks the discipline as printed. The loop keeps
					// going after a hit, but the flag cannot be cleared, so the result is the
					// same.
					if(place.getDiscipline().isParticipantsLocked()) {
						alreadyPrinted = true;
					}
				}
			}
			// Not printed: proceed. Printed with ignorePrinted true: the Password header must
			// validate. Printed with ignorePrinted null or false: the change is refused with
			// SCHEDULE_CHANGE_PRINTED.
			if(alreadyPrinted) {
				if(ignorePrinted != null && ignorePrinted.booleanValue()) {
					if(!Competitions.isPasswordValid(dr, compId, password)) {
						throw new APJRestException(KnownWebClientExceptions.INVALID_PASSWORD);
					}
				} else {
					throw new APJRestException(KnownWebClientExceptions.SCHEDULE_CHANGE_PRINTED);
				}
			}
	 		Map<Integer, List<DisciplineType>> ageClassIdsWithSquadDisciplines = CommonMethods.getAgeClassIdsWithSquadDisciplines(dr, compId);
	 		// Discipline ids of the squad's age class, in the order of its list in the map; the
	 		// age class id must be a key of that map.
	 		List<Integer> discIdPlacesMap = ageClassIdsWithSquadDisciplines.get(ageClass.getAgeClassId()).stream().map(d -> d.getDisciplineId()).collect(Collectors.toList());
			// Here the order helper gets Optional.of(discId), while getDefaultFirstDisc passes
			// Optional.empty(). The order computed here is what setDefaultScheduleOrder writes for
			// this squad, using the discipline ids of the competition's possible places.
			CommonMethods.setDefaultScheduleOrder(dr, cm, CommonMethods.getDisciplineDefaultOrderCircleId(dr, discIdPlacesMap, ageClass.getAgeClassId(), Optional.of(discId)),
					CommonMethods.getDiscIdsMapForPossiblePlaces(dr.getPossibleDisciplinePlaces(compId, null)), squadId, dr.getCompetitionInfo(compId));
			
			// Called with Optional.empty(), so this value does not depend on the requested discId.
			Integer firstDefaultDiscId = getDefaultFirstDisc(ageClass, discIdPlacesMap);
			// Re-read after the write but before the commit, so the response shows the new order
			// as this transaction sees it.
			List<SquadScheduleItemType> scheduleItem = dr.getSquadSchedule(null, squadId);
			if(scheduleItem.isEmpty()) {
				throw new APJRestException(KnownWebClientExceptions.SQUAD_SCHEDULE_NOT_FOUND);
			}
			// Commit happens only after the re-read has succeeded; a missing schedule at this
			// point still rolls the whole change back.
			WSClients.commitTransactionForCurrentThread();
			return Response.ok(new EnhancedSquadScheduleItemType(scheduleItem.get(0), firstDefaultDiscId)).build();
		} catch(Exception e) {
			WSClients.rollbackTransactionForCurrentThread();
			throw e;
		}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}


	/**
	 * Returns the first id of the age class's default discipline order, or null when that order is
	 * empty. A null ageClass passes a null age class id on to the helper.
	 */
	private Integer getDefaultFirstDisc(AgeClassType ageClass, List<Integer> discIdPlacesMap) throws APJRestException, ApException {
		Integer ageClassId = null;
		if(ageClass != null) {
			ageClassId = ageClass.getAgeClassId();
		}
		List<Integer> defaultOrderedDiscIds = CommonMethods.getDisciplineDefaultOrderCircleId(dr, discIdPlacesMap, ageClassId, Optional.empty());
		Integer firstDefaultDiscId = null;
		if(!defaultOrderedDiscIds.isEmpty()) {
			firstDefaultDiscId = defaultOrderedDiscIds.get(0);
		}
		return firstDefaultDiscId;
	}
	
	/**
	 * Returns the ordered discipline schedule, the discipline places of the first possible-places
	 * entry and, when createSortMappings is true, the sort mappings.
	 */
	@GET
	@Produces({"application/json"})
	@ApiResponses({@ApiResponse(responseCode="200", description="Payload", content=@io.swagger.v3.oas.annotations.media.Content(mediaType="application/json", schema=@Schema(implementation= OrderedScheduleItems.class))), @ApiResponse(description="Errors", content=@io.swagger.v3.oas.annotations.media.Content(mediaType="application/json", schema=@Schema(implementation=Errors.ErrorMessage.class)))})
	public Response getSchedule(@PathParam("competitionId") final int compId, @QueryParam("checkMissingResults") final Boolean checkMissingResults, @QueryParam("createSortMappings") final Boolean createSortMappings) throws ApException {
		try {
			// An absent checkMissingResults query parameter counts as false.
			final boolean checkResults;
			if(checkMissingResults == null) {
				checkResults = false;
			} else {
				checkResults = checkMissingResults;
			}
			WSClients.startTransactionForCurrentThread(true);
			try {
				List<PlaceOfDisciplineType> disciplinePlaces = new ArrayList<PlaceOfDisciplineType>();
				List<SquadDisciplinePlaceType> possibleDisciplinePlaces = dr.getPossibleDisciplinePlaces(compId, null);
				// Only the first entry's places are used; with no entries the response carries an
				// empty place list.
				if(!possibleDisciplinePlaces.isEmpty()) {
					disciplinePlaces = possibleDisciplinePlaces.getFirst().getDisciplinePlaces();
				}
				// One WKAType per configured type, keyed by its config id. Their WKA lists are
				// still empty here, so the sort in setWkaTypeProperties has nothing to reorder.
				HashMap<String, WKAType> wkaTypes = new HashMap<>();		
				for(WKATypesConfig.WKATypeConfig wkaTypeConfig : ConfigProvider.getWKATypesConfig().getWkaTypes()) {
					WKAType wkaType = new WKAType();
					setWkaTypeProperties(wkaTypeConfig, wkaTypeConfig.getId(), wkaType);
					wkaTypes.put(wkaTypeConfig.getId(), wkaType);
				}
				List<OrderedScheduleItem> schedule = CommonMethods.getDisciplineSchedule(compId, wkaTypes, dr, checkResults);
				OrderedScheduleItems result = new OrderedScheduleItems(schedule, disciplinePlaces);
				// Boolean.TRUE.equals treats both null and false as "do not create".
				if(Boolean.TRUE.equals(createSortMappings)) {
					result.setSortMappings(CommonMethods.generateSortMappings(compId, dr));
				}
				return Response.status(Response.Status.OK).entity(result).build();
			} finally {
				WSClients.rollbackTransactionForCurrentThread();
			}
		} catch(Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}
	

	/**
	 * Builds the calendar view: events grouped by WKA type (the place's typeId), with the WKAs of
	 * each type listed by index. Each schedule item becomes one ScheduleEvent whose colour and
	 * squad info depend on the age class mode. Only types present in the config that have at least
	 * one event are returned, in config order.
	 */
	@GET
	@Produces({"application/json"})
	@Path("/types")
	@ApiResponses({@ApiResponse(responseCode="200", description="Payload", content=@io.swagger.v3.oas.annotations.media.Content(mediaType="application/json", schema=@Schema(implementation= ScheduleForWKAs.class))), @ApiResponse(description="Errors", content=@io.swagger.v3.oas.annotations.media.Content(mediaType="application/json", schema=@Schema(implementation=Errors.ErrorMessage.class)))})
	public Response getScheduleForWKATypes(@PathParam("competitionId") final int compId, @QueryParam("ageClassFilter") final List<Integer> ageClassFilter) throws ApException {
		try {
			WSClients.startTransactionForCurrentThread(true);
			try {
				List<DisciplinePlaceScheduleType> disciplinePlaceSchedules = dr.getDisciplinePlaceSchedules(compId, null);
				final List<AgeClassDisciplines<Discipline>> ageClassDisciplineHolder = new ArrayList<AgeClassDisciplines<Discipline>>();
				final Map<Integer, Discipline> ageClassDisciplines = CommonMethods.getAgeClassDisciplines(dr, compId, ageClassDisciplineHolder, new ArrayList<Integer>());
				Map<String, WKAType> wkaIdMap = new HashMap<>();
				final Map<Integer, Integer> ageClassColorIndexMap = CommonMethods.generateAgeClassColors(disciplinePlaceSchedules, CommonMethods.generateAgeClassName(ageClassDisciplineHolder));
				// Holders are out-parameters; getSquads fills squads.value, which is read right
				// after.
				Holder<List<SquadType>> squads = new Holder<>();
				Holder<List<DuplicateSquadCustomNamesType>> duplicateSquadCustomNames = new Holder<>();
				dr.getSquads(compId, null, null, squads, duplicateSquadCustomNames);
				// Keyed by squad id; used for VARIABEL events below.
				final Map<Integer, Integer> squadColorIndexMap = CommonMethods.generateSquadColors(squads.value);
				
				final Map<Integer, Integer> squadShadeIndexMap = CommonMethods.generateSquadColorShades(disciplinePlaceSchedules);
				for(DisciplinePlaceScheduleType dps : disciplinePlaceSchedules) {
					String typeId = dps.getDisciplinePlace().getTypeId();
					// Created lazily, so all places with the same typeId share one WKAType and add
					// their WKAs and events to it.
					WKAType wkaType = wkaIdMap.get(typeId);
					if(wkaType == null) {
						wkaType = new WKAType();
						wkaIdMap.put(typeId, wkaType);
					}	
					
					WKA wka = new WKA();
					wka.setName(dps.getDisciplinePlace().getName());
					// A place without an index keeps a null WKA index, which the sort in
					// setWkaTypeProperties puts last.
					BigInteger indexInType = dps.getDisciplinePlace().getIndexInType();
					if(indexInType != null) {
						wka.setIndex(indexInType.intValue());
					}
					wkaType.getWkas().add(wka);
					for(ScheduleItemType si : dps.getScheduleItems()) {
						ScheduleEvent scheduleEvent = new ScheduleEvent();
						scheduleEvent.setId(si.getScheduleItemId());
						scheduleEvent.setLinkedItemIds(si.getLinkedWith().stream().map(s->s.getScheduleItemId()).toList());
						// Every schedule item must have a start time, or toGregorianCalendar is
						// called on null; the planned end is optional.
						scheduleEvent.setStart(si.getTime().toGregorianCalendar().getTime());
						XMLGregorianCalendar plannedEnd = si.getPlannedEnd();
						if(plannedEnd != null) {
							scheduleEvent.setEnd(plannedEnd.toGregorianCalendar().getTime());
						}
						// Stays true only if the age class filter rejects every discipline of the
						// item; such events are not added.
						boolean filtered = true;
						disciplinLoop:
						for(PlaceOfDisciplineType discPlace : si.getDisciplinePlace()) {
							DisciplineType discipline = discPlace.getDiscipline();
							Integer ageClassID = discipline.getAgeClassId();
							// An absent or empty filter keeps everything. With filter [3], a
							// discipline of age class 5 is skipped and a discipline of age class 3
							// is kept.
							if(ageClassFilter != null && !ageClassFilter.isEmpty() && !ageClassFilter.contains(ageClassID)) {
								continue disciplinLoop;
							}
							filtered=false;
							// Age class, colour, title, discipline id and participant info are
							// overwritten for each kept discipline, so for an item with several
							// disciplines the last kept one wins, while the WKA indexes
							// accumulate.
							scheduleEvent.setAgeClassId(ageClassID);
							
							SquadType squad = si.getSquad();
							
							// The default mode applies when the discipline has no age class id or
							// its "AgeClass_Mode" value is null or empty.
							Wettkampf.WettkampfModusEnum wkMode = Wettkampf.WettkampfModusEnum.MANNSCHAFTSMEHRKAMPF;
							if(ageClassID != null) {
								String uiInfo = dr.getUiInfo("AgeClass_Mode", ageClassID);
								if(uiInfo != null && !"".equals(uiInfo)) {
									wkMode = Wettkampf.WettkampfModusEnum.fromString(uiInfo);
								}
							}
							// DREIKAMPF_LEA and VARIABEL events carry squad information; every
							// other mode is coloured by the discipline's age class only.
							switch(wkMode) {
								case DREIKAMPF_LEA:
								case VARIABEL:
									if(squad != null) {
										scheduleEvent.setSquadId(squad.getSquadId());
										AgeClassType squadAgeClass = squad.getAgeClass();
										if(squadAgeClass != null) {
											// The squad info takes its colour index from the
											// squad's own age class, which is not necessarily the
											// discipline's age class.
											ScheduleSquadInfo squadInfo = new ScheduleSquadInfo(ageClassColorIndexMap.get(squadAgeClass.getAgeClassId()));
											squadInfo.setSquadOrderIndex(squad.getOrderIndex());
											squadInfo.setSquadName(squad.getCustomName());
											scheduleEvent.setSquadInfo(squadInfo);
											squadInfo.setSquadShadeIndex(squadShadeIndexMap.get(squad.getSquadId()));
											// VARIABEL events also get a per-squad colour index;
											// DREIKAMPF_LEA events get only the squad info colour.
											if(!Wettkampf.WettkampfModusEnum.DREIKAMPF_LEA.equals(wkMode)){
												scheduleEvent.setColorIndex(squadColorIndexMap.get(squad.getSquadId()));
											}
										}
									} else {
										// Without a squad, the squad info carries just the colour
										// of the discipline's age class.
										scheduleEvent.setSquadInfo(new ScheduleSquadInfo(ageClassColorIndexMap.get(ageClassID)));
									}
									break;
								default:
									scheduleEvent.setColorIndex(ageClassColorIndexMap.get(ageClassID));
									break;
							}				
							scheduleEvent.setTitle(discipline.getFullName());
							int disciplinID = discipline.getDisciplineId();
							scheduleEvent.setDisciplineId(disciplinID);
							if(squad == null) {
								// Without a squad the participant info covers the whole age-class
								// discipline; with a squad it is narrowed to that squad.
								scheduleEvent.setParticipantInfo(ageClassDisciplines.get(disciplinID).getParticipantInfo());
							} else {
								scheduleEvent.setParticipantInfo(ageClassDisciplines.get(disciplinID).getSquadParticipantInfo(squad.getSquadId()));
							}
							// A place without an index adds nothing here, whereas setScheduleEvent
							// treats a missing index as 0.
							BigInteger indexInType2 = discPlace.getPlace().getIndexInType();
							if(indexInType2 != null) {
								scheduleEvent.getWkas().add(indexInType2.intValue());
							}
						}

						// The duplicate check relies on ScheduleEvent's equality.
						if(!wkaType.getEvents().contains(scheduleEvent) && !filtered) {
							wkaType.getEvents().add(scheduleEvent);
						}
					}
				}				
				List<WKAType> wkaTypes = new ArrayList<WKAType>();
				// Iterating the config fixes the output order and drops any typeId that is not
				// configured.
				for(WKATypesConfig.WKATypeConfig wkaTypeConfig : ConfigProvider.getWKATypesConfig().getWkaTypes()) {
					String id = wkaTypeConfig.getId();
					final WKAType type = wkaIdMap.get(id);
					if(type != null && type.getEvents().size() > 0) {
						setWkaTypeProperties(wkaTypeConfig, id, type);
						wkaTypes.add(type);
					}
				} 
				CompetitionType competition = dr.getCompetitionInfo(compId);
				// Schedule flags and the start and end times come from the competition record, not
				// from the schedule items.
				ScheduleForWKAs result = new ScheduleForWKAs(wkaTypes, competition.isScheduleDisabled(), CommonMethods.getScheduleStartTime(competition), CommonMethods.getScheduleEndTime(competition));
				return Response.status(Response.Status.OK).entity(result).build();
			} finally {
				WSClients.rollbackTransactionForCurrentThread();
			}
		} catch(Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}


	/**
	 * Copies id, name and colour from the config and sorts the WKAs by index ascending with null
	 * indexes last; for example indexes [2, null, 1] become [1, 2, null]. Two null indexes compare
	 * equal, and the list sort is stable, so they keep their relative order.
	 */
	private void setWkaTypeProperties(WKATypesConfig.WKATypeConfig wkaTypeConfig, String id, WKAType type) {
		type.setId(id);
		type.setName(wkaTypeConfig.getName());
		type.setColor(wkaTypeConfig.getColor());
		Collections.sort(type.getWkas(), (th, oth) -> {
			if(th.getIndex() == null) {
				if(oth.getIndex() == null) {
					return 0;
				} else {
					return 1;
				}
			} else {
				if(oth.getIndex() == null) {
					return -1;
				} else {
					return th.getIndex().compareTo(oth.getIndex());
				}
			}
		});
	}
	
	/**
	 * Passes the disabled flag and the start and end of the body straight to the management
	 * service. A missing body makes scheduleSettings null and ends in an error response.
	 */
	@PUT
	@Path("/settings")
	@Consumes({"application/json"})
	@Produces({"application/json"})
	@ApiResponses({@ApiResponse(responseCode="204", description="No payload"), @ApiResponse(description="Errors", content=@io.swagger.v3.oas.annotations.media.Content(mediaType="application/json", schema=@Schema(implementation= Errors.ErrorMessage.class)))})
	public Response setScheduleSettings(@PathParam("competitionId") final int compId, ScheduleSettings scheduleSettings) throws ApException {
		try {
			WSClients.startTransactionForCurrentThread(false);
			try {
				cm.modifyScheduleSettings(compId, scheduleSettings.isScheduleDisabled(), scheduleSettings.getScheduleStart(), scheduleSettings.getScheduleEnd());
				WSClients.commitTransactionForCurrentThread();
				return Response.noContent().build();
			} catch(Exception e) {
				WSClients.rollbackTransactionForCurrentThread();
				throw e;
			}
		} catch(Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}
	
	/**
	 * Creates one schedule item in "PlacesAndTime" mode from a client event made of a type, WKA
	 * indexes and a discipline. It translates that triple into discipline-place ids by scanning
	 * every possible place of the competition.
	 */
	@POST
	@Path("/types/{typeId}")
	@Consumes({"application/json"})
	@ApiResponses({@ApiResponse(responseCode="200", description="Payload", content=@io.swagger.v3.oas.annotations.media.Content(mediaType="application/json", schema=@Schema(implementation=ScheduleItemType.class))), @ApiResponse(description="Errors", content=@io.swagger.v3.oas.annotations.media.Content(mediaType="application/json", schema=@Schema(implementation= Errors.ErrorMessage.class)))})
	public Response setScheduleEvent(@PathParam("competitionId") final int compId, @PathParam("typeId") final String typeId, SimpleScheduleEvent scheduleEvent) throws ApException {
		try {
			WSClients.startTransactionForCurrentThread(false);
			try {
				if(!"PlacesAndTime".equals(dr.getUiInfo("ScheduleMode", compId))) {
					throw new APJRestException(KnownWebClientExceptions.INT_REQ_ON_ORDERED_SCHEDULE);
				}
				// A set, because the same place id can appear under several possible-places
				// entries and must be sent only once.
				Set<Integer> disciplinePlaceIds = new HashSet<Integer>();
				for(SquadDisciplinePlaceType possibleSquadDisciplinePlaces : dr.getPossibleDisciplinePlaces(compId, null)) {
					for(PlaceOfDisciplineType possibleDisciplinePlaces : possibleSquadDisciplinePlaces.getDisciplinePlaces()) {
						DisciplinePlaceLightType disciplinePlace = possibleDisciplinePlaces.getPlace();
						if(typeId.equals(disciplinePlace.getTypeId())) {
							BigInteger indexInType = disciplinePlace.getIndexInType();
							// A missing index counts as 0. With typeId "X", wkas [0, 2] and
							// discipline 7, it selects the places of type X with no index, index 0
							// or index 2 whose discipline is 7.
							int index = 0;
							if(indexInType != null) {
								index = indexInType.intValue();
							}
							if(scheduleEvent.getWkas().contains(index)) {
								if(scheduleEvent.getDisciplineId() == possibleDisciplinePlaces.getDiscipline().getDisciplineId()) {
									disciplinePlaceIds.add(possibleDisciplinePlaces.getId());
								}
							}
						}
					}
				}
				// No matching place: nothing is written and the request fails with
				// SCHEDULE_ITEM_EMPTY.
				if(disciplinePlaceIds.isEmpty()) {
					throw new APJRestException(KnownWebClientExceptions.SCHEDULE_ITEM_EMPTY);
				}
				ScheduleItemInfoDataType scheduleItemInfo = new ScheduleItemInfoDataType();
				// The Date is converted through a GregorianCalendar in the JVM's default time
				// zone. Start and end must both be non-null, because Calendar.setTime throws on
				// null.
				GregorianCalendar start = new GregorianCalendar();
				start.setTime(scheduleEvent.getStart());
				scheduleItemInfo.setTime(DatatypeFactory.newInstance().newXMLGregorianCalendar(start));
				GregorianCalendar end = new GregorianCalendar();
				end.setTime(scheduleEvent.getEnd());
				scheduleItemInfo.setPlannedEnd(DatatypeFactory.newInstance().newXMLGregorianCalendar(end));
				// The created item is returned as the response body after the commit.
				ScheduleItemType newItem = cm.setScheduleItem(scheduleItemInfo, scheduleEvent.getSquadId(), new ArrayList<Integer>(disciplinePlaceIds));
				WSClients.commitTransactionForCurrentThread();
				return Response.status(Response.Status.OK).entity(newItem).build();
			} catch(Exception e) {
				WSClients.rollbackTransactionForCurrentThread();
				throw e;
			}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}
	
	/**
	 * Writes a batch of schedule items whose discipline-place ids the client already knows, in
	 * "PlacesAndTime" mode. All items share one transaction, so a failure on any item rolls back
	 * every item written before it.
	 */
	@POST
	@Consumes({"application/json"})
	@ApiResponses({@ApiResponse(responseCode="204", description="No payload"), @ApiResponse(description="Errors", content=@io.swagger.v3.oas.annotations.media.Content(mediaType="application/json", schema=@Schema(implementation= Errors.ErrorMessage.class)))})
	public Response setScheduleEvents(@PathParam("competitionId") final int compId, List<RawScheduleEvent> scheduleEvents) throws ApException {
		try {
			WSClients.startTransactionForCurrentThread(false);
			try {
				if(!"PlacesAndTime".equals(dr.getUiInfo("ScheduleMode", compId))) {
					throw new APJRestException(KnownWebClientExceptions.INT_REQ_ON_ORDERED_SCHEDULE);
				}
				// An empty list writes nothing, but the transaction is still committed and 204 is
				// returned.
				for(RawScheduleEvent scheduleEvent : scheduleEvents) {
					ScheduleItemInfoDataType scheduleItemInfo = new ScheduleItemInfoDataType();
					GregorianCalendar start = new GregorianCalendar();
					start.setTime(scheduleEvent.getStart());
					// Same Date-to-XMLGregorianCalendar conversion as in setScheduleEvent; start
					// and end must be non-null.
					scheduleItemInfo.setTime(DatatypeFactory.newInstance().newXMLGregorianCalendar(start));
					GregorianCalendar end = new GregorianCalendar();
					end.setTime(scheduleEvent.getEnd());
					scheduleItemInfo.setPlannedEnd(DatatypeFactory.newInstance().newXMLGregorianCalendar(end));
					cm.setScheduleItem(scheduleItemInfo, scheduleEvent.getSquadId(), scheduleEvent.getDisciplinePlaceIds());
				}
				WSClients.commitTransactionForCurrentThread();
				return Response.status(Response.Status.NO_CONTENT).build();
			} catch(Exception e) {
				WSClients.rollbackTransactionForCurrentThread();
				throw e;
			}
		} catch(Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}

	/**
	 * A POST only to carry the list of schedule ids in the body; it reads and never writes, so it
	 * rolls back.
	 */
	@POST
	@Path("/unprinteditems")
	@Consumes({"application/json"})
	@ApiResponses({@ApiResponse(responseCode="200", description="Payload", content = @io.swagger.v3.oas.annotations.media.Content(mediaType="application/json", schema=@Schema(implementation= HasUnprintedItemsResponse.class))), @ApiResponse(description="Errors", content = @io.swagger.v3.oas.annotations.media.Content(mediaType="application/json", schema=@Schema(implementation = Errors.ErrorMessage.class)))})
	public Response hasUnprintedItems(@PathParam("competitionId") final int compId, List<Integer> scheduleIds) throws ApException {
		try {
			WSClients.startTransactionForCurrentThread(true);
			try {
				List<DisciplinePlaceScheduleType> schedules = dr.getDisciplinePlaceSchedules(compId, null);
				boolean hasUnprintedItems = hasUnprintedItems(scheduleIds, schedules);
				return Response.ok().entity(new HasUnprintedItemsResponse(hasUnprintedItems)).build();
			} finally {
				WSClients.rollbackTransactionForCurrentThread();
			}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}

	/**
	 * Returns true as soon as one listed schedule item contains a discipline whose participants
	 * are not locked. It returns false when no listed id occurs in the schedule, when scheduleIds
	 * is empty, or when every matching discipline is locked. For example, ids [4] with item 4
	 * holding one locked and one unlocked discipline give true.
	 */
	private boolean hasUnprintedItems(List<Integer> scheduleIds, List<DisciplinePlaceScheduleType> schedules) {
		for(DisciplinePlaceScheduleType dps : schedules) {
			for(ScheduleItemType si : dps.getScheduleItems()) {
				if(scheduleIds.contains(si.getScheduleItemId())) {
					for(PlaceOfDisciplineType place : si.getDisciplinePlace()) {
						if(!place.getDiscipline().isParticipantsLocked()) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * In "OrderOnly" mode, rewrites the order of one discipline place's items. Each item in the
	 * request body gets an artificial time, one ORDER_SCHEDULE_STEP further than the item before
	 * it, from a base time.
	 */
	@PUT
	@Path("/{disciplinePlaceId}/order")
	@Consumes({"application/json"})
	@ApiResponses({@ApiResponse(responseCode="204", description="No payload"), @ApiResponse(description="Errors",  content = @io.swagger.v3.oas.annotations.media.Content(mediaType="application/json", schema=@Schema(implementation = Errors.ErrorMessage.class)))})
	public Response putScheduleOrder(@PathParam("competitionId") final int compId,
			@PathParam("disciplinePlaceId") final int disciplinePlaceId, List<ScheduleIdItem> scheduleItemsOrder,
			 @QueryParam("ignorePrinted") final Boolean ignorePrinted, @HeaderParam("Password") final String password) throws ApException {
		try {
			WSClients.startTransactionForCurrentThread(false);
			try {
				if(!"OrderOnly".equals(dr.getUiInfo("ScheduleMode", compId))) {
					throw new APJRestException(KnownWebClientExceptions.INT_ORDER_REQ_ON_NOT_ORDERED_SCHEDULE);
				}
				// Only the schedule of this one discipline place is fetched; an unknown place id
				// yields an empty list.
				List<DisciplinePlaceScheduleType> scheduleItems = dr.getDisciplinePlaceSchedules(null, Collections.singletonList(disciplinePlaceId));
				if(scheduleItems.isEmpty()) {
					throw new APJRestException(KnownWebClientExceptions.INT_DISCPLACE_NOT_FOUND);
				}
				DisciplinePlaceScheduleType dpItem = scheduleItems.get(0);
				Map<Integer, ScheduleItemType> oldItems = new HashMap<Integer, ScheduleItemType>();
				Integer oldDisciplineCount = 0;
				boolean alreadyPrinted = false;
				for(ScheduleItemType si : dpItem.getScheduleItems()) {
					// Existing items by id, so that entries in the request can reuse them and keep
					// their squad.
					oldItems.put(si.getScheduleItemId(), si);
					oldDisciplineCount += si.getDisciplinePlace().size();
					for(PlaceOfDisciplineType place : si.getDisciplinePlace()) {
						if(place.getDiscipline().isParticipantsLocked()) {
							alreadyPrinted = true;
						}
					}
				}

				// Same printed-discipline rule as putSquadScheduleFirstDisc: refused unless
				// ignorePrinted is true and the password validates.
				if(alreadyPrinted) {
					if(ignorePrinted != null && ignorePrinted.booleanValue()) {
						if(!Competitions.isPasswordValid(dr, compId, password)) {
							throw new APJRestException(KnownWebClientExceptions.INVALID_PASSWORD);
						}
					} else {
						throw new APJRestException(KnownWebClientExceptions.SCHEDULE_CHANGE_PRINTED);
					}
				}

				// add mutates this calendar in place, and the step is added before each item. For
				// a body [A, B], A is sent at base + 1 step and B at base + 2 steps; each item is
				// sent with the time current at its call.
				XMLGregorianCalendar scheduleOrderBaseTime = CompetitionImportLogic.getScheduleOrderBaseTime();
				for(ScheduleIdItem newScheduleItem : scheduleItemsOrder) {
					scheduleOrderBaseTime.add(CompetitionImportLogic.ORDER_SCHEDULE_STEP);
					// remove consumes the id, so a repeated id in the body creates a second item
					// instead of reusing the first. An id not among the existing items also gets a
					// fresh item without a squad. Existing items missing from the body are not
					// touched here.
					ScheduleItemType scheduleItemInfo = oldItems.remove(newScheduleItem.getScheduleItemId());
					if(scheduleItemInfo == null) {
						scheduleItemInfo = new ScheduleItemType();
						scheduleItemInfo.setSquad(null);
					}
					Integer squadId = null;
					// A reused item keeps its squad; a fresh item is written with a null squad id.
					SquadType squad = scheduleItemInfo.getSquad();
					if(squad != null) {
						squadId = squad.getSquadId();
					}
					scheduleItemInfo.setTime(scheduleOrderBaseTime);
					// The disciplinePlaceMapIds of the request, not those of the old item, decide
					// which places the item covers.
					cm.setScheduleItem(scheduleItemInfo, squadId, newScheduleItem.getDisciplinePlaceMapIds());
				}

				WSClients.commitTransactionForCurrentThread();
				return Response.status(Response.Status.NO_CONTENT).build();
			} catch (Exception e) {
				WSClients.rollbackTransactionForCurrentThread();
				throw e;
			}
		} catch(Exception e) {
			return ExceptionMapper.handleRestException(e);
		}

	}
}
