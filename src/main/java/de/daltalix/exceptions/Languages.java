package de.daltalix.exceptions;

/**
 * Sprachen der Fehlermeldungen, in der Reihenfolge der Spalten von KnownExceptions.
 */
public enum Languages {
	ENGLISH("English"),
	GERMAN("Deutsch"),
	GERMAN_SCHOOL("Deutsch (Schulsport)");

	private final String name;

	Languages(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
