/*
 * Exposes a SOAP service that records competition data: results against an athlete, bib, team or
 * lane and heat, creation and editing of athletes, teams, squads and clubs, bib assignment, rank
 * shifting and barcode range allocation. The web methods share one shape. Each opens a transaction
 * on the PersistenceProviderImpl singleton and loads entities by ID, throwing a
 * PersistenceException with a KnownExceptions code when one is missing. It then changes the
 * persistence objects and commits; any exception rolls the transaction back and is rethrown
 * wrapped in ApjRuntimeException. Private helpers run checks and bulk changes inside the caller's
 * open transaction and report problems only by throwing, so one failed check undoes every change
 * the request made.
 */
package de.daltalix.junior.dataaquisition;

import de.daltalix.daltalix.junior.AthleteInfoDataType;
import de.daltalix.daltalix.junior.AthleteType;
import de.daltalix.daltalix.junior.ClubInfoDataType;
import de.daltalix.daltalix.junior.ClubType;
import de.daltalix.daltalix.junior.DataAquisitionPortType;
import de.daltalix.daltalix.junior.IntegerRangeType;
import de.daltalix.daltalix.junior.LaneHeatType;
import de.daltalix.daltalix.junior.ResultType;
import de.daltalix.daltalix.junior.SquadInfoDataType;
import de.daltalix.daltalix.junior.SquadType;
import de.daltalix.daltalix.junior.TeamInfoDataType;
import de.daltalix.daltalix.junior.TeamType;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.disciplinsetup.DisciplinSetupIntermediateLayer;
import de.daltalix.junior.disciplinsetup.ParticipantAssignmentHelper;
import de.daltalix.junior.disciplinsetup.SquadHeatGroup;
import de.daltalix.junior.persistence.AgeClass;
import de.daltalix.junior.persistence.Athlete;
import de.daltalix.junior.persistence.Bib;
import de.daltalix.junior.persistence.Club;
import de.daltalix.junior.persistence.Competition;
import de.daltalix.junior.persistence.DiscListTeamMapper;
import de.daltalix.junior.persistence.Disciplin;
import de.daltalix.junior.persistence.DisciplinListItem;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.Result;
import de.daltalix.junior.persistence.ResultBibMapper;
import de.daltalix.junior.persistence.ResultMapper;
import de.daltalix.junior.persistence.ResultTeamMapper;
import de.daltalix.junior.persistence.Squad;
import de.daltalix.junior.persistence.Team;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;
import de.daltalix.junior.persistence.cup.Cup;
import de.daltalix.junior.persistence.cup.CupAthlete;
import de.daltalix.junior.persistence.cup.CupTeam;

import jakarta.jws.HandlerChain;
import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.ws.Holder;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

/**
 *  DataAquisitionServiceSkeleton java skeleton for the DataAquisitionService
 */
@WebService(serviceName = "DataAquisitionService")
@HandlerChain(file = "../HandlerChain.xml")
public class DataAquisitionServiceSkeleton implements DataAquisitionPortType {
	
