/*
 * Distributes the entries of discipline lists into numbered heats across the discipline places of
 * a schedule item and writes each entry's heat number and position in heat back. Starters are
 * built from the list entries and kept in a map of discipline to starter to list entry.
 * createAssignments groups them into teams, sorts them, shares them out over physical places by
 * capacity and gender, and cuts each place's share into heats. writeToDB then applies a callback
 * to every placed starter and records heat numbers on the place mappers, whose heat sets are first
 * emptied by clearHeatFlags. Both public methods expect the caller to hold an open transaction.
 */
package de.daltalix.junior.disciplinsetup.participantassignment;

import de.daltalix.daltalix.junior.GenderType;
import de.daltalix.daltalix.junior.ParticipantsSortingType;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.businessobjects.AbstractAthlete;
import de.daltalix.junior.persistence.Athlete;
import de.daltalix.junior.persistence.DiscListMapper;
import de.daltalix.junior.persistence.DiscListTeamMapper;
import de.daltalix.junior.persistence.Disciplin;
import de.daltalix.junior.persistence.DisciplinListItem;
import de.daltalix.junior.persistence.DisciplineParticipantsDistribution;
import de.daltalix.junior.persistence.DisciplinePlace;
import de.daltalix.junior.persistence.DisciplinePlaceDisciplineMapper;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.IDisciplineListItem;
import de.daltalix.junior.persistence.Squad;
import de.daltalix.junior.persistence.SquadScheduleItem;
import de.daltalix.junior.persistence.Team;
import de.daltalix.junior.persistence.UiInfo;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;
import de.daltalix.tools.StarterRegistrationHelper;

import java.util.AbstractMap.SimpleEntry;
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

public class ParticipantAssigner {

	/**
	 * Starters are collected only from the disciplines of the first schedule item in the set, and
	 * every loaded entry gets a temporary negative position. Heat numbers keep counting across
	 * schedule items through heatOffset. writeToDB throws if any entry keeps its negative
	 * position, meaning it ended up in no heat.
	 */
	public static void createAssignmentsForScheduleItemsOfDisc(Set<SquadScheduleItem> scheduleItems) throws PersistenceException {
		if(scheduleItems.isEmpty())
			return;
		//Die Transaktion wird von Aufrufer verwaltet
		PersistenceProviderImpl.getInstance().checkTransaction(true);
		// Filled by collectStarters as a side effect and used later by writeToDB to find each
		// starter's list entry.
		Map<Disciplin, Map<Starter, IDisciplineListItem>> discList = new HashMap<>();
		List<Starter> startersOfDisciplines = collectStarters(scheduleItems.iterator().next(), discList); //in diesem Rumpf werden pos-in-Heat auf negative Werte gesetzt

		List<PlacedHeat> placedHeats = new ArrayList<>();
		int heatOffset = 0;
		// Items linked to an item that is still kept are removed, so each group of linked items is
		// handled through one representative. Their squads' starters are added back in the loop
		// below.
		Set<SquadScheduleItem> filteredScheduleItems = new HashSet<>(scheduleItems);
		for(SquadScheduleItem item: scheduleItems) {
			if( filteredScheduleItems.contains(item))
				filteredScheduleItems.removeAll(item.getLinkedItems(filteredScheduleItems));
		}
		ArrayList<SquadScheduleItem> sortedScheduleItems = new ArrayList<>(filteredScheduleItems);
		// Sorting by the items' natural order fixes the order in which heat numbers are handed
		// out.
		Collections.sort(sortedScheduleItems);
		for(SquadScheduleItem scheduleItem: sortedScheduleItems) {
			// A schedule item without a squad takes every starter; otherwise only that squad's
			// starters are taken, plus those of the squads of its linked items.
			List<Starter> filteredStartersForSquads = filterStartersForSquad(startersOfDisciplines, scheduleItem.getSquad());
			List<SquadScheduleItem> linkedItems = scheduleItem.getLinkedItems(scheduleItems);
			for(SquadScheduleItem linkedItem: linkedItems)
				filteredStartersForSquads.addAll(filterStartersForSquad(startersOfDisciplines, linkedItem.getSquad()));
		
			List<PlacedHeat> placedHeatsOfScheduleItem = createAssignments(filteredStartersForSquads, scheduleItem.getDisciplinePlace());
			// Each call to createAssignments numbers its heats from 1, so the offset makes them
			// follow on. For example, if the first item yields 3 heats (1 to 3), the next item's
			// heats 1 and 2 become 4 and 5.
			for(PlacedHeat placedHeat : placedHeatsOfScheduleItem) {
				placedHeat.setHeatNo(placedHeat.getHeatNo()+heatOffset);
				placedHeats.add(placedHeat);
			}
			heatOffset += placedHeatsOfScheduleItem.size();
			// Empties the place heat sets before writeToDB fills them with the new heat numbers.
			clearHeatFlags(scheduleItem.getDisciplinePlace());
		}
		// Updates the existing list entries in place. Overwriting the negative position here is
		// what lets the final check in writeToDB pass.
		writeToDB(placedHeats, discList, (heat, posInHeat, discListItem)->{
			 discListItem.setHeatNo(heat.getHeatNo());
			 discListItem.setPosInHeat(posInHeat);
		 });
	
		
	}

	private static List<Starter> filterStartersForSquad(List<Starter> starters, Squad squad) {
		List<Starter> filteredResult = new ArrayList<>();
		for(Starter starter: starters) {
			// A null squad matches every starter, so no filtering takes place.
			if(squad != null && !squad.equals(starter.getStarter().getSquad()))
				continue;
			filteredResult.add(starter);
		}
		return filteredResult;
	}

