/*
 * Lists the tourists on one order, fetched on a worker thread for the "orderid" extra and handed
 * to mUIHandler. The handler appends the people to persons and adds a "title  mobile" row for
 * each. Tapping a row opens Order_InfoMationActivity with that person's fields and closes this
 * list.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.Person;
import com.bravofen.ht.json.JsonUtils;

import java.util.ArrayList;

public class OrderDetails_TouristListActivity extends Activity {
	/**
	 * Rows are added in the same order as this list, so an adapter position is also the index of
	 * its person.
	 */
	private final ArrayList<Person> persons = new ArrayList<Person>();
	private ArrayAdapter<String> adapter;

	private Handler mUIHandler = new Handler() {
		@Override
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			persons.addAll((ArrayList<Person>) msg.obj);
			// A person with title "Li" and mobile "123" shows as "Li  123", with two spaces
			// between.
			for (Person person : persons) {
				adapter.add(person.getTitle() + "  " + person.getMobile());
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orderdetail_touristlist);
		final String orderid = getIntent().getStringExtra("orderid");
		((TextView) findViewById(R.id.main_title)).setText("游客名单");
		findViewById(R.id.main_ivTitleBtnLeft).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		adapter = new ArrayAdapter<String>(this, R.layout.order_infomationitem, R.id.order_username_item);
		ListView listview = (ListView) findViewById(R.id.listview_tourist);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Person person = persons.get(position);
				Intent intent = new Intent(OrderDetails_TouristListActivity.this, Order_InfoMationActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("yongkeid", person.getId());
				bundle.putString("username", person.getTitle());
				bundle.putString("tels", person.getMobile());
				bundle.putString("shenfen", person.getIdcard());
				bundle.putString("beizhu", person.getDetail());
				bundle.putString("cardcategory", "1");
				bundle.putInt("gender", person.getGender());
				bundle.putInt("leixing", person.getCategory());
				bundle.putInt("shifu", person.getSingleroom());
				// The single-room value goes under both "shifu" and "youke_singleroom", and
				// "cardcategory" is always "1".
				bundle.putInt("youke_singleroom", person.getSingleroom());
				bundle.putInt("adjustprice", person.getAdjustprice());
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			}
		});
		new Thread(new Runnable() {
			public void run() {
				String logStr = HttpUtils.getClientsnameInfo(orderid);
				// A null response becomes an empty list, so the handler always receives a list and
				// shows no rows in that case.
				mUIHandler.obtainMessage(0, logStr == null ? new ArrayList<Person>()
						: JsonUtils.parseClientsnameList(logStr)).sendToTarget();
			}
		}).start();
	}
}
