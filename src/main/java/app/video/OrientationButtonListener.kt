package app.video

import android.annotation.SuppressLint
import android.graphics.Color
import i.d.a.c.d0
import i.m.a.a.a.c.c
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.video.BaseVideoPlayerActivity

class OrientationButtonListener(
        private val activity: BaseVideoPlayerActivity
) : c {

    @SuppressLint("SourceLockedOrientationActivity")
    override fun a() {
        // Exit handler runs first so portrait layout and colours are applied after it.
        activity.exitFullScreenHandler.b()

        activity.webUiController?.let { view ->
            view.setTintColor(f.h.b.a.b(activity, 2131034504))
            view.setBackgroundColor(-1710619)
        }

        // Portrait constraints are applied before the phone layout is restored, so
        // restorePortraitLayout works on the portrait arrangement.
        activity.portraitConstraints?.b(activity.rootLayout)
        if (App.getInstance().isPhone) {
            BaseVideoPlayerActivity.restorePortraitLayout(activity)
        } else {
            activity.setFullScreen(i.d.a.c.a.s())
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun b() {
        activity.exitFullScreenHandler.a()

        activity.webUiController?.let { view ->
            view.setTintColor(Color.WHITE)
            view.setBackgroundColor(0)
        }

        // Landscape constraints are applied before the left padding is adjusted below, since that
        // adjustment reads the current padding.
        activity.landscapeConstraints?.b(activity.rootLayout)

        // Only when padding is already positive, the view is shifted by the difference between 130
        // converted units and that padding.
        activity.webUiController?.let { view ->
            if (view.paddingLeft > 0) d0.j(view, f.w.b.N(130f) - view.paddingLeft)
        }

        // Phones toggle full screen; other devices set full screen from i.d.a.c.a.s() instead.
        if (App.getInstance().isPhone) {
            BaseVideoPlayerActivity.toggleFullScreen(activity)
        } else {
            activity.setFullScreen(i.d.a.c.a.s())
        }
    }
}
