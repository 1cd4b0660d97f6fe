package de.daltalix.daltalix.junior;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the de.daltalix.daltalix.junior package. 
 * <p>An ObjectFactory allows you to programmatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups.  Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * The namespace and local name must match the XmlElementDecl below, or the wrapped element
     * will not resolve to that declaration.
     */
    private final static QName _ApjRuntimeException_QNAME = new QName("http://www.daltalix.de/DaltaLix/Junior/", "ApjRuntimeException");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: de.daltalix.daltalix.junior
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ApExceptionDetail }
     * 
     */
    public ApExceptionDetail createApExceptionDetail() {
        return new ApExceptionDetail();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ApExceptionDetail }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://www.daltalix.de/DaltaLix/Junior/", name = "ApjRuntimeException")
    public JAXBElement<ApExceptionDetail> createApjRuntimeException(ApExceptionDetail value) {
        // A null scope binds ApjRuntimeException as a global element rather than one local to
        // another type. The value is wrapped as given.
        return new JAXBElement<>(_ApjRuntimeException_QNAME, ApExceptionDetail.class, null, value);
    }

}
