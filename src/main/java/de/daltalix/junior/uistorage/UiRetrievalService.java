/*
 * SOAP endpoint through which the UI reads stored ID collections and per-session values. The two
 * collection methods open a persistence transaction, read entities and convert them to generated
 * SOAP types. They end with a rollback on success as well as on failure, so reading commits
 * nothing; failures are rethrown wrapped in ApjRuntimeException. The session method works only on
 * the in-memory session store and can remove the values it returns.
 */
package de.daltalix.junior.uistorage;

import de.daltalix.daltalix.junior.AggregatorCollectionType;
import de.daltalix.daltalix.junior.IDCollectionItemType;
import de.daltalix.daltalix.junior.SessionInformationsType;
import de.daltalix.daltalix.junior.UiInfoKeyValuePair;
import de.daltalix.daltalix.junior.UiRetrievalPortType;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.persistence.Competition;
import de.daltalix.junior.persistence.ID;
import de.daltalix.junior.persistence.UiInfo;
import de.daltalix.junior.persistence.core.PersistenceException;
import de.daltalix.junior.persistence.core.PersistenceProviderImpl;
import de.daltalix.junior.persistence.cup.Cup;
import de.daltalix.sessionmanagement.SessionInformation;
import de.daltalix.sessionmanagement.SessionStorage;

import jakarta.jws.HandlerChain;
import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

import java.util.ArrayList;
import java.util.List;

@HandlerChain(file="../HandlerChain.xml")
@WebService(serviceName = "UiRetrievalService")
public class UiRetrievalService implements UiRetrievalPortType {

	public UiRetrievalService() {
	}
	
