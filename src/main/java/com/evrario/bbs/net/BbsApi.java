/*
 * Turns forum actions into HTTP requests and hands the responses to ForumParser for extraction:
 * login, forum and page listings, new threads and replies, private messages, daily check-in,
 * profiles and avatars. Reads go through fetch, which makes relative paths absolute against
 * baseUrl and adds the mobile=yes flag. Posts go straight to the inherited HttpRequester. Every
 * request on one instance shares that requester's cookie store, so a session set up by login
 * carries over to later calls on the same instance. The avatar download alone uses a separate
 * HttpURLConnection without those cookies.
 */
package com.evrario.bbs.net;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.evrario.bbs.parse.ForumParser;
import com.evrario.bbs.util.StreamUtils;

public final class BbsApi extends BaseApi {

    /**
     * rootUrl is the configured host plus a trailing slash, so loginUrl, baseUrl and siteUrl all
     * end in '/' and paths can be appended to them directly.
     */
    private static final String rootUrl = AppConfig.getHost() + "/";
	public static final String userAgent = AppConfig.getUserAgent();
	/**
	 * Login posts go to this fixed URL, which carries its own mobile=yes; login uses http.post
	 * rather than fetch, so nothing more is added.
	 */
	private static final String loginUrl = AppConfig.getBaseUrl() + rootUrl
			+ "member.php?mod=logging&action=login&loginsubmit=yes&loginhash=Ls0fm&mobile=yes";
	private String baseUrl = AppConfig.getBaseUrl() + rootUrl;
	private String siteUrl = AppConfig.getBaseUrl() + rootUrl;

	/**
	 * Builds the final GET URL in three steps. It prefixes baseUrl when the URL does not already
	 * contain it, adds mobile=yes unless the word 'mobile' already appears, then appends the
	 * encoded pairs. Example: 'forum.php' with [(mod, post)] becomes baseUrl +
	 * 'forum.php?mobile=yes&mod=post'.
	 */
	private ResponseParser fetch(String url, ArrayList<BasicNameValuePair> qParams)
    {
        if (url.indexOf(baseUrl) == -1)
            url = baseUrl + url;
        // The mobile flag goes in before the query pairs, so a URL without '?' gets '?mobile=yes'
        // and the pairs can always be joined with '&'.
        if (url.indexOf("?") == -1)
            url = url + "?mobile=yes";
        else if (url.indexOf("mobile") == -1)
            url = url + "&mobile=yes";
        // A null or empty list adds nothing, so no trailing '&' is produced.
        if (qParams != null)
            if (qParams.size() <= 0);
            else
                url = url + "&" + HttpRequester.buildQuery(qParams);
		return http.get(url);
	}
	/**
	 * Copies the array into a new ArrayList in the same order, the list type that buildQuery and
	 * post take; an empty array gives an empty list.
	 */
	private static ArrayList<BasicNameValuePair> toPairList(
            BasicNameValuePair params[])
    {
        ArrayList<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
        int i = params.length;
        int j = 0;

        while (true)
        {
            if (j >= i)
                return list;
            BasicNameValuePair pair = params[j];
            list.add(pair);
            ++j;
        }
    }

    /**
     * True only when both strings are non-null and non-empty.
     */
    public static boolean isNonEmpty(String first, String second)
    {
        return (!TextUtils.isEmpty(first)) && (!TextUtils.isEmpty(second));
    }

    /**
     * Fetches a user's middle-size avatar with a plain HttpURLConnection, outside the shared
     * HttpRequester and its cookies. Any status other than 200 returns null rather than throwing,
     * while a connection failure throws IOException; the connect timeout is 6000 ms.
     */
    public static byte[] downloadAvatar(String uid)
            throws IOException
    {
        String url = "http://u.community.example/uc_server/avatar.php?uid=" + uid + "&size=" + "middle";
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("GET");
        connection.setConnectTimeout(6000);
        int code = connection.getResponseCode();
        if (code != 200)
            return null;
        InputStream in = connection.getInputStream();
        return StreamUtils.readBytes(in);
    }

    /**
     * Posts the check-in form to the sign plugin with the caller's formhash, qdxq and qdmode, plus
     * a fixed message text and fastreply=1. It returns the message text ForumParser reads from the
     * reply.
     */
    public final String checkIn(String formhash, String qdxq, String qdmode)
    {
        String url = baseUrl + "plugin.php?id=dsu_paulsign:sign&operation=qiandao&infloat=0&inajax=0&mobile=yes";
        ResponseParser response = http.post(url, toPairList(new BasicNameValuePair[]{
                new BasicNameValuePair("formhash", formhash),
                new BasicNameValuePair("qdxq", qdxq),
                new BasicNameValuePair("qdmode", qdmode),
                new BasicNameValuePair("todaysay", "我用Android手机客户端签到拉..."),
                new BasicNameValuePair("fastreply", "1")}));
        return (new ForumParser()).parseMessageText(response);
    }

