package com.calrevex.match.hexagon.azurite;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.calrevex.match.hexagon.azurite";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "azurite";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";
    public static final boolean DEBUG = false;
}
