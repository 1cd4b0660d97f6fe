/*
 * Implements the SOAP operations that set up and maintain cups: creating, renaming and deleting a
 * cup, attaching competitions, mapping competition age classes, teams and athletes onto cup items,
 * and managing custom columns, cup parameters, completion flags and cup aggregators. Every public
 * operation has the same shape: it opens a transaction on the PersistenceProviderImpl singleton,
 * resolves each integer id through an ID wrapper, throws a PersistenceException with a
 * KnownExceptions code when a lookup returns null, applies its changes and commits. Any Exception
 * in that block triggers rollbackTransaction and is rethrown wrapped in ApjRuntimeException, so a
 * failure partway through a list is followed by a rollback, never a commit. The private helpers
 * that touch persistence start with checkTransaction(true) and are only reached from inside such a
 * transaction; removeCup reuses removeCustomCupColumn and removeAllCupParameters, and
 * demoteCupAggregator recurses through demoteCupAgg.
 */
package de.daltalix.junior.cupsetup;

import de.daltalix.daltalix.junior.AgeClassInfoType;
import de.daltalix.daltalix.junior.AthleteInfoDataType;
import de.daltalix.daltalix.junior.CupInfoDataType;
import de.daltalix.daltalix.junior.CupItemType;
import de.daltalix.daltalix.junior.CupSetupPortType;
import de.daltalix.daltalix.junior.CupType;
import de.daltalix.daltalix.junior.CustomColumnInfoDataType;
import de.daltalix.daltalix.junior.CustomColumnInfoType;
import de.daltalix.daltalix.junior.CustomColumnType;
import de.daltalix.daltalix.junior.CustomInformationsDataType;
import de.daltalix.daltalix.junior.GlobalParametersInfoType;
import de.daltalix.daltalix.junior.TeamInfoDataType;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.businessobjects.ResultProvider;
import de.daltalix.junior.competitionmanagement.CompetitionManagementIntermediateLayer;
import de.daltalix.junior.cup.tools.Similarity;
import de.daltalix.junior.cupretrieval.CupRetrievalIntermediateLayer;
import de.daltalix.junior.persistence.AgeClass;
import de.daltalix.junior.persistence.Athlete;
import de.daltalix.junior.persistence.Competition;
import de.daltalix.junior.persistence.Disciplin;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.ResultAggregator;
import de.daltalix.junior.persistence.Team;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;
import de.daltalix.junior.persistence.cup.Cup;
import de.daltalix.junior.persistence.cup.CupAgeClass;
import de.daltalix.junior.persistence.cup.CupAssociationHandler;
import de.daltalix.junior.persistence.cup.CupAthlete;
import de.daltalix.junior.persistence.cup.CupParameter;
import de.daltalix.junior.persistence.cup.CupTeam;
import de.daltalix.junior.persistence.cup.CustomCupAgeClassColumn;
import de.daltalix.junior.persistence.cup.CustomCupAthColumn;
import de.daltalix.junior.persistence.cup.CustomCupColumn;
import de.daltalix.junior.persistence.cup.CustomCupTeamColumn;
import de.daltalix.junior.uistorage.CupIdCollection;

import jakarta.jws.HandlerChain;
import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Published as CupSetupService with a handler chain read from a file resolved relative to this
 * class; it has no fields, so all state between calls lives in the persistence layer reached
 * through the PersistenceProviderImpl singleton.
 */
@HandlerChain(file = "../HandlerChain.xml")
@WebService(serviceName = "CupSetupService")
public class CupSetupServiceSkeleton implements CupSetupPortType {

    /**
     * Creates a cup from the name and both minimum participation counts in CupInfo and returns its
     * SOAP form; a null cupInfo fails on the first getter with a NullPointerException and ends in
     * the rollback path.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/createCup")
    @WebResult(name = "Cup", targetNamespace = "")
    @RequestWrapper(localName = "createCup", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CreateCup")
    @ResponseWrapper(localName = "createCupResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.CreateCupResponse")
    public CupType createCup(
            @WebParam(name = "CupInfo", targetNamespace = "") CupInfoDataType cupInfo)
            throws ApjRuntimeException {

        PersistenceProviderImpl.getInstance().beginTransaction(false);
        try {
            Cup cup = PersistenceProviderImpl.getInstance().createCup(cupInfo.getName(),
                    cupInfo.getMinTeamParticipations(), cupInfo.getMinAthleteParticipations());
            // The SOAP view is built while the new cup is still inside the open transaction,
            // before the commit, and only returned once the commit has succeeded.
            CupType result = cup.getSoapType();
            PersistenceProviderImpl.getInstance().commitTransaction();
            return result;
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
    }

    /**
     * Overwrites the name and both minimum participation counts of an existing cup; all three are
     * replaced with whatever CupInfo carries, so a caller who wants to keep one value must send
     * its current content.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/modifyCup")
    @RequestWrapper(localName = "modifyCup", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyCup")
    @ResponseWrapper(localName = "modifyCupResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyCupResponse")
    public void modifyCup(@WebParam(name = "CupID", targetNamespace = "") int cupID,
            @WebParam(name = "CupInfo", targetNamespace = "") CupInfoDataType cupInfo)
            throws ApjRuntimeException {

        PersistenceProviderImpl.getInstance().beginTransaction(false);
        try {
            Cup cup = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(cupID), Cup.class);
            // The not-found case is thrown inside the try on purpose, so it goes through the same
            // rollback and ApjRuntimeException wrapping as any other failure; every operation
            // below repeats this pattern.
            if (cup == null) {
                throw new PersistenceException(KnownExceptions.CUP_NOT_FOUND);
            }
            cup.setName(cupInfo.getName());
            cup.setMinTeamParticipations(cupInfo.getMinTeamParticipations());
            cup.setMinAthleteParticipations(cupInfo.getMinAthleteParticipations());
            PersistenceProviderImpl.getInstance().commitTransaction();
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
    }

    /**
     * Deletes a cup together with the records that depend on it: its custom columns, its
     * parameters, its stored UI id collections and its competition assignments, and only then the
     * cup object itself.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/removeCup")
    @RequestWrapper(localName = "removeCup", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveCup")
    @ResponseWrapper(localName = "removeCupResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveCupResponse")
    public void removeCup(@WebParam(name = "CupID", targetNamespace = "") int cupID)
            throws ApjRuntimeException {

        // Uses the three-argument beginTransaction form with 60, like removeCompetitions, whereas
        // assignCompetitions passes 120 and the remaining operations use the one-argument form.
        PersistenceProviderImpl.getInstance().beginTransaction(false, 60, true);
        try {
            Cup cup = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(cupID), Cup.class);
            if (cup == null) {
                throw new PersistenceException(KnownExceptions.CUP_NOT_FOUND);
            }
            // Collects custom columns of every item kind via getAllCupItemTypes and removes each
            // with forceRemove true, so a column that still holds values is dropped instead of
            // raising CUSTOM_COL_HAS_VALUES.
            for (CustomCupColumn col : CupRetrievalIntermediateLayer.getCustomCupColumns(getAllCupItemTypes(),
                    cup)) {
                removeCustomCupColumn(col, true);
            }
            // Parameters go through setCupParam with null values, then the cup's CupIdCollection
            // objects are deleted; neither step checks whether a parameter is still in use.
            removeAllCupParameters(cup);
            removeAllUICollections(cup);
            Set<Competition> comps = PersistenceProviderImpl.getInstance().getAssignedCompetitionsForCup(cup);
            // Each assigned competition is detached through the same layer removeCompetitions
            // uses, but with the force flag fixed to true rather than taken from a request.
            for (Competition comp : comps) {
                CompetitionManagementIntermediateLayer.removeCompetition(cup, comp, true);
            }
            // The cup itself is removed last, after every dependent record above has been removed
            // or detached within the same transaction.
            PersistenceProviderImpl.getInstance().removeObject(cup);
            PersistenceProviderImpl.getInstance().commitTransaction();
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
    }

    /**
     * Returns a new mutable set holding every constant of CupItemType, so removeCup asks for
     * custom columns of all item kinds in one call; a constant added to the enum is picked up
     * without touching removeCup.
     */
    private Set<CupItemType> getAllCupItemTypes() {
        Set<CupItemType> result = new HashSet<>(Arrays.asList(CupItemType.values()));
        return result;
    }

