/*
 * Lists special parameters, each holding a fixed string id returned by getId, such as
 * scoredAttempts.
 */
package de.daltalix.webclient.businesslogic.classes;

public enum SpecialParameterEnum {

    SCORED_ATTEMPTS("scoredAttempts"),
    SECONDARY_RANKING("secondaryRanking");

    private String id;

    SpecialParameterEnum(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
