/*
 * Holds what one print run hands to the templates: the pages, an optional header and the print
 * date.
 */
package de.daltalix.webclient.documents;

import java.util.Date;
import java.util.List;
import java.util.Properties;

public class PrintContext {
  private List<PrintPage> pages;
  private Properties header;
  private Date printDate;

  public PrintContext(List<PrintPage> pages) {
    this.pages = pages;
    // The date is fixed here, so every page and document rendered from this context shows the same
    // time.
    printDate = new Date();
  }

  public Properties getHeader() {
    return header;
  }

  public void setHeader(Properties header) {
    this.header = header;
  }

  public List<PrintPage> getPages() {
    return pages;
  }

  public Date getPrintDate() {
    return printDate;
  }
}
