/*
 * Stores one athlete's result for a disciplin as a JPA entity, which JAXB also maps to and from
 * XML. The entity holds a result type, a double value, an attempt number and the owning disciplin.
 * The constructors use ResultType.isValueAssociated to decide whether a type must come with a
 * numeric value. getSoapType and getResultTypeForSoapEnum translate between this model and the
 * junior service types. compareTo, hasValue and equalValue rank and compare results by type and
 * value.
 */
package de.daltalix.junior.persistence;

import de.daltalix.daltalix.junior.AssignedResultType;
import de.daltalix.daltalix.junior.ResultInfo;
import de.daltalix.daltalix.junior.ResultValueType;
import de.daltalix.exceptions.InvalidResultTypeException;
import de.daltalix.junior.persistence.core.ApjDataBaseObject;
import de.daltalix.junior.persistence.jaxb.IDAdapter;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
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
 * The Result represents the result of an athlete in a particular discipline. 
 * A Result can be a (Double) numeric value or a String value like DNF. 
 * Only definitive Result (Result of simple disciplines or finals of combined results) 
 * can be a numeric value. Definitive results can also have a String - value 
 * in case they are not available (degraded). <br/>
 * A Result which is put inside a definitive result as result of a combined discipline has always 
 * a numeric value but usually there is no object of this class as no Result object is needed, 
 * further no object is stored.   
 */
@XmlType
@XmlAccessorType (XmlAccessType.FIELD)
@Entity (name="Result")
@Cache(isolation=CacheIsolationType.ISOLATED)
public class Result implements ApjDataBaseObject, Comparable<Result> {
	// Tolerance used by compareTo, so values closer than one millionth count as equal: 10.0000001
	// against 10.0 compares as 0.
	private static final double EPSILON = 0.000001;

	public ResultType getResultType() {
		return resultType;
	}

	// getPenaltyCount depends on the declaration order, because PENALTY_1 to PENALTY_20 must stay
	// contiguous. Inserting a constant between them would shift every penalty count.
	public static enum ResultType {
		DISTANCE,
		TIME,
		RANK,
		NA,
		ABG,
		AUFG,
		DISQ,
		OGV,
		INVALIDATTEMPT,
		EMPTY,
		AGECLASS,
		TIME_DISQ,
		DISTANCE_DISQ,
		PENALTY_1,
		PENALTY_2,
		PENALTY_3,
		PENALTY_4,
		PENALTY_5,
		PENALTY_6,
		PENALTY_7,
		PENALTY_8,
		PENALTY_9,
		PENALTY_10,
		PENALTY_11,
		PENALTY_12,
		PENALTY_13,
		PENALTY_14,
		PENALTY_15,
		PENALTY_16,
		PENALTY_17,
		PENALTY_18,
		PENALTY_19,
		PENALTY_20;
		
		/**
		 * Bounds of the contiguous penalty range that getPenaltyCount measures against.
		 */
		static private final ResultType PENALTY_FIRST = PENALTY_1;
		static private final ResultType PENALTY_LAST = PENALTY_20;
		
		/**
		 * True for types that must be built with the value constructor and false for those built
		 * with the value-less one. A null type gives false.
		 */
		public static boolean isValueAssociated(ResultType resType) {
			if (null == resType) {
				return false;
			}
			return DISTANCE.equals(resType) || TIME.equals(resType) || RANK.equals(resType) ||
					AGECLASS.equals(resType) || TIME_DISQ.equals(resType) || DISTANCE_DISQ.equals(resType) ||
					resType.isPenalty();
		}

		public boolean isPenalty() {
			return getPenaltyCount() > 0;
		}

		/**
		 * The penalty number is the ordinal distance from PENALTY_1 plus one, so PENALTY_3 gives 2
		 * + 1 = 3. A type declared before PENALTY_1 gives a negative distance and returns 0, as
		 * does any type after PENALTY_LAST.
		 */
		public int getPenaltyCount() {
			int i = this.ordinal();
			i -= PENALTY_FIRST.ordinal();
			if (i < 0) {
				return 0;
			}
			if (this.ordinal() > PENALTY_LAST.ordinal()) {
				return 0;
			}
			return i + 1;
		}

		/**
		 * Unlike isValueAssociated, this leaves out TIME_DISQ and DISTANCE_DISQ, even though those
		 * are built with a value.
		 */
		public boolean isValueUsed() {
			switch (this) {
			case DISTANCE:
			case TIME:
			case RANK:
			case AGECLASS:
				return true;
			default:
				return isPenalty();
			}
		}

