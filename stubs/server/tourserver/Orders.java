/*
 * Part of the platform API's replacement: the line orders (table "orders"; the booking call
 * stores its orders there), as the buyer's and the seller's order lists, one order's details
 * and tourists, the buyer's changes to contact, pickup and tourists, cancelling, paying, and
 * the departures' pickup points (table "shuttles").
 *
 * An order row holds the order's header as the lists read it (id, orderid = the order's code,
 * state, ispay, refundtype, createtime, buyer and seller, the line and departure with gotime,
 * backtime and linecategory, counts, prices and the contact) and its tourists under "guests".
 * States: 0 unconfirmed, 1 confirmed, 2 cancelled, 3 list incomplete, 4 ticketed. Times are in
 * seconds; a seed row may give a time as days from the server's start (createtime_days ...).
 */
package tourserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tourserver.TourServer.ApiError;

class Orders {
	private static final String[] TIMES = { "createtime", "gotime", "endtime", "backtime", "confirmtime" };
	/** The contact and pickup fields that the buyer may change. */
	private static final String[] CONTACT = { "contactname", "mobile", "tel", "fax", "detail", "takeid", "takeprice",
			"taketype" };
	private static final String[] GUEST = { "title", "gender", "cardcategory", "category", "idcard", "mobile",
			"detail", "singleroom" };

	static void register(TourServer s) {
		long now = System.currentTimeMillis() / 1000;
		for (JsonElement row : s.table("orders")) {
			JsonObject order = row.getAsJsonObject();
			for (String time : TIMES) {
				JsonElement days = order.remove(time + "_days");
				if (days != null) {
					order.addProperty(time, now + days.getAsLong() * 86400);
				}
			}
		}
		s.route("/buyerapp/orders", p -> list(s, p, "buyercompanyid", "buyerid"));
		s.route("/buyerapp/seller/orders", p -> list(s, p, "sellercompanyid", "selleropeartorid"));
		s.route("/buyerapp/order", p -> {
			JsonObject order = order(s, p);
			String companyid = p.getOrDefault("companyid", "");
			if (!companyid.equals(order.get("buyercompanyid").getAsString())
					&& !companyid.equals(order.get("sellercompanyid").getAsString())) {
				throw new ApiError(403, "不是本公司的订单");
			}
			JsonObject info = order.deepCopy();
			info.remove("guests");
			info.addProperty("person", order.getAsJsonArray("guests").size());
			JsonObject date = s.find("linedates", "dateid", order.get("dateid").getAsString());
			if (date != null) {
				info.add("surplus", date.get("surplus"));
			}
			return info;
		});
		s.route("/buyerapp/order/guests", p -> order(s, p).getAsJsonArray("guests"));
		s.route("/buyerapp/order/revision", p -> {
			JsonObject order = order(s, p);
			buyer(s, order, TourServer.param(p, "memberid"));
			if (order.get("state").getAsInt() == 2) {
				throw new ApiError(403, "订单已取消，不能修改");
			}
			JsonObject other = JsonParser.parseString(TourServer.param(p, "otherinfo")).getAsJsonObject();
			for (String key : CONTACT) {
				if (other.has(key)) {
					order.add(key, other.get(key));
				}
			}
			JsonArray guests = order.getAsJsonArray("guests");
			for (JsonElement e : JsonParser.parseString(p.getOrDefault("guestinfo", "[]")).getAsJsonArray()) {
				JsonObject edit = e.getAsJsonObject();
				JsonObject guest = null;
				String id = edit.has("id") && !edit.get("id").isJsonNull() ? edit.get("id").getAsString() : "";
				for (JsonElement g : guests) {
					if (g.getAsJsonObject().get("id").getAsString().equals(id)) {
						guest = g.getAsJsonObject();
					}
				}
				if (guest == null) {
					guest = new JsonObject();
					guest.addProperty("id", nextGuestId(s));
					guest.addProperty("adjustprice", 0);
					guests.add(guest);
				}
				for (String key : GUEST) {
					if (edit.has(key)) {
						guest.add(key, key.equals("singleroom") && edit.get(key).getAsInt() > 0 ? order.get(key)
								: edit.get(key));
					}
				}
			}
			return order.get("id");
		});
		s.route("/buyerapp/order/cancel", p -> {
			JsonObject order = order(s, p);
			JsonObject member = s.need("members", "id", TourServer.param(p, "memberid"), "没有该会员");
			if (!member.get("companyid").getAsString().equals(order.get("sellercompanyid").getAsString())) {
				buyer(s, order, member.get("id").getAsString());
			}
			int state = order.get("state").getAsInt();
			if (state != 0 && state != 3) {
				throw new ApiError(403, "订单已确认，不能取消");
			}
			order.addProperty("state", 2);
			JsonObject date = s.find("linedates", "dateid", order.get("dateid").getAsString());
			if (date != null) {
				date.addProperty("surplus", date.get("surplus").getAsInt() + order.get("adult").getAsInt()
						+ order.get("child").getAsInt() + order.get("baby").getAsInt());
			}
			return order.get("id");
		});
		s.route("/buyerapp/order/pay", p -> {
			JsonObject order = order(s, p);
			buyer(s, order, TourServer.param(p, "memberid"));
			if (order.get("state").getAsInt() == 2 || order.get("ispay").getAsInt() == 1) {
				throw new ApiError(403, "订单不能支付");
			}
			order.addProperty("ispay", 1);
			order.addProperty("payamount", Double.parseDouble(TourServer.param(p, "payamount")));
			return order.get("id");
		});
		s.route("/buyerapp/line/shuttles", p -> {
			String dateid = TourServer.param(p, "dateid");
			JsonArray shuttles = new JsonArray();
			JsonObject any = new JsonObject();
			any.addProperty("id", "0");
			any.addProperty("title", "不限");
			any.addProperty("price", 0);
			shuttles.add(any);
			for (JsonElement row : s.table("shuttles")) {
				if (dateid.equals(row.getAsJsonObject().get("dateid").getAsString())) {
					shuttles.add(row);
				}
			}
			return shuttles;
		});
	}

