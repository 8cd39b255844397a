package app.reader.article

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.ImageView

/**
 * Shows a picture of the whole window in this ImageView, so the reader sees a still page while the
 * text is laid out again at a new size; callers clear it with setImageBitmap(null) afterwards.
 */
fun ImageView.showWindowSnapshot() {
    val root = rootView
    if (root.width <= 0 || root.height <= 0) {
        return
    }
    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    setImageBitmap(bitmap)
}
