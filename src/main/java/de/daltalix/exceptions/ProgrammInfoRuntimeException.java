/*
 * SOAP fault of the programinfo ApException type that still carries the junior ApExceptionDetail.
 * Wrapping a Throwable takes its message and fills the detail through
 * ApjRuntimeException.mapException, so the id and parameters are copied the same way as for
 * ApjRuntimeException.
 */
package de.daltalix.exceptions;

import de.daltalix.daltalix.junior.ApExceptionDetail;
import de.daltalix.daltalix.programinfo.ApException;

import jakarta.xml.ws.WebFault;

@WebFault(name = "ApjRuntimeException", targetNamespace = "http://www.daltalix.de/DaltaLix/Junior/")
public class ProgrammInfoRuntimeException extends ApException {

  private static final long serialVersionUID = -978776214674741650L;

  public ProgrammInfoRuntimeException(Throwable e) {
    super(e.getMessage(), new ApExceptionDetail());
    ApjRuntimeException.mapException(e, getFaultInfo());
  }

  public ProgrammInfoRuntimeException(String message, ApExceptionDetail faultInfo) {
    super(message, faultInfo);
  }

  public ProgrammInfoRuntimeException(String message, ApExceptionDetail faultInfo, Throwable cause) {
    super(message, faultInfo, cause);
  }

  @Override
  public ApExceptionDetail getFaultInfo() {
    return super.getFaultInfo();
  }

}
