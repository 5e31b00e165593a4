/*
 * Part of the platform API's replacement: booking a departure. The booking screen's view of a
 * departure (the line's terms of table "lineterms": infant prices, single-room supplement, the
 * most a red envelope takes off, which ages it takes, child and infant points, the days before
 * departure that booking closes), the supplier's operators (its members), the supplier's invoicing
 * (table "invoicesettings") and the buyer's invoice mailing addresses ("invoiceaddresses"), and the
 * booking itself: it stores the order in table "orders" in the row shape that Orders reads, takes
 * the seats off the departure, marks the red envelope used and records the points it earns.
 */
package tourserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import tourserver.TourServer.ApiError;

/**
 * Keeps no state of its own: each route reads and changes the tables of the TourServer passed to
 * register, and every refusal is an ApiError with a status code and the message the app shows.
 */
class Booking {
	/** A line's terms where table lineterms has no row for it. */
	private static final String DEFAULT_TERMS = "{\"singleroom\":0,\"hongbaoprice\":0,\"babyprice\":0,"
			+ "\"babypricemarket\":0,\"integralchild\":\"0\",\"integralbaby\":\"0\",\"istakeadult\":1,"
			+ "\"istakechild\":1,\"istakebaby\":1,\"closedays\":1}";
	/**
	 * Passport fields are copied onto a guest only when the app's guest item has them, so a guest
	 * booked with an ID card carries none of them.
	 */
	private static final String[] PASSPORT = { "pinyintitle", "birthdate", "birthplace", "issueplace", "issuedate",
			"effectivedate" };
	/** The most invoice mailing addresses a company keeps. */
	private static final int ADDRESSES = 5;

	static void register(TourServer s) {
		// The lineid parameter is optional; when it is given and is not the departure's line, the
		// answer is the same 404 as for an unknown departure.
		s.route("/buyerapp/line/reserveinfo", p -> {
			JsonObject date = s.need("linedates", "dateid", TourServer.param(p, "dateid"), "没有该团期");
			String lineid = p.getOrDefault("lineid", "").trim();
			if (!lineid.isEmpty() && !lineid.equals(date.get("lineid").getAsString())) {
				throw new ApiError(404, "没有该团期");
			}
			return departure(s, date);
		});
		// Lists the company's members, each cut down by operator() to id, name, mobile and tel,
		// for the booking screen's choice of operator.
		s.route("/buyerapp/company/members", p -> {
			String companyid = TourServer.param(p, "companyid");
			JsonArray list = new JsonArray();
			for (JsonElement e : s.table("members")) {
				JsonObject member = e.getAsJsonObject();
				if (companyid.equals(member.get("companyid").getAsString())) {
					list.add(operator(member));
				}
			}
			return list;
		});
		s.route("/buyerapp/invoice/info", p -> {
			// The buyer's company is only checked to exist; the invoicing returned is that of the
			// supplier named by companyid.
			s.need("companies", "id", TourServer.param(p, "buyercompanyid"), "没有该公司");
			return invoicing(s, TourServer.param(p, "companyid"));
		});
		s.route("/buyerapp/invoice/addresses", p -> {
			String companyid = TourServer.param(p, "companyid");
			JsonArray list = new JsonArray();
			for (JsonElement e : s.table("invoiceaddresses")) {
				if (companyid.equals(e.getAsJsonObject().get("companyid").getAsString())) {
					list.add(e);
				}
			}
			return list;
		});
		s.route("/buyerapp/invoice/address/add", p -> {
			// This route reads "companyId" in camel case, unlike the other routes here.
			String companyid = TourServer.param(p, "companyId");
			s.need("companies", "id", companyid, "没有该公司");
			int kept = 0;
			for (JsonElement e : s.table("invoiceaddresses")) {
				if (companyid.equals(e.getAsJsonObject().get("companyid").getAsString())) {
					kept++;
				}
			}
			// Existing rows of the company are counted first: with 5 addresses kept, a sixth is
			// refused with 400 and nothing is stored.
			if (kept >= ADDRESSES) {
				throw new ApiError(400, "最多保存" + ADDRESSES + "个发票地址");
			}
			JsonObject address = new JsonObject();
			address.addProperty("id", s.nextId("invoiceaddresses"));
			address.addProperty("companyid", companyid);
			// Name, mobile and address must be non-empty after trimming; zipCode is optional and
			// stored empty when missing.
			address.addProperty("name", filled(p, "name", "请填写收件人"));
			address.addProperty("mobile", filled(p, "mobile", "请填写手机号码"));
			address.addProperty("address", filled(p, "address", "请填写邮寄地址"));
			address.addProperty("zipCode", p.getOrDefault("zipCode", "").trim());
			s.table("invoiceaddresses").add(address);
			return address.get("id");
		});
		s.route("/buyerapp/line/reserve", p -> reserve(s, p));
	}

