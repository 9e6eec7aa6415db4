package com.elrorex.mfriend.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows short toasts with a context stored once by init. Off the main thread, showToast reposts
 * itself to the main looper and runs again there, where the first branch shows the toast.
 */
public class ToastUtils {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static void showToast(String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> showToast(text));
        }
    }
}
