/*
 * Forwards a client notification request to the UI store web service and returns that service's
 * result as the response body. Before the call, an empty competition id or context id is turned
 * into null. The other request fields are passed on as received. Any exception is handed to
 * ExceptionMapper, which produces the error response.
 */
package de.daltalix.webclient.rest.services;

import de.daltalix.daltalix.junior.ApException;
import de.daltalix.daltalix.junior.UiStorePortType;
import de.daltalix.webclient.rest.exceptions.ExceptionMapper;
import de.daltalix.webclient.rest.portal.generated.model.ErrorMessage;
import de.daltalix.webclient.rest.services.classes.NotificationRequest;
import de.daltalix.webclient.ws.client.WSClients;

import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

/**
 * Rest endpoints for notifications
 */
@Path("/notifications")
public class Notifications {

    /**
     * The port client is static, so it is fetched once when the class is initialised and shared by
     * every resource instance and request.
     */
    private static final UiStorePortType UIS = WSClients.getUiStoreService();

    /**
     * Send notification
     */
    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @ApiResponses(value = { 
            @ApiResponse(responseCode = "200", description = "Payload", 
                    content = @Content(mediaType = MediaType.APPLICATION_JSON, schema=@Schema(implementation=Boolean.class))), 
            @ApiResponse(description = "Errors",
                    content = @Content(mediaType = MediaType.APPLICATION_JSON, schema=@Schema(implementation=ErrorMessage.class)))
        })
    public Response notifyClient(NotificationRequest notificationRequest) throws ApException {

        try {

            String competitionId = notificationRequest.getCompetitionId();
            // Putting the literal first means a null id causes no exception and simply stays null.
            // Only an exact empty string is converted; whitespace is passed through.
            if ("".equals(competitionId)) {
                competitionId = null;
            }
            String contextId = notificationRequest.getContextId();
            if ("".equals(contextId)) {
                contextId = null;
            }
            
            // The argument order differs from the order of the request fields: the context id is
            // passed before the competition id.
            return Response.status(Response.Status.OK)
                    .entity(UIS.notifySessionClient(
                            notificationRequest.getSessionId(), 
                            notificationRequest.getClientType(), 
                            notificationRequest.getAbstractTarget(), 
                            contextId, 
                            competitionId))
                    .build();

        } catch (Exception e) {
            return ExceptionMapper.handleRestException(e);
        }
    }
}