	/**
	 * Stores, replaces or clears one attempt's result for a discipline. The target is the first
	 * non-null of athleteId, athleteBib, teamId and laneHeat; the later ones are then ignored. On
	 * success athleteTeamIDret holds the SOAP id of the athlete or team the result belongs to, or
	 * 0 if none was found. notAParticipantWarning tells whether that target is missing from the
	 * discipline's lists, and resultID holds the id of the created result.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/setResult")
	@RequestWrapper(localName = "setResult", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetResult")
	@ResponseWrapper(localName = "setResultResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetResultResponse")
	public void setResult(
			@WebParam(name = "DisciplinID", targetNamespace = "") int disciplinID,
			@WebParam(name = "AthleteBib", targetNamespace = "") Integer athleteBib,
			@WebParam(name = "removeAmbiguousResults", targetNamespace = "") Boolean removeAmbiguousResults,
			@WebParam(name = "LaneHeat", targetNamespace = "") LaneHeatType laneHeat,
			@WebParam(name = "AthleteId", targetNamespace = "") Integer athleteId,
			@WebParam(name = "TeamId", targetNamespace = "") Integer teamId,
			@WebParam(name = "SubTeamIndex", targetNamespace = "") BigInteger subTeamIndex,
			@WebParam(name = "DiscResult", targetNamespace = "") ResultType discResult,
			@WebParam(name = "Attempt", targetNamespace = "") int attempt,
			@WebParam(name = "AthleteTeamIDret", targetNamespace = "", mode = WebParam.Mode.OUT) Holder<Integer> athleteTeamIDret,
			@WebParam(name = "NotAParticipantWarning", targetNamespace = "", mode = WebParam.Mode.OUT) Holder<Boolean> notAParticipantWarning,
    		@WebParam(name = "ResultID", targetNamespace = "", mode = WebParam.Mode.OUT) Holder<Integer> resultID) throws ApjRuntimeException {
		
		// A null flag counts as false, so the later unboxing in if (removeAmbiguousResults) cannot
		// throw a NullPointerException.
		if (removeAmbiguousResults == null) { removeAmbiguousResults = false; }
		
		// Out values are reset before any work so that paths which never assign them still answer
		// with defined values; resultID stays null when discResult is null and no result is
		// created.
		notAParticipantWarning.value = false;
    	resultID.value = null;
    	// Everything from here to the commit runs in one transaction; any exception below, the
    	// validation ones included, leads to the rollback in the catch block.
    	PersistenceProviderImpl.getInstance().beginTransaction(false);
    	
    	try {
	    	Disciplin disciplin = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(disciplinID), Disciplin.class);
			if (disciplin == null) {
				throw new PersistenceException(KnownExceptions.DISC_ID_NOT_FOUND);
			}
			
			// Attempts are 1-based and capped by the discipline; with getMaxAttempts() of 3,
			// attempts 0 and 4 are rejected and 1 to 3 pass.
			if (attempt > disciplin.getMaxAttempts() || attempt < 1) {
        		throw new PersistenceException(KnownExceptions.ATTEMPT_NOT_IN_RANGE_P3, 
        									   String.valueOf(attempt),
        									   disciplin.getName(),
        									   String.valueOf(disciplin.getMaxAttempts()));
			}
			
			// Starts at 0, which is what the caller receives when no athlete or team can be
			// determined, for example a lane with no list item.
			Integer athleteTeamID = 0;
			Result newResult = null;
			
			// A null discResult creates no result; the target branches below then hand a null
			// result to mapResult.
			if (discResult != null) {
	
				// The stored value depends on the type: distance for distance types, time for time
				// and penalty types, rank for RANK; any other type is stored with a null value.
				Result.ResultType resultType = Result.getResultTypeForSoapEnum(discResult);
				Double value = null;
				// Because && binds tighter than ||, DISTANCE needs a non-null distance, while
				// DISTANCE_DISQ copies getDistanceInMeter() as it is, null included.
				if (discResult.getDistanceInMeter() != null && Result.ResultType.DISTANCE.equals(resultType) ||
					Result.ResultType.DISTANCE_DISQ.equals(resultType)	) {
					value = discResult.getDistanceInMeter();
				}
				
				// resultType is null-checked before isPenalty() so an unmapped type cannot throw
				// here; time is taken only when it is present.
				if (discResult.getTimeInSeconds() != null && 
					(Result.ResultType.TIME.equals(resultType) || Result.ResultType.TIME_DISQ.equals(resultType) ||
							(resultType != null && resultType.isPenalty()))
					) {
					value = discResult.getTimeInSeconds();
				}
				
				// The rank is stored as a double, e.g. rank 3 becomes 3.0, which checkValidRanking
				// and checkRankAlreadyOccupied later read back through getResultValue().
				if (discResult.getRank() != null && Result.ResultType.RANK.equals(resultType)) {
					value = discResult.getRank().doubleValue();
				}
				
				// The result is created before any target is resolved, so a failing lookup below
				// relies on the rollback to discard it.
				newResult = PersistenceProviderImpl.getInstance().createResult(disciplin, attempt, resultType, value);
			}
			
			// An explicit athlete id wins over every other target parameter.
			if (athleteId != null) {
				Athlete athlete = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(athleteId), Athlete.class);
				if (athlete == null) {
					throw new PersistenceException(KnownExceptions.ATHLETE_NOT_FOUND);
				}
				disciplin.mapResult(newResult, athlete, Optional.empty(), false, attempt);
				athleteTeamID = athlete.getId().getSoapId();
				// The result is stored even when the athlete has no discipline list entry; that
				// case only raises the warning.
				if (PersistenceProviderImpl.getInstance().getDisciplinList(athlete, disciplin, Optional.empty()) == null) {
					notAParticipantWarning.value = true;
				}
				
			} else if (athleteBib != null) {
				// Bib numbers are resolved within the discipline's competition, so the same number
				// in another competition is not found.
				Bib bib = PersistenceProviderImpl.getInstance().getBib(athleteBib, disciplin.getCompetition());
				if (bib == null) {
					throw new PersistenceException(KnownExceptions.BIB_NOT_FOUND);
				}
				
				// Before the new result is mapped, this clears existing results for this
				// discipline and attempt on every bib that could carry the same result, so the new
				// mapping is the only one left.
				if (removeAmbiguousResults) {
					Athlete athlete = bib.getAthlete();
					Set<Bib> bibsToRemove = new HashSet<Bib>();
					// For team disciplines the candidate bibs belong to teammates: the athletes of
					// the disc-team mappers this athlete is in, or every athlete of the team when
					// the athlete has no mapper.
					if (disciplin.isTeamResult()) {
						Team team = athlete.getTeam();
						if (team != null) {
							List<DiscListTeamMapper> teamDisciplineMapperOfAthlete = PersistenceProviderImpl.getInstance().getTeamDisciplineMapperOfAthlete(athlete, disciplin);
							for (DiscListTeamMapper dtm : teamDisciplineMapperOfAthlete) {
								for (Athlete at : dtm.getAssignedAthletes()) {
									bibsToRemove.addAll(at.getAssignedBibs());
								}
							}
							if (teamDisciplineMapperOfAthlete.isEmpty()) {
								Set<Athlete> athletesOfTeam = PersistenceProviderImpl.getInstance().getAthletesOfTeam(team);
								for (Athlete at : athletesOfTeam) {
									bibsToRemove.addAll(at.getAssignedBibs());
								}
							}
						} else {
							Set<Athlete> athletesOfTeam = PersistenceProviderImpl.getInstance().getAthletesOfTeam(null);
							for (Athlete at : athletesOfTeam) {
								bibsToRemove.addAll(at.getAssignedBibs()); 
							}
						}
							
					} else {
						// Individual disciplines consider only the athlete's own bibs; e.g. an
						// athlete holding bibs 12 and 40 loses any attempt-1 result on both.
						bibsToRemove.addAll(athlete.getAssignedBibs());
					}
					
					// Each bib is checked only for this exact attempt; results of other attempts
					// stay untouched.
					for (Bib removalBib : bibsToRemove) {
						ResultMapper res = PersistenceProviderImpl.getInstance().getResult(disciplin, removalBib, Optional.empty(), attempt);
						if (res != null) { PersistenceProviderImpl.getInstance().removeResult(res);	}
					}
					
				} else if (discResult == null){
					// remove result for this athlete
					disciplin.mapResult(null, bib, false, attempt);
				}
				
				// Mapping comes after the removal loop; in the other order the removal would
				// delete the result just mapped.
				if (discResult != null) {
					disciplin.mapResult(newResult, bib, false, null);
				}
				
				// For team disciplines the returned id is the team's. The warning is raised only
				// when the team has no discipline list and the athlete also belongs to no
				// disc-team mapper.
				if (disciplin.isTeamResult()) {
					Athlete bibAthlete = bib.getAthlete();
					Team team = bibAthlete.getTeam();
					if (team != null) {
						athleteTeamID = team.getId().getSoapId();
						
						if (PersistenceProviderImpl.getInstance().getDisciplinList(team, disciplin, Optional.empty()) == null) {
							// find athletes in squads if they are not part of the disc team
							List<DiscListTeamMapper> teamDisciplineMapperOfAthlete = PersistenceProviderImpl.getInstance().getTeamDisciplineMapperOfAthlete(bibAthlete, disciplin);
							if (teamDisciplineMapperOfAthlete.isEmpty()) {
								notAParticipantWarning.value = true;
							}
						}
					} else {
						// An athlete without a team gets id 0 and the warning, though the result
						// is still stored on the bib.
						athleteTeamID = 0; 
						notAParticipantWarning.value = true; // athlete not part of any team
					}
					
				} else {
					// Individual disciplines report the athlete behind the bib and check that
					// athlete's own discipline list.
					athleteTeamID = bib.getAthlete().getId().getSoapId();
					if (PersistenceProviderImpl.getInstance().getDisciplinList(bib.getAthlete(), disciplin, Optional.empty()) == null) {
						notAParticipantWarning.value = true;
					}
				} 
				
			} else if (teamId != null) {
				Team team = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(teamId), Team.class);
				if (team == null) {
					throw new PersistenceException(KnownExceptions.TEAM_NOT_FOUND);
				}
				// The SOAP sub-team index is turned into a starter index that may be null;
				// Optional.ofNullable turns a null one into an empty Optional, both for mapping
				// and for the list check.
				Integer starterIndex = DisciplinSetupIntermediateLayer.subTeamIndexToStarterIndex(subTeamIndex);
				disciplin.mapResult(newResult, team, Optional.ofNullable(starterIndex), false, attempt);
				athleteTeamID = team.getId().getSoapId();
				if (PersistenceProviderImpl.getInstance().getDisciplinList(team, disciplin, Optional.ofNullable(starterIndex)) == null) {
					notAParticipantWarning.value = true;
				}
			} else if (laneHeat != null) {
				
				// Results can be mapped by position alone; the participant is looked up afterwards
				// only to fill the out values.
				disciplin.mapResult(newResult, laneHeat.getHeatNo(), laneHeat.getLane(), false, attempt);
				
				Set<DisciplinListItem> disciplinListItems = PersistenceProviderImpl.getInstance().getDisciplinListItems(disciplin, laneHeat.getHeatNo());
				// The warning is assumed until a list item at this lane is found; for heat 2 lane
				// 5 with no item at position 5 it stays true and athleteTeamID stays 0.
				notAParticipantWarning.value = true;
				
				// The loop ends at the first item whose position in heat equals the lane and
				// reports that item's athlete or team id.
				for (DisciplinListItem dli: disciplinListItems) {
					if (dli.getPosInHeat() == laneHeat.getLane()) {
						athleteTeamID = dli.getAbstractAthlete().getId().getSoapId();
						notAParticipantWarning.value = false;
						break;
					}
				}
			}
			
			// The rank check runs after mapping, so the new result is among those it reads from
			// the discipline.
			if (newResult != null) {
				if (Result.ResultType.RANK.equals(newResult.getResultType())) {
					// A clash throws, and the catch block rolls back the whole call, the new
					// result included.
					checkRankAlreadyOccupied(disciplin, discResult.getRank(), attempt);
				}
				resultID.value = newResult.getId().getSoapId();
			}
			
			// The team id is handed out only after the commit succeeds; a failed commit throws
			// before it is set.
			PersistenceProviderImpl.getInstance().commitTransaction();
			athleteTeamIDret.value = athleteTeamID;
    	} catch (Exception e) {
    		// Rollback comes before wrapping, so the singleton's transaction is closed before the
    		// caller sees the error.
    		PersistenceProviderImpl.getInstance().rollbackTransaction();
    		throw new ApjRuntimeException(e);
    	}
	}

	/**
	 * Creates an athlete in the competition with an optional team and club, fills in the optional
	 * fields, assigns the requested bibs and adds the athlete to the cups. The SOAP view is built
	 * inside the transaction and returned after the commit.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/addAthlete")
    @WebResult(name = "Athlete", targetNamespace = "")
	@RequestWrapper(localName = "addAthlete", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AddAthlete")
	@ResponseWrapper(localName = "addAthleteResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AddAthleteResponse")
	public AthleteType addAthlete(
			@WebParam(name = "AthleteInfo", targetNamespace = "") AthleteInfoDataType athleteInfo,
			@WebParam(name = "TeamId", targetNamespace = "") Integer teamId,
			@WebParam(name = "CompetitionID", targetNamespace = "") int competitionID,
			@WebParam(name = "AllowReassignBibs", targetNamespace = "") boolean allowReassignBibs,
    		@WebParam(name = "ClubID", targetNamespace = "") Integer clubID) throws ApjRuntimeException {
		
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		
		try {
	    	Competition comp = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionID), Competition.class);
	    	if (comp == null) {
				throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
			}
	    	Team team = null;
	    	// Team and club are optional, but an id that is given and unknown fails the whole call
	    	// rather than being ignored.
	    	if (teamId != null) {
	    		team = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(teamId), Team.class);
	    		if (team == null) {
					throw new PersistenceException(KnownExceptions.TEAM_NOT_FOUND);
				}
	    	}
	    	
	    	Club club = null;
	    	if (clubID != null) {
	    		club = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(clubID), Club.class);
	    		if (club == null) {
	    			throw new PersistenceException(KnownExceptions.CLUB_NOT_FOUND);
	    		}
	    	}
	    	
	    	// athleteInfo and its name must be present; a null one throws a NullPointerException
	    	// inside the try, which is rolled back and wrapped like any other failure.
	    	Athlete at = PersistenceProviderImpl.getInstance().createAthlete(athleteInfo.getName().getGivenName(), athleteInfo.getName().getSurName(), comp, team, club);
			if (at == null) {
				throw new PersistenceException(KnownExceptions.ATHLETE_ID_NOT_FOUND);
			}
			
			// Gender and year of birth are set only when given, while the custom barcode and
			// external id are copied even when null.
			if (athleteInfo.getGender() != null) {
				at.setGender(athleteInfo.getGender());
			}
			if (athleteInfo.getYearOfBirth() != null) {
				at.setYearOfBirth(athleteInfo.getYearOfBirth());
			}
			at.setCustomBarcode(athleteInfo.getCustomBarcode());
			at.setExternalCompetitionSystemId(athleteInfo.getExternalCompetitionSystemId());
			// Bibs are assigned once the athlete exists; a bib already held by another athlete
			// fails the call unless allowReassignBibs is set.
			addNewBibs(at, athleteInfo.getBib(), allowReassignBibs);
			Cup.addItemToCups(CupAthlete.class, at);
			// Built before the commit, so the returned view is taken inside the transaction.
			AthleteType result = at.getSoapType();
			PersistenceProviderImpl.getInstance().commitTransaction();
			return result;
	   	} catch (Exception e) {
	   		PersistenceProviderImpl.getInstance().rollbackTransaction();
	   		throw new ApjRuntimeException(e);
	   	}
	}

	/**
	 * Creates a team in the given age class, sets its billing club and registers the team with the
	 * cups.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/addTeam")
    @WebResult(name = "Team", targetNamespace = "")
	@RequestWrapper(localName = "addTeam", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AddTeam")
	@ResponseWrapper(localName = "addTeamResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AddTeamResponse")
	public TeamType addTeam(
			@WebParam(name = "TeamInfo", targetNamespace = "") TeamInfoDataType teamInfo,
			@WebParam(name = "AgeClassID", targetNamespace = "") int ageClassID, 
			@WebParam(name = "BillingClubID", targetNamespace = "") Integer billingClubID) throws ApjRuntimeException {

    	PersistenceProviderImpl.getInstance().beginTransaction(false);
    	try {
			Club club = null;
			if (billingClubID != null) {
				club = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(billingClubID), Club.class);
				if (club == null) {
					throw new PersistenceException(KnownExceptions.CLUB_NOT_FOUND);
				}
			}
			
			AgeClass ageClass = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(ageClassID), AgeClass.class);
			Team team = PersistenceProviderImpl.getInstance().createTeam(teamInfo.getName(), ageClass);
			// With no billingClubID the club is null and the team starts without a billing club.
			team.setBillingClub(club);
			Cup.addItemToCups(CupTeam.class, team);
			TeamType result = team.getSoapType();
			PersistenceProviderImpl.getInstance().commitTransaction();
			
			return result;
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
    }
	

	/**
	 * Applies a partial update. Name, personal data and bibs change when athleteInfo is given,
	 * team membership follows teamID and removeTeam, and the club follows removeClub and clubID.
	 * The athlete's cup entries are then re-checked.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/modifyAthlete")
	@RequestWrapper(localName = "modifyAthlete", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyAthlete")
	@ResponseWrapper(localName = "modifyAthleteResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyAthleteResponse")
	public void modifyAthlete(
    		@WebParam(name = "AthleteID", targetNamespace = "") int athleteID,
    		@WebParam(name = "AthleteInfo", targetNamespace = "") AthleteInfoDataType athleteInfo,
    		@WebParam(name = "RemoveTeam", targetNamespace = "") Boolean removeTeam,
    		@WebParam(name = "TeamID", targetNamespace = "") Integer teamID,
    		@WebParam(name = "AllowReassignBibs", targetNamespace = "") boolean allowReassignBibs,
    		@WebParam(name = "ForceRemoveBibs", targetNamespace = "") boolean forceRemoveBibs,
    		@WebParam(name = "ForceAmbiguousBibs", targetNamespace = "") Boolean forceAmbiguousBibs,
    		@WebParam(name = "ForceAmbiguousBibTeam", targetNamespace = "") Boolean forceAmbiguousBibTeam,
    		@WebParam(name = "forceRemoveAssignedResults", targetNamespace = "") Boolean forceRemoveAssignedResults,
    		@WebParam(name = "RemoveClub", targetNamespace = "") Boolean removeClub,
    		@WebParam(name = "ClubID", targetNamespace = "") Integer clubID) throws ApjRuntimeException {
		
		// Null flags become false so the checks below can unbox them.
		if (forceRemoveAssignedResults == null) {
			forceRemoveAssignedResults = false;
		}
		
		if (forceAmbiguousBibs == null) {
			forceAmbiguousBibs = false;
		}
		
		if (forceAmbiguousBibTeam == null) {
			forceAmbiguousBibTeam = false;
		}
		
    	PersistenceProviderImpl.getInstance().beginTransaction(false);
    	
    	try {
	    	Athlete athlete = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(athleteID), Athlete.class);
			if (athlete == null) {
				throw new PersistenceException(KnownExceptions.ATHLETE_NOT_FOUND);
			}
			Competition competition = athlete.getCompetition();
			// Bib handling runs only with athleteInfo; its bib list is the full desired set,
			// compared with the bibs the athlete holds now.
			if (athleteInfo != null) {
				
				Set<Bib> assignedBibs = athlete.getAssignedBibs();
				List<Integer> newBibs = athleteInfo.getBib();
				// Removal of bibs runs before any new bib is added, with forceRemoveBibs passed
				// through.
				DataAquisitionIntermediateLayer.removeOldBibs(assignedBibs, newBibs, forceRemoveBibs);
				
				// Read after the removal step and before addNewBibs; this is the set the ambiguity
				// check treats as already assigned.
				Set<Bib> assignedBibsBefore = athlete.getAssignedBibs();
				
				addNewBibs(athlete, newBibs, allowReassignBibs);
				
				// Unless forced, fails when a newly added bib has a result for a discipline and
				// attempt that the athlete's kept bibs also have.
				if (!forceAmbiguousBibs) {
					checkAmbiguousBibResults(newBibs, assignedBibsBefore, competition);
				}
					
				// The name is always overwritten from athleteInfo; unlike gender, year of birth,
				// custom barcode and external id are overwritten even with null.
				athlete.setForeName(athleteInfo.getName().getGivenName());
				athlete.setSurName(athleteInfo.getName().getSurName());
				if (athleteInfo.getGender() != null) {
					athlete.setGender(athleteInfo.getGender());
				}
				
				athlete.setYearOfBirth(athleteInfo.getYearOfBirth());
				athlete.setCustomBarcode(athleteInfo.getCustomBarcode());
				athlete.setExternalCompetitionSystemId(athleteInfo.getExternalCompetitionSystemId());
			}
			
			if (teamID != null) {
				Team team = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(teamID), Team.class);
				if (team == null) {
					throw new PersistenceException(KnownExceptions.TEAM_NOT_FOUND);
				}
				// With removeTeam null or false the athlete joins the given team when not already
				// in it. With true the given team must be the current one and is then cleared;
				// otherwise TEAM_TO_REMOVE_DOES_NOT_MATCH is thrown.
				if (removeTeam == null) {
					
					if (!team.equals(athlete.getTeam())) {
						// Unless forced, refuses the move when a bib of the athlete and a bib of
						// the new team carry results for the same team discipline, attempt and
						// starter index.
						if (!forceAmbiguousBibTeam) {
							checkAmbiguousBibResults(athlete, team, competition); // throws PersistenceException
						}
						athlete.setTeam(team, forceRemoveAssignedResults);
					}
                } else if (removeTeam) {
                	
                	if (team.equals(athlete.getTeam())) {
                		athlete.setTeam(null, forceRemoveAssignedResults);
                	} else {
                		throw new PersistenceException(KnownExceptions.TEAM_TO_REMOVE_DOES_NOT_MATCH_P2,
                									   team.getName(),
                				                       athlete.getName());
					}
                } else {
                	if (!team.equals(athlete.getTeam())) {
                		if (!forceAmbiguousBibTeam) {
							checkAmbiguousBibResults(athlete, team, competition); // throws PersistenceException
						}
                		athlete.setTeam(team, forceRemoveAssignedResults);
					}
                }
			} else {
				// Without a teamID, removeTeam null or true clears the team, and only an explicit
				// false keeps it; a call that omits both removes the athlete from its team.
				if (removeTeam == null) {
					athlete.setTeam(null, forceRemoveAssignedResults);
				} else if (removeTeam) {
					athlete.setTeam(null, forceRemoveAssignedResults);
				}
			}
			// The club changes only when removeClub is given. True clears it when no club id is
			// sent or the id matches the current club; false sets the given club and does nothing
			// without one.
			if (removeClub != null) {
				Club club = null;
				if (clubID != null) {
					club = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(clubID), Club.class);
					if (club == null) {
						throw new PersistenceException(KnownExceptions.CLUB_NOT_FOUND);
					}
				}
				
				if (removeClub) {
					if (club == null || club.equals(athlete.getClub())) {
						// remove club if it matches or if it is not given
						athlete.setClub(null);
					} else {
						throw new PersistenceException(KnownExceptions.CLUB_TO_REMOVE_DOES_NOT_MATCH_P2,
													   club.getName(),
													   athlete.getName());
					}
					
				} else if (club != null) {
					athlete.setClub(club);
				}
			}
			
			// check cups for the modified athlete
			Cup.checkItemModificationForCups(CupAthlete.class, athlete);
			
			PersistenceProviderImpl.getInstance().commitTransaction();
    	} catch (Exception e) {
    		PersistenceProviderImpl.getInstance().rollbackTransaction();
    		throw new ApjRuntimeException(e);
    	}
    }

	/**
	 * Before an athlete joins a team, collects the team-discipline results on the team's bibs and
	 * compares each of the athlete's bibs against them, throwing TEAM_BIB_AMBIGUOUS on a clash.
	 * Both sides are wrapped as ResultTeamMappers for the new team with a starter index, so
	 * compareAmbiguousBib$ lets results on different starters of the same discipline and attempt
	 * coexist.
	 */
	private void checkAmbiguousBibResults(Athlete athlete, Team team, Competition competition) throws PersistenceException {
		// check if results of the other members of the team are already mapped to the bibs of the athlete
		Set<Bib> athleteBibs = athlete.getAssignedBibs();
		
		// An athlete without bibs carries no results, so nothing can clash.
		if (athleteBibs.isEmpty()) {
			return;
		}
		
		Set<Bib> teamBibs = PersistenceProviderImpl.getInstance().getBibsOfTeam(team);
		
		Set<ResultMapper> currentResults = new HashSet<ResultMapper>();
		for (Bib oldBib : teamBibs) {
			Set<ResultMapper> results = PersistenceProviderImpl.getInstance().getResults(oldBib, Optional.empty());
			for (ResultMapper resMap : results) {
				// Only team-discipline results count on the team side; the athlete side below
				// wraps every result of each bib.
				if (resMap.getResult().getDisciplin().isTeamResult()) {
					ResultTeamMapper resultTeamMapper = new ResultTeamMapper(resMap.getResult(), team);
					// The starter index comes from the disc-team mapper of the athlete who owns
					// that bib, or is null when that athlete has none.
					resultTeamMapper.setStarterIndex(getSubTeamIndexChecked(oldBib.getAthlete(), resMap));
					currentResults.add(resultTeamMapper);
				}
			}
		}
		// With no team results there is nothing to clash with, so the athlete's bibs are not
		// loaded.
		if (!currentResults.isEmpty()) {
			for (Bib oldBib : athleteBibs) {
				Set<ResultMapper> results = PersistenceProviderImpl.getInstance().getResults(oldBib, Optional.empty());
				Set<ResultMapper> athleteResults = new HashSet<ResultMapper>();
				
				for (ResultMapper res : results) {
					ResultTeamMapper resultTeamMapper = new ResultTeamMapper(res.getResult(), team);
					resultTeamMapper.setStarterIndex(getSubTeamIndexChecked(athlete, res));
					athleteResults.add(resultTeamMapper);
				}
				compareAmbiguousBib$(currentResults, athleteResults, KnownExceptions.TEAM_BIB_AMBIGUOUS);
			}
		}
	}
	
