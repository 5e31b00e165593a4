/*
 * Edits the filters for a discount line search: price band, line type, keyword, and start and end
 * dates. The fields start from the values last saved on Myappliaction. The user changes them
 * through two option grids and two date pickers, and viewClickListener routes each tap. Search
 * writes the current texts back to the application and broadcasts them on the DisCount action with
 * a lineTypeDisCount marker, then finishes. Clear only resets the widgets and local fields. A
 * touch that no view consumes closes the screen without saving.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bravofen.ht.util.Myappliaction;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class DisCount_Search_dialogActivity extends Activity {
	private EditText lien_date_et, line_date_end_et,line_guanjianzi_et;
	private LinearLayout line_jiage_layout, line_type_layout,
			buttonSubmitjiage, buttonSubmitlinetype, line_search_ly,
			line_empty_ly;
	private TextView textviewjiage,text_line_type_txt;
	/**
	 * Last grid label picked, shared by both grid listeners.
	 */
	private String itemText;
	/**
	 * Labels for the price and line-type grids; the building loops in onCreate count 7 and 5
	 * entries to match these lengths.
	 */
	private String[] jiegetexts = null;
	private String[] linetypetexts = null;
	private GridView gridviewjiage, gridviewlinetype;
	private String name;

	/**
	 * mYear, mMonth and mDay form the date a picker opens on; mMonth is 0-based, as Calendar and
	 * DatePicker use it.
	 */
	private int mYear;

	private int mMonth;

	private int mDay;
	private Myappliaction app;
	/**
	 * These five fields hold the filter values, loaded from the application in onCreate and
	 * written back on search.
	 */
	private String jiage;// 价格
	private String statedate;// 开始时间
	private String enddate;// 结束时间
	private String guanjiazi;// 关键字
	private String lineType;// 线路类型
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 获取布局 控件id
		setContentView(R.layout.discount_search_dialog);
		app = (Myappliaction) getApplication();
		
		// Loaded before initLayout because initLayout copies any non-empty saved value into its
		// widget.
		jiage = app.getJiage();
		statedate = app.getStatedate();
		enddate = app.getEnddate();
		guanjiazi = app.getGuanjiazi();
		lineType =app.getLineTypeDiscount();
		Intent intent = getIntent();
		name = intent.getStringExtra("name");
		initLayout();
		initListener();
		jiegetexts = new String[] { "100以下", "100-200", "201-500", "501-1000",
				"1001-3000", "3001-5000", "5000以上" };
		linetypetexts = new String[] { "不限", "国内长线", "周边短线", "国际线路", "自由行" };
		// 添加！！初始化GridView必须要
		gridviewjiage = (GridView) findViewById(R.id.gridviewjiage);

		// 准备要添加的数据条目
		ArrayList<HashMap<String, Object>> lstImageItem2 = new ArrayList<HashMap<String, Object>>();
		// Each map has one "itemText" key, which the SimpleAdapter binds to R.id.ItemText in
		// line_griditem and which the click listeners read back.
		for (int i = 0; i < 7; i++) {
			HashMap<String, Object> mapjiage = new HashMap<String, Object>();
			mapjiage.put("itemText", jiegetexts[i]);
			lstImageItem2.add(mapjiage);
		}

		// 数据条目和动态数组对应的子项
		SimpleAdapter saImageItemsjiage = new SimpleAdapter(this,
				lstImageItem2, R.layout.line_griditem, new String[] {
						"itemText" }, new int[] { R.id.ItemText });

		// 添加并且显示
		gridviewjiage.setAdapter(saImageItemsjiage);

		// 添加消息处理
		gridviewjiage.setOnItemClickListener(new ItemClickListenerjiege());

		// 添加！！初始化GridView必须要
		gridviewlinetype = (GridView) findViewById(R.id.gridviewlinetype);

		// 准备要添加的数据条目
		ArrayList<HashMap<String, Object>> lstImageItemline = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < 5; i++) {
			HashMap<String, Object> mapline = new HashMap<String, Object>();
			mapline.put("itemText", linetypetexts[i]);
			lstImageItemline.add(mapline);
		}

		// 数据条目和动态数组对应的子项
		SimpleAdapter saImageItemsline = new SimpleAdapter(this,
				lstImageItemline, R.layout.line_griditem, new String[] {
						"itemText" }, new int[] { R.id.ItemText });

		// 添加并且显示
		gridviewlinetype.setAdapter(saImageItemsline);

		// 添加消息处理
		gridviewlinetype.setOnItemClickListener(new ItemClickListenerLine());

	}

	private void initLayout() {
		line_guanjianzi_et = (EditText) findViewById(R.id.line_guanjianzi_et);
		lien_date_et = (EditText) findViewById(R.id.lien_date_et);
		line_date_end_et = (EditText) findViewById(R.id.line_date_end_et);
		line_jiage_layout = (LinearLayout) findViewById(R.id.line_jiage_layout);
		line_type_layout = (LinearLayout) findViewById(R.id.line_type_layout);

		buttonSubmitjiage = (LinearLayout) findViewById(R.id.buttonSubmitjiage);
		buttonSubmitlinetype = (LinearLayout) findViewById(R.id.buttonSubmitlinetype);
		textviewjiage = (TextView) findViewById(R.id.textviewjiage);
		text_line_type_txt = (TextView)findViewById(R.id.text_line_type_txt);
		line_empty_ly = (LinearLayout) findViewById(R.id.line_empty_ly);
		line_search_ly = (LinearLayout) findViewById(R.id.line_search_ly);

		
		// A null or empty saved value leaves the widget's default text from the layout.
		if (jiage != null && !jiage.equals("")) {
			textviewjiage.setText(jiage);
		}
		if (statedate != null && !statedate.equals("")) {
			lien_date_et.setText(statedate);
		}
		if (enddate != null && !enddate.equals("")) {
			line_date_end_et.setText(enddate);
		}
		if (guanjiazi != null && !guanjiazi.equals("")) {
			line_guanjianzi_et.setText(guanjiazi);
		}
		if (lineType != null && !lineType.equals("")) {
			text_line_type_txt.setText(lineType);
		}
	}

	/**
	 * One listener class serves every control; it branches on the view id, so a new control also
	 * needs a branch there.
	 */
	private void initListener() {
		// 控件添加事件
		line_guanjianzi_et.setOnClickListener(new viewClickListener());
		lien_date_et.setOnClickListener(new viewClickListener());
		line_date_end_et.setOnClickListener(new viewClickListener());
		line_jiage_layout.setOnClickListener(new viewClickListener());
		buttonSubmitjiage.setOnClickListener(new viewClickListener());
		buttonSubmitlinetype.setOnClickListener(new viewClickListener());
		line_empty_ly.setOnClickListener(new viewClickListener());
		line_search_ly.setOnClickListener(new viewClickListener());
	}

	/**
	 * Reached only by touches that no child view consumed, so tapping outside the dialog content
	 * closes it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		finish();

		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {

		// Each resume resets the picker date to today; a picker dialog that showDialog has already
		// created keeps the date it was built with.
		line_guanjianzi_et.setClickable(true);

		// 初始化 日期控件 年月日
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		super.onResume();

		MobclickAgent.onEvent(this, "DisCount_Search_dialogActivity"); // 统计点击数
		MobclickAgent.onResume(this);

	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	// 把获取到的年月日 转换成 形如2000-01-01

	private String changeDateFormat(int params, boolean flag) {
		// With flag true, params is a 0-based month: 0 gives "01", 8 gives "09", 9 gives "10" and
		// 11 gives "12". With flag false, it is a day taken as is: 5 gives "05" and 10 gives "10".
		// Either way the result is two digits for these ranges.
		String reFormatStr;
		if (flag) {
			if (params < 9) {
				reFormatStr = "0" + (params + 1);
			} else {
				reFormatStr = String.valueOf(params + 1);
			}
		} else {
			if (params < 10) {
				reFormatStr = "0" + params;
			} else {
				reFormatStr = String.valueOf(params);
			}
		}
		return reFormatStr;
	}

	/** Callback received when the date is set. */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

		// Writes the start field as year-MM-dd and stores the picked date in the shared fields,
		// which also set the opening date of an end picker built afterwards.
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			lien_date_et.setText(new StringBuilder().append(mYear).append("-")
					.append(changeDateFormat(mMonth, true)).append("-")
					.append(changeDateFormat(mDay, false)));
		}
	};
	/** Callback received when the date is set. */
	private DatePickerDialog.OnDateSetListener mDateendSetListener = new DatePickerDialog.OnDateSetListener() {

		// Same as the start listener but fills line_date_end_et; both share mYear, mMonth and
		// mDay.
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			line_date_end_et.setText(new StringBuilder().append(mYear)
					.append("-").append(changeDateFormat(mMonth, true))
					.append("-").append(changeDateFormat(mDay, false)));
		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {
		// The view ids serve as dialog ids; showDialog creates each picker once and then reuses
		// it.
		if (id == R.id.lien_date_et) {
			return new DatePickerDialog(this, mDateSetListener, mYear, mMonth,
					mDay);
		} else if (id == R.id.line_date_end_et) {
			return new DatePickerDialog(this, mDateendSetListener, mYear,
					mMonth, mDay);
		}
		return super.onCreateDialog(id);
	}

	// 添加GridView项目响应事件，记录点哪个项目了
	class ItemClickListenerLine implements AdapterView.OnItemClickListener {

		/**
		 * Picking a line type copies the label into text_line_type_txt and hides the grid panel;
		 * nothing is saved until Search.
		 */
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long rowid) {
			// 获取HashMap对象，可以从中取数据
			@SuppressWarnings("unchecked")
			HashMap<String, Object> item = (HashMap<String, Object>) parent
					.getItemAtPosition(position);
			itemText = (String) item.get("itemText");
			text_line_type_txt.setText(itemText);
			line_type_layout.setVisibility(View.GONE);

		}
	}

	// 添加GridView项目响应事件，记录点哪个项目了
	class ItemClickListenerjiege implements AdapterView.OnItemClickListener {
		/**
		 * Same for price: the label goes into textviewjiage and line_jiage_layout is hidden.
		 */
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long rowid) {
			// 获取HashMap对象，可以从中取数据
			@SuppressWarnings("unchecked")
			HashMap<String, Object> item = (HashMap<String, Object>) parent
					.getItemAtPosition(position);
			itemText = (String) item.get("itemText");
			textviewjiage.setText(itemText);

			line_jiage_layout.setVisibility(View.GONE);

		}
	}

	class viewClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.lien_date_et) {
				showDialog(R.id.lien_date_et);
			} else if (id == R.id.line_date_end_et) {
				showDialog(R.id.line_date_end_et);
			} else if (id == R.id.buttonSubmitjiage) {
				// The two submit buttons only reveal their option grids; the grid click listeners
				// hide them again.
				line_jiage_layout.setVisibility(View.VISIBLE);
			} else if (id == R.id.buttonSubmitlinetype) {
				line_type_layout.setVisibility(View.VISIBLE);
			} else if (id == R.id.line_search_ly) {
				// 空 条件传空字符
				jiage = textviewjiage.getText().toString();
				guanjiazi = line_guanjianzi_et.getText().toString();
				statedate = lien_date_et.getText().toString();
				enddate = line_date_end_et.getText().toString();
				lineType = text_line_type_txt.getText().toString();
				
				//将条件 赋给app
				app.setJiage(jiage);
				app.setGuanjiazi(guanjiazi);
				app.setStatedate(statedate);
				app.setEnddate(enddate);
				app.setLineTypeDiscount(lineType);
				
				
				// 发送广播更新数据
				Intent intent = new Intent();
				intent.setAction("com.neter.broadcast.receiver.DisCount");
				intent.putExtra("jiage", jiage);
				intent.putExtra("guanjiazi", guanjiazi);
				intent.putExtra("name", name);
				intent.putExtra("statedate", statedate);
				intent.putExtra("enddate", enddate);
				intent.putExtra("lineType", lineType);
				// The marker value equals its key, so a receiver can test for it to tell a
				// filtered search from a plain city pick on the same action.
				intent.putExtra("lineTypeDisCount", "lineTypeDisCount");//代表带条件搜索
				sendBroadcast(intent);
				finish();
			} else if (id == R.id.line_empty_ly) {
				// Both labels go back to "不限" while the fields become empty; the application keeps
				// its old values until the next Search.
				textviewjiage.setText("不限");
				text_line_type_txt.setText("不限");
				line_guanjianzi_et.setText("");
				lien_date_et.setText("");
				line_date_end_et.setText("");
				
				jiage = "";
				guanjiazi = "";
				statedate = "";
				enddate = "";
				lineType = "";
			}
		}
	}
}
