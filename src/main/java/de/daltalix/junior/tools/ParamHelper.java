package de.daltalix.junior.tools;

import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.persistence.Competition;
import de.daltalix.junior.persistence.ResultAggregator;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;
import de.daltalix.junior.persistence.cup.Cup;

/**
 * Loest die Parameter-Verweise der Ergebnisaggregatoren auf (siehe ResAggParameter).
 */
public class ParamHelper {

	/**
	 * @return die Anzahl der Versuche (Spalten) der Eingangstabelle des Aggregators, <code>null</code> solange sie
	 *         nicht bestimmt werden kann (z.B. noch kein Eingang verbunden)
	 */
	public static Double evaluateAttempts(ResultAggregator resAgg) throws PersistenceException {
		try {
			return (double) resAgg.getInputTableFormat().getAttempts();
		} catch (ApjRuntimeException e) {
			return null;
		} catch (PersistenceException e) {
			if (KnownExceptions.NO_INPUT_ON_AGG_P1.equals(e.getExceptionDetail())) {
				return null;
			}
			throw e;
		}
	}

	/**
	 * Sucht den Parameter einer Veranstaltung: zuerst die berechneten Parameter, dann die gespeicherten Parameter
	 * der Veranstaltung, dann die Parameter der Cups, denen die Veranstaltung zugeordnet ist.
	 *
	 * @return der Wert oder <code>null</code>, wenn kein Parameter mit dem Schluessel existiert
	 */
	public static Double getGlobalParameter(Competition competition, String key) throws PersistenceException {
		if (competition == null || key == null || "".equals(key)) {
			return null;
		}
		for (DefaultGlobalParam param : competition.getDefaultGlobalParams()) {
			if (key.equals(param.getKey())) {
				return param.getValue();
			}
		}
		Double result = PersistenceProviderImpl.getInstance().getGlobalParam(competition, key);
		if (result != null) {
			return result;
		}
		for (Cup cup : PersistenceProviderImpl.getInstance().getCupsOfCompetition(competition)) {
			result = getGlobalParameter(cup, key);
			if (result != null) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Sucht den Parameter eines Cups: zuerst die berechneten Cup-Parameter, dann die gespeicherten.
	 *
	 * @return der Wert oder <code>null</code>, wenn kein Parameter mit dem Schluessel existiert
	 */
	public static Double getGlobalParameter(Cup cup, String key) throws PersistenceException {
		if (cup == null || key == null || "".equals(key)) {
			return null;
		}
		for (DefaultCupParam param : cup.getDefaultGlobalParams()) {
			if (key.equals(param.getKey())) {
				return param.getValue();
			}
		}
		return PersistenceProviderImpl.getInstance().getCupParam(cup, key);
	}
}