	/** The departure as the booking screen reads it. */
	private static JsonObject departure(TourServer s, JsonObject date) throws ApiError {
		JsonObject line = s.need("lines", "lineid", date.get("lineid").getAsString(), "没有该线路");
		JsonObject terms = terms(s, line);
		JsonObject info = new JsonObject();
		info.add("id", line.get("lineid"));
		info.add("dateid", date.get("dateid"));
		for (String key : new String[] { "title", "companyid", "integral" }) {
			info.add(key, line.get(key));
		}
		info.addProperty("website", line.get("website").getAsInt());
		info.addProperty("linecategory", line.get("category").getAsInt());
		info.addProperty("groupnumber", "G" + date.get("dateid").getAsString());
		info.add("companyname", Lines.supplier(s, line).get("companyname"));
		for (String key : new String[] { "gotime", "adultprice", "adultpricemarket", "childprice", "childpricemarket",
				"surplus" }) {
			info.add(key, date.get(key));
		}
		// Booking closes closedays whole days before departure, in seconds: gotime 1000000 with
		// closedays 1 gives 1000000 - 86400 = 913600.
		info.addProperty("endtime", date.get("gotime").getAsLong() - terms.get("closedays").getAsLong() * 86400);
		for (String key : new String[] { "babyprice", "babypricemarket", "singleroom", "hongbaoprice", "istakeadult",
				"istakechild", "istakebaby", "integralchild", "integralbaby" }) {
			info.add(key, terms.get(key));
		}
		// The line's operator is its supplier's first member, or an empty id when the supplier has
		// none.
		JsonObject operator = firstMember(s, line.get("companyid").getAsString());
		info.addProperty("memberid", operator == null ? "" : operator.get("id").getAsString());
		return info;
	}

