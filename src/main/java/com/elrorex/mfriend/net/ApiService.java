/*
 * Retrofit declaration of four form-encoded POST endpoints, each sending the current user's name
 * plus a target and decoding a BaseRes envelope. RetrofitClient builds the implementation;
 * MainViewModel fills the username field from APPConfig and enqueues the calls.
 */
package com.elrorex.mfriend.net;

import com.elrorex.mfriend.net.res.BaseRes;
import com.elrorex.mfriend.net.res.CheckRes;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {
    @FormUrlEncoded
    @POST("friend/check")
    Call<BaseRes<CheckRes>> checkSendFriend(@Field("username") String username, @Field("phone") String phone);

    @FormUrlEncoded
    @POST("friend/add")
    Call<BaseRes<Object>> addFriend(@Field("username") String username, @Field("phone") String phone);

    @FormUrlEncoded
    @POST("location/request")
    Call<BaseRes<Object>> requestFriendLocation(@Field("username") String username, @Field("friend") String friend);

    @FormUrlEncoded
    @POST("location/deal")
    Call<BaseRes<Object>> dealFriendLocationRequest(@Field("username") String username, @Field("friend") String friend,
                                                    @Field("status") String status);
}
