package com.quavitra.ads.core;

public final class Constants {

    /**
     * The ad SDK's version, sent with the init requests.
     */
    public static final int AD_SDK_INT = 1;

    /**
     * The ad server's address as the code names it.
     */
    public static final String AD_SERVER_DEFAULT = "https://adserver.example";

    /**
     * Where requests to the ad server go: the system property "ads.server" when set (read once,
     * when this class loads), else AD_SERVER_DEFAULT. Runs and tests point it at the local
     * stand-in by setting the property or assigning this field.
     */
    public static String adServer = System.getProperty("ads.server", AD_SERVER_DEFAULT);

    /**
     * The app's distribution channel, set by GAD.preInit.
     */
    public static String channel = "";

    /**
     * Debug mode, set by GAD.setDev.
     */
    public static boolean isDev = false;
}
