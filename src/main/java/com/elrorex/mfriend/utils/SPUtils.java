/*
 * Typed wrapper over the private SharedPreferences file share_data, opened through App's context
 * on each call. The runtime class of the value, or of the default when reading, picks which typed
 * put or get runs.
 */
package com.elrorex.mfriend.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrorex.mfriend.App;

public class SPUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp() {
        return App.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only String, Integer, Boolean, Float and Long are stored; any other type, including null,
     * applies an empty edit and saves nothing.
     */
    public static void setParam(String key, Object object) {
        SharedPreferences.Editor editor = sp().edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        }
        // apply writes to disk in the background, but reads through SharedPreferences see the new
        // value at once.
        editor.apply();
    }

    /**
     * The default must match the stored type: reading an int key with a Long default makes
     * SharedPreferences throw ClassCastException; an unsupported or null default returns null.
     */
    public static Object getParam(String key, Object defaultObject) {
        SharedPreferences sp = sp();
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return null;
    }
}
