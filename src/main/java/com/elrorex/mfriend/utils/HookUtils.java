/*
 * Swaps WifiManager's private mService field for a dynamic proxy of the same interface: every call
 * is forwarded to the real service, but getConnectionInfo and getFactoryMacAddresses are first
 * logged with a stack trace under the given tag. A reflection failure is only logged and leaves
 * the manager unchanged.
 */
package com.elrorex.mfriend.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

public class HookUtils {
    public static void hookMacAddress(String tag, Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            Field field = WifiManager.class.getDeclaredField("mService");
            field.setAccessible(true);
            Object service = field.get(wifiManager);
            field.set(wifiManager, Proxy.newProxyInstance(field.getType().getClassLoader(),
                    new Class[]{field.getType()}, (proxy, method, args) -> {
                        String name = method.getName();
                        if (name.equals("getConnectionInfo") || name.equals("getFactoryMacAddresses")) {
                            // The new Throwable only supplies the caller's stack to the log line.
                            Log.i(tag, "read MAC address: " + name, new Throwable());
                        }
                        try {
                            return method.invoke(service, args);
                        } catch (InvocationTargetException e) {
                            // Unwraps the reflection wrapper so callers get the service's own
                            // exception, as they would without the proxy.
                            throw e.getCause();
                        }
                    }));
        } catch (Exception e) {
            Log.e(tag, "hookMacAddress failed", e);
        }
    }
}
