package de.daltalix.junior.persistence.cup;

/**
 * Zaehlt die Cup-Teilnahmen (zugeordnete Veranstaltungselemente) eines Cup-Teilnehmers.
 */
public interface ParticipationChecker {

	boolean hasAtLeastCupParticipations(Integer minimumNumber);

	Integer getNumberOfParticipations();
}
