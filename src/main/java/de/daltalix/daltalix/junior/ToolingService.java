/*
 * Builds client proxies for the tooling port. The WSDL is looked up once, at class load, as a
 * classpath resource next to this class. If the lookup misses, the failure is kept as a prepared
 * exception and thrown only when a constructor without a URL argument runs. Constructors that take
 * a URL skip that check, and getTOOLSOAP then asks the JAX-WS runtime for a ToolingPortType bound
 * to the TOOLSOAP port.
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
 *       Set of Tools
 *     
 */
@WebServiceClient(name = "ToolingService",
                  wsdlLocation = "DaltaLixJuniorDefinition.wsdl",
                  targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/")
public class ToolingService extends Service {

    /**
     * Null when the resource is absent from the classpath; it is read only through
     * __getWsdlLocation.
     */
    private final static URL TOOLINGSERVICE_WSDL_LOCATION;

    private final static QName TOOLINGSERVICE_QNAME = new QName("http://www.daltalix.de/DaltaLix/Junior/", "ToolingService");
    static {
        TOOLINGSERVICE_WSDL_LOCATION = ToolingService.class.getResource("DaltaLixJuniorDefinition.wsdl");
    }

    /**
     * This must stay below the static block that assigns the location, because its null test reads
     * that field.
     */
    private final static WebServiceException TOOLINGSERVICE_EXCEPTION = (TOOLINGSERVICE_WSDL_LOCATION == null ? new WebServiceException("Cannot find 'DaltaLixJuniorDefinition.wsdl' wsdl. Place the resource correctly in the classpath.") : null);

    public ToolingService() {
        super(__getWsdlLocation(), TOOLINGSERVICE_QNAME);
    }

    public ToolingService(WebServiceFeature ... features) {
        super(__getWsdlLocation(), TOOLINGSERVICE_QNAME, features);
    }

    /**
     * Callers that pass their own WSDL URL never reach __getWsdlLocation, so a missing bundled
     * resource does not stop them.
     */
    public ToolingService(URL wsdlLocation) {
        super(wsdlLocation, TOOLINGSERVICE_QNAME);
    }

    public ToolingService(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, TOOLINGSERVICE_QNAME, features);
    }

    public ToolingService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public ToolingService(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return
     *     returns ToolingPortType
     */
    @WebEndpoint(name = "TOOLSOAP")
    public ToolingPortType getTOOLSOAP() {
        return super.getPort(new QName("http://www.daltalix.de/DaltaLix/Junior/", "TOOLSOAP"), ToolingPortType.class);
    }

    /**
     *
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ToolingPortType
     */
    @WebEndpoint(name = "TOOLSOAP")
    public ToolingPortType getTOOLSOAP(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.daltalix.de/DaltaLix/Junior/", "TOOLSOAP"), ToolingPortType.class, features);
    }

    /**
     * While the resource is missing, this rethrows the same stored exception instance on every
     * call; otherwise it returns the resolved URL.
     */
    private static URL __getWsdlLocation() {
        if (TOOLINGSERVICE_EXCEPTION != null) {
            throw TOOLINGSERVICE_EXCEPTION;
        }
        return TOOLINGSERVICE_WSDL_LOCATION;
    }

}
