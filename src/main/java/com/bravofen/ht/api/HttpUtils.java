package com.bravofen.ht.api;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The travel platform's API: one static method a call, run on the caller's worker
 * thread, returning the reply's body, or null when the request fails.
 */
public class HttpUtils {
	/** The API host that the app talks to. */
	public static final String HOST = "http://api.tourshop.example";
	/** The system property that points the app at another server, such as http://127.0.0.1:8765. */
	public static final String SERVER_PROPERTY = "tourshop.server";

	/** The address a request goes to: the API's own, or the same path on the set server. */
	public static String serverUrl(String url) {
		String server = System.getProperty(SERVER_PROPERTY);
		if (server == null || server.length() == 0) {
			return url;
		}
		int start = url.indexOf("://");
		int path = start < 0 ? -1 : url.indexOf('/', start + 3);
		return server + (path < 0 ? "/" : url.substring(path));
	}

	/** Sends params (name, value, name, value ...) to path on the API host. */
	private static String request(String method, String path, Object... params) {
		HttpURLConnection conn = null;
		try {
			StringBuilder form = new StringBuilder();
			for (int i = 0; i + 1 < params.length; i += 2) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(params[i]).append('=')
						.append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
			}
			String url = serverUrl(HOST + path);
			if ("GET".equals(method) && form.length() > 0) {
				url += "?" + form;
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod(method);
			if (!"GET".equals(method)) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(form.toString().getBytes("UTF-8"));
				out.close();
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				body.write(buf, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static String get(String path, Object... params) {
		return request("GET", path, params);
	}

	private static String post(String path, Object... params) {
		return request("POST", path, params);
	}

	public static String doLogin(String username, String password, String version) {
		return post("/buyerapp/login", "username", username, "password", password, "version", version);
	}

	/** Registers a member: an agency (isseller 0) or a supplier. */
	public static String doRegister(String isseller, String companyname, String companytel, String username,
			String realname, String mobile, String password) {
		return post("/buyerapp/register", "isseller", isseller, "companyname", companyname, "companytel",
				companytel, "username", username, "realname", realname, "mobile", mobile, "password", password);
	}

	/** The sites (city stations) of the platform. */
	public static String getUserSiteInfo(String platformid) {
		return get("/buyerapp/sites", "platformid", platformid);
	}

	/** The sites that the company works in. */
	public static String getUserSitesInfo(String companyid) {
		return get("/buyerapp/company/sites", "companyid", companyid);
	}

	/** The member's invitation code. */
	public static String Post_InvitationInfo(String guestMemberId) {
		return post("/buyerapp/invitation", "guestMemberId", guestMemberId);
	}

	/** The company's WeChat shop. */
	public static String getWechatShopInfo(String companyid) {
		return get("/buyerapp/wechatshop", "companyid", companyid);
	}

	/** The member's points: available, frozen and used. */
	public static String getIntegalInfo(String memberid) {
		return get("/buyerapp/integral", "memberid", memberid);
	}

	/** A page of the member's points history, newest first, from row begin. */
	public static String getBuyser_IntegralListInfo(String memberid, int begin, int pagesize) {
		return get("/buyerapp/integral/list", "memberid", memberid, "begin", begin, "pagesize", pagesize);
	}

	/** Page begin (from 1) of the points mall's gifts of the type ("" for all). */
	public static String getBuyers_IntegralListInfo(String gifttype, int begin, int pagesize) {
		return get("/buyerapp/gift/list", "gifttype", gifttype, "begin", begin, "pagesize", pagesize);
	}

	/** A gift of the points mall. */
	public static String getIntegral_Detailinfo(String lipinid, String memberid) {
		return get("/buyerapp/gift", "lipinid", lipinid, "memberid", memberid);
	}

	/** A page of the site's news: begin is the offset of the first article. */
	public static String getZiXunfo(String category, String siteid, String website, String isrecommend,
			String keywords, String isshow, int begin, int pagesize) {
		return get("/buyerapp/news", "category", category, "siteid", siteid, "website", website, "isrecommend",
				isrecommend, "keywords", keywords, "isshow", isshow, "begin", begin, "pagesize", pagesize);
	}

	/** One news article, with its body. */
	public static String getZiXunInfo(String id) {
		return get("/buyerapp/news/detail", "id", id);
	}

	/** A page of the site's suppliers whose name holds the keywords: begin is the page number. */
	public static String doBusinessinfo(String keywords, String sid, String website, int begin, int pagesize) {
		return get("/buyerapp/suppliers", "keywords", keywords, "siteid", sid, "website", website, "begin", begin,
				"pagesize", pagesize);
	}

	/** One supplier's details. */
	public static String getBusinessDetailsinfo(String companyid) {
		return get("/buyerapp/suppliers/detail", "companyid", companyid);
	}

	/** A page of the photo wall: begin is the page number. */
	public static String getPhotoInfo(int begin, int pagesize) {
		return get("/buyerapp/photos", "begin", begin, "pagesize", pagesize);
	}

	/** Stores the member's profile. */
	public static String putMyHappytooinfo(String memberid, String realname, int gender, String mobile, String tel,
			String fax, String email, String qq, String issms) {
		return post("/buyerapp/member/profile", "memberid", memberid, "realname", realname, "gender", gender,
				"mobile", mobile, "tel", tel, "fax", fax, "email", email, "qq", qq, "issms", issms);
	}

	/** A page of the promotions zone: the site's promotions of a category ("0": all), with the member's buys. */
	public static String getBuyers_Promotion(String category, String siteid, String memberid, String companyid,
			String website, int begin, int pagesize) {
		return get("/buyerapp/promotions", "category", category, "siteid", siteid, "memberid", memberid,
				"companyid", companyid, "website", website, "begin", begin, "pagesize", pagesize);
	}

	/** One promotion, with the server's time and what the member has bought of it. */
	public static String getBuyers_Promotion_Detail(String companyid, String memberid, String id) {
		return get("/buyerapp/promotion", "companyid", companyid, "memberid", memberid, "id", id);
	}

	/** Places a promotion order of count items. */
	public static String PostPromotionDateInfo(String id, String buyermemberid, String buyercompanyid, String count,
			String contactname, String company, String mobile, String tel, String email, String remark,
			String address) {
		return post("/buyerapp/promotion/order", "id", id, "buyermemberid", buyermemberid, "buyercompanyid",
				buyercompanyid, "count", count, "contactname", contactname, "company", company, "mobile", mobile,
				"tel", tel, "email", email, "remark", remark, "address", address);
	}

	/** A page of the member's promotion orders, newest first. */
	public static String getBuyers_PromotionOrder(String companyid, String memberid, int begin, int pagesize) {
		return get("/buyerapp/promotion/orders", "companyid", companyid, "memberid", memberid, "begin", begin,
				"pagesize", pagesize);
	}

	/** One promotion order with its consignee form. */
	public static String getPromotionOrderInfo(String orderid) {
		return get("/buyerapp/promotion/orderinfo", "orderid", orderid);
	}

	/** Saves the consignee form of an unconfirmed promotion order. */
	public static String PutPromotionDateInfo(String orderid, String address, String company, String contactname,
			String mobile, String remark, String tel) {
		return post("/buyerapp/promotion/order/consignee", "orderid", orderid, "address", address, "company",
				company, "contactname", contactname, "mobile", mobile, "remark", remark, "tel", tel);
	}

	/** The categories of the promotions. */
	public static String getPromotion_Option() {
		return get("/buyerapp/promotion/categories");
	}

	/** The destinations (or line categories) of a site that a grid shows. */
	public static String getBuyers_PrivateLineInfo(String website, String siteid, String category) {
		return get("/buyerapp/line/destinations", "website", website, "siteid", siteid, "category", category);
	}

	/** A page of the site's lines, filtered by the given conditions (an empty one does not filter). */
	public static String getBuyers_PrivateLine(String siteid, String linecategory, String website, String keyword,
			String days, String gotimebegin, String gotimeend, String pricebegin, String priceend, String status,
			String grade, String destination, String destid, String destids, String gocity, String companyid,
			String buyercompanyid, int begin, int pagesize) {
		return get("/buyerapp/lines", "siteid", siteid, "linecategory", linecategory, "website", website, "keyword",
				keyword, "days", days, "gotimebegin", gotimebegin, "gotimeend", gotimeend, "pricebegin", pricebegin,
				"priceend", priceend, "status", status, "grade", grade, "destination", destination, "destid", destid,
				"destids", destids, "gocity", gocity, "companyid", companyid, "buyercompanyid", buyercompanyid, "begin",
				begin, "pagesize", pagesize);
	}

	/** A page of the outbound lines, filtered as getBuyers_PrivateLine. */
	public static String getBuyers_ChujingPrivateLine(String siteid, String linecategory, String website,
			String keyword, String days, String gotimebegin, String gotimeend, String pricebegin, String priceend,
			String status, String grade, String destination, String destid, String destids, String gocity,
			String companyid, String buyercompanyid, int begin, int pagesize) {
		return get("/buyerapp/lines/outbound", "siteid", siteid, "linecategory", linecategory, "website", website,
				"keyword", keyword, "days", days, "gotimebegin", gotimebegin, "gotimeend", gotimeend, "pricebegin",
				pricebegin, "priceend", priceend, "status", status, "grade", grade, "destination", destination,
				"destid", destid, "destids", destids, "gocity", gocity, "companyid", companyid, "buyercompanyid",
				buyercompanyid, "begin", begin, "pagesize", pagesize);
	}

	/** The departure cities of the site's lines of a category and destination. */
	public static String getDepartureInfo(String siteid, String linecategory, String destination, String website) {
		return get("/buyerapp/line/departurecities", "siteid", siteid, "linecategory", linecategory, "destination",
				destination, "website", website);
	}

	/** The suppliers of the site's lines of a category and destination. */
	public static String getCompanyInfo(String siteid, String linecategory, String grade, String destid,
			String destination, String website) {
		return get("/buyerapp/line/companies", "siteid", siteid, "linecategory", linecategory, "grade", grade,
				"destid", destid, "destination", destination, "website", website);
	}

	/** A line with one of its departures: the line, its supplier, its departure dates and prices. */
	public static String getBuyers_LineDetails(String lineid, String dateid) {
		return get("/buyerapp/line/detail", "lineid", lineid, "dateid", dateid);
	}
	/** The red envelope that the member can grab in the site, if there is one. */
	public static String GetBuyser_isGetHongbaoInfo(String mid, String siteid) {
		return get("/buyerapp/hongbao/check", "mid", mid, "siteid", siteid);
	}

	/** Grabs a share of the red envelope hbid for the member of company cid: the result is the amount. */
	public static String doBuyser_GetHongbaoInfo(String cid, String mid, String hbid) {
		return post("/buyerapp/hongbao/grab", "cid", cid, "mid", mid, "hbid", hbid);
	}

	/** The member's red envelopes: all of them (type 0) or the usable ones (type 1), newest first. */
	public static String getBuyers_EnvelopeListInfo(String memberid, int type) {
		return get("/buyerapp/hongbao/list", "memberid", memberid, "type", type);
	}

	/** Claims the cash voucher on offer for the member. */
	public static String PostBravoFenJuanInfo(String companyid, String memberid) {
		return post("/buyerapp/juan/receive", "companyid", companyid, "memberid", memberid);
	}

	/** Page begin (from 1) of the seller company's own lines in the site, filtered as getBuyers_PrivateLine. */
	public static String getSeller_PrivateLine(String companyid, String memberid, String siteid, String website,
			String keyword, String days, String gotimebegin, String gotimeend, String pricebegin, String priceend,
			String status, String grade, String destination, String gocity, int begin, int pagesize) {
		return get("/buyerapp/seller/lines", "companyid", companyid, "memberid", memberid, "siteid", siteid,
				"website", website, "keyword", keyword, "days", days, "gotimebegin", gotimebegin, "gotimeend",
				gotimeend, "pricebegin", pricebegin, "priceend", priceend, "status", status, "grade", grade,
				"destination", destination, "gocity", gocity, "begin", begin, "pagesize", pagesize);
	}

	/** A page of the seller company's points history, newest first, from row begin. */
	public static String getSeller_IntegralListInfo(String companyid, int begin, int pagesize) {
		return get("/buyerapp/seller/integral/list", "companyid", companyid, "begin", begin, "pagesize", pagesize);
	}

	/**
	 * Publishes the seller's red envelope to the sites siteids ("1,3"): amount shares, ordinary
	 * (hbtype "1") or lucky draw ("2"), worth totalprice together, usable limitdays days.
	 */
	public static String PostSeller_CreateHongbaoInfo(String amount, String code, String cid, String hbtype,
			String highestprice, String hongbaodetail, String limitdays, String mid, String siteids,
			String totalprice, String msg) {
		return post("/buyerapp/seller/hongbao", "amount", amount, "code", code, "cid", cid, "hbtype", hbtype,
				"highestprice", highestprice, "hongbaodetail", hongbaodetail, "limitdays", limitdays, "mid", mid,
				"siteids", siteids, "totalprice", totalprice, "msg", msg);
	}

	/** A page of the buyer's orders, filtered by every field of the order lists' filters. */
	public static String getOrder(String companyid, String memberid, String orderid, String kw, String createbe,
			String createed, String gobe, String goed, String besd, String beed, String orderids,
			String buyercompanyid, String buyerid, String state, String mg, String ispay, String paybe, String payed,
			String icl, String clearbe, String cleared, String ltype, String orderby, String configrmbe,
			String configrmed, String isActivity, int orderapp, int begin, int pagesize) {
		return get("/buyerapp/orders", "companyid", companyid, "memberid", memberid, "orderid", orderid, "kw", kw,
				"createbe", createbe, "createed", createed, "gobe", gobe, "goed", goed, "besd", besd, "beed", beed,
				"orderids", orderids, "buyercompanyid", buyercompanyid, "buyerid", buyerid, "state", state, "mg", mg,
				"ispay", ispay, "paybe", paybe, "payed", payed, "icl", icl, "clearbe", clearbe, "cleared", cleared,
				"ltype", ltype, "orderby", orderby, "configrmbe", configrmbe, "configrmed", configrmed, "isActivity",
				isActivity, "orderapp", orderapp, "begin", begin, "pagesize", pagesize);
	}

	/** A page of the seller's (supplier's) orders, with the same filters. */
	public static String getSeller_Order(String companyid, String memberid, String orderid, String kw,
			String createbe, String createed, String gobe, String goed, String besd, String beed, String orderids,
			String buyercompanyid, String buyerid, String state, String mg, String ispay, String paybe, String payed,
			String icl, String clearbe, String cleared, String ltype, String orderby, String configrmbe,
			String configrmed, int begin, int pagesize) {
		return get("/buyerapp/seller/orders", "companyid", companyid, "memberid", memberid, "orderid", orderid,
				"kw", kw, "createbe", createbe, "createed", createed, "gobe", gobe, "goed", goed, "besd", besd,
				"beed", beed, "orderids", orderids, "buyercompanyid", buyercompanyid, "buyerid", buyerid, "state",
				state, "mg", mg, "ispay", ispay, "paybe", paybe, "payed", payed, "icl", icl, "clearbe", clearbe,
				"cleared", cleared, "ltype", ltype, "orderby", orderby, "configrmbe", configrmbe, "configrmed",
				configrmed, "begin", begin, "pagesize", pagesize);
	}

	/** One order in full. */
	public static String getOrderInfo(String orderid, String companyid) {
		return get("/buyerapp/order", "orderid", orderid, "companyid", companyid);
	}

	/** The tourists of an order. */
	public static String getClientsnameInfo(String orderid) {
		return get("/buyerapp/order/guests", "orderid", orderid);
	}

	/** Saves an order's tourists (guestinfo, a JSON array) and contact and pickup (otherinfo, a JSON object). */
	public static String putOrder_Revisioninfo(String orderid, String companyid, String platforms, String guestinfo,
			String otherinfo, String delinfo, String memberid, String readmemberid, String sellercompanyid) {
		return post("/buyerapp/order/revision", "orderid", orderid, "companyid", companyid, "platforms", platforms,
				"guestinfo", guestinfo, "otherinfo", otherinfo, "delinfo", delinfo, "memberid", memberid,
				"readmemberid", readmemberid, "sellercompanyid", sellercompanyid);
	}

	/** Cancels an order. */
	public static String putCancellationsinfo(String orderid, String sellercompanyid, String memberid,
			String order_details, String platforms) {
		return post("/buyerapp/order/cancel", "orderid", orderid, "sellercompanyid", sellercompanyid, "memberid",
				memberid, "order_details", order_details, "platforms", platforms);
	}

	/** The pickup points of a departure, "不限" (any) first. */
	public static String doXianLuInfo(String dateid) {
		return get("/buyerapp/line/shuttles", "dateid", dateid);
	}

	/** Applies for the refund of a paid order. */
	public static String GetOrder_RefundsInfo(String orderid, String detail, String companyid, String memberid,
			double refundamount, int refundstyle) {
		return post("/buyerapp/order/refund", "orderid", orderid, "detail", detail, "companyid", companyid,
				"memberid", memberid, "refundamount", refundamount, "refundstyle", refundstyle);
	}

	/** The steps of an order's refund, oldest first. */
	public static String GetOrder_RefundsInfo(String orderid) {
		return get("/buyerapp/order/refunds", "orderid", orderid);
	}

	/** Answers a refund step: agrees (refundtype 3) or appeals (refundtype 7). */
	public static String putOrder_Refunds_ShenSuInfo(String orderid, double refundamount, int refundtype,
			String detail, int refundstyle, String username) {
		return post("/buyerapp/order/refund/answer", "orderid", orderid, "refundamount", refundamount, "refundtype",
				refundtype, "detail", detail, "refundstyle", refundstyle, "username", username);
	}

	/** Changes the amount of a refund that the buyer applied for (refundtype 2). */
	public static String PostOrder_Refunds_XiuGaiInfo(String orderid, double refundamount, int refundtype,
			String detail, int refundstyle, String username) {
		return post("/buyerapp/order/refund/amount", "orderid", orderid, "refundamount", refundamount,
				"refundtype", refundtype, "detail", detail, "refundstyle", refundstyle, "username", username);
	}

	/** Pays an order: records the amount that the payment service took. */
	public static String putOrder_PayInfo(String orderid, String memberid, double payamount) {
		return post("/buyerapp/order/pay", "orderid", orderid, "memberid", memberid, "payamount", payamount);
	}

	/** A page of the agency's B2C orders, newest first. */
	public static String getB2c_OrderList(String companyid, int begin, int pagesize) {
		return get("/buyerapp/b2c/orders", "companyid", companyid, "begin", begin, "pagesize", pagesize);
	}

	/** One B2C order with its tourists (result.persons). */
	public static String getB2c_OrderInfo(String orderId) {
		return get("/buyerapp/b2c/order", "orderId", orderId);
	}

	/** The refund account of a B2C order whose customer asked for a refund. */
	public static String String_GetOrderTuiKuan(String orderId) {
		return get("/buyerapp/b2c/order/refund", "orderId", orderId);
	}

	/** Sets a B2C order's status (3: the agency confirmed the stock). */
	public static String String_Order_UpdateOrderStatus(String orderId, String mark, int order_status, String detail,
			String operationName) {
		return post("/buyerapp/b2c/order/status", "orderId", orderId, "mark", mark, "order_status", order_status,
				"detail", detail, "operationName", operationName);
	}

	/** The app's latest version of a type, platform (mold) and category: result.versionnumber, downloadurl. */
	public static String checkVersionUpdate(String type, int mold, int category) {
		return get("/buyerapp/version", "type", type, "mold", mold, "category", category);
	}

	/** What the order asks to be paid: its total, reductions and the amount still due. */
	public static String getOrder_PayMent(String orderid, String memberid) {
		return get("/buyerapp/order/payment", "orderid", orderid, "memberid", memberid);
	}

	/**
	 * The products that the agency's WeChat shop (its receiving guest id) offers, to send in a chat.
	 * Its caller reads "" as no reply.
	 */
	public static String doProduct(String guestMemberId) throws UnsupportedEncodingException {
		String body = get("/buyerapp/wechatshop/products", "guestMemberId", guestMemberId);
		return body == null ? "" : body;
	}

	/** The departure as the booking reads it: its line's terms, prices, seats, operator and points. */
	public static String getXianLuInfo(String buyercompanyid, String lineid, String dateid, String fromapp) {
		return get("/buyerapp/line/reserveinfo", "buyercompanyid", buyercompanyid, "lineid", lineid, "dateid", dateid,
				"fromapp", fromapp);
	}

	/** The operators (members) of a supplier company. */
	public static String GetordermemberlistInfo(String companyid) {
		return get("/buyerapp/company/members", "companyid", companyid);
	}

	/** How the supplier issues invoices to the buyer's company. */
	public static String GetInvoice_loadData(String companyid, String buyercompanyid) {
		return get("/buyerapp/invoice/info", "companyid", companyid, "buyercompanyid", buyercompanyid);
	}

	/** The mailing addresses of the company's invoices. */
	public static String GetInvoice_AddressInfo(String companyid) {
		return get("/buyerapp/invoice/addresses", "companyid", companyid);
	}

	/** Adds a mailing address for the company's invoices. */
	public static String addInvoiceExpressAddress(String companyId, String name, String mobile, String address,
			String zipCode) {
		return post("/buyerapp/invoice/address/add", "companyId", companyId, "name", name, "mobile", mobile,
				"address", address, "zipCode", zipCode);
	}

	/** Books a departure: the tourists, the order's other fields and the invoice, each as JSON. */
	public static String postLine_Reserveinfo(String guestlist, String dateid, String otherinfo, String invoiceinfo) {
		return post("/buyerapp/line/reserve", "guestlist", guestlist, "dateid", dateid, "otherinfo", otherinfo,
				"invoiceinfo", invoiceinfo);
	}
}
