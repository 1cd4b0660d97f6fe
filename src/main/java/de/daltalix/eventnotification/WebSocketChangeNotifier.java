/*
 * Broadcasts change notifications to WebSocket clients at /websocket/changes. The container calls
 * onOpen for each new connection, which adds that endpoint instance to a static set, and onClose,
 * which removes it. notifySubscribers turns a ChangeNotification into JSON once, sends it to every
 * registered client, and drops and closes any client whose send fails.
 */
package de.daltalix.eventnotification;

import jakarta.websocket.OnClose;
import jakarta.websocket.OnError;
import jakarta.websocket.OnOpen;
import jakarta.websocket.Session;
import jakarta.websocket.server.ServerEndpoint;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import tools.jackson.core.JacksonException;
import tools.jackson.databind.ObjectMapper;

@ServerEndpoint("/websocket/changes")
public class WebSocketChangeNotifier {

  /**
   * A CopyOnWriteArraySet lets the broadcast loop work on a snapshot, so removing a client inside
   * the loop, or a concurrent open or close, cannot cause ConcurrentModificationException.
   */
  private static final Set<WebSocketChangeNotifier> connections = new CopyOnWriteArraySet<>();

  private static final ObjectMapper MAPPER = new ObjectMapper();

  private Session session = null;

  @OnOpen // new websocket client connection established
  public void onOpen(Session session) {
    this.session = session;
    connections.add(this);
  }

  @OnClose // closed websocket client connection
  public void onClose() {
    connections.remove(this);
  }

  @OnError
  public void onError(Throwable t) throws Throwable {
    System.err.println("WebSocket Change Error: " + t.getMessage());
    t.printStackTrace();
  }

  // tells every connected client which type has changed
  public static void notifySubscribers(String changedType) {
    String messageString;
    try {
      // A Jackson failure here is rethrown unchecked, so no client is sent anything.
      messageString = MAPPER.writeValueAsString(new ChangeNotification(changedType));
    } catch (JacksonException e) {
      throw new RuntimeException(e);
    }
    for (WebSocketChangeNotifier client : connections) {
      try {
        // Locks on the endpoint instance so two broadcasts running at once cannot interleave on
        // the same session.
        synchronized (client) { // sendText is not thread safe!
          client.session.getBasicRemote().sendText(messageString);
        }
      } catch (IOException e) {
        System.out.println("WebSocket client connection loss: " + e.getMessage());
        // Removing the client before closing it keeps later broadcasts from trying this session
        // again.
        connections.remove(client);
        try {
          client.session.close();
        } catch (IOException e1) {
          // no-op
        }
      }
    }
  }

  /**
   * Jackson builds the JSON from the public getter; for example, "results" becomes
   * {"changedType":"results"}.
   */
  public static class ChangeNotification {

    private String changedType;

    public ChangeNotification(String changedType) {
      this.changedType = changedType;
    }

    public String getChangedType() {
      return changedType;
    }

  }

}
