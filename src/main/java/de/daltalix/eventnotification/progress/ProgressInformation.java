/*
 * Tracks the progress of one unit of work as accumulated progress against an overall amount,
 * together with a state message and the client id and reference taken from its
 * ProgressReferenceType.
 */
package de.daltalix.eventnotification.progress;

import de.daltalix.daltalix.junior.ProgressReferenceType;

public class ProgressInformation {

  private ProgressReferenceType progressReference;
  private Double overallWork;
  private double progress;
  private String currentStateMessage;

  public ProgressInformation(ProgressReferenceType progressReference) {
    this.progressReference = progressReference;
    this.progress = 0;
  }

  public void setOverallWork(Double overallWork) {
    this.overallWork = overallWork;
  }

  public void incProgress(Double progress) {
    this.progress += progress;
  }

  /**
   * Null while overallWork is unset or zero; otherwise progress divided by overallWork, clamped to
   * 0.001 through 1. For example, with 200 overall, 50 gives 0.25, 0 gives 0.001 and 300 gives 1.
   */
  public Double getProgressFraction() {
    if (overallWork == null || overallWork == 0) {
      return null;
    }
    return Math.max(0.001, Math.min(1, progress / overallWork));
  }

  public String getClientId() {
    return progressReference.getClientId();
  }

  public String getClientReference() {
    return progressReference.getClientRef();
  }

  public String getCurrentStateMessage() {
    return currentStateMessage;
  }

  public void setCurrentStateMessage(String currentStateMessage) {
    this.currentStateMessage = currentStateMessage;
  }

}
