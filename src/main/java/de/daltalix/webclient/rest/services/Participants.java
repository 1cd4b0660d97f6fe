/*
 * Exposes REST endpoints under a competition's participants path that read and change heats, start
 * positions, squads and athletes through four web service clients. The two gap-closing endpoints
 * read heat lists across several disciplines and renumber heats or positions so that no empty slot
 * is left before an occupied one. The JTFO import and the CSV import both load new participants,
 * then restore or assign squad membership and heat registrations. The CSV download builds a
 * semicolon-separated file with the same column labels the CSV import reads. Every endpoint runs
 * its service calls inside the thread-bound transaction of WSClients, and ExceptionMapper turns
 * any exception into the error response.
 */
package de.daltalix.webclient.rest.services;

import de.daltalix.daltalix.junior.AgeClassType;
import de.daltalix.daltalix.junior.ApException;
import de.daltalix.daltalix.junior.AssignmentWarningTypeType;
import de.daltalix.daltalix.junior.AthleteInfoDataType;
import de.daltalix.daltalix.junior.AthleteNameType;
import de.daltalix.daltalix.junior.AthleteType;
import de.daltalix.daltalix.junior.ClubShortType;
import de.daltalix.daltalix.junior.CompetitionManagementPortType;
import de.daltalix.daltalix.junior.DataAquisitionPortType;
import de.daltalix.daltalix.junior.DataRetrievalPortType;
import de.daltalix.daltalix.junior.DisciplinSetupPortType;
import de.daltalix.daltalix.junior.DisciplinePlaceScheduleType;
import de.daltalix.daltalix.junior.DisciplineType;
import de.daltalix.daltalix.junior.DuplicateSquadCustomNamesType;
import de.daltalix.daltalix.junior.GenderType;
import de.daltalix.daltalix.junior.HeatParticipantsType;
import de.daltalix.daltalix.junior.LockType;
import de.daltalix.daltalix.junior.OverridePolicyType;
import de.daltalix.daltalix.junior.ParticipantsImportStreamFormatType;
import de.daltalix.daltalix.junior.PlaceOfDisciplineType;
import de.daltalix.daltalix.junior.PosAssignmentsType;
import de.daltalix.daltalix.junior.ScheduleItemType;
import de.daltalix.daltalix.junior.SquadAssignmentType;
import de.daltalix.daltalix.junior.SquadInfoDataType;
import de.daltalix.daltalix.junior.SquadType;
import de.daltalix.daltalix.junior.StarterInformationType;
import de.daltalix.daltalix.junior.TeamAssignmentWarningsType;
import de.daltalix.daltalix.junior.TeamType;
import de.daltalix.daltalix.junior.TeamWithAthletesType;
import de.daltalix.daltalix.junior.VersionedParticipantsType;
import de.daltalix.junior.competitionmanagement.CompetitionManagementServiceSkeleton;
import de.daltalix.webclient.businesslogic.ParticipantWarningHelper;
import de.daltalix.webclient.rest.exceptions.APJRestException;
import de.daltalix.webclient.rest.exceptions.CSVImportErrors;
import de.daltalix.webclient.rest.exceptions.ExceptionMapper;
import de.daltalix.webclient.rest.exceptions.KnownWebClientExceptions;
import de.daltalix.webclient.rest.exceptions.LineError;
import de.daltalix.webclient.rest.portal.generated.model.ErrorMessage;
import de.daltalix.webclient.rest.services.classes.InfoKey;
import de.daltalix.webclient.rest.services.common.CommonMethods;
import de.daltalix.webclient.rest.services.helper.BibSortComparator;
import de.daltalix.webclient.rest.services.helper.CsvHelper;
import de.daltalix.webclient.ws.client.WSClients;

import io.swagger.v3.oas.annotations.media.ArraySchema;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;

import jakarta.servlet.ServletContext;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.Response.Status;
import jakarta.ws.rs.core.StreamingOutput;
import jakarta.xml.ws.Holder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.stream.Collectors;

import javax.xml.datatype.DatatypeConfigurationException;

@Path("competitions/{competitionId}/participants")
public class Participants {
	
	/**
	 * Used in both directions: the CSV import lowercases the gender cell before comparing it with
	 * these values, and the download writes them as the gender cell.
	 */
	private static final String FEMALE_VALUE = "weiblich";
	private static final String MALE_VALUE = "männlich";
	/**
	 * The four service clients are fetched once per resource instance and shared by the endpoints
	 * and the private helpers below.
	 */
	private DataRetrievalPortType dr = WSClients.getDataRetrievalService();
	private CompetitionManagementPortType cm = WSClients.getCompetitionManagementService();
	private DataAquisitionPortType da = WSClients.getDataAquisistionService();
	private DisciplinSetupPortType ds = WSClients.getDisciplinSetupService();
	/**
	 * Column header labels: the import looks cells up in each parsed line by these keys, and the
	 * download writes them as its header row.
	 */
	public static final String ID_LABEL = "ID";
	public static final String BIB_LABEL = "Startnummer";
	private static final String GIVENNAME_LABEL = "Vorname";
	private static final String SURNAME_LABEL = "Nachname";
	private static final String YOB_LABEL = "Jahrgang";
	private static final String GENDER_LABEL = "Geschlecht";
	private static final String AC_LABEL = "Wettkampf";
	private static final String TEAM_LABEL = "Mannschaft";
	private static final String ALIAS_LABEL = "Mannschaftseigenname";
	private static final String SQUAD_LABEL = "Riege";
	/**
	 * CSV-imported athletes get the external id CSV_ plus their line number, and
	 * removeOldCSVAthletes deletes every athlete whose id starts with it, so a new CSV import
	 * replaces the athletes of the previous one.
	 */
	private static final String CSV_PREFIX = "CSV_";
	
	/**
	 * Injected by the container and handed to the competition-management skeleton before the JTFO
	 * import runs.
	 */
	@Context
	private ServletContext servletContext;
	
