/*
 * Builds the stylesheet address for the current language and fetches it through CachedHttpClient,
 * returning the text or null.
 */
package org.ElvaNor.CAGExhibition.article

import app.analytics.CachedHttpClient
import app.exhibition.auth.ServerConfig
import kotlinx.coroutines.CoroutineScope
import org.ElvaNor.CAGExhibition.util.LocaleUtil

class ArticleDetailProviderOnInitDataDeferCssClosure1x1 : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? {
        ServerConfig.serverUrl
        // serverUrl is joined without a separator, so "base/" and code "en" give
        // "base/medias/en/article/css/article.css".
        val cssLocation =
            "${ServerConfig.serverUrl}medias/${LocaleUtil.languageCode}/article/css/article.css"
        return CachedHttpClient.fetch(cssLocation, false)
    }
}
