/*
 * Pairs one stored result with its column header data; it orders like a header first and then by
 * attempt number.
 */
package de.daltalix.webclient.rest.services.data.results;

import de.daltalix.daltalix.junior.AssignedResultType;

public class DisciplineResult extends DisciplineResultHeader implements Comparable<DisciplineResultHeader> {

    private AssignedResultType result;

    public DisciplineResult(AssignedResultType result, int resProvId, String displayName, int orderIndex) {
        super(resProvId, displayName, orderIndex);
        this.result = result;
    }

    public AssignedResultType getResult() {
        return result;
    }

    @Override
    public int compareTo(DisciplineResultHeader oth) {

        int comp = super.compareTo(oth);
        // Attempt order applies only when both sides carry a result, so attempts 1 and 3 of one
        // column sort 1 first. A plain header compares by header fields alone.
        if (comp == 0 && oth instanceof DisciplineResult) {
            comp = Integer.compare(this.getResult().getAttempt(),
                    ((DisciplineResult) oth).getResult().getAttempt());
        }
        return comp;
    }

}
