/*
 * Turns a Heat's ordered starters into a map from position number to starter, based on the first
 * place mapping. A max group size, or no available lanes, gives numbered group positions;
 * otherwise starters go onto lanes. Lane placement groups starters by discipline and orders
 * disciplines by type name. It fills each block from its middle outward and, when disciplines are
 * separated and there are enough lanes, leaves one empty lane between blocks.
 */
package de.daltalix.junior.disciplinsetup.participantassignment;

import de.daltalix.junior.persistence.Disciplin;
import de.daltalix.junior.persistence.DisciplinePlaceDisciplineMapper;
import de.daltalix.junior.persistence.ID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PlacedHeat extends BaseHeat {
    private Map<Integer, Starter> startersMap;

    public PlacedHeat(Heat baseHeat) {
        super(baseHeat.getPlace(), baseHeat.getHeatNo(), baseHeat.isSeparateDisciplines());
        // The place list must not be empty, because only its first mapping decides the placement
        // mode.
        if (baseHeat.getPlace().get(0).getDisciplinePlace().getMaxGroupSize() != null) {
            // By Group
            startersMap = placeByGroup(baseHeat.getStarters());
        } else {
            List<Integer> availableLanes = baseHeat.getPlace().get(0).getDisciplinePlace().getAvailableLanes();
            if (availableLanes != null && !availableLanes.isEmpty()) {
                // By Lane
                startersMap = placeByLane(baseHeat.getStarters());
            } else {
                // By Group
                startersMap = placeByGroup(baseHeat.getStarters());
            }
        }
    }

    public Map<Integer, Starter> getStarters() {
        return startersMap;
    }

    private Map<Integer, Starter> placeByGroup(List<Starter> starters) {
        Map<Integer, Starter> posMap = new HashMap<Integer, Starter>();
        for (int i = 0; i < starters.size(); i++) {
            // Positions count down from the size, so with three starters the first gets 3, the
            // second 2 and the third 1, covering 1..n without gaps.
            posMap.put(starters.size() - i, starters.get(i));
        }

        return posMap;
    }

    private Map<Integer, Starter> placeByLane(List<Starter> starters) {
        // Counts starters per discipline ID and records each discipline once, in order of first
        // appearance.
        HashMap<ID, Integer> discIdNoOfStarterMap = new HashMap<ID, Integer>();
        List<Disciplin> disciplines = new ArrayList<Disciplin>();
        for (Starter starter : starters) {
            ID discId = starter.getDiscipline().getId();
            Integer noOfStarters = discIdNoOfStarterMap.get(discId);
            if (noOfStarters == null) {
                noOfStarters = 0;
                disciplines.add(starter.getDiscipline());
            }
            noOfStarters++;
            discIdNoOfStarterMap.put(discId, noOfStarters);
        }

        // Discipline blocks are laid out in order of the full type name, not in arrival order.
        Collections.sort(disciplines, (item1, item2) -> item1.getSoapType().getFullName().compareTo(item2.getSoapType().getFullName()));

        Map<Integer, Starter> posMap = new HashMap<Integer, Starter>();
        // Sorting a copy leaves the place's own lane list in its stored order.
        List<Integer> lanes = new ArrayList<Integer>(getPlace().get(0).getDisciplinePlace().getAvailableLanes());
        Collections.sort(lanes);

        // Gaps are used only with separation on and a lane for every starter plus one between each
        // pair of disciplines: 8 lanes with 5 starters in 2 disciplines needs 6 lanes, so one gap
        // is left.
        boolean spaceBetween = isSeparateDisciplines()
                && (lanes.size() >= starters.size() + (discIdNoOfStarterMap.size() - 1));
        int spaces = spaceBetween ? discIdNoOfStarterMap.size() - 1 : 0;

        // Centres the field: 8 lanes, 5 starters and 1 gap give (8-5-1)/2 = 1, so the first block
        // starts at the second sorted lane.
        int laneOffset = (lanes.size() - starters.size() - spaces) / 2;

        for (Disciplin discipline : disciplines) {
            Integer noOfStarters = discIdNoOfStarterMap.get(discipline.getId());
            List<Integer> laneSetOrder;
            // Without separation, or with a single discipline, the middle-out order spans all
            // lanes and the offset is dropped, so starters spread from the middle of the whole
            // lane set.
            if (isSeparateDisciplines() && discIdNoOfStarterMap.size() != 1) {
                laneSetOrder = generateLaneSetOrder(noOfStarters);
            } else {
                laneSetOrder = generateLaneSetOrder(lanes.size());
                laneOffset = 0;
            }
            int i = 0;
            for (Starter starter : starters) {
                if (isSeparateDisciplines() && !discipline.getId().equals(starter.getDiscipline().getId())) {
                    continue;
                }
                // Order values are one-based, hence the -1. Continuing the example, a block of 3
                // gets order 2,3,1, which maps to sorted indexes 2,3,1. A following block of 2
                // gets order 1,2 and starts from offset 5.
                posMap.put(lanes.get(laneSetOrder.get(i) + laneOffset -1), starter);
                i++;
            }
            // Moves past this block and, when gaps are on, past one empty lane more: 1+3+1 gives 5
            // in the example.
            laneOffset = laneOffset + noOfStarters;
            if (spaceBetween) {
                laneOffset++;
            }

            // Without separation, the single pass above has already placed every starter, so the
            // remaining disciplines are skipped.
            if (!isSeparateDisciplines()) {
                break;
            }
        }

        return posMap;
    }

    /**
     * Builds a one-based middle-out order: for 5 the middle is ceil(2.5)=3 and the result is
     * 3,4,2,5,1, alternating one step below and one step above the middle; for 4 it is 2,3,1,4.
     */
    private static List<Integer> generateLaneSetOrder(int maxPartPerHeat) {
        List<Integer> laneList = new ArrayList<Integer>();
        int middleLane = (int) Math.round(Math.ceil(maxPartPerHeat / 2.0));

        boolean leftAdd = false;
        int leftMarker = middleLane + 1;
        int rightMarker = middleLane;

        for (int i = 0; i < maxPartPerHeat; i++) {
            if (leftAdd) {
                laneList.add(leftMarker);
                leftMarker++;
            } else {
                laneList.add(rightMarker);
                rightMarker--;
            }
            leftAdd = !leftAdd;
        }

        return laneList;
    }

    /**
     * Distinct disciplines among the placed starters; uniqueness relies on Disciplin's equals and
     * hashCode.
     */
    public Set<Disciplin> getAffectedDisciplines() {
        Set<Disciplin> affectedDisciplines = new HashSet<Disciplin>();

        for (Starter starter : startersMap.values()) {
            affectedDisciplines.add(starter.getDiscipline());
        }
        return affectedDisciplines;
    }
}
