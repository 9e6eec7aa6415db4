/*
 * Reads user settings and login-derived flags through SPUtils. The methods that need server
 * configuration each fetch the "logininfo" JSON string, parse it with Gson into a LoginRes on
 * every call, and read one value from its user object's config, map or product feature. When that
 * string is empty or the needed part is null, they return false, "" or "0". The rest read a single
 * key directly, and clear resets the stored login fields.
 */
package com.elrorex.mfriend;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.elrorex.mfriend.net.res.LoginRes;
import com.elrorex.mfriend.utils.SPUtils;

import java.util.Map;

public class APPConfig {
    //是否收费
    public static boolean isToll() {
        // A true "is_city_free" flag turns charging off at once, before the login data is even
        // read.
        boolean is_city_free = (boolean) SPUtils.getParam("is_city_free", false);
        if (is_city_free){
            return false;
        }
        String loginResInfo = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(loginResInfo)) {
            Gson gson = new Gson();
            LoginRes loginRes = gson.fromJson(loginResInfo, LoginRes.class);
            LoginRes.UserVoBean.ConfigBean userVo = loginRes.getUserVo().getConfig();
            // Only an isCharge of exactly 1 means charging; 0, any other value or a missing config
            // gives false. Example: is_city_free false and isCharge 1 returns true.
            if (userVo != null && userVo.getIsCharge() == 1) {
                return true;
            }
        }
        return false;
    }

    //是否需要验证
    public static boolean isShowVerification() {
        return (boolean) SPUtils.getParam("isShowVerification", false);
    }

    /**
     * Returns the server's "isPayPrompt" entry as a string, or "0" when there is no login data, no
     * map or no such key; a key mapped to null returns null.
     */
    public static String getPayPrompt(){
        String loginResInfo = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(loginResInfo)) {
            Gson gson = new Gson();
            LoginRes loginRes = gson.fromJson(loginResInfo, LoginRes.class);
            Map<String,String> map = loginRes.getUserVo().getMap();
            if(map!=null&&map.containsKey("isPayPrompt")) {
                return map.get("isPayPrompt");
            }
        }
        return "0";
    }

    public static boolean isShowAlipay(){
        String loginResInfo = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(loginResInfo)) {
            Gson gson = new Gson();
            LoginRes loginRes = gson.fromJson(loginResInfo, LoginRes.class);
            LoginRes.UserVoBean.ConfigBean userVo = loginRes.getUserVo().getConfig();
            if (userVo != null && userVo.getIsAlipay() == 1) {
                return true;
            }
        }
        return false;
    }

    public static boolean isShowWxPay(){
        String loginResInfo = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(loginResInfo)) {
            Gson gson = new Gson();
            LoginRes loginRes = gson.fromJson(loginResInfo, LoginRes.class);
            LoginRes.UserVoBean.ConfigBean userVo = loginRes.getUserVo().getConfig();
            if (userVo != null && userVo.getIsWchat() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts from "" so missing login data or config gives an empty id; the value from the config
     * is returned as it is, with no emptiness check.
     */
    public static String getWXpayId(){
        String wxid = "";
        String loginResInfo = (String) SPUtils.getParam("logininfo", "");
        if (!TextUtils.isEmpty(loginResInfo)) {
            Gson gson = new Gson();
            LoginRes loginRes = gson.fromJson(loginResInfo, LoginRes.class);
            LoginRes.UserVoBean.ConfigBean userVo = loginRes.getUserVo().getConfig();
            if (userVo != null) {
                wxid = userVo.getWxAppid();
            }
        }
        return wxid;
    }

    public static String getQQ(){
        String loginResInfo = (String) SPUtils.getParam("logininfo", "");
        if(!TextUtils.isEmpty(loginResInfo)) {
            Gson gson = new Gson();
            LoginRes loginRes = gson.fromJson(loginResInfo, LoginRes.class);
            LoginRes.UserVoBean.ConfigBean userVo = loginRes.getUserVo().getConfig();
            if (userVo != null) {
                String kfqq = userVo.getKfqq();
                // An empty or null support number falls through to the same "" as missing login
                // data.
                if (!TextUtils.isEmpty(kfqq)) {
                    return kfqq;
                }
            }
        }
        return "";
    }

    public static boolean isVip(){
        String loginResInfo = (String) SPUtils.getParam("logininfo", "");
        if(!TextUtils.isEmpty(loginResInfo)){
            Gson gson = new Gson();
            LoginRes loginRes = gson.fromJson(loginResInfo, LoginRes.class);
            LoginRes.UserVoBean.ProductFeatureBean productFeature = loginRes.getUserVo().getProductFeature();
            if(productFeature != null){
                // Membership is live only while the expiry time, compared as epoch milliseconds,
                // is strictly later than now; an expireTime equal to the current time already
                // counts as expired.
                boolean is_vip = productFeature.getExpireTime() > System.currentTimeMillis();
                return is_vip;
            }
        }
        return false;
    }

    public static String getHelpRemarks(){
        // This getter and those below return the stored value for their key, or the second
        // argument when none is stored; the cast assumes the stored value has that argument's
        // type.
        return (String) SPUtils.getParam("helpremarks","紧急救助");
    }

    public static String getHelpPhone(){
        return (String) SPUtils.getParam("helpphone","110");
    }

    public static String getUserName(){
        return (String) SPUtils.getParam("username","");
    }

    public static String getUserPassword(){
        return (String) SPUtils.getParam("userpassword","");
    }

    public static String getUserSex(){
        return (String) SPUtils.getParam("usersex","保密");
    }

    public static String getUserAge(){
        return (String) SPUtils.getParam("userage","18");
    }

    public static boolean isReadProtocol(){
        return (boolean) SPUtils.getParam("readprotocol", false);
    }

    public static boolean isReadFirstDialog(){
        return (boolean) SPUtils.getParam("first_help", false);
    }

    public static String getToken(){
        return (String) SPUtils.getParam("token","");
    }

    /**
     * Clears the saved user name and password, sets "savetime" to 0 and unsets the protocol flag;
     * "token", "logininfo" and the other keys are left as they are.
     */
    public static void clear(){
        SPUtils.setParam("username", "");
        SPUtils.setParam("userpassword", "");
        SPUtils.setParam("savetime",0L);
        SPUtils.setParam("readprotocol",false);
    }
}
