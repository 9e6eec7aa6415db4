/*
 * Builds the JPush message permission name from the application ID plus a fixed suffix.
 */
package com.elrorex.mfriend;

public final class Manifest {
    public static final class permission {
        /**
         * 极光推送消息接收的自定义权限
         */
        public static final String JPUSH_MESSAGE = BuildConfig.APPLICATION_ID + ".permission.JPUSH_MESSAGE";
    }
}
