/*
 * Serves a competition's result lists as PDF streams, as ZIP archives with one PDF per team, or as
 * an upload package, and records or clears the printed state of team result lists. Each read
 * endpoint starts a transaction with true, builds a PrintContext through ParticipantsListsContext,
 * and always rolls the transaction back in finally. The PDF or ZIP body is a StreamingOutput that
 * JAX-RS writes only after the method has returned, so rendering happens after that rollback and
 * works on the PrintContext prepared inside it. The team list endpoint returns print hashes in a
 * header, and the markPrinted endpoint stores such hashes per id under one UI info key. Validation
 * warnings become a 412 response carrying the warnings.
 */
package de.daltalix.webclient.rest.services;

import de.daltalix.daltalix.junior.ApException;
import de.daltalix.daltalix.junior.CompetitionManagementPortType;
import de.daltalix.daltalix.junior.DataRetrievalPortType;
import de.daltalix.daltalix.junior.UiInfoKey;
import de.daltalix.webclient.businesslogic.exceptions.TeamAssignmentWarningsValidationException;
import de.daltalix.webclient.documents.DocumentGenerator;
import de.daltalix.webclient.documents.ParticipantsListsContext;
import de.daltalix.webclient.documents.PrintContext;
import de.daltalix.webclient.documents.PrintPage;
import de.daltalix.webclient.documents.helper.NonClosingStream;
import de.daltalix.webclient.rest.exceptions.ExceptionMapper;
import de.daltalix.webclient.rest.portal.generated.model.ErrorMessage;
import de.daltalix.webclient.rest.services.classes.PrintHashes;
import de.daltalix.webclient.rest.services.classes.PrintState;
import de.daltalix.webclient.rest.services.common.CommonMethods;
import de.daltalix.webclient.rest.services.data.CompetitionInfo;
import de.daltalix.webclient.rest.services.data.MetaData;
import de.daltalix.webclient.ws.client.WSClients;

import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.StreamingOutput;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import tools.jackson.databind.ObjectMapper;

@Path("/competitions/{competitionId}/results")
public class Results {

    /**
     * UI info key that holds a team result list's print state: markTeamResultsPrinted writes a
     * serialized PrintState per id, and markTeamResultsUnprinted writes null for each id.
     */
    public static final String UIINFO_PRINTED_TEAM_RESULTLIST = "PRINTED_TEAM_RESULTLIST";

    /**
     * Read-side service port: it builds the print contexts and loads the UI infos for the upload
     * package.
     */
    private DataRetrievalPortType dr = WSClients.getDataRetrievalService();

    /**
     * Write-side service port, used only by the two mark endpoints to set UI info values.
     */
    private CompetitionManagementPortType cm = WSClients.getCompetitionManagementService();

    @GET
    @Path("/lists/single")
    @ApiResponses({
            @ApiResponse(responseCode = "200", description = "Payload", content = @Content(
                    mediaType = "application/pdf")),
            @ApiResponse(description = "Errors", content = @Content(
                    mediaType = "application/json",
                    schema = @Schema(implementation = ErrorMessage.class)))
    })
    public Response createSingleResultLists(
            @PathParam("competitionId") int compId,
            @QueryParam("ignoreWarnings") Boolean ignoreWarnings,
            @QueryParam("discId") List<Integer> disciplineIds,
            @QueryParam("ageClassId") List<Integer> ageClassIds
    ) throws ApException {
        try {
            WSClients.startTransactionForCurrentThread(true);
            try {
                // Builds the print context together with the print hashes. The hashes are
                // discarded here, and only the team list endpoint returns them. A
                // TeamAssignmentWarningsValidationException from this call leads to the 412 branch
                // below.
                Map.Entry<PrintContext, PrintHashes> printContext = new ParticipantsListsContext(dr).prepareContextForResultPrint(compId, ignoreWarnings, disciplineIds, ageClassIds, false, false);
                StreamingOutput stream = new StreamingOutput() {
                    public void write(OutputStream os) throws IOException, WebApplicationException {
                        try {
                            PrintContext pc = printContext.getKey();
                            // The callback asks for one iteration per entry in a page's
                            // "ergebnisse" list, using the page index p and the entry index d. For
                            // example, pages with 3 and 1 entries produce (0,0), (0,1), (0,2),
                            // (1,0).
                            DocumentGenerator.printPDFStream(os, it -> {
                                int p = 0;
                                for (PrintPage wk : pc.getPages()) {
                                    List<?> disciplines = (List<?>)wk.getReplacements().get("ergebnisse");
                                    for(int d = 0; d < disciplines.size(); ++d) {
                                        it.iteration("singleresultlist", pc, p, d);
                                    }
                                    // p advances once per page, after all of its entries, so it
                                    // always matches the page's position in getPages().
                                    p++;
                                }
                            });
                        } catch (Exception e) {
                            // write may throw only IOException or WebApplicationException, so any
                            // other rendering failure is converted by ExceptionMapper.
                            throw ExceptionMapper.toWebApplicationException(e);
                        }
                    }
                };

                return Response.ok(stream).header("Content-Type", "application/pdf").build();

            } catch (TeamAssignmentWarningsValidationException e) {
                // 412 Precondition Failed with the warnings list as the JSON body instead of a
                // PDF.
                return Response.status(412).header("Content-Type", "application/json").entity(e.getWarnings()).build();
            } finally {
                // Runs on success as well: the endpoint only reads, so the transaction is never
                // committed.
                WSClients.rollbackTransactionForCurrentThread();
            }
        } catch (Exception e) {
            // Maps every other failure, including a failure to start the transaction, to an error
            // response.
            return ExceptionMapper.handleRestException(e);
        }
    }

