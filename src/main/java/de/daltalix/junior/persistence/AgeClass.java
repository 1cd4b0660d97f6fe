/*
 * JPA and JAXB entity for an age class that belongs to one Competition and holds team pricing,
 * team size limits and gender limits. Most limits are nullable columns, and their getters
 * substitute defaults (0, -1 or false), so rows where those columns are null still yield usable
 * values. getSoapType gathers these defaulted values into an AgeClassType. Equality and hashing
 * use the competition and the name, not the database id.
 */
package de.daltalix.junior.persistence;

import de.daltalix.daltalix.junior.AgeClassType;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.businessobjects.AgeClassInterface;
import de.daltalix.junior.persistence.core.ApjDataBaseObjectWithCustomId;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.jaxb.IDAdapter;
import de.daltalix.junior.tools.CharTool;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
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
 * 
 * This Dataobject represents an categorie for teams or disciplines (e.g.
 * Childs,...) for partisipations or disciplines and has one
 * {@link Competition}.
 * 
 */
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
@Entity(name = "AgeClass")
@Cache(isolation = CacheIsolationType.ISOLATED)
public class AgeClass implements AgeClassInterface,
		ApjDataBaseObjectWithCustomId, ExternalCompetitionSystemMapable {

	/**
	 * Starts at 0 until JPA assigns a table-generated value; getId wraps the current value in a
	 * new ID on every call.
	 */
	@XmlAttribute
	@XmlID
	@XmlJavaTypeAdapter(IDAdapter.class)
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE)
	private Long id = (long) 0;

	@Column(name = "NAME")
	private String name;

	@XmlIDREF
	@ManyToOne
	@JoinColumn(name = "COMP_ID")
	private Competition competition;

	@Column(name = "TEAMPRICE")
	private float pricePerTeam = (float) 0.0;

	@Column(name = "MINTEAMMEM")
	private Integer minTeamMembers = null;

	@Column(name = "MAXTEAMMEM")
	private Integer maxTeamMembers = null;

	/**
	 * Assigned by the competition in the constructor and exported as the barcode in getSoapType.
	 */
	@Column(name = "CUSTOM_ID")
	private Integer customId = null;

	/**
	 * Only read by getMinMembersPerGender, where it decides the fallback when no per-gender
	 * minimum is stored.
	 */
	@Column(name = "GEN_MIX_CHK")
	private Boolean checkGenderMixTeams = false;

	@Column(name = "MIN_GENK")
	private Integer minMembersPerGender = null;

	@Column(name = "MAX_MALE")
	private Integer maxMaleMembers = null;

	@Column(name = "MAX_FEMALE")
	private Integer maxFemaleMembers = null;

	@Column(name = "EXT_CS_ID")
	private String extCSId;
	
	@Column(name = "MAX_DISC_PER_PART")
	private Integer maxDisciplinesPerParticipant = null;
	
	/**
	 * Nullable; isAllRegisteredMode reports null as false.
	 */
	@Column(name = "ALL_REG_MODE")
	private Boolean allRegisteredMode = null;
	
	/**
	 * Nullable; getReadonlySchedule reports null as false.
	 */
	@Column(name = "READ_ONLY_SCHEDULE")
	private Boolean readonlySchedule = null;
	

	/**
	 * No-argument constructor leaves every field at its initializer, so name and competition stay
	 * null.
	 */
	@SuppressWarnings("unused")
	protected AgeClass() {
		/* Default constructor for test and internal initializing */
	}

	/**
	 * Creates a new age class in field for competition.
	 * 
	 * @param name
	 *            Name of age class.
	 * @param competition
	 *            Competition for age class.
	 */
	public AgeClass(String name, Competition competition)
			throws PersistenceException {
		// The name is set first, so an empty or all-illegal name throws before any other field is
		// assigned.
		this.setName(name);
		this.competition = competition;
		pricePerTeam = 0;
		minTeamMembers = 0;
		maxTeamMembers = -1;
		checkGenderMixTeams = false;
		// Without a competition, customId stays null and getSoapType exports a null barcode.
		if (getCompetition() != null) {
			customId = getCompetition().generateNextCustomId(this.getClass());
		}
		allRegisteredMode = false;
		readonlySchedule = false;
	}

	public Integer getCustomId() {
		return customId;
	}

	public Competition getCompetition() {
		return competition;
	}

	public ID getId() {
		return new ID(id);
	}

	public float getPricePerTeam() {
		return pricePerTeam;
	}

	/**
	 * A null column reads as 0.
	 */
	public int getMinTeamMembers() {
		if (minTeamMembers == null) {
			return 0;
		} else {
			return minTeamMembers.intValue();
		}
	}

	/**
	 * A null column reads as -1.
	 */
	public int getMaxTeamMembers() {
		if (maxTeamMembers == null) {
			return -1;
		} else {
			return maxTeamMembers.intValue();
		}
	}

	public void setMinMembersPerGender(int minMembersPerGender) {
		this.minMembersPerGender = minMembersPerGender;
	}

	/**
	 * With no stored value the result depends on the gender check: if checkGenderMixTeams is true
	 * it returns 1; if it is false or null it returns 0. A stored value always wins, even when the
	 * check is off.
	 */
	public int getMinMembersPerGender() {
		if (minMembersPerGender == null) {
			if (checkGenderMixTeams != null && checkGenderMixTeams.booleanValue()) {
				return 1;
			} else {
				// no min gender requirement
				return 0;
			}
		} else {
			return minMembersPerGender.intValue();
		}
	}

	/**
	 * A null column reads as -1, returned boxed as an Integer.
	 */
	public Integer getMaxMaleMembers() {
		if (maxMaleMembers == null) {
			return -1;
		} else {
			return maxMaleMembers.intValue();
		}
	}

	public void setMaxMaleMembers(Integer maxMaleMembers) {
		this.maxMaleMembers = maxMaleMembers;
	}

	/**
	 * A null column reads as -1, returned boxed as an Integer.
	 */
	public Integer getMaxFemaleMembers() {
		if (maxFemaleMembers == null) {
			return -1;
		} else {
			return maxFemaleMembers.intValue();
		}
	}

	public void setMaxFemaleMembers(Integer maxFemaleMembers) {
		this.maxFemaleMembers = maxFemaleMembers;
	}

	public void setMinTeamMembers(int minMembers) {
		this.minTeamMembers = minMembers;
	}

	public void setMaxTeamMembers(int maxMembers) {
		this.maxTeamMembers = maxMembers;
	}

	public void setPricePerTeam(float pricePerTeam) {
		this.pricePerTeam = pricePerTeam;
	}

	@Override
	public AgeClassType getSoapType() {
		AgeClassType result = new AgeClassType();
		result.setName(name);
		result.setAgeClassId(getId().getSoapId());
		result.setBillingPricePerTeam(getPricePerTeam());
		result.setMinTeamMembers(getMinTeamMembers());
		result.setMaxTeamMembers(getMaxTeamMembers());
		result.setBarcode(getCustomId());
		result.setMinMembersPerGender(getMinMembersPerGender());
		// Converts an inclusive maximum into an exclusive bound: a maximum of 3 female members is
		// sent as "less than 4". For -1 the field is left unset.
		if (getMaxFemaleMembers() >= 0) {
			result.setFemaleMembersLessThan(getMaxFemaleMembers() + 1);
		}
		// Same conversion for male members: a maximum of 0 becomes "less than 1".
		if (getMaxMaleMembers() >= 0) {
			result.setMaleMembersLessThan(getMaxMaleMembers() + 1);
		}
		result.setExternalCompetitionSystemId(getExternalCompetitionSystemId());
		result.setMaxDisciplinesPerParticipant(getMaxDisciplinesPerParticipant());
		result.setAllParticipantsAreRegisteredAutomatically(isAllRegisteredMode());
		result.setReadOnlySchedule(getReadonlySchedule());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Two age classes with the same cleaned name in an equal competition are equal whatever
		// their ids are. The other object's competition and name must not be null, or the call
		// throws a NullPointerException.
		if (obj instanceof AgeClass) {
			return ((AgeClass) obj).competition.equals(competition)
					&& ((AgeClass) obj).getName().equals(getName());
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Combines the same two fields that equals compares, so equal objects get equal hash
		// codes; a null name or competition throws.
		return getName().hashCode() ^ competition.hashCode();
	}

	public String getName() {
		return name;
	}

	/**
	 * Stores the cleaned name, not the argument. If cleaning yields null or an empty string, it
	 * throws EMPTY_AGE_CLASS_NAME and the old name is kept.
	 */
	public void setName(String name) throws PersistenceException {
		String cleanName = CharTool.removeIllegalChars(name);
		if (cleanName == null || "".equals(cleanName)) {
			throw new PersistenceException(
					KnownExceptions.EMPTY_AGE_CLASS_NAME);
		}
		this.name = cleanName;
	}

	public String getExternalCompetitionSystemId() {
		return extCSId;
	}

	public void setExternalCompetitionSystemId(String id) {
		this.extCSId = id;
	}
	
	/**
	 * Unlike the other limits, this getter has no default and may return null.
	 */
	public Integer getMaxDisciplinesPerParticipant() {
		return maxDisciplinesPerParticipant;
	}

	public void setMaxDisciplinesPerParticipant(Integer maxDisciplinesPerParticipant) {
		this.maxDisciplinesPerParticipant = maxDisciplinesPerParticipant;
	}
	
	public void setAllRegisteredMode(boolean allRegisteredMode) {
		this.allRegisteredMode = allRegisteredMode;
	}

	public boolean isAllRegisteredMode() {
		if (allRegisteredMode == null) {
			return false;
		}
		else return allRegisteredMode.booleanValue();
	}

	public void setReadonlySchedule(Boolean readonlySchedule) {
		this.readonlySchedule = readonlySchedule;
	}

	public boolean getReadonlySchedule() {
		if (readonlySchedule == null) {
			return false;
		}
		else return readonlySchedule.booleanValue();
	}
	
}
