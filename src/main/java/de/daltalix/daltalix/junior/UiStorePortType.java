/*
 * Declares the write side of the UI storage service as a SOAP contract. It covers creating,
 * changing, deleting and reordering aggregator collections, saving session information and
 * notifying a session client. Proxies come from UiStoreService.getUISSOAP, and all six operations
 * declare ApException. Each call is wrapped in a request element named after the operation and
 * answered by a matching Response element. That includes the void operations, so a caller still
 * waits for the reply.
 */
package de.daltalix.daltalix.junior;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

/**
 * 
 *      DaltaLix Service
 *    
 */
@WebService(targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", name = "UiStorePortType")
@XmlSeeAlso({ObjectFactory.class})
public interface UiStorePortType {

    // Takes the new collection as an AggregatorCollectionInfoType and returns an
    // AggregatorCollectionType read from newAggregatorCollection. competitionId and cupId are
    // boxed, so either may be null.
    @WebMethod(operationName = "storeAggregatorCollection", action = "http://www.daltalix.de/DaltaLix/Junior/storeAggregatorCollection")
    @RequestWrapper(localName = "storeAggregatorCollection", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.StoreAggregatorCollection")
    @ResponseWrapper(localName = "storeAggregatorCollectionResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.StoreAggregatorCollectionResponse")
    @WebResult(name = "newAggregatorCollection", targetNamespace = "")
    public de.daltalix.daltalix.junior.AggregatorCollectionType storeAggregatorCollection(

        @WebParam(name = "competitionId", targetNamespace = "")
        java.lang.Integer competitionId,
        @WebParam(name = "cupId", targetNamespace = "")
        java.lang.Integer cupId,
        @WebParam(name = "aggregatorCollection", targetNamespace = "")
        de.daltalix.daltalix.junior.AggregatorCollectionInfoType aggregatorCollection
    ) throws ApException;

    // The parameter elements here are capitalised Id and AggregatorCollection, unlike the
    // lowercase names of storeAggregatorCollection. The wire names must match the service's WSDL
    // exactly, so changing one here without changing the service side would break the call.
    @WebMethod(operationName = "modifyAggregatorCollection", action = "http://www.daltalix.de/DaltaLix/Junior/modifyAggregatorCollection")
    @RequestWrapper(localName = "modifyAggregatorCollection", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyAggregatorCollection")
    @ResponseWrapper(localName = "modifyAggregatorCollectionResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyAggregatorCollectionResponse")
    public void modifyAggregatorCollection(

        @WebParam(name = "Id", targetNamespace = "")
        int id,
        @WebParam(name = "AggregatorCollection", targetNamespace = "")
        de.daltalix.daltalix.junior.AggregatorCollectionInfoType aggregatorCollection
    ) throws ApException;

    // The collection is identified only by a primitive int, sent as lowercase id, unlike the
    // capitalised Id of the other operations that take an id.
    @WebMethod(operationName = "removeAggregatorCollection", action = "http://www.daltalix.de/DaltaLix/Junior/removeAggregatorCollection")
    @RequestWrapper(localName = "removeAggregatorCollection", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveAggregatorCollection")
    @ResponseWrapper(localName = "removeAggregatorCollectionResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveAggregatorCollectionResponse")
    public void removeAggregatorCollection(

        @WebParam(name = "id", targetNamespace = "")
        int id
    ) throws ApException;

    // The list is sent as repeated IdOrder elements in the caller's list order, alongside the Id
    // of the collection being changed.
    @WebMethod(operationName = "modifyAggregatorCollectionSortOrder", action = "http://www.daltalix.de/DaltaLix/Junior/modifyAggregatorCollectionSortOrder")
    @RequestWrapper(localName = "modifyAggregatorCollectionSortOrder", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyAggregatorCollectionSortOrder")
    @ResponseWrapper(localName = "modifyAggregatorCollectionSortOrderResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyAggregatorCollectionSortOrderResponse")
    public void modifyAggregatorCollectionSortOrder(

        @WebParam(name = "Id", targetNamespace = "")
        int id,
        @WebParam(name = "IdOrder", targetNamespace = "")
        java.util.List<java.lang.Integer> idOrder
    ) throws ApException;

    // No operationName is given, so JAX-WS uses the Java method name saveSessionInformation as the
    // operation name. Renaming the method would therefore change the operation on the wire.
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/saveSessionInformation")
    @RequestWrapper(localName = "saveSessionInformation", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SaveSessionInformation")
    @ResponseWrapper(localName = "saveSessionInformationResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SaveSessionInformationResponse")
    public void saveSessionInformation(

        @WebParam(name = "sessionId", targetNamespace = "")
        java.lang.String sessionId,
        @WebParam(name = "sessionInformations", targetNamespace = "")
        java.util.List<de.daltalix.daltalix.junior.SessionInformationsType> sessionInformations
    ) throws ApException;

    // Returns the boolean read from the notified element. competitionId is a String here, while
    // the aggregator operations take it as an Integer, so callers holding an Integer must convert
    // it.
    @WebMethod(operationName = "notifySessionClient", action = "http://www.daltalix.de/DaltaLix/Junior/notifySessionClient")
    @RequestWrapper(localName = "notifySessionClient", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.NotifySessionClient")
    @ResponseWrapper(localName = "notifySessionClientResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.NotifySessionClientResponse")
    @WebResult(name = "notified", targetNamespace = "")
    public boolean notifySessionClient(

        @WebParam(name = "sessionId", targetNamespace = "")
        java.lang.String sessionId,
        @WebParam(name = "client", targetNamespace = "")
        de.daltalix.daltalix.junior.ClientType client,
        @WebParam(name = "abstractTarget", targetNamespace = "")
        java.lang.String abstractTarget,
        @WebParam(name = "contextId", targetNamespace = "")
        java.lang.String contextId,
        @WebParam(name = "competitionId", targetNamespace = "")
        java.lang.String competitionId
    ) throws ApException;
}
