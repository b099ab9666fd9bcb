/*
 * Fills each widget id in an update with a text picked at random from the inspirational_messages
 * array, building a RemoteViews from message_view_layout per id and handing it to the
 * AppWidgetManager.
 */
package ai.almezo.huajiapp

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews
import kotlin.random.Random

/**
 * Home-screen widget that shows one inspirational message, picked from the string array
 * inspirational_messages on every update.
 */
class MessageView : AppWidgetProvider() {
    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        val messages = context!!.resources.getStringArray(R.array.inspirational_messages)
        appWidgetIds?.forEach { appWidgetId ->
            val views = RemoteViews(context.packageName, R.layout.message_view_layout).apply {
                // Each id draws its own index, so widgets updated together may differ; an empty
                // array would make nextInt throw.
                setTextViewText(R.id.widget_message, messages[Random.nextInt(messages.size)])
            }
            appWidgetManager?.updateAppWidget(appWidgetId, views)
        }
    }
}
