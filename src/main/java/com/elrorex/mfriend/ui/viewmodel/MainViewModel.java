/*
 * Sends the four ApiService calls for the user saved in APPConfig and routes each reply through
 * one callback factory. Friend check and add replies go to LiveData for the screen to observe; the
 * location calls pass no LiveData, so their failures become toasts and their successes are
 * dropped. Empty bodies and transport errors are turned into failure BaseRes objects, so every
 * path posts a non-null reply.
 */
package com.elrorex.mfriend.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elrorex.mfriend.APPConfig;
import com.elrorex.mfriend.net.RetrofitClient;
import com.elrorex.mfriend.net.res.BaseRes;
import com.elrorex.mfriend.net.res.CheckRes;
import com.elrorex.mfriend.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainViewModel extends ViewModel {
    /**
     * postValue defers delivery to the main thread, so observers see each reply on a later loop
     * pass.
     */
    public final MutableLiveData<BaseRes<CheckRes>> checkSendFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<BaseRes<Object>> addFriendLiveData = new MutableLiveData<>();

    public void checkSendFriendRequest(String phone) {
        RetrofitClient.api().checkSendFriend(APPConfig.getUserName(), phone).enqueue(answer(checkSendFriendLiveData));
    }

    public void addFriend(String phone) {
        RetrofitClient.api().addFriend(APPConfig.getUserName(), phone).enqueue(answer(addFriendLiveData));
    }

    public void requestFriendLocation(String name) {
        RetrofitClient.api().requestFriendLocation(APPConfig.getUserName(), name).enqueue(answer(null));
    }

    public void dealFriendLocationRequest(String name, String status) {
        RetrofitClient.api().dealFriendLocationRequest(APPConfig.getUserName(), name, status).enqueue(answer(null));
    }

    //有LiveData时交给页面处理，否则失败时直接提示
    private static <T> Callback<BaseRes<T>> answer(MutableLiveData<BaseRes<T>> liveData) {
        return new Callback<BaseRes<T>>() {
            @Override
            public void onResponse(Call<BaseRes<T>> call, Response<BaseRes<T>> response) {
                BaseRes<T> res = response.body();
                // A reply without a body, such as an HTTP 500 error, becomes code 500 with the
                // server-error text, which isSuccess treats as failure because it is not 0.
                post(liveData, res != null ? res : new BaseRes<>(response.code(), "服务器错误：" + response.code()));
            }

            @Override
            public void onFailure(Call<BaseRes<T>> call, Throwable t) {
                // Code -1 marks a transport failure; the server-down test waits for a toast
                // starting with this message.
                post(liveData, new BaseRes<>(-1, "网络连接失败：" + t.getMessage()));
            }
        };
    }

    private static <T> void post(MutableLiveData<BaseRes<T>> liveData, BaseRes<T> res) {
        if (liveData != null) {
            liveData.postValue(res);
        } else if (!res.isSuccess()) {
            ToastUtils.showToast(res.getMessage());
        }
    }
}
