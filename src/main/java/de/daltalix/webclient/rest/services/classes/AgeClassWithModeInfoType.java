/*
 * Immutable pairing of an age class with a mode, given both as a WettkampfModusEnum and as a mode
 * name string; all three values are marked required in the schema.
 */
package de.daltalix.webclient.rest.services.classes;

import static io.swagger.v3.oas.annotations.media.Schema.RequiredMode.REQUIRED;

import de.daltalix.daltalix.junior.AgeClassType;
import de.daltalix.webclient.rest.portal.generated.model.Wettkampf.WettkampfModusEnum;

import io.swagger.v3.oas.annotations.media.Schema;

@SuppressWarnings("serial")
public class AgeClassWithModeInfoType {

	@Schema(requiredMode = REQUIRED)
	private AgeClassType ageClass;
	@Schema(requiredMode = REQUIRED)
	private WettkampfModusEnum modeId;
	@Schema(requiredMode = REQUIRED)
	private String modeName;

	/**
	 * The arguments are stored as given, and nothing checks that modeName matches modeId.
	 */
	public AgeClassWithModeInfoType(AgeClassType ageClass, WettkampfModusEnum modeId, String modeName) {
		this.ageClass = ageClass;
		this.modeName = modeName;
		this.modeId = modeId;
	}

	public AgeClassType getAgeClass() {
		return ageClass;
	}
	public WettkampfModusEnum getModeId() {
		return modeId;
	}
	
	public String getModeName() {
		return modeName;
	}
}