    /**
     * Loads the CupIdCollection objects tied to the cup and removes each one; an empty result
     * removes nothing, and the call relies on the transaction that removeCup has already opened.
     */
    private void removeAllUICollections(Cup cup) throws PersistenceException {
        PersistenceProviderImpl.getInstance().checkTransaction(true);
        List<CupIdCollection> IdCollections = PersistenceProviderImpl.getInstance()
                .getDatabaseObjects(CupIdCollection.class, cup, false);
        for (CupIdCollection col : IdCollections) {
            PersistenceProviderImpl.getInstance().removeObject(col);
        }
    }

    /**
     * Clears the cup's parameters by calling setCupParam with a null value for each stored key,
     * the same call removeCupParameter makes for one key, instead of removing the CupParameter
     * objects directly; there is no in-use check here.
     */
    private void removeAllCupParameters(Cup cup) throws PersistenceException {
        PersistenceProviderImpl.getInstance().checkTransaction(true);
        List<CupParameter> params = PersistenceProviderImpl.getInstance().getDatabaseObjects(CupParameter.class,
                cup, false);
        for (CupParameter param : params) {
            PersistenceProviderImpl.getInstance().setCupParam(cup, param.getKey(), null);
        }
    }

    /**
     * Links one competition to the cup and then copies its age classes, teams and athletes into
     * the cup, each call naming the cup-side class and the competition-side class it is built
     * from; assignCompetitions calls this once per competition id.
     */
    private void assignCompetition(Cup cup, Competition comp)
            throws PersistenceException, ApjRuntimeException {
        PersistenceProviderImpl.getInstance().checkTransaction(true);
        PersistenceProviderImpl.getInstance().assignCompetitionToCup(cup, comp);
        cup.addCompetitionItems(comp, CupAgeClass.class, AgeClass.class);
        cup.addCompetitionItems(comp, CupTeam.class, Team.class);
        cup.addCompetitionItems(comp, CupAthlete.class, Athlete.class);
    }

