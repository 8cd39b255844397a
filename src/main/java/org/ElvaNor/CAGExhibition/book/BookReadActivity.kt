/*
 * Shows one book text passed in as a BookReadModel extra. initData fetches its CSS and HTML in
 * parallel on the IO dispatcher, then picks a loading-layout state from the result. initView sets
 * the text size, wires the font button and the toolbar scroll listener to one shared popup
 * reference, snaps the toolbar when scrolling stops, and observes chat state. Padding is applied
 * at setup and again on every configuration change, and all coroutines run on MainScope, which is
 * cancelled in onDestroy.
 */
package org.ElvaNor.CAGExhibition.book

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.util.TypedValue
import android.widget.TextView
import com.blankj.utilcode.util.NetworkUtils
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.activity_book_read.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.app.FontScalePopup
import org.ElvaNor.CAGExhibition.base.BaseActivity
import org.ElvaNor.CAGExhibition.model.BookReadModel
import org.ElvaNor.CAGExhibition.util.LocaleUtil
import org.ElvaNor.CAGExhibition.view.MyNestedScrollView
import com.blankj.utilcode.util.BarUtils
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.analytics.CachedHttpClient
import app.book.listeners.BookReadChatListener
import app.book.listeners.FontPopupClickListener
import app.book.listeners.ToolbarScrollListener
import chat.home.ChatState

class BookReadActivity : BaseActivity(), CoroutineScope by MainScope() {
    companion object {
        const val NO_FLAG = 0

        @JvmStatic
        fun start(context: Context, bookReadModel: BookReadModel) {
            val starter = Intent(context, BookReadActivity::class.java)
            starter.putExtra("bookReadModel", bookReadModel)
            context.startActivity(starter)
        }
    }

    override fun initData() {
        intent.getParcelableExtra<BookReadModel>("bookReadModel")!!.let {
            launch {
                loading_layout.showEmpty()

                val defCss = async(Dispatchers.IO) {
                    // The fetch runs only when either css or cssUrl is non-empty; otherwise the
                    // stylesheet is an empty string.
                    if (!it.css.isNullOrEmpty() || !it.cssUrl.isNullOrEmpty()) {
                        CachedHttpClient.fetch(it.cssUrl(), false)
                    } else ""
                }
                val defHtml = async(Dispatchers.IO) {
                    CachedHttpClient.fetch(it.htmlUrl(), true)
                }

                tv_content.css = defCss.await()
                // Trailing newlines are removed first, then ideographic spaces, carriage returns
                // and byte-order marks from both ends.
                val text = defHtml.await().trimEnd('\n').trim('　', '\r', '\ufeff')

                when {
                    // An empty body keeps the loading state while the network is connected and
                    // shows the no-network state otherwise.
                    text.isNullOrEmpty() -> if (NetworkUtils.isConnected()) loading_layout.showLoading() else loading_layout.showNoNetwork()
                    // A body that is exactly "404" shows the layout and inflates the stub instead
                    // of rendering text.
                    text == "404" -> {
                        loading_layout.isVisible = true
                        view_stub.inflate()
                    }
                    else -> {
                        loading_layout.showContent()
                        tv_content.htmlText = text
                    }
                }
            }
        }
    }

    override fun initView() {
        if (LocaleUtil.isBurmese()) {
            tv_content.appFontScale = 0.89f
        }

        // One mutable reference is shared by the click and scroll listeners, so both act on the
        // same popup instance.
        val fontPopup = Ref.ObjectRef<FontScalePopup?>()
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontScalePopup.fontSize.toFloat())
        iv_font.setOnClickListener(FontPopupClickListener(fontPopup, this))

        val statusBarHeight = BarUtils.getStatusBarHeight().toFloat()
        val myScrollListener = ToolbarScrollListener(fontPopup, this, statusBarHeight)
        scroll_view.setOnScrollChangeListener(myScrollListener)
        scroll_view.setOnScrollStatusListener(object : MyNestedScrollView.ScrollStatusListener {
            override fun onScrollEnd() {
                // Does nothing when the toolbar is already fully shown (0) or fully hidden (minus
                // the status bar height).
                if (toolbar.translationY == 0f || toolbar.translationY == -statusBarHeight) return
                // Snaps to the nearer end. With a status bar of 60, a translation of -20 snaps to
                // 0 and scrolls by -20, while -40 snaps to -60 and scrolls by 20.
                val end = if (toolbar.translationY > -statusBarHeight / 2) 0f else -statusBarHeight
                scroll_view.smoothScrollBy(NO_FLAG, (toolbar.translationY - end).toInt())
            }

            override fun onScrolling() {}
        })

        ChatState.chatModelLiveData.observe(this, BookReadChatListener(this))
        adjustLayout()
    }

    fun adjustLayout() {
        val sidePadding = resources.getDimension(R.dimen.left_right_padding).toInt()
        val topPadding = resources.getDimension(R.dimen.top).toInt()
        // The top padding includes the status bar height so the text starts below it; NO_FLAG
        // serves as a bottom padding of zero.
        tv_content.setPadding(sidePadding, topPadding + BarUtils.getStatusBarHeight(), sidePadding, NO_FLAG)

        if (App.getInstance().isTablet()) {
            // align the chat container with the content's side padding
            ll_chat.updateLayoutParams<ViewGroup.MarginLayoutParams> { marginStart = sidePadding }
            // Only a first child that is a TextView gets the width cap.
            if (ll_chat.getChildAt(NO_FLAG) != null && ll_chat.getChildAt(NO_FLAG) is TextView) {
                val tv = ll_chat.getChildAt(NO_FLAG) as TextView
                tv.maxWidth = resources.getDimension(R.dimen.max_width).toInt()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The screen image is cleared before the padding is recomputed for the new configuration.
        iv_screen.setImageBitmap(null)
        adjustLayout()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels MainScope so pending fetches don't update views after destruction.
        cancel()
    }

    override fun getLayoutId(): Int = R.layout.activity_book_read
}
