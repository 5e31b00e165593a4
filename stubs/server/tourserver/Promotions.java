/*
 * Part of the platform API's replacement: the flash-sale promotions (each with its begin and
 * end time in seconds, its stock and a per-member limit), their categories, and the members'
 * promotion orders with their consignee forms.
 */
package tourserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Map;

import tourserver.TourServer.ApiError;

class Promotions {

	static void register(TourServer s) {
		s.route("/buyerapp/promotion/categories", p -> s.table("promotioncategories"));
		s.route("/buyerapp/promotions", p -> {
			String category = p.getOrDefault("category", "0");
			String siteid = p.getOrDefault("siteid", "");
			String memberid = p.getOrDefault("memberid", "");
			JsonArray found = new JsonArray();
			for (JsonElement row : s.table("promotions")) {
				JsonObject promotion = row.getAsJsonObject();
				boolean inCategory = category.isEmpty() || "0".equals(category)
						|| category.equals(promotion.get("category").getAsString());
				boolean onSite = siteid.isEmpty()
						|| Arrays.asList(promotion.get("siteids").getAsString().split(",")).contains(siteid);
				if (inCategory && onSite) {
					JsonObject item = forMember(s, promotion, memberid);
					item.addProperty("nowtime", now());
					found.add(item);
				}
			}
			return page(found, p);
		});
		s.route("/buyerapp/promotion", p -> {
			JsonObject promotion = s.need("promotions", "id", TourServer.param(p, "id"), "没有该促销");
			JsonObject item = forMember(s, promotion, p.getOrDefault("memberid", ""));
			item.addProperty("timestamp", now());
			return item;
		});
		s.route("/buyerapp/promotion/order", p -> order(s, p));
		s.route("/buyerapp/promotion/orderinfo",
				p -> s.need("promotionorders", "id", TourServer.param(p, "orderid"), "没有该订单"));
		s.route("/buyerapp/promotion/orders", p -> {
			String memberid = TourServer.param(p, "memberid");
			JsonArray found = new JsonArray();
			JsonArray orders = s.table("promotionorders");
			for (int i = orders.size() - 1; i >= 0; i--) {
				if (memberid.equals(orders.get(i).getAsJsonObject().get("memberid").getAsString())) {
					found.add(orders.get(i));
				}
			}
			return page(found, p);
		});
		s.route("/buyerapp/promotion/order/consignee", p -> {
			JsonObject order = s.need("promotionorders", "id", TourServer.param(p, "orderid"), "没有该订单");
			if (order.get("isconfirm").getAsInt() != 0) {
				throw new ApiError(403, "订单已确认，不能修改");
			}
			for (String key : new String[] { "contactname", "mobile", "tel", "company", "address", "remark" }) {
				order.addProperty(key, p.getOrDefault(key, ""));
			}
			return order;
		});
	}

	/** Places an order: the promotion must be running, and count within its stock and the member's limit. */
	private static JsonObject order(TourServer s, Map<String, String> p) throws ApiError {
		JsonObject promotion = s.need("promotions", "id", TourServer.param(p, "id"), "没有该促销");
		JsonObject member = s.need("members", "id", TourServer.param(p, "buyermemberid"), "没有该会员");
		int count = Integer.parseInt(TourServer.param(p, "count"));
		long now = now();
		if (count < 1) {
			throw new ApiError(400, "抢购数量有误");
		}
		if (promotion.get("begintime").getAsLong() > now) {
			throw new ApiError(403, "抢购尚未开始");
		}
		if (promotion.get("endtime").getAsLong() <= now) {
			throw new ApiError(403, "抢购已经结束");
		}
		String memberid = member.get("id").getAsString();
		if (bought(s, promotion, memberid) + count > promotion.get("maxbuy").getAsInt()) {
			throw new ApiError(403, "超过每人限购数量");
		}
		int sold = promotion.get("exchangetotal").getAsInt();
		if (sold + count > promotion.get("productnum").getAsInt()) {
			throw new ApiError(409, "库存不足");
		}
		promotion.addProperty("exchangetotal", sold + count);
		JsonObject order = new JsonObject();
		order.addProperty("id", s.nextId("promotionorders"));
		order.addProperty("promotionid", promotion.get("id").getAsString());
		order.addProperty("memberid", memberid);
		order.addProperty("companyid", member.get("companyid").getAsString());
		order.addProperty("title", promotion.get("title").getAsString());
		order.addProperty("photo", promotion.get("photo").getAsString());
		order.addProperty("price", new BigDecimal(promotion.get("price").getAsString())
				.multiply(BigDecimal.valueOf(count)).stripTrailingZeros().toPlainString());
		order.addProperty("totalnumber", count);
		order.addProperty("createtime", String.valueOf(now));
		order.addProperty("isconfirm", 0);
		for (String key : new String[] { "contactname", "company", "mobile", "tel", "email", "remark", "address" }) {
			order.addProperty(key, p.getOrDefault(key, ""));
		}
		s.table("promotionorders").add(order);
		return order;
	}

	/** The promotion with what the member has bought of it (exchangenum). */
	private static JsonObject forMember(TourServer s, JsonObject promotion, String memberid) {
		JsonObject item = promotion.deepCopy();
		item.addProperty("exchangenum", bought(s, promotion, memberid));
		return item;
	}

	private static int bought(TourServer s, JsonObject promotion, String memberid) {
		int bought = 0;
		for (JsonElement row : s.table("promotionorders")) {
			JsonObject order = row.getAsJsonObject();
			if (memberid.equals(order.get("memberid").getAsString())
					&& promotion.get("id").getAsString().equals(order.get("promotionid").getAsString())) {
				bought += order.get("totalnumber").getAsInt();
			}
		}
		return bought;
	}

	/** Page begin (1 and below: the first) of pagesize items, as {list:[...]}. */
	private static JsonObject page(JsonArray items, Map<String, String> p) {
		int pagesize = Integer.parseInt(p.getOrDefault("pagesize", "10"));
		int begin = Math.max(1, Integer.parseInt(p.getOrDefault("begin", "1")));
		JsonArray list = new JsonArray();
		for (int i = (begin - 1) * pagesize; i < items.size() && i < begin * pagesize; i++) {
			list.add(items.get(i));
		}
		JsonObject page = new JsonObject();
		page.add("list", list);
		return page;
	}

	private static long now() {
		return System.currentTimeMillis() / 1000;
	}
}
