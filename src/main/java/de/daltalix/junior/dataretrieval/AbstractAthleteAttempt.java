package de.daltalix.junior.dataretrieval;

import de.daltalix.junior.businessobjects.AbstractAthlete;

/**
 * The attempt of a starter (athlete, or team with its starter index): the key under which results entered by bib
 * are checked for ambiguity.
 */
record AbstractAthleteAttempt(AbstractAthlete abstractAthlete, int attempt, Integer subTeamIndex) {
}
