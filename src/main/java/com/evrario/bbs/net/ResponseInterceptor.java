/*
 * Runs on each response the HttpClient receives and only swaps the entity, so status, headers and
 * non-gzip bodies pass through untouched.
 */
package com.evrario.bbs.net;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * Requests ask for gzip, so a gzip-encoded body is wrapped in GzipHttpEntity, which inflates it on
 * read.
 */
final class ResponseInterceptor implements HttpResponseInterceptor {
  public final void process(HttpResponse response, HttpContext context) throws IOException {
    HttpEntity entity = response.getEntity();
    // A response without a body, or a body without a Content-Encoding header, is left as it is.
    Header encoding = entity == null ? null : entity.getContentEncoding();
    // Lowercasing first lets values such as "GZIP" or "x-gzip" match too.
    if (encoding != null && encoding.getValue().toLowerCase().contains("gzip"))
      response.setEntity(new GzipHttpEntity(entity));
  }
}
