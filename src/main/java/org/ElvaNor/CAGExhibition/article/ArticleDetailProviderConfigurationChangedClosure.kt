package org.ElvaNor.CAGExhibition.article

import app.reader.article.ArticleDetailView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.view.HtmlTextView
import html.spanner.HtmlSpanner as b
import net.nightwhistler.htmlspanner.TagNodeHandler as f_2
import net.nightwhistler.htmlspanner.handlers.ImageHandler as c

class ArticleDetailProviderConfigurationChangedClosure(
    private val detailView: ArticleDetailView
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val spanner = b()
        // register the handler for <img> tags and bind it to the spanner
        val imageHandler: f_2 = c()
        spanner.tagHandlers["img"] = imageHandler
        imageHandler.setSpanner(spanner)
        val contentDef = scope.async(Dispatchers.Default) {
            spanner.toSpannableWithRules(detailView.content, detailView.contentTemp)
        }
        detailView.activity.findViewById<HtmlTextView>(R.id.tv_content).text = contentDef.await().trimEnd('\n').trim(
            '　', '\r', '\uFEFF')
    }
}
