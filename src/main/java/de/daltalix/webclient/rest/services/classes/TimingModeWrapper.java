/*
 * Wraps one TimingMode value with a getter and setter; it is null until set.
 */
package de.daltalix.webclient.rest.services.classes;

public class TimingModeWrapper {
  
  private TimingMode timingMode;

  public TimingMode getTimingMode() {
    return timingMode;
  }

  public void setTimingMode(TimingMode timingMode) {
    this.timingMode = timingMode;
  }
  
}
