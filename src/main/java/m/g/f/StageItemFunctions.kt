// The app's merged top-level helpers that the stage item holders call (Kotlin callers import them
// as m.g.f.X; m.g.f.a is the shared helper object).
package m.g.f

import android.view.View
import app.util.setHorizontalMargin
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils

/** Side spacing in px of a stage item's title and list on tablets: 32dp in portrait, 64dp in landscape. */
fun f(): Int = SizeUtils.dp2px(if (ScreenUtils.isPortrait()) 32f else 64f)

/** Sets the start and end margins. */
fun View.j(margin: Int) = setHorizontalMargin(margin)
