/*
 * Static helpers pull the number after fid=, tid= or uid= out of a URL by regex and return an
 * empty string when nothing matches. ForumParser inherits them along with threadId.
 */
package com.evrario.bbs.parse;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParserBase {

	/**
	 * The character class also admits '+', and the group is optional. So 'fid=7&' gives 7, while
	 * 'fid=x' still matches without the group, making group(1) and the result null.
	 */
	protected static final Pattern fidPattern = Pattern.compile("fid=([\\d+]+)?\\b");
	protected static final Pattern tidPattern = Pattern.compile("tid=([\\d+]+)?\\b");
	protected static final Pattern uidPattern = Pattern.compile("uid=([\\d+]+)?\\b");


	public static String extractUid(String url){
		Matcher uidMatcher = uidPattern.matcher(url);
		String uid = "";
		if (uidMatcher.find()) {
			MatchResult result = uidMatcher.toMatchResult();
			uid = result.group(1);
		}
		return uid;
	}

	public static String extractTid(String url){
		Matcher tidMatcher = tidPattern.matcher(url);
		String tid = "";
		if (tidMatcher.find()) {
			MatchResult result = tidMatcher.toMatchResult();
			tid = result.group(1);
		}
		return tid;
	}

	public static String extractFid(String url){
		Matcher fidMatcher = fidPattern.matcher(url);
		String fid = "";
		if (fidMatcher.find()) {
			MatchResult result = fidMatcher.toMatchResult();
			fid = result.group(1);
		}
		return fid;
	}

	public String threadId="",title="",url="";

}
