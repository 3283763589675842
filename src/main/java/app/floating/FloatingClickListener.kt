/*
 * Routes taps on the floating overlay's views to an action picked by the integer given at
 * construction. 0 opens SplashActivity, 1 toggles the crosshair animation, 2 hides the settings
 * panel on a double tap, 3 collapses parts of the settings view, and 4 switches the overlay's
 * display mode. Any other value applies a crosshair style read from the view's tag. The toggle
 * cases flip the view's selected state and then branch on the new value, so the view itself holds
 * the on/off state between taps. Choices are saved through PreferenceUtils, and the running
 * service is reached through the service field or ServiceRegistry lookups by name.
 */
package app.floating

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.quavitra.ads.utils.PreferenceUtils
import com.quavitra.custom.crosshair.aim.R
import com.quavitra.custom.crosshair.aim.SplashActivity
import com.quavitra.custom.crosshair.aim.services.FloatingService
import com.petterp.floatingx.assist.FxDisplayMode
import registry.ServiceRegistry
import ui.ColorUtils

class FloatingClickListener(
    val service: FloatingService,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                try {
                    val intent = Intent(service, SplashActivity::class.java)
                    // A Service has no activity task of its own, so starting an activity from it
                    // needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    service.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            1 -> {
                try {
                    // Flip first, then read: a tap on an unselected view selects it and starts the
                    // animation, and the next tap clears it, with "play_animation" recording the
                    // same value.
                    view.isSelected = !view.isSelected
                    if (view.isSelected) {
                        // Posting runs FloatingTimerRunnable later on the crosshair view's message
                        // queue; if crosshairImage is null the safe call skips it, but the
                        // preference is still written.
                        service.crosshairImage?.post(
                            FloatingTimerRunnable(service, 0)
                        )
                        PreferenceUtils.setPrefBoolean(service.applicationContext, "play_animation", true)
                    } else {
                        service.crosshairImage?.clearAnimation()
                        PreferenceUtils.setPrefBoolean(
                            service.applicationContext,
                            "play_animation",
                            false
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            2 -> {
                // A second tap within 300 ms hides the settings panel
                val now = System.currentTimeMillis()
                // FloatingTouchListener.lastCloseTapTime holds the previous tap time. Taps at 1000
                // and 1250 ms differ by 250, so the panel hides. Resetting it to 0 makes the next
                // tap begin a new pair.
                if (now - FloatingTouchListener.lastCloseTapTime < 300) {
                    FloatingTouchListener.lastCloseTapTime = 0
                    val floatingServiceSettings =
                        ServiceRegistry.control("FloatingServiceSettings")
                    floatingServiceSettings.hide()
                } else {
                    FloatingTouchListener.lastCloseTapTime = now
                    Toast.makeText(
                        service.applicationContext,
                        R.string.floating_disable_settings_panel_tip,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            3 -> {
                try {
                    view.isSelected = !view.isSelected
                    if (view.isSelected) {
                        // Selecting hides both the right content and the middle button layout,
                        // while deselecting shows only the button layout again; a null
                        // settingsView throws here and the catch logs it.
                        service.settingsView!!.findViewById<View>(R.id.right_content).visibility =
                            View.GONE
                        service.settingsView!!.findViewById<View>(R.id.middle_setting_btn_layout).visibility =
                            View.GONE
                    } else {
                        service.settingsView!!.findViewById<View>(R.id.middle_setting_btn_layout).visibility =
                            View.VISIBLE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            4 -> {
                try {
                    view.isSelected = !view.isSelected
                    if (view.isSelected) {
                        // The mode is set on the instance registered under "FloatingService" in
                        // ServiceRegistry, not through the service field, and "enable_fixed" is
                        // stored as the opposite of the selected state.
                        val configControl =
                            ServiceRegistry.control("FloatingService").configControl
                        configControl.b.displayMode = FxDisplayMode.DisplayOnly
                        PreferenceUtils.setPrefBoolean(service.applicationContext, "enable_fixed", false)
                    } else {
                        val configControl =
                            ServiceRegistry.control("FloatingService").configControl
                        configControl.b.displayMode = FxDisplayMode.Normal
                        PreferenceUtils.setPrefBoolean(service.applicationContext, "enable_fixed", true)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                // Here the view's tag is the style key: it becomes crosshairStyle, is saved under
                // "config_zx", and ColorUtils.getDrawableId maps it to the drawable shown.
                service.crosshairStyle = view.tag.toString()
                PreferenceUtils.setPrefString(
                    service.applicationContext,
                    "config_zx",
                    service.crosshairStyle
                )
                service.crosshairImage?.setImageResource(ColorUtils.getDrawableId(service.crosshairStyle))
            }
        }
    }
}
