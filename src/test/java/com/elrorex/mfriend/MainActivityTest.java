/*
 * Robolectric checks of MainActivity's shell: five tagged fragments with only menu visible at
 * start, EventBus registration tied to the activity's lifetime, the push alias set to the saved
 * username, switching between screens, and back navigation.
 */
package com.elrorex.mfriend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.elrorex.mfriend.utils.SPUtils;

import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String[] FLAGS = {"home", "friend", "message", "mine", "menu"};
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        SPUtils.setParam("username", "13900000000");
        // setup runs create, start and resume, so the BaseActivity.onCreate steps have run before
        // any assertion.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void forgetApp() {
        ReflectionHelpers.setStaticField(App.class, "context", null);
    }

    private Fragment fragment(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void opensWithMenuShown() {
        // ButterKnife.bind in BaseActivity.onCreate fills content with the view of the same id.
        assertSame(activity.findViewById(R.id.content), activity.content);
        for (String flag : FLAGS) {
            assertTrue(flag, fragment(flag).isAdded());
            assertEquals(flag, !flag.equals("menu"), fragment(flag).isHidden());
        }
        assertTrue(EventBus.getDefault().isRegistered(activity));
        assertEquals("13900000000", JPushInterface.alias);
        // destroy reaches BaseActivity.onDestroy, which unregisters from EventBus.
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }

    @Test
    public void switchesScreensAndGoesBack() {
        // Set before switching so the check after the loop shows the coordinates reached
        // HomeFragment.
        activity.setLocation(30.5, 114.3);
        String before = "menu";
        for (String flag : FLAGS) {
            activity.showFragment(flag);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(flag, fragment(flag).isHidden());
            // Starting from menu, the previously shown fragment must be hidden after each switch.
            assertTrue(before.equals(flag) || fragment(before).isHidden());
            before = flag;
        }
        assertEquals(30.5, (double) ReflectionHelpers.getField(fragment("home"), "latitude"), 0);
        assertEquals(114.3, (double) ReflectionHelpers.getField(fragment("home"), "longitude"), 0);
        activity.showFragment("friend");
        // Back from a screen other than menu returns to menu; a second back on menu moves the task
        // to the background.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment("menu").isHidden());
        assertTrue(fragment("friend").isHidden());
        activity.onBackPressed();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        // Only checks that hideKeyboard does not throw.
        activity.hideKeyboard();
    }
}
