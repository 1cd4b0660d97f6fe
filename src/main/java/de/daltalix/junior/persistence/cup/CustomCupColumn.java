/*
 * Base entity for user-defined columns of a cup, stored in one table where the CTYPE column tells
 * the subclasses apart; each subclass only reports which kind of cup item its values belong to. A
 * column is tied to one cup and carries a cleaned, non-empty name and an order index. Placing a
 * column by index goes through the persistence provider, which supplies the highest index in use
 * and shifts existing columns. Columns are equal when name and cup match, and sort by type first
 * and by order index within a type.
 */
package de.daltalix.junior.persistence.cup;

import de.daltalix.daltalix.junior.CupItemType;
import de.daltalix.daltalix.junior.CustomColumnType;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.persistence.Competition;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.core.ApjDataBaseObject;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;
import de.daltalix.junior.persistence.jaxb.IDAdapter;
import de.daltalix.junior.tools.CharTool;

import jakarta.persistence.Column;
import jakarta.persistence.DiscriminatorColumn;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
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

@Entity(name = "CustomCupColumn")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType
@Cache(isolation = CacheIsolationType.ISOLATED)
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "CTYPE")
public abstract class CustomCupColumn implements ApjDataBaseObject, Comparable<CustomCupColumn> {
    /**
     * Generated from a table sequence on persist and exposed in XML as an ID attribute through
     * IDAdapter.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE)

    @XmlAttribute
    @XmlID
    @XmlJavaTypeAdapter(IDAdapter.class)
    private Long id = 0L;

    /**
     * Written to XML as a reference to the cup's ID.
     */
    @ManyToOne
    @JoinColumn(name = "CUP_ID")
    @XmlIDREF
    private Cup cup;

    /**
     * Position among the cup's columns, maintained by setOrderIndex.
     */
    @Column(name = "orderIndex")
    private Integer orderIndex = 0;

    @Column(name = "Name")
    private String name = "";

    protected CustomCupColumn() {
        // API
    }

    /**
     * The name is validated before the cup is checked, and cup must be set before setOrderIndex,
     * which reads getCup() to find the highest index in use.
     */
    public CustomCupColumn(Cup cup, String name, Integer orderIndex) throws PersistenceException {
        setName(name);
        if (cup == null) {
            throw new NullPointerException("Cup must not be null");
        }
        this.cup = cup;
        setOrderIndex(orderIndex);
    }

    public Integer getOrderIndex() {
        return orderIndex;
    }

    /**
     * @param orderIndex Order index that should be used, highest index <code>&lt;highest ordered index> + 1</code>. <code>null</code>
     *                   will be translated to <code>&lt;highest ordered index> + 1</code>
     * @throws PersistenceException
     */
    public void setOrderIndex(Integer orderIndex) throws PersistenceException {
        setOrderIndex(orderIndex, true);
    }

    /**
     * @param orderIndex Order index that should be used, highest index <code>&lt;highest ordered index> + 1</code>. <code>null</code>
     *                   will be translated to <code>&lt;highest ordered index> + 1</code>
     * @param autoshift  If to push elements already sitting on the desired indexes upwards
     * @throws PersistenceException
     */
    public void setOrderIndex(Integer orderIndex, boolean autoshift) throws PersistenceException {
        // Example with highest index 3: null or 7 becomes 4 and nothing is shifted; 2 with
        // autoshift asks the provider to move columns up by 1 from index 2 and then takes 2; 2
        // without autoshift takes 2 and moves no other column.
        PersistenceProviderImpl.getInstance().checkTransaction(true);
        int highestOrderIndexForCupAthCol = PersistenceProviderImpl.getInstance().getHighestOrderIndexForCupAthCol(getCup());
        if (orderIndex == null || orderIndex > highestOrderIndexForCupAthCol + 1) {
            // setze ans Ende
            this.orderIndex = highestOrderIndexForCupAthCol + 1;
        } else {
            if (autoshift) {
                // The own index is set to 0 while the provider shifts the others, then replaced by
                // the requested value.
                this.orderIndex = 0;
                PersistenceProviderImpl.getInstance().shiftOrderIndexForCupAthCol(orderIndex, getCup(), 1);
            }
            // setzen
            this.orderIndex = orderIndex;
        }
    }

    @Override
    public ID getId() {
        return new ID(id);
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) throws PersistenceException {
        // Same cleaning and empty check as cup team names, but the error is EMPTY_COL_NAME.
        String cleanName = CharTool.removeIllegalChars(name);
        if (cleanName == null || "".equals(cleanName)) {
            throw new PersistenceException(KnownExceptions.EMPTY_COL_NAME);
        }
        this.name = cleanName;
    }

    /**
     * @return the cup
     */
    public Cup getCup() {
        return cup;
    }

    @Override
    public Competition getCompetition() {
        // Always throws; a column belongs to a cup, not to a competition.
        throw new RuntimeException("getCompetition() not implemented in Cup");
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal columns hash alike; both name and cup
        // must be non-null here.
        return name.hashCode() ^ cup.hashCode();
    }

    /**
     * @return the type
     */
    public abstract CupItemType getType();

    public CustomColumnType getSoapType() {
        CustomColumnType result = new CustomColumnType();
        result.setID(getId()
                .getSoapId());
        // The item type comes from the subclass's getType.
        result.setItemType(getType());
        result.setOrderIndex(getOrderIndex());
        result.setName(getName());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // The subclass is not compared, so two columns of different types with the same name in
        // the same cup are equal.
        if (obj instanceof CustomCupColumn //
                && name.equals(((CustomCupColumn) obj).name) //
                && cup.equals(((CustomCupColumn) obj).cup)) {
            return true;
        }
        return false;
    }

    /**
     * Sorting order: first age class information, then team information, then athlete information
     */
    @Override
    public int compareTo(CustomCupColumn o) {
        // same types
        if (this
                .getClass()
                .equals(o.getClass())) {
            // Within one subclass the order index decides; example: athlete columns with indexes 2
            // and 5 give a negative result.
            return this.orderIndex
                    .compareTo(o.orderIndex);
        } else if (this instanceof CustomCupAthColumn) {
            // ath test with team or age class
            return 1;
        }
        // this is no ath column
        if (this instanceof CustomCupAgeClassColumn) {
            // less than team and ath
            return -1;
        }

        // Together the branches give the order age class, then team, then athlete columns; any
        // other subclass makes the comparison throw.
        if (this instanceof CustomCupTeamColumn) {
            if (o instanceof CustomCupAgeClassColumn) {
                // ath > this > age class
                return 1;

            }
            // ath > this
            return -1;

        }
        throw new RuntimeException("Unknown CustomCupColumn, cannot compare");
    }
}
