/*
 * Sends GET and form POST requests on one shared OkHttp client and hands the outcome back on the
 * main thread. Both public methods build a request to the address HttpUtils.serverUrl gives for
 * the path, add any headers, and pass it to deliver, which enqueues it. Network errors, unreadable
 * bodies and non-2xx statuses all go to onFailure; only a successful body reaches onResponse.
 */
package com.bravofen.ht.util;

import android.os.Handler;
import android.os.Looper;

import com.bravofen.ht.api.HttpUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OkHttpClientManager {
	private static final OkHttpClient CLIENT = new OkHttpClient();
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	static {
		// Set once when the class loads, so every request shares a 10-second connect timeout and a
		// 15-second read timeout.
		CLIENT.setConnectTimeout(10, TimeUnit.SECONDS);
		CLIENT.setReadTimeout(15, TimeUnit.SECONDS);
	}

	public static abstract class StringCallback {
		public abstract void onFailure(Request request, IOException e);

		public abstract void onResponse(String response);
	}

	public static void getAsynWithHeaders(String url, StringCallback callback, Map<String, String> headers) {
		Request.Builder builder = new Request.Builder().url(HttpUtils.serverUrl(url));
		addHeaders(builder, headers);
		deliver(builder.build(), callback);
	}

	public static void postAsynWithHeaders(String url, StringCallback callback, Map<String, String> params,
			Map<String, String> headers) {
		FormEncodingBuilder form = new FormEncodingBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			// A null value is sent as an empty field. params itself must not be null, while
			// headers may be.
			form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
		}
		Request.Builder builder = new Request.Builder().url(HttpUtils.serverUrl(url)).post(form.build());
		addHeaders(builder, headers);
		deliver(builder.build(), callback);
	}

	private static void addHeaders(Request.Builder builder, Map<String, String> headers) {
		if (headers != null) {
			for (Map.Entry<String, String> header : headers.entrySet()) {
				// header() replaces an earlier value of the same name instead of adding a second
				// one.
				builder.header(header.getKey(), header.getValue());
			}
		}
	}

	private static void deliver(final Request request, final StringCallback callback) {
		CLIENT.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(final Request failed, final IOException e) {
				MAIN.post(new Runnable() {
					public void run() {
						callback.onFailure(failed, e);
					}
				});
			}

			@Override
			public void onResponse(Response response) throws IOException {
				final String body;
				try {
					// Read on OkHttp's worker thread before the status check, so error replies are
					// consumed too.
					body = response.body().string();
				} catch (IOException e) {
					onFailure(request, e);
					return;
				}
				if (!response.isSuccessful()) {
					// A 404 reply, for example, becomes onFailure with the message "HTTP 404".
					onFailure(request, new IOException("HTTP " + response.code()));
					return;
				}
				MAIN.post(new Runnable() {
					public void run() {
						callback.onResponse(body);
					}
				});
			}
		});
	}
}