	/**
	 * Returns the starter index of the athlete's only disc-team mapper for the result's
	 * discipline, or null when there is none. Two or more mappers throw STARTER_AMBIGUOUS, whose
	 * message names the bib by casting resMap to ResultBibMapper.
	 */
	private Integer getSubTeamIndexChecked(Athlete athlete, ResultMapper resMap) throws PersistenceException {
		Integer subTeamIndex = null;
		List<DiscListTeamMapper> teamDisciplineMapperOfAthlete = PersistenceProviderImpl.getInstance().getTeamDisciplineMapperOfAthlete(athlete, resMap.getResult().getDisciplin());
		
		if (!teamDisciplineMapperOfAthlete.isEmpty()) {
			if (teamDisciplineMapperOfAthlete.size() == 1) {
				subTeamIndex = teamDisciplineMapperOfAthlete.get(0).getStarterIndex();
			} else {
				// This should not be possible, throw an exception
				throw new PersistenceException(KnownExceptions.STARTER_AMBIGUOUS_P2, athlete.getName(), ((ResultBibMapper)resMap).getBib().getName());
			}
		}
		return subTeamIndex;
	}
	
	/**
	 * Throws ex on the first pair from the two sets whose results share attempt and discipline.
	 * The one exception is two ResultTeamMappers with different starter indices, compared with
	 * Objects.equals so that two nulls count as equal. Example for discipline D attempt 1:
	 * starters 0 and 1 do not clash, starters null and null do, and a team mapper against a mapper
	 * of another kind clashes whenever attempt and discipline match.
	 */
	public void compareAmbiguousBib$ (Set<ResultMapper> currentResults, Set<ResultMapper> newResults, KnownExceptions ex) throws PersistenceException {
		for (ResultMapper resMap : newResults) {
			for (ResultMapper curMap : currentResults) {
				
				Result curRes = curMap.getResult();
				Result res = resMap.getResult();
				
				if (curRes.getAttempt() == res.getAttempt() &&
					curRes.getDisciplin().equals(res.getDisciplin()) &&
					!((curMap instanceof ResultTeamMapper) && (resMap instanceof ResultTeamMapper) &&
						!Objects.equals(((ResultTeamMapper)curMap).getStarterIndex(), ((ResultTeamMapper)resMap).getStarterIndex()))) {

					throw new PersistenceException(ex);
				}
			}
		}
	}

