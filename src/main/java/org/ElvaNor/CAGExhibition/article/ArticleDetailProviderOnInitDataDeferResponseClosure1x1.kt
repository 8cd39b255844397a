/*
 * Suspend function object that requests the article detail, passing the view's font scale, and
 * returns the whole Retrofit Response so callers can check status and body themselves.
 */
package org.ElvaNor.CAGExhibition.article

import app.reader.article.ArticleDetailView
import kotlinx.coroutines.CoroutineScope
import org.ElvaNor.CAGExhibition.api.AppClient
import org.ElvaNor.CAGExhibition.model.ArticleDetailModel
import org.ElvaNor.CAGExhibition.model.BaseModel
import retrofit2.Response

class ArticleDetailProviderOnInitDataDeferResponseClosure1x1(
    private val detailView: ArticleDetailView
) : suspend (CoroutineScope) -> Response<BaseModel<ArticleDetailModel>> {
    /**
     * The request suspends until a response arrives; the scope argument plays no part in it.
     */
    override suspend fun invoke(scope: CoroutineScope): Response<BaseModel<ArticleDetailModel>> =
        AppClient.api.articleDetail(detailView.fontScale)
}
