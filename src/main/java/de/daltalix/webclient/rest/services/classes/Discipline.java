/*
 * Adds an optional schedule item to a LightDiscipline: the counts and the registration flag are
 * passed straight to the superclass, and the schedule item stays null until it is set.
 */
package de.daltalix.webclient.rest.services.classes;

import de.daltalix.daltalix.junior.DisciplineType;

@SuppressWarnings("serial")

public class Discipline extends LightDiscipline {
	private OrderedScheduleItem scheduleItem = null;

	public Discipline(DisciplineType discipline, int noOfTeams, int noOfStarters, Boolean allParticipantsAreRegisteredAutomatically) {
		super(discipline, noOfTeams, noOfStarters, allParticipantsAreRegisteredAutomatically);
	}

	public OrderedScheduleItem getScheduleItem() {
		return scheduleItem;
	}

	public void setScheduleItem(OrderedScheduleItem orderedScheduleItem) {
		this.scheduleItem = orderedScheduleItem;
	}
	

}