	/** A page of the company's orders (company is the buyer's or the seller's side), newest first. */
	private static JsonObject list(TourServer s, Map<String, String> p, String companyKey, String memberKey)
			throws ApiError {
		String companyid = TourServer.param(p, "companyid");
		String memberid = p.getOrDefault("memberid", "");
		String kw = p.getOrDefault("kw", "").trim();
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement row : s.table("orders")) {
			JsonObject order = row.getAsJsonObject();
			boolean match = companyid.equals(order.get(companyKey).getAsString())
					&& (memberid.isEmpty() || memberid.equals(order.get(memberKey).getAsString()))
					&& is(p, "orderid", order, "id") && is(p, "buyercompanyid", order, "buyercompanyid")
					&& is(p, "buyerid", order, "buyerid")
					&& (kw.isEmpty() || order.get("orderid").getAsString().contains(kw)
							|| kw.equals(order.get("id").getAsString()))
					&& within(order.get("createtime").getAsLong(), p.get("createbe"), p.get("createed"))
					&& within(order.get("gotime").getAsLong(), p.get("gobe"), p.get("goed"))
					&& ("-1".equals(p.getOrDefault("state", "-1")) || is(p, "state", order, "state"))
					&& ("-10".equals(p.getOrDefault("ispay", "-10")) || is(p, "ispay", order, "ispay"))
					&& ("-1".equals(p.getOrDefault("ltype", "-1")) || is(p, "ltype", order, "linecategory"))
					&& is(p, "isActivity", order, "isactivity");
			if (match) {
				found.add(order);
			}
		}
		found.sort((a, b) -> Long.compare(b.get("createtime").getAsLong(), a.get("createtime").getAsLong()));
		int pagesize = Integer.parseInt(p.getOrDefault("pagesize", "10"));
		int begin = Math.max(1, Integer.parseInt(p.getOrDefault("begin", "1")));
		JsonArray list = new JsonArray();
		for (int i = (begin - 1) * pagesize; i < found.size() && i < begin * pagesize; i++) {
			JsonObject item = found.get(i).deepCopy();
			item.remove("guests");
			list.add(item);
		}
		JsonObject page = new JsonObject();
		page.add("list", list);
		return page;
	}

	/** Whether the parameter is empty or equals the order's field. */
	private static boolean is(Map<String, String> p, String param, JsonObject order, String field) {
		String value = p.getOrDefault(param, "").trim();
		return value.isEmpty() || (order.has(field) && value.equals(order.get(field).getAsString()));
	}

	/** Whether the time's day lies from begin to end (yyyy-MM-dd, either may be empty). */
	private static boolean within(long time, String begin, String end) {
		LocalDate day = Instant.ofEpochSecond(time).atZone(ZoneId.systemDefault()).toLocalDate();
		return (begin == null || begin.trim().isEmpty() || !day.isBefore(LocalDate.parse(begin.trim())))
				&& (end == null || end.trim().isEmpty() || !day.isAfter(LocalDate.parse(end.trim())));
	}

	static JsonObject order(TourServer s, Map<String, String> p) throws ApiError {
		return s.need("orders", "id", TourServer.param(p, "orderid"), "没有该订单");
	}

	/** The call must come from a member of the order's buying company. */
	private static void buyer(TourServer s, JsonObject order, String memberid) throws ApiError {
		JsonObject member = s.need("members", "id", memberid, "没有该会员");
		if (!member.get("companyid").getAsString().equals(order.get("buyercompanyid").getAsString())) {
			throw new ApiError(403, "不是本公司的订单");
		}
	}

	private static String nextGuestId(TourServer s) {
		long max = 0;
		for (JsonElement row : s.table("orders")) {
			for (JsonElement g : row.getAsJsonObject().getAsJsonArray("guests")) {
				max = Math.max(max, g.getAsJsonObject().get("id").getAsLong());
			}
		}
		return String.valueOf(max + 1);
	}
}
