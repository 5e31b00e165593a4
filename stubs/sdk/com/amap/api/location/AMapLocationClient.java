/*
 * Stand-in for the AMap location SDK's client, which no registry here serves and whose
 * positioning needs a real device: it reports the city named by the system property
 * "amap.city" (such as 杭州市), or a location error when that property is unset. Reports go
 * to the listener on the main thread, once or every interval until the client is stopped.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
	public static final String CITY_PROPERTY = "amap.city";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private AMapLocationListener listener;
	private AMapLocationClientOption option = new AMapLocationClientOption();
	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			String city = System.getProperty(CITY_PROPERTY);
			AMapLocation location = city == null || city.isEmpty()
					? new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "location failed: no position")
					: new AMapLocation(city);
			if (!option.isOnceLocation()) {
				handler.postDelayed(this, option.getInterval());
			}
			if (listener != null) {
				listener.onLocationChanged(location);
			}
		}
	};

	public AMapLocationClient(Context context) {
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	public void setLocationOption(AMapLocationClientOption option) {
		this.option = option;
	}

	public void startLocation() {
		handler.removeCallbacks(report);
		handler.post(report);
	}

	public void stopLocation() {
		handler.removeCallbacks(report);
	}
}
