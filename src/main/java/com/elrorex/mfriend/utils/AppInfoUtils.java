/*
 * Reads string values from the application's manifest meta-data through a context stored once by
 * init; metadata needs init first and returns null when the package lookup fails.
 */
package com.elrorex.mfriend.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfoUtils {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static String metadata(String key) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
