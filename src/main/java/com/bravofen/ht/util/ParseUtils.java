/*
 * Turns JSON response strings into bean objects or lists. Each method parses the text with
 * org.json, checks the top-level "code" field, then reads "result". Lists are cut from an array,
 * usually result.list, and handed to Gson with a TypeToken; single beans are built field by field
 * with typed getters. Most methods require code 200, but getMembers, getADS and getLineStatu
 * accept any non-empty code and registerImgResult checks none. Only JSONException is caught in
 * most methods; after it most return null, while getContactInfo and getProductInfo may return an
 * empty list.
 */
package com.bravofen.ht.util;

import android.util.Log;

import com.bravofen.ht.bean.BravofenQuan;
import com.bravofen.ht.bean.ChiyuquanTotalMoney;
import com.bravofen.ht.bean.FootPrintEntity;
import com.bravofen.ht.bean.HomeFootPrintEntity;
import com.bravofen.ht.bean.HuoDongEntity;
import com.bravofen.ht.bean.IMContact;
import com.bravofen.ht.bean.IsFocusTrue;
import com.bravofen.ht.bean.MemberEntity;
import com.bravofen.ht.bean.MyAds;
import com.bravofen.ht.bean.Information;
import com.bravofen.ht.bean.MyNoticeDetail;
import com.bravofen.ht.bean.MySuportBussiness;
import com.bravofen.ht.bean.NewSaleEntity;
import com.bravofen.ht.bean.NewSuportBussiness;
import com.bravofen.ht.bean.NoticeUnRead;
import com.bravofen.ht.bean.Provider;
import com.bravofen.ht.bean.RegisterImgResult;
import com.bravofen.ht.bean.SendProduct;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseUtils {
	private static final String TAG = "okhttp";

	/**
	 * 解析出IM联系人信息
	 * 
	 * @param jsonString
	 * @return
	 */
	public static ArrayList<IMContact> getContactInfo(String jsonString) {
		// Stays null only for null input; once input is present, an empty list comes back whenever
		// the code isn't 200 or a JSONException is thrown.
		ArrayList<IMContact> datas = null;
		if (jsonString != null) {
			datas = new ArrayList<IMContact>();
			try {
				JSONObject object = new JSONObject(jsonString);
				// getInt also accepts a code sent as the string "200", because org.json coerces
				// numeric strings.
				int code = object.getInt("code");
				if (code == 200) {
					JSONObject jsonobj = object.getJSONObject("result");
					JSONArray array = jsonobj.getJSONArray("list");
					// The anonymous subclass keeps the generic List<IMContact> type at runtime, so
					// Gson knows which class to build for each element.
					TypeToken<List<IMContact>> tt = new TypeToken<List<IMContact>>() {
					};
					Gson gson = new Gson();
					// The org.json array is turned back into text so Gson can map each element.
					// The ArrayList cast holds because Gson builds an ArrayList for a List type. A
					// Gson syntax error is not a JSONException, so it is not caught here.
					datas = (ArrayList<IMContact>) gson.fromJson(
							array.toString(), tt.getType());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return datas;
	}

	public static List<SendProduct> getProductInfo(String jsonString) {
		List<SendProduct> datas = null;
		if (jsonString != null) {
			// Same contract as getContactInfo: null only for null input, otherwise an empty list
			// on any non-200 code or JSON error.
			datas = new ArrayList<SendProduct>();
			try {
				JSONObject object = new JSONObject(jsonString);
				int code = object.getInt("code");
				if (code == 200) {
					JSONObject jsonobj = object.getJSONObject("result");
					// Reads result.list as getContactInfo does, but types the elements as
					// SendProduct.
					JSONArray array = jsonobj.getJSONArray("list");
					TypeToken<List<SendProduct>> tt = new TypeToken<List<SendProduct>>() {
					};
					Gson gson = new Gson();
					datas = (List<SendProduct>) gson.fromJson(array.toString(),
							tt.getType());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return datas;
	}

	public static RegisterImgResult registerImgResult(String jsonString) {
		RegisterImgResult result = null;
		try {
			// No code check is made: any response whose result object holds id, imgprefix and
			// uploadpath yields a bean. Any exception, including one from a missing key, is
			// printed and null is returned.
			JSONObject object = new JSONObject(jsonString);
			JSONObject resultObject = object.getJSONObject("result");
			result = new RegisterImgResult(resultObject.getInt("id"),
					resultObject.getString("imgprefix"),
					resultObject.getString("uploadpath"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 解析支持商家列表
	 * 
	 * @param jsonString
	 * @return
	 */
	public static List<NewSuportBussiness> getSuportBussiness(String jsonString) {
		List<NewSuportBussiness> datas = null;
		if (jsonString != null) {
			// Unlike getContactInfo, this empty list is never returned: a non-200 code or a JSON
			// error falls through to null.
			datas = new ArrayList<NewSuportBussiness>();
			try {
				JSONObject object = new JSONObject(jsonString);
				int code = object.getInt("code");
				if (code == 200) {
					JSONObject jsonobj = object.getJSONObject("result");
					JSONArray array = jsonobj.getJSONArray("list");
					TypeToken<List<NewSuportBussiness>> tt = new TypeToken<List<NewSuportBussiness>>() {
					};
					Gson gson = new Gson();
					datas = (List<NewSuportBussiness>) gson.fromJson(
							array.toString(), tt.getType());
					return datas;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 解析活动信息
	 * 
	 * @param jsonString
	 * @return
	 */
	public static List<HuoDongEntity> ParseHuoDongInfo(String jsonString) {
		List<HuoDongEntity> datas = null;
		// Empty text is rejected before parsing, so it yields null without reaching the JSON
		// parser.
		if (jsonString != null && !"".equals(jsonString)) {
			try {
				JSONObject object = new JSONObject(jsonString);
				int code = object.getInt("code");
				if (code == 200) {
					// Here result itself is the array, not an object holding a list field.
					JSONArray array = object.getJSONArray("result");
					TypeToken<List<HuoDongEntity>> tt = new TypeToken<List<HuoDongEntity>>() {
					};
					Gson gson = new Gson();
					datas = (List<HuoDongEntity>) gson.fromJson(
							array.toString(), tt.getType());
					return datas;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 解析界面最新促销产品的json
	 * 
	 * @param jsonString
	 * @return
	 */
	public static List<NewSaleEntity> ParseNewSaleInfo(String jsonString) {
		List<NewSaleEntity> datas = null;
		if (jsonString != null && !"".equals(jsonString)) {
			try {
				JSONObject object = new JSONObject(jsonString);
				// The code is read as a string and compared with "200"; org.json also turns a
				// numeric 200 into that string.
				String code = object.getString("code");
				if ("200".equals(code)) {
					JSONObject jsonobj = object.getJSONObject("result");
					JSONArray array = jsonobj.getJSONArray("list");
					array.toString();
					TypeToken<List<NewSaleEntity>> tt = new TypeToken<List<NewSaleEntity>>() {
					};
					Gson gson = new Gson();
					datas = (List<NewSaleEntity>) gson.fromJson(
							array.toString(), tt.getType());
					Log.w("okhttp", "解析的结果==" + datas.toString());
					return datas;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 品牌优惠款
	 * 
	 * @param jsonString
	 * @return
	 */
	public static List<NewSaleEntity> getDisCount(String jsonString) {
		// Takes the same path as ParseNewSaleInfo with the same NewSaleEntity bean, but reads the
		// code as an int.
		List<NewSaleEntity> datas = null;
		if (jsonString != null && !"".equals(jsonString)) {
			try {
				JSONObject object = new JSONObject(jsonString);
				int code = object.getInt("code");
				if (code == 200) {
					JSONObject jsonobj = object.getJSONObject("result");
					JSONArray array = jsonobj.getJSONArray("list");
					TypeToken<List<NewSaleEntity>> tt = new TypeToken<List<NewSaleEntity>>() {
					};
					Gson gson = new Gson();
					datas = (List<NewSaleEntity>) gson.fromJson(
							array.toString(), tt.getType());
					return datas;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 获取供应商的详细信息
	 * 
	 * @param jsonString
	 * @return
	 */
	public static Provider getProvider(String jsonString) {
		if (jsonString != null || "".equals(jsonString)) {
			try {
				JSONObject object = new JSONObject(jsonString);
				int code = object.getInt("code");

				if (code == 200) {
					JSONObject resultObject = object.getJSONObject("result");
					// Builds the provider from twelve result fields in constructor order. A
					// missing key or a non-numeric value for an int field throws JSONException, so
					// the whole call yields null.
					return new Provider(resultObject.getString("companyname"),
							resultObject.getInt("companypropertyid"),
							resultObject.getInt("companytype"),
							resultObject.getInt("createtime"),
							resultObject.getInt("id"),
							resultObject.getString("logopath"),
							resultObject.getInt("registsource"),
							resultObject.getString("responsibleemail"),
							resultObject.getString("responsiblefax"),
							resultObject.getString("responsiblemobile"),
							resultObject.getString("responsiblename"),
							resultObject.getInt("status"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 获取供应商成员
	 * 
	 * @param jsonString
	 * @return
	 */
	public static List<MemberEntity> getMembers(String jsonString) {
		if (jsonString != null && !"".equals(jsonString)) {
			try {
				JSONObject object = new JSONObject(jsonString);
				String code = object.getString("code");
				// Any non-empty code counts as success here, not just 200, and result is read
				// directly as an array.
				if (code != null && !"".equals(code)) {
					JSONArray array = object.getJSONArray("result");
					TypeToken<List<MemberEntity>> tt = new TypeToken<List<MemberEntity>>() {
					};
					Gson gson = new Gson();
					List<MemberEntity> datas = gson.fromJson(array.toString(),
							tt.getType());
					return datas;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 获取手机上显示的浏览信息
	 * 
	 * @param jsonString
	 * @return
	 */
	public static List<HomeFootPrintEntity> getHomeFootPrintEntity(
			String jsonString) {
		if (jsonString != null && !"".equals(jsonString)) {
			try {
				JSONObject object = new JSONObject(jsonString);
				String code = object.getString("code");
				if (code != null && "200".equals(code)) {
					JSONObject resultJsonObject = object
							.getJSONObject("result");
					JSONArray array = resultJsonObject.getJSONArray("list");
					TypeToken<List<HomeFootPrintEntity>> tt = new TypeToken<List<HomeFootPrintEntity>>() {
					};
					Gson gson = new Gson();
					// Gson maps fields by name, so extra JSON keys are ignored and absent ones
					// leave the bean field at its default.
					List<HomeFootPrintEntity> datas = gson.fromJson(
							array.toString(), tt.getType());
					return datas;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 返回足迹的信息
	 * 
	 * @param jsonString
	 * @return
	 */
	public static List<List<FootPrintEntity>> getFootPrintEntity(
			String jsonString) {
		// The outer list holds one inner list per entry of result.list, in order, and each inner
		// list is that entry's footList. For example, two entries with 3 and 1 footprints give [[3
		// items], [1 item]]. getFootDates walks the same list in the same order, so index i of
		// both results describes the same entry when both get the same response.
		List<List<FootPrintEntity>> dataTotal = new ArrayList<List<FootPrintEntity>>();
		if (jsonString != null && !"".equals(jsonString)) {
			try {
				JSONObject object = new JSONObject(jsonString);
				String code = object.getString("code");
				if (code != null && "200".equals(code)) {
					JSONObject resultObject = object.getJSONObject("result");
					JSONArray dataJsonarray = resultObject.getJSONArray("list");
					int length = dataJsonarray.length();
					for (int i = 0; i < length; i++) {
						JSONArray array = dataJsonarray.getJSONObject(i)
								.getJSONArray("footList");
						TypeToken<List<FootPrintEntity>> tt = new TypeToken<List<FootPrintEntity>>() {
						};
						Gson gson = new Gson();
						List<FootPrintEntity> datas = gson.fromJson(
								array.toString(), tt.getType());
						dataTotal.add(datas);
					}
					// On failure null is returned, not the empty dataTotal prepared above.
					return dataTotal;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * 解析日期
	 * @param jsonString
	 * @return
	 */
	public static List<String> getFootDates(String jsonString){
		List<String> datas = new ArrayList<String>();
		if (jsonString != null && !"".equals(jsonString)) {
			try {
				JSONObject object = new JSONObject(jsonString);
				String code = object.getString("code");
				if (code != null && "200".equals(code)) {
					JSONObject resultObject = object.getJSONObject("result");
					JSONArray dataJsonarray = resultObject.getJSONArray("list");
					int length = dataJsonarray.length();
					for (int i = 0; i < length; i++) {
						JSONObject json = dataJsonarray.getJSONObject(i);
						// If any entry lacks footDate, getString throws JSONException and the
						// dates collected so far are dropped in favour of null.
						String date = json.getString("footDate");
						datas.add(date);
					}
					return datas;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	
	/**
	 * 获取客户广告信息
	 * @param jsonString
	 * @return
	 */
	public static List<MyAds> getADS(String jsonString){
		if (jsonString != null && !"".equals(jsonString)) {
			try {
				JSONObject object = new JSONObject(jsonString);
				String code = object.getString("code");
				// Any non-empty code is taken as success here.
				if (code != null && !"".equals(code)) {
					JSONObject resultObject = object.getJSONObject("result");
					JSONArray array = resultObject.getJSONArray("list");
					TypeToken<List<MyAds>> tt = new TypeToken<List<MyAds>>() {
					};
					Gson gson = new Gson();
					List<MyAds> datas = gson.fromJson(array.toString(),
							tt.getType());
					return datas;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * 获取客户广告的详细信息
	 * @param jsonString
	 * @return
	 */
	public static MyAds getAdsDetail(String jsonString){
		if (jsonString != null || "".equals(jsonString)) {
			try {
				JSONObject object = new JSONObject(jsonString);
				String code = object.getString("code");
				if (code != null && "200".equals(code)) {
					JSONObject resultObject = object.getJSONObject("result");
					// createDate and sendTime use getLong, so values beyond int range are kept;
					// the other numeric fields use getInt.
					return new MyAds(resultObject.getInt("companyId"), resultObject.getString("content"), 
							resultObject.getLong("createDate"), resultObject.getInt("id"),
							resultObject.getInt("noticeId"), resultObject.getString("operator"),
							resultObject.getInt("readStatus"), resultObject.getString("sendNumber"),
							resultObject.getLong("sendTime"), resultObject.getInt("status"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * 返回客户的消息列表
	 * @param response
	 * @return
	 */
	public static List<Information> getNotice(String response){
		if (response != null || "".equals(response)) {
			try {
				JSONObject object = new JSONObject(response);
				String code = object.getString("code");
				if (code != null && "200".equals(code)) {
					JSONObject resultObject = object.getJSONObject("result");
					// A 200 response whose result has no list array throws JSONException, and the
					// method returns null.
					JSONArray array = resultObject.getJSONArray("list");
					TypeToken<List<Information>> tt = new TypeToken<List<Information>>() {
					};
					Gson gson = new Gson();
					List<Information> datas = gson.fromJson(array.toString(), tt.getType());
					return datas;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * 返回客户消息的详细列表
	 * @param response
	 * @return
	 */
	public static MyNoticeDetail getNoticeDetail(String response){
		if (response != null || "".equals(response)) {
			try {
				JSONObject object = new JSONObject(response);
				String code = object.getString("code");
				if (code != null && "200".equals(code)) {
					JSONObject resultObject = object.getJSONObject("result");
					// Reads fifteen result fields in constructor order; every key must be present
					// or the JSONException makes the method return null.
					return new MyNoticeDetail(resultObject.getString("annexfile"),resultObject.getString("annexname"),resultObject.getString("annexsize"),
							resultObject.getInt("category"),resultObject.getLong("createtime"),resultObject.getString("creator"),
							resultObject.getString("detail"),resultObject.getInt("hits"),
							resultObject.getInt("id"),resultObject.getInt("isshow"),resultObject.getString("photo"),
							resultObject.getInt("siteid"),resultObject.getString("summary"),resultObject.getString("title"),
							resultObject.getString("titlecolor"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * 返回读取到未读的信息
	 * @param response
	 * @return
	 */
	public static NoticeUnRead getNoticeUnread(String response){
		if (response != null || "".equals(response)) {
			try {
				JSONObject object = new JSONObject(response);
				String code = object.getString("code");
				if (code != null && "200".equals(code)) {
					JSONObject resultObject = object.getJSONObject("result");
					// list is read with getString, so if it is an array or object the bean
					// receives its JSON text rather than parsed items.
					return new NoticeUnRead(resultObject.getString("list"),resultObject.getInt("total"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * 返回该供应商的是否关注信息
	 * @param jsonString
	 * @return
	 */
	public static IsFocusTrue getIsFocus(String jsonString){
		if (jsonString != null || "".equals(jsonString)) {
			try {
				JSONObject object = new JSONObject(jsonString);
				String code = object.getString("code");
				if (code != null && "200".equals(code)) {
					JSONArray array = object.getJSONArray("result");
					// Only the first element of the result array is read; an empty array throws
					// JSONException and the method returns null.
					JSONObject resultObject = array.getJSONObject(0);
					return new IsFocusTrue(resultObject.getString("focus"),resultObject.getString("sellerId"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * 获取我的支持商家
	 * @param jsonString
	 * @return
	 */
	public static List<MySuportBussiness> getSurportBussiness(String jsonString){
		if (jsonString != null || "".equals(jsonString)) {
			try {
				JSONObject object = new JSONObject(jsonString);
				String code = object.getString("code");
				if (code != null && "200".equals(code)) {
					JSONObject resultObject = object.getJSONObject("result");
					// A totalCount of "0" returns null, the same value as a failure, so callers
					// get no list rather than an empty one. getString also makes a numeric 0
					// match.
					if(resultObject.getString("totalCount").equals("0")){
						return null;
					}else{
					JSONArray array = resultObject.getJSONArray("list");
					TypeToken<List<MySuportBussiness>> tt = new TypeToken<List<MySuportBussiness>>() {
					};
					Gson gson = new Gson();
					List<MySuportBussiness> datas = gson.fromJson(array.toString(), tt.getType());
					return datas;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * 获取赤鱼圈
	 * @param response
	 * @return
	 */
	public static List<BravofenQuan> getChiyuquan(String response){
		if (response != null || "".equals(response)) {
			try {
				JSONObject object = new JSONObject(response);
				String code = object.getString("code");
				if (code != null && "200".equals(code)) {
					JSONObject resultObject = object.getJSONObject("result");
					// On code 200, result.list goes through Gson the same way as in getNotice.
					JSONArray array = resultObject.getJSONArray("list");
					TypeToken<List<BravofenQuan>> tt = new TypeToken<List<BravofenQuan>>() {
					};
					Gson gson = new Gson();
					List<BravofenQuan> datas = gson.fromJson(array.toString(), 
							tt.getType());
					return datas;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * 返回赤鱼券的总额信息
	 * @param response
	 * @return
	 */
	public static ChiyuquanTotalMoney getChiyuquanTotalMoney(String response){
		if (response != null || "".equals(response)) {
			try {
				JSONObject object = new JSONObject(response);
				String code = object.getString("code");
				if (code != null && "200".equals(code)) {
					JSONObject resultObject = object.getJSONObject("result");
					// Each amount is read as a string from the nested totalMoney object, which is
					// looked up again for each of the four arguments.
					return new ChiyuquanTotalMoney(resultObject.getJSONObject("totalMoney").getString("expired"),
							resultObject.getJSONObject("totalMoney").getString("freeze"),
							resultObject.getJSONObject("totalMoney").getString("unspent"),
							resultObject.getJSONObject("totalMoney").getString("used"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/** 设置上下架 */
	public static String getLineStatu(String jsonString){
		if(jsonString != null && !"".equals(jsonString)){
			try {
				JSONObject object = new JSONObject(jsonString);
				String code = object.getString("code");
				// With any non-empty code, the message field is returned as it is. The fixed
				// fallback text is returned only when the input is empty or a JSONException is
				// thrown.
				if(code != null && !"".equals(code)){
					String message = object.getString("message");
					return message;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "上架失败";
	}
	
	public static String getIsCollect(String response){
		if(response != null && !"".equals(response)){
			try {
				JSONObject jsonObject = new JSONObject(response);
				String code = jsonObject.getString("code");
				// Returns result as a string, which is its JSON text if it is an object or array;
				// any other code gives null.
				if(!"".equals(code) && "200".equals(code)){
					return jsonObject.getString("result");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

}
