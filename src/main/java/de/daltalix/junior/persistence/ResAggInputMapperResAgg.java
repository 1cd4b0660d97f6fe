/*
 * A persisted link that feeds one ResultAggregator into another, as a concrete kind of
 * ResAggInputMapper, so aggregators can be chained. Its layout matches the discipline mapper: a
 * table-generated key that is left out of XML, and input and output columns INP and OUTP written
 * as XML ID references.
 */
package de.daltalix.junior.persistence;

import de.daltalix.junior.persistence.core.NoAPJUiInfo;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.XmlType;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.config.CacheIsolationType;

@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
@Entity(name = "RESAGGRESAGG")
@Cache(isolation = CacheIsolationType.ISOLATED)
@NoAPJUiInfo
public class ResAggInputMapperResAgg extends ResAggInputMapper {

    @XmlTransient
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE)
    private Long id = null;

    /**
     * The source aggregator, whose result becomes an input of the output aggregator; both ends
     * have the same type, so the constructor's argument order decides direction.
     */
    @XmlIDREF
    @ManyToOne
    @JoinColumn(name = "INP")
    private ResultAggregator input;

    @XmlIDREF
    @ManyToOne
    @JoinColumn(name = "OUTP")
    private ResultAggregator output;

    ResAggInputMapperResAgg() {
        // for JPA
    }

    public ResAggInputMapperResAgg(ResultAggregator inputResultAggregator, ResultAggregator resultAggregator) {
        input = inputResultAggregator;
        output = resultAggregator;
    }

    public ResultAggregator getInputResultAggregator() {
        return input;
    }

    @Override
    public ResultAggregator getResultAggregator() {
        return output;
    }

    @Override
    public String getName() {
        // For example, input "Round 1" and output "Final" give "Round 1:Final", which shows the
        // direction of the link.
        return input.getName() + ":" + output.getName();
    }
}
