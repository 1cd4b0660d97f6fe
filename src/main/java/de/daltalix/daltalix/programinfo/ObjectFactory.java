package de.daltalix.daltalix.programinfo;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the de.daltalix.daltalix.programinfo package. 
 * <p>An ObjectFactory  method for each of these is provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _GetCompatibilityInformationResponse1_QNAME = new QName("http://www.daltalix.de/DaltaLix/Programinfo/","getCompatibilityInformationResponse1");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: de.daltalix.daltalix.programinfo
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of  {@link GetBackendVersionResponse1 }
     */
    public GetBackendVersionResponse1 createGetBackendVersionResponse1() {
        return new GetBackendVersionResponse1();
    }

    /**
     * Create an instance of  {@link GenericApjVersion }
     */
    public GenericApjVersion createGenericApjVersion() {
        return new GenericApjVersion();
    }

    /**
     * Create an instance of  {@link GetCompatibilityInformation }
     */
    public GetCompatibilityInformation createGetCompatibilityInformation() {
        return new GetCompatibilityInformation();
    }

    /**
     * Create an instance of  {@link JAXBElement }{@code <}{@link CompatibilityInformation }{@code >}
     */
    @XmlElementDecl(namespace = "http://www.daltalix.de/DaltaLix/Programinfo/", name = "getCompatibilityInformationResponse1")
    public JAXBElement<CompatibilityInformation> createGetCompatibilityInformationResponse1(CompatibilityInformation value) {
        // A null scope makes this a global element. The QName must equal the @WebResult name in
        // the port type for the enum result to bind.
        return new JAXBElement<CompatibilityInformation>(_GetCompatibilityInformationResponse1_QNAME, CompatibilityInformation.class, null, value);
    }

}
