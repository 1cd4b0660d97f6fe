/*
 * Holds a licence's key/value pairs in a JAXB-mapped list that can be searched by key, read by
 * sorted position or copied out.
 */
package de.daltalix.licence;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LicenceData", namespace = "http://www.daltalix.de/DaltaLix/Junior/")
public class LicenceData {

	@XmlElement(name = "Items", required = true)
	List<LicenceItem> items = new ArrayList<LicenceItem>();

	public LicenceData() {
	}

	public void additem(String key, String value) {
		items.add(new LicenceItem(key, value));
	}

	public String getItem(String key) {
		for (LicenceItem li : items) {
			// Returns the value of the first match in insertion order, or null if none matches; a
			// null key throws.
			if (key.equals(li.getKey())) {
				return li.getValue();
			}
		}
		return null;
	}

	public LicenceItem getItem(Integer index) {
		// Sorts the backing list by key in place before indexing, so positions follow key order
		// and the call also reorders the stored list.
		Collections.sort(items);
		return items.get(index);
	}

	public List<LicenceItem> getItems() {
		List<LicenceItem> result = new ArrayList<LicenceItem>();
		// Returns fresh LicenceItem copies, so setValue on a returned item does not change the
		// stored data.
		for (LicenceItem item : items) {
			result.add(new LicenceItem(item.getKey(), item.getValue()));
		}
		return result;
	}

	public int size() {
		return items.size();
	}

}
