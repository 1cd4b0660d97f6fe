/*
 * Declares a JAX-RS resource interface with one GET endpoint that returns the results of the
 * competition named in the URL as JSON. A class implementing the interface supplies the behaviour,
 * and the runtime binds the competitionId path segment to the method argument.
 */
package de.daltalix.webclient.rest.portal.generated.api;

import de.daltalix.webclient.rest.portal.generated.model.ErrorMessage;
import de.daltalix.webclient.rest.portal.generated.model.Results;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Response;

@Path("/competitions/{competitionId}/results")
@Api(description = "the competitions API")
public interface CompetitionsApi  {

    /**
     * The Swagger annotations document a 200 body of Results and a 500 body of ErrorMessage. The
     * raw Response return type lets the implementation choose both the status and the entity.
     */
    @GET
    @Produces({ "application/json" })
    @ApiOperation(value = "", notes = "", tags={ })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "Returns result objects for all \"wettkaempfe\"", response = Results.class),
        @ApiResponse(code = 500, message = "Technical Error", response = ErrorMessage.class) })
    public Response exportResults(@PathParam("competitionId")Integer competitionId);
}
