/*
 * Stand-in for every outside server the app talks to (media portal, account service, update service, save-user
 * service, Baidu proxy relay, JPush, helpdesk), none of which can be reached here: one small HTTP server on
 * 127.0.0.1 that answers each request from the request itself and the catalogue in data.json.
 * Run: java standin.StandInServer [port]   (no port or 0: any free port; the base URL is printed).
 * Paths: /PORTAL/dsm/*, /PORTAL3/dsm/* (Portal), /t/* (Account), /ottKDTS/wotvast.action (update), /download/* and
 * /media/* (placeholder files), /saveUserInfo, /dcs/*, /jpush/*, /kefu/* (Relay), any path with /vmsposter/ (a
 * poster), and for tests /standin/sms?phone=, /standin/saved?phone=, /standin/update?field=value.., /standin/expire.
 */
package standin;

import com.google.gson.*;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.zip.*;

public final class StandInServer {

	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	static JsonObject data;
	/** http://127.0.0.1:PORT once started. */
	static String base;
	private static HttpServer server;
	private static Portal portal;
	private static Account account;
	private static Relay relay;
	/** phone -> JPush registration id, from saveUserInfo. */
	private static final Map<String, String> saved = new ConcurrentHashMap<>();
	private static final Map<String, byte[]> posters = new ConcurrentHashMap<>();

	private StandInServer() {
	}

