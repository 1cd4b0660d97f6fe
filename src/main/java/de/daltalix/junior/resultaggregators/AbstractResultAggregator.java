package de.daltalix.junior.resultaggregators;

import de.daltalix.daltalix.junior.ResultAggregatorTemplateType;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.businessobjects.AggregatorInterface;
import de.daltalix.junior.businessobjects.ResultTable;
import de.daltalix.junior.businessobjects.ResultTableRow;
import de.daltalix.junior.exceptions.AggregatorTemplateNotFoundException;
import de.daltalix.junior.exceptions.InvalidInputTableException;
import de.daltalix.junior.exceptions.InvalidParamsException;
import de.daltalix.junior.persistence.Athlete;
import de.daltalix.junior.persistence.Competition;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.ResAggParameter;
import de.daltalix.junior.persistence.Result;
import de.daltalix.junior.persistence.Result.ResultType;
import de.daltalix.junior.persistence.ResultAggregator;
import de.daltalix.junior.persistence.Team;
import de.daltalix.junior.persistence.core.ApjDataBaseObject;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;
import de.daltalix.junior.persistence.cup.CupAthlete;
import de.daltalix.junior.persistence.cup.CupTeam;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;

/**
 * Vorlage eines Ergebnis-Aggregators (Auswertungsregel). Die Vorlagen sind zustandslos und werden von allen
 * {@link ResultAggregator}-Instanzen mit derselben Vorlagen-ID gemeinsam genutzt; Parameter und Eingabetabelle
 * liefert jeweils die Instanz.
 */
public abstract class AbstractResultAggregator implements Comparable<AbstractResultAggregator> {

	/** Anzahl Ergebnisse pro Zeile, die fuer "beliebig viele" steht. */
	protected static final int ANY_ATTEMPTS = 100000000;

	private static final String TABLES_RESOURCE = "ResultAggregatorTables.properties";
	private static Properties tables;

	private final ID id;
	private final String identifier;
	private final List<String> parameterNames;
	private final AggregatorInterface[] supportedInputs;

	/**
	 * @param identifier Name der Vorlage, %1, %2... stehen fuer die Parameter
	 * @param parameterNames die Namen der Parameter, deren Anzahl erwartet die Vorlage
	 * @param supportedInputs die unterstuetzten Eingabeformate
	 */
	public AbstractResultAggregator(ID id, String identifier, String[] parameterNames, AggregatorInterface... supportedInputs) {
		this.id = id;
		this.identifier = identifier;
		this.parameterNames = List.of(parameterNames);
		this.supportedInputs = supportedInputs;
	}

	public ID getId() {
		return id;
	}

	public String getIdentifier() {
		return identifier;
	}

	public List<String> getParameterNames() {
		return parameterNames;
	}

	/**
	 * Prueft, ob eine Eingabetabelle dieses Formats ausgewertet werden kann.
	 */
	public boolean isInputSupported(AggregatorInterface inputFormat) {
		for (AggregatorInterface supported : supportedInputs) {
			if (supported.supports(inputFormat)) {
				return true;
			}
		}
		return false;
	}

	public abstract ResultTable getResult(ResultAggregator instance) throws InvalidParamsException,
			InvalidInputTableException, ApjRuntimeException, PersistenceException;

	public boolean isTeamResult(ResultAggregator instance) throws InvalidParamsException,
			InvalidInputTableException, ApjRuntimeException, PersistenceException {
		return getOutputInterface(instance).isTeamInput();
	}

	public int getMaxAttempts(ResultAggregator instance) throws InvalidParamsException, InvalidInputTableException,
			ApjRuntimeException, PersistenceException {
		return getOutputInterface(instance).getAttempts();
	}

	/**
	 * Ausgabeformat; Standard: das Format der Eingabetabelle.
	 */
	public AggregatorInterface getOutputInterface(ResultAggregator instance) throws InvalidParamsException,
			ApjRuntimeException, PersistenceException {
		return instance.getInputTableFormat();
	}

	public ResultAggregatorTemplateType getSoapType() {
		ResultAggregatorTemplateType result = new ResultAggregatorTemplateType();
		result.setID(getId().getSoapId());
		result.setName(getIdentifier());
		result.getParameters().addAll(getParameterNames());
		return result;
	}

	@Override
	public int compareTo(AbstractResultAggregator o) {
		// IDs sind negiert gespeichert: aufsteigend nach Vorlagennummer
		return Long.compare(o.getId().getId(), getId().getId());
	}

