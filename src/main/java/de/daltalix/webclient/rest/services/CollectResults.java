/*
 * Serves REST endpoints that read and store per-attempt results of participants in competition
 * disciplines. The read endpoints open a transaction for the current thread and roll it back in a
 * finally block. Within it they load discipline data and heat participants through the
 * data-retrieval client and look up stored attempts by athlete or team plus sub-team index.
 * getParticipantResult then turns each lane into a ParticipantResult, filling in placeholder
 * attempts where nothing is stored. The write endpoint passes one attempt to the data-acquisition
 * client, and every endpoint converts exceptions into responses through ExceptionMapper.
 */
package de.daltalix.webclient.rest.services;

import de.daltalix.daltalix.junior.ApException;
import de.daltalix.daltalix.junior.AssignedResultType;
import de.daltalix.daltalix.junior.CompetitionType;
import de.daltalix.daltalix.junior.DataAquisitionPortType;
import de.daltalix.daltalix.junior.DataRetrievalPortType;
import de.daltalix.daltalix.junior.DisciplineType;
import de.daltalix.daltalix.junior.HeatParticipantsType;
import de.daltalix.daltalix.junior.LaneHeatType;
import de.daltalix.daltalix.junior.LockType;
import de.daltalix.daltalix.junior.PlaceOfDisciplineType;
import de.daltalix.daltalix.junior.ResultTableType;
import de.daltalix.daltalix.junior.ResultType;
import de.daltalix.daltalix.junior.ScheduleItemType;
import de.daltalix.daltalix.junior.VersionedParticipantsType;
import de.daltalix.webclient.rest.exceptions.APJRestException;
import de.daltalix.webclient.rest.exceptions.ExceptionMapper;
import de.daltalix.webclient.rest.exceptions.KnownWebClientExceptions;
import de.daltalix.webclient.rest.portal.generated.model.ErrorMessage;
import de.daltalix.webclient.rest.services.classes.AbstractResults.ResultChoice;
import de.daltalix.webclient.rest.services.classes.AllHeatsResults;
import de.daltalix.webclient.rest.services.classes.HeatResults;
import de.daltalix.webclient.rest.services.classes.ParticipantResult;
import de.daltalix.webclient.rest.services.classes.PrintState;
import de.daltalix.webclient.rest.services.common.CommonMethods;
import de.daltalix.webclient.rest.services.data.results.SubTeamIdType;
import de.daltalix.webclient.tools.LaneHelper;
import de.daltalix.webclient.ws.client.WSClients;

import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.Response.Status;
import jakarta.xml.ws.Holder;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Service to collect/save results of athletes in a discipline
 *
 */
@Path("/competitions/{competitionId}/disciplines/{disciplineId}/results")
public class CollectResults {

	/**
	 * Both clients are obtained once per resource instance from WSClients; dr serves every lookup
	 * in the GET endpoints and in setResultForLane's discipline check, while da is only used to
	 * store a result.
	 */
	private DataRetrievalPortType dr = WSClients.getDataRetrievalService();
	private DataAquisitionPortType da = WSClients.getDataAquisistionService();

