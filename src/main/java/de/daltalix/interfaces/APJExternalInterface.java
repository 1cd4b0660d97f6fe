/*
 * Declares one method that returns a provider type id string.
 */
package de.daltalix.interfaces;

public interface APJExternalInterface {
	
	public String getProviderTypeId();

}
