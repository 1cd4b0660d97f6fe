/*
 * Tests the UI storage services. Aggregator collections for a competition and for a cup are
 * stored, re-sorted, modified and removed through STORE, and read back through RETRIEVAL and the
 * overall collection listing. The session test drives the native and web WebSocket endpoints with
 * proxied sessions. It then reads the JSON each client last received to follow the join, the
 * forwarded notifications and the disconnect. Both services and the JSON mapper are static
 * instances shared by the two tests.
 */
package de.daltalix.junior.uistorage;

import static de.daltalix.junior.TestCompetition.assertFails;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.daltalix.daltalix.junior.AggregatorCollectionInfoType;
import de.daltalix.daltalix.junior.AggregatorCollectionType;
import de.daltalix.daltalix.junior.ClientType;
import de.daltalix.daltalix.junior.CupInfoDataType;
import de.daltalix.daltalix.junior.IDCollectionItemType;
import de.daltalix.daltalix.junior.SessionInformationsType;
import de.daltalix.eventnotification.WebSocketClientNotifier;
import de.daltalix.eventnotification.WebSocketNativeClientNotifier;
import de.daltalix.eventnotification.WebSocketWebClientNotifier;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.TestCompetition;
import de.daltalix.junior.cupsetup.CupSetupServiceSkeleton;

import jakarta.websocket.RemoteEndpoint;
import jakarta.websocket.Session;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import tools.jackson.databind.ObjectMapper;

/**
 * The UI storage services of the desktop client: aggregator collections of a competition or cup, and the UI session
 * that joins a native and a web client (WebSocket endpoints with a recording session, no container).
 */
class UiStorageTest {

	private static final UiStoreService STORE = new UiStoreService();
	private static final UiRetrievalService RETRIEVAL = new UiRetrievalService();
	private static final ObjectMapper JSON = new ObjectMapper();

	/**
	 * Builds the info with the name and the aggregator ids in argument order; with no ids the list
	 * stays empty.
	 */
	private static AggregatorCollectionInfoType collection(String name, Integer... aggIds) {
		AggregatorCollectionInfoType info = new AggregatorCollectionInfoType();
		info.setName(name);
		info.getAggIds().addAll(List.of(aggIds));
		return info;
	}

	/**
	 * Renders name, aggregator ids and special order indices as one string, so a whole collection
	 * is compared in one assertion, for example "Listen [5, 6] [6, 5]".
	 */
	private static String show(AggregatorCollectionType c) {
		return c.getName() + " " + c.getAggIds() + " " + c.getSpecialOrderIndices();
	}

	/**
	 * Looks the collection up by id in the listing of all collections; orElseThrow fails the test
	 * with NoSuchElementException if it is absent.
	 */
	private static IDCollectionItemType listed(int collectionId) throws Exception {
		return RETRIEVAL.getAllCollections().stream().filter(i -> i.getIdCollection().getId() == collectionId).findFirst()
				.orElseThrow();
	}

	@Test
	void aggregatorCollectionsAreStoredForCompetitionAndCup() throws Exception {
		TestCompetition c = new TestCompetition("UiCollection");
		int disc = c.addDiscipline("50m", true).getDisciplineId();
		int a1 = TestCompetition.aggregate(103, disc), a2 = TestCompetition.aggregate(103, disc);

		// With the cup null the collection belongs to the competition; no sort order is stored
		// yet, hence the trailing "[]".
		AggregatorCollectionType stored = STORE.storeAggregatorCollection(c.id(), null, collection("Listen", a1, a2));
		assertEquals("Listen [" + a1 + ", " + a2 + "] []", show(stored));
		// The order is given as a2, 0, a1, but the read-back indices are only [a2, a1], so the 0
		// entry does not appear among them.
		STORE.modifyAggregatorCollectionSortOrder(stored.getId(), List.of(a2, 0, a1));
		List<AggregatorCollectionType> read = RETRIEVAL.getAggregatorCollection(c.id(), null);
		assertEquals(List.of("Listen [" + a1 + ", " + a2 + "] [" + a2 + ", " + a1 + "]"), read.stream().map(UiStorageTest::show).toList());
		assertEquals(stored.getId(), read.get(0).getId());
		assertEquals(c.id(), listed(stored.getId()).getCompetition().getId());

		// Modifying replaces name and aggregator ids, while the special order stays [a2, a1] as
		// asserted next, even though a1 has left the collection.
		STORE.modifyAggregatorCollection(stored.getId(), collection("Nur eine", a2));
		assertEquals(List.of("Nur eine [" + a2 + "] [" + a2 + ", " + a1 + "]"),
				RETRIEVAL.getAggregatorCollection(c.id(), null).stream().map(UiStorageTest::show).toList());
		STORE.removeAggregatorCollection(stored.getId());
		assertEquals(List.of(), RETRIEVAL.getAggregatorCollection(c.id(), null));

		CupInfoDataType cupInfo = new CupInfoDataType();
		cupInfo.setName(TestCompetition.uniqueName("UiCup"));
		int cup = new CupSetupServiceSkeleton().createCup(cupInfo).getCupID();
		// A cup collection with the competition null and no aggregators.
		int cupCollection = STORE.storeAggregatorCollection(null, cup, collection("Cup")).getId();
		assertEquals(List.of(cupCollection), RETRIEVAL.getAggregatorCollection(null, cup).stream().map(AggregatorCollectionType::getId).toList());
		assertEquals(cup, listed(cupCollection).getCup().getCupID());
		// An unknown competition id must fail with COMPETITION_NOT_FOUND.
		assertFails(KnownExceptions.COMPETITION_NOT_FOUND, () -> STORE.storeAggregatorCollection(-999999, null, collection("X")));
	}

