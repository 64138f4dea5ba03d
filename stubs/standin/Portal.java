/*
 * Stand-in for the media portal (the OpenApiVms paths under /PORTAL/dsm and, for v3 boxes, /PORTAL3/dsm): box
 * login and sessions, categories, template instances, contents, series and their episodes, apps, actors, search,
 * orders and play URLs. Everything comes from data.json, filtered, searched and paged per request; a session id
 * the portal did not issue (header "sessionId" or cookie JSESSIONID) gets code 302055425: log in again.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import static standin.StandInServer.*;

public final class Portal {

	static final int RELOGIN = 302055425;
	/** Picture type numbers the screens read; every item gets each of them (type 5, the snapshots, three). */
	private static final String[] CODES = ("0 1 5 8 20 101 102 103 104 105 106 107 109 111 112 123 128 129 131 132 133"
			+ " 306 309 311 312 406 408 410 411 416 417").split(" ");
	private static final String[] INTS = {"price", "discountPrice", "downNum", "commentNum", "startAuth", "rate", "rateNum"};
	private static final String[] ACTOR = {"sex", "birthday", "blood", "height", "weight", "placeOfOrigin",
			"educationLevel", "hobby", "maritalStatus", "homePage", "description"};
	private static final String[] RECORD = {"transactionId", "appId", "contentId", "productId", "productName",
			"campaignType", "areaCode", "isSign", "domain", "spId"};

	/** session id -> the box (userId) it was issued to. */
	private final Map<String, String> sessions = new ConcurrentHashMap<>();
	private final JsonObject d;
	private final Map<String, JsonObject> categories, templates, contents, apps, actors;

	Portal(JsonObject d) {
		this.d = d;
		categories = index("categories");
		templates = index("templates");
		contents = index("contents");
		apps = index("apps");
		actors = index("actors");
	}

	private Map<String, JsonObject> index(String key) {
		Map<String, JsonObject> m = new LinkedHashMap<>();
		for (JsonElement e : d.getAsJsonArray(key)) m.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
		return m;
	}

	int expireSessions() {
		int n = sessions.size();
		sessions.clear();
		return n;
	}

	Reply handle(Req q, String portal, String op) throws IOException {
		JsonObject b = q.json();
		String sid = q.headers.getFirst("sessionId"), cookie = q.headers.getFirst("Cookie");
		for (String part : sid == null && cookie != null ? cookie.split(";") : new String[0]) {
			sid = part.trim().startsWith("JSESSIONID=") ? part.trim().substring(11) : sid;
		}
		if (op.equals("loginByUserId")) {
			return login(portal, str(b, "userId"));
		} else if (sid != null && !sid.isEmpty() && !sessions.containsKey(sid)) {
			return json(obj("code", RELOGIN, "desc", "session " + sid + " is not known, log in again"));
		}
		String id = str(b, "appId");
		List<JsonElement> list = new ArrayList<>();
		switch (op) {
			case "heartbeat":
				return ok("serverTime", System.currentTimeMillis());
			case "isSupport4KVideo":
				return ok("isSupport4kVideo", has(d.getAsJsonObject("portal").getAsJsonArray("models4K"), str(b, "apkModel")) ? "1" : "0");
			case "getAPKClientVersion":
				for (JsonElement e : d.getAsJsonObject("portal").getAsJsonArray("apkVersions")) {
					JsonObject v = e.getAsJsonObject();
					if (str(v, "packageName").equals(str(b, "packageName"))) {
						return ok("packageName", str(v, "packageName"), "versionCode", num(v, "versionCode", 0),
								"versionName", str(v, "versionName"), "downloadUrl", base + str(v, "url"),
								"upgrade", num(b, "versionCode", 0) < num(v, "versionCode", 0) ? "1" : "0");
					}
				}
				return fail("no client version for package " + str(b, "packageName"));
			case "getCategoryList":
				for (JsonObject c : categories.values()) {
					if (str(c, "parentId").equals(str(b, "parentId"))) {
						boolean kids = false;
						for (JsonObject k : categories.values()) kids |= str(c, "id").equals(str(k, "parentId"));
						list.add(obj("id", str(c, "id"), "name", str(c, "name"), "hasChildren", kids ? "1" : "0",
								"remarks", "", "intentExtra", new JsonObject(),
								"picUrl", c.has("pic") ? pictures(str(c, "pic"), true) : new JsonObject()));
					}
				}
				return ok("total", list.size(), "categoryList", page(list, b));
			case "queryTemplateInstance":
				// by category, or (no category) by programType: the detail screens' rows
				for (JsonObject t : templates.values()) {
					String cat = str(b, "categoryId"), prog = str(b, "programType");
					if (cat != null ? cat.equals(str(t, "cat")) : prog != null && prog.equals(str(t, "prog"))) {
						JsonObject parent = obj("templetID", str(t, "tpl"), "templetName", str(t, "tpl"), "style", 0,
								"templetDesc", "", "templetType", "");
						list.add(obj("templetInstanceID", str(t, "id"), "templetInstancetName", str(t, "name"),
								"templetInstanceDesc", "", "templetInstanceOrder", list.size() + 1,
								"showTempletName", 1, "showMongolia", 0, "source", 0, "isChangeBgSwitch", 0,
								"picture", t.has("pic") ? posterBase() + str(t, "pic") + "_bg.png" : "",
								"parentTemplet", GSON.toJson(parent)));
					}
				}
				return ok("total", list.size(), "templetInstances", page(list, b));
			case "getContentByTempletInstanceID":
				// a detail's row (contentID): the contents related to that content; else the instance's items
				JsonObject t = templates.get(String.valueOf(str(b, "templetInstanceID")));
				if (t == null) return fail("no template instance " + str(b, "templetInstanceID"));
				if (b.has("contentID")) related(str(b, "contentID"), list);
				else items(t, list);
				return ok("total", list.size(), "videoContentLists", page(list, b));
			case "getContentPackageDetail":
				// a theme with its items, or a series with its episodes; anything else alone
				JsonObject c = contents.get(String.valueOf(id));
				if (c == null) return fail("no content package " + id);
				JsonObject r = withCode(content(c));
				if (!children(c, list).isEmpty()) {
					r.addProperty("total", list.size());
					r.add("appLists", page(list, b));
				}
				return json(r);
			case "getAppDetail":
				// contentType "1": a content's detail; else an app's, by appId or (appId empty) by packageName
				if ("1".equals(str(b, "contentType"))) {
					JsonObject v = video(id);
					if (v == null) return fail("no content " + id);
					v.addProperty("playURL", playUrl(id));
					return json(withCode(v));
				}
				for (JsonObject a : apps.values()) {
					if (id == null || id.isEmpty() ? str(a, "packageName").equals(str(b, "packageName")) : id.equals(str(a, "id"))) {
						return json(withCode(app(a)));
					}
				}
				return fail("no app " + id + " / " + str(b, "packageName"));
			case "getActorByTempletInstanceID":
				JsonObject v = video(str(b, "contentID"));
				for (String name : v == null ? new String[0] : String.valueOf(str(v, "actor")).split("[,，]")) {
					for (JsonObject a : actors.values()) {
						if (name.trim().equals(str(a, "name"))) {
							JsonObject o = a.deepCopy();
							o.add("picUrl", pictures(str(a, "id"), false));
							list.add(o);
						}
					}
				}
				return ok("total", list.size(), "actors", page(list, b));
			case "queryActorDetail":
				JsonObject a = actors.get(String.valueOf(str(b, "actorId")));
				if (a == null) return fail("no actor " + str(b, "actorId"));
				a = a.deepCopy();
				for (String k : ACTOR) def(a, k, "");
				return ok("picSerUrl", posterBase(), "actor", a);
			case "searchVideo":
				// by searchCode (the name's pinyin initials as the app sends them, a prefix) or part of the name,
				// or by actor; pictures as bare names under pictureUrl
				JsonObject sc = b.has("searchConditions") ? b.getAsJsonObject("searchConditions") : new JsonObject();
				String actor = str(sc, "actor");
				for (JsonObject x : contents.values()) {
					boolean hit = actor != null ? !actor.isEmpty() && String.valueOf(str(x, "actor")).contains(actor)
							: matches(x, str(sc, "searchCode"));
					if (hit && !"1".equals(str(x, "dataType"))) {
						list.add(obj("id", str(x, "id"), "name", str(x, "name"), "desc", str(x, "desc"),
								"pictures", pictures(str(x, "id"), false)));
					}
				}
				return list.isEmpty() ? json(obj("code", 1, "count", 0, "desc", "no result"))
						: ok("count", list.size(), "pictureUrl", posterBase(), "videoList", page(list, b));
			case "searchApp":
			case "getAppByCategory":
				return appList(b, op.equals("searchApp"));
			case "getAppByRecommended":
				// apps sharing a category with the given one
				JsonObject self = apps.get(String.valueOf(id));
				for (JsonObject x : apps.values()) {
					boolean near = false;
					for (JsonElement e : x.getAsJsonArray("categories")) {
						near |= self != null && x != self && has(self.getAsJsonArray("categories"), e.getAsString());
					}
					if (near && list.size() < num(b, "size", 5)) list.add(app(x));
				}
				return ok("appLists", page(list, b));
			case "authorize":
				// free only: the billing side answers "not ordered" for every priced item
				JsonObject w = video(id);
				if (w == null || num(w, "price", 0) != 0) {
					return fail(w == null ? "no content " + id : "not ordered: " + str(w, "name"));
				}
				return ok("contentId", id);
			case "authorizeApp":
				JsonObject p = apps.get(String.valueOf(id));
				if (p == null || num(p, "price", 0) != 0) {
					return fail(p == null ? "no app " + id : "not ordered: " + str(p, "name"));
				}
				return ok("downloadUrl", base + "/download/" + str(p, "packageName") + ".apk", "isLimitFree", "0",
						"ilimitFreeStr", "", "ilimitFreeEnd", "", "supportWBBilling", "0", "verificationCodeSwitch", "0",
						"systemTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
			case "queryVideoURL":
				String cid = str(b, "contentId");
				return video(cid) == null ? fail("no content " + cid) : ok("allTVURL", obj("playURL", playUrl(cid)));
			case "getConsumption":
				for (JsonObject rec : records()) {
					if (str(rec, "startTime").startsWith(String.valueOf(str(b, "month")))) list.add(rec);
				}
				return ok("total", list.size(), "consumptionList", page(list, b));
			case "getAppsByPay":
				// nothing is paid for
				return ok("total", 0, "orders", new JsonArray());
			default:
				return json(404, obj("code", 404, "desc", "no such portal operation " + op));
		}
	}

	private Reply login(String portal, String box) {
		if (box == null || Relay.box(box, "number") == null) return fail("unknown box " + box);
		String sid = UUID.randomUUID().toString().replace("-", "");
		sessions.put(sid, box);
		JsonObject p = d.getAsJsonObject("portal");
		Reply r = ok("sessionId", sid, "serviceUrl", base + portal, "carrierIqyType", str(p, "carrierIqyType"),
				"reserved", p.get("reserved"));
		r.headers.put("Set-Cookie", "JSESSIONID=" + sid + "; Path=/");
		return r;
	}

	/** searchApp (by "keyword") or getAppByCategory (by "categoryId"); charge "free" keeps the free apps. */
	private Reply appList(JsonObject b, boolean search) {
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject a : apps.values()) {
			if ((search ? matches(a, str(b, "keyword")) : has(a.getAsJsonArray("categories"), str(b, "categoryId")))
					&& (!"free".equals(str(b, "charge")) || num(a, "price", 0) == 0)) {
				found.add(a);
			}
		}
		if ("time".equals(str(b, "orderBy"))) {
			found.sort(Comparator.comparing(a -> str(a, "releaseTime")));
			if (!"asc".equals(str(b, "orderDirec"))) Collections.reverse(found);
		}
		List<JsonElement> list = new ArrayList<>();
		for (JsonObject a : found) list.add(app(a));
		return search && list.isEmpty() ? fail("no result") : ok("total", list.size(), "appLists", page(list, b));
	}

	// ---- contents and apps as the lists show them ----

	/** A content (movie, series, theme or link) or an app. */
	private JsonObject item(String id) {
		JsonObject v = video(id);
		return v != null ? v : apps.containsKey(id) ? app(apps.get(id)) : null;
	}

	private List<JsonElement> items(JsonObject t, List<JsonElement> into) {
		for (JsonElement e : t.has("items") ? t.getAsJsonArray("items") : new JsonArray()) {
			JsonObject x = item(e.getAsString());
			if (x != null) into.add(x);
		}
		return into;
	}

	/** The contents sharing an actor or the director with the given one, that one left out. */
	private void related(String id, List<JsonElement> into) {
		JsonObject self = video(id);
		for (JsonObject c : self == null ? new ArrayList<JsonObject>() : contents.values()) {
			if (str(c, "id").equals(str(self, "id"))) continue;
			boolean near = c.has("director") && str(c, "director").equals(str(self, "director"));
			for (String a : String.valueOf(str(self, "actor")).split(",")) {
				near |= !a.isEmpty() && String.valueOf(str(c, "actor")).contains(a);
			}
			if (near) into.add(content(c));
		}
	}

	/** A content by id, or the episode "seriesId-n" of a series. */
	private JsonObject video(String id) {
		JsonObject c = id == null ? null : contents.get(id);
		if (c != null || id == null || id.lastIndexOf('-') < 1) return c == null ? null : content(c);
		c = contents.get(id.substring(0, id.lastIndexOf('-')));
		for (JsonElement e : c == null ? new ArrayList<JsonElement>() : children(c, new ArrayList<>())) {
			if (id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
		}
		return null;
	}

	private JsonObject content(JsonObject c) {
		JsonObject o = copy(c, "items", "episodes");
		boolean pkg = c.has("items") || c.has("episodes");
		def(o, "dataType", "0");
		def(o, "isContentSeries", pkg ? "1" : "0");
		def(o, "contentTempletID", pkg ? "conttemp101" : "conttemp302");
		def(o, "intentExtra", new JsonObject());
		o.add("pictures", pictures(str(c, "id"), true));
		return o;
	}

	private JsonObject app(JsonObject a) {
		JsonObject o = copy(a, "categories");
		def(o, "pkgName", str(a, "packageName"));
		def(o, "des", str(a, "desc"));
		def(o, "dataType", "1");
		def(o, "isContentSeries", "0");
		def(o, "contentTempletID", "conttemp301");
		def(o, "intentExtra", obj("data", GSON.toJson(obj("contentId", str(a, "id")))));
		def(o, "versionCode", 0);
		o.add("pictures", pictures(str(a, "id"), true));
		return o;
	}

	/** The items of a theme, then the episodes of a series ("episodes": n, ids "id-1".."id-n"). */
	private List<JsonElement> children(JsonObject c, List<JsonElement> into) {
		items(c, into);
		for (int i = 1; i <= num(c, "episodes", 0); i++) {
			JsonObject e = content(c);
			e.addProperty("id", str(c, "id") + "-" + i);
			e.addProperty("name", str(c, "name") + " 第" + i + "集");
			e.addProperty("isContentSeries", "0");
			into.add(e);
		}
		return into;
	}

	private static boolean matches(JsonObject x, String kw) {
		String k = kw == null ? "" : kw.trim().toLowerCase(Locale.ROOT);
		return !k.isEmpty() && (String.valueOf(str(x, "searchCode")).toLowerCase(Locale.ROOT).startsWith(k)
				|| String.valueOf(str(x, "name")).toLowerCase(Locale.ROOT).contains(k));
	}

	// ---- orders ----

	/** The data's records dated: "month" counts from the current month, "day" (no later than today's), "days" valid. */
	private List<JsonObject> records() {
		List<JsonObject> list = new ArrayList<>();
		SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
		for (JsonElement e : d.getAsJsonArray("consumption")) {
			JsonObject r = e.getAsJsonObject(), o = r.deepCopy();
			for (String k : new String[]{"month", "day", "time", "days"}) o.remove(k);
			String time = str(r, "time") == null ? "120000" : str(r, "time");
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.MONTH, num(r, "month", 0));
			cal.set(Calendar.DAY_OF_MONTH, Math.min(num(r, "day", 1), cal.get(Calendar.DAY_OF_MONTH)));
			o.addProperty("startTime", day.format(cal.getTime()) + time);
			cal.add(Calendar.DAY_OF_MONTH, num(r, "days", 30));
			o.addProperty("endTime", day.format(cal.getTime()) + time);
			for (String k : RECORD) def(o, k, "");
			def(o, "orderMode", "1");
			def(o, "domainType", "1");
			def(o, "purchaseType", 1);
			def(o, "isRent", 0);
			def(o, "fee", 0);
			list.add(o);
		}
		return list;
	}

	// ---- helpers ----

	private static String posterBase() {
		return base + "/PORTAL/jsp/vmsposter/";
	}

	private static String playUrl(String id) {
		return base + "/media/" + id + ".mp4";
	}

	/** {"type":["URL"],...} for every picture type: full URLs, or bare names for the screens that add the base. */
	private static JsonObject pictures(String name, boolean full) {
		JsonObject p = new JsonObject();
		for (String c : CODES) {
			JsonArray a = new JsonArray();
			for (int i = 1; i <= (c.equals("5") ? 3 : 1); i++) {
				a.add((full ? posterBase() : "") + name + "_" + c + (c.equals("5") ? "_" + i : "") + ".png");
			}
			p.add(c, a);
		}
		return p;
	}

	/** A copy without the given keys, with 0 for each missing number the parsers require. */
	private static JsonObject copy(JsonObject src, String... drop) {
		JsonObject o = src.deepCopy();
		for (String k : drop) o.remove(k);
		for (String k : INTS) def(o, k, 0);
		return o;
	}

	private static void def(JsonObject o, String k, Object v) {
		if (!o.has(k)) o.add(k, obj("v", v).get("v"));
	}

	private static boolean has(JsonArray a, String v) {
		for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
		return false;
	}

	private static JsonObject withCode(JsonObject o) {
		JsonObject r = obj("code", 0);
		for (Map.Entry<String, JsonElement> e : o.entrySet()) r.add(e.getKey(), e.getValue());
		return r;
	}

	private static Reply ok(Object... kv) {
		return json(withCode(obj(kv)));
	}

	private static Reply fail(String why) {
		return json(obj("code", 1, "desc", why));
	}
}
