/*
 * Declares the SOAP contract that proxies from ToolingService.getTOOLSOAP implement. Its single
 * operation sends a list of strings and gets one string back, and any fault surfaces as
 * ApException.
 */
package de.daltalix.daltalix.junior;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

/**
 * 
 *       Set of Tools
 *     
 */
@WebService(targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", name = "ToolingPortType")
@XmlSeeAlso({ObjectFactory.class})
public interface ToolingPortType {

    // Calls use the wrapped style. The list travels inside a mergePDF element as repeated
    // pagesBase64 children with no namespace, and the reply is read from pdfDocBase64 inside
    // mergePDFResponse.
    @WebMethod(operationName = "mergePDF", action = "http://www.daltalix.de/DaltaLix/Junior/mergePDF")
    @RequestWrapper(localName = "mergePDF", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.MergePDF")
    @ResponseWrapper(localName = "mergePDFResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.MergePDFResponse")
    @WebResult(name = "pdfDocBase64", targetNamespace = "")
    public java.lang.String mergePDF(

        @WebParam(name = "pagesBase64", targetNamespace = "")
        java.util.List<java.lang.String> pagesBase64
    ) throws ApException;
}
