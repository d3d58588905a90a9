/*
 * Three constants only; String equality is case-sensitive, so an APN name must be lowercased
 * before it is compared with them.
 */
package com.evrario.bbs.constants;

/**
 * APN names, in lower case, of the WAP networks that reach the forum only through a proxy.
 */
public final class NetworkTypes {
	public static final String MOBILE_WAP_APN = "cmwap";
	public static final String UNICOM_WAP_APN = "uniwap";
	public static final String TELECOM_WAP_APN = "ctwap";
}
