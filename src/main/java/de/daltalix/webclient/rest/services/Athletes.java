/*
 * Serves the /athletes REST resource: it lists athletes, creates one, reads and updates one, moves
 * one to another team, and gathers one athlete's results. Each endpoint delegates to three port
 * clients, one for data retrieval, one for data acquisition and one for discipline setup, and
 * receives extra outputs through Holder objects that the port calls fill in. Every endpoint opens
 * a per-thread transaction through WSClients. Reading endpoints pass true and always roll back in
 * a finally block. Writing endpoints pass false, commit on success, and on any exception roll back
 * and rethrow. Every exception ends in ExceptionMapper.handleRestException, which builds the error
 * response.
 */
package de.daltalix.webclient.rest.services;

import de.daltalix.daltalix.junior.AgeClassType;
import de.daltalix.daltalix.junior.ApException;
import de.daltalix.daltalix.junior.AssignedResultType;
import de.daltalix.daltalix.junior.AssignmentWarningTypeType;
import de.daltalix.daltalix.junior.AthleteRegistrationType;
import de.daltalix.daltalix.junior.AthleteType;
import de.daltalix.daltalix.junior.ClubShortType;
import de.daltalix.daltalix.junior.CompetitionType;
import de.daltalix.daltalix.junior.DataAquisitionPortType;
import de.daltalix.daltalix.junior.DataRetrievalPortType;
import de.daltalix.daltalix.junior.DisciplinSetupPortType;
import de.daltalix.daltalix.junior.DisciplineType;
import de.daltalix.daltalix.junior.ParticipantsType;
import de.daltalix.daltalix.junior.ResultTableType;
import de.daltalix.daltalix.junior.StarterInformationType;
import de.daltalix.daltalix.junior.TeamAssignmentWarningsType;
import de.daltalix.daltalix.junior.TeamRegistration;
import de.daltalix.daltalix.junior.TeamType;
import de.daltalix.daltalix.junior.UiInfoKey;
import de.daltalix.daltalix.junior.UiInfoKeyValuePair;
import de.daltalix.webclient.businesslogic.ParticipantWarningHelper;
import de.daltalix.webclient.rest.exceptions.APJRestException;
import de.daltalix.webclient.rest.exceptions.ExceptionMapper;
import de.daltalix.webclient.rest.exceptions.KnownWebClientExceptions;
import de.daltalix.webclient.rest.portal.generated.model.ErrorMessage;
import de.daltalix.webclient.rest.services.classes.AthletesWithAgeClass;
import de.daltalix.webclient.rest.services.classes.DisciplineResult;
import de.daltalix.webclient.rest.services.common.CommonMethods;
import de.daltalix.webclient.rest.services.data.AthleteInfo;
import de.daltalix.webclient.ws.client.WSClients;

import io.swagger.v3.oas.annotations.media.ArraySchema;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.xml.ws.Holder;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Path("/athletes")
public class Athletes {
	
	/**
	 * The three port clients are fetched from WSClients once per resource instance and shared by
	 * all endpoints of that instance.
	 */
	private DataRetrievalPortType dr = WSClients.getDataRetrievalService();
	private DataAquisitionPortType da = WSClients.getDataAquisistionService();
	private DisciplinSetupPortType ds = WSClients.getDisciplinSetupService();
	
