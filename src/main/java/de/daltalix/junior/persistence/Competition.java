/*
 * Persists a competition as a JPA entity that is also bound to XML through field access, and hands
 * out per-competition counters: a running athlete barcode total and, per CustomIdObject class, the
 * highest custom id issued so far. The counter methods first demand a write transaction from
 * PersistenceProviderImpl and then change fields that are stored with the entity.
 * getDefaultGlobalParams reads the competition's age classes and disciplines under a read check
 * and keeps the derived counts in a transient cache that is neither persisted nor marshalled.
 * getSoapType copies the entity into the CompetitionType transfer object.
 */
package de.daltalix.junior.persistence;

import de.daltalix.daltalix.junior.CompetitionType;
import de.daltalix.daltalix.junior.IntegerRangeType;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.persistence.core.ApjDataBaseObject;
import de.daltalix.junior.persistence.core.CustomIdObject;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;
import de.daltalix.junior.persistence.jaxb.DateAdapter;
import de.daltalix.junior.persistence.jaxb.IDAdapter;
import de.daltalix.junior.persistence.jaxb.TimeAdapter;
import de.daltalix.junior.resultaggregators.CacheObject;
import de.daltalix.junior.tools.CharTool;
import de.daltalix.junior.tools.DateTool;
import de.daltalix.junior.tools.DefaultGlobalParam;

import jakarta.persistence.CollectionTable;
import jakarta.persistence.Column;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.MapKeyColumn;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;
import jakarta.persistence.Transient;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlID;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.config.CacheIsolationType;

/**
 * Cache isolation ISOLATED keeps this entity out of the EclipseLink shared cache, so each
 * persistence context works on its own copy.
 */
@SuppressWarnings("serial")
@XmlType()
@XmlAccessorType(XmlAccessType.FIELD)
@Entity(name = "Competition")
@Cache(isolation = CacheIsolationType.ISOLATED)
public class Competition implements ApjDataBaseObject, ExternalCompetitionSystemMapable {

    /**
     * No-argument constructor for JPA and JAXB; fields keep their declared defaults, so name and
     * date stay null until loaded or set.
     */
    protected Competition() {
    }

    /**
     * Constructor
     *
     * @param name Name of the competition
     * @param date associated Competition date
     * @throws PersistenceException if the Name is not valid
     */
    public Competition(String name, Date date) throws PersistenceException {
        // The name is validated first, so an empty or fully stripped name rejects construction
        // before the date is set.
        setName(name);
        setDate(date);
        // The field is a Boolean with no default; rows loaded without a value keep null, which
        // isScheduleDisabled reads as false.
        scheduleDisabled = false;
    }

    /**
     * Request to allocate a number of barcodes for the athletes in the competition
     *
     * @param count number of barcodes to allocate
     * @return new IntegerRangetype of allocated barcodes
     * @throws PersistenceException if the barcode range would be exceeded
     */

    public IntegerRangeType allocateAthleteBarcodeRange(Integer count) throws PersistenceException {

        // Requires an active write transaction; the counter is a persisted field, so the
        // allocation is committed together with that transaction.
        PersistenceProviderImpl.getInstance().checkTransaction(true);

        // A loaded row may carry null in ATH_BAR; it is treated as nothing allocated yet.
        if (allocatedAthleteBarcode == null) {
            allocatedAthleteBarcode = 0L;
        }

        // The counter is a long, so this sum cannot overflow; the limit keeps every barcode in int
        // range. Example: with 2147483600 already allocated, a count of 100 sums to 2147483700 and
        // is rejected.
        if (allocatedAthleteBarcode + count > Integer.MAX_VALUE) {
            throw new PersistenceException(KnownExceptions.BARCODE_RANGE_EXCEEDED);
        }

        IntegerRangeType result = new IntegerRangeType();

        // The range is inclusive at both ends: with 40 allocated and count 10, start is 41, the
        // counter becomes 50 and end is 50. A count of 0 gives an end one below the start.
        result.setStartID(allocatedAthleteBarcode.intValue() + 1);
        allocatedAthleteBarcode += count;

        result.setEndID(allocatedAthleteBarcode.intValue());

        return result;
    }

    /**
     * @return the name of the competition
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * CharTool strips illegal characters before the check, so a null or empty cleaned result is
     * rejected; the stored name is the cleaned one, not the input.
     */
    public void setName(String name) throws PersistenceException {
        String cleanName = CharTool.removeIllegalChars(name);
        if (cleanName != null && !"".equals(cleanName)) {
            this.name = cleanName;
        } else {
            throw new PersistenceException(KnownExceptions.EMPTY_COMPETITION_NAME);
        }
    }