	/**
	 * Returns the results of a heat
	 * 
	 * @param disciplineId
	 *            the ID of a discipline
	 * @param heatNo
	 *            a heat number
	 * @return the rest response of all participants
	 * @throws ApException
	 */
	@GET
	@Path("/heat/{heatNo}")
	@Produces(MediaType.APPLICATION_JSON)
	@ApiResponses(value = { @ApiResponse(responseCode = "200", description = "Payload", content = {
			@Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = HeatResults.class)) }),
			@ApiResponse(description = "Errors", content = {
					@Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ErrorMessage.class)) }) })
	public Response getHeatResults(@PathParam("competitionId") int compId, @PathParam("disciplineId") int discId,
			@PathParam("heatNo") int heatNo) throws ApException {
		try {
			// The inner finally rolls this transaction back on every path, including thrown
			// exceptions, so the lookups in this method never commit anything.
			WSClients.startTransactionForCurrentThread(true);
			try {
				Holder<DisciplineType> discipline = new Holder<DisciplineType>();
				Holder<CompetitionType> competition = new Holder<CompetitionType>();
				// The two null arguments leave the lookup keyed by discipline ID only; the method
				// fills both holders, and the competition holder is used for the ownership check
				// below.
				dr.getDisciplineInfo(discId, null, null, discipline, competition);
				// The print state is stored as a UI-info string keyed per heat; a null or empty
				// string leaves printState null in the response.
				String printStateStr = dr
						.getUiInfo(CommonMethods.getUIInfoKeyForHeatResultPrinted(heatNo), discId);
				PrintState printState = null;
				if (printStateStr != null && !"".equals(printStateStr))
					printState = PrintState.parse(printStateStr);

				// Rejects a discipline that belongs to another competition before any participant
				// or result data is loaded.
				if (competition.value.getId() != compId)
					throw new APJRestException(KnownWebClientExceptions.DISC_NOT_FOUND_IN_COMPETITION);

				// The one placeholder list built here is shared by every participant in this heat
				// that has no stored results.
				List<ResultType> emptyResults = generateEmptyResults(discipline.value);

				Holder<List<HeatParticipantsType>> heatList = new Holder<List<HeatParticipantsType>>();
				Holder<LockType> participantsListLocked = new Holder<LockType>();
				Holder<Integer> maxParticipantsPerHeat = new Holder<Integer>();
				Holder<Integer> listVersion = new Holder<Integer>();
				// Passing heatNo restricts the participant list to that heat, though the loop
				// below still walks whatever heats are returned.
				dr.getDisciplinParticipants(discId, heatNo, heatList, participantsListLocked, maxParticipantsPerHeat,
						listVersion);

				// Results are keyed by participant (athlete or team ID with optional sub-team
				// index) and then by attempt number; the lambda hands each result through
				// unchanged.
				Map<SubTeamIdType, Map<Integer, AssignedResultType>> resultAttemptMap = CommonMethods
						.getResultAttemptMap(discId, dr, (res, type) -> res);

				List<ParticipantResult> heatResults = new ArrayList<>();
				for (HeatParticipantsType heat : heatList.value) {

					List<VersionedParticipantsType> versionedParticipants = heat.getVersionedParticipants();
					// Lane numbers come from list positions: index 0 is lane 1, index 1 is lane 2,
					// and so on.
					for (int lane = 1; lane <= versionedParticipants.size(); lane++) {

						VersionedParticipantsType part = versionedParticipants.get(lane - 1);
						// An athlete or team ID of 0 marks an unoccupied lane; the entry becomes
						// null rather than being skipped, so the lane still yields a row with
						// empty attempts and later lanes keep their numbers.
						if (part.getAthlete() != null && part.getAthlete().getAthleteId() == 0)
							part = null;
						else if (part.getTeam() != null && part.getTeam().getTeam().getTeamId() == 0)
							part = null;

						heatResults.add(getParticipantResult(heatNo, discipline.value, emptyResults, resultAttemptMap,
								lane, part));
					}
				}

				// The result choices are fetched with the competition ID taken from the discipline
				// lookup, which the check above has already matched against compId.
				return Response.status(Status.OK)
						.entity(new HeatResults(discipline.value.getResultTableType(),
								CommonMethods.getResultChoices(dr, competition.value.getId(),
										discipline.value.getDisciplineId()),
								heatResults, printState))
						.build();
			} finally {
				WSClients.rollbackTransactionForCurrentThread();
			}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}

	/**
	 * Returns the results of a schedule item
	 * 
	 * @param competitionId
	 *            the ID of a competition
	 * @param scheduleItemId
	 *            the ID of a schedule item
	 * @return the rest response of all participants
	 * @throws ApException
	 */
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@ApiResponses(value = { @ApiResponse(responseCode = "200", description = "Payload", content = {
			@Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = AllHeatsResults.class)) }),
			@ApiResponse(description = "Errors", content = {
					@Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ErrorMessage.class)) }) })
	public Response getAllHeatResults(@PathParam("competitionId") int compId,
			@PathParam("disciplineId") int scheduleItemId) throws ApException {
		// The disciplineId path parameter is used here as a schedule item ID, and results from all
		// disciplines placed on that item are merged into one grid.
		try {
			WSClients.startTransactionForCurrentThread(true);
			try {
				Holder<CompetitionType> competition = new Holder<CompetitionType>();
				Holder<ScheduleItemType> scheduleItem = new Holder<ScheduleItemType>();
				// The competition holder filled here is overwritten by each getDisciplineInfo call
				// in the loop, and each overwrite is checked again against compId.
				dr.getScheduleItemInfo(scheduleItemId, false, scheduleItem, competition);

				if (competition.value.getId() != compId)
					throw new APJRestException(KnownWebClientExceptions.DISC_NOT_FOUND_IN_COMPETITION);

				int maxHeat = 0;

				ResultTableType resultTableType = null;
				List<ResultChoice> resultChoices = null;

				// Maps lane to heat number to the occupying participant together with its
				// discipline, so lanes from different disciplines share one lane-by-heat grid.
				Map<Integer, Map<Integer, Entry<VersionedParticipantsType, DisciplineType>>> laneParticipantResultMap = new HashMap<>();
				Map<Integer, Map<SubTeamIdType, Map<Integer, AssignedResultType>>> resultAttemptMap = new HashMap<>();
				Map<Integer, List<ResultType>> emptyResults = new HashMap<>();
				// Set.add returns false for a discipline ID already seen, so a discipline placed
				// on the item several times is processed only once.
				Set<Integer> discProcessed = new HashSet<>();

				for (PlaceOfDisciplineType place : scheduleItem.value.getDisciplinePlace()) {
					int discId = place.getDiscipline().getDisciplineId();
					if (!discProcessed.add(discId))
						continue;

					Holder<DisciplineType> discipline = new Holder<DisciplineType>();
					dr.getDisciplineInfo(discId, null, null, discipline, competition);
					if (competition.value.getId() != compId)
						throw new APJRestException(KnownWebClientExceptions.DISC_NOT_FOUND_IN_COMPETITION);

					emptyResults.put(discId, generateEmptyResults(discipline.value));

					Holder<List<HeatParticipantsType>> heatList = new Holder<List<HeatParticipantsType>>();
					Holder<LockType> participantsListLocked = new Holder<LockType>();
					Holder<Integer> maxParticipantsPerHeat = new Holder<Integer>();
					Holder<Integer> listVersion = new Holder<Integer>();
					// A null heat number requests participants of all heats of the discipline.
					dr.getDisciplinParticipants(discId, null, heatList, participantsListLocked, maxParticipantsPerHeat,
							listVersion);

					// The first discipline's table type becomes the reference for the whole
					// response, and each later discipline must match it.
					ResultTableType newResultTableType = discipline.value.getResultTableType();
					if (resultTableType == null)
						resultTableType = newResultTableType;
					else {
						if (!CommonMethods.compareResultTableType(resultTableType, newResultTableType))
							throw new APJRestException(KnownWebClientExceptions.DISC_RES_MISMATCH_P1,
									place.getDiscipline().getFullName());
						// Clearing the flag on the reference object makes the merged table report
						// incomplete inputs if any one discipline does.
						if (!newResultTableType.isAllInputsComplete())
							resultTableType.setAllInputsComplete(false);
					}

					List<ResultChoice> newResultChoices = CommonMethods.getResultChoices(dr, compId,
							discipline.value.getDisciplineId());
					if (resultChoices == null)
						resultChoices = newResultChoices;
					else {
						// Checking containment both ways compares the choices as sets, so order
						// and duplicate entries do not count as a mismatch.
						if (!resultChoices.containsAll(newResultChoices)
								|| !newResultChoices.containsAll(resultChoices))
							// mismatch in available result choices!
							throw new APJRestException(KnownWebClientExceptions.DISC_RESCHOICE_MISMATCH_P1,
									place.getDiscipline().getFullName());

					}

					resultAttemptMap.put(discId,
							CommonMethods.getResultAttemptMap(discId, dr, (res, type) -> res));

					for (HeatParticipantsType heat : heatList.value) {
						List<VersionedParticipantsType> versionedParticipants = heat.getVersionedParticipants();
						for (int lane = 1; lane <= versionedParticipants.size(); lane++) {

							// Unlike getHeatResults, unoccupied lanes are dropped here; the grid
							// fills them in later with placeholder rows.
							VersionedParticipantsType part = versionedParticipants.get(lane - 1);
							// skip unoccupied lanes (athlete or team with ID 0)
							if ((part.getAthlete() != null && part.getAthlete().getAthleteId() == 0)
									|| (part.getTeam() != null && part.getTeam().getTeam().getTeamId() == 0))
								continue;

							Map<Integer, Entry<VersionedParticipantsType, DisciplineType>> heatMap = laneParticipantResultMap
									.get(lane);
							if (heatMap == null) {
								heatMap = new HashMap<>();
								laneParticipantResultMap.put(lane, heatMap);
							}
							int heatNo = heat.getHeatNo();
							// Map.put returns the previous entry, so two participants in the same
							// lane and heat, even from different disciplines, abort the request.
							if (heatMap.put(heatNo, Map.entry(part, discipline.value)) != null)
								throw new APJRestException(KnownWebClientExceptions.DUPLICATE_LANE_OCCUPATION);
							// maxHeat fixes how many heat columns each lane row gets; with heats
							// 1, 2 and 4 occupied, rows still have four entries.
							if (heatNo > maxHeat)
								maxHeat = heatNo;
						}
					}
				}

				// Both values stay null only when the schedule item has no discipline places,
				// because the first processed discipline always sets them.
				if (resultTableType == null || resultChoices == null)
					throw new APJRestException(KnownWebClientExceptions.NO_DISCS_IN_SCHEDULE);

				List<List<ParticipantResult>> laneResults = new ArrayList<>();
				int maxLane = 0;
				try{
					// Collections.max throws NoSuchElementException on an empty key set, which
					// happens when every lane was unoccupied; maxLane then falls back to 0.
					maxLane = Collections.max(laneParticipantResultMap.keySet());
				}catch(NoSuchElementException e  ) {
					maxLane = 0;
				}
				// The upper lane bound comes from LaneHelper, which is given both the highest
				// occupied lane and the discipline places.
				for (int laneNo = 1; laneNo <= LaneHelper.getMaxLane(maxLane, scheduleItem.value.getDisciplinePlace()); laneNo++) {
					Map<Integer, Entry<VersionedParticipantsType, DisciplineType>> map = laneParticipantResultMap
							.get(laneNo);
					List<ParticipantResult> participantResults = new ArrayList<>();
					// Every lane row covers heats 1 to maxHeat, so the result is a rectangular
					// lane-by-heat table with one row per lane.
					for (int heatNo = 1; heatNo <= maxHeat; heatNo++) {
						ParticipantResult participantResult = null;
						if (map != null) {
							Entry<VersionedParticipantsType, DisciplineType> part = map.get(heatNo);
							if (part != null) {
								// Each occupied cell uses its own discipline's placeholder list
								// and result map, since disciplines on the same schedule item
								// differ.
								int disciplinID = part.getValue().getDisciplineId();
								participantResult = getParticipantResult(heatNo, part.getValue(),
										emptyResults.get(disciplinID), resultAttemptMap.get(disciplinID), laneNo,
										part.getKey());
							}
						}
						// Empty cells get discipline ID 0, no participant, and the placeholder
						// list of whichever discipline the HashMap iterates first; the check above
						// guarantees at least one such list exists.
						if (participantResult == null)
							participantResult = new ParticipantResult(0, laneNo, heatNo, null,
									emptyResults.values().iterator().next());
						participantResults.add(participantResult);
					}
					laneResults.add(participantResults);
				}
				return Response.status(Status.OK).entity(new AllHeatsResults(resultTableType, resultChoices, laneResults))
						.build();
			} finally {
				WSClients.rollbackTransactionForCurrentThread();
			}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}

	/**
	 * Resolves the participant's key, looks up its stored attempts and returns either the shared
	 * placeholder list or one entry per attempt. For a null participant it uses ID 0 with no
	 * sub-team index.
	 */
	private ParticipantResult getParticipantResult(int heatNo, DisciplineType discipline, List<ResultType> emptyResults,
			Map<SubTeamIdType, Map<Integer, AssignedResultType>> resultAttemptMap, int laneNo,
			VersionedParticipantsType participant) {
		// find for this participant the Results
		int id = 0;
		Integer subTeamIndex = null;
		if (participant != null) {
			// An athlete entry takes precedence over a team entry. A team contributes its team ID
			// and, when present, its sub-team index, so sub-teams of one team get separate result
			// rows.
			if (participant.getAthlete() == null) {
				if (participant.getTeam() != null) {// team eintrag
					id = participant.getTeam().getTeam().getTeamId();
					BigInteger subTeamIdx = participant.getTeam().getSubTeamIndex();
					if (subTeamIdx != null)
						subTeamIndex = subTeamIdx.intValue();
				}
			} else {
				id = participant.getAthlete().getAthleteId();
			}
		}
		// The lookup key must match the one built by CommonMethods.getResultAttemptMap; for
		// example, team 12 with sub-team 2 is looked up as (12, 2), and an athlete as (athleteId,
		// null).
		Map<Integer, AssignedResultType> result = resultAttemptMap.get(new SubTeamIdType(id, subTeamIndex));
		ParticipantResult participantResult = null;
		// A participant with no stored attempts at all receives the shared placeholder list
		// unchanged.
		if (result == null)
			participantResult = new ParticipantResult(discipline.getDisciplineId(), laneNo, heatNo, participant,
					emptyResults);
		else {
			List<ResultType> attemptresults = new ArrayList<>();
			// Attempts are read by number from 1 to resultsPerRow, so the returned list always has
			// exactly resultsPerRow entries in attempt order.
			for (int attempt = 1; attempt <= discipline.getResultTableType().getResultsPerRow(); attempt++) {
				AssignedResultType resultType = result.get(attempt);
				// A result ID of 1 is replaced by a fresh placeholder carrying only the attempt
				// number, so clients see the same shape as for an attempt that was never entered.
				if (resultType.getResultId() == 1) {// no result
					AssignedResultType emptyResult = createEmptyResult();
					emptyResult.setAttempt(attempt);
					attemptresults.add(emptyResult);
				} else
					attemptresults.add(resultType);
			}
			participantResult = new ParticipantResult(discipline.getDisciplineId(), laneNo, heatNo, participant,
					attemptresults);
		}
		return participantResult;
	}

	/**
	 * Builds resultsPerRow placeholders numbered from 1; for example, with resultsPerRow 3 the
	 * list holds attempts 1, 2 and 3.
	 */
	private List<ResultType> generateEmptyResults(DisciplineType disciplin) {
		List<ResultType> emptyResults = new ArrayList<>();
		for (int attempt = 1; attempt <= disciplin.getResultTableType().getResultsPerRow(); attempt++) {
			AssignedResultType emptyResult = createEmptyResult();
			emptyResult.setAttempt(attempt);
			emptyResults.add(emptyResult);
		}
		return emptyResults;
	}

	/**
	 * A default-constructed result acts as the placeholder, with only the attempt number set by
	 * the callers.
	 */
	private AssignedResultType createEmptyResult() {
		AssignedResultType assignedResultType = new AssignedResultType();
		return assignedResultType;
	}

	/**
	 * Sets a result value for a participant in a heat
	 * 
	 * @param competitionId
	 *            the ID of a competition
	 * @param disciplineId
	 *            the ID of a discipline
	 * @param heatNo
	 *            a heat number
	 * @param laneNo
	 *            a lane number
	 * @param attempt
	 *            an attempt number
	 * @param result
	 *            the result to store
	 * @return a rest response containing the stored result
	 */
	@PUT
	@Path("/heat/{heatNo}/lane/{laneNo}/attempt/{attempt}")
	@Consumes(MediaType.APPLICATION_JSON)
	@ApiResponses(value = { @ApiResponse(responseCode = "200", description = "Payload", content = {
			@Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ResultType.class)) }),
			@ApiResponse(description = "Errors", content = {
					@Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ErrorMessage.class)) }) })
	public Response setResultForLane(@PathParam("competitionId") int compId, @PathParam("disciplineId") int discId,
			@PathParam("heatNo") int heatNo, @PathParam("laneNo") int laneNo, @PathParam("attempt") int attempt,
			ResultType result) {
		// Unlike the read endpoints, this method opens no thread transaction through WSClients
		// before calling the services.
		try {
			Holder<DisciplineType> discipline = new Holder<DisciplineType>();
			Holder<CompetitionType> competition = new Holder<CompetitionType>();
			dr.getDisciplineInfo(discId, null, null, discipline, competition);
			// The explicit null check turns a missing competition into the not-found error rather
			// than a NullPointerException.
			if (competition.value == null || competition.value.getId() != compId)
				throw new APJRestException(KnownWebClientExceptions.DISC_NOT_FOUND_IN_COMPETITION);

			// Heat and lane identify the target participant, so the caller does not pass an
			// athlete or team ID.
			LaneHeatType laneHeat = new LaneHeatType();
			laneHeat.setHeatNo(heatNo);
			laneHeat.setLane(laneNo);
			Holder<Integer> athleteTeamIDret = new Holder<Integer>();
			Holder<Boolean> notAParticipantWarning = new Holder<Boolean>();
			Holder<Integer> resultID = new Holder<Integer>();
			// The holders receive the resolved athlete or team ID, a not-a-participant warning and
			// the stored result ID, but none of them is put into the response.
			da.setResult(discId, null, null, laneHeat, null, null, null, result, attempt, athleteTeamIDret,
					notAParticipantWarning, resultID);
			// The response body is the request's own result object, not a value read back from
			// storage.
			return Response.status(Status.OK).entity(result).build();
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}
}
