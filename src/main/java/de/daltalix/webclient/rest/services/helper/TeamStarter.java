/*
 * Pairs a discipline id with a sub-team index. It has no setters, and equals and hashCode both use
 * the two fields, so it can serve as a hash key.
 */
package de.daltalix.webclient.rest.services.helper;

public class TeamStarter {
	
	private int discId;
	private int subTeamIndex;
		
	public TeamStarter(int discId, int subTeamIndex) {
		this.discId = discId;
		this.subTeamIndex = subTeamIndex;
	}
	
	public int getDiscId() {
		return discId;
	}
	
	public int getSubTeamIndex() {
		return subTeamIndex;
	}

	
	@Override
	public int hashCode() {
		// XOR makes swapped pairs collide: (3,5) and (5,3) both hash to 6, but equals still tells
		// them apart.
		return discId ^ subTeamIndex;
	}
	
	@Override
	public boolean equals(Object o) {
		if (o instanceof TeamStarter) {
			TeamStarter oth = (TeamStarter) o;
			return discId == oth.discId && subTeamIndex == oth.subTeamIndex; 
		}
		return false;
	}

}
