/*
 * Shows a crosshair overlay and a settings panel as two system-scope floating windows, each
 * installed in ServiceRegistry under a tag ("FloatingService" and "FloatingServiceSettings") that
 * later lookups must match exactly. onCreate may promote the service to the foreground, installs
 * and shows both windows, and registers a local broadcast receiver and a display listener.
 * onStartCommand resolves each window's child view once, wires the panel's buttons and style list
 * to listener classes that receive this service, then calls applyConfig and re-posts the update
 * runnable. applyConfig reads the stored preferences and applies them to both windows, so onCreate
 * must have installed the windows before it runs. The companion helpers write position and scale
 * back to preferences.
 */
package com.quavitra.custom.crosshair.aim.services

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import config.FloatingConfig
import com.quavitra.ads.utils.PreferenceUtils.getPrefBoolean
import com.quavitra.ads.utils.PreferenceUtils.getPrefFloat
import com.quavitra.ads.utils.PreferenceUtils.getPrefString
import com.quavitra.ads.utils.PreferenceUtils.setPrefFloat
import com.quavitra.custom.crosshair.aim.R
import com.quavitra.custom.crosshair.aim.SplashActivity
import com.quavitra.custom.crosshair.aim.adapters.ImageAdapter
import com.petterp.floatingx.assist.FxDisplayMode
import com.petterp.floatingx.assist.FxScopeType
import androidx.core.app.ServiceCompat
import ui.ColorUtils
import settingspanel.SettingsPanelClickListener
import registry.ServiceRegistry
import app.floating.CountStepClickListener
import app.floating.DelayedConfigRunnable
import app.floating.DisplayChangeListener
import app.floating.FloatingAdjustClickListener
import app.floating.FloatingClickListener
import app.floating.FloatingLayoutRunnable
import app.floating.FloatingPositionTask
import app.floating.FloatingReceiver
import app.floating.FloatingTimerRunnable
import app.floating.ToggleFloatingListener
import app.floating.TouchOutsideListener
import java.util.ArrayList

/**
 * The fields below are shared state: the listener and runnable classes built here all take this
 * service as a constructor argument.
 */
class FloatingService : Service() {

    /**
     * Filled from the app_name string resource in startForegroundNotification and used as the
     * notification title.
     */
    var appName: String = ""

    /**
     * The no-argument Handler binds to the looper of the creating thread, which is the main thread
     * for a service. It carries updateRunnable and the display listener callbacks, and
     * delayedRunnable is removed from it in onDestroy.
     */
    @JvmField
    val handler: Handler = Handler()
    /**
     * Created in onCreate with mode 1. It is posted only from onStartCommand and removed again in
     * onDestroy.
     */
    var updateRunnable: FloatingTimerRunnable? = null
    /**
     * Child view of the crosshair window; null means onStartCommand has not resolved it yet, and
     * it is fetched only once.
     */
    var floatView: View? = null
    @JvmField
    var settingsView: View? = null
    @JvmField
    var crosshairImage: AppCompatImageView? = null

    var notificationBuilder: NotificationCompat.Builder? = null
    var notification: Notification? = null
    var notificationManager: NotificationManager? = null

    /**
     * Same default as the "config_alpha" preference; applyConfig overwrites it on every call.
     */
    var alpha = 0.2f
    var colorHex = "#00FF00" // Màu sắc ban đầu
    /**
     * Holds a resource name from the zx_01 to zx_50 set built in onStartCommand, turned into a
     * drawable id by ColorUtils.getDrawableId.
     */
    var crosshairStyle: String = "zx_01"

    @JvmField
    var posX = -1f
    @JvmField
    var posY = -1f
    @JvmField
    var size: Float = 1.0f

