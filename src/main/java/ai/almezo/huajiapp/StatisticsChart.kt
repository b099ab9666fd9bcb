package ai.almezo.huajiapp

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.RemoteViews
import kotlin.math.roundToInt
import org.json.JSONObject
import unnamed.Tools

/**
 * Implementation of App Widget functionality.
 */
class StatisticsChart : AppWidgetProvider() {
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // After the base class handles the broadcast, an update action also refreshes every
        // instance the manager has bound to the intent's component, not only the ids in the
        // extras.
        if (intent != null && intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            onUpdate(context, appWidgetManager, appWidgetManager.getAppWidgetIds(intent.component))
        }
    }
    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        val preferences = context!!.getSharedPreferences("statisticsChart", Context.MODE_PRIVATE);
        val jsonString = preferences.getString("data", null);
        var data: OverallStatsData? = null
        // Null or empty stored text leaves data null, while malformed JSON or missing fields throw
        // from here instead.
        if (!jsonString.isNullOrEmpty())
        {
            val json = JSONObject(jsonString);
            data = OverallStatsData.fromJson(json);
        }
        if (data == null)
        {
            // 没有统计数据时显示初始布局
            appWidgetIds?.forEach { appWidgetId ->
                val views: RemoteViews = RemoteViews(context.packageName, R.layout.statistics_chart_initial_layout).apply {
                    val pendingIntent: PendingIntent = Intent(Intent.ACTION_VIEW).apply {
                        this.data = Uri.parse("huaji://tab/mine")
                    }.let { intent ->
                        PendingIntent.getActivity(context, 0, intent, 0)
                    }
                    setOnClickPendingIntent(R.id.statistics_chart_initial_layout, pendingIntent)
                }
                appWidgetManager?.updateAppWidget(appWidgetId, views)
            }
        }
        else
        {
            appWidgetIds?.forEach { appWidgetId ->
                val views: RemoteViews = RemoteViews(context.packageName, R.layout.statistics_chart_layout).apply {
                    // timeTaken is multiplied by 60 and rounded before formatting, so 1.5 becomes
                    // 90.
                    setTextViewText(R.id.widget_time_taken, Tools.formatNumber((data!!.timeTaken * 60).roundToInt()))
                    setTextViewText(R.id.widget_learn_total_count, Tools.formatNumber(data!!.learnTotalCount))
                    setTextViewText(R.id.widget_learn_total_times, Tools.formatNumber(data!!.learnTotalTimes))
                    setTextViewText(R.id.widget_total_study_days, Tools.formatNumber(data!!.totalStudyDays))
                    // Values follow the keys' string order, so with keys "9" and "10" the value
                    // for "10" comes first.
                    val values = data!!.heatMap.toSortedMap().values;
                    setImageViewBitmap(R.id.widget_heat_map, getHeatMap(values.toList()))
                    val pendingIntent: PendingIntent = Intent(Intent.ACTION_VIEW).apply {
                        this.data = Uri.parse("huaji://tab/mine")
                    }.let { intent ->
                        PendingIntent.getActivity(context, 0, intent, 0)
                    }
                    setOnClickPendingIntent(R.id.statistics_chart, pendingIntent)
                }
                appWidgetManager?.updateAppWidget(appWidgetId, views);
            }
        }
    }
    private fun getHeatMap(data: List<Int>): Bitmap {
        // The fixed arguments 44 and 8 differ from those of the small widget, which otherwise
        // renders the same way.
        return Tools.getHeatMap(data, 44, 8);
    }
}
