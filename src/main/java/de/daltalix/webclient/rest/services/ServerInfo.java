/*
 * Exposes GET /server/version, which returns the backend version as JSON. Before the call, the
 * servlet context that JAX-RS injects into the resource is handed to the program info port. Any
 * failure is turned into an error response by ExceptionMapper.
 */
package de.daltalix.webclient.rest.services;

import de.daltalix.daltalix.junior.ApException;
import de.daltalix.daltalix.programinfo.GetBackendVersionResponse1;
import de.daltalix.daltalix.programinfo.ProgrammInfoWebServicePortType;
import de.daltalix.programinfo.webservice.ProgrammInfoWebServiceSkeleton;
import de.daltalix.webclient.rest.exceptions.ExceptionMapper;
import de.daltalix.webclient.rest.portal.generated.model.ErrorMessage;
import de.daltalix.webclient.ws.client.WSClients;

import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;

import jakarta.servlet.ServletContext;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.Response;

@Path("/server")
public class ServerInfo {

    /**
     * Port obtained from WSClients when the resource instance is created.
     */
    private ProgrammInfoWebServicePortType pi = WSClients.getProgrammInfoWebService();

    /**
     * Injected by JAX-RS and passed to the port on each version request.
     */
    @Context
    ServletContext servletContext;

    @GET
    @Path("/version")
    @Produces("application/json")
    @ApiResponses({
            @ApiResponse(responseCode = "200", description = "Payload", content = @Content(
                    mediaType = "application/json",
                    schema = @Schema(implementation = GetBackendVersionResponse1.class))),
            @ApiResponse(description = "Errors", content = @Content(
                    mediaType = "application/json",
                    schema = @Schema(implementation = ErrorMessage.class)))
    })
    public Response getVersion() throws ApException {
        // The cast requires the port to be a ProgrammInfoWebServiceSkeleton. If it is not, the
        // ClassCastException lands in the catch below.
        try {
            ((ProgrammInfoWebServiceSkeleton) pi).setServletContext(servletContext);
            return Response.status(Response.Status.OK).entity(pi.getBackendVersion()).build();
        } catch (Exception e) {
            return ExceptionMapper.handleRestException(e);
        }
    }
}
