/*
 * A cup-wide age class that gathers age classes from the cup's competitions under one name,
 * persisted through JPA and serialized through JAXB. Candidates reach it through assignIfFits,
 * which scores them by exact name and, on a perfect match, calls addCompItem. modifiedItem
 * re-scores an assigned age class, and removeIfContains detaches one through removeCompItem. A
 * newly constructed instance needs initFromBaseObject before any add or remove, since that is
 * where the item list is created.
 */
package de.daltalix.junior.persistence.cup;

import de.daltalix.daltalix.junior.AgeClassType;
import de.daltalix.daltalix.junior.CompetitionAgeClassType;
import de.daltalix.daltalix.junior.CupAgeClassType;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.businessobjects.AgeClassInterface;
import de.daltalix.junior.cup.tools.Similarity;
import de.daltalix.junior.cup.tools.SimilarityHelper;
import de.daltalix.junior.cup.tools.SortByCompetitionIdComperator;
import de.daltalix.junior.cup.tools.SortByNameComparator;
import de.daltalix.junior.persistence.AgeClass;
import de.daltalix.junior.persistence.Competition;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.Team;
import de.daltalix.junior.persistence.core.ApjDataBaseObject;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;
import de.daltalix.junior.persistence.jaxb.IDAdapter;
import de.daltalix.junior.tools.CharTool;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.ManyToOne;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlID;
import jakarta.xml.bind.annotation.XmlIDREF;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.config.CacheIsolationType;

