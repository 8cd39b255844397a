package org.ElvaNor.CAGExhibition.article

import android.text.Spannable
import app.reader.article.ArticleDetailView
import kotlinx.coroutines.CoroutineScope
import p.a.a.b

class ArticleDetailProviderOnInitDataContentDefClosure1x1(
    private val spanner: b,
    private val detailView: ArticleDetailView
) : suspend (CoroutineScope) -> Spannable {
    override suspend fun invoke(scope: CoroutineScope): Spannable = spanner.c(detailView.content, detailView.title)
}
