/*
 * Pages through a company's B2C orders in a grid. load fetches one page of pagesize orders on a
 * worker thread and posts it to mUIHandler, which either replaces or extends the adapter's list
 * and then closes both pull-to-refresh indicators. Pulling the header reloads page 1, while
 * pulling the footer requests the page held in begin, which load advances after each non-empty
 * page. Tapping an order opens its details by id.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.bravofen.ht.api.HttpUtils;
import com.bravofen.ht.bean.OrderEntity;
import com.bravofen.ht.json.JsonUtils;
import com.bravofen.ht.util.Myappliaction;
import com.bravofen.ht.util.PullToRefreshView;

import java.util.ArrayList;

public class B2C_OrderActivity extends Activity implements PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener {
	private static final int pagesize = 10;
	private PullToRefreshView mPullToRefreshView;
	private ArrayAdapter<OrderEntity> adapter;
	private String companyid;
	/**
	 * Next page the footer will request; once page 1 returns orders it becomes 2. An empty page
	 * leaves it unchanged, so the next footer pull asks for the same page again.
	 */
	private int begin = 1;

	private Handler mUIHandler = new Handler() {
		@Override
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			// Hides the loading overlay as soon as any reply arrives, whether or not it holds
			// orders.
			findViewById(R.id.dialog_viewLinearLayout).setVisibility(View.GONE);
			if (msg.what == 1) {
				adapter.clear();
			}
			adapter.addAll((ArrayList<OrderEntity>) msg.obj);
			// Both indicators are closed because the handler does not know which pull started the
			// load.
			mPullToRefreshView.onHeaderRefreshComplete();
			mPullToRefreshView.onFooterRefreshComplete();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_order_b2c);
		companyid = ((Myappliaction) getApplication()).getCompanyid();
		((TextView) findViewById(R.id.main_title)).setText("B2C订单");
		findViewById(R.id.main_ivTitleBtnLeft).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		adapter = new ArrayAdapter<OrderEntity>(this, R.layout.b2c_orders_item) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Recycled rows are reused, and only new ones are inflated.
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(R.layout.b2c_orders_item, parent, false);
				}
				OrderEntity order = getItem(position);
				((TextView) convertView.findViewById(R.id.order_title_tx)).setText(order.getTitle());
				((TextView) convertView.findViewById(R.id.order_company_tx)).setText(order.getOrderCode());
				((TextView) convertView.findViewById(R.id.order_name_tx)).setText(order.getName());
				return convertView;
			}
		};
		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(B2C_OrderActivity.this, Order_DetailsActivity.class);
				// The order id is passed to the details screen under the extra orderId.
				intent.putExtra("orderId", adapter.getItem(position).getId());
				startActivity(intent);
			}
		});
		load(1, 1);
	}

	/** what 1 替换列表，0 追加 */
	private void load(final int page, final int what) {
		new Thread(new Runnable() {
			public void run() {
				String logStr = HttpUtils.getB2c_OrderList(companyid, page, pagesize);
				// A null reply becomes an empty list, so the handler still runs and the indicators
				// stop.
				ArrayList<OrderEntity> orders = logStr == null ? new ArrayList<OrderEntity>()
						: JsonUtils.getOrderInfo(logStr);
				if (orders.size() > 0) {
					begin = page + 1;
				}
				// what travels as the message code and tells mUIHandler whether to replace or
				// append.
				mUIHandler.obtainMessage(what, orders).sendToTarget();
			}
		}).start();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		load(1, 1);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		load(begin, 0);
	}
}
