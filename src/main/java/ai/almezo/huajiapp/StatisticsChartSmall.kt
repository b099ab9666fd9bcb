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
class StatisticsChartSmall : AppWidgetProvider() {
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // An update broadcast re-runs onUpdate for all ids bound to the intent's component, after
        // the base class has done its own handling.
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
        if (!jsonString.isNullOrEmpty())
        {
            val json = JSONObject(jsonString);
            data = OverallStatsData.fromJson(json);
        }
        // A null appWidgetIds array skips the forEach in both branches, so no widget is touched.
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
                    // The initial layout registers the click on its own root id, whereas the
                    // filled layout uses statistics_chart.
                    setOnClickPendingIntent(R.id.statistics_chart_initial_layout, pendingIntent)
                }
                appWidgetManager?.updateAppWidget(appWidgetId, views)
            }
        }
        else
        {
            appWidgetIds?.forEach { appWidgetId ->
                val views: RemoteViews = RemoteViews(context.packageName, R.layout.statistics_chart_small_layout).apply {
                    setTextViewText(R.id.widget_time_taken, Tools.formatNumber((data!!.timeTaken * 60).roundToInt()))
                    setTextViewText(R.id.widget_learn_total_count, Tools.formatNumber(data!!.learnTotalCount))
                    setTextViewText(R.id.widget_learn_total_times, Tools.formatNumber(data!!.learnTotalTimes))
                    setTextViewText(R.id.widget_total_study_days, Tools.formatNumber(data!!.totalStudyDays))
                    // toSortedMap orders by the key string, so a map {b=3, a=5} passes [5, 3] to
                    // the bitmap builder.
                    val values = data!!.heatMap.toSortedMap().values;
                    setImageViewBitmap(R.id.widget_heat_map, getHeatMap(values.toList()))
                    // Request code 0 is shared by every instance, and each instance gets an
                    // identical view intent.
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
        // Passes 26 and 4 where the full-size widget passes 44 and 8.
        return Tools.getHeatMap(data, 26, 4);
    }
}
