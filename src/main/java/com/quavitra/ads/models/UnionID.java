package com.quavitra.ads.models;

/**
 * Ids of the ad networks (unions), as the ad server names them in its init answer.
 */
public final class UnionID {
    public static final String admob = "admob";
    public static final String csjplatform = "csjplatform";
    // the own network
    public static final String quavitra = "quavitra";
}
