/*
 * Gson model of a saved login reply: a user object with payment settings, a product expiry time
 * and a loose string map. AppTest saves such JSON under logininfo and expects APPConfig's getters
 * to read from it.
 */
package com.elrorex.mfriend.net.res;

import java.util.Map;

public class LoginRes {
    private UserVoBean userVo;

    public UserVoBean getUserVo() {
        return userVo;
    }

    public static class UserVoBean {
        private ConfigBean config;
        private ProductFeatureBean productFeature;
        private Map<String, String> map;

        public ConfigBean getConfig() {
            return config;
        }

        public ProductFeatureBean getProductFeature() {
            return productFeature;
        }

        public Map<String, String> getMap() {
            return map;
        }

        public static class ConfigBean {
            /**
             * Integer flags where 1 turns a feature on: in the test login, isAlipay 1 shows Alipay
             * and isWchat 0 hides WeChat pay.
             */
            private int isCharge;
            private int isAlipay;
            private int isWchat;
            private String wxAppid;
            private String kfqq;

            public int getIsCharge() {
                return isCharge;
            }

            public int getIsAlipay() {
                return isAlipay;
            }

            public int getIsWchat() {
                return isWchat;
            }

            public String getWxAppid() {
                return wxAppid;
            }

            public String getKfqq() {
                return kfqq;
            }
        }

        public static class ProductFeatureBean {
            /**
             * Epoch milliseconds; the test login counts as VIP with this one minute ahead of now
             * and not one minute behind.
             */
            private long expireTime;

            public long getExpireTime() {
                return expireTime;
            }
        }
    }
}
