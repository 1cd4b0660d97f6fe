/*
 * Builds ranked result lists for an age class. The static getResultTables reads the result tables
 * from the retrieval port through the age class's UI-info mappings and can reject incomplete
 * results. The constructor folds those tables into one row per key chosen by the subclass. sort
 * orders the rows by one mapping's leading result and falls back to the subclass comparator on
 * ties. When grouping finds rows in several regions, sort regroups them by region and rewrites
 * rank values within each region.
 */
package de.daltalix.webclient.rest.services.data.results;

import de.daltalix.daltalix.junior.ApException;
import de.daltalix.daltalix.junior.AssignedResultType;
import de.daltalix.daltalix.junior.AthleteType;
import de.daltalix.daltalix.junior.ClubShortType;
import de.daltalix.daltalix.junior.DataRetrievalPortType;
import de.daltalix.daltalix.junior.ResultTableType;
import de.daltalix.daltalix.junior.ResultValueType;
import de.daltalix.daltalix.junior.TeamType;
import de.daltalix.daltalix.junior.UiInfoKey;
import de.daltalix.webclient.businesslogic.classes.GeoRegion;
import de.daltalix.webclient.rest.exceptions.APJRestException;
import de.daltalix.webclient.rest.exceptions.KnownWebClientExceptions;
import de.daltalix.webclient.rest.exceptions.ResultProviderContext;
import de.daltalix.webclient.rest.services.common.CommonMethods;
import de.daltalix.webclient.rest.services.data.CompetitionInfo;
import de.daltalix.webclient.rest.services.data.MetaData;

import jakarta.xml.ws.Holder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.function.Function;

/**
 * T is the row type that holds the results of one S, the athlete or team record the subclass works
 * with.
 */
public abstract class AbstractResultTable<T extends AbstractResultTableRow<S>, S> {

    /**
     * Keyed by whatever addToResultRows uses, such as an athlete id. Filled only by the
     * constructor and reused by every sort call, so sorted lists share the same row objects.
     */
    private Map<Object, T> rows;
    /**
     * Type of every table passed to the constructor, keyed by mapping id, including tables skipped
     * below.
     */
    private Map<String, ResultTableType> resultTableTypes;
    /**
     * Gives a row's athlete record its team so sort can reach the billing club; a null team leaves
     * the row without a region.
     */
    private Function<S, TeamType> abstractAthleteToTeam;

    /**
     * Fetches a ResultTable for each mapping flagged as team and collects the aggregator ids of
     * all mappings. Throws RESULT_TABLE_NOT_AGGS when the age class has no mapping. With
     * checkResults set, throws RESULT_TABLE_WARNINGS on missing results. In squad mode it also
     * throws when athletes lack valid single results or the plausibility check reports anything.
     */
    protected static List<ResultTable> getResultTables(DataRetrievalPortType dr, int ageClassId, Integer competitionId, boolean checkResults) throws APJRestException, ApException {
        UiInfoKey key = new UiInfoKey();
        key.setAssotiatedId(ageClassId);
        List<SpecialResultMapping> specialResultMappings = SpecialResultMapping
                .createFromUIInfo(dr.getUiInfos(Collections.singletonList(key)));

        List<ResultTable> resultTables = new ArrayList<>();
        List<Integer> resProvIDs = new ArrayList<>();
        for (SpecialResultMapping specialResultMapping : specialResultMappings) {
            if (specialResultMapping.isTeam()) {
                Holder<ResultTableType> resultTableType = new Holder<>();
                Holder<List<AssignedResultType>> results = new Holder<>();
                // The port fills both holders, and their values become the table's type and its
                // results.
                dr.getResultTable(specialResultMapping.getAssociatedAggregatorId(), resultTableType, results);
                ResultTable resultTable = new ResultTable(specialResultMapping.getId(),
                        specialResultMapping.getAssociatedAggregatorId(), specialResultMapping.getDisplayName(),
                        specialResultMapping.getOrderIndex(),
                        resultTableType.value, results.value);
                resultTables.add(resultTable);
            }
            // Added for team and non-team mappings alike, so the checks cover every aggregator
            // even though only team tables are returned.
            resProvIDs.add(specialResultMapping.getAssociatedAggregatorId());
        }
        if (resProvIDs.isEmpty()) {
            throw new APJRestException(KnownWebClientExceptions.RESULT_TABLE_NOT_AGGS);
        }
        if (checkResults) {
            UiInfoKey compkey = new UiInfoKey();
            compkey.setAssotiatedId(competitionId);
            CompetitionInfo competitionInfo = new CompetitionInfo(null,
                    dr.getUiInfos(Collections.singletonList(compkey)));
            // Squad mode is read from the competition's UI info, not the age class's.
            MetaData<Boolean> squadMode = competitionInfo.getMeta("squadMode", Boolean.class);
            if (dr.getMissingResults(resProvIDs, null).size() > 0) {

                throw AbstractResultTable.generateErrorWithIds(resProvIDs);
            }
            // A missing squadMode entry counts as off.
            if (squadMode != null && squadMode.getValue()) {
                if (dr.getAthletesWithoutValidSingleResults(resProvIDs).size() > 0) {

                    throw AbstractResultTable.generateErrorWithIds(resProvIDs);
                }
                if (dr.checkResultRankingPlausibility(resProvIDs, null).size() > 0) {

                    throw AbstractResultTable.generateErrorWithIds(resProvIDs);
                }
            }
        }

        return resultTables;
    }

