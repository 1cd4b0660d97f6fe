/*
 * Exposes competition management as a SOAP service that creates, changes and deletes competitions,
 * age classes, disciplines, result aggregators, squads, clubs, places, schedule items, global
 * parameters and UI settings. Almost every web method follows the same pattern. It opens a
 * transaction on the PersistenceProviderImpl singleton, looks entities up by ID and turns a
 * missing one into a PersistenceException with a KnownExceptions code. It then applies changes and
 * commits, or on any exception rolls back and rethrows it wrapped in ApjRuntimeException. Private
 * helpers expect that transaction to be open already, and the competition removal chains them
 * bottom-up so that each entity's dependents go before the entity. A separate group of methods
 * manages a nestable client transaction that is kept in the caller's session.
 */
package de.daltalix.junior.competitionmanagement;

import de.daltalix.daltalix.junior.AgeClassInfoType;
import de.daltalix.daltalix.junior.AgeClassType;
import de.daltalix.daltalix.junior.AssignResultAggregatorWarningType;
import de.daltalix.daltalix.junior.AssignmentType;
import de.daltalix.daltalix.junior.CompetitionManagementPortType;
import de.daltalix.daltalix.junior.CompetitionType;
import de.daltalix.daltalix.junior.ConnectProviderToResultAggregatorWarningType;
import de.daltalix.daltalix.junior.DisciplineDistributionSettingsType;
import de.daltalix.daltalix.junior.DisciplineGroupType;
import de.daltalix.daltalix.junior.DisciplineInfoType;
import de.daltalix.daltalix.junior.DisciplinePlaceInfoDataType;
import de.daltalix.daltalix.junior.DisciplinePlaceType;
import de.daltalix.daltalix.junior.DisciplineType;
import de.daltalix.daltalix.junior.GlobalParametersInfoType;
import de.daltalix.daltalix.junior.ImportWarningType;
import de.daltalix.daltalix.junior.MixedAgeClassesWarningType;
import de.daltalix.daltalix.junior.MixedDisciplinesType;
import de.daltalix.daltalix.junior.ModifyAssignedResultAggregatorWarningType;
import de.daltalix.daltalix.junior.ModifyDisciplinWarningType;
import de.daltalix.daltalix.junior.OverridePolicyType;
import de.daltalix.daltalix.junior.ParticipantsImportStreamFormatType;
import de.daltalix.daltalix.junior.ProgressReferenceType;
import de.daltalix.daltalix.junior.ResultAggregatorInstanceInfoType;
import de.daltalix.daltalix.junior.ResultAggregatorInstanceType;
import de.daltalix.daltalix.junior.ScheduleItemType;
import de.daltalix.daltalix.junior.SquadAssignmentType;
import de.daltalix.daltalix.junior.UiInfoKeyValueIdPair;
import de.daltalix.eventnotification.WebSocketChangeNotifier;
import de.daltalix.eventnotification.progress.ProgressInformation;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.interfaces.APJExternalParticipantImportInterface;
import de.daltalix.interfaces.InterfaceProvider;
import de.daltalix.junior.businessobjects.ResultProvider;
import de.daltalix.junior.disciplinsetup.DisciplinSetupIntermediateLayer;
import de.daltalix.junior.exceptions.AggregatorTemplateNotFoundException;
import de.daltalix.junior.exceptions.InvalidParamsException;
import de.daltalix.junior.persistence.AgeClass;
import de.daltalix.junior.persistence.Athlete;
import de.daltalix.junior.persistence.Club;
import de.daltalix.junior.persistence.Competition;
import de.daltalix.junior.persistence.Disciplin;
import de.daltalix.junior.persistence.DisciplinList;
import de.daltalix.junior.persistence.DisciplineGroup;
import de.daltalix.junior.persistence.DisciplinePlace;
import de.daltalix.junior.persistence.DisciplinePlaceDisciplineMapper;
import de.daltalix.junior.persistence.GlobalParameter;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.Result;
import de.daltalix.junior.persistence.ResultAggregator;
import de.daltalix.junior.persistence.ResultAggregator.AgeClassDisciplines;
import de.daltalix.junior.persistence.Squad;
import de.daltalix.junior.persistence.SquadScheduleItem;
import de.daltalix.junior.persistence.Team;
import de.daltalix.junior.persistence.core.ClientTransactionImpl;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;
import de.daltalix.junior.persistence.cup.Cup;
import de.daltalix.junior.persistence.cup.CupAgeClass;
import de.daltalix.junior.persistence.jaxb.XmlCompetition;
import de.daltalix.junior.persistence.jaxb.XmlCompetition.VersionWarning;
import de.daltalix.junior.tools.BigIntegerTool;
import de.daltalix.junior.tools.CharTool;
import de.daltalix.junior.tools.DateTool;
import de.daltalix.junior.uistorage.CompetitionIdCollection;
import de.daltalix.sessionmanagement.ApjSession;
import de.daltalix.sessionmanagement.SessionManager;
import de.daltalix.sessionmanagement.TransactionHasOutstandingWorkException;
import de.daltalix.sessionmanagement.TransactionSessionManager;

import jakarta.jws.HandlerChain;
import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.servlet.ServletContext;
import jakarta.xml.ws.Holder;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;
import jakarta.xml.ws.WebServiceContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import jakarta.annotation.Resource;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Each public method is bound to a SOAP action and request/response wrapper classes by its
 * annotations. Removals that must refuse while dependents exist take force flags: with a flag
 * false the method throws before deleting anything of that kind, and with it true the dependents
 * are deleted as well. The servletContext field is filled either through setServletContext or
 * lazily from the injected WebServiceContext, and from then on it is reused by the export,
 * competition import and participant import.
 */
@WebService(serviceName = "CompetitionManagementService")
@HandlerChain(file = "../HandlerChain.xml")
public class CompetitionManagementServiceSkeleton implements CompetitionManagementPortType {

	/**
	 * Excluded from the WSDL, so only the hosting code can call it. Setting the context here skips
	 * the lazy lookup through the message context in exportCompetition, importCompetition and
	 * importParticipants.
	 */
	@WebMethod(exclude = true)
	public void setServletContext(ServletContext servletContext) {
		this.servletContext = servletContext;
	}

	/**
	 * Creates a discipline in the given competition and returns its SOAP view. The age class is
	 * optional. The squad assignment and the heat size get defaults when they are absent, and the
	 * result type is set only when the request states a ranking direction. The extended fields and
	 * constraints are applied after creation, and the constraint check there can still abort and
	 * roll back the whole creation.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/createDisciplin")
	@RequestWrapper(localName = "createDisciplin", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CreateDisciplin")
	@ResponseWrapper(localName = "createDisciplinResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CreateDisciplinResponse")
	@WebResult(name = "Disciplin", targetNamespace = "")
	public de.daltalix.daltalix.junior.DisciplineType createDisciplin(
			@WebParam(name = "DisciplinInfo", targetNamespace = "") de.daltalix.daltalix.junior.DisciplineInfoType disciplinInfo,
			@WebParam(name = "CompetitionID", targetNamespace = "") int competitionID) throws ApjRuntimeException {
		// The false flag is the same one exportCompetition passes as true for its read-only work.
		// Here the transaction must accept writes, because the discipline is created inside it.
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			// A lookup by ID returns null for an unknown ID. Each web method here turns that into
			// a specific KnownExceptions code rather than failing later with a
			// NullPointerException.
			Competition competition = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionID), Competition.class);
			if (competition == null)
				throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);

			// Resolves to null when the request carries no age-class ID. An ID that is given but
			// unknown throws AGECLASS_ID_NOT_FOUND.
			AgeClass ageClass = getAgeClass(disciplinInfo, competition);
			SquadAssignmentType squadAssignment = disciplinInfo.getSquadAssignment();
			// A missing squad assignment is stored as TEAM_DISTRIBUTED. modifyDisciplin applies
			// the same default, so creating and modifying a discipline agree.
			if (squadAssignment == null)
				squadAssignment = SquadAssignmentType.TEAM_DISTRIBUTED;
			Integer maxParticipantsPerHeat = disciplinInfo.getMaxParticipantsPerHeat();
			// A null heat size is passed on as 0. modifyDisciplin treats a missing value the same
			// way.
			if (maxParticipantsPerHeat == null)
				maxParticipantsPerHeat = 0;
			Disciplin disc = PersistenceProviderImpl.getInstance().createDisciplin(disciplinInfo.getName(),
					disciplinInfo.getResultTableType().getResultsPerRow(), disciplinInfo.getResultTableType().isTeam(),
					competition, disciplinInfo.getResultAssignment(), ageClass, squadAssignment, maxParticipantsPerHeat);
			// The result type is only set when the flag is present. True (lower values rank
			// higher) maps to TIME and false maps to DISTANCE, while null leaves whatever
			// createDisciplin set.
			if (disciplinInfo.getResultTableType().isLowerValuesAreHigherRanked() != null) {
				disc.setResultType(disciplinInfo.getResultTableType().isLowerValuesAreHigherRanked().booleanValue()
						? Result.ResultType.TIME : Result.ResultType.DISTANCE);
			}
			// Must run after the discipline exists, because it writes constraints into the
			// discipline's own constraint objects and then validates them.
			fillExtendedDisciplineInfos(disciplinInfo, disc);
			// The SOAP view is built before the commit, so it reflects the entity as it stands
			// inside this transaction.
			DisciplineType result = disc.getSoapType();
			PersistenceProviderImpl.getInstance().commitTransaction();
			return result;
		} catch (Exception e) {
			// Catching Exception also covers runtime exceptions. Any failure after
			// beginTransaction therefore undoes the partially created discipline before the caller
			// sees the wrapped error.
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Shared by createDisciplin and modifyDisciplin. It copies the external system ID, the sort
	 * index, the participants per starter and the result format, then copies the four constraint
	 * pairs. checkConstraints runs last because it validates the combined values, and a failure
	 * throws PersistenceException to the caller, which rolls back.
	 */
	private void fillExtendedDisciplineInfos(DisciplineInfoType disciplinInfo, Disciplin disc) throws PersistenceException {
		disc.setExternalCompetitionSystemId(disciplinInfo.getExternalCompetitionSystemId());
		disc.setSortIndex(disciplinInfo.getAgeClassSortIndex());
		disc.setParticipantsPerStarter(disciplinInfo.getParticipantsPerStarter());
		disc.setResultFormat(disciplinInfo.getResultTableType().getResultUnitPattern());
		setDisciplineConstraints(disciplinInfo, disc);
		disc.checkConstraints();
	}

	/**
	 * Turns the mixed-age-class findings of result aggregators into the SOAP warning type. An
	 * empty collection gives null, so no warning element is sent at all. Otherwise there is one
	 * MixedDisciplinesType per age class in the natural order of AgeClassDisciplines, and each
	 * lists the SOAP views of its disciplines.
	 */
	public static MixedAgeClassesWarningType ageClassDisciplinesToSoap(
			Collection<AgeClassDisciplines> ageClassDisciplimes) throws PersistenceException {
		if (ageClassDisciplimes.isEmpty())
			return null;
		// Sorts a copy, so the caller's collection, which may be a set or a list it still uses,
		// keeps its order.
		List<AgeClassDisciplines> adiscs = new ArrayList<AgeClassDisciplines>(ageClassDisciplimes);
		Collections.sort(adiscs);
		MixedAgeClassesWarningType result = new MixedAgeClassesWarningType();
		for (AgeClassDisciplines ad : adiscs) {
			MixedDisciplinesType mixedDisciplinesType = new MixedDisciplinesType();
			mixedDisciplinesType.setAgeClass(ad.getAgeClass().getSoapType());
			for (Disciplin disc : ad.getDisciplines())
				mixedDisciplinesType.getDisciplines().add(disc.getSoapType());
			result.getMixedDisciplines().add(mixedDisciplinesType);
		}
		return result;
	}

