package org.ElvaNor.CAGExhibition.app

import android.content.Context
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.Glide as c
import com.bumptech.glide.GlideBuilder as d
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache as j_2
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule as a
import com.bumptech.glide.request.RequestOptions as f_2
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import java.io.InputStream
import okhttp3.OkHttpClient as x

@com.bumptech.glide.annotation.GlideModule
class GlideModule : a() {

    /**
     * Disk cache 150 MiB (157286400 bytes) and memory cache 50 MiB (52428800 bytes).
     */
    private val diskCacheSize = 150 * 1024 * 1024

    private val memoryCacheSize = 50 * 1024 * 1024

    override fun applyOptions(context: Context, builder: d) {
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, diskCacheSize.toLong()))
        // RGB_565 uses 2 bytes per pixel instead of 4, halving bitmap memory at the cost of alpha
        // and colour depth.
        builder.setDefaultRequestOptions(f_2().format(DecodeFormat.PREFER_RGB_565))
        builder.setMemoryCache(j_2(memoryCacheSize.toLong()))
        builder.setLogLevel(6)
    }

    override fun registerComponents(context: Context, glide: c, registry: Registry) {
        registry.replace(
                GlideUrl::class.java,
                InputStream::class.java,
                OkHttpUrlLoader.Factory(x.Builder().build())
        )
    }
}
