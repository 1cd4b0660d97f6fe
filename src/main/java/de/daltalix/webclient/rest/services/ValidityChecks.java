/*
 * REST endpoint at /results/missing that passes the requested result provider ids to the data
 * retrieval service and returns the missing results it reports as a JSON list. Any exception is
 * converted into an error response by the exception mapper.
 */
package de.daltalix.webclient.rest.services;

import de.daltalix.daltalix.junior.ApException;
import de.daltalix.daltalix.junior.DataRetrievalPortType;
import de.daltalix.daltalix.junior.MissingResultType;
import de.daltalix.webclient.rest.exceptions.ExceptionMapper;
import de.daltalix.webclient.rest.portal.generated.model.ErrorMessage;
import de.daltalix.webclient.ws.client.WSClients;

import io.swagger.v3.oas.annotations.media.ArraySchema;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.util.List;

@Path("")
public class ValidityChecks
{
    /**
     * Single data retrieval port client, fetched once per resource instance.
     */
    private DataRetrievalPortType dr = WSClients.getDataRetrievalService();    

    /**
     * Returns a list of missing results.
     * 
     * @param resProvIds the result provider ids
     * @return the missing results
     * @throws ApException
     */
    @GET
    @Path("/results/missing")
    @ApiResponses(value = { 
        @ApiResponse(responseCode = "200", description = "Payload", 
            content = { @Content(mediaType = MediaType.APPLICATION_JSON, array = @ArraySchema(schema = @Schema(implementation = MissingResultType.class))) }),
        @ApiResponse(description = "Errors", content = @Content(mediaType = MediaType.APPLICATION_JSON, schema = @Schema(implementation = ErrorMessage.class))) 
    })    
    public Response getMissingResults(
        @QueryParam("resultProviderIds") List<Integer> resProvIds 
    ) throws ApException
    {
        try
        {
            // Unlike the squad endpoints, no per-thread transaction is started here; the ids come
            // from repeated resultProviderIds query parameters, and the second argument is passed
            // as null.
            List<MissingResultType> missingResults = dr.getMissingResults(resProvIds, null);
            return Response.ok(missingResults).build();
        } 
        catch (Exception e)
        {
            // Failures of the service call end here and become the error response described by
            // ErrorMessage.
            return ExceptionMapper.handleRestException(e);
        }
    }
}