	/**
	 * Unlike the other entry point, the entries come from the caller and not from the database.
	 * Only disciplines that appear on one of the schedule item's places are used. No squad filter
	 * is applied and no temporary negative positions are set.
	 */
	public static void setHeatsForNewDisciplines(SquadScheduleItem scheduleItem, Map<Disciplin, ? extends List<? extends IDisciplineListItem>> discListItems) throws PersistenceException {
		PersistenceProviderImpl.getInstance().checkTransaction(true);
		// Die zugeordneten Diszilpinen: recherchieren
		//Liste der aktualisierten DiscList
		Map<Disciplin, Map<Starter, IDisciplineListItem>> discList = new HashMap<>();
		// Liste der Starter
		List<Starter> startersOfScheduleItem = new ArrayList<>();
		// Set der Disziplinen dieser Uhrzeit
		Set<Disciplin> disciplinesOfScheduleItem = new HashSet<>();
		for(DisciplinePlaceDisciplineMapper place: scheduleItem.getDisciplinePlace())
			disciplinesOfScheduleItem.add(place.getDiscipline());

		for(Entry<Disciplin, ? extends List<? extends IDisciplineListItem>> entry: discListItems.entrySet()) {
			Disciplin disc = entry.getKey();
			if(disciplinesOfScheduleItem.contains(disc)) {
				// Passing false leaves the positions of the supplied entries untouched.
				startersOfScheduleItem.addAll(collectStartersFromDiscList$(disc, discList, entry.getValue(), false));
			}
		}

		List<PlacedHeat> placedHeats = createAssignments(startersOfScheduleItem, scheduleItem.getDisciplinePlace());
		clearHeatFlags(scheduleItem.getDisciplinePlace());
		// Creates a new persistent list entry for each placed starter, using the entry's athlete
		// and discipline plus the computed heat and position.
		writeToDB(placedHeats, discList, (heat, posInHeat, discListItem)->{
			//erstellt neue DL-ITEMS
			//Speichern der neuen DiscListItems
			DisciplinListItem newListItem = PersistenceProviderImpl.getInstance().createDisciplinList(discListItem.getAbstractAthlete()
					, discListItem.getDisciplin(),heat.getHeatNo(),posInHeat, null);
			DiscListMapper mapper = newListItem.getMapper();
			List<Athlete> members = discListItem.getMembers();
			// Team members are copied only when the entry lists members and the new entry's mapper
			// is a team mapper. The starter index goes with them so the entry keeps referring to
			// the same team starter.
			if(!members.isEmpty() && mapper instanceof DiscListTeamMapper discListTeamMapper) {
				discListTeamMapper.setAssignedAthletes(members);
				discListTeamMapper.setStarterIndex(discListItem.getStarterIndex());
			}
		});
	}

	/**
	 * Works in two passes: it applies dbOperation to every placed starter and records heat numbers
	 * on the heat's place mappers. Afterwards it checks every collected entry and throws
	 * AUTODISTRIBUTION_NOT_COMPLETED_P4 for the first one whose position is still negative.
	 */
	private static void writeToDB(List<PlacedHeat> placedHeats,
			Map<Disciplin, Map<Starter, IDisciplineListItem>> discList,
			TriDBConsumer<PlacedHeat, Integer, IDisciplineListItem> dbOperation) throws PersistenceException {
		for(PlacedHeat heat: placedHeats) {
			for(Entry<Integer, Starter> starterEntry : heat.getStarters().entrySet()) {
				int posInHeat = starterEntry.getKey();
				Starter starter = starterEntry.getValue();
				// The lookup depends on Starter equality and hashing, because the map keys are
				// separate Starter instances built in collectStartersFromDiscList$.
				IDisciplineListItem disciplinListItem = discList.get(starter.getDiscipline()).get(starter);
				dbOperation.apply(heat, posInHeat, disciplinListItem);
			}
			// The heat number is added to every discipline mapper of the heat, so disciplines
			// sharing a place all list the heat.
			for(DisciplinePlaceDisciplineMapper place : heat.getPlace())
				place.getHeats().add(heat.getHeatNo());
		}
		//Prüfen, ob noch Items übrig sind
		for(Map<Starter, IDisciplineListItem> map: discList.values()) {
			for(IDisciplineListItem dli: map.values()) {
				if(dli.getPosInHeat() < 0)
					throw new PersistenceException(KnownExceptions.AUTODISTRIBUTION_NOT_COMPLETED_P4, dli.getAbstractAthlete().getName(), dli.getDisciplin().getName(), String.valueOf(dli.getHeatNo()), String.valueOf(dli.getPosInHeat()));
			}
		}
	}

	/**
	 * Produces heats numbered from 1 for one group of starters on the given place mappers. The
	 * distribution settings are those of the discipline with the lowest ID among the places.
	 */
	private static List<PlacedHeat> createAssignments(List<Starter> starters, List<DisciplinePlaceDisciplineMapper> places) throws PersistenceException {
		// Club and team indices must exist before any comparator below uses them.
		generateClubTeamSortIndices(starters);
		DisciplineParticipantsDistribution participantsSettings = null;
		Disciplin discipline= null;
		for(DisciplinePlaceDisciplineMapper place : places) {
			// A later place whose discipline has a lower numeric ID replaces both the chosen
			// discipline and its settings.
			if(discipline == null || (place.getDiscipline().getId().getId() < discipline.getId().getId())) {
				discipline = place.getDiscipline();
				participantsSettings = PersistenceProviderImpl.getInstance().getParticipantsSettings(discipline);
			}
		}
		// Defaults are used when the chosen discipline has no settings. With no places at all, a
		// placeholder discipline is built only so the warning has a name to print.
		if(participantsSettings == null) {
			if(discipline == null)
				discipline = new Disciplin("Unbekannte Disziplin", null, null, null, null, null, null, 0); 
			System.err.println("Warning: Discipline "+discipline.getName() +" has no settings for distribution, using defaults");
			participantsSettings = new DisciplineParticipantsDistribution(discipline);
		}
		
		// Copied into an ArrayList because Stream.toList is unmodifiable and HashMap.values is not
		// a List, while sorting needs a mutable list.
		List<StarterTeam> team = new ArrayList<>(generateTeamList(starters, participantsSettings));
		if(!participantsSettings.isTeamGroup()) {
			switch (participantsSettings.getSorting()) {
			case BEST_REGISTRATION:
				Collections.sort(team);
				break;
			case TEAM_BIB_NAME:
				// The age-class flag is passed as the comparator's discipline-separation flag, so
				// with it set the teams are ordered by discipline first. Teams are compared
				// through their best starters.
				TeamComparator compt = new TeamComparator(participantsSettings.isGenderGroup(), participantsSettings.isAgeClassGroup());
				Collections.sort(team, (t1,t2)->compt.compare(t1.getBestStarter(), t2.getBestStarter()));
				break;
			case MIX_TEAMS:
				MixComparator compm = new MixComparator(participantsSettings.isGenderGroup(), participantsSettings.isAgeClassGroup());
				Collections.sort(team, (t1,t2)->compm.compare(t1.getBestStarter(), t2.getBestStarter()));
				break;
			}
		}else  {
			// With team grouping, teams keep their natural order whatever sorting type is set.
			Collections.sort(team);
		}
		int firstHeatNo = 1;
		StarterGroups superGroupsOfHeats = generateStarterGroups(team, starters.size(), places, firstHeatNo, participantsSettings);
		
		List<PlacedHeat> placedHeats = new ArrayList<>();
		for(List<Heat> superGroup : superGroupsOfHeats.getStarters()) {
			for(Heat heat : superGroup) {
				placedHeats.add(new PlacedHeat(heat));
			}
		}
		// With bestHeatFirst false, the heats are ordered by descending heat counter and
		// renumbered from firstHeatNo. The heat formed first therefore gets the highest number:
		// counters 0, 1 and 2 become heats 3, 2 and 1.
		sortHeatList(placedHeats, false, firstHeatNo);
		return placedHeats;
	}
	
