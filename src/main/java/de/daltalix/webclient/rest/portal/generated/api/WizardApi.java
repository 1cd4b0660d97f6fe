/*
 * Declares a JAX-RS resource interface whose single POST endpoint takes a JSON WizardImport body
 * and answers in JSON. The Swagger annotations document a WizardImportResponse on 200, an empty
 * body on 400 and an ErrorMessage on 500.
 */
package de.daltalix.webclient.rest.portal.generated.api;

import de.daltalix.webclient.rest.portal.generated.model.ErrorMessage;
import de.daltalix.webclient.rest.portal.generated.model.WizardImport;
import de.daltalix.webclient.rest.portal.generated.model.WizardImportResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import jakarta.validation.Valid;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Response;

@Path("/wizard/jtfo/competitions")
@Api(description = "the wizard API")
public interface WizardApi  {

    @POST
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    @ApiOperation(value = "Übergibt eine Veranstaltung an den Client zur weiteren Bearbeitung im Wizard", notes = "", tags={ })
    @ApiResponses(value = { 
        @ApiResponse(code = 200, message = "returns contextId for temp import", response = WizardImportResponse.class),
        @ApiResponse(code = 400, message = "Wrong input format", response = Void.class),
        @ApiResponse(code = 500, message = "Technical Error", response = ErrorMessage.class) })
    public Response importEvent(@Valid WizardImport wizardImport);
}
