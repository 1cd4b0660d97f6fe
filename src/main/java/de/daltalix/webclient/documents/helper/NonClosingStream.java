/*
 * Forwards writes to a wrapped output stream but ignores close, so code that closes this wrapper
 * leaves the underlying stream open.
 */
package de.daltalix.webclient.documents.helper;

import java.io.IOException;
import java.io.OutputStream;

public class NonClosingStream extends OutputStream {
  private OutputStream os;

  public NonClosingStream(OutputStream os) {
    this.os = os;
  }

  @Override
  public  void write(int arg0) throws IOException {
    os.write(arg0);
  }

  @Override
  public void write(byte[] arg0, int arg1, int arg2) throws IOException {
    os.write(arg0, arg1, arg2);
  }

  @Override
  public void close() throws IOException {
  }
}