		/**
		 * True where a smaller number is the better result: times, ranks and every penalty type.
		 * Distances and all value-less types return false.
		 */
		public boolean isLowerValueHigherRanked() {
			switch (this) {
			case TIME:
			case RANK:
			case TIME_DISQ:
			case PENALTY_1:
			case PENALTY_2:
			case PENALTY_3:
			case PENALTY_4:
			case PENALTY_5:
			case PENALTY_6:
			case PENALTY_7:
			case PENALTY_8:
			case PENALTY_9:
			case PENALTY_10:
			case PENALTY_11:
			case PENALTY_12:
			case PENALTY_13:
			case PENALTY_14:
			case PENALTY_15:
			case PENALTY_16:
			case PENALTY_17:
			case PENALTY_18:
			case PENALTY_19:
			case PENALTY_20:
				return true;
			case DISTANCE:
			case NA:
			case ABG:
			case AUFG:
			case DISQ:
			case OGV:
			case INVALIDATTEMPT:
			case EMPTY:
			case AGECLASS:
			case DISTANCE_DISQ:
				return false;
			default:
				return false;
			}
		}
	}

	
	/**
	 * sets the Result of this competition
	 * An invalid result also sets the type but not the value 
	 * @param resType type of result
	 * @param value numeric value, must be null if resType is a String
	 */
	public void setValue(ResultType resType, Double value) {
		// A null value is stored as 0 because the field is a primitive double. Unlike the
		// constructors, no check ties resType to the presence of a value.
		if (null == value) {
			this.value = 0;
		} else {
			this.value = value;
		}
		this.resultType = resType;
	}

	// Value-carrying types copy the value into the matching distance, time or rank field. Every
	// other type is turned into an INFO entry through getNameForResType.
	public AssignedResultType getSoapType () {
		AssignedResultType res = new AssignedResultType();
		ResultValueType rst;
		switch (resultType) {
		case DISTANCE:
			rst = ResultValueType.DISTANCE;
			res.setDistanceInMeter(value);
			break;
		case TIME:	
			rst = ResultValueType.TIME;
			res.setTimeInSeconds(value);
			break;
		case RANK:	
			rst = ResultValueType.RANK;
			res.setRank((int)value);
			break;
		case AGECLASS:
			rst = ResultValueType.INFO_STRING;
			// The sign of an AGECLASS value selects the prefix and its rounded magnitude follows
			// it: 12.0 gives "W12", -12.4 gives "M12" and 0 gives an empty string.
			if (value == 0) {
				res.setInfoString("");
			} else {
				String genderPrefix = value > 0 ? "W" : "M";
				res.setInfoString(genderPrefix + Long.toString(Math.round(Math.abs(value))));
			}
			break;
		case TIME_DISQ:
			rst = ResultValueType.TIME_DISQ;
			res.setTimeInSeconds(value);
			break;
		case DISTANCE_DISQ:
			rst = ResultValueType.DISTANCE_DISQ;
			res.setDistanceInMeter(value);
			break;
		default:
			// The penalty is mapped by constant name, so ResultValueType needs a constant with the
			// same name, or valueOf throws IllegalArgumentException.
			if (resultType.isPenalty()) {
				rst = ResultValueType.valueOf(resultType.name());
				res.setTimeInSeconds(value);
				break;
			}
			rst = ResultValueType.INFO;
			de.daltalix.daltalix.junior.ResultInfo info = getNameForResType(resultType);
			res.setInfo(info);
			break;
		}
		res.setType(rst);
		ID resultID = getId();
		// An id of 0 is the initial field value of a result not yet persisted, so no result id is
		// sent for it.
		if (!new ID(0L).equals(resultID)) {
			res.setResultId(resultID.getSoapId());
		}	
		return res;
	}
	