	/**
	 * Builds a new aggregator instance from a template and its input providers in one transaction.
	 * It then checks that the template accepts the resulting input table format. It fills two OUT
	 * holders: the created aggregator, either in full or as bare IDs, and a warnings object that
	 * is always non-null.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/assignResultAggregator")
	@RequestWrapper(localName = "assignResultAggregator", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AssignResultAggregator")
	@ResponseWrapper(localName = "assignResultAggregatorResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AssignResultAggregatorResponse")
	public void assignResultAggregator(
			@WebParam(name = "ResultAggregator", targetNamespace = "") ResultAggregatorInstanceInfoType resultAggregator,
			@WebParam(name = "returnIdsOnly", targetNamespace = "") Boolean returnIdsOnly,
			@WebParam(name = "CreatedResultAggregator", targetNamespace = "", mode = WebParam.Mode.OUT) Holder<ResultAggregatorInstanceType> createdResultAggregator,
			@WebParam(name = "Warnings", targetNamespace = "", mode = WebParam.Mode.OUT) Holder<AssignResultAggregatorWarningType> warnings)
			throws ApjRuntimeException {
		// A null returnIdsOnly means the full response with the mixed-age-class check.
		if (returnIdsOnly == null)
			returnIdsOnly = false;
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			// A set, so an ID repeated in the request adds the provider only once. Every ID must
			// resolve before the aggregator is created, and one unknown ID aborts the call.
			Set<ResultProvider> inputs = new HashSet<ResultProvider>();
			for (Integer providerId : resultAggregator.getConnectedAggregators()) {
				ResultProvider provider = PersistenceProviderImpl.getInstance()
						.getResultProvider(new ID(providerId.intValue()));
				if (provider == null)
					throw new PersistenceException(KnownExceptions.PROVIDER_ID_NOT_FOUND);
				inputs.add(provider);
			}
			ResultAggregator aggregator = PersistenceProviderImpl.getInstance().createResultAggregator(
					new ID(resultAggregator.getTemplateID()), inputs, resultAggregator.getParameters());
			// Checked after creation on purpose, because the input format is only known once the
			// inputs are attached. The exception rolls back the created aggregator, so an
			// unsupported combination leaves nothing behind.
			if (!aggregator.getTemplateAggregator().isInputSupported(aggregator.getInputTableFormat()))
				throw new PersistenceException(KnownExceptions.RESULT_INPUT_TYPE_NOT_SUPPORTED_P1,
						aggregator.getTemplateAggregator().getIdentifier());

			// The warnings holder is filled in both branches. In ID-only mode it stays an empty
			// warning object, because the mixed-age-class check is skipped there.
			warnings.value = new AssignResultAggregatorWarningType();

			// The ID-only branch avoids building the full SOAP graph and the age-class check. It
			// returns only the new instance ID and its template ID.
			if (returnIdsOnly) {
				createdResultAggregator.value = new ResultAggregatorInstanceType();
				createdResultAggregator.value.setID(aggregator.getId().getSoapId());
				createdResultAggregator.value.setTemplateID(aggregator.getTemplateAggregator().getId().getSoapId());
			} else {
				createdResultAggregator.value = aggregator.getSoapType();
				// Passes null instead of a candidate provider, so the check covers the inputs
				// already connected. connectResultProviderToResultAggregator passes the provider
				// it is about to add instead.
				warnings.value.setMixedAgeClassesWarning(
						ageClassDisciplinesToSoap(aggregator.checkMixedAgeClasses(null)));
			}
			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Looks the ID up as a ResultProvider, the type that disciplines and aggregators share here,
	 * and leaves the removal to the intermediate layer. forceRemove is passed through unchanged.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/removeResultAggregator")
	@RequestWrapper(localName = "removeResultAggregator", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveResultAggregator")
	@ResponseWrapper(localName = "removeResultAggregatorResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveResultAggregatorResponse")
	public void removeResultAggregator(
			@WebParam(name = "ResultAggregatorID", targetNamespace = "") int resultAggregatorID,
			@WebParam(name = "forceRemove", targetNamespace = "") boolean forceRemove) throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			ResultProvider resultProvider = PersistenceProviderImpl.getInstance()
					.getResultProvider(new ID(resultAggregatorID));
			if (resultProvider == null)
				throw new PersistenceException(KnownExceptions.AGG_ID_NOTFOUND);

			CompetitionManagementIntermediateLayer.removeResultAggregator(resultProvider, forceRemove);

			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Deletes one discipline and everything attached to it through removeDiscipline. forceRemove
	 * governs assigned results and athletes, and forceRemoveScheduleItems governs schedule items
	 * on the discipline's places.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/setUiInfo")
	@RequestWrapper(localName = "removeDisciplin", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveDisciplin")
	@ResponseWrapper(localName = "removeDisciplinResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveDisciplinResponse")
	public void removeDisciplin(
			@WebParam(name = "DisciplinID", targetNamespace = "") int disciplinID,
			@WebParam(name = "forceRemove", targetNamespace = "") boolean forceRemove,
			@WebParam(name = "forceRemoveScheduleItems", targetNamespace = "") boolean forceRemoveScheduleItems)
			throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			Disciplin disciplin = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(disciplinID), Disciplin.class);
			if (disciplin == null)
				throw new PersistenceException(KnownExceptions.DISC_ID_NOT_FOUND);
			removeDiscipline(disciplin, forceRemove, forceRemoveScheduleItems);
			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Deletes a discipline together with its dependents in a fixed order: squad links, results,
	 * discipline lists, registrations, groups, place mappings with their schedule items,
	 * aggregator links, participant settings, and finally the discipline. The results and athletes
	 * checks come before any deletion. The schedule-item check comes later, and if it fails the
	 * caller's rollback undoes what was already deleted. removeAllDisciplines calls this with both
	 * flags true.
	 */
	private void removeDiscipline(Disciplin disciplin, boolean forceRemove, boolean forceRemoveScheduleItems) throws PersistenceException {
		Set<Result> resultsAssignedToDisc = resultsAssignedToDisc(disciplin);
		// Without forceRemove, any result recorded for the discipline blocks the removal.
		if (!resultsAssignedToDisc.isEmpty() && !forceRemove)
			throw new PersistenceException(KnownExceptions.RESULTS_ASSIGNED_TO_DISC);

		Collection<DisciplinList> athletesAssignedToDisc = athleteAssignedToDisc(disciplin);
		// Without forceRemove, any athlete assigned through a discipline list blocks the removal
		// as well.
		if (!athletesAssignedToDisc.isEmpty() && !forceRemove)
			throw new PersistenceException(KnownExceptions.ATHLETES_ASSIGNED_TO_DISC);
		
		
		// Squads are unlinked from the discipline rather than deleted, because they may serve
		// other disciplines.
		List<Squad> squadsForDisciplin = PersistenceProviderImpl.getInstance().getSquadsForDisciplin(disciplin);
		for (Squad sq : squadsForDisciplin)
			PersistenceProviderImpl.getInstance().removeSquadFromDisc(sq, disciplin);

		for (Result res : resultsAssignedToDisc)
			PersistenceProviderImpl.getInstance().removeResult(res, true);

		for (DisciplinList dList : athletesAssignedToDisc)
			PersistenceProviderImpl.getInstance().removeDisciplinList(dList);
		
		PersistenceProviderImpl.getInstance().removeRegistrations(disciplin);

		// Every discipline group that contains this discipline is deleted as a whole, not shrunk
		// to the remaining disciplines.
		List<DisciplineGroup> groupsForDisciplin = PersistenceProviderImpl.getInstance().getGroupsForDisciplin(disciplin);
		for (DisciplineGroup groupForDisciplin : groupsForDisciplin)
			PersistenceProviderImpl.getInstance().removeObject(groupForDisciplin);

		Collection<DisciplinePlaceDisciplineMapper> places = PersistenceProviderImpl.getInstance().getPlacesForDiscipline(disciplin);
		// Each mapper links this discipline to one place. Its schedule items are handled before
		// the mapper itself is deleted, because the items still refer to it.
		for (DisciplinePlaceDisciplineMapper place : places) {
			Set<SquadScheduleItem> scheduleItemsForPlace = PersistenceProviderImpl.getInstance().getScheduleItemsForPlace(place);
			// Checked per mapper, so a refusal can come after earlier mappers were already
			// processed. The caller's rollback undoes those.
			if (!scheduleItemsForPlace.isEmpty() && !forceRemoveScheduleItems) {
				throw new PersistenceException(KnownExceptions.SCHEDULE_ITEMS_ASSIGNED_TO_DISC);
			}
			// A schedule item can span several mappers. For example, an item on mappers [A, B]
			// loses A and keeps B, and both disciplines are marked as changed. An item on [A]
			// alone ends up empty and is deleted.
			for (SquadScheduleItem ssi : scheduleItemsForPlace) {
				List<DisciplinePlaceDisciplineMapper> disciplinePlaces = ssi.getDisciplinePlace();
				if (disciplinePlaces.remove(place))
					markDisciplinesAsChanged(place, disciplinePlaces);
				if (disciplinePlaces.isEmpty())
					PersistenceProviderImpl.getInstance().removeScheduleItem(ssi);
			}
			// Deleted only after no schedule item lists it any more.
			PersistenceProviderImpl.getInstance().removeObject(place);
		}

		// Called with force true, so aggregator connections never block removing a discipline
		// here.
		CompetitionManagementIntermediateLayer.removeResultAggregator(disciplin, true);
		PersistenceProviderImpl.getInstance().removeParticipantsSettings(disciplin);
		// The discipline is deleted last, after everything above that refers to it.
		PersistenceProviderImpl.getInstance().removeObject(disciplin);
	}

	/**
	 * Returns the discipline lists that assign athletes to the discipline. Both removeDiscipline
	 * and modifyDisciplin use it for their force checks.
	 */
	private Collection<DisciplinList> athleteAssignedToDisc(Disciplin disciplin) throws PersistenceException {
		return PersistenceProviderImpl.getInstance().getDisciplinList(disciplin);
	}

	/**
	 * Returns every result recorded for the discipline. removeDiscipline and modifyDisciplin use
	 * it for their force checks and then delete the results themselves.
	 */
	private Set<Result> resultsAssignedToDisc(Disciplin disciplin) throws PersistenceException {
		return PersistenceProviderImpl.getInstance().getResults(disciplin);
	}

	/**
	 * Creates an age class in a competition. The name is cleaned of illegal characters first. The
	 * limits from the request are validated and stored, and the new age class is added to the cups
	 * before its SOAP view is returned.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/createAgeClass")
	@RequestWrapper(localName = "createAgeClass", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CreateAgeClass")
	@ResponseWrapper(localName = "createAgeClassResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CreateAgeClassResponse")
	@WebResult(name = "AgeClass", targetNamespace = "")
	public de.daltalix.daltalix.junior.AgeClassType createAgeClass(
			@WebParam(name = "AgeClassInfo", targetNamespace = "") de.daltalix.daltalix.junior.AgeClassInfoType ageClassInfo,
			@WebParam(name = "CompetitionID", targetNamespace = "") int competitionID) throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			Competition competition = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionID), Competition.class);
			if (competition == null)
				throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
			String ageClassName = ageClassInfo.getName();
			// createDisciplinePlace and modifyDisciplinePlace clean their names with the same
			// CharTool call before storing them.
			ageClassName = CharTool.removeIllegalChars(ageClassName);
			AgeClass ac = PersistenceProviderImpl.getInstance().createAgeClass(ageClassName, competition);

			// Can throw MIN_GT_MAX_TEAM_MEMBERS_P1, which rolls back the newly created age class.
			fillAgeClassInfoChecked(ageClassInfo, ac);
			// Registers the age class with the cups, using CupAgeClass as the cup item type.
			// removeAgeClass undoes this with removeItemFromCups.
			Cup.addItemToCups(CupAgeClass.class, ac);
			AgeClassType result = ac.getSoapType();
			PersistenceProviderImpl.getInstance().commitTransaction();
			return result;
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Deletes one age class by ID. It has no force flag, so the helper refuses as long as teams,
	 * disciplines or squads still use the age class.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/removeAgeClass")
	@RequestWrapper(localName = "removeAgeClass", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveAgeClass")
	@ResponseWrapper(localName = "removeAgeClassResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveAgeClassResponse")
	public void removeAgeClass(@WebParam(name = "AgeClassID", targetNamespace = "") int ageClassID)
			throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			AgeClass ageClass = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(ageClassID), AgeClass.class);
			if (ageClass == null)
				throw new PersistenceException(KnownExceptions.AGECLASS_ID_NOT_FOUND);

			removeAgeClass(ageClass);

			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Refuses, and names the age class in the exception, while teams, disciplines or squads still
	 * refer to it. Only then does it take the age class out of all cups and delete it. For that
	 * reason removeCompetition calls this only after it has removed teams, squads and disciplines.
	 */
	private void removeAgeClass(AgeClass ageClass) throws PersistenceException {
		// Requires the caller's transaction to be open. The private helpers here that change data
		// make the same call with true before they touch anything.
		PersistenceProviderImpl.getInstance().checkTransaction(true);
		if (!PersistenceProviderImpl.getInstance().getTeamsOfAgeClass(ageClass).isEmpty())
			throw new PersistenceException(KnownExceptions.TEAMS_ALREADY_ASSIGNED_P1, ageClass.getName());

		if (!PersistenceProviderImpl.getInstance().getDisciplinsForAgeClass(ageClass).isEmpty())
			throw new PersistenceException(KnownExceptions.DISCIPLIN_ALREADY_ASSIGNED_P1, ageClass.getName());

		if (!PersistenceProviderImpl.getInstance().getSquadsForAgeClass(ageClass).isEmpty())
			throw new PersistenceException(KnownExceptions.SQUAD_ALREADY_ASSIGNED_P1, ageClass.getName());

		Cup.removeItemFromCups(ageClass, CupAgeClass.class);
		PersistenceProviderImpl.getInstance().removeObject(ageClass);
	}

