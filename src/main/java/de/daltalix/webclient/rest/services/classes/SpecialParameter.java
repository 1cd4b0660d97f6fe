/*
 * Extends SpecialParameterBase with a min and a max value expression, both copied as strings from
 * a SpecialParameterMapping.
 */
package de.daltalix.webclient.rest.services.classes;

import de.daltalix.webclient.rest.services.data.results.SpecialParameterMapping;

public class SpecialParameter extends SpecialParameterBase {
  private String minValueExpression;
  private String maxValueExpression;

  /**
   * Package-private. Leaves both expressions null.
   */
  SpecialParameter() {}

  /**
   * The base class copies the shared mapping fields and the value first, then the two expressions
   * are read from the same mapping.
   */
  public SpecialParameter(SpecialParameterMapping copyFrom, double value) {
    super(copyFrom, value);
    this.minValueExpression = copyFrom.getMinValueExpression();
    this.maxValueExpression = copyFrom.getMaxValueExpression();
  }

  public String getMinValueExpression() {
    return minValueExpression;
  }

  public String getMaxValueExpression() {
    return maxValueExpression;
  }
}
