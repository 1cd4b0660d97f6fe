/*
 * Pushes progress updates to websocket clients at /websocket/progress. Each connection is told its
 * own session id on open and is then kept in a static set. notifySubscribers finds the connection
 * whose session id equals the given clientId and sends it one ProgressChangeNotification. A failed
 * send drops that connection from the set and closes it.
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

@ServerEndpoint("/websocket/progress")
public class WebSocketProgressChange {

  /**
   * Copy-on-write, so notifySubscribers can iterate while connections open, close or are removed
   * in the middle of the loop.
   */
  private static final Set<WebSocketProgressChange> connections = new CopyOnWriteArraySet<>();

  private static final ObjectMapper MAPPER = new ObjectMapper();

  private Session session = null;

  @OnOpen // new websocket client connection established
  public void onOpen(Session session) {
    this.session = session;
    try {
      // The first message carries the session id as clientId, no reference, progress 0 and no
      // state message; the connection joins the set only after this send succeeds and is closed
      // otherwise.
      session.getBasicRemote().sendText(getMapper().writeValueAsString(
        new ProgressChangeNotification(session.getId(), null, 0, null)));
      connections.add(this);
    } catch (IOException e) {
      System.out.println("WebSocket client init failed: " + e.getMessage());
      try {
        session.close();
      } catch (IOException e1) {
        // no-op
      }
    }
  }

  @OnClose // closed websocket client connection
  public void onClose() {
    connections.remove(this);
  }

  @OnError
  public void onError(Throwable t) throws Throwable {
    System.err.println("WebSocket Progress Error: " + t.getMessage());
    t.printStackTrace();
  }

  public static void notifySubscribers(String clientId, String reference, double progressFraction,
      String currentStateMessage) {
    // Without a clientId no connection can match, so nothing is sent.
    if (clientId == null) {
      return;
    }

    for (WebSocketProgressChange client : connections) {

      // Session ids identify one connection each, so the loop stops at the first match and sends
      // at most one message; e.g. clientId "abc", reference "job-1" and 0.25 reach only the
      // connection whose id is "abc".
      if (clientId.equals(client.session.getId())) {
        try {
          String messageString = getMapper().writeValueAsString(
            new ProgressChangeNotification(clientId, reference, progressFraction, currentStateMessage));
          try {
            // Locks on the target endpoint instance, so concurrent notifications for the same
            // connection write one after another.
            synchronized (client) { // sendText is not thread safe!
              client.session.getBasicRemote().sendText(messageString);
            }
          } catch (IOException e) {
            System.out.println("WebSocket client connection loss: " + e.getMessage());
            connections.remove(client);
            try {
              client.session.close();
            } catch (IOException e1) {
              // no-op
            }
          }
        } catch (JacksonException e) {
          throw new RuntimeException(e);
        }
        break;
      }

    }
  }

  private static ObjectMapper getMapper() {
    return MAPPER;
  }

  /**
   * Serialized through its getters into the JSON that progress clients receive, including the
   * first message sent on open.
   */
  public static class ProgressChangeNotification {

    private String clientId;
    private String reference;
    private double progressFraction;
    private String currentStateMessage;

    public ProgressChangeNotification(String clientId, String reference, double progressFraction,
        String currentStateMessage) {
      this.clientId = clientId;
      this.reference = reference;
      this.progressFraction = progressFraction;
      this.currentStateMessage = currentStateMessage;
    }

    public String getClientId() {
      return clientId;
    }

    public String getReference() {
      return reference;
    }

    public double getProgressFraction() {
      return progressFraction;
    }

    public String getCurrentStateMessage() {
      return currentStateMessage;
    }

  }

}
