/*
 * Stand-in for the AMap location SDK, which no registry here serves: the listener that
 * AMapLocationClient reports each location (or location error) to.
 */
package com.amap.api.location;

public interface AMapLocationListener {
	void onLocationChanged(AMapLocation location);
}