	/**
	 * Returns the collections of one competition or, when no competition id is given, of one cup;
	 * if both ids are given, cupId is ignored. No id at all, or an id that names no object, fails
	 * the call with the cause wrapped.
	 */
	@SuppressWarnings("unchecked")
	@Override
	@WebResult(name = "aggregatorCollectionInfo", targetNamespace = "")
	@RequestWrapper(localName = "getAggregatorCollection", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetAggregatorCollection")
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getAggregatorCollection")
	@ResponseWrapper(localName = "getAggregatorCollectionResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetAggregatorCollectionResponse")
	public List<AggregatorCollectionType> getAggregatorCollection(
			@WebParam(name = "competitionId", targetNamespace = "")
			Integer competitionId,
			@WebParam(name = "cupId", targetNamespace = "")
			Integer cupId)
			throws ApjRuntimeException {

		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
			List<AbstractIdCollection> aggColls = new ArrayList<>();
			if (competitionId != null) {
				// The Integer is narrowed to int before being wrapped as an ID.
				Competition comp = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(competitionId.intValue()),
						Competition.class);
				if (comp == null) {
					throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
				}
				aggColls.addAll(PersistenceProviderImpl.getInstance().getDatabaseObjects(CompetitionIdCollection.class, comp));
			} else if (cupId != null) {
				Cup cup = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(cupId.intValue()), Cup.class);
				if (cup == null) {
					throw new PersistenceException(KnownExceptions.CUP_NOT_FOUND);
				}
				aggColls.addAll(PersistenceProviderImpl.getInstance().getDatabaseObjects(CupIdCollection.class, cup, false));
			} else {
				// Caught below like any other failure, so the client receives it wrapped in
				// ApjRuntimeException.
				throw new RuntimeException("Invalid Parameters: Either cup or competition id must be specified");
			}
			List<AggregatorCollectionType> result = new ArrayList<>();
			for (AbstractIdCollection idCollection : aggColls) {
				AggregatorCollectionType col = UiRetrievalIntermediateLayer.getAggCollectionFromIdCollection(idCollection);
				result.add(col);
			}
			// Rolling back on success closes the transaction without committing, as the method
			// only reads.
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			return result;

		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Lists every competition and cup collection, competition collections first, each with its
	 * owner's SOAP form and its UI infos.
	 */
	@SuppressWarnings("unchecked")
	@Override
	@WebResult(name = "IDCollectionItem", targetNamespace = "")
	@RequestWrapper(localName = "getAllCollections", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetAllCollections")
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getAllCollections")
	@ResponseWrapper(localName = "getAllCollectionsResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetAllCollectionsResponse")
	public List<IDCollectionItemType> getAllCollections() throws ApjRuntimeException {

		PersistenceProviderImpl.getInstance().beginTransaction(true);
		try {
			List<IDCollectionItemType> result = new ArrayList<>();
			List<AbstractIdCollection> aggColls = new ArrayList<>();
			aggColls.addAll(PersistenceProviderImpl.getInstance()
					.getDatabaseObjects(CompetitionIdCollection.class, true));
			aggColls.addAll(PersistenceProviderImpl.getInstance()
					.getDatabaseObjects(CupIdCollection.class, true));
			for (AbstractIdCollection aggColl : aggColls) {
				IDCollectionItemType resultItem = new IDCollectionItemType();
				resultItem.setIdCollection(UiRetrievalIntermediateLayer.getAggCollectionFromIdCollection(aggColl));
				// The owner is chosen by concrete type, so a CupIdCollection never reaches
				// getCompetition(), which throws. An owner of null throws here and makes the whole
				// call fail and roll back.
				if (aggColl instanceof CompetitionIdCollection) {
					resultItem.setCompetition(((CompetitionIdCollection)aggColl).getCompetition().getSoapType());
				} else if (aggColl instanceof CupIdCollection) {
					resultItem.setCup(((CupIdCollection)aggColl).getCup().getSoapType());
				}
				List<UiInfo> uiInfos = PersistenceProviderImpl.getInstance().getUiInfos(aggColl);
				// UI infos are appended to the list returned by getUIInfos() rather than set on
				// the item.
				List<UiInfoKeyValuePair> uiInfosSoap = resultItem.getUIInfos();
				for (UiInfo info : uiInfos) {
					uiInfosSoap.add(info.getSoapType());
				}
				result.add(resultItem);
			}
			
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			return result;

		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	/**
	 * Returns the string form of each requested session value and can remove those values
	 * afterwards. A null key list yields an empty result. An unknown session or key fails the call
	 * without removing anything.
	 */
	@Override
	@WebResult(name = "sessionInfomations", targetNamespace = "")
	@RequestWrapper(localName = "getSessionInformation", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetSessionInformation")
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/getSessionInformation")
	@ResponseWrapper(localName = "getSessionInformationResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.GetSessionInformationResponse")
	public List<SessionInformationsType> getSessionInformation(
			@WebParam(name = "sessionId", targetNamespace = "")
			String sessionId,
			@WebParam(name = "keys", targetNamespace = "")
			List<String> keys,
			@WebParam(name = "removeItems", targetNamespace = "")
			boolean removeItems)
			throws ApjRuntimeException {

		if (keys == null) {
			keys = new ArrayList<>();
		}
		// No persistence transaction is used; the data comes only from SessionStorage.
		SessionInformation session = SessionStorage.getSession(sessionId);
		if (session == null) {
			throw new ApjRuntimeException(new PersistenceException(KnownExceptions.SESSION_NOT_FOUND_P1, sessionId));
		}
		List<SessionInformationsType> result = new ArrayList<>();
		// Every key is read before any is removed, so a missing key in the middle leaves the
		// session unchanged; a key listed twice, e.g. ["a","a"], appears twice in the result.
		for (String key : keys) {
			Object customData = session.getCustomData(key);
			if (customData == null) {
				throw new ApjRuntimeException(
						new PersistenceException(KnownExceptions.SESSION_KEY_NOT_FOUND_P2, key, sessionId));
			}
			SessionInformationsType sessionInformation = new SessionInformationsType();
			sessionInformation.setKey(key);
			sessionInformation.setSessionInformation(customData.toString());
			result.add(sessionInformation);
		}
		
		// Removal happens only after all keys were found.
		if (removeItems) {
			for (String key : keys) {
				session.getAndRemoveCustomData(key);
			}
		}

		return result;
	}

}
