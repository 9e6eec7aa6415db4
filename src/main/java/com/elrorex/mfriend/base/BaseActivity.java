/*
 * Base screen that sets the layout from layoutId, binds views with ButterKnife, creates the
 * screen's ViewModel and registers on the default EventBus, then calls the subclass hooks in the
 * order initView, initViewModel, initData. onDestroy undoes the bus registration.
 */
package com.elrorex.mfriend.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import java.lang.reflect.ParameterizedType;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<VM extends ViewModel> extends FragmentActivity {
    protected VM viewModel;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        ButterKnife.bind(this);
        // VM is read from the type argument of the direct superclass, so a subclass must name its
        // ViewModel class in its own extends clause. NewInstanceFactory then needs a public
        // no-argument constructor on that class.
        Class<VM> type = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(type);
        EventBus.getDefault().register(this);
        initView(savedInstanceState);
        initViewModel();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract int layoutId();

    protected abstract void initData();

    protected abstract void initViewModel();
}
