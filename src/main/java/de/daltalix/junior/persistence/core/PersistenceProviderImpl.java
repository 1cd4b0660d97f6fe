/*
 * Wraps one JPA EntityManagerFactory and runs every read and write of the competition data through
 * an EntityManager chosen for the calling thread. A session-bound client transaction takes
 * precedence; otherwise beginTransaction opens a per-thread manager, takes the shared
 * TransactionLock and registers a timeout watch. Nested begin calls are counted on a per-thread
 * stack, and only the outermost commit or rollback ends the database transaction and releases the
 * lock. The remaining methods create, query, link and delete entities such as competitions,
 * athletes, results, start lists, result aggregators, cups and schedule items. Most of them call
 * checkTransaction first and all reach the database through em(), so they must run between a begin
 * and its matching commit or rollback.
 */
package de.daltalix.junior.persistence.core;

import de.daltalix.daltalix.junior.ParticipantsSortingType;
import de.daltalix.daltalix.junior.ResultAssignmentType;
import de.daltalix.daltalix.junior.SquadAssignmentType;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.InvalidResultTypeException;
import static de.daltalix.exceptions.KnownExceptions.*;
import de.daltalix.junior.businessobjects.AbstractAthlete;
import de.daltalix.junior.businessobjects.AbstractAthleteAssignment;
import de.daltalix.junior.businessobjects.IDObject;
import de.daltalix.junior.businessobjects.ResultProvider;
import de.daltalix.junior.exceptions.AggregatorTemplateNotFoundException;
import de.daltalix.junior.persistence.AgeClass;
import de.daltalix.junior.persistence.ApjPersistentLicence;
import de.daltalix.junior.persistence.Athlete;
import de.daltalix.junior.persistence.AthleteRegistration;
import de.daltalix.junior.persistence.Bib;
import de.daltalix.junior.persistence.Club;
import de.daltalix.junior.persistence.Competition;
import de.daltalix.junior.persistence.DiscListAthleteMapper;
import de.daltalix.junior.persistence.DiscListMapper;
import de.daltalix.junior.persistence.DiscListTeamMapper;
import de.daltalix.junior.persistence.Disciplin;
import de.daltalix.junior.persistence.DisciplinList;
import de.daltalix.junior.persistence.DisciplinListItem;
import de.daltalix.junior.persistence.DisciplineGroup;
import de.daltalix.junior.persistence.DisciplineParticipantsDistribution;
import de.daltalix.junior.persistence.DisciplinePlace;
import de.daltalix.junior.persistence.DisciplinePlaceDisciplineMapper;
import de.daltalix.junior.persistence.Gender;
import de.daltalix.junior.persistence.GlobalParameter;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.ResAggInputMapperDisc;
import de.daltalix.junior.persistence.ResAggInputMapperResAgg;
import de.daltalix.junior.persistence.ResAggParameter;
import de.daltalix.junior.persistence.Result;
import de.daltalix.junior.persistence.ResultAggregator;
import de.daltalix.junior.persistence.ResultAthleteMapper;
import de.daltalix.junior.persistence.ResultBibMapper;
import de.daltalix.junior.persistence.ResultLaneMapper;
import de.daltalix.junior.persistence.ResultMapper;
import de.daltalix.junior.persistence.ResultTeamMapper;
import de.daltalix.junior.persistence.Squad;
import de.daltalix.junior.persistence.SquadDiscMapper;
import de.daltalix.junior.persistence.SquadScheduleItem;
import de.daltalix.junior.persistence.StarterRegistration;
import de.daltalix.junior.persistence.Team;
import de.daltalix.junior.persistence.TeamRegistration;
import de.daltalix.junior.persistence.UiInfo;
import de.daltalix.junior.persistence.cup.Cup;
import de.daltalix.junior.persistence.cup.CupAssociationHandler;
import de.daltalix.junior.persistence.cup.CupAthlete;
import de.daltalix.junior.persistence.cup.CupCompetitionMapper;
import de.daltalix.junior.persistence.cup.CupParameter;
import de.daltalix.junior.persistence.cup.CustomCupAthColumn;
import de.daltalix.junior.persistence.cup.CustomCupAthColumnValue;
import de.daltalix.junior.persistence.cup.CustomCupColumn;
import de.daltalix.junior.resultaggregators.AbstractResultAggregator;
import de.daltalix.junior.resultaggregators.TemplateAggregatorStore;
import de.daltalix.junior.uistorage.AbstractIdCollection;
import de.daltalix.junior.uistorage.CompetitionIdCollection;
import de.daltalix.junior.uistorage.CupIdCollection;
import de.daltalix.licence.SignedLicence;
import de.daltalix.sessionmanagement.ApjSession;
import de.daltalix.sessionmanagement.SessionManager;

import jakarta.persistence.Entity;
import jakarta.persistence.EntityManager;
import jakarta.persistence.EntityManagerFactory;
import jakarta.persistence.EntityTransaction;
import jakarta.persistence.NoResultException;
import jakarta.persistence.Persistence;
import jakarta.persistence.Query;
import jakarta.persistence.TypedQuery;
import jakarta.persistence.metamodel.ManagedType;
import jakarta.xml.ws.Holder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.eclipse.persistence.exceptions.TransactionException;
import org.eclipse.persistence.jpa.JpaCache;
import org.eclipse.persistence.jpa.JpaEntityManager;
import org.eclipse.persistence.sessions.Session;
import org.eclipse.persistence.sessions.UnitOfWork;

/**
 * Ein Wrapper um den Entity-Manager. Er verwaltet die Transaktionen und implementiert Funktionen wie z.B. das Löschen und Speichern von
 * Startlisten, Auslesen von zugeordneten Athleten usw.
 */
public class PersistenceProviderImpl implements PersistenceProvider {
	/**
	 * Created once in the constructor from the persistence unit "APJ_DB". Every per-thread manager
	 * and every client-transaction manager is created from it, and invalidateInCache evicts from
	 * its shared cache.
	 */
	private EntityManagerFactory emf;
	/**
	 * Per-thread managers keyed by thread id. An entry exists only from the outermost
	 * beginTransaction until the final commit or rollback; em() falls back to this map when no
	 * client transaction is bound to the session.
	 */
	private Map<Long, EntityManager> em = new ConcurrentHashMap<Long, EntityManager>();
	/**
	 * Nesting depth per thread id. Every begin pushes a null entry and every commit or rollback
	 * pops one, so only the size of the stack matters. The manager is closed and the entry removed
	 * when the stack becomes empty.
	 */
	private Map<Long, Stack<Savepoint>> savePointStack = new ConcurrentHashMap<Long, Stack<Savepoint>>();
	/**
	 * Timeout watch per thread id, added by startTimeOut on the outermost begin and removed by
	 * endTimeoutThread when that transaction ends.
	 */
	private Map<Long, ThreadTransactionTimeOutObj> timers = new ConcurrentHashMap<Long, ThreadTransactionTimeOutObj>();
	/**
	 * Shared lock taken on the outermost begin (write mode when not read-only) and released by the
	 * final commit or rollback; client transactions receive the same lock object.
	 */
	private TransactionLock transactionLock = new TransactionLock();
	/**
	 * Order in which checkIfObjectSupportsUIInfo probes the managed entity types; the probe stops
	 * at the first type whose table holds the id.
	 */
	private static Comparator<ManagedType<?>> idFetchOptimizeSorter = new IdFetchOptimizeSorter();

	/**
	 * Property key under which a write transaction keeps its HashSet of VersionableTag. Read-only
	 * transactions never get this property, so checkVersionIncInTransaction uses it to reject
	 * them.
	 */
	private final String SESSIONKEY_VERSION_MAP = "VersionMapping";

	/**
	 * Set lazily by getInstance and then reused by every later call to it.
	 */
	private static PersistenceProviderImpl instance = null;

	/**
	 * @return Liefert den Entity-Manager der aktuellen Transaktion. Diese hält Datenbankverbindungen. Darf nur verwendet werden, wenn die entsprechende Instanz
	 *         gesperrt ist. Jede Instanz, die dieses Objekt in ihrer Methode als Parameter verwendet, <b>muss</b> die Anmerkung
	 *         <pre>@throws PersistenceException</pre> aufweisen.
	 * @throws PersistenceException wird geworfen, wenn der Transaktionssequenz nicht ordnungsgemäß geöffnet ist. Siehe auch
	 *                              checkTransaction().
	 */
	private EntityManager em() throws PersistenceException {
		// A client transaction bound to the current session wins over the thread's own manager.
		// Passing -1 means its timeout is left unchanged.
		EntityManager entityManager = getClientTransaction(-1, false);
		if (entityManager != null) {
			return entityManager;
		}
		// No entry here means beginTransaction was not called on this thread, or its transaction
		// has already ended.
		EntityManager result = em.get(Thread.currentThread().threadId());
		if (result == null) {
			throw new PersistenceException(NOT_IN_TRANSACTION);
		}
		return result;
	}

	/**
	 * Looks up the "Transaction" attribute of the current thread's session and returns the manager
	 * of a ClientTransactionImpl found there, or null when there is no session or the attribute is
	 * of another type. Any timeout other than -1 is pushed to the client transaction first.
	 */
	private EntityManager getClientTransaction(int timeOutInSec, boolean timeoutRefreshingOnCheckTransaction) {
		ApjSession currentThreadSession = SessionManager.getTransactionInstance().getCurrentThreadSession();
		if (currentThreadSession == null) {
			return null;
		}
		Object ct = currentThreadSession.get("Transaction");
		if (ct instanceof ClientTransactionImpl ct1) {
			// Only beginTransaction passes a real timeout; em(), commit and rollback pass -1 so
			// they never change it.
			if (timeOutInSec != -1) {
				ct1.setTimeOut(timeOutInSec, timeoutRefreshingOnCheckTransaction);
			}
			return ct1.getEntityManager();
		}
		return null;
	}

	/**
	 * Placeholder team built once when the class is initialised, with a dummy age class that has
	 * no competition. It is null if the Team constructor throws PersistenceException, because the
	 * helper prints the error and returns null.
	 */
	public static final Team EMPTYTEAM = generateEmptyTeam();

