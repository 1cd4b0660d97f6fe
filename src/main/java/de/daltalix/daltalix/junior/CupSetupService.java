/*
 * Builds JAX-WS client proxies for the cup setup service. It locates the WSDL on the classpath
 * next to this class and passes it with the service QName to Service, and getCSSSOAP returns a
 * CupSetupPortType proxy for the CSSSOAP port. A missing WSDL only fails when a constructor
 * without an explicit URL runs.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "CupSetupService",
                  wsdlLocation = "DaltaLixJuniorDefinition.wsdl",
                  targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/")
public class CupSetupService
    extends Service
{

    private final static URL CUPSETUPSERVICE_WSDL_LOCATION;
    private final static WebServiceException CUPSETUPSERVICE_EXCEPTION;
    private final static QName CUPSETUPSERVICE_QNAME = new QName("http://www.daltalix.de/DaltaLix/Junior/", "CupSetupService");

    static {
        // Class.getResource with a relative name looks in this class's package directory, so the
        // WSDL must sit beside it; the result is null when the file is absent.
        CUPSETUPSERVICE_WSDL_LOCATION = CupSetupService.class.getResource("DaltaLixJuniorDefinition.wsdl");
        WebServiceException e = null;
        // A missing file is stored as an exception instead of thrown here, so loading the class
        // itself never fails on it.
        if (CUPSETUPSERVICE_WSDL_LOCATION == null) {
            e = new WebServiceException("Cannot find 'DaltaLixJuniorDefinition.wsdl' wsdl. Place the resource correctly in the classpath.");
        }
        CUPSETUPSERVICE_EXCEPTION = e;
    }

    public CupSetupService() {
        super(__getWsdlLocation(), CUPSETUPSERVICE_QNAME);
    }

    public CupSetupService(WebServiceFeature... features) {
        super(__getWsdlLocation(), CUPSETUPSERVICE_QNAME, features);
    }

    /**
     * Constructors that take a URL skip the classpath lookup and the stored exception entirely.
     */
    public CupSetupService(URL wsdlLocation) {
        super(wsdlLocation, CUPSETUPSERVICE_QNAME);
    }

    public CupSetupService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, CUPSETUPSERVICE_QNAME, features);
    }

    public CupSetupService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public CupSetupService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns CupSetupPortType
     */
    @WebEndpoint(name = "CSSSOAP")
    public CupSetupPortType getCSSSOAP() {
        // Binds the CSSSOAP port name from the WSDL to the CupSetupPortType interface through
        // Service.getPort.
        return super.getPort(new QName("http://www.daltalix.de/DaltaLix/Junior/", "CSSSOAP"), CupSetupPortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code>
     *     parameter will have their default values.
     * @return
     *     returns CupSetupPortType
     */
    @WebEndpoint(name = "CSSSOAP")
    public CupSetupPortType getCSSSOAP(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.daltalix.de/DaltaLix/Junior/", "CSSSOAP"), CupSetupPortType.class, features);
    }

    private static URL __getWsdlLocation() {
        // Rethrows the same stored exception on every attempt when the WSDL was not found.
        if (CUPSETUPSERVICE_EXCEPTION!= null) {
            throw CUPSETUPSERVICE_EXCEPTION;
        }
        return CUPSETUPSERVICE_WSDL_LOCATION;
    }

}