	/**
	 * Bildet in Abhängigkeit von den Distributions-Einstellungen StarterTeams (Mannschaft)
	 * @param starters
	 * @param participantsSettings 
	 * @return
	 */
	private static Collection<StarterTeam> generateTeamList(List<Starter> starters, DisciplineParticipantsDistribution participantsSettings) {
		// With team grouping, starters are collected per team ID. HashMap allows a null key, so
		// starters with a null team ID would all share one team. Without grouping, every starter
		// becomes a team of one.
		if(participantsSettings.isTeamGroup()) {
			Map<ID, StarterTeam> teamIdMap = new HashMap<>();
			for(Starter starter: starters) {
				ID teamId = starter.getTeamId();
				StarterTeam starterTeam = teamIdMap.get(teamId);
				if(starterTeam == null) {
					starterTeam = new StarterTeam();
					teamIdMap.put(teamId, starterTeam);
				}
				starterTeam.addStarter(starter);
			}
			return teamIdMap.values();
		}else {
			return starters.stream().map(s->{StarterTeam starterTeam = new StarterTeam(); starterTeam.addStarter(s); return starterTeam;}).toList();
		}
	}

	private static void sortHeatList(List<PlacedHeat> newHeats, boolean bestHeatFirst, int firstHeatNo) {
		// Only heat counters are compared; heats with equal counters keep their relative order
		// because Collections.sort is stable.
		Collections.sort(newHeats, (heat1, heat2)-> {
			int comp = Integer.compare(heat1.getHeatNo(), heat2.getHeatNo());
			if(!bestHeatFirst)
				comp=-comp;
			return comp;
		});
		int HeatNo = firstHeatNo;
		for(PlacedHeat heat: newHeats) {
			heat.setHeatNo(HeatNo);
			HeatNo++;
		}
	}

	/**
	 * Empties the heat number set of each mapper so stale heat numbers do not stay beside the new
	 * ones.
	 */
	private static void clearHeatFlags(List<DisciplinePlaceDisciplineMapper> disciplinPlaces) {
		for(DisciplinePlaceDisciplineMapper place: disciplinPlaces)
			place.getHeats().clear();
	}

