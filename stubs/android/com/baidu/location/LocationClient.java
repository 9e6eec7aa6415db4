// Stand-in for the Baidu location SDK's client (not served): keeps its option; no device locates here.
package com.baidu.location;

import android.content.Context;

public class LocationClient {
    public LocationClientOption option;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }
}