	private static Team generateEmptyTeam() {
		try {
			return new Team("Leere Bahn", new AgeClass("DummyAgeClass", null));
		} catch (PersistenceException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Placeholder athlete without a competition, built once at class initialisation. It is null
	 * when the constructor throws PersistenceException.
	 */
	public static final Athlete EMPTYATHLETE = generateEmptyAthlete();

	private static Athlete generateEmptyAthlete() {
		try {
			return new Athlete("Leere", "Bahn", null);
		} catch (PersistenceException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Each call builds a new factory; the rest of the code reaches the shared object through
	 * getInstance.
	 */
	public PersistenceProviderImpl() {
		emf = Persistence.createEntityManagerFactory("APJ_DB");
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call;
	 * getResultProvider and getConnectedResultAggregatorSet$ call back through it.
	 */
	public static PersistenceProviderImpl getInstance() {
		if (instance == null) {
			instance = new PersistenceProviderImpl();
		}
		return instance;
	}

	@Override
	public void beginTransaction(boolean readonly, int timeoutInSec, boolean timeoutRefreshingOnCheckTransaction) throws ApjRuntimeException {
		// Savepoint Stack wird bei Begin gesetzt, leere Transaktion bei Commit oder Rollback geschlossen

		//Falls ein Clienttransaction
		if (getClientTransaction(timeoutInSec + 1, timeoutRefreshingOnCheckTransaction) != null) {
			return;
		}

		Integer TIMEOUT = timeoutInSec;
		//Falls bereits in Transaktion, muss der Stack um einen Eintrag erhöht werden und schluss.
		// Sonst wird der Lock gesetzt und Transaktion geöffnet bzw. Timeout gesetzt.
		long curThreadId = Thread.currentThread().threadId();
		Stack<Savepoint> stack = savePointStack.get(curThreadId);
		// Only the outermost begin on a thread does the setup. The manager must be in the map
		// before em() is used in the connection setup below, and a failure to get the lock leaves
		// nothing registered.
		if (stack == null) {
			try {
				// Worked example with the default timeout of 30: getLock receives 80, and write
				// mode is requested whenever readonly is false.
				transactionLock.getLock(TIMEOUT + 50, !readonly);
			} catch (PersistenceException e1) {
				throw new ApjRuntimeException(e1);
			}
			stack = new Stack<>();
			savePointStack.put(curThreadId, stack);
			em.put(curThreadId, emf.createEntityManager());
			// With a timeout of 30, the watch gets a 30000 ms deadline (see startTimeOut).
			startTimeOut(TIMEOUT, Thread.currentThread(), timeoutRefreshingOnCheckTransaction);
			try {
				// With a timeout of 30, 170 is passed on. If the manager already has an active
				// transaction, the read/write mismatch check in setUpDbConnectionBeginTransaction
				// applies.
				setUpDbConnectionBeginTransaction(em(), TIMEOUT * 4 + 50, readonly);
			} catch (PersistenceException e) {
				throw new ApjRuntimeException(e);
			}
		}
		// Every begin, outer or nested, adds one level. Example: begin, begin gives depth 2, and
		// the first commit only lowers it to 1 without committing.
		stack.push(null);
	}

	@Override
	public void beginTransaction(boolean readonly) throws ApjRuntimeException {
		// Defaults: 30 as the timeout and no refresh of the deadline on checkTransaction.
		beginTransaction(readonly, 30, false);
	}

	/**
	 * Überprüft, ob der Entitymanager gesetzt ist und ob eine Transaktion geöffnet ist.
	 *
	 * @param requireWriteTransaction true, falls eine nicht readonly Transaktion verlangt wird, sonst false.
	 * @throws PersistenceException wird geworfen, wenn die Bedingungen nicht eingehalten sind
	 */
	@Override
	public void checkTransaction(boolean requireWriteTransaction) throws PersistenceException {
		if (em() == null) {
			throw new PersistenceException(NOT_IN_TRANSACTION);
		}
		// The transaction can be inactive while the manager still exists, for example after a
		// failed commit; such a state counts as "not in a transaction".
		if (!em().getTransaction().isActive()) {
			throw new PersistenceException(NOT_IN_TRANSACTION);
		}
		// Read-only transactions are marked rollback-only when they start, so rollback-only is
		// what identifies them here. A nested rollback also sets this flag, so later writes at an
		// outer level are rejected as well.
		if (requireWriteTransaction && em().getTransaction().getRollbackOnly()) {
			throw new PersistenceException(NOT_IN_WRITE_TRANSACTION);
		}
		// Lets a session-bound client transaction push its deadline out whenever data access is
		// checked.
		ApjSession currentThreadSession = SessionManager.getTransactionInstance().getCurrentThreadSession();
		if (currentThreadSession != null) {
			Object ct = currentThreadSession.get("Transaction");
			if (ct instanceof ClientTransactionImpl) {
				((ClientTransactionImpl) ct).checkTimeOutRefresh();
			}
		}

		// A thread-level watch moves its deadline forward only if it was created with refresh
		// enabled; it is then registered with WatchThread again.
		ThreadTransactionTimeOutObj watchObject = timers.get(Thread.currentThread().threadId());
		if (watchObject != null) {
			watchObject.checkForRefresh();
			WatchThread.addWatch(watchObject);
		}
	}

	/**
	 * Converts seconds to milliseconds for the watch. Example: 30 becomes 30000, so the deadline
	 * is 30000 ms after the watch is created.
	 */
	private void startTimeOut(Integer timeout, Thread curThread, boolean timeoutRefreshingOnCheckTransaction) {
		ThreadTransactionTimeOutObj tot = new ThreadTransactionTimeOutObj(curThread, timeout * 1000, timeoutRefreshingOnCheckTransaction);
		timers.put(curThread.threadId(), tot);
		WatchThread.addWatch(tot);
	}

	/**
	 * Begins the database transaction on the given manager. Read-only transactions are marked
	 * rollback-only, which checkTransaction and checkVersionIncInTransaction rely on. Every new
	 * transaction is set to serializable isolation in the EclipseLink login and on the JDBC
	 * connection.
	 */
	public void setUpDbConnectionBeginTransaction(EntityManager emgr, Integer timeout, boolean readonly) throws ApjRuntimeException {
		EntityTransaction transaction = emgr.getTransaction();
		// An already active transaction is reused, but it must have the same mode as requested. An
		// active read-only transaction has rollbackOnly true, so asking for readonly=false on it
		// throws, and the reverse does too.
		if (transaction.isActive()) {
			if (transaction.getRollbackOnly() != readonly) {
				throw new ApjRuntimeException(new PersistenceException(WRITE_AND_READ_TRX_MIXING_NOT_ALLOWED));
			}
			return;
		}

		//Neue Transaktion
		transaction.begin();

		// The read-only branch marks all managed classes read-only in the EclipseLink unit of
		// work. The write branch stores an empty version-tag set under SESSIONKEY_VERSION_MAP.
		if (readonly) {
			// Unwraps the EclipseLink entity manager to reach its active session, which inside a
			// transaction is the unit of work that the cast below expects.
			JpaEntityManager jpaEntityManager = (JpaEntityManager) emgr.getDelegate();

			UnitOfWork unitOfWork = (UnitOfWork) jpaEntityManager.getActiveSession();
			Set<ManagedType<?>> managedTypes = emgr.getMetamodel().getManagedTypes();
			List<Class<?>> manangedJavaClasses = new ArrayList<>();
			for (ManagedType<?> mt : managedTypes) {
				manangedJavaClasses.add(mt.getJavaType());
			}
			// EclipseLink does not track changes to read-only classes, so objects loaded here are
			// not written back even if they are modified.
			unitOfWork.addReadOnlyClasses(manangedJavaClasses);
			// Nothing in a read-only transaction can commit; this flag is also the read-only
			// marker that checkTransaction(true) tests.
			transaction.setRollbackOnly();
		} else {
			//Add an empty set for version increments
			emgr.setProperty(SESSIONKEY_VERSION_MAP, new HashSet<VersionableTag>());
		}
		// Sets serializable isolation on both the EclipseLink login and its cache before the raw
		// JDBC connection below receives the same level.
		Session session = emgr.unwrap(Session.class);
		session.getLogin().setCacheTransactionIsolation(Connection.TRANSACTION_SERIALIZABLE);
		session.getLogin().setTransactionIsolation(Connection.TRANSACTION_SERIALIZABLE);
		var connection = emgr.unwrap(java.sql.Connection.class);
		try {
			// Cursors opened in this transaction are closed when it commits.
			connection.setHoldability(java.sql.ResultSet.CLOSE_CURSORS_AT_COMMIT);
			connection.setTransactionIsolation(java.sql.Connection.TRANSACTION_SERIALIZABLE);
		} catch (SQLException e) {
			throw new ApjRuntimeException(e);
		}
	}

	@Override
	public ClientTransactionImpl beginClientTransaction(Boolean readonly) throws ApjRuntimeException {
		// The new manager is not put into the per-thread map or the savepoint stack; it belongs to
		// the returned ClientTransactionImpl, which also receives the shared lock. Its transaction
		// is begun before the object is returned.
		ClientTransactionImpl ct = new ClientTransactionImpl(emf.createEntityManager(), readonly, transactionLock);
		setUpDbConnectionBeginTransaction(ct.getEntityManager(), 200 + 2, readonly);
		return ct;
	}

	/**
	 * Merkt sich den Tag in der aktuellen Schreibtransaktion. Liefert nur dann <code>true</code>, wenn der Tag in dieser Transaktion noch nicht
	 * vermerkt wurde. Damit wird die Version eines Tags pro Transaktion nur einmal erhöht.
	 *
	 * @param tag Die zu prüfende Relation.
	 * @return <code>true</code>, falls der Tag in dieser Transaktion neu ist.
	 */
	@Override
	public boolean checkVersionIncInTransaction(VersionableTag tag) throws PersistenceException {
		checkTransaction(true);
		// Write transactions store a HashSet under this key when they begin; any other value means
		// the manager was not set up for writing.
		Object versionSet = em().getProperties().get(SESSIONKEY_VERSION_MAP);
		if (versionSet instanceof HashSet) {
			// HashSet.add returns true only for a tag not yet in the set. Example: tag A is
			// checked twice in one transaction and returns true, then false, so its version goes
			// up once.
			return ((HashSet<VersionableTag>) versionSet).add(tag);
		} else {
			throw new PersistenceException(NOT_IN_WRITE_TRANSACTION);
		}
	}

	@Override
	public void commitTransaction() throws PersistenceException, ApjRuntimeException {
		//Falls ein Clienttransaction
		if (getClientTransaction(-1, false) != null) {
			return;
		}

		checkTransaction(false);
		long curThreadId = Thread.currentThread().threadId();
		Stack<Savepoint> stack = savePointStack.get(curThreadId);

		// An empty stack means there were more commits than begins on this thread.
		if (stack.isEmpty()) {
			throw new ApjRuntimeException(new TransactionException("Internal APJ error: Not in a Transaction. Cannot commit."));
		}
		// A nested commit only lowers the depth; changes stay uncommitted until the outermost
		// level.
		stack.pop();
		// The last level commits and closes the manager, removes both map entries, releases the
		// lock and stops the timeout watch. The lock is released only after this thread's state
		// has been cleared.
		if (stack.isEmpty() && em() != null) {
			try {
				em().getTransaction().commit();
				em().close();
				em.remove(curThreadId);
				savePointStack.remove(curThreadId);
				transactionLock.unlock(Thread.currentThread());
				endTimeoutThread(Thread.currentThread());
			} catch (Throwable e) {
				stack.push(null);
				savePointStack.put(curThreadId, stack);
				throw new ApjRuntimeException(e);
			}
		}
	}

	@Override
	public void rollbackTransaction(Thread thread) throws ApjRuntimeException {
		// Takes the thread explicitly because the timeout watch calls it for a thread other than
		// the one running. An unknown thread or an empty stack is an error.
		Stack<Savepoint> stack = savePointStack.get(thread.threadId());
		if (stack == null || stack.isEmpty()) {
			throw new ApjRuntimeException(new TransactionException("Internal APJ error: Not in a Transaction. Cannot rollback."));
		}
		EntityManager entityManager = em.get(thread.threadId());
		// The level is popped before anything that can throw, so repeated calls always make
		// progress towards an empty stack.
		stack.pop();
		// The outermost level rolls back and closes the manager. The nested finally blocks make
		// every cleanup step run even if an earlier one throws, and the lock is released last.
		if (stack.isEmpty()) {
			try {
				try {
					// After a failed commit the transaction is already inactive, so rollback is
					// only called on an active one.
					if (entityManager.getTransaction().isActive()) {
						entityManager.getTransaction().rollback();
					}
				} finally {
					try {
						entityManager.close();
					} finally {
						em.remove(thread.threadId());
					}
				}
			} finally {
				try {
					savePointStack.remove(thread.threadId());
					endTimeoutThread(thread);
				} finally {
					transactionLock.unlock(thread);
				}
			}

		} else {
			// A nested rollback cannot undo part of the work; it marks the whole transaction
			// rollback-only, so the outer commit cannot succeed and checkTransaction(true) rejects
			// further writes.
			entityManager.getTransaction().setRollbackOnly();
		}
	}

	@Override
	public void rollbackTransaction() throws ApjRuntimeException {
		//Falls ein Clienttransaction
		if (getClientTransaction(-1, false) != null) {
			return;
		}

		// A missing stack is printed and ignored instead of thrown, so calling rollback from
		// cleanup code outside a transaction is harmless.
		try {
			// nicht checkTransaction(): nach fehlgeschlagenem Commit ist die Transaktion inaktiv, muss aber aufgeräumt werden
			if (!savePointStack.containsKey(Thread.currentThread().threadId()))
				throw new PersistenceException(NOT_IN_TRANSACTION);
		} catch (PersistenceException e) {
			e.printStackTrace();
			return;
		}

		rollbackTransaction(Thread.currentThread());
	}

	/**
	 * Removes the thread's watch from the map and from WatchThread; if it is already gone, a
	 * message is printed and nothing else happens.
	 */
	private void endTimeoutThread(Thread thread) {
		ThreadTransactionTimeOutObj tot = timers.remove(thread.threadId());
		if (tot != null) {
			WatchThread.removeWatch(tot);
		} else {
			System.err.println("Cannot stop timeout. Timer already removed");
		}
	}

	/**
	 * Erstellt eine neue Veranstaltung.
	 *
	 * @param name     Name der Veranstaltung
	 * @param compdate Datum der Veranstaltung
	 * @return das neu erstellte Objekt
	 * @throws PersistenceException falls der Name der Veranstaltung bereits vergeben ist
	 */
	@Override
	public Competition createCompetition(String name, Date compdate) throws PersistenceException {
		checkTransaction(true);

		Competition comp = new Competition(name, compdate);
		// persistObject loads all existing competitions and throws ITEM_ALREADY_EXISTS when one of
		// them is equal to the new one.
		persistObject(comp);
		return comp;
	}

	/**
	 * Erstellt eine neue Altersklasse.
	 *
	 * @param name        der Name der Altersklasse
	 * @param competition die Veranstaltung der Altersklasse
	 * @return das neu erstellte Objekt
	 * @throws PersistenceException falls der Name der Altersklasse bereits vergeben ist
	 */
	@Override
	public AgeClass createAgeClass(String name, Competition competition) throws PersistenceException {
		checkTransaction(true);

		AgeClass ac = new AgeClass(name, competition);
		// Duplicate detection is done by persistObject through equals against all stored age
		// classes.
		persistObject(ac);
		return ac;
	}

	/**
	 * Erstellt eine neue Mannschaft.
	 *
	 * @param name     der Name der Mannschaft
	 * @param ageClass Altersklasse der Mannschaft
	 * @return das neu erstellte Objekt
	 * @throws PersistenceException falls der Name der Mannschaft bereits vergeben ist
	 */
	@Override
	public Team createTeam(String name, AgeClass ageClass) throws PersistenceException {
		checkTransaction(true);

		// persistObject rejects a team equal to an existing one before it is persisted.
		Team team = new Team(name, ageClass);
		persistObject(team);
		return team;
	}

	/**
	 * Erstellt einen neuen Athleten.
	 *
	 * @param forename    der Vorname
	 * @param surname     der Zuname
	 * @param competition die Veranstaltung
	 * @param team        die Mannschaft oder null
	 * @param club        der Verein
	 * @return das neu erstellte Objekt
	 * @throws PersistenceException falls der Vor- und Zuname bereits vergeben ist
	 */
	@Override
	public Athlete createAthlete(String forename, String surname, Competition competition, Team team, Club club) throws PersistenceException, ApjRuntimeException {
		checkTransaction(true);

		Athlete at = new Athlete(forename, surname, competition);
		// The athlete is persisted before club and team are set, so both are assigned to a managed
		// object. A null team leaves the team unset.
		persistObject(at);
		at.setClub(club);
		if (team != null) {
			at.setTeam(team, false);
		}
		return at;
	}

	/**
	 * Erstellt einen neuen Verein.
	 *
	 * @param name           der Name
	 * @param billingAdresse die Rechnungsadresse
	 * @param comment        der Kommentar
	 * @param comp           die Veranstaltung
	 * @return das neu erstellte Objekt
	 * @throws PersistenceException falls der Name des Vereins bereits vergeben ist
	 */
	@Override
	public Club createClub(String name, String billingAdresse, String comment, Competition comp) throws PersistenceException {
		checkTransaction(true);

		Club club = new Club(name, billingAdresse, comment, comp);
		persistObject(club);
		return club;
	}

	@Override
	public Squad createSquad(Integer orderIndex, AgeClass ageClass, String customName, Competition competition) throws PersistenceException {
		// Requires a write transaction; persistObject then rejects a squad equal to an existing
		// one.
		checkTransaction(true);

		Squad squad = new Squad(competition, orderIndex, customName, ageClass);
		persistObject(squad);
		return squad;
	}

	/**
	 * Weist einen Athleten eine Startnummer zu. Ist die Startnummer bereits vergeben, so wird die Operation fehlschlagen.
	 *
	 * @param bib     The bib
	 * @param athlete The athlete
	 * @throws PersistenceException Wird geworfen, wenn die Startnummer bereits zugewiesen wurde, oder falls die Startnummer nicht plausibel ist oder
	 *                              athlete ungültig ist.
	 */
	@Override
	public Bib createBib(int bib, Athlete athlete) throws PersistenceException {
		checkTransaction(true);
		// Whether the number is plausible or already used is checked by the Bib constructor and by
		// persistObject's equality test.
		Bib b = new Bib(bib, athlete);
		persistObject(b);
		return b;
	}

	/**
	 * Erstellt eine neue Disziplin.
	 *
	 * @param name        der Name
	 * @param attempts    die Versuche
	 * @param isTeamDisc  true, wenn eine Mannschaftsdisziplin erstellt werden soll
	 * @param competition die Veranstaltung der Disziplin
	 * @return die erstellte Disziplin
	 * @throws PersistenceException falls der Name der Disziplin bereits vergeben ist
	 */
	@Override
	public Disciplin createDisciplin(String name, Integer attempts, Boolean isTeamDisc, Competition competition, ResultAssignmentType assigment,
									 AgeClass ageClass, SquadAssignmentType squadAssignment, Integer maxPartPerHeat) throws PersistenceException {
		checkTransaction(true);
		// All settings go to the Disciplin constructor; persistObject rejects an equal existing
		// discipline.
		Disciplin d = new Disciplin(name, competition, attempts, isTeamDisc, assigment, ageClass, squadAssignment, maxPartPerHeat);
		persistObject(d);
		return d;
	}

	/**
	 * Legt einen Startlisteneintrag der Disziplin an und ordnet ihn dem Athleten bzw. der Mannschaft zu.
	 *
	 * @param abstractAthlete Der Athlet oder die Mannschaft.
	 * @param disciplin       Die Disziplin.
	 * @param heatNo          Der Durchgang.
	 * @param posInHeat       Die Position im Durchgang.
	 * @param starterIndex    Der Startindex, nur für Mannschaften verwendet.
	 * @throws PersistenceException Wird geworfen, wenn nicht in einer Schreibtransaktion.
	 */
	@Override
	public DisciplinListItem createDisciplinList(AbstractAthlete abstractAthlete, Disciplin disciplin, Integer heatNo, Integer posInHeat, Integer starterIndex) throws PersistenceException {
		checkTransaction(true);

		// The list entry is persisted first so that the mapper created next can refer to it.
		DisciplinList d = new DisciplinList(disciplin, heatNo, posInHeat);
		em().persist(d);

		DiscListMapper mapper = null;
		// An Athlete gets a DiscListAthleteMapper and ignores starterIndex; a Team gets a
		// DiscListTeamMapper that keeps it. Any other subtype persists only the list, and the item
		// is returned with a null mapper.
		if (abstractAthlete instanceof Athlete) {
			DiscListAthleteMapper dam = new DiscListAthleteMapper(d, (Athlete) abstractAthlete);
			em().persist(dam);
			mapper = dam;
		}
		if (abstractAthlete instanceof Team) {
			DiscListTeamMapper dtm = new DiscListTeamMapper(d, (Team) abstractAthlete);
			dtm.setStarterIndex(starterIndex);
			em().persist(dtm);
			mapper = dtm;
		}
		return new DisciplinListItem(abstractAthlete, d, mapper);
	}

	/**
	 * Erstellt ein neues Ergebnis für einen Versuch der Disziplin und speichert es.
	 *
	 * @param disciplin  Die Disziplin
	 * @param attempt    Der Versuch, von 1 bis zur maximalen Anzahl an Versuchen
	 * @param resultType Der Ergebnistyp
	 * @param value      Das Ergebnis als Dezimalzahl oder null.
	 * @throws InvalidResultTypeException the invalid result type exception
	 * @throws PersistenceException       Wird geworfen, wenn der Versuch nicht im gültigen Bereich liegt.
	 */
	@Override
	public Result createResult(Disciplin disciplin, Integer attempt, Result.ResultType resultType, Double value) throws InvalidResultTypeException, PersistenceException {
		checkTransaction(true);
		Result res;
		// A null value uses the constructor that takes only the result type.
		if (value == null) {
			res = new Result(disciplin, resultType);
		} else {
			res = new Result(disciplin, resultType, value);
		}
		// The range check runs after the Result object is built but before persist, so a rejected
		// attempt leaves nothing in the database. Example with maxAttempts 3: 0 and 4 throw
		// ATTEMPT_NOT_IN_RANGE, 1 to 3 pass.
		if (attempt < 1) {
			throw new PersistenceException(ATTEMPT_NOT_IN_RANGE_P3, String.valueOf(attempt), disciplin.getName(), String.valueOf(disciplin.getMaxAttempts()));
		}
		if (attempt > disciplin.getMaxAttempts()) {
			throw new PersistenceException(ATTEMPT_NOT_IN_RANGE_P3, String.valueOf(attempt), disciplin.getName(), String.valueOf(disciplin.getMaxAttempts()));
		}
		res.setAttempt(attempt);
		em().persist(res);
		return res;
	}

	/**
	 * Setzt das Ergebnis für das Team. Ein vorhandenes Ergebnis für Disziplin und Versuch wird überschrieben.
	 *
	 * @param team         The team.
	 * @param starterIndex The starter index, optional.
	 * @param result       The result.
	 * @return the mapped result
	 * @throws PersistenceException       Wenn das Ergebnis nicht reingeschrieben werden konnte.
	 * @throws InvalidResultTypeException the invalid result type exception
	 */
	@Override
	public ResultMapper setResult(Team team, Optional<Integer> starterIndex, Result result) throws PersistenceException, InvalidResultTypeException {
		checkTransaction(true);
		// Looks for an existing mapper with the same team, optional starter index, discipline and
		// attempt. If one exists, it is pointed at the new result through mapResult; otherwise a
		// new team mapper is persisted.
		ResultMapper res = getResult(result.getDisciplin(), team, starterIndex, result.getAttempt());
		if (res != null) {
			res.mapResult(result);
		} else {
			ResultTeamMapper ram = new ResultTeamMapper(result, team);
			// Without a starter index, the new mapper keeps its default starter index.
			if (starterIndex.isPresent()) {
				ram.setStarterIndex(starterIndex.get());
			}
			em().persist(ram);
			res = ram;
		}
		return res;
	}

	/**
	 * Setzt das Ergebnis für Durchgang und Bahn. Ein vorhandenes Ergebnis wird überschrieben.
	 *
	 * @param result The result.
	 * @return the mapped result
	 * @throws PersistenceException       Wenn das Ergebnis nicht reingeschrieben werden konnte.
	 * @throws InvalidResultTypeException the invalid result type exception
	 */
	@Override
	public ResultMapper setResult(int heatNo, int lane, Result result) throws PersistenceException, InvalidResultTypeException {
		checkTransaction(true);
		// The lookup matches heat, lane, discipline and attempt; an existing lane mapper takes the
		// new result, otherwise a ResultLaneMapper is created.
		ResultMapper res = getResult(result.getDisciplin(), heatNo, lane, result.getAttempt());
		if (res != null) {
			res.mapResult(result);
		} else {
			ResultLaneMapper ram = new ResultLaneMapper(result, heatNo, lane);
			em().persist(ram);
			res = ram;
		}
		return res;
	}

	/**
	 * Setzt das Ergebnis für den Athleten. Ist ein Ergebnis für diesen Athleten in dieser Disziplin vorhanden so wird dieses überschrieben.
	 *
	 * @param result The result.
	 * @return the mapped result
	 * @throws PersistenceException       Wenn das Ergebnis nicht reingeschrieben werden konnte.
	 * @throws InvalidResultTypeException the invalid result type exception
	 */
	@Override
	public ResultMapper setResult(Athlete athlete, Result result) throws PersistenceException, InvalidResultTypeException {
		checkTransaction(true);
		// Athletes have no starter index, so the lookup uses Optional.empty(); a match on
		// discipline and attempt is overwritten instead of creating a second mapper.
		ResultMapper res = getResult(result.getDisciplin(), athlete, Optional.empty(), result.getAttempt());
		if (res != null) {
			res.mapResult(result);
		} else {
			ResultAthleteMapper ram = new ResultAthleteMapper(result, athlete);
			em().persist(ram);
			res = ram;
		}
		return res;
	}

	/**
	 * Setzt das Ergebnis für das Bib. Ist ein Ergebnis für diese Startnummer in dieser Disziplin vorhanden so wird dieses überschrieben.
	 *
	 * @param result The result.
	 * @return the mapped result
	 * @throws PersistenceException       Wenn das Ergebnis nicht reingeschrieben werden konnte.
	 * @throws InvalidResultTypeException the invalid result type exception
	 */
	@Override
	public ResultMapper setResult(Bib bib, Result result) throws PersistenceException, InvalidResultTypeException {
		checkTransaction(true);
		// Same lookup-or-create pattern keyed by bib, discipline and attempt.
		ResultMapper res = getResult(result.getDisciplin(), bib, Optional.empty(), result.getAttempt());
		if (res != null) {
			res.mapResult(result);
		} else {
			ResultBibMapper ram = new ResultBibMapper(result, bib);
			em().persist(ram);
			res = ram;
		}
		return res;
	}

	@Override
	public Set<ResultMapper> getResultMappers(Bib bib) throws PersistenceException {
		// Runs without checkTransaction, but em() still throws NOT_IN_TRANSACTION when nothing is
		// open. Entity names such as RESBIBMAP are the @Entity names of the mapper classes.
		String queryString = "Select r from RESBIBMAP r where r.bib=?1";
		TypedQuery<ResultBibMapper> query = em().createQuery(queryString, ResultBibMapper.class);
		query.setParameter(1, bib);
		List<ResultBibMapper> resultList = query.getResultList();
		Set<ResultMapper> result = new HashSet<>();
		result.addAll(resultList);
		return result;
	}

	@Override
	public Set<ResultMapper> getResultMappers(Disciplin disciplin) throws PersistenceException {
		Set<ResultMapper> result = new HashSet<>();
		// The assignment type decides which mapper table holds the results. For
		// BY_ATHLETE_OR_TEAM, isTeamResult chooses team or athlete mappers. JOIN FETCH loads each
		// mapper's Result in the same query. A type not listed here leaves the set empty.
		switch (disciplin.getAssignmentType()) {
			case BY_ATHLETE_OR_TEAM: {
				if (disciplin.isTeamResult()) {
					String queryString = "Select r from RESTEAMMAP r JOIN FETCH r.result where r.result.disciplin=?1";
					TypedQuery<ResultTeamMapper> query = em().createQuery(queryString, ResultTeamMapper.class);
					query.setParameter(1, disciplin);
					List<ResultTeamMapper> resultList = query.getResultList();
					result.addAll(resultList);
				} else {
					String queryString = "Select r from RESATHMAP r JOIN FETCH r.result where r.result.disciplin=?1";
					TypedQuery<ResultAthleteMapper> query = em().createQuery(queryString, ResultAthleteMapper.class);
					query.setParameter(1, disciplin);
					List<ResultAthleteMapper> resultList = query.getResultList();
					result.addAll(resultList);
				}
			}
			break;
			case BY_BIB: {
				String queryString = "Select r from RESBIBMAP r JOIN FETCH r.result where r.result.disciplin=?1";
				TypedQuery<ResultBibMapper> query = em().createQuery(queryString, ResultBibMapper.class);
				query.setParameter(1, disciplin);

				List<ResultBibMapper> resultList = query.getResultList();
				result.addAll(resultList);
			}
			break;
			case BY_LANE: {
				String queryString = "Select r from RESLANEMAP r JOIN FETCH r.result where r.result.disciplin=?1";
				TypedQuery<ResultLaneMapper> query = em().createQuery(queryString, ResultLaneMapper.class);
				query.setParameter(1, disciplin);

				List<ResultLaneMapper> resultList = query.getResultList();
				result.addAll(resultList);
			}
			break;
		}
		return result;
	}

	@Override
	public Set<Result> getResults(Disciplin disciplin) throws PersistenceException {
		checkTransaction(false);
		// Returns the Result rows directly, without the mappers that tie them to athletes, teams,
		// bibs or lanes.
		String queryString = "Select r from Result r where r.disciplin=?1";
		TypedQuery<Result> query = em().createQuery(queryString, Result.class);
		query.setParameter(1, disciplin);
		List<Result> resultList = query.getResultList();
		Set<Result> result = new HashSet<>();
		result.addAll(resultList);
		return result;
	}

	@Override
	public Set<Result> getHighAttemptResults(Disciplin disciplin, Integer minAttempt) throws PersistenceException {
		// The lower bound is inclusive. Example: with attempts 1 to 3 stored and minAttempt 2,
		// attempts 2 and 3 are returned.
		String queryString = "Select r from Result r WHERE r.disciplin=?1 AND r.attempt>=?2";
		TypedQuery<Result> query = em().createQuery(queryString, Result.class);
		query.setParameter(1, disciplin);
		query.setParameter(2, minAttempt);
		Set<Result> result = new HashSet<>();
		result.addAll(query.getResultList());
		return result;
	}

	@Override
	public Collection<ResultAthleteMapper> getAthleteMappers(Disciplin disciplin) throws PersistenceException {
		// The four getters below differ only in the mapper entity they read; each filters through
		// the mapper's result to the discipline and returns the query list as it is.
		String queryString = "Select r from RESATHMAP r WHERE r.result.disciplin=?1";
		TypedQuery<ResultAthleteMapper> query = em().createQuery(queryString, ResultAthleteMapper.class);
		query.setParameter(1, disciplin);
		return query.getResultList();
	}

	@Override
	public Collection<ResultTeamMapper> getTeamMappers(Disciplin disciplin) throws PersistenceException {
		String queryString = "Select r from RESTEAMMAP r WHERE r.result.disciplin=?1";
		TypedQuery<ResultTeamMapper> query = em().createQuery(queryString, ResultTeamMapper.class);
		query.setParameter(1, disciplin);
		return query.getResultList();
	}

	@Override
	public Collection<ResultBibMapper> getBibMappers(Disciplin disciplin) throws PersistenceException {
		String queryString = "Select r from RESBIBMAP r WHERE r.result.disciplin=?1";
		TypedQuery<ResultBibMapper> query = em().createQuery(queryString, ResultBibMapper.class);
		query.setParameter(1, disciplin);
		return query.getResultList();
	}

	@Override
	public Collection<ResultLaneMapper> getLaneMappers(Disciplin disciplin) throws PersistenceException {
		String queryString = "Select r from RESLANEMAP r WHERE r.result.disciplin=?1";
		TypedQuery<ResultLaneMapper> query = em().createQuery(queryString, ResultLaneMapper.class);
		query.setParameter(1, disciplin);
		return query.getResultList();
	}

	@Override
	public Set<ResultMapper> getResults(AbstractAthleteAssignment abstractAthlete, Optional<Integer> starterIndex) throws PersistenceException {
		Set<ResultMapper> resultList = new HashSet<>();
		// Teams can be filtered by starter index, and an empty Optional returns the mappers for
		// all indices. Athletes and bibs ignore starterIndex. Any other type, or null, throws
		// UNKNOWN_ABSTRACTATHLETE with the class name or "null".
		if (abstractAthlete instanceof Team) {
			checkTransaction(false);
			String queryString;
			if (starterIndex.isPresent()) {
				queryString = "Select r from RESTEAMMAP r WHERE r.team=?1 AND r.starterIndex=?2";
			} else {
				queryString = "Select r from RESTEAMMAP r WHERE r.team=?1";
			}
			TypedQuery<ResultTeamMapper> query = em().createQuery(queryString, ResultTeamMapper.class);
			query.setParameter(1, (Team) abstractAthlete);
			if (starterIndex.isPresent()) {
				query.setParameter(2, starterIndex.get());
			}
			resultList.addAll(query.getResultList());
		} else if (abstractAthlete instanceof Athlete) {
			checkTransaction(false);
			String queryString = "Select r from RESATHMAP r WHERE r.athlete=?1";
			TypedQuery<ResultAthleteMapper> query = em().createQuery(queryString, ResultAthleteMapper.class);
			query.setParameter(1, (Athlete) abstractAthlete);
			resultList.addAll(query.getResultList());
		} else if (abstractAthlete instanceof Bib) {
			checkTransaction(false);
			String queryString = "Select r from RESBIBMAP r WHERE r.bib=?1";
			TypedQuery<ResultBibMapper> query = em().createQuery(queryString, ResultBibMapper.class);
			query.setParameter(1, (Bib) abstractAthlete);
			resultList.addAll(query.getResultList());
		} else {
			throw new PersistenceException(UNKNOWN_ABSTRACTATHLETE_P1, abstractAthlete == null ? "null" : abstractAthlete.getClass().getCanonicalName());
		}
		return resultList;
	}

	@Override
	public Set<ResultMapper> getResults(Disciplin disciplin, AbstractAthleteAssignment abstractAthlete, Optional<Integer> starterIndex) throws PersistenceException {
		Set<ResultMapper> resultList = new HashSet<>();
		// Loads all result mappers of the performer and keeps those for the discipline in memory.
		for (ResultMapper resultMapper : getResults(abstractAthlete, starterIndex)) {
			Result result = resultMapper.getResult();
			if (disciplin.equals(result.getDisciplin())) {
				resultList.add(resultMapper);
			}
		}

		return resultList;
	}

	/**
	 * Liefert das Ergebnis dieser Disziplin für diesen Athleten. Bei mehreren Ergebnissen wird ein beliebiges Ergebnis geliefert.
	 *
	 * @param disciplin       Die gesuchte Disziplin
	 * @param abstractAthlete Der Athlet
	 * @param starterIndex    Der Startindex, optional
	 * @param attempt         Der Versuch
	 * @return Das Ergebnis oder null, wenn nicht vorhanden.
	 */
	@Override
	public ResultMapper getResult(Disciplin disciplin, AbstractAthleteAssignment abstractAthlete, Optional<Integer> starterIndex, Integer attempt) throws PersistenceException {
		// Scans the performer's mappers and returns the first one with matching discipline and
		// attempt; the iteration order of the underlying HashSet is not defined.
		for (ResultMapper resultMapper : getResults(abstractAthlete, starterIndex)) {
			Result result = resultMapper.getResult();
			if (disciplin.equals(result.getDisciplin()) && attempt.equals(result.getAttempt())) {
				return resultMapper;
			}
		}
		return null;
	}

	@Override
	public ResultMapper getResult(Disciplin disciplin, int heatNo, int lane, Integer attempt) throws PersistenceException {
		// The query filters only by lane and heat, across all disciplines; discipline and attempt
		// are matched in memory on the loaded mappers.
		String queryString = "Select r from RESLANEMAP r WHERE r.lane=?1 AND r.heatNo=?2";
		TypedQuery<ResultLaneMapper> query = em().createQuery(queryString, ResultLaneMapper.class);
		query.setParameter(1, lane);
		query.setParameter(2, heatNo);
		List<ResultLaneMapper> resultList = query.getResultList();
		for (ResultLaneMapper resultMapper : resultList) {
			Result result = resultMapper.getResult();
			if (disciplin.equals(result.getDisciplin()) && attempt.equals(result.getAttempt())) {
				return resultMapper;
			}
		}
		return null;
	}

	/**
	 * Loads every stored object of the same runtime class and relies on its equals; an equal one
	 * causes ITEM_ALREADY_EXISTS with the object's name, otherwise the object is persisted.
	 * getDatabaseObjects checks for an open transaction first, so this needs one too.
	 */
	private <T extends ApjDataBaseObject> void persistObject(T object) throws PersistenceException {
		Class<T> clazz = (Class<T>) object.getClass();
		if (!getDatabaseObjects(clazz, false).contains(object)) {
			em().persist(object);
		} else {
			throw new PersistenceException(ITEM_ALREADY_EXISTS_P1, object.getName());
		}
	}

	@Override
	public <T extends ApjDataBaseObject> List<T> getDatabaseObjects(Class<T> dbClass, boolean sortByName) throws PersistenceException {
		checkTransaction(false);

		// The JPQL entity name comes from the class's @Entity annotation. Sorting appends an order
		// by name, so the entity must have a name attribute.
		String q = "Select c from " + getEntityName(dbClass) + " c";
		if (sortByName) {
			q += " order by c.name asc";
		}
		TypedQuery<T> query = em().createQuery(q, dbClass);
		return query.getResultList();
	}

	/**
	 * Liefert alle Objekte dieser Klasse aus der Veranstaltung, nach Namen sortiert. Die Veranstaltung wird als ID übergeben.
	 *
	 * @param dbClass       Der Objekttyp.
	 * @param competitionId Die Veranstaltung
	 * @return die Datenbankobjekte
	 */
	@Override
	public <T extends ApjDataBaseObject> List<T> getDatabaseObjects(Class<T> dbClass, long competitionId) throws PersistenceException {

		// Same as the three-argument form with sortByName true.
		return getDatabaseObjects(dbClass, competitionId, true);
	}

	@Override
	public <T extends ApjDataBaseObject> List<T> getDatabaseObjects(Class<T> dbClass, long competitionId, boolean sortByName) throws PersistenceException {
		checkTransaction(false);
		// Database keys are the negation of ID.getId(). Example: an ID whose value is 7 is looked
		// up as -7; no row gives COMPETITION_NOT_FOUND.
		Competition comp = em().find(Competition.class, -competitionId);
		if (comp == null) {
			throw new PersistenceException(COMPETITION_NOT_FOUND);
		}

		return getDatabaseObjects(dbClass, comp, sortByName);
	}

	@Override
	public <T extends ApjDataBaseObject> List<T> getDatabaseObjects(Class<T> dbClass, Competition comp) throws PersistenceException {
		return getDatabaseObjects(dbClass, comp, true);
	}

	@Override
	public <T extends ApjDataBaseObject> List<T> getDatabaseObjects(Class<T> dbClass, Competition comp, boolean sortByName) throws PersistenceException {
		checkTransaction(false);

		// Only works for entities that have a competition attribute.
		String q = "Select c from " + getEntityName(dbClass) + " c where c.competition=?1";
		if (sortByName) {
			q += " order by c.name asc";
		}
		TypedQuery<T> query = em().createQuery(q, dbClass);
		query.setParameter(1, comp);
		return query.getResultList();
	}

	@Override
	public <T extends ApjDataBaseObject> List<T> getDatabaseObjects(Class<T> dbClass, Cup cup, boolean sortByName) throws PersistenceException {
		checkTransaction(false);

		// Same query shape, for entities that have a cup attribute.
		String q = "Select c from " + getEntityName(dbClass) + " c where c.cup=?1";
		if (sortByName) {
			q += " order by c.name asc";
		}
		TypedQuery<T> query = em().createQuery(q, dbClass);
		query.setParameter(1, cup);
		return query.getResultList();
	}

	/**
	 * Lädt das Objekt von der Datenbank.
	 */
	@Override
	public <T extends IDObject> T getDataBaseObjectById(ID id, Class<T> dbClass) throws PersistenceException {
		T result = null;
		checkTransaction(false);
		try {
			// Looks up the negated id. Any exception from find is printed and results in null, the
			// same result as a missing row.
			result = em().find(dbClass, -id.getId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Lädt die Objekte von der Datenbank.
	 */
	@Override
	public <T extends IDObject> List<T> getDataBaseObjectsByIds(List<ID> ids, Class<T> dbClass) throws PersistenceException {
		checkTransaction(false);
		String q = "Select c from " + getEntityName(dbClass) + " c where c.id IN ?1";

		TypedQuery<T> query = em().createQuery(q, dbClass);
		// Each ID is negated before the IN query. Example: IDs with values 3 and 8 become keys -3
		// and -8.
		query.setParameter(1, ids.stream().map(id -> -id.getId()).collect(Collectors.toList()));
		return query.getResultList();
	}

	/**
	 * Liefert das Bib mit der Startnummer bib oder null.
	 *
	 * @param bib         Die Startnummer
	 * @param competition Die Competition
	 * @return Das Bibobjekt, falls in der Veranstaltung zu finden
	 * @throws PersistenceException the persistence exception
	 */
	@Override
	public Bib getBib(Integer bib, Competition competition) throws PersistenceException {
		checkTransaction(false);

		// The number is looked up through the bib's athlete's competition; if several rows match,
		// the first in the list is returned.
		String q = "Select c from Bib c where c.bib=?1 AND c.athlete.competition=?2";
		TypedQuery<Bib> query = em().createQuery(q, Bib.class);
		query.setParameter(1, bib);
		query.setParameter(2, competition);
		List<Bib> resultList = query.getResultList();
		if (resultList.isEmpty()) {
			return null;
		}
		return resultList.iterator().next();
	}

	/**
	 * Liefert alle Bibs eines Athleten.
	 *
	 * @param athlete     the athlete
	 * @param specificBib nur diese Startnummer, falls nicht null
	 * @return die Bibliste
	 * @throws PersistenceException the persistence exception
	 */
	@Override
	public List<Bib> getBibsOfAthlete(Athlete athlete, Integer specificBib) throws PersistenceException {
		String queryString = "Select c from Bib c where c.athlete=?1";
		// A null specificBib returns all bibs of the athlete; otherwise the list holds at most the
		// bibs with that number.
		if (specificBib != null) {
			queryString += " AND c.bib=?2";
		}
		TypedQuery<Bib> query = em().createQuery(queryString, Bib.class);
		query.setParameter(1, athlete);
		if (specificBib != null) {
			query.setParameter(2, specificBib);
		}
		return query.getResultList();
	}

	/**
	 * Liefert den Athleten/ Bib/Team eines Results.
	 *
	 * @param <T>   the type parameter
	 * @param res   what to look for
	 * @param clazz Athlete.class, Bib.class oder Team.class
	 * @return das Athleten
	 * @throws PersistenceException falls kein Performer gefunden wurde oder mehrere Performer für das Result existieren.
	 */
	@Override
	public <T extends AbstractAthleteAssignment> T getPerformer(Result res, Class<T> clazz) throws PersistenceException {
		// Selects the association named after the requested class from the matching mapper entity.
		// Example: Athlete.class builds "Select c.athlete from RESATHMAP  c where c.result=?1".
		String queryString = "Select c.";
		if (clazz.equals(Athlete.class)) {
			queryString += "athlete from RESATHMAP";
		} else if (clazz.equals(Bib.class)) {
			queryString += "bib from RESBIBMAP";
		} else if (clazz.equals(Team.class)) {
			queryString += "team from RESTEAMMAP";
		}
		queryString += "  c where c.result=?1";
		TypedQuery<T> query = em().createQuery(queryString, clazz);
		query.setParameter(1, res);
		List<T> resultList = query.getResultList();
		// Exactly one performer is required: no match and more than one match both throw, naming
		// the result and its id.
		if (resultList.isEmpty()) {
			throw new PersistenceException(NO_PERFORMER_FOR_RESULT_P2, res.getName(), res.getId().toString());
		}
		if (resultList.size() > 1) {
			throw new PersistenceException(MULTIPLE_PERFORMER_PER_RESULT_P2, res.getName(), res.getId().toString());
		}
		return resultList.iterator().next();
	}

	/**
	 * Liefert alle Anmeldungen von Athleten und Mannschaften zu der Disziplin.
	 *
	 * @param discipline the discipline
	 * @return die Anmeldungen
	 * @throws PersistenceException the persistence exception
	 */
	@Override

	public Set<StarterRegistration> getRegistrations(Disciplin discipline) throws PersistenceException {
		checkTransaction(false);

		Set<StarterRegistration> result = new HashSet<>();
		// Collected into a set so callers get each registration once.
		String queryString = "Select c from STARTERREG c where c.discipline=?1";
		TypedQuery<StarterRegistration> query = em().createQuery(queryString, StarterRegistration.class);
		query.setParameter(1, discipline);
		result.addAll(query.getResultList());
		return result;
	}

	@Override
	public void setAthleteRegistration(Disciplin discipline, Athlete athlete, Double registrationResult) throws PersistenceException {
		checkTransaction(true);
		// Four cases: an existing entry with null removes it and marks the discipline changed
		// since auto distribution; an existing entry with a value is updated; no entry with a
		// value is created; no entry with null does nothing.
		String queryString = "Select c from ATHREG c where c.discipline=?1 and c.athlete=?2";
		TypedQuery<AthleteRegistration> query = em().createQuery(queryString, AthleteRegistration.class);
		query.setParameter(1, discipline);
		query.setParameter(2, athlete);
		AthleteRegistration athReg;
		try {
			athReg = query.getSingleResult();
			if (registrationResult == null) {
				discipline.setChangedSinceAutoDistribution();
				em().remove(athReg);
			} else {
				athReg.setRegistrationResult(registrationResult);
			}
		} catch (NoResultException e) {
			if (registrationResult != null) {
				athReg = new AthleteRegistration(discipline, athlete, registrationResult);
				em().persist(athReg);
			}
		}
	}

	@Override
	public void setTeamRegistration(Disciplin discipline, Team team, int starterIndex, Double registrationResult) throws PersistenceException {
		checkTransaction(true);
		// Same four cases as athlete registrations, but each team start, identified by
		// starterIndex, has its own registration.
		String queryString = "Select c from TEAMREG c where c.discipline=?1 and c.team=?2 and c.starterIndex=?3";
		TypedQuery<TeamRegistration> query = em().createQuery(queryString, TeamRegistration.class);
		query.setParameter(1, discipline);
		query.setParameter(2, team);
		query.setParameter(3, starterIndex);
		TeamRegistration teamReg;
		try {
			teamReg = query.getSingleResult();
			if (registrationResult == null) {
				discipline.setChangedSinceAutoDistribution();
				em().remove(teamReg);
			} else {
				teamReg.setRegistrationResult(registrationResult);
			}
		} catch (NoResultException e) {
			if (registrationResult != null) {
				teamReg = new TeamRegistration(discipline, team, starterIndex, registrationResult);
				em().persist(teamReg);
			}
		}
	}

	@Override
	public void removeRegistrations(Disciplin discipline) throws PersistenceException {
		checkTransaction(true);

		// Removes every registration of the discipline, one entity at a time.
		for (StarterRegistration starterRegistration : getRegistrations(discipline)) {
			em().remove(starterRegistration);
		}
	}

	@Override
	public void removeRegistrations(AbstractAthlete abstractAthlete) throws PersistenceException {
		checkTransaction(true);

		// Registrations are collected first and removed afterwards; an unsupported type throws
		// before anything is removed.
		Set<StarterRegistration> result = new HashSet<>();
		if (abstractAthlete instanceof Athlete) {
			String queryString = "Select c from ATHREG c where c.athlete=?1";
			TypedQuery<AthleteRegistration> query = em().createQuery(queryString, AthleteRegistration.class);
			query.setParameter(1, abstractAthlete);
			result.addAll(query.getResultList());
		} else if (abstractAthlete instanceof Team) {
			String queryString = "Select c from TEAMREG c where c.team=?1";
			TypedQuery<TeamRegistration> query = em().createQuery(queryString, TeamRegistration.class);
			query.setParameter(1, abstractAthlete);
			result.addAll(query.getResultList());
		} else {
			throw new PersistenceException(UNKNOWN_ABSTRACTATHLETE_P1, abstractAthlete == null ? "null" : abstractAthlete.getClass().getCanonicalName());
		}

		for (StarterRegistration reg : result) {
			em().remove(reg);
		}
	}

	/**
	 * Liefert die Mannschaftszuordnungen, denen der Athlet zugewiesen ist.
	 *
	 * @param athlete the athlete
	 * @return the disciplin team member list
	 * @throws PersistenceException the persistence exception
	 */
	@Override
	public Set<DiscListTeamMapper> getDisciplinTeamMemberList(Athlete athlete) throws PersistenceException {
		Set<DiscListTeamMapper> result = new HashSet<>();
		checkTransaction(false);

		// Finds team start-list mappers whose assignedAthletes collection contains the athlete.
		String queryString = "Select c from DISCTEAMMAP c where ?1 member of c.assignedAthletes";
		TypedQuery<DiscListTeamMapper> query = em().createQuery(queryString, DiscListTeamMapper.class);
		query.setParameter(1, athlete);
		result.addAll(query.getResultList());
		return result;
	}

	/**
	 * Liefert die Disziplinliste der Athleten.
	 *
	 * @param abstractAthlete the abstractAthlete
	 * @param starterIndex    Only used if abstractAthlete is Team. Then the disciplineList for the nth start is returned.
	 * @return the disciplin list
	 * @throws PersistenceException the persistence exception
	 */
	@Override
	public Set<DiscListMapper> getDisciplinList(AbstractAthlete abstractAthlete, Optional<Integer> starterIndex) throws PersistenceException {
		Set<DiscListMapper> result = new HashSet<>();
		// Teams use DISCTEAMMAP, filtered by starter index when one is given; athletes use
		// DISCATHMAP and ignore starterIndex. Other types, including null, throw
		// UNKNOWN_ABSTRACTATHLETE.
		if (abstractAthlete instanceof Team) {
			checkTransaction(false);
			String queryString;
			if (starterIndex.isPresent()) {
				queryString = "Select c from DISCTEAMMAP c where c.team=?1 and c.starterIndex=?2";
			} else {
				queryString = "Select c from DISCTEAMMAP c where c.team=?1";
			}
			TypedQuery<DiscListTeamMapper> query = em().createQuery(queryString, DiscListTeamMapper.class);
			query.setParameter(1, abstractAthlete);
			if (starterIndex.isPresent()) {
				query.setParameter(2, starterIndex.get());
			}
			result.addAll(query.getResultList());
		} else if (abstractAthlete instanceof Athlete) {
			checkTransaction(false);
			String queryString = "Select c from DISCATHMAP c where c.athlete=?1";
			TypedQuery<DiscListAthleteMapper> query = em().createQuery(queryString, DiscListAthleteMapper.class);
			query.setParameter(1, abstractAthlete);
			result.addAll(query.getResultList());
		} else {
			throw new PersistenceException(UNKNOWN_ABSTRACTATHLETE_P1, abstractAthlete == null ? "null" : abstractAthlete.getClass().getCanonicalName());
		}

		return result;
	}

	/**
	 * Nimmt die Disciplinlisten des Athleten und gibt diejenige zurück die auf die Disziplin verweist. Falls vorhanden.
	 *
	 * @param abstractAthlete the athlete
	 * @param disciplin       the discipline
	 * @param starterIndex    the starterIndex
	 * @return disciplineList, or null if not found.
	 * @throws PersistenceException the persistence exception
	 */
	@Override
	public DisciplinList getDisciplinList(AbstractAthlete abstractAthlete, Disciplin disciplin, Optional<Integer> starterIndex) throws PersistenceException {
		Set<DiscListMapper> resultList = getDisciplinList(abstractAthlete, starterIndex);
		// Returns the start list of the first mapper whose list belongs to the discipline, or null
		// when none does.
		for (DiscListMapper dm : resultList) {
			if (dm.getDisciplineList().getDisciplin().equals(disciplin)) {
				return dm.getDisciplineList();
			}
		}
		return null;
	}

	@Override
	public List<DiscListTeamMapper> getTeamDisciplineMapperOfAthlete(Athlete athlete, Disciplin disciplin) throws PersistenceException {
		// VALUE(a) matches the athlete against the values of the assignedAthletes map. JOIN FETCH
		// loads the list and the assigned athletes with each mapper.
		String queryString = "Select c from DISCTEAMMAP c JOIN FETCH c.discList JOIN FETCH c.assignedAthletes a where c.discList.disciplin=?1 and VALUE(a)=?2";
		TypedQuery<DiscListTeamMapper> query = em().createQuery(queryString, DiscListTeamMapper.class);
		query.setParameter(1, disciplin);
		query.setParameter(2, athlete);
		return query.getResultList();
	}

	/**
	 * Liefert alle Startlisten dieser Disziplin.
	 *
	 * @param disciplin the discipline
	 * @return die Liste
	 * @throws PersistenceException Wenn nicht in einer Transaktion
	 */
	@Override
	public Collection<DisciplinList> getDisciplinList(Disciplin disciplin) throws PersistenceException {
		checkTransaction(false);
		// Returns the start lists themselves, without athlete or team mappers.
		String queryString = "Select c from DisciplinList c where c.disciplin=?1";
		TypedQuery<DisciplinList> query = em().createQuery(queryString, DisciplinList.class);
		query.setParameter(1, disciplin);
		List<DisciplinList> resultList = query.getResultList();
		return resultList;
	}

	/**
	 * Liefert die Disziplinlisten einer Disziplin und eines Durchganges. Der Durchgang kann null sein. Dann wird nur nach der Disziplin gesucht.
	 * Sonst wird nach dem Durchgang dieser Startliste gefiltert.
	 *
	 * @param disciplin the discipline
	 * @param heatNo    the heatNo. null is allowed
	 * @return Die Liste.
	 * @throws PersistenceException the persistence exception
	 */
	@Override
	public Set<DisciplinListItem> getDisciplinListItems(Disciplin disciplin, Integer heatNo) throws PersistenceException {
		// Flushes pending changes first so that mappers persisted earlier in this transaction are
		// included in the query. em() throws if no transaction is open, even before
		// checkTransaction runs.
		em().flush();
		Set<DisciplinListItem> result = new HashSet<>();
		// The discipline decides whether team or athlete mappers are read. The heat is filtered in
		// memory: null keeps every item, otherwise only lists whose heatNo equals it.
		if (disciplin.isTeamResult()) {
			checkTransaction(false);
			String queryString = "Select c from DISCTEAMMAP c JOIN FETCH c.discList where c.discList.disciplin=?1";
			TypedQuery<DiscListTeamMapper> query = em().createQuery(queryString, DiscListTeamMapper.class);
			query.setParameter(1, disciplin);
			List<DiscListTeamMapper> resultList = query.getResultList();
			for (DiscListTeamMapper dm : resultList) {
				DisciplinList mapResult = dm.getDisciplineList();
				if (heatNo == null) {
					result.add(new DisciplinListItem(dm.getTeam(), mapResult, dm));
				} else {
					if (heatNo.equals(mapResult.getHeatNo())) {
						result.add(new DisciplinListItem(dm.getTeam(), mapResult, dm));
					}
				}
			}
		} else {
			checkTransaction(false);
			String queryString = "Select c from DISCATHMAP c JOIN FETCH c.discList where c.discList.disciplin=?1";
			TypedQuery<DiscListAthleteMapper> query = em().createQuery(queryString, DiscListAthleteMapper.class);
			query.setParameter(1, disciplin);
			List<DiscListAthleteMapper> resultList = query.getResultList();
			for (DiscListAthleteMapper dm : resultList) {
				DisciplinList mapResult = dm.getDisciplineList();
				if (heatNo == null) {
					result.add(new DisciplinListItem(dm.getAthlete(), mapResult, dm));
				} else {
					if (heatNo.equals(mapResult.getHeatNo())) {
						result.add(new DisciplinListItem(dm.getAthlete(), mapResult, dm));
					}
				}
			}
		}

		return result;
	}

	/**
	 * Start-Listen Items von einem Zeitplansatz
	 *
	 * @param discipline the discipline
	 * @param heatNo     the heat Numer
	 * @return Die Liste.
	 * @throws PersistenceException the persistence exception
	 */
	@Override
	public Set<DisciplinListItem> getScheduleItemDisciplinListItems(Disciplin discipline, Integer heatNo) throws PersistenceException {
		Set<Disciplin> disciplines = new HashSet<>();
		disciplines.add(discipline);
		boolean teamDisc = discipline.isTeamResult();

		// Collects the given discipline plus every discipline that shares a schedule item with it.
		// Example: an item scheduling A and B together makes a call for A return start-list items
		// of both A and B.
		String scheduleQueryString = "Select c from SquadScheduleItem c join c.place p where p.discipline=?1";
		TypedQuery<SquadScheduleItem> scheduleQuery = em().createQuery(scheduleQueryString, SquadScheduleItem.class);
		scheduleQuery.setParameter(1, discipline);

		for (SquadScheduleItem ssi : scheduleQuery.getResultList()) {
			for (DisciplinePlaceDisciplineMapper place : ssi.getDisciplinePlace()) {
				Disciplin disc = place.getDiscipline();
				disciplines.add(disc);
				// All collected disciplines must have the same team setting as the given one; a
				// mixed item throws DISCIPLINE_TEAM_MISMATCH before any start list is read.
				if (teamDisc != disc.isTeamResult()) {
					throw new PersistenceException(DISCIPLINE_TEAM_MISMATCH);
				}
			}
		}

		Set<DisciplinListItem> result = new HashSet<>();
		if (teamDisc) {
			checkTransaction(false);
			// One IN query over all collected disciplines, followed by the same in-memory heat
			// filter as getDisciplinListItems.
			String queryString = "Select c from DISCTEAMMAP c JOIN FETCH c.discList where c.discList.disciplin in ?1";
			TypedQuery<DiscListTeamMapper> query = em().createQuery(queryString, DiscListTeamMapper.class);
			query.setParameter(1, disciplines);
			List<DiscListTeamMapper> resultList = query.getResultList();
			for (DiscListTeamMapper dm : resultList) {
				DisciplinList mapResult = dm.getDisciplineList();
				if (heatNo == null) {
					result.add(new DisciplinListItem(dm.getTeam(), mapResult, dm));
				} else {
					if (heatNo.equals(mapResult.getHeatNo())) {
						result.add(new DisciplinListItem(dm.getTeam(), mapResult, dm));
					}
				}
			}
		} else {
			checkTransaction(false);
			String queryString = "Select c from DISCATHMAP c JOIN FETCH c.discList where c.discList.disciplin in ?1";
			TypedQuery<DiscListAthleteMapper> query = em().createQuery(queryString, DiscListAthleteMapper.class);
			query.setParameter(1, disciplines);
			List<DiscListAthleteMapper> resultList = query.getResultList();
			for (DiscListAthleteMapper dm : resultList) {
				DisciplinList mapResult = dm.getDisciplineList();
				if (heatNo == null) {
					result.add(new DisciplinListItem(dm.getAthlete(), mapResult, dm));
				} else {
					if (heatNo.equals(mapResult.getHeatNo())) {
						result.add(new DisciplinListItem(dm.getAthlete(), mapResult, dm));
					}
				}
			}
		}

		return result;
	}

	@Override
	public DisciplinListItem getDisciplineListItem(Disciplin disciplin, Integer heatNo, Integer posInHeat) throws PersistenceException {
		// Loads the items of the heat and returns the first with the requested position, or null.
		Set<DisciplinListItem> disciplinLists = getDisciplinListItems(disciplin, heatNo);
		for (DisciplinListItem dl : disciplinLists) {
			if (posInHeat.equals(dl.getPosInHeat())) {
				return dl;
			}
		}
		return null;
	}

	@Override
	public void removeDisciplinList(DiscListMapper disciplineListMapper) throws PersistenceException {
		// The list is read from the mapper before the mapper is removed, and the mapper is removed
		// before the list it points to.
		checkTransaction(true);
		DisciplinList discList = disciplineListMapper.getDisciplineList();
		removeDiscListMapper$(disciplineListMapper);
		removeDisciplinList$(discList);
	}

	/**
	 * Entfernt eine Startliste.
	 *
	 * @param discList the disciplineList
	 * @throws PersistenceException the persistence exception
	 */
	private void removeDisciplinList$(DisciplinList discList) throws PersistenceException {
		em().remove(discList);
	}

	private void removeDiscListMapper$(DiscListMapper disciplineListMapper) throws PersistenceException {
		em().remove(disciplineListMapper);
	}

	/**
	 * Entfernt eine Startliste inkl. ihrer Zuordnungen zu Athleten und Mannschaften.
	 *
	 * @param disciplinList the disciplineList
	 * @throws PersistenceException the persistence exception
	 */
	@Override
	public void removeDisciplinList(DisciplinList disciplinList) throws PersistenceException {
		checkTransaction(true);

		// The discipline's version keyed by the DisciplinList class name is requested before
		// anything is removed.
		disciplinList.getDisciplin().getIncrementedVersionInTransaction(DisciplinList.class.getCanonicalName());

		// Alle Zuordnungen löschen

		String queryString = "Select c from DISCATHMAP c where c.discList=?1";
		// Athlete mappers and then team mappers of this list are removed before the list itself,
		// so no mapper is left pointing to it.
		TypedQuery<DiscListAthleteMapper> queryA = em().createQuery(queryString, DiscListAthleteMapper.class);
		queryA.setParameter(1, disciplinList);
		List<DiscListAthleteMapper> resultListA = queryA.getResultList();
		for (DiscListAthleteMapper dm : resultListA) {
			removeDiscListMapper$(dm);
		}
		queryString = "Select c from DISCTEAMMAP c where c.discList=?1";
		TypedQuery<DiscListTeamMapper> queryT = em().createQuery(queryString, DiscListTeamMapper.class);
		queryT.setParameter(1, disciplinList);
		List<DiscListTeamMapper> resultListT = queryT.getResultList();
		for (DiscListTeamMapper dm : resultListT) {
			removeDiscListMapper$(dm);
		}

		removeDisciplinList$(disciplinList);
	}

	/**
	 * Weist einem Objekt Informationen zu. Ist das UIInfo für diesen Key bereits hinterlegt, so wird es überschrieben.
	 *
	 * @param key       Der Schlüssel
	 * @param value     Der Wert
	 * @param assocId   Das assoziierte Objekt
	 * @param valueIsId true, wenn der Wert eine ID eines Objektes sein soll.
	 * @return Das neuerstellte Objekt, oder das geändert Objekt
	 * @throws PersistenceException Wenn die ID nicht gesetzt ist oder das Objekt keine UI Infos unterstützt.
	 */
	@Override
	public UiInfo setUiInfo(String key, String value, ID assocId, boolean valueIsId) throws PersistenceException {
		checkTransaction(true);
		// A null ID is rejected at once. An existing entry for the key is overwritten; only a new
		// entry triggers the check that the ID belongs to a stored object.
		if (assocId == null) {
			throw new PersistenceException(ID_NOT_FOUND);
		}
		UiInfo uiInfo = getUiInfo(key, assocId);
		if (uiInfo == null) {
			checkIfObjectSupportsUIInfo(assocId);
			uiInfo = new UiInfo(key, value, assocId, valueIsId);
			em().persist(uiInfo);
		} else {
			uiInfo.setValue(value);
		}
		return uiInfo;
	}

	/**
	 * Prüft ob das Objekt abgespeichert wurde, und damit mit UIInfos verknüpft werden kann. Die Prüfung ist nicht 100% korrekt, da die Möglichkeit
	 * besteht, dass die ID einer Klasse X mit der von Klasse Y übereinstimmt.
	 *
	 * @param assocId Die ID des Objektes
	 * @throws PersistenceException wenn das Objekt der Id nicht zu finden ist.
	 */
	private void checkIfObjectSupportsUIInfo(ID assocId) throws PersistenceException {
		// If UI infos already exist for this raw id value, the object was accepted before and no
		// entity probe is needed. UiInfo rows store the ID value as it is, while entity tables are
		// probed with its negation.
		String queryString = "Select COUNT(c.id) from UiInfo c where c.assotiatedId=?1";
		Query query = em().createQuery(queryString);
		query.setParameter(1, assocId.getId());
		if (((Long) query.getSingleResult()) > 0) { // Es gibt bereits UI Infos zu dieser ID
			return;
		}
		// Managed types are probed in the order given by idFetchOptimizeSorter, and the first
		// table that has the id ends the search.
		List<ManagedType<?>> managedTypes = new ArrayList<>(em().getMetamodel().getManagedTypes());
		managedTypes.sort(idFetchOptimizeSorter);

		for (ManagedType<?> mt : managedTypes) {
			Class<?> javaType = mt.getJavaType();
			// Types are skipped if they are not IDObjects, carry NoAPJUiInfo, are abstract, or
			// have no "id" attribute; getAttribute signals the last case with
			// IllegalArgumentException.
			if (IDObject.class.isAssignableFrom(javaType)) {
				if (javaType.getAnnotation(NoAPJUiInfo.class) != null) {
					continue;
				}
				if (Modifier.isAbstract(javaType.getModifiers())) {
					continue;
				}
				try {
					mt.getAttribute("id");
				} catch (IllegalArgumentException e) {
					continue;
				}
				Entity entityAnnotation = javaType.getAnnotation(Entity.class);
				// The entity name from the annotation is used, or the simple class name when the
				// annotation is missing.
				String tableName = entityAnnotation == null ? javaType.getSimpleName() : entityAnnotation.name();
				queryString = "Select COUNT(c.id) from " + tableName + " c where c.id=?1";
				Query idQuery = em().createQuery(queryString);
				idQuery.setParameter(1, -assocId.getId());
				Long count = (Long) idQuery.getSingleResult();
				if (count > 0) {
					return;
				}
			}
		}
		// No probed table holds the id, so UI infos cannot be attached.
		throw new PersistenceException(UI_INFO_NOT_SUPPORTED_P1, assocId.toString());
	}

	/**
	 * Liefert alle UI Infos des Objekts.
	 *
	 * @param assocId the assocId
	 * @return the collection
	 * @throws PersistenceException the persistence exception
	 */
	@Override
	public Collection<UiInfo> getUiInfos(ID assocId) throws PersistenceException {
		// Matches the stored raw ID value; an object without infos gives an empty list.
		String queryString = "Select c from UiInfo c where c.assotiatedId=?1";
		TypedQuery<UiInfo> query = em().createQuery(queryString, UiInfo.class);
		query.setParameter(1, assocId.getId());
		List<UiInfo> resultList = query.getResultList();
		return resultList;
	}

	/**
	 * Liefert ein UI Info Item.
	 *
	 * @param key     Der Schlüssel
	 * @param assocId the assocId
	 * @return UiInfo oder null
	 * @throws PersistenceException the persistence exception
	 */
	@Override
	public UiInfo getUiInfo(String key, ID assocId) throws PersistenceException {
		// Returns the first entry for key and object, or null when there is none.
		String queryString = "Select c from UiInfo c where c.assotiatedId=?1 AND c.key=?2";
		TypedQuery<UiInfo> query = em().createQuery(queryString, UiInfo.class);
		query.setParameter(1, assocId.getId());
		query.setParameter(2, key);
		List<UiInfo> resultList = query.getResultList();
		if (resultList.isEmpty()) {
			return null;
		}
		return resultList.get(0);
	}

	/**
	 * Entfernt ein UI Info EIntrag.
	 *
	 * @param key     Der Schlüssel
	 * @param assocId Die ID
	 * @throws PersistenceException the persistence exception
	 */
	@Override
	public void removeUiInfo(String key, ID assocId) throws PersistenceException {
		checkTransaction(true);
		// A key that does not exist is ignored.
		UiInfo uiInfo = getUiInfo(key, assocId);
		if (uiInfo != null) {
			em().remove(uiInfo);
		}
	}

	/**
	 * Verbindet einen Ergebnislieferanten (Disziplin oder Ergebnis-Aggregator) mit einem Ergebnis-Aggregator
	 *
	 * @param input  the result provider
	 * @param output the result aggregator
	 * @throws PersistenceException the persistence exception
	 */
	@Override
	public void connectResultAggregator(ResultProvider input, ResultAggregator output) throws PersistenceException {
		// The mapper entity depends on the input type: aggregator-to-aggregator links go to
		// RESAGGRESAGG and discipline-to-aggregator links to RESAGGDISC. Any other provider throws
		// UNKNOWN_RESULT_PROVIDER.
		if (input instanceof ResultAggregator) {
			ResAggInputMapperResAgg mapper = new ResAggInputMapperResAgg((ResultAggregator) input, output);
			em().persist(mapper);
		} else if (input instanceof Disciplin) {
			ResAggInputMapperDisc mapper = new ResAggInputMapperDisc((Disciplin) input, output);
			em().persist(mapper);
		} else {
			throw new PersistenceException(UNKNOWN_RESULT_PROVIDER_P1, input.getClass().getCanonicalName());
		}
	}

	/**
	 * Trennt die Verbindung zwischen Ergebnislieferant und Aggregator
	 *
	 * @param input  the result provider
	 * @param output the output
	 * @throws PersistenceException the persistence exception
	 */
	@Override
	public void disconnectResultAggregator(ResultProvider input, ResultAggregator output) throws PersistenceException {
		if (input instanceof ResultAggregator) {
			// Removes every mapper that links this input to this output, including duplicates; no
			// match is not an error.
			String queryString = "Select c from RESAGGRESAGG c where c.input=?1 AND c.output=?2";
			TypedQuery<ResAggInputMapperResAgg> queryA = em().createQuery(queryString, ResAggInputMapperResAgg.class);
			queryA.setParameter(1, (ResultAggregator) input);
			queryA.setParameter(2, output);
			List<ResAggInputMapperResAgg> resultListA = queryA.getResultList();
			for (ResAggInputMapperResAgg dm : resultListA) {
				em().remove(dm);
			}
		} else if (input instanceof Disciplin) {
			String queryString = "Select c from RESAGGDISC c where c.input=?1 AND c.output=?2";
			TypedQuery<ResAggInputMapperDisc> queryA = em().createQuery(queryString, ResAggInputMapperDisc.class);
			queryA.setParameter(1, (Disciplin) input);
			queryA.setParameter(2, output);
			List<ResAggInputMapperDisc> resultListA = queryA.getResultList();
			for (ResAggInputMapperDisc dm : resultListA) {
				em().remove(dm);
			}
		} else {
			throw new PersistenceException(UNKNOWN_RESULT_PROVIDER_P1, input.getClass().getCanonicalName());
		}
	}

	/**
	 * Liefert alle verbundenen Ergebnis-Aggregatoren.
	 *
	 * @param input the result provider
	 * @throws PersistenceException the persistence exception
	 */
	@Override
	public Set<ResultAggregator> getConnectedResAggOutputs(ResultProvider input) throws PersistenceException {
		Set<ResultAggregator> result = new HashSet<>();
		// Returns the aggregators fed directly by the input; aggregators further downstream are
		// not followed here.
		if (input instanceof ResultAggregator) {
			String queryString = "Select c from RESAGGRESAGG c where c.input=?1";
			TypedQuery<ResAggInputMapperResAgg> queryA = em().createQuery(queryString, ResAggInputMapperResAgg.class);
			queryA.setParameter(1, (ResultAggregator) input);
			List<ResAggInputMapperResAgg> resultListA = queryA.getResultList();
			for (ResAggInputMapperResAgg dm : resultListA) {
				result.add(dm.getResultAggregator());
			}
		} else if (input instanceof Disciplin) {
			String queryString = "Select c from RESAGGDISC c where c.input=?1";
			TypedQuery<ResAggInputMapperDisc> queryA = em().createQuery(queryString, ResAggInputMapperDisc.class);
			queryA.setParameter(1, (Disciplin) input);
			List<ResAggInputMapperDisc> resultListA = queryA.getResultList();
			for (ResAggInputMapperDisc dm : resultListA) {
				result.add(dm.getResultAggregator());
			}
		} else {
			throw new PersistenceException(UNKNOWN_RESULT_PROVIDER_P1, input.getClass().getCanonicalName());
		}
		return result;
	}

	@Override
	public Set<ResAggInputMapperDisc> getConnectedResAggInputMappersDisc(ResultAggregator output) throws PersistenceException {
		Set<ResAggInputMapperDisc> result = new HashSet<>();

		String queryString = "Select c from RESAGGDISC c where c.output=?1";
		TypedQuery<ResAggInputMapperDisc> queryA = em().createQuery(queryString, ResAggInputMapperDisc.class);
		queryA.setParameter(1, output);
		List<ResAggInputMapperDisc> resultListA = queryA.getResultList();
		result.addAll(resultListA);

		return result;
	}

	@Override
	public Set<ResAggInputMapperResAgg> getConnectedResAggInputMappersResAgg(ResultAggregator output) throws PersistenceException {
		Set<ResAggInputMapperResAgg> result = new HashSet<>();
		String queryString = "Select c from RESAGGRESAGG c where c.output=?1";
		TypedQuery<ResAggInputMapperResAgg> queryB = em().createQuery(queryString, ResAggInputMapperResAgg.class);
		queryB.setParameter(1, output);
		List<ResAggInputMapperResAgg> resultListB = queryB.getResultList();
		result.addAll(resultListB);
		return result;
	}

	@Override
	public Set<ResultProvider> getConnectedResAggInputs(ResultAggregator output) throws PersistenceException {
		Set<ResultProvider> result = new HashSet<>();
		// Union of discipline inputs and aggregator inputs of the given aggregator.
		for (ResAggInputMapperDisc dm : getConnectedResAggInputMappersDisc(output)) {
			result.add(dm.getDisciplin());
		}
		for (ResAggInputMapperResAgg rm : getConnectedResAggInputMappersResAgg(output)) {
			result.add(rm.getInputResultAggregator());
		}

		return result;
	}

	/**
	 * Setzt einen Parameter des Ergebnis Aggregators. Siehe Beschreibung der Aggregatoren, an welchem Index welche Parameter gesetzt werden müssen.
	 *
	 * @param index der Index des Parameters
	 * @param value den Parameter. Ist dieser null, so wird der Parameter entfernt
	 * @throws PersistenceException the persistence exception
	 */
	@Override
	public void setResAggParam(ResultAggregator resultAggregator, int index, String value) throws PersistenceException, ApjRuntimeException {
		// A null value removes the parameter if it exists; otherwise the parameter at the index is
		// updated, or created when it is missing.
		ResAggParameter resAggParam = getResAggParam(resultAggregator, index);
		if (value == null) {
			if (resAggParam != null) {
				em().remove(resAggParam);
			}
		} else {
			if (resAggParam == null) {
				resAggParam = new ResAggParameter(index, value, resultAggregator);
				em().persist(resAggParam);
			} else {
				resAggParam.setValue(value);
			}
		}
	}

	@Override
	public Collection<ResAggParameter> getResAggParams(ResultAggregator resAgg) throws PersistenceException {
		// Returns all parameter rows of the aggregator in query order, not sorted by index.
		String queryString = "Select c from RESAGGPARAMETER c where c.resAgg=?1";
		TypedQuery<ResAggParameter> queryB = em().createQuery(queryString, ResAggParameter.class);
		queryB.setParameter(1, resAgg);
		List<ResAggParameter> resultListB = queryB.getResultList();
		return resultListB;
	}

	/**
	 * Liefert den Parameter am Index oder null.
	 *
	 * @param index the index
	 * @throws PersistenceException the persistence exception
	 */
	@Override
	public ResAggParameter getResAggParam(ResultAggregator resultAggregator, Integer index) throws PersistenceException {
		String queryString = "Select c from RESAGGPARAMETER c where c.resAgg=?1 AND c.index=?2";
		TypedQuery<ResAggParameter> queryB = em().createQuery(queryString, ResAggParameter.class);
		queryB.setParameter(1, resultAggregator);
		queryB.setParameter(2, index);
		List<ResAggParameter> resultListB = queryB.getResultList();
		// The loop returns at its first iteration, so the first row in query order wins; no rows
		// gives null.
		for (ResAggParameter dm : resultListB) { // erster Treffer
			return dm;
		}

		return null;
	}

	/**
	 * Erstellt einen neuen Ergebnisaggregator.
	 *
	 * @param templateClassId Die ID der Aggregator-Vorlage
	 * @param inputs          die Inputobjekte zu verbinden.
	 * @param params          Die Parameter. Muss die richtige Anzahl an Parametern beinhalten, oder null, wenn keine benötigt werden.
	 * @return das neue Objekt
	 * @throws PersistenceException Wenn das Objekt nicht persistiert werden konnte oder falsche Parameter gesetzt wurden.
	 * @throws ApjRuntimeException  the apj runtime exception
	 */
	@Override
	public ResultAggregator createResultAggregator(ID templateClassId, Set<ResultProvider> inputs, List<String> params) throws PersistenceException, ApjRuntimeException {
		checkTransaction(true);
		// An aggregator needs at least one input. The template is looked up only to name it in the
		// message, with a fixed placeholder when it is unknown.
		if (inputs.isEmpty()) {
			AbstractResultAggregator templateAggregator = TemplateAggregatorStore.getTemplateAggregator(templateClassId);
			throw new PersistenceException(NO_RESULT_PROVIDER_SPECIFIED_P1, templateAggregator == null ? "=unbekannt=" : templateAggregator.getIdentifier());
		}
		// The competition comes from the first element of the input set, whose iteration order is
		// not defined. The aggregator is persisted before inputs and parameters refer to it.
		ResultAggregator result = new ResultAggregator(templateClassId, inputs.iterator().next().getCompetition());
		em().persist(result);

		int noOfParams;
		try {
			// The template's parameter names give the required parameter count; an unknown
			// template throws AGG_TEMPLATE_NOT_FOUND after the aggregator has been persisted.
			noOfParams = result.getTemplateAggregator().getParameterNames().size();
		} catch (AggregatorTemplateNotFoundException e) {
			e.printStackTrace();
			throw new PersistenceException(AGG_TEMPLATE_NOT_FOUND);
		}

		Set<Competition> assignedCompetitions = new HashSet<>();
		// Each input is connected first and then checked for competition consistency. A cup
		// aggregator input binds the new aggregator to that cup; after that, every further cup
		// input must belong to the same cup.
		for (ResultProvider resProv : inputs) {
			connectResultAggregator(resProv, result);
			if (resProv instanceof ResultAggregator && ((ResultAggregator) resProv).isCupAggregator()) {
				Cup parentCup = ((ResultAggregator) resProv).getCup();
				if (result.isCupAggregator()) {
					if (!result.getCup().equals(parentCup)) {
						throw new PersistenceException(INVALID_COMP_FOR_CUP_AGG_INPUT);
					}
				} else {
					// The first cup input's cup must cover all competitions seen so far. Example:
					// a discipline of X gives {X}; a cup aggregator whose cup has {X, Y} passes
					// and widens the set to {X, Y}; a later discipline of Z then throws
					// INVALID_COMP_FOR_CUP_AGG_INPUT.
					Set<Competition> newCupCompetitions = ((ResultAggregator) resProv).getCup().getAssignedCompetitions();
					if (!newCupCompetitions.containsAll(assignedCompetitions)) {
						throw new PersistenceException(INVALID_COMP_FOR_CUP_AGG_INPUT);
					}
					result.setCupAggregator(parentCup, false);
					assignedCompetitions.addAll(newCupCompetitions);

				}
			} else {
				// The first plain input fixes the competition set; every later plain input must
				// belong to a competition already in the set.
				if (assignedCompetitions.isEmpty()) {
					assignedCompetitions.add(resProv.getCompetition());
				} else {
					if (!assignedCompetitions.contains(resProv.getCompetition())) {
						throw new PersistenceException(INVALID_COMP_FOR_CUP_AGG_INPUT);
					}
				}
			}
		}

		// The list size must equal the template's parameter count, and entries are stored at
		// indices 0 to size-1. Example: a template with two names and params ["a"] throws with 2
		// and 1. A null list is only accepted when the template takes no parameters.
		if (params != null) {
			if (noOfParams != params.size()) {
				throw new PersistenceException(INVALID_PARAMS_P3, result.getName(), String.valueOf(noOfParams), String.valueOf(params.size()));
			}
			for (int i = 0; i < params.size(); i++) {
				setResAggParam(result, i, params.get(i));
			}
		} else {
			if (noOfParams != 0) {
				throw new PersistenceException(INVALID_PARAMS_P3, result.getName(), String.valueOf(noOfParams), "-");
			}
		}
		return result;
	}

	/**
	 * Entfernt einen Ergebnisaggregator
	 *
	 * @param resultAggregator the result aggregator
	 * @throws PersistenceException the persistence exception
	 */
	@Override
	public void removeResultAggregator(ResultAggregator resultAggregator) throws PersistenceException {
		checkTransaction(true);
		// Links where this aggregator is output are removed first, then links where it feeds other
		// aggregators, then its parameters, and finally the aggregator with its UI infos, so no
		// mapper still refers to it.
		removeInputs$(resultAggregator);
		removeOutputs$(resultAggregator);
		removeParams$(resultAggregator);
		removeObject(resultAggregator);
	}

	/**
	 * Entfernt das Objekt inkl. seiner UI Infos.
	 *
	 * @param obj the object
	 * @throws PersistenceException
	 */
	@Override
	public void removeObject(ApjDataBaseObject obj) throws PersistenceException {
		// The IDObject overload is used here and returns a List. Each info is removed through
		// removeUiInfo, which needs a write transaction, before the object itself.
		List<UiInfo> resultList = (List<UiInfo>) getUiInfos(obj);

		for (UiInfo uiInfo : resultList) {
			removeUiInfo(uiInfo.getKey(), uiInfo.getAssotiatedId());
		}
		em().remove(obj);
	}

	@Override
	public List<UiInfo> getUiInfos(IDObject obj) throws PersistenceException {

		// An id value of 0 is treated as an object that was never persisted and gets an empty list
		// without a query.
		Long id = obj.getId().getId();
		if (id == 0l) {
			return new ArrayList<>();
		}
		String queryString = "Select c from UiInfo c where c.assotiatedId=?1";
		TypedQuery<UiInfo> query = em().createQuery(queryString, UiInfo.class);
		query.setParameter(1, id);
		List<UiInfo> resultList = query.getResultList();
		return resultList;
	}

	private void removeOutputs$(ResultAggregator resultAggregator) throws PersistenceException {
		// Removes the links where this aggregator is the input of another aggregator.
		String queryString = "Select c from RESAGGRESAGG c where c.input=?1";
		TypedQuery<ResAggInputMapperResAgg> queryA = em().createQuery(queryString, ResAggInputMapperResAgg.class);
		queryA.setParameter(1, resultAggregator);
		List<ResAggInputMapperResAgg> resultListA = queryA.getResultList();
		for (ResAggInputMapperResAgg dm : resultListA) {
			em().remove(dm);
		}
	}

	private void removeInputs$(ResultAggregator resultAggregator) throws PersistenceException {
		// Removes incoming links from other aggregators and then from disciplines.
		String queryString = "Select c from RESAGGRESAGG c where c.output=?1";
		TypedQuery<ResAggInputMapperResAgg> queryA = em().createQuery(queryString, ResAggInputMapperResAgg.class);
		queryA.setParameter(1, resultAggregator);
		List<ResAggInputMapperResAgg> resultListA = queryA.getResultList();
		for (ResAggInputMapperResAgg dm : resultListA) {
			em().remove(dm);
		}

		queryString = "Select c from RESAGGDISC c where c.output=?1";
		TypedQuery<ResAggInputMapperDisc> queryB = em().createQuery(queryString, ResAggInputMapperDisc.class);
		queryB.setParameter(1, resultAggregator);
		List<ResAggInputMapperDisc> resultListB = queryB.getResultList();
		for (ResAggInputMapperDisc dm : resultListB) {
			em().remove(dm);
		}
	}

	private void removeParams$(ResultAggregator resultAggregator) throws PersistenceException {
		String queryString = "Select c from RESAGGPARAMETER c where c.resAgg=?1";
		TypedQuery<ResAggParameter> queryB = em().createQuery(queryString, ResAggParameter.class);
		queryB.setParameter(1, resultAggregator);
		List<ResAggParameter> resultListB = queryB.getResultList();
		for (ResAggParameter dm : resultListB) {
			em().remove(dm);
		}
	}

	@Override
	public ResultProvider getResultProvider(ID resultProviderID) throws PersistenceException {
		// The same ID is tried as an aggregator first and then as a discipline; null means neither
		// exists.
		ResultProvider result = getInstance().getDataBaseObjectById(resultProviderID, ResultAggregator.class);
		if (result == null) {
			result = getInstance().getDataBaseObjectById(resultProviderID, Disciplin.class);
		}
		return result;
	}

	@Override
	public Set<Athlete> getAthletesOfTeam(Team team) throws PersistenceException {
		// All athletes whose team is the given team.
		String queryString = "Select c from Athlete c where c.team=?1";
		TypedQuery<Athlete> queryB = em().createQuery(queryString, Athlete.class);
		queryB.setParameter(1, team);
		Set<Athlete> result = new HashSet<>();
		result.addAll(queryB.getResultList());
		return result;
	}

	@Override
	public Set<Bib> getBibsOfTeam(Team team) throws PersistenceException {
		// JOIN FETCH loads each bib's athlete in the same query, which also filters by that
		// athlete's team.
		String queryString = "Select c from Bib c JOIN FETCH c.athlete where c.athlete.team=?1";
		TypedQuery<Bib> queryB = em().createQuery(queryString, Bib.class);
		queryB.setParameter(1, team);
		Set<Bib> result = new HashSet<>();
		result.addAll(queryB.getResultList());
		return result;
	}

	@Override
	public int getNoOfAthletesOfTeam(Team team) throws PersistenceException {
		// Counts rows in the database, so athletes assigned in this transaction are counted only
		// once they have been flushed.
		String queryString = "Select count(c.id) from Athlete c where c.team=?1";
		TypedQuery<Long> queryB = em().createQuery(queryString, Long.class);
		queryB.setParameter(1, team);
		return queryB.getSingleResult().intValue();
	}

	@Override
	public Set<Team> getTeamsForClub(Club club) throws PersistenceException {
		// Teams are linked to clubs through billingClub.
		String queryString = "Select c from Team c where c.billingClub=?1";
		TypedQuery<Team> queryB = em().createQuery(queryString, Team.class);
		queryB.setParameter(1, club);
		Set<Team> result = new HashSet<>();
		result.addAll(queryB.getResultList());
		return result;
	}

	@Override
	public Set<Athlete> getAthletesForClub(Club club) throws PersistenceException {
		String queryString = "Select c from Athlete c where c.club=?1";
		TypedQuery<Athlete> queryB = em().createQuery(queryString, Athlete.class);
		queryB.setParameter(1, club);
		Set<Athlete> result = new HashSet<>();
		result.addAll(queryB.getResultList());
		return result;
	}

	/**
	 * Speichert eine Lizenz.
	 *
	 * @param licence die signierte Lizenz
	 * @throws PersistenceException falls die Lizenz bereits vorhanden ist
	 */
	@Override
	public void storeLicence(SignedLicence licence) throws PersistenceException {
		// The signature and licence items are wrapped in the persistent form first; equality
		// against every stored licence decides whether it already exists.
		ApjPersistentLicence lic = new ApjPersistentLicence(licence.getSignature(), licence.getData().getItems());
		if (getLicenses().contains(lic)) {
			throw new PersistenceException(LICENCE_ALREADY_EXISTS);
		}
		em().persist(lic);
	}

	/**
	 * Löscht eine Lizenz.
	 *
	 * @param licenceId the licence id
	 * @throws PersistenceException the persistence exception
	 */
	@Override
	public void deleteLicence(ID licenceId) throws PersistenceException {
		// The ID is negated for the lookup; a missing licence throws LICENCE_NOT_FOUND.
		ApjPersistentLicence lic = em().find(ApjPersistentLicence.class, -licenceId.getId());
		if (lic == null) {
			throw new PersistenceException(LICENCE_NOT_FOUND);
		}
		em().remove(lic);
	}

	/**
	 * Liefert alle Lizenzen.
	 *
	 * @return the {@link ApjPersistentLicence}s
	 * @throws PersistenceException the persistence exception
	 */
	@Override
	public Set<ApjPersistentLicence> getLicenses() throws PersistenceException {
		// Licences is the entity name of ApjPersistentLicence.
		TypedQuery<ApjPersistentLicence> queryB = em().createQuery("SELECT c FROM Licences c", ApjPersistentLicence.class);
		Set<ApjPersistentLicence> result = new HashSet<>();
		result.addAll(queryB.getResultList());
		return result;
	}

	/**
	 * Entfernt die Ergebniszuordnung inkl. des Ergebnisses.
	 *
	 * @param resMap the res map
	 * @throws PersistenceException Wenn es Probleme in der Persistierung gab.
	 */
	@Override
	public void removeResult(ResultMapper resMap) throws PersistenceException {
		checkTransaction(true);
		// The result is read from the mapper before the mapper is removed; the result is removed
		// after it, together with its UI infos.
		Result result = resMap.getResult();
		removeResultMapper$(resMap);
		removeResult$(result);
	}

	private void removeResult$(Result result) throws PersistenceException {
		// Goes through removeObject so the result's UI infos are removed as well.
		removeObject(result);
	}

	/**
	 * Löscht das Ergebnis. Außerdem werden:
	 * <ul>
	 * <li>Die abhängigen ResultMapper gelöscht, so sie nicht schon entfernt wurden.
	 * </ul>
	 *
	 * @param res            Das Ergebnis zu löschen.
	 * @param removeMappings wenn true, werden alle abhängigen Mappings auch gelöscht
	 * @throws PersistenceException Wenn es Probleme in der Persistierung gab.
	 */
	@Override
	public void removeResult(Result res, boolean removeMappings) throws PersistenceException {
		checkTransaction(true);
		// With removeMappings, mappers of all four kinds pointing at the result are deleted first;
		// pass false when the caller has already removed them.
		if (removeMappings) {
			removeResultMappings$(res, ResultAthleteMapper.class);
			removeResultMappings$(res, ResultTeamMapper.class);
			removeResultMappings$(res, ResultBibMapper.class);
			removeResultMappings$(res, ResultLaneMapper.class);
		}
		removeResult$(res);
	}

	private <T extends ResultMapper> void removeResultMappings$(Result res, Class<T> clazz) throws PersistenceException {
		// Generic over the mapper class; the entity name is taken from its annotation.
		String tableName = getEntityName(clazz);

		TypedQuery<T> queryB = em().createQuery("SELECT c FROM " + tableName + " c WHERE c.result=?1", clazz);
		queryB.setParameter(1, res);
		List<T> resultList = queryB.getResultList();
		for (T mapper : resultList) {
			removeResultMapper$(mapper);
		}
	}

	private <T extends ResultMapper> void removeResultMapper$(T mapper) throws PersistenceException {
		em().remove(mapper);
	}

	/**
	 * Liefert das Objekt mit der eigenen ID in der Veranstaltung.
	 *
	 * @param <T>              Der Typ des Objektes
	 * @param comp             the comp
	 * @param athleteBarcodeId Die eigene ID
	 * @param objClass         Der Datentyp
	 * @return Das Objekt oder null
	 * @throws PersistenceException the persistence exception
	 */
	@Override
	public <T extends ApjDataBaseObjectWithCustomId> T getCustomIDObject(Competition comp, int athleteBarcodeId, Class<T> objClass) throws PersistenceException {
		checkTransaction(false);
		String tableName = getEntityName(objClass);

		// Loads every object with this custom id across all competitions and returns the first one
		// that belongs to comp, or null.
		TypedQuery<T> queryB = em().createQuery("SELECT c FROM " + tableName + " c WHERE c.customId=?1", objClass);
		queryB.setParameter(1, athleteBarcodeId);
		List<T> resultList = queryB.getResultList();
		for (T obj : resultList) {
			if (comp.equals(obj.getCompetition())) {
				return obj;
			}
		}
		return null;
	}

	private <T> String getEntityName(Class<T> clazz) {
		// Reads the name attribute of @Entity, which is the entity name used in JPQL, for example
		// RESATHMAP or ATHREG.
		Entity entityAnnotation = clazz.getAnnotation(Entity.class);
		String tableName = entityAnnotation.name(); // Holt den Wert aus der Annotation
		return tableName;
	}

	@Override
	public CompetitionIdCollection createIdCollection(Competition competition, String name, List<ID> ids) throws PersistenceException {
		// Persisted as given; no duplicate check by name is made.
		CompetitionIdCollection result = new CompetitionIdCollection(competition, name, ids);
		em().persist(result);
		return result;
	}

	@Override
	public CupIdCollection createIdCollection(Cup cup, String name, List<ID> ids) throws PersistenceException {
		CupIdCollection result = new CupIdCollection(cup, name, ids);
		em().persist(result);
		return result;
	}

	@Override
	public void modifyIdCollection(AbstractIdCollection idCollection, String name, List<ID> ids) throws PersistenceException {
		// Only sets fields; the changes reach the database through the persistence context at
		// flush or commit if the collection is managed in the current transaction.
		idCollection.setName(name);
		idCollection.setIds(ids);
	}

	@Override
	public Set<Team> getTeamsOfAgeClass(AgeClass ageClass) throws PersistenceException {
		Set<Team> result = new HashSet<>();
		String queryString = "Select c from Team c where c.ageClass=?1";
		TypedQuery<Team> queryA = em().createQuery(queryString, Team.class);
		queryA.setParameter(1, ageClass);
		result.addAll(queryA.getResultList());
		return result;
	}

	/**
	 * Liefert einen Parameter mit dem Schlüssel. Wenn dieser Schlüssel nicht gefunden wird, so wird null geliefert.
	 *
	 * @param competition the comp
	 * @param key         Ein festgelegter Schlüssel
	 * @return Der Wert. Der Wert kann null sein, wenn kein Wert hinterlegt wurde.
	 * @throws PersistenceException
	 */
	@Override
	public Double getGlobalParam(Competition competition, String key) throws PersistenceException {
		checkTransaction(false);
		// Null is returned both for a missing parameter and for a stored parameter without a
		// value.
		GlobalParameter globalParam = getGlobalParam$(competition, key);
		if (globalParam == null) {
			return null;
		}
		return globalParam.getValue();
	}

	/**
	 * Liefert einen Parameter mit dem Schlüssel. Wenn dieser Schlüssel nicht gefunden wird, so wird null geliefert.
	 *
	 * @param competition the cup
	 * @param key         Ein festgelegter Schlüssel
	 * @return Der Wert. Der Wert kann null sein, wenn kein Wert hinterlegt wurde.
	 * @throws PersistenceException
	 */
	@Override
	public Double getCupParam(Cup competition, String key) throws PersistenceException {
		checkTransaction(false);
		// Same rule as for competition parameters, read from CUPPARAM.
		CupParameter globalParam = getCupParam$(competition, key);
		if (globalParam == null) {
			return null;
		}
		return globalParam.getValue();
	}

	private GlobalParameter getGlobalParam$(Competition competition, String key) throws PersistenceException {
		// Returns the first match for competition and name, or null.
		String queryString = "Select c from GLOBALPARAM c WHERE c.competition=?1 AND c.name=?2";
		TypedQuery<GlobalParameter> queryB = em().createQuery(queryString, GlobalParameter.class);
		queryB.setParameter(1, competition);
		queryB.setParameter(2, key);
		List<GlobalParameter> resultList = queryB.getResultList();
		if (resultList.isEmpty()) {
			return null;
		}
		return resultList.get(0);
	}

	private CupParameter getCupParam$(Cup cup, String key) throws PersistenceException {
		String queryString = "Select c from CUPPARAM c WHERE c.cup=?1 AND c.name=?2";
		TypedQuery<CupParameter> queryB = em().createQuery(queryString, CupParameter.class);
		queryB.setParameter(1, cup);
		queryB.setParameter(2, key);
		List<CupParameter> resultList = queryB.getResultList();
		if (resultList.isEmpty()) {
			return null;
		}
		return resultList.get(0);
	}

	@Override
	public List<Team> getAssignedTeamsForSquad(Squad squad) throws PersistenceException {
		List<Team> result = new ArrayList<>();
		// The query already orders by squadOrderIndex, and the list keeps that order.
		String queryString = "Select c from Team c where c.squad=?1 ORDER BY c.squadOrderIndex ASC";
		TypedQuery<Team> queryA = em().createQuery(queryString, Team.class);
		queryA.setParameter(1, squad);
		result.addAll(queryA.getResultList());
		return result;
	}

	/**
	 * Setzt einen globalen Parameter. Wenn der Parameter noch nicht vorhanden ist, so wird ein neuer erstellt. Falls der Wert auf null gesetzt wird,
	 * wird der Parameter gelöscht. Wenn noch kein Parameter vorhanden ist und der Wert null ist, so wird eine PersistenceException geworfen.
	 *
	 * @param competition the comp
	 * @param key         Ein festgelegter Schlüssel
	 * @param value       Der zu setzende Wert.
	 * @throws PersistenceException
	 */
	@Override
	public void setGlobalParam(Competition competition, String key, Double value) throws PersistenceException {
		checkTransaction(true);
		// Three cases: missing with null throws PARAMETER_NOT_FOUND; missing with a value is
		// created; existing with null is removed, otherwise its value is replaced. Example: a
		// missing key with 5.0 is created and then set to 5.0 again.
		GlobalParameter globalParam = getGlobalParam$(competition, key);
		if (globalParam == null) {
			if (value == null) {
				throw new PersistenceException(PARAMETER_NOT_FOUND_P1, key);
			}
			globalParam = new GlobalParameter(competition, key, value);
			em().persist(globalParam);
		}
		if (value == null) {
			em().remove(globalParam);
		} else {
			globalParam.setValue(value);
		}
	}

	/**
	 * Setzt einen Cup-Parameter. Wenn der Parameter noch nicht vorhanden ist, so wird ein neuer erstellt. Falls der Wert auf null gesetzt wird,
	 * wird der Parameter gelöscht. Wenn noch kein Parameter vorhanden ist und der Wert null ist, so wird eine PersistenceException geworfen.
	 *
	 * @param cup   the cup
	 * @param key   Ein festgelegter Schlüssel
	 * @param value Der zu setzende Wert.
	 * @throws PersistenceException
	 */
	@Override
	public void setCupParam(Cup cup, String key, Double value) throws PersistenceException {
		checkTransaction(true);
		// Same rules as setGlobalParam, applied to CupParameter rows of the cup.
		CupParameter globalParam = getCupParam$(cup, key);
		if (globalParam == null) {
			if (value == null) {
				throw new PersistenceException(PARAMETER_NOT_FOUND_P1, key);
			}
			globalParam = new CupParameter(cup, key, value);
			em().persist(globalParam);
		}
		if (value == null) {
			em().remove(globalParam);
		} else {
			globalParam.setValue(value);
		}
	}

	@Override
	public void refreshDBItem(ApjDataBaseObject obj) throws PersistenceException {
		checkTransaction(false);
		// JPA refresh reloads the object's state from the database and discards unflushed changes
		// made to it.
		em().refresh(obj);
	}

	/**
	 * Führt flush() aus
	 *
	 * @throws PersistenceException
	 */
	@Override
	public void updateDBItem(ApjDataBaseObject obj) throws PersistenceException {
		checkTransaction(true);
		// Flushes all pending changes of the transaction, not only those of obj.
		em().flush();
	}

	@Override
	public void mergeImportCompetition(Competition newCompetition) throws PersistenceException {
		// JPA merge copies the state into a managed instance; the object passed in does not become
		// managed itself.
		em().merge(newCompetition);
	}

	@Override
	public void persistImportDBObject(ApjDataBaseObject dbObject) throws ApjRuntimeException {
		try {
			try {
				// The id field is searched on the class and its superclasses and set to null, so
				// persist stores the object as a new row. An object without an id field is
				// persisted unchanged, and any failure is wrapped in ApjRuntimeException.
				Field idField = getIDField(dbObject.getClass());
				idField.setAccessible(true);
				idField.set(dbObject, null);
				idField.setAccessible(false);
			} catch (NoSuchFieldException e) {
				//ignore
			}
			em().persist(dbObject);
		} catch (Exception e) {
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Walks up the class hierarchy until a declared "id" field is found; when the top is reached
	 * without one, the original NoSuchFieldException is rethrown.
	 */
	private Field getIDField(Class<? extends Object> clazz) throws NoSuchFieldException {
		try {
			return clazz.getDeclaredField("id");
		} catch (NoSuchFieldException e) {
			Class<? extends Object> superClazz = clazz.getSuperclass();
			if (superClazz != null) {
				return getIDField(superClazz);
			}
			throw e;
		}
	}

	@Override
	public Integer getHighestOrderIndexForSquad(Competition competition) throws PersistenceException {
		checkTransaction(false);
		// max() over no rows yields null, which becomes 0. Example: squads with indices 1, 2, 5
		// give 5; no squads give 0.
		TypedQuery<Integer> query = em().createQuery("select max(sq.orderIndex) from Squad sq where sq.competition=?1", Integer.class);
		query.setParameter(1, competition);
		Integer highestIndex = query.getSingleResult();
		if (highestIndex == null) {
			highestIndex = 0;
		}
		return highestIndex;
	}

	@Override
	public void shiftOrderIndexForSquad(Integer startOrderIndex, Competition competition) throws PersistenceException {
		checkTransaction(true);

		// Moves the run of squads that starts at startOrderIndex up by one to open a slot,
		// stopping at the first gap. Example: indices 3, 4, 6 with start 3 become 4, 5, 6; indices
		// 5, 6 with start 3 stay unchanged.
		String queryString = "Select c from Squad c where c.orderIndex>=?1 and c.competition=?2 ORDER BY c.orderIndex ASC";
		TypedQuery<Squad> queryA = em().createQuery(queryString, Squad.class);
		queryA.setParameter(1, startOrderIndex);
		queryA.setParameter(2, competition);
		Integer lastOrderIndex = startOrderIndex;
		for (Squad sq : queryA.getResultList()) {
			if (sq.getOrderIndex() > lastOrderIndex) {
				break; //no gaps
			}
			sq.setOrderIndex(lastOrderIndex + 1, false);
			lastOrderIndex = lastOrderIndex + 1;
		}

	}

	@Override
	public void assignSquadToDisc(Squad squad, Disciplin disciplin) throws PersistenceException {
		checkTransaction(true);
		// A squad can be linked to a discipline only once; the duplicate check is made against the
		// current squad list.
		List<Squad> squads = getSquadsForDisciplin(disciplin);
		if (squads.contains(squad)) {
			throw new PersistenceException(SQUAD_ALREADY_ASSIGNED_DISC_P2, squad.getName(), disciplin.getName());
		}
		SquadDiscMapper sdm = new SquadDiscMapper(squad, disciplin);

		persistObject(sdm);
	}

	@Override
	public void removeSquadFromDisc(Squad squad, Disciplin disciplin) throws PersistenceException {
		checkTransaction(true);
		// Removes every matching link; no link throws SQUAD_NOT_ASSIGNED_DISC.
		String queryString = "Select c from SquadDiscMapper c where c.disciplin=?1 AND c.squad=?2";
		TypedQuery<SquadDiscMapper> queryA = em().createQuery(queryString, SquadDiscMapper.class);
		queryA.setParameter(1, disciplin);
		queryA.setParameter(2, squad);
		List<SquadDiscMapper> resultListA = queryA.getResultList();
		if (resultListA.isEmpty()) {
			throw new PersistenceException(SQUAD_NOT_ASSIGNED_DISC_P2, squad.getName(), disciplin.getName());
		}
		for (SquadDiscMapper dm : resultListA) {
			em().remove(dm);
		}
	}

	@Override
	public List<Squad> getSquadsForDisciplin(Disciplin disciplin) throws PersistenceException {
		Collection<SquadDiscMapper> resultListA = getSquadList(disciplin);
		List<Squad> result = new ArrayList<>();
		for (SquadDiscMapper sdm : resultListA) {
			result.add(sdm.getSquad());
		}
		// Sorted by Squad's natural ordering.
		Collections.sort(result);
		return result;
	}

	@Override
	public Collection<SquadDiscMapper> getSquadList(Disciplin disciplin) throws PersistenceException {
		checkTransaction(false);
		String queryString = "Select c from SquadDiscMapper c where c.disciplin=?1";
		TypedQuery<SquadDiscMapper> queryA = em().createQuery(queryString, SquadDiscMapper.class);
		queryA.setParameter(1, disciplin);
		return queryA.getResultList();
	}

	@Override
	public Set<Disciplin> getDisciplinsForSquad(Squad squad) throws PersistenceException {
		checkTransaction(false);
		// Collected in a set, so each discipline appears once.
		String queryString = "Select c from SquadDiscMapper c where c.squad=?1";
		TypedQuery<SquadDiscMapper> queryA = em().createQuery(queryString, SquadDiscMapper.class);
		queryA.setParameter(1, squad);
		List<SquadDiscMapper> resultListA = queryA.getResultList();
		Set<Disciplin> result = new HashSet<>();
		for (SquadDiscMapper sdm : resultListA) {
			result.add(sdm.getDisciplin());
		}
		return result;
	}

	@Override
	public Set<Disciplin> getDisciplinsForAgeClass(AgeClass ageClass) throws PersistenceException {
		checkTransaction(false);
		String queryString = "Select c from Disciplin c where c.ageClass=?1";
		TypedQuery<Disciplin> queryA = em().createQuery(queryString, Disciplin.class);
		queryA.setParameter(1, ageClass);
		List<Disciplin> resultListA = queryA.getResultList();
		Set<Disciplin> result = new HashSet<>();
		result.addAll(resultListA);
		return result;
	}

	@Override
	public Set<Squad> getSquadsForAgeClass(AgeClass ageClass) throws PersistenceException {
		checkTransaction(false);
		String queryString = "Select c from Squad c where c.ageClass=?1";
		TypedQuery<Squad> queryA = em().createQuery(queryString, Squad.class);
		queryA.setParameter(1, ageClass);
		List<Squad> resultListA = queryA.getResultList();
		Set<Squad> result = new HashSet<>();
		result.addAll(resultListA);
		return result;
	}

	@Override
	public int getAthleteCountOfTeam(Team team) throws PersistenceException {
		// Same count as getNoOfAthletesOfTeam, computed with count(1).
		String queryString = "Select count(1) from Athlete c where c.team=?1";
		TypedQuery<Long> queryA = em().createQuery(queryString, Long.class);
		queryA.setParameter(1, team);
		Long result = (Long) queryA.getSingleResult();
		return result.intValue();
	}

	@Override
	public Cup createCup(String name, int minTeamParticipations, int minAthleteParticipations) throws PersistenceException {
		checkTransaction(true);
		// Duplicate cups are rejected by persistObject's equality check.
		Cup cup = new Cup(name, minTeamParticipations, minAthleteParticipations);
		persistObject(cup);
		return cup;
	}

	@Override
	public void assignCompetitionToCup(Cup cup, Competition competition) throws PersistenceException {

		// A competition can be linked to a cup only once; the link is persisted as a
		// CupCompetitionMapper.
		Set<Competition> comps = getAssignedCompetitionsForCup(cup);
		if (comps.contains(competition)) {
			throw new PersistenceException(COMP_ALREADY_ASSIGNED_CUP_P2, competition.getName(), cup.getName());
		}
		CupCompetitionMapper ccm = new CupCompetitionMapper(cup, competition);
		persistObject(ccm);
	}

	@Override
	public void removeCompetitionFromCup(Cup cup, Competition competition) throws PersistenceException {
		checkTransaction(true);
		// Removes all matching links; no link throws COMP_NOT_ASSIGNED_CUP.
		String queryString = "Select c from CUPCOMPMAP c where c.cup=?1 AND c.competition=?2";
		TypedQuery<CupCompetitionMapper> queryA = em().createQuery(queryString, CupCompetitionMapper.class);
		queryA.setParameter(1, cup);
		queryA.setParameter(2, competition);
		List<CupCompetitionMapper> resultListA = queryA.getResultList();
		if (resultListA.isEmpty()) {
			throw new PersistenceException(COMP_NOT_ASSIGNED_CUP_P2, competition.getName(), cup.getName());
		}
		for (CupCompetitionMapper cm : resultListA) {
			em().remove(cm);
		}
	}

	@Override
	public Set<Competition> getAssignedCompetitionsForCup(Cup cup) throws PersistenceException {
		checkTransaction(false);
		// Collects the competitions of all links of the cup.
		String queryString = "Select c from CUPCOMPMAP c where c.cup=?1";
		TypedQuery<CupCompetitionMapper> queryA = em().createQuery(queryString, CupCompetitionMapper.class);
		queryA.setParameter(1, cup);
		List<CupCompetitionMapper> resultListA = queryA.getResultList();
		Set<Competition> result = new HashSet<>();
		for (CupCompetitionMapper cm : resultListA) {
			result.add(cm.getCompetition());
		}
		return result;
	}

	@Override
	public <T extends ApjDataBaseObject, C extends CupAssociationHandler<T>> C createCupItem(Cup cup, Class<C> cupItemClass, T itemToGetData) throws PersistenceException, ApjRuntimeException {
		checkTransaction(true);
		try {
			// Creates the cup item through its public no-argument constructor and initialises it
			// from the cup and the item. Any exception, including a duplicate reported by
			// persistObject, is wrapped in ApjRuntimeException.
			C newItem = cupItemClass.getDeclaredConstructor().newInstance();
			newItem.initFromBaseObject(cup, itemToGetData);
			persistObject(newItem);
			return newItem;
		} catch (Exception e) {
			throw new ApjRuntimeException(e);
		}
	}

	@Override
	public void removeCupAthlete(CupAthlete cupAthlete) throws PersistenceException {
		checkTransaction(true);

		// The athlete's custom column values are removed before the cup athlete itself.
		ArrayList<CupAthlete> cupAthletes = new ArrayList<>();
		cupAthletes.add(cupAthlete);
		Collection<CustomCupAthColumnValue> customCupAthColValues = getCustomCupAthColValues(cupAthletes);
		for (CustomCupAthColumnValue val : customCupAthColValues) {
			removeObject(val);
		}
		removeObject(cupAthlete);
	}

	@Override
	public CustomCupAthColumnValue getCustomCupAthColValue(CupAthlete cupAthlete, CustomCupColumn col) throws PersistenceException, ApjRuntimeException {
		checkTransaction(false);
		// No row gives null, one row gives that value, and more than one row throws because each
		// pair of athlete and column must be unique.
		String queryString = "Select c from AthCupColVal c where c.cupColumn=?1 and c.cupAthlete=?2";
		TypedQuery<CustomCupAthColumnValue> queryA = em().createQuery(queryString, CustomCupAthColumnValue.class);
		queryA.setParameter(1, col);
		queryA.setParameter(2, cupAthlete);
		List<CustomCupAthColumnValue> resultListA = queryA.getResultList();
		if (resultListA.size() == 1) {
			return resultListA.get(0);
		} else if (resultListA.isEmpty()) {
			return null;
		}
		throw new ApjRuntimeException(new RuntimeException("Inconsistent data: cup athlete and custom col tuple must be unique"));
	}

	@Override
	public Collection<CustomCupAthColumnValue> getCustomCupAthColValues(CustomCupColumn col) throws PersistenceException {
		checkTransaction(false);
		String queryString = "Select c from AthCupColVal c where c.cupColumn=?1";
		TypedQuery<CustomCupAthColumnValue> queryA = em().createQuery(queryString, CustomCupAthColumnValue.class);
		queryA.setParameter(1, col);
		return queryA.getResultList();
	}

	@Override
	public Collection<CustomCupAthColumnValue> getCustomCupAthColValues(Collection<CupAthlete> cupAthlete) throws PersistenceException {
		checkTransaction(false);
		// An empty collection returns an empty list without running the IN query.
		if (cupAthlete.isEmpty()) {
			return new ArrayList<>();
		}
		String queryString = "Select c from AthCupColVal c where c.cupAthlete in :inclList";
		TypedQuery<CustomCupAthColumnValue> queryA = em().createQuery(queryString, CustomCupAthColumnValue.class);
		queryA.setParameter("inclList", cupAthlete);
		return queryA.getResultList();
	}

	@Override
	public void setCustomCupAthColValue(CupAthlete cupAthlete, CustomCupAthColumn col, String value) throws PersistenceException, ApjRuntimeException {
		checkTransaction(true);

		// Null and the empty string both mean "no value": they remove an existing value or do
		// nothing when none exists; any other string updates or creates the value.
		CustomCupAthColumnValue customCupAthColValue = getCustomCupAthColValue(cupAthlete, col);
		if (customCupAthColValue == null) {
			if (value == null || "".equals(value)) {
				return;
			}
			customCupAthColValue = new CustomCupAthColumnValue(cupAthlete, col, value);
			persistObject(customCupAthColValue);
		} else {
			if (value == null || "".equals(value)) {
				removeObject(customCupAthColValue);
			} else {
				customCupAthColValue.setValue(value);
			}
		}
	}

	@Override
	public CustomCupAthColumn createCustomCupAthColumn(Cup cup, String name, Integer orderIndex) throws PersistenceException {
		checkTransaction(true);
		// The column is created with the given order index; existing columns are not shifted here.
		CustomCupAthColumn col = new CustomCupAthColumn(cup, name, orderIndex);
		persistObject(col);
		return col;
	}

	@Override
	public void removeCustomCupAthColumn(CustomCupColumn col) throws PersistenceException, ApjRuntimeException {
		checkTransaction(true);
		// The column's values are removed, then the column itself, and then every column from its
		// old index onward moves down by one to close the gap.
		Collection<CustomCupAthColumnValue> customCupAthColValues = getCustomCupAthColValues(col);
		for (CustomCupAthColumnValue val : customCupAthColValues) {
			removeObject(val);
		}
		Integer orderIndex = col.getOrderIndex();
		Cup cup = col.getCup();
		removeObject(col);
		shiftOrderIndexForCupAthCol(orderIndex, cup, -1);
	}

	@Override
	public int getHighestOrderIndexForCupAthCol(Cup cup) throws PersistenceException {
		checkTransaction(false);

		// max() over no columns yields null, which becomes 0.
		TypedQuery<Integer> query = em().createQuery("select max(c.orderIndex) from AthCupCol c where c.cup=?1", Integer.class);
		query.setParameter(1, cup);
		Integer highestIndex = query.getSingleResult();
		if (highestIndex == null) {
			highestIndex = 0;
		}
		return highestIndex;
	}

	@Override
	public void shiftOrderIndexForCupAthCol(Integer startOrderIndex, Cup cup, Integer offset) throws PersistenceException {
		checkTransaction(true);

		// Unlike the squad shift, this moves every column at or above the start by the offset,
		// without stopping at gaps. Example: indices 2, 3, 5 with offset +1 become 3, 4, 6.
		String queryString = "Select c from AthCupCol c where c.orderIndex>=?1 and c.cup=?2 ORDER BY c.orderIndex ASC";
		TypedQuery<CustomCupColumn> queryA = em().createQuery(queryString, CustomCupColumn.class);
		queryA.setParameter(1, startOrderIndex);
		queryA.setParameter(2, cup);
		List<CustomCupColumn> resultList = queryA.getResultList();
		for (CustomCupColumn c : resultList) {
			c.setOrderIndex(c.getOrderIndex() + offset, false);
		}
	}

	@Override
	public <T extends ApjDataBaseObject, C extends CupAssociationHandler<T>> C getCupItem(Cup cup, Class<C> cupItemClass, T item) throws PersistenceException, ApjRuntimeException {
		checkTransaction(false);

		// Finds the cup item whose compItems contain the given item; an item can belong to at most
		// one cup item per cup, and more than one match throws.
		String queryString = "Select c from " + getEntityName(cupItemClass) + " c join c.compItems a where c.cup=?1 and a=?2";
		TypedQuery<C> queryA = em().createQuery(queryString, cupItemClass);
		queryA.setParameter(1, cup);
		queryA.setParameter(2, item);
		List<C> resultListA = queryA.getResultList();
		if (resultListA.size() == 1) {
			return resultListA.get(0);
		} else if (resultListA.isEmpty()) {
			return null;
		}
		throw new ApjRuntimeException(new RuntimeException("Inconsistent data: " + item.getClass().getSimpleName() + " can only be assigned to one " + cupItemClass.getSimpleName() + " per cup"));
	}

	@Override
	public Collection<Cup> getCupsOfCompetition(Competition competition) throws PersistenceException {
		checkTransaction(false);
		// Collects the cups of every link of the competition; a list is returned, so no duplicates
		// are removed.
		String queryString = "Select c from CUPCOMPMAP c where c.competition=?1";
		TypedQuery<CupCompetitionMapper> queryA = em().createQuery(queryString, CupCompetitionMapper.class);
		queryA.setParameter(1, competition);
		Collection<Cup> result = new ArrayList<>();
		for (CupCompetitionMapper cm : queryA.getResultList()) {
			result.add(cm.getCup());
		}
		return result;
	}

	@Override
	public Collection<ResultAggregator> getCupAggregators(Cup cup) throws PersistenceException {
		checkTransaction(false);
		// Aggregators that belong to the cup.
		String queryString = "Select c from ResultAggregator c where c.cup=?1";
		TypedQuery<ResultAggregator> queryA = em().createQuery(queryString, ResultAggregator.class);
		queryA.setParameter(1, cup);
		return queryA.getResultList();
	}

	@Override
	public boolean objectPersisted(ApjDataBaseObject object) throws PersistenceException {
		// True only if the object is managed by the current persistence context; a detached object
		// with a database row still returns false.
		return em().contains(object);
	}

	@Override
	public ApTransactionInfo getTransactionInfo() throws PersistenceException {
		// Wraps the current manager, so it fails like em() when no transaction is open.
		return new ApTransactionInfoImpl(em());
	}

	@Override
	public Athlete getAthleteByCustomBarcode(Competition competition, Integer customBarcode) throws PersistenceException {
		checkTransaction(false);
		// Returns the first athlete with this barcode in the competition, or null.
		String queryString = "Select c from Athlete c where c.competition=?1 AND c.customBarcode=?2";
		TypedQuery<Athlete> queryA = em().createQuery(queryString, Athlete.class);
		queryA.setParameter(1, competition);
		queryA.setParameter(2, customBarcode);
		List<Athlete> resultList = queryA.getResultList();
		if (resultList.isEmpty()) {
			return null;
		}
		return resultList.get(0);
	}

	@Override
	public Collection<Gender> getGendersOfTeam(Team team) throws PersistenceException {
		checkTransaction(false);
		// One entry per athlete, so genders repeat.
		String queryString = "Select c.gender from Athlete c where c.team=?1";
		TypedQuery<Gender> queryA = em().createQuery(queryString, Gender.class);
		queryA.setParameter(1, team);
		return queryA.getResultList();
	}

	/**
	 * Prevents the object from being fetched from the cache.
	 *
	 * @param obj dbObject
	 * @throws PersistenceException
	 */
	@Override
	public void invalidateInCache(ApjDataBaseObject obj) throws PersistenceException {
		// Evicts the object from the factory's shared cache, which affects every manager created
		// from it, not only the current one.
		checkTransaction(false);
		((org.eclipse.persistence.jpa.JpaCache) emf.getCache()).evict(obj);
	}

	private <T extends ResultMapper> void removeBatchResultsMappings$(List<Result> results, Class<T> clazz) throws PersistenceException {
		String tableName = getEntityName(clazz);
		// JPQL bulk DELETE bypasses the persistence context, so managed copies of the deleted rows
		// stay in memory until the context is cleared.
		Query query = em().createQuery("DELETE FROM " + tableName + " c WHERE c.result IN :results");
		query.setParameter("results", results);
		query.executeUpdate();
	}

	@Override
	public void removeResultsBatch(Disciplin disc) throws PersistenceException {
		checkTransaction(true);
		// Mappers of all four kinds are bulk-deleted first, then each result is removed with its
		// UI infos. The final clear detaches all managed objects of this transaction, so callers
		// must reload any entity they still hold.
		String queryString = "Select r from Result r where r.disciplin=?1";
		TypedQuery<Result> query = em().createQuery(queryString, Result.class);
		query.setParameter(1, disc);
		List<Result> results = query.getResultList();
		if (!results.isEmpty()) {
			removeBatchResultsMappings$(results, ResultAthleteMapper.class);
			removeBatchResultsMappings$(results, ResultTeamMapper.class);
			removeBatchResultsMappings$(results, ResultBibMapper.class);
			removeBatchResultsMappings$(results, ResultLaneMapper.class);
			for (Result res : results) {
				removeObject(res);
			}
		}
		em().clear();
	}

	private <T extends DiscListMapper> void removeBatchDiscMappings$(List<DisciplinList> discLists, Class<T> clazz) throws PersistenceException {
		String tableName = getEntityName(clazz);
		Query query = em().createQuery("DELETE FROM " + tableName + " c WHERE c.discList IN :discLists");
		query.setParameter("discLists", discLists);
		query.executeUpdate();
	}

	@Override
	public void removeDiscListBatch(Disciplin disc) throws PersistenceException {
		checkTransaction(true);
		// Mappers are bulk-deleted first, then all lists of the discipline in one delete. UI infos
		// of the lists are not touched, and the final clear detaches every managed object.
		String queryString = "Select d from DisciplinList d where d.disciplin=?1";
		TypedQuery<DisciplinList> query = em().createQuery(queryString, DisciplinList.class);
		query.setParameter(1, disc);

		List<DisciplinList> discLists = query.getResultList();

		if (!discLists.isEmpty()) {
			removeBatchDiscMappings$(discLists, DiscListAthleteMapper.class);
			removeBatchDiscMappings$(discLists, DiscListTeamMapper.class);
			Query delQuery = em().createQuery("Delete from DisciplinList d where d.disciplin=?1");
			delQuery.setParameter(1, disc);
			delQuery.executeUpdate();
		}
		em().clear();
	}

	@Override
	public Set<SquadScheduleItem> getScheduleItemsForComp(Competition competition) throws PersistenceException {
		checkTransaction(false);
		// Matches items whose place belongs to a discipline of the competition or whose squad
		// belongs to it; the set removes duplicates that the joins produce.
		String queryString = "Select c from SquadScheduleItem c join c.place p join c.squad s where p.discipline.competition=?1 OR s.competition=?1";
		TypedQuery<SquadScheduleItem> queryA = em().createQuery(queryString, SquadScheduleItem.class);
		queryA.setParameter(1, competition);
		Set<SquadScheduleItem> result = new HashSet<SquadScheduleItem>(queryA.getResultList());
		return result;
	}

	@Override
	public Set<SquadScheduleItem> getScheduleItemsForSquad(Squad squad) throws PersistenceException {
		checkTransaction(false);
		// Schedule items of one squad, collected in a set.
		String queryString = "Select c from SquadScheduleItem c where c.squad=?1";
		TypedQuery<SquadScheduleItem> queryA = em().createQuery(queryString, SquadScheduleItem.class);
		queryA.setParameter(1, squad);
		Set<SquadScheduleItem> result = new HashSet<SquadScheduleItem>(queryA.getResultList());
		return result;
	}

	@Override
	public Set<SquadScheduleItem> getScheduleItemsForPlace(DisciplinePlaceDisciplineMapper place) throws PersistenceException {
		checkTransaction(false);
		// Items that contain this particular discipline-place mapper.
		String queryString = "Select c from SquadScheduleItem c join c.place p where p=?1";
		TypedQuery<SquadScheduleItem> queryA = em().createQuery(queryString, SquadScheduleItem.class);
		queryA.setParameter(1, place);
		Set<SquadScheduleItem> result = new HashSet<SquadScheduleItem>(queryA.getResultList());
		return result;
	}

	@Override
	public Set<SquadScheduleItem> getScheduleItemsForDisciplinePlace(DisciplinePlace place) throws PersistenceException {
		checkTransaction(false);
		// Items that contain any mapper of this physical place.
		String queryString = "Select c from SquadScheduleItem c join c.place p where p.place=?1";
		TypedQuery<SquadScheduleItem> queryA = em().createQuery(queryString, SquadScheduleItem.class);
		queryA.setParameter(1, place);
		Set<SquadScheduleItem> result = new HashSet<SquadScheduleItem>(queryA.getResultList());
		return result;
	}

	@Override
	public Set<SquadScheduleItem> getScheduleItemsForDiscipline(Disciplin discipline) throws PersistenceException {
		checkTransaction(false);
		// Items that contain a mapper for this discipline.
		String queryString = "Select c from SquadScheduleItem c join c.place p where p.discipline=?1";
		TypedQuery<SquadScheduleItem> queryA = em().createQuery(queryString, SquadScheduleItem.class);
		queryA.setParameter(1, discipline);
		Set<SquadScheduleItem> result = new HashSet<SquadScheduleItem>(queryA.getResultList());
		return result;
	}

	@Override
	public void removeScheduleItem(SquadScheduleItem scheduleItem) throws PersistenceException {
		checkTransaction(true);
		// Removes the item together with its UI infos.
		removeObject(scheduleItem);
	}

	@Override
	public Collection<DisciplinePlaceDisciplineMapper> getPlacesForDiscipline(Disciplin discipline) throws PersistenceException {
		checkTransaction(false);
		// Place mappers of the discipline.
		String queryString = "Select c from DiscPlaceDiscMapper c where c.discipline=?1";
		TypedQuery<DisciplinePlaceDisciplineMapper> queryA = em().createQuery(queryString, DisciplinePlaceDisciplineMapper.class);
		queryA.setParameter(1, discipline);
		return queryA.getResultList();
	}

	@Override
	public Collection<DisciplinePlaceDisciplineMapper> getDisciplineMappersForPlace(DisciplinePlace disciplinePlace) throws PersistenceException {
		// Runs without checkTransaction; em() still requires an open transaction.
		String queryString = "Select c from DiscPlaceDiscMapper c where c.place=?1";
		TypedQuery<DisciplinePlaceDisciplineMapper> queryA = em().createQuery(queryString, DisciplinePlaceDisciplineMapper.class);
		queryA.setParameter(1, disciplinePlace);
		return queryA.getResultList();
	}

	@Override
	public Set<Disciplin> getDisciplinesForPlace(DisciplinePlace disciplinePlace) throws PersistenceException {
		Set<Disciplin> result = new HashSet<>();
		for (DisciplinePlaceDisciplineMapper dpd : getDisciplineMappersForPlace(disciplinePlace)) {
			result.add(dpd.getDiscipline());
		}
		return result;
	}

	@Override
	public Collection<DisciplinePlace> getPlacesForSquad(Squad squad) throws PersistenceException {
		checkTransaction(false);
		// Selects the mappers of the squad's items and keeps each physical place once.
		String queryString = "Select c.place from SquadScheduleItem c where c.squad=?1";
		TypedQuery<DisciplinePlaceDisciplineMapper> queryA = em().createQuery(queryString, DisciplinePlaceDisciplineMapper.class);
		queryA.setParameter(1, squad);
		Set<DisciplinePlace> result = new HashSet<>();
		for (DisciplinePlaceDisciplineMapper dpd : queryA.getResultList()) {
			result.add(dpd.getDisciplinePlace());
		}
		return result;
	}

	@Override
	public DisciplinePlace createDisciplinePlace(String name, Competition competition, Collection<Disciplin> disciplines) throws PersistenceException {
		checkTransaction(true);
		// The place is persisted first and then one mapper per discipline is created.
		DisciplinePlace dp = new DisciplinePlace(competition, name);
		persistObject(dp);
		for (Disciplin disc : disciplines) {
			createDisciplinePlaceMapper(dp, disc);
		}
		return dp;
	}

	@Override
	public DisciplinePlaceDisciplineMapper createDisciplinePlaceMapper(DisciplinePlace disciplinePlace, Disciplin discipline) throws PersistenceException {
		checkTransaction(true);
		// persistObject rejects a mapper equal to an existing one.
		DisciplinePlaceDisciplineMapper dpd = new DisciplinePlaceDisciplineMapper(disciplinePlace, discipline);
		persistObject(dpd);
		return dpd;
	}

	/**
	 * Creates a schedule item for the squad and places, or updates an equal existing item of the squad.
	 * When a new item is created, the disciplines of the places are removed from the squad's other schedule items; items left without
	 * places are removed.
	 *
	 * @param squad      the squad, may be null
	 * @param places     the discipline places
	 * @param time       the start time
	 * @param plannedEnd the planned end
	 * @throws PersistenceException if places is empty
	 */
	@Override
	public SquadScheduleItem setScheduleItem(Squad squad, List<DisciplinePlaceDisciplineMapper> places, Date time, Date plannedEnd) throws PersistenceException {

		// An empty list is rejected before the transaction check, because the competition comes
		// from the first place.
		if (places.isEmpty()) {
			throw new PersistenceException(DISCIPLINE_PLACES_EMTPY);
		}
		checkTransaction(true);
		Competition competition = places.get(0).getCompetition();

		// Loads the squad's existing items in this competition; a null squad matches items without
		// a squad and leaves parameter 1 unset.
		String queryString = "Select c from SquadScheduleItem c join c.place p where c.squad=?1 and p.discipline.competition=?2";
		if (squad == null) {
			queryString = "Select c from SquadScheduleItem c join c.place p where c.squad is null and p.discipline.competition=?2";
		}
		TypedQuery<SquadScheduleItem> queryA = em().createQuery(queryString, SquadScheduleItem.class);
		if (squad != null) {
			queryA.setParameter(1, squad);
		}
		queryA.setParameter(2, competition);
		List<SquadScheduleItem> resultList = queryA.getResultList();
		// The new item serves as a search key; equals decides whether an existing item is the same
		// one.
		SquadScheduleItem item = new SquadScheduleItem(squad, places, time);
		boolean foundItem = false;
		// On a match the existing item is reused and its places are replaced in place.
		for (SquadScheduleItem scheduleItem : resultList) {
			if (scheduleItem.equals(item)) {
				item = scheduleItem; // use the existing item
				List<DisciplinePlaceDisciplineMapper> disciplinePlace = item.getDisciplinePlace();
				disciplinePlace.clear();
				disciplinePlace.addAll(places);
				foundItem = true;
				break;
			}
		}
		// For a new item, each of its disciplines is taken out of the squad's other items.
		// Disciplines moved and those remaining there are marked changed, and an item left empty
		// is removed. Example: a 9:00 item with A and B and a new 10:00 item for A leaves 9:00
		// with B only.
		if (!foundItem) { // new disc or disc with a new startTime
			for (SquadScheduleItem scheduleItem : resultList) { // Removing disc from its old startTime
				for (DisciplinePlaceDisciplineMapper place : places) {
					place.getDiscipline().setChangedSinceAutoDistribution(); //changed disc place
					for (Iterator<DisciplinePlaceDisciplineMapper> it = scheduleItem.getDisciplinePlace().iterator(); it.hasNext(); ) {
						DisciplinePlaceDisciplineMapper oldPlaces = it.next();
						if (oldPlaces.getDiscipline().equals(place.getDiscipline())) {
							it.remove();
							for (DisciplinePlaceDisciplineMapper dpm : scheduleItem.getDisciplinePlace()) {
								dpm.getDiscipline().setChangedSinceAutoDistribution();
							}
							if (scheduleItem.getDisciplinePlace().isEmpty()) { //No place left -> remove item
								removeScheduleItem(scheduleItem);
							}
						}
					}
				}
			}
			// Persisted only when no equal item was found.
			persistObject(item);
		} else {
			// A reused item only gets its start time updated.
			item.setStartTime(time);
		}
		// The planned end is set in both cases.
		item.setPlannedEnd(plannedEnd);
		return item;
	}

	@Override
	public List<Squad> getSquadsByIds(List<ID> squadIDs) throws PersistenceException {
		checkTransaction(false);

		List<Long> squadIdList = new ArrayList<>();
		for (ID id : squadIDs) {
			// The absolute value of each ID is used as the key. Example: values -12 and 12 both
			// become 12.
			squadIdList.add(Math.abs(id.getId()));
		}
		String queryString = "Select c from Squad c where c.id in :inclList";
		TypedQuery<Squad> queryA = em().createQuery(queryString, Squad.class);
		queryA.setParameter("inclList", squadIdList);
		return queryA.getResultList();
	}

	@Override
	public boolean isParameterInUse(Cup cup, String key) throws PersistenceException {
		// Checks the cup's own aggregators only.
		Collection<ResultAggregator> cupAggregators = getCupAggregators(cup);
		return checkParameterInUse$(key, cupAggregators);
	}

	@Override
	public boolean isParameterInUse(Competition competition, String key) throws PersistenceException {
		// Starts from every discipline of the competition and collects all aggregators reachable
		// downstream through getConnectedResultAggregatorSet$.
		List<Disciplin> disciplines = getDatabaseObjects(Disciplin.class, competition);
		Set<ResultAggregator> cupAggregators = new HashSet<>();
		for (Disciplin disc : disciplines) {
			cupAggregators.addAll(getConnectedResultAggregatorSet$(disc));
		}
		return checkParameterInUse$(key, cupAggregators);
	}

	private Set<ResultAggregator> getConnectedResultAggregatorSet$(ResultProvider rp) throws PersistenceException {
		Set<ResultAggregator> result = new HashSet<>();
		// Depth first: each directly connected aggregator is added together with everything
		// reachable from it.
		Set<ResultAggregator> connectedResAggOutputs = getInstance().getConnectedResAggOutputs(rp);
		for (ResultAggregator resAgg : connectedResAggOutputs) {
			result.add(resAgg);
			result.addAll(getConnectedResultAggregatorSet$(resAgg));
		}
		return result;
	}

	private boolean checkParameterInUse$(String key, Collection<ResultAggregator> cupAggregators) throws PersistenceException {
		for (ResultAggregator resAgg : cupAggregators) {
			// Returns true at the first aggregator that reports a reference to the key.
			if (!resAgg.usesParameterReference(key).isEmpty()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void flush() throws PersistenceException {
		// Writes pending changes of the current transaction to the database.
		em().flush();
	}

	@Override
	public DisciplineGroup createDisciplineGroup(Collection<Disciplin> disciplines, boolean startRecommended) throws PersistenceException {
		checkTransaction(true);

		// A discipline can belong to at most one group; all disciplines are checked before the
		// group is created, so a conflict creates nothing.
		for (Disciplin disc : disciplines) {
			if (!getGroupsForDisciplin(disc).isEmpty()) {
				throw new PersistenceException(DISC_ALREADY_ASSIGNED_TO_DISC_GROUP_P1, disc.getName());
			}
		}
		DisciplineGroup dg = new DisciplineGroup(disciplines, startRecommended);
		persistObject(dg);
		return dg;
	}

	@Override
	public List<DisciplineGroup> getGroupsForDisciplin(Disciplin discipline) throws PersistenceException {
		checkTransaction(false);
		// Groups whose disciplines collection contains the discipline.
		String queryString = "Select c from DisciplineGroup c where ?1 MEMBER OF c.disciplines";
		TypedQuery<DisciplineGroup> queryA = em().createQuery(queryString, DisciplineGroup.class);
		queryA.setParameter(1, discipline);
		return queryA.getResultList();
	}

	@Override
	public Set<DisciplineGroup> getDisciplineGroups(Competition competition) throws PersistenceException {
		checkTransaction(false);
		// The join yields one row per matching discipline, so the set removes repeated groups.
		String queryString = "Select c from DisciplineGroup c join c.disciplines p where p.competition=?1";
		TypedQuery<DisciplineGroup> queryA = em().createQuery(queryString, DisciplineGroup.class);
		queryA.setParameter(1, competition);
		return new HashSet<DisciplineGroup>(queryA.getResultList());
	}

	@Override
	public void shutdown() throws PersistenceException {
		try {
			// Embedded Derby reports a successful system shutdown by throwing SQLException with
			// state XJ015; every other state is reported as an error.
			DriverManager.getConnection("jdbc:derby:;shutdown=true");
		} catch (SQLException e) {
			boolean derbyXJ015 = e.getSQLState().equals("XJ015");
			if (derbyXJ015) {
				System.out.println("Derby system shutdown.");
			} else {
				System.err.println("Error unloading Derby");
			}
		} finally {
			System.gc();
		}
	}

	@Override
	public int getHeighestTeamOrderIndex(Team team) throws PersistenceException {
		// Returns -1 when the team has no athletes, because max() over no rows is null. Example:
		// indices 0, 1, 4 give 4.
		String queryString = "Select max(c.teamOrderIndex) from Athlete c where c.team=?1";
		TypedQuery<Integer> queryB = em().createQuery(queryString, Integer.class);
		queryB.setParameter(1, team);
		Integer maxValue = queryB.getSingleResult();
		if (maxValue == null) {
			return -1;
		}
		return maxValue;
	}

	@Override
	public DisciplineParticipantsDistribution getParticipantsSettings(Disciplin discipline) throws PersistenceException {
		checkTransaction(false);
		// At most one settings row per discipline is expected; none gives null.
		String queryString = "Select d from DisciplinePartDist d where d.discipline=?1";
		TypedQuery<DisciplineParticipantsDistribution> queryA = em().createQuery(queryString, DisciplineParticipantsDistribution.class);
		queryA.setParameter(1, discipline);
		try {
			return queryA.getSingleResult();
		} catch (NoResultException e) {
			return null;
		}
	}

	@Override
	public DisciplineParticipantsDistribution setDisciplineParticipantDistribution(Disciplin discipline, boolean genderGroup, boolean teamGroup, boolean ageClassGroup, boolean fillFastedHeats, ParticipantsSortingType sorting, Holder<Boolean> changed) throws PersistenceException {
		checkTransaction(true);
		// The holder reports change: a new settings row sets it true; an existing row sets it true
		// if any of the five values differ. Example: stored genderGroup true and requested false
		// gives true. The values are applied in both cases.
		DisciplineParticipantsDistribution participantsSettings = getParticipantsSettings(discipline);
		if (participantsSettings == null) {
			participantsSettings = new DisciplineParticipantsDistribution(discipline);
			em().persist(participantsSettings);
			if (changed != null) {
				changed.value = true;
			}
		} else {
			if (changed != null) {
				changed.value = false;
				if (participantsSettings.isGenderGroup() != genderGroup) {
					changed.value = true;
				}
				if (participantsSettings.isTeamGroup() != teamGroup) {
					changed.value = true;
				}
				if (participantsSettings.isAgeClassGroup() != ageClassGroup) {
					changed.value = true;
				}
				if (participantsSettings.isFillFastedHeats() != fillFastedHeats) {
					changed.value = true;
				}
				if (!participantsSettings.getSorting().equals(sorting)) {
					changed.value = true;
				}
			}
		}
		participantsSettings.setGenderGroup(genderGroup);
		participantsSettings.setTeamGroup(teamGroup);
		participantsSettings.setAgeClassGroup(ageClassGroup);
		participantsSettings.setFillFastedHeats(fillFastedHeats);
		participantsSettings.setSorting(sorting);
		return participantsSettings;
	}

	@Override
	public void removeParticipantsSettings(Disciplin discipline) throws PersistenceException {
		// Removes the settings with their UI infos when they exist; otherwise nothing happens.
		DisciplineParticipantsDistribution participantsSettings = getParticipantsSettings(discipline);
		if (participantsSettings != null) {
			removeObject(participantsSettings);
		}
	}

	/**
	 * Überwacht die Transaktion eines Threads; bei Zeitüberschreitung wird sie vollständig zurückgerollt.
	 */
	private class ThreadTransactionTimeOutObj implements TransactionalTimeOutObject {
		/**
		 * The thread whose transaction is watched; rollback uses it to find that thread's stack
		 * and manager.
		 */
		private final Thread thread;
		private final int timeOutLenMs;
		private final boolean refresh;
		/**
		 * Volatile so that a deadline moved by the owning thread is seen by other threads that
		 * call getTimeoutTimeStamp.
		 */
		private volatile long timeoutTimeStamp;

		ThreadTransactionTimeOutObj(Thread thread, int timeOutLenMs, boolean refresh) {
			this.thread = thread;
			this.timeOutLenMs = timeOutLenMs;
			this.refresh = refresh;
			// The deadline is the creation time plus the length. Example: 30000 ms gives now +
			// 30000.
			this.timeoutTimeStamp = TimeOutObject.getCurTimeInMs() + timeOutLenMs;
		}

		/**
		 * Moves the deadline to now + length, but only when refresh was requested at begin.
		 */
		void checkForRefresh() {
			if (refresh) {
				timeoutTimeStamp = TimeOutObject.getCurTimeInMs() + timeOutLenMs;
			}
		}

		@Override
		public long getTimeoutTimeStamp() {
			return timeoutTimeStamp;
		}

		/**
		 * Calls rollbackTransaction once per nesting level until the stack is gone or empty.
		 * Example: depth 3 gives two calls that only mark rollback-only and a third that rolls
		 * back, closes and releases the lock.
		 */
		@Override
		public void rollback() {
			System.err.println("Transaction of thread " + thread.threadId() + " timed out. Rolling back.");
			Stack<Savepoint> stack;
			// Each call pops a level before it can throw, so printing an exception and continuing
			// still ends the loop.
			while ((stack = savePointStack.get(thread.threadId())) != null && !stack.isEmpty()) {
				try {
					rollbackTransaction(thread);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
