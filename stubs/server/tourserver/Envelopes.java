/*
 * Part of the platform API's replacement: red envelopes and vouchers. Table "hongbaos" holds the
 * envelopes that sellers publish, one row a publication in the shape of the seller's call (cid, mid,
 * hbtype "1" ordinary or "2" lucky draw, amount = number of shares, totalprice, highestprice a share,
 * hongbaodetail, limitdays, siteids "1,3", code, msg) plus createtime. Table "memberhongbaos" holds the
 * members' grabs (one share each, with its price and a used flag). Table "juans" holds the cash
 * voucher on offer, "memberjuans" the members' claims of it.
 */
package tourserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import tourserver.TourServer.ApiError;

class Envelopes {
	/** States of a member's envelope, as the records list shows them. */
	static final int USED = 1;
	static final int USABLE = 2;
	static final int EXPIRED = 4;

	private static final Random RANDOM = new Random();

	static void register(TourServer s) {
		s.route("/buyerapp/hongbao/check", p -> {
			String mid = TourServer.param(p, "mid");
			String siteid = TourServer.param(p, "siteid");
			for (JsonElement e : s.table("hongbaos")) {
				JsonObject hongbao = e.getAsJsonObject();
				if (Arrays.asList(hongbao.get("siteids").getAsString().split(",")).contains(siteid)
						&& grabs(s, hongbao).size() < number(hongbao, "amount") && grab(s, hongbao, mid) == null) {
					JsonObject info = new JsonObject();
					info.addProperty("hbid", hongbao.get("id").getAsString());
					info.addProperty("title", companyname(s, hongbao));
					info.addProperty("detail", hongbao.get("hongbaodetail").getAsString());
					return info;
				}
			}
			throw new ApiError(404, "暂时没有可抢的红包");
		});
		s.route("/buyerapp/hongbao/grab", p -> {
			String mid = TourServer.param(p, "mid");
			s.need("members", "id", mid, "没有该会员");
			JsonObject hongbao = s.need("hongbaos", "id", TourServer.param(p, "hbid"), "没有该红包");
			if (grab(s, hongbao, mid) != null) {
				throw new ApiError(409, "您已经抢过这个红包了");
			}
			List<JsonObject> grabs = grabs(s, hongbao);
			int left = number(hongbao, "amount") - grabs.size();
			if (left <= 0) {
				throw new ApiError(410, "红包已被抢完");
			}
			JsonObject row = new JsonObject();
			row.addProperty("id", s.nextId("memberhongbaos"));
			row.addProperty("memberid", mid);
			row.addProperty("companyid", TourServer.param(p, "cid"));
			row.addProperty("hongbaoid", hongbao.get("id").getAsString());
			row.addProperty("price", share(hongbao, grabs, left));
			row.addProperty("hongbaotime", System.currentTimeMillis() / 1000);
			row.addProperty("used", false);
			s.table("memberhongbaos").add(row);
			return new JsonPrimitive(row.get("price").getAsString());
		});
		s.route("/buyerapp/hongbao/list", p -> {
			String memberid = TourServer.param(p, "memberid");
			boolean usable = "1".equals(p.get("type"));
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonElement e : s.table("memberhongbaos")) {
				JsonObject row = e.getAsJsonObject();
				if (memberid.equals(row.get("memberid").getAsString())) {
					JsonObject envelope = envelope(s, row);
					if (!usable || envelope.get("state").getAsInt() == USABLE) {
						rows.add(envelope);
					}
				}
			}
			rows.sort(Comparator.comparingLong((JsonObject row) -> row.get("hongbaotime").getAsLong())
					.thenComparingLong(row -> row.get("id").getAsLong()).reversed());
			JsonArray list = new JsonArray();
			rows.forEach(list::add);
			JsonObject page = new JsonObject();
			page.add("list", list);
			return page;
		});
		s.route("/buyerapp/juan/receive", p -> {
			String memberid = TourServer.param(p, "memberid");
			s.need("members", "id", memberid, "没有该会员");
			JsonArray offers = s.table("juans");
			if (offers.size() == 0) {
				throw new ApiError(404, "暂无可领取的代金券");
			}
			JsonObject juan = offers.get(offers.size() - 1).getAsJsonObject();
			for (JsonElement e : s.table("memberjuans")) {
				JsonObject claim = e.getAsJsonObject();
				if (memberid.equals(claim.get("memberid").getAsString())
						&& juan.get("id").getAsString().equals(claim.get("juanid").getAsString())) {
					throw new ApiError(500, "您已经领取过该代金券了");
				}
			}
			JsonObject claim = new JsonObject();
			claim.addProperty("id", s.nextId("memberjuans"));
			claim.addProperty("juanid", juan.get("id").getAsString());
			claim.addProperty("memberid", memberid);
			claim.addProperty("companyid", TourServer.param(p, "companyid"));
			claim.addProperty("title", juan.get("title").getAsString());
			claim.addProperty("amount", juan.get("amount").getAsInt());
			claim.addProperty("createtime", System.currentTimeMillis() / 1000);
			s.table("memberjuans").add(claim);
			return claim;
		});
	}

	/**
	 * Marks the member's envelope id used, as a booking that takes it off its price does; refused
	 * when the envelope is not the member's or not usable.
	 */
	static void use(TourServer s, String memberid, String id) throws ApiError {
		JsonObject row = s.find("memberhongbaos", "id", id);
		if (row == null || !memberid.equals(row.get("memberid").getAsString())
				|| envelope(s, row).get("state").getAsInt() != USABLE) {
			throw new ApiError(400, "红包不可用");
		}
		row.addProperty("used", true);
	}

	/** The member's envelope as the records list reads it. */
	private static JsonObject envelope(TourServer s, JsonObject row) {
		JsonObject hongbao = s.find("hongbaos", "id", row.get("hongbaoid").getAsString());
		long hongbaotime = row.get("hongbaotime").getAsLong();
		int limitdays = number(hongbao, "limitdays");
		JsonObject envelope = new JsonObject();
		envelope.addProperty("id", row.get("id").getAsString());
		envelope.addProperty("hongbaoid", hongbao.get("id").getAsString());
		envelope.addProperty("price", row.get("price").getAsInt());
		// a seller's envelope is taken off the price of a booking
		envelope.addProperty("iscash", 1);
		envelope.addProperty("title", hongbao.get("hongbaodetail").getAsString());
		envelope.addProperty("companyid", hongbao.get("cid").getAsString());
		envelope.addProperty("companyname", companyname(s, hongbao));
		envelope.addProperty("code", hongbao.get("code").getAsString());
		envelope.addProperty("createtime", hongbao.get("createtime").getAsLong());
		envelope.addProperty("hongbaotime", hongbaotime);
		envelope.addProperty("limitdays", limitdays);
		envelope.addProperty("state", row.get("used").getAsBoolean() ? USED
				: hongbaotime + limitdays * 86400L < System.currentTimeMillis() / 1000 ? EXPIRED : USABLE);
		return envelope;
	}

	/** The price of the next share of the envelope: an equal part, or on a lucky draw a random part. */
	private static int share(JsonObject hongbao, List<JsonObject> grabs, int left) {
		int total = number(hongbao, "totalprice");
		if (!"2".equals(hongbao.get("hbtype").getAsString())) {
			return total / number(hongbao, "amount");
		}
		for (JsonObject grab : grabs) {
			total -= grab.get("price").getAsInt();
		}
		if (left == 1) {
			return total;
		}
		int most = Math.min(number(hongbao, "highestprice"), total - (left - 1));
		return 1 + RANDOM.nextInt(Math.max(most, 1));
	}

	private static List<JsonObject> grabs(TourServer s, JsonObject hongbao) {
		List<JsonObject> grabs = new ArrayList<JsonObject>();
		for (JsonElement e : s.table("memberhongbaos")) {
			if (hongbao.get("id").getAsString().equals(e.getAsJsonObject().get("hongbaoid").getAsString())) {
				grabs.add(e.getAsJsonObject());
			}
		}
		return grabs;
	}

	/** The member's grab of the envelope, or null. */
	private static JsonObject grab(TourServer s, JsonObject hongbao, String memberid) {
		for (JsonObject grab : grabs(s, hongbao)) {
			if (memberid.equals(grab.get("memberid").getAsString())) {
				return grab;
			}
		}
		return null;
	}

	private static String companyname(TourServer s, JsonObject hongbao) {
		JsonObject company = s.find("companies", "id", hongbao.get("cid").getAsString());
		return company == null ? "" : company.get("companyname").getAsString();
	}

	/** A number that the seller sent as text, such as "200.0". */
	private static int number(JsonObject row, String key) {
		return (int) Float.parseFloat(row.get(key).getAsString());
	}
}