	/**
	 * Collects every heat number used by any of the given disciplines, then walks heats from 1 up
	 * and moves the next used heat down into each unused number in all disciplines at once.
	 * Example: used heats {1,3,4}: heat 2 is free, so heat 3 becomes 2; heat 3 is now free, so
	 * heat 4 becomes 3; at heat 4 no later heat remains and the loop stops, leaving 1,2,3.
	 */
	@DELETE
	@Path("/heat/gaps")
	@ApiResponses(
		value = {
			@ApiResponse(
				responseCode="204", 
				description = "No payload"
			),
			@ApiResponse(
				description = "Errors",
				content = {@Content(schema = @Schema(implementation = ErrorMessage.class), mediaType = "application/json")}
			)
		}
	)
	public Response closeHeatGaps(@PathParam("competitionId") int compId, List<Integer> disciplineIds) {
		try {
			// A missing body means there is nothing to renumber, so 204 is returned before any
			// transaction is opened.
			if(disciplineIds == null)
				return Response.noContent().build();
			
			// Opens the transaction that the commit below or the rollback in the catch closes.
			WSClients.startTransactionForCurrentThread(false);
			try {
				// A single set for all disciplines, so a heat number counts as used when any
				// discipline has it, and a shift moves that heat in every listed discipline
				// together.
				Set<Integer> occupiedHeats = new HashSet<>();
				int maxHeat = 0;
				for(Integer discId: disciplineIds) {
					Holder<List<HeatParticipantsType>> heatList = new Holder<>();
					Holder<LockType> participantsListLocked = new Holder<>();
					Holder<Integer> maxParticipantsPerHeat = new Holder<>();
					Holder<Integer> listVersion = new Holder<>();
					// Only the heat list holder is read; the other holders just receive output
					// values.
					dr.getDisciplinParticipants(discId, null, heatList, participantsListLocked, maxParticipantsPerHeat, listVersion);
					for(HeatParticipantsType heat: heatList.value) {
						int heatNo = heat.getHeatNo();
						occupiedHeats.add(heatNo);
						if(heatNo > maxHeat)
							maxHeat = heatNo;
					}
				}
				int shiftOffset = 0;
				for(int heatNo=1; heatNo<=maxHeat; heatNo++) {
					// remove both tests whether the heat is used and consumes it, so each used
					// heat is handled once.
					if(!occupiedHeats.remove(heatNo)) {
						// Searches only among heats not yet consumed, from the next number up to
						// the highest one found.
						Integer nextHeat = findNextItem(heatNo+1, maxHeat, occupiedHeats);
						if(nextHeat == null)
							break;
						shiftOffset = nextHeat - heatNo;
						// Moves heat nextHeat to nextHeat - shiftOffset, which always equals
						// heatNo, in every discipline.
						shiftHeat(disciplineIds, nextHeat, shiftOffset);
						// The moved heat's old number is now free and must not be found again as a
						// used heat.
						occupiedHeats.remove(nextHeat);
					}
				}
				
				WSClients.commitTransactionForCurrentThread();
				return Response.noContent().build();
			}
			catch(Exception e) {
				// Rolls back and rethrows, so the outer catch builds the error response.
				WSClients.rollbackTransactionForCurrentThread();
				throw e;
			}
		}
		catch(Exception e) {
			// Every failure, including a failing rollback path, ends up as a mapped error
			// response, never as a thrown exception.
			return ExceptionMapper.handleRestException(e);
		}
	}

	/**
	 * Renumbers heat heatNo to heatNo - shiftOffset in each discipline; heat numbers are passed as
	 * BigInteger because the service takes them in that form.
	 */
	private void shiftHeat(List<Integer> disciplineIds, Integer heatNo, int shiftOffset) throws ApException {
		for(Integer discId: disciplineIds) {
			ds.shiftHeat(discId, BigInteger.valueOf(heatNo), BigInteger.valueOf(heatNo-shiftOffset));
		}
	}
	
	/**
	 * Moves the participant found at zero-based index pos of heat heatNo, in every discipline that
	 * has one there, to 1-based position pos + 1 - shiftOffset. Example: pos 3 with offset 2 gives
	 * position 2, which is zero-based index 1. The lists read here are the snapshot taken before
	 * any moves, so pos always refers to the original index.
	 */
	private void shiftPosition(Map<Integer, List<HeatParticipantsType>> disciplineIdParticipantMap, Integer heatNo, Integer pos, int shiftOffset) throws ApException {
		for(Entry<Integer, List<HeatParticipantsType>> discParts: disciplineIdParticipantMap.entrySet()) {
			for(HeatParticipantsType heatParticipantsType: discParts.getValue()) {
				// Disciplines whose heat is shorter than pos + 1 have no participant to move there
				// and are skipped.
				if(heatParticipantsType.getHeatNo() == heatNo && pos < heatParticipantsType.getVersionedParticipants().size()) {
					VersionedParticipantsType part = heatParticipantsType.getVersionedParticipants().get(pos);
					int id = 0;
					BigInteger subTeamIndex = null;
					AthleteType athlete = part.getAthlete();
					if(athlete != null) {
						// An athlete id of 0 marks an empty slot; continue moves on to the next
						// heat.
						if(athlete.getAthleteId() == 0)
							continue;
						id = athlete.getAthleteId();
					}
					// When the slot holds a team, the team id and its sub-team index are sent
					// instead of an athlete id.
					TeamWithAthletesType team = part.getTeam();
					if(team != null) {
						if(team.getTeam().getTeamId() == 0)
							continue;
						id = team.getTeam().getTeamId();
						subTeamIndex = team.getSubTeamIndex();
					}
					if(id != 0) {
						PosAssignmentsType assignment = new PosAssignmentsType();
						assignment.setAthleteOrTeamID(id);
						// Position indexes sent to the service are 1-based, while pos is a
						// zero-based list index, hence the + 1.
						assignment.setPositionIndex(pos+1-shiftOffset);
						assignment.setSubTeamIndex(subTeamIndex);
						// One service call per moved participant and discipline; the assignment
						// list always has exactly one entry.
						ds.setPosition(discParts.getKey(), Collections.singletonList(assignment), false);
					}
				}
			}
		}
	}

	/**
	 * Linear scan of the inclusive range startNo to max; returns null when startNo is greater than
	 * max or no number in the range is in the set.
	 */
	private static Integer findNextItem(int startNo, int max, Set<Integer> set) {
		for(int item=startNo; item<=max;item++) {
			if(set.contains(item))
				return item;
		}
		return null;
	}
	
