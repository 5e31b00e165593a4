/*
 * Part of the platform API's replacement: the sites' news, the suppliers, the photo wall,
 * the member's profile edits and the applications for the WeChat-shop service (收客通),
 * whose open API checks each request's MD5 sign.
 */
package tourserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import tourserver.TourServer.ApiError;

class Directory {
	/** The open API's apps: key and signing secret. */
	private static final Map<String, String> APP_SECRETS = Map.of("YOUR_APP_KEY", "YOUR_APP_SECRET");
	/** How far a signed request's timestamp may be from the server's clock, in seconds. */
	private static final long SIGN_WINDOW = 600;

	static void register(TourServer s) {
		s.route("/buyerapp/news", p -> {
			String category = TourServer.param(p, "category");
			String siteid = TourServer.param(p, "siteid");
			String keywords = p.getOrDefault("keywords", "").trim();
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonElement row : s.table("news")) {
				JsonObject news = row.getAsJsonObject();
				if (category.equals(text(news, "category")) && siteid.equals(text(news, "siteid"))
						&& p.getOrDefault("isshow", "1").equals(text(news, "isshow"))
						&& (!"1".equals(p.get("isrecommend")) || "1".equals(text(news, "isrecommend")))
						&& text(news, "title").contains(keywords)) {
					found.add(news);
				}
			}
			found.sort((a, b) -> Long.compare(b.get("createtime").getAsLong(), a.get("createtime").getAsLong()));
			int begin = number(p, "begin");
			return page(found, begin, number(p, "pagesize"));
		});
		s.route("/buyerapp/news/detail", p -> s.need("news", "id", TourServer.param(p, "id"), "没有该资讯"));
		s.route("/buyerapp/suppliers", p -> {
			String siteid = TourServer.param(p, "siteid");
			String keywords = p.getOrDefault("keywords", "").trim();
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonElement row : s.table("suppliers")) {
				JsonObject supplier = row.getAsJsonObject();
				if (supplier.getAsJsonArray("siteIds").contains(new JsonPrimitive(siteid))
						&& text(supplier, "companyname").contains(keywords)) {
					found.add(supplier);
				}
			}
			return pageNumber(found, number(p, "begin"), number(p, "pagesize"));
		});
		s.route("/buyerapp/suppliers/detail",
				p -> s.need("suppliers", "companyid", TourServer.param(p, "companyid"), "没有该供应商"));
		s.route("/buyerapp/photos", p -> {
			List<JsonObject> photos = new ArrayList<JsonObject>();
			for (JsonElement row : s.table("photos")) {
				photos.add(row.getAsJsonObject());
			}
			return pageNumber(photos, number(p, "begin"), number(p, "pagesize"));
		});
		s.route("/buyerapp/member/profile", p -> {
			JsonObject member = s.need("members", "id", TourServer.param(p, "memberid"), "没有该会员");
			String realname = p.getOrDefault("realname", "").trim();
			String mobile = p.getOrDefault("mobile", "").trim();
			if (realname.isEmpty()) {
				throw new ApiError(400, "真实姓名不能为空");
			}
			if (!mobile.matches("1\\d{10}")) {
				throw new ApiError(400, "手机号码有误");
			}
			member.addProperty("realname", realname);
			member.addProperty("mobile", mobile);
			member.addProperty("gender", number(p, "gender"));
			for (String field : new String[] { "tel", "fax", "email", "qq", "issms" }) {
				member.addProperty(field, p.getOrDefault(field, "").trim());
			}
			return Members.profile(s, member);
		});
		s.route("/api/receive/wechatshop/apply", p -> {
			checkSign(p);
			JsonObject member = s.need("members", "id", TourServer.param(p, "memberid"), "没有该会员");
			String companyid = TourServer.param(p, "companyid");
			if (!companyid.equals(text(member, "companyid"))) {
				throw new ApiError(403, "会员不属于该公司");
			}
			JsonObject application = p.containsKey("id")
					? s.need("wechatshopApplications", "id", p.get("id"), "没有该申请")
					: new JsonObject();
			if (!application.has("id")) {
				application.addProperty("id", s.nextId("wechatshopApplications"));
				s.table("wechatshopApplications").add(application);
			}
			for (String field : new String[] { "companyid", "memberid", "siteid", "category", "mobile", "email",
					"emailpasswd", "username", "loginpasswd" }) {
				application.addProperty(field, TourServer.param(p, field));
			}
			application.addProperty("state", "applied");
			return application.get("id");
		});
	}

	/** Refuses a request of the open API whose app, time or sign doesn't hold. */
	private static void checkSign(Map<String, String> p) throws ApiError {
		String secret = APP_SECRETS.get(p.get("header.appkey"));
		if (secret == null) {
			throw new ApiError(401, "appkey无效");
		}
		TreeMap<String, String> signed = new TreeMap<String, String>();
		for (Map.Entry<String, String> param : p.entrySet()) {
			if (!param.getKey().startsWith("header.")) {
				signed.put(param.getKey(), param.getValue());
			}
		}
		long timestamp = number(p, "timestamp");
		if (Math.abs(System.currentTimeMillis() / 1000 - timestamp) > SIGN_WINDOW) {
			throw new ApiError(401, "请求已过期");
		}
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> param : signed.entrySet()) {
			text.append(text.length() > 0 ? "&" : "").append(param.getKey()).append('=').append(param.getValue());
		}
		if (!md5(text + secret).equals(p.get("header.sign"))) {
			throw new ApiError(401, "签名错误");
		}
	}

	static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The rows from offset begin: {list, total}. */
	private static JsonObject page(List<JsonObject> rows, int begin, int pagesize) throws ApiError {
		if (begin < 0 || pagesize <= 0) {
			throw new ApiError(400, "分页参数有误");
		}
		JsonArray list = new JsonArray();
		for (int i = begin; i < rows.size() && i < begin + pagesize; i++) {
			list.add(rows.get(i));
		}
		JsonObject page = new JsonObject();
		page.add("list", list);
		page.addProperty("total", rows.size());
		return page;
	}

	/** Page number pageNo (the first is 1) of the rows. */
	private static JsonObject pageNumber(List<JsonObject> rows, int pageNo, int pagesize) throws ApiError {
		if (pageNo < 1) {
			throw new ApiError(400, "分页参数有误");
		}
		return page(rows, (pageNo - 1) * pagesize, pagesize);
	}

	private static int number(Map<String, String> p, String name) throws ApiError {
		try {
			return Integer.parseInt(TourServer.param(p, name));
		} catch (NumberFormatException e) {
			throw new ApiError(400, "参数有误: " + name);
		}
	}

	private static String text(JsonObject row, String name) {
		JsonElement value = row.get(name);
		return value == null || value.isJsonNull() ? "" : value.getAsString();
	}
}