	/**
	 * Checks bibs being added to an athlete. If the athlete's kept bibs already have results, each
	 * new bib's result mappers are compared against them, and BIB_AMBIGUOUS is thrown on the same
	 * discipline and attempt. Example: kept bib 12 has a result in D attempt 1 and new bib 40 also
	 * has one there, so the call fails.
	 */
	private void checkAmbiguousBibResults(List<Integer> newBibs, Set<Bib> assignedBibs, Competition comp)
			throws PersistenceException {
		// A set drops duplicate numbers; newBibs must not be null.
		Set<Integer> bibsToAdd = new HashSet<Integer>(newBibs);
		// remove all bibs that are already assigned to the athlete
		for (Bib curBib : assignedBibs) {
			// Numbers already held are not new, so they never clash with themselves.
			bibsToAdd.remove(curBib.getBib());
		}
		
		Set<ResultMapper> currentResults = new HashSet<ResultMapper>();
		// Existing results are loaded only when there is at least one bib to add.
		if (!bibsToAdd.isEmpty()) {
			// get the results of the already assigned bibs
			for (Bib oldBib : assignedBibs) {
				currentResults.addAll(PersistenceProviderImpl.getInstance().getResults(oldBib, Optional.empty()));
			}
		}
			
		if (!currentResults.isEmpty()) {
			for (Integer bibToAdd : bibsToAdd) {
				Bib bibObj = PersistenceProviderImpl.getInstance().getBib(bibToAdd, comp);
				
				Set<ResultMapper> resultMappers = PersistenceProviderImpl.getInstance().getResultMappers(bibObj);
				compareAmbiguousBib$(currentResults, resultMappers, KnownExceptions.BIB_AMBIGUOUS);
			}
		}
	}

