/*
 * Replacement of the travel platform's API server, which can't be had here. It keeps its
 * state in memory, first read from stubs/server/seed.json, and serves the paths that the
 * app's HttpUtils calls: each area of the API registers its routes from its own class.
 * Run alone: java tourserver.TourServer [port] [seed file].
 */
package tourserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TourServer {
	public static final String SEED = "stubs/server/seed.json";

	/** One call of the API: its parameters in, its result out. */
	public interface Api {
		JsonElement handle(Map<String, String> params) throws ApiError;
	}

	/** A refused call: its code and message go back to the app. */
	public static class ApiError extends Exception {
		final int code;

		public ApiError(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	/** A call that the server received. */
	public static class Request {
		public final String path;
		public final Map<String, String> params;

		Request(String path, Map<String, String> params) {
			this.path = path;
			this.params = params;
		}
	}

	final JsonObject db;
	private final HttpServer http;
	private final Map<String, Api> routes = new HashMap<String, Api>();
	private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());

	public TourServer(int port, String seedFile) throws IOException {
		db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8))
				.getAsJsonObject();
		Members.register(this);
		Versions.register(this);
		Payments.register(this);
		ShopProducts.register(this);
		Booking.register(this);
		Seller.register(this);
		Envelopes.register(this);
		LineSearch.register(this);
		Orders.register(this);
		Refunds.register(this);
		B2COrders.register(this);
		Points.register(this);
		Directory.register(this);
		Promotions.register(this);
		Lines.register(this);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::serve);
		http.start();
	}

	public static TourServer start() throws IOException {
		return new TourServer(0, SEED);
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** The calls received so far on path, oldest first. */
	public List<Request> requests(String path) {
		List<Request> found = new ArrayList<Request>();
		synchronized (requests) {
			for (Request r : requests) {
				if (r.path.equals(path)) {
					found.add(r);
				}
			}
		}
		return found;
	}

	void route(String path, Api api) {
		routes.put(path, api);
	}

	private void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> params = new LinkedHashMap<String, String>();
		parse(ex.getRequestURI().getRawQuery(), params);
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		in.transferTo(body);
		parse(body.toString(StandardCharsets.UTF_8), params);
		ex.getRequestHeaders().forEach((name, values) -> params.put("header." + name.toLowerCase(), values.get(0)));
		requests.add(new Request(path, params));
		Api api = routes.get(path);
		JsonObject reply = new JsonObject();
		int status = 200;
		if (api == null) {
			status = 404;
			reply.addProperty("code", 404);
			reply.addProperty("message", "no such call: " + path);
		} else {
			try {
				JsonElement result;
				synchronized (this) {
					result = api.handle(params);
				}
				reply.addProperty("code", 200);
				reply.addProperty("message", "ok");
				reply.add("result", result);
			} catch (ApiError e) {
				reply.addProperty("code", e.code);
				reply.addProperty("message", e.getMessage());
			} catch (RuntimeException e) {
				e.printStackTrace();
				status = 500;
				reply.addProperty("code", 500);
				reply.addProperty("message", String.valueOf(e));
			}
		}
		byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(status, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	private static void parse(String form, Map<String, String> params) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			params.put(key, value);
		}
	}

	// The state: tables of the seed, as arrays of objects.

	JsonArray table(String name) {
		if (!db.has(name)) {
			db.add(name, new JsonArray());
		}
		return db.getAsJsonArray(name);
	}

	/** The row of table whose key has value, or null. */
	JsonObject find(String name, String key, String value) {
		for (JsonElement row : table(name)) {
			JsonElement v = row.getAsJsonObject().get(key);
			if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
				return row.getAsJsonObject();
			}
		}
		return null;
	}

	/** The row, or the call is refused with message. */
	JsonObject need(String name, String key, String value, String message) throws ApiError {
		JsonObject row = find(name, key, value);
		if (row == null) {
			throw new ApiError(404, message);
		}
		return row;
	}

	/** A new id for table: one above the largest. */
	String nextId(String name) {
		long max = 0;
		for (JsonElement row : table(name)) {
			JsonElement id = row.getAsJsonObject().get("id");
			if (id != null) {
				max = Math.max(max, Long.parseLong(id.getAsString()));
			}
		}
		return String.valueOf(max + 1);
	}

	static String param(Map<String, String> params, String name) throws ApiError {
		String value = params.get(name);
		if (value == null || value.trim().isEmpty()) {
			throw new ApiError(400, "missing " + name);
		}
		return value.trim();
	}

	static final Gson GSON = new Gson();

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		TourServer server = new TourServer(port, args.length > 1 ? args[1] : SEED);
		System.out.println("Serving the travel platform's API at " + server.url());
	}
}
