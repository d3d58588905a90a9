/*
 * Stream helpers. copyText decodes a byte stream through a reader into a writer in 4096-char
 * chunks, and readBytes drains a stream into a byte array in 4096-byte chunks. The static block
 * records the file separator and the platform line separator. Neither method closes the streams it
 * is given.
 */
package com.evrario.bbs.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public final class StreamUtils {
  private static int copyChars(Reader in, Writer out) throws IOException {
    char[] buffer = new char[4096];
    long count = 0L;
    int n;
    while (-1 != (n = in.read(buffer))) {
      out.write(buffer, 0, n);
      count += n;
    }
    // A total above Integer.MAX_VALUE returns -1; copyText ignores the count anyway.
    return count <= 0x7fffffffL ? (int) count : -1;
  }
  
  private static long copyBytes(InputStream in, OutputStream out) throws IOException {
    byte[] buffer = new byte[4096];
    long count = 0L;
    int n;
    while (-1 != (n = in.read(buffer))) {
      out.write(buffer, 0, n);
      count += n;
    }
    return count;
  }
  
  public static void copyText(InputStream in, Writer dest, String charsetName) throws IOException {
    // A null charset decodes with the platform default.
    if(charsetName == null)
      copyChars(new InputStreamReader(in), dest);
    else
      copyChars(new InputStreamReader(in, charsetName),dest);
  }
  
  public static byte[] readBytes(InputStream instream) throws IOException {
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    copyBytes(instream, buffer);
    return buffer.toByteArray();
  }
  
  public static final char separatorChar;
  public static final String lineSeparator;
  
  static {
    separatorChar = File.separatorChar;
    StringWriter buf = new StringWriter(4);
    PrintWriter out = new PrintWriter(buf);
    // println writes the platform line separator, which is captured here as a string.
    out.println();
    lineSeparator = buf.toString();
  }
}
