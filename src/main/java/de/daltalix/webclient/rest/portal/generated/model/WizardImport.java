package de.daltalix.webclient.rest.portal.generated.model;

import com.fasterxml.jackson.annotation.JsonTypeName;

import io.swagger.annotations.ApiModel;

/**
 * Übergabe einer Veranstaltung an den Client zur weiteren Bearbeitung im Wizard (WizardApi ist nicht implementiert;
 * die Klasse trägt daher noch keine Felder)
 */
@ApiModel(description = "Übergabe einer Veranstaltung an den Client zur weiteren Bearbeitung im Wizard")
@JsonTypeName("WizardImport")
public class WizardImport {

    public WizardImport() {
    }
}
