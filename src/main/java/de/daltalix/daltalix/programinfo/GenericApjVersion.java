/*
 * Holds a program version as three ints bound to the MajorVersion, MinorVersion and BuildNumber
 * elements. The class does not compare or format versions; each number goes unchanged between the
 * setter, the field and the XML.
 */
package de.daltalix.daltalix.programinfo;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GenericApjVersion complex type: a program version major.minor.build.
 * 
 * <pre>
 * &lt;complexType name="GenericApjVersion">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="MajorVersion" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="MinorVersion" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="BuildNumber" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GenericApjVersion", propOrder = {"majorVersion", "minorVersion", "buildNumber"})
public class GenericApjVersion {

    // Primitive fields are always written, as 0 when unset, which matches the mandatory elements
    // in the schema.
    @XmlElement(name = "MajorVersion")
    protected int majorVersion;
    @XmlElement(name = "MinorVersion")
    protected int minorVersion;
    @XmlElement(name = "BuildNumber")
    protected int buildNumber;

    public int getMajorVersion() {
        return majorVersion;
    }

    public void setMajorVersion(int value) {
        this.majorVersion = value;
    }

    public int getMinorVersion() {
        return minorVersion;
    }

    public void setMinorVersion(int value) {
        this.minorVersion = value;
    }

    public int getBuildNumber() {
        return buildNumber;
    }

    public void setBuildNumber(int value) {
        this.buildNumber = value;
    }

}
