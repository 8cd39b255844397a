package org.ElvaNor.CAGExhibition.book

import android.content.res.Configuration
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import app.book.listeners.BookMenuIntroChatListener
import app.book.listeners.BookMenuIntroFontClickListener
import app.book.listeners.BookMenuIntroPostRunnable
import app.book.listeners.BookMenuIntroScrollListener
import app.handlers.FontScaleListener
import app.reader.article.showWindowSnapshot
import com.blankj.utilcode.util.BarUtils
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.app.FontScalePopup
import org.ElvaNor.CAGExhibition.base.BaseActivity
import org.ElvaNor.CAGExhibition.util.LocaleUtil
import org.ElvaNor.CAGExhibition.view.HtmlTextView
import org.ElvaNor.CAGExhibition.view.MyNestedScrollView
import chat.home.ChatState

/**
 * 書籍簡介頁面
 */
class BookMenuIntroActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return 2131558431
    }

    override fun initData() {

    }

    override fun initView() {
        // Burmese text gets a smaller base font scale.
        if (LocaleUtil.isBurmese()) {
            findViewById<HtmlTextView>(R.id.tv_content).setAppFontScale(0.89f)
        }
        findViewById<Toolbar>(R.id.toolbar).title = intent.getStringExtra("sectionName")
        // The intro has newlines stripped with trimEnd, then ideographic spaces, carriage returns and
        // BOM characters stripped with trim, before it is rendered as HTML.
        findViewById<HtmlTextView>(R.id.tv_content).htmlText = (
            intent.getStringExtra(
                "intro"
            )?.trimEnd('\n')?.trim('\u3000', '\r', '\uFEFF')
        )

        findViewById<ImageView>(R.id.iv_font).setOnClickListener(BookMenuIntroFontClickListener(this))

        // The toolbar can slide up by at most the same status bar height that updateContentPadding adds
        // above the content.
        val maxTranslationY = BarUtils.getStatusBarHeight().toFloat()
        findViewById<MyNestedScrollView>(R.id.scroll_view).setOnScrollChangeListener(BookMenuIntroScrollListener(this, maxTranslationY))
        findViewById<MyNestedScrollView>(R.id.scroll_view).setOnScrollStatusListener(object : MyNestedScrollView.ScrollStatusListener {
            override fun onScrolling() {
            }

            override fun onScrollEnd() {
                val toolbar = findViewById<Toolbar>(R.id.toolbar)
                // A toolbar already fully shown or fully hidden needs no snap.
                if (toolbar.translationY == 0f || toolbar.translationY == -maxTranslationY) return
                // Snap the toolbar fully open or fully hidden, whichever is nearer
                val translationY =
                    if (toolbar.translationY > -maxTranslationY / 2) 0f else -maxTranslationY
                // It scrolls by the gap between the current and target offset. For example, with
                // max 100 and the toolbar at -30, the target is 0, so the view scrolls by -30.
                findViewById<MyNestedScrollView>(R.id.scroll_view).smoothScrollBy(
                    0,
                    (toolbar.translationY - translationY).toInt()
                )
            }
        })

        ChatState.chatModelLiveData.observe(this, BookMenuIntroChatListener(this))

        updateContentPadding()
    }

    val fontScalePopup by lazy {
        FontScalePopup(this).apply {
            listener =
                object : FontScaleListener {
                    override fun onFontScaleChanged(fontScale: Int) {
                        // The popup is locked until the post runnable finishes restoring the
                        // position, which keeps font changes from overlapping.
                        locked = true
                        reloadContentSmooth()
                    }
                }
        }
    }

    private fun reloadContentSmooth() {
        findViewById<ImageView>(R.id.iv_screen).showWindowSnapshot()

        // Keep the relative scroll position across the re-layout
        val textViewT = findViewById<MyNestedScrollView>(R.id.scroll_view).scrollY.toFloat()
        // The position is stored as a fraction of the content height, not in pixels. For example,
        // scrollY 500 on a 2000 px view gives 0.25, which still fits after the text reflows to a
        // new height. A zero height gives NaN or infinity.
        val percentY = textViewT / findViewById<HtmlTextView>(R.id.tv_content).height
        findViewById<HtmlTextView>(R.id.tv_content).refresh()
        // The restore is posted so it runs after refresh() has laid the text out again at its new
        // height.
        findViewById<MyNestedScrollView>(R.id.scroll_view).post(BookMenuIntroPostRunnable(this, percentY, fontScalePopup))
    }

    fun updateContentPadding() {
        // Content
        val paddingHorizontal = resources.getDimension(2131099933).toInt()
        val paddingVertical = resources.getDimension(2131099926).toInt()
        // The top padding leaves room for the status bar height, so the first lines are not
        // covered while the toolbar is shown.
        findViewById<HtmlTextView>(R.id.tv_content).setPadding(
            paddingHorizontal,
            BarUtils.getStatusBarHeight() + paddingVertical,
            paddingHorizontal,
            0
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The iv_screen bitmap is cleared because it would no longer match the new orientation.
        findViewById<ImageView>(R.id.iv_screen).setImageBitmap(null)
        updateContentPadding()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