	/**
	 * Returns the heats per physical place, with heat counters running on across places and gender
	 * groups. The second value of StarterGroups is firstHeat plus the number of heats built.
	 */
	private static StarterGroups generateStarterGroups(List<StarterTeam> teams, int noOfParcipants, List<DisciplinePlaceDisciplineMapper> places, int firstHeat, DisciplineParticipantsDistribution participantsSettings) throws PersistenceException {
		// Several discipline mappers can share one physical place, so the mappers are grouped per
		// place and each place is filled as one unit.
		Map<DisciplinePlace, List<DisciplinePlaceDisciplineMapper>> disciplinPlaces = new HashMap<>();
		boolean splitStarterByGender = participantsSettings.isGenderGroup();
		boolean fillFasterHeats = participantsSettings.isFillFastedHeats();
		ParticipantsSortingType sorting = participantsSettings.getSorting();
		// Die Zuordnungen nach Platz gruppieren
		for(DisciplinePlaceDisciplineMapper place: places) {
			DisciplinePlace disciplinePlace = place.getDisciplinePlace();
			List<DisciplinePlaceDisciplineMapper> list = disciplinPlaces.get(disciplinePlace);
			if(list == null) {
				list = new ArrayList<>();
				disciplinPlaces.put(disciplinePlace, list);
			}
			list.add(place);
		}
		// Splitting by gender is dropped when there are not both male and female starters.
		if(splitStarterByGender) {
			if(!startersAreMixed(teams))
				splitStarterByGender = false;
		}
		Map<DisciplinePlace, Entry<Optional<List<StarterTeam>>, Integer>> starterPerPlace = getStarterPerPlace(noOfParcipants, disciplinPlaces.keySet(), teams, splitStarterByGender);
		// distributeTeamsOnPlaces may raise the per-place targets through genderPreSort and
		// consumes the team lists it is given.
		Map<DisciplinePlace, List<Starter>> startersOfPlace = distributeTeamsOnPlaces(teams, starterPerPlace, splitStarterByGender);
		List<List<Heat>> heatsInSuperGroups = new ArrayList<>();
		int heatCounter = 0;
		for(Entry<DisciplinePlace, List<Starter>> placeStarters : startersOfPlace.entrySet()) {
			DisciplinePlace place = placeStarters.getKey();
			List<Starter> superGroup = placeStarters.getValue();
			sortStarters(superGroup, sorting, splitStarterByGender, participantsSettings.isAgeClassGroup());
			// Integer.MAX_VALUE stands for a place without a group size limit and without lanes.
			long maxStartersPerHeat = getMaxStarterOfPlace(place);
			List<List<Starter>> startersPerGender = new ArrayList<>();
			// On an unlimited place the genders stay in one list; when splitting is on, the sort
			// already orders starters by gender. On a limited place each gender fills its own
			// heats, and NOT_SPECIFIED forms a third group.
			if(splitStarterByGender && maxStartersPerHeat != Integer.MAX_VALUE) {
				startersPerGender.add(new ArrayList<>(superGroup.stream().filter(s->GenderType.MALE.equals(s.getGender())).toList()));
				startersPerGender.add(new ArrayList<>(superGroup.stream().filter(s->GenderType.FEMALE.equals(s.getGender())).toList()));
				startersPerGender.add(new ArrayList<>(superGroup.stream().filter(s->GenderType.NOT_SPECIFIED.equals(s.getGender())).toList()));
			}else
				startersPerGender.add(superGroup); // Alle Starter auf ein Set packen
			List<Heat> heatsOfPlace = new ArrayList<>();
			for(List<Starter> starters : startersPerGender) {//in diesem Stadium sortiert, geschlossen in der superGroup
				long startersPerHeat;
				// Without fillFasterHeats the group is spread evenly. For example, 10 starters
				// with at most 8 per heat need 2 heats of 5. With it, heats are filled to 8, which
				// leaves 8 and 2.
				if(!fillFasterHeats) {
					//Wieviele Häte brauchen wir?
					long numberOfHeats =  (starters.size() + maxStartersPerHeat-1)/maxStartersPerHeat;
					// An empty group gives zero heats; the capacity is used instead so there is no
					// division by zero.
					if(numberOfHeats == 0)
						startersPerHeat = maxStartersPerHeat;
					else
						startersPerHeat = (starters.size() + numberOfHeats-1) / numberOfHeats;
				}else
					startersPerHeat = maxStartersPerHeat;
				// Heats made for earlier gender groups are skipped, so a starter is never borrowed
				// from another gender's heat.
				int firstHeatOfGender = heatsOfPlace.size();
				Iterator<Starter> starterIt = starters.iterator();
				while(starterIt.hasNext()) {
					// The heat gets all discipline mappers of the place and the running heat
					// counter as its number.
					Heat heat = new Heat(disciplinPlaces.get(place), heatCounter, participantsSettings.isAgeClassGroup());
					for(int i = 0; i < startersPerHeat; i++) {
						//Der folgende IF-Block verhindert, dass in einem Heat nur EINE(R) Starter ist
						if(starterIt.hasNext())
							heat.addStarter(starterIt.next());
						else{
							// When the last heat would hold a single starter, the previous heat of
							// the same gender group gives up its last starter. For example, 9
							// starters filling heats of 8 end as 7 and 2 instead of 8 and 1.
							if(heat.getStarters().size()==1 && heatsOfPlace.size()>firstHeatOfGender) {
								Heat lastHeat = heatsOfPlace.get(heatsOfPlace.size()-1);
								if(!lastHeat.getStarters().isEmpty()) {
									Starter lastStarter = lastHeat.getStarters().remove(lastHeat.getStarters().size()-1);
									heat.addStarter(lastStarter);
								}
							}
							break;
						}
						// Starters are consumed from the list, so the loop ends once every starter
						// has been placed.
						starterIt.remove();
					}
					// Only non-empty heats are kept and counted, so heat counters stay gap-free.
					if(!heat.getStarters().isEmpty()) {
						heatsOfPlace.add(heat);
						heatCounter++;
					}
				}
			}
			heatsInSuperGroups.add(heatsOfPlace);
		}
		return new StarterGroups(heatsInSuperGroups, firstHeat+heatCounter);
	}

	/**
	 * NOT_SPECIFIED starters count as neither gender. The check stops at the first team after
	 * which both male and female starters have been seen.
	 */
	private static boolean startersAreMixed(List<StarterTeam> teams) {
		// Jetzt schauen, ob es gemischte Paare gibt, wenn nein, dann auch kein splitten
		boolean hasFemaleStarters = false;
		boolean hasMaleStarters = false;
		for(StarterTeam team : teams) {
			for(Starter starter : team.getStarters()) {
				if(GenderType.FEMALE.equals(starter.getGender()))
					hasFemaleStarters = true;
				else if(GenderType.MALE.equals(starter.getGender()))
					hasMaleStarters = true;
			}
			if(hasFemaleStarters && hasMaleStarters)
				return true;
		}
		return false;
	}

