/*
 * Declares the SOAP operations a JAX-WS client proxy or endpoint uses to create, modify and remove
 * competitions, disciplines, age classes, athletes, teams, squads, clubs, discipline places,
 * schedule items and result aggregators, and to import, export and configure competitions. The
 * interface holds no state or logic: the JAX-WS runtime turns each call into a document/literal
 * wrapped message built from the named request wrapper class and unpacks the named response
 * wrapper. Every operation can fail with ApException. The begin, commit and rollback transaction
 * calls are declared here, but any order among calls is set by the service, not by this interface.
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

import javax.xml.datatype.XMLGregorianCalendar;

@WebService(name = "CompetitionManagementPortType", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/")
@XmlSeeAlso({
    // Listing the package ObjectFactory makes the JAXB context built for this interface know every
    // schema type in the package, including types reached only through the wrappers or fault
    // details. Without it, those types could fail to marshal or unmarshal at runtime.
    de.daltalix.daltalix.junior.ObjectFactory.class
})
public interface CompetitionManagementPortType {


    /**
     * 
     * @param disciplinInfo
     * @param competitionID
     * @return
     *     returns de.daltalix.daltalix.junior.DisciplineType
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/createDisciplin")
    @WebResult(name = "Disciplin", targetNamespace = "")
    @RequestWrapper(localName = "createDisciplin", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CreateDisciplin")
    @ResponseWrapper(localName = "createDisciplinResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CreateDisciplinResponse")
    public DisciplineType createDisciplin(
        @WebParam(name = "DisciplinInfo", targetNamespace = "")
        DisciplineInfoType disciplinInfo,
        @WebParam(name = "CompetitionID", targetNamespace = "")
        int competitionID)
        throws ApException
    ;

    /**
     * 
     * @param resultAggregator
     * @param returnIdsOnly
     * @param createdResultAggregator
     * @param warnings
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/assignResultAggregator")
    @RequestWrapper(localName = "assignResultAggregator", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AssignResultAggregator")
    @ResponseWrapper(localName = "assignResultAggregatorResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AssignResultAggregatorResponse")
    public void assignResultAggregator(
        @WebParam(name = "ResultAggregator", targetNamespace = "")
        ResultAggregatorInstanceInfoType resultAggregator,
        @WebParam(name = "returnIdsOnly", targetNamespace = "")
        Boolean returnIdsOnly,
        @WebParam(name = "CreatedResultAggregator", targetNamespace = "", mode = WebParam.Mode.OUT)
        Holder<ResultAggregatorInstanceType> createdResultAggregator,
        @WebParam(name = "Warnings", targetNamespace = "", mode = WebParam.Mode.OUT)
        Holder<AssignResultAggregatorWarningType> warnings)
        throws ApException
    ;

    /**
     * 
     * @param resultAggregatorID
     * @param forceRemove
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/removeResultAggregator")
    @RequestWrapper(localName = "removeResultAggregator", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveResultAggregator")
    @ResponseWrapper(localName = "removeResultAggregatorResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveResultAggregatorResponse")
    public void removeResultAggregator(
        @WebParam(name = "ResultAggregatorID", targetNamespace = "")
        int resultAggregatorID,
        @WebParam(name = "forceRemove", targetNamespace = "")
        boolean forceRemove)
        throws ApException
    ;

    /**
     * 
     * @param disciplinID
     * @param forceRemove
     * @param forceRemoveScheduleItems
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/removeDisciplin")
    @RequestWrapper(localName = "removeDisciplin", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveDisciplin")
    @ResponseWrapper(localName = "removeDisciplinResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveDisciplinResponse")
    public void removeDisciplin(
        @WebParam(name = "DisciplinID", targetNamespace = "")
        int disciplinID,
        @WebParam(name = "forceRemove", targetNamespace = "")
        boolean forceRemove,
        @WebParam(name = "forceRemoveScheduleItems", targetNamespace = "")
        boolean forceRemoveScheduleItems)
        throws ApException
    ;

    /**
     * 
     * @param ageClassInfo
     * @param competitionID
     * @return
     *     returns de.daltalix.daltalix.junior.AgeClassType
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/createAgeClass")
    @WebResult(name = "AgeClass", targetNamespace = "")
    @RequestWrapper(localName = "createAgeClass", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CreateAgeClass")
    @ResponseWrapper(localName = "createAgeClassResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CreateAgeClassResponse")
    public AgeClassType createAgeClass(
        @WebParam(name = "AgeClassInfo", targetNamespace = "")
        AgeClassInfoType ageClassInfo,
        @WebParam(name = "CompetitionID", targetNamespace = "")
        int competitionID)
        throws ApException
    ;

    /**
     * 
     * @param ageClassID
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/removeAgeClass")
    @RequestWrapper(localName = "removeAgeClass", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveAgeClass")
    @ResponseWrapper(localName = "removeAgeClassResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveAgeClassResponse")
    public void removeAgeClass(
        @WebParam(name = "AgeClassID", targetNamespace = "")
        int ageClassID)
        throws ApException
    ;

    /**
     * 
     * @param athleteID
     * @param forceRemoveAssignedDisciplines
     * @param forceRemoveAssignedResults
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/removeAthlete")
    @RequestWrapper(localName = "removeAthlete", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveAthlete")
    @ResponseWrapper(localName = "removeAthleteResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveAthleteResponse")
    public void removeAthlete(
        @WebParam(name = "AthleteID", targetNamespace = "")
        int athleteID,
        @WebParam(name = "forceRemoveAssignedDisciplines", targetNamespace = "")
        boolean forceRemoveAssignedDisciplines,
        @WebParam(name = "forceRemoveAssignedResults", targetNamespace = "")
        boolean forceRemoveAssignedResults)
        throws ApException
    ;

    /**
     * 
     * @param teamID
     * @param forceRemove
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/removeTeam")
    @RequestWrapper(localName = "removeTeam", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveTeam")
    @ResponseWrapper(localName = "removeTeamResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveTeamResponse")
    public void removeTeam(
        @WebParam(name = "TeamID", targetNamespace = "")
        int teamID,
        @WebParam(name = "forceRemove", targetNamespace = "")
        boolean forceRemove)
        throws ApException
    ;

    /**
     * 
     * @param competitionInfo
     * @return
     *     returns de.daltalix.daltalix.junior.CompetitionType
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/createCompetition")
    @WebResult(name = "Competition", targetNamespace = "")
    @RequestWrapper(localName = "createCompetition", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CreateCompetition")
    @ResponseWrapper(localName = "createCompetitionResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CreateCompetitionResponse")
    public CompetitionType createCompetition(
        @WebParam(name = "CompetitionInfo", targetNamespace = "")
        CompetitionInfoType competitionInfo)
        throws ApException
    ;

    /**
     * 
     * @param competitionID
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/removeCompetition")
    @RequestWrapper(localName = "removeCompetition", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveCompetition")
    @ResponseWrapper(localName = "removeCompetitionResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveCompetitionResponse")
    public void removeCompetition(
        @WebParam(name = "CompetitionID", targetNamespace = "")
        int competitionID)
        throws ApException
    ;

    /**
     * 
     * @param forceAgeClass
     * @param disciplinId
     * @param forceReassignResults
     * @param disciplinInfo
     * @param forceModify
     * @param forceRemoveAssignedResults
     * @param forceChangeResultType
     * @return
     *     returns de.daltalix.daltalix.junior.ModifyDisciplinWarningType
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/modifyDisciplin")
    @WebResult(name = "Warnings", targetNamespace = "")
    @RequestWrapper(localName = "modifyDisciplin", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyDisciplin")
    @ResponseWrapper(localName = "modifyDisciplinResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyDisciplinResponse")
    public ModifyDisciplinWarningType modifyDisciplin(
        @WebParam(name = "DisciplinId", targetNamespace = "")
        int disciplinId,
        @WebParam(name = "DisciplinInfo", targetNamespace = "")
        DisciplineInfoType disciplinInfo,
        @WebParam(name = "forceModify", targetNamespace = "")
        boolean forceModify,
        @WebParam(name = "forceAgeClass", targetNamespace = "")
        boolean forceAgeClass,
        @WebParam(name = "forceReassignResults", targetNamespace = "")
        Boolean forceReassignResults,
        @WebParam(name = "forceRemoveAssignedResults", targetNamespace = "")
        Boolean forceRemoveAssignedResults,
        @WebParam(name = "forceChangeResultType", targetNamespace = "")
        Boolean forceChangeResultType)
        throws ApException
    ;

    /**
     * 
     * @param ageClassInfo
     * @param ageClassID
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/modifyAgeClass")
    @RequestWrapper(localName = "modifyAgeClass", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyAgeClass")
    @ResponseWrapper(localName = "modifyAgeClassResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyAgeClassResponse")
    public void modifyAgeClass(
        @WebParam(name = "AgeClassID", targetNamespace = "")
        int ageClassID,
        @WebParam(name = "AgeClassInfo", targetNamespace = "")
        AgeClassInfoType ageClassInfo)
        throws ApException
    ;

    /**
     * 
     * @param competitionInfo
     * @param competitionID
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/modifyCompetition")
    @RequestWrapper(localName = "modifyCompetition", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyCompetition")
    @ResponseWrapper(localName = "modifyCompetitionResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyCompetitionResponse")
    public void modifyCompetition(
        @WebParam(name = "CompetitionID", targetNamespace = "")
        int competitionID,
        @WebParam(name = "CompetitionInfo", targetNamespace = "")
        CompetitionInfoType competitionInfo)
        throws ApException
    ;

    /**
     * 
     * @param key
     * @param associotedId
     * @param valueAsId
     * @param value
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/setUiInfo")
    @RequestWrapper(localName = "setUiInfo", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetUiInfo")
    @ResponseWrapper(localName = "setUiInfoResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetUiInfoResponse")
    public void setUiInfo(
        @WebParam(name = "Key", targetNamespace = "")
        String key,
        @WebParam(name = "Value", targetNamespace = "")
        String value,
        @WebParam(name = "AssotiatedId", targetNamespace = "")
        Integer associotedId,
        @WebParam(name = "ValueAsId", targetNamespace = "")
        Boolean valueAsId)
        throws ApException
    ;

    /**
     * 
     * @param aggregatorId
     * @param aggregatorInfo
     * @return
     *     returns de.daltalix.daltalix.junior.ModifyAssignedResultAggregatorWarningType
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/modifyAssignedResultAggregator")
    @WebResult(name = "Warnings", targetNamespace = "")
    @RequestWrapper(localName = "modifyAssignedResultAggregator", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyAssignedResultAggregator")
    @ResponseWrapper(localName = "modifyAssignedResultAggregatorResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyAssignedResultAggregatorResponse")
    public ModifyAssignedResultAggregatorWarningType modifyAssignedResultAggregator(
        @WebParam(name = "AggregatorId", targetNamespace = "")
        int aggregatorId,
        @WebParam(name = "aggregatorInfo", targetNamespace = "")
        ResultAggregatorInstanceInfoType aggregatorInfo)
        throws ApException
    ;

    /**
     * 
     * @param providerId
     * @param aggregatorId
     * @return
     *     returns de.daltalix.daltalix.junior.ConnectProviderToResultAggregatorWarningType
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/connectProviderToResultAggregator")
    @WebResult(name = "Warnings", targetNamespace = "")
    @RequestWrapper(localName = "connectProviderToResultAggregator", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ConnectProviderToResultAggregator")
    @ResponseWrapper(localName = "connectProviderToResultAggregatorResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ConnectProviderToResultAggregatorResponse")
    public ConnectProviderToResultAggregatorWarningType connectProviderToResultAggregator(
        @WebParam(name = "AggregatorId", targetNamespace = "")
        int aggregatorId,
        @WebParam(name = "ProviderId", targetNamespace = "")
        int providerId)
        throws ApException
    ;

    /**
     * 
     * @param providerId
     * @param aggregatorId
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/disconnectProviderFromResultAggregator")
    @RequestWrapper(localName = "disconnectProviderFromResultAggregator", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.DisconnectProviderFromResultAggregator")
    @ResponseWrapper(localName = "disconnectProviderFromResultAggregatorResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.DisconnectProviderFromResultAggregatorResponse")
    public void disconnectProviderFromResultAggregator(
        @WebParam(name = "AggregatorId", targetNamespace = "")
        int aggregatorId,
        @WebParam(name = "ProviderId", targetNamespace = "")
        int providerId)
        throws ApException
    ;

    /**
     * 
     * @param readonly
     * @param progressReference
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/beginTransaction")
    @RequestWrapper(localName = "beginTransaction", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.BeginTransaction")
    @ResponseWrapper(localName = "beginTransactionResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.BeginTransactionResponse")
    public void beginTransaction(
        @WebParam(name = "readonly", targetNamespace = "")
        boolean readonly,
        @WebParam(name = "progressReference", targetNamespace = "")
        ProgressReferenceType progressReference)
        throws ApException
    ;

    /**
     * 
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/commitTransaction")
    @RequestWrapper(localName = "commitTransaction", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CommitTransaction")
    @ResponseWrapper(localName = "commitTransactionResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CommitTransactionResponse")
    public void commitTransaction()
        throws ApException
    ;

    /**
     * 
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/rollbackTransaction")
    @RequestWrapper(localName = "rollbackTransaction", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RollbackTransaction")
    @ResponseWrapper(localName = "rollbackTransactionResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RollbackTransactionResponse")
    public void rollbackTransaction()
        throws ApException
    ;

    /**
     * 
     * @param parameters
     * @param competitionId
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/setGlobalParameter")
    @RequestWrapper(localName = "setGlobalParameter", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetGlobalParameter")
    @ResponseWrapper(localName = "setGlobalParameterResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetGlobalParameterResponse")
    public void setGlobalParameter(
        @WebParam(name = "CompetitionId", targetNamespace = "")
        int competitionId,
        @WebParam(name = "Parameters", targetNamespace = "")
        List<GlobalParametersInfoType> parameters)
        throws ApException
    ;

    /**
     * 
     * @param key
     * @param competitionId
     * @param forceUsedParameter
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/removeGlobalParameter")
    @RequestWrapper(localName = "removeGlobalParameter", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveGlobalParameter")
    @ResponseWrapper(localName = "removeGlobalParameterResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveGlobalParameterResponse")
    public void removeGlobalParameter(
        @WebParam(name = "CompetitionId", targetNamespace = "")
        int competitionId,
        @WebParam(name = "Key", targetNamespace = "")
        List<String> key,
        @WebParam(name = "forceUsedParameter", targetNamespace = "")
        Boolean forceUsedParameter)
        throws ApException
    ;

    /**
     * 
     * @param competitionID
     * @param asTemplate
     * @return
     *     returns java.lang.String
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/exportCompetition")
    @WebResult(name = "XmlStream", targetNamespace = "")
    @RequestWrapper(localName = "exportCompetition", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ExportCompetition")
    @ResponseWrapper(localName = "exportCompetitionResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ExportCompetitionResponse")
    public String exportCompetition(
        @WebParam(name = "CompetitionID", targetNamespace = "")
        int competitionID,
        @WebParam(name = "AsTemplate", targetNamespace = "")
        Boolean asTemplate)
        throws ApException
    ;

    /**
     * 
     * @param competitionDate
     * @param competitionId
     * @param competitionName
     * @param warning
     * @param xmlStream
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/importCompetition")
    @RequestWrapper(localName = "importCompetition", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ImportCompetition")
    @ResponseWrapper(localName = "importCompetitionResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ImportCompetitionResponse")
    public void importCompetition(
        @WebParam(name = "CompetitionName", targetNamespace = "")
        String competitionName,
        @WebParam(name = "CompetitionDate", targetNamespace = "")
        XMLGregorianCalendar competitionDate,
        @WebParam(name = "XmlStream", targetNamespace = "")
        String xmlStream,
        @WebParam(name = "CompetitionID", targetNamespace = "", mode = WebParam.Mode.OUT)
        Holder<Integer> competitionId,
        @WebParam(name = "Warning", targetNamespace = "", mode = WebParam.Mode.OUT)
        Holder<ImportWarningType> warning)
        throws ApException
    ;

    /**
     * 
     * @param squadID
     * @param forceRemove
     * @param forceRemoveScheduleItem
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/removeSquad")
    @RequestWrapper(localName = "removeSquad", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveSquad")
    @ResponseWrapper(localName = "removeSquadResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveSquadResponse")
    public void removeSquad(
        @WebParam(name = "squadID", targetNamespace = "")
        int squadID,
        @WebParam(name = "forceRemove", targetNamespace = "")
        boolean forceRemove,
        @WebParam(name = "forceRemoveScheduleItem", targetNamespace = "")
        boolean forceRemoveScheduleItem)
        throws ApException
    ;

    /**
     * 
     * @param clubID
     * @param forceRemoveBilling
     * @param forceRemoveAthlete
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/removeClub")
    @RequestWrapper(localName = "removeClub", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveClub")
    @ResponseWrapper(localName = "removeClubResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveClubResponse")
    public void removeClub(
        @WebParam(name = "ClubID", targetNamespace = "")
        int clubID,
        @WebParam(name = "ForceRemoveAthlete", targetNamespace = "")
        Boolean forceRemoveAthlete,
        @WebParam(name = "ForceRemoveBilling", targetNamespace = "")
        Boolean forceRemoveBilling)
        throws ApException
    ;

    /**
     * 
     * @param overridePolicy
     * @param competitionId
     * @param importStreamFormat
     * @param importStream
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/importParticipants")
    @RequestWrapper(localName = "importParticipants", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ImportParticipants")
    @ResponseWrapper(localName = "importParticipantsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ImportParticipantsResponse")
    public void importParticipants(
        @WebParam(name = "competitionId", targetNamespace = "")
        int competitionId,
        @WebParam(name = "importStreamFormat", targetNamespace = "")
        ParticipantsImportStreamFormatType importStreamFormat,
        @WebParam(name = "importStream", targetNamespace = "")
        String importStream,
        @WebParam(name = "overridePolicy", targetNamespace = "")
        OverridePolicyType overridePolicy)
        throws ApException
    ;

    /**
     * 
     * @param competitionId
     * @param billingPricePerAthlete
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/setBillingPrice")
    @RequestWrapper(localName = "setBillingPrice", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetBillingPrice")
    @ResponseWrapper(localName = "setBillingPriceResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetBillingPriceResponse")
    public void setBillingPrice(
        @WebParam(name = "competitionId", targetNamespace = "")
        int competitionId,
        @WebParam(name = "BillingPricePerAthlete", targetNamespace = "")
        float billingPricePerAthlete)
        throws ApException
    ;

    /**
     * 
     * @param disciplinePlaceInfo
     * @param associatedDisciplines
     * @param competitionId
     * @return
     *     returns de.daltalix.daltalix.junior.DisciplinePlaceType
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/createDisciplinePlace")
    @WebResult(name = "DisciplinePlace", targetNamespace = "")
    @RequestWrapper(localName = "createDisciplinePlace", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CreateDisciplinePlace")
    @ResponseWrapper(localName = "createDisciplinePlaceResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CreateDisciplinePlaceResponse")
    public DisciplinePlaceType createDisciplinePlace(
        @WebParam(name = "DisciplinePlaceInfo", targetNamespace = "")
        DisciplinePlaceInfoDataType disciplinePlaceInfo,
        @WebParam(name = "AssociatedDisciplines", targetNamespace = "")
        List<Integer> associatedDisciplines,
        @WebParam(name = "CompetitionId", targetNamespace = "")
        int competitionId)
        throws ApException
    ;

    /**
     * 
     * @param disciplinePlaceId
     * @param disciplinePlaceInfo
     * @param associatedDisciplines
     * @param forceRemoveScheduleItems
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/modifyDisciplinePlace")
    @RequestWrapper(localName = "modifyDisciplinePlace", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyDisciplinePlace")
    @ResponseWrapper(localName = "modifyDisciplinePlaceResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyDisciplinePlaceResponse")
    public void modifyDisciplinePlace(
        @WebParam(name = "DisciplinePlaceId", targetNamespace = "")
        int disciplinePlaceId,
        @WebParam(name = "DisciplinePlaceInfo", targetNamespace = "")
        DisciplinePlaceInfoDataType disciplinePlaceInfo,
        @WebParam(name = "AssociatedDisciplines", targetNamespace = "")
        List<Integer> associatedDisciplines,
        @WebParam(name = "forceRemoveScheduleItems", targetNamespace = "")
        boolean forceRemoveScheduleItems)
        throws ApException
    ;

    /**
     * 
     * @param scheduleItemInfo
     * @param disciplinePlaceMapId
     * @param squadId
     * @return
     *     returns de.daltalix.daltalix.junior.ScheduleItemType
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/setScheduleItem")
    @WebResult(name = "ScheduleItem", targetNamespace = "")
    @RequestWrapper(localName = "setScheduleItem", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetScheduleItem")
    @ResponseWrapper(localName = "setScheduleItemResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetScheduleItemResponse")
    public ScheduleItemType setScheduleItem(
        @WebParam(name = "ScheduleItemInfo", targetNamespace = "")
        ScheduleItemInfoDataType scheduleItemInfo,
        @WebParam(name = "SquadId", targetNamespace = "")
        Integer squadId,
        @WebParam(name = "DisciplinePlaceMapId", targetNamespace = "")
        List<Integer> disciplinePlaceMapId)
        throws ApException
    ;

    /**
     * 
     * @param scheduleItemId
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/removeScheduleItem")
    @RequestWrapper(localName = "removeScheduleItem", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveScheduleItem")
    @ResponseWrapper(localName = "removeScheduleItemResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveScheduleItemResponse")
    public void removeScheduleItem(
        @WebParam(name = "ScheduleItemId", targetNamespace = "")
        int scheduleItemId)
        throws ApException
    ;

    /**
     * 
     * @param disciplinePlaceId
     * @param forceRemoveScheduleItem
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/removeDisciplinePlace")
    @RequestWrapper(localName = "removeDisciplinePlace", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveDisciplinePlace")
    @ResponseWrapper(localName = "removeDisciplinePlaceResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveDisciplinePlaceResponse")
    public void removeDisciplinePlace(
        @WebParam(name = "DisciplinePlaceId", targetNamespace = "")
        int disciplinePlaceId,
        @WebParam(name = "ForceRemoveScheduleItem", targetNamespace = "")
        Boolean forceRemoveScheduleItem)
        throws ApException
    ;

    /**
     * 
     * @param heatNo
     * @param placeOfDisciplineId
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/assignHeatsToPlace")
    @RequestWrapper(localName = "assignHeatsToPlace", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AssignHeatsToPlace")
    @ResponseWrapper(localName = "assignHeatsToPlaceResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AssignHeatsToPlaceResponse")
    public void assignHeatsToPlace(
        @WebParam(name = "placeOfDisciplineId", targetNamespace = "")
        int placeOfDisciplineId,
        @WebParam(name = "heatNo", targetNamespace = "")
        List<BigInteger> heatNo)
        throws ApException
    ;

    /**
     * 
     * @param uiInfos
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/setUiInfos")
    @RequestWrapper(localName = "setUiInfos", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetUiInfos")
    @ResponseWrapper(localName = "setUiInfosResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetUiInfosResponse")
    public void setUiInfos(
        @WebParam(name = "uiInfos", targetNamespace = "")
        List<UiInfoKeyValueIdPair> uiInfos)
        throws ApException
    ;

    /**
     * 
     * @param disciplines
     * @param disciplineGroupInfo
     * @return
     *     returns de.daltalix.daltalix.junior.DisciplineGroupType
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/createDisciplineGroup")
    @WebResult(name = "DisciplineGroup", targetNamespace = "")
    @RequestWrapper(localName = "createDisciplineGroup", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CreateDisciplineGroup")
    @ResponseWrapper(localName = "createDisciplineGroupResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CreateDisciplineGroupResponse")
    public DisciplineGroupType createDisciplineGroup(
        @WebParam(name = "Disciplines", targetNamespace = "")
        List<Integer> disciplines,
        @WebParam(name = "DisciplineGroupInfo", targetNamespace = "")
        DisciplineGroupInfoDataType disciplineGroupInfo)
        throws ApException
    ;

    /**
     * 
     * @param progressIncrement
     * @param progressStateMessage
     * @param overallWorksteps
     * @return
     *     returns java.lang.Double
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/updateProgressInformation")
    @WebResult(name = "progressFraction", targetNamespace = "")
    @RequestWrapper(localName = "updateProgressInformation", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.UpdateProgressInformation")
    @ResponseWrapper(localName = "updateProgressInformationResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.UpdateProgressInformationResponse")
    public Double updateProgressInformation(
        @WebParam(name = "progressIncrement", targetNamespace = "")
        Double progressIncrement,
        @WebParam(name = "progressStateMessage", targetNamespace = "")
        String progressStateMessage,
        @WebParam(name = "overallWorksteps", targetNamespace = "")
        Double overallWorksteps)
        throws ApException
    ;

    /**
     * 
     * @param scheduleItemId
     * @param printed
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/setScheduleItemPrinted")
    @RequestWrapper(localName = "setScheduleItemPrinted", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetScheduleItemPrinted")
    @ResponseWrapper(localName = "setScheduleItemPrintedResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetScheduleItemPrintedResponse")
    public void setScheduleItemPrinted(
        @WebParam(name = "scheduleItemId", targetNamespace = "")
        int scheduleItemId,
        @WebParam(name = "printed", targetNamespace = "")
        boolean printed)
        throws ApException
    ;

    /**
     * 
     * @param value
     * @param aggregatorId
     * @param parameterIndex
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/modifyAssignedResultAggregatorParameter")
    @RequestWrapper(localName = "modifyAssignedResultAggregatorParameter", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyAssignedResultAggregatorParameter")
    @ResponseWrapper(localName = "modifyAssignedResultAggregatorParameterResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyAssignedResultAggregatorParameterResponse")
    public void modifyAssignedResultAggregatorParameter(
        @WebParam(name = "aggregatorId", targetNamespace = "")
        int aggregatorId,
        @WebParam(name = "parameterIndex", targetNamespace = "")
        BigInteger parameterIndex,
        @WebParam(name = "value", targetNamespace = "")
        String value)
        throws ApException
    ;

    /**
     * 
     * @param scheduleDisabled
     * @param scheduleEnd
     * @param scheduleStart
     * @param competitionId
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/modifyScheduleSettings")
    @RequestWrapper(localName = "modifyScheduleSettings", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyScheduleSettings")
    @ResponseWrapper(localName = "modifyScheduleSettingsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyScheduleSettingsResponse")
    public void modifyScheduleSettings(
        @WebParam(name = "competitionId", targetNamespace = "")
        int competitionId,
        @WebParam(name = "scheduleDisabled", targetNamespace = "")
        boolean scheduleDisabled,
        @WebParam(name = "scheduleStart", targetNamespace = "")
        XMLGregorianCalendar scheduleStart,
        @WebParam(name = "scheduleEnd", targetNamespace = "")
        XMLGregorianCalendar scheduleEnd)
        throws ApException
    ;

    /**
     * 
     * @param disciplineId
     * @param settings
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/modifyDisciplineParticipantsDistributionSettings")
    @RequestWrapper(localName = "modifyDisciplineParticipantsDistributionSettings", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyDisciplineParticipantsDistributionSettings")
    @ResponseWrapper(localName = "modifyDisciplineParticipantsDistributionSettingsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyDisciplineParticipantsDistributionSettingsResponse")
    public void modifyDisciplineParticipantsDistributionSettings(
        @WebParam(name = "disciplineId", targetNamespace = "")
        int disciplineId,
        @WebParam(name = "settings", targetNamespace = "")
        DisciplineDistributionSettingsType settings)
        throws ApException
    ;

}
