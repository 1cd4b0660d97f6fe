/*
 * REST resource under /competitions/{competitionId}/squads that lists, prints, updates, reorders
 * and deletes the squads of a competition through four web service port clients. Every endpoint
 * wraps its port calls in a per-thread transaction from WSClients. The two GET endpoints start it
 * with true and always roll back in a finally block. The write endpoints start it with false,
 * commit on success, and on failure roll back and rethrow. Each write endpoint calls checkPrinted
 * first, and after changing data it flags the affected squad disciplines with
 * setChangedSinceAutodistribution. Every exception ends in handleRestException, which builds the
 * error response.
 */
package de.daltalix.webclient.rest.services;

import static de.daltalix.webclient.rest.exceptions.ExceptionMapper.handleRestException;

import de.daltalix.daltalix.junior.ApException;
import de.daltalix.daltalix.junior.CompetitionManagementPortType;
import de.daltalix.daltalix.junior.DataAquisitionPortType;
import de.daltalix.daltalix.junior.DataRetrievalPortType;
import de.daltalix.daltalix.junior.DisciplinSetupPortType;
import de.daltalix.daltalix.junior.DisciplinePlaceScheduleType;
import de.daltalix.daltalix.junior.DisciplineType;
import de.daltalix.daltalix.junior.DuplicateSquadCustomNamesType;
import de.daltalix.daltalix.junior.PlaceOfDisciplineType;
import de.daltalix.daltalix.junior.SquadAssignmentType;
import de.daltalix.daltalix.junior.SquadType;
import de.daltalix.daltalix.junior.TeamType;
import de.daltalix.webclient.documents.DocumentGenerator;
import de.daltalix.webclient.documents.ParticipantsListsContext;
import de.daltalix.webclient.documents.PrintContext;
import de.daltalix.webclient.rest.exceptions.APJRestException;
import de.daltalix.webclient.rest.exceptions.ExceptionMapper;
import de.daltalix.webclient.rest.exceptions.KnownWebClientExceptions;
import de.daltalix.webclient.rest.portal.generated.model.ErrorMessage;
import de.daltalix.webclient.rest.services.classes.AgeClassDisciplines;
import de.daltalix.webclient.rest.services.classes.Discipline;
import de.daltalix.webclient.rest.services.classes.EnhancedSquads;
import de.daltalix.webclient.rest.services.classes.OrderIndexObject;
import de.daltalix.webclient.rest.services.common.CommonMethods;
import de.daltalix.webclient.ws.client.WSClients;

import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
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
import jakarta.ws.rs.core.Response.Status;
import jakarta.ws.rs.core.StreamingOutput;
import jakarta.xml.ws.Holder;

import java.io.IOException;
import java.io.OutputStream;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

@Path("/competitions/{competitionId}/squads")
public class Squads
{
    /**
     * Port clients are fetched once per resource instance: dr serves all reads, cm removes squads,
     * da modifies squads and ds flags disciplines.
     */
    private DataRetrievalPortType dr = WSClients.getDataRetrievalService();    
    private CompetitionManagementPortType cm = WSClients.getCompetitionManagementService();
    private DataAquisitionPortType da = WSClients.getDataAquisistionService();    
    private DisciplinSetupPortType ds = WSClients.getDisciplinSetupService();

