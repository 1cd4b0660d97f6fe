package de.daltalix.junior.disciplinsetup;

import de.daltalix.junior.persistence.DisciplinListItem;
import de.daltalix.junior.persistence.Team;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Ein Lauf während der Neuorganisation einer Disziplin: die Teilnehmer in Bahnreihenfolge und die angestrebte
 * Teilnehmerzahl.<br>
 * Lauf und Position werden direkt in den Listeneinträgen gesetzt. Da (Disziplin, Lauf, Position) in der Datenbank
 * eindeutig ist, wird jede Änderung einzeln geschrieben, in einer Reihenfolge, in der die Zielposition frei ist
 * (ggf. wird ein Eintrag kurz auf {@link #PARK_POS} geparkt). Entfernen ändert nur die Liste; der Aufrufer setzt
 * den Eintrag danach in einen anderen Lauf.
 */
public class HeatAssignmentHelper {

	private static final int PARK_POS = Integer.MIN_VALUE;

	private final Integer heatNo;
	private final Integer targetNoOfParticipants;
	private final List<DisciplinListItem> participants = new ArrayList<DisciplinListItem>();

	public HeatAssignmentHelper(Integer heatNo, Integer targetNoOfParticipants) {
		this.heatNo = heatNo;
		this.targetNoOfParticipants = targetNoOfParticipants;
	}

	public Integer getHeatNo() {
		return heatNo;
	}

	public int getTargetNoOfParticipants() {
		return targetNoOfParticipants;
	}

	public int getNoOfParticipants() {
		return participants.size();
	}

	/**
	 * @return Anzahl der Teilnehmer minus Zielgröße; &gt;= 0 heißt: der Lauf ist voll
	 */
	public int getTargetDiff() {
		return participants.size() - targetNoOfParticipants;
	}

	/**
	 * @return die Teilnehmer in Bahnreihenfolge (die Liste selbst, nicht eine Kopie)
	 */
	public List<DisciplinListItem> getParticipants() {
		return participants;
	}

	public DisciplinListItem getLastAthlete() {
		return participants.isEmpty() ? null : participants.get(participants.size() - 1);
	}

	/**
	 * Hängt den Teilnehmer ans Ende des Laufs an.
	 * 
	 * @param posInHeat Position; null: hinter dem letzten Teilnehmer (ein Eintrag, der schon hinter dem letzten
	 *                  in diesem Lauf steht, behält seine Position)
	 */
	public void addParticipant(DisciplinListItem dli, Integer posInHeat) throws PersistenceException {
		addParticipant(dli, posInHeat, participants.size());
	}

	/**
	 * Fügt den Teilnehmer an der Listenposition listIndex mit der Position posInHeat ein. Nachfolgende Teilnehmer
	 * auf derselben oder einer kleineren Position rücken nach hinten.
	 * 
	 * @param posInHeat Position; null: am Ende des Laufs (listIndex wird dann nicht beachtet)
	 */
	public void addParticipant(DisciplinListItem dli, Integer posInHeat, int listIndex) throws PersistenceException {
		if (posInHeat == null) {
			DisciplinListItem last = getLastAthlete();
			int lastPos = last == null ? 0 : last.getPosInHeat();
			listIndex = participants.size();
			if (dli.getHeatNo() == heatNo && dli.getPosInHeat() > lastPos) {
				posInHeat = dli.getPosInHeat();
			} else {
				posInHeat = lastPos + 1;
			}
		}
		insertAt(listIndex, dli, posInHeat);
	}

	/**
	 * Setzt newOne auf die Position von before; before und die folgenden Teilnehmer rücken nach hinten.
	 */
	public void insertParticipant(DisciplinListItem newOne, DisciplinListItem before) throws PersistenceException {
		insertAt(participants.indexOf(before), newOne, before.getPosInHeat());
	}

	public DisciplinListItem removeParticipant(int index) {
		return participants.remove(index);
	}

	public void removeParticipant(DisciplinListItem dli) {
		participants.remove(dli);
	}

	/**
	 * Ersetzt oldOne durch replacement, das die Position posInHeat in diesem Lauf erhält. oldOne wird nur aus
	 * der Liste genommen (und, falls es die Zielposition belegt, geparkt), der Aufrufer setzt es neu.
	 */
	public void exchangeParticipant(DisciplinListItem oldOne, DisciplinListItem replacement, Integer posInHeat) throws PersistenceException {
		if (isAt(oldOne, posInHeat)) {
			setSlot(oldOne, oldOne.getHeatNo(), PARK_POS);
		}
		participants.set(participants.indexOf(oldOne), replacement);
		setSlot(replacement, heatNo, posInHeat);
	}

	/**
	 * Nummeriert die Positionen lückenlos 1..n.
	 */
	public void removeEmptyLanes() throws PersistenceException {
		// nach vorne rückende von vorne, nach hinten rückende von hinten: die Zielposition ist dann immer frei
		for (int i = 0; i < participants.size(); i++) {
			if (participants.get(i).getPosInHeat() > i + 1) {
				setSlot(participants.get(i), heatNo, i + 1);
			}
		}
		for (int i = participants.size() - 1; i >= 0; i--) {
			if (participants.get(i).getPosInHeat() < i + 1) {
				setSlot(participants.get(i), heatNo, i + 1);
			}
		}
	}

	/**
	 * Sucht den ersten Teilnehmer, der neben einem Teilnehmer desselben Teams läuft.
	 * 
	 * @param neighbours Ausgabe: die Teams seiner Bahnnachbarn
	 */
	public DisciplinListItem getNotWellDistributedItem(Set<Team> neighbours) {
		for (int i = 0; i < participants.size(); i++) {
			Team team = getTeam(i);
			if (team != null && (team.equals(getTeam(i - 1)) || team.equals(getTeam(i + 1)))) {
				if (getTeam(i - 1) != null) {
					neighbours.add(getTeam(i - 1));
				}
				if (getTeam(i + 1) != null) {
					neighbours.add(getTeam(i + 1));
				}
				return participants.get(i);
			}
		}
		return null;
	}

	/**
	 * Sucht den ersten Teilnehmer, der als einziger seines Teams in diesem Lauf ist.
	 */
	public DisciplinListItem getLonelyAthlete() {
		for (int i = 0; i < participants.size(); i++) {
			Team team = getTeam(i);
			if (team == null) {
				continue;
			}
			boolean lonely = true;
			for (int j = 0; j < participants.size() && lonely; j++) {
				lonely = j == i || !team.equals(getTeam(j));
			}
			if (lonely) {
				return participants.get(i);
			}
		}
		return null;
	}

	private Team getTeam(int index) {
		if (index < 0 || index >= participants.size()) {
			return null;
		}
		return participants.get(index).getAbstractAthlete().getTeam();
	}

	private boolean isAt(DisciplinListItem dli, int posInHeat) {
		return dli.getHeatNo() == heatNo && dli.getPosInHeat() == posInHeat;
	}

	private void insertAt(int listIndex, DisciplinListItem dli, int posInHeat) throws PersistenceException {
		if (dli.getHeatNo() == heatNo && dli.getPosInHeat() != posInHeat) {
			// steht noch (aus der Liste entfernt) in diesem Lauf: Position freigeben
			setSlot(dli, heatNo, PARK_POS);
		}
		// nachfolgende Teilnehmer, die mit der neuen Position kollidieren, von hinten her verschieben
		int end = listIndex;
		int nextPos = posInHeat + 1;
		while (end < participants.size() && participants.get(end).getPosInHeat() < nextPos) {
			end++;
			nextPos++;
		}
		for (int i = end - 1; i >= listIndex; i--) {
			setSlot(participants.get(i), heatNo, posInHeat + 1 + i - listIndex);
		}
		participants.add(listIndex, dli);
		setSlot(dli, heatNo, posInHeat);
	}

	private static void setSlot(DisciplinListItem dli, int heatNo, int posInHeat) throws PersistenceException {
		if (dli.getHeatNo() == heatNo && dli.getPosInHeat() == posInHeat) {
			return;
		}
		// noch ausstehende Änderungen anderer zuerst schreiben, dann diese allein
		PersistenceProviderImpl.getInstance().flush();
		dli.setHeatNo(heatNo);
		dli.setPosInHeat(posInHeat);
		PersistenceProviderImpl.getInstance().flush();
	}
}
