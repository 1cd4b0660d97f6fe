/*
 * Serves read-only configuration for one sport, identified by the sportartId path value, as JSON
 * over REST. getWkaTypes walks every configured place type, keeps those whose sport id list
 * contains the requested id, and files each one in a WkaMap under every discipline type it lists.
 * getWizardRules looks up the rule list for the sport id. Nothing is kept between calls, because
 * every request reads ConfigProvider afresh. Any exception is passed to
 * ExceptionMapper.handleRestException, and the response it builds is returned.
 */
package de.daltalix.webclient.rest.services;

import de.daltalix.webclient.config.ConfigProvider;
import de.daltalix.webclient.config.classes.WKATypesConfig;
import de.daltalix.webclient.rest.classes.WkaMap;
import de.daltalix.webclient.rest.exceptions.ExceptionMapper;
import de.daltalix.webclient.rest.portal.generated.model.ErrorMessage;
import de.daltalix.webclient.rest.services.classes.WizardRule;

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
 * Rest services to get client relevant meta information by sport
 *
 */
@Path("/config")
public class ConfigService  {

    /**
     * Get wka types keyed by discipline type for this sport
     */
    @GET
    @Path("/sportart/{sportartId}/wkatypes")
    @Produces(MediaType.APPLICATION_JSON)
    @ApiResponses(value = { 
            @ApiResponse(responseCode = "200", description = "Payload", 
                    content = @Content(mediaType = MediaType.APPLICATION_JSON, schema=@Schema(implementation=WkaMap.class))), 
            @ApiResponse(description = "Errors",
                    content = @Content(mediaType = MediaType.APPLICATION_JSON, schema=@Schema(implementation=ErrorMessage.class)))
        })
    public Response getWkaTypes(@PathParam("sportartId") String sportartId) {

        try {

            WkaMap map = new WkaMap();
            for (WKATypesConfig.WKATypeConfig wkat: ConfigProvider.getWKATypesConfig().getWkaTypes()) {
                // The match is exact string containment, so an unknown sportartId matches no type
                // and produces an empty map with status 200.
                if (wkat.getSportArtIds().contains(sportartId)) {
                    for (String discType: wkat.getDisziplinTypen()) {
                        // A type that lists several discipline types is put once per discipline
                        // type, so the same config object can appear under several keys. What
                        // happens when a key is already present is decided by WkaMap.putItem.
                        map.putItem(discType, wkat);
                    }
                }
            }
            
            return Response.status(Response.Status.OK).entity(map).build();
        } catch (Exception e) {
            return ExceptionMapper.handleRestException(e);
        }
    }

    /**
     * Returns the wizard rules for a sport
     */
    @GET
    @Path("/sportart/{sportartId}/rules")
    @Produces(MediaType.APPLICATION_JSON)
    @ApiResponses(value = { 
            @ApiResponse(responseCode = "200", description = "Payload", 
                    content = @Content(mediaType = MediaType.APPLICATION_JSON, array=@ArraySchema(schema=@Schema(implementation=WizardRule.class)))), 
            @ApiResponse(description = "Errors",
                    content = @Content(mediaType = MediaType.APPLICATION_JSON, schema=@Schema(implementation=ErrorMessage.class)))
        })
    public Response getWizardRules(@PathParam("sportartId") String sportartId) {

        try {

            List<WizardRule> resultList = ConfigProvider.getWizardConfig().getSportArtRuleSet().get(sportartId);
            // A sport with no rule set gives null from the map lookup. Replacing that with an
            // empty list makes the response an empty JSON array instead of a missing body.
            if (resultList == null) {
                resultList = new ArrayList<>();
            }
            
            return Response.status(Response.Status.OK).entity(resultList).build();
        } catch (Exception e) {
            return ExceptionMapper.handleRestException(e);
        }
    }
}
