/*
 * Prints as it goes: each reply, each native-to-Dart call, each activity a call started, and at
 * the end the texts every placed widget shows, so a run reads as a transcript.
 */
package ai.almezo.huajiapp

import android.appwidget.AppWidgetManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.fastjson.JSON
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start (README): launches MainActivity, places one of each widget, then plays the Dart side
 * from the file named by the property "calls", one call a line: channel method json-arguments.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    /**
     * Collects the text of every TextView under the view, depth first in child order; other leaf
     * views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        val dart = HomeScreen.dartSide()
        dart.dartListener = { channel, call -> println("  native -> dart: $channel $call") }
        val placed = listOf(StatisticsChart::class.java, StatisticsChartSmall::class.java, MessageView::class.java)
            .associateWith { HomeScreen.place(it) }
        for (line in File(System.getProperty("calls")).readLines().filter { it.isNotBlank() && !it.startsWith("#") }) {
            // The limit of 3 keeps the JSON arguments whole even when they contain spaces; a line
            // without a third part sends null.
            val parts = line.trim().split(" ", limit = 3)
            println("dart -> native: $line")
            val reply = dart.send(parts[0], parts[1], parts.getOrNull(2)?.let { JSON.parse(it) })
            // Idling the main looper runs the work a call posted, such as widget updates, before
            // the results are printed.
            shadowOf(Looper.getMainLooper()).idle()
            println("  reply: $reply")
            generateSequence { shadowOf(app).nextStartedActivity }.forEach { println("  started: $it ${it.dataString ?: ""}") }
        }
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        placed.forEach { (provider, id) -> println("widget ${provider.simpleName}: ${texts(widgets.getViewFor(id))}") }
    }
}
