/*
 * Banner events add nothing to BaseListener's show, click, close and failure.
 */
package com.quavitra.ads.listeners;

public interface BannerListener extends BaseListener {
}
