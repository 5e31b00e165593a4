/*
 * Turns server replies of the form {code, message, result} into lists of beans with one shared
 * Gson, and turns bean lists back into JSON strings. Most parsers delegate to resultList, which
 * accepts only code 200 and turns an array, a {list:[...]} page or a single object into items. A
 * few parsers read code and message directly, and parseLineDetail and parseLineDates pick
 * sub-objects out of the first item. Failures inside the try blocks are printed and give an empty
 * or partial list; jsonTest2, the dates step and the serializers have no such guard.
 */
package com.bravofen.ht.json;

import com.bravofen.ht.bean.Buyers_Integal;
import com.bravofen.ht.bean.Business;
import com.bravofen.ht.bean.Buyser_Envelope;
import com.bravofen.ht.bean.Envelope;
import com.bravofen.ht.bean.Information;
import com.bravofen.ht.bean.Buyers_Promotion;
import com.bravofen.ht.bean.Buyers_Private;
import com.bravofen.ht.bean.Departure;
import com.bravofen.ht.bean.Line;
import com.bravofen.ht.bean.Login;
import com.bravofen.ht.bean.Main_Success;
import com.bravofen.ht.bean.Main_Success;
import com.bravofen.ht.bean.Microscopic;
import com.bravofen.ht.bean.My_InfoMation;
import com.bravofen.ht.bean.Seller_Integral;
import com.bravofen.ht.bean.Photo_Wall;
import com.bravofen.ht.bean.Promotin_Option;
import com.bravofen.ht.bean.PromotionOrder_Detail;
import com.bravofen.ht.bean.Promotion_Detail;
import com.bravofen.ht.bean.Promtion_Order;
import com.bravofen.ht.bean.Seller_line;
import com.bravofen.ht.bean.Seller_privateLine;
import com.bravofen.ht.bean.SortModel;
import com.bravofen.ht.bean.Line;
import com.bravofen.ht.bean.OrderXiangQing;
import com.bravofen.ht.bean.Order_Refunds_Detailed;
import com.bravofen.ht.bean.Person;
import com.bravofen.ht.bean.Seller_Order;
import com.bravofen.ht.bean.OrderEntity;
import com.bravofen.ht.bean.Order_Refund;
import com.bravofen.ht.bean.SysVersion;
import com.bravofen.ht.bean.Customer;
import com.bravofen.ht.bean.Invoice;
import com.bravofen.ht.bean.Invoice_Details;
import com.bravofen.ht.bean.Line_Create;
import com.bravofen.ht.bean.Line_Item;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class JsonUtils {
	/**
	 * One Gson instance is shared by every method; Gson objects are thread-safe, and the default
	 * configuration skips null and static fields when serializing.
	 */
	private static final Gson GSON = new Gson();

	/**
	 * Requires an object at the top level; an array, a primitive or malformed text throws, and
	 * each caller of this method catches it as a RuntimeException.
	 */
	private static JsonObject reply(String json) {
		return JsonParser.parseString(json).getAsJsonObject();
	}

	/** result 为数组、{list:[...]} 分页或单个对象，都转成列表 */
	private static <T> ArrayList<T> resultList(String json, Class<T> type) {
		ArrayList<T> list = new ArrayList<T>();
		try {
			JsonObject reply = reply(json);
			// A reply without code, or with any code other than 200, gives an empty list; a
			// numeric string such as "200" also passes because getAsInt parses it.
			if (!reply.has("code") || reply.get("code").getAsInt() != 200) {
				return list;
			}
			JsonElement result = reply.get("result");
			// A page object is unwrapped to its list; an object without a list key becomes a
			// single item. Example: {"code":200,"result":{"list":[{..},{..}]}} gives two items,
			// and {"code":200,"result":{"id":"7"}} gives one.
			if (result != null && result.isJsonObject() && result.getAsJsonObject().has("list")) {
				result = result.getAsJsonObject().get("list");
			}
			// Covers both a missing result and an explicit null, including a null list inside a
			// page.
			if (result == null || result.isJsonNull()) {
				return list;
			}
			JsonArray items = new JsonArray();
			if (result.isJsonArray()) {
				items = result.getAsJsonArray();
			} else {
				// A lone element is wrapped so the loop below treats every shape the same way.
				items.add(result);
			}
			for (JsonElement item : items) {
				// With JsonObject.class as the type, each item comes back as a raw object, which
				// parseLineDetail and parseLineDates rely on.
				list.add(GSON.fromJson(item, type));
			}
		} catch (RuntimeException e) {
			// A failure partway through the loop keeps the items already added, so callers can get
			// a shortened list rather than an empty one.
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Unlike resultList, this does not check code, so a failure reply still gives one Login
	 * carrying its code and message.
	 */
	public static ArrayList<Login> parseReturnLoginMsg(String json) {
		ArrayList<Login> list = new ArrayList<Login>();
		try {
			JsonObject reply = reply(json);
			JsonElement result = reply.get("result");
			Login login = result != null && result.isJsonObject() ? GSON.fromJson(result, Login.class) : new Login();
			// Set after the Gson mapping so the envelope's code and message overwrite same-named
			// keys inside result; a reply without code throws here and leaves the list empty.
			login.setCode(reply.get("code").getAsInt());
			login.setMessage(reply.has("message") ? reply.get("message").getAsString() : null);
			list.add(login);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Same behaviour as parseSitelist; both go through resultList.
	 */
	public static ArrayList<SortModel> parseAllSitelist(String json) {
		return resultList(json, SortModel.class);
	}

	public static ArrayList<SortModel> parseSitelist(String json) {
		return resultList(json, SortModel.class);
	}

	public static ArrayList<Microscopic> parseMicroscopiclist(String json) {
		return resultList(json, Microscopic.class);
	}

	public static ArrayList<My_InfoMation> parseIntegalInfo(String json) {
		return resultList(json, My_InfoMation.class);
	}

	public static ArrayList<Seller_Integral> parsedoMy_Integrallist(String json) {
		return resultList(json, Seller_Integral.class);
	}

	public static ArrayList<Seller_Integral> parsedoBuyers_Integrallist(String json) {
		return resultList(json, Seller_Integral.class);
	}

	public static ArrayList<Buyers_Integal> parseIntegral_Detailinfo(String json) {
		return resultList(json, Buyers_Integal.class);
	}

	public static ArrayList<Information> parseZiXunList(String json) {
		return resultList(json, Information.class);
	}

	public static ArrayList<Information> parseZiXunInfoList(String json) {
		return resultList(json, Information.class);
	}

	public static ArrayList<Business> parseBusunessList(String json) {
		return resultList(json, Business.class);
	}

	public static ArrayList<Business> parseBusinessinfo(String json) {
		return resultList(json, Business.class);
	}

	public static ArrayList<Photo_Wall> parsePhotoList(String json) {
		return resultList(json, Photo_Wall.class);
	}

	/**
	 * Reads only code and message and ignores result; any code, including a failure, gives one
	 * item.
	 */
	public static ArrayList<Main_Success> parseIntegral_Exchangeinfoinfo(String json) {
		ArrayList<Main_Success> list = new ArrayList<Main_Success>();
		try {
			JsonObject reply = reply(json);
			Main_Success success = new Main_Success();
			success.setCode(reply.get("code").getAsInt());
			success.setMessage(reply.has("message") ? reply.get("message").getAsString() : null);
			list.add(success);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return list;
	}

	public static ArrayList<Buyers_Promotion> parseBuyser_Promotionlist(String json) {
		return resultList(json, Buyers_Promotion.class);
	}

	public static ArrayList<Promotion_Detail> parsePromotion_Detailinfo(String json) {
		return resultList(json, Promotion_Detail.class);
	}

	public static ArrayList<Promtion_Order> parsePromtionOrderlist(String json) {
		return resultList(json, Promtion_Order.class);
	}

	public static ArrayList<PromotionOrder_Detail> parsePromotionOrderInfoList(String json) {
		return resultList(json, PromotionOrder_Detail.class);
	}

	public static ArrayList<Promotin_Option> parsePromotin_Optionlist(String json) {
		return resultList(json, Promotin_Option.class);
	}

	public static ArrayList<Buyers_Private> parseBuyers_PrivatelineList(String json) {
		return resultList(json, Buyers_Private.class);
	}

	public static ArrayList<Buyers_Private> parseBuyers_ChujinglineList(String json) {
		return resultList(json, Buyers_Private.class);
	}

	public static ArrayList<Seller_line> parseSellerList(String json) {
		return resultList(json, Seller_line.class);
	}

	public static ArrayList<Departure> DepartureLineList(String json) {
		return resultList(json, Departure.class);
	}

	public static ArrayList<Seller_privateLine> parsedoLineSearchOutInfoLineList(String json) {
		return resultList(json, Seller_privateLine.class);
	}

	/** 线路目的地 [{title}] 的名称，以"、"连接 */
	public static String jsonTest2(String json) {
		// Expects a top-level array of objects that each have a title, with no catch, so other
		// shapes throw to the caller. Example: [{"title":"A"},{"title":"B"}] gives "A、B", and []
		// gives an empty string.
		StringBuilder names = new StringBuilder();
		for (JsonElement dest : JsonParser.parseString(json).getAsJsonArray()) {
			// The separator goes before every name except the first, so none is left trailing.
			if (names.length() > 0) {
				names.append("、");
			}
			names.append(dest.getAsJsonObject().get("title").getAsString());
		}
		return names.toString();
	}

	public static Line parseLineDetail(String json) {
		ArrayList<JsonObject> result = resultList(json, JsonObject.class);
		// Only the first item is used; an empty list, a failed parse or a missing line key returns
		// null.
		return result.isEmpty() || !result.get(0).has("line") ? null : GSON.fromJson(result.get(0).get("line"), Line.class);
	}

	public static ArrayList<Line> parseLineDates(String json) {
		ArrayList<Line> dates = new ArrayList<Line>();
		ArrayList<JsonObject> result = resultList(json, JsonObject.class);
		// This step runs outside any catch, so a dates value that is not an array, or an entry
		// Gson cannot map, throws to the caller.
		if (!result.isEmpty() && result.get(0).has("dates")) {
			for (JsonElement date : result.get(0).getAsJsonArray("dates")) {
				dates.add(GSON.fromJson(date, Line.class));
			}
		}
		return dates;
	}
	/**
	 * Copies only code and message from the reply; result, title, detail and hbid stay null.
	 */
	public static ArrayList<Buyser_Envelope> Buyser_isGetHongbao(String json) {
		ArrayList<Buyser_Envelope> list = new ArrayList<Buyser_Envelope>();
		try {
			JsonObject reply = reply(json);
			Buyser_Envelope envelope = new Buyser_Envelope();
			envelope.setCode(reply.get("code").getAsInt());
			envelope.setMessage(reply.has("message") ? reply.get("message").getAsString() : null);
			list.add(envelope);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Maps result onto Buyser_Envelope through resultList, so code and message come from inside
	 * result rather than from the envelope, and a non-200 code gives an empty list.
	 */
	public static ArrayList<Buyser_Envelope> Buyser_isGetHongbao1(String json) {
		return resultList(json, Buyser_Envelope.class);
	}

	public static ArrayList<Buyser_Envelope> parseGetHongbaofoinfo(String json) {
		// Starts from the code and message copy, then parses the text again to take a primitive
		// result: {"code":200,"result":"5.00"} sets result to "5.00", while an object or absent
		// result leaves it null.
		ArrayList<Buyser_Envelope> list = Buyser_isGetHongbao(json);
		try {
			JsonElement result = reply(json).get("result");
			// If the first parse failed, the list is empty and nothing is set.
			if (!list.isEmpty() && result != null && result.isJsonPrimitive()) {
				list.get(0).setResult(result.getAsString());
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return list;
	}

	public static ArrayList<Envelope> parseBuyers_EnvelopeList(String json) {
		return resultList(json, Envelope.class);
	}

	public static ArrayList<Buyers_Private> parseSeller_lineList(String json) {
		return resultList(json, Buyers_Private.class);
	}

	public static ArrayList<Seller_Order> parseBuyersOrderlist(String json) {
		return resultList(json, Seller_Order.class);
	}

	public static ArrayList<OrderXiangQing> parseBuyerOrder_List(String json) {
		return resultList(json, OrderXiangQing.class);
	}

	public static ArrayList<Person> parseClientsnameList(String json) {
		return resultList(json, Person.class);
	}

	/**
	 * Writes the whole list as a JSON array, omitting null fields and always writing ints.
	 */
	public static String order_converToJson(ArrayList<OrderXiangQing> orders) {
		return GSON.toJson(orders);
	}

	public static ArrayList<Line> parseShouttleLineList(String json) {
		return resultList(json, Line.class);
	}

	public static ArrayList<Order_Refunds_Detailed> parseOrder_Refunds_Detailedlist(String json) {
		return resultList(json, Order_Refunds_Detailed.class);
	}

	public static ArrayList<OrderEntity> getOrderInfo(String json) {
		return resultList(json, OrderEntity.class);
	}

	public static ArrayList<Person> parseOrder_PersonListInfo(String json) {
		ArrayList<Person> list = new ArrayList<Person>();
		try {
			// Does not check code; only a result object holding a persons array produces entries,
			// and anything else gives an empty list.
			JsonElement result = reply(json).get("result");
			if (result != null && result.isJsonObject() && result.getAsJsonObject().has("persons")) {
				for (JsonElement item : result.getAsJsonObject().getAsJsonArray("persons")) {
					list.add(GSON.fromJson(item, Person.class));
				}
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return list;
	}

	public static ArrayList<Order_Refund> getOrder_RederInfo(String json) {
		return resultList(json, Order_Refund.class);
	}

	public static SysVersion parseparseVersonMsg(String json) {
		ArrayList<SysVersion> list = resultList(json, SysVersion.class);
		// Returns the first parsed item, or null when the reply failed, had a code other than 200
		// or had no result.
		return list.isEmpty() ? null : list.get(0);
	}

	public static ArrayList<com.bravofen.ht.bean.Order_PayMent> parseOrder_PayMent(String json) {
		return resultList(json, com.bravofen.ht.bean.Order_PayMent.class);
	}

	public static ArrayList<com.bravofen.ht.bean.PayInfo_Success> Payinfo_SuccessActivityInfo(String json) {
		return resultList(json, com.bravofen.ht.bean.PayInfo_Success.class);
	}

	public static ArrayList<Line> parseXianLuXianQingList(String json) {
		return resultList(json, Line.class);
	}

	public static ArrayList<Customer> parseLineTransferInfoList(String json) {
		return resultList(json, Customer.class);
	}

	public static ArrayList<Invoice> parseInvoiceInfo(String json) {
		return resultList(json, Invoice.class);
	}

	public static ArrayList<Invoice> parseInvoiceList(String json) {
		return resultList(json, Invoice.class);
	}

	/** 国内线路用，去掉护照字段 */
	public static String converToJson(ArrayList<Line_Item> guests) {
		// Builds a tree first so keys can be removed from each guest before printing; a guest with
		// pinyintitle set comes out without that key, and its other fields are kept as Gson wrote
		// them.
		JsonArray list = GSON.toJsonTree(guests).getAsJsonArray();
		for (JsonElement guest : list) {
			for (String key : new String[] { "pinyintitle", "birthdate", "birthplace", "issueplace", "issuedate",
					"effectivedate" }) {
				// Removing a key that Gson already left out because its value was null has no
				// effect.
				guest.getAsJsonObject().remove(key);
			}
		}
		return list.toString();
	}

	/** 出境线路用，带护照字段 */
	public static String converToJsons(ArrayList<Line_Item> guests) {
		// Keeps every non-null field, so the six that converToJson strips appear here whenever
		// they are set.
		return GSON.toJson(guests);
	}

	public static String otherinfoToJson(ArrayList<Line_Create> other) {
		return GSON.toJson(other);
	}

	public static String InvoiceinfoToJson(ArrayList<Invoice_Details> invoices) {
		return GSON.toJson(invoices);
	}
}