	/**
	 * Books the departure: guestlist (the tourists), otherinfo (buyer, counts, contact, pickup, red
	 * envelope, operator) and invoiceinfo, each JSON. Refused, and nothing changed, when the seats
	 * are fewer than the tourists, or a choice does not hold for this departure and buyer.
	 */
	private static JsonElement reserve(TourServer s, Map<String, String> p) throws ApiError {
		JsonObject date = s.need("linedates", "dateid", TourServer.param(p, "dateid"), "没有该团期");
		JsonObject line = s.need("lines", "lineid", date.get("lineid").getAsString(), "没有该线路");
		JsonObject terms = terms(s, line);
		// A value that does not parse as a JSON object answers 400 "bad otherinfo".
		JsonObject other = object(p, "otherinfo");
		String lineid = text(other, "lineid");
		if (!lineid.isEmpty() && !lineid.equals(line.get("lineid").getAsString())) {
			throw new ApiError(400, "团期不属于该线路");
		}
		JsonObject buyer = s.need("members", "id", text(other, "buyerid"), "没有该会员");
		String buyercompanyid = buyer.get("companyid").getAsString();
		// The buyer must be a member of the company the app names as buyer; otherwise 403.
		if (!buyercompanyid.equals(text(other, "buyercompanyid"))) {
			throw new ApiError(403, "不是本公司的会员");
		}
		if (text(other, "contactname").isEmpty() || text(other, "mobile").isEmpty()) {
			throw new ApiError(400, "请填写联系人和手机号码");
		}
		// A missing count is 0 and a non-numeric one answers 400, such as "bad adult".
		int adult = count(other, "adult"), child = count(other, "child"), baby = count(other, "baby");
		int persons = adult + child + baby;
		JsonArray guestlist = JsonParser.parseString(TourServer.param(p, "guestlist")).getAsJsonArray();
		// The guest list must match the counts: adult "2" and child "1" need exactly 3 guest
		// items, and a booking of nobody is refused.
		if (persons == 0 || guestlist.size() != persons) {
			throw new ApiError(400, "游客人数不符");
		}
		// A terms flag of 0 refuses any tourist of that kind; with the default terms all three
		// kinds are taken.
		if ((adult > 0 && terms.get("istakeadult").getAsInt() == 0)
				|| (child > 0 && terms.get("istakechild").getAsInt() == 0)
				|| (baby > 0 && terms.get("istakebaby").getAsInt() == 0)) {
			throw new ApiError(400, "该线路不接受此类游客");
		}
		int surplus = date.get("surplus").getAsInt();
		// With surplus 2 and 3 persons the answer is 409 "余位不足，仅剩2人".
		if (persons > surplus) {
			throw new ApiError(409, "余位不足，仅剩" + surplus + "人");
		}
		String sellercompanyid = line.get("companyid").getAsString();
		// Without a chosen operator the supplier's first member is used; a chosen one must belong
		// to the seller company.
		JsonObject operator = firstMember(s, sellercompanyid);
		String operatorid = text(other, "selleropeartorid");
		if (!operatorid.isEmpty()) {
			operator = s.find("members", "id", operatorid);
			if (operator == null || !sellercompanyid.equals(operator.get("companyid").getAsString())) {
				throw new ApiError(400, "计调不属于该供应商");
			}
		}
		JsonObject shuttle = null;
		String takeid = text(other, "takeid");
		// An empty takeid or "0" means no pickup; any other must name a shuttle of this departure.
		if (!takeid.isEmpty() && !"0".equals(takeid)) {
			shuttle = s.find("shuttles", "id", takeid);
			if (shuttle == null || !shuttle.get("dateid").getAsString().equals(date.get("dateid").getAsString())) {
				throw new ApiError(400, "接送地不属于该团期");
			}
		}
		int takeprice = shuttle == null ? 0 : shuttle.get("price").getAsInt();
		String hongbaoid = text(other, "hongbaoids");
		int hongbaoprice = 0;
		// A line whose hongbaoprice is 0 refuses every envelope; otherwise the discount is the
		// smaller of the envelope's price and the line's cap, so an envelope of 100 on a cap of 50
		// takes off 50, and an id with no row in memberhongbaos takes off 0.
		if (!hongbaoid.isEmpty()) {
			JsonObject envelope = s.find("memberhongbaos", "id", hongbaoid);
			if (terms.get("hongbaoprice").getAsInt() == 0) {
				throw new ApiError(400, "此条线路不能使用红包");
			}
			hongbaoprice = Math.min(envelope == null ? 0 : envelope.get("price").getAsInt(),
					terms.get("hongbaoprice").getAsInt());
		}
		JsonObject invoiceinfo = object(p, "invoiceinfo");
		JsonObject invoice = null;
		// An invoice is made only when checkinvoiceid is "1"; the supplier must have chksealpath 1
		// and a status other than 1, so a supplier with no invoice settings is refused.
		if ("1".equals(text(invoiceinfo, "checkinvoiceid"))) {
			JsonObject invoicing = invoicing(s, sellercompanyid);
			if (invoicing.get("chksealpath").getAsInt() != 1 || invoicing.get("status").getAsInt() == 1) {
				throw new ApiError(400, "该供应商不能开具发票");
			}
			// The mailing address must be one of the buyer company's own addresses.
			JsonObject address = s.find("invoiceaddresses", "id", text(invoiceinfo, "expressAddressId"));
			if (address == null || !buyercompanyid.equals(address.get("companyid").getAsString())) {
				throw new ApiError(400, "请选择发票的邮寄地址");
			}
			invoice = new JsonObject();
			for (String key : new String[] { "invoiceCategory", "invoiceTitle", "invoiceType", "expressAddressId",
					"hyinvoflg" }) {
				invoice.addProperty(key, text(invoiceinfo, key));
			}
			invoice.add("title", invoicing.get("title"));
		}
		// Everything above only checks; this is the first change, so any new check must go above
		// this line or a refused booking would leave the envelope used or the seats taken.
		if (!hongbaoid.isEmpty()) {
			Envelopes.use(s, buyer.get("id").getAsString(), hongbaoid);
		}
		// all holds: the order is taken
		date.addProperty("surplus", surplus - persons);
		JsonArray guests = new JsonArray();
		int singlerooms = 0;
		// Guest ids continue from the largest in any order: with 41 the largest, this booking's
		// guests get 42, 43 and so on. Every row of orders must carry a guests array, as the rows
		// this method adds do.
		long guestid = nextGuestId(s);
		boolean named = true;
		for (JsonElement e : guestlist) {
			JsonObject item = e.getAsJsonObject();
			JsonObject guest = new JsonObject();
			guest.addProperty("id", String.valueOf(guestid++));
			guest.addProperty("title", text(item, "title"));
			guest.addProperty("gender", number(item, "gender"));
			// A guest with no card category is stored with "1".
			guest.addProperty("cardcategory", text(item, "cardcategory").isEmpty() ? "1" : text(item, "cardcategory"));
			guest.addProperty("category", number(item, "category"));
			guest.addProperty("idcard", text(item, "idcard"));
			guest.addProperty("mobile", text(item, "mobile"));
			guest.addProperty("detail", text(item, "remark"));
			// A singleroom value above 0 marks the guest: it carries the line's supplement price
			// and is counted for the total; other guests carry 0.
			boolean single = number(item, "singleroom") > 0;
			singlerooms += single ? 1 : 0;
			guest.addProperty("singleroom", single ? terms.get("singleroom").getAsInt() : 0);
			guest.addProperty("adjustprice", 0);
			for (String key : PASSPORT) {
				if (item.has(key)) {
					guest.addProperty(key, text(item, key));
				}
			}
			// One guest without a name makes the whole order state 3 instead of 0.
			named &= !text(item, "title").isEmpty();
			guests.add(guest);
		}
		long now = System.currentTimeMillis() / 1000;
		long gotime = date.get("gotime").getAsLong();
		int days = Integer.parseInt(line.get("days").getAsString());
		JsonObject seller = s.find("companies", "id", sellercompanyid);
		JsonObject supplier = Lines.supplier(s, line);
		String id = s.nextId("orders");
		JsonObject order = new JsonObject();
		order.addProperty("id", id);
		// The order number is "DD", the creation day as eight digits in the system's time zone,
		// then the row id.
		order.addProperty("orderid", "DD" + DateTimeFormatter.ofPattern("yyyyMMdd")
				.format(Instant.ofEpochSecond(now).atZone(ZoneId.systemDefault())) + id);
		order.addProperty("state", named ? 0 : 3);
		for (String key : new String[] { "ispay", "refundtype", "refundfinancetype", "refundstyle", "isactivity",
				"promotionprice", "selleradjustprice", "hour", "confirmtime" }) {
			order.addProperty(key, 0);
		}
		order.addProperty("paystyle", 1);
		order.addProperty("isinvoice", invoice == null ? 0 : 1);
		if (invoice != null) {
			order.add("invoice", invoice);
		}
		order.addProperty("createtime", now);
		order.addProperty("gotime", gotime);
		// The last day is days - 1 days after departure: a 3-day line ends 2 × 86400 seconds after
		// gotime.
		order.addProperty("endtime", gotime + (days - 1) * 86400L);
		order.addProperty("backtime", gotime + (days - 1) * 86400L);
		// getDayOfWeek numbers Monday 1 to Sunday 7, so % 7 stores Sunday as 0 and Monday to
		// Saturday as 1 to 6.
		order.addProperty("week", Instant.ofEpochSecond(gotime).atZone(ZoneId.systemDefault()).getDayOfWeek().getValue() % 7);
		order.addProperty("buyercompanyid", buyercompanyid);
		order.add("buyerid", buyer.get("id"));
		order.add("buyercompanyname", s.find("companies", "id", buyercompanyid).get("companyname"));
		order.add("buyermobile", buyer.get("mobile"));
		order.addProperty("sellercompanyid", sellercompanyid);
		order.addProperty("selleropeartorid", operator == null ? "" : operator.get("id").getAsString());
		order.add("sellercompanyname", supplier.get("companyname"));
		// A seller company with no row in companies gets an empty mobile.
		order.add("sellermobile", seller == null ? new JsonPrimitive("") : seller.get("tel"));
		order.add("companyname", supplier.get("companyname"));
		order.addProperty("membername", operator == null ? "" : operator.get("realname").getAsString());
		order.add("lineid", line.get("lineid"));
		order.add("dateid", date.get("dateid"));
		order.add("linetitle", line.get("title"));
		order.addProperty("linecategory", line.get("category").getAsInt());
		for (String key : new String[] { "photo", "days", "gocity" }) {
			order.add(key, line.get(key));
		}
		order.addProperty("groupnumber", "G" + date.get("dateid").getAsString());
		order.addProperty("gotraffic", "");
		order.addProperty("backtraffic", "");
		order.addProperty("adult", adult);
		order.addProperty("child", child);
		order.addProperty("baby", baby);
		for (String key : new String[] { "adultprice", "childprice", "adultpricemarket", "childpricemarket" }) {
			order.add(key, date.get(key));
		}
		for (String key : new String[] { "babyprice", "babypricemarket", "singleroom", "integralchild",
				"integralbaby" }) {
			order.add(key, terms.get(key));
		}
		order.add("integral", line.get("integral"));
		order.addProperty("takeid", shuttle == null ? 0 : shuttle.get("id").getAsInt());
		order.addProperty("takeprice", takeprice);
		order.addProperty("taketype", shuttle == null ? "" : shuttle.get("tag").getAsString());
		order.addProperty("hongbaoids", hongbaoid);
		order.addProperty("hongbaoprice", hongbaoprice);
		// ordersite goes through count, so a missing one is 0 and a non-numeric one answers 400.
		order.addProperty("ordersite", count(other, "ordersite"));
		order.addProperty("client", text(other, "client"));
		order.addProperty("website", line.get("website").getAsInt());
		for (String key : new String[] { "contactname", "mobile", "tel", "fax", "detail" }) {
			order.addProperty(key, text(other, key));
		}
		order.add("guests", guests);
		for (String key : new String[] { "discount", "virtualmoney", "totalsubtract", "couponsubtract", "subtract" }) {
			order.addProperty(key, 0.0);
		}
		// The pickup price is charged for adults and children, not infants: 2 adults at 1000, 1
		// child at 600, a pickup of 50, one single room at 200 and an envelope of 50 give 2000 +
		// 600 + 150 + 200 - 50 = 2900.
		int total = adult * date.get("adultprice").getAsInt() + child * date.get("childprice").getAsInt()
				+ baby * terms.get("babyprice").getAsInt() + (adult + child) * takeprice
				+ singlerooms * terms.get("singleroom").getAsInt() - hongbaoprice;
		order.addProperty("totalprice", total);
		order.addProperty("payamount", 0);
		s.table("orders").add(order);
		// Point rates are stored as text and parsed here: a line integral of "10" and a child rate
		// of "5" give 2 adults and 1 child 25 points; nothing is recorded when the sum is 0.
		int points = adult * Integer.parseInt(line.get("integral").getAsString())
				+ child * Integer.parseInt(terms.get("integralchild").getAsString())
				+ baby * Integer.parseInt(terms.get("integralbaby").getAsString());
		if (points > 0) {
			Points.change(s, buyer.get("id").getAsString(), 21, points, "预订 " + line.get("title").getAsString());
		}
		// The answer is the row id, not the "DD" order number.
		return new JsonPrimitive(id);
	}

