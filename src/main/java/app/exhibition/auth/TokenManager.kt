package app.exhibition.auth

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PreferencesDelegate
import org.ElvaNor.CAGExhibition.api.AppClient
import org.ElvaNor.CAGExhibition.model.VerifyParaModel

/**
 * Token of the REST calls (AuthInterceptor's "token" header): fetched from v1/verifyPara and kept
 * as JSON in the "token" preferences, with the time it was fetched as lastTime.
 */
class TokenManager private constructor() {

    /** The last v1/verifyPara answer as JSON; empty before the first fetch. */
    var verifyPara: String by PreferencesDelegate("verifyPara", "", "token")

    val token: String
        get() = if (verifyPara.isEmpty()) "" else GsonUtils.fromJson(verifyPara, VerifyParaModel::class.java).token

    /** Fetches a new token; called on the calling OkHttp thread, so it runs the call directly. */
    @Synchronized
    fun refreshToken() {
        try {
            val model = AppClient.api.getVerifyPara().execute().body() ?: return
            model.lastTime = System.currentTimeMillis()
            verifyPara = GsonUtils.toJson(model)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private val holder by lazy { TokenManager() }

        @JvmStatic
        fun getInstance(): TokenManager = holder
    }
}
