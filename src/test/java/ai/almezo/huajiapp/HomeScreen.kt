package ai.almezo.huajiapp

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import io.flutter.plugin.common.BinaryMessenger
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Plays the host: launches MainActivity, hands out its Dart side and places widgets as a launcher does. */
object HomeScreen {
    private var nextId = 1

    /**
     * Robolectric hands an explicit broadcast to every receiver whose filter matches its action,
     * where Android hands it to the named component alone: each manifest receiver is registered
     * again with an empty filter, so that only broadcasts naming it reach it.
     */
    private fun deliverExplicitBroadcastsAsAndroidDoes() {
        val app = RuntimeEnvironment.getApplication()
        for (wrapper in shadowOf(app).registeredReceivers.filter { it.intentFilter.countActions() > 0 }) {
            app.unregisterReceiver(wrapper.broadcastReceiver)
            app.registerReceiver(wrapper.broadcastReceiver, IntentFilter(), Context.RECEIVER_NOT_EXPORTED)
        }
    }

    fun launch(): MainActivity {
        deliverExplicitBroadcastsAsAndroidDoes()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    fun dartSide(activity: MainActivity = launch()): BinaryMessenger =
        activity.flutterEngine!!.dartExecutor.binaryMessenger

    /** Binds a new widget id to the provider and sends it the system's explicit update broadcast. */
    fun place(provider: Class<out AppWidgetProvider>): Int {
        deliverExplicitBroadcastsAsAndroidDoes()
        val app = RuntimeEnvironment.getApplication()
        val id = nextId++
        val component = ComponentName(app, provider)
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(id, component)
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        shadowOf(Looper.getMainLooper()).idle()
        return id
    }
}
