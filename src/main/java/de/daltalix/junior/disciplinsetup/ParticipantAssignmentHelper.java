package de.daltalix.junior.disciplinsetup;

import de.daltalix.daltalix.junior.ResultAssignmentType;
import de.daltalix.daltalix.junior.SquadAssignmentType;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.businessobjects.AbstractAthlete;
import de.daltalix.junior.disciplinsetup.comparators.DisciplinListByHeatAndSquadComp;
import de.daltalix.junior.disciplinsetup.comparators.ParticipantListComp;
import de.daltalix.junior.persistence.Athlete;
import de.daltalix.junior.persistence.Disciplin;
import de.daltalix.junior.persistence.DisciplinList;
import de.daltalix.junior.persistence.DisciplinListItem;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.ResultMapper;
import de.daltalix.junior.persistence.Squad;
import de.daltalix.junior.persistence.Team;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;

import jakarta.xml.ws.Holder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Optional;
import java.util.Set;

public class ParticipantAssignmentHelper {

	public static Set<SquadHeatGroup> insertAbstractAthletesToDisc(AbstractAthleteList athletes, Disciplin disciplin)
			throws PersistenceException, ApjRuntimeException {
		return insertAbstractAthletesToDisc(athletes, disciplin, false);
	}
	
	private static Comparator<DisciplinListItem> participantListComp = new ParticipantListComp();
	private static Comparator<HeatAssignmentHelper> heatDifferenceComp = new HeatDifferenceComp();

	/**
	 * NOT FOR CALL FROM CLIENT!!!<br>
	 * Call from client leads to inconsistent state!<br>
	 * 
	 * Insert list of abstract athletes into discipline. Will be assigned to heats according to the rules
	 * of the discipline.
	 * 
	 * @param athletes
	 * @param disciplin
	 * @param suppressReorg disable reorgDisc
	 * @return
	 * @throws PersistenceException
	 * @throws ApjRuntimeException 
	 */
	public static Set<SquadHeatGroup> insertAbstractAthletesToDisc(AbstractAthleteList athletes, Disciplin disciplin, boolean suppressReorg)
			throws PersistenceException, ApjRuntimeException {
		PersistenceProviderImpl.getInstance().checkTransaction(true);
		Set<SquadHeatGroup> affectedSquadHeatGroups = new HashSet<SquadHeatGroup>();
		List<DisciplinListItem> curParticipants = new ArrayList<DisciplinListItem>();
		
		// The list is shared by all inserts of this batch so each placement sees the previous
		// ones.
		curParticipants.addAll(PersistenceProviderImpl.getInstance().getDisciplinListItems(disciplin, null));
		Collections.sort(curParticipants, participantListComp);
		
		if (disciplin.isTeamResult()) {
			for (Team team : athletes.getTeams(disciplin.getSquadAssignment())) {
				affectedSquadHeatGroups.add(insertAthleteIntoDisc(team, Squad.SQUAD_TEAM_STARTER_INDEX, team.getSquad(), disciplin, curParticipants));
			}
		} else {
			for (Athlete athlete: athletes.getAthletes(disciplin.getSquadAssignment())) {
				affectedSquadHeatGroups.add(insertAthleteIntoDisc(athlete, null, athlete.getSquad(), disciplin, curParticipants));
			}
		}
		if (!suppressReorg) {
			reorgDisc(disciplin, affectedSquadHeatGroups, false);
		}
		return affectedSquadHeatGroups;
	}
	
	public static SquadHeatGroup removeAbstractAthleteFromDisc(AbstractAthlete athlete, Integer starterIndex, Squad squad, boolean keepResults, Disciplin disciplin, boolean forceRemoveAssignedResult) throws PersistenceException {
		return removeAbstractAthleteFromDisc(athlete, starterIndex, squad, keepResults, disciplin, false, forceRemoveAssignedResult);
	}

	public static SquadHeatGroup removeAbstractAthleteFromDisc(AbstractAthlete athlete, Integer starterIndex,
			Squad squad, boolean keepResults, Disciplin disciplin, boolean suppressReorg, boolean forceRemoveAssignedResult) throws PersistenceException {
		PersistenceProviderImpl.getInstance().checkTransaction(true);
		
		if (disciplin.isTeamResult()) {
			// In a team-result discipline only teams hold positions, so removing a single athlete
			// changes nothing.
			if (athlete instanceof Athlete) {
				return new SquadHeatGroup(null, null, squad);
			}
			else if (athlete instanceof Team) {
				setHeatNo(athlete, starterIndex, disciplin, 0, true, forceRemoveAssignedResult, keepResults);
			}
			else {
				throw new PersistenceException(KnownExceptions.UNKNOWN_ABSTRACTATHLETE_P1, athlete == null ? "null" : athlete.getClass().getCanonicalName());
			}
		} else {
			if (athlete instanceof Team) {
				// In an individual discipline removing a team removes each of its members.
				for (Athlete ath : PersistenceProviderImpl.getInstance().getAthletesOfTeam((Team)athlete)) {
					setHeatNo((AbstractAthlete)ath, starterIndex, disciplin, 0, true, forceRemoveAssignedResult, keepResults);
				}
			}
			else if (athlete instanceof Athlete) {
				setHeatNo(athlete, starterIndex, disciplin, 0, true, forceRemoveAssignedResult, keepResults);
			} else {
				throw new PersistenceException(KnownExceptions.UNKNOWN_ABSTRACTATHLETE_P1, athlete == null ? "null" : athlete.getClass().getCanonicalName());
			}
		}
		SquadHeatGroup result = getDisciplinListsForSquad(squad, disciplin);
		if (!suppressReorg) {
			Set<SquadHeatGroup> affectedSquadHeatGroups = new HashSet<SquadHeatGroup>();
			affectedSquadHeatGroups.add(result);
			reorgDisc(disciplin, affectedSquadHeatGroups, false);
		}
		return result;
	}
	
	public static SquadHeatGroup getDisciplinListsForSquad(Squad squad, Disciplin disciplin) throws PersistenceException {
		PersistenceProviderImpl.getInstance().checkTransaction(false);
		List<DisciplinListItem> disciplinLists = new ArrayList<DisciplinListItem>();

		disciplinLists.addAll(PersistenceProviderImpl.getInstance().getDisciplinListItems(disciplin, null));

		return getSquadHeatGroupFromItems(squad, disciplinLists);
	}

