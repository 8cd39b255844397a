/*
 * Handles the two callbacks of the about-us video player and switches the screen between two
 * states. a() calls fullscreenHelper.b(), keeps phones in portrait, darkens the web UI tint,
 * applies the landscape constraint set and re-runs applyLayoutMode. b() turns off auto-rotation
 * and calls fullscreenHelper.a(). It also lets phones recompute their orientation, whitens the web
 * UI, applies the portrait constraint set and shifts the web UI sideways.
 */
package app.more

import com.blankj.utilcode.util.SizeUtils
import androidx.core.content.ContextCompat
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Color
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.more.AboutUsActivity

class AboutUsPlayerCallback constructor(private val activity: AboutUsActivity): i.m.a.a.a.c.c {
    @SuppressLint("SourceLockedOrientationActivity")
    override fun a() {
        activity.fullscreenHelper.b()

        activity.apply {
            // 手机上固定为竖屏
            if (App.instance.isPhone && activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    && activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

            webUiController?.run {
                setTintColor(ContextCompat.getColor(activity, 2131034504))
                setBackgroundColor(-0x1a1a1b)
            }

            // Both constraint sets are nullable; when one is null, contentLayout keeps whatever
            // constraints it already has.
            landscapeConstraints?.applyTo(activity.contentLayout)

            applyLayoutMode()
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun b() {
        activity.run {
            // autoRotate is cleared before the orientation update and the layout pass that follow,
            // so both already see it off.
            autoRotate = false
            activity.fullscreenHelper.a()

            if (App.instance.isPhone) {
                AboutUsActivity.updateOrientation(activity)
            }

            applyLayoutMode()

            webUiController?.run {
                setTintColor(Color.WHITE)
                // A background color of 0 is fully transparent.
                setBackgroundColor(0)
            }

            portraitConstraints?.applyTo(activity.contentLayout)

            // 根据左内边距调整水平偏移
            webUiController?.run {
                val webUiPadding = paddingLeft
                // Example: a left padding of 40px with 130dp at 390px passes 350 to i.d.a.c.d0.j;
                // with zero padding no shift is made at all.
                if (webUiPadding > 0) {
                    val webUiOffset = SizeUtils.dp2px(130f) - webUiPadding
                    i.d.a.c.d0.j(this, webUiOffset)
                }
            }
        }
    }
}
