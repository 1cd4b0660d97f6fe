/*
 * Base for websocket endpoints that attach a client to a shared session and push JSON
 * notifications to it. The container creates one instance per connection, so session and sessionId
 * are per-connection state. onOpen stores the websocket session. The first text message parses a
 * SessionRequest, joins an existing SessionInformation or creates one through SessionStorage,
 * registers this endpoint and replies with a SessionResponse. onClose unregisters the endpoint
 * again. Every outgoing message goes through sendClientNotification, which serializes writes on
 * this instance and closes the connection when a send fails.
 */
package de.daltalix.eventnotification;

import de.daltalix.daltalix.junior.ClientType;
import de.daltalix.sessionmanagement.SessionInformation;
import de.daltalix.sessionmanagement.SessionStorage;

import jakarta.websocket.OnClose;
import jakarta.websocket.OnError;
import jakarta.websocket.OnMessage;
import jakarta.websocket.OnOpen;
import jakarta.websocket.Session;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tools.jackson.core.JacksonException;
import tools.jackson.databind.ObjectMapper;

public class WebSocketClientNotifier {

  /**
   * Set by onOpen; null until the container opens the connection.
   */
  private Session session = null;

  /**
   * Id of the joined session, set by onMessage and reset to null by onClose; null means this
   * endpoint is not registered with any SessionInformation.
   */
  private String sessionId = null;

  /**
   * One mapper shared by all instances and, through getMapper, by the subclasses; the message
   * classes are serialized through their getters.
   */
  private static final ObjectMapper MAPPER = new ObjectMapper();

  /**
   * Sent by notifyConnect to tell this client which client type joined its session.
   */
  class ConnectMessage {

    private ClientType connectedClientType;

    public ConnectMessage(ClientType clientType) {
      this.connectedClientType = clientType;
    }

    public ClientType getConnectedClientType() {
      return connectedClientType;
    }
  }

  class DisconnectMessage {

    private ClientType disconnectedClientType;

    public DisconnectMessage(ClientType clientType) {
      this.disconnectedClientType = clientType;
    }

    public ClientType getDisconnectedClientType() {
      return disconnectedClientType;
    }
  }

  static class SessionRequest {
    // if no known session id is submitted, a new session will be created

    private String sessionId;

    public String getSessionId() {
      return sessionId;
    }
  }

  /**
   * Reply to a SessionRequest, carrying the session id actually joined and the client types found
   * connected before this endpoint registered.
   */
  class SessionResponse {

    private String sessionId;

    private List<ClientType> connectedClients;

    public SessionResponse(String sessionId) {
      this.sessionId = sessionId;
      this.connectedClients = new ArrayList<>();
    }

    public String getSessionId() {
      return sessionId;
    }

    public List<ClientType> getConnectedClients() {
      return connectedClients;
    }

  }

  /**
   * A failure while closing is only printed; a successful close leads the container to call
   * onClose.
   */
  public void closeConnection() {
    try {
      session.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @OnOpen // new websocket client connection established
  public void onOpen(Session session) {
    this.session = session;
  }

  @OnClose // closed websocket client connection
  public void onClose() {
    // Takes the same lock as sendClientNotification, so unregistering does not interleave with a
    // send on this instance; resetting sessionId makes a repeated close do nothing more.
    synchronized (this) {
      if (this.sessionId != null) {
        System.out.println(String.format("Disconnect from Session %s, %s", this.sessionId, this.getClass().toString()));
        SessionInformation sessionInfo = SessionStorage.getSession(this.sessionId);
        if (sessionInfo != null) {
          sessionInfo.removeClient(this);
        }
        this.sessionId = null;
      }
    }
  }

  @OnMessage // client requests to join a session (or a new one)
  public void onMessage(String message) {

    // A parse failure is rethrown unchecked and reaches onError, and the client is then not joined
    // to any session.
    SessionRequest request;
    try {
      request = MAPPER.createParser(message).readValueAs(SessionRequest.class);
    } catch (JacksonException e1) {
      throw new RuntimeException(e1);
    }

    String sessionId = request.getSessionId();
    // Any id SessionStorage does not know falls through to a new session, whose generated key
    // replaces the requested id in the reply.
    SessionInformation sessionInfo = SessionStorage.getSession(sessionId);
    if (sessionInfo == null) {
      Map.Entry<String, SessionInformation> newSession = SessionStorage.createSession();
      sessionId = newSession.getKey();
      sessionInfo = newSession.getValue();
    }
    // The flags are read before setClient registers this endpoint; for example, with only a native
    // client present the reply lists just NATIVE.
    SessionResponse response = new SessionResponse(sessionId);
    if (sessionInfo.isNativeConnected()) {
      response.getConnectedClients().add(ClientType.NATIVE);
    }
    if (sessionInfo.isWebUIConnected()) {
      response.getConnectedClients().add(ClientType.WEB_UI);
    }

    // Registering and storing sessionId before replying lets onClose find and remove this endpoint
    // even if the reply fails and closes the connection.
    sessionInfo.setClient(this);
    this.sessionId = sessionId;
    System.out.println(String.format("Connected to Session %s, %s", sessionId, this.getClass().toString()));

    try {
      sendClientNotification(MAPPER.writeValueAsString(response));
    } catch (JacksonException e) {
      throw new RuntimeException(e);
    }

  }

  @OnError
  public void onError(Throwable t) throws Throwable {
    System.err.println("WebSocket Error: " + t.getMessage());
    t.printStackTrace();
  }

  /**
   * Tells this client that a client of the given type left its session; returns false when the
   * send failed and the connection was closed.
   */
  public boolean notifyDisconnect(ClientType clientType) {
    try {
      return this.sendClientNotification(MAPPER.writeValueAsString(new DisconnectMessage(clientType)));
    } catch (JacksonException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Counterpart of notifyDisconnect, announcing a client of the given type that joined.
   */
  public boolean notifyConnect(ClientType clientType) {
    try {
      return this.sendClientNotification(MAPPER.writeValueAsString(new ConnectMessage(clientType)));
    } catch (JacksonException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Returns true once the text has been handed to the blocking basic remote. Any exception counts
   * as a lost connection: the session is closed, close errors are ignored and false is returned,
   * and the close in turn triggers onClose.
   */
  protected boolean sendClientNotification(String message) {
    try {
      synchronized (this) { // sendText is not thread safe!
        this.session.getBasicRemote().sendText(message);
      }
      return true;
    } catch (Exception e) {
      System.out.println("WebSocket client connection loss: " + e.getMessage());
      try {
        this.session.close();
      } catch (IOException e1) {
        // no-op
      }
      return false;
    }
  }

  /**
   * Lets subclasses serialize their own message types with the shared mapper.
   */
  protected static ObjectMapper getMapper() {
    return MAPPER;
  }

}
