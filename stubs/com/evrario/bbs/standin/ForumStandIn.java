/*
 * STAND-IN, not the real forum server. The forum the app was written for can't be had, so this is
 * a small working replacement, written from what BbsApi sends and what ForumParser's selectors
 * read. It keeps users, cookie sessions with a form hash each, forums (one for every child board
 * name in the app's arrays.xml, each with three theme types), threads, floors, private messages
 * and daily sign-ins in memory, seeded from stubs/forum-seed.txt, and serves the pages and form
 * posts the app uses on 127.0.0.1:80 for both bbs.community.example and u.community.example
 * (stubs/hosts maps them there). It answers gzip when the request asks for it. A post it refuses
 * (not logged in, wrong form hash, unknown recipient) gets status 403.
 */
package com.evrario.bbs.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

public final class ForumStandIn {
	static final int PAGE = 20;
	static final String[] TYPES = { "讨论", "求助", "分享" };
	static final Map<String, String> MOODS = new LinkedHashMap<>();
	static {
		MOODS.put("kx", "开心");
		MOODS.put("ng", "难过");
		MOODS.put("fd", "奋斗");
		MOODS.put("ym", "郁闷");
	}

	public static final class User {
		public int uid;
		public String name, password, group, lastVisit;
		public int credits, honours, gold, popularity, onlineHours;
		public final Set<LocalDate> signedDays = new HashSet<>();
	}

	public static final class Forum {
		public int fid;
		public String name;
		public String[] types = TYPES;
		public final List<Topic> topics = new ArrayList<>();
	}

	public static final class Topic {
		public int tid, typeId;
		public Forum forum;
		public String title;
		public final List<Floor> floors = new ArrayList<>();
	}

	public static final class Floor {
		public User author;
		public String body, time;
	}

	public static final class Pm {
		public User from, to;
		public String text, time;
	}

	static final class Session {
		User user;
		String formhash = newHash();
	}

	private static ForumStandIn instance;

	private final List<User> users = new ArrayList<>();
	private final List<Forum> forums = new ArrayList<>();
	private final List<Topic> topics = new ArrayList<>();
	private final List<Pm> pms = new ArrayList<>();
	private final Map<String, Session> sessions = new HashMap<>();
	private HttpServer server;

	/** The one stand-in of this JVM, seeded on first use and listening on 127.0.0.1:80. */
	public static synchronized ForumStandIn start() throws IOException {
		if (instance == null) {
			instance = new ForumStandIn();
			instance.seed(Path.of(System.getProperty("standin.arrays", "src/main/res/values/arrays.xml")),
					Path.of(System.getProperty("standin.seed", "stubs/forum-seed.txt")));
		}
		if (instance.server == null) {
			HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			s.createContext("/", instance::handle);
			s.start();
			instance.server = s;
		}
		return instance;
	}

	/** Stops listening; the forum's state stays for the next start. */
	public synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	private void seed(Path arrays, Path seed) throws IOException {
		Matcher m = Pattern.compile("<string-array name=\"(\\w+)\">(.*?)</string-array>", Pattern.DOTALL)
				.matcher(Files.readString(arrays));
		while (m.find()) {
			if (!m.group(1).endsWith("_nickname") || m.group(1).endsWith("_en_nickname")
					|| m.group(1).equals("main_index_nickname"))
				continue;
			Matcher item = Pattern.compile("<item>(.*?)</item>").matcher(m.group(2));
			while (item.find()) {
				Forum f = new Forum();
				f.fid = forums.size() + 1;
				f.name = item.group(1);
				forums.add(f);
			}
		}
		for (String line : Files.readAllLines(seed)) {
			String[] c = line.split("\t");
			switch (c[0]) {
			case "user":
				User u = addUser(c[1], c[2]);
				u.group = c[3];
				u.credits = Integer.parseInt(c[4]);
				u.honours = Integer.parseInt(c[5]);
				u.gold = Integer.parseInt(c[6]);
				u.popularity = Integer.parseInt(c[7]);
				u.onlineHours = Integer.parseInt(c[8]);
				u.lastVisit = c[9];
				break;
			case "thread":
				post(c[1], List.of(TYPES).indexOf(c[2]) + 1, user(c[3]), c[4], c[5]);
				break;
			case "reply":
				reply(topics.get(Integer.parseInt(c[1]) - 1), user(c[2]), c[3]);
				break;
			case "pm":
				sendPm(user(c[1]), user(c[2]), c[3]);
				break;
			}
		}
	}

