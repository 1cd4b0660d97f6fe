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

/**
 * Web service for retrieving competition data such as athletes, teams and age classes.
 * Every operation runs in a read-only transaction that is rolled back afterwards.
 */
@WebService(serviceName = "DataRetrievalService")
@HandlerChain(file="../HandlerChain.xml")
public class DataRetrievalServiceSkeleton implements DataRetrievalPortType {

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
		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
			List<AgeClass> foundAgeClasses;
			if(competitionID != null) {
				foundAgeClasses = PersistenceProviderImpl.getInstance().getDatabaseObjects(AgeClass.class, competitionID.intValue());
			} else {
				foundAgeClasses = PersistenceProviderImpl.getInstance().getDatabaseObjects(AgeClass.class, true);
			}
			if(name != null) {
				Iterator<AgeClass> it = foundAgeClasses.iterator();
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
			for(AgeClass ac : foundAgeClasses) {
				result.add(ac.getSoapType());
			}
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
		
		PersistenceProviderImpl.getInstance().rollbackTransaction();
		return result;
	}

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
				Competition comp = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionId.intValue()),
						Competition.class);
				if (comp == null) {
					throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
				}
				ac = PersistenceProviderImpl.getInstance().getCustomIDObject(comp, ageClassBarcodeId, AgeClass.class);
			}
			if (ac == null) {
				throw new PersistenceException(KnownExceptions.AGECLASS_ID_NOT_FOUND);
			}
			ageClass.value = ac.getSoapType();
			competition.value = ac.getCompetition().getSoapType();
		} catch (Exception e) {
			 PersistenceProviderImpl.getInstance().rollbackTransaction();
			 throw new ApjRuntimeException(e);
		}
		PersistenceProviderImpl.getInstance().rollbackTransaction();
	}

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
				Set<DisciplinListItem> athletesInHeat = PersistenceProviderImpl.getInstance().getDisciplinListItems(disciplin, null);
				for(DisciplinListItem aih : athletesInHeat) {
					AbstractAthlete abstractAthlete = aih.getAbstractAthlete();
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
			competition.value = at.getCompetition().getSoapType();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
		PersistenceProviderImpl.getInstance().rollbackTransaction();
	}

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
}
