/*
 * Part of the platform API's replacement: the orders that an agency's retail customers placed
 * through its B2C shop (table "b2corders", each with its tourists under "persons" and, when the
 * customer asked for a refund, the refund account under "refund"), and the agency's stock
 * confirmation (orderStatus 3).
 */
package tourserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import tourserver.TourServer.ApiError;

class B2COrders {

	static void register(TourServer s) {
		s.route("/buyerapp/b2c/orders", p -> {
			String companyid = TourServer.param(p, "companyid");
			JsonArray found = new JsonArray();
			JsonArray orders = s.table("b2corders");
			for (int i = orders.size() - 1; i >= 0; i--) {
				JsonObject order = orders.get(i).getAsJsonObject();
				if (companyid.equals(order.get("companyid").getAsString())) {
					found.add(order);
				}
			}
			int pagesize = Integer.parseInt(p.getOrDefault("pagesize", "10"));
			int begin = Math.max(1, Integer.parseInt(p.getOrDefault("begin", "1")));
			JsonArray list = new JsonArray();
			for (int i = (begin - 1) * pagesize; i < found.size() && i < begin * pagesize; i++) {
				list.add(found.get(i));
			}
			JsonObject page = new JsonObject();
			page.add("list", list);
			return page;
		});
		s.route("/buyerapp/b2c/order",
				p -> s.need("b2corders", "id", TourServer.param(p, "orderId"), "没有该订单"));
		s.route("/buyerapp/b2c/order/refund", p -> {
			JsonObject order = s.need("b2corders", "id", TourServer.param(p, "orderId"), "没有该订单");
			JsonElement refund = order.get("refund");
			if (refund == null) {
				throw new ApiError(404, "没有退款申请");
			}
			return refund;
		});
		s.route("/buyerapp/b2c/order/status", p -> {
			JsonObject order = s.need("b2corders", "id", TourServer.param(p, "orderId"), "没有该订单");
			order.addProperty("orderStatus", Integer.parseInt(TourServer.param(p, "order_status")));
			return order.get("id");
		});
	}
}
