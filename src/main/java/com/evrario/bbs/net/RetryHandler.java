/*
 * Decides whether a failed request is sent again. It allows at most three executions in total.
 * Within that limit it always retries when no response arrived, never retries after an SSL
 * handshake failure, and otherwise retries only requests that carry no body.
 */
package com.evrario.bbs.net;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

final class RetryHandler implements HttpRequestRetryHandler
{
  public final boolean retryRequest(IOException exception, int executionCount, HttpContext context)
  {
    if(executionCount >= 3)
      return false;
    if(exception instanceof NoHttpResponseException)
      return true;
    if(exception instanceof SSLHandshakeException)
      return false;
    HttpRequest httpRequest = (HttpRequest)context.getAttribute("http.request");
    return !(httpRequest instanceof HttpEntityEnclosingRequest);
  }
}
