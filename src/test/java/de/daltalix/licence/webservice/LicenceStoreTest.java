/*
 * Tests LicenceStore. A licence with a unique holder is stored, found in the listing with its
 * items and signature, refused when stored again with the same items, deleted, and refused on a
 * second delete. The private fields of each listed WebLicence are read by reflection.
 */
package de.daltalix.licence.webservice;

import static de.daltalix.junior.TestCompetition.assertFails;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.licence.LicenceData;
import de.daltalix.licence.SignedLicence;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * The licence store keeps the licences the client hands over, as they are (it checks no signature).
 */
class LicenceStoreTest {

	private static final LicenceStore STORE = new LicenceStore();

	/**
	 * Reads a field declared by the object's own class; a field declared in a superclass would
	 * throw NoSuchFieldException.
	 */
	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** the listed licences carrying the holder: licence id -> items in stored order and signature */
	private static Map<Integer, String> listed(String holder) throws Exception {
		Map<Integer, String> result = new HashMap<>();
		for (WebLicence wl : STORE.getLicences().getLicences()) {
			SignedLicence licence = (SignedLicence) field(wl, "licence");
			// Filtering by the random holder keeps only this run's licence, since the store may
			// hold others.
			if (holder.equals(licence.getData().getItem("Holder")))
				result.put((Integer) field(wl, "licenceId"), licence.getData().getItems().stream()
						.map(i -> i.getKey() + "=" + i.getValue()).collect(Collectors.joining(";")) + " " + licence.getSignature());
		}
		return result;
	}

	@Test
	void licenceIsStoredListedAndDeleted() throws Exception {
		String holder = "Test " + UUID.randomUUID();
		LicenceData data = new LicenceData();
		data.additem("Holder", holder);
		data.additem("Edition", "Test");
		STORE.storeLicence(new SignedLicence(data, "not signed"));

		Map<Integer, String> stored = listed(holder);
		// Items come back in the order they were added, Holder before Edition.
		assertEquals(List.of("Holder=" + holder + ";Edition=Test not signed"), List.copyOf(stored.values()));
		// the same items again, whatever the signature
		assertFails(KnownExceptions.LICENCE_ALREADY_EXISTS, () -> STORE.storeLicence(new SignedLicence(data, "other")));

		// The only key, since just one licence carries this holder.
		int id = stored.keySet().iterator().next();
		STORE.deleteLicence(id);
		assertEquals(Map.of(), listed(holder));
		// A second delete of the same id fails with LICENCE_NOT_FOUND.
		assertFails(KnownExceptions.LICENCE_NOT_FOUND, () -> STORE.deleteLicence(id));
	}
}
