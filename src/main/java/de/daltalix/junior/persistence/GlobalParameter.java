/*
 * Stores one numeric parameter under a string key for a competition, and the table allows each key
 * only once per competition. The key and competition are fixed at construction, and only the value
 * has a setter. Equality, hash code and ordering use the key alone. The SOAP export is built by
 * DefaultGlobalParam and then marked writable.
 */
package de.daltalix.junior.persistence;

import de.daltalix.daltalix.junior.GlobalParametersType;
import de.daltalix.junior.businessobjects.IGlobalParameter;
import de.daltalix.junior.persistence.core.ApjDataBaseObject;
import de.daltalix.junior.persistence.jaxb.IDAdapter;
import de.daltalix.junior.tools.DefaultGlobalParam;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.persistence.UniqueConstraint;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlID;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.config.CacheIsolationType;

@XmlType
@XmlAccessorType(value = XmlAccessType.FIELD)
@Table(uniqueConstraints = { @UniqueConstraint(columnNames = { "COMP", "PKEY" }) })
@Entity(name = "GLOBALPARAM")
@Cache(isolation = CacheIsolationType.ISOLATED)
public class GlobalParameter implements ApjDataBaseObject, IGlobalParameter {

    @Id
    @GeneratedValue(strategy = GenerationType.TABLE)
    @XmlAttribute
    @XmlID
    @XmlJavaTypeAdapter(IDAdapter.class)
    private Long id;

    @XmlIDREF
    @ManyToOne
    @JoinColumn(name = "COMP")
    private Competition competition;

    // The key, stored in column PKEY; together with COMP it forms the unique constraint, and
    // getName returns it as well.
    @Column(name = "PKEY")
    private String name;

    @Column(name = "VALUE")
    private double value;

    /**
     * For JAXB-Reflection-Magic
     */
    GlobalParameter() {
        id = 0L;
    }

    public GlobalParameter(Competition competition, String key, double value) {
        id = 0L;
        this.competition = competition;
        name = key;
        this.value = value;
    }

    @Override
    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    @Override
    public Competition getCompetition() {
        return competition;
    }

    @Override
    public String getKey() {
        return name;
    }

    @Override
    public ID getId() {
        return new ID(id);
    }

    @Override
    public GlobalParametersType getSoapType() {
        // setIsReadOnly(false) runs after DefaultGlobalParam builds the object, so a stored
        // parameter is exported as writable whatever that builder set.
        GlobalParametersType soap = DefaultGlobalParam.getSoap(this);
        soap.setIsReadOnly(false);
        return soap;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IGlobalParameter) {
            // Compares with any IGlobalParameter by key only, so the same key under two
            // competitions counts as equal.
            return getKey().equals(((IGlobalParameter) obj).getKey());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getKey().hashCode();
    }

    @Override
    public int compareTo(IGlobalParameter o) {
        // Any other IGlobalParameter implementation ranks before this one; two GlobalParameters
        // compare by key, e.g. alpha before beta.
        if (!(o instanceof GlobalParameter)) {
            return 1;
        }
        return getKey().compareTo(o.getKey());
    }

    @Override
    public String getName() {
        return getKey();
    }
}
