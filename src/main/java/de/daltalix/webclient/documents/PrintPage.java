/*
 * Wraps the Properties that hold one printed page's replacement values.
 */
package de.daltalix.webclient.documents;

import java.util.Properties;

public class PrintPage {
  private Properties replacements;

  public PrintPage(Properties replacements) {
    this.replacements = replacements;
  }

  public Properties getReplacements() {
    return replacements;
  }
}