    /**
     * Returns the exception rather than throwing it, so callers write throw; the context lists
     * every checked aggregator id, not only the failing ones.
     */
    protected static APJRestException generateErrorWithIds(List<Integer> resProvIDs) {
        ResultProviderContext context = new ResultProviderContext(resProvIDs);
        return new APJRestException(KnownWebClientExceptions.RESULT_TABLE_WARNINGS, context);
    }

    /**
     * For each table whose team flag matches isTeam and that has at least one result per row,
     * passes every result to addToResultRows to create or extend rows. Then links all rows built
     * so far to their athlete records through setAbstractAthleteFromMap, which may throw when an
     * athlete is missing from abstractAthletes.
     */
    public AbstractResultTable(List<S> abstractAthletes, List<ResultTable> resultTables,
            Map<SubTeamIdType, List<AthleteType>> relayParticipantMap,
            Function<S, TeamType> abstractAthleteToTeam) throws APJRestException {
        this.abstractAthleteToTeam = abstractAthleteToTeam;
        rows = new HashMap<>();
        resultTableTypes = new HashMap<>();
        for (ResultTable resultTable : resultTables) {
            // Recorded before the filters so getResultTableType answers for every mapping.
            resultTableTypes.put(resultTable.getId(), resultTable.getResultTableType());
            if (resultTable.getResultTableType().isTeam() != this.isTeam()) {
                continue;
            }
            if (resultTable.getResultTableType().getResultsPerRow() < 1) {
                continue;
            }
            for (AssignedResultType result : resultTable.getResultTable()) {
                addToResultRows(rows, resultTable, result, relayParticipantMap);

            }
            // Keyed by getId so the keys match the ids rows use to find their athlete.
            Map<Object, S> abstractAthleteMap = new HashMap<>();
            for (S abstractAthlete : abstractAthletes) {
                abstractAthleteMap.put(getId(abstractAthlete), abstractAthlete);
            }
            for (Entry<Object, T> entry : rows.entrySet()) {
                entry.getValue().setAbstractAthleteFromMap(abstractAthleteMap);
            }
        }
    }

    protected abstract boolean isTeam();

    /**
     * Must either append result to the row stored under its key or put a new row; that key must
     * agree with getId for the same athlete.
     */
    protected abstract void addToResultRows(Map<Object, T> resultRows, ResultTable resultTable,
            AssignedResultType result, Map<SubTeamIdType, List<AthleteType>> relayParticipantMap) throws APJRestException;

    protected abstract Object getId(S abstractAthlete);

    /**
     * Tie-breaker for rows whose results under the sorted mapping compare equal.
     */
    protected abstract Comparator<S> getComperator();

    /**
     * Null for a mapping id that was not among the constructor's tables.
     */
    public ResultTableType getResultTableType(String mappingId) {
        return resultTableTypes.get(mappingId);
    }

    /**
     * Region grouping is off, and the fresh holder is set to false, so no reranking happens.
     */
    public List<T> sort(final String mappingIdToSort) throws ApException {
        return sort(mappingIdToSort, false, null, new Holder<>());
    }