	/**
	 * Removes one athlete. The athlete is first detached from its team, then removed through the
	 * intermediate layer with the caller's flags. The last argument is the skipRegistrations
	 * position used by removeAllAthletes, so false means the athlete's registrations are handled
	 * in this call.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/removeAthlete")
	@RequestWrapper(localName = "removeAthlete", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveAthlete")
	@ResponseWrapper(localName = "removeAthleteResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveAthleteResponse")
	public void removeAthlete(
			@WebParam(name = "AthleteID", targetNamespace = "") int athleteID,
			@WebParam(name = "forceRemoveAssignedDisciplines", targetNamespace = "") boolean forceRemoveAssignedDisciplines,
			@WebParam(name = "forceRemoveAssignedResults", targetNamespace = "") boolean forceRemoveAssignedResults) throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			Athlete athlete = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(athleteID), Athlete.class);
			
			if (athlete == null)
				throw new PersistenceException(KnownExceptions.ATHLETE_ID_NOT_FOUND);
			
			// Clears the team link before the removal, so the team no longer counts the athlete
			// when the intermediate layer deletes it.
			athlete.setTeam(null, forceRemoveAssignedResults);
			
			CompetitionManagementIntermediateLayer.removeAthlete(athlete, forceRemoveAssignedResults, forceRemoveAssignedDisciplines, forceRemoveAssignedResults, false);
			
			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}
	
	/**
	 * Removes one team through the intermediate layer. The single forceRemove flag is passed to
	 * all four force positions of removeTeam, and registrations are not skipped.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/removeTeam")
	@RequestWrapper(localName = "removeTeam", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveTeam")
	@ResponseWrapper(localName = "removeTeamResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveTeamResponse")
	public void removeTeam(
			@WebParam(name = "TeamID", targetNamespace = "") int teamID,
			@WebParam(name = "forceRemove", targetNamespace = "") boolean forceRemove)
			throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			Team team = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(teamID), Team.class);
			if (team == null)
				throw new PersistenceException(KnownExceptions.TEAM_ID_NOT_FOUND);

			CompetitionManagementIntermediateLayer.removeTeam(team, forceRemove, forceRemove, forceRemove, forceRemove, false);

			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Creates a competition from a name and a date and returns its SOAP view. The XML calendar is
	 * converted to a java.util.Date through GregorianCalendar.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/createCompetition")
	@RequestWrapper(localName = "createCompetition", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CreateCompetition")
	@ResponseWrapper(localName = "createCompetitionResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CreateCompetitionResponse")
	@WebResult(name = "Competition", targetNamespace = "")
	public de.daltalix.daltalix.junior.CompetitionType createCompetition(
			@WebParam(name = "CompetitionInfo", targetNamespace = "") de.daltalix.daltalix.junior.CompetitionInfoType competitionInfo)
			throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			Competition comp = PersistenceProviderImpl.getInstance().createCompetition(competitionInfo.getName(),
					competitionInfo.getDate().toGregorianCalendar().getTime());
			CompetitionType result = comp.getSoapType();
			PersistenceProviderImpl.getInstance().commitTransaction();
			// Subscribers are notified only after a successful commit, with the simple class name
			// "CompetitionType" as the topic. A failed commit jumps to the catch block, so no
			// notification is sent.
			WebSocketChangeNotifier.notifySubscribers(CompetitionType.class.getSimpleName());
			return result;
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Deletes a competition and all its contents in one long transaction while reporting progress.
	 * Disciplines are locked against participant changes, UI collections and cup memberships go
	 * first, and per-discipline result, list and registration batches follow. After that the
	 * removals run from teams to athletes, squads, clubs, disciplines, age classes, parameters and
	 * places, and the competition itself is deleted last. Notification happens only after the
	 * commit.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/removeCompetition")
	@RequestWrapper(localName = "removeCompetition", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveCompetition")
	@ResponseWrapper(localName = "removeCompetitionResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveCompetitionResponse")
	public void removeCompetition(
			@WebParam(name = "CompetitionID", targetNamespace = "") int competitionID)
					throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(false, 120, true);
		try {
			Competition competition = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionID), Competition.class);
			if (null == competition)
				throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);


			// Sets the total work to 11 steps. Each later call adds its increment, 1 for most
			// stages and 3 for the age classes, and labels the stage with the competition name.
			CompetitionManagementIntermediateLayer.updateProgressInformation(null, competition.getName(), 11d);
			
			// The same discipline list is used for locking and for the batch deletions below.
			// removeAllDisciplines later fetches the disciplines again.
			List<Disciplin> discs = PersistenceProviderImpl.getInstance().getDatabaseObjects(Disciplin.class, competition, false);
			
			for (Disciplin disc : discs) {
				disc.setParticipantsLocked(true);
			}
			
			removeAllUICollections(competition);
			// Only cups whose assigned competitions contain this one are changed, through the
			// intermediate layer with force true.
			removeFromAllCups(competition);
			
			CompetitionManagementIntermediateLayer.updateProgressInformation(1d, competition.getName() + " - Disziplinen sammeln", null);

			// Bottom up with remove sets
			for (Disciplin disc : discs) {
				// These batch deletions per discipline clear results, discipline lists and
				// registrations up front. That is why removeAllTeams and removeAllAthletes are
				// then called with skipRegistrations true.
				PersistenceProviderImpl.getInstance().removeResultsBatch(disc);
				PersistenceProviderImpl.getInstance().removeDiscListBatch(disc);
				PersistenceProviderImpl.getInstance().removeRegistrations(disc);
			}
			
			CompetitionManagementIntermediateLayer.updateProgressInformation(1d, competition.getName() + " - Mannschaften", null);
			// The order matters. Teams and athletes go before squads, clubs and disciplines, and
			// age classes come after all three because removeAgeClass refuses while teams,
			// disciplines or squads still refer to them.
			removeAllTeams(competition, true, true, true, true);
			CompetitionManagementIntermediateLayer.updateProgressInformation(1d, competition.getName() + " - Teilnehmende", null);
			removeAllAthletes(competition, true, true, true);
			CompetitionManagementIntermediateLayer.updateProgressInformation(1d, competition.getName() + " - Riegen", null);
			removeAllSquads(competition);
			CompetitionManagementIntermediateLayer.updateProgressInformation(1d, competition.getName() + " - Schulen", null);
			removeAllClubs(competition);
			CompetitionManagementIntermediateLayer.updateProgressInformation(1d, competition.getName() + " - Disziplinen", null);
			removeAllDisciplines(competition);
			CompetitionManagementIntermediateLayer.updateProgressInformation(3d, competition.getName() + " - Wettkämpfe", null);
			// Uses the same refusing helper as the removeAgeClass web method. It succeeds here
			// only because every team, squad and discipline of the competition was removed above.
			removeAllAgeClasses(competition);
			// Parameters are cleared one key at a time by setting each value to null.
			removeAllGlobalParameters(competition);
			CompetitionManagementIntermediateLayer.updateProgressInformation(1d, competition.getName() + " - Wettkampfanlagen", null);
			removeAllDisciplinePlaces(competition);
			
			// Top down
			competition = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionID), Competition.class);
			// The competition is looked up again by ID after the cascade, and this fresh instance
			// is the one deleted.
			if (null == competition)
				throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
			
			
			PersistenceProviderImpl.getInstance().removeObject(competition);
			
			
			PersistenceProviderImpl.getInstance().commitTransaction();
			// Sent after the commit, as in createCompetition, so subscribers are not told about a
			// removal that was rolled back.
			WebSocketChangeNotifier.notifySubscribers(CompetitionType.class.getSimpleName());

		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Removes every athlete of the competition through the intermediate layer. The first flag is
	 * fixed to true and the others are passed through. It returns whether the list fetched at the
	 * start was non-empty, which removeAllParticipants uses to tell whether participants existed.
	 */
	private boolean removeAllAthletes(
			Competition competition,
			boolean forceRemoveAssignToDisc,
			boolean forceRemoveResults,
			boolean skipRegistrations) throws PersistenceException {
		PersistenceProviderImpl.getInstance().checkTransaction(true);
		List<Athlete> athletes = PersistenceProviderImpl.getInstance().getDatabaseObjects(Athlete.class, competition);
		for (Athlete ath : athletes) {
			CompetitionManagementIntermediateLayer.removeAthlete(ath, true, forceRemoveAssignToDisc, forceRemoveResults, skipRegistrations);
		}
		return athletes.size() > 0;
	}

	/**
	 * Clears each global parameter of the competition by setting its value to null through
	 * setGlobalParam, the same call removeGlobalParameter uses.
	 */
	private void removeAllGlobalParameters(Competition competition) throws PersistenceException {
		PersistenceProviderImpl.getInstance().checkTransaction(true);
		List<GlobalParameter> params = PersistenceProviderImpl.getInstance().getDatabaseObjects(GlobalParameter.class, competition, false);
		for (GlobalParameter param : params) {
			PersistenceProviderImpl.getInstance().setGlobalParam(competition, param.getKey(), null);
		}
	}

	/**
	 * Removes each age class of the competition with the refusing helper. It succeeds only once
	 * teams, disciplines and squads are gone.
	 */
	private void removeAllAgeClasses(Competition competition) throws PersistenceException {
		PersistenceProviderImpl.getInstance().checkTransaction(true);
		List<AgeClass> ageclasses = PersistenceProviderImpl.getInstance().getDatabaseObjects(AgeClass.class, competition, false);
		for (AgeClass ageclass : ageclasses) {
			removeAgeClass(ageclass);
		}
	}

	/**
	 * Removes each discipline with both force flags true, so neither results, athletes nor
	 * schedule items can block the removal.
	 */
	private void removeAllDisciplines(Competition competition) throws PersistenceException {
		PersistenceProviderImpl.getInstance().checkTransaction(true);
		List<Disciplin> discs = PersistenceProviderImpl.getInstance().getDatabaseObjects(Disciplin.class, competition, false);
		for (Disciplin disc : discs) {
			removeDiscipline(disc, true, true);
		}

	}

	/**
	 * Removes each club through the intermediate layer with both of its force flags true.
	 */
	private void removeAllClubs(Competition competition) throws PersistenceException {
		PersistenceProviderImpl.getInstance().checkTransaction(true);
		List<Club> clubs = PersistenceProviderImpl.getInstance().getDatabaseObjects(Club.class, competition, false);
		for (Club club : clubs) {
			CompetitionManagementIntermediateLayer.removeClub(club, true, true);
		}
	}

	/**
	 * Removes each squad with both force flags true. Discipline links and schedule items are
	 * therefore dropped instead of blocking the removal.
	 */
	private void removeAllSquads(Competition competition) throws PersistenceException, ApjRuntimeException {
		PersistenceProviderImpl.getInstance().checkTransaction(true);
		List<Squad> squads = PersistenceProviderImpl.getInstance().getDatabaseObjects(Squad.class, competition, false);
		for(Squad squad : squads)
			removeSquad(squad, true, true);
	}
	
	/**
	 * Removes each place of the competition, forcing the removal of schedule items that still use
	 * it.
	 */
	private void removeAllDisciplinePlaces(Competition competition) throws PersistenceException, ApjRuntimeException {
		PersistenceProviderImpl.getInstance().checkTransaction(true);
		List<DisciplinePlace> places = PersistenceProviderImpl.getInstance().getDatabaseObjects(DisciplinePlace.class, competition, false);
		for(DisciplinePlace place : places)
			removeDisciplinePlace(place, true);
	}

	
	
	
	/**
	 * Fetches all teams without a competition filter and skips those whose competition differs. It
	 * returns true as soon as one team of this competition was removed. The second force argument
	 * of removeTeam is fixed to true here, and the others come from the caller.
	 */
	private boolean removeAllTeams(
			Competition competition,
			boolean forceRemoveAthletesOfTeam,
			boolean forceRemoveAssignToDisc,
			boolean forceRemoveResults,
			boolean skipRegistrations) throws PersistenceException {
		PersistenceProviderImpl.getInstance().checkTransaction(true);
		List<Team> teams = PersistenceProviderImpl.getInstance().getDatabaseObjects(Team.class,  false);
		boolean removed = false;
		for(Team team : teams) {
			if (!competition.equals(team.getCompetition()))
				continue;
			CompetitionManagementIntermediateLayer.removeTeam(team, forceRemoveAthletesOfTeam, true, forceRemoveAssignToDisc, forceRemoveResults, skipRegistrations);
			removed = true;
		}
		return removed;
	}

	/**
	 * Scans every cup and detaches this competition only from the cups that list it.
	 */
	private void removeFromAllCups(Competition competition) throws PersistenceException {
		PersistenceProviderImpl.getInstance().checkTransaction(true);
		List<Cup> cups = PersistenceProviderImpl.getInstance().getDatabaseObjects(Cup.class, false);
		for (Cup cup : cups) 
			if (cup.getAssignedCompetitions().contains(competition))
				CompetitionManagementIntermediateLayer.removeCompetition(cup, competition, true);			
	}

	
	/**
	 * Deletes the UI ID collections stored for this competition.
	 */
	private void removeAllUICollections(Competition competition) throws PersistenceException {
		PersistenceProviderImpl.getInstance().checkTransaction(true);
		List<CompetitionIdCollection> IdCollections = PersistenceProviderImpl.getInstance().getDatabaseObjects(CompetitionIdCollection.class, competition, false);
		for (CompetitionIdCollection col : IdCollections)			
			PersistenceProviderImpl.getInstance().removeObject(col);
	}
	

	/**
	 * Renames an age class and updates its limits. Uniqueness is checked against all age classes
	 * returned by the unfiltered query. After the change the cups are asked to check the modified
	 * item.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/modifyAgeClass")
	@RequestWrapper(localName = "modifyAgeClass", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyAgeClass")
	@ResponseWrapper(localName = "modifyAgeClassResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyAgeClassResponse")
	public void modifyAgeClass(@WebParam(name = "AgeClassID", targetNamespace = "") int ageClassID,
			@WebParam(name = "AgeClassInfo", targetNamespace = "") de.daltalix.daltalix.junior.AgeClassInfoType ageClassInfo)
			throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {

			AgeClass ageClass = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(ageClassID), AgeClass.class);
			if (ageClass == null)
				throw new PersistenceException(KnownExceptions.AGECLASS_ID_NOT_FOUND);

			List<AgeClass> currentAgeClasses = PersistenceProviderImpl.getInstance()
					.getDatabaseObjects(AgeClass.class, false);
			// The age class is removed from the list before it is renamed. That way the later
			// contains check compares the new name only against the other age classes, whatever
			// AgeClass.equals uses.
			currentAgeClasses.remove(ageClass);
			ageClass.setName(ageClassInfo.getName());
			// The rename is already applied at this point. A duplicate throws, and the rollback
			// restores the old name.
			if (currentAgeClasses.contains(ageClass))
				throw new PersistenceException(KnownExceptions.ITEM_ALREADY_EXISTS_P1, ageClass.getName());

			fillAgeClassInfoChecked(ageClassInfo, ageClass);
			// Lets the cups react to the modified age class after the limits are stored.
			Cup.checkItemModificationForCups(CupAgeClass.class, ageClass);
			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Copies the age-class limits from the request with these rules. A null team price leaves the
	 * stored price unchanged, and a price of zero or less is stored as 0. A null minimum becomes
	 * 0, and a null maximum becomes -1, which disables the maximum check. The exclusive "less
	 * than" gender limits are stored as inclusive maxima by subtracting one, for example 4 becomes
	 * 3, and a null limit becomes -1.
	 */
	private void fillAgeClassInfoChecked(AgeClassInfoType ageClassInfo, AgeClass ageClass) throws PersistenceException {
		Float billingPricePerTeam = ageClassInfo.getBillingPricePerTeam();
		if (billingPricePerTeam != null) {
			if (billingPricePerTeam > 0f) {
				ageClass.setPricePerTeam(billingPricePerTeam);
			}
			else {
				ageClass.setPricePerTeam(0f);
			}
		}
		Integer minTeamMembers = ageClassInfo.getMinTeamMembers();
		if (minTeamMembers == null) 
			minTeamMembers = 0;
		// Negative minimums are stored as 0. The comparison below still uses the value from the
		// request.
		ageClass.setMinTeamMembers(Math.max(0, minTeamMembers));
		Integer maxTeamMembers = ageClassInfo.getMaxTeamMembers();
		if (maxTeamMembers == null)
			maxTeamMembers = -1;
		// For example, minimum 5 with maximum 3 throws, while minimum 5 with maximum -1 (no
		// maximum) is accepted.
		if ((maxTeamMembers < minTeamMembers) && (maxTeamMembers != -1))
			throw new PersistenceException(KnownExceptions.MIN_GT_MAX_TEAM_MEMBERS_P1, ageClass.getName());
		ageClass.setMaxTeamMembers(maxTeamMembers);
		
		Integer minMembersPerGender = ageClassInfo.getMinMembersPerGender();
		if (minMembersPerGender == null)
			minMembersPerGender = 0;
		ageClass.setMinMembersPerGender(minMembersPerGender);
		
		Integer femaleMembersLessThan = ageClassInfo.getFemaleMembersLessThan();
		if (femaleMembersLessThan == null)
			femaleMembersLessThan = -1;
		else
			femaleMembersLessThan--;
		ageClass.setMaxFemaleMembers(femaleMembersLessThan);
		
		Integer maleMembersLessThan = ageClassInfo.getMaleMembersLessThan();
		if (maleMembersLessThan == null)
			maleMembersLessThan = -1;
		else
			maleMembersLessThan--;
		ageClass.setMaxMaleMembers(maleMembersLessThan);
		
		ageClass.setExternalCompetitionSystemId(ageClassInfo.getExternalCompetitionSystemId());
		// Passed on as given, including null.
		ageClass.setMaxDisciplinesPerParticipant(ageClassInfo.getMaxDisciplinesPerParticipant());
		
		ageClass.setAllRegisteredMode(ageClassInfo.isAllParticipantsAreRegisteredAutomatically());
		ageClass.setReadonlySchedule(ageClassInfo.isReadOnlySchedule());

	}