    /**
     * Returns all available squads with assigned teams, current age class colors, and duplicate squad names overview.
     * 
     * @param compId the competition id
     * @param ageClassId optional age class id for filtering squads 
     * @return list of squads, age class colors, duplicate names list
     * @throws ApException 
     */
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    @ApiResponses(value = { 
        @ApiResponse(responseCode = "200", description = "Payload", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = EnhancedSquads.class))),
        @ApiResponse(description = "Errors", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ErrorMessage.class))) 
    })
    public Response getSquads(
        @PathParam("competitionId") int compId,
        @QueryParam("ageClassId") Integer ageClassId
    ) throws ApException
    {
        try
        {
            // The transaction must be open before the first port call, and the finally block below
            // rolls it back, so this read never commits anything.
            WSClients.startTransactionForCurrentThread(true);
            try
            {
                Holder<List<SquadType>> squads = new Holder<>();
                Holder<List<DuplicateSquadCustomNamesType>> duplicateSquadCustomNames = new Holder<>();
                // getSquads returns its data through the two holders as out parameters; ageClassId
                // is passed through unchanged and may be null.
                dr.getSquads(compId, ageClassId, null, squads, duplicateSquadCustomNames);
                
                // get age class disciplines
                List<DisciplinePlaceScheduleType> disciplinePlaceSchedules = 
                    dr.getDisciplinePlaceSchedules(compId, null);
                // Age class disciplines are computed once here and reused by
                // getMaxNoOfParticipations for every team, assigned or not.
                List<AgeClassDisciplines<Discipline>> ageClassDisciplines =
                    CommonMethods.getAgeClassDisciplines(compId, disciplinePlaceSchedules, dr);
                Map<Integer, Integer> generateAgeClassColors = CommonMethods.generateAgeClassColors(disciplinePlaceSchedules, 
                        CommonMethods.generateAgeClassName(ageClassDisciplines));
                List<SquadType> result = new ArrayList<SquadType>();
                // The squads are added to result inside the loop below, after this object is
                // built.
                EnhancedSquads enhancedSquads = new EnhancedSquads(result, generateAgeClassColors, duplicateSquadCustomNames.value);

                // ageClassIds gathers the age classes that have at least one assigned team, and
                // teamIds the teams already assigned; both drive the second loop, which looks for
                // unassigned teams.
                Set<Integer> ageClassIds = new HashSet<>();
                Set<Integer> teamIds = new HashSet<>();
                for (SquadType squad : squads.value)
                {
                    for (TeamType team : squad.getAssignedTeams())
                    {
                        int teamID = team.getTeamId();

                        // Assigned teams are sized with their own squad id, which matters for
                        // schedule matrix disciplines.
                        enhancedSquads.addTeamParticipants(teamID, 
                                getMaxNoOfParticipations(ageClassDisciplines, squad.getSquadId(), team));
                        ageClassIds.add(team.getAgeClass().getAgeClassId());
                        teamIds.add(teamID);
                    }
                    result.add(squad);
                }
                
                // teams of the same age classes that are not assigned to any squad
                for (Integer acId: ageClassIds)
                {
                    // Each distinct age class costs one getTeams call; teams already in a squad
                    // are filtered out, and the rest are sized with squad id 0.
                    List<TeamType> teams = dr.getTeams(compId, acId, null, null);
                    teams.stream().
                        filter(t -> !teamIds.contains(t.getTeamId())).
                        forEach(t -> enhancedSquads.addTeamParticipants(t.getTeamId(), getMaxNoOfParticipations(ageClassDisciplines, 0, t)));
                }
                
                return Response.status(Status.OK).entity(enhancedSquads).build();
            }
            finally
            {
                // Runs after the response object has been built, so the returned entity was
                // assembled entirely inside the read transaction.
                WSClients.rollbackTransactionForCurrentThread();
            }
        }
        catch (Exception e)
        {
            return handleRestException(e);
        }
    }

    /**
     * Returns the largest participant count over the disciplines of the team's age class.
     * SCHEDULE_MATRIX disciplines use the starters that discipline reports for this squad and
     * team, NO_SQUAD disciplines are skipped, and every other assignment uses the team's athlete
     * count. Example: a matrix discipline with 3 starters and another squad discipline for a team
     * of 5 athletes gives 5. If no discipline qualifies, or the age class is not in the list, the
     * result is 0.
     */
    private int getMaxNoOfParticipations(
            List<AgeClassDisciplines<Discipline>> ageClassDisciplines, Integer squadId,
            TeamType team)
    {
        int noOfParticipants = 0;
        for (AgeClassDisciplines<Discipline> ad: ageClassDisciplines)
        {
            if (ad.getAgeClass().getAgeClassId() == team.getAgeClass().getAgeClassId())
            {
                for (Discipline disc: ad.getDisciplines())
                {
                    if (SquadAssignmentType.SCHEDULE_MATRIX.equals(disc.getDiscipline().getSquadAssignment()))
                    {
                        Integer noOfStarters = disc.getNoOfStarters(squadId, team.getTeamId());
                        if (noOfStarters > noOfParticipants)
                            noOfParticipants = noOfStarters;
                    } 
                    else if (! SquadAssignmentType.NO_SQUAD.equals(disc.getDiscipline().getSquadAssignment()))
                    {
                        Integer noOfAthletes = team.getNoOfAthletes();
                        if (noOfAthletes > noOfParticipants)
                            noOfParticipants = noOfAthletes;
                    }
                }
            }
        }
        return noOfParticipants;
    }
    
    /**
     * Creates an overview list of the squads as PDF.
     * @param compId the competition id
     * @return squad list PDF
     * @throws ApException
     */
    @GET
    @Path("/overviewlist")
    @Produces("application/pdf")
    @ApiResponses(value = { 
        @ApiResponse(responseCode = "200", description = "Payload", content = @Content(mediaType = "application/pdf")),
        @ApiResponse(description = "Errors", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ErrorMessage.class))) 
    })
    public Response createSquadLists(@PathParam("competitionId") int compId) throws ApException
    {
        try
        {
            WSClients.startTransactionForCurrentThread(true);
            try
            {
                // All data for the PDF is gathered into printContext here, while the transaction
                // is still open.
                PrintContext printContext = new ParticipantsListsContext(dr).prepareContextForSquadOverviewListPrint(compId);
                
                // JAX-RS calls write only when it sends the response body, which happens after
                // this method has returned and the finally block has rolled back. The stream must
                // therefore use only printContext and make no further reads.
                StreamingOutput stream = new StreamingOutput() {
                            @Override
                            public void write(OutputStream os) throws IOException,WebApplicationException { 
                                try { 
                                    DocumentGenerator.printPDFPageStream(printContext, os, "squadlist");
                                } catch (Exception e) { 
                                    // write may throw only IOException or WebApplicationException,
                                    // so any other failure during PDF generation is converted
                                    // here.
                                    throw ExceptionMapper.toWebApplicationException(e);
                                }
                            }
                        };
                        
                return Response.ok(stream).header("Content-Type", "application/pdf").build();
            }
            finally
            {
                WSClients.rollbackTransactionForCurrentThread();
            }
        }
        catch (Exception e)
        {
            return handleRestException(e);
        }
    }

    /**
     * Updates existing squads and adds squads that do not exist yet. Squads of age classes without squad disciplines are ignored.
     * 
     * @param compId the competition id.
     * @param ignorePrinted if true and the competition contains participant lists that already have been printed, the password must match.
     * @param password required when participant lists have been printed and ignorePrinted is true
     * @param squadsToUpdate list of squads, changes will performed in one transaction
     * @throws ApException
     */
    @PUT
    @Consumes(MediaType.APPLICATION_JSON)
    @ApiResponses(value = { 
        @ApiResponse(responseCode = "204", description = "No payload"),
        @ApiResponse(description = "Errors", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ErrorMessage.class))) 
    })
    public Response updateSquads(
        @PathParam("competitionId") int compId,
        @QueryParam("ignorePrinted") Boolean ignorePrinted,
        @HeaderParam("Password") String password,
        List<SquadType> squadsToUpdate) throws ApException
    {
        try
        {
            // Unlike the GET endpoints, this transaction is committed at the end and rolled back
            // on any exception.
            WSClients.startTransactionForCurrentThread(false);
            try
            {
                // The printed-lists check comes before any change, so a rejected request modifies
                // nothing.
                checkPrinted(compId, ignorePrinted, password);
                
                Holder<List<SquadType>> squads = new Holder<>();
                Holder<List<DuplicateSquadCustomNamesType>> duplicateSquadCustomNames = new Holder<>();
                // Maps squad id to the stored squad; a submitted squad whose id is not found here
                // is created instead of modified.
                Map<Integer, SquadType> squadIdMap = new HashMap<>();
                dr.getSquads(compId, null, null, squads, duplicateSquadCustomNames);
                for (SquadType squad: squads.value)
                    squadIdMap.put(squad.getSquadId(), squad);
                
                // These two flags are passed unchanged to every modifySquad call in the loop.
                boolean forceRemoveAssignedResults = false;
                boolean forceTeamReassignment = true;
                
                // Possible places per discipline id are needed only when addSquadAndScheduleItems
                // creates a new squad.
                Map<Integer, List<PlaceOfDisciplineType>> discIdPlacesMap = CommonMethods.getDiscIdsMapForPossiblePlaces(
                        dr.getPossibleDisciplinePlaces(compId, null));
                // Only age classes that have squad disciplines appear in this map, so squads of
                // other age classes get null below and are skipped.
                Map<Integer, List<DisciplineType>> ageClassIdsWithSquadDisciplines = CommonMethods.getAgeClassIdsWithSquadDisciplines(dr, compId);

                Set<Integer> allAffectedDiscIds = new HashSet<>(); // collects disciplines whose squad order or team assignment changed, for setChangedSinceAutodistribution after the loop
                for (SquadType squad: squadsToUpdate)
                {
                    SquadType oldSquad = squadIdMap.get(squad.getSquadId());
                    // Team ids keep the order in which they were submitted, and that order counts
                    // in the comparison further down.
                    List<Integer> teamIdList = squad.getAssignedTeams().stream().map(t -> t.getTeamId()).collect(Collectors.toList());
                    int ageClassID = squad.getAgeClass().getAgeClassId();
                    List<DisciplineType> discs = ageClassIdsWithSquadDisciplines.get(ageClassID);
                    if (discs != null)
                    {
                        List<Integer> discIds = discs.stream().map(d -> d.getDisciplineId()).collect(Collectors.toList());
                        if (oldSquad == null) // add new squad:
                        {
                            CommonMethods.addSquadAndScheduleItems(dr, cm, da, ds, compId, ageClassID, teamIdList, discIds, discIdPlacesMap, squad);
                        }
                        else
                        {
                            // modify existing squad (possibly without new teams and with unchanged order index): 
                            da.modifySquad(squad.getSquadId(), squad, ageClassID, teamIdList, forceTeamReassignment, true, true, false, forceRemoveAssignedResults);
                            // The squad counts as changed if its order index differs or its team
                            // id list differs in content or order; for example [4, 7] against
                            // stored [7, 4] counts as changed. Newly added squads never reach this
                            // check.
                            if (oldSquad.getOrderIndex() != squad.getOrderIndex() ||
                                    ! teamIdList.equals(oldSquad.getAssignedTeams().stream().map(t -> t.getTeamId()).collect(Collectors.toList())))
                            {
                                allAffectedDiscIds.addAll(discIds); // teams changed or new order of squads
                            }
                        }
                    }
                }
                // The set keeps each discipline once, even when several squads of the same age
                // class changed.
                if (! allAffectedDiscIds.isEmpty())
                    ds.setChangedSinceAutodistribution(new ArrayList<>(allAffectedDiscIds), true);
                // Committed only after every squad has been processed, so one failing squad undoes
                // all changes of the request.
                WSClients.commitTransactionForCurrentThread();
            }
            catch (Exception e)
            {
                // Rolls back before rethrowing; the outer catch then converts the exception into
                // the error response.
                WSClients.rollbackTransactionForCurrentThread();
                throw e;
            }
            return Response.status(Status.NO_CONTENT).build();
        }
        catch (Exception e)
        {
            return handleRestException(e);
        }
    }

    /**
     * Changes the order index of a squad and marks all squad disciplines as changed since autodistribution.
     * 
     * @param compId the competition id.
     * @param squadId the squad id.
     * @param ignorePrinted if true and the competition contains participant lists that already have been printed, the password must match.
     * @param password that is required in case that participant lists have been printed
     * @param orderIndex the new order index
     */
    @PUT
    @Path("/{squadId}/orderIndex")
    @Consumes(MediaType.APPLICATION_JSON)
    @ApiResponses(value = { 
        @ApiResponse(responseCode = "204", description = "No payload"),
        @ApiResponse(description = "Errors", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ErrorMessage.class))) 
    })
    public Response setSquadOrderIndex(
        @PathParam("competitionId") int compId,
        @PathParam("squadId") int squadId,
        @QueryParam("ignorePrinted") Boolean ignorePrinted,
        @HeaderParam("Password") String password,
        OrderIndexObject orderIndex) throws ApException
    {
        try
        {
            WSClients.startTransactionForCurrentThread(false);
            try
            {
                checkPrinted(compId, ignorePrinted, password);
                
                Holder<List<SquadType>> squads = new Holder<>();
                Holder<List<DuplicateSquadCustomNamesType>> duplicateSquadCustomNames = new Holder<>();
                dr.getSquads(compId, null, null, squads, duplicateSquadCustomNames);
                // If no stored squad has this id, nothing is modified, but the disciplines below
                // are still flagged.
                for (SquadType squad: squads.value)
                {
                    if (squad.getSquadId() == squadId)
                    {
                        // Only the order index is replaced on the stored squad; its age class and
                        // current team ids are passed back unchanged.
                        squad.setOrderIndex(orderIndex.getOrderIndex());
                        boolean forceOrderIndex = false;
                        da.modifySquad(squadId, squad, squad.getAgeClass().getAgeClassId(), 
                                squad.getAssignedTeams().stream().map(t -> t.getTeamId()).collect(Collectors.toList()),
                                false, false, false, forceOrderIndex, false);
                        break;
                    }
                }
                // Disciplines of every age class are flagged, not only those of this squad's age
                // class.
                Map<Integer, List<DisciplineType>> ageClassIdsWithSquadDisciplines = CommonMethods.getAgeClassIdsWithSquadDisciplines(dr, compId);
                List<Integer> allAffectedDiscIds = new ArrayList<>();
                for (Integer ageClassId: ageClassIdsWithSquadDisciplines.keySet())
                    allAffectedDiscIds.addAll(ageClassIdsWithSquadDisciplines.get(ageClassId).stream().map(d -> d.getDisciplineId()).collect(Collectors.toList()));
                if (! allAffectedDiscIds.isEmpty())
                    ds.setChangedSinceAutodistribution(allAffectedDiscIds, true);
                WSClients.commitTransactionForCurrentThread();
            }
            catch (Exception e)
            {
                WSClients.rollbackTransactionForCurrentThread();
                throw e;
            }
            return Response.status(Status.NO_CONTENT).build();
        }
        catch (Exception e)
        {
            return handleRestException(e);
        }
    }

    /**
     * Deletes a squad. If participant lists have been printed already, ignorePrinted and a valid password are required.
     * 
     * @param compId the competition id
     * @param squadId the squad id
     * @param ignorePrinted if true and the competition contains participant lists that already have been printed, the password must match.
     * @param password required when participant lists have been printed and ignorePrinted is true
     * @throws ApException
     */
    @DELETE
    @Path("/{squadId}")
    @ApiResponses(value = { 
        @ApiResponse(responseCode = "204", description = "No payload"),
        @ApiResponse(description = "Errors", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ErrorMessage.class))) 
    })
    public Response deleteSquad(
        @PathParam("competitionId") int compId,
        @PathParam("squadId") int squadId,
        @QueryParam("ignorePrinted") Boolean ignorePrinted,
        @HeaderParam("Password") String password) throws ApException
    {
        try
        {
            WSClients.startTransactionForCurrentThread(false);
            try
            {
                checkPrinted(compId, ignorePrinted, password);
                
                // The age class is read before removal, while the squad can still be looked up.
                int ageClassID = dr.getSquadInfo(squadId).getAgeClass().getAgeClassId();
                cm.removeSquad(squadId, true, true);
                Map<Integer, List<DisciplineType>> ageClassIdsWithSquadDisciplines = CommonMethods.getAgeClassIdsWithSquadDisciplines(dr, compId);
                // null means the removed squad's age class has no squad disciplines, so nothing is
                // flagged.
                List<DisciplineType> discs = ageClassIdsWithSquadDisciplines.get(ageClassID);
                if (discs != null)
                {
                    List<Integer> disciplineIds = discs.stream().map(d -> d.getDisciplineId()).collect(Collectors.toList());
                    if (! disciplineIds.isEmpty())
                        ds.setChangedSinceAutodistribution(disciplineIds, true);
                }
                WSClients.commitTransactionForCurrentThread();
            }
            catch (Exception e)
            {
                WSClients.rollbackTransactionForCurrentThread();
                throw e;
            }
            return Response.status(Status.NO_CONTENT).build();
        }
        catch (Exception e)
        {
            return handleRestException(e);
        }
    }

    /**
     * Throws when any squad discipline has participants locked, unless ignorePrinted is true and
     * the password is valid. A null ignorePrinted counts as false. The break leaves only the inner
     * loop, but once alreadyPrinted is true it stays true. Example: one locked discipline with
     * ignorePrinted false gives SCHEDULE_CHANGE_PRINTED; with ignorePrinted true and a wrong
     * password it gives INVALID_PASSWORD.
     */
    private void checkPrinted(int compId, Boolean ignorePrinted, String password)
            throws NoSuchAlgorithmException, ApException, APJRestException
    {
        Map<Integer, List<DisciplineType>> ageClassIdsWithSquadDisciplines = CommonMethods.getAgeClassIdsWithSquadDisciplines(dr, compId);
        boolean alreadyPrinted = false;
        for (List<DisciplineType> discs: ageClassIdsWithSquadDisciplines.values())
        {
            for (DisciplineType disc: discs)
            {
                if (disc.isParticipantsLocked())
                {
                    alreadyPrinted = true;
                    break;
                }
            }
        }
        if (alreadyPrinted)
        {
            if (ignorePrinted == null || ! ignorePrinted)
                throw new APJRestException(KnownWebClientExceptions.SCHEDULE_CHANGE_PRINTED);
            // The password is checked only when lists are locked and the caller has explicitly
            // asked to ignore that.
            if (! Competitions.isPasswordValid(dr, compId, password))
                throw new APJRestException(KnownWebClientExceptions.INVALID_PASSWORD);
        }
    }
}
