package de.daltalix.junior.persistence.jaxb;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a list field of XmlCompetition that holds database objects for export and import.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ApjDbList {
	/** how the objects are fetched from the database on export */
	RetrievalType getBy() default RetrievalType.COMPETITION;

	/** the objects map their id references themselves (IdReferenceObject) */
	boolean objectHandledIdRef() default false;

	/** the list is part of a competition template export */
	boolean templateRelevant() default false;
}
