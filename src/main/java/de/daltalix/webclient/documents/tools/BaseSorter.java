/*
 * Shared ordering step for heat comparators, comparing the disciplines stored under the key
 * discipline.
 */
package de.daltalix.webclient.documents.tools;

import java.util.Properties;

public class BaseSorter {

  /**
   * A heat without a discipline sorts first; otherwise the higher disziplinId comes first, e.g.
   * ids 5 and 3 give -(1) = -1, so 5 precedes 3.
   */
  protected int compareHeatDiscipline(Properties heat1, Properties heat2) {
    Properties disc1 = (Properties) heat1.get("discipline");
    Properties disc2 = (Properties) heat2.get("discipline");

    if (disc1 == null) return disc2 == null ? 0 : -1;
    if (disc2 == null) return +1;
    return -((Integer)disc1.get("disziplinId")).compareTo(((Integer)disc2.get("disziplinId")));
  }
}
