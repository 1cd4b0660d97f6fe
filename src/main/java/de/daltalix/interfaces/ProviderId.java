/*
 * Wraps a type id string. equals and hashCode compare only that id and allow null, so two
 * instances with the same id are equal and can serve as the same map key.
 */
package de.daltalix.interfaces;

import java.util.Objects;

public class ProviderId {
	
	private final String typeId;
	
	public ProviderId (String typeId) {
		this.typeId = typeId;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(typeId);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ProviderId && Objects.equals(typeId, ((ProviderId) obj).typeId);
	}
}
