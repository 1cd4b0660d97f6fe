/*
 * Names four kinds of list: run, high jump, technical and points.
 */
package de.daltalix.webclient.documents;

public enum ListType {
  RUN, HIGHJUMP, TECHNICAL, POINTS
}
