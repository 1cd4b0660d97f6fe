package de.daltalix.junior.persistence;

import de.daltalix.junior.businessobjects.AbstractAthlete;
import de.daltalix.junior.persistence.core.PersistenceException;

import java.util.ArrayList;
import java.util.List;

/**
 * An entry of the start list of a discipline: the starter (athlete or team) on a slot
 * (DisciplinList), assigned by the given mapper.
 */
public class DisciplinListItem implements IDisciplineListItem {

	private final AbstractAthlete abstractAthlete;
	private final DisciplinList disciplinList;
	private final DiscListMapper mapper;

	/**
	 * @param mapper the mapper assigning the starter to the slot, may be null
	 */
	public DisciplinListItem(AbstractAthlete abstractAthlete, DisciplinList disciplinList, DiscListMapper mapper) {
		this.abstractAthlete = abstractAthlete;
		this.disciplinList = disciplinList;
		this.mapper = mapper;
	}

	@Override
	public AbstractAthlete getAbstractAthlete() {
		return abstractAthlete;
	}

	public DiscListMapper getMapper() {
		return mapper;
	}

	public DisciplinList getDisciplinList() {
		return disciplinList;
	}

	@Override
	public Integer getStarterIndex() {
		return mapper == null ? null : mapper.getStarterIndex();
	}

	@Override
	public List<Athlete> getMembers() {
		if (mapper instanceof DiscListTeamMapper) {
			return ((DiscListTeamMapper) mapper).getAssignedAthletes();
		}
		return new ArrayList<>();
	}

	@Override
	public int getVersion() {
		return disciplinList.getVersion();
	}

	@Override
	public Disciplin getDisciplin() {
		return disciplinList.getDisciplin();
	}

	@Override
	public int getHeatNo() {
		return disciplinList.getHeatNo();
	}

	@Override
	public int getPosInHeat() {
		return disciplinList.getPosInHeat();
	}

	@Override
	public void setHeatNo(int heatNo) throws PersistenceException {
		disciplinList.setHeatNo(heatNo);
	}

	@Override
	public void setPosInHeat(int posInHeat) throws PersistenceException {
		disciplinList.setPosInHeat(posInHeat);
	}

	/**
	 * the id of the slot (DisciplinList)
	 */
	@Override
	public ID getId() {
		return disciplinList.getId();
	}

	/**
	 * the name of the starter
	 */
	@Override
	public String getName() {
		return abstractAthlete.getName();
	}

	@Override
	public Competition getCompetition() {
		return disciplinList.getCompetition();
	}

}
