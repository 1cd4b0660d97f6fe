/*
 * Immutable holder of a reflected field together with its retrieval type, an id-reference flag and
 * the element class, each returned by its getter as given.
 */
package de.daltalix.junior.persistence.jaxb;

import de.daltalix.junior.persistence.core.ApjDataBaseObject;
import de.daltalix.junior.persistence.core.NoAPJUiInfo;

import java.lang.reflect.Field;

/**
 * An ApjDbList field of XmlCompetition together with its annotation values, in export order.
 */
public class OrderedField {
	private final RetrievalType retrievalType;
	private final boolean objectHandledIdRef;
	private final Field field;
	private final Class<?> fieldClazz;

	public OrderedField(RetrievalType retrievalType, boolean objectHandledIdRef, Field field, Class<?> fieldClazz) {
		this.retrievalType = retrievalType;
		this.objectHandledIdRef = objectHandledIdRef;
		this.field = field;
		this.fieldClazz = fieldClazz;
	}

	public RetrievalType getRetrievalType() {
		return retrievalType;
	}

	public boolean getObjectHandledIdRef() {
		return objectHandledIdRef;
	}

	public Field getField() {
		return field;
	}

	/**
	 * Unchecked cast: callers must pass an ApjDataBaseObject subtype to the constructor, since
	 * nothing checks it here.
	 */
	@SuppressWarnings("unchecked")
	public Class<ApjDataBaseObject> getFieldClazz() {
		return (Class<ApjDataBaseObject>) fieldClazz;
	}

	public boolean canHaveUiInfo() {
		// True unless the element class carries NoAPJUiInfo; an annotation on a superclass counts
		// only if that annotation type is marked @Inherited.
		return fieldClazz.getAnnotation(NoAPJUiInfo.class) == null;
	}
}
