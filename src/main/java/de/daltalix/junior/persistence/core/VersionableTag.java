package de.daltalix.junior.persistence.core;

import java.util.Objects;

/**
 * Ein Versionszähler (Tag) eines Objekts; wird pro Schreibtransaktion vermerkt, damit er nur einmal erhöht wird.
 */
public class VersionableTag {
	private final VersionControlledObject object;
	private final String tag;

	public VersionableTag(VersionControlledObject object, String tag) {
		this.object = object;
		this.tag = tag;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof VersionableTag)) {
			return false;
		}
		VersionableTag other = (VersionableTag) obj;
		return Objects.equals(object, other.object) && Objects.equals(tag, other.tag);
	}

	@Override
	public int hashCode() {
		return Objects.hash(object, tag);
	}
}
