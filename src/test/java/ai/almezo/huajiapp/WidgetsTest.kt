/*
 * Checks the widget providers and the home_widget_plugin channel as a launcher would see them.
 * Widgets are placed through HomeScreen, Dart calls are sent, the main looper is idled so that
 * posted updates run, and then the RemoteViews each widget last received are inflated and read.
 * Tools' number formatting, its heat-map drawing and OverallStatsData parsing are checked
 * directly.
 */
package ai.almezo.huajiapp

import android.appwidget.AppWidgetManager
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.Tools

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    /**
     * Both widget layouts open the mine tab through the huaji deep link when clicked.
     */
    private fun clickOpens(id: Int, viewId: Int) {
        widgets.getViewFor(id).findViewById<android.view.View>(viewId)!!.performClick()
        assertEquals("huaji://tab/mine", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun withoutDataEachChartShowsTheInitialLayout() {
        for (provider in listOf(StatisticsChart::class.java, StatisticsChartSmall::class.java)) {
            val id = HomeScreen.place(provider)
            // With no stored statistics, the root of the shown view is the initial layout.
            assertEquals(R.id.statistics_chart_initial_layout, widgets.getViewFor(id).id)
            clickOpens(id, R.id.statistics_chart_initial_layout)
        }
    }

    @Test
    fun statisticsChartCallStoresTheDataAndRefreshesBothCharts() {
        val large = HomeScreen.place(StatisticsChart::class.java)
        val small = HomeScreen.place(StatisticsChartSmall::class.java)
        val json = """{"timeTaken":1.5,"learnTotalCount":15600,"learnTotalTimes":42,"totalStudyDays":3,"heatMap":{"1":0,"2":50,"3":200}}"""
        assertEquals("success", HomeScreen.dartSide().send("home_widget_plugin", "statisticsChart", json).outcome)
        shadowOf(Looper.getMainLooper()).idle()
        // The sizes match the 12-by-7 grid formula: 616 by 356 gives cells of 44 with gaps of 8,
        // and 356 by 206 gives cells of 24 with gaps of 4.
        for ((id, size) in listOf(large to Pair(616, 356), small to Pair(356, 206))) {
            val view = widgets.getViewFor(id)
            val texts = listOf(R.id.widget_time_taken, R.id.widget_learn_total_count, R.id.widget_learn_total_times,
                R.id.widget_total_study_days).map { view.findViewById<TextView>(it)!!.text.toString() }
            // timeTaken 1.5 shows as 90, so it is scaled by 60, and 15600 shows as 15k under
            // formatNumber.
            assertEquals(listOf("90", "15k", "42", "3"), texts)
            val heatMap = (view.findViewById<ImageView>(R.id.widget_heat_map)!!.drawable as BitmapDrawable).bitmap
            assertEquals(size, Pair(heatMap.width, heatMap.height))
            clickOpens(id, R.id.statistics_chart)
        }
    }

    @Test
    fun refreshInspirationalMessageShowsAMessage() {
        val id = HomeScreen.place(MessageView::class.java)
        assertEquals("success", HomeScreen.dartSide().send("home_widget_plugin", "refreshInspirationalMessage", null).outcome)
        shadowOf(Looper.getMainLooper()).idle()
        val shown = widgets.getViewFor(id).findViewById<TextView>(R.id.widget_message)!!.text.toString()
        assertTrue(shown in app.resources.getStringArray(R.array.inspirational_messages))
    }

    @Test
    fun cardBoxListIsAnsweredAndUnknownMethodIsNotImplemented() {
        assertEquals("success", HomeScreen.dartSide().send("home_widget_plugin", "cardBoxList", null).outcome)
        assertEquals("notImplemented", HomeScreen.dartSide().send("home_widget_plugin", "nothing", null).outcome)
    }

    @Test
    fun formatNumberAbbreviatesByRange() {
        // Abbreviations truncate rather than round: 999999 gives 999k and 2500000 gives 2m, and
        // thousands start at 10000.
        assertEquals(listOf("9999", "10k", "999k", "1m", "2m", "2147m"),
            listOf(9_999, 10_000, 999_999, 1_000_000, 2_500_000, Int.MAX_VALUE).map { Tools.formatNumber(it) })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun heatMapColoursCellsByCountAndDrawsAtMost84() {
        val bitmap = Tools.getHeatMap(listOf(0, 50, 100, 200, 5000) + List(85) { 1 }, 10, 2)
        // The grid is twelve columns by seven rows of 10-pixel cells with 2-pixel gaps, which
        // gives 142 by 82.
        assertEquals(Pair(12 * 10 + 11 * 2, 7 * 10 + 6 * 2), Pair(bitmap.width, bitmap.height))
        // Cells fill column by column; the pitch is 12 and +5 lands inside a cell's 10 pixels, so
        // index 8 sits at column 1, row 1.
        val centre = { index: Int -> bitmap.getPixel(index / 7 * 12 + 5, index % 7 * 12 + 5) }
        assertEquals(Color.rgb(238, 240, 244), centre(0))
        // A count of 0 gets a fixed colour, while 50, 100 and 200 are told apart by HSV brightness
        // and 5000 is drawn black.
        val hsv = { index: Int -> FloatArray(3).also { Color.colorToHSV(centre(index), it) }[2] }
        assertEquals(0.65f * 0.76f, hsv(1), 0.01f)
        assertEquals(0.76f, hsv(2), 0.01f)
        assertEquals(0.71f, hsv(3), 0.01f)
        assertEquals(Color.BLACK, centre(4))
        // 90 values: the 84 cells are all drawn and the rest are left out.
        assertNotEquals(0, centre(83))
    }

    @Test(expected = JSONException::class)
    fun statsWithAMissingFieldFailToParse() {
        // totalStudyDays is absent, and fromJson lets the JSONException escape rather than
        // defaulting the field.
        OverallStatsData.fromJson(JSONObject("""{"timeTaken":1,"learnTotalCount":1,"learnTotalTimes":1,"heatMap":{}}"""))
    }
}
