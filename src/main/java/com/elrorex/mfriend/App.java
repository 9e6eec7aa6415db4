/*
 * Sets up the app process: enables MultiDex, keeps static handles to the application and its
 * context, and starts the basic utilities on every launch. The map, location, Umeng and JPush SDKs
 * start only when "first_enter" is stored as false; otherwise they stay unstarted unless
 * initThreeSDK is called.
 */
package com.elrorex.mfriend;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.elrorex.mfriend.service.LocationService;
import com.elrorex.mfriend.utils.AppInfoUtils;
import com.elrorex.mfriend.utils.HookUtils;
import com.elrorex.mfriend.utils.SPUtils;
import com.elrorex.mfriend.utils.ToastUtils;
import com.umeng.commonsdk.UMConfigure;

public class App extends MultiDexApplication {
    private static volatile Context context;
    /**
     * Stays null until initThreeSDK runs.
     */
    public LocationService locationService;
    private static App app;
    public static Context getContext() {
        return context;
    }

    public static App getInstance(){
        return app;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // be loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        if (context == null) {
            context = this;
        }
        AppInfoUtils.init(context);
        ARouter.init(this);
        ToastUtils.init(context);
        // With no stored value the flag reads as true, so the SDKs are skipped.
        Boolean is_first = (Boolean) SPUtils.getParam("first_enter", true);
        if (!is_first) {
            initThreeSDK();
        }
    }

    public void initThreeSDK() {
        initMap();
        locationService = new LocationService(context);
        // preInit runs before init, with the same key and channel read from metadata.
        UMConfigure.preInit(this, AppInfoUtils.metadata("UMENG_KEY"), AppInfoUtils.metadata("UMENG_CHANNEL"));
        UMConfigure.init(this, AppInfoUtils.metadata("UMENG_KEY"), AppInfoUtils.metadata("UMENG_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE, "");
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        HookUtils.hookMacAddress("Z-Application", getApplicationContext());
    }

    private void initMap() {
        // If initializing with the application context throws, it retries with this Application;
        // an exception from the retry propagates and the coordinate type is not set.
        try {
            SDKInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            SDKInitializer.initialize(this);
        }
        SDKInitializer.setCoordType(CoordType.GCJ02);

    }
}
