package net.belrivex.merchantpos;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "net.belrivex.merchantpos";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 26;
    public static final String VERSION_NAME = "1.6.3";
    public static final String BACKEND_API_VERSION = "20:0:8";
}
