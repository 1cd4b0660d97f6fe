/*
 * Deletes competition data (result aggregators, a competition within a cup, teams, athletes and
 * clubs) and pushes progress updates to clients. Each public removal method first calls
 * checkTransaction(true) on the persistence provider singleton. It then clears or deletes the
 * objects that point to the target before removing the target itself. Per-dependency force flags
 * decide whether dependents are detached or deleted, or whether a PersistenceException stops the
 * removal; steps done before such a throw are not undone in this class. Team removal cascades into
 * athlete removal, and competition removal cascades into aggregator removal.
 */
package de.daltalix.junior.competitionmanagement;

import de.daltalix.eventnotification.WebSocketProgressChange;
import de.daltalix.eventnotification.progress.ProgressInformation;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.businessobjects.AbstractAthlete;
import de.daltalix.junior.businessobjects.ResultProvider;
import de.daltalix.junior.dataaquisition.DataAquisitionIntermediateLayer;
import de.daltalix.junior.persistence.AgeClass;
import de.daltalix.junior.persistence.Athlete;
import de.daltalix.junior.persistence.Club;
import de.daltalix.junior.persistence.Competition;
import de.daltalix.junior.persistence.DiscListMapper;
import de.daltalix.junior.persistence.DiscListTeamMapper;
import de.daltalix.junior.persistence.Disciplin;
import de.daltalix.junior.persistence.ResultAggregator;
import de.daltalix.junior.persistence.ResultMapper;
import de.daltalix.junior.persistence.Team;
import de.daltalix.junior.persistence.core.ClientTransactionImpl;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;
import de.daltalix.junior.persistence.cup.Cup;
import de.daltalix.junior.persistence.cup.CupAgeClass;
import de.daltalix.junior.persistence.cup.CupAthlete;
import de.daltalix.junior.persistence.cup.CupTeam;
import de.daltalix.sessionmanagement.ApjSession;
import de.daltalix.sessionmanagement.SessionManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Optional;
import java.util.Set;

public class CompetitionManagementIntermediateLayer {

    /**
     * Detaches one input from an aggregator, invalidating the aggregator's input format cache tree
     * before the disconnect. If no input remains afterwards, it throws NO_INPUT_LEFT_ON_AGG_P1
     * with the aggregator's name even though the disconnect has already happened; removeCompInput
     * catches exactly this detail to delete the now empty aggregator.
     */
    public static void disconnectProviderFromResultAggregator(ResultProvider resultProvider, ResultAggregator outputAgg) throws PersistenceException {
        PersistenceProviderImpl.getInstance().checkTransaction(true);
        outputAgg.invalidateInputTableFormatCacheTree();
        PersistenceProviderImpl.getInstance().disconnectResultAggregator(resultProvider, outputAgg);
        if (PersistenceProviderImpl.getInstance().getConnectedResAggInputs(outputAgg).isEmpty()) {
            throw new PersistenceException(KnownExceptions.NO_INPUT_LEFT_ON_AGG_P1, outputAgg.getName());
        }
    }

    /**
     * Removes a provider's links to the aggregators it feeds and, if the provider is itself an
     * aggregator, deletes it. A child with fewer than two inputs would be left without any input,
     * so with forceRemove it is removed recursively, which can cascade further down. Otherwise the
     * call fails with AGG_LEAVES_UNCONNECTED_CHILDREN_P1. Example: discipline D is the only input
     * of aggregator A; A's input count 1 is below 2, so A is removed as well.
     */
    public static void removeResultAggregator(ResultProvider resultProvider, boolean forceRemove) throws PersistenceException {
        PersistenceProviderImpl.getInstance().checkTransaction(true);
        Set<ResultAggregator> connectedResAggOutputs = PersistenceProviderImpl.getInstance().getConnectedResAggOutputs(resultProvider);
        if (!connectedResAggOutputs.isEmpty()) {
            for (ResultAggregator child : connectedResAggOutputs) {
                if (PersistenceProviderImpl.getInstance().getConnectedResAggInputs(child).size() < 2) {
                    if (forceRemove) {
                        removeResultAggregator(child, true);
                        continue;
                    }
                    throw new PersistenceException(KnownExceptions.AGG_LEAVES_UNCONNECTED_CHILDREN_P1, resultProvider.getName());
                }
                // Children with two or more inputs survive. A discipline is disconnected from them
                // explicitly, while for any other provider only the child's cache tree is
                // invalidated here.
                if (resultProvider instanceof Disciplin) {
                    disconnectProviderFromResultAggregator(resultProvider, child);
                }
                else {
                    child.invalidateInputTableFormatCacheTree();
                }
            }
        }
        // Only aggregators are deleted from persistence; a Disciplin passed in merely loses its
        // outgoing links.
        if (resultProvider instanceof ResultAggregator) {
            PersistenceProviderImpl.getInstance().removeResultAggregator((ResultAggregator) resultProvider);
        }
    }

