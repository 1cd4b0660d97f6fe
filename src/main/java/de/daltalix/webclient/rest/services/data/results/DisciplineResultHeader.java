/*
 * Identifies a result column by provider id, display name and order index, with an ordering used
 * to sort columns and the results within them.
 */
package de.daltalix.webclient.rest.services.data.results;

public class DisciplineResultHeader implements Comparable<DisciplineResultHeader> {
    private int resProvId;
    private String displayName;
    private int orderIndex;

    public DisciplineResultHeader(int resProvId, String displayName, int orderIndex) {
        super();
        this.resProvId = resProvId;
        this.displayName = displayName;
        this.orderIndex = orderIndex;
    }

    public int getResProvId() {
        return resProvId;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public int compareTo(DisciplineResultHeader oth) {
        // Sorts by order index ascending, then display name, where a null name sorts after any
        // non-null one. Equal or both-null names fall to provider id. Example: at order index 2, a
        // header named B precedes an unnamed one, and two unnamed headers sort provider 3 before
        // provider 5.
        int comp = Integer.compare(this.getOrderIndex(), oth.orderIndex);
        if (comp == 0) {
            String name1 = this.getDisplayName();
            String name2 = oth.getDisplayName();
            if (name1 == null) {
                if (name2 != null) {
                    return 1;
                }
            } else {
                if ((name2) == null) {
                    return -1;
                }
                comp = name1.compareTo(name2);
            }
            if (comp == 0) {
                comp = Integer.compare(this.getResProvId(), oth.getResProvId());
            }
        }
        return comp;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    @Override
    public String toString() {
        return "{" + "displayName=" + displayName + ", resProvId=" + resProvId + ", orderIndex=" + orderIndex + '}';
    }

}
