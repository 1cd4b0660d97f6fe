/*
 * JAX-WS client factory for the cup retrieval service. It finds its WSDL on the classpath once,
 * when the class loads, and hands out CupRetrievalPortType proxies for the CRSSOAP port. The
 * constructors without a URL depend on that lookup, while the others take the caller's WSDL
 * location and service name as given.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "CupRetrievalService", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", wsdlLocation = "DaltaLixJuniorDefinition.wsdl")
public class CupRetrievalService extends Service {

	private static final URL CUPRETRIEVALSERVICE_WSDL_LOCATION;
	private static final WebServiceException CUPRETRIEVALSERVICE_EXCEPTION;
	private static final QName CUPRETRIEVALSERVICE_QNAME = new QName("http://www.daltalix.de/DaltaLix/Junior/", "CupRetrievalService");

	static {
		// Without a leading slash the name is resolved next to this class, in its package
		// directory on the classpath. A missing file yields null.
		CUPRETRIEVALSERVICE_WSDL_LOCATION = CupRetrievalService.class.getResource("DaltaLixJuniorDefinition.wsdl");
		WebServiceException e = null;
		if (CUPRETRIEVALSERVICE_WSDL_LOCATION == null) {
			e = new WebServiceException("Cannot find 'DaltaLixJuniorDefinition.wsdl' wsdl. Place the resource correctly in the classpath.");
		}
		// The failure is stored rather than thrown, so the class still loads and the URL-taking
		// constructors keep working. Only the constructors without a URL raise it, through
		// __getWsdlLocation().
		CUPRETRIEVALSERVICE_EXCEPTION = e;
	}

	/**
	 * Throws the stored WebServiceException if the WSDL resource was not found at class load.
	 */
	public CupRetrievalService() {
		super(__getWsdlLocation(), CUPRETRIEVALSERVICE_QNAME);
	}

	public CupRetrievalService(WebServiceFeature ... features) {
		super(__getWsdlLocation(), CUPRETRIEVALSERVICE_QNAME, features);
	}

	/**
	 * Uses the given location and skips the classpath lookup, so it works even when the bundled
	 * WSDL is missing.
	 */
	public CupRetrievalService(URL wsdlLocation) {
		super(wsdlLocation, CUPRETRIEVALSERVICE_QNAME);
	}

	public CupRetrievalService(URL wsdlLocation, WebServiceFeature ... features) {
		super(wsdlLocation, CUPRETRIEVALSERVICE_QNAME, features);
	}

	public CupRetrievalService(URL wsdlLocation, QName serviceName) {
		super(wsdlLocation, serviceName);
	}

	public CupRetrievalService(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
		super(wsdlLocation, serviceName, features);
	}

	@WebEndpoint(name = "CRSSOAP")
	public CupRetrievalPortType getCRSSOAP() {
		// Asks the JAX-WS runtime for a proxy bound to the CRSSOAP port of the WSDL. Each call to
		// the proxy becomes a SOAP request.
		return super.getPort(new QName("http://www.daltalix.de/DaltaLix/Junior/", "CRSSOAP"), CupRetrievalPortType.class);
	}

	@WebEndpoint(name = "CRSSOAP")
	public CupRetrievalPortType getCRSSOAP(WebServiceFeature... features) {
		return super.getPort(new QName("http://www.daltalix.de/DaltaLix/Junior/", "CRSSOAP"), CupRetrievalPortType.class, features);
	}

	/**
	 * Shared by the two constructors without a URL: it either throws the stored exception or
	 * returns the resolved URL.
	 */
	private static URL __getWsdlLocation() {
		if (CUPRETRIEVALSERVICE_EXCEPTION!= null) {
			throw CUPRETRIEVALSERVICE_EXCEPTION;
		}
		return CUPRETRIEVALSERVICE_WSDL_LOCATION;
	}

}
