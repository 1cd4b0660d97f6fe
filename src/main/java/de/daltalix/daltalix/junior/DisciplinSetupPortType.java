/*
 * Declares the operations of the DSSSOAP port as a JAX-WS service endpoint interface, so callers
 * get an implementation as a proxy from DisciplinSetupService.getDSSSOAP instead of writing one.
 * Each method is sent inside a request element named after it, and the reply comes back in a
 * matching ...Response element, with the wrapper classes named in the annotations. A remote fault
 * surfaces as the checked ApException. Every parameter travels as an unqualified child element
 * named by its WebParam. Boxed parameters may be null, while primitive ones cannot be null and so
 * are always sent.
 */
package de.daltalix.daltalix.junior;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

import java.math.BigInteger;
import java.util.List;

/**
 * Binds this interface to the port type of that name in the service namespace. XmlSeeAlso pulls
 * ObjectFactory into the JAXB context, so the wrapper and data classes of this package can be
 * bound.
 */
@WebService(targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", name = "DisciplinSetupPortType")
@XmlSeeAlso({de.daltalix.daltalix.junior.ObjectFactory.class})
public interface DisciplinSetupPortType {

    // AthleteOrTeamID and DisciplinID are primitive ints and must be given. SubTeamIndex, HeatNo
    // and forceRemoveAssignedResults are object types, so a caller may pass null for them. Nothing
    // is returned, so success is only seen as the absence of ApException.
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/assignAthleteToHeat")
    @RequestWrapper(localName = "assignAthleteToHeat", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AssignAthleteToHeat")
    @ResponseWrapper(localName = "assignAthleteToHeatResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AssignAthleteToHeatResponse")
    void assignAthleteToHeat(
            @WebParam(name = "AthleteOrTeamID", targetNamespace = "")
            int athleteOrTeamID,
            @WebParam(name = "SubTeamIndex", targetNamespace = "")
            BigInteger subTeamIndex,
            @WebParam(name = "DisciplinID", targetNamespace = "")
            int disciplinID,
            @WebParam(name = "HeatNo", targetNamespace = "")
            Integer heatNo,
            @WebParam(name = "forceRemoveAssignedResults", targetNamespace = "")
            Boolean forceRemoveAssignedResults
    ) throws ApException;

    // Of the operations here, only this one returns a value, a boolean read from the
    // MovedOtherAthletes element of setPositionResponse. Assignments is written as one repeated
    // element per list entry, so an empty list sends no Assignments elements.
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/setPosition")
    @WebResult(name = "MovedOtherAthletes", targetNamespace = "")
    @RequestWrapper(localName = "setPosition", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetPosition")
    @ResponseWrapper(localName = "setPositionResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetPositionResponse")
    boolean setPosition(
            @WebParam(name = "DisciplinID", targetNamespace = "")
            int disciplinID,
            @WebParam(name = "Assignments", targetNamespace = "")
            List<PosAssignmentsType> assignments,
            @WebParam(name = "forceRemoveAssignedResults", targetNamespace = "")
            Boolean forceRemoveAssignedResults
    ) throws ApException;

    // The AssignmentType value and the squad ID list travel together with the discipline ID.
    // forceAgeClass and forceRemoveAssignedResults are nullable Booleans, unlike the primitive
    // flags of the last two operations below.
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/assignSquadsToDisc")
    @RequestWrapper(localName = "assignSquadsToDisc", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AssignSquadsToDisc")
    @ResponseWrapper(localName = "assignSquadsToDiscResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AssignSquadsToDiscResponse")
    void assignSquadsToDisc(
            @WebParam(name = "Assignment", targetNamespace = "")
            de.daltalix.daltalix.junior.AssignmentType assignment,
            @WebParam(name = "DisciplinID", targetNamespace = "")
            int disciplinID,
            @WebParam(name = "SquadIDs", targetNamespace = "")
            List<Integer> squadIDs,
            @WebParam(name = "forceAgeClass", targetNamespace = "")
            Boolean forceAgeClass,
            @WebParam(name = "forceRemoveAssignedResults", targetNamespace = "")
            Boolean forceRemoveAssignedResults
    ) throws ApException;

    // Here the parameter elements are named disciplinID and lock, in lower camel case. The
    // WebParam name, not the Java parameter name, is what goes on the wire, so changing it changes
    // the element that is sent.
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/setParticipantListLock")
    @RequestWrapper(localName = "setParticipantListLock", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetParticipantListLock")
    @ResponseWrapper(localName = "setParticipantListLockResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetParticipantListLockResponse")
    void setParticipantListLock(
            @WebParam(name = "disciplinID", targetNamespace = "")
            int disciplinID,
            @WebParam(name = "lock", targetNamespace = "")
            de.daltalix.daltalix.junior.LockType lock
    ) throws ApException;

    // The discipline element is spelled DisciplineId here but DisciplinID in the operations above.
    // Each operation must keep its own spelling.
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/setParticipantInformation")
    @RequestWrapper(localName = "setParticipantInformation", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetParticipantInformation")
    @ResponseWrapper(localName = "setParticipantInformationResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetParticipantInformationResponse")
    void setParticipantInformation(
            @WebParam(name = "DisciplineId", targetNamespace = "")
            int disciplineId,
            @WebParam(name = "StarterInformation", targetNamespace = "")
            List<StarterInformationType> starterInformation
    ) throws ApException;

    // The changed flag is a primitive boolean, so it is always present in the request, while
    // disciplineIds may hold any number of IDs.
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/setChangedSinceAutodistribution")
    @RequestWrapper(localName = "setChangedSinceAutodistribution", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetChangedSinceAutodistribution")
    @ResponseWrapper(localName = "setChangedSinceAutodistributionResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetChangedSinceAutodistributionResponse")
    void setChangedSinceAutodistribution(
            @WebParam(name = "disciplineIds", targetNamespace = "")
            List<Integer> disciplineIds,
            @WebParam(name = "changed", targetNamespace = "")
            boolean changed
    ) throws ApException;

    // selectAllSquadsOfDiscipline is primitive, so a caller cannot omit it, and false is sent
    // explicitly.
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/autoDistributeDisciplineList")
    @RequestWrapper(localName = "autoDistributeDisciplineList", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AutoDistributeDisciplineList")
    @ResponseWrapper(localName = "autoDistributeDisciplineListResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AutoDistributeDisciplineListResponse")
    void autoDistributeDisciplineList(
            @WebParam(name = "scheduleItemIds", targetNamespace = "")
            List<Integer> scheduleItemIds,
            @WebParam(name = "selectAllSquadsOfDiscipline", targetNamespace = "")
            boolean selectAllSquadsOfDiscipline
    ) throws ApException;

    // The heat numbers here are BigInteger, as JAXB maps unbounded XML integer types, while
    // assignAthleteToHeat takes HeatNo as Integer. Converting with BigInteger.intValue keeps only
    // the low 32 bits of larger values.
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/shiftHeat")
    @RequestWrapper(localName = "shiftHeat", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ShiftHeat")
    @ResponseWrapper(localName = "shiftHeatResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ShiftHeatResponse")
    void shiftHeat(
            @WebParam(name = "disciplineId", targetNamespace = "")
            int disciplineId,
            @WebParam(name = "oldHeatNo", targetNamespace = "")
            BigInteger oldHeatNo,
            @WebParam(name = "newHeatNo", targetNamespace = "")
            BigInteger newHeatNo
    ) throws ApException;

}
