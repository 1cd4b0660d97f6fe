/*
 * Marks a custom cup column as holding athlete information. Naming, ordering and cup binding come
 * from CustomCupColumn; the class reports ATHLETE as its item type, which sorts it after age-class
 * and team columns.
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
@Entity(name = "AthCupCol")
public class CustomCupAthColumn extends CustomCupColumn implements ApjDataBaseObject {

	protected CustomCupAthColumn() {
		// API
	}
	
	public CustomCupAthColumn(Cup cup, String name, Integer orderIndex) throws PersistenceException {
		super(cup, name, orderIndex);
	}

	@Override
	public CupItemType getType() {
		return CupItemType.ATHLETE;
	}

}
