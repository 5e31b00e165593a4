/*
 * Prepares traveller rows and head-count choices for a booking form, and sizes a ListView so that
 * every row shows. Three builders create blank Line_Item rows of category 0, 1 or 2, for adults,
 * children and babies. getLineitem keeps the rows whose ischoose is 1, and the count methods tally
 * rows by category. The spinner data methods produce number strings for picking head counts, and
 * the int constants are message codes numbered 0 to 4.
 */
package com.bravofen.ht.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bravofen.ht.bean.Line_Item;

import java.util.ArrayList;
import java.util.List;

public class PersonUtil {
	public static final int WHAT_DID_LOAD_DATA = 0x00;// 线路数据已经加载完成
	public static final int WHAT_DID_SHUTTLE_DATA = 0x01;// 线路数据换成日历数据
	public static final int WHAT_DTD_SUCCESS = 0x02;
	public static final int WHAT_DTD_CANCELLATIONS = 0x03;
	public static final int WHAT_ORDER_SUCCESS = 0x04;

	/**
	 * Creates person blank rows of category 0 with ischoose 2, so none pass getLineitem until it
	 * is set to 1. Zero or a negative count gives an empty list.
	 */
	public static List<Line_Item> getSpinner_AdultItem(int person) {
		List<Line_Item> dataList = new ArrayList<>();
		if (dataList != null && dataList.size() > 0) {
			dataList.removeAll(dataList);
		}
		for (int i = 0; i < person; i++) {
			Line_Item line_Item = new Line_Item();
			line_Item.setIschoose(2);
			line_Item.setCategory(0);
			line_Item.setTitle("");
			line_Item.setMobile("");
			line_Item.setDetail("");
			line_Item.setIdcard("");
			line_Item.setGender(0);
			line_Item.setSingleroom(0);
			line_Item.setAdjustprice(0);
			dataList.add(line_Item);
		}
		return dataList;
	}

	/**
	 * Same as the adult builder but with category 1, which getchildCount counts.
	 */
	public static List<Line_Item> getSpinner_ChildItem(int person) {
		List<Line_Item> dataList = new ArrayList<>();
		if (dataList != null && dataList.size() > 0) {
			dataList.removeAll(dataList);
		}
		for (int i = 0; i < person; i++) {
			Line_Item line_Item = new Line_Item();
			line_Item.setIschoose(2);
			line_Item.setCategory(1);
			line_Item.setTitle("");
			line_Item.setMobile("");
			line_Item.setDetail("");
			line_Item.setIdcard("");
			line_Item.setGender(0);
			line_Item.setSingleroom(0);
			line_Item.setAdjustprice(0);
			dataList.add(line_Item);
		}
		return dataList;
	}

	/**
	 * Same blank rows with category 2; neither count method here tallies this category.
	 */
	public static List<Line_Item> getSpinner_BabyItem(int person) {
		List<Line_Item> dataList = new ArrayList<>();
		if (dataList != null && dataList.size() > 0) {
			dataList.removeAll(dataList);
		}
		for (int i = 0; i < person; i++) {
			Line_Item line_Item = new Line_Item();
			line_Item.setIschoose(2);
			line_Item.setCategory(2);
			line_Item.setTitle("");
			line_Item.setMobile("");
			line_Item.setDetail("");
			line_Item.setIdcard("");
			line_Item.setGender(0);
			line_Item.setSingleroom(0);
			line_Item.setAdjustprice(0);
			dataList.add(line_Item);
		}
		return dataList;
	}

	/**
	 * Returns a new list holding the same instances whose ischoose is 1, in their original order;
	 * a null list throws NullPointerException in the loop.
	 */
	public static List<Line_Item> getLineitem(List<Line_Item> countdateList) {
		List<Line_Item> selectItems = new ArrayList<>();
		for (Line_Item line_Item : countdateList) {
			if (line_Item.getIschoose() == 1) {
				selectItems.add(line_Item);
			}
		}
		return selectItems;
	}

	/**
	 * 设定成人的人数
	 * 
	 * @param Surplus
	 * @return
	 */
	public static List<String> getSpinner_AdultData(int Surplus) {
		List<String> dataList = new ArrayList<String>();
		// Yields Surplus + 1 strings counting from 0; for example, Surplus 3 gives "0", "1", "2",
		// "3", and a negative Surplus gives an empty list.
		for (int i = 0; i < Surplus + 1; i++) {
			dataList.add(i + "");
		}
		return dataList;
	}

	/**
	 * 设定婴儿的人数
	 * 
	 * @param Surplus
	 * @return
	 */
	public static List<String> getSpinner_BabyData(int Surplus) {
		List<String> dataList = new ArrayList<String>();
		for (int i = 0; i < Surplus + 1; i++) {
			dataList.add(i + "");
		}
		return dataList;
	}

	/**
	 * 设定儿童的人数
	 * 
	 * @param Surplus
	 * @return
	 */
	public static List<String> getSpinner_ChildData(int Surplus) {
		List<String> dataList = new ArrayList<String>();
		for (int i = 0; i < Surplus + 1; i++) {
			dataList.add(i + "");
		}
		return dataList;
	}

	/**
	 * 得到成人的person
	 * 
	 * @param countdateList
	 * @return
	 */
	public static int getAultCount(List<Line_Item> countdateList) {
		List<Line_Item> line_Items = new ArrayList<>();
		// Counts rows of category 0 whatever their ischoose value, so unselected rows are
		// included.
		for (Line_Item line_Item : countdateList) {
			if (line_Item.getCategory() == 0) {
				line_Items.add(line_Item);
			}
		}
		return line_Items.size();
	}

	/**
	 * 得到儿童的person
	 * 
	 * @param countdateList
	 * @return
	 */
	public static int getchildCount(List<Line_Item> countdateList) {
		List<Line_Item> line_Items = new ArrayList<>();
		// Counts rows of category 1, again regardless of ischoose.
		for (Line_Item line_Item : countdateList) {
			if (line_Item.getCategory() == 1) {
				line_Items.add(line_Item);
			}
		}
		return line_Items.size();
	}
	
	/**
	 * 动态算出lisview的高度*/
	public static void setListViewHeightBasedOnChildren(ListView listView) { 
	        // 获取ListView对应的Adapter 
	        ListAdapter listAdapter = listView.getAdapter();  
	        if (listAdapter == null) { 
	            return; 
	        } 

	        int totalHeight = 0; 
	        // Each row is inflated through the adapter with no recycled view, so every row is
	        // measured afresh.
	        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目 
	            View listItem = listAdapter.getView(i, null, listView); 
	            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height,
	            // not one constrained by the list's width.
	            listItem.measure(0, 0);  // 计算子项View 的宽高 
	            totalHeight += listItem.getMeasuredHeight();  // 统计所有子项的总高度 
	        } 

	        ViewGroup.LayoutParams params = listView.getLayoutParams(); 
	        // Adds one divider between each pair of rows, and Math.max keeps an empty adapter at
	        // 0. Example: 3 rows of 50 px with 2 px dividers give 150 + 2 * 2 = 154 px. The
	        // ListView must already have layout params, or this line throws.
	        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1)); 
	        // listView.getDividerHeight()获取子项间分隔符占用的高度 
	        // params.height最后得到整个ListView完整显示需要的高度 
	        listView.setLayoutParams(params); 
	    } 

}
