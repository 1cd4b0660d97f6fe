/*
 * Holds one numbered parameter of a ResultAggregator, either as a fixed number or as a text link
 * that is resolved on every read. A link is either a name looked up as a global parameter of the
 * aggregator's cup or competition, or the attempt prefix plus a signed offset applied to the
 * attempt count from ParamHelper. setValue accepts only numbers or resolvable links, and getValue
 * falls back to the stored number when a link no longer resolves.
 */
package de.daltalix.junior.persistence;

import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.persistence.core.ApjDataBaseObject;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.tools.ParamHelper;

import jakarta.persistence.Column;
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
@Entity(name = "RESAGGPARAMETER")
@Cache(isolation = CacheIsolationType.ISOLATED)
public class ResAggParameter implements ApjDataBaseObject {
    /**
     * Prefix marking a link that is based on the attempt count instead of a named global
     * parameter.
     */
    private static final String ATTEMPT_PARAM_STRING = "#Versuche";

    @XmlTransient
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE)
    private Long id = 0L;

    @Column(name = "INDEX")
    private int index;

    @Column(name = "VALUE")
    private double value;

    /**
     * An empty string means the parameter is a plain number; any other text is a link that
     * getValue resolves.
     */
    @Column(name = "GLOBALLINK")
    private String globalLink;

    @XmlIDREF
    @ManyToOne
    @JoinColumn(name = "RESAGG")
    private ResultAggregator resAgg;

    /**
     * Starting with an empty link makes a freshly built instance read as a plain number.
     */
    ResAggParameter() {
        // for JPA:
        globalLink = "";
    }

    public ResAggParameter(int index, String valueOrLink, ResultAggregator resAgg)
            throws ApjRuntimeException, PersistenceException {
        // Index and aggregator must be set before setValue, which reads resAgg to resolve links
        // and index to name the parameter in error messages.
        this.index = index;
        this.resAgg = resAgg;

        setValue(valueOrLink);
    }

    /**
     * For example, with 3 attempts and link "#Versuche + 2", the text after the prefix trims to "+
     * 2", giving 3 + 2 = 5.0.
     */
    public double getValue() throws PersistenceException {
        if ("".equals(globalLink)) {
            return value;
        }

        Double globalParam = parseExpression(globalLink);
        // The link is resolved against the cup for cup aggregators, otherwise against the
        // competition.
        if (globalLink != null && globalLink.startsWith(ATTEMPT_PARAM_STRING)) {
            globalParam = ParamHelper.evaluateAttempts(getResAgg());
            if (globalParam != null) {
                globalParam = parseCalculation(globalParam, globalLink.substring(ATTEMPT_PARAM_STRING.length()));
            }
        } else {
            if (resAgg.isCupAggregator()) {
                globalParam = ParamHelper.getGlobalParameter(resAgg.getCup(), globalLink);
            } else {
                globalParam = ParamHelper.getGlobalParameter(resAgg.getCompetition(), globalLink);
            }
        }
        // An unresolvable link, such as a deleted global parameter, returns the last stored number
        // instead of failing.
        if (globalParam == null) {
            return value;
        }
        return globalParam;
    }

    /**
     * Checks the link exactly as setValue validates it.
     */
    public boolean hasValidLink() throws PersistenceException {
        return parseExpression(getGlobalLink()) != null;
    }

    /**
     * Returns null when the expression cannot be resolved, which callers treat as an invalid or
     * stale link.
     */
    private Double parseExpression(String expression) throws PersistenceException {
        Double value = null;
        if (expression != null && expression.startsWith(ATTEMPT_PARAM_STRING)) {
            value = ParamHelper.evaluateAttempts(getResAgg());
            if (value != null) {
                value = parseCalculation(value, expression.substring(ATTEMPT_PARAM_STRING.length()));
            }
        } else {
            if (resAgg.isCupAggregator()) {
                value = ParamHelper.getGlobalParameter(resAgg.getCup(), expression);
            } else {
                value = ParamHelper.getGlobalParameter(resAgg.getCompetition(), expression);
            }
        }
        return value;
    }

    /**
     * Only a leading "+" or "-" is accepted, so a bare prefix or a malformed number such as "+x"
     * yields null rather than an exception.
     */
    private Double parseCalculation(double globalParam, String expression) {
        String remainingExp = expression.trim();
        try {
            if (remainingExp.startsWith("-")) {
                return globalParam - parseNumber(remainingExp.substring(1));
            } else if (remainingExp.startsWith("+")) {
                return globalParam + parseNumber(remainingExp.substring(1));
            } else {
                return null;
            }
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private double parseNumber(String substring) {
        return Double.valueOf(substring.trim());
    }

    /**
     * Numeric text takes priority: "2.5" stores 2.5 and clears any link, so a global parameter
     * whose name parses as a number cannot be linked.
     */
    public void setValue(String valueOrLink) throws ApjRuntimeException, PersistenceException {
        try {
            value = Double.parseDouble(valueOrLink);
            globalLink = "";
        } catch (NumberFormatException e) {
            // Invalid text is rejected before anything changes, and the error names the
            // aggregator, the parameter and the rejected text, using a cup-specific message for
            // cup aggregators.
            if (parseExpression(valueOrLink) == null) {
                if (resAgg.isCupAggregator()) {
                    throw new PersistenceException(KnownExceptions.INVALID_PARAMETER_FORMAT_CUP_P3, resAgg.getName(), getParameterName(), valueOrLink);
                } else {
                    throw new PersistenceException(KnownExceptions.INVALID_PARAMETER_FORMAT_P3, resAgg.getName(), getParameterName(), valueOrLink);
                }
            }
            // The old number is kept as the fallback that getValue uses if the link later fails to
            // resolve.
            globalLink = valueOrLink;
        }
    }

    public int getIndex() {
        return index;
    }

    /**
     * Any failure, such as no template or an index beyond the name list, yields "?" so error
     * reporting itself never throws.
     */
    private String getParameterName() {
        try {
            return resAgg.getTemplateAggregator().getParameterNames().get(index);
        } catch (Exception e) {
            // ignore
        }
        return "?";
    }

    public String getGlobalLink() {
        return globalLink;
    }

    public ResultAggregator getResAgg() {
        return resAgg;
    }

    @Override
    public ID getId() {
        return new ID(id);
    }

    @Override
    public Competition getCompetition() throws PersistenceException {
        return resAgg.getCompetition();
    }

    @Override
    public String getName() {
        return getParameterName();
    }
}
