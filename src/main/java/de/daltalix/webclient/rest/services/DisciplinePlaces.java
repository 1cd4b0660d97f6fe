/*
 * Reads and rewrites the discipline places of a competition, grouped by place type.
 * getTypePlaceMap is the shared starting point: it fetches all places of the competition, groups
 * them by type id, and turns each place's lane numbers into a boolean list. The GET merges these
 * groups with the configured type metadata in config order and sorts each type's places by index.
 * The PUT compares the client's list for each type with the stored places: it removes places whose
 * index exceeds the new count, modifies the others, and creates missing ones from a template. All
 * PUT calls run in one transaction, committed after every type is processed or rolled back if any
 * step throws.
 */
package de.daltalix.webclient.rest.services;

import de.daltalix.daltalix.junior.ApException;
import de.daltalix.daltalix.junior.CompetitionManagementPortType;
import de.daltalix.daltalix.junior.DataRetrievalPortType;
import de.daltalix.daltalix.junior.DisciplinePlaceType;
import de.daltalix.daltalix.junior.UiInfoKey;
import de.daltalix.webclient.config.ConfigProvider;
import de.daltalix.webclient.config.classes.WKATypesConfig;
import de.daltalix.webclient.rest.exceptions.APJRestException;
import de.daltalix.webclient.rest.exceptions.ExceptionMapper;
import de.daltalix.webclient.rest.exceptions.KnownWebClientExceptions;
import de.daltalix.webclient.rest.portal.generated.model.ErrorMessage;
import de.daltalix.webclient.rest.services.classes.DisciplinePlace;
import de.daltalix.webclient.rest.services.classes.DisciplinePlaceTyp;
import de.daltalix.webclient.rest.services.data.CompetitionInfo;
import de.daltalix.webclient.rest.services.data.MetaData;
import de.daltalix.webclient.tools.WKANamingTool;
import de.daltalix.webclient.ws.client.WSClients;

import io.swagger.v3.oas.annotations.media.ArraySchema;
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
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Collectors;

/**
 * Rest services for disciplineplaces
 *
 */
@Path("/competitions/{competitionId}/disciplineplaces")
public class DisciplinePlaces {

    /**
     * Per-instance port clients: dr is used for reads and cm for creating, modifying and removing
     * places.
     */
    private DataRetrievalPortType dr = WSClients.getDataRetrievalService();
    private CompetitionManagementPortType cm = WSClients.getCompetitionManagementService();

    /**
     * Get all discipline place types
     *
     * @throws ApException 
     */
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    @Path("/types")
    @ApiResponses(value = { 
            @ApiResponse(responseCode = "200", description = "Payload", 
                    content = @Content(mediaType = MediaType.APPLICATION_JSON, array=@ArraySchema(schema=@Schema(implementation=DisciplinePlaceTyp.class)))), 
            @ApiResponse(description = "Errors",
                    content = @Content(mediaType = MediaType.APPLICATION_JSON, schema=@Schema(implementation=ErrorMessage.class)))
        })
    public Response getDisciplinePlaceTypes(@PathParam("competitionId") int compId) throws ApException {

        try {

            // The map is rebuilt from the service on every call, so setting fields on its entries
            // below changes only the response, not stored data.
            Map<String,DisciplinePlaceTyp> wkaIdMap = getTypePlaceMap(compId);
            List<DisciplinePlaceTyp> disciplinePlaceTypes = new ArrayList<>();
            // The output follows config order. A type present in the competition but absent from
            // the config is dropped. A configured type with no places in the competition gets null
            // from the map and is skipped.
            for (WKATypesConfig.WKATypeConfig wkaTypeConfig: ConfigProvider.getWKATypesConfig().getWkaTypes()) {
                DisciplinePlaceTyp type = wkaIdMap.get(wkaTypeConfig.getId());

                if (type != null) {
                    type.setName(wkaTypeConfig.getName());
                    type.setId(wkaTypeConfig.getId());
                    type.setColor(wkaTypeConfig.getColor());
                    type.setLaneType(wkaTypeConfig.isIsLaneType());
                    type.setPlacePrefix(wkaTypeConfig.getPlacePrefix());

                    if (wkaTypeConfig.isIsLaneType()) {
                        // For lane types the max group size is cleared even when the stored places
                        // carry one.
                        type.setMaxGroupSize(null);
                    }

                    // sort discipline places by indexInType, places without index last
                    Collections.sort(type.getDisciplinePlaces(), (th,oth) -> {
                        // Example: indexes 2, null, 1 sort to 1, 2, null. Two null indexes compare
                        // equal, and because Collections.sort is stable they keep the order the
                        // service returned.
                        if (th.getDisciplinePlace().getIndexInType() == null) {
                            if (oth.getDisciplinePlace().getIndexInType() == null) {
                                return 0;
                            } else {
                                return 1;
                            }
                        } else {
                            if (oth.getDisciplinePlace().getIndexInType() == null) {
                                return -1;
                            } else {
                                return th.getDisciplinePlace().getIndexInType().compareTo(
                                        oth.getDisciplinePlace().getIndexInType());
                            }

                        }
                    });
                    disciplinePlaceTypes.add(type);
                }
            }

            return Response.status(Response.Status.OK).entity(disciplinePlaceTypes).build();
        } catch (Exception e) {
            return ExceptionMapper.handleRestException(e);
        }
    }