    /**
     * Same flow as the single lists, but uses the "teamresultlist" template, passes true as the
     * fifth flag, and also returns the print hashes.
     */
    @GET
    @Path("/lists/team")
    @ApiResponses({
            @ApiResponse(responseCode = "200", description = "Payload", content = @Content(
                    mediaType = "application/pdf")),
            @ApiResponse(description = "Errors", content = @Content(
                    mediaType = "application/json",
                    schema = @Schema(implementation = ErrorMessage.class)))
    })
    public Response createTeamResultLists(
            @PathParam("competitionId") int compId,
            @QueryParam("ignoreWarnings") Boolean ignoreWarnings,
            @QueryParam("discId") List<Integer> disciplineIds,
            @QueryParam("ageClassId") List<Integer> ageClassIds
    ) throws ApException {
        try {
            WSClients.startTransactionForCurrentThread(true);
            try {
                Map.Entry<PrintContext, PrintHashes> printContext = new ParticipantsListsContext(dr).prepareContextForResultPrint(compId, ignoreWarnings, disciplineIds, ageClassIds, true, false);
                StreamingOutput stream = new StreamingOutput() {
                    public void write(OutputStream os) throws IOException, WebApplicationException {
                        try {
                            PrintContext pc = printContext.getKey();
                            DocumentGenerator.printPDFStream(os, it -> {
                                int p = 0;
                                for (PrintPage wk : pc.getPages()) {
                                    List<?> disciplines = (List<?>)wk.getReplacements().get("ergebnisse");
                                    for(int d = 0; d < disciplines.size(); ++d) {
                                        it.iteration("teamresultlist", pc, p, d);
                                    }
                                    p++;
                                }
                            });
                        } catch (Exception e) {
                            throw ExceptionMapper.toWebApplicationException(e);
                        }
                    }
                };

                // The PrintHashes are serialized to JSON with Jackson into the print-id-hashes
                // header, and a client can later send them to markPrinted. A serialization error
                // is thrown before the stream is used and is mapped by the outer catch.
                return Response.ok(stream).header("Content-Type", "application/pdf").header("print-id-hashes", new ObjectMapper().writeValueAsString(printContext.getValue())).build();
            } catch (TeamAssignmentWarningsValidationException e) {
                return Response.status(412).header("Content-Type", "application/json").entity(e.getWarnings()).build();
            } finally {
                WSClients.rollbackTransactionForCurrentThread();
            }
        } catch (Exception e) {
            return ExceptionMapper.handleRestException(e);
        }
    }

    /**
     * Computes the print hashes without producing a PDF. It passes true as ignoreWarnings, so
     * validation warnings cannot block it, and this method has no 412 branch.
     */
    @GET
    @Path("/lists/team/printhashes")
    @ApiResponses({
            @ApiResponse(responseCode = "200", description = "Payload", content = @Content(
                    mediaType = "application/json", schema = @Schema(implementation = PrintHashes.class))),
            @ApiResponse(description = "Errors", content = @Content(
                    mediaType = "application/json",
                    schema = @Schema(implementation = ErrorMessage.class)))
    })
    public Response getTeamResultListPrintHash(
            @PathParam("competitionId") int compId,
            @QueryParam("discId") List<Integer> disciplineIds,
            @QueryParam("ageClassId") List<Integer> ageClassIds
    ) throws ApException {
        try {
            WSClients.startTransactionForCurrentThread(true);
            try {
                Map.Entry<PrintContext, PrintHashes> printContext = new ParticipantsListsContext(dr).prepareContextForResultPrint(compId, true, disciplineIds, ageClassIds, true, true);
                // Only the PrintHashes part is returned, and the print context is discarded.
                return Response.ok(printContext.getValue()).build();
            } finally {
                WSClients.rollbackTransactionForCurrentThread();
            }
        } catch (Exception e) {
            return ExceptionMapper.handleRestException(e);
        }
    }