	/** Starts the server once (0: any free port) and returns its base URL; later calls return the running one. */
	public static synchronized String start(int port) {
		if (server != null) return base;
		try {
			data = loadData();
			HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
			s.createContext("/", StandInServer::handle);
			s.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "standin-http");
				t.setDaemon(true);
				return t;
			}));
			base = "http://127.0.0.1:" + s.getAddress().getPort();
			portal = new Portal(data);
			account = new Account(data);
			relay = new Relay();
			s.start();
			server = s;
			StandIn.server = base;
			log("listening on " + base);
			return base;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static void main(String[] args) throws InterruptedException {
		System.out.println("stand-in server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
		new CountDownLatch(1).await();
	}

	/** data.json from -Dstandin.data=FILE, else the class path (standin/data.json), else stubs/standin/data.json. */
	private static JsonObject loadData() throws IOException {
		String file = System.getProperty("standin.data");
		InputStream in = file == null ? StandInServer.class.getResourceAsStream("data.json") : null;
		try (InputStream i = in != null ? in : new FileInputStream(file != null ? file : "stubs/standin/data.json")) {
			return JsonParser.parseString(new String(readAll(i), StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	static void log(String s) {
		System.out.println("[standin] " + s);
	}

	private static void handle(HttpExchange ex) throws IOException {
		Reply r;
		try {
			Req q = new Req(ex);
			if (!q.path.equals("/jpush/poll") && !q.path.equals("/kefu/messages")) {
				log(q.method + " " + ex.getRequestURI());
			}
			r = route(q);
		} catch (Exception e) {
			e.printStackTrace();
			r = json(500, obj("error", e.toString()));
		}
		for (Map.Entry<String, String> h : r.headers.entrySet()) ex.getResponseHeaders().add(h.getKey(), h.getValue());
		ex.getResponseHeaders().set("Content-Type", r.type);
		ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(r.body);
		}
	}

	private static Reply route(Req q) throws IOException {
		String p = q.path;
		int dsm = p.indexOf("/dsm/");
		if (p.contains("/vmsposter/")) {
			return new Reply(200, "image/png", posters.computeIfAbsent(p.substring(p.lastIndexOf('/') + 1), StandInServer::png));
		} else if (dsm > 0 && (p.startsWith("/PORTAL/") || p.startsWith("/PORTAL3/"))) {
			return portal.handle(q, p.substring(0, dsm + 4), p.substring(dsm + 5));
		} else if (p.startsWith("/t/")) {
			return account.handle(q, p.substring(3));
		} else if (p.equals("/ottKDTS/wotvast.action")) {
			// the update service: the app version offered for the asked osId
			JsonObject v = update(null);
			if (!String.valueOf(q.q("osId")).equals(str(v, "osId"))) {
				return json(obj("result", "fail", "desc", "no client version for osId " + q.q("osId")));
			}
			v.addProperty("versionUrl", base + str(v, "versionUrl"));
			return json(obj("result", "success", "clientVersion", v));
		} else if (p.startsWith("/download/") || p.startsWith("/media/")) {
			// a small zip standing in for an APK or a video
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			try (ZipOutputStream z = new ZipOutputStream(b)) {
				z.putNextEntry(new ZipEntry("standin.txt"));
				z.write(("placeholder for " + p).getBytes(StandardCharsets.UTF_8));
			}
			return new Reply(200, p.startsWith("/media/") ? "video/mp4" : "application/vnd.android.package-archive", b.toByteArray());
		} else if (p.equals("/saveUserInfo")) {
			JsonObject b = q.json();
			String phone = str(b, "phoneNumber") != null ? str(b, "phoneNumber") : q.q("phoneNumber");
			String regId = str(b, "registrationId") != null ? str(b, "registrationId") : q.q("registrationId");
			if (phone == null || regId == null) {
				return json(400, obj("code", 2, "desc", "phoneNumber and registrationId are needed"));
			}
			saved.put(phone, regId);
			relay.knownRegId(regId);
			return json(obj("code", 0, "phoneNumber", phone, "registrationId", regId));
		} else if (p.startsWith("/dcs/") || p.startsWith("/jpush/") || p.startsWith("/kefu/")) {
			return relay.handle(q);
		} else if (p.equals("/standin/sms")) {
			return json(obj("code", account.lastSms(q.q("phone"))));
		} else if (p.equals("/standin/saved")) {
			return json(obj("regId", saved.get(String.valueOf(q.q("phone")))));
		} else if (p.equals("/standin/update")) {
			return json(update(q.query));
		} else if (p.equals("/standin/expire")) {
			return json(obj("expired", portal.expireSessions()));
		}
		return json(404, obj("error", "no such path " + p));
	}

	/** A copy of the data's "update" (the version offered), after setting the given fields in it. */
	private static JsonObject update(Map<String, String> set) {
		JsonObject u = data.getAsJsonObject("update");
		synchronized (u) {
			for (Map.Entry<String, String> e : set == null ? new HashMap<String, String>().entrySet() : set.entrySet()) {
				u.addProperty(e.getKey(), e.getValue());
			}
			return u.deepCopy();
		}
	}

	/** A 96x96 PNG of one colour taken from the picture's name (the part before "_"). */
	private static byte[] png(String file) {
		int rgb = file.split("[_.]")[0].hashCode() & 0xFFFFFF, w = 96;
		ByteArrayOutputStream raw = new ByteArrayOutputStream(), z = new ByteArrayOutputStream();
		for (int i = 0; i < w * (w * 3 + 1); i++) {
			int x = i % (w * 3 + 1);
			raw.write(x == 0 ? 0 : rgb >> (16 - (x - 1) % 3 * 8));
		}
		try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
			d.write(raw.toByteArray());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
		chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put((byte) 8).put((byte) 2).array());
		chunk(out, "IDAT", z.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(body);
		out.write(ByteBuffer.allocate(4).putInt(body.length).array(), 0, 4);
		out.write(t, 0, 4);
		out.write(body, 0, body.length);
		out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
	}

	// ---- helpers shared by Portal, Account and Relay ----

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
		return b.toByteArray();
	}

	/** A JSON object from key/value pairs; values may be strings, numbers, booleans, JSON or null. */
	static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			Object v = kv[i + 1];
			o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v == null ? JsonNull.INSTANCE
					: GSON.toJsonTree(v instanceof Number || v instanceof Boolean ? v : String.valueOf(v)));
		}
		return o;
	}

	/** A field as text (JSON text for objects and arrays), or null when absent. */
	static String str(JsonObject o, String k) {
		JsonElement e = o == null ? null : o.get(k);
		return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	static int num(JsonObject o, String k, int def) {
		try {
			return str(o, k) == null ? def : (int) Double.parseDouble(str(o, k));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** The page of a list asked by "page" (from 1) and "pageSize" in a request body. */
	static JsonArray page(List<? extends JsonElement> all, JsonObject b) {
		int size = num(b, "pageSize", all.size()), from = (Math.max(1, num(b, "page", 1)) - 1) * size;
		JsonArray a = new JsonArray();
		for (int i = from; i < all.size() && i < from + size; i++) a.add(all.get(i));
		return a;
	}

	static Reply json(JsonElement body) {
		return json(200, body);
	}

	static Reply json(int status, JsonElement body) {
		return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
	}

	static final class Reply {
		final int status;
		final String type;
		final byte[] body;
		final Map<String, String> headers = new LinkedHashMap<>();

		Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}
	}

	static final class Req {
		final String method, path;
		final Map<String, String> query = new HashMap<>();
		final Headers headers;
		final byte[] body;

		Req(HttpExchange ex) throws IOException {
			method = ex.getRequestMethod();
			path = ex.getRequestURI().getPath();
			headers = ex.getRequestHeaders();
			body = readAll(ex.getRequestBody());
			form(ex.getRequestURI().getRawQuery(), query);
		}

		String q(String k) {
			return query.get(k);
		}

		/** The body as a JSON object: JSON text, or a form-encoded body read into one; empty gives {}. */
		JsonObject json() throws IOException {
			String s = new String(body, StandardCharsets.UTF_8).trim();
			if (s.startsWith("{")) return JsonParser.parseString(s).getAsJsonObject();
			Map<String, String> f = new HashMap<>();
			form(s, f);
			return GSON.toJsonTree(f).getAsJsonObject();
		}

		private static void form(String s, Map<String, String> into) throws IOException {
			for (String kv : s == null || s.isEmpty() ? new String[0] : s.split("&")) {
				int eq = kv.indexOf('=');
				if (eq > 0) {
					into.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
				}
			}
		}
	}
}