	/**
	 * Updates the name and date of a competition. It keeps competition names unique with the same
	 * remove-rename-check pattern as modifyAgeClass, and notifies subscribers after the commit.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/modifyCompetition")
	@RequestWrapper(localName = "modifyCompetition", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyCompetition")
	@ResponseWrapper(localName = "modifyCompetitionResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyCompetitionResponse")
	public void modifyCompetition(@WebParam(name = "CompetitionID", targetNamespace = "") int competitionID,
			@WebParam(name = "CompetitionInfo", targetNamespace = "") de.daltalix.daltalix.junior.CompetitionInfoType competitionInfo)
			throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			Competition competition = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionID), Competition.class);
			if (null == competition)
				throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);

			List<Competition> currentCompetitions = PersistenceProviderImpl.getInstance()
					.getDatabaseObjects(Competition.class, false);
			// Removed before the rename, so the contains check cannot match the competition being
			// edited.
			currentCompetitions.remove(competition);

			competition.setName(competitionInfo.getName());
			competition.setDate(competitionInfo.getDate().toGregorianCalendar().getTime());
			if (currentCompetitions.contains(competition))
				throw new PersistenceException(KnownExceptions.ITEM_ALREADY_EXISTS_P1, competition.getName());
			PersistenceProviderImpl.getInstance().commitTransaction();
			WebSocketChangeNotifier.notifySubscribers(CompetitionType.class.getSimpleName());
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Stores or deletes one UI setting. A null associatedId becomes ID 0, and a null valueAsId
	 * becomes false. A null or empty value deletes the entry for key and ID instead of storing it,
	 * so setting "" for key k with no ID calls removeUiInfo(k, ID 0).
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/setUiInfo")
	@RequestWrapper(localName = "setUiInfo", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetUiInfo")
	@ResponseWrapper(localName = "setUiInfoResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetUiInfoResponse")
	public void setUiInfo(@WebParam(name = "Key", targetNamespace = "") java.lang.String key,
			@WebParam(name = "Value", targetNamespace = "") java.lang.String value,
			@WebParam(name = "AssotiatedId", targetNamespace = "") Integer associatedId,
			@WebParam(name = "ValueAsId", targetNamespace = "") Boolean valueAsId) throws ApjRuntimeException {
		if (valueAsId == null)
			valueAsId = false;
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			int assocId = 0;
			if (associatedId != null)
				assocId = associatedId;
			if ((value != null) && !"".equals(value))
				PersistenceProviderImpl.getInstance().setUiInfo(key, value, new ID(assocId), valueAsId);
			else
				PersistenceProviderImpl.getInstance().removeUiInfo(key, new ID(assocId));
			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Applies several UI settings in one transaction with the same rules as setUiInfo. Each pair
	 * carries its own valueAsId. A null list returns at once without opening a transaction, and
	 * one failing entry rolls back the whole batch.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/setUiInfos")
	@RequestWrapper(localName = "setUiInfos", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetUiInfos")
	@ResponseWrapper(localName = "setUiInfosResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetUiInfosResponse")
	public void setUiInfos(
			@WebParam(name = "uiInfos", targetNamespace = "") List<UiInfoKeyValueIdPair> uiInfos)
			throws ApjRuntimeException {
		if (uiInfos == null)
			return;
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			for (UiInfoKeyValueIdPair uiInfo : uiInfos) {
				Integer associatedId = uiInfo.getKey().getAssotiatedId();
				String value = uiInfo.getValue();
				String key = uiInfo.getKey().getKey();
				int assocId = 0;
				if (associatedId != null)
					assocId = associatedId;
				if ((value != null) && !"".equals(value))
					PersistenceProviderImpl.getInstance().setUiInfo(key, value, new ID(assocId), uiInfo.isValueAsId());
				else
					PersistenceProviderImpl.getInstance().removeUiInfo(key, new ID(assocId));
			}
			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}


	/**
	 * Changes one parameter of an existing aggregator instance, then checks that the template
	 * still accepts the resulting input table format. The index is converted with
	 * BigInteger.intValue. Only the upper bound is checked: with 3 parameters, index 3 fails with
	 * INVALID_PARAMS_P3 and the values 3 and 3.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/modifyAssignedResultAggregatorParameter")
	@RequestWrapper(localName = "modifyAssignedResultAggregatorParameter", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyAssignedResultAggregatorParameter")
	@ResponseWrapper(localName = "modifyAssignedResultAggregatorParameterResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyAssignedResultAggregatorParameterResponse")
	public void modifyAssignedResultAggregatorParameter(@WebParam(name = "aggregatorId", targetNamespace = "") int aggregatorId,
			@WebParam(name = "parameterIndex", targetNamespace = "") BigInteger parameterIndex,
			@WebParam(name = "value", targetNamespace = "") String value)
			throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			ResultProvider provider = PersistenceProviderImpl.getInstance().getResultProvider(new ID(aggregatorId));
			// instanceof is also false for null, so an unknown ID and a discipline ID both end in
			// AGG_ID_NOTFOUND.
			if (!(provider instanceof ResultAggregator))
				throw new PersistenceException(KnownExceptions.AGG_ID_NOTFOUND);

			ResultAggregator aggregator = (ResultAggregator) provider;
			int paramIndex = parameterIndex.intValue();
			if (paramIndex >= aggregator.getParameters().length)
				throw new PersistenceException(KnownExceptions.INVALID_PARAMS_P3, provider.getName(),
						String.valueOf(aggregator.getParameters().length), String.valueOf(paramIndex));

			PersistenceProviderImpl.getInstance().setResAggParam(aggregator, paramIndex, value);
			// Drops the cached input format tree so that getInputTableFormat below is computed
			// again with the new parameter value.
			aggregator.invalidateInputTableFormatCacheTree();
			if (!aggregator.getTemplateAggregator().isInputSupported(aggregator.getInputTableFormat()))
				throw new PersistenceException(KnownExceptions.RESULT_INPUT_TYPE_NOT_SUPPORTED_P1,
						aggregator.getTemplateAggregator().getIdentifier());

			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Updates an aggregator instance to match a full description. The template must stay the same.
	 * The listed parameters overwrite the stored ones by position. Inputs are added and removed
	 * until they equal the requested set. The input format check and, when needed, the
	 * mixed-age-class warning are based on the final state.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/modifyAssignedResultAggregator")
	@RequestWrapper(localName = "modifyAssignedResultAggregator", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyAssignedResultAggregator")
	@ResponseWrapper(localName = "modifyAssignedResultAggregatorResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyAssignedResultAggregatorResponse")
	@WebResult(name = "Warnings", targetNamespace = "")
	public ModifyAssignedResultAggregatorWarningType modifyAssignedResultAggregator(
			@WebParam(name = "AggregatorId", targetNamespace = "") int aggregatorId,
			@WebParam(name = "aggregatorInfo", targetNamespace = "") ResultAggregatorInstanceInfoType aggregatorInfo)
			throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			ModifyAssignedResultAggregatorWarningType result = new ModifyAssignedResultAggregatorWarningType();
			ResultProvider provider = PersistenceProviderImpl.getInstance().getResultProvider(new ID(aggregatorId));
			if (!(provider instanceof ResultAggregator))
				throw new PersistenceException(KnownExceptions.AGG_ID_NOTFOUND);

			ResultAggregator aggregator = (ResultAggregator) provider;
			if (!aggregator.getTemplateAggregator().getId().equals(new ID(aggregatorInfo.getTemplateID())))
				throw new PersistenceException(KnownExceptions.CHANGE_TEMPLATE_NOT_IMPLEMENTED);

			List<String> parameters = aggregatorInfo.getParameters();
			// A shorter list is allowed and overwrites only its positions. With 4 stored
			// parameters, a list of 2 sets indices 0 and 1 and keeps 2 and 3, while a list of 5
			// throws INVALID_PARAMS_P3.
			if (parameters.size() > aggregator.getParameters().length)
				throw new PersistenceException(KnownExceptions.INVALID_PARAMS_P3, provider.getName(),
						String.valueOf(aggregator.getParameters().length), String.valueOf(parameters.size()));

			for (int i = 0; i < parameters.size(); i++) {
				PersistenceProviderImpl.getInstance().setResAggParam(aggregator, i, parameters.get(i));
			}

			// replace connected aggregators
			aggregator.invalidateInputTableFormatCacheTree();
			// This snapshot is taken before new inputs are connected. The disconnect loop below
			// therefore only ever sees inputs that were connected before this call.
			Set<ResultProvider> connectedResAggInputs = PersistenceProviderImpl.getInstance()
					.getConnectedResAggInputs(aggregator);
			Set<ID> connectedResAggInputIds = new HashSet<ID>();
			for (ResultProvider prov : connectedResAggInputs)
				connectedResAggInputIds.add(prov.getId());
			boolean mixedAgeClassWarningFound = false;
			// Only IDs that are not connected yet go through the full connect validation:
			// existence, loop check and cup rules.
			for (Integer provId : aggregatorInfo.getConnectedAggregators()) {
				if (!connectedResAggInputIds.contains(new ID(provId))) {
					Holder<List<AgeClassDisciplines>> mixedAgeClassWarning = new Holder<List<AgeClassDisciplines>>();
					connectResultProviderToResultAggregator(provId, aggregator, mixedAgeClassWarning);
					// The helper always fills the holder, so isEmpty is safe here. The warning is
					// later recomputed over all inputs instead of collecting these partial lists.
					if (!mixedAgeClassWarning.value.isEmpty())
						mixedAgeClassWarningFound = true;
				}
			}
			for (ResultProvider prov : connectedResAggInputs) {
				// Compares the SOAP integer IDs of the current inputs against the requested list.
				// Any current input that is absent from the request is disconnected.
				if (!aggregatorInfo.getConnectedAggregators().contains(prov.getId().getSoapId()))
					CompetitionManagementIntermediateLayer.disconnectProviderFromResultAggregator(prov, (ResultAggregator) provider);
			}
			// Checked after both loops, so intermediate states during the rewiring do not matter,
			// only the final set of inputs.
			if (!aggregator.getTemplateAggregator().isInputSupported(aggregator.getInputTableFormat()))
				throw new PersistenceException(KnownExceptions.RESULT_INPUT_TYPE_NOT_SUPPORTED_P1,
						aggregator.getTemplateAggregator().getIdentifier());

			if (mixedAgeClassWarningFound)
				result.setMixedAgeClassesWarning(ageClassDisciplinesToSoap(aggregator.checkMixedAgeClasses(null)));
			PersistenceProviderImpl.getInstance().commitTransaction();
			return result;
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Connects one provider as an input of an aggregator after the validation in the shared
	 * helper. It returns the mixed-age-class warnings found for the new input, and rolls back if
	 * the template does not accept the resulting input format.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/connectProviderToResultAggregator")
	@RequestWrapper(localName = "connectProviderToResultAggregator", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ConnectProviderToResultAggregator")
	@ResponseWrapper(localName = "connectProviderToResultAggregatorResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ConnectProviderToResultAggregatorResponse")
	@WebResult(name = "Warnings", targetNamespace = "")
	public de.daltalix.daltalix.junior.ConnectProviderToResultAggregatorWarningType connectProviderToResultAggregator(
			@WebParam(name = "AggregatorId", targetNamespace = "") int aggregatorId,
			@WebParam(name = "ProviderId", targetNamespace = "") int providerId) throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		ConnectProviderToResultAggregatorWarningType result = new ConnectProviderToResultAggregatorWarningType();
		try {
			ID newOutputId = new ID(aggregatorId);
			ResultProvider newOutputProv = PersistenceProviderImpl.getInstance().getResultProvider(newOutputId);
			if (!(newOutputProv instanceof ResultAggregator))
				throw new PersistenceException(KnownExceptions.AGG_ID_NOTFOUND);
			ResultAggregator newOutputAgg = (ResultAggregator) newOutputProv;
			Holder<List<AgeClassDisciplines>> mixedAgeClassWarnings = new Holder<List<AgeClassDisciplines>>();
			connectResultProviderToResultAggregator(providerId, newOutputAgg, mixedAgeClassWarnings);
			// Null when the check found nothing, so the response then carries no warning element.
			result.setMixedAgeClassesWarning(ageClassDisciplinesToSoap(mixedAgeClassWarnings.value));
			if (!newOutputAgg.getTemplateAggregator().isInputSupported(newOutputAgg.getInputTableFormat()))
				throw new PersistenceException(KnownExceptions.RESULT_INPUT_TYPE_NOT_SUPPORTED_P1,
						newOutputAgg.getTemplateAggregator().getIdentifier());
			PersistenceProviderImpl.getInstance().commitTransaction();
			return result;
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Validates and adds one input. The provider must exist and must not create a cycle. A cup
	 * aggregator accepts disciplines of competitions assigned to its cup, non-cup aggregators of
	 * such competitions, and cup aggregators of the same cup. Any other provider kind is rejected.
	 * A non-cup aggregator rejects cup aggregators. An input that is already connected is left
	 * alone with an empty warning list.
	 */
	private static void connectResultProviderToResultAggregator(
			int providerId, 
			ResultAggregator newOutputAgg,
			Holder<List<AgeClassDisciplines>> mixedAgeClassWarnings) throws PersistenceException, ApjRuntimeException, AggregatorTemplateNotFoundException, InvalidParamsException {
		PersistenceProviderImpl.getInstance().checkTransaction(true);
		ResultProvider resultProvider = PersistenceProviderImpl.getInstance().getResultProvider(new ID(providerId));
		if (resultProvider == null)
			throw new PersistenceException(KnownExceptions.PROVIDER_ID_NOT_FOUND);
		// Without this check an aggregator could end up among its own inputs.
		if (hasRecursiveLoop(resultProvider, newOutputAgg.getId()))
			throw new PersistenceException(KnownExceptions.RECURSIVE_LOOP_P1, resultProvider.getName());

		if (newOutputAgg.isCupAggregator()) {
			// Output is cup aggregator
			Set<Competition> assignedCompetitions = newOutputAgg.getCup().getAssignedCompetitions();
			if (resultProvider instanceof Disciplin) {
				if (!assignedCompetitions.contains(((Disciplin) resultProvider).getCompetition()))
					throw new PersistenceException(KnownExceptions.INVALID_COMP_FOR_CUP_AGG_INPUT);
			} else if (resultProvider instanceof ResultAggregator) {
				if (((ResultAggregator) resultProvider).isCupAggregator()) {
					if (!newOutputAgg.getCup().equals(((ResultAggregator) resultProvider).getCup()))
						throw new PersistenceException(KnownExceptions.INVALID_COMP_FOR_CUP_AGG_INPUT);
				} else {
					if (!assignedCompetitions.contains(((ResultAggregator) resultProvider).getCompetition()))
						throw new PersistenceException(KnownExceptions.INVALID_COMP_FOR_CUP_AGG_INPUT);
				}
			} else
				throw new PersistenceException(KnownExceptions.UNKNOWN_RESULT_PROVIDER_P1,
						resultProvider.getClass().getCanonicalName());
		} else {
			// Disciplines and non-cup aggregators are allowed as inputs of a competition
			// aggregator. Only cup aggregators are refused here.
			if ((resultProvider instanceof ResultAggregator) && ((ResultAggregator) resultProvider).isCupAggregator())
				throw new PersistenceException(KnownExceptions.INVALID_CUP_FOR_COMP_AGG_INPUT);
		}

		// Always assigned, even when nothing is connected, so callers can read the list without a
		// null check.
		mixedAgeClassWarnings.value = new ArrayList<AgeClassDisciplines>();
		if (!PersistenceProviderImpl.getInstance().getConnectedResAggInputs(newOutputAgg).contains(resultProvider)) {
			// The age-class check runs with the new provider as candidate before the connection is
			// stored. The cache is dropped before connecting so the next format query sees the new
			// input.
			mixedAgeClassWarnings.value.addAll(newOutputAgg.checkMixedAgeClasses(resultProvider));
			newOutputAgg.invalidateInputTableFormatCacheTree();
			PersistenceProviderImpl.getInstance().connectResultAggregator(resultProvider, newOutputAgg);
		}
	}

