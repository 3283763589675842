/*
 * Receives the result of ad SDK initialization: success logs every returned key and value, failure
 * logs the code and message, and the callback also supplies the stored OAID to the SDK.
 */
package app.listeners;

import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.requests.callbacks.InitCallback;
import com.quavitra.ads.utils.Log;
import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.custom.crosshair.aim.App;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AdInitCallback implements InitCallback {
  public final App app;

  public AdInitCallback(final App app) {
    this.app = app;
  }

  @Override
  public void onSuccess(final List<AdSrc> initialized, final Map<String, String> info, final boolean cached) {
    Log.i("GAD.init onSuccess isCache = " + cached);
    if (info != null) {
      final Set<String> keys = info.keySet();
      for (final String key : keys) {
        final String value = info.get(key);
        Log.i("GAD.init onSuccess key = " + key + " value = " + value);

        if ("adProtected".equals(key)) {
          // Only the value "0" writes isAdProtected as false; any other value, or a missing key,
          // leaves the stored preference unchanged.
          if ("0".equals(value)) {
            PreferenceUtils.setPrefBoolean(app.getApplicationContext(), "isAdProtected", false);
          }
        }
      }
    }
  }

  @Override
  public void onFail(final int code, final String message) {
    Log.e("GAD.init onFail code = " + code + " msg = " + message);
  }

  @Override
  public String getUserId() {
    return null;
  }

  @Override
  public String getOaid() {
    // Falls back to an empty string when no OAID has been saved.
    return PreferenceUtils.getPrefString(app.getApplicationContext(), "key_oaid", "");
  }
}
