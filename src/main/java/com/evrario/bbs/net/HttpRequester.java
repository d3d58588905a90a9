/*
 * Wraps one Apache HttpClient with a thread-safe pool of at most 10 connections, a keep-alive
 * strategy, interceptors, and a context whose cookie store persists across calls, so cookies from
 * one response go out with the next request. get and post both run through execute. It builds the
 * request, adds timeouts and Accept headers, sends it, and turns any status other than 200 into a
 * typed exception. Checked exceptions are rethrown unchecked by sneakyThrow. setCredentials,
 * resetContext and the proxy methods change the state later requests use, and shutdown closes the
 * pool.
 */
package com.evrario.bbs.net;

import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.HttpVersion;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;

public final class HttpRequester {

	/**
	 * Both values are read from AppConfig once, when the class loads. host also names the
	 * AuthScope for credentials and is read by KeepAliveStrategyImpl.
	 */
	private static final boolean debugEnabled = AppConfig.isHttpDebug();
	static final String host=AppConfig.getHost();
	/**
	 * Static, so it is shared by every instance; setCredentials sets it, and nothing in this class
	 * resets it.
	 */
	private static boolean loggedIn = false;
	/**
	 * The strategy, interceptors and handlers are static, so every requester instance uses the
	 * same objects.
	 */
	private static ConnectionKeepAliveStrategy keepAliveStrategy = new KeepAliveStrategyImpl();
	private static HttpRequestInterceptor requestInterceptor = new BasicAuthInterceptor();
	private static HttpResponseInterceptor responseInterceptor = new ResponseInterceptor();
	private static HttpRequestRetryHandler retryHandler = new RetryHandler();
	private static DefaultRedirectHandler redirectHandler = new RedirectHandler();
	private String username;
	private String password;
    private DefaultHttpClient httpClient;
    private AuthScope authScope;
    private BasicHttpContext httpContext;