    /**
     * Returns a new list of all rows, ordered by each row's first result under mappingIdToSort.
     * With groupByRegion, it collects the rows' billing clubs and has CommonMethods build a
     * club-to-region map, which also sets moreThanOneRegion. It then stores each row's region and
     * reranks when that flag is true. dr is used only for grouping.
     */
    public List<T> sort(final String mappingIdToSort, boolean groupByRegion, DataRetrievalPortType dr,
            Holder<Boolean> moreThanOneRegion) throws ApException {
        List<T> result = new ArrayList<>();
        Map<Integer, GeoRegion> clubIdGeoMap;
        if (groupByRegion) {
            List<ClubShortType> clubs = new ArrayList<>();
            for (Entry<Object, T> entry : rows.entrySet()) {
                TeamType team = abstractAthleteToTeam.apply(entry.getValue().getAbstractAthlete());
                if (team != null) {
                    ClubShortType billingClub = team.getBillingClub();
                    if (billingClub != null) {
                        clubs.add(billingClub);
                    }
                }
            }
            clubIdGeoMap = CommonMethods.generateClubGeoRegionMap(dr, clubs, moreThanOneRegion);
        } else {
            clubIdGeoMap = new HashMap<>();
            moreThanOneRegion.value = false;
        }

        for (Entry<Object, T> entry : rows.entrySet()) {
            T row = entry.getValue();
            result.add(row);

            if (groupByRegion) {
                TeamType team = abstractAthleteToTeam.apply(row.getAbstractAthlete());
                if (team != null) {
                    ClubShortType billingClub = team.getBillingClub();
                    if (billingClub != null) {
                        // A club absent from the map gives the row a null region, which
                        // rerankResult files under Z_NULL.
                        row.setRegion(clubIdGeoMap.get(billingClub.getClubId()));
                    }
                }
            }
        }

        result.sort(new Comparator<T>() {

            @Override
            public int compare(T first, T second) {
                int comp = compareResult(first.getResultsWithDisplayName(mappingIdToSort),
                        second.getResultsWithDisplayName(mappingIdToSort));
                // Equal results fall back to the subclass comparator, e.g. equal times then sort
                // by surname.
                if (comp == 0) {
                    return AbstractResultTable.this.getComperator().compare(first.getAbstractAthlete(),
                            second.getAbstractAthlete());
                } else {
                    return comp;
                }
            }

            // A null list means the row has no result for the mapping. Same-type results compare
            // by value: distances descending, ranks, times and penalties ascending. Otherwise a
            // valid result goes ahead of a missing or invalid one, and missing and invalid results
            // tie with each other.
            private int compareResult(List<DisciplineResult> firstResults, List<DisciplineResult> secondResults) {
                if (firstResults == null) {
                    return compareInvalid(secondResults);
                }
                AssignedResultType firstResult = firstResults.get(0).getResult();
                // Taken when the second row has no result or a result of a different type.
                if (secondResults == null || firstResult.getType() != (secondResults.get(0).getResult().getType())) {
                    switch (firstResult.getType()) {
                        case DISTANCE:
                        case RANK:
                        case PENALTY_1:
                        case PENALTY_2:
                        case PENALTY_3:
                        case PENALTY_4:
                        case PENALTY_5:
                        case PENALTY_6:
                        case PENALTY_7:
                        case PENALTY_8:
                        case PENALTY_9:
                        case PENALTY_10:
                        case PENALTY_11:
                        case PENALTY_12:
                        case PENALTY_13:
                        case PENALTY_14:
                        case PENALTY_15:
                        case PENALTY_16:
                        case PENALTY_17:
                        case PENALTY_18:
                        case PENALTY_19:
                        case PENALTY_20:
                        case TIME:
                            return compareValid(firstResult, secondResults);
                        case INFO_STRING:
                        case DISTANCE_DISQ:
                        case TIME_DISQ:
                        case INFO:
                            return compareInvalid(secondResults);
                        default:
                            break;
                    }
                } else {
                    AssignedResultType secondResult = secondResults.get(0).getResult();
                    switch (firstResult.getType()) {
                        case DISTANCE:
                            // Arguments reversed, so 7.20 m sorts before 6.80 m.
                            return secondResult.getDistanceInMeter().compareTo(firstResult.getDistanceInMeter());
                        case RANK:
                            return firstResult.getRank().compareTo(secondResult.getRank());
                        case PENALTY_1:
                        case PENALTY_2:
                        case PENALTY_3:
                        case PENALTY_4:
                        case PENALTY_5:
                        case PENALTY_6:
                        case PENALTY_7:
                        case PENALTY_8:
                        case PENALTY_9:
                        case PENALTY_10:
                        case PENALTY_11:
                        case PENALTY_12:
                        case PENALTY_13:
                        case PENALTY_14:
                        case PENALTY_15:
                        case PENALTY_16:
                        case PENALTY_17:
                        case PENALTY_18:
                        case PENALTY_19:
                        case PENALTY_20:
                        case TIME:
                            return firstResult.getTimeInSeconds().compareTo(secondResult.getTimeInSeconds());
                        case INFO_STRING:
                        case DISTANCE_DISQ:
                        case TIME_DISQ:
                        case INFO:
                            // Two invalid results of the same type tie, leaving the order to the
                            // athlete comparator.
                            return 0;
                        default:
                            break;
                    }
                }
                return 0;
            }

            // Gives 1 (first row after) when the other row's result has a valid type, otherwise 0.
            private int compareInvalid(List<DisciplineResult> results) {
                if (results == null) {
                    return 0;
                }
                AssignedResultType result = results.get(0).getResult();
                switch (result.getType()) {
                    case DISTANCE:
                    case RANK:
                    case PENALTY_1:
                    case PENALTY_2:
                    case PENALTY_3:
                    case PENALTY_4:
                    case PENALTY_5:
                    case PENALTY_6:
                    case PENALTY_7:
                    case PENALTY_8:
                    case PENALTY_9:
                    case PENALTY_10:
                    case PENALTY_11:
                    case PENALTY_12:
                    case PENALTY_13:
                    case PENALTY_14:
                    case PENALTY_15:
                    case PENALTY_16:
                    case PENALTY_17:
                    case PENALTY_18:
                    case PENALTY_19:
                    case PENALTY_20:
                    case TIME:
                        return 1;
                    case INFO_STRING:
                    case DISTANCE_DISQ:
                    case TIME_DISQ:
                    case INFO:
                        return 0;
                    default:
                        return 0;
                }
            }

            // Gives -1 (first row ahead) when the other row's result is missing or invalid,
            // compares times when it is a time or penalty, and gives 0 against a distance or rank.
            private int compareValid(AssignedResultType firstResult, List<DisciplineResult> results) {
                if (results == null) {
                    return -1;
                }
                AssignedResultType result = results.get(0).getResult();
                switch (result.getType()) {
                    case DISTANCE:
                    case RANK:
                        return 0;
                    case PENALTY_1:
                    case PENALTY_2:
                    case PENALTY_3:
                    case PENALTY_4:
                    case PENALTY_5:
                    case PENALTY_6:
                    case PENALTY_7:
                    case PENALTY_8:
                    case PENALTY_9:
                    case PENALTY_10:
                    case PENALTY_11:
                    case PENALTY_12:
                    case PENALTY_13:
                    case PENALTY_14:
                    case PENALTY_15:
                    case PENALTY_16:
                    case PENALTY_17:
                    case PENALTY_18:
                    case PENALTY_19:
                    case PENALTY_20:
                    case TIME:
                        return firstResult.getTimeInSeconds().compareTo(result.getTimeInSeconds());
                    case INFO_STRING:
                    case DISTANCE_DISQ:
                    case TIME_DISQ:
                    case INFO:
                        return -1;
                    default:
                        return 0;
                }

            }
        });

        // False whenever grouping is off, so reranking needs grouping.
        if (moreThanOneRegion.value) {
            rerankResult(mappingIdToSort, result);
        }

        return result;
    }

