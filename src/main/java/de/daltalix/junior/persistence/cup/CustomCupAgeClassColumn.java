/*
 * Marks a custom cup column as holding age-class information. Naming, ordering and cup binding all
 * come from CustomCupColumn; the class only reports AGE_CLASS as its item type, which puts it
 * before team and athlete columns when columns are sorted.
 */
package de.daltalix.junior.persistence.cup;

import de.daltalix.daltalix.junior.CupItemType;
import de.daltalix.junior.persistence.core.ApjDataBaseObject;
import de.daltalix.junior.persistence.core.PersistenceException;

import jakarta.persistence.Entity;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
@Entity(name = "AgeCupCol")
public class CustomCupAgeClassColumn extends CustomCupColumn implements ApjDataBaseObject {

    protected CustomCupAgeClassColumn() {
	// API
    }

    public CustomCupAgeClassColumn(Cup cup, String name, Integer orderIndex) throws PersistenceException {
	super(cup, name, orderIndex);
    }

    /**
     * @return the type
     */
    @Override
    public CupItemType getType() {
	return CupItemType.AGE_CLASS;
    }

}
