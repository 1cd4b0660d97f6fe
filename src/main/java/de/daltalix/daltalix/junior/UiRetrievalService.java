/*
 * Creates client proxies for the UiRetrievalPortType contract at the UIRSOAP port. During class
 * initialization it resolves the WSDL as a resource relative to this class's package, and it keeps
 * a ready-made WebServiceException if none is found. Only the two constructors without a URL go
 * through __getWsdlLocation, so only they can fail on a missing resource. The others hand their
 * URL straight to the JAX-WS Service base.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

/**
 * 
 *      DaltaLix Service
 *    
 */
@WebServiceClient(name = "UiRetrievalService",
                  wsdlLocation = "DaltaLixJuniorDefinition.wsdl",
                  targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/")
public class UiRetrievalService extends Service {

    private final static URL UIRETRIEVALSERVICE_WSDL_LOCATION;

    /**
     * Default service name. The two constructors that take a QName replace it, so the name they
     * pass must match a service in the given WSDL.
     */
    private final static QName UIRETRIEVALSERVICE_QNAME = new QName("http://www.daltalix.de/DaltaLix/Junior/", "UiRetrievalService");
    static {
        UIRETRIEVALSERVICE_WSDL_LOCATION = UiRetrievalService.class.getResource("DaltaLixJuniorDefinition.wsdl");
    }

    /**
     * Created once rather than per call, and evaluated after the static block, so the location it
     * tests is already assigned.
     */
    private final static WebServiceException UIRETRIEVALSERVICE_EXCEPTION = (UIRETRIEVALSERVICE_WSDL_LOCATION == null ? new WebServiceException("Cannot find 'DaltaLixJuniorDefinition.wsdl' wsdl. Place the resource correctly in the classpath.") : null);

    public UiRetrievalService() {
        super(__getWsdlLocation(), UIRETRIEVALSERVICE_QNAME);
    }

    public UiRetrievalService(WebServiceFeature ... features) {
        super(__getWsdlLocation(), UIRETRIEVALSERVICE_QNAME, features);
    }

    public UiRetrievalService(URL wsdlLocation) {
        super(wsdlLocation, UIRETRIEVALSERVICE_QNAME);
    }

    public UiRetrievalService(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, UIRETRIEVALSERVICE_QNAME, features);
    }

    public UiRetrievalService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public UiRetrievalService(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return
     *     returns UiRetrievalPortType
     */
    @WebEndpoint(name = "UIRSOAP")
    public UiRetrievalPortType getUIRSOAP() {
        // Each call builds a new port QName and goes back to the runtime for a proxy of
        // UiRetrievalPortType.
        return super.getPort(new QName("http://www.daltalix.de/DaltaLix/Junior/", "UIRSOAP"), UiRetrievalPortType.class);
    }

    /**
     *
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns UiRetrievalPortType
     */
    @WebEndpoint(name = "UIRSOAP")
    public UiRetrievalPortType getUIRSOAP(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.daltalix.de/DaltaLix/Junior/", "UIRSOAP"), UiRetrievalPortType.class, features);
    }

    /**
     * Guard shared by the constructors without a URL: it throws the stored exception or returns
     * the resolved location.
     */
    private static URL __getWsdlLocation() {
        if (UIRETRIEVALSERVICE_EXCEPTION != null) {
            throw UIRETRIEVALSERVICE_EXCEPTION;
        }
        return UIRETRIEVALSERVICE_WSDL_LOCATION;
    }

}
