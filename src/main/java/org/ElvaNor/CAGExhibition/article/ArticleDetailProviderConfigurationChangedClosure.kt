package org.ElvaNor.CAGExhibition.article

import app.reader.article.ArticleDetailView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.view.HtmlTextView
import p.a.a.b
import p.a.a.f_2
import p.a.a.i.c

class ArticleDetailProviderConfigurationChangedClosure(
    private val detailView: ArticleDetailView
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val spanner = b()
        // register the handler for <img> tags and bind it to the spanner
        val imageHandler: f_2 = c()
        spanner.a_4["img"] = imageHandler
        imageHandler.e(spanner)
        val contentDef = scope.async(Dispatchers.Default) {
            spanner.c(detailView.content, detailView.title)
        }
        detailView.activity.findViewById<HtmlTextView>(R.id.tv_content).text = contentDef.await().trimEnd('\n').trim(
            '　', '\r', '\uFEFF')
    }
}