	/**
	 * Verteilt Teams auf einzelne SuperGroups
	 * @param teams
	 * @param starterPerPlace
	 * @param splitStarterByGenderFirst
	 * @return
	 */
	private static Map<DisciplinePlace, List<Starter>> distributeTeamsOnPlaces(List<StarterTeam> teams, Map<DisciplinePlace, Entry<Optional<List<StarterTeam>>, Integer>> starterPerPlace, boolean splitStarterByGenderFirst) {
		// Places are served largest capacity first. With a gender split, the first half of the
		// places take female teams and the next half male teams, and any further place takes
		// whatever teams of both lists remain. For example, with 3 places and one place per
		// gender, place 1 gets female teams, place 2 male teams, and place 3 the leftovers of
		// both.
		List<DisciplinePlace> sortedDisciplinPlaces = sortPlacesBiggestFirst(starterPerPlace.keySet());
		List<StarterTeam> maleStarters = new ArrayList<>();
		List<StarterTeam> femaleStarters = new ArrayList<>();
		List<StarterTeam> allStarters = new ArrayList<>();
		// A split needs at least two places, one per gender.
		boolean genderSplit = splitStarterByGenderFirst && sortedDisciplinPlaces.size() > 1;
		int placePerGender = genderPreSort(teams, starterPerPlace, sortedDisciplinPlaces, maleStarters, femaleStarters, allStarters, genderSplit);
		Map<DisciplinePlace, List<Starter>> result = new HashMap<>();
		// Without a split the counter starts at zero, so the first place already switches to the
		// combined list. After that the counter only goes negative and never switches again.
		int genderPlaceCounter = genderSplit ? placePerGender : 0;
		Iterator<StarterTeam> teamIt = femaleStarters.iterator();
		for(DisciplinePlace place : sortedDisciplinPlaces) {
			if(genderPlaceCounter == 0) {
				// Leftover female teams are set aside in allStarters before the male teams are
				// handed out.
				if(genderSplit) {
					//nochmal alles zusammennehmen
					allStarters.addAll(femaleStarters);
					//Am Anfang der Liste starten
					teamIt = maleStarters.iterator();
					//Platz anzahl in dem geschlecht zurück setzen
					genderPlaceCounter = placePerGender;
					genderSplit = false;
				}else {
					// On the second switch, or straight away without a split, leftover male teams
					// are added and all places that follow draw from the combined list.
					allStarters.addAll(maleStarters);
					//Am Anfang der Liste starten
					teamIt = allStarters.iterator();
				}
			}
			List<Starter> starters = new ArrayList<>();
			Entry<Optional<List<StarterTeam>>, Integer> starterPerPlaceEntry = starterPerPlace.get(place);
			Optional<List<StarterTeam>> assignedTeams = starterPerPlaceEntry.getKey();
			// Teams are taken whole until the place target is reached, so a place can go over its
			// target by less than one team's size. Taken teams are removed from their source list
			// so no team is handed out twice.
			if(genderSplit || !assignedTeams.isPresent()) {
				while(starters.size() < starterPerPlaceEntry.getValue()
						&& teamIt.hasNext())
					{
					StarterTeam teamStarters = teamIt.next();
						starters.addAll(teamStarters.getStarters());
						teamIt.remove();
					}
			}else {
				// Only on unlimited places without a gender split are the teams already chosen by
				// getStarterPerPlace.
				for(StarterTeam teamStarters : assignedTeams.get()) {
					starters.addAll(teamStarters.getStarters());
				}
			}
			result.put(place, starters);
			// The counter goes on down after the switches, which keeps the last-switched-to list
			// in use.
			genderPlaceCounter--;
		}
		return result;
	}

	/**
	 * Teilt die Teams nach Geschlecht auf und erhöht bei Bedarf die Starterzahl pro Platz
	 *
	 * @param teams			Ist jetzt bereits ein Team
	 * @param starterPerPlace
	 * @param sortedDisciplinPlaces
	 * @param maleStarters	Ausgabeliste
	 * @param femaleStarters	Ausgabeliste
	 * @param allStarters	Ausgabeliste
	 * @param splitStarterByGender
	 * @return	wieviele Plätze pro Geschlecht ?
	 */
	private static int genderPreSort(List<StarterTeam> teams, Map<DisciplinePlace, Entry<Optional<List<StarterTeam>>, Integer>> starterPerPlace, List<DisciplinePlace> sortedDisciplinPlaces, List<StarterTeam> maleStarters, List<StarterTeam> femaleStarters, List<StarterTeam> allStarters, boolean splitStarterByGender) {
		// Each team is split into a female part and a part holding everyone else, NOT_SPECIFIED
		// included. Empty parts are still added, so both lists have one entry per team.
		int femaleStarterCount = 0;
		int maleStarterCount = 0;
		for(StarterTeam team : teams) {
			if(splitStarterByGender) {
				StarterTeam maleTeamMembers = new StarterTeam();
				StarterTeam femaleTeamMembers = new StarterTeam();
				for(Starter s : team.getStarters()) {
					if(GenderType.FEMALE.equals(s.getGender())){
						femaleTeamMembers.addStarter(s);
						femaleStarterCount++;
					} else {
						maleTeamMembers.addStarter(s);
						maleStarterCount++;
					}
				}
				maleStarters.add(maleTeamMembers);
				femaleStarters.add(femaleTeamMembers);
			} else {
				allStarters.add(team); //Ohne Aufteilung auf allStarters fuellen
			}
		}
		// Starter sortieren, im Team ist da ja schon eine Aufteilung
		Collections.sort(femaleStarters);
		Collections.sort(maleStarters);
		// Integer division: 3 places give one place per gender, and the odd place is left to the
		// leftovers.
		int placePerGender = sortedDisciplinPlaces.size() / 2;
		if(splitStarterByGender) {
			//Wenn ein Geschlecht öfter vorkommt, muss die Gruppengröße erhöht werden
			int genderPlaceCounter = placePerGender;
			// Targets are only ever raised. Example with 3 places, 7 female and 4 male starters:
			// the female place needs ceil(7 / 1.5) = 5, and the later places need ceil(4 / 1.5) =
			// 3.
			int requiredStarters = Double.valueOf(Math.ceil(femaleStarterCount / (sortedDisciplinPlaces.size() / 2.0))).intValue();
			for(DisciplinePlace place : sortedDisciplinPlaces) {
				if(genderPlaceCounter == 0) {
					//Hälfte der Plätze aufgebraucht, jetzt werden mehr Starter der anderen Sorte eingesetzt
					requiredStarters = Double.valueOf(Math.ceil(maleStarterCount / (sortedDisciplinPlaces.size() / 2.0))).intValue();
					genderPlaceCounter = placePerGender;
				}
				Entry<Optional<List<StarterTeam>>, Integer> entry = starterPerPlace.get(place);
				if(entry.getValue() < requiredStarters) {
					// Writes into the shared entry, so distributeTeamsOnPlaces sees the raised
					// target.
					entry.setValue(requiredStarters);
				}
				genderPlaceCounter--;
			}
		}
		return placePerGender;
	}