    /**
     * The URL has no '?', so fetch sends baseUrl +
     * 'forum.php?mobile=yes&mod=post&action=newthread&fid=' + fid. The list is whatever
     * parseTypeOptions extracts from that page.
     */
    public final List getThreadForm(String fid)
    {
        String url = baseUrl + "forum.php";
        ResponseParser response = fetch(url, toPairList(new BasicNameValuePair[]{
                new BasicNameValuePair("mod", "post"),
                new BasicNameValuePair("action", "newthread"),
                new BasicNameValuePair("fid", fid)}));
        return (new ForumParser()).parseTypeOptions(response);
    }
    /**
     * Fetches the forum index and passes it, with its URL, to ForumParser.loadForums; this method
     * returns nothing to the caller.
     */
    public final void loadForum() throws NetworkException
    {
        String url=baseUrl + "forum.php";
        ResponseParser response=fetch(url,null);
        (new ForumParser()).loadForums(response,url);
        return ;
    }
    /**
     * Posts with http.post directly, so fetch's URL rules do not apply and the response body is
     * dropped. A non-200 status still surfaces as the exception thrown by HttpRequester.execute.
     */
    public final void reply(String fid, String tid, String formhash, String message) throws NetworkException
    {
        String url=baseUrl + "forum.php?mod=post&action=reply&"
                + "fid=" + fid + "&tid=" + tid + "&extra=&replysubmit=yes";
        http.post(url, toPairList(new BasicNameValuePair[]{
                new BasicNameValuePair("formhash", formhash),
                new BasicNameValuePair("message", message),
                new BasicNameValuePair("replysubmit", "回复")}));
        return ;
    }
    /**
     * Same pattern as reply: the URL already carries mobile=yes, the six form fields are sent as
     * given, and only a non-200 status is reported, by exception.
     */
    public final void newThread(String fid, String formhash, String posttime, String typeid, String subject, String message) throws NetworkException
    {
        String url=baseUrl + "forum.php?mod=post&action=newthread&fid=" + fid + "&extra=&topicsubmit=yes&mobile=yes";
        http.post(url, toPairList(new BasicNameValuePair[]{
                new BasicNameValuePair("formhash", formhash),
                new BasicNameValuePair("posttime", posttime),
                new BasicNameValuePair("typeid", typeid),
                new BasicNameValuePair("subject", subject),
                new BasicNameValuePair("message", message),
                new BasicNameValuePair("topicsubmit", "发表帖子")}));
        return ;
    }
    /**
     * Reads the sign plugin page and passes its DOM, from response.parseDocument, to
     * parseSendOptions.
     */
    public final List getCheckInStatus()
    {
        String url=baseUrl + "plugin.php?id=dsu_paulsign:sign";
        ResponseParser response=fetch(url, null);
        return (new ForumParser()).parseSendOptions(response.parseDocument());
    }
    /**
     * Uses an absolute URL on a fixed host through http.get, bypassing fetch, so no baseUrl prefix
     * or mobile=yes is added. The page's DOM goes to parseProfileStats.
     */
    public final List getProfile(String uid) throws NetworkException
    {
        String url = "http://bbs.community.example/home.php?mod=space&uid=" + uid + "&do=profile";
        ResponseParser response=http.get(url);
        ForumParser parser=new ForumParser();
        return parser.parseProfileStats(response.parseDocument());
    }
    /**
     * The prefixed url is only handed to the parser as the page address; fetch receives the
     * original Url and applies the same prefixing itself. With a page, e.g. Url 'forum.php?mod=x'
     * and page '2', the request becomes baseUrl + 'forum.php?mod=x&mobile=yes&page=2'.
     */
    public final List fetchPage(String Url, String page)
    {
        String url =Url;
        if (url.indexOf(baseUrl) == -1)
            url = baseUrl + url;
        if (page == null)
            return (new ForumParser()).parseLinkMap(fetch(Url, null),url);
        else
            return (new ForumParser()).parseLinkMap(fetch(Url, toPairList(new BasicNameValuePair[]{
                    new BasicNameValuePair("page", page)})),url);
    }
    /**
     * Both branches post to the same send URL with touid=0 and pmid=0. A username other than null
     * or a single space sends a fixed referer plus the username field. Otherwise the caller's
     * referer is sent and no username.
     */
    public final void sendPm(String referer, String formhash, String message, String username) throws NetworkException
    {
        String url = baseUrl + "home.php?mod=spacecp&ac=pm&op=send&touid=" + "0"
                + "&pmid=" + "0" + "&mobile=yes";
        if (username != null && !username.equals(" "))
        {
            url = baseUrl + "home.php?mod=spacecp&ac=pm&op=send&touid=" + "0"
                    + "&pmid=" + "0" + "&mobile=yes";
            http.post(url, toPairList(new BasicNameValuePair[]{
                    new BasicNameValuePair("referer", "http://bbs.community.example/home.php?mod=space&do=pm&mobile=yes"),
                    new BasicNameValuePair("pmsubmit", "true"),
                    new BasicNameValuePair("formhash", formhash),
                    new BasicNameValuePair("username", username),
                    new BasicNameValuePair("message", message),
                    new BasicNameValuePair("pmsubmit_btn", "发送")}));
        }else{
            http.post(url, toPairList(new BasicNameValuePair[]{
                    new BasicNameValuePair("referer", referer),
                    new BasicNameValuePair("pmsubmit", "true"),
                    new BasicNameValuePair("formhash", formhash),
                    new BasicNameValuePair("message", message),
                    new BasicNameValuePair("pmsubmit_btn", "发送")}));
        }
        return ;
    }
    /**
     * Fetches the private message page and passes it, together with its URL, to parseForumList.
     */
    public final List getPmList() throws NetworkException
    {
        String url = baseUrl + "home.php?mod=space&do=pm";
        ResponseParser response = fetch(url, null);
        return (new ForumParser()).parseForumList(response, url);
    }
    /**
     * Same page handling as fetchPage, but here url itself is prefixed before the fetch, and the
     * list comes from parsePostList.
     */
    public final List getPmPage(String url, String page)
    {
        if (url.indexOf(baseUrl) == -1)
            url = baseUrl + url;
        if (page == null)
            return (new ForumParser()).parsePostList(fetch(url,null),url);
        else
            return (new ForumParser()).parsePostList(fetch(url, toPairList(new BasicNameValuePair[]{
                    new BasicNameValuePair("page", page)})),url);
    }
    /**
     * Posts to the caller's URL exactly as given, with no baseUrl prefix or mobile flag, so url
     * must already be absolute.
     */
    public final void replyPm(String url, String formhash, String touid, String message) throws NetworkException
    {
        http.post(url, toPairList(new BasicNameValuePair[]{
                new BasicNameValuePair("formhash", formhash),
                new BasicNameValuePair("touid", touid),
                new BasicNameValuePair("message", message),
                new BasicNameValuePair("pmsubmit", "回复")}));
        return ;
    }
	/**
	 * Loads the PM compose page only to extract a formhash from it; every posting method here
	 * sends such a value in its formhash field.
	 */
	public final String getFormHash() throws NetworkException {
		String url = baseUrl + "home.php?mod=spacecp&ac=pm";
		ResponseParser response = fetch(url, null);
		return (new ForumParser()).parseFormHash(response,url);
	}
	/**
	 * url may be relative or absolute; fetch prefixes and flags it as for every GET.
	 */
	public final List getPmDetail(String url) {
		ResponseParser response = fetch(url, null);
		return (new ForumParser()).parseMessageList(response,url);
	}
    /**
     * Registers the credentials with the requester before posting, so they go both in the form
     * fields and into the client's credentials provider. The shared context keeps any cookies the
     * response sets, for later requests. cookietime 31536000 is 365 × 86400 seconds. The returned
     * list is what parseThreadDetail extracts from the login response.
     */
    public final List login(String usr, String pwd) throws NetworkException
    {
        http.setCredentials(usr, pwd);
        ResponseParser response = http.post(loginUrl, toPairList(new BasicNameValuePair[]{
                new BasicNameValuePair("username", usr),
                new BasicNameValuePair("password", pwd),
                new BasicNameValuePair("cookietime", "31536000")}));
        return new ForumParser().parseThreadDetail(response, loginUrl);
    }
    public final List getUserThreads(String uid, String page)
    {
        String url = baseUrl + "home.php?mod=space&uid=" + uid + "&do=thread&view=me";
        ResponseParser response;
        // A null or empty page sends no page parameter, so only the base listing URL is requested.
        if ((page == null) || (page.equals("")))
           response =fetch(url, null) ;
        else
            response =fetch(url, toPairList(new BasicNameValuePair[]{
                    new BasicNameValuePair("page", page)}));
        return (new ForumParser()).parseUserPosts(response, url);
    }
}
