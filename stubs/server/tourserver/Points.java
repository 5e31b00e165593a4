/*
 * Part of the platform API's replacement: the members' points (table "points", one row a member:
 * canuse, used, freeze), their history (table "pointlog") and the points mall's gifts (table "gifts").
 */
package tourserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import tourserver.TourServer.ApiError;

class Points {
	/** The history's actions that freeze points and give them back. */
	static final int FREEZE = 12;
	static final int UNFREEZE = 3;

	static void register(TourServer s) {
		s.route("/buyerapp/integral", p -> {
			JsonObject points = points(s, TourServer.param(p, "memberid"));
			JsonObject info = new JsonObject();
			for (String key : new String[] { "canuse", "used", "freeze" }) {
				info.addProperty(key, points.get(key).getAsString());
			}
			return info;
		});
		s.route("/buyerapp/integral/list", p -> {
			String memberid = TourServer.param(p, "memberid");
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonElement row : s.table("pointlog")) {
				if (memberid.equals(row.getAsJsonObject().get("memberid").getAsString())) {
					rows.add(row.getAsJsonObject());
				}
			}
			return page(rows, number(p, "begin"), number(p, "pagesize"));
		});
		s.route("/buyerapp/gift/list", p -> {
			String gifttype = p.getOrDefault("gifttype", "").trim();
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonElement row : s.table("gifts")) {
				if (gifttype.isEmpty() || gifttype.equals(row.getAsJsonObject().get("gifttype").getAsString())) {
					rows.add(row.getAsJsonObject());
				}
			}
			int pagesize = number(p, "pagesize");
			return page(rows, (Math.max(number(p, "begin"), 1) - 1) * pagesize, pagesize);
		});
		s.route("/buyerapp/gift", p -> s.need("gifts", "id", TourServer.param(p, "lipinid"), "没有该礼品"));
	}

	/** The member's points; a member with none yet starts at nought. */
	static JsonObject points(TourServer s, String memberid) {
		JsonObject points = s.find("points", "memberid", memberid);
		if (points == null) {
			points = new JsonObject();
			points.addProperty("memberid", memberid);
			points.addProperty("canuse", 0);
			points.addProperty("used", 0);
			points.addProperty("freeze", 0);
			s.table("points").add(points);
		}
		return points;
	}

	/**
	 * Records a change of the member's points, as a booking does that earns (integral above nought)
	 * or spends them: the available points change by integral; spent points count as used, frozen
	 * ones (FREEZE, and UNFREEZE back) as frozen. The member's profile shows the new sums.
	 */
	static void change(TourServer s, String memberid, int action, int integral, String detail) {
		JsonObject points = points(s, memberid);
		points.addProperty("canuse", points.get("canuse").getAsInt() + integral);
		if (action == FREEZE || action == UNFREEZE) {
			points.addProperty("freeze", points.get("freeze").getAsInt() - integral);
		} else if (integral < 0) {
			points.addProperty("used", points.get("used").getAsInt() - integral);
		}
		JsonObject log = new JsonObject();
		log.addProperty("id", s.nextId("pointlog"));
		log.addProperty("memberid", memberid);
		log.addProperty("action", action);
		log.addProperty("integral", integral);
		log.addProperty("detail", detail);
		log.addProperty("createtime", System.currentTimeMillis() / 1000);
		s.table("pointlog").add(log);
		JsonObject member = s.find("members", "id", memberid);
		if (member != null) {
			for (String key : new String[] { "canuse", "used", "freeze" }) {
				member.addProperty(key, points.get(key).getAsString());
			}
		}
	}

	/** The rows from begin, at most pagesize of them, newest first, as {list:[...]}. */
	static JsonObject page(List<JsonObject> rows, int begin, int pagesize) {
		rows.sort(Comparator.comparingLong((JsonObject row) -> row.get("createtime").getAsLong())
				.thenComparingLong(row -> row.get("id").getAsLong()).reversed());
		JsonArray list = new JsonArray();
		for (int i = Math.max(begin, 0); i < rows.size() && list.size() < pagesize; i++) {
			list.add(rows.get(i));
		}
		JsonObject page = new JsonObject();
		page.add("list", list);
		return page;
	}

	static int number(Map<String, String> params, String name) throws ApiError {
		try {
			return Integer.parseInt(TourServer.param(params, name));
		} catch (NumberFormatException e) {
			throw new ApiError(400, "bad " + name);
		}
	}
}
