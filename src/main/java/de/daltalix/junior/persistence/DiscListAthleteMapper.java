/*
 * Links one athlete to one heat slot as a JPA entity whose key is the DisciplinList itself, so a
 * slot holds at most one athlete mapping while an athlete may sit in many slots. The constructor
 * refuses an athlete and slot from different competitions. getName joins the athlete and slot
 * names, and getId and getCompetition always throw a RuntimeException.
 */
package de.daltalix.junior.persistence;

import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.persistence.core.NoAPJUiInfo;
import de.daltalix.junior.persistence.core.PersistenceException;

import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToOne;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlType;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.config.CacheIsolationType;

/**
 * Assigns an athlete to a DisciplinList
 *
 */
@XmlType()
@XmlAccessorType(XmlAccessType.FIELD)
@Entity(name="DISCATHMAP")
@Cache (isolation=CacheIsolationType.ISOLATED)
@NoAPJUiInfo
public class DiscListAthleteMapper implements DiscListMapper{

    // No-argument constructor for JPA and JAXB; both references stay null.
    public DiscListAthleteMapper() {
    }

    public DiscListAthleteMapper(final DisciplinList disciplinListInput, final Athlete athleteInput)
            throws PersistenceException {
        
        // Competitions are compared with Competition.equals, which compares names; the exception
        // carries the athlete and discipline names for its message.
        if(!athleteInput.getCompetition().equals(disciplinListInput.getCompetition())){
            throw new PersistenceException(KnownExceptions.ATHLETE_DISCIPLINE_COMPETITION_MISMATCH_P2, athleteInput.getName(), disciplinListInput.getDisciplin().getName());            
        }
        
        this.discList = disciplinListInput;
        this.athlete = athleteInput;
    }

    // @Id on the one-to-one join makes the DISCLIST column the key, so the slot identifies the
    // row; XML refers to the slot by its XmlID.
    @XmlIDREF
    @Id
    @OneToOne
    @JoinColumn(name="DISCLIST")
    private DisciplinList discList;

    @Override
    public DisciplinList getDisciplineList() {        
        return discList;                
    }

    @XmlIDREF
    @ManyToOne
    @JoinColumn(name="ATHLETE")
    private Athlete athlete;

    public Athlete getAthlete() {        
        return athlete;                
    }

    @Override
    public ID getId() {
        throw new RuntimeException("getId() not implemented in DiscListAthleteMapper");
    }

    @Override
    public Competition getCompetition() {
        throw new RuntimeException("getCompetition() not implemented in DiscListAthleteMapper");
    }
    
    @Override
    public String getName(){
        // Example: athlete "Mia" in heat 2 at position 3 gives "Mia:2_3".
        return athlete.getName() + ":" + discList.getName();
    }

	// An athlete mapping carries no starter index, so it always reports null.
	@Override
	public Integer getStarterIndex() {
		return null;
	}
    
}
