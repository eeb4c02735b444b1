/*
 * Fixed build constants for the SDK; the primitive and String ones are compile-time constants
 * inlined wherever they are used.
 */
package com.bokecc.sskt.base;

public final class SdkBuildConfig {
    public static final String APPLICATION_ID = "com.bokecc.sskt.base";
    public static final String API_PATH = "/bokecc";

    @Deprecated
    public static final String LIBRARY_PACKAGE_NAME = "com.bokecc.sskt.base";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "6.39.4";
    /**
     * Because this is a boxed Boolean, it is not a compile-time constant, unlike DEBUG.
     */
    public static final Boolean IS_RELEASE_FLAG = false;
    public static final String FLAVOR_DIMENSION = "";
    public static final String LOG_PATH = "/log";
}
