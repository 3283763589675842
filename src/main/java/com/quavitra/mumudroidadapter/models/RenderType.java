package com.quavitra.mumudroidadapter.models;

/**
 * How an ad is shown: a plain link, a product with price and sales, or an app download.
 */
public enum RenderType {
    LINK,
    CPS,
    DOWNLOAD
}