	/* ---------------------------------------------------------------- the forum's rules */

	public synchronized User addUser(String name, String password) {
		User u = new User();
		u.uid = users.size() + 1;
		u.name = name;
		u.password = password;
		u.group = "新手上路";
		u.lastVisit = LocalDate.now().toString();
		users.add(u);
		return u;
	}

	public synchronized User user(String name) {
		for (User u : users)
			if (u.name.equals(name))
				return u;
		return null;
	}

	private User user(int uid) {
		return uid >= 1 && uid <= users.size() ? users.get(uid - 1) : null;
	}

	public synchronized Forum forum(String name) {
		for (Forum f : forums)
			if (f.name.equals(name))
				return f;
		return null;
	}

	public synchronized Topic post(String forumName, int typeId, User author, String title, String body) {
		Topic t = new Topic();
		t.tid = topics.size() + 1;
		t.forum = forum(forumName);
		t.typeId = typeId;
		t.title = title;
		topics.add(t);
		t.forum.topics.add(t);
		reply(t, author, body);
		return t;
	}

	public synchronized void reply(Topic t, User author, String body) {
		Floor f = new Floor();
		f.author = author;
		f.body = body;
		f.time = now();
		t.floors.add(f);
		author.credits++;
	}

	public synchronized void sendPm(User from, User to, String text) {
		Pm p = new Pm();
		p.from = from;
		p.to = to;
		p.text = text;
		p.time = now();
		pms.add(p);
	}

