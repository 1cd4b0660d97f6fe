/*
 * Implemented by objects that carry a ProgressInformation through get and set.
 */
package de.daltalix.eventnotification.progress;

public interface ProgressInformationHolder {

  void setProgressInformation(ProgressInformation progressInformation);

  ProgressInformation getProgressInformation();

}