	/**
	 * Liefert die aufgeloesten Parameter der Instanz und prueft ihre Anzahl und ihre Verweise auf
	 * Veranstaltungs- bzw. Cup-Parameter.
	 */
	protected double[] getParamsChecked(ResultAggregator instance, int expected) throws PersistenceException,
			ApjRuntimeException {
		double[] params;
		try {
			params = instance.getParameters();
		} catch (AggregatorTemplateNotFoundException e) {
			throw new PersistenceException(KnownExceptions.ERROR_GETTING_PARAMETERS_P1, getIdentifier());
		}
		if (params.length != expected) {
			throw new InvalidParamsException(getIdentifier(), String.valueOf(expected), String.valueOf(params.length));
		}
		for (int i = 0; i < expected; i++) {
			ResAggParameter param = PersistenceProviderImpl.getInstance().getResAggParam(instance, i);
			if (param != null && !"".equals(param.getGlobalLink()) && !param.hasValidLink()) {
				String aggId = String.valueOf(instance.getId().getSoapId());
				if (instance.isCupAggregator()) {
					throw new PersistenceException(KnownExceptions.CUP_PARAMETER_NOT_FOUND_P5, param.getGlobalLink(),
							param.getName(), getIdentifier(), aggId, instance.getCup().getName());
				}
				throw new PersistenceException(KnownExceptions.GLOBAL_PARAMETER_NOT_FOUND_P4, param.getGlobalLink(),
						param.getName(), getIdentifier(), aggId);
			}
		}
		return params;
	}

	/**
	 * Parameter als ganze Zahl, mindestens min (0: nicht negativ, 1: positiv).
	 */
	protected int getIntParam(double[] params, int index, int min) throws PersistenceException {
		double value = params[index];
		if (value != Math.rint(value)) {
			throw new PersistenceException(KnownExceptions.INVALID_PARAMETER_RANGE_INTEGER_P3,
					getParameterNames().get(index), getIdentifier(), String.valueOf(value));
		}
		if (value < min) {
			throw new PersistenceException(min > 0 ? KnownExceptions.INVALID_PARAMETER_RANGE_NOT_POSITIVE_P2
					: KnownExceptions.INVALID_PARAMETER_RANGE_NEGATIVE_P2, String.valueOf(value), getIdentifier());
		}
		return (int) value;
	}