	/** The line's booking terms. */
	private static JsonObject terms(TourServer s, JsonObject line) {
		// Defaults are parsed anew on each call, so changes to the returned object never reach
		// DEFAULT_TERMS; a row then overrides key by key, so a row with only singleroom keeps
		// every other default.
		JsonObject terms = JsonParser.parseString(DEFAULT_TERMS).getAsJsonObject();
		JsonObject row = s.find("lineterms", "lineid", line.get("lineid").getAsString());
		if (row != null) {
			for (Map.Entry<String, JsonElement> e : row.entrySet()) {
				terms.add(e.getKey(), e.getValue());
			}
		}
		return terms;
	}

	/** How the supplier issues invoices; a supplier with no setting issues none. */
	private static JsonObject invoicing(TourServer s, String companyid) throws ApiError {
		// The company must exist; with no settings row the answer is chksealpath 0, status 1 and
		// the company's name as title.
		JsonObject company = s.need("companies", "id", companyid, "没有该公司");
		JsonObject row = s.find("invoicesettings", "companyid", companyid);
		JsonObject info = new JsonObject();
		info.addProperty("chksealpath", row == null ? 0 : row.get("chksealpath").getAsInt());
		info.addProperty("status", row == null ? 1 : row.get("status").getAsInt());
		info.add("title", row == null ? company.get("companyname") : row.get("title"));
		return info;
	}