    /**
     * Advances the progress record of the current thread's transaction and returns the new
     * fraction. A null overallWorksteps keeps the previous total and a null increment keeps the
     * count, so a call with both null only changes the message. Subscribers are notified only for
     * a non-null fraction, and a null fraction is returned as is. Throws when the thread has no
     * transaction or the transaction has no progress record.
     */
    public static Double updateProgressInformation(Double progressIncrement, String progressStateMessage, Double overallWorksteps) throws ApjRuntimeException {
        ApjSession currentThreadSession = SessionManager.getTransactionInstance().getCurrentThreadSession();
        ClientTransactionImpl ct = getClientTransaction(currentThreadSession);
        if (ct == null) {
            throw new ApjRuntimeException(new PersistenceException(KnownExceptions.NOT_IN_TRANSACTION));
        }
        ProgressInformation progressInformation = ct.getProgressInformation();
        if (progressInformation == null) {
            throw new ApjRuntimeException(new PersistenceException(KnownExceptions.TRX_NO_PROGRESS_REF));
        }
        if (overallWorksteps != null) {
            progressInformation.setOverallWork(overallWorksteps);
        }
        progressInformation.setCurrentStateMessage(progressStateMessage);
        if (progressIncrement != null) {
            progressInformation.incProgress(progressIncrement);
        }
        Double progressFraction = progressInformation.getProgressFraction();
        if (progressFraction != null) {
            WebSocketProgressChange.notifySubscribers(progressInformation.getClientId(), progressInformation.getClientReference(),
                    progressFraction, progressInformation.getCurrentStateMessage());
        }
        return progressFraction;
    }

    /**
     * Returns null for a null session and when the "Transaction" attribute holds anything other
     * than a ClientTransactionImpl, so callers must check for null.
     */
    public static ClientTransactionImpl getClientTransaction(ApjSession currentThreadSession) {
        if (currentThreadSession == null) {
            return null;
        }
        Object obj = currentThreadSession.get("Transaction");
        if (obj instanceof ClientTransactionImpl) {
            return (ClientTransactionImpl) obj;
        }
        return null;
    }

    /**
     * Scans every persisted cup aggregator for inputs belonging to this competition: its
     * disciplines, and its aggregators that are not cup aggregators. Each matching input goes
     * through removeCompInput, and unpersisted cup aggregators are skipped. After that,
     * genericCompetitionRemoval runs for the athlete, team and age class pairs before the
     * cup-competition link itself is removed.
     */
    public static void removeCompetition(Cup cup, Competition comp, boolean forceRemoveAggs) throws PersistenceException {
        PersistenceProviderImpl.getInstance().checkTransaction(true);
        Collection<ResultAggregator> cupAggs = PersistenceProviderImpl.getInstance().getCupAggregators(cup);
        for (ResultAggregator cupAgg : cupAggs) {
            if (!PersistenceProviderImpl.getInstance().objectPersisted(cupAgg)) {
                continue;
            }
            for (ResultProvider rp : PersistenceProviderImpl.getInstance().getConnectedResAggInputs(cupAgg)) {
                if (rp instanceof Disciplin) {
                    if (comp.equals(((Disciplin) rp).getCompetition())) {
                        removeCompInput(rp, cupAgg, forceRemoveAggs);
                    }
                }
                else if (rp instanceof ResultAggregator) {
                    // Inputs that are themselves cup aggregators stay connected regardless of
                    // their competition.
                    if (!((ResultAggregator) rp).isCupAggregator() && comp.equals(((ResultAggregator) rp).getCompetition())) {
                        removeCompInput(rp, cupAgg, forceRemoveAggs);
                    }
                }
                else {
                    // Any other provider type aborts the whole removal and names its class.
                    throw new PersistenceException(KnownExceptions.UNKNOWN_RESULT_PROVIDER_P1, rp.getClass().getCanonicalName());
                }
            }
        }
        cup.genericCompetitionRemoval(comp, CupAthlete.class, Athlete.class);
        cup.genericCompetitionRemoval(comp, CupTeam.class, Team.class);
        cup.genericCompetitionRemoval(comp, CupAgeClass.class, AgeClass.class);
        PersistenceProviderImpl.getInstance().removeCompetitionFromCup(cup, comp);
    }

