/*
 * Fragment whose only added code is a withArgs factory for two strings.
 */
package com.elrorex.mfriend.ui.fragment;

import com.elrorex.mfriend.base.BaseFragment;

public class MenuFragment extends BaseFragment {
    public static MenuFragment newInstance(String param1, String param2) {
        return withArgs(new MenuFragment(), param1, param2);
    }
}
