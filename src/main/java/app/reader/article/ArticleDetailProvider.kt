package app.reader.article

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import chat.home.ChatState
import com.blankj.utilcode.util.BarUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.article.ArticleDetailProviderConfigurationChangedClosure
import org.ElvaNor.CAGExhibition.article.ArticleDetailProviderOnInitDataClosure
import org.ElvaNor.CAGExhibition.view.HtmlTextView
import org.ElvaNor.CAGExhibition.view.LoadingLayout
import org.ElvaNor.CAGExhibition.view.MyNestedScrollView

/*
 * The article screens' shared behaviour (ArticleDetailActivity and AudioArticleDetailActivity both
 * implement ArticleDetailView and hand their life-cycle steps to these functions).
 */

/**
 * Loads the article (CSS and text in parallel, then share button and recommendations); a load
 * already running is cancelled first.
 */
fun ArticleDetailView.loadArticle() {
    job?.cancel()
    job = launch(block = ArticleDetailProviderOnInitDataClosure(this))
}

/**
 * Wires the toolbar (back, hide on scroll), the font size popup, retry and the live chat strip.
 */
fun ArticleDetailView.initArticleViews() {
    val activity = activity
    activity.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(BackPressClickListener(activity))
    activity.findViewById<HtmlTextView>(R.id.tv_content).applyFontScale()
    activity.findViewById<View>(R.id.iv_font)?.setOnClickListener(FontScaleClickListener(this))
    val statusBarHeight = BarUtils.getStatusBarHeight().toFloat()
    val scrollView = activity.findViewById<MyNestedScrollView>(R.id.scroll_view)
    scrollView.setOnScrollChangeListener(ToolbarScrollListener(this, activity, statusBarHeight))
    scrollView.setOnScrollStatusListener(ToolbarScrollListener2(activity, statusBarHeight))
    activity.findViewById<LoadingLayout>(R.id.loading_layout).setRetryClickListener { reload() }
    ChatState.chatModelLiveData.observe(activity, ChatDividerObserver(activity))
}

/**
 * Spans the article again for the new configuration.
 */
fun ArticleDetailView.onArticleConfigurationChanged() {
    launch(block = ArticleDetailProviderConfigurationChangedClosure(this))
}

/**
 * The font size may have been changed on another screen: apply the current one.
 */
fun ArticleDetailView.onArticleResume() {
    activity.findViewById<HtmlTextView>(R.id.tv_content).applyFontScale()
}

/**
 * The article is gone (HTTP 410) or has no style sheet: the page shows its error state (a message
 * and the retry button), not the progress state.
 */
fun ArticleDetailView.resetArticle() {
    activity.findViewById<LoadingLayout>(R.id.loading_layout).showLoading()
}

/**
 * After a font size change: shows a still picture of the page, applies the size and, once the text
 * is laid out again, restores the reading position (a share of the text height, or the distance to
 * the bottom when the reader is below the text).
 */
fun ArticleDetailView.onArticleFontScaleChanged() {
    fontScalePopupView?.locked = true
    val activity = activity
    activity.findViewById<ImageView>(R.id.iv_screen).showWindowSnapshot()
    val scrollView = activity.findViewById<MyNestedScrollView>(R.id.scroll_view)
    val textView = activity.findViewById<HtmlTextView>(R.id.tv_content)
    val fraction = Ref.FloatRef()
    val offset = Ref.IntRef()
    offset.element = -1
    if (textView.height > 0 && scrollView.scrollY > textView.height) {
        offset.element = scrollView.getChildAt(0).height - scrollView.height - scrollView.scrollY
    } else if (textView.height > 0) {
        fraction.element = scrollView.scrollY.toFloat() / textView.height
    }
    textView.applyFontScale()
    scrollView.post(DelayedScrollTask(fraction, activity, offset, this))
}

/**
 * A play time in seconds as text: "m:ss", "mm:ss" when padMinutes, and "h:mm:ss" from one hour on.
 */
fun formatPlayTime(seconds: Int, padMinutes: Boolean): String {
    val s = if (seconds < 0) 0 else seconds
    return when {
        s >= 3600 -> String.format("%d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60)
        padMinutes -> String.format("%02d:%02d", s / 60, s % 60)
        else -> String.format("%d:%02d", s / 60, s % 60)
    }
}