	private static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
	}

	private static String newHash() {
		return UUID.randomUUID().toString().substring(0, 8);
	}

	/* ---------------------------------------------------------------- HTTP */

	private synchronized void handle(HttpExchange ex) throws IOException {
		try {
			Map<String, String> q = form(ex.getRequestURI().getRawQuery());
			Map<String, String> body = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			String path = ex.getRequestURI().getPath();
			Session s = session(ex);
			if (path.equals("/uc_server/avatar.php")) {
				avatar(ex, q);
				return;
			}
			boolean post = ex.getRequestMethod().equals("POST");
			String html;
			if (path.equals("/forum.php") && "post".equals(q.get("mod")))
				html = post ? postForm(s, q, body) : newThreadForm(s, q);
			else if (path.equals("/forum.php") && "forumdisplay".equals(q.get("mod")))
				html = threadList(q);
			else if (path.equals("/forum.php") && "viewthread".equals(q.get("mod")))
				html = thread(s, q);
			else if (path.equals("/forum.php"))
				html = index();
			else if (path.equals("/member.php") && post)
				html = login(s, body);
			else if (path.equals("/home.php") && "pm".equals(q.get("ac")) && "send".equals(q.get("op")) && post)
				html = sendPm(s, body);
			else if (path.equals("/home.php") && "pm".equals(q.get("ac")))
				html = pmForm(s);
			else if (path.equals("/home.php") && "profile".equals(q.get("do")))
				html = profile(q);
			else if (path.equals("/home.php") && "thread".equals(q.get("do")))
				html = userThreads(q);
			else if (path.equals("/home.php") && "pm".equals(q.get("do")) && q.containsKey("touid"))
				html = conversation(s, q);
			else if (path.equals("/home.php") && "pm".equals(q.get("do")))
				html = pmList(s);
			else if (path.equals("/plugin.php") && "qiandao".equals(q.get("operation")) && post)
				html = checkIn(s, body);
			else if (path.equals("/plugin.php"))
				html = signPage(s);
			else
				html = null;
			if (html == null)
				send(ex, 404, "text/html; charset=utf-8", page("404", message("页面不存在")));
			else if (html.startsWith("403"))
				send(ex, 403, "text/html; charset=utf-8", page("403", message(html.substring(3))));
			else
				send(ex, 200, "text/html; charset=utf-8", html);
		} catch (RuntimeException e) {
			send(ex, 500, "text/plain", e.toString());
		}
	}

	private Session session(HttpExchange ex) {
		String cookie = ex.getRequestHeaders().getFirst("Cookie");
		Matcher m = Pattern.compile("sid=(\\w+)").matcher(cookie == null ? "" : cookie);
		if (m.find() && sessions.containsKey(m.group(1)))
			return sessions.get(m.group(1));
		// Sessions live in memory until the JVM ends and are never expired or removed, which a
		// forum server would do.
		String sid = UUID.randomUUID().toString().replace("-", "");
		Session s = new Session();
		sessions.put(sid, s);
		ex.getResponseHeaders().add("Set-Cookie", "sid=" + sid + "; path=/");
		return s;
	}

	private static Map<String, String> form(String raw) {
		Map<String, String> m = new HashMap<>();
		if (raw == null || raw.isEmpty())
			return m;
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
		return m;
	}

	private static void send(HttpExchange ex, int status, String type, Object content) throws IOException {
		byte[] bytes = content instanceof byte[] ? (byte[]) content : content.toString().getBytes(StandardCharsets.UTF_8);
		String accept = ex.getRequestHeaders().getFirst("Accept-Encoding");
		if (accept != null && accept.contains("gzip")) {
			ByteArrayOutputStream zipped = new ByteArrayOutputStream();
			try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
				gz.write(bytes);
			}
			bytes = zipped.toByteArray();
			ex.getResponseHeaders().add("Content-Encoding", "gzip");
		}
		ex.getResponseHeaders().add("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static int number(String value, int otherwise) {
		try {
			return Integer.parseInt(value);
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String page(String title, String content) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>"
				+ content + "</body></html>";
	}

	private static String message(String text) {
		return "<div id=\"messagetext\"><p>" + esc(text) + "</p></div>";
	}

	private static String hidden(String name, String value) {
		return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + esc(value) + "\">";
	}

	private static String notLoggedIn() {
		return "403您需要先登录才能继续本操作";
	}

	/* ---------------------------------------------------------------- pages */

	private String index() {
		StringBuilder b = new StringBuilder("<div class=\"bm\">");
		for (Forum f : forums)
			b.append("<p><a href=\"forum.php?mod=forumdisplay&amp;fid=").append(f.fid).append("\">")
					.append(esc(f.name)).append("</a></p>");
		return page("论坛", b.append("</div>").toString());
	}

	private String threadList(Map<String, String> q) {
		// The filter and typeid parameters are ignored here, so the type link on the thread page
		// lists every thread of the forum; a forum server would list only that type.
		Forum f = forums.get(number(q.get("fid"), 1) - 1);
		int p = number(q.get("page"), 1);
		StringBuilder b = new StringBuilder("<div class=\"bm_c\">");
		// Threads are listed by posting order only, newest first, so a reply never moves a thread
		// up. This differs from a forum's usual order by last reply.
		for (int i = f.topics.size() - 1 - (p - 1) * PAGE, n = 0; i >= 0 && n < PAGE; i--, n++) {
			Topic t = f.topics.get(i);
			b.append("<p><a href=\"forum.php?mod=viewthread&amp;tid=").append(t.tid).append("\">").append(esc(t.title))
					.append("</a></p>");
		}
		return page(f.name, b.append("</div>").toString());
	}

	private String thread(Session s, Map<String, String> q) {
		// A tid past the last thread throws here and is answered as a status-500 error, where a
		// forum server shows a message page.
		Topic t = topics.get(number(q.get("tid"), 1) - 1);
		int p = number(q.get("page"), 1);
		StringBuilder b = new StringBuilder("<div class=\"bm\"><div class=\"bm_h\"><a href=\"forum.php?mod=forumdisplay&amp;fid=")
				.append(t.forum.fid).append("&amp;filter=typeid&amp;typeid=").append(t.typeId).append("\">")
				.append(TYPES[t.typeId - 1]).append("</a> <a href=\"forum.php?mod=viewthread&amp;tid=").append(t.tid)
				.append("\">").append(esc(t.title)).append("</a></div>");
		for (int i = (p - 1) * PAGE; i < t.floors.size() && i < p * PAGE; i++) {
			Floor f = t.floors.get(i);
			b.append("<div class=\"bm_user\">").append(i + 1).append("# <a href=\"home.php?mod=space&amp;uid=")
					.append(f.author.uid).append("\" target=\"_blank\">").append(esc(f.author.name)).append("</a> ")
					.append(f.time).append("</div><div class=\"mes\">").append(esc(f.body).replace("\n", "<br />"))
					.append("</div>");
		}
		if (s.user != null)
			b.append("<form method=\"post\" action=\"forum.php?mod=post&amp;action=reply&amp;fid=").append(t.forum.fid)
					.append("&amp;tid=").append(t.tid).append("&amp;replysubmit=yes\">").append(hidden("formhash", s.formhash))
					.append("<textarea name=\"message\"></textarea></form>");
		return page(t.title, b.append("</div>").toString());
	}

	private String newThreadForm(Session s, Map<String, String> q) {
		if (s.user == null)
			return page("提示", message("您需要先登录才能继续本操作"));
		Forum f = forums.get(number(q.get("fid"), 1) - 1);
		StringBuilder b = new StringBuilder("<form method=\"post\" action=\"forum.php?mod=post&amp;action=newthread&amp;fid=")
				.append(f.fid).append("&amp;topicsubmit=yes\">").append(hidden("formhash", s.formhash))
				.append(hidden("posttime", String.valueOf(System.currentTimeMillis() / 1000)))
				.append("<select id=\"typeid\" name=\"typeid\"><option value=\"0\">选择主题分类</option>");
		for (int i = 0; i < f.types.length; i++)
			b.append("<option value=\"").append(i + 1).append("\">").append(f.types[i]).append("</option>");
		return page("发表帖子", b.append("</select><input class=\"txt\" type=\"text\" name=\"subject\">")
				.append("<textarea name=\"message\"></textarea></form>").toString());
	}

	private String postForm(Session s, Map<String, String> q, Map<String, String> body) {
		if (s.user == null || !s.formhash.equals(body.get("formhash")))
			return notLoggedIn();
		if ("newthread".equals(q.get("action"))) {
			String subject = body.getOrDefault("subject", "").trim();
			if (subject.isEmpty() || body.getOrDefault("message", "").length() < 10)
				return "403抱歉，标题和帖子内容不能为空，内容不少于 10 个字符";
			Forum f = forums.get(number(q.get("fid"), 1) - 1);
			int type = number(body.get("typeid"), 0);
			Topic t = post(f.name, type >= 1 && type <= TYPES.length ? type : 1, s.user, subject, body.get("message"));
			return page("提示", message("非常感谢，您的主题已发布")
					+ "<p><a href=\"forum.php?mod=viewthread&amp;tid=" + t.tid + "\">" + esc(t.title) + "</a></p>");
		}
		Topic t = topics.get(number(q.get("tid"), 1) - 1);
		if (body.getOrDefault("message", "").length() < 2)
			return "403抱歉，您的回复内容太短";
		reply(t, s.user, body.get("message"));
		return page("提示", message("非常感谢，回复发布成功"));
	}

	private String login(Session s, Map<String, String> body) {
		User u = user(body.getOrDefault("username", ""));
		if (u == null || !u.password.equals(body.get("password")))
			return page("提示", message("登录失败，用户名或密码错误")
					+ "<div class=\"pd2\"><a href=\"member.php?mod=logging&amp;action=login\">返回</a></div>");
		s.user = u;
		s.formhash = newHash();
		u.lastVisit = LocalDate.now().toString();
		return page("提示", message("欢迎您回来，" + u.group + " " + u.name + "，点击进入登录前页面")
				+ "<div class=\"pd2\"><a href=\"home.php?mod=space&amp;uid=" + u.uid + "\">" + esc(u.name) + "</a></div>");
	}

	private String profile(Map<String, String> q) {
		User u = user(number(q.get("uid"), 0));
		if (u == null)
			return null;
		int threads = 0, replies = 0;
		String lastPost = "-";
		for (Topic t : topics)
			for (int i = 0; i < t.floors.size(); i++)
				if (t.floors.get(i).author == u) {
					if (i == 0)
						threads++;
					else
						replies++;
					lastPost = t.floors.get(i).time.substring(0, 10);
				}
		// Registration date, time zone, friends, prestige, contribution, digests, read permission
		// and registration days are fixed text, the same for every user. A forum server reports
		// each user's own values.
		String[] info = { "用户组" + u.group, "在线时间" + u.onlineHours + "小时", "注册时间2026-01-01",
				"最后访问" + u.lastVisit, "上次活动时间" + u.lastVisit, "上次发表时间" + lastPost, "所在时区UTC+8",
				"主题数" + threads, "回帖数" + replies, "好友数0", "空间访问量" + u.popularity };
		String[] stats = { "积分" + u.credits, "荣誉" + u.honours, "金币" + u.gold, "人气值" + u.popularity, "威望0", "贡献0",
				"发帖数" + (threads + replies), "精华0", "阅读权限10", "注册天数1", "签到天数" + u.signedDays.size() };
		return page(u.name, "<div class=\"bm_c\"><div class=\"pbm\"><h2>" + esc(u.name) + "</h2> <p>UID " + u.uid
				+ "</p></div><div class=\"pbm\"><ul>" + items(info) + "</ul></div><div id=\"psts\"><ul>" + items(stats)
				+ "</ul></div></div>");
	}

	private static String items(String[] lines) {
		StringBuilder b = new StringBuilder();
		for (String line : lines)
			b.append("<li>").append(esc(line)).append("</li> ");
		return b.toString();
	}

	private void avatar(HttpExchange ex, Map<String, String> q) throws IOException {
		User u = user(number(q.get("uid"), 0));
		if (u == null) {
			send(ex, 404, "text/plain", "no such user");
			return;
		}
		// The avatar is a plain 48 by 48 square of one colour per uid, not a picture the user
		// uploaded.
		BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((u.uid * 0.23f) % 1f, 0.6f, 0.85f);
		for (int y = 0; y < 48; y++)
			for (int x = 0; x < 48; x++)
				image.setRGB(x, y, rgb);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		send(ex, 200, "image/png", png.toByteArray());
	}

	private String userThreads(Map<String, String> q) {
		User u = user(number(q.get("uid"), 0));
		int p = number(q.get("page"), 1);
		List<Topic> own = new ArrayList<>();
		for (Topic t : topics)
			if (t.floors.get(0).author == u)
				own.add(0, t);
		StringBuilder b = new StringBuilder();
		for (int i = (p - 1) * PAGE; i < own.size() && i < p * PAGE; i++) {
			Topic t = own.get(i);
			b.append("<div class=\"bm_c\"><a href=\"forum.php?mod=viewthread&amp;tid=").append(t.tid).append("\">")
					.append(esc(t.title)).append("</a> <span class=\"xg1\">").append(t.floors.get(0).time).append("</span></div>");
		}
		return page("我的帖子", b.toString());
	}

	private String signPage(Session s) {
		if (s.user == null)
			return page("签到", "<div class=\"bm_h\">您需要先登录才能继续本操作</div>");
		if (s.user.signedDays.contains(LocalDate.now()))
			return page("签到", "<div class=\"bm_h\">您今天已经签到过了或者签到时间还未开始</div>");
		StringBuilder b = new StringBuilder("<div class=\"bm_h\">每日签到</div><form name=\"qiandao\" method=\"post\" "
				+ "action=\"plugin.php?id=dsu_paulsign:sign&amp;operation=qiandao\">").append(hidden("formhash", s.formhash))
				.append("<select name=\"qdxq\"><option value=\"0\">请选择心情</option>");
		for (Map.Entry<String, String> mood : MOODS.entrySet())
			b.append("<option value=\"").append(mood.getKey()).append("\">").append(mood.getValue()).append("</option>");
		return page("签到", b.append("</select></form>").toString());
	}

	private String checkIn(Session s, Map<String, String> body) {
		if (s.user == null || !s.formhash.equals(body.get("formhash")))
			return notLoggedIn();
		if (!MOODS.containsKey(body.get("qdxq")))
			return page("签到", message("请选择您的心情"));
		if (!s.user.signedDays.add(LocalDate.now()))
			return page("签到", message("您今天已经签到过了或者签到时间还未开始"));
		s.user.gold += 2;
		return page("签到", message("签到成功，今天的心情是" + MOODS.get(body.get("qdxq")) + "，获得金币 2"));
	}

	private List<User> partners(User me) {
		List<User> others = new ArrayList<>();
		for (int i = pms.size() - 1; i >= 0; i--) {
			Pm p = pms.get(i);
			User other = p.from == me ? p.to : p.to == me ? p.from : null;
			if (other != null && !others.contains(other))
				others.add(other);
		}
		return others;
	}

	private List<Pm> between(User a, User b) {
		List<Pm> list = new ArrayList<>();
		for (Pm p : pms)
			if ((p.from == a && p.to == b) || (p.from == b && p.to == a))
				list.add(p);
		return list;
	}

	private String pmList(Session s) {
		if (s.user == null)
			return page("提示", message("您需要先登录才能继续本操作"));
		StringBuilder b = new StringBuilder();
		for (User other : partners(s.user)) {
			List<Pm> talk = between(s.user, other);
			Pm last = talk.get(talk.size() - 1);
			b.append("<div class=\"bm_c\"><p><a href=\"home.php?mod=space&amp;do=pm&amp;subop=view&amp;touid=")
					.append(other.uid).append("\">").append(esc(other.name)).append("</a></p><p><span class=\"xg1\">")
					.append(esc(last.from.name + ": " + last.text)).append("</span> <span class=\"xg1\">").append(last.time)
					.append("</span></p></div>");
		}
		return page("短消息", b.toString());
	}

	private String conversation(Session s, Map<String, String> q) {
		User other = user(number(q.get("touid"), 0));
		if (s.user == null || other == null)
			return page("提示", message("您需要先登录才能继续本操作"));
		StringBuilder b = new StringBuilder("<div class=\"bm_c\">");
		for (Pm p : between(s.user, other))
			b.append("<dl><dt><a class=\"xi2\" href=\"home.php?mod=space&amp;uid=").append(p.from.uid).append("\">")
					.append(esc(p.from.name)).append("</a> <span class=\"xg1\">").append(p.time).append("</span></dt><dd class=\"xs1\">")
					.append(esc(p.text).replace("\n", "<br />")).append("</dd></dl>");
		return page("与 " + other.name + " 的短消息", b.append("</div><form name=\"pmform\" method=\"post\" ")
				.append("action=\"home.php?mod=spacecp&amp;ac=pm&amp;op=send&amp;pmid=").append(other.uid)
				.append("&amp;mobile=yes\">").append(hidden("formhash", s.formhash)).append(hidden("touid", String.valueOf(other.uid)))
				.append("<textarea name=\"message\"></textarea></form>").toString());
	}

	private String pmForm(Session s) {
		if (s.user == null)
			return page("提示", message("您需要先登录才能继续本操作"));
		return page("发送短消息", "<form id=\"sendpm\" method=\"post\" action=\"home.php?mod=spacecp&amp;ac=pm&amp;op=send\">"
				+ hidden("formhash", s.formhash) + "<input type=\"text\" name=\"username\"><textarea name=\"message\"></textarea></form>");
	}

	private String sendPm(Session s, Map<String, String> body) {
		if (s.user == null || !s.formhash.equals(body.get("formhash")))
			return notLoggedIn();
		User to = body.containsKey("username") ? user(body.get("username")) : user(number(body.get("touid"), 0));
		if (to == null || to == s.user)
			return "403收件人不存在";
		if (body.getOrDefault("message", "").trim().isEmpty())
			return "403短消息内容不能为空";
		sendPm(s.user, to, body.get("message"));
		return page("提示", message("操作成功"));
	}
}
