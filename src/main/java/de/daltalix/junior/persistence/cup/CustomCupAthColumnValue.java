/*
 * Stores one value of a custom athlete column for one cup athlete, linking the athlete entry and
 * the column by foreign keys. The public constructor requires athlete, column and value to be
 * non-null and both sides to belong to the same cup; after that only the value can change. For
 * SOAP output the value is sent together with the description of its column.
 */
package de.daltalix.junior.persistence.cup;

import de.daltalix.daltalix.junior.CustomInformationType;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.junior.persistence.Competition;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.core.ApjDataBaseObject;
import de.daltalix.junior.persistence.jaxb.IDAdapter;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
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

@Entity(name = "AthCupColVal")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@Cache(isolation = CacheIsolationType.ISOLATED)
public class CustomCupAthColumnValue
		implements ApjDataBaseObject {
	@Id
	@XmlAttribute
	@XmlID
	@GeneratedValue(strategy = GenerationType.TABLE)
	@XmlJavaTypeAdapter(IDAdapter.class)
	private Long id = 0L;

	/**
	 * Written to XML as references to the athlete's ID and the column's ID instead of nested
	 * copies.
	 */
	@ManyToOne
	@JoinColumn(name = "CUPATH_ID")
	@XmlIDREF
	private CupAthlete cupAthlete;
	/**
	 * The column is loaded eagerly together with the value.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "CUPATHCOL_ID")
	@XmlIDREF
	private CustomCupAthColumn cupColumn;

	/**
	 * Defaults to the empty string when the protected no-argument constructor is used.
	 */
	@Column(name = "Value")
	private String value = "";

	protected CustomCupAthColumnValue() {
		// API
	}

	/**
	 * The null checks run before the cup comparison, so a null argument ends in a
	 * NullPointerException; the cups are compared with Cup.equals.
	 */
	public CustomCupAthColumnValue(CupAthlete cupAthlete, CustomCupAthColumn col, String value) throws ApjRuntimeException {
		super();
		if (cupAthlete == null) {
			throw new NullPointerException("Cup athlete must not be null");
		}
		if (value == null) {
			throw new NullPointerException("Value must not be null");
		}
		if (col == null) {
			throw new NullPointerException("Referenced column must not be null");
		}
		if (!cupAthlete.getCup().equals(col.getCup())) {
			throw new ApjRuntimeException(new RuntimeException(
					"Cannot assign value to a athlete of a different cup than the column"));
		}
		this.cupAthlete = cupAthlete;
		this.cupColumn = col;
		this.value = value;
	}

	@Override
	public ID getId() {
		return new ID(id);
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public CupAthlete getCupAthlete() {
		return cupAthlete;
	}

	public CustomCupColumn getCupColumn() {
		return cupColumn;
	}

	@Override
	public Competition getCompetition() {
		throw new RuntimeException("getCompetition() not implemented in Cup");
	}

	public CustomInformationType getSoapType() {
		CustomInformationType result = new CustomInformationType();
		CustomCupColumn col = getCupColumn();
		// The column part comes from CustomCupColumn.getSoapType, which includes the column's item
		// type and order index.
		result.setColumn(col.getSoapType());
		result.setValue(getValue());
		return result;
	}

	@Override
	public String getName() {
		// Joins the athlete name and the column name with a colon; example: athlete name A and
		// column B give "A:B".
		return cupAthlete
				.getName() + ":" + cupColumn
				.getName();
	}

}
