/*
 * SOAP endpoint answering two program-info queries. One returns the backend's version, read from
 * the deployed manifest through ProgrammInfoIntermediateLayer. The other says how compatible a
 * given frontend version is. The servlet context comes from setServletContext, or on the first
 * version request without one it is fetched from the injected WebServiceContext and kept for later
 * calls.
 */
package de.daltalix.programinfo.webservice;

import de.daltalix.daltalix.programinfo.CompatibilityInformation;
import de.daltalix.daltalix.programinfo.GenericApjVersion;
import de.daltalix.daltalix.programinfo.GetBackendVersionResponse1;
import de.daltalix.daltalix.programinfo.GetCompatibilityInformation;
import de.daltalix.daltalix.programinfo.ProgrammInfoWebServicePortType;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.ProgrammInfoRuntimeException;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.servlet.ServletContext;
import jakarta.xml.ws.WebServiceContext;

import jakarta.annotation.Resource;

@WebService(serviceName="ProgrammInfoWebService")
@SOAPBinding(parameterStyle=SOAPBinding.ParameterStyle.BARE)
public class ProgrammInfoWebServiceSkeleton implements ProgrammInfoWebServicePortType{
	
	@Resource
	private WebServiceContext context;
	
	private ServletContext servletContext;
	
	/**
	 * Excluded from the service interface, so it stays a plain setter for the hosting code rather
	 * than a SOAP operation.
	 */
	@WebMethod(exclude = true)
	public void setServletContext(ServletContext servletContext) {
		this.servletContext = servletContext;
	}
	
	/**
	 * The checks in getCompatibilityInformation rely on MAX_KNOWN_VERSION ≥ MIN_COMPATIBLE_VERSION
	 * ≥ MIN_FEATURE_RESTRICTED_VERSION. Versions between the last two get FEATURE_RESTRICTED.
	 */
	private final static GenericApjVersion MAX_KNOWN_VERSION = generateVersion( 5, 0, 0);
	private final static GenericApjVersion MIN_COMPATIBLE_VERSION = generateVersion( 5, 0, 0);
	private final static GenericApjVersion MIN_FEATURE_RESTRICTED_VERSION = generateVersion( 5, 0, 0);

	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getBackendVersion")
    @WebResult(name = "getBackendVersionResponse1", targetNamespace = "http://www.daltalix.de/DaltaLix/Programinfo/", partName = "parameters")
	public GetBackendVersionResponse1 getBackendVersion()throws ProgrammInfoRuntimeException{
		GetBackendVersionResponse1 result = new GetBackendVersionResponse1();
		try {
			
			if(servletContext == null) {
				// This is the key under which the Jakarta XML Web Services servlet runtime stores
				// the ServletContext in the message context.
				servletContext = (ServletContext) context.getMessageContext().get("jakarta.xml.ws.servlet.context");
			}
			
			result.setVersion(ProgrammInfoIntermediateLayer.getBackendVersion(servletContext));
		}catch(ApjRuntimeException e) {
			// Rewraps failures from reading or parsing the manifest into the exception type this
			// port declares.
			throw new ProgrammInfoRuntimeException(e);
		}
		return result;
	}
	
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getCompatibilityInformation")
    @WebResult(name = "getCompatibilityInformationResponse1", targetNamespace = "http://www.daltalix.de/DaltaLix/Programinfo/", partName = "parameters")
	public CompatibilityInformation getCompatibilityInformation(
		@WebParam(name = "getCompatibilityInformation", targetNamespace = "http://www.daltalix.de/DaltaLix/Programinfo/", partName = "parameters")
		GetCompatibilityInformation parameters) throws ProgrammInfoRuntimeException {
		// Checks run top down and the first match wins. With every constant at 5.0.0, a frontend
		// 5.0.0 is not above the maximum and meets the minimum, so it gets FULL. A frontend 4.9.9
		// fails both lower checks and gets NO_COMPATIBILITY, and one the comparator orders above
		// 5.0.0 gets UNKNOWN.
		GenericApjVersionComparator comp = new GenericApjVersionComparator();
		GenericApjVersion frontendVersion = parameters.getFrontendVersion();
		
		//unknown frontend.
		if(comp.compare(frontendVersion,MAX_KNOWN_VERSION) > 0)
			return CompatibilityInformation.UNKNOWN;
		
		// full compatible frontend version.
		if(comp.compare(frontendVersion,MIN_COMPATIBLE_VERSION) >= 0)
			return CompatibilityInformation.FULL;
		
		// Frontend with feature restrictions.
		if(comp.compare(frontendVersion,MIN_FEATURE_RESTRICTED_VERSION) >= 0)
			return CompatibilityInformation.FEATURE_RESTRICTED;
		
		// Frontend without compatibility support.
		return CompatibilityInformation.NO_COMPATIBILITY;
	}

	/**
	 * Static, so the constant initializers above can call it during class initialization.
	 */
	private static GenericApjVersion generateVersion(int major, int minor, int build) {
		GenericApjVersion version = new GenericApjVersion();
		version.setMajorVersion(major);
		version.setMinorVersion(minor);
		version.setBuildNumber(build);
		
		return version;
	}
}