@XmlType
@XmlAccessorType(XmlAccessType.FIELD)
@Entity(name="CupAgeClass")
@Cache(isolation = CacheIsolationType.ISOLATED )
public class CupAgeClass implements AgeClassInterface,
		ApjDataBaseObject, CupAssociationHandler<AgeClass>, Comparable<CupAgeClass> {


	/**
	 * Starts at 0 and is filled by the table-based generator on persist; callers see it wrapped in
	 * ID, and it is the XML identifier other elements refer to.
	 */
	@XmlAttribute
	@XmlID
	@XmlJavaTypeAdapter(IDAdapter.class)
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE)
	private Long id = 0L;

	@Column(name = "NAME")
	private String name; 

	/**
	 * Serialized as a reference to the cup's XML ID, and used together with the name in equals and
	 * hashCode.
	 */
	@XmlIDREF
	@ManyToOne
	@JoinColumn(name = "CUP_ID")
	private Cup cup;

	/**
	 * Held in the CUPAGEMAP join table; addCompItem keeps at most one entry per competition.
	 */
	@ManyToMany
	@JoinTable(name = "CUPAGEMAP", 			
			joinColumns = @JoinColumn(name = "CupAgeClass", referencedColumnName = "id"), 
			inverseJoinColumns = @JoinColumn(name = "AgeClass", referencedColumnName = "id"))
	private List<AgeClass> compItems;

	/**
	 * Stored in column assComplete; cleared when a non-perfect match is added or an assigned item
	 * becomes only similar.
	 */
	@Column(name="assComplete")
	private boolean assignmentCompleted;

	@Override
	public void initFromBaseObject (Cup cup, AgeClass item) throws PersistenceException {
		// The name is cleaned and validated first, so a rejected name throws before the cup, list
		// or flag are changed.
		setName(item.getName());
		this.cup = cup;
		this.compItems = new ArrayList<AgeClass>();
		this.assignmentCompleted = false;

	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) throws PersistenceException
	{
		// A name that is null, or empty once illegal characters are stripped, is rejected with
		// EMPTY_AGE_CLASS_NAME.
		String cleanName = CharTool.removeIllegalChars(name);
		if (cleanName == null || "".equals(cleanName))
			throw new PersistenceException(KnownExceptions.EMPTY_AGE_CLASS_NAME);
		this.name = cleanName;
	}

	public boolean isAssigmentCompleted() {
		return assignmentCompleted;
	}

	@Override
	public void setAssignmentCompleted(boolean assignmentCompleted) {
		this.assignmentCompleted = assignmentCompleted;
	}
	
	@Override
	public Collection<AgeClass> getCompetitionItems() throws PersistenceException
	{
		// Returns a fresh HashSet copy, so callers cannot change the assignment, and the result
		// has no order.
		Collection<AgeClass> result = new HashSet<AgeClass>();
		result.addAll(compItems);
		return result;
	}

	@Override
	public void addCompItem(AgeClass ageClass, Similarity similarity, boolean transitiveReassignment) throws PersistenceException, ApjRuntimeException
	{
		// Three checks run in order, each throwing: already in this class, already in another cup
		// age class of the same cup, or this class already holds an age class of the same
		// competition.
		if (compItems.contains(ageClass))
			throw new PersistenceException(KnownExceptions.COMPAGE_ALREADY_ASSIGNED_CUPAGE_P2, ageClass.getName(), getName());
		CupAgeClass cupItem = PersistenceProviderImpl.getInstance().getCupItem(cup, CupAgeClass.class, ageClass);
		if (cupItem != null)
			throw new PersistenceException(KnownExceptions.AGECLASS_ALREADY_ASSIGNED_TO_CUPAGECLASS_P2, ageClass.getName(), cupItem.getName());

		Competition newCompetition = ageClass.getCompetition();
		for (AgeClass acOfCup : this.compItems)
		{
			if (newCompetition.equals(acOfCup.getCompetition()))
				throw new CompetitionAlreadyReferencedException(KnownExceptions.CUPAGECLASS_HAS_ALREADY_AGE_OF_COMP_P3,
						ageClass.getName(), getName(), acOfCup.getName());
		}
		
		compItems.add(ageClass);

		//PERFECT_MATCH prüft nur den Namen!
		if (!Similarity.PERFECT_MATCH.equals(similarity)) {
			assignmentCompleted = false;
		}

		// With transitive reassignment, the age class's teams are sorted by name, removed from the
		// cup's team items and added back, so they are assigned against the updated age classes in
		// a fixed order.
		if (transitiveReassignment)
		{
			List<Team> teamsOfAgeClass = new ArrayList<Team>(PersistenceProviderImpl.getInstance().getTeamsOfAgeClass(ageClass));
			Collections.sort(teamsOfAgeClass, SortByNameComparator.getInstance());
			getCup().genericRemoveItems(CupTeam.class, teamsOfAgeClass);
			getCup().addItems(teamsOfAgeClass, CupTeam.class, true);
		}
	}

	@Override
	public void removeCompItem(AgeClass ageClass) throws PersistenceException
	{
		if (!compItems.contains(ageClass))
			throw new PersistenceException(KnownExceptions.COMPAGE_NOT_ASSIGNED_CUPAGE_P2, ageClass.getName(), getName());
		compItems.remove(ageClass);
	}

	@Override
	public Cup getCup() {
		return cup;
	}
	
	@Override
	public Competition getCompetition()
	{
		throw new RuntimeException("getCompetition() not implemented in CupAgeClass");
	}

	@Override
	public AgeClassType getSoapType() throws PersistenceException {
		// Without assigned age classes; the overload below can add them.
		return getSoapType(false);
	}

	public CupAgeClassType getSoapType(boolean setAssignedAgeClasses) throws PersistenceException {
		CupAgeClassType result = new CupAgeClassType();
		result.setAgeClassId(getId().getSoapId());
		result.setName(getName());

		// Assigned age classes are listed sorted by competition id, each paired with its
		// competition's SOAP form.
		if (setAssignedAgeClasses)
		{
			List<CompetitionAgeClassType> assignedAgeClasses = result.getAssignedAgeClasses();
			List<AgeClass> competitionItems = new ArrayList<AgeClass>(getCompetitionItems());
			Collections.sort(competitionItems, SortByCompetitionIdComperator.getInstance());
			for (AgeClass aac : competitionItems) {
				CompetitionAgeClassType cac = new CompetitionAgeClassType();
				cac.setCompetition(aac.getCompetition().getSoapType());
				cac.setAgeClass(aac.getSoapType());
				assignedAgeClasses.add(cac);
			}
		}
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Equality rests on cup and name, not id, matching hashCode, so two unsaved instances with
		// the same name in the same cup are equal.
		if (obj instanceof CupAgeClass)
			return ((CupAgeClass) obj).cup.equals(this.cup) && ((CupAgeClass) obj).getName().equals(this.getName());
		return false;
	}
	
	@Override
	public int hashCode()
	{
		return getName().hashCode() ^ cup.hashCode();
	}

	@Override
	public void modifiedItem(AgeClass ageClass, boolean transitiveReassignment) throws ApjRuntimeException, PersistenceException {

		// The age class must already be assigned. Once re-scored, SIMILAR clears the completed
		// flag, while DIFFERENT removes it from the cup's age class items and adds it back so it
		// can be reassigned. Any other result leaves it as is.
		if (!compItems.contains(ageClass))
			throw new PersistenceException(KnownExceptions.COMPAGE_NOT_ASSIGNED_CUPAGE_P2, ageClass.getName(), getName());
		Similarity similarity = SimilarityHelper.getSimilarityFromDistance(getDistance(ageClass));
		switch (similarity)
		{
			case SIMILAR:
				if (assignmentCompleted)
					assignmentCompleted = false;
				break;
			case DIFFERENT:
				List<AgeClass> items = new ArrayList<AgeClass>(1);
				items.add(ageClass);
				getCup().genericRemoveItems(CupAgeClass.class, items);
				getCup().addItems(items, CupAgeClass.class, true);
				break;
			default:
				break;
		}
	}

	@Override
	public double assignIfFits (AgeClass ageClass, boolean transitiveReassignment) throws ApjRuntimeException, PersistenceException {
		// Returns 0.0 after assigning on a perfect match, the raw distance for SIMILAR without
		// assigning, and 1.0 otherwise. The completed flag is set only when exactly one item is
		// already held. For example, with one item, a perfect match sets the flag and the list
		// grows to two. With an empty list the flag is unchanged.
		double distance = getDistance(ageClass);
		Similarity similarity = SimilarityHelper.getSimilarityFromDistance(distance);
		switch(similarity)
		{
			case SIMILAR:
				return distance;
			case PERFECT_MATCH:
				if (this.compItems.size() == 1)
					assignmentCompleted = true;
				addCompItem(ageClass, similarity, transitiveReassignment);
				return 0.0;
			default:
				return 1.0;

		}
	}

	private double getDistance(AgeClass ageClass) throws PersistenceException {
		// The provider's transaction check runs before any comparison, so an exception it raises
		// stops scoring.
		PersistenceProviderImpl.getInstance().checkTransaction(true);
		double distance = getSimilarityTo(ageClass);
		return distance;
	}

	/**
	 * Case-sensitive exact name comparison yields 0 when equal and 1 otherwise.
	 */
	public double getSimilarityTo(AgeClass otherAgeClass) {
		if (this.name.equals(otherAgeClass.getName()))
			return 0;
		return 1;
	}

	@Override
	public boolean removeIfContains(AgeClass ageClass) throws PersistenceException {
		// Returns true only when the age class was held and removal succeeded; a
		// PersistenceException from removal is printed and reported as false.
		PersistenceProviderImpl.getInstance().checkTransaction(true);
		if (this.compItems.contains(ageClass))
		{
			try {
				removeCompItem(ageClass);
				return true;
			} catch (PersistenceException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override
	public ID getId() {
		// Each call wraps the current id in a new ID object.
		return new ID(id);
	}
	
	@Override
	public int getNoOfItems()
	{
		return compItems.size();
	}

	@Override
	public void addCustomInfo(CustomCupColumn column, String value) throws PersistenceException, ApjRuntimeException
	{
		// Every call throws, so custom columns cannot be stored on cup age classes.
		throw new PersistenceException(KnownExceptions.CUSTOMINFORMATION_NOT_IMPLEMENTED);
	}

	@Override
	public int compareTo(CupAgeClass o)
	{
		// Ordering uses the name alone, matching equality within a single cup.
		return getName().compareTo(o.getName());
	}

}
