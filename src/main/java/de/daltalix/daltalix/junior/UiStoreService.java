/*
 * Creates client proxies for the UiStorePortType contract at the UISSOAP port. It uses the same
 * WSDL file name as the other two service classes in this package, resolved through this class.
 * The resource lookup and the check for whether it failed both happen once, during static
 * initialization. A missing resource breaks only the no-argument and features-only constructors,
 * and getUISSOAP needs no further check.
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
@WebServiceClient(name = "UiStoreService",
                  wsdlLocation = "DaltaLixJuniorDefinition.wsdl",
                  targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/")
public class UiStoreService extends Service {

    /**
     * Set in the static block below; null means the resource could not be found.
     */
    private final static URL UISTORESERVICE_WSDL_LOCATION;

    private final static QName UISTORESERVICE_QNAME = new QName("http://www.daltalix.de/DaltaLix/Junior/", "UiStoreService");
    static {
        UISTORESERVICE_WSDL_LOCATION = UiStoreService.class.getResource("DaltaLixJuniorDefinition.wsdl");
    }

    /**
     * Holds the error to throw later instead of throwing at class load, so the class still
     * initializes and the constructors that take a URL stay usable.
     */
    private final static WebServiceException UISTORESERVICE_EXCEPTION = (UISTORESERVICE_WSDL_LOCATION == null ? new WebServiceException("Cannot find 'DaltaLixJuniorDefinition.wsdl' wsdl. Place the resource correctly in the classpath.") : null);

    public UiStoreService() {
        super(__getWsdlLocation(), UISTORESERVICE_QNAME);
    }

    /**
     * Features given here apply to the whole service, whereas those passed to getUISSOAP configure
     * only the proxy it returns.
     */
    public UiStoreService(WebServiceFeature ... features) {
        super(__getWsdlLocation(), UISTORESERVICE_QNAME, features);
    }

    public UiStoreService(URL wsdlLocation) {
        super(wsdlLocation, UISTORESERVICE_QNAME);
    }

    public UiStoreService(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, UISTORESERVICE_QNAME, features);
    }

    public UiStoreService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public UiStoreService(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return
     *     returns UiStorePortType
     */
    @WebEndpoint(name = "UISSOAP")
    public UiStorePortType getUISSOAP() {
        return super.getPort(new QName("http://www.daltalix.de/DaltaLix/Junior/", "UISSOAP"), UiStorePortType.class);
    }

    /**
     *
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns UiStorePortType
     */
    @WebEndpoint(name = "UISSOAP")
    public UiStorePortType getUISSOAP(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.daltalix.de/DaltaLix/Junior/", "UISSOAP"), UiStorePortType.class, features);
    }

    /**
     * Returns the cached URL, or throws the cached exception to every caller once the lookup has
     * failed.
     */
    private static URL __getWsdlLocation() {
        if (UISTORESERVICE_EXCEPTION != null) {
            throw UISTORESERVICE_EXCEPTION;
        }
        return UISTORESERVICE_WSDL_LOCATION;
    }

}