	/**
	 * Ermittelt pro Platz die Anzahl der Starter und, wenn die Plätze unbegrenzt sind
	 * und nicht nach Geschlecht getrennt wird, die zugeordneten Teams
	 *
	 * @param noOfParcipants
	 * @param disciplinPlaces
	 * @param teams
	 * @param splitStarterByGender
	 * @return	key: Platz, value: zugeordnete Teams (optional) und Anzahl der Starter
	 */
	private static Map<DisciplinePlace, Entry<Optional<List<StarterTeam>>, Integer>> getStarterPerPlace(int noOfParcipants, Set<DisciplinePlace> disciplinPlaces, List<StarterTeam> teams, boolean splitStarterByGender) {
		// When any place is unlimited, every place targets the average ceil(participants /
		// places). Without a gender split, teams are chosen greedily in list order, and a place
		// stops before a team that would take it farther from the average. A place always takes
		// its first team, and the last place takes every remaining team.
		int maxStarterInSuperGroup = getMaxStarterInSuperGroup(disciplinPlaces);
		Map<DisciplinePlace, Entry<Optional<List<StarterTeam>>, Integer>> starterPerPlace = new HashMap<>();
		int teamIndex = 0;
		// Example without limits: 9 starters in three teams of 3 on 2 places give an average of 5.
		// Place 1 takes 3 and then 6, because 6 is closer to 5, and stops before 9. Place 2 takes
		// the last team.
		int averageValue = Double.valueOf(Math.ceil((double)(noOfParcipants) / disciplinPlaces.size())).intValue();
		int placesLeft = disciplinPlaces.size();
		for(DisciplinePlace place : disciplinPlaces) {
			placesLeft--;
			// On limited places each place targets its share of the total capacity, rounded up.
			// For example, 20 starters with capacities 8 and 6 give targets of 12 and 9; targets
			// may add up to more than the number of starters.
			if(maxStarterInSuperGroup == Integer.MAX_VALUE) {
				if(splitStarterByGender)
					starterPerPlace.put(place, new SimpleEntry<>(Optional.empty(), averageValue));
				else {
					int placeParticipants = 0;
					List<StarterTeam> starterList = new ArrayList<>();
					while(teamIndex < teams.size()) {
						int distBefore = Math.abs(averageValue - placeParticipants);
						StarterTeam starterTeam = teams.get(teamIndex);
						int teamSize = starterTeam.getStarters().size();
						placeParticipants += teamSize;
						int distAfter = Math.abs(averageValue - placeParticipants);
						if(placesLeft > 0 && (placeParticipants >teamSize) && (distBefore < distAfter)) {
							placeParticipants -= teamSize;
							break;
						}
						starterList.add(starterTeam);
						teamIndex ++;
					}
					starterPerPlace.put(place, new SimpleEntry<>(Optional.of(starterList), placeParticipants));
				}
			} else
				starterPerPlace.put(place, new SimpleEntry<>(Optional.empty(), Double.valueOf(Math.ceil((double)(noOfParcipants)*getMaxStarterOfPlace(place)/maxStarterInSuperGroup)).intValue()));
		}
		return starterPerPlace;
	}

	private static List<DisciplinePlace> sortPlacesBiggestFirst(Set<DisciplinePlace> disciplinPlaces) {
		List<DisciplinePlace> sortedDisciplinPlaces = new ArrayList<>(disciplinPlaces);
		// Arguments are swapped to sort by descending capacity, so unlimited places come first.
		Collections.sort(sortedDisciplinPlaces, (place1, place2) ->Integer.compare(getMaxStarterOfPlace(place2) , getMaxStarterOfPlace(place1)));
		return sortedDisciplinPlaces;
	}

	/**
	 * The capacities are summed. A single unlimited place makes the whole group unlimited.
	 */
	private static int getMaxStarterInSuperGroup(Set<DisciplinePlace> disciplinPlaces) {
		int maxStarterInSuperGroup = 0;
		for(DisciplinePlace place : disciplinPlaces) {
			int maxStarterInPlace = 0;
			maxStarterInPlace = getMaxStarterOfPlace(place);
			if(maxStarterInPlace == Integer.MAX_VALUE)
				return Integer.MAX_VALUE;
			maxStarterInSuperGroup += maxStarterInPlace;
		}
		return maxStarterInSuperGroup;
	}

	/**
	 * Capacity is the explicit group size if set, otherwise the number of available lanes. With
	 * neither it is Integer.MAX_VALUE, meaning unlimited.
	 */
	private static int getMaxStarterOfPlace(DisciplinePlace place) {
		int maxStarterInPlace;
		Integer maxGroupSize = place.getMaxGroupSize();
		if(maxGroupSize == null) {
			List<Integer> availableLanes = place.getAvailableLanes();
			if(availableLanes != null && !availableLanes.isEmpty()) {
				maxStarterInPlace = availableLanes.size(); //Jeder hat eine Bahn
			} else
				maxStarterInPlace = Integer.MAX_VALUE;
		}else
			maxStarterInPlace = maxGroupSize;
		return maxStarterInPlace;
	}

	/**
	 * Durchsucht für jede im scheduleItem enthaltene Disziplin die Liste
	 *
	 * @param scheduleItem
	 * @param discListMapOutput	Ausgabeliste 1:1 Hashmaps, mit Seiteneffekten
	 * @return
	 * @throws PersistenceException
	 */
	private static List<Starter> collectStarters(SquadScheduleItem scheduleItem, Map<Disciplin, Map<Starter, IDisciplineListItem>> discListMapOutput) throws PersistenceException {
		// Each distinct discipline of the schedule item's places is processed once, even when
		// several places carry it.
		List<Starter> starters = new ArrayList<>();
		Set<Disciplin> disciplinesOfScheduleItem = new HashSet<>();
		for(DisciplinePlaceDisciplineMapper place: scheduleItem.getDisciplinePlace())
			disciplinesOfScheduleItem.add(place.getDiscipline());
		
		for(Disciplin disc:disciplinesOfScheduleItem)
			starters.addAll(collectStarters(disc, discListMapOutput));
		// Called after every loaded entry has been given its temporary negative position.
		PersistenceProviderImpl.getInstance().flush();
		return starters;
	}