    /**
     * Save discipline place types
     *
     * @throws ApException 
     */
    @PUT
    @Path("/types")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @ApiResponses(value = { 
            @ApiResponse(responseCode = "204", description = "No payload"), 
            @ApiResponse(description = "Errors",
                    content = @Content(mediaType = MediaType.APPLICATION_JSON, schema=@Schema(implementation=ErrorMessage.class)))
        })
    public Response setDisciplinePlaceTypes(
            @PathParam("competitionId") int compId,
            @QueryParam(value = "forceRemoveScheduleItem") Boolean forceRemoveScheduleItem, 
            List<DisciplinePlaceTyp> wkaTypes) throws ApException {

        try {

            // From here on, every create, modify and remove call belongs to this thread-bound
            // transaction. It is committed once at the end of the inner try, or rolled back in its
            // catch.
            WSClients.startTransactionForCurrentThread(false);

            try {

                // get the competition info
                UiInfoKey key = new UiInfoKey();
                key.setAssotiatedId(compId);
                // CompetitionInfo is built from the UI infos keyed by the competition id. Only its
                // sportartId entry is used, to name newly created places.
                CompetitionInfo competitionInfo = new CompetitionInfo(null, dr.getUiInfos(Collections.singletonList(key)));

                // get the sportartId
                MetaData<String> saMeta = competitionInfo.getMeta("sportartId", String.class);
                // When the competition has no sportartId entry, this default is what gets passed
                // to WKANamingTool.
                String sportartId = "";
                if (saMeta != null) {
                    sportartId = saMeta.getValue();
                }

                //get id configuration map
                Map<String, WKATypesConfig.WKATypeConfig> idConfigMap = new HashMap<>();
                for (WKATypesConfig.WKATypeConfig wkaTypeConfig: ConfigProvider.getWKATypesConfig().getWkaTypes()) {
                    // If two config entries share an id, the later one wins.
                    idConfigMap.put(wkaTypeConfig.getId(), wkaTypeConfig);
                }

                //get current place wka types
                Map<String, DisciplinePlaceTyp> wkaIdMap = getTypePlaceMap(compId);

                for (DisciplinePlaceTyp newDiscPlaceType: wkaTypes) {

                    // A type sent with an empty place list is skipped instead of having all its
                    // places removed, so this endpoint can never empty a type.
                    if (newDiscPlaceType.getDisciplinePlaces().size() < 1) {
                        continue; // don't delete any wka type
                    }

                    DisciplinePlaceTyp currentDisciplinePlaceTyp = wkaIdMap.get(newDiscPlaceType.getId());
                    // Types with no stored place are skipped. As a result, this endpoint cannot
                    // add the first place of a type, because new places are copied from an
                    // existing one.
                    if (currentDisciplinePlaceTyp == null) {
                        continue;
                    }

                    // template for creating added disciplineplaces of this type
                    DisciplinePlaceType templateWKA = null;

                    // get max group size
                    BigInteger maxGroupSize = null;
                    if (newDiscPlaceType.getMaxGroupSize() != null) {
                        // When the client sends no max group size, null is written to every
                        // modified and created place of the type, which clears the stored value.
                        maxGroupSize = BigInteger.valueOf(newDiscPlaceType.getMaxGroupSize());
                    }

                    // build index to available lanes map
                    Map<Integer, List<Integer>> indexToAvailableLanesMap = new HashMap<>();
                    for (DisciplinePlace discPlace: newDiscPlaceType.getDisciplinePlaces()) {
                        BigInteger indexInType = discPlace.getDisciplinePlace().getIndexInType();

                        // Lane lists are kept only for lane types and only for places that have an
                        // index. Every other place gets no entry, so setAvailableLanes later
                        // leaves its lanes empty.
                        if (newDiscPlaceType.isLaneType() && indexInType != null) {
                            List<Integer> lanes = new ArrayList<>();

                            // This converts the 1-based boolean flags back into lane numbers.
                            // Example: [true, false, true, true] gives lanes 1, 3 and 4.
                            for (int i=1; i <= discPlace.getAvailableLanes().size(); i++) {    
                                if (discPlace.getAvailableLanes().get(i-1)) {
                                    lanes.add(i);
                                }
                            }

                            // The list is keyed by index, so two sent places with the same index
                            // leave only the later one's lanes.
                            indexToAvailableLanesMap.put(indexInType.intValue(), lanes);
                        }
                    }

                    // check changed disciplineplaces
                    for (DisciplinePlace discPlace: currentDisciplinePlaceTyp.getDisciplinePlaces()) {
                        DisciplinePlaceType disciplinePlace = discPlace.getDisciplinePlace();
                        // Each stored place overwrites the template, so the last place in the
                        // service's order becomes the template for additions.
                        templateWKA = disciplinePlace;

                        int disciplinePlaceId = disciplinePlace.getDisciplinePlaceId();
                        BigInteger indexInType = disciplinePlace.getIndexInType();
                        // A null index counts as 0. Because the new count is at least 1 at this
                        // point, such places are always modified and never removed.
                        int indexOfType = (indexInType == null) ? 0 : indexInType.intValue();

                        // Example: stored indexes 1 to 4 and a client list of 2 places remove
                        // indexes 3 and 4 and modify 1 and 2. The decision compares the index with
                        // the count, not with which places the client sent.
                        if (indexOfType > newDiscPlaceType.getDisciplinePlaces().size()) {
                            // A missing forceRemoveScheduleItem parameter counts as false.
                            cm.removeDisciplinePlace(disciplinePlaceId, Boolean.TRUE.equals(forceRemoveScheduleItem));
                        } else {
                            // setAvailableLanes can throw MIN_LANE_UNDERSHOOT, which reaches the
                            // inner catch and rolls back every call made so far for every type.
                            setAvailableLanes(indexToAvailableLanesMap, disciplinePlace, indexOfType);
                            disciplinePlace.setMaxGroupSize(maxGroupSize);
                            // The modified place keeps its stored associated disciplines.
                            cm.modifyDisciplinePlace(disciplinePlaceId, disciplinePlace,
                                    disciplinePlace.getAssociatedDisciplines().stream().map(disc -> disc.getDisciplineId()).collect(Collectors.toList()), 
                                    false);
                        }
                    }

                    // check added disciplineplaces
                    if (templateWKA != null) {
                        // If the template's type has no config entry, no places are created, even
                        // when the client sent more than are stored.
                        WKATypesConfig.WKATypeConfig wkaTypeConfig = idConfigMap.get(templateWKA.getTypeId());
                        if (wkaTypeConfig != null) {

                            List<Integer> discIds = templateWKA.getAssociatedDisciplines().stream().map(disc -> disc.getDisciplineId()).collect(Collectors.toList());

                            // Creation starts after the stored count. Example: 3 stored places and
                            // 5 sent create indexes 4 and 5. The bounds use counts, not the
                            // highest stored index.
                            for (int i=currentDisciplinePlaceTyp.getDisciplinePlaces().size() + 1; i <= newDiscPlaceType.getDisciplinePlaces().size(); i++) {
                                // The template is the last stored place's object itself. It is
                                // mutated for each new index and passed to createDisciplinePlace
                                // again, with the same discipline ids every time.
                                templateWKA.setIndexInType(BigInteger.valueOf(i));
                                templateWKA.setName(WKANamingTool.getWKAName(wkaTypeConfig, sportartId, i));
                                setAvailableLanes(indexToAvailableLanesMap, templateWKA, i);
                                templateWKA.setMaxGroupSize(maxGroupSize);

                                cm.createDisciplinePlace(templateWKA, discIds, compId);
                            }
                        }
                    }
                }

                WSClients.commitTransactionForCurrentThread();

                // A successful save answers 204 with no body.
                return Response.noContent().build();

            } catch (Exception e) {
                WSClients.rollbackTransactionForCurrentThread();
                // The exception is rethrown after the rollback so that the outer catch turns it
                // into the error response.
                throw e;
            }    
        } catch (Exception e) {
            return ExceptionMapper.handleRestException(e);
        }
    }

