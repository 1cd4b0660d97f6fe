/*
 * Declares the remote operations of the program-info service as a SOAP interface whose proxies
 * come from ProgrammInfoWebService. With the bare parameter style, each request and each response
 * is a single document element. The compatibility query sends the wrapper holding the frontend
 * version and gets an enum back. The backend-version query sends no body element and returns a
 * wrapper. Both report server-side faults as ApException, which carries the fault detail.
 */
package de.daltalix.daltalix.programinfo;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * Service for version and feature checking.
 * 
 */
@WebService(name = "ProgrammInfoWebServicePortType", targetNamespace = "http://www.daltalix.de/DaltaLix/Programinfo/")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({
    // Adds the Junior package's types to the JAXB context, because the fault detail type carried
    // by ApException is defined there.
    de.daltalix.daltalix.junior.ObjectFactory.class,
    ObjectFactory.class
})
public interface ProgrammInfoWebServicePortType {


    /**
     * 
     * @param getCompatibilityInformation
     * @return
     *     returns de.daltalix.daltalix.programinfo.CompatibilityInformation
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Programinfo/getCompatibilityInformation")
    @WebResult(name = "getCompatibilityInformationResponse1", targetNamespace = "http://www.daltalix.de/DaltaLix/Programinfo/", partName = "parameters")
    public CompatibilityInformation getCompatibilityInformation(
        @WebParam(name = "getCompatibilityInformation", targetNamespace = "http://www.daltalix.de/DaltaLix/Programinfo/", partName = "parameters")
        GetCompatibilityInformation getCompatibilityInformation)
        throws ApException
    ;

    /**
     * 
     * @return
     *     returns de.daltalix.daltalix.programinfo.GetBackendVersionResponse1
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Programinfo/getBackendVersion")
    @WebResult(name = "getBackendVersionResponse1", targetNamespace = "http://www.daltalix.de/DaltaLix/Programinfo/", partName = "parameters")
    public GetBackendVersionResponse1 getBackendVersion()
        throws ApException
    ;

}
