/*
 * Builds, for one cup, lookup maps between competition elements and the cup elements they are
 * assigned to, separately for age classes, teams and athletes. Each kind lives in an ItemMaps that
 * its private accessor creates on first use. Creating one loads all cup elements of that class for
 * the cup and asks each for its competition items. The public getters then read those maps in
 * three ways: by competition ID to find the cup element, by cup element to list its competition
 * items, or as the whole list of cup elements.
 */
package de.daltalix.junior.persistence.cup;

import de.daltalix.junior.persistence.AgeClass;
import de.daltalix.junior.persistence.Athlete;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.Team;
import de.daltalix.junior.persistence.core.ApjDataBaseObject;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Zuordnungen eines Cups in beide Richtungen: Veranstaltungselement-ID -> Cup-Element und Cup-Element ->
 * Veranstaltungselemente. Wird je lesender Transaktion einmal aufgebaut (siehe {@link Cup}); jede Elementart wird
 * erst bei Bedarf geladen.
 */
public class CupCache {

	private final Cup cup;
	private ItemMaps<AgeClass, CupAgeClass> ageClasses;
	private ItemMaps<Team, CupTeam> teams;
	private ItemMaps<Athlete, CupAthlete> athletes;

	private static class ItemMaps<T extends ApjDataBaseObject, C extends CupAssociationHandler<T>> {
		private final List<C> cupItems;
		private final Map<ID, C> compToCup = new HashMap<>();
		private final Map<ID, Collection<T>> cupToComp = new HashMap<>();

		/**
		 * Fills both maps from a single provider read. cupToComp is keyed by the cup element's ID
		 * and compToCup by each competition item's ID. If a competition item appears under two cup
		 * elements, the later one in the loaded list wins.
		 */
		ItemMaps(Cup cup, Class<C> cupClass) throws PersistenceException {
			cupItems = PersistenceProviderImpl.getInstance().getDatabaseObjects(cupClass, cup, false);
			for (C cupItem : cupItems) {
				Collection<T> compItems = cupItem.getCompetitionItems();
				cupToComp.put(cupItem.getId(), compItems);
				for (T compItem : compItems) {
					compToCup.put(compItem.getId(), cupItem);
				}
			}
		}

		Collection<T> getCompItems(C cupItem) {
			Collection<T> result = cupToComp.get(cupItem.getId());
			// A cup element that is not in the loaded list, for example one created after loading,
			// yields an empty list instead of null.
			if (result == null) {
				return Collections.emptyList();
			}
			// Read-only view of the collection that getCompetitionItems returned at load time.
			return Collections.unmodifiableCollection(result);
		}
	}

	public CupCache(Cup cup) throws PersistenceException {
		// Runs the provider's transaction check with false before storing the cup; no data is
		// loaded here, only later in the lazy accessors.
		PersistenceProviderImpl.getInstance().checkTransaction(false);
		this.cup = cup;
	}

	private ItemMaps<AgeClass, CupAgeClass> ageClasses() throws PersistenceException {
		// Built on first use and then kept for the life of this cache, so later changes to
		// assignments are not seen through it.
		if (ageClasses == null) {
			ageClasses = new ItemMaps<>(cup, CupAgeClass.class);
		}
		return ageClasses;
	}

	private ItemMaps<Team, CupTeam> teams() throws PersistenceException {
		if (teams == null) {
			teams = new ItemMaps<>(cup, CupTeam.class);
		}
		return teams;
	}

	private ItemMaps<Athlete, CupAthlete> athletes() throws PersistenceException {
		if (athletes == null) {
			athletes = new ItemMaps<>(cup, CupAthlete.class);
		}
		return athletes;
	}

	/**
	 * @return das Cup-Element der Altersklasse oder <code>null</code>, wenn sie keinem zugeordnet ist
	 */
	public CupAgeClass getCupAgeClass(ID compAgeClassId) throws PersistenceException {
		return ageClasses().compToCup.get(compAgeClassId);
	}

	public CupTeam getCupTeam(ID compTeamId) throws PersistenceException {
		return teams().compToCup.get(compTeamId);
	}

	public CupAthlete getCupAthlete(ID compAthleteId) throws PersistenceException {
		return athletes().compToCup.get(compAthleteId);
	}

	public Collection<AgeClass> getAgeClassOfCupClasses(CupAgeClass cupAgeClass) throws PersistenceException {
		return ageClasses().getCompItems(cupAgeClass);
	}

	public Collection<Team> getTeamsOfCupTeams(CupTeam cupTeam) throws PersistenceException {
		return teams().getCompItems(cupTeam);
	}

	public Collection<Athlete> getAthletesOfCupAthletes(CupAthlete cupAthlete) throws PersistenceException {
		return athletes().getCompItems(cupAthlete);
	}

	public Collection<CupAgeClass> getCupAgeClasses() throws PersistenceException {
		// Read-only view of the list loaded by the provider; callers cannot add or remove cup
		// elements through it.
		return Collections.unmodifiableList(ageClasses().cupItems);
	}

	public Collection<CupTeam> getCupTeams() throws PersistenceException {
		return Collections.unmodifiableList(teams().cupItems);
	}

	public Collection<CupAthlete> getCupAthletes() throws PersistenceException {
		return Collections.unmodifiableList(athletes().cupItems);
	}
}
