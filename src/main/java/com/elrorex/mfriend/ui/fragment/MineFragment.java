/*
 * Fragment whose only added code is a withArgs factory for two string arguments.
 */
package com.elrorex.mfriend.ui.fragment;

import com.elrorex.mfriend.base.BaseFragment;

public class MineFragment extends BaseFragment {
    public static MineFragment newInstance(String param1, String param2) {
        return withArgs(new MineFragment(), param1, param2);
    }
}
