/*
 * A displayed column header that also tracks how many attempt slots it needs, starting at 1 and
 * only growing.
 */
package de.daltalix.webclient.rest.services.data.results;

public class DisciplineResultHeading extends DisciplineResultHeader {
    private int maxAttempts;

    public DisciplineResultHeading(int resProvId, String displayName, int orderIndex) {
        super(resProvId, displayName, orderIndex);
        maxAttempts = 1;
    }

    public DisciplineResultHeading(DisciplineResultHeader resultHeader) {
        super(resultHeader.getResProvId(), resultHeader.getDisplayName(), resultHeader.getOrderIndex());
        maxAttempts = 1;
    }

    public int getMaxAttempts() {
        return maxAttempts;
    }

    /**
     * Keeps the largest value seen: calls with 3 and then 2 leave 3, and values below 1 change
     * nothing.
     */
    public void setNewMaxAttemptChecked(int attemptNo) {
        if (attemptNo > maxAttempts) {
            this.maxAttempts = attemptNo;
        }
    }

    @Override
    public String toString() {
        return "{" + super.toString() + ", maxAttempts=" + maxAttempts + '}';
    }

}
