/*
 * Holds the fields of a notification request: session id, client type, an abstract target, a
 * context id and a competition id. It is a plain mutable bean with a getter and setter for each
 * field and no validation or defaults, so every field is null until set.
 */
package de.daltalix.webclient.rest.services.classes;

import de.daltalix.daltalix.junior.ClientType;

public class NotificationRequest {
    private String sessionId;
    private ClientType clientType;
    private String abstractTarget;
    private String contextId;
    private String competitionId;
    
    public String getSessionId() {
        return sessionId;
    }
    
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    
    public ClientType getClientType() {
        return clientType;
    }
    
    public void setClientType(ClientType clientType) {
        this.clientType = clientType;
    }
    
    public String getAbstractTarget() {
        return abstractTarget;
    }
    
    public void setAbstractTarget(String abstractTarget) {
        this.abstractTarget = abstractTarget;
    }
    
    public String getContextId() {
        return contextId;
    }
    
    public void setContextId(String contextId) {
        this.contextId = contextId;
    }
    
    public String getCompetitionId() {
        return competitionId;
    }
    
    public void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }
    
}
