package de.daltalix.junior;

import static de.daltalix.junior.TestCompetition.CM;
import static de.daltalix.junior.TestCompetition.DR;
import static de.daltalix.junior.TestCompetition.competitionInfo;
import static de.daltalix.junior.TestCompetition.uniqueName;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.daltalix.daltalix.junior.ApException;
import de.daltalix.daltalix.junior.CompetitionType;
import de.daltalix.daltalix.junior.PriceType;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;
import de.daltalix.sessionmanagement.SessionManager;

import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Client transactions through CompetitionManagementServiceSkeleton begin/commit/rollbackTransaction, used in-process
 * like WSClients does: the transaction belongs to the calling thread, the service calls in between join it; and the
 * transaction of a call without client transaction whose commit fails.
 */
class ClientTransactionTest {

	@AfterEach
	void rollbackLeftOpen() throws ApException {
		// a failed test must not leave the client lock held for the next ones
		if (SessionManager.getTransactionInstance().getCurrentThreadSession() != null)
			CM.rollbackTransaction();
	}

	private static boolean exists(String name) throws ApException {
		return DR.getCompetitions().stream().anyMatch(c -> name.equals(c.getName()));
	}

	@Test
	void committedTransactionIsVisible() throws Exception {
		String name = uniqueName("TrxCommit");
		CM.beginTransaction(false, null);
		int id = CM.createCompetition(competitionInfo(name)).getId();
		CM.setBillingPrice(id, 3f);
		// the own transaction sees its writes
		assertEquals(name, DR.getCompetitionInfo(id).getName());
		CM.commitTransaction();

		assertEquals(name, DR.getCompetitionInfo(id).getName());
		assertEquals(3f, DR.getBillingPrice(id, PriceType.PER_ATHLETE));
	}

	@Test
	void rolledBackTransactionIsNotVisible() throws Exception {
		String name = uniqueName("TrxRollback");
		CM.beginTransaction(false, null);
		CM.createCompetition(competitionInfo(name));
		assertTrue(exists(name));
		CM.rollbackTransaction();

		assertFalse(exists(name));
	}

	@Test
	void readTransactionInsideWriteTransactionIsRefused() throws Exception {
		CM.beginTransaction(false, null);
		TestCompetition.assertFails(KnownExceptions.WRITE_AND_READ_TRX_MIXING_NOT_ALLOWED,
				() -> CM.beginTransaction(true, null));
		CM.rollbackTransaction();
	}

	@Test
	void transactionLeftOpenIsRolledBackAndUnlocked() throws Exception {
		String name = uniqueName("TrxTimeout");
		CM.beginTransaction(false, null);
		CM.createCompetition(competitionInfo(name));
		// an operation inside the client transaction brings its own time-out (1 s + 1)
		PersistenceProviderImpl.getInstance().beginTransaction(false, 1, false);
		PersistenceProviderImpl.getInstance().commitTransaction();

		// another client waits for the lock of the open write transaction and gets it when it times out
		long start = System.nanoTime();
		FutureTask<List<CompetitionType>> read = new FutureTask<>(DR::getCompetitions);
		Thread other = new Thread(read);
		other.setDaemon(true);
		other.start();
		List<CompetitionType> competitions = read.get(30, TimeUnit.SECONDS);
		assertTrue(System.nanoTime() - start > TimeUnit.MILLISECONDS.toNanos(1000), "did not wait for the lock");
		assertFalse(competitions.stream().anyMatch(c -> name.equals(c.getName())));
		// the rolled back transaction is gone from its session and cannot be committed any more
		TestCompetition.assertFails(KnownExceptions.CLIENT_COMMIT_FAILED, CM::commitTransaction);
		assertFalse(exists(name));
	}

	@Test
	void failedCommitOfACallWithoutClientTransactionLeavesNoLock() throws Exception {
		TestCompetition c = new TestCompetition("TrxCommitFails");
		int ageClass = c.ageClass.getAgeClassId();
		// the value is longer than the database column: the call's own transaction fails in its commit
		assertThrows(ApException.class, () -> CM.setUiInfo("PORTAL_UPLOAD_HASH", "x".repeat(256), ageClass, false));

		// another client writes at once, it does not wait for the failed transaction to time out
		FutureTask<Void> write = new FutureTask<>(() -> {
			CM.setUiInfo("PORTAL_UPLOAD_HASH", "other", ageClass, false);
			return null;
		});
		Thread other = new Thread(write);
		other.setDaemon(true);
		other.start();
		write.get(10, TimeUnit.SECONDS);
		assertEquals("other", DR.getUiInfo("PORTAL_UPLOAD_HASH", ageClass));
	}
}
