/*
 * Abstract base for mappings that tie an id and display name to an aggregator id and convert
 * themselves into UI info key/value entries. Subclasses parse their fields from UI info keys
 * through the protected setters and write them back via getUIInfoRepresentation. The base class
 * resolves the aggregator id through an id map, and defines equality on id plus aggregator id. The
 * Jackson-bound optional flag decides whether an unmapped aggregator id is skipped or fails.
 */
package de.daltalix.webclient.rest.services.data.results;

import com.fasterxml.jackson.annotation.JsonProperty;

import de.daltalix.daltalix.junior.UiInfoKeyValueIdPair;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class SpecialAggMapping {
	/**
	 * Joins and splits the parts of UI info keys; subclasses quote it before using it as a regex
	 * in split.
	 */
	protected static final String UIINFO_SEPARATOR_CHAR = "_";

	private String id;
	private String displayName;
	private Integer associatedAggregatorId;

	/**
	 * When true, getUIInfoValue returns null for an aggregator id missing from the id map instead
	 * of throwing.
	 */
	@JsonProperty("optional")
	private boolean optional = false;

	SpecialAggMapping() {
	}

	/**
	 * Copies all four fields, including optional, which the three-argument constructor leaves at
	 * false.
	 */
	public SpecialAggMapping(SpecialAggMapping copyFrom) {
		this.id = copyFrom.getId();
		this.displayName = copyFrom.getDisplayName();
		this.associatedAggregatorId = copyFrom.getAssociatedAggregatorId();
		this.optional = copyFrom.optional;
	}

	public SpecialAggMapping(String id, String displayName, Integer associatedAggregatorId) {
		super();
		this.id = id;
		this.displayName = displayName;
		this.associatedAggregatorId = associatedAggregatorId;
	}

	public String getId() {
		return id;
	}

	public String getDisplayName() {
		return displayName;
	}

	public Integer getAssociatedAggregatorId() {
		return associatedAggregatorId;
	}

	protected void setId(String id) {
		this.id = id;
	}

	protected void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	protected void setAssociatedAggregatorId(Integer associatedAggregatorId) {
		this.associatedAggregatorId = associatedAggregatorId;
	}

	/**
	 * Looks up the aggregator id in idMap and returns the mapped id as text. Example: idMap {5→12}
	 * with aggregator id 5 gives "12". If there is no entry, the result is null when optional is
	 * set; otherwise a RuntimeException names the id and this mapping's id.
	 */
	protected String getUIInfoValue(Map<Integer, Integer> idMap) {
		Integer aggId = getAssociatedAggregatorId();
		Integer newId = idMap.get(aggId);
		if (newId == null) {
			if (optional)
				return null;
			throw new RuntimeException("Interner Fehler: Id " + aggId + " konnte nicht im Template gefunden werden für " + getId());
		}
		return newId.toString();
	}

	/**
	 * Implementations store each produced entry under idToStore and use getUIInfoValue for the
	 * value.
	 */
	public abstract List<UiInfoKeyValueIdPair> getUIInfoRepresentation(int idToStore, Map<Integer, Integer> idMap);

	/**
	 * XOR of the id and aggregator id hashes, matching equals, which compares the same two fields;
	 * displayName and optional play no part.
	 */
	@Override
	public int hashCode() {
		return id.hashCode() ^ associatedAggregatorId.hashCode();
	}

	@Override
	public boolean equals(Object oth) {
		if (oth instanceof SpecialAggMapping) {
			return (getId().equals(((SpecialAggMapping) oth).getId())) && (Objects.equals(getAssociatedAggregatorId(), ((SpecialAggMapping) oth).getAssociatedAggregatorId()));
		}
		return false;
	}

}