    /**
     * Replaces the place's lane numbers with the list mapped to indexOfType. With no entry the
     * lanes end up empty. A list of fewer than three lanes throws after the clear and before
     * anything is added. Example: [1, 3, 4] is accepted and [2, 5] throws.
     */
    private void setAvailableLanes(Map<Integer, List<Integer>> indexToAvailableLanesMap,
            DisciplinePlaceType disciplinePlace, int indexOfType)
            throws APJRestException {
        List<Integer> newAvailableLanes = indexToAvailableLanesMap.get(indexOfType);
        disciplinePlace.getAvailableLanes().clear();
        if (newAvailableLanes != null) {
            if (newAvailableLanes.size() < 3) {
                throw new APJRestException(KnownWebClientExceptions.MIN_LANE_UNDERSHOOT);
            }
            for (Integer lane: newAvailableLanes) {
                disciplinePlace.getAvailableLanes().add(BigInteger.valueOf(lane));
            }
        }
    }

    /**
     * Builds map of type id and DisciplinePlaceTyp
     * 
     * @param compId the competition id
     * @return the map
     * @throws ApException when something goes wrong
     */
    private Map<String, DisciplinePlaceTyp> getTypePlaceMap(int compId) throws ApException {
        Map<String, DisciplinePlaceTyp> wkaIdMap = new HashMap<>();
        // Both null arguments are passed through unchanged. Every returned place is filed under
        // its type id.
        for (DisciplinePlaceType discPlace: dr.getDisciplinePlaces(compId, null, null)) {
            String typeId = discPlace.getTypeId();
            DisciplinePlaceTyp disciplinePlaceTyp = wkaIdMap.get(typeId);

            if (disciplinePlaceTyp == null) {
                disciplinePlaceTyp = new DisciplinePlaceTyp();
                // A type's max group size comes from the first place of that type in the service's
                // order; values on later places of the same type are ignored.
                BigInteger maxGroupSize = discPlace.getMaxGroupSize();
                if (maxGroupSize != null) {
                    disciplinePlaceTyp.setMaxGroupSize(maxGroupSize.intValue());
                }
                wkaIdMap.put(typeId, disciplinePlaceTyp);
            }

            DisciplinePlace dp = new DisciplinePlace();
            dp.setDisciplinePlace(discPlace);

            int maxLanes = 0;

            // fill up lanes
            try {
                // Collections.max throws NoSuchElementException on an empty lane list, and
                // catching it keeps maxLanes at 0.
                maxLanes = Collections.max(discPlace.getAvailableLanes()).intValue();
            } catch ( NoSuchElementException e) {
                // no lanes available, keep 0
            }

            List<Boolean> availableLanes = dp.getAvailableLanes();

            // The boolean list always has at least 10 entries. Example: lanes {2, 12} give 12
            // flags, with true at positions 2 and 12. Lane numbers below 1 have no position in the
            // list.
            for (int i=1; i <= Math.max(maxLanes, 10); i++) {
                availableLanes.add(discPlace.getAvailableLanes().contains(BigInteger.valueOf(i)));   
            }

            // Places are appended in the service's order; the GET sorts them afterwards.
            disciplinePlaceTyp.getDisciplinePlaces().add(dp);
        }

        return wkaIdMap;
    } 
}
