/*
 * Shows one tour line's details for the lineid and dateid extras. loadData fetches the line and
 * its departure dates on a worker thread, looks up the first member of the supplier company as
 * operator, and posts all three to mUIHandler, which fills the views through show. The contact and
 * booking buttons do nothing until a line has been shown; after that they pass its fields to the
 * bank-info and reservation screens.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Customer;
import com.bravofen.ht.bean.Line;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.HTML;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.SystemInfoUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Buyser_Line_DetailsActivity extends Activity {
	/**
	 * Message code for the reply posted by loadData.
	 */
	private static final int WHAT_DID_LOAD_DATA = 0;
	private String lineid;
	private String dateid;
	/**
	 * Stays null until show runs. The buttons check it so they ignore taps before data arrives or
	 * when the line is missing.
	 */
	private Line line;
	/**
	 * First member of the line's company, or null when none was found. Its name and mobile number
	 * are passed to the reservation screen.
	 */
	private Customer operator;
	private TextView main_title, main_ivTitleBtnLeft, tv_title, tv_lineid, tv_detail_gongyingshang, tv_detail_chufa,
			tv_detail_tianshu, tv_detail_jifen, lineDetails_gotime_tx, lineDetails_jscrprice_tx,
			lineDetails_jsetprice_tx, line_details_date, tv_content, lineDetails_lianxifangshi_tx;

	private Handler mUIHandler = new Handler() {
		@Override
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			if (msg.what == WHAT_DID_LOAD_DATA) {
				Object[] reply = (Object[]) msg.obj;
				// No parsed line means the request failed or the line is unknown; the toast is
				// shown and nothing else changes.
				if (reply[0] == null) {
					SystemInfoUtil.showToast(Buyser_Line_DetailsActivity.this, "没有该线路");
					return;
				}
				// The operator is set before show so the booking button already has it once line
				// is set.
				operator = (Customer) reply[2];
				show((Line) reply[0], (ArrayList<Line>) reply[1]);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.line_details);
		Myappliaction.getInstance().addActivity(this);
		lineid = getIntent().getStringExtra("lineid");
		dateid = getIntent().getStringExtra("dateid");
		main_title = (TextView) findViewById(R.id.main_title);
		main_title.setText("线路详情");
		main_ivTitleBtnLeft = (TextView) findViewById(R.id.main_ivTitleBtnLeft);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_lineid = (TextView) findViewById(R.id.tv_lineid);
		tv_detail_gongyingshang = (TextView) findViewById(R.id.tv_detail_gongyingshang);
		tv_detail_chufa = (TextView) findViewById(R.id.tv_detail_chufa);
		tv_detail_tianshu = (TextView) findViewById(R.id.tv_detail_tianshu);
		tv_detail_jifen = (TextView) findViewById(R.id.tv_detail_jifen);
		lineDetails_gotime_tx = (TextView) findViewById(R.id.lineDetails_gotime_tx);
		lineDetails_jscrprice_tx = (TextView) findViewById(R.id.lineDetails_jscrprice_tx);
		lineDetails_jsetprice_tx = (TextView) findViewById(R.id.lineDetails_jsetprice_tx);
		line_details_date = (TextView) findViewById(R.id.line_details_date);
		tv_content = (TextView) findViewById(R.id.tv_content);
		lineDetails_lianxifangshi_tx = (TextView) findViewById(R.id.lineDetails_lianxifangshi_tx);
		main_ivTitleBtnLeft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		lineDetails_lianxifangshi_tx.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (line == null) {
					return;
				}
				Intent intent = new Intent(Buyser_Line_DetailsActivity.this, Line_Details_BankActivity.class);
				// Null fields are sent as empty strings, so the next screen always receives
				// non-null extras.
				intent.putExtra("QianContact", line.getContact() == null ? "" : line.getContact());
				intent.putExtra("Bank", line.getBank() == null ? "" : line.getBank());
				startActivity(intent);
			}
		});
		findViewById(R.id.lineDetails_tijiao_bt).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (line == null) {
					return;
				}
				Intent intent = new Intent(Buyser_Line_DetailsActivity.this, Buyers_Line_ReserveActivity.class);
				intent.putExtra("lineid", line.getId());
				// The date id comes from the loaded line, not from the intent extra.
				intent.putExtra("dateid", line.getDateid());
				intent.putExtra("member", operator == null ? "" : operator.getRealname());
				intent.putExtra("jidiao_telephone", operator == null ? "" : operator.getMobile());
				startActivity(intent);
			}
		});
		loadData();
	}

	private void loadData() {
		new Thread(new Runnable() {
			public void run() {
				String json = HttpUtils.getBuyers_LineDetails(lineid, dateid);
				// Slot 0 holds the line, slot 1 its dates and slot 2 the operator. Each slot stays
				// null when its step is skipped.
				Object[] reply = { null, null, null };
				if (json != null) {
					reply[0] = JsonUtils.parseLineDetail(json);
					// The line and its dates are parsed from the same response.
					reply[1] = JsonUtils.parseLineDates(json);
				}
				if (reply[0] != null) {
					// The member lookup runs only once a line is known, because it needs the
					// line's company id.
					String members = HttpUtils.GetordermemberlistInfo(((Line) reply[0]).getCompanyid());
					ArrayList<Customer> operators = members == null ? new ArrayList<Customer>()
							: JsonUtils.parseLineTransferInfoList(members);
					// Only the first member is used; an empty or failed lookup leaves the operator
					// null.
					reply[2] = operators.isEmpty() ? null : operators.get(0);
				}
				mUIHandler.obtainMessage(WHAT_DID_LOAD_DATA, reply).sendToTarget();
			}
		}).start();
	}

	private void show(Line line, ArrayList<Line> dates) {
		this.line = line;
		// Times from the server are seconds since the epoch. Multiplying by 1000L below turns them
		// into milliseconds using long arithmetic.
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		tv_title.setText(line.getTitle());
		tv_lineid.setText(line.getId());
		tv_detail_gongyingshang.setText(line.getCompanyname());
		tv_detail_chufa.setText(line.getGocity());
		tv_detail_tianshu.setText(line.getDays() + "天");
		tv_detail_jifen.setText(line.getIntegral());
		lineDetails_gotime_tx.setText(day.format(new Date(line.getGotime() * 1000L)));
		lineDetails_jscrprice_tx.setText("￥" + line.getAdultprice());
		lineDetails_jsetprice_tx.setText("￥" + line.getChildprice());
		StringBuilder datelist = new StringBuilder();
		for (Line date : dates) {
			// A newline goes before every entry except the first, so no blank line is left at the
			// end.
			if (datelist.length() > 0) {
				datelist.append('\n');
			}
			// Each row shows the departure date, adult price, child price and remaining seats.
			datelist.append(day.format(new Date(date.getGotime() * 1000L))).append("  成人￥")
					.append(date.getAdultprice()).append("  儿童￥").append(date.getChildprice()).append("  余位")
					.append(date.getSurplus());
		}
		line_details_date.setText(datelist.toString());
		// The detail HTML is reduced to plain text and trimmed; a null detail shows nothing.
		tv_content.setText(line.getDetail() == null ? "" : HTML.Html2Text(line.getDetail()).trim());
	}

	@Override
	public void onResume() {
		super.onResume();
		// A named event is logged on every resume, before the session resume call.
		MobclickAgent.onEvent(this, "Buyser_Line_DetailsActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
