/*
 * Declares a PUT endpoint at /dummyExceptions that accepts JSON holding a
 * ChangedSinceAutoDistributionContext and a ResultProviderContext, and returns a null Response.
 */
package de.daltalix.webclient.rest.exceptions;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Response;

@Path("/dummyExceptions")
public class DummyAPI {

    public static class DummyExceptions {

        public ChangedSinceAutoDistributionContext changed;
        public ResultProviderContext resultProviders;
    }

    @PUT
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public Response dummy(DummyExceptions body){
        return null;
    }
}
