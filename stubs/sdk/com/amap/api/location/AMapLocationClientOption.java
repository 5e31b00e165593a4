/*
 * Stand-in for the AMap location SDK, which no registry here serves: the options of a
 * location client. The stand-in device has one way of locating, so the mode, address,
 * Wi-Fi scan and mock settings change nothing; once-only and the interval are followed.
 */
package com.amap.api.location;

public class AMapLocationClientOption {
	public enum AMapLocationMode {
		Battery_Saving, Device_Sensors, Hight_Accuracy
	}

	private boolean onceLocation;
	private boolean onceLocationLatest;
	private long interval = 2000;

	public void setLocationMode(AMapLocationMode mode) {
	}

	public void setNeedAddress(boolean needAddress) {
	}

	public void setWifiActiveScan(boolean wifiActiveScan) {
	}

	public void setMockEnable(boolean mockEnable) {
	}

	public void setOnceLocation(boolean onceLocation) {
		this.onceLocation = onceLocation;
	}

	boolean isOnceLocation() {
		return onceLocation || onceLocationLatest;
	}

	public boolean isOnceLocationLatest() {
		return onceLocationLatest;
	}

	public void setOnceLocationLatest(boolean onceLocationLatest) {
		this.onceLocationLatest = onceLocationLatest;
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	long getInterval() {
		return interval;
	}
}
