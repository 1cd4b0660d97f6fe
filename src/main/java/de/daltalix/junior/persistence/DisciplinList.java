/*
 * Represents one heat and position slot of a discipline as a JPA entity, unique per discipline,
 * heat number and position. Whenever a slot is created or its heat or position actually changes,
 * it takes a new version number from its discipline through getIncrementedVersionInTransaction,
 * keyed by this class's canonical name. Equality and hashing use discipline, heat and position,
 * not the generated id.
 */
package de.daltalix.junior.persistence;

import de.daltalix.junior.persistence.core.NoAPJUiInfo;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.jaxb.IDAdapter;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.Table;
import jakarta.persistence.UniqueConstraint;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlID;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.config.CacheIsolationType;

/**
 * A heat/position slot of a Disciplin
 *
 */
@XmlType()
@XmlAccessorType(XmlAccessType.FIELD)
@Entity(name="DisciplinList")
@Cache (isolation=CacheIsolationType.ISOLATED)
@Table(
        uniqueConstraints = @UniqueConstraint(
            name = "uniqueLaneHeat",
            columnNames = {"DISCIPLIN", "HEATNO", "POSINHEAT"} ))
@NoAPJUiInfo
public class DisciplinList implements IDisciplinList {

    // Package-private no-argument constructor for JPA; the version stays 0.
    DisciplinList(){        
    }
    
    public DisciplinList(final Disciplin disciplinInput, final int heatNoInput, final int posInHeatInput)
        throws PersistenceException{
        
        disciplin = disciplinInput;
        heatNo = heatNoInput;
        posInHeat = posInHeatInput;
        
        // Must run after disciplin is assigned, because updateVersion reads it from the
        // discipline.
        updateVersion();
    }
    
    private void updateVersion() throws PersistenceException{
        // The new value is whatever the discipline returns for this class name; the slot's own
        // previous version is not read.
        listVersion = getDisciplin().getIncrementedVersionInTransaction(DisciplinList.class.getCanonicalName());
    }
    
    
    @XmlAttribute
    @XmlID
    @XmlJavaTypeAdapter(IDAdapter.class)
    @Id
    @GeneratedValue(strategy=GenerationType.TABLE)
    private Long id = 0L;

    // Serialized to XML as a reference to the discipline's XmlID, not as a nested copy.
    @XmlIDREF
    @JoinColumn(name="DISCIPLIN")
    private Disciplin disciplin;
    
    @Column(name="HEATNO")
    private int heatNo;
    
    @Column(name="POSINHEAT")
    private int posInHeat;
    
    @Column(name="LIST_VERSION")
    private int listVersion = 0;

    @Override
    public int getVersion(){
        return listVersion;
    }
    
    @Override
    public Disciplin getDisciplin() {
        return disciplin;
    }

    @Override
    public int getHeatNo() {
        return heatNo;
    }

    @Override
    public int getPosInHeat() {
        return posInHeat;
    }

    @Override
    public ID getId()
    {
        return new ID(id);
    }

    @Override
    public void setHeatNo(int heatNoInput) throws PersistenceException {
        // The version moves only on a real change and before the field is set, so if updateVersion
        // throws, the heat number stays unchanged.
        if(this.heatNo != heatNoInput){
            updateVersion();
        }
        this.heatNo = heatNoInput;
    }

    @Override
    public void setPosInHeat(int posInHeatInput) throws PersistenceException {
        // Same order as for the heat: version first, then the new position.
        if(this.posInHeat != posInHeatInput){
            updateVersion();
        }
        this.posInHeat = posInHeatInput;
    }

    @Override
    public Competition getCompetition() {
       // Delegates to the discipline, so the slot has no competition of its own.
       return getDisciplin().getCompetition();
    }
    
    @Override
    public boolean equals(Object obj){
       if(obj instanceof DisciplinList){
          final DisciplinList o = (DisciplinList) obj;
          // Equal discipline, heat and position make two slots equal even with different ids, the
          // same triple the unique constraint guards.
          return getDisciplin().equals(o.getDisciplin()) && Integer.valueOf(getHeatNo()).equals(o.getHeatNo()) && Integer.valueOf(getPosInHeat()).equals(o.getPosInHeat());
       }
       else{
          return false;
       }
    }
    
    @Override
    public int hashCode(){
       // XOR of the three parts: heat 1 position 2 and heat 2 position 1 give the same hash, which
       // is allowed since equal slots still hash alike.
       return getDisciplin().hashCode() ^ getHeatNo() ^ getPosInHeat();
    }

    @Override
    public String getName(){
        // Example: heat 3 at position 5 gives "3_5".
        return String.valueOf(getHeatNo()) + "_" + String.valueOf(getPosInHeat());
    }

}
