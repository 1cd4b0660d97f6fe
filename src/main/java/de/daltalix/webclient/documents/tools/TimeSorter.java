/*
 * Orders Properties by their startTime Date alone; equal times compare as 0, so a stable sort
 * keeps their input order.
 */
package de.daltalix.webclient.documents.tools;

import java.util.Comparator;
import java.util.Date;
import java.util.Properties;

public class TimeSorter implements Comparator<Properties> {

    public int compare(Properties c1, Properties c2) {
      return ((Date)c1.get("startTime")).compareTo((Date)c2.get("startTime"));
    }
}
