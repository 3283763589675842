/*
 * Holds one shared AdCallback instance, created when the class loads.
 */
package app.shared;

public final class AdCallbackHolder {
  public static final AdCallback callback = new AdCallback();
}