    /**
     * Without forceRemoveAggs, a single matching input makes removeCompetition fail with
     * RES_AGGS_OF_COMP_CONNECTED. When the disconnect leaves the cup aggregator empty, that
     * specific exception becomes a forced removal of the aggregator and its dependent children.
     * Any other failure is rethrown.
     */
    private static void removeCompInput(ResultProvider input, ResultAggregator cupAgg, boolean forceRemoveAggs) throws PersistenceException {
        if (!forceRemoveAggs) {
            throw new PersistenceException(KnownExceptions.RES_AGGS_OF_COMP_CONNECTED);
        }
        PersistenceProviderImpl.getInstance().checkTransaction(true);
        try {
            disconnectProviderFromResultAggregator(input, cupAgg);
        } catch
        (PersistenceException ex) {
            // the cup aggregator lost its last input, so it is removed as well
            if (KnownExceptions.NO_INPUT_LEFT_ON_AGG_P1.equals(ex.getExceptionDetail())) {
                removeResultAggregator(cupAgg, true);
                return;
            }
            throw ex;
        }
    }

    /**
     * Deletes a team after clearing what points to it, in this order: its athletes (each through
     * removeAthlete with the same flags), the team's own results, its discipline assignments, its
     * cup entries, optionally its registrations, and finally the team object. Each kind of
     * dependent has its own force flag. A false flag with existing dependents throws at that step,
     * after the earlier steps have already run.
     */
    public static void removeTeam(Team team, boolean forceRemoveAthletesOfTeam, boolean forceRemoveBibs,
                                  boolean forceRemoveAssignToDisc, boolean forceRemoveResults, boolean skipRegistrations) throws PersistenceException {
        PersistenceProviderImpl.getInstance().checkTransaction(true);
        removeAthletes(team, forceRemoveAthletesOfTeam, forceRemoveBibs, forceRemoveAssignToDisc, forceRemoveResults, skipRegistrations);
        removeAssignedResults(team, forceRemoveResults);
        removeFromDiscs(team, forceRemoveAssignToDisc);
        Cup.removeItemFromCups(team, CupTeam.class);
        // skipRegistrations=true keeps the registrations of the team, and the same flag is handed
        // down to its athletes.
        if (!skipRegistrations) {
            PersistenceProviderImpl.getInstance().removeRegistrations(team);
        }
        PersistenceProviderImpl.getInstance().removeObject(team);
    }

    /**
     * Fetches the results mapped to an athlete or team, passing an empty Optional. Without
     * forceRemove, any existing result throws, with a team-specific or athlete-specific message.
     * An empty result set is a no-op whatever the flag.
     */
    public static void removeAssignedResults(AbstractAthlete athlete, boolean forceRemove) throws PersistenceException {
        PersistenceProviderImpl.getInstance().checkTransaction(true);
        Set<ResultMapper> assignedResults = PersistenceProviderImpl.getInstance().getResults(athlete, Optional.empty());
        if (!assignedResults.isEmpty()) {
            if (!forceRemove) {
                if (athlete instanceof Team) {
                    throw new PersistenceException(KnownExceptions.TEAM_HAS_RESULTS_ASSIGNED);
                }
                throw new PersistenceException(KnownExceptions.ATHLETE_HAS_RESULTS_ASSIGNED);
            }
            for (ResultMapper resMap : assignedResults) {
                PersistenceProviderImpl.getInstance().removeResult(resMap);
            }
        }
    }

    /**
     * Calls no checkTransaction itself and is reached only from removeTeam. Without forcing, any
     * athlete in the team blocks the removal with ATHLETES_ASSIGNED_TO_TEAM.
     */
    private static void removeAthletes(Team team, boolean forceRemoveAthletesOfTeam, boolean forceRemoveBibs,
                                       boolean forceRemoveAssignToDisc, boolean forceRemoveResults, boolean skipRegistrations) throws PersistenceException {
        Set<Athlete> athletesOfTeam = PersistenceProviderImpl.getInstance().getAthletesOfTeam(team);
        if (!athletesOfTeam.isEmpty()) {
            if (!forceRemoveAthletesOfTeam) {
                throw new PersistenceException(KnownExceptions.ATHLETES_ASSIGNED_TO_TEAM);
            }
            for (Athlete athlete : athletesOfTeam) {
                removeAthlete(athlete, forceRemoveBibs, forceRemoveAssignToDisc, forceRemoveResults, skipRegistrations);
            }
        }
    }

