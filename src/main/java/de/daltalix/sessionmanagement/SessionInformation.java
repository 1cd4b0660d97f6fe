/*
 * Holds at most one native and one web WebSocket client for a UI session and tells each of them
 * when the other connects or disconnects. Slot changes happen under the object's lock, but the
 * notification to the other client is sent after the lock is released, so the notifier call does
 * not run while the lock is held. The notify methods read the slot under the lock, call the client
 * outside it and return false when no client is connected. Custom data is guarded by a separate
 * lock on its map.
 */
package de.daltalix.sessionmanagement;

import de.daltalix.daltalix.junior.ClientType;
import de.daltalix.eventnotification.WebSocketClientNotifier;
import de.daltalix.eventnotification.WebSocketNativeClientNotifier;
import de.daltalix.eventnotification.WebSocketWebClientNotifier;

import java.util.HashMap;
import java.util.Map;

/**
 * A UI session: the WebSocket connections of the native and the web client plus custom data they exchange.
 */
public class SessionInformation {
	private WebSocketNativeClientNotifier nativeClient = null;

	private WebSocketWebClientNotifier webClient = null;

	private final Map<String, Object> customData = new HashMap<>();

	/**
	 * Sets the client into its slot and tells the other client about the connect.
	 */
	public void setClient(WebSocketClientNotifier client) {
		WebSocketClientNotifier other;
		ClientType clientType;
		// Any client that is not native is cast into the web slot; a new client replaces an
		// earlier one in the same slot, and the replaced client is not notified.
		synchronized (this) {
			if (client instanceof WebSocketNativeClientNotifier) {
				nativeClient = (WebSocketNativeClientNotifier) client;
				other = webClient;
				clientType = ClientType.NATIVE;
			} else {
				webClient = (WebSocketWebClientNotifier) client;
				other = nativeClient;
				clientType = ClientType.WEB_UI;
			}
		}
		if (other != null) {
			other.notifyConnect(clientType);
		}
	}

	/**
	 * Removes the client from its slot and tells the other client about the disconnect.
	 */
	public void removeClient(WebSocketClientNotifier client) {
		WebSocketClientNotifier other = null;
		ClientType clientType = null;
		synchronized (this) {
			// Identity comparison: a client that no longer holds a slot, e.g. because it was
			// already replaced, leaves both slots unchanged, and nobody is notified.
			if (client == nativeClient) {
				nativeClient = null;
				other = webClient;
				clientType = ClientType.NATIVE;
			} else if (client == webClient) {
				webClient = null;
				other = nativeClient;
				clientType = ClientType.WEB_UI;
			}
		}
		if (other != null) {
			other.notifyDisconnect(clientType);
		}
	}

	public synchronized boolean isNativeConnected() {
		return nativeClient != null;
	}

	public synchronized boolean isWebUIConnected() {
		return webClient != null;
	}

	public boolean notifyNativeClient(String formId, String contextId, String competitionId) {
		WebSocketNativeClientNotifier client;
		synchronized (this) {
			client = nativeClient;
		}
		// The null check short-circuits, so no call is made when no native client is connected.
		return client != null && client.notifyClient(formId, contextId, competitionId);
	}

	public boolean notifyWebClient(String path, String contextId, String competitionId) {
		WebSocketWebClientNotifier client;
		synchronized (this) {
			client = webClient;
		}
		return client != null && client.notifyClient(path, contextId, competitionId);
	}

	public void addCustomData(String key, String value) {
		// Locks the map rather than this object, so custom data access does not wait on client
		// slot changes.
		synchronized (customData) {
			customData.put(key, value);
		}
	}

	public Object getCustomData(String key) {
		synchronized (customData) {
			return customData.get(key);
		}
	}

	public Object getAndRemoveCustomData(String key) {
		synchronized (customData) {
			return customData.remove(key);
		}
	}
}
