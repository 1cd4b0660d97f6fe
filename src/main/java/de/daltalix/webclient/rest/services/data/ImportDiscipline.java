/*
 * Groups a Disziplin with the Wettkampf objects added to it. The set starts empty, ignores
 * duplicates by equals and hashCode, and getCompetitions returns the live set itself.
 */
package de.daltalix.webclient.rest.services.data;

import de.daltalix.webclient.rest.portal.generated.model.Disziplin;
import de.daltalix.webclient.rest.portal.generated.model.Wettkampf;

import java.util.HashSet;
import java.util.Set;

public class ImportDiscipline {
  private final Disziplin discipline;
  private final Set<Wettkampf> competitions;


  public ImportDiscipline(Disziplin discipline) {
    super();
    this.discipline = discipline;
    this.competitions = new HashSet<>();
  }


  public void addCompetition(Wettkampf competition) {
    competitions.add(competition);
  }


  public Disziplin getDiscipline() {
    return discipline;
  }


  public Set<Wettkampf> getCompetitions() {
    return competitions;
  }
}
