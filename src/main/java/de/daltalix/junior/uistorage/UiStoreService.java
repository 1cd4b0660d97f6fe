/*
 * Exposes a SOAP web service that creates, edits, reorders and deletes stored ID collections tied
 * to a competition or cup, and that attaches custom data or client notifications to a live
 * session. The four collection methods share one pattern on the persistence provider singleton.
 * Each opens a transaction, works on objects loaded by id, and commits on success. On any
 * exception it rolls back and rethrows the error wrapped in ApjRuntimeException. The two session
 * methods use no transaction: they look the session up in SessionStorage and fail if it is absent.
 */
package de.daltalix.junior.uistorage;

import de.daltalix.daltalix.junior.AggregatorCollectionInfoType;
import de.daltalix.daltalix.junior.AggregatorCollectionType;
import de.daltalix.daltalix.junior.ClientType;
import de.daltalix.daltalix.junior.SessionInformationsType;
import de.daltalix.daltalix.junior.UiStorePortType;
import de.daltalix.exceptions.ApjRuntimeException;
import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.junior.persistence.Competition;
import de.daltalix.junior.persistence.ID;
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

@HandlerChain(file = "../HandlerChain.xml")
@WebService(serviceName = "UiStoreService")
public class UiStoreService implements UiStorePortType {

	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/storeAggregatorCollection")
	@RequestWrapper(localName = "storeAggregatorCollection", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.StoreAggregatorCollection")
	@ResponseWrapper(localName = "storeAggregatorCollectionResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.StoreAggregatorCollectionResponse")
	@WebResult(name = "newAggregatorCollection", targetNamespace = "")
	public de.daltalix.daltalix.junior.AggregatorCollectionType storeAggregatorCollection(
			@WebParam(name = "competitionId", targetNamespace = "") java.lang.Integer competitionId,
			@WebParam(name = "cupId", targetNamespace = "") java.lang.Integer cupId,
			@WebParam(name = "aggregatorCollection", targetNamespace = "") AggregatorCollectionInfoType aggregatorCollection)
			throws ApjRuntimeException {
		// The transaction is opened before the try, so an exception from opening it propagates
		// unwrapped, while anything thrown inside the try leads to rollback.
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			List<ID> ids = new ArrayList<ID>();
			// Each incoming integer becomes an ID before any lookup. An empty list yields a
			// collection with no members, and if getAggIds returned null the loop would throw and
			// the catch would roll back.
			for (Integer id : aggregatorCollection.getAggIds()) {
				ids.add(new ID(id));
			}
			AbstractIdCollection idCollection;
			// Competition takes precedence: when both ids are given, cupId is ignored. When
			// neither is given, the RuntimeException below is caught and rolled back like any
			// other failure.
			if (competitionId != null) {
				Competition competition = PersistenceProviderImpl.getInstance().getDataBaseObjectById(
						new ID(competitionId), Competition.class);
				// A missing competition is reported as a known PersistenceException instead of
				// passing null on to createIdCollection.
				if (competition == null) {
					throw new PersistenceException(KnownExceptions.COMPETITION_NOT_FOUND);
				}
				idCollection = PersistenceProviderImpl.getInstance().createIdCollection(competition,
						aggregatorCollection.getName(), ids);
			} else if (cupId != null) {
				Cup cup = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(cupId), Cup.class);
				// Same check as for the competition, with the cup-specific error code.
				if (cup == null) {
					throw new PersistenceException(KnownExceptions.CUP_NOT_FOUND);
				}
				idCollection = PersistenceProviderImpl.getInstance().createIdCollection(cup,
						aggregatorCollection.getName(), ids);
			} else {
				throw new RuntimeException("Invalid Parameters: Either cup or competition id must be specified");
			}
			// The response is built before commit, so a failure while converting it also rolls
			// back the collection just created.
			AggregatorCollectionType result = UiRetrievalIntermediateLayer.getAggCollectionFromIdCollection(idCollection);
			PersistenceProviderImpl.getInstance().commitTransaction();
			return result;
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}

	}

	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/modifyAggregatorCollection")
	@RequestWrapper(localName = "modifyAggregatorCollection", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyAggregatorCollection")
	@ResponseWrapper(localName = "modifyAggregatorCollectionResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyAggregatorCollectionResponse")
	public void modifyAggregatorCollection(@WebParam(name = "Id", targetNamespace = "") int id,
			@WebParam(name = "AggregatorCollection") AggregatorCollectionInfoType aggregatorCollection)
			throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			// The collection is looked up by id with no null check before its new name and ID list
			// are handed to modifyIdCollection.
			AbstractIdCollection idCollection = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(id),
					AbstractIdCollection.class);
			List<ID> ids = new ArrayList<ID>();
			// Member ids are converted the same way as in storeAggregatorCollection.
			for (Integer idint : aggregatorCollection.getAggIds()) {
				ids.add(new ID(idint));
			}
			PersistenceProviderImpl.getInstance().modifyIdCollection(idCollection, aggregatorCollection.getName(), ids);
			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}
	}

	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/removeAggregatorCollection")
	@RequestWrapper(localName = "removeAggregatorCollection", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveAggregatorCollection")
	@ResponseWrapper(localName = "removeAggregatorCollectionResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.RemoveAggregatorCollectionResponse")
	public void removeAggregatorCollection(@WebParam(name = "id", targetNamespace = "") int id)
			throws ApjRuntimeException {
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			// Lookup and removal run in the same transaction, so a failed removal leaves nothing
			// half-done after rollback.
			AbstractIdCollection idCollection = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(id),
					AbstractIdCollection.class);
			PersistenceProviderImpl.getInstance().removeObject(idCollection);
			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}

	}

	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/modifyAggregatorCollectionSortOrder")
	@RequestWrapper(localName = "modifyAggregatorCollectionSortOrder", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyAggregatorCollectionSortOrder")
	@ResponseWrapper(localName = "modifyAggregatorCollectionSortOrderResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.ModifyAggregatorCollectionSortOrderResponse")
	public void modifyAggregatorCollectionSortOrder(@WebParam(name = "Id", targetNamespace = "") int id,
			@WebParam(name = "IdOrder", targetNamespace = "") List<Integer> idOrder) throws ApjRuntimeException {
		// A null order from the web layer is treated as an empty list, so the stored order becomes
		// empty instead of the call failing.
		if (idOrder == null) {
			idOrder = new ArrayList<Integer>();
		}
		PersistenceProviderImpl.getInstance().beginTransaction(false);
		try {
			AbstractIdCollection idCollection = PersistenceProviderImpl.getInstance().getDataBaseObjectById(new ID(id),
					AbstractIdCollection.class);
			List<ID> orderIds = new ArrayList<ID>();
			// Zero entries are dropped before conversion; for example, [5, 0, 3] is stored as the
			// order [ID 5, ID 3]. Entries are not checked against the collection's members.
			for (Integer idint : idOrder) {
				// todo need to perform check if ids are part of collection;
				if (idint != 0)
					orderIds.add(new ID(idint));
			}
			// The order is set directly on the loaded object, with no separate provider save call
			// before the commit.
			idCollection.setOrderIds(orderIds);
			PersistenceProviderImpl.getInstance().commitTransaction();
		} catch (Exception e) {
			PersistenceProviderImpl.getInstance().rollbackTransaction();
			throw new ApjRuntimeException(e);
		}

	}

	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/saveSessionInformation")
	@RequestWrapper(localName = "saveSessionInformation", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SaveSessionInformation")
	@ResponseWrapper(localName = "saveSessionInformationResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.SaveSessionInformationResponse")
	public void saveSessionInformation(@WebParam(name = "sessionId", targetNamespace = "") String sessionId,
			@WebParam(name = "sessionInformations", targetNamespace = "") List<SessionInformationsType> sessionInformations)
			throws ApjRuntimeException {
		// An unknown session id is reported with that id as the message parameter, and nothing is
		// stored.
		SessionInformation session = SessionStorage.getSession(sessionId);
		if (session == null) {
			throw new ApjRuntimeException(new PersistenceException(KnownExceptions.SESSION_NOT_FOUND_P1, sessionId));
		}
		// A null list is a no-op. Entries are passed to addCustomData one by one in list order, so
		// with duplicate keys the result depends on how addCustomData treats a repeated key.
		if (sessionInformations != null) {
			for (SessionInformationsType sessionInformation : sessionInformations) {
				session.addCustomData(sessionInformation.getKey(), sessionInformation.getSessionInformation());
			}
		}
	}

	@Override
	@WebMethod(action = "http://www.daltalix.de/DaltaLix/Junior/notifySessionClient")
	@RequestWrapper(localName = "notifySessionClient", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.NotifySessionClient")
	@ResponseWrapper(localName = "notifySessionClientResponse", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/", className = "de.daltalix.daltalix.junior.NotifySessionClientResponse")
	@WebResult(name = "notified", targetNamespace = "")
	public boolean notifySessionClient(
			@WebParam(name = "sessionId", targetNamespace = "") String sessionId,
			@WebParam(name = "client", targetNamespace = "") ClientType client,
			@WebParam(name = "abstractTarget", targetNamespace = "") String abstractTarget,
			@WebParam(name = "contextId", targetNamespace = "") String contextId,
			@WebParam(name = "competitionId", targetNamespace = "") String competitionId) throws ApjRuntimeException {
		SessionInformation session = SessionStorage.getSession(sessionId);
		if (session == null) {
			throw new ApjRuntimeException(new PersistenceException(KnownExceptions.SESSION_NOT_FOUND_P1, sessionId));
		}

		// Dispatches on the client kind to the matching notifier and returns its result; any other
		// enum value returns false. A null client throws in the switch before any notification.
		switch (client) {
			case NATIVE :
				return session.notifyNativeClient(abstractTarget, contextId, competitionId);

			case WEB_UI :
				return session.notifyWebClient(abstractTarget, contextId, competitionId);

			default :
				break;
		}
		return false;
	}
}
