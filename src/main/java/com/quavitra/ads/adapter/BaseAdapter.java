package com.quavitra.ads.adapter;

import com.quavitra.ads.models.Union;

/**
 * An ad network's implementation of one ad type. The registered instance is a template: each use
 * gets its own object from createAdapter.
 */
public interface BaseAdapter {
    <T extends BaseAdapter> T createAdapter();

    Union getUnion();
}
