/*
 * End-to-end Robolectric checks of MainActivity's friend flows against a FriendServer on port
 * 18080: adding friends, asking for and answering location requests, and reacting to push
 * messages. Replies arrive from the network asynchronously, so tests poll with await while
 * draining the main looper; pushes go through JPushReceiver as real broadcasts.
 */
package com.elrorex.mfriend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elrorex.mfriend.pay.PayActivity;
import com.elrorex.mfriend.utils.Constant;
import com.elrorex.mfriend.utils.SPUtils;

import cn.jpush.android.api.JPushInterface;
import friendserver.FriendServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FriendTest {
    private static final String ME = "13800000000", FRIEND = "13800000001", STRANGER = "13800000002";
    private FriendServer server;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // Registered users come first; the assertions treat the pairs in the second array as
        // friendships, so FRIEND and lisi are ME's friends and STRANGER is not.
        server = new FriendServer(18080, new String[]{ME, FRIEND, STRANGER, "lisi"}, new String[]{ME + ":" + FRIEND, ME + ":lisi"});
        // Saved before the activity starts so requests go out under ME.
        SPUtils.setParam("username", ME);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
        ReflectionHelpers.setStaticField(App.class, "context", null);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds; each round idles the main looper so
        // posted LiveData values, dialogs and toasts appear before the next check.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more so a timeout fails the test instead of passing silently.
        assertTrue(done.getAsBoolean());
    }

    private static String prompt(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Yields empty text when no dialog is showing, so await keeps polling until the expected
        // one opens.
        return dialog != null && dialog.isShowing() ? ((TextView) dialog.findViewById(id)).getText().toString() : "";
    }

    private void push(String title, String content) {
        activity.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_TITLE, title).putExtra(JPushInterface.EXTRA_MESSAGE, content));
        // Idling delivers the broadcast so the dialog it leads to exists before the caller reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addFriendShowsTheServersAnswer() throws Exception {
        // Each number hits one server verdict in turn: unregistered, already a friend, then a
        // fresh request that the server records as ME>STRANGER.
        activity.addFriend("13800000009");
        await(() -> prompt(R.id.dialog_prompt).equals("对方还未注册本软件"));
        activity.addFriend(FRIEND);
        await(() -> prompt(R.id.dialog_prompt).equals("对方已经是您的好友"));
        activity.addFriend(STRANGER);
        await(() -> prompt(R.id.dialog_prompt).equals("您的好友请求已经发送成功"));
        assertTrue(server.friendRequests.contains(ME + ">" + STRANGER));
    }

    @Test
    public void addFriendRefusesBadNumbersAndUnpaidUsers() throws Exception {
        // These two refusals happen before any network call, so the toast can be read at once.
        activity.addFriend("12345");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        activity.addFriend(ME);
        assertEquals("不能添加自己好友", ShadowToast.getTextOfLatestToast());
        // Expiry time 0 lies in the past, so the user counts as unpaid and addFriend opens
        // PayActivity instead of calling the server.
        SPUtils.setParam("logininfo", String.format(AppTest.LOGIN, 0L));
        activity.addFriend(STRANGER);
        Intent pay = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // A fixed wait, because the claim is that nothing happens: no request reaches the server
        // and no dialog opens.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.friendRequests.isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void addFriendWithServerDownSaysWhy() throws Exception {
        server.stop();
        activity.addFriend(STRANGER);
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("网络连接失败"));
    }

    @Test
    public void askToSeeAFriendsLocation() throws Exception {
        activity.showAskForFriendDialog(FRIEND);
        assertEquals(FRIEND, prompt(R.id.tv_name));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm).performClick();
        // An empty value marks a request the server stored but nobody has answered yet.
        await(() -> "".equals(server.locationRequests.get(ME + ">" + FRIEND)));
        activity.showAskForFriendDialog(STRANGER);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm).performClick();
        // requestFriendLocation passes no LiveData, so the server's refusal reaches the user only
        // as this toast.
        await(() -> "对方还不是您的好友".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pushMessagesShowTheirDialogs() throws Exception {
        push("TITLE_ADD_FRIEND", "");
        assertNull(ShadowDialog.getLatestDialog());
        push("TITLE_ADD_FRIEND", STRANGER);
        assertEquals("您有一条好友添加申请", prompt(R.id.dialog_prompt));
        // Home is shown first so clicking tv_ok can be seen switching to the message screen and
        // hiding home.
        activity.showFragment("home");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("message").isHidden());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("home").isHidden());
        // The digit after the comma is the answer: 0 agreed, 1 refused, for friend and location
        // replies alike.
        push("TITLE_ACCEPT_FRIEND_REQUEST", "lisi,0");
        assertEquals("lisi同意您的好友添加申请", prompt(R.id.dialog_prompt));
        push("TITLE_ACCEPT_FRIEND_REQUEST", "lisi,1");
        assertEquals("lisi拒绝您的好友添加申请", prompt(R.id.dialog_prompt));
        push("TITLE_ACCEPT_FRIEND_LOCATION_REQUEST", "lisi,1");
        assertTrue(Constant.agreeList.isEmpty());
        push("TITLE_ACCEPT_FRIEND_LOCATION_REQUEST", "lisi,0");
        assertEquals("同意了您的位置查看申请", prompt(R.id.tv_prompt));
        assertEquals("lisi", ReflectionHelpers.getField(Constant.agreeList.get(0), "name"));
    }

    @Test
    public void locationRequestPushSendsTheAnswer() throws Exception {
        // Seeds pending requests from lisi and FRIEND to ME so the pushes below can answer them.
        server.locationRequests.put("lisi>" + ME, "");
        server.locationRequests.put(FRIEND + ">" + ME, "");
        push("TITLT_FRIEND_LOCATION_REQUEST", "lisi");
        assertEquals("您的好友lisi请求查看您的位置", prompt(R.id.tv_add_friend_result));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm).performClick();
        await(() -> "0".equals(server.locationRequests.get("lisi>" + ME)));
        push("TITLT_FRIEND_LOCATION_REQUEST", FRIEND);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        await(() -> "1".equals(server.locationRequests.get(FRIEND + ">" + ME)));
        push("TITLT_FRIEND_LOCATION_REQUEST", STRANGER);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_comfirm).performClick();
        // STRANGER sent no request, so the server refuses and answer(null) turns the refusal into
        // a toast.
        await(() -> "没有这位好友的位置查看申请".equals(ShadowToast.getTextOfLatestToast()));
    }
}
