/*
 * Part of the platform API's replacement: the refunds of paid orders (table "refunds", one row
 * a step, oldest first; a seed step may give its time as days from the server's start,
 * createtime_days). The order carries the last step's refundtype and amount (refundamount).
 * The steps, as Buyers_Order_DetailsActivity's legend names them: 1 the buyer applied, 2 the
 * buyer changed the amount, 3 the buyer agreed, 4 the seller refused, 5 refunded, 6 the seller
 * agreed, 7 the buyer appealed to customer service, 8 the seller changed the amount, 9 and 10 the
 * platform agreed or refused. The app sends the buyer's steps: 1 (Order_RefundActivity), 2
 * (Order_Refund_XiuGaiActivity), 3 and 7 (Seller_Order_RefundActivity); the seller's and the
 * platform's steps are taken on their own sites.
 */
package tourserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import tourserver.TourServer.ApiError;

class Refunds {
	/** The steps after which the buyer may change the amount (2). */
	private static final List<Integer> CHANGE = Arrays.asList(1, 2, 8);
	/** The steps after which the buyer may appeal (7). */
	private static final List<Integer> APPEAL = Arrays.asList(2, 4, 8);

	static void register(TourServer s) {
		long now = System.currentTimeMillis() / 1000;
		for (JsonElement row : s.table("refunds")) {
			JsonElement days = row.getAsJsonObject().remove("createtime_days");
			if (days != null) {
				row.getAsJsonObject().addProperty("createtime", now + days.getAsLong() * 86400);
			}
		}
		s.route("/buyerapp/order/refund", p -> {
			JsonObject order = Orders.order(s, p);
			JsonObject member = s.need("members", "id", TourServer.param(p, "memberid"), "没有该会员");
			if (!member.get("companyid").getAsString().equals(order.get("buyercompanyid").getAsString())) {
				throw new ApiError(403, "不是本公司的订单");
			}
			if (order.get("ispay").getAsInt() != 1 || order.get("refundtype").getAsInt() != 0) {
				throw new ApiError(403, "订单不能申请退款");
			}
			return step(s, order, p, 1, member.get("realname").getAsString(), amount(order, p));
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
		s.route("/buyerapp/order/refund/answer", p -> {
			JsonObject order = Orders.order(s, p);
			int refundtype = Integer.parseInt(TourServer.param(p, "refundtype"));
			int last = order.get("refundtype").getAsInt();
			if (refundtype != 3 && refundtype != 7) {
				throw new ApiError(400, "退款状态有误");
			}
			if (refundtype == 3 ? last != 8 : !APPEAL.contains(last)) {
				throw new ApiError(403, refundtype == 3 ? "退款当前不能同意" : "退款当前不能申诉");
			}
			// agreeing or appealing keeps the amount last set: on agreeing, the seller's
			return step(s, order, p, refundtype, p.getOrDefault("username", ""),
					order.get("refundamount").getAsDouble());
		});
		s.route("/buyerapp/order/refund/amount", p -> {
			JsonObject order = Orders.order(s, p);
			if (!"2".equals(TourServer.param(p, "refundtype"))) {
				throw new ApiError(400, "退款状态有误");
			}
			if (!CHANGE.contains(order.get("refundtype").getAsInt())) {
				throw new ApiError(403, "退款当前不能修改金额");
			}
			return step(s, order, p, 2, p.getOrDefault("username", ""), amount(order, p));
		});
	}

	/** The amount asked for: more than 0, at most what was paid; the reason must be given. */
	private static double amount(JsonObject order, Map<String, String> p) throws ApiError {
		TourServer.param(p, "detail");
		double amount = Double.parseDouble(TourServer.param(p, "refundamount"));
		if (amount <= 0 || amount > order.get("payamount").getAsDouble()) {
			throw new ApiError(400, "退款金额有误");
		}
		return amount;
	}

	private static JsonObject step(TourServer s, JsonObject order, Map<String, String> p, int refundtype,
			String username, double amount) {
		JsonObject step = new JsonObject();
		step.addProperty("id", s.nextId("refunds"));
		step.addProperty("orderid", order.get("id").getAsString());
		step.addProperty("detail", p.getOrDefault("detail", ""));
		step.addProperty("createtime", System.currentTimeMillis() / 1000);
		step.addProperty("refundamount", amount);
		step.addProperty("username", username);
		step.addProperty("refundtype", refundtype);
		s.table("refunds").add(step);
		order.addProperty("refundtype", refundtype);
		order.addProperty("refundamount", amount);
		order.addProperty("refundstyle", Integer.parseInt(p.getOrDefault("refundstyle", "0")));
		return step;
	}
}
