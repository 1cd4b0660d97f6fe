/*
 * Three rule warning severities, with ordinal order INFO, WARNING, ERROR.
 */
package de.daltalix.webclient.rest.services.classes;

public enum RuleWarningLevel {
  INFO,
  WARNING,
  ERROR
}
