/*
 * A popup with decrease and increase buttons that steps a persisted font size through a fixed list
 * and passes each new size to listener. The size lives in the companion, so every popup shares one
 * stored value. When the host context is a LifecycleOwner, the popup reports a changed size to
 * analytics on destroy. The popup keeps the view it was last shown under and shows itself there
 * again after a configuration change.
 */
package org.ElvaNor.CAGExhibition.app

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.analytics.AnalyticsReporter
import app.analytics.ListenerClickListener as ClickListenerWrapper
import app.handlers.FontScaleListener as FontSizeListener
import com.blankj.utilcode.util.PreferencesDelegate
import com.blankj.utilcode.util.SizeUtils
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.util.LocaleUtil

class FontScalePopup(val context: Context) : PopupWindow(context), LifecycleObserver {
    companion object {
        /**
         * The stored value uses the key "fontSize" and defaults to 18 on phones and 20 otherwise,
         * which is index 1 of the matching sizes list.
         */
        private val fontSizePref = PreferencesDelegate("fontSize", if (App.instance.isPhone()) 18 else 20, "")

        var fontSize: Int by fontSizePref
    }

    /** Set while a snapshot of the stage list covers its re-layout after a size change. */
    @JvmField
    var screenShown: Boolean = false

    // While set, clicks on the size buttons are ignored
    @JvmField
    var locked: Boolean = false

    private val sizes = if (App.instance.isPhone())
        arrayOf(16, 18, 20, 22, 26, 30)
    else
        arrayOf(18, 20, 22, 24, 28, 32)

    var listener: FontSizeListener? = null

    init {
        // For any other context, destroy and pause never run, so the listener is not cleared and
        // no event is sent.
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(this)
        }
        contentView = LayoutInflater.from(context).inflate(2131558651, null)
        // The post defers the work until after the configuration pass. The popup is then dismissed
        // and shown again under the same anchor so it is placed for the new layout, with the RTL
        // offset applied again.
        contentView.findViewById<DummyView>(R.id.dummy_view).listener = {
            contentView.post {
                if (isShowing) {
                    dismiss()
                    anchorView?.let { showAsDropDown(it) }
                }
            }
        }
        val clickListener: (View) -> Unit = { clicked ->
            if (!locked) {
                // indexOf gives -1 for a stored size not in this list, for example 16 on a tablet.
                // A decrease then yields -2 and is clamped to 0, and an increase yields 0. On a
                // phone at 18 (index 1), a decrease yields 0, which is 16.
                val index = sizes.indexOf(fontSize).let {
                    if (clicked == contentView.findViewById<ImageView>(R.id.iv_dec)) {
                        it - 1
                    } else {
                        it + 1
                    }
                }

                // At 30 on a phone (index 5), an increase yields 6 and is clamped back to 5, so
                // the size stays 30 but the listener is still called.
                val newIndex = when {
                    index < 0 -> 0
                    index > sizes.size - 1 -> sizes.size - 1
                    else -> index
                }

                m.g.f.a.i(contentView.findViewById<ImageView>(R.id.iv_dec), if (newIndex != 0) {
                    true
                } else {
                    false
                }, 0.0f, 2)
                m.g.f.a.i(contentView.findViewById<ImageView>(R.id.iv_plus), if (newIndex != sizes.size - 1) {
                    true
                } else {
                    false
                }, 0.0f, 2)

                // The new size is persisted before the listener runs, so a listener that reads
                // fontSize sees the new value.
                fontSize = sizes[newIndex]
                listener?.onFontScaleChanged(fontSize)
            }
        }
        // Both buttons share one handler, which tells them apart by comparing the clicked view
        // with iv_dec.
        for (it in arrayOf<View>(contentView.findViewById<ImageView>(R.id.iv_dec), contentView.findViewById<ImageView>(R.id.iv_plus))) {
            it.setOnClickListener(ClickListenerWrapper(clickListener))
        }

        updateArrows()

        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * This is captured once, at construction, so a size that is changed and then changed back is
     * not reported by destroy.
     */
    private var initialFontSize = fontSize
    private var pausedFontSize = fontSize

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        listener = null
        if (initialFontSize != fontSize) {
            // The event carries the final size only.
            AnalyticsReporter.trackEvent("调节字体大小", *arrayOf(
                    "值" to fontSize
            ))
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        pausedFontSize = fontSize
    }

    @JvmField
    var anchorView: View? = null

    override fun showAsDropDown(anchor: View?) {
        // In RTL layouts the popup is shifted 80 dp to the left (SizeUtils.dp2px converts the value) so it
        // stays aligned with the anchor.
        super.showAsDropDown(anchor, if (LocaleUtil.isRtl()) -SizeUtils.dp2px(80.0f) else 0, 0)
        // The recorded anchor is what the DummyView handler shows under again. The super call
        // above goes straight to PopupWindow, so this overload records the anchor only once.
        anchorView = anchor
        updateArrows()
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int) {
        super.showAsDropDown(anchor, xoff, yoff)
        anchorView = anchor
        updateArrows()
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        super.showAsDropDown(anchor, xoff, yoff, gravity)
        anchorView = anchor
        updateArrows()
    }

    /**
     * If the stored size is outside the list, the index is -1 and both buttons get true.
     */
    fun updateArrows() {
        val index = sizes.indexOf(fontSize)
        m.g.f.a.i(contentView.findViewById<ImageView>(R.id.iv_dec), if (index != 0) {
            true
        } else {
            false
        }, 0.0f, 2)

        m.g.f.a.i(contentView.findViewById<ImageView>(R.id.iv_plus), if (index != sizes.size - 1) {
            true
        } else {
            false
        }, 0.0f, 2)
    }
}