	/**
	 * Creates a SquadHeatGroup from a collection of DisciplinListItems.<br>
	 * Will not query the database itself.
	 * 
	 * @param squad the squad to use. If null will aggregate the complete list.
	 * @param disciplinList the DisciplinListItems to group.
	 * @return SquadHeatGroup for disciplinList.
	 */
	private static SquadHeatGroup getSquadHeatGroupFromItems(Squad squad, Collection<DisciplinListItem> disciplinList) {
		// A heat is kept only if the scan leaves it with curHeat still set to it, which means the
		// last item of that heat in this sort order belongs to squad. A foreign item resets
		// curHeat to -1, and -1 is dropped at the end, so heat number -1 can never be reported.
		// With squad null every heat that occurs is returned.
		List<DisciplinListItem> disciplinLists = new ArrayList<DisciplinListItem>();
		disciplinLists.addAll(disciplinList);
		Comparator<DisciplinListItem> discByHeatAndSquad = new DisciplinListByHeatAndSquadComp();

		Collections.sort(disciplinLists, discByHeatAndSquad);
		
		Set<Integer> result = new HashSet<Integer>();
		Integer curHeat = -1;
		
		for (DisciplinListItem dli : disciplinLists) {
			if (!curHeat.equals(dli.getHeatNo())) {
				result.add(curHeat);
				curHeat = dli.getHeatNo();
			}
			if (squad != null && !squad.equals(dli.getAbstractAthlete().getSquad())) {
				curHeat = -1;
			}
		}
		result.add(curHeat);
		result.remove(-1);
		
		return new SquadHeatGroup(null, result, squad);
	}

	private static SquadHeatGroup insertAthleteIntoDisc(AbstractAthlete athlete, Integer starterIndex, Squad squad, Disciplin disciplin,
			List<DisciplinListItem> currentAthletes) throws PersistenceException, ApjRuntimeException {
		Squad curSquad;

		if (SquadAssignmentType.ALL_SQUADS_IN_ONE_HEAT.equals(disciplin.getSquadAssignment())
			|| SquadAssignmentType.SCHEDULE_MATRIX.equals(disciplin.getSquadAssignment())
			|| SquadAssignmentType.NO_SQUAD.equals(disciplin.getSquadAssignment())) {
			curSquad = null;
		} else {
			curSquad = squad;
		}

		SquadHeatGroup result = getSquadHeatGroupFromItems(curSquad, currentAthletes);
		// Squad result must not be reused from param because if curSquad==null
		// (ALL_SQUADS_IN_ONE_HEAT)
		// we want all heats even from all other squads.

		Set<Integer> heatsOfSquad = result.getHeats(false);

		Map<Integer, List<DisciplinListItem>> affectedHeats = new HashMap<Integer, List<DisciplinListItem>>();

		for (DisciplinListItem dli : currentAthletes) {
			if (heatsOfSquad.contains(dli.getHeatNo())) {
				List<DisciplinListItem> list = affectedHeats.get(dli.getHeatNo());
				if (list == null) {
					list = new ArrayList<DisciplinListItem>();
					affectedHeats.put(dli.getHeatNo(), list);
				}
				list.add(dli);
			}
		}

		Entry<Integer, List<DisciplinListItem>> minEntry = null;
		Integer minPart = Integer.MAX_VALUE;

		for (Entry<Integer, List<DisciplinListItem>> entry : affectedHeats.entrySet()) {
			if (isSmallerHeat(entry, minPart, disciplin.getSquadAssignment())) {
				minPart = entry.getValue().size();
				minEntry = entry;
			}
		}
		// A full heat is not used; a new heat numbered one past the current last heat is opened
		// instead. A maxPartPerHeat of 0 means no limit.
		if (minEntry != null && disciplin.getMaxPartPerHeat() > 0
				&& minEntry.getValue().size() >= disciplin.getMaxPartPerHeat()) {
			minEntry = null;
		}

		Integer heatToAdd;
		Integer insertPos = 0;

		if (minEntry == null) {
			if (currentAthletes.isEmpty()) {
				heatToAdd = 1;
			} else {
				// currentAthletes is sorted with participantListComp on entry and after every
				// insert, and its last item gives the current highest heat.
				heatToAdd = currentAthletes.get(currentAthletes.size() - 1)
						.getHeatNo() + 1;
			}
			result.addHeat(heatToAdd, true);
		} else {
			heatToAdd = minEntry.getKey();
			List<DisciplinListItem> heatParts = minEntry.getValue();
			// With no heat limit and locked participants the athlete is simply appended, except
			// for team-grouped single athletes, who still look for a gap next to their team.
			boolean appendMode = disciplin.getMaxPartPerHeat() == 0 && disciplin.getParticipantsLocked();
			boolean singleAthleteTeamGrouped = SquadAssignmentType.TEAM_GROUPED.equals(disciplin.getSquadAssignment()) &&
					!disciplin.isTeamResult();
			boolean insertMode = !appendMode || singleAthleteTeamGrouped;
			
			if (insertMode) {
				// look for the first gap in the heat positions
				int freeSpotsSoFar = 0;
				// Positions are compared with the index plus gaps already passed. Example:
				// positions 1,2,4 give a gap at i=3, so insertPos=3. Only gaps before the last
				// participant are found. When none is found insertPos stays 0 and the athlete is
				// appended by setHeatNo.
				for (int i = 1; i <= heatParts.size(); i++) {
					if (heatParts.get(i - 1).getPosInHeat() > i + freeSpotsSoFar) {
						freeSpotsSoFar++;
						if (!singleAthleteTeamGrouped) {
							// normal case
							insertPos = i;
							break;
						}
						// only valid for TEAM_GROUPED single athletes single team disciplines:

						if (i > 1 ) {
							DisciplinListItem upperNeighbor = heatParts.get(i - 2);
							if (athlete.getTeam().equals(upperNeighbor.getAbstractAthlete().getTeam())) {
								insertPos = i;
								break;
							}
						}
						if (i < heatParts.size()) {
							DisciplinListItem lowerNeighbor = heatParts.get(i);
							if (athlete.getTeam().equals(lowerNeighbor.getAbstractAthlete().getTeam())) {
								insertPos = i;
								break;
							}
						}
					}
				}
			}
		}

		// Squadless assignment types report only the heat actually used, not every heat of the
		// discipline.
		if (SquadAssignmentType.ALL_SQUADS_IN_ONE_HEAT.equals(disciplin.getSquadAssignment())
				|| SquadAssignmentType.SCHEDULE_MATRIX.equals(disciplin.getSquadAssignment())
				|| SquadAssignmentType.NO_SQUAD.equals(disciplin.getSquadAssignment())) {
			result.clearHeats();
			result.addHeat(heatToAdd, false);
		}
		DisciplinList discList = setHeatNo(athlete, starterIndex, disciplin, heatToAdd, true, false, false);
		if (insertPos > 0) {
			// setHeatNo already appended the athlete at the end of the heat. Moving it into the
			// gap must find the position free, since positions come from the same sorted list.
			if (setHeatPos(athlete, starterIndex, disciplin, insertPos, false) != null) {
				// indicates a bad bug: we order and use the heat positions ourselves so positions should remain unique
				throw new ApjRuntimeException(new IllegalStateException("Internal error trying to set a participant on an occupied position."));
			}
		} else {
			insertPos = discList.getPosInHeat();
		}
		// The in-memory list is extended and re-sorted because the caller passes the same list for
		// every athlete of a batch. Without this, later inserts would not see this placement and
		// would pick the same heat or gap.
		currentAthletes.add(new DisciplinListItem(athlete, new DisciplinList(disciplin, heatToAdd, insertPos), null));
		Collections.sort(currentAthletes, participantListComp);

		return result;
	}
	
