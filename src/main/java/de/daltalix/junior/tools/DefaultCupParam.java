/*
 * Extends the read-only computed parameter with the cup it belongs to, so the SOAP form the parent
 * builds, already marked read-only, also carries the cup's SOAP form.
 */
package de.daltalix.junior.tools;

import de.daltalix.daltalix.junior.GlobalParametersType;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.cup.Cup;

/**
 * Ein aus den Cup-Daten berechneter, nur lesbarer Cup-Parameter (z.B. "Anzahl Cup-Veranstaltungen").
 */
public class DefaultCupParam extends DefaultGlobalParam {

	private final Cup cup;

	public DefaultCupParam(Integer value, String key, Cup cup) {
		super(value, key);
		this.cup = cup;
	}

	@Override
	public GlobalParametersType getSoapType() throws PersistenceException {
		GlobalParametersType soap = super.getSoapType();
		soap.setCup(cup.getSoapType());
		return soap;
	}
}
