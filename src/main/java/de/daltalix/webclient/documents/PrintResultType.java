/*
 * Names four result print variants: default, time, lanes and rank points.
 */
package de.daltalix.webclient.documents;

public enum PrintResultType {
  DEFAULT, TIME, LANES, RANK_POINTS;
}
