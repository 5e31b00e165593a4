package com.bravofen.ht.util;

import android.os.Handler;
import android.os.Looper;

import com.bravofen.ht.api.HttpUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Map;

/**
 * Requests to full URLs with OkHttp, answered on the main thread. The tourshop.server setting
 * points them at another server (HttpUtils.serverUrl).
 */
public class OkHttpClientManager {
	private static final OkHttpClient CLIENT = new OkHttpClient();
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	/** What a request answers: its body, or the failure. */
	public interface StringCallback {
		void onFailure(Request request, IOException e);

		void onResponse(String response);
	}

	/** GETs url with the given headers. */
	public static void getAsynWithHeaders(String url, final StringCallback callback, Map<String, String> headers) {
		Request.Builder builder = new Request.Builder().url(HttpUtils.serverUrl(url));
		for (Map.Entry<String, String> header : headers.entrySet()) {
			builder.addHeader(header.getKey(), header.getValue());
		}
		final Request request = builder.build();
		CLIENT.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Request failed, final IOException e) {
				MAIN.post(new Runnable() {
					public void run() {
						callback.onFailure(request, e);
					}
				});
			}

			@Override
			public void onResponse(Response response) throws IOException {
				final String body = response.body().string();
				MAIN.post(new Runnable() {
					public void run() {
						callback.onResponse(body);
					}
				});
			}
		});
	}
}
