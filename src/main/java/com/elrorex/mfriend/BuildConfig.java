package com.elrorex.mfriend;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.elrorex.mfriend";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "location10";
    public static final int VERSION_CODE = 138;
    public static final String VERSION_NAME = "1.0.138";
}