	/**
	 * Eintrag der Punkte-/Regeltabellen (ResultAggregatorTables.properties).
	 */
	protected static synchronized String getTableEntry(String key) throws PersistenceException {
		if (tables == null) {
			Properties loaded = new Properties();
			try (InputStream in = AbstractResultAggregator.class.getResourceAsStream(TABLES_RESOURCE)) {
				loaded.load(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			tables = loaded;
		}
		String entry = tables.getProperty(key);
		if (entry == null) {
			throw new PersistenceException(KnownExceptions.PARAMETER_NOT_FOUND_P1, key);
		}
		return entry;
	}

	/**
	 * Berechnet aus einer Zeile die Ergebnisse der Ausgabezeile, null verwirft die Zeile.
	 */
	protected interface RowFunction<T> {
		T apply(ResultTableRow row) throws PersistenceException;
	}

	protected interface ResultFunction {
		Result apply(Result result) throws PersistenceException;
	}

	/**
	 * Neue Zeile mit den Ergebnissen und der Zuordnung (Athlet, Teams, Teilteam) der Eingabezeile.
	 */
	protected static ResultTableRow newRow(ResultTableRow inputRow, List<Result> results) {
		ResultTableRow row = new ResultTableRow(results);
		row.setAssociatedAthleteId(inputRow.getAthleteID());
		row.addAssociatedTeamIds(inputRow.getTeamIds());
		row.setSubTeamIndex(inputRow.getSubTeamIndex());
		return row;
	}

	protected ResultTable newTable(ResultAggregator instance, ResultTable input, int columns, List<ResultTableRow> rows)
			throws InvalidParamsException, ApjRuntimeException, PersistenceException {
		AggregatorInterface outputInterface = getOutputInterface(instance);
		return new ResultTable(columns, outputInterface.isTeamInput(), outputInterface, rows, input.isAllInputsComplete());
	}

	/**
	 * Wertet jede Zeile der Eingabetabelle einzeln aus.
	 */
	protected ResultTable mapRows(ResultAggregator instance, ResultTable input, int columns,
			RowFunction<List<Result>> function) throws InvalidParamsException, ApjRuntimeException, PersistenceException {
		List<ResultTableRow> rows = new ArrayList<>();
		for (ResultTableRow row : input.getResultRows()) {
			List<Result> results = function.apply(row);
			if (results != null) {
				rows.add(newRow(row, results));
			}
		}
		return newTable(instance, input, columns, rows);
	}

	/**
	 * Fasst jede Zeile zu einem Ergebnis zusammen.
	 */
	protected ResultTable reduceRows(ResultAggregator instance, RowFunction<Result> function)
			throws InvalidParamsException, ApjRuntimeException, PersistenceException {
		return mapRows(instance, instance.getInputTable(), 1, row -> {
			Result result = function.apply(row);
			return result == null ? null : new ArrayList<>(List.of(result));
		});
	}

	/**
	 * Uebernimmt die Zeilen, fuer die filter true liefert, unveraendert.
	 */
	protected ResultTable filterRows(ResultAggregator instance, RowFunction<Boolean> filter)
			throws InvalidParamsException, ApjRuntimeException, PersistenceException {
		ResultTable input = instance.getInputTable();
		return mapRows(instance, input, input.getNumberOfResultsInRows(),
				row -> filter.apply(row) ? new ArrayList<>(row.getResults()) : null);
	}

	/**
	 * Wandelt jedes Ergebnis der Eingabetabelle einzeln um.
	 */
	protected ResultTable mapResults(ResultAggregator instance, ResultTable input, ResultFunction function)
			throws InvalidParamsException, ApjRuntimeException, PersistenceException {
		return mapRows(instance, input, input.getNumberOfResultsInRows(), row -> {
			List<Result> results = new ArrayList<>();
			for (Result result : row.getResults()) {
				results.add(function.apply(result));
			}
			return results;
		});
	}

	/**
	 * Neues Ergebnis gleicher Art und gleichen Werts (ohne Bezug zur Disziplin).
	 */
	protected static Result copyResult(Result result) {
		if (ResultType.isValueAssociated(result.getResultType())) {
			return new Result(null, result.getResultType(), result.getResultValue());
		}
		return new Result(null, result.getResultType());
	}

	/**
	 * Summe der Ergebnisse mit Wert. Ergebnisse ohne Wert (leer, n.a., disq. ...) werden uebersprungen; gibt es
	 * kein Ergebnis mit Wert oder ist infoAware gesetzt, bestimmt das erste solche Ergebnis (ausser leer) das
	 * Ergebnis. Unterschiedliche Ergebnisarten ergeben disq.
	 */
	protected static Result sumResults(List<Result> results, boolean infoAware) {
		ResultType valueType = null;
		Result info = null;
		double sum = 0.0;
		for (Result result : results) {
			ResultType type = result.getResultType();
			if (!type.isValueUsed()) {
				if (info == null && !ResultType.EMPTY.equals(type)) {
					info = result;
				}
			} else if (valueType == null || valueType.equals(type)) {
				valueType = type;
				sum += result.getResultValue();
			} else {
				return new Result(null, ResultType.DISQ);
			}
		}
		if (info != null && (infoAware || valueType == null)) {
			return copyResult(info);
		}
		if (valueType == null) {
			return new Result(null, ResultType.EMPTY);
		}
		return new Result(null, valueType, sum);
	}

	/**
	 * Sortiert die Zeilen mit comp und haengt jeder Rangzeile ihren Rang an (gleichwertige Zeilen teilen sich den
	 * Rang: 1, 2, 2, 4). Zeilen, deren erstes Vergleichsergebnis keinen Wert hat, erhalten dieses Ergebnis.
	 */
	protected static List<ResultTableRow> rankRows(List<ResultTableRankRow> rows, Comparator<ResultTableRankRow> comp) {
		Collections.sort(rows, comp);
		List<ResultTableRow> result = new ArrayList<>();
		int rank = 1;
		for (int i = 0; i < rows.size(); i++) {
			ResultTableRankRow row = rows.get(i);
			if (i > 0 && comp.compare(rows.get(i - 1), row) != 0) {
				rank = i + 1;
			}
			List<Result> original = row.getOriginalRow().getResults();
			Result first = original.isEmpty() ? new Result(null, ResultType.EMPTY) : original.get(0);
			row.getRankRow().getResults().add(first.hasValue() ? new Result(null, ResultType.RANK, rank) : copyResult(first));
			result.add(row.getRankRow());
		}
		return result;
	}

	/**
	 * Der Athlet (Athlete bzw. CupAthlete) oder, bei Mannschaftszeilen, die Mannschaft (Team bzw. CupTeam) der Zeile.
	 */
	protected static ApjDataBaseObject getParticipant(ResultAggregator instance, ResultTableRow row)
			throws PersistenceException {
		PersistenceProviderImpl ppi = PersistenceProviderImpl.getInstance();
		boolean cup = instance.isCupAggregator();
		if (row.getAthleteID() != null) {
			return cup ? ppi.getDataBaseObjectById(row.getAthleteID(), CupAthlete.class)
					: ppi.getDataBaseObjectById(row.getAthleteID(), Athlete.class);
		}
		ID teamId = row.getTeamIds().iterator().next();
		return cup ? ppi.getDataBaseObjectById(teamId, CupTeam.class) : ppi.getDataBaseObjectById(teamId, Team.class);
	}

	/**
	 * Das Jahr, auf das sich das Alter der Athleten bezieht: das Jahr der Veranstaltung, bei Cups das der
	 * letzten Veranstaltung.
	 */
	protected static int getReferenceYear(ResultAggregator instance) throws PersistenceException {
		Collection<Competition> competitions = instance.isCupAggregator() ? instance.getCup().getAssignedCompetitions()
				: Collections.singleton(instance.getCompetition());
		int year = 0;
		Calendar calendar = Calendar.getInstance();
		for (Competition competition : competitions) {
			calendar.setTime(competition.getDate());
			year = Math.max(year, calendar.get(Calendar.YEAR));
		}
		return year;
	}
}