	private static boolean isSmallerHeat(Entry<Integer, List<DisciplinListItem>> entry, Integer minPart,
			SquadAssignmentType squadAssignment) {
		return entry.getValue().size() < minPart;
	}

	/**
	 * Shuffle athletes from inside the given heat groups between heats according
	 * to the SquadAssignment rules<br> * <br>
	 * 
	 * Changes existing assignments, will remave participants from old heats and
	 * assign them to new heats, reusing empty lanes, or new heats at the end of
	 * heat-list of the affected squad
	 * 
	 * @param disciplin
	 * @param affectedSquadHeatGroups
	 * @param squadSortOnly
	 *            if this is true, no heats will be changed. It will only be
	 *            assured that all athlete are in the heats matching their
	 *            squads. Heat distribution will not change.
	 * @throws PersistenceException
	 */
	public static void reorgDisc(Disciplin disciplin, Set<SquadHeatGroup> affectedSquadHeatGroups, boolean squadSortOnly) throws PersistenceException {
		PersistenceProviderImpl.getInstance().checkTransaction(true);
		// Once results are mapped, an unlocked discipline is left untouched.
		if (!disciplin.getParticipantsLocked() && ! PersistenceProviderImpl.getInstance().getResultMappers(disciplin).isEmpty()) return;
		mergeHeatGroups(disciplin, affectedSquadHeatGroups);
		
		for (SquadHeatGroup shg : affectedSquadHeatGroups) {
			
			// ordered except items have heat pos -1
			List<DisciplinListItem> disciplinListItems = new ArrayList<DisciplinListItem>();
			// Items are reloaded for each group because the previous iteration may have renumbered
			// heats. Items of the current group are moved out of this list, so the remainder holds
			// only other squads' items for insertAndGroupSquadHeats.
			disciplinListItems.addAll(PersistenceProviderImpl.getInstance().getDisciplinListItems(disciplin, null));
			if (disciplinListItems.size() == 0) {
				break;
			}
			
			Collections.sort(disciplinListItems, participantListComp);
			Integer lastHeat = disciplinListItems.get(disciplinListItems.size() - 1).getHeatNo();
			Set<Integer> heatsOfSquad = shg.getHeats(disciplin.getParticipantsLocked());
			
			// heatnos ordered, except items having heatno 0
			List<DisciplinListItem> itemsForSquad = new ArrayList<DisciplinListItem>();
			Iterator<DisciplinListItem> dlIt = disciplinListItems.iterator();
			while (dlIt.hasNext()) {
				DisciplinListItem dli = dlIt.next();
				if (heatsOfSquad.contains(dli.getHeatNo())) {
					itemsForSquad.add(dli);
					dlIt.remove();
				}
			}
			
			if (! squadSortOnly) {
				int noOfAthletes = itemsForSquad.size();
				int noOfRequiredHeats;
				if (disciplin.getMaxPartPerHeat() > 0) {
					// Example: 10 athletes with max 4 need ceil(10/4)=3 heats. getHeatSizes then
					// yields 4,3,3.
					noOfRequiredHeats = (int) Math.ceil((double) noOfAthletes / disciplin.getMaxPartPerHeat());
				} else {
					noOfRequiredHeats = 1;
				}
				List<Integer> heatSizes = getHeatSizes(noOfAthletes, noOfRequiredHeats);
				List<HeatAssignmentHelper> curHeats = new ArrayList<HeatAssignmentHelper>();
	
				List<Integer> heatsOfSquadList = new ArrayList<Integer>();
				heatsOfSquadList.addAll(heatsOfSquad);
				Collections.sort(heatsOfSquadList);
	
				// Existing heats beyond the required count get target 0 so they are emptied.
				// Missing heats are numbered after the discipline's current last heat.
				for (int i = 0; i < heatsOfSquadList.size(); i++) {
					Integer noOfPart;
					if (i < heatSizes.size()) {
						noOfPart = heatSizes.get(i);
					} else {
						noOfPart = 0;
					}
					curHeats.add(new HeatAssignmentHelper(heatsOfSquadList.get(i), noOfPart));
				}
	
				for (int i = heatsOfSquadList.size(); i < heatSizes.size(); i++) {
					lastHeat++;
					curHeats.add(new HeatAssignmentHelper(lastHeat,
							heatSizes.get(i)));
				}
				
				int heatIndex = 0;
				for (DisciplinListItem athlete : itemsForSquad) {
					// Items are assumed ordered by heat, and the helper index advances at most one
					// step per item.
					if (athlete.getHeatNo() > curHeats.get(heatIndex).getHeatNo()) {
						// prevent reusing empty heats (e.g. for team-distributed disciplines) used for exchanges
						heatIndex++;
					}
					curHeats.get(heatIndex).addParticipant(athlete, null);
				}
				
				switch (disciplin.getSquadAssignment()) {
					case RANDOM_DISTRIBUTION: 
						reorgRandomDistribution(curHeats);
						break;
					case NO_SQUAD:
					case SCHEDULE_MATRIX:
					case ALL_SQUADS_IN_ONE_HEAT:
					case TEAM_GROUPED:
						reorgGrouped(disciplin, shg, curHeats);
						break;
					case TEAM_DISTRIBUTED:
						reorgDistributed(curHeats);
						break;
					default:
						break;
				}
			}
			
			// Squad heats are regrouped only for unlocked disciplines whose assignment type keeps
			// squads in separate heats. The mapping is applied to every group, including ones not
			// yet processed in this loop.
			if (!disciplin.getParticipantsLocked() && !SquadAssignmentType.ALL_SQUADS_IN_ONE_HEAT.equals(disciplin.getSquadAssignment())
				&& !SquadAssignmentType.SCHEDULE_MATRIX.equals(disciplin.getSquadAssignment())
				&& !SquadAssignmentType.NO_SQUAD.equals(disciplin.getSquadAssignment())) {
				Map<Integer, Integer> heatMapping = insertAndGroupSquadHeats(shg, disciplinListItems, itemsForSquad);
				for (SquadHeatGroup heatGroup : affectedSquadHeatGroups) {
					mapHeats(heatGroup, heatMapping);
				}
			}
		}
		if (!disciplin.getParticipantsLocked())
			removeEmptyHeats(disciplin);
	}

