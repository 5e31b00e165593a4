/*
 * Part of the platform API's replacement: what the line filters offer (the departure cities and
 * the suppliers of a site's lines, also through the open data API's signed company list) and the
 * lines of a theme activity (seed table themes), all read from the lines of the seed.
 */
package tourserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import tourserver.TourServer.ApiError;

class LineSearch {
	/** The signing secret of each app key: on the open data API, and on the buyer API's signed calls. */
	private static final Map<String, String> OPEN_SECRETS = Map.of("YOUR_APP_KEY", "YOUR_APP_SECRET");
	private static final Map<String, String> BUYER_SECRETS = Map.of("YOUR_APP_KEY", "YOUR_SIGN_SECRET");
	/** How far a signed request's timestamp may be from the server's clock, in seconds. */
	private static final long SIGN_WINDOW = 600;

	static void register(TourServer s) {
		s.route("/buyerapp/line/departurecities", p -> {
			JsonArray cities = new JsonArray();
			cities.add(title("不限"));
			List<String> seen = new ArrayList<String>();
			for (JsonObject line : lines(s, p, p.get("destination"), null)) {
				String city = line.get("gocity").getAsString();
				if (!seen.contains(city)) {
					seen.add(city);
					cities.add(title(city));
				}
			}
			return cities;
		});
		s.route("/buyerapp/line/companies", p -> {
			JsonArray companies = new JsonArray();
			JsonObject any = new JsonObject();
			any.addProperty("companyid", "");
			any.addProperty("companyname", "不限");
			companies.add(any);
			companies.addAll(suppliers(s, p, p.get("destination")));
			return companies;
		});
		s.route("/company/zxlist", p -> {
			// the app signs the Base64 text as it put it in the query, unescaped: a '+' arrives as ' '
			p.put("destination", p.getOrDefault("destination", "").replace(' ', '+'));
			checkSign(p, OPEN_SECRETS);
			String destination;
			try {
				destination = new String(Base64.getDecoder().decode(p.get("destination")), StandardCharsets.UTF_8);
			} catch (IllegalArgumentException e) {
				throw new ApiError(400, "destination不是Base64");
			}
			JsonObject page = new JsonObject();
			page.add("list", suppliers(s, p, destination));
			return page;
		});
		s.route("/buyerapp/actlines", p -> {
			checkSign(p, BUYER_SECRETS);
			JsonObject theme = s.need("themes", "id", TourServer.param(p, "activityId"), "没有该活动");
			if (!TourServer.param(p, "siteid").equals(theme.get("siteid").getAsString())) {
				throw new ApiError(404, "该站点没有这个活动");
			}
			JsonArray list = new JsonArray();
			for (JsonElement id : theme.getAsJsonArray("lineids")) {
				JsonObject line = s.find("lines", "lineid", id.getAsString());
				List<JsonObject> dates = Lines.dates(s, line);
				if (Lines.same(p, "website", line) && "0".equals(line.get("status").getAsString()) && !dates.isEmpty()) {
					list.add(Lines.row(s, line, dates));
				}
			}
			JsonObject page = new JsonObject();
			page.addProperty("total", list.size());
			page.add("list", list);
			return page;
		});
	}

	/**
	 * The site's lines on sale that go to the destination (a name) and destid, of the asked category
	 * (of any grade), on the asked website.
	 */
	private static List<JsonObject> lines(TourServer s, Map<String, String> p, String destination, String destid) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : s.table("lines")) {
			JsonObject line = e.getAsJsonObject();
			if (Lines.same(p, "siteid", line) && Lines.same(p, "website", line)
					&& "0".equals(line.get("status").getAsString()) && Lines.any(p, "linecategory", line, "category")
					&& Lines.goesTo(s, line, destination, destid, null)) {
				found.add(line);
			}
		}
		return found;
	}

	/** The suppliers of the asked lines, with how many of them each offers. */
	private static JsonArray suppliers(TourServer s, Map<String, String> p, String destination) {
		Map<String, JsonObject> companies = new LinkedHashMap<String, JsonObject>();
		for (JsonObject line : lines(s, p, destination, p.get("destid"))) {
			String companyid = line.get("companyid").getAsString();
			JsonObject company = companies.get(companyid);
			if (company == null) {
				company = new JsonObject();
				company.addProperty("companyid", companyid);
				company.add("companyname", Lines.supplier(s, line).get("companyname"));
				company.addProperty("total", "0");
				companies.put(companyid, company);
			}
			company.addProperty("total", String.valueOf(company.get("total").getAsInt() + 1));
		}
		JsonArray list = new JsonArray();
		for (JsonObject company : companies.values()) {
			list.add(company);
		}
		return list;
	}

	private static JsonObject title(String title) {
		JsonObject row = new JsonObject();
		row.addProperty("title", title);
		return row;
	}

	/**
	 * Refuses a signed request whose app key is unknown, whose timestamp is out of the window or whose
	 * sign is not the MD5 of its parameters (sorted by name, name=value joined by &) and the secret.
	 */
	private static void checkSign(Map<String, String> p, Map<String, String> secrets) throws ApiError {
		String secret = secrets.get(p.get("header.appkey"));
		if (secret == null) {
			throw new ApiError(401, "appkey无效");
		}
		long timestamp;
		try {
			timestamp = Long.parseLong(TourServer.param(p, "timestamp"));
		} catch (NumberFormatException e) {
			throw new ApiError(400, "timestamp有误");
		}
		if (Math.abs(System.currentTimeMillis() / 1000 - timestamp) > SIGN_WINDOW) {
			throw new ApiError(401, "请求已过期");
		}
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> param : new TreeMap<String, String>(p).entrySet()) {
			if (!param.getKey().startsWith("header.")) {
				text.append(text.length() > 0 ? "&" : "").append(param.getKey()).append('=').append(param.getValue());
			}
		}
		if (!Directory.md5(text + secret).equals(p.get("header.sign"))) {
			throw new ApiError(401, "签名错误");
		}
	}
}
