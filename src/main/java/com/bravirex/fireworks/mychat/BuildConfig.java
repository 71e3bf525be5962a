package com.bravirex.fireworks.mychat;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.bravirex.fireworks.mychat";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "火花爱聊天_vivo";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";
}
