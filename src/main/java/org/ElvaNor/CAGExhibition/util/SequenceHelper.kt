package org.ElvaNor.CAGExhibition.util

import android.Manifest
import android.content.Context
import android.os.Environment
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.Utils
import java.io.File
import java.util.UUID

/**
 * The device's "sequence": an id the server knows the device by (v2/AppStart, registration, FCM
 * token sync). It is kept in the app's preferences and, when storage may be written, in a file on
 * external storage, so it outlives a reinstall.
 */
class SequenceHelper private constructor() {

    /** The current id; empty until [init] ran. */
    @JvmField
    var sequence: String = ""

    /** The id, read or made on first use. */
    fun getSequence(): String {
        if (sequence.isEmpty()) {
            init()
        }
        return sequence
    }

    /** Reads the stored id, or makes and stores a new one. */
    fun init() {
        sequence = readStored()
        if (sequence.isEmpty()) {
            sequence = create()
            save(sequence)
        }
    }

    companion object {
        private const val PREFS = "sequence"
        private const val KEY = "sequence"

        private val holder by lazy { SequenceHelper() }

        @JvmStatic
        fun getInstance(): SequenceHelper = holder

        private fun externalFile(): File =
            File(Environment.getExternalStorageDirectory(), ".exhibition/sequence")

        /** The stored id: preferences first, then the external file; empty when none. */
        @JvmStatic
        fun readStored(): String {
            val prefs = Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            val stored = prefs.getString(KEY, "") ?: ""
            if (stored.isNotEmpty()) {
                return stored
            }
            return try {
                val file = externalFile()
                if (file.isFile) file.readText().trim() else ""
            } catch (e: Exception) {
                ""
            }
        }

        @JvmStatic
        fun create(): String = UUID.randomUUID().toString().replace("-", "")

        @JvmStatic
        fun save(sequence: String) {
            Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, sequence).apply()
            if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                try {
                    val file = externalFile()
                    file.parentFile?.mkdirs()
                    file.writeText(sequence)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
