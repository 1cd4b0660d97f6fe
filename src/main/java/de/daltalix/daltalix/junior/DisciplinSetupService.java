/*
 * Creates JAX-WS client proxies for the DSSSOAP port. A static block looks up
 * DaltaLixJuniorDefinition.wsdl on the classpath and, if it is absent, stores an exception instead
 * of failing class loading. Only the constructors without a URL rethrow that exception, through
 * __getWsdlLocation. Constructors given a URL bypass the bundled file, and getDSSSOAP then asks
 * the Service base class for a proxy implementing DisciplinSetupPortType.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "DisciplinSetupService", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", wsdlLocation = "DaltaLixJuniorDefinition.wsdl")
public class DisciplinSetupService extends Service {

    private final static URL DISCIPLINSETUPSERVICE_WSDL_LOCATION;
    private final static WebServiceException DISCIPLINSETUPSERVICE_EXCEPTION;
    private final static QName DISCIPLINSETUPSERVICE_QNAME = new QName("http://www.daltalix.de/DaltaLix/Junior/", "DisciplinSetupService");

    static {
        // getResource with a relative name resolves against this class's package, so the WSDL has
        // to sit in the same package directory.
        DISCIPLINSETUPSERVICE_WSDL_LOCATION = DisciplinSetupService.class.getResource("DaltaLixJuniorDefinition.wsdl");
        WebServiceException e = null;
        // Throwing inside a static initializer would raise ExceptionInInitializerError and leave
        // the class unusable. Storing the exception keeps the URL-taking constructors usable.
        if (DISCIPLINSETUPSERVICE_WSDL_LOCATION == null) {
            e = new WebServiceException("Cannot find 'DaltaLixJuniorDefinition.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        DISCIPLINSETUPSERVICE_EXCEPTION = e;
    }

    public DisciplinSetupService() {
        super(__getWsdlLocation(), DISCIPLINSETUPSERVICE_QNAME);
    }

    public DisciplinSetupService(WebServiceFeature... features) {
        super(__getWsdlLocation(), DISCIPLINSETUPSERVICE_QNAME, features);
    }

    public DisciplinSetupService(URL wsdlLocation) {
        super(wsdlLocation, DISCIPLINSETUPSERVICE_QNAME);
    }

    public DisciplinSetupService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, DISCIPLINSETUPSERVICE_QNAME, features);
    }

    /**
     * Lets a caller name a different service in its own WSDL, but the DSSSOAP port name used by
     * getDSSSOAP stays fixed.
     */
    public DisciplinSetupService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public DisciplinSetupService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * @return returns DisciplinSetupPortType
     */
    @WebEndpoint(name = "DSSSOAP")
    public DisciplinSetupPortType getDSSSOAP() {
        // The QName DSSSOAP must name a port in the loaded WSDL for getPort to return a proxy.
        return super.getPort(new QName("http://www.daltalix.de/DaltaLix/Junior/", "DSSSOAP"), DisciplinSetupPortType.class);
    }

    /**
     * @param features A list of {@link WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return returns DisciplinSetupPortType
     */
    @WebEndpoint(name = "DSSSOAP")
    public DisciplinSetupPortType getDSSSOAP(WebServiceFeature... features) {
        // Asks for the same port as the no-argument variant, with the given features configured on
        // the returned proxy.
        return super.getPort(new QName("http://www.daltalix.de/DaltaLix/Junior/", "DSSSOAP"), DisciplinSetupPortType.class, features);
    }

    /**
     * This runs inside the super(...) argument list, so a missing WSDL throws the stored exception
     * before any Service setup begins.
     */
    private static URL __getWsdlLocation() {
        if (DISCIPLINSETUPSERVICE_EXCEPTION!= null) {
            throw DISCIPLINSETUPSERVICE_EXCEPTION;
        }
        return DISCIPLINSETUPSERVICE_WSDL_LOCATION;
    }

}
