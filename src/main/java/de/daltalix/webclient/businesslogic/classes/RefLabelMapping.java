/*
 * Pairs an Integer id with its ref label string; both are set once in the constructor and only
 * read afterwards.
 */
package de.daltalix.webclient.businesslogic.classes;

/*
 * Maps an id to its ref label
 */
public class RefLabelMapping {

    private Integer id;
    private String refLabel;

    public RefLabelMapping(Integer id, String refLabel) {
        this.id = id;
        this.refLabel = refLabel;
    }

    public Integer getId() {
        return id;
    }

    public String getRefLabel() {
        return refLabel;
    }
}
