package com.quavitra.mumudroidadapter.models;

import java.io.Serializable;

/**
 * One picture of an ad. Serializable because Ad travels as an Intent extra.
 */
public class AdMaterial implements Serializable {
    public String url;
}
