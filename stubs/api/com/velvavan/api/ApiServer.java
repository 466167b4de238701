// Stand-in for the app's server: a small HTTP server on com.sun.net.httpserver, data in memory seeded from seed.json.
package com.velvavan.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Paths are matched after dropping "/api", an API version ("/v1.2.7") and ".json", so
 * "https://host/api/v1.2.7/tools/branch_lists" and RequestInfo.HOST + "tools/branch_lists" are the
 * same route. Routes live in {@link ApiRoutes}; collections are the keys of seed.json. With the system
 * property velvavan.api.log=true each request is printed with its answer's HTTP code. "{api}" in an
 * answer (e.g. an image URL in seed.json) becomes this server's address; a handler may answer byte[]
 * (a PNG).
 */
public class ApiServer {

	public interface Handler {
		Object handle(Req r);
	}

	/** One request: method, params (query and form), path groups, the Token's user. */
	public static class Req {
		public String method;
		public Matcher path;
		public final Map<String, String> params = new LinkedHashMap<String, String>();
		public JSONObject user;
		public ApiServer api;
		/** The API version in the path ("1.2.6" for ".../api/v1.2.6/..."), or "". */
		public String version;

		public String get(String key) {
			return params.get(key);
		}

		public String arg(int group) {
			return path.group(group);
		}
	}

	private static class Route {
		final String method;
		final Pattern pattern;
		final Handler handler;

		Route(String method, String pattern, Handler handler) {
			this.method = method;
			this.pattern = Pattern.compile(pattern);
			this.handler = handler;
		}
	}

	public final Map<String, JSONArray> db = new LinkedHashMap<String, JSONArray>();
	/** The SMS code last "sent" to each phone. */
	public final Map<String, String> codes = new HashMap<String, String>();
	/** Uploaded files by path ("img/..."); other img/ paths answer a small PNG of one colour. */
	public final Map<String, byte[]> files = new HashMap<String, byte[]>();
	/** token -> user id */
	public final Map<String, String> tokens = new HashMap<String, String>();
	private final List<Route> routes = new ArrayList<Route>();
	private HttpServer server;
	private int nextId = 1000;

