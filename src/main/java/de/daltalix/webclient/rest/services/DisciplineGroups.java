/*
 * Lists every age class of one competition together with its discipline groups. The request opens
 * a transaction bound to the current thread. It then loads the age-class disciplines through
 * CommonMethods and all discipline groups of the competition from the data-retrieval port. For
 * each age class, CommonMethods.buildDisciplineExtGroups combines that class's disciplines with
 * the full group list. The method never commits: the transaction is rolled back in finally on both
 * paths. Any exception, including one thrown by the rollback, is turned into an error response by
 * ExceptionMapper.
 */
package de.daltalix.webclient.rest.services;

import de.daltalix.daltalix.junior.ApException;
import de.daltalix.daltalix.junior.DataRetrievalPortType;
import de.daltalix.daltalix.junior.DisciplineGroupType;
import de.daltalix.webclient.rest.exceptions.ExceptionMapper;
import de.daltalix.webclient.rest.portal.generated.model.ErrorMessage;
import de.daltalix.webclient.rest.services.classes.AgeClassDisciplineGroups;
import de.daltalix.webclient.rest.services.classes.AgeClassDisciplines;
import de.daltalix.webclient.rest.services.classes.Discipline;
import de.daltalix.webclient.rest.services.common.CommonMethods;
import de.daltalix.webclient.ws.client.WSClients;

import io.swagger.v3.oas.annotations.media.ArraySchema;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Rest services for disciplinegroups
 *
 */
@Path("/competitions/{competitionId}/disciplinegroups")
public class DisciplineGroups {

    public enum PartStructureType {HEAT, LANE};

    /**
     * The port client is obtained from WSClients once per resource instance, when the instance is
     * constructed.
     */
    private DataRetrievalPortType dr = WSClients.getDataRetrievalService();

    /**
     * Get all discipline groups
     *
     * @throws ApException 
     */
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    @ApiResponses(value = { 
            @ApiResponse(responseCode = "200", description = "Payload", 
                    content = @Content(mediaType = MediaType.APPLICATION_JSON, array=@ArraySchema(schema=@Schema(implementation=AgeClassDisciplineGroups.class)))), 
            @ApiResponse(description = "Errors",
                    content = @Content(mediaType = MediaType.APPLICATION_JSON, schema=@Schema(implementation=ErrorMessage.class)))
        })
    public Response getDisciplineGroups(@PathParam("competitionId") int compId) throws ApException {

        try {
            
            // The response is assigned inside the inner try but returned only after finally has
            // run, so the transaction is already closed when the response leaves the method.
            Response response;
            // The transaction must be open before either port call so that both lookups run in the
            // same thread-bound transaction; it is ended by the rollback in finally.
            WSClients.startTransactionForCurrentThread(true);
            try {
                List<AgeClassDisciplines<Discipline> > ageClassDisciplines = CommonMethods.getAgeClassDisciplines(compId, dr);
                List<DisciplineGroupType> disciplineGroups = dr.getDisciplineGroups(compId);

                List<AgeClassDisciplineGroups> result = new ArrayList<>();

                for (AgeClassDisciplines<Discipline> ageClassDiscipline :ageClassDisciplines) {
                    AgeClassDisciplineGroups ageClassDisciplineGroups = new AgeClassDisciplineGroups(ageClassDiscipline);

                    // Each age class gets groups built only from its own disciplines, matched
                    // against the competition's complete group list. Entries in the result keep
                    // the order of ageClassDisciplines.
                    ageClassDisciplineGroups.getDisciplineGroups().addAll(CommonMethods.buildDisciplineExtGroups(ageClassDiscipline.getDisciplines(), disciplineGroups));

                    result.add(ageClassDisciplineGroups);
                }
                response = Response.status(Response.Status.OK).entity(result).build();
            } finally {
                // If the rollback itself throws, the response built above is discarded and the
                // outer catch maps that exception instead.
                WSClients.rollbackTransactionForCurrentThread();
            }
            return response;

        } catch (Exception e) { 
            return ExceptionMapper.handleRestException(e);
        }
    }

}
