/*
 * Records which heats of one squad were newly created and which were only changed, keeping the two
 * sets disjoint with "new" taking precedence. Groups from different steps are combined with
 * mergeFrom and read back through getHeats.
 */
package de.daltalix.junior.disciplinsetup;

import de.daltalix.junior.persistence.Squad;

import java.util.HashSet;
import java.util.Set;

public class SquadHeatGroup 
{
	private Set<Integer> newHeats;
	private Set<Integer> changedHeats;
	private Squad squad;
	
	/**
	 * Copies the given sets so later changes by the caller do not leak in; null counts as empty.
	 */
	public SquadHeatGroup(Set<Integer> newHeats, Set<Integer> changedHeats, Squad squad) {
		super();
		this.newHeats = new HashSet<>();
		this.changedHeats = new HashSet<>();
		if (newHeats!=null) {
			this.newHeats.addAll(newHeats);
		}
		if (changedHeats!=null) {
			this.changedHeats.addAll(changedHeats);
		}
		this.squad = squad;
	}
	
	public Squad getSquad() {
		return squad;
	}
	
	/**
	 * A heat marked new moves out of the changed set, and a heat marked changed is ignored if it
	 * is already new.
	 */
	public void addHeat(Integer heatNo, boolean newCreated)
	{
		if (newCreated)
		{
			changedHeats.remove(heatNo);
			newHeats.add(heatNo);
		} else
		{
			if (newHeats.contains(heatNo)==false)
			{
				changedHeats.add(heatNo);
			}
		}
	}

	public void setAllHeats(Set<Integer> heats, boolean newCreated)
	{
		this.clearHeats();
		if (newCreated)
		{
			newHeats.addAll(heats);
		} else
		{
			changedHeats.addAll(heats);
		}
	}
	
	public void clearHeats()
	{
		changedHeats.clear();
		newHeats.clear();
	}
	
	public Set<Integer> getHeats (boolean onlyNewCreated)
	{
		Set<Integer> result = new HashSet<>();
		result.addAll(newHeats);
		if (!onlyNewCreated)
		{
			result.addAll(changedHeats);
		}
		return result;
	}
	
	public void mergeFrom( SquadHeatGroup lastGroupOfSquad )
	{
		if (lastGroupOfSquad==null)
		{
			return;
		}
		// New heats are merged first and changed ones second, so a heat that is new on either side
		// ends up new.
		for (Integer  heatNo : lastGroupOfSquad.newHeats) {
			this.addHeat(heatNo, true);
		}
		for (Integer  heatNo : lastGroupOfSquad.changedHeats) {
			this.addHeat(heatNo, false);
		}
	}

	/**
	 * Equality and hash cover the mutable heat sets, so a group stored in a hash set must not
	 * change afterwards, or it can no longer be found.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof SquadHeatGroup) {
			SquadHeatGroup cmp = (SquadHeatGroup) obj;
			if (squad==null) {
				return cmp.squad==null && newHeats.equals(cmp.newHeats) && changedHeats.equals( cmp.changedHeats);
			}
			return squad.equals(cmp.squad) && newHeats.equals(cmp.newHeats) && changedHeats.equals( cmp.changedHeats);
		}
		return false;
	}
	
	public int hashCode() {
		if (squad==null) {
			return changedHeats.hashCode() ^ newHeats.hashCode();
		} else {
			return squad.getId().hashCode() ^ changedHeats.hashCode() ^ newHeats.hashCode();
		}
	}
	
	
}
