package de.daltalix.daltalix.programinfo;

import de.daltalix.daltalix.junior.ApExceptionDetail;

import jakarta.xml.ws.WebFault;

/**
 * The name and namespace must match the SOAP fault element so that JAX-WS maps a received fault to
 * this class. The Junior namespace is used because the detail bean lives there.
 */
@WebFault(name = "ApjRuntimeException", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/")
public class ApException
    extends Exception {

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private ApExceptionDetail faultInfo;

    /**
     * 
     * @param message
     * @param faultInfo
     */
    public ApException(String message, ApExceptionDetail faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @param message
     * @param faultInfo
     * @param cause
     */
    public ApException(String message, ApExceptionDetail faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: de.daltalix.daltalix.junior.ApExceptionDetail
     */
    public ApExceptionDetail getFaultInfo() {
        return faultInfo;
    }

}
