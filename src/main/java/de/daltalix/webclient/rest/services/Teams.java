/*
 * Serves the team screens of one competition over REST: listing teams with warning flags and club
 * data, printing a team overview PDF, reading and writing relay line-ups, and reading and saving a
 * team's athlete-by-discipline registration matrix and alias. Every endpoint works through the
 * three port clients held in the fields: dr for reads, ds for heat assignments and starter
 * information, cm for UI info writes. getTeams opens no transaction; the other GET endpoints start
 * one with true and roll it back in a finally block. The PUT endpoints start one with false,
 * commit only after the final validation, and roll back and rethrow on any exception. In every
 * endpoint the outer catch turns the exception into an error response through ExceptionMapper, so
 * callers get a Response and never a raw exception.
 */
package de.daltalix.webclient.rest.services;

import de.daltalix.daltalix.junior.ApException;
import de.daltalix.daltalix.junior.AssignmentWarningTypeType;
import de.daltalix.daltalix.junior.AthleteRegistrationType;
import de.daltalix.daltalix.junior.AthleteType;
import de.daltalix.daltalix.junior.ClubShortType;
import de.daltalix.daltalix.junior.CompetitionManagementPortType;
import de.daltalix.daltalix.junior.CompetitionType;
import de.daltalix.daltalix.junior.DataRetrievalPortType;
import de.daltalix.daltalix.junior.DisciplinSetupPortType;
import de.daltalix.daltalix.junior.DisciplineType;
import de.daltalix.daltalix.junior.HeatParticipantsType;
import de.daltalix.daltalix.junior.IntegerConstraints;
import de.daltalix.daltalix.junior.LockType;
import de.daltalix.daltalix.junior.ParticipantsType;
import de.daltalix.daltalix.junior.StarterInformationType;
import de.daltalix.daltalix.junior.TeamAssignmentType;
import de.daltalix.daltalix.junior.TeamAssignmentWarningsType;
import de.daltalix.daltalix.junior.TeamRegistration;
import de.daltalix.daltalix.junior.TeamType;
import de.daltalix.daltalix.junior.TeamWithAthletesType;
import de.daltalix.daltalix.junior.UiInfoKey;
import de.daltalix.daltalix.junior.VersionedParticipantsType;
import de.daltalix.webclient.businesslogic.ParticipantWarningHelper;
import de.daltalix.webclient.businesslogic.classes.GeoRegion;
import de.daltalix.webclient.documents.DiscInfo;
import de.daltalix.webclient.documents.DocumentGenerator;
import de.daltalix.webclient.documents.ParticipantsListsContext;
import de.daltalix.webclient.documents.PrintContext;
import de.daltalix.webclient.mappings.RegistrationResult;
import de.daltalix.webclient.rest.exceptions.APJRestException;
import de.daltalix.webclient.rest.exceptions.ExceptionMapper;
import de.daltalix.webclient.rest.exceptions.KnownWebClientExceptions;
import de.daltalix.webclient.rest.portal.generated.model.ErrorMessage;
import de.daltalix.webclient.rest.portal.generated.model.GeoEbene;
import de.daltalix.webclient.rest.services.classes.DisciplineGroup;
import de.daltalix.webclient.rest.services.classes.DisciplineRegistration;
import de.daltalix.webclient.rest.services.classes.DisciplineRegistrationId;
import de.daltalix.webclient.rest.services.classes.InfoKey;
import de.daltalix.webclient.rest.services.classes.PersonalContactData;
import de.daltalix.webclient.rest.services.classes.RegisteredParticipant;
import de.daltalix.webclient.rest.services.classes.RegisteredParticipantIds;
import de.daltalix.webclient.rest.services.classes.RegistrationMatrix;
import de.daltalix.webclient.rest.services.classes.Relay;
import de.daltalix.webclient.rest.services.classes.RelayId;
import de.daltalix.webclient.rest.services.classes.RelayRegistrations;
import de.daltalix.webclient.rest.services.classes.TeamRegistrationDiscipline;
import de.daltalix.webclient.rest.services.classes.TeamRegistrationDisciplineGroup;
import de.daltalix.webclient.rest.services.classes.TeamWithAlias;
import de.daltalix.webclient.rest.services.classes.TeamWithWarningsType;
import de.daltalix.webclient.rest.services.common.CommonMethods;
import de.daltalix.webclient.rest.services.data.CompetitionInfo;
import de.daltalix.webclient.rest.services.data.MetaData;
import de.daltalix.webclient.rest.services.helper.AthleteSorter;
import de.daltalix.webclient.rest.services.helper.TeamStarter;
import de.daltalix.webclient.ws.client.WSClients;

import io.swagger.v3.oas.annotations.media.ArraySchema;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.StreamingOutput;
import jakarta.xml.ws.Holder;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The competitionId path segment is part of every route below, and each method binds it as compId.
 */
@Path("competitions/{competitionId}/teams")
public class Teams {

    /**
     * Each instance takes its clients from WSClients when it is constructed; dr serves every
     * query, including warning validation.
     */
    private DataRetrievalPortType dr = WSClients.getDataRetrievalService();
    /**
     * Used for heat placement, starter information and the changed-since-autodistribution flag.
     */
    private DisciplinSetupPortType ds = WSClients.getDisciplinSetupService();
    /**
     * Used only by setTeamAlias to store the alias as a UI info.
     */
    private CompetitionManagementPortType cm = WSClients.getCompetitionManagementService();

