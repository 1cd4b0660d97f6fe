package de.daltalix.webclient.templates;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the de.daltalix.webclient.templates package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: de.daltalix.webclient.templates
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ResultTableTypeType }
     * 
     */
    public ResultTableTypeType createResultTableTypeType() {
        // JAXB uses this @XmlRegistry class to find the package's types when a context is built
        // from the package name. A new type in the package needs a factory method here.
        return new ResultTableTypeType();
    }

    /**
     * Create an instance of {@link ParametersType }
     * 
     */
    public ParametersType createParametersType() {
        return new ParametersType();
    }

    /**
     * Create an instance of {@link GlobalParametersType }
     * 
     */
    public GlobalParametersType createGlobalParametersType() {
        return new GlobalParametersType();
    }

    /**
     * Create an instance of {@link AggregatorInfoType }
     * 
     */
    public AggregatorInfoType createAggregatorInfoType() {
        return new AggregatorInfoType();
    }

    /**
     * Create an instance of {@link ExternalConnectionsType }
     * 
     */
    public ExternalConnectionsType createExternalConnectionsType() {
        return new ExternalConnectionsType();
    }

    /**
     * Create an instance of {@link ConnectionsType }
     * 
     */
    public ConnectionsType createConnectionsType() {
        return new ConnectionsType();
    }

    /**
     * Create an instance of {@link DisciplinInfoType }
     * 
     */
    public DisciplinInfoType createDisciplinInfoType() {
        return new DisciplinInfoType();
    }

    /**
     * Create an instance of {@link IntegerConstraint }
     * 
     */
    public IntegerConstraint createIntegerConstraint() {
        return new IntegerConstraint();
    }

    /**
     * Create an instance of {@link AggregatorsType }
     * 
     */
    public AggregatorsType createAggregatorsType() {
        return new AggregatorsType();
    }

    /**
     * Create an instance of {@link InputsType }
     * 
     */
    public InputsType createInputsType() {
        return new InputsType();
    }

    /**
     * Create an instance of {@link DisciplinTemplateType }
     * 
     */
    public DisciplinTemplateType createDisciplinTemplateType() {
        // This returns a fresh instance with every field unset, so required elements stay null
        // until they are set.
        return new DisciplinTemplateType();
    }

    /**
     * Create an instance of {@link ResultTemplateType }
     * 
     */
    public ResultTemplateType createResultTemplateType() {
        return new ResultTemplateType();
    }

}
