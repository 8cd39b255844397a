/*
 * Rebuilds the article body text. An HtmlSpanner with an image handler converts the view's content
 * on a background dispatcher, and the trimmed result replaces the text of tv_content.
 */
package org.ElvaNor.CAGExhibition.article

import app.reader.article.ArticleDetailView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.view.HtmlTextView
import html.spanner.HtmlSpanner
import net.nightwhistler.htmlspanner.TagNodeHandler
import net.nightwhistler.htmlspanner.handlers.ImageHandler

class ArticleDetailProviderConfigurationChangedClosure(
    private val detailView: ArticleDetailView
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val spanner = HtmlSpanner()
        // register the handler for <img> tags and bind it to the spanner
        val imageHandler: TagNodeHandler = ImageHandler()
        spanner.tagHandlers["img"] = imageHandler
        imageHandler.setSpanner(spanner)
        // The conversion runs on Dispatchers.Default, while await below suspends invoke until it
        // completes; the view assignment then resumes in the caller's own context.
        val contentDef = scope.async(Dispatchers.Default) {
            spanner.toSpannableWithRules(detailView.content, detailView.contentTemp)
        }
        // trimEnd removes only trailing newlines, then trim strips ideographic spaces, carriage
        // returns and byte-order marks from both ends.
        detailView.activity.findViewById<HtmlTextView>(R.id.tv_content).text = contentDef.await().trimEnd('\n').trim(
            '　', '\r', '\uFEFF')
    }
}
