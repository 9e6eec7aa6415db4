/*
 * withArgs puts two strings into a new argument Bundle under keys param1 and param2 and returns
 * the same fragment, for typed factories.
 */
package com.elrorex.mfriend.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    protected static <F extends Fragment> F withArgs(F fragment, String param1, String param2) {
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }
}
