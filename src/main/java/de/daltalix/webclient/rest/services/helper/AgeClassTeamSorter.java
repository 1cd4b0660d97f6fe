/*
 * Orders teams by age-class name, then by team name. A team without an age class comes before
 * every team with one, and two such teams compare by team name only.
 */
package de.daltalix.webclient.rest.services.helper;

import de.daltalix.daltalix.junior.AgeClassType;
import de.daltalix.daltalix.junior.TeamType;

import java.util.Comparator;

public class AgeClassTeamSorter implements Comparator<TeamType> {
	@Override
	public int compare(TeamType team1, TeamType team2) {
		AgeClassType ageClass1 = team1.getAgeClass();
		AgeClassType ageClass2 = team2.getAgeClass();
		if (ageClass1==null) {
			if (ageClass2==null) {
				return compareTeam(team1, team2);
			} else {
				return -1;
			}
		} else {
			if (ageClass2==null) {
				return 1;
			}
		}
		
		// Uses case-sensitive String order, and only equal age-class names fall through to the
		// team name.
		int comp = ageClass1.getName().compareTo(ageClass2.getName());
		if (comp==0) {
			comp = compareTeam(team1, team2);
		}
		return comp;
	}

	private int compareTeam(TeamType team1, TeamType team2) {
		return team1.getName().compareTo(team2.getName());
	}

}