    /**
     * Assigns competitions to a cup in the order given; an empty list commits without changes, and
     * a null list fails with a NullPointerException at the loop and is rolled back.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/assignCompetitions")
    @RequestWrapper(localName = "assignCompetitions", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AssignCompetitions")
    @ResponseWrapper(localName = "assignCompetitionsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AssignCompetitionsResponse")
    public void assignCompetitions(@WebParam(name = "CupID", targetNamespace = "") int cupID,
            @WebParam(name = "NewCompetitionIDs", targetNamespace = "") List<Integer> newCompetitionIDs)
            throws ApjRuntimeException {

        PersistenceProviderImpl.getInstance().beginTransaction(false, 120, true);
        try {
            Cup cup = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(cupID), Cup.class);
            if (cup == null) {
                throw new PersistenceException(KnownExceptions.CUP_NOT_FOUND);
            }
            for (Integer compID : newCompetitionIDs) {
                Competition comp = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(compID),
                        Competition.class);
                // The first unknown id stops the loop with COMPETITION_NOT_FOUND; for ids [4, 9,
                // 7] with 9 missing, competition 4 has already been assigned and the following
                // rollback covers it, while 7 is never reached.
                if (comp == null) {
                    throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
                }
                assignCompetition(cup, comp);
            }
            PersistenceProviderImpl.getInstance().commitTransaction();
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
    }

    /**
     * Detaches competitions from a cup; forceRemoveAggregators is optional in the request, and the
     * resulting flag is handed to CompetitionManagementIntermediateLayer for every competition in
     * the list.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/removeCompetitions")
    @RequestWrapper(localName = "removeCompetitions", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveCompetitions")
    @ResponseWrapper(localName = "removeCompetitionsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveCompetitionsResponse")
    public void removeCompetitions(@WebParam(name = "CupID", targetNamespace = "") int cupID,
            @WebParam(name = "CompetitionIDs", targetNamespace = "") List<Integer> competitionIDs,
            @WebParam(name = "forceRemoveAggregators", targetNamespace = "") Boolean forceRemoveAggregators)
            throws ApjRuntimeException {

        // A null Boolean from the request is read as false, so the removal is unforced unless the
        // caller explicitly sends true; this is settled before the transaction opens.
        boolean forceRemoveAggs = false;
        if (forceRemoveAggregators != null) {
            forceRemoveAggs = forceRemoveAggregators.booleanValue();
        }

        PersistenceProviderImpl.getInstance().beginTransaction(false, 60, true);

        try {
            Cup cup = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(cupID), Cup.class);
            if (cup == null) {
                throw new PersistenceException(KnownExceptions.CUP_NOT_FOUND);
            }
            // Ids are handled in list order and the first unknown one raises
            // COMPETITION_NOT_FOUND, which sends any competitions already detached in this call
            // through the rollback as well.
            for (Integer compID : competitionIDs) {
                Competition comp = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(compID),
                        Competition.class);
                if (comp == null) {
                    throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
                }
                CompetitionManagementIntermediateLayer.removeCompetition(cup, comp, forceRemoveAggs);
            }
            PersistenceProviderImpl.getInstance().commitTransaction();
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
    }

    /**
     * Attaches one or more competition items of one kind to a single cup item; the cup is not
     * given by id but taken from the loaded cup item through getCup, and Similarity.DIFFERENT is
     * passed in every case.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/assignCompItemToCupMaster")
    @RequestWrapper(localName = "assignCompItemToCupMaster", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AssignCompItemToCupMaster")
    @ResponseWrapper(localName = "assignCompItemToCupMasterResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AssignCompItemToCupMasterResponse")
    public void assignCompItemToCupMaster(
            @WebParam(name = "ItemType", targetNamespace = "") CupItemType itemType,
            @WebParam(name = "CompItemID", targetNamespace = "") java.util.List<Integer> compItemID,
            @WebParam(name = "CupItemID", targetNamespace = "") int cupItemID)
            throws ApjRuntimeException {

        PersistenceProviderImpl.getInstance().beginTransaction(false);

        try {
            // The cup item id is the same on every pass, so the cup item is looked up again for
            // each element of CompItemID; for TEAM, CompItemID [11, 12] and CupItemID 5, CupTeam 5
            // is loaded twice and Team 11 and Team 12 are each assigned to it in turn.
            for (Integer id : compItemID) {
                ID itemsID = new ID(id);
                ID cupItemsID = new ID(cupItemID);
                // A null itemType makes the switch throw a NullPointerException, which ends in
                // rollback; a constant outside the three handled cases falls to default and is
                // skipped, so the transaction still commits with no change.
                switch (itemType) {
                    case AGE_CLASS:
                        CupAgeClass cupAgeClass = PersistenceProviderImpl.getInstance()
                                .getDataBaseObjectById(cupItemsID, CupAgeClass.class);
                        // The cup item is checked before the competition item, so when both ids
                        // are unknown the caller sees the cup-side error code.
                        if (cupAgeClass == null) {
                            throw new PersistenceException(KnownExceptions.CUPAGE_NOT_FOUND);
                        }
                        AgeClass ageClass = PersistenceProviderImpl.getInstance()
                                .getDataBaseObjectById(itemsID, AgeClass.class);
                        if (ageClass == null) {
                            throw new PersistenceException(KnownExceptions.AGECLASS_ID_NOT_FOUND);
                        }
                        cupAgeClass.getCup().assignItemToCupItem(ageClass, cupAgeClass, CupAgeClass.class,
                                Similarity.DIFFERENT);
                        break;
                    case TEAM:
                        CupTeam cupTeam = PersistenceProviderImpl.getInstance()
                                .getDataBaseObjectById(cupItemsID, CupTeam.class);
                        if (cupTeam == null) {
                            throw new PersistenceException(KnownExceptions.CUPTEAM_NOT_FOUND);
                        }
                        Team team = PersistenceProviderImpl.getInstance().getDataBaseObjectById(itemsID,
                                Team.class);
                        if (team == null) {
                            throw new PersistenceException(KnownExceptions.TEAM_ID_NOT_FOUND);
                        }
                        cupTeam.getCup().assignItemToCupItem(team, cupTeam, CupTeam.class,
                                Similarity.DIFFERENT);
                        break;
                    case ATHLETE:
                        CupAthlete cupAthlete = PersistenceProviderImpl.getInstance()
                                .getDataBaseObjectById(cupItemsID, CupAthlete.class);
                        if (cupAthlete == null) {
                            throw new PersistenceException(KnownExceptions.CUPATH_NOT_FOUND);
                        }
                        Athlete athlete = PersistenceProviderImpl.getInstance()
                                .getDataBaseObjectById(itemsID, Athlete.class);
                        if (athlete == null) {
                            throw new PersistenceException(KnownExceptions.ATHLETE_ID_NOT_FOUND);
                        }
                        cupAthlete.getCup().assignItemToCupItem(athlete, cupAthlete, CupAthlete.class,
                                Similarity.DIFFERENT);
                        break;
                    default:
                        break;
                }
            }
            PersistenceProviderImpl.getInstance().commitTransaction();
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
    }

    /**
     * Reverses the assignment for competition items of one kind: each item is passed to
     * assignItemToCupItem of the cup named by CupID with null where the assign operation passes a
     * loaded cup item.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/removeCompItemFromCupMaster")
    @RequestWrapper(localName = "removeCompItemFromCupMaster", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveCompItemFromCupMaster")
    @ResponseWrapper(localName = "removeCompItemFromCupMasterResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveCompItemFromCupMasterResponse")
    public void removeCompItemFromCupMaster(
            @WebParam(name = "ItemType", targetNamespace = "") CupItemType itemType,
            @WebParam(name = "CupID", targetNamespace = "") int cupID,
            @WebParam(name = "ItemID", targetNamespace = "") java.util.List<Integer> itemID)
            throws ApjRuntimeException {

        PersistenceProviderImpl.getInstance().beginTransaction(false);

        try {
            Cup cup = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(cupID), Cup.class);
            if (cup == null) {
                throw new PersistenceException(KnownExceptions.CUP_NOT_FOUND);
            }
            // Each id refers to a competition-side AgeClass, Team or Athlete, not to a cup item;
            // an unknown id stops the loop with the matching not-found code and earlier removals
            // are rolled back with it.
            for (Integer id : itemID) {
                ID itemsID = new ID(id);
                switch (itemType) {
                    case AGE_CLASS:
                        AgeClass ageClass = PersistenceProviderImpl.getInstance()
                                .getDataBaseObjectById(itemsID, AgeClass.class);
                        if (ageClass == null) {
                            throw new PersistenceException(KnownExceptions.AGECLASS_ID_NOT_FOUND);
                        }
                        // The null target is the only difference from assignCompItemToCupMaster's
                        // call; the cup-side class argument still tells the cup which kind of cup
                        // item is meant.
                        cup.assignItemToCupItem(ageClass, null, CupAgeClass.class, Similarity.DIFFERENT);
                        break;
                    case TEAM:
                        Team team = PersistenceProviderImpl.getInstance().getDataBaseObjectById(itemsID,
                                Team.class);
                        if (team == null) {
                            throw new PersistenceException(KnownExceptions.TEAM_ID_NOT_FOUND);
                        }
                        cup.assignItemToCupItem(team, null, CupTeam.class, Similarity.DIFFERENT);
                        break;
                    case ATHLETE:
                        Athlete athlete = PersistenceProviderImpl.getInstance()
                                .getDataBaseObjectById(itemsID, Athlete.class);
                        if (athlete == null) {
                            throw new PersistenceException(KnownExceptions.ATHLETE_ID_NOT_FOUND);
                        }
                        cup.assignItemToCupItem(athlete, null, CupAthlete.class, Similarity.DIFFERENT);
                        break;
                    default:
                        break;
                }
            }
            PersistenceProviderImpl.getInstance().commitTransaction();
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
    }

    /**
     * Marks all cup items of one kind in the cup as completed by mapping the item type to its
     * cup-side class; an unhandled item type falls to default and commits without any change.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/markAllCompleted")
    @RequestWrapper(localName = "markAllCompleted", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.MarkAllCompleted")
    @ResponseWrapper(localName = "markAllCompletedResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.MarkAllCompletedResponse")
    public void markAllCompleted(
            @WebParam(name = "ItemType", targetNamespace = "") CupItemType itemType,
            @WebParam(name = "CupID", targetNamespace = "") int cupID) throws ApjRuntimeException {

        PersistenceProviderImpl.getInstance().beginTransaction(false);

        try {
            Cup cup = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(cupID), Cup.class);
            if (cup == null) {
                throw new PersistenceException(KnownExceptions.CUP_NOT_FOUND);
            }
            switch (itemType) {
                case AGE_CLASS:
                    cup.markCompleted(CupAgeClass.class);
                    break;
                case TEAM:
                    cup.markCompleted(CupTeam.class);
                    break;
                case ATHLETE:
                    cup.markCompleted(CupAthlete.class);
                    break;
                default:
                    break;
            }
            PersistenceProviderImpl.getInstance().commitTransaction();
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
    }

    /**
     * Renames a cup age class, refusing a name that would make it equal to another existing one,
     * and then stores the supplied custom column values on it.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/modifyCupAgeClass")
    @RequestWrapper(localName = "modifyCupAgeClass", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyCupAgeClass")
    @ResponseWrapper(localName = "modifyCupAgeClassResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyCupAgeClassResponse")
    public void modifyCupAgeClass(
            @WebParam(name = "CupAgeClassID", targetNamespace = "") int cupAgeClassID,
            @WebParam(name = "CupAgeClassInfo", targetNamespace = "") AgeClassInfoType cupAgeClassInfo,
            @WebParam(name = "CustomInformations", targetNamespace = "") java.util.List<CustomInformationsDataType> customInformations)
            throws ApjRuntimeException {

        PersistenceProviderImpl.getInstance().beginTransaction(false);

        try {
            CupAgeClass ageClass = PersistenceProviderImpl.getInstance()
                    .getDataBaseObjectById(new ID(cupAgeClassID), CupAgeClass.class);
            if (ageClass == null) {
                throw new PersistenceException(KnownExceptions.CUPAGE_NOT_FOUND);
            }
            // The query is given no cup, so the duplicate check compares against every CupAgeClass
            // the provider returns, not only those of this cup.
            List<CupAgeClass> currentAgeClasses = PersistenceProviderImpl.getInstance()
                    .getDatabaseObjects(CupAgeClass.class, false);
            // The target is taken out of the list before renaming so it never matches itself;
            // contains then relies on CupAgeClass.equals, so a clash is detected only where that
            // equality reports one.
            currentAgeClasses.remove(ageClass);
            // The new name is set before the check, so on a clash ITEM_ALREADY_EXISTS_P1 is raised
            // with the new name and the rename is left for the rollback to discard.
            ageClass.setName(cupAgeClassInfo.getName());
            if (currentAgeClasses.contains(ageClass)) {
                throw new PersistenceException(KnownExceptions.ITEM_ALREADY_EXISTS_P1, ageClass.getName());
            }
            // Each entry must name an existing CustomCupAgeClassColumn; a null lookup raises
            // CUSTOM_COL_NOT_FOUND and values stored for earlier entries go through the rollback
            // too, while a null list fails with a NullPointerException.
            for (CustomInformationsDataType ci : customInformations) {
                CustomCupAgeClassColumn column = PersistenceProviderImpl.getInstance()
                        .getDataBaseObjectById(new ID(ci.getColumnID()), CustomCupAgeClassColumn.class);
                if (column == null) {
                    throw new PersistenceException(KnownExceptions.CUSTOM_COL_NOT_FOUND);
                }
                ageClass.addCustomInfo(column, ci.getValue());
            }
            PersistenceProviderImpl.getInstance().commitTransaction();
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
    }

    /**
     * Same flow as modifyCupAgeClass for a cup team: duplicate check by name against every
     * CupTeam, then custom values from CustomCupTeamColumn entries.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/modifyCupTeam")
    @RequestWrapper(localName = "modifyCupTeam", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyCupTeam")
    @ResponseWrapper(localName = "modifyCupTeamResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyCupTeamResponse")
    public void modifyCupTeam(@WebParam(name = "CupTeamID", targetNamespace = "") int cupTeamID,
            @WebParam(name = "CupTeamInfo", targetNamespace = "") TeamInfoDataType cupTeamInfo,
            @WebParam(name = "CustomInformations", targetNamespace = "") java.util.List<CustomInformationsDataType> customInformations)
            throws ApjRuntimeException {

        PersistenceProviderImpl.getInstance().beginTransaction(false);

        try {
            CupTeam team = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(cupTeamID),
                    CupTeam.class);
            if (team == null) {
                throw new PersistenceException(KnownExceptions.CUPTEAM_NOT_FOUND);
            }
            // As for age classes, the team is removed from the list and renamed before contains is
            // asked, so the comparison uses the new name and never the team itself.
            List<CupTeam> currentTeams = PersistenceProviderImpl.getInstance().getDatabaseObjects(CupTeam.class,
                    false);
            currentTeams.remove(team);
            team.setName(cupTeamInfo.getName());
            if (currentTeams.contains(team)) {
                throw new PersistenceException(KnownExceptions.ITEM_ALREADY_EXISTS_P1, team.getName());
            }
            // The rename is already applied when this loop runs, so an unknown column id here also
            // rolls back the new name.
            for (CustomInformationsDataType ci : customInformations) {
                CustomCupTeamColumn column = PersistenceProviderImpl.getInstance().getDataBaseObjectById(
                        new ID(ci.getColumnID()), CustomCupTeamColumn.class);
                if (column == null) {
                    throw new PersistenceException(KnownExceptions.CUSTOM_COL_NOT_FOUND);
                }
                team.addCustomInfo(column, ci.getValue());
            }
            PersistenceProviderImpl.getInstance().commitTransaction();
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
    }

    /**
     * Updates a cup athlete's personal data and custom values; unlike the age class and team
     * variants it makes no duplicate check, and a null CupAthleteInfo skips the personal data so
     * that only the custom values are written.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/modifyCupAthlete")
    @RequestWrapper(localName = "modifyCupAthlete", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyCupAthlete")
    @ResponseWrapper(localName = "modifyCupAthleteResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyCupAthleteResponse")
    public void modifyCupAthlete(
            @WebParam(name = "CupAthleteID", targetNamespace = "") int cupAthleteID,
            @WebParam(name = "CupAthleteInfo", targetNamespace = "") AthleteInfoDataType cupAthleteInfo,
            @WebParam(name = "CustomInformations", targetNamespace = "") java.util.List<CustomInformationsDataType> customInformations)
            throws ApjRuntimeException {

        PersistenceProviderImpl.getInstance().beginTransaction(false);

        try {
            CupAthlete athlete = PersistenceProviderImpl.getInstance()
                    .getDataBaseObjectById(new ID(cupAthleteID), CupAthlete.class);
            if (athlete == null) {
                throw new PersistenceException(KnownExceptions.CUPATH_NOT_FOUND);
            }
            // With info present, given name, surname and year of birth are always overwritten,
            // while gender is kept as stored when the request sends none; an info without a name
            // object fails with a NullPointerException and is rolled back.
            if (cupAthleteInfo != null) {
                athlete.setForeName(cupAthleteInfo.getName().getGivenName());
                athlete.setSurName(cupAthleteInfo.getName().getSurName());
                if (cupAthleteInfo.getGender() != null) {
                    athlete.setGender(cupAthleteInfo.getGender());
                }
                athlete.setYearOfBirth(cupAthleteInfo.getYearOfBirth());
            }
            for (CustomInformationsDataType ci : customInformations) {
                // The column is loaded as the general CustomCupColumn type, while the age class
                // and team variants ask for their specific column classes.
                CustomCupColumn column = PersistenceProviderImpl.getInstance().getDataBaseObjectById(
                        new ID(ci.getColumnID()), CustomCupColumn.class);
                if (column == null) {
                    throw new PersistenceException(KnownExceptions.CUSTOM_COL_NOT_FOUND);
                }
                athlete.addCustomInfo(column, ci.getValue());
            }
            PersistenceProviderImpl.getInstance().commitTransaction();
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
    }

    /**
     * Creates a custom column of the requested item kind in the cup, at the given order index, and
     * returns its SOAP form built before the commit.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/addCustomColumn")
    @WebResult(name = "CustomColumn", targetNamespace = "")
    @RequestWrapper(localName = "addCustomColumn", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AddCustomColumn")
    @ResponseWrapper(localName = "addCustomColumnResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.AddCustomColumnResponse")
    public CustomColumnType addCustomColumn(@WebParam(name = "CupID", targetNamespace = "") int cupID,
            @WebParam(name = "ColumnInfo", targetNamespace = "") CustomColumnInfoType columnInfo)
            throws ApjRuntimeException {

        PersistenceProviderImpl.getInstance().beginTransaction(false);

        try {
            Cup cup = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(cupID), Cup.class);
            if (cup == null) {
                throw new PersistenceException(KnownExceptions.CUP_NOT_FOUND);
            }
            CustomCupColumn col = null;
            switch (columnInfo.getItemType()) {
                case AGE_CLASS:
                    col = cup.addCustomColumn(CustomCupAgeClassColumn.class, columnInfo.getName(),
                            columnInfo.getOrderIndex());
                    break;
                case TEAM:
                    col = cup.addCustomColumn(CustomCupTeamColumn.class, columnInfo.getName(),
                            columnInfo.getOrderIndex());
                    break;
                case ATHLETE:
                    col = cup.addCustomColumn(CustomCupAthColumn.class, columnInfo.getName(),
                            columnInfo.getOrderIndex());
                    break;
                default:
                    break;
            }
            // col stays null only when the switch reaches default, which is reported as
            // UNKNOWN_ITEM_TYPE_P1 with the enum constant's name; a null item type throws a
            // NullPointerException at the switch instead and takes the same rollback path.
            if (col == null) {
                throw new PersistenceException(KnownExceptions.UNKNOWN_ITEM_TYPE_P1,
                        columnInfo.getItemType().name());
            }
            CustomColumnType result = col.getSoapType();
            PersistenceProviderImpl.getInstance().commitTransaction();
            return result;
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
    }

    /**
     * Deletes one custom column by id; forceRemove is a primitive boolean here, so unlike the
     * optional Boolean flags elsewhere there is no null to default.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/removeCustomColumn")
    @RequestWrapper(localName = "removeCustomColumn", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveCustomColumn")
    @ResponseWrapper(localName = "removeCustomColumnResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveCustomColumnResponse")
    public void removeCustomColumn(@WebParam(name = "ColumnID", targetNamespace = "") int columnID,
            @WebParam(name = "forceRemove", targetNamespace = "") boolean forceRemove)
            throws ApjRuntimeException {

        PersistenceProviderImpl.getInstance().beginTransaction(false);

        try {
            CustomCupColumn col = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(columnID),
                    CustomCupColumn.class);
            if (col == null) {
                throw new PersistenceException(KnownExceptions.CUSTOM_COL_NOT_FOUND);
            }
            removeCustomCupColumn(col, forceRemove);
            PersistenceProviderImpl.getInstance().commitTransaction();
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
    }

    /**
     * Unless forced, refuses to delete a column that still has stored values; the value query and
     * the removal are the same two provider calls whatever subclass col is, including the age
     * class and team columns that removeCup passes in.
     */
    private void removeCustomCupColumn(CustomCupColumn col, boolean forceRemove)
            throws PersistenceException, ApjRuntimeException {
        PersistenceProviderImpl.getInstance().checkTransaction(true);

        // The && short-circuits, so a forced call skips the value query entirely; with forceRemove
        // false and one stored value the call raises CUSTOM_COL_HAS_VALUES, while removeCup always
        // passes true.
        if (!forceRemove && !PersistenceProviderImpl.getInstance().getCustomCupAthColValues(col).isEmpty()) {
            throw new PersistenceException(KnownExceptions.CUSTOM_COL_HAS_VALUES);
        }
        PersistenceProviderImpl.getInstance().removeCustomCupAthColumn(col);
    }

