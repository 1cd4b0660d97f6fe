/*
 * Builds the client-side JAX-WS service for the program-info endpoint and hands out typed proxies
 * for its single port. The class initializer looks up the WSDL once, on the classpath next to this
 * class, and if it is missing it stores an exception instead of failing class loading. Only the
 * constructors that take no URL read that stored location, so they throw when the resource is
 * absent. The constructors that take a URL skip the lookup entirely, so callers can point at
 * another WSDL copy.
 */
package de.daltalix.daltalix.programinfo;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

/**
 * Service for version and feature checking.
 * 
 */
@WebServiceClient(name = "ProgrammInfoWebService", targetNamespace = "http://www.daltalix.de/DaltaLix/Programinfo/", wsdlLocation = "ProgrammInfoWebService.wsdl")
public class ProgrammInfoWebService
    extends Service {

    private final static URL PROGRAMMINFOWEBSERVICE_WSDL_LOCATION;
    /**
     * The error is kept rather than thrown here, so the class still loads and constructors given
     * an explicit URL keep working.
     */
    private final static WebServiceException PROGRAMMINFOWEBSERVICE_EXCEPTION;
    private final static QName PROGRAMMINFOWEBSERVICE_QNAME = new QName("http://www.daltalix.de/DaltaLix/Programinfo/", "ProgrammInfoWebService");

    static {
        // A relative name given to getResource resolves against this class's package directory,
        // and the call yields null when nothing is found there.
        PROGRAMMINFOWEBSERVICE_WSDL_LOCATION = ProgrammInfoWebService.class.getResource("ProgrammInfoWebService.wsdl");
        WebServiceException e = null;
        if (PROGRAMMINFOWEBSERVICE_WSDL_LOCATION == null) {
            e = new WebServiceException("Cannot find 'ProgrammInfoWebService.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        PROGRAMMINFOWEBSERVICE_EXCEPTION = e;
    }

    public ProgrammInfoWebService() {
        super(__getWsdlLocation(), PROGRAMMINFOWEBSERVICE_QNAME);
    }

    public ProgrammInfoWebService(WebServiceFeature... features) {
        super(__getWsdlLocation(), PROGRAMMINFOWEBSERVICE_QNAME, features);
    }

    public ProgrammInfoWebService(URL wsdlLocation) {
        super(wsdlLocation, PROGRAMMINFOWEBSERVICE_QNAME);
    }

    public ProgrammInfoWebService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, PROGRAMMINFOWEBSERVICE_QNAME, features);
    }

    public ProgrammInfoWebService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public ProgrammInfoWebService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns ProgrammInfoWebServicePortType
     */
    @WebEndpoint(name = "ProgrammInfoWebServicePort")
    public ProgrammInfoWebServicePortType getProgrammInfoWebServicePort() {
        // The port QName must match a port declared in the loaded WSDL, or getPort raises a
        // WebServiceException instead of returning a proxy.
        return super.getPort(new QName("http://www.daltalix.de/DaltaLix/Programinfo/", "ProgrammInfoWebServicePort"), ProgrammInfoWebServicePortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ProgrammInfoWebServicePortType
     */
    @WebEndpoint(name = "ProgrammInfoWebServicePort")
    public ProgrammInfoWebServicePortType getProgrammInfoWebServicePort(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.daltalix.de/DaltaLix/Programinfo/", "ProgrammInfoWebServicePort"), ProgrammInfoWebServicePortType.class, features);
    }

    /**
     * Rethrows the one stored exception instance on each failing call, so every failure shows the
     * stack trace captured during class initialization.
     */
    private static URL __getWsdlLocation() {
        if (PROGRAMMINFOWEBSERVICE_EXCEPTION!= null) {
            throw PROGRAMMINFOWEBSERVICE_EXCEPTION;
        }
        return PROGRAMMINFOWEBSERVICE_WSDL_LOCATION;
    }

}