    /**
     * Per region, the previous RANK row's original and reassigned rank, which keeps tied rows
     * tied.
     */
    private static class RankStatus {
        int lastOrignalRank = 0;
        int lastRegionRank = 0;
    }

    /**
     * Walks the sorted rows, puts each into its region's list, and rewrites RANK-type results
     * under mappingIdToSort to ranks within the region. A row repeating the previous original rank
     * in its region copies its region rank; otherwise it takes its position in the region list.
     * Example: original ranks 2, 2, 5 in one region become 1, 1, 3. The new rank is set on the
     * shared AssignedResultType itself.
     */
    private void rerankResult(final String mappingIdToSort, List<T> result) {
        Map<String, Entry<List<T>, RankStatus>> regionIdResults = new HashMap<>();

        for (T row : result) {
            GeoRegion geoRegion = row.getGeoRegion();
            String id = "Z_NULL";
            if (geoRegion != null) {
                id = geoRegion.getId();
            }
            Entry<List<T>, RankStatus> regionListWithLastRank = regionIdResults.computeIfAbsent(id,
                    s -> (Map.entry(new ArrayList<>(), new RankStatus())));
            List<T> regionList = regionListWithLastRank.getKey();
            regionList.add(row);
            List<DisciplineResult> results = row.getResultsWithDisplayName(mappingIdToSort);
            if (results != null) {
                AssignedResultType rowresult = results.get(0).getResult();
                if (ResultValueType.RANK.equals(rowresult.getType())) {
                    Integer orginalRank = rowresult.getRank();
                    if (regionListWithLastRank.getValue().lastOrignalRank == (int) orginalRank) {
                        rowresult.setRank(regionListWithLastRank.getValue().lastRegionRank);
                    } else {
                        rowresult.setRank(regionList.size());
                    }
                    regionListWithLastRank.getValue().lastOrignalRank = orginalRank;
                    regionListWithLastRank.getValue().lastRegionRank = rowresult.getRank();
                }
            }
        }

        // The caller's list object is emptied and refilled, not replaced.
        result.clear();

        // Region blocks follow the ascending string order of their ids, and each block keeps its
        // sorted order.
        List<String> regionIds = new ArrayList<>(regionIdResults.keySet());
        Collections.sort(regionIds);
        for (String regionId : regionIds) {
            result.addAll(regionIdResults.get(regionId).getKey());
        }
    }

}
