/*
 * Websocket endpoint for web UI clients at /websocket/notifications/client/webui; like the native
 * endpoint, it joins sessions through WebSocketClientNotifier, but its notification carries a path
 * instead of a form id.
 */
package de.daltalix.eventnotification;

import jakarta.websocket.server.ServerEndpoint;

import tools.jackson.core.JacksonException;

@ServerEndpoint("/websocket/notifications/client/webui")
public class WebSocketWebClientNotifier extends WebSocketClientNotifier {

  class NotificationMessage {
    private String path;
    private String contextId;
    private String competitionId;

    public NotificationMessage(String path, String contextId, String competitionId) {
      this.path = path;
      this.contextId = contextId;
      this.competitionId = competitionId;
    }

    public String getPath() {
      return path;
    }

    public String getContextId() {
      return contextId;
    }

    public String getCompetitionId() {
      return competitionId;
    }

  }

  /**
   * Sends the path, context id and competition id to this client as one JSON message; returns
   * false if the send failed and the connection was closed.
   */
  public boolean notifyClient(String path, String contextId, String competitionId) {
    try {
      return sendClientNotification(getMapper().writeValueAsString(new NotificationMessage(path, contextId, competitionId)));
    } catch (JacksonException e) {
      throw new RuntimeException(e);
    }
  }

}
