/*
 * Exposes licence storage as a SOAP service that stores a signed licence, deletes one by numeric
 * id and lists all stored licences. Each operation opens its own transaction on the shared
 * PersistenceProviderImpl instance and ends it inside the try block. Any exception is rolled back
 * and rethrown wrapped in ApjRuntimeException.
 */
package de.daltalix.licence.webservice;

import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.junior.persistence.ApjPersistentLicence;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;
import de.daltalix.licence.LicenceData;
import de.daltalix.licence.LicenceItem;
import de.daltalix.licence.SignedLicence;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

import java.util.List;
import java.util.Set;

@WebService(serviceName = "LicenceStore")
public class LicenceStore {
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/storeLicence")
	public void storeLicence(
		@WebParam(name = "licence", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/")
		SignedLicence licence
	) throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		// The commit sits inside the try, so a failure while committing is also rolled back
		// instead of leaving the transaction open.
		try {
			PersistenceProviderImpl.getInstance().storeLicence(licence);
			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}
	
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/deleteLicence")
	@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.WRAPPED)
	public void deleteLicence(
			@WebParam(name = "LicenceId", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/")
		int licenceId
	) throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			// The plain int from the SOAP request is wrapped in an ID before the provider receives
			// it.
			PersistenceProviderImpl.getInstance().deleteLicence(new ID(licenceId));
			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getLicences")
	@WebResult(name = "GetLicencesResponse1", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", partName = "parameters")
	@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
	public GetLicencesResponse1 getLicences() throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
			Set<ApjPersistentLicence> licenses = PersistenceProviderImpl.getInstance().getLicenses();
			
			GetLicencesResponse1 result = new GetLicencesResponse1();
			for(ApjPersistentLicence lic:licenses) {
				LicenceData data = new LicenceData();
				
				// Copies the stored key/value properties into a fresh LicenceData in list order,
				// so the rebuilt licence carries the same items next to the stored signature.
				List<LicenceItem> properties = lic.getProperties();
				for(int i=0;i<properties.size();i++) {
					data.additem(properties.get(i).getKey(), properties.get(i).getValue());
				}
				
				// The negated licence id is truncated to an int.
				WebLicence wl = new WebLicence((int)-lic.getId(), new SignedLicence(data, lic.getSignature()));
				
				// getLicences() creates the list on first use, so adding to a new response needs
				// no extra setup.
				result.getLicences().add(wl);
			}
			// Listing writes nothing, so the transaction is ended by rollback even on success. The
			// result is already built in memory by this point.
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			return result;
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}
}
