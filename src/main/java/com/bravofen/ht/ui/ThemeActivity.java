/*
 * Shows one themed sales activity: a banner image, its name, its time and a collapsible
 * introduction, all taken from the launching Intent, above a list of tour lines fetched from the
 * server. onCreate binds the views, attaches the listeners, fills the header texts and then calls
 * loadDatas. Pulling the header down runs headRefresh, which repeats the same signed request and
 * swaps in the new rows. Each request sends an MD5 "sign" header built from activityId, siteid,
 * timestamp and website, with the same timestamp also in the URL. Tapping a row stores its lineid
 * and dateid on the application object and opens the line detail screen.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravofen.ht.adapter.HomeNewSaleAdapter;
import com.bravofen.ht.bean.NewSaleEntity;
import com.bravofen.ht.util.DateUtil;
import com.bravofen.ht.util.MD5Encode;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.OkHttpClientManager;
import com.bravofen.ht.util.ParseUtils;
import com.bravofen.ht.util.PullToRefreshView;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click listener and both refresh listeners, so the back button, the intro
 * button and both pull gestures all land in the methods below.
 */
public class ThemeActivity extends Activity implements View.OnClickListener,
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

	protected static final String TAG = "okhttp";
	private Myappliaction app;
	private PullToRefreshView pull_refreshView;
	private ListView lv_huodong;
	private ImageView iv_huodong;
	private TextView tv_activityId;
	private String activityId;
	private Button btn_intro_more;
	private String sellerActivityIntro;
	private String activityUrl;
	private List<NewSaleEntity> themeLineDatas;
	private HomeNewSaleAdapter themeAdapter;
	private Context myContext = this;
	private TextView tv_activityName;
	private TextView tv_activityTime;
	private String activityTime;
	private String activityName;
	private ImageView iv_back_huodong;
	/**
	 * True means the next tap on btn_intro_more expands the introduction; onClick flips it on
	 * every tap.
	 */
	private boolean moreFlag = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_theme);
		// The cast throws ClassCastException unless the manifest's application class is
		// Myappliaction.
		app = (Myappliaction) getApplication();
		Intent intent = getIntent();
		// Any missing extra leaves its field null, and string concatenation then inserts the text
		// "null" into the URLs and the time label.
		activityId = intent.getStringExtra("activityId");
		activityUrl = intent.getStringExtra("activityUrl");
		sellerActivityIntro = intent.getStringExtra("sellerActivityIntro");
		activityTime = intent.getStringExtra("activityTime");
		activityName = intent.getStringExtra("activityName");

		// initViews must run before initListener and the setText calls, because both use the
		// fields it assigns.
		initViews();

		initListener();

		tv_activityName.setText(activityName);
		tv_activityId.setText(sellerActivityIntro);
		tv_activityTime.setText("活动时间：" + activityTime);

		loadDatas();

	}

	/**
	 * Runs the first load. An empty or unparseable response returns before any adapter is created,
	 * so the list stays blank until a pull refresh succeeds.
	 */
	private void loadDatas() {
		String stringUrl = activityUrl;
		String url = "http://img.tourshop.example/" + stringUrl;
		Log.w(TAG, "活动页面的图片地址:" + url);
		Picasso.with(myContext)
				.load("http://img.tourshop.example/" + stringUrl)
				.placeholder(R.drawable.zhutihuodong_banner_default)
				.into(iv_huodong);

		// the signing secret is appended directly after the website value
		long timestamp = DateUtil.getGMTUnixTimeByCalendar() / 1000L;
		// The fields are joined in this fixed order with the secret appended. The same seconds
		// value goes into the URL below, so the query and the signature carry one timestamp; for
		// example, a calendar value of 1700000000123 ms becomes 1700000000.
		String signsOfTheme = "activityId="
				+ activityId
				+ "&siteid="
				+ app.getSiteId()
				+ "&timestamp="
				+ timestamp
				+ "&website=1"
				+ "YOUR_SIGN_SECRET";
		// If the URL parameters change without the same change to this string, the two no longer
		// match.
		String signOfTheme = MD5Encode.encode(signsOfTheme);
		Map<String, String> mapOfThemeHeaders = new HashMap<String, String>();
		mapOfThemeHeaders.put("Content-Type", "text/html");
		mapOfThemeHeaders.put("charset", "UTF-8");
		mapOfThemeHeaders.put("v", "1.0");
		mapOfThemeHeaders.put("appkey", "YOUR_APP_KEY");
		mapOfThemeHeaders.put("sign", signOfTheme);

		Log.w(TAG, "主题活动数据URL===="
				+ "http://api.tourshop.example/buyerapp/actlines?siteid=" + app.getSiteId()
				+ "activityId=" + activityId + "&website=1");
		OkHttpClientManager.getAsynWithHeaders(
				"http://api.tourshop.example/buyerapp/actlines?siteid=" + app.getSiteId()
						+ "&activityId=" + activityId + "&website=1"
						+ "&timestamp="
						+ timestamp,
				new OkHttpClientManager.StringCallback() {

					@Override
					public void onResponse(String response) {
						// The parse result is assigned to the field before the null and empty
						// check, so a failed parse still replaces it.
						themeLineDatas = ParseUtils.ParseNewSaleInfo(response);
						Log.e(TAG, "主题数据原始数据===" + response.toString());
						if (themeLineDatas == null
								|| themeLineDatas.size() == 0) {
							return;
						}
						Log.w(TAG, "解析出来的主题数据===" + themeLineDatas.toString());

						// A new adapter is built on each successful first load, with
						// item_home_list as its only row layout.
						themeAdapter = new HomeNewSaleAdapter(myContext,
								new int[] { R.layout.item_home_list });
						themeAdapter.setDatas(themeLineDatas);
						lv_huodong.setAdapter(themeAdapter);
					}

					@Override
					public void onFailure(Request request, IOException e) {
						Toast.makeText(myContext, "请求失败", Toast.LENGTH_SHORT)
								.show();
					}
				}, mapOfThemeHeaders);

	}

	private void initListener() {
		pull_refreshView.setOnHeaderRefreshListener(this);
		pull_refreshView.setOnFooterRefreshListener(this);
		iv_back_huodong.setOnClickListener(this);
		btn_intro_more.setOnClickListener(this);

		// Each tap sends an analytics event, then opens the detail screen for the tapped line.
		lv_huodong.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				MobclickAgent.onEvent(ThemeActivity.this,
						"ActivityLineClicked ");
				// The position indexes themeLineDatas directly. Both loaders keep that list and
				// the adapter in step by assigning the field before calling setDatas with it.
				NewSaleEntity entity = themeLineDatas.get(position);

				// 设置跳转
				Intent line_Detail = new Intent(ThemeActivity.this,
						Buyser_Line_DetailsActivity.class);

				Bundle mBundle = new Bundle();
				mBundle.putString("lineid", entity.getLineid());
				mBundle.putString("dateid", entity.getDateid());

				// The ids are also kept on the application object, besides the Bundle, so other
				// screens can read the current selection.
				app.setLineid(entity.getLineid());
				app.setDateid(entity.getDateid());

				line_Detail.putExtras(mBundle);
				startActivity(line_Detail);
			}
		});

	}

	private void initViews() {
		tv_activityName = (TextView) findViewById(R.id.tv_acitivityName);
		tv_activityTime = (TextView) findViewById(R.id.tv_activityTime);
		pull_refreshView = (PullToRefreshView) findViewById(R.id.pull_refresh);
		btn_intro_more = (Button) findViewById(R.id.btn_intro_more);
		tv_activityId = (TextView) findViewById(R.id.tv_activityIntro);
		iv_huodong = (ImageView) findViewById(R.id.iv_huodong);
		lv_huodong = (ListView) findViewById(R.id.lv_huodong);
		iv_back_huodong = (ImageView) findViewById(R.id.iv_back_huodong);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back_huodong:
			finish();
			break;
		case R.id.btn_intro_more:
			// Expanding lifts the line limit entirely; collapsing sets it back to three lines.
			if (moreFlag) {
				tv_activityId.setMaxLines(Integer.MAX_VALUE);
				moreFlag = false;
				btn_intro_more.setText("收起活动介绍");
			} else {
				moreFlag = true;
				tv_activityId.setMaxLines(3);
				btn_intro_more.setText("点击查看更多介绍");
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The footer refresh ends at once; no further page is requested.
		pull_refreshView.onFooterRefreshComplete();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		headRefresh();

	}

	/**
	 * Repeats the request in loadDatas with a fresh timestamp and signature. An empty result keeps
	 * the rows already shown. Every path calls onHeaderRefreshComplete, so the header indicator
	 * stops even on failure.
	 */
	private void headRefresh() {
		String stringUrl = activityUrl;
		String url = "http://img.tourshop.example/" + stringUrl;
		Log.w(TAG, "活动页面的图片地址:" + url);
		Picasso.with(myContext)
				.load("http://img.tourshop.example/" + stringUrl)
				.placeholder(R.drawable.zhutihuodong_banner_default)
				.into(iv_huodong);

		long timestamp = DateUtil.getGMTUnixTimeByCalendar() / 1000L;
		String signsOfTheme = "activityId="
				+ activityId
				+ "&siteid="
				+ app.getSiteId()
				+ "&timestamp="
				+ timestamp
				+ "&website=1" + "YOUR_SIGN_SECRET";
		String signOfTheme = MD5Encode.encode(signsOfTheme);
		Map<String, String> mapOfThemeHeaders = new HashMap<String, String>();
		mapOfThemeHeaders.put("Content-Type", "text/html");
		mapOfThemeHeaders.put("charset", "UTF-8");
		mapOfThemeHeaders.put("v", "1.0");
		mapOfThemeHeaders.put("appkey", "YOUR_APP_KEY");
		mapOfThemeHeaders.put("sign", signOfTheme);

		OkHttpClientManager
				.getAsynWithHeaders(
						"http://api.tourshop.example/buyerapp/actlines?siteid=" + app.getSiteId()
								+ "&activityId=" + activityId + "&website=1"
								+ "&timestamp="
								+ timestamp,
						new OkHttpClientManager.StringCallback() {

							@Override
							public void onResponse(String response) {
								List<NewSaleEntity> datas = ParseUtils
										.ParseNewSaleInfo(response);
								if (datas == null
										|| datas.size() == 0) {
									pull_refreshView.onHeaderRefreshComplete();
									return;
								}
								themeLineDatas = datas;
								Log.e(TAG, "刷新解析出来的主题数据==="
										+ themeLineDatas.toString());

								// The adapter is still null here if the first load failed or
								// returned nothing, so it is created and attached on this path.
								if (themeAdapter == null) {
									themeAdapter = new HomeNewSaleAdapter(myContext,
											new int[] { R.layout.item_home_list });
									lv_huodong.setAdapter(themeAdapter);
								}
								themeAdapter.setDatas(themeLineDatas);
								pull_refreshView.onHeaderRefreshComplete();
								Toast.makeText(myContext, "刷新成功！",
										Toast.LENGTH_SHORT).show();
							}

							@Override
							public void onFailure(Request request,
									IOException e) {
								pull_refreshView.onHeaderRefreshComplete();
								Toast.makeText(myContext, "请求失败",
										Toast.LENGTH_SHORT).show();
							}
						}, mapOfThemeHeaders);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The activityId is appended to the event id, so each activity is counted under its own
		// event; for example, id 42 gives "Activity_oneClicked42".
		MobclickAgent.onEvent(this, "Activity_oneClicked"
				+ activityId);// 统计点击活动进入的个数
		// Pairs with MobclickAgent.onPause in onPause so the analytics session covers the time
		// this screen is visible.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