	/**
	 * Searches depth-first through the inputs of the provider. It returns true if the provider is
	 * the target aggregator itself or if the target appears anywhere among its transitive inputs.
	 * Disciplines end the search with false. For example, connecting A into B is refused when B is
	 * A or when B is an input of A, directly or through C.
	 */
	private static boolean hasRecursiveLoop(ResultProvider provider, ID aggregatorId) throws PersistenceException {
		if (provider instanceof ResultAggregator) {
			if (provider.getId().equals(aggregatorId))
				return true;
			Set<ResultProvider> connectedResAggInputs = PersistenceProviderImpl.getInstance()
					.getConnectedResAggInputs((ResultAggregator) provider);
			for (ResultProvider rp : connectedResAggInputs) {
				if (hasRecursiveLoop(rp, aggregatorId))
					return true;
			}
		}
		return false;
	}

	/**
	 * Removes one input from an aggregator. The provider may be any ResultProvider, while the
	 * target is loaded as ResultAggregator, and the intermediate layer does the disconnect.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/disconnectProviderFromResultAggregator")
	@RequestWrapper(localName = "disconnectProviderFromResultAggregator", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.DisconnectProviderFromResultAggregator")
	@ResponseWrapper(localName = "disconnectProviderFromResultAggregatorResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.DisconnectProviderFromResultAggregatorResponse")
	public void disconnectProviderFromResultAggregator(@WebParam(name = "AggregatorId", targetNamespace = "") int aggregatorId,
			@WebParam(name = "ProviderId", targetNamespace = "") int providerId) throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			ResultProvider resultProvider = PersistenceProviderImpl.getInstance()
					.getResultProvider(new ID(providerId));
			if (resultProvider == null)
				throw new PersistenceException(KnownExceptions.PROVIDER_ID_NOT_FOUND);

			ResultAggregator newOutputAgg = PersistenceProviderImpl.getInstance().getDataBaseObjectById(
					new ID(aggregatorId),
					ResultAggregator.class);
			if (newOutputAgg == null)
				throw new PersistenceException(KnownExceptions.AGG_ID_NOTFOUND);
			CompetitionManagementIntermediateLayer.disconnectProviderFromResultAggregator(resultProvider, newOutputAgg);
			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Ends a client transaction started with beginTransaction. The session is first checked for
	 * outstanding thread work. A commit only happens when decNestingLevel reports the outermost
	 * level, and otherwise CLIENT_COMMIT_FAILED is thrown. The entity manager's transaction is
	 * committed and closed, and the lock is released even if the commit fails.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/commitTransaction")
	@RequestWrapper(localName = "commitTransaction", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CommitTransaction")
	@ResponseWrapper(localName = "commitTransactionResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CommitTransactionResponse")
	public void commitTransaction() throws ApjRuntimeException {
		TransactionSessionManager transactionInstance = SessionManager.getTransactionInstance();
		try {
			// Outstanding work makes this throw TransactionHasOutstandingWorkException. The outer
			// catch then rolls the client transaction back and reports
			// CLIENT_COMMIT_FAILED_ACTIVE_THREAD.
			ApjSession currentThreadSession = transactionInstance.checkOutstandingThreadOperationsAndClose(false);
			ClientTransactionImpl ct = CompetitionManagementIntermediateLayer.getClientTransaction(currentThreadSession);
			if (ct == null)
				throw new ApjRuntimeException(new PersistenceException(KnownExceptions.CLIENT_COMMIT_FAILED));
			if (!ct.decNestingLevel())
				throw new ApjRuntimeException(new PersistenceException(KnownExceptions.CLIENT_COMMIT_FAILED));
			try {
				try {
					// The session entry is removed before the commit, so the session no longer
					// refers to this transaction even when the commit throws.
					currentThreadSession.remove("Transaction");
					ct.getEntityManager().getTransaction().commit();
					ct.getEntityManager().close();
				} finally {
					// In a finally block, so a failed commit or close still releases the lock on
					// the client transaction.
					ct.unlock();
				}
			} catch (Exception e) {
				throw new ApjRuntimeException(e);
			}
		} catch (TransactionHasOutstandingWorkException e) {
			rollbackTransaction();
			throw new ApjRuntimeException(new PersistenceException(KnownExceptions.CLIENT_COMMIT_FAILED_ACTIVE_THREAD));
		}
	}

	/**
	 * Starts a client transaction or joins one that is already active. If none is stored for the
	 * current session, a new one is created with the given mode and a fresh session is attached to
	 * it. If creating the session fails, the entity transaction is rolled back. A nested call must
	 * use the same readonly mode and only raises the nesting level. A progress reference, when
	 * given, replaces the current progress information in either case.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/beginTransaction")
	@RequestWrapper(localName = "beginTransaction", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.BeginTransaction")
	@ResponseWrapper(localName = "beginTransactionResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.BeginTransactionResponse")
	public void beginTransaction(@WebParam(name = "readonly", targetNamespace = "") boolean readonly,
			@WebParam(name = "progressReference", targetNamespace = "") ProgressReferenceType progressReference)
			throws ApjRuntimeException {
		ApjSession currentThreadSession = SessionManager.getTransactionInstance().getCurrentThreadSession();
		ClientTransactionImpl ct = CompetitionManagementIntermediateLayer.getClientTransaction(currentThreadSession);
		if (ct == null) {
			try {
				ct = PersistenceProviderImpl.getInstance().beginClientTransaction(readonly);
				try {
					ct.setSession(SessionManager.getTransactionInstance().createSession());
				} catch (Exception e) {
					ct.getEntityManager().getTransaction().rollback();
					throw new ApjRuntimeException(e);
				}
			} catch (Exception e) {
				throw new ApjRuntimeException(e);
			}
		} else {
			// Nested calls must keep the mode. For example, begin(false) followed by begin(true)
			// throws WRITE_AND_READ_TRX_MIXING_NOT_ALLOWED.
			if (readonly != ct.isReadonly())
				throw new ApjRuntimeException(
						new PersistenceException(KnownExceptions.WRITE_AND_READ_TRX_MIXING_NOT_ALLOWED));
			ct.incNestingLevel();
		}
		if (progressReference != null)
			ct.setProgressInformation(new ProgressInformation(progressReference));
	}

	/**
	 * Forwards progress updates to the intermediate layer and returns the progress fraction it
	 * computes. removeCompetition drives the same mechanism internally.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/updateProgressInformation")
	@RequestWrapper(localName = "updateProgressInformation", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.UpdateProgressInformation")
	@ResponseWrapper(localName = "updateProgressInformationResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.UpdateProgressInformationResponse")
	@WebResult(name = "progressFraction", targetNamespace = "")
	public java.lang.Double updateProgressInformation(@WebParam(name = "progressIncrement", targetNamespace = "") java.lang.Double progressIncrement,
			@WebParam(name = "progressStateMessage", targetNamespace = "") java.lang.String progressStateMessage,
			@WebParam(name = "overallWorksteps", targetNamespace = "") Double overallWorksteps) throws ApjRuntimeException {

		return CompetitionManagementIntermediateLayer.updateProgressInformation(progressIncrement, progressStateMessage, overallWorksteps);
	}

	/**
	 * Rolls back or marks a client transaction. At the outermost nesting level the session entry
	 * is removed, the entity transaction is rolled back, the entity manager is closed and the lock
	 * is released. At an inner level it only sets rollback-only, so a later commit of the outer
	 * level fails.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/rollbackTransaction")
	@RequestWrapper(localName = "rollbackTransaction", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RollbackTransaction")
	@ResponseWrapper(localName = "rollbackTransactionResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RollbackTransactionResponse")
	public void rollbackTransaction() throws ApjRuntimeException {
		TransactionSessionManager transactionInstance = SessionManager.getTransactionInstance();
		try {
			// The true argument is passed here and false in commitTransaction. This exception, if
			// it is still thrown, is caught below and only printed, so the call returns without an
			// error.
			ApjSession currentThreadSession = transactionInstance.checkOutstandingThreadOperationsAndClose(true);
			ClientTransactionImpl ct = CompetitionManagementIntermediateLayer.getClientTransaction(currentThreadSession);
			if (ct == null)
				throw new ApjRuntimeException(new PersistenceException(KnownExceptions.CLIENT_ROLLBACK_FAILED));
			try {
				if (ct.decNestingLevel()) {
					try {
						currentThreadSession.remove("Transaction");
						ct.getEntityManager().getTransaction().rollback();
						ct.getEntityManager().close();
					} finally {
						ct.unlock();
					}
				} else
					ct.getEntityManager().getTransaction().setRollbackOnly();
			} catch (Exception e) {
				throw new ApjRuntimeException(e);
			}
		} catch (TransactionHasOutstandingWorkException e) {
			System.err.println("TransactionHasOutstandingWorkException should not occur in rollback");
			e.printStackTrace();
		}
	}

	/**
	 * Changes an existing discipline. Null Boolean flags count as false. The steps are: handle a
	 * team/individual switch or a reduction in attempts, reassign results, guard result-type
	 * changes, apply the fields and check the output format, rename, change the age class and drop
	 * squads that no longer fit, check name uniqueness, and set the squad and heat defaults. Any
	 * refusal rolls back all earlier steps.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/modifyDisciplin")
	@RequestWrapper(localName = "modifyDisciplin", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyDisciplin")
	@ResponseWrapper(localName = "modifyDisciplinResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyDisciplinResponse")
	@WebResult(name = "Warnings", targetNamespace = "")
	public de.daltalix.daltalix.junior.ModifyDisciplinWarningType modifyDisciplin(
			@WebParam(name = "DisciplinId", targetNamespace = "") int disciplinId,
			@WebParam(name = "DisciplinInfo", targetNamespace = "") de.daltalix.daltalix.junior.DisciplineInfoType disciplinInfo,
			@WebParam(name = "forceModify", targetNamespace = "") boolean forceModify,
			@WebParam(name = "forceAgeClass", targetNamespace = "") boolean forceAgeClass,
			@WebParam(name = "forceReassignResults", targetNamespace = "") Boolean forceReassignResults,
			@WebParam(name = "forceRemoveAssignedResults", targetNamespace = "") Boolean forceRemoveAssignedResults,
			@WebParam(name = "forceChangeResultType", targetNamespace = "") Boolean forceChangeResultType)
			throws ApjRuntimeException {
		if (forceReassignResults == null)
			forceReassignResults = false;

		if (forceRemoveAssignedResults == null)
			forceRemoveAssignedResults = false;

		if (forceChangeResultType == null)
			forceChangeResultType = false;

		PersistenceProviderImpl.getInstance().beginTransaction(false);

		try {
			ModifyDisciplinWarningType result = new ModifyDisciplinWarningType();
			Disciplin disciplin = PersistenceProviderImpl.getInstance()
					.getDataBaseObjectById(new ID(disciplinId), Disciplin.class);
			if (disciplin == null)
				throw new PersistenceException(KnownExceptions.DISC_ID_NOT_FOUND);

			List<Disciplin> currentDisciplines = PersistenceProviderImpl.getInstance().getDatabaseObjects(
					Disciplin.class,
					false);
			// The discipline itself is removed before anything changes, so the uniqueness check
			// near the end compares it only with the other disciplines.
			currentDisciplines.remove(disciplin);

			int newNoAttempts = disciplinInfo.getResultTableType().getResultsPerRow();

			// Switching between team and individual results clears all results and discipline
			// lists. If either exists, the switch needs forceModify.
			if (disciplinInfo.getResultTableType().isTeam() != disciplin.isTeamResult()) {

				Set<Result> resultsAssignedToDisc = resultsAssignedToDisc(disciplin);
				if (!resultsAssignedToDisc.isEmpty() && !forceModify)
					throw new PersistenceException(KnownExceptions.RESULTS_ALREADY_ASSIGNED);
				Collection<DisciplinList> athletesAssignedToDisc = athleteAssignedToDisc(disciplin);
				if (!athletesAssignedToDisc.isEmpty() && !forceModify)
					throw new PersistenceException(KnownExceptions.ATHLETES_ALREADY_ASSIGNED);
				for (Result res : resultsAssignedToDisc)
					PersistenceProviderImpl.getInstance().removeResult(res, true);
				for (DisciplinList dList : athletesAssignedToDisc)
					PersistenceProviderImpl.getInstance().removeDisciplinList(dList);
			} else {

				// When attempts shrink, only results in the dropped attempts are removed. For
				// example, going from 5 attempts to 3 loads the results from attempt 4 on, and
				// deleting them needs forceModify.
				if (disciplin.getMaxAttempts() > newNoAttempts) {
					Set<Result> highAttemptResults = PersistenceProviderImpl.getInstance().getHighAttemptResults(
							disciplin,
							newNoAttempts + 1);
					if (!highAttemptResults.isEmpty()) {
						if (!forceModify)
							throw new PersistenceException(KnownExceptions.HIGHER_ATTEMPS_ALREADY_ASSIGNED);
						for (Result res : highAttemptResults)
							PersistenceProviderImpl.getInstance().removeResult(res, true);
					}
				}
			}
			disciplin.reassignResults(disciplinInfo.getResultAssignment(), forceReassignResults);
			// Without forceChangeResultType the modification is refused whenever result mappers
			// exist for the discipline.
			if (!forceChangeResultType
					&& !PersistenceProviderImpl.getInstance().getResultMappers(disciplin).isEmpty())
				throw new PersistenceException(KnownExceptions.RESULTS_ASSIGNED_BUT_RESULT_TYPE_CHANGE);
			disciplin.setIsTeamDisciplin(disciplinInfo.getResultTableType().isTeam());
			disciplin.setAttempts(newNoAttempts);
			fillExtendedDisciplineInfos(disciplinInfo, disciplin);
			// The team flag, the attempt count and the result format may all have changed, so the
			// cached input format tree is dropped before isOutputSupported is computed again.
			disciplin.invalidateInputTableFormatCacheTree();
			if (!disciplin.isOutputSupported())
				throw new PersistenceException(KnownExceptions.RESULT_OUTPUT_TYPE_NOT_SUPPORTED_P1,
						disciplin.getName());
			disciplin.setName(disciplinInfo.getName());

			// A missing age-class ID gives null, and the discipline then keeps its current age
			// class.
			AgeClass ageClass = getAgeClass(disciplinInfo, disciplin.getCompetition());
			List<Squad> squadsToRemove = new ArrayList<Squad>();
			if ((ageClass != null) && !ageClass.equals(disciplin.getAgeClass())) {

				for (Squad squad : PersistenceProviderImpl.getInstance().getSquadsForDisciplin(disciplin)) {
					AgeClass squadAge = squad.getAgeClass();
					// Squads without an age class always stay. A squad of another age class blocks
					// the change unless forceAgeClass is set, in which case it is queued for
					// removal from the discipline.
					if ((squadAge != null) && !squadAge.equals(ageClass)) {
						if (!forceAgeClass)
							throw new PersistenceException(KnownExceptions.DISCIPLIN_SQUAD_AGECLASS_MISSMATCH);
						else
							squadsToRemove.add(squad);
					}
				}
				// Set only after every squad was checked. The bottom-level aggregators are then
				// re-examined, and their findings are merged into one warning.
				disciplin.setAgeClass(ageClass);
				Set<ResultAggregator> buttomLevelAggregators = disciplin.getBottomLevelAggregators();

				List<AgeClassDisciplines> ageClassDisciplines = new ArrayList<ResultAggregator.AgeClassDisciplines>();
				for (ResultAggregator bla : buttomLevelAggregators)
					ResultAggregator.mergeAgeClassDiscipline(ageClassDisciplines, bla.checkMixedAgeClasses(null));
				result.setMixedAgeClassesWarning(ageClassDisciplinesToSoap(ageClassDisciplines));
			}

			// check Squads after possible change of AgeClass
			DisciplinSetupIntermediateLayer.assignSquadsToDiscipline(AssignmentType.REMOVE, disciplin, squadsToRemove, false,
					forceRemoveAssignedResults);
		
			// Runs after the rename and the age-class change, and after the queued squads were
			// removed from the discipline. Only the final state is compared with the other
			// disciplines.
			if (currentDisciplines.contains(disciplin))
				throw new PersistenceException(KnownExceptions.ITEM_ALREADY_EXISTS_P1, disciplin.getName());
			
			SquadAssignmentType squadAssignment = disciplinInfo.getSquadAssignment();
			if (squadAssignment == null)
				squadAssignment = SquadAssignmentType.TEAM_DISTRIBUTED;
			disciplin.setSquadAssignment(squadAssignment);
			
			Integer maxParticipantsPerHeat = disciplinInfo.getMaxParticipantsPerHeat();
			if (maxParticipantsPerHeat == null)
				maxParticipantsPerHeat = 0;
			// As in createDisciplin, a missing heat size is stored as 0.
			disciplin.setMaxPartPerHeat(maxParticipantsPerHeat);
			PersistenceProviderImpl.getInstance().commitTransaction();
			return result;
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Copies the four integer constraint pairs: attempts, team participants, and male and female
	 * participants per starter. A pair missing from the request leaves the discipline's existing
	 * constraint untouched.
	 */
	private void setDisciplineConstraints(DisciplineInfoType disciplinInfo, Disciplin disc) {
		convertConstraint(disciplinInfo.getResultPerRowConstraint(), disc.getAttemptConstraints());
		convertConstraint(disciplinInfo.getTeamParticipantsConstraints(), disc.getTeamPartConstraints());
		convertConstraint(disciplinInfo.getMaleParticipantsPerStarter(), disc.getMaleParticipantsPerStarterConstraints());
		convertConstraint(disciplinInfo.getFemaleParticipantsPerStarter(), disc.getFemaleParticipantsPerStarterConstraints());
	}

