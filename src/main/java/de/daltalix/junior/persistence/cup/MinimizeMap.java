package de.daltalix.junior.persistence.cup;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Merkt sich je Schluessel den Wert mit der kleinsten Distanz.
 *
 * @param <V>
 *            Typ der Werte (Veranstaltungselemente)
 * @param <K>
 *            Typ der Schluessel (Cup-Elemente)
 */
public class MinimizeMap<V, K> {

	private final Map<K, V> values = new LinkedHashMap<>();
	private final Map<K, Double> distances = new LinkedHashMap<>();

	/**
	 * Uebernimmt den Wert, wenn fuer den Schluessel noch keiner oder nur einer mit groesserer Distanz vorhanden ist.
	 */
	public void add(K key, V value, double distance) {
		Double curDistance = distances.get(key);
		if (curDistance == null || distance < curDistance.doubleValue()) {
			values.put(key, value);
			distances.put(key, distance);
		}
	}

	public void remove(K key) {
		values.remove(key);
		distances.remove(key);
	}

	public Set<K> getKeySet() {
		return values.keySet();
	}

	public V get(K key) {
		return values.get(key);
	}
}