	/**
	 * Closes empty start positions inside each heat. For every heat number it merges the occupied
	 * zero-based indices of all given disciplines, then moves the next occupied index down into
	 * each free one. Example: indices 0 and 2 occupied, list size 3: index 1 is free, so the
	 * participant at index 2 gets position 2; index 2 is then free, no later index is left, and
	 * the loop stops.
	 */
	@DELETE
	@Path("/position/gaps")
	@ApiResponses(
		value = {
			@ApiResponse(
				responseCode="204", 
				description = "No payload"
			),
			@ApiResponse(
				description = "Errors",
				content = {@Content(schema = @Schema(implementation = ErrorMessage.class), mediaType = "application/json")}
			)
		}
	)
	public Response closePositionGaps(@PathParam("competitionId") int compId, List<Integer> disciplineIds) {
		try {
			if(disciplineIds == null)
				return Response.noContent().build();
			
			WSClients.startTransactionForCurrentThread(false);
			try {
				// All three maps are keyed by heat number and merge every discipline, so positions
				// are compacted in the same way across the disciplines.
				Map<Integer, Set<Integer>> heatOccupiedPositionsMap = new HashMap<>();
				Map<Integer, Integer> heatMaxPosition = new HashMap<>();
				Map<Integer, List<HeatParticipantsType>> disciplineIdParticipantMap = new HashMap<>();
				int maxHeat = 0;
				for(Integer discId: disciplineIds) {
					Holder<List<HeatParticipantsType>> heatList = new Holder<>();
					Holder<LockType> participantsListLocked = new Holder<>();
					Holder<Integer> maxParticipantsPerHeat = new Holder<>();
					Holder<Integer> listVersion = new Holder<>();
					dr.getDisciplinParticipants(discId, null, heatList, participantsListLocked, maxParticipantsPerHeat, listVersion);
					disciplineIdParticipantMap.put(discId, heatList.value);
					for(HeatParticipantsType heat: heatList.value) {
						int heatNo = heat.getHeatNo();
						if(heatNo > maxHeat)
							maxHeat = heatNo;
						// Keeps the largest participant list size seen for a heat number in any
						// discipline, which bounds the position scan below.
						heatMaxPosition.merge(heatNo, heat.getVersionedParticipants().size(), Math::max);
						int index = 0;
						for(VersionedParticipantsType part: heat.getVersionedParticipants()) {
							// Slots judged empty by isEmpty are left out of the occupied set;
							// these are the gaps to close.
							if(!isEmpty(part)) {
								Set<Integer> occupiedPositions = heatOccupiedPositionsMap.get(heatNo);
								if(occupiedPositions == null) {
									occupiedPositions = new HashSet<>();
									heatOccupiedPositionsMap.put(heatNo, occupiedPositions);
								}
								// index is the zero-based position of the slot in its heat's
								// participant list.
								occupiedPositions.add(index);
							}
							index++;
						}
					}
				}
				int shiftOffset = 0;
				for(int heatNo=1; heatNo<=maxHeat; heatNo++) {
					// remove hands out each heat's set once; heats with no occupied position at
					// all are skipped.
					Set<Integer> occupiedPositions = heatOccupiedPositionsMap.remove(heatNo);
					if(occupiedPositions != null) {
						Integer maxPos = heatMaxPosition.get(heatNo);
						// maxPos is a list size, so the scan can reach one index past the last
						// slot; findNextItem then finds nothing and the loop breaks.
						for(int pos=0; pos<=maxPos;pos++) {
							if(!occupiedPositions.remove(pos)) {
								Integer nextPos = findNextItem(pos+1, maxPos, occupiedPositions);
								if(nextPos == null)
									break;
								// nextPos - pos makes the target computed in shiftPosition equal
								// pos + 1, the 1-based form of the free index.
								shiftOffset = nextPos - pos;
								shiftPosition(disciplineIdParticipantMap, heatNo, nextPos, shiftOffset);
								occupiedPositions.remove(nextPos);
							}
						}
					}
				}
				
				WSClients.commitTransactionForCurrentThread();
				return Response.noContent().build();
			}
			catch(Exception e) {
				WSClients.rollbackTransactionForCurrentThread();
				throw e;
			}
		}
		catch(Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}

	/**
	 * A slot counts as empty when its athlete or team has id 0 or when it holds neither; the
	 * athlete is checked first and decides alone when present.
	 */
	private static boolean isEmpty(VersionedParticipantsType part) {
		AthleteType athlete = part.getAthlete();
		if(athlete != null)
			return athlete.getAthleteId() == 0;
		TeamWithAthletesType team = part.getTeam();
		if(team != null)
			return team.getTeam().getTeamId() == 0;
		return true;
	}
	
	/**
	 * Imports a JTFO participant JSON stream and keeps existing squad membership by matching teams
	 * on their external ids. Squad assignments are captured before the import, teams are put back
	 * into their former squads in their former order, teams without a former squad go into an
	 * empty or new squad of their age class, and schedule items with matrix-assigned disciplines
	 * are redistributed. Returns 200 with the team validation warnings, without those of type
	 * NO_STARTERS.
	 */
	@POST
	@Path("/jtfoimport")
	@Consumes(MediaType.APPLICATION_JSON)
	@ApiResponses(
		value = {
			@ApiResponse(
				responseCode="200", 
				description = "Warning",
				content = {@Content(array = @ArraySchema(schema = @Schema(implementation = TeamAssignmentWarningsType.class)), mediaType = "application/json")}
				
			),
			@ApiResponse(
				description = "Errors",
				content = {@Content(schema = @Schema(implementation = ErrorMessage.class), mediaType = "application/json")}
			)
		}
	)
	public Response importJTFOParticipants(
			@PathParam("competitionId") int compId, 
			@QueryParam("overridePolicy") OverridePolicyType overridePolicy,
			@HeaderParam("Password") String password,
			@HeaderParam("statusCallbackClientId") String statusCallbackClientId,
			@HeaderParam("statusCallbackReference") String statusCallbackReference,
			InputStream stream
			) throws ApException {
		try {
			// The two callback headers are handed to the transaction together with the read-only
			// flag.
			WSClients.startTransactionForCurrentThread(false, statusCallbackClientId, statusCallbackReference);
			try {
				// Must run before the import so the map reflects the squads as they were; it also
				// empties the in-memory team list of each squad so the loop below can refill them.
				Map<String, Entry<SquadType, Integer>> teamIdSquadPositionMap = getTeamSquadMap(compId);
				CommonMethods.checkPasswordIfPrinted(dr, compId, true, password);
				cm.updateProgressInformation(null, "Lese Importdaten", 1.0d);
				try {
					((CompetitionManagementServiceSkeleton)cm).setServletContext(servletContext);
					// Reads the whole body into memory and decodes it as UTF-8 before passing it
					// on as a string.
					cm.importParticipants(compId, ParticipantsImportStreamFormatType.JTFO_1_0, 
							new String(stream.readAllBytes(), Charset.forName("UTF-8")), overridePolicy);
				} catch (IOException e) {
					// Read failures of the request body are reported as a known import I/O error.
					throw new APJRestException(KnownWebClientExceptions.IMPORT_IO_ERROR, e);
				}
				Set<Integer> affectedTeamIds = new HashSet<>();
				Set<TeamType> teamsWithoutSquad = new HashSet<>();
				Set<SquadType> squadToFill = new HashSet<>();
				// Every team of the competition after the import is validated later, not only
				// teams that were just imported.
				for(TeamType team: dr.getTeams(compId, null, null, null)) {
					affectedTeamIds.add(team.getTeamId());
					// A team whose external id was not in any squad before the import is collected
					// for placement in addUnassignedTeamsToSquad.
					Entry<SquadType, Integer> squadPosition = teamIdSquadPositionMap.get(team.getExternalCompetitionSystemId());
					if(squadPosition == null)
						teamsWithoutSquad.add(team);
					else {
						// A minimal team carrying only the id, with its barcode field reused to
						// hold the team's former index in the squad so the original order can be
						// restored.
						TeamType teamType = new TeamType();
						teamType.setTeamId(team.getTeamId());
						teamType.setBarcode(squadPosition.getValue());
						squadPosition.getKey().getAssignedTeams().add(teamType);
						squadToFill.add(squadPosition.getKey());
					}
				}
				Set<Integer> ageClassIdsWithTeamsInSquad = new HashSet<>();
				// The steps reported below add up to (squad count + 11) times this value, just
				// under 0.25. Example: 4 squads give 0.25 / 16 = 0.015625 per step and 0.234375 in
				// all.
				double squadProgressStep = 0.25 / (squadToFill.size() + 12);
				for(SquadType squad: squadToFill) {
					ageClassIdsWithTeamsInSquad.add(squad.getAgeClass().getAgeClassId());
					// Sorting by the stored former index puts the teams back into their previous
					// order before the squad is written.
					Collections.sort(squad.getAssignedTeams(), (a, b) -> a.getBarcode().compareTo(b.getBarcode()));
					cm.updateProgressInformation(squadProgressStep, "Riege " + squad.getOrderIndex(), null);
					// Only squads that received at least one team are written back here.
					da.modifySquad(squad.getSquadId(), squad, squad.getAgeClass().getAgeClassId(), squad.getAssignedTeams().stream().map(t -> t.getTeamId()).collect(Collectors.toList()), false, false, false, false, false);
				}
				cm.updateProgressInformation(squadProgressStep, "Teams ohne Riege", null);
				
				// Six progress steps are handed over and split across the age classes there.
				addUnassignedTeamsToSquad(compId, teamsWithoutSquad, ageClassIdsWithTeamsInSquad, squadProgressStep * 6);
				cm.updateProgressInformation(squadProgressStep, "Wettkampflisten für Riegen aktualisieren", null);
				Set<Integer> scheduleItemIds = new HashSet<>();
				// Collects schedule items that contain at least one discipline with matrix squad
				// assignment; break stops checking an item's other places once it matched.
				for(DisciplinePlaceScheduleType dps: dr.getDisciplinePlaceSchedules(compId, null)) {
					for(ScheduleItemType si: dps.getScheduleItems()) {
						for(PlaceOfDisciplineType place: si.getDisciplinePlace()) {
							if(SquadAssignmentType.SCHEDULE_MATRIX.equals(place.getDiscipline().getSquadAssignment())) {
								scheduleItemIds.add(si.getScheduleItemId());
								break;
							}
						}
					}
				}
				cm.updateProgressInformation(squadProgressStep * 2, "Wettkampflisten für Riegen aktualisieren", null);
				// The redistribution runs after all squads are filled, so it sees the final squad
				// membership.
				ds.autoDistributeDisciplineList(new ArrayList<>(scheduleItemIds), true);
				cm.updateProgressInformation(squadProgressStep, "Validiere Meldungen", null);
				List<TeamAssignmentWarningsType> warnings = dr.validateTeamDisciplineParticipations(new ArrayList<>(affectedTeamIds));
				// NO_STARTERS warnings are dropped from the list returned to the caller.
				ParticipantWarningHelper.removeWarningsOfType(warnings, AssignmentWarningTypeType.NO_STARTERS);
				WSClients.commitTransactionForCurrentThread();
				return Response.ok(warnings).build();
			}
			catch(Exception e) {
				WSClients.rollbackTransactionForCurrentThread();
				throw e;
			}
		}
		catch(Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}
	
	/**
	 * Imports athletes from a semicolon-separated CSV. Previously CSV-imported athletes are
	 * removed first, then each line is matched to an existing team by age class name and team
	 * name, may set a team alias and squad, and creates one athlete that is registered
	 * automatically when the age class requires it. Line errors are collected; the transaction is
	 * committed only when there are none or skipLinesWithError is set, otherwise it is rolled back
	 * and 400 returns the collected errors.
	 */
	@PUT
	@Consumes("text/csv")
	@Path("/fileimport")
	@ApiResponses(
		value = {
			@ApiResponse(
				responseCode="204", 
				description = "No payload"
			),
			@ApiResponse(
				responseCode="400", 
				description = "Errors",
				content = {@Content(schema = @Schema(implementation = CSVImportErrors.class), mediaType = "application/json")}
			),
			@ApiResponse(
				description = "Errors",
				content = {@Content(schema = @Schema(implementation = ErrorMessage.class), mediaType = "application/json")}
			)
		}
	)
	public Response importParticipants(
			@PathParam("competitionId") Integer compId, 
			@QueryParam("skipLinesWithError") Boolean skipLinesWithError,
			@QueryParam("forceRemoveResults") Boolean forceRemoveResults,
			@QueryParam("ignorePrinted") Boolean ignorePrinted,
			@HeaderParam("Password") String password,
			@HeaderParam("statusCallbackClientId") String statusCallbackClientId,
			@HeaderParam("statusCallbackReference") String statusCallbackReference,
			InputStream csvStream
	) {
		try {
			// Missing query flags default to false; ignorePrinted is handled null-safe further
			// down instead.
			if(skipLinesWithError == null)
				skipLinesWithError = false;
			if(forceRemoveResults == null)
				forceRemoveResults = false;
			
			// Collects line errors and the counts of all lines and of successfully imported lines
			// for the 400 response.
			CSVImportErrors importError = new CSVImportErrors();
			WSClients.startTransactionForCurrentThread(false, statusCallbackClientId, statusCallbackReference);
			try {
				// delete old import athletes
				cm.updateProgressInformation(null, "Entferne bestehende Teilnehmer...", 1.0d);
				// Maps age class id to its squad disciplines; used for registering new athletes
				// and for marking disciplines as changed.
				Map<Integer, List<DisciplineType>> ageClassIdsWithSquadDisciplines = CommonMethods.getAgeClassIdsWithSquadDisciplines(dr, compId);
				Set<Integer> allAffectedDiscIds = new HashSet<>();
				// The password check comes after this removal; if it throws, the catch below rolls
				// the transaction back.
				removeOldCSVAthletes(compId, ageClassIdsWithSquadDisciplines, allAffectedDiscIds, forceRemoveResults);
				CommonMethods.checkPasswordIfPrinted(dr, compId, Boolean.TRUE.equals(ignorePrinted), password);
				
				// Lookup from age class name to team name to team; teams without an age class
				// cannot be matched, and for two teams with the same name in one age class the
				// later one wins.
				Map<String, Map<String, TeamType>> ageClassTeamNameMap = new HashMap<>();
				for(TeamType team: dr.getTeams(compId, null, null, null)) {
					AgeClassType ageClass = team.getAgeClass();
					if(ageClass != null) {
						Map<String, TeamType> teamMap = ageClassTeamNameMap.computeIfAbsent(ageClass.getName(), s -> new HashMap<>());
						teamMap.put(team.getName(), team);
					}
				}
				
				Holder<List<SquadType>> squads = new Holder<>();
				Holder<List<DuplicateSquadCustomNamesType>> duplicateNames = new Holder<>();
				dr.getSquads(compId, null, null, squads, duplicateNames);
				// A squad is found by its custom name when set, otherwise by its order index as
				// text, so an unnamed squad with order index 3 is addressed as 3; among unnamed
				// squads with the same index the first one is kept.
				Map<String, SquadType> squadNameMap = new HashMap<>();
				for(SquadType squad: squads.value) {
					String customName = squad.getCustomName();
					if(isSet(customName))
						squadNameMap.put(customName, squad);
					else {
						String key = String.valueOf(squad.getOrderIndex());
						if(!squadNameMap.containsKey(key))
							squadNameMap.put(key, squad);
					}
				}
				
				// For every team discipline, records the athlete ids currently starting for each
				// team, so new athletes can be added to the full starter list later.
				Map<Integer, Map<Integer, List<Integer>>> disciplineIdTeamIdAthleteIdsMap = new HashMap<>();
				for(List<DisciplineType> discs: ageClassIdsWithSquadDisciplines.values()) {
					for(DisciplineType disc: discs) {
						if(disc.getResultTableType().isTeam()) {
							Holder<List<HeatParticipantsType>> heatList = new Holder<>();
							Holder<LockType> participantsListLocked = new Holder<>();
							Holder<Integer> maxParticipantsPerHeat = new Holder<>();
							Holder<Integer> listVersion = new Holder<>();
							int disciplineId = disc.getDisciplineId();
							dr.getDisciplinParticipants(disciplineId, null, heatList, participantsListLocked, maxParticipantsPerHeat, listVersion);

							Map<Integer, List<Integer>> teamIdRegistrationMap = disciplineIdTeamIdAthleteIdsMap.computeIfAbsent(disciplineId, integer -> new HashMap<>());
							for(HeatParticipantsType heat: heatList.value) {
								for(VersionedParticipantsType part: heat.getVersionedParticipants()) {
									// Copied into an ArrayList because the list from toList cannot
									// be changed and new athlete ids are added to it later.
									teamIdRegistrationMap.put(part.getTeam().getTeam().getTeamId(), new ArrayList<>(part.getTeam().getAthletes().stream().map(a -> a.getAthleteId()).toList()));
								}
							}
						}
					}
				}
				
				int lineNo = 1;
				List<String> mandatoryColumns = Arrays.asList(AC_LABEL, TEAM_LABEL, GIVENNAME_LABEL, SURNAME_LABEL, YOB_LABEL, GENDER_LABEL);
				// The mandatory columns are passed to the scanner, which records its own errors in
				// importError.
				List<Map<String, String>> csvLines = CsvHelper.scanCSV(csvStream, mandatoryColumns, importError);
				// The expected total is one step per CSV line plus one, and each line below
				// reports one step on every path.
				cm.updateProgressInformation(1.0d, "Importiere Teilnehmer...", csvLines.size()+1d);
				for(Map<String, String> csvLine: csvLines) {
					lineNo++;
					importError.incLinesOverall();
					String ageClassName = csvLine.get(AC_LABEL);
					String teamName = csvLine.get(TEAM_LABEL);
					
					// Without age class or team the line cannot be matched, so it is recorded,
					// progress is advanced and the line is skipped.
					if(ageClassName == null) {
						importError.addLineError(new LineError(KnownWebClientExceptions.EMPTY_REQUIRED_FIELD, lineNo, AC_LABEL, csvLine));
						cm.updateProgressInformation(1d, "Importiere Teilnehmer...", null);
						continue;
					}
					
					if(teamName == null) {
						importError.addLineError(new LineError(KnownWebClientExceptions.EMPTY_REQUIRED_FIELD, lineNo, TEAM_LABEL, csvLine));
						cm.updateProgressInformation(1d, "Importiere Teilnehmer...", null);
						continue;
					}

					// An age class name with no team in this competition is reported as not found.
					Map<String, TeamType> teamMap = ageClassTeamNameMap.get(ageClassName);
					if(teamMap == null) {
						importError.addLineError(new LineError(KnownWebClientExceptions.AGE_CLASS_NOT_FOUND_IN_COMPETITION, lineNo, AC_LABEL, csvLine));
						cm.updateProgressInformation(1d, "Importiere Teilnehmer...", null);
						continue;
					}

					TeamType team = teamMap.get(teamName);
					if(team == null) {
						importError.addLineError(new LineError(KnownWebClientExceptions.TEAM_NOT_FOUND_IN_COMPETITION, lineNo, TEAM_LABEL, csvLine));
						cm.updateProgressInformation(1d, "Importiere Teilnehmer...", null);
						continue;
					}
					
					int teamId = team.getTeamId();
					// The team's own age class decides which disciplines apply and must match the
					// squad's age class below.
					int ageClassId = team.getAgeClass().getAgeClassId();
					List<DisciplineType> disciplines = ageClassIdsWithSquadDisciplines.get(ageClassId);
					String optionalAlias = csvLine.get(ALIAS_LABEL);							
					if(isSet(optionalAlias))
						cm.setUiInfo("Team_Alias", optionalAlias, teamId, false);
					String optionalSquad = csvLine.get(SQUAD_LABEL);
					if(isSet(optionalSquad)) {
						// The squad cell is trimmed before lookup; nothing is changed when the
						// team already belongs to that squad.
						SquadType squad = squadNameMap.get(optionalSquad.trim());
						if(squad != null) {
							List<Integer> teamIdList = new ArrayList<>(squad.getAssignedTeams().stream().map(t -> t.getTeamId()).collect(Collectors.toList()));
							if(!teamIdList.contains(teamId)) {
								teamIdList.add(teamId);
								AgeClassType squadAgeClass = squad.getAgeClass();
								// Assigning to a squad of another age class is refused with a line
								// error, but the line still goes on to create the athlete.
								if(squadAgeClass != null && ageClassId == squadAgeClass.getAgeClassId()) {
									da.modifySquad(squad.getSquadId(), squad, ageClassId, teamIdList, true, false, false, false, false);
									// Keeps the local squad in step with the service, so a later
									// line for the same team sees it as assigned.
									squad.getAssignedTeams().add(team);
								}
								else
									importError.addLineError(new LineError(KnownWebClientExceptions.SQUAD_AGECLASS_MISMATCH, lineNo, SQUAD_LABEL, csvLine));
								// The age class disciplines are marked affected whenever a squad
								// assignment was attempted, including the refused case.
								if(disciplines != null)
									allAffectedDiscIds.addAll(disciplines.stream().map(d -> d.getDisciplineId()).toList());
							}
						}
						else
							importError.addLineError(new LineError(KnownWebClientExceptions.SQUAD_NOT_FOUND, lineNo, SQUAD_LABEL, csvLine));
					}
					
					String bib = csvLine.get(BIB_LABEL);
					
					AthleteInfoDataType athleteInfo = new AthleteInfoDataType();
					// The line number becomes part of the external id, which lets the next CSV
					// import find and remove this athlete.
					athleteInfo.setExternalCompetitionSystemId(CSV_PREFIX + lineNo);
					if(isSet(bib)) {
						try
						{
							athleteInfo.getBib().add(Integer.valueOf(bib.trim()));
						}
						catch(NumberFormatException e) {
							// An unreadable bib is recorded but is not fatal: the athlete is still
							// created, without a bib.
							importError.addLineError(new LineError(KnownWebClientExceptions.INVALID_NUMBER, lineNo, BIB_LABEL, csvLine));
						}
					}
					
					// All field checks run before the line is skipped, so every problem in a line
					// is reported, not just the first.
					boolean fatalLineError = false;
					String givenName = csvLine.get(GIVENNAME_LABEL);
					if(!isSet(givenName)) {
						importError.addLineError(new LineError(KnownWebClientExceptions.EMPTY_REQUIRED_FIELD, lineNo, GIVENNAME_LABEL, csvLine));
						fatalLineError = true;
					}
					String surName = csvLine.get(SURNAME_LABEL);
					if(!isSet(surName)) {
						importError.addLineError(new LineError(KnownWebClientExceptions.EMPTY_REQUIRED_FIELD, lineNo, SURNAME_LABEL, csvLine));
						fatalLineError = true;
					}
					String yob = csvLine.get(YOB_LABEL);
					if(!isSet(yob)) {
						importError.addLineError(new LineError(KnownWebClientExceptions.EMPTY_REQUIRED_FIELD, lineNo, YOB_LABEL, csvLine));
						fatalLineError = true;
					}
					else {
						try {
							athleteInfo.setYearOfBirth(Integer.valueOf(yob.trim()));
						}
						catch(NumberFormatException e) {
							importError.addLineError(new LineError(KnownWebClientExceptions.INVALID_NUMBER, lineNo, YOB_LABEL, csvLine));
							fatalLineError = true;
						}
					}
					String gender = csvLine.get(GENDER_LABEL);
					if(!isSet(gender)) {
						importError.addLineError(new LineError(KnownWebClientExceptions.EMPTY_REQUIRED_FIELD, lineNo, GENDER_LABEL, csvLine));
						fatalLineError = true;
					}
					else
						gender = gender.trim().toLowerCase();
					GenderType genderType = GenderType.NOT_SPECIFIED;
					if("w".equals(gender)  || FEMALE_VALUE.equals(gender))
						genderType = GenderType.FEMALE;
					else if("m".equals(gender)  || MALE_VALUE.equals(gender))
						genderType = GenderType.MALE;

					// Any other value, including a missing one, is reported as invalid, so a
					// missing gender yields two errors: empty field and invalid gender.
					if(GenderType.NOT_SPECIFIED.equals(genderType)) {
						importError.addLineError(new LineError(KnownWebClientExceptions.INVALID_GENDER, lineNo, GENDER_LABEL, csvLine));
						fatalLineError = true;
					}
					if(fatalLineError)
						continue;

					athleteInfo.setGender(genderType);
					AthleteNameType name = new AthleteNameType();
					name.setGivenName(givenName.trim());
					name.setSurName(surName.trim());
					athleteInfo.setName(name);
					Integer clubId = null;
					// The team's billing club, when present, is given to the new athlete.
					ClubShortType billingClub = team.getBillingClub();
					if(billingClub != null)
						clubId = billingClub.getClubId();
					AthleteType athlete = da.addAthlete(athleteInfo, teamId, compId, true, clubId);
					importError.incLinesOk();
					// Automatic registration only happens when the age class asks for it and has
					// squad disciplines.
					if(team.getAgeClass().isAllParticipantsAreRegisteredAutomatically() && disciplines != null) {
						for(DisciplineType discipline: disciplines) {
							int disciplineId = discipline.getDisciplineId();
							allAffectedDiscIds.add(disciplineId);
							int athleteId = athlete.getAthleteId();
							if(discipline.getResultTableType().isTeam()) {
								BigInteger subTeamIndex = BigInteger.valueOf(1);
								// The outer map has an entry for every team discipline of these
								// age classes, filled before the loop, so get returns a map here.
								List<Integer> athleteIds = disciplineIdTeamIdAthleteIdsMap.get(disciplineId).computeIfAbsent(teamId, integer -> new ArrayList<>());

								// The team is assigned to heat 1 only when it has no starters yet,
								// that is before its first athlete is added.
								if(athleteIds.isEmpty()) {
									ds.assignAthleteToHeat(teamId, subTeamIndex, disciplineId, 1, false);
								}
								
								athleteIds.add(athleteId);
								
								StarterInformationType starterInfo = new StarterInformationType();
								starterInfo.setAthleteOrTeamId(teamId);
								starterInfo.setSubTeamIndex(subTeamIndex);
								// The full accumulated starter list is sent each time, so the
								// service always gets all starters of the team.
								starterInfo.getAthleteIdsOfStarter().addAll(athleteIds);
								ds.setParticipantInformation(disciplineId, Collections.singletonList(starterInfo));
							}
							else
								ds.assignAthleteToHeat(athleteId, null, disciplineId, 1, false);
						}
					}
					cm.updateProgressInformation(1d, "Importiere Teilnehmer...", null);
				}
				// Any recorded line error, fatal or not, prevents the commit unless
				// skipLinesWithError is set.
				if(skipLinesWithError || importError.getLineErrors().isEmpty()) {
					if(!allAffectedDiscIds.isEmpty())
						ds.setChangedSinceAutodistribution(new ArrayList<Integer>(allAffectedDiscIds), true);
					WSClients.commitTransactionForCurrentThread();
					return Response.status(Status.NO_CONTENT).build();
				}
				// The rollback here also undoes the removal of the old CSV athletes.
				WSClients.rollbackTransactionForCurrentThread();
				return Response.status(Status.BAD_REQUEST).entity(importError).build();
			}
			catch(Exception e) {
				WSClients.rollbackTransactionForCurrentThread();
				throw e;
			}
		}
		catch(Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}

	/**
	 * Removes every athlete of the competition whose external id starts with CSV_, passing
	 * forceRemoveResults on; the other parameters are not read.
	 */
	private void removeOldCSVAthletes(
			Integer compId, Map<Integer, List<DisciplineType>> ageClassIdsWithSquadDisciplines,
			Set<Integer> allAffectedDiscIds, boolean forceRemoveResults
		) throws ApException {
		for(AthleteType athlete: dr.getAthletes(compId, null, null, null, null, null, null)) {
			String externalCompetitionSystemId = athlete.getExternalCompetitionSystemId();
			if(externalCompetitionSystemId != null && externalCompetitionSystemId.startsWith(CSV_PREFIX)) {
				cm.removeAthlete(athlete.getAthleteId(), true, forceRemoveResults);
			}
		}
	}

	/**
	 * Null, empty or whitespace-only values count as not set.
	 */
	private boolean isSet(String value) {
		if(value == null)
			return false;
		return !"".equals(value.trim());
	}

	/**
	 * Places teams that had no squad before the JTFO import. Teams are grouped by age class; for
	 * each age class with squad disciplines and such teams, all its teams go into the last squad
	 * in the returned list that has no teams, or into a new squad with schedule items when none is
	 * empty. Teams of age classes without squad disciplines stay without a squad.
	 */
	private void addUnassignedTeamsToSquad(
			int compId,
			Set<TeamType> teamsWithoutSquad,
			Set<Integer> ageClassIdsWithTeamsInSquad,
			double overallProgressStep
	) throws ApException, DatatypeConfigurationException, APJRestException {
		Map<Integer, List<DisciplineType>> ageClassIdsWithSquadDisciplines = CommonMethods.getAgeClassIdsWithSquadDisciplines(dr, compId);
		if(!teamsWithoutSquad.isEmpty()) {
			// put the not assigned teams of each age class into its last empty squad or a new one
			Map<Integer, List<TeamType>> ageClassIdsToFill = new HashMap<>();
			for(TeamType team: teamsWithoutSquad) {
				Integer ageClassId = team.getAgeClass().getAgeClassId();
				List<TeamType> teams = ageClassIdsToFill.get(ageClassId);
				if(teams == null) {
					teams = new ArrayList<>();
					ageClassIdsToFill.put(ageClassId, teams);
				}
				teams.add(team);
			}
			Map<Integer, List<PlaceOfDisciplineType>> discIdPlacesMap = CommonMethods.getDiscIdsMapForPossiblePlaces(dr.getPossibleDisciplinePlaces(compId, null));
			if(!ageClassIdsWithSquadDisciplines.entrySet().isEmpty()) {
				// The given progress is split evenly over the age classes; example: 6 steps over 3
				// age classes give 2 steps each.
				double progressStep = overallProgressStep / ageClassIdsWithSquadDisciplines.entrySet().size();
				for(Entry<Integer, List<DisciplineType>> ageClassIdDisciplineIdsEntry: ageClassIdsWithSquadDisciplines.entrySet()) {
					cm.updateProgressInformation(progressStep, "Teams ohne Riege", null);
					Integer ageClassId = ageClassIdDisciplineIdsEntry.getKey();
					List<TeamType> teams = ageClassIdsToFill.get(ageClassId);				
					if(teams != null) {
						Holder<List<SquadType>> ageClassSquads = new Holder<>();
						Holder<List<DuplicateSquadCustomNamesType>> duplicateSquadCustomNames = new Holder<>();
						
						dr.getSquads(compId, ageClassId, null, ageClassSquads, duplicateSquadCustomNames);
						
						SquadType lastEmptySquad = null;
						
						// The last empty squad in list order is kept, because each later match
						// replaces the earlier one.
						for(SquadType ageClassSquad: ageClassSquads.value) {
							if(ageClassSquad.getAssignedTeams().isEmpty())
								lastEmptySquad = ageClassSquad;
						}
						List<Integer> teamIdsOfSquad = teams.stream().map(t -> t.getTeamId()).collect(Collectors.toList());
						if(lastEmptySquad == null) {
							// Creates a new squad holding all these teams, plus schedule items for
							// the age class's squad disciplines on their possible places.
							CommonMethods.addSquadAndScheduleItems(
									dr, cm, da, ds, compId, ageClassId, teamIdsOfSquad,
									ageClassIdDisciplineIdsEntry.getValue().stream().map(d -> d.getDisciplineId()).collect(Collectors.toList()),
									discIdPlacesMap,
									new SquadInfoDataType()
							);
							ageClassIdsWithTeamsInSquad.add(ageClassId);
						}
						else {
							da.modifySquad(lastEmptySquad.getSquadId(), lastEmptySquad, lastEmptySquad.getAgeClass().getAgeClassId(), teamIdsOfSquad, false, false, false, false, false);
							ageClassIdsWithTeamsInSquad.add(lastEmptySquad.getAgeClass().getAgeClassId());
						}
					}
				}
			}
		}
	}

	/**
	 * Maps each team's external id to its squad and zero-based index within that squad, then
	 * clears every squad's in-memory team list so the caller can refill it. If two teams share an
	 * external id, the later entry replaces the earlier.
	 */
	private Map<String, Entry<SquadType, Integer>> getTeamSquadMap(int compId) throws ApException {
		Holder<List<DuplicateSquadCustomNamesType>> duplicateSquadCustomNames = new Holder<>();
		Holder<List<SquadType>> squads = new Holder<>();
		dr.getSquads(compId, null, null, squads, duplicateSquadCustomNames);
		Map<String, Entry<SquadType, Integer>>teamIdSquadMap = new HashMap<>();
		for(SquadType squad: squads.value) {
			int index = 0;
			for(TeamType team: squad.getAssignedTeams()) {
				teamIdSquadMap.put(team.getExternalCompetitionSystemId(), Map.entry(squad, index++));
			}
			squad.getAssignedTeams().clear();
		}
		return teamIdSquadMap;
	}

	/**
	 * Builds a CSV of athletes sorted by bib, or with useTeams a blank template with rows for each
	 * team's possible members. Runs in a read-only transaction that the finally block always rolls
	 * back. The whole file is built in memory before the response is returned.
	 */
	@GET
	@ApiResponses(
		value = {
			@ApiResponse(
				responseCode="200", 
				description = "Payload",
				content = {@Content(mediaType = "text/csv")}
			),
			@ApiResponse(
				description = "Errors",
				content = {@Content(schema = @Schema(implementation = ErrorMessage.class), mediaType = "application/json")}
			)
		}
	)
	public Response downloadParticipantList(@PathParam("competitionId") Integer compId, @QueryParam("useTeams") Boolean useTeams) {
		try {
			if(useTeams == null)
				useTeams = false;
			WSClients.startTransactionForCurrentThread(true);
			try {
				List<TeamType> teams = dr.getTeams(compId, null, null, null);
				Map<InfoKey, String> teamUiInfos = CommonMethods.loadAllUIInfos(dr, teams.stream().map(t -> t.getTeamId()).collect(Collectors.toSet()));
				
				List<AthleteType> athletes;

				if(useTeams) {
					athletes = new ArrayList<>();
					for(TeamType team: teams) {
						Integer maxTeamMembers = team.getAgeClass().getMaxTeamMembers();
						// Teams whose age class sets no member limit get 10 template rows.
						if(maxTeamMembers == null)
							maxTeamMembers = 10;
						for(int i=0; i<maxTeamMembers; i++) {
							AthleteType dummyAthlete = new AthleteType();
							AthleteNameType name = new AthleteNameType();
							name.setGivenName("");
							name.setSurName("");
							dummyAthlete.setGender(GenderType.NOT_SPECIFIED);
							dummyAthlete.setName(name);
							dummyAthlete.setTeam(team);
							athletes.add(dummyAthlete);
						}
					}
				}
				else {
					athletes = dr.getAthletes(compId, null, null, null, null, null, null);
					Collections.sort(athletes, new BibSortComparator());
				}

				// Header columns and the cells of each row are written in the same order; the
				// Schule column holds the club names.
				StringBuffer output = new StringBuffer();
				
				output.append(ID_LABEL);
				output.append(';');
				output.append(BIB_LABEL);
				output.append(';');
				output.append(GIVENNAME_LABEL);
				output.append(';');
				output.append(SURNAME_LABEL);
				output.append(';');
				output.append(YOB_LABEL);
				output.append(';');
				output.append(GENDER_LABEL);
				output.append(';');
				output.append(AC_LABEL);
				output.append(';');
				output.append(TEAM_LABEL);
				output.append(';');
				output.append(ALIAS_LABEL);
				output.append(';');
				output.append("Schule");
				output.append(';');
				output.append(SQUAD_LABEL);
				output.append("\r\n");
				
				for(AthleteType athlete: athletes) {
					// The ID column holds the athlete's barcode; template rows leave it empty.
					output.append(CsvHelper.getCsvEscaped(useTeams ? "" : String.valueOf(athlete.getBarcode())));
					output.append(';');
					output.append(CsvHelper.getCsvEscaped(CommonMethods.concatBibs(athlete, "")));
					output.append(';');
					output.append(CsvHelper.getCsvEscaped(athlete.getName().getGivenName()));
					output.append(';');
					output.append(CsvHelper.getCsvEscaped(athlete.getName().getSurName()));
					output.append(';');
					String yob = "";
					if(athlete.getYearOfBirth() != null) {
						yob = String.valueOf(athlete.getYearOfBirth());
					}
					output.append(CsvHelper.getCsvEscaped(yob));
					output.append(';');
					String genderString = "";
					// The inverse of the import's gender mapping, so exported gender cells can be
					// read back.
					switch(athlete.getGender()) {
					case FEMALE:
						genderString = FEMALE_VALUE;
						break;
					case MALE:
						genderString = MALE_VALUE;
						break;
					case NOT_SPECIFIED:
					default:
						genderString = "";
						break;
					}
					output.append(CsvHelper.getCsvEscaped(genderString));
					output.append(';');
					String teamString = "";
					String teamAliasString = null;
					String clubString = "";
					String ageClassString = "";
					String squadString = "";
					TeamType team = athlete.getTeam();
					if(team != null) {
						teamString = team.getName();
						// The alias comes from the team UI infos loaded above; a team without one
						// gets an empty cell.
						teamAliasString = teamUiInfos.get(InfoKey.getAliasInfoKey(team.getTeamId()));
						if(team.getBillingClub() != null) {
							List<String> clubs = new ArrayList<>();
							clubs.add(team.getBillingClub().getName());
							// The billing club comes first, followed by any additional clubs from
							// the UI infos, joined with a slash.
							CommonMethods.addAdditionalClubs(clubs, teamUiInfos, team);
							clubString = String.join(" / ", clubs);
						}
						if(team.getAgeClass() != null)
							ageClassString = team.getAgeClass().getName();
						// Uses the same squad naming as the import's lookup: the custom name, or
						// else the order index as text.
						if(team.getSquadInfo() != null) {
							if(team.getSquadInfo().getCustomName() != null)
								squadString = team.getSquadInfo().getCustomName();
							else
								squadString = "" + team.getSquadInfo().getOrderIndex();
						}
					}
					if(teamAliasString == null)
						teamAliasString = "";
					output.append(CsvHelper.getCsvEscaped(ageClassString));
					output.append(';');
					output.append(CsvHelper.getCsvEscaped(teamString));
					output.append(';');
					output.append(CsvHelper.getCsvEscaped(teamAliasString));
					output.append(';');
					output.append(CsvHelper.getCsvEscaped(clubString));
					output.append(';');
					output.append(CsvHelper.getCsvEscaped(squadString));
					output.append("\r\n");
				}
				
				// Writes a UTF-8 byte order mark and then the prepared text; the text is complete
				// before the response is returned, so the rollback in finally does not affect it.
				StreamingOutput stream = new StreamingOutput() {
					public void write(OutputStream os) throws IOException, WebApplicationException {
						try {
							os.write(CsvHelper.BYTE_ORDER_MARK_UTF8);
							os.write(output.toString().getBytes(CsvHelper.CHARSET));
						}
						catch (Exception e) {
							throw ExceptionMapper.toWebApplicationException(e);
						}
					}};
					
					// The file is named for a team template or a bib list, with special characters
					// replaced for use as a file name.
					String name = CommonMethods.replaceSpecialCharsForFileName(useTeams ? "Teilnehmer" : "Startnummern");
					
					return Response.ok(stream).
							header("Content-Type", "application/csv").
							header("Content-Disposition", "attachment; filename=\"" + name + ".csv\"").
							build();					
			}
			finally {
				// The download only reads data, so the transaction is always rolled back, also on
				// success.
				WSClients.rollbackTransactionForCurrentThread();
			}
		}
		catch(Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}
}
