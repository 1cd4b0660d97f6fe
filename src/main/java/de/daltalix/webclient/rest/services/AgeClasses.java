/*
 * Serves REST endpoints under /competitions/{competitionId}/ageclasses that read age classes
 * through the data retrieval port and set or clear a per-age-class upload hash through the
 * competition management port. Each request opens a transaction for the current thread. The two
 * reading endpoints pass true and roll back in a finally block, so nothing they touch is
 * committed. The two writing endpoints pass false, commit after the write and roll back only on
 * failure, after first checking that the age class belongs to the competition in the path.
 * Exceptions are caught and turned into the returned Response by ExceptionMapper.
 */
package de.daltalix.webclient.rest.services;

import de.daltalix.daltalix.junior.AgeClassType;
import de.daltalix.daltalix.junior.ApException;
import de.daltalix.daltalix.junior.CompetitionManagementPortType;
import de.daltalix.daltalix.junior.CompetitionType;
import de.daltalix.daltalix.junior.DataRetrievalPortType;
import de.daltalix.daltalix.junior.DisciplineType;
import de.daltalix.daltalix.junior.UiInfoKey;
import de.daltalix.daltalix.junior.UiInfoKeyValuePair;
import de.daltalix.webclient.config.ConfigProvider;
import de.daltalix.webclient.rest.exceptions.APJRestException;
import de.daltalix.webclient.rest.exceptions.ExceptionMapper;
import de.daltalix.webclient.rest.exceptions.KnownWebClientExceptions;
import de.daltalix.webclient.rest.portal.generated.model.ErrorMessage;
import de.daltalix.webclient.rest.portal.generated.model.Wettkampf.WettkampfModusEnum;
import de.daltalix.webclient.rest.services.classes.AgeClassWithModeInfoType;
import de.daltalix.webclient.rest.services.classes.Hashobject;
import de.daltalix.webclient.rest.services.common.CommonMethods;
import de.daltalix.webclient.rest.services.data.CompetitionInfo;
import de.daltalix.webclient.rest.services.data.MetaData;
import de.daltalix.webclient.ws.client.WSClients;

import io.swagger.v3.oas.annotations.media.ArraySchema;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.Response.Status;
import jakarta.xml.ws.Holder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Retrieve age class information for a competition.
 * 
 * 
 */
@Path("/competitions/{competitionId}/ageclasses")
public class AgeClasses
{

    /**
     * Both ports are fetched once when the resource object is created; dr serves every read, cm
     * only the hash writes.
     */
    private DataRetrievalPortType         dr = WSClients.getDataRetrievalService();
    private CompetitionManagementPortType cm = WSClients.getCompetitionManagementService();

    /**
     * 
     * @param compId
     *            a competition id
     * @param withSquadDisciplines
     *            ignored unless true. Contains age class information for a competition. If this flag is
     *            present and true, then only age classes with a squad contest are returned
     * @throws ApException
     */
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    @ApiResponses
        (
            {
                @ApiResponse
                (
                 responseCode = "200", 
                 description="Payload", 
                 content = @Content
                     (
                         mediaType = MediaType.APPLICATION_JSON,
                         array= @ArraySchema
                             (
                              schema= @Schema
                                  (
                                   implementation =  de.daltalix.daltalix.junior.AgeClassType.class
                                  )
                             )
                     )
                )
        ,
        @ApiResponse
        (
         description="Errors", 
         content = @Content
                     (
                         mediaType = MediaType.APPLICATION_JSON,
                         schema= @Schema
                           (
                               implementation =  ErrorMessage.class
                           )
                     )
        )
    }
        )
    public Response getAgeClasses(@PathParam("competitionId") int compId,
            @QueryParam("withSquadDisciplines") Boolean withSquadDisciplines) throws ApException
    {
        try
        {
            // The transaction has to be open before the first port call, and it is never committed
            // here.
            WSClients.startTransactionForCurrentThread(true);
            try
            {
                List<AgeClassType> result = dr.getAgeClasses(compId, null);
                // A null or false flag returns every age class; only an explicit true filters.
                if ((withSquadDisciplines != null) && withSquadDisciplines)
                {
                    // The keys of this map are the age class ids that have squad disciplines; the
                    // discipline lists themselves are not needed for the filter.
                    Map<Integer, List<DisciplineType>> ageClassIdsWithSquadDisciplines = CommonMethods.getAgeClassIdsWithSquadDisciplines(dr,
                            compId);
                    // Removing through the iterator avoids a ConcurrentModificationException.
                    // Example: age classes 1, 2 and 3 with map keys {2} leave only age class 2 in
                    // the result.
                    Iterator<AgeClassType> it = result.iterator();
                    while (it.hasNext())
                    {
                        AgeClassType t = it.next();
                        if (!ageClassIdsWithSquadDisciplines.containsKey(t.getAgeClassId()))
                        {
                            it.remove();
                        }
                    }
                }
                // With the flag set, an empty array means no age class of the competition has a
                // squad discipline.
                return Response.status(Status.OK).entity(result).build();
            }
            finally
            {
                // Runs on success and on failure, so the thread's transaction is closed before the
                // response is returned or the error is mapped.
                WSClients.rollbackTransactionForCurrentThread();
            }
        }
        catch (Exception e)
        {
            // Exceptions from the port calls, including ApException, end here and become an error
            // Response instead of reaching the caller.
            return ExceptionMapper.handleRestException(e);
        }
    }