    /**
     * @return the date associated with the competition
     */
    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * Generated through a table strategy and 0 until JPA assigns a value; getId wraps it in ID,
     * and XML references to this competition use it through IDAdapter.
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
     * Highest athlete barcode handed out so far; the next allocated range starts one above it.
     */
    @Column(name = "ATH_BAR")
    private Long allocatedAthleteBarcode = 0L;

    /**
     * Maps the canonical class name of each CustomIdObject type to the highest custom id issued
     * for it in this competition, stored in CUSTIDIDX rows keyed by COMPID.
     */
    @ElementCollection
    @MapKeyColumn(name = "CLASSNAME")
    @Column(name = "MAXCUSTID")
    @CollectionTable(name = "CUSTIDIDX", joinColumns = @JoinColumn(name = "COMPID"))
    private Map<String, Integer> customIdIndexMap = new HashMap<>();

    @Column(name = "EXT_CS_ID")
    private String extCSId;

    @Column(name = "ATHPRICE")
    private Float pricePerAthlete = 0.f;

    /**
     * The column can load null, which reads as a price of 0.
     */
    public float getPricePerAthlete() {
        if (pricePerAthlete == null) {
            return 0f;
        } else {
            return pricePerAthlete;
        }
    }

    public void setPricePerAthlete(float pricePerAthlete) {
        this.pricePerAthlete = pricePerAthlete;
    }

    @Column(name = "COMPDATE")
    @Temporal(TemporalType.DATE)
    @XmlJavaTypeAdapter(DateAdapter.class)
    @XmlSchemaType(name = "date")
    private Date date;

    @Column(name = "SCHED_DISABLED")
    private Boolean scheduleDisabled;

    @Column(name = "SCHED_START")
    @Temporal(TemporalType.TIME)
    @XmlJavaTypeAdapter(TimeAdapter.class)
    @XmlSchemaType(name = "time")
    private Date scheduleStart;

    @Column(name = "SCHED_END")
    @Temporal(TemporalType.TIME)
    @XmlJavaTypeAdapter(TimeAdapter.class)
    @XmlSchemaType(name = "time")
    private Date scheduleEnd;

    /**
     * Holds the list built by getDefaultGlobalParams for this instance only; it is marked
     * transient for both JPA and JAXB.
     */
    @XmlTransient
    @Transient
    private CacheObject<List<DefaultGlobalParam>> cacheParam = new CacheObject<>(
            false);

    @Override
    public ID getId() {
        return new ID(id);
    }

    /**
     * A missing competition date is replaced by the current time so the transfer object always
     * carries a date; schedule start and end go to DateTool without such a fallback.
     */
    public CompetitionType getSoapType() {
        CompetitionType result = new CompetitionType();
        result.setId(getId().getSoapId());
        result.setName(getName());
        result.setScheduleDisabled(scheduleDisabled);

        Date effectiveDate = getDate();
        if (effectiveDate == null)
            effectiveDate = new Date();

        result.setDate(DateTool.convertDate(effectiveDate));
        result.setScheduleStart(DateTool.convertDate(getScheduleStart()));
        result.setScheduleEnd(DateTool.convertDate(getScheduleEnd()));
        return result;
    }

    /**
     * Equality and hashCode rest on the name alone, so two competitions with the same name but
     * different ids are equal; both calls need a non-null name.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Competition) {
            return ((Competition) obj).getName().equals(getName());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return getName().hashCode();
    }

    /**
     * A competition is its own competition, which lets it answer the same call as the objects that
     * belong to it.
     */
    @Override
    public Competition getCompetition() {
        return this;
    }

    /**
     * Increments and returns the counter stored under the class's canonical name, starting at 1
     * for a class with no entry; a stored 7 yields 8 and stores 8. Needs a write transaction, and
     * the map lock orders concurrent calls on this instance.
     */
    public int generateNextCustomId(Class<? extends CustomIdObject> customIdClass)
            throws PersistenceException {
        PersistenceProviderImpl.getInstance().checkTransaction(true);
        synchronized (customIdIndexMap) {
            Integer curValue = customIdIndexMap.get(customIdClass
                    .getCanonicalName());
            if (curValue == null) {
                curValue = 0;
            }
            curValue++;
            customIdIndexMap.put(customIdClass.getCanonicalName(), curValue);
            return curValue;
        }
    }

