/*
 * Represents one team row of a result table whose displayed entity is a SubTeamType. The
 * constructor stores the relay participant map and leaves the entity null.
 * setAbstractAthleteFromMap then resolves the entity from a map shared with the caller, keyed by
 * team id and sub-team index. When that key is missing, it adds the sub team to the map, so later
 * rows with the same key reuse the same object.
 */
package de.daltalix.webclient.rest.services.data.results;

import de.daltalix.daltalix.junior.AssignedResultType;
import de.daltalix.daltalix.junior.AthleteType;
import de.daltalix.webclient.rest.exceptions.APJRestException;
import de.daltalix.webclient.rest.exceptions.KnownWebClientExceptions;

import java.math.BigInteger;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class TeamResultTableRow extends AbstractResultTableRow<SubTeamType> {
	
	private final Map<SubTeamIdType, List<AthleteType>> relayParticipantMap;
	
	public TeamResultTableRow(
			String mappingId, 
		AssignedResultType result, 
		Map<SubTeamIdType, List<AthleteType>> relayParticipantMap, 
		String displayName, 
		int resultProviderId, 
		int orderIndex) {
		super(mappingId, result, displayName, resultProviderId, orderIndex);
		this.relayParticipantMap = relayParticipantMap;
		
		setAbstractAthlete(null);
	}
	
	@Override
	public void setAbstractAthleteFromMap(Map<Object, SubTeamType> teams)
			throws APJRestException {
		AssignedResultType res = ((DisciplineResult) ((Collection) ((Map.Entry) getResults().entrySet().iterator()
				.next()).getValue()).iterator().next()).getResult();
		
		int teamId = (Integer) res.getTeamId().get(0);
		
		Integer subTeamIndex = null;
		BigInteger sti = res.getSubTeamIndex();
		// A missing sub-team index stays null, so the key equals the whole-team key (teamId, null)
		// used as the fallback below.
		if (sti != null) {
			subTeamIndex = sti.intValue();
		}
		
		SubTeamIdType index = new SubTeamIdType(teamId, subTeamIndex);
		SubTeamType abstractAthlete = teams.get(index);
		
		if (abstractAthlete == null) {
			// no entry for this sub team yet: derive it from the whole team and cache it
			abstractAthlete = teams.get(new SubTeamIdType(teamId, null));
			if (abstractAthlete == null) {
				// The entity is cleared before throwing, so a failed lookup never leaves an entity
				// from an earlier call on this row.
				setAbstractAthlete(null);
				throw new APJRestException(KnownWebClientExceptions.RESULT_TABLE_TEAM_NOT_FOUND);
			}
			abstractAthlete = new SubTeamType(abstractAthlete.getTeam(), subTeamIndex);
			abstractAthlete.addAthletes(relayParticipantMap.get(index));
			teams.put(index, abstractAthlete);
		}
		setAbstractAthlete(abstractAthlete);
	}

}
