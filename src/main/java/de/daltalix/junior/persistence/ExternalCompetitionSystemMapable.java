package de.daltalix.junior.persistence;

/**
 * An object which can be mapped to an object of an external competition system by its id.
 */
public interface ExternalCompetitionSystemMapable {

	public String getExternalCompetitionSystemId();

	public void setExternalCompetitionSystemId(String id);

}