    /**
     * Clears discipline assignments in two stages. For a single Athlete, its team-member slots in
     * disciplines are cleared first. Then discipline list entries are deleted for both athletes
     * and teams, and each affected discipline is marked as changed since its automatic
     * distribution.
     */
    public static void removeFromDiscs(AbstractAthlete athlete, boolean forceRemove) throws PersistenceException {
        PersistenceProviderImpl.getInstance().checkTransaction(true);
        if (athlete instanceof Athlete) {
            Set<DiscListTeamMapper> discMapper = PersistenceProviderImpl.getInstance().getDisciplinTeamMemberList((Athlete) athlete);
            if (!discMapper.isEmpty()) {
                if (!forceRemove) {
                    throw new PersistenceException(KnownExceptions.ATHLETE_IS_ASSIGNED_TO_DISC);
                }
            }
            // An empty set makes this loop a no-op, so an unforced call throws only when an
            // assignment actually exists.
            for (DiscListTeamMapper dtm : discMapper) {
                dtm.removeAssignedAthlete((Athlete) athlete);
            }
        }
        Set<DiscListMapper> disciplinList = PersistenceProviderImpl.getInstance().getDisciplinList(athlete, Optional.empty());
        if (!disciplinList.isEmpty()) {
            if (!forceRemove) {
                if (athlete instanceof Team) {
                    throw new PersistenceException(KnownExceptions.TEAM_IS_ASSIGNED_TO_DISC);
                }
                throw new PersistenceException(KnownExceptions.ATHLETE_IS_ASSIGNED_TO_DISC);
            }
            for (DiscListMapper dlm : disciplinList) {
                PersistenceProviderImpl.getInstance().removeDisciplinList(dlm);
                // The discipline is reached through the mapper after removeDisciplinList, so the
                // mapper object has to remain navigable in memory after its removal.
                dlm.getDisciplineList().getDisciplin().setChangedSinceAutoDistribution();
            }
        }
    }

    /**
     * Deletes an athlete in this order: results, then bibs via
     * DataAquisitionIntermediateLayer.removeOldBibs with an empty second list, then discipline
     * assignments, optionally registrations, then cup entries, and finally the athlete itself.
     * Each step throws when it has dependents and its flag is false.
     */
    public static void removeAthlete(Athlete athlete, boolean forceRemoveBibs,
                                     boolean forceRemoveAssignToDisc, boolean forceRemoveResults, boolean skipRegistrations) throws PersistenceException {
        PersistenceProviderImpl.getInstance().checkTransaction(true);
        removeAssignedResults(athlete, forceRemoveResults);
        DataAquisitionIntermediateLayer.removeOldBibs(athlete.getAssignedBibs(), new ArrayList<>(), forceRemoveBibs);
        removeFromDiscs(athlete, forceRemoveAssignToDisc);
        if (!skipRegistrations) {
            PersistenceProviderImpl.getInstance().removeRegistrations(athlete);
        }
        Cup.removeItemFromCups(athlete, CupAthlete.class);
        PersistenceProviderImpl.getInstance().removeObject(athlete);
    }

    /**
     * Deletes a club after unlinking it: athletes have their club set to null and teams their
     * billing club set to null, each only when the matching flag is true. The flags are Boolean
     * and unboxed in the checks, so a null flag throws NullPointerException as soon as the club
     * has athletes or teams.
     */
    public static void removeClub(Club club, Boolean forceRemoveAthlete, Boolean forceRemoveBilling) throws PersistenceException {
        PersistenceProviderImpl.getInstance().checkTransaction(true);
        removeClubFromAthletes(club, forceRemoveAthlete);
        removeClubFromTeams(club, forceRemoveBilling);
        PersistenceProviderImpl.getInstance().removeObject(club);
    }

    /**
     * Athletes are kept and only lose their club reference; forcing never deletes an athlete here.
     */
    private static void removeClubFromAthletes(Club club, Boolean forceRemoveAthlete) throws PersistenceException {
        PersistenceProviderImpl.getInstance().checkTransaction(true);
        Set<Athlete> athletes = PersistenceProviderImpl.getInstance().getAthletesForClub(club);
        if (!athletes.isEmpty()) {
            if (!forceRemoveAthlete) {
                throw new PersistenceException(KnownExceptions.CLUB_IS_ASSIGNED_TO_ATHLETE);
            }
            for (Athlete athlete : athletes) {
                athlete.setClub(null);
            }
        }
    }

    /**
     * Teams likewise stay and only lose their billing club; unless forced,
     * CLUB_IS_ASSIGNED_TO_TEAM is thrown.
     */
    private static void removeClubFromTeams(Club club, Boolean forceRemoveBilling) throws PersistenceException {
        PersistenceProviderImpl.getInstance().checkTransaction(true);
        Set<Team> teams = PersistenceProviderImpl.getInstance().getTeamsForClub(club);
        if (!teams.isEmpty()) {
            if (!forceRemoveBilling) {
                throw new PersistenceException(KnownExceptions.CLUB_IS_ASSIGNED_TO_TEAM);
            }
            for (Team team : teams) {
                team.setBillingClub(null);
            }
        }
    }
}
