/*
 * SOAP fault exception whose ApExceptionDetail carries an exception id and parameters. Wrapping
 * any Throwable logs it and copies the id and parameters from known exception types through
 * mapException. ProgrammInfoRuntimeException reuses mapException, so both faults map causes the
 * same way.
 */
package de.daltalix.exceptions;

import de.daltalix.daltalix.junior.ApException;
import de.daltalix.daltalix.junior.ApExceptionDetail;

import jakarta.xml.ws.WebFault;

import java.util.logging.Level;
import java.util.logging.Logger;

@WebFault(name = "ApjRuntimeException", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/")
public class ApjRuntimeException extends ApException {

  private static final long serialVersionUID = 7481511516426995596L;
  private static final Logger LOGGER = Logger.getLogger("de.daltalix.junior.exceptions");

  /**
   * The wrapped throwable's message becomes the fault message, and the fresh detail is filled in
   * place by mapException.
   */
  public ApjRuntimeException(Throwable e) {
    super(e.getMessage(), new ApExceptionDetail());
    mapException(e, getFaultInfo());
  }

  /**
   * Logs the throwable at INFO with its stack trace, then copies the id and appends the parameters
   * from an ApjRuntimeException, ProgrammInfoRuntimeException or ApGenericException. Anything
   * else, such as an IllegalStateException, gets the UNKNOWN id and no parameters.
   */
  static void mapException(Throwable e, ApExceptionDetail apExceptionDetail) {
    LOGGER.log(Level.INFO, e.getMessage(), e);
    if (e instanceof ApjRuntimeException) {
      apExceptionDetail.setExceptionID(((ApjRuntimeException) e).getFaultInfo().getExceptionID());
      apExceptionDetail.getExceptionParameters().addAll(((ApjRuntimeException) e).getFaultInfo().getExceptionParameters());
    } else if (e instanceof ProgrammInfoRuntimeException) {
      apExceptionDetail.setExceptionID(((ProgrammInfoRuntimeException) e).getFaultInfo().getExceptionID());
      apExceptionDetail.getExceptionParameters()
          .addAll(((ProgrammInfoRuntimeException) e).getFaultInfo().getExceptionParameters());
    } else if (e instanceof ApGenericException) {
      apExceptionDetail.setExceptionID(((ApGenericException) e).getExceptionDetail().getId());
      apExceptionDetail.getExceptionParameters().addAll(((ApGenericException) e).getParameters());
    } else {
      apExceptionDetail.setExceptionID(KnownExceptions.UNKNOWN.getId());
    }
  }

  public ApjRuntimeException(String message, ApExceptionDetail faultInfo) {
    super(message, faultInfo);
  }

  public ApjRuntimeException(String message, ApExceptionDetail faultInfo, Throwable cause) {
    super(message, faultInfo, cause);
  }

  @Override
  public ApExceptionDetail getFaultInfo() {
    return super.getFaultInfo();
  }

}
