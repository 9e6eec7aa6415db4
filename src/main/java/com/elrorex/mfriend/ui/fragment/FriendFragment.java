/*
 * Fragment whose only added code is a factory passing two strings through withArgs.
 */
package com.elrorex.mfriend.ui.fragment;

import com.elrorex.mfriend.base.BaseFragment;

public class FriendFragment extends BaseFragment {
    public static FriendFragment newInstance(String param1, String param2) {
        return withArgs(new FriendFragment(), param1, param2);
    }
}