	/** The company's first member: the operator of its lines unless the buyer picks another. */
	private static JsonObject firstMember(TourServer s, String companyid) {
		// Null when the company has no members; callers then store an empty operator id and name.
		return s.find("members", "companyid", companyid);
	}

	private static JsonObject operator(JsonObject member) {
		JsonObject operator = new JsonObject();
		operator.add("id", member.get("id"));
		operator.add("realname", member.get("realname"));
		operator.add("mobile", member.get("mobile"));
		// A member with no tel gets an empty one.
		operator.addProperty("tel", member.has("tel") ? member.get("tel").getAsString() : "");
		return operator;
	}

	private static long nextGuestId(TourServer s) {
		long max = 0;
		for (JsonElement row : s.table("orders")) {
			for (JsonElement g : row.getAsJsonObject().getAsJsonArray("guests")) {
				max = Math.max(max, g.getAsJsonObject().get("id").getAsLong());
			}
		}
		return max + 1;
	}

	private static JsonObject object(Map<String, String> p, String name) throws ApiError {
		try {
			// Any failure to parse or a value that is not an object becomes a 400 naming the
			// parameter.
			return JsonParser.parseString(TourServer.param(p, name)).getAsJsonObject();
		} catch (RuntimeException e) {
			throw new ApiError(400, "bad " + name);
		}
	}

	private static String filled(Map<String, String> p, String name, String message) throws ApiError {
		// A missing parameter counts as empty and is refused with the message given.
		String value = p.getOrDefault(name, "").trim();
		if (value.isEmpty()) {
			throw new ApiError(400, message);
		}
		return value;
	}

	/** A field of the app's JSON as text; a missing or null one is empty. */
	private static String text(JsonObject o, String key) {
		JsonElement v = o.get(key);
		// Values are trimmed, and a JSON number comes back as its text, such as "2".
		return v == null || v.isJsonNull() ? "" : v.getAsString().trim();
	}

	private static int number(JsonObject o, String key) {
		String v = text(o, key);
		// An empty value is 0; a non-integer throws NumberFormatException, which count turns into
		// a 400 and the guest fields pass on as it is.
		return v.isEmpty() ? 0 : Integer.parseInt(v);
	}

	/** A count the app sends as text, such as "2". */
	private static int count(JsonObject o, String key) throws ApiError {
		// Lets count reject bad input as a 400 while number keeps treating empty as 0.
		try {
			return number(o, key);
		} catch (NumberFormatException e) {
			throw new ApiError(400, "bad " + key);
		}
	}
}
