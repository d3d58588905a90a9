/*
 * Decides how long HttpClient may keep an idle connection open. It uses the server's Keep-Alive
 * timeout when one is given; otherwise it uses a fixed default that depends on the target host.
 */
package com.evrario.bbs.net;

import org.apache.http.HeaderElement;
import org.apache.http.HeaderElementIterator;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.message.BasicHeaderElementIterator;
import org.apache.http.protocol.HttpContext;

final class KeepAliveStrategyImpl implements ConnectionKeepAliveStrategy {

    public final long getKeepAliveDuration(HttpResponse response, HttpContext context)
    {
        HeaderElementIterator iterator = new BasicHeaderElementIterator(response.headerIterator("Keep-Alive"));
        do{
            if (!iterator.hasNext())
                break;
            HeaderElement element = iterator.nextElement();
            String name = element.getName();
            String value = element.getValue();
            // Only a 'timeout' element with a value counts. The value is in seconds, so
            // 'timeout=5' yields 5000 ms; a non-numeric value is skipped and the scan goes on.
            if ((value == null) || (!name.equalsIgnoreCase("timeout")))
                continue;
            try
            {
                return 1000L * Long.parseLong(value);
            }
            catch (NumberFormatException ignored)
            {
            }
        }while (true);
        // With no usable timeout, connections to the configured host are kept 3000 ms and those to
        // any other host 30000 ms.
        HttpHost targetHost = (HttpHost)context.getAttribute("http.target_host");
        return HttpRequester.host.equalsIgnoreCase(targetHost.getHostName()) ? 3000L : 30000L;
    }

}
