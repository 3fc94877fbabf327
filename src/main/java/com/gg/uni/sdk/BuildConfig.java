package com.gg.uni.sdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String LIBRARY_PACKAGE_NAME = "com.gg.uni.sdk";
    @Deprecated
    public static final String APPLICATION_ID = "com.gg.uni.sdk";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final  int VERSION_CODE = 233;
    public static final String VERSION_NAME = "2.3.3";
    public static final String API_CONFIG_PATH="[\"https://sdkapi.primary.example/config/api-https-1.json\",\"https://sdkapi.backup.example/config/api-https-1.json\"]";
}
