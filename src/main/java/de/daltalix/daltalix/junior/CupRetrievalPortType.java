/*
 * JAX-WS service endpoint interface for reading cups in the Junior namespace. A caller gets a
 * proxy for it from CupRetrievalService.getCRSSOAP(). Each call is sent as a SOAP request wrapper
 * and read back from a response wrapper, both named in the annotations. Methods with one result
 * return it directly; methods with several results are void and fill OUT Holder arguments instead.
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

import java.util.List;

@WebService(name = "CupRetrievalPortType", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/")
@XmlSeeAlso({ ObjectFactory.class })
public interface CupRetrievalPortType {

	// Parameters use targetNamespace "", so their child elements are unqualified. The action
	// string is sent as the SOAP action. CompetitionID is a boxed Integer, so null leaves it out
	// of the request, and the returned list comes from the reply's Cups elements.
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getCups")
	@WebResult(name = "Cups", targetNamespace = "")
	@RequestWrapper(localName = "getCups", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCups")
	@ResponseWrapper(localName = "getCupsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCupsResponse")
	public List<CupType> getCups(@WebParam(name = "CompetitionID", targetNamespace = "") Integer competitionID)
		throws ApException;

	// Void, with two OUT holders. The caller passes Holder objects, and after the call their value
	// fields hold the completed and pending cup age classes from the response wrapper. The cupID
	// int is always sent.
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getCupAgeClasses")
	@RequestWrapper(localName = "getCupAgeClasses", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCupAgeClasses")
	@ResponseWrapper(localName = "getCupAgeClassesResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCupAgeClassesResponse")
	public void getCupAgeClasses(@WebParam(name = "CupID", targetNamespace = "") int cupID,
		@WebParam(name = "CompletedCupAgeClasses", targetNamespace = "",
			mode = WebParam.Mode.OUT) Holder<List<CupAgeClassType>> completedCupAgeClasses,
		@WebParam(name = "PendingCupAgeClasses", targetNamespace = "",
			mode = WebParam.Mode.OUT) Holder<List<CupAgeClassType>> pendingCupAgeClasses)
		throws ApException;

	// Same holder pattern, split into completed and pending teams. ageClassID is a boxed Integer
	// and may be null to leave AgeClassID out of the request.
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getCupTeams")
	@RequestWrapper(localName = "getCupTeams", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCupTeams")
	@ResponseWrapper(localName = "getCupTeamsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCupTeamsResponse")
	public void getCupTeams(@WebParam(name = "CupID", targetNamespace = "") int cupID,
		@WebParam(name = "AgeClassID", targetNamespace = "") Integer ageClassID,
		@WebParam(name = "CompletedCupTeams", targetNamespace = "",
			mode = WebParam.Mode.OUT) Holder<List<CupTeamType>> completedCupTeams,
		@WebParam(name = "PendingCupTeams", targetNamespace = "",
			mode = WebParam.Mode.OUT) Holder<List<CupTeamType>> pendingCupTeams)
		throws ApException;

	// Two optional filters: ageClassID and teamID are boxed and may each be null to be left out.
	// The completed and pending cup athletes come back in the two OUT holders, which the caller
	// must supply.
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getCupAthletes")
	@RequestWrapper(localName = "getCupAthletes", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCupAthletes")
	@ResponseWrapper(localName = "getCupAthletesResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCupAthletesResponse")
	public void getCupAthletes(@WebParam(name = "CupID", targetNamespace = "") int cupID,
		@WebParam(name = "AgeClassID", targetNamespace = "") Integer ageClassID,
		@WebParam(name = "TeamID", targetNamespace = "") Integer teamID,
		@WebParam(name = "CompletedCupAthletes", targetNamespace = "",
			mode = WebParam.Mode.OUT) Holder<List<CupAthleteType>> completedCupAthletes,
		@WebParam(name = "PendingCupAthletes", targetNamespace = "",
			mode = WebParam.Mode.OUT) Holder<List<CupAthleteType>> pendingCupAthletes)
		throws ApException;

	// Fills three OUT holders: the finisher teams and two Boolean flags, PendingAgeClasses and
	// PendingTeams. The flags are boxed, so read them with a null check before unboxing.
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getFinisherTeams")
	@RequestWrapper(localName = "getFinisherTeams", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetFinisherTeams")
	@ResponseWrapper(localName = "getFinisherTeamsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetFinisherTeamsResponse")
	public void getFinisherTeams(@WebParam(name = "CupID", targetNamespace = "") int cupID,
		@WebParam(name = "Teams", targetNamespace = "",
			mode = WebParam.Mode.OUT) Holder<List<CupTeamType>> teams,
		@WebParam(name = "PendingAgeClasses", targetNamespace = "",
			mode = WebParam.Mode.OUT) Holder<Boolean> pendingAgeClasses,
		@WebParam(name = "PendingTeams", targetNamespace = "", mode = WebParam.Mode.OUT) Holder<Boolean> pendingTeams)
		throws ApException;

	// Like getFinisherTeams, but it returns FinisherType entries and adds a third Boolean flag,
	// PendingAthletes. All four holders are OUT only, so any value the caller puts in them is not
	// sent.
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getFinisherAthletes")
	@RequestWrapper(localName = "getFinisherAthletes", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetFinisherAthletes")
	@ResponseWrapper(localName = "getFinisherAthletesResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetFinisherAthletesResponse")
	public void getFinisherAthletes(@WebParam(name = "CupID", targetNamespace = "") int cupID,
		@WebParam(name = "Finisher", targetNamespace = "",
			mode = WebParam.Mode.OUT) Holder<List<FinisherType>> finisher,
		@WebParam(name = "PendingAgeClasses", targetNamespace = "",
			mode = WebParam.Mode.OUT) Holder<Boolean> pendingAgeClasses,
		@WebParam(name = "PendingTeams", targetNamespace = "",
			mode = WebParam.Mode.OUT) Holder<Boolean> pendingTeams,
		@WebParam(name = "PendingAthletes", targetNamespace = "",
			mode = WebParam.Mode.OUT) Holder<Boolean> pendingAthletes)
		throws ApException;

	// Returns the CupAggregators elements of the reply directly as a list of tree nodes for the
	// given cup.
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getCupAggregators")
	@WebResult(name = "CupAggregators", targetNamespace = "")
	@RequestWrapper(localName = "getCupAggregators", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCupAggregators")
	@ResponseWrapper(localName = "getCupAggregatorsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCupAggregatorsResponse")
	public List<AggregatorTreeNodeType> getCupAggregators(
		@WebParam(name = "CupID", targetNamespace = "") int cupID) throws ApException;

	// The CupItemType is sent as its XML text, so TEAM goes out as "Team". The CupItemTyp element
	// name is used as written, and the reply's CustomCupColumns form the returned list.
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getCustomCupColumns")
	@WebResult(name = "CustomCupColumns", targetNamespace = "")
	@RequestWrapper(localName = "getCustomCupColumns", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCustomCupColumns")
	@ResponseWrapper(localName = "getCustomCupColumnsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCustomCupColumnsResponse")
	public List<CustomColumnType> getCustomCupColumns(
		@WebParam(name = "CupID", targetNamespace = "") int cupID,
		@WebParam(name = "CupItemTyp", targetNamespace = "") CupItemType cupItemTyp)
		throws ApException;

	// Reads one cup. The result element here is the lowercase "cup".
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getCup")
	@WebResult(name = "cup", targetNamespace = "")
	@RequestWrapper(localName = "getCup", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCup")
	@ResponseWrapper(localName = "getCupResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCupResponse")
	public CupType getCup(@WebParam(name = "CupID", targetNamespace = "") int cupID) throws ApException;

	// The parameter element is named CupId, unlike CupID in the other methods. XML element names
	// are case-sensitive, so this spelling is what goes on the wire.
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getCupParameters")
	@WebResult(name = "GlobalParameters", targetNamespace = "")
	@RequestWrapper(localName = "getCupParameters", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCupParameters")
	@ResponseWrapper(localName = "getCupParametersResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCupParametersResponse")
	public List<GlobalParametersType> getCupParameters(
		@WebParam(name = "CupId", targetNamespace = "") int cupId) throws ApException;

}
