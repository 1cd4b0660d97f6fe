/*
 * JAX-WS Service subclass that creates proxies for the DASSOAP port, typed as
 * DataAquisitionPortType. A static block looks up the bundled WSDL once when the class loads. The
 * constructors without a URL use that location and throw the saved error if the file was missing.
 * The URL constructors use the caller's location instead and skip the lookup result entirely.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "DataAquisitionService", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", wsdlLocation = "DaltaLixJuniorDefinition.wsdl")
public class DataAquisitionService extends Service {

	private static final URL DATAAQUISITIONSERVICE_WSDL_LOCATION;
	/**
	 * Holds the lookup failure instead of throwing it from the static block. Class loading
	 * therefore always succeeds, and the error surfaces only in constructors that need the bundled
	 * WSDL.
	 */
	private static final WebServiceException DATAAQUISITIONSERVICE_EXCEPTION;
	private static final QName DATAAQUISITIONSERVICE_QNAME = new QName("http://www.daltalix.de/DaltaLix/Junior/",
			"DataAquisitionService");

	static {
		// Class.getResource resolves a relative name against this class's package, so the file
		// must sit in de/daltalix/daltalix/junior on the classpath.
		DATAAQUISITIONSERVICE_WSDL_LOCATION = DataAquisitionService.class.getResource("DaltaLixJuniorDefinition.wsdl");
		WebServiceException e = null;
		if (DATAAQUISITIONSERVICE_WSDL_LOCATION == null) {
			e = new WebServiceException(
					"Cannot find 'DaltaLixJuniorDefinition.wsdl' wsdl. Place the resource correctly in the classpath.");
		}
		DATAAQUISITIONSERVICE_EXCEPTION = e;
	}

	public DataAquisitionService() {
		super(__getWsdlLocation(), DATAAQUISITIONSERVICE_QNAME);
	}

	public DataAquisitionService(WebServiceFeature... features) {
		super(__getWsdlLocation(), DATAAQUISITIONSERVICE_QNAME, features);
	}

	public DataAquisitionService(URL wsdlLocation) {
		super(wsdlLocation, DATAAQUISITIONSERVICE_QNAME);
	}

	public DataAquisitionService(URL wsdlLocation, WebServiceFeature... features) {
		super(wsdlLocation, DATAAQUISITIONSERVICE_QNAME, features);
	}

	/**
	 * Lets the caller choose a different service QName, which must name a service in the given
	 * WSDL.
	 */
	public DataAquisitionService(URL wsdlLocation, QName serviceName) {
		super(wsdlLocation, serviceName);
	}

	public DataAquisitionService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
		super(wsdlLocation, serviceName, features);
	}

	/**
	 * 
	 * @return returns DataAquisitionPortType
	 */
	@WebEndpoint(name = "DASSOAP")
	public DataAquisitionPortType getDASSOAP() {
		// Builds a new QName on each call; getPort returns a proxy implementing
		// DataAquisitionPortType for that port.
		return super.getPort(new QName("http://www.daltalix.de/DaltaLix/Junior/", "DASSOAP"),
				DataAquisitionPortType.class);
	}

	/**
	 * 
	 * @param features
	 *            A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on
	 *            the proxy. Supported features not in the <code>features</code>
	 *            parameter will have their default values.
	 * @return returns DataAquisitionPortType
	 */
	@WebEndpoint(name = "DASSOAP")
	public DataAquisitionPortType getDASSOAP(WebServiceFeature... features) {
		return super.getPort(new QName("http://www.daltalix.de/DaltaLix/Junior/", "DASSOAP"),
				DataAquisitionPortType.class, features);
	}

	private static URL __getWsdlLocation() {
		if (DATAAQUISITIONSERVICE_EXCEPTION != null) {
			throw DATAAQUISITIONSERVICE_EXCEPTION;
		}
		return DATAAQUISITIONSERVICE_WSDL_LOCATION;
	}

}
