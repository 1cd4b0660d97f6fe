/*
 * Writes one competition, with the database objects linked to it, to XML through JAXB, and reads
 * such XML back into newly persisted objects. On export, getCompFields walks the XmlType propOrder
 * and collects every ApjDbList-annotated list field, and prepareClassesForExport fills each one
 * from the persistence provider by its retrieval type, in that order, so some retrievals read
 * lists filled earlier. On import, the XML is unmarshalled, its version is compared with the
 * server's, a new competition is created, and each list is persisted in the same order while an
 * old-to-new ID map grows. The static marshaller and unmarshaller are shared under
 * synchronization.
 */
package de.daltalix.junior.persistence.jaxb;

import de.daltalix.daltalix.junior.ImportWarningType;
import de.daltalix.daltalix.programinfo.GenericApjVersion;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.junior.businessobjects.ResultProvider;
import de.daltalix.junior.persistence.AgeClass;
import de.daltalix.junior.persistence.Athlete;
import de.daltalix.junior.persistence.AthleteRegistration;
import de.daltalix.junior.persistence.Bib;
import de.daltalix.junior.persistence.Club;
import de.daltalix.junior.persistence.Competition;
import de.daltalix.junior.persistence.DiscListAthleteMapper;
import de.daltalix.junior.persistence.DiscListTeamMapper;
import de.daltalix.junior.persistence.Disciplin;
import de.daltalix.junior.persistence.DisciplinList;
import de.daltalix.junior.persistence.DisciplineGroup;
import de.daltalix.junior.persistence.DisciplineParticipantsDistribution;
import de.daltalix.junior.persistence.DisciplinePlace;
import de.daltalix.junior.persistence.DisciplinePlaceDisciplineMapper;
import de.daltalix.junior.persistence.GlobalParameter;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.ResAggInputMapperDisc;
import de.daltalix.junior.persistence.ResAggInputMapperResAgg;
import de.daltalix.junior.persistence.ResAggParameter;
import de.daltalix.junior.persistence.Result;
import de.daltalix.junior.persistence.ResultAggregator;
import de.daltalix.junior.persistence.ResultAthleteMapper;
import de.daltalix.junior.persistence.ResultBibMapper;
import de.daltalix.junior.persistence.ResultLaneMapper;
import de.daltalix.junior.persistence.ResultTeamMapper;
import de.daltalix.junior.persistence.Squad;
import de.daltalix.junior.persistence.SquadDiscMapper;
import de.daltalix.junior.persistence.SquadScheduleItem;
import de.daltalix.junior.persistence.Team;
import de.daltalix.junior.persistence.TeamRegistration;
import de.daltalix.junior.persistence.UiInfo;
import de.daltalix.junior.persistence.core.ApjDataBaseObject;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;
import de.daltalix.junior.uistorage.CompetitionIdCollection;
import de.daltalix.programinfo.webservice.ProgrammInfoIntermediateLayer;

import jakarta.servlet.ServletContext;
import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.XmlType;
import jakarta.xml.ws.Holder;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.glassfish.jaxb.runtime.v2.JAXBContextFactory;

