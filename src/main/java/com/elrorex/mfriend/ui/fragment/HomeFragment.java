/*
 * Fragment built through withArgs that also stores a latitude and longitude; MainActivityTest
 * checks that MainActivity.setLocation reaches these fields.
 */
package com.elrorex.mfriend.ui.fragment;

import com.elrorex.mfriend.base.BaseFragment;

public class HomeFragment extends BaseFragment {
    private double latitude, longitude;

    public static HomeFragment newInstance(String param1, String param2) {
        return withArgs(new HomeFragment(), param1, param2);
    }

    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