    @GET
    @Path("/lists/teamgrouped")
    @Produces("application/pdf")
    @ApiResponses({
            @ApiResponse(responseCode = "200", description = "Payload", content = @Content(
                    mediaType = "application/pdf")),
            @ApiResponse(description = "Errors", content = @Content(
                    mediaType = "application/json",
                    schema = @Schema(implementation = ErrorMessage.class)))
    })
    public Response createTeamGroupedResultLists(
            @PathParam("competitionId") int compId,
            @QueryParam("ignoreWarnings") Boolean ignoreWarnings,
            @QueryParam("discId") List<Integer> disciplineIds,
            @QueryParam("ageClassId") List<Integer> ageClassIds
    ) throws ApException {
        try {
            WSClients.startTransactionForCurrentThread(true);
            try {
                // The grouped variant returns only a PrintContext, without print hashes.
                PrintContext printContext = new ParticipantsListsContext(dr).prepareContextForTeamResultPrint(compId, ignoreWarnings, disciplineIds, ageClassIds);
                StreamingOutput stream = new StreamingOutput() {
                    public void write(OutputStream os) throws IOException, WebApplicationException {
                        try {
                            DocumentGenerator.printPDFStream(os, it -> {
                                int p = 0;
                                for (PrintPage wk : printContext.getPages()) {
                                    // Iterates the page's "mannschaften" list, giving one
                                    // "teamgroupedresultlist" iteration per team, indexed by page
                                    // p and team t.
                                    List<?> teams = (List<?>)wk.getReplacements().get("mannschaften");
                                    for(int t = 0; t < teams.size(); ++t) {
                                        it.iteration("teamgroupedresultlist", printContext, p, t);
                                    }
                                    p++;
                                }
                            });
                        } catch (Exception e) {
                            throw ExceptionMapper.toWebApplicationException(e);
                        }
                    }
                };
                return Response.ok(stream).header("Content-Type", "application/pdf").build();
            } catch (TeamAssignmentWarningsValidationException e) {
                return Response.status(412).header("Content-Type", "application/json").entity(e.getWarnings()).build();
            } finally {
                WSClients.rollbackTransactionForCurrentThread();
            }
        } catch (Exception e) {
            return ExceptionMapper.handleRestException(e);
        }
    }

