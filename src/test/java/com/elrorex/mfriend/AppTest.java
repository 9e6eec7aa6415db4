/*
 * Robolectric checks of application startup and of the account settings kept in preferences:
 * third-party SDK setup is skipped on the first launch and done on later ones, APPConfig getters
 * derive their values from the saved login JSON and a flag, and clear resets the account keys.
 */
package com.elrorex.mfriend;

import static org.junit.Assert.*;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.elrorex.mfriend.utils.SPUtils;
import com.umeng.commonsdk.UMConfigure;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Login JSON shaped like LoginRes; the single %d is the expiry time in epoch milliseconds,
     * filled in per test.
     */
    static final String LOGIN = "{\"userVo\":{\"config\":{\"isCharge\":1,\"isAlipay\":1,\"isWchat\":0,"
            + "\"wxAppid\":\"wx123\",\"kfqq\":\"10001\"},\"productFeature\":{\"expireTime\":%d},"
            + "\"map\":{\"isPayPrompt\":\"1\"}}}";

    @After
    public void forgetApp() {
        // Robolectric builds a new App per test; clearing this static field keeps a test from
        // inheriting the previous test's App.
        ReflectionHelpers.setStaticField(App.class, "context", null);
    }

    @Test
    public void firstStartLeavesThirdPartySdksAlone() {
        assertNull(App.getInstance().locationService);
    }

    @Test
    public void laterStartInitsThirdPartySdks() throws Exception {
        // first_enter saved as false makes the rerun onCreate take the later-launch path; the SDK
        // fields are reset first so the assertions prove onCreate set them.
        SPUtils.setParam("first_enter", false);
        JPushInterface.context = null;
        SDKInitializer.coordType = CoordType.BD09LL;
        App.getInstance().onCreate();
        assertEquals(CoordType.GCJ02, SDKInitializer.coordType);
        assertNotNull(App.getInstance().locationService);
        assertTrue(UMConfigure.getInitStatus());
        assertNotNull(JPushInterface.context);
        assertTrue(JPushInterface.debugMode);
        WifiManager wifi = (WifiManager) App.getContext().getSystemService(Context.WIFI_SERVICE);
        Object service = ReflectionHelpers.getField(wifi, "mService");
        try {
            // Calls whatever object now sits in mService, so a log under Z-Application proves
            // HookUtils' proxy was installed.
            service.getClass().getMethod("getConnectionInfo", String.class, String.class).invoke(service, "", "");
        } catch (java.lang.reflect.InvocationTargetException ignored) {
            // the framework's own service may refuse the call; the hook has logged it before passing it on
        }
        assertFalse(ShadowLog.getLogsForTag("Z-Application").isEmpty());
    }

    @Test
    public void settingsComeFromSavedLogin() {
        assertEquals("", APPConfig.getQQ());
        // Expiry one minute ahead makes the user a VIP; the same JSON one minute behind, below,
        // turns VIP off.
        SPUtils.setParam("logininfo", String.format(LOGIN, System.currentTimeMillis() + 60000));
        assertTrue(APPConfig.isToll());
        assertTrue(APPConfig.isVip());
        assertEquals("10001", APPConfig.getQQ());
        assertEquals("wx123", APPConfig.getWXpayId());
        assertTrue(APPConfig.isShowAlipay());
        assertFalse(APPConfig.isShowWxPay());
        assertEquals("1", APPConfig.getPayPrompt());
        SPUtils.setParam("logininfo", String.format(LOGIN, System.currentTimeMillis() - 60000));
        assertFalse(APPConfig.isVip());
        // With is_city_free set, isToll is false even though isCharge is 1.
        SPUtils.setParam("is_city_free", true);
        assertFalse(APPConfig.isToll());
    }

    @Test
    public void clearForgetsTheAccount() {
        SPUtils.setParam("username", "13800000000");
        SPUtils.setParam("savetime", 5L);
        SPUtils.setParam("readprotocol", true);
        APPConfig.clear();
        assertEquals("", APPConfig.getUserName());
        // The default 1L would come back if clear removed the key, so 0L shows it writes zero.
        assertEquals(0L, SPUtils.getParam("savetime", 1L));
        assertFalse(APPConfig.isReadProtocol());
    }
}
