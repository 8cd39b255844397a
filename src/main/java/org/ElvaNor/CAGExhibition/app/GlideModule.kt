package org.ElvaNor.CAGExhibition.app

import android.content.Context
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DecodeFormat
import i.e.a.c
import i.e.a.d
import i.e.a.e
import i.e.a.m.i.z.j_2
import i.e.a.o.a
import i.e.a.q.f_2
import java.io.InputStream
import q.x

@org.ElvaNor.CAGExhibition.app.GlideModule
class GlideModule : a() {

    /**
     * Disk cache 150 MiB (157286400 bytes) and memory cache 50 MiB (52428800 bytes).
     */
    private val diskCacheSize = 150 * 1024 * 1024

    private val memoryCacheSize = 50 * 1024 * 1024

    override fun a(context: Context, builder: d) {
        builder.h = i.e.a.m.i.z.g_2(context, diskCacheSize)
        // RGB_565 uses 2 bytes per pixel instead of 4, halving bitmap memory at the cost of alpha
        // and colour depth.
        builder.l = e(builder, f_2().h(DecodeFormat.PREFER_RGB_565))
        builder.e = j_2(memoryCacheSize)
        builder.k = 6
    }

    override fun b(context: Context, glide: c, registry: Registry) {
        registry.i(
                i.e.a.m.j.g_2::class.java,
                InputStream::class.java,
                i.e.a.l.a.c.a(x(x.b()))
        )
    }
}
