/*
 * Binds the session named in an incoming SOAP header TransactionID to the handling thread. On the
 * way out, it writes the current thread's session ID back into that header and then releases the
 * thread. handleMessage picks the path by direction: inbound messages go to attach and outbound
 * messages go to reportAndRelease. handleFault always reports and releases. close releases the
 * transaction monitor once more at the end of the exchange, which JAX-WS invokes even when
 * processing stopped with an exception.
 */
package de.daltalix.sessionmanagement;

import de.daltalix.exceptions.KnownExceptions;
import de.daltalix.exceptions.Languages;

import jakarta.xml.soap.Node;
import jakarta.xml.soap.SOAPException;
import jakarta.xml.soap.SOAPHeader;
import jakarta.xml.ws.WebServiceException;
import jakarta.xml.ws.handler.MessageContext;
import jakarta.xml.ws.handler.soap.SOAPHandler;
import jakarta.xml.ws.handler.soap.SOAPMessageContext;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * Carries a client transaction across SOAP calls (named in HandlerChain.xml).
 * 
 * Eingehend wird die Session der Transaktion aus dem Header TransactionID an den Thread gebunden,
 * ausgehend wird die ID der noch offenen Session zurückgemeldet und der Thread wieder freigegeben.
 */
public class TransactionHandler implements SOAPHandler<SOAPMessageContext> {

	public static final QName TRANSACTION_HEADER = new QName("http://www.daltalix.de/DaltaLix/Junior/", "TransactionID");

	@Override
	public boolean handleMessage(SOAPMessageContext context) {
		try {
			if ((Boolean) context.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY)) {
				reportAndRelease(context);
			} else {
				attach(context);
			}
		} catch (SOAPException e) {
			// SOAPException is checked and not allowed by the handler signature, so it is wrapped
			// in the unchecked WebServiceException.
			throw new WebServiceException(e);
		}
		return true;
	}

	@Override
	public boolean handleFault(SOAPMessageContext context) {
		try {
			reportAndRelease(context);
		} catch (SOAPException e) {
			throw new WebServiceException(e);
		}
		return true;
	}

	@Override
	public void close(MessageContext context) {
		SessionManager.getTransactionInstance().releaseTransactionMonitor(false);
	}

	@Override
	public Set<QName> getHeaders() {
		// Declaring the header as understood keeps the runtime from faulting on it when
		// mustUnderstand is set.
		return Set.of(TRANSACTION_HEADER);
	}

	private void attach(SOAPMessageContext context) throws SOAPException {
		SOAPHeader header = context.getMessage().getSOAPHeader();
		if (header == null)
			return;
		Iterator<Node> elements = header.getChildElements(TRANSACTION_HEADER);
		if (elements.hasNext()) {
			// Only the first TransactionID element is read. Its text is trimmed and must parse as
			// a long, otherwise Long.valueOf throws NumberFormatException, which is not caught
			// here.
			String id = elements.next().getTextContent().trim();
			// When assignSession returns null, the request is refused with the SESSION_NOT_FOUND
			// message in the first declared language, with the raw ID as its parameter.
			if (SessionManager.getTransactionInstance().assignSession(Long.valueOf(id)) == null)
				throw new WebServiceException(KnownExceptions.SESSION_NOT_FOUND_P1.getFormattedMsg(Languages.values()[0], List.of(id)));
		}
	}

	private void reportAndRelease(SOAPMessageContext context) throws SOAPException {
		TransactionSessionManager manager = SessionManager.getTransactionInstance();
		// The session is read first so that its ID is written into the header before
		// releaseTransactionMonitor runs.
		ApjSession session = manager.getCurrentThreadSession();
		if (session != null) {
			SOAPHeader header = context.getMessage().getSOAPHeader();
			if (header == null)
				header = context.getMessage().getSOAPPart().getEnvelope().addHeader();
			header.addHeaderElement(TRANSACTION_HEADER).setTextContent(Long.toString(session.getID()));
		}
		manager.releaseTransactionMonitor(false);
	}
}
