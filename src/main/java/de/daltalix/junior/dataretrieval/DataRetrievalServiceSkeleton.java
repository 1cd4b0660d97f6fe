/*
 * Serves read-only SOAP queries on competition data. Most web methods load entities through the
 * PersistenceProviderImpl singleton, filter or combine them in memory, and turn the matches into
 * generated SOAP types through getSoapType. The class has no instance fields, so calls share
 * nothing but the persistence singleton, which holds the current transaction; the private helpers
 * that call checkTransaction(false) depend on the calling web method having opened it. Besides
 * lookups by ID, barcode or name, the class builds heat start lists, club billing totals,
 * ambiguous bib result reports, missing result and ranking gap reports, and warnings about team
 * discipline registrations.
 */
package de.daltalix.junior.dataretrieval;

import de.daltalix.daltalix.junior.AgeClassType;
import de.daltalix.daltalix.junior.AthleteType;
import de.daltalix.daltalix.junior.CompetitionType;
import de.daltalix.daltalix.junior.DataRetrievalPortType;
import de.daltalix.daltalix.junior.StringSearchType;
import de.daltalix.daltalix.junior.TeamType;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.businessobjects.AbstractAthlete;
import de.daltalix.junior.persistence.AgeClass;
import de.daltalix.junior.persistence.Athlete;
import de.daltalix.junior.persistence.Competition;
import de.daltalix.junior.persistence.Disciplin;
import de.daltalix.junior.persistence.DisciplinListItem;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.Team;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;
import de.daltalix.junior.tools.TeamComparator;
import jakarta.jws.HandlerChain;
import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.ws.Holder;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import de.daltalix.daltalix.junior.ApException;
import de.daltalix.daltalix.junior.AssignedResultType;
import de.daltalix.daltalix.junior.DisciplineType;
import de.daltalix.daltalix.junior.ResultAggregatorInstanceType;
import de.daltalix.daltalix.junior.ResultAggregatorTemplateType;
import de.daltalix.daltalix.junior.ResultTableType;
import de.daltalix.daltalix.junior.ScheduleItemType;
import de.daltalix.junior.businessobjects.AggregatorInterface;
import de.daltalix.junior.businessobjects.ResultProvider;
import de.daltalix.junior.businessobjects.ResultTable;
import de.daltalix.junior.persistence.DisciplinePlaceDisciplineMapper;
import de.daltalix.junior.persistence.ResultAggregator;
import de.daltalix.junior.persistence.SquadScheduleItem;
import de.daltalix.junior.resultaggregators.AbstractResultAggregator;
import de.daltalix.junior.resultaggregators.TemplateAggregatorStore;
import java.util.Comparator;
import de.daltalix.daltalix.junior.AggregatorTreeNodeType;
import de.daltalix.daltalix.junior.ExceptionMessageType;
import de.daltalix.daltalix.junior.HeatParticipantsType;
import de.daltalix.daltalix.junior.LanguageType;
import de.daltalix.daltalix.junior.LockType;
import de.daltalix.daltalix.junior.TeamWithAthletesType;
import de.daltalix.daltalix.junior.UiInfoKey;
import de.daltalix.daltalix.junior.UiInfoKeyValuePair;
import de.daltalix.daltalix.junior.VersionedParticipantsType;
import de.daltalix.exceptions.Languages;
import de.daltalix.junior.persistence.DiscListMapper;
import de.daltalix.junior.persistence.DiscListTeamMapper;
import de.daltalix.junior.persistence.UiInfo;
import de.daltalix.tools.StarterRegistrationHelper;
import java.math.BigInteger;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import de.daltalix.daltalix.junior.AmbiguousResultType;
import de.daltalix.daltalix.junior.BibRankType;
import de.daltalix.daltalix.junior.BillingTeam;
import de.daltalix.daltalix.junior.ClubBillingInfoType;
import de.daltalix.daltalix.junior.ClubType;
import de.daltalix.daltalix.junior.DuplicateSquadCustomNamesType;
import de.daltalix.daltalix.junior.GlobalParametersType;
import de.daltalix.daltalix.junior.ResultAssignmentType;
import de.daltalix.daltalix.junior.SquadType;
import de.daltalix.daltalix.junior.TeamlessAthleteBilling;
import de.daltalix.junior.businessobjects.IGlobalParameter;
import de.daltalix.junior.persistence.Club;
import de.daltalix.junior.persistence.GlobalParameter;
import de.daltalix.junior.persistence.Result;
import de.daltalix.junior.persistence.ResultBibMapper;
import de.daltalix.junior.persistence.ResultMapper;
import de.daltalix.junior.persistence.Squad;
import de.daltalix.junior.persistence.cup.Cup;
import de.daltalix.junior.persistence.cup.CupParameter;
import de.daltalix.junior.tools.ClubBillingComparator;
import de.daltalix.junior.tools.DefaultCupParam;
import de.daltalix.junior.tools.DefaultGlobalParam;
import java.util.HashSet;
import de.daltalix.daltalix.junior.AmbiguousBibResultType;
import de.daltalix.daltalix.junior.DisciplinePlaceScheduleType;
import de.daltalix.daltalix.junior.DisciplinePlaceType;
import de.daltalix.daltalix.junior.FailedObjectType;
import de.daltalix.daltalix.junior.FailedParticipantConstraintType;
import de.daltalix.daltalix.junior.InvalidParticipantType;
import de.daltalix.daltalix.junior.PriceType;
import de.daltalix.daltalix.junior.SquadScheduleItemType;
import de.daltalix.junior.persistence.DisciplinePlace;
import de.daltalix.junior.persistence.Gender;
import de.daltalix.daltalix.junior.AthleteWithoutValidResultType;
import de.daltalix.daltalix.junior.DisciplineScheduleItemType;
import de.daltalix.daltalix.junior.InvalidResultsType;
import de.daltalix.daltalix.junior.MissingResultType;
import de.daltalix.daltalix.junior.PlaceOfDisciplineType;
import de.daltalix.daltalix.junior.SquadDisciplinePlaceType;
import de.daltalix.junior.persistence.ResultAthleteMapper;
import de.daltalix.junior.persistence.ResultLaneMapper;
import de.daltalix.daltalix.junior.MissingRankType;
import de.daltalix.daltalix.junior.ParticipantGroupType;
import de.daltalix.daltalix.junior.ParticipantRankType;
import de.daltalix.daltalix.junior.RankingIssueType;
import de.daltalix.junior.dataretrieval.DataRetrievalIntermediateLayer.ParticipantGroup;
import de.daltalix.junior.dataretrieval.DataRetrievalIntermediateLayer.SquadHeatType;
import de.daltalix.junior.persistence.Result.ResultType;
import de.daltalix.junior.persistence.ResultTeamMapper;
import java.util.Map.Entry;
import java.util.stream.Collectors;
import de.daltalix.daltalix.junior.AssignmentWarningType;
import de.daltalix.daltalix.junior.AssignmentWarningTypeType;
import de.daltalix.daltalix.junior.AthleteRegistrationType;
import de.daltalix.daltalix.junior.GenderType;
import de.daltalix.daltalix.junior.ParticipantsType;
import de.daltalix.daltalix.junior.TeamAssignmentType;
import de.daltalix.daltalix.junior.TeamAssignmentWarningsType;
import de.daltalix.daltalix.junior.TeamRegistration;
import de.daltalix.junior.persistence.DiscListAthleteMapper;
import de.daltalix.junior.persistence.DisciplinList;
import de.daltalix.junior.persistence.DisciplineGroup;
import java.util.Optional;
import de.daltalix.daltalix.junior.DisciplineDistributionSettingsType;
import de.daltalix.daltalix.junior.DisciplineGroupType;
import de.daltalix.junior.persistence.DisciplineParticipantsDistribution;
import de.daltalix.junior.persistence.IntegerConstraints;
import de.daltalix.webclient.rest.services.helper.AthleteSorter;
import java.util.function.Function;

/**
 * Web service for retrieving competition data such as athletes, teams and age classes.
 * Every operation runs in a read-only transaction that is rolled back afterwards.
 */
@WebService(serviceName = "DataRetrievalService")
@HandlerChain(file="../HandlerChain.xml")
public class DataRetrievalServiceSkeleton implements DataRetrievalPortType {