	/**
	 * Handles each requested number the athlete does not already hold by looking the bib up in the
	 * athlete's competition. A missing bib is created for the athlete, and an existing one is
	 * moved to the athlete only when allowReassignBibs is true; otherwise BIB_ALREADY_ASSIGNED is
	 * thrown. Bibs the athlete holds that are not in the list are left alone.
	 */
	private void addNewBibs(Athlete athlete, List<Integer> newBibs, boolean allowReassignBibs) throws PersistenceException, ApjRuntimeException {
		// add new bibs
		if (athlete == null) {
			// Wrapped in ApjRuntimeException like the service's other failures.
			throw new ApjRuntimeException(new NullPointerException("Internal Error: addNewBibs: Athlete must not be null"));
		}
		
		Set<Bib> oldBibs = athlete.getAssignedBibs();
		for (Integer bib : newBibs) {
			// Whether the number is already held depends on Bib's equality with a fresh Bib built
			// from the number and this athlete.
			if (!oldBibs.contains(new Bib(bib, athlete))) {
				// add bib
				Bib bibObj = PersistenceProviderImpl.getInstance().getBib(bib, athlete.getCompetition());
				if (bibObj == null) {
					// bib not found, create it
					PersistenceProviderImpl.getInstance().createBib(bib, athlete);
				} else {
					
					if (!allowReassignBibs) {
						throw new PersistenceException(KnownExceptions.BIB_ALREADY_ASSIGNED);
					}
						
					bibObj.setAthlete(athlete);
				}
			}
		}
	}