	private static List<Starter> collectStarters(Disciplin discipline, Map<Disciplin, Map<Starter, IDisciplineListItem>> discList) throws PersistenceException {
		// The null argument is passed as given; all entries returned for the discipline are used.
		List<IDisciplineListItem> disciplinListItems = new ArrayList<>(PersistenceProviderImpl.getInstance().getDisciplinListItems(discipline, null));
		return collectStartersFromDiscList$(discipline, discList, disciplinListItems, true);

	}
	/**
	 * Erzeugt die Starter zu den Listeneinträgen und trägt die Zuordnung in discList ein
	 * @param discipline
	 * @param discList
	 * @param disciplinListItems
	 * @param setTempPosition
	 * @return
	 * @throws PersistenceException
	 */
	private static List<Starter> collectStartersFromDiscList$(Disciplin discipline, Map<Disciplin, Map<Starter, IDisciplineListItem>> discList, List<? extends IDisciplineListItem> disciplinListItems, boolean setTempPosition) throws PersistenceException {
		// Registration results are looked up by athlete ID and starter index; a missing pair gives
		// a null result. That null is what later triggers club and team indices.
		HashMap<Entry<ID, Integer>, Double> starterIdRegistrationMap = StarterRegistrationHelper.getRegistrations(discipline);
		List<Starter> starters = new ArrayList<>();
		// The cache lives only for this call, so each team's order number is looked up at most
		// once per discipline.
		Map<ID, Integer> teamOrderIndexCache = new HashMap<>();
		for(IDisciplineListItem disciplinListItem : disciplinListItems) {
			AbstractAthlete abstractAthlete = disciplinListItem.getAbstractAthlete();
			int teamOrderNo = getTeamOrderNumber(abstractAthlete, teamOrderIndexCache);
			starters.add(new Starter(abstractAthlete, disciplinListItem.getStarterIndex(), discipline, starterIdRegistrationMap.get(new SimpleEntry<>(abstractAthlete.getId(), disciplinListItem.getStarterIndex())), teamOrderNo));
		}

		ArrayList<IDisciplineListItem> disciplineList = new ArrayList<>(disciplinListItems);
		int counter = 0;
		HashMap<Starter, IDisciplineListItem> discListMap = new HashMap<>();
		// Replaces any earlier map for this discipline in discList.
		discList.put(discipline, discListMap);
		for(IDisciplineListItem tempDL: disciplineList) {
			// Counts down from -1, so each temporary position is unique and negative. writeToDB
			// treats any position still negative as unplaced.
			counter--;
			if(setTempPosition)
				tempDL.setPosInHeat(counter);//DB daten beachten, Negativ um zu erkennen, welche noch nicht gesetzt wurden
			// A second Starter is built as the key. It must be equal to the one in the returned
			// list for the lookup in writeToDB to succeed.
			discListMap.put(new Starter(tempDL.getAbstractAthlete(), tempDL.getStarterIndex(), tempDL.getDisciplin(), starterIdRegistrationMap.get(new SimpleEntry<>(tempDL.getAbstractAthlete().getId(), tempDL.getStarterIndex())), getTeamOrderNumber(tempDL.getAbstractAthlete(), teamOrderIndexCache)), tempDL);
		}
		return starters;

	}


	/**
	 * Starters without a team get 0. Otherwise the team's Team_Number UI info is parsed as an
	 * integer, falling back to 0 when it is absent or not a number.
	 */
	private static int getTeamOrderNumber(AbstractAthlete abstractAthlete, Map<ID, Integer> teamOrderIndexCache) throws PersistenceException {
		Team team = abstractAthlete.getTeam();
		int teamOrderNo =0;
		if(team != null) {
			ID teamId = team.getId();
			Integer orderNo = teamOrderIndexCache.get(teamId);
			if(orderNo != null)
				return orderNo;
			UiInfo uiInfo = PersistenceProviderImpl.getInstance().getUiInfo("Team_Number", teamId);
			if(uiInfo != null) {
				try {
					teamOrderNo = Integer.valueOf(uiInfo.getValue());
				} catch(NumberFormatException e) {}
			}
			teamOrderIndexCache.put(teamId, teamOrderNo);
		}
		return teamOrderNo;
	}

	/**
	 * Vergibt für Starter ohne Meldeleistung je Geschlecht einen Team- und einen Club-Index
	 * @param startersOfScheduleItem
	 */
	private static void generateClubTeamSortIndices(List<Starter> startersOfScheduleItem) {
		// Starters whose gender is NOT_SPECIFIED get no indices. Men and women are counted
		// separately, per club ID and per team ID.
		IndexMap maleClubIndexMap = new IndexMap();
		IndexMap maleTeamIndexMap = new IndexMap();
		IndexMap femaleClubIndexMap = new IndexMap();
		IndexMap femaleTeamIndexMap = new IndexMap();
		for(Starter starter : startersOfScheduleItem) {
			if(starter.getRegistrationResult() == null){
				switch(starter.getGender()) {
				case MALE:
					starter.setIndexOfClub(maleClubIndexMap.getNextIndex(starter.getClubId()));
					starter.setIndexOfTeam(maleTeamIndexMap.getNextIndex(starter.getTeamId()));
					break;
				case FEMALE:
					starter.setIndexOfClub(femaleClubIndexMap.getNextIndex(starter.getClubId()));
					starter.setIndexOfTeam(femaleTeamIndexMap.getNextIndex(starter.getTeamId()));
					break;
				default:
				}
			}
		}

	}

	/**
	 * Sortiert ein Liste von Startern, nach typ
	 * @param startersOfScheduleItem
	 * @param sortType
	 * @param splitStarterByGender
	 * @param separateDisciplines
	 * @throws PersistenceException
	 */
	private static void sortStarters(List<Starter> startersOfScheduleItem, ParticipantsSortingType sortType, boolean splitStarterByGender, boolean separateDisciplines) throws PersistenceException {
		switch(sortType) {
		case BEST_REGISTRATION:
			// Team order groups have to be computed before the registration comparator reads them.
			boolean compareOrderIndex = prepareTeamOrderGroups(startersOfScheduleItem);//true
			Collections.sort(startersOfScheduleItem, new RegistrationComparator(splitStarterByGender, separateDisciplines, compareOrderIndex));
			break;
		case TEAM_BIB_NAME:
			Collections.sort(startersOfScheduleItem, new TeamComparator(splitStarterByGender, separateDisciplines));
			break;
		case MIX_TEAMS:
			Collections.sort(startersOfScheduleItem, new MixComparator(splitStarterByGender, separateDisciplines));
			break;
		}

	}

