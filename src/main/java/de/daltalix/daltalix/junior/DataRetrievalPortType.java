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

/**
 * The name attribute is the port type this interface binds to, and targetNamespace is the
 * namespace of every request and response wrapper element; each SOAP action below is this same
 * namespace followed by the operation name, for example the namespace plus getAthletes. Because
 * every WebParam and WebResult sets targetNamespace to the empty string, the child elements inside
 * the wrappers are unqualified. Changing either value here without the matching change on the
 * service side would make requests and responses stop lining up with the expected elements.
 */
@WebService(targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", name = "DataRetrievalPortType")
@XmlSeeAlso({
    // Listing the ObjectFactory adds it to the JAXB context built for this port, so the XML
    // element declarations and classes it knows about can be marshalled and unmarshalled. That
    // also covers types that appear in no method signature, such as ones reached only inside
    // returned objects. Without it, such content could not be bound to Java objects when a
    // response is read.
    de.daltalix.daltalix.junior.ObjectFactory.class
})
public interface DataRetrievalPortType {


    /**
     * 
     * @param competitionID
     * @param ageClassID
     * @param teamID
     * @param bib
     * @param givenName
     * @param surName
     * @param disciplinID
     * @return
     *     returns java.util.List<de.daltalix.daltalix.junior.AthleteType>
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getAthletes")
    @WebResult(name = "Athlete", targetNamespace = "")
    @RequestWrapper(localName = "getAthletes", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetAthletes")
    @ResponseWrapper(localName = "getAthletesResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetAthletesResponse")
    public List<AthleteType> getAthletes(
        @WebParam(name = "CompetitionID", targetNamespace = "")
        Integer competitionID,
        @WebParam(name = "AgeClassID", targetNamespace = "")
        Integer ageClassID,
        @WebParam(name = "TeamID", targetNamespace = "")
        Integer teamID,
        @WebParam(name = "Bib", targetNamespace = "")
        Integer bib,
        @WebParam(name = "GivenName", targetNamespace = "")
        StringSearchType givenName,
        @WebParam(name = "SurName", targetNamespace = "")
        StringSearchType surName,
        @WebParam(name = "DisciplinID", targetNamespace = "")
        Integer disciplinID)
        throws ApException
    ;

    /**
     * 
     * @param athletID
     * @param competitionId
     * @param customAthleteBarcode
     * @param athleteBarcodeId
     * @param athlete
     * @param competition
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getAthleteInfo")
    @RequestWrapper(localName = "getAthleteInfo", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetAthleteInfo")
    @ResponseWrapper(localName = "getAthleteInfoResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetAthleteInfoResponse")
    public void getAthleteInfo(
        @WebParam(name = "AthletID", targetNamespace = "")
        Integer athletID,
        @WebParam(name = "CompetitionId", targetNamespace = "")
        Integer competitionId,
        @WebParam(name = "CustomAthleteBarcode", targetNamespace = "")
        Integer customAthleteBarcode,
        @WebParam(name = "AthleteBarcodeId", targetNamespace = "")
        Integer athleteBarcodeId,
        @WebParam(name = "Athlete", targetNamespace = "", mode = WebParam.Mode.OUT)
        Holder<AthleteType> athlete,
        @WebParam(name = "Competition", targetNamespace = "", mode = WebParam.Mode.OUT)
        Holder<CompetitionType> competition)
        throws ApException
    ;

    /**
     * 
     * @param competitionID
     * @param ageClassID
     * @param name
     * @param disciplinID
     * @return
     *     returns java.util.List<de.daltalix.daltalix.junior.TeamType>
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getTeams")
    @WebResult(name = "Team", targetNamespace = "")
    @RequestWrapper(localName = "getTeams", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetTeams")
    @ResponseWrapper(localName = "getTeamsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetTeamsResponse")
    public List<TeamType> getTeams(
        @WebParam(name = "CompetitionID", targetNamespace = "")
        Integer competitionID,
        @WebParam(name = "AgeClassID", targetNamespace = "")
        Integer ageClassID,
        @WebParam(name = "Name", targetNamespace = "")
        StringSearchType name,
        @WebParam(name = "DisciplinID", targetNamespace = "")
        Integer disciplinID)
        throws ApException
    ;

    /**
     * 
     * @param teamID
     * @param competitionId
     * @param teamBarcodeId
     * @param team
     * @param competition
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getTeamInfo")
    @RequestWrapper(localName = "getTeamInfo", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetTeamInfo")
    @ResponseWrapper(localName = "getTeamInfoResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetTeamInfoResponse")
    public void getTeamInfo(
        @WebParam(name = "TeamID", targetNamespace = "")
        Integer teamID,
        @WebParam(name = "CompetitionId", targetNamespace = "")
        Integer competitionId,
        @WebParam(name = "TeamBarcodeId", targetNamespace = "")
        Integer teamBarcodeId,
        @WebParam(name = "Team", targetNamespace = "", mode = WebParam.Mode.OUT)
        Holder<TeamType> team,
        @WebParam(name = "Competition", targetNamespace = "", mode = WebParam.Mode.OUT)
        Holder<CompetitionType> competition)
        throws ApException
    ;

    /**
     * 
     * @param competitionID
     * @param name
     * @return
     *     returns java.util.List<de.daltalix.daltalix.junior.AgeClassType>
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getAgeClasses")
    @WebResult(name = "AgeClass", targetNamespace = "")
    @RequestWrapper(localName = "getAgeClasses", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetAgeClasses")
    @ResponseWrapper(localName = "getAgeClassesResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetAgeClassesResponse")
    public List<AgeClassType> getAgeClasses(
        @WebParam(name = "CompetitionID", targetNamespace = "")
        Integer competitionID,
        @WebParam(name = "Name", targetNamespace = "")
        StringSearchType name)
        throws ApException
    ;

    /**
     * 
     * @param ageClassID
     * @param competitionId
     * @param ageClassBarcodeId
     * @param ageClass
     * @param competition
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getAgeClassInfo")
    @RequestWrapper(localName = "getAgeClassInfo", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetAgeClassInfo")
    @ResponseWrapper(localName = "getAgeClassInfoResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetAgeClassInfoResponse")
    public void getAgeClassInfo(
        @WebParam(name = "AgeClassID", targetNamespace = "")
        Integer ageClassID,
        @WebParam(name = "CompetitionId", targetNamespace = "")
        Integer competitionId,
        @WebParam(name = "AgeClassBarcodeId", targetNamespace = "")
        Integer ageClassBarcodeId,
        @WebParam(name = "AgeClass", targetNamespace = "", mode = WebParam.Mode.OUT)
        Holder<AgeClassType> ageClass,
        @WebParam(name = "Competition", targetNamespace = "", mode = WebParam.Mode.OUT)
        Holder<CompetitionType> competition)
        throws ApException
    ;

    /**
     * 
     * @param competitionID
     * @param name
     * @param ageClassID
     * @return
     *     returns java.util.List<de.daltalix.daltalix.junior.DisciplineType>
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getDisciplines")
    @WebResult(name = "Disciplin", targetNamespace = "")
    @RequestWrapper(localName = "getDisciplines", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplines")
    @ResponseWrapper(localName = "getDisciplinesResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplinesResponse")
    public List<DisciplineType> getDisciplines(
        @WebParam(name = "CompetitionID", targetNamespace = "")
        Integer competitionID,
        @WebParam(name = "Name", targetNamespace = "")
        StringSearchType name,
        @WebParam(name = "AgeClassID", targetNamespace = "")
        Integer ageClassID)
        throws ApException
    ;

    /**
     * 
     * @param disciplinID
     * @param competitionId
     * @param disciplineBarcodeId
     * @param disciplin
     * @param competition
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getDisciplineInfo")
    @RequestWrapper(localName = "getDisciplineInfo", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplineInfo")
    @ResponseWrapper(localName = "getDisciplineInfoResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplineInfoResponse")
    public void getDisciplineInfo(
        @WebParam(name = "DisciplinID", targetNamespace = "")
        Integer disciplinID,
        @WebParam(name = "CompetitionId", targetNamespace = "")
        Integer competitionId,
        @WebParam(name = "DisciplineBarcodeId", targetNamespace = "")
        Integer disciplineBarcodeId,
        @WebParam(name = "Disciplin", targetNamespace = "", mode = WebParam.Mode.OUT)
        Holder<DisciplineType> disciplin,
        @WebParam(name = "Competition", targetNamespace = "", mode = WebParam.Mode.OUT)
        Holder<CompetitionType> competition)
        throws ApException
    ;

    /**
     * 
     * @param scheduleItemID
     * @param resolveLinkedItems
     * @param scheduleItem
     * @param competition
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getScheduleItemInfo")
    @RequestWrapper(localName = "getScheduleItemInfo", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetScheduleItemInfo")
    @ResponseWrapper(localName = "getScheduleItemInfoResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetScheduleItemInfoResponse")
    public void getScheduleItemInfo(
        @WebParam(name = "ScheduleItemID", targetNamespace = "")
        int scheduleItemID,
        @WebParam(name = "resolveLinkedItems", targetNamespace = "")
        Boolean resolveLinkedItems,
        @WebParam(name = "ScheduleItem", targetNamespace = "", mode = WebParam.Mode.OUT)
        Holder<ScheduleItemType> scheduleItem,
        @WebParam(name = "Competition", targetNamespace = "", mode = WebParam.Mode.OUT)
        Holder<CompetitionType> competition)
        throws ApException
    ;

    /**
     * 
     * @param competitionID
     * @param name
     * @param supportedInput
     * @return
     *     returns java.util.List<de.daltalix.daltalix.junior.ResultAggregatorTemplateType>
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getResultAggregators")
    @WebResult(name = "ResultAggregator", targetNamespace = "")
    @RequestWrapper(localName = "getResultAggregators", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetResultAggregators")
    @ResponseWrapper(localName = "getResultAggregatorsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetResultAggregatorsResponse")
    public List<ResultAggregatorTemplateType> getResultAggregators(
        @WebParam(name = "CompetitionID", targetNamespace = "")
        int competitionID,
        @WebParam(name = "Name", targetNamespace = "")
        StringSearchType name,
        @WebParam(name = "SupportedInput", targetNamespace = "")
        ResultTableType supportedInput)
        throws ApException
    ;

    /**
     * 
     * @param resultAggregatorID
     * @return
     *     returns de.daltalix.daltalix.junior.ResultAggregatorTemplateType
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getResultAggregatorInfo")
    @WebResult(name = "ResultAggregator", targetNamespace = "")
    @RequestWrapper(localName = "getResultAggregatorInfo", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetResultAggregatorInfo")
    @ResponseWrapper(localName = "getResultAggregatorInfoResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetResultAggregatorInfoResponse")
    public ResultAggregatorTemplateType getResultAggregatorInfo(
        @WebParam(name = "ResultAggregatorID", targetNamespace = "")
        int resultAggregatorID)
        throws ApException
    ;

    /**
     * 
     * @param resultProviderID
     * @param resultTableType
     * @param results
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getResultTable")
    @RequestWrapper(localName = "getResultTable", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetResultTable")
    @ResponseWrapper(localName = "getResultTableResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetResultTableResponse")
    public void getResultTable(
        @WebParam(name = "ResultProviderID", targetNamespace = "")
        int resultProviderID,
        @WebParam(name = "ResultTableType", targetNamespace = "", mode = WebParam.Mode.OUT)
        Holder<ResultTableType> resultTableType,
        @WebParam(name = "Results", targetNamespace = "", mode = WebParam.Mode.OUT)
        Holder<List<AssignedResultType>> results)
        throws ApException
    ;

    /**
     * 
     * @param disciplinID
     * @param heatNo
     * @param heatList
     * @param participantsListLocked
     * @param maxParticipantsPerHeat
     * @param listVersion
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getDisciplinParticipants")
    @RequestWrapper(localName = "getDisciplinParticipants", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplinParticipants")
    @ResponseWrapper(localName = "getDisciplinParticipantsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplinParticipantsResponse")
    public void getDisciplinParticipants(
        @WebParam(name = "DisciplinID", targetNamespace = "")
        int disciplinID,
        @WebParam(name = "HeatNo", targetNamespace = "")
        Integer heatNo,
        @WebParam(name = "HeatList", targetNamespace = "", mode = WebParam.Mode.OUT)
        Holder<List<HeatParticipantsType>> heatList,
        @WebParam(name = "ParticipantsListLocked", targetNamespace = "", mode = WebParam.Mode.OUT)
        Holder<LockType> participantsListLocked,
        @WebParam(name = "maxParticipantsPerHeat", targetNamespace = "", mode = WebParam.Mode.OUT)
        Holder<Integer> maxParticipantsPerHeat,
        @WebParam(name = "ListVersion", targetNamespace = "", mode = WebParam.Mode.OUT)
        Holder<Integer> listVersion)
        throws ApException
    ;

    /**
     * 
     * @return
     *     returns java.util.List<de.daltalix.daltalix.junior.CompetitionType>
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getCompetitions")
    @WebResult(name = "Competitions", targetNamespace = "")
    @RequestWrapper(localName = "getCompetitions", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCompetitions")
    @ResponseWrapper(localName = "getCompetitionsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCompetitionsResponse")
    public List<CompetitionType> getCompetitions()
        throws ApException
    ;

    /**
     * 
     * @param key
     * @param assotiatedId
     * @return
     *     returns java.lang.String
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getUiInfo")
    @WebResult(name = "Value", targetNamespace = "")
    @RequestWrapper(localName = "getUiInfo", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetUiInfo")
    @ResponseWrapper(localName = "getUiInfoResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetUiInfoResponse")
    public String getUiInfo(
        @WebParam(name = "Key", targetNamespace = "")
        String key,
        @WebParam(name = "AssotiatedId", targetNamespace = "")
        Integer assotiatedId)
        throws ApException
    ;

    /**
     * 
     * @param disciplinId
     * @param competitionId
     * @return
     *     returns java.util.List<de.daltalix.daltalix.junior.AggregatorTreeNodeType>
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getResultAggregatorTree")
    @WebResult(name = "AggregatorTree", targetNamespace = "")
    @RequestWrapper(localName = "getResultAggregatorTree", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetResultAggregatorTree")
    @ResponseWrapper(localName = "getResultAggregatorTreeResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetResultAggregatorTreeResponse")
    public List<AggregatorTreeNodeType> getResultAggregatorTree(
        @WebParam(name = "DisciplinId", targetNamespace = "")
        Integer disciplinId,
        @WebParam(name = "CompetitionId", targetNamespace = "")
        Integer competitionId)
        throws ApException
    ;

    /**
     * 
     * @param keys
     * @return
     *     returns java.util.List<de.daltalix.daltalix.junior.UiInfoKeyValuePair>
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getUiInfos")
    @WebResult(name = "Values", targetNamespace = "")
    @RequestWrapper(localName = "getUiInfos", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetUiInfos")
    @ResponseWrapper(localName = "getUiInfosResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetUiInfosResponse")
    public List<UiInfoKeyValuePair> getUiInfos(
        @WebParam(name = "Keys", targetNamespace = "")
        List<UiInfoKey> keys)
        throws ApException
    ;

    /**
     * 
     * @param resultAggregatorId
     * @return
     *     returns java.util.List<de.daltalix.daltalix.junior.DisciplineType>
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getToplevelSourceDisciplines")
    @WebResult(name = "Disciplines", targetNamespace = "")
    @RequestWrapper(localName = "getToplevelSourceDisciplines", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetToplevelSourceDisciplines")
    @ResponseWrapper(localName = "getToplevelSourceDisciplinesResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetToplevelSourceDisciplinesResponse")
    public List<DisciplineType> getToplevelSourceDisciplines(
        @WebParam(name = "ResultAggregatorId", targetNamespace = "")
        int resultAggregatorId)
        throws ApException
    ;

    /**
     * 
     * @return
     *     returns java.util.List<de.daltalix.daltalix.junior.LanguageType>
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getLanguages")
    @WebResult(name = "Languages", targetNamespace = "")
    @RequestWrapper(localName = "getLanguages", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetLanguages")
    @ResponseWrapper(localName = "getLanguagesResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetLanguagesResponse")
    public List<LanguageType> getLanguages()
        throws ApException
    ;

    /**
     * 
     * @param languageId
     * @return
     *     returns java.util.List<de.daltalix.daltalix.junior.ExceptionMessageType>
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getExceptionMessages")
    @WebResult(name = "Messages", targetNamespace = "")
    @RequestWrapper(localName = "getExceptionMessages", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetExceptionMessages")
    @ResponseWrapper(localName = "getExceptionMessagesResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetExceptionMessagesResponse")
    public List<ExceptionMessageType> getExceptionMessages(
        @WebParam(name = "LanguageId", targetNamespace = "")
        int languageId)
        throws ApException
    ;

    /**
     * 
     * @param competitionId
     * @return
     *     returns java.util.List<de.daltalix.daltalix.junior.GlobalParametersType>
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getGlobalParameters")
    @WebResult(name = "GlobalParameters", targetNamespace = "")
    @RequestWrapper(localName = "getGlobalParameters", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetGlobalParameters")
    @ResponseWrapper(localName = "getGlobalParametersResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetGlobalParametersResponse")
    public List<GlobalParametersType> getGlobalParameters(
        @WebParam(name = "CompetitionId", targetNamespace = "")
        int competitionId)
        throws ApException
    ;

    /**
     * 
     * @param competitionID
     * @param ageClassID
     * @param disciplinID
     * @param squads
     * @param duplicateSquadCustomNames
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getSquads")
    @RequestWrapper(localName = "getSquads", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetSquads")
    @ResponseWrapper(localName = "getSquadsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetSquadsResponse")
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
        throws ApException
    ;

    /**
     * 
     * @param disciplinID
     * @return
     *     returns java.util.List<de.daltalix.daltalix.junior.SquadType>
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getSquadDiscAssignments")
    @WebResult(name = "Squads", targetNamespace = "")
    @RequestWrapper(localName = "getSquadDiscAssignments", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetSquadDiscAssignments")
    @ResponseWrapper(localName = "getSquadDiscAssignmentsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetSquadDiscAssignmentsResponse")
    public List<SquadType> getSquadDiscAssignments(
        @WebParam(name = "DisciplinID", targetNamespace = "")
        int disciplinID)
        throws ApException
    ;

    /**
     * 
     * @param competitionID
     * @return
     *     returns java.util.List<de.daltalix.daltalix.junior.ClubType>
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getClubs")
    @WebResult(name = "Club", targetNamespace = "")
    @RequestWrapper(localName = "getClubs", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetClubs")
    @ResponseWrapper(localName = "getClubsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetClubsResponse")
    public List<ClubType> getClubs(
        @WebParam(name = "CompetitionID", targetNamespace = "")
        int competitionID)
        throws ApException
    ;

    /**
     * 
     * @param competitionID
     * @return
     *     returns java.util.List<de.daltalix.daltalix.junior.ClubBillingInfoType>
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getClubBilling")
    @WebResult(name = "ClubBillingInfo", targetNamespace = "")
    @RequestWrapper(localName = "getClubBilling", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetClubBilling")
    @ResponseWrapper(localName = "getClubBillingResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetClubBillingResponse")
    public List<ClubBillingInfoType> getClubBilling(
        @WebParam(name = "CompetitionID", targetNamespace = "")
        int competitionID)
        throws ApException
    ;

    /**
     * 
     * @param disciplineID
     * @param attempt
     * @return
     *     returns java.util.List<de.daltalix.daltalix.junior.BibRankType>
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getBibRanking")
    @WebResult(name = "BibRank", targetNamespace = "")
    @RequestWrapper(localName = "getBibRanking", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetBibRanking")
    @ResponseWrapper(localName = "getBibRankingResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetBibRankingResponse")
    public List<BibRankType> getBibRanking(
        @WebParam(name = "DisciplineID", targetNamespace = "")
        int disciplineID,
        @WebParam(name = "Attempt", targetNamespace = "")
        int attempt)
        throws ApException
    ;

    /**
     * 
     * @param resultProviderIDs
     * @return
     *     returns java.util.List<de.daltalix.daltalix.junior.AmbiguousResultType>
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/checkAmbiguousBibResults")
    @WebResult(name = "AmbiguousResult", targetNamespace = "")
    @RequestWrapper(localName = "checkAmbiguousBibResults", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CheckAmbiguousBibResults")
    @ResponseWrapper(localName = "checkAmbiguousBibResultsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CheckAmbiguousBibResultsResponse")
    public List<AmbiguousResultType> checkAmbiguousBibResults(
        @WebParam(name = "ResultProviderIDs", targetNamespace = "")
        List<Integer> resultProviderIDs)
        throws ApException
    ;

    /**
     * 
     * @param resultProviderIDs
     * @param competitionId
     * @return
     *     returns java.util.List<de.daltalix.daltalix.junior.InvalidParticipantType>
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/checkParticipantConstraints")
    @WebResult(name = "InvalidParticipants", targetNamespace = "")
    @RequestWrapper(localName = "checkParticipantConstraints", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CheckParticipantConstraints")
    @ResponseWrapper(localName = "checkParticipantConstraintsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CheckParticipantConstraintsResponse")
    public List<InvalidParticipantType> checkParticipantConstraints(
        @WebParam(name = "ResultProviderIDs", targetNamespace = "")
        List<Integer> resultProviderIDs,
        @WebParam(name = "CompetitionId", targetNamespace = "")
        Integer competitionId)
        throws ApException
    ;

    /**
     * 
     * @param competitionId
     * @param priceType
     * @return
     *     returns float
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getBillingPrice")
    @WebResult(name = "billingPrice", targetNamespace = "")
    @RequestWrapper(localName = "getBillingPrice", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetBillingPrice")
    @ResponseWrapper(localName = "getBillingPriceResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetBillingPriceResponse")
    public float getBillingPrice(
        @WebParam(name = "competitionId", targetNamespace = "")
        int competitionId,
        @WebParam(name = "priceType", targetNamespace = "")
        PriceType priceType)
        throws ApException
    ;

    /**
     * 
     * @param competitionId
     * @param disciplineId
     * @param squadId
     * @return
     *     returns java.util.List<de.daltalix.daltalix.junior.DisciplinePlaceType>
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getDisciplinePlaces")
    @WebResult(name = "DisciplinePlaces", targetNamespace = "")
    @RequestWrapper(localName = "getDisciplinePlaces", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplinePlaces")
    @ResponseWrapper(localName = "getDisciplinePlacesResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplinePlacesResponse")
    public List<DisciplinePlaceType> getDisciplinePlaces(
        @WebParam(name = "CompetitionId", targetNamespace = "")
        Integer competitionId,
        @WebParam(name = "DisciplineId", targetNamespace = "")
        Integer disciplineId,
        @WebParam(name = "SquadId", targetNamespace = "")
        Integer squadId)
        throws ApException
    ;

    /**
     * 
     * @param competitionId
     * @param squadId
     * @return
     *     returns java.util.List<de.daltalix.daltalix.junior.SquadScheduleItemType>
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getSquadSchedule")
    @WebResult(name = "SquadScheduleItem", targetNamespace = "")
    @RequestWrapper(localName = "getSquadSchedule", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetSquadSchedule")
    @ResponseWrapper(localName = "getSquadScheduleResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetSquadScheduleResponse")
    public List<SquadScheduleItemType> getSquadSchedule(
        @WebParam(name = "CompetitionId", targetNamespace = "")
        Integer competitionId,
        @WebParam(name = "SquadId", targetNamespace = "")
        Integer squadId)
        throws ApException
    ;

    /**
     * 
     * @param competitionId
     * @param disciplineId
     * @param disciplinePlaceId
     * @return
     *     returns java.util.List<de.daltalix.daltalix.junior.DisciplineScheduleItemType>
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getDisciplineSchedule")
    @WebResult(name = "DisciplineScheduleItem", targetNamespace = "")
    @RequestWrapper(localName = "getDisciplineSchedule", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplineSchedule")
    @ResponseWrapper(localName = "getDisciplineScheduleResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplineScheduleResponse")
    public List<DisciplineScheduleItemType> getDisciplineSchedule(
        @WebParam(name = "CompetitionId", targetNamespace = "")
        Integer competitionId,
        @WebParam(name = "DisciplineId", targetNamespace = "")
        Integer disciplineId,
        @WebParam(name = "DisciplinePlaceMapId", targetNamespace = "")
        Integer disciplinePlaceId)
        throws ApException
    ;

    /**
     * 
     * @param competitionId
     * @param squadId
     * @return
     *     returns java.util.List<de.daltalix.daltalix.junior.SquadDisciplinePlaceType>
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getPossibleDisciplinePlaces")
    @WebResult(name = "SquadDisciplinePlaces", targetNamespace = "")
    @RequestWrapper(localName = "getPossibleDisciplinePlaces", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetPossibleDisciplinePlaces")
    @ResponseWrapper(localName = "getPossibleDisciplinePlacesResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetPossibleDisciplinePlacesResponse")
    public List<SquadDisciplinePlaceType> getPossibleDisciplinePlaces(
        @WebParam(name = "CompetitionId", targetNamespace = "")
        Integer competitionId,
        @WebParam(name = "SquadId", targetNamespace = "")
        List<Integer> squadId)
        throws ApException
    ;

    /**
     * 
     * @param resultProviderIDs
     * @return
     *     returns java.util.List<de.daltalix.daltalix.junior.AthleteWithoutValidResultType>
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getAthletesWithoutValidSingleResults")
    @WebResult(name = "AthleteWithoutValidResult", targetNamespace = "")
    @RequestWrapper(localName = "getAthletesWithoutValidSingleResults", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetAthletesWithoutValidSingleResults")
    @ResponseWrapper(localName = "getAthletesWithoutValidSingleResultsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetAthletesWithoutValidSingleResultsResponse")
    public List<AthleteWithoutValidResultType> getAthletesWithoutValidSingleResults(
        @WebParam(name = "ResultProviderIDs", targetNamespace = "")
        List<Integer> resultProviderIDs)
        throws ApException
    ;

    /**
     * 
     * @param resultProviderIDs
     * @param competitionId
     * @return
     *     returns java.util.List<de.daltalix.daltalix.junior.MissingResultType>
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getMissingResults")
    @WebResult(name = "MissingResult", targetNamespace = "")
    @RequestWrapper(localName = "getMissingResults", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetMissingResults")
    @ResponseWrapper(localName = "getMissingResultsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetMissingResultsResponse")
    public List<MissingResultType> getMissingResults(
        @WebParam(name = "ResultProviderIDs", targetNamespace = "")
        List<Integer> resultProviderIDs,
        @WebParam(name = "CompetitionId", targetNamespace = "")
        Integer competitionId)
        throws ApException
    ;

    /**
     * 
     * @param resultProviderIDs
     * @param competitionId
     * @return
     *     returns java.lang.String
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/checkResultPlausibility")
    @WebResult(name = "out", targetNamespace = "")
    @RequestWrapper(localName = "checkResultPlausibility", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CheckResultPlausibility")
    @ResponseWrapper(localName = "checkResultPlausibilityResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CheckResultPlausibilityResponse")
    public String checkResultPlausibility(
        @WebParam(name = "ResultProviderIDs", targetNamespace = "")
        List<Integer> resultProviderIDs,
        @WebParam(name = "CompetitionId", targetNamespace = "")
        Integer competitionId)
        throws ApException
    ;

    /**
     * 
     * @param resultProviderIDs
     * @param competitionId
     * @return
     *     returns java.util.List<de.daltalix.daltalix.junior.RankingIssueType>
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/checkResultRankingPlausibility")
    @WebResult(name = "RankingIssue", targetNamespace = "")
    @RequestWrapper(localName = "checkResultRankingPlausibility", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CheckResultRankingPlausibility")
    @ResponseWrapper(localName = "checkResultRankingPlausibilityResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CheckResultRankingPlausibilityResponse")
    public List<RankingIssueType> checkResultRankingPlausibility(
        @WebParam(name = "ResultProviderIDs", targetNamespace = "")
        List<Integer> resultProviderIDs,
        @WebParam(name = "CompetitionId", targetNamespace = "")
        Integer competitionId)
        throws ApException
    ;

    /**
     * 
     * @param competitionId
     * @param disciplinePlaceIds
     * @return
     *     returns java.util.List<de.daltalix.daltalix.junior.DisciplinePlaceScheduleType>
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getDisciplinePlaceSchedules")
    @WebResult(name = "disciplinePlaceSchedule", targetNamespace = "")
    @RequestWrapper(localName = "getDisciplinePlaceSchedules", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplinePlaceSchedules")
    @ResponseWrapper(localName = "getDisciplinePlaceSchedulesResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplinePlaceSchedulesResponse")
    public List<DisciplinePlaceScheduleType> getDisciplinePlaceSchedules(
        @WebParam(name = "competitionId", targetNamespace = "")
        Integer competitionId,
        @WebParam(name = "disciplinePlaceIds", targetNamespace = "")
        List<Integer> disciplinePlaceIds)
        throws ApException
    ;

    /**
     * 
     * @param disciplinePlaceId
     * @return
     *     returns de.daltalix.daltalix.junior.DisciplinePlaceType
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getDisciplinePlaceInfo")
    @WebResult(name = "disciplinePlace", targetNamespace = "")
    @RequestWrapper(localName = "getDisciplinePlaceInfo", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplinePlaceInfo")
    @ResponseWrapper(localName = "getDisciplinePlaceInfoResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplinePlaceInfoResponse")
    public DisciplinePlaceType getDisciplinePlaceInfo(
        @WebParam(name = "disciplinePlaceId", targetNamespace = "")
        int disciplinePlaceId)
        throws ApException
    ;

    /**
     * 
     * @param teamID
     * @param participants
     * @param teamRegistrations
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getTeamDisciplineParticipations")
    @RequestWrapper(localName = "getTeamDisciplineParticipations", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetTeamDisciplineParticipations")
    @ResponseWrapper(localName = "getTeamDisciplineParticipationsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetTeamDisciplineParticipationsResponse")
    public void getTeamDisciplineParticipations(
        @WebParam(name = "teamID", targetNamespace = "")
        int teamID,
        @WebParam(name = "Participants", targetNamespace = "", mode = WebParam.Mode.OUT)
        Holder<List<ParticipantsType>> participants,
        @WebParam(name = "TeamRegistrations", targetNamespace = "", mode = WebParam.Mode.OUT)
        Holder<List<TeamRegistration>> teamRegistrations)
        throws ApException
    ;

    /**
     * 
     * @param teamIDs
     * @return
     *     returns java.util.List<de.daltalix.daltalix.junior.TeamAssignmentWarningsType>
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/validateTeamDisciplineParticipations")
    @WebResult(name = "TeamAssignmentWarnings", targetNamespace = "")
    @RequestWrapper(localName = "validateTeamDisciplineParticipations", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ValidateTeamDisciplineParticipations")
    @ResponseWrapper(localName = "validateTeamDisciplineParticipationsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ValidateTeamDisciplineParticipationsResponse")
    public List<TeamAssignmentWarningsType> validateTeamDisciplineParticipations(
        @WebParam(name = "teamIds", targetNamespace = "")
        List<Integer> teamIDs)
        throws ApException
    ;

    /**
     * 
     * @param competitionId
     * @return
     *     returns java.util.List<de.daltalix.daltalix.junior.DisciplineGroupType>
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getDisciplineGroups")
    @WebResult(name = "DisciplineGroups", targetNamespace = "")
    @RequestWrapper(localName = "getDisciplineGroups", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplineGroups")
    @ResponseWrapper(localName = "getDisciplineGroupsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplineGroupsResponse")
    public List<DisciplineGroupType> getDisciplineGroups(
        @WebParam(name = "CompetitionId", targetNamespace = "")
        int competitionId)
        throws ApException
    ;

    /**
     * 
     * @param squadID
     * @return
     *     returns de.daltalix.daltalix.junior.SquadType
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getSquadInfo")
    @WebResult(name = "squad", targetNamespace = "")
    @RequestWrapper(localName = "getSquadInfo", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetSquadInfo")
    @ResponseWrapper(localName = "getSquadInfoResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetSquadInfoResponse")
    public SquadType getSquadInfo(
        @WebParam(name = "squadID", targetNamespace = "")
        int squadID)
        throws ApException
    ;

    /**
     * 
     * @param teamId
     * @return
     *     returns java.util.List<de.daltalix.daltalix.junior.AthleteType>
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getAthletesWithRegistrations")
    @WebResult(name = "registeredAthletes", targetNamespace = "")
    @RequestWrapper(localName = "getAthletesWithRegistrations", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetAthletesWithRegistrations")
    @ResponseWrapper(localName = "getAthletesWithRegistrationsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetAthletesWithRegistrationsResponse")
    public List<AthleteType> getAthletesWithRegistrations(
        @WebParam(name = "teamId", targetNamespace = "")
        int teamId)
        throws ApException
    ;

    /**
     * 
     * @param resultAggregatorId
     * @return
     *     returns de.daltalix.daltalix.junior.ResultAggregatorInstanceType
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getResultAggregator")
    @WebResult(name = "resultAggregator", targetNamespace = "")
    @RequestWrapper(localName = "getResultAggregator", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetResultAggregator")
    @ResponseWrapper(localName = "getResultAggregatorResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetResultAggregatorResponse")
    public ResultAggregatorInstanceType getResultAggregator(
        @WebParam(name = "resultAggregatorId", targetNamespace = "")
        int resultAggregatorId)
        throws ApException
    ;

    /**
     * 
     * @param competitionId
     * @return
     *     returns de.daltalix.daltalix.junior.CompetitionType
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getCompetitionInfo")
    @WebResult(name = "competition", targetNamespace = "")
    @RequestWrapper(localName = "getCompetitionInfo", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCompetitionInfo")
    @ResponseWrapper(localName = "getCompetitionInfoResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetCompetitionInfoResponse")
    public CompetitionType getCompetitionInfo(
        @WebParam(name = "competitionId", targetNamespace = "")
        int competitionId)
        throws ApException
    ;

    /**
     * 
     * @param disciplineId
     * @return
     *     returns de.daltalix.daltalix.junior.DisciplineDistributionSettingsType
     * @throws ApException
     */
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getDisciplineParticipantsDistributionSettings")
    @WebResult(name = "distributionSettings", targetNamespace = "")
    @RequestWrapper(localName = "getDisciplineParticipantsDistributionSettings", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplineParticipantsDistributionSettings")
    @ResponseWrapper(localName = "getDisciplineParticipantsDistributionSettingsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetDisciplineParticipantsDistributionSettingsResponse")
    public DisciplineDistributionSettingsType getDisciplineParticipantsDistributionSettings(
        @WebParam(name = "disciplineId", targetNamespace = "")
        int disciplineId)
        throws ApException
    ;

}
