/*
 * Wraps a gzip-compressed response entity so that reading it yields decompressed bytes. A body
 * that cannot be re-read, or whose length is unknown, is copied into memory once at construction,
 * so getContent can return a fresh decompressing stream on each call.
 */
package com.evrario.bbs.net;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.util.EntityUtils;

final class GzipHttpEntity extends HttpEntityWrapper {
  private final byte[] bufferedContent;

  public GzipHttpEntity(HttpEntity entity) throws IOException {
    super(entity);
    // Buffer content that cannot be read again or has an unknown length
    if(!entity.isRepeatable() || entity.getContentLength() < 0)
      bufferedContent = EntityUtils.toByteArray(entity);
    else
      bufferedContent = null;
  }

  @Override
  public final InputStream getContent() throws IOException {
    InputStream content;
    if (bufferedContent != null)
      content = new ByteArrayInputStream(bufferedContent);
    else
      content = wrappedEntity.getContent();
    return new GZIPInputStream(content);
  }

  @Override
  public final long getContentLength() {
    // The decompressed size is not known ahead of time, so the length is reported as unknown.
    return -1;
  }
}
