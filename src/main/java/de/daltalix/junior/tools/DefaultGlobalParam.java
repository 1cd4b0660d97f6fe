package de.daltalix.junior.tools;

import de.daltalix.daltalix.junior.GlobalParametersType;
import de.daltalix.junior.businessobjects.IGlobalParameter;
import de.daltalix.junior.persistence.core.PersistenceException;

/**
 * Ein aus den Veranstaltungsdaten berechneter, nur lesbarer Parameter (z.B. "&lt;Altersklasse&gt; Anzahl Disziplinen").
 * Er verdeckt einen gespeicherten Parameter mit demselben Schluessel.
 */
public class DefaultGlobalParam implements IGlobalParameter {

	private final String key;
	private final double value;

	/**
	 * @param value
	 *            der Wert, <code>null</code> (nicht gesetzt) gilt als 0
	 */
	public DefaultGlobalParam(Integer value, String key) {
		this.key = key;
		this.value = value == null ? 0 : value.intValue();
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public double getValue() {
		return value;
	}

	@Override
	public GlobalParametersType getSoapType() throws PersistenceException {
		GlobalParametersType soap = getSoap(this);
		soap.setIsReadOnly(true);
		return soap;
	}

	public static GlobalParametersType getSoap(IGlobalParameter param) {
		GlobalParametersType soap = new GlobalParametersType();
		soap.setKey(param.getKey());
		soap.setValue(param.getValue());
		return soap;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof IGlobalParameter) {
			return key.equals(((IGlobalParameter) obj).getKey());
		}
		return false;
	}

	@Override
	public int hashCode() {
		return key.hashCode();
	}

	/**
	 * Berechnete Parameter stehen vor den gespeicherten.
	 */
	@Override
	public int compareTo(IGlobalParameter o) {
		if (!(o instanceof DefaultGlobalParam)) {
			return -1;
		}
		return key.compareTo(o.getKey());
	}
}
