/*
 * Websocket endpoint for native clients at /websocket/notifications/client/native; it inherits
 * session joining from WebSocketClientNotifier and adds a notification carrying a form id, context
 * id and competition id.
 */
package de.daltalix.eventnotification;

import jakarta.websocket.server.ServerEndpoint;

import tools.jackson.core.JacksonException;

@ServerEndpoint("/websocket/notifications/client/native")
public class WebSocketNativeClientNotifier extends WebSocketClientNotifier {

  class NotificationMessage {
    private String formId;
    private String contextId;
    private String competitionId;

    public NotificationMessage(String formId, String contextId, String competitionId) {
      this.formId = formId;
      this.contextId = contextId;
      this.competitionId = competitionId;
    }

    public String getFormId() {
      return formId;
    }

    public String getContextId() {
      return contextId;
    }

    public String getCompetitionId() {
      return competitionId;
    }

  }

  /**
   * Sends the three ids to this client as one JSON message; false means the send failed and the
   * connection was closed, and a serialization failure is rethrown unchecked.
   */
  public boolean notifyClient(String formId, String contextId, String competitionId) {
    try {
      return sendClientNotification(getMapper().writeValueAsString(new NotificationMessage(formId, contextId, competitionId)));
    } catch (JacksonException e) {
      throw new RuntimeException(e);
    }
  }

}
