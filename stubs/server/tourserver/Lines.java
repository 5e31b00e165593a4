/*
 * Part of the platform API's replacement: the suppliers' tour lines of each site, their
 * destinations and departures (tables destinations, lines, linedates and suppliers of the seed).
 */
package tourserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import tourserver.TourServer.ApiError;

class Lines {

	static void register(TourServer s) {
		s.route("/buyerapp/line/destinations", p -> {
			JsonObject seller = s.find("companies", "id", p.getOrDefault("website", "").trim());
			if (seller != null && seller.get("isseller").getAsInt() == 1) {
				return companyDestinations(s, seller.get("id").getAsString(), p.get("siteid"));
			}
			JsonArray found = new JsonArray();
			for (JsonElement e : s.table("destinations")) {
				JsonObject dest = e.getAsJsonObject();
				if (same(p, "siteid", dest) && same(p, "category", dest) && same(p, "website", dest)) {
					JsonObject row = new JsonObject();
					row.add("id", dest.get("id"));
					row.add("title", dest.get("title"));
					row.add("destId", dest.get("id"));
					row.add("destName", dest.get("title"));
					found.add(row);
				}
			}
			return found;
		});
		s.route("/buyerapp/lines", p -> page(p, s, false));
		s.route("/buyerapp/lines/outbound", p -> page(p, s, true));
		s.route("/buyerapp/seller/lines", p -> {
			// the seller's own lines, on whichever website they show
			TourServer.param(p, "companyid");
			Map<String, String> own = new HashMap<String, String>(p);
			own.remove("website");
			return page(own, s, true);
		});
		s.route("/buyerapp/line/detail", p -> {
			JsonObject date = null;
			JsonObject line;
			String dateid = p.getOrDefault("dateid", "");
			if (!blank(dateid)) {
				date = s.need("linedates", "dateid", dateid, "没有该团期");
				line = s.need("lines", "lineid", date.get("lineid").getAsString(), "没有该线路");
			} else {
				line = s.need("lines", "lineid", TourServer.param(p, "lineid"), "没有该线路");
			}
			List<JsonObject> dates = dates(s, line);
			if (date == null) {
				if (dates.isEmpty()) {
					throw new ApiError(404, "该线路没有团期");
				}
				date = dates.get(0);
			}
			JsonObject supplier = supplier(s, line);
			JsonObject detail = new JsonObject();
			detail.add("id", line.get("lineid"));
			for (String key : new String[] { "title", "gocity", "days", "integral", "companyid", "detail" }) {
				detail.add(key, line.get(key));
			}
			detail.add("companyname", supplier.get("companyname"));
			detail.add("contact", supplier.get("contact"));
			detail.add("bank", supplier.get("bank"));
			detail.addProperty("destination", destNames(s, line));
			for (String key : new String[] { "dateid", "gotime", "adultprice", "adultpricemarket", "childprice",
					"surplus" }) {
				detail.add(key, date.get(key));
			}
			JsonArray all = new JsonArray();
			for (JsonObject d : dates) {
				all.add(d);
			}
			JsonObject result = new JsonObject();
			result.add("line", detail);
			result.add("dates", all);
			return result;
		});
	}

	/**
	 * The grid of a seller's "my lines" (the call's website names the company): an "all" cell,
	 * then the site's destinations that the company's lines go to.
	 */
	private static JsonArray companyDestinations(TourServer s, String companyid, String siteid) {
		JsonArray found = new JsonArray();
		found.add(destination("0", "全部"));
		for (JsonElement e : s.table("destinations")) {
			JsonObject dest = e.getAsJsonObject();
			for (JsonElement l : s.table("lines")) {
				JsonObject line = l.getAsJsonObject();
				if (companyid.equals(line.get("companyid").getAsString()) && (blank(siteid)
						|| siteid.trim().equals(line.get("siteid").getAsString()))
						&& line.getAsJsonArray("destids").contains(dest.get("id"))) {
					found.add(destination(dest.get("id").getAsString(), dest.get("title").getAsString()));
					break;
				}
			}
		}
		return found;
	}

