/*
 * Serves the bib numbers of one competition over REST: it reports bib info, generates bibs in
 * sequence, or imports them from a CSV upload. Each endpoint opens a transaction for the current
 * thread through WSClients and works through the shared retrieval, acquisition and management
 * ports. Write paths commit only when they finish and roll back on any failure. Exceptions are
 * turned into responses by ExceptionMapper, except the team warnings from generation, which become
 * a 412 response. Both write paths first clear existing bibs and then assign new ones, all inside
 * one transaction.
 */
package de.daltalix.webclient.rest.services;

import de.daltalix.daltalix.junior.ApException;
import de.daltalix.daltalix.junior.AssignmentWarningType;
import de.daltalix.daltalix.junior.AssignmentWarningTypeType;
import de.daltalix.daltalix.junior.AthleteType;
import de.daltalix.daltalix.junior.CompetitionManagementPortType;
import de.daltalix.daltalix.junior.DataAquisitionPortType;
import de.daltalix.daltalix.junior.DataRetrievalPortType;
import de.daltalix.daltalix.junior.TeamAssignmentWarningsType;
import de.daltalix.daltalix.junior.TeamType;
import de.daltalix.webclient.businesslogic.exceptions.TeamAssignmentWarningsValidationException;
import de.daltalix.webclient.rest.exceptions.APJRestException;
import de.daltalix.webclient.rest.exceptions.CSVImportErrors;
import de.daltalix.webclient.rest.exceptions.ExceptionMapper;
import de.daltalix.webclient.rest.exceptions.KnownWebClientExceptions;
import de.daltalix.webclient.rest.exceptions.LineError;
import de.daltalix.webclient.rest.portal.generated.model.ErrorMessage;
import de.daltalix.webclient.rest.services.classes.BibGenerationParameters;
import de.daltalix.webclient.rest.services.classes.BibInfo;
import de.daltalix.webclient.rest.services.common.CommonMethods;
import de.daltalix.webclient.rest.services.helper.BibSortComparator;
import de.daltalix.webclient.rest.services.helper.CsvHelper;
import de.daltalix.webclient.ws.client.WSClients;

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
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.Response.Status;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@Path("/competitions/{competitionId}/bibs")
public class Bibs {
	/**
	 * Created once per resource instance from WSClients and used by every endpoint below.
	 */
	private DataRetrievalPortType dr = WSClients.getDataRetrievalService();
	private DataAquisitionPortType da = WSClients.getDataAquisistionService();
	private CompetitionManagementPortType cm = WSClients.getCompetitionManagementService();

