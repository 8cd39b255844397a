/*
 * Sets Glide's app-wide options: a 150 MiB internal disk cache, a 50 MiB in-memory LRU cache,
 * RGB_565 as the preferred decode format, and error-level logging. It also makes OkHttp the loader
 * for every GlideUrl stream.
 */
package org.ElvaNor.CAGExhibition.app

import android.content.Context
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import java.io.InputStream
import okhttp3.OkHttpClient

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {

    /**
     * 150 × 1024 × 1024 = 157286400 bytes.
     */
    private val diskCacheSize = 150 * 1024 * 1024

    private val memoryCacheSize = 50 * 1024 * 1024

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, diskCacheSize.toLong()))
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha; as a preference, it lets
        // Glide fall back for images that need transparency.
        builder.setDefaultRequestOptions(RequestOptions().format(DecodeFormat.PREFER_RGB_565))
        builder.setMemoryCache(LruResourceCache(memoryCacheSize.toLong()))
        // 6 is the value of android.util.Log.ERROR.
        builder.setLogLevel(6)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // replace, unlike append, drops the default GlideUrl-to-InputStream loaders, so each
        // network image load uses this default-built OkHttpClient.
        registry.replace(
                GlideUrl::class.java,
                InputStream::class.java,
                OkHttpUrlLoader.Factory(OkHttpClient.Builder().build())
        )
    }
}
