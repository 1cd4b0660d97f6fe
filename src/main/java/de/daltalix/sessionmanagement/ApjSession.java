package de.daltalix.sessionmanagement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A session of the SessionManager: an id and thread-safe key/value data (e.g. the client transaction under
 * {@link SessionManager#SESSIONKEY_TRANSACTION}).
 */
public class ApjSession {
	private final long id;

	private final Map<String, Object> data = new ConcurrentHashMap<String, Object>();

	public ApjSession(long id) {
		this.id = id;
	}

	public long getID() {
		return id;
	}

	public Object get(String key) {
		return data.get(key);
	}

	public Object put(String key, Object value) {
		return data.put(key, value);
	}

	public Object remove(String key) {
		return data.remove(key);
	}
}
