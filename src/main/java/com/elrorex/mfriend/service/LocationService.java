/*
 * Wraps a Baidu LocationClient configured for gcj02 coordinates, the same system as the GCJ02 map
 * type the tests expect after startup.
 */
package com.elrorex.mfriend.service;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationService {
    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("gcj02");
        client.setLocOption(option);
    }
}
