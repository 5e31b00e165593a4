/*
 * Builds and sends the app's HTTP calls. Each public method names one path under HOST and passes
 * name-value pairs to get or post, and both go through request. request encodes the pairs as a
 * form and redirects the URL when the server property is set. It returns the response body as a
 * UTF-8 string, or null on any failure; no parsing happens here.
 */
package com.bravofen.ht.api;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class HttpUtils {
	/**
	 * Base address that every path is appended to, before serverUrl may swap its scheme and host.
	 */
	public static final String HOST = "http://api.tourshop.example";
	/** 设了就把请求发到这台服务器，如 http://127.0.0.1:8765 */
	public static final String SERVER_PROPERTY = "tourshop.server";

	public static String serverUrl(String url) {
		String server = System.getProperty(SERVER_PROPERTY);
		if (server == null || server.length() == 0) {
			return url;
		}
		int start = url.indexOf("://");
		// Searching from start + 3 skips the slashes of "://", so the first slash found is where
		// the path begins.
		int path = start < 0 ? -1 : url.indexOf('/', start + 3);
		return server + (path < 0 ? "/" : url.substring(path));
	}

	/** params 依次为 名, 值, 名, 值 ... */
	private static String request(String method, String path, Object... params) {
		// conn stays null until the URL opens, so finally disconnects only a connection that was
		// actually made.
		HttpURLConnection conn = null;
		try {
			StringBuilder form = new StringBuilder();
			// Pairs are read two at a time, and a trailing name with no value is skipped. Names go
			// in raw; values are URL-encoded after String.valueOf, so numbers arrive as text and a
			// null value as the word null. For example, ("a", 1, "b", "x y") gives a=1&b=x+y.
			for (int i = 0; i + 1 < params.length; i += 2) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(params[i]).append('=')
						.append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
			}
			String url = serverUrl(HOST + path);
			// GET carries the form in the query string, and the question mark is added only when
			// there is at least one pair.
			if ("GET".equals(method) && form.length() > 0) {
				url += "?" + form;
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			// The connect wait is capped at 10 seconds and each read at 15.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod(method);
			// Every other method sends the same form as the UTF-8 request body, with a matching
			// content type. The body has to be written before the response code is read.
			if (!"GET".equals(method)) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(form.toString().getBytes("UTF-8"));
				out.close();
			}
			// Any status other than 200, including other 2xx codes, gives null, the same as a
			// network error, so null covers both cases.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			// read returns -1 at the end of the stream, which ends the loop. The whole body is
			// held in memory before it is decoded.
			while ((n = in.read(buf)) > 0) {
				body.write(buf, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Disconnects after every call, whether it succeeded or failed.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Shorthand for request with GET; post below does the same with POST.
	 */
	private static String get(String path, Object... params) {
		return request("GET", path, params);
	}

	private static String post(String path, Object... params) {
		return request("POST", path, params);
	}

	public static String doLogin(String username, String password, String version) {
		// Sent by POST, so username and password travel in the request body rather than the URL.
		return post("/buyerapp/login", "username", username, "password", password, "version", version);
	}

	/** 注册：isseller 0 为旅行社，否则为供应商 */
	public static String doRegister(String isseller, String companyname, String companytel, String username,
			String realname, String mobile, String password) {
		// Pairs are listed name then value. Moving one argument without its name would shift every
		// later field, since request pairs them by position.
		return post("/buyerapp/register", "isseller", isseller, "companyname", companyname, "companytel",
				companytel, "username", username, "realname", realname, "mobile", mobile, "password", password);
	}

	public static String getUserSiteInfo(String platformid) {
		// The two site lookups differ only in path and key: this one is by platformid, the next by
		// companyid.
		return get("/buyerapp/sites", "platformid", platformid);
	}

	public static String getUserSitesInfo(String companyid) {
		return get("/buyerapp/company/sites", "companyid", companyid);
	}

	public static String Post_InvitationInfo(String guestMemberId) {
		return post("/buyerapp/invitation", "guestMemberId", guestMemberId);
	}

	public static String getWechatShopInfo(String companyid) {
		return get("/buyerapp/wechatshop", "companyid", companyid);
	}

	public static String getIntegalInfo(String memberid) {
		return get("/buyerapp/integral", "memberid", memberid);
	}

	/** begin 为起始行 */
	public static String getBuyser_IntegralListInfo(String memberid, int begin, int pagesize) {
		// ints go through String.valueOf, so begin 20 and pagesize 10 are sent as
		// begin=20&pagesize=10.
		return get("/buyerapp/integral/list", "memberid", memberid, "begin", begin, "pagesize", pagesize);
	}

	/** begin 为页码（从 1 起），gifttype 为空即全部 */
	public static String getBuyers_IntegralListInfo(String gifttype, int begin, int pagesize) {
		return get("/buyerapp/gift/list", "gifttype", gifttype, "begin", begin, "pagesize", pagesize);
	}

	public static String getIntegral_Detailinfo(String lipinid, String memberid) {
		return get("/buyerapp/gift", "lipinid", lipinid, "memberid", memberid);
	}

	/** begin 为首条的偏移 */
	public static String getZiXunfo(String category, String siteid, String website, String isrecommend,
			String keywords, String isshow, int begin, int pagesize) {
		// All eight pairs are always sent. An empty string still goes out as name= with no value,
		// because request does not drop empty values.
		return get("/buyerapp/news", "category", category, "siteid", siteid, "website", website, "isrecommend",
				isrecommend, "keywords", keywords, "isshow", isshow, "begin", begin, "pagesize", pagesize);
	}

	public static String getZiXunInfo(String id) {
		return get("/buyerapp/news/detail", "id", id);
	}

	/** begin 为页码 */
	public static String doBusinessinfo(String keywords, String sid, String website, int begin, int pagesize) {
		// The argument sid is sent under the name siteid.
		return get("/buyerapp/suppliers", "keywords", keywords, "siteid", sid, "website", website, "begin", begin,
				"pagesize", pagesize);
	}

	public static String getBusinessDetailsinfo(String companyid) {
		return get("/buyerapp/suppliers/detail", "companyid", companyid);
	}

	/** begin 为页码 */
	public static String getPhotoInfo(int begin, int pagesize) {
		return get("/buyerapp/photos", "begin", begin, "pagesize", pagesize);
	}

	public static String putMyHappytooinfo(String memberid, String realname, int gender, String mobile, String tel,
			String fax, String email, String qq, String issms) {
		// gender is an int sent as digits. This profile update uses POST while the lookups above
		// use GET.
		return post("/buyerapp/member/profile", "memberid", memberid, "realname", realname, "gender", gender,
				"mobile", mobile, "tel", tel, "fax", fax, "email", email, "qq", qq, "issms", issms);
	}

	/** category "0" 为全部 */
	public static String getBuyers_Promotion(String category, String siteid, String memberid, String companyid,
			String website, int begin, int pagesize) {
		// Seven pairs go in query order, with begin and pagesize last as in the other list calls.
		return get("/buyerapp/promotions", "category", category, "siteid", siteid, "memberid", memberid,
				"companyid", companyid, "website", website, "begin", begin, "pagesize", pagesize);
	}

	public static String getBuyers_Promotion_Detail(String companyid, String memberid, String id) {
		return get("/buyerapp/promotion", "companyid", companyid, "memberid", memberid, "id", id);
	}

	public static String PostPromotionDateInfo(String id, String buyermemberid, String buyercompanyid, String count,
			String contactname, String company, String mobile, String tel, String email, String remark,
			String address) {
		// A promotion order is placed by POST with eleven fields; count is passed as a string, not
		// a number.
		return post("/buyerapp/promotion/order", "id", id, "buyermemberid", buyermemberid, "buyercompanyid",
				buyercompanyid, "count", count, "contactname", contactname, "company", company, "mobile", mobile,
				"tel", tel, "email", email, "remark", remark, "address", address);
	}

	public static String getBuyers_PromotionOrder(String companyid, String memberid, int begin, int pagesize) {
		return get("/buyerapp/promotion/orders", "companyid", companyid, "memberid", memberid, "begin", begin,
				"pagesize", pagesize);
	}

	public static String getPromotionOrderInfo(String orderid) {
		return get("/buyerapp/promotion/orderinfo", "orderid", orderid);
	}

	public static String PutPromotionDateInfo(String orderid, String address, String company, String contactname,
			String mobile, String remark, String tel) {
		// Keyed by orderid, unlike the order placement above, which is keyed by the promotion id.
		return post("/buyerapp/promotion/order/consignee", "orderid", orderid, "address", address, "company",
				company, "contactname", contactname, "mobile", mobile, "remark", remark, "tel", tel);
	}

	public static String getPromotion_Option() {
		// No pairs are passed, so the GET URL has no query string.
		return get("/buyerapp/promotion/categories");
	}

	public static String getBuyers_PrivateLineInfo(String website, String siteid, String category) {
		return get("/buyerapp/line/destinations", "website", website, "siteid", siteid, "category", category);
	}

	/** 空的条件不过滤 */
	public static String getBuyers_PrivateLine(String siteid, String linecategory, String website, String keyword,
			String days, String gotimebegin, String gotimeend, String pricebegin, String priceend, String status,
			String grade, String destination, String destid, String destids, String gocity, String companyid,
			String buyercompanyid, int begin, int pagesize) {
		// All nineteen pairs are always sent, so every filter reaches the server even when empty.
		return get("/buyerapp/lines", "siteid", siteid, "linecategory", linecategory, "website", website, "keyword",
				keyword, "days", days, "gotimebegin", gotimebegin, "gotimeend", gotimeend, "pricebegin", pricebegin,
				"priceend", priceend, "status", status, "grade", grade, "destination", destination, "destid", destid,
				"destids", destids, "gocity", gocity, "companyid", companyid, "buyercompanyid", buyercompanyid, "begin",
				begin, "pagesize", pagesize);
	}

	public static String getBuyers_ChujingPrivateLine(String siteid, String linecategory, String website,
			String keyword, String days, String gotimebegin, String gotimeend, String pricebegin, String priceend,
			String status, String grade, String destination, String destid, String destids, String gocity,
			String companyid, String buyercompanyid, int begin, int pagesize) {
		// Takes the same nineteen parameters as getBuyers_PrivateLine and differs only in path. A
		// parameter added to one is not added to the other.
		return get("/buyerapp/lines/outbound", "siteid", siteid, "linecategory", linecategory, "website", website,
				"keyword", keyword, "days", days, "gotimebegin", gotimebegin, "gotimeend", gotimeend, "pricebegin",
				pricebegin, "priceend", priceend, "status", status, "grade", grade, "destination", destination,
				"destid", destid, "destids", destids, "gocity", gocity, "companyid", companyid, "buyercompanyid",
				buyercompanyid, "begin", begin, "pagesize", pagesize);
	}

	public static String getDepartureInfo(String siteid, String linecategory, String destination, String website) {
		return get("/buyerapp/line/departurecities", "siteid", siteid, "linecategory", linecategory, "destination",
				destination, "website", website);
	}

	public static String getCompanyInfo(String siteid, String linecategory, String grade, String destid,
			String destination, String website) {
		return get("/buyerapp/line/companies", "siteid", siteid, "linecategory", linecategory, "grade", grade,
				"destid", destid, "destination", destination, "website", website);
	}

	public static String getBuyers_LineDetails(String lineid, String dateid) {
		return get("/buyerapp/line/detail", "lineid", lineid, "dateid", dateid);
	}
	public static String GetBuyser_isGetHongbaoInfo(String mid, String siteid) {
		// Checking for a red envelope is a GET; grabbing one below is a POST.
		return get("/buyerapp/hongbao/check", "mid", mid, "siteid", siteid);
	}

	/** 抢红包，result 为抢到的金额 */
	public static String doBuyser_GetHongbaoInfo(String cid, String mid, String hbid) {
		// The three ids are sent under their short names cid, mid and hbid.
		return post("/buyerapp/hongbao/grab", "cid", cid, "mid", mid, "hbid", hbid);
	}

	/** type 0 全部，1 可用 */
	public static String getBuyers_EnvelopeListInfo(String memberid, int type) {
		// type is an int and is sent as digits, for example type=1.
		return get("/buyerapp/hongbao/list", "memberid", memberid, "type", type);
	}

	public static String PostBravoFenJuanInfo(String companyid, String memberid) {
		return post("/buyerapp/juan/receive", "companyid", companyid, "memberid", memberid);
	}

	/** begin 为页码（从 1 起） */
	public static String getSeller_PrivateLine(String companyid, String memberid, String siteid, String website,
			String keyword, String days, String gotimebegin, String gotimeend, String pricebegin, String priceend,
			String status, String grade, String destination, String gocity, int begin, int pagesize) {
		// Sixteen pairs: this seller list has no destid, destids or buyercompanyid, unlike the
		// buyer line searches.
		return get("/buyerapp/seller/lines", "companyid", companyid, "memberid", memberid, "siteid", siteid,
				"website", website, "keyword", keyword, "days", days, "gotimebegin", gotimebegin, "gotimeend",
				gotimeend, "pricebegin", pricebegin, "priceend", priceend, "status", status, "grade", grade,
				"destination", destination, "gocity", gocity, "begin", begin, "pagesize", pagesize);
	}

	/** begin 为起始行 */
	public static String getSeller_IntegralListInfo(String companyid, int begin, int pagesize) {
		return get("/buyerapp/seller/integral/list", "companyid", companyid, "begin", begin, "pagesize", pagesize);
	}

	/** 发红包：siteids 如 "1,3"，hbtype "1" 普通、"2" 拼手气 */
	public static String PostSeller_CreateHongbaoInfo(String amount, String code, String cid, String hbtype,
			String highestprice, String hongbaodetail, String limitdays, String mid, String siteids,
			String totalprice, String msg) {
		// All eleven fields are strings and are sent in the POST body.
		return post("/buyerapp/seller/hongbao", "amount", amount, "code", code, "cid", cid, "hbtype", hbtype,
				"highestprice", highestprice, "hongbaodetail", hongbaodetail, "limitdays", limitdays, "mid", mid,
				"siteids", siteids, "totalprice", totalprice, "msg", msg);
	}

	public static String getOrder(String companyid, String memberid, String orderid, String kw, String createbe,
			String createed, String gobe, String goed, String besd, String beed, String orderids,
			String buyercompanyid, String buyerid, String state, String mg, String ispay, String paybe, String payed,
			String icl, String clearbe, String cleared, String ltype, String orderby, String configrmbe,
			String configrmed, String isActivity, int orderapp, int begin, int pagesize) {
		// Differs from getSeller_Order in its path and in two extra int pairs, isActivity and
		// orderapp.
		return get("/buyerapp/orders", "companyid", companyid, "memberid", memberid, "orderid", orderid, "kw", kw,
				"createbe", createbe, "createed", createed, "gobe", gobe, "goed", goed, "besd", besd, "beed", beed,
				"orderids", orderids, "buyercompanyid", buyercompanyid, "buyerid", buyerid, "state", state, "mg", mg,
				"ispay", ispay, "paybe", paybe, "payed", payed, "icl", icl, "clearbe", clearbe, "cleared", cleared,
				"ltype", ltype, "orderby", orderby, "configrmbe", configrmbe, "configrmed", configrmed, "isActivity",
				isActivity, "orderapp", orderapp, "begin", begin, "pagesize", pagesize);
	}

	public static String getSeller_Order(String companyid, String memberid, String orderid, String kw,
			String createbe, String createed, String gobe, String goed, String besd, String beed, String orderids,
			String buyercompanyid, String buyerid, String state, String mg, String ispay, String paybe, String payed,
			String icl, String clearbe, String cleared, String ltype, String orderby, String configrmbe,
			String configrmed, int begin, int pagesize) {
		// Same filters as getOrder except isActivity and orderapp, sent to the seller order path.
		return get("/buyerapp/seller/orders", "companyid", companyid, "memberid", memberid, "orderid", orderid,
				"kw", kw, "createbe", createbe, "createed", createed, "gobe", gobe, "goed", goed, "besd", besd,
				"beed", beed, "orderids", orderids, "buyercompanyid", buyercompanyid, "buyerid", buyerid, "state",
				state, "mg", mg, "ispay", ispay, "paybe", paybe, "payed", payed, "icl", icl, "clearbe", clearbe,
				"cleared", cleared, "ltype", ltype, "orderby", orderby, "configrmbe", configrmbe, "configrmed",
				configrmed, "begin", begin, "pagesize", pagesize);
	}

	public static String getOrderInfo(String orderid, String companyid) {
		return get("/buyerapp/order", "orderid", orderid, "companyid", companyid);
	}

	public static String getClientsnameInfo(String orderid) {
		return get("/buyerapp/order/guests", "orderid", orderid);
	}

	/** guestinfo 为 JSON 数组，otherinfo 为 JSON 对象 */
	public static String putOrder_Revisioninfo(String orderid, String companyid, String platforms, String guestinfo,
			String otherinfo, String delinfo, String memberid, String readmemberid, String sellercompanyid) {
		// The JSON strings are URL-encoded like any other value, so braces and quotes arrive
		// percent-escaped.
		return post("/buyerapp/order/revision", "orderid", orderid, "companyid", companyid, "platforms", platforms,
				"guestinfo", guestinfo, "otherinfo", otherinfo, "delinfo", delinfo, "memberid", memberid,
				"readmemberid", readmemberid, "sellercompanyid", sellercompanyid);
	}

	public static String putCancellationsinfo(String orderid, String sellercompanyid, String memberid,
			String order_details, String platforms) {
		return post("/buyerapp/order/cancel", "orderid", orderid, "sellercompanyid", sellercompanyid, "memberid",
				memberid, "order_details", order_details, "platforms", platforms);
	}

	/** 接送点，首项为"不限" */
	public static String doXianLuInfo(String dateid) {
		return get("/buyerapp/line/shuttles", "dateid", dateid);
	}

	public static String GetOrder_RefundsInfo(String orderid, String detail, String companyid, String memberid,
			double refundamount, int refundstyle) {
		// This six-argument overload submits a refund by POST. The doubles pass through
		// String.valueOf, so 100 is sent as refundamount=100.0.
		return post("/buyerapp/order/refund", "orderid", orderid, "detail", detail, "companyid", companyid,
				"memberid", memberid, "refundamount", refundamount, "refundstyle", refundstyle);
	}

	public static String GetOrder_RefundsInfo(String orderid) {
		// This one-argument overload reads the refunds of an order by GET.
		return get("/buyerapp/order/refunds", "orderid", orderid);
	}

	/** refundtype 3 同意，7 申诉 */
	public static String putOrder_Refunds_ShenSuInfo(String orderid, double refundamount, int refundtype,
			String detail, int refundstyle, String username) {
		return post("/buyerapp/order/refund/answer", "orderid", orderid, "refundamount", refundamount, "refundtype",
				refundtype, "detail", detail, "refundstyle", refundstyle, "username", username);
	}

	/** 修改退款金额（refundtype 2） */
	public static String PostOrder_Refunds_XiuGaiInfo(String orderid, double refundamount, int refundtype,
			String detail, int refundstyle, String username) {
		// Sends the same six fields as the refund answer above, to a different path.
		return post("/buyerapp/order/refund/amount", "orderid", orderid, "refundamount", refundamount,
				"refundtype", refundtype, "detail", detail, "refundstyle", refundstyle, "username", username);
	}

	public static String putOrder_PayInfo(String orderid, String memberid, double payamount) {
		// payamount is a double, so 99.5 is sent as payamount=99.5.
		return post("/buyerapp/order/pay", "orderid", orderid, "memberid", memberid, "payamount", payamount);
	}

	public static String getB2c_OrderList(String companyid, int begin, int pagesize) {
		return get("/buyerapp/b2c/orders", "companyid", companyid, "begin", begin, "pagesize", pagesize);
	}

	public static String getB2c_OrderInfo(String orderId) {
		// The key is sent as orderId with a capital I, unlike the orderid used by the non-b2c
		// calls.
		return get("/buyerapp/b2c/order", "orderId", orderId);
	}

	public static String String_GetOrderTuiKuan(String orderId) {
		return get("/buyerapp/b2c/order/refund", "orderId", orderId);
	}

	/** order_status 3 为已确认库存 */
	public static String String_Order_UpdateOrderStatus(String orderId, String mark, int order_status, String detail,
			String operationName) {
		return post("/buyerapp/b2c/order/status", "orderId", orderId, "mark", mark, "order_status", order_status,
				"detail", detail, "operationName", operationName);
	}

	/** mold 为平台 */
	public static String checkVersionUpdate(String type, int mold, int category) {
		// type goes as given, while mold and category are ints sent as digits.
		return get("/buyerapp/version", "type", type, "mold", mold, "category", category);
	}

	public static String getOrder_PayMent(String orderid, String memberid) {
		return get("/buyerapp/order/payment", "orderid", orderid, "memberid", memberid);
	}

	public static String doProduct(String guestMemberId) throws UnsupportedEncodingException {
		// Unlike the other calls, a failed request here gives an empty string instead of null.
		String body = get("/buyerapp/wechatshop/products", "guestMemberId", guestMemberId);
		return body == null ? "" : body;
	}

	public static String getXianLuInfo(String buyercompanyid, String lineid, String dateid, String fromapp) {
		return get("/buyerapp/line/reserveinfo", "buyercompanyid", buyercompanyid, "lineid", lineid, "dateid", dateid,
				"fromapp", fromapp);
	}

	public static String GetordermemberlistInfo(String companyid) {
		return get("/buyerapp/company/members", "companyid", companyid);
	}

	public static String GetInvoice_loadData(String companyid, String buyercompanyid) {
		return get("/buyerapp/invoice/info", "companyid", companyid, "buyercompanyid", buyercompanyid);
	}

	public static String GetInvoice_AddressInfo(String companyid) {
		return get("/buyerapp/invoice/addresses", "companyid", companyid);
	}

	public static String addInvoiceExpressAddress(String companyId, String name, String mobile, String address,
			String zipCode) {
		// Adds an invoice delivery address by POST; the key companyId is sent in camel case.
		return post("/buyerapp/invoice/address/add", "companyId", companyId, "name", name, "mobile", mobile,
				"address", address, "zipCode", zipCode);
	}

	public static String postLine_Reserveinfo(String guestlist, String dateid, String otherinfo, String invoiceinfo) {
		// Places a line reservation by POST with four string fields, each sent URL-encoded in the
		// body.
		return post("/buyerapp/line/reserve", "guestlist", guestlist, "dateid", dateid, "otherinfo", otherinfo,
				"invoiceinfo", invoiceinfo);
	}
}
