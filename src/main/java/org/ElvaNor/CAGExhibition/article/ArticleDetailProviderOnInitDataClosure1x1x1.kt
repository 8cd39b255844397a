/*
 * Click handler for sharing an article: it logs a share event with the title taken from the
 * launching intent, then opens the share sheet.
 */
package org.ElvaNor.CAGExhibition.article

import android.view.View
import app.analytics.AnalyticsReporter
import app.reader.article.ArticleDetailView
import org.ElvaNor.CAGExhibition.view.shareDialog.showShareSheet
import org.ElvaNor.CAGExhibition.model.ArticleDetailModel

class ArticleDetailProviderOnInitDataClosure1x1x1(private val detailView: ArticleDetailView, private val model: ArticleDetailModel): (View) -> Unit {
    override fun invoke(it: View) {
        // The !! throws when the intent has no title extra, so the sheet is then never shown.
        AnalyticsReporter.trackEvent("分享_文章", "名称" to detailView.activity.intent.getStringExtra("title")!!)
        // Uses the dynamic link if present and falls back to share when it is null.
        val share = model.article.dynamicLink ?: model.article.share
        showShareSheet(share, detailView.activity)
    }
}
