/*
 * Base persistent entity for a named, ordered list of object IDs, stored as plain Long values and
 * exposed as ID wrappers. Each getter builds a new list, so editing a returned list does not touch
 * the entity; each setter replaces the stored contents. Two lists are kept, ids and orderIds. Only
 * ids counts as references, so ID remapping and getReferencedIDs ignore orderIds. Subclasses add
 * the owning object, each in its own table.
 */
package de.daltalix.junior.uistorage;

import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.core.ApjDataBaseObject;
import de.daltalix.junior.persistence.jaxb.IdReferenceObject;
import de.daltalix.junior.tools.CharTool;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
import jakarta.persistence.OrderColumn;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.config.CacheIsolationType;

@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
@Entity(name = "AbstractIdCollection")
@Cache (isolation=CacheIsolationType.ISOLATED)
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class AbstractIdCollection implements IdReferenceObject, ApjDataBaseObject {

	@Id
	@GeneratedValue(strategy = GenerationType.TABLE)
	private Long id = 0L;
	
	@Column(name = "NAME")
	private String name;

	@OrderColumn(name="ids")
	private ArrayList<Long> ids;

	@OrderColumn(name="OrderIds")
	private ArrayList<Long> orderIds;

	// Leaves both lists null; the getters treat null as empty.
	protected AbstractIdCollection() {
	}

	// ids must not be null; orderIds stays null until setOrderIds is called.
	public AbstractIdCollection(String name, List<ID> ids) {
		this.ids = new ArrayList<>();
		for (ID curId : ids) {
			this.ids.add(curId.getId());
		}
		setName(name);
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		// The name is stored only after passing through CharTool.removeIllegalChars; the
		// constructor goes through this setter too.
		this.name = CharTool.removeIllegalChars(name);
	}

	public List<ID> getIds() {
		List<ID> result = new ArrayList<>();
		if (ids != null) {
			for (Long curId : ids) {
				result.add(new ID(curId.longValue()));
			}
		}
		return result;
	}

	// Reuses the existing list when there is one; a null argument throws after the old contents
	// are cleared, leaving the list empty.
	public void setIds(List<ID> newIds) {
		if (ids == null) {
			ids = new ArrayList<>();
		} else {
			ids.clear();
		}
		for (ID curId : newIds) {
			ids.add(curId.getId());
		}
	}

	public List<ID> getOrderIds() {
		List<ID> result = new ArrayList<>();
		if (orderIds != null) {
			for (Long curId : orderIds) {
				result.add(new ID(curId.longValue()));
			}
		}
		return result;
	}

	public void setOrderIds(List<ID> newOrderIds) {
		if (orderIds == null) {
			orderIds = new ArrayList<>();
		} else {
			orderIds.clear();
		}
		for (ID curId : newOrderIds) {
			orderIds.add(curId.getId());
		}
	}

	@Override
	public ID getId() {
		return new ID(id);
	}

	@Override
	public int hashCode() {
		return Long.valueOf(id).hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		// Only the id is compared, so collections of different subclasses with equal ids also
		// count as equal.
		if (obj instanceof AbstractIdCollection)
			return Objects.equals(((AbstractIdCollection)obj).id, this.id); 
		return false;
	}

	@Override
	public boolean mapIds(Map<ID, ID> oldToNewIdMap) {
		// Builds a new list through the old-to-new map. An id missing from the map is dropped with
		// a warning, so [5, 7] with only 5→12 mapped becomes [12]. True is returned even when
		// entries were dropped.
		ArrayList<Long> newIds = new ArrayList<>();
		if (this.ids != null) {
			for (Long id : ids) {
				ID newId = oldToNewIdMap.get(new ID(id));
				if (newId != null) {
					newIds.add(newId.getId());
				} else {
					System.err.println("Warning: idCollection - ID reference could not be found.");
				}
			}
		}
		this.ids = newIds;
		return true;
	}

	@Override
	public Set<ID> getReferencedIDs() {
		// A set, so duplicate ids collapse and order is lost.
		Set<ID> result = new HashSet<>();
		if (this.ids != null) {
			for (Long id : ids) {
				result.add(new ID(id));
			}
		}
		return result;
	}
}
