/*
 * Part of the platform API's replacement: the products of an agency's WeChat shop, which the
 * agency sends to its retail customers in a chat. The shop is named by its receiving guest id
 * (companies[].wechatshop.receiveGuestId); it offers the lines on sale on the agency's sites,
 * each at its earliest departure, sorted by title.
 */
package tourserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import tourserver.TourServer.ApiError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

class ShopProducts {

	static void register(TourServer s) {
		s.route("/buyerapp/wechatshop/products", p -> {
			JsonObject company = shop(s, TourServer.param(p, "guestMemberId"));
			List<String> sites = new ArrayList<String>();
			for (JsonElement site : company.getAsJsonArray("siteIds")) {
				sites.add(site.getAsString());
			}
			List<JsonObject> products = new ArrayList<JsonObject>();
			for (JsonElement e : s.table("lines")) {
				JsonObject line = e.getAsJsonObject();
				List<JsonObject> dates = Lines.dates(s, line);
				if (sites.contains(line.get("siteid").getAsString()) && "0".equals(line.get("status").getAsString())
						&& !dates.isEmpty()) {
					products.add(product(s, line, dates.get(0)));
				}
			}
			products.sort((a, b) -> a.get("title").getAsString().compareTo(b.get("title").getAsString()));
			JsonArray list = new JsonArray();
			products.forEach(list::add);
			JsonObject page = new JsonObject();
			page.add("list", list);
			return page;
		});
	}

	/** The company whose WeChat shop receives as guestId. */
	private static JsonObject shop(TourServer s, String guestId) throws ApiError {
		for (JsonElement e : s.table("companies")) {
			JsonObject shop = e.getAsJsonObject().getAsJsonObject("wechatshop");
			if (shop != null && guestId.equals(shop.get("receiveGuestId").getAsString())) {
				return e.getAsJsonObject();
			}
		}
		throw new ApiError(404, "没有该微店");
	}

	/** The line at one departure, in the fields the product list reads. */
	private static JsonObject product(TourServer s, JsonObject line, JsonObject date) {
		JsonObject product = new JsonObject();
		product.add("lineId", line.get("lineid"));
		product.add("dateId", date.get("dateid"));
		product.add("title", line.get("title"));
		product.add("photo", line.get("photo"));
		product.add("days", line.get("days"));
		product.add("departure", line.get("gocity"));
		StringBuilder destination = new StringBuilder();
		for (JsonElement id : line.getAsJsonArray("destids")) {
			destination.append(destination.length() > 0 ? "," : "")
					.append(s.find("destinations", "id", id.getAsString()).get("title").getAsString());
		}
		product.addProperty("destination", destination.toString());
		product.addProperty("price", date.get("adultprice").getAsString());
		product.addProperty("marketPrice", date.get("adultpricemarket").getAsString());
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		day.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		product.addProperty("go_time", day.format(new Date(date.get("gotime").getAsLong() * 1000)));
		return product;
	}
}
