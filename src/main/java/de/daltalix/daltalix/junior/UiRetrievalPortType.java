/*
 * Declares the read side of the UI storage service as a SOAP contract. It covers aggregator
 * collections looked up by competition and cup id, every stored collection item, and session
 * information for a session id and a list of keys. Proxies come from
 * UiRetrievalService.getUIRSOAP, and each operation reports failure as ApException.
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
@WebService(targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", name = "UiRetrievalPortType")
@XmlSeeAlso({ObjectFactory.class})
public interface UiRetrievalPortType {

    // Both ids are boxed Integer, so a caller may pass null for either one. The result arrives as
    // a list of repeated aggregatorCollectionInfo elements.
    @WebMethod(operationName = "getAggregatorCollection", action = "http://www.daltalix.de/DaltaLix/Junior/getAggregatorCollection")
    @RequestWrapper(localName = "getAggregatorCollection", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetAggregatorCollection")
    @ResponseWrapper(localName = "getAggregatorCollectionResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetAggregatorCollectionResponse")
    @WebResult(name = "aggregatorCollectionInfo", targetNamespace = "")
    public java.util.List<de.daltalix.daltalix.junior.AggregatorCollectionType> getAggregatorCollection(

        @WebParam(name = "competitionId", targetNamespace = "")
        java.lang.Integer competitionId,
        @WebParam(name = "cupId", targetNamespace = "")
        java.lang.Integer cupId
    ) throws ApException;

    // Takes no arguments, so the request wrapper is empty, and each returned item is read from an
    // IDCollectionItem element.
    @WebMethod(operationName = "getAllCollections", action = "http://www.daltalix.de/DaltaLix/Junior/getAllCollections")
    @RequestWrapper(localName = "getAllCollections", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetAllCollections")
    @ResponseWrapper(localName = "getAllCollectionsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetAllCollectionsResponse")
    @WebResult(name = "IDCollectionItem", targetNamespace = "")
    public java.util.List<de.daltalix.daltalix.junior.IDCollectionItemType> getAllCollections()
        throws ApException
    ;

    // The result element name is spelled sessionInfomations and has to stay that way to match the
    // wire format. removeItems is a primitive boolean, so it is always present in the request and
    // cannot be left out the way the String and List parameters can be null.
    @WebMethod(operationName = "getSessionInformation", action = "http://www.daltalix.de/DaltaLix/Junior/getSessionInformation")
    @RequestWrapper(localName = "getSessionInformation", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetSessionInformation")
    @ResponseWrapper(localName = "getSessionInformationResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetSessionInformationResponse")
    @WebResult(name = "sessionInfomations", targetNamespace = "")
    public java.util.List<de.daltalix.daltalix.junior.SessionInformationsType> getSessionInformation(

        @WebParam(name = "sessionId", targetNamespace = "")
        java.lang.String sessionId,
        @WebParam(name = "keys", targetNamespace = "")
        java.util.List<java.lang.String> keys,
        @WebParam(name = "removeItems", targetNamespace = "")
        boolean removeItems
    ) throws ApException;
}
