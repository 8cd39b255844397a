package core.util

import okhttp3.MediaType
import okhttp3.ResponseBody

/**
 * Helpers for the bytes of the response disk cache (CacheDiskUtils): a stored entry with a time
 * limit starts with the header "_$" + 10-digit due time in seconds + "$_" (14 bytes).
 */
object DimenUtils {
    private const val HEADER_SIZE = 14

    /** True when the stored bytes start with the due-time header. */
    @JvmStatic
    fun hashCacheHeader(data: ByteArray?): Boolean = data != null && data.size >= HEADER_SIZE &&
        data[0] == '_'.code.toByte() && data[1] == '$'.code.toByte() &&
        data[12] == '$'.code.toByte() && data[13] == '_'.code.toByte()

    /** Bytes from [from] (inclusive) to [to] (exclusive). */
    @JvmStatic
    fun sub(data: ByteArray, from: Int, to: Int): ByteArray = data.copyOfRange(from, to)

    /** JSON body of the stored bytes, without the due-time header; empty when nothing is stored. */
    @JvmStatic
    fun toResponseBody(data: ByteArray?): ResponseBody {
        val content = when {
            data == null -> ByteArray(0)
            hashCacheHeader(data) -> data.copyOfRange(HEADER_SIZE, data.size)
            else -> data
        }
        return ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), content)
    }
}
