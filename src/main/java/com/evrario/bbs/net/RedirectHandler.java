/*
 * Decides when the HTTP client follows a redirect. It keeps the default handler's decision and
 * also treats any 301 or 302 status as a redirect when the default handler declines it.
 */
package com.evrario.bbs.net;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.HttpContext;

final class RedirectHandler extends DefaultRedirectHandler {
  @Override
  public final boolean isRedirectRequested(HttpResponse response, HttpContext context) {
    boolean redirect = super.isRedirectRequested(response, context);
    if (!redirect) {
      int status = response.getStatusLine().getStatusCode();
      if (status == HttpStatus.SC_MOVED_PERMANENTLY  || status == HttpStatus.SC_MOVED_TEMPORARILY)
        redirect = true;
    }
    return redirect;
  }
}
