/*
 * Declares a JAX-RS PUT resource at /DummyWebsocket that takes a JSON body with fields of the
 * websocket message types used by the notifier endpoints; the method reads nothing from the body
 * and returns null.
 */
package de.daltalix.eventnotification;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.PUT;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

@Path("/DummyWebsocket")
public class DummyAPI {

  public static class DummyBody {
    public WebSocketClientNotifier.ConnectMessage conn;
    public WebSocketClientNotifier.DisconnectMessage disc;
    public WebSocketClientNotifier.SessionRequest session;
    public WebSocketClientNotifier.SessionResponse sessionResp;
    public WebSocketWebClientNotifier.NotificationMessage notif;
    public WebSocketProgressChange.ProgressChangeNotification prog;
  }

  @PUT
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public Response dummy(DummyBody body) {
    return null;
  }

}
