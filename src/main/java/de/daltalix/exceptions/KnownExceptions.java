/*
 * Catalog of the application's error conditions. Every constant except UNKNOWN carries its message
 * text in three variants: English in the first slot, then two German texts. In many constants the
 * third text replaces athlete, team, club and age class with Teilnehmer, Mannschaft, Schule and
 * Wettkampf. getId turns a constant's position into its numeric code. getRawMsg picks a variant by
 * the ordinal of a Languages value and falls back to the first slot. getFormattedMsg fills that
 * variant's %s placeholders, in order, from a list of strings. No state is shared beyond the
 * per-constant message array.
 */
package de.daltalix.exceptions;

import java.util.List;

/**
 * The declaration order of the constants is part of the contract, because getId returns the
 * ordinal. For example, UNKNOWN is 0, COMPETITION_NOT_FOUND is 1 and ITEM_ALREADY_EXISTS_P1 is 2.
 * Inserting, removing or reordering a constant shifts the code of every constant after it.
 */
public enum KnownExceptions {
	/**
	 * Declared without arguments, so the varargs constructor receives a zero-length array.
	 * getRawMsg then returns an empty message for every language, and its code from getId is 0.
	 */
	UNKNOWN,
	/**
	 * Has no placeholders, so getFormattedMsg returns the chosen text unchanged for an empty
	 * parameter list. Extra parameters are ignored by String.format.
	 */
	COMPETITION_NOT_FOUND("Competition not found",
							"Veranstaltung nicht gefunden",
							"Veranstaltung nicht gefunden"),
	/**
	 * Takes one parameter, the item name, quoted in all three variants. With ["U12"] the English
	 * variant formats to "'U12' cannot be created, because an item with same name already exists".
	 */
	ITEM_ALREADY_EXISTS_P1(
			"'%s' cannot be created, because an item with same name already exists",
			"'%s' kann nicht erstellt werden, da ein Eintrag mit selbem Namen bereits vorhanden ist",
			"'%s' kann nicht erstellt werden, da ein Eintrag mit selbem Namen bereits vorhanden ist"),
	/**
	 * Has no placeholders, so it names no ID; any ID passed in the parameter list is dropped by
	 * String.format.
	 */
	PROVIDER_ID_NOT_FOUND("Result provider ID not found",
							"Ergebnis-Provider-ID nicht gefunden",
							"Ergebnis-Provider-ID nicht gefunden"),
	/**
	 * Belongs with CLIENT_ROLLBACK_FAILED below: both cover ending a client transaction while none
	 * is open. Neither has placeholders.
	 */
	CLIENT_COMMIT_FAILED("Commit failed: Not in a client transaction",
						  "Datenbank-Commit fehlgeschlagen: Nicht in Multi-Transaktion",
						  "Datenbank-Commit fehlgeschlagen: Nicht in Multi-Transaktion"),
	/**
	 * The rollback counterpart of CLIENT_COMMIT_FAILED. It also has no placeholders, and its two
	 * German variants are identical.
	 */
	CLIENT_ROLLBACK_FAILED("Rollback failed: Not in a client transaction",
							"Datenbank-Rollback fehlgeschlagen: Nicht in Multi-Transaktion",
							"Datenbank-Rollback fehlgeschlagen: Nicht in Multi-Transaktion"),
	/**
	 * Here the German variants call the rejected value a Leistungswert, a performance value,
	 * rather than a result type.
	 */
	INVALID_RESULT_TYPE("Invalid result type",
						 "Ungültiger Leistungswert",
						 "Ungültiger Leistungswert"),
	/**
	 * Has no placeholders, so it does not name the missing template. Compare
	 * AGG_TEMPLATE_NOT_ASSIGNED, which covers an aggregator with no template at all.
	 */
	AGG_TEMPLATE_NOT_FOUND("Result aggregator template not found.",
							"Ergebnis-Aggregatoren-Vorlage nicht gefunden.",
							"Ergebnis-Aggregatoren-Vorlage nicht gefunden."),
	/**
	 * Has no placeholders. The German texts speak of the input table of the result aggregator in
	 * general, not of the template aggregator.
	 */
	INVALID_INPUT_TABLE("Invalid input table format for template aggregator",
						 "Ungültige Eingabetabelle für Ergebnis-Aggregator",
						 "Ungültige Eingabetabelle für Ergebnis-Aggregator"),
	/**
	 * Takes three parameters in the same order in every variant: aggregator name, expected count,
	 * actual count. With ["Sum", "2", "3"] the English text becomes "Wrong number of parameters
	 * for template aggregator 'Sum'. Expected 2, got 3". If fewer than three are passed,
	 * String.format throws MissingFormatArgumentException.
	 */
	INVALID_PARAMS_P3("Wrong number of parameters for template aggregator '%s'. Expected %s, got %s",
						"Ungültige Anzahl Parameter in Ergebnis-Aggregator '%s'. %s erwartet, aber %s erhalten",
						"Ungültige Anzahl Parameter in Ergebnis-Aggregator '%s'. %s erwartet, aber %s erhalten"),
	/**
	 * Shows the split between the German variants: the second says "Athlet*in", the third says
	 * "Teilnehmer". Other athlete messages follow the same split.
	 */
	ATHLETE_NOT_FOUND("Athlete not found",
					   "Athlet*in nicht gefunden",
					   "Teilnehmer nicht gefunden"),
	/**
	 * The second German variant keeps "Team" while the third uses "Mannschaft". This mirrors the
	 * athlete wording above.
	 */
	TEAM_NOT_FOUND("Team not found",
					"Team nicht gefunden",
					"Mannschaft nicht gefunden"),
	/**
	 * Has no placeholders, so the unknown bib number is not part of the message.
	 * BIB_NOT_IN_HEAT_P1 further down does include it.
	 */
	BIB_NOT_FOUND("Bib not found",
				   "Startnummer nicht gefunden",
				   "Startnummer nicht gefunden"),
	/**
	 * Has no placeholders. DISC_ID_NOT_FOUND is the separate constant for a missing discipline ID.
	 */
	DISC_NOT_FOUND("Discipline not found",
					"Disziplin nicht gefunden",
					"Disziplin nicht gefunden"),
	/**
	 * Takes two parameters in the same order in all three variants. The first is the participant
	 * to swap with, who has no position yet; the second is the participant whose position is
	 * changing. With ["A", "B"] the English reads "Participant 'A' to change position of 'B' with
	 * is not assigned a position yet".
	 */
	POS_MOVE_NOT_ASSIGNED_P2(
			"Participant '%s' to change position of '%s' with is not assigned a position yet",
			"Teilnehmer*in '%s', mit dem/r die Position von '%s' getauscht werden soll ist noch keiner Position zugewiesen in dieser Disziplin.",
			"Teilnehmer '%s', mit dem die Position von '%s' getauscht werden soll ist noch keiner Position zugewiesen in dieser Disziplin."),
	/**
	 * Has no placeholders. The German variants call a heat a Laufnummer, a heat number.
	 */
	HEAT_WITHOUT_DISC_UNSUPPORTED(
			"Request for heat number without discipline not supported.",
			"Anfrage nach Laufnummer ohne Disziplinangabe wird nicht unterstützt.",
			"Anfrage nach Laufnummer ohne Disziplinangabe wird nicht unterstützt."),
	/**
	 * The German variants say the discipline is not an individual discipline, while the English
	 * text speaks of association to athletes. The constant has no placeholders.
	 */
	DISC_NOT_ASSOC_TO_ATHL(
			"Discipline is not assotiated to Athletes",
			"Disziplin ist keine Einzeldisziplin",
			"Disziplin ist keine Einzeldisziplin"),
	/**
	 * The ID lookups that follow (athlete, team, age class, discipline) carry no placeholders, so
	 * the failing ID is never part of the text.
	 */
	ATHLETE_ID_NOT_FOUND("Athlete ID not found",
						  "Athlet*innen-ID nicht gefunden",
						  "Teilnehmer-ID nicht gefunden"),
	/**
	 * The second variant keeps "Team ID" without a hyphen, and the third switches to
	 * "Mannschafts-ID".
	 */
	TEAM_ID_NOT_FOUND("Team ID not found",
					   "Team ID nicht gefunden",
					   "Mannschafts-ID nicht gefunden"),
	/**
	 * In the third variant an age class is a Wettkampf, so this message there reads "Wettkampf-ID
	 * nicht gefunden." The other variants speak of an age class ID.
	 */
	AGECLASS_ID_NOT_FOUND("Age class ID not found",
							"Altersklassen-ID nicht gefunden.",
							"Wettkampf-ID nicht gefunden."),
	DISC_ID_NOT_FOUND("Discipline ID not found",
					   "Disziplin-ID nicht gefunden.",
					   "Disziplin-ID nicht gefunden."),
	/**
	 * Has no placeholders and covers an aggregator that has no template. A template that cannot be
	 * found is AGG_TEMPLATE_NOT_FOUND.
	 */
	AGG_TEMPLATE_NOT_ASSIGNED("No template assigned to result aggregator",
								"Dem Ergebnis-Aggregator ist keine Vorlage zugewiesen",
								"Dem Ergebnis-Aggregator ist keine Vorlage zugewiesen"),
	PROVIDER_NOT_FOUND("Result provider not found",
						"Ergebnis-Provider nicht gefunden",
						"Ergebnis-Provider nicht gefunden"),
	/**
	 * Has no placeholders, so the unsupported language is not echoed. Its text comes from the same
	 * per-language lookup as every other constant.
	 */
	LANG_UNSUPPORTED("Given language not supported",
					  "Angegebene Sprache wird nicht unterstützt",
					  "Angegebene Sprache wird nicht unterstützt"),
	/**
	 * Has no placeholders. NOT_IN_WRITE_TRANSACTION and WRITE_AND_READ_TRX_MIXING_NOT_ALLOWED
	 * cover the related write-transaction cases.
	 */
	NOT_IN_TRANSACTION("Not in transaction",
						"Nicht in einer Transaktion",
						"Nicht in einer Transaktion"),
	/**
	 * Takes the result's name first and its ID second. With ["Run 1", "42"] the English reads "No
	 * performer found for given Result 'Run 1' (ID=42)". The ID is not quoted.
	 */
	NO_PERFORMER_FOR_RESULT_P2(
			"No performer found for given Result '%s' (ID=%s)",
			"Kein*e Athlet*in/Team für Leistung '%s' (ID=%s) gefunden",
			"Keine Teilnehmer/Mannschaften für Leistung '%s' (ID=%s) gefunden"),
	/**
	 * Uses the same two-parameter order as NO_PERFORMER_FOR_RESULT_P2, name then ID, so callers
	 * can pass the same list to either constant.
	 */
	MULTIPLE_PERFORMER_PER_RESULT_P2(
			"Database inconsistent: More than one performer for a single result '%s' (ID=%s)",
			"Datenbank-Problem: Mehr als ein*e Athlet*in/Team für Ergebnis '%s' (ID=%s) eingetragen",
			"Datenbank-Problem: Mehr als ein Teilnehmer oder eine Mannschaft für Ergebnis '%s' (ID=%s) eingetragen"),
	/**
	 * Has no placeholders. LICENCE_ALREADY_EXISTS covers the opposite case, when a licence is
	 * stored a second time.
	 */
	LICENCE_NOT_FOUND("Licence not found in database",
					   "Lizenz nicht in Datenbank gefunden.",
					   "Lizenz nicht in Datenbank gefunden."),
	/**
	 * Takes one parameter, the aggregator name. NO_INPUT_LEFT_ON_AGG_P1 below uses the same single
	 * parameter when a disconnect would leave no input.
	 */
	NO_INPUT_ON_AGG_P1("No input connected to result aggregator '%s'",
						"Kein Eingang mit Ergebnis-Aggregator '%s' verbunden",
						"Kein Eingang mit Ergebnis-Aggregator '%s' verbunden"),
	/**
	 * Takes three parameters. The first two are the mixed table names, shown quoted. The third,
	 * unquoted in parentheses, is the input. With ["T1", "A1", "In 2"] the English ends "('T1' and
	 * 'A1') is not allowed on one input (In 2)".
	 */
	INPUT_MIXING_P3(
			"Mixing team and athlete tables ('%s' and '%s') is not allowed on one input (%s)",
			"An einem Ergebnis-Aggregator-Eingang ('%s' und '%s') dürfen keine Team und Athlet*innentabellen gemischt werden (%s)",
			"An einem Ergebnis-Aggregator-Eingang ('%s' und '%s') dürfen keine Mannschafts- und Teilnehmertabellen gemischt werden (%s)"),
	/**
	 * Takes one parameter naming the feature, quoted in the German variants but not in the English
	 * one.
	 */
	NOT_YET_IMPLEMENTED_P1("Not yet implemented: %s",
								"Funktionalität '%s' noch nicht implementiert",
								"Funktionalität '%s' noch nicht implementiert"),
	/**
	 * Takes one parameter, the aggregator name. The German variants describe the loop as an input
	 * connected, directly or indirectly, to an output of the same aggregator.
	 */
	RECURSIVE_LOOP_P1(
			"Cannot connect result aggregator '%s', this would result in a recursive loop",
			"Der ErgebnisAggregator '%s' kann nicht verbunden werden, da ein Eingang (indirekt) mit einem Ausgang desselben Aggregators verbunden würde",
			"Der ErgebnisAggregator '%s' kann nicht verbunden werden, da ein Eingang (indirekt) mit einem Ausgang desselben Aggregators verbunden würde"),
	/**
	 * The constant name uses NOTFOUND without an underscore, unlike the other lookup constants. It
	 * has no placeholders.
	 */
	AGG_ID_NOTFOUND("Result aggregator ID not found",
					"Ergebnis-Aggregator-ID nicht gefunden",
					"Ergebnis-Aggregator-ID nicht gefunden"),
	/**
	 * Has no placeholders. The message tells the user to create a new aggregator instead of
	 * changing its template.
	 */
	CHANGE_TEMPLATE_NOT_IMPLEMENTED(
			"Changing the template of a result aggregator is currently not supported, recreate a new one instead",
			"Das Ändern einer Ergebnis-Aggregatoren-Vorlagen wird derzeit nicht unterstützt, erstellen sie stattdessen einen neuen mit neuem Template",
			"Das Ändern einer Ergebnis-Aggregatoren-Vorlagen wird derzeit nicht unterstützt, erstellen sie stattdessen einen neuen mit neuem Template"),
	/**
	 * Takes one parameter, the name of the aggregator whose removal would leave others
	 * unconnected.
	 */
	AGG_LEAVES_UNCONNECTED_CHILDREN_P1(
			"Cannot remove result aggregator '%s', because it would leave not connected Aggregators",
			"Der Ergebnis-Aggregator '%s' kann nicht entfernt werden, da dies nicht verbundene Aggregatoren zurückließe",
			"Der Ergebnis-Aggregator '%s' kann nicht entfernt werden, da dies nicht verbundene Aggregatoren zurückließe"),
	/**
	 * Has no placeholders. The message names forceRemove as the option that deletes the
	 * assignments.
	 */
	ATHLETES_ASSIGNED_TO_DISC(
			"Discipline cannot be removed, because there are Athletes/Teams assgined to it. Use forceRemove to delete all assignments",
			"Disziplin kann nicht entfernt werden, da ihr noch Athlet*innen oder Teams zugeordnet sind. Verwenden Sie forceRemove um alle Zuordnungen zu löschen",
			"Disziplin kann nicht entfernt werden, da ihr noch Teilnehmer oder Mannschaften zugeordnet sind. Verwenden Sie forceRemove um alle Zuordnungen zu löschen"),
	/**
	 * Like ATHLETES_ASSIGNED_TO_DISC, it points to forceRemove, but this one is for results rather
	 * than participant assignments.
	 */
	RESULTS_ASSIGNED_TO_DISC(
			"Discipline cannot be removed, because there are results assigned to it. Use forceRemove to delete all results",
			"Disziplin kann nicht entfernt werden, da sie noch Ergebnisse enthält. Verwenden Sie forceRemove um alle Ergebnisse zu löschen",
			"Disziplin kann nicht entfernt werden, da sie noch Ergebnisse enthält. Verwenden Sie forceRemove um alle Ergebnisse zu löschen"),
	/**
	 * Has no placeholders. It pairs with forceModify, named in its text, for lowering a
	 * discipline's attempt count.
	 */
	HIGHER_ATTEMPS_ALREADY_ASSIGNED(
			"Discipline cannot be modified to a lower number of Attempts, because there are results already Assigned to this attempts. Use forceModify to delete the affected results",
			"Anzahl der Versuche kann nicht reduziert werden, da sie noch Ergebnisse höherer Versuche enthält. Verwenden Sie forceModify um alle betroffenen Ergebnisse zu löschen",
			"Anzahl der Versuche kann nicht reduziert werden, da sie noch Ergebnisse höherer Versuche enthält. Verwenden Sie forceModify um alle betroffenen Ergebnisse zu löschen"),
	/**
	 * Has no placeholders. This constant and ATHLETES_ALREADY_ASSIGNED cover changing a
	 * discipline's type, with results and participants respectively.
	 */
	RESULTS_ALREADY_ASSIGNED(
			"Discipline type cannot be modified, because there are results assigned to it. Use forceModify to delete all results",
			"Disziplintyp kann nicht geändert werden, da sie noch Ergebnisse enthält. Verwenden Sie forceModify um alle Ergebnisse zu löschen",
			"Disziplintyp kann nicht geändert werden, da sie noch Ergebnisse enthält. Verwenden Sie forceModify um alle Ergebnisse zu löschen"),
	ATHLETES_ALREADY_ASSIGNED(
			"Discipline type cannot be modified, because there are Athletes/Teams assgined to it. Use forceModify to delete all assignments",
			"Disziplintyp kann nicht geändert werden, da ihr noch Athlet*innen oder Teams zugeordnet sind. Verwenden Sie forceModify um alle Zuordnungen zu löschen",
			"Disziplintyp kann nicht geändert werden, da ihr noch Teilnehmer oder Mannschaften zugeordnet sind. Verwenden Sie forceModify um alle Zuordnungen zu löschen"),
	/**
	 * Has no placeholders. The option name AllowReassignBibs appears with the same capitalisation
	 * in all three variants.
	 */
	BIB_ALREADY_ASSIGNED(
			"Bib is already assigned to another athlete. Use AllowReassignBibs to reassign the bib and all associated Results to the new athlete",
			"Die Startnummer ist bereits einem/r anderen Athleten/in zugewiesen. Verwenden Sie AllowReassignBibs, um die Startnummer und alle ihr evtl. zugeordneten Ergebnisse auf diese/n Athleten/in zu übertragen",
			"Die Startnummer ist bereits einem anderen Teilnehmer zugewiesen. Verwenden Sie AllowReassignBibs, um die Startnummer und alle ihr evtl. zugeordneten Ergebnisse auf diesen Teilnehmer zu übertragen"),
	/**
	 * Has no placeholders. Its option ForceRemoveBibs is written with a capital F, unlike the
	 * lower-case force flags in other messages.
	 */
	BIB_RESULTS_ALREADY_ASSIGNED(
			"Bib(s) to be removed, has assigned results. Use ForceRemoveBibs to delete all assigned results",
			"Der/den zu entfernenden Startnummer(n) sind bereits Ergebnisse zugewiesen. Verwenden Sie ForceRemoveBibs, um die zugordneten Ergebnisse ebenfalls zu löschen",
			"Den zu entfernenden Startnummern sind bereits Ergebnisse zugewiesen. Verwenden Sie ForceRemoveBibs, um die zugordneten Ergebnisse ebenfalls zu löschen"),
	/**
	 * Takes one parameter, the unrecognised type. The text is marked as an internal error in all
	 * three variants.
	 */
	UNKNOWN_ABSTRACTATHLETE_P1("Internal Error: Unknown abstract athlete type: %s",
								"Interner Fehler: Unbekannter abstrakter Athlet: %s",
								"Interner Fehler: Unbekannter Teilnehmer: %s"),
	/**
	 * Takes one parameter, the age class name. The third variant calls it Wettkampf and says
	 * Mannschaften instead of Teams.
	 */
	TEAMS_ALREADY_ASSIGNED_P1(
			"Teams are assigned to age class '%s'. Remove these first",
			"Der Altersklasse '%s' sind schon Teams zugeordnet. Bitte diese zuerst löschen",
			"Dem Wettkampf '%s' sind schon Mannschaften zugeordnet. Bitte diese zuerst löschen"),
	/**
	 * Has no placeholders. The two messages that follow, on results and on team assignments, share
	 * its forceRemove hint.
	 */
	ATHLETE_IS_ASSIGNED_TO_DISC(
			"Athlete is already assigned to discipline. Use forceRemove to delete assignments",
			"Athlet*in ist schon mindestens einer Disziplin zugeordnet. Verwenden Sie forceRemove, um diese Zuordnungen ebenfalls zu löschen",
			"Teilnehmer ist schon mindestens einer Disziplin zugeordnet. Verwenden Sie forceRemove, um diese Zuordnungen ebenfalls zu löschen"),
	/**
	 * Has no placeholders. Its text offers two flags, forceRemove and forceRemoveAssignedResults,
	 * separated by a slash.
	 */
	ATHLETE_HAS_RESULTS_ASSIGNED(
			"Athlete has already assigned results. Use forceRemove/forceRemoveAssignedResults to delete results and assignments",
			"Dem/r Athlet*in sind schon Ergebnisse zugeordnet. Verwenden Sie forceRemove/forceRemoveAssignedResults, um Disziplin- und Ergebniszuordnungen ebenfalls zu löschen",
			"Dem Teilnehmer sind schon Ergebnisse zugeordnet. Verwenden Sie forceRemove/forceRemoveAssignedResults, um Disziplin- und Ergebniszuordnungen ebenfalls zu löschen"),
	/**
	 * Has no placeholders. Per its text, forceRemove here deletes the athletes as well as their
	 * results.
	 */
	ATHLETES_ASSIGNED_TO_TEAM(
			"Team has assigned athletes. Use forceRemove to delete the Athletes and results assigned to these",
			"Dem Team sind Athlet*innen zugeordnet. Verwenden Sie forceRemove, um diese und dessen Ergebnisse zu löschen",
			"Der Mannschaft sind Teilnehmer zugeordnet. Verwenden Sie forceRemove, um diese und dessen Ergebnisse zu löschen"),
	/**
	 * The team counterpart of ATHLETE_HAS_RESULTS_ASSIGNED, with the same two flags named in the
	 * text.
	 */
	TEAM_HAS_RESULTS_ASSIGNED(
			"Team has already assigned results. Use forceRemove/forceRemoveAssignedResults to delete results and assignments",
			"Dem Team sind schon Ergebnisse zugeordnet. Verwenden Sie forceRemove/forceRemoveAssignedResults, um Disziplin- und Ergebniszuordnungen ebenfalls zu löschen",
			"Der Mannschaft sind schon Ergebnisse zugeordnet. Verwenden Sie forceRemove/forceRemoveAssignedResults, um Disziplin- und Ergebniszuordnungen ebenfalls zu löschen"),
	/**
	 * The team counterpart of ATHLETE_IS_ASSIGNED_TO_DISC. It has no placeholders.
	 */
	TEAM_IS_ASSIGNED_TO_DISC(
			"Team is already assigned to discipline. Use forceRemove to delete assignments",
			"Team ist schon mindestens einer Disziplin zugeordnet. Verwenden Sie forceRemove, um diese Zuordnungen ebenfalls zu löschen",
			"Die Mannschaft ist schon mindestens einer Disziplin zugeordnet. Verwenden Sie forceRemove, um diese Zuordnungen ebenfalls zu löschen"),
	/**
	 * Takes two parameters: the discipline first, shown in parentheses without quotes, then the
	 * performer name, shown quoted. The English text has a double space before "of".
	 */
	ATHLETE_TEAM_MISMATCH_P2(
			"Discipline (%s) type and result assignment  of '%s' do not match (team/athlete)",
			"Disziplin (%s) und Ergebniszuordnung für '%s' stimmen nicht überein (Team/Athlet*in)",
			"Disziplin (%s) und Ergebniszuordnung für '%s' stimmen nicht überein (Teilnehmer/Mannschaft)"),
	/**
	 * Takes one parameter, the bib number, shown unquoted. The next two constants take a quoted
	 * athlete name or team name instead.
	 */
	BIB_NOT_IN_HEAT_P1("Bib %s is not assigned for this discipline",
						"Startnummer %s ist nicht für diese Disziplin gemeldet",
						"Startnummer %s ist nicht für diese Disziplin gemeldet"),
	ATHLETE_NOT_IN_HEAT_P1("Athlete '%s' is not assigned to this discipline",
							"Athlet*in '%s' ist nicht für diese Disziplin gemeldet",
							"Teilnehmer '%s' ist nicht für diese Disziplin gemeldet"),
	TEAM_NOT_IN_HEAT_P1("Team '%s' is not assigned for this discipline",
						 "Team '%s' ist nicht für diese Disziplin gemeldet",
						 "Mannschaft '%s' ist nicht für diese Disziplin gemeldet"),
	/**
	 * Has no placeholders. It is the duplicate-licence counterpart of LICENCE_NOT_FOUND.
	 */
	LICENCE_ALREADY_EXISTS("Licence already in store",
							"Lizenz ist schon in der Datenbank gespeichert",
							"Lizenz ist schon in der Datenbank gespeichert"),
	/**
	 * Has no placeholders. It refers to a discipline whose results are assigned by bib rather than
	 * directly to a team.
	 */
	TEAM_ASSIGN_BY_BIB(
			"Assign result by team not possible. Discipline is marked as results are assigned by bib",
			"Das Ergebnis kann nicht direkt einem Team zugeordnet werden, da die Disziplin Startnummernzuordnung vorschreibt",
			"Das Ergebnis kann nicht direkt einer Mannschaft zugeordnet werden, da die Disziplin Startnummernzuordnung vorschreibt"),
	/**
	 * Takes the athlete name first and the bib second. With ["A", "17"] the English reads "Team
	 * with athlete 'A' of this bib 17 not found".
	 */
	TEAM_FOR_BIB_NOT_FOUND_P2(
			"Team with athlete '%s' of this bib %s not found",
			"Kein Team mit Athlet*in '%s' der Startnummer %s gefunden",
			"Keine Mannschaft mit Teilnehmer '%s' der Startnummer %s gefunden"),
	/**
	 * Takes one parameter, the athlete name. BIB_AMBIGUOUS further down is a separate constant
	 * with no placeholders and its own ID.
	 */
	BIB_AMBIGUOUS_P1(
			"Bib is Ambiguous. Athlete '%s' has more than one bib assigned",
			"Startnummer nicht eindeutig, Athlet*in '%s' hat mehr als eine Startnummer",
			"Startnummer nicht eindeutig, Teilnehmer '%s' hat mehr als eine Startnummer"),
	/**
	 * Takes three parameters, in the order: target name, then parameter key and value shown as
	 * '%s'='%s'. With ["Agg", "k", "x"] the English starts "Invalid parameter format for 'Agg':
	 * 'k'='x'".
	 */
	INVALID_PARAMETER_FORMAT_P3(
			"Invalid parameter format for '%s': '%s'='%s': Parameter must either be of type double, a global parameter or an attempt expression (e.g. #Versuche-1)",
			"Ungültiges Parameterformat '%s': '%s'='%s': Parameter können entweder (Dezimal-)Zahlen, Veranstaltungsparameter oder Versuchsausdrücke (z.B. #Versuche-1) sein",
			"Ungültiges Parameterformat '%s': '%s'='%s': Parameter können entweder (Dezimal-)Zahlen, Veranstaltungsparameter oder Versuchsausdrücke (z.B. #Versuche-1) sein"),
	/**
	 * Takes one parameter, the rejected key. The German variants call it a
	 * Veranstaltungsparameter, a competition parameter.
	 */
	INVALID_PARAMETER_NAME_P1(
			"Invalid name '%s' for parameter key",
			"Ungültiger Name '%s' für Veranstaltungsparameter",
			"Ungültiger Name '%s' für Veranstaltungsparameter"),
	/**
	 * Takes one parameter, the unknown name, quoted in every variant.
	 */
	PARAMETER_NOT_FOUND_P1("Parameter name '%s' not found",
							"Parametername '%s' nicht gefunden",
							"Parametername '%s' nicht gefunden"),
	/**
	 * Takes two parameters: the age class first, the discipline second. In the third variant the
	 * age class appears as Wettkampf.
	 */
	AGECLASS_DISC_COMPETITION_MISMATCH_P2(
			"Age class '%s' and discipline '%s' belong to different competitions",
			"Altersklasse '%s' und Disziplin '%s' sind aus unterschiedlichen Veranstaltungen",
			"Wettkampf '%s' und Disziplin '%s' sind aus unterschiedlichen Veranstaltungen"),
	/**
	 * Has no placeholders. The flag name forceTeamReassingment is quoted exactly as the text
	 * spells it.
	 */
	TEAM_ALREADY_ASSIGNED_TO_SQUAD(
			"Team is already assigned to a squad. Use forceTeamReassingment to reassign to new squad only",
			"Team ist schon einer Riege zugeordnet. Verwenden Sie forceTeamReassingment, um die Zuordnung mit der neuen Riege zu ersetzten",
			"Mannschaft ist schon einer Riege zugeordnet. Verwenden Sie forceTeamReassingment, um die Zuordnung mit der neuen Riege zu ersetzten"),
	/**
	 * The only constant whose three variants are written on a single line. It has no placeholders.
	 */
	SQUAD_NOT_FOUND("Squad not found", "Riege nicht gefunden", "Riege nicht gefunden"),
	/**
	 * Takes the squad first and the discipline second. SQUAD_NOT_ASSIGNED_DISC_P2 below uses the
	 * same order.
	 */
	SQUAD_ALREADY_ASSIGNED_DISC_P2(
			"Squad '%s' is already assgined to discipline '%s'",
			"Riege '%s' ist bereits Disziplin '%s' zugeordnet",
			"Riege '%s' ist bereits Disziplin '%s' zugeordnet"),
	SQUAD_NOT_ASSIGNED_DISC_P2(
			"Squad '%s' is not assigned to discipline '%s'",
			"Riege '%s' ist nicht Disziplin '%s' zugeordnet",
			"Riege '%s' ist nicht Disziplin '%s' zugeordnet"),
	/**
	 * Takes the squad first and the discipline second, the same order as the other
	 * squad-discipline constants.
	 */
	SQUAD_DISC_COMPETITION_MISMATCH_P2(
			"Squad '%s' and discipline '%s' belong to different competitions",
			"Riege '%s' und Disziplin '%s' stammen aus unterschiedlichen Veranstaltungen",
			"Riege '%s' und Disziplin '%s' stammen aus unterschiedlichen Veranstaltungen"),
	/**
	 * Has no placeholders. It is the squad-side check that points to forceRemove.
	 */
	SQUAD_ASSIGNED_DISC(
			"Disciplines were already assigned to this squad. Use forceRemove to remove anyway",
			"Der Riege wurden schon Disziplinen zugeordnet. Verwenden Sie forceRemove, um sie dennoch zu entfernen",
			"Der Riege wurden schon Disziplinen zugeordnet. Verwenden Sie forceRemove, um sie dennoch zu entfernen"),
	/**
	 * Has no placeholders. The name ends in WARNING, and the text offers forceAgeClass or removing
	 * the squad assignment.
	 */
	TEAM_SQUAD_AGECLASS_MISMATCH_WARNING(
			"Age class of team and assgined squad do not match. Use forceAgeClass to ingnore or change squad assignment",
			"Unterschiedliche Altersklassen von Team und zugeordneter Riege. Verwenden Sie forceAgeClass, um dennoch die Altersklasse des Teams zu ändern oder entfernen Sie die Riegenzuordnung",
			"Unterschiedliche Wettkämpfe von Mannschaft und zugeordneter Riege. Verwenden Sie forceAgeClass, um dennoch den Wettkampf der Mannschaft zu ändern oder entfernen Sie die Riegenzuordnung"),
	/**
	 * Takes one parameter, the age class name. It matches TEAMS_ALREADY_ASSIGNED_P1 and
	 * SQUAD_ALREADY_ASSIGNED_P1 in shape.
	 */
	DISCIPLIN_ALREADY_ASSIGNED_P1(
			"Disciplins are assigned to age class '%s'. Remove these first",
			"Der Altersklasse '%s' sind schon Disziplinen zugeordnet. Bitte diese zuerst löschen",
			"Dem Wettkampf '%s' sind schon Disziplinen zugeordnet. Bitte diese zuerst löschen"),
	SQUAD_ALREADY_ASSIGNED_P1(
			"Squads are assigned to age class '%s'. Remove these first",
			"Der Altersklasse '%s' sind schon Riegen zugeordnet. Bitte diese zuerst löschen",
			"Dem Wettkampf '%s' sind schon Riegen zugeordnet. Bitte diese zuerst löschen"),
	/**
	 * Has no placeholders. Per its text, forceAgeClass also removes the squad assignments of other
	 * age classes.
	 */
	DISCIPLIN_SQUAD_AGECLASS_MISSMATCH(
			"Discipline has an assigned squad with a different ageClass. Use forceAgeClass to change anyway and remove squad assignment of different age classes",
			"Der Disziplin ist eine Riege anderer Altersklasse zugeordnet. Verwenden Sie forceAgeClass, um die Änderung trotzdem durchzuführen und die bereits zugeordneten Riegen anderer Altersklassen von der Disziplin zu lösen",
			"Der Disziplin ist eine Riege eines anderen Wettkampfs zugeordnet. Verwenden Sie forceAgeClass, um die Änderung trotzdem durchzuführen und die bereits zugeordneten Riegen anderer Wettkämpfe von der Disziplin zu lösen"),
	/**
	 * Has no placeholders. Its flag is forceAgeClassDisc, distinct from forceAgeClass in the
	 * constants around it.
	 */
	SQUAD_DISCIPLIN_AGECLASS_MISSMATCH(
			"Squad is assigned to a discipline with a different ageClass. Use forceAgeClassDisc to change anyway",
			"Die Riege ist einer Disziplin anderer Altersklasse zugeordnet. Verwenden Sie forceAgeClassDisc, um die Änderung trotzdem durchzuführen",
			"Die Riege ist einer Disziplin eines anderen Wettkampfs zugeordnet. Verwenden Sie forceAgeClassDisc, um die Änderung trotzdem durchzuführen"),
	/**
	 * Takes one parameter, the discipline name. The German variants also mention removing the
	 * results as an alternative to locking.
	 */
	REORG_RESULTS_ASSIGNED_P1(
			"Discipline '%s' has already assigned results, automatic participant distribution is not possible. Lock discipline list first",
			"Der Disziplin '%s' sind schon Ergebnisse zugeordnet, aber nicht als gesperrt für die automatische Einteilung markiert. Disziplin erst sperren oder Ergebnisse entfernen für automatische Einteilung",
			"Der Disziplin '%s' sind schon Ergebnisse zugeordnet, aber nicht als gesperrt für die automatische Einteilung markiert. Disziplin erst sperren oder Ergebnisse entfernen für automatische Einteilung"),
	/**
	 * Has no placeholders. It uses forceAgeClass for the assignment case rather than the change
	 * case.
	 */
	SQUAD_DISCIPLIN_ASSIGN_AGECLASS_MISSMATCH(
			"A squad and the discipline it will be assigned to have a different age classes. Use forceAgeClass to assign anyway",
			"Disziplin und eine zuzuweisende Riege haben unterschiedliche Altersklassen. Verwenden Sie forceAgeClass, um die Zuordnung trotzdem durchzuführen",
			"Disziplin und eine zuzuweisende Riege haben unterschiedliche Wettkämpfe. Verwenden Sie forceAgeClass, um die Zuordnung trotzdem durchzuführen"),
	/**
	 * Has no placeholders. Its flag is forceAgeClassTeam.
	 */
	SQUAD_TEAM_AGECLASS_MISSMATCH(
			"Teams are assigned to this with a different ageClass. Use forceAgeClassTeam to change anyway",
			"Ein Team anderer Altersklasse ist der Riege bereits zugeordnet. Verwenden Sie forceAgeClassTeam, um die Änderung trotzdem durchzuführen",
			"Eine Mannschaft eines anderen Wettkampfs ist der Riege bereits zugeordnet. Verwenden Sie forceAgeClassTeam, um die Änderung trotzdem durchzuführen"),
	/**
	 * Has no placeholders. It is the write-only variant of NOT_IN_TRANSACTION.
	 */
	NOT_IN_WRITE_TRANSACTION("Not in write transaction",
							  "Nicht in einer Schreibtransaktion",
							  "Nicht in einer Schreibtransaktion"),
	/**
	 * Takes three parameters: attempt number, discipline name, maximum attempts. With ["4", "Long
	 * jump", "3"] the English reads "Trying to assign attempt no 4. that is not in range of
	 * discipline 'Long jump' (1..3 Attempts)".
	 */
	ATTEMPT_NOT_IN_RANGE_P3(
			"Trying to assign attempt no %s. that is not in range of discipline '%s' (1..%s Attempts)",
			"Es wurde versucht die Versuchszahl %s zuzuweisen, die nicht zu Disziplin '%s' (1..%s Versuche) passt",
			"Es wurde versucht die Versuchszahl %s zuzuweisen, die nicht zu Disziplin '%s' (1..%s Versuche) passt"),
	/**
	 * Has no placeholders. The EMPTY_..._NAME constants further down follow the same pattern for
	 * other item types.
	 */
	EMPTY_AGE_CLASS_NAME("Error creating age class. Name must not be empty.",
						  "Fehler beim Anlegen einer Altersklasse. Name darf nicht leer sein.",
						  "Fehler beim Anlegen eines Wettkampfs. Name darf nicht leer sein."),
	/**
	 * Takes the competition first and the cup second. COMP_NOT_ASSIGNED_CUP_P2 uses the same
	 * order.
	 */
	COMP_ALREADY_ASSIGNED_CUP_P2(
			"Competition '%s' is already assigned to Cup '%s'",
			"Veranstaltung '%s' ist bereits Cup '%s' zugeordnet",
			"Veranstaltung '%s' ist bereits Cup '%s' zugeordnet"),
	COMP_NOT_ASSIGNED_CUP_P2("Competition '%s' is not assigned to cup '%s'",
							  "Veranstaltung '%s' ist dem Cup '%s' nicht zugeordnet",
							  "Veranstaltung '%s' ist dem Cup '%s' nicht zugeordnet"),
	/**
	 * Despite the CUP_NOT_FOUND name, all three variants speak of a cup ID. The constant has no
	 * placeholders.
	 */
	CUP_NOT_FOUND("Cup ID not found",
				   "Cup-ID nicht gefunden.",
				   "Cup-ID nicht gefunden."),
	/**
	 * Takes the competition age class first and the cup age class second. The NOT_ASSIGNED twin
	 * below keeps that order.
	 */
	COMPAGE_ALREADY_ASSIGNED_CUPAGE_P2(
			"Competition age class '%s' is already assigned to cup age class '%s'",
			"Veranstaltungsaltersklasse '%s' ist bereits der Cup-Altersklasse '%s' zugeordnet",
			"Veranstaltungsaltersklasse '%s' ist bereits der Cup-Altersklasse '%s' zugeordnet"),
	COMPAGE_NOT_ASSIGNED_CUPAGE_P2(
			"Competition age class '%s' is not assigned to cup age class '%s'",
			"Veranstaltungsaltersklasse '%s' ist der Cup-Altersklasse '%s' nicht zugeordnet",
			"Veranstaltungsaltersklasse '%s' ist der Cup-Altersklasse '%s' nicht zugeordnet"),
	CUPAGE_NOT_FOUND(
			"Cup age classe ID not found",
			"Cup-Altersklassen-ID nicht gefunden.",
			"Cup-Altersklassen-ID nicht gefunden."),
	/**
	 * Takes the competition team first and the cup team second. The NOT_ASSIGNED twin keeps that
	 * order.
	 */
	COMPTEAM_ALREADY_ASSIGNED_CUPTEAM_P2(
			"Competition team '%s' is already assigned to cup team '%s'",
			"Veranstaltungs-Team '%s' ist bereits dem Cup-Team '%s' zugeordnet",
			"Veranstaltungs-Team '%s' ist bereits dem Cup-Team '%s' zugeordnet"),
	COMPTEAM_NOT_ASSIGNED_CUPTEAM_P2(
			"Competition team '%s' is not assigned to cup team '%s'",
			"Veranstaltungs-Team '%s' ist dem Cup-Team '%s' nicht zugeordnet",
			"Veranstaltungs-Team '%s' ist dem Cup-Team '%s' nicht zugeordnet"),
	CUPTEAM_NOT_FOUND(
			"Cup team ID not found",
			"Cup-Team-ID nicht gefunden.",
			"Cup-Team-ID nicht gefunden."),
	/**
	 * Takes the competition athlete first and the cup athlete second. Only the second variant uses
	 * the gender-inclusive forms.
	 */
	COMPATH_ALREADY_ASSIGNED_CUPATH_P2("Competition athlete '%s' is already assigned to cup athlete '%s'",
										"Veranstaltungsathlet*in '%s' ist bereits dem/r Cup-Athleten/in '%s' zugeordnet",
										"Veranstaltungsathlet '%s' ist bereits dem Cup-Athleten '%s' zugeordnet"),
	COMPATH_NOT_ASSIGNED_CUPATH_P2("Competition athlete '%s' is not assigned to cup athlete '%s'",
									"Veranstaltungsathlet*in '%s' ist dem/ Cup-Athleten/in '%s' nicht zugeordnet",
									"Veranstaltungsathlet '%s' ist dem Cup-Athleten '%s' nicht zugeordnet"),
	CUPATH_NOT_FOUND("Cup athlete ID not found",
					  "Cup-Athlet*innen-ID nicht gefunden.",
					  "Cup-Athleten-ID nicht gefunden."),
	/**
	 * Takes the athlete name, quoted, then the other cup athlete, in parentheses. The team and age
	 * class constants that follow have the same shape.
	 */
	ATHLETE_ALREADY_ASSIGNED_TO_CUPATHLETE_P2("Athlete '%s' is already assigned to another cup athlet (%s) of this cup",
												"Athlet*in '%s' ist bereits einem/r anderen Cup-Athleten/in (%s) dieses Cups zugeordnet",
												"Athlet '%s' ist bereits einem anderen Cup-Athleten (%s) dieses Cups zugeordnet"),
	TEAM_ALREADY_ASSIGNED_TO_CUPTEAM_P2("Team '%s' is already assigned to another cup team (%s) of this cup",
										  "Team '%s' ist bereits einem anderen Cup-Team (%s) dieses Cups zugeordnet",
										  "Team '%s' ist bereits einem anderen Cup-Team (%s) dieses Cups zugeordnet"),
	AGECLASS_ALREADY_ASSIGNED_TO_CUPAGECLASS_P2("Age class '%s' is already assigned to another cup age class (%s) of this cup",
												  "Altersklasse '%s' ist bereits einer anderen Cup-Altersklasse (%s) dieses Cups zugeordnet",
												  "Altersklasse '%s' ist bereits einer anderen Cup-Altersklasse (%s) dieses Cups zugeordnet"),
	/**
	 * Takes three parameters: the new age class, the cup age class, and the already assigned age
	 * class, which appears in parentheses. The next two constants repeat this order for teams and
	 * athletes.
	 */
	CUPAGECLASS_HAS_ALREADY_AGE_OF_COMP_P3(
			"Cannot assign new age class '%s': The cup age class '%s' has already assgined an age class (%s) of this competition",
			"Die Altersklasse '%s' kann nicht zugewiesen werden: Die Cup-Altersklasse '%s' hat schon eine Altersklasse (%s) dieser Veranstaltung",
			"Die Altersklasse '%s' kann nicht zugewiesen werden: Die Cup-Altersklasse '%s' hat schon eine Altersklasse (%s) dieser Veranstaltung"),
	CUPTEAM_HAS_ALREADY_TEAM_OF_COMP_P3(
			"Cannot assign new team '%s': The cup team '%s' has already assigned a team (%s) of this competition",
			"Das Team '%s' kann nicht zugewiesen werden: Das Cup-Team '%s' hat schon ein Team (%s) dieser Veranstaltung",
			"Das Team '%s' kann nicht zugewiesen werden: Das Cup-Team '%s' hat schon ein Team (%s) dieser Veranstaltung"),
	CUPATHLETE_HAS_ALREADY_ATH_OF_COMP_P3(
			"Cannot assign new athlete '%s': The cup athlete '%s' has already assigned an athlete (%s) of this competition",
			"Athlet*in '%s' kann nicht zugewiesen werden: Cup-Athlet*in '%s' hat schon eine/n Athleten/in (%s) dieser Veranstaltung",
			"Der Athlet '%s' kann nicht zugewiesen werden: Der Cup-Athlet '%s' hat schon einen Athleten (%s) dieser Veranstaltung"),
	/**
	 * Has no placeholders. It applies per operation, as its text says, not per item type.
	 */
	CUSTOMINFORMATION_NOT_IMPLEMENTED(
			"Custom information are not yet implemented for this method",
			"Für diese Operation sind Benutzerinformationen noch nicht implementiert",
			"Für diese Operation sind Benutzerinformationen noch nicht implementiert"),
	/**
	 * Takes the column name first, quoted, then the item, unquoted.
	 */
	COL_CUP_MISMATCH_P2(
			"Custom value can not be assigned, because column '%s' belongs to different cup than item %s",
			"Benutzerinformationen können nicht zugewiesen werden, da die Spalte '%s' zu einem anderen Cup als der Eintrag %s gehört",
			"Benutzerinformationen können nicht zugewiesen werden, da die Spalte '%s' zu einem anderen Cup als der Eintrag %s gehört"),
	CUSTOM_COL_NOT_FOUND("Custom column not found",
						  "Benutzerdefinierte Spalte nicht gefunden",
						  "Benutzerdefinierte Spalte nicht gefunden"),
	/**
	 * Takes one parameter, the unrecognised cup item type.
	 */
	UNKNOWN_ITEM_TYPE_P1("Unknown cup item type: %s",
						  "Unbekannter Typ für Cup-Eintrag: %s",
						  "Unbekannter Typ für Cup-Eintrag: %s"),
	/**
	 * Has no placeholders. Like other removal checks, it points to forceRemove.
	 */
	CUSTOM_COL_HAS_VALUES(
			"Custom column has already assigned values. Use forceRemove to delete all values",
			"Der benutzerdefinierten Spalte sind schon Werte zugewiesen. Verwenden Sie forceRemove um die Werte ebenfalls zu löschen",
			"Der benutzerdefinierten Spalte sind schon Werte zugewiesen. Verwenden Sie forceRemove um die Werte ebenfalls zu löschen"),
	/**
	 * Takes the parameter name first, quoted, then the competition parameter it links to, in
	 * parentheses.
	 */
	PARAMETER_FOR_CUP_NOT_VALID_P2(
			"Parameter '%s' of cup result aggregators cannot be linked to a competition parameter (%s). Please use nummerical value",
			"Parameter '%s' eines Cup-Ergebnis-Aggregators kann nicht auf einen Veranstaltungsparameter (%s) verweisen. Bitte Zahlenwert verwenden",
			"Parameter '%s' eines Cup-Ergebnis-Aggregators kann nicht auf einen Veranstaltungsparameter (%s) verweisen. Bitte Zahlenwert verwenden"),
	/**
	 * Has no placeholders. The option 'resolveParameters' is quoted in every variant.
	 */
	PARAMETER_FOR_CUP_NOT_VALID_RESOLVE(
			"Result aggregator contains link to a cup or competition parameter, which is not valid in new context. Use 'resolveParameters' to resolve to nummerical value",
			"Ergebnis-Aggregator enthält einen Verweis auf einen Cup- oder Veranstaltungsparameter, der im neuen Kontext nicht gültig ist. Verwenden Sie 'resolveParameters' um ihn zu einer Zahl aufzulösen",
			"Ergebnis-Aggregator enthält einen Verweis auf einen Cup- oder Veranstaltungsparameter, der im neuen Kontext nicht gültig ist. Verwenden Sie 'resolveParameters' um ihn zu einer Zahl aufzulösen"),
	/**
	 * Takes the aggregator name first, quoted, then the cup it already belongs to, in parentheses.
	 */
	CUP_ALREADY_ASSIGNED_TO_AGG_P2("Result aggregator '%s' is already assigned to a cup (%s)",
									"Ergebnis-Aggregator '%s' ist bereits einem Cup (%s) zugewiesen",
									"Ergebnis-Aggregator '%s' ist bereits einem Cup (%s) zugewiesen"),
	/**
	 * Takes one parameter, the unrecognised provider class. The text is marked as an internal
	 * error.
	 */
	UNKNOWN_RESULT_PROVIDER_P1("Internal error: Unknown result provider class: %s",
								"Interner Fehler: Unbekannter Ergebnisprovidertyp: %s",
								"Interner Fehler: Unbekannter Ergebnisprovidertyp: %s"),
	INVALID_COMP_FOR_CUP_AGG_INPUT(
			"Cup result aggregator must only have connections to cup or competitions of the cup",
			"Cup-Ergebnis-Aggregator darf nur mit anderen Ergebnis-Aggregatoren des Cups oder von Veranstaltungen des Cups verbunden werden",
			"Cup-Ergebnis-Aggregator darf nur mit anderen Ergebnis-Aggregatoren des Cups oder von Veranstaltungen des Cups verbunden werden"),
	NOT_A_CUP_AGG_P1("Result aggregator '%s' is not a cup aggregator",
					"Ergebnis-Aggregator '%s' ist kein Cup-Ergebnis-Aggregator",
					"Ergebnis-Aggregator '%s' ist kein Cup-Ergebnis-Aggregator"),
	/**
	 * Has no placeholders. This constant and CUP_PARENT_NOT_ALLOWED are the two conditions named
	 * for turning a cup aggregator back into a competition aggregator.
	 */
	ONLY_SINGLE_COMP_ALLOWED(
			"Demoting cup result aggregator to regular competition aggregator is only possilble if no other competitions are connected",
			"Cup-Ergebnis-Aggregator kann nur in einen regulären Ergebnis-Aggregator einer Veranstaltung umgewandelt werden, wenn keine anderen Veranstaltungen mehr verbunden sind",
			"Cup-Ergebnis-Aggregator kann nur in einen regulären Ergebnis-Aggregator einer Veranstaltung umgewandelt werden, wenn keine anderen Veranstaltungen mehr verbunden sind"),
	CUP_PARENT_NOT_ALLOWED(
			"Demoting cup result aggregator to regular competition aggregator only possilble if not connected to another cup result aggregator",
			"Cup-Ergebnis-Aggregator kann nur in regulären Ergebnis-Aggregator einer Veranstaltung umgewandelt werden, wenn kein anderer Cup-Ergebnis-Aggregator verbunden ist",
			"Cup-Ergebnis-Aggregator kann nur in regulären Ergebnis-Aggregator einer Veranstaltung umgewandelt werden, wenn kein anderer Cup-Ergebnis-Aggregator verbunden ist"),
	NO_INPUT_LEFT_ON_AGG_P1(
			"No input left on result aggregator '%s', if disconnecting",
			"Kein Eingang mehr mit Ergebnis-Aggregator '%s' verbunden",
			"Kein Eingang mehr mit Ergebnis-Aggregator '%s' verbunden"),
	/**
	 * Has no placeholders. Its flag is forceRemoveAggregators.
	 */
	RES_AGGS_OF_COMP_CONNECTED(
			"There are still cup result aggregator connected to this competition. Use forceRemoveAggregators to remove connections and delete unconnected cup result aggregator",
			"Es sind noch Cup-Ergebnis-Aggregatoren mit dieser Veranstaltung verbunden. Verwenden Sie forceRemoveAggregators um die Zuordnung aufzuheben und die Cup-Ergebnis-Aggregatoren ggf. zu löschen",
			"Es sind noch Cup-Ergebnis-Aggregatoren mit dieser Veranstaltung verbunden. Verwenden Sie forceRemoveAggregators um die Zuordnung aufzuheben und die Cup-Ergebnis-Aggregatoren ggf. zu löschen"),
	/**
	 * Takes the column type first, then the cup item, both in parentheses.
	 */
	INVALID_COSTUM_COLUMN_TYPE_P2(
			"Column type (%s) is not valid for cup item (%s)",
			"Spaltentyp (%s) ist nicht gültig für Cup-Eintrag (%s)",
			"Spaltentyp (%s) ist nicht gültig für Cup-Eintrag (%s)"),
	/**
	 * A generic not-found message with no placeholders, so it does not say which kind of ID was
	 * missing.
	 */
	ID_NOT_FOUND("Specified ID was not found",
				  "Angegebene ID wurde nicht gefunden",
				  "Angegebene ID wurde nicht gefunden"),
	/**
	 * Takes the team first and the athlete second. In the English text the team is assigned to the
	 * athlete.
	 */
	TEAM_ATHLETE_COMPETITION_MISMATCH_P2(
			"Team '%s' cannot be assigned to Athlete '%s' because they belong to different competitions",
			"Team '%s' kann dem/r Athleten/in '%s' nicht zugewiesen werden, da sie aus unterschiedlichen Veranstaltungen stammen",
			"Mannschaft '%s' kann dem Teilnehmer '%s' nicht zugewiesen werden, da sie aus unterschiedlichen Veranstaltungen stammen"),
	/**
	 * In the third variant a club is a Schule. The constants below that mention clubs keep this
	 * wording.
	 */
	CLUB_NOT_FOUND("Club not found",
					"Verein/Organisation nicht gefunden",
					"Schule nicht gefunden"),
	NO_CLUB_SPECIFIED("No club was specified to assign",
					   "Kein Verein/keine Organisation für Zuordnung angegeben",
					   "Keine Schule für Zuordnung angegeben"),
	/**
	 * Takes the club first and the item it should be removed from second.
	 */
	CLUB_TO_REMOVE_DOES_NOT_MATCH_P2(
			"Club '%s' to remove is currently not assigned to '%s'",
			"Zu entfernender Verein/Organisation '%s' ist derzeit '%s' nicht zugeordnet",
			"Zu entfernende Schule '%s' ist derzeit '%s' nicht zugeordnet"),
	/**
	 * Has no placeholders. Its flag forceRemoveBilling also appears in
	 * CLUB_IS_ASSIGNED_TO_ATHLETE.
	 */
	CLUB_IS_ASSIGNED_TO_TEAM(
			"Club is still assigned to a team. Use forceRemoveBilling to remove club and remove all team assignments",
			"Verein/Organisation ist noch einem Team zugeordnet. Verwenden Sie forceRemoveBilling um den Verein/die Organisation zu löschen und alle Teamzuordnungen zu entfernen",
			"Schule ist noch einer Mannschaft zugeordnet. Verwenden Sie forceRemoveBilling um die Schule zu löschen und alle Mannschaftszuordnungen zu entfernen"),
	CLUB_IS_ASSIGNED_TO_ATHLETE(
			"Club is still assigned to an athlete. Use forceRemoveBilling to remove club and remove all athlete assignments",
			"Verein/Organisation ist noch einem/r Athleten/in zugeordnet. Verwenden Sie forceRemoveBilling um den Verein/die Organisation zu löschen und alle Athlet*innenzuordnungen zu entfernen",
			"Schule ist noch einem Teilnehmer zugeordnet. Verwenden Sie forceRemoveBilling um die Schule zu löschen und alle Teilnehmerzuordnungen zu entfernen"),
	/**
	 * Has no placeholders. Per its text, forceOverride removes existing bibs and their results.
	 */
	ATHLETE_HAS_ALREADY_BIB(
			"Athlete has already an assgined bib. Use forceOverride to remove all bibs and assigned results",
			"Dem/r Athletin ist schon eine Startnummer zugewiesen. Verwenden Sie forceOverride, um die vorhandenen Startnummern und ggf. zugeordnete Ergebnisse zu entfernen",
			"Dem Teilnehmer ist schon eine Startnummer zugewiesen. Verwenden Sie forceOverride, um die vorhandenen Startnummern und ggf. zugeordnete Ergebnisse zu entfernen"),
	ASSIGNMENT_TYPE_BY_BIB_REQUIRED_P1(
			"Discipline '%s' must have an assignment type by bib",
			"Disziplin '%s' benötigt eine Zuordnung nach Startnummern",
			"Disziplin '%s' benötigt eine Zuordnung nach Startnummern"),
	/**
	 * Takes one parameter, the discipline name. The second variant spells it Disciplin, the third
	 * Disziplin.
	 */
	RANK_TYPE_REQUIRED_P1(
			"Current Result of discipline '%s' is not of type Rank",
			"Bestehendes Ergebnis in Disciplin '%s' ist nicht vom Typ Rang",
			"Bestehendes Ergebnis in Disziplin '%s' ist nicht vom Typ Rang"),
	/**
	 * Takes one parameter, the rank number, shown unquoted. Only the German variants add the
	 * example of two third places.
	 */
	RANK_ALREADY_OCCUPIED_P1(
			"Rank %s is already occupied by another athlete of this discipline, please check ranking",
			"Rang %s ist schon von einem/r anderen Athleten/in belegt (z.B. kann bei zwei dritten Plätzen Platz 4 nicht gleichzeitig vorkommen). Bitte Rangfolge prüfen.",
			"Rang %s ist schon von einem anderen Teilnehmer belegt (z.B. kann bei zwei dritten Plätzen Platz 4 nicht gleichzeitig vorkommen). Bitte Rangfolge prüfen."),
	/**
	 * None of the three texts has a %s, so String.format ignores whatever parameters it is given
	 * and returns the text unchanged.
	 */
	INVALID_ATTEMPT_NOT_USED_DUPLICATE_TO_ATTEMPT_NOT_IN_RANGE_P3(
			"Invalid attempt number, must be between 1 and discipline maximum",
			"Ungültige Versuchsnummer, muss zwischen 1 und dem Disziplinmaximum liegen",
			"Ungültige Versuchsnummer, muss zwischen 1 und dem Disziplinmaximum liegen"),
	/**
	 * Takes one parameter, the place number. The text explains that a shared rank 4 means there
	 * can be no rank 5.
	 */
	INVALID_RANKING_P1(
			"Invalid ranking for place %s. E.g. double used rank 4 implies a non existent rank 5",
			"Ungültige Rangfolge für Platz %s. Beispiel: Ein doppelter Rang 4 erzwingt das Fehlen von Rang 5",
			"Ungültige Rangfolge für Platz %s. Beispiel: Ein doppelter Rang 4 erzwingt das Fehlen von Rang 5"),
	/**
	 * Takes one parameter, the object's ID, shown after ID= in parentheses.
	 */
	UI_INFO_NOT_SUPPORTED_P1(
			"Object (ID=%s) does not support UI infos",
			"Das Objekt (ID=%s) kann nicht mit UI-Informationen versehen werden",
			"Das Objekt (ID=%s) kann nicht mit UI-Informationen versehen werden"),
	/**
	 * Takes the team first and the discipline second. The athlete, squad and club mismatch
	 * constants below use the same two-name pattern.
	 */
	TEAM_DISCIPLINE_COMPETITION_MISMATCH_P2(
			"Team '%s' cannot be assigned to discipline '%s' because they belong to different competitions",
			"Team '%s' kann der Disziplin '%s' nicht zugewiesen werden, da sie aus unterschiedlichen Veranstaltungen stammen",
			"Mannschaft '%s' kann der Disziplin '%s' nicht zugewiesen werden, da sie aus unterschiedlichen Veranstaltungen stammen"),
	ATHLETE_DISCIPLINE_COMPETITION_MISMATCH_P2(
			"Athlete '%s' cannot be assigned to discipline '%s' because they belong to different competitions",
			"Athlet*in '%s' kann der Disziplin '%s' nicht zugewiesen werden, da sie aus unterschiedlichen Veranstaltungen stammen",
			"Teilnehmer '%s' kann der Disziplin '%s' nicht zugewiesen werden, da sie aus unterschiedlichen Veranstaltungen stammen"),
	TEAM_SQUAD_COMPETITION_MISMATCH_P2(
			"Team '%s' cannot be assigned to squad '%s' because they belong to different competitions",
			"Team '%s' kann der Riege '%s' nicht zugewiesen werden, da sie aus unterschiedlichen Veranstaltungen stammen",
			"Mannschaft '%s' kann der Riege '%s' nicht zugewiesen werden, da sie aus unterschiedlichen Veranstaltungen stammen"),
	/**
	 * Takes the age class first and the team second. The English text says AgeClass in camel case.
	 */
	AGECLASS_TEAM_COMPETITION_MISMATCH_P2(
			"AgeClass '%s' of other competition cannot be assigned to team '%s'",
			"Altersklasse '%s' einer anderen Veranstaltung kann dem Team '%s' nicht zugewiesen werden",
			"Wettkampf '%s' einer anderen Veranstaltung kann der Mannschaft '%s' nicht zugewiesen werden"),
	AGECLASS_SQUAD_COMPETITION_MISMATCH_P2(
			"AgeClass '%s' cannot be assigned to squad '%s' because they belong to different competitions",
			"Altersklasse '%s' kann der Riege '%s' nicht zugewiesen werden, da sie aus unterschiedlichen Veranstaltungen stammen",
			"Wettkampf '%s' kann der Riege '%s' nicht zugewiesen werden, da sie aus unterschiedlichen Veranstaltungen stammen"),
	TEAM_CLUB_COMPETITION_MISMATCH_P2(
			"Team '%s' cannot be assigned to club '%s' because they belong to different competitions",
			"Team '%s' kann dem Verein/der Organisation '%s' nicht zugewiesen werden, da sie aus unterschiedlichen Veranstaltungen stammen",
			"Mannschaft '%s' kann der Schule '%s' nicht zugewiesen werden, da sie aus unterschiedlichen Veranstaltungen stammen"),
	CLUB_ATHLETE_COMPETITION_MISMATCH_P2(
			"Athlete '%s' cannot be assigned to club '%s' because they belong to different competitions",
			"Athlet*in '%s' kann dem Verein/der Organisation '%s' nicht zugewiesen werden, da sie aus unterschiedlichen Veranstaltungen stammen",
			"Teilnehmer '%s' kann der Schule '%s' nicht zugewiesen werden, da sie aus unterschiedlichen Veranstaltungen stammen"),
	/**
	 * Has no placeholders. It is raised when the barcode ID range has too few free IDs.
	 */
	BARCODE_RANGE_EXCEEDED(
			"Barcode ID range exceeded. Not enough free IDs",
			"Nicht genügend freie Barcode-IDs vorhanden",
			"Nicht genügend freie Barcode-IDs vorhanden"),
	/**
	 * Takes the athlete whose barcode clashes first, then the current holder in parentheses.
	 */
	CUSTOM_ATHLETE_BARCODE_ALREADY_OCCUPIED_P2(
			"Barcode for athlete '%s' is already assigned to another Athlete (%s)",
			"Barcode für Athlet*in '%s' ist schon einem/r anderen Athleten/in (%s) zugewiesen",
			"Barcode für Teilnehmer '%s' ist schon einem anderen Teilnehmer (%s) zugewiesen"),
	/**
	 * Has no placeholders. The text says the transaction has been rolled back, in contrast to
	 * CLIENT_COMMIT_FAILED.
	 */
	CLIENT_COMMIT_FAILED_ACTIVE_THREAD(
			"Could not commit client transaction, because of outstanding work in this thread. Transaction is rolled back",
			"Datenbank-Commit fehlgeschlagen: Es sind noch Anfragen in dieser Transaktion aktiv. Transaktion wir zurückgerollt",
			"Datenbank-Commit fehlgeschlagen: Es sind noch Anfragen in dieser Transaktion aktiv. Transaktion wir zurückgerollt"),
	/**
	 * Takes one parameter, the age class name. The third variant counts Teilnehmer in a Wettkampf
	 * instead of team members.
	 */
	MIN_GT_MAX_TEAM_MEMBERS_P1(
			"Minimum number of team members in age class '%s' must be less than maximum",
			"Die Minimale Anzahl von Teammitgliedern in der Altersklasse '%s' muss kleiner sein als das Maximum",
			"Die Minimale Anzahl von Teilnehmern im Wettkampf '%s' muss kleiner sein als das Maximum"),
	/**
	 * Takes one parameter, the default parameter's name.
	 */
	CAN_NOT_CHANGE_DEFAULT_PARAM_P1(
			"Cannot modify a default competition parameter '%s'",
			"Vorgegebene Veranstaltungsparameter ('%s') können nicht geändert werden",
			"Vorgegebene Veranstaltungsparameter ('%s') können nicht geändert werden"),
	/**
	 * Takes one parameter, the import type.
	 */
	UNKNOWN_STREAM_FORMAT_P1("Unknown stream format for input type '%s'",
							  "Unbekanntes Format für Importtyp '%s'",
							  "Unbekanntes Format für Importtyp '%s'"),
	INVALID_IMPORT_CONTENT("Invalid content in import file",
							"Ungültiges Importdateiformat",
							"Ungültiges Importdateiformat"),
	TEAM_TO_REMOVE_DOES_NOT_MATCH_P2(
			"Team '%s' to remove is currently not assigned to '%s'",
			"Zu entfernendes Team '%s' ist derzeit '%s' nicht zugeordnet",
			"Zu entfernende Mannschaft '%s' ist derzeit '%s' nicht zugeordnet"),
	/**
	 * Takes two parameters in the order target, then parameter.
	 * INVALID_PARAMETER_RANGE_NOT_POSITIVE_P2 uses the same order.
	 */
	INVALID_PARAMETER_RANGE_NEGATIVE_P2(
			"Invalid parameter range for '%s': Parameter for '%s' must not be a negative number",
			"Ungültiger Parameter '%s': Der Parameter für '%s' darf keine negative Zahl sein",
			"Ungültiger Parameter '%s': Der Parameter für '%s' darf keine negative Zahl sein"),
	INVALID_PARAMETER_RANGE_NOT_POSITIVE_P2(
			"Invalid parameter range for '%s': Parameter for '%s' must not be a positive number",
			"Ungültiger Parameter '%s': Der Parameter für '%s' muss eine positive Zahl sein",
			"Ungültiger Parameter '%s': Der Parameter für '%s' muss eine positive Zahl sein"),
	/**
	 * Takes one parameter, the name of the aggregator being created.
	 */
	NO_RESULT_PROVIDER_SPECIFIED_P1(
			"Result aggregator '%s' cannot be created, because no result provider was specified as input",
			"Ergebnis-Aggregator '%s' kann nicht erstellt werden, da kein Ergebnis-Provider als Input spezifiziert wurde",
			"Ergebnis-Aggregator '%s' kann nicht erstellt werden, da kein Ergebnis-Provider als Input spezifiziert wurde"),
	RESULT_INPUT_TYPE_NOT_SUPPORTED_P1(
			"Result aggregator '%s' cannot be assigned because input format from result provider sources is not supported",
			"Der Ergebnis-Aggregator '%s' kann nicht zugewiesen werden, da das Eingabeformat der Ergebnisquellen nicht von ihm unterstützt wird",
			"Der Ergebnis-Aggregator '%s' kann nicht zugewiesen werden, da das Eingabeformat der Ergebnisquellen nicht von ihm unterstützt wird"),
	/**
	 * Has no placeholders. It covers nested transactions that mix read and write.
	 */
	WRITE_AND_READ_TRX_MIXING_NOT_ALLOWED(
			"In nested transaction read and write transactions must not be mixed",
			"In verschachtelten Transaktionen dürfen Lese- und Schreibtransaktionen nicht vermischt werden",
			"In verschachtelten Transaktionen dürfen Lese- und Schreibtransaktionen nicht vermischt werden"),
	/**
	 * Takes one parameter, the discipline name. The German text calls the aggregators
	 * Auswertungen.
	 */
	RESULT_OUTPUT_TYPE_NOT_SUPPORTED_P1(
			"Discipline '%s' cannot be changed because new output format does not fit one or more connected result aggregators. Please adapt/disconnect result aggregators first",
			"Die Disziplin '%s' kann nicht geändert werden, da das neue Ergebnisformat nicht zu den aktuell verknüpften Auswertungen passt. Bitte ggf. zuerst Auswertung anpassen/lösen",
			"Die Disziplin '%s' kann nicht geändert werden, da das neue Ergebnisformat nicht zu den aktuell verknüpften Auswertungen passt. Bitte ggf. zuerst Auswertung anpassen/lösen"),
	/**
	 * Takes three parameters in the same order as INVALID_PARAMETER_FORMAT_P3, but allows only
	 * numbers or cup parameters.
	 */
	INVALID_PARAMETER_FORMAT_CUP_P3(
			"Invalid parameter format for '%s': '%s'='%s': Parameter must either be of type double or a Cup parameter",
			"Ungültiges Parameterformat '%s': '%s'='%s': Parameter können entweder (Dezimal-)Zahlen oder Parameter des Cups sein",
			"Ungültiges Parameterformat '%s': '%s'='%s': Parameter können entweder (Dezimal-)Zahlen oder Parameter des Cups sein"),
	/**
	 * Takes one parameter, the rejected name.
	 */
	NAME_MUST_NOT_CONTAIN_BRACKETS_P1(
			"Name '%s' must not contain Brackets",
			"Der Name '%s' darf keine Klammer enthalten",
			"Der Name '%s' darf keine Klammer enthalten"),
	/**
	 * Takes the discipline first and the discipline place second.
	 */
	DISC_PLACE_COMPETITION_MISMATCH_P2(
			"Discipline '%s' is not in same competition as discipline place '%s'",
			"Disziplin '%s' gehört nicht zur selben Veranstaltung wie die Wettkampfanlage '%s'",
			"Disziplin '%s' gehört nicht zur selben Veranstaltung wie die Wettkampfanlage '%s'"),
	SQUAD_DISCPLACE_COMPETITION_MISMATCH_P2(
			"Squad '%s' und discipline place '%s' don't belong to same competition",
			"Riege '%s' und Wettkampfanlage '%s' gehören nicht zur selben Veranstaltung",
			"Riege '%s' und Wettkampfanlage '%s' gehören nicht zur selben Veranstaltung"),
	SQUAD_ASSIGNED_SCHEDULE_ITEM_P1(
			"Schedule items were already assigned to squad ''%s. Use forceRemoveScheduleItem to remove anyway",
			"Der Riege '%s' wurden schon Zeitplaneinträge zugeordnet. Verwenden Sie forceRemoveScheduleItem, um sie dennoch zu entfernen",
			"Der Riege '%s' wurden schon Zeitplaneinträge zugeordnet. Verwenden Sie forceRemoveScheduleItem, um sie dennoch zu entfernen"),
	DISC_PLACE_NOT_FOUND("Discipline place not found",
						  "Wettkampfanlage nicht gefunden",
						  "Wettkampfanlage nicht gefunden"),
	DISC_PLACE_ASSIGNED_SCHEDULE_ITEM_P1(
			"Schedule items were already assigned to discipline place '%s'. Use forceRemoveScheduleItem to remove anyway",
			"Der Wettkampfanlage '%s' wurden schon Zeitplaneinträge zugeordnet. Verwenden Sie forceRemoveScheduleItem, um sie dennoch zu entfernen",
			"Der Wettkampfanlage '%s' wurden schon Zeitplaneinträge zugeordnet. Verwenden Sie forceRemoveScheduleItem, um sie dennoch zu entfernen"),
	SCHEDULE_ITEM_NOT_FOUND("Schedule item not found",
							 "Zeitplaneintrag nicht gefunden",
							 "Zeitplaneintrag nicht gefunden"),
	EMPTY_DISC_PLACE_NAME(
			"Error creating discipline place. Name must not be empty.",
			"Fehler beim Anlegen einer Wettkampfanlage. Name darf nicht leer sein",
			"Fehler beim Anlegen einer Wettkampfanlage. Name darf nicht leer sein"),
	/**
	 * Has no placeholders. The method and parameter names in this and the next two constants are
	 * fixed text.
	 */
	DISC_PLACE_PARAM_ERROR(
			"Internal Error: getDisciplinePlaces requires exactly one parameter: CompetitionId, DisciplineId or SquadId",
			"Interner Fehler: getDisciplinePlaces benötigt exakt einen Parameter: CompetitionId, DisciplineId oder SquadId",
			"Interner Fehler: getDisciplinePlaces benötigt exakt einen Parameter: CompetitionId, DisciplineId oder SquadId"),
	SQUAD_SCHEDULE_PARAM_ERROR(
			"Internal Error: getSquadSchedule requires exactly one parameter: CompetitionId or SquadId",
			"Interner Fehler: getSquadSchedule benötigt exakt einen Parameter: CompetitionId oder SquadId",
			"Interner Fehler: getSquadSchedule benötigt exakt einen Parameter: CompetitionId oder SquadId"),
	DISC_SCHEDULE_PARAM_ERROR(
			"Internal Error: getDisciplineSchedule requires exactly one parameter: CompetitionId, DisciplineId or DisciplinePlaceMapId",
			"Interner Fehler: getDisciplineSchedule benötigt exakt einen Parameter: CompetitionId, DisciplineId oder DisciplinePlaceMapId",
			"Interner Fehler: getDisciplineSchedule benötigt exakt einen Parameter: CompetitionId, DisciplineId oder DisciplinePlaceMapId"),
	SQUAD_IDS_EMTPY(
			"ID list for squads must contain at least one entry",
			"ID-Liste für Riegen muss mindestens einen Eintrag haben.",
			"ID-Liste für Riegen muss mindestens einen Eintrag haben."),
	/**
	 * Has no placeholders. It and the other EMPTY_*_NAME constants that follow differ only in the
	 * item they name.
	 */
	EMPTY_CUP_NAME("Error creating cup item. Name must not be empty.",
					"Fehler beim Anlegen eines Cups. Name darf nicht leer sein",
					"Fehler beim Anlegen eines Cups. Name darf nicht leer sein"),
	EMPTY_TEAM_NAME("Error creating team item. Name must not be empty.",
					 "Fehler beim Anlegen eines Teams. Name darf nicht leer sein",
					 "Fehler beim Anlegen der Mannschaft. Name darf nicht leer sein"),
	EMPTY_CLUB_NAME(
			"Error creating club item. Name must not be empty.",
			"Fehler beim Anlegen eines Vereins/einer Organisation. Name darf nicht leer sein",
			"Fehler beim Anlegen der Schule. Name darf nicht leer sein"),
	EMPTY_DISCIPLINE_NAME(
			"Error creating discipline. Name must not be empty.",
			"Fehler beim Anlegen einer Disziplin. Name darf nicht leer sein",
			"Fehler beim Anlegen der Disziplin. Name darf nicht leer sein"),
	EMPTY_COMPETITION_NAME(
			"Error creating competition. Name must not be empty.",
			"Fehler beim Anlegen einer Veranstaltung. Name darf nicht leer sein",
			"Fehler beim Anlegen der Veranstaltung. Name darf nicht leer sein"),
	EMPTY_COL_NAME(
			"Error creating custom column. Name must not be empty.",
			"Fehler beim Anlegen einer benutzerdefinierten Spalte. Name darf nicht leer sein",
			"Fehler beim Anlegen einer benutzerdefinierten Spalte. Name darf nicht leer sein"),
	/**
	 * Has no placeholders. COMP_XOR_RESULTIDS_PARAM_ERROR_P1 further down uses a %s for the method
	 * name instead of fixed text.
	 */
	POSS_DISC_PARAM_ERROR(
			"Internal Error: getPossibleDisciplinePlaces requires either CompetitionId or (xor) at least one SquadId as parameter",
			"Interner Fehler: getPossibleDisciplinePlaces benötigt entweder CompetitionId oder (xor) mindestens eine SquadId als Parameter",
			"Interner Fehler: getPossibleDisciplinePlaces benötigt entweder CompetitionId oder (xor) mindestens eine SquadId als Parameter"),
	DISC_PLACE_MAPPER_NOT_FOUND(
			"Discipline Place Discipline mapping not found",
			"Disziplin-Wettkampfanlage-Verbindung nicht gefunden",
			"Verknüpfung von Disziplin und Wettkampfanlage nicht gefunden"),
	SCHEDULE_ITEMS_ASSIGNED_TO_DISC(
			"Discipline cannot be removed, because there are Schedule Items assgined to it. Use forceRemoveScheduleItems to delete all assignments",
			"Disziplin kann nicht entfernt werden, da ihr noch Zeitplaneinträge zugeordnet sind. Verwenden Sie forceRemoveScheduleItems um alle Zuordnungen zu löschen",
			"Disziplin kann nicht entfernt werden, da ihr noch Zeitplaneinträge zugeordnet sind. Verwenden Sie forceRemoveScheduleItems um alle Zuordnungen zu löschen"),
	SCHEDULE_ITEMS_ASSIGNED_TO_DISC_PLACE_MAP(
			"Schedule items were already assigned to Discipline Place Discipline mapping. Use forceRemoveScheduleItems to remove anyway",
			"Zu entfernenden Disziplin-Wettkampfanlage-Verbindungen wurden schon Zeitplaneinträge zugeordnet. Verwenden Sie forceRemoveScheduleItems, um sie dennoch zu entfernen",
			"Der zu entfernenden Verknüpfung von Disziplin und Wettkampfanlage wurden schon Zeitplaneinträge zugeordnet. Verwenden Sie forceRemoveScheduleItems, um sie dennoch zu entfernen"),
	ERROR_GETTING_PARAMETERS_P1(
			"Error loading parameters for template aggregator '%s'",
			"Fehler beim Laden der Parameter des Ergebnis-Aggregators '%s'",
			"Fehler beim Laden der Parameter des Ergebnis-Aggregators '%s'"),
	/**
	 * Takes the parameter first, unquoted, then the target, then the value found. With ["n",
	 * "Agg", "2.5"] the English reads "Parameter n for 'Agg' must be a integer number, but '2.5'
	 * found".
	 */
	INVALID_PARAMETER_RANGE_INTEGER_P3(
			"Invalid parameter range: Parameter %s for '%s' must be a integer number, but '%s' found",
			"Ungültiger Parameter: Der Parameter %s für '%s' muss ganzzahlig sein, aber '%s' gefunden",
			"Ungültiger Parameter: Der Parameter %s für '%s' muss ganzzahlig sein, aber '%s' gefunden"),
	INVALID_PARAMETER_RANGE_GT_1_P3(
			"Invalid parameter range: Parameter '%s' for '%s' must be greater than 1, but '%s' found",
			"Ungültiger Parameter: Der Parameter '%s' für '%s' muss größer als 1 sein, aber '%s' gefunden",
			"Ungültiger Parameter: Der Parameter '%s' für '%s' muss größer als 1 sein, aber '%s' gefunden"),
	/**
	 * Takes five parameters in order: cup parameter reference, parameter name, aggregator name,
	 * aggregator ID, cup name. Passing fewer than five makes String.format throw
	 * MissingFormatArgumentException.
	 */
	CUP_PARAMETER_NOT_FOUND_P5(
			"Cup parameter reference '%s' for parameter '%s' in result aggregator '%s'(ID=%s) of cup '%s' not found. Please correct parameter settings",
			"Die Cup-Parameterreferenz '%s' für Parameter '%s' des Ergebnis-Aggregators '%s'(ID=%s) in Cup '%s' konnte nicht gefunden werden. Bitte Parametereinstellung korrigieren.",
			"Die Cup-Parameterreferenz '%s' für Parameter '%s' des Ergebnis-Aggregators '%s'(ID=%s) in Cup '%s' konnte nicht gefunden werden. Bitte Parametereinstellung korrigieren."),
	/**
	 * Takes four parameters, the first four of CUP_PARAMETER_NOT_FOUND_P5 without the cup name:
	 * reference, parameter, aggregator name, aggregator ID.
	 */
	GLOBAL_PARAMETER_NOT_FOUND_P4(
			"Global parameter reference '%s' for parameter '%s' in result aggregator '%s'(ID=%s) ot found. Please correct parameter settings",
			"Die Veranstaltungsparameterreferenz '%s' für Parameter '%s' des Ergebnis-Aggregators '%s'(ID=%s) konnte nicht gefunden werden. Bitte Parametereinstellung korrigieren.",
			"Die Veranstaltungsparameterreferenz '%s' für Parameter '%s' des Ergebnis-Aggregators '%s'(ID=%s) konnte nicht gefunden werden. Bitte Parametereinstellung korrigieren."),
	/**
	 * Takes one parameter, the name of the method reporting the error.
	 */
	COMP_XOR_RESULTIDS_PARAM_ERROR_P1(
			"Internal Error: %s requires either CompetitionId or (xor) at least one ResultProviderID as parameter",
			"Interner Fehler: %s benötigt entweder CompetitionId oder (xor) mindestens eine ResultProviderID als Parameter",
			"Interner Fehler: %s benötigt entweder CompetitionId oder (xor) mindestens eine ResultProviderID als Parameter"),
	INVALID_CUP_FOR_COMP_AGG_INPUT(
			"Competition result aggregator must not be connected to a cup aggregator as source. Please promote it first to cup result aggregator, if connection is required",
			"Ergebnis-Aggregatoren einer Veranstaltung können keine Cup-Ergebnis-Aggregatoren als Quelle haben. Falls Verbindung gewünscht, bitte zunächst in Cup-Aggregator umwandeln.",
			"Ergebnis-Aggregatoren einer Veranstaltung können keine Cup-Ergebnis-Aggregatoren als Quelle haben. Falls Verbindung gewünscht, bitte zunächst in Cup-Aggregator umwandeln."),
	/**
	 * Takes the starter name first and the discipline second.
	 */
	SETTING_POSITION_OF_ABSTRACTATHLETE_NOT_IN_HEAT_P2(
			"Error trying to set '%s' start position in heat for discipline '%s'. Please set heat first.",
			"Fehler beim Setzen der Startposition von '%s' in Disziplin '%s'. Bitte zuerst in einen Lauf/Gruppe einteilen.",
			"Fehler beim Setzen der Startposition von '%s' in Disziplin '%s'. Bitte zuerst in einen Lauf/Gruppe einteilen."),
	/**
	 * Has no placeholders and is a separate constant from BIB_AMBIGUOUS_P1. Its flag is
	 * ForceAmbiguousBibs.
	 */
	BIB_AMBIGUOUS(
			"Assigning bib to athlete would cause ambiguous results, because another bib of the athlete has already at least one result in same discipline and attempt. Use ForceAmbiguousBibs to assign anyway and resolve later.",
			"Zuweisen der Startnummer würde mehrdeutige Ergebnisse verursachen, da einer anderen Startnummer des/r Athleten/in schon mindestens ein Ergebnis mit selber Disziplin und Versuch zugewiesen ist. Verwenden Sie ForceAmbiguousBibs um die Zuordnung dennoch vorzunehmen und den Konflikt später aufzulösen",
			"Zuweisen der Startnummer würde mehrdeutige Ergebnisse verursachen, da einer anderen Startnummer des Teilnehmers schon mindestens ein Ergebnis mit selber Disziplin und Versuch zugewiesen ist. Verwenden Sie ForceAmbiguousBibs um die Zuordnung dennoch vorzunehmen und den Konflikt später aufzulösen"),
	TEAM_BIB_AMBIGUOUS(
			"Assigning athlete to team would cause ambiguous results, because a bib of the athlete has already at least one result in same discipline and attempt as team. Use ForceAmbiguousBibTeam to assign anyway and resolve later.",
			"Zuweisen des/r Athleten/in zum Team würde mehrdeutige Ergebnisse verursachen, da einer Startnummer des/r Athleten/in schon mindestens ein Ergebnis mit selber Disziplin und Versuch wie dem Team zugewiesen ist. Verwenden Sie ForceAmbiguousBibTeam um die Zuordnung dennoch vorzunehmen und den Konflikt später aufzulösen",
			"Zuweisen des Teilnehmers zu dieser Mannschaft würde mehrdeutige Ergebnisse verursachen, da einer Startnummer des Teilnehmers schon mindestens ein Ergebnis mit selber Disziplin und Versuch wie der Mannschaft zugewiesen ist. Verwenden Sie ForceAmbiguousBibTeam um die Zuordnung dennoch vorzunehmen und den Konflikt später aufzulösen"),
	/**
	 * Takes one parameter, the parameter name. CUP_PARAMETER_IN_USE_P1 is the cup counterpart and
	 * uses the same flag, forceUsedParameter.
	 */
	GLOBAL_PARAMETER_IN_USE_P1(
			"Global parameter '%s' is still in use by competition. Use forceUsedParameter to remove anyway.",
			"Veranstaltungsparameter '%s' wird in der Veranstaltung noch verwendet. Verwenden Sie forceUsedParameter und ihn dennoch zu entfernen",
			"Veranstaltungsparameter '%s' wird in der Veranstaltung noch verwendet. Verwenden Sie forceUsedParameter und ihn dennoch zu entfernen"),
	CUP_PARAMETER_IN_USE_P1(
			"Cup parameter '%s' is still in use by cup. Use forceUsedParameter to remove anyway.",
			"Cup-Parameter '%s' wird im Cup noch verwendet. Verwenden Sie forceUsedParameter und ihn dennoch zu entfernen",
			"Cup-Parameter '%s' wird im Cup noch verwendet. Verwenden Sie forceUsedParameter und ihn dennoch zu entfernen"),
	RESULTS_ASSIGNED_BUT_RESULT_TYPE_CHANGE(
			"Discipline's result type cannot be changed, because there are already results assigned to it. Use forceChangeResultType to delete all current results",
			"Ergebnistyp der Disziplin kann nicht geändert werden, da sie schon Ergebnisse enthält. Verwenden Sie forceChangeResultType um alle bisherigen Ergebnisse zu löschen",
			"Ergebnistyp der Disziplin kann nicht geändert werden, da sie schon Ergebnisse enthält. Verwenden Sie forceChangeResultType um alle bisherigen Ergebnisse zu löschen"),
	SESSION_NOT_FOUND_P1(
			"Internal Error: Session-ID '%s' not found",
			"Interner Fehler: Session-ID '%s' wurde nicht gefunden",
			"Interner Fehler: Session-ID '%s' wurde nicht gefunden"),
	/**
	 * Takes the key first and the session ID second.
	 */
	SESSION_KEY_NOT_FOUND_P2(
			"Internal Error: Key '%s' was not found for Session-ID '%s'",
			"Interner Fehler: Schlüssel '%s' für Session-ID '%s' wurde nicht gefunden",
			"Interner Fehler: Schlüssel '%s' für Session-ID '%s' wurde nicht gefunden"),
	/**
	 * Takes one parameter, the external ID, shown unquoted. The third variant adds a sentence
	 * about re-importing the competition configuration from the portal.
	 */
	EXTERNAL_AGECLASS_NOT_FOUND_P1(
			"Mapping error during import: Age class with external ID %s not found",
			"Zuordungsfehler beim Import: Altersklasse mit externer ID %s wurde nicht gefunden.",
			"Zuordnungsfehler beim Import: Wettkampf mit externer ID %s wurde nicht gefunden. Ggf. ist die Veranstaltungskonfiguration nicht mehr aktuell und muss neu aus dem Portal importiert werden."),
	IMPORT_PARTICIPANT_FORMAT_ERROR(
			"Error in participant import format. See server log for details",
			"Fehler im Teilnehmer-Importformat. Die Server-Log-Datei enthält weitere Details",
			"Fehler im Teilnehmer-Importformat. Die Server-Log-Datei enthält weitere Details"),
	PARTICIPANTS_ALREADY_EXISTING(
			"There are already participants in this competition. Use FORCE_OVERRIDE_EXISTING to delete all existing Teams and Athletes",
			"Es sind bereits Teilnehmende in der Veranstaltung vorhanden. Verwenden Sie FORCE_OVERRIDE_EXISTING, um alle bestehenden Teams und Athlet*innen zu löschen",
			"Es sind bereits Teilnehmer in der Veranstaltung vorhanden. Verwenden Sie FORCE_OVERRIDE_EXISTING, um alle bestehenden Mannschaften und Teilnehmer zu löschen"),
	/**
	 * Takes the given value first and the maximum second. With ["12", "10"] the English reads
	 * "Invalid value for attempts: 12 exceeds predefined maximum value of 10".
	 */
	ATT_OUT_OF_UPPER_RANGE_P2(
			"Invalid value for attempts: %s exceeds predefined maximum value of %s",
			"Ungültige Versuchsanzahl: %s ist größer als das vorgegebene Maximum von %s",
			"Ungültige Versuchsanzahl: %s ist größer als das vorgegebene Maximum von %s"),
	ATT_OUT_OF_LOWER_RANGE_P2(
			"Invalid value for attempts: %s is lower than predefined minimum value of %s",
			"Ungültige Versuchsanzahl: %s ist kleiner als das vorgegebene Minimum von %s",
			"Ungültige Versuchsanzahl: %s ist kleiner als das vorgegebene Minimum von %s"),
	DISCPLACE_SCHEDULE_PARAM_ERROR(
			"Internal Error: getDisciplinePlaceSchedules requires exactly one parameter: CompetitionId or List of DisciplinePlaceIds",
			"Interner Fehler: getDisciplinePlaceSchedules benötigt exakt einen Parameter: CompetitionId oder Liste von DisciplinePlaceIds",
			"Interner Fehler: getDisciplinePlaceSchedules benötigt exakt einen Parameter: CompetitionId oder Liste von DisciplinePlaceIds"),
	EXTERNAL_DISC_NOT_FOUND_P1(
			"Mapping error during import: Diszipline with external ID %s not found",
			"Zuordungsfehler beim Import: Disziplin mit externer ID %s wurde nicht gefunden.",
			"Zuordnungsfehler beim Import: Disziplin mit externer ID %s wurde nicht gefunden."),
	/**
	 * Takes the athlete's external ID first and the team ID second.
	 */
	EXTERNAL_ATHLETE_NOT_FOUND_IN_TEAM_P2(
			"Mapping error during import: Athlete with external ID %s not found in Team with ID %s",
			"Zuordungsfehler beim Import: Athlet*in mit externer ID %s wurde nicht im Team ID %s gefunden.",
			"Zuordnungsfehler beim Import: Teilnehmer mit externer ID %s wurde nicht in der Mannschaft mit ID %s gefunden."),
	STARTER_NOT_IN_DISC_P1("Team or Athlete with ID %s is not assigned to discipline",
							"Athlet*in oder Team mit ID %s ist der Disziplin nicht zugewiesen",
							"Teilnehmer oder Mannschaft mit ID %s ist der Disziplin nicht zugewiesen"),
	ATHLETES_OF_STARTER_FOR_TEAM_ONLY(
			"Multiple athletes can only be assigned to a team discipline",
			"Mehrere Athlet*innen können nur einer Team-Disziplin zugewiesen werden",
			"Mehrere Teilnehmer können nur einer Mannschaftsdisziplin zugewiesen werden"),
	/**
	 * Takes the athlete name first, quoted, and the bib second, unquoted.
	 */
	STARTER_AMBIGUOUS_P2(
			"Athlete '%s' with bib %s is assigned to more than one starter of his/her team in this discipline",
			"Athlet*in '%s' mit Startnummer %s ist mehreren Startern des Teams in dieser Disziplin zugewiesen.",
			"Teilnehmer '%s' mit Startnummer %s ist mehreren Startern seiner Mannschaft in dieser Disziplin zugewiesen."),
	RESULT_AMBIGUOUS_P1(
			"Result is ambiguous for Starter %s. Check if starter is contained in multiple relays in one discipline.",
			"Mehrere, nicht eindeutige, Ergebnisse für Starter %s. Prüfen Sie, ob der Starter Mitglied in mehreren Staffeln einer Disziplin ist",
			"Mehrere, nicht eindeutige, Ergebnisse für Starter %s. Prüfen Sie, ob der Starter Mitglied in mehreren Staffeln einer Disziplin ist"),
	DISCPLACE_COMPETITION_MISMATCH_P2(
			"Discipline place '%s' und discipline place '%s' don't belong to same competition",
			"Wettkampfanlage '%s' und Wettkampfanlage '%s' gehören nicht zur selben Veranstaltung",
			"Wettkampfanlage '%s' und Wettkampfanlage '%s' gehören nicht zur selben Veranstaltung"),
	DISCIPLINE_PLACES_EMTPY(
			"Cannot change schedule item to empty discipline place list",
			"Zeitplaneintrag muss mindestens eine Disziplinverknüpfung enthalten",
			"Zeitplaneintrag muss mindestens eine Disziplinverknüpfung enthalten"),
	/**
	 * Takes four parameters: starter, discipline, heat, and a trailing detail in parentheses. The
	 * \" escapes become literal quotes, so with ["A", "Relay", "2", "x"] the English text reads
	 * Starter "A" in discipline "Relay", heat 2, was not covered by auto distribution (x).
	 */
	AUTODISTRIBUTION_NOT_COMPLETED_P4(
			"Internal Error: Starter \"%s\" in discipline \"%s\", heat %s, was not covered by auto distribution (%s)",
			"Interner Fehler: Der Starter \"%s\" in Disziplin \"%s\", Lauf/Gruppe %s, wurde bei der automatischen Einteilung nicht berücksichtigt (%s)",
			"Interner Fehler: Der Starter \"%s\" in Disziplin \"%s\", Lauf/Gruppe %s, wurde bei der automatischen Einteilung nicht berücksichtigt (%s)"),
	DISCIPLINE_TEAM_MISMATCH(
			"Disciplines of one schedule item cannot be mixed between team/single dsiciplines",
			"Disziplinen eines Zeitplaneintrags können nicht gemischt zwischen Team- und Einzeldisziplinen werden.",
			"Disziplinen eines Zeitplaneintrags können nicht gemischt zwischen Mannschafts- und Einzeldisziplinen werden."),
	UNKNOWN_STARTERREGISTRATION_P1(
			"Internal Error: Unknown starter registration type: %s",
			"Interner Fehler: Unbekannter Meldeleistungstyp: %s",
			"Interner Fehler: Unbekannter Meldeleistungstyp: %s"),
	STARTER_INDEX_NULL(
			"Internal Error: Starter index must not be null",
			"Interner Fehler: Starterindex darf nicht null sein",
			"Interner Fehler: Starterindex darf nicht null sein"),
	DISC_GROUP_COMPETITION_MISMATCH_P1(
			"Disciplines of discipline group belong to different competitions: %s",
			"Disziplinen für Disziplingruppe gehören zu unterschiedlichen Veranstaltungen: %s",
			"Disziplinen für Disziplingruppe gehören zu unterschiedlichen Veranstaltungen: %s"),
	DISC_ALREADY_ASSIGNED_TO_DISC_GROUP_P1(
			"Discipline '%s' is already assigned to another discipline group",
			"Disziplin '%s' ist bereits einer anderen Disziplingruppe zugeordnet",
			"Disziplin '%s' ist bereits einer anderen Disziplingruppe zugeordnet"),
	TRX_NO_PROGRESS_REF("No progress reference was provided for this transaction",
						 "Für diese Transaktion ist keine Referenz für eine Fortschrittsanzeige vorhanden",
						 "Für diese Transaktion ist keine Referenz für eine Fortschrittsanzeige vorhanden"),
	CLIENT_LOCK_TIMEOUT("Lock aquisition timed out",
						 "Zeitüberschreitung beim Warten auf Abschluss eines anderen Zugriffs",
						 "Zeitüberschreitung beim Warten auf Abschluss eines anderen Zugriffs"),
	NOT_ALL_SCHEDULE_ITEMS_OF_DISC_SELECTED(
			"Warning auto distribution will distribute all squads of a discipline, but not all schedule items for this disciplines are selected for auto distribution. Use selectAllSquadsOfDiscipline to include all",
			"Achtung die automatische Einteilung teilt alle Riegen einer Disziplin ein, aber nicht alle Zeitplaneinträge dieser Disziplin wurden zur automatischen Einteilung ausgewählt. Verwenden Sie selectAllSquadsOfDiscipline um alle miteinzubeziehen",
			"Achtung die automatische Einteilung teilt alle Riegen einer Disziplin ein, aber nicht alle Zeitplaneinträge dieser Disziplin wurden zur automatischen Einteilung ausgewählt. Verwenden Sie selectAllSquadsOfDiscipline um alle miteinzubeziehen"),
	/**
	 * Despite having no P suffix, it contains one %s, the age class. A caller must therefore pass
	 * one parameter, or String.format throws MissingFormatArgumentException.
	 */
	TEAMS_UNASSIGNED_TO_SQUAD(
			"Error in auto distribution: There are teams in age class %s that are not yet assigned to any squad",
			"Fehler beim Einteilen: Es gibt in der Altersklasse %s noch Teams ohne Riegenzuordnung",
			"Fehler beim Einteilen: Es gibt im Wettkampf %s noch Mannschaften ohne Riegenzuordnung"),
	POSITION_ALREADY_OCCUPIED(
			"Error shifting Heat: Position is already occupied",
			"Fehler beim Verschieben von Lauf/Gruppe: Position ist bereits besetzt",
			"Fehler beim Verschieben von Lauf/Gruppe: Position ist bereits besetzt"),
	LEADING_SCHOOL_NOT_FOUND(
			"Error in portal format: Leading school not found",
			"Fehler im Datenformat des Portals: Die führende Schule der Mannschaft konnte nicht gefunden werden",
			"Fehler im Datenformat des Portals: Die führende Schule der Mannschaft konnte nicht gefunden werden"),
	/**
	 * Takes one parameter, the schedule item. The German variants also say that saving failed and
	 * that the item lies outside the configured competition period.
	 */
	SCHEDULE_ITEM_OUT_OF_RANGE_P1(
			"Schedule item out of range: %s",
			"Speichern fehlgeschlagen, da folgender Zeitplaneintrag außerhalb des konfigurierten Veranstaltungszeitraums läge: %s",
			"Speichern fehlgeschlagen, da folgender Zeitplaneintrag außerhalb des konfigurierten Veranstaltungszeitraums läge: %s"),
	/**
	 * The last constant, ended by the semicolon. Appending new constants after it leaves the ID of
	 * every existing constant unchanged.
	 */
	INVALID_SCHEDULE_RANGE("Invalid range: Start time must be before end time",
							"Ungültige Zeitplankonfiguration: Startzeit muss vor Endzeit liegen",
							"Ungültige Zeitplankonfiguration: Startzeit muss vor Endzeit liegen");


