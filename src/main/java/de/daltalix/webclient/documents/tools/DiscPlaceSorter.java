/*
 * Orders heats held as Properties by place type, place index, start-list flag and number, start
 * time, discipline and heat number, each key deciding only when all earlier ones tie.
 */
package de.daltalix.webclient.documents.tools;

import java.util.Comparator;
import java.util.Date;
import java.util.Properties;

public class DiscPlaceSorter extends BaseSorter implements Comparator<Properties> {


  public int compare(Properties heat1, Properties heat2) {
    // placeType and placeTypeIndex to prior Heats before next Heat
    int comp = ((String)heat1.get("placeType")).compareTo(((String)heat2.get("placeType")));
    if (comp == 0) {
      comp = ((Integer)heat1.get("placeTypeIndex")).compareTo(((Integer)heat2.get("placeTypeIndex")));
      if (comp == 0) {
        Properties discOfHeat1 = (Properties)heat1.get("discipline");
        Properties discOfHeat2 = (Properties)heat2.get("discipline");
        // Boolean ordering puts false before true; the discipline must be present here, since it
        // is read before the null-aware discipline step.
        comp = ((Boolean)discOfHeat1.get("startList")).compareTo(((Boolean)discOfHeat2.get("startList")));
        if (comp == 0) {
          comp = ((Integer)discOfHeat1.get("startListNo")).compareTo(((Integer)discOfHeat2.get("startListNo")));
          if (comp == 0) {
            comp = ((Date) heat1.get("startTime")).compareTo(((Date) heat2.get("startTime")));
            if (comp == 0) {
              comp = compareHeatDiscipline(heat1, heat2);
              if (comp == 0) {
                // Heats equal in every key, including laufnr, compare as 0.
                comp = ((Integer) heat1.get("laufnr")).compareTo(((Integer) heat2.get("laufnr")));
              }
            }
          }
        }
      }
    }
    return comp;
  }
}