	/**
	 * Completely compress heat positions. Will not leave empty heats, or order
	 * gaps in the heats-list; especially not between two events for which heats
	 * exist, having no heats themselves.
	 * 
	 * @param disciplin
	 *            discipline to compress the heat positions for
	 * @throws PersistenceException
	 */
	private static void removeEmptyHeats(Disciplin disciplin) throws PersistenceException {
		List<DisciplinListItem> disciplinListItems = new ArrayList<DisciplinListItem>();
		disciplinListItems.addAll(PersistenceProviderImpl.getInstance().getDisciplinListItems(disciplin, null));
		Collections.sort(disciplinListItems, participantListComp);
		Integer lastHeatNo = 0;
		Integer latestPopulatedHeat = 0;
		Integer curOffset = 0;
		for (DisciplinListItem dli : disciplinListItems) {
			Integer heatNo = dli.getHeatNo();
			// Compresses heat numbers to 1..n in list order and relies on the sort by
			// participantListComp. Example: heats 1,2,5,5,7 become 1,2,3,3,4. At the first 5 the
			// offset is 2-5+1=-2, and at 7 it is 3-7+1=-3. A first heat of 3 gets offset -2 and so
			// starts at 1.
			if (heatNo > lastHeatNo + 1)
				curOffset = latestPopulatedHeat - heatNo + 1;
			if (heatNo > lastHeatNo) {
				latestPopulatedHeat++;
			}
			if (curOffset!=0)
				dli.setHeatNo(heatNo + curOffset);
			lastHeatNo = heatNo;
		}
		
	}

	private static void reorgDistributed(List<HeatAssignmentHelper> curHeats) throws PersistenceException {
		// InterPass 1, trive to make each athlete fit into another heat in the same squad:
		
		// order heats descending by difference to split-weighted-average heat length
		// don't refill the first few heats but try to save (alone) athletes of this squad save
		// in the whole disciplin, then using any of the other heats.
		Collections.sort(curHeats, heatDifferenceComp);
		
		for (HeatAssignmentHelper heatAHelper : curHeats) {
			heatAHelper.removeEmptyLanes();
			// Surplus participants are taken from the back. An athlete is removed here only after
			// findHeatForAthlete has already added it elsewhere; otherwise it stays.
			for (int i = heatAHelper.getNoOfParticipants() - 1; i >= heatAHelper.getTargetNoOfParticipants(); i--) {
				DisciplinListItem curAthlete = heatAHelper.getParticipants().get(i);
				HeatAssignmentHelper newHeat = findHeatForAthlete(curHeats, curAthlete);
				if (newHeat != null) {
					heatAHelper.removeParticipant(i);
				}
			}
			Set<Team> neighbors = new HashSet<Team>();
			DisciplinListItem dli = heatAHelper.getNotWellDistributedItem(neighbors);
			if (dli != null) {
				// At most one exchange per heat. The replacement's former position comes back
				// through the holder.
				Holder<Integer> replacementPos = new Holder<Integer>();
				DisciplinListItem replacement = findAndReplace(curHeats, heatAHelper, dli, neighbors, replacementPos);
				if (replacement != null) {
					heatAHelper.exchangeParticipant(dli, replacement, replacementPos.value);
				} 
			}
		}
	}

	private static void reorgGrouped(Disciplin disciplin, SquadHeatGroup shg, List<HeatAssignmentHelper> curHeats) throws PersistenceException {
		List<Team> teamsOrdered = shg.getSquad().getAssignedTeams();
		Iterator<Team> teamIt = teamsOrdered.iterator();
		if (! teamIt.hasNext()) return;
		
		Team curTeam = teamIt.next();
		for (HeatAssignmentHelper heatAHelper : curHeats) {
			DisciplinListItem dli = null;
			Holder<Integer> partIndexHolder = new Holder<Integer>(-1);

			dli = getNextDli(heatAHelper.getParticipants(), partIndexHolder);
			// Each position up to the target is filled with the last remaining athlete of the
			// current team, taken from after dli. When that team is used up, the next team is
			// tried for the same position.
			for (int posInHeat = 1; posInHeat < (heatAHelper.getTargetNoOfParticipants() + 1); posInHeat++) {
				if (dli == null || (posInHeat != dli.getPosInHeat() || ! curTeam.equals(dli.getAbstractAthlete().getTeam()))) {
					DisciplinListItem nextAthlete = removeLastAthleteOfTeam(curTeam, dli, curHeats);
					if (nextAthlete == null) {
						if ((dli == null || !curTeam.equals(dli.getAbstractAthlete().getTeam())) && teamIt.hasNext()) {
							curTeam = teamIt.next();
							posInHeat--;
							continue;
						}
						if (dli != null)
							dli.setPosInHeat(posInHeat);
					}
					else {
						if (dli == null || posInHeat != dli.getPosInHeat()) {
							// nothing
						}
						else {
							// The athlete whose position is taken is moved to the end of the
							// squad's last heat.
							heatAHelper.removeParticipant(dli);
							addToEndOfSquad(dli, curHeats);
						}
						heatAHelper.addParticipant(nextAthlete, posInHeat, partIndexHolder.value);
					}
				}
				dli = getNextDli(heatAHelper.getParticipants(), partIndexHolder);
			}
			while (dli != null) {
				// Participants beyond the target go to the last heat. The index is stepped back
				// because removal shifts the list. The loop stops when this heat is itself the
				// last heat, which would otherwise receive its own participants again.
				if (dli.getPosInHeat() > heatAHelper.getTargetNoOfParticipants()) {
					heatAHelper.removeParticipant(dli);
					partIndexHolder.value--;
					if (heatAHelper.equals(addToEndOfSquad(dli, curHeats))) {
						break;
					}
				}

				dli = getNextDli(heatAHelper.getParticipants(), partIndexHolder);
			}
		}
		if (! disciplin.isTeamResult())
			handleLonelyAthletes(disciplin, curHeats);
	}
	
	private static void handleLonelyAthletes(Disciplin disciplin, List<HeatAssignmentHelper> curHeats) throws PersistenceException {
		for (HeatAssignmentHelper heatAHelper : curHeats) {
			// A lonely athlete moves to a non-full heat that already has team mates. It is put at
			// position 1 when that heat's last participant is from another team.
			DisciplinListItem lonelyAthlete = heatAHelper.getLonelyAthlete();
			if (lonelyAthlete != null) {
				Team team = lonelyAthlete.getAbstractAthlete().getTeam();
				if (team == null)
					continue;
				HeatAssignmentHelper newHeat = getOpenHeatWithAthletesOfTeam(disciplin, curHeats, team, heatAHelper);
				if (newHeat != null) {
					heatAHelper.getParticipants().remove(lonelyAthlete);
					Integer newPosInHeat = null;
					if (! team.equals(newHeat.getParticipants().get(newHeat.getParticipants().size() - 1).getAbstractAthlete().getTeam()))
						newPosInHeat = 1;
					newHeat.addParticipant(lonelyAthlete, newPosInHeat, 0);
				}
			}
		}
		for (HeatAssignmentHelper heatAHelper : curHeats) {
			heatAHelper.removeEmptyLanes();
		}
	}


