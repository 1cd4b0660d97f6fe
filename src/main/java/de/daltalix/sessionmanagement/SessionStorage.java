package de.daltalix.sessionmanagement;

import java.util.AbstractMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stores the UI sessions that join a native and a web client (see WebSocketClientNotifier).
 */
public class SessionStorage {
	private static final Map<String, SessionInformation> sessions = new ConcurrentHashMap<>();

	private SessionStorage() {
	}

	/**
	 * @return the session, or null if the id is null or unknown.
	 */
	public static SessionInformation getSession(String sessionId) {
		if (sessionId == null) {
			return null;
		}
		return sessions.get(sessionId);
	}

	/**
	 * Creates a new session with a random id.
	 */
	public static Map.Entry<String, SessionInformation> createSession() {
		SessionInformation sessionInformation = new SessionInformation();
		String sessionId;
		do {
			sessionId = UUID.randomUUID().toString();
		} while (sessions.putIfAbsent(sessionId, sessionInformation) != null);
		return new AbstractMap.SimpleImmutableEntry<>(sessionId, sessionInformation);
	}
}
