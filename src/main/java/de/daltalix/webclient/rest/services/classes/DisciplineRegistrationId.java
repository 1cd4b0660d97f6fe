/*
 * Adds a discipline id to DisciplineRegistration; it is an int, so it is 0 until set.
 */
package de.daltalix.webclient.rest.services.classes;

public class DisciplineRegistrationId extends DisciplineRegistration {
    private int disciplineId;

    public int getDisciplineId() {
        return disciplineId;
    }

    public void setDisciplineId(int disciplineId) {
        this.disciplineId = disciplineId;
    }
}
