/*
 * Reads an HTTP response body as text and parses it into a jsoup Document. The constructor copies
 * a non-repeatable or unknown-length body into memory straight away, so readText can be called
 * more than once. Each parse method calls readText and returns null instead of throwing when
 * parsing fails. Failures while reading the body at construction are rethrown as WrappedException.
 */
package com.evrario.bbs.net;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import com.evrario.bbs.util.StreamUtils;

public final class ResponseParser {
  private final HttpEntity entity;
  private final byte[] rawContent;

  public ResponseParser(HttpResponse response) throws WrappedException {
    try {
      entity = response.getEntity();
      // Example: a streamed body with length -1 is buffered here, while a repeatable body of known
      // length leaves rawContent null and is read from the entity each time.
      if(!entity.isRepeatable() || entity.getContentLength() < 0)
        rawContent = EntityUtils.toByteArray(entity);
      else
        rawContent = null;
    } catch(IllegalStateException illegalStateException)  {
      throw new WrappedException(illegalStateException.getMessage(), illegalStateException);
    } catch(IOException ioException) {
      throw new WrappedException(ioException.getMessage(), ioException);
    }
  }

  public static Document parseHtml(String content){
    Document doc;
    try{
      doc = Jsoup.parse(content, "");
    }
    catch(Exception exception){
      doc = null;
    }
    return doc;
  }

  public final String readText(){
    String content = "";
    try{
      // A repeatable body with a known length was not copied, so it is read from the entity.
      InputStream byteArrayInputStream = rawContent != null ? new ByteArrayInputStream(rawContent) : entity.getContent();
      long inLength = entity.getContentLength();
      // Integer.MAX_VALUE is the largest length a Java byte array can have.
      if(inLength > Integer.MAX_VALUE)
        throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");
      StringWriter stringWriter = new StringWriter();
      // The text is always decoded as UTF-8, whatever charset the response declares.
      StreamUtils.copyText(byteArrayInputStream, stringWriter, "UTF-8");
      return stringWriter.toString();
    }
    catch(IOException ioException){
      // A read failure yields the empty string, which the parse methods turn into an empty
      // document rather than null.
      return content;
    }
  }

  public final Document parseDocument(){
    Document doc;
    try{
      doc = Jsoup.parse(readText(), "");
    }
    catch(Exception exception){
      doc = null;
    }
    return doc;
  }

  public final Document parseDocumentAt(String base) {
    Document doc;
    try{
      // Passing the page address as the base lets jsoup resolve relative links against it.
      doc = Jsoup.parse(readText(), base);
    }
    catch(Exception exception){
      doc = null;
    }
    return doc;
  }

  private static Pattern entityPattern = Pattern.compile("&#([0-9]{3,5});");
}
