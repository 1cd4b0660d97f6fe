package de.daltalix.webclient.rest.services.classes;

/**
 * Mit dem TimingMode wird definiert, auf welche Art und Weise die Zeitmessung in der Mini-APJ-App für eine Disziplin
 * erfolgt.
 *
 */
public enum TimingMode {

  // Manuelle Eingabe des Ergebnis in der Mini-APJ-App
  MANUAL,

  // elektronische Zeitmessung (Befehle an APJ-MessDienst)
  ELECTRONIC,

  // Zeitmessung nicht verfügbar
  NA;

}