	/**
	 * Builds the athlete list from the query. Without age class ids it uses every athlete of
	 * compId. Otherwise it adds the athletes of each age class in turn, then attaches team aliases
	 * and, when a competition is known, age class colours.
	 */
	@GET 
	@Path("/athletes")
	@Produces(MediaType.APPLICATION_JSON)
	@ApiResponses(value = {
            @ApiResponse(responseCode = "200", description = "Payload", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = AthletesWithAgeClass.class))),
            @ApiResponse(description = "Errors", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ErrorMessage.class))) })
	public Response getAthletes(@QueryParam("compId") Integer compId, 
						       @QueryParam("ageClassId") List<Integer> ageClassIds) throws ApException {
		try {
			AthletesWithAgeClass athletesWithAgeClass = new AthletesWithAgeClass();
			WSClients.startTransactionForCurrentThread(true);
			try {
				if (ageClassIds == null || ageClassIds.isEmpty()) { // if ageClassIds are empty, get the athletes for the competitionId
					athletesWithAgeClass.addAthletes(dr.getAthletes(compId, null, null, null, null, null, null));
				} else {
					for (Integer ageClassId : ageClassIds) {
						// An id of 0 replaces whatever earlier ids added with every athlete of
						// compId, and the break ignores any later ids.
						if ((int) ageClassId == 0) { // 0 returns all athletes
							athletesWithAgeClass.setAthletes(dr.getAthletes(compId, null, null, null, null, null, null));
							break;
						}
						Holder<AgeClassType> ageClass = new Holder<AgeClassType>();
						Holder<CompetitionType> competition = new Holder<CompetitionType>();
						dr.getAgeClassInfo(ageClassId, null, null, ageClass, competition);
						// compId is derived from the first age class when the query omits it;
						// every later class must then belong to that same competition. Example:
						// compId absent with ids [5, 7], where class 5 lies in competition 3, sets
						// compId to 3, and class 7 must also lie in 3 or the mismatch error is
						// thrown.
						if (compId == null)
							compId = competition.value.getId();
						else if (compId != competition.value.getId())
							throw new APJRestException(KnownWebClientExceptions.AGECLASS_COMPETITION_MISMATCH);
						athletesWithAgeClass.addAthletes(dr.getAthletes(null, ageClassId, null, null, null, null, null));
					}
				}

				// A set keeps each team id once, so the alias lookup asks once per team even when
				// many athletes share a team.
				Set<Integer> teamIds = new HashSet<>();
				for (AthleteType athlete : athletesWithAgeClass.getAthletes()) {					
					TeamType team = athlete.getTeam();
					if (team != null)
						teamIds.add(team.getTeamId());
				}
				// Each key pairs the fixed name "Team_Alias" with a team id. The returned pairs
				// carry that id back, which is how putAlias maps aliases to teams.
				List<UiInfoKey> keys = teamIds.stream().map(id -> {
					UiInfoKey key = new UiInfoKey();
					key.setKey("Team_Alias");
					key.setAssotiatedId(id);
					return key;
				}).toList();
				List<UiInfoKeyValuePair> uiInfos = dr.getUiInfos(keys);
				for (UiInfoKeyValuePair uiInfo : uiInfos)
					athletesWithAgeClass.putAlias(uiInfo.getKey().getAssotiatedId(), uiInfo.getValue());

				// compId stays null only when no age class ids were given and the query had no
				// compId; the colour map is then skipped.
				if (compId != null)
					athletesWithAgeClass.setAgeClassColorIndexMap(CommonMethods.generateAgeClassColors(dr.getDisciplinePlaceSchedules(compId, null),
							CommonMethods.generateAgeClassNameForAgeClasses(dr.getAgeClasses(compId, null))));
			} finally {
				// The rollback runs even on success, so nothing read here is ever committed.
				WSClients.rollbackTransactionForCurrentThread();
			}

			return Response.ok(athletesWithAgeClass).build();
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}		
	}

	@POST
    @Consumes(MediaType.APPLICATION_JSON)
    @ApiResponses(value = {
            @ApiResponse(responseCode = "201", description = "Payload", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = AthleteInfo.class))),
            @ApiResponse(description = "Errors", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ErrorMessage.class))) })
    public Response createAthlete(AthleteInfo athleteInfo) throws ApException {
        try {
        	WSClients.startTransactionForCurrentThread(false);
            try {
				TeamType team = athleteInfo.getAthlete().getTeam();
				if (team == null)
					throw new APJRestException(KnownWebClientExceptions.TEAM_MISSING);
				ClubShortType club = athleteInfo.getAthlete().getClub();
				if (club == null)
					throw new APJRestException(KnownWebClientExceptions.CLUB_MISSING);
				int teamId = team.getTeamId();
				Holder<CompetitionType> competition = new Holder<>();
				Holder<TeamType> teamHolder = new Holder<>();
				// getTeamInfo is called here only to learn the team's competition id, which
				// addAthlete needs.
				dr.getTeamInfo(teamId, null, null, teamHolder, competition);
				AthleteType newAthlete = da.addAthlete(athleteInfo.getAthlete(), teamId, competition.value.getId(), false,
						club.getClubId());
	            WSClients.commitTransactionForCurrentThread();
	            return Response.status(Response.Status.CREATED).entity(newAthlete).build();
			} catch (Exception e) {
				// Rolling back before rethrowing leaves nothing half-written. The outer catch then
				// turns the exception into the error response.
				WSClients.rollbackTransactionForCurrentThread();
				throw e;
			}
        } catch (Exception e) {
            return ExceptionMapper.handleRestException(e);
        }
    }
	
	@GET
	@Path("/{athleteId}")
	@Produces(MediaType.APPLICATION_JSON)
	@ApiResponses(value = {
			@ApiResponse(responseCode = "200", description = "Payload", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = AthleteInfo.class))),
			@ApiResponse(description = "Errors", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ErrorMessage.class))) })
	public Response getAthleteInfos(@PathParam("athleteId")int athleteId) throws ApException {
		try {
			// The UiInfo key carries only the athlete id and no key name, and it is passed to
			// getUiInfos together with the athlete when building AthleteInfo.
			UiInfoKey key = new UiInfoKey();
			key.setAssotiatedId(athleteId);

			WSClients.startTransactionForCurrentThread(true);
			try {
				Holder<AthleteType> athlete = new Holder<>();
				Holder<CompetitionType> competition = new Holder<>();
				dr.getAthleteInfo(athleteId, null, null, null,  athlete, competition);
				// The response is built before the finally block rolls back, so the returned
				// entity already holds the fetched data.
				return Response.ok(new AthleteInfo(athlete.value, dr.getUiInfos(Collections.singletonList(key)))).build();
			} finally {
				WSClients.rollbackTransactionForCurrentThread();
			}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}

	/**
	 * Replaces the athlete's data with the payload athlete; the team argument of modifyAthlete is
	 * null here, so team changes go through the /team endpoint instead. Returns 204 on success.
	 */
	@PUT
	@Path("/{athleteId}")
	@Consumes(MediaType.APPLICATION_JSON)
	@ApiResponses(value = {
			@ApiResponse(responseCode = "204", description = "No payload"),
			@ApiResponse(description = "Errors", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ErrorMessage.class))) })
	public Response setAthleteInfos(@PathParam("athleteId") int athleteId, AthleteInfo athleteInfo) throws ApException {
		try {
			WSClients.startTransactionForCurrentThread(false);
			try {
				da.modifyAthlete(athleteId, athleteInfo.getAthlete(), false, null, false, false, null, null, null, null, null);
				WSClients.commitTransactionForCurrentThread();
			} catch (Exception e) {
				WSClients.rollbackTransactionForCurrentThread();
				throw e;
			}
			return Response.noContent().build();
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}

	/**
	 * Moves an athlete to the team whose id is the request body. The move happens in three steps:
	 * validate, write the change and fix team discipline registrations, then validate both teams.
	 * It returns any remaining assignment warnings with 200, and every step shares one
	 * transaction.
	 */
	@PUT
	@Path("/{athleteId}/team")
	@Consumes(MediaType.APPLICATION_JSON)
	@ApiResponses(value = {
			@ApiResponse(responseCode = "200", description = "Warning", content = @Content(mediaType = MediaType.APPLICATION_JSON, array = @ArraySchema(schema = @Schema(implementation = TeamAssignmentWarningsType.class)))),
			@ApiResponse(description = "Errors", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ErrorMessage.class))) })
	public Response changeAthleteTeam(@PathParam("athleteId")int athleteId,
									  @QueryParam("forceRemoveAssignedResults")Boolean forceRemoveAssignedResults,
									  @QueryParam("ignorePrinted")Boolean ignorePrinted,
									  int newTeamId) throws ApException {
		try {
			WSClients.startTransactionForCurrentThread(false);
			try {
				// Step 1: Information gathering and validation
				Holder<AthleteType> athleteHolder = new Holder<>();
				Holder<CompetitionType> competition = new Holder<>();
				Holder<TeamType> teamHolder = new Holder<>();
				dr.getAthleteInfo(athleteId, null, null, null, athleteHolder, competition);
				// The same competition holder is reused, so the second call overwrites the value
				// set by the first one.
				dr.getTeamInfo(newTeamId, null,  null, teamHolder, competition);

				AthleteType athlete = athleteHolder.value;

				TeamType oldTeam = athlete.getTeam();
				if (oldTeam == null)
					throw new APJRestException(KnownWebClientExceptions.ATHLETE_WITHOUT_TEAM);

				TeamType newTeam = teamHolder.value;
				AgeClassType ageClass = newTeam.getAgeClass();
				// The new team must be in the old team's age class, and both teams must have a
				// billing club, with the same club id, before anything is written.
				if (oldTeam.getAgeClass().getAgeClassId() != ageClass.getAgeClassId())
					throw new APJRestException(KnownWebClientExceptions.TEAM_AGECLASS_MISSMATCH);

				ClubShortType oldClub = oldTeam.getBillingClub();
				if (oldClub == null)
					throw new APJRestException(KnownWebClientExceptions.ATHLETE_WITHOUT_CLUB);

				ClubShortType newClub = newTeam.getBillingClub();
				if (newClub == null)
					throw new APJRestException(KnownWebClientExceptions.ATHLETE_WITHOUT_CLUB);

				if (oldClub.getClubId() != newClub.getClubId())
					throw new APJRestException(KnownWebClientExceptions.TEAM_CLUB_MISSMATCH);

				// validate no printed registrations of the athlete in the old team
				Holder<List<ParticipantsType>> participants = new Holder<>();
				Holder<List<TeamRegistration>> teamRegistrations = new Holder<>();
				// The old team's participations are read before modifyAthlete runs. oldAthleteRegs
				// therefore keeps the athlete's registrations as they were before the move, and it
				// is used again further down to flag changed disciplines.
				dr.getTeamDisciplineParticipations(oldTeam.getTeamId(), participants, teamRegistrations);
				List<ParticipantsType> oldAthleteRegs = participants.value.stream()
						.filter(participant -> participant.getAthlete().getAthleteId() == athleteId)
						.toList();

				// Boolean.TRUE.equals treats an absent ignorePrinted parameter as false. The move
				// is refused if any active registration of the athlete sits in a discipline whose
				// participants are locked.
				if (!Boolean.TRUE.equals(ignorePrinted) && oldAthleteRegs.stream()
						.anyMatch(participant -> participant.getAthleteRegistration().stream()
								.anyMatch(registration -> registration.isActive() && registration.getDiscipline().isParticipantsLocked())))
					throw new APJRestException(KnownWebClientExceptions.TEAM_CHANGE_PRINTED);

				// Step 2: access data
				da.modifyAthlete(athleteId, null, false, newTeamId,false, false, null, null, forceRemoveAssignedResults, null, null);
				// Collects the ids of disciplines that must be flagged as changed since
				// autodistribution. Team disciplines are added only when a new team registration
				// is created, and individual ones come from the old registrations.
				Set<Integer> changedDiscs = new HashSet<>();
				// Team discipline registrations are rebuilt only for age classes that register all
				// participants automatically; otherwise only the flagging below happens.
				if (ageClass.isAllParticipantsAreRegisteredAutomatically()) {
					List<DisciplineType> disciplines = dr.getDisciplines(null, null, ageClass.getAgeClassId());
					Holder<List<ParticipantsType>> newParticipants = new Holder<>();
					// The new team's participations are read again after the move, so they show
					// the team as it is now.
					dr.getTeamDisciplineParticipations(newTeamId, newParticipants, teamRegistrations);
					// Maps each team discipline id to one registration of the new team. When
					// several participants are registered, the last one read wins, and only its
					// registration result and sub-team index are used.
					Map<Integer, AthleteRegistrationType> discRegMap = new HashMap<>();
					for (ParticipantsType part : newParticipants.value) {
						for (AthleteRegistrationType reg : part.getAthleteRegistration()) {
							DisciplineType discipline = reg.getDiscipline();
							if (discipline.getResultTableType().isTeam())
								discRegMap.put(discipline.getDisciplineId(), reg);
						}
					}

					for (DisciplineType disc : disciplines) {
						int disciplineId = disc.getDisciplineId();
						if (disc.getResultTableType().isTeam()) {
							AthleteRegistrationType teamRegistration = discRegMap.get(disciplineId);
							StarterInformationType starterInfo = new StarterInformationType();
							starterInfo.setAthleteOrTeamId(newTeamId);
							// With no existing registration the team is assigned via
							// assignAthleteToHeat, sub-team index 1 goes into the starter info,
							// and the discipline is flagged as changed.
							if (teamRegistration == null) {
								ds.assignAthleteToHeat(newTeamId, BigInteger.ONE, disciplineId, 1, false);
								starterInfo.setSubTeamIndex(BigInteger.ONE);
								changedDiscs.add(disciplineId);
							} else {
								starterInfo.setRegistrationResult(teamRegistration.getRegistrationResult());
								starterInfo.setSubTeamIndex(teamRegistration.getTeamAssignment().getSubTeamIndex());
								// Gathers every participant of the new team with an active
								// registration in this discipline, so setParticipantInformation
								// receives the full starter list. Example: team 20 has athletes 4
								// and 9 active in discipline 12; moving athlete 7 yields starter
								// ids [4, 9, 7] with the existing sub-team index.
								for (ParticipantsType part : newParticipants.value) {
									for (AthleteRegistrationType reg : part.getAthleteRegistration()) {
										if (reg.getDiscipline().getDisciplineId() == disciplineId && reg.isActive())
											starterInfo.getAthleteIdsOfStarter().add(part.getAthlete().getAthleteId());
									}
								}
							}
							starterInfo.getAthleteIdsOfStarter().add(athleteId);
							ds.setParticipantInformation(disciplineId, Collections.singletonList(starterInfo));
						}
					}
				}

				// Individual, non-team disciplines where the athlete had an active registration in
				// the old team are flagged, because their participant set changed.
				for (ParticipantsType part : oldAthleteRegs) {
					for (AthleteRegistrationType reg : part.getAthleteRegistration())
						if (reg.isActive() && !reg.getDiscipline().getResultTableType().isTeam())
							changedDiscs.add(reg.getDiscipline().getDisciplineId());
				}
				// The call is skipped when there is nothing to flag.
				if (!changedDiscs.isEmpty())
					ds.setChangedSinceAutodistribution(new ArrayList<>(changedDiscs), true);

				// Both teams are validated because the move changes the membership of each.
				List<Integer> teams = new ArrayList<>();
				teams.add(oldTeam.getTeamId());
				teams.add(newTeam.getTeamId());
				List<TeamAssignmentWarningsType> warnings = dr.validateTeamDisciplineParticipations(teams);

				// no-starter warnings are not reported
				ParticipantWarningHelper.removeWarningsOfType(warnings, AssignmentWarningTypeType.NO_STARTERS);

				// The commit comes after validation, so a failure while validating still rolls
				// back the whole move.
				WSClients.commitTransactionForCurrentThread();
				return Response.ok().entity(warnings).build();
			} catch (Exception e) {
				WSClients.rollbackTransactionForCurrentThread();
				throw e;
			}
		} catch (Exception e) {
			return ExceptionMapper.handleRestException(e);
		}
	}

	/**
	 * Gathers the athlete's results per discipline. It takes the athlete's active registrations in
	 * their team, and for each matching discipline of the team's age class it keeps the matching
	 * entries of that discipline's result table. Each such discipline yields one DisciplineResult
	 * paired with its registration.
	 */
	@GET
	@Path("/{athleteId}/results")
	@Produces(MediaType.APPLICATION_JSON)
	@ApiResponses(value = {
			@ApiResponse(responseCode = "200", description = "Payload", content = @Content(mediaType = MediaType.APPLICATION_JSON, array = @ArraySchema(schema = @Schema(implementation = DisciplineResult.class)))),
			@ApiResponse(description = "Errors", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ErrorMessage.class))) })
	public Response getAthleteResults(@PathParam("athleteId")int athleteId) throws ApException {
		try {
			WSClients.startTransactionForCurrentThread(true);
			try {
				Holder<AthleteType> athlete = new Holder<>();
				Holder<CompetitionType> competition = new Holder<>();
				dr.getAthleteInfo(athleteId, null, null, null, athlete, competition);
				TeamType team = athlete.value.getTeam();
				if (team == null)
					throw new APJRestException(KnownWebClientExceptions.ATHLETE_HAS_NO_TEAM);
				Holder<List<ParticipantsType>> teamDisciplineParticipations = new Holder<>();
				Holder<List<TeamRegistration>> teamReg = new Holder<>();
				dr.getTeamDisciplineParticipations(team.getTeamId(), teamDisciplineParticipations, teamReg);
				List<DisciplineResult> discResults = new ArrayList<>();
				// Only the participation entry of this athlete is used; entries of teammates are
				// skipped.
				for (ParticipantsType part : teamDisciplineParticipations.value) {
					if (part.getAthlete().getAthleteId() != athleteId)
						continue;
					Map<Integer, AthleteRegistrationType> discAthleteRegistration = new HashMap<>();
					for (AthleteRegistrationType reg : part.getAthleteRegistration()) {
						if (reg.isActive())
							discAthleteRegistration.put(reg.getDiscipline().getDisciplineId(), reg);
					}

					// The discipline list comes from the team's age class, so results are returned
					// in the order getDisciplines gives. Disciplines without an active
					// registration are left out.
					List<DisciplineType> disciplines = dr.getDisciplines(null, null, team.getAgeClass().getAgeClassId());
					for (DisciplineType disc : disciplines) {
						AthleteRegistrationType reg = discAthleteRegistration.get(disc.getDisciplineId());
						if (reg != null) {
							List<AssignedResultType> results = new ArrayList<>();
							Holder<ResultTableType> resultTableType = new Holder<>();
							Holder<List<AssignedResultType>> allResults = new Holder<>();
							dr.getResultTable(disc.getDisciplineId(), resultTableType, allResults);

							for (AssignedResultType result : allResults.value) {
								// Integer.valueOf(...).equals returns false for a null athlete id
								// instead of failing, so team results fall through to the team
								// check below.
								if (Integer.valueOf(athleteId).equals(result.getAthleteId()))
									results.add(result);
								else if (result.getAthleteId() == null && result.getTeamId().contains(team.getTeamId())) {
									if (reg.getTeamAssignment() != null) {
										if (reg.getTeamAssignment().getSubTeamIndex().equals(result.getSubTeamIndex()))
											results.add(result);
									} else {
										if (result.getSubTeamIndex() == null)
											results.add(result);
									}
								}
							}
							discResults.add(new DisciplineResult(results, reg));
						}
					}
				}
				return Response.ok(discResults).build();
			} finally {
				// As with the other reads, the return value is evaluated before this rollback
				// runs.
				WSClients.rollbackTransactionForCurrentThread();
			}
		} catch (Exception e) {
            return ExceptionMapper.handleRestException(e);
		}
	}
}