	// Reverse mapping of a service result type. It returns null for INFO_STRING, for unlisted info
	// values and for unlisted types, so callers must handle null. AGECLASS and EMPTY are never
	// produced.
	public static ResultType getResultTypeForSoapEnum (de.daltalix.daltalix.junior.ResultType art) {
		switch (art.getType()) {
		case TIME:
			return ResultType.TIME;
		case DISTANCE:
			return ResultType.DISTANCE;
		case INFO_STRING:
			return null;
		case INFO:
			switch (art.getInfo()) {
			case AB:
				return ResultType.ABG;
			case AUFG:
				return ResultType.AUFG;
			case DISQ:
				return ResultType.DISQ;
			case NA:
				return ResultType.NA;
			case OGV:
				return ResultType.OGV;
			case UNG:
				return ResultType.INVALIDATTEMPT;
			}
			// An info value without a case above ends here and maps to no type.
			return null;
		case RANK:
			return ResultType.RANK;
		case TIME_DISQ:
			return ResultType.TIME_DISQ;
		case DISTANCE_DISQ:
			return ResultType.DISTANCE_DISQ;
		case PENALTY_1:
			return ResultType.PENALTY_1;
		case PENALTY_2:
			return ResultType.PENALTY_2;
		case PENALTY_3:
			return ResultType.PENALTY_3;
		case PENALTY_4:
			return ResultType.PENALTY_4;
		case PENALTY_5:
			return ResultType.PENALTY_5;
		case PENALTY_6:
			return ResultType.PENALTY_6;
		case PENALTY_7:
			return ResultType.PENALTY_7;
		case PENALTY_8:
			return ResultType.PENALTY_8;
		case PENALTY_9:
			return ResultType.PENALTY_9;
		case PENALTY_10:
			return ResultType.PENALTY_10;
		case PENALTY_11:
			return ResultType.PENALTY_11;
		case PENALTY_12:
			return ResultType.PENALTY_12;
		case PENALTY_13:
			return ResultType.PENALTY_13;
		case PENALTY_14:
			return ResultType.PENALTY_14;
		case PENALTY_15:
			return ResultType.PENALTY_15;
		case PENALTY_16:
			return ResultType.PENALTY_16;
		case PENALTY_17:
			return ResultType.PENALTY_17;
		case PENALTY_18:
			return ResultType.PENALTY_18;
		case PENALTY_19:
			return ResultType.PENALTY_19;
		case PENALTY_20:
			return ResultType.PENALTY_20;
		default:
		}
		return null;
	}
	
	public int getAttempt() {
		return attempt;
	}

	public void setAttempt(int attempt) {
		this.attempt = attempt;
	}

	public Disciplin getDisciplin() {
		return disciplin;
	}

	// Starts at 0 until the table generator assigns a value. EMPTY results are set to -1 by the
	// constructor.
	@XmlAttribute
	@XmlID @XmlJavaTypeAdapter(IDAdapter.class)
	@Id
	@GeneratedValue (strategy = GenerationType.TABLE)
	private Long id = (long) 0;

	@Column (name="RESTYPE")
	@Enumerated(EnumType.STRING)
	private ResultType resultType;

	// The unit depends on resultType: meters, seconds, a rank, a signed age class, a penalty
	// value, or -1 for value-less results.
	@Column (name="VALUE")
	private double value;

	@Column (name="ATTEMPT")
	private int attempt;

	@XmlIDREF
	@ManyToOne
	@JoinColumn (name="DISCIPLIN")
	private Disciplin disciplin;

	
	
	// No-argument constructor required by JPA and JAXB to instantiate the entity.
	protected Result () {
	}
	
	/**
	 * Creates a result which isn't associated to a real result like NA
	 * @throws InvalidResultTypeException 
	 */
	public Result (Disciplin disciplin, ResultType resType) throws InvalidResultTypeException {
		// Types that require a value are rejected here. A null type passes, because
		// isValueAssociated(null) is false. The value -1 marks the absence of a value.
		if (ResultType.isValueAssociated(resType)) {
			throw new InvalidResultTypeException();
		}
		this.resultType = resType;
		this.value = -1;
		this.disciplin = disciplin;
		// EMPTY results get a negative id, which getId handles separately from generated ids.
		if (ResultType.EMPTY.equals(resType)) {
			id = (long) -1;
		}
	}
	
	/**
	 * Creates an associated result. 
	 * @param resType
	 * @param value
	 * @throws InvalidResultTypeException 
	 */
	public Result (Disciplin disciplin, ResultType resType, double value) throws InvalidResultTypeException {
		// Null is rejected explicitly here, while the value-less constructor lets it through.
		if (resType == null) {
			throw new InvalidResultTypeException();
		}
		if (ResultType.isValueAssociated(resType)) {
			this.resultType = resType;
			// A rank must be a whole number: 3.0 is accepted and 3.5 throws.
			if (ResultType.RANK.equals (resType)) {
				if (value != Math.round(value))
					throw new InvalidResultTypeException();
			}
			this.value = value;
			this.disciplin = disciplin;
		} else {
			throw new InvalidResultTypeException();
		}
	}
	
	/**
	 * Checks if this result as a value.<br/> 
	 * This value is a double - value as String values  
	 * @return true, if this result has a value
	 */
	public boolean hasValue () {
		// Only DISTANCE, TIME and RANK count here. AGECLASS, the disqualified types and the
		// penalty types return false despite carrying a value, which changes how compareTo and
		// equalValue treat them.
		return ResultType.DISTANCE.equals (resultType) || ResultType.TIME.equals(resultType)
				|| ResultType.RANK.equals(resultType);
	}