    /**
     * Builds one TeamWithWarningsType per team. Notice, warning and no-starter flags are only
     * computed when loadAssignmentWarnings is true. Alias, coach, responsible person, team number
     * and additional clubs come from UI infos that are only loaded when loadUIInfos is true.
     * Billing club data and geo regions are loaded for every team either way.
     */
    @GET
    @Produces({MediaType.APPLICATION_JSON})
    @io.swagger.v3.oas.annotations.responses.ApiResponses(value = {
            @io.swagger.v3.oas.annotations.responses.ApiResponse(responseCode = "200", description = "Payload", content = {
                    @Content(mediaType = MediaType.APPLICATION_JSON, array = @ArraySchema(schema = @Schema(implementation = TeamWithWarningsType.class))
                    )}),
            @io.swagger.v3.oas.annotations.responses.ApiResponse(description = "Errors", content = {
                    @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ErrorMessage.class))
            })})
    public Response getTeams(@PathParam("competitionId") final int compId,
                             @QueryParam("ageClassId") final Integer ageClassId,
                             @QueryParam("loadAssignmentWarnings") Boolean loadAssignmentWarnings,
                             @QueryParam("loadUIInfos") Boolean loadUIInfos
    ) throws ApException {
        // A missing query parameter arrives as null; defaulting both flags here lets the later
        // boolean tests unbox them without a NullPointerException.
        if (loadAssignmentWarnings == null) {
            loadAssignmentWarnings = false;
        }
        if (loadUIInfos == null) {
            loadUIInfos = false;
        }
        try {
            // The competition id is passed as a filter only when no age class is given. For
            // example, ?ageClassId=12 calls getTeams(null, 12, ...) and filters by age class
            // alone.
            Integer competitionId = null;
            if (ageClassId == null) {
                competitionId = compId;
            }

            // The key is associated with the competition id, so this fetches the competition's own
            // UI infos, which hold the sport id.
            UiInfoKey key = new UiInfoKey();
            key.setAssotiatedId(compId);

            CompetitionInfo competitionInfo=new CompetitionInfo(null, dr.getUiInfos(Collections.singletonList(key)));
            MetaData<String> meta = competitionInfo.getMeta("sportartId", String.class);

            // With no sportartId entry this stays null, and the "SWI" test below is then false.
            String sportartId = meta==null?null:meta.getValue().toString();

            List<TeamType> teams = dr.getTeams(competitionId, ageClassId, null, null);

            // A team can end up in several of these sets, because each of its warnings is
            // classified on its own.
            Set<Integer> teamIdsWithNotice = new HashSet<>();
            Set<Integer> teamIdsWithWarning = new HashSet<>();
            Set<Integer> teamIdsWithNotStarters = new HashSet<>();
            Map<InfoKey, String> teamUiInfos = new HashMap<>();

            // The team id set is built only when one of the two optional loads needs it.
            if (loadAssignmentWarnings||loadUIInfos) {

                Set<Integer> affectedTeamIds = new HashSet<>();
                teams.forEach(t -> affectedTeamIds.add(t.getTeamId()));

                if (loadUIInfos) {
                    teamUiInfos.putAll(CommonMethods.loadAllUIInfos(dr, affectedTeamIds));
                }

                if (loadAssignmentWarnings) {
                    // Each warning is judged separately. NO_STARTERS only sets the no-starters
                    // flag. Any other warning is wrapped alone in a one-element list and run
                    // through the print filter. If the filter empties the list, the warning counts
                    // as a notice; if it survives, as a warning. For example, a team with one
                    // filtered-out warning and one kept warning gets both hasNotice and
                    // hasWarning.
                    dr.validateTeamDisciplineParticipations(new ArrayList<>(affectedTeamIds)).forEach(w -> {
                        int teamID = w.getTeam().getTeamId();

                        w.getWarnings().forEach(warning -> {
                            if (AssignmentWarningTypeType.NO_STARTERS.equals(warning.getWarningType())) {
                                teamIdsWithNotStarters.add(teamID);
                            } else {
                                List<TeamAssignmentWarningsType> warnings = new ArrayList<>();
                                TeamAssignmentWarningsType teamAssignmentWarningsType = new TeamAssignmentWarningsType();
                                teamAssignmentWarningsType.getWarnings().add(warning);
                                warnings.add(teamAssignmentWarningsType);

                                // The sport decides filtering: the flag is true only when
                                // sportartId equals "SWI".
                                CommonMethods.filterWarningsForDiscListPrint(warnings, "SWI".equals(sportartId), false);

                                if (warnings.isEmpty()) {
                                    teamIdsWithNotice.add(teamID);
                                } else {
                                    teamIdsWithWarning.add(teamID);
                                }
                            }
                        });
                    });
                }
            }

            List<TeamWithWarningsType> result = new ArrayList<>();
            for (TeamType team : teams) {
                // When UI infos were not loaded, the map is empty and the alias lookup yields
                // null.
                TeamWithWarningsType tww = new TeamWithWarningsType(
                        team,
                        teamUiInfos.get(InfoKey.getAliasInfoKey(team.getTeamId()))
                );

                if (teamIdsWithNotice.contains(team.getTeamId())) {
                    tww.setHasNotice(true);
                }
                if (teamIdsWithWarning.contains(team.getTeamId())) {
                    tww.setHasWarning(true);
                }
                if (teamIdsWithNotStarters.contains(team.getTeamId())) {
                    tww.setHasNoStarters(true);
                }
                // Coach and responsible person are built from UI infos stored on the team id under
                // these prefixes, so they also depend on loadUIInfos.
                tww.setBetreuer(PersonalContactData.fromUiInfo("Team_Coach", team.getTeamId(), teamUiInfos));
                tww.setVl(PersonalContactData.fromUiInfo("Team_ResponsiblePerson", team.getTeamId(), teamUiInfos));

                // A missing entry gives null, and Integer.valueOf(null) also throws
                // NumberFormatException, so both a missing and a non-numeric team number leave the
                // index unset.
                String teamIndex = teamUiInfos.get(new InfoKey(team.getTeamId(), "Team_Number"));
                try {
                    tww.setTeamIndex(Integer.valueOf(teamIndex));
                } catch (NumberFormatException e) {
                    //invalid number format, ignore
                }


                // The billing club name always comes first, followed by any additional clubs. A
                // team without a billing club gets an empty list and no geo data.
                List<String> clubs = new ArrayList<>();
                ClubShortType club = team.getBillingClub();
                if (club != null) {
                    clubs.add(club.getName());
                    CommonMethods.addAdditionalClubs(clubs, teamUiInfos, team);

                    // Club UI infos are fetched once per team, even when several teams share a
                    // billing club, and independently of loadUIInfos.
                    Map<InfoKey, String> clubUIInfos = CommonMethods.loadAllUIInfos(dr, Collections.singleton(club.getClubId()));
                    // Every geo level is tried; a level whose UI info is missing or unparseable is
                    // simply left out.
                    for (GeoEbene geoLayer : GeoEbene.values()) {
                        GeoRegion geoRegion = GeoRegion.parseFromUIInfo(clubUIInfos.get(new InfoKey(club.getClubId(), GeoRegion.getUIInfoKeyWithLevel(geoLayer))));
                        if (geoRegion!=null){
                            tww.addGeoRegion(geoLayer, geoRegion);
                        }
                    }

                    // A separate plain "geoRegion" entry supplies the display name, independently
                    // of the per-level entries above.
                    GeoRegion geoRegion = GeoRegion.parseFromUIInfo(clubUIInfos.get(new InfoKey(club.getClubId(), "geoRegion")));
                    if (geoRegion!=null){
                        tww.setGeoRegion(geoRegion.getDisplayName());
                    }
                }
                tww.setClubs(clubs);

                result.add(tww);
            }

            return Response.status(Response.Status.OK).entity(result).build();
        } catch (Exception e) {
            return ExceptionMapper.handleRestException(e);
        }
    }

    /**
     * Renders the team overview list of the competition as a streamed PDF using the "teamlist"
     * template.
     */
    @GET
    @Path("/overviewlist")
    @Produces({"application/pdf"})
    @io.swagger.v3.oas.annotations.responses.ApiResponses(value = {
            @io.swagger.v3.oas.annotations.responses.ApiResponse(responseCode = "200", description = "Payload", content = {
                    @Content(mediaType = "application/pdf"
                    )}),
            @io.swagger.v3.oas.annotations.responses.ApiResponse(description = "Errors", content = {
                    @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ErrorMessage.class))
            })})
    public Response createTeamLists(@PathParam("competitionId") final int compId) throws ApException {
        try {

            // The finally block rolls this transaction back as soon as the Response is built,
            // before any bytes are written.
            WSClients.startTransactionForCurrentThread(true);
            try {
                // All data the PDF needs is gathered here, while the transaction is open. The
                // stream below only reads this context.
                PrintContext printContext = new ParticipantsListsContext(dr).prepareContextForTeamOverviewListPrint(compId);

                // JAX-RS calls write only when it serialises the entity, which happens after this
                // method has returned and after the finally block has run.
                StreamingOutput stream = new StreamingOutput() {
                    public void write(OutputStream os) throws IOException, WebApplicationException {
                        try {
                            DocumentGenerator.printPDFPageStream(printContext, os, "teamlist");
                        } catch (Exception e) {
                            // write may only throw IOException or WebApplicationException, and
                            // errors raised here occur outside the outer catch, so they are
                            // converted directly.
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
     * Replaces the athletes of relay starters that already exist for the team in one discipline.
     * Each RelayId names a subTeamIndex and the ordered athlete ids for it. The stored
     * registration result of each starter is kept. Returns the team's validation warnings without
     * NO_STARTERS.
     */
    @PUT
    @Path("{teamId}/registrations/{disciplineId}/relays")
    @Consumes({MediaType.APPLICATION_JSON})
    @io.swagger.v3.oas.annotations.responses.ApiResponses(value = {
            @io.swagger.v3.oas.annotations.responses.ApiResponse(responseCode = "200", description = "Payload", content = {
                    @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = TeamAssignmentWarningsType.class)
                    )}),
            @io.swagger.v3.oas.annotations.responses.ApiResponse(description = "Errors", content = {
                    @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ErrorMessage.class))
            })})
    public Response setRelayRegistrations(@PathParam("competitionId") final int compId,
                                          @PathParam("teamId") int teamId,
                                          @PathParam("disciplineId") int disciplineId,
                                          List<RelayId> relayRegistrations) throws ApException {
        try {
            WSClients.startTransactionForCurrentThread(false);
            try {

                Holder<List<ParticipantsType>> newParticipants = new Holder<>();
                Holder<List<TeamRegistration>> teamRegistrations = new Holder<>();
                // Both holders are filled by the call. Only the athlete participations are used
                // here.
                dr.getTeamDisciplineParticipations(teamId, newParticipants, teamRegistrations);

                // Maps subTeamIndex to an existing registration in this discipline. Registrations
                // without an index are skipped, and a repeated index keeps the last one seen.
                Map<Integer, AthleteRegistrationType> subindexRegMap = new HashMap<>();
                for (ParticipantsType part : newParticipants.value) {

                    for (AthleteRegistrationType reg : part.getAthleteRegistration()) {
                        DisciplineType discipline = reg.getDiscipline();
                        if (discipline.getDisciplineId() == disciplineId) {

                            BigInteger subTeamIndex = reg.getTeamAssignment().getSubTeamIndex();
                            if (subTeamIndex != null) {
                                subindexRegMap.put(subTeamIndex.intValue(), reg);
                            }
                        }
                    }
                }

                List<StarterInformationType> startInfos = new ArrayList<>();
                for (RelayId relay : relayRegistrations) {
                    StarterInformationType startInfo = new StarterInformationType();
                    startInfo.setAthleteOrTeamId(teamId);

                    int subTeamIndex = relay.getSubTeamIndex();

                    AthleteRegistrationType oldReg = subindexRegMap.get(subTeamIndex);
                    // Only existing relays can be edited. One unknown index aborts the whole
                    // request, and the catch below rolls back any work done so far.
                    if (oldReg == null) {
                        throw new APJRestException(KnownWebClientExceptions.RELAY_NO_FOUND_P1, String.valueOf(subTeamIndex));
                    }
                    startInfo.setSubTeamIndex(BigInteger.valueOf(subTeamIndex));
                    // The old result is copied, so changing the line-up does not clear the
                    // registration result.
                    startInfo.setRegistrationResult(oldReg.getRegistrationResult());

                    // Athlete ids are added in request order, which becomes their position order
                    // within the starter.
                    startInfo.getAthleteIdsOfStarter().addAll(relay.getAthleteIds());
                    startInfos.add(startInfo);
                }

                // An empty request body sends nothing to the service but still validates and
                // commits.
                if (!startInfos.isEmpty()) {
                    ds.setParticipantInformation(disciplineId, startInfos);
                }

                // Validation runs inside the transaction, so the warnings reflect the new line-up.
                // NO_STARTERS entries are removed before they are returned.
                List<TeamAssignmentWarningsType> warnings = dr.validateTeamDisciplineParticipations(Collections.singletonList(teamId));
                ParticipantWarningHelper.removeWarningsOfType(warnings, AssignmentWarningTypeType.NO_STARTERS);

                WSClients.commitTransactionForCurrentThread();

                return Response.ok(warnings).build();
            } catch (Exception e) {
                // Rolls back and rethrows so that the outer catch builds the error response.
                WSClients.rollbackTransactionForCurrentThread();
                throw e;
            }
        } catch (Exception e) {
            return ExceptionMapper.handleRestException(e);
        }
    }

    /**
     * Lists the team's relay starters in a team discipline, each filled to exactly
     * participantsPerStarter slots, together with the team's athletes who are in none of those
     * starters, sorted by AthleteSorter.
     */
    @GET
    @Path("{teamId}/registrations/{disciplineId}/relays")
    @Produces({MediaType.APPLICATION_JSON})
    @io.swagger.v3.oas.annotations.responses.ApiResponses(value = {
            @io.swagger.v3.oas.annotations.responses.ApiResponse(responseCode = "200", description = "Payload", content = {
                    @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = RelayRegistrations.class)
                    )}),
            @io.swagger.v3.oas.annotations.responses.ApiResponse(description = "Errors", content = {
                    @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ErrorMessage.class))
            })})
    public Response getRelayRegistrations(@PathParam("competitionId") final int compId,
                                          @PathParam("teamId") int teamId,
                                          @PathParam("disciplineId") int disciplineId) throws ApException {
        try {
            RelayRegistrations result = new RelayRegistrations();

            WSClients.startTransactionForCurrentThread(true);
            try {

                DiscInfo discInfo = new DiscInfo();

                Holder<DisciplineType> disc = new Holder<>();
                Holder<CompetitionType> comp = new Holder<>();
                dr.getDisciplineInfo(disciplineId, null, null, disc, comp);

                // Only disciplines with a team result table have relays. Others are rejected
                // before any participant data is read.
                if (!disc.value.getResultTableType().isTeam()) {
                    throw new APJRestException(KnownWebClientExceptions.NO_TEAM_DISCIPLINE);
                }
                result.setDisciplineName(disc.value.getFullName());

                // The maximum number of relays comes from the maximum of the team participant
                // constraints. Without it the method fails, because that number bounds the output
                // loop below.
                Integer max = null;
                IntegerConstraints teamParticipantsConstraints = disc.value.getTeamParticipantsConstraints();
                if (teamParticipantsConstraints != null) {
                    BigInteger maxRelays = teamParticipantsConstraints.getMaxValue();
                    if (maxRelays != null) {
                        max = maxRelays.intValue();
                    }
                }
                if (max == null) {
                    throw new APJRestException(KnownWebClientExceptions.DISCIPLINE_HAS_NO_MAX_RELAY_INFO);
                }

                Integer participantsPerStarter = disc.value.getParticipantsPerStarter();

                // One shared placeholder with athlete id 0 fills every empty slot, in every relay.
                AthleteType dummyAth = new AthleteType();
                dummyAth.setAthleteId(0);

                // Starts with all of the team's athletes keyed by id. Athletes found in a relay
                // are removed, so the remainder is the unassigned list. Collectors.toMap throws
                // IllegalStateException on a duplicate athlete id.
                Map<Integer, AthleteType> unassignedMember = dr.getAthletes(null, null, teamId, null, null, null, null).stream()
                        .collect(Collectors.toMap(AthleteType::getAthleteId, a -> a));

                // Fills the holders of discInfo, from which the heat list is read next.
                dr.getDisciplinParticipants(disciplineId, null, discInfo.getHeatList(), discInfo.getParticipantsListLocked(),
                        discInfo.getMaxParticipantsPerHeat(), discInfo.getListVersion());

                List<HeatParticipantsType> heatList = discInfo.getHeatList().value;

                Map<Integer, Relay> relays = new HashMap<>();
                // Scans every heat for entries of this team that carry a subTeamIndex. Only the
                // first participantsPerStarter athletes are placed. For example, with 4 slots and
                // 3 athletes the fourth slot holds the placeholder. Athletes beyond the slot count
                // are neither shown nor removed from the unassigned map.
                for (HeatParticipantsType heat : heatList) {
                    for (VersionedParticipantsType part : heat.getVersionedParticipants()) {
                        TeamWithAthletesType team = part.getTeam();
                        if (team != null) {
                            if (team.getTeam().getTeamId() == teamId) {

                                BigInteger subTeamIndex = team.getSubTeamIndex();
                                if (subTeamIndex != null) {
                                    Relay relay = new Relay(subTeamIndex.intValue());

                                    List<AthleteType> athletes = team.getAthletes();
                                    for (int j = 0; j < participantsPerStarter; j++) {
                                        if (j < athletes.size()) {
                                            AthleteType ath = athletes.get(j);
                                            relay.getAthletes().add(ath);
                                            unassignedMember.remove(ath.getAthleteId());
                                        } else {
                                            relay.getAthletes().add(dummyAth);
                                        }
                                    }
                                    // If the same subTeamIndex appears twice, the later entry
                                    // replaces the earlier one.
                                    relays.put(relay.getSubTeamIndex(), relay);
                                }
                            }
                        }
                    }
                }

                // Emits relays in index order from 1 to max. An index outside that range is
                // dropped. For example, with max 3 and relays at 1, 2 and 5, only 1 and 2 are
                // returned.
                for (int i = 1; i <= max; i++) {
                    Relay relay = relays.get(i);
                    if (relay != null) {
                        result.getRelays().add(relay);
                    }
                }

                List<AthleteType> remainingAthlete = new ArrayList<>(unassignedMember.values());
                Collections.sort(remainingAthlete, new AthleteSorter());

                result.getUnassignedParticipants().addAll(remainingAthlete);

                return Response.status(Response.Status.OK).entity(result).build();
            } finally {
                WSClients.rollbackTransactionForCurrentThread();
            }
        } catch (Exception e) {
            return ExceptionMapper.handleRestException(e);
        }
    }


    /**
     * Builds the registration grid of one team. Rows are its athletes, columns are the disciplines
     * of its age class grouped by discipline group, and each cell holds assigned state, result and
     * relay info. Each column also carries the team-level registrations of that discipline, keyed
     * by subTeamIndex.
     */
    @GET
    @Path("{teamId}/registrations")
    @Produces({MediaType.APPLICATION_JSON})
    @io.swagger.v3.oas.annotations.responses.ApiResponses(value = {
            @io.swagger.v3.oas.annotations.responses.ApiResponse(responseCode = "200", description = "Payload", content = {
                    @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = RegistrationMatrix.class)
                    )}),
            @io.swagger.v3.oas.annotations.responses.ApiResponse(description = "Errors", content = {
                    @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ErrorMessage.class))
            })})
    public Response getRegistrationMatrix(@PathParam("competitionId") final int compId,
                                          @PathParam("teamId") int teamId) throws ApException {
        try {
            RegistrationMatrix result = new RegistrationMatrix();

            WSClients.startTransactionForCurrentThread(true);
            try {

                Holder<TeamType> team = new Holder<>();
                Holder<CompetitionType> comp = new Holder<>();
                dr.getTeamInfo(teamId, null, null, team, comp);

                // Rejects a team id that belongs to another competition, even though the team
                // lookup itself succeeded.
                if (comp.value.getId() != compId){
                    throw new APJRestException(KnownWebClientExceptions.TEAM_NOT_FOUND_IN_COMPETITION);
                }


                // Column order is fixed by this group list. Both the per-athlete cells and the
                // column headers below walk it in the same order.
                List<DisciplineGroup> disciplineGroups = CommonMethods.buildDisciplineGroups(
                        dr.getDisciplines(null, null, team.value.getAgeClass().getAgeClassId()),
                        dr.getDisciplineGroups(compId)
                );

                Holder<List<ParticipantsType>> teamDisciplineParticipations = new Holder<>();
                Holder<List<TeamRegistration>> teamReg = new Holder<>();
                dr.getTeamDisciplineParticipations(teamId, teamDisciplineParticipations, teamReg);

                List<RegisteredParticipant> participants = new ArrayList<>();

                // Nested map: discipline id, then subTeamIndex, then the converted team
                // registration. A repeated subTeamIndex in one discipline keeps the last entry.
                Map<Integer, Map<Integer, de.daltalix.webclient.rest.services.classes.TeamRegistration>> discTeamRegistrationMap = new HashMap<>();
                for (TeamRegistration reg : teamReg.value) {
                    int disciplinID = reg.getDiscipline().getDisciplineId();
                    Map<Integer, de.daltalix.webclient.rest.services.classes.TeamRegistration> teamRegistrationMap = discTeamRegistrationMap.get(disciplinID);
                    if (teamRegistrationMap == null) {
                        teamRegistrationMap = new HashMap<>();
                        discTeamRegistrationMap.put(disciplinID, teamRegistrationMap);
                    }
                    teamRegistrationMap.put(reg.getSubTeamIndex().intValue(), new de.daltalix.webclient.rest.services.classes.TeamRegistration(reg.getSubTeamIndex().intValue(), RegistrationResult.convertResult(Double.valueOf(reg.getRegistrationResult())))
                    );
                }

                for (ParticipantsType part : teamDisciplineParticipations.value) {
                    RegisteredParticipant participant = new RegisteredParticipant();
                    participant.setAthlete(part.getAthlete());

                    List<DisciplineRegistration> registration = new ArrayList<>();
                    // Per-athlete lookup from discipline id to registration. An athlete with two
                    // registrations in one discipline keeps the last.
                    Map<Integer, AthleteRegistrationType> discAthleteRegistration = new HashMap<>();
                    for (AthleteRegistrationType reg : part.getAthleteRegistration()) {
                        discAthleteRegistration.put(reg.getDiscipline().getDisciplineId(), reg);
                    }

                    // Produces exactly one cell per discipline column, so the cell at position i
                    // lines up with the column that gets colIndex i below.
                    for (DisciplineGroup discGroup : disciplineGroups) {
                        for (DisciplineType disc : discGroup.getDisciplines()) {

                            DisciplineRegistration discReg = new DisciplineRegistration();
                            AthleteRegistrationType reg = discAthleteRegistration.get(disc.getDisciplineId());

                            // A discipline with no registration yields an unassigned cell without
                            // result or relay info.
                            if (reg != null) {
                                discReg.setAssigned(reg.isActive());
                                discReg.setRegistrationResult(RegistrationResult.convertResult(reg.getRegistrationResult()));
                                discReg.setRelayInfo(reg.getTeamAssignment());
                            } else {
                                discReg.setAssigned(false);
                            }
                            registration.add(discReg);
                        }
                    }
                    participant.setRegistrations(registration);
                    participants.add(participant);
                }
                // Uses the natural ordering of RegisteredParticipant.
                Collections.sort(participants);
                result.setParticipants(participants);


                // colIndex runs across all groups. For example, groups with 2 and 3 disciplines
                // give indexes 0 and 1, then 2, 3 and 4.
                int colIndex = 0;
                for (DisciplineGroup discGroup : disciplineGroups) {

                    TeamRegistrationDisciplineGroup teamRegDiscGroup = new TeamRegistrationDisciplineGroup(discGroup);

                    for (DisciplineType disc : discGroup.getDisciplines()) {

                        Map<Integer, de.daltalix.webclient.rest.services.classes.TeamRegistration> map = discTeamRegistrationMap.get(disc.getDisciplineId());
                        // Disciplines without team registrations get an empty list rather than
                        // null.
                        if (map == null) {
                            map = new HashMap<>();
                        }
                        teamRegDiscGroup.addDiscipline(
                                new TeamRegistrationDiscipline(disc, map.values().stream().collect(Collectors.toList()), colIndex++)
                        );
                    }
                    result.addDisciplineGroup(teamRegDiscGroup);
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
     * Stores a new alias for the team as the Team_Alias UI info and returns the team together with
     * the alias as read back.
     */
    @PUT
    @Path("{teamId}/alias")
    @Consumes({MediaType.TEXT_PLAIN})
    @Produces({MediaType.APPLICATION_JSON})
    @io.swagger.v3.oas.annotations.responses.ApiResponses(value = {
            @io.swagger.v3.oas.annotations.responses.ApiResponse(responseCode = "200", description = "Payload", content = {
                    @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = TeamWithAlias.class)
                    )}),
            @io.swagger.v3.oas.annotations.responses.ApiResponse(description = "Errors", content = {
                    @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ErrorMessage.class))
            })})
    public Response setTeamAlias(@PathParam("competitionId") final int compId,
                                 @PathParam("teamId") int teamId,
                                 String newAlias) throws ApException {
        try {
            WSClients.startTransactionForCurrentThread(false);
            try {
                Holder<TeamType> team = new Holder<>();
                Holder<CompetitionType> comp = new Holder<>();
                dr.getTeamInfo(teamId, null, null, team, comp);

                // A team from another competition is rejected before anything is written.
                if (comp.value.getId() != compId){
                    throw new APJRestException(KnownWebClientExceptions.TEAM_NOT_FOUND_IN_COMPETITION);
                }

                // Surrounding whitespace is trimmed. A null body is passed to setUiInfo unchanged.
                if (newAlias != null) {
                    newAlias = newAlias.trim();
                }
                cm.setUiInfo("Team_Alias", newAlias, team.value.getTeamId(), false);

                // Reads the alias back inside the same transaction, so the response shows the
                // stored value rather than the request text.
                TeamWithAlias result = new TeamWithAlias(team.value, dr.getUiInfo("Team_Alias", team.value.getTeamId()));

                WSClients.commitTransactionForCurrentThread();

                return Response.ok(result).build();
            } catch (Exception e) {
                WSClients.rollbackTransactionForCurrentThread();
                throw e;
            }
        } catch (Exception e) {
            return ExceptionMapper.handleRestException(e);
        }
    }

    /**
     * Saves the whole registration grid of a team by comparing it with the stored state.
     * Individual disciplines are handled per athlete: new assignments are placed into a heat,
     * dropped ones are removed from their heat, and changed results are written. Team disciplines
     * are handled per starter, a discipline plus a subTeamIndex, with athlete positions collected
     * per starter. Disciplines whose heats changed are flagged at the end, and the team's warnings
     * are returned.
     */
    @PUT
    @Path("{teamId}/registrations")
    @Consumes({MediaType.APPLICATION_JSON})
    @Produces({MediaType.APPLICATION_JSON})
    @io.swagger.v3.oas.annotations.responses.ApiResponses(value = {
            @io.swagger.v3.oas.annotations.responses.ApiResponse(responseCode = "200", description = "Warning", content = {
                    @Content(mediaType = MediaType.APPLICATION_JSON, array = @ArraySchema(schema = @Schema(implementation = TeamAssignmentWarningsType.class))
                    )}),
            @io.swagger.v3.oas.annotations.responses.ApiResponse(description = "Errors", content = {
                    @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ErrorMessage.class))
            })})
    public Response setRegistrationMatrix(@PathParam("competitionId") final int compId,
                                          @PathParam("teamId") int teamId,
                                          @QueryParam("forceRemoveAssignedResults") Boolean forceRemoveAssignedResults,
                                          List<RegisteredParticipantIds> registrations,
                                          @HeaderParam("Password") String password
    ) throws ApException {
        try {
            WSClients.startTransactionForCurrentThread(false);
            try {

                Holder<TeamType> team = new Holder<>();
                Holder<CompetitionType> comp = new Holder<>();
                dr.getTeamInfo(teamId, null, null, team, comp);

                // A team from another competition is rejected before any change is made.
                if (comp.value.getId() != compId){
                    throw new APJRestException(KnownWebClientExceptions.TEAM_NOT_FOUND_IN_COMPETITION);
                }

                Holder<List<ParticipantsType>> teamDisciplineParticipations = new Holder<>();
                Holder<List<TeamRegistration>> teamReg = new Holder<>();

                dr.getTeamDisciplineParticipations(teamId, teamDisciplineParticipations, teamReg);

                // Old participations keyed by athlete id. Entries are removed as the request rows
                // are processed, so whatever remains afterwards belongs to athletes absent from
                // the request.
                Map<Integer, ParticipantsType> teamDisciplineParticipationMap = new HashMap<>();
                // Collects every discipline whose heat assignment changed, so they can be flagged
                // in one call after the loops.
                Set<Integer> discChanged = new HashSet<>();

                // The active team starters the team had before the request, as pairs of discipline
                // id and subTeamIndex.
                Set<TeamStarter> oldTeamDiscRegistration = new HashSet<>();

                for (ParticipantsType oldRegPart : teamDisciplineParticipations.value) {
                    teamDisciplineParticipationMap.put(oldRegPart.getAthlete().getAthleteId(), oldRegPart);
                    for (AthleteRegistrationType art : oldRegPart.getAthleteRegistration()) {
                        if (art.isActive()) {
                            TeamAssignmentType relayInfo = art.getTeamAssignment();
                            if (relayInfo != null) {
                                oldTeamDiscRegistration.add(new TeamStarter(art.getDiscipline().getDisciplineId(), relayInfo.getSubTeamIndex().intValue()));
                            }
                        }
                    }
                }

                // When the age class registers all participants automatically, each row's first
                // entry is expanded into entries for every discipline before the main loop, so the
                // rest of the method sees a full grid.
                boolean regAllOrNoDiscs = team.value.getAgeClass().isAllParticipantsAreRegisteredAutomatically();

                if (regAllOrNoDiscs) {
                    setRegsForAllDiscs(registrations, team.value, teamDisciplineParticipationMap);
                }

                //teams
                Set<TeamStarter> notUsedTeamDiscRegistration = new HashSet<>(oldTeamDiscRegistration);

                // discListCache holds one heat-list fetch per discipline.
                // disciplineStarterInformationMap collects the batched starter information per
                // discipline. teamStarterMap keeps exactly one entry per starter, so several
                // athletes can fill positions of the same starter.
                Map<Integer, List<HeatParticipantsType>> discListCache = new HashMap<>();
                Map<Integer, List<StarterInformationType>> disciplineStarterInformationMap = new HashMap<>();
                Map<TeamStarter, StarterInformationType> teamStarterMap = new HashMap<>();

                for (RegisteredParticipantIds newRegPart : registrations) {
                    // Every athlete in the request is expected to be among the team's current
                    // participants, since the removed entry is used immediately.
                    ParticipantsType oldPartReg = teamDisciplineParticipationMap.remove(newRegPart.getAthleteId());

                    // Only individual registrations, those without a team assignment, go into
                    // these maps, split into active and inactive ones. Team registrations are
                    // tracked through TeamStarter instead.
                    Map<Integer, AthleteRegistrationType> oldDiscAthleteRegistrationMap = new HashMap<>();
                    Map<Integer, AthleteRegistrationType> oldDiscAthleteInactiveRegistrationMap = new HashMap<>();
                    for (AthleteRegistrationType art : oldPartReg.getAthleteRegistration()) {
                        if (art.getTeamAssignment() == null) {
                            if (art.isActive()) {
                                oldDiscAthleteRegistrationMap.put(art.getDiscipline().getDisciplineId(), art);
                            } else {
                                oldDiscAthleteInactiveRegistrationMap.put(art.getDiscipline().getDisciplineId(), art);
                            }
                        }
                    }


                    for (DisciplineRegistrationId discReg : newRegPart.getRegistrations()) {
                        int disciplineId = discReg.getDisciplineId();

                        // A list is created for each discipline even if nothing is added to it.
                        // Empty lists are skipped when sending.
                        List<StarterInformationType> starterInfos = disciplineStarterInformationMap.get(disciplineId);
                        if (starterInfos == null) {
                            starterInfos = new ArrayList<>();
                            disciplineStarterInformationMap.put(disciplineId, starterInfos);
                        }

                        TeamAssignmentType relayInfo = discReg.getRelayInfo();
                        // An unparseable result aborts the request with INVALID_REG_RESULT_FORMAT,
                        // and all earlier changes are rolled back.
                        Double newRegistrationResult = convertRegistration(discReg.getRegistrationResult());

                        if (relayInfo != null) {

                            int starterIndex = relayInfo.getSubTeamIndex().intValue();

                            TeamStarter teamStarter = new TeamStarter(disciplineId, starterIndex);
                            // The starter is marked as used even if this entry is unassigned, so
                            // an unassigned entry alone does not take an existing starter out of
                            // its heat.
                            notUsedTeamDiscRegistration.remove(teamStarter);

                            boolean teamAlreadyAssigned = oldTeamDiscRegistration.contains(teamStarter);

                            if (discReg.isAssigned()) {
                                // Every athlete assigned to the same starter writes into the same
                                // StarterInformationType, which is already queued for sending.
                                StarterInformationType starterInfo = getOrCreateStarterInfo(teamStarterMap, disciplineId, teamId, starterIndex, starterInfos);

                                // Positions are 1-based. A position already held by a non-zero
                                // athlete id raises DUPLICATE_POSITION_IN_STARTER.
                                setAthletePositionChecked(starterInfo.getAthleteIdsOfStarter(), relayInfo.getSubAthletePosition().intValue(), newRegPart.getAthleteId());
                                // Each assigned athlete row overwrites the starter's result, so
                                // the row processed last decides it.
                                starterInfo.setRegistrationResult(newRegistrationResult);

                                // Only a starter that had no active registration before is placed
                                // into a heat. The team id is used together with the subTeamIndex.
                                if (!teamAlreadyAssigned) {
                                    addAthleteToLowestRunOfTeamOrSquad(teamId, starterIndex, discReg, team.value, getDiscList(discReg.getDisciplineId(), discListCache));
                                    discChanged.add(discReg.getDisciplineId());
                                }
                            }
                        } else {

                            // Removing from both maps leaves, in the active map, only disciplines
                            // the request did not mention. Those are cleared after this loop.
                            AthleteRegistrationType oldDiscReg = oldDiscAthleteRegistrationMap.remove(disciplineId);
                            AthleteRegistrationType oldDiscInactiveReg = oldDiscAthleteInactiveRegistrationMap.remove(disciplineId);

                            // A result entry is queued only when the result differs from the
                            // stored one, or when a stored result has to be cleared.
                            if (changedRegistrationResult(oldDiscReg, oldDiscInactiveReg, newRegistrationResult)) {
                                //needs new result entry
                                StarterInformationType starterInfo = new StarterInformationType();
                                starterInfo.setAthleteOrTeamId(newRegPart.getAthleteId());
                                starterInfo.setRegistrationResult(newRegistrationResult);
                                starterInfos.add(starterInfo);
                            }


                            // No active registration before and assigned now: the athlete is
                            // placed into the lowest heat of their team or squad.
                            if (oldDiscReg == null) {
                                if (discReg.isAssigned()) {
                                    //assign athlete to heat, only if not present
                                    addAthleteToLowestRunOfTeamOrSquad(newRegPart.getAthleteId(), null, discReg, team.value, getDiscList(discReg.getDisciplineId(), discListCache));
                                    discChanged.add(discReg.getDisciplineId());
                                }
                            } else {
                                // Active before and unassigned now: the athlete is taken out of
                                // the heat, with a null heat number.
                                if (!discReg.isAssigned()) {
                                    //assign athlete to heat null
                                    ds.assignAthleteToHeat(newRegPart.getAthleteId(), null, disciplineId, null, forceRemoveAssignedResults);
                                    discChanged.add(disciplineId);
                                }
                            }
                        }
                    }

                    // Active individual registrations missing from the request are removed as
                    // well.
                    for (AthleteRegistrationType remainingReg : oldDiscAthleteRegistrationMap.values()) {
                        //assign athlete to heat null
                        int disciplinID = remainingReg.getDiscipline().getDisciplineId();
                        ds.assignAthleteToHeat(newRegPart.getAthleteId(), null, disciplinID, null, forceRemoveAssignedResults);
                        discChanged.add(disciplinID);
                    }
                }

                // Starter information is sent in one call per discipline, after all heat
                // placements and removals of the loop.
                for (Map.Entry<Integer, List<StarterInformationType>> discStarterInfo : disciplineStarterInformationMap.entrySet()) {
                    List<StarterInformationType> infoList = discStarterInfo.getValue();
                    if (!infoList.isEmpty()) {
                        ds.setParticipantInformation(discStarterInfo.getKey(), infoList);
                    }
                }

                // For athletes missing from the request, registrations in disciplines without a
                // team result table are removed, whether active or not. Team discipline entries
                // are handled through the starters below.
                for (ParticipantsType remainingParticipant : teamDisciplineParticipationMap.values()) {
                    for (AthleteRegistrationType reg : remainingParticipant.getAthleteRegistration()) {
                        if (!reg.getDiscipline().getResultTableType().isTeam()) {
                            int disciplinID = reg.getDiscipline().getDisciplineId();
                            ds.assignAthleteToHeat(remainingParticipant.getAthlete().getAthleteId(), null, disciplinID, null, forceRemoveAssignedResults);
                            discChanged.add(disciplinID);
                        }
                    }
                }

                // Old starters the request never mentioned are removed from their heats, addressed
                // by team id and subTeamIndex.
                for (TeamStarter remainingReg : notUsedTeamDiscRegistration) {
                    int dicsId=remainingReg.getDiscId();
                    ds.assignAthleteToHeat(teamId, BigInteger.valueOf(remainingReg.getSubTeamIndex()), dicsId, null, forceRemoveAssignedResults);
                    discChanged.add(dicsId);
                }

                // Flags the changed disciplines in one call, and only when something changed.
                if (!discChanged.isEmpty()) {
                    ds.setChangedSinceAutodistribution(new ArrayList<>(discChanged), true);
                }

                // An empty request, which removes all of the team's registrations through the
                // loops above, is kept only with a valid competition password. The check runs
                // after the changes, so a failure rolls them back.
                if (registrations == null || registrations.isEmpty()) {
                    //validate password
                    if (!Competitions.isPasswordValid(dr, compId, password)) {
                        throw new APJRestException(KnownWebClientExceptions.INVALID_PASSWORD);
                    }
                }

                // Validation runs before the commit, so the warnings describe the saved state.
                // NO_STARTERS entries are removed.
                List<TeamAssignmentWarningsType> warnings = dr.validateTeamDisciplineParticipations(Collections.singletonList(teamId));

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

    /**
     * Mutates the request rows in place. The first entry of each row is taken as a global switch
     * and removed, then one entry per discipline of the age class is appended. Other entries the
     * row already had stay in the list. A null switch keeps each discipline's old active state. In
     * team disciplines, assigned athletes are numbered in order into starter 1. For example, three
     * athletes assigned to relay discipline 7 get positions 1, 2 and 3.
     */
    private void setRegsForAllDiscs(List<RegisteredParticipantIds> registrations, TeamType team, Map<Integer, ParticipantsType> teamDisciplineParticipationMap) throws ApException {
        List<DisciplineType> disciplinesForAgeClass = dr.getDisciplines(null, null, team.getAgeClass().getAgeClassId());

        Map<Integer, Integer> disciplineIdRelayIndex = new HashMap<>();
        for (RegisteredParticipantIds reg : registrations) {
            //replace the first entry by entries for all disciplines of the age class
            Iterator<DisciplineRegistrationId> it = reg.getRegistrations().iterator();
            // A row without entries is left untouched, with no expansion.
            if (!it.hasNext()) {
                continue;
            }

            Boolean globalAssigned =it.next().isAssigned();

            it.remove();

            // The athlete must be among the team's participants. Collectors.toMap throws
            // IllegalStateException if two old registrations share a discipline.
            Map<Integer, AthleteRegistrationType> disciplineIdOldRegMap = teamDisciplineParticipationMap.get(reg.getAthleteId()).getAthleteRegistration().stream()
                    .collect(Collectors.toMap(r -> r.getDiscipline().getDisciplineId(), r -> r));

            for (DisciplineType disc : disciplinesForAgeClass) {

                boolean assigned;
                if (globalAssigned == null) {
                    AthleteRegistrationType oldReg = disciplineIdOldRegMap.get(disc.getDisciplineId());

                    if (oldReg == null) {
                        assigned = false;
                    } else {
                        assigned = oldReg.isActive();
                    }
                }else{
                    assigned = globalAssigned;
                }

                // The counter is per discipline and is shared across all rows. The first lookup
                // yields 0.
                Integer relayIndex = disciplineIdRelayIndex.computeIfAbsent(disc.getDisciplineId(), integer -> 0);

                if (assigned) {
                    // Only assigned athletes advance the counter. The incremented value is used as
                    // the position below.
                    disciplineIdRelayIndex.put(disc.getDisciplineId(), ++relayIndex);
                }

                DisciplineRegistrationId disciplineRegistrationId = new DisciplineRegistrationId();
                disciplineRegistrationId.setAssigned(assigned);
                disciplineRegistrationId.setDisciplineId(disc.getDisciplineId());

                // Relay info is attached only to assigned entries in team disciplines. The counter
                // also advances for individual disciplines, but there it is not used.
                if (assigned && disc.getResultTableType().isTeam()) {
                    TeamAssignmentType relayInfo = new TeamAssignmentType();
                    relayInfo.setSubTeamIndex(BigInteger.valueOf(1));
                    relayInfo.setSubAthletePosition(BigInteger.valueOf(relayIndex));
                    disciplineRegistrationId.setRelayInfo(relayInfo);
                }

                reg.getRegistrations().add(disciplineRegistrationId);
            }
        }
    }

    /**
     * Each discipline's heat list is fetched once per request. The cached list reflects the state
     * at first fetch, and heat assignments made later in the same request do not update it.
     */
    private List<HeatParticipantsType> getDiscList(Integer discId, Map<Integer, List<HeatParticipantsType>> cache) throws ApException {
        List<HeatParticipantsType> result = cache.get(discId);
        if (result == null) {
            Holder<List<HeatParticipantsType>> heatList = new Holder<>();
            Holder<LockType> participantsListLocked = new Holder<>();
            Holder<Integer> maxParticipantsPerHeat = new Holder<>();
            Holder<Integer> listVersion = new Holder<>();
            dr.getDisciplinParticipants(discId, null, heatList, participantsListLocked, maxParticipantsPerHeat, listVersion);
            result = heatList.value;

            cache.put(discId, result);
        }
        return result;
    }

    /**
     * Decides whether a result entry must be written. For a null new result, the stored result is
     * checked, preferring the inactive registration: a non-null stored result means it has to be
     * cleared. For a non-null new result, a match with either stored result means no change. For
     * example, stored 12.5 with new 12.5 gives false; new 12.3 or no stored result gives true.
     */
    private boolean changedRegistrationResult(AthleteRegistrationType oldDiscReg, AthleteRegistrationType oldDiscInactiveReg, Double newRegistrationResult) {
        if (newRegistrationResult == null) {
            //old reg entry case
            if (oldDiscInactiveReg == null) {
                if (oldDiscReg == null) {
                    return false;
                } else {
                    return oldDiscReg.getRegistrationResult() != null;
                }
            } else {
                return oldDiscInactiveReg.getRegistrationResult() != null;
            }
        } else {
            //new reg entry case

            if (oldDiscInactiveReg != null && newRegistrationResult.equals(oldDiscInactiveReg.getRegistrationResult())) {
                return false;
            }
            if (oldDiscReg != null && newRegistrationResult.equals(oldDiscReg.getRegistrationResult())) {
                return false;
            }

            return true;
        }
    }

    /**
     * Places the athlete at a 1-based position, padding the list with 0 as free slots. For
     * example, [5] with position 3 becomes [5, 0, 0] and then [5, 0, id]. Position 1 would throw,
     * because 5 already holds it. An id of 0 or null counts as free.
     */
    private void setAthletePositionChecked(List<Integer> athleteIdsOfStarter, int subAthletePosition, int athleteId) throws APJRestException {
        Integer positionIndexInStarter = subAthletePosition - 1;
        if (athleteIdsOfStarter.size() > positionIndexInStarter) {
            Integer id = athleteIdsOfStarter.get(positionIndexInStarter);
            if (id != null && id != 0) {
                throw new APJRestException(KnownWebClientExceptions.DUPLICATE_POSITION_IN_STARTER);
            }
        } else {
            for (int i = athleteIdsOfStarter.size(); i <= positionIndexInStarter; i++) {
                athleteIdsOfStarter.add(0);
            }
        }
        athleteIdsOfStarter.set(positionIndexInStarter, athleteId);
    }

    /**
     * A new entry is registered both in the per-starter map and in the discipline's batch list, so
     * later athletes of the same starter update the entry that will be sent.
     */
    private StarterInformationType getOrCreateStarterInfo(Map<TeamStarter, StarterInformationType> teamStarterMap, int dicsId, int teamId, int subTeamIndex, List<StarterInformationType> starterInfos) {
        TeamStarter teamStarter=new TeamStarter(dicsId, subTeamIndex);
        StarterInformationType starterInfo = teamStarterMap.get(teamStarter);
        if (starterInfo == null) {
            starterInfo = new StarterInformationType();
            starterInfo.setAthleteOrTeamId(teamId);
            starterInfo.setSubTeamIndex(BigInteger.valueOf(subTeamIndex));
            teamStarterMap.put(teamStarter, starterInfo);
            starterInfos.add(starterInfo);
        }
        return starterInfo;
    }

    /**
     * Turns a parse failure into the REST error INVALID_REG_RESULT_FORMAT, which aborts and rolls
     * back the caller's transaction.
     */
    private Double convertRegistration(String registrationResult) throws APJRestException {
        try {
            return RegistrationResult.convertResult(registrationResult);
        } catch (ParseException e) {
            throw new APJRestException(KnownWebClientExceptions.INVALID_REG_RESULT_FORMAT);
        }
    }

    /**
     * Chooses a heat for a new entry: the lowest heat number that already holds anyone from the
     * same team, found through individual entries or team entries, else the lowest heat holding
     * the same squad, else heat 1. For example, the team in heats 4 and 2 gives 2; no team match
     * but the squad in heat 3 gives 3; neither gives 1. Existing results are never force-removed
     * here.
     */
    private void addAthleteToLowestRunOfTeamOrSquad(int athleteOrTeamId, Integer subTeamIndex, DisciplineRegistrationId disciplinReg, TeamType team, List<HeatParticipantsType> discList) throws ApException {
        int teamHeatNo = Integer.MAX_VALUE;
        int squadHeatNo = Integer.MAX_VALUE;

        for (HeatParticipantsType heat : discList) {
            for (VersionedParticipantsType part : heat.getVersionedParticipants()) {

                Integer curTeamId = null;
                Integer curSquadId = null;

                AthleteType athlete = part.getAthlete();
                if (athlete != null) {
                    TeamType curTeam = athlete.getTeam();
                    if (curTeam != null) {
                        curTeamId = curTeam.getTeamId();
                        curSquadId = curTeam.getSquadId();
                    }
                } else {
                    TeamWithAthletesType curTeam = part.getTeam();
                    if (curTeam != null) {
                        curTeamId = curTeam.getTeam().getTeamId();
                        curSquadId = curTeam.getTeam().getSquadId();
                    }
                }
                if (curTeamId != null) {

                    if (curTeamId.equals(team.getTeamId())) {
                        if (heat.getHeatNo() < teamHeatNo) {
                            teamHeatNo = heat.getHeatNo();
                        }
                    }
                    // Squad matching needs both squad ids present. A team without a squad can only
                    // match by team id or fall back to heat 1.
                    if (curSquadId != null) {
                        if (team.getSquadId() != null) {
                            if (curSquadId.equals(team.getSquadId())) {
                                if (heat.getHeatNo() < squadHeatNo) {
                                    squadHeatNo = heat.getHeatNo();
                                }
                            }
                        }
                    }
                }
            }
        }

        // Integer.MAX_VALUE marks that no match was found, so the fallbacks apply in order: squad,
        // then heat 1.
        if (Integer.MAX_VALUE == teamHeatNo) {
            teamHeatNo = squadHeatNo;
            if (Integer.MAX_VALUE == teamHeatNo) {
                teamHeatNo = 1;
            }
        }

        ds.assignAthleteToHeat(athleteOrTeamId, subTeamIndex == null ? null : BigInteger.valueOf(subTeamIndex), disciplinReg.getDisciplineId(), teamHeatNo, false);
    }
}