    /**
     * Renames a custom column and optionally moves it; the name is always replaced, even with a
     * null from the request.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/modifyCustomColumn")
    @RequestWrapper(localName = "modifyCustomColumn", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyCustomColumn")
    @ResponseWrapper(localName = "modifyCustomColumnResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyCustomColumnResponse")
    public void modifyCustomColumn(@WebParam(name = "ColumnID", targetNamespace = "") int columnID,
            @WebParam(name = "ColumnInfo", targetNamespace = "") CustomColumnInfoDataType columnInfo)
            throws ApjRuntimeException {

        PersistenceProviderImpl.getInstance().beginTransaction(false);

        try {
            CustomCupColumn col = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(columnID),
                    CustomCupColumn.class);
            if (col == null) {
                throw new PersistenceException(KnownExceptions.CUSTOM_COL_NOT_FOUND);
            }
            col.setName(columnInfo.getName());
            // The order index is a boxed Integer so that an absent value can be told apart from
            // zero; null keeps the current position, and a value is passed on with true as the
            // second argument.
            Integer orderIndex = columnInfo.getOrderIndex();
            if (orderIndex != null) {
                col.setOrderIndex(orderIndex.intValue(), true);
            }
            PersistenceProviderImpl.getInstance().commitTransaction();
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
    }

    /**
     * Makes a competition's result aggregator the cup aggregator for the given cup after four
     * checks in this order: the cup exists, the aggregator exists, it is not already a cup
     * aggregator, and its competition is assigned to this cup.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/promoteToCupAggregator")
    @RequestWrapper(localName = "promoteToCupAggregator", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.PromoteToCupAggregator")
    @ResponseWrapper(localName = "promoteToCupAggregatorResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.PromoteToCupAggregatorResponse")
    public void promoteToCupAggregator(
            @WebParam(name = "AggregatorID", targetNamespace = "") int aggregatorID,
            @WebParam(name = "CupID", targetNamespace = "") int cupID,
            @WebParam(name = "resolveParameters", targetNamespace = "") Boolean resolveParameters)
            throws ApjRuntimeException {

        PersistenceProviderImpl.getInstance().beginTransaction(false);
        try {
            // resolveParameters is optional; null is read as false and the result is handed to
            // setCupAggregator unchanged.
            boolean resolveParams = false;
            if (resolveParameters != null) {
                resolveParams = resolveParameters.booleanValue();
            }
            Cup cup = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(cupID), Cup.class);
            if (cup == null) {
                throw new PersistenceException(KnownExceptions.CUP_NOT_FOUND);
            }
            ResultAggregator resAgg = PersistenceProviderImpl.getInstance()
                    .getDataBaseObjectById(new ID(aggregatorID), ResultAggregator.class);
            if (resAgg == null) {
                throw new PersistenceException(KnownExceptions.AGG_ID_NOTFOUND);
            }
            // An aggregator that is already a cup aggregator is rejected with its name and the
            // name of the cup it belongs to, even when that is the cup requested here.
            if (resAgg.isCupAggregator()) {
                throw new PersistenceException(KnownExceptions.CUP_ALREADY_ASSIGNED_TO_AGG_P2, resAgg.getName(),
                        resAgg.getCup().getName());
            }
            // With the aggregator's competition X and a cup whose assigned competitions are {X, Y}
            // the promotion goes ahead; with only {Y} the call fails with COMP_NOT_ASSIGNED_CUP_P2
            // naming X and the cup.
            Competition competition = resAgg.getCompetition();
            if (!cup.getAssignedCompetitions().contains(competition)) {
                throw new PersistenceException(KnownExceptions.COMP_NOT_ASSIGNED_CUP_P2, competition.getName(),
                        cup.getName());
            }
            resAgg.setCupAggregator(cup, resolveParams);
            PersistenceProviderImpl.getInstance().commitTransaction();
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }

    }

    /**
     * Loads the aggregator and leaves every check and change to demoteCupAgg, which may also
     * demote aggregators that take this one as input.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/demoteCupAggregator")
    @RequestWrapper(localName = "demoteCupAggregator", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.DemoteCupAggregator")
    @ResponseWrapper(localName = "demoteCupAggregatorResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.DemoteCupAggregatorResponse")
    public void demoteCupAggregator(@WebParam(name = "AggregatorID", targetNamespace = "") int aggregatorID)
            throws ApjRuntimeException {

        PersistenceProviderImpl.getInstance().beginTransaction(false);
        try {
            ResultAggregator resAgg = PersistenceProviderImpl.getInstance()
                    .getDataBaseObjectById(new ID(aggregatorID), ResultAggregator.class);
            if (resAgg == null) {
                throw new PersistenceException(KnownExceptions.AGG_ID_NOTFOUND);
            }
            demoteCupAgg(resAgg);
            PersistenceProviderImpl.getInstance().commitTransaction();
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }

    }

    /**
     * Clears the cup link of a cup aggregator once all its inputs come from one competition and
     * none is still a cup aggregator, then tries the same on each aggregator it feeds; every check
     * runs before setCupAggregator, so a failure leaves this aggregator unchanged.
     */
    private void demoteCupAgg(ResultAggregator resAgg)
            throws PersistenceException, ApjRuntimeException {
        PersistenceProviderImpl.getInstance().checkTransaction(true);
        if (!resAgg.isCupAggregator()) {
            throw new PersistenceException(KnownExceptions.NOT_A_CUP_AGG_P1, resAgg.getName());
        }
        // comp holds the one competition seen so far among the inputs; an aggregator with no
        // inputs keeps it null and is demoted without any competition check.
        Competition comp = null;
        for (ResultProvider rp : PersistenceProviderImpl.getInstance().getConnectedResAggInputs(resAgg)) {
            // Disciplines and non-cup aggregators contribute their competition through checkComp,
            // an input that is still a cup aggregator blocks with CUP_PARENT_NOT_ALLOWED, and any
            // other ResultProvider is rejected by its canonical class name.
            if (rp instanceof Disciplin) {
                comp = checkComp(comp, ((Disciplin) rp).getCompetition());
            } else if (rp instanceof ResultAggregator) {
                if (((ResultAggregator) rp).isCupAggregator()) {
                    throw new PersistenceException(KnownExceptions.CUP_PARENT_NOT_ALLOWED);
                } else {
                    comp = checkComp(comp, ((ResultAggregator) rp).getCompetition());
                }
            } else {
                throw new PersistenceException(KnownExceptions.UNKNOWN_RESULT_PROVIDER_P1,
                        rp.getClass().getCanonicalName());
            }
        }
        // The link is cleared with false as the second argument, the same call
        // promoteToCupAggregator makes with the cup and the caller's resolve flag.
        resAgg.setCupAggregator(null, false);
        // dependent aggregators that cannot be demoted remain cup aggregators
        for (ResultAggregator rp : PersistenceProviderImpl.getInstance().getConnectedResAggOutputs(resAgg)) {
            // Outputs are tried after this aggregator is cleared, so an output whose only
            // cup-aggregator input was this one now passes: if A feeds B and B's other input is a
            // discipline of A's competition X, B is demoted too, while a second discipline from
            // competition Y makes B fail with ONLY_SINGLE_COMP_ALLOWED.
            try {
                demoteCupAgg(rp);
            } catch (PersistenceException pe) {
                // Only the two input-rule codes are swallowed; any other exception code is
                // rethrown, and the public method then rolls back the whole demotion, including
                // changes already made further up the recursion.
                switch (pe.getExceptionDetail()) {
                    case CUP_PARENT_NOT_ALLOWED:
                    case ONLY_SINGLE_COMP_ALLOWED:
                        break;
                    default:
                        throw pe;
                }
            }
        }
    }