	public ApiServer() {
		try (InputStream in = ApiServer.class.getResourceAsStream("seed.json")) {
			JSONObject seed = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
			for (String k : seed.keySet()) db.put(k, seed.getJSONArray(k));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		ApiRoutes.add(this);
	}

	/** Starts on 127.0.0.1 at port, or a free port when 0. */
	public static ApiServer start(int port) throws IOException {
		final ApiServer api = new ApiServer();
		api.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		api.server.createContext("/", ex -> api.serve(ex));
		api.server.start();
		return api;
	}

	/** Starts on a free port and points the app at it (system property velvavan.api). */
	public static ApiServer startForApp() throws IOException {
		ApiServer api = start(0);
		System.setProperty("velvavan.api", api.url());
		return api;
	}

	/** Runs the stand-in alone: port as the first argument (default 8765). */
	public static void main(String[] args) throws IOException {
		System.out.println("velvavan.api=" + start(args.length > 0 ? Integer.parseInt(args[0]) : 8765).url());
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		endAppCalls();
	}

	/** Cancels the app's requests and waits (up to 5 s) until they have ended, so that no answer reaches the next test. */
	private static void endAppCalls() {
		appCalls().cancelAll();
		try {
			for (int i = 0; i < 500 && appCalls().runningCallsCount() > 0; i++) Thread.sleep(10);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The app's HTTP client's dispatcher: its queued and running requests. */
	public static okhttp3.Dispatcher appCalls() {
		try {
			java.lang.reflect.Field f = com.obbevio.okhttp.OhHttpClient.class.getDeclaredField("client");
			f.setAccessible(true);
			return ((okhttp3.OkHttpClient) f.get(com.obbevio.okhttp.OhHttpClient.getInit())).dispatcher();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Adds a route; pattern is a regex over the normalized path, e.g. "orders/(\\d+)". Later routes win. */
	public void on(String method, String pattern, Handler handler) {
		routes.add(0, new Route(method, pattern, handler));
	}

	public JSONArray table(String name) {
		JSONArray t = db.get(name);
		if (t == null) db.put(name, t = new JSONArray());
		return t;
	}

	public JSONObject find(String table, String key, Object value) {
		for (Object o : table(table)) {
			JSONObject row = (JSONObject) o;
			if (value != null && String.valueOf(value).equals(row.getString(key))) return row;
		}
		return null;
	}

	public JSONArray where(String table, String key, Object value) {
		JSONArray out = new JSONArray();
		for (Object o : table(table)) {
			JSONObject row = (JSONObject) o;
			if (value == null || String.valueOf(value).equals(row.getString(key))) out.add(row);
		}
		return out;
	}

	/** Adds row with a new id (unless it has one) and returns it. */
	public synchronized JSONObject insert(String table, JSONObject row) {
		if (!row.containsKey("id")) row.put("id", nextId++);
		table(table).add(row);
		return row;
	}

	public static JSONObject ok(Object response) {
		JSONObject o = new JSONObject(true);
		o.put("status", 200);
		o.put("response", response);
		return o;
	}

	public static JSONObject error(int status, String message) {
		JSONObject o = new JSONObject(true);
		o.put("status", status);
		o.put("message", message);
		return o;
	}

	/** {"records":[...],"total":n} for page/per (page from 1) when the caller sends them. */
	public static JSONObject records(JSONArray rows, Req r) {
		int per = num(r.get("per"), Math.max(rows.size(), 1));
		int page = Math.max(1, num(r.get("page"), 1));
		JSONArray out = new JSONArray();
		for (int i = (page - 1) * per; i < rows.size() && i < page * per; i++) out.add(rows.get(i));
		JSONObject o = new JSONObject(true);
		o.put("records", out);
		o.put("total", rows.size());
		o.put("page", page);
		return o;
	}

	static int num(String s, int fallback) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	static String normalize(String path) {
		return path.replaceFirst("^/+", "").replaceFirst("^api/", "").replaceFirst("^v\\d+(\\.\\d+)*/", "")
				.replaceFirst("\\.json$", "").replaceFirst("/+$", "");
	}

	private void serve(HttpExchange ex) throws IOException {
		Req r = new Req();
		r.api = this;
		r.method = ex.getRequestMethod();
		parse(ex.getRequestURI().getRawQuery(), r.params);
		if ("POST".equals(r.method) || "PUT".equals(r.method)) {
			parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), r.params);
		}
		String token = ex.getRequestHeaders().getFirst("Token");
		if (token != null && tokens.containsKey(token)) r.user = find("users", "id", tokens.get(token));
		String path = normalize(ex.getRequestURI().getPath());
		Matcher v = Pattern.compile("^/*(?:api/)?v(\\d+(?:\\.\\d+)*)/").matcher(ex.getRequestURI().getPath());
		r.version = v.find() ? v.group(1) : "";
		Object body = error(404, "not found: " + path);
		int code = 404;
		synchronized (this) {
			for (Route route : routes) {
				Matcher m = route.pattern.matcher(path);
				if ((route.method.equals(r.method) || route.method.equals("*")) && m.matches()) {
					r.path = m;
					try {
						Object answer = route.handler.handle(r);
						if (answer == null) continue; // the route leaves this request to an earlier one
						body = answer;
						code = 200;
					} catch (RuntimeException e) {
						body = error(500, String.valueOf(e));
						code = 500;
					}
					break;
				}
			}
		}
		if (Boolean.getBoolean("velvavan.api.log")) System.out.println("api " + r.method + " " + path + " " + r.params + " -> " + code);
		boolean image = body instanceof byte[];
		byte[] bytes = image ? (byte[]) body : JSON.toJSONString(body).replace("{api}", url()).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", image ? "image/png" : "application/json; charset=utf-8");
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static void parse(String s, Map<String, String> into) throws IOException {
		if (s == null || s.isEmpty()) return;
		for (String pair : s.split("&")) {
			int i = pair.indexOf('=');
			String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
			into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
		return out.toByteArray();
	}
}
