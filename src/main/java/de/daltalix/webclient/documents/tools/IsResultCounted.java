/*
 * Decides whether a result counts from a participant count, using either one overall limit or
 * separate limits per gender.
 */
package de.daltalix.webclient.documents.tools;

import de.daltalix.daltalix.junior.GenderType;

import java.util.HashMap;
import java.util.Map;

public class IsResultCounted {

  /**
   * All limits are null, so every result counts.
   */
  public static final IsResultCounted NO_CONSTRAINTS = new IsResultCounted(null, null, null);
  private Integer isCounted = null;
  private Map<GenderType, Integer> isCountedGender = new HashMap<>();

  public IsResultCounted(Integer isCounted, Integer isCountedM, Integer isCountedF) {
    // For example, (10, 3, null) keeps isCounted null, leaving men limited to 3 and women
    // unlimited.
    if (isCountedM != null || isCountedF != null) {
      // takes preference, overwrites totals!
    } else {
      this.isCounted = isCounted;
    }
    isCountedGender.put(GenderType.FEMALE, isCountedF);
    isCountedGender.put(GenderType.MALE, isCountedM);
  }

  public boolean isResultCounted(int participantCount, int participantGenderCount, GenderType gender) {
    if (isCounted == null) {
      Integer limit = isCountedGender.get(gender);
      if (limit == null) {
        return true;
      }
      // A result counts while the count is below the limit: with limit 3, counts 0 to 2 pass and 3
      // fails; a gender with no limit always counts.
      return participantGenderCount < limit;
    }
    return participantCount < isCounted;
  }

}