    /**
     * Raises the stored counter to curMaxId but never lowers it: a stored 12 with curMaxId 9 keeps
     * 12, while a class with no entry stores curMaxId as given, even -1.
     */
    private void initCustomId(Class<? extends CustomIdObject> customIdClass,
                              int curMaxId) throws PersistenceException {
        PersistenceProviderImpl.getInstance().checkTransaction(true);
        synchronized (customIdIndexMap) {
            Integer curValue = customIdIndexMap.get(customIdClass
                    .getCanonicalName());
            if (curValue != null) {
                curMaxId = Math.max(curMaxId, curValue);
            }
            customIdIndexMap.put(customIdClass.getCanonicalName(), curMaxId);
        }
    }

    /**
     * Gives every CustomIdObject in the list that lacks a custom id the absolute value of its SOAP
     * id, then seeds the counter with the highest id seen. Other entries are skipped. The counter
     * is keyed by the class of the last CustomIdObject found, so the list is meant to hold a
     * single type.
     */
    public void initCustomIds(List<?> objectIDList)
            throws PersistenceException, ApjRuntimeException {
        // Starts below any non-negative id so the first id seen replaces it.
        int maxID = -1;
        CustomIdObject sampleObject = null;
        for (Object obj : objectIDList) {
            if (obj instanceof CustomIdObject) {
                sampleObject = (CustomIdObject) obj;
                Integer customId = sampleObject.getCustomId();
                if (customId == null) {
                    // Example: a SOAP id of -15 becomes custom id 15.
                    customId = Math.abs(sampleObject.getId().getSoapId());
                    try {
                        // getDeclaredField searches only the object's own class, so the customId
                        // field must be declared there, not in a superclass, or
                        // NoSuchFieldException is raised.
                        Field idField = sampleObject.getClass().getDeclaredField("customId");
                        idField.setAccessible(true);
                        try {
                            idField.set(sampleObject, customId);
                        } catch (Exception e) {
                            throw new ApjRuntimeException(e);
                        }
                        idField.setAccessible(false);
                    } catch (NoSuchFieldException e) {
                        System.err.println("Error: CustomIdObject without customId field");
                        throw new ApjRuntimeException(e);
                    }
                }
                maxID = Math.max(maxID, customId);
            }
        }
        // No CustomIdObject in the list, including an empty list, leaves the counters untouched.
        if (sampleObject == null) {
            return;
        }

        initCustomId(sampleObject.getClass(), maxID);
    }

    /**
     * @return the default global params (discipline counts) of each age class
     * @throws PersistenceException
     */
    public Collection<DefaultGlobalParam> getDefaultGlobalParams()
            throws PersistenceException {

        // A cached list is returned at once, before the transaction check.
        List<DefaultGlobalParam> cachedObject = cacheParam.getCachedObject();
        if (cachedObject != null) {
            return cachedObject;
        }

        // Only a read transaction is needed since nothing is written.
        PersistenceProviderImpl.getInstance().checkTransaction(false);

        List<DefaultGlobalParam> result = new ArrayList<DefaultGlobalParam>();

        List<AgeClass> ageClasses = PersistenceProviderImpl.getInstance()
                .getDatabaseObjects(AgeClass.class, this);

        List<Disciplin> disciplines = PersistenceProviderImpl.getInstance()
                .getDatabaseObjects(Disciplin.class, this);

        // Per age class, counts the disciplines whose age class equals it and, of those, the ones
        // that are not team results; five disciplines with two team results give 5 and 3. Each age
        // class adds two entries, total first.
        for (AgeClass ac : ageClasses) {
            Integer discCount = 0;
            Integer individualDiscCount = 0;
            for (Disciplin disc : disciplines) {
                if (ac.equals(disc.getAgeClass())) {
                    discCount++;
                    if (!disc.isTeamResult()) {
                        individualDiscCount++;
                    }
                }
            }
            result.add(new DefaultGlobalParam(discCount, ac.getName()
                    + " Anzahl Disziplinen"));
            result.add(new DefaultGlobalParam(individualDiscCount, ac.getName()
                    + " Anzahl Einzeldisziplinen"));
        }
        cacheParam.setCache(result);
        return result;
    }

    @Override
    public String getExternalCompetitionSystemId() {
        return extCSId;
    }

    @Override
    public void setExternalCompetitionSystemId(String id) {
        extCSId = id;
    }

    public void setScheduleDisabled(boolean scheduleDisabled) {
        this.scheduleDisabled = scheduleDisabled;
    }

    public void setScheduleStart(Date scheduleStart) {
        this.scheduleStart = scheduleStart;
    }

    public void setScheduleEnd(Date scheduleEnd) {
        this.scheduleEnd = scheduleEnd;
    }

    public boolean isScheduleDisabled() {
        if (scheduleDisabled == null) {
            return false;
        } else {
            return scheduleDisabled;
        }
    }

    public Date getScheduleStart() {
        return scheduleStart;
    }

    public Date getScheduleEnd() {
        return scheduleEnd;
    }
}
