/*
 * Stand-in for three outside services that the SDK stand-ins in stubs/ call: the Baidu DCS proxy (/dcs: bind the
 * data's boxes to a phone user with a task id, list, unbind, relay command text and voice to a bound box, and
 * keep what each box got), JPush (/jpush: messages queued per registration id until polled) and the helpdesk
 * (/kefu: visitor accounts and the chat between visitor and agent).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static standin.StandInServer.*;

final class Relay {

	/** openId -> (iptvId -> description), in bind order. */
	private final Map<String, Map<String, String>> bound = new ConcurrentHashMap<>();
	/** taskId -> {openId, iptvId, description}. */
	private final Map<String, String[]> tasks = new ConcurrentHashMap<>();
	/** What each box got: box -> command texts, box -> voice byte count. */
	private final Map<String, List<String>> sent = new ConcurrentHashMap<>();
	private final Map<String, Long> voice = new ConcurrentHashMap<>();
	/** JPush: registration id -> messages not yet polled; helpdesk: visitor -> password, visitor -> chat. */
	private final Map<String, List<JsonObject>> inbox = new ConcurrentHashMap<>(), chats = new ConcurrentHashMap<>();
	private final Map<String, String> visitors = new ConcurrentHashMap<>();
	private final AtomicInteger ids = new AtomicInteger();

	/** The data's box whose field ("id": the id the relay knows, "number": the box account) has the value. */
	static JsonObject box(String value, String field) {
		for (JsonElement e : data.getAsJsonArray("boxes")) {
			if (e.getAsJsonObject().get(field).getAsString().equals(value)) return e.getAsJsonObject();
		}
		return null;
	}

	void knownRegId(String regId) {
		inbox.computeIfAbsent(regId, k -> Collections.synchronizedList(new ArrayList<>()));
	}

	private static <T> List<T> list(Map<String, List<T>> m, String key) {
		return m.computeIfAbsent(String.valueOf(key), k -> Collections.synchronizedList(new ArrayList<>()));
	}

	Reply handle(Req q) throws IOException {
		String openId = q.q("openId"), userId = q.q("userId");
		Map<String, String> mine = bound.computeIfAbsent(String.valueOf(openId), k -> Collections.synchronizedMap(new LinkedHashMap<>()));
		boolean toBox = q.path.equals("/dcs/proxy") || q.path.equals("/dcs/voice");
		JsonObject b = toBox ? null : q.json();
		if (toBox && !mine.containsKey(String.valueOf(userId))) {
			return json(404, obj("error", "box " + userId + " is not bound to " + openId));
		}
		JsonArray out = new JsonArray();
		switch (q.path) {
			case "/dcs/bind":
				// the bind completes (or fails, for a box that is offline) when its status is asked
				if (box(str(b, "userId"), "id") == null) return json(404, obj("error", "no box " + str(b, "userId")));
				String task = "task" + ids.incrementAndGet();
				tasks.put(task, new String[]{openId, str(b, "userId"), str(b, "description")});
				return json(obj("taskId", task));
			case "/dcs/bindStatus":
				String[] t = tasks.get(String.valueOf(q.q("taskId")));
				if (t == null || !t[0].equals(openId)) {
					return json(404, obj("error", "no task " + q.q("taskId") + " of " + openId));
				}
				boolean online = box(t[1], "id").get("online").getAsBoolean();
				if (online) mine.put(t[1], t[2]);
				log("bind " + t[1] + " to " + openId + ": " + (online ? "SUCCESS" : "FAILED, the box is offline"));
				return json(obj("taskId", q.q("taskId"), "status", online ? "SUCCESS" : "FAILED", "iptvId", t[1]));
			case "/dcs/unbind":
				for (JsonElement e : b.getAsJsonArray("iptvIds")) mine.remove(e.getAsString());
				return json(new JsonObject());
			case "/dcs/list":
				synchronized (mine) {
					for (Map.Entry<String, String> e : mine.entrySet()) {
						out.add(obj("iptvId", e.getKey(), "online", box(e.getKey(), "id").get("online"), "description", e.getValue()));
					}
				}
				return json(out);
			case "/dcs/proxy":
				list(sent, userId).add(new String(q.body, StandardCharsets.UTF_8));
				log("box " + userId + " <- " + new String(q.body, StandardCharsets.UTF_8));
				return json(new JsonObject());
			case "/dcs/voice":
				// 16-bit little-endian PCM; the volume (0..100) is its loudness
				voice.merge(String.valueOf(userId), (long) q.body.length, Long::sum);
				double sum = 0;
				for (int i = 0; i + 1 < q.body.length; i += 2) {
					short s = (short) ((q.body[i] & 0xFF) | (q.body[i + 1] << 8));
					sum += (double) s * s;
				}
				double rms = q.body.length < 2 ? 0 : Math.sqrt(sum / (q.body.length / 2));
				return json(obj("volume", (int) Math.min(100, rms * 100 / 32768)));
			case "/dcs/sent":
				for (String c : list(sent, userId).toArray(new String[0])) out.add(c);
				return json(obj("commands", out, "voiceBytes", voice.getOrDefault(String.valueOf(userId), 0L)));
			case "/jpush/poll":
				List<JsonObject> box = list(inbox, q.q("regId"));
				synchronized (box) {
					box.forEach(out::add);
					box.clear();
				}
				return json(out);
			case "/jpush/push":
				// to one registration id, or (regId null) to every one seen so far
				JsonObject m = obj("title", str(b, "title"), "message", str(b, "message"), "extras", str(b, "extras"));
				Collection<String> to = str(b, "regId") != null ? Collections.singleton(str(b, "regId")) : inbox.keySet();
				for (String r : to) list(inbox, r).add(m);
				return json(obj("queued", to.size()));
			case "/kefu/register":
				return visitors.putIfAbsent(String.valueOf(str(b, "user")), String.valueOf(str(b, "password"))) == null
						? json(new JsonObject()) : json(409, obj("error", "exists"));
			case "/kefu/login":
				return String.valueOf(str(b, "password")).equals(visitors.get(String.valueOf(str(b, "user"))))
						? json(new JsonObject()) : json(401, obj("error", "wrong user or password"));
			case "/kefu/send":
			case "/kefu/agent":
				boolean agent = q.path.equals("/kefu/agent");
				JsonObject msg = obj("id", ids.incrementAndGet(), "from", agent ? "agent" : "visitor", "text", str(b, "text"),
						"time", System.currentTimeMillis());
				list(chats, str(b, "user")).add(msg);
				log("helpdesk " + (agent ? "agent to " : "from ") + str(b, "user") + ": " + str(b, "text"));
				return json(agent ? obj("id", msg.get("id")) : obj("id", msg.get("id"), "time", msg.get("time")));
			case "/kefu/messages":
				List<JsonObject> chat = list(chats, q.q("user"));
				synchronized (chat) {
					for (JsonObject x : chat) {
						if (x.get("id").getAsInt() > num(obj("a", q.q("after")), "a", 0)) out.add(x);
					}
				}
				return json(out);
			default:
				return json(404, obj("error", "no such path " + q.path));
		}
	}
}
