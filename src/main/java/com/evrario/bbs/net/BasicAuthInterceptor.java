/*
 * Adds preemptive Basic authentication to outgoing requests. Before each request it reads the
 * target auth state, the credentials provider and the target host from the HTTP context. When no
 * scheme is set yet, it installs a Basic scheme with the credentials stored for that host and
 * port.
 */
package com.evrario.bbs.net;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.AuthState;
import org.apache.http.auth.Credentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.protocol.HttpContext;

final class BasicAuthInterceptor implements HttpRequestInterceptor {
  public final void process(HttpRequest request, HttpContext context) {
    AuthState authState = (AuthState) context.getAttribute("http.auth.target-scope");
    CredentialsProvider credsProvider =
      (CredentialsProvider) context.getAttribute("http.auth.credentials-provider");
    HttpHost target = (HttpHost) context.getAttribute("http.target_host");

    // If no auth scheme has been initialized yet
    if (authState.getAuthScheme() == null) {
      AuthScope authScope = new AuthScope(target.getHostName(), target.getPort());
      // Obtain credentials matching the target host
      Credentials creds = credsProvider.getCredentials(authScope);
      // If found, generate BasicScheme preemptively
      if (creds != null) {
        // Setting the scheme here sends the Authorization header with the first request instead of
        // waiting for a 401 challenge.
        authState.setAuthScheme(new BasicScheme());
        authState.setCredentials(creds);
      }
    }
  }

}
