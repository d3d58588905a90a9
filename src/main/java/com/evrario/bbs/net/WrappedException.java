/*
 * Network failure that wraps a lower-level exception as its cause.
 */
package com.evrario.bbs.net;

public final class WrappedException
  extends NetworkException
{
  public WrappedException(String detailMessage, Exception detailException){ super(detailMessage, detailException); }
}
