/*
 * Maps provider type IDs to registered external-interface implementations and hands out the one
 * that matches a requested interface. A single instance is created lazily, and its constructor
 * fills the map once. getProvider looks up the list for a type ID and returns the first entry that
 * implements the requested interface, or fails.
 */
package de.daltalix.interfaces;

import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.interfaces.jtfo.ParticipantImportJTFO1_0;
import de.daltalix.junior.persistence.core.PersistenceException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InterfaceProvider {
	
	/**
	 * Never returns null. An unknown type ID, or one whose providers all fail to implement
	 * interfaceClass, raises UNKNOWN_STREAM_FORMAT_P1 with the type ID.
	 */
	public static <T extends APJExternalInterface>T getProvider (Class<T> interfaceClass, String typeId) throws PersistenceException {
		T cand = getInstance().getExternalProvider (interfaceClass, typeId);
		if (cand == null) {
			throw new PersistenceException (KnownExceptions.UNKNOWN_STREAM_FORMAT_P1, typeId);
		}
		return cand;
	}
	
	
	private static InterfaceProvider instance = null;
	
	private static InterfaceProvider getInstance () {
		if (instance == null) {
			instance = new InterfaceProvider ();
		}
		return instance;
	}
	
	private Map<ProviderId,List<APJExternalInterface>> interfaceProviders = new HashMap<ProviderId, List<APJExternalInterface>> ();
	
	private InterfaceProvider () {
		this.registerProvider(new ParticipantImportJTFO1_0 ());
	}
	
	
	@SuppressWarnings("unchecked")
	private <T extends APJExternalInterface> T getExternalProvider (Class<T> interfaceClass, String typeId) {
		List<APJExternalInterface> providerList = interfaceProviders.get (new ProviderId (typeId));
		if (providerList == null) {
			return null;
		}
		for (APJExternalInterface provider : providerList) {
			// Several providers may share a type ID. The first one in registration order whose
			// class implements interfaceClass wins, and that check is what makes the unchecked
			// cast sound.
			if (interfaceClass.isAssignableFrom(provider.getClass())) {
				return (T) provider;
			}
		}
		return null;
	}
	
	private void registerProvider (APJExternalInterface externalInterfaceProvider) {
		ProviderId providerId = new ProviderId(externalInterfaceProvider.getProviderTypeId());
		List<APJExternalInterface> providerList = interfaceProviders.get(providerId);
		if (providerList == null) {
			providerList = new ArrayList<APJExternalInterface> ();
			interfaceProviders.put(providerId, providerList);
		}
		providerList.add(externalInterfaceProvider);
		
	}
}