    /**
     * Builds the notification, creates its channel and promotes the service to the foreground; any
     * exception is logged, and the service then keeps running without foreground status.
     */
    fun startForegroundNotification() {
        // One number serves as the notification id and, as a string, as the channel id, so the
        // builder and the channel created later refer to the same channel.
        val NOTIF_ID = 20251122
        try {
            appName = this.getString(R.string.app_name)
            notificationBuilder = NotificationCompat.Builder(this, NOTIF_ID.toString())
            // Stays null if getActivity throws; the notification is then built without a tap
            // action.
            var pendingIntent: PendingIntent? = null
            try {
                pendingIntent = PendingIntent.getActivity(
                    this,
                    0,
                    Intent(this, SplashActivity::class.java),
                    PendingIntent.FLAG_IMMUTABLE
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (pendingIntent != null) {
                notificationBuilder!!.setContentIntent(pendingIntent)
            }

            notificationBuilder!!.setContentTitle(appName)
                .setSmallIcon(R.mipmap.icon)
                .setCategory(NotificationCompat.CATEGORY_STOPWATCH)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)

            notification = notificationBuilder!!.build()
            // Stays 0 below Android R; from R on the service declares the media playback
            // foreground type.
            var serviceType = 0

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                serviceType = ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
            }

            val NOTIF_CHANNEL_ID = NOTIF_ID.toString()

            notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val channel: NotificationChannel = NotificationChannel(
                NOTIF_CHANNEL_ID,
                FloatingService::class.java.simpleName, NotificationManager.IMPORTANCE_DEFAULT
            )

            channel.setShowBadge(false)
            notificationManager!!.createNotificationChannel(channel)

            // The typed ServiceCompat.startForeground call is used from Q on; older versions use
            // the untyped startForeground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ServiceCompat.startForeground(
                    this,
                    NOTIF_ID,
                    notification!!,
                    serviceType
                )
            } else {
                startForeground(NOTIF_ID, notification)
            }
            // Posts the same notification under the same id, so it replaces the entry rather than
            // adding a second one.
            notificationManager!!.notify(NOTIF_ID, notification!!)
        } catch (e: Exception) {
            Log.e("FloatingService", "startForeground: " + e.message)
        }
    }

    override fun onCreate() {
        super.onCreate()

        try {
            // Foreground mode is opt-in: the "hold_on_notify" preference defaults to false.
            if (getPrefBoolean(
                    this.applicationContext,
                    "hold_on_notify",
                    false
                )
            ) this.startForegroundNotification()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A single try covers both windows, the receiver and updateRunnable. If the crosshair
        // install throws, the settings window, the receiver and updateRunnable are all skipped.
        try {

            val centerConfigBuilder = FloatingConfig.builder()
            val centerContext: Context = this.applicationContext
            // Falls back to the context's applicationContext cast when the context is not itself
            // an Application.
            if (centerContext is Application) {
                centerConfigBuilder.application = centerContext
            } else {
                centerConfigBuilder.application = centerContext.applicationContext as Application
            }
            centerConfigBuilder.layoutId = R.layout.item_floating
            centerConfigBuilder.scope = FxScopeType.SYSTEM
            centerConfigBuilder.enableEdgeAdsorption = false
            // ServiceRegistry.control looks the window up by this tag in onStartCommand and
            // applyConfig.
            centerConfigBuilder.tag = "FloatingService"
            centerConfigBuilder.displayMode = FxDisplayMode.Normal
            centerConfigBuilder.listener = FloatingPositionTask(this)
            // The elvis throw lands in the catch of the outer try, which skips the rest of window
            // setup.
            val centerApplication = centerConfigBuilder.application
                ?: throw IllegalStateException("context == null, please call AppHelper.setContext(context) to set context")
            // The constructor takes the builder's core fields and the rest are copied one by one.
            // enableAnimation is forced to false whatever the builder holds.
            val centerConfig = FloatingConfig(
                centerConfigBuilder.tag,
                centerApplication,
                centerConfigBuilder.blackFilterList,
                centerConfigBuilder.whiteInsertList,
                centerConfigBuilder.enableAllInstall,
                centerConfigBuilder.scope,
                centerConfigBuilder.lifecycleExpand
            )
            centerConfig.setDebugEnabled(false)
            centerConfig.layoutId = centerConfigBuilder.layoutId
            centerConfig.layoutView = centerConfigBuilder.layoutView
            centerConfig.displayMode = centerConfigBuilder.displayMode
            centerConfig.gravity = centerConfigBuilder.gravity
            centerConfig.edgeOffset = centerConfigBuilder.edgeOffset
            centerConfig.enableEdgeAdsorption = centerConfigBuilder.enableEdgeAdsorption
            centerConfig.enableHalfHide = centerConfigBuilder.enableHalfHide
            centerConfig.enableAnimation = false
            centerConfig.enableSaveDirection = centerConfigBuilder.enableSaveDirection
            centerConfig.listener = centerConfigBuilder.listener
            centerConfig.viewLifecycle = centerConfigBuilder.viewLifecycle
            centerConfig.setDebugEnabled(false)
            if (centerConfigBuilder.scope == FxScopeType.SYSTEM) {
                centerConfig.initLog("system")
            } else {
                centerConfig.initLog("app")
            }
            // install returns the window's controller, and show makes the crosshair visible
            // straight away.
            val centerController = ServiceRegistry.install(centerConfig)
            centerController.show()

            val settingsConfigBuilder = FloatingConfig.builder()
            val settingsContext: Context = this.applicationContext
            if (settingsContext is Application) {
                settingsConfigBuilder.application = settingsContext
            } else {
                settingsConfigBuilder.application = settingsContext.applicationContext as Application
            }
            settingsConfigBuilder.layoutId = R.layout.item_floating_settings_v2
            settingsConfigBuilder.scope = FxScopeType.SYSTEM
            // Unlike the crosshair window, the panel sticks to screen edges.
            settingsConfigBuilder.enableEdgeAdsorption = true
            settingsConfigBuilder.listener = TouchOutsideListener(this)
            // Must match the "FloatingServiceSettings" lookups in onStartCommand and applyConfig.
            settingsConfigBuilder.tag = "FloatingServiceSettings"
            settingsConfigBuilder.displayMode = FxDisplayMode.Normal
            val settingsApplication = settingsConfigBuilder.application
                ?: throw IllegalStateException("context == null, please call AppHelper.setContext(context) to set context")
            val settingsConfig = FloatingConfig(
                settingsConfigBuilder.tag,
                settingsApplication,
                settingsConfigBuilder.blackFilterList,
                settingsConfigBuilder.whiteInsertList,
                settingsConfigBuilder.enableAllInstall,
                settingsConfigBuilder.scope,
                settingsConfigBuilder.lifecycleExpand
            )
            settingsConfig.setDebugEnabled(false)
            settingsConfig.layoutId = settingsConfigBuilder.layoutId
            settingsConfig.layoutView = settingsConfigBuilder.layoutView
            settingsConfig.displayMode = settingsConfigBuilder.displayMode
            settingsConfig.gravity = settingsConfigBuilder.gravity
            settingsConfig.edgeOffset = settingsConfigBuilder.edgeOffset
            settingsConfig.enableEdgeAdsorption = settingsConfigBuilder.enableEdgeAdsorption
            settingsConfig.enableHalfHide = settingsConfigBuilder.enableHalfHide
            settingsConfig.enableAnimation = false
            settingsConfig.enableSaveDirection = settingsConfigBuilder.enableSaveDirection
            settingsConfig.listener = settingsConfigBuilder.listener
            settingsConfig.viewLifecycle = settingsConfigBuilder.viewLifecycle
            settingsConfig.setDebugEnabled(false)
            if (settingsConfigBuilder.scope == FxScopeType.SYSTEM) {
                settingsConfig.initLog("system")
            } else {
                settingsConfig.initLog("app")
            }
            val settingsController = ServiceRegistry.install(settingsConfig)
            settingsController.show()

            try {
                val filter = IntentFilter()
                // Registered through LocalBroadcastManager, so only in-process local broadcasts of
                // this action reach refreshReceiver; onDestroy unregisters it.
                filter.addAction("com.quavitra.custom.crosshair.aim.services.FloatingService.ACTION_REFRESH_FLOAT_WINDOW")
                LocalBroadcastManager.getInstance(this.applicationContext)
                    .registerReceiver(refreshReceiver, filter)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Mode 1 timer; nothing runs until onStartCommand posts it.
            updateRunnable = FloatingTimerRunnable(this, 1)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        try {
            val dm = getSystemService(DISPLAY_SERVICE) as DisplayManager
            // Passing handler makes display change callbacks run on that handler's thread.
            dm.registerDisplayListener(displayListener, handler)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("FloatingService", "Service Destroyed")
        // Drops any pending update so the timer cannot touch the windows after teardown.
        updateRunnable?.let { handler.removeCallbacks(it) }

        try {
            LocalBroadcastManager.getInstance(this.applicationContext)
                .unregisterReceiver(refreshReceiver)
            (getSystemService(DISPLAY_SERVICE) as DisplayManager).unregisterDisplayListener(displayListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Cancels every controller in the registry, not just the two installed here. Copying the
        // keys first keeps the loop intact even if cancel removes entries from the map.
        val controllers = ServiceRegistry.controllers
        if (!controllers.isEmpty()) {
            for (key in ArrayList(controllers.keys)) {
                controllers[key]?.cancel()
            }
        }

        try {
            // Runs even if the service never went foreground; any exception is caught and logged.
            stopForeground(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        handler.removeCallbacks(delayedRunnable)
    }

    /**
     * Property initializers such as this one, refreshReceiver and displayListener run in the
     * constructor, so they already exist when onCreate registers them.
     */
    @JvmField
    val delayedRunnable: DelayedConfigRunnable = DelayedConfigRunnable(this, 14)

    val refreshReceiver: FloatingReceiver = FloatingReceiver(this)

    /**
     * Can run many times per service instance. View wiring happens only while the cached views are
     * null, but applyConfig and the timer re-post run on every call.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            if (floatView == null) {
                // currentView!! throws if the window has no view yet. The catch below then skips
                // applyConfig and the timer for this start.
                val floatController = ServiceRegistry.control("FloatingService")
                val floatViewHolder = floatController.viewProvider().currentView()
                floatView = floatViewHolder!!.childView
                crosshairImage = floatView!!.findViewById(R.id.image)
            }

            if (settingsView == null) {
                val settingsController = ServiceRegistry.control("FloatingServiceSettings")
                val settingsViewHolder = settingsController.viewProvider().currentView()
                settingsView = settingsViewHolder?.childView
                val settingsExtra = settingsView!!.findViewById<View>(R.id.right_content)

                val stepNum = settingsView!!.findViewById<TextView>(R.id.step_num)
                val crosshairController = ServiceRegistry.control("FloatingService")
                // The toggle's selected state is the inverse of visibility: selected means the
                // crosshair is hidden.
                val show = crosshairController.isShowing()
                if (show) {
                    settingsView!!.findViewById<View>(R.id.show_hide_item).isSelected = false
                } else {
                    settingsView!!.findViewById<View>(R.id.show_hide_item).isSelected = true
                }
                // Mode 1 listener that gets the right_content view to act on.
                settingsView!!.findViewById<View>(R.id.settings)
                    .setOnClickListener(SettingsPanelClickListener(this, settingsExtra, 1))

                settingsView!!.findViewById<View>(R.id.show_hide_item)
                    .setOnClickListener(ToggleFloatingListener())
                // FloatingClickListener modes 0 to 4 are tied to these five buttons, and mode 5
                // goes to the style list adapter below.
                settingsView!!.findViewById<View>(R.id.goto_home)
                    .setOnClickListener(FloatingClickListener(this, 0))
                settingsView!!.findViewById<View>(R.id.play_animation)
                    .setOnClickListener(FloatingClickListener(this, 1))
                settingsView!!.findViewById<View>(R.id.close)
                    .setOnClickListener(FloatingClickListener(this, 2))
                settingsView!!.findViewById<View>(R.id.close_open_panel)
                    .setOnClickListener(FloatingClickListener(this, 3))
                settingsView!!.findViewById<View>(R.id.item_fixed)
                    .setOnClickListener(FloatingClickListener(this, 4))

                // Modes 0 to 3 are left, right, up and down, each sharing the stepNum view; modes
                // 4 and 5 further down drive size with sizeNum.
                settingsView!!.findViewById<View>(R.id.left)
                    .setOnClickListener(FloatingAdjustClickListener(this, stepNum, 0))
                settingsView!!.findViewById<View>(R.id.right)
                    .setOnClickListener(FloatingAdjustClickListener(this, stepNum, 1))
                settingsView!!.findViewById<View>(R.id.up)
                    .setOnClickListener(FloatingAdjustClickListener(this, stepNum, 2))
                settingsView!!.findViewById<View>(R.id.down)
                    .setOnClickListener(FloatingAdjustClickListener(this, stepNum, 3))
                // The step buttons only take stepNum, with 0 for backward and 1 for forward.
                settingsView!!.findViewById<View>(R.id.step_backward)
                    .setOnClickListener(CountStepClickListener(stepNum, 0))
                settingsView!!.findViewById<View>(R.id.step_forward)
                    .setOnClickListener(CountStepClickListener(stepNum, 1))

                val sizeNum = settingsView!!.findViewById<TextView>(R.id.size_num)
                size = getPrefFloat(this.applicationContext, "config_size", 1f)
                // Shows one decimal, so a stored 1.5 displays as "1.5" and 0.2 as "0.2".
                sizeNum.setText(String.format("%.1f", size))
                settingsView!!.findViewById<View>(R.id.size_large)
                    .setOnClickListener(FloatingAdjustClickListener(this, sizeNum, 4))
                settingsView!!.findViewById<View>(R.id.size_small)
                    .setOnClickListener(FloatingAdjustClickListener(this, sizeNum, 5))


                val recyclerView = settingsView!!.findViewById<RecyclerView>(R.id.recyclerView)
                recyclerView.setLayoutManager(
                    LinearLayoutManager(
                        settingsView!!.context,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                )
                val imageResources = ArrayList<String>()
                // Zero-pads single digits: i = 7 gives "zx_07", while i = 12 gives "zx_12".
                for (i in 1..50) {
                    // Example: "zx_08"
                    val resourceName = if (i < 10) "zx_0$i" else "zx_$i"
                    imageResources.add(resourceName)
                }

                val adapter = ImageAdapter()
                adapter.items = imageResources
                recyclerView.setAdapter(adapter)

                adapter.clickListener = FloatingClickListener(this, 5)
            }

            // Reload config
            applyConfig()

            // Removing before posting leaves exactly one pending copy, however many start commands
            // arrive.
            handler.removeCallbacks(updateRunnable!!)
            handler.postDelayed(updateRunnable!!, 100)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // START_STICKY asks the system to recreate the service after it is killed; the restart
        // delivers a null intent, which this method never reads.
        return START_STICKY
    }

    /**
     * Called from onStartCommand and adjustSize. It re-reads every preference on each call, so
     * callers only need to save a value and call this.
     */
    fun applyConfig() {
        try {
            this.colorHex =
                getPrefString(this.applicationContext, "config_hex_color", "#00FF00")!!
            this.size = getPrefFloat(this.applicationContext, "config_size", 1f)
            this.alpha = getPrefFloat(this.applicationContext, "config_alpha", 0.2f)
            this.crosshairStyle =
                getPrefString(this.applicationContext, "config_zx", "zx_01")!!
            // The style name chosen in the list is mapped to a drawable id before it is shown.
            val imageResId = ColorUtils.getDrawableId(crosshairStyle)
            crosshairImage!!.setImageResource(imageResId)

            val displayMetrics = this.resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels
            val screenHeight = displayMetrics.heightPixels

            // A 100 dp base is converted to pixels for the current density.
            val baseSizePx = ColorUtils.dpToPx(
                this.applicationContext,
                100f
            )
            // Scales the base size; for example, a baseSizePx of 300 at size 1.5 gives 450.
            val imageSizePx = (baseSizePx * this.size).toInt()

            // Used only as the default when no position is stored. For example, a screen width of
            // 1080 and an image of 450 px give (1080 - 450) / 2 = 315.
            val centerX: Int = (screenWidth - imageSizePx) / 2
            val centerY: Int = (screenHeight - imageSizePx) / 2

            val config = this.applicationContext.resources.configuration
            // Landscape and portrait keep separate keys, the same ones savePosition writes, so
            // each orientation restores its own position.
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                posX = getPrefFloat(
                    this.applicationContext,
                    "config_x_landscape",
                    centerX.toFloat()
                )
                posY = getPrefFloat(
                    this.applicationContext,
                    "config_y_landscape",
                    centerY.toFloat()
                )
            } else {
                posX = getPrefFloat(this.applicationContext, "config_x", centerX.toFloat())
                posY = getPrefFloat(this.applicationContext, "config_y", centerY.toFloat())
            }

            val floatingController =
                ServiceRegistry.control("FloatingService")
            floatingController.move(this.posX, this.posY)
            // The stored hex colour and alpha are combined into a single tint for the crosshair.
            crosshairImage!!.imageTintList =
                ColorStateList.valueOf(ColorUtils.toColorWithAlpha(this.colorHex, this.alpha))

            // Posted to the image view rather than run at once, and given both the base and scaled
            // pixel sizes.
            crosshairImage!!.post(
                FloatingLayoutRunnable(
                    this,
                    baseSizePx,
                    imageSizePx
                )
            )

            // The panel stays visible unless "enable_settings_panel" is stored as false.
            if (getPrefBoolean(
                    this.applicationContext,
                    "enable_settings_panel",
                    true
                )
            ) {
                val settingsController =
                    ServiceRegistry.control("FloatingServiceSettings")
                settingsController.show()
            } else {
                val settingsController =
                    ServiceRegistry.control("FloatingServiceSettings")
                settingsController.hide()
            }

            val enableFixed = getPrefBoolean(
                this.applicationContext,
                "enable_fixed",
                true
            )
            val displayController =
                ServiceRegistry.control("FloatingService")
            // With "enable_fixed" true the crosshair window uses Normal display mode and
            // item_fixed is unselected. When it is false the window uses DisplayOnly and the
            // button is selected.
            if (enableFixed) {
                displayController.configControl.b.displayMode = FxDisplayMode.Normal
                this.settingsView!!.findViewById<View>(R.id.item_fixed).setSelected(false)
            } else {
                displayController.configControl.b.displayMode = FxDisplayMode.DisplayOnly
                this.settingsView!!.findViewById<View>(R.id.item_fixed).setSelected(true)
            }

            val enableAnim = getPrefBoolean(
                this.applicationContext,
                "play_animation",
                false
            )
            // The play_animation button's selected state mirrors the preference. When it is on, a
            // mode 0 timer runnable is posted; when it is off, the image's animation is cleared.
            if (enableAnim) {
                crosshairImage!!.post(
                    FloatingTimerRunnable(
                        this,
                        0
                    )
                )

                this.settingsView!!.findViewById<View>(R.id.play_animation)
                    .setSelected(true)
            } else {
                crosshairImage!!.clearAnimation()
                this.settingsView!!.findViewById<View>(R.id.play_animation)
                    .setSelected(false)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Start-only service: binding returns null.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    val displayListener: DisplayChangeListener = DisplayChangeListener(this)

    companion object {
        @JvmField
        val DEFAULT_FLAGS: Int = 0

        // Writes to the orientation-matched keys that applyConfig reads. It does not move the
        // window itself.
        @JvmStatic
        fun savePosition(service: FloatingService, x: Float, y: Float) {
            try {
                val config = service.applicationContext.resources.configuration
                if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setPrefFloat(service.applicationContext, "config_x_landscape", x)
                    setPrefFloat(service.applicationContext, "config_y_landscape", y)
                } else {
                    setPrefFloat(service.applicationContext, "config_x", x)
                    setPrefFloat(service.applicationContext, "config_y", y)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        // Adds step to the stored scale, clamps it, saves it and reapplies the config. For
        // example, stored 2.9 with step 0.5 gives 3.4, which clamps to 3.0; stored 0.3 with step
        // -0.5 gives -0.2, which clamps to 0.2. The clamped value is returned.
        @JvmStatic
        fun adjustSize(service: FloatingService, step: Float): Float {
            val minScale = 0.2f
            val maxScale = 3.0f
            var nextScale =
                getPrefFloat(service.applicationContext, "config_size", 1f)
            nextScale += step
            if (nextScale > maxScale) {
                nextScale = maxScale
            }
            if (nextScale < minScale) {
                nextScale = minScale
            }
            setPrefFloat(service.applicationContext, "config_size", nextScale)
            // applyConfig reloads "config_size" from preferences, which already holds nextScale
            // after the save above.
            service.size = nextScale
            service.applyConfig()
            return nextScale
        }
    }
}