    /**
     * Holt ein {@link AgeClassWithModeInfoType}-Objekt für alle Altersklassen eines Wettkampfs. Neben den
     * vorhanden initialen Daten wird ein ggf. aus der Wettkampfmodus-Konfiguration ausgelesener Name des
     * Wettkampfmodus für die Altersklasse gesetzt
     * 
     * @param compId
     *            Die ID des Wettkampfs
     * @return Wenn der Wettkampf existiert ein JSON Array von {@link AgeClassWithModeInfoType}
     * @throws ApException
     */
    @GET
    @Path("/modeinfo")
    @Produces(MediaType.APPLICATION_JSON)
    @ApiResponses
    (
        {
            @ApiResponse
            (
             responseCode = "200", 
             description="Payload", 
             content = @Content
                 (
                     mediaType = MediaType.APPLICATION_JSON,
                     array= @ArraySchema
                         (
                          schema= @Schema
                              (
                               implementation =  de.daltalix.webclient.rest.services.classes.AgeClassWithModeInfoType.class
                              )
                         )
                 )
            )
    ,
    @ApiResponse
    (
     description="Errors", 
     content = @Content
                 (
                     mediaType = MediaType.APPLICATION_JSON,
                     schema= @Schema
                       (
                           implementation =  ErrorMessage.class
                       )
                 )
    )
}
    )
    public Response getAgeClassesWithModeInfo(@PathParam("competitionId") int compId) throws ApException
    {
        try
        {
            WSClients.startTransactionForCurrentThread(true);
            try
            {
                List<AgeClassType> ageClasses = dr.getAgeClasses(compId, null);
                List<AgeClassWithModeInfoType> result = new ArrayList<AgeClassWithModeInfoType>();
                // Stays the empty string when the competition has no sportartId metadata, and that
                // empty string is then the key for the name lookup.
                String sportartId = "";
                CompetitionType comp = dr.getCompetitionInfo(compId);
                // Ui infos keyed by the competition id supply the metadata that CompetitionInfo
                // combines with the competition record.
                UiInfoKey uiKey = new UiInfoKey();
                uiKey.setAssotiatedId(compId);

                List<UiInfoKeyValuePair> ui = dr.getUiInfos(Collections.singletonList(uiKey));

                CompetitionInfo compInfo = new CompetitionInfo(comp, ui);
                MetaData<String> sportartIdMeta = compInfo.getMeta("sportartId", String.class);
                if (sportartIdMeta != null)
                {
                    sportartId = sportartIdMeta.getValue().toString();
                }
                // Looks up the mode-to-name table for the sport. An absent entry becomes an empty
                // map, so the lookups below never hit null and every name falls back to unbekannt.
                Map<WettkampfModusEnum, String> wkModeNameMap = (Map) ConfigProvider.getWkModeConfig().getNameMapping().get(sportartId);
                if (wkModeNameMap == null)
                {
                    wkModeNameMap = new HashMap<>();
                }
                for (AgeClassType ageClass : ageClasses)
                {
                    // One ui info read per age class gives its mode text under the key
                    // AgeClass_Mode.
                    String wkModus = dr.getUiInfo("AgeClass_Mode", ageClass.getAgeClassId());
                    WettkampfModusEnum modeId = null;
                    String wkModusName = null;
                    // Null or empty mode text leaves modeId null and the name unbekannt. Otherwise
                    // the parsed mode selects the name, and a mode without an entry in the table
                    // also ends up as unbekannt.
                    if (wkModus != null && !"".equals(wkModus))
                    {
                        modeId = WettkampfModusEnum.fromString(wkModus);
                        wkModusName = wkModeNameMap.get(modeId);
                    }
                    if (wkModusName == null)
                    {
                        wkModusName = "unbekannt";
                    }
                    // Results keep the order in which getAgeClasses returned the age classes.
                    result.add(new AgeClassWithModeInfoType(ageClass, modeId, wkModusName));
                }
                return Response.status(Status.OK).entity(result).build();
            }
            finally
            {
                WSClients.rollbackTransactionForCurrentThread();
            }
        }
        catch (Exception e)
        {
            return ExceptionMapper.handleRestException(e);
        }
    }