	@Path("/infos")
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@ApiResponses(value = {
			@ApiResponse(responseCode = "200", description = "Payload", content = @Content(mediaType = "application/json", schema = @Schema(implementation = BibInfo.class))),
			@ApiResponse(description = "Errors", content = @Content(mediaType = "application/json", schema = @Schema(implementation = ErrorMessage.class))) })
	public Response getBibInfos(@PathParam("competitionId") int compId) throws ApException {
		try {
			WSClients.startTransactionForCurrentThread(true);
			try {
				BibInfo bibInfo = CommonMethods.getBibInfo(dr, compId);
				return Response.status(Status.OK).entity(bibInfo).build();
			} finally {
				// Nothing is written here, so the transaction is always closed by rollback,
				// whether getBibInfo returned or threw.
				WSClients.rollbackTransactionForCurrentThread();
			}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}

	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@ApiResponses(value = {
			@ApiResponse(responseCode = "204", description = "No payload"),
			@ApiResponse(description = "Errors", content = @Content(mediaType = "application/json", schema = @Schema(implementation = ErrorMessage.class))) })
	public Response generateBibs(@PathParam("competitionId") Integer compId,
			@QueryParam("forceRemoveResults") Boolean forceRemoveResults,
			@QueryParam("ignorePrinted") Boolean ignorePrinted, BibGenerationParameters bibGenerationParameters,
			@HeaderParam("Password") String password, @HeaderParam("statusCallbackClientId") String statusCallbackClientId,
			@HeaderParam("statusCallbackReference") String statusCallbackReference) {

		try {
			WSClients.startTransactionForCurrentThread(false, statusCallbackClientId, statusCallbackReference);
			try {
				// A null ignorePrinted counts as false, so the password check runs unless the flag
				// is explicitly true.
				CommonMethods.checkPasswordIfPrinted(dr, compId, Boolean.TRUE.equals(ignorePrinted), password);

				// get athletes of the competition
				List<AthleteType> athletes = new ArrayList<>(
						dr.getAthletes(compId, null, null, null, null, null, null));

				if (athletes.isEmpty()) {
					throw new APJRestException(KnownWebClientExceptions.NO_ATHLETES);
				}
				// The progress total is one step per athlete plus one; it is reset below when team
				// blocks add a step per team.
				cm.updateProgressInformation(1.0, "Startnummern laden", (double) (athletes.size() + 1));

				int curBib = bibGenerationParameters.getStartBib();
				// Checked before any bib is cleared, so a bad start number changes nothing.
				if (curBib < 1) {
					throw new APJRestException(KnownWebClientExceptions.BIB_RANGE_UNDERSHOOT);
				}

				Integer fixedTeamRange = bibGenerationParameters.getFixedTeamRange();
				if (fixedTeamRange != null) {
					// check if teams with too many registered starters exist before changing bib range
					List<TeamAssignmentWarningsType> warnings = new ArrayList<>();
					// check team composition (warnings) and prepare bib list
					List<TeamType> teams = dr.getTeams(compId, null, null, null);
					cm.updateProgressInformation(1.0, "Startnummern laden", (double) (athletes.size() + teams.size() + 1));
					for (TeamType team : teams) {
						// Only teams whose athlete count exceeds the block size are examined, and
						// only then are their registered athletes fetched.
						if (team.getNoOfAthletes() > fixedTeamRange) {
							List<AthleteType> athletesWithRegistrations = dr.getAthletesWithRegistrations(team.getTeamId());
							// Every team is still checked after a warning, so the 412 response
							// lists all teams that do not fit rather than just the first.
							if (athletesWithRegistrations.size() > fixedTeamRange) {
								// team has more registered starters than allowed
								TeamAssignmentWarningsType teamAssignmentWarningsType = new TeamAssignmentWarningsType();
								teamAssignmentWarningsType.setTeam(team);
								AssignmentWarningType warning = new AssignmentWarningType();
								warning.setWarningType(AssignmentWarningTypeType.TOO_MANY_REGISTERED_STARTERS_IN_TEAM);
								teamAssignmentWarningsType.getWarnings().add(warning);
								warnings.add(teamAssignmentWarningsType);
							} else {
								// registered starters fit into the range: replace the team's athletes by those with registrations
								// erase bibs
								for (Iterator<AthleteType> iterator = athletes.iterator(); iterator.hasNext();) {
									AthleteType ath = iterator.next();
									if (ath.getTeam() != null && team.getTeamId() == ath.getTeam().getTeamId()) {
										da.setBibToAthlete(ath.getAthleteId(), null, true, true, forceRemoveResults);
										iterator.remove();
									}
								}			
								athletes.addAll(athletesWithRegistrations);
							}							
						}
						cm.updateProgressInformation(1.0, "Mannschaften pr\u00fcfen", null);
					}

					// exit if warnings exist
					if (!warnings.isEmpty()) {
						// Thrown only after the loop; the catch below rolls back any bibs already
						// cleared and answers 412 with the warning list.
						throw new TeamAssignmentWarningsValidationException(warnings);
					}
				}

				// sort athletes by team
				athletes.sort(new BibSortComparator());
				if (!athletes.isEmpty()) {
					// Starting at 0 makes the first athlete with a non-zero team id (or no team)
					// open the first block.
					Integer lastTeamId = 0;
					Integer teamCount = 0;
					// set new bibs
					for (AthleteType athlete: athletes) {
						Integer teamId = getTeamId(athlete); 
						if (fixedTeamRange != null && !Objects.equals(lastTeamId, teamId)) {
							// Example with start 100 and block size 10: the first team gets 100,
							// 101, and so on, the second starts at 110, and the third at 120.
							// Without a block size the bibs simply run on from the start number.
							curBib = bibGenerationParameters.getStartBib() + teamCount++ * fixedTeamRange;
							lastTeamId = teamId;
						}
						da.setBibToAthlete(athlete.getAthleteId(), curBib, true, true, forceRemoveResults);
						// Within a block the bibs are consecutive, so a team larger than the block
						// size runs into the next block's numbers.
						curBib = curBib + 1;
						cm.updateProgressInformation(1.0, "Teilnehmer zuordnen", null);
					}
				}
				WSClients.commitTransactionForCurrentThread();
				return Response.status(Status.NO_CONTENT).build();
			} catch (Exception e) {
				WSClients.rollbackTransactionForCurrentThread();
				// Only team warnings get their own response; any other exception is rethrown to
				// the outer mapper after the rollback.
				if (e instanceof TeamAssignmentWarningsValidationException) {
					return Response.status(412)
							.entity(((TeamAssignmentWarningsValidationException) e).getWarnings()).build();
				} else {
					throw e;
				}
			}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}
	
    /**
     * Returns null for an athlete without a team, so that athlete compares unequal to the 0 seed
     * and to every real team id.
     */
    private Integer getTeamId(AthleteType ath) {
        Integer teamId = null;
        if (ath.getTeam() != null) {
            teamId = ath.getTeam().getTeamId();
        }
        return teamId;
    }

	@PUT
	@Consumes("text/csv")
	@ApiResponses(value = {
			@ApiResponse(responseCode = "204", description = "No payload"),
			@ApiResponse(responseCode = "400", description = "Errors", content = @Content(mediaType = "application/json", schema = @Schema(implementation = CSVImportErrors.class))),
			@ApiResponse(description = "Errors", content = @Content(mediaType = "application/json", schema = @Schema(implementation = ErrorMessage.class))) })
	public Response uploadBibs(@PathParam("competitionId") Integer compId,
			@QueryParam("skipLinesWithError") Boolean skipLinesWithError,
			@QueryParam("forceRemoveResults") Boolean forceRemoveResults,
			@QueryParam("ignorePrinted") Boolean ignorePrinted, @HeaderParam("Password") String password,
			InputStream csvStream) {

		try {
			// A missing flag means any line error aborts the whole import.
			if (skipLinesWithError == null) {
				skipLinesWithError = false;
			}

			CSVImportErrors importError = new CSVImportErrors();
			WSClients.startTransactionForCurrentThread(false);

			try {
				CommonMethods.checkPasswordIfPrinted(dr, compId, Boolean.TRUE.equals(ignorePrinted), password);

				// The map is keyed by barcode, so the CSV "ID" column is matched against barcodes,
				// not athlete ids. A duplicate barcode keeps the last athlete. Every bib is
				// cleared here, so an athlete absent from the CSV ends without a bib if the import
				// commits.
				Map<Integer, AthleteType> idAthleteMap = new HashMap<Integer, AthleteType>();
				for (AthleteType athlete : dr.getAthletes(compId, null, null, null, null, null, null)) {
					idAthleteMap.put(athlete.getBarcode(), athlete);
					// unset previous bibs
					da.setBibToAthlete(athlete.getAthleteId(), null, true, true, forceRemoveResults);
				}
				
				int lineNo = 1;
				List<String> mandatoryColumns = Arrays.asList("ID", "Startnummer");
	
				for (Map<String, String> csvLine : CsvHelper.scanCSV(csvStream, mandatoryColumns, importError)) {
					lineNo++;
					importError.incLinesOverall();
	
					String id = csvLine.get("ID");
					String bib = csvLine.get("Startnummer");
	
					if (id == null) {
						importError.addLineError(new LineError(KnownWebClientExceptions.EMPTY_REQUIRED_FIELD, lineNo, "ID",
								csvLine));
						continue;
					}
	
					if (bib == null) {
						importError.addLineError(
								new LineError(KnownWebClientExceptions.EMPTY_REQUIRED_FIELD, lineNo, "Startnummer", csvLine));
						continue;
					}
	
					AthleteType at = null;
					try {
						// The id is trimmed before parsing. A non-numeric id leaves the athlete
						// null, so that line records both INVALID_NUMBER and
						// ATHLETE_NOT_FOUND_FOR_ID.
						at = idAthleteMap.get(Integer.valueOf(id.trim()));
					} catch (NumberFormatException e) {
						importError.addLineError(
								new LineError(KnownWebClientExceptions.INVALID_NUMBER, lineNo, "ID", csvLine));
					}
	
					if (at == null) {
						importError.addLineError(
								new LineError(KnownWebClientExceptions.ATHLETE_NOT_FOUND_FOR_ID, lineNo, "ID", csvLine));
						continue;
					} else if ("".equals(bib.trim())) {
						importError.addLineError(
								new LineError(KnownWebClientExceptions.EMPTY_BIB, lineNo, "Startnummer", csvLine));
						continue;
					}
					try {
						// The bib is not trimmed, so a value like " 5" fails to parse and is
						// reported as INVALID_NUMBER. Only a successful assignment counts as an OK
						// line.
						da.setBibToAthlete(at.getAthleteId(), Integer.valueOf(bib), false, false, false);
						importError.incLinesOk();
					} catch (NumberFormatException e) {
						importError.addLineError(
								new LineError(KnownWebClientExceptions.INVALID_NUMBER, lineNo, "Startnummer", csvLine));
					}
				}
	
				// Without skipping, one bad line rolls back everything, including the clearing
				// above, and returns the collected errors with 400. With skipping, the good lines
				// commit and athletes on bad lines keep no bib.
				if (!skipLinesWithError && !importError.getLineErrors().isEmpty()) {
					WSClients.rollbackTransactionForCurrentThread();
					return Response.status(Status.BAD_REQUEST).entity(importError).build();
				} else {
					WSClients.commitTransactionForCurrentThread();
					return Response.status(Status.NO_CONTENT).build();
				}
			} catch (Exception e) {
				// Rolls back the cleared bibs and any partial assignments before the outer handler
				// maps the error.
				WSClients.rollbackTransactionForCurrentThread();
				throw e;
			}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}
}
