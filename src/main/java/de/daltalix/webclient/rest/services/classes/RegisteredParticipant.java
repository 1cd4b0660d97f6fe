/*
 * Links an athlete to their discipline registrations and orders participants by athlete through
 * AthleteSorter.
 */
package de.daltalix.webclient.rest.services.classes;

import de.daltalix.daltalix.junior.AthleteType;
import de.daltalix.webclient.rest.services.helper.AthleteSorter;

import java.util.List;

public class RegisteredParticipant implements Comparable<RegisteredParticipant> {

    /**
     * One comparator instance shared by every participant, since compareTo creates none of its
     * own.
     */
    private static final AthleteSorter sorter = new AthleteSorter();

    private AthleteType athlete;
    private List<DisciplineRegistration> registrations;

    public RegisteredParticipant() {
    }

    public AthleteType getAthlete() {
        return athlete;
    }

    public void setAthlete(AthleteType athlete) {
        this.athlete = athlete;
    }

    public List<DisciplineRegistration> getRegistrations() {
        return registrations;
    }

    public void setRegistrations(List<DisciplineRegistration> registration) {
        this.registrations = registration;
    }

    /**
     * Delegates entirely to AthleteSorter on the two athletes; the registrations play no part in
     * the order.
     */
    @Override
    public int compareTo(RegisteredParticipant oth) {
        return sorter.compare(getAthlete(), oth.getAthlete());
    }
}