    @PUT
    @Path("/{ageClassId}/uploadedhash")
    @Consumes(MediaType.APPLICATION_JSON)
    @ApiResponses
    (
     {
         @ApiResponse
         (
             responseCode = "204", 
             description="No payload"
         ),
         @ApiResponse
         (
             description="Errors", 
             content = @Content
                         (
                             mediaType = MediaType.APPLICATION_JSON,
                             schema= @Schema
                               (
                                   implementation =  ErrorMessage.class
                               )
                         )
         )
     }
     )
    public Response setUploadHash(@PathParam("competitionId") int compId,
            @PathParam("ageClassId") int ageClassId,
            Hashobject hash) throws ApException
    {
        try
        {
            // getAgeClassInfo fills these holders as output parameters; competition receives the
            // competition that owns the age class.
            Holder<AgeClassType> ageClass = new Holder<AgeClassType>();
            Holder<CompetitionType> competition = new Holder<CompetitionType>();
            // Unlike the reads, the writing endpoints start their transaction with false and end
            // it with a commit.
            WSClients.startTransactionForCurrentThread(false);
            try
            {
                dr.getAgeClassInfo(ageClassId, null, null, ageClass, competition);
                // Rejects an age class of another competition. For example, path competition 7
                // with an age class of competition 9 fails with AGE_CLASS_NOT_FOUND_IN_COMPETITION
                // before anything is written.
                if (competition.value.getId() != compId)
                {
                    throw new APJRestException(KnownWebClientExceptions.AGE_CLASS_NOT_FOUND_IN_COMPETITION);
                }
                // Stores the hash sent by the client as the ui info PORTAL_UPLOAD_HASH of the age
                // class; the commit follows only if this call succeeds.
                cm.setUiInfo("PORTAL_UPLOAD_HASH", hash.getHash(), ageClassId, false);
                WSClients.commitTransactionForCurrentThread();
            }
            catch (Exception e)
            {
                // Rolls back and rethrows, so a failed write is not committed and the outer catch
                // still maps the error.
                WSClients.rollbackTransactionForCurrentThread();
                throw e;
            }
            // Success returns 204 without a body.
            return Response.status(Status.NO_CONTENT).build();
        }
        catch (Exception e)
        {
            return ExceptionMapper.handleRestException(e);
        }
    }

    @DELETE
    @Path("/{ageClassId}/uploadedhash")
    @ApiResponses
    (
     {
         @ApiResponse
         (
             responseCode = "204", 
             description="No payload"
         ),
         @ApiResponse
         (
             description="Errors", 
             content = @Content
                     (
                         mediaType = MediaType.APPLICATION_JSON,
                         schema= @Schema
                           (
                               implementation =  ErrorMessage.class
                           )
                     )
         )
     }
     )
    public Response deleteUploadHash(@PathParam("competitionId") int compId,
            @PathParam("ageClassId") int ageClassId) throws ApException
    {
        try
        {
            Holder<AgeClassType> ageClass = new Holder<AgeClassType>();
            Holder<CompetitionType> competition = new Holder<CompetitionType>();
            WSClients.startTransactionForCurrentThread(false);
            try
            {
                dr.getAgeClassInfo(ageClassId, null, null, ageClass, competition);
                // Same ownership check as in setUploadHash: the age class must belong to the
                // competition named in the path.
                if (competition.value.getId() != compId)
                {
                    throw new APJRestException(KnownWebClientExceptions.AGE_CLASS_NOT_FOUND_IN_COMPETITION);
                }
                // Passing null as the value clears the hash stored under the same key that
                // setUploadHash writes.
                cm.setUiInfo("PORTAL_UPLOAD_HASH", null, ageClassId, false);
                WSClients.commitTransactionForCurrentThread();
            }
            catch (Exception e)
            {
                // Same rollback-and-rethrow as setUploadHash, so a failed delete leaves the stored
                // hash unchanged.
                WSClients.rollbackTransactionForCurrentThread();
                throw e;
            }
            return Response.status(Status.NO_CONTENT).build();
        }
        catch (Exception e)
        {
            return ExceptionMapper.handleRestException(e);
        }
    }

}
