/*
 * Network failure reported by the server, with an error code supplied by the caller.
 */
package com.evrario.bbs.net;

public class ServerException
  extends NetworkException
{

  public ServerException(String detailMessage, int errorCode)
  {
    super(detailMessage, errorCode);
  }
}
