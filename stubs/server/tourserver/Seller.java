/*
 * Part of the platform API's replacement: the seller (supplier) side. The seller company's points
 * history (table "sellerpointlog": companyid, action, integral, detail, createtime; its sums are in
 * the seller member's sign-in profile), and the red envelopes that a seller publishes to its sites,
 * stored in table "hongbaos" of the envelopes area, where the buyers of those sites grab them.
 */
package tourserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tourserver.TourServer.ApiError;

class Seller {

	static void register(TourServer s) {
		s.route("/buyerapp/seller/integral/list", p -> {
			String companyid = TourServer.param(p, "companyid");
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonElement row : s.table("sellerpointlog")) {
				if (companyid.equals(row.getAsJsonObject().get("companyid").getAsString())) {
					rows.add(row.getAsJsonObject());
				}
			}
			return Points.page(rows, Points.number(p, "begin"), Points.number(p, "pagesize"));
		});
		s.route("/buyerapp/seller/hongbao", p -> {
			JsonObject company = s.need("companies", "id", TourServer.param(p, "cid"), "没有该公司");
			JsonObject member = s.need("members", "id", TourServer.param(p, "mid"), "没有该会员");
			if (company.get("isseller").getAsInt() != 1
					|| !company.get("id").getAsString().equals(member.get("companyid").getAsString())) {
				throw new ApiError(403, "只有供应商可以发红包");
			}
			String hbtype = TourServer.param(p, "hbtype");
			if (!"1".equals(hbtype) && !"2".equals(hbtype)) {
				throw new ApiError(400, "红包类型不对");
			}
			int amount = whole(p, "amount");
			float totalprice = positive(p, "totalprice");
			float highestprice = positive(p, "highestprice");
			int limitdays = whole(p, "limitdays");
			if (totalprice / amount < 1 || totalprice / amount > highestprice
					|| totalprice % ("1".equals(hbtype) ? amount : 1) != 0) {
				throw new ApiError(400, "单个红包的金额应为1元到" + p.get("highestprice") + "元之间的整数");
			}
			String siteids = TourServer.param(p, "siteids");
			for (String siteid : siteids.split(",")) {
				if (!company.getAsJsonArray("siteIds").contains(new JsonPrimitive(siteid.trim()))) {
					throw new ApiError(400, "不是您的站点: " + siteid);
				}
			}
			JsonObject hongbao = new JsonObject();
			hongbao.addProperty("id", s.nextId("hongbaos"));
			hongbao.addProperty("cid", company.get("id").getAsString());
			hongbao.addProperty("mid", member.get("id").getAsString());
			hongbao.addProperty("hbtype", hbtype);
			hongbao.addProperty("amount", String.valueOf(amount));
			hongbao.addProperty("totalprice", p.get("totalprice").trim());
			hongbao.addProperty("highestprice", p.get("highestprice").trim());
			hongbao.addProperty("hongbaodetail", p.getOrDefault("hongbaodetail", ""));
			hongbao.addProperty("limitdays", String.valueOf(limitdays));
			hongbao.addProperty("siteids", siteids);
			hongbao.addProperty("code", p.getOrDefault("code", ""));
			hongbao.addProperty("msg", p.getOrDefault("msg", ""));
			hongbao.addProperty("createtime", System.currentTimeMillis() / 1000);
			s.table("hongbaos").add(hongbao);
			return new JsonPrimitive(hongbao.get("id").getAsString());
		});
	}

	/** A whole number above nought, such as a count or a number of days. */
	private static int whole(Map<String, String> p, String name) throws ApiError {
		try {
			int value = Integer.parseInt(TourServer.param(p, name));
			if (value > 0) {
				return value;
			}
		} catch (NumberFormatException e) {
			// refused below
		}
		throw new ApiError(400, name + " 应为大于0的整数");
	}

	/** An amount above nought, such as "200.0". */
	private static float positive(Map<String, String> p, String name) throws ApiError {
		try {
			float value = Float.parseFloat(TourServer.param(p, name));
			if (value > 0) {
				return value;
			}
		} catch (NumberFormatException e) {
			// refused below
		}
		throw new ApiError(400, name + " 应大于0");
	}
}