	/** a WebSocket session that records the texts sent to the client; sending fails once broken */
	private static class Client {
		final List<String> sent = new ArrayList<>();
		boolean broken, closed;
		/**
		 * Only getBasicRemote and close are answered; any other Session method throws
		 * UnsupportedOperationException, so an unexpected call from the endpoint fails the test.
		 */
		final Session session = (Session) Proxy.newProxyInstance(Session.class.getClassLoader(), new Class<?>[] { Session.class },
				(proxy, method, args) -> switch (method.getName()) {
				case "getBasicRemote" -> Proxy.newProxyInstance(Session.class.getClassLoader(),
						new Class<?>[] { RemoteEndpoint.Basic.class }, (p, m, a) -> {
							// Only the one-argument sendText is accepted; a broken client throws
							// before recording, so sent holds only texts that arrived.
							if (!m.getName().equals("sendText") || a.length != 1)
								throw new UnsupportedOperationException(m.getName());
							if (broken)
								throw new IOException("connection lost");
							sent.add((String) a[0]);
							return null;
						});
				case "close" -> {
					closed = true;
					yield null;
				}
				default -> throw new UnsupportedOperationException(method.getName());
				});

		/** connects the endpoint as the container does and sends the join request */
		Client(WebSocketClientNotifier endpoint, String request) {
			endpoint.onOpen(session);
			endpoint.onMessage(request);
		}

		/**
		 * Parses the most recent text; with nothing sent, get throws IndexOutOfBoundsException.
		 */
		Map<?, ?> last() {
			return JSON.readValue(sent.get(sent.size() - 1), Map.class);
		}
	}

	@Test
	void sessionJoinsNativeAndWebClientAndForwardsNotifications() throws Exception {
		// Notifying a session that does not exist fails with SESSION_NOT_FOUND_P1.
		assertFails(KnownExceptions.SESSION_NOT_FOUND_P1, () -> STORE.notifySessionClient("no-such-session", ClientType.NATIVE, "f", "c", "1"));

		// Joining with an empty JSON object opens a new session; the reply carries its id and an
		// empty list of connected clients.
		Client nativeClient = new Client(new WebSocketNativeClientNotifier(), "{}");
		String sessionId = (String) nativeClient.last().get("sessionId");
		assertEquals(List.of(), nativeClient.last().get("connectedClients"));
		// No web client is connected yet, so a WEB_UI notification returns false, while NATIVE
		// receives formId, contextId and competitionId.
		assertFalse(STORE.notifySessionClient(sessionId, ClientType.WEB_UI, "/results", "ctx", "7"));
		assertTrue(STORE.notifySessionClient(sessionId, ClientType.NATIVE, "ResultForm", "ctx", "7"));
		assertEquals(Map.of("formId", "ResultForm", "contextId", "ctx", "competitionId", "7"), nativeClient.last());

		WebSocketWebClientNotifier webEndpoint = new WebSocketWebClientNotifier();
		// The web client joins by the session id; it is told which clients are already connected,
		// and the native client is told that WEB_UI joined.
		Client webClient = new Client(webEndpoint, "{\"sessionId\":\"" + sessionId + "\"}");
		assertEquals(Map.of("sessionId", sessionId, "connectedClients", List.of("NATIVE")), webClient.last());
		assertEquals(Map.of("connectedClientType", "WEB_UI"), nativeClient.last());
		assertTrue(STORE.notifySessionClient(sessionId, ClientType.WEB_UI, "/results", "ctx", "7"));
		// The web client receives the target as path, where the native client received formId.
		assertEquals(Map.of("path", "/results", "contextId", "ctx", "competitionId", "7"), webClient.last());

		// data the clients hand over through the session, read once
		SessionInformationsType info = new SessionInformationsType();
		info.setKey("selection");
		info.setSessionInformation("42");
		STORE.saveSessionInformation(sessionId, List.of(info));
		// After this read passing true, a second read of the same key passing false fails with
		// SESSION_KEY_NOT_FOUND_P2.
		assertEquals("42", RETRIEVAL.getSessionInformation(sessionId, List.of("selection"), true).get(0).getSessionInformation());
		assertFails(KnownExceptions.SESSION_KEY_NOT_FOUND_P2, () -> RETRIEVAL.getSessionInformation(sessionId, List.of("selection"), false));

		// Closing the web endpoint tells the native client that WEB_UI left, and later WEB_UI
		// notifications return false.
		webEndpoint.onClose();
		assertEquals(Map.of("disconnectedClientType", "WEB_UI"), nativeClient.last());
		assertFalse(STORE.notifySessionClient(sessionId, ClientType.WEB_UI, "/results", "ctx", "7"));
		// a lost connection: not notified, the WebSocket is closed
		nativeClient.broken = true;
		// The IOException from sendText does not reach the caller; notifySessionClient returns
		// false instead.
		assertFalse(STORE.notifySessionClient(sessionId, ClientType.NATIVE, "ResultForm", "ctx", "7"));
		assertTrue(nativeClient.closed);
	}
}
