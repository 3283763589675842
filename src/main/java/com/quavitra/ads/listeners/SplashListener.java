/*
 * Adds nothing to BaseListener. ResultListener leaves the splash on close or on failure.
 */
package com.quavitra.ads.listeners;

public interface SplashListener extends BaseListener {
}
