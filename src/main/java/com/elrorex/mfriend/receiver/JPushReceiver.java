/*
 * Relays JPush custom-message broadcasts as AddFriendEvent posts on the default EventBus;
 * broadcasts with other actions are dropped.
 */
package com.elrorex.mfriend.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.elrorex.mfriend.event.AddFriendEvent;

import org.greenrobot.eventbus.EventBus;

public class JPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // Every custom message becomes an AddFriendEvent; the title tells kinds apart, such as
            // TITLE_ADD_FRIEND or TITLE_ACCEPT_FRIEND_REQUEST in the tests.
            EventBus.getDefault().post(new AddFriendEvent(intent.getStringExtra(JPushInterface.EXTRA_TITLE),
                    intent.getStringExtra(JPushInterface.EXTRA_MESSAGE)));
        }
    }
}
