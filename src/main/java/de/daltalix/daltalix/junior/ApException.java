package de.daltalix.daltalix.junior;

import jakarta.xml.ws.WebFault;

/**
 * The fault element name on the wire is ApjRuntimeException, not the class name. This is a checked
 * exception that carries ApExceptionDetail as the SOAP fault detail.
 */
@WebFault(name = "ApjRuntimeException", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/")
public class ApException
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private ApExceptionDetail faultInfo;

    /**
     * 
     * @param faultInfo
     * @param message
     */
    public ApException(String message, ApExceptionDetail faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * 
     * @param cause
     * @param faultInfo
     * @param message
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
