/*
 * Declares the client-side contract for the cup setup SOAP service. Each method is one wrapped
 * operation: JAX-WS packs its arguments into the named request wrapper class and sends them with
 * the given SOAP action. The calls create, change and remove cups and their competitions,
 * parameters, custom columns and aggregators. They also edit cup athletes, teams and age classes
 * and set completion marks. The interface holds no state; CupSetupService.getCSSSOAP hands out a
 * proxy implementing it, and every operation declares ApException for failures the service
 * reports.
 */
package de.daltalix.daltalix.junior;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

import java.util.List;

/**
 * The name and targetNamespace must match the port type in the WSDL, and ObjectFactory is listed
 * so JAXB also knows every type it can create when it builds its context.
 */
@WebService(targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", name = "CupSetupPortType")
@XmlSeeAlso({ObjectFactory.class})
public interface CupSetupPortType {

    // Applies one completed flag to a batch of cup items: each id in cupItemId is sent as its own
    // CupItemId element, so an empty list sends no ids. The primitive completed cannot be null, so
    // a value must always be chosen.
    @RequestWrapper(localName = "markCompletionState", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.MarkCompletionState")
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/markCompletionState")
    @ResponseWrapper(localName = "markCompletionStateResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.MarkCompletionStateResponse")
    public void markCompletionState(
        @WebParam(name = "CupItemId", targetNamespace = "")
        List<Integer> cupItemId,
        @WebParam(name = "Completed", targetNamespace = "")
        boolean completed
    ) throws ApException;

    // The response wrapper carries no data, so success shows only as the call returning without
    // ApException. The new athlete info and the custom information entries are sent together under
    // one cupAthleteID.
    @RequestWrapper(localName = "modifyCupAthlete", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyCupAthlete")
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/modifyCupAthlete")
    @ResponseWrapper(localName = "modifyCupAthleteResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyCupAthleteResponse")
    public void modifyCupAthlete(
        @WebParam(name = "CupAthleteID", targetNamespace = "")
        int cupAthleteID,
        @WebParam(name = "CupAthleteInfo", targetNamespace = "")
        AthleteInfoDataType cupAthleteInfo,
        @WebParam(name = "CustomInformations", targetNamespace = "")
        List<CustomInformationsDataType> customInformations
    ) throws ApException;

    // Removes several parameter keys of one cup in a single request, each key as its own Key
    // element. forceUsedParameter is a boxed Boolean, so callers may pass null, unlike the
    // primitive flags of removeCustomColumn and markCompletionState.
    @RequestWrapper(localName = "removeCupParameter", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveCupParameter")
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/removeCupParameter")
    @ResponseWrapper(localName = "removeCupParameterResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveCupParameterResponse")
    public void removeCupParameter(
        @WebParam(name = "CupId", targetNamespace = "")
        int cupId,
        @WebParam(name = "Key", targetNamespace = "")
        List<String> key,
        @WebParam(name = "forceUsedParameter", targetNamespace = "")
        Boolean forceUsedParameter
    ) throws ApException;

    // Links aggregatorID to cupID, and the boxed resolveParameters flag may be null.
    // demoteCupAggregator takes only the aggregator id, so the reverse call needs no cup id.
    @RequestWrapper(localName = "promoteToCupAggregator", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.PromoteToCupAggregator")
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/promoteToCupAggregator")
    @ResponseWrapper(localName = "promoteToCupAggregatorResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.PromoteToCupAggregatorResponse")
    public void promoteToCupAggregator(
        @WebParam(name = "AggregatorID", targetNamespace = "")
        int aggregatorID,
        @WebParam(name = "CupID", targetNamespace = "")
        int cupID,
        @WebParam(name = "resolveParameters", targetNamespace = "")
        Boolean resolveParameters
    ) throws ApException;

    // The column id is the ID of a CustomColumnType, as returned by addCustomColumn or found in
    // CupType.getCostumColumns. forceRemove is a primitive boolean, so it must be chosen
    // explicitly.
    @RequestWrapper(localName = "removeCustomColumn", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveCustomColumn")
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/removeCustomColumn")
    @ResponseWrapper(localName = "removeCustomColumnResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveCustomColumnResponse")
    public void removeCustomColumn(
        @WebParam(name = "ColumnID", targetNamespace = "")
        int columnID,
        @WebParam(name = "forceRemove", targetNamespace = "")
        boolean forceRemove
    ) throws ApException;

    // Attaches a batch of competition item ids to one cup item, and itemType states which
    // CupItemType those ids belong to. The matching removal, removeCompItemFromCupMaster, is
    // addressed by a cup id rather than a cup item id.
    @RequestWrapper(localName = "assignCompItemToCupMaster", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AssignCompItemToCupMaster")
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/assignCompItemToCupMaster")
    @ResponseWrapper(localName = "assignCompItemToCupMasterResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AssignCompItemToCupMasterResponse")
    public void assignCompItemToCupMaster(
        @WebParam(name = "ItemType", targetNamespace = "")
        CupItemType itemType,
        @WebParam(name = "CompItemID", targetNamespace = "")
        List<Integer> compItemID,
        @WebParam(name = "CupItemID", targetNamespace = "")
        int cupItemID
    ) throws ApException;

    // Sends the competitions in newCompetitionIDs for cupID, each as a NewCompetitionIDs element;
    // removeCompetitions takes the same kind of id list for the opposite direction.
    @RequestWrapper(localName = "assignCompetitions", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AssignCompetitions")
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/assignCompetitions")
    @ResponseWrapper(localName = "assignCompetitionsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AssignCompetitionsResponse")
    public void assignCompetitions(
        @WebParam(name = "CupID", targetNamespace = "")
        int cupID,
        @WebParam(name = "NewCompetitionIDs", targetNamespace = "")
        List<Integer> newCompetitionIDs
    ) throws ApException;

    // Sends any number of GlobalParametersInfoType entries for one cup in a single request;
    // removing them goes through removeCupParameter by key.
    @RequestWrapper(localName = "setCupParameter", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetCupParameter")
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/setCupParameter")
    @ResponseWrapper(localName = "setCupParameterResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetCupParameterResponse")
    public void setCupParameter(
        @WebParam(name = "CupId", targetNamespace = "")
        int cupId,
        @WebParam(name = "Parameters", targetNamespace = "")
        List<GlobalParametersInfoType> parameters
    ) throws ApException;

    // Works on all items of one CupItemType in a cup at once, whereas markCompletionState needs
    // explicit ids. This variant has no flag argument.
    @RequestWrapper(localName = "markAllCompleted", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.MarkAllCompleted")
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/markAllCompleted")
    @ResponseWrapper(localName = "markAllCompletedResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.MarkAllCompletedResponse")
    public void markAllCompleted(
        @WebParam(name = "ItemType", targetNamespace = "")
        CupItemType itemType,
        @WebParam(name = "CupID", targetNamespace = "")
        int cupID
    ) throws ApException;

    // Takes CustomColumnInfoDataType, which holds only Name and OrderIndex. addCustomColumn
    // requires the subclass CustomColumnInfoType with ItemType, so this call offers no way to
    // change a column's item type.
    @RequestWrapper(localName = "modifyCustomColumn", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyCustomColumn")
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/modifyCustomColumn")
    @ResponseWrapper(localName = "modifyCustomColumnResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyCustomColumnResponse")
    public void modifyCustomColumn(
        @WebParam(name = "ColumnID", targetNamespace = "")
        int columnID,
        @WebParam(name = "ColumnInfo", targetNamespace = "")
        CustomColumnInfoDataType columnInfo
    ) throws ApException;

    // Has the same shape as modifyCupAthlete and modifyCupTeam: the id, the new info object, and
    // custom information entries sent as repeated CustomInformations elements.
    @RequestWrapper(localName = "modifyCupAgeClass", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyCupAgeClass")
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/modifyCupAgeClass")
    @ResponseWrapper(localName = "modifyCupAgeClassResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyCupAgeClassResponse")
    public void modifyCupAgeClass(
        @WebParam(name = "CupAgeClassID", targetNamespace = "")
        int cupAgeClassID,
        @WebParam(name = "CupAgeClassInfo", targetNamespace = "")
        AgeClassInfoType cupAgeClassInfo,
        @WebParam(name = "CustomInformations", targetNamespace = "")
        List<CustomInformationsDataType> customInformations
    ) throws ApException;

    // Team data travels as a TeamInfoDataType, and its custom information entries as a separate
    // list next to it rather than inside the info object.
    @RequestWrapper(localName = "modifyCupTeam", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyCupTeam")
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/modifyCupTeam")
    @ResponseWrapper(localName = "modifyCupTeamResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyCupTeamResponse")
    public void modifyCupTeam(
        @WebParam(name = "CupTeamID", targetNamespace = "")
        int cupTeamID,
        @WebParam(name = "CupTeamInfo", targetNamespace = "")
        TeamInfoDataType cupTeamInfo,
        @WebParam(name = "CustomInformations", targetNamespace = "")
        List<CustomInformationsDataType> customInformations
    ) throws ApException;

    // createCup and addCustomColumn are the only operations that return data. The response element
    // Cup is unmarshalled into a CupType, which adds CupID and the custom column list to the
    // inherited cup info.
    @RequestWrapper(localName = "createCup", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CreateCup")
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/createCup")
    @WebResult(name = "Cup", targetNamespace = "")
    @ResponseWrapper(localName = "createCupResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CreateCupResponse")
    public CupType createCup(
        @WebParam(name = "CupInfo", targetNamespace = "")
        CupInfoDataType cupInfo
    ) throws ApException;

    // Accepts the same CupInfoDataType that createCup takes, applied to the cup given by cupID.
    @RequestWrapper(localName = "modifyCup", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyCup")
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/modifyCup")
    @ResponseWrapper(localName = "modifyCupResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyCupResponse")
    public void modifyCup(
        @WebParam(name = "CupID", targetNamespace = "")
        int cupID,
        @WebParam(name = "CupInfo", targetNamespace = "")
        CupInfoDataType cupInfo
    ) throws ApException;

    // Sends only the id. Unlike removeCupParameter, removeCustomColumn and removeCompetitions, it
    // offers no force flag.
    @RequestWrapper(localName = "removeCup", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveCup")
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/removeCup")
    @ResponseWrapper(localName = "removeCupResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveCupResponse")
    public void removeCup(
        @WebParam(name = "CupID", targetNamespace = "")
        int cupID
    ) throws ApException;

    // Removes a batch of competition ids from one cup, and the boxed forceRemoveAggregators flag
    // may be passed as null.
    @RequestWrapper(localName = "removeCompetitions", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveCompetitions")
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/removeCompetitions")
    @ResponseWrapper(localName = "removeCompetitionsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveCompetitionsResponse")
    public void removeCompetitions(
        @WebParam(name = "CupID", targetNamespace = "")
        int cupID,
        @WebParam(name = "CompetitionIDs", targetNamespace = "")
        List<Integer> competitionIDs,
        @WebParam(name = "forceRemoveAggregators", targetNamespace = "")
        Boolean forceRemoveAggregators
    ) throws ApException;

    // Needs only the aggregator id and returns nothing; any failure arrives as ApException.
    @RequestWrapper(localName = "demoteCupAggregator", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.DemoteCupAggregator")
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/demoteCupAggregator")
    @ResponseWrapper(localName = "demoteCupAggregatorResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.DemoteCupAggregatorResponse")
    public void demoteCupAggregator(
        @WebParam(name = "AggregatorID", targetNamespace = "")
        int aggregatorID
    ) throws ApException;

    // The response element CustomColumn becomes a CustomColumnType. It extends the sent
    // CustomColumnInfoType by the ID that modifyCustomColumn and removeCustomColumn take as
    // ColumnID.
    @RequestWrapper(localName = "addCustomColumn", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AddCustomColumn")
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/addCustomColumn")
    @WebResult(name = "CustomColumn", targetNamespace = "")
    @ResponseWrapper(localName = "addCustomColumnResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AddCustomColumnResponse")
    public CustomColumnType addCustomColumn(
        @WebParam(name = "CupID", targetNamespace = "")
        int cupID,
        @WebParam(name = "ColumnInfo", targetNamespace = "")
        CustomColumnInfoType columnInfo
    ) throws ApException;

    // Here the cup id comes between itemType and the id list, while assignCompItemToCupMaster ends
    // with a single cup item id, so positional arguments must not be swapped.
    @RequestWrapper(localName = "removeCompItemFromCupMaster", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveCompItemFromCupMaster")
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/removeCompItemFromCupMaster")
    @ResponseWrapper(localName = "removeCompItemFromCupMasterResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveCompItemFromCupMasterResponse")
    public void removeCompItemFromCupMaster(
        @WebParam(name = "ItemType", targetNamespace = "")
        CupItemType itemType,
        @WebParam(name = "CupID", targetNamespace = "")
        int cupID,
        @WebParam(name = "ItemID", targetNamespace = "")
        List<Integer> itemID
    ) throws ApException;

    // The element name cupAthleteIds starts in lower case, unlike most element names here, and it
    // must stay exactly as declared to match what the service expects.
    @RequestWrapper(localName = "flipCupAthleteNames", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.FlipCupAthleteNames")
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/flipCupAthleteNames")
    @ResponseWrapper(localName = "flipCupAthleteNamesResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.FlipCupAthleteNamesResponse")
    public void flipCupAthleteNames(
        @WebParam(name = "cupAthleteIds", targetNamespace = "")
        List<Integer> cupAthleteIds
    ) throws ApException;

}
