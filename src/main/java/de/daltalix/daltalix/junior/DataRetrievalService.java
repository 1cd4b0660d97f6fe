/*
 * Service subclass built the same way as DataAquisitionService, but for the DRSSOAP port and
 * returning DataRetrievalPortType proxies. It reads the same DaltaLixJuniorDefinition.wsdl
 * resource, so one bundled file serves both services. Constructors without a URL depend on that
 * lookup, while those with a URL skip it.
 */
package de.daltalix.daltalix.junior;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebEndpoint;
import jakarta.xml.ws.WebServiceClient;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.WebServiceFeature;

import java.net.URL;

import javax.xml.namespace.QName;

@WebServiceClient(name = "DataRetrievalService", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", wsdlLocation = "DaltaLixJuniorDefinition.wsdl")
public class DataRetrievalService extends Service {

	private static final URL DATARETRIEVALSERVICE_WSDL_LOCATION;
	/**
	 * Null when the WSDL was found. Otherwise it holds the exception that __getWsdlLocation throws
	 * each time a no-URL constructor runs, since the field is never cleared.
	 */
	private static final WebServiceException DATARETRIEVALSERVICE_EXCEPTION;
	private static final QName DATARETRIEVALSERVICE_QNAME = new QName("http://www.daltalix.de/DaltaLix/Junior/",
			"DataRetrievalService");

	static {
		// A relative resource name, resolved next to this class in its package directory;
		// getResource yields null rather than throwing when the file is absent.
		DATARETRIEVALSERVICE_WSDL_LOCATION = DataRetrievalService.class
				.getResource("DaltaLixJuniorDefinition.wsdl");
		WebServiceException e = null;
		if (DATARETRIEVALSERVICE_WSDL_LOCATION == null) {
			e = new WebServiceException(
					"Cannot find 'DaltaLixJuniorDefinition.wsdl' wsdl. Place the resource correctly in the classpath.");
		}
		DATARETRIEVALSERVICE_EXCEPTION = e;
	}

	public DataRetrievalService() {
		super(__getWsdlLocation(), DATARETRIEVALSERVICE_QNAME);
	}

	public DataRetrievalService(WebServiceFeature... features) {
		super(__getWsdlLocation(), DATARETRIEVALSERVICE_QNAME, features);
	}

	public DataRetrievalService(URL wsdlLocation) {
		super(wsdlLocation, DATARETRIEVALSERVICE_QNAME);
	}

	public DataRetrievalService(URL wsdlLocation, WebServiceFeature... features) {
		super(wsdlLocation, DATARETRIEVALSERVICE_QNAME, features);
	}

	public DataRetrievalService(URL wsdlLocation, QName serviceName) {
		super(wsdlLocation, serviceName);
	}

	public DataRetrievalService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
		super(wsdlLocation, serviceName, features);
	}

	/**
	 * 
	 * @return returns DataRetrievalPortType
	 */
	@WebEndpoint(name = "DRSSOAP")
	public DataRetrievalPortType getDRSSOAP() {
		// Each call asks the base Service for a fresh proxy for DRSSOAP. The QName must match a
		// port in the loaded WSDL, or getPort fails with a WebServiceException.
		return super.getPort(new QName("http://www.daltalix.de/DaltaLix/Junior/", "DRSSOAP"),
				DataRetrievalPortType.class);
	}

	/**
	 * 
	 * @param features
	 *            A list of {@link jakarta.xml.ws.WebServiceFeature} to configure on
	 *            the proxy. Supported features not in the <code>features</code>
	 *            parameter will have their default values.
	 * @return returns DataRetrievalPortType
	 */
	@WebEndpoint(name = "DRSSOAP")
	public DataRetrievalPortType getDRSSOAP(WebServiceFeature... features) {
		return super.getPort(new QName("http://www.daltalix.de/DaltaLix/Junior/", "DRSSOAP"),
				DataRetrievalPortType.class, features);
	}

	/**
	 * Called inside the super(...) argument lists, so it must be static; it runs before the
	 * instance exists.
	 */
	private static URL __getWsdlLocation() {
		if (DATARETRIEVALSERVICE_EXCEPTION != null) {
			throw DATARETRIEVALSERVICE_EXCEPTION;
		}
		return DATARETRIEVALSERVICE_WSDL_LOCATION;
	}

}
