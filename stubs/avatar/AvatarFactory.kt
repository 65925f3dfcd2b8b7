// Stand-in for an avatar image generator library (not served by the registry): draws a round avatar holding the first
// letter of a text, on a colour picked from that letter.
package avatar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

class AvatarFactory {
    companion object {
        private val palette = intArrayOf(
            0xFFE53935.toInt(), 0xFF8E24AA.toInt(), 0xFF3949AB.toInt(), 0xFF039BE5.toInt(),
            0xFF00897B.toInt(), 0xFF7CB342.toInt(), 0xFFFB8C00.toInt(), 0xFF6D4C41.toInt()
        )

        /**
         * A size x size px avatar of the given style with text's first character, upper-cased. A text that does not
         * start with a letter (a phone number) gets the placeholder colour. text must not be empty.
         */
        fun create(context: Context, size: Int, style: Int, text: String, placeholder: Int): Drawable {
            val first = text.first()
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = if (first.isLetter()) palette[first.uppercaseChar().code % palette.size] else placeholder
            if (style == AvatarConfig.CIRCLE) {
                canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
            } else {
                canvas.drawRect(0f, 0f, size.toFloat(), size.toFloat(), paint)
            }
            paint.color = Color.WHITE
            paint.textSize = size / 2f
            paint.textAlign = Paint.Align.CENTER
            val baseline = size / 2f - (paint.descent() + paint.ascent()) / 2f
            canvas.drawText(first.uppercaseChar().toString(), size / 2f, baseline, paint)
            return BitmapDrawable(context.resources, bitmap)
        }
    }
}
