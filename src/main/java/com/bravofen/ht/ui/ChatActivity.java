/*
 * Runs a one-to-one text chat with the user named by the "userId" extra, through the Hyphenate
 * chat client. Typed text and products received by productReceiver both go through send. send
 * sends a text message to userId and then has showMessages rebuild the list from the whole stored
 * conversation. The receiver is registered in onCreate and unregistered in onDestroy, so it lives
 * as long as the screen does.
 */
package com.bravofen.ht.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravofen.ht.bean.SendProduct;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;

public class ChatActivity extends Activity {
	private String userId;
	private EditText editText1;
	private ArrayAdapter<String> adapter;
	/**
	 * Expects a bundle extra "product" holding a parcelable list under the same key. Each product
	 * becomes its own message; for example, title "A", departure "X", destination "Y" and price
	 * 100 give "A X/Y ￥100".
	 */
	private BroadcastReceiver productReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			ArrayList<SendProduct> products = intent.getBundleExtra("product").getParcelableArrayList("product");
			for (SendProduct product : products) {
				send(product.getTitle() + " " + product.getDeparture() + "/" + product.getDestination() + " ￥"
						+ product.getPrice());
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_chat);
		userId = getIntent().getStringExtra("userId");
		((TextView) findViewById(R.id.main_title)).setText(userId);
		findViewById(R.id.main_ivTitleBtnLeft).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		editText1 = (EditText) findViewById(R.id.editText1);
		adapter = new ArrayAdapter<String>(this, R.layout.ease_row_sent_message, R.id.tv_chatcontent);
		((ListView) findViewById(R.id.message_list)).setAdapter(adapter);
		findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = editText1.getText().toString().trim();
				// Input that is empty after trimming is dropped, and the field is cleared only
				// after a real send.
				if (text.length() > 0) {
					send(text);
					editText1.setText("");
				}
			}
		});
		findViewById(R.id.tv_send_product).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ChatActivity.this, SendProtectActivity.class).putExtra("tag", userId));
			}
		});
		showMessages();
		// The registerReceiver overload that takes a flag exists only from API 33, so older
		// versions use the two-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(productReceiver, new IntentFilter("fasongchanpin"), Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(productReceiver, new IntentFilter("fasongchanpin"));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(productReceiver);
	}

	private void send(String text) {
		EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, userId));
		showMessages();
	}

	private void showMessages() {
		// Clears the list and re-adds every message of the conversation instead of appending, so
		// after each send the list mirrors the stored conversation. The final true asks for the
		// conversation to be created when none exists yet.
		adapter.clear();
		EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId,
				EMConversation.EMConversationType.Chat, true);
		for (EMMessage message : conversation.getAllMessages()) {
			adapter.add(message.getBody().getMessage());
		}
	}
}
