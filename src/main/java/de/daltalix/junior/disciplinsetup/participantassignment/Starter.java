/*
 * Wraps one athlete's entry in a discipline, optionally as a sub-team slot, together with the
 * values heat assignment sorts by: registration result, team order, club and team indexes set from
 * outside, gender and a bib loaded on demand. Each compare method returns a comparator-style int
 * against another starter, so the methods can be chained into a sort order. Most of them place
 * null or missing values after present ones. Equality and hashing use only the athlete and the
 * sub-team index.
 */
package de.daltalix.junior.disciplinsetup.participantassignment;

import de.daltalix.daltalix.junior.GenderType;
import de.daltalix.junior.businessobjects.AbstractAthlete;
import de.daltalix.junior.persistence.Athlete;
import de.daltalix.junior.persistence.Bib;
import de.daltalix.junior.persistence.Club;
import de.daltalix.junior.persistence.Disciplin;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.Result;
import de.daltalix.junior.persistence.Team;
import de.daltalix.junior.persistence.core.PersistenceException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class Starter {
    private AbstractAthlete starter;
    private Integer subTeamIndex;
    private Disciplin discipline;
    private int indexOfClub;
    private int indexOfTeam;
    private int teamOrderIndex;
    /**
     * Null until set from outside; compareTeamOrderIndex reads this value, not teamOrderIndex.
     */
    private Integer processedTeamOrderIndex;
    private Double registrationResult;
    /**
     * Computed once in the constructor from the initial result; compareRegistrationResult reads
     * this key instead of registrationResult.
     */
    private Double sortRegistrationResult;
    /**
     * Empty until loadBib finds an assigned bib.
     */
    private Optional<Bib> bib = Optional.empty();

    public Starter(AbstractAthlete starter, Integer subTeamIndex, Disciplin discipline, Double registrationResult,
            int teamOrderIndex) {
        this.starter = starter;
        this.teamOrderIndex = teamOrderIndex;
        this.subTeamIndex = subTeamIndex;
        this.discipline = discipline;
        this.registrationResult = registrationResult;
        if (registrationResult != null && Result.ResultType.DISTANCE.equals(discipline.getResultType())) {
            // in distance disciplines a higher value is better, so it is negated to sort it first
            sortRegistrationResult = -registrationResult;
        } else {
            // Other result types keep the raw value, so lower values sort first, and a missing
            // result stays null.
            sortRegistrationResult = registrationResult;
        }
        // Club and team indexes start at 0 until set from outside.
        this.indexOfClub = 0;
        this.indexOfTeam = 0;
    }

    public Integer getProcessedTeamOrderIndex() {
        return processedTeamOrderIndex;
    }

    public void setProcessedTeamOrderIndex(Integer processedTeamOrderIndex) {
        this.processedTeamOrderIndex = processedTeamOrderIndex;
    }

    public int getTeamOrderIndex() {
        return teamOrderIndex;
    }

    public int getIndexOfClub() {
        return indexOfClub;
    }

    public void setIndexOfClub(int indexOfClub) {
        this.indexOfClub = indexOfClub;
    }

    public int getIndexOfTeam() {
        return indexOfTeam;
    }

    public void setIndexOfTeam(int indexOfTeam) {
        this.indexOfTeam = indexOfTeam;
    }

    public AbstractAthlete getStarter() {
        return starter;
    }

    public Disciplin getDiscipline() {
        return discipline;
    }

    public Double getRegistrationResult() {
        return registrationResult;
    }

    public void setRegistrationResult(Double registrationResult) {
        this.registrationResult = registrationResult;
    }

    /**
     * Null when the athlete has no team or the team has no billing club.
     */
    public ID getClubId() {
        Team team = starter.getTeam();
        if (team == null) {
            return null;
        }

        Club billingClub = team.getBillingClub();
        if (billingClub == null) {
            return null;
        }
        return billingClub.getId();
    }

    public ID getTeamId() {
        Team team = starter.getTeam();
        if (team == null) {
            return null;
        }

        return team.getId();
    }

    /**
     * Only Athlete instances carry a gender; any other AbstractAthlete counts as NOT_SPECIFIED.
     */
    public GenderType getGender() {
        if (getStarter() instanceof Athlete) {
            Athlete athlete = (Athlete) getStarter();
            return athlete.getGender();
        }
        return GenderType.NOT_SPECIFIED;
    }

    /**
     * In an ascending sort this puts male (-1) before unspecified (0) before female (1).
     */
    public int getGenderSortCriteria() {
        switch (getGender()) {
        case FEMALE:
            return 1;
        case MALE:
            return -1;
        default:
            return 0;
        }
    }

    /**
     * Ascending on the sort key, with missing results last: distance results 5.0 and 6.0 become
     * -5.0 and -6.0, so the 6.0 starter sorts first.
     */
    public int compareRegistrationResult(Starter starter2) {
        Double registrationResult1 = this.sortRegistrationResult;
        Double registrationResult2 = starter2.sortRegistrationResult;
        if (registrationResult1 == null) {
            if (registrationResult2 == null) {
                return 0;
            }
            return 1;
        }
        if (registrationResult2 == null) {
            return -1;
        }
        return registrationResult1.compareTo(registrationResult2);
    }

    /**
     * Uses the processed index, not the constructor's teamOrderIndex, and puts null last.
     */
    public int compareTeamOrderIndex(Starter starter2) {
        Integer teamOrderIndex1 = this.getProcessedTeamOrderIndex();
        Integer teamOrderIndex2 = starter2.getProcessedTeamOrderIndex();

        if (teamOrderIndex1 == null) {
            if (teamOrderIndex2 == null) {
                return 0;
            }
            return 1;
        }
        if (teamOrderIndex2 == null) {
            return -1;
        }
        return teamOrderIndex1.compareTo(teamOrderIndex2);
    }

    public int compareSubTeamIndex(Starter starter2) {
        Integer subTeamIndex1 = this.getSubTeamIndex();
        Integer subTeamIndex2 = starter2.getSubTeamIndex();

        if (subTeamIndex1 == null) {
            if (subTeamIndex2 == null) {
                return 0;
            }
            return 1;
        }
        if (subTeamIndex2 == null) {
            return -1;
        }
        return subTeamIndex1.compareTo(subTeamIndex2);
    }

    /**
     * Follows GenderType's declaration order, which can differ from getGenderSortCriteria.
     */
    public int compareGender(Starter starter2) {
        return this.getGender().compareTo(starter2.getGender());
    }

    public int compareClubIndex(Starter starter2) {
        return Integer.compare(getIndexOfClub(), starter2.getIndexOfClub());
    }

    public int compareTeamIndex(Starter starter2) {
        return Integer.compare(this.getIndexOfTeam(), starter2.getIndexOfTeam());
    }

    /**
     * Compares the raw value inside each discipline ID, so both disciplines and their IDs must be
     * non-null.
     */
    public int compareDiscipline(Starter starter2) {
        return this.getDiscipline().getId().getId().compareTo(starter2.getDiscipline().getId().getId());
    }

    /**
     * Starters without a team go last; when both teams exist, both names must be non-null.
     */
    public int compareTeamName(Starter starter2) {
        Team team1 = this.getStarter().getTeam();
        Team team2 = starter2.getStarter().getTeam();
        if (team1 == null) {
            if (team2 == null) {
                return 0;
            }
            return 1;
        }
        if (team2 == null) {
            return -1;
        }
        return team1.getName().compareTo(team2.getName());
    }

    /**
     * Non-athlete starters go last; two athletes compare by Athlete's own ordering.
     */
    public int compareAthleteName(Starter starter2) {
        Athlete ath1 = getAthlete();
        Athlete ath2 = starter2.getAthlete();
        if (ath1 == null) {
            if (ath2 == null) {
                return 0;
            }
            return 1;
        }

        if (ath2 == null) {
            return -1;
        }

        return ath1.compareTo(ath2);
    }

    /**
     * Starters without a loaded bib go last; otherwise bib numbers sort ascending.
     */
    public int compareBib(Starter starter2) {
        Bib bib1 = this.getBib();
        Bib bib2 = starter2.getBib();

        if (bib1 == null) {
            if (bib2 == null) {
                return 0;
            }
            return 1;
        }
        if (bib2 == null) {
            return -1;
        }
        return Integer.compare(bib1.getBib(), bib2.getBib());
    }

    private Athlete getAthlete() {
        AbstractAthlete st = getStarter();
        if (st instanceof Athlete) {
            return (Athlete) st;
        }
        return null;
    }

    private Bib getBib() {
        if (bib.isPresent()) {
            return bib.get();
        }
        return null;
    }

    /**
     * Keeps the highest-numbered assigned bib; a non-athlete, or an athlete without bibs, leaves
     * any earlier bib in place.
     */
    public void loadBib() throws PersistenceException {
        Athlete st = getAthlete();
        if (st != null) {
            List<Bib> bibs = new ArrayList<Bib>(st.getAssignedBibs());
            if (!bibs.isEmpty()) {
                this.bib = Optional.of(Collections.max(bibs, (b1, b2) -> Integer.compare(b1.getBib(), b2.getBib())));
            }
        }
    }

    public Integer getSubTeamIndex() {
        return subTeamIndex;
    }

    /**
     * Matches equals: a null sub-team index hashes as the athlete alone, otherwise as athlete hash
     * XOR index hash.
     */
    @Override
    public int hashCode() {
        if (getSubTeamIndex() == null) {
            return getStarter().hashCode();
        }
        return getStarter().hashCode() ^ getSubTeamIndex().hashCode();
    }

    /**
     * Equal only when the athletes are equal and both sub-team indexes are null or equal;
     * discipline, results and indexes are ignored.
     */
    @Override
    public boolean equals(Object oth) {
        if (!(oth instanceof Starter)) {
            return false;
        }

        Starter othStarter = (Starter) oth;
        if (getSubTeamIndex() == null) {
            if (othStarter.getSubTeamIndex() != null) {
                return false;
            }
            return this.getStarter().equals(othStarter.getStarter());
        }

        if (othStarter.getSubTeamIndex() == null) {
            return false;
        }

        return this.getStarter().equals(othStarter.getStarter())
                && getSubTeamIndex().equals(othStarter.getSubTeamIndex());
    }
}