	/**
	 * Order indices are walked in ascending order, and the group number only advances after at
	 * least two teams have gathered. A team alone at an order index is thereby merged with the
	 * next index. For example, 0 holding teams A and B gives group 0; 1 holding C and 2 holding D
	 * then share group 1. The method returns true in every case.
	 */
	private static boolean prepareTeamOrderGroups(List<Starter> startersOfScheduleItem) {
		boolean compareOrderIndex = true;
		Map<Integer, Map<ID, List<Starter>>> orderIndexTeamIds = new HashMap<>();
		for(Starter starter : startersOfScheduleItem) {
				Map<ID, List<Starter>> teamIdStarterMap = orderIndexTeamIds.computeIfAbsent(starter.getTeamOrderIndex(), integer -> new HashMap<>());
				List<Starter> teamIds = teamIdStarterMap.computeIfAbsent(starter.getTeamId(), id-> new ArrayList<>());
				teamIds.add(starter);
		}
		ArrayList<Integer> orderIndizes = new ArrayList<>(orderIndexTeamIds.keySet());
		Collections.sort(orderIndizes);
		int processedIndexCounter = 0;
		int teamsInIndex  = 0;
		List<Starter> lastStarterList = null;
		for(Integer orderIndex : orderIndizes) {
			Map<ID, List<Starter>> starterTeams = orderIndexTeamIds.get(orderIndex);
			for(List<Starter> starterList : starterTeams.values()) {
				lastStarterList = starterList;
				for(Starter starter : starterList) {
					starter.setProcessedTeamOrderIndex(processedIndexCounter);
				}
			}
			teamsInIndex += starterTeams.size();
			if(teamsInIndex >1) {
				processedIndexCounter++;
				teamsInIndex = 0;
			}
		}
		// A single team left at the end joins the previous group. With only one team in total, its
		// group becomes -1.
		if(teamsInIndex == 1 && lastStarterList != null) {
			//Sonderfall: nur 1 Team mit eindeutigem index
			processedIndexCounter--;
			for(Starter starter : lastStarterList) {
				starter.setProcessedTeamOrderIndex(processedIndexCounter);
			}
		}
		return compareOrderIndex;
	}





	/**
	 * Holds the two flags shared by the comparators: the gender flag puts gender before the other
	 * criteria, and the discipline flag puts discipline before everything.
	 */
	private static abstract class BaseComparator implements Comparator<Starter> {

		private boolean splitStarterByGender;
		private boolean separateDisciplines;

		public BaseComparator(boolean splitStarterByGender, boolean separateDisciplines) {
			this.splitStarterByGender = splitStarterByGender;
			this.separateDisciplines= separateDisciplines;
		}

		protected boolean isSplitStarterByGender() {
			return splitStarterByGender;
		}

		protected boolean isSeparateDisciplines() {
			return separateDisciplines;
		}




	}


	private static class TeamComparator extends BaseComparator implements Comparator<Starter> {

		public TeamComparator(boolean splitStarterByGender, boolean separateDisciplines) {
			super(splitStarterByGender, separateDisciplines);
		}

		/**
		 * Team name, bib and athlete name are each compared in reverse through negation.
		 */
		@Override
		public int compare(Starter starter1, Starter starter2) {
			int comp=0;
			if(isSeparateDisciplines())
				comp = starter1.compareDiscipline(starter2);
			if(comp == 0) {
				if(isSplitStarterByGender())
					comp = starter1.compareGender(starter2);
				if(comp == 0) {
					comp = -starter1.compareTeamName(starter2);
					if(comp == 0) {
						comp = -starter1.compareBib(starter2);
						if(comp == 0)
							comp = -starter1.compareAthleteName(starter2);
					}
				}
			}
			return comp;
		}
	}


	private static class RegistrationComparator extends BaseComparator implements Comparator<Starter> {

		/**
		 * Set from prepareTeamOrderGroups, which always passes true.
		 */
		private boolean compareTeamOrderIndex;

		public RegistrationComparator(boolean splitStarterByGender, boolean separateDisciplines, boolean compareTeamOrderIndex) {
			super(splitStarterByGender, separateDisciplines);
			this.compareTeamOrderIndex = compareTeamOrderIndex;
		}

		@Override
		public int compare(Starter starter1, Starter starter2) {
			int comp=0;
			if(isSeparateDisciplines())
				comp = starter1.compareDiscipline(starter2);
			if(comp == 0) {
				if(isSplitStarterByGender())
					comp = starter1.compareGender(starter2);
				if(comp == 0) {
					// Registration result comes before team order, sub-team, club and team
					// indices; the latter serve as tie-breakers.
					comp = starter1.compareRegistrationResult(starter2);
				}
				if(comp == 0) {
					if(compareTeamOrderIndex)
						comp = starter1.compareTeamOrderIndex(starter2);
					if(comp == 0) {
						comp = starter1.compareSubTeamIndex(starter2);
						if(comp == 0) {
							comp = starter1.compareClubIndex(starter2);
							if(comp == 0)
								comp = starter1.compareTeamIndex(starter2);
						}
					}
				}
			}	
			return comp;
		}

	}

	private static class MixComparator extends BaseComparator implements Comparator<Starter> {

		public MixComparator(boolean splitStarterByGender, boolean separateDisciplines) {
			super(splitStarterByGender, separateDisciplines);
		}

		@Override
		public int compare(Starter starter1, Starter starter2) {
			int comp = 0;
			if(isSeparateDisciplines())
				comp = starter1.compareDiscipline(starter2);
			if(comp == 0) {
				if(isSplitStarterByGender())
					comp = starter1.compareGender(starter2);
				if(comp == 0) {
					// Past discipline and gender, starters are ordered only by the team index set
					// in generateClubTeamSortIndices.
					comp = starter1.compareTeamIndex(starter2);

				}
			}
			return comp;
		}
	}
}