/**
 * The propOrder here sets more than the XML element order: getCompFields iterates it, so it is
 * also the order in which lists are fetched on export and persisted on import, and reordering it
 * can break both.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
@XmlType(propOrder = { "softwareVersion", "competition", "globalParameters", "ageClasses", "clubs", "teams", "athletes", "bibs", "disciplins",
				   "squads", "squadDiscMappers", "resAggs", "resAggParameters", "resAggInputMapperDiscs", "resAggInputMapperResAggs", "disciplinLists", "disciplinListAthleteMappers", "disciplinListTeamMappers",
				   "results", "resAthMappers", "resTeamMappers", "resBibMappers", "resLaneMappers", "disciplinePlaces", "disciplineGroups", "disciplinePlaceDisciplinMappers", "squadDiscPlaceMapper", "athleteRegistration", "teamRegistration", "disciplineParticipantDistribution",
				   "uiIdCollection", "uiInfos" })
public class XmlCompetition {
	// Filled from the backend version on export; on import only its major version is compared with
	// the server's.
	@XmlElement
	private GenericApjVersion softwareVersion;
	@XmlElement
	private Competition competition;

	// UI_INFO makes the export loop skip this field; the list is filled by prePrepareUiInfoExport
	// instead. Because it comes last in propOrder, its IDs are remapped on import only after every
	// object that records its ID has been persisted.
	@XmlElement
	@ApjDbList(getBy = RetrievalType.UI_INFO, objectHandledIdRef = true, templateRelevant = true)
	List<UiInfo> uiInfos;

	@XmlElement
	@ApjDbList(templateRelevant = true)
	List<AgeClass> ageClasses;

	@XmlElement
	@ApjDbList
	List<Club> clubs;

	// objectHandledIdRef means each entry must implement IdReferenceObject on import, and entries
	// whose mapIds returns false are dropped.
	@XmlElement
	@ApjDbList(objectHandledIdRef = true, templateRelevant = true)
	List<CompetitionIdCollection> uiIdCollection;

	@XmlElement
	@ApjDbList(templateRelevant = true)
	List<GlobalParameter> globalParameters;

	// APJBASE loads all objects of the element class and then removes those belonging to another
	// competition.
	@XmlElement
	@ApjDbList(getBy = RetrievalType.APJBASE)
	List<Team> teams;

	@XmlElement
	@ApjDbList
	List<Athlete> athletes;

	@XmlElement
	@ApjDbList(getBy = RetrievalType.APJBASE)
	List<Bib> bibs;

	@XmlElement
	@ApjDbList(templateRelevant = true)
	List<Disciplin> disciplins;

	@XmlElement
	@ApjDbList
	List<Squad> squads;

	// Built per discipline, so it depends on disciplins, which comes earlier in propOrder, already
	// being filled.
	@XmlElement
	@ApjDbList(getBy = RetrievalType.SQUAD_DISC_MAPPER)
	List<SquadDiscMapper> squadDiscMappers;

	// Collected as the tree of aggregators reachable from the disciplines, without cup
	// aggregators; the parameter and input-mapper lists that follow read this list.
	@XmlElement
	@ApjDbList(getBy = RetrievalType.RES_AGG, templateRelevant = true)
	List<ResultAggregator> resAggs;

	@XmlElement
	@ApjDbList(getBy = RetrievalType.RES_AGG_PARAM, templateRelevant = true)
	List<ResAggParameter> resAggParameters;

	@XmlElement
	@ApjDbList(getBy = RetrievalType.RES_AGG_MAPPER_DISC, templateRelevant = true)
	List<ResAggInputMapperDisc> resAggInputMapperDiscs;

	@XmlElement
	@ApjDbList(getBy = RetrievalType.RES_AGG_MAPPER_RESAGG, templateRelevant = true)
	List<ResAggInputMapperResAgg> resAggInputMapperResAggs;

	@XmlElement
	@ApjDbList(getBy = RetrievalType.APJBASE)
	List<DisciplinList> disciplinLists;

	@XmlElement
	@ApjDbList(getBy = RetrievalType.DISC_LIST_ATH_MAPPER)
	List<DiscListAthleteMapper> disciplinListAthleteMappers;

	@XmlElement
	@ApjDbList(getBy = RetrievalType.DISC_LIST_TEAM_MAPPER)
	List<DiscListTeamMapper> disciplinListTeamMappers;

	@XmlElement
	@ApjDbList(getBy = RetrievalType.APJBASE)
	List<Result> results;

	@XmlElement
	@ApjDbList(getBy = RetrievalType.APJBASE)
	List<ResultAthleteMapper> resAthMappers;

	@XmlElement
	@ApjDbList(getBy = RetrievalType.APJBASE)
	List<ResultTeamMapper> resTeamMappers;

	@XmlElement
	@ApjDbList(getBy = RetrievalType.APJBASE)
	List<ResultBibMapper> resBibMappers;

	@XmlElement
	@ApjDbList(getBy = RetrievalType.APJBASE)
	List<ResultLaneMapper> resLaneMappers;

	@XmlElement
	@ApjDbList(getBy = RetrievalType.APJBASE, templateRelevant = true)
	List<DisciplinePlace> disciplinePlaces;

	@XmlElement
	@ApjDbList(getBy = RetrievalType.APJBASE, templateRelevant = true)
	List<DisciplineGroup> disciplineGroups;

	@XmlElement
	@ApjDbList(getBy = RetrievalType.APJBASE, templateRelevant = true)
	List<DisciplinePlaceDisciplineMapper> disciplinePlaceDisciplinMappers;

	@XmlElement
	@ApjDbList(getBy = RetrievalType.APJBASE)
	List<SquadScheduleItem> squadDiscPlaceMapper;

	// Both registration lists use the same retrieval and are separated by their element class.
	@XmlElement
	@ApjDbList(getBy = RetrievalType.REGISTRATION_MAPPER)
	List<AthleteRegistration> athleteRegistration;

	@XmlElement
	@ApjDbList(getBy = RetrievalType.REGISTRATION_MAPPER)
	List<TeamRegistration> teamRegistration;

	@XmlElement
	@ApjDbList(getBy = RetrievalType.DISCIPLINE_SETTINGS, templateRelevant = true)
	List<DisciplineParticipantsDistribution> disciplineParticipantDistribution;

	// One marshaller and one unmarshaller serve all callers, so every use is wrapped in a
	// synchronized block.
	private static Marshaller marshaller;
	private static Unmarshaller unmarshaller;

	// Set only during import, before importClasses runs, which calls initCustomIds on it; never
	// written to XML.
	@XmlTransient
	private Competition newImportedCompetition;

	static {
		// If context creation fails, the thrown RuntimeException makes class initialization fail,
		// so the class cannot be used at all.
		marshaller = null;
		unmarshaller = null;
		try {
			JAXBContextFactory factory = new JAXBContextFactory();
			// The context is built from XmlCompetition alone; JAXB reaches the element classes
			// through its fields.
			JAXBContext context = factory.createContext(new Class[] { XmlCompetition.class }, null);
			marshaller = context.createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
			unmarshaller = context.createUnmarshaller();
		} catch (JAXBException e) {
			throw new RuntimeException("There was a problem creating a JAXBContext object for formatting the object to XML.",
					e);
		}
	}

	// Result of the version check on import: UNDEFINED when the server version is unknown,
	// otherwise whether the file's major version is lower, higher or equal.
	public enum VersionWarning {
		UNDEFINED, NO_WARNING, OLD_VERSION_FILE, NEWER_VERSION_FILE;

		/**
		 * NO_WARNING maps to null, meaning nothing to report; UNDEFINED falls to the default and
		 * becomes UNABLE_TO_CHECK.
		 */
		public ImportWarningType getSoapType() {
			switch (this) {
			case NO_WARNING:
				return null;
			case OLD_VERSION_FILE:
				return ImportWarningType.OLD_FILE_VERSION;
			case NEWER_VERSION_FILE:
				return ImportWarningType.NEWER_FILE_VERSION;
			default:
				return ImportWarningType.UNABLE_TO_CHECK;
			}
		}
	}

	// No-argument constructor for JAXB unmarshalling; all lists stay null until the XML fills
	// them.
	protected XmlCompetition() {
	}

	// uiInfos must exist here because prePrepareUiInfoExport appends to it before any other list
	// is set; the other lists are assigned later by reflection.
	private XmlCompetition(Competition cp, GenericApjVersion softwareVersion) {
		this.competition = cp;
		uiInfos = new ArrayList<>();
		this.softwareVersion = softwareVersion;
	}

	/**
	 * Checks the annotations of this class and provides the methods for accessing
	 * the 'ApjDbList's
	 */
	private static List<OrderedField> getCompFields(Boolean justTemplate) throws ApjRuntimeException {
		// Fields are matched by name against propOrder, so the result follows that order; fields
		// without the annotation, such as competition, are found but not added. With justTemplate
		// true, lists like teams or athletes, not marked templateRelevant, are left out.
		List<OrderedField> fields = new ArrayList<>();
		XmlType orderAnnotation = XmlCompetition.class.getAnnotation(XmlType.class);
		for (String fieldName : orderAnnotation.propOrder()) {
			for (Field listField : XmlCompetition.class.getDeclaredFields()) {
				if (!listField.getName().equals(fieldName))
					continue;
				ApjDbList annotation = listField.getAnnotation(ApjDbList.class);
				if (annotation != null) {
					if (!List.class.isAssignableFrom(listField.getType()))
						throw new ApjRuntimeException(new ClassCastException(
								"Internal Error: Fields annotated as 'ApjDbList' must be a subclass java.util.List"));

					if (!justTemplate || annotation.templateRelevant()) {
						// The declared type must be parameterized with a concrete class extending
						// ApjDataBaseObject; that class becomes the element type used for
						// retrieval.
						ParameterizedType stringListType = (ParameterizedType) (listField.getGenericType());
						Type type = stringListType.getActualTypeArguments()[0];
						if (!(type instanceof Class))
							throw new ApjRuntimeException(new ClassCastException(
									"Internal Error: Fields annotated as 'ApjDbList' must be a List of a subclass of 'ApjDataBaseObject', but is not a class"));
						else if (!ApjDataBaseObject.class.isAssignableFrom((Class<?>) type))
							throw new ApjRuntimeException(new ClassCastException(
									"Internal Error: Fields annotated as 'ApjDbList' must be a List of a subclass of 'ApjDataBaseObject', but is of type: "
											+ type.getTypeName()));

						fields.add(new OrderedField(annotation.getBy(), annotation.objectHandledIdRef(), listField,
								(Class<?>) type));
					}
				}
				// Once the field with this name is found, the remaining declared fields need not
				// be scanned.
				break;
			}
		}
		return fields;
	}

	private void timeSpendStamp(String stamp) {
	}

	// The competition's own UI infos are gathered first, and its ID seeds usedIds so references to
	// it count as satisfied.
	private <T> void prepareClassesForExport(List<OrderedField> exportFields) throws PersistenceException {
		prePrepareUiInfoExport(competition);
		Set<ID> usedIds = new HashSet<>();
		usedIds.add(competition.getId());
		for (OrderedField exportField : exportFields) {
			List<ApjDataBaseObject> objectsToExport = null;
			switch (exportField.getRetrievalType()) {
			case COMPETITION:
				objectsToExport = PersistenceProviderImpl.getInstance().getDatabaseObjects(exportField.getFieldClazz(),
						competition, false);
				break;
			case APJBASE:
				objectsToExport = PersistenceProviderImpl.getInstance().getDatabaseObjects(exportField.getFieldClazz(),
						false);
				// Keeps only objects whose competition equals the exported one.
				Iterator<ApjDataBaseObject> iterator = objectsToExport.iterator();
				while (iterator.hasNext()) {
					if (!competition.equals(iterator.next().getCompetition()))
						iterator.remove();
				}
				break;
			case SQUAD_DISC_MAPPER:
				objectsToExport = new ArrayList<>();
				// Reads disciplins set by an earlier pass of this loop; if disciplins came after
				// this field in propOrder it would still be null here.
				for (Disciplin disciplin : disciplins) {
					objectsToExport.addAll(PersistenceProviderImpl.getInstance().getSquadList(disciplin));
				}
				break;
			case RES_AGG:
				objectsToExport = new ArrayList<>();
				// A set, so an aggregator reachable from several disciplines is exported once.
				Set<ResultAggregator> resAggs = new HashSet<>();
				for (Disciplin discipline : disciplins) {
					addResAggTree(resAggs, discipline);
				}
				objectsToExport.addAll(resAggs);
				break;
			case RES_AGG_PARAM:
				objectsToExport = new ArrayList<>();
				for (ResultAggregator resAgg : this.resAggs) {
					objectsToExport.addAll(PersistenceProviderImpl.getInstance().getResAggParams(resAgg));
				}
				break;
			case DISC_LIST_ATH_MAPPER:
				objectsToExport = new ArrayList<>();
				for (Athlete athlete : athletes) {
					objectsToExport.addAll(PersistenceProviderImpl.getInstance().getDisciplinList(athlete, Optional.empty()));
				}
				break;
			case DISC_LIST_TEAM_MAPPER:
				objectsToExport = new ArrayList<>();
				for (Team team : teams) {
					objectsToExport.addAll(PersistenceProviderImpl.getInstance().getDisciplinList(team, Optional.empty()));
				}
				break;
			case RES_AGG_MAPPER_DISC:
				objectsToExport = new ArrayList<>();
				for (ResultAggregator resAgg : this.resAggs) {
					objectsToExport.addAll(PersistenceProviderImpl.getInstance().getConnectedResAggInputMappersDisc(resAgg));
				}
				break;
			case RES_AGG_MAPPER_RESAGG:
				objectsToExport = new ArrayList<>();
				for (ResultAggregator resAgg : this.resAggs) {
					objectsToExport.addAll(PersistenceProviderImpl.getInstance().getConnectedResAggInputMappersResAgg(resAgg));
				}
				break;
			case REGISTRATION_MAPPER:
				objectsToExport = new ArrayList<>();
				for (Disciplin disc : disciplins) {
					// Keeps objects whose runtime class equals the field's element class or is a
					// superclass of it, which splits registrations between the athlete and team
					// lists.
					objectsToExport.addAll(PersistenceProviderImpl.getInstance().getRegistrations(disc).stream().
							filter(obj -> obj.getClass().isAssignableFrom(exportField.getFieldClazz())).collect(Collectors.toList()));
				}
				break;
			case DISCIPLINE_SETTINGS:
				objectsToExport = new ArrayList<>();
				for (Disciplin disc : disciplins) {
					DisciplineParticipantsDistribution participantsSettings = PersistenceProviderImpl.getInstance().getParticipantsSettings(disc);
					if (participantsSettings != null && participantsSettings.getClass().isAssignableFrom(exportField.getFieldClazz()))
						objectsToExport.add(participantsSettings);
				}
				break;
			case UI_INFO:
				// Skips the rest of this pass, so the reflective set below never overwrites the
				// uiInfos collected separately.
				continue;
			}
			timeSpendStamp("Object raw " + exportField.getFieldClazz().getSimpleName());
			// Still null only when the switch had no case for the retrieval type.
			if (objectsToExport == null)
				throw new RuntimeException("Internal Error in Export: Not implemented RetrievalType");

			for (ApjDataBaseObject obj : objectsToExport) {
				try {
					usedIds.add(obj.getId());
				} catch (Exception e) {
				}
			}

			// References are checked against IDs of the competition and of this and earlier lists
			// only, so a reference to an object in a later list also warns; export continues
			// either way.
			for (ApjDataBaseObject obj : objectsToExport) {
				if (obj instanceof IdReferenceObject) {
					for (ID id : ((IdReferenceObject) obj).getReferencedIDs()) {
						if (!usedIds.contains(id))
							System.err.println("Warning: Unsatisfied ID reference of '" + obj.getName()
									+ "' in exporting competition: '" + id.getId()
									+ "' cannot be found in export set");
					}
				}
			}

			// For these types each object's UI infos are appended to uiInfos as well.
			if (exportField.canHaveUiInfo()) {
				for (ApjDataBaseObject obj : objectsToExport)
					prePrepareUiInfoExport(obj);
				timeSpendStamp("Object UiInfos " + exportField.getFieldClazz().getSimpleName());
			}
			try {
				// Stores the fetched list into the annotated field, so later retrieval types can
				// read it.
				exportField.getField().set(this, objectsToExport);
			} catch (Exception e) {
				throw new RuntimeException(
						"Internal Error setting ApjDbList-Annotated field, check permission. private?", e);
			}
		}
	}

	// Depth-first over the outputs of a provider; a cup aggregator is skipped together with
	// everything reachable only through it.
	private void addResAggTree(Set<ResultAggregator> objectsToExport, ResultProvider provider) throws PersistenceException {
		Set<ResultAggregator> connectedResAggOutputs = PersistenceProviderImpl.getInstance().getConnectedResAggOutputs(provider);
		for (ResultAggregator resAgg : connectedResAggOutputs) {
			if (resAgg.isCupAggregator())
				continue;
			objectsToExport.add(resAgg);
			addResAggTree(objectsToExport, resAgg);
		}

	}

	// Appends, never replaces, so UI infos from all exported objects accumulate in one list.
	private void prePrepareUiInfoExport(ApjDataBaseObject obj) throws PersistenceException {
		List<UiInfo> uiInfoMap = PersistenceProviderImpl.getInstance().getUiInfos(obj);
		uiInfos.addAll(uiInfoMap);
	}

	// With asTemplate true, the passed competition object is renamed and its date cleared before
	// marshalling, and only templateRelevant lists are exported.
	public static void exportCompetition(OutputStream os, Competition competition, Boolean asTemplate, ServletContext servletContext)
			throws JAXBException, PersistenceException, ApjRuntimeException {
		PersistenceProviderImpl.getInstance().checkTransaction(false);
		if (asTemplate) {
			competition.setName("Competition Template");
			competition.setDate(null);
		}
		XmlCompetition xmlComp = new XmlCompetition(competition, ProgrammInfoIntermediateLayer.getBackendVersion(servletContext));
		List<OrderedField> compFields = getCompFields(asTemplate);
		xmlComp.prepareClassesForExport(compFields);

		// JAXB marshallers are not thread-safe, hence the lock on the shared instance.
		synchronized (marshaller) {
			marshaller.marshal(xmlComp, os);
		}
	}

	// Unmarshals the file, records the version check in versionWarning, creates a new competition
	// and persists every list under new IDs; a null name or date falls back to the file's values.
	public static Competition importCompetition(InputStream is, String competitionName, Date competitionDate,
			ServletContext servletContext, Holder<VersionWarning> versionWarning)
			throws JAXBException, PersistenceException, ApjRuntimeException {
		PersistenceProviderImpl.getInstance().checkTransaction(true);
		Map<ID, ID> idMap = new HashMap<>();
		Object object;
		synchronized (unmarshaller) {
			object = unmarshaller.unmarshal(is);
		}
		if (!(object instanceof XmlCompetition))
			throw new RuntimeException("Wrong XML format, not a Competition");

		XmlCompetition xmlComp = (XmlCompetition) object;
		GenericApjVersion fileVersion = xmlComp.softwareVersion;
		if (fileVersion == null) {
			// in order to not throw errors: treat null as version "0.0.0"
			fileVersion = new GenericApjVersion();
			fileVersion.setMajorVersion(0);
			fileVersion.setMinorVersion(0);
			fileVersion.setBuildNumber(0);
		}
		GenericApjVersion serverVersion = ProgrammInfoIntermediateLayer.getBackendVersion(servletContext);
		// Only major versions count: server 3 with file 2 gives OLD_VERSION_FILE; a file without
		// version counts as 0, so any server major above 0 also does.
		if (serverVersion != null) {
			if (serverVersion.getMajorVersion() > fileVersion.getMajorVersion())
				versionWarning.value = VersionWarning.OLD_VERSION_FILE;
			else if (serverVersion.getMajorVersion() < fileVersion.getMajorVersion())
				versionWarning.value = VersionWarning.NEWER_VERSION_FILE;
			else
				versionWarning.value = VersionWarning.NO_WARNING;
		} else
			versionWarning.value = VersionWarning.UNDEFINED;

		String newCompName = competitionName;
		if (newCompName == null)
			newCompName = xmlComp.competition.getName();

		Competition newImportedCompetition = PersistenceProviderImpl.getInstance().createCompetition(newCompName,
				competitionDate == null ? xmlComp.competition.getDate() : competitionDate);
		// Seeds the ID map with the file's competition ID so references to it resolve to the new
		// competition.
		idMap.put(xmlComp.competition.getId(), newImportedCompetition.getId());
		try {
			// The private "id" field of the unmarshalled competition is set by reflection to the
			// negated new ID, e.g. new ID 42 becomes -42, before that object is merged.
			Field idField = Competition.class.getDeclaredField("id");
			idField.setAccessible(true);
			idField.set(xmlComp.competition, -newImportedCompetition.getId().getId());
			idField.setAccessible(false);
			// Needed by importClasses, which reads it for initCustomIds.
			xmlComp.newImportedCompetition = newImportedCompetition;
			xmlComp.competition.setName(newImportedCompetition.getName());
			xmlComp.competition.setDate(newImportedCompetition.getDate());
			PersistenceProviderImpl.getInstance().mergeImportCompetition(xmlComp.competition);
			// All lists are requested regardless of template; lists absent from the file are null
			// and skipped.
			xmlComp.importClasses(getCompFields(false), idMap);
		} catch (Exception e) {
			throw new ApjRuntimeException(e);
		}
		// Returns the unmarshalled competition after it was merged, not the object from
		// createCompetition.
		return xmlComp.competition;
	}

	// Persists each list in propOrder; lists marked objectHandledIdRef first have their IDs
	// rewritten through idMap, and entries that cannot be mapped are dropped.
	private void importClasses(List<OrderedField> compImportFields, Map<ID, ID> idMap)
			throws PersistenceException, ApjRuntimeException {
		for (OrderedField importField : compImportFields) {
			Object dbObjects;
			try {
				dbObjects = importField.getField().get(this);
				// A list missing from the XML, such as teams in a template, stays null and is
				// skipped.
				if (dbObjects == null)
					continue;
				if (!(dbObjects instanceof List<?>))
					throw new RuntimeException(
							"Internal error in Import: All import fields must be of type List.");
				List<?> objectList = (List<?>) dbObjects;
				if (importField.getObjectHandledIdRef()) {
					Iterator<?> iterator = objectList.iterator();
					while (iterator.hasNext()) {
						Object iro = iterator.next();
						if (!(iro instanceof IdReferenceObject))
							throw new RuntimeException(
									"Internal error in Import: Import field '" + importField.getField().getName()
											+ "' is marked as objectHandledIdRef and therefore must be "
											+ "a List of objects implementing IdReferenceObject.");
						if (!((IdReferenceObject) iro).mapIds(idMap))
							iterator.remove();
					}
				}

				// Runs on the whole list before any of its objects is persisted.
				newImportedCompetition.initCustomIds(objectList);
				for (Object obj : objectList) {
					if (!(obj instanceof ApjDataBaseObject))
						throw new RuntimeException("Internal error in Import: Import field '" + importField.getField().getName()
								+ "' must be a List of ApjDataBaseObject.");
					// Each element must be an ApjDataBaseObject; otherwise the import stops with
					// an exception.
					importApjDataBaseObject((ApjDataBaseObject) obj, idMap, importField.canHaveUiInfo());
				}
			} catch (Exception e) {
				throw new ApjRuntimeException(e);
			}
		}
	}

	/**
	 * Persists the object; for objects that can have UI infos, the old ID is
	 * mapped to the newly assigned one.
	 */
	void importApjDataBaseObject(ApjDataBaseObject obj, Map<ID, ID> idMap, boolean canHaveUiInfo) throws ApjRuntimeException {
		// The old ID is read before persisting, since persistImportDBObject may give the object a
		// new one; only these objects and the competition get entries in idMap.
		ID id = null;
		if (canHaveUiInfo)
			id = obj.getId();
		PersistenceProviderImpl.getInstance().persistImportDBObject(obj);
		if (canHaveUiInfo)
			idMap.put(id, obj.getId());
	}
}
