/*
 * Fixed settings read by the net package: the url scheme and host, a browser-like user agent
 * string, and two debug switches that both return false.
 */
package com.evrario.bbs.net;

/**
 * Where the forum lives and how the client introduces itself. BbsApi builds its fixed urls as
 * getBaseUrl() + getHost() + "/...".
 */
final class AppConfig {
	static String getHost() {
		return "bbs.community.example";
	}

	static String getBaseUrl() {
		return "http://";
	}

	static String getUserAgent() {
		return "Mozilla/5.0 (Linux; Android) EvrarioBBS/1.0";
	}

	static boolean isDebug() {
		return false;
	}

	static boolean isHttpDebug() {
		return false;
	}
}
