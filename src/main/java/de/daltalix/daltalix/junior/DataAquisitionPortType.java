/*
 * Client-side JAX-WS contract for the DataAquisitionPortType SOAP port, which
 * DataAquisitionService.getDASSOAP turns into a proxy. Each method is sent document/literal
 * wrapped: the proxy copies the arguments into the named request wrapper class, sends it with the
 * method's SOAPAction, and reads a return value or OUT holders back from the response wrapper.
 * Boxed parameters such as Integer and Boolean can be passed as null, while int and boolean ones
 * always carry a value. Every operation can fail with ApException, the checked exception for a
 * declared fault; transport and binding errors arrive instead as the unchecked
 * WebServiceException.
 */
package de.daltalix.daltalix.junior;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.ws.Holder;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

import java.math.BigInteger;
import java.util.List;

@WebService(name = "DataAquisitionPortType", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/")
@XmlSeeAlso({ ObjectFactory.class })
public interface DataAquisitionPortType {

	// setResult returns nothing directly; its three OUT parameters take the place of return
	// values. The caller passes a Holder for each, and the proxy sets the holder's value from
	// setResultResponse after the call returns. DisciplinID and Attempt are primitives and are
	// always sent; the other inputs are objects and may be null. SubTeamIndex is a BigInteger, the
	// JAXB type for an unbounded XML integer, so it is not limited to the int range.
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/setResult")
	@RequestWrapper(localName = "setResult", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetResult")
	@ResponseWrapper(localName = "setResultResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetResultResponse")
	public void setResult(@WebParam(name = "DisciplinID", targetNamespace = "") int disciplinID,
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
			@WebParam(name = "ResultID", targetNamespace = "", mode = WebParam.Mode.OUT) Holder<Integer> resultID)
			throws ApException;

	// The AddAthlete wrapper carries the five inputs, and the result is the AthleteType read from
	// the Athlete element that @WebResult names. CompetitionID and AllowReassignBibs are
	// primitives, so they are always sent; TeamId and ClubID may be null.
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/addAthlete")
	@WebResult(name = "Athlete", targetNamespace = "")
	@RequestWrapper(localName = "addAthlete", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AddAthlete")
	@ResponseWrapper(localName = "addAthleteResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AddAthleteResponse")
	public AthleteType addAthlete(@WebParam(name = "AthleteInfo", targetNamespace = "") AthleteInfoDataType athleteInfo,
			@WebParam(name = "TeamId", targetNamespace = "") Integer teamId,
			@WebParam(name = "CompetitionID", targetNamespace = "") int competitionID,
			@WebParam(name = "AllowReassignBibs", targetNamespace = "") boolean allowReassignBibs,
			@WebParam(name = "ClubID", targetNamespace = "") Integer clubID) throws ApException;

	// Returns the TeamType read from the Team element of addTeamResponse. AgeClassID is a required
	// int, while BillingClubID may be null.
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/addTeam")
	@WebResult(name = "Team", targetNamespace = "")
	@RequestWrapper(localName = "addTeam", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AddTeam")
	@ResponseWrapper(localName = "addTeamResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AddTeamResponse")
	public TeamType addTeam(@WebParam(name = "TeamInfo", targetNamespace = "") TeamInfoDataType teamInfo,
			@WebParam(name = "AgeClassID", targetNamespace = "") int ageClassID,
			@WebParam(name = "BillingClubID", targetNamespace = "") Integer billingClubID) throws ApException;

	// modifyAthlete has no return value and no OUT parameters, so a normal return only means no
	// fault came back. Its eleven inputs are wrapped in ModifyAthlete; AthleteID,
	// AllowReassignBibs and ForceRemoveBibs are primitives, and the other flags and ids are boxed
	// and may be null. Element names mix upper and lower case, as forceRemoveAssignedResults
	// shows, and must be kept exactly as written.
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/modifyAthlete")
	@RequestWrapper(localName = "modifyAthlete", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyAthlete")
	@ResponseWrapper(localName = "modifyAthleteResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyAthleteResponse")
	public void modifyAthlete(@WebParam(name = "AthleteID", targetNamespace = "") int athleteID,
			@WebParam(name = "AthleteInfo", targetNamespace = "") AthleteInfoDataType athleteInfo,
			@WebParam(name = "RemoveTeam", targetNamespace = "") Boolean removeTeam,
			@WebParam(name = "TeamID", targetNamespace = "") Integer teamID,
			@WebParam(name = "AllowReassignBibs", targetNamespace = "") boolean allowReassignBibs,
			@WebParam(name = "ForceRemoveBibs", targetNamespace = "") boolean forceRemoveBibs,
			@WebParam(name = "ForceAmbiguousBibs", targetNamespace = "") Boolean forceAmbiguousBibs,
			@WebParam(name = "ForceAmbiguousBibTeam", targetNamespace = "") Boolean forceAmbiguousBibTeam,
			@WebParam(name = "forceRemoveAssignedResults", targetNamespace = "") Boolean forceRemoveAssignedResults,
			@WebParam(name = "RemoveClub", targetNamespace = "") Boolean removeClub,
			@WebParam(name = "ClubID", targetNamespace = "") Integer clubID) throws ApException;

	// Only TeamID is a primitive here; ageClassID, forceAgeClass, RemoveBillingClub and
	// BillingClubID are boxed and may be null. The first two of those element names start in lower
	// case. A normal return carries no data.
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/modifyTeam")
	@RequestWrapper(localName = "modifyTeam", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyTeam")
	@ResponseWrapper(localName = "modifyTeamResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyTeamResponse")
	public void modifyTeam(@WebParam(name = "TeamID", targetNamespace = "") int teamID,
			@WebParam(name = "TeamInfo", targetNamespace = "") TeamInfoDataType teamInfo,
			@WebParam(name = "ageClassID", targetNamespace = "") Integer ageClassID,
			@WebParam(name = "forceAgeClass", targetNamespace = "") Boolean forceAgeClass,
			@WebParam(name = "RemoveBillingClub", targetNamespace = "") Boolean removeBillingClub,
			@WebParam(name = "BillingClubID", targetNamespace = "") Integer billingClubID) throws ApException;

	// Returns the SquadType read from the Squad element. AssignedTeamIDs, a List of Integer,
	// travels inside the AddSquad wrapper. forceTeamReassignment is a primitive boolean and is
	// always sent, while forceRemoveAssignedResults is a Boolean and may be null.
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/addSquad")
	@WebResult(name = "Squad", targetNamespace = "")
	@RequestWrapper(localName = "addSquad", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AddSquad")
	@ResponseWrapper(localName = "addSquadResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AddSquadResponse")
	public SquadType addSquad(@WebParam(name = "CompetitionID", targetNamespace = "") int competitionID,
			@WebParam(name = "SquadInfo", targetNamespace = "") SquadInfoDataType squadInfo,
			@WebParam(name = "AgeClassID", targetNamespace = "") Integer ageClassID,
			@WebParam(name = "AssignedTeamIDs", targetNamespace = "") List<Integer> assignedTeamIDs,
			@WebParam(name = "forceTeamReassignment", targetNamespace = "") boolean forceTeamReassignment,
			@WebParam(name = "forceRemoveAssignedResults", targetNamespace = "") Boolean forceRemoveAssignedResults)
			throws ApException;

	// Follows the same wrapper pattern as addSquad, but is keyed by SquadID and returns nothing.
	// Four force flags are primitive booleans and are always sent; among the flags only
	// forceRemoveAssignedResults may be null, and AgeClassID may be null as well.
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/modifySquad")
	@RequestWrapper(localName = "modifySquad", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifySquad")
	@ResponseWrapper(localName = "modifySquadResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifySquadResponse")
	public void modifySquad(@WebParam(name = "SquadID", targetNamespace = "") int squadID,
			@WebParam(name = "SquadInfo", targetNamespace = "") SquadInfoDataType squadInfo,
			@WebParam(name = "AgeClassID", targetNamespace = "") Integer ageClassID,
			@WebParam(name = "AssignedTeamIDs", targetNamespace = "") List<Integer> assignedTeamIDs,
			@WebParam(name = "forceTeamReassignment", targetNamespace = "") boolean forceTeamReassignment,
			@WebParam(name = "forceAgeClassDisc", targetNamespace = "") boolean forceAgeClassDisc,
			@WebParam(name = "forceAgeClassTeam", targetNamespace = "") boolean forceAgeClassTeam,
			@WebParam(name = "forceOrderIndex", targetNamespace = "") boolean forceOrderIndex,
			@WebParam(name = "forceRemoveAssignedResults", targetNamespace = "") Boolean forceRemoveAssignedResults)
			throws ApException;

	// Both inputs are required here; the created ClubType comes back in the Club element of
	// addClubResponse.
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/addClub")
	@WebResult(name = "Club", targetNamespace = "")
	@RequestWrapper(localName = "addClub", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AddClub")
	@ResponseWrapper(localName = "addClubResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AddClubResponse")
	public ClubType addClub(@WebParam(name = "CompetitionID", targetNamespace = "") int competitionID,
			@WebParam(name = "ClubInfo", targetNamespace = "") ClubInfoDataType clubInfo) throws ApException;

	// Void counterpart of addClub, keyed by ClubID, with ClubInfo as its only other input.
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/modifyClub")
	@RequestWrapper(localName = "modifyClub", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyClub")
	@ResponseWrapper(localName = "modifyClubResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyClubResponse")
	public void modifyClub(@WebParam(name = "ClubID", targetNamespace = "") int clubID,
			@WebParam(name = "ClubInfo", targetNamespace = "") ClubInfoDataType clubInfo) throws ApException;

	// AthleteID is the only primitive; Bib and all three force flags are boxed and may be null.
	// The call returns no data.
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/setBibToAthlete")
	@RequestWrapper(localName = "setBibToAthlete", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetBibToAthlete")
	@ResponseWrapper(localName = "setBibToAthleteResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetBibToAthleteResponse")
	public void setBibToAthlete(@WebParam(name = "AthleteID", targetNamespace = "") int athleteID,
			@WebParam(name = "Bib", targetNamespace = "") Integer bib,
			@WebParam(name = "forceOverride", targetNamespace = "") Boolean forceOverride,
			@WebParam(name = "forceReassignment", targetNamespace = "") Boolean forceReassignment,
			@WebParam(name = "forceResultRemove", targetNamespace = "") Boolean forceResultRemove) throws ApException;

	// All four inputs are ints and are always sent, including an Offset of 0. The element is named
	// DisciplineID here but DisciplinID in setResult, and each spelling must stay as written.
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/shiftRanking")
	@RequestWrapper(localName = "shiftRanking", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ShiftRanking")
	@ResponseWrapper(localName = "shiftRankingResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ShiftRankingResponse")
	public void shiftRanking(@WebParam(name = "DisciplineID", targetNamespace = "") int disciplineID,
			@WebParam(name = "Attempt", targetNamespace = "") int attempt,
			@WebParam(name = "StartRank", targetNamespace = "") int startRank,
			@WebParam(name = "Offset", targetNamespace = "") int offset) throws ApException;

	// Returns an IntegerRangeType from the Range element of the response. CompetitionID and Count
	// are ints, so a Count of zero or below is still sent; this interface adds no check on it.
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/allocateBlancAthleteBarcode")
	@WebResult(name = "Range", targetNamespace = "")
	@RequestWrapper(localName = "allocateBlancAthleteBarcode", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AllocateBlancAthleteBarcode")
	@ResponseWrapper(localName = "allocateBlancAthleteBarcodeResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AllocateBlancAthleteBarcodeResponse")
	public IntegerRangeType allocateBlancAthleteBarcode(
			@WebParam(name = "CompetitionID", targetNamespace = "") int competitionID,
			@WebParam(name = "Count", targetNamespace = "") int count) throws ApException;

	// Takes only a List of Integer under the element athleteIds and returns nothing.
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/flipAthleteNames")
	@RequestWrapper(localName = "flipAthleteNames", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.FlipAthleteNames")
	@ResponseWrapper(localName = "flipAthleteNamesResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.FlipAthleteNamesResponse")
	public void flipAthleteNames(@WebParam(name = "athleteIds", targetNamespace = "") List<Integer> athleteIds)
			throws ApException;

}
