/*
 * Part of the platform API's replacement: what an order asks to be paid, for the payment screen,
 * worked out from the stored order (table "orders"): its total, its reductions (the order's
 * subtract and red envelope), pickup and invoice, and the amount still due.
 */
package tourserver;

import com.google.gson.JsonObject;

import tourserver.TourServer.ApiError;

class Payments {

	static void register(TourServer s) {
		s.route("/buyerapp/order/payment", p -> {
			JsonObject order = Orders.order(s, p);
			JsonObject member = s.need("members", "id", TourServer.param(p, "memberid"), "没有该会员");
			if (!member.get("companyid").getAsString().equals(order.get("buyercompanyid").getAsString())) {
				throw new ApiError(403, "不是本公司的订单");
			}
			if (order.get("state").getAsInt() == 2 || order.get("ispay").getAsInt() == 1) {
				throw new ApiError(403, "订单不能支付");
			}
			double total = number(order, "totalprice");
			double subtract = number(order, "totalsubtract");
			double hongbao = number(order, "hongbaoprice");
			JsonObject payment = new JsonObject();
			payment.add("orderid1", order.get("orderid"));
			payment.addProperty("totalamount", total + subtract + hongbao);
			payment.addProperty("totalprice", total);
			payment.addProperty("totaldiscount", number(order, "discount"));
			payment.addProperty("totalsubtract", subtract);
			payment.addProperty("hongbaoprice", hongbao);
			payment.addProperty("takeprice", number(order, "takeprice"));
			payment.addProperty("isinvoice", (int) number(order, "isinvoice"));
			payment.addProperty("isinsurance", 0);
			payment.addProperty("insuranceprice", 0.0);
			payment.addProperty("totaldueprice", total - number(order, "payamount"));
			return payment;
		});
	}

	/** The order's number field, 0 when it has none. */
	private static double number(JsonObject order, String field) {
		return order.has(field) && !order.get(field).isJsonNull() ? order.get(field).getAsDouble() : 0;
	}
}
