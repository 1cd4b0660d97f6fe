/*
 * One rule for the competition wizard: a message, a RuleWarningLevel and a JavaScript expression
 * string, all required in the schema. The class has only getters, and no constructor or setter in
 * it assigns the fields.
 */
package de.daltalix.webclient.rest.services.classes;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * Rule for the Competition Wizard.
 *
 */

public class WizardRule {

  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private String message;
  
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private RuleWarningLevel level;
  
  @Schema(requiredMode = Schema.RequiredMode.REQUIRED)
  private String javaScriptExpression;

  public String getMessage() {
    return message;
  }

  public RuleWarningLevel getLevel() {
    return level;
  }

  public String getJavaScriptExpression() {
    return javaScriptExpression;
  }
}
