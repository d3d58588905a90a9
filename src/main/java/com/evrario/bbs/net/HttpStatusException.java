/*
 * Network failure that carries the HTTP status code as its error code.
 */
package com.evrario.bbs.net;

public final class HttpStatusException
  extends NetworkException
{
  public HttpStatusException(String detailMessage, int httpCode) {
    super(detailMessage, httpCode);
  }
}
