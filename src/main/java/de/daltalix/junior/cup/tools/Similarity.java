package de.daltalix.junior.cup.tools;

/**
 * Grad der Uebereinstimmung eines Veranstaltungselements mit einem Cup-Element.
 */
public enum Similarity {
	/** gleich: wird automatisch und als abgeschlossen zugeordnet */
	PERFECT_MATCH,
	/** aehnlich: kann zugeordnet werden, die Zuordnung muss aber geprueft werden */
	SIMILAR,
	/** verschieden: wird nicht automatisch zugeordnet */
	DIFFERENT
}