	/**
	 * Edits a team's age class, name and billing club, rejects the edit when the team then equals
	 * another existing team, and re-checks cup entries. Age class and name change only when
	 * teamInfo is given.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/modifyTeam")
	@RequestWrapper(localName = "modifyTeam", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyTeam")
	@ResponseWrapper(localName = "modifyTeamResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyTeamResponse")
	public void modifyTeam(
			@WebParam(name = "TeamID", targetNamespace = "") int teamID,
			@WebParam(name = "TeamInfo", targetNamespace = "") TeamInfoDataType teamInfo,
			@WebParam(name = "ageClassID", targetNamespace = "") Integer ageClassID,
    		@WebParam(name = "forceAgeClass", targetNamespace = "") Boolean forceAgeClass,
    		@WebParam(name = "RemoveBillingClub", targetNamespace = "") Boolean removeBillingClub,
    		@WebParam(name = "BillingClubID", targetNamespace = "") Integer billingClubID) throws ApjRuntimeException {

		// Null defaults to false so the squad age class check applies.
		if (forceAgeClass == null) {
			forceAgeClass = false;
		}
    	
    	PersistenceProviderImpl.getInstance().beginTransaction(false);
    	try {
	    	Team team = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(teamID), Team.class);
			if (team == null) {
				throw new PersistenceException(KnownExceptions.TEAM_NOT_FOUND);
			}
			// All teams are loaded and this one is removed, so the contains() check after the
			// edits can match only a different team equal to the modified one, not the team
			// itself.
			List<Team> currentTeams = PersistenceProviderImpl.getInstance().getDatabaseObjects(Team.class, false);
			currentTeams.remove(team);
			
			
			if (teamInfo != null) {
			
				// The age class changes only when an id is sent and it differs from the current
				// one; ids are compared as Long, so current 5 with ageClassID 5 leaves the team as
				// it is.
				if (ageClassID != null && !team.getAgeClass().getId().getId().equals(Long.valueOf(ageClassID))) {
					AgeClass ageClass = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(ageClassID), AgeClass.class);
					if (ageClass == null) {
						throw new PersistenceException(KnownExceptions.AGECLASS_ID_NOT_FOUND);
					} else if(!forceAgeClass) {
						Squad squad = team.getSquad();
						if (squad != null) {
							AgeClass squadAgeClass = squad.getAgeClass();
							if (squadAgeClass != null && !squadAgeClass.equals(ageClass)) {
								throw new PersistenceException(KnownExceptions.TEAM_SQUAD_AGECLASS_MISMATCH_WARNING);
							}
						}
					}
					team.setAgeClass(ageClass);
				}
				
				team.setName(teamInfo.getName());	
			}
				
			// The billing club changes only when removeBillingClub is given. True clears it when
			// no club id is sent or the id matches; false requires a club and throws
			// NO_CLUB_SPECIFIED without one.
			if (removeBillingClub != null) {
				Club club = null;
				if (billingClubID != null) {
					club = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(billingClubID), Club.class);
					if (club == null) {
						throw new PersistenceException(KnownExceptions.CLUB_NOT_FOUND);
					}
				}
				
				if (removeBillingClub) {
					if (club == null || club.equals(team.getBillingClub())) {
						// remove club if it matches or if it is not given
						team.setBillingClub(null);
					} else {
						throw new PersistenceException(KnownExceptions.CLUB_TO_REMOVE_DOES_NOT_MATCH_P2,
													   club.getName(),
													   team.getName());
					}
					
				} else {
					if (club == null) {
						throw new PersistenceException(KnownExceptions.NO_CLUB_SPECIFIED);
					}
					team.setBillingClub(club);
				}
			}
	    	
	    	// Runs after all edits, so the comparison uses the new name and settings; throwing
	    	// here rolls every edit back.
	    	if (currentTeams.contains(team)) {
    			throw new PersistenceException(KnownExceptions.ITEM_ALREADY_EXISTS_P1, team.getName());
    		}
	    	
	    	// check cups for the modified team
	    	Cup.checkItemModificationForCups(CupTeam.class, team);
	    	
			PersistenceProviderImpl.getInstance().commitTransaction();
    	} catch (Exception e) {
    		PersistenceProviderImpl.getInstance().rollbackTransaction();
    		throw new ApjRuntimeException(e);
    	}
    }
	

	/**
	 * Creates a squad in the competition with an order index, an optional age class and a custom
	 * name, then assigns the listed teams in list order.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/addSquad")
    @WebResult(name = "Squad", targetNamespace = "")
	@RequestWrapper(localName = "addSquad", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AddSquad")
	@ResponseWrapper(localName = "addSquadResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AddSquadResponse")
	public SquadType addSquad(
			@WebParam(name = "CompetitionID", targetNamespace = "") int competitionID,
			@WebParam(name = "SquadInfo", targetNamespace = "") SquadInfoDataType squadInfo,
			@WebParam(name = "AgeClassID", targetNamespace = "") Integer ageClassID,
    		@WebParam(name = "AssignedTeamIDs", targetNamespace = "") List<Integer> assignedTeamIDs,
    		@WebParam(name = "forceTeamReassignment", targetNamespace = "") boolean forceTeamReassignment,
    		@WebParam(name = "forceRemoveAssignedResults", targetNamespace = "") Boolean forceRemoveAssignedResults) throws ApjRuntimeException {
		
		if (forceRemoveAssignedResults == null) {
			forceRemoveAssignedResults = false;
		}
		
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		
		try {
			Competition comp = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionID), Competition.class);
		    if (comp == null) {
				throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
			}
		    
		    AgeClass ageClass = null;
		    if (ageClassID != null) {
		    	ageClass = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(ageClassID), AgeClass.class);
		    	if (ageClass == null) {
		    		throw new PersistenceException(KnownExceptions.AGECLASS_ID_NOT_FOUND);
		    	}
		    }
	        // The squad must exist before teams can be pointed at it.
	        Squad squad = PersistenceProviderImpl.getInstance().createSquad(squadInfo.getOrderIndex(), ageClass, squadInfo.getCustomName(), comp);
	        assignTeamsToSquad(assignedTeamIDs, forceTeamReassignment, forceRemoveAssignedResults, squad);
	        SquadType result = squad.getSoapType();
	        PersistenceProviderImpl.getInstance().commitTransaction();
	        return result;
	    } catch (Exception e) {
	    	PersistenceProviderImpl.getInstance().rollbackTransaction();
	    	throw new ApjRuntimeException(e);
	    }
    }
	
	/**
	 * Assigns each listed team to the squad with its list position as order index, e.g. [7, 3]
	 * gives team 7 index 0 and team 3 index 1. A team already in a squad throws
	 * TEAM_ALREADY_ASSIGNED_TO_SQUAD unless reassignment is forced; a null list assigns nothing.
	 */
	private void assignTeamsToSquad(List<Integer> assignedTeamIDs, boolean forceTeamReassingment, boolean forceRemoveAssignedResults, Squad squad) throws PersistenceException, ApjRuntimeException {
		if (assignedTeamIDs != null) {
    		for (int i = 0; i < assignedTeamIDs.size(); i++) {
    			Integer teamID = assignedTeamIDs.get(i);
    			Team team = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(teamID), Team.class);
    			if (team == null) {
					throw new PersistenceException(KnownExceptions.TEAM_NOT_FOUND);
				}
    			// Reads as: assign when the team has no squad or reassignment is forced.
    			if (!(team.getSquad() != null && !forceTeamReassingment)) {
    				team.assignSquad(squad, i, forceRemoveAssignedResults);
    			} else {
    				throw new PersistenceException(KnownExceptions.TEAM_ALREADY_ASSIGNED_TO_SQUAD);
    			}
    		}
    	}
	}

	/**
	 * Updates a squad's age class, custom name, order index and team list. When the order index
	 * changes and forceOrderIndex is set, it reorganises every discipline of the competition. It
	 * also checks that disciplines and teams still match the age class, and a failed check rolls
	 * back all changes, an already done reorganisation included.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/modifySquad")
	@RequestWrapper(localName = "modifySquad", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifySquad")
	@ResponseWrapper(localName = "modifySquadResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifySquadResponse")
	public void modifySquad(
			@WebParam(name = "SquadID", targetNamespace = "") int squadID,
			@WebParam(name = "SquadInfo", targetNamespace = "") SquadInfoDataType squadInfo,
			@WebParam(name = "AgeClassID", targetNamespace = "") Integer ageClassID,
    		@WebParam(name = "AssignedTeamIDs", targetNamespace = "") List<Integer> assignedTeamIDs,
    		@WebParam(name = "forceTeamReassignment", targetNamespace = "") boolean forceTeamReassignment,
    		@WebParam(name = "forceAgeClassDisc", targetNamespace = "") boolean forceAgeClassDisc,
    		@WebParam(name = "forceAgeClassTeam", targetNamespace = "") boolean forceAgeClassTeam,
    		@WebParam(name = "forceOrderIndex", targetNamespace = "") boolean forceOrderIndex,
    		@WebParam(name = "forceRemoveAssignedResults", targetNamespace = "") Boolean forceRemoveAssignedResults) throws ApjRuntimeException {
		
		if (forceRemoveAssignedResults == null) {
			forceRemoveAssignedResults = false;
		}
		
    	PersistenceProviderImpl.getInstance().beginTransaction(false);
    	
    	try {
	    	Squad squad = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(squadID), Squad.class);
			if (squad == null) {
				throw new PersistenceException(KnownExceptions.SQUAD_NOT_FOUND);
			}
			
			// With no AgeClassID the age class is null, which skips both age class checks and
			// clears the squad's age class below.
			AgeClass ageClass = null;
		    if (ageClassID != null) {
		    	ageClass = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(ageClassID), AgeClass.class);
		    	if (ageClass == null) {
		    		throw new PersistenceException(KnownExceptions.AGECLASS_ID_NOT_FOUND);
		    	}
		    }
		    
		    // do checks if age classes of disciplines remain still valid
		    if (!forceAgeClassDisc && ageClass != null && !ageClass.equals(squad.getAgeClass())) {
		    	// check age class of disciplines
		    	for (Disciplin disciplin : PersistenceProviderImpl.getInstance().getDisciplinsForSquad(squad)) {
					// Unless forced, a new age class must match every discipline of the squad that
					// has its own age class; disciplines without one accept any.
					AgeClass discAgeClass = disciplin.getAgeClass();
					if (discAgeClass != null && !ageClass.equals(discAgeClass)) {
						throw new PersistenceException(KnownExceptions.SQUAD_DISCIPLIN_AGECLASS_MISSMATCH);
					}
				}
		    }
		    
		    // Saved before the update so the team check at the end can tell whether the age class
		    // really changed.
		    AgeClass oldAgeClass = squad.getAgeClass();
		    
			// Runs unconditionally, so omitting AgeClassID removes the squad's age class.
			squad.setAgeClass(ageClass);
			
			Boolean doLargeReorg = false;
			// Without squadInfo, name and order index stay as they are.
			if (squadInfo != null) {
				String customName = squadInfo.getCustomName();
				if (customName != null) {
					// Blank names become null, e.g. "  " is stored as no custom name.
					customName = customName.trim();
					
					if ("".equals(customName)) {
						customName = null;
					}
				}
				
				squad.setCustomName(customName);
				// A new order index is always stored, and only forceOrderIndex triggers the heat
				// reorganisation below; getOrderIndex() must not be null.
				if (!squad.getOrderIndex().equals(squadInfo.getOrderIndex())) {
					if (forceOrderIndex) { doLargeReorg = true;}
					squad.setOrderIndex(squadInfo.getOrderIndex());
				}
			}
			
			// Teams are reassigned before the reorganisation and the team age class check, so both
			// see the new team list.
			reassignTeams(assignedTeamIDs, forceTeamReassignment, forceRemoveAssignedResults, squad);
			
			if (doLargeReorg) {
				// Every discipline of the squad's competition is reorganised, not only those of
				// this squad, with one SquadHeatGroup per squad taking part in that discipline.
				for (Disciplin disc : PersistenceProviderImpl.getInstance().getDatabaseObjects(Disciplin.class, squad.getCompetition())) {
					Set<SquadHeatGroup> affectedSquads = new HashSet<SquadHeatGroup>();
					for (Squad sq : PersistenceProviderImpl.getInstance().getSquadsForDisciplin(disc)) {
						affectedSquads.add(ParticipantAssignmentHelper.getDisciplinListsForSquad(sq, disc));
					}
					
					ParticipantAssignmentHelper.reorgDisc(disc, affectedSquads, true);
				}
			}
			
			// do checks if age classes of teams still remain valid
		    if (!forceAgeClassTeam && ageClass != null && !ageClass.equals(oldAgeClass)) {
		    	// check age class of teams
		    	for (Team team : squad.getAssignedTeams()) {
					// Unless forced, every team now in the squad must share a changed age class;
					// teams without an age class pass.
					AgeClass teamAgeClass = team.getAgeClass();
					if (teamAgeClass != null && !ageClass.equals(teamAgeClass)) {
						throw new PersistenceException(KnownExceptions.SQUAD_TEAM_AGECLASS_MISSMATCH);
					}
				}
		    }
			
			PersistenceProviderImpl.getInstance().commitTransaction();
    	} catch (Exception e) {
    		PersistenceProviderImpl.getInstance().rollbackTransaction();
    		throw new ApjRuntimeException(e);
    	}
    }
	
	/**
	 * Makes the squad's teams equal the given list in its order. Teams no longer listed are
	 * unassigned, teams already in the squad only get their new index, and the others are assigned
	 * with their index. Example: old [A, B] and new [B, C] unassign A, give B index 0 and assign C
	 * at index 1; a null list unassigns every team.
	 */
	private void reassignTeams(List<Integer> assignedTeamIDs, boolean forceTeamReassingment, boolean forceRemoveAssignedResults, Squad squad) throws PersistenceException, ApjRuntimeException {
		List<Team> oldTeams = squad.getAssignedTeams(); 
		List<Team> newTeams = new ArrayList<Team>();
		
		// retrieve the new teams for the squad
		if (assignedTeamIDs != null) {
			// All ids are resolved before anything changes, so an unknown id fails before any team
			// is unassigned.
			for (Integer teamID : assignedTeamIDs) {
				Team team = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(teamID), Team.class);
				if (team == null) {
					throw new PersistenceException(KnownExceptions.TEAM_NOT_FOUND);
				}
				newTeams.add(team);
			}
		}
		
		// remove all teams from squad which are not part of the new team list
		for (Team team : oldTeams) {
			// Unassigning comes first, with order index 0 and the result removal flag passed on.
			if (!newTeams.contains(team)) {
				// remove team from squad
				team.assignSquad(null, 0, forceRemoveAssignedResults);
			}
		}
		
		// add all new teams to squad
		for (int i = 0; i < newTeams.size(); i++) {
			Team team = newTeams.get(i);
			if (oldTeams.contains(team)) {
				// team is already assigned to squad, set new order index
				team.setSquadOrderIndex(i);
			} else {
				// A team held by another squad needs forceTeamReassingment; without it the whole
				// call fails.
				if (team.getSquad() != null && !forceTeamReassingment) {
					throw new PersistenceException(KnownExceptions.TEAM_ALREADY_ASSIGNED_TO_SQUAD);
				}
				
	    		team.assignSquad(squad, i, forceRemoveAssignedResults);
			}
		}
		
	}

	/**
	 * Creates a club in the competition; a missing billing address or comment is stored as an
	 * empty string.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/addClub")
    @WebResult(name = "Club", targetNamespace = "")
	@RequestWrapper(localName = "addClub", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AddClub")
	@ResponseWrapper(localName = "addClubResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AddClubResponse")
	public ClubType addClub(
			@WebParam(name = "CompetitionID", targetNamespace = "") int competitionID,
			@WebParam(name = "ClubInfo", targetNamespace = "") ClubInfoDataType clubInfo) throws ApjRuntimeException {
		
    	PersistenceProviderImpl.getInstance().beginTransaction(false);
    	
    	try {
	    	Competition comp = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionID), Competition.class);
	        if (comp == null) {
				throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
			}
	        
	        String billingAddress = clubInfo.getBillingAddress();
	        if (billingAddress == null) {
	        	billingAddress = "";
	        }
	        
	        String comment = clubInfo.getComment();
	        if (comment == null) {
	        	comment = "";
	        }
	        
	        Club club = PersistenceProviderImpl.getInstance().createClub(clubInfo.getName(), billingAddress, comment, comp);
	        
	        ClubType result = club.getSoapType();
	
	        PersistenceProviderImpl.getInstance().commitTransaction();
			
	        return result;
    	} catch (Exception e) {
    		PersistenceProviderImpl.getInstance().rollbackTransaction();
    		throw new ApjRuntimeException(e);
    	}
    }
	
	/**
	 * When clubInfo is given, overwrites a club's billing address, comment and name, then fails
	 * with ITEM_ALREADY_EXISTS when the edited club equals another club. Without clubInfo the call
	 * only checks that the club exists.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/modifyClub")
	@RequestWrapper(localName = "modifyClub", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyClub")
	@ResponseWrapper(localName = "modifyClubResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyClubResponse")
	public void modifyClub(
			@WebParam(name = "ClubID", targetNamespace = "") int clubID,
			@WebParam(name = "ClubInfo", targetNamespace = "") ClubInfoDataType clubInfo) throws ApjRuntimeException {
    	
    	PersistenceProviderImpl.getInstance().beginTransaction(false);
    	
    	try {
	    	Club club = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(clubID), Club.class);
			if (club == null) {
				throw new PersistenceException(KnownExceptions.CLUB_NOT_FOUND);
			}
			// This club is removed from the list so the later contains() check can match only a
			// different club.
			List<Club> currentClubs = PersistenceProviderImpl.getInstance().getDatabaseObjects(Club.class, false);
			currentClubs.remove(club);
			
			if (clubInfo != null) {
				
				String billingAdress = clubInfo.getBillingAddress();
				// Null becomes an empty string, the same way addClub stores a missing value.
				if (billingAdress == null) {
					billingAdress = "";
				}
				club.setBillingAddress(billingAdress);
				
				String comment = clubInfo.getComment();
				if (comment == null) {
					comment = "";
				}
				club.setComment(comment);
				
				club.setName(clubInfo.getName());	
				
				if (currentClubs.contains(club)) {
	    			throw new PersistenceException(KnownExceptions.ITEM_ALREADY_EXISTS_P1, club.getName());
	    		}
			}
			
			PersistenceProviderImpl.getInstance().commitTransaction();
    	}catch (Exception e) {
    		PersistenceProviderImpl.getInstance().rollbackTransaction();
    		throw new ApjRuntimeException(e);
    	}
    }
	
	/**
	 * Replaces the athlete's bibs with the single given bib, or with none when bib is null.
	 * Existing bibs require forceOverride and are removed one by one with forceResultRemove passed
	 * on; forceReassignment allows taking a bib held by another athlete.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/setBibToAthlete")
	@RequestWrapper(localName = "setBibToAthlete", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetBibToAthlete")
	@ResponseWrapper(localName = "setBibToAthleteResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetBibToAthleteResponse")
	public void setBibToAthlete (
			@WebParam(name = "AthleteID", targetNamespace = "") int athleteID,
			@WebParam(name = "Bib", targetNamespace = "") Integer bib,
			@WebParam(name = "forceOverride", targetNamespace = "") Boolean forceOverride,
			@WebParam(name = "forceReassignment", targetNamespace = "") Boolean forceReassignment,
    		@WebParam(name = "forceResultRemove", targetNamespace = "") Boolean forceResultRemove) throws ApjRuntimeException {
		
		// Null flags become false before they are unboxed below.
		if (forceOverride == null) {forceOverride = false;}
    	if (forceReassignment == null) {forceReassignment = false;}
    	if (forceResultRemove == null) {forceResultRemove = false;}
		
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		
    	try {
	    	Athlete athlete = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(athleteID), Athlete.class);
			if (athlete == null) {
				throw new PersistenceException(KnownExceptions.ATHLETE_NOT_FOUND);
			}
			
			if (!athlete.getAssignedBibs().isEmpty()) {
				if (!forceOverride) {
					throw new PersistenceException(KnownExceptions.ATHLETE_HAS_ALREADY_BIB);
				}
				
				for (Bib curBin : athlete.getAssignedBibs()) {
					DataAquisitionIntermediateLayer.removeBib(curBin, forceResultRemove);
				}
			}
			
			// A null bib together with forceOverride leaves the athlete without any bib.
			if (bib != null) {
				List<Integer> bibs = new ArrayList<Integer>();
				bibs.add(bib);
				addNewBibs(athlete, bibs, forceReassignment);
			}
			
			PersistenceProviderImpl.getInstance().commitTransaction();
    	}catch (Exception e) {
    		PersistenceProviderImpl.getInstance().rollbackTransaction();
    		throw new ApjRuntimeException(e);
    	}
	}

	/**
	 * Moves every rank result of one discipline and attempt at or above startRank by offset, then
	 * rejects the outcome if the ranking is no longer valid. Example with startRank 5 and offset
	 * -2: ranks 3 and 4 are deleted to make room, 5 becomes 3 and 6 becomes 4. With a positive
	 * offset, e.g. startRank 3 and offset 1, nothing is deleted and 3 becomes 4.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/shiftRanking")
	@RequestWrapper(localName = "shiftRanking", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ShiftRanking")
	@ResponseWrapper(localName = "shiftRankingResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ShiftRankingResponse")
	public void shiftRanking (
			@WebParam(name = "DisciplineID", targetNamespace = "") int disciplineID,
			@WebParam(name = "Attempt", targetNamespace = "") int attempt,
			@WebParam(name = "StartRank", targetNamespace = "") int startRank,
			@WebParam(name = "Offset", targetNamespace = "") int offset) throws ApjRuntimeException {
	
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		
		try { 
			Disciplin discipline = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(disciplineID), Disciplin.class);
			
			if(discipline == null) {
				throw new PersistenceException(KnownExceptions.DISC_ID_NOT_FOUND);
			}
			
			// Same attempt range rule as in setResult.
			if(attempt > discipline.getMaxAttempts() || attempt < 1) {
				throw new PersistenceException(KnownExceptions.ATTEMPT_NOT_IN_RANGE_P3,
											   String.valueOf(attempt),
											   discipline.getName(),
											   String.valueOf(discipline.getMaxAttempts()));
			}
			
			Set<Result> results = PersistenceProviderImpl.getInstance().getResults(discipline);
			
			for(Result result : results) {
				
				if(result.getAttempt() == attempt && Result.ResultType.RANK.equals(result.getResultType())) {
					
					// The window [startRank + offset, startRank) is non-empty only for a negative
					// offset; the ranks in it would be taken by the shifted ones, so they are
					// removed.
					if(result.getResultValue() < startRank && result.getResultValue() >= startRank + offset) {
						PersistenceProviderImpl.getInstance().removeResult(result, true);
					} else 	if(result.getResultValue() >= startRank) {
						
						// New ranks below 1 are raised to 1, e.g. rank 2 with offset -4 becomes 1
						// rather than -2, which can produce ties.
						double newRank = result.getResultValue() + offset;
						
						//If the rank is < 1 correct it to 1
						if (newRank < 1) { newRank = 1; }
						
						result.setValue(Result.ResultType.RANK, newRank);
						
					}
				}
			}
			
			// Validation runs before the commit, so an invalid result rolls back the whole shift.
			checkValidRanking(discipline, attempt);
			
			PersistenceProviderImpl.getInstance().commitTransaction();
			
		} catch (Exception e) {
    		PersistenceProviderImpl.getInstance().rollbackTransaction();
    		throw new ApjRuntimeException(e);
    	}
	}
	
	/**
	 * Throws INVALID_RANKING when the rank results of one attempt skip too few places after a tie.
	 * Results of the attempt are sorted by Result's natural order and walked until the first
	 * non-RANK result; each rank that differs from the previous one must not be lower than its
	 * 1-based position. Example in sorted order: 1, 1, 3 passes, while 1, 1, 2 fails at the third
	 * entry because position 3 is greater than rank 2.
	 */
	private void checkValidRanking(Disciplin discipline, int attempt) throws PersistenceException {
		PersistenceProviderImpl.getInstance().checkTransaction(false);
		
		// Copied into a new list so entries of other attempts can be removed and the rest sorted
		// without touching the set the provider returned.
		List<Result> results = new ArrayList<Result>(PersistenceProviderImpl.getInstance().getResults(discipline));
		
		for(Iterator<Result> it = results.iterator(); it.hasNext();) {
			if(it.next().getAttempt() != attempt) {
				it.remove();
			}
		}
		
		Collections.sort(results);
		
		double lastRank = 0;
		
		for(Result res : results) {
			if (!Result.ResultType.RANK.equals(res.getResultType())) {
				break;
			}
			// Equal ranks are skipped as ties; indexOf finds the first entry equal to res, which
			// is its position when no two entries are equal.
			if (!res.getResultValue().equals(lastRank) && results.indexOf(res) + 1 > res.getResultValue()) {
				throw new PersistenceException(KnownExceptions.INVALID_RANKING_P1, String.valueOf(res.getResultValue().intValue()));
			}
			lastRank = res.getResultValue();
		}
	}
	
	/**
	 * Follows the same walk as checkValidRanking, but instead of failing on any gap it throws
	 * RANK_ALREADY_OCCUPIED only when the offending place involves the given rank, as the previous
	 * rank or the current one. Example: with ranks sorted as 1, 1, 2 and rank 2 just added,
	 * position 3 exceeds rank 2, and since the given rank equals that result's rank the call
	 * fails.
	 */
	private void checkRankAlreadyOccupied(Disciplin disciplin, Integer rank, Integer attempt) throws PersistenceException {
		PersistenceProviderImpl.getInstance().checkTransaction(false);
		
		List<Result> results = new ArrayList<Result>(PersistenceProviderImpl.getInstance().getResults(disciplin));
		
		for(Iterator<Result> it = results.iterator(); it.hasNext();) {
			if(it.next().getAttempt() != attempt.intValue()) {
				it.remove();
			}
		}
		
		Collections.sort(results);
		
		double lastRank = 0;
		
		for(Result res : results) {
			if (!Result.ResultType.RANK.equals(res.getResultType())) {
				break;
			}
			if (!res.getResultValue().equals(lastRank) && results.indexOf(res) + 1 > res.getResultValue()) {
				
				// A violation between other ranks is ignored here.
				if (rank.intValue() == lastRank || rank.intValue() == res.getResultValue().intValue()) {
					throw new PersistenceException(KnownExceptions.RANK_ALREADY_OCCUPIED_P1, String.valueOf(rank));
				}
			}
			lastRank = res.getResultValue();
		}
	}

	/**
	 * Asks the competition for a range of count athlete barcodes and returns it once the
	 * allocation is committed.
	 */
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/allocateBlancAthleteBarcode")
    @WebResult(name = "Range", targetNamespace = "")
	@RequestWrapper(localName = "allocateBlancAthleteBarcode", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AllocateBlancAthleteBarcode")
	@ResponseWrapper(localName = "allocateBlancAthleteBarcodeResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AllocateBlancAthleteBarcodeResponse")	
	public IntegerRangeType allocateBlancAthleteBarcode(@WebParam(name = "CompetitionID", targetNamespace = "") int competitionID,
														@WebParam(name = "Count", targetNamespace = "") int count) throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		
		// Declared outside the try; the catch always throws, so the return below is reached only
		// with an assigned value.
		IntegerRangeType allocatedAthleteBarcodeRange;
		
		try {
	    	Competition comp = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionID), Competition.class);
	        if (comp == null) {
				throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
			}
	        
	        allocatedAthleteBarcodeRange = comp.allocateAthleteBarcodeRange(count);
	        
			PersistenceProviderImpl.getInstance().commitTransaction();
			
    	} catch (Exception e) {
    		
    		PersistenceProviderImpl.getInstance().rollbackTransaction();
    		throw new ApjRuntimeException(e);
    	}
				
		return allocatedAthleteBarcodeRange;
	}
	
	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/flipAthleteNames")
	@RequestWrapper(localName = "flipAthleteNames", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.FlipAthleteNames")
	@ResponseWrapper(localName = "flipAthleteNamesResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.FlipAthleteNamesResponse")
	public void flipAthleteNames(@WebParam(name = "athleteIds", targetNamespace = "") List<Integer> athleteIds) throws ApjRuntimeException {
		// A null list returns without opening a transaction, while an empty list opens and commits
		// one with no changes.
		if(athleteIds == null) {
			return;
		}
		
		PersistenceProviderImpl.getInstance().beginTransaction(false);
    	
    	try { 
	    	// All flips share one transaction, so one unknown id undoes the flips already made for
	    	// earlier ids.
	    	for(Integer athID : athleteIds) {
				Athlete athlete = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(athID), Athlete.class);
				
				if (athlete == null) {
					throw new PersistenceException(KnownExceptions.ATHLETE_NOT_FOUND);
				}
				
				athlete.flipName();
			}
	
			PersistenceProviderImpl.getInstance().commitTransaction();
    	} catch (Exception e) {
    		PersistenceProviderImpl.getInstance().rollbackTransaction();
    		throw new ApjRuntimeException(e);
    	}
	}
}
