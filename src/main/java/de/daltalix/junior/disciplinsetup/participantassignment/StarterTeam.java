/*
 * Groups starters as a team and tracks the member with the best registration result, so teams can
 * be ordered by their best member. A team with no starters sorts after any team that has one.
 */
package de.daltalix.junior.disciplinsetup.participantassignment;

import java.util.ArrayList;
import java.util.List;

public class StarterTeam implements Comparable<StarterTeam> {
    private List<Starter> starters = new ArrayList<Starter>();
    private Starter bestStarter = null;

    public void addStarter(Starter starter) {
        this.starters.add(starter);

        if (bestStarter == null) {
            bestStarter = starter;
        } else {
            // Replaces the best starter only on a strictly better result, so among ties the first
            // one added stays best.
            if (bestStarter.compareRegistrationResult(starter) > 0) {
                bestStarter = starter;
            }
        }
    }

    public List<Starter> getStarters() {
        return starters;
    }

    public Starter getBestStarter() {
        return bestStarter;
    }

    @Override
    public int compareTo(StarterTeam oth) {
        Starter othBestStarter = oth.bestStarter;

        if (bestStarter == null) {
            if (othBestStarter == null) {
                return 0;
            }
            return 1;
        }

        if (othBestStarter == null) {
            return -1;
        }

        return bestStarter.compareRegistrationResult(othBestStarter);
    }
}
