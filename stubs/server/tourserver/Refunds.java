/*
 * Part of the platform API's replacement: the refunds of paid orders (table "refunds", one row
 * a step). The buyer applies (the order's refundtype becomes 1), either side may change the
 * amount (2, 8), agree (3, 6) or appeal (7); the order carries the last step's refundtype.
 */
package tourserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import tourserver.TourServer.ApiError;

class Refunds {

	static void register(TourServer s) {
		s.route("/buyerapp/order/refund", p -> {
			JsonObject order = Orders.order(s, p);
			JsonObject member = s.need("members", "id", TourServer.param(p, "memberid"), "没有该会员");
			if (!member.get("companyid").getAsString().equals(order.get("buyercompanyid").getAsString())) {
				throw new ApiError(403, "不是本公司的订单");
			}
			if (order.get("ispay").getAsInt() != 1 || order.get("refundtype").getAsInt() != 0) {
				throw new ApiError(403, "订单不能申请退款");
			}
			double amount = Double.parseDouble(TourServer.param(p, "refundamount"));
			if (amount <= 0 || amount > order.get("payamount").getAsDouble()) {
				throw new ApiError(400, "退款金额有误");
			}
			return step(s, order, p, 1, member.get("realname").getAsString());
		});
		s.route("/buyerapp/order/refunds", p -> {
			String orderid = TourServer.param(p, "orderid");
			JsonArray steps = new JsonArray();
			for (JsonElement row : s.table("refunds")) {
				if (orderid.equals(row.getAsJsonObject().get("orderid").getAsString())) {
					steps.add(row);
				}
			}
			return steps;
		});
		s.route("/buyerapp/order/refund/answer", p -> answer(s, p));
		s.route("/buyerapp/order/refund/amount", p -> answer(s, p));
	}

	/** A later step of a refund that was applied for. */
	private static JsonObject answer(TourServer s, Map<String, String> p) throws ApiError {
		JsonObject order = Orders.order(s, p);
		if (order.get("refundtype").getAsInt() == 0) {
			throw new ApiError(403, "订单没有申请退款");
		}
		int refundtype = Integer.parseInt(TourServer.param(p, "refundtype"));
		return step(s, order, p, refundtype, p.getOrDefault("username", ""));
	}

	private static JsonObject step(TourServer s, JsonObject order, Map<String, String> p, int refundtype,
			String username) {
		JsonObject step = new JsonObject();
		step.addProperty("id", s.nextId("refunds"));
		step.addProperty("orderid", order.get("id").getAsString());
		step.addProperty("detail", p.getOrDefault("detail", ""));
		step.addProperty("createtime", System.currentTimeMillis() / 1000);
		step.addProperty("refundamount", Double.parseDouble(p.getOrDefault("refundamount", "0")));
		step.addProperty("username", username);
		step.addProperty("refundtype", refundtype);
		s.table("refunds").add(step);
		order.addProperty("refundtype", refundtype);
		order.addProperty("refundstyle", Integer.parseInt(p.getOrDefault("refundstyle", "0")));
		return step;
	}
}
