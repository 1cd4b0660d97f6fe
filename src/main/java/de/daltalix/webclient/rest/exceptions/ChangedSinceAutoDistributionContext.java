/*
 * Error context listing the disciplines affected by changes since an automatic distribution, each
 * with its schedule ids. Pairs are added one at a time into a map of sets keyed by discipline
 * name. getDisciplines turns each entry into a DisciplineWithSchedule and returns the list sorted
 * by name.
 */
package de.daltalix.webclient.rest.exceptions;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class ChangedSinceAutoDistributionContext implements APJExceptionContext {

    /**
     * A JSON entry for one discipline. It is ordered by discipline name only, so the schedule ids
     * take no part in comparisons.
     */
    public static class DisciplineWithSchedule implements Comparable<DisciplineWithSchedule> {

        @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
        private String disciplineName;
        @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
        private List<Integer> scheduleIds;

        public DisciplineWithSchedule(String disciplineName, List<Integer> scheduleIds) {
            this.disciplineName = disciplineName;
            this.scheduleIds = scheduleIds;
        }

        public String getDisciplineName() {
            return disciplineName;
        }

        public List<Integer> getScheduleIds() {
            return scheduleIds;
        }

        @Override
        public int compareTo(DisciplineWithSchedule oth) {
            return this.getDisciplineName().compareTo(oth.getDisciplineName());
        }
    }

    /**
     * The set removes duplicate ids per discipline: adding ("Sprint", 3) twice keeps a single 3.
     */
    private Map<String, Set<Integer>> disciplineScheduleIdMap = new HashMap<>();

    public void addDisciplineSchedule(String disciplineName, int scheduleId) {

        disciplineScheduleIdMap
          .computeIfAbsent(disciplineName, s -> new HashSet<>())
          .add(scheduleId);

    }

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    public List<DisciplineWithSchedule> getDisciplines() {
        // Built fresh on each call. Within each list, the ids follow HashSet iteration order,
        // which is neither insertion nor numeric order.
        List<DisciplineWithSchedule> list = new ArrayList<>(
          disciplineScheduleIdMap.entrySet()
            .stream()
            .map(entry -> new DisciplineWithSchedule(entry.getKey(), new ArrayList<>(entry.getValue())))
            .collect(Collectors.toList())
        );

        Collections.sort(list);

        return list;
    }

}
