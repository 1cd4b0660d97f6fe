/*
 * Links a team to one heat slot, keyed by the slot, and records which athletes run for the team at
 * which position within that slot. Assigned athletes are kept as a map from zero-based position to
 * athlete so empty positions can stay empty; getAssignedAthletes turns it back into a list and
 * setAssignedAthletes rebuilds it from a list. The constructor rejects a team and slot from
 * different competitions, and the optional starter index becomes part of the name.
 */
package de.daltalix.junior.persistence;

import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.persistence.core.NoAPJUiInfo;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;
import de.daltalix.junior.persistence.jaxb.AssignedAthletesAdapter;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.UniqueConstraint;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.config.CacheIsolationType;

/**
 * Assigns a team (and its sub team members) to a DisciplinList
 * 
 *
 */
@XmlType()
@XmlAccessorType(XmlAccessType.FIELD)
@Entity(name="DISCTEAMMAP")
@Cache (isolation=CacheIsolationType.ISOLATED)
@NoAPJUiInfo
public class DiscListTeamMapper implements DiscListMapper{
	
    /**
     * Constructor, needed to match JPA specs, no effect (nothing set)
     */
    public DiscListTeamMapper(){        
    }

    // Same competition check as for athletes, by Competition.equals on the names; the exception
    // carries team and discipline names.
    public DiscListTeamMapper(final DisciplinList disciplinListInput, final Team teamInput)
            throws PersistenceException {
        
        if(!teamInput.getCompetition().equals(disciplinListInput.getCompetition())){
            throw new PersistenceException(KnownExceptions.TEAM_DISCIPLINE_COMPETITION_MISMATCH_P2, teamInput.getName(), disciplinListInput.getDisciplin().getName());            
        }
        
        this.discList = disciplinListInput;
        this.team = teamInput;
    }

    // The slot is the primary key, so a slot has at most one team mapping.
    @XmlIDREF
    @Id
    @JoinColumn(name="DISCLIST")
    private DisciplinList discList;

    @Override
    public DisciplinList getDisciplineList() {        
        return discList;                
    }

    @XmlIDREF
    @ManyToOne
    @JoinColumn(name="TEAM")
    private Team team;
    
    public Team getTeam() {
        return team;                
    }

    @Override
    public ID getId() {        
        throw new RuntimeException("getId() not implemented in DiscListTeamMapper");
    }

    @Override
    public Competition getCompetition() {
        throw new RuntimeException("getCompetition() not implemented in DiscListTeamMapper");
    }

    @Override
    public String getName(){
        // Example: team "Blue" with starter index 2 in heat 1 at position 4 gives "Blue:2:1_4";
        // without a starter index the middle part is the text "null".
        return team.getName() + ":" + getStarterIndex() + ":" + discList.getName();
    }
    
    // Key is the athlete's position within the team for this slot; the unique constraint on slot
    // and map key lets each position of a slot hold one athlete.
    @XmlJavaTypeAdapter(AssignedAthletesAdapter.class)
    @ManyToMany
    @JoinTable(name="SUBTEAM_MEMBERS",
        joinColumns=
            @JoinColumn(name="DISCLIST", referencedColumnName="discList"),
        inverseJoinColumns=
            @JoinColumn(name="ATHLETE", referencedColumnName="id"),
        uniqueConstraints=@UniqueConstraint(
            name = "uniqueSubTeam",
            columnNames = {"DISCLIST", "ASSIGNEDATHLETES_KEY"} ))
    private Map<Integer,Athlete> assignedAthletes = new HashMap<>();

    // Steps through indexes from 0 until every mapped entry has been seen, adding null for
    // unmapped ones. Example: keys 0 and 2 give three entries with the middle one null; nothing is
    // appended after the highest key. Callers receive a read-only list.
    public List<Athlete> getAssignedAthletes(){
        List<Athlete> result = new ArrayList<Athlete>();
        // gaps in the index sequence are returned as null entries
        for(int index = 0, mapped = 0; mapped < assignedAthletes.size(); index++){
            result.add(assignedAthletes.get(index));
            if(assignedAthletes.containsKey(index)){
                mapped++;            
            }
        }
        
        return Collections.unmodifiableList(result);
    }

    public void setAssignedAthletes(final List<Athlete> assignedAthletes) throws PersistenceException {
        // The map is replaced rather than edited, and pending changes are flushed through the
        // persistence provider before the new entries go in.
        this.assignedAthletes = new HashMap<>();
        PersistenceProviderImpl.getInstance().flush();
    	// Null list entries are skipped, so each athlete keeps its list index as key: [a, null, b]
    	// stores keys 0 and 2.
    	for(int index = 0; index < assignedAthletes.size(); index++){
    		Athlete athlete = assignedAthletes.get(index);
    		if(athlete != null){
    			this.assignedAthletes.put(index, athlete);
    		}
    	}
    }

    // Optional and null until set; it appears in getName.
    @Column(name="ST_IDX")
    private Integer starterIndex = null;
    
    @Override
    public Integer getStarterIndex(){
    	return starterIndex;    		
    }
    
    public void setStarterIndex(final Integer starterIndex){
    	this.starterIndex = starterIndex;
    }

	// The loop repeats while a removal succeeds, so every position holding this athlete is
	// dropped; those positions become gaps and the other athletes keep their indexes.
	public void removeAssignedAthlete(Athlete athleteInput) {
		while(assignedAthletes.values().remove(athleteInput));
		
		return;
	}

}