	private static DisciplinListItem getNextDli(List<DisciplinListItem> participants, Holder<Integer> indexHolder) {
		// Pre-increments, so the holder must start at -1 to return the first participant.
		indexHolder.value++;
		if (participants.size() > indexHolder.value) {
			return participants.get(indexHolder.value);
		} else {
			return null;
		}
	}

	private static void reorgRandomDistribution(List<HeatAssignmentHelper> curHeats) throws PersistenceException {
		// order heats descending by difference to split-weighted-average heat length
		// don't refill the first few heats but try to save (alone) athletes of this squad save
		// in the whole disciplin, then using any of the other heats.
		Collections.sort(curHeats, heatDifferenceComp);
		
		// Iterates over a copy because curHeats is re-sorted inside the loop.
		for (HeatAssignmentHelper heatAHelper : new ArrayList<>(curHeats)) {
			List<DisciplinListItem> participants = heatAHelper.getParticipants();
			heatAHelper.removeEmptyLanes();
			for (int i = 0; i < heatAHelper.getTargetDiff(); i++) {
				DisciplinListItem curAthlete = heatAHelper.removeParticipant(participants.size()-i-1);
				curHeats.get(curHeats.size()-1).addParticipant(curAthlete, null);
				// dont move up heats which have already the right amount of athletes
				Collections.sort(curHeats, heatDifferenceComp);
			}
		}
	}

	private static void mapHeats(SquadHeatGroup heatGroup, Map<Integer, Integer> heatMapping) {
		Set<Integer> newHeats = new HashSet<Integer>();

		for (Integer heatNo : heatGroup.getHeats(false)) {
			Integer newHeatNo = heatMapping.get(heatNo);

			if (newHeatNo == null) {
				newHeats.add(heatNo);
				continue;
			}

			newHeats.add(newHeatNo);
		}
		
		heatGroup.setAllHeats(newHeats, false);
	}

	private static void mergeHeatGroups(Disciplin disciplin, Set<SquadHeatGroup> affectedSquadHeatGroups) throws PersistenceException {
		// order list by Squad 
		// missing squad -> add additional SquadHeatGroup with squad = dummy of all other groups
		Map<Squad, SquadHeatGroup> heatGroupMap = new HashMap<Squad, SquadHeatGroup>();
		
		for (SquadHeatGroup sgh : affectedSquadHeatGroups) {
			// put returns the group already stored for the same squad, so groups of one squad are
			// merged into the latest one.
			SquadHeatGroup lastGroupOfSquad = heatGroupMap.put(sgh.getSquad(), sgh);
			sgh.mergeFrom(lastGroupOfSquad);
		}
		// Groups without squad get a dummy squad holding the teams of all squads of the
		// discipline, so reorgGrouped has a team order to follow.
		if (heatGroupMap.containsKey(null)) {
			List<Squad> squadsForDisciplin = PersistenceProviderImpl.getInstance().getSquadsForDisciplin(disciplin);
			DummySquad dummySquad = new DummySquad(null, 0, "", null);
			for (Squad squad : squadsForDisciplin) {
				dummySquad.addTeams(squad.getAssignedTeams());
			}
			SquadHeatGroup sgh = new SquadHeatGroup(null, null, dummySquad);
			sgh.mergeFrom(heatGroupMap.get(null));
			heatGroupMap.put(null, sgh);
		}
		affectedSquadHeatGroups.clear();
		affectedSquadHeatGroups.addAll(heatGroupMap.values());
	}

	private static HeatAssignmentHelper findHeatForAthlete(List<HeatAssignmentHelper> curHeats, DisciplinListItem athlete) throws PersistenceException {
		// order heats descending by difference to split-weighted-average heat length
		// find a heat which has the ideal amount of participants and no participants of the athletes team
		// or just to-next-of-measured-median-participant diff in  the first heats only
		// and which is empty or already has @getIdealSize/noOfHeats valid participants 
		Team team = athlete.getAbstractAthlete().getTeam();
		// first round: 
		//  - try heats first which have no participants from same team
		//  - try heats which have participants, but not on left or right neighbor-lanes from the same team first
		//  - members of same team on the right neighbor-lane is very bad
		//  - from 2 possible spots exchange the left neighbor
		int i = curHeats.size() - 1;
		// Only heats below their target (negative diff) are considered, last heat first. Pass one
		// appends when the team is null, the heat is empty, or the last participant is from
		// another team.
		heats:
		for (; i >= 0; i--) {
			HeatAssignmentHelper heatAHelper = curHeats.get(i);
			if (heatAHelper.getTargetDiff() >= 0) continue heats;
			if (team == null) {
				heatAHelper.addParticipant(athlete, null);
				return heatAHelper;
			}
			DisciplinListItem lastAthlete = heatAHelper.getLastAthlete();
			if (lastAthlete == null) {
				heatAHelper.addParticipant(athlete, null);
				return heatAHelper;
			}
			if (!team.equals(lastAthlete.getAbstractAthlete().getTeam())) {
				heatAHelper.addParticipant(athlete, null);
				return heatAHelper;
			}
		}
		
		i = curHeats.size() - 1;
		// Pass two inserts before the first participant where neither neighbour is a team mate;
		// j=-1 tests the front of the heat.
		heats:
		for (; i >= 0; i--) {
			HeatAssignmentHelper heatAHelper = curHeats.get(i);
			if (heatAHelper.getTargetDiff() >= 0) continue heats;
			int j = heatAHelper.getParticipants().size() - 2;
			partitcipants:
			for (; j >= -1; j--) {
				if (j >= 0) {
					DisciplinListItem upperneighbor = heatAHelper.getParticipants().get(j);
					if (team.equals(upperneighbor.getAbstractAthlete().getTeam()))
						continue partitcipants;
				}
				DisciplinListItem lowerneighbor = heatAHelper.getParticipants().get(j + 1);
				if (! team.equals(lowerneighbor.getAbstractAthlete().getTeam())) {
					heatAHelper.insertParticipant(athlete, lowerneighbor);
					return heatAHelper;
				}
			}
		}
		// Pass three appends anywhere there is room. null means no heat is below its target.
		i = curHeats.size() - 1;
		for (; i >= 0; i--) {
			HeatAssignmentHelper heatAHelper = curHeats.get(i);
			if (heatAHelper.getTargetDiff() >= 0) continue;
			heatAHelper.addParticipant(athlete, null);
			return heatAHelper;
		}
		
		return null;
	}

