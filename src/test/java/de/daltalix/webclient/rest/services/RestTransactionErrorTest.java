package de.daltalix.webclient.rest.services;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.TestCompetition;
import de.daltalix.webclient.businesslogic.ResultExportLogic;
import de.daltalix.webclient.rest.portal.generated.model.ErrorMessage;
import de.daltalix.webclient.rest.services.classes.Hashobject;
import de.daltalix.webclient.ws.client.WSClients;

import jakarta.ws.rs.core.Response;

import org.junit.jupiter.api.Test;

/**
 * A REST write whose client transaction fails only when it is committed: PUT
 * /competitions/{id}/ageclasses/{id}/uploadedhash with a hash longer than the database column.
 */
class RestTransactionErrorTest {

	/**
	 * Each call uses a fresh AgeClasses resource, as a separate request would.
	 */
	private static Response putHash(TestCompetition c, String value) throws Exception {
		Hashobject hash = new Hashobject();
		hash.setHash(value);
		return new AgeClasses().setUploadHash(c.id(), c.ageClass.getAgeClassId(), hash);
	}

	@Test
	void failedCommitReportsItsOwnErrorAndLeavesNoLock() throws Exception {
		TestCompetition c = new TestCompetition("RestCommitFails");
		// Stores a known value first, so the checks after the failure can tell that nothing was
		// overwritten.
		assertEquals(204, putHash(c, "before").getStatus());

		// At 256 characters the hash is longer than the database column, so the write is accepted
		// and fails only when the transaction commits.
		Response failed = putHash(c, "x".repeat(256));
		assertEquals(500, failed.getStatus());
		// the database error of the commit, not the failed rollback of the caller afterwards
		assertEquals(KnownExceptions.UNKNOWN.getId().toString(), ((ErrorMessage) failed.getEntity()).getErrorId());

		// nothing written, and the same row can be written again at once (no client lock, no database lock left)
		assertEquals("before", WSClients.getDataRetrievalService().getUiInfo(ResultExportLogic.PORTAL_UPLOAD_STATUS_UIINFO_KEY, c.ageClass.getAgeClassId()));
		assertEquals(204, putHash(c, "after").getStatus());
		assertEquals("after", WSClients.getDataRetrievalService().getUiInfo(ResultExportLogic.PORTAL_UPLOAD_STATUS_UIINFO_KEY, c.ageClass.getAgeClassId()));
	}
}
