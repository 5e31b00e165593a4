/*
 * Part of the platform API's replacement: members, their companies and sites.
 */
package tourserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import tourserver.TourServer.ApiError;

class Members {

	static void register(TourServer s) {
		s.route("/buyerapp/login", p -> {
			JsonObject member = s.find("members", "username", TourServer.param(p, "username"));
			if (member == null || !member.get("password").getAsString().equals(p.get("password"))) {
				throw new ApiError(401, "用户名或密码错误");
			}
			return profile(s, member);
		});
		s.route("/buyerapp/register", p -> {
			String username = TourServer.param(p, "username");
			if (s.find("members", "username", username) != null) {
				throw new ApiError(409, "用户名已存在");
			}
			String companyname = TourServer.param(p, "companyname");
			if (s.find("companies", "companyname", companyname) != null) {
				throw new ApiError(409, "公司名称已存在");
			}
			JsonObject company = new JsonObject();
			company.addProperty("id", s.nextId("companies"));
			company.addProperty("companyname", companyname);
			company.addProperty("tel", p.getOrDefault("companytel", ""));
			company.addProperty("isseller", Integer.parseInt(TourServer.param(p, "isseller")));
			JsonArray siteIds = new JsonArray();
			siteIds.add(s.table("sites").get(0).getAsJsonObject().get("siteId"));
			company.add("siteIds", siteIds);
			s.table("companies").add(company);
			JsonObject member = new JsonObject();
			member.addProperty("id", s.nextId("members"));
			member.addProperty("username", username);
			member.addProperty("password", TourServer.param(p, "password"));
			member.addProperty("realname", TourServer.param(p, "realname"));
			member.addProperty("mobile", TourServer.param(p, "mobile"));
			member.addProperty("companyid", company.get("id").getAsString());
			member.addProperty("isadmin", 1);
			member.addProperty("registsource", 2);
			member.addProperty("siteId", siteIds.get(0).getAsString());
			member.addProperty("invitation", "INV" + member.get("id").getAsString());
			s.table("members").add(member);
			return new JsonPrimitive(member.get("id").getAsString());
		});
		s.route("/buyerapp/sites", p -> {
			String platformid = TourServer.param(p, "platformid");
			JsonArray sites = new JsonArray();
			for (JsonElement site : s.table("sites")) {
				if (platformid.equals(site.getAsJsonObject().get("platformid").getAsString())) {
					sites.add(site);
				}
			}
			return sites;
		});
		s.route("/buyerapp/company/sites", p -> {
			JsonObject company = s.need("companies", "id", TourServer.param(p, "companyid"), "没有该公司");
			JsonArray sites = new JsonArray();
			for (JsonElement siteId : company.getAsJsonArray("siteIds")) {
				sites.add(s.find("sites", "siteId", siteId.getAsString()));
			}
			return sites;
		});
		s.route("/buyerapp/invitation", p -> {
			JsonObject member = s.need("members", "id", TourServer.param(p, "guestMemberId"), "没有该会员");
			return member.get("invitation");
		});
		s.route("/buyerapp/wechatshop", p -> {
			JsonObject company = s.need("companies", "id", TourServer.param(p, "companyid"), "没有该公司");
			if (!company.has("wechatshop")) {
				throw new ApiError(404, "该公司没有微店");
			}
			return company.get("wechatshop");
		});
	}

	/** What a sign-in answers: the member with its company and site, without the password. */
	static JsonObject profile(TourServer s, JsonObject member) {
		JsonObject profile = member.deepCopy();
		profile.remove("password");
		JsonObject company = s.find("companies", "id", member.get("companyid").getAsString());
		profile.addProperty("companyname", company.get("companyname").getAsString());
		profile.addProperty("isseller", company.get("isseller").getAsInt());
		profile.addProperty("tel", (member.has("tel") ? member : company).get("tel").getAsString());
		JsonObject site = s.find("sites", "siteId", member.get("siteId").getAsString());
		profile.addProperty("siteName", site.get("siteName").getAsString());
		profile.addProperty("imgprefix", "http://img.tourshop.example");
		return profile;
	}
}
