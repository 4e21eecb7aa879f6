// Stand-in for the app's web service (http://web.service.example/), written for this project.
// One HTTP server on 127.0.0.1, reached as a proxy; its state lives in memory, loaded from
// stubs/service-data.json (system property stub.data overrides the path), and every answer is
// computed from that state and the request's form.
package stubservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubWebService {
	public static final String BASE = "http://web.service.example/";
	static final Gson GSON = new GsonBuilder().serializeNulls().create();

	public static class User {
		public String miyaid, nickname, expected, pic, grade, customerid;
		public boolean mayDelete, payPassword, card;
	}

	public static class Comment {
		public int id;
		public String miyaid, toId, toNickname, content, publishTime;
	}

	public static class Diary {
		public int id;
		public String miyaid, content, birth, publishTime, photos, viedos, deleteType;
		public Integer ref;
		public boolean deleted;
		public Map<String, String> createGroup;
		public List<String> praisers = new ArrayList<>();
		public List<Comment> comments = new ArrayList<>();
		String[][] commentRows;
	}

	static class Data {
		List<User> users;
		LinkedHashMap<String, String> helpTypes;
		Map<String, Map<String, String>> tips;
		List<Diary> diaries;
	}

	// 状态, public for tests
	public final Map<String, User> users = new LinkedHashMap<>();
	public final Map<Integer, Diary> diaries = new LinkedHashMap<>();
	public final Map<String, String> helpTypes;
	public final Map<String, Map<String, String>> tips;
	public final List<Map<String, String>> helpRequests = new ArrayList<>(), reports = new ArrayList<>();
	public final Map<String, Set<Integer>> favorites = new HashMap<>();
	public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
	private final Set<String> files = new HashSet<>(); // paths of the data file's pictures and videos
	private int nextComment = 1001, nextDiary = 101;

	private HttpServer server;
	private ExecutorService executor;
	private final AtomicInteger inFlight = new AtomicInteger();
	private volatile long lastActivity = System.nanoTime() - 1_000_000_000L;

	StubWebService(Data data) {
		helpTypes = data.helpTypes;
		tips = data.tips;
		for (User u : data.users) {
			users.put(u.miyaid, u);
			file(u.pic);
		}
		for (Diary d : data.diaries) {
			diaries.put(d.id, d);
			for (String[] r : d.commentRows != null ? d.commentRows : new String[0][]) {
				Comment c = new Comment();
				c.id = Integer.parseInt(r[0]);
				c.miyaid = r[1];
				c.toId = r[2].isEmpty() ? null : r[2];
				c.toNickname = c.toId == null ? null : nick(c.toId);
				c.content = r[3];
				c.publishTime = r[4];
				d.comments.add(c);
			}
			d.commentRows = null;
			if (d.photos != null) for (String p : d.photos.split(",")) file(p);
			if (d.createGroup != null) file(d.createGroup.get("pic"));
			file(d.viedos);
		}
	}

	private void file(String url) {
		if (url != null && !url.isEmpty()) files.add(URI.create(url).getPath());
	}

	public static StubWebService start(int port) {
		try (Reader r = Files.newBufferedReader(Paths.get(System.getProperty("stub.data", "stubs/service-data.json")), UTF_8)) {
			StubWebService s = new StubWebService(GSON.fromJson(r, Data.class));
			s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			s.executor = Executors.newCachedThreadPool(job -> {
				Thread t = new Thread(job, "stub-web-service");
				t.setDaemon(true);
				return t;
			});
			s.server.setExecutor(s.executor);
			s.server.createContext("/", s::handle);
			s.server.start();
			return s;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
	}

	/** Blocks until no request is in flight and none arrived for 150 ms (10 s at most). */
	public void awaitQuiet() {
		long deadline = System.nanoTime() + 10_000_000_000L;
		while (System.nanoTime() < deadline
				&& (inFlight.get() > 0 || System.nanoTime() - lastActivity < 150_000_000L)) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	public static void main(String[] args) throws InterruptedException {
		StubWebService s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("stub web service on 127.0.0.1:" + s.port());
		Thread.currentThread().join();
	}

	private void handle(HttpExchange ex) throws IOException {
		inFlight.incrementAndGet();
		lastActivity = System.nanoTime();
		try {
			String path = ex.getRequestURI().getPath();
			byte[] body = ex.getRequestBody().readAllBytes();
			if (path.startsWith("/front/")) {
				Map<String, String> p = form(ex.getRequestURI().getRawQuery());
				if (!path.equals("/front/upload/picture.htm")) p.putAll(form(new String(body, UTF_8)));
				Object answer;
				synchronized (this) {
					answer = answer(path.substring(7), p, body);
				}
				if (answer != null) {
					send(ex, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(UTF_8));
					return;
				}
			} else {
				byte[] bytes = serve(path);
				if (bytes != null) {
					send(ex, path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
					return;
				}
			}
			ex.sendResponseHeaders(404, -1);
		} finally {
			ex.close();
			lastActivity = System.nanoTime();
			inFlight.decrementAndGet();
		}
	}

	private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** An upload, or a solid placeholder (its own colour per name) for a picture or video of the data file. */
	private byte[] serve(String path) throws IOException {
		byte[] up = uploads.get(path);
		if (up != null) return up;
		if (!files.contains(path.replace("_b.", "."))) return null;
		if (path.endsWith(".mp4")) return ("placeholder video " + path).getBytes(UTF_8);
		int size = path.contains("_b.") ? 160 : 80;
		BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((path.hashCode() * 0x9E3779B9 >>> 16) / 65536f, 0.5f, 0.9f);
		for (int y = 0; y < size; y++) for (int x = 0; x < size; x++) img.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, path.endsWith(".png") ? "png" : "jpg", out);
		return out.toByteArray();
	}

	private Object answer(String path, Map<String, String> p, byte[] body) {
		String me = p.getOrDefault("miyaid", "");
		User u = users.get(me);
		Diary d = diaries.get(num(p.get("id")));
		if (d != null && d.deleted) d = null;
		String why;
		switch (path) {
		case "user/helptypes.htm":
			return helpTypes;
		case "user/findhelp.htm":
			boolean ok = u != null && helpTypes.containsKey(p.get("type")) && !empty(p.get("question"))
					&& !empty(p.get("birth"));
			if (ok) helpRequests.add(p);
			return status(ok ? "1" : "0", ok ? "发送成功" : "内容不全或用户不存在");
		case "upload/picture.htm":
			if (u == null || body.length == 0) return status("0", "上传失败");
			String url = "/upload/" + (uploads.size() + 1) + ".jpg";
			uploads.put(url, body);
			return map("status", "1", "url", BASE + url.substring(1));
		case "diary/listone.htm":
			return d == null ? map("diaryObj", null) : detail(d, me);
		case "diary/morecomments.htm":
			return d == null ? List.of() : more(d.comments, p);
		case "diary/comment.htm":
			if (empty(p.get("content"))) return status("0", "评论内容不能为空");
			if (d == null) return status("2", "该动态已被删除");
			if (u == null) return status("0", "用户不存在");
			Comment c = new Comment();
			c.id = nextComment++;
			c.miyaid = me;
			c.toId = empty(p.get("toId")) ? null : p.get("toId");
			c.toNickname = c.toId == null ? null : p.getOrDefault("toNickname", nick(c.toId));
			c.content = p.get("content");
			c.publishTime = now();
			d.comments.add(c);
			return status(String.valueOf(c.id), "评论成功");
		case "diary/praise.htm":
			if (d == null || u == null) return status("0", d == null ? "该动态已被删除" : "用户不存在");
			if (d.praisers.remove(me)) return status("2", "已取消赞");
			d.praisers.add(me);
			return status("1", "点赞成功");
		case "diary/favorite.htm":
			if (d == null || u == null) return status("0", d == null ? "该动态已被删除" : "用户不存在");
			return favorites.computeIfAbsent(me, k -> new LinkedHashSet<>()).add(d.id) ? status("1", "收藏成功")
					: status("2", "已经收藏过了");
		case "diary/delete.htm":
			if (d == null) return status("0", "该动态已被删除");
			if ((why = mayNot(u, p, d.miyaid, d.miyaid)) != null) return status("0", why);
			d.deleted = true;
			d.deleteType = p.get("type");
			return status("1", "删除成功");
		case "diary/deletecomm.htm":
			for (Diary x : diaries.values())
				for (Comment y : x.comments)
					if (!x.deleted && y.id == num(p.get("id"))) {
						if ((why = mayNot(u, p, y.miyaid, x.miyaid)) != null) return status("0", why);
						x.comments.remove(y);
						return status("1", "删除成功");
					}
			return status("0", "该评论已被删除");
		case "diary/share.htm":
			if (d == null || u == null) return status("0", d == null ? "该动态已被删除" : "用户不存在");
			Diary n = new Diary();
			n.id = nextDiary++;
			n.miyaid = me;
			n.content = p.getOrDefault("content", "");
			n.ref = d.id;
			n.publishTime = now();
			diaries.put(n.id, n);
			return status("1", "转发成功");
		case "user/report.htm":
			ok = u != null && !empty(p.get("id"));
			if (ok) reports.add(p);
			return status(ok ? "1" : "0", ok ? "举报成功" : "举报失败");
		case "user/operationtip.htm":
			return tips.getOrDefault(p.get("type"), Map.of());
		case "user/finddeldiray.htm":
			return map("status", u != null && u.mayDelete ? "1" : "0");
		case "wallet/validate.htm":
			return map("status", u == null ? 0 : !u.payPassword ? 1 : u.card ? 2 : 3, "customerid", u == null ? "" : u.customerid);
		default:
			return null;
		}
	}

	/** Why this user may not delete what owner (or owner2, the diary's author) wrote; null when allowed. */
	private static String mayNot(User u, Map<String, String> p, String owner, String owner2) {
		if (u == null) return "用户不存在";
		if (u.miyaid.equals(owner) || u.miyaid.equals(owner2)) return null;
		if (!u.mayDelete) return "没有权限删除";
		return num(p.get("type")) == 0 ? "请选择删除原因" : null;
	}

	private Map<String, Object> detail(Diary d, String me) {
		User a = users.get(d.miyaid);
		Diary r = d.ref == null ? null : diaries.get(d.ref);
		List<Object> praises = new ArrayList<>(), first = new ArrayList<>();
		for (String id : d.praisers) praises.add(map("miyaid", id, "nickname", nick(id)));
		for (Comment c : d.comments.subList(0, Math.min(2, d.comments.size()))) first.add(comment(c, false));
		return map("diaryObj", d.id, "id", d.id, "miyaid", d.miyaid, "nickname", a.nickname, "userpic", a.pic,
				"content", d.content, "titles", map("chat", a.grade), "birth", d.birth,
				"ref", r == null || r.deleted ? null : detail(r, me), "publishTime", d.publishTime,
				"praiseNumber", d.praisers.size(), "praised", d.praisers.contains(me), "praises", praises,
				"commentNumber", d.comments.size(), "comments", first, "photos", d.photos, "viedos", d.viedos,
				"createGroup", d.createGroup);
	}

	/** At most ten comments: after lastId, or before it with up=true; without lastId from commentid (or the first). */
	private List<Object> more(List<Comment> all, Map<String, String> p) {
		int s, e;
		if (p.get("lastId") != null) {
			int last = num(p.get("lastId"));
			if ("true".equals(p.get("up"))) {
				e = below(all, last);
				s = Math.max(0, e - 10);
			} else {
				s = below(all, last + 1);
				e = Math.min(all.size(), s + 10);
			}
		} else {
			s = below(all, num(p.get("commentid")));
			e = Math.min(all.size(), s + 10);
		}
		List<Object> list = new ArrayList<>();
		for (int i = s; i < e; i++) list.add(comment(all.get(i), i == s && s > 0));
		return list;
	}

	/** How many comments have an id under this one (ids grow in order). */
	private static int below(List<Comment> all, int id) {
		int n = 0;
		for (Comment c : all) if (c.id < id) n++;
		return n;
	}

	private Map<String, Object> comment(Comment c, boolean upComments) {
		User a = users.get(c.miyaid);
		return map("id", c.id, "miyaid", c.miyaid, "nickname", a.nickname, "pic", a.pic, "toId", c.toId,
				"toNickname", c.toNickname, "content", c.content, "publishTime", c.publishTime, "upComments", upComments);
	}

	private String nick(String miyaid) {
		User u = users.get(miyaid);
		return u == null ? "" : u.nickname;
	}

	private static Map<String, Object> status(String status, String reason) {
		return map("status", status, "reason", reason);
	}

	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	private static Map<String, String> form(String s) {
		Map<String, String> m = new LinkedHashMap<>();
		if (s != null && !s.isEmpty()) for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
		}
		return m;
	}

	private static int num(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static String now() {
		return new SimpleDateFormat("MM-dd HH:mm").format(new Date());
	}
}
