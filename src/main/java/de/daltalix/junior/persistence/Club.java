/*
 * Persistent club that belongs to one competition and holds a name, billing address, comment and
 * external system id. All text goes through CharTool, and a name that is empty after cleaning is
 * refused. The full and the short SOAP forms share fillSoapCore for name and comment; only the
 * full form adds the billing address. Equality and hashing use name and competition; ordering uses
 * the name only.
 */
package de.daltalix.junior.persistence;

import de.daltalix.daltalix.junior.ClubInfoShortDataType;
import de.daltalix.daltalix.junior.ClubShortType;
import de.daltalix.daltalix.junior.ClubType;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.persistence.core.ApjDataBaseObject;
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

@Entity(name = "Club")
@Cache(isolation = CacheIsolationType.ISOLATED)
@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
public class Club implements ApjDataBaseObject, ExternalCompetitionSystemMapable, Comparable<Club> {

	@Override
	public ID getId() {
		return new ID(id);
	}

	/**
	 * Stays 0 until the table generator assigns an id on persist.
	 */
	@XmlAttribute
	@XmlID
	@XmlJavaTypeAdapter(IDAdapter.class)
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE)
	private Long id = 0L;

	@Column(name = "NAME")
	private String name;

	@Column(name = "bill_addr")
	private String billing_address;

	@Column(name = "comment")
	private String comment;

	@XmlIDREF
	@ManyToOne
	@JoinColumn(name = "COMP_ID")
	private Competition competition;

	@Column(name = "EXT_CS_ID")
	private String extCSId;

	/**
	 * Leaves the name null, so equals, hashCode and compareTo throw until setName succeeds.
	 */
	public Club() {
	}

	/**
	 * setName runs first, so an empty name throws before anything else is set.
	 */
	public Club(String name, String billing_address, String comment, Competition competition) throws PersistenceException {
		this.setName(name);
		this.setBillingAddress(billing_address);
		this.setComment(comment);
		this.competition = competition;
	}

	public ClubType getSoapType() throws PersistenceException {
		ClubType ct = new ClubType();
		fillSoapCore(ct);
		ct.setClubId(this.getId().getSoapId());
		ct.setBillingAddress(this.getBillingAddress());
		return ct;
	}

	/**
	 * Both ClubType and ClubShortType are filled through the shared ClubInfoShortDataType, which
	 * keeps name and comment the same in both forms.
	 */
	private void fillSoapCore(ClubInfoShortDataType obectToField) {
		obectToField.setName(this.getName());
		obectToField.setComment(this.getComment());
	}

	public ClubShortType getSoapShortType() throws PersistenceException {
		ClubShortType ct = new ClubShortType();
		fillSoapCore(ct);
		ct.setClubId(this.getId().getSoapId());
		return ct;
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * A name that is null or empty after cleaning is refused. This includes a name made only of
	 * removed characters. On failure the old name is kept.
	 */
	public void setName(String name) throws PersistenceException {
		String cleanName = CharTool.removeIllegalChars(name);
		if(cleanName==null || "".equals(cleanName))
			throw new PersistenceException(KnownExceptions.EMPTY_CLUB_NAME);
		this.name = cleanName;
	}

	public String getBillingAddress() {
		// A null address is returned as an empty string, so SOAP output never carries null here.
		if (billing_address == null)
			return "";
		return billing_address;
	}

	public void setBillingAddress(String billing_address) {
		this.billing_address = CharTool.removeIllegalChars(billing_address);
	}

	public String getComment() {
		if (comment == null)
			return "";
		return comment;
	}

	public void setComment(String comment) {
		this.comment = CharTool.removeIllegalChars(comment);
	}

	@Override
	public boolean equals(Object obj) {
		// Names are compared case-sensitively; this club's competition must not be null.
		if (obj instanceof Club) {
			if (!this.getCompetition().equals(((Club) obj).getCompetition()))
				return false;
			if (!((Club) obj).getName().equals(name))
				return false;
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Built from the same two fields as equals, so equal clubs hash alike.
		return this.getName().hashCode() ^ this.getCompetition().hashCode();
	}

	@Override
	public Competition getCompetition() {
		return competition;
	}

	@Override
	public int compareTo(Club o) {
		// Plain case-sensitive order that ignores the competition. Two same-named clubs in
		// different competitions compare 0 even though they are not equal.
		return this.getName().compareTo(o.getName());
	}

	@Override
	public String getExternalCompetitionSystemId() {
		return extCSId;
	}

	@Override
	public void setExternalCompetitionSystemId(String id) {
		this.extCSId = id;
	}
}
