/*
 * Checked exception for network failures with an integer error code, which stays -1 unless the
 * two-argument constructor supplies one.
 */
package com.evrario.bbs.net;

public class NetworkException extends Exception {
  private int errorCode;
  
  public NetworkException(String detailMessage) {
    super(detailMessage);
    errorCode = -1;
  }
  
  public NetworkException(String detailMessage, int errorCode)
  {
    super(detailMessage);
    this.errorCode = -1;
    this.errorCode = errorCode;
  }
  
  public NetworkException(String detailMessage, Exception detailException) {
    super(detailMessage, detailException);
    errorCode = -1;
  }
}
