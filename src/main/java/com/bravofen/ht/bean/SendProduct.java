/*
 * Carries the order-entry data that is submitted as seventeen String fields with plain getters and
 * setters, and makes it a Parcelable so it can be passed between Android components. writeToParcel
 * writes every field in declaration order. The CREATOR's createFromParcel reads them back through
 * the setters in that same order, so the two lists together define one wire format. No field is
 * numeric, so prices, counts and days stay as text, and any arithmetic needs parsing first.
 * toString prints all fields for logging.
 */
package com.bravofen.ht.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** 录入订单需要提交的实体类
 *
 * @ClassName: SendProduct
 *
 */
public class SendProduct implements Parcelable {

	/**
	 * 出行人数
	 */
	private String count;
	/**
	 * 日期id
	 */
	private String dateId;
	/**
	 * 选择的出行日期
	 */
	private String dateList;
	/**
	 * 行程天数
	 */
	private String days;
	/**
	 * 出发地
	 */
	private String departure;
	/**
	 * 目的地
	 */
	private String destination;

	/**
	 * 选择的出发日期
	 */
	private String go_time;

	/**
	 * 是否发证
	 */
	private String is_receive;

	private String lineId;
	/**
	 * 市场价
	 */
	private String marketPrice;
	/**
	 * 主图
	 */
	private String photo;
	/**
	 * 主图id
	 */
	private String photo_id;
	/**
	 * 销售价
	 */
	private String price;
	/**
	 *副标题
	 */
	private String sub_title;
	/**
	 * 主标题
	 */
	private String title;
	/**
	 * 修改时间
	 */
	private String update_time;
	/**
	 * B2B PO订单所需dataId
	 */
	private String b2bDateId;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getDateId() {
		return dateId;
	}

	public void setDateId(String dateId) {
		this.dateId = dateId;
	}

	public String getDateList() {
		return dateList;
	}

	public void setDateList(String dateList) {
		this.dateList = dateList;
	}

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public String getDeparture() {
		return departure;
	}

	public void setDeparture(String departure) {
		this.departure = departure;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public String getGo_time() {
		return go_time;
	}

	public void setGo_time(String go_time) {
		this.go_time = go_time;
	}

	public String getIs_receive() {
		return is_receive;
	}

	public void setIs_receive(String is_receive) {
		this.is_receive = is_receive;
	}

	public String getLineId() {
		return lineId;
	}

	public void setLineId(String lineId) {
		this.lineId = lineId;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getPhoto_id() {
		return photo_id;
	}

	public void setPhoto_id(String photo_id) {
		this.photo_id = photo_id;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSub_title() {
		return sub_title;
	}

	public void setSub_title(String sub_title) {
		this.sub_title = sub_title;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	/**
	 * Returns 0 because no field is a file descriptor; the parcel holds only strings.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	public String getB2bDateId() {
		return b2bDateId;
	}

	public void setB2bDateId(String b2bDateId) {
		this.b2bDateId = b2bDateId;
	}


	@Override
	public String toString() {
		// Lists every field, including b2bDateId, in declaration order; a null field prints as the
		// text null.
		return "SendProduct [count=" + count + ", dateId=" + dateId + ", dateList=" + dateList + ", days=" + days + ", departure=" + departure + ", destination=" + destination + ", go_time=" + go_time + ", is_receive=" + is_receive + ", lineId=" + lineId + ", marketPrice=" + marketPrice + ", photo=" + photo + ", photo_id=" + photo_id + ", price=" + price + ", sub_title=" + sub_title + ", title=" + title + ", update_time=" + update_time + ", b2bDateId=" + b2bDateId +"]";
	}

	/**
	 * Writes the seventeen fields one after another with writeString, which also accepts null. The
	 * sequence itself is the format, so adding, removing or reordering a field here needs the
	 * identical change in createFromParcel, or every later value shifts into the wrong field. The
	 * flags argument is not used.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(count);
		dest.writeString(dateId);
		dest.writeString(dateList);
		dest.writeString(days);
		dest.writeString(departure);
		dest.writeString(destination);
		dest.writeString(go_time);
		dest.writeString(is_receive);
		dest.writeString(lineId);
		dest.writeString(marketPrice);
		dest.writeString(photo);
		dest.writeString(photo_id);
		dest.writeString(price);
		dest.writeString(sub_title);
		dest.writeString(title);
		dest.writeString(update_time);
		dest.writeString(b2bDateId);
		
	}

	/**
	 * Android finds this field by name to rebuild instances from a parcel, so it has to keep the
	 * name CREATOR and stay public static.
	 */
	public static final Creator<SendProduct> CREATOR = new Creator<SendProduct>() {

		@Override
		public SendProduct createFromParcel(Parcel source) {
			// Starts from the implicit no-argument constructor and fills each field through its
			// setter, reading in exactly the order writeToParcel wrote. For example, the ninth
			// string read becomes lineId because lineId was the ninth written.
			SendProduct product = new SendProduct();
			product.setCount(source.readString());
			product.setDateId(source.readString());
			product.setDateList(source.readString());
			product.setDays(source.readString());
			product.setDeparture(source.readString());
			product.setDestination(source.readString());
			product.setGo_time(source.readString());
			product.setIs_receive(source.readString());
			product.setLineId(source.readString());
			product.setMarketPrice(source.readString());
			product.setPhoto(source.readString());
			product.setPhoto_id(source.readString());
			product.setPrice(source.readString());
			product.setSub_title(source.readString());
			product.setTitle(source.readString());
			product.setUpdate_time(source.readString());
			product.setB2bDateId(source.readString());
			return product;
		}

		@Override
		public SendProduct[] newArray(int size) {
			// Returns an array of the requested size whose slots are all null; the caller fills
			// them when unparcelling arrays.
			return new SendProduct[size];
		}
	};

}