	private static DisciplinListItem findAndReplace(List<HeatAssignmentHelper> curHeats, HeatAssignmentHelper except, DisciplinListItem replacement, Set<Team> neighors, Holder<Integer> replacementPos)
			throws PersistenceException {
		Team team = replacement.getAbstractAthlete().getTeam();
		if (team == null) return null;
		
		int i = 0;
		nextHeat:
		for (; i < curHeats.size(); i++) {
			HeatAssignmentHelper heatAHelper = curHeats.get(i);
			if (except.equals(heatAHelper)) continue nextHeat;
			
			Iterator<DisciplinListItem> it = heatAHelper.getParticipants().iterator();
			if (it.hasNext()) {
				
				DisciplinListItem dli = it.next();
			
				nextParticipant:
				while (true) { // iterator has at least one element, i.e. it.next() in the first loop will always be successful
					Team curTeam = dli.getAbstractAthlete().getTeam(); 
					// A team mate is skipped together with the participant after it, so no
					// candidate ends up directly behind a team mate.
					if (team.equals(curTeam)) {
						if (! it.hasNext())
							break nextParticipant;
						dli = it.next();
						if (! it.hasNext())
							break nextParticipant;
						dli = it.next();
						continue nextParticipant;
					}
					if (neighors.contains(curTeam)) {
						if (! it.hasNext())
							break nextParticipant;
						dli = it.next();
						continue nextParticipant;						
					}
					DisciplinListItem lowerNeighbor = null; 
					if (it.hasNext()) {
						lowerNeighbor = it.next();
						if (team.equals(lowerNeighbor.getAbstractAthlete().getTeam())) {
							if (! it.hasNext())
								break nextParticipant;
							dli = lowerNeighbor;
							continue nextParticipant;
						}
					}
					
					// The replacement's position is saved before the exchange changes it.
					replacementPos.value = replacement.getPosInHeat();
					heatAHelper.exchangeParticipant(dli, replacement, dli.getPosInHeat());
					return dli;
				}
			}
		}
		
		return null;
	}

	private static HeatAssignmentHelper getOpenHeatWithAthletesOfTeam(Disciplin disciplin, List<HeatAssignmentHelper> curHeats, Team team, HeatAssignmentHelper exceptHeat) {
		if (team == null) return null;
		
		for (HeatAssignmentHelper heatAHelper : curHeats) {

			if (heatAHelper.equals(exceptHeat)) {
				continue;
			}
	
			// Heats at their limit are skipped; a limit of 0 means unlimited.
			if (disciplin.getMaxPartPerHeat() > 0 && heatAHelper.getParticipants().size() >= disciplin.getMaxPartPerHeat()) {
				continue;
			}
	
			for (DisciplinListItem dli : heatAHelper.getParticipants()) {
				if (team.equals(dli.getAbstractAthlete().getTeam())) {
					return heatAHelper;
				}
			}
		}	
		
		return null;
	}

	private static DisciplinListItem removeLastAthleteOfTeam(Team curTeam, DisciplinListItem searchAfter, List<HeatAssignmentHelper> curHeats) {
		// Searches from the last participant backward and stops at searchAfter, so only athletes
		// after it are taken.
		if (searchAfter == null) return null;
		
		heats:
		for (int heatIndex = curHeats.size() - 1; heatIndex >= 0; heatIndex--) {
			HeatAssignmentHelper heat = curHeats.get(heatIndex);
			
			participants:
			for (int partIndex = heat.getParticipants().size() - 1; partIndex >= 0; partIndex--) {
				DisciplinListItem curAthlete = heat.getParticipants().get(partIndex);
				if (curAthlete.equals(searchAfter))
					return null;
				if (! curTeam.equals(curAthlete.getAbstractAthlete().getTeam())) {
					continue participants;
				}
				heat.removeParticipant(partIndex);
				return curAthlete;
			}
		}
		return null;
	}

	private static HeatAssignmentHelper addToEndOfSquad(DisciplinListItem dli, List<HeatAssignmentHelper> curHeats) throws PersistenceException {
		HeatAssignmentHelper lastHeat = curHeats.get(curHeats.size() - 1);
		lastHeat.addParticipant(dli, null);
		return lastHeat;
	}

	private static List<Integer> getHeatSizes(int noOfAthletes, int noOfRequiredHeats) {
		List<Integer> result = new ArrayList<Integer>();

		double remainingAthletes = noOfAthletes;

		double remainingHeats = noOfRequiredHeats;

		for (int i = 0; i < noOfRequiredHeats; i++) {
			// Larger heats come first. Example: 10 athletes in 3 heats give ceil(10/3)=4, then
			// ceil(6/2)=3, then 3. With 0 heats the list is empty.
			double noInHeat = Math.ceil(remainingAthletes / remainingHeats);
			result.add((int) noInHeat);

			remainingAthletes -= noInHeat;
			remainingHeats--;
		}

		return result;
	}

	/**
	 * Insert squad at appropriate place (nearest squads have priority). New
	 * heats will be appended after to the heat list (avoids unnecessary
	 * mapping). Heats of all other squads above the newly inserted heats will
	 * be moved upwards to avoid any heatnumber overlap.<br>
	 * <br>
	 * Heats for currently existing heats mapping to other squads are not
	 * respected. Heats of later/upper squads will be pushed over the mapping
	 * again.<br>
	 * All reorganization of those mappings must happen after the call to this
	 * method<br>
	 * <br>
	 * All DisciplinListItems sorted in heat order, including those for squad
	 * (itemsToMove). DisciplinListItems of squad positions -1 will not be
	 * assigned heats (curItem.getDisciplinList().getHeatNo* () will not be set).
	 * 
	 * @param shg
	 * @param otherDisciplinListItems
	 * @param itemsToMove
	 * @return Map of the before mapping.
	 * @throws PersistenceException
	 */
	private static Map<Integer, Integer> insertAndGroupSquadHeats(SquadHeatGroup shg,
			List<DisciplinListItem> otherDisciplinListItems, List<DisciplinListItem> itemsToMove) throws PersistenceException {
		int newPos = findSquadHeatsPosition(shg.getSquad(), otherDisciplinListItems);

		Set<Integer> heatsOfSquad = shg.getHeats(false);
		Integer minPosBefore = Integer.MAX_VALUE;
		Integer maxPosBefore = Integer.MIN_VALUE;

		for (Integer i : heatsOfSquad) {
			if (i < minPosBefore) {
				minPosBefore = i;
			}
			if (i > maxPosBefore) {
				maxPosBefore = i;
			}
		}

		// The span counts gaps inside the squad's heats too. Example: squad heats 4,5 with newPos
		// 2 shift the other heats from 2 up by 2, then squad items go 4→2 and 5→3. The returned
		// map holds both old→new mappings for mapHeats.
		Map<Integer, Integer> result = shiftHeats(newPos, maxPosBefore - minPosBefore + 1, otherDisciplinListItems);

		for (DisciplinListItem dli : itemsToMove) {
			Integer newHeatNo = newPos + dli.getHeatNo() - minPosBefore;
			result.put(dli.getHeatNo(), newHeatNo);
			dli.setHeatNo(newHeatNo);
		}

		return result;
	}