	/**
	 * Lists age classes as SOAP types: those of the given competition or, when CompetitionID is
	 * null, the unscoped list from the provider. An optional name filter then narrows them. The
	 * filter compares whole names, so a search for "U1" does not match "U10".
	 */
	@WebMethod(operationName = "getAgeClasses", action = "http://www.daltalix.de/DaltaLix/Junior/getAgeClasses")
	@WebResult(name = "AgeClass", targetNamespace = "")
	@RequestWrapper(localName = "getAgeClasses", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetAgeClasses")
	@ResponseWrapper(localName = "getAgeClassesResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetAgeClassesResponse")
	@Override
	public List<AgeClassType> getAgeClasses(
			@WebParam(name = "CompetitionID", targetNamespace = "") Integer competitionID,
			@WebParam(name = "Name", targetNamespace = "") StringSearchType name)
		throws ApjRuntimeException {
		
		List<AgeClassType> result = new ArrayList<>();
		// The transaction is opened before the try, so a failure inside beginTransaction itself is
		// neither rolled back here nor wrapped in ApjRuntimeException.
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
			List<AgeClass> foundAgeClasses;
			if(competitionID != null) {
				foundAgeClasses = PersistenceProviderImpl.getInstance().getDatabaseObjects(AgeClass.class, competitionID.intValue());
			} else {
				foundAgeClasses = PersistenceProviderImpl.getInstance().getDatabaseObjects(AgeClass.class, true);
			}
			if(name != null) {
				// Non-matching entries are removed through the iterator rather than the list,
				// which keeps the loop free of ConcurrentModificationException.
				Iterator<AgeClass> it = foundAgeClasses.iterator();
				String searchName = name.getName();
				while(it.hasNext()) {
					// Each branch calls it.next() exactly once per pass, so the iterator and the
					// removal stay in step. The case-insensitive branch upper-cases both sides, so
					// "u10" matches "U10".
					if(name.isCaseSensitive()) {
						if(! searchName.equals(it.next().getName())) {
							it.remove();
						}
					} else {
						if(!searchName.toUpperCase().equals(it.next().getName().toUpperCase())) {
							it.remove();
						}
					}
				}
			}
			// Conversion happens before the rollback, while the transaction is still open.
			for(AgeClass ac : foundAgeClasses) {
				result.add(ac.getSoapType());
			}
		} catch (Exception e) {
			// Any exception, including the PersistenceException raised for unknown IDs, leads to a
			// rollback and is rethrown wrapped in ApjRuntimeException. The database-backed methods
			// below repeat this pattern.
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
		
		// The success path also ends with a rollback, and only after the result list is complete;
		// the returned SOAP objects are used after the transaction has closed.
		PersistenceProviderImpl.getInstance().rollbackTransaction();
		return result;
	}

	/**
	 * Fills the two OUT holders with one age class and its competition. AgeClassID takes
	 * precedence. The barcode ID and CompetitionId are used together only when AgeClassID is null,
	 * and only when both are given.
	 */
	@WebMethod(operationName = "getAgeClassInfo", action = "http://www.daltalix.de/DaltaLix/Junior/getAgeClassInfo")
	@RequestWrapper(localName = "getAgeClassInfo", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetAgeClassInfo")
	@ResponseWrapper(localName = "getAgeClassInfoResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetAgeClassInfoResponse")
	@Override
	public void getAgeClassInfo(
			@WebParam(name = "AgeClassID", targetNamespace = "") Integer ageClassID,
			@WebParam(name = "CompetitionId", targetNamespace = "") Integer competitionId,
			@WebParam(name = "AgeClassBarcodeId", targetNamespace = "") Integer ageClassBarcodeId,
			@WebParam(name = "AgeClass", targetNamespace = "", mode = WebParam.Mode.OUT) Holder<AgeClassType> ageClass,
			@WebParam(name = "Competition", targetNamespace = "", mode = WebParam.Mode.OUT) Holder<CompetitionType> competition)
		throws ApjRuntimeException {

		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
			AgeClass ac = null;
			if (ageClassID != null) {
				ac = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(ageClassID.intValue()), AgeClass.class);
			} else if (ageClassBarcodeId != null && competitionId != null) {
				// The competition is loaded and checked first because getCustomIDObject takes it
				// as the scope of the barcode lookup. A missing competition gives
				// COMPETITION_NOT_FOUND instead of the age class error.
				Competition comp = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionId.intValue()),
						Competition.class);
				if (comp == null) {
					throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
				}
				ac = PersistenceProviderImpl.getInstance().getCustomIDObject(comp, ageClassBarcodeId, AgeClass.class);
			}
			// A null here covers three cases: no usable parameter combination, an unknown
			// AgeClassID, or a barcode with no match in the competition.
			if (ac == null) {
				throw new PersistenceException(KnownExceptions.AGECLASS_ID_NOT_FOUND);
			}
			ageClass.value = ac.getSoapType();
			// The competition returned is the one the age class belongs to. In an ID lookup the
			// CompetitionId parameter plays no part.
			competition.value = ac.getCompetition().getSoapType();
		} catch (Exception e) {
			 PersistenceProviderImpl.getInstance().rollbackTransaction();
			 throw new ApjRuntimeException(e);
		}
		PersistenceProviderImpl.getInstance().rollbackTransaction();
	}

	/**
	 * Searches athletes by applying each non-null filter in turn: discipline, age class, team,
	 * bib, given name, surname. The result is the intersection of all given criteria. The
	 * discipline filter works the other way round from the rest: it keeps the athletes who are not
	 * yet on that discipline's list.
	 */
	@WebMethod(operationName = "getAthletes", action = "http://www.daltalix.de/DaltaLix/Junior/getAthletes")
	@WebResult(name = "Athlete", targetNamespace = "")
	@RequestWrapper(localName = "getAthletes", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetAthletes")
	@ResponseWrapper(localName = "getAthletesResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetAthletesResponse")
	@Override
	public List<AthleteType> getAthletes(
			@WebParam(name = "CompetitionID", targetNamespace = "") Integer competitionID,
			@WebParam(name = "AgeClassID", targetNamespace = "") Integer ageClassID,
			@WebParam(name = "TeamID", targetNamespace = "") Integer teamID,
			@WebParam(name = "Bib", targetNamespace = "") Integer bib,
			@WebParam(name = "GivenName", targetNamespace = "") StringSearchType givenName,
			@WebParam(name = "SurName", targetNamespace = "") StringSearchType surName,
			@WebParam(name = "DisciplinID", targetNamespace = "") Integer disciplinID)
		throws ApjRuntimeException {
		
		List<AthleteType> result = new ArrayList<AthleteType>();
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
			List<Athlete> found;
			if(competitionID != null) {
				found = PersistenceProviderImpl.getInstance().getDatabaseObjects(Athlete.class, competitionID.intValue());
			} else {
				found = PersistenceProviderImpl.getInstance().getDatabaseObjects(Athlete.class, true);
			}
			// Discipline Search
			if(disciplinID != null) {
				Disciplin disciplin = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(disciplinID.intValue()), Disciplin.class);
				if(disciplin == null) {
					throw new PersistenceException(KnownExceptions.DISC_NOT_FOUND);
				}
				// null is passed as the heat number, the same value getDisciplinParticipants
				// forwards when its HeatNo is omitted.
				Set<DisciplinListItem> athletesInHeat = PersistenceProviderImpl.getInstance().getDisciplinListItems(disciplin, null);
				for(DisciplinListItem aih : athletesInHeat) {
					AbstractAthlete abstractAthlete = aih.getAbstractAthlete();
					// A listed athlete is removed directly. A listed team removes every athlete
					// getAthletesOfTeam returns for it, so in a team discipline all members of
					// entered teams disappear from the result. Any other kind of entry, including
					// null, aborts the whole call with UNKNOWN_ABSTRACTATHLETE_P1, naming the
					// class or "null".
					if(abstractAthlete instanceof Athlete) {
						found.remove((Athlete) abstractAthlete);
					} else if(abstractAthlete instanceof Team) {
						found.removeAll(PersistenceProviderImpl.getInstance().getAthletesOfTeam((Team) abstractAthlete));
					} else {
						throw new PersistenceException(KnownExceptions.UNKNOWN_ABSTRACTATHLETE_P1, abstractAthlete == null ? "null" : abstractAthlete.getClass().getCanonicalName());
					}
				}
			}
			
			// AgeClass Search
			if(ageClassID != null) {
				Iterator<Athlete> it = found.iterator();
				ID searchAcId = new ID(ageClassID.intValue());
				while(it.hasNext()) {
					// An athlete without an age class is kept only when the searched ID's value is
					// 0. AgeClassID=0 therefore also finds unassigned athletes, while AgeClassID=5
					// drops them. Assigned athletes match through ID.equals on their age class ID.
					AgeClass ageClass = it.next().getAgeClass();
					if (ageClass == null) {
						if(! Long.valueOf(0L).equals(searchAcId.getId().longValue())) {
							it.remove();
						}
					} else {
						if (!searchAcId.equals(ageClass.getId())) {
							it.remove();
						}
					}
				}
			}
			// Team Search
			if(teamID != null) {
				Iterator<Athlete> it = found.iterator();
				ID searchAcId = new ID(teamID.intValue());
				while(it.hasNext()) {
					// Athletes without a team never match a TeamID search. The others match when
					// their team's ID equals the searched one.
					Team team = it.next().getTeam();
					if (team == null) {
						if (searchAcId != null) {
							it.remove();
						}
					} else {
						if (!searchAcId.equals(team.getId())) {
							it.remove();
						}
					}
				}
			}
			// Bib Search
			if(bib != null) {
				Iterator<Athlete> it = found.iterator();
				// The match is decided by Athlete.isBibAssigned, given the unboxed bib number.
				int searchBib = bib;
				while(it.hasNext()) {
					Athlete ath = it.next();
					if(! ath.isBibAssigned(searchBib)) {
						it.remove();
					}
				}
			}
			// GivenName Search
			if(givenName != null) {
				// Uses the same exact-match rules as the age class name search, applied to the
				// fore name. Upper-casing makes "anna" match "Anna" only when case sensitivity is
				// off.
				Iterator<Athlete> it = found.iterator();
				String searchName = givenName.getName();
				while(it.hasNext()) {
					if(givenName.isCaseSensitive()) {
						if(! searchName.equals(it.next().getForeName())) {
							it.remove();
						}
					} else {
						if(!searchName.toUpperCase().equals(it.next().getForeName().toUpperCase())) {
							it.remove();
						}
					}
				}
			}
			// SurName Search
			if(surName != null) {
				// Same exact-match rules, applied to the surname. This filter runs after all the
				// others, on whatever is left.
				Iterator<Athlete> it = found.iterator();
				String searchName = surName.getName();
				while(it.hasNext()) {
					if(surName.isCaseSensitive()) {
						if(! searchName.equals(it.next().getSurName())) {
							it.remove();
						}
					} else {
						if(!searchName.toUpperCase().equals(it.next().getSurName().toUpperCase())) {
							it.remove();
						}
					}
				}
			}
			
			for(Athlete at : found) {
				result.add(at.getSoapType());
			}
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
		
		PersistenceProviderImpl.getInstance().rollbackTransaction();
		return result;
	}

	/**
	 * Fills OUT holders with one athlete and its competition. It tries three lookups in priority
	 * order: AthletID, then CustomAthleteBarcode with CompetitionId, then AthleteBarcodeId with
	 * CompetitionId. An unknown AthletID fails with ATHLETE_ID_NOT_FOUND. A barcode lookup with no
	 * match, or no usable parameters, fails with ATHLETE_NOT_FOUND.
	 */
	@WebMethod(operationName = "getAthleteInfo", action = "http://www.daltalix.de/DaltaLix/Junior/getAthleteInfo")
	@RequestWrapper(localName = "getAthleteInfo", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetAthleteInfo")
	@ResponseWrapper(localName = "getAthleteInfoResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetAthleteInfoResponse")
	@Override
	public void getAthleteInfo(@WebParam(name = "AthletID", targetNamespace = "") Integer athletID,
			@WebParam(name = "CompetitionId", targetNamespace = "") Integer competitionId,
			@WebParam(name = "CustomAthleteBarcode", targetNamespace = "") Integer customAthleteBarcode,
			@WebParam(name = "AthleteBarcodeId", targetNamespace = "") Integer athleteBarcodeId,
			@WebParam(name = "Athlete", targetNamespace = "", mode = WebParam.Mode.OUT) Holder<AthleteType> athlete,
			@WebParam(name = "Competition", targetNamespace = "", mode = WebParam.Mode.OUT) Holder<CompetitionType> competition)
		throws ApjRuntimeException {
		
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
			Athlete at = null;
			if(athletID != null) {
				at = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(athletID.intValue()), Athlete.class);
				if(at == null) {
					throw new PersistenceException(KnownExceptions.ATHLETE_ID_NOT_FOUND);
				}
			} else if(customAthleteBarcode != null && competitionId != null) {
				// The custom barcode goes through getAthleteByCustomBarcode, a different lookup
				// from the generic getCustomIDObject used for AthleteBarcodeId. When both barcodes
				// are given, only the custom one is tried.
				Competition comp = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionId.intValue()), Competition.class);
				if(comp == null) {
					throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
				}
				at = PersistenceProviderImpl.getInstance().getAthleteByCustomBarcode(comp, customAthleteBarcode);
			} else if(athleteBarcodeId != null && competitionId != null) {
				Competition comp = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionId.intValue()), Competition.class);
				if(comp == null) {
					throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
				}
				at = PersistenceProviderImpl.getInstance().getCustomIDObject(comp, athleteBarcodeId, Athlete.class);
			}
			if (at == null) {
				throw new PersistenceException(KnownExceptions.ATHLETE_NOT_FOUND);
			}
			athlete.value = at.getSoapType();
			// The competition comes from the athlete itself, not from the CompetitionId parameter.
			competition.value = at.getCompetition().getSoapType();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
		PersistenceProviderImpl.getInstance().rollbackTransaction();
	}

	/**
	 * Lists teams filtered by competition, discipline, age class and exact name, then sorted with
	 * TeamComparator. Unlike getAthletes, every team is loaded first and the competition
	 * restriction is applied in memory. The discipline filter removes teams already on that
	 * discipline's list, so only teams not yet entered there remain.
	 */
	@WebMethod(operationName = "getTeams", action = "http://www.daltalix.de/DaltaLix/Junior/getTeams")
	@WebResult(name = "Team", targetNamespace = "")
	@RequestWrapper(localName = "getTeams", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetTeams")
	@ResponseWrapper(localName = "getTeamsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetTeamsResponse")
	@Override
	public List<TeamType> getTeams(
			@WebParam(name = "CompetitionID", targetNamespace = "") Integer competitionID,
			@WebParam(name = "AgeClassID", targetNamespace = "") Integer ageClassID,
			@WebParam(name = "Name", targetNamespace = "") StringSearchType name,
			@WebParam(name = "DisciplinID", targetNamespace = "") Integer disciplinID)
		throws ApjRuntimeException {
		
		List<TeamType> result = new ArrayList<TeamType>();
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
			// false is passed to the unscoped overload here, while getAgeClasses and getAthletes
			// pass true; the flag's meaning belongs to the provider.
			List<Team> found = PersistenceProviderImpl.getInstance().getDatabaseObjects(Team.class, false);
			// Competition Search
			if(competitionID != null) {
				Iterator<Team> it = found.iterator();
				ID searchCompId = new ID(competitionID.intValue());
				while(it.hasNext()) {
					if(! searchCompId.equals(it.next().getCompetition().getId())) {
						it.remove();
					}
				}
			}
			// Discipline Search
			if(disciplinID != null) {
				Disciplin disciplin = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(disciplinID.intValue()), Disciplin.class);
				if(disciplin == null) {
					throw new PersistenceException(KnownExceptions.DISC_NOT_FOUND);
				}
				Set<DisciplinListItem> athletesInHeat = PersistenceProviderImpl.getInstance().getDisciplinListItems(disciplin, null);
				// Individual athlete entries are skipped because this list holds teams only.
				// Unknown entry kinds still abort the call.
				for(DisciplinListItem aih : athletesInHeat) {
					AbstractAthlete abstractAthlete = aih.getAbstractAthlete();
					if(abstractAthlete instanceof Athlete) {
						continue;
					} else if(abstractAthlete instanceof Team) {
						found.remove((Team) abstractAthlete);
					} else {
						throw new PersistenceException(KnownExceptions.UNKNOWN_ABSTRACTATHLETE_P1, abstractAthlete == null ? "null" : abstractAthlete.getClass().getCanonicalName());
					}
				}
			}
			// AgeClass search
			if(ageClassID != null) {
				Iterator<Team> it = found.iterator();
				ID searchAcId = new ID(ageClassID.intValue());
				while(it.hasNext()) {
					// The age class is compared by ID value through ID.equals, not by object
					// identity.
					if(! searchAcId.equals(it.next().getAgeClass().getId())) {
						it.remove();
					}
				}
			}
			// Name Search
			if(name != null) {
				Iterator<Team> it = found.iterator();
				String searchName = name.getName();
				while(it.hasNext()) {
					if(name.isCaseSensitive()) {
						if(! searchName.equals(it.next().getName())) {
							it.remove();
						}
					} else {
						if(!searchName.toUpperCase().equals(it.next().getName().toUpperCase())) {
							it.remove();
						}
					}
				}
			}
			// A sorting failure is only printed. The teams are still returned, in whatever order
			// the failed sort left them.
			try {
				Collections.sort(found, new TeamComparator());
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			for(Team team : found) {
				result.add(team.getSoapType());
			}
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
		PersistenceProviderImpl.getInstance().rollbackTransaction();
		return result;
	}

	/**
	 * Fills OUT holders with one team and its competition. TeamID takes precedence over the
	 * TeamBarcodeId and CompetitionId pair. Any lookup that yields nothing, including a call with
	 * neither option usable, ends in TEAM_ID_NOT_FOUND.
	 */
	@WebMethod(operationName = "getTeamInfo", action = "http://www.daltalix.de/DaltaLix/Junior/getTeamInfo")
	@RequestWrapper(localName = "getTeamInfo", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetTeamInfo")
	@ResponseWrapper(localName = "getTeamInfoResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetTeamInfoResponse")
	@Override
	public void getTeamInfo(
			@WebParam(name="TeamID", targetNamespace = "") Integer teamID,
			@WebParam(name="CompetitionId", targetNamespace = "") Integer competitionId,
			@WebParam(name="TeamBarcodeId", targetNamespace = "") Integer teamBarcodeId,	
			@WebParam(name = "Team", targetNamespace = "", mode = WebParam.Mode.OUT) Holder<TeamType> team,
			@WebParam(name = "Competition", targetNamespace = "", mode = WebParam.Mode.OUT) Holder<CompetitionType> competition)
		throws ApjRuntimeException {
		
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
		Team team1 = null;
			if(teamID != null) {
				team1 = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(teamID.intValue()), Team.class);
			} else if(teamBarcodeId != null && competitionId != null) {
				Competition comp = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionId.intValue()), Competition.class);
				if(comp == null) {
					throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
				}
				team1 = PersistenceProviderImpl.getInstance().getCustomIDObject(comp, teamBarcodeId, Team.class);
			}
			if(team1 == null) {
				throw new PersistenceException(KnownExceptions.TEAM_ID_NOT_FOUND);
			} else {
				team.value = team1.getSoapType();
				competition.value = team1.getCompetition().getSoapType();
			}
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
		PersistenceProviderImpl.getInstance().rollbackTransaction();
	}


    /**
     * Lists disciplines of one competition or, without CompetitionID, the provider's unscoped
     * list, filtered by exact name and by age class, then sorted by Disciplin's natural order. A
     * discipline without an age class never matches an AgeClassID filter, unlike athletes and
     * squads, where ID 0 selects the unassigned ones.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getDisciplines")
    @WebResult(name = "Disciplin", targetNamespace = "")
    @RequestWrapper(localName = "getDisciplines", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplines")
    @ResponseWrapper(localName = "getDisciplinesResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplinesResponse")
    public java.util.List<DisciplineType> getDisciplines(
        @WebParam(name = "CompetitionID", targetNamespace = "")
        java.lang.Integer competitionID,
        @WebParam(name = "Name", targetNamespace = "")
        StringSearchType name,
        @WebParam(name = "AgeClassID", targetNamespace = "")
        java.lang.Integer ageClassID
    ) throws ApjRuntimeException { 
        List<DisciplineType> result = new ArrayList<DisciplineType>();
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            List<Disciplin> found = null;
            if(competitionID!=null) found=PersistenceProviderImpl.getInstance().getDatabaseObjects(Disciplin.class, competitionID);
            else found = PersistenceProviderImpl.getInstance().getDatabaseObjects(Disciplin.class, false);
            // look for matching name
            if(name!=null){
                Iterator<Disciplin> it = found.iterator();
                //if case sensitive, compare the names straight
                String searchName = name.getName();
                while(it.hasNext()){
                    if(name.isCaseSensitive()){
                        if(!searchName.equals(it.next().getName())) it.remove();
                    } else {
                        if(!searchName.toUpperCase().equals(it.next().getName().toUpperCase())) it.remove();
                    }
                }
            }
            // look for matching age class
            if(ageClassID!=null){
                Iterator<Disciplin> it = found.iterator();
                // compare the age class ID to the stored one - remove iteration item if they are not equal
                while(it.hasNext()){
                    AgeClass ageClass = it.next().getAgeClass();
                    if(ageClass==null) it.remove();
                    else {
                        // The stored age class ID is compared with a new ID built from the
                        // parameter, so the match depends on ID.equals comparing values.
                        if(!ageClass.getId().equals(new ID(ageClassID))) it.remove();
                    }
                } 
            }
            // sort and add to result
            java.util.Collections.sort(found);
            // Sorting happens before conversion, so the SOAP list keeps the entity order.
            for(Disciplin d:found){
                // add to result
                result.add(d.getSoapType());
            }
        } catch(Exception e){
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
        PersistenceProviderImpl.getInstance().rollbackTransaction();
        return result;
    }

    /**
     * Resolves one discipline by DisciplinID or by the DisciplineBarcodeId and CompetitionId pair,
     * and returns it with its own competition. An unknown competition gives COMPETITION_NOT_FOUND.
     * Every other unresolved case ends in DISC_ID_NOT_FOUND.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getDisciplineInfo")
    @RequestWrapper(localName = "getDisciplineInfo", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplineInfo")
    @ResponseWrapper(localName = "getDisciplineInfoResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplineInfoResponse")
    public void getDisciplineInfo(
        @WebParam(name = "DisciplinID", targetNamespace = "")
        java.lang.Integer disciplinID,
        @WebParam(name = "CompetitionId", targetNamespace = "")
        java.lang.Integer competitionId,
        @WebParam(name = "DisciplineBarcodeId", targetNamespace = "")
        java.lang.Integer disciplineBarcodeId,
        @WebParam(name = "Disciplin", targetNamespace = "", mode = WebParam.Mode.OUT)
        Holder<DisciplineType> disciplin,
        @WebParam(name = "Competition", targetNamespace = "", mode = WebParam.Mode.OUT)
        Holder<CompetitionType> competition
    ) throws ApjRuntimeException { 
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            Disciplin disciplin1 = null;
            if(disciplinID!=null) {
                disciplin1 = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(disciplinID), Disciplin.class);
            } else if(disciplineBarcodeId!=null && competitionId!=null) {
                Competition comp = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionId), Competition.class);
                if(comp==null){
                    throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
                }
                disciplin1 = PersistenceProviderImpl.getInstance().getCustomIDObject(comp, disciplineBarcodeId, Disciplin.class);
            }
            if(disciplin1==null){
                throw new PersistenceException(KnownExceptions.DISC_ID_NOT_FOUND);
            }
            disciplin.value = disciplin1.getSoapType();
            competition.value = disciplin1.getCompetition().getSoapType();
        } catch(Exception e){
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
        PersistenceProviderImpl.getInstance().rollbackTransaction();
    }

    /**
     * Returns one squad schedule item and its competition. When resolveLinkedItems is true, the
     * items scheduled at the item's first discipline place are passed to getSoapType as candidates
     * for linked items. Otherwise an empty candidate list is passed.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getScheduleItemInfo")
    @RequestWrapper(localName = "getScheduleItemInfo", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetScheduleItemInfo")
    @ResponseWrapper(localName = "getScheduleItemInfoResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetScheduleItemInfoResponse")
    public void getScheduleItemInfo(
        @WebParam(name = "ScheduleItemID", targetNamespace = "")
        int scheduleItemID,
        @WebParam(name = "resolveLinkedItems", targetNamespace = "")
        java.lang.Boolean resolveLinkedItems,
        @WebParam(name = "ScheduleItem", targetNamespace = "", mode = WebParam.Mode.OUT)
        Holder<ScheduleItemType> scheduleItem,
        @WebParam(name = "Competition", targetNamespace = "", mode = WebParam.Mode.OUT)
        Holder<CompetitionType> competition
    ) throws ApjRuntimeException { 
        // A missing flag counts as false, which also makes the unboxing in the later if safe.
        if(resolveLinkedItems==null) resolveLinkedItems = false;
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            SquadScheduleItem ssi = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(scheduleItemID), SquadScheduleItem.class);
            if(ssi==null) throw new PersistenceException(KnownExceptions.SCHEDULE_ITEM_NOT_FOUND);
            // resolve linked items
            List<SquadScheduleItem> possibleLinkedItems;
            if(resolveLinkedItems){
                // linked items are looked up through the first discipline place of the schedule item
                List<DisciplinePlaceDisciplineMapper> disciplinePlaces = ssi.getDisciplinePlace();
                // An item with no discipline place gets no candidates. Otherwise only the first
                // place is used, so later places never contribute linked items.
                if(disciplinePlaces.isEmpty()) possibleLinkedItems = new ArrayList<>();
                else possibleLinkedItems = new ArrayList<>(PersistenceProviderImpl.getInstance().getScheduleItemsForDisciplinePlace(disciplinePlaces.getFirst().getDisciplinePlace()));
            } else {
                possibleLinkedItems = new ArrayList<>();
            }
            scheduleItem.value = ssi.getSoapType(possibleLinkedItems);
            competition.value = ssi.getCompetition().getSoapType();
        } catch (Exception e){
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
        PersistenceProviderImpl.getInstance().rollbackTransaction();
    }

    /**
     * Orders result aggregator template SOAP types by name with String.compareTo. The comparison
     * is case-sensitive, so "Zeta" sorts before "alpha". The comparator holds no state, so one
     * shared instance is enough.
     */
    static class ResAggTempCompareHelper implements Comparator<ResultAggregatorTemplateType>{
        static final ResAggTempCompareHelper RES_AGG_COMP_INSTANCE = new ResAggTempCompareHelper();

        @Override
        public int compare(ResultAggregatorTemplateType o1, ResultAggregatorTemplateType o2) {
            return o1.getName().compareTo(o2.getName());
        }
    }

    /**
     * Lists registered template aggregators from TemplateAggregatorStore rather than from the
     * database, so no transaction is opened. Each template must pass the optional identifier
     * filter and, if SupportedInput is given, accept an input interface built from its team flag
     * and results per row. The matches are returned sorted by SOAP name.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getResultAggregators")
    @WebResult(name = "ResultAggregator", targetNamespace = "")
    @RequestWrapper(localName = "getResultAggregators", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetResultAggregators")
    @ResponseWrapper(localName = "getResultAggregatorsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetResultAggregatorsResponse")
    public java.util.List<ResultAggregatorTemplateType> getResultAggregators(
        @WebParam(name = "CompetitionID", targetNamespace = "")
        int competitionID,
        @WebParam(name = "Name", targetNamespace = "")
        StringSearchType name,
        @WebParam(name = "SupportedInput", targetNamespace = "")
        ResultTableType supportedInput
    ) { 
        List<ResultAggregatorTemplateType> result = new ArrayList<ResultAggregatorTemplateType>();
        // The store's collection is copied into a new list, so the sort below never reorders the
        // collection the store handed out.
        List<AbstractResultAggregator> registeredTemplateAggregators = new ArrayList<AbstractResultAggregator>(TemplateAggregatorStore.getRegisteredTemplateAggregators());
        // This sort by the aggregators' natural order only fixes the order in which they are
        // visited. The final order comes from the name sort at the end.
        Collections.sort(registeredTemplateAggregators);
        for(AbstractResultAggregator aggr:registeredTemplateAggregators){
            // if search specified, filter by identifier
            if(name!=null){
                String searchName = name.getName();
                if(name.isCaseSensitive()){
                    // The filter compares against the aggregator's identifier, not against the
                    // SOAP name used for the final sort.
                    if(!searchName.equals(aggr.getIdentifier())) continue;
                } else {
                    if(!searchName.toUpperCase().equals(aggr.getIdentifier().toUpperCase())) continue;
                }
            }
            // if input type specified, match to input
            if(supportedInput!=null){
                // The third AggregatorInterface argument is null, so only the team flag and
                // results per row from the request take part in the check.
                if(!aggr.isInputSupported(new AggregatorInterface(supportedInput.isTeam(), supportedInput.getResultsPerRow(), null))) continue;
            }
            // add the soap type to result
            result.add(aggr.getSoapType());
        }
        // sort the soap types by name
        Collections.sort(result, ResAggTempCompareHelper.RES_AGG_COMP_INSTANCE);
        return result;
    }

    /**
     * Returns a template aggregator's SOAP description. The ID is first looked up among the
     * registered templates without touching the database. Only on a miss is a transaction opened
     * to load the result provider and, if it is a ResultAggregator, take its assigned template.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getResultAggregatorInfo")
    @WebResult(name = "ResultAggregator", targetNamespace = "")
    @RequestWrapper(localName = "getResultAggregatorInfo", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetResultAggregatorInfo")
    @ResponseWrapper(localName = "getResultAggregatorInfoResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetResultAggregatorInfoResponse")
    public ResultAggregatorTemplateType getResultAggregatorInfo(
        @WebParam(name = "ResultAggregatorID", targetNamespace = "")
        int resultAggregatorID
    ) throws ApjRuntimeException { 
        // return the soap type of matching template aggregator or exception upon abortion
        ID id = new ID(resultAggregatorID);
        AbstractResultAggregator templateAggregator = TemplateAggregatorStore.getTemplateAggregator(id);
        if(templateAggregator==null){
            PersistenceProviderImpl.getInstance().beginTransaction(true);
            try{
                // A provider that exists but is not a ResultAggregator leaves templateAggregator
                // null, so it is reported as AGG_TEMPLATE_NOT_ASSIGNED, not as not found.
                ResultProvider resAgg = PersistenceProviderImpl.getInstance().getResultProvider(id);
                if(resAgg==null) throw new PersistenceException(KnownExceptions.AGG_TEMPLATE_NOT_FOUND);
                if(resAgg instanceof ResultAggregator){
                    templateAggregator = ((ResultAggregator) resAgg).getTemplateAggregator();
                }
                if(templateAggregator==null) throw new PersistenceException(KnownExceptions.AGG_TEMPLATE_NOT_ASSIGNED);
                // On success the rollback happens inside the try; the template's getSoapType below
                // then runs with no transaction open.
                PersistenceProviderImpl.getInstance().rollbackTransaction();
            } catch(Exception e){               
                PersistenceProviderImpl.getInstance().rollbackTransaction();
                throw new ApjRuntimeException(e);
            } 
        }
        return templateAggregator.getSoapType();
    }

    /**
     * Loads a stored ResultAggregator by its database ID. Unlike getResultAggregatorInfo there is
     * no registry lookup and no fallback, so an unknown ID fails with AGG_ID_NOTFOUND.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getResultAggregator")
    @WebResult(name = "resultAggregator", targetNamespace = "")
    @RequestWrapper(localName = "getResultAggregator", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetResultAggregator")
    @ResponseWrapper(localName = "getResultAggregatorResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetResultAggregatorResponse")
    public ResultAggregatorInstanceType getResultAggregator(
        @WebParam(name = "resultAggregatorId", targetNamespace = "") int resultAggregatorId
    ) throws ApException { 
        ResultAggregator resAgg;
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try{
            resAgg = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(resultAggregatorId), ResultAggregator.class);
            if(resAgg==null) throw new PersistenceException(KnownExceptions.AGG_ID_NOTFOUND);
            // The transaction is closed before getSoapType is called, so the conversion runs
            // outside it.
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            return resAgg.getSoapType();
        }catch(Exception e){          
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
    }

    /**
     * Computes one result provider's table and returns its header info and its rows through the
     * two holders. Any kind of result provider is accepted; the table comes from
     * ResultProvider.getResult.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getResultTable")
    @RequestWrapper(localName = "getResultTable", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetResultTable")
    @ResponseWrapper(localName = "getResultTableResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetResultTableResponse")
    public void getResultTable(
        @WebParam(name = "ResultProviderID", targetNamespace = "")
        int resultProviderID,
        @WebParam(name = "ResultTableType", targetNamespace = "", mode = WebParam.Mode.OUT)
        Holder<ResultTableType> resultTableType,
        @WebParam(name = "Results", targetNamespace = "", mode = WebParam.Mode.OUT)
        Holder<List<AssignedResultType>> results
    ) throws ApjRuntimeException { 
        PersistenceProviderImpl p = PersistenceProviderImpl.getInstance();
        // This is the only method here that opens its transaction through the three-argument
        // overload of beginTransaction. The rollbacks below still go through getInstance().
        p.beginTransaction(true, 120, true);
        try{
            ResultProvider resProvider = p.getResultProvider(new ID(resultProviderID));
            if(resProvider==null) throw new PersistenceException(KnownExceptions.PROVIDER_NOT_FOUND);
            ResultTable result = resProvider.getResult();
            resultTableType.value = result.getInfoSoapType();
            results.value = result.getResultsSoapType();
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
        PersistenceProviderImpl.getInstance().rollbackTransaction();
    }


    /**
     * Builds a discipline's start lists grouped by heat, optionally for one heat only. Each heat
     * gets one VersionedParticipantsType per position from 1 up to its highest occupied position.
     * Gaps become empty participants with version 0, except in heat 0, where a gap stays an entry
     * with nothing set. Team entries carry their members, and each entry carries its registration
     * result from StarterRegistrationHelper. Lock state, list version and maximum heat size are
     * returned alongside.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getDisciplinParticipants")
    @RequestWrapper(localName = "getDisciplinParticipants", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplinParticipants")
    @ResponseWrapper(localName = "getDisciplinParticipantsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplinParticipantsResponse")
    public void getDisciplinParticipants(
            @WebParam(name = "DisciplinID", targetNamespace = "") 
                    int disciplinID,
            @WebParam(name = "HeatNo", targetNamespace = "") 
            Integer heatNo,
            @WebParam(name = "HeatList", targetNamespace = "", mode = WebParam.Mode.OUT) 
                    Holder<java.util.List<HeatParticipantsType>> heatList,
            @WebParam(name = "ParticipantsListLocked", targetNamespace = "", mode = WebParam.Mode.OUT) 
            Holder<LockType> participantsListLocked,
            @WebParam(name = "maxParticipantsPerHeat", targetNamespace = "", mode = WebParam.Mode.OUT) 
            Holder<Integer> maxParticipantsPerHeat,
            @WebParam(name = "ListVersion", targetNamespace = "", mode = WebParam.Mode.OUT) 
                    Holder<Integer> listVersion) throws ApjRuntimeException {


        // HeatParticipantsTypeSortable is used so the finished heats can be sorted before they are
        // copied into the plain list the holder expects.
        final List<HeatParticipantsTypeSortable> result = new ArrayList<HeatParticipantsTypeSortable>();
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            Disciplin disciplin = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(disciplinID), Disciplin.class);
            if (disciplin == null)
               throw new PersistenceException(KnownExceptions.DISC_NOT_FOUND);
            // Registration results are keyed by starter ID plus index: individual athletes are
            // looked up with a null index, team entries with their starter index.
            final HashMap<Map.Entry<ID, Integer>, Double> starterIdRegistrationMap = StarterRegistrationHelper.getRegistrations(disciplin);
            listVersion.value = disciplin.getListVersion();
            maxParticipantsPerHeat.value = disciplin.getMaxPartPerHeat();
            Set<DisciplinListItem> disciplinListItems = PersistenceProviderImpl.getInstance().getDisciplinListItems(disciplin, heatNo);
            // athleteCountMap holds, per heat number, the highest position seen, which becomes the
            // number of slots emitted for that heat.
            final Map<Integer, Integer> athleteCountMap = new HashMap<Integer, Integer>();
            final Map<Integer, Map<Integer, DisciplinListItem>> heatLists = new HashMap<Integer, Map<Integer, DisciplinListItem>>();
            for (DisciplinListItem dli : disciplinListItems) {
                // Example: items at positions 1, 2 and 5 of heat 3 give heatLists[3] = {1, 2, 5}
                // and athleteCountMap[3] = 5, so five slots are emitted and 3 and 4 are gaps. Two
                // items on the same position overwrite each other, and the one iterated last is
                // kept.
                Map<Integer, DisciplinListItem> heatMap = heatLists.get(dli.getHeatNo());
                //Wenn diese Liste noch nicht erstellt wurde, erstellen wir uns die eine Helferliste die die EinträgeHeatno->Heatliste enthält
                if (heatMap == null) {
                    heatMap = new HashMap<Integer, DisciplinListItem>();
                    heatLists.put(dli.getHeatNo(), heatMap);
                    athleteCountMap.put(dli.getHeatNo(), dli.getPosInHeat());
                }
                //evtl. erhöhen wir die Anzahl der Atheleten in dieser Heatno Liste wenn die letzte Postion größer ist als die bisher bekannte
                else if (dli.getPosInHeat() > athleteCountMap.get(dli.getHeatNo()))
                    athleteCountMap.put(dli.getHeatNo(), dli.getPosInHeat());
                //Wir tragen den DisciplinList Eintrag an seiner Position in der Map ein.
                heatMap.put(dli.getPosInHeat(), dli);
            }
            //Wir Iterieren über alle HeatList Listen die wir erstellt haben. Also quasi über alle Heats.
            for (Map.Entry<Integer, Map<Integer, DisciplinListItem>> heatMapSet : heatLists.entrySet()) {
                // heatLists is a HashMap, so the heats are visited in no defined order; the final
                // sort after the transaction fixes that.
                HeatParticipantsTypeSortable heat = new HeatParticipantsTypeSortable();
                //Wir holen uns die Anzahl der Atheleten des aktuellen Heats
                Integer athleteCount = athleteCountMap.get(heatMapSet.getKey());
                //wir Iterieren über jede Position innerhalb der Heat Liste
                for (int i = 1; i <= athleteCount; i++) {
                    //wir holen uns den DisciplinListItem dessen PosInHeat == i.
                    //Bsp: i=1 -> hole dir den Athleten der an der ersten Position des Heats steht
                    DisciplinListItem disciplinListItem = heatMapSet.getValue().get(i);
                    //Wir holen uns die Liste aus dem Heat PartrizipantenList Object
                    List<VersionedParticipantsType> versionedParticipants = heat.getVersionedParticipants();
                    //Wir erstellen einen VersionedParticipants Eintrag
                    VersionedParticipantsType versionedParticipant = new VersionedParticipantsType();
                    //Wenn es keinen Listen Eintrag auf dieser Position gibt, ist ein Leerer einzutragen mit Version 0.
                    if (disciplinListItem == null) {
                        //-------HeatNo 0 ist der Space for reserves-
                        if (heatMapSet.getKey() != 0) {
                            // In a team discipline a gap gets a team wrapper around
                            // PersistenceProviderImpl.EMPTYTEAM with no members. In an individual
                            // discipline it gets EMPTYATHLETE.
                            if (disciplin.isTeamResult()) {
                                TeamWithAthletesType teamA = new TeamWithAthletesType();
                                teamA.setTeam(PersistenceProviderImpl.EMPTYTEAM.getSoapType());
                                versionedParticipant.setTeam(teamA);
                            } else {
                                versionedParticipant.setAthlete(PersistenceProviderImpl.EMPTYATHLETE.getSoapType());
                            }
                            versionedParticipant.setVersion(0);
                        }
                    } else {
                        //Wir fügen die Version des Listen Eintrages ein
                        versionedParticipant.setVersion(disciplinListItem.getVersion());
                        //wir holen uns abstractAthlete gegen den Eintragen exisitiert also Mannschaft oder Athlet
                        AbstractAthlete abstractAthlete = disciplinListItem.getAbstractAthlete();
                        //Wenn der Eintrag eine Mannschaft ist
                        if (abstractAthlete instanceof Team) {
                            // The team and its members travel together in one
                            // TeamWithAthletesType.
                            TeamWithAthletesType teamA = new TeamWithAthletesType();
                            teamA.setTeam(((Team) abstractAthlete).getSoapType());
                            // The list mapper decides where the members come from. A
                            // DiscListTeamMapper with an assigned-athlete list supplies the relay
                            // slots in slot order. Otherwise all athletes of the team are listed.
                            DiscListMapper mapper = disciplinListItem.getMapper();

                            final List<Athlete> athletesOfTeamSort = new ArrayList<Athlete>();


                            // Assigned slots keep their order, which may include empty null slots.
                            // They are sorted only when the discipline's age class is in
                            // all-registered mode.
                            if (mapper instanceof DiscListTeamMapper && ((DiscListTeamMapper) mapper).getAssignedAthletes() != null) {
                                athletesOfTeamSort.addAll(((DiscListTeamMapper) mapper).getAssignedAthletes());
                                if (disciplin.getAgeClass().isAllRegisteredMode())
                                    Collections.sort(athletesOfTeamSort);
                                // A null starter index still forms part of the lookup key and
                                // leaves SubTeamIndex unset.
                                Integer starterIndex = ((DiscListTeamMapper) mapper).getStarterIndex();
                                // A fresh SimpleEntry finds the stored registration because
                                // Map.Entry equality and hash codes depend only on key and value.
                                versionedParticipant.setRegistrationResult(starterIdRegistrationMap.get(new AbstractMap.SimpleEntry<>(disciplinListItem.getAbstractAthlete().getId(), starterIndex)));
                                if (starterIndex != null) {
                                    teamA.setSubTeamIndex(BigInteger.valueOf(starterIndex));
                                }
                            } else {
                                //Wir hiolen uns alle Athleten der Mannschaft
                                Set<Athlete> athletesOfTeam = PersistenceProviderImpl.getInstance().getAthletesOfTeam((Team) abstractAthlete);
                                //Wir fügen die atheleten der Athletenliste hinzu
                                athletesOfTeamSort.addAll(athletesOfTeam);
                                // getAthletesOfTeam returns a Set, so sorting gives the members a
                                // fixed order in the response.
                                Collections.sort(athletesOfTeamSort);
                                
                            }

                            //Wir Iterieren über die Athletenliste
                            for (Athlete teamMember : athletesOfTeamSort) {
                                // A null slot becomes EMPTYATHLETE, so the member list stays as
                                // long as the slot list and member positions still match slot
                                // numbers.
                                if (teamMember == null) {
                                    teamA.getAthletes().add(PersistenceProviderImpl.EMPTYATHLETE.getSoapType());
                                } else {
                                    //und fügen diese der Liste im Team Objekt hinzu
                                    teamA.getAthletes().add(teamMember.getSoapType());
                                }
                            }

                            //Wir setzen das Team im Liste Eintrag auf das so erstellte
                            versionedParticipant.setTeam(teamA);
                        }
                        //Wenn es ein Athlet ist fügen wir diesen ein.
                        if (abstractAthlete instanceof Athlete) {
                            // Individual entries are looked up with a null index, matching how the
                            // helper keys individual registrations.
                            versionedParticipant.setRegistrationResult(starterIdRegistrationMap.get(new AbstractMap.SimpleEntry<>(disciplinListItem.getAbstractAthlete().getId(), null)));
                            versionedParticipant.setAthlete(((Athlete) abstractAthlete).getSoapType());
                        }
                    }
                    //Egal ob es ein Mannschaftseintrag oder ein Athletenintrag auf dieser Position ist oder ob es ein Eintrag mit version 0 ist oder ein Leerer Platz, es wird anschließend in die Liste von versioned Particpiants Objekten eingetragen:
                    versionedParticipants.add(versionedParticipant);
                    //Danach geht der Loop weiter und der nächte Eintrag wird an seiner Position geschrieben.
                }
                //Wenn wir alle Listen Einträge des Aktuellen Heats eingetragen haben schreiben wir die HeatNo in den HeatParticipantsType und uns den heatParticipantType in unsere Result Liste
                heat.setHeatNo(heatMapSet.getKey());
                result.add(heat);
            }
            // The lock flag is translated into the two-valued LockType.
            if (disciplin.getParticipantsLocked())
                participantsListLocked.value = LockType.LOCKED;
            else
                participantsListLocked.value = LockType.UNLOCKED;

            // The transaction is closed before sorting, because the sort and the copy below work
            // only on the SOAP objects already built.
            PersistenceProviderImpl.getInstance().rollbackTransaction();
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
        
        // Heats are ordered by HeatParticipantsTypeSortable's compareTo, then copied into a
        // List<HeatParticipantsType> because that is the holder's element type.
        Collections.sort(result);
        final List<HeatParticipantsType> resultSorted= new ArrayList<HeatParticipantsType>();
        resultSorted.addAll(result);
        heatList.value = resultSorted;
    }

    /**
     * Returns the stored value of one UI info key for an associated object, or an empty string
     * when nothing is stored.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getUiInfo")
    @WebResult(name = "Value", targetNamespace = "")
    @RequestWrapper(localName = "getUiInfo", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetUiInfo")
    @ResponseWrapper(localName = "getUiInfoResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetUiInfoResponse")
    public String getUiInfo(@WebParam(name = "Key", targetNamespace = "") String key,
            @WebParam(name = "AssotiatedId", targetNamespace = "") Integer assotiatedId) throws ApjRuntimeException {
        // A null AssotiatedId is looked up as ID 0.
        int assocId = 0;
        if (assotiatedId != null)
            assocId = assotiatedId;
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            UiInfo uiInfo = PersistenceProviderImpl.getInstance().getUiInfo(key, new ID(assocId));
            String result;
            if (uiInfo == null)
                result = "";
            else
                result = uiInfo.getValue();
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            return result;
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
    }

    /**
     * Lists every competition the provider returns for the unscoped query, without filtering or
     * sorting.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getCompetitions")
    @WebResult(name = "Competitions", targetNamespace = "")
    @RequestWrapper(localName = "getCompetitions", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCompetitions")
    @ResponseWrapper(localName = "getCompetitionsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCompetitionsResponse")
    public List<CompetitionType> getCompetitions() throws ApjRuntimeException {
        List<CompetitionType> result = new ArrayList<CompetitionType>();
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            for (Competition comp : PersistenceProviderImpl.getInstance().getDatabaseObjects(Competition.class, true))
                result.add(comp.getSoapType());
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
        PersistenceProviderImpl.getInstance().rollbackTransaction();
        return result;
    }

    /**
     * Returns one tree root per discipline: either the single given discipline or, when
     * DisciplinId is null, every discipline of the given competition. Each root carries the
     * discipline's SOAP ID and the output connections from getConnectedAggregatorTree. DisciplinId
     * takes precedence, so CompetitionId is not checked when both are given.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getResultAggregatorTree")
    @WebResult(name = "AggregatorTree", targetNamespace = "")
    @RequestWrapper(localName = "getResultAggregatorTree", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetResultAggregatorTree")
    @ResponseWrapper(localName = "getResultAggregatorTreeResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetResultAggregatorTreeResponse")
    public List<AggregatorTreeNodeType> getResultAggregatorTree(
            @WebParam(name = "DisciplinId", targetNamespace = "") Integer disciplinId,
            @WebParam(name = "CompetitionId", targetNamespace = "") Integer competitionId) throws ApjRuntimeException {

        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            List<Disciplin> disciplins;
            if (disciplinId == null) {
                // With neither ID the call fails with a plain RuntimeException, which the catch
                // still wraps in ApjRuntimeException.
                if (competitionId == null)
                    throw new RuntimeException("Invalid Parameters: Either disciplin or competition id must be specified");
                // The competition is loaded only to check that it exists. The disciplines are then
                // fetched by the raw ID.
                final Competition competition = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionId.intValue()), Competition.class);
                if (competition == null)
                    throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
                disciplins = PersistenceProviderImpl.getInstance().getDatabaseObjects(Disciplin.class, competitionId.intValue());
            } else {
                disciplins = new ArrayList<Disciplin>();
                Disciplin discipline = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(disciplinId.intValue()), Disciplin.class);
                if (discipline == null)
                   throw new PersistenceException(KnownExceptions.DISC_NOT_FOUND);
                disciplins.add(discipline);
                if(disciplins.isEmpty())
                    throw new PersistenceException(KnownExceptions.DISC_ID_NOT_FOUND);
            }

            List<AggregatorTreeNodeType> result = new ArrayList<AggregatorTreeNodeType>();
            for (Disciplin disciplin : disciplins) {
                AggregatorTreeNodeType rootNode = new AggregatorTreeNodeType();
                rootNode.setID(disciplin.getId().getSoapId());
                rootNode.getOutputConnections().addAll(disciplin.getConnectedAggregatorTree());
                result.add(rootNode);
            }
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            return result;

        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
    }


    /**
     * Resolves several UI info keys in one transaction. A key with a null or empty name expands to
     * every UI info stored for its associated ID. A named key yields exactly one pair, with an
     * empty value when nothing is stored. A null key list returns an empty result without opening
     * a transaction.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getUiInfos")
    @WebResult(name = "Values", targetNamespace = "")
    @RequestWrapper(localName = "getUiInfos", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetUiInfos")
    @ResponseWrapper(localName = "getUiInfosResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetUiInfosResponse")
    public List<UiInfoKeyValuePair> getUiInfos(
            @WebParam(name = "Keys", targetNamespace = "") List<UiInfoKey> keys) throws ApjRuntimeException {
        int assocId = 0;

        List<UiInfoKeyValuePair> result = new ArrayList<UiInfoKeyValuePair>();
        if (keys == null)
            return result;
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            for (UiInfoKey key : keys) {
                // assocId is set again for every key, so a key without AssotiatedId uses 0 rather
                // than the previous key's value.
                if (key.getAssotiatedId() != null)
                    assocId = key.getAssotiatedId();
                else
                    assocId = 0;
                String currentKey = key.getKey();
                if (currentKey == null || "".equals(currentKey)) {
                    Collection<UiInfo> uiInfos = PersistenceProviderImpl.getInstance().getUiInfos(new ID(assocId));
                    for (UiInfo info : uiInfos)
                        result.add(info.getSoapType());
                } else {
                    final UiInfoKeyValuePair keyValuePair = new UiInfoKeyValuePair();
                    // In the named branch the request's own key object is echoed back in the pair.
                    keyValuePair.setKey(key);
                    UiInfo uiInfo = PersistenceProviderImpl.getInstance().getUiInfo(currentKey, new ID(assocId));
                    if (uiInfo == null)
                        keyValuePair.setValue("");
                    else
                        keyValuePair.setValue(uiInfo.getValue());
                    result.add(keyValuePair);

                }

            }

            PersistenceProviderImpl.getInstance().rollbackTransaction();
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
        return result;
    }

    /**
     * Lists all Languages constants with their ordinal turned into a SOAP ID. No database access
     * is needed, so no transaction is opened.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getLanguages")
    @WebResult(name = "Languages", targetNamespace = "")
    @RequestWrapper(localName = "getLanguages", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetLanguages")
    @ResponseWrapper(localName = "getLanguagesResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetLanguagesResponse")
    public List<LanguageType> getLanguages() throws ApjRuntimeException {
        List<LanguageType> result = new ArrayList<LanguageType>();
        for (Languages lang : Languages.values()) {
            LanguageType lt = new LanguageType();
            // The published ID comes from the enum ordinal, so reordering Languages changes the
            // IDs clients see.
            lt.setLanguageId(new ID(lang.ordinal()).getSoapId());
            lt.setLanguageName(lang.getName());
            result.add(lt);
        }
        return result;
    }


    /**
     * Returns the raw message of every KnownExceptions constant in one language, with the
     * constant's ordinal as the exception ID. The language ID is turned into an ordinal by
     * negating its SOAP ID and is then matched against the Languages constants.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getExceptionMessages")
    @WebResult(name = "Messages", targetNamespace = "")
    @RequestWrapper(localName = "getExceptionMessages", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetExceptionMessages")
    @ResponseWrapper(localName = "getExceptionMessagesResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetExceptionMessagesResponse")
    public List<ExceptionMessageType> getExceptionMessages(
            @WebParam(name = "LanguageId", targetNamespace = "") int languageId) throws ApjRuntimeException {
        List<ExceptionMessageType> result = new ArrayList<ExceptionMessageType>();
        for (KnownExceptions ex : KnownExceptions.values()) {
            ExceptionMessageType emt = new ExceptionMessageType();
            // Ordinals are the IDs, so reordering KnownExceptions changes what clients receive.
            emt.setExceptionID(ex.ordinal());
            // The language is resolved again for every exception. The outcome depends only on
            // languageId, so an unsupported ID fails on the first pass and nothing is returned.
            int id = -(new ID(languageId)).getSoapId();
            Languages language = null;
            for (Languages lang : Languages.values()) {
                if (lang.ordinal() == id) {
                    language = lang;
                    break;
                }
            }
            // Thrown directly as ApjRuntimeException because there is no surrounding try or
            // transaction here.
            if (language == null)
                throw new ApjRuntimeException(new PersistenceException(KnownExceptions.LANG_UNSUPPORTED));
            emt.setExceptionMessage(ex.getRawMsg(language));
            result.add(emt);
        }
        return result;
    }

    /**
     * Returns the top-level source disciplines of a result aggregator, as found by
     * DataRetrievalIntermediateLayer.getToplevelDiscs, sorted by Disciplin's natural order.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getToplevelSourceDisciplines")
    @WebResult(name = "Disciplines", targetNamespace = "")
    @RequestWrapper(localName = "getToplevelSourceDisciplines", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetToplevelSourceDisciplines")
    @ResponseWrapper(localName = "getToplevelSourceDisciplinesResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetToplevelSourceDisciplinesResponse")
    public List<de.daltalix.daltalix.junior.DisciplineType> getToplevelSourceDisciplines(
            @WebParam(name = "ResultAggregatorId", targetNamespace = "") int resultAggregatorId) throws ApjRuntimeException {
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            List<Disciplin> discList = new ArrayList<Disciplin>();

            discList.addAll(DataRetrievalIntermediateLayer.getToplevelDiscs(resultAggregatorId));

            Collections.sort(discList);
            List<DisciplineType> result = new ArrayList<DisciplineType>();

            for (Disciplin disc : discList)
                result.add(disc.getSoapType());

            PersistenceProviderImpl.getInstance().rollbackTransaction();
            return result;
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
    }



    /**
     * Merges the parameters that apply to a competition into one sorted list. Stored competition
     * parameters come first, then the competition's defaults, then the stored parameters of each
     * cup the competition belongs to, then each cup's defaults. Each removeAll followed by addAll
     * makes a default take the place of any entry equal to it.
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getGlobalParameters")
    @WebResult(name = "GlobalParameters", targetNamespace = "")
    @RequestWrapper(localName = "getGlobalParameters", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetGlobalParameters")
    @ResponseWrapper(localName = "getGlobalParametersResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetGlobalParametersResponse")
    @Override
    public List<GlobalParametersType> getGlobalParameters(@WebParam(name = "CompetitionId") int competitionId) throws ApjRuntimeException {
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            Competition competition = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionId), Competition.class);
            if (null == competition) {
                throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
            }
            List<IGlobalParameter> params = new ArrayList<>();
            params.addAll(PersistenceProviderImpl.getInstance().getDatabaseObjects(GlobalParameter.class, competition));

            Collection<DefaultGlobalParam> defaultGlobalParams = competition.getDefaultGlobalParams();
            // Removing before adding means each default appears once and replaces every equal
            // stored entry. For example, stored {A, B} with defaults {B', C}, where B equals B',
            // gives {A, B', C}. What counts as equal is up to the parameters' equals.
            params.removeAll(defaultGlobalParams);
            params.addAll(defaultGlobalParams);


            Collection<Cup> cupsOfCompetition = PersistenceProviderImpl.getInstance().getCupsOfCompetition(competition);

            for (Cup cup : cupsOfCompetition) {
                // add global cup params if they where not overwritten by a default value
                params.addAll(PersistenceProviderImpl.getInstance().getDatabaseObjects(CupParameter.class, cup, false));
            }
            // Cup defaults are applied in a second pass, after every cup's stored parameters are
            // in, so a default of one cup also displaces an equal stored parameter that came from
            // another cup.
            for (Cup cup : cupsOfCompetition) {
                Collection<DefaultCupParam> defaultCupParams = cup.getDefaultGlobalParams();
                params.removeAll(defaultCupParams);
                params.addAll(defaultCupParams);
            }
            // The final order comes from the parameters' natural ordering, not from the merge
            // order.
            Collections.sort(params);
            List<GlobalParametersType> result = new ArrayList<>();
            for (IGlobalParameter param : params) {
                result.add(param.getSoapType());
            }
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            return result;
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
    }

    /**
     * Lists squads of one competition or all squads, sorted, and separately reports pairs of
     * squads that share a custom name within a competition. The duplicate check runs on the
     * unfiltered list, so the discipline and age class filters do not affect it. The discipline
     * filter removes squads already assigned to that discipline.
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getSquads")
    @RequestWrapper(localName = "getSquads", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetSquads")
    @ResponseWrapper(localName = "getSquadsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetSquadsResponse")
    @Override
    public void getSquads(
            @WebParam(name = "CompetitionID", targetNamespace = "")
            Integer competitionID,
            @WebParam(name = "AgeClassID", targetNamespace = "")
            Integer ageClassID,
            @WebParam(name = "DisciplinID", targetNamespace = "")
            Integer disciplinID,
            @WebParam(name = "Squads", targetNamespace = "", mode = WebParam.Mode.OUT)
            Holder<List<SquadType>> squads,
            @WebParam(name = "DuplicateSquadCustomNames", targetNamespace = "", mode = WebParam.Mode.OUT)
            Holder<List<DuplicateSquadCustomNamesType>> duplicateSquadCustomNames)
            throws ApjRuntimeException {
        // The holder's list is created before the transaction so the final loop can add to it
        // directly.
        squads.value = new ArrayList<>();
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            List<Squad> found;
            if (competitionID != null) {
                found = PersistenceProviderImpl.getInstance().getDatabaseObjects(Squad.class, competitionID.intValue(), false);
            } else {
                found = PersistenceProviderImpl.getInstance().getDatabaseObjects(Squad.class, false);
            }
            // The duplicate pairs are computed before any filtering; the filters below only narrow
            // the squads holder.
            duplicateSquadCustomNames.value = checkDuplicateCustomNames(found);
            if (disciplinID != null) {
                Disciplin disciplin = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(disciplinID.intValue()), Disciplin.class);
                if (null == disciplin) {
                    throw new PersistenceException(KnownExceptions.DISC_NOT_FOUND);
                }
                List<Squad> squadsInDisc = PersistenceProviderImpl.getInstance().getSquadsForDisciplin(disciplin);
                // List.remove uses Squad.equals and removes one occurrence for each assigned
                // squad.
                for (Squad squadInDisc : squadsInDisc) {
                    found.remove(squadInDisc);
                }
            }

            if (ageClassID != null) {
                ID searchAcId = new ID(ageClassID.intValue());
                for (Iterator<Squad> it = found.iterator(); it.hasNext(); ) {
                    AgeClass ageClass = it.next().getAgeClass();
                    if (ageClass == null) {
                        // squads without age class only match the search id 0
                        if (!Long.valueOf(0L).equals(searchAcId.getId().longValue())) {
                            it.remove();
                        }
                        continue;
                    }
                    if (!(searchAcId).equals(ageClass.getId())) {
                        it.remove();
                    }
                }
            }
            Collections.sort(found);
            for (Squad sq : found) {
                squads.value.add(sq.getSoapType());
            }
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
        PersistenceProviderImpl.getInstance().rollbackTransaction();
    }

    /**
     * checks if in the list exists more than one squad with the same custom name
     * within the same competition
     */
    private List<DuplicateSquadCustomNamesType> checkDuplicateCustomNames(List<Squad> squads) throws PersistenceException {
        List<DuplicateSquadCustomNamesType> result = new ArrayList<>();
        // Each unordered pair is compared once because j starts after i, so n squads need n(n-1)/2
        // comparisons. Three squads named "A" in one competition give three pairs: (1,2), (1,3)
        // and (2,3).
        for (int i = 0; i < squads.size(); i++) {
            Squad squad1 = squads.get(i);
            // A squad without a custom name is skipped as the first of a pair. As the second,
            // equals on a non-null name returns false for it.
            if (squad1.getCustomName() != null) {
                for (int j = i + 1; j < squads.size(); j++) {
                    Squad squad2 = squads.get(j);
                    if (squad1.getCustomName().equals(squad2.getCustomName()) && squad1.getCompetition().equals(squad2.getCompetition())) {
                        DuplicateSquadCustomNamesType duplicate = new DuplicateSquadCustomNamesType();
                        duplicate.setSquad1(squad1.getSoapType());
                        duplicate.setSquad2(squad2.getSoapType());
                        duplicate.setCompetition(squad1.getCompetition().getSoapType());
                        result.add(duplicate);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns the squads assigned to one discipline in the order the provider supplies them,
     * without sorting.
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getSquadDiscAssignments")
    @WebResult(name = "Squads", targetNamespace = "")
    @RequestWrapper(localName = "getSquadDiscAssignments", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetSquadDiscAssignments")
    @ResponseWrapper(localName = "getSquadDiscAssignmentsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetSquadDiscAssignmentsResponse")
    @Override
    public List<SquadType> getSquadDiscAssignments(@WebParam(name = "DisciplinID", targetNamespace = "") int disciplinID) throws ApjRuntimeException {
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            Disciplin disc = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(disciplinID), Disciplin.class);
            if (null == disc) {
                throw new PersistenceException(KnownExceptions.DISC_NOT_FOUND);
            }
            List<Squad> squads = PersistenceProviderImpl.getInstance().getSquadsForDisciplin(disc);
            List<SquadType> result = new ArrayList<>();
            for (Squad squad : squads) {
                result.add(squad.getSoapType());
            }
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            return result;
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
    }

    /**
     * Lists the clubs of one competition in the provider's order.
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getClubs")
    @WebResult(name = "Club", targetNamespace = "")
    @RequestWrapper(localName = "getClubs", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetClubs")
    @ResponseWrapper(localName = "getClubsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetClubsResponse")
    @Override
    public List<ClubType> getClubs(@WebParam(name = "CompetitionID", targetNamespace = "") int competitionID) throws ApjRuntimeException {
        List<ClubType> result = new ArrayList<>();
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            List<Club> foundClubs = PersistenceProviderImpl.getInstance().getDatabaseObjects(Club.class, competitionID);
            for (Club club : foundClubs) {
                result.add(club.getSoapType());
            }
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
        PersistenceProviderImpl.getInstance().rollbackTransaction();
        return result;
    }

    /**
     * Returns one billing summary per club of a competition, with clubs sorted by Club's natural
     * order. The per-club work is done by getClubBillingInfo inside this transaction.
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getClubBilling")
    @WebResult(name = "ClubBillingInfo", targetNamespace = "")
    @RequestWrapper(localName = "getClubBilling", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetClubBilling")
    @ResponseWrapper(localName = "getClubBillingResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetClubBillingResponse")
    @Override
    public List<ClubBillingInfoType> getClubBilling(@WebParam(name = "CompetitionID", targetNamespace = "") int competitionID) throws ApjRuntimeException {
        List<ClubBillingInfoType> result = new ArrayList<>();
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            List<Club> foundClubs = PersistenceProviderImpl.getInstance().getDatabaseObjects(Club.class, competitionID);
            Collections.sort(foundClubs);
            for (Club club : foundClubs) {
                result.add(getClubBillingInfo(club));
            }
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
        PersistenceProviderImpl.getInstance().rollbackTransaction();
        return result;
    }

    /**
     * returns the billing info for a single club only
     */
    private ClubBillingInfoType getClubBillingInfo(Club club) throws PersistenceException {
        // checkTransaction(false) is called before any database access. This helper opens no
        // transaction of its own and relies on the caller's.
        PersistenceProviderImpl.getInstance().checkTransaction(false);
        ClubBillingInfoType result = new ClubBillingInfoType();
        Competition competition = club.getCompetition();
        float pricePerAthlete = competition.getPricePerAthlete();

        Set<Team> teamsForClub = PersistenceProviderImpl.getInstance().getTeamsForClub(club);
        /*
         * bill all teams of a club and count the associated athletes
         */
        Map<Team, BillingTeam> billingTeams = new HashMap<>();
        // Only teams whose age class has a positive per-team price start out with a flat-price
        // entry and zero billed participants. The negated comparison also skips a NaN price.
        for (Team team : teamsForClub) {
            float priceForTeam = team.getAgeClass().getPricePerTeam();
            if (!(priceForTeam > 0.0)) {
                continue;
            }
            BillingTeam billingTeam = new BillingTeam();
            billingTeam.setTeam(team.getSoapType());
            billingTeam.setTeamPrincing(priceForTeam);
            billingTeam.setNoOfBilledParticipants(0);
            billingTeams.put(team, billingTeam);
        }


        // The helper adds every club athlete to the billing: teamless ones to the returned amount,
        // the others to their team's entry in billingTeams, which it creates when missing.
        float athleteWithoutTeamsTotalAmount = calcPerAthleteBilling$(club, result, pricePerAthlete, billingTeams);
        result.setClub(club.getSoapType());
        List<BillingTeam> billedTeamsForClub = result.getTeams();
        // The billed teams come from a HashMap in no defined order; the ClubBillingComparator sort
        // before returning fixes it.
        billedTeamsForClub.addAll(billingTeams.values());

        /*
         * calculate the total amount
         */
        float totalAmount = calcTotalAmountToBill$(athleteWithoutTeamsTotalAmount, billedTeamsForClub);
        result.setTotalAmount(totalAmount);

        /*
         * order the billing Teams
         */
        Collections.sort(billedTeamsForClub, new ClubBillingComparator());
        return result;
    }

    /**
     * calculates the amount of money to pay for all athletes of a club without a Team;
     * athletes of teams without a team price are billed per athlete on their team
     */
    private float calcPerAthleteBilling$(Club club, ClubBillingInfoType result, float pricePerAthlete, Map<Team, BillingTeam> billingTeams) throws PersistenceException {
        PersistenceProviderImpl.getInstance().checkTransaction(false);

        // Each athlete of the club is counted once: teamless ones toward the teamless total, the
        // others on their team's entry in the shared map, which this method changes for the
        // caller.
        Set<Athlete> athletesForClub = PersistenceProviderImpl.getInstance().getAthletesForClub(club);
        int athletesWithoutTeam = 0;
        for (Athlete ath : athletesForClub) {
            Team athTeam = ath.getTeam();
            if (athTeam == null) {
                athletesWithoutTeam++;
            } else {
                // Every athlete with a team adds one participant and one per-athlete price to the
                // team's entry. With pricePerAthlete 5, a team priced 20 with 3 members ends at
                // 20+5+5+5 = 35 and 3 participants. A team with no team price and 3 members is
                // created at 5 with 1 participant and grows to 15 with 3.
                BillingTeam billingTeam = billingTeams.get(athTeam);
                if (billingTeam == null) {
                    billingTeam = new BillingTeam();
                    billingTeam.setTeam(athTeam.getSoapType());
                    billingTeam.setTeamPrincing(pricePerAthlete);
                    billingTeam.setNoOfBilledParticipants(1);
                    billingTeams.put(athTeam, billingTeam);
                    // continue skips the increment below because the new entry already counts this
                    // first athlete.
                    continue;
                }
                billingTeam.setNoOfBilledParticipants(billingTeam.getNoOfBilledParticipants() + 1);
                billingTeam.setTeamPrincing(billingTeam.getTeamPrincing() + pricePerAthlete);
            }
        }
        // For example, 4 teamless athletes at 7.5 give 30.0.
        float athleteWithoutTeamsTotalAmount = athletesWithoutTeam * pricePerAthlete;

        TeamlessAthleteBilling teamlessAthleteBilling = new TeamlessAthleteBilling();
        teamlessAthleteBilling.setNoOfAthletes(athletesWithoutTeam);
        teamlessAthleteBilling.setPricing(athleteWithoutTeamsTotalAmount);
        // The teamless summary is written into the caller's result object; the same amount is
        // returned so it can be added into the total.
        result.setAthletesWithoutTeam(teamlessAthleteBilling);
        return athleteWithoutTeamsTotalAmount;
    }

    /**
     * gathers all the Billing infos and returns the total amount to bill
     */
    private float calcTotalAmountToBill$(float athleteWithoutTeamsTotalAmount, List<BillingTeam> billedTeamsForClub) {
        // A float sum of the teamless amount and every team entry's pricing, which already
        // includes any per-athlete additions. For example, 30 + 35 + 15 = 80.
        float totalAmount = 0;
        totalAmount += athleteWithoutTeamsTotalAmount;
        for (BillingTeam bt : billedTeamsForClub) {
            totalAmount += bt.getTeamPrincing();
        }
        return totalAmount;
    }

    /**
     * Returns the bib-to-rank assignments of one attempt in a discipline whose results are
     * assigned by bib, sorted with BibRankComparator. Results without an associated value are
     * skipped. A valued result of any type other than RANK aborts the call with
     * RANK_TYPE_REQUIRED_P1.
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getBibRanking")
    @WebResult(name = "BibRank", targetNamespace = "")
    @RequestWrapper(localName = "getBibRanking", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetBibRanking")
    @ResponseWrapper(localName = "getBibRankingResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetBibRankingResponse")
    @Override
    public List<BibRankType> getBibRanking(@WebParam(name = "DisciplineID", targetNamespace = "") int disciplineID, @WebParam(name = "Attempt", targetNamespace = "") int attempt) throws ApjRuntimeException {
        List<BibRankType> result = new ArrayList<>();
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            Disciplin discipline = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(disciplineID), Disciplin.class);
            if (null == discipline) {
                throw new PersistenceException(KnownExceptions.DISC_ID_NOT_FOUND);
            }
            // The cast to ResultBibMapper below depends on this check: mappers of a BY_BIB
            // discipline are treated as bib mappers.
            if (!ResultAssignmentType.BY_BIB.equals(discipline.getAssignmentType())) {
                throw new PersistenceException(KnownExceptions.ASSIGNMENT_TYPE_BY_BIB_REQUIRED_P1, discipline.getName());
            }
            Set<ResultMapper> resultMappers = PersistenceProviderImpl.getInstance().getResultMappers(discipline);
            for (ResultMapper resMap : resultMappers) {
                // Results of other attempts are skipped before the cast.
                if (resMap.getResult().getAttempt() != attempt) {
                    continue;
                }
                ResultBibMapper resultMapper = (ResultBibMapper) resMap;
                if (Result.ResultType.isValueAssociated(resultMapper.getResult().getResultType())) {
                    BibRankType br = new BibRankType();
                    br.setAssignedBib(resultMapper.getBib().getSoapType());
                    if (resultMapper.getResult().getResultType() != Result.ResultType.RANK) {
                        throw new PersistenceException(KnownExceptions.RANK_TYPE_REQUIRED_P1, discipline.getName());
                    }
                    // The stored value is truncated toward zero by intValue, so 2.0 becomes rank
                    // 2.
                    br.setRank(resultMapper.getResult().getResultValue().intValue());
                    result.add(br);
                }
            }
            // Sorting happens inside the transaction, before the rollback.
            Collections.sort(result, new BibRankComparator());
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
        PersistenceProviderImpl.getInstance().rollbackTransaction();
        return result;
    }

    /**
     * For the top-level disciplines behind the given result providers, collects every participant
     * and attempt that has bib results with differing values. A null ID list returns an empty list
     * without opening a transaction.
     */
    @WebMethod(operationName = "checkAmbiguousBibResults", action = "http://www.daltalix.de/DaltaLix/Junior/checkAmbiguousBibResults")
    @WebResult(name = "AmbiguousResult", targetNamespace = "")
    @RequestWrapper(localName = "checkAmbiguousBibResults", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CheckAmbiguousBibResults")
    @ResponseWrapper(localName = "checkAmbiguousBibResultsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CheckAmbiguousBibResultsResponse")
    @Override
    public List<AmbiguousResultType> checkAmbiguousBibResults(@WebParam(name = "ResultProviderIDs", targetNamespace = "") List<Integer> resultProviderIDs) throws ApjRuntimeException {
        List<AmbiguousResultType> result = new ArrayList<>();
        if (resultProviderIDs == null) {
            return result;
        }

        // Gathering into a HashSet means a discipline shared by several providers is checked only
        // once.
        Set<Disciplin> disciplinesToCheck = new HashSet<>();
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            for (Integer resProvId : resultProviderIDs) {
                disciplinesToCheck.addAll(DataRetrievalIntermediateLayer.getToplevelDiscs(resProvId.intValue()));
            }
            for (Disciplin disc : disciplinesToCheck) {
                result.addAll(getAmbiguousResultsForDiscipline(disc));
            }

        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
        PersistenceProviderImpl.getInstance().rollbackTransaction();
        return result;
    }


	/**
	 * Finds conflicting bib results within one discipline assigned by bib; other disciplines yield
	 * an empty set. Each bib result is attributed to its athlete or, in team disciplines, to the
	 * athlete's team plus the athlete's sub team index, and is keyed together with the attempt.
	 * When a key receives a result whose value differs from the previous one, an
	 * AmbiguousResultType for that key collects the bibs and results involved.
	 */
	private Set<AmbiguousResultType> getAmbiguousResultsForDiscipline(Disciplin disc) throws PersistenceException {
		PersistenceProviderImpl.getInstance().checkTransaction(false);
		Set<AmbiguousResultType> result = new HashSet<>();
		if (ResultAssignmentType.BY_BIB.equals(disc.getAssignmentType())) {
			Set<ResultMapper> resultMappers = PersistenceProviderImpl.getInstance().getResultMappers(disc);
			// bibAthMapping keeps only the most recent mapper for each key. ambiguousResults holds
			// one report per key already found ambiguous.
			Map<AbstractAthleteAttempt, ResultBibMapper> bibAthMapping = new HashMap<>();
			Map<AbstractAthleteAttempt, AmbiguousResultType> ambiguousResults = new HashMap<>();
			for (ResultMapper rm : resultMappers) {
				ResultBibMapper resMapper = (ResultBibMapper) rm;
				ResultBibMapper lastBib = null;
				Athlete athlete = resMapper.getBib().getAthlete();
				AbstractAthlete abstractAthlete = null;
				Integer subTeamIndex = null;
				// A bib without an athlete leaves abstractAthlete null. Its result is never put in
				// the map and lastBib stays null, so unassigned bibs are never reported.
				if (athlete != null) {
					if (disc.isTeamResult()) {
						abstractAthlete = athlete.getTeam();
						// In team disciplines the starter index comes from the athlete's team list
						// mapper for this discipline. More than one such mapper aborts with
						// STARTER_AMBIGUOUS_P2; none leaves the index null.
						List<DiscListTeamMapper> teamDisciplineMapperOfAthlete = PersistenceProviderImpl.getInstance()
								.getTeamDisciplineMapperOfAthlete(athlete, disc);
						if (!teamDisciplineMapperOfAthlete.isEmpty()) {
							if (teamDisciplineMapperOfAthlete.size() != 1) {
								throw new PersistenceException(KnownExceptions.STARTER_AMBIGUOUS_P2, athlete.getName(),
										resMapper.getBib().getName());
							}
							subTeamIndex = teamDisciplineMapperOfAthlete.get(0).getStarterIndex();
						}
					} else {
						abstractAthlete = athlete;
					}
				}

				// Results are grouped by this key object, built from participant, attempt and sub
				// team index.
				AbstractAthleteAttempt abstractAthleteAttempt = new AbstractAthleteAttempt(abstractAthlete,
						resMapper.getResult().getAttempt(), subTeamIndex);
				if (abstractAthlete != null) {
					// put returns the mapper previously stored under the same key, and that is the
					// one compared with.
					lastBib = bibAthMapping.put(abstractAthleteAttempt, resMapper);
				}
				// Each result is compared only with the mapper stored just before it under the
				// same key. With values 5, 5, 6, 5 met in that order, the report lists the second
				// 5, the 6 and the last 5, but not the first 5. The order depends on how the
				// mapper set is iterated.
				if (lastBib != null && !(lastBib.getResult().equalValue(resMapper.getResult()))) {
					AmbiguousResultType ambiguousResult = ambiguousResults.get(abstractAthleteAttempt);
					if (ambiguousResult == null) {
						ambiguousResult = new AmbiguousResultType();
						ambiguousResults.put(abstractAthleteAttempt, ambiguousResult);
						// abstractAthlete is never null here, because lastBib is non-null only
						// after a put, which happens only for a non-null participant. The final
						// else catches other subtypes.
						if (abstractAthlete instanceof Team) {
							ambiguousResult.setTeam(((Team) abstractAthlete).getSoapType());
							ambiguousResult
									.setSubTeamIndex(subTeamIndex == null ? null : BigInteger.valueOf(subTeamIndex.intValue()));
						} else if (abstractAthlete instanceof Athlete) {
							ambiguousResult.setAthlete(((Athlete) abstractAthlete).getSoapType());
						} else {
							throw new PersistenceException(KnownExceptions.UNKNOWN_ABSTRACTATHLETE_P1,
									abstractAthlete == null ? "null" : abstractAthlete.getClass().getCanonicalName());
						}
						ambiguousResult.setCompetition(disc.getCompetition().getSoapType());
						ambiguousResult.setDiscipline(disc.getSoapType());
						ambiguousResult.setAttempt(lastBib.getResult().getAttempt());
						// first add old bib for ambiguous result:
						addAmbiguousBibResult$(lastBib, ambiguousResult);
					}
					addAmbiguousBibResult$(resMapper, ambiguousResult);
				}
			}
			// now add all ambiguous results found for this discipline
			result.addAll(ambiguousResults.values());
		}
		return result;
	}

	/**
	 * Appends one bib and its result to the report's list. When a report is created it is called
	 * for the earlier mapper first, so the list follows the order the results were met.
	 */
	private void addAmbiguousBibResult$(ResultBibMapper resMapper, AmbiguousResultType ambiguousResult) {
		AmbiguousBibResultType bibResult = new AmbiguousBibResultType();
		bibResult.setBib(resMapper.getBib().getSoapType());
		bibResult.setResult(resMapper.getResult().getSoapType());
		ambiguousResult.getAmbiguousBibResults().add(bibResult);
	}

	/**
	 * Checks team composition rules for the teams reached through result providers or through a
	 * competition; exactly one of the two must be given. For each team, failing the member count,
	 * gender mix, maximum female or maximum male check each adds a separate
	 * InvalidParticipantType, so one team can appear up to four times.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/checkParticipantConstraints")
	@WebResult(name = "InvalidParticipants", targetNamespace = "")
	@RequestWrapper(localName = "checkParticipantConstraints", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CheckParticipantConstraints")
	@ResponseWrapper(localName = "checkParticipantConstraintsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CheckParticipantConstraintsResponse")
	public List<InvalidParticipantType> checkParticipantConstraints(
			@WebParam(name = "ResultProviderIDs", targetNamespace = "") List<Integer> resultProviderIDs,
			@WebParam(name = "CompetitionId", targetNamespace = "") Integer competitionId) throws ApjRuntimeException {
		List<InvalidParticipantType> result = new ArrayList<>();
		if (resultProviderIDs == null) {
			return result;
		}
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
			Set<Disciplin> disciplinesToCheck = new HashSet<>();
			Set<Team> teamsToCheck = new HashSet<>();
			// A null ID list has already returned, so the competition mode is reached only with an
			// empty list. An empty list without a competition is rejected.
			if (resultProviderIDs == null || resultProviderIDs.isEmpty()) {
				if (competitionId == null) {
					throw new PersistenceException(KnownExceptions.COMP_XOR_RESULTIDS_PARAM_ERROR_P1,
							"checkParticipantConstraints");
				}
			} else {
				if (competitionId != null) {
					throw new PersistenceException(KnownExceptions.COMP_XOR_RESULTIDS_PARAM_ERROR_P1,
							"checkParticipantConstraints");
				}
				// Each discipline list entry contributes the team returned by its getTeam. Entries
				// without a team add null, which is removed afterwards.
				for (Integer resProvId : resultProviderIDs) {
					disciplinesToCheck.addAll(DataRetrievalIntermediateLayer.getToplevelDiscs(resProvId.intValue()));
				}
				for (Disciplin disc : disciplinesToCheck) {
					for (DisciplinListItem dl : PersistenceProviderImpl.getInstance().getDisciplinListItems(disc,
							null)) {
						teamsToCheck.add(dl.getAbstractAthlete().getTeam());
					}
				}
				// Dropping null keeps the checks below from being called on a missing team.
				teamsToCheck.remove(null);
			}
			if (competitionId != null) { // now mutually exclusive with
											// resultProvIds

				Competition competition = PersistenceProviderImpl.getInstance()
						.getDataBaseObjectById(new ID(competitionId.intValue()), Competition.class);
				if (competition == null) {
					throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
				}
				// Every team is loaded and filtered to the competition by ID in memory.
				List<Team> found = PersistenceProviderImpl.getInstance().getDatabaseObjects(Team.class, false);
				for (Iterator<Team> it = found.iterator(); it.hasNext();) {
					if (!competition.getId().equals(it.next().getCompetition().getId())) {
						it.remove();
					}
				}
				teamsToCheck.addAll(found);
			}
			// teamsToCheck is a HashSet, so the order of the reports is not defined.
			for (Team team : teamsToCheck) {
				if (!team.checkNoOfTeamMembers()) {
					InvalidParticipantType ipt = new InvalidParticipantType();
					FailedParticipantConstraintType fpc = new FailedParticipantConstraintType();
					fpc.setInvalidNoOfMembers(true);
					FailedObjectType fot = new FailedObjectType();
					fot.setTeam(team.getSoapType());
					ipt.setFailedConstraints(fpc);
					ipt.setFailedObject(fot);
					result.add(ipt);
				}
				if (!team.checkGenderMix()) {
					InvalidParticipantType ipt = new InvalidParticipantType();
					FailedParticipantConstraintType fpc = new FailedParticipantConstraintType();
					fpc.setMixedGendersViolation(true);
					FailedObjectType fot = new FailedObjectType();
					fot.setTeam(team.getSoapType());
					ipt.setFailedConstraints(fpc);
					ipt.setFailedObject(fot);
					result.add(ipt);
				}
				if (!team.checkMaxGender(Gender.FEMALE)) {
					InvalidParticipantType ipt = new InvalidParticipantType();
					FailedParticipantConstraintType fpc = new FailedParticipantConstraintType();
					fpc.setMaxFemaleViolation(true);
					FailedObjectType fot = new FailedObjectType();
					fot.setTeam(team.getSoapType());
					ipt.setFailedConstraints(fpc);
					ipt.setFailedObject(fot);
					result.add(ipt);
				}
				if (!team.checkMaxGender(Gender.MALE)) {
					InvalidParticipantType ipt = new InvalidParticipantType();
					FailedParticipantConstraintType fpc = new FailedParticipantConstraintType();
					fpc.setMaxMaleViolation(true);
					FailedObjectType fot = new FailedObjectType();
					fot.setTeam(team.getSoapType());
					ipt.setFailedConstraints(fpc);
					ipt.setFailedObject(fot);
					result.add(ipt);
				}
			}
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
		PersistenceProviderImpl.getInstance().rollbackTransaction();
		return result;
	}

	/**
	 * Returns the competition's per-athlete price, read inside the transaction and returned after
	 * the rollback.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getBillingPrice")
	@WebResult(name = "billingPrice", targetNamespace = "")
	@RequestWrapper(localName = "getBillingPrice", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetBillingPrice")
	@ResponseWrapper(localName = "getBillingPriceResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetBillingPriceResponse")
	public float getBillingPrice(@WebParam(name = "competitionId", targetNamespace = "") int competitionId,
			@WebParam(name = "priceType", targetNamespace = "") PriceType priceType) throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		float result;
		try {
			Competition competition = PersistenceProviderImpl.getInstance()
					.getDataBaseObjectById(new ID(competitionId), Competition.class);
			if (competition == null) {
				throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
			}
			result = competition.getPricePerAthlete();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
		PersistenceProviderImpl.getInstance().rollbackTransaction();
		return result;
	}

	/**
	 * Returns discipline places chosen by exactly one selector: all places of a competition, the
	 * places mapped to a discipline, or the places of a squad. Giving none, or more than one,
	 * fails with DISC_PLACE_PARAM_ERROR. Discipline and squad results are sorted by
	 * DisciplinePlace's natural order; competition places keep the provider's order.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getDisciplinePlaces")
	@WebResult(name = "DisciplinePlaces", targetNamespace = "")
	@RequestWrapper(localName = "getDisciplinePlaces", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplinePlaces")
	@ResponseWrapper(localName = "getDisciplinePlacesResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplinePlacesResponse")
	public List<DisciplinePlaceType> getDisciplinePlaces(
			@WebParam(name = "CompetitionId", targetNamespace = "") Integer competitionId,
			@WebParam(name = "DisciplineId", targetNamespace = "") Integer disciplineId,
			@WebParam(name = "SquadId", targetNamespace = "") Integer squadId) throws ApjRuntimeException {
		List<DisciplinePlaceType> result = new ArrayList<>();
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
			List<DisciplinePlace> found = new ArrayList<>();
			if (competitionId != null) {
				if (disciplineId != null || squadId != null) {
					throw new PersistenceException(KnownExceptions.DISC_PLACE_PARAM_ERROR);
				}
				Competition competition = PersistenceProviderImpl.getInstance()
						.getDataBaseObjectById(new ID(competitionId.intValue()), Competition.class);
				if (competition == null) {
					throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
				}
				found.addAll(PersistenceProviderImpl.getInstance().getDatabaseObjects(DisciplinePlace.class,
						competition, true));
			} else if (disciplineId != null) {
				if (competitionId != null || squadId != null) {
					throw new PersistenceException(KnownExceptions.DISC_PLACE_PARAM_ERROR);
				}
				Disciplin disc = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(disciplineId.intValue()),
						Disciplin.class);
				if (disc == null) {
					throw new PersistenceException(KnownExceptions.DISC_NOT_FOUND);
				}
				Collection<DisciplinePlaceDisciplineMapper> placesForDiscipline = PersistenceProviderImpl.getInstance()
						.getPlacesForDiscipline(disc);
				// A place mapped to the discipline more than once appears once per mapping.
				for (DisciplinePlaceDisciplineMapper dpd : placesForDiscipline) {
					found.add(dpd.getDisciplinePlace());
				}
				Collections.sort(found);
			} else if (squadId != null) {
				if (competitionId != null || disciplineId != null) {
					throw new PersistenceException(KnownExceptions.DISC_PLACE_PARAM_ERROR);
				}
				Squad squad = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(squadId.intValue()),
						Squad.class);
				if (squad == null) {
					throw new PersistenceException(KnownExceptions.SQUAD_NOT_FOUND);
				}
				found.addAll(PersistenceProviderImpl.getInstance().getPlacesForSquad(squad));
				Collections.sort(found);
				Collections.sort(found);
			} else {
				throw new PersistenceException(KnownExceptions.DISC_PLACE_PARAM_ERROR);
			}
			for (DisciplinePlace place : found) {
				result.add(place.getSoapType());
			}
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
		PersistenceProviderImpl.getInstance().rollbackTransaction();
		return result;
	}

	/**
	 * Returns each squad with its schedule items sorted, for either one squad or every squad of a
	 * competition. Both selectors, or neither, fail with SQUAD_SCHEDULE_PARAM_ERROR.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getSquadSchedule")
	@WebResult(name = "SquadScheduleItem", targetNamespace = "")
	@RequestWrapper(localName = "getSquadSchedule", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetSquadSchedule")
	@ResponseWrapper(localName = "getSquadScheduleResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetSquadScheduleResponse")
	public List<SquadScheduleItemType> getSquadSchedule(
			@WebParam(name = "CompetitionId", targetNamespace = "") Integer competitionId,
			@WebParam(name = "SquadId", targetNamespace = "") Integer squadId) throws ApjRuntimeException {
		List<SquadScheduleItemType> result = new ArrayList<>();
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
			List<Squad> squads = new ArrayList<>();
			if (squadId != null && competitionId != null) {
				throw new PersistenceException(KnownExceptions.SQUAD_SCHEDULE_PARAM_ERROR);
			}
			if (squadId != null) {
				Squad squad = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(squadId.intValue()),
						Squad.class);
				if (squad == null) {
					throw new PersistenceException(KnownExceptions.SQUAD_NOT_FOUND);
				}
				squads.add(squad);
			} else if (competitionId != null) {
				Competition comp = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionId.intValue()),
						Competition.class);
				if (comp == null) {
					throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
				}
				squads.addAll(PersistenceProviderImpl.getInstance().getDatabaseObjects(Squad.class, comp, false));
			} else {
				throw new PersistenceException(KnownExceptions.SQUAD_SCHEDULE_PARAM_ERROR);
			}
			// Squads are sorted before their schedules are built, which fixes the order of the
			// result entries.
			Collections.sort(squads);
			for (Squad squad : squads) {
				result.add(getScheduleItemsForSquad(squad));
			}
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
		PersistenceProviderImpl.getInstance().rollbackTransaction();
		return result;
	}

	/**
	 * Wraps one squad and its schedule items in a single SOAP entry. The items are copied into a
	 * new list so that generatedSortedScheduleItems can sort them.
	 */
	private SquadScheduleItemType getScheduleItemsForSquad(Squad squad) throws PersistenceException {
		SquadScheduleItemType item = new SquadScheduleItemType();
		item.setSquad(squad.getSoapType());
		List<ScheduleItemType> scheduleItems = item.getScheduleItems();
		List<SquadScheduleItem> sortedItems = new ArrayList<SquadScheduleItem>(
				PersistenceProviderImpl.getInstance().getScheduleItemsForSquad(squad));
		generatedSortedScheduleItems(scheduleItems, sortedItems);
		return item;
	};

	/**
	 * Sorts the items and converts each one, passing the whole sorted list to getSoapType as the
	 * candidate list. An item's candidates are therefore the other items of the same squad or
	 * place.
	 */
	private void generatedSortedScheduleItems(List<ScheduleItemType> scheduleItems, List<SquadScheduleItem> sortedItems)
			throws PersistenceException {
		// Sorting changes the list it is given; every caller passes a freshly built list.
		Collections.sort(sortedItems);
		for (SquadScheduleItem sitem : sortedItems) {
			scheduleItems.add(sitem.getSoapType(sortedItems));
		}
	}

	/**
	 * Same as the squad variant, but keyed by a discipline place and using the place's light SOAP
	 * type.
	 */
	private DisciplinePlaceScheduleType getScheduleItemsForDiscPlace(DisciplinePlace place)
			throws PersistenceException {
		DisciplinePlaceScheduleType item = new DisciplinePlaceScheduleType();
		item.setDisciplinePlace(place.getLightSoapType());
		List<ScheduleItemType> scheduleItems = item.getScheduleItems();
		List<SquadScheduleItem> sortedItems = new ArrayList<SquadScheduleItem>(
				PersistenceProviderImpl.getInstance().getScheduleItemsForDisciplinePlace(place));
		generatedSortedScheduleItems(scheduleItems, sortedItems);
		return item;
	};


    /**
     * Builds one schedule per discipline place, either for the listed place IDs or for every place
     * of a competition. A non-empty ID list together with a competition, or neither, fails with
     * DISCPLACE_SCHEDULE_PARAM_ERROR; an empty list counts as absent. Places are sorted before
     * their schedules are built.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getDiscplinePlaceSchedules")
    @WebResult(name = "disciplinePlaceSchedule", targetNamespace = "")
    @RequestWrapper(localName = "getDisciplinePlaceSchedules", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplinePlaceSchedules")
    @ResponseWrapper(localName = "getDisciplinePlaceSchedulesResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplinePlaceSchedulesResponse")
    public List<de.daltalix.daltalix.junior.DisciplinePlaceScheduleType> getDisciplinePlaceSchedules(
            @WebParam(name = "competitionId", targetNamespace = "") java.lang.Integer competitionId,
            @WebParam(name = "disciplinePlaceIds", targetNamespace = "") java.util.List<java.lang.Integer> disciplinePlaceIds) throws ApjRuntimeException {
        List<DisciplinePlaceScheduleType> result = new ArrayList<>();
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            List<DisciplinePlace> discPlaces = new ArrayList<>();
            if (disciplinePlaceIds != null && !disciplinePlaceIds.isEmpty()) {
                if (competitionId != null) {
                    throw new PersistenceException(KnownExceptions.DISCPLACE_SCHEDULE_PARAM_ERROR);
                }
                for (Integer dpId : disciplinePlaceIds) {
                    // All IDs are resolved first, with unknown ones kept as null, so a single
                    // unknown ID fails the whole request with DISC_PLACE_NOT_FOUND. A repeated ID
                    // yields a repeated schedule.
                    discPlaces.add(PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(dpId), DisciplinePlace.class));
                }
                if (discPlaces.contains(null)) {
                    throw new PersistenceException(KnownExceptions.DISC_PLACE_NOT_FOUND);
                }
            } else {
                if (competitionId == null) {
                    throw new PersistenceException(KnownExceptions.DISCPLACE_SCHEDULE_PARAM_ERROR);
                }

                Competition comp = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionId), Competition.class);
                if (comp == null) {
                    throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
                }
                discPlaces.addAll(PersistenceProviderImpl.getInstance().getDatabaseObjects(DisciplinePlace.class, comp, false));
            }

            Collections.sort(discPlaces);
            for (DisciplinePlace discPlace : discPlaces) {
                result.add(getScheduleItemsForDiscPlace(discPlace));
            }
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
        PersistenceProviderImpl.getInstance().rollbackTransaction();
        return result;
    }

    /**
     * Builds schedules grouped by discipline place from discipline-to-place mappings chosen by
     * exactly one selector: one mapping ID, every discipline of a competition, or one discipline.
     * Mappings are grouped per place and the places are sorted. The schedule items of all mappings
     * at a place are merged and sorted together.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getDisciplineSchedule")
    @WebResult(name = "DisciplineScheduleItem", targetNamespace = "")
    @RequestWrapper(localName = "getDisciplineSchedule", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplineSchedule")
    @ResponseWrapper(localName = "getDisciplineScheduleResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplineScheduleResponse")
    public List<DisciplineScheduleItemType> getDisciplineSchedule(
            @WebParam(name = "CompetitionId", targetNamespace = "") java.lang.Integer competitionId,
            @WebParam(name = "DisciplineId", targetNamespace = "") java.lang.Integer disciplineId,
            @WebParam(name = "DisciplinePlaceMapId", targetNamespace = "") java.lang.Integer disciplinePlaceMapId) throws ApjRuntimeException {
        List<DisciplineScheduleItemType> result = new ArrayList<>();
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            //get the places for the discplines
            Set<DisciplinePlaceDisciplineMapper> places = new HashSet<>();
            if (disciplinePlaceMapId != null) {
                if ((competitionId != null) || (disciplineId != null)) {
                    throw new PersistenceException(KnownExceptions.DISC_SCHEDULE_PARAM_ERROR);
                }
                DisciplinePlaceDisciplineMapper place = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(disciplinePlaceMapId), DisciplinePlaceDisciplineMapper.class);
                if (place == null) {
                    throw new PersistenceException(KnownExceptions.DISC_PLACE_MAPPER_NOT_FOUND);
                }
                places.add(place);
            } else {
                List<Disciplin> disciplines = new ArrayList<>();
                if (competitionId != null) {
                    if ((disciplinePlaceMapId != null) || (disciplineId != null)) {
                        throw new PersistenceException(KnownExceptions.DISC_SCHEDULE_PARAM_ERROR);
                    }

                    Competition comp = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionId), Competition.class);
                    if (comp == null) {
                        throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
                    }

                    disciplines.addAll(PersistenceProviderImpl.getInstance().getDatabaseObjects(Disciplin.class, comp));
                } else if (disciplineId != null) {
                    if ((disciplinePlaceMapId != null) || (competitionId != null)) {
                        throw new PersistenceException(KnownExceptions.DISC_SCHEDULE_PARAM_ERROR);
                    }

                    Disciplin disc = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(disciplineId), Disciplin.class);
                    if (disc == null) {
                        throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
                    }

                    disciplines.add(disc);
                } else {
                    throw new PersistenceException(KnownExceptions.DISC_SCHEDULE_PARAM_ERROR);
                }

                //get the places for the discplines
                for (Disciplin disc : disciplines) {
                    places.addAll(PersistenceProviderImpl.getInstance().getPlacesForDiscipline(disc));
                }
            }

            //group the mappers by place
            Map<DisciplinePlace, List<DisciplinePlaceDisciplineMapper>> placesMap = new HashMap<>();
            // For example, mappings m1 and m2 on place P and m3 on place Q give {P: [m1, m2], Q:
            // [m3]}, so P's entry merges the items of m1 and m2.
            for (DisciplinePlaceDisciplineMapper place : places) {
                List<DisciplinePlaceDisciplineMapper> list = placesMap.get(place.getDisciplinePlace());
                if (list == null) {
                    list = new ArrayList<>();
                    placesMap.put(place.getDisciplinePlace(), list);
                }
                list.add(place);
            }

            //sort the places and get the items for the places
            List<DisciplinePlace> sortedPlaces = new ArrayList<>(placesMap.keySet());
            Collections.sort(sortedPlaces);
            for (DisciplinePlace place : sortedPlaces) {
                DisciplineScheduleItemType item = new DisciplineScheduleItemType();
                item.setDisciplinePlace(place.getLightSoapType());

                List<ScheduleItemType> scheduleItems = item.getScheduleItems();
                List<SquadScheduleItem> sortedItems = new ArrayList<>();
                for (DisciplinePlaceDisciplineMapper dpd : placesMap.get(place)) {
                    // Items are fetched per mapping, not per place, so a place's entry holds only
                    // what its selected mappings return.
                    sortedItems.addAll(PersistenceProviderImpl.getInstance().getScheduleItemsForPlace(dpd));
                }

                generatedSortedScheduleItems(scheduleItems, sortedItems);

                result.add(item);
            }

        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }

        PersistenceProviderImpl.getInstance().rollbackTransaction();
        return result;
    }

    /**
     * Lists the discipline places open to disciplines. With squad IDs it gives one entry per
     * squad, over the disciplines that squad takes part in. With a competition it gives a single
     * entry without a squad, over every discipline of the competition. Exactly one selector must
     * be given; an empty squad list counts as absent.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getPossibleDisciplinePlaces")
    @WebResult(name = "SquadDisciplinePlaces", targetNamespace = "")
    @RequestWrapper(localName = "getPossibleDisciplinePlaces", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetPossibleDisciplinePlaces")
    @ResponseWrapper(localName = "getPossibleDisciplinePlacesResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetPossibleDisciplinePlacesResponse")
    public List<SquadDisciplinePlaceType> getPossibleDisciplinePlaces(
            @WebParam(name = "CompetitionId", targetNamespace = "") java.lang.Integer competitionId,
            @WebParam(name = "SquadId", targetNamespace = "") List<java.lang.Integer> squadId) throws ApjRuntimeException {
        List<SquadDisciplinePlaceType> result = new ArrayList<>();
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            if ((squadId != null) && !squadId.isEmpty()) {
                if (competitionId != null) {
                    throw new PersistenceException(KnownExceptions.POSS_DISC_PARAM_ERROR);
                }

                List<ID> squadIDs = new ArrayList<>();
                for (Integer id : squadId) {
                    squadIDs.add(new ID(id));
                }

                List<Squad> squads = PersistenceProviderImpl.getInstance().getSquadsByIds(squadIDs);

                Collections.sort(squads);
                for (Squad squad : squads) {
                    //get the disciplines
                    List<Disciplin> disciplines = new ArrayList<Disciplin>(PersistenceProviderImpl.getInstance().getDisciplinsForSquad(squad));
                    Collections.sort(disciplines);

                    // The squad is set after the places are gathered, because the shared helper
                    // builds the entry without a squad.
                    SquadDisciplinePlaceType sdp = getSoapTypeForDisciplinePlaces$(disciplines);
                    sdp.setSquad(squad.getSoapType());
                    result.add(sdp);
                }
            } else {
                if (competitionId == null) {
                    throw new PersistenceException(KnownExceptions.POSS_DISC_PARAM_ERROR);
                }

                Competition comp = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionId), Competition.class);
                if (comp == null) {
                    throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
                }

                List<Disciplin> disciplines = PersistenceProviderImpl.getInstance().getDatabaseObjects(Disciplin.class, comp, true);

                // The competition entry has no squad set.
                result.add(getSoapTypeForDisciplinePlaces$(disciplines));
            }
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }

        PersistenceProviderImpl.getInstance().rollbackTransaction();
        return result;
    }

    /**
     * Collects, in discipline order, the place mappings of each discipline, sorted within each
     * discipline. Disciplines with no mapping are listed separately under
     * disciplinesWithoutPlaces. A place shared by several disciplines appears once per mapping.
     */
    private SquadDisciplinePlaceType getSoapTypeForDisciplinePlaces$(Collection<Disciplin> disciplines) throws PersistenceException {
        PersistenceProviderImpl.getInstance().checkTransaction(false);

        SquadDisciplinePlaceType sdp = new SquadDisciplinePlaceType();
        List<PlaceOfDisciplineType> soapDisciplinePlaces = sdp.getDisciplinePlaces();
        for (Disciplin discipline : disciplines) {
            List<DisciplinePlaceDisciplineMapper> placesForDiscipline = new ArrayList<>(PersistenceProviderImpl.getInstance().getPlacesForDiscipline(discipline));
            Collections.sort(placesForDiscipline);
            for (DisciplinePlaceDisciplineMapper dp : placesForDiscipline) {
                soapDisciplinePlaces.add(dp.getSoapType());
            }

            if (placesForDiscipline.isEmpty()) {
                sdp.getDisciplinesWithoutPlaces().add(discipline.getSoapType());
            }
        }
        return sdp;
    }

    /**
     * Finds athletes taking part in the top-level disciplines of the given result providers who
     * have no valued result in any individual discipline of that set. Athletes with no results at
     * all are reported with no invalid result groups. Athletes with only valueless results are
     * reported with those results grouped by result type and the disciplines concerned.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getAthletesWithoutValidSingleResults")
    @WebResult(name = "AthleteWithoutValidResult", targetNamespace = "")
    @RequestWrapper(localName = "getAthletesWithoutValidSingleResults", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetAthletesWithoutValidSingleResults")
    @ResponseWrapper(localName = "getAthletesWithoutValidSingleResultsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetAthletesWithoutValidSingleResultsResponse")
    public List<AthleteWithoutValidResultType> getAthletesWithoutValidSingleResults(
            @WebParam(name = "ResultProviderIDs", targetNamespace = "") java.util.List<java.lang.Integer> resultProviderIDs) throws ApjRuntimeException {
        List<AthleteWithoutValidResultType> result = new ArrayList<AthleteWithoutValidResultType>();
        if (resultProviderIDs == null) {
            return result;
        }

        Set<Disciplin> disciplinesToCheck = new HashSet<>();
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {

            Set<Competition> competitionsToCheck = new HashSet<>();
            for (Integer resProvId : resultProviderIDs) {
                disciplinesToCheck.addAll(DataRetrievalIntermediateLayer.getToplevelDiscs(resProvId.intValue()));

            }

            for (Disciplin disc : disciplinesToCheck) {
                competitionsToCheck.add(disc.getCompetition());
            }

            //holt alle athleten bzw. für staffeln aller staffelmitglieder
            Map<Team, Set<Athlete>> teamMap = new HashMap<>();
            // teamMap groups every athlete of the involved competitions by team, with teamless
            // athletes under the null key, so team entries can be expanded to members without a
            // query per team.
            for (Competition comp : competitionsToCheck) {
                List<Athlete> athleteList = PersistenceProviderImpl.getInstance().getDatabaseObjects(Athlete.class, comp);
                for (Athlete ath : athleteList) {
                    Set<Athlete> teamSet = teamMap.get(ath.getTeam());
                    if (teamSet == null) {
                        teamSet = new HashSet<>();
                        teamMap.put(ath.getTeam(), teamSet);
                    }
                    teamSet.add(ath);
                }
            }

            Set<Athlete> athletesToCheck = new HashSet<>();
            Map<Athlete, Set<ResultMapper>> resultMapperMap = new HashMap<>();
            for (Disciplin disc : disciplinesToCheck) {
                //hole alle athleten
                Collection<DisciplinListItem> disciplinList = PersistenceProviderImpl.getInstance().getDisciplinListItems(disc, null);
                for (DisciplinListItem dl : disciplinList) {
                    AbstractAthlete abstractAthlete = dl.getAbstractAthlete();
                    // Team entries add all their members; individual entries add the athlete.
                    if (abstractAthlete instanceof Team) {
                        //zu prüfende liste um alle teammitglieder erweitern
                        Set<Athlete> teamAthletes = teamMap.get((Team) abstractAthlete);
                        if (teamAthletes != null) {
                            athletesToCheck.addAll(teamAthletes);
                        }
                    } else if (abstractAthlete instanceof Athlete) {
                        //zu prüfende liste um athlet erweitern
                        athletesToCheck.add((Athlete) abstractAthlete);
                    } else {
                        //should not happen
                        throw new PersistenceException(KnownExceptions.UNKNOWN_ABSTRACTATHLETE_P1, abstractAthlete == null ? "null" : abstractAthlete.getClass().getCanonicalName());
                    }

                }
                // Team disciplines still contribute their members above, but their results are
                // skipped here, so only individual results can make an athlete valid.
                if (disc.isTeamResult()) {
                    continue;
                }

                //hole alle resultate
                Set<ResultMapper> resultMappersToCheck = PersistenceProviderImpl.getInstance().getResultMappers(disc);
                for (ResultMapper mapper : resultMappersToCheck) {
                    //suche dazu den athleten
                    Athlete ath = null;
                    // The athlete is recovered according to the mapper kind: directly, through the
                    // bib's athlete, or through the first list entry with the same heat and lane.
                    // A lane holding a team, a bib without an athlete or an unmatched lane leaves
                    // null, and the result is ignored.
                    if (mapper instanceof ResultAthleteMapper) {
                        ath = ((ResultAthleteMapper) mapper).getAthlete();
                    } else if (mapper instanceof ResultBibMapper) {
                        ath = ((ResultBibMapper) mapper).getBib().getAthlete();
                    } else if (mapper instanceof ResultLaneMapper) {
                        //find athlete with same heat and lane
                        for (DisciplinListItem dl : disciplinList) {
                            if ((dl.getHeatNo() == ((ResultLaneMapper) mapper).getHeatNo()) && (dl.getPosInHeat() == ((ResultLaneMapper) mapper).getLane())) {
                                //found
                                AbstractAthlete abstrAthlete = dl.getAbstractAthlete();
                                if (abstrAthlete instanceof Athlete) {
                                    ath = (Athlete) abstrAthlete;
                                }
                                break;
                            }
                        }
                    }

                    if (ath == null) {
                        continue;
                    }

                    Set<ResultMapper> mappersOfAth = resultMapperMap.get(ath);
                    if (mappersOfAth == null) {
                        mappersOfAth = new HashSet<>();
                        resultMapperMap.put(ath, mappersOfAth);
                    }
                    mappersOfAth.add(mapper);
                }
            }
            athletesToCheck.remove(null);
            //für jeden athleten prüfe, ob ein gültiges resultat existiert
            for (Athlete ath : athletesToCheck) {
                //prüfe ob resultate existieren
                //prüfe ob gültig
                Set<ResultMapper> invalidResultsOfAthlete = checkInvalidResultsOnly$(resultMapperMap.get(ath));
                if (invalidResultsOfAthlete == null) {
                    continue;
                }

                AthleteWithoutValidResultType ires = new AthleteWithoutValidResultType();
                ires.setAthlete(ath.getSoapType());

                //gruppiere nach ResultType
                Map<Result.ResultType, Set<Disciplin>> resMap = new HashMap<>();
                for (ResultMapper m : invalidResultsOfAthlete) {
                    Result.ResultType resType = m.getResult().getResultType();
                    Set<Disciplin> discSet = resMap.get(resType);
                    if (discSet == null) {
                        discSet = new HashSet<>();
                        resMap.put(resType, discSet);
                    }
                    discSet.add(m.getResult().getDisciplin());
                }

                for (Map.Entry<Result.ResultType, Set<Disciplin>> invalidRes : resMap.entrySet()) {
                    InvalidResultsType irt = new InvalidResultsType();
                    // Each group carries its type's name from Result.getNameForResType, and the
                    // groups are then sorted by that name.
                    irt.setResultType(Result.getNameForResType(invalidRes.getKey()));
                    for (Disciplin disc : invalidRes.getValue()) {
                        irt.getDisciplines().add(disc.getSoapType());
                    }
                    ires.getInvalidResults().add(irt);
                }
                Comparator<InvalidResultsType> invalidResultsTypeComparator = new InvalidResultsTypeComparator();
                Collections.sort(ires.getInvalidResults(), invalidResultsTypeComparator);
                result.add(ires);
            }
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
        PersistenceProviderImpl.getInstance().rollbackTransaction();
        return result;
    }

    /**
     * Orders invalid result groups by result type name with String.compareTo.
     */
    private class InvalidResultsTypeComparator implements Comparator<InvalidResultsType> {

        @Override
        public int compare(InvalidResultsType arg0, InvalidResultsType arg1) {
            return arg0.getResultType().compareTo(arg1.getResultType());
        }

    }

    /**
     * The three-way return lets the caller tell apart no results (an empty set), at least one
     * valued result (null) and only valueless results (the given set itself).
     */
    private Set<ResultMapper> checkInvalidResultsOnly$(Set<ResultMapper> resultsOfAthlete) {
        if (resultsOfAthlete == null) {
            return new HashSet<>();
        }
        for (ResultMapper res : resultsOfAthlete) {
            if (Result.ResultType.isValueAssociated(res.getResult().getResultType())) {
                return null;  //es reicht, wenn ein gültiges Resultat existiert
            }
        }
        return resultsOfAthlete;
    }

    /**
     * Orders missing result reports by ascending heat number; Integer.compare avoids the overflow
     * a subtraction could cause.
     */
    public class MissingResultTypeHeatComparator implements Comparator<MissingResultType> {
        @Override
        public int compare(MissingResultType arg0, MissingResultType arg1) {
            return Integer.compare(arg0.getHeatNo(), arg1.getHeatNo());
        }
    }


	/**
	 * Reports heats with missing results for the top-level disciplines of the given result
	 * providers or, with an empty provider list, of a competition. Disciplines are processed in
	 * sorted order. For each one, DataRetrievalIntermediateLayer.checkDiscForMissingsResults maps
	 * every squad and heat with gaps to its participant group. A null provider list returns an
	 * empty result.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getMissingResults")
	@WebResult(name = "MissingResult", targetNamespace = "")
	@RequestWrapper(localName = "getMissingResults", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetMissingResults")
	@ResponseWrapper(localName = "getMissingResultsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetMissingResultsResponse")
	public java.util.List<MissingResultType> getMissingResults(@WebParam(name = "ResultProviderIDs", targetNamespace = "") java.util.List<java.lang.Integer> resultProviderIDs, @WebParam(name = "CompetitionId", targetNamespace = "") java.lang.Integer competitionId) throws ApException
	{
		final String operationName = "getMissingResults";
		List<MissingResultType> result = new ArrayList<>();
		if (resultProviderIDs == null)
		{
			return result;
		}
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try
		{
			// The set is copied into a list so the disciplines can be sorted.
			List<Disciplin> disciplinesToCheck = new ArrayList<Disciplin>(getTopLevelDisciplinesForResultSetOrComp$(resultProviderIDs, competitionId, operationName));

			Collections.sort(disciplinesToCheck);
			for (Disciplin disc : disciplinesToCheck)
			{

				Set<DisciplinListItem> disciplinAthletes = PersistenceProviderImpl.getInstance().getDisciplinListItems(disc, null);

				ResultTable resultTable = disc.getResult();
				Map<SquadHeatType, ParticipantGroup> resultMap = DataRetrievalIntermediateLayer.checkDiscForMissingsResults(disciplinAthletes, resultTable, false);

				List<MissingResultType> discResults = new ArrayList<>();
				for (Entry<SquadHeatType, ParticipantGroup> entry : resultMap.entrySet())
				{
					MissingResultType mrt = new MissingResultType();
					mrt.setDiscipline(disc.getSoapType());
					mrt.setHeatNo(entry.getKey().getHeatNo());
					List<Entry<Integer, Integer>> heatPositions = new ArrayList<>(entry.getKey().getHeatPositionAttempts());

					// Positions are sorted by heat position. For example, entries 3→2 and 1→1 give
					// positions [1, 3], and the first missing attempt becomes 1, the one at
					// position 1.
					heatPositions.sort((a, b) -> a.getKey().compareTo(b.getKey()));

					mrt.getHeatPositions().addAll(heatPositions.stream().map(h -> h.getKey()).collect(Collectors.toList()));

					ParticipantGroup pg = entry.getValue();
					ParticipantGroupType pgs = new ParticipantGroupType();
					
					if (heatPositions.size() > 0)
					{
						// the missing attempt of the lowest heat position
						pgs.setFirstMissingAttempt(heatPositions.get(0).getValue());
					}
					pgs.setSquad(pg.getSoapSquad());
					pgs.getTeams().addAll(pg.getSoapTeams());
					pgs.getAthletes().addAll(pg.getSoapAthletes());
					mrt.setParticipantGroup(pgs);
					discResults.add(mrt);
				}

				MissingResultTypeHeatComparator missingResultTypeHeatComparator = new MissingResultTypeHeatComparator();
				// Only the reports within one discipline are sorted by heat; disciplines stay in
				// their sorted order, and equal heats keep map order because List.sort is stable.
				discResults.sort(missingResultTypeHeatComparator);

				result.addAll(discResults);
			}
			PersistenceProviderImpl.getInstance().rollbackTransaction();
		}
		catch (Exception e)
		{
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
		return result;
	}

	/**
	 * checks for issues in the results (superior set of checkResultRankingPlausibility); not implemented yet.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/checkResultPlausibility")
	@WebResult(name = "out", targetNamespace = "")
	@RequestWrapper(localName = "checkResultPlausibility", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CheckResultPlausibility")
	@ResponseWrapper(localName = "checkResultPlausibilityResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CheckResultPlausibilityResponse")
	public java.lang.String checkResultPlausibility(@WebParam(name = "ResultProviderIDs", targetNamespace = "") java.util.List<java.lang.Integer> resultProviderIDs, @WebParam(name = "CompetitionId", targetNamespace = "") java.lang.Integer competitionId) throws ApException
	{
		// A null list is replaced by an empty one, so the shared parameter check treats it as
		// absent and falls back to the competition.
		if (resultProviderIDs == null)
		{
			resultProviderIDs = new ArrayList<>();
		}
		final String operationName = "checkResultPlausibility";
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try
		{
			// Parameters are validated and disciplines resolved first, so invalid input fails with
			// its specific error before the not-implemented error is raised.
			Set<Disciplin> disciplinesToCheck = getTopLevelDisciplinesForResultSetOrComp$(resultProviderIDs, competitionId, operationName);
			disciplinesToCheck.isEmpty();
			throw new PersistenceException(KnownExceptions.NOT_YET_IMPLEMENTED_P1, operationName);
		}
		catch (Exception e)
		{
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * checks if the rankings are plausible (1, 2, 3, 4 ... n)
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/checkResultRankingPlausibility")
	@WebResult(name = "RankingIssue", targetNamespace = "")
	@RequestWrapper(localName = "checkResultRankingPlausibility", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CheckResultRankingPlausibility")
	@ResponseWrapper(localName = "checkResultRankingPlausibilityResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CheckResultRankingPlausibilityResponse")
	public List<RankingIssueType> checkResultRankingPlausibility(@WebParam(name = "ResultProviderIDs", targetNamespace = "") java.util.List<java.lang.Integer> resultProviderIDs, @WebParam(name = "CompetitionId", targetNamespace = "") java.lang.Integer competitionId) throws ApException
	{
		final String operationName = "checkResultRankingPlausibility";
		List<RankingIssueType> result = new ArrayList<RankingIssueType>();
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try
		{
			// Unlike getMissingResults, a null provider list does not return early; the shared
			// helper then requires a competition.
			List<Disciplin> disciplinesToCheck = new ArrayList<Disciplin>(getTopLevelDisciplinesForResultSetOrComp$(resultProviderIDs, competitionId, operationName));

			Collections.sort(disciplinesToCheck);
			for (Disciplin disc : disciplinesToCheck)
			{
				Set<ResultMapper> resultMappers = PersistenceProviderImpl.getInstance().getResultMappers(disc);
				// Each attempt from 1 to the discipline's maximum is checked on its own.
				for (int attempt = 1; attempt <= disc.getMaxAttempts(); attempt++)
				{
					List<ResultMapper> rankList = new ArrayList<>();
					for (ResultMapper res : resultMappers)
					{
						if (attempt != res.getResult().getAttempt())
						{
							continue;
						}
						ResultType resultType = res.getResult().getResultType();
						if (ResultType.RANK.equals(resultType))
						{
							rankList.add(res);
						}
						if (ResultType.TIME.equals(resultType))
						{
							rankList.clear();
							break;
						}
						if (ResultType.DISTANCE.equals(resultType))
						{
							rankList.clear();
							break;
						}
					}
					// The gap check walks the list in ResultMapper's natural order.
					Collections.sort(rankList);
					Long lowerRank = Long.valueOf(0);
					ResultMapper lowerRes = null;
					Long currentOffset = Long.valueOf(0);
					// currentOffset records how far ranks run ahead of list positions after
					// earlier gaps, and an issue is reported whenever a rank exceeds its position
					// plus that offset. Ranks 1, 2, 4, 5, 7 give an issue between 2 and 4 (offset
					// 1) and one between 5 and 7 (offset 2). Shared ranks such as 1, 1, 3 raise
					// nothing.
					for (int rankIndex = 1; rankIndex <= rankList.size(); rankIndex++)
					{
						ResultMapper res = rankList.get(rankIndex - 1);

						// The stored value is rounded to the nearest whole number, so 2.4 counts
						// as rank 2 and 2.5 as rank 3.
						Long rank = Math.round(res.getResult().getResultValue().doubleValue());
						if (rank > (rankIndex + currentOffset))
						{
							currentOffset = rank - rankIndex;
							RankingIssueType rit = new RankingIssueType();
							rit.setDiscipline(disc.getSoapType());

							MissingRankType mr = new MissingRankType();
							// The first entry has no predecessor, so a list that starts at rank 3
							// yields an issue with only the after side set.
							if (lowerRes != null)
							{
								mr.setBefore(getParticipantRankType$(lowerRank.intValue(), disc, lowerRes));
							}

							mr.setAfter(getParticipantRankType$(rank.intValue(), disc, res));
							rit.setMissingRank(mr);
							rit.setAttempt(attempt);
							result.add(rit);
						}

						lowerRank = rank;
						lowerRes = res;
					}
				}
			}
			PersistenceProviderImpl.getInstance().rollbackTransaction();
		}
		catch (Exception e)
		{
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
		return result;
	}

	/**
	 * Builds the participant side of a ranking issue from a result mapper. Team and athlete
	 * mappers give their participant directly. Bib mappers give the bib's athlete or, in team
	 * disciplines, that athlete's team when there is one. Lane mappers give the participant on the
	 * first list entry with the same heat and lane. Any other mapper kind leaves only the rank
	 * set.
	 */
	private ParticipantRankType getParticipantRankType$(int rank, Disciplin disc, ResultMapper mapper) throws PersistenceException
	{
		ParticipantRankType result = new ParticipantRankType();
		result.setRank(rank);
		if (mapper instanceof ResultTeamMapper)
		{
			result.setTeam(((ResultTeamMapper) mapper).getTeam().getSoapType());
		}
		else if (mapper instanceof ResultAthleteMapper)
		{
			result.setAthlete(((ResultAthleteMapper) mapper).getAthlete().getSoapType());
		}
		else if (mapper instanceof ResultBibMapper)
		{
			Athlete ath = ((ResultBibMapper) mapper).getBib().getAthlete();
			if (disc.isTeamResult())
			{
				Team team = ath.getTeam();
				if (team == null)
				{
					result.setAthlete(ath.getSoapType());
				}
				else
				{
					result.setTeam(team.getSoapType());
				}
			}
			else
			{
				result.setAthlete(ath.getSoapType());
			}

		}
		else if (mapper instanceof ResultLaneMapper)
		{
			// The full discipline list is fetched each time a lane mapper is converted; nothing is
			// cached between calls.
			Collection<DisciplinListItem> disciplinList = PersistenceProviderImpl.getInstance().getDisciplinListItems(disc, null);
			for (DisciplinListItem dl : disciplinList)
			{
				if (dl.getHeatNo() == ((ResultLaneMapper) mapper).getHeatNo())
				{
					if (dl.getPosInHeat() == ((ResultLaneMapper) mapper).getLane())
					{
						AbstractAthlete abstrAthlete = dl.getAbstractAthlete();
						if (abstrAthlete instanceof Athlete)
						{
							result.setAthlete(((Athlete) abstrAthlete).getSoapType());
						}
						else if (abstrAthlete instanceof Team)
						{
							result.setTeam(((Team) abstrAthlete).getSoapType());
						}
						// only the first item on this heat and lane counts
						break;
					}
				}
			}
		}

		return result;
	}

	/**
	 * Turns the either-or selector shared by several checks into a set of disciplines. With no
	 * provider IDs (null or empty) it returns every discipline of the required competition. With
	 * provider IDs it returns the union of their top-level disciplines and rejects a competition
	 * ID given alongside. The operation name appears only in the COMP_XOR_RESULTIDS_PARAM_ERROR_P1
	 * message.
	 */
	private Set<Disciplin> getTopLevelDisciplinesForResultSetOrComp$(List<Integer> resultProviderIDs, Integer competitionId, String operationName) throws PersistenceException
	{
		Set<Disciplin> disciplinesToCheck = new HashSet<Disciplin>();
		if (resultProviderIDs == null || resultProviderIDs.isEmpty())
		{
			if (competitionId == null)
			{
				throw new PersistenceException(KnownExceptions.COMP_XOR_RESULTIDS_PARAM_ERROR_P1, operationName);
			}
			Competition competition = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionId), Competition.class);
			if (competition == null)
			{
				throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
			}
			disciplinesToCheck.addAll(PersistenceProviderImpl.getInstance().getDatabaseObjects(Disciplin.class, competition));
		}
		else
		{
			if (competitionId != null)
			{
				throw new PersistenceException(KnownExceptions.COMP_XOR_RESULTIDS_PARAM_ERROR_P1, operationName);
			}
			for (Integer resProvId : resultProviderIDs)
			{
				disciplinesToCheck.addAll(DataRetrievalIntermediateLayer.getToplevelDiscs(resProvId.intValue()));
			}

		}
		return disciplinesToCheck;
	}

	/**
	 * Returns one discipline place by ID or fails with DISC_PLACE_NOT_FOUND; the SOAP conversion
	 * happens after the rollback.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getDisciplinePlaceInfo")
	@WebResult(name = "disciplinePlace", targetNamespace = "")
	@RequestWrapper(localName = "getDisciplinePlaceInfo", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplinePlaceInfo")
	@ResponseWrapper(localName = "getDisciplinePlaceInfoResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplinePlaceInfoResponse")
	public DisciplinePlaceType getDisciplinePlaceInfo(@WebParam(name = "disciplinePlaceId", targetNamespace = "") int disciplinePlaceId) throws ApjRuntimeException
	{
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try
		{
			DisciplinePlace dp = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(disciplinePlaceId), DisciplinePlace.class);
			if (dp == null)
			{
				throw new PersistenceException(KnownExceptions.DISC_PLACE_NOT_FOUND);
			}
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			return dp.getSoapType();
		}
		catch (Exception e)
		{
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}



     /**
      * Returns the athletes of a team with their discipline registrations and the team registrations.
      * @param teamID
      * @param participants
      * @param teamRegistrations
      */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getTeamDisciplineParticipations")
    @RequestWrapper(localName="getTeamDisciplineParticipations", targetNamespace="http://www.daltalix.de/DaltaLix/Junior/", className="de.daltalix.daltalix.junior.GetTeamDisciplineParticipations")
    @ResponseWrapper(localName="getTeamDisciplineParticipationsResponse", targetNamespace="http://www.daltalix.de/DaltaLix/Junior/", className="de.daltalix.daltalix.junior.GetTeamDisciplineParticipationsResponse")
     public  void getTeamDisciplineParticipations(
        		@WebParam(name = "teamID", targetNamespace = "")
        		int teamID,
        		@WebParam(name = "Participants", targetNamespace = "", mode = WebParam.Mode.OUT)
        		Holder<List<ParticipantsType>> participants,
        		@WebParam(name = "TeamRegistrations", targetNamespace = "", mode = WebParam.Mode.OUT)
        		Holder<List<TeamRegistration>> teamRegistrations)
    	throws ApjRuntimeException{
        // Both holders are filled with empty lists before the transaction, so the caller gets
        // lists even when nothing is found.
        participants.value = new java.util.ArrayList<ParticipantsType>();
        teamRegistrations.value = new java.util.ArrayList<TeamRegistration>();
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            
            Team team = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(teamID),Team.class);
            if (team == null){
                throw new PersistenceException(KnownExceptions.TEAM_NOT_FOUND);
            }
            // The team's own list entries are read once and checked against every member below.
            Set<DiscListMapper> teamDisciplinList = PersistenceProviderImpl.getInstance().getDisciplinList(team, Optional.empty());
            // Registrations are cached per discipline ID together with the discipline, so each
            // discipline's registrations are computed at most once per call.
            Map<ID,Map.Entry<Disciplin, Map<Map.Entry<ID, Integer>, Double>>> disciplineIdStarterIdRegistrationMap = new HashMap<>();
            // Disciplines of the team's age class are loaded up front. For team disciplines, every
            // registration whose starter ID is the team's ID becomes a TeamRegistration carrying
            // its sub team index.
            for (Disciplin disc : PersistenceProviderImpl.getInstance().getDisciplinsForAgeClass(team.getAgeClass())){
                HashMap<Map.Entry<ID, Integer>, Double> registrations = StarterRegistrationHelper.getRegistrations(disc);
                disciplineIdStarterIdRegistrationMap.put(disc.getId(), new java.util.AbstractMap.SimpleEntry<>(disc, registrations));
                if (disc.isTeamResult()){
                    for (Map.Entry<Map.Entry<ID, Integer>, Double> reg : registrations.entrySet()){
                        if (reg.getKey().getKey().equals(team.getId())){
                            TeamRegistration newReg = new TeamRegistration();
                            newReg.setDiscipline(disc.getSoapType());
                            newReg.setRegistrationResult(reg.getValue());
                            newReg.setSubTeamIndex(BigInteger.valueOf(reg.getKey().getValue()));
                            teamRegistrations.value.add(newReg);
                        }
                    }
                }
            }
            // Each member receives its relay registrations, its own list registrations, and then
            // any remaining registrations marked inactive.
            for (Athlete athlete : PersistenceProviderImpl.getInstance().getAthletesOfTeam(team)) {
                ParticipantsType participant = new ParticipantsType();
                participant.setAthlete(athlete.getSoapType());
                List<AthleteRegistrationType> athleteRegistration = participant.getAthleteRegistration();
                for (DiscListMapper tdl : teamDisciplinList) {
                    if (tdl instanceof DiscListTeamMapper) {
                        // indexOf finds the athlete's first slot in the relay, and the reported
                        // position is that slot plus one, so the second slot gives
                        // SubAthletePosition 2. An athlete in two slots of the same relay is
                        // reported once, at the first.
                        int indexOfAthlete = ((DiscListTeamMapper) tdl).getAssignedAthletes().indexOf(athlete);
                        if (indexOfAthlete >= 0){
                            AthleteRegistrationType newReg = new AthleteRegistrationType();
                            DisciplinList disciplineList = tdl.getDisciplineList();
                            newReg.setDiscipline(disciplineList.getDisciplin().getSoapType());
                            newReg.setActive(true);
                            newReg.setHeatNo(BigInteger.valueOf(disciplineList.getHeatNo()));
                            newReg.setHeatPosition(BigInteger.valueOf(disciplineList.getPosInHeat()));
                            ID discId = disciplineList.getDisciplin().getId();
                            Map.Entry<Disciplin, Map<Map.Entry<ID, Integer>, Double>> starterIdRegistrationMap = disciplineIdStarterIdRegistrationMap.get(discId);
                            // A discipline outside the age class is loaded and cached on first
                            // use.
                            if (starterIdRegistrationMap == null){
                                starterIdRegistrationMap = new java.util.AbstractMap.SimpleEntry<>(disciplineList.getDisciplin(), StarterRegistrationHelper.getRegistrations(disciplineList.getDisciplin()));
                                disciplineIdStarterIdRegistrationMap.put(discId,starterIdRegistrationMap);
                            }
                            Integer starterIndex = ((DiscListTeamMapper)tdl).getStarterIndex();
                            // The lookup key pairs the mapper's team ID with the starter index,
                            // the same shape team registrations are keyed by.
                            Map.Entry<ID,Integer> testStarter = new java.util.AbstractMap.SimpleEntry<ID,Integer>(((DiscListTeamMapper)tdl).getTeam().getId(), starterIndex);
                            newReg.setRegistrationResult(starterIdRegistrationMap.getValue().get(testStarter));
                            TeamAssignmentType tat = new TeamAssignmentType();
                            // A null starter index is reported as sub team 0.
                            tat.setSubTeamIndex(starterIndex == null ? BigInteger.ZERO : BigInteger.valueOf(starterIndex));
                            tat.setSubAthletePosition(BigInteger.valueOf(indexOfAthlete + 1));
                            newReg.setTeamAssignment(tat);
                            athleteRegistration.add(newReg);
                        } 
                    } 
                }
                // Only DiscListAthleteMapper entries become individual registrations; other mapper
                // kinds in the athlete's list are skipped.
                Set<DiscListMapper> athleteDisciplinList = PersistenceProviderImpl.getInstance().getDisciplinList(athlete, Optional.empty());
                for (DiscListMapper adl : athleteDisciplinList) {
                    if (adl instanceof DiscListAthleteMapper) {
                        AthleteRegistrationType newReg = new AthleteRegistrationType();
                        DisciplinList disciplineList = adl.getDisciplineList();
                        newReg.setDiscipline(disciplineList.getDisciplin().getSoapType());
                        newReg.setActive(true);
                        newReg.setHeatNo(BigInteger.valueOf(disciplineList.getHeatNo()));
                        newReg.setHeatPosition(BigInteger.valueOf(disciplineList.getPosInHeat()));
                        ID discId = disciplineList.getDisciplin().getId();
                        Map.Entry<Disciplin, Map<Map.Entry<ID, Integer>, Double>> starterIdRegistrationMap = disciplineIdStarterIdRegistrationMap.get(discId);
                        if (starterIdRegistrationMap == null){
                            starterIdRegistrationMap = new java.util.AbstractMap.SimpleEntry<>(disciplineList.getDisciplin(), StarterRegistrationHelper.getRegistrations(disciplineList.getDisciplin()));
                            disciplineIdStarterIdRegistrationMap.put(discId,starterIdRegistrationMap);
                        }
                        // individual registrations are keyed with a null index; removing them keeps them out of the inactive list below
                        newReg.setRegistrationResult(starterIdRegistrationMap.getValue().remove(new java.util.AbstractMap.SimpleEntry(((DiscListAthleteMapper)adl).getAthlete().getId(), null)));
                        athleteRegistration.add(newReg);
                    }
                }                
                // Registrations still under the athlete's own key, in any discipline cached so
                // far, are reported as inactive, with no heat or position set.
                for (Map.Entry<Disciplin, Map<Map.Entry<ID, Integer>, Double>> starterIdRegistrationMap : disciplineIdStarterIdRegistrationMap.values()){
                    Double registrationResult;
                    if ((registrationResult = starterIdRegistrationMap.getValue().get(new java.util.AbstractMap.SimpleEntry(athlete.getId(), null))) != null){
                        AthleteRegistrationType newReg = new AthleteRegistrationType();
                        newReg.setDiscipline(starterIdRegistrationMap.getKey().getSoapType());
                        newReg.setActive(false);
                        newReg.setRegistrationResult(registrationResult);
                        athleteRegistration.add(newReg);
                    }
                }
                participants.value.add(participant);
            }
            PersistenceProviderImpl.getInstance().rollbackTransaction();
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
    }
     


     /**
      * Validates the discipline assignments of the given teams.
      * @param teamIds
      */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/validateTeamDisciplineParticipations")
    @WebResult(name = "TeamAssignmentWarnings", targetNamespace = "")
    @RequestWrapper(localName="validateTeamDisciplineParticipations", targetNamespace="http://www.daltalix.de/DaltaLix/Junior/", className="de.daltalix.daltalix.junior.ValidateTeamDisciplineParticipations")
    @ResponseWrapper(localName="validateTeamDisciplineParticipationsResponse", targetNamespace="http://www.daltalix.de/DaltaLix/Junior/", className="de.daltalix.daltalix.junior.ValidateTeamDisciplineParticipationsResponse")
     public  List<TeamAssignmentWarningsType> validateTeamDisciplineParticipations(
        		@WebParam(name = "teamIds", targetNamespace = "")
        		List<Integer> teamIds)
    	throws ApjRuntimeException{
        // A null ID list returns an empty result without opening a transaction. Teams with no
        // warnings are left out, so an empty result means every given team passed.
        List<TeamAssignmentWarningsType> result = new java.util.ArrayList<TeamAssignmentWarningsType>();
        if (teamIds==null){
            return result;
        }
        PersistenceProviderImpl.getInstance().beginTransaction(true);
        try {
            // The discipline-to-group map is rebuilt only when a team's competition differs from
            // the previous team's, so consecutive teams of one competition share it.
            Map<ID, DisciplineGroup> disciplineIdDisciplineGroupMap = null;
            Competition competition = null;
            for (Integer teamId : teamIds) {
                List<AssignmentWarningType> warnings = new java.util.ArrayList<>();
                Team team = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(teamId),Team.class);
                if (team == null){
                    throw new PersistenceException(KnownExceptions.TEAM_NOT_FOUND);
                }

                AgeClass ageClass = team.getAgeClass();
                Set<Disciplin> disciplinsForAgeClass;
                if (ageClass == null){
                    disciplinsForAgeClass = new HashSet<>();
                } else {
                    disciplinsForAgeClass = PersistenceProviderImpl.getInstance().getDisciplinsForAgeClass(ageClass);
                    if (disciplineIdDisciplineGroupMap == null || !((ageClass.getCompetition()).equals(competition))){
                        competition = ageClass.getCompetition();
                        disciplineIdDisciplineGroupMap = new HashMap<>();
                        for (DisciplineGroup discGroup : PersistenceProviderImpl.getInstance().getDisciplineGroups(competition)){
                            for (Disciplin disc : discGroup.getDisciplines()){
                                disciplineIdDisciplineGroupMap.put(disc.getId(), discGroup);
                            }
                        }
                    }
                }
                // Every discipline of the age class gets a group: its configured one, or a new
                // group holding only that discipline.
                Map<ID, DisciplineGroup> disciplineIdDisciplineGroupsForAgeClass = new HashMap<>();
                for (Disciplin disc : disciplinsForAgeClass){
                    DisciplineGroup disciplineGroup = disciplineIdDisciplineGroupMap.get(disc.getId());
                    if (disciplineGroup == null){
                        disciplineGroup = new DisciplineGroup(Collections.singleton(disc),false);
                    }
                    disciplineIdDisciplineGroupsForAgeClass.put(disc.getId(),disciplineGroup);
                }

                // The team's list entries and each member's own entries are gathered once and
                // shared by all the checks.
                Set<DiscListMapper> teamDisciplinList = PersistenceProviderImpl.getInstance().getDisciplinList(team, Optional.empty());
                Set<Athlete> athletesOfTeam = PersistenceProviderImpl.getInstance().getAthletesOfTeam(team);
                Map<Athlete, Set<DiscListMapper>> athleteDisciplinListMap = new HashMap<>();
                for (Athlete athlete : athletesOfTeam) {
                    athleteDisciplinListMap.put(athlete, PersistenceProviderImpl.getInstance().getDisciplinList(athlete, Optional.empty()));
                }
                
                // Relay composition and the per-starter discipline limits are checked only when
                // the age class is not in all-registered mode.
                if (!ageClass.isAllRegisteredMode()){
                    warnings.addAll(getRelayWarnings(teamDisciplinList));
                    warnings.addAll(getDisciplinePerStarterWarnings(ageClass, teamDisciplinList, athleteDisciplinListMap, disciplineIdDisciplineGroupsForAgeClass));
                }

                // countPerDisc is true only for a read-only schedule in all-registered mode, and
                // then getStarterPerDisciplineGroupWarnings returns no warnings.
                boolean countPerDisc = Boolean.TRUE.equals(ageClass.getReadonlySchedule()) && ageClass.isAllRegisteredMode();
                warnings.addAll(getStarterPerDisciplineGroupWarnings(disciplineIdDisciplineGroupsForAgeClass, teamDisciplinList, athleteDisciplinListMap, countPerDisc));

                // Member count and gender checks run in every mode.
                warnings.addAll(getParticipantsPerTeamWarnings(ageClass, athleteDisciplinListMap));
                
                // Teams without warnings are left out of the result.
                if (!warnings.isEmpty()){
                    TeamAssignmentWarningsType taw = new TeamAssignmentWarningsType();
                    taw.setTeam(team.getSoapType());
                    taw.getWarnings().addAll(warnings);
                    result.add(taw);
                }
            }
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            return result;
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
    }     


    /**
     * Counts, by gender, the members who have at least one own discipline list entry and compares
     * the counts with the age class limits; relay-only members are not counted. With no such
     * member, only NO_STARTERS is reported. A total maximum of 0 or less turns that check off, and
     * a negative gender maximum turns that gender's check off. For example, a minimum of 2 per
     * gender with 3 males and 1 female gives FEMALE_PARTICIPANTS_UNDERSHOOT only.
     */
    private List<AssignmentWarningType> getParticipantsPerTeamWarnings(AgeClass ageClass, Map<Athlete, Set<DiscListMapper>> athleteDisciplinListMap){
        List<AssignmentWarningType> result = new java.util.ArrayList<>();
        int participationCount = 0;
        int maleParticipationCount = 0;
        int femaleParticipationCount = 0;

        for (Map.Entry<Athlete, Set<DiscListMapper>> item : athleteDisciplinListMap.entrySet()){
            if (!item.getValue().isEmpty()){
                participationCount++;
                Athlete athlete = item.getKey();
                // The continue only skips the female test for males; members of any other gender
                // count only toward the total.
                if (GenderType.MALE.equals(athlete.getGender())){
                    maleParticipationCount++;
                    continue;
                }
                if (GenderType.FEMALE.equals(athlete.getGender())){
                    femaleParticipationCount++;
                }
            }
        }
        if (participationCount > 0){
            if (ageClass.getMinTeamMembers() > participationCount){
                AssignmentWarningType warning = new AssignmentWarningType();
                warning.setWarningType(AssignmentWarningTypeType.NO_OF_PARTICIPANTS_UNDERSHOOT);
                result.add(warning);
            }
            if (ageClass.getMaxTeamMembers() > 0 && ageClass.getMaxTeamMembers() < participationCount){
                AssignmentWarningType warning = new AssignmentWarningType();
                warning.setWarningType(AssignmentWarningTypeType.TOO_MANY_REGISTERED_STARTERS_IN_TEAM);
                result.add(warning);
            }
            if (ageClass.getMinMembersPerGender() > femaleParticipationCount){
                AssignmentWarningType warning = new AssignmentWarningType();
                warning.setWarningType(AssignmentWarningTypeType.FEMALE_PARTICIPANTS_UNDERSHOOT);
                result.add(warning);
            }

            if (ageClass.getMaxFemaleMembers() >= 0 && ageClass.getMaxFemaleMembers() < femaleParticipationCount){
                AssignmentWarningType warning = new AssignmentWarningType();
                warning.setWarningType(AssignmentWarningTypeType.FEMALE_PARTICIPANTS_LIMIT_EXCEED);
                result.add(warning);
            }
            if (ageClass.getMinMembersPerGender() > maleParticipationCount){
                AssignmentWarningType warning = new AssignmentWarningType();
                warning.setWarningType(AssignmentWarningTypeType.MALE_PARTICIPANTS_UNDERSHOOT);
                result.add(warning);
            }
            if (ageClass.getMaxMaleMembers() >= 0 && ageClass.getMaxMaleMembers() < maleParticipationCount){
                AssignmentWarningType warning = new AssignmentWarningType();
                warning.setWarningType(AssignmentWarningTypeType.MALE_PARTICIPANTS_LIMIT_EXCEED);
                result.add(warning);
            }
        } else {
            AssignmentWarningType warning = new AssignmentWarningType();
            warning.setWarningType(AssignmentWarningTypeType.NO_STARTERS);
            result.add(warning);
        }

        return result;
    }
    
    /**
     * Counts each member's starts, relay slots plus own entries, against the age class's maximum
     * disciplines per participant. Per discipline group, it flags members with starts who miss a
     * group that recommends a start, and members who start in a group more than once. Nothing is
     * checked when the age class or its maximum is null.
     */
    private List<AssignmentWarningType> getDisciplinePerStarterWarnings(AgeClass ageClass, Set<DiscListMapper> teamDisciplinList, Map<Athlete, Set<DiscListMapper>> athleteDisciplinListMap, Map<ID, DisciplineGroup> disciplineIdDisciplineGroupsForAgeClass) throws PersistenceException{
        List<AssignmentWarningType> result = new java.util.ArrayList<>();
        if (ageClass == null){
            return result;
        }
        Integer maxDisciplinesPerParticipant = ageClass.getMaxDisciplinesPerParticipant();
        if (maxDisciplinesPerParticipant == null){
            return result;
        }
        Set<Athlete> allAthletesWithARegistration = new HashSet<>();
        Map<Athlete, Integer> startsMap = new HashMap<>();
        Map<DisciplineGroup,Map<Athlete, Integer>> groupStartsMap = new HashMap<>();
        // Every group starts with an empty map, so groups without any starts are still checked
        // below.
        for (DisciplineGroup discs : disciplineIdDisciplineGroupsForAgeClass.values()){
            groupStartsMap.put(discs, new HashMap<>());
        }
        for (DiscListMapper teamListItem : teamDisciplinList){
            if (teamListItem instanceof DiscListTeamMapper){
                for(Athlete athlete : ((DiscListTeamMapper)teamListItem).getAssignedAthletes()){
                    if (athlete != null){
                        allAthletesWithARegistration.add(athlete);
                        incMap(startsMap, athlete, 1);
                        // The team entry's discipline is resolved to its group; a discipline
                        // outside the age class gives null, which incDiscGroup ignores.
                        incDiscGroup(groupStartsMap, athlete, disciplineIdDisciplineGroupsForAgeClass.get(teamListItem.getDisciplineList().getDisciplin().getId()));
                    }
                }
            }

        }
        for (Map.Entry<Athlete, Set<DiscListMapper>> item : athleteDisciplinListMap.entrySet()){
            Athlete athlete = item.getKey();
            // Members are added even without own entries. The startsMap.get(athlete) > 0 test
            // below then excludes those with no starts at all.
            allAthletesWithARegistration.add(athlete);
            incMap(startsMap, athlete, item.getValue().size());
            for (DiscListMapper dlm : item.getValue()){
                incDiscGroup(groupStartsMap, athlete,disciplineIdDisciplineGroupsForAgeClass.get(dlm.getDisciplineList().getDisciplin().getId()));                
            }
        }
        // For example, a maximum of 3 with two relay slots and two own entries gives 4 starts and
        // a DISCIPLINE_PER_STARTER_LIMIT_EXCEED warning for that athlete.
        for (Map.Entry<Athlete, Integer> startsCount : startsMap.entrySet()){
            Integer starts = startsCount.getValue();
            if (starts==null){
                starts = 0;
            }
            if (starts > maxDisciplinesPerParticipant){
                Athlete athlete = startsCount.getKey();
                AssignmentWarningType warning = new de.daltalix.daltalix.junior.AssignmentWarningType();
                warning.setWarningType(de.daltalix.daltalix.junior.AssignmentWarningTypeType.DISCIPLINE_PER_STARTER_LIMIT_EXCEED);
                warning.setAthlete(athlete.getSoapType(true));
                result.add(warning);
            }
        }

        for (Map.Entry<DisciplineGroup, Map<Athlete, Integer>> groupStarts : groupStartsMap.entrySet()){
            DisciplineGroup disciplineGroup = groupStarts.getKey();
            for (Athlete athlete : allAthletesWithARegistration){
                Integer starts = groupStarts.getValue().get(athlete);
                if (starts==null){
                    starts = 0;
                }
                // A member with starts elsewhere but none in a start-recommended group gets
                // DISCIPLINEGROUP_NOT_REGISTERED_STARTER. Two or more starts in one group give
                // DISCIPLINEGROUP_MULTI_REGISTERED_STARTER.
                if (disciplineGroup.isStartRecommended() && starts <= 0 &&  startsMap.get(athlete) > 0){
                    AssignmentWarningType warning = new de.daltalix.daltalix.junior.AssignmentWarningType();
                    warning.setWarningType(de.daltalix.daltalix.junior.AssignmentWarningTypeType.DISCIPLINEGROUP_NOT_REGISTERED_STARTER);
                    warning.setDisciplineGroup(disciplineGroup.getSoapType());
                    warning.setAthlete(athlete.getSoapType(true));
                    result.add(warning);
                }
                if (starts > 1){
                    AssignmentWarningType warning = new de.daltalix.daltalix.junior.AssignmentWarningType();
                    warning.setWarningType(de.daltalix.daltalix.junior.AssignmentWarningTypeType.DISCIPLINEGROUP_MULTI_REGISTERED_STARTER);
                    warning.setDisciplineGroup(disciplineGroup.getSoapType());
                    warning.setAthlete(athlete.getSoapType(true));
                    result.add(warning);
                }
            }

        }
        return result;
    }


	/**
	 * Adds one start for the athlete to the group's counter map, creating the map on first use. A
	 * null group, from a discipline with no group entry, is ignored.
	 */
	private void incDiscGroup(Map<DisciplineGroup, Map<Athlete, Integer>> groupStartsMap,
			Athlete athlete, DisciplineGroup disciplineGroup) {
		if (disciplineGroup != null) {
			Map<Athlete, Integer> groupStarts = groupStartsMap.get(disciplineGroup);
			if (groupStarts == null) {
				groupStarts = new HashMap<>();
				groupStartsMap.put(disciplineGroup, groupStarts);
			}
			incMap(groupStarts, athlete, 1);
		}
	}

	/**
	 * Counts starts per discipline group, from team entries and members' own entries, and
	 * separately by gender from own entries. The counts are checked against the constraints of the
	 * group's first discipline. Without any start at all, only NO_STARTERS is reported. The whole
	 * check is skipped when counting per discipline is requested.
	 */
	private List<AssignmentWarningType> getStarterPerDisciplineGroupWarnings(
			Map<ID, DisciplineGroup> disciplinGroupsForAgeClass, Set<DiscListMapper> teamDisciplinList,
			Map<Athlete, Set<DiscListMapper>> athleteDisciplinListMap, boolean countPerDiscipline)
			throws PersistenceException {
		List<AssignmentWarningType> result = new ArrayList<>();
		if (countPerDiscipline) {
			return result;
		}
		Map<DisciplineGroup, Integer> startsMap = new HashMap<>();
		Map<DisciplineGroup, Integer> maleStartsMap = new HashMap<>();
		Map<DisciplineGroup, Integer> femaleStartsMap = new HashMap<>();
		// Seeding with 0 makes groups without starts subject to the minimum checks.
		for (DisciplineGroup discgrp : disciplinGroupsForAgeClass.values()) {
			incMap(startsMap, discgrp, 0);
			incMap(maleStartsMap, discgrp, 0);
			incMap(femaleStartsMap, discgrp, 0);
		}
		for (DiscListMapper teamListItem : teamDisciplinList) {
			// Each team entry counts as one start in its group, however many members it has.
			incMap(startsMap, disciplinGroupsForAgeClass.get(teamListItem.getDisciplineList().getDisciplin().getId()),
					1);
		}
		for (Set<DiscListMapper> athList : athleteDisciplinListMap.values()) {
			for (DiscListMapper athListItem : athList) {
				DisciplineGroup discgroup = disciplinGroupsForAgeClass
						.get(athListItem.getDisciplineList().getDisciplin().getId());
				incMap(startsMap, discgroup, 1);
				// Only DiscListAthleteMapper entries add to a gender count; other entry kinds in a
				// member's list count toward the total only.
				if (athListItem instanceof DiscListAthleteMapper) {
					DiscListAthleteMapper discListAthleteMapper = (DiscListAthleteMapper) athListItem;
					Athlete athlete = discListAthleteMapper.getAthlete();
					if (GenderType.MALE.equals(athlete.getGender())) {
						incMap(maleStartsMap, discgroup, 1);
					} else if (GenderType.FEMALE.equals(athlete.getGender())) {
						incMap(femaleStartsMap, discgroup, 1);
					}
				}
			}
		}
		// The totals include the seeded zero entries, so hasStarts becomes true only when some
		// group has a positive count.
		boolean hasStarts = false;
		for (Integer startsCount : startsMap.values()) {
			if (startsCount != null && startsCount > 0) {
				hasStarts = true;
				break;
			}
		}
		if (hasStarts) {
			// The totals use the team participant constraints. The gender counts use the
			// per-starter gender constraints, or a default IntegerConstraints for team
			// disciplines.
			addLimitWarnings(result, startsMap, AssignmentWarningTypeType.STARTER_PER_DISCIPLINEGROUP_LIMIT_EXCEED,
					AssignmentWarningTypeType.STARTER_PER_DISCIPLINEGROUP_UNDERSHOOT, disc -> disc.getTeamPartConstraints());
			addLimitWarnings(result, maleStartsMap, AssignmentWarningTypeType.MALE_STARTER_PER_DISCIPLINEGROUP_LIMIT_EXCEED,
					AssignmentWarningTypeType.MALE_STARTER_PER_DISCIPLINEGROUP_UNDERSHOOT,
					disc -> disc.isTeamResult() ? new IntegerConstraints() : disc.getMaleParticipantsPerStarterConstraints());
			addLimitWarnings(result, femaleStartsMap, AssignmentWarningTypeType.FEMALE_STARTER_PER_DISCIPLINEGROUP_LIMIT_EXCEED,
					AssignmentWarningTypeType.FEMALE_STARTER_PER_DISCIPLINEGROUP_UNDERSHOOT,
					disc -> disc.isTeamResult() ? new IntegerConstraints() : disc.getFemaleParticipantsPerStarterConstraints());
		} else {
			AssignmentWarningType assignmentWarningType = new AssignmentWarningType();
			assignmentWarningType.setWarningType(AssignmentWarningTypeType.NO_STARTERS);
			result.add(assignmentWarningType);
		}
		return result;
	}

	/**
	 * Applies one constraint source to every group's count. The constraints come from the first
	 * discipline the group's getDisciplines iterator returns, so the group's other disciplines are
	 * not consulted.
	 */
	private void addLimitWarnings(List<AssignmentWarningType> result, Map<DisciplineGroup, Integer> startsMap,
			AssignmentWarningTypeType exceedWarning, AssignmentWarningTypeType undershootWarning,
			Function<Disciplin, IntegerConstraints> constraintMapper) throws PersistenceException {
		for (Map.Entry<DisciplineGroup, Integer> startsCount : startsMap.entrySet()) {
			Integer starts = startsCount.getValue();
			if (starts == null) {
				starts = 0;
			}
			DisciplineGroup disciplineGroup = startsCount.getKey();
			Disciplin disc = disciplineGroup.getDisciplines().iterator().next();
			addStarterLimitWarning(
					result, 
					starts, 
					disciplineGroup, 
					constraintMapper.apply(disc), 
					exceedWarning, 
					undershootWarning);
		}
	}

	/**
	 * A null bound is skipped, and a count above the maximum or below the minimum adds the
	 * matching warning. With min 2 and max 4, 5 starts give only the exceed warning and 1 start
	 * only the undershoot warning.
	 */
	private void addStarterLimitWarning(List<AssignmentWarningType> warnings, Integer starts, DisciplineGroup disciplineGroup,
			IntegerConstraints constraints, AssignmentWarningTypeType exceedWarning,
			AssignmentWarningTypeType undershootWarning) throws PersistenceException {
		if ((constraints.getMaxValue() != null) && (starts > constraints.getMaxValue())) {
			warnings.add(
					createStarterPerDisciplineWarnings(
							exceedWarning, 
							disciplineGroup));
		}
		if ((constraints.getMinValue() != null) && (starts < constraints.getMinValue())) {
			warnings.add(
					createStarterPerDisciplineWarnings(
							undershootWarning, 
							disciplineGroup));
		}
	}

	/**
	 * Builds a warning of the given type for a whole discipline group, with no athlete or sub team
	 * set.
	 */
	public AssignmentWarningType createStarterPerDisciplineWarnings(AssignmentWarningTypeType type,
			DisciplineGroup disciplineGroup) throws PersistenceException {
		AssignmentWarningType warning = new AssignmentWarningType();
		warning.setWarningType(type);
		warning.setDisciplineGroup(disciplineGroup.getSoapType());
		return warning;
	}

	/**
	 * Adds the amount to the counter for obj, treating a missing entry as 0. An amount of 0 just
	 * makes the key exist, which the callers use to seed counters.
	 */
	private <T> void incMap(Map<T, Integer> map, T obj, int amout) {
		Integer count = map.get(obj);
		if (count == null) {
			count = 0;
		}
		map.put(obj, count + amout);
	}

	/**
	 * Checks every team list entry: relay size against the discipline's participants per starter,
	 * and the number of each gender against its per-starter constraints. Per discipline it also
	 * checks for gaps in the starter indices used. Each warning names a one-discipline group and,
	 * where known, the sub team index.
	 */
	private List<AssignmentWarningType> getRelayWarnings(Set<DiscListMapper> teamDisciplinList)
			throws PersistenceException {
		List<AssignmentWarningType> result = new ArrayList<>();
		Map<ID, Map.Entry<Disciplin, List<Integer>>> disciplineIdsubTeamIndicesMap = new HashMap<>();
		for (DiscListMapper teamStart : teamDisciplinList) {
			if (teamStart instanceof DiscListTeamMapper) {
				Disciplin discipline = teamStart.getDisciplineList().getDisciplin();
				DiscListTeamMapper discListTeamMapper = (DiscListTeamMapper) teamStart;
				Integer starterIndex = discListTeamMapper.getStarterIndex();
				if (starterIndex != null) {
					// Map.entry builds an immutable entry, but its value is a mutable ArrayList,
					// so indices can still be appended to it.
					disciplineIdsubTeamIndicesMap
							.computeIfAbsent(discipline.getId(), id -> Map.entry(discipline, new ArrayList<>())).getValue()
							.add(discListTeamMapper.getStarterIndex());
				}
				List<Athlete> assignedAthletes = discListTeamMapper.getAssignedAthletes();
				DisciplineGroup disciplineGroup = new DisciplineGroup(Collections.singleton(discipline), false);

				Integer participantsPerStarter = discipline.getParticipantsPerStarter();
				if (participantsPerStarter != null) {
					// A relay is incomplete when its slot count differs from the required number
					// or any slot is empty. For example, 4 required with slots [A, null, C, D] is
					// incomplete even though the size matches.
					if ((assignedAthletes.size() != participantsPerStarter) || assignedAthletes.contains(null)) {
						AssignmentWarningType warning = new AssignmentWarningType();
						warning.setWarningType(AssignmentWarningTypeType.INCOMPLETE_RELAY);
						warning.setDisciplineGroup(disciplineGroup.getSoapType());
						if (starterIndex != null) {
							warning.setSubTeamIndex(BigInteger.valueOf(starterIndex));
						}
						result.add(warning);
					}
				}
				addGenderLimitWarnings$(
						result, 
						discListTeamMapper, 
						disciplineGroup, 
						GenderType.FEMALE, 
						discipline.getFemaleParticipantsPerStarterConstraints(), 
						AssignmentWarningTypeType.FEMALE_RELAY_LIMIT_EXCEED, 
						AssignmentWarningTypeType.FEMALE_RELAY_UNDERSHOOT);
				addGenderLimitWarnings$(
						result, 
						discListTeamMapper, 
						disciplineGroup, 
						GenderType.MALE, 
						discipline.getMaleParticipantsPerStarterConstraints(), 
						AssignmentWarningTypeType.MALE_RELAY_LIMIT_EXCEED, 
						AssignmentWarningTypeType.MALE_RELAY_UNDERSHOOT);
			}
		}

		// Report every relay index missing before the highest assigned one
		for (Map.Entry<Disciplin, List<Integer>> item : disciplineIdsubTeamIndicesMap.values()) {
			// For example, indices 1, 3 and 6 give SKIPPED_RELAY for 2, 4 and 5. The counter moves
			// past each index used, so a repeated index such as 1, 1 reports nothing.
			List<Integer> subIndexList = item.getValue();
			Collections.sort(subIndexList);
			int subIndexCounter = 1;
			for (Integer subIndex : subIndexList) {
				for (; subIndexCounter < subIndex; subIndexCounter++) {
					AssignmentWarningType warning = new AssignmentWarningType();
					warning.setWarningType(AssignmentWarningTypeType.SKIPPED_RELAY);
					DisciplineGroup disciplineGroup = new DisciplineGroup(Collections.singleton(item.getKey()), false);
					warning.setDisciplineGroup(disciplineGroup.getSoapType());
					warning.setSubTeamIndex(BigInteger.valueOf(subIndexCounter));
					result.add(warning);
				}
				subIndexCounter++;
			}

		}
		return result;
	}

	/**
	 * Counts the relay's non-empty slots of one gender and compares the count with the constraint;
	 * with neither bound set it returns at once. For example, a maximum of 2 females with slots F,
	 * F, F, M gives the exceed warning with the relay's sub team index.
	 */
	private void addGenderLimitWarnings$(List<AssignmentWarningType> result, DiscListTeamMapper discListTeamMapper,
			DisciplineGroup disciplinGroup, GenderType gender, IntegerConstraints relayGenderContraint,
			AssignmentWarningTypeType exceedWarning, AssignmentWarningTypeType undershootWarning)
			throws PersistenceException {
		Integer min = relayGenderContraint.getMinValue();
		Integer max = relayGenderContraint.getMaxValue();
		if (min == null && max == null) {
			return;
		}
		Integer genPart = 0;
		List<Athlete> assignedAthletes = discListTeamMapper.getAssignedAthletes();
		for (Athlete ath : assignedAthletes) {
			if (ath != null) {
				if (gender.equals(ath.getGender())) {
					genPart++;
				}
			}
		}
		if (min != null) {
			if (genPart < min) {
				AssignmentWarningType warning = new AssignmentWarningType();
				warning.setWarningType(undershootWarning);
				warning.setDisciplineGroup(disciplinGroup.getSoapType());
				Integer starterIndex = discListTeamMapper.getStarterIndex();
				if (starterIndex != null) {
					warning.setSubTeamIndex(BigInteger.valueOf(starterIndex));
				}
				result.add(warning);
			}
		}
		if (max != null) {
			if (genPart > max) {
				AssignmentWarningType warning = new AssignmentWarningType();
				warning.setWarningType(exceedWarning);
				warning.setDisciplineGroup(disciplinGroup.getSoapType());
				Integer starterIndex = discListTeamMapper.getStarterIndex();
				if (starterIndex != null) {
					warning.setSubTeamIndex(BigInteger.valueOf(starterIndex));
				}
				result.add(warning);
			}
		}
	}

	/**
	 * Lists the discipline groups of a competition, converted to SOAP types in the provider's
	 * order.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getDisciplineGroups")
	@WebResult(name = "DisciplineGroups", targetNamespace = "")
	@RequestWrapper(localName = "getDisciplineGroups", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplineGroups")
	@ResponseWrapper(localName = "getDisciplineGroupsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplineGroupsResponse")
	public List<DisciplineGroupType> getDisciplineGroups(@WebParam(name = "CompetitionId", targetNamespace = "") int competitionId)
			throws ApjRuntimeException {
		List<DisciplineGroupType> result = new ArrayList<>();
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
			Competition competition = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionId),
					Competition.class);
			if (competition == null) {
				throw new PersistenceException(
						KnownExceptions.COMPETITION_NOT_FOUND);
			}
			for (DisciplineGroup group : PersistenceProviderImpl.getInstance().getDisciplineGroups(competition)) {
				result.add(group.getSoapType());
			}
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
		PersistenceProviderImpl.getInstance().rollbackTransaction();
		return result;
	}

	/**
	 * Returns one squad by ID or fails with SQUAD_NOT_FOUND; the conversion runs after the
	 * rollback.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getSquadInfo")
	@WebResult(name = "squad", targetNamespace = "")
	@RequestWrapper(localName = "getSquadInfo", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetSquadInfo")
	@ResponseWrapper(localName = "getSquadInfoResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetSquadInfoResponse")
	public SquadType getSquadInfo(@WebParam(name = "squadID", targetNamespace = "") int squadID)
			throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
			Squad squad = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(squadID), Squad.class);
			if (squad == null) {
				throw new PersistenceException(KnownExceptions.SQUAD_NOT_FOUND);
			}
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			return squad.getSoapType();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Returns the team members who have at least one start: a slot in one of the team's relays or
	 * an own discipline list entry. Members are matched to relay slots by ID. The result is sorted
	 * with AthleteSorter after the transaction is closed.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getAthletesWithRegistrations")
	@WebResult(name = "registeredAthletes", targetNamespace = "")
	@RequestWrapper(localName = "getAthletesWithRegistrations", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetAthletesWithRegistrations")
	@ResponseWrapper(localName = "getAthletesWithRegistrationsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetAthletesWithRegistrationsResponse")
	public List<AthleteType> getAthletesWithRegistrations(@WebParam(name = "teamId", targetNamespace = "") int teamId)
			throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
			Team team = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(teamId), Team.class);
			if (team == null) {
				throw new PersistenceException(KnownExceptions.TEAM_NOT_FOUND);
			}
			Set<Athlete> athletesOfTeam = PersistenceProviderImpl.getInstance().getAthletesOfTeam(team);
			Set<ID> athletesInRelays = new HashSet<>();
			for (DiscListMapper teamMapper : PersistenceProviderImpl.getInstance().getDisciplinList(team,
					Optional.empty())) {
				if (teamMapper instanceof DiscListTeamMapper) {
					DiscListTeamMapper discListTeamMapper = (DiscListTeamMapper) teamMapper;
					// relay slots without an assigned athlete are null
					athletesInRelays.addAll(discListTeamMapper.getAssignedAthletes().stream().filter(ath -> ath != null).map(ath -> ath.getId()).collect(Collectors.toSet()));
				}
			}
			List<AthleteType> result = new ArrayList<>();
			for (Athlete athlete : athletesOfTeam) {
				if (athletesInRelays.contains(athlete.getId())) {
					result.add(athlete.getSoapType());
				} else {
					// Own entries are queried only for members not already found in a relay.
					if (!PersistenceProviderImpl.getInstance().getDisciplinList(athlete, Optional.empty()).isEmpty()) {
						result.add(athlete.getSoapType());
					}
				}
			}
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			result.sort(new AthleteSorter());
			return result;
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Returns one competition by ID or fails with COMPETITION_NOT_FOUND; the conversion runs after
	 * the rollback.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getCompetitionInfo")
	@WebResult(name = "competition", targetNamespace = "")
	@RequestWrapper(localName = "getCompetitionInfo", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCompetitionInfo")
	@ResponseWrapper(localName = "getCompetitionInfoResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCompetitionInfoResponse")
	public CompetitionType getCompetitionInfo(@WebParam(name = "competitionId", targetNamespace = "") int competitionId) throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
			Competition comp = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionId),
					Competition.class);
			if (comp == null) {
				throw new PersistenceException(
						KnownExceptions.COMPETITION_NOT_FOUND);
			}
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			return comp.getSoapType();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Returns the stored participant distribution settings of a discipline or, when none are
	 * stored, those of a new DisciplineParticipantsDistribution built for it. An unknown
	 * discipline fails with DISC_ID_NOT_FOUND.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getDisciplineParticipantsDistributionSettings")
	@WebResult(name = "distributionSettings", targetNamespace = "")
	@RequestWrapper(localName = "getDisciplineParticipantsDistributionSettings", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplineParticipantsDistributionSettings")
	@ResponseWrapper(localName = "getDisciplineParticipantsDistributionSettingsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplineParticipantsDistributionSettingsResponse")
	public DisciplineDistributionSettingsType getDisciplineParticipantsDistributionSettings(
			@WebParam(name = "disciplineId", targetNamespace = "") int disciplineId) throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
			Disciplin disc = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(disciplineId),
					Disciplin.class);
			if (disc == null) {
				throw new PersistenceException(
						KnownExceptions.DISC_ID_NOT_FOUND);
			}
			DisciplineParticipantsDistribution settings = PersistenceProviderImpl.getInstance()
					.getParticipantsSettings(disc);
			if (settings == null) {
				settings = new DisciplineParticipantsDistribution(disc);
			}
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			return settings.getSoapType();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}
}