	private static JsonObject destination(String id, String title) {
		JsonObject row = new JsonObject();
		row.addProperty("id", id);
		row.addProperty("title", title);
		row.addProperty("destId", id);
		row.addProperty("destName", title);
		return row;
	}

	/** One page (begin counts pages from 1) of the lines that every given condition matches. */
	private static JsonObject page(Map<String, String> p, TourServer s, boolean outbound) throws ApiError {
		int pagesize = Integer.parseInt(TourServer.param(p, "pagesize"));
		int begin = Math.max(1, Integer.parseInt(TourServer.param(p, "begin")));
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonElement e : s.table("lines")) {
			JsonObject line = e.getAsJsonObject();
			if (!same(p, "siteid", line) || !same(p, "website", line) || !same(p, "status", line)
					|| !same(p, "days", line) || !same(p, "gocity", line) || !same(p, "companyid", line)
					|| !any(p, "linecategory", line, "category") || !any(p, "grade", line, "grade")) {
				continue;
			}
			String keyword = p.getOrDefault("keyword", "");
			if (!blank(keyword) && !line.get("title").getAsString().contains(keyword)) {
				continue;
			}
			if (!goesTo(s, line, p.get("destination"), p.get("destid"), p.get("destids"))) {
				continue;
			}
			List<JsonObject> dates = new ArrayList<JsonObject>();
			for (JsonObject date : dates(s, line)) {
				if (inRange(p, date)) {
					dates.add(date);
				}
			}
			if (!dates.isEmpty()) {
				rows.add(outbound ? outboundRow(s, line, dates) : row(s, line, dates));
			}
		}
		JsonArray list = new JsonArray();
		for (int i = (begin - 1) * pagesize; i < rows.size() && i < begin * pagesize; i++) {
			list.add(rows.get(i));
		}
		JsonObject page = new JsonObject();
		page.addProperty("total", rows.size());
		page.add("list", list);
		return page;
	}

	/** A row of the line lists: the line at its first matching departure, with the others' days. */
	static JsonObject row(TourServer s, JsonObject line, List<JsonObject> dates) {
		JsonObject first = dates.get(0);
		JsonObject row = new JsonObject();
		for (String key : new String[] { "lineid", "siteid", "companyid", "category", "grade", "website", "title",
				"gocity", "days", "photo", "integral" }) {
			row.addProperty(key, line.get(key).getAsString());
		}
		for (String key : new String[] { "dateid", "gotime", "adultprice", "adultpricemarket", "childprice" }) {
			row.addProperty(key, first.get(key).getAsString());
		}
		StringBuilder gotimes = new StringBuilder();
		for (JsonObject date : dates) {
			gotimes.append(gotimes.length() > 0 ? "," : "").append(date.get("gotime").getAsString());
		}
		row.addProperty("gotimes", gotimes.toString());
		row.add("companyname", supplier(s, line).get("companyname"));
		row.addProperty("destination", destNames(s, line));
		row.add("discount", line.get("discount"));
		row.add("traffictool", line.get("traffictool"));
		row.addProperty("takeinfo", "");
		row.addProperty("takeids", "");
		row.addProperty("istakeadult", 1);
		return row;
	}

	/** A row of the outbound list: the line at its first matching departure, its offers flat. */
	private static JsonObject outboundRow(TourServer s, JsonObject line, List<JsonObject> dates) {
		JsonObject first = dates.get(0);
		JsonObject row = new JsonObject();
		for (String key : new String[] { "lineid", "companyid", "category", "grade", "website", "title", "gocity",
				"days", "photo", "integral", "traffictool" }) {
			row.add(key, line.get(key));
		}
		for (String key : new String[] { "dateid", "gotime", "adultpricemarket", "childprice", "childpricemarket",
				"surplus" }) {
			row.add(key, first.get(key));
		}
		for (Map.Entry<String, JsonElement> offer : line.getAsJsonObject("discount").entrySet()) {
			row.add(offer.getKey(), offer.getValue());
		}
		row.addProperty("takeinfo", "");
		row.addProperty("takeids", "");
		row.addProperty("istakeadult", 1);
		row.addProperty("destination", destNames(s, line));
		return row;
	}

	/** The line's departures, earliest first. */
	static List<JsonObject> dates(TourServer s, JsonObject line) {
		List<JsonObject> dates = new ArrayList<JsonObject>();
		for (JsonElement e : s.table("linedates")) {
			if (e.getAsJsonObject().get("lineid").getAsString().equals(line.get("lineid").getAsString())) {
				dates.add(e.getAsJsonObject());
			}
		}
		dates.sort((a, b) -> Long.compare(a.get("gotime").getAsLong(), b.get("gotime").getAsLong()));
		return dates;
	}

	/** The supplier of the line: its company, with the contact and bank text of the suppliers table. */
	static JsonObject supplier(TourServer s, JsonObject line) {
		String companyid = line.get("companyid").getAsString();
		JsonObject supplier = s.find("suppliers", "companyid", companyid).deepCopy();
		JsonObject company = s.find("companies", "id", companyid);
		if (company != null) {
			supplier.add("companyname", company.get("companyname"));
		}
		return supplier;
	}

	/** The line's destinations as the app reads them: a JSON list of {id, title}. */
	private static String destNames(TourServer s, JsonObject line) {
		JsonArray names = new JsonArray();
		for (JsonElement id : line.getAsJsonArray("destids")) {
			JsonObject dest = s.find("destinations", "id", id.getAsString());
			JsonObject name = new JsonObject();
			name.add("id", dest.get("id"));
			name.add("title", dest.get("title"));
			names.add(name);
		}
		return names.toString();
	}

	static boolean goesTo(TourServer s, JsonObject line, String destination, String destid, String destids) {
		boolean title = blank(destination), id = blank(destid), ids = blank(destids);
		for (JsonElement e : line.getAsJsonArray("destids")) {
			String dest = e.getAsString();
			title |= destination != null && destination.equals(s.find("destinations", "id", dest).get("title").getAsString());
			id |= dest.equals(destid);
			ids |= dest.equals(destids);
		}
		return title && id && ids;
	}

	/** Whether the departure lies in the asked dates and adult price range (an end price of 0 is none). */
	private static boolean inRange(Map<String, String> p, JsonObject date) throws ApiError {
		long gotime = date.get("gotime").getAsLong();
		String from = p.getOrDefault("gotimebegin", ""), to = p.getOrDefault("gotimeend", "");
		if (!blank(from) && gotime < day(from)) {
			return false;
		}
		if (!blank(to) && gotime >= day(to) + 24 * 3600) {
			return false;
		}
		int price = date.get("adultprice").getAsInt();
		String low = p.getOrDefault("pricebegin", ""), high = p.getOrDefault("priceend", "");
		if (!blank(low) && price < Integer.parseInt(low.trim())) {
			return false;
		}
		return blank(high) || Integer.parseInt(high.trim()) == 0 || price <= Integer.parseInt(high.trim());
	}

	/** The start of a day given as yyyy-MM-dd, in seconds. */
	private static long day(String text) throws ApiError {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		try {
			return format.parse(text.trim()).getTime() / 1000;
		} catch (ParseException e) {
			throw new ApiError(400, "日期格式不对: " + text);
		}
	}

	/** Whether the row's key equals the parameter, or the parameter is not given. */
	static boolean same(Map<String, String> p, String name, JsonObject row) {
		String value = p.get(name);
		return blank(value) || value.trim().equals(row.get(name).getAsString());
	}

	/** As same, where -1 also stands for any. */
	static boolean any(Map<String, String> p, String name, JsonObject row, String key) {
		String value = p.get(name);
		return blank(value) || "-1".equals(value.trim()) || value.trim().equals(row.get(key).getAsString());
	}

	static boolean blank(String value) {
		return value == null || value.trim().isEmpty() || "null".equals(value.trim());
	}
}