	public HttpRequester() {
		// When HTTP debug is on, raises java.util.logging levels for the Apache HTTP loggers:
		// FINEST for the library and FINER for wire traffic, with header logging switched off.
		if (debugEnabled) {
			Log.d("HttpClient", "enable apache.http debug");
			java.util.logging.Logger.getLogger("org.apache.http").setLevel(
					java.util.logging.Level.FINEST);
			java.util.logging.Logger.getLogger("org.apache.http.wire")
					.setLevel(java.util.logging.Level.FINER);
			java.util.logging.Logger.getLogger("org.apache.http.headers")
					.setLevel(java.util.logging.Level.OFF);
		}
		HttpParams httpParams = new BasicHttpParams();
		// At most 10 connections in total across all hosts; ThreadSafeClientConnManager lets
		// several threads share this client.
		ConnManagerParams.setMaxTotalConnections(httpParams, 10);
		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
		
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory
				.getSocketFactory(), 443));

		ClientConnectionManager manager = new ThreadSafeClientConnManager(
				httpParams, schemeRegistry);
		this.httpClient = new DefaultHttpClient(manager, httpParams);

		BasicScheme basicAuth = new BasicScheme();
		BasicCookieStore cookieStore = new BasicCookieStore();
		// Port -1 in AuthScope matches any port on the configured host, so credentials set later
		// apply to both http and https there.
		this.authScope = new AuthScope(host, -1);
		this.httpClient.setCredentialsProvider(new BasicCredentialsProvider());

		// Every request is executed with this context, so the cookie store under http.cookie-store
		// is where HttpClient keeps session cookies between calls.
		this.httpContext = new BasicHttpContext();
		this.httpContext.setAttribute("preemptive-auth", basicAuth);
		this.httpContext.setAttribute("http.cookie-store", cookieStore);

		// Index 0 places this interceptor first in the request chain.
		this.httpClient.addRequestInterceptor(
				requestInterceptor, 0);
		this.httpClient.addResponseInterceptor(responseInterceptor);
		this.httpClient.setKeepAliveStrategy(keepAliveStrategy);
	}

	/**
	 * Runs one request and returns its ResponseParser only on status 200. I/O and protocol
	 * failures become NetworkException, and other statuses are thrown from the second switch. The
	 * outer catch passes everything through sneakyThrow, including the exceptions raised here, so
	 * they reach the caller unchanged without a throws clause.
	 */
	private ResponseParser execute(String url, ArrayList parameters,
			String method) {
		try {
			Log.d("HttpClient", "Sending " + method + " request to " + url);

			HttpUriRequest request = createRequest(method, toUri(url), parameters);
			// Timeouts go on the request's own params, 60000 ms each for connecting and for
			// waiting on data, so they apply to this request only.
			HttpConnectionParams.setConnectionTimeout(request.getParams(), 60000);
			HttpConnectionParams.setSoTimeout(request.getParams(), 60000);
			// The same static retry handler is installed on the client on every call.
			this.httpClient.setHttpRequestRetryHandler(retryHandler);
			HttpResponse response = null;
			ResponseParser responseParser = null;
			request.addHeader("Accept-Encoding", "gzip, deflate");
			request.addHeader("Accept-Charset", "UTF-8,*;q=0.5");
			request.addHeader("Accept-Language", "zh-cn,zh;q=0.5");
			
			try {
				response = this.httpClient.execute(request, this.httpContext);
				// The response is wrapped right away so its body can be read into the error
				// messages below.
				responseParser = new ResponseParser(response);
			} catch (ClientProtocolException cpe) {
				Log.e("HttpClient", cpe.getMessage(), cpe);
				throw new NetworkException(cpe.getMessage(), cpe);
			} catch (IOException ioe) {
				throw new NetworkException(ioe.getMessage(), ioe);
			}

			if (response != null) {
				int statusCode = response.getStatusLine().getStatusCode();
				String error = null;
				// Maps a status to a description; any code not listed gets an empty text.
				switch (statusCode) {
				case 304:
					break;
				case 400:
					error = "The request was invalid.  An accompanying error message will explain why. This is the status code will be returned during rate limiting.";
					break;
				case 401:
					error = "Authentication credentials were missing or incorrect.";
					break;
				case 403:
					error = "The request is understood, but it has been refused.  An accompanying error message will explain why.";
					break;
				case 404:
					error = "The URI requested is invalid or the resource requested, such as a user, does not exists.";
					break;
				case 406:
					error = "Returned by the Search API when an invalid format is specified in the request.";
					break;
				case 500:
					error = "Something is broken.  Please post to the group so the Weibo team can investigate.";
					break;
				case 502:
					error = "Weibo is down or being upgraded.";
					break;
				case 503:
					error = "Service Unavailable: The Weibo servers are up, but overloaded with requests. Try again later. The search and trend methods use this to indicate when you are being rate limited.";
					break;
				default:
					error = "";
				}
				// Message header in the form 'status:text' plus a newline; e.g. an unlisted 302
				// gives '302:' followed directly by the newline.
				String ex2split = statusCode + ":" + error + "\n";
				// Only 200 falls through to the return. 401 becomes UnauthorizedException and 403
				// ServerException, while 500, 502 and 503 become HttpStatusException without the
				// body. Every other code, 304 included, becomes NetworkException with the body
				// text appended.
				switch (statusCode) {
				case 200:
					break;
				case 304:
				case 400:
				case 404:
				case 406:
					throw new NetworkException(ex2split + responseParser.readText(),
							statusCode);
				case 401:
					throw new UnauthorizedException(ex2split
							+ responseParser.readText(), statusCode);
				case 403:
					throw new ServerException(ex2split, statusCode);
				case 500:
				case 502:
				case 503:
					throw new HttpStatusException(ex2split, statusCode);
				default:
					throw new NetworkException(ex2split + responseParser.readText(),
							statusCode);
				}
			} else {
				Log.e("HttpClient", "response is null");
			}
			return responseParser;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * URL-encodes each name and value as UTF-8 and joins the pairs with '&'. For example, [(page,
	 * 2), (q, a b)] gives 'page=2&q=a+b', since URLEncoder turns a space into '+'. An empty list
	 * gives an empty string.
	 */
	public static String buildQuery(ArrayList<BasicNameValuePair> paramArrayList) {
		try {
			StringBuffer stringBuffer = new StringBuffer();
			for (int i = 0; i < paramArrayList.size(); i++) {
				if (i != 0) {
					stringBuffer.append("&");
				}
				try {
					stringBuffer.append(URLEncoder.encode(((BasicNameValuePair) paramArrayList
							.get(i)).getName(), "UTF-8")).append("=").append(
							URLEncoder.encode(((BasicNameValuePair) paramArrayList
									.get(i)).getValue(), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					throw new NetworkException(
							e.getMessage(),
							e);
				}
			}
			return stringBuffer.toString();
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * POST gets a UTF-8 form-encoded body from parameters, or no body when they are null. DELETE
	 * makes an HttpDelete, and any other method falls back to GET, which ignores parameters.
	 */
	private static HttpUriRequest createRequest(String method, URI url,
			ArrayList parameters) {
		try {
			HttpUriRequest request;
			if (method.equalsIgnoreCase("POST")) {
				HttpPost httpPost = new HttpPost(url);
				// With expect-continue off, the body goes out with the headers without waiting for
				// a 100 Continue reply.
				httpPost.getParams().setBooleanParameter("http.protocol.expect-continue", false);
				try {
					httpPost
							.setEntity(parameters != null ? new UrlEncodedFormEntity(
									parameters, "UTF-8")
									: null);
				} catch (IOException e) {
					throw new NetworkException(e.getMessage(), e);
				}
				request = httpPost;
			} else {
				if (method.equalsIgnoreCase("DELETE")) {
					request = new HttpDelete(url);
				} else {
					request = new HttpGet(url);
				}
			}
			return request;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * A string that is not a valid URI, e.g. one with an unencoded space, fails here as
	 * NetworkException 'Invalid URL.' before anything is sent.
	 */
	private static URI toUri(String url) throws NetworkException {
		URI uri = null;
		try {
			uri = new URI(url);
		} catch (URISyntaxException e) {
			Log.e("HttpClient", e.getMessage(), e);
			throw new NetworkException("Invalid URL.");
		}
		return uri;
	}

	/**
	 * GET sends no parameters, so callers put the query in the URL.
	 */
	public final ResponseParser get(String url) {
		return execute(url, null, "GET");
	}

	public final ResponseParser post(String url, ArrayList parameters) {
		return execute(url, parameters, "POST");
	}

	/**
	 * Removing the default-proxy parameter makes later requests connect directly.
	 */
	public final void clearProxy() {
		this.httpClient.getParams().removeParameter("http.route.default-proxy");
	}

	/**
	 * The proxy port is always 80, whatever the scheme.
	 */
	public final void setProxy(String host, String scheme) {
		HttpHost proxy = new HttpHost(host, 80, scheme);
		this.httpClient.getParams().setParameter("http.route.default-proxy",
				proxy);
	}

	/**
	 * Closes the pooled connections; the client cannot be used for requests afterwards.
	 */
	public final void shutdown() {
		this.httpClient.getConnectionManager().shutdown();
	}

	/**
	 * Stores the credentials for the configured host on any port; they apply to the requests that
	 * follow. It also sets the static loggedIn flag, which every instance shares.
	 */
	public final void setCredentials(String usr, String pwd) {
		this.username = usr;
		this.password = pwd;
		this.httpClient.getCredentialsProvider().setCredentials(authScope,
				new UsernamePasswordCredentials(usr, pwd));
		this.loggedIn = true;
	}

	/**
	 * Replaces the context with a fresh BasicScheme and an empty cookie store, dropping any
	 * session cookies; credentials set on the client stay in place.
	 */
	public final void resetContext() {
		this.httpContext = new BasicHttpContext();
		BasicScheme basicAuth = new BasicScheme();
		BasicCookieStore cookieStore = new BasicCookieStore();
		this.httpContext.setAttribute("preemptive-auth", basicAuth);
		this.httpContext.setAttribute("http.cookie-store",
				cookieStore);
	}

	/** Rethrows a checked exception without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original exception object is thrown as is.
		// The RuntimeException return type only lets callers write 'throw sneakyThrow(t)'.
		throw (T) thrown;
	}
}
