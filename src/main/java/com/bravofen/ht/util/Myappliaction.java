/*
 * The Application class, created once per process. It publishes itself through getInstance and
 * holds many string, number and list values in plain fields that screens set and read through
 * getters and setters. onCreate also starts a location client and stores the first successfully
 * located city in dingwei. addActivity registers screens, and exit finishes each one still
 * registered. currentUserNick is a static field written by DemoHelper's profile manager. No access
 * to these fields is synchronized.
 */
package com.bravofen.ht.util;

import android.app.Activity;
import android.app.Application;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.bravofen.ht.bean.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class Myappliaction extends Application {
	/**
	 * Null until onCreate has run; callers such as ShareUtil.prefs rely on that having happened.
	 */
	private static Myappliaction instance;
	/**
	 * Starts empty rather than null, so reading it before any profile lookup gives "".
	 */
	public static String currentUserNick = "";
	// Held weakly, so that a finished screen can be collected before exit()
	private final Set<Activity> activities = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

	/**
	 * String and list fields start as null, and the int fields (gender, isadmin, isseller,
	 * jiesongprice) start at 0, so callers cannot tell an unset int from 0.
	 */
	private String canuse;
	private List<String> checkList;
	private String companyid;
	private String companyname;
	private String createbe;
	private String createed;
	private String creattime;
	private String dateid;
	private String departure;
	private String dingwei;
	private String detail;
	private String email;
	private String enddate;
	private String fax;
	private String freeze;
	private int gender;
	private String gobe;
	private String goed;
	private String guanjiazi;
	private String id;
	private String invitation;
	private int isadmin;
	private int isseller;
	private String jiage;
	private String jiesongid;
	private int jiesongprice;
	private String jiesongtag;
	private String jiesongtitle;
	private String lineTypeDiscount;
	private String lineid;
	private List<String> listData;
	private String mobile;
	private String notesettled;
	private String photo;
	private String qq;
	private String realname;
	private String receiveGuestId;
	private String resourcess;
	private String settled;
	private ArrayList<SortModel> siteData;
	private String siteId;
	private String siteName;
	private String statedate;
	private String suportCompanyid;
	private String tel;
	private String used;
	private String username;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, so code reached from the rest of onCreate can already use getInstance.
		instance = this;
		// Final so that the listener can stop this same client after a good fix.
		final AMapLocationClient client = new AMapLocationClient(this);
		client.setLocationListener(new AMapLocationListener() {
			@Override
			public void onLocationChanged(AMapLocation location) {
				// Error code 0 means success. On any other code nothing is stored and the client
				// keeps running, so a later update can still fill dingwei.
				if (location.getErrorCode() == 0) {
					setDingwei(location.getCity());
					client.stopLocation();
				}
			}
		});
		// Locating runs asynchronously, so getDingwei returns null until the first successful
		// update.
		client.startLocation();
	}

	public static Myappliaction getInstance() {
		return instance;
	}

	/**
	 * Adding the same activity twice keeps a single entry, as in any Set.
	 */
	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void exit() {
		// Finishes every screen still held; clearing afterwards means a second exit() finishes
		// nothing.
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}

	public String getCanuse() {
		return canuse;
	}

	public void setCanuse(String canuse) {
		this.canuse = canuse;
	}

	/**
	 * Returns the stored list itself, so changes made through it are seen by every caller.
	 */
	public List<String> getCheckList() {
		return checkList;
	}

	public String getCompanyid() {
		return companyid;
	}

	public void setCompanyid(String companyid) {
		this.companyid = companyid;
	}

	public String getCompanyname() {
		return companyname;
	}

	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}

	public String getCreatebe() {
		return createbe;
	}

	public void setCreatebe(String createbe) {
		this.createbe = createbe;
	}

	public String getCreateed() {
		return createed;
	}

	public void setCreateed(String createed) {
		this.createed = createed;
	}

	public void setCreattime(String creattime) {
		this.creattime = creattime;
	}

	public void setDateid(String dateid) {
		this.dateid = dateid;
	}

	public String getDeparture() {
		return departure;
	}

	public String getDingwei() {
		return dingwei;
	}

	/**
	 * Written both by the location listener and by any other caller, so whichever runs last
	 * decides the value.
	 */
	public void setDingwei(String dingwei) {
		this.dingwei = dingwei;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getEnddate() {
		return enddate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public String getFreeze() {
		return freeze;
	}

	public void setFreeze(String freeze) {
		this.freeze = freeze;
	}

	public String getGobe() {
		return gobe;
	}

	public void setGobe(String gobe) {
		this.gobe = gobe;
	}

	public String getGoed() {
		return goed;
	}

	public void setGoed(String goed) {
		this.goed = goed;
	}

	public String getGuanjiazi() {
		return guanjiazi;
	}

	public void setGuanjiazi(String guanjiazi) {
		this.guanjiazi = guanjiazi;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getInvitation() {
		return invitation;
	}

	public void setInvitation(String invitation) {
		this.invitation = invitation;
	}

	public int getIsadmin() {
		return isadmin;
	}

	public void setIsadmin(int isadmin) {
		this.isadmin = isadmin;
	}

	public int getIsseller() {
		return isseller;
	}

	/**
	 * This isseller is separate from ApplicationContext's isseller, as are companyname and
	 * jiesongid.
	 */
	public void setIsseller(int isseller) {
		this.isseller = isseller;
	}

	public String getJiage() {
		return jiage;
	}

	public void setJiage(String jiage) {
		this.jiage = jiage;
	}

	public String getJiesongid() {
		return jiesongid;
	}

	public void setJiesongid(String jiesongid) {
		this.jiesongid = jiesongid;
	}

	public int getJiesongprice() {
		return jiesongprice;
	}

	public void setJiesongprice(int jiesongprice) {
		this.jiesongprice = jiesongprice;
	}

	public String getJiesongtag() {
		return jiesongtag;
	}

	public void setJiesongtag(String jiesongtag) {
		this.jiesongtag = jiesongtag;
	}

	public String getJiesongtitle() {
		return jiesongtitle;
	}

	public void setJiesongtitle(String jiesongtitle) {
		this.jiesongtitle = jiesongtitle;
	}

	public String getLineTypeDiscount() {
		return lineTypeDiscount;
	}

	public void setLineTypeDiscount(String lineTypeDiscount) {
		this.lineTypeDiscount = lineTypeDiscount;
	}

	public void setLineid(String lineid) {
		this.lineid = lineid;
	}

	public List<String> getListData() {
		return listData;
	}

	/**
	 * Stores the caller's list reference, so later changes the caller makes show through
	 * getListData.
	 */
	public void setListData(List<String> listData) {
		this.listData = listData;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getNotesettled() {
		return notesettled;
	}

	public void setNotesettled(String notesettled) {
		this.notesettled = notesettled;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getReceiveGuestId() {
		return receiveGuestId;
	}

	public void setReceiveGuestId(String receiveGuestId) {
		this.receiveGuestId = receiveGuestId;
	}

	public String getResourcess() {
		return resourcess;
	}

	public void setResourcess(String resourcess) {
		this.resourcess = resourcess;
	}

	public String getSettled() {
		return settled;
	}

	public void setSettled(String settled) {
		this.settled = settled;
	}

	public ArrayList<SortModel> getSiteData() {
		return siteData;
	}

	/**
	 * Keeps the caller's list reference, as setListData does.
	 */
	public void setSiteData(ArrayList<SortModel> siteData) {
		this.siteData = siteData;
	}

	public String getSiteId() {
		return siteId;
	}

	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	public String getSiteName() {
		return siteName;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public String getStatedate() {
		return statedate;
	}

	public void setStatedate(String statedate) {
		this.statedate = statedate;
	}

	public void setSuportCompanyid(String suportCompanyid) {
		this.suportCompanyid = suportCompanyid;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getUsed() {
		return used;
	}

	public void setUsed(String used) {
		this.used = used;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Takes an ArrayList, while getCheckList returns it as a List.
	 */
	public void setCheckList(ArrayList<String> checkList) {
		this.checkList = checkList;
	}

	public String getUsername() {
		return username;
	}

	public String getCreattime() {
		return creattime;
	}
}