	/**
	 * Writes into the target constraint object in place. Once a source pair is present, both
	 * bounds are overwritten, and a bound missing inside it becomes null on the target.
	 */
	private void convertConstraint(
			de.daltalix.daltalix.junior.IntegerConstraints srcConstraints,
			de.daltalix.junior.persistence.IntegerConstraints targetConstraints) {
		if (srcConstraints != null) {
			targetConstraints.setMaxValue(convertBigInt(srcConstraints.getMaxValue()));
			targetConstraints.setMinValue(convertBigInt(srcConstraints.getMinValue()));
		}
	}

	/**
	 * Narrows with BigInteger.intValue, which keeps only the low 32 bits. For example, 2^32 + 5
	 * becomes 5.
	 */
	private Integer convertBigInt(BigInteger value) {
		if (value == null)
			return null;
		return value.intValue();
	}

	/**
	 * Resolves the optional age-class ID of a discipline request. It returns null when no ID is
	 * given and throws AGECLASS_ID_NOT_FOUND when the ID is unknown.
	 */
	private AgeClass getAgeClass(DisciplineInfoType disciplinInfo, Competition disciplinCompetition)
			throws PersistenceException {
		AgeClass ageClass = null;
		Integer ageClassID = disciplinInfo.getAgeClassId();
		if (ageClassID != null) {
			ageClass = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(ageClassID), AgeClass.class);
			if (ageClass == null)
				throw new PersistenceException(KnownExceptions.AGECLASS_ID_NOT_FOUND);
		}
		return ageClass;
	}

	/**
	 * Stores global parameters of a competition in one transaction. A null list returns without
	 * opening a transaction. Keys must be non-empty and must not parse as a number. Each accepted
	 * key is written through setGlobalParam, and one bad key rolls back the whole batch.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/setGlobalParameter")
	@RequestWrapper(localName = "setGlobalParameter", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetGlobalParameter")
	@ResponseWrapper(localName = "setGlobalParameterResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetGlobalParameterResponse")
	public void setGlobalParameter(@WebParam(name = "CompetitionId", targetNamespace = "") int competitionId,
			@WebParam(name = "Parameters", targetNamespace = "") List<GlobalParametersInfoType> parameters)
			throws ApjRuntimeException {
		if (parameters == null)
			return;
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			Competition competition = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionId), Competition.class);
			if (null == competition)
				throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
			for (GlobalParametersInfoType param : parameters) {
				String key = param.getKey();
				// A null key passes this check. Double.parseDouble(null) below then throws
				// NullPointerException, which is not a NumberFormatException, so the outer catch
				// rolls everything back.
				if ("".equals(key))
					throw new PersistenceException(de.daltalix.exceptions.KnownExceptions.INVALID_PARAMETER_NAME_P1, key);
				// Anything Double.parseDouble accepts is rejected, for example "12", "1e3", "NaN"
				// or "Infinity". A key such as "speed" throws NumberFormatException and is
				// accepted. The PersistenceException thrown inside the try is not caught by the
				// inner catch, so it ends the call.
				try {
					// numeric keys are rejected
					double parseDouble = Double.parseDouble(key);
					throw new PersistenceException(de.daltalix.exceptions.KnownExceptions.INVALID_PARAMETER_NAME_P1, key);
				} catch (NumberFormatException e) {
					// OK, no number
				}
				PersistenceProviderImpl.getInstance().setGlobalParam(competition, key, param.getValue());
			}
			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Deletes global parameters by key. Unless forced, a parameter that is still in use refuses
	 * the removal, and the refusal aborts the whole list. A null forceUsedParameter counts as
	 * false, and a null key list returns without opening a transaction.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/removeGlobalParameter")
	@RequestWrapper(localName = "removeGlobalParameter", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveGlobalParameter")
	@ResponseWrapper(localName = "removeGlobalParameterResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveGlobalParameterResponse")
	public void removeGlobalParameter(
			@WebParam(name = "CompetitionId", targetNamespace = "") int competitionId,
			@WebParam(name = "Key", targetNamespace = "") List<String> key,
			@WebParam(name = "forceUsedParameter", targetNamespace = "") Boolean forceUsedParameter)
			throws ApjRuntimeException {
		boolean forceUsedParam = false;
		if (forceUsedParameter != null)
			forceUsedParam = forceUsedParameter;
		if (key == null)
			return;
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			Competition competition = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionId), Competition.class);
			if (null == competition)
				throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
			for (String k : key) {
				if (!forceUsedParam && PersistenceProviderImpl.getInstance().isParameterInUse(competition, k))
					throw new PersistenceException(de.daltalix.exceptions.KnownExceptions.GLOBAL_PARAMETER_IN_USE_P1, k);
				// Removal is done by setting the value to null, the same mechanism
				// removeAllGlobalParameters uses.
				PersistenceProviderImpl.getInstance().setGlobalParam(competition, k, null);
			}
			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Serializes a competition as an XML string. In template mode the participant lock of each
	 * discipline is cleared in memory before export. Afterwards the transaction is rolled back
	 * instead of committed, so that change is exported but never stored. A null asTemplate counts
	 * as false.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/exportCompetition")
	@RequestWrapper(localName = "exportCompetition", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ExportCompetition")
	@ResponseWrapper(localName = "exportCompetitionResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ExportCompetitionResponse")
	@WebResult(name = "XmlStream", targetNamespace = "")
	public java.lang.String exportCompetition(@WebParam(name = "CompetitionID", targetNamespace = "") int competitionID, @WebParam(name = "AsTemplate", targetNamespace = "") Boolean asTemplate)
			throws ApjRuntimeException {
		if (asTemplate == null)
			asTemplate = false;
		PersistenceProviderImpl.getInstance().beginTransaction(true, 120, true);
		try {
			Competition competition = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionID), Competition.class);
			if (null == competition)
				throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);

			ByteArrayOutputStream os = new ByteArrayOutputStream();
			if (asTemplate) {
				for (Disciplin disc : PersistenceProviderImpl.getInstance().getDatabaseObjects(Disciplin.class, competition)) {
					disc.setParticipantsLocked(false);
				}
			}
			// Looks the servlet context up once from the message context under
			// "jakarta.xml.ws.servlet.context" and keeps it in the field for later calls.
			if (servletContext == null)
				servletContext = (ServletContext) context.getMessageContext().get("jakarta.xml.ws.servlet.context");
			XmlCompetition.exportCompetition(os, competition, asTemplate, servletContext);
			// Rolled back on success as well. The export only reads, apart from the template
			// unlock above, which must not be stored.
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			// The bytes are decoded as UTF-8 into the returned string.
			return os.toString("UTF-8");
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Parses an XML competition into a new competition, optionally overriding its name and date. A
	 * null date is passed on as null. It returns the new ID and a version warning through OUT
	 * holders. The new ID is read after the commit.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/importCompetition")
	@RequestWrapper(localName = "importCompetition", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ImportCompetition")
	@ResponseWrapper(localName = "importCompetitionResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ImportCompetitionResponse")
	@WebResult(name = "CompetitionID", targetNamespace = "")
	public void importCompetition(
			@WebParam(name = "CompetitionName", targetNamespace = "") String competitionName,
	        @WebParam(name = "CompetitionDate", targetNamespace = "") XMLGregorianCalendar competitionDate,
	        @WebParam(name = "XmlStream", targetNamespace = "") String xmlStream,
	        @WebParam(name = "CompetitionID", targetNamespace = "", mode = WebParam.Mode.OUT) Holder<Integer> competitionID,
	        @WebParam(name = "Warning", targetNamespace = "", mode = WebParam.Mode.OUT) Holder<ImportWarningType> warning) throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(false, 610, false);
		try {
			// The string is encoded as UTF-8, matching the encoding exportCompetition uses to
			// decode its output.
			ByteArrayInputStream is = new ByteArrayInputStream(xmlStream.getBytes("UTF-8"));
			if (servletContext == null)
				servletContext = (ServletContext) context.getMessageContext().get("jakarta.xml.ws.servlet.context");
			Holder<VersionWarning> versionWarning = new Holder<XmlCompetition.VersionWarning>();
			Competition newCompetition = XmlCompetition.importCompetition(
					is,
					competitionName,
					competitionDate == null ? null : competitionDate.toGregorianCalendar().getTime(),
					servletContext,
					versionWarning);
			PersistenceProviderImpl.getInstance().commitTransaction();

			competitionID.value = newCompetition.getId().getSoapId();

			warning.value = versionWarning.value.getSoapType();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}
	
	/**
	 * Deletes one squad by ID through removeSquad, with separate force flags for discipline links
	 * and for schedule items.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/removeSquad")
	@RequestWrapper(localName = "removeSquad", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveSquad")
	@ResponseWrapper(localName = "removeSquadResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveSquadResponse")
	public void removeSquad(
			@WebParam(name = "squadID", targetNamespace = "") int squadID,
			@WebParam(name = "forceRemove", targetNamespace = "") boolean forceRemove,
			@WebParam(name = "forceRemoveScheduleItem", targetNamespace = "") boolean forceRemoveScheduleItem)
			throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			Squad squad = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(squadID), Squad.class);
			if (null == squad)
				throw new PersistenceException(KnownExceptions.SQUAD_NOT_FOUND);

			removeSquad(squad, forceRemove, forceRemoveScheduleItem);			
			
			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}
	
	/**
	 * Fetches the squad's disciplines and schedule items and checks both force flags before
	 * changing anything. It then deletes the schedule items, unassigns every team from the squad,
	 * unlinks the disciplines and deletes the squad. removeAllSquads calls it with both flags
	 * true.
	 */
	private void removeSquad(Squad squad, boolean forceRemove, boolean forceRemoveScheduleItem) throws PersistenceException, ApjRuntimeException {
		PersistenceProviderImpl.getInstance().checkTransaction(true);
		
		Set<Disciplin> disciplinsForSquad = PersistenceProviderImpl.getInstance().getDisciplinsForSquad(squad);
		if (!disciplinsForSquad.isEmpty() && !forceRemove)
			throw new PersistenceException(KnownExceptions.SQUAD_ASSIGNED_DISC);

		Set<SquadScheduleItem> scheduleItemsForSquad = PersistenceProviderImpl.getInstance().getScheduleItemsForSquad(squad);
		if (!scheduleItemsForSquad.isEmpty() && !forceRemoveScheduleItem)
			throw new PersistenceException(KnownExceptions.SQUAD_ASSIGNED_SCHEDULE_ITEM_P1, squad.getName());
		for (SquadScheduleItem scheduleItem : scheduleItemsForSquad)
			PersistenceProviderImpl.getInstance().removeScheduleItem(scheduleItem);
		
		// forceRemove is passed on to the team unassignment as well, so the same flag also governs
		// what the team has to give up.
		for (Team team : squad.getAssignedTeams())
			team.assignSquad(null, 0, forceRemove);
	
		// finally remove Squad from its disciplines
		for (Disciplin disciplin : disciplinsForSquad)
			PersistenceProviderImpl.getInstance().removeSquadFromDisc(squad, disciplin);

		
		PersistenceProviderImpl.getInstance().removeObject(squad);
	}

	/**
	 * Deletes a club through the intermediate layer. Null force flags count as false.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/removeClub")
	@RequestWrapper(localName = "removeClub", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveClub")
	@ResponseWrapper(localName = "removeClubResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveClubResponse")
	public void removeClub(
        @WebParam(name = "ClubID", targetNamespace = "") int clubID,
        @WebParam(name = "ForceRemoveAthlete", targetNamespace = "") java.lang.Boolean forceRemoveAthlete,
        @WebParam(name = "ForceRemoveBilling", targetNamespace = "") java.lang.Boolean forceRemoveBilling)
        throws ApjRuntimeException {
		if (forceRemoveAthlete == null)
			forceRemoveAthlete = false;
		if (forceRemoveBilling == null)
			forceRemoveBilling = false;
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			Club club = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(clubID), Club.class);
			if (null == club)
				throw new PersistenceException(KnownExceptions.CLUB_NOT_FOUND);

			CompetitionManagementIntermediateLayer.removeClub(club, forceRemoveAthlete, forceRemoveBilling);
			
			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Imports participants in the given stream format. Depending on the override policy, existing
	 * participants are cleared first. A null policy becomes ADD, which matches no case below and
	 * so keeps existing participants. The importer is looked up by the format's value string and
	 * receives the competition and the servlet context.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/importParticipants")
	@RequestWrapper(localName = "importParticipants", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ImportParticipants")
	@ResponseWrapper(localName = "importParticipantsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ImportParticipantsResponse")
	public void importParticipants(
		@WebParam(name = "competitionId", targetNamespace = "") int competitionId,
		@WebParam(name = "importStreamFormat", targetNamespace = "") ParticipantsImportStreamFormatType participantsImportStreamFormat,
		@WebParam(name = "importStream", targetNamespace = "") String importStream,
		@WebParam(name = "overridePolicy", targetNamespace = "") OverridePolicyType overridePolicy)
		throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(false, 240, true);
		try {
			Competition competition = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionId), Competition.class);
			if (null == competition)
				throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);

			if (overridePolicy == null)
				overridePolicy = OverridePolicyType.ADD;
			// CHECK_EXISTING deletes and then throws if anything existed, so the rollback makes it
			// a pure check. FORCE_OVERRIDE_EXISTING replaces participants that are not assigned.
			// FORCE_OVERRIDE_ASSIGNED also removes discipline assignments.
			// FORCE_OVERRIDE_WITH_RESULTS also removes results.
			switch (overridePolicy) {
			case CHECK_EXISTING:
				removeAllParticipants(competition,false,false,false); break;
			case FORCE_OVERRIDE_EXISTING:
				removeAllParticipants(competition,true, false, false); break;
			case FORCE_OVERRIDE_ASSIGNED:
				removeAllParticipants(competition, true, true, false); break;
			case FORCE_OVERRIDE_WITH_RESULTS:
				removeAllParticipants(competition, true, true, true); break;
			}

			APJExternalParticipantImportInterface importProvider = InterfaceProvider.getProvider(APJExternalParticipantImportInterface.class, participantsImportStreamFormat.value());
			if (servletContext == null)
				servletContext = (ServletContext) context.getMessageContext().get("jakarta.xml.ws.servlet.context");
			importProvider.importStream(importStream, competition, servletContext);
			
			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Clears the participants of a competition. Registrations go first for every discipline, so
	 * teams and athletes are then removed with skipRegistrations true. Teams go before athletes.
	 * If removeExisting is false and anything was removed, it throws so that the caller rolls
	 * back. Clubs are removed last.
	 */
	private void removeAllParticipants(
			Competition competition,
			boolean removeExisting,
			boolean removeAssignedToDisc, 
			boolean removeAssignedResults) throws PersistenceException, ApjRuntimeException {
		for (Disciplin disc : PersistenceProviderImpl.getInstance().getDatabaseObjects(Disciplin.class, competition, false)) {
			PersistenceProviderImpl.getInstance().removeRegistrations(disc);
		}
		boolean removedTeam = removeAllTeams(competition, true, removeAssignedToDisc, removeAssignedResults, true);
		boolean removedParticipant = removeAllAthletes(competition, removeAssignedToDisc, removeAssignedResults, true);
		if (!removeExisting && (removedTeam || removedParticipant))
			throw new PersistenceException(KnownExceptions.PARTICIPANTS_ALREADY_EXISTING);
		removeAllClubs(competition);
	}

	/**
	 * Stores the price per athlete of a competition as given. This differs from the age-class team
	 * price, which fillAgeClassInfoChecked limits to 0 or more.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/setBillingPrice")
	@RequestWrapper(localName = "setBillingPrice", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetBillingPrice")
	@ResponseWrapper(localName = "setBillingPriceResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetBillingPriceResponse")
	public void setBillingPrice(
		@WebParam(name = "competitionId", targetNamespace = "") int competitionId,
		@WebParam(name = "BillingPricePerAthlete", targetNamespace = "") float billingPricePerAthlete)
		throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			Competition competition = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionId), Competition.class);
			if (null == competition)
				throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);

			competition.setPricePerAthlete(billingPricePerAthlete);
			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}


	/**
	 * Creates a place with a cleaned name, linked to the listed disciplines, and applies its data.
	 * Every discipline ID must resolve, and one unknown ID aborts the creation.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/createDisciplinePlace")
	@RequestWrapper(localName = "createDisciplinePlace", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CreateDisciplinePlace")
	@ResponseWrapper(localName = "createDisciplinePlaceResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CreateDisciplinePlaceResponse")
	@WebResult(name = "DisciplinePlace", targetNamespace = "")
	public de.daltalix.daltalix.junior.DisciplinePlaceType createDisciplinePlace(
			@WebParam(name = "DisciplinePlaceInfo", targetNamespace = "") de.daltalix.daltalix.junior.DisciplinePlaceInfoDataType disciplinePlaceInfo,
			@WebParam(name = "AssociatedDisciplines", targetNamespace = "") List<java.lang.Integer> associatedDisciplines,
			@WebParam(name = "CompetitionId", targetNamespace = "") int competitionId)
			throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			Competition competition = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionId), Competition.class);
			if (null == competition)
				throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);

			Collection<Disciplin> disciplines = getDiscByIds(associatedDisciplines);
			String name = disciplinePlaceInfo.getName();
	        name = CharTool.removeIllegalChars(name);
			DisciplinePlace disc = PersistenceProviderImpl.getInstance().createDisciplinePlace(name, competition,
					disciplines);
			setDisciplinePlaceData(disc, disciplinePlaceInfo);
			DisciplinePlaceType result = disc.getSoapType();
			PersistenceProviderImpl.getInstance().commitTransaction();
			return result;
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Copies the place data. Comment, type ID and type index are always overwritten. The group
	 * size is overwritten and counts as changed when it differs, with Objects.equals handling
	 * nulls. Lanes are replaced only when the request lists some that differ from the stored ones,
	 * so an empty list keeps the current lanes. Only a change in group size or lanes marks the
	 * place's disciplines as changed since auto distribution.
	 */
	private void setDisciplinePlaceData(DisciplinePlace place, DisciplinePlaceInfoDataType disciplinePlaceInfo)
			throws PersistenceException {
		place.setComment(disciplinePlaceInfo.getComment());
		place.setTypeId(disciplinePlaceInfo.getTypeId());
		place.setTypeIndex(BigIntegerTool.toNullOrInteger(disciplinePlaceInfo.getIndexInType()));
		boolean changed = false;
		Integer newGroupSize = BigIntegerTool.toNullOrInteger(disciplinePlaceInfo.getMaxGroupSize());
		if (!Objects.equals(place.getMaxGroupSize(), newGroupSize))
			changed = true;
		place.setMaxGroupSize(newGroupSize);
		List<Integer> availableLanes = new ArrayList<>();
		for (BigInteger lane : disciplinePlaceInfo.getAvailableLanes())
			availableLanes.add(Integer.valueOf(lane.intValue()));
		// For example, requesting lanes [1, 2, 3] with [1, 2] stored replaces them and marks the
		// disciplines, while requesting [] changes nothing.
		if (!availableLanes.isEmpty() && !availableLanes.equals(place.getAvailableLanes())) {
			changed = true;
			place.setAvailableLanes(availableLanes);
		}
		if (changed) {
			for (Disciplin disc : PersistenceProviderImpl.getInstance().getDisciplinesForPlace(place))
				disc.setChangedSinceAutoDistribution();
		}
	}

	/**
	 * Renames a place, updates its data and brings its discipline mappings in line with the list.
	 * For example, with current {A, B} and requested [B, C], A's mapper is removed, a mapper for C
	 * is created and B stays. The schedule items of a dropped mapper need forceRemoveScheduleItems
	 * and are deleted completely. Each discipline that gains or loses the place is marked as
	 * changed.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/modifyDisciplinePlace")
	@RequestWrapper(localName = "modifyDisciplinePlace", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyDisciplinePlace")
	@ResponseWrapper(localName = "modifyDisciplinePlaceResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyDisciplinePlaceResponse")
	public void modifyDisciplinePlace(
            @WebParam(name = "DisciplinePlaceId", targetNamespace = "") int disciplinePlaceId,
            @WebParam(name = "DisciplinePlaceInfo", targetNamespace = "") de.daltalix.daltalix.junior.DisciplinePlaceInfoDataType disciplinePlaceInfo,
            @WebParam(name = "AssociatedDisciplines", targetNamespace = "") List<java.lang.Integer> associatedDisciplines,
            @WebParam(name = "forceRemoveScheduleItems", targetNamespace = "") boolean forceRemoveScheduleItems)
			throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			DisciplinePlace place = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(disciplinePlaceId),
					DisciplinePlace.class);
			if (null == place)
				throw new PersistenceException(KnownExceptions.DISC_PLACE_NOT_FOUND);
			String name = disciplinePlaceInfo.getName();
			name = CharTool.removeIllegalChars(name);
			place.setName(name);
			setDisciplinePlaceData(place, disciplinePlaceInfo);
			Collection<Disciplin> newDisciplines = getDiscByIds(associatedDisciplines);
			Set<Disciplin> curDisciplines = new HashSet<Disciplin>();
			Collection<DisciplinePlaceDisciplineMapper> curDisciplineMappers = PersistenceProviderImpl.getInstance()
					.getDisciplineMappersForPlace(
					place);
			for (DisciplinePlaceDisciplineMapper dpd : curDisciplineMappers) {
				// contains works on the ArrayList from getDiscByIds and therefore relies on
				// Disciplin.equals.
				if (!newDisciplines.contains(dpd.getDiscipline())) {
					// remove discipline from place
					Set<SquadScheduleItem> scheduleItemsForPlace = PersistenceProviderImpl.getInstance()
							.getScheduleItemsForPlace(dpd);
					if (!scheduleItemsForPlace.isEmpty() && !forceRemoveScheduleItems)
						throw new PersistenceException(KnownExceptions.SCHEDULE_ITEMS_ASSIGNED_TO_DISC_PLACE_MAP);
					for (SquadScheduleItem ssi : scheduleItemsForPlace)
						PersistenceProviderImpl.getInstance().removeScheduleItem(ssi);
					PersistenceProviderImpl.getInstance().removeObject(dpd);					
					// Marked after the mapper is deleted, through the discipline reference the
					// mapper object still holds.
					dpd.getDiscipline().setChangedSinceAutoDistribution();
				} else
					curDisciplines.add(dpd.getDiscipline());
			}
			for (Disciplin disc : newDisciplines) {
				if (!curDisciplines.contains(disc)) {
					PersistenceProviderImpl.getInstance().createDisciplinePlaceMapper(place, disc);
					disc.setChangedSinceAutoDistribution();
				}
			}
			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Resolves discipline IDs in request order and keeps duplicates. A null list gives an empty
	 * collection, and one unknown ID throws DISC_NOT_FOUND.
	 */
	private Collection<Disciplin> getDiscByIds(List<java.lang.Integer> associatedDisciplines)
			throws PersistenceException {
		PersistenceProviderImpl.getInstance().checkTransaction(false);
		Collection<Disciplin> disciplines = new ArrayList<Disciplin>();
		if (associatedDisciplines != null)
			for (Integer id : associatedDisciplines) {
				Disciplin disc = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(id), Disciplin.class);
				if (disc == null)
					throw new PersistenceException(KnownExceptions.DISC_NOT_FOUND);
				disciplines.add(disc);
			}
		return disciplines;
	}

	/**
	 * Creates or updates a schedule item for an optional squad on one or more place mappers, in
	 * the requested mapper order. The first mapper's discipline decides the change tracking. If it
	 * is marked as unchanged (FALSE, not null), the squad IDs linked to this squad's item are
	 * recorded before and after the update. A different set of IDs marks the discipline as changed
	 * since auto distribution.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/setScheduleItem")
	@RequestWrapper(localName = "setScheduleItem", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetScheduleItem")
	@ResponseWrapper(localName = "setScheduleItemResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetScheduleItemResponse")
	@WebResult(name = "ScheduleItem", targetNamespace = "")
	public de.daltalix.daltalix.junior.ScheduleItemType setScheduleItem(
			@WebParam(name = "ScheduleItemInfo", targetNamespace = "") de.daltalix.daltalix.junior.ScheduleItemInfoDataType scheduleItemInfo,
			@WebParam(name = "SquadId", targetNamespace = "") java.lang.Integer squadId,
			@WebParam(name = "DisciplinePlaceMapId", targetNamespace = "") List<java.lang.Integer> disciplinePlaceMapId)
			throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			List<ID> discPlacesIds = disciplinePlaceMapId == null ? new ArrayList<ID>() : disciplinePlaceMapId.stream().map(id -> new ID(id)).collect(Collectors.toList());
			List<DisciplinePlaceDisciplineMapper> places = PersistenceProviderImpl.getInstance()
			.getDataBaseObjectsByIds(discPlacesIds, DisciplinePlaceDisciplineMapper.class);
			// Also reached when the ID list is null or empty, because the list of IDs is then
			// empty.
			if (places.isEmpty())
				throw new PersistenceException(KnownExceptions.DISC_PLACE_MAPPER_NOT_FOUND);
			Squad squad = null;
			if (squadId != null) {
				squad = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(squadId), Squad.class);
				if (squad == null)
					throw new PersistenceException(KnownExceptions.SQUAD_NOT_FOUND);
			}
			
			// Consider moving Item link
			List<ID> linkedItemsBefore = null;
			// Boolean.FALSE.equals treats null like true, so the before/after comparison only
			// happens for disciplines explicitly marked as unchanged.
			if ((squad != null) && (Boolean.FALSE.equals(places.get(0).getDiscipline().wasChangedSinceAutoDistribution()))) {
				Set<SquadScheduleItem> scheduleItemsBefore = PersistenceProviderImpl.getInstance().getScheduleItemsForDiscipline(places.get(0).getDiscipline());
				for (SquadScheduleItem item : scheduleItemsBefore) {
					if (squad.equals(item.getSquad())) {
						linkedItemsBefore = 
								item
								.getLinkedItems(scheduleItemsBefore)
								.stream()
								.map(s -> (s.getSquad() == null) ? new ID(0L) : s.getSquad().getId())
								.toList();
						// Only the first existing item of this squad provides the "before" links.
						break;
					}
				}
				
			}
			
			// restorePlaceOrder puts the loaded mappers back in the order of the request, because
			// the order of the bulk load is not relied on.
			SquadScheduleItem item = PersistenceProviderImpl.getInstance().setScheduleItem(
					squad,
					restorePlaceOrder(discPlacesIds, places),
					scheduleItemInfo.getTime().toGregorianCalendar().getTime(),
					DateTool.toTime(scheduleItemInfo.getPlannedEnd()));
			
			// Consider moving item link
			List<SquadScheduleItem> items = new ArrayList<SquadScheduleItem>(
					PersistenceProviderImpl.getInstance().getScheduleItemsForDisciplinePlace(places.get(0).getDisciplinePlace()));
			
			// Both lists map squadless items to ID 0 and are compared in both directions, ignoring
			// order. For example, before [s1, s2] and after [s2, s1] leave the flag alone, while
			// after [s1] sets it.
			if (linkedItemsBefore != null) {
				List<ID> linkedItems = 
						item
						.getLinkedItems(items)
						.stream()
						.map(s -> (s.getSquad() == null) ? new ID(0L) : s.getSquad().getId())
						.toList();
				if (!linkedItemsBefore.containsAll(linkedItems) || !linkedItems.containsAll(linkedItemsBefore)) {
					places.get(0).getDiscipline().setChangedSinceAutoDistribution();
				}
			}

			// Built from the freshly loaded items of the first mapper's place, the same list used
			// for the link comparison.
			ScheduleItemType result = item.getSoapType(items);
			PersistenceProviderImpl.getInstance().commitTransaction();
			return result;
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Orders the loaded mappers by the requested IDs. For example, IDs [7, 3] with [3, 7] loaded
	 * give [7, 3]. A repeated ID repeats its mapper. An ID that was not loaded yields null from
	 * the map, and that null is placed in the list.
	 */
	private List<DisciplinePlaceDisciplineMapper> restorePlaceOrder(
		List<ID> discPlacesIds, 
		List<DisciplinePlaceDisciplineMapper> places) {
		Map<ID, DisciplinePlaceDisciplineMapper> placesMap = new HashMap<>();
		for(DisciplinePlaceDisciplineMapper place : places) {
			placesMap.put(place.getId(), place);
		}
		List<DisciplinePlaceDisciplineMapper> sortedPlaces = new ArrayList<>();
		for (ID id : discPlacesIds) {
			sortedPlaces.add(placesMap.get(id));
		}
		return sortedPlaces;
	}

	/**
	 * Deletes one schedule item by ID directly, without marking any discipline as changed.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/removeScheduleItem")
	@RequestWrapper(localName = "removeScheduleItem", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveScheduleItem")
	@ResponseWrapper(localName = "removeScheduleItemResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveScheduleItemResponse")
	public void removeScheduleItem(
			@WebParam(name = "ScheduleItemId", targetNamespace = "") int scheduleItemId)
			throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			SquadScheduleItem item = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(scheduleItemId),
					SquadScheduleItem.class);
			if (null == item)
				throw new PersistenceException(KnownExceptions.SCHEDULE_ITEM_NOT_FOUND);

			PersistenceProviderImpl.getInstance().removeObject(item);
			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}
	
	
	/**
	 * Deletes a place with all its mappers through removeDisciplinePlace. A null force flag counts
	 * as false there.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/removeDisciplinePlace")
    @RequestWrapper(localName = "removeDisciplinePlace", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveDisciplinePlace")
    @ResponseWrapper(localName = "removeDisciplinePlaceResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveDisciplinePlaceResponse")
	public void removeDisciplinePlace(
            @WebParam(name = "DisciplinePlaceId", targetNamespace = "") int disciplinePlaceId,
            @WebParam(name = "ForceRemoveScheduleItem", targetNamespace = "") java.lang.Boolean forceRemoveScheduleItem)
			throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			DisciplinePlace place = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(disciplinePlaceId), DisciplinePlace.class);
			if (null == place)
				throw new PersistenceException(KnownExceptions.DISC_PLACE_NOT_FOUND);
			
			removeDisciplinePlace(place, forceRemoveScheduleItem);
			
			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}
	
	/**
	 * For each mapper of the place, it refuses while schedule items use the mapper, unless forced.
	 * The mapper is detached from each item, the affected disciplines are marked as changed, and
	 * items left without mappers are deleted. The mappers and then the place itself are removed
	 * afterwards. removeAllDisciplinePlaces calls this with TRUE.
	 */
	private void removeDisciplinePlace(DisciplinePlace place, Boolean forceRemoveScheduleItem) throws PersistenceException {
		PersistenceProviderImpl.getInstance().checkTransaction(true);
		Collection<DisciplinePlaceDisciplineMapper> disciplineMappersForPlace = PersistenceProviderImpl.getInstance().getDisciplineMappersForPlace(place);
		for (DisciplinePlaceDisciplineMapper dpd : disciplineMappersForPlace) {
			// remove discipline from place
			Set<SquadScheduleItem> scheduleItemsForPlace = PersistenceProviderImpl.getInstance()
					.getScheduleItemsForPlace(dpd);
			// Boolean.TRUE.equals makes both null and false refuse when schedule items exist.
			if (!scheduleItemsForPlace.isEmpty() && !Boolean.TRUE.equals(forceRemoveScheduleItem))
				throw new PersistenceException(KnownExceptions.DISC_PLACE_ASSIGNED_SCHEDULE_ITEM_P1, place.getName());
			for (SquadScheduleItem scheduleItem : scheduleItemsForPlace) {
				List<DisciplinePlaceDisciplineMapper> disciplinePlaces = scheduleItem.getDisciplinePlace();
				// For example, an item on [P, Q] keeps Q, and both disciplines are marked. An item
				// on [P] ends up empty and is deleted below.
				if (disciplinePlaces.remove(dpd))
					markDisciplinesAsChanged(dpd, disciplinePlaces);
				if (disciplinePlaces.isEmpty())
					PersistenceProviderImpl.getInstance().removeScheduleItem(scheduleItem);
			}
			PersistenceProviderImpl.getInstance().removeObject(dpd);					
		}
		PersistenceProviderImpl.getInstance().removeObject(place);
	}

	/**
	 * Marks the discipline of the detached mapper and the discipline of every mapper still on the
	 * item as changed since auto distribution. Moving a mapper off a shared item affects all of
	 * them.
	 */
	private void markDisciplinesAsChanged(DisciplinePlaceDisciplineMapper dpd,
			List<DisciplinePlaceDisciplineMapper> disciplinePlaces) {
		dpd.getDiscipline().setChangedSinceAutoDistribution();
		for (DisciplinePlaceDisciplineMapper otherPlace : disciplinePlaces) {
			otherPlace.getDiscipline().setChangedSinceAutoDistribution();
		}
	}
	
	
	/**
	 * Moves heats of a discipline onto one place mapper. The discipline is always marked as
	 * changed. A heat this mapper does not have yet is removed from every mapper of the same
	 * discipline that appears on the discipline's schedule items, and is then added here. For
	 * example, with heats [2, 3], this mapper holding {1, 2} and another holding {3}, 2 is skipped
	 * and 3 moves, giving {1, 2, 3}.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/assignHeatsToPlace")
	@RequestWrapper(localName = "assignHeatsToPlace", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AssignHeatsToPlace")
	@ResponseWrapper(localName = "assignHeatsToPlaceResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AssignHeatsToPlaceResponse")
	public void assignHeatsToPlace(
			@WebParam(name = "placeOfDisciplineId", targetNamespace = "") int placeOfDisciplineId,
			@WebParam(name = "heatNo", targetNamespace = "") List<BigInteger> heatNo)
		throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			DisciplinePlaceDisciplineMapper place = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(placeOfDisciplineId), DisciplinePlaceDisciplineMapper.class);
			place.getDiscipline().setChangedSinceAutoDistribution();
			Set<SquadScheduleItem> scheduleItemsForDisc = PersistenceProviderImpl.getInstance().getScheduleItemsForDiscipline(place.getDiscipline());
			for (BigInteger heat : heatNo) {
				// Boxed as Integer, so the remove below drops the heat by value even if getHeats
				// is a List, where remove(int) would drop by index.
				Integer heatNumber = heat.intValue();
				if (!place.getHeats().contains(heatNumber)) {
					for (SquadScheduleItem scheduleItem : scheduleItemsForDisc) {
						for (DisciplinePlaceDisciplineMapper otherPlacesForDisc : scheduleItem.getDisciplinePlace()) {
							// Mappers are matched by discipline ID. Mappers of other disciplines
							// on shared schedule items keep their heats.
							if (otherPlacesForDisc.getDiscipline().getId().equals(place.getDiscipline().getId()))
								otherPlacesForDisc.getHeats().remove(heatNumber);
						}
					}
					place.getHeats().add(heatNumber);
				}
			}
			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Creates a discipline group from discipline IDs that must all resolve, using the
	 * start-recommended flag from the request, and returns its SOAP view.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/createDisciplineGroup")
	@RequestWrapper(localName = "createDisciplineGroup", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CreateDisciplineGroup")
	@ResponseWrapper(localName = "createDisciplineGroupResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CreateDisciplineGroupResponse")
	@WebResult(name = "DisciplineGroup", targetNamespace = "")
	public de.daltalix.daltalix.junior.DisciplineGroupType createDisciplineGroup(
			@WebParam(name = "Disciplines", targetNamespace = "") List<java.lang.Integer> disciplines,
			@WebParam(name = "DisciplineGroupInfo", targetNamespace = "") de.daltalix.daltalix.junior.DisciplineGroupInfoDataType disciplineGroupInfo)
			throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			Collection<Disciplin> discs = getDiscByIds(disciplines);
			DisciplineGroup discGroup = PersistenceProviderImpl.getInstance().createDisciplineGroup(discs,
					disciplineGroupInfo.isStartRecommended());
			DisciplineGroupType result = discGroup.getSoapType();
			PersistenceProviderImpl.getInstance().commitTransaction();
			return result;
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Sets the printed flag of one schedule item. An unknown ID throws SCHEDULE_ITEM_NOT_FOUND.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/setScheduleItemPrinted")
	@RequestWrapper(localName = "setScheduleItemPrinted", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetScheduleItemPrinted")
	@ResponseWrapper(localName = "setScheduleItemPrintedResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetScheduleItemPrintedResponse")
	public void setScheduleItemPrinted(
			@WebParam(name = "scheduleItemId", targetNamespace = "") int scheduleItemId,
			@WebParam(name = "printed", targetNamespace = "") boolean printed)
			throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			SquadScheduleItem scheduleItem = PersistenceProviderImpl.getInstance().getDataBaseObjectById(
					new ID(scheduleItemId),
					SquadScheduleItem.class);
			if (scheduleItem == null)
				throw new PersistenceException(KnownExceptions.SCHEDULE_ITEM_NOT_FOUND);

			scheduleItem.setPrinted(printed);
			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Updates the schedule settings of a competition. Toggling the disabled flag marks every
	 * discipline as changed since auto distribution. Start and end are always overwritten. When
	 * both are set, start must lie strictly before end. While the schedule is enabled, every
	 * existing schedule item must fit the new range. Any failure rolls back all of these changes
	 * together.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/modifyScheduleSettings")
	@RequestWrapper(localName = "modifyScheduleSettings", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyScheduleSettings")
	@ResponseWrapper(localName = "modifyScheduleSettingsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyScheduleSettingsResponse")
	public void modifyScheduleSettings(
			@WebParam(name = "competitionId", targetNamespace = "") int competitionId,
			@WebParam(name = "scheduleDisabled", targetNamespace = "") boolean scheduleDisabled,
			@WebParam(name = "scheduleStart", targetNamespace = "") XMLGregorianCalendar scheduleStart,
			@WebParam(name = "scheduleEnd", targetNamespace = "") XMLGregorianCalendar scheduleEnd)
			throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			Competition comp = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionId), Competition.class);
			if (comp == null)
				throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
			if (comp.isScheduleDisabled() != scheduleDisabled) {
				comp.setScheduleDisabled(scheduleDisabled);
				PersistenceProviderImpl
						.getInstance()
						.getDatabaseObjects(Disciplin.class, comp)
						.forEach(d -> d.setChangedSinceAutoDistribution());
			}

			comp.setScheduleStart(DateTool.toTime(scheduleStart));
			comp.setScheduleEnd(DateTool.toTime(scheduleEnd));
			
			Date start = comp.getScheduleStart();
			Date end = comp.getScheduleEnd();
			
			// Equal times are rejected too. For example, start 10:00 and end 10:00 throws
			// INVALID_SCHEDULE_RANGE, while a missing start or end skips this check.
			if (start != null && end != null && !start.before(end))
				throw new PersistenceException(KnownExceptions.INVALID_SCHEDULE_RANGE);
			
			// A disabled schedule skips the item range check, so out-of-range items are tolerated
			// while the schedule is switched off.
			if (!scheduleDisabled)
				checkScheduleInRange(comp);

			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Checks each schedule item of the competition against the stored start and end. The item's
	 * own check decides how a missing bound is handled and throws when an item is out of range.
	 */
	private void checkScheduleInRange(Competition comp) throws PersistenceException {
		PersistenceProviderImpl.getInstance().checkTransaction(false);
		Set<SquadScheduleItem> scheduleItemsForComp = PersistenceProviderImpl.getInstance().getScheduleItemsForComp(comp);
		for (SquadScheduleItem scheduleItem : scheduleItemsForComp)
			scheduleItem.checkCheckScheduleItemInRange(comp.getScheduleStart(), comp.getScheduleEnd());
	}

	/**
	 * Sets how participants of one discipline are distributed: grouping by gender, team and age
	 * class, filling the fastest heats, and sorting. The persistence layer reports through the
	 * holder whether anything changed, and only then is the discipline marked as changed since
	 * auto distribution.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/modifyDisciplineParticipantsDistributionSettings")
	@RequestWrapper(localName = "modifyDisciplineParticipantsDistributionSettings", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyDisciplineParticipantsDistributionSettings")
	@ResponseWrapper(localName = "modifyDisciplineParticipantsDistributionSettingsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyDisciplineParticipantsDistributionSettingsResponse")
	public void modifyDisciplineParticipantsDistributionSettings(
			@WebParam(name = "disciplineId", targetNamespace = "") int disciplineId,
			@WebParam(name = "settings", targetNamespace = "") DisciplineDistributionSettingsType settings)
			throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			Disciplin discipline = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(disciplineId), Disciplin.class);
			if (discipline == null)
				throw new PersistenceException(KnownExceptions.DISC_ID_NOT_FOUND);
			Holder<Boolean> changed = new Holder<Boolean>();
			PersistenceProviderImpl.getInstance().setDisciplineParticipantDistribution(
					discipline,
					settings.isGenderGroup(),
					settings.isTeamGroup(),
					settings.isAgeClassGroup(),
					settings.isFillFastedHeats(),
					settings.getSorting(),
					changed);
			if (changed.value)
				discipline.setChangedSinceAutoDistribution();
			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Injected by the container. It is used only to reach the message context when servletContext
	 * has not been set yet.
	 */
	@Resource
	private WebServiceContext context;
	/**
	 * Set through setServletContext or cached on first use by the export and the two imports, and
	 * then reused by later calls on this instance.
	 */
	private ServletContext servletContext;
}
