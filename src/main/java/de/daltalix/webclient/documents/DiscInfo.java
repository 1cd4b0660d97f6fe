/*
 * Groups four JAX-WS Holder objects, the standard out-parameter type, for a heat list, its lock
 * state, a per-heat participant limit and a list version.
 */
package de.daltalix.webclient.documents;

import de.daltalix.daltalix.junior.HeatParticipantsType;
import de.daltalix.daltalix.junior.LockType;

import jakarta.xml.ws.Holder;

import java.util.List;

public class DiscInfo  {
  /**
   * Each getter hands out this same Holder instance, so a value set through it is seen by every
   * later reader; values stay null until set.
   */
  private Holder<List<HeatParticipantsType>> heatList = new Holder<>();
  private Holder<LockType > participantsListLocked = new Holder<LockType >();
  private Holder<Integer> maxParticipantsPerHeat = new Holder<>();
  private Holder<Integer> listVersion = new Holder<>();

  public Holder<List<HeatParticipantsType>> getHeatList() {
    return heatList;
  }
  public Holder<LockType > getParticipantsListLocked() {
    return participantsListLocked;
  }
  public Holder<Integer> getMaxParticipantsPerHeat() {
    return maxParticipantsPerHeat;
  }
  public Holder<Integer> getListVersion() {
    return listVersion;
  }
}