	/**
	 * Holds the variants in slot order: English first, then the two German texts. It is empty only
	 * for UNKNOWN.
	 */
	private String[] languageMsgs;

	/**
	 * Stores the varargs array as given. A constant declared without arguments gets a zero-length
	 * array here, not null.
	 */
	KnownExceptions(String... languageMsgs) {
		this.languageMsgs = languageMsgs;
	}

	/**
	 * Returns the ordinal boxed as an Integer. For example, INVALID_SCHEDULE_RANGE, declared last,
	 * has the highest ID.
	 */
	public Integer getId() {
		return ordinal();
	}

	/**
	 * Resolves the variant through getRawMsg and fills its %s placeholders in list order. Each %s
	 * takes the next element. Surplus elements are ignored, and a list shorter than the
	 * placeholder count makes String.format throw MissingFormatArgumentException.
	 */
	public String getFormattedMsg(Languages language, List<String> parameters) {
		// toArray yields an Object[], which String.format receives as its varargs array, so each
		// element becomes a separate argument rather than the whole list being one argument.
		return String.format(getRawMsg(language), parameters.toArray());
	}

	/**
	 * Returns the unformatted variant with its %s markers still in place, picked by the ordinal of
	 * the given language.
	 */
	public String getRawMsg(Languages language) {
		// Guards UNKNOWN, whose array is empty; without this check, the fallback to slot 0 below
		// would throw ArrayIndexOutOfBoundsException.
		if(this.languageMsgs.length == 0) {
			return "";
		}
		// Relies on the declaration order of Languages to line up with the slot order in each
		// constant. A null language throws NullPointerException here.
		int langIndex = language.ordinal();
		// Falls back to the first slot when the array has no variant for this language. For a
		// constant with three variants, ordinal 5 fails 5 < 3 and returns slot 0, while ordinal 1
		// returns slot 1.
		if(langIndex >= this.languageMsgs.length) {
			return languageMsgs[0];
		}
		return this.languageMsgs[langIndex];
	}
}