    /**
     * Returns the newly seen competition as the new running value and throws only when a non-null
     * running value differs from it: (null, X) gives X, (X, X) gives X, and (X, Y) raises
     * ONLY_SINGLE_COMP_ALLOWED.
     */
    private Competition checkComp(Competition comp, Competition competition)
            throws PersistenceException {
        if (comp != null && !comp.equals(competition)) {
            throw new PersistenceException(KnownExceptions.ONLY_SINGLE_COMP_ALLOWED);
        }
        return competition;
    }

    /**
     * Sets or clears the completion flag on cup items of mixed kinds in one request; each id is
     * tried as CupAthlete, then CupTeam, then CupAgeClass, and only the first kind whose lookup
     * finds an object is updated.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/markCompletionState")
    @RequestWrapper(localName = "markCompletionState", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.MarkCompletionState")
    @ResponseWrapper(localName = "markCompletionStateResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.MarkCompletionStateResponse")
    public void markCompletionState(
            @WebParam(name = "CupItemId", targetNamespace = "") java.util.List<Integer> cupItemId,
            @WebParam(name = "Completed", targetNamespace = "") boolean completed)
            throws ApjRuntimeException {

        PersistenceProviderImpl.getInstance().beginTransaction(false);
        try {
            for (Integer id : cupItemId) {
                CupAssociationHandler<?> cupItem = PersistenceProviderImpl.getInstance()
                        .getDataBaseObjectById(new ID(id), CupAthlete.class);
                if (cupItem == null) {
                    cupItem = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(id),
                            CupTeam.class);
                    if (cupItem == null) {
                        cupItem = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(id),
                                CupAgeClass.class);
                        // An id found under none of the three kinds raises the generic
                        // ID_NOT_FOUND, which rolls back the flags already set for earlier ids in
                        // the list.
                        if (cupItem == null) {
                            throw new PersistenceException(KnownExceptions.ID_NOT_FOUND);
                        }
                    }
                }
                // All three kinds share CupAssociationHandler, so the one setter call serves
                // whichever lookup succeeded.
                cupItem.setAssignmentCompleted(completed);
            }
            PersistenceProviderImpl.getInstance().commitTransaction();
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
    }

    /**
     * Calls flipName on each listed cup athlete in order; the first unknown id raises
     * CUPATH_NOT_FOUND and the names already flipped in this call go through the rollback.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/flipCupAthleteNames")
    @RequestWrapper(localName = "flipCupAthleteNames", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.FlipCupAthleteNames")
    @ResponseWrapper(localName = "flipCupAthleteNamesResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.FlipCupAthleteNamesResponse")
    public void flipCupAthleteNames(
            @WebParam(name = "cupAthleteIds", targetNamespace = "") List<Integer> cupAthleteIds)
            throws ApjRuntimeException {
        PersistenceProviderImpl.getInstance().beginTransaction(false);
        try {
            for (Integer athID : cupAthleteIds) {
                CupAthlete athlete = PersistenceProviderImpl.getInstance()
                        .getDataBaseObjectById(new ID(athID), CupAthlete.class);
                if (athlete == null) {
                    throw new PersistenceException(KnownExceptions.CUPATH_NOT_FOUND);
                }
                athlete.flipName();
            }
            PersistenceProviderImpl.getInstance().commitTransaction();
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
    }

    /**
     * Validates each parameter key and stores its value on the cup, in list order; the first
     * invalid key stops the loop and rolls back the values set before it.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/setCupParameter")
    @RequestWrapper(localName = "setCupParameter", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetCupParameter")
    @ResponseWrapper(localName = "setCupParameterResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SetCupParameterResponse")
    public void setCupParameter(
            @WebParam(name = "CupId", targetNamespace = "") int cupId,
            @WebParam(name = "Parameters", targetNamespace = "") List<GlobalParametersInfoType> parameters)
            throws ApjRuntimeException {
        PersistenceProviderImpl.getInstance().beginTransaction(false);
        try {
            Cup cup = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(cupId), Cup.class);
            if (cup == null) {
                throw new PersistenceException(KnownExceptions.CUP_NOT_FOUND);
            }
            for (GlobalParametersInfoType param : parameters) {
                String key = param.getKey();
                // Only the empty string is caught here; a null key passes this test and fails
                // further down.
                if ("".equals(key)) {
                    throw new PersistenceException(KnownExceptions.INVALID_PARAMETER_NAME_P1, key);
                }
                // Keys that parse as a double are rejected, for example "12", "3.5", "1e3", "2f",
                // "NaN" and " 7 " because parseDouble trims whitespace, while "speed" raises
                // NumberFormatException and is accepted. The PersistenceException thrown inside
                // this try is not a NumberFormatException, so it escapes the inner catch, and a
                // null key makes parseDouble throw a NullPointerException that escapes the same
                // way.
                try {
                    @SuppressWarnings("unused")
                    double d = Double.parseDouble(key);
                    throw new PersistenceException(KnownExceptions.INVALID_PARAMETER_NAME_P1, key);
                } catch (NumberFormatException nfe) {
                    // okay: key is not a number
                }
                // The value is passed through as sent; a null value here is the same call
                // removeCupParameter and removeAllCupParameters make, but without
                // removeCupParameter's in-use check.
                PersistenceProviderImpl.getInstance().setCupParam(cup, key, param.getValue());
            }
            PersistenceProviderImpl.getInstance().commitTransaction();
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
    }

    /**
     * Removes parameters by key, refusing keys still in use unless forced; forceUsedParameter is
     * optional and null is read as false.
     */
    @Override
    @WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/removeCupParameter")
    @RequestWrapper(localName = "removeCupParameter", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveCupParameter")
    @ResponseWrapper(localName = "removeCupParameterResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveCupParameterResponse")
    public void removeCupParameter(
            @WebParam(name = "CupId", targetNamespace = "") int cupId,
            @WebParam(name = "Key", targetNamespace = "") List<String> key,
            @WebParam(name = "forceUsedParameter", targetNamespace = "") Boolean forceUsedParameter)
            throws ApjRuntimeException {
        boolean forceUsedParam = false;
        if (forceUsedParameter != null) {
            forceUsedParam = forceUsedParameter.booleanValue();
        }
        PersistenceProviderImpl.getInstance().beginTransaction(false);
        try {
            Cup cup = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(cupId), Cup.class);
            if (cup == null) {
                throw new PersistenceException(KnownExceptions.CUP_NOT_FOUND);
            }
            for (String k : key) {
                // The in-use check is skipped entirely when forced; for keys [a, b] with b in use
                // and no force, a is removed first, then b raises CUP_PARAMETER_IN_USE_P1 and the
                // rollback covers the removal of a.
                if (!forceUsedParam && PersistenceProviderImpl.getInstance().isParameterInUse(cup, k)) {
                    throw new PersistenceException(KnownExceptions.CUP_PARAMETER_IN_USE_P1, k);
                }
                // Removal is done by setting the key's value to null through setCupParam rather
                // than deleting a CupParameter object here; an empty key list commits without
                // changes.
                PersistenceProviderImpl.getInstance().setCupParam(cup, k, null);
            }
            PersistenceProviderImpl.getInstance().commitTransaction();
        } catch (Exception e) {
            PersistenceProviderImpl.getInstance().rollbackTransaction();
            throw new ApjRuntimeException(e);
        }
    }
}
