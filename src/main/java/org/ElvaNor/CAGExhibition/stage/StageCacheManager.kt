package org.ElvaNor.CAGExhibition.stage

import android.content.Context
import com.google.gson.GsonBuilder
import f.e.g_2
import i.d.a.c.h_2
import java.io.File
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.model.BaseTypeModel
import org.ElvaNor.CAGExhibition.model.StageModel
import s.b.a.a.a

/**
 * Holds stage data in memory and on disk under the app cache directory's "stage" folder; all
 * members are lazy, so nothing touches App.instance until first use.
 */
object StageCacheManager {
    val memoryCache by lazy { g_2<String, StageModel>() }

    val cachePath by lazy { App.instance.cacheDir.absolutePath + "/stage" }
    val cacheDir by lazy { File(App.instance.cacheDir, "stage") }

    val gson by lazy {
        GsonBuilder().run {
            registerTypeAdapter(BaseTypeModel::class.java, BaseTypeDeserializer())
            registerTypeAdapter(BaseTypeModel::class.java, BaseTypeSerializer())
            create()
        }
    }

    /**
     * When the stage cache directory fails the check, the "version" preferences are cleared so
     * stored versions never outlive the files they describe.
     */
    init {
        // 检查 stage 缓存目录，未通过时清除 version 缓存
        if (!h_2.f(File(cachePath))) {
            App.instance.getSharedPreferences("version", Context.MODE_PRIVATE).edit().clear().apply()
        }
        a.c(File(cachePath))
    }
}
