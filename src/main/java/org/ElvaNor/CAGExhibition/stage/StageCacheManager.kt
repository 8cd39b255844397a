/*
 * Caches stage models in two layers: an in-memory map, and a JSON file per stage in the app's
 * cache directory named after the stage id. save fills both layers, while load tries memory first
 * and refills it from the file on a disk hit. Both share one Gson instance with BaseTypeModel
 * adapters, and init prepares the directory before either runs.
 */
package org.ElvaNor.CAGExhibition.stage

import android.content.Context
import androidx.collection.ArrayMap
import app.stage.anim.BaseTypeDeserializer
import app.stage.anim.BaseTypeSerializer
import com.blankj.utilcode.util.FileUtils
import com.google.gson.GsonBuilder
import java.io.File
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.model.BaseTypeModel
import org.ElvaNor.CAGExhibition.model.StageModel

object StageCacheManager {
    /**
     * Keyed by stageId, and nothing in this object removes an entry, so a loaded stage stays for
     * the whole process.
     */
    val memoryCache by lazy { ArrayMap<String, StageModel>() }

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
     * Runs on the object's first use, before any save or load; the preference check must come
     * before createOrExistsDir, because once the directory exists the check always passes.
     */
    init {
        // 检查 stage 缓存目录，未通过时清除 version 缓存
        if (!FileUtils.isFileExists(File(cachePath))) {
            App.instance.getSharedPreferences("version", Context.MODE_PRIVATE).edit().clear().apply()
        }
        FileUtils.createOrExistsDir(File(cachePath))
    }

    /** Keeps a loaded stage in memory and writes it to cacheDir/stage/<stageId>. */
    fun save(stageId: String, stage: StageModel) {
        // Memory is filled before the write, so a failed write loses only the disk copy and this
        // process can still load the stage.
        memoryCache[stageId] = stage
        try {
            File(cacheDir, stageId).writeText(gson.toJson(stage))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** The stage last saved for stageId, from memory or disk; null when none was saved. */
    fun load(stageId: String): StageModel? {
        memoryCache[stageId]?.let { return it }
        return try {
            // A missing file yields null; an unreadable or malformed file is caught below and also
            // yields null without touching memory.
            File(cacheDir, stageId).takeIf { it.exists() }
                ?.let { gson.fromJson(it.readText(), StageModel::class.java) }
                ?.also { memoryCache[stageId] = it }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
