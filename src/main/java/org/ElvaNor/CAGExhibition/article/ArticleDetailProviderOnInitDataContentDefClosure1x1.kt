/*
 * Suspend function object that converts the article view's content to a Spannable with a
 * caller-supplied HtmlSpanner, passing contentTemp as the rules argument.
 */
package org.ElvaNor.CAGExhibition.article

import android.text.Spannable
import app.reader.article.ArticleDetailView
import kotlinx.coroutines.CoroutineScope
import html.spanner.HtmlSpanner

class ArticleDetailProviderOnInitDataContentDefClosure1x1(
    private val spanner: HtmlSpanner,
    private val detailView: ArticleDetailView
) : suspend (CoroutineScope) -> Spannable {
    /**
     * It sets no dispatcher itself, so it runs wherever the caller invokes it.
     */
    override suspend fun invoke(scope: CoroutineScope): Spannable = spanner.toSpannableWithRules(detailView.content, detailView.contentTemp)
}