	/**
	 * Find nearest free starting heat position for given squad among existing
	 * heat-groupings in all squads according to {squad}.order_index
	 * 
	 * @see #insertAndGroupSquadHeats(SquadHeatGroup, List, List) for details
	 * @param squad
	 * @param disciplinListItems
	 *            ordered by heatNo
	 * @return first free heat position which
	 * @throws PersistenceException
	 */
	private static int findSquadHeatsPosition(Squad squad, List<DisciplinListItem> disciplinListItems)
			throws PersistenceException {
		Map<Squad, MinMaxHeatNo> heatMapping = new HashMap<Squad, MinMaxHeatNo>();

		Integer maxHeat = 1;

		for (DisciplinListItem dli : disciplinListItems) {
			MinMaxHeatNo minMaxHeatNo = heatMapping.get(dli.getAbstractAthlete().getSquad());

			int curHeatNo = dli.getHeatNo();

			if (minMaxHeatNo == null) {
				minMaxHeatNo = new MinMaxHeatNo(curHeatNo);
				heatMapping.put(dli.getAbstractAthlete().getSquad(), minMaxHeatNo);
			}

			// max grows only while the squad's heats are contiguous. Example: heats 2,3,5 give min
			// 2 and max 3, so the squad's block is taken to end at 3. Requires items sorted by
			// heat number.
			if (curHeatNo <= minMaxHeatNo.max + 1) {
				minMaxHeatNo.max = dli.getHeatNo();
			}

			if (curHeatNo > maxHeat) {
				maxHeat = curHeatNo;
			}

		}

		// remove entry for squad=null, i.e. athletes without squad
		heatMapping.remove(null);

		Integer minDist = Integer.MAX_VALUE;
		Integer orderIndex = squad.getOrderIndex();
		Entry<Squad, MinMaxHeatNo> nearestEntry = null;

		for (Entry<Squad, MinMaxHeatNo> entry : heatMapping.entrySet()) {
			Squad curSquad = entry.getKey();

			Integer dist = Math.abs(curSquad.getOrderIndex() - orderIndex);

			if (dist < minDist) {
				minDist = dist;
				nearestEntry = entry;
			}
		}

		int result = maxHeat;

		// A squad ordered before its nearest neighbour starts at that neighbour's first heat,
		// otherwise right after its contiguous block. With no other squad present, the highest
		// heat seen (at least 1) is used. On equal distance the first entry found wins.
		if (nearestEntry != null) {
			if (orderIndex < nearestEntry.getKey().getOrderIndex()) {
				result = nearestEntry.getValue().min;
			} else {
				result = nearestEntry.getValue().max + 1;
			}
		}

		return result;
	}

	/**
	 * @see #insertAndGroupSquadHeats(SquadHeatGroup, List, List)
	 * @param startHeatNo
	 * @param offset
	 * @param disciplinListItems
	 * @return
	 * @throws PersistenceException
	 */
	private static Map<Integer, Integer> shiftHeats(Integer startHeatNo, Integer offset, List<DisciplinListItem> disciplinListItems) throws PersistenceException {
		Map<Integer, Integer> result = new HashMap<Integer, Integer>();

		if (offset <= 0) {
			return result;
		}

		Integer curOffset = offset;
		Integer lastHeatNo = startHeatNo - 1;

		for (DisciplinListItem dli : disciplinListItems) {
			int heatNo = dli.getHeatNo();

			// The offset is used up by gaps above startHeatNo, so shifting stops once there is
			// room. Example: start 2, offset 2, heats 2,3,6 give 2→4 and 3→5. At 6 the gap of 2
			// brings curOffset to 0, so 6 and everything above it stay put. Requires items sorted
			// by ascending heat.
			if (heatNo >= startHeatNo) {
				if (heatNo > lastHeatNo + 1) {
					curOffset -= heatNo - lastHeatNo - 1;

					if (curOffset == 0) {
						return result;
					}
				}
				// registers the heatmapping only once for any heat no
				result.put(heatNo, heatNo + curOffset);
				
				dli.setHeatNo(heatNo + curOffset);
				lastHeatNo = heatNo;
			}
		}

		return result;
	}

	/**
	 * Adds the given abstractAthlete to the specified heatno of the given disc.
	 * Creates the necessary DisciplinList entry if required.
	 * 
	 * @throws PersistenceException
	 */
	static DisciplinList setHeatNo(AbstractAthlete abstractAthlete, Integer starterIndex, Disciplin disciplin,
			int heatNo, boolean addAtLastPosition, boolean forceRemoveAssignedResults, boolean keepResultsOnRemoving) throws PersistenceException {
		// heatNo 0 means removal. Removing an athlete without a DisciplinList does nothing and
		// returns null.
		DisciplinList disciplinList = PersistenceProviderImpl.getInstance().getDisciplinList(abstractAthlete,
				disciplin, Optional.ofNullable(starterIndex));
		if (disciplinList == null) {
			if (heatNo != 0) {
				disciplinList = PersistenceProviderImpl.getInstance().createDisciplinList(abstractAthlete, disciplin,
						heatNo, 0, starterIndex).getDisciplinList();
			}

		} else if (heatNo == 0) {
			if (!keepResultsOnRemoving)
				removeAssignedResults$(abstractAthlete, starterIndex, disciplin, forceRemoveAssignedResults);
			PersistenceProviderImpl.getInstance().removeDisciplinList(disciplinList);
		} else {
			// Position 0 is parked below every real position, so the athlete's own entry does not
			// block the free-position search below.
			disciplinList.setPosInHeat(0);
			disciplinList.setHeatNo(heatNo);
		}
		if (heatNo != 0) {
			Set<DisciplinListItem> disciplinListItems = PersistenceProviderImpl.getInstance()
					.getScheduleItemDisciplinListItems(disciplin, heatNo);
			List<Integer> occupiedPositions = new ArrayList<Integer>();

			for (DisciplinListItem dli : disciplinListItems) {
				occupiedPositions.add(dli.getPosInHeat());
			}

			int insertPos = 1;

			if (!occupiedPositions.isEmpty()) {
				if (addAtLastPosition) {
					insertPos = Collections.max(occupiedPositions) + 1;
				} else {
					// find first free position larger 0
					Collections.sort(occupiedPositions);

					for (Integer pos : occupiedPositions) {
						if (insertPos == pos) {
							insertPos++;
						}
					}
				}
			}

			setHeatPosShifting(disciplin, abstractAthlete, starterIndex, insertPos, false);
		}

		return disciplinList;
	}