	/**
	 * gets the numeric value of this result 
	 */
	public Double getResultValue() {
		return value;
	}
	
	/**
	 * gets the string representation of this result
	 */
	public String getResultString() {
		// DISTANCE with 5.2 gives "5.2m" and TIME gives "5.2s". Every other type, RANK included,
		// falls through to getNameForResType.
		if (ResultType.DISTANCE.equals (resultType)) {
			return getResultValue().toString() + "m";
		}
		if (ResultType.TIME.equals (resultType)) {
			return getResultValue().toString() + "s";
		}

		return getNameForResType(resultType).value();
	}

	// Any type without a case, such as RANK, AGECLASS or a penalty, maps to UNG. A null resType
	// makes the switch throw NullPointerException.
	public static ResultInfo getNameForResType(ResultType resType) {
		switch (resType) {
		case ABG:
			return ResultInfo.AB;
		case AUFG:
			return ResultInfo.AUFG;
		case DISQ:
			return ResultInfo.DISQ;
		case INVALIDATTEMPT:
			return ResultInfo.UNG;
		case NA:
			return ResultInfo.NA;
		case OGV:
			return ResultInfo.OGV;
		default:
			return ResultInfo.UNG;
		}
	}
	
	@Override
	public int compareTo(Result o) {
		// When the types differ, DISTANCE, TIME and RANK compare as equal to one another. Against
		// a valued type, the other side returns 1. Otherwise a result with a value sorts first
		// (-1), and two different value-less types compare as 0.
		boolean sameResart = o.getResultType().equals(getResultType());
		if (!sameResart) {
			if (o.getResultType().equals(ResultType.DISTANCE) && getResultType().equals(ResultType.TIME)) {
				return 0;
			}
			if (o.getResultType().equals(ResultType.TIME) && getResultType().equals(ResultType.DISTANCE)) {
				return 0;
			}
			if (o.getResultType().equals(ResultType.DISTANCE) && getResultType().equals(ResultType.RANK)) {
				return 0;
			}
			if (o.getResultType().equals(ResultType.RANK) && getResultType().equals(ResultType.DISTANCE)) {
				return 0;
			}
			if (o.getResultType().equals(ResultType.TIME) && getResultType().equals(ResultType.RANK)) {
				return 0;
			}
			if (o.getResultType().equals(ResultType.RANK) && getResultType().equals(ResultType.TIME)) {
				return 0;
			}
			
			if (o.getResultType().equals(ResultType.RANK)) {
				return 1;
			}
			if (o.getResultType().equals(ResultType.TIME)) {
				return 1;
			}
			if (o.getResultType().equals(ResultType.DISTANCE)) {
				return 1;
			}
			
			return hasValue() ? -1 : 0;
		}
		
		// Within the same type, distances sort descending because the comparison is negated, so
		// 5.2 against 4.8 gives -1. Times and ranks sort ascending.
		switch (getResultType()) {
		case DISTANCE:
			if (Math.abs(getResultValue() - o.getResultValue()) < EPSILON) {
				return 0;
			}
			return -getResultValue().compareTo(o.getResultValue());
		case TIME:
			if (Math.abs(getResultValue() - o.getResultValue()) < EPSILON) {
				return 0;
			}
			return getResultValue().compareTo(o.getResultValue());
		case RANK:
			if (Math.abs(getResultValue() - o.getResultValue()) < EPSILON) {
				return 0;
			}
			return getResultValue().compareTo(o.getResultValue());
		// The default also covers penalties, AGECLASS, EMPTY and the disqualified types, so any
		// two results of such a type compare as equal.
		default:
		case INVALIDATTEMPT:
		case NA:
		case ABG:
		case AUFG:
		case DISQ:
		case OGV:
			return 0;
		}
	}
	
	@Override
	public ID getId () {
		// Wraps the raw id, and a negative id is passed through negateId before it is returned.
		ID i = new ID (id);
		if (id < 0)
			i.negateId();
		return i;
	}

	// Types must be identical. For DISTANCE, TIME and RANK the values must match exactly, without
	// EPSILON. Any other pair of the same type is equal regardless of value.
	public boolean equalValue(Result res) {
		if (res.resultType != resultType) {
			return false;
		}
		if (hasValue()) {
			if (res.value == value) {
				return true;
			}
			return false;
		}
		return true;
	}

	@Override
	public Competition getCompetition() {
		// Resolved through the disciplin, so the disciplin must be set.
		return getDisciplin().getCompetition();
	}	

	
	@Override
	public String getName() {
		// A disciplin named X with attempt 2 and a distance of 5.2 gives "X_2=5.2m".
		return disciplin.getName() + "_" + String. valueOf(attempt) + "=" + getResultString();
	}	
}
