/*
 * Identifies a slot within a heat by heat number and position, and also carries the first missing
 * attempt. Ordering, equality and hashing use only the heat number and position.
 */
package de.daltalix.webclient.rest.services.classes;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

public class HeatPos implements Comparable<HeatPos> {

    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private int heatNo;
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private int heatPos;
    @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
    private int firstMissingAttempt;

    public HeatPos(int heatNo, int heatPos, int firstMissingAttempt) {
        this.heatNo = heatNo;
        this.heatPos = heatPos;
        this.firstMissingAttempt = firstMissingAttempt;
    }

    public int getHeatNo() {
        return heatNo;
    }

    public int getHeatPos() {
        return heatPos;
    }

    public int getFirstMissingAttempt() {
        return firstMissingAttempt;
    }

    /**
     * Orders by heat number first, then by position, so (2,1) sorts before (2,3), which sorts
     * before (3,0); firstMissingAttempt never affects the order.
     */
    @Override
    public int compareTo(HeatPos b) {
        int comp = Integer.compare(getHeatNo(), b.getHeatNo());
        if (comp == 0) {
            comp = Integer.compare(getHeatPos(), b.getHeatPos());
        }
        return comp;
    }

    /**
     * Hashes the same two fields that equals compares, so a HashSet keeps one entry per heat slot
     * however firstMissingAttempt differs.
     */
    @Override
    public int hashCode() {
        return Objects.hash(heatNo, heatPos);
    }

    @Override
    public boolean equals(Object oth) {
        if (oth instanceof HeatPos) {
            return getHeatNo() == ((HeatPos) oth).getHeatNo() && getHeatPos() == ((HeatPos) oth).getHeatPos();
        }
        return false;
    }
}
