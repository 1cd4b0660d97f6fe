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
 * 
 * <ul>
 *   <li>Frage das Wettkampf zu einer Wettkampf-ID ab
 *   <li>Erzeuge einen neuen Wettkampf bzw. Modifiziere einen Wettkampf anhand seiner Wettkampf-ID
 *   <li> Erzeuge einen gemeinsamen Wettkampf eines bestimmten verband und gebe diesen Wettkampf bei Erzeuger aus. Es
 * k√∂nnen mehrere Verband am selben gemeinsamen Wettkampf teilnehmen. Dies bedieutet es darf nicht zwei mal pro
 * gemeinsamen Wettkampf einen Wettkampf bei einem Verband geben. Es muss nicht bei jedem Verband einen Wettkampf geben.
 * Ein Wettkampf bei einem verband ist damit auch immer ein gemeinsamer Wettkampf.
 *   <li> Erzeuge einen Wettkampf einer bestimmten Klasse bzw. Verband bzw. gemeinsamen Wettkampf
 * 
 */
@WebServiceClient(name = "CompetitionManagementService", 
                  targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", 
                  wsdlLocation = "DaltaLixJuniorDefinition.wsdl")
public class CompetitionManagementService extends Service {

    /**
     * This is resolved once, when the class loads. It stays null when the WSDL resource is not on
     * the classpath.
     */
    private final static URL COMPETITIONMANAGEMENTSERVICE_WSDL_LOCATION;
    /**
     * The failure is kept here instead of being thrown from the static block, so loading the class
     * never fails. Only the constructors without a URL rethrow it.
     */
    private final static WebServiceException COMPETITIONMANAGEMENTSERVICE_EXCEPTION;
    /**
     * This must match the service name in the WSDL. Constructors that take their own QName bypass
     * it.
     */
    private final static QName COMPETITIONMANAGEMENTSERVICE_QNAME = new QName("http://www.daltalix.de/DaltaLix/Junior/", "CompetitionManagementService");

    // Resolve the WSDL from the classpath; a missing resource is reported when the service is constructed.
    static {
        // A relative resource name resolves against this class's package, so the WSDL has to sit
        // in the same package path as the class.
        COMPETITIONMANAGEMENTSERVICE_WSDL_LOCATION = CompetitionManagementService.class.getResource("DaltaLixJuniorDefinition.wsdl");
        WebServiceException e = null;
        if (COMPETITIONMANAGEMENTSERVICE_WSDL_LOCATION == null) {
            e = new WebServiceException("Cannot find 'DaltaLixJuniorDefinition.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        COMPETITIONMANAGEMENTSERVICE_EXCEPTION = e;
    }

    /**
     * This uses the bundled WSDL and throws the stored WebServiceException if that resource was
     * not found.
     */
    public CompetitionManagementService() {
        super(__getWsdlLocation(), COMPETITIONMANAGEMENTSERVICE_QNAME);
    }

    public CompetitionManagementService(WebServiceFeature... features) {
        super(__getWsdlLocation(), COMPETITIONMANAGEMENTSERVICE_QNAME, features);
    }

    /**
     * A caller-supplied WSDL location skips the classpath lookup and its stored failure entirely.
     */
    public CompetitionManagementService(URL wsdlLocation) {
        super(wsdlLocation, COMPETITIONMANAGEMENTSERVICE_QNAME);
    }

    public CompetitionManagementService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, COMPETITIONMANAGEMENTSERVICE_QNAME, features);
    }

    public CompetitionManagementService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public CompetitionManagementService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns CompetitionManagementPortType
     */
    @WebEndpoint(name = "CMSSOAP")
    public CompetitionManagementPortType getCMSSOAP() {
        // The port name "CMSSOAP" must match the port declared in the WSDL, or no proxy can be
        // created.
        return super.getPort(new QName("http://www.daltalix.de/DaltaLix/Junior/", "CMSSOAP"), CompetitionManagementPortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns CompetitionManagementPortType
     */
    @WebEndpoint(name = "CMSSOAP")
    public CompetitionManagementPortType getCMSSOAP(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.daltalix.de/DaltaLix/Junior/", "CMSSOAP"), CompetitionManagementPortType.class, features);
    }

    private static URL __getWsdlLocation() {
        if (COMPETITIONMANAGEMENTSERVICE_EXCEPTION != null) {
            // The same exception instance is thrown on every attempt. Its stack trace therefore
            // points at class initialisation rather than at the failing constructor call.
            throw COMPETITIONMANAGEMENTSERVICE_EXCEPTION;
        }
        return COMPETITIONMANAGEMENTSERVICE_WSDL_LOCATION;
    }

}
