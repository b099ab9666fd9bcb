/*
 * Abbreviates counts as text and draws counts into a 12-column by 7-row grid bitmap with one
 * rounded, colored cell per value. getHeatMap fills each column top to bottom and colors each cell
 * through getColor.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF

class Tools {
    companion object {
        /**
         * Under 10,000 prints in full. Under 1,000,000 it truncates to thousands, so 15,600 gives
         * "15k". Anything larger truncates to millions, so 2,500,000 gives "2m".
         */
        fun formatNumber(number: Int): String {
            if (number < 10_000) return number.toString()
            if (number < 10_0000) return (number/1000).toString()+"k"
            if (number < 100_0000) return (number/1000).toString()+"k"
            if (number < 1000_0000) return (number/1000000).toString()+"m"
            if (number < 10000_0000) return (number/1000000).toString()+"m"
            return (number/1000000).toString()+"m"
        }

        fun getHeatMap(data: List<Int>, cellSide: Int, cellGap: Int): Bitmap {
            // The size leaves gaps between cells but none at the edges.
            val bitmap = Bitmap.createBitmap(
                cellSide * 12 + cellGap * 11,
                cellSide * 7 + cellGap * 6,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            val paint = Paint()

            for (i in 0 until 12) {
                for (j in 0 until 7) {
                    val index = i * 7 + j // Item index
                    // Only the inner loop ends, but every later index is also out of range. Values
                    // past 84 are never drawn.
                    if (index >= data.size) break

                    paint.color = getColor(data[index])
                    val shiftX = i * (cellSide + cellGap).toFloat()
                    val shiftY = j * (cellSide + cellGap).toFloat()
                    val rect = RectF(shiftX, shiftY, shiftX + cellSide, shiftY + cellSide)
                    // The corner radius equals the gap.
                    canvas.drawRoundRect(rect, cellGap.toFloat(), cellGap.toFloat(), paint)
                }
            }

            return bitmap
        }

        /**
         * Brightness rises from about 0.23 at count 1 to 0.76 at count 100. Above 100 it falls by
         * 0.00025 per unit and reaches 0 at 3040.
         */
        private fun getColor(count: Int): Int {
            return if (count == 0) {
                Color.rgb(238, 240, 244)
            } else if (count <= 100) {
                Color.HSVToColor(
                    floatArrayOf(160f, 1f, (count / 100.0 * 0.7 + 0.3).toFloat() * .76f)
                )
            } else Color.HSVToColor(
                floatArrayOf(160f, 1f, if (0.76-0.00025*count > 0) (0.76-0.00025*count).toFloat() else 0f)
            )
        }
    }
}