	/**
	 * Sets the heat position in the given heat of the disc. If an other
	 * abstract athlete occupies the position, it is moved to position -1 and
	 * returned. Set the position to -1 to remove the current participant from
	 * the heat.
	 * 
	 * @param starterIndex
	 * 
	 * @throws PersistenceException
	 *             if the currentHeat is not set of the abstractAthlete
	 */
	private static DisciplinListItem setHeatPos(AbstractAthlete abstractAthlete, Integer starterIndex, Disciplin disciplin,
			int posInHeat, boolean forceRemoveAssignedResult) throws PersistenceException {
		DisciplinList disciplinList = PersistenceProviderImpl.getInstance().getDisciplinList(abstractAthlete,
				disciplin, Optional.ofNullable(starterIndex));
		if (disciplinList == null) {
			if (posInHeat == -1)
				return null;

			throw new PersistenceException(KnownExceptions.SETTING_POSITION_OF_ABSTRACTATHLETE_NOT_IN_HEAT_P2, abstractAthlete.getName(), disciplin.getName());
		}

		if (posInHeat == -1) {
			// Results are removed here only for disciplines assigned by athlete or team.
			if (ResultAssignmentType.BY_ATHLETE_OR_TEAM.equals(disciplin.getAssignmentType()))
				removeAssignedResults$(abstractAthlete, starterIndex, disciplin, forceRemoveAssignedResult);
			PersistenceProviderImpl.getInstance().removeDisciplinList(disciplinList);
			return null;
		}

		DisciplinListItem occupied = PersistenceProviderImpl.getInstance().getDisciplineListItem(disciplin,
				disciplinList.getHeatNo(), posInHeat);

		// The occupant is moved to -1 and flushed before this athlete takes the position, so the
		// store sees the vacated position first.
		if (occupied != null) {
			occupied.setPosInHeat(-1);
			PersistenceProviderImpl.getInstance().flush();
		}

		disciplinList.setPosInHeat(posInHeat);
		// If the occupant was the athlete itself there is nobody to relocate.
		if (occupied != null && abstractAthlete.equals(occupied.getAbstractAthlete())) {
			return null;
		}
		return occupied;
	}

	public static void removeAssignedResults$(AbstractAthlete abstractAthlete, Integer starterIndex, Disciplin disciplin,
			boolean forceRemoveAssignedResult) throws PersistenceException {
		Set<ResultMapper> resultsFromAthlete = PersistenceProviderImpl.getInstance().getResults(disciplin, abstractAthlete, Optional.ofNullable(starterIndex));
		if (!resultsFromAthlete.isEmpty()) {
			// Without force, assigned results block the removal, and the message depends on the
			// athlete type.
			if (!forceRemoveAssignedResult) {
				
				if (abstractAthlete instanceof Team) {
					throw new PersistenceException(KnownExceptions.TEAM_HAS_RESULTS_ASSIGNED);
				}
				else if (abstractAthlete instanceof Athlete) {
					throw new PersistenceException(KnownExceptions.ATHLETE_HAS_RESULTS_ASSIGNED);
				}
				else {
					throw new PersistenceException(KnownExceptions.UNKNOWN_ABSTRACTATHLETE_P1, abstractAthlete == null ? "null" : abstractAthlete.getClass().getCanonicalName());
				}
			}
			for (ResultMapper rm : resultsFromAthlete) {
				PersistenceProviderImpl.getInstance().removeResult(rm);
			}
		}
	}
	
	/**
	 * Changes the position of abstractAthlete to the position of the
	 * abstractAthlete which occupies the target position.<br>
	 * The positions of abstractAthlete and newPosAbstractAthlete will be
	 * exchanged.
	 * 
	 * @param newPosAthleteOrTeamID 
	 * @param newPosStarterIndex 
	 * @throws PersistenceException
	 *             if newPosAbstractAthlete doesn't occupy a position or if, is
	 *             has not been assigned to a position on the schedule.
	 */
	static void setHeatPosChanging(Disciplin disc, AbstractAthlete abstractAthlete,
			Integer starterIndex, Integer newPosAthleteOrTeamID, Integer newPosStarterIndex, boolean forceRemoveAssignedResult) throws PersistenceException {
		AbstractAthlete newPosAthl;
		if (disc.isTeamResult()) {
			newPosAthl = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(newPosAthleteOrTeamID), Team.class);
		}
		else {
			newPosAthl = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(newPosAthleteOrTeamID), Athlete.class);
		}

		DisciplinList newPosDisciplinList = PersistenceProviderImpl.getInstance().getDisciplinList(newPosAthl, disc, Optional.ofNullable(newPosStarterIndex));

		if (newPosDisciplinList == null) {
			throw new PersistenceException(KnownExceptions.POS_MOVE_NOT_ASSIGNED_P2, newPosAthl.getName(), abstractAthlete.getName());
		}

		// The partner's heat and position are read before the partner is moved, since the later
		// calls overwrite them.
		int newPosHeatNo = newPosDisciplinList.getHeatNo();
		int newPosInHeat = newPosDisciplinList.getPosInHeat();
		DisciplinList oldPosDisciplinList = PersistenceProviderImpl.getInstance().getDisciplinList(abstractAthlete, disc, Optional.ofNullable(starterIndex));

		// If the athlete had no position, the partner has nothing to swap into and is removed from
		// the heat.
		if (oldPosDisciplinList == null) {
			setHeatPos(newPosAthl, newPosStarterIndex, disc, -1, forceRemoveAssignedResult);
		} else {
			setHeatNo(newPosAthl, newPosStarterIndex, disc, oldPosDisciplinList.getHeatNo(), true, false, false);
			setHeatPos(newPosAthl, newPosStarterIndex, disc, (int) oldPosDisciplinList.getPosInHeat(), false);
		}
		setHeatNo(abstractAthlete, starterIndex, disc, newPosHeatNo, true, forceRemoveAssignedResult, false);
		setHeatPos(abstractAthlete, starterIndex, disc, newPosInHeat, forceRemoveAssignedResult);
	}

	/**
	 * Sets the heat position in the given heat of the disc for abstractAthlete.
	 * If an other abstract athlete occupies the position he will be shifted
	 * right.
	 * 
	 * @param forceRemoveAssignedResult
	 * 
	 * @return true if another athlete occupied the given position, false
	 *         otherwise.
	 * @throws PersistenceException
	 *             if abstractAthlete has no heat.
	 */
	static boolean setHeatPosShifting(Disciplin disc, AbstractAthlete abstractAthlete, Integer starterIndex, int posInHeat, boolean forceRemoveAssignedResult)
			throws PersistenceException {
		// Each displaced occupant is marked -2 and placed one position further right. This
		// recurses until a free position is reached, so a full heat shifts every later participant
		// by one.
		DisciplinListItem occupied = setHeatPos(abstractAthlete, starterIndex, disc, posInHeat, forceRemoveAssignedResult);
		if (occupied != null) {
			PersistenceProviderImpl.getInstance().flush();
			occupied.setPosInHeat(-2);
			setHeatPosShifting(disc, occupied.getAbstractAthlete(), occupied.getStarterIndex(), posInHeat + 1, false);
			return true;
		}
		return false;
	}
}
