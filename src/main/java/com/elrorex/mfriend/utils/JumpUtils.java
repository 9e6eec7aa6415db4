package com.elrorex.mfriend.utils;

import android.content.Context;
import android.content.Intent;

import com.elrorex.mfriend.App;
import com.elrorex.mfriend.pay.PayActivity;

/**
 * Starts PayActivity from App's context; the NEW_TASK flag is needed when the starting context is
 * not an activity.
 */
public class JumpUtils {
    public static void goPay() {
        Context context = App.getContext();
        context.startActivity(new Intent(context, PayActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