    @GET
    @Path("/lists/teamgrouped")
    @Produces("application/zip")
    @ApiResponses({
            @ApiResponse(responseCode = "200", description = "Payload", content = @Content(
                    mediaType = "application/zip")),
            @ApiResponse(description = "Errors", content = @Content(
                    mediaType = "application/json",
                    schema = @Schema(implementation = ErrorMessage.class)))
    })
    public Response createTeamGroupedResultListsZip(
            @PathParam("competitionId") int compId,
            @QueryParam("prefixName") String prefixName,
            @QueryParam("ignoreWarnings") Boolean ignoreWarnings,
            @QueryParam("discId") List<Integer> disciplineIds,
            @QueryParam("ageClassId") List<Integer> ageClassIds
    ) throws ApException {

        try {
            // Replaces a missing prefix with an empty one, so the file name is built from the date
            // and event name alone.
            if(prefixName == null) {
                prefixName = "";
            }
            WSClients.startTransactionForCurrentThread(true);
            try {
                PrintContext printContext = new ParticipantsListsContext(dr).prepareContextForTeamResultPrint(compId, ignoreWarnings, disciplineIds, ageClassIds);
                StreamingOutput stream = new StreamingOutput() {
                    public void write(OutputStream os) throws IOException, WebApplicationException {
                        try {
                            // Closing the ZipOutputStream at the end of this block writes the
                            // archive's central directory and also closes the response stream.
                            try (var zipStream = new ZipOutputStream(os)) {
                                // the generator writes through this wrapper so it cannot close the zip stream
                                NonClosingStream nonClosingStream = new NonClosingStream(zipStream);
                                int p = 0;
                                // One generator instance renders every team's PDF into its own
                                // entry.
                                DocumentGenerator documentGenerator = new DocumentGenerator();
                                for (PrintPage wk : printContext.getPages()) {
                                    List<Properties> teams = (List<Properties>)wk.getReplacements().get("mannschaften");
                                    for(int t = 0; t < teams.size(); ++t) {
                                        int pIndex = p;
                                        int dIndex = t;
                                        String teamName = (String) teams.get(t).get("name");
                                        String wkName = (String) wk.getReplacements().get("wettkampfname");
                                        // Each entry is named "<team> - <competition>.pdf", with
                                        // special characters replaced in both parts. If two teams
                                        // end up with the same name, putNextEntry throws a
                                        // ZipException, which is mapped like any other rendering
                                        // error.
                                        var zipFile = new ZipEntry(CommonMethods.replaceSpecialCharsForFileName(teamName) + " - " + CommonMethods.replaceSpecialCharsForFileName(wkName) + ".pdf");
                                        // putNextEntry closes the previous entry, so the PDF
                                        // written next lands only in this team's entry.
                                        zipStream.putNextEntry(zipFile);
                                        documentGenerator.generatePDF(nonClosingStream, "teamgroupedresultlist", printContext, pIndex, dIndex);
                                    }
                                    p++;
                                }
                            }
                        } catch (Exception e) {
                            throw ExceptionMapper.toWebApplicationException(e);
                        }
                    }
                };

                // Reads the header before returning, while the transaction is still open, because
                // the file name must be in the response headers.
                Properties printHeader = printContext.getHeader();
                // Builds the download name from the prefix, the header's "date" value and the
                // event name.
                final String name = CommonMethods.getFileDateEventString(prefixName, printHeader.get("date"), (String)printHeader.get("veranstaltungsname"));

                // The Content-Disposition header makes clients save the body as "<name>.zip".
                return Response.ok(stream).header("Content-Type", "application/zip")
                        .header("Content-Disposition", "attachment; filename=\"" + name + ".zip\"")
                        .build();
            } catch (TeamAssignmentWarningsValidationException e) {
                return Response.status(412).header("Content-Type", "application/json").entity(e.getWarnings()).build();
            } finally {
                WSClients.rollbackTransactionForCurrentThread();
            }
        } catch (Exception e) {
            return ExceptionMapper.handleRestException(e);
        }
    }

    @GET
    @Path("/lists/teamgrouped")
    @Produces("application/octet-stream")
    @ApiResponses({
            @ApiResponse(responseCode = "200", description = "Payload", content = @Content(
                    mediaType = "application/zip")),
            @ApiResponse(description = "Errors", content = @Content(
                    mediaType = "application/json",
                    schema = @Schema(implementation = ErrorMessage.class)))
    })
    public Response createTeamGroupedResultListsUploadPackage(
            @PathParam("competitionId") int compId,
            @QueryParam("ignoreWarnings") Boolean ignoreWarnings,
            @QueryParam("discId") List<Integer> disciplineIds,
            @QueryParam("ageClassId") List<Integer> ageClassIds
    ) throws ApException {

        try {
            WSClients.startTransactionForCurrentThread(true);
            try {
                PrintContext printContext = new ParticipantsListsContext(dr).prepareContextForTeamResultPrint(compId, ignoreWarnings, disciplineIds, ageClassIds);

                // A key with only the associated id set selects this competition's UI infos, from
                // which the JTFOEventId metadata is read as a Long.
                UiInfoKey key = new UiInfoKey();
                key.setAssotiatedId(compId);
                CompetitionInfo competitionInfo = new CompetitionInfo(null, dr.getUiInfos(Collections.singletonList(key)));
                MetaData<Long> meta = competitionInfo.getMeta("JTFOEventId", Long.class);

                StreamingOutput stream = new StreamingOutput() {
                    public void write(OutputStream os) throws IOException, WebApplicationException {
                        try {
                            try (var zipStream = new ZipOutputStream(os)) {
                                // Uses the highest deflate level (9) for every entry, trading CPU
                                // time for a smaller package.
                                zipStream.setLevel(Deflater.BEST_COMPRESSION);
                                NonClosingStream nonClosingStream = new NonClosingStream(zipStream);
                                int p = 0;
                                DocumentGenerator documentGenerator = new DocumentGenerator();
                                for (PrintPage wk : printContext.getPages()) {
                                    List<Properties> teams = (List<Properties>)wk.getReplacements().get("mannschaften");
                                    for(int t = 0; t < teams.size(); ++t) {
                                        int pIndex = p;
                                        int dIndex = t;
                                        // String.valueOf turns a null value into the text "null",
                                        // and that text then becomes the folder name.
                                        String veranstaltungsId = String.valueOf(meta.getValue());
                                        // teamExtId must be stored as a Long, otherwise the cast
                                        // throws a ClassCastException, which is mapped as a
                                        // rendering error.
                                        String mannschaftsId = String.valueOf((Long) teams.get(t).get("teamExtId"));
                                        String teamName = (String) teams.get(t).get("name");
                                        String wkName = (String) wk.getReplacements().get("wettkampfname");
                                        // The slashes create nested folders inside the archive.
                                        // For example, event 7 and team 42 give
                                        // "7/42/<competition> - <team>.pdf".
                                        var zipFile = new ZipEntry(veranstaltungsId + "/" + mannschaftsId + "/" + CommonMethods.replaceSpecialCharsForFileName(wkName) + " - " + CommonMethods.replaceSpecialCharsForFileName(teamName) + ".pdf");
                                        zipStream.putNextEntry(zipFile);
                                        documentGenerator.generatePDF(nonClosingStream, "teamgroupedresultlist", printContext, pIndex, dIndex);
                                    }
                                    p++;
                                }
                            }
                        } catch (Exception e) {
                            throw ExceptionMapper.toWebApplicationException(e);
                        }
                    }
                };

                // Returned as a raw octet stream with no Content-Disposition, so the client
                // chooses the file name.
                return Response.ok(stream).header("Content-Type", "application/octet-stream").build();
            } catch (TeamAssignmentWarningsValidationException e) {
                return Response.status(412).header("Content-Type", "application/json").entity(e.getWarnings()).build();
            } finally {
                WSClients.rollbackTransactionForCurrentThread();
            }
        } catch (Exception e) {
            return ExceptionMapper.handleRestException(e);
        }
    }

