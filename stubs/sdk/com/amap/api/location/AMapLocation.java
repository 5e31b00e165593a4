/*
 * Stand-in for the AMap location SDK, which no registry here serves: one location report,
 * either the located city (error code 0) or a location error with its code and text.
 */
package com.amap.api.location;

public class AMapLocation {
	/** The device could not be located. */
	public static final int ERROR_CODE_FAILURE_LOCATION = 12;

	private final int errorCode;
	private final String errorInfo;
	private final String city;

	AMapLocation(String city) {
		this(0, "success", city);
	}

	AMapLocation(int errorCode, String errorInfo) {
		this(errorCode, errorInfo, "");
	}

	private AMapLocation(int errorCode, String errorInfo, String city) {
		this.errorCode = errorCode;
		this.errorInfo = errorInfo;
		this.city = city;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public String getCity() {
		return city;
	}
}
