package de.daltalix.junior.persistence;

import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.persistence.core.NoAPJUiInfo;
import de.daltalix.junior.persistence.core.PersistenceException;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.PrimaryKeyJoinColumn;
import jakarta.persistence.Table;
import jakarta.persistence.UniqueConstraint;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlType;

/**
 * PO that represents a team registration on a discipline.
 */
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
@Entity(name = "TEAMREG")
@PrimaryKeyJoinColumn(name ="STARTERREG")
@Table(uniqueConstraints = {
	@UniqueConstraint(name="uniqueRegDiscTeamIdx",columnNames={"STARTERREG","TEAM","ST_IDX"})
})
@NoAPJUiInfo
public class TeamRegistration extends StarterRegistration {
	
	@XmlIDREF
	@ManyToOne
	@JoinColumn(name = "TEAM")
	private Team team;

	@Column(name = "ST_IDX")
	private Integer starterIndex;

	/* default constructor for JPA */
	TeamRegistration(){}
	

	/**
	 *Creates a new TeamRegistration Object for the given team and discipline
	 * 
	 * @param discipline
	 * @param team
	 * @param starterIndex
	 * @param resDbl
	 * @throws PersistenceException
	 */
	public TeamRegistration(Disciplin discipline, Team team, int starterIndex, Double resDbl) throws PersistenceException {
		// The superclass constructor runs first, so getDisciplin() is already available for the
		// error message.
		super(discipline,resDbl);	
		// The team and the discipline must belong to the same competition.
		if(!team.getCompetition().equals(discipline.getCompetition())){
			throw new PersistenceException(KnownExceptions.ATHLETE_DISCIPLINE_COMPETITION_MISMATCH_P2,team.getName(),getDisciplin().getName());
		}		
		this.team = team;
		this.starterIndex = starterIndex;		
	}
	
	
	/**
	 * @return the team
	 */
	public Team getTeam() {
		return team;
	}

    @Override
    public String getName(){
        // For example, team "Blue" with starter index 2 in discipline "Sprint" gives
        // "Blue:2:Sprint".
        return team.getName() + ":" + getStarterIndex() + ":" + getDisciplin().getName();
    }

	/**
	 * @return the starterIndex
	 */
	public Integer getStarterIndex() {
		return starterIndex;
	}
}