    /**
     * Writes the print state for each id in the submitted PrintHashes inside a single transaction
     * started with false.
     */
    @PUT
    @Path("/lists/team/markPrinted")
    @Consumes(MediaType.APPLICATION_JSON)
    @ApiResponses({
            @ApiResponse(responseCode = "204", description = "No payload"),
            @ApiResponse(description = "Errors", content = @Content(
                    mediaType = "application/json",
                    schema = @Schema(implementation = ErrorMessage.class)))
    })
    public Response markTeamResultsPrinted(@PathParam("competitionId") int compId, PrintHashes printHashes) {
        try {
            WSClients.startTransactionForCurrentThread(false);
            try {
                // For each id-to-hash entry, stores a PrintState made of the shared print date and
                // that id's hash under the id. An empty map commits nothing and still answers 204.
                for (var hashItem : printHashes.getIdHashMap().entrySet()) {
                    cm.setUiInfo(UIINFO_PRINTED_TEAM_RESULTLIST, new PrintState(printHashes.getPrintDate(), hashItem.getValue()).serialize(), hashItem.getKey(), false);
                }
                // The commit happens only after every setUiInfo call succeeds, so either all ids
                // are marked or none are.
                WSClients.commitTransactionForCurrentThread();
                return Response.status(Response.Status.NO_CONTENT).build();
            } catch (Exception e) {
                // Any failure, including a null body, rolls back all writes made so far, and the
                // exception is rethrown to the outer handler.
                WSClients.rollbackTransactionForCurrentThread();
                throw e;
            }
        } catch (Exception e) {
            return ExceptionMapper.handleRestException(e);
        }
    }

    /**
     * Clears the printed state for the given ids by setting the same UI info key to null for each
     * of them, in one transaction.
     */
    @PUT
    @Path("/lists/team/markUnprinted")
    @Consumes(MediaType.APPLICATION_JSON)
    @ApiResponses({
            @ApiResponse(responseCode = "204", description = "No payload"),
            @ApiResponse(description = "Errors", content = @Content(
                    mediaType = "application/json",
                    schema = @Schema(implementation = ErrorMessage.class)))
    })
    public Response markTeamResultsUnprinted(@PathParam("competitionId") int compId, List<Integer> ids) {
        try {
            WSClients.startTransactionForCurrentThread(false);
            try {
                for (var id : ids) {
                    cm.setUiInfo(UIINFO_PRINTED_TEAM_RESULTLIST, null, id, false);
                }
                // The commit happens only after all ids are cleared. An empty list commits without
                // changes and answers 204.
                WSClients.commitTransactionForCurrentThread();
                return Response.status(Response.Status.NO_CONTENT).build();
            } catch (Exception e) {
                WSClients.rollbackTransactionForCurrentThread();
                throw e;
            }
        } catch (Exception e) {
            return ExceptionMapper.handleRestException(e);
        }
    }
}
